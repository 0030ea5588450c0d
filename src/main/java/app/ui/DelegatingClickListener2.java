/*
 * Forwards a click on any view it is attached to into the owning HomeSummaryActivity's presenter
 * as a button-click event.
 */
package app.ui;

import android.view.View;

public class DelegatingClickListener2 implements View.OnClickListener {
    public final HomeSummaryActivity owner;

    public DelegatingClickListener2(HomeSummaryActivity homeSummaryActivity) {
        this.owner = homeSummaryActivity;
    }

    @Override
    public void onClick(View view) {
        HomeSummaryActivity.getPresenter(this.owner).onButtonClicked();
    }
}
