package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

// The line item's date was picked: the screen shows it.
public class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final CreateLineItemActivity owner;

    public DateSetListener2(CreateLineItemActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        owner.onPositionChanged(year, month, dayOfMonth);
    }
}
