package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * Tops a pocket up from one of the user's accounts or cards: the sources sit in a carousel, the
 * amount in a stepper, and PaymentPresenter3 checks and sends the top-up.
 */
public class TopUpPocketActivity extends BaseActivity implements PaymentView8, ItemCallback,
        LetterSelectionListener, ValueCallback2 {

    // Extra keys are hidden strings like the rest of the app's keys; empty at run time.
    static final String EXTRA_POCKET = "";
    static final String EXTRA_TAB = "";
    static final String EXTRA_MESSAGE = "";
    static final String EXTRA_RESULT = "";

    private static final int REQUEST_ADD_CARD = 1;
    private static final int REQUEST_VERIFY = 2;
    // The presenter ends the flow when told this code (PaymentPresenter3.setProgress).
    private static final int RESULT_FLOW_DONE = 99;

    private PaymentView4 presenter;
    private ProgressButton topUpButton;
    private PageNavigationView cardCarousel;
    private QuantityStepper amountInput;
    private AccessibleTextView messageText;
    private TopUpCardAdapter cardAdapter;
    private AccountDetail pocket;
    private AccountDetails2 pocketData;
    private String userAgent;
    private String tab;
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_pocket);
        setupToolbar(findViewById(R.id.top_up_pocket_toolbar));
        bindViews();

        Intent intent = getIntent();
        if (intent != null) {
            // The keys are all empty at run time, so the tab may have taken the pocket's place.
            Object pocketExtra = intent.getSerializableExtra(EXTRA_POCKET);
            pocket = pocketExtra instanceof AccountDetail ? (AccountDetail) pocketExtra : null;
            tab = intent.getStringExtra(EXTRA_TAB);
        }
        if (pocket != null) {
            pocketData = new AccountDetails2(pocket.getName(), pocket.getNumber(), null, null, null);
        }
        userAgent = System.getProperty("http.agent");

        new PaymentPresenter3(RequestService.getInstance(), this, pocket);
    }

    private void bindViews() {
        topUpButton = findViewById(R.id.top_up_pocket_button);
        cardCarousel = findViewById(R.id.top_up_pocket_carousel);
        amountInput = findViewById(R.id.amountInputView);
        messageText = findViewById(R.id.top_up_pocket_message);
    }

    private void showSubtitle(String label, String value, int colourRes) {
        amountInput.setSubtitleText(label + " " + value);
        amountInput.getSubtitleView().setTextColor(getResources().getColor(colourRes));
    }

    private void setButtonLoading(boolean loading, String type) {
        topUpButton.setLoading(loading, loading ? "" : type);
        topUpButton.setClickable(!loading);
    }

    @Override
    public void setPresenter(PaymentView4 presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void initView() {
        amountInput.setDefaultValue(BigDecimal.ZERO);
        amountInput.setInputFilter(5, 2);
        amountInput.setTitleVisible(false);
        amountInput.setChangeListener(this);
        cardCarousel.setScrollListener(this);
        topUpButton.setOnClickListener(new PaymentSubmitListener(this));
    }

    @Override
    public void onMessage(String amount) {
        presenter.setReference(amount);
    }

    @Override
    public void onLetterSelected(int position) {
        selectedIndex = position;
        presenter.showStatus(position, true, amountInput.getInputText());
    }

    @Override
    public void onLetterReleased(int position) {
        selectedIndex = position;
        presenter.showStatus(position, false, amountInput.getInputText());
    }

    // The carousel's add-card item.
    @Override
    public void onViewClicked(View view) {
        new ActionClickListener9(this).onClick(view);
    }

    // A card the user removes from the carousel.
    @Override
    public void openItem(String id) {
        presenter.showDescription(id);
    }

    @Override
    public void resetContent() {
        amountInput.resetValue();
    }

    @Override
    public void showItems(List<StateHolder> items, BigDecimal balance) {
        cardAdapter = new TopUpCardAdapter(items, this, this, false);
        cardCarousel.setAdapter(cardAdapter);
        selectedIndex = 0;
        if (balance != null) {
            showSubtitle(getString(R.string.availabled_balance), FormatUtils.formatCurrency(balance.toString()), R.color.g1);
        }
    }

    @Override
    public void updateItems(List<StateHolder> items) {
        if (cardAdapter == null) {
            showItems(items, null);
        } else {
            cardAdapter.updateItems(items);
        }
    }

    @Override
    public void refreshView() {
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAmountRange(BigDecimal minAmount, BigDecimal maxAmount) {
        amountInput.setBaseAmount(minAmount);
        amountInput.setMaximum(maxAmount);
    }

    @Override
    public void showAmountLimit(BigDecimal maxAmount) {
        amountInput.setLimit(maxAmount);
    }

    // The button's text names the kind of source chosen; the listeners hand it back as the type.
    @Override
    public void setItemType(String type) {
        topUpButton.setText(type);
    }

    @Override
    public void selectTab(String type) {
        setItemType(type);
    }

    @Override
    public void showEmptySelection() {
        topUpButton.setEnabled(false);
        amountInput.setSubtitleText(getString(R.string.please_enter_amount));
    }

    @Override
    public void openAddItem() {
        startActivityForResult(new Intent(this, TopUpAddCardActivity.class), REQUEST_ADD_CARD);
    }

    @Override
    public void displayMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearInput() {
        amountInput.resetValue();
    }

    @Override
    public void showInvalidAmount() {
        showSubtitle(getString(R.string.please_enter_amount), "", R.color.c4);
    }

    @Override
    public void showMinError(String minAmount) {
        showSubtitle(getString(R.string.minimum), minAmount, R.color.c4);
    }

    @Override
    public void showItemMinError(String minAmount) {
        showMinError(minAmount);
    }

    @Override
    public void showMaxError(String maxAmount) {
        showSubtitle(getString(R.string.topup_pocket_maximum), maxAmount, R.color.c4);
    }

    @Override
    public void showItemMaxError(String maxAmount) {
        showMaxError(maxAmount);
    }

    @Override
    public void showTotal(String total) {
        showSubtitle(getString(R.string.new_balance), total, R.color.g1);
    }

    @Override
    public void enableSubmit() {
        topUpButton.setEnabled(true);
    }

    @Override
    public void disableSubmit() {
        topUpButton.setEnabled(false);
    }

    @Override
    public void toggleProgress(String type) {
        setButtonLoading(!topUpButton.isLoading(), type);
    }

    @Override
    public void applyToken(String type) {
        setButtonLoading(false, type);
    }

    @Override
    public void clearPending(String type) {
        setButtonLoading(false, type);
    }

    // A card added earlier is still waiting; going on drops it (AmountConfirmListener).
    @Override
    public void showSelectionConflict() {
        showAlert(getString(R.string.button_ok), getString(R.string.cancel),
                getString(R.string.topup_pocket_pending_title), getString(R.string.topup_pocket_pending_message),
                true, new AmountConfirmListener(this), null);
    }

    @Override
    public void showPendingSelection() {
        showAlert(getString(R.string.topup_pocket_pending_title), getString(R.string.topup_pocket_pending_message), true);
    }

    @Override
    public void showLimitExceeded(String hint) {
        showAlert(getString(R.string.button_ok), getString(R.string.insufficient_funds),
                getString(R.string.topup_pocket_limit_exceeded, hint), true, null);
    }

    @Override
    public void showDetails() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    // The card's bank wants the payer to confirm: its page opens, its answer comes back here.
    @Override
    public void showDetails(String hint, ProductInfo card, AccountDetail pocket, String message, boolean limitReached) {
        Intent intent = new Intent(this, TopUp3DSecureActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        startActivityForResult(intent, REQUEST_VERIFY);
    }

    @Override
    public void showAccounts(AccountList accounts) {
        Intent intent = new Intent(this, TopUpSuccessActivity.class);
        intent.putExtra(EXTRA_RESULT, accounts);
        startActivityForResult(intent, REQUEST_VERIFY);
    }

    @Override
    public void finishFlow() {
        Intent result = new Intent();
        result.putExtra(EXTRA_TAB, tab);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_CARD) {
            presenter.showRetry();
        } else {
            presenter.setProgress(resultCode == RESULT_OK ? RESULT_FLOW_DONE : resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter == null || presenter.isValid()) {
            if (presenter != null) {
                presenter.goBack();
            }
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public static PaymentView4 getPresenter(TopUpPocketActivity activity) {
        return activity.presenter;
    }

    public static ProgressButton getTopUpButton(TopUpPocketActivity activity) {
        return activity.topUpButton;
    }

    public static int getSelectedIndex(TopUpPocketActivity activity) {
        return activity.selectedIndex;
    }

    public static QuantityStepper getAmountInput(TopUpPocketActivity activity) {
        return activity.amountInput;
    }

    public static String getUserAgent(TopUpPocketActivity activity) {
        return activity.userAgent;
    }

    public static AccountDetails2 getPocketData(TopUpPocketActivity activity) {
        return activity.pocketData;
    }
}
