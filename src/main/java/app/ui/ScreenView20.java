package app.ui;

public interface ScreenView20 extends ResultCallback25<ConfirmationView> {
    void onReset();

    void onRefresh();

    // Not onStart/onStop: the activity's lifecycle methods carry those names.
    void restartFromIntro();

    void onCloseRequested();

    void scrollToPosition(int position, int offset);

    void setActive(boolean isActive);

    void setClickable(boolean isClickable);

    void setLoading(boolean isLoading);

    void setSelected(boolean isSelected);

    void setReverseTransition(boolean isVisible);

    void showProgress();
}
