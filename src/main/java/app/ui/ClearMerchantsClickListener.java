package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ClearMerchantsClickListener implements View.OnClickListener {

    public final AuthorisedMerchantsActivity activity;

    public ClearMerchantsClickListener(AuthorisedMerchantsActivity authorisedMerchantsActivity) {
        this.activity = authorisedMerchantsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AuthorisedMerchantsActivity authorisedMerchantsActivity = this.activity;
        authorisedMerchantsActivity.showConfirmDialog(authorisedMerchantsActivity.getResources().getString(R.string.OKText), this.activity.getResources().getString(R.string.CancelText), this.activity.getResources().getString(R.string.oneTouchClearMerchants), this.activity.getResources().getString(R.string.oneTouchClearMerchantsMsg), true, new AuthorisedMerchantsClickListener(this), null);
    }
}
