package app.ui;

public interface ShowcaseListener {
    void onItemSelected(String category, ResultWrapper result);

    void onDataReady(String category, Album hints, boolean searchable);
}
