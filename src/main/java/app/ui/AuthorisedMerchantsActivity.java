/*
 * Screen listing the merchants authorised for one-touch payments. onCreate binds views and
 * listeners, then dispatches a first request. Every reply comes back through onStatus, which
 * matches the message id, ignoring case, against three request names. A status reply chooses
 * between the "none" labels and fetching the list, a list reply fills the ListView, and a third
 * reply hides the list and the clear button. The outcome is recorded in params, and
 * onActivityResult reads a key from params or the tracker to decide what to show after a child
 * screen returns.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class AuthorisedMerchantsActivity extends BaseActivity {
	/**
	 * onActivityResult reacts only to results returned with this request code.
	 */
	public static final int REQUEST_CODE_MERCHANT = 111;
	private ListView merchantListView;
	private TextView newMerchantText;
	private TextView tncText;
	private Button clearButton;
	private TextView authorisedMessageText;
	private RelativeLayout merchantLayout;

	/**
	 * Static accessors that give other classes in the package access to private fields of the
	 * activity.
	 */
	public static Context getActivityContext(AuthorisedMerchantsActivity activity) {
		return activity.context;
	}

	public static TextView getNewMerchantText(AuthorisedMerchantsActivity activity) {
		return activity.newMerchantText;
	}

	public static TextView getAuthorisedMessageText(AuthorisedMerchantsActivity activity) {
		return activity.authorisedMessageText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_touch_controls);

		// Views must be bound before listeners attach to them and before any reply in onStatus
		// touches them.
		bindViews();
		bindListeners();
		sendClearRequest();
	}

	private void bindViews() {
		newMerchantText = (TextView)findViewById(R.id.txtNewMerchant);
		tncText = (TextView)findViewById(R.id.txtTnC);
		authorisedMessageText = (TextView)findViewById(R.id.msgAuthorisedMerchantsList);
		merchantListView = (ListView)findViewById(R.id.listAuthorisedMerchants);
		clearButton = (Button)findViewById(R.id.btnClearAuthorisedMerchants);
		merchantLayout = (RelativeLayout)findViewById(R.id.rlAuthorisedMerchantsList);
	}

	private void bindListeners() {
		newMerchantText.setOnClickListener(new ActivityStartClickListener(this));
		clearButton.setOnClickListener(new ClearMerchantsClickListener(this));
		tncText.setOnClickListener(new NavigateClickListener(this));
	}

	/**
	 * Shows progress, then dispatches with this activity as the receiver, so the reply is handled
	 * in onStatus.
	 */
	private void sendClearRequest() {
		showProgress();
		ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xfffff888), (short)(SeedGenerator.seedInt() ^ 0xffffdb42)), this, null);
	}

	/** The clear dialog calls this right before it sends its request, as requestMerchantList does. */
	public void refreshViews() {
		showProgress();
	}

	/**
	 * Labels for the case where no merchants are authorised. showMerchantsLabel sets the matching
	 * pair for the case where some are.
	 */
	private void showNewMerchantsLabel() {
		newMerchantText.setText(R.string.oneTouchNewMerchantsBtn2);
		authorisedMessageText.setText(R.string.oneTouchControlsNone);
	}

	private void showMerchantsLabel() {
		newMerchantText.setText(R.string.oneTouchNewMerchantsBtn1);
		authorisedMessageText.setText(R.string.oneTouchControlsMsgAuthorisedMerchants);
	}

	/**
	 * Builds the request name for the merchant list. A reply whose id matches it fills the
	 * ListView in onStatus.
	 */
	private void requestMerchantList() {
		showProgress();
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
		// decode the request name
		short offset = (short)(RandomSource2.nextRandomInt() ^ 0x7d33);
		short base = (short)(RandomSource2.nextRandomInt() ^ 0x5efb);
		int[] requestChars = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int requestLength = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			// Each character is shifted up by offset + its position - base.
			requestChars[requestLength] = codec.fromCode(offset + requestLength + codec.toCode(ch) - base);
			requestLength++;
		}
		dispatcher.dispatch(new String(requestChars, 0, requestLength), this, null);
	}

	@Override

	public void onStatus(String messageId, ResultWrapper response) {
		// Every reply first goes through the base handler and onLoading, before any id is matched.
		super.onStatus(messageId, response);
		onLoading();

		short statusSeed = (short)(SeedGenerator2.nextInt() ^ 0x498f);
		int[] statusChars = new int["".length()];
		CharCursor statusCursor = new CharCursor("");
		int statusLength = 0;
		while (statusCursor.hasNext()) {
			int ch = statusCursor.next();
			CharCodec codec = CharCodec.of(ch);
			statusChars[statusLength] = codec.fromCode(codec.toCode(ch) - (statusSeed + statusSeed + statusLength));
			statusLength++;
		}

		// Matches the status reply. Its payload is expected to be a String here.
		if (new String(statusChars, 0, statusLength).equalsIgnoreCase(messageId)) {
			// A payload equal to the reference value, ignoring case, means there are no merchants.
			boolean noMerchants = ((String) response.getPayload()).equalsIgnoreCase(StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xfffff92a)));
			String merchantKey = StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x5af6));
			if (noMerchants) {
				showNewMerchantsLabel();
				// Records 1 in params for "none" and 0 otherwise. In the second case the list is
				// then requested, so a second reply follows.
				params.put(merchantKey, 1);
			} else {
				showMerchantsLabel();
				params.put(merchantKey, 0);
				requestMerchantList();
			}

		} else {
			short listSeed = (short)(RandomSource.nextInt() ^ 0xffffd53c);
			int[] listChars = new int["".length()];
			CharCursor listCursor = new CharCursor("");
			int listLength = 0;
			while (listCursor.hasNext()) {
				int ch = listCursor.next();
				CharCodec codec = CharCodec.of(ch);
				listChars[listLength] = codec.fromCode(listSeed + listSeed + listLength + codec.toCode(ch));
				listLength++;
			}

			// Matches the list reply, whose payload is a list of VersionInfo. A null or empty list
			// leaves the views as they are.
			if (new String(listChars, 0, listLength).equalsIgnoreCase(messageId)) {

				ArrayList<VersionInfo> merchantList = (ArrayList<VersionInfo>) response.getPayload();
				if (merchantList != null && merchantList.size() > 0) {

					String[] merchantArray = new String[merchantList.size()];

					for (int i = 0; i < merchantList.size(); i++) {
						merchantArray[i] = merchantList.get(i).getPackageName();
					}

					// Each merchant's package name becomes one row of the simple one-line list
					// layout.
					ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, merchantArray);

					merchantListView.setAdapter(adapter);
					authorisedMessageText.setVisibility(View.GONE);
					merchantLayout.setVisibility(View.VISIBLE);
					clearButton.setVisibility(View.VISIBLE);
				}

			} else if (StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffc45e), (short)(SeedGenerator.seedInt() ^ 0xffffcad3)).equalsIgnoreCase(messageId)) {
				// This reply returns the screen to its empty look: the message is visible, the
				// list and the clear button are gone, and the adapter is removed.
				authorisedMessageText.setVisibility(View.VISIBLE);
				merchantLayout.setVisibility(View.GONE);
				clearButton.setVisibility(View.GONE);
				merchantListView.setAdapter(null);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results with any other request code are ignored after the super call.
		if (requestCode == REQUEST_CODE_MERCHANT) {
			short keySeed = (short)(RandomSource2.nextRandomInt() ^ 0xa17);
			int[] keyChars = new int["".length()];
			CharCursor keyCursor = new CharCursor("");
			int keyLength = 0;
			while (keyCursor.hasNext()) {
				int ch = keyCursor.next();
				CharCodec codec = CharCodec.of(ch);
				keyChars[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keySeed + keySeed + keyLength));
				keyLength++;
			}
			String usageLimitKey = new String(keyChars, 0, keyLength);
			// params caches the value. When the key is absent, it is read from tracker with a
			// default of 0. For example, with nothing stored, the value is 0 and the merchants
			// label is shown.
			if (params.get(usageLimitKey) == null) {
				params.put(usageLimitKey, tracker.getInt(usageLimitKey, 0));
			}
			int usageLimit = (int)params.get(usageLimitKey);

			// Zero shows the merchants label. Any other value shows the "none" labels and
			// dispatches another request, whose reply returns through onStatus.
			if (usageLimit == 0) {
				showMerchantsLabel();
			} else {
				newMerchantText.setText(R.string.oneTouchNewMerchantsBtn2);
				authorisedMessageText.setText(R.string.oneTouchControlsNone);

				showProgress();
				ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 30527)), this, null);
			}
		}
	}
}
