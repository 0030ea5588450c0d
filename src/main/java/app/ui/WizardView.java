package app.ui;

public interface WizardView {

    void showMessage(String message);

    void setNextEnabled(boolean enabled);

    void setButtons(boolean onBoarding, boolean language);

    void setBackEnabled(boolean enabled);

    void showError(String message);

    void showLoading();

    void setStep(int current, boolean user);

    void setTitle(String message);

    void setSubtitle(String message);

    void start();

    void back();

    void next();
}
