/*
 * Screen for entering a mobile number and a verification code. It builds and wires its views,
 * passes focus changes and clicks to its presenter, and carries out the presenter's requests:
 * error states, the loading button, scrolling and navigation. onCreate creates
 * VerificationPresenter5 with this activity and keeps no reference to it; the presenter field is
 * set only through setPresenter, which stores it and calls start. Most callbacks read presenter
 * without a null check, so it must be set before they run.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class SpeedyRegFastTrackActivity extends BaseTransitionActivity implements ScreenView20, View.OnClickListener, View.OnFocusChangeListener {

    private ConfirmationView presenter;
    private ClearEditText verificationCodeInput;
    private ClearEditText mobileNumberInput;
    private LabeledInputLayout activationCodeContainer;
    private LabeledInputLayout mobileNumberContainer;
    private ProgressButton verifyButton;

    /**
     * Both watchers are created with the activity and attached to their inputs in onRefresh.
     */
    private final TextWatcher verificationCodeWatcher = new ActivationCodeWatcher(this);

    private final TextWatcher mobileNumberWatcher = new MobileNumberWatcher(this);

    public static ConfirmationView getPresenter(SpeedyRegFastTrackActivity speedyRegFastTrackActivity) {
        return speedyRegFastTrackActivity.presenter;
    }

    /**
     * With error true, the helper is shown and the red error icon set; with false, the helper is
     * hidden and -1 is passed in place of a drawable id.
     */
    private void setErrorState(LabeledInputLayout inputLayout, boolean error) {
        inputLayout.setHelperVisible(error);
        inputLayout.setEditorStyle(error ? R.drawable.error_24_red : -1);
    }

    @Override
    public void onReset() {
        verificationCodeInput.clearFocus();
        mobileNumberInput.requestFocus();
    }

    @Override
    public void restartFromIntro() {
        Intent intent = new Intent(this, IntroActivity.class);

        // With CLEAR_TOP, if IntroActivity is already on the back stack, the activities above it
        // are removed. finish then removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    @Override
    public void setLoading(boolean enabled) {

        // While loading, the button is disabled and its label empty; afterwards it is re-enabled
        // with the next_btn label.
        verifyButton.setEnabled(!enabled);
        verifyButton.setLoading(enabled, (enabled) ? "" : getString(R.string.next_btn));
    }

    @Override
    public void onCloseRequested() {
        dismissAll();
    }

    // Leaving the screen: no dialog of it may stay behind.
    private void dismissAll() {
        dismissDialog();
        dismissProgress();
    }

    @Override
    public void setPresenter(ConfirmationView presenter) {

        // A non-null presenter is stored and started at once. A null one throws
        // IllegalArgumentException with a message built at run time, and any earlier presenter
        // stays in place.
        if (presenter != null) {
            this.presenter = presenter;
            presenter.start();

            return;
        }
        short key = (short) (SaltSource.value() ^ 0x3162);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (key + count));
            count++;
        }
        throw new IllegalArgumentException(new String(codes, 0, count));
    }

    @Override
    public void setActive(boolean active) {
        // setActive sets the error state of the mobile number field; setSelected sets that of the
        // activation code field.
        setErrorState(mobileNumberContainer, active);
    }

    @Override
    public void setSelected(boolean isSelected) {
        setErrorState(activationCodeContainer, isSelected);
    }

    @Override
    public void setReverseTransition(boolean enabled) {
        // Stored in the base class; onResume passes it to the presenter on every resume.
        super.reverseTransition = enabled;
    }

    /**
     * Looks up every view and attaches the listeners. setLoading, setClickable and onReset use
     * these fields, so this must run before them.
     */
    @Override
    public void onRefresh() {
        setupToolbar(findViewById(R.id.speedy_reg_fasttrack_header_toolbar));

        activationCodeContainer = (LabeledInputLayout) findViewById(R.id.speedy_reg_fastrack_activation_code_input_vg);

        verificationCodeInput = (ClearEditText) findViewById(R.id.speedy_reg_verification_code_input);
        verificationCodeInput.addTextChangedListener(verificationCodeWatcher);
        verificationCodeInput.setOnFocusChangeListener(this);

        mobileNumberContainer = (LabeledInputLayout) findViewById(R.id.speedy_reg_fastrack_ukmobile_number_input_vg);

        mobileNumberInput = (ClearEditText) findViewById(R.id.speedy_reg_ukmobile_input);
        mobileNumberInput.addTextChangedListener(mobileNumberWatcher);
        mobileNumberInput.setOnFocusChangeListener(this);

        verifyButton = (ProgressButton) findViewById(R.id.speedy_reg_fasttrack_verify_code_btn);
        verifyButton.setIconResource(R.drawable.primary_button_spinner);
        verifyButton.setOnClickListener(this);

        AccessibilityHelper.describeTextView(findViewById(R.id.speedy_reg_fasttrack_title_tv));
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then the presenter is told.
        super.onBackPressed();

        presenter.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Only the verify button is handled; clicks on it ask the presenter to hideLoading.
        if (v.getId() != R.id.speedy_reg_fasttrack_verify_code_btn) {
            return;
        }

        presenter.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speedy_reg_fasttrack);

        new VerificationPresenter5(RequestBuilder11.getInstance(), this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Focus on the mobile input goes to setProgressVisible, focus on the code input to
        // setButtonEnabled; other views are ignored.
        switch (view.getId()) {
            case R.id.speedy_reg_ukmobile_input:
                presenter.setProgressVisible(hasFocus);
                break;

            case R.id.speedy_reg_verification_code_input:
                presenter.setButtonEnabled(hasFocus);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.setConfirmEnabled(super.reverseTransition);
    }

    @Override
    public void setClickable(boolean clickable) {
        verifyButton.setEnabled(clickable);
    }

    @Override
    public void showProgress() {
        // Opens ConfirmSingleAccountActivity with one boolean extra set to true, whose key is
        // built at run time. This screen is not finished, so it stays on the back stack.
        Intent intent = new Intent(this, ConfirmSingleAccountActivity.class);
        short key = (short) (MaskSource.value() ^ 0xffff9756);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), true);

        startActivity(intent);
    }

    @Override
    public void scrollToPosition(int scrollTo, int duration) {
        scrollTo(scrollTo, duration);
    }

    // Scrolls the screen's content to the given offset over the given time.
    private void scrollTo(int y, int duration) {
        // If the content view is missing, nothing happens. Otherwise ObjectAnimator moves its
        // scrollY from the current value to y; for example, y = 300 and duration = 250 scroll to
        // 300 px over 250 ms.
        View content = findViewById(android.R.id.content);
        if (content != null) {
            android.animation.ObjectAnimator.ofInt(content, "scrollY", y).setDuration(duration).start();
        }
    }
}
