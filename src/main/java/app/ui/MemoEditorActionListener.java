package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class MemoEditorActionListener implements TextView.OnEditorActionListener {
    public final SetMemorableWordActivity memoFragment;

    public MemoEditorActionListener(SetMemorableWordActivity memoFragment) {
        this.memoFragment = memoFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SetMemorableWordActivity.getContinueButton(this.memoFragment).setEnabled(false);
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (SetMemorableWordActivity.getPasswordField(this.memoFragment).getText().toString().length() < SetMemorableWordActivity.getMinLength(this.memoFragment)) {
                SetMemorableWordActivity.getInvalidMessage(this.memoFragment).setVisibility(View.VISIBLE);
                SetMemorableWordActivity.getIncorrectIcon(this.memoFragment).setVisibility(View.VISIBLE);
                SetMemorableWordActivity.getInvalidMessage(this.memoFragment).setText(this.memoFragment.getResources().getString(R.string.alexa_memo_error, new StringBuilder().append("").append(SetMemorableWordActivity.getMinLength(this.memoFragment)).toString()));
                SetMemorableWordActivity.getInvalidMessage(this.memoFragment).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                SetMemorableWordActivity.getInvalidMessage(this.memoFragment).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                SetMemorableWordActivity.getInvalidMessage(this.memoFragment).setContentDescription(this.memoFragment.getResources().getString(R.string.alexa_memo_error, new StringBuilder().append("").append(SetMemorableWordActivity.getMinLength(this.memoFragment)).toString()));
                SetMemorableWordActivity.getDivider(this.memoFragment).setBackgroundColor(this.memoFragment.getResources().getColor(R.color.red_error));
                SetMemorableWordActivity.getCorrectIcon(this.memoFragment).setVisibility(View.GONE);
            } else {
                SetMemorableWordActivity.getInvalidMessage(this.memoFragment).setVisibility(View.GONE);
                SetMemorableWordActivity.getIncorrectIcon(this.memoFragment).setVisibility(View.GONE);
                SetMemorableWordActivity.getDivider(this.memoFragment).setBackgroundColor(this.memoFragment.getResources().getColor(R.color.green));
                SetMemorableWordActivity.getCorrectIcon(this.memoFragment).setVisibility(View.VISIBLE);
                SetMemorableWordActivity.getContinueButton(this.memoFragment).setEnabled(true);
            }
        }
        return false;
    }
}
