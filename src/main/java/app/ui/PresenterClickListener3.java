/*
 * On any click, gets the presenter of the stored ManageDebitCardActivity through its static
 * getPresenter and calls onDestroy on it.
 */
package app.ui;

import android.view.View;

public class PresenterClickListener3 implements View.OnClickListener {
    public final ManageDebitCardActivity presenter;

    public PresenterClickListener3(ManageDebitCardActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ManageDebitCardActivity.getPresenter(this.presenter).onDestroy();
    }
}
