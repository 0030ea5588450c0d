/*
 * Shows a voice-skill landing screen whose layout depends on an activation state from the
 * launching intent and on a SecureConfig kept in the inherited params map. onCreate reads the
 * extras, then bindViews finds the views, starts the title animations and calls updateUi. onClick
 * routes the continue button, the change-memorable row and the reset link. A touch on the switch
 * sends a request through ActionDispatcher2 instead of toggling it. onStatus stores each returned
 * SecureConfig in params and updates the screen from the action and getTimeoutSeconds. Static
 * accessors let helper classes read and change private fields.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

public class AlexaLandingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private static final int ANIMATION_DELAY_MS = 2500;

    private ImageView alexaBalanceImage, titleImage;
    private TextView disableMsgText;
    private TextView line2Text;
    private TextView resetText;
    private TextView titleText;
    private String customerId = null;
    private String accountNumber = null;
    private Button continueButton;
    private AccessibleSwitch alexaSwitch;
    /**
     * Set from an int extra in onCreate, defaulting to 0; updateUi lays out values 0 to 6 and
     * leaves the inflated layout as it is for any other value.
     */
    private int activationState;
    private LinearLayout changeMemorableLayout;
    /**
     * Set from a boolean extra, default false; when true, back goes through
     * AppUtils2.launchNdScreen instead of the default back handling.
     */
    private boolean exitOnBack = false;
    private RelativeLayout alexaRegToggleLayout;
    private Animation slideAnimation = null;
    /**
     * Two drawable arrays of three entries each in matching order, exposed to helpers through
     * getActiveImages and getInactiveImages.
     */
    private int[] activeImages = {R.drawable.alexa_1a, R.drawable.alexa_2a, R.drawable.alexa_3a};
    private int[] inactiveImages = {R.drawable.alexa_1b, R.drawable.alexa_2b, R.drawable.alexa_3b};
    private String[] skillArgs;
    /**
     * Built while fields are initialised, before the constructor body runs, each by a different
     * StringDecryptor routine keyed with a seed value XORed with a fixed constant.
     */
    private String[] skillKeys = {
            StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5bef), (short) (SeedGenerator2.nextInt() ^ 0x30d5)),
            StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x50bd)),
            StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb5c1))};
    private LinearLayout alexaLayout;
    /**
     * Nothing in this class reads it except getPageIndex; it changes only through setPageIndex and
     * incrementPageIndex.
     */
    private int pageIndex;
    /**
     * A value of 1 makes startTransitions load a rightward slide; any other value loads the
     * leftward one.
     */
    private int direction = 1;
    private ImageView nextTitleView;

    /**
     * Fills skillArgs with three strings: two from StringDecryptor calls and a third rebuilt in
     * place from code points.
     */
    public AlexaLandingActivity() {
        String firstArg = StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x5875));
        String secondArg = StringDecryptor.decryptXorOr("", (short) (SeedSource.nextSeed() ^ 0xffffee90));
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x1051);
        // Rebuild the string from its encoded code points
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The ordinal drops by shift plus the position, so the first code point moves by
            // shift, the second by shift + 1, and so on; CharMapper turns the result back into a
            // code point.
            decoded[count] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (shift + count));
            count++;
        }
        skillArgs = new String[]{firstArg, secondArg, new String(decoded, 0, count)};
    }

    /**
     * Gives the same result as obtainDisplaySettings: both return the inherited viewState.
     */
    public static MainApplication2 getDisplaySettings(AlexaLandingActivity activity) {
        return activity.viewState;
    }

    /**
     * The setters here return the value they store, so a helper can assign a field and use the
     * value in one expression.
     */
    public static Animation setSlideAnimation(AlexaLandingActivity activity, Animation animation) {
        activity.slideAnimation = animation;
        return animation;
    }

    public static LinearLayout getAlexaLayout(AlexaLandingActivity activity) {
        return activity.alexaLayout;
    }

    public static Animation getSlideAnimation(AlexaLandingActivity activity) {
        return activity.slideAnimation;
    }

    public static String[] getSkillKeys(AlexaLandingActivity activity) {
        return activity.skillKeys;
    }

    public static String setCustomerId(AlexaLandingActivity activity, String customerId) {
        activity.customerId = customerId;
        return customerId;
    }

    public static int getDirection(AlexaLandingActivity activity) {
        return activity.direction;
    }

    public static ImageView getTitleImage(AlexaLandingActivity activity) {
        return activity.titleImage;
    }

    public static int getPageIndex(AlexaLandingActivity activity) {
        return activity.pageIndex;
    }

    public static int[] getInactiveImages(AlexaLandingActivity activity) {
        return activity.inactiveImages;
    }

    public static ImageView getAlexaBalanceImage(AlexaLandingActivity activity) {
        return activity.alexaBalanceImage;
    }

    public static String setAccountNumber(AlexaLandingActivity activity, String accountNumber) {
        activity.accountNumber = accountNumber;
        return accountNumber;
    }

    public static String getAccountNumber(AlexaLandingActivity activity) {
        return activity.accountNumber;
    }

    public static String[] getSkillArgs(AlexaLandingActivity activity) {
        return activity.skillArgs;
    }

    public static MainApplication2 obtainDisplaySettings(AlexaLandingActivity activity) {
        return activity.viewState;
    }

    public static String getCustomerId(AlexaLandingActivity activity) {
        return activity.customerId;
    }

    public static int setPageIndex(AlexaLandingActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static int[] getActiveImages(AlexaLandingActivity activity) {
        return activity.activeImages;
    }

    public static ImageView getNextTitleView(AlexaLandingActivity activity) {
        return activity.nextTitleView;
    }

    /** Returns the current page index and then advances it. */
    public static int incrementPageIndex(AlexaLandingActivity activity) {
        return activity.pageIndex++;
    }

    public static ImageView setNextTitleView(AlexaLandingActivity activity, ImageView view) {
        activity.nextTitleView = view;
        return view;
    }

    public static int setDirection(AlexaLandingActivity activity, int direction) {
        activity.direction = direction;
        return direction;
    }




    /**
     * Both intents are created on every click, but only the branch for the clicked id starts one;
     * any other id does nothing.
     */
    public void onClick(View v) {

        int id = v.getId();
        Intent SetMemorableWordActivity = new Intent(this, SetMemorableWordActivity.class);
        Intent ActivationCodeActivity = new Intent(this, ActivationCodeActivity.class);;
        switch (id) {


            case R.id.btnContinue:
                // The config is read from params under a computed key; onStatus is the method here
                // that writes a SecureConfig into params.
                SecureConfig resultWrapper = (SecureConfig) params.get(StringDecryptor.decryptOffset("", (short) (SeedSource.nextSeed() ^ 0xffffec6d), (short) (SeedSource.nextSeed() ^ 0xffffd1d1)));
                // getTimeoutSeconds picks the route. A value of 2 opens activation code entry, 0
                // or 6 opens memorable-word setup, and 1 sends a request; null or any other value
                // does nothing. For example, 6 starts SetMemorableWordActivity.
                if (resultWrapper == null || resultWrapper.getTimeoutSeconds() != 2) {
                    if (resultWrapper != null && ((resultWrapper.getTimeoutSeconds() == 0) || resultWrapper.getTimeoutSeconds() == 6)) {
                        startActivity(SetMemorableWordActivity);
                    } else if (resultWrapper != null && resultWrapper.getTimeoutSeconds() == 1) {
                        // Customer id and account number are reloaded from the session before each
                        // request instead of being taken from the fields.
                        customerId = getViewState().getSessionInfo().getCustomerId();
                        accountNumber = getViewState().getSessionInfo().getAccountNumber();
                        String[] codePoints = new String[]{accountNumber, customerId};
                        // The spinner stays up until onStatus, which calls dismissDialog first.
                        showSpinnerDialog("", getResources().getString(R.string.ProcessingMsg), false);
                        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                        short shift = (short) (SeedGenerator.seedInt() ^ 0xfffffc80);
                        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa945);
                        // Rebuild the string from its encoded code points
                        int[] decoded = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.nextCodePoint();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // After subtracting shift plus the position, this loop adds offset,
                            // whereas the loop in the change-memorable branch subtracts it.
                            decoded[count] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (shift + count) + offset);
                            count++;
                        }
                        // The argument array holds the account number first and the customer id
                        // second; this activity is passed along with it.
                        dispatcher.dispatch(new String(decoded, 0, count), this, codePoints);
                    }
                } else {
                    startActivity(ActivationCodeActivity);
                }
                break;

            case R.id.llChangeMemorable:

                short shift = (short) (RandomSource2.nextRandomInt() ^ 0x624b);
                short offset = (short) (RandomSource2.nextRandomInt() ^ 0x50d4);
                // Rebuild the string from its encoded code points
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    decoded[count] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (shift + count) - offset);
                    count++;
                }
                // The extra goes only on the memorable-word intent used by this branch, so the
                // continue route starts the same activity without it.
                SetMemorableWordActivity.putExtra(new String(decoded, 0, count), true);
                // onActivityResult checks the result code, not this request code, and shows the
                // password-changed snackbar when the result code equals 11.
                startActivityForResult(SetMemorableWordActivity, 11);
                break;

            case R.id.reset:

                // Nothing is sent here; ConfirmClickListener17 and ConfirmClickListener19 each
                // receive this activity and handle the dialog's two buttons.
                showResetDialog();
                break;
        }
    }

    private void showResetDialog() {
        showConfirmDialog(getString(R.string.ok), getString(R.string.btncancel), getString(R.string.remove_pingit_skill),
                getString(R.string.alexa_reset_msg), false, new ConfirmClickListener17(this),
                new ConfirmClickListener19(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alexa_landing);
        // The extras are read before bindViews because bindViews calls updateUi, which switches on
        // activationState; reading them later would leave state 0 on screen.
        if (getIntent() != null) {
            Intent intent = getIntent();
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x42b5);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x3ce);
            // Rebuild the string from its encoded code points
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // This loop adds shift plus the position to the ordinal and then subtracts offset.
                decoded[count] = mapper.fromOrdinal(shift + count + mapper.toOrdinal(codePoint) - offset);
                count++;
            }
            activationState = intent.getIntExtra(new String(decoded, 0, count), 0);
            exitOnBack = getIntent().getBooleanExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffd193)), false);
        }
        bindViews();
    }

    /**
     * Requires setContentView to have run. The views must be assigned before startAnimations,
     * which uses titleImage and alexaBalanceImage, and before updateUi.
     */
    private void bindViews() {
        alexaSwitch = (AccessibleSwitch) findViewById(R.id.alexaActivate);
        continueButton = (Button) findViewById(R.id.btnContinue);
        changeMemorableLayout = (LinearLayout) findViewById(R.id.llChangeMemorable);
        disableMsgText = (TextView) findViewById(R.id.tvdisableAlexaTogleMsg);
        alexaRegToggleLayout = (RelativeLayout) findViewById(R.id.rlAlexaRegTogleLayout);
        line2Text = (TextView) findViewById(R.id.line2_text);
        resetText = (TextView) findViewById(R.id.reset);
        alexaSwitch.setOnTouchListener(this);
        continueButton.setOnClickListener(this);
        changeMemorableLayout.setOnClickListener(this);
        resetText.setOnClickListener(this);
        titleImage = (ImageView) findViewById(R.id.alexa_title);
        alexaBalanceImage = (ImageView) findViewById(R.id.alexa_balance_text);
        titleText = (TextView) findViewById(R.id.title_text);
        alexaLayout = (LinearLayout) findViewById(R.id.llalexa);
        startAnimations();
        updateUi();
    }

    /**
     * Anchored to the content root so it appears over the whole screen, for Snackbar.LENGTH_LONG.
     */
    private void showSnackbar(String message) {
        View view = findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    private void startAnimations() {
        startTransitions();
    }

    /**
     * Slower fade and slide variants are loaded when accessibility is on. The balance image is
     * blanked, titleImage becomes nextTitleView and gets the second fade. slideAnimation is left
     * in its field, and SlideAnimationListener receives both fades.
     */
    private void startTransitions() {
        Animation animationOut2 = null;
        Animation animationOut1 = null;
        if (viewState.isAccessibilityEnabled()) {
            animationOut1 = AnimationUtils.loadAnimation(
                    this, R.anim.fade_out_slow_accessibility_on);
            animationOut2 = AnimationUtils.loadAnimation(
                    this, R.anim.fade_out_slow_accessibility_on);
        } else {
            animationOut1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            animationOut2 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        }
        alexaBalanceImage.setImageDrawable(getResources().getDrawable(R.drawable.transparent_bg));
        nextTitleView = titleImage;
        if (direction == 1) {
            if (viewState.isAccessibilityEnabled()) {
                slideAnimation = AnimationUtils.loadAnimation(
                        this, R.anim.move_right_slow_accessibility_on);
            } else {
                slideAnimation = AnimationUtils.loadAnimation(this, R.anim.move_right);
            }
        }
        else {
            if (viewState.isAccessibilityEnabled()) {
                slideAnimation = AnimationUtils.loadAnimation(
                        this, R.anim.move_left_slow_accessibility_on);
            } else {
                slideAnimation = AnimationUtils.loadAnimation(this, R.anim.move_left);
            }
        }

        // The listener is attached before startAnimation so it is notified from the very start of
        // the title fade.
        animationOut2.setAnimationListener(new SlideAnimationListener(this, animationOut1, animationOut2));
        nextTitleView.startAnimation(animationOut2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11) {
            showSnackbar(getString(R.string.password_changed));
        }
    }

    /**
     * With no stored config, or one whose getEnabled is true, the activation state picks the
     * layout; a config with getEnabled false shows the skill-not-available layout whatever the
     * state.
     */
    private void updateUi() {
        SecureConfig resultWrapper = (SecureConfig) params.get(StringDecryptor.decryptSubOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6f5c)));
        if (resultWrapper == null || resultWrapper.getEnabled()) {
            // For example, state 3 checks the switch, hides continue, and shows the toggle row,
            // the change-memorable row and the reset link. States 5 and 6 also disable the switch.
            switch (activationState) {
                case 0:
                // States 0 and 1 share one layout; state 2 is the same but keeps the title text
                // from the layout.
                case 1:
                    continueButton.setVisibility(View.VISIBLE);
                    titleText.setText(getString(R.string.alexa_manage_your_money));
                    alexaRegToggleLayout.setVisibility(View.GONE);
                    resetText.setVisibility(View.GONE);
                    break;
                case 2:
                    continueButton.setVisibility(View.VISIBLE);
                    alexaRegToggleLayout.setVisibility(View.GONE);
                    resetText.setVisibility(View.GONE);
                    break;
                case 3:
                    alexaSwitch.setChecked(true);
                    continueButton.setVisibility(View.GONE);
                    alexaRegToggleLayout.setVisibility(View.VISIBLE);
                    titleText.setText(getString(R.string.skill_activated));
                    line2Text.setText(getString(R.string.activated_barclays_skill));
                    changeMemorableLayout.setVisibility(View.VISIBLE);
                    resetText.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    alexaSwitch.setChecked(false);
                    continueButton.setVisibility(View.GONE);
                    titleText.setText(getString(R.string.alexa_skill_disabled));
                    line2Text.setText(getString(R.string.alexa_skill_disabled_body));
                    disableMsgText.setVisibility(View.VISIBLE);
                    changeMemorableLayout.setVisibility(View.GONE);
                    alexaRegToggleLayout.setVisibility(View.VISIBLE);
                    resetText.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    alexaSwitch.setChecked(false);
                    alexaSwitch.setEnabled(false);
                    line2Text.setText(getString(R.string.alexa_disable_discription));
                    disableMsgText.setText(getString(R.string.alexa_suspended));
                    disableMsgText.setVisibility(View.VISIBLE);
                    changeMemorableLayout.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                    alexaRegToggleLayout.setVisibility(View.VISIBLE);
                    resetText.setVisibility(View.GONE);
                    break;
                case 6:
                    alexaSwitch.setChecked(false);
                    alexaSwitch.setEnabled(false);
                    continueButton.setVisibility(View.GONE);
                    alexaRegToggleLayout.setVisibility(View.VISIBLE);
                    resetText.setVisibility(View.GONE);
                    break;
            }
        } else {
            line2Text.setText(getString(R.string.alexa_suspended));
            titleText.setText(getString(R.string.skill_not_available));
            disableMsgText.setVisibility(View.GONE);
            changeMemorableLayout.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            alexaRegToggleLayout.setVisibility(View.GONE);
            resetText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (exitOnBack) {
            AppUtils2.launchNdScreen(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMessage(String opId, String opUrl, ResultWrapper callbackResult) {
        super.onMessage(opId, opUrl, callbackResult);
    }


    /**
     * Only ACTION_DOWN on the switch is handled. Returning true consumes the touch so the switch
     * does not flip itself; its checked state changes later in onStatus, from the response.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.alexaActivate && event.getAction() == MotionEvent.ACTION_DOWN) {
            String action, mKey;
            customerId = getViewState().getSessionInfo().getCustomerId();
            accountNumber = getViewState().getSessionInfo().getAccountNumber();
            // The action comes from the switch's current state: a checked switch sends one action
            // string, an unchecked one sends the other.
            if (alexaSwitch.isChecked()) {
                action =  StringDecryptor.decryptShiftOffset("", (short) (SeedGenerator2.nextInt() ^ 0x1470));
            } else {
                action = StringDecryptor.decryptSubOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x1c54));
            }
            mKey = "";
            // The array order is account number, customer id, an empty key, then the action.
            String[] codepoints = new String[]{accountNumber, customerId, mKey, action};
            showSpinnerDialog("", getResources().getString(R.string.ProcessingMsg), false);
            ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptPair("", (short) (SeedSource.nextSeed() ^ 0xffffef40), (short) (SeedSource.nextSeed() ^ 0xffffb1c4)), this, codepoints);
            return true;
        }
        return false;
    }

    @Override
    public void onStatus(String action, ResultWrapper resultWrapper) {
        // The spinner shown by onClick or onTouch is dismissed first, whatever the action.
        dismissDialog();
        SecureConfig resultObj = (SecureConfig) resultWrapper.getPayload();
        // Storing the config means a later continue click reads the newest value.
        params.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff85b8)), resultObj);
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x7f45);
        // Rebuild the string from its encoded code points
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Shift is counted twice here, so the first code point moves by 2 × shift and each
            // later one by one more.
            decoded[count] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (shift + shift + count));
            count++;
        }
        // A match opens activation code entry and finishes this screen, skipping the switch
        // updates below.
        if (action.equalsIgnoreCase(new String(decoded, 0, count))) {
            startActivity(new Intent(this, ActivationCodeActivity.class));
            finish();
        } else if (action.equalsIgnoreCase(StringDecryptor.decryptXorOr("", (short) (SeedGenerator2.nextInt() ^ 0x38d4)))) {
            // Value 4 turns a checked switch off. With the switch already off, 4 falls through the
            // other checks and changes nothing. Value 3 checks the switch and shows the activated
            // text, and 6 restores the continue layout.
            if (alexaSwitch.isChecked() && resultObj.getTimeoutSeconds() == 4) {
                alexaSwitch.setChecked(false);
                this.titleText.setText(getString(R.string.alexa_skill_disabled));
                this.line2Text.setText(getString(R.string.alexa_skill_disabled_body));
                disableMsgText.setVisibility(View.VISIBLE);
                changeMemorableLayout.setVisibility(View.GONE);
            } else if (resultObj.getTimeoutSeconds() == 3) {
                alexaSwitch.setChecked(true);
                this.titleText.setText(getString(R.string.skill_activated));
                this.line2Text.setText(getString(R.string.activated_barclays_skill));
                disableMsgText.setVisibility(View.GONE);
                changeMemorableLayout.setVisibility(View.VISIBLE);

            } else if (resultObj.getTimeoutSeconds() == 6) {
                continueButton.setVisibility(View.VISIBLE);
                this.titleText.setText(getString(R.string.alexa_manage_your_money));
                this.line2Text.setText(getString(R.string.alexa_description));
                alexaRegToggleLayout.setVisibility(View.GONE);
                resetText.setVisibility(View.GONE);
            }
        }
        // super.onStatus runs last, after the views reflect the response.
        super.onStatus(action, resultWrapper);
    }




}
