/*
 * Shows the restricted-user screen at the end of registration with the user's monthly and yearly
 * limits. onCreate records a marker in SharedPreferences, binds views and listeners, then
 * dispatches a request through ActionDispatcher2 with a progress dialog showing. onStatus tells
 * responses apart by comparing the status name with computed strings: the limits response fills
 * the rows via updateLimits and then checks a stored preference value, either passing on to the
 * base class or logging out, and a settings response saves a value into params. onMessage turns
 * other messages into an alert dialog.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.text.NumberFormat;
import java.util.Locale;

public class RestrictedUserActivity extends BaseActivity {
	private TextView row1Text = null;
	private TextView row2Text = null;
	private Button usePingitButton;
	private LinearLayout nextArrow;
	/**
	 * Limit data from the latest limits response; null until then, and updateLimits shows fallback
	 * text while it is.
	 */
	private DeviceConfig limitInfo;
	private TextView linkText = null;
	private LinearLayout titleAndBody = null;
	private TextView bodyText = null;
	private TextView nonCongartsMsg = null;
	/**
	 * Preference value read in onStatus and compared to decide between normal handling and logout.
	 */
	private String cachedValue;
	private TextView yrLimitText = null;

	/**
	 * UK currency format limited to whole units, so 1234.6 formats as £1,235.
	 */
	private NumberFormat currencyFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.non_registration_complete_restricted_layout);
		// Writes its preference entry before any request is dispatched in loadData.
		markShown();

		currencyFormat = NumberFormat.getCurrencyInstance(Locale.UK);
		currencyFormat.setMaximumFractionDigits(0);
		bindViews();

		setClickListeners();

		loadData();
	}

	private void markShown() {
		// the same decoded value is used as preferences file name and as key
		String prefsName = StringDecryptor.decryptMask(
			"",
			(short) (SeedGenerator.seedInt() ^ 0xE8A2),
			(short) (SeedGenerator.seedInt() ^ 0xA473));
		SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor
			.putString(
				prefsName,
				StringDecryptor.decryptOrAnd(
					"",
					(short) (SeedGenerator2.nextInt() ^ 0x274B),
					(short) (SeedGenerator2.nextInt() ^ 0x1F13)));
		// commit writes synchronously, so the entry is stored before onCreate goes on.
		editor.commit();
	}

	private void bindViews() {
		nextArrow = (LinearLayout) findViewById(R.id.llNextArrow);
		row1Text = (TextView) findViewById(R.id.tv1row1);
		row2Text = (TextView) findViewById(R.id.tv1row2);
		linkText = (TextView) findViewById(R.id.textView1);
		nonCongartsMsg = (TextView) findViewById(R.id.NonCongartsMSG1);
		SpannableString content = new SpannableString(getString(R.string.RestrictedUserCongartsMSG2));
		// The underline spans the whole text, from index 0 to its length.
		content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		linkText.setLinkTextColor(getResources().getColor(R.color.text_blue));
		linkText.setText(content);
		usePingitButton = (Button) findViewById(R.id.UsePingitButton);
		titleAndBody = (LinearLayout) findViewById(R.id.llTitleAndBody);
		bodyText = (TextView) findViewById(R.id.tvBody);
		yrLimitText = (TextView) findViewById(R.id.yr_limit_text);

		// Home and up are both hidden, so the action bar offers no way back into the flow.
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
	}

	private void setClickListeners() {
		nextArrow.setOnClickListener(new ClickListenerOne(this));
		usePingitButton.setOnClickListener(new PrefsCommitClickListener(this));
	}

	private void loadData() {
		showProgressDialog("",
			StringDecryptor.decryptShiftSub(
				"",
				(short) (RandomSource.nextInt() ^ 0xC426)), false);

		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
		short key = (short) (RandomSource.nextInt() ^ 0x819E);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int pos = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharShifter shifter = CharShifter.of(c);
			codes[pos] = shifter.fromCode(key + pos + shifter.toCode(c));
			pos++;
		}
		// The computed name is passed first and this activity second; onStatus and onMessage below
		// tell responses apart by comparing their first argument with computed names.
		dispatcher.dispatch(new String(codes, 0, pos), this, null);
	}

	private void openNextScreen() {
		Intent qrAndBarCodeLaunchIntent = new Intent(this,
			VisitBranchActivity.class);
		short key = (short) (RandomSource.nextInt() ^ 0xB60B);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int pos = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharShifter shifter = CharShifter.of(c);
			codes[pos] = shifter.fromCode(shifter.toCode(c) - (key + key + key + pos));
			pos++;
		}
		// A single boolean extra, false, is set under a computed key before VisitBranchActivity
		// starts; this activity is not finished, so it stays on the back stack.
		qrAndBarCodeLaunchIntent.putExtra(new String(codes, 0, pos), false);
		startActivity(qrAndBarCodeLaunchIntent);
	}

	/**
	 * Static entry points let code holding only an activity reference reach the private
	 * openNextScreen and the inherited navigateTo.
	 */
	public static void launchNextScreen(RestrictedUserActivity context) {
		context.openNextScreen();
	}

	public static void showLimit(RestrictedUserActivity context, String target) {
		context.navigateTo(target);
	}

	// Closes the progress dialog so it does not outlive the screen.
	private void releaseResources() {
		dismissProgressDialog();
	}

	// This screen ends the registration flow, so back leaves the app instead of returning into it.
	private void handleBack() {
		moveTaskToBack(true);
	}

	/**
	 * Continuing only dismisses the progress dialog.
	 */
	public void onContinue() {
		releaseResources();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so it is not left attached to a destroyed
		// window.
		releaseResources();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	@Override
	public void onStatus(String s, ResultWrapper resultWrapper) {
		short limitsKey = (short) (RandomSource2.nextRandomInt() ^ 0x0340);
		short limitsMask = (short) (RandomSource2.nextRandomInt() ^ 0x16F7);
		int[] limitsCodes = new int["".length()];
		CharCursor limitsCursor = new CharCursor("");
		int limitsPos = 0;
		while (limitsCursor.hasNext()) {
			int c = limitsCursor.next();
			CharShifter shifter = CharShifter.of(c);
			limitsCodes[limitsPos] = shifter.fromCode(shifter.toCode(c) - (limitsKey + limitsPos) - limitsMask);
			limitsPos++;
		}
		// Limits response: the payload is cast to DeviceConfig, so a payload of another type
		// throws ClassCastException here.
		if (new String(limitsCodes, 0, limitsPos).equals(s)) {
			limitInfo = (DeviceConfig) resultWrapper.getPayload();
			updateLimits();

			short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x6746);
			short nameMask = (short) (SeedGenerator2.nextInt() ^ 0x2530);
			int[] nameCodes = new int["".length()];
			CharCursor nameCursor = new CharCursor("");
			int namePos = 0;
			while (nameCursor.hasNext()) {
				int c = nameCursor.next();
				CharShifter shifter = CharShifter.of(c);
				nameCodes[namePos] = shifter.fromCode(nameKey + namePos + shifter.toCode(c) + nameMask);
				namePos++;
			}
			String dn = new String(nameCodes, 0, namePos);
			// The same computed string is the preferences file name, the key and the default, so
			// when the key is absent cachedValue equals that string.
			cachedValue = (getSharedPreferences(
				dn,
				Context.MODE_PRIVATE)
				.getString(dn, dn));

			short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0x0AF3);
			short tagMask = (short) (RandomSource2.nextRandomInt() ^ 0x3055);
			int[] tagCodes = new int["".length()];
			CharCursor tagCursor = new CharCursor("");
			int tagPos = 0;
			while (tagCursor.hasNext()) {
				int c = tagCursor.next();
				CharShifter shifter = CharShifter.of(c);
				tagCodes[tagPos] = shifter.fromCode(shifter.toCode(c) - (tagKey + tagPos) + tagMask);
				tagPos++;
			}
			LogUtil.verbose(new String(tagCodes, 0, tagPos), cachedValue);

			short expectedKey = (short) (RandomSource.nextInt() ^ 0xBAC7);
			short expectedMask = (short) (RandomSource.nextInt() ^ 0xF06B);
			int[] expectedCodes = new int["".length()];
			CharCursor expectedCursor = new CharCursor("");
			int expectedPos = 0;
			while (expectedCursor.hasNext()) {
				int c = expectedCursor.next();
				CharShifter shifter = CharShifter.of(c);
				expectedCodes[expectedPos] = shifter.fromCode(expectedKey + expectedPos + shifter.toCode(c) - expectedMask);
				expectedPos++;
			}
			// Compared ignoring case; only a match lets the base class see this status, otherwise
			// the user is logged out, and in both cases the limits were already displayed.
			if (cachedValue.equalsIgnoreCase(new String(expectedCodes, 0, expectedPos))) {
				super.onStatus(s, resultWrapper);
			} else {
				logOutToLogin();
			}
		} else {
			short settingsKey = (short) (SeedGenerator.seedInt() ^ 0xDBC3);
			int[] settingsCodes = new int["".length()];
			CharCursor settingsCursor = new CharCursor("");
			int settingsPos = 0;
			while (settingsCursor.hasNext()) {
				int c = settingsCursor.next();
				CharShifter shifter = CharShifter.of(c);
				settingsCodes[settingsPos] = shifter.fromCode(shifter.toCode(c) - (settingsKey + settingsKey + settingsKey + settingsPos));
				settingsPos++;
			}
			// Settings response: the base class handles it first, then getPrimary from the
			// SettingsHolder3 payload is stored in the params map under a computed key.
			if (new String(settingsCodes, 0, settingsPos).equals(s)) {
				super.onStatus(s, resultWrapper);
				SettingsHolder3 settingsHolder = (SettingsHolder3) resultWrapper
					.getPayload();
				short paramKey = (short) (RandomSource2.nextRandomInt() ^ 0x43A7);
				int[] paramCodes = new int["".length()];
				CharCursor paramCursor = new CharCursor("");
				int paramPos = 0;
				while (paramCursor.hasNext()) {
					int c = paramCursor.next();
					CharShifter shifter = CharShifter.of(c);
					paramCodes[paramPos] = shifter.fromCode(paramKey + paramKey + paramKey + paramPos + shifter.toCode(c));
					paramPos++;
				}
				params
					.put(
						new String(paramCodes, 0, paramPos),
						settingsHolder.getPrimary());
			} else {
				// Every other status goes straight to the base class.
				super.onStatus(s, resultWrapper);
			}
		}
	}

	private void logOutToLogin() {
		// The handler's listener is set to null before the logout action is dispatched with this
		// activity and Boolean false.
		AppController.getInstance().getHandler().setListener(null);
		ActionDispatcher2
			.forActivity(this)
			.dispatch(
				StringDecryptor.decryptOffset(
					"",
					(short) (SeedGenerator2.nextInt() ^ 0x526B),
					(short) (SeedGenerator2.nextInt() ^ 0x784B)), this,
				Boolean.valueOf(false));
	}

	private void updateLimits() {
		String strCurrency = StringDecryptor.decryptShift(
			"",
			(short) (SeedGenerator.seedInt() ^ 0xC5FD));
		String strTitle = StringDecryptor.decryptAndOr(
			"",
			(short) (SeedGenerator.seedInt() ^ 0xF586));
		short contentKey = (short) (SeedGenerator.seedInt() ^ 0xE847);
		short contentMask = (short) (SeedGenerator.seedInt() ^ 0xC7E8);
		int[] contentCodes = new int["".length()];
		CharCursor contentCursor = new CharCursor("");
		int contentPos = 0;
		while (contentCursor.hasNext()) {
			int c = contentCursor.next();
			CharShifter shifter = CharShifter.of(c);
			contentCodes[contentPos] = shifter.fromCode(shifter.toCode(c) - (contentKey + contentPos) - contentMask);
			contentPos++;
		}
		String strContent = new String(contentCodes, 0, contentPos);
		// Any exception while filling the views, for example a null device id or locale reaching
		// trim, is caught below and both rows get the fallback text.
		try {
			if (limitInfo != null) {
				currencyFormat.setMaximumFractionDigits(0);
				// Each row is the title text, a value from limitInfo, the currency text and the
				// per-month string, joined in that order.
				row1Text.setText(strTitle + limitInfo.getHost()
					+ strCurrency
					+ getResources().getString(R.string.limitPerMonth));

				row2Text.setText(strTitle + limitInfo.getName() + strCurrency
					+ getResources().getString(R.string.limitPerMonth));
				// The title and body block appears only when both the device id and locale are
				// non-blank after trimming; otherwise it keeps its layout visibility.
				if (!limitInfo.getDeviceId().trim().equalsIgnoreCase("")) {
					if (!limitInfo.getLocale().trim().equalsIgnoreCase("")) {
						titleAndBody.setVisibility(View.VISIBLE);
						setTitle("" + limitInfo.getDeviceId());
						bodyText.setText("" + limitInfo.getLocale());
					}
				}

				// Both messages are format resources filled with a value from limitInfo.
				nonCongartsMsg.setText(
					getResources().getString(R.string.RestrictedUserCongartsMSG1,
						limitInfo.getPath()));

				yrLimitText.setText(
					getResources().getString(R.string.sendLimitPerYearMsg,
						limitInfo.getOs()));

			} else {
				row1Text.setText(strContent);
				row2Text.setText(strContent);
			}
		} catch (Exception e) {
			row1Text.setText(strContent);
			row2Text.setText(strContent);

			// The exception is reported after the fallback text is in place.
			LogUtil.reportException(e);
		}

	}

	@Override
	public void onMessage(String s, String s1,
							   ResultWrapper resultWrapper) {
		// One computed message name is left entirely to the base class; every other message
		// becomes an alert built here.
		if (s.equalsIgnoreCase(StringDecryptor.decryptXorMix(
			"",
			(short) (SeedGenerator2.nextInt() ^ 0x0367)))) {
			super.onMessage(s, s1, resultWrapper);
			return;
		}
		String message = "";
		if (resultWrapper != null) {
			// The footer is preferred and the headline used only when the footer is null; a
			// computed separator and the secondary text follow.
			message += (resultWrapper.getFooter() != null) ? resultWrapper
				.getFooter() : resultWrapper.getHeadline();
			short key = (short) (SeedGenerator2.nextInt() ^ 0x2447);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int pos = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharShifter shifter = CharShifter.of(c);
				codes[pos] = shifter.fromCode(shifter.toCode(c) - (key + key + pos));
				pos++;
			}
			message += new String(codes, 0, pos);
			message += resultWrapper.getSecondary();
		} else {
			short key = (short) (SeedGenerator2.nextInt() ^ 0x3F8F);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int pos = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharShifter shifter = CharShifter.of(c);
				codes[pos] = shifter.fromCode(key + pos + shifter.toCode(c));
				pos++;
			}
			message += new String(codes, 0, pos);
		}

		// A failure to show the dialog is caught and logged as a warning with the exception
		// message, so the user then sees no alert.
		try {
			showAlertDialog(
				"",
				message,
				false,
				new DialogClickListener9(this));
		} catch (Exception e) {
			short detailsKey = (short) (RandomSource2.nextRandomInt() ^ 0x0325);
			int[] detailsCodes = new int["".length()];
			CharCursor detailsCursor = new CharCursor("");
			int detailsPos = 0;
			while (detailsCursor.hasNext()) {
				int c = detailsCursor.next();
				CharShifter shifter = CharShifter.of(c);
				detailsCodes[detailsPos] = shifter.fromCode(shifter.toCode(c) - (detailsKey + detailsPos));
				detailsPos++;
			}
			String details = new String(detailsCodes, 0, detailsPos) + e.getMessage();

			short tagKey = (short) (RandomSource.nextInt() ^ 0xF354);
			int[] tagCodes = new int["".length()];
			CharCursor tagCursor = new CharCursor("");
			int tagPos = 0;
			while (tagCursor.hasNext()) {
				int c = tagCursor.next();
				CharShifter shifter = CharShifter.of(c);
				tagCodes[tagPos] = shifter.fromCode(tagKey + tagKey + tagPos + shifter.toCode(c));
				tagPos++;
			}
			LogUtil.warning(new String(tagCodes, 0, tagPos), details);
		}
	}

}
