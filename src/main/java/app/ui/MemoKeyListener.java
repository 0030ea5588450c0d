/*
 * Handles the back key on the memorable word screen: it checks the entered length against the
 * activity's minimum and updates the error text, icons, divider colour and continue button through
 * the activity's static accessors.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.cyterex.apps.pingit.R;

/**
 * Validates the memorable word length when the back key is pressed.
 */
public class MemoKeyListener implements KeyHandler {

    public final SetMemorableWordActivity owner;

    public MemoKeyListener(SetMemorableWordActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled; every other key returns false so normal
        // processing goes on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            //check text length
            int textLength = SetMemorableWordActivity.getPasswordField(this.owner).getText().toString().length();
            // With a minimum of 6 and 4 characters typed, this branch runs and puts 6 into the
            // error text.
            if (textLength < SetMemorableWordActivity.getMinLength(this.owner)) {
                SetMemorableWordActivity.getInvalidMessage(this.owner).setVisibility(View.VISIBLE);
                SetMemorableWordActivity.getIncorrectIcon(this.owner).setVisibility(View.VISIBLE);
                SetMemorableWordActivity.getInvalidMessage(this.owner).setText(owner.getResources().getString(R.string.alexa_memo_error, SetMemorableWordActivity.getMinLength(this.owner) + ""));
                // Both focus events go out so accessibility services move to and announce the
                // error.
                SetMemorableWordActivity.getInvalidMessage(this.owner).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                SetMemorableWordActivity.getInvalidMessage(this.owner).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                // The content description is set to the same text that is shown on screen.
                SetMemorableWordActivity.getInvalidMessage(this.owner).setContentDescription(owner.getResources().getString(R.string.alexa_memo_error, SetMemorableWordActivity.getMinLength(this.owner) + ""));
                SetMemorableWordActivity.getDivider(this.owner).setBackgroundColor(owner.getResources().getColor(R.color.red_error));
                SetMemorableWordActivity.getCorrectIcon(this.owner).setVisibility(View.GONE);
            } else {
                SetMemorableWordActivity.getInvalidMessage(this.owner).setVisibility(View.GONE);
                SetMemorableWordActivity.getIncorrectIcon(this.owner).setVisibility(View.GONE);
                SetMemorableWordActivity.getDivider(this.owner).setBackgroundColor(owner.getResources().getColor(R.color.green));
                SetMemorableWordActivity.getCorrectIcon(this.owner).setVisibility(View.VISIBLE);
                // Only this branch touches the continue button; the short-text branch leaves its
                // enabled state as it was.
                SetMemorableWordActivity.getContinueButton(this.owner).setEnabled(true);
            }
            // The back press is consumed in both branches, so it never leaves the screen from
            // here.
            return true;
        } else {
            return false;
        }
    }

}
