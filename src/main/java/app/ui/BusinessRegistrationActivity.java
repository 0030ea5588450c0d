/*
 * Runs the business registration screen, where details fetched from the server fill in a name, an
 * address, a phone number, a website and a category picker before the user reviews them. onCreate
 * binds the views, then attaches watchers, filters and focus handling. It reads from the intent
 * extras whether the skip option is hidden and reads a prefilled flag from params. It then shows a
 * progress dialog and dispatches a request through ActionDispatcher2, passing this activity and
 * that flag. When onStatus sees the matching method name, it stores the returned ServerSettings,
 * builds the category names with a prompt row first, and calls populateFields.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class BusinessRegistrationActivity extends BaseActivity implements OnFocusChangeListener {
	/**
	 * Read from params in onCreate, false when the entry is absent, and sent along with the
	 * dispatched request.
	 */
	private boolean prefilled;
	private TextView businessNameView = null, addressLinesView = null,
			shortAddressView = null;
	private EditText phoneEdit = null, websiteEdit = null;
	private Spinner categorySpinner = null;
	private ServerSettings businessDetails;
	/**
	 * Written only through the static phoneEdit(activity, category) method, which the spinner
	 * listener and other helper classes can reach.
	 */
	private Object selectedCategory;
	/**
	 * categoryList copies the tags of businessDetails; categoryNames holds one leading prompt
	 * entry and then those tags' names in the same order, so spinner position n matches
	 * categoryList index n - 1.
	 */
	private ArrayList categoryNames, categoryList;
	private CardStringAdapter categoryAdapter;
	private CheckBox shortAddressCheckBox = null;
	/**
	 * Set once in the constructor and replaceable through setExpectedPrefix; hasCustomPrefix
	 * compares it against a second keyed string.
	 */
	private String expectedPrefix;
	/**
	 * Starts empty; populateFields appends each address line and a separator to it, then trims the
	 * result.
	 */
	private String addressText = "";
	private final int websiteMaxLength = 150;
	private final int phoneMaxLength = 11;
	/**
	 * Length cap of 11 characters, taken from phoneMaxLength.
	 */
	private InputFilter phoneLengthFilter = new LengthFilter(phoneMaxLength);
	private Button reviewButton = null;
	private ImageView contactInfoIcon = null; 
	/**
	 * When true, the skip menu item is hidden and disabled, and back leaves without the confirm
	 * dialog.
	 */
	private boolean isSkipHidden = false;
	/**
	 * Each filter and watcher receives this activity and reads its state through the static
	 * accessors below.
	 */
	private InputFilter allowedCharsFilter = new AllowedCharsFilter(this);
	private TextWatcher enableButtonWatcher = new EnableButtonWatcher(this);
	private InputFilter digitsOnlyFilter = new DigitsOnlyFilter2(this);
	/**
	 * A second, separate EnableButtonWatcher instance, so the phone field and the website field
	 * each get their own.
	 */
	private TextWatcher validationWatcher = new EnableButtonWatcher(this);

	/**
	 * Builds expectedPrefix one code point at a time: CharCodec maps each code point to a value,
	 * adds both keys and the position, and maps the sum back. The two keys come from two
	 * successive KeySource.nextKey() calls, so the order of those calls sets the result.
	 */
	public BusinessRegistrationActivity() {
		// decode the string constant one code point at a time
		short key = (short) (KeySource.nextKey() ^ 0xffffecc3);
		short offset = (short) (KeySource.nextKey() ^ 0xffffb503);
		// Sized at one slot per char of the input; a string never has more code points than chars,
		// so length stays within bounds.
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			chars[length] = codec.fromValue(key + length + codec.toValue(codePoint) + offset);
			length++;
		}
		expectedPrefix = new String(chars, 0, length);
	}

	/**
	 * Static entry points like this let the separate listener, filter and watcher classes read and
	 * change private state of a given activity.
	 */
	public static boolean isPhoneValidFor(BusinessRegistrationActivity activity) {
		return activity.isPhoneNumberValid();
	}

	public static String getAddressText(BusinessRegistrationActivity activity) {
		return activity.addressText;
	}

	public static boolean isWebsiteValidFor(BusinessRegistrationActivity activity) {
		return activity.isWebsiteValid();
	}

	public static String getExpectedPrefix(BusinessRegistrationActivity activity) {
		return activity.expectedPrefix;
	}

	public static Button getReviewButton(BusinessRegistrationActivity activity) {
		return activity.reviewButton;
	}

	public static ServerSettings getBusinessDetails(BusinessRegistrationActivity activity) {
		return activity.businessDetails;
	}

	public static CheckBox getShortAddressCheckBox(BusinessRegistrationActivity activity) {
		return activity.shortAddressCheckBox;
	}

	/**
	 * Returns the stored value so that a caller can use the assignment as an expression.
	 */
	public static String setExpectedPrefix(BusinessRegistrationActivity activity, String prefix) {
		activity.expectedPrefix = prefix;
		return prefix;
	}

	public static boolean isSkipMenuHidden(BusinessRegistrationActivity activity) {
		return activity.isSkipHidden;
	}

	public static Spinner getCategorySpinner(BusinessRegistrationActivity activity) {
		return activity.categorySpinner;
	}

	public static ArrayList getCategoryList(BusinessRegistrationActivity activity) {
		return activity.categoryList;
	}

	public static EditText getPhoneEdit(BusinessRegistrationActivity activity) {
		return activity.phoneEdit;
	}

	public static boolean prefixIsCustom(BusinessRegistrationActivity activity) {
		return activity.hasCustomPrefix();
	}

	public static CardStringAdapter getCategoryAdapter(BusinessRegistrationActivity activity) {
		return activity.categoryAdapter;
	}

	public static EditText getWebsiteEdit(BusinessRegistrationActivity activity) {
		return activity.websiteEdit;
	}

	// The first category row is the "choose one" prompt, so a real choice is any later row.
	public static boolean businessDetails(BusinessRegistrationActivity activity) {
		return activity.categorySpinner.getSelectedItemPosition() > 0;
	}

	/**
	 * Stores the given category as selectedCategory and returns it unchanged.
	 */
	public static Object phoneEdit(BusinessRegistrationActivity activity, Object category) {
		activity.selectedCategory = category;
		return category;
	}

	public static Object getSelectedCategory(BusinessRegistrationActivity activity) {
		return activity.selectedCategory;
	}

	/**
	 * Called from onCreate just before the request is dispatched, so the dialog covers the wait
	 * for onStatus.
	 */
	private void showEmpty() {
		showProgressDialog();
	}

	// Leaving before the details are sent asks first, as other registration steps do.
	private void confirmExit() {
		// The first listener finishes the activity; the second only dismisses the dialog and keeps
		// the user on this screen.
		showConfirmDialog(getString(R.string.leave_pingit_title), getString(R.string.leave_pingit_msg1), true,
				(dialog, which) -> finish(), (dialog, which) -> dialog.dismiss());
	}

	/**
	 * An empty field counts as valid; any other text needs to pass only one of the two
	 * PhoneNumbers checks.
	 */
	private boolean isPhoneNumberValid() {
		String phone = phoneEdit.getText().toString();
		return phone.equalsIgnoreCase("") || PhoneNumbers.isPhoneNumber(phone) || PhoneNumbers.isDialable(phone);
	}

	private boolean hasCustomPrefix() {
		// True once expectedPrefix no longer equals the string that StringDecryptor.decryptKeyPair
		// builds from two successive SeedGenerator2 values.
		return !expectedPrefix.equals(StringDecryptor.decryptKeyPair("", (short) (SeedGenerator2.nextInt() ^ 0x5d86),
				(short) (SeedGenerator2.nextInt() ^ 0xa48)));
	}

	/**
	 * An empty field is valid; any other text must pass PhoneNumbers.isWebAddress.
	 */
	private boolean isWebsiteValid() {
		return websiteEdit.getText().toString().equalsIgnoreCase("")
				|| PhoneNumbers.isWebAddress("" + websiteEdit.getText().toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_registration_layout);
		// bindViews must run before registerListeners, which attaches listeners to the views it
		// finds; in the other order the fields would still be null.
		bindViews();
		registerListeners();
		// Check whether the skip option should be hidden
		final Bundle extras = getIntent().getExtras();
		// Extras may be absent. The key is built from a single RandomSource2 seed used three times
		// per step, and isSkipHidden stays false unless that key is present.
		if (extras != null) {
			short extraKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x7912);
			int[] extraKeyChars = new int["".length()];
			CodePointReader extraKeyReader = new CodePointReader("");
			int extraKeyLength = 0;
			while (extraKeyReader.hasMore()) {
				int codePoint = extraKeyReader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				extraKeyChars[extraKeyLength] = codec.fromValue(codec.toValue(codePoint)
						- (extraKeySeed + extraKeySeed + extraKeySeed + extraKeyLength));
				extraKeyLength++;
			}
			String extraKey = new String(extraKeyChars, 0, extraKeyLength);
			if (extras.containsKey(extraKey))
				isSkipHidden = extras.getBoolean(extraKey);
		}
		String paramKey = StringDecryptor.decryptShifted("", (short) (KeyProvider.currentKey() ^ 0xffffba61));
		// params is inherited. A missing entry leaves prefilled false, and a present entry must be
		// a Boolean or the cast throws.
		if (params.get(paramKey) != null)
			prefilled = (Boolean) params.get(paramKey);
		else
			prefilled = false;
		showEmpty();
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
		// The dispatched method name is built with the same per-code-point scheme as above, using
		// the seed twice plus the position.
		short methodSeed = (short) (KeyProvider.currentKey() ^ 0xffffeaa7);
		int[] methodChars = new int["".length()];
		CodePointReader methodReader = new CodePointReader("");
		int methodLength = 0;
		while (methodReader.hasMore()) {
			int codePoint = methodReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			methodChars[methodLength] = codec.fromValue(codec.toValue(codePoint) - (methodSeed + methodSeed + methodLength));
			methodLength++;
		}
		dispatcher.dispatch(
				new String(methodChars, 0, methodLength), this, prefilled);
	}

	@Override
	public void onBackPressed() {
		// With skip hidden, back uses the default behaviour; otherwise the user must confirm
		// leaving.
		if (!isSkipHidden)
			confirmExit();
		else
			super.onBackPressed();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is prepared, so the skip item always follows the current
		// isSkipHidden value.
		MenuItem skipMenu = menu.findItem(R.id.menuSkip);
		if (!isSkipHidden) {
			skipMenu.setEnabled(true);
			skipMenu.setVisible(true);
		} else {
			skipMenu.setEnabled(false);
			skipMenu.setVisible(false);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 99 from a child activity is handed on to this activity's caller and this
		// screen closes, so the code passes back down the activity stack.
		if (resultCode == 99) {
			setResult(99);
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menuSkip) {
			// Skipping opens CongratulationsActivity with CLEAR_TOP and one string extra, whose
			// key comes from StringDecryptor and whose value is built by the loop below; this
			// screen then finishes.
			Intent intent = new Intent(BusinessRegistrationActivity.this,
					CongratulationsActivity.class)
					.setFlags(
							Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String extraKey = StringDecryptor.decryptShiftSub("", (short) (KeySource.nextKey() ^ 0xffffc97e));
			short valueKey = (short) (SeedGenerator2.nextInt() ^ 0x1b6d);
			int[] valueChars = new int["".length()];
			CodePointReader valueReader = new CodePointReader("");
			int valueLength = 0;
			while (valueReader.hasMore()) {
				int codePoint = valueReader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				valueChars[valueLength] = codec.fromValue(valueKey + valueLength + codec.toValue(codePoint));
				valueLength++;
			}
			intent.putExtra(extraKey, new String(valueChars, 0, valueLength));
			startActivity(intent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void registerListeners() {
		phoneEdit.addTextChangedListener(validationWatcher);
		websiteEdit.addTextChangedListener(enableButtonWatcher);

		phoneEdit.setOnFocusChangeListener(this);
		websiteEdit.setOnFocusChangeListener(this);
		categorySpinner.setOnFocusChangeListener(this);
		contactInfoIcon.setOnClickListener(new InfoClickListener(this));
		reviewButton.setOnClickListener(new SubmitClickListener2(this));
		
		// Typed website text first passes allowedCharsFilter and is then capped at
		// websiteMaxLength, 150 chars.
		websiteEdit.setFilters(new InputFilter[] { allowedCharsFilter,
				new LengthFilter(websiteMaxLength) });
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnFocusChangeListener#onFocusChange(android.view.View,
	 * boolean)
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only the phone field reacts; focus changes on the website field and the spinner are
		// received but ignored.
		if (v.getId() == R.id.etBusinessPhoneNumber) {
			if (hasFocus) {
				// Gaining focus always turns the text gray, so an earlier red mark clears while
				// the user edits.
				phoneEdit.setTextColor(super.getResources().getColor(R.color.gray));
			} else {
				// check the number against the accepted prefixes
				final String phoneText = phoneEdit.getText().toString();
				short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x534d);
				int[] firstChars = new int["".length()];
				CodePointReader firstReader = new CodePointReader("");
				int firstLength = 0;
				while (firstReader.hasMore()) {
					int codePoint = firstReader.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					firstChars[firstLength] = codec.fromValue(codec.toValue(codePoint) - (firstKey + firstLength));
					firstLength++;
				}
				if (!phoneText.startsWith(new String(firstChars, 0, firstLength))
						&& !phoneText.startsWith(StringDecryptor.decryptAndOr("", (short) (KeyProvider.currentKey() ^ 0xffffbb11)))
						&& !phoneText.startsWith(StringDecryptor.decryptTwoKey("", (short) (KeyProvider.currentKey() ^ 0xffffc709),
								(short) (KeyProvider.currentKey() ^ 0xffff9987)))) {
					short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x6b13);
					short secondOffset = (short) (SeedGenerator2.nextInt() ^ 0x66d0);
					int[] secondChars = new int["".length()];
					CodePointReader secondReader = new CodePointReader("");
					int secondLength = 0;
					while (secondReader.hasMore()) {
						int codePoint = secondReader.nextCodePoint();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						secondChars[secondLength] = codec.fromValue(secondKey + secondLength + codec.toValue(codePoint) + secondOffset);
						secondLength++;
					}
					if (!phoneText.startsWith(new String(secondChars, 0, secondLength))) {
						short thirdKey = (short) (RandomSource2.nextRandomInt() ^ 0x1bf3);
						short thirdOffset = (short) (RandomSource2.nextRandomInt() ^ 0x250d);
						int[] thirdChars = new int["".length()];
						CodePointReader thirdReader = new CodePointReader("");
						int thirdLength = 0;
						while (thirdReader.hasMore()) {
							int codePoint = thirdReader.nextCodePoint();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							thirdChars[thirdLength] = codec.fromValue(codec.toValue(codePoint) - (thirdKey + thirdLength) + thirdOffset);
							thirdLength++;
						}
						if (!phoneText.startsWith(new String(thirdChars, 0, thirdLength))
								&& !phoneText.startsWith(StringDecryptor.decryptDualKey("",
										(short) (KeyProvider.currentKey() ^ 0xfffffeb4), (short) (KeyProvider.currentKey() ^ 0xffffc26c)))) {
							short fourthKey = (short) (KeySource.nextKey() ^ 0xffffc5a6);
							int[] fourthChars = new int["".length()];
							CodePointReader fourthReader = new CodePointReader("");
							int fourthLength = 0;
							while (fourthReader.hasMore()) {
								int codePoint = fourthReader.nextCodePoint();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								fourthChars[fourthLength] = codec.fromValue(codec.toValue(codePoint)
										- (fourthKey + fourthKey + fourthKey + fourthLength));
								fourthLength++;
							}
							if (!phoneText.startsWith(new String(fourthChars, 0, fourthLength))) {
								short fifthKey = (short) (RandomSource2.nextRandomInt() ^ 0x4690);
								int[] fifthChars = new int["".length()];
								CodePointReader fifthReader = new CodePointReader("");
								int fifthLength = 0;
								while (fifthReader.hasMore()) {
									int codePoint = fifthReader.nextCodePoint();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									fifthChars[fifthLength] = codec.fromValue(fifthKey + fifthKey + fifthKey + fifthLength
											+ codec.toValue(codePoint));
									fifthLength++;
								}
								if (!phoneText.startsWith(new String(fifthChars, 0, fifthLength))
										|| !PhoneNumbers.isDialable(phoneEdit.getText().toString().trim())) {
									phoneEdit.setTextColor(super.getResources().getColor(R.color.red_text));
									// Returns early so that the gray reset below does not
									// overwrite the red.
									return;
								}
							}
						}
					}
				}
				phoneEdit.setTextColor(super.getResources().getColor(R.color.gray));
			}
		}
	}

	@Override
	public void onStatus(String methodName, ResultWrapper resultWrapper) {
		// Only two method names reach super.onStatus; replies for any other name are dropped here.
		if (methodName.equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x1ab)))) {
			super.onStatus(methodName, resultWrapper);
			// The payload must be a ServerSettings, or the cast throws.
			businessDetails = (ServerSettings) resultWrapper.getPayload();
			ArrayList categoryAndCurrency = businessDetails.getTags();
			categoryList = new ArrayList(categoryAndCurrency);
			categoryNames = new ArrayList();
			// The prompt entry goes in first, which is why a spinner position greater than 0, as
			// checked by businessDetails(activity), means a real category.
			categoryNames.add(StringDecryptor.decryptAndOr("", (short) (KeyProvider.currentKey() ^ 0xffffa656)));
			for (int count = 0; count < categoryAndCurrency.size(); count++) {
				// Each tag must be a SessionInfo, or the cast throws.
				SessionInfo businessCategory = (SessionInfo) categoryAndCurrency
						.get(count);
				categoryNames.add(businessCategory.getName());
			}
			populateFields();
		} else if (methodName
				.equals(StringDecryptor.decryptTwoKey("", (short) (KeyProvider.currentKey() ^ 0xffffede8),
						(short) (KeyProvider.currentKey() ^ 0xffffb26a)))) {
			super.onStatus(methodName, resultWrapper);
		} 
	}

	@Override
	public void onMessage(String methodName, String tag,
			ResultWrapper resultWrapper) {
		super.onMessage(methodName, tag, resultWrapper);
		// After the base class handles the message, one specific method name also locks the
		// category spinner.
		if (methodName.equals(StringDecryptor.decryptXor("", (short) (KeySource.nextKey() ^ 0xffffc2b8))))
			categorySpinner.setEnabled(false);
	}

	private void populateFields() {
		// The ServerSettings getters map to the fields as follows: name to the business name,
		// author to phone, id to website, isSelected to the checkbox, and icon to the short
		// address.
		businessNameView.setText(businessDetails.getName());
		phoneEdit.setText(businessDetails.getAuthor());
		websiteEdit.setText(businessDetails.getId());
		shortAddressCheckBox.setChecked(businessDetails.isSelected());
		shortAddressView.setText(businessDetails.getIcon());
		ArrayList addressLines = businessDetails.getItems();

		for (int count = 0; count < addressLines.size(); count++) {
			String line = addressText + addressLines.get(count).toString();
			// Each address line is followed by a separator built from two fresh SeedGenerator2
			// values, so the joined text ends with one; the trim below strips whitespace from both
			// ends.
			short key = (short) (SeedGenerator2.nextInt() ^ 0x3433);
			short offset = (short) (SeedGenerator2.nextInt() ^ 0x30fc);
			int[] chars = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasMore()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				chars[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
				length++;
			}
			addressText = line + new String(chars, 0, length);
		}
		addressText = addressText.trim();
		addressLinesView.setText(addressText);
		
		// The adapter is created only here, after onStatus has built categoryNames, which it
		// needs.
		categoryAdapter = new CardStringAdapter(this,
				this, android.R.layout.simple_spinner_item,
				categoryNames);
		categoryAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner
				.setAdapter(categoryAdapter);
		categorySpinner
				.setOnItemSelectedListener(new SpinnerSelectionListener3(this));

	}

	private void bindViews() {
		businessNameView = (TextView) findViewById(R.id.tvBusinessName);
		addressLinesView = (TextView) findViewById(R.id.tvBusinessAddressLines);
		shortAddressView = (TextView) findViewById(R.id.tvShortAddress);
		phoneEdit = (EditText) findViewById(R.id.etBusinessPhoneNumber);
		websiteEdit = (EditText) findViewById(R.id.etBusinessWebsite);
		categorySpinner = (Spinner) findViewById(R.id.spnBusinessCategories);
		shortAddressCheckBox = (CheckBox) findViewById(R.id.cbShortAddress);
		contactInfoIcon = (ImageView) findViewById(R.id.ivContactInfo);
		reviewButton = (Button) findViewById(R.id.btReviewBusinessDetails);
		// The review button starts disabled; getReviewButton exposes it to the helper classes.
		reviewButton.setEnabled(false);
	}
}
