/*
 * Shows an account's sort code and name with a dated HTML notice, takes a typed amount and sends
 * it through an action dispatcher. onCreate reads a ProfileSettings3 from the shared params map,
 * binds the views and fills them. The static runCheck and handleAction let other classes reach
 * performAction, which sends the request. Replies come back through onMessage, which shows a
 * dialog, and onStatus, which writes flags into params and picks the next screen from a numeric
 * code in the reply. Result code 99 marks the flow as done: this screen sets it before finishing,
 * and finishes itself when a child screen returns it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

/**
 * Screen for the penny-payment step. Its state lives in the inherited params map, read in onCreate
 * and onStatus. Its views are bound in onCreate, so helpers that touch them must run after
 * bindViews.
 */
@Deprecated
public class PennyPaymentActivity extends BaseActivity {
	private TextView payButtonHolder;
	private TextView accountNumberText;
	/**
	 * Set in onCreate from params and never null afterwards, because onCreate dereferences it at
	 * once. applyHtmlDetails reads it for the date.
	 */
	private ProfileSettings3 paymentInfo;
	private TextView sortCodeText;
	private ScrollView scrollView;
	private TextView detailsText;
	private Button payButton;
	/**
	 * Copied from the reply's status validity in onStatus. On the "other" status code path it
	 * chooses between the restricted and normal reset of params. It keeps its previous value,
	 * false at first, when a reply has no ContactProfile payload.
	 */
	private boolean pendingFlag;
	private EditText pennyPaymentInput;
	/**
	 * Created with the activity instance at field initialisation, before any view exists. onCreate
	 * attaches it to the amount field after bindViews.
	 */
	private TextWatcher textWatcher = new PinEntryWatcher(this);
	/**
	 * Built the same way as the text watcher, and set on the pay button in onCreate.
	 */
	private View.OnClickListener clickListener = new PennyPaymentClickListener(this);
	// The login session the screen reads its settings from; dropped when the server asks to start over.
	private SessionConfig3 session = SessionConfig3.getInstance();
	// Sends the penny payment and keeps count of the ones still under way.
	private final ActionDispatcher2 requests = ActionDispatcher2.forActivity(this);

	/**
	 * Ends the flow for premium users. It opens GetShortCodeActivity, then sets result 99 so a
	 * caller waiting on this screen can finish too, then closes this screen.
	 */
	private void finishWithResult() {
		startActivity(new Intent(this, GetShortCodeActivity.class));
		setResult(99);
		finish();
	}

	/**
	 * Formats paymentInfo's label as a date and wraps it with a prefix and suffix built here. It
	 * then swaps that into a placeholder in the layout's current details text and re-parses the
	 * result as HTML. It reads both paymentInfo and detailsText, so it must run after bindViews
	 * and after paymentInfo is set, as onCreate does.
	 */
	private void applyHtmlDetails() {
		String paymentDate = AppUtils2.formatDate(this.paymentInfo.getLabel());
		StringBuilder sb15 = new StringBuilder()
				.append(StringDecoder.decodeMixed("",
				(short) (SeedGenerator.seedInt() ^ 0xffffcc0b), (short) (SeedGenerator.seedInt() ^ 0xffffbfc7))).append(paymentDate);
		short count14 = (short) (RandomSource2.nextRandomInt() ^ 0x56f0);
		short rolling14 = (short) (RandomSource2.nextRandomInt() ^ 0x319a);
		int[] buf14 = new int["".length()];
		CharReader characterIterator14 = new CharReader("");
		int i18 = 0;
		while (characterIterator14.hasNext()) {
			int int18 = characterIterator14.nextChar();
			CodeUnitType codeUnitType18 = CodeUnitType.of(int18);
			buf14[i18] = codeUnitType18.decodeChar(count14 + i18 + codeUnitType18.cipherKey(int18) - rolling14);
			i18++;
		}
		// The dated string becomes prefix, then the formatted date, then the suffix built by the
		// loop above.
		paymentDate = sb15.append(new String(buf14, 0, i18)).toString();
		String filledHtml = this.detailsText.getText().toString();
		String toReplace = "" + paymentDate;
		// The text comes from the view itself, so the placeholder must be in the layout's string.
		// If it is absent, replace leaves the text unchanged and only the HTML parse applies.
		Spanned spanned = Html.fromHtml(filledHtml.replace(StringDecoder.decodeShifted("", (short) (RandomSource.nextInt() ^ 0xffffd9eb)), toReplace));
		this.detailsText.setText(spanned);
	}

