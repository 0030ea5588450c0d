/*
 * Runs a passcode screen as the view side of a presenter: the activity binds the dot images, the
 * pin pad, the profile picture and the answer panel, and a PasscodePresenter drives them through
 * the ViewCallbacks methods that make up most of the class. onCreate reads an optional Class extra
 * and three boolean extras from the launch intent and builds a CheckPasscodePresenter with them;
 * the presenter field is filled only through setPresenter, which also starts it. The pin pad
 * reports input through the StringBuilderSink methods, which swap in a shared StringBuffer.
 * updateSolidDigit and updateHollowDigit then fill or empty the five dots, and the fifth solid dot
 * sends the buffer for verification. Screen positions stored in centerX and centerY, together with
 * several private views, are reached by helper listeners through the static accessors. Most extra
 * keys and texts are decoded on the spot from keyed character loops or StringDecryptor helpers
 * rather than kept as constants.
 */
package app.ui;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ui.ShareActivity;

public class CheckPasscodeActivity extends BaseActivity implements ViewCallbacks, StringBuilderSink {


    /**
     * Extra vertical shift, in pixels, that storeAnswerPosition adds to centerY;
     * storeProfilePicPosition does not add it. The constructor sets it to 25.
     */
    private final int locationOffsetY;

    /**
     * Public intent extra key, decoded once in the static initializer and never changed
     * afterwards.
     */
    public static final String extraKeyFlag;

    private AccessibleTextView passcodeInfoText;
    private ImageView passcodeDot1;
    private ImageView passcodeDot2;
    private ImageView passcodeDot3;
    private ImageView passcodeDot4;
    private ImageView passcodeDot5;
    private AccessibleTextView answerText;
    private AccessibleTextView registeredUserName;
    private RelativeLayout answerLayout;
    private RelativeLayout passcodeBackground;
    private RelativeLayout frameLayout;
    private AnimatedIconView dotAnimationView;
    private LinearLayout fingerprintLoginLayout;
    private ImageView profilePic;
    private ImageView ssoImage;
    private Animation bounceAnimation;
    private TextView merchantAuthText;
    private TextView merchantName;
    private RelativeLayout securityLayout;
    private LinearLayout oneTouchAuthLayout;
    private ScrollView scrollView;
    private ProgressBar progressBar;
    /**
     * Holds the digits typed so far. The constructor creates it empty, and appendHeader,
     * appendBody and appendFooter replace it with the buffer they are given. onStop wipes it
     * through FormatUtils.
     */
    private StringBuffer passcodeBuffer;
    /**
     * Character copy of the passcode, made only when the upgrade dialog is confirmed. onStop
     * passes it to FormatUtils.clearChars, which may see it still unset.
     */
    private char[] passcodeChars;
    /**
     * Two-slot array for getLocationOnScreen. It is allocated in setupPasscodeLayout, so the two
     * store*Position methods must not run before that method.
     */
    private int[] location;
    private PinPadView numericKeyboard;
    private View statusBar;
    private PasscodePresenter presenter;
    private String userName;
    /**
     * Screen coordinates of the centre of the last measured view, written by storeAnswerPosition
     * or storeProfilePicPosition and read by other classes through getCenterX and getCenterY.
     */
    private int centerX;
    private int centerY;
    /**
     * Passed unchanged to presenter.onUpgradeAccepted when the upgrade dialog's button is pressed.
     * It is set only through setPasscodeEnabled.
     */
    private boolean passcodeEnabled;
    private final int viewMode;
    private final long animationDuration;
    public static final String extraKeyId;
    private static final String extraKeyName;
    private static final String extraKeyTitle;
    private static final String extraKeyLabel;
    /**
     * Item id given to the extra options-menu entry that onCreateOptionsMenu adds. That id then
     * reaches the presenter through onOptionsItemSelected.
     */
    private final int optionsMenuItemId;
    private final int digitCount;
    private LinearLayout toolbarContainer;
    private LoginSessionHandler sessionHandler;

    private static final int actionCodeOne = 1;
    private static final int actionCodeTwo = 2;
static {
    // Decodes the string constants at class load time.
    short key = (short) (RandomSource.nextInt() ^ 0xffffb7ee);
    // Decoding loop: the target array gets one slot per source character, and each character is
    // shifted by a key-and-index offset through its CodeUnitType before being stored. The key is a
    // generated int XORed with a constant and cut to a short, which keeps only the low 16 bits.
    int[] codePoints = new int["".length()];
    CharReader reader = new CharReader("");
    int count = 0;
    while (reader.hasNext()) {
        int codePoint = reader.nextChar();
        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
        // The offset subtracted grows with the index: with a hypothetical key of 10, the character
        // at index 2 is shifted by 10+10+10+2 = 32 before decodeChar maps it back.
        codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
        count++;
    }


    // Only the first count slots are turned into the string, so the length matches the number of
    // characters the reader actually yielded.
    extraKeyLabel = new String(codePoints, 0, count);
    // The remaining keys come from StringDecryptor helpers, each paired with its own seed source
    // and XOR constant. Every helper call must keep the exact key expression it was given, or a
    // different string comes out.
    extraKeyTitle = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5a23));
    extraKeyId = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5ee9));
    extraKeyFlag = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa4d1));
    short key2 = (short) (RandomSource.nextInt() ^ 0xffffbdf8);
    int[] codePoints2 = new int["".length()];
    CharReader reader2 = new CharReader("");
    int count2 = 0;
    while (reader2.hasNext()) {
        int codePoint = reader2.nextChar();
        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
        // Same scheme as the first loop, but the offset is a single key plus the index.
        codePoints2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + count2));
        count2++;
    }
    extraKeyName = new String(codePoints2, 0, count2);
}

/**
 * Sets the final tuning values and starts with an empty, non-null buffer, so clearPasscodeBuffer
 * and getPasscodeBuffer can be used before any sink call. All views stay null until bindViews
 * runs.
 */
