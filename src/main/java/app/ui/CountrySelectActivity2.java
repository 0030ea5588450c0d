/*
 * Country picker screen backed by a list that is cached in the shared params map. onResume shows
 * the cached list if it has entries. Otherwise it shows progress and dispatches a request, passing
 * this activity. onStatus handles a matching status key with the expected footer: it rebuilds the
 * list from ConfigLoader2 items, sorts it, caches it and attaches the adapter. A text watcher on
 * the search field and the static accessors let other classes read the lists and replace the
 * filtered one.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;

@Deprecated
public class CountrySelectActivity2 extends BaseActivity implements View.OnClickListener {
	private static int			LIST_COUNTRIES_REQ_CODE	= 91;

	private ActionBar actionBar;
	private EditText	searchField;
	private ListView	countryList;
	private CountryListAdapter countryAdapter;
	private ArrayList<LookupItem> allCountries;
	private int			         selectedPosition= -1;
	private Button				intlButton		= null;
	private ArrayList<LookupItem>	filteredCountries	= null;
	private int					pendingPosition	= -1;

	/**
	 * Created at field initialisation with this activity, so it exists before onCreate attaches it
	 * to the search field.
	 */
	private TextWatcher			searchWatcher	= new CountrySearchWatcher(this);

	public static ArrayList getFilteredCountries(CountrySelectActivity2 CountrySelectActivity2) {
		return CountrySelectActivity2.filteredCountries;
	}

	public static ArrayList getAllCountries(CountrySelectActivity2 CountrySelectActivity2) {
		return CountrySelectActivity2.allCountries;
	}

	/**
	 * Returns the list it stores, so a caller can assign and use it in one expression.
	 */
	public static ArrayList setFilteredCountries(CountrySelectActivity2 CountrySelectActivity2,
												 ArrayList             c) {
		CountrySelectActivity2.filteredCountries = c;
		return c;
	}

	public static CountryListAdapter getCountryAdapter(CountrySelectActivity2 CountrySelectActivity2) {
		return CountrySelectActivity2.countryAdapter;
	}

	private void beginRequest() {
		// The progress dialog uses an empty title and the MessageGetting string.
		showProgress("", getResources().getString(R.string.MessageGetting), false);
	}

	@Override
	public void onStatus(String key, ResultWrapper r) {
		super.onStatus(key, r);
		// Either of two status keys, compared without regard to case, triggers the list rebuild;
		// other keys get only the base-class handling.
		if (StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x48B2), (short)(RandomSource2.nextRandomInt() ^ 0xD40)).equalsIgnoreCase(key) ||
			StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xFFFF8066), (short)(RandomSource.nextInt() ^ 0xFFFF9D83)).equalsIgnoreCase(key)){
			String sNetworkResp = r.getFooter();
			short key1 = (short)(RandomSource2.nextRandomInt() ^ 0x48D6);
			short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x09A4);
			int[] chars = new int["".length()];
			CharReader reader = new CharReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codeUnit = reader.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(codeUnit);
				chars[index] = unit.decodeChar(unit.cipherKey(codeUnit) - (key1 + index) + key2);
				index++;
			}
			String expected = new String(chars, 0, index);

			// The list is rebuilt only when the result's footer equals the expected text, ignoring
			// case; any other footer leaves the current list unchanged.
			if (expected.equalsIgnoreCase(sNetworkResp)) {
				try {

					//update the countries list
					ArrayList<LookupItem> countries = new ArrayList<LookupItem>();

					ArrayList countriesRaw = ConfigLoader2.getItems();	//get the list of countries
					if (countriesRaw != null && countriesRaw.size() > 0) {

						// Each CampaignRecord is mapped to a LookupItem, with its subtitle as the
						// sort key and its title as the item value. When getItems returns null or
						// empty, an empty list is still sorted, cached and shown.
						for (CampaignRecord country: (ArrayList<CampaignRecord>)countriesRaw) {
							LookupItem item = new LookupItem();

							item.setSortKey(country.getSubtitle());
							item.setTitle(country.getSummary());
							item.setNote(country.getGoal());
							item.setValue(country.getTitle());
							item.setCode(country.getReferenceId());

							countries.add(item);
						}

					}

					// Sorting relies on LookupItem's natural ordering.
					Collections.sort(countries);

					//Save to memory
					params.put(StringDecryptor.decryptRotate("", (short)(RandomSource2.nextRandomInt() ^ 0x15EB), (short)(RandomSource2.nextRandomInt() ^ 0x67B4)), countries);

					//set countries
					this.allCountries = countries;
					// Both fields point to the same list until a filter replaces
					// filteredCountries.
					this.filteredCountries = this.allCountries;
					countryList.setAdapter(countryAdapter);
					countryAdapter.notifyDataSetChanged();

				} catch(Exception e) {
					// A failure while building the list is reported and the screen keeps its
					// previous list.
					LogUtil.reportException(e);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
			// The international-payment button is the only view handled. It opens
			// UbiquitousSearchActivity with one string extra.
			case R.id.bPaySomeoneInternational: {
				Intent intent = new Intent(this, UbiquitousSearchActivity.class);
				short key = (short)(RandomSource.nextInt() ^ 0xFFFFC289);
				int[] chars = new int["".length()];
				CharReader reader = new CharReader("");
				int index = 0;
				while (reader.hasNext()) {
					int codeUnit = reader.nextChar();
					CodeUnitType unit = CodeUnitType.forCodePoint(codeUnit);
					chars[index] = unit.decodeChar(key + index + unit.cipherKey(codeUnit));
					index++;
				}
				String extraName = new String(chars, 0, index);
				intent.putExtra(extraName, StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xFFFFFC6A)));
				startActivity(intent);

				break;
			}

		}

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_make_payment_intl_country);

        actionBar = getSupportActionBar();
		short key = (short)(SeedGenerator.seedInt() ^ 0xFFFF93A1);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codeUnit = reader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(codeUnit);
			chars[index] = unit.decodeChar(key + key + index + unit.cipherKey(codeUnit));
			index++;
		}
		String actionTitle = new String(chars, 0, index);
		actionBar.setTitle(actionTitle);

        searchField	= (EditText) findViewById(R.id.country_search_field);
        countryList	= (ListView) findViewById(R.id.lvIntlSelectCountry);
        intlButton= (Button) findViewById(R.id.bPaySomeoneInternational);

        searchField.addTextChangedListener(searchWatcher);

      intlButton .setOnClickListener(this);

      // The adapter is created here but attached to the list only once country data is available,
      // in onResume or onStatus.
      countryAdapter	= new CountryListAdapter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title set in onCreate is replaced on every resume.
        this.allCountries = (ArrayList<LookupItem>)params.get(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xFFFFC703)));
		short key1 = (short)(KeyProvider3.nextInt() ^ 0xEDC);
		int[] chars1 = new int["".length()];
		CharReader reader1 = new CharReader("");
		int index1 = 0;
		while (reader1.hasNext()) {
			int codeUnit1 = reader1.nextChar();
			CodeUnitType unit1 = CodeUnitType.forCodePoint(codeUnit1);
			chars1[index1] = unit1.decodeChar(key1 + key1 + key1 + index1 + unit1.cipherKey(codeUnit1));
			index1++;
		}
		String actionTitle1 = new String(chars1, 0, index1);
		actionBar.setTitle(actionTitle1);

        // A cached non-empty list is shown directly, with no network request.
        if (this.allCountries != null && this.allCountries.size() > 0) {
            this.filteredCountries = this.allCountries;
            countryList.setAdapter(countryAdapter);
            countryAdapter.notifyDataSetChanged();
        } else {
            try {
				// If params lacks the response, or it has another type, the exception is caught
				// and reported, and no request is made.
				ServerResponse response = (ServerResponse)params.get(StringDecryptor.decryptShiftSub("", (short)(KeyProvider3.nextInt() ^ 0x36C3)));
				String sNetworkResp = response.getSummary();
				beginRequest();
				ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x41B0)), this, sNetworkResp);
			} catch (Exception e) {
				LogUtil.reportException(e);
            }
        }

        // Clearing the search text on every resume resets any earlier filter through the text
        // watcher.
        searchField.setText("");
        countryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }
}
