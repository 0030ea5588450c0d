/*
 * Shows one of three states for the MPS button (enable, cancel or manage), chosen from the
 * statuses of a policy list kept in params, and sends registering or de-registering requests.
 * onCreate binds the views and builds maskedNumber, which every state method puts into paragraph
 * 2. onResume re-enables the button and calls refreshMpsState, which either requests the list or
 * picks a state. onClick dispatches a request or opens the manage screen, and onStatus rebuilds
 * the stored list from the reply, flips the state and refreshes. The button's own text serves as
 * the state marker that onClick and onStatus compare against string resources.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class MpsEnableActivity extends BaseActivity implements View.OnClickListener {

	private Button mpsButton, learnMoreButton;

	private LinearLayout learnMoreLayout;
	private TextView para2View, para4View;
	/**
	 * Marker text that each state method replaces with maskedNumber in the paragraph 2 string.
	 */
	private String placeholder = StringDecoder.reveal("", (short) (KeySeed.value() ^ 0xffffc233));
    private LinearLayout mpsLayout;
	/**
	 * Built once in bindViews from the grouped prefix, a decoded joining text and the suffix.
	 */
	private String maskedNumber;
	private String formattedPrefix;
	private String numberSuffix;
	private Snackbar snackbar;
	/**
	 * Set in onClick just before each dispatch and read in onStatus to choose between the
	 * registration and de-registration success messages.
	 */
	private boolean isRegistering = false;

	/**
	 * Counts the stored entries whose status equals a decoded value and tells
	 * LinkedDevicesActivity2 whether any were found. For example, statuses of match, other and
	 * null give a count of 1 and STATUS_FOUND.
	 */
	private void openManageScreen() {
		int policyListSize = 0;
		ArrayList<PolicyInfo> mpsEnabledDeviceList=(ArrayList<PolicyInfo>)params.get(StringDecoder.unmask("", (short) (KeyBase.value() ^ 0x4b9)));
		
		Iterator<PolicyInfo> policyIterator=mpsEnabledDeviceList.iterator();
		
		 while(policyIterator.hasNext()){
			 PolicyInfo policyInfo=policyIterator.next();
			 // The null check comes first, so entries without a status are skipped. This
			 // comparison is case-sensitive, unlike the equalsIgnoreCase checks in
			 // refreshMpsState.
			 if(policyInfo.getStatus()!=null && policyInfo.getStatus().equals(StringDecoder.decode("", (short) (KeySeed.value() ^ 0xffff8b5d))))
				 policyListSize++;
			}
		
		Intent manageScreenIntent=new Intent(MpsEnableActivity.this, LinkedDevicesActivity2.class);
		
		if(policyListSize>0){
            manageScreenIntent.putExtra(ConfigValues3.EXTRA_STATUS, ConfigValues3.STATUS_FOUND);
        }
		 else{
            manageScreenIntent.putExtra(ConfigValues3.EXTRA_STATUS, ConfigValues3.STATUS_NOT_FOUND);
        }
		startActivity(manageScreenIntent);
	}
	
	
	
	/**
	 * Manage state: sets the manage button text, paragraph 2 with the masked number filled in, and
	 * the manage text for paragraph 4.
	 */
	private void showManageState() {
		mpsButton.setVisibility(View.VISIBLE);
		mpsButton.setText(getString(R.string.MPS_and_payments_manage));

		String paragraph1 = getString(R.string.MPS_and_payments_para2_manage);
		paragraph1 = paragraph1.replace(placeholder, maskedNumber);
		// When the session handler reports enabled, a further decoded fragment is removed from
		// paragraph 2.
		if (SessionConfig3.getInstance().getHandler()
				.isEnabled()) {
			short hiddenKey = (short) (KeyMask.value() ^ 0x12b1);
			int[] hiddenCodes = new int["".length()];
			CodePointReader hiddenReader = new CodePointReader("");
			int hiddenLength = 0;
			while (hiddenReader.hasNext()) {
				int codePoint = hiddenReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				// Each output code point is the input value minus three times the key and minus
				// its index, so the offset grows along the string. For example, with a key of 10
				// the character at index 2 drops by 32.
				hiddenCodes[hiddenLength] = codec.fromValue(codec.toValue(codePoint) - (hiddenKey + hiddenKey + hiddenKey + hiddenLength));
				hiddenLength++;
			}
			// Only the first hiddenLength entries written by the loop go into the string.
			paragraph1 = paragraph1.replace(new String(hiddenCodes, 0, hiddenLength), "");
		}
		para2View.setText(paragraph1);
		para4View.setText(getString(R.string.MPS_and_payments_para4_manage));

	}

	/**
	 * Finds the views and builds maskedNumber. onCreate calls it before onResume reaches any state
	 * method, since those pass maskedNumber to String.replace, which throws on null.
	 */
	private void bindViews() {
		mpsButton = (Button) findViewById(R.id.btnMPS);
		learnMoreButton = (Button) findViewById(R.id.btnLearnMore);
		learnMoreLayout = (LinearLayout) findViewById(R.id.llLearnMore);
		para2View = (TextView) findViewById(R.id.tvMPSPara2);
		para4View = (TextView) findViewById(R.id.tvMPSPara4);
        mpsLayout = (LinearLayout) findViewById(R.id.Layout);
		String profileKey = StringDecoder.decipher("", (short) (KeySeed.value() ^ 0xffffdaee));
		// The profile object stored under this key supplies both the prefix and the suffix.
		ProfileData dataHandler = (ProfileData) params
				.get(profileKey);
		formattedPrefix = dataHandler.getHandler().getPrefix();
		String separator = StringDecoder.unscramble("", (short) (KeySeed.value() ^ 0xffff8bc1));
		// Groups the prefix after its 2nd and 4th characters, e.g. 123456 becomes 12, 34 and 56
		// joined by the separator. The prefix needs at least 4 characters or substring throws.
		formattedPrefix=formattedPrefix.substring(0, 2)
								+ separator
								+ formattedPrefix.substring(2, 4)
								+ separator
								+ formattedPrefix.substring(4);
		

		// Looks up the same key a second time for the suffix.
		ProfileData dataNumber = (ProfileData) params
				.get(profileKey);
		numberSuffix = dataNumber.getHandler()
				.getSuffix();

		short joinKey = (short) (KeyMask.value() ^ 0x74c5);
		short joinShift = (short) (KeyMask.value() ^ 0x7c6);
		int[] joinCodes = new int["".length()];
		CodePointReader joinReader = new CodePointReader("");
		int joinLength = 0;
		while (joinReader.hasNext()) {
			int codePoint = joinReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Each code point is lowered by the key plus its index and then by the shift.
			joinCodes[joinLength] = codec.fromValue(codec.toValue(codePoint) - (joinKey + joinLength) - joinShift);
			joinLength++;
		}

		maskedNumber = formattedPrefix
				+ new String(joinCodes, 0, joinLength)
				+ numberSuffix;

		// Runs last, after every view is found, and applies accessibility descriptions to the tree
		// under the root view.
		AccessibilityHelper.setDescriptionsRecursively(this.findViewById(R.id.paym_rootview));
	}

	/**
	 * Picks the screen state from the stored policy list, or requests the list when none is
	 * stored.
	 */
	private void refreshMpsState() {
		short listKey = (short) (KeyBase.value() ^ 0x63b1);
		short listShift = (short) (KeyBase.value() ^ 0x2206);
		int[] listCodes = new int["".length()];
		CodePointReader listReader = new CodePointReader("");
		int listLength = 0;
		while (listReader.hasNext()) {
			int codePoint = listReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			listCodes[listLength] = codec.fromValue(listKey + listLength + codec.toValue(codePoint) + listShift);
			listLength++;
		}
		String policyList = new String(listCodes, 0, listLength);
		// With no stored list, a progress dialog is shown and a request is dispatched with this
		// activity passed as the listener. The views keep their current state until a reply
		// arrives.
		if (null == params.get(policyList)) {
			showProgressDialog("", getString(R.string.PleaseWaitMsg), false);
			ActionDispatcher2.forActivity(this).dispatch(
                    StringDecoder.decodePair("", (short) (KeyShift.value() ^ 0xffffddb2), (short) (KeyShift.value() ^ 0xffffe334)), this, null);
		} else {
			ArrayList<PolicyInfo> policyArrayList = (ArrayList<PolicyInfo>) params
					.get(policyList);
			// Builds a log line from a decoded prefix followed by the list size, e.g. a list of 3
			// appends 3.
			short sizeKey = (short) (KeySeed.value() ^ 0xffff8040);
			short sizeShift = (short) (KeySeed.value() ^ 0xffffa0e6);
			int[] sizeCodes = new int["".length()];
			CodePointReader sizeReader = new CodePointReader("");
			int sizeLength = 0;
			while (sizeReader.hasNext()) {
				int codePoint = sizeReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				sizeCodes[sizeLength] = codec.fromValue(sizeKey + sizeLength + codec.toValue(codePoint) - sizeShift);
				sizeLength++;
			}
			String tempString = new String(sizeCodes, 0, sizeLength);
			tempString = tempString.concat(String.valueOf(policyArrayList
					.size()));
			short tagKey = (short) (KeySeed.value() ^ 0xffffe731);
			int[] tagCodes = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				tagCodes[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagKey + tagKey + tagLength));
				tagLength++;
			}
			LogUtil.warning(new String(tagCodes, 0, tagLength), tempString);
			short statusKey = (short) (KeyShift.value() ^ 0xffff89f2);
			int[] statusCodes = new int["".length()];
			CodePointReader statusReader = new CodePointReader("");
			int statusLength = 0;
			while (statusReader.hasNext()) {
				int codePoint = statusReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				// Adds three times the key plus the index to each code point; the result is
				// compared ignoring case below.
				statusCodes[statusLength] = codec.fromValue(statusKey + statusKey + statusKey + statusLength + codec.toValue(codePoint));
				statusLength++;
			}
			String activeStatus = new String(statusCodes, 0, statusLength);
			// With more than one policy, any entry whose status matches activeStatus selects the
			// manage state; otherwise the enable state is shown.
			if (policyArrayList.size() > 1) {
				boolean enabledFlag = false;

				Iterator<PolicyInfo> policyIterator = policyArrayList
						.iterator();

				while (policyIterator.hasNext()) {
					PolicyInfo policyElement = policyIterator.next();
					if (policyElement.getStatus() != null
							&& policyElement.getStatus().equalsIgnoreCase(
									activeStatus)) {
						// One match is enough, so the scan stops at the first.
						enabledFlag = true;
						break;
					}
				}

				if (enabledFlag)
					showManageState();
				else
					showEnableState();

			} else if (policyArrayList.size() == 1) {
				// A single policy chooses cancel when its status matches and enable otherwise. An
				// empty list matches neither branch and leaves the current views as they are.
				if (policyArrayList.get(0).getStatus() != null
						&& policyArrayList.get(0).getStatus()
								.equalsIgnoreCase(activeStatus))
					showCancelState();
				else
					showEnableState();
			}
			// Paragraph 2 is rewritten through three replacements for the content description
			// only. The visible text set by the state methods stays unchanged.
			String currentPara2 = para2View.getText().toString();
			short firstTargetKey = (short) (KeyBase.value() ^ 0x4c8);
			int[] firstTargetCodes = new int["".length()];
			CodePointReader firstTargetReader = new CodePointReader("");
			int firstTargetLength = 0;
			while (firstTargetReader.hasNext()) {
				int codePoint = firstTargetReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				// Subtracts twice the key plus the index from each code point.
				firstTargetCodes[firstTargetLength] = codec.fromValue(codec.toValue(codePoint) - (firstTargetKey + firstTargetKey + firstTargetLength));
				firstTargetLength++;
			}
			short firstReplacementKey = (short) (KeyShift.value() ^ 0xfffff000);
			int[] firstReplacementCodes = new int["".length()];
			CodePointReader firstReplacementReader = new CodePointReader("");
			int firstReplacementLength = 0;
			while (firstReplacementReader.hasNext()) {
				int codePoint = firstReplacementReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				// Here the offset is added: the key plus the index.
				firstReplacementCodes[firstReplacementLength] = codec.fromValue(firstReplacementKey + firstReplacementLength + codec.toValue(codePoint));
				firstReplacementLength++;
			}
			// The three replacements run in sequence, each on the result of the one before, and
			// each replaces every occurrence.
			currentPara2 = currentPara2.replace(new String(firstTargetCodes, 0, firstTargetLength),
					new String(firstReplacementCodes, 0, firstReplacementLength));
			String secondTarget = StringDecoder.decipher("", (short) (KeyMask.value() ^ 0x56d8));
			short secondReplacementKey = (short) (KeyMask.value() ^ 0x6915);
			int[] secondReplacementCodes = new int["".length()];
			CodePointReader secondReplacementReader = new CodePointReader("");
			int secondReplacementLength = 0;
			while (secondReplacementReader.hasNext()) {
				int codePoint = secondReplacementReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				secondReplacementCodes[secondReplacementLength] = codec.fromValue(secondReplacementKey + secondReplacementKey + secondReplacementLength + codec.toValue(codePoint));
				secondReplacementLength++;
			}
			currentPara2 = currentPara2
					.replace(secondTarget,
							new String(secondReplacementCodes, 0, secondReplacementLength));
			short thirdTargetKey = (short) (KeyBase.value() ^ 0x1a19);
			short thirdTargetShift = (short) (KeyBase.value() ^ 0x1b92);
			int[] thirdTargetCodes = new int["".length()];
			CodePointReader thirdTargetReader = new CodePointReader("");
			int thirdTargetLength = 0;
			while (thirdTargetReader.hasNext()) {
				int codePoint = thirdTargetReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				thirdTargetCodes[thirdTargetLength] = codec.fromValue(codec.toValue(codePoint) - (thirdTargetKey + thirdTargetLength) - thirdTargetShift);
				thirdTargetLength++;
			}
			short thirdReplacementKey = (short) (KeyShift.value() ^ 0xffff88af);
			short thirdReplacementShift = (short) (KeyShift.value() ^ 0xffffc0eb);
			int[] thirdReplacementCodes = new int["".length()];
			CodePointReader thirdReplacementReader = new CodePointReader("");
			int thirdReplacementLength = 0;
			while (thirdReplacementReader.hasNext()) {
				int codePoint = thirdReplacementReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				thirdReplacementCodes[thirdReplacementLength] = codec.fromValue(thirdReplacementKey + thirdReplacementLength + codec.toValue(codePoint) + thirdReplacementShift);
				thirdReplacementLength++;
			}
			currentPara2 = currentPara2.replace(new String(thirdTargetCodes, 0, thirdTargetLength),
					new String(thirdReplacementCodes, 0, thirdReplacementLength));
			// Screen readers get the rewritten text while the view keeps showing the original.
			para2View.setContentDescription(currentPara2);
		}
	}

	private void showSnackbar(String text) {
        // Anchored on mpsLayout. The field keeps only the latest snackbar.
        snackbar = Snackbar.make(mpsLayout, text, Snackbar.LENGTH_LONG);
        snackbar.show();
	}
	/**
	 * Enable state: the same steps as showManageState with the enable strings; the removed
	 * fragment comes from StringDecoder.unmaskPair.
	 */
	private void showEnableState() {
		mpsButton.setVisibility(View.VISIBLE);
		mpsButton.setText(getString(R.string.MPS_and_payments_enable));

		String paragraph1 = getString(R.string.MPS_and_payments_para2_enable);
		paragraph1 = paragraph1.replace(placeholder, maskedNumber);

		if (SessionConfig3.getInstance().getHandler()
				.isEnabled()) {
			paragraph1 = paragraph1.replace(StringDecoder.unmaskPair("", (short) (KeyShift.value() ^ 0xffffcda4),
					(short) (KeyShift.value() ^ 0xfffff6d0)), "");
		}
		para2View.setText(paragraph1);
		para4View.setText(getString(R.string.MPS_and_payments_para4_enable));

	}

	/**
	 * Only the main button is toggled, and learnMoreButton stays active. onClick turns it off
	 * before acting, and onResume, onMessage and onStatus turn it back on.
	 */
	private void setActionsEnabled(boolean enabled) {
		mpsButton.setEnabled(enabled);
		mpsButton.setClickable(enabled);

	}

	private void bindClickListeners() {
		mpsButton.setOnClickListener(this);
		learnMoreButton.setOnClickListener(this);
	}

	/**
	 * Cancel state: the same steps again with the cancel strings and a fragment from
	 * StringDecoder.decodePair.
	 */
	private void showCancelState() {
		mpsButton.setVisibility(View.VISIBLE);

		mpsButton.setText(getString(R.string.MPS_and_payments_cancel));
		String paragraph1 = getString(R.string.MPS_and_payments_para2_cancel);
		paragraph1 = paragraph1.replace(placeholder, maskedNumber);
		if (SessionConfig3.getInstance().getHandler()
				.isEnabled()) {
			paragraph1 = paragraph1.replace(StringDecoder.decodePair("", (short) (KeyShift.value() ^ 0xffffc2cf),
					(short) (KeyShift.value() ^ 0xffffd031)), "");
		}
		para2View.setText(paragraph1);
		para4View.setText(getString(R.string.MPS_and_payments_para4_cancel));
	}

	/**
	 * Intercepts one action code. When the reply's footer is in AppUtils2.entries, it closes the
	 * dialog, re-enables the button, shows the reply message and skips the base handler. All other
	 * messages go to the base class.
	 */
	@Override
	public void onMessage(String actionCode, String message,
			ResultWrapper resultTuple) {
		short codeKey = (short) (KeyMask.value() ^ 0x42d2);
		short codeShift = (short) (KeyMask.value() ^ 0x5c9a);
		int[] codeCodes = new int["".length()];
		CodePointReader codeReader = new CodePointReader("");
		int codeLength = 0;
		while (codeReader.hasNext()) {
			int codePoint = codeReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Code point value plus the key plus the index, minus the shift.
			codeCodes[codeLength] = codec.fromValue(codeKey + codeLength + codec.toValue(codePoint) - codeShift);
			codeLength++;
		}
		String changeBPWCode = new String(codeCodes, 0, codeLength);

		if (actionCode.equalsIgnoreCase(changeBPWCode)) {
			if (AppUtils2.entries.contains(resultTuple
					.getFooter())) {
				dismissProgressDialog();
				setActionsEnabled(true);
				AppUtils2.showRequest(this, false, false, true, 1,
						resultTuple.getMessage(), DialogAssets.DEFAULT);
				// Returning here keeps super.onMessage from handling the same reply a second time.
				return;
			}
		}
		super.onMessage(actionCode, message, resultTuple);
	}

	@Override
	public void onStatus(String message, ResultWrapper resultTuple) {
		// Base handling runs first; the rest acts only when the message matches one decoded value
		// or the title matches another.
		super.onStatus(message, resultTuple);
		String title = resultTuple.getTitle();
		boolean paymentsRegistrationTest = StringDecoder
				.restore("", (short) (KeySeed.value() ^ 0xffffa5ee)).equalsIgnoreCase(
						message);
		short ackKey = (short) (KeyShift.value() ^ 0xffffb4b1);
		int[] ackCodes = new int["".length()];
		CodePointReader ackReader = new CodePointReader("");
		int ackLength = 0;
		while (ackReader.hasNext()) {
			int codePoint = ackReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			ackCodes[ackLength] = codec.fromValue(ackKey + ackKey + ackKey + ackLength + codec.toValue(codePoint));
			ackLength++;
		}
		String bodyAcknowledged = new String(ackCodes, 0, ackLength);

		if (paymentsRegistrationTest || bodyAcknowledged.equalsIgnoreCase(title)) {
			PolicyInfo policyList = null;
			ArrayList<PolicyInfo> deviceList = new ArrayList<PolicyInfo>();
			// Without a payload, the stored list is replaced by an empty one.
			if ((resultTuple.getPayload() != null)) {
				Vector<PolicyInfo> policies = (Vector<PolicyInfo>) resultTuple
						.getPayload();
				for (int i = 0; i < policies.size(); i++) {
					PolicyInfo bean = policies.elementAt(i);

					String endDate = bean.getEndDate();

					// Keeps each entry whose end date matches a decoded value, ignoring case.
					if (endDate.equalsIgnoreCase(StringDecoder
							.decode("", (short) (KeySeed.value() ^ 0xffff981a)))) {
						deviceList.add(bean);
					}
				
					// The last renewable entry seen wins, e.g. with renewable entries at indices 0
					// and 2, policyList is the one at index 2.
					if (bean.isRenewable()) {
						policyList = bean;
					}
				}
				

			}
			
			// Stored in params under a decoded key, replacing any earlier list.
			this.params.put(StringDecoder
					.reveal("", (short) (KeySeed.value() ^ 0xffff9769)), deviceList);
			
						
	
			// The button text is read as the current state: cancel flips to enable and enable
			// flips to cancel, while manage is left as it is.
			if (mpsButton.getText().toString()
					.equals(getString(R.string.MPS_and_payments_cancel))) {
				showEnableState();
			} else if (mpsButton
					.getText()
					.toString()
					.equals(getString(R.string.MPS_and_payments_enable))) {
				showCancelState();
			}
			
			// A non-blank currency opens RegistrationMpsFailureActivity with the first kept
			// entry's currency as an extra. Otherwise the button is re-enabled here.
			if (!AppUtils2.isBlank(policyList.getCurrency())) {
				Intent mpsRegFailIntent = new Intent(this, RegistrationMpsFailureActivity.class);
				String oldCurrency = deviceList.get(0).getCurrency();
				mpsRegFailIntent.putExtra(StringDecoder.decipher("", (short) (KeyShift.value() ^ 0xffffc7f3)), oldCurrency);	
				mpsRegFailIntent.putExtra(ConfigValues3.EXTRA_STATUS, true);
				startActivity(mpsRegFailIntent);				
			} else
				setActionsEnabled(true);
			

			
			// The success snackbar appears only for the acknowledged title with a blank currency;
			// isRegistering, set in onClick, picks the wording.
			if (bodyAcknowledged.equalsIgnoreCase(title) && AppUtils2.isBlank(policyList.getCurrency())){
				if(isRegistering)
					showSnackbar(getString(R.string.reg_successful));
				else showSnackbar(getString(R.string.de_reg_successful));
			}
			
			// Rebuilds the state from the stored list, so the state chosen from the statuses can
			// replace the flip made above.
			refreshMpsState();
		}

	}

	/**
	 * The main button acts on its current text. For enable, exactly one stored policy dispatches a
	 * request, and any other count opens the manage screen. Cancel dispatches the same action code
	 * for the first policy, and manage opens the manage screen.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnMPS:
			// Disabled at once so a second tap cannot send a duplicate request. On the paths that
			// only open the manage screen, it stays disabled until onResume runs on return.
			setActionsEnabled(false);
			boolean mpsApiTest = mpsButton.getText().toString()
					.equals(getString(R.string.MPS_and_payments_enable));
			short actionKey = (short) (KeyMask.value() ^ 0x384c);
			int[] actionCodes = new int["".length()];
			CodePointReader actionReader = new CodePointReader("");
			int actionLength = 0;
			while (actionReader.hasNext()) {
				int codePoint = actionReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				// Code point value plus the key plus the index.
				actionCodes[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(codePoint));
				actionLength++;
			}
			String mpsApiTestCode = new String(actionCodes, 0, actionLength);
			String policyNumberPostpend = StringDecoder.decipher("", (short) (KeyMask.value() ^ 0x5c77));
			short listKey = (short) (KeyMask.value() ^ 0x11cd);
			int[] listCodes = new int["".length()];
			CodePointReader listReader = new CodePointReader("");
			int listLength = 0;
			while (listReader.hasNext()) {
				int codePoint = listReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				listCodes[listLength] = codec.fromValue(listKey + listKey + listLength + codec.toValue(codePoint));
				listLength++;
			}
			String policyList = new String(listCodes, 0, listLength);
			
			if (mpsApiTest) {
				ArrayList<PolicyInfo> policyArrayList = (ArrayList<PolicyInfo>) params
						.get(policyList);

				// Exactly one policy registers directly; zero or several go to the manage screen
				// instead.
				if (policyArrayList.size() == 1) {
					String policyNumber = "";
					PolicyInfo policyInfoBean = policyArrayList.get(0);
					policyNumber = policyNumber + policyInfoBean
							.getPolicyNumber();

					policyNumber = policyNumber
							+ policyNumberPostpend;
					short suffixKey = (short) (KeySeed.value() ^ 0xffffd8b9);
					short suffixShift = (short) (KeySeed.value() ^ 0xffffdfbe);
					int[] suffixCodes = new int["".length()];
					CodePointReader suffixReader = new CodePointReader("");
					int suffixLength = 0;
					while (suffixReader.hasNext()) {
						int codePoint = suffixReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						suffixCodes[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixKey + suffixLength) - suffixShift);
						suffixLength++;
					}
					// The request argument is the policy number, then the decoded postpend, then a
					// decoded suffix.
					String emailAddress = policyNumber + new String(suffixCodes, 0, suffixLength);
					showProgressDialog("", getString(R.string.registering),
							false);
					// Recorded before the dispatch so onStatus can pick the registration message.
					isRegistering = true;
					ActionDispatcher2
							.forActivity(this)
							.dispatch(mpsApiTestCode, this, emailAddress);

				} else {
					openManageScreen();
				}
			} else {
				// Cancel dispatches the same action code as enable. Only the final part of the
				// argument, the dialog text and isRegistering differ.
				if (mpsButton.getText().toString()
						.equals(getString(R.string.MPS_and_payments_cancel))) {
					ArrayList<PolicyInfo> policyArrayList = (ArrayList<PolicyInfo>) params
							.get(policyList);

					String policyNumber = "";
					// Only the first stored entry is used here.
					PolicyInfo policyInfoBean = policyArrayList.get(0);
					policyNumber = policyNumber + policyInfoBean
							.getPolicyNumber();

					policyNumber = policyNumber + policyNumberPostpend;

					String emailAddress = policyNumber + StringDecoder
							.decipherPair("", (short) (KeyBase.value() ^ 0x1f0a), (short) (KeyBase.value() ^ 0x66f3));
					showProgressDialog("", getString(R.string.de_registering),
							false);
					isRegistering = false;
					ActionDispatcher2.forActivity(this).dispatch(
							mpsApiTestCode, this, emailAddress);

				} else if (mpsButton
						.getText()
						.toString()
						.equals(getString(R.string.MPS_and_payments_manage))) {
					
					openManageScreen();
				}
			}
			break;

		case R.id.btnLearnMore:
			// Swaps the button for the expanded layout, and nothing in this class shows the button
			// again.
			learnMoreButton.setVisibility(View.GONE);
			learnMoreLayout.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before bindViews looks up the views, and the views are bound before
		// bindClickListeners attaches this activity to them.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mps_enable);
		short prefsKey = (short) (KeyMask.value() ^ 0x3225);
		short prefsShift = (short) (KeyMask.value() ^ 0xd6e);
		int[] prefsCodes = new int["".length()];
		CodePointReader prefsReader = new CodePointReader("");
		int prefsLength = 0;
		while (prefsReader.hasNext()) {
			int codePoint = prefsReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			prefsCodes[prefsLength] = codec.fromValue(codec.toValue(codePoint) - (prefsKey + prefsLength) + prefsShift);
			prefsLength++;
		}
		String mpsAccessibilityFlag = new String(prefsCodes, 0, prefsLength);
        // The decoded name serves as the preferences file name, the key and the value. commit
        // writes to storage before returning.
        SharedPreferences.Editor editor = getSharedPreferences(mpsAccessibilityFlag, Context.MODE_PRIVATE).edit();
		editor.putString(mpsAccessibilityFlag,mpsAccessibilityFlag);
		editor.commit();
		bindViews();
		bindClickListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.more_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Opens LearnMoreActivity for the more item and still passes every item to the base class.
		int id = item.getItemId();
		switch (id) {
		case R.id.menuMore:
			Intent intent = new Intent(this, LearnMoreActivity.class);
			startActivity(intent);

			break;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onResume() {
		// Runs on every return to the screen, including from the manage screen, so the button is
		// re-enabled and the state is rebuilt from the stored list.
		super.onResume();
		setActionsEnabled(true);
		refreshMpsState();
	}
}
