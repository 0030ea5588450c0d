/*
 * Shows the joint-account authorisation step. onCreate inflates the layout and creates a
 * MultiStepScreen bound to this view, and that object then drives the screen through the
 * BranchView callbacks. setupContent looks up the three text views and sets up the toolbar, close
 * tracking and continue button. The display callbacks write into fields that stay null until
 * setupContent has run.
 */
package app.ui;

import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class JointAuthActivity extends ToolbarActivity<MultiStepScreen> implements BranchView<MultiStepScreen> {
    private AccessibleTextView accountDetailsBody;
    private AccessibleTextView infoBody;
    private AccessibleTextView infoTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_joint_auth);
        new MultiStepScreen(ApiSession.getInstance(), this);
    }

    @Override
    protected void setupContent() {
        this.accountDetailsBody = (AccessibleTextView) findViewById(R.id.ob_joint_auth_account_details_body);
        this.infoTitle = (AccessibleTextView) findViewById(R.id.ob_joint_auth_info_title);
        this.infoBody = (AccessibleTextView) findViewById(R.id.ob_joint_auth_info_body);
        setupToolbar((CustomToolbar) findViewById(R.id.ob_joint_auth_toolbar), getString(R.string.ob_joint_auth_title));
        trackClose();
        bindButton((ProgressButton) findViewById(R.id.ob_joint_auth_continue_button), getString(R.string.continue_btn));
    }

    @Override
    public void setScreenTitle(String details) {
        this.accountDetailsBody.setText(details);
    }

    /**
     * count only picks the plural form of the body, for example the "one" form for 1. The title is
     * the same for any count.
     */
    @Override
    public void showOtherAccounts(int count) {
        setInfo(getString(R.string.ob_joint_auth_sole_accounts_title),
                getResources().getQuantityString(R.plurals.open_banking_joint_auth_info_sole_account_body, count));
    }

    @Override
    public void showSingleAccount() {
        // This is the case where the flow cannot go on, so both texts are replaced with the
        // cannot-continue strings.
        setInfo(getString(R.string.ob_joint_auth_cannot_continue_title),
                getString(R.string.ob_joint_auth_cannot_continue_body));
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading state goes to the inherited setRepeat.
        setRepeat(loading);
    }

    @Override
    public void navigateBack() {
        // navigateBack only calls the inherited trackStart.
        trackStart();
    }

    /**
     * Both info states go through here, so the title and body always change together.
     */
    private void setInfo(String title, String body) {
        this.infoTitle.setText(title);
        this.infoBody.setText(body);
    }
}
