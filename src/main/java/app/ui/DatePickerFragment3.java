/*
 * Shows a date picker inside an AlertDialog and hands the chosen date to the hosting activity. A
 * factory, either newInstance or newInstanceForCalendar, puts year, month, day and optionally a
 * title into the argument Bundle under keys built at runtime. onCreate reads those values back
 * into fields. onCreateDialog inflates the layout, applies the date and any bounds set through
 * setMinDate or setMaxDate, and attaches a DatePickerListener3 to the positive button. onAttach
 * requires the host Context to be a PositionListener2, and onDateSet forwards the three date
 * values to it.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cyterex.apps.pingit.R;

import java.util.Calendar;

public class DatePickerFragment3 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private static final String keyTitle = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9492));
    private static final String keyCount;
    private static final String keyYear;
    private static final String keyDay;

    static {
        // Each static key is built by walking a source string code point by code point and mapping
        // each one through its CharTable: the index is shifted by the seed plus the position, then
        // by an offset, and mapped back to a code point. For this first key, with seed 3, offset 1
        // and position 2, the index drops by (3 + 2) + 1 = 6.
        short countSeed = (short) (RandomSource.nextInt() ^ 0xffffff44);
        short countOffset = (short) (RandomSource.nextInt() ^ 0xffffd2aa);
        // The array is sized by the char count, which can never be smaller than the code point
        // count, so the loop cannot overrun it.
        int[] countCodes = new int["".length()];
        CodePointReader countReader = new CodePointReader("");
        int countLength = 0;
        while (countReader.hasNext()) {
            int c = countReader.next();
            CharTable table = CharTable.of(c);
            countCodes[countLength] = table.fromIndex(table.toIndex(c) - (countSeed + countLength) - countOffset);
            countLength++;
        }
        // Only the first countLength entries are used, because surrogate pairs yield fewer code
        // points than chars.
        keyCount = new String(countCodes, 0, countLength);
        // This key adds instead of subtracting: with seed 2, offset 1 and position 0, the index
        // rises by 3.
        short yearSeed = (short) (SeedGenerator2.nextInt() ^ 0x5aa4);
        short yearOffset = (short) (SeedGenerator2.nextInt() ^ 0xcfa);
        int[] yearCodes = new int["".length()];
        CodePointReader yearReader = new CodePointReader("");
        int yearLength = 0;
        while (yearReader.hasNext()) {
            int c = yearReader.next();
            CharTable table = CharTable.of(c);
            yearCodes[yearLength] = table.fromIndex(yearSeed + yearLength + table.toIndex(c) + yearOffset);
            yearLength++;
        }
        keyYear = new String(yearCodes, 0, yearLength);
        // Here the per-position shift is subtracted and the offset added back, so seed 5, offset 2
        // and position 1 lower the index by 4.
        short daySeed = (short) (SeedGenerator.seedInt() ^ 0xffffd3dd);
        short dayOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb1e4);
        int[] dayCodes = new int["".length()];
        CodePointReader dayReader = new CodePointReader("");
        int dayLength = 0;
        while (dayReader.hasNext()) {
            int c = dayReader.next();
            CharTable table = CharTable.of(c);
            dayCodes[dayLength] = table.fromIndex(table.toIndex(c) - (daySeed + dayLength) + dayOffset);
            dayLength++;
        }
        keyDay = new String(dayCodes, 0, dayLength);
    }

    /**
     * Set in onAttach; onDateSet uses it, so a date can only be reported after the fragment is
     * attached.
     */
    private PositionListener2 listener;
    private DatePicker datePicker;
    /**
     * The month follows DatePicker and Calendar numbering, which starts at 0 for January.
     */
    private int year, month, day;
    private long maxDate, minDate;
    /**
     * These flags tell "no bound set" apart from a bound of 0 millis, so a zero value does not
     * clamp the picker to the epoch.
     */
    private boolean hasMinDate = false, hasMaxDate = false;
    private String title;

    /**
     * Static accessor for the cached picker. It stays null until onCreateDialog has run.
     */
    public static DatePicker getDatePicker(DatePickerFragment3 picker) {
        return picker.datePicker;
    }

    /**
     * Static accessor for the host listener. It stays null until onAttach has run.
     */
    public static PositionListener2 getListener(DatePickerFragment3 listener) {
        return listener.listener;
    }

    /**
     * Stores the values unchanged, so callers must pass the 0-based month that DatePicker expects.
     * Each Bundle key is built by its own loop with its own seed formula just before the put.
     */
    public static DatePickerFragment3 newInstance(int year, int month, int day, String title) {

        DatePickerFragment3 fragment = new DatePickerFragment3();
        Bundle args = new Bundle();
        short titleSeed = (short) (RandomSource.nextInt() ^ 0xffff9192);
        short titleOffset = (short) (RandomSource.nextInt() ^ 0xffffe955);
        int[] titleCodes = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int c = titleReader.next();
            CharTable table = CharTable.of(c);
            titleCodes[titleLength] = table.fromIndex(titleSeed + titleLength + table.toIndex(c) - titleOffset);
            titleLength++;
        }
        args.putString(new String(titleCodes, 0, titleLength), title);
        short yearSeed = (short) (RandomSource.nextInt() ^ 0xffffd996);
        int[] yearCodes = new int["".length()];
        CodePointReader yearReader = new CodePointReader("");
        int yearLength = 0;
        while (yearReader.hasNext()) {
            int c = yearReader.next();
            CharTable table = CharTable.of(c);
            // With seed 4 at position 1, the index drops by 4 + 4 + 4 + 1 = 13.
            yearCodes[yearLength] = table.fromIndex(table.toIndex(c) - (yearSeed + yearSeed + yearSeed + yearLength));
            yearLength++;
        }
        args.putInt(new String(yearCodes, 0, yearLength), year);
        short monthSeed = (short) (RandomSource.nextInt() ^ 0xffffff84);
        int[] monthCodes = new int["".length()];
        CodePointReader monthReader = new CodePointReader("");
        int monthLength = 0;
        while (monthReader.hasNext()) {
            int c = monthReader.next();
            CharTable table = CharTable.of(c);
            // Mirror of the year loop, but the tripled seed plus the position is added, so seed 4
            // at position 1 raises the index by 13.
            monthCodes[monthLength] = table.fromIndex(monthSeed + monthSeed + monthSeed + monthLength + table.toIndex(c));
            monthLength++;
        }
        args.putInt(new String(monthCodes, 0, monthLength), month);
        short daySeed = (short) (RandomSource2.nextRandomInt() ^ 0x74f3);
        int[] dayCodes = new int["".length()];
        CodePointReader dayReader = new CodePointReader("");
        int dayLength = 0;
        while (dayReader.hasNext()) {
            int c = dayReader.next();
            CharTable table = CharTable.of(c);
            // With seed 3 at position 2, the index drops by 3 + 3 + 2 = 8.
            dayCodes[dayLength] = table.fromIndex(table.toIndex(c) - (daySeed + daySeed + dayLength));
            dayLength++;
        }
        args.putInt(new String(dayCodes, 0, dayLength), day);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Copies YEAR, MONTH and DAY_OF_MONTH from the calendar. No title is stored, so onCreate reads
     * no title from these arguments.
     */
    public static DatePickerFragment3 newInstanceForCalendar(Calendar calendar) {

        DatePickerFragment3 fragment = new DatePickerFragment3();
        Bundle args = new Bundle();
        args.putInt(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x57b2)), calendar.get(Calendar.YEAR));
        int month = calendar.get(Calendar.MONTH);
        short monthSeed = (short) (RandomSource.nextInt() ^ 0xffff810c);
        int[] monthCodes = new int["".length()];
        CodePointReader monthReader = new CodePointReader("");
        int monthLength = 0;
        while (monthReader.hasNext()) {
            int c = monthReader.next();
            CharTable table = CharTable.of(c);
            monthCodes[monthLength] = table.fromIndex(table.toIndex(c) - (monthSeed + monthLength));
            monthLength++;
        }
        args.putInt(new String(monthCodes, 0, monthLength), month);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        short daySeed = (short) (SeedGenerator.seedInt() ^ 0xffff88b1);
        int[] dayCodes = new int["".length()];
        CodePointReader dayReader = new CodePointReader("");
        int dayLength = 0;
        while (dayReader.hasNext()) {
            int c = dayReader.next();
            CharTable table = CharTable.of(c);
            dayCodes[dayLength] = table.fromIndex(daySeed + daySeed + dayLength + table.toIndex(c));
            dayLength++;
        }
        args.putInt(new String(dayCodes, 0, dayLength), day);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The bound is only applied inside onCreateDialog, so it takes effect the next time the dialog
     * is built.
     */
    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        hasMaxDate = true;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
        hasMinDate = true;
    }

    /**
     * Fails at attach time with a ClassCastException that includes the host's description, rather
     * than failing later when a date is set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (PositionListener2) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc107), (short) (SeedGenerator.seedInt() ^ 0xffff841f)));
        }
    }

    /**
     * Without arguments, year, month and day keep their default of 0 and title stays null, and
     * those values go to updateDate unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffaf9e), (short) (RandomSource.nextInt() ^ 0xffff9cf5)));
            Bundle arguments = getArguments();
            short yearSeed = (short) (SeedGenerator2.nextInt() ^ 0x638c);
            short yearOffset = (short) (SeedGenerator2.nextInt() ^ 0x65c1);
            int[] yearCodes = new int["".length()];
            CodePointReader yearReader = new CodePointReader("");
            int yearLength = 0;
            while (yearReader.hasNext()) {
                int c = yearReader.next();
                CharTable table = CharTable.of(c);
                yearCodes[yearLength] = table.fromIndex(table.toIndex(c) - (yearSeed + yearLength) + yearOffset);
                yearLength++;
            }
            year = arguments.getInt(new String(yearCodes, 0, yearLength));
            month = getArguments().getInt(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5a58), (short) (SeedGenerator2.nextInt() ^ 0x7f52)));
            day = getArguments().getInt(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x30e6)));
        }
    }

    /**
     * The layout is inflated with a null parent because it becomes the dialog's content view
     * rather than part of an existing hierarchy.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.date_picker, null);
        // The picker is looked up only while the cached field is null.
        if (datePicker == null)
            datePicker = view.findViewById(R.id.datePicker);

        datePicker.updateDate(year, month, day);

        // Bounds are applied after the date and only when their flags were set.
        if (hasMinDate)
            datePicker.setMinDate(minDate);

        if (hasMaxDate)
            datePicker.setMaxDate(maxDate);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The title is shown only when AppUtils2.isBlank rejects it as blank; otherwise the dialog
        // has no title.
        if (!AppUtils2.isBlank(title))
            builder.setTitle(title);

        builder.setView(view);

        // The positive button label is built by a loop that adds the tripled seed plus the
        // position: seed 2 at position 0 raises the index by 6.
        DatePickerListener3 listener = new DatePickerListener3(this);
        short labelSeed = (short) (SeedGenerator2.nextInt() ^ 0x7e61);
        int[] labelCodes = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int c = labelReader.next();
            CharTable table = CharTable.of(c);
            labelCodes[labelLength] = table.fromIndex(labelSeed + labelSeed + labelSeed + labelLength + table.toIndex(c));
            labelLength++;
        }
        builder.setPositiveButton(new String(labelCodes, 0, labelLength), listener);

        return builder.create();
    }

    /**
     * Passes the date straight to the host. The month stays in DatePicker's 0-based numbering.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        listener.onPositionChanged(year, month, day);
    }
}
