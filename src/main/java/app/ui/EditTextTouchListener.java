package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class EditTextTouchListener implements View.OnTouchListener {

    public final CreateQrActivity owner;

    public EditTextTouchListener(CreateQrActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        CreateQrActivity.showKeyboardFor(owner);
        return true;
    }
}
