/*
 * Screen where the user names a new pocket, backed by a SessionController3 presenter that drives
 * it through the ViewContract4 callbacks. onCreate reads an optional starting name and an
 * opened-from-home flag, then builds a ContactPresenter for this view; the presenter itself
 * arrives through setPresenter. clearInput binds the views and refreshList attaches listeners, so
 * clearInput must run first, because refreshList and the other callbacks dereference the fields it
 * sets. Each text edit is trimmed to namePattern and reported to the presenter. The screen ends by
 * setting result 2001 or 5001, or by opening another screen.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

import java.util.regex.Pattern;

/**
 * Pocket name entry screen that enables the create-pocket button
 * and validates the entered name through the presenter.
 */
public class CreateWalletActivity extends BaseActivity implements ViewContract4, TextWatcher {

    /**
     * Regular expression the whole entered name must match. It is built once in the constructor by
     * a code-point transform.
     */
    private String namePattern ;
    /**
     * Passed to the input as text, capping the name at 30 characters.
     */
    private static final int MAX_NAME_LENGTH = 30;
    /**
     * Read from the launching intent in onCreate and returned as a result extra by showOptions.
     */
    public boolean openedFromHome = false;
    private ProgressButton createButton;
    private NumberKeyListener nameKeyListener ;
    private AccessibleTextView walletNameLabel;
    private LabeledInputLayout nameInput;
    private RelativeLayout rootLayout;

    /**
     * Set only by setPresenter. afterTextChanged checks it for null, but the touch, menu, title
     * and validation paths assume it is set.
     */
    private SessionController3 presenter;

