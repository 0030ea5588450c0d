package app.ui;

import android.content.DialogInterface;
import android.widget.DatePicker;

// The positive button of DatePickerFragment3: hands the picked date to the fragment's host.
public class DatePickerListener3 implements DialogInterface.OnClickListener {
    public final DatePickerFragment3 fragment;

    public DatePickerListener3(DatePickerFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatePicker picker = DatePickerFragment3.getDatePicker(fragment);
        picker.clearFocus();
        DatePickerFragment3.getListener(fragment).onPositionChanged(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }
}
