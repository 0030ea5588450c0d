package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class Tip10ClickListener implements View.OnClickListener {
    public final SplitBillActivity screen;

    public Tip10ClickListener(SplitBillActivity activity) {
        this.screen = activity;
    }

    @Override
    public void onClick(View v) {
        SplitBillActivity.setTipPercent(screen, 10.0d);
        SplitBillActivity.triggerResetTipColors(screen);
        SplitBillActivity.triggerRecalculate(screen);
        SplitBillActivity.getTipButtonsLayout(screen).setBackgroundResource(R.drawable.field_tip_active_02);
        SplitBillActivity.getTip10Label(screen).setTextColor(screen.getResources().getColor(R.color.black));
    }
}
