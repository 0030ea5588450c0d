/*
 * Handles the keyboard Done action on a CodeInputView. The trimmed input is matched against the
 * view's validation pattern, and the view then shows either an error state or the accepted state.
 * Either way, focus leaves both input fields and the keyboard is hidden.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class EditorActionHandler4 implements TextView.OnEditorActionListener {
    public final CodeInputView editor;

    public EditorActionHandler4(CodeInputView intlRecipientDetailsActivity) {
        this.editor = intlRecipientDetailsActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // For any other IME action it returns false, so the default handling still runs.
        if (i != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // A blank pattern counts as a failure, so no input is accepted without a pattern. matches
        // needs the whole trimmed text to fit: with the pattern [0-9]{6}, " 123456 " passes, but
        // "1234567" does not.
        if (AppUtils2.isBlank(IntlRecipientDetailsActivity.getValidationPattern(this.editor)) || !IntlRecipientDetailsActivity.getInputText(this.editor).trim().matches(IntlRecipientDetailsActivity.getValidationPattern(this.editor))) {
            // The red background is applied only when error highlighting is enabled; the error
            // view is shown in every case.
            if (IntlRecipientDetailsActivity.isErrorHighlightEnabled(this.editor)) {
                IntlRecipientDetailsActivity.getInputContainer(this.editor).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            }
            IntlRecipientDetailsActivity.getErrorView(this.editor).setVisibility(View.VISIBLE);
            IntlRecipientDetailsActivity.getInfoView(this.editor).setVisibility(View.GONE);
        } else {
            IntlRecipientDetailsActivity.getErrorView(this.editor).setVisibility(View.GONE);
            IntlRecipientDetailsActivity.getInfoView(this.editor).setVisibility(View.GONE);
            IntlRecipientDetailsActivity.getInputContainer(this.editor).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
            IntlRecipientDetailsActivity.onInputValid(this.editor);
        }
        IntlRecipientDetailsActivity.getInputField(this.editor).clearFocus();
        IntlRecipientDetailsActivity.getSecondaryInputField(this.editor).clearFocus();
        IntlRecipientDetailsActivity.hideKeyboard(this.editor, textView);
        // Sets the field's IME action back to Done, which is the only action this handler accepts.
        IntlRecipientDetailsActivity.getInputField(this.editor).setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returning true marks the action as consumed.
        return true;
    }
}
