/*
 * Click listener that sends every click on its view to the action handler of the fundraising
 * details screen's presenter.
 */
package app.ui;

import android.view.View;

public class OwnerClickListener3 implements View.OnClickListener {
    public final FundraisingDetailsActivity owner;

    public OwnerClickListener3(FundraisingDetailsActivity fundraisingDetailsActivity) {
        this.owner = fundraisingDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        FundraisingDetailsActivity.getPresenter(this.owner).onActionClicked();
    }
}
