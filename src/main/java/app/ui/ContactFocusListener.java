/*
 * Touch listener for the request-making screen: a touch on the contact number name view or on the
 * name row moves focus to the contact name input and forces the soft keyboard up. It returns
 * false, so the touch still reaches the view's own handling.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.apps.pingit.R;

public class ContactFocusListener implements View.OnTouchListener {
    public final MakeRequestActivity activity;

    public ContactFocusListener(MakeRequestActivity makeRequestActivity) {
        this.activity = makeRequestActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        // The system service name is built at run time from a seed, and the service it names is
        // cast to InputMethodManager in both branches.
        String serviceName = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffa653));
        if (id == R.id.contactNumberName) {
            MakeRequestActivity.getContactNameInput(activity).requestFocus();
            ((InputMethodManager) MakeRequestActivity.getActivityContext(this.activity).getSystemService(serviceName)).showSoftInput(MakeRequestActivity.getContactNameInput(this.activity), InputMethodManager.SHOW_FORCED);
        } else if (id == R.id.rlName) {
            MakeRequestActivity.getContactNameInput(activity).requestFocus();
            ((InputMethodManager) MakeRequestActivity.getActivityContext(this.activity).getSystemService(serviceName)).showSoftInput(MakeRequestActivity.getContactNameInput(this.activity), InputMethodManager.SHOW_FORCED);
        }
        return false;
    }
}
