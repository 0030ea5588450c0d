/*
 * After each edit of a search field, updates LocationSearchActivity's query and schedules a
 * delayed message. It first stores the lowercased text as the last query. It then reads the last
 * search text, replaces pattern matches with a string built from "-", and stores that as the last
 * query again, overwriting the first value. Restarting message 0 means only the latest edit's
 * message stays pending.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher3 implements TextWatcher {

    public final LocationSearchActivity activity;

    public SearchTextWatcher3(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        LocationSearchActivity.setLastQuery(this.activity, editable.toString().toLowerCase());
        LocationSearchActivity searchActivity = this.activity;
        String lastText = LocationSearchActivity.getLastSearchText(searchActivity);
        // replaceAll treats this as a regular expression, not as literal text.
        String pattern = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 32078));
        short offset = (short) (RandomSource2.nextRandomInt() ^ 30657);
        int[] codes = new int["-".length()];
        CodePointCursor cursor = new CodePointCursor("-");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (offset + length));
            length++;
        }
        LocationSearchActivity.setLastQuery(searchActivity, lastText.replaceAll(pattern, new String(codes, 0, length)));
        // Removing first debounces input: edits at 0 ms and 400 ms leave a single message, due at
        // 1400 ms.
        LocationSearchActivity.getHandler(this.activity).removeMessages(0);
        LocationSearchActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, 1000);
    }
}
