package app.ui;

public interface TransactionView extends ResultCallback25<PresenterView4> {
   @Override
   void onLoading();

   void showError(String message);

   void showFinished();

   void clearInput();

   void setTitle(String title);

   void showRetry();

   void disableButton();

   void enableButton();

   void setProgress(int progress);

   void openLink();

   void showDialog();

   void hideKeyboard();
}
