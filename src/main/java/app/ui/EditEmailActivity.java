/*
 * Edit screen for one or two email addresses, each entered twice in a field and its confirmation.
 * onCreate binds the views, fills them from intent extras, creates the presenter and asks it for
 * the screen data; showMessage caches that data, and the save menu item packs the typed addresses
 * plus the cached values into a ScreenContent for the presenter. Whether the second (home) pair of
 * fields is shown depends on SessionConfig3's hasMultipleEmails, which also decides where the
 * first field's text goes on save. The public static accessors let code holding an activity
 * reference, such as the text watchers created with this, read and change private views and flags.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class EditEmailActivity extends BaseActivity implements ConfirmView, View.OnFocusChangeListener {
    private ClearEditText confirmEmailField;
    private ClearEditText confirmHomeField;
    private String defaultEmail;
    private LabeledInputLayout emailGroup;
    private HashMap<String, String> emailOption;
    private String emailPreference;
    private String emailSource;
    private ViewCallbacks4 presenter;
    private LabeledInputLayout confirmGroup;
    private LabeledInputLayout homeGroup;
    private String workEmailText;
    private ClearEditText workEmailField;
    private TextView homeHeading;
    private LabeledInputLayout confirmHomeGroup;
    /**
     * Filled from the screen content's isVisible flag in showMessage.
     */
    private Boolean marketingOptIn = false;
    private ClearEditText homeEmailField;
    private String emailOption2;
    private TextView workHeading;

    private MenuItem saveMenuItem;
    /**
     * One watcher instance serves both the work field and its confirmation; the home watcher below
     * does the same for the home pair.
     */
    private TextWatcher emailWatcher = new EmailTextWatcher2(this);
    private TextWatcher homeEmailWatcher=new HomeEmailWatcher(this);
    /**
     * Empty until loadIntentExtras reads the intent; getStringExtra returns null when an extra is
     * absent.
     */
    private String homeEmailExtra ="";
    private String workEmailExtra="";
    private String homeEmailText;
    private boolean emailFlag =false;
    /**
     * Read by onPrepareOptionsMenu to enable or disable the save item; changed only through
     * setMenuEnabled.
     */
    private boolean menuEnabled =false;
    private boolean saveInProgress =false;
    private boolean updating =false;

    public static void showFieldError(EditEmailActivity editEmailActivity, LabeledInputLayout labeledInputLayout, String str) {
        editEmailActivity.setFieldError(labeledInputLayout, str);
    }

    public static LabeledInputLayout getConfirmGroup(EditEmailActivity editEmailActivity) {
        return editEmailActivity.confirmGroup;
    }

    public static boolean isUpdating(EditEmailActivity editEmailActivity) {
        return editEmailActivity.updating;
    }

    /**
     * Shows the message as helper text with the error icon; clearError undoes both.
     */
    private void setFieldError(LabeledInputLayout labeledInputLayout, String str) {
        labeledInputLayout.setHelperText(str);
        labeledInputLayout.setHelperIcon(R.drawable.error_icon);
    }

    /**
     * Must run after bindViews, because it writes into the edit fields it looks up. In
     * single-email mode the home extra is shown in the work field pair and the work extra is not
     * displayed; in multiple mode each extra fills its own field and confirmation.
     */
    private void loadIntentExtras() {
        String tag = screenName;
        // decode an obfuscated string
        short logKey = (short) (KeySeed.value() ^ 0xffffc5bd);
        int[] logCodes = new int["".length()];
        CodePointCursor logCursor = new CodePointCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int codePoint = logCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            logCodes[logLength] = codec.fromCode(codec.toCode(codePoint) - (logKey + logLength));
            logLength++;
        }
        LogUtil.warning(tag, new String(logCodes, 0, logLength));
        Intent intent = getIntent();
        if (intent!= null){
            workEmailExtra = intent.getStringExtra(StringDecoder.decodeByShift("",
                    (short) (KeySalt.value() ^ 0x6d08)));
            homeEmailExtra = intent.getStringExtra(StringDecoder.decodeWithKeyPair("", (short) (KeySeed.value() ^ 0xfffffe84),
                    (short) (KeySeed.value() ^ 0xffffd67f)));
        }
        if (SessionConfig3.getInstance().getHandler().hasMultipleEmails()) {
            setTitle(getString(R.string.email_addresses));
            if (!AppUtils2.isBlank(workEmailExtra)) {
                workEmailField.setText(workEmailExtra);
                confirmEmailField.setText(workEmailExtra);
            }
            if (!AppUtils2.isBlank(homeEmailExtra)) {
                homeEmailField.setText(homeEmailExtra);
                confirmHomeField.setText(homeEmailExtra);
            }
        } else {
            setTitle(getString(R.string.email_address));
            if (!AppUtils2.isBlank(homeEmailExtra)) {
                workEmailField.setText(homeEmailExtra);
                confirmEmailField.setText(homeEmailExtra);
            }
        }
    }

    public static ClearEditText getConfirmHomeField(EditEmailActivity editEmailActivity) {
        return editEmailActivity.confirmHomeField;
    }

    /**
     * Returns the value just assigned so a caller can set and test the flag in one expression; the
     * other static setters follow the same pattern.
     */
    public static boolean setUpdating(EditEmailActivity editEmailActivity, boolean z) {
        editEmailActivity.updating = z;
        return z;
    }

    /**
     * Builds the save request from the current fields and the values cached by showMessage. In
     * multiple mode the work text goes to detail; in single mode a non-empty work text goes to
     * code, and a non-empty home text then overwrites code in either mode, so with work "a@x" and
     * home "b@x" in single mode the code ends as "b@x".
     */
    private void saveEmails() {
        ScreenContent screenContent = new ScreenContent();
        if (SessionConfig3.getInstance().getHandler().hasMultipleEmails()) {
            screenContent.setDetail(workEmailField.getText().toString());
        } else if (workEmailField.getText().toString().compareToIgnoreCase("") != 0) {
            screenContent.setCode(workEmailField.getText().toString());
        }
        // compareToIgnoreCase with "" is non-zero exactly when the text is non-empty.
        if (homeEmailField.getText().toString().compareToIgnoreCase("") != 0) {
            screenContent.setCode(homeEmailField.getText().toString());
            String code = screenContent.getCode();
            LogUtil.warning(StringDecoder.decodeWithOffsetPair("", (short) (KeyOffset.value() ^ 0xffff978e),
                    (short) (KeyOffset.value() ^ 0xffff82cd)), code);
        }
        screenContent.setEnabled(emailFlag);
        screenContent.setNote(emailPreference);
        screenContent.setCaption(homeEmailText);
        screenContent.setHeader(emailOption2);
        screenContent.setActionLabel(emailSource);
        emailOption = new HashMap<>();
        // The map returned by the presenter replaces the one created on the line above and is then
        // passed back to displayFields after the progress dialog is shown.
        emailOption = presenter.collectFields(screenContent);
        showProgress(1);
        presenter.displayFields(emailOption);
    }

    public static String getWorkEmail(EditEmailActivity editEmailActivity) {
        return editEmailActivity.workEmailExtra;
    }

    public static LabeledInputLayout getEmailGroup(EditEmailActivity editEmailActivity) {
        return editEmailActivity.emailGroup;
    }

    public static String getHomeEmail(EditEmailActivity editEmailActivity) {
        return editEmailActivity.homeEmailExtra;
    }

    public static boolean setSaveInProgress(EditEmailActivity editEmailActivity, boolean z) {
        editEmailActivity.saveInProgress = z;
        return z;
    }

    public static boolean setMenuEnabled(EditEmailActivity editEmailActivity, boolean z) {
        editEmailActivity.menuEnabled = z;
        return z;
    }

    public static LabeledInputLayout getHomeGroup(EditEmailActivity editEmailActivity) {
        return editEmailActivity.homeGroup;
    }

    /**
     * Mode 1 shows the processing message used when saving; any other value shows the settings
     * message used while loading.
     */
    private void showProgress(int i) {
        if (i == 1) {
            showProgressDialog("", getString(R.string.ProcessingMsgEmail), false);
        } else {
            showProgressDialog("", getString(R.string.Get_Settings), false);
        }
    }

    public static boolean isSaveInProgress(EditEmailActivity editEmailActivity) {
        return editEmailActivity.saveInProgress;
    }

    /**
     * Only in single-email mode are both headings and the home field pair hidden; in multiple mode
     * all four stay visible.
     */
    private void hideHomeFields() {
        if (!SessionConfig3.getInstance().getHandler().hasMultipleEmails()) {
            workHeading.setVisibility(View.GONE);
            homeHeading.setVisibility(View.GONE);
            homeGroup.setVisibility(View.GONE);
            confirmHomeGroup.setVisibility(View.GONE);
        }
    }

    public static void clearFieldError(EditEmailActivity editEmailActivity, LabeledInputLayout labeledInputLayout) {
        editEmailActivity.clearError(labeledInputLayout);
    }

    /**
     * Each LabeledInputLayout supplies its editor through getEditor2, and every helper view gets
     * the outline style. Text watchers go on all four fields, while the focus listener goes only
     * on the work field and its confirmation.
     */
    private void bindViews() {
        emailGroup = (LabeledInputLayout) findViewById(R.id.etEmailViewGroup);
        emailGroup.getHelperView().applyStyle(ThemeStyle.outlineStyle);
        workEmailField = emailGroup.getEditor2();
        confirmGroup = (LabeledInputLayout) findViewById(R.id.etConfirmEmailViewGroup);
        confirmGroup.getHelperView().applyStyle(ThemeStyle.outlineStyle);
        confirmEmailField = confirmGroup.getEditor2();
        homeGroup = (LabeledInputLayout) findViewById(R.id.etHomeEmailViewGroup);
        homeGroup.getHelperView().applyStyle(ThemeStyle.outlineStyle);
        homeEmailField = homeGroup.getEditor2();
        confirmHomeGroup = (LabeledInputLayout) findViewById(R.id.etConfirmHomeEmailViewGroup);
        confirmHomeGroup.getHelperView().applyStyle(ThemeStyle.outlineStyle);
        confirmHomeField = confirmHomeGroup.getEditor2();
        workHeading = (TextView) findViewById(R.id.tvWorkEmailHeading);
        homeHeading = (TextView) findViewById(R.id.tvHomeEmailHeading);
        workEmailField.addTextChangedListener(emailWatcher);
        confirmEmailField.addTextChangedListener(emailWatcher);
        homeEmailField.addTextChangedListener(homeEmailWatcher);
        confirmHomeField.addTextChangedListener(homeEmailWatcher);
        workEmailField.setOnFocusChangeListener(this);
        confirmEmailField.setOnFocusChangeListener(this);
        hideHomeFields();
    }

    public static ClearEditText getHomeField(EditEmailActivity editEmailActivity) {
        return editEmailActivity.homeEmailField;
    }

    public static LabeledInputLayout getConfirmHomeGroup(EditEmailActivity editEmailActivity) {
        return editEmailActivity.confirmHomeGroup;
    }

    public static ClearEditText getWorkField(EditEmailActivity editEmailActivity) {
        return editEmailActivity.workEmailField;
    }

    /**
     * Clears the helper text and passes icon id 0 to remove the error icon set by setFieldError.
     */
    private void clearError(LabeledInputLayout labeledInputLayout) {
        labeledInputLayout.setHelperText("");
        labeledInputLayout.setHelperIcon(0);
    }

    private void clearAllFocus() {
        workEmailField.clearFocus();
        confirmEmailField.clearFocus();
        homeEmailField.clearFocus();
        confirmHomeField.clearFocus();
    }

    public static ClearEditText getConfirmField(EditEmailActivity editEmailActivity) {
        return editEmailActivity.confirmEmailField;
    }

    /**
     * Moves the cursor to the end of the confirmation field; it does not dismiss the progress
     * dialog.
     */
    @Override
    public void hideProgress() {
        confirmEmailField.setSelection(confirmEmailField.getText().length());
    }

    /**
     * Parses the JSON text into a ScreenContent and caches the values that saveEmails later sends
     * back. When the caption differs from the decoded default caption and no address is present,
     * the caption is replaced by the default: in multiple mode with message and detail both empty
     * it becomes the default, but a non-empty detail keeps it.
     */
    @Override
    public void showMessage(String str) {
        ScreenContent screenContent = new ScreenContent(new ConfigSource(str));
        defaultEmail = screenContent.getMessage();
        workEmailText = screenContent.getDetail();
        emailPreference = screenContent.getNote();
        homeEmailText = screenContent.getCaption();
        emailOption2 = screenContent.getHeader();
        emailSource = screenContent.getActionLabel();
        emailFlag = screenContent.isEnabled();
        marketingOptIn = screenContent.isVisible();
        String currentCaption = homeEmailText;
        String defaultCaption = StringDecoder.decodeWithMaskPair("", (short) (KeyOffset.value() ^ 0xffff9682), (short) (KeyOffset.value() ^ 0xfffffbc9));
        if (!currentCaption.equalsIgnoreCase(defaultCaption)) {
            if (!SessionConfig3.getInstance().getHandler().hasMultipleEmails()) {
                String str2 = defaultEmail;
                if (str2 == null || str2.length() == 0) {
                    homeEmailText = defaultCaption;
                }
            } else {
                String str3 = defaultEmail;
                if (str3 == null || str3.length() == 0) {
                    str3 = workEmailText;
                    if (str3 == null || str3.length() == 0) {
                        homeEmailText = defaultCaption;
                    }
                }
            }
        }
    }

    /**
     * The progress dialog is dismissed first so the alert is not shown behind it.
     */
    @Override
    public void showDialog(String str, String message) {
        dismissProgressDialog();
        showAlert(true, str, message);
    }

    @Override
    public void navigateBack() {
        dismissProgressDialog();
    }

    /**
     * Places the cursor at the end of the work email field.
     */
    @Override
    public void showError() {
        workEmailField.setSelection(workEmailField.getText().length());
    }

    /**
     * Order matters: views must exist before loadIntentExtras fills them, and the presenter must
     * be assigned before setPresenter can be called or showEmpty requests the screen data under
     * the loading dialog.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_email);
        bindViews();
        loadIntentExtras();
        clearAllFocus();
        presenter = new LoginCallbackHandler(this, new EmptyChannel(AppSession2.getInstance()));
        showProgress(0);
        presenter.showEmpty();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    /**
     * Compares the view id with the group ids, not the field ids; a match on the confirm group
     * calls showLoading, a match on the email group calls hideLoading, and any other id does
     * nothing. The focus state argument is ignored, so gaining and losing focus act the same.
     */
    @Override
    public void onFocusChange(View view, boolean z) {
        int id = view.getId();
        if (id != R.id.etConfirmEmailViewGroup) {
            if (id == R.id.etEmailViewGroup) {
                presenter.hideLoading();
            }
        } else {
            presenter.showLoading();
        }
    }

    /**
     * Only the save item triggers saveEmails; every item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menuSave) {
            saveEmails();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The save item is always visible, and it is enabled only while menuEnabled is true.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        saveMenuItem = menu.findItem(R.id.menuSave);
        saveMenuItem.setEnabled(menuEnabled);
        saveMenuItem.setVisible(true);
        return true;
    }

    /**
     * Throws when no presenter exists yet, so a replacement is accepted only after onCreate has
     * created the first one.
     */
    @Override
    public void setPresenter(ViewCallbacks4 viewCallbacks4) {
        if (presenter == null) {
            throw new RuntimeException();
        }
        presenter = viewCallbacks4;
    }

    /**
     * Reports RESULT_OK to the calling activity and closes this screen.
     */
    @Override
    public void dismissDialog() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