	private void clearState() {}

	// Back while the payment is under way drops its answer and stays on the screen.
	private void cancelOpenRequests() {
		this.requests.cancelOpenRequests();
		dismissDialog();
	}

	/**
	 * Static route into the private performAction. handleAction below does the same.
	 */
	public static void runCheck(PennyPaymentActivity activity, String action) {
		activity.performAction(action);
	}

	// Sends the entered penny amount when the action matches the expected one
	private void performAction(String action) {
		// The keyboard is hidden for every action, even one that does not match and sends nothing.
		hideKeyboard();
		if (action.equalsIgnoreCase(StringDecoder.decodeOffset("", (short) (RandomSource.nextInt() ^ 0xffffb3ca)))) {
			// The request carries two arguments: the amount with surrounding spaces trimmed, then
			// null. The activity is passed as the receiver of the reply.
			this.requests.dispatch(action, this, new String[]{this.pennyPaymentInput.getText().toString().trim(), null});
		}
	}

	/**
	 * Caches every view this screen uses. It must run after setContentView, because each lookup
	 * searches the layout set there.
	 */
	private void bindViews() {
		this.payButton = (Button) findViewById(R.id.pennyPayment);
		this.sortCodeText = (TextView) findViewById(R.id.sortCodeValue);
		this.accountNumberText = (TextView) findViewById(R.id.accNumValue);
		this.pennyPaymentInput = (EditText) findViewById(R.id.penny_payment);
		this.scrollView = (ScrollView) findViewById(R.id.ScrolledSection);
		this.detailsText = (TextView) findViewById(R.id.textView1);
		this.payButtonHolder = (TextView) findViewById(R.id.textView6);
	}

	/**
	 * Reads a Boolean from params, so that entry must be present; a missing entry fails on
	 * unboxing. When it is true, RestrictedUserActivity opens and this screen stays in the back
	 * stack. Otherwise the intent from AppUtils2.chooseIntent opens and this screen closes.
	 */
	private void navigateAfterLogin() {
		if ((Boolean) this.params.get(StringDecoder.decodeRotated("", (short) (KeyProvider3.nextInt() ^ 0x790b)))) {
			startActivity(new Intent(this.context, RestrictedUserActivity.class));
		} else {
			startActivity(AppUtils2.chooseIntent(this));
			finish();
		}
	}

	/**
	 * Picks an ending for a number. The teens 11 to 13 get the same ending as the default case;
	 * otherwise the last digit chooses it. For example, 12 returns the default ending, 22 gives 22
	 * % 10 = 2 and takes case 2, and 101 is outside 11 to 13 and gives 1, so it takes case 1.
	 */
	private String ordinalSuffix(int n) {
		short rolling = (short) (SeedGenerator.seedInt() ^ 0xffffcc45);
		int[] buf = new int["".length()];
		CharReader characterIterator = new CharReader("");
		int i2 = 0;
		while (characterIterator.hasNext()) {
			int int2 = characterIterator.nextChar();
			CodeUnitType codeUnitType2 = CodeUnitType.of(int2);
			buf[i2] = codeUnitType2.decodeChar(codeUnitType2.cipherKey(int2) - (rolling + i2));
			i2++;
		}
		String ending = new String(buf, 0, i2);
		if (n >= 11 && n <= 13) {
			return ending;
		} else {
			switch (n % 10) {
			case 1:
				return StringDecoder.decodeAlternating("\n\n", (short) (RandomSource2.nextRandomInt() ^ 0x4d2e), (short) (RandomSource2.nextRandomInt() ^ 0x75e3));
			case 2:
				short count2 = (short) (RandomSource2.nextRandomInt() ^ 0x7965);
				short rolling2 = (short) (RandomSource2.nextRandomInt() ^ 0x5326);
				int[] buf2 = new int["".length()];
				CharReader characterIterator2 = new CharReader("");
				int i4 = 0;
				while (characterIterator2.hasNext()) {
					int int4 = characterIterator2.nextChar();
					CodeUnitType codeUnitType4 = CodeUnitType.of(int4);
					buf2[i4] = codeUnitType4.decodeChar(codeUnitType4.cipherKey(int4) - (count2 + i4) - rolling2);
					i4++;
				}
				return new String(buf2, 0, i4);
			case 3:
				short count3 = (short) (KeyProvider3.nextInt() ^ 0x5d25);
				int[] buf3 = new int["".length()];
				CharReader characterIterator3 = new CharReader("");
				int i5 = 0;
				while (characterIterator3.hasNext()) {
					int int5 = characterIterator3.nextChar();
					CodeUnitType codeUnitType5 = CodeUnitType.of(int5);
					buf3[i5] = codeUnitType5.decodeChar(count3 + count3 + i5 + codeUnitType5.cipherKey(int5));
					i5++;
				}
				return new String(buf3, 0, i5);
			default:
				return ending;
			}
		}
	}

