package app.ui;

public interface ScreenView20 extends ResultCallback25<ConfirmationView> {
    void onReset();

    void onRefresh();

    void onStart();

    void onStop();

    void scrollToPosition(int position, int offset);

    void setActive(boolean isActive);

    void setClickable(boolean isClickable);

    void setLoading(boolean isLoading);

    void setSelected(boolean isSelected);

    void setVisible(boolean isVisible);

    void showProgress();
}
