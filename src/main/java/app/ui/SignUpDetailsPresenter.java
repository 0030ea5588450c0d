/*
 * Runs the sign-up details form, moving data between a SessionStore and a ViewContract2 screen.
 * start builds the views and restores saved values. Each focus-change, selection and click
 * callback then checks one field, shows or clears its error, writes the accepted value (or null)
 * into the store, and finishes with enableSubmit. enableSubmit reads the stored profile again and
 * turns the Next button on or off. The terms checkbox starts a remote check through the store, and
 * resetState uses the account it fetches to tick or untick the box.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignUpDetailsPresenter extends ActionHandler3 implements FormView, ErrorReporter
{

	private static final String emptyValue;
	private static final String patternCache;
	private static final String titleKey;
	private static final String emailKey;
	private static final String postcodeKey;
	private static final String nameKey;
	private static final String addressKey;
	private SessionStore view;
	/**
	 * Both fields are set once in the constructor, and every handler below uses the same pair.
	 */
	private ViewContract2 navigator;

	public SignUpDetailsPresenter(ViewContract2 navigator, SessionStore view)
	{
		super(view, navigator);
		this.view = view;
		this.navigator = navigator;
		// Registers this presenter with the screen straight away, so screen callbacks can reach it
		// before start is called.
		this.navigator.onSuccess(this);
	}

	/**
	 * A null date leaves the calendar at the current time, because Calendar.getInstance starts
	 * from now.
	 */
	private static Calendar toCalendar(Date date){
		Calendar cal = Calendar.getInstance(Locale.UK);
		if(date != null){
			cal.setTime(date);
		}
		return cal;
	}

	// Decodes the obfuscated string constants
	static
	{
		emptyValue = StringDecryptor.decodeShifted("", (short) (RandomSource2.nextRandomInt() ^ 0x3cee));
		short patternShift = (short) (RandomSource2.nextRandomInt() ^ 0x48e5);
		int[] patternCodes = new int["".length()];
		CharReader patternReader = new CharReader("");
		// Each loop builds its constant one code unit at a time. The running index is part of the
		// shift, so equal units at different positions decode differently, and only the first
		// count entries of the array are turned into the string.
		int patternCount = 0;
		while (patternReader.hasNext())
			{
				int unit = patternReader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(unit);
				patternCodes[patternCount] = type.decodeChar(type.cipherKey(unit) - (patternShift + patternShift + patternCount));
				patternCount++;
			}
		patternCache = new String(patternCodes, 0, patternCount);
		titleKey = StringDecryptor.decodeMasked("", (short) (RandomSource2.nextRandomInt() ^ 0x206a));
		emailKey = StringDecryptor.decodeXor("", (short) (RandomSource.nextInt() ^ 0xffffa8f6));
		postcodeKey = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffa193));
		short nameShift = (short) (RandomSource2.nextRandomInt() ^ 0x3bfe);
		short nameOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3abd);
		int[] nameCodes = new int["".length()];
		CharReader nameReader = new CharReader("");
		int nameCount = 0;
		while (nameReader.hasNext())
			{
				int unit = nameReader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(unit);
				nameCodes[nameCount] = type.decodeChar(type.cipherKey(unit) - (nameShift + nameCount) - nameOffset);
				nameCount++;
			}
		nameKey = new String(nameCodes, 0, nameCount);
		short addressShift = (short) (RandomSource2.nextRandomInt() ^ 0x280a);
		short addressOffset = (short) (RandomSource2.nextRandomInt() ^ 0x5b6f);
		int[] addressCodes = new int["".length()];
		CharReader addressReader = new CharReader("");
		int addressCount = 0;
		while (addressReader.hasNext())
			{
				int unit = addressReader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(unit);
				addressCodes[addressCount] = type.decodeChar(addressShift + addressCount + type.cipherKey(unit) + addressOffset);
				addressCount++;
			}
		addressKey = new String(addressCodes, 0, addressCount);
	}

	@Override
	public void onTransferComplete()
	{
		resetState();
	}

	@Override
	public void showLoading()
	{
		// Copies each non-blank profile value back into its form field, so blank values never
		// overwrite what the view already shows.
		ProfileData profile = view.getSessionStore();
		if (!AppUtils2.isBlank(profile.getPayload()))
			{
				this.navigator.setFirstName(profile.getPayload());
			}
		if (!AppUtils2.isBlank(profile.getExtra()))
			{
				this.navigator.setMiddleName(profile.getExtra());
			}
		if (!AppUtils2.isBlank(profile.getDetails()))
			{
				this.navigator.setSurname(profile.getDetails());
			}
		if (!AppUtils2.isBlank(profile.getOptionalText()))
			{
				this.navigator.setEmail(profile.getOptionalText());
			}
		if (!AppUtils2.isBlank(profile.getResult()))
			{
				String result = profile.getResult();
				try
					{
						// Keeps the first two characters, adds FormatUtils' text for them read as
						// an integer, then the separator, then everything from index 3 on, so the
						// character at index 2 is dropped.
						StringBuilder builder = new StringBuilder().append(result.substring(0, 2))
								.append(FormatUtils.getString(Integer.parseInt(result.substring(0, 2))));
						String separator = StringDecryptor.decodeMasked("", (short) (SeedGenerator2.nextInt() ^ 0x4fd1));
						// Replacing the whole string with itself just yields the built text. A
						// short or non-numeric value throws and is logged, and the unformatted
						// value is shown instead.
						result = result.replace(result, builder.append(separator).append(result.substring(3)).toString());
					}
				catch (Exception e)
					{
						Logger2.logVerbose(e.getClass().getName(), e.getMessage());
					}
				this.navigator.setDobText(result);
				// The date is parsed from the stored value, not from the display text built above.
				this.navigator.parseDate(profile.getResult());
			}
		if (!AppUtils2.isBlank(profile.getPhone()))
			{
				// Selects the matching title option; see openUrl.
				openUrl(profile.getPhone());
			}
		if (!AppUtils2.isBlank(profile.getUrl()))
			if (profile.getUrl().equals(StringDecryptor.decodeXor("", (short) (SeedGenerator2.nextInt() ^ 0x39c6))))
				{
					this.navigator.selectGender(0);
				}
			else
				{
					this.navigator.selectGender(1);
				}
		enableSubmit();
	}

	@Override
	public void onFirstNameFocusChanged(boolean skipValidation, String value)
	{
		if (skipValidation)
			{
				this.navigator.clearFirstNameError();
			}
		else if ((value.matches(view.getToken())) && value.length() >= 2)
			{
				this.navigator.clearFirstNameError();
				view.setPhone(value);
			}
		else
			{
				this.navigator.showFirstNameError();
				view.setPhone(null);
			}
		enableSubmit();
	}

	@Override
	public void hideLoading()
	{
		// Fields are filled from the profile only when a session is restored. The visibility,
		// scroll and terms-link setup after that runs every time.
		if (view.restoreSession())
			{
				showLoading();
			}
		view.loadCredentials();
		setVisible(view.getRememberFlag());
		setChecked(view.getFlag());
		if (view.isLoggedIn())
			{
				this.navigator.setupTermsLink();
			}
	}

	@Override
	public boolean isValid()
	{
		// Accepts only 16 or more complete years between the start date and today, using
		// compareDates' whole-year count.
		return compareDates(this.navigator.getStartDate(), this.navigator.getTodayDate()) >= 16;
	}

	@Override
	public int compareDates(Date from, Date to)
	{
		Calendar start = toCalendar(from);
		Calendar end = toCalendar(to);
		// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. One year is taken off when
		// the end date has not yet reached the start's month and day. Example: same month, start
		// day 15, end day 14, year difference 16 gives 15.
		int years = end.get(1) - start.get(1);
		return start.get(2) > end.get(2)
				|| start.get(2) == end.get(2) && start.get(5) > end.get(5) ? years - 1 : years;
	}

	@Override
	public void onSurnameFocusChanged(boolean skipValidation, String value)
	{
		if (skipValidation)
			{
				this.navigator.clearSurnameError();
			}
		else
			{
				short shift = (short) (RandomSource.nextInt() ^ 0xffffcddc);
				int[] codes = new int["".length()];
				CharReader reader = new CharReader("");
				int count = 0;
				while (reader.hasNext())
					{
						int unit = reader.nextChar();
						CodeUnitType type = CodeUnitType.forCodePoint(unit);
						codes[count] = type.decodeChar(type.cipherKey(unit) - (shift + shift + count));
						count++;
					}
				// The pattern is rebuilt on every validation rather than stored in a field.
				if (value.matches(new String(codes, 0, count)))
					{
						this.navigator.clearSurnameError();
						view.setEmail(value);
					}
				else
					{
						this.navigator.showSurnameError();
						view.setEmail(null);
					}
			}
		enableSubmit();
	}

	@Override
	public boolean checkRange(int mode, float position, int limit, int margin)
	{
		// Only mode 1 counts, and only when position is within margin of limit. Example: limit
		// 100, margin 20, position 85 returns true and shows the dialog, while 79 returns false.
		if ((mode == 1) && (position >= limit - margin))
			{
				this.navigator.showEmailInfoDialog();
				return true;
			}
		return false;
	}

	@Override
	public void setEnabled(Boolean expanded)
	{
		int weight;
		if (expanded.booleanValue())
			{
				weight = 60;
			}
		else
			{
				weight = 40;
			}
		// An expanded state sends weight 60 and a collapsed one sends 40, always with 50 as the
		// second argument.
		this.navigator.onDateChanged(weight, 50);
	}

	@Override
	public void setVisible(Boolean visible)
	{
		this.navigator.setMiddleNameVisible(visible);
	}

	@Override
	public void onLinkClicked()
	{
		// Clicking the link follows the same path as clicking the terms: both open the identity
		// screen.
		onTermsClicked();
	}

	@Override
	public void onTermsClicked()
	{
		this.navigator.openIdentityScreen();
	}

	@Override
	public void onEmailFocusChanged(boolean skipValidation, String value)
	{
		if (skipValidation)
			{
				this.navigator.showEmailHint();
				this.navigator.clearEmailError();
			}
		else if (AppUtils2.matchesIgnoreCase(value))
			{
				this.navigator.clearEmailError();
				this.navigator.showEmailInfoIcon();
				view.setName(value);
			}
		else if ((!view.getFlag().booleanValue()) && (value.equals("")))
			{
				this.navigator.clearEmailError();
				this.navigator.showEmailInfoIcon();
				view.setName(null);
			}
		else
			{
				this.navigator.showEmailError();
				view.setName(null);
			}
		enableSubmit();
	}

	@Override
	public boolean isAmountValid(String value)
	{
		// A blank value passes without the regex, which makes this field optional.
		return (AppUtils2.isBlank(value)) || (value.matches(StringDecryptor.decodeShifted("", (short) (SeedGenerator2.nextInt() ^ 0x2281))));
	}

	@Override
	public void onMiddleNameFocusChanged(boolean skipValidation, String value)
	{
		if (skipValidation)
			{
				this.navigator.clearMiddleNameError();
			}
		else if (isAmountValid(value))
			{
				this.navigator.clearMiddleNameError();
				view.setUserName(value);
			}
		else
			{
				this.navigator.showMiddleNameError();
				view.setUserName(null);
			}
		enableSubmit();
	}

	@Override
	public void dismissDialog()
	{
		this.navigator.dismissDialog();
	}

	@Override
	public void onTransferResult(String value, ResultWrapper result)
	{
		handleResult2(value, result);
		// The terms box is always unticked after a transfer result, so the user must tick it again
		// before Next can be enabled.
		this.navigator.setTermsChecked(false);
	}

	@Override
	public void enableSubmit()
	{
		ProfileData profile = view.getSessionStore();
		boolean termsChecked = this.navigator.isTermsChecked();
		boolean enabled = false;
		// Needs the terms ticked, four required profile values present, and an age of at least 16.
		boolean complete = termsChecked && profile.getUrl() != null && profile.getPhone() != null
				&& profile.getPayload() != null && profile.getDetails() != null && isValid();
		// When the flag is true, the optional text is required and must pass matchesIgnoreCase.
		// When it is false, it may be absent but must pass if present.
		if (view.getFlag().booleanValue()
				? profile.getOptionalText() == null || profile.getOptionalText() != null && !AppUtils2.matchesIgnoreCase(profile.getOptionalText())
				: profile.getOptionalText() != null && !AppUtils2.matchesIgnoreCase(profile.getOptionalText()))
			{
				complete = false;
			}
		String extra = profile.getExtra();
		// The extra value is checked only when the remember flag is set; otherwise it cannot block
		// submission.
		if (!view.getRememberFlag() || isAmountValid(extra))
			{
				enabled = complete;
			}
		this.navigator.setNextEnabled(enabled);
		if (enabled)
			{
				this.navigator.focusNextButton();
			}
	}

	@Override
	public void onGenderSelected(int selectedId)
	{
		// Only the female and male IDs write a value. Any other ID leaves the store unchanged but
		// still re-evaluates the Next button.
		if (selectedId != R.id.rbFemale)
			{
				if (selectedId == R.id.rbMale)
					{
						SessionStore store = this.view;
						short shift = (short) (SeedGenerator2.nextInt() ^ 0x165a);
						short offset = (short) (SeedGenerator2.nextInt() ^ 0x6da4);
						int[] codes = new int["".length()];
						CharReader reader = new CharReader("");
						int count = 0;
						while (reader.hasNext())
							{
								int unit = reader.nextChar();
								CodeUnitType type = CodeUnitType.forCodePoint(unit);
								codes[count] = type.decodeChar(shift + count + type.cipherKey(unit) - offset);
								count++;
							}
						store.setPassword(new String(codes, 0, count));
					}
			}
		else
			{
				SessionStore store = this.view;
				short shift = (short) (RandomSource.nextInt() ^ 0xfffff1d1);
				int[] codes = new int["".length()];
				CharReader reader = new CharReader("");
				int count = 0;
				while (reader.hasNext())
					{
						int unit = reader.nextChar();
						CodeUnitType type = CodeUnitType.forCodePoint(unit);
						codes[count] = type.decodeChar(type.cipherKey(unit) - (shift + shift + shift + count));
						count++;
					}
				store.setPassword(new String(codes, 0, count));
			}
		enableSubmit();
	}

	@Override
	public void resetState()
	{
		// The callback receives the outcome for the account from fetchAccount, ticks or unticks
		// the terms box to match, and then re-evaluates the Next button.
		TaskLauncher2.launchTask(passed -> {
			if (passed)
				{
					this.navigator.checkTerms();
				}
			else
				{
					this.navigator.uncheckTerms();
				}
			enableSubmit();
		}, this.view.fetchAccount());
	}

	@Override
	public void showPage(int clickedId)
	{
		// Next saves the details and raises the flag. The terms checkbox may start the identity
		// check. The date field opens the picker. Any other ID does nothing.
		if (clickedId != R.id.btNext)
			if (clickedId != R.id.cbTermsAndConditions)
				{
					if (clickedId == R.id.et_DateOfBirth)
						{
							this.navigator.clearFocusOnParent();
							this.navigator.showDatePicker();
						}
				}
			else
				{
					this.navigator.clearFocusOnParent();
					refresh();
					enableSubmit();
				}
		else
			{
				this.view.saveDetails();
				this.navigator.showProgress();
				this.navigator.setFlagValue(true);
			}
	}

	@Override
	public void setChecked(Boolean checked)
	{
		if (!checked.booleanValue())
			{
				this.navigator.scrollToBottom();
			}
	}

	@Override
	public void refresh()
	{
		boolean inProgress = this.view.isCheckInProgress();
		// Starts a check only when the terms box is ticked and no check is running or already
		// complete, so repeated clicks do not issue duplicate requests.
		if (this.navigator.isTermsChecked() && !inProgress && !this.view.isCheckCompleted())
			{
				this.navigator.showIdentityCheckDialog();
				SessionStore store = this.view;
				short shift = (short) (RandomSource2.nextRandomInt() ^ 0x628f);
				short offset = (short) (RandomSource2.nextRandomInt() ^ 0x381);
				int[] codes = new int["".length()];
				CharReader reader = new CharReader("");
				int count = 0;
				while (reader.hasNext())
					{
						int unit = reader.nextChar();
						CodeUnitType type = CodeUnitType.forCodePoint(unit);
						codes[count] = type.decodeChar(type.cipherKey(unit) - (shift + count) + offset);
						count++;
					}
				// If the store already holds a value under this key, the result is re-read through
				// resetState. Otherwise the store is asked to run the check, with this presenter
				// as its receiver.
				if (store.getCachedValue(new String(codes, 0, count)) != null)
					{
						resetState();
					}
				else
					{
						this.view.requestCheck(this);
					}
			}
	}

	@Override
	public void onBackPressed()
	{
		// Clears the flag that the Next button sets, so leaving the screen undoes it.
		this.navigator.setFlagValue(false);
	}

	@Override
	public boolean onEmailTouched(boolean handled, int direction, float distance)
	{
		// Only touches that were not already handled are passed to the screen's email-icon hit
		// test.
		if (handled == false)
			{
				return this.navigator.isEmailIconClicked(distance, direction);
			}
		return false;
	}

	@Override
	public void updateItem(int code, boolean confirmed)
	{
		// Codes other than 88 are ignored and do not re-evaluate the Next button.
		if (code == 88)
			{
				if (confirmed)
					{
						this.navigator.setTermsChecked(true);
					}
				else
					{
						this.navigator.setTermsChecked(false);
					}
				enableSubmit();
			}
	}

	@Override
	public void start()
	{
		// Views must be created and listeners attached before hideLoading fills them from the
		// stored session.
		this.navigator.initViews();
		this.navigator.setupListeners();
		hideLoading();
	}

	@Override
	public void openUrl(String label)
	{
		// Scans indexes 0 to getSelectedIndex() minus 1 and selects every title whose text equals
		// label, so with duplicates the last match wins. A bound of zero or less selects nothing.
		for (int index = 0; index <= navigator.getSelectedIndex() - 1; index++)
			{
				if (navigator.getTitleText(index).equals(label))
					{
						navigator.selectTitle(index);
					}
			}
	}

	@Override
	public void onEmailTextChanged(String value, boolean focusLost)
	{
		// Lowercases the email only when focus is lost, and calls setEmail only if the text
		// actually changes.
		if (focusLost)
			if (!value.equals(value.toLowerCase()))
				{
					this.navigator.setEmail(value.toLowerCase());
				}
	}

	@Override
	public void onTitleSelected(int selectedId)
	{
		if (selectedId != R.id.rbDr)
			{
				switch (selectedId)
					{
						case R.id.rbMiss:
							{
								SessionStore store = this.view;
								short shift = (short) (SeedGenerator.seedInt() ^ 0xffffa5c3);
								short offset = (short) (SeedGenerator.seedInt() ^ 0xffff837c);
								int[] codes = new int["".length()];
								CharReader reader = new CharReader("");
								int count = 0;
								while (reader.hasNext())
									{
										int unit = reader.nextChar();
										CodeUnitType type = CodeUnitType.forCodePoint(unit);
										codes[count] = type.decodeChar(type.cipherKey(unit) - (shift + count) + offset);
										count++;
									}
								store.setAddress(new String(codes, 0, count));
								break;
							}
						case R.id.rbMr:
							// Each title ID stores its own constant as the address. The default
							// case leaves the stored address as it was.
							view.setAddress(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffb18a), (short) (SeedGenerator.seedInt() ^ 0xffffc631)));
							break;
						case R.id.rbMrs:
							view.setAddress(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe53e), (short) (RandomSource.nextInt() ^ 0xffffa92a)));
							break;
						case R.id.rbMs:
							view.setAddress(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x39a1)));
							break;
						default:
							break;
					}
			}
		else
			{
				SessionStore store = this.view;
				short shift = (short) (SeedGenerator2.nextInt() ^ 0x3538);
				short offset = (short) (SeedGenerator2.nextInt() ^ 0x18b3);
				int[] codes = new int["".length()];
				CharReader reader = new CharReader("");
				int count = 0;
				while (reader.hasNext())
					{
						int unit = reader.nextChar();
						CodeUnitType type = CodeUnitType.forCodePoint(unit);
						codes[count] = type.decodeChar(shift + count + type.cipherKey(unit) - offset);
						count++;
					}
				store.setAddress(new String(codes, 0, count));
			}
		enableSubmit();
	}

	@Override
	public void showAlert(boolean skipValidation, String value)
	{
		if (skipValidation)
			this.navigator.clearDobError();
		else if (this.compareDates(this.navigator.getStartDate(), this.navigator.getTodayDate()) >= 16)
			{
				this.navigator.clearDobError();
				this.navigator.showCalendarIcon();
				view.setAccount(value);
			}
		else
			{
				this.navigator.showDobError();
				view.setAccount("");
			}
		enableSubmit();
	}
}
