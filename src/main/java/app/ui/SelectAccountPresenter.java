package app.ui;

import java.util.ArrayList;
import java.util.List;

// Drives the open-banking account choice: shows the flow's accounts and carries the ticked ones on.
public class SelectAccountPresenter extends BasePresenterActivity2<ScreenView11<PayScreenView>> implements PayScreenView {
    private List<AccountDetail> selectedAccounts = new ArrayList<>();

    public SelectAccountPresenter(ApiSession session, ScreenView11<PayScreenView> view) {
        super(session, view, false);
        attachPresenter();
    }

    @Override
    protected void onBegin() {
        view.showCard(currentFlow);
        view.setAutoplay(!selectedAccounts.isEmpty());
    }

    @Override
    public void showDialog() {
        currentFlow.setItems(selectedAccounts);
        super.showDialog();
    }

    @Override
    public void showLoading() {
        view.showSpinner();
    }

    @Override
    public void showError() {
        view.hideSpinner();
    }

    @Override
    public void showRecentContacts(List<AccountDetail> accountDetails) {
        selectedAccounts = new ArrayList<>(accountDetails);
        view.setAutoplay(!selectedAccounts.isEmpty());
    }
}
