/*
 * Runs the fingerprint login screen: onCreate reads three boolean flags from the launching intent,
 * loads a cached avatar into the profile image and hands everything to a new AuthPresenter2. The
 * presenter then drives the screen through the ProcessingView and Refreshable callbacks, which
 * toggle the answer, profile, security and passcode views, show alerts and set the result the
 * caller receives. Nearly every lifecycle hook forwards to the presenter field, so it must be set
 * through setPresenter before onResume or focus changes arrive. A circular reveal shrinks the
 * frame layout from a center point, and passcodeLayout is made visible beneath it; showDetails and
 * hideDetails compute and log such centers from view positions. The static accessors expose the
 * private fields and the reveal to code that holds a reference to this activity.
 */
package app.ui;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyterex.apps.pingit.R;

public class FingerprintLoginActivity extends BaseActivity implements ProcessingView, Refreshable {
    /**
     * Pixels added to the vertical center in showDetails, which places that point 25 px below the
     * middle of the answer layout.
     */
    private static final int centerOffset = 25;
    /**
     * Serves both as the divisor that halves view sizes into centers and as the second argument of
     * the reveal's DampedOscillatorInterpolator.
     */
    private static final int extraMode = 2;
    private static final int extraCountLimit = 2;
    /**
     * Reveal animation length in milliseconds.
     */
    private static final int revealDuration = 400;
    private static final int flagLimit = 2;
    private static final int flagRetry = 3;
    /**
     * Scales the larger frame side into the starting reveal radius; a factor above 1 means the
     * first frame is a circle that reaches past the layout's edges.
     */
    private static final float revealScale = 1.1f;
    public static final String extraFromPasscode;
    public static final String extraFingerprintKey;
    private static final String extraResultKey;
    private static final String extraSourceKey;