	/**
	 * Shows the account-verification help text in an OK dialog, with no click listener.
	 */
	public void onAccVerificationClick(View view) {
		showOkDialog(getString(R.string.acc_verification), getString(R.string.AVCHelpMsg), true, null);
	}

	/**
	 * Handles a message reply. It closes the progress dialog, then shows the reply text in an OK
	 * dialog whose listener keeps the result.
	 */
	@Override
	public void onMessage(String action, String id, ResultWrapper result) {
		dismissDialog();
		String resultMessage;
		if (result != null) {
			StringBuilder sb10 = new StringBuilder();
			// The text is footer-or-headline, a separator, then the secondary text. For example, a
			// null footer, headline "A" and secondary "B" give "A", the separator, then "B". A
			// null result instead gets a fixed message built in the else branch.
			sb10.append(result.getFooter() != null ? result.getFooter() : result.getHeadline());
			sb10.append(StringDecoder.decodeMixed("", (short) (KeyProvider3.nextInt() ^ 0x2cc6), (short) (KeyProvider3.nextInt() ^ 0x60f)));
			sb10.append(result.getSecondary());
			resultMessage = sb10.toString();
		} else {
			short count9 = (short) (SeedGenerator.seedInt() ^ 0xffff8011);
			short rolling9 = (short) (SeedGenerator.seedInt() ^ 0xfffff67e);
			int[] buf9 = new int["".length()];
			CharReader characterIterator9 = new CharReader("");
			int i11 = 0;
			while (characterIterator9.hasNext()) {
				int int11 = characterIterator9.nextChar();
				CodeUnitType codeUnitType11 = CodeUnitType.of(int11);
				buf9[i11] = codeUnitType11.decodeChar(count9 + i11 + codeUnitType11.cipherKey(int11) - rolling9);
				i11++;
			}
			resultMessage = new String(buf9, 0, i11);
		}
		try {
			showOkDialog("", resultMessage, false, new DialogClickListener11(this, result));
		} catch (Exception e) {
			StringBuilder sb11 = new StringBuilder();
			short count11 = (short) (RandomSource2.nextRandomInt() ^ 0x98d);
			int[] buf11 = new int["".length()];
			CharReader characterIterator11 = new CharReader("");
			int i13 = 0;
			while (characterIterator11.hasNext()) {
				int int13 = characterIterator11.nextChar();
				CodeUnitType codeUnitType13 = CodeUnitType.of(int13);
				buf11[i13] = codeUnitType13.decodeChar(codeUnitType13.cipherKey(int13) - (count11 + count11 + count11 + i13));
				i13++;
			}
			sb11.append(new String(buf11, 0, i13));
			sb11.append(e.getMessage());
			String exceptionMessage = sb11.toString();
			LogUtil.warning(StringDecoder.decodeRotated("", (short) (RandomSource.nextInt() ^ 0xffff8c93)), exceptionMessage);
		}
	}

