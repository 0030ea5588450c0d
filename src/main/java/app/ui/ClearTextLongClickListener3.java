package app.ui;

import android.view.View;

public class ClearTextLongClickListener3 implements View.OnLongClickListener {
    public final AddressForm form;

    public ClearTextLongClickListener3(AddressForm form) {
        this.form = form;
    }

    @Override
    public boolean onLongClick(View v) {
        AddressForm.getFlatNumberInput(form).setText("");
        return true;
    }

}
