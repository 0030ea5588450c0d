/*
 * Handles the end-time choice from a TimePickerDialog on a ChangeTimeActivity, reaching the
 * activity's state only through its static accessors. It stores the chosen hour and minute, writes
 * them as hour, separator and minute into the result view, appends a suffix when the end falls
 * before the start, and disables the done button again when the new text matches the time already
 * displayed.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ChangeTimeActivity activity;

    public EndTimeSetListener(ChangeTimeActivity changeTimeActivity) {
        this.activity = changeTimeActivity;
    }

    /**
     * The done button is enabled before any comparison and may be disabled again at the end of
     * this method.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        ChangeTimeActivity.getDoneButton(activity).setEnabled(true);
        ChangeTimeActivity.setEndHour(activity, hourOfDay);
        ChangeTimeActivity.setEndMinute(activity, minute);
        int endHour = ChangeTimeActivity.getEndHour(activity);
        int startHour = ChangeTimeActivity.getStartHour(activity);
        // decode the obfuscated suffix and separator
        short suffixKey = (short) (KeySeed.value() ^ 0xffffd4b8);
        int[] suffixCodes = new int["".length()];
        CodePointCursor suffixCursor = new CodePointCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int codePoint = suffixCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // The key is added twice, plus the character's position, before the shift is
            // subtracted.
            suffixCodes[suffixLength] = codec.fromCode(codec.toCode(codePoint) - (suffixKey + suffixKey + suffixLength));
            suffixLength++;
        }
        String suffix = new String(suffixCodes, 0, suffixLength);
        short separatorKey = (short) (KeySalt.value() ^ 0x1d5f);
        int[] separatorCodes = new int["".length()];
        CodePointCursor separatorCursor = new CodePointCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int codePoint = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // This loop adds the key and position rather than subtracting them.
            separatorCodes[separatorLength] = codec.fromCode(separatorKey + separatorLength + codec.toCode(codePoint));
            separatorLength++;
        }
        String separator = new String(separatorCodes, 0, separatorLength);
        // The suffix is added when the end is earlier than the start: start 22:30 and end 01:15
        // take this branch because 1 < 22, and start 10:30 with end 10:15 takes the next branch
        // because the hours match and 15 < 30.
        if (endHour < startHour) {
            ChangeTimeActivity.getResultView(activity).setText(ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndHour(activity)) + separator + ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndMinute(activity)) + suffix);
        } else if (ChangeTimeActivity.getEndHour(activity) == ChangeTimeActivity.getStartHour(activity) && ChangeTimeActivity.getEndMinute(activity) < ChangeTimeActivity.getStartMinute(activity)) {
            ChangeTimeActivity.getResultView(activity).setText(ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndHour(activity)) + separator + ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndMinute(activity)) + suffix);
        } else {
            // End at or after the start gets no suffix, e.g. start 09:00 and end 17:45.
            ChangeTimeActivity.getResultView(activity).setText(ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndHour(activity)) + separator + ChangeTimeActivity.formatNumber(ChangeTimeActivity.getEndMinute(activity)));
        }
        // A case-insensitive match with the time already shown means nothing changed, so done is
        // disabled again.
        if (ChangeTimeActivity.getResultView(activity).getText().toString().compareToIgnoreCase(ChangeTimeActivity.getTimeDisplay(activity).getText().toString()) == 0) {
            ChangeTimeActivity.getDoneButton(activity).setEnabled(false);
        }
    }
}
