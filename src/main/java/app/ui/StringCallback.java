/*
 * Receives a string result, either alone or with a ResultWrapper.
 */
package app.ui;

public interface StringCallback {
     void onValue(String result);

     void onValueWithInfo(String value, ResultWrapper result);
}
