/*
 * Screen for renaming a pocket. It receives the current name and the pocket id in its intent, lets
 * the user edit the name under a character pattern and a 30-character limit, and passes each
 * attempt to a SessionCallbacks presenter. The presenter arrives through setPresenter, which also
 * starts it. The presenter reports back through the view methods: three of them show different
 * error messages, and onConfirmed returns the new name as the result. Back on the keyboard, the
 * done action and a tap outside the field each send the trimmed name for checking, and leaving
 * with an edited name asks before discarding.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

import java.util.regex.Pattern;

public class RenamePocketActivity extends BaseActivity implements DigitalUnlockView, TextWatcher {

    /**
     * Clears the helper text, drops the editor style icon and resets the background colour.
     * afterTextChanged calls this so an error disappears as soon as the user types.
     */
    private void clearNameError() {
        pocketNameView.setHelperText("");
        pocketNameView.setEditorStyle(0);
        pocketNameView.setEditorBackgroundColor(getResources().getColor(R.color.c3));
    }

    public static LabeledInputLayout getPocketNameField(RenamePocketActivity activity) {
        return activity.pocketNameView;
    }

    private final String extraKey;

    private ProgressButton confirmButton;

    private NumberKeyListener keyListener;

    private SessionCallbacks presenter;

    private LabeledInputLayout pocketNameView;

    /**
     * Regular expression that the whole name must match; afterTextChanged shortens the input until
     * it does.
     */
    private String namePattern;

    private final String labelKey;

    private String pocketId;

    private String pocketName;
    private RelativeLayout renameLayout;

    /**
     * Passed to the field as text through setMaxLength in setUpListeners.
     */
    private final int maxNameLength = 30;

    public RenamePocketActivity() {
        // Decode the obfuscated string constants
        short extraKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffff9c49);
        int[] extraKeyCodes = new int["".length()];
        CodePointReader extraKeyReader = new CodePointReader("");
        int extraKeyLength = 0;
        while (extraKeyReader.hasNext()) {
            int codePoint = extraKeyReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Shifts each code point down by twice the seed plus its index. With seed 1, the
            // character at index 2 moves down by 4.
            extraKeyCodes[extraKeyLength] = mapper.fromValue(mapper.toValue(codePoint) - (extraKeySeed + extraKeySeed + extraKeyLength));
            extraKeyLength++;
        }
        extraKey = new String(extraKeyCodes, 0, extraKeyLength);
        short patternSeed = (short) (RandomSource.randomSignedInt() ^ 0xffffb2ea);
        int[] patternCodes = new int["".length()];
        CodePointReader patternReader = new CodePointReader("");
        int patternLength = 0;
        while (patternReader.hasNext()) {
            int codePoint = patternReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // This string shifts up instead: seed 3 moves the character at index 0 up by 3.
            patternCodes[patternLength] = mapper.fromValue(patternSeed + patternLength + mapper.toValue(codePoint));
            patternLength++;
        }
        namePattern = new String(patternCodes, 0, patternLength);
        short labelSeed = (short) (RandomSource2.nextInt() ^ 0x78d4);
        int[] labelCodes = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            labelCodes[labelLength] = mapper.fromValue(mapper.toValue(codePoint) - (labelSeed + labelLength));
            labelLength++;
        }
        labelKey = new String(labelCodes, 0, labelLength);
        // The key listener is made here so setUpListeners can attach it to the editor during
        // onCreate.
        keyListener = new PocketNameKeyListener(this);
    }

    /**
     * Puts the given string into a result intent under a key built by shifting code points down by
     * seed, index and offset. It then returns RESULT_OK and closes the screen.
     */
    @Override
    public void showError(String str) {
        Intent intent = new Intent();
        short seed = (short) (RandomSource2.nextInt() ^ 0x7c73);
        short offset = (short) (RandomSource2.nextInt() ^ 0x1a86);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + count) - offset);
            count++;
        }
        intent.putExtra(new String(codes, 0, count), str);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Closes the screen without setting a result.
     */
    @Override
    public void showProgress() {
        finish();
    }

    /**
     * Shows the pattern validation message with the red error icon and background.
     * showConfirmation and showRetry do the same with the length message and the general pocket
     * message.
     */
    @Override
    public void showSuccess() {
        this.pocketNameView.setHelperText(getString(R.string.name_your_pocket_validation_message));
        this.pocketNameView.setEditorStyle(R.drawable.error_24_red);
        this.pocketNameView.setEditorBackgroundColor(getResources().getColor(R.color.red));
    }

    private void bindViews() {
        this.confirmButton = (ProgressButton) findViewById(R.id.btn_confirm);
        this.pocketNameView = (LabeledInputLayout) findViewById(R.id.pocket_name);
        this.renameLayout = (RelativeLayout) findViewById(R.id.rlRenamePocket);
    }

    @Override
    public void onLoading() {
        super.onLoading();
    }

    private void showDiscardDialog() {
        String discardLabel = getString(R.string.btn_pocket_discard);
        String cancelLabel = getString(R.string.btn_pocket_cancel);
        String title = getString(R.string.discard_changes_title);
        // The discard button calls presenter.pause and the cancel button calls presenter.stop; the
        // false argument is passed through unchanged to showConfirmDialog.
        showConfirmDialog(discardLabel, cancelLabel, title, getString(R.string.discard_changes_rename_pocket), false, (dialog, which) -> this.presenter.pause(), (dialog, which) -> this.presenter.stop());
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        if (intent != null) {
            // Compares the name the screen was opened with against the current text. When they
            // differ, the discard dialog replaces the normal back; with an equal name or no
            // intent, the screen goes back at once.
            String originalName = intent.getStringExtra(StringDecryptor.decrypt("", (short) (SeedGenerator2.nextInt() ^ 0xdec), (short) (SeedGenerator2.nextInt() ^ 0x2cc4)));
            if (!originalName.equals(this.pocketNameView.getEditor().getText().toString())) {
                showDiscardDialog();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_name_pocket);
        setUpToolbar(findViewById(R.id.change_pocket_name_toolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);
        super.actionBar.setHomeActionContentDescription(getString(R.string.close));
        Intent intent = getIntent();
        if (intent != null) {
            // The name extra is read with the same decipher call and constants that onConfirmed
            // uses for its result.
            this.pocketName = intent.getStringExtra(StringDecryptor.decipher("", (short) (RandomSource.randomSignedInt() ^ 0xfffff9c6), (short) (RandomSource.randomSignedInt() ^ 0xfffffa5c)));
            this.pocketId = intent.getStringExtra(StringDecryptor.decode("", (short) (RandomSource2.nextInt() ^ 0xace), (short) (RandomSource2.nextInt() ^ 0x5e42)));
        }
        // Views are bound before setUpListeners, which needs them. The presenter is created last,
        // after the editor already holds the starting name.
        bindViews();
        setUpListeners();
        // The new presenter is not kept here; it is given TokenStore's instance and this activity.
        new InputValidationPresenter2(TokenStore.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu stays empty.
        return true;
    }

    @Override
    public void showConfirmation() {
        this.pocketNameView.setHelperText(getString(R.string.pocket_validation_message_length));
        this.pocketNameView.setEditorStyle(R.drawable.error_24_red);
        this.pocketNameView.setEditorBackgroundColor(getResources().getColor(R.color.red));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private void setUpListeners() {
        this.pocketNameView.getEditor().addTextChangedListener(this);
        this.pocketNameView.getInputLayout().setHintAnimationEnabled(false);
        this.pocketNameView.getEditor().setText(this.pocketName);
        this.pocketNameView.getEditor().setKeyListener(this.keyListener);
        // The keyboard shows a done action, which the editor listeners below treat as actionId 6.
        this.pocketNameView.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.pocketNameView.setMaxLength(String.valueOf(this.maxNameLength));
        this.pocketNameView.getEditor().setSingleLine(true);
        // The counter starts at the length of the name filled in just above.
        this.pocketNameView.updateCounter(this.pocketNameView.getEditable().length());
        // Back key released while the keyboard is shown
        this.pocketNameView.getEditor().setBackPressListener((keyCode, keyEvent) -> {
            // keyCode 4 is the Android back key. Returning true consumes its release, so
            // onBackPressed does not run and the trimmed name goes to presenter.hasPermission
            // instead; other keys and the press itself pass on.
            if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != 4) {
                return false;
            }
            this.presenter.hasPermission(this.pocketNameView.getEditorText().trim());
            return true;
        });
        this.pocketNameView.getEditor().setOnEditorActionListener((textView, actionId, keyEvent) -> {
            String trim = this.pocketNameView.getEditorText().trim();
            // actionId 6 is EditorInfo.IME_ACTION_DONE. Returning false lets the editor also carry
            // out its default handling.
            if (actionId == 6) {
                SessionCallbacks callbacks = this.presenter;
                if (callbacks != null) {
                    callbacks.hasPermission(trim);
                }
            }
            return false;
        });
        // The confirm button sends the trimmed name together with the pocket id to
        // presenter.showMessage.
        this.confirmButton.setOnClickListener(view -> {
            String trim = this.pocketNameView.getEditorText().trim();
            this.presenter.showMessage(trim, this.pocketId);
        });
        this.pocketNameView.getEditor().setOnEditorActionListener((textView, actionId, keyEvent) -> {
            String trim = this.pocketNameView.getEditorText().trim();
            if (actionId == 6) {
                SessionCallbacks callbacks = this.presenter;
                if (callbacks != null) {
                    callbacks.hasPermission(trim);
                }
            }
            return false;
        });
        // Places the cursor after the prefilled name.
        this.pocketNameView.getEditor().setSelection(this.pocketNameView.getEditable().length());
        adjustLayoutForKeyboard(this.renameLayout, this.confirmButton);
    }

    /**
     * Stores the presenter and starts it straight away.
     */
    @Override
    public void setPresenter(SessionCallbacks callbacks) {
        this.presenter = callbacks;
        callbacks.start();
    }

    @Override
    public void setUnlockEnabled(boolean enabled) {
        this.confirmButton.setEnabled(enabled);
    }

    @Override
    public void updateUnlockButton() {
        // Acts as a toggle. An idle button switches to loading with no label and stops taking
        // clicks; a loading button gets back the Confirm label and clicks.
        if (!this.confirmButton.isLoading()) {
            this.confirmButton.setLoading(true, "");
            this.confirmButton.setClickable(false);
            return;
        }
        this.confirmButton.setLoading(false, getString(R.string.Confirm));
        this.confirmButton.setClickable(true);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int length = text.length();
        // While the text is not blank and fails namePattern, the last character is dropped until
        // the whole text matches. For example, a pasted 12-character text whose 10th character
        // fails is cut to 9 characters, provided those match.
        if (!AppUtils2.isBlank(text) && !Pattern.matches(this.namePattern, text)) {
            while (!Pattern.matches(this.namePattern, text)) {
                text = text.substring(0, length - 1);
                length = text.length();
            }
            // setText fires afterTextChanged again with the shortened text, which then matches and
            // skips this block.
            this.pocketNameView.getEditor().setText(text);
            this.pocketNameView.getEditor().setSelection(length);
        }
        SessionCallbacks callbacks = this.presenter;
        if (callbacks != null) {
            callbacks.setTitle(editable.toString());
        }
        // Any error shown earlier is cleared on every change, before the name is re-cased and the
        // counter updated.
        clearNameError();
        AppUtils2.uppercaseSingleLetter(this.pocketNameView.getEditor());
        this.pocketNameView.updateCounter(editable.length());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        EditText editor = this.pocketNameView.getEditor();
        // A touch-down outside the focused name field drops its focus, hides the keyboard for the
        // currently focused view and asks presenter.isReady to check the trimmed name.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (editor.isFocused()) {
                Rect rect = new Rect();
                editor.getGlobalVisibleRect(rect);
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                if (!rect.contains(rawX, rawY)) {
                    editor.clearFocus();
                    ((InputMethodManager) currentFocus.getContext().getSystemService(StringDecryptor.unmask("", (short) (SeedGenerator.seedInt() ^ 0xffffa4ef)))).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    this.presenter.isReady(this.pocketNameView.getEditorText().trim());
                }
            }
        }
        // While the confirm button is loading, every touch is swallowed by returning true before
        // normal dispatch.
        return this.confirmButton.isLoading() || super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onConfirmed(String name) {
        Intent result = new Intent();
        // Returns the new name under the key built the same way as in onCreate, sets RESULT_OK and
        // finishes.
        result.putExtra(StringDecryptor.decipher("", (short) (RandomSource.randomSignedInt() ^ 0xfffff9c6), (short) (RandomSource.randomSignedInt() ^ 0xfffffa5c)), name);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showRetry() {
        this.pocketNameView.setHelperText(getString(R.string.pocket_validation_message));
        this.pocketNameView.setEditorStyle(R.drawable.error_24_red);
        this.pocketNameView.setEditorBackgroundColor(getResources().getColor(R.color.red));
    }
}
