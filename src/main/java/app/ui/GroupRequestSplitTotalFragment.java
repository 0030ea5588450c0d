package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The "split total" tab of a group request: the total is entered once and shared equally
 * between the chosen people (and, when the switch is on, the user), then a request link is made.
 */
public class GroupRequestSplitTotalFragment extends BaseFragment implements PaymentView2 {
    // The group request screens name their extras with hidden strings, which are empty at run time.
    private static final String HIDDEN_EXTRA = "";
    private static final int REQUEST_SHARE_LINK = 300;

    private StateListener splitPresenter;
    private ScrollView groupScrollView;
    private View buttonLayout;
    private AmountInputView splitAmountView;
    private LabeledInputLayout descriptionInput;
    private View messageLayout;
    private CompoundButton shareSwitch;
    private ProgressButton createLinkButton;
    private AccessibleTextView requestInfoView;
    private AccessibleTextView perPersonView;
    private boolean keyboardShown = false;
    private boolean busy = false;
    private boolean requestEnabled = false;

    public static StateListener getPresenter(GroupRequestSplitTotalFragment fragment) {
        return fragment.splitPresenter;
    }

    public static AmountInputView getSplitAmountView(GroupRequestSplitTotalFragment fragment) {
        return fragment.splitAmountView;
    }

    public static LabeledInputLayout getDescriptionInput(GroupRequestSplitTotalFragment fragment) {
        return fragment.descriptionInput;
    }

    public static CompoundButton getShareSwitch(GroupRequestSplitTotalFragment fragment) {
        return fragment.shareSwitch;
    }

    public static ScrollView getGroupScrollView(GroupRequestSplitTotalFragment fragment) {
        return fragment.groupScrollView;
    }

    public static BaseActivity getHostActivity(GroupRequestSplitTotalFragment fragment) {
        return fragment.host;
    }

    public static View getButtonLayout(GroupRequestSplitTotalFragment fragment) {
        return fragment.buttonLayout;
    }

    public static boolean isVisible(GroupRequestSplitTotalFragment fragment) {
        return fragment.keyboardShown;
    }

