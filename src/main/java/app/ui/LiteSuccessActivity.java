/*
 * Shows the success screen reached after joining, driven by a TransferResultPresenter that
 * onCreate builds from flags read off the launch intent. The presenter, handed back through
 * setPresenter, drives the screen through the ViewCallback3 methods: it sets header and info text,
 * reveals the unlock button, shows the loading or unlock dialog, runs the entry animations and
 * moves on to other screens. Taps on the start and unlock buttons go to the presenter by view id.
 * Several callbacks act unlike their names; hideKeyboard, for instance, launches
 * GetShortCodeActivity, and dismissDialog shows loading.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class LiteSuccessActivity extends BaseActivity implements ViewCallback3, View.OnClickListener {
    /**
     * Defaults to true and only turns false when the launch intent carries its key set to false.
     */
    private Boolean autoStart = true;
    private Button btStart;
    private Button btUnlock;
    /**
     * Returned by isActive; it comes from the cachedText extra and is false when that extra is
     * absent.
     */
    private Boolean finishable = false;
    private Boolean fromLite = false;
    private FrameLayout mAnimatedSelfie;
    private ArrayList<View> mAnimatedViews;
    private TextView mTVDynamicInfo;
    private AnimatedIconView mTwodotOne;
    private TextView mTxtSendAndReceiveLimits;
    private TextView mtvHeader;
    private WebActions presenter;
    private AnimationHelper animator;

    public static Button getStartButton(LiteSuccessActivity liteSuccessActivity) {
        return liteSuccessActivity.btStart;
    }

    public static TextView getHeaderText(LiteSuccessActivity liteSuccessActivity) {
        return liteSuccessActivity.mtvHeader;
    }

    public static TextView getInfoText(LiteSuccessActivity liteSuccessActivity) {
        return liteSuccessActivity.mTVDynamicInfo;
    }

    @Override
    public String getStringResource(int i) {
        return getString(i);
    }

    @Override
    public void showMessage(boolean z, String message) {
        // With the flag set, the header shows the closing title and the message is placed inside
        // the closure text; otherwise the message is shown as it is under the family header.
        if (z) {
            this.mtvHeader.setText(getString(R.string.pingit_close));
            this.mTVDynamicInfo.setText(getResources().getString(R.string.pingit_closure_message, new Object[]{message}));
        } else {
            this.mtvHeader.setText(getString(R.string.part_of_family));
            this.mTVDynamicInfo.setText(message);
        }
        // Unlike showError, this path relabels the start button and sets accessibility
        // descriptions instead of revealing the unlock button.
        this.mtvHeader.setContentDescription(getString(R.string.joined_ping_it));
        this.btStart.setText(R.string.login_btn);
        this.btStart.setContentDescription(getText(R.string.start_using_ping_it));
    }

    @Override
    public void initViews() {
        this.mAnimatedSelfie = (FrameLayout) findViewById(R.id.tickFrameLayout);
        this.mTVDynamicInfo = (TextView) findViewById(R.id.tvDynamicInfoText);
        this.mTxtSendAndReceiveLimits = (TextView) findViewById(R.id.tvSendAndReceiveLimits);
        this.mtvHeader = (TextView) findViewById(R.id.tvHeader);
        this.btUnlock = (Button) findViewById(R.id.btUnlock);
        this.btStart = (Button) findViewById(R.id.btStart);
        this.mTwodotOne = (AnimatedIconView) findViewById(R.id.pcFingerPrintLoginTwoDotAnimationView);
        initToolbar(null);
        TextView textView = this.mTxtSendAndReceiveLimits;
        // Decode the limit text one code point at a time.
        short limitSeed = (short) (SeedGenerator2.nextInt() ^ 5927);
        short limitOffset = (short) (SeedGenerator2.nextInt() ^ 3033);
        int[] limitCodes = new int["".length()];
        CharReader limitReader = new CharReader("");
        int limitLength = 0;
        while (limitReader.hasNext()) {
            int code = limitReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            limitCodes[limitLength] = codeUnit.decodeChar(codeUnit.cipherKey(code) - (limitSeed + limitLength) + limitOffset);
            limitLength++;
        }
        // The decoded text fills the placeholder of right_now_you_can; setTitle later replaces it
        // with text from the presenter.
        textView.setText(getString(R.string.right_now_you_can, new Object[]{new String(limitCodes, 0, limitLength)}));
        this.btStart.setOnClickListener(this);
        this.animator = new AnimationHelper();
        // showProgress inserts into this list and refresh animates it, so both rely on it having
        // been created here.
        this.mAnimatedViews = new HeaderViewList(this);
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.parentLayout));
        AccessibilityHelper.describeTextView(findViewById(R.id.tvHeader));
    }

    @Override
    public void showProgress() {
        // Index 2 needs the list to hold at least two views already; the unlock button and the
        // limits text become the third and fourth entries, ahead of any views that held those
        // positions.
        this.mAnimatedViews.add(2, this.btUnlock);
        this.mAnimatedViews.add(3, this.mTxtSendAndReceiveLimits);
    }

    @Override
    public void setPresenter(WebActions webActions) {
        this.presenter = webActions;
        this.presenter.start();
    }

    @Override
    public void clearErrors() {
        AppUtils2.showRequest(this, false, true, true, 1, "", DialogAssets.REQUEST);
    }

    @Override
    public void showError(boolean z, String message) {
        if (z) {
            this.mtvHeader.setText(getString(R.string.pingit_close));
            this.mTVDynamicInfo.setText(getResources().getString(R.string.pingit_closure_message, new Object[]{message}));
        } else {
            this.mtvHeader.setText(getString(R.string.part_of_family));
            this.mTVDynamicInfo.setText(message);
        }
        // Only this error path makes the unlock button visible and clickable, and both buttons
        // then report to the same onClick.
        this.btUnlock.setVisibility(View.VISIBLE);
        this.btUnlock.setOnClickListener(this);
    }

    @Override
    public void showInfo(String message, boolean z) {
        this.mtvHeader.setText(getText(R.string.upgradePingit));
        this.mtvHeader.setContentDescription(getText(R.string.upgradePingit));
        this.mTVDynamicInfo.setText(message);
        if (z) {
            // The start button reads done only when the flag is set; otherwise its label stays as
            // it was.
            this.btStart.setText(R.string.done);
        }
    }

    @Override
    public void showDialog(ProfileSettings3 sessionState) {
        // Loading is dismissed before the unlock screen opens, so the indicator does not stay over
        // it.
        dismissLoading();
        Navigator.openUnlockScreen(this, sessionState, false, true, true, 1, null, DialogAssets.UNLOCK);
    }

    @Override
    public void dismissDialog() {
        showLoading("", getResources().getString(R.string.just_a_mo), false);
    }

    @Override
    public boolean isActive() {
        return this.finishable;
    }

    @Override
    public void setEnabled(boolean z) {
        // The animated selfie frame is hidden when the flag is true and shown when it is false;
        // INVISIBLE keeps its space in the layout.
        this.mAnimatedSelfie.setVisibility(z ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void hideKeyboard() {
        // Opens GetShortCodeActivity with the scratchText flag and finishes this screen, so going
        // back does not return here.
        Intent intent = new Intent(this, GetShortCodeActivity.class);
        intent.putExtra(StringConstants3.scratchText, true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBack() {
        AccessibilityHelper.announce(this, getResources().getString(R.string.part_of_family));
    }

    @Override
    public void navigate(ResultWrapper result) {
        // Passes the params map inherited from BaseActivity2, together with the result, to
        // AppUtils2.fillSessionMap.
        AppUtils2.fillSessionMap(((BaseActivity2) this).params, result);
    }

    /**
     * The empty override never calls super, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        // Both buttons route here, and the presenter branches on the view id.
        this.presenter.onViewClicked(view.getId());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lite_success_layout);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the intent has no extras this block is skipped, so fromLite and finishable keep
            // their false defaults.
            this.fromLite = extras.getBoolean(StringDecryptor.decryptSimple("", (short) (SeedGenerator.seedInt() ^ -32330)));
            this.finishable = extras.getBoolean(StringConstants3.cachedText, false);
            Intent intent = getIntent();
            String autoStartKey = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 13164));
            // A missing key leaves autoStart true; only a key that is present decides, and its own
            // default is also true.
            this.autoStart = !intent.hasExtra(autoStartKey) || getIntent().getBooleanExtra(autoStartKey, true);
        }
        // The presenter is not stored here; its constructor receives this activity as its view,
        // along with the two flags.
        new TransferResultPresenter(ServiceClient3.getInstance(), ConfigCache.getInstance(), SessionManager4.getInstance(), this, this.autoStart, this.fromLite);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending transition is overridden on every resume, and any loading indicator left
        // from a dialog or a launch is cleared.
        overridePendingTransition(R.anim.stay_animation, R.anim.push_down_out);
        dismissLoading();
    }

    @Override
    public void refresh() {
        this.animator.pulseView(this.mAnimatedSelfie, 300L);
        // The vertical offset passed here is margin40dp converted to pixels and then negated.
        this.animator.animateStaggered(this.mAnimatedViews, 80L, -getResources().getDimensionPixelSize(R.dimen.margin40dp), 300L, 550L);
        this.mTwodotOne.animateInPrimary();
    }

    @Override
    public void setTitle(String str) {
        // Fills the same right_now_you_can template that initViews set, replacing the decoded
        // default.
        this.mTxtSendAndReceiveLimits.setText(getString(R.string.right_now_you_can, new Object[]{str}));
    }

    @Override
    public void startActivity2(Class cls, boolean z) {
        dismissLoading();
        // The target is always CheckPasscodeActivity; cls travels only as an extra further down.
        Intent intent = new Intent(this, CheckPasscodeActivity.class);
        // Extra keys and values are decoded one code point at a time.
        short keySeed = (short) (RandomSource2.nextRandomInt() ^ 30500);
        short keyOffset = (short) (RandomSource2.nextRandomInt() ^ 18283);
        int[] keyCodes = new int["".length()];
        CharReader keyReader = new CharReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int code = keyReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            // Key characters add the seed and the index to the cipher key and then subtract the
            // offset.
            keyCodes[keyLength] = codeUnit.decodeChar(keySeed + keyLength + codeUnit.cipherKey(code) - keyOffset);
            keyLength++;
        }
        String key = new String(keyCodes, 0, keyLength);
        short valueSeed = (short) (SeedGenerator.seedInt() ^ -781);
        int[] valueCodes = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int code = valueReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            valueCodes[valueLength] = codeUnit.decodeChar(codeUnit.cipherKey(code) - (valueSeed + valueSeed + valueSeed + valueLength));
            valueLength++;
        }
        intent.putExtra(key, new String(valueCodes, 0, valueLength));
        short flagSeed = (short) (RandomSource.nextInt() ^ -15383);
        int[] flagCodes = new int["".length()];
        CharReader flagReader = new CharReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int code = flagReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            flagCodes[flagLength] = codeUnit.decodeChar(flagSeed + flagSeed + flagSeed + flagLength + codeUnit.cipherKey(code));
            flagLength++;
        }
        intent.putExtra(new String(flagCodes, 0, flagLength), z);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 4704)), cls);
        short enabledSeed = (short) (SeedGenerator.seedInt() ^ -30201);
        int[] enabledCodes = new int["".length()];
        CharReader enabledReader = new CharReader("");
        int enabledLength = 0;
        while (enabledReader.hasNext()) {
            int code = enabledReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(code);
            enabledCodes[enabledLength] = codeUnit.decodeChar(enabledSeed + enabledLength + codeUnit.cipherKey(code));
            enabledLength++;
        }
        intent.putExtra(new String(enabledCodes, 0, enabledLength), true);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing CheckPasscodeActivity
        // in the task, and finish also closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
