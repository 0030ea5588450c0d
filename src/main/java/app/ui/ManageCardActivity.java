package app.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages one of the user's cards: shows the card, the pockets ("jars") it can be linked to, and
 * lets the user link it, see its details or remove it. ManageCardPresenterImpl does the work.
 */
public class ManageCardActivity extends BaseActivity implements ManageCardView {

    // The extra key is a hidden string like the app's other keys; empty at run time.
    static final String EXTRA_CARD = "";

    private Player presenter;
    private TextView titleText;
    private TextView subtitleText;
    private TextView messageText;
    private TextView errorText;
    private TextView linkText;
    private TextView contentText;
    private ListView accountsList;
    private CheckBox defaultCheck;
    private View optionsLayout;
    private Button linkToJarButton;
    private ProgressButton submitButton;
    private Button removeButton;
    private Button retryButton;
    private View emptyLayout;
    private View actionsLayout;
    private final List<String> accountNames = new ArrayList<>();
    private ArrayAdapter<String> accountsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_card);
        setupToolbar(findViewById(R.id.manage_card_toolbar));
        bindViews();

        TransferRecord card = getIntent() != null ? getIntent().getParcelableExtra(EXTRA_CARD) : null;
        new ManageCardPresenterImpl(ApiClient2.getInstance(), this, SessionManager.getInstance(),
                SettingsManager2.getInstance(), card);
    }

    private void bindViews() {
        titleText = findViewById(R.id.manage_card_title);
        subtitleText = findViewById(R.id.manage_card_subtitle);
        messageText = findViewById(R.id.manage_card_message);
        errorText = findViewById(R.id.manage_card_error);
        linkText = findViewById(R.id.manage_card_link);
        contentText = findViewById(R.id.manage_card_content);
        accountsList = findViewById(R.id.manage_card_accounts);
        defaultCheck = findViewById(R.id.manage_card_default);
        optionsLayout = findViewById(R.id.manage_card_options);
        linkToJarButton = findViewById(R.id.manage_card_link_to_jar);
        submitButton = findViewById(R.id.manage_card_submit);
        removeButton = findViewById(R.id.manage_card_remove);
        retryButton = findViewById(R.id.manage_card_retry);
        emptyLayout = findViewById(R.id.manage_card_empty);
        actionsLayout = findViewById(R.id.manage_card_actions);

        accountsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, accountNames);
        accountsList.setAdapter(accountsAdapter);
        accountsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        accountsList.setOnItemClickListener((parent, view, position, id) -> presenter.seekTo(position, false));
        linkToJarButton.setOnClickListener(v -> presenter.rewind());
        submitButton.setOnClickListener(v -> presenter.mute());
        removeButton.setOnClickListener(v -> presenter.release());
        retryButton.setOnClickListener(v -> presenter.hideControls());
    }

    private void showAccountList(AccountList accounts, int selected) {
        accountNames.clear();
        if (accounts != null && accounts.getItems() != null) {
            for (AccountDetail account : accounts.getItems()) {
                accountNames.add(account.getName());
            }
        }
        accountsAdapter.notifyDataSetChanged();
        if (selected >= 0 && selected < accountNames.size()) {
            accountsList.setItemChecked(selected, true);
        }
        accountsList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(accountNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPresenter(Player presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void showOptions(ReportType category) {
        optionsLayout.setVisibility(category == ReportType.ERROR ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCategory(ReportType category) {
        showOptions(category);
    }

    @Override
    public void showRequest(TransferRecord card) {
        if (card != null) {
            titleText.setText(card.getLabel());
        }
        hideProgress();
    }

    @Override
    public void showInfo(TransferRecord card) {
        showRequest(card);
    }

    @Override
    public void showToast(TransferRecord card) {
        showText(messageText, card.getDate());
    }

    @Override
    public void showWarning(TransferRecord card) {
        showText(errorText, card.isEnabled() ? null : getString(R.string.topup_card_expired));
    }

    // The user asked to remove the card: confirming sends the removal.
    @Override
    public void showDialog(TransferRecord card) {
        showAlert(getString(R.string.button_ok), getString(R.string.cancel), card.getLabel(),
                getString(R.string.remove_debit_card_dialog_msg), true, (dialog, which) -> presenter.prepare(), null);
    }

    @Override
    public void showError(TransferRecord card) {
        showText(errorText, getString(R.string.card_issue));
    }

    @Override
    public void showError() {
        showText(errorText, getString(R.string.card_issue));
    }

    @Override
    public void showMessage(String message) {
        showText(messageText, message);
    }

    @Override
    public void showTitle(String title) {
        showText(subtitleText, title);
    }

    @Override
    public void showLink(String link) {
        showText(linkText, link);
    }

    @Override
    public void showContent(String content, boolean visible) {
        contentText.setText(content);
        contentText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindSection(AccountList accounts, int selected, boolean betaUser, boolean declared, boolean updating, boolean editable) {
        showAccountList(accounts, selected);
        accountsList.setEnabled(editable);
    }

    @Override
    public void showItems(AccountList accounts, boolean keepAll, boolean keepLast, int selected, boolean updating, boolean editable) {
        showAccountList(accounts, selected);
        accountsList.setEnabled(editable);
    }

    @Override
    public void showAccounts(AccountList accounts, ArrayList<AccountDetail> cards, boolean declared, int selected, boolean updating, boolean editable) {
        showAccountList(accounts, selected);
        accountsList.setEnabled(editable);
    }

    @Override
    public void showProgress(boolean visible) {
        if (visible) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showLoader() {
        showProgress();
    }

    // Called just before each request goes out.
    @Override
    public void openNext() {
        showProgress();
    }

    @Override
    public void setBusy(boolean busy) {
        linkToJarButton.setEnabled(!busy);
        removeButton.setEnabled(!busy);
    }

    @Override
    public void setChecked(boolean checked) {
        defaultCheck.setChecked(checked);
    }

    @Override
    public void setEditing(boolean editing) {
        accountsList.setEnabled(editing);
    }

    @Override
    public void setEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void setLoading(boolean loading) {
        submitButton.setLoading(loading, loading ? "" : getString(R.string.card));
    }

    // The link-to-pocket button slides in and out (HeightAnimatorListener, HeaderSlideListener).
    @Override
    public void setVisible(boolean visible) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(linkToJarButton, View.ALPHA, visible ? 0f : 1f, visible ? 1f : 0f);
        if (visible) {
            linkToJarButton.setVisibility(View.VISIBLE);
            animator.addListener(new HeightAnimatorListener(this));
        } else {
            animator.addListener(new HeaderSlideListener(this));
        }
        animator.start();
    }

    @Override
    public void clearError() {
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void clearFields() {
        contentText.setText("");
        linkText.setText("");
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void dismissDialog() {
        hideProgress();
    }

    @Override
    public void enableSubmit() {
        submitButton.setEnabled(true);
    }

    @Override
    public void finishScreen() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void focusFirst() {
        accountsList.requestFocus();
    }

    @Override
    public void hideAll() {
        messageText.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    // The presenter hides the keyboard through its view; the base keeps it protected.
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public void hideList() {
        accountsList.setVisibility(View.GONE);
    }

    @Override
    public void refreshList() {
        accountsAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshView() {
        hideProgress();
        accountsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showActions() {
        actionsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmation() {
        showText(messageText, getString(R.string.pocket_updated));
    }

    @Override
    public void showDone() {
        hideProgress();
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        accountsList.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetwork() {
        actionsLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefresh() {
        accountsList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccess() {
        showText(messageText, getString(R.string.card_added));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    // Moves the options under the link-to-pocket button as the button slides.
    private void translateOptions(float offset) {
        optionsLayout.setTranslationY(offset);
    }

    public static void translateOptionsStatic(ManageCardActivity activity, float offset) {
        activity.translateOptions(offset);
    }

    public static Button getLinkToJarButton(ManageCardActivity activity) {
        return activity.linkToJarButton;
    }
}
