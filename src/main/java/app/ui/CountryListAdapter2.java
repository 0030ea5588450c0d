/*
 * Feeds a RecyclerView with a sorted, sectioned country list. Entries from the config are sorted
 * with ContactNameComparator and flattened into one rows list that mixes a header item,
 * letter-section items and the ContactInfo entries. getItemViewType picks the row kind from the
 * row's class, and onCreateViewHolder and onBindViewHolder inflate and fill the matching holder.
 * ListFilter reaches the lists and filter text through the static accessors and narrows entries
 * with filterCountries. Tapping an item row passes its ContactInfo to the ValidationView listener.
 */
package app.ui;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSource2, Filterable {

    /**
     * Flat list the RecyclerView shows; every adapter position indexes into it directly, and
     * updateRows replaces it wholesale.
     */
    private List<Validatable> rows = new ArrayList<>();
    /**
     * allCountries is the source for filterCountries; filteredCountries is read and replaced by
     * ListFilter through the static accessors.
     */
    private List<ContactInfo> allCountries, filteredCountries;
    private BaseActivity activity;
    private final int TYPE_SECTION = 1;
    private final int TYPE_HEADER = 2;
    private final int TYPE_ITEM = 3;
    private final int TYPE_NONE=0;
    private final int defaultSpan = 1;
    private final int spanCount = defaultSpan;
    private ValidationView listener;
    /**
     * Counts the section rows made by the last buildRows call; updateRows uses a count of exactly
     * one to drop a lone section row.
     */
    private int selectedCount=0;
    /**
     * Stored and read only through the static accessors, for use by ListFilter.
     */
    private String filterText;

    public CountryListAdapter2(BaseActivity activity, ValidationView listener, ConfigBlock config) {
        this.activity = activity;
        this.listener=listener;
        allCountries = config.getFields();
        filteredCountries = config.getFields();

        // Built unfiltered, so the header row stays at the top of the first list.
        updateRows(allCountries, false);
    }


    /**
     * StringHolder2 rows are the header, CharHolder rows are letter sections, and any other row is
     * bound as a ContactInfo item.
     */
    @Override
    public int getItemViewType(int position) {
        Validatable item= rows.get(position);
        if (item instanceof StringHolder2)
            return TYPE_HEADER;
        else if(item instanceof CharHolder)
            return TYPE_SECTION;
        else
            return TYPE_ITEM;
    }

    @Override
    public List<?> items() {
        return rows;
    }

    /**
     * Sorts countryList in place, then builds rows; the built list starts with the header and then
     * the first section. Filtered lists lose the header, and also the section when only one
     * exists; unfiltered lists with one section lose that section at index 1. Example: unfiltered
     * Albania, Algeria builds header, A, Albania, Algeria and ends as header, Albania, Algeria.
     */
    public void updateRows(List<ContactInfo> countryList, boolean isFiltered) {
        // A null or empty list leaves rows empty, yet the view is still refreshed below.
        rows.clear();
        if (countryList != null && !countryList.isEmpty()) {
            Collections.sort(countryList, new ContactNameComparator(this, null));
            rows = buildRows(countryList);

            if(isFiltered){
                rows.remove(0);
                if(selectedCount==1) rows.remove(0);
            }
            else
            if(selectedCount==1) rows.remove(1);
        }
        // The whole row set may have changed, so a full refresh is needed rather than per-item
        // notifications.
        notifyDataSetChanged();
    }

    /**
     * Walks the list once, skipping entries with a blank key, and adds a section row each time the
     * upper-cased first letter of the key changes; selectedCount is reset and counts those rows.
     * Example: Chad, Chile, Cuba, Denmark gives header, C, Chad, Chile, Cuba, D, Denmark and a
     * count of 2.
     */
    private List<Validatable> buildRows(
            List<ContactInfo> countryList) {
        selectedCount=0;
        List<Validatable> rows = new ArrayList<>();
        char lastSection = ' ';
        for (int index = 0; index < countryList.size(); index++) {
            ContactInfo countryInfo = countryList.get(index);
            if (!AppUtils2.isBlank(countryInfo.getKey())) {

                // The header is inserted only when the entry at index 0 has a non-blank key.
                if (index == 0)
                    rows.add(0, createHeaderItem());

                char section = Character.toUpperCase(countryInfo.getKey().charAt(0));

                // lastSection starts as a space, so the first kept entry reaches the else branch
                // and opens its section unconditionally.
                if (' ' != Character.toUpperCase(lastSection)) {

                    if (Character.toUpperCase(lastSection) != section) {
                        rows.add(createSectionItem(section));
                        selectedCount++;
                    }

                } else {
                    rows.add(createSectionItem(section));
                    selectedCount++;
                }
                rows.add(countryInfo);
                lastSection = section;
            }
        }

        return rows;
    }

    /**
     * Header text comes from the intl_header_msg string resource.
     */
    private StringHolder2 createHeaderItem() {
        StringHolder2 header = new StringHolder2();
        header.setValue(activity.getString(R.string.intl_header_msg));
        return header;
    }

    private CharHolder createSectionItem(char letter) {
        CharHolder section = new CharHolder();
        section.setValue(letter);
        return section;
    }

    /**
     * The cast is unchecked, so only item positions are valid; a header or section position throws
     * ClassCastException.
     */
    public ContactInfo getItemAt(int position) {
        return (ContactInfo) rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Each view type has its own layout and holder; an unknown type throws with a message built
     * from the no_match_for resource.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflate(R.layout.country_list_header_item, group);
                viewHolder = new CountryHeaderViewHolder(view);
                break;
            case TYPE_SECTION:
                view = inflate(R.layout.country_list_section_item, group);
                viewHolder = new CountrySectionViewHolder(view);
                break;
            case TYPE_ITEM:
                view = inflate(R.layout.country_list_item, group);
                viewHolder = new CountryViewHolder(view);
                break;
            default:
                throw new RuntimeException(activity.getString(R.string.no_match_for, Integer.toString(viewType)));
        }
        return viewHolder;
    }

    private View inflate(int resId, ViewGroup group) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return LayoutInflater.from(group.getContext()).inflate(resId, group, false);
    }

    /**
     * The type is derived again from the row, so each cast matches the holder created for that
     * same type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Validatable row = rows.get(position);
        int viewType=getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                bindHeaderViewHolder((CountryHeaderViewHolder) holder, (StringHolder2) row);
                break;
            case TYPE_SECTION:
                bindSectionViewHolder((CountrySectionViewHolder) holder, (CharHolder) row);
                break;
            case TYPE_ITEM:
                bindItemViewHolder((CountryViewHolder) holder, (ContactInfo) row);

                break;
        }
    }

    /**
     * The text is taken from the resource again, not from the row's stored value.
     */
    private void bindHeaderViewHolder(CountryHeaderViewHolder headerViewHolder, StringHolder2 row) {
        headerViewHolder.setHeaderText(activity.getString(R.string.intl_header_msg));
    }

    private void bindSectionViewHolder(CountrySectionViewHolder sectionViewHolder, CharHolder row) {
        sectionViewHolder.setSectionTitle(String.valueOf(row.getValue()));
    }

    /**
     * The flag resource is looked up from the label and the shown name is the key. One currency
     * uses the single-currency string; two or more name only the first two. With no currencies
     * setCurrency is not called.
     */
    private void bindItemViewHolder(CountryViewHolder itemViewHolder, ContactInfo countryInfo) {
        itemViewHolder.setFlagResource(AppUtils2.getFlagResource(countryInfo.getLabel()));
        itemViewHolder.setCountryName(countryInfo.getKey());
        List<ResponseModel> countryCurrencies = countryInfo.getEmails();
        if (countryCurrencies != null && !countryCurrencies.isEmpty()) {
            if (countryCurrencies.size() == 1) {
                String text = activity.getString(R.string.intl_currency_desc, countryCurrencies.get(0).getName(), countryInfo.getKey());
                itemViewHolder.setCurrency(fromHtmlText(text));
            } else if (countryCurrencies.size() > 1) {
                String text = activity.getString(R.string.intl_currency_multi_desc, countryCurrencies.get(0).getName(), countryCurrencies.get(1).getName(), countryInfo.getKey());
                itemViewHolder.setCurrency(fromHtmlText(text));
            }

        }
        // A new listener is set on each bind so the click reports the ContactInfo currently shown
        // in this holder.
        itemViewHolder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showValidation(countryInfo);
            }
        });
    }

    private Spanned fromHtmlText(String nameText) {
        return Html.fromHtml(nameText);
    }

    @Override
    public Filter getFilter() {
        return new ListFilter(this);
    }

    /**
     * Keeps entries whose lower-cased key or label contains filterText. filterText itself is not
     * lower-cased here, so matching ignores case only when it is passed in lower case; an empty
     * filterText keeps every entry.
     */
    private List<ContactInfo> filterCountries(String filterText) {
        List<ContactInfo> countryList = new ArrayList<>();
        for (ContactInfo country : allCountries) {
            if (country.getKey().toLowerCase().contains(filterText) || country.getLabel().toLowerCase().contains(filterText))
                countryList.add(country);
        }

        return countryList;
    }

    /**
     * These static accessors expose the adapter's private state to ListFilter; each setter returns
     * the value it stored.
     */
    public static List getFilteredCountries(CountryListAdapter2 adapter) {
        return adapter.filteredCountries;
    }

    public static ValidationView getListener(CountryListAdapter2 adapter) {
        return adapter.listener;
    }

    public static List setFilteredCountries(CountryListAdapter2 adapter, List countries) {
        adapter.filteredCountries = countries;
        return countries;
    }

    public static List getAllCountries(CountryListAdapter2 adapter) {
        return adapter.allCountries;
    }

    public static List filterCountriesOf(CountryListAdapter2 adapter, String filterText) {
        return adapter.filterCountries(filterText);
    }

    public static String getFilterText(CountryListAdapter2 adapter) {
        return adapter.filterText;
    }

    public static String setFilterText(CountryListAdapter2 adapter, String filterText) {
        adapter.filterText = filterText;
        return filterText;
    }
}
