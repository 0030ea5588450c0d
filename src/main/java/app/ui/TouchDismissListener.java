package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class TouchDismissListener implements View.OnTouchListener {
    public final CreateInvoiceActivity owner;

    public TouchDismissListener(CreateInvoiceActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        CreateInvoiceActivity.refreshPicker(this.owner);
        return true;
    }
}
