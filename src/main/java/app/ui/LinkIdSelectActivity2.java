/*
 * Shows which IDs are linked to the account and lets the user add, confirm or resend them.
 * onCreate binds the views, reads a ServerResponse from the shared params map and runs
 * refreshStatus, which counts the stored policies to decide which rows are visible. onResume then
 * reads a pending state from params or the launching intent and uses it to choose how the bbm row
 * looks. Click and dialog listeners are separate classes that reach back into this activity
 * through the static accessors. onStatus and onActivityResult carry the link flow forward, and
 * onBackPressed clears stored state before leaving.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkIdSelectActivity2 extends BaseActivity {

	/**
	 * Filled by bindViews from params. refreshStatus calls getLabel on it without a null check, so
	 * bindViews must find it before refreshStatus runs.
	 */
	private ServerResponse linkInfo = null;
	private LinearLayout newMobileNumberLayout, twitterLayout, bbmIdLayout;
	private ImageView bbmPlusIcon, twitterPlusIcon;
	private TextView newMobileText, addNewMobileText, twitterIdText, bbmIdText,
			twitterBbmText, bbmConfirmText;
	/**
	 * Set on every onResume, from params first and then from an intent extra. A non-empty value
	 * makes the bbm row show as linked when there is no pending state.
	 */
	private String linkedValue = "";
	/**
	 * Request code for the WebViewActivity launch in onStatus, which passes the literal 1, so
	 * those results reach the first branch of onActivityResult.
	 */
	private final int requestBbmLink = 1;
	private RelativeLayout bbmLayout;
	private Button confirmButton;
	/**
	 * Only refreshStatus increments this, once per policy that matches the second end-date check.
	 * Listeners read it through getMatchCount.
	 */
	private int linkedNo = 0;
	/**
	 * Second request code that onActivityResult handles; it dispatches the same action as the
	 * first, but with a null second parameter.
	 */
	private final int requestSecondary = 2;
	/**
	 * Link state string that onResume and onBackPressed compare, ignoring case, against several
	 * fixed values to choose the bbm row layout or the back behaviour.
	 */
	private String pendingState = "";
	private final String emptyKeyPrefix = StringDecryptor.decryptOffset("",
			(short) (KeyProvider3.nextInt() ^ 19241),
			(short) (KeyProvider3.nextInt() ^ 1890));
	private final String decodedKey;

	/**
	 * Builds decodedKey by moving each code point of the source by minus (keyBase plus its index)
	 * plus keyOffset, through the CharCodec chosen for that code point. For example, at index 2
	 * with keyBase 10 and keyOffset 4, a code point moves by minus 8.
	 */
	public LinkIdSelectActivity2() {
		short keyBase = (short) (SeedGenerator.seedInt() ^ 50662);
		short keyOffset = (short) (SeedGenerator.seedInt() ^ 41016);
		// The array is sized to the source length, and the String is built from only the keyIndex
		// entries actually written.
		int[] keyChars = new int["".length()];
		CharIterator keyIterator = new CharIterator("");
		int keyIndex = 0;
		while (keyIterator.hasNext()) {
			int code = keyIterator.next();
			CharCodec codec = CharCodec.of(code);
			keyChars[keyIndex] = codec.fromCode(codec.toCode(code) - (keyBase + keyIndex) + keyOffset);
			keyIndex++;
		}
		decodedKey = new String(keyChars, 0, keyIndex);
	}

	// Listeners reach this screen's state and dialogs through these.

	public static String getLinkType(LinkIdSelectActivity2 activity) {
		return activity.pendingState;
	}

	/**
	 * This accessor and the five that follow all return the same params map, so a write through
	 * any of them is visible through all of them and to BaseActivity.
	 */
	public static HashMap<Object, Object> getParams(LinkIdSelectActivity2 activity) {
		return activity.params;
	}

	public static HashMap<Object, Object> getSelectedValues(LinkIdSelectActivity2 activity) {
		return activity.params;
	}

	public static HashMap<Object, Object> getUpdatedValues(LinkIdSelectActivity2 activity) {
		return activity.params;
	}

	public static HashMap<Object, Object> getSessionCache(LinkIdSelectActivity2 activity) {
		return activity.params;
	}

	public static HashMap<Object, Object> getSessionData(LinkIdSelectActivity2 activity) {
		return activity.params;
	}

	public static HashMap<Object, Object> getSessionMeta(LinkIdSelectActivity2 activity) {
		return activity.params;
	}

	/**
	 * Goes through BaseActivity.getActivityContext instead of returning the activity itself.
	 */
	public static Context getBaseContext(LinkIdSelectActivity2 activity) {
		return BaseActivity.getActivityContext(activity);
	}

	public static TextView getBbmIdText(LinkIdSelectActivity2 activity) {
		return activity.bbmIdText;
	}

	public static ImageView getTwitterPlusIcon(LinkIdSelectActivity2 activity) {
		return activity.twitterPlusIcon;
	}

	public static ServerResponse getLinkInfo(LinkIdSelectActivity2 activity) {
		return activity.linkInfo;
	}

	public static int getMatchCount(LinkIdSelectActivity2 activity) {
		return activity.linkedNo;
	}

	/**
	 * Lets the listener classes open the two-button dialog that getDialog builds.
	 */
	public static void showLeaveDialogFor(LinkIdSelectActivity2 activity, String retProvisionPrompt, String title, String message, String ok, String cancel) {
		activity.getDialog(retProvisionPrompt, title, message, ok, cancel);
	}

	public static void showAlertFor(LinkIdSelectActivity2 activity, String promptText, String yesLabel) {
		activity.showAlert(promptText, yesLabel);
	}

	/**
	 * promptText becomes the title and yesLabel the message. The only button is the platform OK
	 * string, handled by CancelDialogListener2.
	 */
	private void showAlert(String promptText, String yesLabel) {
		new android.app.AlertDialog.Builder(LinkIdSelectActivity2.this)
				.setTitle(promptText).setMessage(yesLabel).setCancelable(true)
				.setPositiveButton(android.R.string.ok,
						new CancelDialogListener2(this)).create().show();
	}
	
	/**
	 * Depends on the view fields that bindViews sets, so onCreate calls it after bindViews and
	 * refreshStatus.
	 */
	private void setListeners() {
		newMobileNumberLayout.setOnClickListener(new NavigateClickListener2(this));

		bbmIdLayout.setOnClickListener(new LeaveConfirmListener(this));

		twitterLayout.setOnClickListener(new ShareLimitClickListener(this));

		confirmButton.setOnClickListener(new LeavePingItClickListener(this));
	}

	/**
	 * Sets the visibility of the add-number, twitter and bbm rows from the policy list in params,
	 * the maximum in linkInfo, and config flags.
	 */
	private void refreshStatus() {

		// When params has no entry under this key, the list is null, the loop is skipped and
		// pingitPolicies stays at zero.
		@SuppressWarnings("unchecked")
		ArrayList<PolicyInfo> policiesList = (ArrayList<PolicyInfo>) params.get(StringDecryptor.decryptMix(
				"", (short) (SeedGenerator.seedInt() ^ 38961) ));

		// The same tag string is used for both debug lines in this method.
		final short attachedPolicyKey = (short) (RandomSource2.nextRandomInt() ^ 31886);
		int[] labelChars = new int["".length()];
		CharIterator labelIterator = new CharIterator("");
		int labelIndex = 0;
		while (labelIterator.hasNext()) {
			int code = labelIterator.next();
			CharCodec codec = CharCodec.of(code);
			labelChars[labelIndex] = codec.fromCode(attachedPolicyKey + attachedPolicyKey
					+ attachedPolicyKey + labelIndex + codec.toCode(code));
			labelIndex++;
		}
		final String largeLabel = new String(labelChars, 0, labelIndex);

		int pingitPolicies = 0;

		if (policiesList != null) {
			Logger2.logDebug(largeLabel, StringDecryptor
					.decryptShiftSub("", (short) (KeyProvider3.nextInt() ^ 6090)) + policiesList.size());

			// Each policy is checked against two end-date values. A non-renewable policy that
			// matches the first is counted in pingitPolicies, and continue skips the second check,
			// so no policy is counted twice.
			for (PolicyInfo entry : policiesList) {
				String endDate = entry.getEndDate();
				short pingitKey = (short) (SeedGenerator.seedInt() ^ 42851);
				int[] pingitChars = new int["".length()];
				CharIterator pingitIterator = new CharIterator("");
				int pingitIndex = 0;
				while (pingitIterator.hasNext()) {
					int code = pingitIterator.next();
					CharCodec codec = CharCodec.of(code);
					pingitChars[pingitIndex] = codec.fromCode(pingitKey + pingitIndex + codec.toCode(code));
					pingitIndex++;
				}
				// equalsIgnoreCase is called on the policy's end date, so a policy with a null end
				// date throws NullPointerException.
				if (endDate.equalsIgnoreCase(new String(pingitChars, 0, pingitIndex))
						&& !entry.isRenewable()) {
					pingitPolicies++;
					continue;
				}
				String twitterEndDate = entry.getEndDate();
				short twitterKey = (short) (SaltSource.nextSalt() ^ 54313);
				int[] twitterChars = new int["".length()];
				CharIterator twitterIterator = new CharIterator("");
				int twitterIndex = 0;
				while (twitterIterator.hasNext()) {
					int code = twitterIterator.next();
					CharCodec codec = CharCodec.of(code);
					twitterChars[twitterIndex] = codec.fromCode(codec.toCode(code) - (twitterKey + twitterIndex));
					twitterIndex++;
				}
				// Each non-renewable match writes its start date into twitterIdText and bumps
				// linkedNo. With several matches, the last one's start date is the one left on
				// screen.
				if (twitterEndDate.equalsIgnoreCase(new String(twitterChars, 0, twitterIndex))
						&& !entry.isRenewable()) {
					twitterIdText.setText("" + entry.getStartDate());
					twitterPlusIcon
							.setImageResource(R.drawable.mps_ic_success_small);
					linkedNo++;
				}
			}
		}

		Logger2.logDebug(largeLabel, StringDecryptor.decryptAndOr("",
				(short) (SaltSource.nextSalt() ^ 60908)) + pingitPolicies);

		// The label is parsed as the maximum number of counted policies. With label "3", a count
		// of 2 shows the add-number row and a count of 3 hides it. A null label also hides it, and
		// a non-numeric label throws NumberFormatException.
		String maxLinked = linkInfo.getLabel();
		if (maxLinked != null) {
			if (pingitPolicies < Integer.parseInt(maxLinked)) {
				newMobileText.setVisibility(View.VISIBLE);
				newMobileNumberLayout.setVisibility(View.VISIBLE);
			} else {
				newMobileText.setVisibility(View.GONE);
				newMobileNumberLayout.setVisibility(View.GONE);
			}
		} else {
			newMobileText.setVisibility(View.GONE);
			newMobileNumberLayout.setVisibility(View.GONE);
		}
		// The twitter and bbm rows are each hidden when their config flag does not match.
		String largePayKey = StringDecryptor.decryptSubtract(
				"", (short) (RandomSource2
						.nextRandomInt() ^ 2460), (short) (RandomSource2
								.nextRandomInt() ^ 27317));
		if (!ConfigLookup.matchesConfigFlag(largePayKey)) {
				twitterLayout.setVisibility(View.GONE);
		}

		final short largeRuKeyPrefixB = (short) (KeyProvider3.nextInt() ^ 16551);
		String largeBu = StringDecryptor.decryptOffset("",
				largeRuKeyPrefixB, (short) (KeyProvider3.nextInt() ^ 4595));
		if (!ConfigLookup.matchesConfigFlag(largeBu)) {
			bbmIdLayout.setVisibility(View.GONE);
		}

		// twitterBbmText heads both rows, so it is hidden only when both flags are off.
		if (!(ConfigLookup.matchesConfigFlag(largePayKey)) && !(ConfigLookup.matchesConfigFlag(largeBu))) {
			twitterBbmText.setVisibility(View.GONE);
		}

	}

	/**
	 * Both buttons carry listeners: cancel goes to ConfirmClickListener13 and ok to
	 * OpenAppListener with retProvisionPrompt. Every caller in this file passes null for
	 * retProvisionPrompt.
	 */
	private void getDialog(final String retProvisionPrompt,
			String leavePingitTitle, String leavePingitMessage, String ok,
			String cancel) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				LinkIdSelectActivity2.this);

		builder.setTitle(leavePingitTitle).setMessage(leavePingitMessage)
				.setNegativeButton(cancel, new ConfirmClickListener13(this))
				.setPositiveButton(ok, new OpenAppListener(this, retProvisionPrompt))
				.create().show();
	}

	/**
	 * Binds views and loads linkInfo. The params key for linkInfo is built by moving each code
	 * point by linkKey plus its index minus linkOffset.
	 */
	private void bindViews() {
		newMobileText = (TextView) findViewById(R.id.tvNewMobileText);

		newMobileNumberLayout = (LinearLayout) findViewById(R.id.llNewMobileNumber);

		addNewMobileText = (TextView) findViewById(R.id.addNewMobileNumber);

		bbmLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutBBM);

		bbmIdText = (TextView) findViewById(R.id.addBBMID);
		twitterPlusIcon = (ImageView) findViewById(R.id.ivLinkedIdPlusTwitter);
		twitterLayout = (LinearLayout) findViewById(R.id.lTwitter);
		bbmIdLayout = (LinearLayout) findViewById(R.id.llBBM);

		short linkKey = (short) (SeedGenerator.seedInt() ^ 57728);
		short linkOffset = (short) (SeedGenerator.seedInt() ^ 53955);
		int[] linkChars = new int["".length()];
		CharIterator linkIterator = new CharIterator("");
		int linkIndex = 0;
		while (linkIterator.hasNext()) {
			int code = linkIterator.next();
			CharCodec codec = CharCodec.of(code);
			linkChars[linkIndex] = codec.fromCode(linkKey + linkIndex + codec.toCode(code) - linkOffset);
			linkIndex++;
		}
		// The cast throws ClassCastException if params holds another type under this key.
		linkInfo = (ServerResponse) params
				.get(new String(linkChars, 0, linkIndex));

		twitterBbmText = (TextView) findViewById(R.id.tvTwitterBBM);
		bbmConfirmText = (TextView) findViewById(R.id.confirmBBMText);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		bbmPlusIcon = (ImageView) findViewById(R.id.ivLinkedIdPlusBBM);

		twitterIdText = (TextView) findViewById(R.id.addTwitterID);
	}

	/**
	 * Handles action results by comparing actionId, ignoring case, against three computed ids; any
	 * other id is ignored.
	 */
	@Override
	public void onStatus(String actionId, ResultWrapper responseRef) {

		super.onStatus(actionId, responseRef);
		final short GAcTIONrKEY = (short) (SeedGenerator.seedInt() ^ 45234);
		int[] actionChars = new int["".length()];
		CharIterator actionIterator = new CharIterator("");
		int actionIndex = 0;
		while (actionIterator.hasNext()) {
			int code = actionIterator.next();
			CharCodec codec = CharCodec.of(code);
			actionChars[actionIndex] = codec.fromCode(GAcTIONrKEY + GAcTIONrKEY + actionIndex + codec.toCode(code));
			actionIndex++;
		}
		String GAcTIONk = new String(actionChars, 0, actionIndex);

		// First id: the payload is cast to AppCredentials. A null or empty token opens the leave
		// dialog; otherwise the token is logged and passed as the URL extra to WebViewActivity.
		if (GAcTIONk.equalsIgnoreCase(actionId)) {

			AppCredentials SP = (AppCredentials) responseRef.getPayload();
			if (SP.getToken() == null || SP.getToken().length() <= 0) {
				getDialog(
						null,
						getString(R.string.leave_pingit_title),
						getString(R.string.leave_pingit_msg2),
						getString(R.string.ok),
						getString(R.string.btn_bbm_no));

			} else {
				final short gAcTIONrKeyZ = (short) (SaltSource.nextSalt() ^ 60017);
				String GAcTIONkz = StringDecryptor.decryptSubtract(
						"", gAcTIONrKeyZ, (short) (SaltSource.nextSalt() ^ 62810)) + SP.getToken();

				final short summer = (short) (KeyProvider3.nextInt() ^ 24618);
				final short summerb = (short) (KeyProvider3.nextInt() ^ 9397);
				int[] titleChars = new int["".length()];
				CharIterator titleIterator = new CharIterator("");
				int titleIndex = 0;
				while (titleIterator.hasNext()) {
					int code = titleIterator.next();
					CharCodec codec = CharCodec.of(code);
					titleChars[titleIndex] = codec.fromCode(summer + titleIndex + codec.toCode(code) + summerb);
					titleIndex++;
				}
				final String largeTitle = new String(titleChars, 0, titleIndex);
				// The warning logs a computed prefix followed by the raw token.
				LogUtil.warning(largeTitle, GAcTIONkz);

				Intent intentReg = new Intent(context,
						WebViewActivity.class);
				String regUrl = "" + SP.getToken();
				intentReg
						.putExtra(
								StringDecryptor.decryptMask("",
										(short) (SeedGenerator.seedInt() ^ 57510),
										(short) (SeedGenerator.seedInt() ^ 33706)),
								regUrl);
				// Request code 1 equals requestBbmLink, so the WebView result is handled by the
				// first branch of onActivityResult, which then dispatches again and returns here
				// through onStatus.
				startActivityForResult(intentReg, 1);

			}

		} else if (StringDecryptor.decryptOrAnd("",
				(short) (KeyProvider3.nextInt() ^ 27872),
				(short) (KeyProvider3.nextInt() ^ 13699))
				.equalsIgnoreCase(actionId)) {

			// Second id: shows the same leave dialog without looking at the payload.
			getDialog(null, getString(R.string.leave_pingit_title),
					getString(R.string.leave_pingit_msg2),
					getString(R.string.ok), getString(R.string.btn_bbm_no));
		} else {
			final short closeKey = (short) (RandomSource2.nextRandomInt() ^ 16675);
			int[] closeChars = new int["".length()];
			CharIterator closeIterator = new CharIterator("");
			int closeIndex = 0;
			while (closeIterator.hasNext()) {
				int code = closeIterator.next();
				CharCodec codec = CharCodec.of(code);
				closeChars[closeIndex] = codec.fromCode(codec.toCode(code) - (closeKey + closeKey + closeKey + closeIndex));
				closeIndex++;
			}
			// Third id: clears one params entry to "" and then finishes the activity.
			if (new String(closeChars, 0, closeIndex).equalsIgnoreCase(actionId)) {
				final short resetKey = (short) (RandomSource2.nextRandomInt() ^ 28720);
				int[] resetChars = new int["".length()];
				CharIterator resetIterator = new CharIterator("");
				int resetIndex = 0;
				while (resetIterator.hasNext()) {
					int code = resetIterator.next();
					CharCodec codec = CharCodec.of(code);
					resetChars[resetIndex] = codec.fromCode(resetKey + resetKey + resetKey + resetIndex + codec.toCode(code));
					resetIndex++;
				}
				params.put(new String(resetChars, 0, resetIndex), "");
				finish();
			}
		}

	}

	/**
	 * Only RESULT_OK results trigger work. Both request codes show progress and dispatch the same
	 * action with a two-element parameter array; any other result is dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String actionRegRes = StringDecryptor.decryptMask("",
				(short) (SeedGenerator.seedInt() ^ 45148),
				(short) (SeedGenerator.seedInt() ^ 50637));
		if (requestCode == this.requestBbmLink) {

			if (resultCode == RESULT_OK) {
				// The second element is read from data, so a RESULT_OK result with null data
				// throws NullPointerException here.
				String parameters[] = new String[] {
						StringDecryptor.decryptOrAnd("",
								(short) (SaltSource.nextSalt() ^ 59886),
								(short) (SaltSource.nextSalt() ^ 57575)),
						data.getStringExtra(StringDecryptor.decryptMix(
								"",
								(short) (SeedGenerator.seedInt() ^ 44717)))

				};

				// The progress dialog is shown before dispatching, so it is up while the action
				// runs.
				showProgressDialog("", getResources().getString(R.string.MessageGetting), false);
				ActionDispatcher2.forActivity(this)
						.dispatch(actionRegRes, this, parameters);
			}

		} else if (requestCode == this.requestSecondary) {

			if (resultCode == RESULT_OK) {

				String parameters[] = new String[] {
						StringDecryptor.decryptXorMix("",
								(short) (SeedGenerator.seedInt() ^ 60823)),
						null };

				showProgressDialog("", getResources().getString(R.string.MessageGetting), false);
				ActionDispatcher2.forActivity(this)
						.dispatch(actionRegRes, this, parameters);
			}

		}

	}

	/**
	 * The params flag is cast to Boolean and unboxed, so a missing entry throws
	 * NullPointerException. Because of the short-circuit, the pendingState comparison runs only
	 * when the flag is false.
	 */
	@Override
	public void onBackPressed() {

		String backStateKey = StringDecryptor.decryptShiftSub("",
				(short) (SaltSource.nextSalt() ^ 33097));
		if (((Boolean) params
				.get(backStateKey)) || StringDecryptor.decryptXor("",
						(short) (SeedGenerator.seedInt() ^ 58104))
				.equalsIgnoreCase(pendingState)) {

			// Clearing the flag and the state entry keeps the next visit from repeating this path.
			this.params.put(backStateKey, false);
			final short stateKey = (short) (RandomSource2.nextRandomInt() ^ 6877);
			int[] stateChars = new int["".length()];
			CharIterator stateIterator = new CharIterator("");
			int stateIndex = 0;
			while (stateIterator.hasNext()) {
				int code = stateIterator.next();
				CharCodec codec = CharCodec.of(code);
				stateChars[stateIndex] = codec.fromCode(codec.toCode(code) - (stateKey + stateIndex));
				stateIndex++;
			}
			this.params.put(new String(stateChars, 0, stateIndex), "");
			// setResult must come before super.onBackPressed, because finishing delivers whatever
			// result is set at that moment; the caller receives 200.
			setResult(200);
			super.onBackPressed();
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * The order matters: refreshStatus needs the views and linkInfo from bindViews, and
	 * setListeners needs the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.link_id_select_new);

		bindViews();

		refreshStatus();
		setListeners();

	}

	/**
	 * Rebuilds the bbm row on every resume, including the return from WebViewActivity, since the
	 * state in params may have changed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		final short resCollectHint = (short) (RandomSource2.nextRandomInt() ^ 32181);
		int[] hintChars = new int["".length()];
		CharIterator hintIterator = new CharIterator("");
		int hintIndex = 0;
		while (hintIterator.hasNext()) {
			int code = hintIterator.next();
			CharCodec codec = CharCodec.of(code);
			hintChars[hintIndex] = codec.fromCode(codec.toCode(code) - (resCollectHint + resCollectHint + hintIndex));
			hintIndex++;
		}
		String largeHintRterm = new String(hintChars, 0, hintIndex);

		// An entry in params wins. If it is null or empty, the intent extra under the same key is
		// used, else "", so pendingState is never null after this.
		pendingState = (String) this.params.get(largeHintRterm);
		pendingState = (pendingState == null || pendingState.length() <= 0) ? (getIntent()
				.getStringExtra(largeHintRterm) != null ? getIntent()
				.getStringExtra(largeHintRterm) : "") : pendingState;

		final short bbmIdKey = (short) (SeedGenerator.seedInt() ^ 50475);
		int[] bbmIdChars = new int["".length()];
		CharIterator bbmIdIterator = new CharIterator("");
		int bbmIdIndex = 0;
		while (bbmIdIterator.hasNext()) {
			int code = bbmIdIterator.next();
			CharCodec codec = CharCodec.of(code);
			bbmIdChars[bbmIdIndex] = codec.fromCode(bbmIdKey + bbmIdIndex + codec.toCode(code));
			bbmIdIndex++;
		}
		String bbmIdName = new String(bbmIdChars, 0, bbmIdIndex);
		// May be null; it is replaced by "" or by linkedValue below.
		String savedBbmId = (String) params.get(bbmIdName);

		final short linkedKey = (short) (KeyProvider3.nextInt() ^ 15038);
		int[] linkedChars = new int["".length()];
		CharIterator linkedIterator = new CharIterator("");
		int linkedIndex = 0;
		while (linkedIterator.hasNext()) {
			int code = linkedIterator.next();
			CharCodec codec = CharCodec.of(code);
			linkedChars[linkedIndex] = codec.fromCode(codec.toCode(code) - (linkedKey + linkedIndex));
			linkedIndex++;
		}
		String linkedName = new String(linkedChars, 0, linkedIndex);
		linkedValue = (String) params.get(linkedName);

		// If params has no linked value, the intent extra named by bbmIdName is used instead,
		// which is the same key used to look up savedBbmId in params. linkedValue can still be
		// null.
		linkedValue = (linkedValue != null ? linkedValue : getIntent()
				.getStringExtra(bbmIdName));

		// Result: linkedValue if it is non-null, else the params value, else "". For example,
		// params "x" with linkedValue null gives "x".
		savedBbmId = (savedBbmId == null ? "" : savedBbmId);
		savedBbmId = (linkedValue == null ? savedBbmId : linkedValue);

		// A non-empty state picks one of four states. An empty one shows either the linked ID or
		// the add prompt.
		if (pendingState != null && pendingState.length() > 0) {
			final short pendingKey = (short) (SaltSource.nextSalt() ^ 62746);
			int[] pendingChars = new int["".length()];
			CharIterator pendingIterator = new CharIterator("");
			int pendingIndex = 0;
			while (pendingIterator.hasNext()) {
				int code = pendingIterator.next();
				CharCodec codec = CharCodec.of(code);
				pendingChars[pendingIndex] = codec.fromCode(pendingKey + pendingKey + pendingIndex + codec.toCode(code));
				pendingIndex++;
			}
			// Pending-registration state: a prefix plus the ID, the pending message, and the
			// confirm button relabelled to link the ID.
			if (new String(pendingChars, 0, pendingIndex)
					.equalsIgnoreCase(pendingState)) {

				final short pendingPrefixKey = (short) (RandomSource2.nextRandomInt() ^ 683);
				final short pendingPrefixOffset = (short) (RandomSource2.nextRandomInt() ^ 18859);
				int[] prefixChars = new int["".length()];
				CharIterator prefixIterator = new CharIterator("");
				int prefixIndex = 0;
				while (prefixIterator.hasNext()) {
					int code = prefixIterator.next();
					CharCodec codec = CharCodec.of(code);
					prefixChars[prefixIndex] = codec.fromCode(codec.toCode(code) - (pendingPrefixKey + prefixIndex) - pendingPrefixOffset);
					prefixIndex++;
				}
				bbmIdText.setText(new String(prefixChars, 0, prefixIndex)
						+ savedBbmId);
				confirmButton.setVisibility(View.VISIBLE);
				bbmConfirmText.setVisibility(View.VISIBLE);
				bbmConfirmText.setText(getString(R.string.bbm_msg_pending_reg));
				bbmPlusIcon.setVisibility(View.GONE);
				confirmButton.setText(getString(R.string.bbm_msg_link_id));
			} else {
				final short resendKey = (short) (SeedGenerator.seedInt() ^ 60273);
				final short resendOffset = (short) (SeedGenerator.seedInt() ^ 61829);
				int[] resendChars = new int["".length()];
				CharIterator resendIterator = new CharIterator("");
				int resendIndex = 0;
				while (resendIterator.hasNext()) {
					int code = resendIterator.next();
					CharCodec codec = CharCodec.of(code);
					resendChars[resendIndex] = codec.fromCode(resendKey + resendIndex + codec.toCode(code) + resendOffset);
					resendIndex++;
				}
				// Computed before the prefix so the resend, linked and confirm branches below can
				// share bbmIdPrefix.
				boolean resendState = new String(resendChars, 0, resendIndex).equalsIgnoreCase(pendingState);

				final short idPrefixKey = (short) (RandomSource2.nextRandomInt() ^ 10168);
				final short idPrefixOffset = (short) (RandomSource2.nextRandomInt() ^ 23922);
				int[] idPrefixChars = new int["".length()];
				CharIterator idPrefixIterator = new CharIterator("");
				int idPrefixIndex = 0;
				while (idPrefixIterator.hasNext()) {
					int code = idPrefixIterator.next();
					CharCodec codec = CharCodec.of(code);
					idPrefixChars[idPrefixIndex] = codec.fromCode(codec.toCode(code) - (idPrefixKey + idPrefixIndex) + idPrefixOffset);
					idPrefixIndex++;
				}
				String bbmIdPrefix = new String(idPrefixChars, 0, idPrefixIndex);

				if (resendState) {

					// Resend state: the same prefix, with red confirmation text and a resend
					// button.
					bbmIdText.setText(bbmIdPrefix + savedBbmId);
					confirmButton.setVisibility(View.VISIBLE);
					bbmConfirmText.setVisibility(View.VISIBLE);
					bbmPlusIcon.setVisibility(View.GONE);
					bbmConfirmText.setTextColor(Color.RED);
					bbmConfirmText.setText(R.string.resend_bbm_confirmation_txt);
					confirmButton.setText(getString(R.string.bbm_msg_resend_confirmation));
				} else if (StringDecryptor.decryptOrAnd("",
						(short) (SeedGenerator.seedInt() ^ 43376),
						(short) (SeedGenerator.seedInt() ^ 32996))
						.equalsIgnoreCase(pendingState)) {
					// Linked state: the Boolean is unboxed, so a missing flag throws. When the
					// flag is set, both it and the stored state are cleared, so a later onResume
					// no longer finds this state in params.
					String linkedFlagKey = StringDecryptor.decryptMix("",
							(short) (RandomSource2.nextRandomInt() ^ 21188));
					if (((Boolean) params.get(linkedFlagKey))) {
						this.params.put(linkedFlagKey, false);
						this.params.put(largeHintRterm, "");// reset state
					}
					bbmIdText.setText(savedBbmId);
					confirmButton.setVisibility(View.GONE);
					bbmConfirmText.setVisibility(View.VISIBLE);
					bbmConfirmText.setText(R.string.bbm_linked_msg);
					bbmPlusIcon.setImageResource(R.drawable.mps_ic_success_small);

				} else if (StringDecryptor.decryptXorMix("",
						(short) (SaltSource.nextSalt() ^ 59293)).equalsIgnoreCase(pendingState)) {
					// Confirm state. A pendingState that matches none of the four values leaves
					// the bbm row as the layout defines it.
					bbmIdText.setText(bbmIdPrefix + savedBbmId);
					confirmButton.setVisibility(View.VISIBLE);
					bbmConfirmText.setVisibility(View.VISIBLE);
					confirmButton.setText(getString(R.string.bbm_msg_confirm));
					bbmPlusIcon.setVisibility(View.GONE);
				}
			}
		} else {
			// No state but a non-empty linked value: the ID is shown as linked with the success
			// icon and no confirm controls.
			if (linkedValue != null && linkedValue.length() > 0) {
				bbmIdText.setText(savedBbmId);
				confirmButton.setVisibility(View.GONE);
				bbmConfirmText.setVisibility(View.GONE);
				bbmPlusIcon.setImageResource(R.drawable.mps_ic_success_small);
			} else {
				final short giLm = (short) (KeyProvider3.nextInt() ^ 16867);
				int[] addChars = new int["".length()];
				CharIterator addIterator = new CharIterator("");
				int addIndex = 0;
				while (addIterator.hasNext()) {
					int code = addIterator.next();
					CharCodec codec = CharCodec.of(code);
					addChars[addIndex] = codec.fromCode(codec.toCode(code) - (giLm + giLm + addIndex));
					addIndex++;
				}
				String giLms = new String(addChars, 0, addIndex);
				// With neither state nor linked value, the config flag decides whether the add
				// prompt is shown or the whole bbm layout is hidden.
				if (ConfigLookup.matchesConfigFlag(giLms)) {
					bbmIdText.setText(getString(R.string.bbm_msg_add));
					confirmButton.setVisibility(View.GONE);
					bbmConfirmText.setVisibility(View.GONE);
					bbmPlusIcon.setImageResource(R.drawable.icn_buyit_plus);

				} else {
					bbmLayout.setVisibility(View.GONE);
				}
			}
		}
	}

}
