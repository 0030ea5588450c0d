/*
 * Watches the TIN field of a TaxResidencyActivity3. After each edit it reads the field from the
 * host rather than from the edited text. When the field is blank it hides both warning images, and
 * in every case it asks the host to recompute the save button.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchTextWatcher10 implements TextWatcher {

    public final TaxResidencyActivity3 host;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Blank here also covers text of only whitespace, as judged by AppUtils2.isBlank;
        // non-blank text leaves the warnings as they are.
        if (AppUtils2.isBlank(TaxResidencyActivity3.getTinInput(host).getText().toString())) {
            TaxResidencyActivity3.getTinWrongWarningImage(host).setVisibility(View.GONE);
            TaxResidencyActivity3.getTinWarningImage(host).setVisibility(View.GONE);
        }
        // Runs after every edit, blank or not, so the save button always reflects the current
        // text.
        TaxResidencyActivity3.refreshSaveButtonFrom(host);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public SearchTextWatcher10(final TaxResidencyActivity3 host2) {
        host = host2;
    }
}
