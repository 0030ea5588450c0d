/*
 * Keeps the activity's item description input matching the activity's pattern. After each edit it
 * logs a warning. If non-blank text fails the pattern, it removes trailing characters until the
 * text matches, then writes the shortened text back with the cursor at its end. The before-change
 * and on-change callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

public class RegexInputWatcher2 implements TextWatcher {

    public final CreateLineItemActivity createLineItemActivity;

    public RegexInputWatcher2(CreateLineItemActivity createLineItemActivity) {
        this.createLineItemActivity = createLineItemActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String tag = CreateLineItemActivity.getStoragePath(createLineItemActivity);
        // Builds the warning message by shifting each character code down by three times the key
        // plus its index.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffe30b);
        int[] codes = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[count] = mapper.fromCode(mapper.toCode(ch) - (key + key + key + count));
            count++;
        }
        LogUtil.warning(tag, new String(codes, 0, count));
        String item = s.toString();
        int len = item.length();
        // Text that AppUtils2.isBlank reports as blank is left unchanged.
        if(!AppUtils2.isBlank(item)) {
            if(!Pattern.matches(CreateLineItemActivity.getTagPrefix(createLineItemActivity), item)) {
                // Trim trailing characters until the text matches the allowed pattern.
                while (!Pattern.matches(CreateLineItemActivity.getTagPrefix(createLineItemActivity), item)) {
                    // Each pass drops one trailing character. For example, with text "ab" where
                    // only "a" matches, one pass leaves "a" and the loop stops.
                    item = item.substring(0, len - 1);
                    len = item.length();
                }
                CreateLineItemActivity.getItemDescriptionInput(createLineItemActivity).setText(item);
                // Setting the selection to the new length puts the cursor right after the kept
                // text.
                CreateLineItemActivity.getItemDescriptionInput(createLineItemActivity).setSelection(len);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