public CheckPasscodeActivity(){
    this.animationDuration = 400L;
    this.optionsMenuItemId = 1000;
    this.viewMode = 2;
    this.locationOffsetY = 25;
    this.digitCount = 2;
    this.passcodeDot1 = null;
    this.passcodeDot2 = null;
    this.passcodeDot3 = null;
    this.passcodeDot4 = null;
    this.passcodeDot5 = null;
    this.answerText = null;
    this.registeredUserName = null;
    this.merchantName = null;
    this.merchantAuthText = null;
    this.securityLayout = null;
    this.oneTouchAuthLayout = null;
    this.passcodeBuffer = new StringBuffer();
}

    /**
     * Plays a shrinking circle on frameLayout around (x, y); on devices below Lollipop the method
     * does nothing.
     */
    private void startCircularReveal(int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The start radius is 1.1 times the larger side of the frame. For a 1080 by 1920 frame
            // that gives 2112, so the circle begins beyond the visible edges and closes to radius
            // 0.
            double radius = Math.max(this.frameLayout.getWidth(), this.frameLayout.getHeight());
            Animator animator = ViewAnimationUtils.createCircularReveal(this.frameLayout, x, y, (float) (radius * 1.1), 0.0F);
            animator.setDuration(400L);
            // DampedOscillatorInterpolator with arguments 3.0 and 2.0 shapes how the radius moves
            // over the 400 ms run.
            animator.setInterpolator(new DampedOscillatorInterpolator(3.0, 2.0));
            // HideAnimationListener receives the activity, so it can reach the private views
            // through the static accessors below.
            animator.addListener(new HideAnimationListener(this));
            // The background under the frame is made visible before the animation starts, so it
            // shows through as the circle closes.
            this.passcodeBackground.setVisibility(View.VISIBLE);
            animator.start();
        }
    }

    /**
     * Static accessors that take the activity as an explicit argument. They give helper classes in
     * this package, such as the layout and animation listeners, read access to private state and
     * to startCircularReveal.
     */
    public static PasscodePresenter getPresenter(CheckPasscodeActivity activity) {
        return activity.presenter;
    }

    public static int getCenterX(CheckPasscodeActivity activity) {
        return activity.centerX;
    }

    public static int getCenterY(CheckPasscodeActivity activity) {
        return activity.centerY;
    }

    public static void startReveal(CheckPasscodeActivity activity, int x, int y) {
        activity.startCircularReveal(x, y);
    }

    public static AnimatedIconView getDotAnimationView(CheckPasscodeActivity activity) {
        return activity.dotAnimationView;
    }

    public static RelativeLayout getPasscodeBackground(CheckPasscodeActivity activity) {
        return activity.passcodeBackground;
    }

    public static RelativeLayout getFrameLayout(CheckPasscodeActivity activity) {
        return activity.frameLayout;
    }

@Override
public boolean onCreateOptionsMenu(final Menu menu) {

        // The menu is built only while the presenter reports no content. Otherwise the super call
        // is skipped as well and the method still returns true.
        if (!this.presenter.hasContent()) {
            super.onCreateOptionsMenu(menu);
            if (this.presenter.isReady()) {
                                // An extra entry with optionsMenuItemId is added when the
                                // presenter is ready. Its title comes from a decoded string, and
                                // choosing it goes through onOptionsItemSelected to the presenter.
                                menu.add(0, this.optionsMenuItemId, 0, StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x47a2)));
            }
            // Depends on the super call having added the logout item; findItem returns null for a
            // missing id.
            menu.findItem(com.cyterex.apps.pingit.R.id.menuLogout).setVisible(false);
        }
        return true;
    }

@Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The help entry is hidden again each time the menu is prepared, before the base class
        // sees it.
        menu.findItem(com.cyterex.apps.pingit.R.id.menuHelp).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

