/*
 * Shows a searchable country picker whose title and write-back target depend on an int request
 * kind (55, 66 or 75) read from the launching intent. onCreate reads a preselected value and then
 * calls bindViews, which finds the widgets and loads up to four suggestions from the session
 * ProfileData. It then calls initListView, which wires the listeners and fills the lists either
 * from a list cached in params or by dispatching an action, whose matching status reply fills,
 * sorts and caches the lists in onStatus. Helper listener classes reach the private state through
 * the static accessors at the end and call submit, which writes the chosen value onto a
 * ProfileData in params, sets a result code equal to the request kind and finishes.
 */
package app.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * This class displays the screen for selecting, country of residence,
 * country of birth and nationallity
 * 
 */
public class CountrySelectActivity extends BaseActivity
{

	// The tag the screen logs with, as the fragments' base names theirs.
	private final String tag = getClass().getSimpleName();
	/**
	 * Shows suggestionAdapter's items in single-choice mode with fast scroll; the listener on it
	 * is an ItemSelectListener bound to this screen.
	 */
	private ListView countryList = null;
	/**
	 * Set by the listener classes through setSelectedValue; null means nothing chosen, and it is
	 * cleared again on back and after every submit.
	 */
	private String selectedValue = null;
	private String preselectedCountry;
	/**
	 * Names behind the search box dropdown; either replaced by the cached list from params or
	 * filled from the onStatus payload, then stripped of excluded names.
	 */
	private List<String> countries = new ArrayList<String>();
	/**
	 * Backing list shared with suggestionAdapter; populateItems appends to it rather than
	 * replacing it, so the adapter only needs notifyDataSetChanged.
	 */
	private List<SelectableItem2> items = new ArrayList<SelectableItem2>();
	/**
	 * Written and read only through the static setSelectedIndex and getSelectedIndex accessors.
	 */
	private int selectedIndex;
	private CountryListAdapter3 suggestionAdapter;
	private Intent intent;
	private InputMethodManager imm;
	/**
	 * Four fixed suggestion rows; rows 1 to 3 start hidden and are shown only for non-blank
	 * suggestions.
	 */
	private RelativeLayout suggestionLayout0, suggestionLayout1, suggestionLayout2, suggestionLayout3;
	private LinearLayout suggestionInnerLayout;
	private TextView suggestionText0, suggestionText1, suggestionText2, suggestionText3, suggestionsTitle;
	private ImageView tick0Image, tick1Image, tick2Image, tick3Image;
	/**
	 * Names taken from params in bindViews; when non-null the whole suggestion block is hidden and
	 * these names are removed from every list.
	 */
	private ArrayList<String> excluded = new ArrayList<String>();
	/**
	 * Suggestions in their original casing, as returned by loadSuggestions and reduced by
	 * removeExcluded.
	 */
	private ArrayList<String> suggestionValues;
	/**
	 * Request code from the intent, or -1 when the extra is missing; it picks both the title and
	 * the ProfileData field written on submit.
	 */
	private int requestKind;
	private ImageView clearFilterButton;
	private AutoCompleteTextView searchBox;

	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_country);

		// The loop below builds the extra's key one code point at a time through CharCodec, and
		// preselectedCountry is read under that key.
		Intent intent = getIntent();
		short extraMask = (short) (RandomSource.nextInt() ^ 0xffffb81f);
		int[] extraChars = new int["".length()];
		CodePointReader extraReader = new CodePointReader("");
		int extraLength = 0;
		while (extraReader.hasNext())
		{
			int codePoint = extraReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			extraChars[extraLength] = codec.fromValue(extraMask + extraMask + extraLength + codec.toValue(codePoint));
			extraLength++;
		}
		preselectedCountry = intent.getStringExtra(new String(extraChars, 0, extraLength));

		// bindViews must run first, because initListView uses the widgets, the adapter and
		// suggestionValues that it sets.
		bindViews();

		initListView();

		// Announces the screen's purpose only when the view state reports accessibility as
		// enabled.
		if (viewState.isAccessibilityEnabled())
			AccessibilityHelper.announce(this, getString(R.string.dda_country_selection_info));
	}

	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		// Clearing the value keeps a stale choice from being read later; no result is set on this
		// path.
		selectedValue = null;
		super.onBackPressed();
	}

	/**
	 * This method binds all the controls to the class members
	 */
	private void bindViews()
	{
		// The key for the excluded list in params is built below; the lookup yields null when
		// nothing is stored under it.
		short paramMask = (short) (SeedGenerator.seedInt() ^ 0xffff8eef);
		short paramOffset = (short) (SeedGenerator.seedInt() ^ 0xfffff65a);
		int[] paramChars = new int["".length()];
		CodePointReader paramReader = new CodePointReader("");
		int paramLength = 0;
		while (paramReader.hasNext())
		{
			int codePoint = paramReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			paramChars[paramLength] = codec.fromValue(paramMask + paramLength + codec.toValue(codePoint) - paramOffset);
			paramLength++;
		}
		excluded = (ArrayList<String>) params.get(new String(paramChars, 0, paramLength));

		searchBox = (AutoCompleteTextView) findViewById(R.id.searchbox);

		short serviceMask = (short) (RandomSource2.nextRandomInt() ^ 0x198e);
		int[] serviceChars = new int["".length()];
		CodePointReader serviceReader = new CodePointReader("");
		int serviceLength = 0;
		while (serviceReader.hasNext())
		{
			int codePoint = serviceReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			serviceChars[serviceLength] = codec.fromValue(codec.toValue(codePoint) - (serviceMask + serviceMask + serviceMask + serviceLength));
			serviceLength++;
		}
		// The service name is built the same way; the InputMethodManager is used in
		// submitSelection to hide the keyboard.
		imm = (InputMethodManager) getSystemService(new String(serviceChars, 0, serviceLength));

		suggestionsTitle = (TextView) findViewById(R.id.suggestionsTitle);
		suggestionLayout0 = (RelativeLayout) findViewById(R.id.rlSuggest0);
		suggestionLayout1 = (RelativeLayout) findViewById(R.id.rlSuggest1);
		suggestionLayout2 = (RelativeLayout) findViewById(R.id.rlSuggest2);
		suggestionLayout3 = (RelativeLayout) findViewById(R.id.rlSuggest3);

		// Row 0 stays in the layout, while rows 1 to 3 stay hidden unless initListView finds a
		// non-blank suggestion for them.
		suggestionLayout1.setVisibility(View.GONE);
		suggestionLayout2.setVisibility(View.GONE);
		suggestionLayout3.setVisibility(View.GONE);

		suggestionInnerLayout = (LinearLayout) findViewById(R.id.suggestionInnerlayout);

		suggestionText0 = (TextView) findViewById(R.id.suggestiontext0);
		suggestionText1 = (TextView) findViewById(R.id.suggestiontext1);
		suggestionText2 = (TextView) findViewById(R.id.suggestiontext2);
		suggestionText3 = (TextView) findViewById(R.id.suggestiontext3);

		tick0Image = (ImageView) findViewById(R.id.tick0);
		tick1Image = (ImageView) findViewById(R.id.tick1);
		tick2Image = (ImageView) findViewById(R.id.tick2);
		tick3Image = (ImageView) findViewById(R.id.tick3);

		// Any excluded list, even an empty one, hides the suggestion rows and their title.
		if (excluded != null)
		{
			suggestionInnerLayout.setVisibility(View.GONE);
			suggestionsTitle.setVisibility(View.GONE);
		}

		suggestionValues = new ArrayList<String>();

		// Replaces the empty list created on the line above with the session-based suggestions.
		suggestionValues = loadSuggestions(getApplication());
		// Drops excluded names from the suggestions, both as given and in upper case.
		removeExcluded(suggestionValues);

		clearFilterButton = (ImageView) findViewById(R.id.img_clear_filter);

		// The adapter gets the same items list and excluded list, so later changes to items show
		// up after notifyDataSetChanged.
		suggestionAdapter = new CountryListAdapter3(context, 0, items, excluded);

		countryList = (ListView) findViewById(R.id.CountryList);

		// The local intent on the next line shadows this field for the rest of the method, so the
		// request kind is read from the launching intent.
		intent = new Intent();
		Intent intent = getIntent();

		short kindMask = (short) (SeedGenerator2.nextInt() ^ 0x6e75);
		int[] kindChars = new int["".length()];
		CodePointReader kindReader = new CodePointReader("");
		int kindLength = 0;
		while (kindReader.hasNext())
		{
			int codePoint = kindReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			kindChars[kindLength] = codec.fromValue(kindMask + kindMask + kindMask + kindLength + codec.toValue(codePoint));
			kindLength++;
		}
		// The extra's key is built by the loop above; when the extra is absent the default -1
		// leaves the residence title in place.
		requestKind = intent.getIntExtra(new String(kindChars, 0, kindLength), -1);

		// Residence is the default for -1 and for any code other than 66 or 75.
		int titleId = R.string.CountryofResidenceTitle;

		switch (requestKind)
		{

		case 55:
			titleId = R.string.CountryofResidenceTitle;
			break;
		case 66:
			titleId = R.string.NationalityTitle;
			break;
		case 75:
			titleId = R.string.CountryofBirthTitle;
			break;

		}

		/*
		 * set activity title
		 */
		setTitle(titleId);

	}

	/**
	 * Removes the first occurrence of each excluded name, once as written and once upper-cased,
	 * for example "Spain" removes "Spain" and "SPAIN". A null excluded list leaves the list
	 * unchanged. The raw List type lets one method serve string lists and the item list alike,
	 * with removal decided by equals.
	 */
	private void removeExcluded(List ds)
	{
		if (excluded != null)
		{
			for (String ex : excluded)
			{
				ds.remove(ex);
				ds.remove(ex.toUpperCase());
			}
		}

	}

	private void initListView()
	{

		/* Event Listeners */
		clearFilterButton.setOnClickListener(clickListener);

		// All four suggestion texts share one listener with the clear button, so that listener
		// must tell them apart by the clicked view.
		suggestionText0.setOnClickListener(clickListener);
		suggestionText1.setOnClickListener(clickListener);
		suggestionText2.setOnClickListener(clickListener);
		suggestionText3.setOnClickListener(clickListener);

		// Picking from the dropdown, pressing an editor action and typing are each handled by a
		// separate helper class bound to this activity.
		searchBox.setOnItemClickListener(new PickerItemClickListener(this));

		searchBox.setOnEditorActionListener(new OnEditorActionHandler7(this));

		searchBox.addTextChangedListener(new ClearButtonWatcher2(this));

		// Only indices 0 to 3 have rows, so further suggestions are ignored. A blank entry leaves
		// its row as it was: for ["A", "", "C"], row 1 stays hidden and row 2 shows "C".
		for (int i = 0; i < suggestionValues.size(); i++)
		{
			switch (i)
			{
			case 0:
				if (suggestionValues.get(i) != null && suggestionValues.get(i).toString().trim().length() > 0)
				{
					suggestionText0.setText((suggestionValues.get(i).toString()).toUpperCase());
					// INVISIBLE hides the tick but keeps its space in the row, so the text does
					// not shift when the tick appears.
					tick0Image.setVisibility(View.INVISIBLE);
					if (suggestionValues == null)
						suggestionLayout0.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				if (suggestionValues.get(i) != null && suggestionValues.get(i).toString().trim().length() > 0)
				{
					suggestionText1.setText((suggestionValues.get(i).toString()).toUpperCase());
					tick1Image.setVisibility(View.INVISIBLE);
					suggestionLayout1.setVisibility(View.VISIBLE);
				}
				break; 
			case 2:
				if (suggestionValues.get(i) != null && suggestionValues.get(i).toString().trim().length() > 0)
				{
					suggestionText2.setText(suggestionValues.get(i).toString().toUpperCase());
					tick2Image.setVisibility(View.INVISIBLE);
					suggestionLayout2.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				if (suggestionValues.get(i) != null && suggestionValues.get(i).toString().trim().length() > 0)
				{
					suggestionText3.setText((suggestionValues.get(i).toString()).toUpperCase());
					tick3Image.setVisibility(View.INVISIBLE);
					suggestionLayout3.setVisibility(View.VISIBLE);
				}
				break;
			}

		}

		// Single choice lets the list keep one checked row for the chosen country.
		countryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		countryList.setAdapter(suggestionAdapter);
		countryList.setFastScrollEnabled(true);

		countryList.setOnItemClickListener(new ItemSelectListener(this));

		/* store and load and array list of countries */
		ArrayList<String> countryList = (ArrayList<String>) params.get(StringDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffffb656)));

		// The local countryList shadows the ListView field. A non-empty cached list is used
		// directly and skips the dispatch, while null or empty falls through to the request.
		if (countryList != null && countryList.size() > 0)
		{
			countries = countryList;
			populateItems(countryList);
		}
		else
		{
			// Shows a progress dialog with the submit message and empties countries so the payload
			// from onStatus starts from scratch.
			showProgressDialog("", getResources().getString(R.string.SubmitInfoMsg), true);
			countries.clear();
			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
			short actionMask = (short) (SeedGenerator2.nextInt() ^ 0x292e);
			short actionOffset = (short) (SeedGenerator2.nextInt() ^ 0x671d);
			int[] actionChars = new int["".length()];
			CodePointReader actionReader = new CodePointReader("");
			int actionLength = 0;
			while (actionReader.hasNext())
			{
				int codePoint = actionReader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionMask + actionLength) - actionOffset);
				actionLength++;
			}
			// The action name is built code point by code point; onStatus fills countries once a
			// status with the matching title and footer arrives.
			dispatcher.dispatch(new String(actionChars, 0, actionLength), this, null);
		}

		// A threshold of 1 makes the dropdown open after the first typed character.
		searchBox.setThreshold(1);
		removeExcluded(countries);

		// When countries is still empty here, the dropdown shows nothing until onStatus installs a
		// new adapter.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, countries);
		searchBox.setAdapter(adapter);

	}

	@Override
	public void onStatus(String key, ResultWrapper populatedTarget)
	{
		// The base class handles the status first; this method only adds country handling.
		super.onStatus(key, populatedTarget);

		// Only statuses whose title matches the key built below and whose footer matches the
		// decoded pair are handled, and every other status is ignored here.
		String title = populatedTarget.getTitle();

		short titleMask = (short) (RandomSource2.nextRandomInt() ^ 0x2927);
		short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6a8d);
		int[] titleChars = new int["".length()];
		CodePointReader titleReader = new CodePointReader("");
		int titleLength = 0;
		while (titleReader.hasNext())
		{
			int codePoint = titleReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			titleChars[titleLength] = codec.fromValue(codec.toValue(codePoint) - (titleMask + titleLength) - titleOffset);
			titleLength++;
		}

		if (title.equalsIgnoreCase(new String(titleChars, 0, titleLength)))
		{
			String footer = populatedTarget.getFooter();

			if (StringDecoder.decodePair("", (short) (SeedGenerator.seedInt() ^ 0xffffa54f), (short) (SeedGenerator.seedInt() ^ 0xfffff204)).equalsIgnoreCase(footer))
			{

				// The payload's tag keys become the country names and its tag values are kept
				// beside them as a separate list.
				ConfigLoader2 conf = (ConfigLoader2) populatedTarget.getPayload();

				ArrayList<String> codes = conf.getTagKeys();
				ArrayList<String> ctryList = conf.getTagValues();

				// Appends to countries instead of replacing it, then sorts the combined list
				// before building the items.
				countries.addAll(codes);
				Collections.sort(countries);
				populateItems(countries);

				// Copies the tag values so the list cached in params does not share storage with
				// the payload.
				List<String> ds = new ArrayList<String>();
				ds.addAll(ctryList);

				List<String> ds2 = new ArrayList<String>();

				short countriesMask = (short) (SeedGenerator.seedInt() ^ 0xffffa3f9);
				short countriesOffset = (short) (SeedGenerator.seedInt() ^ 0xffff823f);
				int[] countriesChars = new int["".length()];
				CodePointReader countriesReader = new CodePointReader("");
				int countriesLength = 0;
				while (countriesReader.hasNext())
				{
					int codePoint = countriesReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					countriesChars[countriesLength] = codec.fromValue(codec.toValue(codePoint) - (countriesMask + countriesLength) + countriesOffset);
					countriesLength++;
				}
				// Three lists are cached in params, each under a key built by its own loop: the
				// sorted countries, the copied tag values and the copied codes.
				params.put(new String(countriesChars, 0, countriesLength), countries);

				short valuesMask = (short) (SeedGenerator2.nextInt() ^ 0x5860);
				short valuesOffset = (short) (SeedGenerator2.nextInt() ^ 0x187e);
				int[] valuesChars = new int["".length()];
				CodePointReader valuesReader = new CodePointReader("");
				int valuesLength = 0;
				while (valuesReader.hasNext())
				{
					int codePoint = valuesReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					valuesChars[valuesLength] = codec.fromValue(valuesMask + valuesLength + codec.toValue(codePoint) - valuesOffset);
					valuesLength++;
				}
				params.put(new String(valuesChars, 0, valuesLength), ds);

				ds2.addAll(codes);

				short codesMask = (short) (RandomSource2.nextRandomInt() ^ 0x1bca);
				int[] codesChars = new int["".length()];
				CodePointReader codesReader = new CodePointReader("");
				int codesLength = 0;
				while (codesReader.hasNext())
				{
					int codePoint = codesReader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					codesChars[codesLength] = codec.fromValue(codec.toValue(codePoint) - (codesMask + codesMask + codesMask + codesLength));
					codesLength++;
				}
				params.put(new String(codesChars, 0, codesLength), ds2);

				// The list view picks up the newly appended items.
				suggestionAdapter.notifyDataSetChanged();

				searchBox.setThreshold(1);
				// Excluded names are removed after caching, then a fresh adapter is installed,
				// because the adapter from initListView may have been built over an empty list.
				removeExcluded(countries);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, countries);
				searchBox.setAdapter(adapter);

			}

		}

	}

	/**
	 * This method populates the contents of the list,
	 * 
	 * @param strings
	 *            values to populate the list
	 * 
	 */
	private void populateItems(List<String> strings)
	{

		// Each string becomes an item whose index is its position in strings, counted from 0, so
		// ["A", "B"] gives (A, 0) and (B, 1).
		int count = 0;

		for (String s : strings)
		{
			SelectableItem2 item = new SelectableItem2(s, count++);

			items.add(item);

		}
		// Runs the exclusion pass over the item list as well.
		removeExcluded(items);

		suggestionAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the suggestion list from a fixed first entry followed by the session ProfileData's
	 * label, address and title, which are the fields submitSelection writes for kinds 55, 66 and
	 * 75. Each value is added only when it is non-blank and not already present ignoring case,
	 * tracked through upper-cased keys in inserted. A label "France" with an address "FRANCE"
	 * yields one entry, kept in its original casing.
	 */
	private static ArrayList<String> loadSuggestions(Application application)
	{
		MainApplication2 app = (MainApplication2) application;
		ProfileData recipient = (ProfileData) app.getSessionData().get(StringDecoder.decodePair("", (short) (RandomSource.nextInt() ^ 0xffffee5e), (short) (RandomSource.nextInt() ^ 0xffff957a)));
		ArrayList<String> result = new ArrayList<String>();

		HashMap<String, String> inserted = new HashMap<String, String>();

		short firstMask = (short) (RandomSource.nextInt() ^ 0xffffbc6d);
		short firstOffset = (short) (RandomSource.nextInt() ^ 0xffffaef7);
		int[] firstChars = new int["".length()];
		CodePointReader firstReader = new CodePointReader("");
		int firstLength = 0;
		while (firstReader.hasNext())
		{
			int codePoint = firstReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			firstChars[firstLength] = codec.fromValue(codec.toValue(codePoint) - (firstMask + firstLength) + firstOffset);
			firstLength++;
		}
		String firstSuggestion = new String(firstChars, 0, firstLength);
		if (!inserted.containsKey(firstSuggestion.toUpperCase()))
		{
			result.add(firstSuggestion);

			inserted.put(firstSuggestion.toUpperCase(), firstSuggestion.toUpperCase());
		}

		if (recipient.getLabel() != null && recipient.getLabel().trim().length() > 0 && !inserted.containsKey(recipient.getLabel().toUpperCase()))
		{
			inserted.put(recipient.getLabel().toUpperCase(), recipient.getLabel().toUpperCase());

			result.add(recipient.getLabel());
		}
		if (recipient.getAddress() != null && recipient.getAddress().trim().length() > 0 && !inserted.containsKey(recipient.getAddress().toUpperCase()))
		{
			inserted.put(recipient.getAddress().toUpperCase(), recipient.getAddress().toUpperCase());
			result.add(recipient.getAddress());
		}
		if (recipient.getTitle() != null && recipient.getTitle().trim().length() > 0 && !inserted.containsKey(recipient.getTitle().toUpperCase()))
		{
			inserted.put(recipient.getTitle().toUpperCase(), recipient.getTitle().toUpperCase());
			result.add(recipient.getTitle());
		}
		// Holds at most four entries, matching the four suggestion rows.
		return result; 
	}

	/**
	 * Handles clicks on the suggestion entries and the clear filter button
	 */
	private View.OnClickListener clickListener = new ClearFilterClickListener(this);

	/**
	 * This method perfoms the actual submission of the selected value from the
	 * listView
	 * 
	 */
	private void submitSelection()
	{
		// Logs the submission under the screen tag, with a message built by the loop below.
		short logMask = (short) (SeedGenerator2.nextInt() ^ 0x3b6a);
		int[] logChars = new int["".length()];
		CodePointReader logReader = new CodePointReader("");
		int logLength = 0;
		while (logReader.hasNext())
		{
			int codePoint = logReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			logChars[logLength] = codec.fromValue(codec.toValue(codePoint) - (logMask + logMask + logLength));
			logLength++;
		}
		AppLog.log(tag, new String(logChars, 0, logLength));

		// Hides the soft keyboard before the screen finishes.
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

		// The result intent carries selectedValue even when it is null.
		Intent submissionIntent = new Intent();
		submissionIntent.putExtra(StringDecoder.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x7ebb)), selectedValue);

		short keyMask = (short) (RandomSource2.nextRandomInt() ^ 0x48b3);
		int[] keyChars = new int["".length()];
		CodePointReader keyReader = new CodePointReader("");
		int keyLength = 0;
		while (keyReader.hasNext())
		{
			int codePoint = keyReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			keyChars[keyLength] = codec.fromValue(codec.toValue(codePoint) - (keyMask + keyLength));
			keyLength++;
		}
		// paramKey locates the ProfileData in params: kind 55 writes the label, 66 the address and
		// 75 the title. A null or empty value leaves the profile unchanged, but the result is
		// still set with the kind as its code. Any other kind, such as -1, sets no result.
		String paramKey = new String(keyChars, 0, keyLength);

		switch (requestKind)
		{
		case 55:
			if (selectedValue != null && !selectedValue.equalsIgnoreCase(""))
			{
				ProfileData profile = (ProfileData) params.get(paramKey);
				profile.setLabel(selectedValue);
			}
			setResult(55, submissionIntent);
			break;

		case 66:
			if (selectedValue != null && !selectedValue.equalsIgnoreCase(""))
			{
				ProfileData profile = (ProfileData) params.get(paramKey);
				profile.setAddress(selectedValue);
			}
			setResult(66, submissionIntent);
			break;
		case 75:
			if (selectedValue != null && !selectedValue.equalsIgnoreCase(""))
			{
				ProfileData profile = (ProfileData) params.get(paramKey);
				profile.setTitle(selectedValue);
			}
			setResult(75, submissionIntent);
			break;
		}

		/*
		 * reset the selection variable
		 */
		selectedValue = null;
		// Finishes with the result set above.
		finish();
	}

	/**
	 * Static accessors let the separate listener classes read and change this activity's private
	 * state.
	 */
	public static ListView getCountryList(CountrySelectActivity owner) {
		return owner.countryList;
	}

	public static CountryListAdapter3 getSuggestionAdapter(CountrySelectActivity owner) {
		return owner.suggestionAdapter;
	}

	public static AutoCompleteTextView getSearchBox(CountrySelectActivity owner) {
		return owner.searchBox;
	}

	public static ImageView getTick0Image(CountrySelectActivity owner) {
		return owner.tick0Image;
	}

	public static ImageView getTick1Image(CountrySelectActivity owner) {
		return owner.tick1Image;
	}

	public static ImageView getTick2Image(CountrySelectActivity owner) {
		return owner.tick2Image;
	}

	public static ImageView getTick3Image(CountrySelectActivity owner) {
		return owner.tick3Image;
	}

	public static TextView getSuggestionText0(CountrySelectActivity owner) {
		return owner.suggestionText0;
	}

	public static TextView getSuggestionText1(CountrySelectActivity owner) {
		return owner.suggestionText1;
	}

	public static TextView getSuggestionText2(CountrySelectActivity owner) {
		return owner.suggestionText2;
	}

	public static TextView getSuggestionText3(CountrySelectActivity owner) {
		return owner.suggestionText3;
	}

	public static String getSelectedValue(CountrySelectActivity owner) {
		return owner.selectedValue;
	}

	public static int getSelectedIndex(CountrySelectActivity owner) {
		return owner.selectedIndex;
	}

	public static InputMethodManager getInputMethodManager(CountrySelectActivity owner) {
		return owner.imm;
	}

	public static ImageView getClearFilterButton(CountrySelectActivity owner) {
		return owner.clearFilterButton;
	}

	/**
	 * Each of these five accessors returns the same log tag.
	 */
	public static String getBaseTitle(CountrySelectActivity owner) {
		return owner.tag;
	}

	public static String getBaseRegion(CountrySelectActivity owner) {
		return owner.tag;
	}

	public static String getBaseName(CountrySelectActivity owner) {
		return owner.tag;
	}

	public static String getBaseLocale(CountrySelectActivity owner) {
		return owner.tag;
	}

	public static String getBaseCode(CountrySelectActivity owner) {
		return owner.tag;
	}

	/**
	 * The listener classes record the chosen index and value through these setters before calling
	 * submit.
	 */
	public static void setSelectedIndex(CountrySelectActivity owner, int index) {
		owner.selectedIndex = index;
	}

	public static void setSelectedValue(CountrySelectActivity owner, String value) {
		owner.selectedValue = value;
	}

	/**
	 * Lets a listener trigger submitSelection, which sets the result and finishes the activity.
	 */
	public static void submit(CountrySelectActivity owner) {
		owner.submitSelection();
	}

	public static ArrayList<String> getSuggestionValues(CountrySelectActivity owner) {
		return owner.suggestionValues;
	}
}
