/*
 * Country picker screen. onCreate reads a profile and a list of LookupItems from the inherited
 * params map and builds items: section rows (view type 10), a row for the profile's region code
 * (20), a row for its default region when that differs (30), and one country row (50) per lookup
 * item. The rows are shown through a CountryAdapter filtered from a search box. Tapping a country
 * row finds its index among country rows only and returns it in a RESULT_OK intent before
 * finishing; taps on section rows are ignored. The static setFilteredItems and getAdapter give
 * other package classes access to private state.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class SelectEuCountryActivity
extends BaseActivity {
    private InputMethodManager inputMethodManager;
    /**
     * The list that the click handler indexes by tap position. It stays null until onCreate points
     * it at items and can later be replaced through setFilteredItems.
     */
    private ArrayList<ItemInfo> filteredItems;
    private ProfileSettings2 profile = null;
    /**
     * Code of the tapped country; cleared on back press.
     */
    private String query = null;
    private ArrayList<ItemInfo> items;
    private CountryAdapter adapter;
    /**
     * Index, among country rows only, of the chosen country, or -1 when nothing matched; this
     * value goes into the result intent.
     */
    private int selectedPosition;
    private AutoCompleteTextView searchBox;
    private ListView countryList = null;
    private ActionBar actionBar;

    public SelectEuCountryActivity() {
        this.items = new ArrayList<>();
        this.filteredItems = null;
        this.selectedPosition = -1;
    }

    /**
     * Returns its argument, so the assignment can be used as an expression.
     */
    public static ArrayList setFilteredItems(SelectEuCountryActivity activity, ArrayList arrayList) {
        activity.filteredItems = arrayList;
        return arrayList;
    }

    public static CountryAdapter getAdapter(SelectEuCountryActivity activity) {
        return activity.adapter;
    }

    /**
     * Appends a section row and then one country row per lookup item, in list order; lookupItems
     * must be non-null because it is iterated directly.
     */
    private void populateCountries(ArrayList<LookupItem> lookupItems) {
        ArrayList<ItemInfo> list = this.items;
        short s = (short)(RandomSource.nextInt() ^ 0xFFFFCD94);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes[count] = unit.decodeChar(s + s + s + count + unit.codeOf(codePoint));
            ++count;
        }
        String sectionTitle = new String(codes, 0, count);
        list.add(new ItemInfo(10, sectionTitle));
        for (LookupItem lookupItem : lookupItems) {
            // Country rows keep the lower-cased title together with the lookup item's sort key.
            String title = lookupItem.getTitle().toLowerCase();
            String sortKey = lookupItem.getSortKey();
            ItemInfo itemInfo = new ItemInfo(50, title, sortKey);
            this.items.add(itemInfo);
        }
    }

    private void bindListeners() {
        // 524288 is TYPE_TEXT_FLAG_NO_SUGGESTIONS, so the keyboard offers no suggestions while the
        // user types a filter.
        this.searchBox.setInputType(524288);
        this.searchBox.addTextChangedListener(new CountryFilterWatcher(this));
        this.countryList.setOnItemClickListener((parent, view, position, id) -> {
            short s = (short)(TrionesStringBuilder2.getNumber() ^ 0x7835);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes[count] = unit.decodeChar(unit.codeOf(codePoint) - (s + count));
                ++count;
            }
            String tag = new String(codes, 0, count);
            short s2 = (short)(TrionesStringBuilder2.getNumber() ^ 0x7E54);
            int[] messageCodes = new int["".length()];
            CharReader messageReader = new CharReader("");
            int messageCount = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                messageCodes[messageCount] = unit.decodeChar(s2 + s2 + messageCount + unit.codeOf(codePoint));
                ++messageCount;
            }
            // A warning is logged on every tap, before the row type is checked.
            LogUtil.warning(tag, new String(messageCodes, 0, messageCount));
            // The tap position indexes filteredItems, the list handed to the adapter; a view type
            // 10 row is a section header and is ignored.
            if (this.filteredItems.get(position).getViewType() == 10) {
                return;
            }
            this.query = this.filteredItems.get(position).getCode();
            this.adapter.notifyDataSetChanged();
            // Reset first, so a code that matches no country row returns -1.
            this.selectedPosition = -1;
            this.inputMethodManager.hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0);
            // position among country rows only, skipping section rows
            int countryIndex = 0;
            // Matching walks the full items list. For example, with items [10, 20, 10, A, B] and
            // query equal to B's code, setSelection gets 4 and selectedPosition becomes 1, because
            // only type 50 rows are counted.
            for (int index = 0; index < this.items.size(); index++) {
                if (this.items.get(index).getViewType() == 50) {
                    // The comparison ignores case, and the first match wins.
                    if (this.items.get(index).getCode().equalsIgnoreCase(this.query)) {
                        this.countryList.setSelection(index);
                        this.selectedPosition = countryIndex;
                        break;
                    }
                    countryIndex++;
                }
            }
            this.inputMethodManager.hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0);
            Intent intent = new Intent();
            int selected = this.selectedPosition;
            short s3 = (short)(RandomSource.nextInt() ^ 0xFFFFAB4B);
            short s4 = (short)(RandomSource.nextInt() ^ 0xFFFF8102);
            int[] keyCodes = new int["".length()];
            CharReader keyReader = new CharReader("");
            int keyCount = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                keyCodes[keyCount] = unit.decodeChar(unit.codeOf(codePoint) - (s3 + keyCount) - s4);
                ++keyCount;
            }
            // The result carries the country-row index, not the code held in query.
            intent.putExtra(new String(keyCodes, 0, keyCount), selected);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        });
        this.countryList.setOnScrollListener(new KeyboardHidingScrollListener(this));
    }

    /**
     * Reads the profile, so profile must already be set; it adds the rows that come before the
     * country list and looks up the views.
     */
    private void initViews() {
        this.searchBox = (AutoCompleteTextView)this.findViewById(R.id.searchbox);
        this.inputMethodManager = (InputMethodManager)this.getSystemService(StringDecryptor.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xFFFFB380)));
        this.items.add(new ItemInfo(10, StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xFFFFFDA0))));
        // When the region code differs from the default, both regions get rows and only the
        // default-region row passes true as its last argument; when they match, the single region
        // row passes true.
        if (!this.profile.getRegionCode().equalsIgnoreCase(this.profile.getDefaultRegion())) {
            this.items.add(new ItemInfo(20, this.profile.getSubtitle().toLowerCase(), this.profile.getRegionCode(), false));
            this.items.add(new ItemInfo(30, this.profile.getHeader().toLowerCase(), this.profile.getDefaultRegion(), true));
        } else {
            this.items.add(new ItemInfo(20, this.profile.getSubtitle().toLowerCase(), this.profile.getRegionCode(), true));
        }
        this.countryList = (ListView)this.findViewById(R.id.CountryList);
        this.countryList.setItemsCanFocus(false);
    }

    @Override
    public void onBackPressed() {
        // Clears query and leaves the result unset, so the caller gets the default cancelled
        // result.
        this.query = null;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_select_eu_country);
        this.profile = (ProfileSettings2)((BaseActivity2)this).params.get(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x5DC5), (short)(RandomSource2.nextRandomInt() ^ 0x6494)));
        // items is replaced here before initViews adds its rows, so the list built in the
        // constructor is dropped.
        this.items = new ArrayList<>();
        this.initViews();
        HashMap<Object, Object> params = ((BaseActivity2)this).params;
        short s = (short)(RandomSource2.nextRandomInt() ^ 0x2CE5);
        short s2 = (short)(RandomSource2.nextRandomInt() ^ 0x5E47);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes[count] = unit.decodeChar(unit.codeOf(codePoint) - (s + count) + s2);
            ++count;
        }
        // The lookup list is read from params under a derived key and cast without a check to the
        // element type populateCountries expects.
        this.populateCountries((ArrayList)params.get(new String(codes, 0, count)));
        // The adapter starts with the same list object as items, not a copy.
        this.filteredItems = this.items;
        this.adapter = new CountryAdapter(this, this, 0, this.filteredItems);
        this.bindListeners();
        this.countryList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.countryList.setAdapter(this.adapter);
        this.countryList.setFastScrollEnabled(true);
        // Filter.filter runs asynchronously, so the results of this empty-string pass arrive after
        // onCreate returns.
        this.adapter.getFilter().filter("");
        this.actionBar = this.getSupportActionBar();
        this.actionBar.setTitle(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xFFFFC076), (short)(RandomSource.nextInt() ^ 0xFFFFD9B5)));
    }
}