@Override
    protected void onStop() {
        super.onStop();
        // The typed digits and any char copy are wiped each time the screen stops, and only then
        // is the presenter told. A later return therefore starts from an empty buffer.
        FormatUtils.clearBuffer(this.passcodeBuffer);
        FormatUtils.clearChars(this.passcodeChars);
        this.presenter.onStop();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated here, but the view fields are filled only when bindViews is
        // called.
        this.setContentView(com.cyterex.apps.pingit.R.layout.check_passcode_layout);
        Class targetClass;
        // The optional target class is read from the launch extras and cast to Class. It stays
        // null when there are no extras or when the decoded key is absent.
        if (this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            String classKey = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6ccf), (short) (RandomSource2.nextRandomInt() ^ 0x7c));
            if (extras.get(classKey) != null) {
                targetClass = (Class) this.getIntent().getExtras().get(classKey);
            } else {
                targetClass = null;
            }
        } else {
            targetClass = null;
        }
        // The session handler wraps the base class's view state. hasActiveSession, isSessionValid
        // and the logout paths all go through it.
        this.sessionHandler = new LoginSessionHandler(this.getViewState());
        SessionManager sessionManager = SessionManager.getInstance();
        ApiSession apiSession = ApiSession.getInstance();
        Intent intent = this.getIntent();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc0b4);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff8937);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) + key2);
            count++;
        }
        // Three launch flags, each false when its extra is missing, are handed with the target
        // class to the presenter's constructor.
        boolean firstFlag = intent.getBooleanExtra(new String(codePoints, 0, count), false);
        boolean secondFlag = this.getIntent().getBooleanExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff9706), (short) (SeedGenerator.seedInt() ^ 0xffff933c)), false);
        boolean thirdFlag = this.getIntent().getBooleanExtra(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5fcb)), false);
        // The new presenter is not stored here. onResume, onStop and the menu callbacks
        // dereference the presenter field, so setPresenter must have been called with it before
        // they run.
        new CheckPasscodePresenter(this, sessionManager, apiSession, firstFlag, secondFlag, thirdFlag, targetClass);
    }

    @Override
    public void showMessage(final String message) {
        // Shows a cancelable OK dialog with an empty title through displayMessage.
        this.displayMessage(message, true);
    }

    @Override
    public void showProfilePic() {
        this.profilePic.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProfilePic() {
        // INVISIBLE keeps the picture's space in the layout, so the views around it do not move.
        // The GONE used in removeProfilePic collapses that space.
        this.profilePic.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAnswerLayout() {
        this.answerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAnswerLayout() {
        this.answerLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideSecurityLayout() {
        this.securityLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideMerchantAuth() {
        // GONE removes the merchant text from layout entirely, unlike the INVISIBLE used for the
        // answer and security panels.
        this.merchantAuthText.setVisibility(View.GONE);
    }

    @Override
    public void showMerchantAuth() {
        this.merchantAuthText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOneTouchAuth() {
        this.oneTouchAuthLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOneTouchAuth() {
        this.oneTouchAuthLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showHelpDialog() {
        // The dialog cannot be dismissed by tapping outside it, and its OK button only closes it.
        final DialogInterface.OnClickListener listener = (dialog, which) -> this.dismissDialog();
        this.showOkDialog(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffff248)), StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffd8dc)), false, listener);
    }

    @Override
    public void setKeyboardEnabled(final boolean enabled) {
        // Only the pin pad's submit key is switched; the digit keys are left alone by this call.
        this.numericKeyboard.setSubmitEnabled(enabled);
    }

    @Override
    public void animateAnswerLayoutIn() {
        // The single bounce Animation loaded in bindViews is shared by several views; each caller
        // sets the overshoot interpolator on it again before starting it.
        this.bounceAnimation.setInterpolator(new OvershootInterpolator());
        this.answerLayout.startAnimation(this.bounceAnimation);
    }

    @Override
    public void setMerchantName(final String name) {
        this.merchantName.setText(name);
    }

    @Override
    public void showConfirmDialogIfRequested() {
        Intent intent = this.getIntent();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x64f7);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x1da8);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(key + count + type.cipherKey(codePoint) + key2);
            count++;
        }
        // The notice appears only when the launch intent carries the decoded boolean extra set to
        // true. It has no title, can be cancelled, and tells the presenter notifyChanged when OK
        // is pressed.
        if(intent.getBooleanExtra(new String(codePoints, 0, count), false)){
            DialogInterface.OnClickListener listener = (dialog, which) -> presenter.notifyChanged();
            short key3 = (short) (RandomSource.nextInt() ^ 0xfffff745);
            short key4 = (short) (RandomSource.nextInt() ^ 0xffffa3a0);
            int[] codePoints2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key3 + count2) + key4);
                count2++;
            }
            this.showOkDialog(null, new String(codePoints2, 0, count2), true, listener);
        }
    }

    @Override
    public void openConfirmWithExtras(final boolean firstFlag, final String value, final boolean secondFlag) {
        // Starts the confirmation screen with two flags and a string under decoded keys, and
        // leaves this activity open underneath.
        Intent intent = new Intent(this, ZappConfirmationActivity.class);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffd521);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffc74b);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) - key2);
            count++;
        }
        intent.putExtra(new String(codePoints, 0, count), firstFlag);
        short key3 = (short) (RandomSource.nextInt() ^ 0xffffeba5);
        short key4 = (short) (RandomSource.nextInt() ^ 0xffffa3f0);
        int[] codePoints2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints2[count2] = type.decodeChar(key3 + count2 + type.cipherKey(codePoint) + key4);
            count2++;
        }
        intent.putExtra(new String(codePoints2, 0, count2), value);
        intent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffc82f), (short) (RandomSource.nextInt() ^ 0xffffdf26)), secondFlag);
        this.startActivity(intent);
    }

    @Override
    public void showDialogWithAction(final String action, final String title, final String message) {
        // The dialog cannot be cancelled; OK hands the action string to
        // UserHelper.restartActivity.
        this.showOkDialog(title, message, false, (dialog, which) -> UserHelper.restartActivity(this, action));
    }

    /**
     * Turns one dot back to hollow and announces it for accessibility, then drops the last typed
     * character. For example, a buffer holding 123 with digit 3 leaves dot 3 hollow and the buffer
     * holding 12.
     */
    @Override
    public void updateHollowDigit(final int digit) {
        switch(digit) {
            case 1: {
                // Each dot has its own drawable suffix: dot 1 c3, dot 2 c1, dot 3 c7, dot 4 c2,
                // dot 5 c6. updateSolidDigit and resetPasscodeDotsHollow use the same pairing.
                this.passcodeDot1.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c3);
                AccessibilityHelper.announce(this, StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5770)));
                break;
            }
            case 2: {
                this.passcodeDot2.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c1);
                AccessibilityHelper.announce(this, StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x698f)));
                break;
            }
            case 3: {
                this.passcodeDot3.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c7);
                short key = (short) (SeedGenerator2.nextInt() ^ 0x61b);
                int[] codePoints = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
                    count++;
                }
                AccessibilityHelper.announce(this, new String(codePoints, 0, count));
                break;
            }
            case 4: {
                this.passcodeDot4.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c2);
                AccessibilityHelper.announce(this, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x7d92), (short) (SeedGenerator2.nextInt() ^ 0x146a)));
                break;
            }
            case 5: {
                this.passcodeDot5.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c6);
                AccessibilityHelper.announce(this, StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffe6ac), (short) (RandomSource.nextInt() ^ 0xffff85d3)));
                break;
            }
        }

        // This runs for any digit value, even one outside 1 to 5. deleteCharAt with index -1
        // throws StringIndexOutOfBoundsException, so the buffer must hold at least one character
        // when this is called.
        this.passcodeBuffer.deleteCharAt(this.passcodeBuffer.length() - 1);
    }

    /**
     * Marks one dot as filled and announces it; the buffer itself is not changed here.
     */
    @Override
    public void updateSolidDigit(final int digit) {
        switch(digit) {
            case 1: {
                this.passcodeDot1.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_solid_circle_c3);
                short key = (short) (RandomSource.nextInt() ^ 0xffff8980);
                short key2 = (short) (RandomSource.nextInt() ^ 0xffffd667);
                int[] codePoints = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    codePoints[count] = type.decodeChar(key + count + type.cipherKey(codePoint) + key2);
                    count++;
                }
                AccessibilityHelper.announce(this, new String(codePoints, 0, count));
                break;
            }
            case 2: {
                this.passcodeDot2.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_solid_circle_c1);
                AccessibilityHelper.announce(this, StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffd64d), (short) (RandomSource.nextInt() ^ 0xffffb826)));
                break;
            }
            case 3: {
                this.passcodeDot3.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_solid_circle_c7);
                short key = (short) (RandomSource2.nextRandomInt() ^ 0xe04);
                int[] codePoints = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    codePoints[count] = type.decodeChar(key + key + count + type.cipherKey(codePoint));
                    count++;
                }
                AccessibilityHelper.announce(this, new String(codePoints, 0, count));
                break;
            }
            case 4: {
                this.passcodeDot4.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_solid_circle_c2);
                AccessibilityHelper.announce(this, StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd264)));
                break;
            }
            case 5: {
                this.passcodeDot5.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_solid_circle_c6);
                AccessibilityHelper.announce(this, StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffe6ba)));
                // Filling the fifth dot completes the passcode: the whole buffer goes to the
                // presenter for checking, and submit is switched off so the entry cannot be sent
                // twice.
                this.presenter.verifyPasscode(this.passcodeBuffer);
                this.numericKeyboard.setSubmitEnabled(false);
                break;
            }
        }

    }

    @Override
    public void clearPasscodeBuffer() {
        // Empties the buffer in place, so any other holder of the same StringBuffer object, such
        // as one given to the presenter through setBuffer, sees it emptied too.
        StringBuffer buffer = this.passcodeBuffer;
        buffer.delete(0, buffer.length());
    }

    @Override
    public void appendHeader(final StringBuffer buffer) {
        // Each sink call first makes the given buffer the screen's buffer, so later dot updates,
        // clearing and getPasscodeBuffer all work on the object most recently passed in. The three
        // calls differ only in which presenter method follows.
        this.passcodeBuffer = buffer;
        this.presenter.refreshView();
    }

    @Override
    public void appendBody(final StringBuffer buffer) {
        this.passcodeBuffer = buffer;
        this.presenter.setBuffer(buffer);
    }

    @Override
    public void appendFooter(final StringBuffer buffer) {
        this.passcodeBuffer = buffer;
        this.presenter.appendBuffer(buffer);
    }

    @Override
    public void resetPasscodeDotsHollow() {
        // Sets all five dots to the same hollow drawables updateHollowDigit uses, from the fifth
        // down to the first. It makes no announcement and leaves the buffer unchanged.
        this.passcodeDot5.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c6);
        this.passcodeDot4.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c2);
        this.passcodeDot3.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c7);
        this.passcodeDot2.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c1);
        this.passcodeDot1.setImageResource(com.cyterex.apps.pingit.R.drawable.passcode_hallow_circle_c3);
    }

    @Override
    public void showLoadingState() {
        // Swaps the passcode form for the loading look: the image and progress bar are shown,
        // while the scroll view and info text are removed from layout.
        this.ssoImage.setVisibility(View.VISIBLE);
        this.scrollView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.passcodeInfoText.setVisibility(View.GONE);
    }

    @Override
    public void finishLoginFlow() {
        // Only closes the current dialog; the activity itself stays open.
        super.dismissDialog();
    }

    @Override
    public void restartSelf() {
        // Logs a decoded message under a decoded tag, then starts a fresh copy of this screen in a
        // new task and finishes the current one. The new intent carries none of the current
        // extras.
        String tag = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x3962));
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4dde);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(key + key + count + type.cipherKey(codePoint));
            count++;
        }
        LogUtil.verbose(tag, new String(codePoints, 0, count));
        this.startActivity(new Intent(super.context, CheckPasscodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        this.finish();
    }

    @Override
    public void cancelAndFinish() {
        // The caller gets RESULT_CANCELED with an empty but non-null Intent. setResultCancelled
        // passes null data and finishWithCancel passes none, so a caller's onActivityResult sees
        // data only on this path.
        this.setResult(RESULT_CANCELED, new Intent());
        this.finish();
    }

    @Override
    public void showGreeting() {
        // userName must have been set through setUserName first; it is formatted by
        // AppUtils.formatName and then placed into the greeting string resource.
        String greeting = this.getString(com.cyterex.apps.pingit.R.string.check_passcode_greeting, AppUtils.formatName(this.userName));
        this.registeredUserName.setVisibility(View.VISIBLE);
        this.registeredUserName.setText(greeting);
    }

    @Override
    public void showPasscodeBackground() {
        this.passcodeBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRegisteredUserName() {
        this.registeredUserName.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeProfilePic() {
        this.profilePic.setVisibility(View.GONE);
    }

    @Override
    public void showAnswer(final String answer) {
        this.profilePic.setVisibility(View.INVISIBLE);
        this.answerLayout.setVisibility(View.VISIBLE);
        this.answerText.setText(answer);
        // The screen-reader description wraps the answer in a string resource instead of reading
        // the bare text.
        this.answerText.setContentDescription(this.getString(com.cyterex.apps.pingit.R.string.dda_memorable_word, answer));
    }

    @Override
    public void animateProfilePicIn() {
        this.bounceAnimation.setInterpolator(new OvershootInterpolator());
        this.profilePic.startAnimation(this.bounceAnimation);
    }

    @Override
    public void returnStringResult(final String value) {
        Intent intent = new Intent();
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3dbd), (short) (SeedGenerator2.nextInt() ^ 0x6f0)), value);
        // The result code is 200, not RESULT_OK (-1), so the calling screen must test for 200 to
        // find the string extra.
        this.setResult(200, intent);
        this.finish();
    }

    @Override
    public void returnPasscodeResult(final char[] passcode) {
        Intent intent = new Intent();
        short key = (short) (RandomSource.nextInt() ^ 0xffff9e96);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffff96c7);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) + key2);
            count++;
        }
        // The passcode goes back as a char array under a decoded key, with RESULT_OK.
        intent.putExtra(new String(codePoints, 0, count), passcode);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void storeAnswerPosition() {
        // Stores the on-screen centre of the answer panel, shifted down by locationOffsetY. For a
        // panel at (100, 600) that is 400 wide and 120 tall, centerX = 100 + 200 = 300 and centerY
        // = 600 + 60 + 25 = 685.
        this.answerLayout.getLocationOnScreen(this.location);
        this.centerX = this.location[0] + this.answerLayout.getWidth() / 2;
        this.centerY = this.location[1] + this.answerLayout.getHeight() / 2 + this.locationOffsetY;
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb340))).append(this.centerX);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6c29);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count));
            count++;
        }
        String message = builder.append(new String(codePoints, 0, count)).append(this.centerY).toString();
        String tag = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffeb8f));
        // Both debug lines share one decoded tag; the second logs the background's height, which
        // reads 0 before the first layout pass.
        LogUtil.debug(tag, message);
        LogUtil.debug(tag, StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffdbab), (short) (RandomSource.nextInt() ^ 0xffff8690)) + this.passcodeBackground.getHeight());
    }

    @Override
    public void storeProfilePicPosition() {
        // Same centre measurement for the profile picture, without the extra offset: a 200 by 200
        // picture at (440, 300) gives centerX 540 and centerY 400.
        this.profilePic.getLocationOnScreen(this.location);
        this.centerX = this.location[0] + this.profilePic.getWidth() / 2;
        this.centerY = this.location[1] + this.profilePic.getHeight() / 2;
        String message = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffffa3c), (short) (RandomSource.nextInt() ^ 0xffffd59b)) + this.centerX
                + StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffd34d)) + this.centerY;
        String tag = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffbfbf));
        LogUtil.debug(tag, message);
        LogUtil.debug(tag, StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x11d2)) + this.passcodeBackground.getHeight());
    }

    @Override
    public void setResultCancelled() {
        // Cancels with null result data and closes the screen.
        this.setResult(RESULT_CANCELED, null);
        this.finish();
    }

    @Override
    public void setResultOkAndFinish() {
        this.setResult(RESULT_OK, new Intent());
        this.finish();
    }

    @Override
    public void setPasscodeEnabled(final boolean enabled) {
        this.passcodeEnabled = enabled;
    }

    @Override
    public void setUserName(final String name) {
        this.userName = name;
    }

    @Override
    public boolean getBooleanFlagExtra() {
        Intent intent = this.getIntent();
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x3c56);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + count));
            count++;
        }
        // False when the launch intent lacks the decoded extra.
        return intent.getBooleanExtra(new String(codePoints, 0, count), false);
    }

    @Override
    public boolean isSourceTypeMatched() {
        Intent intent = this.getIntent();
        short key = (short) (RandomSource.nextInt() ^ 0xfffff973);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(key + key + count + type.cipherKey(codePoint));
            count++;
        }
        String extraKey = new String(codePoints, 0, count);
        // The null check comes first so equalsIgnoreCase is never called on a missing extra; the
        // comparison ignores letter case.
        return intent.getStringExtra(extraKey) != null && this.getIntent().getStringExtra(extraKey)
                .equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x3010), (short) (SeedGenerator2.nextInt() ^ 0x6bff)));
    }

    @Override
    public boolean isRequestTypeMatched() {
        Intent intent = this.getIntent();
        String extraKey = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4877));
        // A missing or empty extra returns false at once; otherwise the value must equal the
        // decoded string, ignoring case.
        if (!AppUtils.isNullOrEmpty(intent.getStringExtra(extraKey))) {
            String value = this.getIntent().getStringExtra(extraKey);
            short key = (short) (SeedGenerator2.nextInt() ^ 0x114d);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count));
                count++;
            }
            if (value.equalsIgnoreCase(new String(codePoints, 0, count))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void animateOneTouchAuthIn() {
        // Uses the same shared bounce animation and overshoot interpolator as
        // animateAnswerLayoutIn, started on the answer panel.
        this.bounceAnimation.setInterpolator(new OvershootInterpolator());
        this.answerLayout.startAnimation(this.bounceAnimation);
    }

    @Override
    public boolean hasActiveSession() {
        return this.sessionHandler.hasActiveSession();
    }

    @Override
    public boolean isSessionValid() {
        return this.sessionHandler.isSessionValid();
    }

    @Override
    public boolean checkSupported() {
        return AppUtils.isSupported(this);
    }

    @Override
    public boolean hasLaunchIntent() {
        // True when AppUtils finds a launch intent for the current view state.
        // openLaunchIntentAndFinish does the same lookup and starts whatever it returns.
        return AppUtils.getLaunchIntent(this, this.getViewState()) != null;
    }

    @Override
    public boolean checkAvailable() {
        return AppUtils.isAvailable(this);
    }

    @Override
    public boolean hasCachedProfileImage() {
        return AvatarCache.hasCachedImage(this);
    }

    @Override
    public boolean loadProfileImage() {
        // Returns AvatarCache's result for loading the cached picture into the profile view.
        return AvatarCache.loadCachedImage(this, this.profilePic);
    }

    @Override
    public void openPinScreen(final boolean flag) {
        // Opens the pin entry screen with one boolean under a decoded key; this screen stays open.
        Intent intent = new Intent(this, PinEntryActivity.class);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9450);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff9aab);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) + key2);
            count++;
        }
        intent.putExtra(new String(codePoints, 0, count), flag);
        this.startActivity(intent);
    }

    @Override
    public void openNameEntry(final String value) {
        Intent intent = new Intent(this, EditNameActivity.class);
        intent.putExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2c5a), (short) (SeedGenerator2.nextInt() ^ 0x5966)), value);
        // Starts the name screen for request code 1 with the given string, then finishes this
        // activity right away.
        this.startActivityForResult(intent, 1);
        this.finish();
    }

    @Override
    public void openHelpScreen() {
        Navigator.openHelp(this);
    }

    @Override
    public void openLoginScreen() {
        // The open dialog is closed before the intro screen starts; this activity is not finished.
        this.dismissDialog();
        this.startActivity(new Intent(this, IntroActivity.class));
    }

    @Override
    public void openActivityClass(final Class targetClass) {
        // The class comes from the presenter, usually the one read from the launch extras in
        // onCreate. A decoded string is added under a decoded key before this screen closes.
        Intent intent = new Intent(this, targetClass);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x171a);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count));
            count++;
        }
        String extraKey = new String(codePoints, 0, count);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffaa1e);
        int[] codePoints2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints2[count2] = type.decodeChar(key2 + key2 + count2 + type.cipherKey(codePoint));
            count2++;
        }
        intent.putExtra(extraKey, new String(codePoints2, 0, count2));
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void openOfferScreen() {
        this.startActivity(new Intent(this, FullScreenBannerActivity.class));
    }

    @Override
    public void openNavigationScreen() {
        this.startActivity(new Intent(this, NavigationActivity.class));
    }

    @Override
    public void openFrozenAccountScreen() {
        this.startActivity(new Intent(this, FrozenAccountActivity.class));
    }

    @Override
    public void openFaqScreen() {
        this.startActivity(new Intent(this, FaqWebActivity.class));
    }

    @Override
    public void openOneTouchForResult() {
        Intent intent = new Intent(this, OneTouchActivity.class);
        Intent launchIntent = this.getIntent();
        String extraKey = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffab01), (short) (SeedGenerator.seedInt() ^ 0xffffbc11));
        // The decoded extra is copied from the launch intent to the new one and is null there when
        // the launch intent lacks it; request code 200.
        intent.putExtra(extraKey, launchIntent.getStringExtra(extraKey));
        this.startActivityForResult(intent, 200);
    }

    @Override
    public void openLogoutForResult() {
        this.dismissDialog();
        // Closes any dialog, starts logout with request code 99, and finishes straight after.
        this.startActivityForResult(new Intent(this, LogoutActivity.class), 99);
        this.finish();
    }

    @Override
    public void openScanForResult() {
        Intent intent = new Intent(this, HelpCentreActivity.class);
        // Opens the help centre with a true flag and a decoded string under two decoded keys,
        // using request code 111, which onActivityResult treats specially.
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x6703), (short) (SeedGenerator2.nextInt() ^ 0x6045)), true);
        String extraKey = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffa42f));
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2c2c);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(key + key + key + count + type.cipherKey(codePoint));
            count++;
        }
        intent.putExtra(extraKey, new String(codePoints, 0, count));
        this.startActivityForResult(intent, 111);
    }

    @Override
    public void openBiometricScreen() {
        // Opens fingerprint setup with a decoded boolean extra set to true; this screen stays
        // open.
        Intent intent = new Intent(this, FingerprintSetupActivity.class);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1e3c);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(key + key + count + type.cipherKey(codePoint));
            count++;
        }
        intent.putExtra(new String(codePoints, 0, count), true);
        this.startActivity(intent);
    }

    @Override
    public void openUpdateScreen() {
        this.startActivity(new Intent(this, PingitUpgradeNudgeActivity.class));
        this.finish();
    }

    @Override
    public void openPushScreen() {
        this.startActivity(new Intent(this, PushNotificationActivity.class));
        this.finish();
    }

    @Override
    public void openTermsScreen(final boolean flag) {
        Intent intent = new Intent(this, TermsActivity.class);
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3801), (short) (RandomSource2.nextRandomInt() ^ 0x49af)), flag);
        this.startActivity(intent);
    }

    @Override
    public void openErrorScreen(final boolean flag) {
        // CLEAR_TOP removes activities above an existing failure screen in the task; the flag goes
        // under a decoded key before this screen finishes.
        Intent intent = new Intent(super.context, RegistrationFailActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6a47), (short) (RandomSource2.nextRandomInt() ^ 0x681f)), flag);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void openAppPrefsScreen() {
        this.startActivity(new Intent(this, AppPrefsActivity.class));
    }

    @Override
    public void openPromotionScreen() {
        this.startActivity(new Intent(this, PromotionActivity.class));
    }

    @Override
    public void launchExternal() {
        AppUtils.launch(this);
    }

    @Override
    public void openLaunchIntentAndFinish() {
        // Starts the intent from AppUtils.getLaunchIntent; the hasLaunchIntent check reports
        // whether that lookup yields one.
        this.startActivity(AppUtils.getLaunchIntent(this, this.getViewState()));
        this.finish();
    }

    @Override
    public void openHomeScreen() {
        this.startActivity(new Intent(this, HomeActivity.class));
        this.finish();
    }

    @Override
    public void openPaymentSummaryScreen() {
        this.startActivity(new Intent(this, PaymentSummaryActivity.class));
        this.finish();
    }

    @Override
    public void openAccountScreen() {
        this.startActivity(new Intent(this, UsageAccountActivity.class));
        this.finish();
    }

    @Override
    public void openWelcomeScreen() {
        this.startActivity(new Intent(this, WelcomeActivity.class));
        this.finish();
    }

    @Override
    public void openDisabledScreen() {
        this.startActivity(new Intent(this, RestrictedUserActivity.class));
        this.finish();
    }

    @Override
    public void openShareScreen() {
        Intent intent = new Intent(this, ShareActivity.class);
        // Two string extras are copied from the launch intent through StringBuilder. If an extra
        // is absent, StringBuilder.append writes the characters null, so the share screen gets a
        // non-null text ending in null rather than a missing extra.
        StringBuilder builder = new StringBuilder().append("");
        Intent launchIntent = this.getIntent();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8bc8);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
            count++;
        }
        String firstKey = new String(codePoints, 0, count);
        intent.putExtra(firstKey, builder.append(launchIntent.getStringExtra(firstKey)).toString());
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff92ad);
        int[] codePoints2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints2[count2] = type.decodeChar(key2 + key2 + key2 + count2 + type.cipherKey(codePoint));
            count2++;
        }
        // The middle extra is a fixed literal rather than a value from the launch intent.
        intent.putExtra(new String(codePoints2, 0, count2), "");
        StringBuilder builder2 = new StringBuilder().append("");
        Intent launchIntent2 = this.getIntent();
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x781e);
        int[] codePoints3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints3[count3] = type.decodeChar(type.cipherKey(codePoint) - (key3 + key3 + count3));
            count3++;
        }
        String thirdKey = new String(codePoints3, 0, count3);
        intent.putExtra(thirdKey, builder2.append(launchIntent2.getStringExtra(thirdKey)).toString());
        this.startActivity(intent);
    }

    @Override
    public void openResetHelpScreen() {
        this.startActivity(new Intent(this, ResetHelpActivity.class));
    }

    @Override
    public void openPayPeopleWithExtras(final boolean firstFlag, final boolean secondFlag, final boolean forResult) {
        Intent intent = new Intent(this, PayActivity.class);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8207);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
            count++;
        }
        // Two flags go under decoded keys; forResult picks request code 99 or a plain start, and
        // this screen finishes in both cases.
        intent.putExtra(new String(codePoints, 0, count), firstFlag);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffb7b5);
        int[] codePoints2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints2[count2] = type.decodeChar(key2 + key2 + key2 + count2 + type.cipherKey(codePoint));
            count2++;
        }
        intent.putExtra(new String(codePoints2, 0, count2), secondFlag);
        if (forResult) {
            this.startActivityForResult(intent, 99);
        } else {
            this.startActivity(intent);
        }
        this.finish();
    }

    @Override
    public void openWebViewWithFlag(final String value, final boolean flag) {
        // Opens RequestIdActivity with the given string and flag under decoded keys, and keeps
        // this screen open.
        Intent intent = new Intent(this, RequestIdActivity.class);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x11cd);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x50bb);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) - key2);
            count++;
        }
        intent.putExtra(new String(codePoints, 0, count), value);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3197), (short) (RandomSource2.nextRandomInt() ^ 0x2dc4)), flag);
        this.startActivity(intent);
    }

    @Override
    public void openVerificationForResult(final int requestCode) {
        // The presenter is made inactive before the fingerprint screen starts. A boolean is copied
        // from the launch intent (false if absent), and a decoded flag is set to true.
        this.presenter.setActive(false);
        Intent intent = new Intent(super.context, FingerprintLoginActivity.class);
        Intent launchIntent = this.getIntent();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff889f);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + count));
            count++;
        }
        String extraKey = new String(codePoints, 0, count);
        intent.putExtra(extraKey, launchIntent.getBooleanExtra(extraKey, false));
        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x1b95)), true);
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openLoginVerificationForResult(final int requestCode) {
        // Same as openVerificationForResult, except that both extra keys come from different
        // StringDecryptor helpers instead of a decoding loop.
        this.presenter.setActive(false);
        Intent intent = new Intent(super.context, FingerprintLoginActivity.class);
        Intent launchIntent = this.getIntent();
        String extraKey = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffce9f));
        intent.putExtra(extraKey, launchIntent.getBooleanExtra(extraKey, false));
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffe321)), true);
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openAppToAppAbsentScreen() {
        this.startActivity(new Intent(this, AppToAppFinishActivity.class));
    }

    @Override
    public void openRegistrationOptions() {
        this.startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void openRegistrationScreen() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        // The registration screen is always started with its decoded flag set to false.
        intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x66e0)), false);
        this.startActivity(intent);
    }

    @Override
    public void openPagerScreen(final int page) {
        Intent intent = new Intent(this, WhatsNewActivity.class);
        // The page index is passed as an int extra to the pager screen.
        intent.putExtra(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff853d)), page);
        this.startActivity(intent);
    }

    @Override
    public void openInfoScreen() {
        this.startActivity(new Intent(this, AboutPingitActivity.class));
    }

    @Override
    public void openContactScreen() {
        this.startActivity(new Intent(this, HelpdeskActivity.class));
    }

    @Override
    public void openLink(final String link) {
        UserHelper.openUrl(this, link);
    }

    @Override
    public void showPasscodeError(final String message) {
        // The prompt type 2 and the message are handed to the base class's showActionPrompt.
        this.showActionPrompt(2, message);
    }

    @Override
    public void logoutAndExit() {
        // Logs out through the session handler, passing true as the second argument.
        this.sessionHandler.logout(this, true);
    }

    @Override
    public void showLoadingDialog() {
        // A non-cancelable spinner with an empty title and the loading-page text.
        super.showSpinnerDialog("", this.getResources().getString(com.cyterex.apps.pingit.R.string.pingit2me_loading_your_page), false);
    }

    @Override
    public void showFingerprintLogin() {
        this.fingerprintLoginLayout.setVisibility(View.VISIBLE);
        // bringToFront moves the fingerprint layout above its siblings in its parent, so it covers
        // the passcode form while the progress dialog shows.
        this.fingerprintLoginLayout.bringToFront();
        this.showProgressDialog("", this.getString(com.cyterex.apps.pingit.R.string.logging_in), false);
    }

    // The error dialog was confirmed: the passcode is entered afresh.
    @Override
    protected void onDialogConfirmed() {
        super.onDialogConfirmed();
        this.presenter.clearInput();
    }

    // A session timeout means nothing while the passcode is being checked.
    @Override
    public void broadcastResult(final TypedValue2 event) {
        if(event.getOwnerStatus() != 1) {
            super.broadcastResult(event);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 111 the presenter is told with no extras; if data is also present, the block
        // below calls showDetails a second time with the extras.
        if(requestCode == 111) {
            this.presenter.showDetails(requestCode, resultCode, 0, -1, null, null, false);
        }

        if(data != null) {
            PasscodePresenter currentPresenter = this.presenter;
            // The key for this extra is the text of a string resource, so changing that resource's
            // text changes which extra is read.
            String helloExtra = data.getStringExtra(this.getString(com.cyterex.apps.pingit.R.string.hello));
            short key = (short) (SeedGenerator2.nextInt() ^ 0x29f9);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x7d53);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) - key2);
                count++;
            }
            String extraKey = new String(codePoints, 0, count);
            // The same decoded key is read both as a string and as a boolean. Bundle returns null
            // or the false default when the stored type differs, so at most one of the two reads
            // returns a stored value.
            currentPresenter.showDetails(requestCode, resultCode, 0, -1, helloExtra, data.getStringExtra(extraKey), data.getBooleanExtra(extraKey, false));
        }
    }

    @Override
    public void handleCancel() {
        this.finishWithCancel();
    }

    @Override
    public void restartWithFlag(final boolean flag) {
        Intent intent = new Intent(this, CheckPasscodeActivity.class);
        // CLEAR_TOP reuses an existing instance of this screen by clearing everything above it.
        // The flag goes under a decoded key, and this activity is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffe82f);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffc0c0);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(key + count + type.cipherKey(codePoint) - key2);
            count++;
        }
        intent.putExtra(new String(codePoints, 0, count), flag);
        this.startActivity(intent);
    }

    @Override
    public void showProfilePicOnly() {
        this.profilePic.setVisibility(View.VISIBLE);
        // Unlike showProfilePic, this also removes the answer panel from layout.
        this.answerLayout.setVisibility(View.GONE);
    }

    @Override
    public void resetSessionState() {
        // Hands the view state, obtained through getSessionState, to SessionCleaner.clear.
        SessionCleaner.clear(this.getSessionState());
    }

    @Override
    public void showDiscontinuedDialog(final String message) {
        // A null or empty message falls back to the discontinued text resource; the dialog cannot
        // be cancelled, and OK logs the user out.
        String text = AppUtils.isNullOrEmpty(message) ? this.getString(com.cyterex.apps.pingit.R.string.app_discontinued_msg) : message;
        this.showOkDialog(this.getString(com.cyterex.apps.pingit.R.string.discontinued), text, false,
                (dialog, which) -> this.sessionHandler.logout(this, true));
    }

    @Override
    public void showUpgradeDialog(final String message) {
        String text = AppUtils.isNullOrEmpty(message) ? this.getString(com.cyterex.apps.pingit.R.string.upgrade_to_latest_version) : message;
        this.showOkDialog(this.getString(com.cyterex.apps.pingit.R.string.upgrade), text, false, (dialog, which) -> {
            // On OK the typed digits are copied into a char array sized exactly to the buffer
            // (five characters for 12345) before the presenter is told. onStop later wipes that
            // copy.
            this.passcodeChars = new char[this.passcodeBuffer.length()];
            StringBuffer buffer = this.passcodeBuffer;
            buffer.getChars(0, buffer.length(), this.passcodeChars, 0);
            this.presenter.onUpgradeAccepted(this.passcodeEnabled);
            this.dismissDialog();
        });
    }

    @Override
    public void showNotRegisteredAlert() {
        Resources resources = this.getResources();
        // A non-cancelable notice whose OK button has no listener, so pressing it only closes the
        // dialog.
        this.showOkDialog(resources.getString(com.cyterex.apps.pingit.R.string.pingit_not_registered_alert_title),
                resources.getString(com.cyterex.apps.pingit.R.string.pingit_not_registered_alert_message), false, null);
    }

    @Override
    public void setMessageVisible(final String message) {
        this.showMessage(message);
    }

    @Override
    public StringBuffer getPasscodeBuffer() {
        // Returns the screen's current buffer object itself, so changes made through it change
        // what the dots and verification use.
        return this.passcodeBuffer;
    }

    @Override
    public void closeScreen() {
        this.finish();
    }

    @Override
    public void onNoAction() {}

    @Override
    public void setupPasscodeLayout(){
        // The position array must exist before any store*Position call, so it is allocated first.
        this.location = new int[2];
        this.presenter.showProgress();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the background starts hidden with the frame on top; the layout
            // listener runs once sizes are known, because views report 0 width and height before
            // the first layout pass.
            this.passcodeBackground.setVisibility(View.INVISIBLE);
            this.frameLayout.setVisibility(View.VISIBLE);
            final ViewTreeObserver viewTreeObserver = this.passcodeBackground.getViewTreeObserver();
            // addOnGlobalLayoutListener throws IllegalStateException on an observer that is no
            // longer alive, hence the check.
            if(viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new LayoutListener(this));
            }
        }
        else {
            // Older devices have no circular reveal, so the background is simply shown.
            this.passcodeBackground.setVisibility(View.VISIBLE);
        }

        // The presenter is left inactive at the end of setup in both branches.
        this.presenter.setActive(false);
    }

    @Override
    public void onPasscodeEntered(){
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffcc34);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffbe2a);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) - key2);
            count++;
        }
        // Shows a decoded warning as a toast.
        this.showWarning(new String(codePoints, 0, count));
    }

    @Override
    public void forwardPasscodeEvent(final ResultWrapper event) {
        this.presenter.addItem(event);
    }



    @Override
    public void setPresenter(final PasscodePresenter presenter) {
        // The field is set before start so any view callback made during start already finds the
        // presenter.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void bindViews(){
        // Every view field is looked up here; the show, hide and animate methods dereference them,
        // so bindViews must run before any of those.
        this.statusBar = this.findViewById(com.cyterex.apps.pingit.R.id.status_bar);
        this.toolbarContainer = (LinearLayout)this.findViewById(com.cyterex.apps.pingit.R.id.toolbar_container);
        this.passcodeDot1 = (ImageView)this.findViewById(com.cyterex.apps.pingit.R.id.Passcode1);
        this.passcodeDot2 = (ImageView)this.findViewById(com.cyterex.apps.pingit.R.id.Passcode2);
        this.passcodeDot3 = (ImageView)this.findViewById(com.cyterex.apps.pingit.R.id.Passcode3);
        this.passcodeDot4 = (ImageView)this.findViewById(com.cyterex.apps.pingit.R.id.Passcode4);
        this.passcodeDot5 = (ImageView)this.findViewById(com.cyterex.apps.pingit.R.id.Passcode5);
        this.passcodeInfoText = (AccessibleTextView)this.findViewById(com.cyterex.apps.pingit.R.id.tvPasscodeInfo);
        this.answerText = (AccessibleTextView)this.findViewById(com.cyterex.apps.pingit.R.id.tvAnswer);
        this.registeredUserName = (AccessibleTextView)this.findViewById(com.cyterex.apps.pingit.R.id.tvRegisteredUserName);
        this.merchantName = (TextView)this.findViewById(com.cyterex.apps.pingit.R.id.txtMerchantName);
        this.merchantAuthText = (TextView)this.findViewById(com.cyterex.apps.pingit.R.id.txtMerchantAuth);
        this.securityLayout = (RelativeLayout)this.findViewById(com.cyterex.apps.pingit.R.id.rlSecurity);
        this.oneTouchAuthLayout = (LinearLayout)this.findViewById(com.cyterex.apps.pingit.R.id.OneTouchAuth);
        this.ssoImage = (ImageView)this.findViewById(com.cyterex.apps.pingit.R.id.ssoImageview);
        this.scrollView = (ScrollView)this.findViewById(com.cyterex.apps.pingit.R.id.ScrollView);
        this.progressBar = (ProgressBar)this.findViewById(com.cyterex.apps.pingit.R.id.progress);
        this.answerLayout = (RelativeLayout)this.findViewById(com.cyterex.apps.pingit.R.id.rlAnswer);
        this.passcodeBackground = (RelativeLayout)this.findViewById(com.cyterex.apps.pingit.R.id.rlPasscodeBg);
        this.profilePic = (ImageView)this.findViewById(com.cyterex.apps.pingit.R.id.ivProfilePic);
        this.frameLayout = (RelativeLayout)this.findViewById(com.cyterex.apps.pingit.R.id.rlframe);
        this.dotAnimationView = (AnimatedIconView)this.findViewById(com.cyterex.apps.pingit.R.id.pcTwoDotAnimationView);
        this.numericKeyboard = (PinPadView)this.findViewById(com.cyterex.apps.pingit.R.id.pcNumericKeyboard);
        this.fingerprintLoginLayout = (LinearLayout)this.findViewById(com.cyterex.apps.pingit.R.id.llFingerprintLoginScreen);
        PinPadView keyboard = this.numericKeyboard;
        // The pin pad builds its own click listener from this activity and installs it on itself.
        keyboard.setKeyClickListener(keyboard.createKeyClickListener(this));
        // The pin pad's submit key is labelled with the help text.
        this.numericKeyboard.setSubmitText(this.getResources().getString(com.cyterex.apps.pingit.R.string.Help));
        this.numericKeyboard.setKeyBackground(this.getResources().getColor(com.cyterex.apps.pingit.R.color.transparent), com.cyterex.apps.pingit.R.drawable.pc_keyboard_button_selector_transperent);
        // One bounce animation is loaded here and reused by every animate method.
        this.bounceAnimation = AnimationUtils.loadAnimation(this, com.cyterex.apps.pingit.R.anim.bounce);
        // Accessibility descriptions are applied to the passcode background and the views inside
        // it.
        AccessibilityHelper.setDescriptionsRecursively(this.passcodeBackground);
    }

    @Override
    public void setupToolbar(){
        this.setBackEnabled(true);
        Toolbar toolbar = (Toolbar)this.findViewById(com.cyterex.apps.pingit.R.id.passcode_screen_toolbar);
        // Only on KitKat (API 19) is the status-bar placeholder given the real status bar height;
        // the same value pads the top of the toolbar container. The chained assignment stores that
        // height in the layout params and in the local.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ((RelativeLayout.LayoutParams)this.statusBar.getLayoutParams()).height = AppUtils.getStatusBarHeight(this);
            this.toolbarContainer.setPadding(0, statusBarHeight, 0, 0);
        }

        this.setSupportActionBar(toolbar);
        // The base class's actionBar field is refreshed from the support action bar; the null
        // check covers the case where no action bar is set.
        super.actionBar = this.getSupportActionBar();
        if(super.actionBar != null) {
            super.actionBar.setDisplayShowTitleEnabled(false);
            super.actionBar.setDisplayShowHomeEnabled(false);
            super.actionBar.setDisplayHomeAsUpEnabled(false);
            super.actionBar.setDisplayUseLogoEnabled(false);
        }

        toolbar.inflateMenu(com.cyterex.apps.pingit.R.menu.menu_hub);
        // Toolbar item clicks go through onOptionsItemSelected, so they reach the presenter the
        // same way options menu items do.
        toolbar.setOnMenuItemClickListener(item -> onOptionsItemSelected(item));
    }

    @Override
    public void showPasscodeDialog(){
        String okText = this.getString(com.cyterex.apps.pingit.R.string.ok);
        String helpText = this.getString(com.cyterex.apps.pingit.R.string.Help);
        String message = this.getString(com.cyterex.apps.pingit.R.string.ping_closure_login_reg_dialog_message);
        // Positive and negative answers go to separate presenter methods; the buttons read OK and
        // Help.
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> this.presenter.onDialogPositive();

        DialogInterface.OnClickListener negativeListener = (dialog, which) -> this.presenter.onDialogNegative();

        short key = (short) (SeedGenerator2.nextInt() ^ 0x436b);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(key + count + type.cipherKey(codePoint));
            count++;
        }

        // The title is decoded above; the dialog cannot be cancelled.
        this.showConfirmDialog(okText, helpText, new String(codePoints, 0, count), message, false, positiveListener, negativeListener);
    }

    @Override
    public void resetAfterLogin(){
        // Hides the fingerprint overlay, then resets like resetPasscodeView, except that the
        // presenter's busy state is not cleared here.
        this.fingerprintLoginLayout.setVisibility(View.GONE);
        this.presenter.resetState();
        this.presenter.resetView();
        this.dotAnimationView.resetAnimation();
    }

    @Override
    public void resetPasscodeView(){
        this.presenter.resetState();
        this.presenter.resetView();
        this.dotAnimationView.resetAnimation();
        // Clearing the busy state comes after the presenter and animation resets.
        this.presenter.setBusy(false);
    }

