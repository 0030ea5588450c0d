/*
 * Information screen whose onCreate only runs the base setup and inflates the key-pair information
 * layout.
 */
package app.ui;

import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class WebpayKeyPairInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webpay_key_pair_info);
    }
}
