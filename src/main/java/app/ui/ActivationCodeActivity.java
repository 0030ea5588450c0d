/*
 * Shows an activation code screen and a footer that counts down to an expiry. onCreate reads a
 * SecureConfig from params, keeping its getToken value as the expiry date and its getUrl value as
 * the raw footer, then initViews wires the views. prepareCopyText stores a trimmed text as
 * pendingText and schedules clearTask on the shared handler after copyDelay. updateFooter turns
 * the gap between the expiry date and now into a days, hours and minutes phrase, or an expired
 * message, in footerText. The static accessors at the bottom expose this state to the listener and
 * runnable classes.
 */
package app.ui;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the activation code, lets it be copied and tells how long it stays valid.
 */
public class ActivationCodeActivity extends BaseActivity {

	/**
	 * Delay in milliseconds passed to setCopyDelay by prepareCopyText, so clearTask runs 70 ms
	 * after the text is staged.
	 */
	private static final int CLEAR_DELAY_MS = 70;
	private static final int HOURS_PER_DAY = 24;
	private static final int MILLIS_PER_SECOND = 1000;
	/**
	 * The value 1, which picks out the one-day, one-hour and one-minute cases in updateFooter.
	 */
	private static final int UNIT = 1;
	private static final int ZERO = 0;
	private static final int MAX_MINUTES = 60;

