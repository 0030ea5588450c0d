/*
 * Callback contract reporting the start, stop and failure of events on a ShowcaseView.
 */
package app.ui;

public interface EventListener2 {
   void onEventStart(ShowcaseView view);

   void onEventStop(ShowcaseView view);

   void onEventFailure(ShowcaseView view);
}
