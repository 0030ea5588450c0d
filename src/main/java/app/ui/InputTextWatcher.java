/*
 * Forwards each text change to the host activity's presenter. It reads the current fields through
 * static accessors on SortAndAccountActivity. Only onTextChanged does anything; the other two
 * callbacks are empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class InputTextWatcher implements TextWatcher {

    public final SortAndAccountActivity host;

    public InputTextWatcher(SortAndAccountActivity host)
    {
        this.host = host;
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Passes whether the sort-code field has focus, its raw and formatted values, the account
        // number value, and how many characters this edit replaced.
        SortAndAccountActivity.getPresenter(host)
                .onFieldsChanged(SortAndAccountActivity.getSortCodeField(host).hasFocus(),
                        SortAndAccountActivity.getSortCodeField(host).getValue(),
                        SortAndAccountActivity.getSortCodeField(host).getFormattedValue(),
                        SortAndAccountActivity.getAccountNumberField(host).getValue(),
                        before);
    }
}