    static {
        // Each key is built by walking a source string's code points and moving each one, through
        // GlyphMapper's offsets, by a seed-derived shift plus its position; the key has as many
        // characters as code points were read.
        short resultShift = (short) (SeedGenerator.seedInt() ^ 0xffffc8a8);
        int[] resultCodes = new int["".length()];
        CodePointIterator resultIterator = new CodePointIterator("");
        int resultIndex = 0;
        while (resultIterator.hasNext()) {
            int codePoint = resultIterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The shift is applied twice plus the index, so with a shift of 3 the character at
            // index 1 moves down by 3 + 3 + 1 = 7 positions.
            resultCodes[resultIndex] = mapper.fromOffset(mapper.toOffset(codePoint) - (resultShift + resultShift + resultIndex));
            resultIndex++;
        }
        extraResultKey = new String(resultCodes, 0, resultIndex);
        extraFromPasscode = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2147));
        short fingerprintShift = (short) (RandomSource.nextInt() ^ 0xffff87e3);
        int[] fingerprintCodes = new int["".length()];
        CodePointIterator fingerprintIterator = new CodePointIterator("");
        int fingerprintIndex = 0;
        while (fingerprintIterator.hasNext()) {
            int codePoint = fingerprintIterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Unlike the result key, this walk subtracts the shift only once plus the index.
            fingerprintCodes[fingerprintIndex] = mapper.fromOffset(mapper.toOffset(codePoint) - (fingerprintShift + fingerprintIndex));
            fingerprintIndex++;
        }
        extraFingerprintKey = new String(fingerprintCodes, 0, fingerprintIndex);
        extraSourceKey = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9c17));
    }

    /**
     * Last center computed by showDetails or hideDetails; it is handed out through getCenterX and
     * getCenterY.
     */
    private int centerX;
    private int centerY;
    /**
     * Stays null until openHelp allocates two slots (x, y), so openHelp must run before either
     * showDetails or hideDetails.
     */
    private int[] locationOnScreen;
    /**
     * Null until setPresenter runs; every callback that forwards to the presenter depends on it
     * being set.
     */
    private ControlCallbacks presenter = null;
    private TextView messageView;
    private TextView answerView = null;
    private AccessibleTextView userNameView = null;
    private RelativeLayout answerLayout = null;
    private String userName = null;
    private RelativeLayout securityLayout = null;
    private ImageView profileImage = null;
    private RelativeLayout frameLayout = null;
    private ConstraintLayout passcodeLayout = null;
    private AnimatedIconView dotsView;
    private Animation bounceAnimation;

    /**
     * Must run after setContentView, because each findViewById call looks up its view in the
     * inflated layout; the bounce animation is loaded once here and reused by showLoading and
     * showNoPendingState.
     */
    private void initViews() {
        setToolbarVisible(true);
        messageView = findViewById(R.id.tv_fp_msg);
        answerView = findViewById(R.id.tvAnswer);
        userNameView = findViewById(R.id.tv_user_name);
        securityLayout = findViewById(R.id.rlSecurity);
        answerLayout = findViewById(R.id.rlAnswer);
        profileImage = findViewById(R.id.ivProfilePic);
        passcodeLayout = findViewById(R.id.rlPasscodeBg);
        frameLayout = findViewById(R.id.rlframe);
        dotsView = findViewById(R.id.pcFingerPrintLoginTwoDotAnimationView);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
    }

    public static ControlCallbacks getPresenter(FingerprintLoginActivity activity) {
        return activity.presenter;
    }

    public static int getCenterX(FingerprintLoginActivity activity) {
        return activity.centerX;
    }

    public static int getCenterY(FingerprintLoginActivity activity) {
        return activity.centerY;
    }

    /**
     * Does nothing below API 21; on newer devices it hides the frame by shrinking a circle around
     * (centerX, centerY) down to radius 0. A 1080 by 1920 frame starts at radius 1920 * 1.1 =
     * 2112.
     */
    private void revealCircular(int centerX, int centerY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int maxSide = Math.max(frameLayout.getWidth(), frameLayout.getHeight());
            float radius = maxSide * revealScale;
            Animator animator = ViewAnimationUtils.createCircularReveal(frameLayout, centerX, centerY, radius, 0F);
            animator.setDuration(revealDuration);
            animator.setInterpolator(new DampedOscillatorInterpolator(3d, extraMode));
            animator.addListener(new FadeOutListener3(this));
            // passcodeLayout is shown before the animation starts, so it is already visible as the
            // frame above it shrinks away; FadeOutListener3 receives the activity to handle the
            // animator's events.
            passcodeLayout.setVisibility(View.VISIBLE);
            animator.start();
        }
    }

    public static AnimatedIconView getDotsView(FingerprintLoginActivity activity) {
        return activity.dotsView;
    }

    /**
     * Static entry into the private reveal, for callers that hold only an activity reference.
     */
    public static void revealFrom(FingerprintLoginActivity activity, int centerX, int centerY) {
        activity.revealCircular(centerX, centerY);
    }

    public static RelativeLayout getFrameLayout(FingerprintLoginActivity activity) {
        return activity.frameLayout;
    }

    public static ConstraintLayout getPasscodeLayout(FingerprintLoginActivity activity) {
        return activity.passcodeLayout;
    }

    /**
     * Restarts the heartbeat timer with the base interval, returns the response's string form
     * under a key built in place, and closes with RESULT_OK.
     */
    @Override
    public void showConfig(ConfigSource response) {
        HeartbeatTimer.startTimer(getInterval());
        Intent resultIntent = new Intent();
        String value = response.toString();
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x56b);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0xd53);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (shift + index) - offset);
            index++;
        }
        resultIntent.putExtra(new String(codes, 0, index), value);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Shares bounceAnimation with showNoPendingState; each call replaces its interpolator with an
     * overshoot before the animation starts.
     */
    @Override
    public void showLoading() {
        bounceAnimation.setInterpolator(new OvershootInterpolator());
        answerLayout.startAnimation(bounceAnimation);
    }

    @Override
    public void hideLoading() {
        profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        messageView.setText(R.string.fingerprintNotRecognised);
    }

    /**
     * Shows the scan-limit-exceeded alert; pressing its button calls presenter.skip(), the same
     * step as openPasscode.
     */
    @Override
    public void clearInput() {
        showAlert(getString(R.string.error_hdr_fingerprint_incorrect_scan_limit_exceed), getString(R.string.error_msg_fingerprint_incorrect_scan_limit_exceed), false, (dialog, which) -> presenter.skip());
    }

    @Override
    public void navigateBack() {
        // When the activity is already finishing no alert is attached; otherwise dismissing the
        // alert calls presenter.unmute().
        if (!isFinishing()) {
            DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                presenter.unmute();
            };
            showAlert(null, StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9f0b)), true, onClickListener);
        }
    }

    @Override
    public void showProgress() {
        securityLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dismissDialog() {
        profileImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the profile picture with the answer layout and puts the message in it.
     */
    @Override
    public void showMessage(String message) {
        profileImage.setVisibility(View.INVISIBLE);
        answerLayout.setVisibility(View.VISIBLE);
        answerView.setText(message);
    }

    @Override
    public void resetForm() {
        // Same finishing guard as navigateBack; here the button calls presenter.mute(), as
        // onDialogConfirmed also does.
        if (!isFinishing()) {
            DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                presenter.mute();
            };
            showAlert(getString(R.string.fingerprint_scanner_unavailable), getString(R.string.use_passcode), false, onClickListener);
        }
    }

    /**
     * Opens CheckPasscodeActivity with FLAG_ACTIVITY_CLEAR_TOP and one boolean extra. Then a
     * second extra is added to the same intent object, which becomes the RESULT_CANCELED result;
     * this activity is not finished here.
     */
    @Override
    public void enableButton() {
        Intent intent = new Intent(this, CheckPasscodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x39e0);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromOffset(shift + shift + shift + index + mapper.toOffset(codePoint));
            index++;
        }
        intent.putExtra(new String(codes, 0, index), true);
        startActivity(intent);
        short resultShift = (short) (RandomSource2.nextRandomInt() ^ 0x1a50);
        int[] resultCodes = new int["".length()];
        CodePointIterator resultIterator = new CodePointIterator("");
        int resultIndex = 0;
        while (resultIterator.hasNext()) {
            int codePoint = resultIterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            resultCodes[resultIndex] = mapper.fromOffset(mapper.toOffset(codePoint) - (resultShift + resultShift + resultIndex));
            resultIndex++;
        }
        intent.putExtra(new String(resultCodes, 0, resultIndex), true);
        setResult(RESULT_CANCELED, intent);
    }

    @Override
    public void disableButton() {
        answerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(ControlCallbacks presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showNoPendingState() {
        bounceAnimation.setInterpolator(new OvershootInterpolator());
        profileImage.startAnimation(bounceAnimation);
    }

    @Override
    public void finishScreen() {
        passcodeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideKeyboard() {
        answerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes with RESULT_CANCELED and an intent without extras, unlike onBackPressed, which adds a
     * flag.
     */
    @Override
    public void refreshList() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Only stores the name; no view is updated here.
     */
    @Override
    public void showTitle(String userName) {
        this.userName = userName;
    }

    @Override
    public void showUnconfirmedState() {
        profileImage.setVisibility(View.GONE);
    }

    @Override
    protected void onDialogConfirmed() {
        presenter.mute();
    }

    /**
     * Stops the presenter and moves it back to the start, plays the dots view's primary animation,
     * then turns off looping.
     */
    @Override
    public void openSettings() {
        presenter.stop();
        presenter.seekToStart();
        dotsView.animateInPrimary();
        presenter.setLooping(false);
    }

    @Override
    public void showWarning(String message) {
        showAlert(null, message, true);
    }

    @Override
    public void showEmpty() {
        userNameView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideEmpty() {
        profileImage.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.GONE);
    }

    /**
     * Centers on the answer layout, with centerOffset added to y: at screen position (100, 300)
     * and size 200 by 80 this gives (100 + 100, 300 + 40 + 25) = (200, 365). Integer division
     * drops half pixels, so a width of 201 also adds 100. The center and the passcode layout's
     * height are written to the debug log.
     */
    @Override
    public void showDetails() {
        answerLayout.getLocationOnScreen(locationOnScreen);
        centerX = locationOnScreen[0] + answerLayout.getWidth() / extraMode;
        centerY = locationOnScreen[1] + answerLayout.getHeight() / extraMode + centerOffset;
        StringBuilder builder = new StringBuilder();
        short shift = (short) (RandomSource.nextInt() ^ 0xffffda64);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff8168);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromOffset(shift + index + mapper.toOffset(codePoint) + offset);
            index++;
        }
        // The log line is the built prefix, centerX, a separator from StringDecryptor, then
        // centerY.
        String message = builder.append(new String(codes, 0, index)).append(centerX)
                .append(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x493e), (short) (SeedGenerator2.nextInt() ^ 0x5b34)))
                .append(centerY).toString();
        String tag = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x6479), (short) (SeedGenerator2.nextInt() ^ 0x576e));
        LogUtil.debug(tag, message);
        StringBuilder heightBuilder = new StringBuilder();
        short heightShift = (short) (SeedGenerator.seedInt() ^ 0xffff9c01);
        int[] heightCodes = new int["".length()];
        CodePointIterator heightIterator = new CodePointIterator("");
        int heightIndex = 0;
        while (heightIterator.hasNext()) {
            int codePoint = heightIterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            heightCodes[heightIndex] = mapper.fromOffset(mapper.toOffset(codePoint) - (heightShift + heightShift + heightShift + heightIndex));
            heightIndex++;
        }
        // The second message uses the same tag and logs passcodeLayout's current height.
        LogUtil.debug(tag, heightBuilder.append(new String(heightCodes, 0, heightIndex)).append(passcodeLayout.getHeight()).toString());
    }

    /**
     * Whatever the request or result code, the presenter is released once any started activity
     * returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.release();
    }

    /**
     * super is not called, so the default back handling never runs; the screen always closes as
     * canceled, with a true boolean flag in the result.
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff830b), (short) (RandomSource.nextInt() ^ 0xffffccc6)), true);
        setResult(RESULT_CANCELED, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_login);
        initViews();
        // Each of the three flags is read with getBooleanExtra and defaults to false when the
        // extra is absent.
        Intent intent = getIntent();
        short promoShift = (short) (SeedGenerator.seedInt() ^ 0xffff8e69);
        short promoOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa52f);
        int[] promoCodes = new int["".length()];
        CodePointIterator promoIterator = new CodePointIterator("");
        int promoIndex = 0;
        while (promoIterator.hasNext()) {
            int codePoint = promoIterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            promoCodes[promoIndex] = mapper.fromOffset(mapper.toOffset(codePoint) - (promoShift + promoIndex) + promoOffset);
            promoIndex++;
        }
        boolean promo = intent.getBooleanExtra(new String(promoCodes, 0, promoIndex), false);
        // The boolean returned by AvatarCache.loadCachedImage is passed to the presenter as
        // passcodeMatched.
        boolean passcodeMatched = AvatarCache.loadCachedImage(this, profileImage);
        Intent paymentIntent = getIntent();
        short paymentShift = (short) (RandomSource.nextInt() ^ 0xffffdc19);
        short paymentOffset = (short) (RandomSource.nextInt() ^ 0xffffa1ca);
        int[] paymentCodes = new int["".length()];
        CodePointIterator paymentIterator = new CodePointIterator("");
        int paymentIndex = 0;
        while (paymentIterator.hasNext()) {
            int codePoint = paymentIterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            paymentCodes[paymentIndex] = mapper.fromOffset(paymentShift + paymentIndex + mapper.toOffset(codePoint) - paymentOffset);
            paymentIndex++;
        }
        boolean payment = paymentIntent.getBooleanExtra(new String(paymentCodes, 0, paymentIndex), false);
        Intent donationIntent = getIntent();
        short donationShift = (short) (RandomSource2.nextRandomInt() ^ 0x57f8);
        int[] donationCodes = new int["".length()];
        CodePointIterator donationIterator = new CodePointIterator("");
        int donationIndex = 0;
        while (donationIterator.hasNext()) {
            int codePoint = donationIterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            donationCodes[donationIndex] = mapper.fromOffset(mapper.toOffset(codePoint) - (donationShift + donationShift + donationShift + donationIndex));
            donationIndex++;
        }
        boolean donation = donationIntent.getBooleanExtra(new String(donationCodes, 0, donationIndex), false);
        // The presenter is created with this view, the session manager and the first element of
        // four shared pairs; the instance is not kept here.
        new AuthPresenter2(SessionManager2.getInstance(), this, PairTable.credentialPair.first, PairTable.profilePair.first, PairTable.settingsPair.first, PairTable.sessionPair.first, promo, passcodeMatched, payment, donation);
    }

    /**
     * Calls presenter.rewind() on every resume, which requires the presenter to be set by then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.rewind();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        presenter.onWindowFocused();
    }

    /**
     * Has the View-parameter signature used by layout click handlers; it only calls
     * presenter.skip().
     */
    public void openPasscode(View v) {
        presenter.skip();
    }

    /**
     * Same steps as showDetails, but centered on the profile image with no vertical offset; the
     * coordinates and the passcode layout's height go to the debug log.
     */
    @Override
    public void hideDetails() {
        profileImage.getLocationOnScreen(locationOnScreen);
        centerX = locationOnScreen[0] + profileImage.getWidth() / extraMode;
        centerY = locationOnScreen[1] + profileImage.getHeight() / extraMode;
        String message = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff8975)) + centerX
                + StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x46af)) + centerY;
        String tag = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff95c9));
        LogUtil.debug(tag, message);
        StringBuilder builder = new StringBuilder();
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x5049);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x69ee);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (shift + index) - offset);
            index++;
        }
        LogUtil.debug(tag, builder.append(new String(codes, 0, index)).append(passcodeLayout.getHeight()).toString());
    }

    @Override
    public void hideButton() {
        userNameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String usernameKey) {
        userNameView.setText(usernameKey);
    }

    @Override
    public void showSuccess() {
        if (!presenter.isPlaying()) {
            showProgressDialog("", getString(R.string.please_wait), false);
        }
    }

    @Override
    public void showHint(String lastLogin) {
        answerView.setText(lastLogin);
    }

    /**
     * Allocates the location buffer that showDetails and hideDetails fill, then resets the
     * presenter. On API 21 and above the passcode layout starts invisible with the frame shown,
     * and a GlobalLayoutListener is added only while the observer is alive; older devices show the
     * passcode layout at once, since they have no reveal.
     */
    @Override
    public void openHelp() {
        locationOnScreen = new int[flagLimit];
        presenter.reset();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            passcodeLayout.setVisibility(View.INVISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            ViewTreeObserver layout = passcodeLayout.getViewTreeObserver();
            if (layout.isAlive()) {
                layout.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
            }
        } else {
            passcodeLayout.setVisibility(View.VISIBLE);
        }
        // Runs on both API branches, after the view setup.
        presenter.setMuted(false);
    }

    @Override
    public void onSessionStored() {
        presenter.rewind();
    }

    /**
     * Forwards to resetForm, so the same finishing guard and mute-on-click alert apply.
     */
    @Override
    public void showErrorScreen() {
        resetForm();
    }

    /**
     * Forwards to refreshList, closing the screen as canceled.
     */
    @Override
    public void showDismissed() {
        refreshList();
    }

    /**
     * Forwards to navigateBack and its unmute alert.
     */
    @Override
    public void showRetry() {
        navigateBack();
    }

    /**
     * Puts back the touch-the-sensor prompt after showError has changed the message.
     */
    @Override
    public void closeScreen() {
        messageView.setText(getString(R.string.touch_the_fingerprint));
    }
}
