package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class FieldTipClickListener implements View.OnClickListener {
    public final SplitBillActivity tipView;

    public FieldTipClickListener(SplitBillActivity tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onClick(View v) {
        // Set tip percentage to 0
        SplitBillActivity.setTipPercent(tipView, 0.0d);
        
        // Reset other colors
        SplitBillActivity.triggerResetTipColors(tipView);
        
        // Recalculate totals
        SplitBillActivity.triggerRecalculate(tipView);

        // Highlight the tip field and change the label text color to black
        SplitBillActivity.getTipButtonsLayout(tipView).setBackgroundResource(R.drawable.field_tip_active_01);
        SplitBillActivity.getNoTipLabel(tipView).setTextColor(tipView.getResources().getColor(R.color.black));
    }
}
