/*
 * Declares the screen callbacks an account view offers to whatever drives it, on top of the
 * ResultCallback25 contract typed to TimerControl.
 */
package app.ui;

public interface AccountView extends ResultCallback25<TimerControl> {
   String getStringResource(int resId);

   void showTitle(String path);

   void showMessage(String title, String message);

   void clearForm();

   void showSuccess();

   void showError(String message);

   void showProgress();

   void hideLoading();

   void showEmpty();

   void dismissDialog();

   void navigateBack();

   void showRetry();

   void onCancelled();
}
