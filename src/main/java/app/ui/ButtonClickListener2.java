/*
 * Each click fetches the presenter of the given DigitalKycPrivacyActivity through its static
 * getPresenter accessor and calls submit on it.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener2 implements View.OnClickListener {
    public final DigitalKycPrivacyActivity target;

    public ButtonClickListener2(DigitalKycPrivacyActivity digitalKycPrivacyActivity) {
        this.target = digitalKycPrivacyActivity;
    }

    @Override
    public void onClick(View view) {
        DigitalKycPrivacyActivity.getPresenter(this.target).submit();
    }
}
