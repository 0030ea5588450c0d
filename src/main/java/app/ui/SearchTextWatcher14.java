/*
 * Reacts to edits in the target-amount field of the select-amount screen. On each change it logs a
 * decoded message and copies the trimmed field text into the host's target text. While the field
 * has focus it turns recalculation off, stores the text through setSourceCurrencyCode, strips one
 * leading decoded character and converts target to source. Validation always runs last, and
 * beforeTextChanged and afterTextChanged do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher14 implements TextWatcher {
    public final SelectAmountActivity2 host;

    public SearchTextWatcher14(SelectAmountActivity2 host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String tag = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x2aa5), (short) (SeedGenerator2.nextInt() ^ 0x6954));
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffd818);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff9c70);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is shifted up by key plus offset plus its position.
            codePoints[length] = mapper.fromOffset(key + length + mapper.toOffset(codePoint) + offset);
            length++;
        }
        LogUtil.warning(tag, new String(codePoints, 0, length));

        SelectAmountActivity2.setTargetText(host, SelectAmountActivity2.getTgtEditText(host).getText().toString().trim());

        // Either focus test is enough; with neither, recalculation and the stored code are left
        // unchanged.
        if (SelectAmountActivity2.getTgtEditText(host).hasFocus() || SelectAmountActivity2.getTgtEditText(host).isFocused()) {
            SelectAmountActivity2.setShouldRecalculate(host, false);
            SelectAmountActivity2.setSourceCurrencyCode(
                host,
                    SelectAmountActivity2.getTgtEditText(host).getText().toString().trim());
        }

        if (SelectAmountActivity2.getTgtEditText(host).hasFocus()) {
            // length() > 0 rules out empty text before the prefix test.
            if (SelectAmountActivity2.getTargetText(host).length() > 0 && SelectAmountActivity2.getTargetText(host).startsWith(
                        StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x8df), (short) (RandomSource2.nextRandomInt() ^ 0x502f)))) {
                if (SelectAmountActivity2.getTargetText(host).length() > 1) {
                    // Writing back the text minus its first character fires this watcher again
                    // with the shorter text; a one-character entry is left as it is.
                    SelectAmountActivity2.getTgtEditText(host).setText(SelectAmountActivity2.getTargetText(host).substring(1));
                    // The nested onTextChanged call from setText has already stored the shortened
                    // text, so this length normally puts the cursor at the end.
                    SelectAmountActivity2.getTgtEditText(host).setSelection(SelectAmountActivity2.getTargetText(host).length());
                }
            }
            SelectAmountActivity2.callConvertTargetToSource(host);
        }

        // Call the validation
        SelectAmountActivity2.runValidation(host);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
