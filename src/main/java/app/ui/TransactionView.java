package app.ui;

public interface TransactionView extends ResultCallback25<PresenterView4> {
   @Override
   void onLoading();

   void showError(String message);

   void showFinished();

   void clearInput();

   void setTitle(String title);

   void showHint();

   void disableButton();

   void enableButton();

   // Activity.setProgress is final, so the message limit has its own name.
   void setMessageLimit(int limit);

   void openLink();

   void showDialog();

   void hideKeyboard();
}
