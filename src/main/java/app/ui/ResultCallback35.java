/*
 * Receives either profile settings or an action name together with a result wrapper.
 */
package app.ui;

public interface ResultCallback35 {
   void onResult(ProfileSettings3 settings);

   void requestAction(String action, ResultWrapper result);
}
