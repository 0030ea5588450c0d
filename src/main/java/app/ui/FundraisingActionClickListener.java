/*
 * Forwards any click on its view to the presenter of the owning FundraisingDetailsActivity, which
 * runs handleAction.
 */
package app.ui;

import android.view.View;

public class FundraisingActionClickListener implements View.OnClickListener {
    public final FundraisingDetailsActivity owner;

    public FundraisingActionClickListener(FundraisingDetailsActivity fundraisingDetailsActivity) {
        owner = fundraisingDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        FundraisingDetailsActivity.getPresenter(owner).handleAction();
    }
}
