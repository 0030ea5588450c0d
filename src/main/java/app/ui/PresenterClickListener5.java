/*
 * Passes the clicked view's id to the NationalityActivity presenter's onItemClicked, so one
 * listener can serve several views.
 */
package app.ui;

import android.view.View;

public class PresenterClickListener5 implements View.OnClickListener {

    public final NationalityActivity presenter;

    public PresenterClickListener5(NationalityActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NationalityActivity.getPresenter(presenter).onItemClicked(v.getId());
    }
}
