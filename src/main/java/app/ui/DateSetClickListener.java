package app.ui;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/** Hands the picked year and month (day 1) to the fragment's date listener. */
public class DateSetClickListener implements DialogInterface.OnClickListener {

    public final DatePickerFragment2 dialogFragment;
    public final NumberPicker yearPicker;
    public final NumberPicker monthPicker;

    public DateSetClickListener(DatePickerFragment2 dialogFragment, NumberPicker yearPicker, NumberPicker monthPicker) {
        this.dialogFragment = dialogFragment;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DatePickerFragment2.getDateSetListener(dialogFragment) != null) {
            DatePickerFragment2.getDateSetListener(dialogFragment).onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
        }
    }
}
