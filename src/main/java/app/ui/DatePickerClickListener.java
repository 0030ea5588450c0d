/*
 * Forwards the year and month picker values to the fragment's date-set listener when the dialog
 * button is clicked.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.NumberPicker;

public class DatePickerClickListener implements DialogInterface.OnClickListener {

	public final DatePickerFragment listener;
	public final NumberPicker yearPicker;
	public final NumberPicker monthPicker;

	public DatePickerClickListener(DatePickerFragment listener, NumberPicker yearPicker, NumberPicker monthPicker) {
		this.listener = listener;
		this.yearPicker = yearPicker;
		this.monthPicker = monthPicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// No view is passed, and the day is always 0, since only year and month are picked.
		DatePickerFragment.getDateSetListener(listener).onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
	}

}
