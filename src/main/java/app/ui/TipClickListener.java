/*
 * Tip-button handler that sets SplitBillActivity's tip to 12.5 percent, resets every tip color and
 * recalculates. It then marks this button as active with its background and a black label.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class TipClickListener implements View.OnClickListener {

    public final SplitBillActivity screen;

    public TipClickListener(SplitBillActivity activity) {
        screen = activity;
    }

    @Override
    public void onClick(View v) {


        SplitBillActivity.setTipPercent(screen,12.5);

        // The reset runs before this button's highlight is applied, so the reset cannot undo it.
        SplitBillActivity.triggerResetTipColors(screen);
        SplitBillActivity.triggerRecalculate(screen);
        SplitBillActivity.getTipButtonsLayout(screen).setBackgroundResource(R.drawable.field_tip_active_03);
        SplitBillActivity.getTip12Label(screen).setTextColor(screen.getResources().getColor(R.color.black));

    }

}
