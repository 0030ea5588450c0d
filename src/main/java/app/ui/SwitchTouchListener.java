package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The "no tax id" switch: switched on, the user picks a reason instead of typing a TIN;
 * switched off, the TIN field comes back.
 */
public class SwitchTouchListener implements View.OnTouchListener {
    public final TaxResidencyActivity3 owner;

    public SwitchTouchListener(TaxResidencyActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        boolean noTin = !Boolean.TRUE.equals(TaxResidencyActivity3.isTinEnabled(owner));
        TaxResidencyActivity3.setTinEnabled(owner, noTin);
        TaxResidencyActivity3.getTinSwitch(owner).setChecked(noTin);
        TaxResidencyActivity3.getTaxIdLayout(owner).setVisibility(noTin ? View.GONE : View.VISIBLE);
        TaxResidencyActivity3.getReasonSelectLayout(owner).setVisibility(noTin ? View.VISIBLE : View.GONE);
        if (!noTin) {
            TaxResidencyActivity3.getCustomReasonLayout(owner).setVisibility(View.GONE);
        }
        TaxResidencyActivity3.refreshSaveButtonFrom(owner);
        return true;
    }
}
