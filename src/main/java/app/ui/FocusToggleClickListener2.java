package app.ui;

import android.view.View;

public class FocusToggleClickListener2 implements View.OnClickListener {
    public final PaymentFragment host;

    public FocusToggleClickListener2(PaymentFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (PaymentFragment.getStatusText(host).isFocused()) {
            PaymentFragment.getActionLayout(host).requestFocus();
        } else {
            PaymentFragment.setRemoteIndex(host, 5);
        }
    }
}
