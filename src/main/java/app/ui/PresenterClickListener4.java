/*
 * On any click, gets the stored FundraisingDetailsActivity's presenter through getPresenter and
 * calls onPrimaryButtonClicked.
 */
package app.ui;

import android.view.View;

public class PresenterClickListener4 implements View.OnClickListener {

    public final FundraisingDetailsActivity presenter;

    public PresenterClickListener4(FundraisingDetailsActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        FundraisingDetailsActivity.getPresenter(presenter).onPrimaryButtonClicked();
    }
}