@Override
protected void onResume() {
        super.onResume();
        // Each return to the foreground tells the presenter hideRetry.
        this.presenter.hideRetry();
    }

@Override
protected void onDestroy() {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6898);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + count));
            count++;
        }
        // Logs before the base class tears the activity down.
        LogUtil.verbose(new String(codePoints, 0, count), StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x2d79)));
        super.onDestroy();
    }

@Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The presenter receives the item's title and id, plus the help item's id to compare
        // against; the base handling still runs afterwards.
        this.presenter.onMenuItemSelected(item.getTitle().toString(), item.getItemId(), com.cyterex.apps.pingit.R.id.menuHelp);
        return super.onOptionsItemSelected(item);
    }

@Override
    public void onBackPressed() {
        // While the presenter reports content, back presses are ignored entirely; otherwise the
        // presenter is told hideEmpty before the normal back handling.
        if (!this.presenter.hasContent()) {
            this.presenter.hideEmpty();
            super.onBackPressed();
        }
    }

@Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // showError runs on every focus change, both when focus is gained and when it is lost.
        this.presenter.showError();
    }

    @Override
    public void submitProfileSettings(ProfileSettings profileSettings) {
        // Forwards the profile settings straight to the presenter's submit method.
        this.presenter.submit(profileSettings);
    }

    // A plain notice with an OK button (the base's three-argument showMessage is a progress dialog).
    private void displayMessage(final String message, final boolean cancelable) {
        this.showOkDialog("", message, cancelable, null);
    }

    private void showWarning(final String message) {
        // Short notices go out as toasts, not dialogs.
        this.showToast(message);
    }

    private void finishWithCancel() {
        // Cancels with no result Intent at all, so a caller's onActivityResult receives null data.
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    private MainApplication2 getSessionState() {
        // The base class's view state, typed as MainApplication2, is what resetSessionState hands
        // to SessionCleaner.
        return this.getViewState();
    }
}