	/**
	 * Routes a status reply. For the expected action it reads a numeric code from the reply and
	 * sets flags in params. It then opens a follow-up screen or sends a further request. Replies
	 * to any other action store session data in params and move on for premium or regular users.
	 */
	@Override
	public void onStatus(String action, ResultWrapper result) {
		short count13 = (short) (SeedGenerator.seedInt() ^ 0xfffff45e);
		int[] buf13 = new int["".length()];
		CharReader characterIterator13 = new CharReader("");
		int i15 = 0;
		while (characterIterator13.hasNext()) {
			int int15 = characterIterator13.nextChar();
			CodeUnitType codeUnitType15 = CodeUnitType.of(int15);
			buf13[i15] = codeUnitType15.decodeChar(codeUnitType15.cipherKey(int15) - (count13 + count13 + i15));
			i15++;
		}
		// The action must equal the expected name exactly, case included, unlike the
		// case-insensitive check in performAction.
		boolean isExpectedAction = new String(buf13, 0, i15).equals(action);
		String sessionStateKey = StringDecoder.decodeXored("", (short) (RandomSource.nextInt() ^ 0xffffe575));
		String completedKey = StringDecoder.decodeExtended("", (short) (KeyProvider3.nextInt() ^ 0x49e7));
		// The single Boolean true that is stored under several params keys below. Other keys get
		// the literal false.
		Boolean flag = true;
		if (isExpectedAction) {
			int statusCode;
			// Only a ContactProfile payload yields a code. Any other payload, or none, leaves
			// statusCode at 0 and falls to the last branch.
			if (result.getPayload() != null && result.getPayload() instanceof ContactProfile) {
				ContactProfile loginResult = (ContactProfile) result.getPayload();
				// The validity object comes from the reply's session table. It is logged and then
				// stored in pendingFlag.
				ApiResponseData status = (ApiResponseData) result.getSession().getTable().get(StringDecoder.decodeIndexed("", (short) (SeedGenerator.seedInt() ^ 0xffffb0f5)));
				StringBuilder sb12 = new StringBuilder();
				short count14 = (short) (RandomSource.nextInt() ^ 0xfffff9d8);
				short rolling14 = (short) (RandomSource.nextInt() ^ 0xffff9d22);
				int[] buf14 = new int["".length()];
				CharReader characterIterator14 = new CharReader("");
				int i16 = 0;
				while (characterIterator14.hasNext()) {
					int int16 = characterIterator14.nextChar();
					CodeUnitType codeUnitType16 = CodeUnitType.of(int16);
					buf14[i16] = codeUnitType16.decodeChar(codeUnitType16.cipherKey(int16) - (count14 + i16) - rolling14);
					i16++;
				}
				String statusMessage = sb12.append(new String(buf14, 0, i16)).append(status.isValid()).toString();
				short count15 = (short) (SeedGenerator.seedInt() ^ 0xffffe64d);
				short rolling15 = (short) (SeedGenerator.seedInt() ^ 0xffffcf19);
				int[] buf15 = new int["".length()];
				CharReader characterIterator15 = new CharReader("");
				int i17 = 0;
				while (characterIterator15.hasNext()) {
					int int17 = characterIterator15.nextChar();
					CodeUnitType codeUnitType17 = CodeUnitType.of(int17);
					buf15[i17] = codeUnitType17.decodeChar(count15 + i17 + codeUnitType17.cipherKey(int17) + rolling15);
					i17++;
				}
				LogUtil.warning(new String(buf15, 0, i17), statusMessage);
				this.pendingFlag = status.isValid();
				String optInText = String.valueOf(loginResult.isMarketingOptIn());
				short count16 = (short) (RandomSource2.nextRandomInt() ^ 0x341e);
				short rolling16 = (short) (RandomSource2.nextRandomInt() ^ 0x434a);
				int[] buf16 = new int["".length()];
				CharReader characterIterator16 = new CharReader("");
				int i18 = 0;
				while (characterIterator16.hasNext()) {
					int int18 = characterIterator16.nextChar();
					CodeUnitType codeUnitType18 = CodeUnitType.of(int18);
					buf16[i18] = codeUnitType18.decodeChar(codeUnitType18.cipherKey(int18) - (count16 + i18) + rolling16);
					i18++;
				}
				LogUtil.warning(new String(buf16, 0, i18), optInText);
				String pendingText = String.valueOf(this.pendingFlag);
				short count17 = (short) (KeyProvider3.nextInt() ^ 0xcf1);
				short rolling17 = (short) (KeyProvider3.nextInt() ^ 0x5773);
				int[] buf17 = new int["".length()];
				CharReader characterIterator17 = new CharReader("");
				int i19 = 0;
				while (characterIterator17.hasNext()) {
					int int19 = characterIterator17.nextChar();
					CodeUnitType codeUnitType19 = CodeUnitType.of(int19);
					buf17[i19] = codeUnitType19.decodeChar(count17 + i19 + codeUnitType19.cipherKey(int19) - rolling17);
					i19++;
				}
				LogUtil.warning(new String(buf17, 0, i19), pendingText);
				// Code source: the address line parsed as an int. For example, "95" gives 95,
				// while null or "0" gives 0. Text that is not a number makes parseInt throw, and
				// the exception is not caught here.
				if (loginResult.getAddressLine() != null && Integer.parseInt(loginResult.getAddressLine()) != 0) {
					statusCode = Integer.parseInt(loginResult.getAddressLine());
				} else {
					statusCode = 0;
				}
			} else {
				statusCode = 0;
			}

			// Result 99 is set before branching. The 95, 96 and 98 paths set it again before
			// finishing, while the other path returns without finishing.
			setResult(99, new Intent());
			short count18 = (short) (KeyProvider3.nextInt() ^ 0x523b);
			int[] buf18 = new int["".length()];
			CharReader characterIterator18 = new CharReader("");
			int i20 = 0;
			while (characterIterator18.hasNext()) {
				int int20 = characterIterator18.nextChar();
				CodeUnitType codeUnitType20 = CodeUnitType.of(int20);
				buf18[i20] = codeUnitType20.decodeChar(codeUnitType20.cipherKey(int20) - (count18 + count18 + count18 + i20));
				i20++;
			}
			String extraValue = new String(buf18, 0, i20);
			short count19 = (short) (KeyProvider3.nextInt() ^ 0x6223);
			int[] buf19 = new int["".length()];
			CharReader characterIterator19 = new CharReader("");
			int i21 = 0;
			while (characterIterator19.hasNext()) {
				int int21 = characterIterator19.nextChar();
				CodeUnitType codeUnitType21 = CodeUnitType.of(int21);
				buf19[i21] = codeUnitType21.decodeChar(count19 + count19 + count19 + i21 + codeUnitType21.cipherKey(int21));
				i21++;
			}
			String extraValueKey = new String(buf19, 0, i21);
			String flagExtraKey = StringDecoder.decodeOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x2e15));
			short count20 = (short) (SeedGenerator.seedInt() ^ 0xffff9906);
			int[] buf20 = new int["".length()];
			CharReader characterIterator20 = new CharReader("");
			int i22 = 0;
			while (characterIterator20.hasNext()) {
				int int22 = characterIterator20.nextChar();
				CodeUnitType codeUnitType22 = CodeUnitType.of(int22);
				buf20[i22] = codeUnitType22.decodeChar(count20 + i22 + codeUnitType22.cipherKey(int22));
				i22++;
			}
			String verifiedKey = new String(buf20, 0, i22);
			String frozenKey = StringDecoder.decodeExtended("", (short) (RandomSource2.nextRandomInt() ^ 0x432f));
			Intent intent;

