/*
 * Shows the review screen for an app-to-app payment and routes the user on from it. onCreate binds
 * the views and dispatches a first request through ActionDispatcher2, passing itself as receiver.
 * Replies arrive in onStatus: a session-config reply triggers a second, account-info request. The
 * account-info reply fills the reference, recipient and total views, starts ResendCountdownTimer
 * and stores the transaction id, linked account, verified flag and balance. onClick,
 * openNextScreen and onMessage later read those fields. The OK and Cancel buttons, dialog
 * confirmations and onMessage replies lead to AppToAppFinishActivity or ReviewDetailsActivity,
 * with extras keyed by strings built at run time.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Acts as the click listener for both buttons and as the dispatcher's reply target, because it
 * passes itself to each dispatch call; replies land in the overridden onStatus and onMessage.
 */
public class AppToAppReviewActivity extends BaseActivity implements View.OnClickListener {
	// Set by the top-up screens when the balance was too low for the payment.
	public static boolean balanceLow;

	/**
	 * Set when the countdown is started in onStatus and cleared when it is cancelled there.
	 */
	private boolean timerRunning = false;
	/**
	 * Tick period in milliseconds handed to ResendCountdownTimer together with expiryTimeMs.
	 */
	private final long tickIntervalMs = 1000;
	/**
	 * Countdown length in milliseconds, taken from the account-info region value multiplied by
	 * 1000; for example a region of "90" gives 90000.
	 */
	private long expiryTimeMs = 0;
	/**
	 * Replaced by a new timer on each account-info reply; onDestroy cancels whichever one is held
	 * then.
	 */
	private ResendCountdownTimer countDownTimer;
	/**
	 * Trimmed phone value from the account-info reply. It is shown in the balance dialogs and
	 * parsed as a double in onStatus, so it must hold a number whenever a verified, non-bank
	 * account arrives.
	 */
	private String balanceText = "";
	/**
	 * Copied from the account-info address and sent to ReviewDetailsActivity as an extra.
	 */
	private String transactionId = "";
	/**
	 * Taken from the account-info avatar URL. Wherever it is tested, a null or empty value counts
	 * as no linked account. Any other value makes the finish screen receive the linked flag as
	 * true plus this value.
	 */
	private String linkedAccount = "";
	/**
	 * Total minus balance, computed in onStatus only for verified non-bank customers; onClick
	 * reuses it without recomputing, so it stays 0.0 until that reply arrives.
	 */
	private double balanceDifference;

	/**
	 * Static, so every instance shares it and it survives this activity. Each account-info reply
	 * overwrites it. onClick reads it to choose between showing a balance dialog and sending a
	 * request.
	 */
	public static boolean isVerifiedAccount;
	
	/**
	 * View references filled by bindViews; they are null until onCreate has called it.
	 */
	private TextView timeElapsedText = null;
	private RelativeLayout expiredLayout = null;
	private TextView recipientNameText = null;
	private TextView totalReviewText = null;
	private TextView refNoText = null;
	private Button okButton = null, cancelButton=null;

	/**
	 * Read and written from outside through the static isFlagged and setFlagged pair.
	 */
	private boolean flagged = false;

	/**
	 * Must run after setContentView, because findViewById searches the layout set there. It also
	 * hides the home and up controls of the inherited actionBar, so the screen offers no up
	 * navigation either.
	 */
	private void bindViews(){
		timeElapsedText = (TextView) findViewById(R.id.tvTimeElapsed);
		expiredLayout = (RelativeLayout) findViewById(R.id.rlExpired);
		recipientNameText = (TextView) findViewById(R.id.tvRecipientName);
		totalReviewText = (TextView) findViewById(R.id.tvTotalReview);
		refNoText = (TextView) findViewById(R.id.tvRefNo);
		okButton = (Button) findViewById(R.id.btOkApp2App);
		cancelButton = (Button) findViewById(R.id.btCancelApp2App);

		super.actionBar.setDisplayShowHomeEnabled(false);
		super.actionBar.setDisplayHomeAsUpEnabled(false);
	}

