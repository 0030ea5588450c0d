/*
 * Single-method callback that receives a string; DEFAULT is an AnalyticsTracker2 instance created
 * once and shared by all users of the interface.
 */
package app.ui;

public interface StringCallback2 {
    StringCallback2 DEFAULT = new AnalyticsTracker2();

    void onValue(String str);
}
