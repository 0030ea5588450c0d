package app.ui;

import android.view.View;

/** A tap on the counterparty's name opens the call-or-message options. */
public class ActionClickListener10 implements View.OnClickListener {
    public final DialogHelper3 helper;

    public ActionClickListener10(DialogHelper3 helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        DialogHelper3.showOptions(helper);
    }
}
