package app.ui;

import java.util.ArrayList;

public interface NationalityView extends ResultCallback25<PaymentListener> {

    public void setFilterText(String filterText);

    public void showMessage(String msg);

    public void showRetry();

    public void clearItems();

    public void hideSearchHint();

    public void showSearchHint();

    public void setSearchText(String text);

    public void showContent();

    public void dismissDialog();

    public void hideError();

    public void hideProgress();

    public void clearMessage();

    public void setPlaceholder(String placeholder);

    public void showItems(ArrayList<SelectableItem2> items);

    public void showEmptyState();

    public void showError();

    public void hideContent();

    public void showLoading();

    public void resetState();

    @Override
    public void onLoading();

    public void showSelected(ArrayList<SelectableItem2> selected);

    public void updateCount(int count, int max);
}
