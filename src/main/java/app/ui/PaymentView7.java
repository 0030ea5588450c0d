package app.ui;

import java.util.List;

public interface PaymentView7 {
    void showTitle(String title);

    void showLoading();

    void showItems(boolean enabled, List<Beneficiary> items);

    void showItem(ReadyCheck item, String displayText, boolean selected);

    void clearItems();

    void showError();

    void start();

    void showMessage(String msg);

    void hideLoading();

    void showSummary(PromotionData stock);

    void dismissDialog();

    void selectPosition(int pos);

    void startFlow();

    void refresh();

    void setEnabledState(boolean enabled);

    void showProgress(int current, int total);

    void updateCounter(int isChecked, boolean swipeInvalid, boolean isInvalid);

    void showResult(boolean success, PromotionData stock);

    void showRetry();

    void setTimeout(long millis);

    long getTimeout();

    void showItemList(List<ReadyCheck> items);

    void finishView();

    void showEmpty();

    void showFilteredItems(List<ReadyCheck> filteredItems, boolean empty);

    void showStatus(boolean success, String msg);
}
