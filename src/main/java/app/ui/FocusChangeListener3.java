package app.ui;

import android.view.View;

public class FocusChangeListener3 implements View.OnFocusChangeListener {

    public final EditEmailActivity2 presenter;

    public FocusChangeListener3(EditEmailActivity2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View et, boolean hasFocus) {
        EditEmailActivity2.getConfirmFocusListener(this.presenter).onFocusChanged(et.getId(), hasFocus, String.valueOf(((ClearEditText) et).getText()), EditEmailActivity2.getEmailFocusListener(this.presenter).currentValue());
    }
}
