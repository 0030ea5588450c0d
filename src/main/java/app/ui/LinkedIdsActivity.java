/*
 * Shows the user's devices grouped by token, with an error message heading each group, plus OK and
 * Call Us buttons. onCreate reads a saved ID from preferences and calls loadDevices, which fills
 * currentDevice and the devices list from two policy lists in params. It then calls rebuildList,
 * which runs sortDevices and inflates the rows through buildErrorRow and buildDeviceRow.
 * sortDevices sets linkedCount, primaryId and hasMultipleIds, and the other two methods read them,
 * so loadDevices must run before rebuildList. onClick routes to other screens based on an intent
 * flag, savedId and whether the session handler is ready.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class LinkedIdsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds only the devices loaded from the second policy list until sortDevices puts
     * currentDevice at index 0.
     */
    private ArrayList<PaymentRequestConfig> devices;
    private LinearLayout.LayoutParams deviceRowParams;
    private LayoutInflater inflater;
    /**
     * Set by sortDevices to the token of the last device that has a non-empty token. It is used
     * for the error row when exactly one device is linked.
     */
    private String primaryId;
    /**
     * Read from preferences in onCreate. onClick compares it to choose where the OK button leads.
     */
    private String savedId;
    private LinearLayout.LayoutParams sectionParams;
    private LinearLayout statusList = null;
    /**
     * Filled from the first policy list by loadDevices, or set to null there when that list is
     * missing or empty.
     */
    private PaymentRequestConfig currentDevice = null;
    private Button okButton = null;
    private Button callUsButton = null;
    /**
     * Number of devices whose token is non-empty, recounted on every sortDevices call.
     */
    private int linkedCount;
    /**
     * Becomes true once two different non-empty tokens are seen after sorting. buildErrorRow uses
     * it to pick the message.
     */
    private boolean hasMultipleIds = false;

    private void openHome() {
        // finish removes this screen so Back does not return to it.
        startActivity(new Intent(this, BusinessRegistrationActivity.class));
        finish();
    }

    private void sortDevices() {
        // Each call inserts currentDevice again. The screen is safe only because rebuildList runs
        // sortDevices once, from onCreate.
        this.devices.add(0, this.currentDevice);
        this.linkedCount = 0;
        Iterator<PaymentRequestConfig> it = this.devices.iterator();
        while (it.hasNext()) {
            PaymentRequestConfig device = it.next();
            if (!TextUtils.isEmpty(device.getToken())) {
                this.linkedCount++;
                this.primaryId = device.getToken();
            }
        }
        if (this.linkedCount > 1) {
            // rebuildList groups runs of adjacent equal tokens, so the order set here decides how
            // the groups form.
            Collections.sort(this.devices, new ItemComparator(this));
        }
        if (this.linkedCount > 1) {
            // Compares each non-empty token with the first one found. For tokens A, A, B the flag
            // stays false for the second A and turns true at B, where the scan stops. With one or
            // no linked device the flag keeps its earlier value, which starts as false.
            String tempId = null;
            Iterator<PaymentRequestConfig> it2 = this.devices.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                PaymentRequestConfig device2 = it2.next();
                if (!TextUtils.isEmpty(device2.getToken())) {
                    if (tempId == null) {
                        tempId = device2.getToken();
                    } else if (tempId.equals(device2.getToken())) {
                        this.hasMultipleIds = false;
                    } else {
                        this.hasMultipleIds = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Chooses the error text and inflates a row for it. Without multiple IDs it always uses the
     * settings failure text. Otherwise it compares id with three built strings to pick the 800,
     * dcte or rege message, and falls back to the generic failure text. A label in the text is
     * then replaced according to count: the plural branch runs when count is above 1. For example,
     * a group of three devices takes the count > 1 branch.
     */
    private RelativeLayout buildErrorRow(String id, int count) {
        RelativeLayout error_container = (RelativeLayout) this.inflater.inflate(R.layout.mps_error_row, null);
        String errorTxt = getString(R.string.MPS_linkedID_failure);
        if (!this.hasMultipleIds) {
            errorTxt = getString(R.string.MPS_linkedID_failure_settings);
        } else if (id.equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 8886), (short) (SeedGenerator2.nextInt() ^ 5642)))) {
            errorTxt = getString(R.string.mps_800_msg);
        } else {
            short key = (short) (SeedGenerator.seedInt() ^ (-1598));
            short key2 = (short) (SeedGenerator.seedInt() ^ (-17796));
            int[] terms = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                terms[index] = type.decodeChar(key + index + type.cipherKey(codePoint) + key2);
                index++;
            }
            String encryptedKey = new String(terms, 0, index);
            if (id.equals(encryptedKey)) {
                errorTxt = getString(R.string.mps_dcte_msg);
            } else {
                String encryptedKey2 = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ (-15684)), (short) (SeedGenerator.seedInt() ^ (-26884)));
                if (id.equals(encryptedKey2)) {
                    errorTxt = getString(R.string.mps_rege_msg);
                }
            }
        }
        short key = (short) (SeedGenerator.seedInt() ^ (-24452));
        short key2 = (short) (SeedGenerator.seedInt() ^ (-29398));
        int[] terms = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            terms[index] = type.decodeChar(key + index + type.cipherKey(codePoint) - key2);
            index++;
        }
        String llIDLabel = new String(terms, 0, index);
        // count is either the size of one run of equal tokens or linkedCount. Both come from
        // rebuildList.
        if (count > 1) {
            short singleKey = (short) (RandomSource.nextInt() ^ (-9151));
            int[] singleTerms = new int["".length()];
            CharReader singleReader = new CharReader("");
            int singleIndex = 0;
            while (singleReader.hasNext()) {
                int codePoint = singleReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                singleTerms[singleIndex] = type.decodeChar(type.cipherKey(codePoint) - (singleKey + singleKey + singleKey + singleIndex));
                singleIndex++;
            }
            String singleIDLabel = new String(singleTerms, 0, singleIndex);
            short replacementKey = (short) (RandomSource2.nextRandomInt() ^ 11325);
            int[] replacementTerms = new int["".length()];
            CharReader replacementReader = new CharReader("");
            int replacementIndex = 0;
            while (replacementReader.hasNext()) {
                int codePoint = replacementReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                replacementTerms[replacementIndex] = type.decodeChar(replacementKey + replacementKey + replacementKey + replacementIndex + type.cipherKey(codePoint));
                replacementIndex++;
            }
            String replacement = new String(replacementTerms, 0, replacementIndex);
            // replaceAll treats its first argument as a regular expression and its second as a
            // replacement pattern, so characters such as '.', '$' or '\' in these strings have
            // special meaning.
            errorTxt = errorTxt.replaceAll(singleIDLabel, replacement).replaceAll(llIDLabel, StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ (-6320))));
        } else {
            short singleKey = (short) (RandomSource.nextInt() ^ (-11821));
            int[] singleTerms = new int["".length()];
            CharReader singleReader = new CharReader("");
            int singleIndex = 0;
            while (singleReader.hasNext()) {
                int codePoint = singleReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                singleTerms[singleIndex] = type.decodeChar(singleKey + singleIndex + type.cipherKey(codePoint));
                singleIndex++;
            }
            String singleIDLabel2 = new String(singleTerms, 0, singleIndex);
            // Singular case: llIDLabel is swapped for the single-ID label, then target is replaced
            // literally, because String.replace does not use regular expressions.
            String labelledTxt = errorTxt.replaceAll(llIDLabel, singleIDLabel2);
            String target = StringDecryptor.decryptAlternate("", (short) (RandomSource.nextInt() ^ (-19636)));
            short replacementKey = (short) (RandomSource.nextInt() ^ (-20389));
            int[] replacementTerms = new int["".length()];
            CharReader replacementReader = new CharReader("");
            int replacementIndex = 0;
            while (replacementReader.hasNext()) {
                int codePoint = replacementReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                replacementTerms[replacementIndex] = type.decodeChar(replacementKey + replacementKey + replacementIndex + type.cipherKey(codePoint));
                replacementIndex++;
            }
            errorTxt = labelledTxt.replace(target, new String(replacementTerms, 0, replacementIndex));
        }
        ((TextView) error_container.findViewById(R.id.txt_error_msg)).setText(errorTxt);
        return error_container;
    }

    /**
     * Inflates one device row. The contact is set as the tag and the text. Status 901, which
     * loadDevices assigns when the currency is empty, shows the success icon, and any other value
     * shows the error icon. A primary row shows the primary label and hides the status image; a
     * non-primary row does the opposite.
     */
    private RelativeLayout buildDeviceRow(String contact, int status, boolean primary) {
        RelativeLayout device_row = (RelativeLayout) this.inflater.inflate(R.layout.mps_device_row, null);
        device_row.setTag(contact);
        ((TextView) device_row.findViewById(R.id.tvDeviceContact)).setText(contact);
        // Accessibility services read the content description. Here it is the contact text with a
        // StringDecryptor result substituted into it.
        device_row.findViewById(R.id.tvDeviceContact).setContentDescription(contact.replace("", StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 4339), (short) (RandomSource2.nextRandomInt() ^ 1130))));
        if (status == 901) {
            ((ImageView) device_row.findViewById(R.id.icn_mps_status)).setImageResource(R.drawable.mps_ic_success_small);
        } else {
            ((ImageView) device_row.findViewById(R.id.icn_mps_status)).setImageResource(R.drawable.mps_ic_error_small);
        }
        if (primary) {
            device_row.findViewById(R.id.tvDevicePrimary).setVisibility(View.VISIBLE);
            device_row.findViewById(R.id.ivDeviceStatus).setVisibility(View.GONE);
        } else {
            device_row.findViewById(R.id.tvDevicePrimary).setVisibility(View.GONE);
            device_row.findViewById(R.id.ivDeviceStatus).setVisibility(View.VISIBLE);
        }
        return device_row;
    }

    private void openContactSupport() {
        // Starts PaymentDetailsActivity with one string extra, both built by StringDecryptor, then
        // closes this screen.
        Intent intent = new Intent(this, PaymentDetailsActivity.class);
        intent.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 10646)), StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ (-19125))));
        startActivity(intent);
        finish();
    }

    private void rebuildList() {
        sortDevices();
        this.statusList.removeAllViews();
        int i = this.linkedCount;
        // Exactly one linked device: sorting was skipped, so index 0 is still currentDevice. It
        // gets its own section under an error row for primaryId. All remaining devices share a
        // second section, with dividers between them. With four devices, the second section holds
        // three rows and two dividers. With one device it is added empty.
        if (i == 1) {
            this.statusList.addView(buildErrorRow(this.primaryId, i), this.sectionParams);
            LinearLayout id_section = (LinearLayout) this.inflater.inflate(R.layout.mps_id_list, null);
            id_section.addView(buildDeviceRow(this.devices.get(0).getSourceUrl(), this.devices.get(0).getTimeout(), this.devices.get(0).isEnabled()), this.deviceRowParams);
            this.statusList.addView(id_section, this.sectionParams);
            LinearLayout id_section2 = (LinearLayout) this.inflater.inflate(R.layout.mps_id_list, null);
            for (int i2 = 1; i2 < this.devices.size(); i2++) {
                id_section2.addView(buildDeviceRow(this.devices.get(i2).getSourceUrl(), this.devices.get(i2).getTimeout(), this.devices.get(i2).isEnabled()), this.deviceRowParams);
                if (i2 < this.devices.size() - 1) {
                    id_section2.addView(this.inflater.inflate(R.layout.linked_device_row_divider, null), this.deviceRowParams);
                }
            }
            this.statusList.addView(id_section2, this.sectionParams);
            return;
        }
        // Otherwise, walks runs of adjacent equal tokens. For tokens A, A, B the first run has l=0
        // and j=2, giving an error row with count 2 and a section of two rows with one divider.
        // The next run has l=2 and j=3.
        int j = 0;
        while (j < this.devices.size()) {
            int l = j;
            j = l + 1;
            // The run ends at the first token that differs from the one before it. j then marks
            // one past the run's last device.
            while (j < this.devices.size() && this.devices.get(j).getToken().equals(this.devices.get(j - 1).getToken())) {
                j++;
            }
            // A run with an empty token gets no error row but still gets its own section of device
            // rows.
            if (!TextUtils.isEmpty(this.devices.get(l).getToken())) {
                RelativeLayout error_container = buildErrorRow(this.devices.get(l).getToken(), j - l);
                this.statusList.addView(error_container, this.sectionParams);
            }
            LinearLayout id_section3 = (LinearLayout) this.inflater.inflate(R.layout.mps_id_list, null);
            while (l < j) {
                id_section3.addView(buildDeviceRow(this.devices.get(l).getSourceUrl(), this.devices.get(l).getTimeout(), this.devices.get(l).isEnabled()), this.deviceRowParams);
                if (l < j - 1) {
                    id_section3.addView(this.inflater.inflate(R.layout.linked_device_row_divider, null), this.deviceRowParams);
                }
                l++;
            }
            this.statusList.addView(id_section3, this.sectionParams);
        }
    }

    private void openLinkedDevices() {
        // Starts HelpdeskActivity and closes this screen.
        startActivity(new Intent(this, HelpdeskActivity.class));
        finish();
    }

    /**
     * Reads two lists of PolicyInfo from params under built keys. Each renewable policy in the
     * first list overwrites currentDevice, so the last renewable one wins. The second list must
     * hold more than one entry, or devices stays empty. From it, each non-renewable policy whose
     * end date matches a StringDecryptor string, ignoring case, becomes a new device. A missing or
     * empty first list sets currentDevice to null.
     */
    private void loadDevices() {
        HashMap<Object, Object> objects = this.params;
        short key = (short) (SeedGenerator.seedInt() ^ (-31790));
        short key2 = (short) (SeedGenerator.seedInt() ^ (-28894));
        int[] terms = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            terms[index] = type.decodeChar(key + index + type.cipherKey(codePoint) + key2);
            index++;
        }
        // The cast is unchecked. A missing key gives null, which the size check below handles, but
        // a value that is not a list throws ClassCastException.
        ArrayList<PolicyInfo> policies = (ArrayList) objects.get(new String(terms, 0, index));
        this.devices.clear();
        if (policies != null && policies.size() > 0) {
            Iterator<PolicyInfo> it = policies.iterator();
            while (it.hasNext()) {
                PolicyInfo policy = it.next();
                if (policy.isRenewable()) {
                    this.currentDevice.setEnabled(true);
                    // Field mapping used for both lists: reference from policy number, sourceUrl
                    // from start date, verified from active, type from end date, token from
                    // currency. timeout is 901 without a currency and 902 with one.
                    this.currentDevice.setReference(policy.getPolicyNumber());
                    this.currentDevice.setSourceUrl(policy.getStartDate());
                    this.currentDevice.setVerified(policy.isActive());
                    this.currentDevice.setType(policy.getEndDate());
                    this.currentDevice.setToken(policy.getCurrency());
                    if (TextUtils.isEmpty(policy.getCurrency())) {
                        this.currentDevice.setTimeout(901);
                    } else {
                        this.currentDevice.setTimeout(902);
                    }
                }
            }
            HashMap<Object, Object> objects2 = this.params;
            short listKey = (short) (SeedGenerator.seedInt() ^ (-16791));
            short listKey2 = (short) (SeedGenerator.seedInt() ^ (-8647));
            int[] listTerms = new int["".length()];
            CharReader listReader = new CharReader("");
            int listIndex = 0;
            while (listReader.hasNext()) {
                int codePoint = listReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                listTerms[listIndex] = type.decodeChar(type.cipherKey(codePoint) - (listKey + listIndex) + listKey2);
                listIndex++;
            }
            ArrayList<PolicyInfo> policies2 = (ArrayList) objects2.get(new String(listTerms, 0, listIndex));
            // With zero or one entries in the second list, no other devices are shown, but
            // currentDevice stays filled.
            if (policies2 == null || policies2.size() <= 1) {
                this.devices.clear();
                return;
            }
            Iterator<PolicyInfo> it2 = policies2.iterator();
            while (it2.hasNext()) {
                PolicyInfo policy2 = it2.next();
                if (!policy2.isRenewable() && policy2.getEndDate().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ (-11848)), (short) (SeedGenerator.seedInt() ^ (-5196))))) {
                    PaymentRequestConfig item = new PaymentRequestConfig();
                    // Only non-renewable policies reach this line, so enabled is always false.
                    // rebuildList passes enabled as the primary flag, so these rows are never
                    // marked primary.
                    item.setEnabled(policy2.isRenewable());
                    item.setReference(policy2.getPolicyNumber());
                    item.setSourceUrl(policy2.getStartDate());
                    item.setVerified(policy2.isActive());
                    item.setType(policy2.getEndDate());
                    item.setToken(policy2.getCurrency());
                    if (TextUtils.isEmpty(policy2.getCurrency())) {
                        item.setTimeout(901);
                    } else {
                        item.setTimeout(902);
                    }
                    this.devices.add(item);
                }
            }
            return;
        }
        this.currentDevice = null;
        this.devices.clear();
    }

    /**
     * If the OK intent flag is set, the screen just closes. If savedId differs, ignoring case,
     * from a built string, HomeActivity opens with a true boolean extra. Otherwise the screen goes
     * home when the session handler is ready, and to openContactSupport when it is not. Call Us
     * opens HelpdeskActivity.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnOk) {
            if (getIntent().getBooleanExtra(ConfigValues3.EXTRA_FINISH_ON_OK, false)) {
                finish();
                return;
            }
            short key = (short) (SeedGenerator.seedInt() ^ (-14291));
            int[] terms = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                terms[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + index));
                index++;
            }
            String verifyCondition = new String(terms, 0, index);
            if (!this.savedId.equalsIgnoreCase(verifyCondition)) {
                Intent intent = new Intent(this, HomeActivity.class);
                short extraKey = (short) (SeedGenerator.seedInt() ^ (-27589));
                int[] extraTerms = new int["".length()];
                CharReader extraReader = new CharReader("");
                int extraIndex = 0;
                while (extraReader.hasNext()) {
                    int codePoint = extraReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    extraTerms[extraIndex] = type.decodeChar(extraKey + extraIndex + type.cipherKey(codePoint));
                    extraIndex++;
                }
                intent.putExtra(new String(extraTerms, 0, extraIndex), true);
                startActivity(intent);
                finish();
                return;
            }
            if (SessionConfig3.getInstance().getHandler().isReady()) {
                openHome();
            } else {
                openContactSupport();
            }
        } else if (id == R.id.btnCallUs) {
            openLinkedDevices();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        short key = (short) (SeedGenerator2.nextInt() ^ 26875);
        int[] terms = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            terms[index] = type.decodeChar(type.cipherKey(codePoint) - (key + index));
            index++;
        }
        // the same name serves as preferences file and as key
        String prefsName = new String(terms, 0, index);
        // A built default is returned when the key is absent. The result decides the OK button
        // route in onClick.
        this.savedId = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(prefsName, StringDecryptor.decryptDefault("", (short) (RandomSource2.nextRandomInt() ^ 20165)));
        short logKey = (short) (SeedGenerator.seedInt() ^ (-16641));
        short logKey2 = (short) (SeedGenerator.seedInt() ^ (-26987));
        int[] logTerms = new int["".length()];
        CharReader logReader = new CharReader("");
        int logIndex = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            logTerms[logIndex] = type.decodeChar(type.cipherKey(codePoint) - (logKey + logIndex) - logKey2);
            logIndex++;
        }
        // Logs the saved ID, then the finish-on-OK flag, at verbose level.
        LogUtil.verbose(new String(logTerms, 0, logIndex), this.savedId);
        String finishOnOk = String.valueOf(getIntent().getBooleanExtra(ConfigValues3.EXTRA_FINISH_ON_OK, false));
        LogUtil.verbose(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 23421), (short) (RandomSource2.nextRandomInt() ^ 28633)), finishOnOk);
        setContentView(R.layout.activity_mps_error_linked_ids);
        this.statusList = (LinearLayout) findViewById(R.id.llDeviceStatusList);
        Button button = (Button) findViewById(R.id.btnOk);
        this.okButton = button;
        button.setOnClickListener(this);
        Button button2 = (Button) findViewById(R.id.btnCallUs);
        this.callUsButton = button2;
        button2.setOnClickListener(this);
        this.inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.sectionParams = layoutParams;
        this.deviceRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // layoutParams is the same object as sectionParams, so this margin applies to sections
        // only and not to device rows. 10 dp is converted to pixels; at density 2.0 it becomes 20
        // px.
        layoutParams.topMargin = (int) (getResources().getDisplayMetrics().density * 10.0f);
        // Both must exist before loadDevices fills them, and loadDevices must run before
        // rebuildList reads them.
        this.currentDevice = new PaymentRequestConfig();
        this.devices = new ArrayList<>();
        loadDevices();
        rebuildList();
        // Marks the session handler as not pending once the list is built.
        this.sessionManager.getHandler().setPending(false);
    }
}