    public CreateWalletActivity() {
        // Computes namePattern by passing each code point of the literal through its GlyphCodec,
        // with an offset of twice the seed plus the position. It then creates the key listener
        // that refreshList later installs on the editor.
        short seed = (short) (RandomSource.nextInt() ^ 0xffffcace);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int count = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[count] = codec.fromIndex(seed + seed + count + codec.toIndex(codePoint));
            count++;
        }
        namePattern = new String(codes, 0, count);
        nameKeyListener = new PocketNameKeyListener(this);
    }

    /**
     * These static accessors give code outside this class read access to private fields.
     * rootLayout and nameInput stay null until clearInput runs, and presenter stays null until
     * setPresenter runs.
     */
    public static RelativeLayout getRootLayout(CreateWalletActivity activity) {
        return activity.rootLayout;
    }

    public static SessionController3 getPresenter(CreateWalletActivity activity) {
        return activity.presenter;
    }

    public static LabeledInputLayout getNameInput(CreateWalletActivity activity) {
        return activity.nameInput;
    }

    @Override
    public void showOptions(AccountList payeePots, boolean topUpPriority,
                            boolean isDefaultWallet, boolean isReservedPot,
                            String potName, boolean isManagedTray, AccountDetail currentPot) {
        // Packs every argument into a result intent. Each extra goes under a key computed at run
        // time, either by its own seeded code-point loop or by a StringDecryptor call.
        Intent returnBundle = new Intent();
        returnBundle.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x3c5f)), payeePots);

        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x4c92);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int count = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[count] = codec.fromIndex(seed + seed + seed + count + codec.toIndex(codePoint));
            count++;
        }
        returnBundle.putExtra(new String(codes, 0, count), topUpPriority);

        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffda19);
        int[] codes2 = new int["".length()];
        CodePointScanner scanner2 = new CodePointScanner("");
        int count2 = 0;
        while (scanner2.hasNext()) {
            int codePoint = scanner2.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes2[count2] = codec.fromIndex(codec.toIndex(codePoint) - (seed2 + seed2 + count2));
            count2++;
        }
        returnBundle.putExtra(new String(codes2, 0, count2), isDefaultWallet);

        short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x7778);
        int[] codes3 = new int["".length()];
        CodePointScanner scanner3 = new CodePointScanner("");
        int count3 = 0;
        while (scanner3.hasNext()) {
            int codePoint = scanner3.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes3[count3] = codec.fromIndex(seed3 + count3 + codec.toIndex(codePoint));
            count3++;
        }
        returnBundle.putExtra(new String(codes3, 0, count3), isReservedPot);

        short seed4 = (short) (SeedGenerator.seedInt() ^ 0xffff9a4a);
        int[] codes4 = new int["".length()];
        CodePointScanner scanner4 = new CodePointScanner("");
        int count4 = 0;
        while (scanner4.hasNext()) {
            int codePoint = scanner4.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes4[count4] = codec.fromIndex(codec.toIndex(codePoint) - (seed4 + count4));
            count4++;
        }
        returnBundle.putExtra(new String(codes4, 0, count4), potName);
        returnBundle.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffef27)), isManagedTray);

        short seed5 = (short) (RandomSource.nextInt() ^ 0xffffa104);
        short offset5 = (short) (RandomSource.nextInt() ^ 0xffffe5ff);
        int[] codes5 = new int["".length()];
        CodePointScanner scanner5 = new CodePointScanner("");
        int count5 = 0;
        while (scanner5.hasNext()) {
            int codePoint = scanner5.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes5[count5] = codec.fromIndex(codec.toIndex(codePoint) - (seed5 + count5) - offset5);
            count5++;
        }
        returnBundle.putExtra(new String(codes5, 0, count5), currentPot);

        // This extra is always true; the other extras mirror arguments or fields.
        returnBundle.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffd3e4), (short) (SeedGenerator.seedInt() ^ 0xffffc8b5)), true);

        returnBundle.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffa0bb), (short) (RandomSource.nextInt() ^ 0xffffdd68)), openedFromHome);

        // The presenter derives a title string from payeePots, and that string is returned as one
        // more extra.
        String mob = presenter.buildTitle(payeePots);
        short seed6 = (short) (RandomSource.nextInt() ^ 0xffff8a8c);
        short offset6 = (short) (RandomSource.nextInt() ^ 0xffffaf1e);
        int[] codes6 = new int["".length()];
        CodePointScanner scanner6 = new CodePointScanner("");
        int count6 = 0;
        while (scanner6.hasNext()) {
            int codePoint = scanner6.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes6[count6] = codec.fromIndex(seed6 + count6 + codec.toIndex(codePoint) - offset6);
            count6++;
        }
        returnBundle.putExtra(new String(codes6, 0, count6), mob);

        // Result code 2001 separates this result from the 5001 that setButtonStates sends.
        setResult(2001, returnBundle);

        finish();

    }

    @Override
    public void closeEditor() {
        // Shows the length validation message with the red error icon and red background.
        // hideProgress and showEmptyState do the same with other messages, and resetInputStyle
        // undoes all three.
        nameInput.setHelperText(getString(R.string.pocket_validation_message_length));
        nameInput.setEditorStyle(R.drawable.error_24_red);
        nameInput.setEditorBackgroundColor(getResources().getColor(R.color.red));
    }

    @Override
    public void openEditor() {
        // With touch exploration active, focus moves from the editor to the name label, which is
        // made focusable for it. Otherwise the editor itself takes focus and becomes focusable in
        // touch mode.
        if (AccessibilityHelper.isTouchExplorationActive(this)) {
            nameInput.getEditor().clearFocus();
            walletNameLabel.setFocusable(true);
            walletNameLabel.setFocusableInTouchMode(true);
            walletNameLabel.requestFocus();
        }
        else {
            nameInput.getEditor().requestFocus();
            nameInput.getEditor().setFocusableInTouchMode(true);
        }
    }

    @Override
    public void setButtonStates(boolean enabled, boolean progressVisible) {
        // Returns the two flags as extras under run-time computed keys, then finishes with result
        // code 5001; the views themselves are not touched.
        Intent returnIntent = new Intent();
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1a3b);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x7deb);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int count = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[count] = codec.fromIndex(seed + count + codec.toIndex(codePoint) + offset);
            count++;
        }
        returnIntent.putExtra(new String(codes, 0, count), enabled);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x47f4);
        short offset2 = (short) (RandomSource2.nextRandomInt() ^ 0x481e);
        int[] codes2 = new int["".length()];
        CodePointScanner scanner2 = new CodePointScanner("");
        int count2 = 0;
        while (scanner2.hasNext()) {
            int codePoint = scanner2.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes2[count2] = codec.fromIndex(codec.toIndex(codePoint) - (seed2 + count2) + offset2);
            count2++;
        }
        returnIntent.putExtra(new String(codes2, 0, count2), progressVisible);
        setResult(5001, returnIntent);
        finish();
    }

    /**
     * Bootstraps the activity, parses the incoming name argument,
     * and constructs the presenter wired to the view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_wallet);
        setupToolbar(findViewById(R.id.create_wallet_toolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);

        short seed = (short) (RandomSource.nextInt() ^ 0xffffb6c7);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int count = 0;
        while (scanner.hasNext()) {
            int codePoint = scanner.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + seed + count));
            count++;
        }
        final String key = new String(codes, 0, count);
        // The starting name is read only when the extra is present; otherwise name stays null, and
        // null is what the presenter receives.
        String name = getIntent().hasExtra(key) ? getIntent().getStringExtra(key) : null;

        Intent intentFromHome=getIntent();
        // openedFromHome stays false when the flag is absent, and showOptions later echoes it
        // back.
        if(intentFromHome != null) openedFromHome = intentFromHome.getBooleanExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc5d8)), false);

        // The presenter instance is not kept here. The activity gets its reference only when
        // setPresenter is called.
        new ContactPresenter(
                ConfigManager2.getInstance(),
                SessionManager.getInstance(),
                this, name);
    }

    @Override
    public void clearInput() {
        // Binds the views and configures the name editor with the Done IME action, the
        // 30-character limit and single-line input. It then adds a KeyboardVisibilityListener to
        // the root layout's global layout callbacks.
        createButton = (ProgressButton) findViewById(R.id.btn_create_wallet);
        walletNameLabel = (AccessibleTextView) findViewById(R.id.tv_walletName);
        nameInput = (LabeledInputLayout) findViewById(R.id.edittext_wallet_name);
        nameInput.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameInput.setMaxLength(String.valueOf(MAX_NAME_LENGTH));
        nameInput.getEditor().setSingleLine(true);
        rootLayout = (RelativeLayout) findViewById(R.id.rlCreatePocket);
        ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        AccessibilityHelper.describeTextView(findViewById(R.id.tv_walletName));
    }

    @Override
    public void showError() {
        //Launch pocket introducing screen
        Intent intent = new Intent(this, IntroducingPocketActivity.class);
        // Request code 1 identifies this launch when its result comes back.
        startActivityForResult(intent, 1);
    }

    @Override
    public void hideProgress() {
        nameInput.setHelperText(getString(R.string.name_your_pocket_validation_message));
        nameInput.setEditorStyle(R.drawable.error_24_red);
        nameInput.setEditorBackgroundColor(getResources().getColor(R.color.red));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_wallet_info_icon, menu);
        return true;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The button's enabled state follows the argument directly.
        createButton.setEnabled(isLoading);
    }

    @Override
    public void refreshList() {
        // Attaches the text watcher, key listener, click, back-press and editor-action listeners.
        // These need nameInput, createButton and rootLayout to be set by clearInput first.
        nameInput.getEditor().addTextChangedListener(this);
        nameInput.getEditor().setKeyListener(nameKeyListener);
        createButton.setOnClickListener(new SearchClickListener(CreateWalletActivity.this));
        nameInput.getEditor().setBackPressListener(new BackKeyListener2(this));
        nameInput.getEditor().setOnEditorActionListener(new SearchActionListener2(this));
        adjustLayoutForKeyboard(rootLayout, createButton);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info icon is handled by the presenter and consumed; any other item falls through to
        // the base class.
        int id = item.getItemId();
        if (id == R.id.infoIcon) {
            presenter.onDismiss();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        // The counter receives the new length, for example 12 after the twelfth character, against
        // the 30-character limit.
        nameInput.updateCounter(length);
    }

    @Override
    public void finish2() {
        // Toggles the button. When idle, it starts loading with no label and stops taking clicks;
        // when already loading, it restores the create pocket label and clickability.
        if (!createButton.isLoading()) {
            createButton.setLoading(true, "");
            createButton.setClickable(false);
        }
        else {
            createButton.setLoading(false, getString(R.string.create_pocket));
            createButton.setClickable(true);
        }
    }

    @Override
    public void setPresenter(SessionController3 presenter) {
        this.presenter = presenter;
        // start runs right after the presenter is stored, so anything start calls back on this
        // view can already read presenter.
        this.presenter.start();
    }

    @Override
    public void showEmptyState() {
        nameInput.setHelperText(getString(R.string.pocket_validation_message));
        nameInput.setEditorStyle(R.drawable.error_24_red);
        nameInput.setEditorBackgroundColor(getResources().getColor(R.color.red));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        int currLength;
        currLength = content.length();
        // Blank text is left alone. Otherwise characters are dropped from the end one at a time
        // until the rest matches namePattern. For a five-character text whose first three
        // characters match but whose longer prefixes do not, two passes leave length 3, and the
        // cursor is placed at index 3.
        if (!AppUtils2.isBlank(content) && !Pattern.matches(namePattern, content)) {
            while (!Pattern.matches(namePattern, content)) {
                content = content.substring(0, currLength - 1);
                currLength = content.length();
            }
            // setText fires this watcher again, and that nested call sees matching text, so it
            // skips the trim loop.
            nameInput.getEditor().setText(content);
            nameInput.getEditor().setSelection(currLength);
        }
        // Guarded because presenter is null until setPresenter runs.
        if (presenter != null) {
            presenter.onTextChanged(s.toString());
        }
        // Every edit clears any error message, icon and red background before the editor is passed
        // to uppercaseSingleLetter.
        resetInputStyle();
        AppUtils2.uppercaseSingleLetter(nameInput.getEditor());
    }

    private void resetInputStyle() {
        nameInput.setHelperText("");
        nameInput.setEditorStyle(0);
        nameInput.setEditorBackgroundColor(getResources().getColor(R.color.c3));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EditText walletName = nameInput.getEditor();
        // A touch-down outside the focused name editor ends editing. Focus is cleared, the soft
        // keyboard is hidden, the neutral background is restored if no error is shown, and the
        // trimmed name is sent for validation.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The focused view supplies the context used to look up the input method service and
            // the window token used to hide the keyboard.
            View v = getCurrentFocus();
            if (walletName.isFocused()) {
                Rect outRect = new Rect();
                walletName.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    walletName.clearFocus();
                    short seed = (short) (SeedGenerator.seedInt() ^ 0xffffbde2);
                    short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa855);
                    int[] codes = new int["".length()];
                    CodePointScanner scanner = new CodePointScanner("");
                    int count = 0;
                    while (scanner.hasNext()) {
                        int codePoint = scanner.nextCodePoint();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        codes[count] = codec.fromIndex(codec.toIndex(codePoint) - (seed + count) - offset);
                        count++;
                    }
                    // The system service name passed here comes from the loop just above.
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(new String(codes, 0, count));
                    imm.hideSoftInputFromWindow(v
                            .getWindowToken(), 0);

                    clearErrorIfEmpty();
                    presenter.validateQuery(nameInput.getEditorText().trim());
                }
            }
        }
        // While the button is loading, every touch is consumed here and never reaches the views.
        return createButton.isLoading() || super.dispatchTouchEvent(ev);
    }

    public void clearErrorIfEmpty() {
        // Only a field with neither an editor error nor helper text gets the g3 background, so an
        // active error stays red.
        if (!(nameInput.getEditor().getError() != null) && nameInput.getHelperText().isEmpty()) {
            nameInput.setEditorBackgroundColor(getResources().getColor(R.color.g3));
        }
    }

    @Override
    public void showProgress() {
        // Opens the home screen with a boolean extra set to true, then finishes this screen.
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff631), (short) (SeedGenerator.seedInt() ^ 0xffffe09b)), true);
        startActivity(i);
        finish();
    }

}
