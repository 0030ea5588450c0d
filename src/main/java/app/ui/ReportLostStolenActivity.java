/*
 * Screen for reporting a device as lost or stolen. The user picks lost or stolen, a date, a time,
 * a country, a town and a location, then presses the block button. onCreate reads one intent extra
 * and builds a SchedulePresenter with this activity as its view. attachPresenter stores and starts
 * the presenter. enableSearch builds the views and wires their listeners, so no view field is
 * usable before it runs. Edits and radio toggles push every field's contents to the presenter. The
 * pickers edit a shared Calendar that the block button formats into the submitted report.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cyterex.apps.pingit.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ReportLostStolenActivity extends BaseActivity implements ContractView2, PayeePickerCallback {
	
	/**
	 * Set only by attachPresenter. Every listener and several view callbacks dereference it, so
	 * none of them may fire before a presenter is attached.
	 */
	private ScreenPresenter2 presenter;

	/**
	 * All view references stay null until setupViews and setupEditText run through enableSearch.
	 * Any callback that touches them earlier throws a NullPointerException.
	 */
	private AppCompatRadioButton lostOption = null;
	private AppCompatRadioButton stolenOption = null;
	private ConfigurableTextField dateGroup = null;
	private ConfigurableTextField timeGroup = null;
	private ConfigurableTextField countryGroup = null;
	private LabeledInputLayout townGroup = null;
	private ConfigurableTextField locationGroup = null;
	private ProgressButton blockButton = null;
	
	private DatePicker datePicker;
	/**
	 * The date and time being reported. The date dialog sets the day; the time dialog and
	 * updateProgress set hour and minute; the block button formats the result. Created in
	 * setupViews.
	 */
	private Calendar calendar;
	
	/**
	 * Maximum length of the town/city text, enforced by a LengthFilter next to the regex filter.
	 */
	private static final int MAX_TOWN_LENGTH = 30;
	
	/**
	 * Codes taken from the label of the chosen PayeeInfo, while the editor shows its value. They
	 * are submitted as postcode and region.
	 */
	private String countryCode;
	private String locationCode;

	/**
	 * Last chosen row of each picker, passed back so that reopening the picker preselects it. Both
	 * are 0 until a pick is made.
	 */
	private int countryIndex = 0;
	private int locationIndex = 0;

	private static final int CODE_NONE = 0;
	private static final int FLAG_NONE = 0;
	private static final int FLAG_SET = 1;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_report_lost_stolen_layout);

		Intent lostStolenIntent = getIntent();
		
		// The key of the intent extra is assembled at run time. Each code unit of the source
		// string goes through its CodeUnitType with a mask plus its index. index counts the units
		// written, which bounds the String built below.
		short mask = (short) (SeedSupplier.nextSeed() ^ 0xffff8057);
		int[] extraKeyChars = new int["".length()];
		CharReader charIterator = new CharReader("");
		int index = 0;
		while (charIterator.hasNext()) {
			int nextChar = charIterator.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
			extraKeyChars[index] = codeUnitType.decodeChar(mask + mask + mask + index + codeUnitType.cipherKey(nextChar));
			index++;
		}
		// The value is null when the intent lacks this extra, and is passed to the presenter as it
		// is.
		String extraValue = lostStolenIntent.getStringExtra(new String(extraKeyChars, 0, index));

		ApiClient2 apiClient = ApiClient2.getInstance();

		// The instance is not kept here; the presenter field is filled only through
		// attachPresenter.
		new SchedulePresenter(extraValue, apiClient, this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items, so the options menu stays empty.
		return true;
	}

	/**
	 * Looks up every view and creates the calendar. setupListeners reads these fields, so it must
	 * run after this method, as enableSearch arranges.
	 */
	private void setupViews() {
		
		setupToolbar();
		setContentScrollView((ScrollView) findViewById(R.id.rls_content_scrollview));		

		lostOption = (AppCompatRadioButton) findViewById(R.id.rb_lost_option);
		lostOption.setContentDescription(getString(R.string.dda_rb_text_lost));
		stolenOption = (AppCompatRadioButton) findViewById(R.id.rb_stolen_option);
		stolenOption.setContentDescription(getString(R.string.dda_rb_text_stolen));
		dateGroup = (ConfigurableTextField) findViewById(R.id.edtGroup_date);
		timeGroup = (ConfigurableTextField) findViewById(R.id.edtGroup_time);
		countryGroup = (ConfigurableTextField) findViewById(R.id.edtGroup_country);
		locationGroup = (ConfigurableTextField) findViewById(R.id.edtGroup_location);
		blockButton = (ProgressButton)findViewById(R.id.btn_block_device);
		
		setupEditText();
		
		// Starts at the current moment in the default zone; the pickers then overwrite parts of
		// it.
		calendar = Calendar.getInstance(TimeZone.getDefault());
				
	}
	
	private void setupEditText() {
		Typeface roboto_medium = Typeface.createFromAsset(super.context.getAssets(),
				getResources().getString(R.string.roboto_medium));
		townGroup = (LabeledInputLayout) findViewById(R.id.edtGroup_town_city);
		// IME_ACTION_DONE gives the keyboard a Done key, which fires the editor-action listener
		// set in setupListeners.
		townGroup.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
		townGroup.getEditor().setTypeface(roboto_medium);
		// Filters apply in array order: the regex filter first, then truncation to
		// MAX_TOWN_LENGTH.
		InputFilter[] FilterArray = new InputFilter[2];
		FilterArray[0] = InputFilters2.regexFilter();
		FilterArray[1] = new InputFilter.LengthFilter(MAX_TOWN_LENGTH);
		townGroup.setEditorFilters(FilterArray);	
	}

	private void setupToolbar() {
		CustomToolbar toolBar = (CustomToolbar) findViewById(R.id.rls_toolbar);
		toolBar.setTitle(getString(R.string.report_lost_title));
		toolBar.setLeftIconResource(R.drawable.close_24_blue);
		toolBar.setLeftIconDescription(getString(R.string.close));
		// The left icon works as a close button by falling back to normal back handling.
		toolBar.getLeftIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});		
		setToolbarEnabled(true);
	}

	private void setupListeners() {

		lostOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				// Each radio toggle refreshes focus state, then sends all field contents through
				// showRetryButton. Calling setChecked with the state the button already has does
				// not notify the listener again, so this does not recurse.
				showOfflineBanner();

				lostOption.setChecked(isChecked);
				showRetryButton();			}
		});

		stolenOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				showOfflineBanner();

				stolenOption.setChecked(isChecked);
				showRetryButton();
			}
		});

        // A tap on the date editor calls presenter.onPause. The time, country and location editors
        // below each call their own presenter method in the same way.
        dateGroup.getEditor().setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				presenter.onPause();
			}
		});
		
		timeGroup.getEditor().setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				presenter.clearAll();
			}
		});	


        countryGroup.getEditor().setOnClickListener(new View.OnClickListener() {
					
			public void onClick(View v) {
				presenter.showSummary();
			}
		});
		
		locationGroup.getEditor().setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				presenter.onRefreshed();
			}
		});

		blockButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Fills the report from the current fields: country text via setEmail, trimmed
				// town via setPhone, location text via setCountry, the two codes via setPostcode
				// and setRegion, and the formatted date via setCity.
				ValueHolder3 report = new ValueHolder3();
				report.setEmail(countryGroup.getEditorText());
				report.setPhone(townGroup.getEditorText().trim());
				report.setCountry(locationGroup.getEditorText());
				report.setPostcode(countryCode);
				report.setRegion(locationCode);

				// Uses pattern index 5 from DateFormatter2.formats. The zone set on the shared
				// calendar below stays in place until hideOfflineBanner resets it to the default.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						DateFormatter2.formats[5],Locale.getDefault());
				calendar.setTimeZone(TimeZone.getTimeZone(StringDecryptor.decryptMix("", (short) (SeedProvider.nextSeed() ^ 0x1516))));
				String date= simpleDateFormat.format(calendar.getTime());
				report.setCity(date);

				// The presenter receives the finished report and handles the submission.
				presenter.onDataLoaded(report);
			}
		});
    	
    	// One TownTextWatcher instance listens to all five editors, so an edit in any of them
    	// reaches the same handler.
    	dateGroup.getEditor().addTextChangedListener(townTextWatcher);
    	timeGroup.getEditor().addTextChangedListener(townTextWatcher);
    	countryGroup.getEditor().addTextChangedListener(townTextWatcher);
    	townGroup.getEditor().addTextChangedListener(townTextWatcher);
    	locationGroup.getEditor().addTextChangedListener(townTextWatcher);

        townGroup.getEditor().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				// Each focus change sends the new focus state together with the current town text.
				presenter.onStateChanged(hasFocus, townGroup.getEditorText());				
			}
		});

		townGroup.getEditor().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false keeps the default IME action handling after the presenter has
				// seen the text.
				presenter.onMessage(townGroup.getEditorText());
				return false;
			}
		});
		
	}
	
	/**
	 * Created when the instance is constructed, before onCreate, so it already exists when
	 * setupListeners attaches it.
	 */
	private TextWatcher townTextWatcher = new TownTextWatcher(this);

	/**
	 * Class-level strings, filled once by the static initializer when the class loads.
	 */
	private static String decodedAndOrText = "";
	private static String decodedShiftText = "";
	private static String decodedOffsetText = "";
	
	
	static {
		// Each value comes from a different StringDecryptor routine or an inline per-index loop.
		// The masks are seed values XORed with constants.
		decodedAndOrText = StringDecryptor.decryptAndOr("" , (short) (SeedGenerator.seedInt()^ 0xffff9933));
		{
			short maskB = (short) (SeedGenerator2.nextInt()^ 0x2791);
			short maskC = (short) (SeedGenerator2.nextInt()^ 0x0d65);
			int[] textK_temp = new int[ "".length()];
			CharReader charIterator = new CharReader("" );
			int index = 0;
			while (charIterator.hasNext()) {
				int nextChar = charIterator.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
				textK_temp[index] = (codeUnitType.decodeChar(codeUnitType.cipherKey(nextChar) - (maskB + index)
						- maskC));
				index += 1;
			}
			decodedShiftText = (new String(textK_temp, 0, index));
		}
		decodedOffsetText = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt()^ 0xffffd50e), (short) (SeedGenerator.seedInt()^ 0xffffce85));
	}

	
	
	/**
	 * Runs AccessibilityHelper.describeTextView on the device-status, date and place labels.
	 */
	private void hideErrorViews() {
		
		View txtDeviceStatusErrorText = findViewById(R.id.txt_device_status);
        AccessibilityHelper.describeTextView(txtDeviceStatusErrorText);

        View txtDateErrorText = findViewById(R.id.txt_date_happened);
        AccessibilityHelper.describeTextView(txtDateErrorText);

        View txtPlaceErrorText = findViewById(R.id.txt_place_happened);
        AccessibilityHelper.describeTextView(txtPlaceErrorText);
		
	}
	

	
	@Override
	public void attachPresenter(ScreenPresenter2 presenter) {
		// The field is assigned before start, so any view callback that start triggers already
		// sees the presenter.
		this.presenter = presenter;
		this.presenter.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		// While the block button is loading, every touch is reported as handled and never
		// dispatched, which freezes the screen until showLoadingIndicator clears the loading
		// state.
		return blockButton.isLoading() || super.dispatchTouchEvent(motionEvent);
	}

	@Override
	public void focusSearchField() {
		// Returns RESULT_OK to the caller and closes the screen.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void showDetails() {
		townGroup.getEditor().clearFocus();
        dismissKeyboard();
	}

	@Override
	public void showRetryButton() {
		// Sends the five field texts plus whether either radio is checked. For example, a filled
		// date with neither lost nor stolen chosen sends false as the last argument.
		presenter.configure(
				dateGroup.getEditorText(),
				timeGroup.getEditorText(),
				countryGroup.getEditorText(),
				townGroup.getEditorText(),
				locationGroup.getEditorText(),
				lostOption.isChecked() || stolenOption.isChecked());
	}

	@Override
	public void hideRetryButton() {

		// Opens a date dialog seeded from the calendar. Its maximum date is one second before now,
		// so future days cannot be chosen.
		View dateView = getLayoutInflater().inflate(R.layout.date_picker, null);
        datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);

		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		datePicker.updateDate(currentYear, currentMonth, currentDay);
		datePicker.setMaxDate(System.currentTimeMillis() - 1000);
		
		AlertDialog.Builder datePickerDialog = new AlertDialog.Builder(this);
		datePickerDialog.setTitle(getString(R.string.rls_select_date_title));
		datePickerDialog.setView(dateView);
		datePickerDialog.setPositiveButton(getString(R.string.rls_date_time_popup_btn_done),
				new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
						int year = datePicker.getYear();
						int month = datePicker.getMonth();
						int day = datePicker.getDayOfMonth();
						
						// set(year, month, day) keeps the existing hour and minute, so a time
						// picked earlier survives a date change. The month is zero-based, as
						// DatePicker returns it.
						calendar.set(year, month, day);
						
						Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
						// The presenter gets the chosen date plus the chosen and current instants
						// in millis for comparison.
						presenter.onProgressUpdate(year, month, day, calendar.getTimeInMillis(), currentDate.getTimeInMillis());
					}
				});
		datePickerDialog.show();
		
	}

	@Override
	public void showEmptyMessage() {
		// Shows the loading state with empty text and blocks clicks; showLoadingIndicator reverses
		// both.
		blockButton.setLoading(true, "");
		blockButton.setClickable(false);
	}

	@Override
	public void hideEmptyMessage() {
		// Time dialog in 24-hour mode, seeded from the calendar's hour and minute. API 23 and
		// later use setHour/getHour; older devices use the setCurrentHour family.
		View timeView = getLayoutInflater().inflate(R.layout.time_picker_holo_light, null);
		
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minuteOfDay = calendar.get(Calendar.MINUTE);
		
		TimePicker timePicker = (TimePicker) timeView.findViewById(R.id.time_picker);

		timePicker.setIs24HourView(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			timePicker.setHour(hourOfDay);
			timePicker.setMinute(minuteOfDay);
		} else {
			timePicker.setCurrentHour(hourOfDay);
			timePicker.setCurrentMinute(minuteOfDay);
		}

		AlertDialog.Builder timePickerDialog = new AlertDialog.Builder(this);
		timePickerDialog.setView(timeView);		
		timePickerDialog.setTitle(getString(R.string.rls_select_time_title));
		timePickerDialog.setPositiveButton(getString(R.string.rls_date_time_popup_btn_done),
				new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {

						int newHour;
						int newMinute;

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							newHour = timePicker.getHour();
							newMinute = timePicker.getMinute();
						} else {
							newHour = timePicker.getCurrentHour();
							newMinute = timePicker.getCurrentMinute();
						}
						
						// Only hour and minute change, and the picked date stays. onRange
						// therefore gets the combined instant to compare with now.
						calendar.set(Calendar.HOUR_OF_DAY, newHour);
						calendar.set(Calendar.MINUTE, newMinute);
						
						Calendar currentDate = Calendar.getInstance(TimeZone.getDefault());
						presenter.onRange(newHour, newMinute, calendar.getTimeInMillis(), currentDate.getTimeInMillis());
					}
				});
		timePickerDialog.show();
		
	}

	@Override
	public void showLoadingIndicator() {
		blockButton.setLoading(false, getString(R.string.rls_block_device));
		blockButton.setClickable(true);		
	}

	@Override
	public void hideLoadingIndicator() {
        // The regex filter is removed while uppercaseSingleLetter rewrites the text, so the
        // rewrite passes only the length filter. Both filters are then restored in their original
        // order.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(MAX_TOWN_LENGTH);
        townGroup.setEditorFilters(filterArray);
        AppUtils2.uppercaseSingleLetter(townGroup.getEditor());
		filterArray = new InputFilter[2];
		filterArray[0] = InputFilters2.regexFilter();
		filterArray[1] = new InputFilter.LengthFilter(MAX_TOWN_LENGTH);
	    townGroup.setEditorFilters(filterArray);
	}

	@Override
	public void showProgressBar() {
		// Marks the town field invalid with helper text, an error icon and a red background.
		// showErrorDialog clears the text and the icon.
		townGroup.setHelperText(getString(R.string.town_city_min_error_message));
        townGroup.setEditorStyle(Integer.valueOf(R.drawable.error_24_red));
        townGroup.setEditorBackgroundColor(getResources().getColor(R.color.red));
	}

	@Override
	public void showErrorDialog() {
		townGroup.setHelperText("");
		townGroup.setEditorStyle(0);
		// After clearing the error, reports whether the town field still has focus.
		presenter.setActive(townGroup.getEditor().hasFocus());
		
	}

	@Override
	public void showSnackbar() {
		townGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void resetQuery() {
		// Reports whether a submission is currently in progress, judged by the button's loading
		// state.
		presenter.setRefreshing(blockButton.isLoading());
	}

	@Override
	public void clearResults() {
		// Error style for the time field. dismissKeyboard restores it by clearing the helper text,
		// showing the dropdown icon and setting the g3 background.
		timeGroup.setHelperText(getString(R.string.time_max_error_message));
        timeGroup.setEditorStyle(R.drawable.error_24_red);
        timeGroup.setEditorBackgroundColor(getResources().getColor(R.color.red));
		
	}

	@Override
	public void setQueryText(String text) {
		dateGroup.setEditorText(text);
	}

	@Override
	public String getQueryText() {
		// Returns one of two strings built at run time: the first when lost is checked, the second
		// when stolen or neither is checked.
		if(lostOption.isChecked()) {
			return StringDecryptor.decryptMask("", (short) (SeedProvider.nextSeed() ^ 0x2be4), (short) (SeedProvider.nextSeed() ^ 0x1414));
		}else {
			return StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x750d), (short) (SeedGenerator2.nextInt() ^ 0x3ab2));
		}
	}

	@Override
	public void enableSearch() {
		// Order matters: views first, then the listeners that dereference them, then the
		// accessibility labels.
		setupViews();
		setupListeners();

		hideErrorViews();
	}

	@Override
	public void disableSearch() {
		blockButton.setEnabled(true);
	}

	@Override
	public void replaceResults(ArrayList<PayeeInfo> resultPairs) {
		// Picker type 0, preselecting the last chosen country row; the choice comes back through
		// onItemPicked.
		AppUtils2.showPickerDialog2(this, getString(R.string.rls_select_country_title), resultPairs, 0, countryIndex);
	}

	@Override
	public void appendResults(ArrayList<PayeeInfo> resultPairs) {
		// Picker type 1, preselecting the last chosen location row.
		AppUtils2.showPickerDialog2(this, getString(R.string.rls_select_location_title), resultPairs, 1, locationIndex);
	}

	@Override
	public void showResults(ArrayList<PayeeInfo> resultPairs) {
        // Uses only the first pair, so an empty list throws IndexOutOfBoundsException.
        countryCode = resultPairs.get(0).getLabel();
        countryGroup.setEditorText(resultPairs.get(0).getValue());
	}

	@Override
	public void refreshList() {
		blockButton.setEnabled(false);
	}

	@Override
	public void showMessage(String message) {
        timeGroup.setEditorText(message);		
	}

	@Override
	public void closeView() {
		townGroup.setVisibility(View.GONE);
	}
	
	@Override
	public void showOfflineBanner() {
		// Reports whether the town editor currently has focus.
		presenter.setVisible(townGroup.getEditor().hasFocus());		
	}

	@Override
	public void hideOfflineBanner() {
		// Undoes the zone change the block button made to the shared calendar.
		calendar.setTimeZone(TimeZone.getDefault());
	}

	@Override
	public void setRefreshing(boolean highlighted) {
		// Colour c3 when highlighted, otherwise g3, the same colour used as the normal background
		// elsewhere.
		townGroup.setEditorBackgroundColor(highlighted ? getResources().getColor(R.color.c3) : getResources().getColor(R.color.g3));
	}

	@Override
	public void dismissKeyboard() {
		timeGroup.setHelperText("");
        timeGroup.setEditorStyle(R.drawable.down_strafe_24_blue);
        timeGroup.setEditorBackgroundColor(getResources().getColor(R.color.g3));
	}
	
	public void onCountrySelected(PayeeInfo payeeInfo, int selectItem) {
		// The label becomes the submitted code and the value the displayed name. The index is
		// remembered for the next picker. Unlike onLocationSelected, this method also passes the
		// name to the presenter.
		countryCode = payeeInfo.getLabel();
		countryIndex = selectItem;
		String name = payeeInfo.getValue();
		countryGroup.setEditorText(name);
		presenter.showError(name);
	}

	// The country picker is type 0, the location picker type 1 (see showPickerDialog2 calls).
	@Override
	public void onItemPicked(int pickerType, int index, PayeeInfo item) {
		if (pickerType == 0) {
			onCountrySelected(item, index);
		} else {
			onLocationSelected(item, index);
		}
	}

	public void onLocationSelected(PayeeInfo payeeInfo, int selectItem) {
		locationCode = payeeInfo.getLabel();
		locationIndex = selectItem;
		String name = payeeInfo.getValue();
		locationGroup.setEditorText(name);		
	}

	@Override
	public void updateProgress(int selectedHour, int selectedMinute) {
		// Rewrites hour and minute while keeping year, month and day from the calendar. Seconds
		// and milliseconds keep their earlier values.
		calendar.set(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				selectedHour,
				selectedMinute);	
	}

	public static LabeledInputLayout getTownGroup(ReportLostStolenActivity activity) {
		return activity.townGroup;
	}

    public static ScreenPresenter2 getPresenter(ReportLostStolenActivity activity) {
        return activity.presenter;
    }	
}
