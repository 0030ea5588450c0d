/*
 * Runs the employment-details step of a form. The user picks an employment type and an occupation
 * from lists, enters an employer or business name, an employer address and income amounts, then
 * continues to a review screen. Pickers and address screens are started with
 * startActivityForResult and answer through onActivityResult. A postcode look-up is dispatched in
 * the background and answered through onStatus, which opens a screen for choosing among the
 * returned addresses. Records pass between screens through the shared params map:
 * loadSavedEmployment reads them on start and saveForm writes them back. Input changes feed a set
 * of boolean flags that updateContinueButton combines to enable the continue button.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Listens for both clicks and check changes itself. One onClick switch on the view id handles
 * every button and row, and onCheckedChanged handles the same-address check box.
 */
public class EmploymentDetailsActivity2 extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Payload of an accepted postcode look-up, set in onStatus. openNextActivity stores it into
	 * params before the address-choice screen starts.
	 */
	private SessionInfo5 addressRecord;
	private Button manualAddressButton;
	private EmploymentOption selectedEmploymentType;
	private EmploymentOption selectedOccupation;
	/**
	 * Address returned by the address screens or restored from the saved record. saveForm stores
	 * it for types 1 and 2, and for type 3 when the same-address box is clear.
	 */
	private PostalAddress selectedAddress;
	/**
	 * Title of the chosen employment type, set by applyEmploymentType and shown in
	 * employmentTypeText.
	 */
	private String selectedEmploymentName;
	private String[] optionLabels;
	/**
	 * True unless the same-address box is clear and no address is shown. Set by updateWarnings,
	 * and set to true when an address screen returns an address.
	 */
	private boolean detailsValid;
	/**
	 * updateWarnings sets this true only when the type code is 3 or less and the employer name
	 * field is not blank. updateContinueButton requires it for types 1 and 2.
	 */
	private boolean employerNameRequired;
	private TextWatcher fieldWatcher;
	/**
	 * hasSalary, hasTotalIncome, hasMonthlyIncome and hasEmploymentType are required for every
	 * type by updateContinueButton. hasBonus is tracked but takes no part in that check.
	 */
	private boolean hasSalary;
	private boolean hasOccupation;
	private boolean hasTotalIncome;
	private boolean hasMonthlyIncome;
	/**
	 * Set by validateDate: false when the picked date lies after the current moment.
	 */
	private boolean dateValid;
	private boolean hasBonus;
	private EditText employerNameField;
	private NumberKeyListener employerKeyListener;
	private TextView employmentTypeText;
	private TextView employmentTypeLabel;
	private TextView employerNameText;
	private TextView postcodeText;
	private TextView addressText;
	private TextView occupationText;
	private EditText annualSalaryField;
	private EditText bonusField;
	private EditText annualIncomeField;
	private EditText monthlyIncomeField;
	private EditText addressPasscodeField2;
	private CheckBox sameAddressCheckBox;
	private ImageView occupationWarningImage;
	private ImageView salaryWarningImage;
	private Button continueButton;
	private Button lookUpAddressButton;
	/**
	 * Date parts written by the date listener through setYear, setMonth and setDayOfMonth.
	 * validateDate passes month straight to Calendar.set, so it follows Calendar's zero-based
	 * month numbering.
	 */
	private int year;
	private int month;
	private int dayOfMonth;

	/**
	 * Filled once by populateOptions and handed to SwitchOptionsActivity as parcelable lists.
	 */
	private ArrayList<EmploymentOption> employmentTypes;
	private ArrayList<EmploymentOption> occupationOptions;

	/**
	 * Code of the chosen employment type. Codes 1 and 2 use an employer address, 3 uses a business
	 * name with an optional same address, and 4 to 7 use neither. loadSavedEmployment stores -1
	 * when a saved record has no type.
	 */
	private int employmentType;
	/**
	 * Code of the chosen occupation; saveForm stores it as the record's retries value.
	 */
	private int occupationCode;

	private LinearLayout occupationLayout;
	private LinearLayout addressLayout;
	private LinearLayout employerNameLayout;
	private LinearLayout sameAddressLayout;
	private LinearLayout selectedAddressLayout;
	private RelativeLayout employmentDetailsLayout;
	private NumberKeyListener addressKeyListener;
	private NumberKeyListener occupationKeyListener;
	private ImageView switchImage;
	private ImageView progressImage;

	/**
	 * Employment record held in params. loadSavedEmployment reads it and saveForm fills it.
	 */
	private MessageRecord currentEmployment;
	/**
	 * Starts true; read and written only through isDateEnabled and setDateEnabled.
	 */
	private boolean dateEnabled = true;
	private final int maxOptions = 5;
	private final DatePickerDialog.OnDateSetListener dateSetListener;

	/**
	 * Creates the key listeners, text watcher and date listener, each with a back reference to
	 * this activity. They act on the form through the static accessors below. They exist before
	 * onCreate, and initViews attaches the key listeners and text watcher to views.
	 */
	public EmploymentDetailsActivity2() {
		this.employerKeyListener = new EmployerKeyListener(this);
		this.addressKeyListener = new AddressKeyListener(this);
		this.occupationKeyListener = new OccupationKeyListener(this);
		this.fieldWatcher = new FormTextWatcher2(this);
		this.dateSetListener = new DatePickerListener2(this);
	}

	/**
	 * Fills both option lists, which initViews must already have created. Employment types carry
	 * codes 1 to 5 and 7 (there is no 6) and take their titles from string resources. Occupations
	 * carry codes 1 to 15, in order.
	 */
	private void populateOptions() {
		this.employmentTypes.add(new EmploymentOption(
				getString(R.string.option_fulltime), 1));
		this.employmentTypes.add(new EmploymentOption(
				getString(R.string.option_parttime), 2));
		this.employmentTypes.add(new EmploymentOption(
				getString(R.string.option_selfemployed), 3));
		this.employmentTypes.add(new EmploymentOption(
				getString(R.string.option_unemployed), 4));
		this.employmentTypes.add(new EmploymentOption(
				getString(R.string.option_retired), 5));
		this.employmentTypes.add(new EmploymentOption(
				getString(R.string.option_homemaker), 7));

		// Occupation names are stored encoded and decoded here
		short key;
		short key2;
		int[] codes;
		CodePointReader reader;
		int length;

		// Each occupation title is rebuilt from a literal. A 16-bit key comes from a generator
		// call XORed with a constant. Each code point is then shifted by a mix of that key, a
		// second key where one exists, and its index, and re-encoded. The same loop pattern recurs
		// through the class to build extra keys, log text and titles.
		key = (short) (RandomSource.nextInt() ^ 0xffffc52e);
		// The array is sized by the literal's char count, which is enough because each code point
		// takes at least one char.
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + key + length));
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 1));

		key = (short) (RandomSource2.nextRandomInt() ^ 0x14fc);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(key + length + codec.decode(c));
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 2));

		key = (short) (RandomSource.nextInt() ^ 0xffffc64e);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + length));
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 3));

		// Codes 4, 7, 10 and 14 build their titles with StringDecoder helpers instead of the
		// inline loop.
		this.occupationOptions.add(new EmploymentOption(
				StringDecoder.decodeOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffec5e)), 4));

		key = (short) (SeedGenerator2.nextInt() ^ 0x4dfd);
		key2 = (short) (SeedGenerator2.nextInt() ^ 0x1796);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + length) - key2);
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 5));

		key = (short) (RandomSource.nextInt() ^ 0xffffbb62);
		key2 = (short) (RandomSource.nextInt() ^ 0xffff9af0);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(key + length + codec.decode(c) + key2);
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 6));

		this.occupationOptions
				.add(new EmploymentOption(StringDecoder.decodeDual("", (short) (SeedGenerator2.nextInt() ^ 0xbdd), (short) (SeedGenerator2.nextInt() ^ 0xb29)), 7));

		key = (short) (RandomSource.nextInt() ^ 0xffff9647);
		key2 = (short) (RandomSource.nextInt() ^ 0xffffd941);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(key + length + codec.decode(c) - key2);
			length++;
		}
		this.occupationOptions.add(new EmploymentOption(new String(codes, 0, length), 8));

		key = (short) (SeedGenerator.seedInt() ^ 0xffffa35a);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + key + key + length));
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 9));

		this.occupationOptions
				.add(new EmploymentOption(StringDecoder.decodeStepped("", (short) (SeedGenerator2.nextInt() ^ 0x4381)), 10));

		key = (short) (SeedGenerator.seedInt() ^ 0xffffe1b1);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + key + length));
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 11));

		key = (short) (RandomSource2.nextRandomInt() ^ 0x1ce1);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(key + length + codec.decode(c));
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 12));

		key = (short) (SeedGenerator2.nextInt() ^ 0x78eb);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + length));
			length++;
		}
		this.occupationOptions.add(new EmploymentOption(new String(codes, 0, length), 13));

		this.occupationOptions.add(new EmploymentOption(StringDecoder.decodeOffset(
				"", (short) (SeedGenerator.seedInt() ^ 0xffff9ca4)), 14));

		key = (short) (SeedGenerator2.nextInt() ^ 0x5f1);
		key2 = (short) (SeedGenerator2.nextInt() ^ 0x489);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + length) - key2);
			length++;
		}
		this.occupationOptions
				.add(new EmploymentOption(new String(codes, 0, length), 15));

	}

	/**
	 * Handles the check state of same address flag
	 */

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// For any type other than 3, 4 and 5, a check event sets the box checked again. The box is
		// already checked, so this makes no state change.
		if (employmentType != 3 && employmentType != 4 && employmentType != 5) {
			if (isChecked)
				sameAddressCheckBox.setChecked(true);
		}

		// Runs on both check and uncheck, so the address sections and the button always follow the
		// box.
		updateAddressVisibility();
		updateContinueButton();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employment_details);
		// Order matters. initViews finds the views and creates the option lists. populateOptions
		// fills those lists. loadSavedEmployment then writes into the views and may call
		// applyEmploymentType.
		initViews();
		populateOptions();
		loadSavedEmployment();
	}

	/**
	 * A RESULT_OK answer is matched by request code: 1 brings a chosen employment type and 2 an
	 * occupation, both as parcelable extras under the same key. Any other answer is matched by the
	 * result code itself: 76 and 78 carry an address, and 310 makes this screen return 309 and
	 * finish.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		short key;
		short key2;
		int[] codes;
		CodePointReader reader;
		int length;
		// The option key is built before the request code is checked because both picker branches
		// read the option under it.
		if (resultCode == Activity.RESULT_OK) {
			key = (short) (RandomSource2.nextRandomInt() ^ 0x6c43);
			key2 = (short) (RandomSource2.nextRandomInt() ^ 0x211c);
			codes = new int["".length()];
			reader = new CodePointReader("");
			length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(key + length + codec.decode(c) + key2);
				length++;
			}
			String selectedOptionKey = new String(codes, 0, length);
			if (requestCode == 1) { // employee status
				if (data != null) {
					// The picker is expected to return the chosen option under this key; its code
					// then drives applyEmploymentType.
					selectedEmploymentType = (EmploymentOption) data.getParcelableExtra(selectedOptionKey);
					employmentType = selectedEmploymentType.code;
					// Once a type exists, the step images move to the later stage, matching
					// loadSavedEmployment's choice for a positive type.
					switchImage.setImageResource(R.drawable.icn_accswitch_profiles3_default);
					progressImage
							.setBackgroundResource(R.drawable.cmp_global_4progressbar_3);
					applyEmploymentType(employmentType);
					employmentTypeLabel
							.setText(R.string.emp_detail_emp_type);
				}
			} else if (requestCode == 2) { // occupation
				if (data != null) {
					selectedOccupation = (EmploymentOption) data.getParcelableExtra(selectedOptionKey);
					occupationCode = selectedOccupation.code;
					occupationText.setText(selectedOccupation.title);
					// The flag is set directly, so the continue check sees the occupation at once.
					// Focus then moves to the annual income field.
					hasOccupation = true;
					annualIncomeField.requestFocus();

				}
				// Runs whether or not data arrived, re-checking the button against the current
				// flags.
				updateContinueButton();
			}
		} else {
			key = (short) (RandomSource.nextInt() ^ 0xffffabe1);
			codes = new int["".length()];
			reader = new CodePointReader("");
			length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(codec.decode(c) - (key + key + length));
				length++;
			}
			String addressKey = new String(codes, 0, length);
			String logTag = StringDecoder.decodeShifted("", (short) (RandomSource.nextInt() ^ 0xffffcb2c));
			key = (short) (SeedGenerator2.nextInt() ^ 0xb79);
			codes = new int["".length()];
			reader = new CodePointReader("");
			length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(codec.decode(c) - (key + length));
				length++;
			}
			String resultFlagKey = new String(codes, 0, length);
			// Here the result code, not the request code, tells which address answer arrived. In
			// both cases the address is read from params under addressKey, and only when the
			// result flag extra is true.
			if (resultCode == 76) { // address

				if (data.getExtras().getBoolean(resultFlagKey)) {
					key = (short) (SeedGenerator2.nextInt() ^ 0x496e);
					key2 = (short) (SeedGenerator2.nextInt() ^ 0x7371);
					codes = new int["".length()];
					reader = new CodePointReader("");
					length = 0;
					while (reader.hasNext()) {
						int c = reader.next();
						CharCodec codec = CharCodec.of(c);
						codes[length] = codec.encode(codec.decode(c) - (key + length) - key2);
						length++;
					}
					LogUtil.warning(logTag, new String(codes, 0, length));
					SessionInfo5 tempAddr = (SessionInfo5) params.get(addressKey);
					// The address summary row shows the PostalAddress's toString text.
					selectedAddress = new PostalAddress(tempAddr);
					// Swaps the address input section for the chosen-address row and marks the
					// address part valid, then re-checks continue.
					addressLayout.setVisibility(View.GONE);
					selectedAddressLayout.setVisibility(View.VISIBLE);
					addressText.setText(selectedAddress.toString());
					detailsValid = true;
					updateContinueButton();
				}
			} else if (resultCode == 78) {

				if (data.getExtras().getBoolean(resultFlagKey)) {
					key = (short) (SeedGenerator2.nextInt() ^ 0x3117);
					codes = new int["".length()];
					reader = new CodePointReader("");
					length = 0;
					while (reader.hasNext()) {
						int c = reader.next();
						CharCodec codec = CharCodec.of(c);
						codes[length] = codec.encode(key + key + length + codec.decode(c));
						length++;
					}
					LogUtil.warning(logTag, new String(codes, 0, length));
					SessionInfo5 tempAddr = (SessionInfo5) params.get(addressKey);
					selectedAddress = new PostalAddress(tempAddr);
					addressLayout.setVisibility(View.GONE);
					selectedAddressLayout.setVisibility(View.VISIBLE);
					addressText.setText(selectedAddress.toString());
					detailsValid = true;
					updateContinueButton();
				}

			} else if (resultCode == 310) {
				// Passes 309 back to the screen that started this one, then closes.
				setResult(309);
				finish();
			}
		}
	}

	/**
	 * Callback for the postcode look-up that onClick dispatches. A result is accepted only when
	 * its title equals one built string and its footer equals another, ignoring case. Its payload
	 * then becomes addressRecord and the address-choice screen opens. Other results get only the
	 * base class handling above.
	 */
	@Override
	public void onStatus(String tag, ResultWrapper aResultWrapper) {
		super.onStatus(tag, aResultWrapper);
		if (aResultWrapper.getTitle().equals(StringDecoder.decodePair("", (short) (SeedGenerator.seedInt() ^ 0xfffff079), (short) (SeedGenerator.seedInt() ^ 0xffff9d44)))) {
			String footer = aResultWrapper.getFooter();
			short key = (short) (SeedGenerator2.nextInt() ^ 0x2d8f);
			int[] codes = new int["-./01".length()];
			CodePointReader reader = new CodePointReader("-./01");
			int length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(codec.decode(c) - (key + key + key + length));
				length++;
			}
			if (new String(codes, 0, length).equalsIgnoreCase(footer)) {
				addressRecord = (SessionInfo5) aResultWrapper.getPayload();
				openNextActivity();
			}
		}
	}

	/**
	 * Recomputes most flags from the current text of the views, so it also works after text was
	 * set in code. Each flag is true when its field is not blank. The occupation and salary images
	 * become visible when their fields hold text.
	 */
	private void updateWarnings() {
		hasEmploymentType = !StringUtils2.isNullOrBlank(employmentTypeText.getText()
				.toString());

		// Example: type 2 with an employer name typed gives true. Type 4 gives false, but types 4
		// to 7 skip this check in updateContinueButton.
		employerNameRequired = employmentType <= 3 && !StringUtils2.isNullOrBlank(employerNameField.getText().toString());

		if (!StringUtils2.isNullOrBlank(occupationText.getText().toString())) {
			hasOccupation = true;
			occupationWarningImage.setVisibility(View.VISIBLE);
		} else {
			hasOccupation = false;
			occupationWarningImage.setVisibility(View.INVISIBLE);
		}
		if (!StringUtils2.isNullOrBlank(annualSalaryField.getText().toString())) {
			hasSalary = true;
			salaryWarningImage.setVisibility(View.VISIBLE);
		} else {
			hasSalary = false;
			salaryWarningImage.setVisibility(View.INVISIBLE);
		}
		hasBonus = !StringUtils2.isNullOrBlank(bonusField.getText().toString());
		hasTotalIncome = !StringUtils2.isNullOrBlank(annualIncomeField.getText().toString());
		hasMonthlyIncome = !StringUtils2.isNullOrBlank(monthlyIncomeField.getText().toString());
		// False only when the same-address box is clear and no address text is shown. A checked
		// box, or an address being shown, gives true.
		detailsValid = !sameAddressCheckBox.isChecked()
				&& StringUtils2.isNullOrBlank(addressText.getText().toString())
				? false
				: true;
	}

	/**
	 * Decides whether the picked date is valid by comparing it with the current moment.
	 */
	private void validateDate() {
		Calendar chosenDate = Calendar.getInstance();
		// Calendar.getInstance carries the current time of day, and set changes only year, month
		// and day. chosenDate is created first, so picking today gives compareTo 0 or 1 (valid).
		// Picking tomorrow gives -1 (invalid).
		chosenDate.set(year, month, dayOfMonth);
		Calendar currentDate = Calendar.getInstance();

		if (currentDate.compareTo(chosenDate) < 0) {
			dateValid = false;
		} else {
			StringBuilder builder = new StringBuilder();
			short key = (short) (SeedGenerator.seedInt() ^ 0xffffdba2);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(codec.decode(c) - (key + key + key + length));
				length++;
			}
			String message = builder.append(new String(codes, 0, length))
					.append(currentDate.compareTo(chosenDate)).toString();
			key = (short) (SeedGenerator2.nextInt() ^ 0x3195);
			codes = new int["".length()];
			reader = new CodePointReader("");
			length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(key + key + key + length + codec.decode(c));
				length++;
			}
			// On this branch the logged message ends with the compareTo result, 0 or 1.
			LogUtil.warning(new String(codes, 0, length), message);
			dateValid = true;
		}

		updateContinueButton();
	}

	/**
	 * Recomputes whether continue is allowed from the flags and the type code, logs the inputs,
	 * and applies the result to the button.
	 */
	private void updateContinueButton() {

		// The type-dependent group is combined with a group required for every type: salary, both
		// income totals and a chosen type. Types 1 and 2 also need a valid address, an employer
		// name and an occupation. Type 3 needs an occupation plus either a checked same-address
		// box or a valid address. Types 4 to 7 need nothing more. Any other code, such as -1,
		// keeps the button disabled.
		boolean enableButton = (((employmentType == 1 || employmentType == 2)
				&& detailsValid && employerNameRequired && hasOccupation)
				|| (employmentType == 3 && detailsValid
						&& !sameAddressCheckBox.isChecked() && hasOccupation)
				|| (employmentType == 3 && sameAddressCheckBox.isChecked() && hasOccupation)
				|| (employmentType == 4 || employmentType == 5
						|| employmentType == 6 || employmentType == 7))
				&& (hasSalary
						&& hasMonthlyIncome
						&& hasTotalIncome && hasEmploymentType);

		// Logs the state behind the decision before the button is updated.
		LogUtil.warning(
				StringDecoder
						.decodeMixed("", (short) (RandomSource2.nextRandomInt() ^ 0x66d0), (short) (RandomSource2.nextRandomInt() ^ 0x6e2d)),
				""
						+

						employmentTypes.contains(selectedEmploymentName)
						+ sameAddressCheckBox.isChecked() + detailsValid
						+ hasOccupation + hasSalary + hasTotalIncome
						+ hasMonthlyIncome + hasEmploymentType);
		continueButton.setEnabled(enableButton);
	}

	/**
	 * sets the layout visibility
	 */

	private void updateAddressVisibility() {
		// A checked same-address box hides both address sections. Otherwise the input section
		// shows until address text exists, and then the chosen-address row replaces it.
		if (sameAddressCheckBox.isChecked()) {
			addressLayout.setVisibility(View.GONE);
			selectedAddressLayout.setVisibility(View.GONE);
		} else if (AppUtils2.isBlank(addressText.getText().toString())) {
			addressLayout.setVisibility(View.VISIBLE);
			selectedAddressLayout.setVisibility(View.GONE);
		} else {
			addressLayout.setVisibility(View.GONE);
			selectedAddressLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Set true by applyEmploymentType, and set from the type text by updateWarnings. Required by
	 * updateContinueButton for every type.
	 */
	private boolean hasEmploymentType;

	/**
	 * Shows the sections that fit the type code and relabels the name and postcode captions.
	 * selectedEmploymentType must be set first because its title is read at once. Codes outside 1
	 * to 7 change no section, yet still reveal the details layout and set hasEmploymentType.
	 */
	private void applyEmploymentType(int employeeType) {

		selectedEmploymentName = selectedEmploymentType.title;

		employmentTypeText.setText(selectedEmploymentName);

		String employmentKey = StringDecoder.decodePair("", (short) (RandomSource2.nextRandomInt() ^ 0x4502), (short) (RandomSource2.nextRandomInt() ^ 0x342e));
		LogUtil.warning(employmentKey, "" + selectedEmploymentName + employeeType);
		// Types 1 and 2 use an employer name and address without the same-address option. The box
		// is cleared so a checked state left from type 3 no longer hides the address.
		if (employeeType == 1 || employeeType == 2) {
			employerNameLayout.setVisibility(View.VISIBLE);
			employerNameText.setText(R.string.emp_detail_employer_name);
			postcodeText.setText(R.string.emp_detail_postalcode);
			sameAddressLayout.setVisibility(View.GONE);
			sameAddressCheckBox.setChecked(false);
			// The address input is shown first; updateAddressVisibility then swaps in the
			// chosen-address row if address text already exists.
			addressLayout.setVisibility(View.VISIBLE);
			occupationLayout.setVisibility(View.VISIBLE);
			updateAddressVisibility();
		} else if (employeeType == 3) {
			employerNameLayout.setVisibility(View.VISIBLE);
			employerNameText.setText(R.string.emp_detail_business_name);
			postcodeText.setText(R.string.emp_detail_postalcode1);
			sameAddressLayout.setVisibility(View.VISIBLE);

			occupationLayout.setVisibility(View.VISIBLE);
			// Type 3 starts with the same address. When this changes the box, onCheckedChanged
			// hides both address sections.
			sameAddressCheckBox.setChecked(true);
			updateAddressVisibility();
		} else if (employeeType == 4 || employeeType == 5 || employeeType == 6 || employeeType == 7) {
			employerNameLayout.setVisibility(View.GONE);
			sameAddressLayout.setVisibility(View.GONE);
			sameAddressCheckBox.setChecked(false);
			addressLayout.setVisibility(View.GONE);
			occupationLayout.setVisibility(View.GONE);
			selectedAddressLayout.setVisibility(View.GONE);

		}
		hasEmploymentType = true;
		// Expands the details section to wrap its content, undoing the fixed height that
		// hideDetails sets.
		employmentDetailsLayout.setVisibility(View.VISIBLE);
		((RelativeLayout.LayoutParams) employmentDetailsLayout
				.getLayoutParams()).height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		updateContinueButton();

	}

	/**
	 * Restores the form from an employment record in params. With no record, or one with a blank
	 * type text, hideDetails collapses the details section. Otherwise the fields are filled from
	 * the getters that match saveForm's setters, isReady decides the same-address box, and the
	 * type is reapplied.
	 */
	private void loadSavedEmployment() {

		LogUtil.debug(screenName, StringDecoder.decodeOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffdcf6)));
		short key = (short) (SeedGenerator2.nextInt() ^ 0x3590);
		short key2 = (short) (SeedGenerator2.nextInt() ^ 0x7993);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + length) - key2);
			length++;
		}
		currentEmployment = (MessageRecord) params
				.get(new String(codes, 0, length));
		if (currentEmployment != null) {

			if (!AppUtils2.isBlank(currentEmployment.getExtra())) {

				employmentTypeText.setText(currentEmployment.getExtra());
				employerNameField.setText(currentEmployment.getSessionId());

				occupationText.setText(currentEmployment.getThumbnail());
				annualSalaryField.setText(currentEmployment.getSubtitle());
				bonusField.setText(currentEmployment.getRef());

				annualIncomeField.setText(currentEmployment.getDetail());
				monthlyIncomeField.setText(currentEmployment.getFooter());

				employmentType = currentEmployment.getCount();
				// A stored count of 0 becomes -1, which matches no type branch.
				// applyEmploymentType then changes no section, and the earlier-stage images are
				// chosen below.
				if (employmentType == 0)
					employmentType = -1;
				selectedEmploymentType = new EmploymentOption(currentEmployment.getExtra(), employmentType);

				selectedOccupation = new EmploymentOption(currentEmployment
						.getThumbnail(), currentEmployment.getRetries());

				if (employmentType > 0) {
					switchImage.setImageResource(R.drawable.icn_accswitch_profiles3_default);
					progressImage
							.setBackgroundResource(R.drawable.cmp_global_4progressbar_3);
				} else {
					switchImage.setImageResource(R.drawable.icn_accswitch_profiles2_default);
					progressImage
							.setBackgroundResource(R.drawable.cmp_global_4progressbar_2);
				}

				// When isReady is false, a stored address is restored only for types 1 to 3, the
				// types for which saveForm keeps an address.
				if (!currentEmployment.isReady()) {

					sameAddressCheckBox.setChecked(false);
					if (currentEmployment.getRoot() != null)
						if (employmentType == 1 || employmentType == 2
								|| employmentType == 3) {
							selectedAddress = currentEmployment.getRoot();

							addressText.setText(currentEmployment.getRoot()
									.toString());

						}

				} else {
					sameAddressCheckBox.setChecked(true);

				}

				occupationCode = currentEmployment.getRetries();

				// For types 1 to 7 applyEmploymentType sets the box itself, checked only for type
				// 3, so it replaces the box state restored above.
				applyEmploymentType(employmentType);

				// Recomputes the flags from the text just restored before re-checking the button.
				updateWarnings();
				updateContinueButton();
			} else {
				hideDetails();
			}

		} else {
			hideDetails();
		}
	}

	/**
	 * Finds the views, creates the empty option lists and attaches the listeners. Later methods
	 * use these fields without null checks.
	 */
	private void initViews() {
		employmentTypeText = (TextView) findViewById(R.id.tvEmpDetailsSpinner);
		employmentTypeLabel = (TextView) findViewById(R.id.EmpDetaillbl);
		employerNameText = (TextView) findViewById(R.id.tvEmpoyerName);
		addressText = (TextView) findViewById(R.id.tvAddress);
		occupationText = (TextView) findViewById(R.id.tvOccupation);
		postcodeText = (TextView) findViewById(R.id.tvPostcode);
		annualSalaryField = (EditText) findViewById(R.id.etAnnualSalaryBTax);
		bonusField = (EditText) findViewById(R.id.etTotalBonusOvertimeBTax);
		annualIncomeField = (EditText) findViewById(R.id.etTotalAnnualIncomeBTax);
		monthlyIncomeField = (EditText) findViewById(R.id.etMonthlyIncomeAfterTax);
		addressPasscodeField2 = (EditText) findViewById(R.id.etAddressPasscode);
		employerNameField = (EditText) findViewById(R.id.etEmployerName);
		occupationLayout = (LinearLayout) findViewById(R.id.llOccupation);
		occupationWarningImage = (ImageView) findViewById(R.id.imgWarningOccupation);
		salaryWarningImage = (ImageView) findViewById(R.id.WarningSalaryBTax);

		continueButton = (Button) findViewById(R.id.btnEdContinue);
		lookUpAddressButton = (Button) findViewById(R.id.btnLookUpAddress);
		manualAddressButton = (Button) findViewById(R.id.btnManualAddress);
		sameAddressCheckBox = (CheckBox) findViewById(R.id.cbEdSameAddress);

		addressLayout = (LinearLayout) findViewById(R.id.linearAddress);
		employerNameLayout = (LinearLayout) findViewById(R.id.linearEmpNameLayout);
		sameAddressLayout = (LinearLayout) findViewById(R.id.linearSameAddressCheckBoxlayout);
		selectedAddressLayout = (LinearLayout) findViewById(R.id.lineartvSelectedAddress);
		employmentDetailsLayout = (RelativeLayout) findViewById(R.id.relativeEmploymentDetails);

		switchImage = (ImageView) findViewById(R.id.switch_image1);
		progressImage = (ImageView) findViewById(R.id.imgEmpDetailsProgress);

		// The whole type row, like its text, opens the type picker through onClick.
		findViewById(R.id.linear_layout_emptype).setOnClickListener(this);

		this.employmentTypes = new ArrayList<>();
		this.occupationOptions = new ArrayList<>();

		employmentTypeText.setOnClickListener(this);
		occupationText.setOnClickListener(this);

		continueButton.setOnClickListener(this);
		lookUpAddressButton.setOnClickListener(this);
		manualAddressButton.setOnClickListener(this);
		selectedAddressLayout.setOnClickListener(this);
		occupationLayout.setOnClickListener(this);

		sameAddressCheckBox.setOnCheckedChangeListener(this);

		// Key listeners govern what can be typed into the employer name, postcode and occupation
		// views.
		employerNameField.setKeyListener(employerKeyListener);

		addressPasscodeField2.setKeyListener(addressKeyListener);

		occupationText.setKeyListener(occupationKeyListener);

		// One shared watcher receives edits from the postcode field, the four amount fields and
		// the employer name field.
		addressPasscodeField2.addTextChangedListener(fieldWatcher);
		annualSalaryField.addTextChangedListener(fieldWatcher);
		bonusField.addTextChangedListener(fieldWatcher);
		annualIncomeField.addTextChangedListener(fieldWatcher);
		monthlyIncomeField.addTextChangedListener(fieldWatcher);
		employerNameField.addTextChangedListener(fieldWatcher);
		employerNameField.setNextFocusDownId(R.id.tvOccupation);

		String firstFilterArg = StringDecoder.decodeShifted("", (short) (SeedGenerator2.nextInt() ^ 0x76c3));
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x26e9);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + length));
			length++;
		}
		String secondFilterArg = new String(codes, 0, length);

		// Each amount field gets its own RangeInputFilter built from the same two arguments, so
		// all four apply the same filter settings.
		annualSalaryField
				.setFilters(new InputFilter[] { new RangeInputFilter(this, firstFilterArg, secondFilterArg) });
		monthlyIncomeField
				.setFilters(new InputFilter[] { new RangeInputFilter(this, firstFilterArg, secondFilterArg) });
		annualIncomeField
				.setFilters(new InputFilter[] { new RangeInputFilter(this, firstFilterArg, secondFilterArg) });
		bonusField
				.setFilters(new InputFilter[] { new RangeInputFilter(this, firstFilterArg, secondFilterArg) });
		// Editor actions on the employer name field go to KeyboardHideListener.
		employerNameField
				.setOnEditorActionListener(new KeyboardHideListener(this));

	}

	/**
	 * Called from onStatus after an accepted look-up. Stores addressRecord in params under a built
	 * key, then starts MultipleAddressActivity with request code 77. It passes two boolean flags,
	 * the trimmed postcode text and this screen's simple class name.
	 */
	private void openNextActivity() {
		short key = (short) (RandomSource2.nextRandomInt() ^ 0xcb2);
		short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x44df);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + length) + key2);
			length++;
		}
		params.put(new String(codes, 0, length), addressRecord);
    	if(addressRecord.getItems().size()>=0)
    	{
    		Intent intent = new Intent(this, MultipleAddressActivity.class);
			key = (short) (SeedGenerator2.nextInt() ^ 0x588d);
			key2 = (short) (SeedGenerator2.nextInt() ^ 0x6d48);
			codes = new int["".length()];
			reader = new CodePointReader("");
			length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(key + length + codec.decode(c) - key2);
				length++;
			}
			intent.putExtra(new String(codes, 0, length), true);
			key = (short) (SeedGenerator2.nextInt() ^ 0x4ef7);
			codes = new int["".length()];
			reader = new CodePointReader("");
			length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(codec.decode(c) - (key + key + key + length));
				length++;
			}
    		intent.putExtra(new String(codes, 0, length), false);
    		// Trimmed so spaces typed around the postcode do not reach the next screen.
    		String addressPasscode = addressPasscodeField2.getText().toString().trim();
			key = (short) (SeedGenerator2.nextInt() ^ 0x3c35);
			codes = new int["".length()];
			reader = new CodePointReader("");
			length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(key + key + key + length + codec.decode(c));
				length++;
			}
    		intent.putExtra(new String(codes, 0, length), addressPasscode);
    		String thisScreen = this.getClass().getSimpleName();
    		intent.putExtra(StringDecoder.decodeBasic("", (short) (SeedGenerator2.nextInt() ^ 0x6dfc)), thisScreen);
    		this.startActivityForResult(intent, 77);
    	}
	}

	/* Hides the employment details section */
	private void hideDetails() {
		// Collapses the section to a fixed height of 80 pixels; applyEmploymentType later restores
		// WRAP_CONTENT.
		employmentDetailsLayout.setVisibility(View.INVISIBLE);
		((RelativeLayout.LayoutParams) employmentDetailsLayout
				.getLayoutParams()).height = 80;
	}

	/**
	 * Accessors used by the listener classes.
	 ***/
	public static EditText getAddressPasscodeField(EmploymentDetailsActivity2 form) {
		return form.addressPasscodeField2;
	}

	public static TextView getOccupationText(EmploymentDetailsActivity2 form) {
		return form.occupationText;
	}

	public static EditText getMonthlyIncomeField(EmploymentDetailsActivity2 form) {
		return form.monthlyIncomeField;
	}

	public static EditText getAnnualIncomeField(EmploymentDetailsActivity2 form) {
		return form.annualIncomeField;
	}

	public static EditText getAnnualSalaryField(EmploymentDetailsActivity2 form) {
		return form.annualSalaryField;
	}

	public static ImageView getOccupationWarningImage(EmploymentDetailsActivity2 form) {
		return form.occupationWarningImage;
	}

	public static ImageView getSalaryWarningImage(EmploymentDetailsActivity2 form) {
		return form.salaryWarningImage;
	}

	public static Button getLookUpAddressButton(EmploymentDetailsActivity2 form) {
		return form.lookUpAddressButton;
	}

	public static EditText getEmployerNameField(EmploymentDetailsActivity2 form) {
		return form.employerNameField;
	}

	/**
	 * Each setter returns the value it stores, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setYear(EmploymentDetailsActivity2 form, int value) {
		form.year = value;
		return value;
	}

	public static int setMonth(EmploymentDetailsActivity2 form, int value) {
		form.month = value;
		return value;
	}

	public static int setDayOfMonth(EmploymentDetailsActivity2 form, int value) {
		form.dayOfMonth = value;
		return value;
	}

	public static boolean isDateEnabled(EmploymentDetailsActivity2 form) {
		return form.dateEnabled;
	}

	public static boolean setDateEnabled(EmploymentDetailsActivity2 form, boolean value) {
		form.dateEnabled = value;
		return value;
	}

	/**
	 * Lets the date listener run validation. validateDate reads year, month and dayOfMonth, so the
	 * date setters must be called first.
	 */
	public static void validateDateInput(EmploymentDetailsActivity2 form) {
		form.validateDate();
	}

	public static void refreshContinueButton(EmploymentDetailsActivity2 form) {
		form.updateContinueButton();
	}

	/**
	 * These flag setters let listeners change state directly. updateWarnings recomputes the same
	 * flags from view text and overwrites them whenever it runs.
	 */
	public static boolean setEmployerNameRequired(EmploymentDetailsActivity2 form, boolean value) {
		form.employerNameRequired = value;
		return value;
	}

	public static boolean setHasSalary(EmploymentDetailsActivity2 form, boolean value) {
		form.hasSalary = value;
		return value;
	}

	public static boolean setHasTotalIncome(EmploymentDetailsActivity2 form, boolean value) {
		form.hasTotalIncome = value;
		return value;
	}

	public static boolean setHasOccupation(EmploymentDetailsActivity2 form, boolean value) {
		form.hasOccupation = value;
		return value;
	}

	public static boolean setHasMonthlyIncome(EmploymentDetailsActivity2 form, boolean value) {
		form.hasMonthlyIncome = value;
		return value;
	}

	/**
	 * Builds the extra keys shared by the cases, then switches on the clicked view's id. The type
	 * and occupation rows open SwitchOptionsActivity with a title and the option list, and the
	 * answers return to onActivityResult as requests 1 and 2. The address controls start a look-up
	 * or AddressEntryActivity. Continue saves the form and opens the review screen.
	 */
	@Override
	public void onClick(View v) {
		final int employeeID = v.getId();
		short key;
		short key2;
		int[] codes;
		CodePointReader reader;
		int length;

		key = (short) (RandomSource.nextInt() ^ 0xffffbfc0);
		key2 = (short) (RandomSource.nextInt() ^ 0xffffcb81);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(codec.decode(c) - (key + length) + key2);
			length++;
		}
		String spinnerPosKey = new String(codes, 0, length);
		key = (short) (RandomSource2.nextRandomInt() ^ 0x2061);
		key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3f60);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(key + length + codec.decode(c) - key2);
			length++;
		}
		String optionsListKey = new String(codes, 0, length);
		final String switchOptionTitleKey = StringDecoder.decodeRolling("", (short) (RandomSource2.nextRandomInt() ^ 0x36d8));
		key = (short) (RandomSource.nextInt() ^ 0xfffff986);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(key + key + key + length + codec.decode(c));
			length++;
		}
		String servicesKey = new String(codes, 0, length);
		String isLookUpKey = StringDecoder.decodeBasic("", (short) (RandomSource2.nextRandomInt() ^ 0x5366));
		key = (short) (SeedGenerator2.nextInt() ^ 0x2e52);
		codes = new int["".length()];
		reader = new CodePointReader("");
		length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(key + length + codec.decode(c));
			length++;
		}
		String loggingKey = new String(codes, 0, length);

		switch (employeeID) {

			case R.id.linear_layout_emptype:
			case R.id.tvEmpDetailsSpinner: {
				Intent intent = new Intent(this, SwitchOptionsActivity.class);
				intent.putExtra(switchOptionTitleKey, getString(R.string.sr_ed_emp_status_title));
				intent.putParcelableArrayListExtra(optionsListKey, employmentTypes);
				// The current code is sent only once an option exists; before the first pick the
				// extra is absent.
				if(selectedEmploymentType != null)
					intent.putExtra(spinnerPosKey, selectedEmploymentType.code);
				startActivityForResult(intent, 1);
				break;
			}
			case R.id.llOccupation:
			case R.id.tvOccupation: {
				Intent intent = new Intent(this, SwitchOptionsActivity.class);
				intent.putExtra(switchOptionTitleKey, getString(R.string.occupation_header));
				intent.putParcelableArrayListExtra(optionsListKey, occupationOptions);
				if(selectedOccupation != null)
					intent.putExtra(spinnerPosKey, selectedOccupation.code);
				startActivityForResult(intent, 2);
				break;
			}
			case R.id.btnLookUpAddress:
				// The postcode text travels as the request's summary. The progress dialog is shown
				// before the dispatch, and the reply comes back through onStatus with this
				// activity as callback.
				SessionInfo5 addressInfo = new SessionInfo5();
				addressInfo.setSummary(addressPasscodeField2.getText().toString());
				showProgressDialog();
				ActionDispatcher2.forActivity(this).dispatch(StringDecoder.decodeDual("", (short) (SeedGenerator2.nextInt() ^ 0x370e), (short) (SeedGenerator2.nextInt() ^ 0x55c4)), this, addressInfo);
				break;

			// Starts AddressEntryActivity with request code 76 and passes this class's simple name
			// under servicesKey.
			case R.id.btnManualAddress: {
				key = (short) (RandomSource2.nextRandomInt() ^ 0x49f6);
				key2 = (short) (RandomSource2.nextRandomInt() ^ 0x4fad);
				codes = new int["".length()];
				reader = new CodePointReader("");
				length = 0;
				while (reader.hasNext()) {
					int c = reader.next();
					CharCodec codec = CharCodec.of(c);
					codes[length] = codec.encode(key + length + codec.decode(c) + key2);
					length++;
				}
				LogUtil.warning(loggingKey, new String(codes, 0, length));
				Intent intent = new Intent(this, AddressEntryActivity.class);
				intent.putExtra(isLookUpKey, true);
				intent.putExtra(servicesKey, this.getClass().getSimpleName());
				this.startActivityForResult(intent, 76);
				break;
			}
			// Reopens the address screen like the manual path, but with two more true flags.
			case R.id.lineartvSelectedAddress: {
				LogUtil.warning(loggingKey, StringDecoder.decodeIndexed("", (short) (SeedGenerator.seedInt() ^ 0xffffba80)));
				Intent intent = new Intent(this, AddressEntryActivity.class);
				intent.putExtra(isLookUpKey, true);
				key = (short) (SeedGenerator2.nextInt() ^ 0x7f1c);
				codes = new int["".length()];
				reader = new CodePointReader("");
				length = 0;
				while (reader.hasNext()) {
					int c = reader.next();
					CharCodec codec = CharCodec.of(c);
					codes[length] = codec.encode(key + key + length + codec.decode(c));
					length++;
				}
				intent.putExtra(new String(codes, 0, length), true);
				key = (short) (RandomSource2.nextRandomInt() ^ 0x6565);
				key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3d3b);
				codes = new int["".length()];
				reader = new CodePointReader("");
				length = 0;
				while (reader.hasNext()) {
					int c = reader.next();
					CharCodec codec = CharCodec.of(c);
					codes[length] = codec.encode(codec.decode(c) - (key + length) - key2);
					length++;
				}
				intent.putExtra(new String(codes, 0, length), true);
				intent.putExtra(servicesKey, this.getClass().getSimpleName());
				this.startActivityForResult(intent, 76);
				break;
			}
			case R.id.btnEdContinue:
				// saveForm runs first, so the record in params holds the current values when the
				// review screen starts.
				saveForm();
				Intent intent = new Intent(this, ReviewDetailsActivity.class);
				startActivityForResult(intent, 310);
				break;
			default:
				break;
		}
	}

	/**
	 * Copies the data from the UI to the stored employment record.
	 */
	private void saveForm() {
		// Looks the record up in params again rather than using the field, then copies the views
		// into it. The record must already be present in params.
		short key = (short) (SeedGenerator2.nextInt() ^ 0x1b92);
		short key2 = (short) (SeedGenerator2.nextInt() ^ 0x542);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.encode(key + length + codec.decode(c) + key2);
			length++;
		}
		String currentEmploymentKey = new String(codes, 0, length);
		currentEmployment = (MessageRecord) params.get(currentEmploymentKey);
		currentEmployment.setExtra(employmentTypeText.getText().toString());
		currentEmployment.setCount(employmentType);
		currentEmployment.setSessionId(employerNameField.getText().toString());
		currentEmployment.setThumbnail(occupationText.getText().toString());
		currentEmployment.setRetries(occupationCode);

		currentEmployment.setSubtitle(annualSalaryField.getText().toString());

		// A blank bonus is stored as a built string instead of the field text; any other bonus is
		// stored as typed.
		if (AppUtils2.isBlank(bonusField.getText().toString())) {
			key = (short) (RandomSource.nextInt() ^ 0xffffd46f);
			key2 = (short) (RandomSource.nextInt() ^ 0xffffb35a);
			codes = new int["".length()];
			reader = new CodePointReader("");
			length = 0;
			while (reader.hasNext()) {
				int c = reader.next();
				CharCodec codec = CharCodec.of(c);
				codes[length] = codec.encode(codec.decode(c) - (key + length) + key2);
				length++;
			}
			currentEmployment.setRef(new String(codes, 0, length));
		} else
			currentEmployment.setRef(bonusField.getText().toString());

		currentEmployment.setDetail(annualIncomeField.getText().toString());
		currentEmployment.setFooter(monthlyIncomeField.getText().toString());

		// Types 1 and 2 keep the chosen address. Type 3 takes the record's first item when the
		// same-address box is checked, which needs at least one item, and the chosen address
		// otherwise. Types 4 to 7 clear the name and the address. Other codes, such as -1, leave
		// the root as it was.
		switch (employmentType) {
			case 1:
			case 2:
				currentEmployment.setRoot(selectedAddress);
				currentEmployment.setSessionId(employerNameField.getText().toString());
				break;
			case 3:
				currentEmployment.setSessionId(employerNameField.getText().toString());
				if (sameAddressCheckBox.isChecked())
					currentEmployment.setRoot(currentEmployment.getItems().get(0));
				else
					currentEmployment.setRoot(selectedAddress);
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				currentEmployment.setSessionId("");
				currentEmployment.setRoot(null);
		}
	}

}
