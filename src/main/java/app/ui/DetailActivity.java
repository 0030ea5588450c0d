package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;
import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

public class DetailActivity extends BaseActivity implements BasketView {

    private SettingsManager session;
    private CustomToolbar toolbar;
    private LinkTextView cancelLink;
    private PresenterView2 presenter;
    private AccessibleTextView messageView;
    private AccessibleTextView titleView;

    @Override
    public void clearItems() {
        showSpinnerDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void showItemDialog(AccountDetail item, boolean exitOnDismiss, String accountNumber, String refId) {
        String message = getString(R.string.cancel_registration_with_balance_lite_message, AmountFormatter.formatCurrency(String.valueOf(item.getAmount())), accountNumber, refId);
        showCancelRegistrationDialog(message, exitOnDismiss, (dialogInterface, i) -> presenter.showAmount(item.getAmount(), item.getReference()));
    }

    @Override
    public void showItemMessage(AccountDetail item, boolean exitOnDismiss, String accountNumber, String refId) {
        String message = getString(R.string.cancel_registration_with_balance_message, AmountFormatter.formatCurrency(String.valueOf(item.getAmount())), accountNumber, refId);
        showCancelRegistrationDialog(message, exitOnDismiss, (dialogInterface, i) -> presenter.showAmount(item.getAmount(), item.getReference()));
    }

    @Override
    public void showEmptyState() {
        ((BaseLoginActivity) this).viewState.open(this, true);
    }

    @Override
    public void setPresenter(PresenterView2 presenterView) {
        presenter = presenterView;
        presenter.start();
    }

    @Override
    public void showSuccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showEmptyState();
        } else {
            presenter.showEmptyState();
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffadec);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffff31);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(t.decode(cp) - (key1 + n) - key2);
                n++;
            }
            navigateTo(new String(codes, 0, n));
        }
    }

    @Override
    public void setEnabledState(boolean exitOnDismiss) {
        showCancelRegistrationDialog(getString(R.string.cancel_registration_without_balance_lite_message), exitOnDismiss, (dialogInterface, i) -> presenter.showProgress());
    }

    @Override
    public void setRefreshing(boolean exitOnDismiss) {
        showCancelRegistrationDialog(getString(R.string.cancel_registration_without_balance_message), exitOnDismiss, (dialogInterface, i) -> presenter.showProgress());
    }

    @Override
    public void refreshList() {
        showOkDialog(getString(R.string.cancel_registration_money_in_jar_title), getString(R.string.cancel_registration_money_in_jar_message), false, (dialog, which) -> dismissDialog());
    }

    @Override
    public void showProgress() {
        messageView.setText(getResources().getString(R.string.cancel_registration_message));
        titleView.setText(getResources().getString(R.string.cancel_registration_message_title));
    }

    @Override
    public void bindViews() {
        toolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());
        cancelLink.setOnClickListener(view -> presenter.showRetry());
    }

    @Override
    public void showAlert(boolean exitOnDismiss, String accountBalance, String accountNumber) {
        String message = getString(R.string.cancel_registration_with_balance_message_srr, accountBalance, accountNumber);
        showCancelRegistrationDialog(message, exitOnDismiss, (dialog, which) -> {
            clearItems();
            presenter.hideProgress();
        });
    }

    @Override
    public void showTitle(String title) {
        messageView.setText(getResources().getString(R.string.pingit_closing_message, title));
    }

    @Override
    public void initViews() {
        toolbar = findViewById(R.id.cancel_registration_toolbar);
        cancelLink = findViewById(R.id.cancel_registration_link);
        cancelLink.setHtmlText(cancelLink, getString(R.string.cancel_registration), R.color.c4);
        AccessibilityHelper.describeLinkText(this, cancelLink);
        messageView = findViewById(R.id.tvCancelRegMessage);
        titleView = findViewById(R.id.tvCancelRegTitle);
    }

    // Every account is empty: nothing is left to pay out, the cancellation call follows.
    @Override
    public void onNoFundedAccount() {
        dismissDialog();
    }

    // The server turned the cancellation down.
    @Override
    public void showError() {
        showOkDialog(getString(R.string.sorry_request_not_available_title), getString(R.string.sorry_request_not_available_msg), false, null);
    }

    @Override
    public void goBack() {
        showSpinnerDialog("", getString(R.string.MessageGetting), false);
    }

    @Override
    public final void broadcastResult(TypedValue2 event) {
        String screenName = ((BaseActivity2) this).screenName;
        short logKey = (short) (RandomSource.nextInt() ^ 0xffff97b3);
        int[] logCodes = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int cp = logReader.nextCodePoint();
            CharTransform t = CharTransform.of(cp);
            logCodes[logLength] = t.encode(logKey + logKey + logKey + logLength + t.decode(cp));
            logLength++;
        }
        LogUtil.warning(screenName, new String(logCodes, 0, logLength));

        short featureShift = (short) (SeedGenerator.seedInt() ^ 0xffff9ac1);
        int[] featureCodes = new int["".length()];
        CodePointReader featureReader = new CodePointReader("");
        int featureLength = 0;
        while (featureReader.hasNext()) {
            int cp = featureReader.nextCodePoint();
            CharTransform t = CharTransform.of(cp);
            featureCodes[featureLength] = t.encode(t.decode(cp) - (featureShift + featureShift + featureLength));
            featureLength++;
        }
        String featureKey = new String(featureCodes, 0, featureLength);

        if (session.isEmptyValue(featureKey)) {
            if (event.getOwnerStatus() != 2) {
                super.broadcastResult(event);
            }
        } else {
            super.broadcastResult(event);
        }
        String nameExtraKey = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2fd0));
        String flagExtraKey = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffaf46));
        switch (event.getOwnerStatus()) {
            case 1:
                Intent changePin = new Intent(this, AlterUserActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                changePin.putExtra(flagExtraKey, true);
                changePin.putExtra(nameExtraKey, event.getName());
                startActivity(changePin);
                finish();
                break;
            case 2:
                if (session.isEmptyValue(featureKey)) {
                    IdleTimer.getInstance(this);
                    IdleTimer.schedulePending();
                }
                break;
            case 6:
                Intent unregistered = new Intent(this, AlterUserActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                unregistered.putExtra(flagExtraKey, false);
                unregistered.putExtra(nameExtraKey, event.getName());
                unregistered.putExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x4f26)), true);
                startActivity(unregistered);
                finish();
                break;
        }
    }

    @Override
    public void openScanner() {
        RecordDatabase2.getInstance(this).runSetupSql();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cancel_registration);
        initToolbar(true);
        Intent intent = getIntent();
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffa15b);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xfffff6c5);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.nextCodePoint();
            CharTransform t = CharTransform.of(cp);
            codes[n] = t.encode(key1 + n + t.decode(cp) - key2);
            n++;
        }
        AccountList account = (AccountList) intent.getSerializableExtra(new String(codes, 0, n));
        session = SettingsManager.getInstance();
        boolean toolbar = getIntent().getBooleanExtra(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffae14)), false);
        new PaymentPresenter2(session, SettingsManager2.getInstance(), this, account, toolbar);
    }

    private void showCancelRegistrationDialog(String message, boolean exitOnDismiss, DialogInterface.OnClickListener onClickListener) {
        if (exitOnDismiss) {
            Object[] formatArgs = {message, getString(R.string.cancel_registration_with_devices)};
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffee23);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffa6b7);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(t.decode(cp) - (key1 + n) + key2);
                n++;
            }
            message = String.format(new String(codes, 0, n), formatArgs);
        }
        showConfirmDialog(getString(R.string.dialog_cancel_registration_button).toUpperCase(), getString(R.string.dialog_not_right_now_button).toUpperCase(), getString(R.string.dialog_cancel_registration_title), message, false, onClickListener, (dialog, which) -> {
            dismissDialog();
        });
    }
}
