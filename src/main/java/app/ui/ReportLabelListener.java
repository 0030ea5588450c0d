/*
 * Listener that closes the presenter's dialog on either outcome. A plain result goes to
 * handleResult2. An error summary rewrites menu items 1 to 3 from the session handler's label, the
 * summary's details and the stored label, then asks the view to refresh the items.
 */
package app.ui;

public class ReportLabelListener implements ResultListener30 {
    public final String label;
    public final MenuPresenter reporter;

    public ReportLabelListener(MenuPresenter presenter, String label) {
        this.reporter = presenter;
        this.label = label;
    }

    @Override // app.ui.ResultListener30
    public void onResult(String event, ResultWrapper result) {
        MenuPresenter.getView(this.reporter).dismissDialog();
        this.reporter.handleResult2(event, result);
    }

    @Override // app.ui.ResultListener30
    public void onError(PaymentSummary summary) {
        MenuPresenter.getView(this.reporter).dismissDialog();
        String statusPlaceholder = "";
        // A zero code adds nothing; otherwise prefix, code, footer and title are joined, so code
        // 12 gives prefix + "12" + footer + title.
        if (summary.getCode() != 0) {
            statusPlaceholder = MenuPresenter.getPrefix(this.reporter) + summary.getCode() + MenuPresenter.getFooter(this.reporter) + MenuPresenter.getTitle(this.reporter);
        }
        // Indexes 1 to 3 require the menu list to hold at least four items, or get throws.
        MenuPresenter.getItems(this.reporter).get(1).setLabel(SessionConfig3.getInstance().getHandler().getLabel() + StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x1a37), (short) (RandomSource2.nextRandomInt() ^ 0x554b)) + statusPlaceholder);
        MenuPresenter.getItems(this.reporter).get(2).setLabel(MenuPresenter.formatAddress(this.reporter, summary.getDetails()));
        MenuPresenter.getItems(this.reporter).get(3).setLabel(MenuPresenter.formatAddressFor(this.reporter, summary, this.label));
        MenuPresenter.getView(this.reporter).updateItems();
    }
}
