/*
 * View contract for a screen that receives Playback results, with callbacks for the loading,
 * empty, retry, content and success states.
 */
package app.ui;

public interface ScreenView2 extends ResultCallback25<Playback> {
   void showLoading();
   void hideLoading();

   void showEmptyState();
   void showRetry();
   void showContent();
   void clearContent();
   void showSuccess();
}
