/*
 * Decides whether to show the rate-app dialog. It shows the dialog when no date is stored (zero),
 * or when the current time is strictly after the stored time plus noOfDays days. Each time the
 * dialog is shown, the current time goes to the TimestampListener so the caller can store it as
 * the next starting point. The debug log lines record the current date, the stored date, the day
 * count and the next due date.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.Calendar;
import java.util.Date;

public class RateDialogHelper {

	public static final int TYPE_LATER = 0;
	public static final int TYPE_NOW = 1;


	private static final String TAG_PREFIX;
	private static final String TAG;

	static {
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x6822);
		int[] ints = new int["".length()];
		CharReader reader = new CharReader("");
		int length = 0;
		while (reader.hasNext()) {
			final int codePoint = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			int k = codeUnitType.cipherKey(codePoint);
			ints[length] = codeUnitType.decodeChar(key + length + k);
			length++;
		}
		TAG_PREFIX = new String(ints, 0, length);
		// String.valueOf on a Class gives its toString, so TAG is "class app.ui.RateDialogHelper".
		TAG = String.valueOf(RateDialogHelper.class);
	}

	/**
	 * @return the tag
	 */
	public static String getTag() {
		return TAG;
	}

	/**
	 * Calendar rolls over month and year boundaries; for example, a time plus 7 days gives the
	 * same clock time a week later. A negative count moves the date back.
	 */
	private static Date addDays(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_YEAR, days);
		return cal.getTime();
	}


	private static void showRateDialog(BaseActivity activity) {
		activity.showConfirmDialog(activity.getString(R.string.rateNow), activity.getString(R.string.laterText),
										activity.getString(R.string.rateAppDialogTitle), activity.getString(R.string.rateAppDialogDescription),
										false, new MarketOpenListener(activity), new DialogClickListener20(activity));
	}


	/**
	 * rateDate is a millisecond timestamp, and zero means nothing has been stored yet. noOfDays is
	 * the waiting period as decimal text.
	 */
	public static void checkRateDialog(BaseActivity activity, long rateDate, String noOfDays, TimestampListener DateListener) {

		Date currentDate = new Date(System.currentTimeMillis());

		int days;
		try {
			// Text that does not parse, including null, is logged and treated as 0 days, so the
			// dialog is due as soon as the current time passes the stored time itself.
			days = Integer.parseInt(noOfDays);
		} catch (Exception e) {
			Logger3.logErrorWithCause(RateDialogHelper.class.getSimpleName(), e.getMessage(), e);
			days = 0;
		}


		Logger3.logDebug(TAG, StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x7067)) + currentDate);

		//Checks if the stored date is 0.
		if (rateDate == 0) {
			//Show the Rate Dialog
			showRateDialog(activity);
			//Set the date to current date.
			DateListener.onTimestamp(currentDate.getTime());

		} else {

			// For example, with noOfDays "7" and a stored time T, nextDate is T plus 7 days. The
			// dialog appears on the first call after that, and the listener then resets the stored
			// time.
			Date lastDate = new Date(rateDate);
			Date nextDate = addDays(lastDate, days);

			// Builds the label texts for the debug lines below; these values are used only in
			// logging.
			short key = (short) (RandomSource.nextInt() ^ 0xffff9894);
			int[] ints = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				final int codePoint = reader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
				int k = codeUnitType.cipherKey(codePoint);
				ints[length] = codeUnitType.decodeChar(key + key + length + k);
				length++;
			}
			Logger3.logDebug(TAG, new String(ints, 0, length) + lastDate);

			short key1 = (short) (SeedGenerator2.nextInt() ^ 0x27a8);
			short key2 = (short) (SeedGenerator2.nextInt() ^ 0x1d0);
			int[] ints1 = new int["".length()];
			CharReader reader1 = new CharReader("");
			int length1 = 0;
			while (reader1.hasNext()) {
				final int codePoint = reader1.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
				int k = codeUnitType.cipherKey(codePoint);
				ints1[length1] = codeUnitType.decodeChar(k - (key1 + length1) - key2);
				length1++;
			}
			StringBuilder message = new StringBuilder().append(new String(ints1, 0, length1)).append(days);

			short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffa3be);
			short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffc426);
			int[] ints2 = new int["".length()];
			CharReader reader2 = new CharReader("");
			int length2 = 0;
			while (reader2.hasNext()) {
				final int codePoint = reader2.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
				int k = codeUnitType.cipherKey(codePoint);
				ints2[length2] = codeUnitType.decodeChar(key3 + length2 + k + key4);
				length2++;
			}
			Logger3.logDebug(TAG, message.append(new String(ints2, 0, length2)).append(nextDate).toString());
			// after is strict, so a current time equal to nextDate does not yet show the dialog.
			// When the dialog is not shown, the listener is not called and the stored time stays
			// the same.
			if (currentDate.after(nextDate)) {
				showRateDialog(activity);
				DateListener.onTimestamp(currentDate.getTime());
			}
		}
	}
}
