/*
 * Collects a mobile number typed twice and enables the send button only when both entries match
 * and the first passes the national-number check. On a status result with a payload, it opens
 * LinkedIdVerifyActivity with the endpoint and the number, then closes itself. onCreate reads an
 * existing-user flag from the shared params map and a limit from the intent extras, with 10 as the
 * default, then binds the views, the listeners and one shared text watcher. The static accessors
 * let separate listener classes, each given this activity, reach its private views, flags and
 * handler.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class LinkIdAddActivity extends BaseActivity {

    private Button sendCodeButton = null;
    private EditText mobileNumberEdit = null;
    private EditText mobileNumberConfirmEdit = null;
    private ImageView warningImage = null;
    private ImageView warningImageConfirmation = null;

    private boolean isExistingUser;
    private int limit;

    /**
     * Shared with the listener classes through getHandler; a Handler created without a looper
     * posts to the looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler();
    /**
     * One watcher instance is attached to both number fields in bindViews, so edits to either
     * field go to the same PhoneTextWatcher.
     */
    private TextWatcher textWatcher = new PhoneTextWatcher(this);

    /**
     * The two fields get different long-click listener classes; bindViews must run first, or both
     * fields are still null here.
     */
    private void bindLongClickListeners() {
        mobileNumberEdit.setOnLongClickListener(new ClearAndHideListener(this));
        mobileNumberConfirmEdit.setOnLongClickListener(new ClearOnLongClickListener3(this));
    }

    private void reserved() {
    }

    public static ImageView getWarningImageConfirmation(LinkIdAddActivity linkIdAddActivity) {
        return linkIdAddActivity.warningImageConfirmation;
    }

    public static boolean isExistingUser(LinkIdAddActivity linkIdAddActivity) {
        return linkIdAddActivity.isExistingUser;
    }

    public static int getLimit(LinkIdAddActivity linkIdAddActivity) {
        return linkIdAddActivity.limit;
    }

    /**
     * Looks up the input method manager by a service name decoded at runtime, then hides the soft
     * keyboard for each number field the manager reports as active, so it works whichever field
     * has focus.
     */
    public void hideKeyboard() {
        String serviceName = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff90d5), (short) (RandomSource.nextInt() ^ 0xffff9853));
        InputMethodManager imm = (InputMethodManager) getSystemService(serviceName);
        if (imm.isActive(this.mobileNumberEdit)) {
            imm.hideSoftInputFromWindow(this.mobileNumberEdit.getWindowToken(), 0);
        }
        if (imm.isActive(this.mobileNumberConfirmEdit)) {
            imm.hideSoftInputFromWindow(this.mobileNumberConfirmEdit.getWindowToken(), 0);
        }
    }

    public static Handler getHandler(LinkIdAddActivity linkIdAddActivity) {
        return linkIdAddActivity.handler;
    }

    /**
     * Builds the service name one code point at a time from an encoded string, shifting each by
     * the key, its position and the offset, then toggles the soft keyboard through the manager.
     */
    private void toggleSoftKeyboard() {
        short key = (short) (RandomSource.nextInt() ^ 0xfffff6c5);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffaab3);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        // decode the service name
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codePoints[index] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + index) - offset);
            index++;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(new String(codePoints, 0, index));
        // getSystemService returns null for a name it does not know, and then the toggle is
        // skipped.
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }

    public static void refreshSendButton(LinkIdAddActivity linkIdAddActivity) {
        linkIdAddActivity.updateSendButtonState();
    }

    public static void toggleKeyboard(LinkIdAddActivity linkIdAddActivity) {
        linkIdAddActivity.toggleSoftKeyboard();
    }

    public static ImageView getWarningImage(LinkIdAddActivity linkIdAddActivity) {
        return linkIdAddActivity.warningImage;
    }

    /**
     * Compares the trimmed texts of both fields; the button is enabled only when they are equal
     * and PhoneNumbers.isNationalNumber accepts the trimmed first entry. For example, "0123 " and
     * "0123" match after trimming, while "0123" and "0124" disable the button whatever the check
     * says.
     */
    private void updateSendButtonState() {
        String oStart = this.mobileNumberEdit.getText().toString().trim();
        String oEnd = this.mobileNumberConfirmEdit.getText().toString().trim();
        if (!oStart.contentEquals(oEnd) || !PhoneNumbers.isNationalNumber(this.mobileNumberEdit.getText().toString().trim())) {
            this.sendCodeButton.setEnabled(false);
        } else {
            this.sendCodeButton.setEnabled(true);
        }
    }

    public static EditText getMobileNumberEdit(LinkIdAddActivity linkIdAddActivity) {
        return linkIdAddActivity.mobileNumberEdit;
    }

    /**
     * Must run after setContentView, because findViewById looks in the current layout; the shared
     * watcher is added to both fields here.
     */
    private void bindViews() {
        this.mobileNumberEdit = (EditText) findViewById(R.id.MobileNumberEditText);
        this.mobileNumberConfirmEdit = (EditText) findViewById(R.id.MobileNumberConfirmText);
        this.warningImage = (ImageView) findViewById(R.id.WarningImage);
        this.warningImageConfirmation = (ImageView) findViewById(R.id.WarningImageConfirmation);
        this.sendCodeButton = (Button) findViewById(R.id.bSendCode);
        this.mobileNumberEdit.addTextChangedListener(this.textWatcher);
        this.mobileNumberConfirmEdit.addTextChangedListener(this.textWatcher);
    }

    public static EditText getMobileNumberConfirmEdit(LinkIdAddActivity linkIdAddActivity) {
        return linkIdAddActivity.mobileNumberConfirmEdit;
    }

    @Override
    public void onStatus(String key, ResultWrapper result) {
        super.onStatus(key, result);
        // Null results and results without a payload are ignored. Otherwise the payload is cast to
        // AppCredentials; a failed cast or any other exception goes to LogUtil.reportException,
        // and the activity stays open.
        if (result != null) {
            try {
                if (result.getPayload() != null) {
                    Intent intent = new Intent(super.context, LinkedIdVerifyActivity.class);
                    AppCredentials credentials = (AppCredentials) result.getPayload();
                    String endpointExtra = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffc07f));
                    String endpointValue = credentials.getEndpoint();
                    intent.putExtra(endpointExtra, endpointValue);
                    String numberExtra = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1b69));
                    // The trimmed number gets the local prefix; the same prefixed number, passed
                    // through formatAccountNumber, is added again as a second extra.
                    String mobileNumber = PhoneNumbers.addLocalPrefix(this.mobileNumberEdit.getText().toString().trim());
                    intent.putExtra(numberExtra, mobileNumber);
                    String formattedNumberExtra = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff82d3));
                    String prefixedNumber = PhoneNumbers.addLocalPrefix(this.mobileNumberEdit.getText().toString().trim());
                    String formatAccountNumber = FormatUtils.formatAccountNumber(prefixedNumber);
                    intent.putExtra(formattedNumberExtra, formatAccountNumber);
                    short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x672e);
                    int[] typeExtraChars = new int["".length()];
                    CharReader typeReader = new CharReader("");
                    int typeIndex = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                        typeExtraChars[typeIndex] = unitType.decodeChar(typeKey + typeIndex + unitType.cipherKey(codePoint));
                        typeIndex++;
                    }
                    // The extra named by the key decoded above carries the fixed int 5.
                    intent.putExtra(new String(typeExtraChars, 0, typeIndex), 5);
                    // finish comes before startActivity, so this screen is removed once the
                    // verification screen opens, and going back from there does not return here.
                    finish();
                    startActivity(intent);
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard, reports RESULT_CANCELED to the caller and closes without calling
        // super.onBackPressed.
        hideKeyboard();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.link_id_add);
        HashMap<Object, Object> params = ((BaseActivity2) this).params;
        short userKey = (short) (RandomSource2.nextRandomInt() ^ 0x9ee);
        short userOffset = (short) (RandomSource2.nextRandomInt() ^ 0xc2d);
        int[] userKeyChars = new int["".length()];
        CharReader userReader = new CharReader("");
        int userIndex = 0;
        while (userReader.hasNext()) {
            int codePoint = userReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            userKeyChars[userIndex] = unitType.decodeChar(unitType.cipherKey(codePoint) - (userKey + userIndex) + userOffset);
            userIndex++;
        }
        // The cast result is unboxed into a boolean, so a missing entry for this key throws
        // NullPointerException; the caller must store a Boolean under it first.
        this.isExistingUser = (Boolean) params.get(new String(userKeyChars, 0, userIndex));
        // 10 is kept when there is no intent or no extras. When extras exist, Bundle.getInt
        // returns 0 for a missing key, which replaces the 10.
        this.limit = 10;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                short limitKey = (short) (RandomSource2.nextRandomInt() ^ 0x10f7);
                short limitOffset = (short) (RandomSource2.nextRandomInt() ^ 0xc43);
                int[] limitKeyChars = new int["".length()];
                CharReader limitReader = new CharReader("");
                int limitIndex = 0;
                while (limitReader.hasNext()) {
                    int codePoint = limitReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    limitKeyChars[limitIndex] = unitType.decodeChar(limitKey + limitIndex + unitType.cipherKey(codePoint) - limitOffset);
                    limitIndex++;
                }
                this.limit = extras.getInt(new String(limitKeyChars, 0, limitIndex));
            }
        }
        // Order matters: bindViews fills the fields that the long-click, focus and click listeners
        // are attached to next.
        bindViews();
        bindLongClickListeners();
        this.mobileNumberEdit.setOnFocusChangeListener(new FocusValidationListener(this));
        this.mobileNumberConfirmEdit.setOnFocusChangeListener(new MatchFocusListener(this));
        this.sendCodeButton.setOnClickListener(new SubmitClickListener4(this));
        reserved();
        // The send button and the confirmation field both start disabled.
        this.sendCodeButton.setEnabled(false);
        this.mobileNumberConfirmEdit.setEnabled(false);
        // Applies the match rule to the fields' current contents at once.
        updateSendButtonState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying up over whatever comes to the front
        // next.
        hideKeyboard();
    }
}
