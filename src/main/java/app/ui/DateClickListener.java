/*
 * Prepares and opens a date dialog when an address row in SwitchAddressActivity is clicked. The
 * handler follows view tags to find the date TextView, its row layout and the address index. It
 * then seeds the dialog's year, month and day, from the TextView's text when that parses or from
 * the activity's own year, month and day otherwise, and finally opens the dialog. All state passes
 * through static accessors on the activity.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateClickListener implements View.OnClickListener {
  public final SwitchAddressActivity activity;

  public DateClickListener(SwitchAddressActivity switchAddressActivity) {
    this.activity = switchAddressActivity;
  }

  @Override
  public void onClick(View view) {
    // A LinearLayout's tag holds its TextView, and that TextView's tag holds the layout, whose tag
    // is an Integer. The index is that Integer minus one, so tag 3 gives index 2. For any other
    // view, the date TextView stored earlier is reused.
    if (view instanceof LinearLayout) {
      SwitchAddressActivity.setDateText(this.activity, (TextView) view.getTag());
      SwitchAddressActivity.setCurrentLayout(this.activity, (LinearLayout) SwitchAddressActivity.getDateText(this.activity).getTag());
      SwitchAddressActivity.setAddressIndex(this.activity, ((Integer) SwitchAddressActivity.getCurrentLayout(this.activity).getTag()).intValue() - 1);
    }
    if (!StringUtils2.isNullOrBlank(SwitchAddressActivity.getDateText(this.activity).getText().toString())) {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xFFFF81A7), (short) (SeedGenerator.seedInt() ^ 0xFFFFA544)));
      try {
        Date parse = simpleDateFormat.parse(SwitchAddressActivity.getDateText(this.activity).getText().toString().trim());
        // Calendar.get(1), get(2) and get(5) return YEAR, the zero-based MONTH and DAY_OF_MONTH.
        // The day is stored through setPendingIndex.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse);
        SwitchAddressActivity.setDialogYear(this.activity, calendar.get(1));
        SwitchAddressActivity.setDialogMonth(this.activity, calendar.get(2));
        SwitchAddressActivity.setPendingIndex(this.activity, calendar.get(5));
      } catch (ParseException e) {
        // Unparsable text falls back to the default date
        LogUtil.reportException(e);
        SwitchAddressActivity.setDialogYear(this.activity, SwitchAddressActivity.getYear(this.activity));
        SwitchAddressActivity.setDialogMonth(this.activity, SwitchAddressActivity.getMonth(this.activity));
        SwitchAddressActivity.setPendingIndex(this.activity, SwitchAddressActivity.getDay(this.activity));
      }
    } else {
      // Blank text gets the same defaults as unparsable text, so the dialog always opens with some
      // date.
      SwitchAddressActivity.setDialogYear(this.activity, SwitchAddressActivity.getYear(this.activity));
      SwitchAddressActivity.setDialogMonth(this.activity, SwitchAddressActivity.getMonth(this.activity));
      SwitchAddressActivity.setPendingIndex(this.activity, SwitchAddressActivity.getDay(this.activity));
    }
    SwitchAddressActivity.openDateDialog(this.activity);
  }
}
