package app.ui;

import java.util.ArrayList;

public interface Player2 {
    void showLoading();

    void stopLoading();

    String getTitle();

    boolean isEnabled();

    void refresh();

    boolean isEmpty();

    ArrayList<LookupItem> getItems();

    void clearSelection();

    void updateView();

    void addEntry(Settings3 action, ContactLoader viewHolder, String message);

    void dismiss();

    String getMessage();

    public void hideError();

    void setTitle(String title);

    void notifyChanged();

    void showError(String errorMessage);

    boolean isSelected();

    ArrayList<Settings3> getEntries();

    void start();

    boolean isLoading();

}
