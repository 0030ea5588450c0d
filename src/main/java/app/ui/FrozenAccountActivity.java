/*
 * Shows a screen with two buttons: one opens VisitBranchActivity, and the other composes a problem
 * report. onCreate sets the layout, binds both buttons and registers this activity as their click
 * listener, and onClick routes by view id. sendProblemReport assembles a body from decoded
 * fragments, the device model, the OS release, the display country and the app version. It then
 * builds a send intent with a recipient, subject and body and starts a chooser, showing a toast if
 * the launch fails.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.Locale;

public class FrozenAccountActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Both buttons stay null until bindViews runs in onCreate.
	 */
	private Button unfreezeButton = null;
	private Button reportButton = null;

	private void bindViews() {
		this.unfreezeButton = this.findViewById(R.id.btnUnfreezeAccount);
		this.reportButton = this.findViewById(R.id.btnReportAProblem);
	}

	private void registerClickListeners() {
		this.unfreezeButton.setOnClickListener(this);
		this.reportButton.setOnClickListener(this);
	}
	
	/**
	 * Collects device and app details into a report and offers it to the user through an app chooser.
	 */
	private void sendProblemReport() {
		// reportTag is appended after the device model, after the OS release and after the display
		// country in the report body.
		final String reportTag = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff83cb));

		// This builder feeds only the log lines below, not the report. It holds a decoded starter
		// followed by the default locale's country code.
		final StringBuilder problemDescriptionBuilder = new StringBuilder();
		short key1 = (short) (SeedGenerator2.nextInt() ^ 0x3635);
		short key2 = (short) (SeedGenerator2.nextInt() ^ 0x63ad);
		final String problemStarter = "";

		int len = problemStarter.length();
		int[] decodedChars = new int[len];
		CharReader reader = new CharReader(problemStarter);
		int counter = 0;

		// Each character decodes as its cipher key minus (key1 + position) minus key2. The other
		// inline loops in this class follow the same pattern, each with its own key formula.
		while (reader.hasNext()) {
			int currentChar = reader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
			int charKey = type.cipherKey(currentChar);
			int decodedChar = type.decodeChar(charKey - (key1 + counter) - key2);

			decodedChars[counter] = decodedChar;

			counter++;
		}

		problemDescriptionBuilder.append(new String(decodedChars, 0, counter));
		// With an en_GB default locale, getCountry() returns "GB", so the starter is followed by
		// "GB".
		final String locale = problemDescriptionBuilder.append(Locale.getDefault().getCountry()).toString();
		final String logInfoPrefix = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x63ff),
				(short) (SeedGenerator2.nextInt() ^ 0x260f));
		// Two warnings go out under the same prefix: first the starter with the country code, then
		// a decoded label followed by the localized country name.
		LogUtil.warning(logInfoPrefix, locale);
		final String localeInformation = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x6144),
				(short) (RandomSource2.nextRandomInt() ^ 0x1df4));
		LogUtil.warning(logInfoPrefix, localeInformation + Locale.getDefault().getDisplayCountry());

		// This is the report body. It is built in a fixed order: four decoded fragments, model,
		// tag, fragment, OS release, tag, fragment, display country, tag, fragment, versionName,
		// then three more fragments.
		final StringBuilder problemDescription = new StringBuilder();
		PackageInfo pInfo = null;
		try {
			// getPackageInfo is the first call in the try block, so if it throws
			// NameNotFoundException, none of the body parts below are appended.
			pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
			final String str1 = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffbecf),
					(short) (SeedGenerator.seedInt() ^ 0xfffff913));
			problemDescription.append(str1);

			short key6 = (short) (SeedGenerator.seedInt() ^ 0xffffe985);
			final String str2Enc = "";
			len = str2Enc.length();
			int[] decstr2 = new int[len];
			reader = new CharReader(str2Enc);
			counter = 0;

			// Cipher key minus (3*key6 + position).
			while (reader.hasNext()) {
				int currentChar = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(charKey - (key6 * 3 + counter));
				decstr2[counter] = decodedChar;
				counter++;
			}

			final String str2 = new String(decstr2, 0, counter);
			problemDescription.append(str2);

			short key8 = (short) (SeedGenerator.seedInt() ^ 0xffffc1b7);
			final String str3Enc = "";
			len = str3Enc.length();
			int[] decstr3 = new int[len];
			reader = new CharReader(str3Enc);
			counter = 0;

			// Cipher key plus 3*key8 plus position.
			while (reader.hasNext()) {
				int currentChar = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(key8 * 3 + counter + charKey);
				decstr3[counter] = decodedChar;
				counter++;
			}

			final String str3 = new String(decstr3, 0, counter);
			problemDescription.append(str3);

			short key10 = (short) (SeedGenerator.seedInt() ^ 0xffff9889);
			final String str4Enc = "";
			len = str4Enc.length();
			int[] decstr4 = new int[len];
			reader = new CharReader(str4Enc);
			counter = 0;

			// Cipher key minus (2*key10 + position).
			while (reader.hasNext()) {
				int currentChar = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(charKey - (key10 * 2 + counter));
				decstr4[counter] = decodedChar;
				counter++;
			}

			final String str4 = new String(decstr4, 0, counter);
			problemDescription.append(str4);
			// Build.MODEL is the device model name, and Build.VERSION.RELEASE below is the
			// user-visible Android version string, such as "13".
			problemDescription.append(Build.MODEL);
			problemDescription.append(reportTag);

			short key12 = (short) (RandomSource2.nextRandomInt() ^ 0x48f2);
			final String str5Enc = "";
			len = str5Enc.length();
			int[] decstr5 = new int[len];
			reader = new CharReader(str5Enc);
			counter = 0;

			// Cipher key plus key12 plus position.
			while (reader.hasNext()) {
				int currentChar = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(key12 + counter + charKey);
				decstr5[counter] = decodedChar;
				counter++;
			}

			final String str5 = new String(decstr5, 0, counter);
			problemDescription.append(str5);
			problemDescription.append(Build.VERSION.RELEASE);
			problemDescription.append(reportTag);

			short key14 = (short) (RandomSource2.nextRandomInt() ^ 0x4cad);
			final String str6Enc = "";
			len = str6Enc.length();
			int[] decstr6 = new int[len];
			reader = new CharReader(str6Enc);
			counter = 0;

			// Cipher key minus (key14 + position).
			while (reader.hasNext()) {
				int currentChar = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(charKey - (key14 + counter));
				decstr6[counter] = decodedChar;
				counter++;
			}

			final String str6 = new String(decstr6, 0, counter);
			problemDescription.append(str6);
			problemDescription.append(Locale.getDefault().getDisplayCountry());
			problemDescription.append(reportTag);

			final String str7 = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x3f76));
			problemDescription.append(str7);
			// If versionName is null, StringBuilder appends the text "null".
			problemDescription.append(pInfo.versionName);

			final String str8 = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x654d),
					(short) (SeedGenerator2.nextInt() ^ 0x63bf));
			problemDescription.append(str8);

			short key18 = (short) (RandomSource2.nextRandomInt() ^ 0x7362);
			short key19 = (short) (RandomSource2.nextRandomInt() ^ 0x311c);
			final String str9Enc = "";
			len = str9Enc.length();
			int[] decstr9 = new int[len];
			reader = new CharReader(str9Enc);
			counter = 0;

			// Cipher key plus key18 plus key19 plus position.
			while (reader.hasNext()) {
				int currentChar = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(key18 + counter + charKey + key19);
				decstr9[counter] = decodedChar;
				counter++;
			}

			final String str9 = new String(decstr9, 0, counter);
			problemDescription.append(str9);

			final String str10 = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffd224),
					(short) (RandomSource.nextInt() ^ 0xffffcf26));
			problemDescription.append(str10);
		} catch (final PackageManager.NameNotFoundException e) {
			problemDescription.append("");
			LogUtil.reportException(e);
		}

		// The recipient is decoded as key4 + position + cipher key - key5 and then placed as the
		// single element of recipientList.
		short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffb198);
		short key5 = (short) (SeedGenerator.seedInt() ^ 0xffff9cec);
		final String recipientAddressEnc = "";
		len = recipientAddressEnc.length();
		int[] decrecipPart = new int[len];
		reader = new CharReader(recipientAddressEnc);
		counter = 0;

		while (reader.hasNext()) {
			int currentChar = reader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
			int charKey = type.cipherKey(currentChar);
			int decodedChar = type.decodeChar(key4 + counter + charKey - key5);
			decrecipPart[counter] = decodedChar;
			counter++;
		}

		final String recipientAddress = new String(decrecipPart, 0, counter);
		String[] recipientList = { recipientAddress };

		// The intent action, MIME type and all three extra keys come from StringDecryptor. The
		// recipient array, the ReportSubject resource and the body are stored under those keys in
		// that order.
		final String intent1Prefix = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffcef0));
		final Intent intent = new Intent(intent1Prefix);
		final String intent2Prefix = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x440a));
		intent.setType(intent2Prefix);

		final String intent1 = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x3898));
		intent.putExtra(intent1, recipientList);

		final String prompt1 = getResources().getString(R.string.ReportSubject);
		final String intent2 = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffaee5));
		intent.putExtra(intent2, prompt1);

		final String prompt2 =problemDescription.toString();
		final String intent3 = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffaa04));
		intent.putExtra(intent3, prompt2);

		// NEW_TASK starts the target in its own task, and NO_HISTORY keeps it out of the back
		// stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		short key6 = (short) (RandomSource.nextInt() ^ 0xffffb13b);
		final String chooserPromptEnc = "";
		len = chooserPromptEnc.length();
		int[] decprompt1 = new int[len];
		reader = new CharReader(chooserPromptEnc);
		counter = 0;

		while (reader.hasNext()) {
			int currentChar = reader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
			int charKey = type.cipherKey(currentChar);
			// Cipher key plus 2*key6 plus position.
			int decodedChar = type.decodeChar(key6 * 2 + counter + charKey);
			decprompt1[counter] = decodedChar;
			counter++;
		}

		final String chooserPrompt = new String(decprompt1, 0, counter);

		// Any launch failure is caught. The user sees a long toast, the exception is reported and
		// a warning is logged under the same prefix as above.
		try {
			this.startActivity(Intent.createChooser(intent, chooserPrompt));
		} catch (Exception e) {
			Toast.makeText(this, StringDecryptor.decryptSubtract("",
				(short) (RandomSource.nextInt() ^ 0xffff9ccb),
				(short) (RandomSource.nextInt() ^ 0xffff8512)
			), Toast.LENGTH_LONG).show();
			LogUtil.reportException(e);
			LogUtil.warning(logInfoPrefix, StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x65c9),
					(short) (RandomSource2.nextRandomInt() ^ 0x216f)));
		}
	}

	/**
	 * Opens VisitBranchActivity with one boolean extra, set to false, under a key from
	 * StringDecryptor.
	 */
	private void openUnfreezeAccount() {
		final Intent subIntent = new Intent(this, VisitBranchActivity.class);
		final String intentParamKey = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x3377),
				(short) (RandomSource2.nextRandomInt() ^ 0x4b10));
		subIntent.putExtra(intentParamKey, false);
		this.startActivity(subIntent);
	}

	/**
	 * A positive session timeout sends back navigation through goBack. Zero or a negative value
	 * falls back to the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		if (this.sessionManager.getTimeout() > 0) {
			goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Returning true makes the inflated menu_hub menu visible.
		getMenuInflater().inflate(R.menu.menu_hub, menu);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before bindViews so findViewById finds the buttons, and
		// bindViews must run before registerClickListeners or the listeners would be set on null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frozen_layout);
        this.bindViews();
        this.registerClickListeners();
	}

	@Override
	public void onClick(View v) {
		// Clicks from views with any other id are ignored, because there is no default branch.
		switch (v.getId()) {
			case R.id.btnUnfreezeAccount:
				this.openUnfreezeAccount();
				break;
			case R.id.btnReportAProblem:
				this.sendProblemReport();
				break;
		}
	}
}
