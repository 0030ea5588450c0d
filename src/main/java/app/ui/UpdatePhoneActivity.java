/*
 * Screen for updating a phone number, shown as either a form or a helpdesk prompt. onCreate sets
 * the layout and builds a PaymentFlowController with the session manager and this view.
 * attachPresenter stores and starts the presenter. The other methods toggle visibility between the
 * two modes, show a progress dialog, and open the helpdesk or detail screens. The action button
 * forwards its current label to the presenter.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class UpdatePhoneActivity extends BaseActivity implements PaymentView6 {
    private ProgressButton actionButton;
    private AccessibleTextView bodyText;
    private AccessibleTextView subHeadingText;
    private AccessibleTextView textOne;
    private AccessibleTextView textTwo;
    private AccessibleTextView instructionOne;
    private AccessibleTextView instructionTwo;
    private AccessibleTextView helpdeskText;

    private PresenterView5 presenter;

    @Override
    public void bindViews() {
        // The other view methods use these fields, so this must run before any of them.
        initToolbar(findViewById(R.id.edit_phone_number_screen_toolbar));
        bodyText = (AccessibleTextView) findViewById(R.id.tv_update_telephone_body);
        subHeadingText = (AccessibleTextView) findViewById(R.id.tv_update_telephone_sub_heading);
        textOne = (AccessibleTextView) findViewById(R.id.tv_one);
        textTwo = (AccessibleTextView) findViewById(R.id.tv_two);
        instructionOne = (AccessibleTextView) findViewById(R.id.tv_instruction_one);
        instructionTwo = (AccessibleTextView) findViewById(R.id.tv_instruction_two);
        actionButton = (ProgressButton) findViewById(R.id.btn_action);
        helpdeskText = (AccessibleTextView) findViewById(R.id.tv_update_telephone_body_for_helpdesk);
    }

    @Override
    public void navigateHome() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HelpdeskActivity in the task to the front and
        // finishes the activities above it.
        startActivity(new Intent(this, HelpdeskActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void showPhoneForm() {
        // Almost the inverse of showHelpdeskButton: that method leaves the sub-heading visible,
        // and this one does not reset the button's label.
        subHeadingText.setVisibility(View.VISIBLE);
        bodyText.setVisibility(View.VISIBLE);
        textOne.setVisibility(View.VISIBLE);
        instructionOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        instructionTwo.setVisibility(View.VISIBLE);
        helpdeskText.setVisibility(View.GONE);
    }

    @Override
    public void openNextScreen(AccountList account) {
        // Sends the account and a boolean true as extras, using keys built at runtime.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2652), 
                (short) (SeedGenerator2.nextInt() ^ 0x3799)), account);
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x333b), 
                (short) (SeedGenerator2.nextInt() ^ 0x6f85)), true);
        startActivity(intent);
    }

    @Override
    public void setupClickListeners() {
        // Sends the button's current text, which showHelpdeskButton changes to the helpdesk label,
        // so the presenter receives whichever label is displayed.
        actionButton.setOnClickListener(view -> presenter.onActionClicked(actionButton.getText().toString()));
    }

    @Override
    public void attachPresenter(PresenterView5 presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is attached.
        this.presenter.start();
    }

    @Override
    public void showProgress() {
        showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void showHelpdeskButton() {
        helpdeskText.setVisibility(View.VISIBLE);
        bodyText.setVisibility(View.GONE);
        textOne.setVisibility(View.GONE);
        instructionOne.setVisibility(View.GONE);
        textTwo.setVisibility(View.GONE);
        instructionTwo.setVisibility(View.GONE);
        // The label text is what the click listener later forwards to the presenter.
        actionButton.setText(getResources().getString(R.string.CallHelpdesk));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_your_phone_number);
        new PaymentFlowController(SessionManager.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
