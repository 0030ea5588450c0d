/*
 * Lifecycle observer for a PDF viewer screen. It re-declares onRetry and adds methods that push
 * each piece of display text, or a failure, to the view.
 */
package app.ui;

public interface PdfViewCallback<T> extends LifecycleObserver<T> {
    @Override
    void onRetry();


    void showFileName(String fileName);

    void showFailure(AccountDetail accountDetail);

    void showPassword(String star);

    void showPageCount(String title);

    void showZoomLevel(String footer);

    void showLoading(String loadingMessage);

    void showPage(String page);

    void showSearchHint(String searchHint);
}
