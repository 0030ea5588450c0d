/*
 * Confirms linking the device ID passed in an intent extra. When the MPS feature flag matches, the
 * user must also pick enable or disable before continuing. The continue button's LoadClickListener
 * starts the exchange; onStatus handles a list response by storing PolicyInfo entries in params
 * and either opening LinkedDevicesActivity or dispatching an update, then handles the update
 * response by routing to a success or failure screen. selectedOption is shared state set by the
 * constructor and radio buttons and read by onStatus. Back presses and a child result of 70 both
 * finish with result 70.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Vector;

public class LinkIdConfirmActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private Button continueButton = null;
    private String deviceIdExtra = null;
    private TextView deviceIdText = null;
    private AppSession2 dataStore;
    private String selectedDeviceId;
    private SessionConfig3 appState;
    private TextView statusText;
    private LinearLayout mpsContainer;
    private RadioButton enableRadio, disableRadio;
    private String selectedOption;

    public LinkIdConfirmActivity() {
        // The initial selectedOption is built code point by code point, each lowered by a
        // RuntimeSeed-derived key plus its index; with key k, the third code point is lowered by k
        // + 2.
        short key = (short) (RuntimeSeed.value() ^ 0xffffce5e);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[count] = codec.toChar(codec.toValue(c) - (key + count));
            count++;
        }
        selectedOption = new String(codes, 0, count);
    }

    /**
     * Static accessor that lets other classes read the current option.
     */
    public static String getSelectedOption(LinkIdConfirmActivity paramLinkIdConfirmActivity) {
        return paramLinkIdConfirmActivity.selectedOption;
    }

    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        // A child result of 70 is passed upward so the whole chain of screens closes; super still
        // runs afterwards.
        if (paramInt2 == 70) {
            setResult(70);
            finish();
        }
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public void onBackPressed() {
        // Back reports 70 to the caller instead of the default canceled result.
        setResult(70);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
        // Only the button that becomes checked changes selectedOption; unchecking events go
        // straight to the button-state check below.
        if (isChecked) {
            switch (radioButton.getId()) {
                case R.id.radio_link_id_enable_mps:
                    this.selectedOption = StringDecryptor.decryptOffset("", (short) (RuntimeShift.value() ^ 0xffffd8e3), (short) (RuntimeShift.value() ^ 0xffff9569));
                    break;
                case R.id.radio_link_id_disable_mps: {
                    short key = (short) (RuntimeMask.value() ^ 0x2fd3);
                    short shift = (short) (RuntimeMask.value() ^ 0x32ef);
                    int[] codes = new int["".length()];
                    CodePointCursor cursor = new CodePointCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        // Each code point is lowered by key plus its index and then raised by
                        // shift, so with key k and shift s the second code point changes by s - k
                        // - 1.
                        codes[count] = codec.toChar(codec.toValue(c) - (key + count) + shift);
                        count++;
                    }
                    this.selectedOption = new String(codes, 0, count);
                    break;
                }
                default:
                    break;
            }
        }
        // Continue stays disabled, as set in updateMpsVisibility, until either radio is checked.
        // This listener is attached only when the MPS flag matches, and that branch also assigns
        // both radio fields.
        if (this.enableRadio.isChecked() || this.disableRadio.isChecked())
            this.continueButton.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_id_confirm);
        Intent i = getIntent();
        if (i != null) {
            Bundle extras = i.getExtras();
            if (extras != null) {
                // The device ID is read only when both the intent and its extras exist; otherwise
                // deviceIdText keeps its layout text.
                this.deviceIdExtra = extras.getString(StringDecryptor.decryptOrAnd("", (short) (RuntimeSalt.value() ^ 0x2eb8), (short) (RuntimeSalt.value() ^ 0xbdd)));
            }
        }
        this.deviceIdText = (TextView) findViewById(R.id.tvLinkedDeviceId);
        this.statusText = (TextView) findViewById(R.id.txt_link_id_mps_desc);
        if (this.deviceIdExtra != null) {
            this.deviceIdText.setText(this.deviceIdExtra);
        }
        this.dataStore = AppSession2.getInstance();
        this.appState = SessionConfig3.getInstance();
        this.continueButton = (Button) findViewById(R.id.bContinue);
        this.mpsContainer = (LinearLayout) findViewById(R.id.linear_link_id_mps);
        this.continueButton.setOnClickListener(new LoadClickListener(this));

        // Must run after continueButton, mpsContainer and statusText are found, because it changes
        // all three.
        updateMpsVisibility();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.more_menu, paramMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        // Any menu selection opens LearnMoreActivity with one boolean extra set to false,
        // whichever item was picked.
        Intent localIntent = new Intent(this, LearnMoreActivity.class);
        short key = (short) (RuntimeShift.value() ^ 0xffffe463);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            // Each code point is raised by three times the key plus its index; with key k, index 1
            // is raised by 3k + 1.
            codes[count] = codec.toChar(key + key + key + count + codec.toValue(c));
            count++;
        }
        localIntent.putExtra(new String(codes, 0, count), false);
        startActivity(localIntent);
        return super.onOptionsItemSelected(paramMenuItem);
    }

    @Override
    public void onMessage(String paramString, String paramString2, ResultWrapper paramResultWrapper) {
        // For the matching message type, and only if the footer is listed in AppUtils2.entries,
        // this shows a request dialog with the response message instead of using the base
        // handling.
        if (paramString.equalsIgnoreCase(StringDecryptor.decryptXOR("", (short) (RuntimeSeed.value() ^ 0xffffb26a))) && AppUtils2.entries.contains(paramResultWrapper.getFooter())) {
            onLoading();
            AppUtils2.showRequest(this, false, false, true, 1, paramResultWrapper.getMessage(), DialogAssets.DEFAULT);
        } else
            super.onMessage(paramString, paramString2, paramResultWrapper);
    }

    @Override
    public void onStatus(String paramString, ResultWrapper paramResultWrapper) {
        // Base handling runs first. Any exception below, such as a failed payload cast or a null
        // title, goes to LogUtil instead of propagating.
        super.onStatus(paramString, paramResultWrapper);
        try {
            String title = paramResultWrapper.getTitle();

            short listKey = (short) (RuntimeSalt.value() ^ 0x7ee7);
            int[] listCodes = new int["".length()];
            CodePointCursor listCursor = new CodePointCursor("");
            int listCount = 0;
            while (listCursor.hasNext()) {
                int c = listCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                // Each code point is lowered by twice the key plus its index.
                listCodes[listCount] = codec.toChar(codec.toValue(c) - (listKey + listKey + listCount));
                listCount++;
            }
            String listResponseTitle = new String(listCodes, 0, listCount);

            boolean isListResponse = title.equals(listResponseTitle);

            short optionKey = (short) (RuntimeMask.value() ^ 0x7678);
            int[] optionCodes = new int["".length()];
            CodePointCursor optionCursor = new CodePointCursor("");
            int optionCount = 0;
            while (optionCursor.hasNext()) {
                int c = optionCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                // Each code point is raised by the key plus its index.
                optionCodes[optionCount] = codec.toChar(optionKey + optionCount + codec.toValue(c));
                optionCount++;
            }
            String defaultOption = new String(optionCodes, 0, optionCount);

            short updateKey = (short) (RuntimeShift.value() ^ 0xffff851b);
            int[] updateCodes = new int["".length()];
            CodePointCursor updateCursor = new CodePointCursor("");
            int updateCount = 0;
            while (updateCursor.hasNext()) {
                int c = updateCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                updateCodes[updateCount] = codec.toChar(codec.toValue(c) - (updateKey + updateCount));
                updateCount++;
            }
            String updateResponseTitle = new String(updateCodes, 0, updateCount);

            if (isListResponse) {
                Vector<PolicyInfo> policyInfos = new Vector<PolicyInfo>();
                ArrayList<PolicyInfo> policys = new ArrayList<PolicyInfo>();
                // A null payload leaves the list empty, but that empty list is still stored in
                // params.
                if (paramResultWrapper.getPayload() != null) {
                    policyInfos = (Vector<PolicyInfo>) paramResultWrapper.getPayload();

                    for (int i = 0; i < policyInfos.size(); i++) {
                        PolicyInfo newPolicy = policyInfos.get(i);
                        policys.add(newPolicy);
                    }
                }

                this.params.put(StringDecryptor.decryptAndOr("", (short) (RuntimeShift.value() ^ 0xffffc869)), policys);
                // Without a matching MPS flag, or when the option equals defaultOption, the device
                // list is shown directly and no update is sent.
                if ((!FeatureFlags.matchesConfigFlag(ConfigValues3.MPS_FEATURE)) || (selectedOption.equals(defaultOption))) {
                    startActivity(new Intent(super.context, LinkedDevicesActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    return;
                }
                // Must run before the dispatch, because it sets selectedDeviceId, which starts the
                // request argument.
                loadSelectedDevice();
                showProgressDialog("", getResources().getString(R.string.updating_registration), false);
                // The argument joins the device ID, the decryptAutoKey string and the selected
                // option. The reply comes back to onStatus, and the branch below matches it by
                // updateResponseTitle.
                ActionDispatcher2.forActivity(this).dispatch(updateResponseTitle, this, selectedDeviceId + StringDecryptor.decryptAutoKey("", (short) (RuntimeSalt.value() ^ 0x74f), (short) (RuntimeSalt.value() ^ 0x18b8)) + selectedOption);
                return;
            }

            // Responses with any other title are ignored.
            if (!paramResultWrapper.getTitle().equals(updateResponseTitle)) {
                return;
            }

            Vector<PolicyInfo> policyInfos = new Vector<PolicyInfo>();
            PolicyInfo registeredPolicyInfo = null;
            ArrayList<PolicyInfo> policys = new ArrayList<PolicyInfo>();
            if (paramResultWrapper.getPayload() != null) {
                policyInfos = (Vector<PolicyInfo>) paramResultWrapper.getPayload();

                for (int i = 0; i < policyInfos.size(); i++) {
                    PolicyInfo newPolicy = policyInfos.get(i);

                    policys.add(newPolicy);
                    // The last entry whose policy number matches wins. If loadSelectedDevice found
                    // no match, selectedDeviceId is null, equals throws here, and the catch
                    // reports it.
                    if (selectedDeviceId.equals(newPolicy.getPolicyNumber()))
                        registeredPolicyInfo = newPolicy;
                }
            }

            short devicesKey = (short) (RuntimeSalt.value() ^ 0x60a6);
            short devicesShift = (short) (RuntimeSalt.value() ^ 0x5b8f);
            int[] devicesCodes = new int["".length()];
            CodePointCursor devicesCursor = new CodePointCursor("");
            int devicesCount = 0;
            while (devicesCursor.hasNext()) {
                int c = devicesCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                devicesCodes[devicesCount] = codec.toChar(devicesKey + devicesCount + codec.toValue(c) + devicesShift);
                devicesCount++;
            }
            this.params.put(new String(devicesCodes, 0, devicesCount), policys);
            // An empty list ends handling without navigation, although the list was already stored
            // in params.
            if (policys.size() <= 0) {
                return;
            }
            // The default option clears the stack back to LinkedDevicesActivity and closes this
            // screen.
            if (selectedOption.equals(defaultOption)) {
                startActivity(new Intent(super.context, LinkedDevicesActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                return;
            }
            // Any option other than the decryptExpr value stops here without navigation.
            if (!selectedOption.equals(StringDecryptor.decryptExpr("", (short) (RuntimeSalt.value() ^ 0x4055), (short) (RuntimeSalt.value() ^ 0x7f39)))) {
                return;
            }

            short callerKey = (short) (RuntimeMask.value() ^ 0x4fe7);
            short callerShift = (short) (RuntimeMask.value() ^ 0x1c8d);
            int[] callerCodes = new int["".length()];
            CodePointCursor callerCursor = new CodePointCursor("");
            int callerCount = 0;
            while (callerCursor.hasNext()) {
                int c = callerCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                callerCodes[callerCount] = codec.toChar(callerKey + callerCount + codec.toValue(c) - callerShift);
                callerCount++;
            }
            String callerExtraKey = new String(callerCodes, 0, callerCount);

            // With no matching entry nothing happens. A match with a null or empty currency goes
            // to MpsSuccessActivity, and a non-empty currency goes to
            // RegistrationMpsFailureActivity with that value. Both screens receive this class name
            // under callerExtraKey.
            if (registeredPolicyInfo == null || registeredPolicyInfo.getCurrency() == null || TextUtils.isEmpty(registeredPolicyInfo.getCurrency())) {
                if (registeredPolicyInfo != null) {
                    Intent successIntent = new Intent(this, MpsSuccessActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    successIntent.putExtra(callerExtraKey, getClass().getName());
                    startActivity(successIntent);
                    finish();
                }
                return;
            }
            Intent failureIntent = new Intent(this, RegistrationMpsFailureActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            failureIntent.putExtra(callerExtraKey, getClass().getName());
            failureIntent.putExtra(StringDecryptor.decryptXOR("", (short) (RuntimeSeed.value() ^ 0xffffc844)), registeredPolicyInfo.getCurrency());
            startActivity(failureIntent);
            finish();
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    private void loadSelectedDevice() {
        short listKey = (short) (RuntimeSalt.value() ^ 0x1109);
        int[] listCodes = new int["".length()];
        CodePointCursor listCursor = new CodePointCursor("");
        int listCount = 0;
        while (listCursor.hasNext()) {
            int c = listCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            listCodes[listCount] = codec.toChar(listKey + listKey + listCount + codec.toValue(c));
            listCount++;
        }
        // The list comes from params under a key built by raising each code point by twice the key
        // plus its index. If that entry is null or empty, the loop is skipped and selectedDeviceId
        // keeps its previous value.
        ArrayList<PolicyInfo> linkedDevicesList = (ArrayList<PolicyInfo>) this.params.get(new String(listCodes, 0, listCount));
        Intent intent = getIntent();
        short extraKey = (short) (RuntimeMask.value() ^ 0x36f1);
        short extraShift = (short) (RuntimeMask.value() ^ 0xffb);
        int[] extraCodes = new int["".length()];
        CodePointCursor extraCursor = new CodePointCursor("");
        int extraCount = 0;
        while (extraCursor.hasNext()) {
            int c = extraCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            extraCodes[extraCount] = codec.toChar(codec.toValue(c) - (extraKey + extraCount) - extraShift);
            extraCount++;
        }
        // If this extra is missing while the list is non-empty, equals throws a
        // NullPointerException, which reaches onStatus's catch.
        String deviceIntent = intent.getStringExtra(new String(extraCodes, 0, extraCount));
        if (linkedDevicesList != null && linkedDevicesList.size() > 0) {
            for (PolicyInfo dev : linkedDevicesList) {
                // Devices are matched by start date against the extra. When several match, the
                // last one's policy number is kept.
                if (deviceIntent.equals(dev.getStartDate())) {
                    selectedDeviceId = dev.getPolicyNumber();
                }
            }
        }
    }

    /**
     * Hide or show the mps option
     */
    private void updateMpsVisibility() {
        // Only the flagged branch finds and wires the radio buttons; otherwise they stay null, the
        // MPS section is hidden and continue is enabled immediately.
        if (FeatureFlags.matchesConfigFlag(ConfigValues3.MPS_FEATURE)) {
            enableRadio = (RadioButton) findViewById(R.id.radio_link_id_enable_mps);
            disableRadio = (RadioButton) findViewById(R.id.radio_link_id_disable_mps);
            mpsContainer.setVisibility(View.VISIBLE);
            findViewById(R.id.link_id_mps_divider).setVisibility(View.VISIBLE);
            enableRadio.setOnCheckedChangeListener(this);
            disableRadio.setOnCheckedChangeListener(this);
            continueButton.setEnabled(false);
            statusText.setText(getString(R.string.MPS_msgServiceLive));
        } else {
            mpsContainer.setVisibility(View.GONE);
            findViewById(R.id.link_id_mps_divider).setVisibility(View.GONE);
            continueButton.setEnabled(true);
        }
    }
}
