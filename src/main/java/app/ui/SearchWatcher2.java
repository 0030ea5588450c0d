/*
 * Switches a search panel's icon as its search box changes, and filters the panel's keyword list.
 * An empty box shows the search image with tag false. Any text shows the clear image with tag
 * true, so the Boolean tag records which image is up. Each change is also passed to the adapter's
 * filter when there is an adapter and a non-empty keyword list.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class SearchWatcher2 implements TextWatcher {
    public final SearchPanel searchView;

    public SearchWatcher2(SearchPanel searchPanel) {
        this.searchView = searchPanel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the box's current text, not the s argument, to decide between the two icon states.
        if (SearchPanel.getSearchBox(this.searchView).getText().toString().length() == "".length()) {
            // Tag, image and content description are set together in each branch, so they always
            // describe the same state.
            SearchPanel.getSearchIcon(this.searchView).setTag(Boolean.valueOf(false));
            SearchPanel.getSearchIcon(this.searchView).setImageResource(R.drawable.ic_menu_search);
            ImageView icon = SearchPanel.getSearchIcon(this.searchView);
            // the description text is decoded at run time
            short key = (short) (SeedGenerator2.nextInt() ^ 0x4a0);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x26b1);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharMapper mapper = CharMapper.of(c);
                // Each mapped code point is offset by key, key2 and its position n, so the same
                // character maps differently at each index.
                chars[n] = mapper.encode(key + n + mapper.decode(c) + key2);
                n++;
            }
            icon.setContentDescription(new String(chars, 0, n));
        } else {
            SearchPanel.getSearchIcon(this.searchView).setTag(Boolean.valueOf(true));
            SearchPanel.getSearchIcon(this.searchView).setImageResource(R.drawable.icn_clear);
            ImageView icon = SearchPanel.getSearchIcon(this.searchView);
            short key = (short) (RandomSource.nextInt() ^ 0xffffbd7a);
            short key2 = (short) (RandomSource.nextInt() ^ 0xffff8b2c);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharMapper mapper = CharMapper.of(c);
                chars[n] = mapper.encode(mapper.decode(c) - (key + n) + key2);
                n++;
            }
            icon.setContentDescription(new String(chars, 0, n));
        }
        // Filtering is skipped with no adapter or no keywords, which also keeps getFilter from
        // being called on a null adapter; s is passed as typed, empty text included.
        if (!(SearchPanel.getAdapter(this.searchView) == null || SearchPanel.getKeywordItems(this.searchView) == null || SearchPanel.getKeywordItems(this.searchView).size() <= 0)) {
            SearchPanel.getAdapter(this.searchView).getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
