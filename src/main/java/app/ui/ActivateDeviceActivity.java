/*
 * Runs the add-device screen: the user types a device id and a nickname, picks an account from a
 * carousel, and confirms. The activity is a passive view. Input, focus, paste, toolbar and
 * carousel events go to the WizardView held in presenterRef, and the presenter calls back the
 * overridden methods to set fields, show errors, toggle the button and open dialogs or other
 * screens. onCreate builds a LoginPresenter with this activity as its view. setPresenter stores
 * the presenter and starts it, and initViews wires the toolbar, then the views, then the
 * listeners, which need the fields the views step assigns.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public final class ActivateDeviceActivity extends BaseActivity implements SettingsListener2, ClickListener, LetterSelectionListener {

    /**
     * Presenter that receives every user event; it is null until setPresenter runs, so the
     * listener lambdas rely on it being set before the user can interact.
     */
    private WizardView presenterRef;
    private LabeledInputLayout deviceIdField;
    private LabeledInputLayout nicknameField;
    private AccessibleTextView jarInfoView;
    /**
     * The add-device ProgressButton; its loading flag also decides whether touches reach the
     * screen.
     */
    private ProgressButton presenter;
    private PageNavigationView recyclerView;
    private AccountCarouselAdapter adapter;

    /**
     * Upper limit used by every LengthFilter on the device id editor.
     */
    private final int maxDeviceIdLength = 8;
    /**
     * Upper limit used by every LengthFilter on the nickname editor.
     */
    private final int maxNicknameLength = 15;

    public ActivateDeviceActivity() {
    }

    /**
     * Shows a field error in three steps: helper text, helper visibility and the red error icon;
     * clearFieldError hides the helper and passes -1 as the style.
     */
    private void showFieldError(LabeledInputLayout inputLayout, String errorMessage) {
        inputLayout.setHelperText(errorMessage);
        inputLayout.setHelperVisible(true);
        inputLayout.setEditorStyle(R.drawable.error_24_red);
    }

    private void clearFieldError(LabeledInputLayout inputLayout) {
        inputLayout.setHelperVisible(false);
        inputLayout.setEditorStyle(-1);
    }

    /**
     * Static accessors let code outside this class reach the presenter and the nickname field
     * through an activity reference.
     */
    public static WizardView getPresenter(ActivateDeviceActivity activity) {
        return activity.presenterRef;
    }

    public static LabeledInputLayout getNicknameField(ActivateDeviceActivity activity) {
        return activity.nicknameField;
    }

    /**
     * The close icon behaves like the back button, and the info icon asks the presenter to handle
     * the request.
     */
    private void setupToolbar() {
        CustomToolbar toolbar = findViewById(R.id.activate_device_toolbar);
        toolbar.setLeftIconResource(R.drawable.close_24_blue);
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        toolbar.setRightSecondIcon(R.drawable.info_24_blue, v -> presenterRef.onInfoClicked());
        toolbar.setRightSecondIconDescription(getString(R.string.device_info_button));
        toolbar.setLeftIconDescription(getString(R.string.close));
        applyToolbarState(true);
    }

    private void bindViews() {
        registerScrollView((ScrollView) findViewById(R.id.activate_device_scrollview));
        recyclerView = findViewById(R.id.centerSnapRecyclerView);

        deviceIdField = findViewById(R.id.et_device_id);
        deviceIdField.getEditor().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The font path comes from a string resource; the typeface is loaded once and shared by
        // both editors.
        Typeface typeface = Typeface.createFromAsset(super.context.getAssets(), getResources().getString(R.string.roboto_medium));
        deviceIdField.getEditor().setTypeface(typeface);
        // Filters run in array order, so text must pass the pattern filter before it is cut to 8
        // characters.
        deviceIdField.setEditorFilters(
                new InputFilter[]{InputFilters2.matchingOrEmptyFilter(), new InputFilter.LengthFilter(maxDeviceIdLength)}
        );

        nicknameField = findViewById(R.id.et_device_nickname);
        nicknameField.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The nickname counter stays hidden until setNicknameEnabled(true) shows it.
        nicknameField.setCounterVisible(false);
        nicknameField.getEditor().setTypeface(typeface);
        nicknameField.setEditorFilters(
                new InputFilter[]{InputFilters2.alphanumericFilter(), new InputFilter.LengthFilter(maxNicknameLength)}
        );

        jarInfoView = findViewById(R.id.pc_jar_info);
        presenter = findViewById(R.id.btn_add_device);
        View titleView = findViewById(R.id.tv_add_a_device_title);
        AccessibilityHelper.describeTextView(titleView);
    }

    private void bindListeners() {
        deviceIdField.getEditor().addTextChangedListener(new DeviceIdTextWatcher(this));
        nicknameField.getEditor().addTextChangedListener(new NicknameTextWatcher(this));
        // Pasting into the device id editor calls back onClick, which reads the clipboard for the
        // presenter.
        deviceIdField.getEditor().setPasteListener(this);

        deviceIdField.getEditor().setOnFocusChangeListener((v, hasFocus) -> presenterRef.onDeviceIdFocusChanged(hasFocus));
        deviceIdField.setEditorFilters(
                new InputFilter[]{new InputFilter.LengthFilter(maxDeviceIdLength)}
        );
        deviceIdField.setEditorFilters(
                new InputFilter[]{InputFilters2.matchingOrEmptyFilter(), new InputFilter.LengthFilter(maxDeviceIdLength)}
        );

        nicknameField.getEditor().setOnFocusChangeListener((v, hasFocus) -> presenterRef.onNicknameFocusChanged(hasFocus));
        nicknameField.setEditorFilters(
                new InputFilter[]{new InputFilter.LengthFilter(maxNicknameLength)}
        );
        nicknameField.setEditorFilters(
                new InputFilter[]{InputFilters2.alphanumericFilter(), new InputFilter.LengthFilter(maxNicknameLength)}
        );

        // Returning false leaves the action unconsumed, so the editor's default handling of the
        // DONE action still runs after the presenter is told.
        nicknameField.getEditor().setOnEditorActionListener((v, actionId, event) -> {
            presenterRef.onNicknameEditorAction(nicknameField.getEditorText());
            return false;
        });

        recyclerView.setScrollListener(this);
        // A tap on any carousel item notifies the presenter; the tapped position is not passed on.
        recyclerView.addTouchListener(new GestureItemTouchListener(this, false,
                (view, pos) -> presenterRef.onCarouselItemClicked()
        ));

        presenter.setOnClickListener(v -> presenterRef.onAddDeviceClicked());
    }

    /**
     * Each call builds a new adapter, replaces the old one and jumps to the given page;
     * showAdapterItems does the same with position as its third parameter.
     */
    @Override
    public void showAccountCarousel(AccountList accountList, boolean firstOption, boolean secondOption, int position,
                                    boolean thirdOption, boolean fourthOption) {
        adapter = new AccountCarouselAdapter(accountList, this, firstOption, secondOption, thirdOption, fourthOption);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPage(position);
    }

    @Override
    public void openDeviceInfo() {
        // Opens the device info screen with one string extra and request code 5001.
        Intent intent = new Intent(this, CreateWalletActivity.class);
        // Decode the obfuscated extra name and value
        short nameKey = (short) (CipherMask.value() ^ 0x4f4b);
        // The extra name is built one code point at a time: each is moved forward by nameKey plus
        // its position, so the code point at position 3 is moved by nameKey + 3.
        int[] nameChars = new int["".length()];
        CodePointCursor nameCursor = new CodePointCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int codePoint = nameCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            nameChars[nameLength] = codec.fromIndex(nameKey + nameLength + codec.toIndex(codePoint));
            nameLength++;
        }
        String extraName = new String(nameChars, 0, nameLength);
        short valueKey = (short) (CipherMask.value() ^ 0x1472);
        int[] valueChars = new int["".length()];
        CodePointCursor valueCursor = new CodePointCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int codePoint = valueCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The extra value goes the other way: each code point is moved back by valueKey plus
            // its position.
            valueChars[valueLength] = codec.fromIndex(codec.toIndex(codePoint) - (valueKey + valueLength));
            valueLength++;
        }
        intent.putExtra(extraName, new String(valueChars, 0, valueLength));
        startActivityForResult(intent, 5001);
    }

    @Override
    public void setPresenter(WizardView presenter) {
        // Stored before start() so any callback made during start already sees the presenter.
        this.presenterRef = presenter;
        presenter.start();
    }

    @Override
    public void setListVisible(boolean visible) {
        // INVISIBLE keeps the carousel's space in the layout, so the views below do not move.
        recyclerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setDeviceIdError(boolean hasError) {
        if (hasError) {
            showFieldError(deviceIdField, getString(R.string.deviceId_error_message));
        } else {
            clearFieldError(deviceIdField);
        }
    }

    @Override
    public void showNewJarInfo() {
        jarInfoView.setVisibility(View.VISIBLE);
        jarInfoView.setText(getString(R.string.jar_info_for_add_a_new_jar));
    }

    @Override
    public void hideJarInfo() {
        jarInfoView.setVisibility(View.GONE);
    }

    @Override
    public void showDeviceAdded() {
        showResultDialog(this, "", getResources().getString(R.string.device_added),
                false, R.drawable.tick_filled_72_green, true, () -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                });
    }

    @Override
    public void setAddButtonLoading(boolean isLoading) {
        // While loading the button shows an empty label and ignores clicks; when loading ends the
        // confirm label returns.
        presenter.setLoading(isLoading, isLoading ? "" : getString(R.string.btn_confirm));
        presenter.setClickable(!isLoading);
    }

    @Override
    public void onLetterSelected(int letter) {
        // Selection and release both reach onItemSelected, told apart only by the boolean.
        presenterRef.onItemSelected(letter, true);
    }

    public void showPocketCreated() {
        showResultDialog(this, "", getString(R.string.pocket_created),
                false, R.drawable.tick_filled_72_green, true, null);
    }

    @Override
    public void setNickname(String nickname) {
        // The alphanumeric filter is removed while the text is set from code, so only the
        // 15-character limit applies; a 20-character nickname would be cut to its first 15. The
        // full filter set then returns for typing.
        nicknameField.setEditorFilters(
                new InputFilter[]{new InputFilter.LengthFilter(maxNicknameLength)}
        );
        nicknameField.setEditorText(nickname);
        nicknameField.setEditorFilters(
                new InputFilter[]{InputFilters2.alphanumericFilter(), new InputFilter.LengthFilter(maxNicknameLength)}
        );
    }

    @Override
    public void clearNicknameError() {
        clearFieldError(nicknameField);
    }

    @Override
    public void setAddButtonEnabled(boolean isEnabled) {
        presenter.setEnabled(isEnabled);
    }

    @Override
    public void clearFocusAndClose() {
        // Clears nickname focus before hiding the keyboard.
        nicknameField.getEditor().clearFocus();
        dismissKeyboard();
    }

    @Override
    public void showNewlyAddedJarInfo() {
        jarInfoView.setVisibility(View.VISIBLE);
        jarInfoView.setText(getString(R.string.jar_info_for_newly_added_jar));
    }

    @Override
    public void setNicknameEnabled(boolean isEnabled) {
        nicknameField.setCounterVisible(isEnabled);
    }

    @Override
    public void showAlreadyAddedError(String message) {
        // Pressing the dialog button closes any loading dialog and then ends the screen.
        showAlertDialog("", message, false, (dialog, which) -> {
            dismissLoadingDialog();
            finish();
        });
    }

    @Override
    public void hideJarInfoView() {
        // Unlike hideJarInfo, which uses GONE, this keeps the info view's space in the layout.
        jarInfoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the button is loading this returns true without dispatching, so every touch on the
        // screen is swallowed.
        return presenter.isLoading() || super.dispatchTouchEvent(ev);
    }

    @Override
    public void openHelp() {
        startActivity(new Intent(this, DeviceDetailsActivity.class));
    }

    @Override
    public void openCamera() {
        // Opens the intro screen with a true boolean extra whose key StringCipher builds, using
        // request code 5004.
        Intent intent = new Intent(this, IntroducingPocketActivity.class);
        intent.putExtra(
                StringCipher.decode("", (short) (CipherSalt.value() ^ 0xffffbcb6)),
                true
        );
        startActivityForResult(intent, 5004);
    }

    @Override
    public void showCreateWalletDialog() {
        AppUtils2.showRequest(this, false, false, true, 1,
                getString(R.string.create_wallet_pop_up_title), DialogAssets.CREATE_WALLET);
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Same pattern as setNickname: the pattern filter is lifted while the text is set from
        // code, so only the 8-character limit applies, then it is restored.
        deviceIdField.setEditorFilters(
                new InputFilter[]{new InputFilter.LengthFilter(maxDeviceIdLength)}
        );
        deviceIdField.setEditorText(deviceId);
        deviceIdField.setEditorFilters(
                new InputFilter[]{InputFilters2.matchingOrEmptyFilter(), new InputFilter.LengthFilter(maxDeviceIdLength)}
        );
    }

    /**
     * Runs when the user pastes into the device id field. The system service name is built from
     * code points, each moved back by key plus its position and then forward by offset. The text
     * of the primary clip's first item goes to the presenter; a null service skips the paste.
     */
    @Override
    public void onClick() {
        // Decode the obfuscated system service name
        short key = (short) (CipherSalt.value() ^ 0xffff8b4f);
        short offset = (short) (CipherSalt.value() ^ 0xffffad19);
        int[] decoded = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + length) + offset);
            length++;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(new String(decoded, 0, length));
        if (clipboard != null) {
            String clipboardText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            presenterRef.onPaste(clipboardText);
        }
    }

    @Override
    public void initViews() {
        // Order matters: bindListeners uses the fields that bindViews assigns.
        setupToolbar();
        bindViews();
        bindListeners();
    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog("", getResources().getString(R.string.please_wait), false);
    }

    @Override
    public void focusDeviceId() {
        // Focus is not moved while touch exploration is on, so the screen reader keeps its place;
        // the field focused is the nickname editor.
        if (!AccessibilityHelper.isTouchExplorationActive(super.context)) {
            nicknameField.getEditor().requestFocus();
        }
    }

    @Override
    public void notifyAdapter() {
        // Needs an adapter built by showAccountCarousel or showAdapterItems first.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both boolean extras default to false when missing, and both go to the presenter's
        // create-wallet handler.
        if (resultCode == 5001) {
            WizardView wizardView = presenterRef;
            // Decode the obfuscated extra name
            short key = (short) (CipherSalt.value() ^ 0xffffd60d);
            short offset = (short) (CipherSalt.value() ^ 0xffffce1f);
            int[] decoded = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point of the extra name is moved back by key plus its position and
                // then back again by offset.
                decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + length) - offset);
                length++;
            }
            wizardView.onCreateWalletResult(data.getBooleanExtra(new String(decoded, 0, length), false),
                    data.getBooleanExtra(StringCipher.decode("",
                            (short) (CipherSeed.value() ^ 0x1a15), (short) (CipherSeed.value() ^ 0x4fb7)), false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is built, which is given the API client, the
        // session manager and this view.
        setContentView(R.layout.activity_activate_device_layout);
        new LoginPresenter(
                ApiClient2.getInstance(),
                SessionManager.getInstance(),
                this
        );
    }

    @Override
    public void showNicknameMinError() {
        // Uses the same field error style as the duplicate-name error; only the message differs.
        showFieldError(nicknameField, getString(R.string.nickname_min_error_message));
    }

    @Override
    public void showAdapterItems(AccountList accountList, int position, boolean firstOption, boolean secondOption,
                                 boolean thirdOption, boolean fourthOption) {
        adapter = new AccountCarouselAdapter(accountList, this, firstOption, secondOption, thirdOption, fourthOption);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPage(position);
    }

    @Override
    public void showConfirmButton() {
        presenter.setText(getResources().getText(R.string.btn_confirm));
    }

    @Override
    public void showNicknameDuplicateError() {
        showFieldError(nicknameField, getString(R.string.nickname_duplicate_error_message));
    }

    @Override
    public void onLetterReleased(int letter) {
        presenterRef.onItemSelected(letter, false);
    }
}