			// Code 95: the session-state and frozen keys are cleared and the verified and
			// completed keys are set. RequestIdActivity then opens with the flag extra, the value
			// extra, and this class's name under another extra.
			if (statusCode == 95) {
				this.params.put(sessionStateKey, false);
				this.params.put(frozenKey, false);
				this.params.put(verifiedKey, flag);
				this.params.put(completedKey, flag);
				intent = new Intent(this.context, RequestIdActivity.class);
				intent.putExtra(flagExtraKey, true);
				intent.putExtra(extraValueKey, extraValue);
				String name = getClass().getName();
				short count21 = (short) (SeedGenerator.seedInt() ^ 0xffffdd75);
				int[] buf21 = new int["".length()];
				CharReader characterIterator21 = new CharReader("");
				int i23 = 0;
				while (characterIterator21.hasNext()) {
					int int23 = characterIterator21.nextChar();
					CodeUnitType codeUnitType23 = CodeUnitType.of(int23);
					buf21[i23] = codeUnitType23.decodeChar(count21 + count21 + i23 + codeUnitType23.cipherKey(int23));
					i23++;
				}
				intent.putExtra(new String(buf21, 0, i23), name);
			} else if (statusCode == 96) {
				short count22 = (short) (KeyProvider3.nextInt() ^ 0x3644);
				short rolling22 = (short) (KeyProvider3.nextInt() ^ 0x6cb1);
				int[] buf22 = new int["".length()];
				CharReader characterIterator22 = new CharReader("");
				int i24 = 0;
				while (characterIterator22.hasNext()) {
					int int24 = characterIterator22.nextChar();
					CodeUnitType codeUnitType24 = CodeUnitType.of(int24);
					buf22[i24] = codeUnitType24.decodeChar(codeUnitType24.cipherKey(int24) - (count22 + i24) - rolling22);
					i24++;
				}
				this.params.put(new String(buf22, 0, i24), flag);
				this.params.put(completedKey, flag);
				intent = new Intent(this.context, NonVerifyLvcActivity.class);
				short count23 = (short) (RandomSource.nextInt() ^ 0xffff9d17);
				short rolling23 = (short) (RandomSource.nextInt() ^ 0xffff9195);
				int[] buf23 = new int["".length()];
				CharReader characterIterator23 = new CharReader("");
				int i25 = 0;
				while (characterIterator23.hasNext()) {
					int int25 = characterIterator23.nextChar();
					CodeUnitType codeUnitType25 = CodeUnitType.of(int25);
					buf23[i25] = codeUnitType25.decodeChar(count23 + i25 + codeUnitType25.cipherKey(int25) + rolling23);
					i25++;
				}
				intent.putExtra(new String(buf23, 0, i25), false);
				intent.putExtra(flagExtraKey, true);
				intent.putExtra(extraValueKey, extraValue);
			} else {
				// Any code other than 95, 96 or 98, including 0, resets params and sends a further
				// status request with this activity as receiver. It returns early, so this screen
				// stays open and nothing after the branch runs.
				if (statusCode != 98) {
					// When pendingFlag is true, session state is set true and the handler's last
					// sync is cleared before the request. Otherwise the session-state, frozen and
					// verified keys are all false.
					boolean isRestricted = this.pendingFlag;
					String statusAction = StringDecoder.decodeMixed("", (short) (KeyProvider3.nextInt() ^ 0x639a), (short) (KeyProvider3.nextInt() ^ 0x5768));
					if (isRestricted) {
						new Intent(this.context, RestrictedUserActivity.class);
						this.params.put(sessionStateKey, flag);
						this.params.put(frozenKey, false);
						this.params.put(verifiedKey, false);
						SessionConfig3.getInstance().getHandler().setLastSync(null);
						ActionDispatcher2.forActivity(this).dispatch(statusAction, this, false);
						return;
					}
					this.params.put(sessionStateKey, false);
					this.params.put(frozenKey, false);
					this.params.put(verifiedKey, false);
					ActionDispatcher2.forActivity(this).dispatch(statusAction, this, false);
					return;
				}
				// Code 98: the frozen and completed keys are set and verified is cleared, then
				// FrozenAccountActivity opens.
				this.params.put(frozenKey, flag);
				this.params.put(verifiedKey, false);
				this.params.put(completedKey, flag);
				intent = new Intent(this.context, FrozenAccountActivity.class);
			}

