/*
 * Presenter that drives a DonationView from a SettingsManager2 session. It registers itself with
 * the view on construction. resetAndSave asks the session to fetch the account, with this
 * presenter as the callback, and the session's lists come back through onFailure. That method
 * sorts the items, may rewrite item icons and passes the settings to the view. onFinish and
 * handleContinue choose the next screen from the session's counters and flags. The lifecycle
 * callbacks map one-to-one onto view calls.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfirmBusinessDetailsPresenter extends ActionHandler3 implements TaskListener, ResultCallback45 {
    private SettingsManager2 session;
    private DonationView view;
    private final int maxAttempts = 1;

    public ConfirmBusinessDetailsPresenter(SettingsManager2 session, DonationView view) {
        super(session, view);
        this.session = session;
        this.view = view;
        // Both fields are assigned before the view receives this presenter, so any call the view
        // makes back from setPresenter finds them ready.
        view.setPresenter(this);
    }

    private void showDetails(MediaSettings settings, AccountList accounts) {
        this.view.showDialog(settings, accounts);
    }

    /**
     * Shows the error state only for non-null, enabled settings, and the empty state otherwise; in
     * both cases it then shows retry and hides the keyboard.
     */
    private void updateDetailsView(MediaSettings settings) {
        if (settings != null && settings.isEnabled()) {
            this.view.showError();
        } else {
            this.view.showEmptyState();
        }
        this.view.showRetry();
        this.view.hideKeyboard();
    }

    private void dismissKeyboard() {
        this.view.hideKeyboard();
    }

    private void showContent() {
        this.view.showContent();
    }

    /**
     * Starts from the session status code and subtracts one for each TRACKED record whose category
     * is COMPLETE, ACCEPTED, SETTLED or CLOSED. It returns true once the count reaches zero or
     * below. Example: code 2 with two such records gives 0, so true; with one record it gives 1,
     * so false. The saved account must be non-null.
     */
    private boolean hasMissingRequired() {
        MediaSettings settings = this.session.getSavedAccount();
        int remaining = this.session.getStatusCode();
        for (TransferRecord record : settings.getItems()) {
            if (record.getKind() == ItemKind.TRACKED && (record.getCategory().equals(ReportType.COMPLETE) || record.getCategory().equals(ReportType.ACCEPTED) || record.getCategory().equals(ReportType.SETTLED) || record.getCategory().equals(ReportType.CLOSED))) {
                remaining--;
            }
        }
        return remaining <= 0;
    }

    private void sortItems(List<TransferRecord> list) {
        // Sorts the given list in place using the records' natural ordering, so TransferRecord
        // must be Comparable.
        Collections.sort(list);
    }

    /**
     * True only when the server code is non-blank and equals a runtime-built value, ignoring case.
     */
    private boolean isSpecialCode() {
        if (!AppUtils2.isBlank(this.session.getServerInfo().getCode())) {
            String code = this.session.getServerInfo().getCode();
            short s = (short) (RandomSource2.nextRandomInt() ^ 0x39ce);
            int[] is = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                is[i] = codec.fromCode(codec.toCode(c) - (s + i));
                i++;
            }
            if (code.equalsIgnoreCase(new String(is, 0, i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the tracked quota is met, a matching server code hides progress; otherwise the view
     * selects the item at the status code. When the quota is not met, the checks run in order:
     * eligible navigates back, then busy disables submit, otherwise the total is shown.
     */
    private void handleContinue() {
        if (hasMissingRequired()) {
            if (!isSpecialCode()) {
                this.view.selectItem(this.session.getStatusCode());
                return;
            } else {
                this.view.hideProgress();
                return;
            }
        }
        if (this.session.isEligible()) {
            this.view.navigateBack();
        } else if (this.session.isBusy()) {
            this.view.disableSubmit();
        } else {
            this.view.showTotal();
        }
    }

    /**
     * Resets the view to a refreshing empty state before fetching, so the list appears blank until
     * the session calls back into this presenter.
     */
    private void resetAndSave() {
        this.view.clearFields();
        this.view.hideKeyboard();
        this.view.hideError();
        this.view.setRefreshing(true);
        this.view.showWarning();
        this.view.showEmptyState();
        this.session.fetchAccount(false, this);
    }

    @Override
    public void onStop() {
        this.view.showConfirmation();
    }

    @Override
    public void setVisible(boolean visible) {
        // Only a change to hidden triggers a refresh; becoming visible does nothing.
        if (!visible) {
            this.view.setRefreshing(false);
            resetAndSave();
        }
    }

    @Override
    public void onResult(String str, ResultWrapper wrapper) {
        dismissKeyboard();
        this.view.setRefreshing(false);
        handleResult2(str, wrapper);
    }

    /**
     * Shows success when the session attribute is TRUE and the selected account has no extras. A
     * null settings object goes straight to updateDetailsView. For settings with items: when the
     * attribute is set, every non-blank icon that differs from a runtime value is replaced with
     * that value, except on items whose name appears among the selected account's footers. The
     * items are then sorted, and a single item hides the keyboard while more show the content
     * before the details are displayed.
     */
    @Override
    public void onFailure(MediaSettings settings) {
        boolean attributeSet = false;
        this.view.setRefreshing(false);
        MediaSettings selected = this.session.getSelectedAccount();
        short s = (short) (SeedGenerator.seedInt() ^ 0xffffd3f2);
        short s1 = (short) (SeedGenerator.seedInt() ^ 0xffff8e6f);
        int[] is = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            is[i] = codec.fromCode(codec.toCode(c) - (s + i) + s1);
            i++;
        }
        String short_key = new String(is, 0, i);
        // A missing attribute, or one that is not TRUE, leaves attributeSet false; a non-Boolean
        // value would throw on the cast.
        if (this.session.getAttribute(short_key) != null && ((Boolean) this.session.getAttribute(short_key)).booleanValue()) {
            attributeSet = true;
        }
        if (attributeSet && (selected.getExtras() == null || selected.getExtras().isEmpty())) {
            this.view.showSuccess();
        }
        if (settings == null) {
            updateDetailsView(settings);
            return;
        }
        if (settings.hasItems()) {
            ArrayList arrayList = new ArrayList();
            if (attributeSet) {
                for (TransferRecord record : selected.getExtras()) {
                    arrayList.add(record.getFooter());
                }
                for (TransferRecord item : settings.getItems()) {
                    if (!AppUtils2.isBlank(item.getIcon())) {
                        String icon = item.getIcon();
                        String short_key2 = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5a86), (short) (RandomSource2.nextRandomInt() ^ 0x5a8a));
                        if (!icon.equalsIgnoreCase(short_key2) && attributeSet && !arrayList.contains(item.getName())) {
                            item.setIcon(short_key2);
                        }
                    }
                }
            }
            int itemCount = settings.itemCount();
            sortItems(settings.getItems());
            if (itemCount == 1) {
                dismissKeyboard();
            } else {
                showContent();
            }
            showDetails(settings, this.session.getAccountSet());
            return;
        }
        updateDetailsView(settings);
    }

    @Override
    public void setState(boolean reset, boolean skipped, boolean loading) {
        // A skipped update touches nothing, not even the list refresh.
        if (!skipped) {
            if (loading) {
                this.view.showLoading();
            } else {
                this.view.finishScreen();
            }
            this.view.refreshList();
            if (reset) {
                resetAndSave();
            }
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void onResume() {
        // An offline server shows the no-network state; otherwise onStop runs, which shows the
        // confirmation.
        if (this.session.getServerInfo().isOffline()) {
            this.view.showNoNetwork();
        } else {
            onStop();
        }
    }

    @Override
    public void onPause() {
        short s = (short) (SeedGenerator.seedInt() ^ 0xffffa349);
        short s1 = (short) (SeedGenerator.seedInt() ^ 0xffff80f0);
        int[] is = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            is[i] = codec.fromCode(codec.toCode(c) - (s + i) - s1);
            i++;
        }
        // The session's empty-value check on a runtime-built key decides between the
        // feature-enabled view and dismissing the dialog.
        if (this.session.isEmptyValue(new String(is, 0, i))) {
            this.view.showFeatureEnabled();
        } else {
            this.view.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        this.view.enableSubmit();
    }

    @Override
    public void onFinish() {
        short s = (short) (SeedGenerator2.nextInt() ^ 0x7cba);
        int[] is = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            is[i] = codec.fromCode(s + s + i + codec.toCode(c));
            i++;
        }
        // Only when that session value is empty does the continue logic run; otherwise the content
        // is hidden.
        if (this.session.isEmptyValue(new String(is, 0, i))) {
            handleContinue();
        } else {
            this.view.hideContent();
        }
    }

    @Override
    public void attach(TransferRecord record) {
        // A record with a non-blank icon other than the runtime value replaces the whole list with
        // just this record; any other record is appended.
        if (!AppUtils2.isBlank(record.getIcon()) && !record.getIcon().equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x6274), (short) (SeedGenerator2.nextInt() ^ 0x602b)))) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(record);
            this.view.setItems(arrayList);
            return;
        }
        this.view.addItem(record);
    }
}
