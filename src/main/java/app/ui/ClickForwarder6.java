/*
 * Click listener that sends every click to ContactChangeActivity.clearConfirm for its owner,
 * whatever view was clicked.
 */
package app.ui;

import android.view.View;

public class ClickForwarder6 implements View.OnClickListener{

    public final ContactChangeActivity owner;

    public ClickForwarder6(ContactChangeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ContactChangeActivity.clearConfirm(owner);
    }
}
