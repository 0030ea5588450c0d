/*
 * Click handler that reads the CVV input as a string and the session id from the activity at click
 * time, then submits the payment through the activity's presenter.
 */
package app.ui;

import android.view.View;

public class SearchClickListener2 implements View.OnClickListener {


    public final ReviewTopupActivity owner;

    public SearchClickListener2(ReviewTopupActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        ReviewTopupActivity.getPresenter(owner).submitPayment(ReviewTopupActivity.getCvvInput(owner).getValue().toString(), ReviewTopupActivity.getSessionId(owner));
    }
}
