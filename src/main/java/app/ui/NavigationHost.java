/*
 * Operations a navigation host offers: show and hide a dialog, go back, start, and refresh
 * content.
 */
package app.ui;

public interface NavigationHost {

  void showDialog();

  void hideDialog();

  void onBackPressed();

  void start();

  void refreshContent();
}
