package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class PressListener implements View.OnTouchListener {

    public final AmountEntryActivity owner;

    public PressListener(AmountEntryActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AmountEntryActivity.refreshKeyboard(owner);
                return true;
            default:
                return false;
        }
    }
}
