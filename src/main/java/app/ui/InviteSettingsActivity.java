/*
 * Shows a two-button screen that closes itself with a result code telling the caller which invite
 * channel was picked: 1040 for SMS, 1050 for email.
 */
package app.ui;

import android.os.Bundle;
import android.widget.Button;

import com.cyterex.apps.pingit.R;

public class InviteSettingsActivity extends BaseActivity {
	private Button smsButton, emailButton;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_invite);
        initViews();
        // initViews must run before these lines, or both buttons would still be null.
        smsButton.setOnClickListener(v -> {setResult(1040); finish();});
        emailButton.setOnClickListener(v -> {setResult(1050); finish();});
    }

    private void initViews() {
        smsButton = (Button) findViewById(R.id.bSms);
        emailButton = (Button) findViewById(R.id.bEmail);
    }
}
