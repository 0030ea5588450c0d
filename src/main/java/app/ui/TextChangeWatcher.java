/*
 * Watches the VAT number field and, after each edit, checks only the final character. If that
 * character is not in a derived character set, AppUtils2.uppercaseEditText is applied to the VAT
 * number input. Null or empty text is ignored.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangeWatcher implements TextWatcher
{
    public final VatDetailsActivity2 owner;

    public TextChangeWatcher(VatDetailsActivity2 owner)
    {
        this.owner = owner;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {


    }

    @Override
    public void afterTextChanged(Editable editable)
    {

        if (editable != null && editable.length() >= 1)
        {
            // Takes the final character as a one-character string, e.g. "gb12" yields "2".
            String lastChar = editable.toString().substring(editable.length() - 1, editable.length());

            String charSet = StringDecryptor.decryptShiftSub("lnprtvxz|~f", (short)(RandomSource2.nextRandomInt() ^ 0x67cd));



            if (!charSet.contains(lastChar))
            {

                AppUtils2.uppercaseEditText(VatDetailsActivity2.getVatNumberInput(owner));
            }
        }
    }
}
