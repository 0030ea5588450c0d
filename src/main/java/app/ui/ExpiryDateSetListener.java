package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

// Takes the expiry date picked for the card and shows it in the expiry field.
public class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AddDebitCardActivity activity;

    public ExpiryDateSetListener(AddDebitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        AddDebitCardActivity.setYear(activity, year);
        AddDebitCardActivity.setMonth(activity, month);
        AddDebitCardActivity.setDay(activity, dayOfMonth);
        AddDebitCardActivity.refreshExpiryText(activity);
    }
}
