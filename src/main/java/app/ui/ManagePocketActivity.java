/*
 * Screen that shows an AccountDetail taken from the launching intent and lets the user rename or
 * remove it. onCreate reads the pocket, then bindViews fills the views from it and locks the
 * fields for a primary pocket, and setupListeners wires the clicks. setPresenter stores and starts
 * the presenter, and the remove link calls its resume method. showLoading opens
 * RenamePocketActivity for a result, and hideLoading shows the removal confirmation. The intent
 * extra keys are built at runtime by per-character loops over CodeUnitType.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class ManagePocketActivity extends BaseActivity implements ViewContract6 {

    //Request code to identify who called the activity for result.
    private static int REQUEST_EDIT = 1;

    //Result code set when leaving this screen.
    public static int RESULT_EDITED = 2;

    private AccessibleTextView sortCodeText;
    private AccessibleTextView accountNumberText;
    private AccessibleTextView tradingEntityText;

    //Text input to view and edit pocket name.
    private LabeledInputLayout pocketNameField;

    private ImageView editIcon;

    private Startable14 presenter;

    private LinkTextView removeLink;
    private AccountDetail pocket;

    /**
     * Both keys are computed once in the constructor and stay fixed for the activity's lifetime.
     */
    private final String stringKeyOne;
    private final String stringKeyTwo;

    /**
     * Static accessor that gives code holding an activity reference access to its presenter.
     */
    public static Startable14 getPresenter(ManagePocketActivity activity) {
        return activity.presenter;
    }

    /**
     * Only a primary pocket is locked: its remove link and edit icon are hidden and its name
     * editor is disabled and greyed. Other pockets keep the state bindViews set.
     */
    private void applyReadOnlyState() {
        if (pocket.isPrimary()) {
            removeLink.setVisibility(View.GONE);
            pocketNameField.setEditorBackgroundColor(getResources().getColor(R.color.g5));
            pocketNameField.setInputHint(getResources().getString(R.string.account_name));
            pocketNameField.getEditor().setClickable(false);
            pocketNameField.getEditor().setEnabled(false);
            editIcon.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.manage_pocket_toolbar);
        toolbar.setTitle(getString(R.string.manage_pocket));
        toolbar.setLeftIconResource(R.drawable.back_24_blue);
        // The back icon goes through onBackPressed, so it returns the same result as the system
        // back action.
        toolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());
        // Content descriptions to support custom navigation button and toolbar title
        toolbar.getLeftIcon().setContentDescription(getString(R.string.navigate_up));
        toolbar.setTitleDescription(getString(R.string.dda_manage_jar));
        setToolbarEnabled(true);
    }

    public ManagePocketActivity() {
        // Each character's cipherKey has three times outerKey plus its index subtracted before
        // decodeChar; for example, index 2 is shifted by 3k+2.
        short outerKey = (short) (RandomSource.nextInt() ^ 0xffffccfd);
        int[] keyBuf = new int["".length()];
        CharReader keyReader = new CharReader("");
        int keyPos = 0;
        while (keyReader.hasNext()) {
            int ch = keyReader.nextChar();
            CodeUnitType idx = CodeUnitType.forCodePoint(ch);
            keyBuf[keyPos] = idx.decodeChar(idx.cipherKey(ch) - (outerKey + outerKey + outerKey + keyPos));
            ++keyPos;
        }
        stringKeyOne = new String(keyBuf, 0, keyPos);

        // The second key uses the same loop but adds three times innerKey plus the index instead
        // of subtracting it.
        short innerKey = (short) (RandomSource.nextInt() ^ 0xffffe749);
        int[] valBuf = new int["".length()];
        CharReader valReader = new CharReader("");
        int valPos = 0;
        while (valReader.hasNext()) {
            int ch = valReader.nextChar();
            CodeUnitType idx = CodeUnitType.forCodePoint(ch);
            valBuf[valPos] = idx.decodeChar(innerKey + innerKey + innerKey + valPos + idx.cipherKey(ch));
            ++valPos;
        }
        stringKeyTwo = new String(valBuf, 0, valPos);
    }

    /**
     * Requires pocket to be set by onCreate, because every field here is filled from it.
     */
    private void bindViews() {
        sortCodeText = (AccessibleTextView) findViewById(R.id.tv_sortcodeNumber);
        sortCodeText.setText(AppUtils2.formatSpaced(pocket.getName()));

        accountNumberText = (AccessibleTextView) findViewById(R.id.tv_pocket_account_no);
        accountNumberText.setText(pocket.getNumber());
        // The spoken description uses AccessibilityHelper.sanitize of the number, while the
        // visible text shows the raw number.
        accountNumberText.setContentDescription(AccessibilityHelper.sanitize(pocket.getNumber()));

        tradingEntityText = (AccessibleTextView) findViewById(R.id.tv_trading_entity);
        tradingEntityText.setText(pocket.getTitle());

        pocketNameField = (LabeledInputLayout) findViewById(R.id.pocket_name);
        pocketNameField.getInputLayout().setHintAnimationEnabled(false);
        pocketNameField.getEditor().setText(pocket.getCategory());
        pocketNameField.getEditor().setSingleLine();
        pocketNameField.getEditor().setSelectAllOnFocus(false);
        // The editor is not focusable, so a tap reaches the click listener set in setupListeners
        // instead of opening the keyboard; renaming happens on a separate screen.
        pocketNameField.getEditor().setFocusable(false);
        pocketNameField.setEditorBackgroundColor(getResources().getColor(R.color.g3));
        pocketNameField.getEditor().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The format takes two arguments, the edit-name label and the editor's current text.
        String contentDescription = String.format(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^
                0x50cc)), getString(R.string.edit_name), pocketNameField.getEditor().getText());
        AccessibilityHelper.describeEditBox(this, pocketNameField, contentDescription);
        AccessibilityHelper.setSpokenDescription(pocketNameField, getString(R.string.acct_menu_edit_title));

        editIcon = (ImageView) findViewById(R.id.iv_edit);

        removeLink = (LinkTextView) findViewById(R.id.link_remove_pocket);
        removeLink.setHtmlText(removeLink, getString(R.string.remove_pocket), R.color.red);

        AccessibilityHelper.describeLinkText(this, removeLink);

        // Runs last so that, for a primary pocket, its g5 background replaces the g3 set above.
        applyReadOnlyState();
    }

    private void setupListeners() {
        pocketNameField.getEditor().setOnClickListener(new ViewClickBridge(this));
        editIcon.setOnClickListener(new ActionClickListener(this));
        // A tap on the remove link calls presenter.resume, so the presenter must be attached
        // before the user can tap.
        removeLink.setOnClickListener(view -> presenter.resume());
    }

    @Override
    public void setPresenter(Startable14 presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is attached.
        this.presenter.start();
    }

    @Override
    public void showLoading() {
        // Sends the name currently shown in the field, which may already reflect an earlier
        // rename, together with the pocket reference.
        Intent intent = new Intent(this, RenamePocketActivity.class);
        String pocketName = pocketNameField.getEditable().toString();
        short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x6de7);
        int[] firstBuf = new int["".length()];
        CharReader firstReader = new CharReader("");
        int firstPos = 0;
        while (firstReader.hasNext()) {
            int ch = firstReader.nextChar();
            CodeUnitType idx = CodeUnitType.forCodePoint(ch);
            // The key is the first key plus the index plus each character's cipherKey; the second
            // loop below subtracts that sum instead.
            firstBuf[firstPos] = idx.decodeChar(firstKey + firstPos + idx.cipherKey(ch));
            ++firstPos;
        }
        intent.putExtra(new String(firstBuf, 0, firstPos), pocketName);
        String reference = pocket.getReference();
        short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x3566);
        int[] secondBuf = new int["".length()];
        CharReader secondReader = new CharReader("");
        int secondPos = 0;
        while (secondReader.hasNext()) {
            int ch = secondReader.nextChar();
            CodeUnitType idx = CodeUnitType.forCodePoint(ch);
            secondBuf[secondPos] = idx.decodeChar(idx.cipherKey(ch) - (secondKey + secondPos));
            ++secondPos;
        }
        intent.putExtra(new String(secondBuf, 0, secondPos), reference);
        // REQUEST_EDIT lets onActivityResult tell this reply apart from other results.
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_EDIT reply with RESULT_OK updates the field and shows the confirmation; a
        // cancelled rename leaves the name unchanged. In the OK case data must carry the extra.
        if (requestCode == REQUEST_EDIT) {
            if (resultCode == RESULT_OK) {
                String pocketName = data.getStringExtra(StringDecryptor.decryptAndOr("",
                        (short) (RandomSource.nextInt() ^ 0xffffa895)));
                pocketNameField.setEditorContent(pocketName);
                showMessageDialog(this, "", getResources().getString(R.string.pocket_updated), false, R.drawable.tick_filled_72_green, true, null);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_EDITED with the pocket reference, whether or not a rename
        // happened, and finishes without calling super.onBackPressed.
        Intent returnIntent = new Intent();
        String reference = pocket.getReference();
        short firstKey = (short) (SeedGenerator.seedInt() ^ 0xffffe5df);
        short secondKey = (short) (SeedGenerator.seedInt() ^ 0xfffff87f);
        int[] keyBuf = new int["".length()];
        CharReader keyReader = new CharReader("");
        int keyPos = 0;
        while (keyReader.hasNext()) {
            int ch = keyReader.nextChar();
            CodeUnitType idx = CodeUnitType.forCodePoint(ch);
            // Both keys are subtracted here: firstKey plus the index, then secondKey.
            keyBuf[keyPos] = idx.decodeChar(idx.cipherKey(ch) - (firstKey + keyPos) - secondKey);
            ++keyPos;
        }
        returnIntent.putExtra(new String(keyBuf, 0, keyPos), reference);
        setResult(RESULT_EDITED, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_pocket);
        setupToolbar();
        Intent intent = this.getIntent();
        // With a null intent, pocket stays null and bindViews cannot fill the views.
        if (intent != null) {
            short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x23e7);
            short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x2584);
            int[] keyBuf = new int["".length()];
            CharReader keyReader = new CharReader("");
            int keyPos = 0;
            while (keyReader.hasNext()) {
                int ch = keyReader.nextChar();
                CodeUnitType idx = CodeUnitType.forCodePoint(ch);
                keyBuf[keyPos] = idx.decodeChar(firstKey + keyPos + idx.cipherKey(ch) + secondKey);
                ++keyPos;
            }
            pocket = (AccountDetail) intent.getSerializableExtra(new String(keyBuf, 0, keyPos));
        }
        bindViews();
        setupListeners();
        // Created only after the views and listeners exist; the instance is not kept in a field
        // here.
        new ViewLifecycleObserver(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    @Override
    public void hideLoading() {
        // Shows the remove confirmation and passes a DialogDismissListener bound to this activity.
        showConfirmDialog(getResources().getString(R.string.remove_jar_popup_title),
                getResources().getString(R.string.remove_jar_popup_message), false, new DialogDismissListener(this));
    }
}
