/*
 * Shows an address confirmation screen and routes the user onward from it. onCreate reads the
 * calling screen's name from the intent, binds views, then loadAddress shows either one verified
 * address as text or a radio list of candidates. Confirming either saves the verified address into
 * params, opens AddressEntryActivity with nothing selected, or dispatches a lookup for the chosen
 * tag; onStatus stores the returned address and refreshAddressFields writes its entries back, then
 * finishes or opens the entry screen. The calling screen's name decides throughout whether params
 * holds a SessionInfo5 directly or inside a ProfileData's listener.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class MultipleAddressActivity extends BaseActivity {

	/**
	 * Static, so the last chosen tag is shared by every instance and survives this activity;
	 * written by confirmSelection and setSelectedTag.
	 */
	private static String selectedTag = "";
	private String savedLine5;
	private ArrayList<KeyValuePair> addressList = null;
	private String sourceClassName;
	private SessionInfo5 addressObject;
	/**
	 * Set only when a radio selection is dispatched; refreshAddressFields then opens
	 * AddressEntryActivity, unless finishOnConfirm wins.
	 */
	private boolean launchNext = false;
	/**
	 * Changed only through setFinishOnConfirm; when true, refreshAddressFields returns result 78
	 * and finishes instead of opening the next screen.
	 */
	private boolean finishOnConfirm = false;
	private Button useThisAddressButton = null;
	private Button addManuallyButton = null;
	private RadioGroup addressRadioGroup = null;
	private TextView confirmAddressText = null;
	private EditText filterEditText = null;
	private LinearLayout singleAddressLayout = null;
	private LinearLayout multipleAddressLayout = null;
	private InputFilter inputFilter = new BlockedNameFilter(this);
	private ImageView clearFilterImage;
	private String fullAddress;
	private boolean isConfirmed;
	/**
	 * Sent to AddressEntryActivity as an extra; true after a verified address is saved or a
	 * looked-up address is refreshed, false when no option was picked.
	 */
	private boolean addressSaved = false;
	private String addressLine1;
	private String addressLine3;
	private String addressLine5;
	private String addressLine7;
	private String savedLine1;
	private String savedLine3;
	private String savedLine7;
	private String addressText;
	private String addressLine2;
	private String addressLine4;
	private String savedLine2;
	private String savedLine4;
	private String addressLine6;
	private String savedLine6;
	private String extraValue;

	/**
	 * Payload of the matching onStatus response; refreshAddressFields requires it to be set first.
	 */
	private SessionInfo5 selectedAddress;
	private SessionInfo5 addressDetails = new SessionInfo5();

	/**
	 * One listener instance serves the use, add-manually and clear-filter views, so it must tell
	 * them apart itself.
	 */
	private View.OnClickListener clickListener = new AddressSelectClickListener(this);
	private String baseTag = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x7709));
	private String savedLine8;

	/**
	 * Must run after setContentView and before loadAddress and bindListeners, which all use these
	 * fields.
	 */
	private void bindViews() {
		useThisAddressButton = (Button) findViewById(R.id.btnUseThisAddress);
		addManuallyButton = (Button) findViewById(R.id.btnAddManually);
		addressRadioGroup = (RadioGroup) findViewById(R.id.rdgAddressPickList);
		confirmAddressText = (TextView) findViewById(R.id.etConfirmAddressText);
		filterEditText = (EditText) findViewById(R.id.et_filter_address);
		singleAddressLayout = (LinearLayout) findViewById(R.id.layoutSingleAddress);
		multipleAddressLayout = (LinearLayout) findViewById(R.id.llt_filter_addresses);
		clearFilterImage = (ImageView) findViewById(R.id.img_clear_filter);
		// Stays disabled until loadAddress enables it for a verified address, so no confirmation
		// happens before an address is shown.
		useThisAddressButton.setEnabled(false);
		// Postal-address keyboard with suggestions turned off; the filter set below replaces any
		// filters the view already had.
		filterEditText.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		filterEditText.setFilters(new InputFilter[]{inputFilter});
	}

	/**
	 * Called after loadAddress in onCreate, so the list is built before the watcher starts
	 * reacting to filter text.
	 */
	private void bindListeners() {
		useThisAddressButton.setOnClickListener(clickListener);
		addManuallyButton.setOnClickListener(clickListener);
		clearFilterImage.setOnClickListener(clickListener);
		filterEditText.addTextChangedListener(new AddressOptionFilterWatcher(this));
	}

	private void loadAddress() {
		// Screens named SwitchAddressActivity or EmploymentDetailsActivity2 keep a SessionInfo5
		// directly in params; any other or missing source name reads it from a ProfileData's
		// listener.
		if(!StringUtils2.isNullOrBlank(sourceClassName)&&(sourceClassName.equals(SwitchAddressActivity.class.getSimpleName())||sourceClassName.equals(EmploymentDetailsActivity2.class.getSimpleName()))){
			addressObject = (SessionInfo5) params.get(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff9e4d), (short) (SeedGenerator.seedInt() ^ 0xffffc9f0)));
		}else{
			// Decode the obfuscated params key
			short seed = (short) (SeedGenerator.seedInt() ^ 0xffffacce);
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				int ch = reader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				// Each character code is shifted down by three times the seed plus its position
				// before being rebuilt.
				codes[length] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + length));
				length++;
			}
			addressObject = ((ProfileData) params.get(new String(codes, 0, length))).getListener();
		}
		// A verified address is shown as a single block of text with both buttons enabled;
		// otherwise every candidate becomes a radio option.
		if (addressObject.isVerified()) {
			buildAddressText();

			singleAddressLayout.setVisibility(View.VISIBLE);
			setTitle(getString(R.string.single_address_title));
			confirmAddressText.setVisibility(View.VISIBLE);
			confirmAddressText.setText(addressText);
			useThisAddressButton.setText(R.string.use_this_address);
			useThisAddressButton.setEnabled(true);
			addManuallyButton.setEnabled(true);
		}else {
			addressRadioGroup.setVisibility(View.VISIBLE);
			multipleAddressLayout.setVisibility(View.VISIBLE);
			setTitle(getString(R.string.multiple_address_title));
			addressList = addressObject.getItems();
			int index = 0;
			// The enumeration only tells whether the current item is the last one, while index
			// reads the item; with three addresses, dividers follow the first and second only.
			for (Enumeration e = Collections.enumeration(addressList); e.hasMoreElements(); ) {
				e.nextElement();
				addAddressOption(addressList.get(index).getKey(), addressList.get(index).getValue(), !e.hasMoreElements());
				index++;
			}
		}
	}

	/**
	 * Reads the same params slot as loadAddress, copies seven fields, and joins the non-blank ones
	 * in line order 1 to 7.
	 */
	private void buildAddressText() {
		SessionInfo5 addressInfoObject;
		if(!StringUtils2.isNullOrBlank(sourceClassName)&&(sourceClassName.equals(SwitchAddressActivity.class.getSimpleName())||sourceClassName.equals(EmploymentDetailsActivity2.class.getSimpleName()))){
			addressInfoObject = (SessionInfo5) params.get(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffff112)));
		}else{
			short seed = (short) (RandomSource.nextInt() ^ 0xffffc0f4);
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				int ch = reader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				codes[length] = codec.fromCode(seed + seed + length + codec.toCode(ch));
				length++;
			}
			addressInfoObject = ((ProfileData) params.get(new String(codes, 0, length))).getListener();
		}
		addressLine3 = addressInfoObject.getFirstName();
		addressLine1 = addressInfoObject.getLastName();
		addressLine2 = addressInfoObject.getPrefix();
		addressLine5 = addressInfoObject.getTitle();
		addressLine6 = addressInfoObject.getPhone();
		addressLine4 = addressInfoObject.getEmail();
		addressLine7 = addressInfoObject.getSummary();

		// Reset first so a repeated call does not append to earlier text.
		addressText = "";

		if (!AppUtils2.isBlank(addressLine1)) {
			addressText = addressLine1;
		}

		String separator = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff88c0), (short) (RandomSource.nextInt() ^ 0xfffff92b));

		if (!AppUtils2.isBlank(addressLine2)) {
			addressText = addressText + separator + addressLine2;
		}

		if (!AppUtils2.isBlank(addressLine3)) {
			addressText = addressText + separator + addressLine3;
		}

		if (!AppUtils2.isBlank(addressLine4)) {
			addressText = addressText + separator + addressLine4;
		}

		if (!AppUtils2.isBlank(addressLine5)) {
			addressText = addressText + separator + addressLine5;
		}

		if (!AppUtils2.isBlank(addressLine6)) {
			addressText = addressText + separator + addressLine6;
		}

		if (!AppUtils2.isBlank(addressLine7)) {
			addressText = addressText + separator + addressLine7;
		}
	}

	private RadioButton createAddressRadioButton() {
		// Each option gets its own CheckedEnableListener bound to this activity.
		RadioButton radioButton = new RadioButton(super.context);
		radioButton.setTextColor(android.graphics.Color.BLACK);
		radioButton.setOnCheckedChangeListener(new CheckedEnableListener(this));
		return radioButton;
	}

    /**
     * The key becomes the button's tag, which confirmSelection later reads back as selectedTag;
     * last suppresses the trailing divider.
     */
    private void addAddressOption(Object key, String value, boolean last) {
        RadioButton addressRadioButton = createAddressRadioButton();
        addressRadioButton.setButtonDrawable(R.drawable.icn_radio_sel);
        addressRadioButton.setCompoundDrawablesWithIntrinsicBounds(R.color.transparent, 0, 0, 0);
        addressRadioButton.setCompoundDrawablePadding(10);
        addressRadioButton.setTag(key);
        short searchSeed = (short) (SeedGenerator.seedInt() ^ 0xfffffdd6);
        int[] searchCodes = new int["".length()];
        CharReader searchReader = new CharReader("");
        int searchLength = 0;
        while (searchReader.hasNext()) {
            int ch = searchReader.nextChar();
            CharCodec codec = CharCodec.of(ch);
            // Builds the search text by shifting each code up by twice the seed plus its position.
            searchCodes[searchLength] = codec.fromCode(searchSeed + searchSeed + searchLength + codec.toCode(ch));
            searchLength++;
        }
        String str = new String(searchCodes, 0, searchLength);
        short replaceSeed = (short) (SeedGenerator2.nextInt() ^ 0x14a3);
        short replaceOffset = (short) (SeedGenerator2.nextInt() ^ 0x6ef1);
        int[] replaceCodes = new int["".length()];
        CharReader replaceReader = new CharReader("");
        int replaceLength = 0;
        while (replaceReader.hasNext()) {
            int ch = replaceReader.nextChar();
            CharCodec codec = CharCodec.of(ch);
            replaceCodes[replaceLength] = codec.fromCode(codec.toCode(ch) - (replaceSeed + replaceLength) - replaceOffset);
            replaceLength++;
        }
        // The display text is the value with every occurrence of the search text replaced, then
        // trimmed; the tag keeps the original key.
        String displayText = value.replace(str, new String(replaceCodes, 0, replaceLength)).trim();
        addressRadioButton.setText(displayText);
        addressRadioGroup.addView(addressRadioButton);
        if (!last)
            addressRadioGroup.addView(createDivider());
    }

	private ImageView createDivider() {
		ImageView divider = new ImageView(super.context);
		// A full-width view one pixel high with 10 pixels above and below acts as a grey divider
		// line.
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		rlp.setMargins(0, 10, 0, 10);
		divider.setLayoutParams(rlp);
		divider.setBackgroundColor(getResources().getColor(R.color.grey_8080));
		return divider;
	}

	/**
	 * Has three outcomes: save the verified address and open AddressEntryActivity, open it with no
	 * selection, or dispatch a lookup for the checked option and wait.
	 */
	private void confirmSelection() {
		String _extraValue = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff87a5), (short) (RandomSource.nextInt() ^ 0xffffe3eb));
		Intent intent = new Intent(super.context, AddressEntryActivity.class);
		short confirmedSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2a87);
		short confirmedOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2dc6);
		int[] confirmedCodes = new int["".length()];
		CharReader confirmedReader = new CharReader("");
		int confirmedLength = 0;
		while (confirmedReader.hasNext()) {
			int ch = confirmedReader.nextChar();
			CharCodec codec = CharCodec.of(ch);
			confirmedCodes[confirmedLength] = codec.fromCode(confirmedSeed + confirmedLength + codec.toCode(ch) + confirmedOffset);
			confirmedLength++;
		}
		intent.putExtra(new String(confirmedCodes, 0, confirmedLength), isConfirmed);
		// Concatenating with an empty string turns a null source name into the text "null" instead
		// of a null extra.
		intent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5e90), (short) (RandomSource2.nextRandomInt() ^ 0x271e)), "" + sourceClassName);

		SessionInfo5 addressInfoObject;
		// Same source-name rule as loadAddress for picking the params slot.
		if(!StringUtils2.isNullOrBlank(sourceClassName)&&(sourceClassName.equals(SwitchAddressActivity.class.getSimpleName())||sourceClassName.equals(EmploymentDetailsActivity2.class.getSimpleName()))){
			addressInfoObject = (SessionInfo5) params.get(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x2c98), (short) (SeedGenerator2.nextInt() ^ 0x15e8)));
		}else{
			short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa93a);
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				int ch = reader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				codes[length] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + length));
				length++;
			}
			addressInfoObject = ((ProfileData) params.get(new String(codes, 0, length))).getListener();
		}
		// Any exception in the three branches is reported through LogUtil and the screen stays
		// open.
		try {
			if (addressInfoObject.isVerified()) {
				// saveAddress relies on the fields filled by buildAddressText, which loadAddress
				// runs only for a verified address.
				saveAddress();
				addressSaved = true;
				intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x119b)), true);
				intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffdb97)), addressSaved);
				// Request code 77; onActivityResult reacts only to result code 76, whatever the
				// request code.
				startActivityForResult(intent, 77);
			} 
			else {
				int selectedRadioId = addressRadioGroup.getCheckedRadioButtonId();
				// -1 means no radio button is checked, so the user goes to manual entry carrying
				// the extra copied from this activity's own intent.
				if (selectedRadioId == -1) {
					addressSaved = false;
					intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x119b)), false);
					intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffdb97)), addressSaved);
					intent.putExtra(_extraValue, getIntent().getExtras().getString(_extraValue));
					startActivityForResult(intent, 77);
				} 
				else {
					// The checked button's tag is the key set in addAddressOption.
					selectedTag = ((RadioButton) addressRadioGroup.findViewById(selectedRadioId)).getTag().toString();
					showProgressDialog();
					// Marks that the next refreshAddressFields call should open the entry screen
					// rather than stay here.
					launchNext = true;
					ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
					short actionSeed = (short) (SeedGenerator.seedInt() ^ 0xffffa761);
					int[] actionCodes = new int["".length()];
					CharReader actionReader = new CharReader("");
					int actionLength = 0;
					while (actionReader.hasNext()) {
						int ch = actionReader.nextChar();
						CharCodec codec = CharCodec.of(ch);
						actionCodes[actionLength] = codec.fromCode(actionSeed + actionLength + codec.toCode(ch));
						actionLength++;
					}
					// Passes this activity and the selected tag to the dispatcher.
					dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, selectedTag);
				}
			}
		}
		catch (Exception e) {
			LogUtil.reportException(e);
		}

	}

	/**
	 * Builds a new SessionInfo5 from the address line fields and replaces the stored address,
	 * either directly in params or as the ProfileData's listener.
	 */
	private void saveAddress() {
		SessionInfo5 _info5 = new SessionInfo5();
		_info5.setLastName(addressLine1);
		_info5.setPrefix(addressLine2);
		_info5.setFirstName(addressLine3);
		_info5.setTitle(addressLine5);
		_info5.setPhone(addressLine6);
		_info5.setSummary(addressLine7);
		_info5.setEmail(addressLine4);


		ArrayList<String> addressEntries = new ArrayList<String>();
		addressEntries.add(!StringUtils2.isNullOrBlank(addressLine1) ? addressLine1 : addressLine2);
		addressEntries.add(addressLine3);
		addressEntries.add(addressLine4);
		addressEntries.add(addressLine5);
		addressEntries.add(addressLine6);
		addressEntries.add(addressLine7);
		_info5.setEntries(addressEntries);
		
		if(!StringUtils2.isNullOrBlank(sourceClassName)&&(sourceClassName.equals(SwitchAddressActivity.class.getSimpleName())||sourceClassName.equals(EmploymentDetailsActivity2.class.getSimpleName()))){
			params.put(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3e2a), (short) (RandomSource2.nextRandomInt() ^ 0x3b95)), _info5);
		}else{
			short seed = (short) (RandomSource2.nextRandomInt() ^ 0x22ea);
			short offset = (short) (RandomSource2.nextRandomInt() ^ 0x7012);
			int[] codes = new int["".length()];
			CharReader reader = new CharReader("");
			int length = 0;
			while (reader.hasNext()) {
				int ch = reader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				codes[length] = codec.fromCode(codec.toCode(ch) - (seed + length) + offset);
				length++;
			}
			((ProfileData) params.get(new String(codes, 0, length))).setListener(_info5);
		}

	}

	/**
	 * Requires selectedAddress; builds fullAddress and an entries list from it, writes the entries
	 * into params, then finishes or opens the next screen.
	 */
	private void refreshAddressFields() {
		fullAddress = "";
		savedLine1 = selectedAddress.getLastName();
		savedLine2 = selectedAddress.getFirstName();
		savedLine3 = selectedAddress.getEmail();
		savedLine4 = selectedAddress.getTitle();
		savedLine5 = selectedAddress.getPhone();
		// Always empty here, so its check below never appends anything.
		savedLine8 = "";
		savedLine6 = selectedAddress.getPrefix();
		savedLine7 = selectedAddress.getSummary();

		// The join order here is 1, 6, 2, 3, 4, 5, 8, 7, which differs from buildAddressText's
		// field mapping.
		if (!savedLine1.trim().contentEquals("")) {
			fullAddress = savedLine1;
		}

		String separator = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff96c9), (short) (RandomSource.nextInt() ^ 0xffffbb02));

		if (!savedLine6.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + savedLine6;
		}

		if (!savedLine2.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + savedLine2;
		}

		if (!savedLine3.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + savedLine3;
		}

		if (!savedLine4.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + savedLine4;
		}

		if (!savedLine5.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + savedLine5;
		}

		if (!savedLine8.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + savedLine8;
		}

		if (!savedLine7.trim().contentEquals("")) {
			fullAddress = fullAddress + separator + savedLine7;
		}
		
		ArrayList<String> addressEntries = new ArrayList<String>();
		// Seven entries; the first falls back to savedLine6 (the prefix) when savedLine1 is null
		// or blank.
		addressEntries.add(!StringUtils2.isNullOrBlank(savedLine1) ? savedLine1 : savedLine6);
		addressEntries.add(savedLine2);
		addressEntries.add(savedLine3);
		addressEntries.add(savedLine4);
		addressEntries.add(savedLine5);
		addressEntries.add(savedLine8);
		addressEntries.add(savedLine7);
		addressDetails.setPrefix(addressLine2);
		addressDetails.setEntries(addressEntries);

		// Same source-name rule as elsewhere; the entries overwrite those on the object already
		// stored in params.
		if(!StringUtils2.isNullOrBlank(sourceClassName)&&(sourceClassName.equals(SwitchAddressActivity.class.getSimpleName())||sourceClassName.equals(EmploymentDetailsActivity2.class.getSimpleName()))){
			((SessionInfo5) params.get(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2d30), (short) (SeedGenerator2.nextInt() ^ 0x55ff)))).setEntries(addressEntries);
		}else{
			((ProfileData)params.get(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffd73f), (short) (RandomSource.nextInt() ^ 0xffffcf07)))).getListener().setEntries(addressEntries);
		}

		// finishOnConfirm is checked before launchNext, so when both are set the screen returns
		// result 78 and never opens the entry screen.
		if (finishOnConfirm) {
			Intent result = new Intent();
			short addressSeed = (short) (RandomSource.nextInt() ^ 0xffff980b);
			int[] addressCodes = new int["".length()];
			CharReader addressReader = new CharReader("");
			int addressLength = 0;
			while (addressReader.hasNext()) {
				int ch = addressReader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				addressCodes[addressLength] = codec.fromCode(codec.toCode(ch) - (addressSeed + addressSeed + addressSeed + addressLength));
				addressLength++;
			}
			result.putExtra(new String(addressCodes, 0, addressLength), fullAddress);
			short flagSeed = (short) (SeedGenerator2.nextInt() ^ 0x1d16);
			int[] flagCodes = new int["".length()];
			CharReader flagReader = new CharReader("");
			int flagLength = 0;
			while (flagReader.hasNext()) {
				int ch = flagReader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				flagCodes[flagLength] = codec.fromCode(flagSeed + flagSeed + flagSeed + flagLength + codec.toCode(ch));
				flagLength++;
			}
			result.putExtra(new String(flagCodes, 0, flagLength), true);
			// Result code 78 carries fullAddress and a true flag back to the caller.
			setResult(78, result);
			finish();
		} 
		else if (launchNext) {
			Intent intent = new Intent(super.context, AddressEntryActivity.class);
			// The local copy shadows the field with the same value.
			boolean isConfirmed = this.isConfirmed;
			addressSaved = true;
			short confirmedSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5b2d);
			int[] confirmedCodes = new int["".length()];
			CharReader confirmedReader = new CharReader("");
			int confirmedLength = 0;
			while (confirmedReader.hasNext()) {
				int ch = confirmedReader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				confirmedCodes[confirmedLength] = codec.fromCode(codec.toCode(ch) - (confirmedSeed + confirmedSeed + confirmedLength));
				confirmedLength++;
			}
			intent.putExtra(new String(confirmedCodes, 0, confirmedLength), isConfirmed);
			short flagSeed = (short) (SeedGenerator.seedInt() ^ 0xffffffda);
			int[] flagCodes = new int["".length()];
			CharReader flagReader = new CharReader("");
			int flagLength = 0;
			while (flagReader.hasNext()) {
				int ch = flagReader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				flagCodes[flagLength] = codec.fromCode(flagSeed + flagLength + codec.toCode(ch));
				flagLength++;
			}
			intent.putExtra(new String(flagCodes, 0, flagLength), true);
			short savedSeed = (short) (SeedGenerator2.nextInt() ^ 0x589);
			int[] savedCodes = new int["".length()];
			CharReader savedReader = new CharReader("");
			int savedLength = 0;
			while (savedReader.hasNext()) {
				int ch = savedReader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				savedCodes[savedLength] = codec.fromCode(codec.toCode(ch) - (savedSeed + savedLength));
				savedLength++;
			}
			intent.putExtra(new String(savedCodes, 0, savedLength), addressSaved);
			// Shadows the field; concatenation turns a null name into "null".
			String sourceClassName = "" + this.sourceClassName;
			intent.putExtra(StringDecryptor.decryptIndexed("", (short) (SeedGenerator.seedInt() ^ 0xffffe86c)), sourceClassName);
			// Same request code 77 as confirmSelection, so a result of 76 from the entry screen is
			// passed on by onActivityResult.
			startActivityForResult(intent, 77);
		}
	}

	/**
	 * Runs the base handling first, then acts only on a result whose title matches one built
	 * string and whose footer matches another, ignoring case.
	 */
	@Override
	public void onStatus(String key, ResultWrapper result) {
		super.onStatus(key, result);
		String requestTitle = result.getTitle();
		short titleSeed = (short) (SeedGenerator2.nextInt() ^ 0x529d);
		int[] titleCodes = new int["".length()];
		CharReader titleReader = new CharReader("");
		int titleLength = 0;
		while (titleReader.hasNext()) {
			int ch = titleReader.nextChar();
			CharCodec codec = CharCodec.of(ch);
			titleCodes[titleLength] = codec.fromCode(codec.toCode(ch) - (titleSeed + titleSeed + titleLength));
			titleLength++;
		}
		if (requestTitle.equals(new String(titleCodes, 0, titleLength))) {
			String responseHeader = result.getFooter();
			short headerSeed = (short) (RandomSource2.nextRandomInt() ^ 0x4811);
			int[] headerCodes = new int["".length()];
			CharReader headerReader = new CharReader("");
			int headerLength = 0;
			while (headerReader.hasNext()) {
				int ch = headerReader.nextChar();
				CharCodec codec = CharCodec.of(ch);
				headerCodes[headerLength] = codec.fromCode(headerSeed + headerLength + codec.toCode(ch));
				headerLength++;
			}
			if (new String(headerCodes, 0, headerLength).equalsIgnoreCase(responseHeader)) {
				// The payload is cast to SessionInfo5; any other type throws here.
				selectedAddress = (SessionInfo5) result.getPayload();
				if(!StringUtils2.isNullOrBlank(sourceClassName)&&(sourceClassName.equals(SwitchAddressActivity.class.getSimpleName())||sourceClassName.equals(EmploymentDetailsActivity2.class.getSimpleName()))){
					short seed = (short) (SeedGenerator2.nextInt() ^ 0x7656);
					int[] codes = new int["".length()];
					CharReader reader = new CharReader("");
					int length = 0;
					while (reader.hasNext()) {
						int ch = reader.nextChar();
						CharCodec codec = CharCodec.of(ch);
						codes[length] = codec.fromCode(codec.toCode(ch) - (seed + length));
						length++;
					}
					// For the two named source screens the address is stored directly in params;
					// otherwise it replaces the ProfileData's listener.
					params.put(new String(codes, 0, length), selectedAddress);
				}else{
					((ProfileData) params.get(StringDecryptor.decryptIndexed("", (short) (RandomSource.nextInt() ^ 0xffffd605)))).setListener(selectedAddress);
				}
				// Runs after params is updated, because refreshAddressFields reads that same slot
				// when it writes the entries back.
				refreshAddressFields();
			}
		}	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiple_address);
		Intent intent = getIntent();
		short seed = (short) (SeedGenerator2.nextInt() ^ 0x53c2);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int length = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.fromCode(seed + seed + seed + length + codec.toCode(ch));
			length++;
		}
		// May be null when the extra is absent; the null-or-blank checks elsewhere then send every
		// lookup down the ProfileData branch.
		sourceClassName = intent.getStringExtra(new String(codes, 0, length));
		bindViews();
		// loadAddress needs the bound views and sourceClassName, so the order of these three calls
		// matters.
		loadAddress();
		bindListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 76 is passed back to this screen's caller with the same data and this screen
		// closes; any other result leaves it open.
		if (resultCode == 76) {
			setResult(76, data);
			finish();
		}
	}

	// Static accessors for this screen's state
	public void onAddressSelected() {
		// Only shows the progress dialog; it neither dispatches a request nor changes the
		// selection.
		showProgressDialog();
	}

	public static RadioGroup getAddressRadioGroup(MultipleAddressActivity activity) {
		return activity.addressRadioGroup;
	}

	public static String getBaseTag(MultipleAddressActivity activity) {
		return activity.baseTag;
	}

	public static void saveAddressFromActivity(MultipleAddressActivity activity) {
		activity.saveAddress();
	}

	public static SessionInfo5 getAddressObject(MultipleAddressActivity activity) {
		return activity.addressObject;
	}

	public static Button getUseThisAddressButton(MultipleAddressActivity activity) {
		return activity.useThisAddressButton;
	}

	/**
	 * Changes the static tag for all instances and returns the value it was given.
	 */
	public static String setSelectedTag(String tag) {
		selectedTag = tag;
		return tag;
	}

	public static Button getAddManuallyButton(MultipleAddressActivity activity) {
		return activity.addManuallyButton;
	}

	public static void confirmSelectionFromActivity(MultipleAddressActivity activity) {
		activity.confirmSelection();
	}

	public static TextView getConfirmAddressText(MultipleAddressActivity activity) {
		return activity.confirmAddressText;
	}

	public static ArrayList getAddressList(MultipleAddressActivity activity) {
		return activity.addressList;
	}

	/**
	 * Returns its argument so a caller can use the call as an expression.
	 */
	public static boolean setFinishOnConfirm(MultipleAddressActivity activity, boolean finishOnConfirm) {
		activity.finishOnConfirm = finishOnConfirm;
		return finishOnConfirm;
	}

	/**
	 * extraValue is written only here and read only by the two getters below.
	 */
	public static String setExtraValue(MultipleAddressActivity activity, String extraValue) {
		activity.extraValue = extraValue;
		return extraValue;
	}

	public static ImageView getClearFilterImage(MultipleAddressActivity activity) {
		return activity.clearFilterImage;
	}

	public static void addAddressOptionFor(MultipleAddressActivity activity, Object key, String value, boolean last) {
		activity.addAddressOption(key, value, last);
	}

	public static String getSelectedTag() {
		return selectedTag;
	}

	public static EditText getFilterEditText(MultipleAddressActivity activity) {
		return activity.filterEditText;
	}

	/**
	 * Same result as getExtraValue, which it delegates to.
	 */
	public static String getExtraValueOf(MultipleAddressActivity activity) {
		return getExtraValue(activity);
	}

	public static String getExtraValue(MultipleAddressActivity activity) {
		return activity.extraValue;
	}
}
