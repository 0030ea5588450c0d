package app.ui;

import android.view.View;

public class FocusChangeListener3 implements View.OnFocusChangeListener {

    public final EditEmailActivity2 presenter;

    public FocusChangeListener3(EditEmailActivity2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View et, boolean hasFocus) {
        // The confirmation field's listener compares it with the email field itself.
        EditEmailActivity2.getConfirmFocusListener(this.presenter).onFocusChange(et, hasFocus);
    }
}
