package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

// Takes the expiry date picked for a new top-up card into the add-card screen.
public class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final TopUpAddCardActivity owner;

    public DatePickerListener(TopUpAddCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        TopUpAddCardActivity.setCurrentYear(owner, year);
        TopUpAddCardActivity.setCurrentMonth(owner, month);
        TopUpAddCardActivity.setCurrentDay(owner, dayOfMonth);
        TopUpAddCardActivity.refreshExpiry(owner);
        TopUpAddCardActivity.refreshSubmitState(owner);
    }
}
