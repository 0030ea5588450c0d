package app.ui;

import java.util.List;

public interface AccountSelectionView extends ResultCallback25<Lifecycle3> {
    void showProgress();
    void showAccounts(List<ProductInfo> products);
    void hideProgress();
    void showEmptyState();
    void setSelectionAllowed(boolean allowed);
    void finishView();
    void setSubmitEnabled(boolean enabled);
    void setLoadingVisible(boolean visible);
    void setRetryVisible(boolean visible);
    void showAccountsWithFlag(List<ProductInfo> products, boolean flag);
    void showError();
    void clearAccounts();
}
