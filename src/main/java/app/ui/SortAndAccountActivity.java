/*
 * Screen where the user enters a sort code and an account number. It serves as the view for a
 * presenter and mostly carries out the view interface calls. Focus changes, text edits through a
 * shared InputTextWatcher, and the next button all report to the presenter. Some interface methods
 * insert separators into the sort code and widen its length filter, while others strip the
 * separators and restore the six-character limit. Method names do not describe their bodies:
 * clearFields opens PersonalDetailsActivity and hideKeyboard opens RegistrationDetailsActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.cyterex.apps.pingit.R;

public class SortAndAccountActivity extends BaseTransitionActivity implements View.OnClickListener, AddressView, View.OnFocusChangeListener{

    private ViewState presenter;
    private LabeledInputLayout sortCodeField;
    private LabeledInputLayout accountNumberField;
    private Button nextButton;
    /**
     * Limits the bare sort code to six characters.
     */
    private InputFilter sortCodeFilter = new InputFilter.LengthFilter(6);
    /**
     * Limits the account number to eight characters; the sort code field also gets this limit
     * while it holds separators.
     */
    private InputFilter accountNumberFilter = new InputFilter.LengthFilter(8);

    /**
     * One watcher instance is shared by both fields; showTerms registers it.
     */
    private TextWatcher textWatcher = new InputTextWatcher(this);

    /**
     * Static accessors let helper listener classes reach these private fields.
     */
    public static ViewState getPresenter(SortAndAccountActivity view) {
        return view.presenter;
    }

    public static LabeledInputLayout getAccountNumberField(SortAndAccountActivity view) {
        return view.accountNumberField;
    }

    @Override
    public void clearFields() {
        startActivity(new Intent(this, PersonalDetailsActivity.class));
    }

    @Override
    public void setOffsets(int itemCount, int totalItemCount) {
        updateRegistrationPosition(itemCount, totalItemCount);
    }

    @Override
    public void setChecked(Boolean checked) {
        nextButton.setEnabled(checked);
    }

    @Override
    public void dismissView() {
        sortCodeField.getEditor().requestFocus();
    }

    @Override
    public void showEmptyState() {
        // Android applies input filters to text that is set in code, so the wider limit must be in
        // place before the longer formatted text is written.
        sortCodeField.setEditorFilters(new InputFilter[]{accountNumberFilter});
        // The trimmed value must be at least six characters long, or substring throws. For
        // example, "123456" becomes "12", separator, "34", separator, "56".
        String prefix = sortCodeField.getEditorValue().trim().substring(0,2);
        String separator = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffd57f), (short) (RandomSource.nextInt() ^ 0xffff80a5));
        sortCodeField.setEditorContent(
                prefix
                        + separator
                        + sortCodeField.getEditorValue().trim().substring(2,4)
                        + separator
                        + sortCodeField.getEditorValue().trim().substring(4,6));
    }

    public static LabeledInputLayout getSortCodeField(SortAndAccountActivity view) {
        return view.sortCodeField;

    }

    @Override
    public void showDialog() {
        openDialog();
    }

    @Override
    public void setPendingState(LabeledInputLayout state) {
            // Puts the red error drawable on the given field; setAddressState passes -1 instead.
            state.setEditorStyle(R.drawable.error_24_red);
    }

    /**
     * Relies on hideProgress having already looked up the fields and the button; otherwise these
     * calls hit null references.
     */
    @Override public void showTerms() {
        nextButton.setOnClickListener(this);
        sortCodeField.addTextWatcher(textWatcher);
        accountNumberField.addTextWatcher(textWatcher);
        sortCodeField.getEditor().setOnFocusChangeListener(this);
        accountNumberField.getEditor().setOnFocusChangeListener(this);
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.manage_cards_root_view));
    }

    @Override public void showRetry() {
         sortCodeField.setHelperText(getString(R.string.SortCodeErrorMsg));
    }

    @Override public void hideContent() {
        configureButton(nextButton);
    }

    // The presenter calls these once both numbers are complete: the keyboard gives way to the
    // enabled button, which TalkBack users are taken to.
    private void openDialog() {
        hideKeyboard3();
    }

    private void configureButton(Button button) {
        button.setFocusable(true);
        requestAccessibilityFocus(button);
    }

    @Override protected void onResume() {
        super.onResume();
        // reverseTransition is set to true once any options item has been selected, through
        // setVisibleState.
        presenter.animateProgress(reverseTransition);
    }

    @Override public void hideDialog() {
        // The text is stripped before the filter is narrowed, so the six-character limit cannot
        // cut off the formatted text.
        sortCodeField.setEditorContent(sortCodeField.getEditorValue().trim().replace(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 164)),""));
         sortCodeField.setEditorFilters(new InputFilter[]{sortCodeFilter});

    }

    @Override public void hideProgress() {
        // Assigns every view field used elsewhere in this class, so it must run before the other
        // view methods.
        sortCodeField = (LabeledInputLayout) findViewById(R.id.vgSortCode);
        AccessibilityHelper.setBackKeyListener(sortCodeField);
        accountNumberField = (LabeledInputLayout) findViewById(R.id.vgAccountNumber);
        AccessibilityHelper.setBackKeyListener(accountNumberField);
        nextButton = (Button) findViewById(R.id.btNext);
        setupToolbar(findViewById(R.id.phoneToolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        AccessibilityHelper.describeTextView(findViewById(R.id.tvHeader));
    }

    @Override public void hideKeyboard() {
        Intent intent = new Intent(this, RegistrationDetailsActivity.class);
        startActivity(intent);

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sort_and_acc_activity);
        // Builds the presenter from this view and the shared preference store; setPresenter stores
        // the presenter and starts it at once.
        new PinPresenter(this, PreferenceStore4.getInstance());
    }

    @Override public void setPresenter(ViewState presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override public void setRefreshing(boolean show) {
        accountNumberField.setHelperVisible(show);
    }

    /**
     * Each focus change goes to the presenter with the field's current length; the sort code also
     * sends its text.
     */
    @Override public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()){
            case R.id.etAccountNumber :
                presenter.onBusyChanged(hasFocus, accountNumberField.getEditorLength());
                break;
            case R.id.etSortCode :
                presenter.onKeyResult(hasFocus, sortCodeField.getEditorValue(), sortCodeField.getEditorLength());
                break;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection sets reverseTransition before the default handling runs.
        setVisibleState(true);
        return super.onOptionsItemSelected(item);
    }
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the help item stays visible; about and logout are hidden on this screen.
        MenuItem menuName = menu.findItem(R.id.menuHelp);
        menuName.setVisible(true);
        menuName.setEnabled(true);

        MenuItem paymentCardType = menu.findItem(R.id.menuAbout);
        paymentCardType .setVisible(false);

        MenuItem adddd = menu.findItem(R.id.menuLogout);
        adddd.setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }
    @Override public void setVisibleState(boolean enabled) {
        reverseTransition = enabled;
    }
    @Override public void refreshView() {
        // Does the same formatting as showEmptyState: the limit is widened first, then the
        // separators are inserted.
        sortCodeField.setEditorFilters(new InputFilter[]{accountNumberFilter});
        String prefix = sortCodeField.getEditorValue().trim().substring(0,2);
        String separator = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffea97), (short) (SeedGenerator.seedInt() ^ 0xfffff016));
        sortCodeField.setEditorContent(prefix
                + separator
                + sortCodeField.getEditorValue().trim().substring(2,4)
                + separator
                + sortCodeField.getEditorValue().trim().substring(4,6));

    }
    @Override public void reloadView() {
        String edittext = sortCodeField.getEditor().getText().toString();
        // Moves the cursor to the end of the sort code text.
        sortCodeField.getEditor().setSelection(edittext.length());
    }
    @Override public void onBackPressed() {
        // The presenter is told first, then the default handling finishes the activity.
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override public void showLoadingIndicator() {
         sortCodeField.clearFocus();
    }
    @Override public void finishView() {
        accountNumberField.getEditor().requestFocus();
    }
    @Override public void onBackPressed3() {
        LabeledInputLayout field = sortCodeField;
        String value = field.getEditorValue().trim();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x4de6);
        // decode the separator character by character
        int[] codes = new int["1".length()];
        CodePointIterator iterator = new CodePointIterator("1");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
            index++;
        }
        // Whatever string the loop builds is removed from the sort code, and then the
        // six-character filter is restored, in the same order as in hideDialog.
        field.setEditorContent(value.replace(new String(codes, 0, index), ""));
        sortCodeField.setEditorFilters(new InputFilter[]{sortCodeFilter});
    }
    @Override public void clearErrors() {
        accountNumberField.clearFocus();
    }
    @Override public void setAddressState(LabeledInputLayout state) {
        // Passes -1 as the style, where setPendingState passes the error drawable.
        state.setEditorStyle(-1);
    }
    @Override public LabeledInputLayout getAddressState() {
        return sortCodeField;
    }

    @Override public LabeledInputLayout getPendingState() {
        return accountNumberField;
    }

    @Override public void setEnabledState(boolean enabled) {
        sortCodeField.setHelperVisible(enabled);
    }
    @Override public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btNext:
                // Sends the first two sort code characters, the account number and the full sort
                // code; the sort code must have at least two characters after trimming, or
                // substring throws.
                presenter.onLoginAttempt(
                        sortCodeField.getEditorValue().trim().substring(0,2),
                        accountNumberField.getEditorValue(),
                        sortCodeField.getEditorValue());
                break;
        }
    }
}
