package app.ui;

/** What the confirm-multiple-accounts screen asks of its presenter. */
public interface SplitRequestView {
    void start();

    void setupViews();

    void onItemClicked(int id, String account, Boolean checked);

    void onResumed(Boolean wide, Boolean complete);
}
