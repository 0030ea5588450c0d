/*
 * Screen where the user edits a start time and an end time through time pickers, shows both in
 * text views and returns them to the caller in a result intent. onCreate reads two string extras
 * under keys built at runtime, and initViews splits each one on a runtime-built separator into
 * hour and minute fields. When the end time falls before the start time, a suffix is appended to
 * the displayed end time, and submitResult sets a boolean flag in the result. The public static
 * accessors let separate listener classes (StartTimeSetListener, EndTimeSetListener, the click
 * listeners) read and write this activity's private state. initViews disables Done; resetTime
 * re-enables it and submits at once, and getDoneButton exposes the button to the listener classes.
 */
package app.ui;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyterex.apps.pingit.R;

public class ChangeTimeActivity extends BaseActivity implements
		TimePickerDialog.OnTimeSetListener {

	protected static final int MODE_START = 1;
	protected static final int MODE_END = 2;

	// GUI Controls
	private Button doneButton;
	private TextView timeDisplay;
	private TextView resultView;

	public String str;
	private TextView taskTip;

	private TimePicker mTimePicker;

	/**
	 * Chooses the branch in onTimeSet: true means the pick sets the start time and derives the end
	 * from it, false means it sets only the end time; written through setPendingPick.
	 */
	private boolean isStartTimeChange = false;

	/* Variables for storing the start and end times */
	private int startHour = 0;
	private int startMinute = 0;
	private int endHour = 0;
	private int endMinute = 0;

	private String startTime;
	private String duration;

	/**
	 * Both listeners hold a reference to this activity and are handed out through getStartListener
	 * and getEndListener.
	 */
	private TimePickerDialog.OnTimeSetListener timeListener = new StartTimeSetListener(this);

	private TimePickerDialog.OnTimeSetListener timeTaskListener = new EndTimeSetListener(this);

	/**
	 * Static bridge so a listener object can run the private submitResult.
	 */
	public static void handleClick(ChangeTimeActivity s0) {
		s0.submitResult();
	}

	public static String formatNumber(int n3) {
		return pad(n3);
	}

	public static TextView getResultView(ChangeTimeActivity s0) {
		return s0.resultView;
	}

	/**
	 * Like the other setters here, returns the value it stores so a caller can use the write as an
	 * expression.
	 */
	public static int setStartMinute(ChangeTimeActivity s0, int n) {
		s0.startMinute = n;
		return n;
	}

	public static int getEndHour(ChangeTimeActivity s0) {
		return s0.endHour;
	}

	public static int setStartHour(ChangeTimeActivity s0, int n) {
		s0.startHour = n;
		return n;
	}

	public static void triggerReset(ChangeTimeActivity s0) {
		s0.resetTime();
	}

	public static int getStartMinute(ChangeTimeActivity s0) {
		return s0.startMinute;
	}

	public static int getStartHour(ChangeTimeActivity s0) {
		return s0.startHour;
	}

	public static int setEndMinute(ChangeTimeActivity s0, int n) {
		s0.endMinute = n;
		return n;
	}

	public static int getEndMinute(ChangeTimeActivity s0) {
		return s0.endMinute;
	}

	public static int setEndHour(ChangeTimeActivity s0, int n) {
		s0.endHour = n;
		return n;
	}

	public static Button getDoneButton(ChangeTimeActivity s0) {
		return s0.doneButton;
	}

	public static boolean setPendingPick(ChangeTimeActivity s0, boolean bl) {
		s0.isStartTimeChange = bl;
		return bl;
	}

	public static TimePickerDialog.OnTimeSetListener getEndListener(ChangeTimeActivity s0) {
		return s0.timeTaskListener;
	}

	public static TimePickerDialog.OnTimeSetListener getStartListener(ChangeTimeActivity s0) {
		return s0.timeListener;
	}

	public static TextView getTimeDisplay(ChangeTimeActivity s0) {
		return s0.timeDisplay;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changetime);
		// Both extras must be present and hold at least two separator-delimited integers;
		// initViews splits them without checks, so a null value, a missing part or a non-number
		// makes it throw.
		final Intent intent = this.getIntent();
		// Decode the obfuscated string
		short key = (short) (MaskProvider.mask() ^ 0xffff91f1);
		short shift = (short) (MaskProvider.mask() ^ 0xffffe2a5);
		int[] codePoints = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
			codePoints[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index) - shift);
			index++;
		}
		startTime = intent.getStringExtra(new String(codePoints, 0, index));
		// Although it is stored as duration, this value is parsed in initViews as the end hour and
		// end minute.
		duration = this.getIntent().getStringExtra(StringDecoder.decodeWithKeys("", (short) (MaskProvider.mask() ^ 0xffff9e79),
				(short) (MaskProvider.mask() ^ 0xffffbfc9)));

		initViews();
	}

	/*
	 * Method for initialising the the view and populating the time picker and
	 * text fields with De-serialised data.
	 */
	private void initViews() {

		taskTip = (TextView) findViewById(R.id.tvOne);
		taskTip.setText(Html.fromHtml(getString(R.string.EodTimeChange)));

		this.timeDisplay = (TextView) this.findViewById(R.id.et01);
		// TYPE_NULL keeps the soft keyboard from editing this field, so a tap reaches
		// ShowDialogListener instead.
		this.timeDisplay.setInputType(InputType.TYPE_NULL);
		this.resultView = (TextView) this.findViewById(R.id.et02);

		doneButton = (Button) this.findViewById(R.id.Done);
		final Button resetButton = (Button) this.findViewById(R.id.Reset);

		// The start field first shows the raw extra text; it is reformatted only when a pick or a
		// reset rewrites it.
		timeDisplay.setText(startTime);

		timeDisplay.setOnClickListener(new ShowDialogListener(this));
		resultView.setOnClickListener(new ShowDialogClickListener(this));
		doneButton.setOnClickListener(new ClickForwarder5(this));
		resetButton.setOnClickListener(new RefreshClickListener3(this));
		// Disable the Done Button to begin with
		doneButton.setEnabled(false);

		// Decode the obfuscated separator
		short separatorKey = (short) (SaltProvider.salt() ^ 0xbe5);
		int[] separatorPoints = new int["".length()];
		CodePointCursor separatorCursor = new CodePointCursor("");
		int separatorIndex = 0;
		while (separatorCursor.hasNext()) {
			int codePoint = separatorCursor.next();
			CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
			separatorPoints[separatorIndex] = mapper.fromValue(separatorKey + separatorIndex + mapper.toValue(codePoint));
			separatorIndex++;
		}
		String separator = new String(separatorPoints, 0, separatorIndex);

		String[] arrayStartTime = startTime.split(separator);
		startHour = Integer.parseInt(arrayStartTime[0].toString());
		startMinute = Integer.parseInt(arrayStartTime[1].toString());

		String[] arrayDuration = duration.split(separator);
		endHour = Integer.parseInt(arrayDuration[0].toString());
		endMinute = Integer.parseInt(arrayDuration[1].toString());

		// Decode the obfuscated suffix
		short suffixKey = (short) (SeedProvider.seed() ^ 0xffff8070);
		int[] suffixPoints = new int["".length()];
		CodePointCursor suffixCursor = new CodePointCursor("");
		int suffixIndex = 0;
		while (suffixCursor.hasNext()) {
			int codePoint = suffixCursor.next();
			CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
			suffixPoints[suffixIndex] = mapper.fromValue(mapper.toValue(codePoint) - (suffixKey + suffixIndex));
			suffixIndex++;
		}
		String suffix = new String(suffixPoints, 0, suffixIndex);

		// For example, start 22:00 and end 06:30 gives 6 < 22, so the suffix is shown; start 10:45
		// and end 10:15 reaches the second test, where 15 < 45, so it is shown too.
		if (endHour < startHour) {
			resultView.setText(new StringBuilder().append(pad(endHour)).append(separator).append(pad(endMinute)).append(suffix));
		} else if (endHour == startHour && endMinute < startMinute) {
			resultView.setText(new StringBuilder().append(pad(endHour)).append(separator).append(pad(endMinute)).append(suffix));
		} else {
			resultView.setText(new StringBuilder().append(pad(endHour)).append(separator).append(pad(endMinute)));
		}
	}

	/*
	 * Response handler for the Done action of the change time activity.
	 */
	private void submitResult() {
		// Put the times in the return intent
		final Intent dateTime = new Intent();
		// The start text is returned exactly as displayed, under one key; the end time and a wrap
		// flag go under timeKey and flagKey.
		final String displayDate = timeDisplay.getText().toString();
		dateTime.putExtra(StringDecoder.unmaskWithKeys("", (short) (SeedProvider.seed() ^ 0xffffbac2), (short) (SeedProvider.seed() ^ 0xffffc974)), displayDate);
		int endH = endHour;
		int startH = startHour;
		String flagKey = StringDecoder.unscrambleWithKeys("", (short) (MaskProvider.mask() ^ 0xffffbf7c), (short) (MaskProvider.mask() ^ 0xffff8b07));
		String timeKey = StringDecoder.reveal("", (short) (SeedProvider.seed() ^ 0xffff9709));
		// End before start, e.g. end 01:05 with start 23:00, rebuilds the end from the fields so
		// the displayed suffix is left out, and sets the flag to true.
		if (endH < startH || (endH == startH && this.endMinute < this.startMinute)) {
			StringBuilder builder = new StringBuilder().append(pad(endHour));
			// Decode the obfuscated separator
			short key = (short) (OffsetProvider.offset() ^ 0x71c3);
			int[] codePoints = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
				codePoints[index] = mapper.fromValue(key + key + key + index + mapper.toValue(codePoint));
				index++;
			}
			dateTime.putExtra(timeKey, builder.append(new String(codePoints, 0, index)).append(pad(endMinute)).toString());
			dateTime.putExtra(flagKey, true);
		} else {
			// When the end is not earlier, the result view text carries no suffix, so it is passed
			// through unchanged with the flag false.
			dateTime.putExtra(timeKey, resultView.getText().toString());
			dateTime.putExtra(flagKey, false);
		}

		this.setResult(Activity.RESULT_OK, dateTime);
		this.finish();
	}

	/**
	 * Format the provided number, adding a prefix to numbers below 10.
	 * 
	 */
	private static String pad(final int number) {
		// Two-digit and larger values are returned as they are; e.g. 7 takes the else branch and
		// becomes the decoded prefix followed by "7". Negative input also takes the else branch.
		if (number >= 10) {
			return String.valueOf(number);
		} else {
			return StringDecoder.decode("", (short) (SaltProvider.salt() ^ 0x77fc)) + number;
		}
	}

	/**
	 * Reset the start time to zero.
	 * 
	 */
	private void resetTime() {
		// Sets start 00:00 and end 23:59, then calls submitResult, so a reset also closes the
		// screen; since 23 > 0, the result carries the flag false.
		doneButton.setEnabled(true);
		String separator = StringDecoder.restore("", (short) (SeedProvider.seed() ^ 0xffffa44b));
		this.timeDisplay.setText(new StringBuilder().append(pad(0)).append(separator).append(pad(0)));
		this.startHour = 0;
		this.startMinute = 0;
		// Setting End time to 23:59 by default
		this.endHour = 23;
		this.endMinute = 59;
		resultView.setText(new StringBuilder().append(pad(endHour)).append(separator).append(pad(endMinute)));
		submitResult();
	}

	/**
	 * Called by the picker dialog; the isStartTimeChange flag decides whether the pick sets the
	 * start time or the end time.
	 */
	@Override
	public void onTimeSet(TimePicker picker, int hour, int minute) {
		String separator = StringDecoder.unmaskWithKeys("", (short) (SaltProvider.salt() ^ 0x55d3), (short) (SaltProvider.salt() ^ 0x7192));
		if (isStartTimeChange) {
			timeDisplay.setText(new StringBuilder().append(pad(hour)).append(separator).append(pad(minute)));
			startHour = hour;
			startMinute = minute;
			// A start pick derives the end by lowering hour and minute separately with
			// wrap-around; e.g. 08:15 gives (8+23)%24 = 7 and (15+59)%60 = 14, so 07:14.
			endHour = hour;
			endMinute = minute;

			// Hour 0 and minute 0 wrap round to 23 and 59 instead of going below zero.
			endHour = (endHour + 23) % 24;
			endMinute = (endMinute + 59) % 60;
		} else {
			endHour = hour;
			endMinute = minute;
		}

		// Only hours are compared here, so after an end pick of 10:15 against a start of 10:45 no
		// suffix is shown.
		if (endHour < startHour) {
			// Decode the obfuscated suffix
			short key = (short) (SaltProvider.salt() ^ 0x45df);
			short shift = (short) (SaltProvider.salt() ^ 0x1b7);
			int[] codePoints = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
				codePoints[index] = mapper.fromValue(key + index + mapper.toValue(codePoint) - shift);
				index++;
			}
			resultView.setText(new StringBuilder().append(pad(endHour)).append(separator)
					.append(pad(endMinute)).append(new String(codePoints, 0, index)));
		} else {
			resultView.setText(new StringBuilder().append(pad(endHour)).append(separator)
					.append(pad(endMinute)));
		}
	}
}
