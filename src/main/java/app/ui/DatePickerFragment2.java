/*
 * Shows a month-and-year picker dialog built from a layout with two NumberPickers. onCreateDialog
 * gives the month picker the range 0 to 11 with twelve display names and limits the year picker to
 * the current year up to MAX_YEAR. Both pickers open on today's month and year. The OK button is
 * wired to a DateSetClickListener that receives this fragment and both pickers, and Cancel is
 * wired to a DialogCancelListener. The DatePickerDialog.OnDateSetListener is stored on the
 * fragment through setDateSetListener and exposed through the static getter.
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

public class DatePickerFragment2 extends DialogFragment {

    /**
     * Stays null until setDateSetListener is called; onCreateDialog never reads it.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Upper bound of the year picker; the lower bound is the current year, taken when the dialog
     * is built.
     */
    private static final int MAX_YEAR = 2100;

    /**
     * Static accessor that takes the fragment explicitly instead of reading from this.
     */
    public static DatePickerDialog.OnDateSetListener getDateSetListener(DatePickerFragment2 df) {
        return df.dateSetListener;
    }

    public void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        dateSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Taken once per dialog; it supplies both the starting month and the lowest selectable
        // year.
        Calendar calendar = Calendar.getInstance();

        // Inflated without a parent because the builder attaches the view to the dialog in setView
        // below.
        View dialogView = inflater.inflate(R.layout.date_picker_dialog, null);
        NumberPicker pickerMonth = dialogView.findViewById(R.id.picker_month);
        NumberPicker pickerYear = dialogView.findViewById(R.id.picker_year);

        // Month values follow Calendar's zero-based numbering, from JANUARY as 0 to DECEMBER as
        // 11, so the picker value lines up with calendar.get(Calendar.MONTH).
        pickerMonth.setMinValue(0);
        pickerMonth.setMaxValue(Calendar.DECEMBER);
        pickerMonth.setValue(calendar.get(Calendar.MONTH));

        // One display name per picker value: entry i is shown for month value i, so the array
        // length matches the twelve values of the range.
        String[] monthNames = new String[12];
        monthNames[0] = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffe88d));
        monthNames[1] = StringDecryptor.decryptXorMix(" >:", (short) (RandomSource2.nextRandomInt() ^ 0x252d));
        monthNames[2] = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa97e));
        monthNames[3] = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffffadf));
        monthNames[4] = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x1d82));
        {
            short shift = (short) (RandomSource.nextInt() ^ 0xffffb325);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[length] = mapper.fromIndex(shift + shift + length + mapper.toIndex(codePoint));
                length++;
            }
            monthNames[5] = new String(codes, 0, length);
        }
        monthNames[6] = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x5391), (short) (SeedGenerator2.nextInt() ^ 0x2623));
        {
            short shift = (short) (SeedGenerator.seedInt() ^ 0xfffff1a6);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffbe40);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[length] = mapper.fromIndex(shift + length + mapper.toIndex(codePoint) + offset);
                length++;
            }
            monthNames[7] = new String(codes, 0, length);
        }
        {
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffd88d);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffde9e);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + length) + offset);
                length++;
            }
            monthNames[8] = new String(codes, 0, length);
        }
        {
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x3f6f);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6bdf);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[length] = mapper.fromIndex(shift + length + mapper.toIndex(codePoint) - offset);
                length++;
            }
            monthNames[9] = new String(codes, 0, length);
        }
        monthNames[10] = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x525f));
        monthNames[11] = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x35d7));
        // Set after the 0 to 11 range is in place, so each of the twelve names maps to one value.
        pickerMonth.setDisplayedValues(monthNames);

        // Earlier years cannot be picked: in a dialog opened during 2030 the year picker runs from
        // 2030 to 2100 and starts on 2030.
        int minYear = calendar.get(Calendar.YEAR);
        pickerYear.setMinValue(minYear);
        pickerYear.setMaxValue(MAX_YEAR);
        pickerYear.setValue(minYear);

        // The positive listener is given both pickers so it can read their values when pressed,
        // while the negative one receives only the fragment.
        builder.setView(dialogView)
                .setPositiveButton(R.string.ok, new DateSetClickListener(this, pickerYear, pickerMonth))
                .setNegativeButton(R.string.cancel, new DialogCancelListener(this));

        return builder.create();
    }

}
