/*
 * Rejects an edit whose text is contained in what InvoiceAddressLookupActivity.getMapKey returns
 * for the held activity. Returning "" drops the edit, and null keeps it as typed.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class AddressInputFilter implements InputFilter{
    public final InvoiceAddressLookupActivity blockedWords;

    public AddressInputFilter(InvoiceAddressLookupActivity blockedWords){
        this.blockedWords = blockedWords;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
         if(source != null && InvoiceAddressLookupActivity.getMapKey(blockedWords).contains(""+source))
             return "";
         return null;
    }
}