	/**
	 * Depends on bindViews having run first; with null button fields setOnClickListener would
	 * throw NullPointerException.
	 */
	private void bindListeners(){
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * These static accessors take the instance explicitly. They let code outside this class read
	 * and change private fields and trigger openNextScreen, with no checks of their own, so a null
	 * activity throws NullPointerException.
	 */
	public static boolean isFlagged(AppToAppReviewActivity activity) {
		return activity.flagged;
	}

	/**
	 * Returns the value it was given, so a caller can set the flag and test it in one expression.
	 */
	public static boolean setFlagged(AppToAppReviewActivity activity, boolean flagged) {
		activity.flagged = flagged;
		return flagged;
	}

	public static Button getOkButton(AppToAppReviewActivity activity) {
		return activity.okButton;
	}

	public static RelativeLayout getExpiredLayout(AppToAppReviewActivity activity) {
		return activity.expiredLayout;
	}

	public static TextView getTimeElapsedText(AppToAppReviewActivity activity) {
		return activity.timeElapsedText;
	}

	/**
	 * Gives outside code the same routing to AppToAppFinishActivity that the proceed reply in
	 * onStatus uses.
	 */
	public static void launchNextScreen(AppToAppReviewActivity activity) {
		activity.openNextScreen();
	}

	public static String getBalanceText(AppToAppReviewActivity activity) {
		return activity.balanceText;
	}

	/**
	 * Omitting the super call is what stops the default finish, so the buttons and replies below
	 * are the routes off this screen.
	 */
	@Override
	public void onBackPressed() {
		// back button is disabled
	}

	/**
	 * Dispatches on the view id; an id other than the two buttons matches no case, so apart from
	 * building the log tag nothing happens.
	 */
	@Override
	public void onClick(View v) {

		// Log tag for this method, produced by StringDecoder from two seeds derived from
		// DeviceSeed.
		String logTag = StringDecoder.unmaskInterleave("", (short) (DeviceSeed.get() ^ 0x35c9), (short) (DeviceSeed.get() ^ 0x4ed6));

		switch(v.getId()){

			case R.id.btOkApp2App: {

				// Builds the text logged for an OK press. The literal is read code point by code
				// point, and the ordinal from its CharMapper is lowered by three times clickSeed
				// plus the position, then mapped back. For example, at position 2 the shift is
				// 3*clickSeed+2.
				short clickSeed = (short) (RuntimeSeed.get() ^ 0xffffb9c7);
				int[] clickCodes = new int["".length()];
				CodePointReader clickReader = new CodePointReader("");
				int clickLength = 0;
				while (clickReader.hasNext()) {
					int codePoint = clickReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					clickCodes[clickLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (clickSeed + clickSeed + clickSeed + clickLength));
					clickLength++;
				}
				LogUtil.info(logTag, new String(clickCodes, 0, clickLength));

				// Verified accounts send no request here. Non-bank customers get the low-balance
				// dialog and bank customers the top-up dialog.
				if(isVerifiedAccount){
					if(!SessionConfig3.getInstance().getProfile().isBankCustomer()){
						// Reuses the difference from onStatus: a total of 20 and a balance of 12
						// give 8.0, which reaches this branch and passes "8.0" as the amount.
						// Below 5 the amount is a string built from a literal instead.
						if(balanceDifference >= 5){
							showLowBalanceDialog(String.valueOf(balanceText), String.valueOf(balanceDifference));
						}else{
							String balance = balanceText;
							// Here the shift is added rather than subtracted: three times
							// topUpSeed plus the position.
							short topUpSeed = (short) (BuildSeed.get() ^ 0xfffff971);
							int[] topUpCodes = new int["".length()];
							CodePointReader topUpReader = new CodePointReader("");
							int topUpLength = 0;
							while (topUpReader.hasNext()) {
								int codePoint = topUpReader.next();
								CharMapper mapper = CharMapper.of(codePoint);
								topUpCodes[topUpLength] = mapper.fromOrdinal(topUpSeed + topUpSeed + topUpSeed + topUpLength + mapper.toOrdinal(codePoint));
								topUpLength++;
							}
							showLowBalanceDialog(balance, new String(topUpCodes, 0, topUpLength));
						}
					}else{
						showTopUpDialog(String.valueOf(balanceText));
					}
				}else {
					// Unverified accounts see a progress indicator while a request with a null
					// argument is dispatched; its reply comes back through onStatus or onMessage.
					showProgress();
					ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
					// Request name built with a subtracted shift of twice requestSeed plus the
					// position.
					short requestSeed = (short) (DeviceSeed.get() ^ 0x6c8);
					int[] requestCodes = new int["".length()];
					CodePointReader requestReader = new CodePointReader("");
					int requestLength = 0;
					while (requestReader.hasNext()) {
						int codePoint = requestReader.next();
						CharMapper mapper = CharMapper.of(codePoint);
						requestCodes[requestLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (requestSeed + requestSeed + requestLength));
						requestLength++;
					}
					dispatcher.dispatch(new String(requestCodes, 0, requestLength), this, null);
				}

				break;
			}

			case R.id.btCancelApp2App: {

				// This view is compared case-insensitively with a string built below, and a match
				// is taken as the time limit having been reached.
				String elapsedText = timeElapsedText.getText().toString();
				short expiredSeed = (short) (RuntimeSeed.get() ^ 0xffff9b2f);
				int[] expiredCodes = new int["".length()];
				CodePointReader expiredReader = new CodePointReader("");
				int expiredLength = 0;
				while (expiredReader.hasNext()) {
					int codePoint = expiredReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					expiredCodes[expiredLength] = mapper.fromOrdinal(expiredSeed + expiredLength + mapper.toOrdinal(codePoint));
					expiredLength++;
				}
				boolean timeLimitReached = elapsedText.equalsIgnoreCase(new String(expiredCodes, 0, expiredLength));
				short payeeSeed = (short) (BuildSeed.get() ^ 0xffffebb0);
				int[] payeeCodes = new int["".length()];
				CodePointReader payeeReader = new CodePointReader("");
				int payeeLength = 0;
				while (payeeReader.hasNext()) {
					int codePoint = payeeReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					payeeCodes[payeeLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (payeeSeed + payeeLength));
					payeeLength++;
				}
				// Extra key under which the recipient name travels to the finish screen.
				String provisoning = new String(payeeCodes, 0, payeeLength);
				short linkedFlagSeed = (short) (DeviceSeed.get() ^ 0x6137);
				int[] linkedFlagCodes = new int["".length()];
				CodePointReader linkedFlagReader = new CodePointReader("");
				int linkedFlagLength = 0;
				while (linkedFlagReader.hasNext()) {
					int codePoint = linkedFlagReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					linkedFlagCodes[linkedFlagLength] = mapper.fromOrdinal(linkedFlagSeed + linkedFlagSeed + linkedFlagLength + mapper.toOrdinal(codePoint));
					linkedFlagLength++;
				}
				// Extra key for the boolean telling the finish screen whether a linked account
				// accompanies the result.
				String isFlag = new String(linkedFlagCodes, 0, linkedFlagLength);
				// Extra key set to false in each of the three intents below.
				String reviewFlag = StringDecoder.unmaskSpread("", (short) (BuildSeed.get() ^ 0xffff86e7), (short) (BuildSeed.get() ^ 0xffff9b08));
				// The branch order matters. Expiry with a linked account comes first, then expiry
				// without one, then a cancel already confirmed through resumedFromSettings, and
				// otherwise a confirmation dialog.
				if (timeLimitReached && (linkedAccount != null && !linkedAccount.equalsIgnoreCase(""))) {
					//if time limit is reached sending the linkedAccount details to next screen
					Intent cancelIntent = new Intent(this, AppToAppFinishActivity.class);
					cancelIntent.putExtra(reviewFlag, false);
					cancelIntent.putExtra(isFlag, true);
					// Logs the linked account after a prefix from StringDecoder, then sends it
					// under its own key.
					LogUtil.info(logTag, StringDecoder.unmaskOffset("", (short) (RuntimeSeed.get() ^ 0xffffcb5e), (short) (RuntimeSeed.get() ^ 0xffff84db)) + linkedAccount);
					cancelIntent.putExtra(StringDecoder.unmaskPair("", (short) (RuntimeSeed.get() ^ 0xffff8851), (short) (RuntimeSeed.get() ^ 0xffff901f)), linkedAccount);
					cancelIntent.putExtra(provisoning, "" + recipientNameText.getText().toString());
					startActivity(cancelIntent);
				} else if (timeLimitReached) {
					Intent cancelIntent = new Intent(this, AppToAppFinishActivity.class);
					cancelIntent.putExtra(reviewFlag, false);
					cancelIntent.putExtra(isFlag, false);
					cancelIntent.putExtra(provisoning, "" + recipientNameText.getText().toString());
					startActivity(cancelIntent);
				} else if (resumedFromSettings) {
					Intent cancelIntent = new Intent(this, AppToAppFinishActivity.class);
					cancelIntent.putExtra(reviewFlag, false);
					cancelIntent.putExtra(isFlag, false);
					cancelIntent.putExtra(StringDecoder.unmaskInterleave("", (short) (BuildSeed.get() ^ 0xffffe0f2), (short) (BuildSeed.get() ^ 0xffffc52f)), true);
					cancelIntent.putExtra(provisoning, "" + recipientNameText.getText().toString());
					startActivity(cancelIntent);
				} else {
					// A cancel before expiry and before any confirmed cancel asks the user first;
					// what follows depends on the two listeners.
					showConfirmCancelDialog();
				}
				break;
			}
		}
	}

	/**
	 * Bank-customer variant. The message joins two resource strings around the formatted balance
	 * using a StringDecoder separator, and the second button's clicks go to OkDismissListener. The
	 * parameter shadows the balanceText field.
	 */
	private void showTopUpDialog(final String balanceText) {
		String firstButtonText = getString(R.string.CancelText);
		String secondButtonText = getString(R.string.ok);
		String title = getString(R.string.top_up_balance_low_title);
		String separator = StringDecoder.unmaskRotate("", (short) (SessionSeed.get() ^ 0x39eb));
		String msg = getResources().getString(R.string.balanceLowMsg00) + separator
				+ AmountFormatter.format("" + balanceText) + separator
				+ getResources().getString(R.string.balanceLowMsgBarclays);

		showTwoButtonDialog(firstButtonText, secondButtonText, title, msg, false, null, new OkDismissListener(this));
	}

	/**
	 * Non-bank variant. The second button reads top up, and its LaunchActivityClickListener is
	 * built with diff, the amount string computed by the caller.
	 */
	private void showLowBalanceDialog(final String balance, final String diff) {
		String firstButtonText = getString(R.string.CancelText);
		String secondButtonText = getString(R.string.top_up);
		String title = getString(R.string.top_up_balance_low_title);
		// Separator built with a subtracted shift of twice separatorSeed plus the position.
		short separatorSeed = (short) (DeviceSeed.get() ^ 0x20fa);
		int[] separatorCodes = new int["".length()];
		CodePointReader separatorReader = new CodePointReader("");
		int separatorLength = 0;
		while (separatorReader.hasNext()) {
			int codePoint = separatorReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			separatorCodes[separatorLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (separatorSeed + separatorSeed + separatorLength));
			separatorLength++;
		}
		String separator = new String(separatorCodes, 0, separatorLength);
		String msg = getResources().getString(R.string.balanceLowMsg00) + separator
				+ AmountFormatter.format("" + balance) + separator
				+ getResources().getString(R.string.balanceLowMsgNonBarclays);

		showTwoButtonDialog(firstButtonText, secondButtonText, title, msg, false, null, new LaunchActivityClickListener(this, diff));
	}

	/**
	 * Yes/no confirmation for cancelling. Unlike the balance dialogs, which pass null for the
	 * first button, both buttons here get listeners.
	 */
	private void showConfirmCancelDialog() {
		String first = getString(R.string.no);
		String second = getString(R.string.yes);
		String title = getString(R.string.areYouSureAlert);
		String msg = getString(R.string.areYouSureAlertMsg);

		showTwoButtonDialog(first, second, title, msg, false, new DismissClickListener8(this), new DismissClickListener12(this));
	}

	/**
	 * After the base handling, a confirmation that follows a cancel reply clears awaitingCancel
	 * and sets resumedFromSettings, so the next Cancel press goes straight to the finish screen.
	 * Any other confirmation opens the finish screen with a single boolean extra set to true.
	 */
	@Override 
	protected void onDialogConfirmed() {
		super.onDialogConfirmed();

		if (awaitingCancel) {
			awaitingCancel = false;
			resumedFromSettings = true;
		} else {
			Intent Details = new Intent(this, AppToAppFinishActivity.class);
			Details.putExtra(StringDecoder.unmask("", (short) (BuildSeed.get() ^ 0xffff8e29)), true);
			startActivity(Details);
		}
	}

	/**
	 * Routes to the finish screen. With a linked account it sends the review flag false, the
	 * linked flag true, the account and the recipient name, and logs the account. Without one it
	 * sends both flags false and the name.
	 */
	private void openNextScreen() {
		String linkedAcc = linkedAccount;
		String provisoning = StringDecoder.unmask("", (short) (BuildSeed.get() ^ 0xffffa653));
		short linkedFlagSeed = (short) (RuntimeSeed.get() ^ 0xffffc079);
		int[] linkedFlagCodes = new int["".length()];
		CodePointReader linkedFlagReader = new CodePointReader("");
		int linkedFlagLength = 0;
		while (linkedFlagReader.hasNext()) {
			int codePoint = linkedFlagReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			linkedFlagCodes[linkedFlagLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (linkedFlagSeed + linkedFlagLength));
			linkedFlagLength++;
		}
		String isFlag = new String(linkedFlagCodes, 0, linkedFlagLength);
		String reviewFlag = StringDecoder.unmaskReverse("", (short) (RuntimeSeed.get() ^ 0xffff9c1a));
		if (linkedAcc != null && !linkedAcc.equalsIgnoreCase("")) {
			Intent cancelIntent = new Intent(this, AppToAppFinishActivity.class);
			cancelIntent.putExtra(reviewFlag, false);
			cancelIntent.putExtra(isFlag, true);
			StringBuilder builder = new StringBuilder();
			// Label loop: each ordinal is lowered by labelSeed plus the position, and then by
			// labelOffset as well.
			short labelSeed = (short) (RuntimeSeed.get() ^ 0xffffd68e);
			short labelOffset = (short) (RuntimeSeed.get() ^ 0xffffbccf);
			int[] labelCodes = new int["".length()];
			CodePointReader labelReader = new CodePointReader("");
			int labelLength = 0;
			while (labelReader.hasNext()) {
				int codePoint = labelReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				labelCodes[labelLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (labelSeed + labelLength) - labelOffset);
				labelLength++;
			}
			// The log line is the built label followed by the linked account.
			String linkedMessage = builder.append(new String(labelCodes, 0, labelLength)).append(this.linkedAccount).toString();
			// Tag loop: the shift is added, as tagSeed plus the position plus tagOffset.
			short tagSeed = (short) (RuntimeSeed.get() ^ 0xffffd5d9);
			short tagOffset = (short) (RuntimeSeed.get() ^ 0xfffff20c);
			int[] tagCodes = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				tagCodes[tagLength] = mapper.fromOrdinal(tagSeed + tagLength + mapper.toOrdinal(codePoint) + tagOffset);
				tagLength++;
			}
			LogUtil.info(new String(tagCodes, 0, tagLength), linkedMessage);
			cancelIntent.putExtra(StringDecoder.unmaskPair("", (short) (BuildSeed.get() ^ 0xffff85ef), (short) (BuildSeed.get() ^ 0xfffff6e8)), this.linkedAccount);
			cancelIntent.putExtra(provisoning, "" + recipientNameText.getText().toString());
			startActivity(cancelIntent);
		} else {
			Intent cancelIntent = new Intent(this, AppToAppFinishActivity.class);
			cancelIntent.putExtra(reviewFlag, false);
			cancelIntent.putExtra(isFlag, false);
			cancelIntent.putExtra(provisoning, "" + recipientNameText.getText().toString());
			startActivity(cancelIntent);
		}
	}

