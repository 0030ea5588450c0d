/*
 * View contract for a sign-in style screen, extending ResultCallback25 of SignInView: the
 * presenter reads input state and connectivity, switches progress, loading, visibility and enabled
 * states, shows errors or retry, and navigates or finishes.
 */
package app.ui;

public interface PromotionPresenterView extends ResultCallback25<SignInView> {
    boolean isPasswordVisible();

    boolean isRememberMe();

    void showError(String msg);

    void hideProgress();

    void setRememberMe(boolean enabled);

    void setLoading(Boolean loading);

    boolean isChecked();

    void showRetry();

    void setEnabled(boolean enabled);

    boolean isConnected();

    void showProgress();

    void dismiss();

    void navigateNext();

    void setVisible(boolean visible);

    void clearFields();

    boolean isValid();

    void showRange(int start, int end);

    void finishView();
}
