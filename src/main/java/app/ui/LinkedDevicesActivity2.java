package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Vector;

/**
 * This activity used for fetching the linked device info and enabling on manage linked ids screen.
 */
public class LinkedDevicesActivity2 extends BaseActivity implements View.OnClickListener {
	private TextView statusText, primaryNumberText;
	private LinearLayout deviceList;
	private CheckBox primaryCheckBox;
	private Button continueButton;
	private PaymentRequestConfig primaryDevice = null;
	private ArrayList<PaymentRequestConfig> linkedDevices;
	private String primaryNumber;
	private String previousSelection;
	private String progressText;
	private boolean hasUnregistered =false;
	/** Holds the layout inflater for inflating xml layouts. */
	private LayoutInflater inflater;
	/** Holds the layout parameters for linked devices list items. */
	private LinearLayout.LayoutParams rowLayoutParams;

	private void updateContinueState() {
		String newSelection = buildLinkedIds();
		short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffffeb89);
		short prefixOffset = (short) (SeedGenerator.seedInt() ^ 0xffff82e6);
		int[] prefixCodes = new int["".length()];
		CharCursor prefixCursor = new CharCursor("");
		int prefixLength = 0;
		while (prefixCursor.hasMore()) {
			int ch = prefixCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			prefixCodes[prefixLength] = mapper.fromCode(prefixKey + prefixLength + mapper.toCode(ch) - prefixOffset);
			prefixLength++;
		}
		String selectionMessage = new String(prefixCodes, 0, prefixLength) + newSelection;
		LogUtil.warning(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5fd9)),
				selectionMessage);
		short selectionKey = (short) (SeedGenerator2.nextInt() ^ 0x2f5);
		int[] selectionCodes = new int["".length()];
		CharCursor selectionCursor = new CharCursor("");
		int selectionLength = 0;
		while (selectionCursor.hasMore()) {
			int ch = selectionCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			selectionCodes[selectionLength] = mapper.fromCode(
					selectionKey + selectionKey + selectionKey + selectionLength + mapper.toCode(ch));
			selectionLength++;
		}
		boolean b = newSelection.equalsIgnoreCase(new String(selectionCodes, 0, selectionLength));
		String primaryNumberMPS=StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x2a3b));
		String primaryNumberMAE=StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x55a5));
	if (b && (
			(primaryNumberMAE).equalsIgnoreCase(primaryNumber)
			|| (primaryNumberMPS.equalsIgnoreCase(primaryNumber)))) {
			continueButton.setEnabled(false);
		} else {
			if (newSelection.equalsIgnoreCase(previousSelection) && !(
					primaryNumberMAE)
					.equalsIgnoreCase(primaryNumber) && !((primaryNumberMPS)
					.equalsIgnoreCase(primaryNumber))) {
				continueButton.setEnabled(false);
			} else {
				continueButton.setEnabled(true);
			}
		}
	}

	@Override
	public void onMessage(String requestTag, final String cause, ResultWrapper result) {
		if (requestTag.equalsIgnoreCase(StringDecryptor.decryptOffset("",
				(short) (RandomSource2.nextRandomInt() ^ 0x69a8),
				(short) (RandomSource2.nextRandomInt() ^ 0x152)))) {
			if (AppUtils2.entries.contains(result.getFooter())) {
				showLoading();
				AppUtils2.showRequest(this, false, false, true, 1, result.getMessage(), DialogAssets.STANDARD);
			} else {
				super.onMessage(requestTag, cause, result);
			}
		} else {
			super.onMessage(requestTag, cause, result);
		}
	}

	@Override
	public void onStatus(String cause, ResultWrapper result) {
		super.onStatus(cause, result);
		String title = result.getTitle();
		short titleKey = (short) (SeedGenerator.seedInt() ^ 0xffffb72c);
		short titleOffset = (short) (SeedGenerator.seedInt() ^ 0xffff97d3);
		int[] titleCodes = new int["".length()];
		CharCursor titleCursor = new CharCursor("");
		int titleLength = 0;
		while (titleCursor.hasMore()) {
			int ch = titleCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			titleCodes[titleLength] = mapper.fromCode(mapper.toCode(ch) - (titleKey + titleLength) + titleOffset);
			titleLength++;
		}
		if (new String(titleCodes, 0, titleLength).equalsIgnoreCase(title)) {
			ArrayList<PolicyInfo> policies = new ArrayList<PolicyInfo>();
			if (result.getPayload() != null) {
				Vector<PolicyInfo> pList = (Vector<PolicyInfo>) result.getPayload();
				for (int i = 0; i < pList.size(); i++) {
					policies.add(pList.get(i));
				}
			}
			short primaryKey = (short) (RandomSource2.nextRandomInt() ^ 0x2b10);
			short primaryOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3e22);
			int[] primaryCodes = new int["".length()];
			CharCursor primaryCursor = new CharCursor("");
			int primaryLength = 0;
			while (primaryCursor.hasMore()) {
				int ch = primaryCursor.next();
				CharMapper mapper = CharMapper.forChar(ch);
				primaryCodes[primaryLength] = mapper.fromCode(primaryKey + primaryLength + mapper.toCode(ch) - primaryOffset);
				primaryLength++;
			}
			String primaryListKey = new String(primaryCodes, 0, primaryLength);
			params.put(primaryListKey, policies);
			short secondaryKey = (short) (RandomSource2.nextRandomInt() ^ 0x43ed);
			int[] secondaryCodes = new int["".length()];
			CharCursor secondaryCursor = new CharCursor("");
			int secondaryLength = 0;
			while (secondaryCursor.hasMore()) {
				int ch = secondaryCursor.next();
				CharMapper mapper = CharMapper.forChar(ch);
				secondaryCodes[secondaryLength] = mapper.fromCode(
						mapper.toCode(ch) - (secondaryKey + secondaryKey + secondaryKey + secondaryLength));
				secondaryLength++;
			}
			String secondaryListKey = new String(secondaryCodes, 0, secondaryLength);
			params.put(secondaryListKey, policies);
			params.put(primaryListKey, policies);
			params.put(secondaryListKey, policies);
			hasUnregistered = false;
			for (PolicyInfo pi : policies) {
				if (!AppUtils2.isBlank(pi.getCurrency())) {
					hasUnregistered = true;
				}
			}

		short numberKey = (short) (RandomSource2.nextRandomInt() ^ 0x4031);
		int[] numberCodes = new int["".length()];
		CharCursor numberCursor = new CharCursor("");
		int numberLength = 0;
		while (numberCursor.hasMore()) {
			int ch = numberCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			numberCodes[numberLength] = mapper.fromCode(numberKey + numberKey + numberKey + numberLength + mapper.toCode(ch));
			numberLength++;
		}
		String primaryNumberMPS = new String(numberCodes, 0, numberLength);
		String primaryNumberMAE= StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffdc27));

			if (hasUnregistered) {
				Intent intent = new Intent(LinkedDevicesActivity2.this, LinkedIdsActivity.class);

				if (primaryNumberMAE.equalsIgnoreCase(primaryNumber) || primaryNumberMPS.equalsIgnoreCase(primaryNumber)) {
					intent.putExtra(ConfigValues3.EXTRA_MODE, false);
				} else {
					intent.putExtra(ConfigValues3.EXTRA_MODE, true);
				}

				startActivity(intent);
			} else {
				if (primaryNumberMAE.equalsIgnoreCase(primaryNumber) || primaryNumberMPS.equalsIgnoreCase(primaryNumber)){
					Intent intent = new Intent(LinkedDevicesActivity2.this,
							MpsSuccessActivity.class);
					startActivity(intent);
				}
			}

			loadLinkedDevices();
			finish();
		}

	}


	private void showDefaultTexts() {
		this.setTitle(LinkedDevicesActivity2.this.getString(R.string.MPS_screenTitle));
		statusText.setText(LinkedDevicesActivity2.this.getResources()
				.getString(R.string.mps_linked_preReg));
		progressText = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff843d));
		continueButton.setEnabled(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnContinue:
			String linkedIdsArray = buildLinkedIds();
			String continueMessage = StringDecryptor.decryptMix("DEFGHIJKLMNOPQRSTUVWXYZ[",
					(short) (SeedGenerator2.nextInt() ^ 0x5227)) + linkedIdsArray;
			LogUtil.warning(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd36c)),
					continueMessage);
			showDialog("", progressText, false);
			ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptShiftSub("",
					(short) (SeedGenerator.seedInt() ^ 0xffffb39d)),
					this, linkedIdsArray);
			break;
		}

	}

	/** @return the selection state of the primary and linked devices as a single string. */
	private String buildLinkedIds() {
		String linkedIdsArray = "";
		boolean onlyPrimaryCheck = false;
		boolean onlyUnRegistereddevies = false;
		if (primaryCheckBox.isChecked()) {
			onlyPrimaryCheck = true;
			for (int i = 0; i < deviceList.getChildCount(); i++) {
				if (deviceList.getChildAt(i).getId() == R.id.rlDeviceRow) {
					if (!((CheckBox) deviceList.getChildAt(i)
							.findViewById(R.id.cbDeviceRow))
							.isChecked()) {
						onlyPrimaryCheck = false;
					}
				}

			}
			if (onlyPrimaryCheck) {
				short primaryKey = (short) (SeedGenerator.seedInt() ^ 0xfffff3e3);
				short primaryOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc53a);
				int[] primaryCodes = new int["".length()];
				CharCursor primaryCursor = new CharCursor("");
				int primaryLength = 0;
				while (primaryCursor.hasMore()) {
					int ch = primaryCursor.next();
					CharMapper mapper = CharMapper.forChar(ch);
					primaryCodes[primaryLength] = mapper.fromCode(mapper.toCode(ch) - (primaryKey + primaryLength) - primaryOffset);
					primaryLength++;
				}
				linkedIdsArray = new String(primaryCodes, 0, primaryLength);
				return linkedIdsArray;
			}
		}
		if (!primaryCheckBox.isChecked()) {
			onlyUnRegistereddevies = true;
			for (int i = 0; i < deviceList.getChildCount(); i++) {
				if (deviceList.getChildAt(i).getId() == R.id.rlDeviceRow) {
					if (((CheckBox) deviceList.getChildAt(i).findViewById(R.id.cbDeviceRow)).isChecked()) {
						onlyUnRegistereddevies = false;
					}
				}
			}
			if (onlyUnRegistereddevies) {
				short noneKey = (short) (SeedGenerator2.nextInt() ^ 0x1f69);
				short noneOffset = (short) (SeedGenerator2.nextInt() ^ 0x5ecc);
				int[] noneCodes = new int["".length()];
				CharCursor noneCursor = new CharCursor("");
				int noneLength = 0;
				while (noneCursor.hasMore()) {
					int ch = noneCursor.next();
					CharMapper mapper = CharMapper.forChar(ch);
					noneCodes[noneLength] = mapper.fromCode(noneKey + noneLength + mapper.toCode(ch) + noneOffset);
					noneLength++;
				}
				linkedIdsArray = new String(noneCodes, 0, noneLength);
				return linkedIdsArray;
			}
		}
		String reference = primaryDevice.getReference();
		String checkBox = StringDecryptor.decryptMask("",
				(short) (SeedGenerator.seedInt() ^ 0xfffff0c4),
				(short) (SeedGenerator.seedInt() ^ 0xffffaa54));
		boolean primaryChecked = primaryCheckBox.isChecked();
		String registeredAsString = StringDecryptor.decryptOrAnd("",
				(short) (SeedGenerator.seedInt() ^ 0xffff86bd),
				(short) (SeedGenerator.seedInt() ^ 0xffffa764));
		String notRegisteredAsString = StringDecryptor.decryptMix("",
				(short) (RandomSource2.nextRandomInt() ^ 0x6983));
		linkedIdsArray = reference + checkBox
				+ (primaryChecked ?
				registeredAsString :
				notRegisteredAsString);
		for (int i = 0; i < deviceList.getChildCount(); i++) {
			if (deviceList.getChildAt(i).getId() == R.id.rlDeviceRow) {
				linkedIdsArray +=
						StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffbd6c))
						+ deviceList.getChildAt(i).findViewById(R.id.cbDeviceRow).getTag()
						+ checkBox +
						(((CheckBox) deviceList.getChildAt(i).findViewById(R.id.cbDeviceRow))
								.isChecked() ?
						registeredAsString :
						notRegisteredAsString);
			}
		}
		return linkedIdsArray;
	}

	/** Binds the views to the instances for all the widgets on the screen. */
	private void bindViews() {
		primaryNumberText = (TextView) findViewById(R.id.tvDevicePrimaryNumber);
		deviceList =
				(LinearLayout) findViewById(R.id.llDeviceList);
		primaryCheckBox =
				(CheckBox) findViewById(R.id.cbDevicePrimary);
		continueButton = (Button) findViewById(R.id.btnContinue);
		statusText = (TextView) findViewById(R.id.txt_error_msg);
		continueButton.setOnClickListener(this);
	}

	/**
	 * This method will call the updateContinueState method which will decide to enable or disable
	 * continue button dynamically.
	 * 
	 * @param activity the activity whose continue button is refreshed
	 */
	public static void refreshContinueState(LinkedDevicesActivity2 activity) {
		activity.updateContinueState();
	}

	/**
	 * Populate linked devices to be displayed on the screen along with primary device and attaches
	 * the check listeners of their check boxes.
	 */
	private void populateDevices() {

		PaymentRequestConfig primaryDeviceTemp = primaryDevice;
		short replacementKey = (short) (SeedGenerator2.nextInt() ^ 0x6f34);
		int[] replacementCodes = new int["".length()];
		CharCursor replacementCursor = new CharCursor("");
		int replacementLength = 0;
		while (replacementCursor.hasMore()) {
			int ch = replacementCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			replacementCodes[replacementLength] = mapper.fromCode(
					replacementKey + replacementKey + replacementLength + mapper.toCode(ch));
			replacementLength++;
		}
	String primaryNumberMPS = new String(replacementCodes, 0, replacementLength);

		if (primaryDeviceTemp != null) {
			primaryNumberText.setText(primaryDeviceTemp.getSourceUrl());
			// Accessibility text for the number
			primaryNumberText.setContentDescription(primaryDevice.getRedirectUrl().replace("", primaryNumberMPS));

			if (primaryDevice.getTimeout() != 901) {
				short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x3f19);
				short firstOffset = (short) (SeedGenerator2.nextInt() ^ 0x41b);
				int[] firstCodes = new int["".length()];
				CharCursor firstCursor = new CharCursor("");
				int firstLength = 0;
				while (firstCursor.hasMore()) {
					int ch = firstCursor.next();
					CharMapper mapper = CharMapper.forChar(ch);
					firstCodes[firstLength] = mapper.fromCode(mapper.toCode(ch) - (firstKey + firstLength) - firstOffset);
					firstLength++;
				}
				if (!new String(firstCodes, 0, firstLength).equalsIgnoreCase(primaryNumber)) {
					short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffc619);
					short secondOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcb14);
					int[] secondCodes = new int["".length()];
					CharCursor secondCursor = new CharCursor("");
					int secondLength = 0;
					while (secondCursor.hasMore()) {
						int ch = secondCursor.next();
						CharMapper mapper = CharMapper.forChar(ch);
						secondCodes[secondLength] = mapper.fromCode(secondKey + secondLength + mapper.toCode(ch) + secondOffset);
						secondLength++;
					}
					if (new String(secondCodes, 0, secondLength).equalsIgnoreCase(primaryNumber)) {
						primaryCheckBox.setChecked(true);
					}
				} else {
					primaryCheckBox.setChecked(true);
				}
			} else {
				primaryCheckBox.setChecked(true);
			}

			primaryCheckBox.setOnCheckedChangeListener(new PrimaryCheckedChangeListener(this));
		}
		ArrayList<PaymentRequestConfig> linkedDevicesTemp = linkedDevices;
		if (linkedDevicesTemp != null && linkedDevicesTemp.size() > 0) {
			if (linkedDevices.size() > 0) {
				deviceList.setVisibility(View.VISIBLE);
				deviceList.removeAllViews();
				for (int i = 0; i < linkedDevices.size(); i++) {
					PaymentRequestConfig device = linkedDevices.get(i);
					RelativeLayout rlDeviceRow = (RelativeLayout) inflater
							.inflate(R.layout.mps_linked_device_row, null);
					rlDeviceRow.setTag(device.getReference());
					rlDeviceRow.findViewById(R.id.ivDeviceStatus)
							.setTag(device.getRequestCode());
					((TextView) rlDeviceRow.findViewById(R.id.tvDeviceContact))
							.setText(device.getSourceUrl());
					// Accessibility text for the number
					rlDeviceRow.findViewById(R.id.tvDeviceContact).setContentDescription(device.getRedirectUrl().replace("", primaryNumberMPS));
					rlDeviceRow.findViewById(R.id.cbDeviceRow).setTag(device.getReference());
					short labelKey = (short) (RandomSource2.nextRandomInt() ^ 0x2321);
					short labelOffset = (short) (RandomSource2.nextRandomInt() ^ 0x69f0);
					int[] labelCodes = new int["".length()];
					CharCursor labelCursor = new CharCursor("");
					int labelLength = 0;
					while (labelCursor.hasMore()) {
						int ch = labelCursor.next();
						CharMapper mapper = CharMapper.forChar(ch);
						labelCodes[labelLength] = mapper.fromCode(mapper.toCode(ch) - (labelKey + labelLength) + labelOffset);
						labelLength++;
					}
					String timeoutMessage = new String(labelCodes, 0, labelLength) + device.getTimeout();
					LogUtil.warning(StringDecryptor.decryptOrAnd("",
							(short) (RandomSource.nextInt() ^ 0xffffbb55),
							(short) (RandomSource.nextInt() ^ 0xffff838c)),
							timeoutMessage);
					if (device.getTimeout() == 901) {
						((CheckBox) rlDeviceRow.findViewById(R.id.cbDeviceRow)).setChecked(true);
					}

					((CheckBox) rlDeviceRow.findViewById(R.id.cbDeviceRow))
							.setOnCheckedChangeListener(new CheckedChangeForwarder2(this));

					deviceList.addView(rlDeviceRow, rowLayoutParams);
					if (i < linkedDevices.size() - 1) {
						View divider = inflater.inflate(R.layout.linked_device_row_divider, null);
						deviceList.addView(divider, rowLayoutParams);

					}
				}
			} else {
				deviceList.removeAllViews();
				deviceList.setVisibility(View.GONE);
			}
		} else {
			deviceList.removeAllViews();
			deviceList.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mps_enable_linked_ids);
		short prefsKey = (short) (RandomSource.nextInt() ^ 0xffffdf53);
		int[] prefsCodes = new int["".length()];
		CharCursor prefsCursor = new CharCursor("");
		int prefsLength = 0;
		while (prefsCursor.hasMore()) {
			int ch = prefsCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			prefsCodes[prefsLength] = mapper.fromCode(prefsKey + prefsLength + mapper.toCode(ch));
			prefsLength++;
		}
		// The same text is used as preference file name and as key
		String prefsName = new String(prefsCodes, 0, prefsLength);
		SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String primaryNumberMAE = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffd0d3));
		primaryNumber = preferences.getString(prefsName, primaryNumberMAE);
		short tagKey = (short) (SeedGenerator.seedInt() ^ 0xffffbcf2);
		int[] tagCodes = new int["".length()];
		CharCursor tagCursor = new CharCursor("");
		int tagLength = 0;
		while (tagCursor.hasMore()) {
			int ch = tagCursor.next();
			CharMapper mapper = CharMapper.forChar(ch);
			tagCodes[tagLength] = mapper.fromCode(tagKey + tagKey + tagLength + mapper.toCode(ch));
			tagLength++;
		}
		LogUtil.verbose(new String(tagCodes, 0, tagLength), primaryNumber);
		inflater = LayoutInflater.from(this);
		rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		primaryDevice = new PaymentRequestConfig();
		linkedDevices = new ArrayList<PaymentRequestConfig>();
		bindViews();
		String currentPrimaryNumber = primaryNumber;
			if (!primaryNumberMAE.equalsIgnoreCase(currentPrimaryNumber) && !StringDecryptor.decryptSubtract(
					"", (short) (RandomSource.nextInt() ^ 0xfffff5b5), (short) (RandomSource.nextInt() ^ 0xffffb447))
					.equalsIgnoreCase(currentPrimaryNumber)) {
				applyIntentTexts();
			} else {
				showDefaultTexts();
			}

		loadLinkedDevices();
		populateDevices();
		previousSelection = buildLinkedIds();
	}

	/**
	 * Applies the title and texts for the mode passed in the intent.
	 */
	private void applyIntentTexts() {
		if (getIntent().getStringExtra(ConfigValues3.EXTRA_MODE) != null) {
			if (getIntent().getStringExtra(ConfigValues3.EXTRA_MODE)
					.equalsIgnoreCase(ConfigValues3.MODE_REGISTER)) {
				statusText.setText(LinkedDevicesActivity2.this
						.getString(R.string.mps_manage_no_linkedid_para));
				setTitle(LinkedDevicesActivity2.this.getString(R.string.register_numbers));
				progressText = LinkedDevicesActivity2.this.getResources().getString(R.string.registering);
			} else if (getIntent().getStringExtra(ConfigValues3.EXTRA_MODE)
					.equalsIgnoreCase(ConfigValues3.MODE_UPDATE)) {
				statusText.setText(LinkedDevicesActivity2.this
						.getString(R.string.mps_manage_linkedid_para));
				setTitle(LinkedDevicesActivity2.this.getString(R.string.paym_registration));
				progressText = LinkedDevicesActivity2.this.getResources().getString(
						R.string.updating_registration);
			}
		}
		continueButton.setEnabled(false);
	}

	/**
	 * Loads all the devices on the screen, including primary number and linked devices, or requests
	 * them when they are not cached yet.
	 */
	private void loadLinkedDevices() {
		String devicesKey = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff8aa7));
		if ((null == params.get(devicesKey))) {
			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(LinkedDevicesActivity2.this);
			short requestKey = (short) (SeedGenerator.seedInt() ^ 0xffff90e8);
			int[] requestCodes = new int["".length()];
			CharCursor requestCursor = new CharCursor("");
			int requestLength = 0;
			while (requestCursor.hasMore()) {
				int ch = requestCursor.next();
				CharMapper mapper = CharMapper.forChar(ch);
				requestCodes[requestLength] = mapper.fromCode(requestKey + requestLength + mapper.toCode(ch));
				requestLength++;
			}
			dispatcher.dispatch(new String(requestCodes, 0, requestLength),
					LinkedDevicesActivity2.this, null);
		} else {
			ArrayList<PolicyInfo> policies = (ArrayList<PolicyInfo>) params.get(devicesKey);
			int count = policies == null ? 0 : policies.size();
			String countMessage = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x7679)) + count;
			short tagKey = (short) (RandomSource.nextInt() ^ 0xffffb9c2);
			int[] tagCodes = new int["".length()];
			CharCursor tagCursor = new CharCursor("");
			int tagLength = 0;
			while (tagCursor.hasMore()) {
				int ch = tagCursor.next();
				CharMapper mapper = CharMapper.forChar(ch);
				tagCodes[tagLength] = mapper.fromCode(tagKey + tagKey + tagLength + mapper.toCode(ch));
				tagLength++;
			}
			LogUtil.warning(new String(tagCodes, 0, tagLength), countMessage);

			linkedDevices.clear();
			if (count > 0) {
				String pendingStatus = StringDecryptor.decryptSubtract("",
						(short) (SeedGenerator2.nextInt() ^ 0x5040),
						(short) (SeedGenerator2.nextInt() ^ 0x555f));
				String enabledStatus = StringDecryptor.decryptOffset("",
						(short) (RandomSource.nextInt() ^ 0xffff8fad),
						(short) (RandomSource.nextInt() ^ 0xffffca29));
				for (PolicyInfo policy : policies) {
					if (policy.isRenewable()) {
						primaryDevice.setEnabled(true);
						primaryDevice.setReference((policy).getPolicyNumber());
						primaryDevice.setSourceUrl((policy).getStartDate());
						primaryDevice.setVerified((policy).isActive());
						primaryDevice.setType((policy).getEndDate());
						primaryDevice.setRequestCode(0);
						if ((policy).getStatus() != null && (policy).getStatus()
								.equalsIgnoreCase(enabledStatus)) {
							primaryDevice.setTimeout(901);
						} else if ((policy).getStatus() != null
								&& (policy).getStatus().equalsIgnoreCase(pendingStatus)) {
							primaryDevice.setTimeout(902);
						} else {
							primaryDevice.setTimeout(900);
						}
					}
				}

				if (count > 1) {
					for (PolicyInfo policy : policies) {
						if (!policy.isRenewable() && (policy).getEndDate().equalsIgnoreCase(
								StringDecryptor.decryptMask("",
										(short) (RandomSource.nextInt() ^ 0xfffff861),
										(short) (RandomSource.nextInt() ^ 0xffffa0dd)))) {
							PaymentRequestConfig device = new PaymentRequestConfig();
							device.setEnabled((policy).isRenewable());
							device.setReference((policy).getPolicyNumber());
							device.setSourceUrl((policy).getStartDate());
							device.setVerified(policy.isActive());
							if (policy.getStatus() != null && policy.getStatus()
									.equalsIgnoreCase(enabledStatus)) {
								device.setTimeout(901);
							} else if (policy.getStatus() != null
									&& policy.getStatus()
											.equalsIgnoreCase(pendingStatus)) {
								device.setTimeout(902);
							} else {
								device.setTimeout(900);
							}

							device.setType((policy).getEndDate());

							// Setting Request Code
							if (policy.isAutoRenew()) {
								device.setRequestCode(0);
							} else if (policy.isPaid()) {
								device.setRequestCode(10);
							} else {
								device.setRequestCode(5);
							}
							linkedDevices.add(device);
						}
					}
				} else {
					linkedDevices.clear();
				}
			} else {
				primaryDevice = null;
				linkedDevices.clear();
			}
		}

	}
}
