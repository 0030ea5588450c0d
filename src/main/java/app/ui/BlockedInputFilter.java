/*
 * Rejects an edit by returning an empty replacement when the incoming text occurs in the owning
 * activity's session key string. Otherwise it returns null, so Android keeps the input as typed.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class BlockedInputFilter implements InputFilter {

    public final AddressLookupActivity3 mediatorBagl;

    public BlockedInputFilter(AddressLookupActivity3 bagl) {
        mediatorBagl = bagl;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (null != source && ((AddressLookupActivity3.getSessionKey(mediatorBagl).contains(source + "")))) {
            return "";
        } else {
            return null;
        }
    }

}