	/**
	 * Sorts replies by key. A finish key forwards to the finish screen and a cancel key arms
	 * awaitingCancel; both call the base class first. Two further keys show a request dialog when
	 * the footer is listed. Anything else goes to the base class.
	 */
	@Override
	public void onMessage(String key, String failure, ResultWrapper resultWrapper) {
		short finishKeySeed = (short) (RuntimeSeed.get() ^ 0xffffc0e4);
		int[] finishKeyCodes = new int["".length()];
		CodePointReader finishKeyReader = new CodePointReader("");
		int finishKeyLength = 0;
		while (finishKeyReader.hasNext()) {
			int codePoint = finishKeyReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			finishKeyCodes[finishKeyLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (finishKeySeed + finishKeySeed + finishKeyLength));
			finishKeyLength++;
		}
		// equalsIgnoreCase called on the built string returns false for a null key instead of
		// throwing.
		if(new String(finishKeyCodes, 0, finishKeyLength).equalsIgnoreCase(key)){

			super.onMessage(key, failure, resultWrapper);

			Intent sendMoneyForwardIntent = new Intent(this, AppToAppFinishActivity.class);
			// The review flag is false on this route as well.
			sendMoneyForwardIntent.putExtra(StringDecoder.unmask("", (short) (RuntimeSeed.get() ^ 0xffffae32)), false);

			// Same linked-account test as openNextScreen: a null or empty value sends the linked
			// flag as false and omits the account.
			String linkedAcc = this.linkedAccount;
			short linkedFlagSeed = (short) (BuildSeed.get() ^ 0xffffeea8);
			int[] linkedFlagCodes = new int["".length()];
			CodePointReader linkedFlagReader = new CodePointReader("");
			int linkedFlagLength = 0;
			while (linkedFlagReader.hasNext()) {
				int codePoint = linkedFlagReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				linkedFlagCodes[linkedFlagLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (linkedFlagSeed + linkedFlagLength));
				linkedFlagLength++;
			}
			String isFlag = new String(linkedFlagCodes, 0, linkedFlagLength);

			if (linkedAcc != null && !linkedAcc.equalsIgnoreCase("")) {
				sendMoneyForwardIntent.putExtra(isFlag, true);
				String linkedMessage = StringDecoder.unmaskReverse("", (short) (RuntimeSeed.get() ^ 0xffff8d51)) + this.linkedAccount;
				short tagSeed = (short) (BuildSeed.get() ^ 0xffff9e55);
				short tagOffset = (short) (BuildSeed.get() ^ 0xffff9df2);
				int[] tagCodes = new int["".length()];
				CodePointReader tagReader = new CodePointReader("");
				int tagLength = 0;
				while (tagReader.hasNext()) {
					int codePoint = tagReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					tagCodes[tagLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (tagSeed + tagLength) - tagOffset);
					tagLength++;
				}
				LogUtil.info(new String(tagCodes, 0, tagLength), linkedMessage);
				// This local shadows the field but holds the same value.
				String linkedAccount = this.linkedAccount;
				short linkedKeySeed = (short) (DeviceSeed.get() ^ 0x37c1);
				short linkedKeyOffset = (short) (DeviceSeed.get() ^ 0x3fb4);
				int[] linkedKeyCodes = new int["".length()];
				CodePointReader linkedKeyReader = new CodePointReader("");
				int linkedKeyLength = 0;
				while (linkedKeyReader.hasNext()) {
					int codePoint = linkedKeyReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					linkedKeyCodes[linkedKeyLength] = mapper.fromOrdinal(linkedKeySeed + linkedKeyLength + mapper.toOrdinal(codePoint) + linkedKeyOffset);
					linkedKeyLength++;
				}
				sendMoneyForwardIntent.putExtra(new String(linkedKeyCodes, 0, linkedKeyLength), linkedAccount);
			}else{
				sendMoneyForwardIntent.putExtra(isFlag, false);
			}

			// The recipient name is read back from the view that the account-info reply filled.
			String payeeName = "" + recipientNameText.getText().toString();
			short payeeSeed = (short) (BuildSeed.get() ^ 0xffffdfd5);
			short payeeOffset = (short) (BuildSeed.get() ^ 0xffff9c97);
			int[] payeeCodes = new int["".length()];
			CodePointReader payeeReader = new CodePointReader("");
			int payeeLength = 0;
			while (payeeReader.hasNext()) {
				int codePoint = payeeReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				payeeCodes[payeeLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (payeeSeed + payeeLength) + payeeOffset);
				payeeLength++;
			}
			sendMoneyForwardIntent.putExtra(new String(payeeCodes, 0, payeeLength), payeeName);

			startActivity(sendMoneyForwardIntent);

		}else if(StringDecoder.unmaskInterleave("", (short) (BuildSeed.get() ^ 0xffff86fc), (short) (BuildSeed.get() ^ 0xffffe1d3)).equalsIgnoreCase(key)){
			super.onMessage(key, failure, resultWrapper);

			// Set after the base class has handled the reply, so a dialog the base class shows is
			// confirmed into the branch that arms resumedFromSettings.
			awaitingCancel = true;

		}else if (resultWrapper != null && key != null) {
			boolean matchesKnownKey = StringDecoder.unmaskStep("", (short) (BuildSeed.get() ^ 0xfffffc31)).equalsIgnoreCase(key);
			if (!matchesKnownKey) {
				short otherKeySeed = (short) (SessionSeed.get() ^ 0x5114);
				int[] otherKeyCodes = new int["".length()];
				CodePointReader otherKeyReader = new CodePointReader("");
				int otherKeyLength = 0;
				while (otherKeyReader.hasNext()) {
					int codePoint = otherKeyReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					otherKeyCodes[otherKeyLength] = mapper.fromOrdinal(otherKeySeed + otherKeySeed + otherKeySeed + otherKeyLength + mapper.toOrdinal(codePoint));
					otherKeyLength++;
				}
				matchesKnownKey = new String(otherKeyCodes, 0, otherKeyLength).equalsIgnoreCase(key);
			}
			// dismissProgress clears the indicator shown when the request was sent, before the
			// request dialog appears.
			if (matchesKnownKey && AppUtils2.entries.contains(resultWrapper.getFooter())) {
				dismissProgress();
				AppUtils2.showRequest(this, true, false, true, 1, resultWrapper.getMessage(), DialogAssets.DEFAULT);
			} else {
				super.onMessage(key, failure, resultWrapper);
			}
		} else {
			// Reached when the wrapper or the key is null. The resultWrapper check below keeps
			// getFooter from throwing, and a null key simply fails equalsIgnoreCase.
			short fallbackKeySeed = (short) (BuildSeed.get() ^ 0xffffd013);
			int[] fallbackKeyCodes = new int["".length()];
			CodePointReader fallbackKeyReader = new CodePointReader("");
			int fallbackKeyLength = 0;
			while (fallbackKeyReader.hasNext()) {
				int codePoint = fallbackKeyReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				fallbackKeyCodes[fallbackKeyLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (fallbackKeySeed + fallbackKeySeed + fallbackKeyLength));
				fallbackKeyLength++;
			}

			if (resultWrapper != null && new String(fallbackKeyCodes, 0, fallbackKeyLength).equalsIgnoreCase(key) && AppUtils2.entries.contains(resultWrapper.getFooter())) {
				dismissProgress();
				AppUtils2.showRequest(this, true, false, true, 1, resultWrapper.getMessage(), DialogAssets.DEFAULT);
			} else {
				super.onMessage(key, failure, resultWrapper);
			}


		}
	}