    public static void setVisible(GroupRequestSplitTotalFragment fragment, boolean keyboardShown) {
        fragment.keyboardShown = keyboardShown;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_group_request_split_total, container, false);
        bindViews(view);
        ArrayList<Beneficiary> participants = new ArrayList<>();
        PromotionData requestData = null;
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            ArrayList<Beneficiary> chosen = extras.getParcelableArrayList(HIDDEN_EXTRA);
            if (chosen != null) {
                participants.addAll(chosen);
            }
            requestData = (PromotionData) extras.getSerializable(HIDDEN_EXTRA);
            requestEnabled = extras.getBoolean(HIDDEN_EXTRA, false);
        }
        new SplitRequestPresenter(ApiClient3.getInstance(), this, participants, requestData);
        return view;
    }

    private void bindViews(View view) {
        groupScrollView = view.findViewById(R.id.parentScroll);
        buttonLayout = view.findViewById(R.id.buttonLayout);
        splitAmountView = view.findViewById(R.id.per_person_amount_edit_text);
        descriptionInput = view.findViewById(R.id.edtGroupRequestAmountDesc);
        messageLayout = view.findViewById(R.id.amountRequestForMessageLayout);
        shareSwitch = view.findViewById(R.id.switch1);
        createLinkButton = view.findViewById(R.id.btnCreateGroupRequestLink);
        requestInfoView = view.findViewById(R.id.requestInfo);
        perPersonView = view.findViewById(R.id.tvTotalAmount);

        ClearEditText amountEditor = splitAmountView.getInput();
        amountEditor.setKeyListener(new AmountKeyListener3(this, amountEditor));
        splitAmountView.setListener(new ClickCallbackAdapter(this));
        shareSwitch.setOnCheckedChangeListener(new CheckChangeHandler(this));
        messageLayout.setOnClickListener(new DismissClickListener5(this));
        createLinkButton.setOnClickListener(new SubmitClickListener(this));
        groupScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        ClearEditText descriptionEditor = descriptionInput.getEditor();
        descriptionEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (splitPresenter != null) {
                    splitPresenter.showError(text.toString());
                }
            }
        });
        descriptionEditor.setOnFocusChangeListener((editor, hasFocus) -> {
            if (!hasFocus && splitPresenter != null) {
                splitPresenter.showTitle(descriptionInput.getEditorText());
            }
        });
    }

    /** Drops the focus of the description when the user touches outside it, closing the keyboard. */
    public void handleOutsideTouch(MotionEvent event) {
        if (descriptionInput == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        EditText editor = descriptionInput.getEditor();
        if (!editor.isFocused()) {
            return;
        }
        Rect bounds = new Rect();
        editor.getGlobalVisibleRect(bounds);
        if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            editor.clearFocus();
            hideKeyboard();
        }
    }

    /** True while the link is being made: the host then keeps touches from the screen. */
    public boolean isShareLinkEnabled() {
        return busy;
    }

    @Override
    public void setPresenter(StateListener presenter) {
        this.splitPresenter = presenter;
        splitPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (splitPresenter != null) {
            splitPresenter.reset();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (splitPresenter != null) {
            splitPresenter.finishFlow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (splitPresenter != null) {
            if (!isVisibleToUser) {
                hideKeyboard();
            }
            splitPresenter.setEnabled(isVisibleToUser);
        }
    }

    @Override
    public void showTitle(String description) {
        messageLayout.setVisibility(View.VISIBLE);
        descriptionInput.setVisibility(View.INVISIBLE);
        descriptionInput.setEditorText(description);
    }

    @Override
    public void setSubtitle(String description) {
        messageLayout.setVisibility(View.INVISIBLE);
        descriptionInput.setVisibility(View.VISIBLE);
        descriptionInput.setEditorText(description);
    }

    @Override
    public void showAmounts(BigDecimal minAmount, BigDecimal maxAmount) {
        splitAmountView.setMinValue(minAmount);
        splitAmountView.setMaxValue(maxAmount);
    }

    @Override
    public void showWarning(String maxLength) {
        descriptionInput.setMaxLength(maxLength);
    }

    @Override
    public void setButtonVisible(boolean includeMyShare) {
        shareSwitch.setChecked(includeMyShare);
    }

    @Override
    public void showErrorMessage(int messageId, String value) {
        showMessage(messageId, value);
    }

    @Override
    public void showMessage(int messageId, String value) {
        splitAmountView.setErrorText(getString(messageId, value));
        splitAmountView.getUnderline().setBackgroundColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void dismissDialog() {
        splitAmountView.setErrorText("");
        splitAmountView.getUnderline().setBackgroundColor(getResources().getColor(R.color.g3));
    }

    @Override
    public void hideKeyboard() {
        View focus = host.getCurrentFocus();
        InputMethodManager input = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null && focus != null) {
            input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void showConfirmation(String title, String link) {
        AppUtils2.sharePaymentRequest(host, title, link);
    }

    @Override
    public void openSettings() {
        busy = false;
        createLinkButton.setLoading(false, getString(R.string.create_request_link));
    }

    @Override
    public void showInvalidResult() {
        Toast.makeText(host, getString(R.string.something_gone_wrong), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showHint(String hint) {
        requestInfoView.setText(hint);
    }

    @Override
    public void setStep(int messageId) {
        descriptionInput.setHelperText(getString(messageId));
        descriptionInput.setEditorStyle(R.drawable.error_24_red);
        descriptionInput.setEditorBackgroundColor(getResources().getColor(R.color.c4));
    }

    @Override
    public void finishScreen() {
        descriptionInput.setHelperText("");
        descriptionInput.setEditorStyle(0);
        descriptionInput.setEditorBackgroundColor(getResources().getColor(R.color.c3));
    }

    @Override
    public void setSelection(int integerDigits, int fractionDigits) {
        splitAmountView.setDecimalFilter(integerDigits, fractionDigits);
    }

    @Override
    public void hideLoader() {
        messageLayout.setVisibility(View.INVISIBLE);
        descriptionInput.setVisibility(View.VISIBLE);
        descriptionInput.getEditor().requestFocus();
        InputMethodManager input = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.showSoftInput(descriptionInput.getEditor(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void dismissLoading() {
        busy = false;
        createLinkButton.setLoading(false, getString(R.string.create_request_link));
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        createLinkButton.setEnabled(enabled);
    }

    @Override
    public void showProgress() {
        busy = true;
        createLinkButton.setLoading(true, "");
    }

    @Override
    public void navigateBack() {
        AppUtils2.launchNdScreen(host);
    }

    @Override
    public void setLabel(int labelId, String amount) {
        perPersonView.setText(getString(labelId, amount));
    }

    @Override
    public void clearFields() {
        splitAmountView.setRawText("");
        descriptionInput.setEditorText("");
        perPersonView.setText("");
    }

    @Override
    public void showIcon(int length) {
        descriptionInput.updateCounter(length);
    }

    @Override
    public void showSummary(PromotionData requestData, ArrayList<Beneficiary> participants, String perPersonAmount,
                            String requestUrl, String linkUrl, String linkTitle, boolean topUp) {
        Intent share = new Intent(host, ShareLinkActivity.class);
        share.putExtra(HIDDEN_EXTRA, requestUrl);
        share.putExtra(HIDDEN_EXTRA, linkUrl);
        share.putExtra(HIDDEN_EXTRA, linkTitle);
        share.putExtra(HIDDEN_EXTRA, perPersonAmount);
        share.putExtra(HIDDEN_EXTRA, requestData);
        share.putExtra(HIDDEN_EXTRA, requestEnabled);
        share.putExtra(HIDDEN_EXTRA, topUp);
        share.putParcelableArrayListExtra(HIDDEN_EXTRA, participants);
        startActivityForResult(share, REQUEST_SHARE_LINK);
    }

    @Override
    public void setSubmitting(boolean submitting) {
        busy = submitting;
    }

    @Override
    public void setBalance(BigDecimal amount) {
        splitAmountView.setFormattedValue(amount);
    }

    @Override
    public String getAccountNumber() {
        return descriptionInput.getEditorText();
    }

    @Override
    public boolean isValid() {
        return ((GroupRequestAmountActivity) host).isSessionValid();
    }
}
