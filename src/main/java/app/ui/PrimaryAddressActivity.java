/*
 * Shows the user's primary address and chooses which of the update, branch-locator and
 * cannot-update controls are visible. onCreate reads whether the screen was opened after an
 * update; if so it shows the address passed in the intent and a confirmation toast, otherwise it
 * requests the address and waits for onStatus. A matching status stores the ChatModel in the
 * shared params map, and populateAddress builds the address text from it. params also carries
 * flags between screens: onResume reloads when a stored flag is set, and onBackPressed picks the
 * next screen from a stored origin value.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

public class PrimaryAddressActivity extends BaseActivity {

	private TextView cantUpdateText;
	private Button btnRequestUpdate;
	private Button btnBind;
	private TextView refreshAddress;
	private TextView addressText;
	/**
	 * Built by populateAddress; a non-blank first line resets it and the other parts append to it.
	 */
	private String fullAddress = "";
	private LinearLayout homeAddressLayout;

	/**
	 * True when the intent marks the screen as opened after an update; it then skips the load and
	 * affects onBackPressed.
	 */
	private boolean inUpdate = false;
	private Toast showConfirmDialog;
	/**
	 * Read from params in onCreate; it only decides whether the cannot-update text and branch
	 * button are shown when updates are not allowed.
	 */
	private boolean cardholderFlow = false;

	private ChatModel addressSettings;

	private void showBranchDialog() {
		// One callback opens the branch locator and the other only hides the progress indicator.
		showLeavingPingit(true, (dialog, which) -> openBranchLocator(), (dialog, which) -> hideProgress());
	}

	/**
	 * Taken from addressSettings.isEnabled; true shows the update controls.
	 */
	private boolean isCardholderFlow = false;

	private void populateAddress() {
		// The ChatModel is read from params and also kept in addressSettings; if params holds
		// nothing under this key, getSettings is called on null and throws.
		ContactDetails addresses = (addressSettings = (ChatModel) params.get(StringDecoder.unmask("",
				(short) (SeedSource.get() ^ 0x25e6), (short) (SeedSource.get() ^ 0x35a2))))
				.getSettings();
		if (addresses != null) {
			// The last address part is looked up in addressSettings by the index of the address's
			// reference.
			String countryCode = addressSettings.getValue(addressSettings.indexOfKey(addresses.getReference()));
			String separator = StringDecoder.unscramble("", (short) (KeySource.get() ^ 0x282a),
					(short) (KeySource.get() ^ 0x5bd4));
			// the first line starts the address afresh
			if (!AppUtils2.isBlank(addresses.getLine1()))
				fullAddress = addresses.getLine1() + separator;
			if (!AppUtils2.isBlank(addresses.getLine2()))
				fullAddress += addresses.getLine2() + separator;
			if (!AppUtils2.isBlank(addresses.getLine3()))
				fullAddress += addresses.getLine3() + separator;
			if (!AppUtils2.isBlank(addresses.getTown()))
				fullAddress += addresses.getTown() + separator;
			if (!AppUtils2.isBlank(addresses.getCounty()))
				fullAddress += addresses.getCounty() + separator;
			if (!AppUtils2.isBlank(addresses.getCountry()))
				fullAddress += addresses.getCountry() + separator;
			// The looked-up value is appended last without a trailing separator.
			if (!AppUtils2.isBlank(countryCode))
				fullAddress += countryCode;
			addressText.setText(fullAddress);
			isCardholderFlow = addressSettings.isEnabled();
		}
		// Runs even when no address was found, using whatever isCardholderFlow already holds.
		updateVisibility();
	}

	private void setupListeners() {
		btnRequestUpdate.setOnClickListener(v -> openUpdateFlow());

		btnBind.setOnClickListener(v -> showBranchDialog());
	}

	private void requestAddressLoad() {
		// Shows a message dialog with decoded text, then dispatches a decoded action with this
		// activity as target; the answer is handled in onStatus.
		short shift = (short) (OffsetSource.get() ^ 0xffffc8d7);
		// decode the loading message
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Twice the shift plus the position is subtracted, so shift 3 at position 2 takes 8
			// off the ordinal.
			codes[length] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (shift + shift + length));
			length++;
		}
		showMessageDialog("", new String(codes, 0, length), false);
		ActionDispatcher2.forActivity(this).dispatch(StringDecoder.decode("", (short) (MaskSource.get() ^ 0xffff85a3)), this, null);
	}

	private void updateVisibility() {
		// When updates are not allowed, the update and refresh views are hidden; the cannot-update
		// text and branch button are shown only if cardholderFlow is false, and otherwise keep
		// their previous visibility.
		if (!isCardholderFlow) {
			btnRequestUpdate.setVisibility(View.GONE);
			refreshAddress.setVisibility(View.GONE);
			if (!cardholderFlow) {
				cantUpdateText.setVisibility(View.VISIBLE);
				btnBind.setVisibility(View.VISIBLE);
			}
		} else {
			btnRequestUpdate.setVisibility(View.VISIBLE);
			refreshAddress.setVisibility(View.VISIBLE);
			cantUpdateText.setVisibility(View.GONE);
			btnBind.setVisibility(View.GONE);
		}
	}

	private void openUpdateFlow() {
		// Sizes 0 and 1 open RegistrationCodeActivity and size 2 opens
		// UpdatePrimaryAddressActivity, each only when settings are enabled; any other size does
		// nothing.
		switch (addressSettings.getSize()) {
			case 0:
			case 1:
				if (addressSettings.isEnabled()) {
					startNextScreen(RegistrationCodeActivity.class, true);
				}
				break;
			case 2:
				if (addressSettings.isEnabled()) {
					startNextScreen(UpdatePrimaryAddressActivity.class, true);
				}
		}
	}

	private void startNextScreen(Class<?> cls, boolean flag) {
		Intent intent = new Intent(this, cls);
		// The flag travels as a boolean extra under a decoded key.
		intent.putExtra(StringDecoder.reveal("", (short) (MaskSource.get() ^ 0xffffd720)), flag);
		startActivity(intent);
	}

	private void findViews() {
		homeAddressLayout = (LinearLayout) findViewById(R.id.llHomeAddress);
		btnRequestUpdate = (Button) findViewById(R.id.btnUpdateHomeAddress);
		btnBind = (Button) findViewById(R.id.btnLocateBarclaysBranch);
		refreshAddress = (TextView) findViewById(R.id.tvHomeAddressUpdating);
		cantUpdateText = (TextView) findViewById(R.id.tvHomeAddressCantBeUpdated);
		addressText = (TextView) findViewById(R.id.tvHomeAddress);
	}

	private void openBranchLocator() {
		// The branch locator is opened through an implicit intent built from a decoded action and
		// URI.
		Uri uri = Uri.parse(StringDecoder.restore("", (short) (KeySource.get() ^ 0x4216)));
		String action = StringDecoder.unshuffle("", (short) (SeedSource.get() ^ 0x7a8b),
				(short) (SeedSource.get() ^ 0x616a));
		startActivity(new Intent(action, uri));
	}

	@Override
	public void onStatus(String type, final ResultWrapper addressResult) {
		// The base class sees every status first; only a type matching the decoded string is
		// handled here.
		super.onStatus(type, addressResult);
		short shift = (short) (KeySource.get() ^ 0x5398);
		short offset = (short) (KeySource.get() ^ 0x96e);
		// decode the expected result type
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// This key adds shift, position and offset to each ordinal; with shift 2, offset 1 and
			// position 0, ordinal 30 becomes 33.
			codes[length] = codec.fromOrdinal(shift + length + codec.toOrdinal(codePoint) + offset);
			length++;
		}
		if (type.equalsIgnoreCase(new String(codes, 0, length))) {
			hideProgress();
			addressSettings = (ChatModel) addressResult.getPayload();
			short paramShift = (short) (MaskSource.get() ^ 0xffffb5d6);
			short paramOffset = (short) (MaskSource.get() ^ 0xffffd0ee);
			// decode the key the settings are stored under
			int[] paramCodes = new int["".length()];
			CodePointReader paramReader = new CodePointReader("");
			int paramLength = 0;
			while (paramReader.hasNext()) {
				int paramCodePoint = paramReader.next();
				CharCodec paramCodec = CharCodec.of(paramCodePoint);
				paramCodes[paramLength] = paramCodec.fromOrdinal(paramCodec.toOrdinal(paramCodePoint) - (paramShift + paramLength) + paramOffset);
				paramLength++;
			}
			// The payload goes into params before populateAddress runs, because populateAddress
			// reads its model from params and reassigns addressSettings from there.
			params.put(new String(paramCodes, 0, paramLength), addressSettings);
			populateAddress();
		}
	}

	/**
	 * Set from params in onResume; it keeps its last value when the key is absent.
	 */
	private boolean updatedOrlocator = false;

	@Override
	public void onBackPressed() {
		short shift = (short) (KeySource.get() ^ 0x38fa);
		short offset = (short) (KeySource.get() ^ 0x1fda);
		// decode the key of the screen the user came from
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.fromOrdinal(shift + length + codec.toOrdinal(codePoint) - offset);
			length++;
		}
		String key = new String(codes, 0, length);
		// The stored origin value chooses what back does; if params has no entry under this key,
		// this call throws a NullPointerException.
		if (params.get(key).equals(StringDecoder.unshift("", (short) (SeedSource.get() ^ 0x4a9a)))) {
			super.onBackPressed();
		} else {
			Object origin = params.get(key);
			short originShift = (short) (MaskSource.get() ^ 0xffffb78b);
			int[] originCodes = new int["".length()];
			CodePointReader originReader = new CodePointReader("");
			int originLength = 0;
			while (originReader.hasNext()) {
				int originCodePoint = originReader.next();
				CharCodec originCodec = CharCodec.of(originCodePoint);
				originCodes[originLength] = originCodec.fromOrdinal(originShift + originShift + originShift + originLength + originCodec.toOrdinal(originCodePoint));
				originLength++;
			}
			// A second origin value also takes the default back behaviour.
			if (origin.equals(new String(originCodes, 0, originLength))) {
				super.onBackPressed();
			} else {
				if (inUpdate) {
					Object current = params.get(key);
					String updatedOrigin = StringDecoder.translate("", (short) (KeySource.get() ^ 0x2bd8));
					// After an update with this origin, back reopens TopUpAddCardActivity and
					// returns at once, skipping the remaining checks.
					if (current.equals(updatedOrigin)) {
						super.onBackPressed();
						Intent intent = new Intent(this, TopUpAddCardActivity.class);
						// CLEAR_TOP removes any activities above an existing TopUpAddCardActivity
						// in the task, so the user returns to that instance.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						params.put(key, updatedOrigin);
						startActivity(intent);
						finish();
						return;
					}
				}
				// This origin leads back to HomeActivity.
				if (params.get(key).equals(StringDecoder.decode("", (short) (SeedSource.get() ^ 0x5a1d)))) {
					super.onBackPressed();
					Intent intent = new Intent(this, HomeActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}
		// Reached on every path except the TopUpAddCardActivity return, so the screen closes even
		// when no origin value matched.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_primary_address);
		// With no intent, or with the extra missing, the screen is treated as not opened after an
		// update.
		if (getIntent() != null) {
			Intent intent = getIntent();
			short shift = (short) (MaskSource.get() ^ 0xfffff6f5);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[length] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (shift + length));
				length++;
			}
			inUpdate = intent.getBooleanExtra(new String(codes, 0, length), false);
		} else {
			inUpdate = false;
		}
		findViews();
		setupListeners();
		// Business users get the business title; all others get the primary address title.
		if (SessionConfig3.getInstance().getHandler().isBusiness()) {
			setTitle(getString(R.string.business_address));
		}
		else
			setTitle(getString(R.string.title_primary_address));
		short flowShift = (short) (KeySource.get() ^ 0x4cde);
		int[] flowCodes = new int["".length()];
		CodePointReader flowReader = new CodePointReader("");
		int flowLength = 0;
		while (flowReader.hasNext()) {
			int flowCodePoint = flowReader.next();
			CharCodec flowCodec = CharCodec.of(flowCodePoint);
			flowCodes[flowLength] = flowCodec.fromOrdinal(flowShift + flowShift + flowLength + flowCodec.toOrdinal(flowCodePoint));
			flowLength++;
		}
		String flowKey = new String(flowCodes, 0, flowLength);
		// cardholderFlow changes only when the key exists; a non-Boolean value would fail the
		// cast.
		if (params.get(flowKey) != null) {
			cardholderFlow = (Boolean) params.get(flowKey);
		}
		// After an update the address comes from the intent and the update controls are hidden; no
		// load is requested on this path.
		if (inUpdate) {
			addressText.setText(getIntent().getStringExtra(StringDecoder.unshuffle("",
					(short) (SeedSource.get() ^ 0x3dfa), (short) (SeedSource.get() ^ 0x1b2f))));
			isCardholderFlow = false;
			showConfirmDialog = AppUtils2.showCustomToast(this,
					getString(R.string.address_updated_toast), R.drawable.icn_complete_tick);
			updateVisibility();
		} else {
			requestAddressLoad();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		short shift = (short) (MaskSource.get() ^ 0xfffff556);
		short offset = (short) (MaskSource.get() ^ 0xffffff79);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.fromOrdinal(shift + length + codec.toOrdinal(codePoint) - offset);
			length++;
		}
		String key = new String(codes, 0, length);
		// The flag is reset to false after it is read, so a later resume reloads only if another
		// screen sets it again.
		if (params.get(key) != null) {
			updatedOrlocator = (Boolean) params.get(key);
			params.put(key, false);
		}
		if (updatedOrlocator) {
			// A reload shows the dialog again and refreshes the address through onStatus.
			requestAddressLoad();
		}
	}
}