			// Shared exit for codes 95, 96 and 98. The base handler runs first, then the chosen
			// screen opens and this one closes with result 99.
			super.onStatus(action, result);
			startActivity(intent);
			setResult(99);
			finish();
		} else {
			// Other actions run the base handler before reading the payload.
			super.onStatus(action, result);

			// A non-null payload must be a SettingsHolder3, since the cast below throws otherwise.
			// Its primary response is stored in params alongside the handler's login state.
			if (result.getPayload() != null) {
				AppSettings sessionAppSettings = SessionConfig3.getInstance().getHandler();
				this.params.put(sessionStateKey, sessionAppSettings.getLoginState());
				SettingsHolder3 statusResponse = (SettingsHolder3) result.getPayload();
				HashMap<Object, Object> map = this.params;
				ServerResponse primary = statusResponse.getPrimary();
				short count24 = (short) (KeyProvider3.nextInt() ^ 0x78c0);
				short rolling24 = (short) (KeyProvider3.nextInt() ^ 0x2c98);
				int[] buf24 = new int["".length()];
				CharReader characterIterator24 = new CharReader("");
				int i26 = 0;
				while (characterIterator24.hasNext()) {
					int int26 = characterIterator24.nextChar();
					CodeUnitType codeUnitType26 = CodeUnitType.of(int26);
					buf24[i26] = codeUnitType26.decodeChar(count24 + i26 + codeUnitType26.cipherKey(int26) - rolling24);
					i26++;
				}
				map.put(new String(buf24, 0, i26), primary);
			}

			// Completed and the handler's profile are stored in params whatever the payload was.
			this.params.put(completedKey, flag);
			HashMap<Object, Object> map = this.params;
			SettingsRecord profile = SessionConfig3.getInstance().getHandler().getProfile();
			map.put(StringDecoder.decodeShifted("", (short) (KeyProvider3.nextInt() ^ 0x5441)), profile);

			ProfileData profileData = new ProfileData();
			// Takes its handler from the session field, which setSession can replace. The profile
			// and premium checks in this method use SessionConfig3.getInstance() instead.
			profileData.setHandler(this.session.getHandler().getSession());
			HashMap<Object, Object> map1 = this.params;
			short count25 = (short) (KeyProvider3.nextInt() ^ 0x15f6);
			int[] buf25 = new int["".length()];
			CharReader characterIterator25 = new CharReader("");
			int i27 = 0;
			while (characterIterator25.hasNext()) {
				int int27 = characterIterator25.nextChar();
				CodeUnitType codeUnitType27 = CodeUnitType.of(int27);
				buf25[i27] = codeUnitType27.decodeChar(count25 + count25 + count25 + i27 + codeUnitType27.cipherKey(int27));
				i27++;
			}
			map1.put(new String(buf25, 0, i27), profileData);

			// Premium users leave through finishWithResult; others go through the restricted check
			// in navigateAfterLogin.
			if (SessionConfig3.getInstance().getHandler().isPremium()) {
				finishWithResult();
			} else {
				navigateAfterLogin();
			}
		}
	}

	/**
	 * Logs a verbose trace on every result. When a child screen returns 99, this screen passes 99
	 * on and finishes, so a finished flow unwinds through it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		short count26 = (short) (KeyProvider3.nextInt() ^ 0x14a);
		int[] buf26 = new int["".length()];
		CharReader characterIterator26 = new CharReader("");
		int i28 = 0;
		while (characterIterator26.hasNext()) {
			int int28 = characterIterator26.nextChar();
			CodeUnitType codeUnitType28 = CodeUnitType.of(int28);
			buf26[i28] = codeUnitType28.decodeChar(count26 + i28 + codeUnitType28.cipherKey(int28));
			i28++;
		}
		String tag = new String(buf26, 0, i28);
		short count27 = (short) (SeedGenerator.seedInt() ^ 0xffffddfd);
		int[] buf27 = new int["".length()];
		CharReader characterIterator27 = new CharReader("");
		int i29 = 0;
		while (characterIterator27.hasNext()) {
			int int29 = characterIterator27.nextChar();
			CodeUnitType codeUnitType29 = CodeUnitType.of(int29);
			buf27[i29] = codeUnitType29.decodeChar(codeUnitType29.cipherKey(int29) - (count27 + i29));
			i29++;
		}
		LogUtil.verbose(tag, new String(buf27, 0, i29));

		if (resultCode == 99) {
			setResult(99);
			finish();
		}
	}

	/**
	 * While the dispatcher counts any open request, back cancels the requests and closes the
	 * dialog instead of leaving. Once none are open, back behaves normally.
	 */
	@Override
	public void onBackPressed() {
		if (this.requests.getOpenRequestCount() > 0) {
			cancelOpenRequests();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Builds the screen in a fixed order: layout, progress prompt, view binding, payment info from
	 * params, filled texts, listeners, the HTML notice, then accessibility descriptions. Later
	 * steps read fields set by earlier ones.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_link_penny_payment);

		View rootView = findViewById(R.id.parent);

		// The step after the registration code (FlagValues.SUCCESS) in the same account mode's progress bar.
		showPrompt(TypeMapper.mapEvent(AppUtils2.loadAccountMode(this), FlagValues.COLUMN_TWO));
		bindViews();
		HashMap<Object, Object> map = this.params;
		short count = (short) (KeyProvider3.nextInt() ^ 0x5798);
		int[] buf = new int["".length()];
		CharReader characterIterator = new CharReader("");
		int i = 0;
		while (characterIterator.hasNext()) {
			int int0 = characterIterator.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.of(int0);
			buf[i] = codeUnitType.decodeChar(count + count + i + codeUnitType.cipherKey(int0));
			i++;
		}
		// The payment info must already be in params under this key as a ProfileSettings3. A
		// missing entry fails on the getCardNumber call, and an entry of another type fails the
		// cast.
		String cardNumber = (paymentInfo = (ProfileSettings3) map.get(new String(buf, 0, i))).getCardNumber();
		short count1 = (short) (RandomSource.nextInt() ^ 0xffff9a60);
		short rolling1 = (short) (RandomSource.nextInt() ^ 0xffffb3f4);
		int[] buf1 = new int["".length()];
		CharReader characterIterator1 = new CharReader("");
		int i1 = 0;
		while (characterIterator1.hasNext()) {
			int int1 = characterIterator1.nextChar();
			CodeUnitType codeUnitType1 = CodeUnitType.of(int1);
			buf1[i1] = codeUnitType1.decodeChar(codeUnitType1.cipherKey(int1) - (count1 + i1) - rolling1);
			i1++;
		}
		// Fallback text, shown as the sort code when getCardNumber is null and as the account text
		// when getAccountName is null.
		String accountText = new String(buf1, 0, i1);
		// The getCardNumber value is what the sort-code view shows. It needs at least four
		// characters, or substring throws.
		if (cardNumber != null) {
			String sortCode = this.paymentInfo.getCardNumber();
			short count2 = (short) (SeedGenerator.seedInt() ^ 0xffffa3dc);
			short rolling2 = (short) (SeedGenerator.seedInt() ^ 0xffffcd2a);
			int[] buf2 = new int["".length()];
			CharReader characterIterator2 = new CharReader("");
			int i2 = 0;
			while (characterIterator2.hasNext()) {
				int int2 = characterIterator2.nextChar();
				CodeUnitType codeUnitType2 = CodeUnitType.of(int2);
				buf2[i2] = codeUnitType2.decodeChar(count2 + i2 + codeUnitType2.cipherKey(int2) + rolling2);
				i2++;
			}
			String separator = new String(buf2, 0, i2);
			// Sort code shown as three two-digit groups
			StringBuilder sb3 = new StringBuilder();
			// For example, "123456" becomes "12", separator, "34", separator, "56"; the last group
			// takes whatever follows index 4.
			sb3.append(sortCode.substring(0, 2));
			sb3.append(separator);
			sb3.append(sortCode.substring(2, 4));
			sb3.append(separator);
			sb3.append(sortCode.substring(4));
			this.sortCodeText.setText(sb3.toString());
		} else {
			this.sortCodeText.setText(accountText);
		}
		// A non-null account name replaces the fallback text, even when the name is empty.
		if (this.paymentInfo.getAccountName() != null) {
			accountText = this.paymentInfo.getAccountName();
		}
		// An empty account name shows the NotApplicable string instead of a blank view.
		if (accountText != null && !"".equals(accountText)) {
			this.accountNumberText.setText(accountText);
		} else {
			this.accountNumberText.setText(R.string.NotApplicable);
		}
		// The pay button starts disabled. The watcher added next observes the amount field, and
		// the click listener is set on the button.
		this.payButton.setEnabled(false);
		this.pennyPaymentInput.addTextChangedListener(this.textWatcher);
		this.pennyPaymentInput.setOnLongClickListener(new ClearFieldOnLongClick(this));
		this.payButton.setOnClickListener(this.clickListener);

		// Runs after bindViews and after paymentInfo is set, both of which it needs.
		applyHtmlDetails();

		// Runs last, so it covers every view whose text has just been filled.
		AccessibilityHelper.setDescriptionsRecursively(rootView);
	}

	@Override
	protected void onDestroy() {
		clearState();
		super.onDestroy();
	}

    /**
     * Static accessors give helper classes built with this activity access to private views and
     * fields.
     */
    public static Button getPayButton(PennyPaymentActivity owner) {
        return owner.payButton;
    }

    public static EditText getPennyPaymentInput(PennyPaymentActivity owner) {
        return owner.pennyPaymentInput;
    }

    public static ScrollView getScrollView(PennyPaymentActivity owner) {
        return owner.scrollView;
    }

    /**
     * Returns the inherited viewState field. getSession below returns the same field, not the
     * session field.
     */
    public static MainApplication2 getSessionData(PennyPaymentActivity owner) {
        return owner.viewState;
    }

    public static void handleAction(PennyPaymentActivity owner, String action) {
        owner.performAction(action);
    }

    /**
     * Replaces the session that onStatus reads when building ProfileData. The singleton lookups
     * elsewhere are unaffected.
     */
    public static void setSession(PennyPaymentActivity owner, SessionConfig3 session) {
        owner.session = session;
    }

    public static MainApplication2 getSession(PennyPaymentActivity owner) {
        return owner.viewState;
    }
}
