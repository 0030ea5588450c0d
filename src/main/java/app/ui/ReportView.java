/*
 * Declares the operations a presenter calls on the report screen: loading, retry and empty states,
 * pages and progress, item details, sharing, refreshing, and closing.
 */
package app.ui;

import java.util.List;

public interface ReportView extends MvpView<StatusCallbacks> {
    void showItemPages(Album mediaDto, List<ServiceInfo> pageInfo);

    void showPages(List<ServiceInfo> lowResPages);

    void showLoading();

    void setProgress(int page, int count);

    void hideLoading();

    void showRetry();

    void setPageCount(int count);

    void showEmpty();

    void showPage(int page);

    void showDetails(PaymentItem mediaDto);

    void close();

    void showShare();

    void refresh();

    void setRefreshing(boolean b);

    void showItem(Album albumDto, PaymentItem mediaDto);

    void finishScreen();

    void dismiss();

    void showSaved();
}
