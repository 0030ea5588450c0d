/*
 * Runs an address-history screen. It shows the applicant's current address from `params`, asks for
 * a move-in date for each address, and counts whole months from that date to today. While the
 * newest address row is under 36 months old, it offers a postcode lookup or manual entry; each
 * address picked there becomes a new row. `addresses` and `selectedDates` are parallel lists
 * indexed by `addressIndex`, and row views are tagged 1..`addressCount`. Continue stays disabled
 * until the months reach 36 and a residential status with a positive code is chosen; it then saves
 * everything into a session record and opens the employment screen.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyterex.apps.pingit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks for its own buttons and status views. It also receives picked dates through
 * `DatePickerCallback.onPositionChanged`.
 */
public class SwitchAddressActivity extends BaseActivity implements View.OnClickListener, DatePickerCallback {
	private static boolean sessionActive;
	private static boolean wasShown;
	/**
	 * Twelve strings are built once in the static block below. Each slot is filled by its own
	 * routine, keyed with values from the `RandomSource`, `RandomSource2`, `SeedGenerator` or
	 * `SeedGenerator2` calls.
	 */
	public static final String[] keys;

	static {
		String[] keys2 = new String[12];

		keys2[0] = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x3568), (short) (RandomSource2.nextRandomInt() ^ 0xbee));

		short key = (short) (RandomSource.nextInt() ^ 0xffffcabe);
		short key2 = (short) (RandomSource.nextInt() ^ 0xffffd235);
		int[] array = new int["".length()];
		CharReader reader = new CharReader("");
		int i = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			array[i] = type.decodeChar(key + i + type.cipherKey(codePoint) - key2);
			i++;
		}
		keys2[1] = new String(array, 0, i);

		keys2[2] = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2778));
		keys2[3] = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffdb7d));

		short key3 = (short) (RandomSource.nextInt() ^ 0xffff94a0);
		int[] array2 = new int["".length()];
		CharReader reader2 = new CharReader("");
		int i2 = 0;
		while (reader2.hasNext()) {
			int codePoint = reader2.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			array2[i2] = type.decodeChar(type.cipherKey(codePoint) - (key3 + key3 + i2));
			i2++;
		}
		keys2[4] = new String(array2, 0, i2);

		short key4 = (short) (RandomSource.nextInt() ^ 0xffffe239);
		int[] array3 = new int["".length()];
		CharReader reader3 = new CharReader("");
		int i3 = 0;
		while (reader3.hasNext()) {
			int codePoint = reader3.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			array3[i3] = type.decodeChar(key4 + i3 + type.cipherKey(codePoint));
			i3++;
		}
		keys2[5] = new String(array3, 0, i3);

		short key5 = (short) (SeedGenerator.seedInt() ^ 0xffffd5ec);
		int[] array4 = new int["".length()];
		CharReader reader4 = new CharReader("");
		int i4 = 0;
		while (reader4.hasNext()) {
			int codePoint = reader4.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			array4[i4] = type.decodeChar(type.cipherKey(codePoint) - (key5 + i4));
			i4++;
		}
		keys2[6] = new String(array4, 0, i4);

		keys2[7] = StringDecryptor.decryptAndOr("Buf", (short) (SeedGenerator2.nextInt() ^ 0x2654));

		short key6 = (short) (SeedGenerator2.nextInt() ^ 0x177);
		short key7 = (short) (SeedGenerator2.nextInt() ^ 0x5d96);
		int[] array5 = new int["".length()];
		CharReader reader5 = new CharReader("");
		int i5 = 0;
		while (reader5.hasNext()) {
			int codePoint = reader5.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			array5[i5] = type.decodeChar(type.cipherKey(codePoint) - (key6 + i5) - key7);
			i5++;
		}
		keys2[8] = new String(array5, 0, i5);

		keys2[9] = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3c4), (short) (RandomSource2.nextRandomInt() ^ 0x21ff));

		short key8 = (short) (SeedGenerator.seedInt() ^ 0xffff92c0);
		short key9 = (short) (SeedGenerator.seedInt() ^ 0xffffe5bf);
		int[] array6 = new int["".length()];
		CharReader reader6 = new CharReader("");
		int i6 = 0;
		while (reader6.hasNext()) {
			int codePoint = reader6.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			array6[i6] = type.decodeChar(type.cipherKey(codePoint) - (key8 + i6) + key9);
			i6++;
		}
		keys2[10] = new String(array6, 0, i6);

		short key10 = (short) (SeedGenerator2.nextInt() ^ 0x154a);
		short key11 = (short) (SeedGenerator2.nextInt() ^ 0x777d);
		int[] array7 = new int["".length()];
		CharReader reader7 = new CharReader("");
		int i7 = 0;
		while (reader7.hasNext()) {
			int codePoint = reader7.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			array7[i7] = type.decodeChar(key10 + i7 + type.cipherKey(codePoint) - key11);
			i7++;
		}
		keys2[11] = new String(array7, 0, i7);

		keys = keys2;
	}

	private TextView fullAddressText;
	private TextView dateText;
	private TextView dateLabel;
	private LinearLayout datePickerLayout;
	private LinearLayout dateLayout;

	private EditText postCodeInput;
	private Button continueButton;
	private Button enterButton;
	private Button lookupButton;

	private TextView residentialStatusText;
	private TextView residentialStatusLabel;

	private Calendar calendar;
	/**
	 * Residential status options handed to `SwitchOptionsActivity`; filled by `initStatuses`.
	 */
	private ArrayList<EmploymentOption> statuses;

	/**
	 * `year`, `month` and `day` hold the date currently chosen; `month` is zero-based, as
	 * `Calendar` returns it.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * `todayDay`, `currentYear` and `currentMonth` are fixed to today in `onCreate` and used as
	 * the end point of every month count.
	 */
	private int todayDay;
	private int currentYear;
	private int dialogYear;
	private int currentMonth;
	private int dialogMonth;
	/**
	 * Passed as the third argument to `DatePickerFragment3.newInstance`; set only through
	 * `setPendingIndex`.
	 */
	private int pendingIndex;
	private Date today;
	private ServerConfig10 applicant;
	private PostalAddress currentAddress;
	private PostalAddress lastAddress;
	private boolean flag;
	/**
	 * Whole months between the chosen date and today; Continue needs at least 36.
	 */
	private int monthsAtAddress;
	private EmploymentOption selectedStatus;
	private final int requestStatusCode = 121;
	private List<LinearLayout> addressLayouts = new ArrayList<>();
	private LinearLayout addAddressLayout;
	private LinearLayout extraAddressLayout;
	private boolean ready;
	/**
	 * Stays -1 until a status is chosen or restored, so `updateContinueButton` keeps Continue
	 * disabled until then.
	 */
	private int statusCode = -1;
	private int selectedCount;
	private String residentialStatusName;
	/**
	 * Parallel to `addresses`: entry i holds the date chosen for address i.
	 */
	private List<Date> selectedDates = new ArrayList<>();
	private Date selectedDate;
	private boolean editing = false;
	private LinearLayout currentLayout;
	private boolean showDatePicker = true;
	private MessageRecord addressSession;
	private boolean manualEntry = false;
	private LinearLayout addressLayout;
	private SessionInfo5 lookupResult;
	private boolean enabled = true;
	private final int maxAddresses = 5;
	/**
	 * Number of address rows shown; `bindViews` makes the first row 1, and each row's view tag
	 * equals its number.
	 */
	private int addressCount = 0;
	/**
	 * Index into `addresses`/`selectedDates` that the next `updateDateView` overwrites; set from
	 * outside through `setAddressIndex`.
	 */
	private int addressIndex = 0;
	private List<PostalAddress> addresses = new ArrayList<>();
	private boolean dirty;
	private TextWatcher postCodeWatcher = new EnableOnLengthWatcher(this);
	private View.OnClickListener dateClickListener = new DateClickListener(this);

	/**
	 * The list order differs from the code order: the first entry carries code 2 and the second
	 * code 1. Callers match options by code, not by position.
	 */
	private void initStatuses() {
		this.statuses = new ArrayList<>();
		this.statuses.add(new EmploymentOption(getString(R.string.option_owned_mortgaged), 2));
		this.statuses.add(new EmploymentOption(getString(R.string.option_owned_outright), 1));
		this.statuses.add(new EmploymentOption(getString(R.string.option_teanent_furnished), 3));
		this.statuses.add(new EmploymentOption(getString(R.string.option_teanent_unfurnished), 4));
		this.statuses.add(new EmploymentOption(getString(R.string.option_other), 5));
	}

	/**
	 * The first row is bound from the activity layout, so `dateText` and `dateLabel` both refer to
	 * its date text, and `dateLayout` and `datePickerLayout` both refer to its picker row.
	 */
	private void bindViews() {
		this.fullAddressText = (TextView) findViewById(R.id.switch_address_full_address);
		this.postCodeInput = (EditText) findViewById(R.id.switch_address_post_code);
		this.dateText = this.dateLabel = (TextView) findViewById(R.id.switch_address_date_txt);
		this.residentialStatusText = (TextView) findViewById(R.id.switch_address_residential_status);
		this.continueButton = (Button) findViewById(R.id.switch_address_btn_continue);
		this.lookupButton = (Button) findViewById(R.id.switch_address_btn_lookup);
		this.enterButton = (Button) findViewById(R.id.switch_address_enter_btn);
		this.residentialStatusLabel = (TextView) findViewById(R.id.switch_address_residential_status_txt);
		this.dateLayout = this.datePickerLayout = findViewById(R.id.llDatePicker);
		this.addAddressLayout = (LinearLayout) findViewById(R.id.linear_switch_add_address);
		this.extraAddressLayout = findViewById(R.id.linear_extra_address_text);
		this.addressLayout = (LinearLayout) findViewById(R.id.linear_address_layout);
		LinearLayout layout = this.addressLayout;
		// Moves `addressCount` from 0 to 1, so the first row is tagged 1 and `addAddressView`
		// continues with 2, 3 and so on.
		int i = ++this.addressCount;
		Integer tag = Integer.valueOf(i);
		layout.setTag(tag);
		// Tags form a chain: picker row → date text → address row → row number. A click on a
		// picker can therefore reach its row.
		this.dateText.setTag(this.addressLayout);
		this.dateLayout.setTag(this.dateText);
	}

	/**
	 * Needs `fullAddressText` bound first, and needs `params` to hold a non-null applicant,
	 * because `getTags` is called on it directly.
	 */
	private void populateProfile() {
		this.applicant = (ServerConfig10) this.params.get(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc6e2)));
		List<String> lines = this.applicant.getTags();
		ArrayList<String> currentLines = new ArrayList<>();
		// Always produces exactly six lines: the first six tags, padded with "" when there are
		// fewer. For example, four tags become those four plus two blanks.
		for (int i = 0; i < 6; i++) {
			if (lines.size() > i) {
				currentLines.add(lines.get(i));
			} else {
				currentLines.add("");
			}
		}
		this.currentAddress = new PostalAddress();
		this.currentAddress.setLines(currentLines);
		this.currentAddress.setPostcode(this.applicant.getIdentifier());
		this.currentAddress.setCounty(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff415), (short) (RandomSource.nextInt() ^ 0xffff87c6)));
		this.fullAddressText.setText(this.currentAddress.toString());
	}

	/**
	 * Only the first row's picker is wired here; `addAddressView` wires the picker of each added
	 * row.
	 */
	private void setListeners() {
		this.continueButton.setOnClickListener(this);
		this.lookupButton.setOnClickListener(this);
		this.enterButton.setOnClickListener(this);
		this.residentialStatusText.setOnClickListener(this);
		this.residentialStatusLabel.setOnClickListener(this);
		this.datePickerLayout.setOnClickListener(this.dateClickListener);
		this.postCodeInput.addTextChangedListener(this.postCodeWatcher);
	}

	/**
	 * Copies the address list, the status code (as the record's level) and the status name (as its
	 * url) into the session record. It writes the record back under the same key, and does nothing
	 * when no record is stored.
	 */
	private void saveState() {
		String sessionKey = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffe9da));
		this.addressSession = (MessageRecord) this.params.get(sessionKey);
		if (this.addressSession != null) {
			this.addressSession.setItems(this.addresses);
			this.addressSession.setLevel(this.statusCode);
			this.addressSession.setUrl(this.residentialStatusName);
			this.params.put(sessionKey, this.addressSession);
		}

	}

	/**
	 * Keeps the picked date and redraws whichever date text `dateText` currently refers to, which
	 * is the most recently added row unless it has been reassigned.
	 */
	@Override
	public void onPositionChanged(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		updateDateView(this.dateText);
	}

	/**
	 * Validates the date for the row at `addressIndex`, shows it, and updates the lists and
	 * add-address section to match. It then refreshes Continue.
	 */
	private void updateDateView(TextView dateTextView) {
		// Only year, month and day are set, so the time of day is carried over from now.
		Calendar cal = Calendar.getInstance();
		cal.set(this.year, this.month, this.day);
		selectedDate = cal.getTime();
		Date previousDate;
		// Row 0 must be earlier than today; any later row must be earlier than the date chosen for
		// the row before it, since each row is an older address.
		if (this.addressIndex > 0) {
			previousDate = this.selectedDates.get(this.addressIndex - 1);
		} else {
			previousDate = this.today;
		}
		// Whole months from the selected date until today
		int yearDiff = this.currentYear - this.year;
		int monthDiff = this.currentMonth - this.month;
		// For example, with today as 10 Mar 2024 and a chosen date of 15 Jan 2021: yearDiff 3,
		// monthDiff 1, and day 15 > 10 gives 1-1, so the total is 36. A chosen date of 5 Jan 2021
		// gives 37.
		this.monthsAtAddress = yearDiff * 12 + (this.day > this.todayDay ? monthDiff - 1 : monthDiff);
		boolean after = previousDate.after(this.selectedDate);
		short formatKey = (short) (SeedGenerator2.nextInt() ^ 0x7a7);
		int[] formatCodes = new int["".length()];
		CharReader formatReader = new CharReader("");
		int formatIndex = 0;
		while (formatReader.hasNext()) {
			int codePoint = formatReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			formatCodes[formatIndex] = type.decodeChar(type.cipherKey(codePoint) - (formatKey + formatKey + formatIndex));
			formatIndex++;
		}
		String dateFormat = new String(formatCodes, 0, formatIndex);
		// The formatted text is later stored as the address's city field, and `restoreState`
		// parses it back from there.
		dateTextView.setText(new SimpleDateFormat(dateFormat).format(this.selectedDate));

		// Drop the later addresses once the chosen date makes them obsolete
		if (!after && this.addressCount > this.addressIndex + 1
				|| after && this.monthsAtAddress >= 36 && this.addressCount > this.addressIndex + 1
				|| after && this.addressIndex < this.selectedDates.size() - 1 && this.selectedDate.after(this.selectedDates.get(this.addressIndex + 1))) {
			// Older rows are dropped when the new date is not earlier than the previous one, when
			// this row already reaches 36 months, or when it is later than the next row's date.
			// Loop i removes view tag i+2, so with `addressCount` 4 and `addressIndex` 1 it
			// removes tags 3 and 4. Removing at `addressIndex`+1 twice leaves two list entries.
			for (int i = this.addressIndex; i < this.addressCount - 1; i++) {
				this.addressLayout.removeView(this.addressLayout.findViewWithTag(i + 2));
				if (this.addressIndex + 1 < this.addresses.size()) {
					this.addresses.remove(this.addressIndex + 1);
					this.selectedDates.remove(this.addressIndex + 1);
				}
			}
			// Re-syncs the row count with the list size after removals.
			if ((this.addressCount = this.addresses.size()) <= 1) {
				this.extraAddressLayout.setVisibility(View.GONE);
			}
		}

		// A valid date under 36 months asks for one more, older address; at 36 or more the history
		// is complete.
		if (after) {
			if (this.monthsAtAddress < 36) {
				this.postCodeInput.setText("");
				this.addAddressLayout.setVisibility(View.VISIBLE);
			} else {
				this.addAddressLayout.setVisibility(View.GONE);
			}
			// Replaces the entry at `addressIndex` or appends one, so `addresses` and
			// `selectedDates` stay the same length. What is stored is `currentAddress`, with the
			// formatted date as its city.
			if (this.addressIndex < this.addresses.size()) {
				this.currentAddress.setCity(dateTextView.getText().toString().trim());
				this.addresses.remove(this.addressIndex);
				this.addresses.add(this.addressIndex, this.currentAddress);
			} else {
				this.currentAddress.setCity(dateTextView.getText().toString().trim());
				this.addresses.add(this.currentAddress);
			}

			if (this.addressIndex < this.selectedDates.size()) {
				this.selectedDates.remove(this.addressIndex);
				this.selectedDates.add(this.addressIndex, this.selectedDate);
			} else {
				this.selectedDates.add(this.selectedDate);
			}
			// Colour marks the date as accepted; an out-of-order date turns red and hides the
			// add-address section.
			dateTextView.setTextColor(getResources().getColor(R.color.text_pay));
		} else {
			dateTextView.setTextColor(getResources().getColor(R.color.red_text));
			this.addAddressLayout.setVisibility(View.GONE);
		}
		updateContinueButton();

		// Logs `addressCount`, `addressIndex` and both list sizes under `screenName`.
		short countKey = (short) (RandomSource2.nextRandomInt() ^ 0x2179);
		int[] countCodes = new int["".length()];
		CharReader countReader = new CharReader("");
		int countIndex = 0;
		while (countReader.hasNext()) {
			int codePoint = countReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			countCodes[countIndex] = type.decodeChar(countKey + countIndex + type.cipherKey(codePoint));
			countIndex++;
		}
		LogUtil.warning(this.screenName, new String(countCodes, 0, countIndex) + this.addressCount);
		LogUtil.warning(this.screenName, StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffff8b11)) + this.addressIndex);
		short datesKey = (short) (SeedGenerator2.nextInt() ^ 0x5d9e);
		int[] datesCodes = new int["".length()];
		CharReader datesReader = new CharReader("");
		int datesIndex = 0;
		while (datesReader.hasNext()) {
			int codePoint = datesReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			datesCodes[datesIndex] = type.decodeChar(datesKey + datesKey + datesIndex + type.cipherKey(codePoint));
			datesIndex++;
		}
		LogUtil.warning(this.screenName, new String(datesCodes, 0, datesIndex) + this.selectedDates.size());
		LogUtil.warning(this.screenName, StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5287), (short) (RandomSource2.nextRandomInt() ^ 0x1f8d)) + this.addresses.size());

	}

	/**
	 * For example, 36 months with status code 2 enables Continue; 35 months, or the initial code
	 * of -1, disables it.
	 */
	private void updateContinueButton() {
		if (this.monthsAtAddress >= 36 && this.statusCode > 0) {
			continueButton.setEnabled(true);
		} else {
			continueButton.setEnabled(false);
		}
	}

	/**
	 * Holds a `DateSetListener` built with this activity.
	 */
	private final DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_address_details);
		bindViews();
		populateProfile();
		setListeners();
		initStatuses();
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		currentYear = year;
		dialogYear = year;
		month = now.get(Calendar.MONTH);
		currentMonth = month;
		dialogMonth = month;
		day = now.get(Calendar.DAY_OF_MONTH);
		todayDay = day;
		today = now.getTime();
		restoreState();
	}

	/**
	 * Rebuilds the screen from a stored session record that has at least one address: entry 0
	 * fills the first row and each later entry becomes a new row. It then re-derives the date and
	 * months of the last address.
	 */
	private void restoreState() {
		LogUtil.debug(this.screenName, StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffd864), (short) (SeedGenerator.seedInt() ^ 0xffff8df0)));
		addressSession = (MessageRecord) (params.get(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2F11), (short) (SeedGenerator2.nextInt() ^ 0x6B6F))));

		if (addressSession != null && addressSession.getItems() != null && addressSession.getItems().size() > 0) {
			addresses = addressSession.getItems();
			residentialStatusLabel.setText(addressSession.getUrl());
			residentialStatusName = addressSession.getUrl();
			if (statusCode == 0)
				statusCode = -1;
			selectedStatus = new EmploymentOption(residentialStatusName, statusCode);
			for (int i = 0; i < addresses.size();  i++) {
				if (i == 0) {
					fullAddressText.setText(addresses.get(i).toString());
					dateLabel.setText(addresses.get(i).getCity());
				} else {
					addAddressView(addresses.get(i));
				}
			}

			// After `addAddressView`, `dateText` refers to the last row, so this checks whether
			// the last restored address has a date.
			String dateStr =  dateText.getText().toString();

			if (!StringUtils2.isNullOrBlank(dateStr)) {
				short key = (short) (SeedGenerator.seedInt() ^ 0xffffbd6f);
				short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffb105);
				int[] codes = new int["".length()];
				CharReader reader = new CharReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codePoint = reader.nextChar();
					CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
					codes[index] = type.decodeChar(key + index + type.cipherKey(codePoint) - key2);
					index++;
				}
				String switchDateFormat = new String(codes, 0, index);
				SimpleDateFormat formatter = new SimpleDateFormat(switchDateFormat);

				Date date = null;
				try {
					// On a parse failure, `year`, `month` and `day` keep today's values from
					// `onCreate`, so the calculation below also gives 0 months.
					date = formatter.parse(addresses.get(addresses.size() -1).getCity().trim());
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					year = cal.get(Calendar.YEAR);
					month = cal.get(Calendar.MONTH);
					day = cal.get(Calendar.DAY_OF_MONTH);
				} catch (ParseException e) {
					monthsAtAddress = 0;
				}
			}

			int yearDiff = this.currentYear - this.year;
			int monthDiff = this.currentMonth - this.month;
			this.monthsAtAddress = yearDiff * 12 + (this.day > this.todayDay ? monthDiff - 1 : monthDiff);

			// The status code comes from the record's level, which `saveState` wrote, so Continue
			// reflects the stored status.
			statusCode = addressSession.getLevel();
			updateContinueButton();
		}
	}

	/**
	 * One handler serves Continue, the two status views, Lookup and manual Enter.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.switch_address_btn_continue:
			// Saves first, then fetches a record and sets its items; that record must exist
			// because it is used without a null check. The next screen's result comes back under
			// request 309.
			saveState();
			this.addressSession = (MessageRecord) this.params.get(StringDecryptor.decryptPair("", (short) (RandomSource.nextInt() ^ 0xffffce85), (short) (RandomSource.nextInt() ^ 0xfffff79d)));
			this.addressSession.setItems(this.addresses);
			startActivityForResult(new Intent(this, EmploymentDetailsActivity2.class), 309);
			break;
		case R.id.switch_address_residential_status_txt:
		// Sends the header, the option list and, when a status is already chosen, its code. The
		// choice returns under request 121.
		case R.id.switch_address_residential_status: {
			Intent intent2 = new Intent(this, SwitchOptionsActivity.class);
			String header = getString(R.string.residential_status_header);
			short titleKey = (short) (SeedGenerator2.nextInt() ^ 0x16b8);
			int[] titleCodes = new int["".length()];
			CharReader titleReader = new CharReader("");
			int titleIndex = 0;
			while (titleReader.hasNext()) {
				int codePoint = titleReader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
				titleCodes[titleIndex] = type.decodeChar(type.cipherKey(codePoint) - (titleKey + titleKey + titleIndex));
				titleIndex++;
			}
			intent2.putExtra(new String(titleCodes, 0, titleIndex), header);
			short listKey = (short) (RandomSource2.nextRandomInt() ^ 0x203c);
			int[] listCodes = new int["".length()];
			CharReader listReader = new CharReader("");
			int listIndex = 0;
			while (listReader.hasNext()) {
				int codePoint = listReader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
				listCodes[listIndex] = type.decodeChar(listKey + listIndex + type.cipherKey(codePoint));
				listIndex++;
			}
			intent2.putParcelableArrayListExtra(new String(listCodes, 0, listIndex), statuses);
			if (this.selectedStatus != null) {
				int code = this.selectedStatus.code;
				short codeKey = (short) (SeedGenerator.seedInt() ^ 0xffff9a80);
				int[] codeCodes = new int["".length()];
				CharReader codeReader = new CharReader("");
				int codeIndex = 0;
				while (codeReader.hasNext()) {
					int codePoint = codeReader.nextChar();
					CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
					codeCodes[codeIndex] = type.decodeChar(type.cipherKey(codePoint) - (codeKey + codeIndex));
					codeIndex++;
				}
				intent2.putExtra(new String(codeCodes, 0, codeIndex), code);
			}
			startActivityForResult(intent2, requestStatusCode);
			break;
		}
		// Sends the raw postcode text through `ActionDispatcher2`, with a progress indicator shown
		// first; the answer arrives in `onStatus`.
		case R.id.switch_address_btn_lookup: {
			SessionInfo5 request = new SessionInfo5();
			request.setSummary(this.postCodeInput.getText().toString());
			showProgress();
			ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x23b0), (short) (SeedGenerator2.nextInt() ^ 0x1f70)), this, request);
			break;
		}
		// Opens manual entry with a true flag, the trimmed postcode and this class's simple name,
		// under request 76.
		case R.id.switch_address_enter_btn: {
			Intent intent = new Intent(this, AddressEntryActivity.class);
			short flagKey = (short) (RandomSource.nextInt() ^ 0xffffbd64);
			int[] flagCodes = new int["".length()];
			CharReader flagReader = new CharReader("");
			int flagIndex = 0;
			while (flagReader.hasNext()) {
				int codePoint = flagReader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
				flagCodes[flagIndex] = type.decodeChar(flagKey + flagKey + flagIndex + type.cipherKey(codePoint));
				flagIndex++;
			}
			intent.putExtra(new String(flagCodes, 0, flagIndex), true);
			String postCode = this.postCodeInput.getText().toString().trim();
			intent.putExtra(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff291), (short) (RandomSource.nextInt() ^ 0xffffa91d)), postCode);
			String simpleName = getClass().getSimpleName();
			short callerKey = (short) (SeedGenerator2.nextInt() ^ 0x2dfe);
			short callerKey2 = (short) (SeedGenerator2.nextInt() ^ 0x2fc7);
			int[] callerCodes = new int["".length()];
			CharReader callerReader = new CharReader("");
			int callerIndex = 0;
			while (callerReader.hasNext()) {
				int codePoint = callerReader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
				callerCodes[callerIndex] = type.decodeChar(callerKey + callerIndex + type.cipherKey(codePoint) + callerKey2);
				callerIndex++;
			}
			intent.putExtra(new String(callerCodes, 0, callerIndex), simpleName);
			startActivityForResult(intent, 76);
			break;
		}
		}
	}

	/**
	 * Shows a date dialog opened at `dialogYear`/`dialogMonth` with `pendingIndex`, under a tag
	 * derived in the loop below.
	 */
	private void showDateDialog() {
		DialogFragment dialog = DatePickerFragment3.newInstance(dialogYear, dialogMonth, pendingIndex, null);
		FragmentManager manager = getSupportFragmentManager();
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x45fd);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			codes[index] = type.decodeChar(key + key + key + index + type.cipherKey(codePoint));
			index++;
		}
		String TAG_DATE_PICKER = new String(codes, 0, index);
		dialog.show(manager, TAG_DATE_PICKER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 121) {
			if (resultCode == Activity.RESULT_OK) {
				short optionKey = (short) (SeedGenerator2.nextInt() ^ 0x4efc);
				short optionKey2 = (short) (SeedGenerator2.nextInt() ^ 0x1190);
				int[] optionCodes = new int["".length()];
				CharReader optionReader = new CharReader("");
				int optionIndex = 0;
				while (optionReader.hasNext()) {
					int codePoint = optionReader.nextChar();
					CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
					optionCodes[optionIndex] = type.decodeChar(optionKey + optionIndex + type.cipherKey(codePoint) + optionKey2);
					optionIndex++;
				}
				selectedStatus = (EmploymentOption) data.getParcelableExtra(new String(optionCodes, 0, optionIndex));
				statusCode = selectedStatus.code;
				residentialStatusName = selectedStatus.title;
				residentialStatusLabel.setText(residentialStatusName);
				updateContinueButton();
			}
		}
		// Keys for the two parallel lists in `params` and for the chosen-address extras.
		short addressKey = (short) (SeedGenerator.seedInt() ^ 0xffff99ff);
		short addressKey2 = (short) (SeedGenerator.seedInt() ^ 0xffff976e);
		int[] addressCodes = new int["".length()];
		CharReader addressReader = new CharReader("");
		int addressCodeIndex = 0;
		while (addressReader.hasNext()) {
			int codePoint = addressReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			addressCodes[addressCodeIndex] = type.decodeChar(type.cipherKey(codePoint) - (addressKey + addressCodeIndex) + addressKey2);
			addressCodeIndex++;
		}
		String ADDRESS_LIST_KEY = new String(addressCodes, 0, addressCodeIndex);
		short optionListKey = (short) (RandomSource2.nextRandomInt() ^ 0x173e);
		short optionListKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x4382);
		int[] optionListCodes = new int["".length()];
		CharReader optionListReader = new CharReader("");
		int optionListIndex = 0;
		while (optionListReader.hasNext()) {
			int codePoint = optionListReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			optionListCodes[optionListIndex] = type.decodeChar(optionListKey + optionListIndex + type.cipherKey(codePoint) - optionListKey2);
			optionListIndex++;
		}
		String OPTION_LIST_KEY = new String(optionListCodes, 0, optionListIndex);
		String SESSION_INFO_KEY = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x4912));
		String SELECTED_KEY = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x1280));

		switch (resultCode) {
		// Codes 76 and 78 run identical steps. When the selected flag is set, the address built
		// from the `SessionInfo5` in `params` becomes a new row. The `params` record must be
		// present when the flag is set.
		case 76:
			boolean selected = data.getExtras().getBoolean(SELECTED_KEY);
			if (selected) {
				SessionInfo5 pobInfo = (SessionInfo5) params.get(SESSION_INFO_KEY);
				postCodeInput.setText("");
				addAddressLayout.setVisibility(View.GONE);
				PostalAddress addr = new PostalAddress(pobInfo);
				// The county is found by position: the suffix's index in the option list picks the
				// same index in the address list, so the suffix must appear in that list.
				if (!StringUtils2.isNullOrBlank(pobInfo.getSuffix())) {
					List<String> list = (List<String>) params.get(OPTION_LIST_KEY);
					List<String> counties = (List<String>) params.get(ADDRESS_LIST_KEY);
					String county = counties.get(list.indexOf(pobInfo.getSuffix()));
					addr.setCounty(county);
				}
				addAddressView(addr);
			}
			break;
		case 78:
			boolean picked = data.getExtras().getBoolean(SELECTED_KEY);
			if (picked) {
				SessionInfo5 pobInfo = (SessionInfo5) params.get(SESSION_INFO_KEY);
				postCodeInput.setText("");
				addAddressLayout.setVisibility(View.GONE);
				PostalAddress addr = new PostalAddress(pobInfo);
				if (!StringUtils2.isNullOrBlank(pobInfo.getSuffix())) {
					List<String> list = (List<String>) params.get(OPTION_LIST_KEY);
					List<String> counties = (List<String>) params.get(ADDRESS_LIST_KEY);
					String county = counties.get(list.indexOf(pobInfo.getSuffix()));
					addr.setCounty(county);
				}
				addAddressView(addr);
			}
			break;
		// Passes 308 back to the caller and closes this screen.
		case 309:
			setResult(308);
			finish();
		default:
			break;
		}
	}

	/**
	 * Opens the result list only when both the title and the footer match the expected values; the
	 * footer is compared ignoring case.
	 */
	@Override
	public void onStatus(String actionName, ResultWrapper result) {
		super.onStatus(actionName, result);
		if (result.getTitle().equals(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x3EBD)))) {
			String footer = result.getFooter();
			String postLookup = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x52D));
			if (postLookup.equalsIgnoreCase(footer)) {
				lookupResult = (SessionInfo5) result.getPayload();
				startLookupResultActivity();
			}
		}
	}

	/**
	 * Shows the extra-address label once a row already exists, then appends a row tagged with the
	 * next number. It makes `currentAddress`, `dateText` and `dateLayout` point at the new row, so
	 * the next date update writes there.
	 */
	private void addAddressView(PostalAddress address) {
		if (addressCount > 0) {
			extraAddressLayout.setVisibility(View.VISIBLE);
		}
		currentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.address_layout_item, null, false);
		TextView fullAddressTxt = (TextView) currentLayout.findViewById(R.id.switch_address_full_address);
		dateLayout = (LinearLayout) currentLayout.findViewById(R.id.llDatePicker);
		dateText = (TextView) currentLayout.findViewById(R.id.switch_address_date_txt);
		currentLayout.setTag(Integer.valueOf(++addressCount));
		dateText.setTag(currentLayout);
		dateLayout.setTag(dateText);
		dateLayout.setOnClickListener(dateClickListener);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addressLayout.addView(currentLayout, layoutParams);
		currentAddress = address;
		fullAddressTxt.setText(this.currentAddress.toString());
		fullAddressTxt.setTypeface(null, Typeface.BOLD);
		// A fresh address has no date yet; restored ones carry their date in the city field.
		if (!StringUtils2.isNullOrBlank(address.getCity())) {
			dateText.setText(address.getCity());
		}
	}

	/**
	 * Stores the lookup result in `params` for the list screen, then opens
	 * `MultipleAddressActivity`. It passes a true flag, `manualEntry`, the trimmed postcode and
	 * this class's simple name, under request 77.
	 */
	private void startLookupResultActivity() {
		SessionInfo5 result = lookupResult;
		short resultKey = (short) (SeedGenerator2.nextInt() ^ 0x60fb);
		int[] resultCodes = new int["".length()];
		CharReader resultReader = new CharReader("");
		int resultIndex = 0;
		while (resultReader.hasNext()) {
			int codePoint = resultReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
			resultCodes[resultIndex] = type.decodeChar(type.cipherKey(codePoint) - (resultKey + resultKey + resultKey + resultIndex));
			resultIndex++;
		}
		params.put(new String(resultCodes, 0, resultIndex), result);
		if (lookupResult.getItems().size() >= 0) {
			Intent intent = new Intent(this, MultipleAddressActivity.class);
			intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2686)), true);
			intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5bdb)), manualEntry);
			String postCode = postCodeInput.getText().toString().trim();
			intent.putExtra(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffffd38e)), postCode);
			String simpleName = getClass().getSimpleName();
			short callerKey = (short) (RandomSource.nextInt() ^ 0xffff9273);
			int[] callerCodes = new int["".length()];
			CharReader callerReader = new CharReader("");
			int callerIndex = 0;
			while (callerReader.hasNext()) {
				int codePoint = callerReader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
				callerCodes[callerIndex] = type.decodeChar(type.cipherKey(codePoint) - (callerKey + callerIndex));
				callerIndex++;
			}
			intent.putExtra(new String(callerCodes, 0, callerIndex), simpleName);
			startActivityForResult(intent, 77);
		}
	}

	/**
	 * The static methods below give code outside this class access to private state; each setter
	 * returns the value it assigned.
	 */
	public static void openDateDialog(SwitchAddressActivity me) {
		me.showDateDialog();
	}

	public static LinearLayout getCurrentLayout(SwitchAddressActivity me) {
		return me.currentLayout;
	}

	public static LinearLayout setCurrentLayout(SwitchAddressActivity me, LinearLayout layout) {
		return me.currentLayout = layout;
	}

	public static EditText getPostCodeInput(SwitchAddressActivity me) {
		return me.postCodeInput;
	}

	public static Button getLookupButton(SwitchAddressActivity me) {
		return me.lookupButton;
	}

	public static int getYear(SwitchAddressActivity me) {
		return me.year;
	}

	public static int setYear(SwitchAddressActivity me, int year) {
		return me.year = year;
	}

	public static int getMonth(SwitchAddressActivity me) {
		return me.month;
	}

	public static int setMonth(SwitchAddressActivity me, int month) {
		return me.month = month;
	}

	public static int getDay(SwitchAddressActivity me) {
		return me.day;
	}

	public static int setDay(SwitchAddressActivity me, int day) {
		return me.day = day;
	}

	/**
	 * The value set here is passed to the date dialog by `showDateDialog`.
	 */
	public static int setPendingIndex(SwitchAddressActivity me, int pendingIndex) {
		return me.pendingIndex = pendingIndex;
	}

	public static int setDialogYear(SwitchAddressActivity me, int dialogYear) {
		return me.dialogYear = dialogYear;
	}

	public static int setDialogMonth(SwitchAddressActivity me, int dialogMonth) {
		return me.dialogMonth = dialogMonth;
	}

	/**
	 * Runs the full date validation against the given text view, using the current
	 * `year`/`month`/`day` and `addressIndex`.
	 */
	public static void applyDateToView(SwitchAddressActivity me, TextView dateText) {
		me.updateDateView(dateText);
	}

	public static TextView setDateText(SwitchAddressActivity me, TextView dateText) {
		return me.dateText = dateText;
	}

	public static TextView getDateText(SwitchAddressActivity me) {
		return me.dateText;
	}

	/**
	 * Chooses which entry of `addresses` and `selectedDates` the next date update replaces.
	 */
	public static int setAddressIndex(SwitchAddressActivity me, int addressIndex) {
		return me.addressIndex = addressIndex;
	}

}
