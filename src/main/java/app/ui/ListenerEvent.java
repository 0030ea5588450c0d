package app.ui;

// What the choose-address screen reports to its presenter (ItemListPresenter2).
public interface ListenerEvent {
    void start();

    void loadItems();

    void filterItems(String filter);

    void selectAddress(int position);

    void chooseValue(String value);

    void onViewClicked(int viewId);

    void onSearchIconClicked();

    void onBackPressed();
}
