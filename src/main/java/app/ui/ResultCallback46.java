/*
 * Callback that receives a UserProfile through its single onResult method.
 */
package app.ui;

public interface ResultCallback46 {
    void onResult(UserProfile result);
}
