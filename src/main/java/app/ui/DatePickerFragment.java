/*
 * Shows a dialog for choosing a month and a year, not a full date, using a custom layout with two
 * NumberPicker widgets. onCreateDialog sets the month picker to the range 0 to 11, as in
 * Calendar.MONTH, and labels its twelve entries with strings decoded at runtime. The year picker
 * runs from the current year to MAX_YEAR, and both pickers start at the current month and year.
 * The OK button hands the fragment and both pickers to DatePickerClickListener. The listener given
 * to setDateSetListener is kept in a private field that other classes read only through the static
 * getter.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.cyterex.apps.pingit.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

  /**
   * The last year the year picker offers.
   */
  private static final int MAX_YEAR = 2100;
  private DatePickerDialog.OnDateSetListener dateSetListener;

  /**
   * Static, so code that holds only the fragment reference can read the listener. Returns null
   * until setDateSetListener has been called.
   */
  public static DatePickerDialog.OnDateSetListener getDateSetListener(DatePickerFragment fragment) {
    return fragment.dateSetListener;
  }

  public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
    this.dateSetListener = dateSetListener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater layoutInflater = getActivity().getLayoutInflater();
    Calendar calendar = Calendar.getInstance();
    // Inflated with a null parent because the builder supplies the dialog's container through
    // setView.
    View v = layoutInflater.inflate(R.layout.date_picker_dialog, null);
    NumberPicker monthPicker = (NumberPicker) v.findViewById(R.id.picker_month);
    NumberPicker yearPicker = (NumberPicker) v.findViewById(R.id.picker_year);
    // Zero-based like Calendar.MONTH, so the current month's value picks its matching entry in
    // monthNames directly; a value of 4 shows monthNames[4].
    monthPicker.setMinValue(0);
    monthPicker.setMaxValue(11);
    monthPicker.setValue(calendar.get(Calendar.MONTH));
    // Month labels are decoded one by one from obfuscated strings
    String[] monthNames = new String[12];
    monthNames[0] = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xcf));
    // Scratch variables reused by each label block. Every block reassigns key, codes, cursor and
    // count before it decodes its entry.
    short key;
    short offset;
    int[] codes;
    CharCursor cursor;
    int count;

    // Each label is decoded by shifting every character's code by an amount built from the key and
    // the character's position. The exact formula differs from block to block.
    key = (short) (SeedGenerator2.nextInt() ^ 0x2ba3);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
      count++;
    }
    monthNames[1] = new String(codes, 0, count);

    monthNames[2] = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x6545), (short) (RandomSource2.nextRandomInt() ^ 0x50f6));

    key = (short) (RandomSource.nextInt() ^ 0xffffddc6);
    offset = (short) (RandomSource.nextInt() ^ 0xffffcb7d);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + count + codec.toCode(ch) + offset);
      count++;
    }
    monthNames[3] = new String(codes, 0, count);

    key = (short) (SeedGenerator.seedInt() ^ 0xffffff3e);
    offset = (short) (SeedGenerator.seedInt() ^ 0xffffde8b);
    // The codes array is sized from the encoded text, and each character read fills one slot, so
    // count ends equal to that length.
    codes = new int["'-".length()];
    cursor = new CharCursor("'-");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + offset);
      count++;
    }
    monthNames[4] = new String(codes, 0, count);

    key = (short) (SeedGenerator2.nextInt() ^ 0xa49);
    offset = (short) (SeedGenerator2.nextInt() ^ 0x45ac);
    codes = new int["6;".length()];
    cursor = new CharCursor("6;");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + count + codec.toCode(ch) - offset);
      count++;
    }
    monthNames[5] = new String(codes, 0, count);

    key = (short) (RandomSource.nextInt() ^ 0xffff96fa);
    codes = new int["8@".length()];
    cursor = new CharCursor("8@");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
      count++;
    }
    monthNames[6] = new String(codes, 0, count);

    key = (short) (RandomSource2.nextRandomInt() ^ 0x3ad3);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + key + key + count + codec.toCode(ch));
      count++;
    }
    monthNames[7] = new String(codes, 0, count);

    key = (short) (RandomSource.nextInt() ^ 0xffff92de);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
      count++;
    }
    monthNames[8] = new String(codes, 0, count);

    key = (short) (SeedGenerator2.nextInt() ^ 0x335d);
    codes = new int["".length()];
    cursor = new CharCursor("");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + count + codec.toCode(ch));
      count++;
    }
    monthNames[9] = new String(codes, 0, count);

    key = (short) (SeedGenerator.seedInt() ^ 0xffffd9de);
    codes = new int["78".length()];
    cursor = new CharCursor("78");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
      count++;
    }
    monthNames[10] = new String(codes, 0, count);

    key = (short) (RandomSource.nextInt() ^ 0xffffa56d);
    codes = new int["jj".length()];
    cursor = new CharCursor("jj");
    count = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.of(ch);
      codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
      count++;
    }
    monthNames[11] = new String(codes, 0, count);

    // setDisplayedValues needs one label for each value from min to max. The twelve entries match
    // the range 0 to 11.
    monthPicker.setDisplayedValues(monthNames);
    final int MAX_YEAR2 = MAX_YEAR;
    // With current year Y the picker spans Y to MAX_YEAR, so past years cannot be chosen.
    int y = calendar.get(Calendar.YEAR);
    yearPicker.setMinValue(y);
    yearPicker.setMaxValue(MAX_YEAR2);
    yearPicker.setValue(y);
    // The Cancel label is the string resource upper-cased at runtime, while OK uses its resource
    // id as it is. DialogCancelListener2 receives only the fragment.
    builder.setView(v).setPositiveButton(R.string.ok, new DatePickerClickListener(this, yearPicker, monthPicker)).setNegativeButton(getString(R.string.cancel).toUpperCase(), new DialogCancelListener2(this));
    return builder.create();
  }
}
