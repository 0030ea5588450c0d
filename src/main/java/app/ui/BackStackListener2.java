/*
 * Watches fragment back-stack changes and refreshes the payment fragment's form when the
 * fragment's title matches a string that StringDecryptor derives from a literal and a key.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

public class BackStackListener2 implements FragmentManager.OnBackStackChangedListener {
    public final PaymentFragment2 fragment;

    public BackStackListener2(PaymentFragment2 paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public void onBackStackChanged() {
        String infoMessage = PaymentFragment2.getTitle(this.fragment);
        // A null title is skipped before comparing, so a fragment without a title never triggers a
        // refresh.
        if (infoMessage != null && infoMessage.equals(StringDecryptor.decryptXorMix("", (short) (OffsetSource.value() ^ 0x2906)))) {
            PaymentFragment2.refreshForm(this.fragment);
        }
    }
}
