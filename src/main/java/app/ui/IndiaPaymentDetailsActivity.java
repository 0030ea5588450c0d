/*
 * Shows the payment details layout and passes the continue button's clicks to a
 * StartDetailClickListener bound to this activity.
 */
package app.ui;

import android.os.Bundle;

import com.cyterex.apps.pingit.R;

@Deprecated
public class IndiaPaymentDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_india_payment_details);
        findViewById(R.id.btnContinue).setOnClickListener(new StartDetailClickListener(this));
    }
}
