/*
 * Handles clicks in the country picker. The clear-filter icon empties the search box and hides
 * itself. Each of four suggestion texts instead stores its upper-cased text as the selected value,
 * resets the search box and keyboard, and shows only its own tick. It then re-enables the adapter
 * item with that name, refreshes the list and calls submit. All state lives on the
 * CountrySelectActivity given at construction and is reached through its static accessors, so the
 * listener keeps nothing but that reference.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * Can be shared by the clear icon and the four suggestion views, because onClick picks its branch
 * from the clicked view's id rather than from any stored state.
 */
public class ClearFilterClickListener implements View.OnClickListener
{
    /**
     * Activity whose views, adapter and selection state every branch reads and changes; being
     * final, it stays the same for the listener's whole life.
     */
    public final CountrySelectActivity filterView;
    
    /**
     * Only keeps the activity reference; no view lookups happen until a click arrives.
     */
    public ClearFilterClickListener(final CountrySelectActivity filterView) {
        this.filterView = filterView;
    }
    
    @Override
    public void onClick(final View view) {
        // The id decides the path: the clear icon takes the else branch at the bottom, and any
        // other id goes through the switch, where ids other than the four suggestion texts fall to
        // default and change nothing.
        final int id = view.getId();
        if (id != R.id.img_clear_filter) {
            // The key and offset are derived from SeedTable.seed() on every click that is not the
            // clear icon, and they feed the character loop below that assembles logPrefix.
            short key = (short) (SeedTable.seed() ^ 0xffff8ed7);
            short offset = (short) (SeedTable.seed() ^ 0xffffb75f);
            // codes is sized by the source string's length, and count tracks how many code points
            // were written, so new String(codes, 0, count) uses only the filled part of the array.
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                // Each code point is mapped through the CharCodec chosen for it, shifted by key
                // plus its position in the string, and then by offset.
                codes[count] = codec.fromCode(codec.toCode(code) - (key + count) + offset);
                count++;
            }
            // Built before the switch, so it exists for every suggestion branch; it is only used
            // as the prefix of the log line written when an item name matches the selected value.
            final String logPrefix = new String(codes, 0, count);
            switch (id) {
                // Suggestion 0: the selected value is taken from suggestion text 0 in upper case,
                // and the loop below compares names with equalsIgnoreCase, so the case of the
                // stored names does not matter.
                case R.id.suggestiontext0: {
                    final CountrySelectActivity filterView = this.filterView;
                    CountrySelectActivity.setSelectedValue(filterView, CountrySelectActivity.getSuggestionText0(filterView).getText().toString().toUpperCase());
                    // The list selection and the text are cleared so the search box is empty for
                    // the next query; the search box's window token tells the input method manager
                    // which window's keyboard to hide.
                    CountrySelectActivity.getSearchBox(this.filterView).clearListSelection();
                    CountrySelectActivity.getSearchBox(this.filterView).setText("");
                    CountrySelectActivity.getInputMethodManager(this.filterView).hideSoftInputFromWindow(CountrySelectActivity.getSearchBox(this.filterView).getWindowToken(), 0);
                    // Only tick 0 gets the default tick image and is made visible; the other three
                    // are hidden, so after this branch exactly one tick is shown.
                    CountrySelectActivity.getTick0Image(this.filterView).setImageResource(R.drawable.icn_registration_tick_default);
                    CountrySelectActivity.getTick0Image(this.filterView).setVisibility(View.VISIBLE);
                    CountrySelectActivity.getTick1Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick2Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick3Image(this.filterView).setVisibility(View.INVISIBLE);
                    // getCheckedItemPosition returns -1 when nothing is checked, so setItemChecked
                    // is only called to uncheck a row that is actually checked.
                    if (CountrySelectActivity.getCountryList(this.filterView).getCheckedItemPosition() > -1) {
                        CountrySelectActivity.getCountryList(this.filterView).setItemChecked(CountrySelectActivity.getCountryList(this.filterView).getCheckedItemPosition(), false);
                    }
                    // When the adapter holds items, the list item at the activity's stored
                    // selected index is disabled first, before the loop decides which item to
                    // enable.
                    if (CountrySelectActivity.getCountryList(this.filterView) != null && CountrySelectActivity.getSuggestionAdapter(this.filterView).getCount() != 0) {
                        ((SelectableItem2)CountrySelectActivity.getCountryList(this.filterView).getItemAtPosition(CountrySelectActivity.getSelectedIndex(this.filterView))).setEnabled(false);
                    }
                    // Walks every adapter item. The item whose name matches the selected value is
                    // enabled, logged and selected in the list, using its getCount() value as its
                    // position; all others are disabled. This branch does not stop at the first
                    // match, so every item with that name ends up enabled.
                    for (final SelectableItem2 selectableItem2 : CountrySelectActivity.getSuggestionAdapter(this.filterView).getItems()) {
                        if (selectableItem2.getName().equalsIgnoreCase(CountrySelectActivity.getSelectedValue(this.filterView))) {
                            CountrySelectActivity.getSuggestionAdapter(this.filterView).getItem(selectableItem2.getCount()).setEnabled(true);
                            // The first argument to LogUtil.info comes from getBaseTitle here;
                            // each suggestion branch takes it from a different activity getter.
                            LogUtil.info(CountrySelectActivity.getBaseTitle(this.filterView), logPrefix + selectableItem2.getName());
                            CountrySelectActivity.getCountryList(this.filterView).setSelection(selectableItem2.getCount());
                        }
                        else {
                            CountrySelectActivity.getSuggestionAdapter(this.filterView).getItem(selectableItem2.getCount()).setEnabled(false);
                        }
                    }
                    // The adapter is refreshed only after all enabled flags are set, and submit
                    // runs once the selected value has already been stored on the activity.
                    CountrySelectActivity.getSuggestionAdapter(this.filterView).notifyDataSetChanged();
                    CountrySelectActivity.submit(this.filterView);
                    break;
                }
                // Suggestion 1 repeats suggestion 0's steps with tick 1, but it refreshes the
                // adapter before the loop and leaves the loop at the first matching name.
                case R.id.suggestiontext1: {
                    final CountrySelectActivity filterView2 = this.filterView;
                    CountrySelectActivity.setSelectedValue(filterView2, CountrySelectActivity.getSuggestionText1(filterView2).getText().toString().toUpperCase());
                    CountrySelectActivity.getSearchBox(this.filterView).clearListSelection();
                    CountrySelectActivity.getSearchBox(this.filterView).setText("");
                    CountrySelectActivity.getInputMethodManager(this.filterView).hideSoftInputFromWindow(CountrySelectActivity.getSearchBox(this.filterView).getWindowToken(), 0);
                    CountrySelectActivity.getTick1Image(this.filterView).setImageResource(R.drawable.icn_registration_tick_default);
                    CountrySelectActivity.getTick0Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick1Image(this.filterView).setVisibility(View.VISIBLE);
                    CountrySelectActivity.getTick2Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick3Image(this.filterView).setVisibility(View.INVISIBLE);
                    if (CountrySelectActivity.getCountryList(this.filterView).getCheckedItemPosition() > -1) {
                        CountrySelectActivity.getCountryList(this.filterView).setItemChecked(CountrySelectActivity.getCountryList(this.filterView).getCheckedItemPosition(), false);
                    }
                    if (CountrySelectActivity.getCountryList(this.filterView) != null && CountrySelectActivity.getSuggestionAdapter(this.filterView).getCount() != 0) {
                        ((SelectableItem2)CountrySelectActivity.getCountryList(this.filterView).getItemAtPosition(CountrySelectActivity.getSelectedIndex(this.filterView))).setEnabled(false);
                    }
                    CountrySelectActivity.getSuggestionAdapter(this.filterView).notifyDataSetChanged();
                    // Items before the match are disabled and the match is enabled; items after it
                    // keep whatever enabled flag they had.
                    for (final SelectableItem2 selectableItem3 : CountrySelectActivity.getSuggestionAdapter(this.filterView).getItems()) {
                        if (selectableItem3.getName().equalsIgnoreCase(CountrySelectActivity.getSelectedValue(this.filterView))) {
                            CountrySelectActivity.getSuggestionAdapter(this.filterView).getItem(selectableItem3.getCount()).setEnabled(true);
                            // Uses getBaseRegion for the first log argument in this branch.
                            LogUtil.info(CountrySelectActivity.getBaseRegion(this.filterView), logPrefix + selectableItem3.getName());
                            CountrySelectActivity.getCountryList(this.filterView).setSelection(selectableItem3.getCount());
                            break;
                        }
                        CountrySelectActivity.getSuggestionAdapter(this.filterView).getItem(selectableItem3.getCount()).setEnabled(false);
                    }
                    CountrySelectActivity.submit(this.filterView);
                    break;
                }
                // Suggestion 2 repeats the same steps with tick 2; like suggestion 1, it stops at
                // the first match, but like suggestion 0, it refreshes the adapter only after the
                // loop.
                case R.id.suggestiontext2: {
                    final CountrySelectActivity filterView3 = this.filterView;
                    CountrySelectActivity.setSelectedValue(filterView3, CountrySelectActivity.getSuggestionText2(filterView3).getText().toString().toUpperCase());
                    CountrySelectActivity.getSearchBox(this.filterView).clearListSelection();
                    CountrySelectActivity.getSearchBox(this.filterView).setText("");
                    CountrySelectActivity.getInputMethodManager(this.filterView).hideSoftInputFromWindow(CountrySelectActivity.getSearchBox(this.filterView).getWindowToken(), 0);
                    CountrySelectActivity.getTick2Image(this.filterView).setImageResource(R.drawable.icn_registration_tick_default);
                    CountrySelectActivity.getTick0Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick1Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick2Image(this.filterView).setVisibility(View.VISIBLE);
                    CountrySelectActivity.getTick3Image(this.filterView).setVisibility(View.INVISIBLE);
                    if (CountrySelectActivity.getCountryList(this.filterView).getCheckedItemPosition() > -1) {
                        CountrySelectActivity.getCountryList(this.filterView).setItemChecked(CountrySelectActivity.getCountryList(this.filterView).getCheckedItemPosition(), false);
                    }
                    if (CountrySelectActivity.getCountryList(this.filterView) != null && CountrySelectActivity.getSuggestionAdapter(this.filterView).getCount() != 0) {
                        ((SelectableItem2)CountrySelectActivity.getCountryList(this.filterView).getItemAtPosition(CountrySelectActivity.getSelectedIndex(this.filterView))).setEnabled(false);
                    }
                    for (final SelectableItem2 selectableItem4 : CountrySelectActivity.getSuggestionAdapter(this.filterView).getItems()) {
                        if (selectableItem4.getName().equalsIgnoreCase(CountrySelectActivity.getSelectedValue(this.filterView))) {
                            CountrySelectActivity.getSuggestionAdapter(this.filterView).getItem(selectableItem4.getCount()).setEnabled(true);
                            // Uses getBaseName for the first log argument in this branch.
                            LogUtil.info(CountrySelectActivity.getBaseName(this.filterView), logPrefix + selectableItem4.getName());
                            CountrySelectActivity.getCountryList(this.filterView).setSelection(selectableItem4.getCount());
                            break;
                        }
                        CountrySelectActivity.getSuggestionAdapter(this.filterView).getItem(selectableItem4.getCount()).setEnabled(false);
                    }
                    // Refreshing here means the list redraws with both the enabled item and the
                    // items disabled before it.
                    CountrySelectActivity.getSuggestionAdapter(this.filterView).notifyDataSetChanged();
                    CountrySelectActivity.submit(this.filterView);
                    break;
                }
                // Suggestion 3 mirrors suggestion 1: tick 3 is the one shown, the adapter is
                // refreshed before the loop, and the loop stops at the first match.
                case R.id.suggestiontext3: {
                    final CountrySelectActivity filterView4 = this.filterView;
                    CountrySelectActivity.setSelectedValue(filterView4, CountrySelectActivity.getSuggestionText3(filterView4).getText().toString().toUpperCase());
                    CountrySelectActivity.getSearchBox(this.filterView).clearListSelection();
                    CountrySelectActivity.getSearchBox(this.filterView).setText("");
                    CountrySelectActivity.getInputMethodManager(this.filterView).hideSoftInputFromWindow(CountrySelectActivity.getSearchBox(this.filterView).getWindowToken(), 0);
                    CountrySelectActivity.getTick3Image(this.filterView).setImageResource(R.drawable.icn_registration_tick_default);
                    CountrySelectActivity.getTick0Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick1Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick2Image(this.filterView).setVisibility(View.INVISIBLE);
                    CountrySelectActivity.getTick3Image(this.filterView).setVisibility(View.VISIBLE);
                    if (CountrySelectActivity.getCountryList(this.filterView).getCheckedItemPosition() > -1) {
                        CountrySelectActivity.getCountryList(this.filterView).setItemChecked(CountrySelectActivity.getCountryList(this.filterView).getCheckedItemPosition(), false);
                    }
                    if (CountrySelectActivity.getCountryList(this.filterView) != null && CountrySelectActivity.getSuggestionAdapter(this.filterView).getCount() != 0) {
                        ((SelectableItem2)CountrySelectActivity.getCountryList(this.filterView).getItemAtPosition(CountrySelectActivity.getSelectedIndex(this.filterView))).setEnabled(false);
                    }
                    CountrySelectActivity.getSuggestionAdapter(this.filterView).notifyDataSetChanged();
                    for (final SelectableItem2 selectableItem5 : CountrySelectActivity.getSuggestionAdapter(this.filterView).getItems()) {
                        if (selectableItem5.getName().equalsIgnoreCase(CountrySelectActivity.getSelectedValue(this.filterView))) {
                            CountrySelectActivity.getSuggestionAdapter(this.filterView).getItem(selectableItem5.getCount()).setEnabled(true);
                            // Uses getBaseLocale for the first log argument in this branch.
                            LogUtil.info(CountrySelectActivity.getBaseLocale(this.filterView), logPrefix + selectableItem5.getName());
                            CountrySelectActivity.getCountryList(this.filterView).setSelection(selectableItem5.getCount());
                            break;
                        }
                        CountrySelectActivity.getSuggestionAdapter(this.filterView).getItem(selectableItem5.getCount()).setEnabled(false);
                    }
                    CountrySelectActivity.submit(this.filterView);
                    break;
                }
                // Any other id that is not the clear icon only builds logPrefix above and changes
                // no view or selection state.
                default:
                    break;
            }
        }
        else {
            // Clear-filter icon: empties the search box and its list selection, then hides the
            // icon itself; the ticks, the checked row and the selected value are left as they
            // were.
            CountrySelectActivity.getSearchBox(this.filterView).clearListSelection();
            CountrySelectActivity.getSearchBox(this.filterView).setText("");
            CountrySelectActivity.getClearFilterButton(this.filterView).setVisibility(View.INVISIBLE);
        }
    }
}
