package app.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Shows one of the customer's card-reader devices (the list screens pass it in) with one action:
 * reporting it lost or stolen when the screen was opened for that, otherwise its details.
 * The screen has no layout resource of its own, so its views are built here.
 */
public class ManageDeviceActivity extends BaseActivity {
    private static final int REQUEST_REPORT_LOST = 5006;

    private TransferRecord device;
    private boolean reportLost;
    private Button linkButton;
    // Where the action button rests once it has slid in (set by SlideInListener).
    private float presentLocationY;

    public static Button getLinkButton(ManageDeviceActivity activity) {
        return activity.linkButton;
    }

    public static void setLinkButtonTranslation(ManageDeviceActivity activity, float translationY) {
        activity.linkButton.setTranslationY(translationY);
    }

    public static void setPresentLocationY(ManageDeviceActivity activity, float locationY) {
        activity.presentLocationY = locationY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same extras VerifyDeviceActivity.selectOption puts in.
        device = getIntent().getParcelableExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x9bc), (short) (SeedGenerator2.nextInt() ^ 237)));
        reportLost = getIntent().getBooleanExtra(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 10817)), false);
        setContentView(buildContent());
        if (device != null && !AppUtils2.isBlank(device.getName())) {
            setTitle(device.getName());
        }
        linkButton.post(this::slideInButton);
    }

    private View buildContent() {
        int padding = AppUtils2.dpToPx(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (device != null) {
            addLine(root, device.getName());
            addLine(root, device.getLabel());
            addLine(root, device.getStatusText());
            addLine(root, device.getDate());
        }
        linkButton = new Button(this);
        linkButton.setText(reportLost ? R.string.rls_block_device : R.string.device_info_button);
        linkButton.setOnClickListener(view -> onAction());
        root.addView(linkButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void addLine(LinearLayout root, String text) {
        if (AppUtils2.isBlank(text)) {
            return;
        }
        TextView line = new TextView(this);
        line.setText(text);
        root.addView(line);
    }

    private void slideInButton() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(linkButton, View.TRANSLATION_Y, linkButton.getHeight(), 0f);
        animator.addListener(new SlideInListener(this));
        animator.start();
    }

    private void slideOutButton() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(linkButton, View.TRANSLATION_Y, presentLocationY, -linkButton.getHeight() * 1.5f);
        animator.addListener(new HideAnimatorListener(this));
        animator.start();
    }

    private void onAction() {
        if (device == null) {
            finish();
        } else if (reportLost) {
            openReportLost();
        } else {
            showInfoDialog(device.getName(), AppUtils2.isBlank(device.getStatusText()) ? device.getLabel() : device.getStatusText(), true);
        }
    }

    // Reports the device as VerifyDeviceActivity.showInfo does: the report screen takes the device's id.
    private void openReportLost() {
        Intent intent = new Intent(this, ReportLostStolenActivity.class);
        short shift1 = (short) (SeedGenerator.seedInt() ^ 0xffff96f5);
        short shift2 = (short) (SeedGenerator.seedInt() ^ 0xffff840b);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codes[count] = table.fromOffset(table.toOffset(codePoint) - (shift1 + count) + shift2);
            count++;
        }
        intent.putExtra(new String(codes, 0, count), device.getCardId());
        startActivityForResult(intent, REQUEST_REPORT_LOST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REPORT_LOST && resultCode == RESULT_OK) {
            // The device is blocked: the action no longer applies.
            slideOutButton();
            setResult(RESULT_OK);
        }
    }
}
