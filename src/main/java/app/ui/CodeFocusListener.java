/*
 * Updates one code-entry row of a CodeInputView whenever a field gains or loses focus, validating
 * its trimmed text against a per-field regex. On gain it stores the focused row's key, widgets and
 * pattern in the view through static setters, then paints the footer divider neutral,
 * primary-colour or red. On loss it reads back the edit text and pattern stored by the last gain,
 * so a gain must have run before any loss. Loss only ever adds error states; it never clears them.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Focus listener imp, this will be triggered when the edit box gains or loses focus.
 */
public class CodeFocusListener implements View.OnFocusChangeListener {

    /**
     * The input view whose per-field state every callback reads and writes through CodeInputView's
     * static accessors, passing this instance.
     */
    public final CodeInputView view;

    /**
     * Constructor
     * 
     * @param codeInputViews
     *            the code input view to update
     */
    public CodeFocusListener (final CodeInputView codeInputViews) {
        view = codeInputViews;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The focused field's tag is cast to String and used as its key; the widgets below are
            // looked up inside the container's focused child, so they come from the row that now
            // holds focus.
            CodeInputView.setCurrentFieldKey(view, (String) v.getTag());
            // Set View parts of the code
            CodeInputView.setCurrentFieldEdit(view, (EditText) CodeInputView.getFieldListContainer(view).getFocusedChild().findViewById(R.id.editTextCode));
            CodeInputView.setCurrentInvalidText(view, (TextView) CodeInputView.getFieldListContainer(view).getFocusedChild().findViewById(R.id.tvInvalidMsg));
            CodeInputView.setMandatoryErrorText(view, (TextView) CodeInputView.getFieldListContainer(view).getFocusedChild().findViewById(R.id.tvMandatoryMsg));
            CodeInputView.setCodeFooterIcon(view, (ImageView) CodeInputView.getFieldListContainer(view).getFocusedChild().findViewById(R.id.ivFooter));
            // The regex for this field is the value stored under its key in the view's
            // default-values map.
            CodeInputView.setFieldPattern(view, (String) CodeInputView.getDefaultValues(view).get(CodeInputView.getCurrentFieldKey(view)));
            // The mandatory message is always hidden on gain, whatever the input holds.
            CodeInputView.getMandatoryErrorText(view).setVisibility(View.GONE);
            CodeInputView.setCurrentInputValue(view, CodeInputView.getCurrentFieldEdit(view).getText().toString().trim());
            // Three cases: empty input gets the neutral divider with no message; non-empty text
            // that fully matches gets the primary-colour divider; anything else shows the invalid
            // message with a red divider.
            if( CodeInputView.getCurrentInputValue(view).length()== 0){
                CodeInputView.getCurrentInvalidText(view).setVisibility(View.GONE);
                CodeInputView.getCodeFooterIcon(view).setBackgroundResource(R.drawable.textfield_bg_divider);
            } else if( CodeInputView.getCurrentInputValue(view).length()> 0 && CodeInputView.getCurrentInputValue(view).matches(CodeInputView.getFieldPattern(view))) {
                CodeInputView.getCurrentInvalidText(view).setVisibility(View.GONE);
                CodeInputView.getCodeFooterIcon(view).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
                // The confirm button is refreshed only in this valid case.
                CodeInputView.refreshConfirmButton(view);
            }else{
                CodeInputView.getCurrentInvalidText(view).setVisibility(View.VISIBLE);
                CodeInputView.getCodeFooterIcon(view).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            }

        } else {
            // Re-reads the edit stored by the last focus gain, so this reflects what the user
            // typed since then.
            CodeInputView.setCurrentInputValue(view, CodeInputView.getCurrentFieldEdit(view).getText().toString().trim());
            // Empty input is flagged only when the mandatory message has non-blank text; with
            // blank text an empty field keeps whatever state the gain left.
            if( CodeInputView.getCurrentInputValue(view).length()== 0 && CodeInputView.getMandatoryErrorText(view).getText().toString().trim().length()> 0){
                CodeInputView.getCurrentInvalidText(view).setVisibility(View.GONE);
                CodeInputView.getMandatoryErrorText(view).setVisibility(View.VISIBLE);
                CodeInputView.getCodeFooterIcon(view).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            }
            // Non-empty text that fails the pattern swaps the mandatory message for the invalid
            // message; valid text changes nothing on loss.
            if( CodeInputView.getCurrentInputValue(view).length()> 0 && !CodeInputView.getCurrentInputValue(view).matches(CodeInputView.getFieldPattern(view))){
                CodeInputView.getCurrentInvalidText(view).setVisibility(View.VISIBLE);
                CodeInputView.getMandatoryErrorText(view).setVisibility(View.GONE);
                CodeInputView.getCodeFooterIcon(view).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            }
        }
    }
}
