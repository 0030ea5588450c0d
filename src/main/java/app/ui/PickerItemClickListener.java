/*
 * Handles a tap in the country suggestion list. The upper-cased search box text becomes the
 * selected value, and a tick is shown beside each of the first four suggestions that match it. It
 * then clears the country list's checked item, enables only matching adapter items and scrolls to
 * them, hides the keyboard and submits. Picker state is read and written through static accessors
 * on the activity. The selected value is set first because every later step compares against it.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class PickerItemClickListener implements AdapterView.OnItemClickListener {
    public final CountrySelectActivity picker;

    public PickerItemClickListener(CountrySelectActivity picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection comes from the search box text. The tapped position and id are not used.
        CountrySelectActivity.setSelectedValue(picker, CountrySelectActivity.getSearchBox(picker).getText().toString().toUpperCase());
        LogUtil.info(CountrySelectActivity.getBaseCode(picker),
                StringDecoder.decipher("", (short) (KeyProvider.get() ^ 0xffff8871),
                        (short) (KeyProvider.get() ^ 0xffffdbab)) + CountrySelectActivity.getSelectedValue(picker));

        for (int i = 0; i < CountrySelectActivity.getSuggestionValues(picker).size(); i++) {

            ImageView tick = null;

            // Each suggestion is logged between a prefix and a suffix built at run time from
            // shifted code points.
            String logTag = CountrySelectActivity.getBaseName(picker);
            short prefixKey = (short) (ShiftProvider.get() ^ 0xffff826b);
            int[] prefixCodes = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                prefixCodes[prefixLength] = mapper.fromValue(mapper.toValue(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
                prefixLength++;
            }
            String prefix = new String(prefixCodes, 0, prefixLength);
            String value = CountrySelectActivity.getSuggestionValues(picker).get(i).toString().trim();
            short suffixKey = (short) (MaskProvider.get() ^ 0x53f8);
            int[] suffixCodes = new int["".length()];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                suffixCodes[suffixLength] = mapper.fromValue(suffixKey + suffixKey + suffixKey + suffixLength + mapper.toValue(codePoint));
                suffixLength++;
            }
            LogUtil.info(logTag, prefix + value + new String(suffixCodes, 0, suffixLength));

            // The switch maps suggestion indexes 0 to 3 to the four tick images.
            switch (i) {
                case 0:
                    tick = CountrySelectActivity.getTick0Image(picker);
                    break;
                case 1:
                    tick = CountrySelectActivity.getTick1Image(picker);
                    break;
                case 2:
                    tick = CountrySelectActivity.getTick2Image(picker);
                    break;
                case 3:
                    tick = CountrySelectActivity.getTick3Image(picker);
                    break;
            }

            // Matching ignores case and the suggestion's surrounding spaces; for example, a
            // selection of "ABC" matches " abc ". A match gets the tick image and is shown. Others
            // become invisible but keep their layout space.
            if (CountrySelectActivity.getSelectedValue(picker).toUpperCase().equalsIgnoreCase(CountrySelectActivity.getSuggestionValues(picker).get(i).toString().toUpperCase().trim())) {
                tick.setImageResource(R.drawable.icn_registration_tick_default);
                tick.setVisibility(View.VISIBLE);
            } else {
                tick.setVisibility(View.INVISIBLE);
            }
        }
        LogUtil.info(CountrySelectActivity.getBaseTitle(picker),
                StringDecoder.reveal("", (short) (MaskProvider.get() ^ 0x393b))
                        + CountrySelectActivity.getCountryList(picker).getCheckedItemPosition());
        // getCheckedItemPosition returns -1 when nothing is checked, so a check is cleared only if
        // one exists.
        if (CountrySelectActivity.getCountryList(picker).getCheckedItemPosition() > -1) {
            CountrySelectActivity.getCountryList(picker).setItemChecked(
                    CountrySelectActivity.getCountryList(picker).getCheckedItemPosition(), false);
        }

        // getCount serves as each item's adapter position. Every item whose name equals the
        // selection ignoring case is enabled and scrolled to, so with duplicates the list ends on
        // the last match.
        for (SelectableItem2 item : CountrySelectActivity.getSuggestionAdapter(picker).getItems()) {
            if (item.getName().equalsIgnoreCase(CountrySelectActivity.getSelectedValue(picker))) {
                CountrySelectActivity.getSuggestionAdapter(picker).getItem(item.getCount()).setEnabled(true);
                LogUtil.info(CountrySelectActivity.getBaseRegion(picker),
                        StringDecoder.restore("", (short) (KeyProvider.get() ^ 0xffffaefa)) + item.getName());
                CountrySelectActivity.getCountryList(picker).setSelection(item.getCount());
            } else {
                CountrySelectActivity.getSuggestionAdapter(picker).getItem(item.getCount()).setEnabled(false);
            }
        }

        // The keyboard is hidden using the search box's window token, and only then does submit
        // run.
        CountrySelectActivity.getInputMethodManager(picker).hideSoftInputFromWindow(CountrySelectActivity.getSearchBox(picker).getWindowToken(), 0);
        CountrySelectActivity.submit(picker);

    }
}