	private SecureConfig activationInfo;
	private ImageView copyImage;
	private TextView activationCodeText;
	private ClipboardManager clipboard;
	private String rawFooter;
	/**
	 * A Handler built with no argument binds to the Looper of the thread that constructs the
	 * activity; clearTask is both posted to and removed from this one handler.
	 */
	private Handler handler = new Handler();
	/**
	 * Created together with the activity; showPendingText reschedules it and getClearTask hands it
	 * out.
	 */
	private Runnable clearTask = new SpanTextRunnable(this);
	private String expiryDate;
	private TextView footerText;
	/**
	 * Set back to zero by showPendingText and advanced by nextCopyCount.
	 */
	private int copyCount = 0;
	private long copyDelay;
	private CharSequence pendingText;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_alexa_activation_code);
		copyImage = findViewById(R.id.alexaCopyActivationCodeImg);
		short serviceKey = (short) (RandomSource2.nextRandomInt() ^ 0x12);
		int[] serviceChars = new int["".length()];
		CharCursor serviceCursor = new CharCursor("");
		int serviceLength = 0;
		while (serviceCursor.hasNext()) {
			int codePoint = serviceCursor.nextCodePoint();
			CharShifter shifter = CharShifter.of(codePoint);
			// Each code point is moved down by three times the key plus its position; the
			// resulting string names the system service fetched below.
			serviceChars[serviceLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (serviceKey + serviceKey + serviceKey + serviceLength));
			serviceLength++;
		}
		// If the service returned is not a ClipboardManager, this cast throws ClassCastException
		// and onCreate stops here.
		clipboard = (android.content.ClipboardManager) getSystemService(new String(serviceChars, 0, serviceLength));
		// The entry found under the decoded key must be a non-null SecureConfig, since getToken
		// and getUrl are called on it right away.
		SecureConfig activationInfo = (SecureConfig) (params.get(StringDecryptor.decryptSingleKey("", (short) (RandomSource2.nextRandomInt() ^ 0x67b3))));
		this.activationInfo = activationInfo;
		expiryDate = activationInfo.getToken();
		rawFooter = activationInfo.getUrl();
		// initViews runs last because updateFooter reads expiryDate and prepareCopyText reads
		// rawFooter, and both are set just above.
		initViews();
	}

	private void initViews() {
		activationCodeText = findViewById(R.id.activationCode);
		footerText = findViewById(R.id.footerText);
		// footerText is found before updateFooter writes to it; copyImage was already found in
		// onCreate.
		prepareCopyText();
		copyImage.setOnClickListener(new CopyClickListener(this));
		updateFooter(expiryDate);
	}

	private void prepareCopyText() {
		// When rawFooter is blank, nothing is staged and clearTask is not posted.
		if (!StringUtils2.isBlank(rawFooter)) {
			String text = rawFooter.replace("", StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0xbbb))).trim();
			// The delay is set first because showPendingText reads copyDelay when it posts.
			setCopyDelay(CLEAR_DELAY_MS);
			showPendingText(text);
		}
	}

	private void setCopyDelay(long copyDelay) {
		this.copyDelay = copyDelay;
	}

	private void showPendingText(CharSequence pendingText) {
		this.pendingText = pendingText;
		copyCount = ZERO;
		// Removing earlier posts before posting keeps a single clearTask pending even if this runs
		// again.
		handler.removeCallbacks(clearTask);
		handler.postDelayed(clearTask, copyDelay);
	}

	private void updateFooter(String expDate) {
		String tag = StringDecryptor.decryptSubtractAlt("", (short) (RandomSource2.nextRandomInt() ^ 0x13c1), (short) (RandomSource2.nextRandomInt() ^ 0x3b45));
		String dateFormat = StringDecryptor.decryptOffsetAlt("", (short) (SeedGenerator2.nextInt() ^ 0x21a0), (short) (SeedGenerator2.nextInt() ^ 0x7e54));
		try {
			// One pattern both parses the expiry and formats the current time, so the two dates
			// share a format.
			SimpleDateFormat df = new SimpleDateFormat(dateFormat);
			Date expired = df.parse(expDate);
			// Now is formatted here and parsed back further down, which cuts the current time to
			// the precision of the pattern before it is compared with the expiry.
			String offsetDateStr = df.format(new Date());
			String expiryLogLabel = StringDecryptor.decryptMaskAlt("", (short) (RandomSource2.nextRandomInt() ^ 0x60ee), (short) (RandomSource2.nextRandomInt() ^ 0x7f18));
			short currentKey = (short) (SeedGenerator.seedInt() ^ 0xffffdf70);
			short currentShift = (short) (SeedGenerator.seedInt() ^ 0xffffd30d);
			int[] currentChars = new int["".length()];
			CharCursor currentCursor = new CharCursor("");
			int currentLength = 0;
			while (currentCursor.hasNext()) {
				int codePoint = currentCursor.nextCodePoint();
				CharShifter shifter = CharShifter.of(codePoint);
				currentChars[currentLength] = shifter.fromOffset(currentKey + currentLength + shifter.toOffset(codePoint) - currentShift);
				currentLength++;
			}
			String currentLogLabel = new String(currentChars, 0, currentLength);
			LogUtil.info(tag, expiryLogLabel + expDate + currentLogLabel + offsetDateStr);
			Date currentDate = df.parse(offsetDateStr);
			long diff = expired.getTime() - currentDate.getTime();
			LogUtil.info(tag, StringDecryptor.decryptShiftAlt("", (short) (SeedGenerator.seedInt() ^ 0xffffe4ff)) + diff);
			// Example: diff 90,300,000 ms gives days = 90,300,000 / 86,400,000 = 1; the remainder
			// of 3,900,000 gives hours = 1; the remaining 300,000 gives minutes = 5. Division
			// truncates toward zero, so a negative diff yields zero or negative parts.
			int days = (int) (diff / (HOURS_PER_DAY*60*60*MILLIS_PER_SECOND));
			int hours = (int) ((diff - (days * (HOURS_PER_DAY*60*60*MILLIS_PER_SECOND))) / (60*60*MILLIS_PER_SECOND));
			int minutes = (int) ((diff - (days * (HOURS_PER_DAY*60*60*MILLIS_PER_SECOND)) - (hours * (60*60*MILLIS_PER_SECOND))) / (60 * MILLIS_PER_SECOND));

			short daysKey = (short) (SeedGenerator.seedInt() ^ 0xffffecb5);
			int[] daysChars = new int["".length()];
			CharCursor daysCursor = new CharCursor("");
			int daysLength = 0;
			while (daysCursor.hasNext()) {
				int codePoint = daysCursor.nextCodePoint();
				CharShifter shifter = CharShifter.of(codePoint);
				daysChars[daysLength] = shifter.fromOffset(daysKey + daysKey + daysKey + daysLength + shifter.toOffset(codePoint));
				daysLength++;
			}
			String daysLogLabel = new String(daysChars, 0, daysLength);

			short hoursKey = (short) (SeedGenerator.seedInt() ^ 0xffffb3cc);
			int[] hoursChars = new int["".length()];
			CharCursor hoursCursor = new CharCursor("");
			int hoursLength = 0;
			while (hoursCursor.hasNext()) {
				int codePoint = hoursCursor.nextCodePoint();
				CharShifter shifter = CharShifter.of(codePoint);
				hoursChars[hoursLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (hoursKey + hoursKey + hoursLength));
				hoursLength++;
			}
			String hoursLogLabel = new String(hoursChars, 0, hoursLength);

			short minutesKey = (short) (KeySource.nextKey() ^ 0xffffda8c);
			int[] minutesChars = new int["".length()];
			CharCursor minutesCursor = new CharCursor("");
			int minutesLength = 0;
			while (minutesCursor.hasNext()) {
				int codePoint = minutesCursor.nextCodePoint();
				CharShifter shifter = CharShifter.of(codePoint);
				minutesChars[minutesLength] = shifter.fromOffset(minutesKey + minutesLength + shifter.toOffset(codePoint));
				minutesLength++;
			}
			String minutesLogLabel = new String(minutesChars, 0, minutesLength);
			LogUtil.info(tag, daysLogLabel + days + hoursLogLabel + hours + minutesLogLabel + minutes);

			// label used after a single minute
			short singleKey = (short) (SeedGenerator.seedInt() ^ 0xffffc05a);
			int[] singleChars = new int["".length()];
			CharCursor singleCursor = new CharCursor("");
			int singleLength = 0;
			while (singleCursor.hasNext()) {
				int codePoint = singleCursor.nextCodePoint();
				CharShifter shifter = CharShifter.of(codePoint);
				singleChars[singleLength] = shifter.fromOffset(shifter.toOffset(codePoint) - (singleKey + singleLength));
				singleLength++;
			}
			String expLabel1 = new String(singleChars, 0, singleLength);

			// label used after several minutes
			short pluralKey = (short) (KeySource.nextKey() ^ 0xffffad5b);
			int[] pluralChars = new int["".length()];
			CharCursor pluralCursor = new CharCursor("");
			int pluralLength = 0;
			while (pluralCursor.hasNext()) {
				int codePoint = pluralCursor.nextCodePoint();
				CharShifter shifter = CharShifter.of(codePoint);
				pluralChars[pluralLength] = shifter.fromOffset(pluralKey + pluralKey + pluralLength + shifter.toOffset(codePoint));
				pluralLength++;
			}
			String expLabel = new String(pluralChars, 0, pluralLength);
			String hoursLabel = StringDecryptor.decryptSubtractAlt("", (short) (SeedGenerator2.nextInt() ^ 0x5b68), (short) (SeedGenerator2.nextInt() ^ 0x6554));

			String remainingTime = "";
			// From one day upward the time is shown in whole hours: days * 24 and hours are added
			// as ints before the string concatenation starts, so days 1 with hours 2 gives 26
			// followed by hoursLabel.
			if (days > ZERO) {
				// Exactly one day with no hours or minutes left over is shown as 24 with a label
				// of its own.
				if (days == UNIT && hours <= ZERO && minutes <= ZERO) {
					remainingTime = (days * HOURS_PER_DAY) + StringDecryptor.decryptOffsetAlt("", (short) (RandomSource2.nextRandomInt() ^ 0x57f8), (short) (RandomSource2.nextRandomInt() ^ 0x7c4f));
				} else {
					if (hours > ZERO) {
						if (hours == UNIT) {
							if (minutes > ZERO) {
								if (minutes == UNIT) {
									remainingTime = (days * HOURS_PER_DAY) + hours + hoursLabel + minutes + expLabel1;
								} else {
									remainingTime = (days * HOURS_PER_DAY) + hours + hoursLabel + minutes + expLabel;
								}
							} else {
								remainingTime = (days * HOURS_PER_DAY) + hours + hoursLabel;
							}
						} else {
							if (minutes > ZERO) {
								if (minutes == UNIT) {
									remainingTime = (days * HOURS_PER_DAY) + hours + hoursLabel + minutes + expLabel1;
								} else {
									remainingTime = (days * HOURS_PER_DAY) + hours + hoursLabel + minutes + expLabel;
								}
							} else {
								remainingTime = (days * HOURS_PER_DAY) + hours + hoursLabel;
							}
						}
					} else {
						// If days is above one and both hours and minutes are zero, no branch
						// assigns remainingTime, and the footer is formatted with its initial
						// value.
						if (hours <= ZERO && minutes <= MAX_MINUTES && minutes > ZERO) {
							if (minutes == UNIT) {
								remainingTime = (days * HOURS_PER_DAY) + hoursLabel + minutes + expLabel1;
							} else {
								remainingTime = (days * HOURS_PER_DAY) + hoursLabel + minutes + expLabel;
							}
						}
					}
				}
				footerText.setText(getResources().getString(R.string.activation_code_footer, remainingTime));
			} else {
				String expired1 = StringDecryptor.decryptMaskAlt("", (short) (KeySource.nextKey() ^ 0xffffa4e0), (short) (KeySource.nextKey() ^ 0xffff91e1));
				// Example: diff -120,000 ms gives minutes -2, so the expired label is shown.
				if (days < ZERO || hours < ZERO || minutes < ZERO) {
					footerText.setText(expired1);
					return;
				}
				// Example: diff 30,000 ms truncates all three parts to zero, so less than a minute
				// left also shows the expired label.
				if (days == ZERO && hours == ZERO && minutes == ZERO) {
					footerText.setText(expired1);
					return;
				}
				if (hours > ZERO) {
					if (hours == UNIT) {
						// A single hour uses a label decoded here in place of hoursLabel.
						short hourKey = (short) (SeedGenerator2.nextInt() ^ 0xd44);
						short hourShift = (short) (SeedGenerator2.nextInt() ^ 0x4a4e);
						int[] hourChars = new int["".length()];
						CharCursor hourCursor = new CharCursor("");
						int hourLength = 0;
						while (hourCursor.hasNext()) {
							int codePoint = hourCursor.nextCodePoint();
							CharShifter shifter = CharShifter.of(codePoint);
							hourChars[hourLength] = shifter.fromOffset(hourKey + hourLength + shifter.toOffset(codePoint) - hourShift);
							hourLength++;
						}
						String hourLabel = new String(hourChars, 0, hourLength);
						if (minutes > ZERO) {
							if (minutes == UNIT) {
								remainingTime = hours + hourLabel + minutes + expLabel1;
							} else {
								remainingTime = hours + hourLabel + minutes + expLabel;
							}
						} else {
							remainingTime = hours + hourLabel;
						}
					} else {
						if (minutes > ZERO) {
							if (minutes == UNIT) {
								remainingTime = hours + hoursLabel + minutes + expLabel1;
							} else {
								remainingTime = hours + hoursLabel + minutes + expLabel;
							}
						} else {
							remainingTime = hours + hoursLabel;
						}
					}
				} else {
					// Under an hour, only the minute count and its label are shown.
					if (hours <= ZERO && minutes <= MAX_MINUTES && minutes > ZERO) {
						if (minutes == UNIT) {
							remainingTime = minutes + expLabel1;
						} else {
							remainingTime = minutes + expLabel;
						}
					}
				}
				footerText.setText(getResources().getString(R.string.activation_code_footer, remainingTime));
			}
		} catch (Exception e) {
			// Any exception, such as expDate failing to parse, is reported through LogUtil, and no
			// footer text is set.
			LogUtil.reportException(e);
		}
	}

	/**
	 * Shows the message as a long Snackbar anchored to the content root; the static overload
	 * forwards to this method.
	 */
	public void showMessage(String message) {
		View rootView = findViewById(android.R.id.content);
		Snackbar snackBar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
		snackBar.show();
	}

	// Accessors used by the listener and runnable classes of this screen.

	public static CharSequence getPendingText(ActivationCodeActivity activity) {
		return activity.pendingText;
	}

	public static TextView getActivationCodeText(ActivationCodeActivity activity) {
		return activity.activationCodeText;
	}

	public static void showMessage(ActivationCodeActivity activity, String message) {
		activity.showMessage(message);
	}

	public static int getCopyCount(ActivationCodeActivity activity) {
		return activity.copyCount;
	}

	public static int nextCopyCount(ActivationCodeActivity activity) {
		// The post-increment returns the count before adding one; for example, 0 is returned and
		// the field becomes 1.
		return activity.copyCount++;
	}

	public static Runnable getClearTask(ActivationCodeActivity activity) {
		return activity.clearTask;
	}

	public static Handler getHandler(ActivationCodeActivity activity) {
		return activity.handler;
	}

	public static long getCopyDelay(ActivationCodeActivity activity) {
		return activity.copyDelay;
	}

	public static ClipboardManager getClipboard(ActivationCodeActivity activity) {
		return activity.clipboard;
	}
}
