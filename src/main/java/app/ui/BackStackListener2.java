package app.ui;

import androidx.fragment.app.FragmentManager;

public class BackStackListener2 implements FragmentManager.OnBackStackChangedListener {
    public final PaymentFragment fragment;

    public BackStackListener2(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public void onBackStackChanged() {
        String infoMessage = PaymentFragment.getInfoMessage(this.fragment);
        if (infoMessage != null && infoMessage.equals(StringDecryptor.decryptXorMix("", (short) (OffsetSource.value() ^ 0x2906)))) {
            PaymentFragment.refreshForm(this.fragment);
        }
    }
}
