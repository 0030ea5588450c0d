/*
 * Handles the keyboard action key on the recipient detail fields. Done validates the code field
 * against the host's field pattern: a failure shows the invalid state, a success moves focus to
 * the save switch and triggers the update confirmation, and either way the keyboard is hidden.
 * Next, on a tagged field whose optional-field summary matches a computed string, moves focus two
 * fields ahead or hides the keyboard at the end. Every other action returns false, so the default
 * handling still runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class OtpEditorActionListener implements TextView.OnEditorActionListener {
    public final CodeInputView host;

    public OtpEditorActionListener(CodeInputView intlRecipientDetailsActivity) {
        this.host = intlRecipientDetailsActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // A blank pattern counts as invalid. String.matches must match the whole trimmed text,
            // not just part of it.
            if (AppUtils2.isBlank(IntlRecipientDetailsActivity.getFieldPattern(this.host)) || !IntlRecipientDetailsActivity.getCodeEditText(this.host).getText().toString().trim().matches(IntlRecipientDetailsActivity.getFieldPattern(this.host))) {
                IntlRecipientDetailsActivity.getInvalidText(this.host).setVisibility(View.VISIBLE);
                IntlRecipientDetailsActivity.getIbanNotCoveredText(this.host).setVisibility(View.GONE);
                // On failure the divider is switched to the red background, and the IBAN notice is
                // hidden so only the invalid message shows.
                IntlRecipientDetailsActivity.getFieldFooterIcon(this.host).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            } else {
                IntlRecipientDetailsActivity.getSaveForFutureSwitch(this.host).requestFocus();
                IntlRecipientDetailsActivity.getInvalidText(this.host).setVisibility(View.GONE);
                IntlRecipientDetailsActivity.getIbanNotCoveredText(this.host).setVisibility(View.GONE);
                IntlRecipientDetailsActivity.getFieldFooterIcon(this.host).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
                IntlRecipientDetailsActivity.triggerUpdateConfirm(this.host);
            }
            // Runs after both branches, so Done always hides the keyboard and resets the field's
            // action to Done.
            IntlRecipientDetailsActivity.hideKeyboard(this.host, textView);
            IntlRecipientDetailsActivity.getCodeEditText(this.host).setImeOptions(EditorInfo.IME_ACTION_DONE);
            return true;
        } else if (actionId != EditorInfo.IME_ACTION_NEXT) {
            return false;
        } else {
            String tag = (String) textView.getTag();
            // getTag is cast to String and used directly, so a view without a tag throws
            // NullPointerException here. A tag containing neither computed marker is not handled.
            if (!tag.contains(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x10f5))) && !tag.contains(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffcc88)))) {
                return false;
            }
            // The last character of the tag is the field's index.
            int index = Integer.valueOf(tag.substring(tag.length() - 1, tag.length())).intValue();
            // The digit taken from the end of the tag selects the optional field. A non-digit last
            // character throws NumberFormatException.
            String summary = ((ServerConfig2) IntlRecipientDetailsActivity.getOptionalFields(this.host).get(index)).getSummary();
            short summaryShift = (short) (RandomSource.nextInt() ^ 0xffffbc9e);
            int[] summaryCodes = new int["".length()];
            CodePointIterator summaryCursor = new CodePointIterator("");
            int summaryLength = 0;
            while (summaryCursor.hasNext()) {
                int codePoint = summaryCursor.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // The index is raised by the shift plus the position. With a shift of 4, position
                // 2 moves up by 6.
                summaryCodes[summaryLength] = mapper.fromIndex(summaryShift + summaryLength + mapper.toIndex(codePoint));
                summaryLength++;
            }
            // The comparison ignores case. A field whose summary differs is left to the default
            // handling.
            if (!summary.equalsIgnoreCase(new String(summaryCodes, 0, summaryLength))) {
                return false;
            }
            String tagPrefix = tag.substring(0, tag.length() - 1);
            // Only the last character is replaced. A tag ending in 3 leads to the prefix plus "5",
            // and one ending in 8 leads to the prefix plus "10", which is one character longer.
            String nextTag = tagPrefix.concat(String.valueOf(index + 2));
            // When no view carries the next tag, the current field is treated as the last one, so
            // the keyboard is hidden instead of moving focus.
            if (IntlRecipientDetailsActivity.getAddressFieldList(this.host).findViewWithTag(nextTag) != null) {
                IntlRecipientDetailsActivity.getAddressFieldList(this.host).findViewWithTag(nextTag).findViewById(R.id.editTextCode).requestFocus();
            } else {
                IntlRecipientDetailsActivity.hideKeyboard(this.host, textView);
                IntlRecipientDetailsActivity.getCodeEditText(this.host).setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            return true;
        }
    }
}
