package app.ui;

public interface DetailView extends ResultCallback25<ScreenController> {

    void setStep(int step);

    void showLoading();

    void showEmpty();

    void focusContent();

    String getContent();

    void showLoader();

    void setPresenter(ScreenController presenter);

    void setEnabled(boolean enabled);

    void setIndex(int index);

    void hideLoading();

    void hideTitle();

    void hideContent();

    void clearInput();

    void showSuccess();

    void resetForm();

    void setRange(int min, int max);

    void navigateBack();
}
