package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Tells the user about the devices that can be linked to the account. Opened from the add-device
 * screen's info button it only informs; opened from the Devices tab (which passes a flag, request
 * 5002) it also leads on to ActivateDeviceActivity and hands back RESULT_OK once a device is added.
 */
public class DeviceDetailsActivity extends BaseActivity {

    private static final int REQUEST_ADD_DEVICE = 5003;

    private boolean addFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Devices tab names its flag through the hidden-string helpers; it is the only extra it passes.
        Bundle extras = getIntent().getExtras();
        addFlow = extras != null && !extras.isEmpty();

        // No layout was shipped for this screen: it is built here.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(this);
        title.setText(R.string.device_details_popup_title);
        title.setTextSize(20);
        root.addView(title);

        TextView description = new TextView(this);
        description.setText(R.string.device_info_button);
        description.setPadding(0, padding, 0, padding);
        root.addView(description);

        if (addFlow) {
            ProgressButton continueButton = new ProgressButton(this);
            continueButton.setText(R.string.btn_continue);
            continueButton.setOnClickListener(v ->
                    startActivityForResult(new Intent(this, ActivateDeviceActivity.class), REQUEST_ADD_DEVICE));
            root.addView(continueButton);
        }

        ProgressButton closeButton = new ProgressButton(this);
        closeButton.setText(R.string.device_details_popup_btn_done);
        closeButton.setOnClickListener(v -> finish());
        closeButton.setContentDescription(getString(R.string.close));
        root.addView(closeButton);

        setContentView(root);
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A device added on the next screen ends this one too, so the Devices tab reloads its list.
        if (requestCode == REQUEST_ADD_DEVICE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
