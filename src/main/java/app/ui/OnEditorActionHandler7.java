package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Closes the keyboard when the country search box's Done/Search key is pressed. */
public class OnEditorActionHandler7 implements TextView.OnEditorActionListener {
    public final CountrySelectActivity owner;

    public OnEditorActionHandler7(CountrySelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            CountrySelectActivity.getInputMethodManager(owner).hideSoftInputFromWindow(view.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
