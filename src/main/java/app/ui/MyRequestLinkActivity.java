/*
 * Acts as the view for choosing a personal request link: a presenter drives it through the
 * SelectAmountView callbacks, and it reports typing, taps, key presses and child-activity results
 * back to that presenter. onCreate reads its flags and account detail from the launching intent
 * and builds a PersonalLinkPresenter. The presenter reaches this class only through setPresenter,
 * which also starts it. The views are bound in showRetryDialog and their listeners in hideLoading,
 * so both must run before any callback that touches a view field. It launches an avatar chooser
 * and a contact picker for results, which are passed back unchanged to presenter.setSelection.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class MyRequestLinkActivity extends BaseActivity implements SelectAmountView {
    /**
     * There are 22 avatar drawables, so setIconRes accepts only indexes 0 to 21; any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final Integer[] avatarResIds = new Integer[]{Integer.valueOf(R.drawable.pingit_avatar_0), Integer.valueOf(R.drawable.pingit_avatar_1), Integer.valueOf(R.drawable.pingit_avatar_2), Integer.valueOf(R.drawable.pingit_avatar_3), Integer.valueOf(R.drawable.pingit_avatar_4), Integer.valueOf(R.drawable.pingit_avatar_5), Integer.valueOf(R.drawable.pingit_avatar_6), Integer.valueOf(R.drawable.pingit_avatar_7), Integer.valueOf(R.drawable.pingit_avatar_8), Integer.valueOf(R.drawable.pingit_avatar_9), Integer.valueOf(R.drawable.pingit_avatar_10), Integer.valueOf(R.drawable.pingit_avatar_11), Integer.valueOf(R.drawable.pingit_avatar_12), Integer.valueOf(R.drawable.pingit_avatar_13), Integer.valueOf(R.drawable.pingit_avatar_14), Integer.valueOf(R.drawable.pingit_avatar_15), Integer.valueOf(R.drawable.pingit_avatar_16), Integer.valueOf(R.drawable.pingit_avatar_17), Integer.valueOf(R.drawable.pingit_avatar_18), Integer.valueOf(R.drawable.pingit_avatar_19), Integer.valueOf(R.drawable.pingit_avatar_20), Integer.valueOf(R.drawable.pingit_avatar_21)};
    private AccessibleTextView suggestedLinks;
    private ProgressButton progressButton;
    private LinearLayout mHeaderContainer;
    private ImageView mRtl;
    private AccessibleTextView mSubtitleText;
    /**
     * Both flags default to false and are overwritten from intent extras in onCreate;
     * isPersonalLink is passed on to both launched activities.
     */
    public boolean fromRequest = false;
    public boolean isPersonalLink = false;
    /**
     * Null until setPresenter is called; most handlers dereference it without a check, and only
     * the editor-action listener guards against null.
     */
    private EditorView presenter;
    /**
     * Read from the launching intent in onCreate and forwarded unchanged by navigate.
     */
    private boolean fromExtra;
    private RelativeLayout signInSettings;
    private FrameLayout mToolbarContainer;
    private AmountInputView mAmountInputView;

    /**
     * Static accessors give package helpers such as the text watcher and animation listeners
     * access to private fields.
     */
    public static EditorView getPresenter(MyRequestLinkActivity ac) {
        return ac.presenter;
    }

    public static AccessibleTextView getSuggestedLinks(MyRequestLinkActivity ac) {
        return ac.suggestedLinks;
    }

    /**
     * Compares a raw screen point with the view's drawing rectangle shifted to screen coordinates.
     * For example, a view on screen at (100, 200) with a drawing rect of (0, 0, 50, 30) covers x
     * 100 to 150 and y 200 to 230, so point (120, 210) is inside.
     */
    private boolean isPointInView(View view, Point point) {
        int[] coordinates = new int[2];
        view.getLocationOnScreen(coordinates);
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        rect.offset(coordinates[0], coordinates[1]);
        return rect.contains(point.x, point.y);
    }

    /**
     * Returns the single suggested-link text view (mSubtitleText), not the suggestedLinks header.
     */
    public static AccessibleTextView getSuggestedLink(MyRequestLinkActivity ac) {
        return ac.mSubtitleText;
    }

    /**
     * Tapping the toolbar's back icon is handled by BackClickListener2.
     */
    private void setupToolbar() {
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.my_request_link_toolbar);
        toolbar.setTitle(getString(R.string.create_my_link));
        toolbar.setLeftIconResource(R.drawable.back_icn);
        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        setUpNavigationEnabled(true);
        toolbar.getLeftIcon().setOnClickListener(new BackClickListener2(this));
    }

    @Override
    public void showRecipientName(String recipientName) {
        this.mAmountInputView.setLabel(recipientName);
    }

    @Override
    public void showStatusText(int textResId) {
        this.mAmountInputView.setInputTextRes(textResId);
    }

    @Override
    public void showSubtitle(String subtitle) {
        // The visible text uses an HTML-formatted string, while the content description uses a
        // plain version of the same suggestion for screen readers.
        this.mSubtitleText.setText(Html.fromHtml(getString(R.string.suggested_link_formatted, new Object[]{subtitle})));
        this.mSubtitleText.setContentDescription(getString(R.string.suggested_link, new Object[]{subtitle}));
        this.progressButton.setEnabled(true);
        // The cursor goes to the length of the trimmed text, so with "abc  " it lands at 3, before
        // the trailing spaces.
        this.mAmountInputView.getInput().setSelection(this.mAmountInputView.getInput().getText().toString().trim().length());
        updateButtonLayout(this.signInSettings, this.progressButton);
        this.presenter.setMaxLength(0);
        AccessibilityHelper.setDescriptionFromText(this.mSubtitleText);
    }

    @Override
    public void hideProgress() {
        this.mAmountInputView.getLabelView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showCount(int icon) {
        AccessibilityHelper.announce(this, getString(icon));
    }

    /**
     * Binds all view fields and sets up the toolbar; every later method that uses these fields
     * depends on this having run.
     */
    @Override
    public void showRetryDialog() {
        setupToolbar();
        this.mAmountInputView = (AmountInputView) findViewById(R.id.edt_your_personal_link);
        this.progressButton = (ProgressButton) findViewById(R.id.btn_create_my_link);
        this.suggestedLinks = (AccessibleTextView) findViewById(R.id.suggestedLinks);
        this.mSubtitleText = (AccessibleTextView) findViewById(R.id.suggestedLink1);
        this.signInSettings = (RelativeLayout) findViewById(R.id.parentLayout);
        this.mToolbarContainer = (FrameLayout) findViewById(R.id.requestAvatarBackground);
        this.mRtl = (ImageView) findViewById(R.id.ivPingitToMeAvatarBackground);
        this.mHeaderContainer = (LinearLayout) findViewById(R.id.also_available_suggested_link_ll);
    }

    /**
     * Wires every input and click listener; the views must already be bound by showRetryDialog.
     */
    @Override
    public void hideLoading() {
        // Tapping the suggestion row sends the suggestion text to the presenter, and the same
        // happens from dispatchTouchEvent.
        this.mHeaderContainer.setOnClickListener(view -> this.presenter.setText(this.mSubtitleText.getText()));
        this.progressButton.setOnClickListener(view -> this.presenter.onCreateLinkClicked(this.mAmountInputView.getTextOrEmpty()));
        ClearEditText editText = this.mAmountInputView.getInput();
        editText.setSingleLine();
        editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_ACTION_DONE);
        editText.addTextChangedListener(new LinkTextWatcher(this));
        // Submits the link when the back key is released.
        editText.setBackPressListener((keyCode, event) -> {
            // 4 is KeyEvent.KEYCODE_BACK; only the release submits and is consumed, so the
            // key-down event passes on unhandled.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == 4) {
                this.presenter.submitLink(this.mAmountInputView.getTextOrEmpty());
                return true;
            }
            return false;
        });
        editText.setOnEditorActionListener((view, actionId, event) -> {
            // 6 is EditorInfo.IME_ACTION_DONE, the action enabled above; returning false still
            // lets the default handling of the action run.
            if (actionId == 6) {
                EditorView editorView = this.presenter;
                if (editorView != null) {
                    editorView.submitLink(this.mAmountInputView.getTextOrEmpty());
                }
            }
            return false;
        });
        this.mToolbarContainer.setOnClickListener(view -> this.presenter.onAvatarClicked());
    }

    @Override
    public void showEmptyState() {
        this.mAmountInputView.getTitleView().setText(R.string.choose_a_request_link);
    }

    /**
     * While the icon is shown the field is not focusable, so the user cannot type during that
     * state.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            this.mAmountInputView.setIconShown(true);
            this.mAmountInputView.setFocusable(false);
        } else {
            this.mAmountInputView.setIconShown(false);
            this.mAmountInputView.setFocusable(true);
        }
    }

    /**
     * Starts AvatarChooserActivity with the user name, the amount and isPersonalLink, using the
     * caller's request code so that onActivityResult can tell the result apart.
     */
    @Override
    public void showAmountDetails(int amount, int requestCode, String userName) {
        Intent intent = new Intent(this, AvatarChooserActivity.class);
        intent.putExtra(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ -16568)), userName);
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 17397)), amount);
        // The third extra's name is computed at run time: each code point is lowered by key + key
        // + its index.
        short key = (short) (RandomSource2.nextRandomInt() ^ 4310);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
            index++;
        }
        intent.putExtra(new String(codePoints, 0, index), this.isPersonalLink);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        this.progressButton.setEnabled(enabled);
    }

    /**
     * Assigning the presenter also starts it, so any view it touches while starting must already
     * be bound.
     */
    @Override
    public void setPresenter(EditorView presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public String getStringForCode(int errorTypeId) {
        return getString(errorTypeId);
    }

    @Override
    public void showSuccess() {
        this.mAmountInputView.getErrorView().setText(R.string.personalLink);
    }

    @Override
    public void showNote(String jarId) {
        // The announced text is the given value, a separator computed at run time, and the
        // dda_selected string, joined in that order.
        AccessibilityHelper.announce(this, jarId + StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 32194), (short) (RandomSource2.nextRandomInt() ^ 14454)) + getString(R.string.dda_selected));
    }

    /**
     * Opens the contact picker with request code 300, passing the account detail, the
     * jar-container flag, fromExtra and isPersonalLink; its result returns through
     * onActivityResult as setSelection(300, resultCode).
     */
    @Override
    public void navigate(AccountDetail adjustAmountDetails, boolean jarContainerVisible) {
        Intent intent = new Intent(this, RequestSelectContactsActivity.class);
        intent.putExtra(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 12029)), adjustAmountDetails);
        // The extra names here are computed with different code-point shifts, key + index and then
        // (key2 + index) + key3.
        short key = (short) (SeedGenerator2.nextInt() ^ 28442);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index));
            index++;
        }
        intent.putExtra(new String(codePoints, 0, index), jarContainerVisible);
        intent.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 32070)), this.fromExtra);
        short key2 = (short) (RandomSource.nextInt() ^ -6346);
        short key3 = (short) (RandomSource.nextInt() ^ -29365);
        int[] codePoints2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2) - key3);
            index2++;
        }
        intent.putExtra(new String(codePoints2, 0, index2), this.isPersonalLink);
        startActivityForResult(intent, 300);
    }

    @Override
    public void showAccountSetup() {
        showHelpDialog(getString(R.string.change_your_link_help_dialog_btn).toUpperCase(), getString(R.string.pingit2me_change_your_link), getString(R.string.pingit2me_change_your_link_body_text), true, new ConfirmClickListener5(this));
    }

    @Override
    public void showJarSelection() {
        AccessibilityHelper.announce(this, getString(R.string.dda_is_valid_request_link, new Object[]{this.mAmountInputView.getInput().getText()}));
    }

    /**
     * True hides the keyboard; false focuses the link field and shows the keyboard. The
     * system-service name is built from a shifted code-point loop, and a null manager makes the
     * call do nothing.
     */
    @Override
    public void setHeaderVisible(boolean headerVisible) {
        short key = (short) (SeedGenerator2.nextInt() ^ 2951);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
            index++;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(new String(codePoints, 0, index));
        if (imm == null) {
            return;
        }
        if (headerVisible) {
            imm.hideSoftInputFromWindow(this.mAmountInputView.getInput().getWindowToken(), 0);
            return;
        }
        this.mAmountInputView.getInput().requestFocus();
        imm.showSoftInput(this.mAmountInputView.getInput(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EditText input = this.mAmountInputView.getInput();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only on ACTION_DOWN with the link field focused. The focused view's context supplies
            // the input-method manager and its window token closes the keyboard.
            View view = getCurrentFocus();
            // A touch while the link field has focus closes the keyboard and either picks the suggestion or validates the input.
            if (input.isFocused()) {
                input.clearFocus();
                Context context = view.getContext();
                short key = (short) (RandomSource.nextInt() ^ -12335);
                short key2 = (short) (RandomSource.nextInt() ^ -27426);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(key + index + codec.decode(codePoint) - key2);
                    index++;
                }
                InputMethodManager imm = (InputMethodManager) context.getSystemService(new String(codePoints, 0, index));
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Raw coordinates are screen coordinates, matching isPointInView. A tap on the
                // suggestion row adopts it, and any other tap validates the trimmed text.
                if (isPointInView(this.mHeaderContainer, new Point((int) event.getRawX(), (int) event.getRawY()))) {
                    this.presenter.setText(this.mSubtitleText.getText());
                } else {
                    this.presenter.validate(this.mAmountInputView.getTextOrEmpty().trim());
                }
            }
        }
        // Because of short-circuiting, child views receive the event through super only when the
        // button is not loading and the input reports no content; otherwise the touch is consumed
        // here.
        if (this.progressButton.isLoading() || this.mAmountInputView.hasContent() || super.dispatchTouchEvent(event)) {
            return true;
        }
        return false;
    }

    @Override
    public void showInvalidAmount() {
        this.mAmountInputView.getLabelView().setVisibility(View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Fade-in runs only when suggestedLinks is not already visible, so repeated calls don't
        // restart it. Fade-out always runs. One Animation instance drives both views at once over
        // 300 ms.
        if (visible) {
            if (this.suggestedLinks.getVisibility() != View.VISIBLE) {
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setDuration(300);
                animation.setAnimationListener(new VisibilityAnimationListener(this));
                this.suggestedLinks.startAnimation(animation);
                this.mSubtitleText.startAnimation(animation);
                return;
            }
            return;
        }
        Animation animation2 = new AlphaAnimation(1.0f, 0.0f);
        animation2.setInterpolator(new AccelerateInterpolator());
        animation2.setDuration(300);
        animation2.setAnimationListener(new FadeOutListener(this));
        this.suggestedLinks.startAnimation(animation2);
        this.mSubtitleText.startAnimation(animation2);
    }

    @Override
    public void showTitleText(String text) {
        this.mAmountInputView.getInput().setText(text);
    }

    @Override
    public void showIcon(int icon) {
        this.mAmountInputView.setLabel(getString(icon));
    }

    /**
     * Every request code and result code, including 300 from navigate and the caller's code from
     * showAmountDetails, goes to the presenter unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.setSelection(requestCode, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_request_link);
        // Without an intent the flags stay false and the account detail stays null. The extra
        // names are built by code-point loops at run time.
        Intent intent = getIntent();
        AccountDetail accountDetail = null;
        if (intent != null) {
            this.fromRequest = intent.getBooleanExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ -23356), (short) (RandomSource.nextInt() ^ -11578)), false);
            short key = (short) (SeedGenerator2.nextInt() ^ 25658);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 10805);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index) + key2);
                index++;
            }
            this.fromExtra = intent.getBooleanExtra(new String(codePoints, 0, index), false);
            short key3 = (short) (RandomSource.nextInt() ^ -19270);
            short key4 = (short) (RandomSource.nextInt() ^ -28053);
            int[] codePoints2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints2[index2] = codec.encode(key3 + index2 + codec.decode(codePoint) - key4);
                index2++;
            }
            accountDetail = (AccountDetail) intent.getSerializableExtra(new String(codePoints2, 0, index2));
            short key5 = (short) (RandomSource.nextInt() ^ -15144);
            int[] codePoints3 = new int["".length()];
            CodePointIterator iterator3 = new CodePointIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints3[index3] = codec.encode(codec.decode(codePoint) - (key5 + key5 + key5 + index3));
                index3++;
            }
            this.isPersonalLink = intent.getBooleanExtra(new String(codePoints3, 0, index3), false);
        }
        // The presenter instance is not kept here; this class holds it only through setPresenter.
        new PersonalLinkPresenter(ApiClient3.getInstance(), this, accountDetail);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The presenter is asked to focus only once showRetryDialog has bound the input view.
        if (this.mAmountInputView != null) {
            this.presenter.focus();
        }
    }

    @Override
    public void showTextRes(int rawSelection) {
        this.mAmountInputView.getInput().setSelection(rawSelection);
    }

    @Override
    public void showNotEnoughFunds() {
        // Result code 99 with an empty intent tells the caller this screen ended for that reason
        // before the activity finishes.
        setResult(99, new Intent());
        finish();
    }

    /**
     * The same index both goes to the presenter and picks the avatar, so it must be within 0 to
     * 21.
     */
    @Override
    public void setIconRes(int iconRes) {
        this.presenter.setMaxLength(iconRes);
        this.mRtl.setImageDrawable(getResources().getDrawable(avatarResIds[iconRes].intValue()));
    }

    @Override
    public void showContactPicker() {
        this.mAmountInputView.clearFocus();
    }

    /**
     * Toggles on each call: if idle, it shows loading with an empty label and blocks clicks; if
     * loading, it restores the Confirm label and clickability.
     */
    @Override
    public void updateReviewButtonState() {
        if (!this.progressButton.isLoading()) {
            this.progressButton.setLoading(true, "");
            this.progressButton.setClickable(false);
            return;
        }
        this.progressButton.setLoading(false, getString(R.string.Confirm));
        this.progressButton.setClickable(true);
    }

    @Override
    public void setTitleRes(int bgRes) {
        // bgRes must be a color resource, since it is resolved with getColor.
        this.mAmountInputView.getUnderline().setBackgroundColor(getResources().getColor(bgRes));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