	// when we are receiving the message, in our case transfer details
	@Override
	public void onStatus(String key, final ResultWrapper msgWrapper) {

		// The base class sees every status before this method branches on the key.
		super.onStatus(key, msgWrapper);

		// The key tests in this method use equals, so they are case-sensitive, unlike the ones in
		// onMessage.
		short sessionConfigSeed = (short) (SessionSeed.get() ^ 0x15da);
		int[] sessionConfigCodes = new int["".length()];
		CodePointReader sessionConfigReader = new CodePointReader("");
		int sessionConfigLength = 0;
		while (sessionConfigReader.hasNext()) {
			int codePoint = sessionConfigReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			sessionConfigCodes[sessionConfigLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (sessionConfigSeed + sessionConfigLength));
			sessionConfigLength++;
		}
		boolean sessionConfigInfo = new String(sessionConfigCodes, 0, sessionConfigLength).equals(key);
		// The same string serves as the name of the request dispatched below and as the key its
		// reply comes back under.
		String getAccountInfo = StringDecoder.unmaskReverse("", (short) (RuntimeSeed.get() ^ 0xffffc183));
		// Log tag: each ordinal is lowered by logTagSeed plus the position, and then by
		// logTagOffset.
		short logTagSeed = (short) (DeviceSeed.get() ^ 0x6a74);
		short logTagOffset = (short) (DeviceSeed.get() ^ 0x262b);
		int[] logTagCodes = new int["".length()];
		CodePointReader logTagReader = new CodePointReader("");
		int logTagLength = 0;
		while (logTagReader.hasNext()) {
			int codePoint = logTagReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			logTagCodes[logTagLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (logTagSeed + logTagLength) - logTagOffset);
			logTagLength++;
		}
		String logTag = new String(logTagCodes, 0, logTagLength);

		if (sessionConfigInfo) {

			// A session-config reply without a payload is ignored, and no follow-up request or
			// progress indicator follows.
			if (msgWrapper.getPayload() != null) {
				SessionConfig2 sessionConfig2 = (SessionConfig2) msgWrapper.getPayload();
				// Hashtable throws NullPointerException on a null key or value. Each getter below
				// must return non-null for the request to be sent.
				Hashtable<String, String> params = new Hashtable<>();
				String jwtToken = sessionConfig2.getLabel();
				params.put(StringDecoder.unmaskOffset("", (short) (RuntimeSeed.get() ^ 0xffffde82), (short) (RuntimeSeed.get() ^ 0xffffe9a0)), jwtToken);
				String webUrl = sessionConfig2.getEndpoint();
				params.put(StringDecoder.unmaskPair("", (short) (BuildSeed.get() ^ 0xfffff19a), (short) (BuildSeed.get() ^ 0xffff8dc7)), webUrl);
				String enCode = sessionConfig2.getPrefix();
				params.put(StringDecoder.unmaskInterleave("", (short) (RuntimeSeed.get() ^ 0xfffffde7), (short) (RuntimeSeed.get() ^ 0xffffd5f1)), enCode);
				String keyId = sessionConfig2.getHostName();
				short keyIdSeed = (short) (SessionSeed.get() ^ 0x25d9);
				int[] keyIdCodes = new int["".length()];
				CodePointReader keyIdReader = new CodePointReader("");
				int keyIdLength = 0;
				while (keyIdReader.hasNext()) {
					int codePoint = keyIdReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					keyIdCodes[keyIdLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (keyIdSeed + keyIdSeed + keyIdSeed + keyIdLength));
					keyIdLength++;
				}
				params.put(new String(keyIdCodes, 0, keyIdLength), keyId);
				String updatedDate = sessionConfig2.getUpdatedAt();
				short updatedSeed = (short) (BuildSeed.get() ^ 0xffffb719);
				int[] updatedCodes = new int["".length()];
				CodePointReader updatedReader = new CodePointReader("");
				int updatedLength = 0;
				while (updatedReader.hasNext()) {
					int codePoint = updatedReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					updatedCodes[updatedLength] = mapper.fromOrdinal(updatedSeed + updatedSeed + updatedSeed + updatedLength + mapper.toOrdinal(codePoint));
					updatedLength++;
				}
				params.put(new String(updatedCodes, 0, updatedLength), updatedDate);

				short requestLogSeed = (short) (SessionSeed.get() ^ 0xfec);
				int[] requestLogCodes = new int["".length()];
				CodePointReader requestLogReader = new CodePointReader("");
				int requestLogLength = 0;
				while (requestLogReader.hasNext()) {
					int codePoint = requestLogReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					requestLogCodes[requestLogLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (requestLogSeed + requestLogSeed + requestLogLength));
					requestLogLength++;
				}
				LogUtil.info(logTag, new String(requestLogCodes, 0, requestLogLength));

				// Shown just before dispatch so it covers the round trip of the account-info
				// request.
				showProgress();

				ActionDispatcher2.forActivity(this).dispatch(getAccountInfo, this, params);
			}

		} else if (getAccountInfo.equals(key)) {


			// An account-info reply without a payload leaves the views and stored fields
			// unchanged.
			if (msgWrapper.getPayload() != null) {
				AccountInfo3 accountInfo = (AccountInfo3) msgWrapper.getPayload();

				short tokenLabelSeed = (short) (BuildSeed.get() ^ 0xfffff2d4);
				int[] tokenLabelCodes = new int["".length()];
				CodePointReader tokenLabelReader = new CodePointReader("");
				int tokenLabelLength = 0;
				while (tokenLabelReader.hasNext()) {
					int codePoint = tokenLabelReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					tokenLabelCodes[tokenLabelLength] = mapper.fromOrdinal(tokenLabelSeed + tokenLabelLength + mapper.toOrdinal(codePoint));
					tokenLabelLength++;
				}
				LogUtil.info(logTag, new String(tokenLabelCodes, 0, tokenLabelLength) + accountInfo.getToken());
				short nameLabelSeed = (short) (BuildSeed.get() ^ 0xffffb82f);
				int[] nameLabelCodes = new int["".length()];
				CodePointReader nameLabelReader = new CodePointReader("");
				int nameLabelLength = 0;
				while (nameLabelReader.hasNext()) {
					int codePoint = nameLabelReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					nameLabelCodes[nameLabelLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (nameLabelSeed + nameLabelLength));
					nameLabelLength++;
				}
				LogUtil.info(logTag, new String(nameLabelCodes, 0, nameLabelLength) + accountInfo.getName());
				short amountLabelSeed = (short) (RuntimeSeed.get() ^ 0xffffdf28);
				int[] amountLabelCodes = new int["".length()];
				CodePointReader amountLabelReader = new CodePointReader("");
				int amountLabelLength = 0;
				while (amountLabelReader.hasNext()) {
					int codePoint = amountLabelReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					amountLabelCodes[amountLabelLength] = mapper.fromOrdinal(amountLabelSeed + amountLabelSeed + amountLabelLength + mapper.toOrdinal(codePoint));
					amountLabelLength++;
				}
				LogUtil.info(logTag, new String(amountLabelCodes, 0, amountLabelLength) + accountInfo.getEmail());

				// The views are filled before any dialog is shown. Later routes read the
				// recipient, total and reference back from these views.
				refNoText.setText("" + accountInfo.getToken());
				recipientNameText.setText("" + accountInfo.getName());
				// The value from getEmail serves as the total; it is trimmed and formatted for
				// display here, then parsed again below.
				totalReviewText.setText("" + AmountFormatter.format(accountInfo.getEmail().toString().trim()));
				// Long.parseLong throws NumberFormatException for a non-numeric region, and "" +
				// null gives "null", which also fails. For example, "45" becomes 45000 ms.
				expiryTimeMs = Long.parseLong("" + accountInfo.getRegion()) * 1000;
				String expiryMessage = StringDecoder.unmaskSpread("", (short) (SessionSeed.get() ^ 0x4873), (short) (SessionSeed.get() ^ 0x1f7f)) + expiryTimeMs;
				short expiryTagSeed = (short) (RuntimeSeed.get() ^ 0xffff863e);
				short expiryTagOffset = (short) (RuntimeSeed.get() ^ 0xffffb560);
				int[] expiryTagCodes = new int["".length()];
				CodePointReader expiryTagReader = new CodePointReader("");
				int expiryTagLength = 0;
				while (expiryTagReader.hasNext()) {
					int codePoint = expiryTagReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					expiryTagCodes[expiryTagLength] = mapper.fromOrdinal(expiryTagSeed + expiryTagLength + mapper.toOrdinal(codePoint) + expiryTagOffset);
					expiryTagLength++;
				}
				LogUtil.warning(new String(expiryTagCodes, 0, expiryTagLength), expiryMessage);

				// The timer runs for expiryTimeMs and ticks every tickIntervalMs.
				countDownTimer = new ResendCountdownTimer(this, expiryTimeMs, tickIntervalMs);

				if (!timerRunning) {
					countDownTimer.start();
					timerRunning = true;
				} else {
					countDownTimer.cancel();
					timerRunning = false;
				}

				transactionId = accountInfo.getAddress();
				linkedAccount = accountInfo.getAvatarUrl();
				isVerifiedAccount = accountInfo.isVerified();
				// getPhone must not return null, or the toString call throws before the balance is
				// stored.
				balanceText = "" + accountInfo.getPhone().toString().trim();

				// Same branching as the OK button. It is evaluated here first so that
				// balanceDifference is already set when onClick reads it.
				if (isVerifiedAccount) {
					if (!SessionConfig3.getInstance().getProfile().isBankCustomer()) {
						// Both strings are parsed as doubles. For a total of 30.5 and a balance of
						// 27.0 the difference is 3.5, which is below 5, so the dialog receives a
						// StringDecoder string instead of the difference.
						balanceDifference = Double.parseDouble(accountInfo.getEmail().toString().trim()) - Double.parseDouble(balanceText);
						if (balanceDifference >= 5) {
							showLowBalanceDialog(String.valueOf(balanceText), String.valueOf(balanceDifference));
						} else {
							showLowBalanceDialog(String.valueOf(balanceText), StringDecoder.unmaskPair("", (short) (DeviceSeed.get() ^ 0x3552), (short) (DeviceSeed.get() ^ 0x4316)));
						}
					} else {
						showTopUpDialog(String.valueOf(balanceText));
					}
				}

			}

		} else if (StringDecoder.unmaskInterleave("", (short) (RuntimeSeed.get() ^ 0xffffc638), (short) (RuntimeSeed.get() ^ 0xffff87fb)).equals(key)) {
			// Copies the displayed recipient, total and reference, plus the stored transaction id
			// and linked account, into ReviewDetailsActivity extras. The "" + prefix turns a null
			// into the text null rather than a null extra.
			Intent details = new Intent(this, ReviewDetailsActivity.class);
			String editRecipientName = "" + recipientNameText.getText();
			details.putExtra(StringDecoder.unmaskStep("", (short) (SessionSeed.get() ^ 0x66ef)), editRecipientName);
			String editTotalReview = "" + totalReviewText.getText();
			short totalKeySeed = (short) (RuntimeSeed.get() ^ 0xfffff0b5);
			int[] totalKeyCodes = new int["".length()];
			CodePointReader totalKeyReader = new CodePointReader("");
			int totalKeyLength = 0;
			while (totalKeyReader.hasNext()) {
				int codePoint = totalKeyReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				totalKeyCodes[totalKeyLength] = mapper.fromOrdinal(totalKeySeed + totalKeySeed + totalKeySeed + totalKeyLength + mapper.toOrdinal(codePoint));
				totalKeyLength++;
			}
			details.putExtra(new String(totalKeyCodes, 0, totalKeyLength), editTotalReview);
			String editRef = "" + refNoText.getText();
			short refKeySeed = (short) (DeviceSeed.get() ^ 0x74c9);
			int[] refKeyCodes = new int["".length()];
			CodePointReader refKeyReader = new CodePointReader("");
			int refKeyLength = 0;
			while (refKeyReader.hasNext()) {
				int codePoint = refKeyReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				refKeyCodes[refKeyLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (refKeySeed + refKeySeed + refKeyLength));
				refKeyLength++;
			}
			details.putExtra(new String(refKeyCodes, 0, refKeyLength), editRef);
			String Address = "" + transactionId;
			details.putExtra(StringDecoder.unmask("", (short) (RuntimeSeed.get() ^ 0xffffab71)), Address);
			String linkedAccount = "" + this.linkedAccount;
			short linkedKeySeed = (short) (BuildSeed.get() ^ 0xffff973f);
			int[] linkedKeyCodes = new int["".length()];
			CodePointReader linkedKeyReader = new CodePointReader("");
			int linkedKeyLength = 0;
			while (linkedKeyReader.hasNext()) {
				int codePoint = linkedKeyReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				linkedKeyCodes[linkedKeyLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (linkedKeySeed + linkedKeyLength));
				linkedKeyLength++;
			}
			details.putExtra(new String(linkedKeyCodes, 0, linkedKeyLength), linkedAccount);
			startActivity(details);

		} else if (StringDecoder.unmaskReverse("", (short) (SessionSeed.get() ^ 0x7a93)).equals(key)) {
			openNextScreen();
		} else if (StringDecoder.unmaskSpread("", (short) (BuildSeed.get() ^ 0xffff943e), (short) (BuildSeed.get() ^ 0xffff903b)).equals(key)) {
			dismissProgress();
			AppUtils2.routeAfterLogin(this, msgWrapper, true, false);
		}
	}

