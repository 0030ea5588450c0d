package app.ui;

/**
 * Presents the summary of a domestic open-banking payment before the user pays: who is paid how
 * much, from which account, with what reference and on which day.
 */
public class ReportBuilder extends BasePresenterActivity2<PdfViewCallback> {

    public ReportBuilder(ApiSession session, PdfViewCallback view, boolean isRoot) {
        super(session, view, isRoot);
        attachPresenter();
    }

    @Override
    protected void onBegin() {
        view.showPage(currentFlow.getOwnerName());
        view.showLoading(currentFlow.getAmountText());
        view.showSearchHint(currentFlow.getDescription());

        AccountDetail paidFrom = UserHelper.findSelectedAccount(currentFlow);
        if (paidFrom != null) {
            view.showFailure(paidFrom);
            view.showPageCount(UserHelper.formatAccount(paidFrom));
        }
        view.showPassword(FormatUtils.formatCurrency(String.valueOf(UserHelper.getBalance(currentFlow))));

        String reference = UserHelper.getReference(currentFlow);
        if (!AppUtils2.isBlank(reference)) {
            view.showZoomLevel(reference);
        }
        view.showFileName(currentFlow.getDate());
    }
}
