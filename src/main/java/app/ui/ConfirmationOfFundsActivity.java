/*
 * Screen whose text views are filled in by an AccountPresenter through the Reporter callbacks.
 * onCreate sets the layout, reads a boolean flag from the launching intent and builds the
 * presenter with the shared ApiSession and this activity as its reporter. Each Reporter level
 * writes to one fixed view, so the presenter picks which part of the screen changes by which
 * method it calls; flush resets the status view.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class ConfirmationOfFundsActivity extends ToolbarActivity<AccountPresenter> implements Reporter<AccountPresenter> {
    /**
     * These views are assigned in setupContent; the report methods and flush dereference them, so
     * calling those first throws NullPointerException.
     */
    private AccessibleTextView accountDetailsView;
    private AccessibleTextView accountNameView;
    private AccessibleTextView footerOneView;
    private AccessibleTextView footerTwoView;
    private AccessibleTextView headerView;
    private AccessibleTextView statusView;

    @Override
    public void reportDebug(String text) {
        this.statusView.setText(text);
    }

    @Override
    public void reportError(String text) {
        // The text is not shown as is but inserted as the single format argument of the header
        // string.
        this.headerView.setText(this.getString(R.string.ob_cof_info_header, new Object[]{text}));
    }

    @Override
    public void reportEvent(String text) {
    }

    @Override
    public void reportInfo(String text) {
        this.footerOneView.setText(this.getString(R.string.ob_cof_info_footer_1, new Object[]{text}));
        // The same text fills all three format arguments of the second footer string.
        this.footerTwoView.setText(this.getString(R.string.ob_cof_info_footer_2, new Object[]{text, text, text}));
    }

    @Override
    public void reportTrace(String text) {
        this.accountNameView.setText(text);
    }

    @Override
    public void reportWarning(String text) {
        this.accountDetailsView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_confirmation_of_funds);
        Intent intent = this.getIntent();
        boolean booleanExtra;
        // A missing intent and a missing extra both leave the flag false.
        if (intent != null) {
            booleanExtra = intent.getBooleanExtra(StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x11d4)), false);
        } else {
            booleanExtra = false;
        }

        // The presenter is not kept in a field here; the activity only hands itself over as the
        // reporter.
        new AccountPresenter(ApiSession.getInstance(), this, booleanExtra);
    }

    @Override
    public void flush() {
        // Replaces whatever reportDebug last wrote with the ongoing text and the OK color.
        this.statusView.setText(this.getString(R.string.ob_cof_status_ongoing));
        this.statusView.setTextColor(this.getResources().getColor(R.color.open_banking_status_ok));
    }

    @Override
    protected void setupContent() {
        this.setupToolbar((CustomToolbar)this.findViewById(R.id.ob_cof_toolbar), this.getString(R.string.ob_cof_title));
        this.trackComplete();
        this.setupScrollView((ScrollView)this.findViewById(R.id.ob_cof_scrollview));
        this.bindButton((ProgressButton)this.findViewById(R.id.ob_cof_continue_button), this.getString(R.string.continue_btn));
        this.headerView = this.findViewById(R.id.ob_cof_header);
        this.accountNameView = this.findViewById(R.id.ob_cof_account_name_content);
        this.accountDetailsView = this.findViewById(R.id.ob_cof_account_details_content);
        this.statusView = this.findViewById(R.id.ob_cof_status_content);
        this.footerOneView = this.findViewById(R.id.ob_cof_footer_1);
        this.footerTwoView = this.findViewById(R.id.ob_cof_footer_2);
        this.hideKeyboard(this.findViewById(R.id.ob_cof_root_cl));
    }
}
