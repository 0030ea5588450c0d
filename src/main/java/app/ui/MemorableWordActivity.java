/*
 * Screen where the user enters a memorable word during sign-in. It builds an EntryPresenter around
 * itself in onCreate, and receives a SignInView through setPresenter. It then acts as that
 * presenter's view: dismiss binds the widgets, button clicks and focus changes are forwarded to
 * the presenter, and the navigation callbacks each start a different activity. Several boolean
 * queries answer from intent extras. The widget fields stay null until dismiss runs, and presenter
 * stays null until setPresenter is given a non-null value, so callbacks that use either must come
 * after those calls.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class MemorableWordActivity extends BaseTransitionActivity implements PromotionPresenterView, View.OnClickListener, View.OnFocusChangeListener {
    private ClearEditText memorableWordInput;
    private LabeledInputLayout inputContainer;
    /**
     * Created when the activity is constructed and holding this activity, so it can be added to
     * the input field as soon as dismiss binds it.
     */
    private TextWatcher textWatcher = new MemorableWordTextWatcher(this);
    private SignInView presenter;
    private ProgressButton nextButton;

    public static SignInView presenterOf(MemorableWordActivity mwa){
        return mwa.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorable_word);
        // The result is not stored here; this activity gets its presenter only through
        // setPresenter.
        new EntryPresenter(StatementManager.getInstance(),
                ConfigLoader3.getInstance(),
                RequestBuilder11.getInstance(),
                SessionManager4.getInstance(),
                this);
    }

    @Override
    public void dismiss() {
        // Despite its name, this method performs the view setup: it binds the toolbar, the input,
        // the container and the button, and attaches the listeners.
        setupToolbar(findViewById(R.id.speedy_reg_memorable_word_header_toolbar));
        inputContainer = (LabeledInputLayout) findViewById(R.id.speedy_reg_memorable_word_input_vg);
        memorableWordInput = (ClearEditText) findViewById(R.id.speedy_reg_memorable_word_input);
        memorableWordInput.addTextChangedListener(textWatcher);
        memorableWordInput.setOnFocusChangeListener(this);
        AccessibilityHelper.setImeOptionAction(inputContainer, 6);
        nextButton = (ProgressButton) findViewById(R.id.speedy_reg_memorable_word_next_btn);
        nextButton.setIconResource(R.drawable.primary_button_spinner);
        nextButton.setOnClickListener(this);
        // Runs last so that it sees the whole layout after every widget has been set up.
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.memorable_word_root_rl));
    }

    @Override
    public void navigateNext() {
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void setPresenter(SignInView presenter) {
        // A null presenter is ignored and leaves any earlier one in place; a non-null one is
        // stored and then started at once.
        if (presenter != null) {
            this.presenter = presenter;
            presenter.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.speedy_reg_memorable_word_next_btn) {
            presenter.showLoading();
        }
    }

    @Override
    public boolean isValid() {
        Intent intent = getIntent();
        String key = StringDecoder.decodeShifted("", (short) (SeedSource.value() ^ 0x639c));
        // Returns true only when the extra is present and equals the expected text; a missing
        // extra gives false.
        if (intent.getStringExtra(key) != null) {
            String memorableWord = getIntent().getStringExtra(key);
            if (memorableWord != null) {
                return memorableWord.equals(StringDecoder.decode("", (short) (SeedSource.value() ^ 0x634)));
            }
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag is kept in the base class field so that onResume can pass it back to the
        // presenter later.
        super.reverseTransition = enabled;
    }

    @Override
    public boolean isConnected() {
        Intent intent = getIntent();
        String key = StringDecoder.decodeWide("", (short) (CipherSeed.value() ^ 0xffff8963), (short) (CipherSeed.value() ^ 0xffffc7cb));
        if (intent.getStringExtra(key) != null) {
            String memorableWord = getIntent().getStringExtra(key);
            if (memorableWord != null) {
                return memorableWord.equals(StringDecoder.decodeRotated("", (short) (CipherSeed.value() ^ 0xffffb263)));
            }
        }
        return false;
    }

    @Override
    public void showProgress() {
        Intent intent = new Intent(this, SortAndAccountActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRange(int from, int to) {
        updateRegistrationPosition(from, to);
    }

    @Override
    public boolean isChecked() {
        if (getIntent().getExtras() != null) {
            // Without any extras the result is false; otherwise the boolean extra is read, with a
            // default of false.
            return getIntent().getBooleanExtra(StringDecoder.decodeMasked("", (short) (SeedSource.value() ^ 0x7694)), false);
        }
        return false;
    }

    @Override
    public void setLoading(Boolean visible) {
        // Controls the helper text of the input container, not a progress indicator.
        inputContainer.setHelperVisible(visible);

    }

    @Override
    public void hideProgress() {
        findViewById(R.id.fragment_registrationstatus).setVisibility(View.GONE);
    }

    @Override
    public boolean isPasswordVisible() {
        Intent intent = getIntent();
        String key = StringDecoder.decodeOffset("", (short) (KeySeed.value() ^ 0x5cf8));
        // Same pattern as isValid: it returns false unless the extra exists and matches text built
        // from a key-based code-point shift.
        if (intent.getStringExtra(key) != null) {
            String state = getIntent().getStringExtra(key);
            if (state != null) {
                short valueKey = (short) (KeySeed.value() ^ 0x62eb);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int decodedLength = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharTable table = CharTable.of(codePoint);
                    codePoints[decodedLength] = table.fromIndex(table.toIndex(codePoint) - (valueKey + valueKey + decodedLength));
                    decodedLength++;
                }
                return state.equals(new String(codePoints, 0, decodedLength));
            }
        }
        return false;
    }

    @Override
    public void clearFields() {
        Intent intent = new Intent(this, NavigationActivity.class);
        startActivity(intent);
        // Unlike navigateNext and showProgress, this and showRetry also finish this screen, so the
        // user cannot return to it with Back.
        finish();
    }

    @Override
    public void showRetry() {
        Intent intent = new Intent(this, SpeedyRegFastTrackActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String message) {
        // Writes the message into the memorable-word field itself.
        memorableWordInput.setText(message);
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, and then the presenter is told about the back press.
        super.onBackPressed();
        presenter.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.setEnabled(super.reverseTransition);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.speedy_reg_memorable_word_input) {
            // Tells the presenter whether the memorable-word field currently has focus.
            presenter.setBusy(hasFocus);
        }
    }

    @Override
    public boolean isRememberMe() {
        Intent intent = getIntent();
        String key = StringDecoder.decodeMixed("", (short) (KeySeed.value() ^ 0x28f9),
                (short) (KeySeed.value() ^ 0x5950));
        if (intent.getStringExtra(key) != null) {
            String memorableWord = getIntent().getStringExtra(key);
            if (memorableWord != null) {
                return memorableWord.equals(StringDecoder.decodeSplit("",
                        (short) (KeySeed.value() ^ 0x4b4a), (short) (KeySeed.value() ^ 0x31a6)));
            }
        }
        return false;
    }

    @Override
    public void setRememberMe(boolean enabled) {
        // While loading, the button is disabled and shows an empty label; when loading ends, it is
        // enabled again and shows the next_btn string.
        nextButton.setEnabled(!enabled);
        nextButton.setLoading(enabled,
                enabled ? "" : getString(R.string.next_btn));

    }

    @Override
    public void setVisible(boolean enabled) {
        nextButton.setEnabled(enabled);
    }
}
