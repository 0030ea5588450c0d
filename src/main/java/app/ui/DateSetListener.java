/*
 * Copies the date chosen in a DatePickerDialog into SwitchAddressActivity and then refreshes the
 * date text the activity shows.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final SwitchAddressActivity activity;

    public DateSetListener(SwitchAddressActivity switchAddressActivity) {
        this.activity = switchAddressActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The values arrive as year, month and day; Android's month is zero-based, and it is
        // stored as given. All three are set before getDateText is called.
        SwitchAddressActivity.setYear(this.activity, i);
        SwitchAddressActivity.setMonth(this.activity, i2);
        SwitchAddressActivity.setDay(this.activity, i3);
        SwitchAddressActivity switchAddressActivity = this.activity;
        SwitchAddressActivity.applyDateToView(switchAddressActivity, SwitchAddressActivity.getDateText(switchAddressActivity));
    }
}
