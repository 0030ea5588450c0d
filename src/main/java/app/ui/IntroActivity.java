/*
 * Runs the intro screen as the view half of a presenter pair: onCreate builds a StartPresenter
 * with this activity, and the ListControls handed to setPresenter is started and then drives the
 * screen through the interface callbacks. refreshList must run before the other callbacks, because
 * it binds the buttons, circles and layouts and registers the broadcast receiver that they depend
 * on. showConfirm allocates the location buffer and defers work until layout. startRevealAnimation
 * plays a shrinking circular reveal followed by three bounce animations, and setOptions picks the
 * next activity. The static accessors let helper listener classes in this package read the private
 * views, the centre point and the presenter.
 */
package app.ui;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class IntroActivity extends BaseActivity implements View.OnClickListener, PaymentFormView {
    /**
     * Set once in the static block below and never reassigned.
     */
    private static final String TAG;

    private RelativeLayout splashScreenLayout;

    private Button alreadyRegisteredButton;

    private Button getStartedButton;
    private ImageView leftSemiCircle;
    private ImageView leftBlueCircle;
    private ImageView rightSemiCircle;
    /**
     * The current step index, stored by setCurrentStep and forwarded to the presenter by
     * reportCurrentProgress.
     */
    private int displayCount = 0;

    /**
     * Screen coordinates of the centre of dummyLocationView, computed in hideProgress and read by
     * other classes through getCenterX and getCenterY.
     */
    private int dummyCenterX;
    private int dummyCenterY;
    private ImageView dummyLocationView;

    private RelativeLayout frameLayout;
    private OvershootInterpolator overshootInterpolator;

    /**
     * Set only by registerStateReceiver, so it stays null until refreshList has run, which is why
     * onDestroy checks it.
     */
    private StateReceiver stateReceiver;
    /**
     * Allocated as a two-element buffer in showConfirm and filled by getLocationOnScreen in
     * hideProgress, so hideProgress needs showConfirm to have run first.
     */
    private int[] screenLocation;
    /**
     * Raised by setAllowBack, cleared by showProgress before it leaves the screen, and passed to
     * the presenter on each back press.
     */
    private boolean allowBack = false;

    private ListControls presenter;

    // Decodes the obfuscated string constant at class load.
    static {
        // The key is BuildSeed XORed with a constant and truncated to short; each output code
        // point is the input's codec value plus twice the key plus its index, re-encoded by the
        // same GlyphCodec.
        short key = (short) (BuildSeed.value() ^ 0x1dca);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode(key + key + length + codec.decode(codePoint));
            length++;
        }
        TAG = new String(codePoints, 0, length);
    }

    /**
     * These static accessors take the activity as an argument so that helper classes such as the
     * layout and animation listeners can reach private fields and startRevealAnimation.
     */
    public static RelativeLayout getFrameLayout(IntroActivity activity) {
        return activity.frameLayout;
    }

    public static RelativeLayout getSplashLayout(IntroActivity activity) {
        return activity.splashScreenLayout;
    }

    public static int getCenterX(IntroActivity activity) {
        return activity.dummyCenterX;
    }

    public static int getCenterY(IntroActivity activity) {
        return activity.dummyCenterY;
    }

    public static void startReveal(IntroActivity activity, int centerX, int centerY) {
        activity.startRevealAnimation(centerX, centerY);
    }

    public static ImageView getLeftBlueCircle(IntroActivity activity) {
        return activity.leftBlueCircle;
    }

    public static ImageView getRightSemiCircle(IntroActivity activity) {
        return activity.rightSemiCircle;
    }

    public static ListControls getPresenter(IntroActivity activity) {
        return activity.presenter;
    }

    public static ImageView getLeftSemiCircle(IntroActivity activity) {
        return activity.leftSemiCircle;
    }

    /**
     * Saves the IN_PROGRESS account mode before telling the presenter the item's checked state, so
     * the stored mode is already updated when the presenter reacts. viewState comes from the base
     * class.
     */
    private void reportProgress(int itemIndex) {
        AppUtils.saveState(this, AccountMode.IN_PROGRESS);
        boolean checked = this.viewState.isChecked();
        this.presenter.setItemChecked(itemIndex, checked);

    }

    private RegistrationFlow resolveFlow(boolean isUnlinked, boolean isSandbox) {
        // Only an unlinked, non-sandbox start gives LINKED; for example, unlinked with sandbox
        // gives STANDARD, and linked with no sandbox also gives STANDARD.
        return isUnlinked && !isSandbox ? RegistrationFlow.LINKED : RegistrationFlow.STANDARD;
    }

    private void reportCurrentProgress() {

        this.reportProgress(this.displayCount);
    }

    @Override
    public boolean isValid() {
        // Reads a boolean extra from the launching intent under a key built in the loop below; if
        // that extra is absent, the result is false.
        Intent intent = getIntent();
        short key = (short) (DeviceSeed.value() ^ 0xffffcef2);
        short offset = (short) (DeviceSeed.value() ^ 0xffffa5fe);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
            length++;
        }
        return intent.getBooleanExtra(new String(codePoints, 0, length), false);
    }

    @Override
    protected void handleBackPressed() {
        super.handleBackPressed();
        // The base back handling runs first, and then the presenter receives the current allowBack
        // flag.
        this.presenter.setRefreshing(this.allowBack);
    }

    private void registerStateReceiver() {
        // The filter holds a single action, built from code points with RuntimeSeed-derived key
        // and offset. onDestroy unregisters only the receiver kept in this field.
        this.stateReceiver = new StateReceiver(this, null);
        IntentFilter intentFilter = new IntentFilter();
        short key = (short) (RuntimeSeed.value() ^ 0x5535);
        short offset = (short) (RuntimeSeed.value() ^ 0x3fd1);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode(codec.decode(codePoint) - (key + length) - offset);
            length++;
        }
        intentFilter.addAction(new String(codePoints, 0, length));
        this.registerReceiver(this.stateReceiver, intentFilter);
    }

    @Override
    public void clearErrors() {
        String okText = this.getString(R.string.ok);
        String helpText = this.getString(R.string.Help);
        String messageWhy = this.getString(R.string.ping_closure_login_reg_dialog_message);
        // The listener passed last to showConfirmDialog scrolls the presenter to the top when the
        // dialog button it is attached to is clicked.
        DialogInterface.OnClickListener receiver = (dialogInterface, i) -> {
            this.presenter.scrollToTop();
        };
        short key = (short) (RuntimeSeed.value() ^ 0x7479);
        short offset = (short) (RuntimeSeed.value() ^ 0x21dd);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode(codec.decode(codePoint) - (key + length) + offset);
            length++;
        }
        // The built string is passed as the third argument, between the OK and Help labels and the
        // login message; false and null are passed through unchanged.
        this.showConfirmDialog(okText, helpText, new String(codePoints, 0, length), messageWhy, false, null, receiver);
    }

    @Override
    public void resetState() {
        String okText = this.getString(R.string.ok);
        String helpText = this.getString(R.string.Help);
        String messageWhy = this.getString(R.string.pingit_close_message);
        // The dialog has the same shape as in clearErrors but uses the close texts, and its
        // listener pauses the presenter instead.
        DialogInterface.OnClickListener receiver = (dialogInterface, i) -> {
            this.presenter.pause();
        };
        this.showConfirmDialog(okText, helpText, this.getString(R.string.pingit_close), messageWhy, false, null, receiver);
    }

    @Override
    public void refreshList() {
        // Binds every view field that showSummary, showRetry, showConfirm, startRevealAnimation,
        // hideProgress and showSuccess later use, so those calls need this one to have run first.
        this.splashScreenLayout = (RelativeLayout) findViewById(R.id.rlSplashScreen);
        this.alreadyRegisteredButton = (Button) findViewById(R.id.btn_alreadyRegistered);
        this.getStartedButton = (Button) findViewById(R.id.getStarted);

        this.frameLayout = (RelativeLayout) findViewById(R.id.rlframe);
        this.leftSemiCircle = (ImageView) findViewById(R.id.ivLeftSemiCircle);
        this.leftBlueCircle = (ImageView) findViewById(R.id.ivLeftBlueCircle);
        this.rightSemiCircle = (ImageView) findViewById(R.id.ivRightSemiCircle);
        this.dummyLocationView = (ImageView) findViewById(R.id.ivDummyLocation);
        this.overshootInterpolator = new OvershootInterpolator();
        // Registration happens here rather than in onCreate, so no broadcasts are received until
        // the presenter has called refreshList.
        this.registerStateReceiver();
    }

    @Override
    public String getInput() {
        return this.viewState.getInputText();
    }

    @Override
    public boolean isEnabled() {
        // Returns the same checked state that isConnected returns and that reportProgress
        // forwards.
        return this.viewState.isChecked();
    }

    /** Whether the device is online when the connectivity broadcast arrives (StateReceiver). */
    public boolean isConnected() {
        return this.viewState.isChecked();
    }

    @Override
    public void showNext() {
        // Starts CardCheckService with an action string whose shift per code point is three times
        // the RuntimeSeed key plus the index.
        final Intent service = new Intent(this, CardCheckService.class);
        short key = (short) (RuntimeSeed.value() ^ 0x8c0);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
            length++;
        }
        service.setAction(new String(codePoints, 0, length));
        this.startService(service);
    }

    @Override
    public void setAllowBack(boolean allowBack) {
        this.allowBack = allowBack;
    }

    @Override
    public void setCurrentStep(int step) {
        // The step is stored before reporting, because reportCurrentProgress reads displayCount
        // rather than taking the step as an argument.
        this.displayCount = step;
        this.reportCurrentProgress();
    }

    @Override
    public void finishFlow() {
        // Dismisses the spinner shown by validate or focusFirstField.
        this.dismissSpinnerDialog();
    }

    @Override
    public void showSuccess() {
        this.dismissSpinnerDialog();
        // Disabling the button stops a second start from this screen, and the blocked state is
        // persisted through AppUtils.
        this.getStartedButton.setEnabled(false);
        AppUtils.markRegistrationBlocked(this);
    }

    @Override
    public void clearForm() {
        // Opens the detail screen with the string returned by StringDecryptor.decryptPair for two
        // BuildSeed-derived keys, passing true.
        this.openDetailScreen(StringDecryptor.decryptPair("", (short) (BuildSeed.value() ^ 0x66fc), (short) (BuildSeed.value() ^ 0x6b74)), true);
    }

    @Override
    public void submit() {
        // Opens the same detail screen as clearForm, but builds its string inline with a
        // RuntimeSeed key and offset.
        short key = (short) (RuntimeSeed.value() ^ 0x34cb);
        short offset = (short) (RuntimeSeed.value() ^ 0x55a);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode(codec.decode(codePoint) - (key + length) + offset);
            length++;
        }
        this.openDetailScreen(new String(codePoints, 0, length), true);
    }

    @Override
    public void showKeyboard() {
        final Intent intent = new Intent(this.context, AlreadyRegisteredActivity.class);
        // Launches AlreadyRegisteredActivity with a single boolean extra set to true, using the
        // context inherited from the base class.
        intent.putExtra(StringDecryptor.decryptSingle("", (short) (RuntimeSeed.value() ^ 0x1dbe)), true);
        this.startActivity(intent);
    }

    @Override
    public void validate() {
        // Shows a spinner with the linked-registration check banner; finishFlow or showSuccess
        // dismisses it.
        this.showSpinnerDialog("",this.getString(R.string.linked_reg_check_loading_banner), false);
    }

    @Override
    public void showSummary() {
        // Both buttons share onClick, which sends only the view id, so the presenter tells them
        // apart by resource id.
        this.alreadyRegisteredButton.setOnClickListener(this);
        this.getStartedButton.setOnClickListener(this);
    }

    @Override
    public void focusFirstField() {
        this.showSpinnerDialog("",this.getString(R.string.getting_info), false);
    }

    @Override
    public void showRetry() {
        // Shows the three decorative circles again; the fields must already have been bound by
        // refreshList.
        this.leftSemiCircle.setVisibility(View.VISIBLE);
        this.leftBlueCircle.setVisibility(View.VISIBLE);
        this.rightSemiCircle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // allowBack is cleared before AppPrefsActivity starts, so a later back press on this
        // screen reports false to the presenter.
        this.allowBack = false;
        Intent startMainActivity = new Intent(this, AppPrefsActivity.class);
        this.startActivity(startMainActivity);
    }

    @Override
    public void setConfirmed(boolean isUnlinked) {

        // Hands the flag straight to the base class's setUnlinkedMode.
        this.setUnlinkedMode(isUnlinked);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Forwards the clicked view's resource id, for example R.id.getStarted or
        // R.id.btn_alreadyRegistered.
        this.presenter.selectTab(i);
    }

    @Override
    public void setOptions(boolean isUnlinked, boolean isRegistered, boolean isSandbox) {
        // For example, unlinked and registered saves REGISTERED and opens AccessPoliciesActivity
        // with flow LINKED when not in sandbox. Linked in sandbox with no cached avatar and a
        // blank stored string opens AccessPoliciesActivity with flow STANDARD.
        Class nextClass = isUnlinked ? this.resolveLoginClass(isRegistered, isSandbox) : this.resolveTargetClass(isSandbox);
        final Intent intent = new Intent(this.context, nextClass);
        short key = (short) (DeviceSeed.value() ^ 0xffff8e7a);
        short offset = (short) (DeviceSeed.value() ^ 0xffffdc78);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode(codec.decode(codePoint) - (key + length) - offset);
            length++;
        }
        // Two extras go on the intent: a boolean true, and the RegistrationFlow enum, which is
        // stored as a Serializable extra. Each has a key built from its own seed-derived key and
        // offset.
        intent.putExtra(new String(codePoints, 0, length), true);
        RegistrationFlow flow = this.resolveFlow(isUnlinked, isSandbox);
        short flowKey = (short) (SessionSeed.value() ^ 0xffff860d);
        short flowOffset = (short) (SessionSeed.value() ^ 0xffff9c88);
        int[] flowCodePoints = new int["".length()];
        CodePointReader flowReader = new CodePointReader("");
        int flowLength = 0;
        while (flowReader.hasNext()) {
            int codePoint = flowReader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            flowCodePoints[flowLength] = codec.encode(flowKey + flowLength + codec.decode(codePoint) + flowOffset);
            flowLength++;
        }
        intent.putExtra(new String(flowCodePoints, 0, flowLength), flow);
        this.startActivity(intent);
    }

    private Class resolveTargetClass(boolean isSandbox) {
        // Outside sandbox, the result is always LoginActivity2. In sandbox, a cached avatar image
        // or a non-blank stored string selects SortAndAccountActivity; otherwise the result is
        // AccessPoliciesActivity.
        if (AvatarCache.hasCachedImage(this) || !AppUtils.isBlank(AppUtils.getStoredString())) {
            return isSandbox ? SortAndAccountActivity.class : LoginActivity2.class;
        } else {
            return isSandbox ? AccessPoliciesActivity.class : LoginActivity2.class;
        }
    }

    private Class resolveLoginClass(boolean isRegistered, boolean isSandbox) {
        Class targetClass;
        // Choosing a class has a side effect here: a registered user's REGISTERED mode is saved
        // before AccessPoliciesActivity is returned.
        if (isRegistered) {
            AppUtils.saveState(this, AccountMode.REGISTERED);
            targetClass = AccessPoliciesActivity.class;
        } else {
            targetClass = this.resolveTargetClass(isSandbox);
        }
        return targetClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These layout flags let the content draw behind the status bar, and on Lollipop and later
        // the bar is made transparent so the splash shows through it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_intro);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The new presenter is not kept here; this.presenter is assigned only through
        // setPresenter.
        new StartPresenter(SessionManager3.getInstance(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only if refreshList ran, so the null check avoids unregistering a
        // receiver that was never registered.
        if (this.stateReceiver != null) {
            this.unregisterReceiver(this.stateReceiver);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setPresenter(ListControls presenter) {
        // The field is assigned before start() is called, so callbacks the presenter makes during
        // start can already use this.presenter.
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // resume() is called on every focus change, whether focus is gained or lost, and it needs
        // setPresenter to have been called beforehand.
        this.presenter.resume();
    }

    @Override
    public void showConfirm() {
        // The buffer is created here for hideProgress to fill.
        this.screenLocation = new int[2];

        this.presenter.reload();
        // On Lollipop and later, the splash is hidden and the frame is shown, and the listener is
        // attached to the splash's tree observer so its work runs once layout has measured the
        // views. Earlier versions just show the splash, with no reveal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.splashScreenLayout.setVisibility(View.INVISIBLE);
            this.frameLayout.setVisibility(View.VISIBLE);
            ViewTreeObserver viewTreeObserver = this.splashScreenLayout.getViewTreeObserver();
            // A dead observer cannot take listeners, so in that case nothing is attached and no
            // reveal follows.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener2(this));
            }
        } else {
            this.splashScreenLayout.setVisibility(View.VISIBLE);
        }

        this.presenter.setVisible(false);
    }

    private void startRevealAnimation(int centerX, int centerY) {
        // The circle's start radius is 1.1 times the frame's larger side and shrinks to 0. For
        // example, a 1080 by 1920 frame starts at about 2112 px and closes over 400 ms with
        // acceleration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int maxDimension = Math.max(this.frameLayout.getWidth(), this.frameLayout.getHeight());
            double maxDimensionD = (double) maxDimension;
            double centerXD = maxDimensionD;
            final Animation animationTick = AnimationUtils.loadAnimation(this, R.anim.bounce);
            final Animation animationSwoosh = AnimationUtils.loadAnimation(this, R.anim.bounce);
            final Animation animationBack = AnimationUtils.loadAnimation(this, R.anim.bounce);
            animationBack.setInterpolator(this.overshootInterpolator);

            animationTick.setInterpolator(this.overshootInterpolator);
            animationSwoosh.setInterpolator(this.overshootInterpolator);

            // Each animation is given a listener holding the next one: the circle's end listener
            // gets animationTick, tick's listener gets animationSwoosh, and swoosh's listener gets
            // animationBack. All three load the same bounce resource with the shared overshoot
            // interpolator.
            animationSwoosh.setAnimationListener(new RevealAnimationListener(this, animationBack));
            animationTick.setAnimationListener(new ShowViewAnimationListener(this, animationSwoosh));
            Animator anim = ViewAnimationUtils.createCircularReveal(this.frameLayout, centerX, centerY, (float) (centerXD * 1.1), (float) 0);
            anim.setDuration((long) 400);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.addListener(new AnimationEndListener2(this, animationTick));

            // The splash is made visible before the frame's circle starts shrinking, so it appears
            // underneath as the frame closes.
            this.splashScreenLayout.setVisibility(View.VISIBLE);
            anim.start();
        }
    }

    @Override
    public void hideProgress() {
        // The centre is the on-screen position plus half the view's size; for example, a 60 by 60
        // view at (100, 400) gives a centre of (130, 430).
        this.dummyLocationView.getLocationOnScreen(this.screenLocation);
        this.dummyCenterX = this.screenLocation[0] + this.dummyLocationView.getWidth() / 2;
        this.dummyCenterY = this.screenLocation[1] + this.dummyLocationView.getHeight() / 2;
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.decryptShifted("", (short) (SessionSeed.value() ^ 0xffffcc21)))
                .append(this.dummyCenterX);
        short key = (short) (DeviceSeed.value() ^ 0xffffaaa4);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[length] = codec.encode(codec.decode(codePoint) - (key + key + length));
            length++;
        }
        String centerMessage = builder.append(new String(codePoints, 0, length)).append(this.dummyCenterY).toString();
        String logTag = StringDecryptor.decryptMasked("", (short) (SessionSeed.value() ^ 0xffffeb1b));
        // Logs the computed centre under a tag from StringDecryptor.decryptMasked, and the next
        // statement logs the splash layout's height under the same tag.
        LogUtil.debug(logTag, centerMessage);
        StringBuilder heightBuilder = new StringBuilder();
        short heightKey = (short) (SessionSeed.value() ^ 0xffffac9a);
        int[] heightCodePoints = new int["".length()];
        CodePointReader heightReader = new CodePointReader("");
        int heightLength = 0;
        while (heightReader.hasNext()) {
            int codePoint = heightReader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            heightCodePoints[heightLength] = codec.encode(codec.decode(codePoint) - (heightKey + heightLength));
            heightLength++;
        }
        LogUtil.debug(logTag, heightBuilder.append(new String(heightCodePoints, 0, heightLength))
                .append(this.splashScreenLayout.getHeight()).toString());
    }

    @Override
    public void handlePendingFlag() {
        Resources res = this.getResources();
        String title = res.getString(R.string.pingit_not_registered_alert_title);
        String description = res.getString(R.string.pingit_not_registered_alert_message);
        // Shows an OK dialog with the not-registered title and message, passing false and null
        // through to showOkDialog.
        this.showOkDialog(title, description, false, null);
    }
}
