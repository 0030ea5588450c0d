/*
 * Dialog fragment that shows a time picker in 12- or 24-hour form and reports the chosen hour and
 * minute to a listener when OK is pressed. newInstance stores the format flag in the arguments,
 * onCreate reads it back into is24Hour, and onCreateDialog applies it to the inflated picker.
 * setTimeSetListener must be called before OK is pressed, because the positive handler calls the
 * listener without a null check.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.cyterex.apps.pingit.R;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment  {

    private TimePicker timePicker;
    /**
     * Computed once when the class loads, by shifting each code point by three times the seed plus
     * its position.
     */
    private static final String ARG_KEY;

    static {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x6b6c);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int count = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[count] = codec.fromIndex(seed + seed + seed + count + codec.toIndex(codePoint));
            count++;
        }
        ARG_KEY = new String(codes, 0, count);
    }

    private boolean is24Hour;
    private TimePickerDialog.OnTimeSetListener timeSetListener;

    public static TimePickerFragment newInstance(Boolean times24Hourformat){
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        // times24Hourformat must not be null, because putBoolean takes it unboxed.
        args.putBoolean(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xfffff0e2)), times24Hourformat);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTimeSetListener(TimePickerDialog.OnTimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, is24Hour keeps its default of false, which gives a 12-hour picker.
        if (getArguments() != null) {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x745);
            int[] codes = new int["".length()];
            CodePointScanner scanner = new CodePointScanner("");
            int count = 0;
            while (scanner.hasNext()) {
                int codePoint = scanner.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                codes[count] = codec.fromIndex(seed + count + codec.toIndex(codePoint));
                count++;
            }
            // The key for the stored flag is computed by the loop above.
            is24Hour = getArguments().getBoolean(new String(codes, 0, count));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final Calendar calender = Calendar.getInstance();
        View dialog = inflater.inflate(R.layout.time_picker, null);
        timePicker = (TimePicker)dialog.findViewById(R.id.time_pick);
        timePicker.setIs24HourView(is24Hour);

        builder.setView(dialog)
                .setPositiveButton(R.string.ok, (dialog1, id) -> {
                    // API 23 and above use getHour and getMinute. Older releases use
                    // getCurrentHour and getCurrentMinute, whose Integer results are unboxed for
                    // the call. In both cases the listener receives null in place of a TimePicker
                    // view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        timeSetListener.onTimeSet(null, timePicker.getHour(), timePicker.getMinute());
                    } else {
                        timeSetListener.onTimeSet(null, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                    }
                })


                .setNegativeButton(R.string.Cancel, (dialog12, id) -> getDialog().cancel());



        return builder.create();
    }
}
