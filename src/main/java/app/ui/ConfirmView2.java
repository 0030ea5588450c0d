/*
 * Screen contract a presenter drives: message, title, hiding progress and closing, plus
 * PresenterCallback of StringMapStore.
 */
package app.ui;

public interface ConfirmView2 extends PresenterCallback<StringMapStore> {
   void showMessage(String message);

   void hideProgress();

   void showTitle(String title);

   void finishView();
}
