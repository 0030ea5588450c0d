/*
 * Click handler that submits the add-card form of the AddDebitCardActivity it holds.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class CardClickListener implements View.OnClickListener {
    public final AddDebitCardActivity activity;

    public CardClickListener(AddDebitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TransactionListener presenter = AddDebitCardActivity.getPresenter(activity);
        // Passes the card label, the current card number and expiry text, and the year converted
        // to a string to the activity's presenter on each click.
        presenter.submit(activity.getString(R.string.card),
                AddDebitCardActivity.getCardNumberField(activity).getText().toString(),
                AddDebitCardActivity.getExpiryField(activity).getText().toString(),
                String.valueOf(AddDebitCardActivity.getYear(activity)));
    }
}
