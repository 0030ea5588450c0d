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
            CodeInputView.setCurrentCodeView(view, (String) v.getTag());
            // Set View parts of the code
            CodeInputView.setEditCode(view, (EditText) CodeInputView.getHorizontalLayout(view).getFocusedChild().findViewById(R.id.editTextCode));
            CodeInputView.setTvInvalidMsg(view, (TextView) CodeInputView.getHorizontalLayout(view).getFocusedChild().findViewById(R.id.tvInvalidMsg));
            CodeInputView.setTvMandatoryMsg(view, (TextView) CodeInputView.getHorizontalLayout(view).getFocusedChild().findViewById(R.id.tvMandatoryMsg));
            CodeInputView.setIvFooter(view, (ImageView) CodeInputView.getHorizontalLayout(view).getFocusedChild().findViewById(R.id.ivFooter));
            CodeInputView.setMandatoryMsg(view, (String) CodeInputView.getMMsgMap(view).get(CodeInputView.getMPos(view)));
            // The mandatory message stays hidden while editing and can reappear only when focus is
            // lost.
            CodeInputView.getTvMandatoryMsg(view).setVisibility(View.GONE);
            // Text is trimmed, so whitespace-only input counts as empty.
            CodeInputView.setMCurrentCodeText(view, CodeInputView.getEditCode(view).getText().toString().trim());
            // Empty gives the neutral divider, a regex match gives the primary colour and enables
            // the next button, anything else shows the invalid message in red.
            if( CodeInputView.getMCurrentCodeText(view).length()== 0){
                CodeInputView.getTvInvalidMsg(view).setVisibility(View.GONE);
                CodeInputView.getIvFooter(view).setBackgroundResource(R.drawable.textfield_bg_divider);
            } else if( CodeInputView.getMCurrentCodeText(view).length()> 0 && CodeInputView.getMCurrentCodeText(view).matches(CodeInputView.getRegEx(view))) {
                CodeInputView.getTvInvalidMsg(view).setVisibility(View.GONE);
                CodeInputView.getIvFooter(view).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
                CodeInputView.enableNextButton(view);
            }else{
                CodeInputView.getTvInvalidMsg(view).setVisibility(View.VISIBLE);
                CodeInputView.getIvFooter(view).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            }

        } else {
            CodeInputView.setMCurrentCodeText(view, CodeInputView.getEditCode(view).getText().toString().trim());
            // The mandatory error shows only when a non-blank mandatory message is set; matching
            // text on focus loss leaves the current state unchanged.
            if( CodeInputView.getMCurrentCodeText(view).length()== 0 && CodeInputView.getTvMandatoryMsg(view).getText().toString().trim().length()> 0){
                CodeInputView.getTvInvalidMsg(view).setVisibility(View.GONE);
                CodeInputView.getTvMandatoryMsg(view).setVisibility(View.VISIBLE);
                CodeInputView.getIvFooter(view).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            }
            if( CodeInputView.getMCurrentCodeText(view).length()> 0 && !CodeInputView.getMCurrentCodeText(view).matches(CodeInputView.getRegEx(view))){
                CodeInputView.getTvInvalidMsg(view).setVisibility(View.VISIBLE);
                CodeInputView.getTvMandatoryMsg(view).setVisibility(View.GONE);
                CodeInputView.getIvFooter(view).setBackgroundResource(R.drawable.red_textfield_bg_divider);
            }
        }
    }
}
