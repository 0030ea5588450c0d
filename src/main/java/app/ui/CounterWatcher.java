package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the spoken label of the page counter in step with the page it shows. */
public class CounterWatcher implements TextWatcher {

    public final PageNavigationView view;

    public CounterWatcher(PageNavigationView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        PageNavigationView.accessCounterText(view).setContentDescription(PageNavigationView.accessPageLabel(view));
    }
}
