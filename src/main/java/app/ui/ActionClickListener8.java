/*
 * Forwards each click on the view it is attached to into the host fragment's presenter, reached
 * through the fragment's static presenter accessor.
 */
package app.ui;

import android.view.View;

public class ActionClickListener8 implements View.OnClickListener {
    public final IndividualAmountFragment host;

    public ActionClickListener8(IndividualAmountFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        IndividualAmountFragment.getPresenter(host).onActionClicked();
    }
}
