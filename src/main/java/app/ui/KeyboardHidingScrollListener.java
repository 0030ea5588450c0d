/*
 * Hides the soft keyboard whenever the scroll state of a list on the EU country screen changes.
 * The system service name is built at call time from code points, then cast to InputMethodManager
 * and used with the window token of the currently focused view. onScroll does nothing, so only
 * changes in scroll state act.
 */
package app.ui;

import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

public class KeyboardHidingScrollListener implements AbsListView.OnScrollListener {

    public final SelectEuCountryActivity activity;

    public KeyboardHidingScrollListener(SelectEuCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Decode the obfuscated string
        short key = (short) (CipherShift.value() ^ 0xffffce35);
        int[] decoded = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is moved back by three times the key plus its position, so the code
            // point at position 2 is moved by 3 × key + 2.
            decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + length));
            length++;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(decoded, 0, length));
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { /* Not in use */ }

}
