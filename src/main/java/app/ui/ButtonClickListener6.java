/*
 * Forwards every click on the view it is attached to to the presenter of the owning
 * RequestAmountActivity, through handleClick.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener6 implements View.OnClickListener {

    public final RequestAmountActivity owner;

    public ButtonClickListener6(RequestAmountActivity callerActivity) {
        owner = callerActivity;
    }


    @Override
    public void onClick(View view) {
        RequestAmountActivity.getPresenter(owner).handleClick();
    }
}
