/*
 * Handles a tap in the country list. It logs, records the tapped position and the label text from
 * the row's view holder, then disables every suggestion item and enables only the tapped country.
 * Next, for each suggestion value, it shows a tick on the matching image slot and hides the
 * others. It ends by clearing the search box, hiding the keyboard and submitting the picker.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class ItemSelectListener implements AdapterView.OnItemClickListener {

    public final CountrySelectActivity picker;

    public ItemSelectListener(CountrySelectActivity picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The log tag is produced by TextDecoder from a key derived from SeedGenerator2.
        String cns = TextDecoder.decode("", (short) (SeedGenerator2.nextInt() ^ 0x485b));
        // Each message character is rebuilt by adding the key and its index to the code point's
        // mapped value.
        short messageKey = (short) (RandomSource.nextInt() ^ 0xffffe8e8);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        // Decode the log message
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            messageChars[messageLength] = mapper.fromValue(messageKey + messageLength + mapper.toValue(codePoint));
            messageLength++;
        }
        LogUtil.warning(cns, new String(messageChars, 0, messageLength));
        // The position is stored before anything else reads the picker, so the later steps and
        // submit see the new selection.
        CountrySelectActivity.setSelectedIndex(picker, position);
        // The row's tag must be an ItemViewHolder2, or this cast throws.
        ItemViewHolder2 viewHolder = (ItemViewHolder2) view.getTag();
        CountrySelectActivity.setSelectedValue(picker, viewHolder.getLabelText());
        // Every suggestion item is disabled first, so after the tapped country is enabled below it
        // is the only enabled item.
        for (SelectableItem2 e : CountrySelectActivity.getSuggestionAdapter(picker).getItems()) {
            e.setEnabled(false);
        }
        CountrySelectActivity.getSuggestionAdapter(picker).notifyDataSetChanged();
        // The item comes from the country list at the same position as the tap, not from the
        // suggestion adapter.
        SelectableItem2 selectedCountry = (SelectableItem2)
                CountrySelectActivity.getCountryList(picker).getItemAtPosition(position);
        selectedCountry.setEnabled(true);

        // Only indices 0 to 3 map to a tick image in the switch below, so the suggestion list must
        // hold at most four values.
        for (int i = 0; i < CountrySelectActivity.getSuggestionValues(picker).size(); i++) {
            String baseCode = CountrySelectActivity.getBaseCode(picker);
            StringBuilder builder = new StringBuilder();
            // Prefix characters subtract the key plus the index from each mapped value, and suffix
            // characters add twice the key plus the index.
            short prefixKey = (short) (RandomSource.nextInt() ^ 0xffff972f);
            int[] prefixChars = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            // Decode the log prefix
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                prefixChars[prefixLength] = mapper.fromValue(mapper.toValue(codePoint) - (prefixKey + prefixLength));
                prefixLength++;
            }
            builder.append(new String(prefixChars, 0, prefixLength))
                    .append(CountrySelectActivity.getSuggestionValues(picker).get(i).toString().trim());
            short suffixKey = (short) (RandomSource2.nextRandomInt() ^ 0xa9b);
            int[] suffixChars = new int["".length()];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            // Decode the log suffix
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                suffixChars[suffixLength] = mapper.fromValue(suffixKey + suffixKey + suffixLength + mapper.toValue(codePoint));
                suffixLength++;
            }
            LogUtil.info(baseCode, builder.append(new String(suffixChars, 0, suffixLength)).toString());
            // Stays null for any index the switch does not cover.
            ImageView mImageView = null;
            switch (i) {
                case 0:
                    mImageView = CountrySelectActivity.getTick0Image(picker);
                    break;
                case 1:
                    mImageView = CountrySelectActivity.getTick1Image(picker);
                    break;
                case 2:
                    mImageView = CountrySelectActivity.getTick2Image(picker);
                    break;
                case 3:
                    mImageView = CountrySelectActivity.getTick3Image(picker);
                    break;
            }
            // Both sides are uppercased and the comparison also ignores case, but only the
            // suggestion is trimmed: a suggestion "uk " matches a selected value "UK", while a
            // selected value "UK " would not match.
            if ((CountrySelectActivity.getSelectedValue(picker).toUpperCase())
                    .equalsIgnoreCase((CountrySelectActivity.getSuggestionValues(picker).get(i)).toString().toUpperCase().trim())) {
                mImageView.setImageResource(R.drawable.icn_registration_tick_default);
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mImageView.setVisibility(View.INVISIBLE);
            }
        }
        // The query is reset so the list is not left filtered by the old search text.
        CountrySelectActivity.getSearchBox(picker).setText("");
        CountrySelectActivity.getSearchBox(picker).clearListSelection();
        InputMethodManager imm = CountrySelectActivity.getInputMethodManager(picker);
        // A flags value of 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(CountrySelectActivity.getSearchBox(picker).getWindowToken(), 0);

        // Submission runs last, once the selection, ticks and keyboard state are all settled.
        CountrySelectActivity.submit(picker);
    }
}
