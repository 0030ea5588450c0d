/*
 * Shows a saved payee's sort code, account number and name, and lets the user remove those details
 * after a confirmation dialog. onCreate binds the views first, then loads details from a profile
 * object in the shared params map or, if there is none, from the launching intent, and then sets
 * up the toolbar. Removal dispatches a request keyed by the payee's alias. The result comes back
 * through onStatus, which finishes with RESULT_OK or reopens the payment screen, or through
 * onMessage, which may route to CvvErrorActivity. finishAfterSave comes from the intent and
 * decides whether onResume closes the screen.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

public class EditBankDetailsActivity extends BaseActivity implements View.OnClickListener {

    private AccessibleTextView sortCodeView, accountNumberView, nameView;
    private LinearLayout deleteDetailsLayout;
    private CustomToolbar toolbar;
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor prefsEditor;
    private ProfileSettings2 bankAccount;
    private Item bankDetails;
    /**
     * Only menuSaveEnabled has an explicit initializer; finishAfterSave is set in loadBankDetails
     * and is also forwarded to CvvErrorActivity in onMessage.
     */
    private boolean finishAfterSave, menuSaveEnabled = false;

    /**
     * Must run after bindViews, because it writes into the text views. A profile in params takes
     * precedence: its owner supplies the bank details and its name is shown. Without a profile,
     * the intent must carry the bank-details extra, since its sort key is read with no null check.
     */
    private void loadBankDetails() {
        Intent intent = getIntent();
        bankAccount = (ProfileSettings2) params.get(StringDecryptor.decryptSimple("", (short) (KeySeed.get() ^ 0x724c)));

        if (bankAccount != null) {
            bankDetails = bankAccount.getOwner();
        } else {
            bankDetails = intent.getParcelableExtra(ConfigValues3.EXTRA_BANK_DETAILS);
        }
        String name = bankAccount != null ? bankAccount.getName() : bankDetails.getSortKey();
        short key1 = (short) (KeySeed.get() ^ 0x5fa0);
        short key2 = (short) (KeySeed.get() ^ 0x15f5);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codePoints[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key1 + index) - key2);
            index++;
        }
        // The extra's key is computed at runtime; if the intent lacks it, the flag defaults to
        // false.
        finishAfterSave = intent.getBooleanExtra(new String(codePoints, 0, index), false);
        if (bankDetails != null) {
            // The trimmed source must hold at least six characters or substring throws; for
            // example "201596" is shown as "20", "15" and "96" joined by the separator.
            String dbSource = bankDetails.getSource().trim();
            String separator = StringDecryptor.decryptPair("", (short) (KeySeed.get() ^ 0x7052), (short) (KeySeed.get() ^ 0x4ec3));
            sortCodeView.setText(dbSource.substring(0, 2) + separator + dbSource.substring(2, 4) +
                    separator + dbSource.substring(4, 6));
            accountNumberView.setText(bankDetails.getUrl());
            // Removes any drawables on all four sides of both fields.
            sortCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            accountNumberView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // The header label is built from the name and subtitle and becomes the toolbar title,
            // while the plain name goes into nameView.
            String headerTitle = AppUtils2.getRecipientLabel(this, name, bankDetails.getSubtitle(), getResources(), true, true);
            nameView.setText(name);
            setToolbarTitle(headerTitle);
        }
        // Clears focus so neither field is left focused once it is filled.
        accountNumberView.clearFocus();
        sortCodeView.clearFocus();
    }

    /**
     * Must run before loadBankDetails and setupToolbar, which use these fields; only the delete
     * row gets a click listener, and onClick routes it by id.
     */
    private void bindViews() {
        deleteDetailsLayout = (LinearLayout) findViewById(R.id.llDeleteAccountDetails);
        sortCodeView = (AccessibleTextView) findViewById(R.id.tvSortCode);
        accountNumberView = (AccessibleTextView) findViewById(R.id.tvAccNum);
        nameView = (AccessibleTextView) findViewById(R.id.tvName);
        toolbar = (CustomToolbar) findViewById(R.id.toobarEditBankDetails);

        deleteDetailsLayout.setOnClickListener(this);
    }

    /**
     * Announces the review header for accessibility, then sets the title on the base class's
     * toolbar rather than this class's toolbar field.
     */
    private void setToolbarTitle(String title) {
        String message = getString(R.string.p2p_review_header);
        AccessibilityHelper.announce(this, message);
        super.toolbar.setTitle(title);
    }

    /**
     * This class's own toolbar becomes the action bar, and its left icon acts as the back button.
     */
    private void setupToolbar() {
        enableToolbar(true);
        setSupportActionBar(toolbar);
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());

    }

    /**
     * The positive button dismisses the dialog, shows a deleting progress dialog and dispatches
     * the removal; the negative button hides the progress dialog.
     */
    private void showDeleteConfirmation() {
        showConfirmDialog(getString(R.string.remove).toUpperCase(), getString(R.string.cancel).toUpperCase(), getString(R.string.remove_bank_details), getString(R.string.remove_account), false,
                (dialog, id) -> {
                    dialog.dismiss();
                    showProgressDialog("", getResources().getString(R.string.deleting),false);
                    // Prefers the title of the profile's current owner; it falls back to
                    // bankDetails when there is no profile or the profile's owner has been
                    // cleared.
                    String customAliasKey = null;
                    if (bankAccount != null && bankAccount.getOwner() != null) {
                        customAliasKey = bankAccount.getOwner().getTitle();
                    } else {
                        customAliasKey = bankDetails.getTitle();
                    }

                    // With a blank alias key nothing is dispatched and the progress dialog stays
                    // on screen.
                    if (!AppUtils2.isBlank(customAliasKey)) {
                        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                        short key1 = (short) (KeySeed.get() ^ 0x5342);
                        short key2 = (short) (KeySeed.get() ^ 0x233b);
                        int[] codePoints = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextCodePoint();
                            GlyphMapper mapper = GlyphMapper.of(codePoint);
                            codePoints[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key1 + index) + key2);
                            index++;
                        }
                        // The action name is computed at runtime; this activity is passed as the
                        // listener, so the reply arrives in onStatus or onMessage.
                        dispatcher.dispatch(new String(codePoints, 0, index), this, customAliasKey);
                    }
                }, (dialog, which) -> hideProgressDialog());
    }

    /**
     * Hides the progress dialog first. If the footer matches neither of two runtime-computed
     * codes, the base handler takes over. A match instead opens CvvErrorActivity with the footer,
     * message and finishAfterSave. getFooter must be non-null, since equals is called on it.
     */
    @Override
    public void onMessage(String tag, String message, ResultWrapper result) {
        LogUtil.verbose(StringDecryptor.decryptShift("", (short) (KeySalt.get() ^ 0xffffd1ec)), message);
        hideProgressDialog();
        if (!result.getFooter().equals(StringDecryptor.decryptOffset("", (short) (KeySeed.get() ^ 0x4e2d)))) {
            String footer = result.getFooter();
            short key = (short) (KeySalt.get() ^ 0xffffba56);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codePoints[index] = mapper.fromOffset(key + index + mapper.toOffset(codePoint));
                index++;
            }
            if (!footer.equals(new String(codePoints, 0, index))) {
                super.onMessage(tag, message, result);
                return;
            }
        }
        Intent intent = new Intent(this, CvvErrorActivity.class);
        String footer = result.getFooter();
        intent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffdf6c)), footer);
        String detail = result.getMessage();
        short key = (short) (RandomSource.nextInt() ^ 0xffffd2af);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codePoints[index] = mapper.fromOffset(key + key + index + mapper.toOffset(codePoint));
            index++;
        }
        intent.putExtra(new String(codePoints, 0, index), detail);
        intent.putExtra(StringDecryptor.decryptDouble("", (short) (KeySeed.get() ^ 0x1e55), (short) (KeySeed.get() ^ 0x1a20)), finishAfterSave);
        startActivity(intent);
    }

    /**
     * The base handler always runs. Only an event equal, ignoring case, to a runtime-computed name
     * triggers the post-removal steps: update the profile, then either return to the payment
     * screen or finish with RESULT_OK.
     */
    @Override
    public void onStatus(String event, ResultWrapper result) {
        super.onStatus(event, result);
        short key1 = (short) (KeySalt.get() ^ 0xffffc179);
        short key2 = (short) (KeySalt.get() ^ 0xffff81d8);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codePoints[index] = mapper.fromOffset(key1 + index + mapper.toOffset(codePoint) + key2);
            index++;
        }
        if (new String(codePoints, 0, index).equalsIgnoreCase(event)) {
            hideProgressDialog();
            if (bankAccount != null) {
                // If the profile's name differs from the contact name looked up by its hint, the
                // name is reset to the hint and two flags in params are set to true.
                String contactName = new ContactLoader(this).lookupDisplayName(bankAccount.getHint());
                if (!bankAccount.getName().equalsIgnoreCase(contactName)) {
                    bankAccount.setName(bankAccount.getHint());
                    short nameKey1 = (short) (KeyMask.get() ^ 0x5bdc);
                    short nameKey2 = (short) (KeyMask.get() ^ 0x4e6c);
                    int[] nameCodePoints = new int["".length()];
                    CodePointIterator nameIterator = new CodePointIterator("");
                    int nameIndex = 0;
                    while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.nextCodePoint();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        nameCodePoints[nameIndex] = mapper.fromOffset(mapper.toOffset(codePoint) - (nameKey1 + nameIndex) + nameKey2);
                        nameIndex++;
                    }
                    params.put(new String(nameCodePoints, 0, nameIndex), true);
                    short flagKey1 = (short) (KeySeed.get() ^ 0x6c4f);
                    short flagKey2 = (short) (KeySeed.get() ^ 0x4da7);
                    int[] flagCodePoints = new int["".length()];
                    CodePointIterator flagIterator = new CodePointIterator("");
                    int flagIndex = 0;
                    while (flagIterator.hasNext()) {
                        int codePoint = flagIterator.nextCodePoint();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        flagCodePoints[flagIndex] = mapper.fromOffset(flagKey1 + flagIndex + mapper.toOffset(codePoint) - flagKey2);
                        flagIndex++;
                    }
                    params.put(new String(flagCodePoints, 0, flagIndex), true);
                }
                // Clears the profile's owner, so later reads of getOwner on this profile return
                // null.
                bankAccount.setOwner(null);
            }
            short routeKey = (short) (RandomSource.nextInt() ^ 0xffffaa3c);
            int[] routeCodePoints = new int["".length()];
            CodePointIterator routeIterator = new CodePointIterator("");
            int routeIndex = 0;
            while (routeIterator.hasNext()) {
                int codePoint = routeIterator.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                routeCodePoints[routeIndex] = mapper.fromOffset(mapper.toOffset(codePoint) - (routeKey + routeKey + routeKey + routeIndex));
                routeIndex++;
            }
            String routeFlag = new String(routeCodePoints, 0, routeIndex);
            // The null check comes before unboxing, so a flag that was never stored just takes the
            // else branch. A true flag is reset to false so it is used only once.
            if(params.get(routeFlag)!=null && (Boolean) params.get(routeFlag)){
                params.put(routeFlag, false);
                Intent paymentIntent = new Intent(this, PayBeneficiaryActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                // PayBeneficiaryActivity in the task instead of stacking a new copy.
                paymentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(paymentIntent);
                finish();
            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * Only request code 1 with RESULT_OK is handled, and data must then be non-null. The screen
     * closes only when the returned status is FINISHED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            CardData status = (CardData) data.getSerializableExtra(StringDecryptor.decryptOrAnd("", (short) (KeyMask.get() ^ 0x73d4), (short) (KeyMask.get() ^ 0x5ba5)));
            if (status == CardData.FINISHED) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llDeleteAccountDetails) {
            showDeleteConfirmation();
        }
    }

    /**
     * The order matters, because loadBankDetails fills views that bindViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_sort_code_account_number);
        // Opens private preferences under a name computed at runtime and keeps one editor for
        // them.
        preferences = super.appContext.getSharedPreferences(StringDecryptor.decryptKey("", (short) (KeySalt.get() ^ 0xffffcabe)), Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
        bindViews();
        loadBankDetails();
        setupToolbar();
    }

    /**
     * The save item is made visible only when menuSaveEnabled is set; help, about and logout are
     * always hidden here.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menuSaveEnabled) {
            MenuItem save = menu.findItem(R.id.menuSave);
            save.setEnabled(true);
            save.setVisible(true);
        }
        menu.findItem(R.id.menuHelp).setVisible(false);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The params entry must be present and an Integer, since it is unboxed directly. Values 1 or 2
     * close the screen when finishAfterSave is set; otherwise the entry is reset to 0 so the check
     * does not fire again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String stateKey = StringDecryptor.decryptShift("", (short) (KeySeed.get() ^ 0x35a8));
        if ((int) params.get(stateKey) == 1 ||
                (int) params.get(stateKey) == 2) {
            if (finishAfterSave)
                finish();
            else
                params.put(stateKey, 0);
        }
    }

    /**
     * Both overloads keep the base title and the base class's toolbar title in step.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        super.toolbar.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        super.toolbar.setTitle(title);
    }

}