	/**
	 * Order matters: setContentView before bindViews, bindViews before bindListeners, and the
	 * dispatch last so the reply finds the views bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apptoapp_review_screen);
		this.bindViews(); this.bindListeners();
		showProgress();
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
		// params is a map inherited from the base activity. A missing key yields a null argument,
		// and a non-String value makes the cast throw ClassCastException.
		HashMap<Object, Object> map = params;
		short argumentKeySeed = (short) (SessionSeed.get() ^ 0x471d);
		int[] argumentKeyCodes = new int["".length()];
		CodePointReader argumentKeyReader = new CodePointReader("");
		int argumentKeyLength = 0;
		while (argumentKeyReader.hasNext()) {
			int codePoint = argumentKeyReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			argumentKeyCodes[argumentKeyLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (argumentKeySeed + argumentKeySeed + argumentKeySeed + argumentKeyLength));
			argumentKeyLength++;
		}
		String requestArgument = (String) map.get(new String(argumentKeyCodes, 0, argumentKeyLength));
		short requestSeed = (short) (RuntimeSeed.get() ^ 0xffffd98d);
		int[] requestCodes = new int["".length()];
		CodePointReader requestReader = new CodePointReader("");
		int requestLength = 0;
		while (requestReader.hasNext()) {
			int codePoint = requestReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			requestCodes[requestLength] = mapper.fromOrdinal(requestSeed + requestSeed + requestSeed + requestLength + mapper.toOrdinal(codePoint));
			requestLength++;
		}
		// The reply to this request is expected to come back as the session-config key that
		// onStatus handles.
		dispatcher.dispatch(new String(requestCodes, 0, requestLength), this, requestArgument);
	}

	@Override
	protected void onDestroy() {
		// The countdown is cancelled so it stops ticking after the activity is gone. The null
		// check covers destruction before any account-info reply.
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * These start false in each new instance, so a recreated activity has lost a confirmed cancel.
	 */
	private boolean awaitingCancel = false;   // set by the cancel response, consumed in onDialogConfirmed
	private boolean resumedFromSettings = false; // once set, cancel goes straight to the finish screen

}
