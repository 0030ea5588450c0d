/*
 * Screen that lists TransferRecord devices and acts as the view for CardManagementPresenter.
 * onCreate reads the device list and a boolean flag from the intent, binds views and listeners,
 * and then builds the presenter with this activity as its view. setPresenter stores the presenter
 * and calls start. Most other methods turn presenter callbacks into popups, visibility changes or
 * limits text. The screen is left through a result intent, ReportLostStolenActivity or
 * ManageDeviceActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyDeviceActivity extends BaseActivity implements DialogView, OnTextBoundListener {

    private DeviceListAdapter deviceListAdapter;
    private CustomToolbar toolbar;
    private RecyclerView deviceList;
    private LinearLayout hardLimitsLayout;
    private AccessibleTextView limitsText;
    private LinkTextView skipButton;
    private LinearLayout deviceDetailLayout;
    private LinearLayout ll_report_lost;
    private ViewActions presenter;
    /**
     * Uses the looper of the thread that creates the activity. It is used only for the delayed
     * dismiss in setHint and is cleared in closeAll.
     */
    private Handler handler = new Handler();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        List<TransferRecord> options = intent.getParcelableArrayListExtra(
                StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 21658)));

        // The adapter's devices are replaced only when the new intent carries a non-empty list.
        // deviceListAdapter is set in setOptions, so a list that arrives before that call finds no
        // adapter.
        if (options != null && !options.isEmpty()) {
            deviceListAdapter.replaceDevices(options);
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.verifyDeviceToolbar);
        limitsText = findViewById(R.id.contactlessLimitsText);
        deviceList = findViewById(R.id.deviceList);
        skipButton = findViewById(R.id.skip_button);
        AccessibilityHelper.describeLinkText(this, skipButton);

        hardLimitsLayout = findViewById(R.id.hardLimitsll);
        deviceDetailLayout = findViewById(R.id.ll_device_detail);

        ll_report_lost = findViewById(R.id.ll_report_lost);
    }

    private void setListeners() {
        // The lambdas read presenter only when clicked, so listeners can be set before the
        // presenter exists.
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        deviceDetailLayout.setOnClickListener(v -> presenter.onConfirm());

        ll_report_lost.setOnClickListener(v -> presenter.onReportLostClicked());
        skipButton.setOnClickListener(v -> presenter.onCardSelectionChanged());
    }

    private void showInfoPopup(String message) {
        showMessageDialog(getString(R.string.device_details_popup_btn_done),
                getString(R.string.device_details_popup_title),
                message,
                false,
                null);
    }

    /**
     * Done only dismisses the popup. The second button, labelled with the view-security-code
     * string, calls presenter.onRemoveCard.
     */
    private void showConfirmPopup(String message) {
        showTwoButtonDialog(
                getString(R.string.device_details_popup_btn_done),
                getString(R.string.device_details_popup_view_security_code),
                getString(R.string.device_details_popup_title),
                message,
                false,
                (dialog, which) -> dismissCurrentDialog(),
                (dialog, which) -> presenter.onRemoveCard());
    }

    @Override
    public void showTwoFieldDialog(String title, String paragraph) {
        // Uses the template without a device id in an info popup. showPairInfo uses the same
        // template in a confirm popup.
        showInfoPopup(getString(R.string.device_details_popup_content_without_deviceId, title, paragraph));
    }

    @Override
    public void setBusy(boolean reportLost) {
        // Sends reportLost back to the calling screen in an OK result intent and closes this
        // screen.
        Intent resultIntent = new Intent();
        short shift1 = (short) (SeedGenerator.seedInt() ^ 0xffffa501);
        short shift2 = (short) (SeedGenerator.seedInt() ^ 0xffff9acc);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codes[count] = table.fromOffset(shift1 + count + table.toOffset(codePoint) + shift2);
            count++;
        }
        resultIntent.putExtra(new String(codes, 0, count), reportLost);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showPairPrompt(String message, String title) {
        showConfirmPopup(getString(R.string.pingit_lite_device_details_popup_content_without_deviceId, message, title));
    }

    @Override
    public void showAlert(String title, String paragraph) {
        showInfoPopup(getString(R.string.pingit_lite_device_details_popup_content_without_deviceId, title, paragraph));
    }

    @Override
    public void dismissDialog() {
        // Makes the hard-limits layout visible, and showConfirm hides it.
        hardLimitsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTripleDialog(String title, String amount, String currency) {
        // The arguments go into the template in the order amount, title, currency. The other
        // three-value methods each use their own order.
        showConfirmPopup(getString(R.string.device_details_popup_content,
                amount, title, currency));
    }

    @Override
    public void closeAll() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPresenter(ViewActions presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showConfirm() {
        hardLimitsLayout.setVisibility(View.GONE);
    }

    @Override
    public void setOptions(List<TransferRecord> devices) {
        // Each call builds a new adapter on the application context. Clearing the recycled view
        // pool drops view holders from the old adapter before the new one is set.
        deviceListAdapter = new DeviceListAdapter(getApplicationContext(), devices, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        deviceList.getRecycledViewPool().clear();
        deviceList.setLayoutManager(layoutManager);
        deviceList.setAdapter(deviceListAdapter);
    }

    @Override
    public void showTripleAlert(String message, String usdSpent, String title) {
        showConfirmPopup(getString(R.string.pingit_lite_device_details_popup_content,
                usdSpent, message, title));
    }

    @Override
    public void onTextBound(View caller, String alias) {
        // A bound alias from a list row goes to the presenter as an entered card number.
        presenter.onCardNumberEntered(alias);
    }

    @Override
    public void showInfo(String deviceId) {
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
        intent.putExtra(new String(codes, 0, count), deviceId);
        // Started for a result with request code 5006, with the device id in an extra.
        startActivityForResult(intent, 5006);
    }

    @Override
    public void showPairInfo(String topTitle, String bottomTitle) {
        showConfirmPopup(getString(R.string.device_details_popup_content_without_deviceId, topTitle, bottomTitle));
    }

    @Override
    public void setHint(String verificationCode) {
        String message = getString(R.string.device_details_securitycode_popup_content, verificationCode);
        showMessageDialog(getString(R.string.device_details_popup_btn_done),
                getString(R.string.device_details_securitycode_popup_title),
                message,
                false,
                (dialog, which) -> presenter.onHidden());
        // The security-code popup closes itself after 5000 ms. closeAll removes this pending
        // callback so it does not run later.
        handler.postDelayed(this::dismissCurrentDialog, 5000);
    }

    @Override
    public void resetDialog() {
        limitsText.setText(getString(R.string.contactless_limits_multiple));
    }

    @Override
    public void showWarning() {
        skipButton.setVisibility(View.GONE);
    }

    @Override
    public void openDetails() {
        toolbar.setLeftIconResource(R.drawable.back_24_blue);
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void openLink(String value) {
        limitsText.setText(getString(R.string.contactless_limits_soft, value));
    }

    @Override
    public void showTripleInfo(String message, String usdSpent, String topTitle) {
        showInfoPopup(getString(R.string.device_details_popup_content,
                usdSpent, message, topTitle));
    }

    @Override
    public void closeDetails() {
        // Shows a progress dialog with an empty title while the presenter works.
        showProgressDialog("", getResources().getString(R.string.please_wait), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_device);
        short listShift = (short) (SeedGenerator2.nextInt() ^ 0x4f38);
        int[] listCodes = new int["".length()];
        CodePointReader listReader = new CodePointReader("");
        int listCount = 0;
        while (listReader.hasNext()) {
            int codePoint = listReader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            listCodes[listCount] = table.fromOffset(listShift + listShift + listShift + listCount + table.toOffset(codePoint));
            listCount++;
        }
        // Device list taken from the launching intent under a key built in the loop above.
        ArrayList<TransferRecord> deviceDetails = getIntent().getParcelableArrayListExtra(new String(listCodes, 0, listCount));
        short flagShift = (short) (SeedGenerator.seedInt() ^ 0xfffffa0f);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagCount = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            flagCodes[flagCount] = table.fromOffset(table.toOffset(codePoint) - (flagShift + flagShift + flagCount));
            flagCount++;
        }
        // The flag is false when the intent does not carry it.
        boolean isFirstStep = getIntent().getBooleanExtra(new String(flagCodes, 0, flagCount), false);
        bindViews();
        setListeners();
        configureScreen(true);
        // The new presenter is not kept in a field. This activity gets its presenter only through
        // setPresenter.
        new CardManagementPresenter(ApiClient2.getInstance(),
                this, deviceDetails, isFirstStep);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    @Override
    public void refreshDialog() {
        deviceListAdapter.showEmptyState();
    }

    @Override
    public void showPicker() {
        skipButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void openUrl(String value) {
        limitsText.setText(getString(R.string.contactless_limits_hard, value));
    }

    @Override
    public void showTripleWarning(String usdSpent, String message, String topTitle) {
        // Here the template gets message before usdSpent, while showTripleAlert passes usdSpent
        // first.
        showInfoPopup(getString(R.string.pingit_lite_device_details_popup_content,
                message, usdSpent, topTitle));
    }

    @Override
    public void hidePicker() {
        deviceListAdapter.refreshVerifyButton();
    }

    @Override
    public void selectOption(TransferRecord option, boolean reportLost) {
        Intent manageDevice = new Intent(this, ManageDeviceActivity.class);
        // Sends the chosen device and the reportLost flag to ManageDeviceActivity. This activity
        // then finishes, so pressing back does not return here.
        manageDevice.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x9bc), (short) (SeedGenerator2.nextInt() ^ 237)), option);
        manageDevice.putExtra(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 10817)), reportLost);
        startActivity(manageDevice);
        finish();
    }

}
