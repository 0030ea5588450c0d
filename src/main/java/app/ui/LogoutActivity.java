package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;
import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

// Ends the signed-in session and offers to log in again through the launch screen.
public class LogoutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        SessionConfig3.reset();
        setResult(RESULT_OK);
        findViewById(R.id.logout_login_button).setOnClickListener(v -> openLaunchScreen());
    }

    @Override
    public void onBackPressed() {
        openLaunchScreen();
    }

    private void openLaunchScreen() {
        Intent intent = new Intent(this, AlterUserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
