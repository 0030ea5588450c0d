/*
 * Checks a phone number typed into the block-contact screen when the keyboard's Done action fires.
 * It hides the keyboard and ignores blank input. Input shorter than 11 characters gets a dialog
 * and a cleared field. A matching two-character prefix is rewritten, the user's own number is
 * refused with a toast, and the host then validates. Every path returns true, so the action is
 * always consumed; exceptions go to LogUtil instead of propagating.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

public class BlockNumberEditorListener implements TextView.OnEditorActionListener {
    public final BlockContactActivity host;

    public BlockNumberEditorListener(BlockContactActivity host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions skip all checks but are still reported as handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            BlockContactActivity.toggleKeyboardFor(host);
            try {
                String normalizedNumber = BlockContactActivity.getContactInput(host).getText().toString();
                if (AppUtils.isBlank(normalizedNumber)) {
                    return true;
                }

                // Example: a 10-character entry shows the dialog and empties the field.
                if (BlockContactActivity.getContactInput(host).getText().toString().length() < 11) {
                    host.showMessageDialog(host.getString(R.string.MobileNumberHint), host.getString(R.string.BlockUKNum), true, BlockContactActivity.getDeleteListener(host));
                    BlockContactActivity.getContactInput(host).setText("");
                    return true;
                }
                // substring(0, 2) cannot throw here, since the check above guarantees at least 11
                // characters.
                String countryCodePrefix = normalizedNumber.substring(0, 2);
                String mandatoryCode = StringDecryptor.decryptWithKey("", (short) (RandomSource.nextInt() ^ 0xffffdc6d));
                if (countryCodePrefix.equalsIgnoreCase(mandatoryCode)) {
                    // Replace the two-character prefix with the decoded one
                    StringBuilder sb = new StringBuilder();
                    String staticPrefix = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe38f), (short) (RandomSource.nextInt() ^ 0xffffa373));
                    sb.append(staticPrefix);
                    // Keeps characters at indices 2 to 10 only, so anything beyond the eleventh
                    // character is dropped; a 13-character entry keeps 9 characters after the new
                    // prefix.
                    normalizedNumber = sb.append(normalizedNumber.substring(2, 11)).toString();
                }

                // A match with the host's getCountryCode value shows the cannot-block-self toast
                // and stops before validation.
                if (normalizedNumber.equalsIgnoreCase(BlockContactActivity.getCountryCode(host))) {
                    Toast.makeText(BlockContactActivity.getCurrentContext(host), R.string.RequestsBlockCannotBlockSelf, Toast.LENGTH_SHORT).show();
                    return true;
                }
                // validatePhoneNumber takes only the host, not normalizedNumber, so the prefix
                // rewrite above affects only the self check.
                if (!BlockContactActivity.validatePhoneNumber(host)) {
                    host.showMessageDialog(host.getString(R.string.MobileNumberHint), host.getString(R.string.BlockUKNum), true, BlockContactActivity.getDeleteListener(host));
                    BlockContactActivity.getContactInput(host).setText("");
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }
        return true;
    }
}
