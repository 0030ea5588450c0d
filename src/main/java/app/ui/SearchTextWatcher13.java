/*
 * Reacts to edits in the business directory search box. An edit that inserts more than two
 * characters at once logs a message and marks the activity as searching. After each change, text
 * shorter than three characters restores the category list and hides the clear button, results,
 * progress bar and empty view. At exactly three characters, or at longer text right after such a
 * bulk insert, it hides the categories, shows progress and dispatches a search with the text.
 * Otherwise it filters the already loaded results in place, and the searching flag is reset at the
 * end of every afterTextChanged.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchTextWatcher13 implements TextWatcher {
    public final BusinessDirectoryActivity panel;

    public SearchTextWatcher13(BusinessDirectoryActivity panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters this edit inserted, so typing one key at a time never
        // sets the flag.
        if (count > 2) {
            String tag = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 45433));
            // decode the obfuscated log message
            short key = (short) (RandomSource.nextInt() ^ 44791);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int code = cursor.nextChar();
                GlyphMapper mapper = GlyphMapper.forCode(code);
                codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + key + index));
                index++;
            }
            LogUtil.debug(tag, new String(codes, 0, index));

            BusinessDirectoryActivity.setSearching(panel, true);
        }
    }

    @Override
    public void afterTextChanged(Editable string) {
        // This length is read from the search box, while the checks below use the Editable passed
        // in.
        if (BusinessDirectoryActivity.getSearchBox(panel).getText().toString().length() < 3) {
            BusinessDirectoryActivity.getClearButton(panel).setVisibility(View.INVISIBLE);
            BusinessDirectoryActivity.getCategoryList(panel).setVisibility(View.VISIBLE);
            BusinessDirectoryActivity.getDirectoryList(panel).setVisibility(View.GONE);
            BusinessDirectoryActivity.getProgressBar(panel).setVisibility(View.GONE);
            BusinessDirectoryActivity.getNoBusinessView(panel).setVisibility(View.GONE);
        } else {
            BusinessDirectoryActivity.getClearButton(panel).setVisibility(View.VISIBLE);
            // && binds tighter than ||, so the test is length 3, or searching with length over 3.
            // Typing a third letter gives length 3 and dispatches a search. Pasting five letters
            // sets searching in onTextChanged and also dispatches.
            if (string.length() == 3 || BusinessDirectoryActivity.isSearching(panel) && string.length() > 3) {
                BusinessDirectoryActivity.getCategoryList(panel).setVisibility(View.GONE);
                BusinessDirectoryActivity.getProgressBar(panel).setVisibility(View.VISIBLE);
                ActionDispatcher2.forActivity(panel).dispatch(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 28854)), panel, string.toString());

            } else if (BusinessDirectoryActivity.getItems(panel) != null && BusinessDirectoryActivity.getItems(panel).size() > 0 && BusinessDirectoryActivity.getDirectoryAdapter(panel) != null) {
                // Local filtering needs loaded items, an adapter and a visible result list.
                // Without them, this edit only shows the clear button.
                if (BusinessDirectoryActivity.getDirectoryList(panel).getVisibility() == View.VISIBLE) {
                    BusinessDirectoryActivity.getDirectoryAdapter(panel).getFilter().filter(string);
                    BusinessDirectoryActivity.getDirectoryAdapter(panel).notifyDataSetChanged();
                }
            }
        }
        // Resetting here limits the flag to the afterTextChanged call that follows the insert that
        // set it.
        BusinessDirectoryActivity.setSearching(panel, false);
    }
}
