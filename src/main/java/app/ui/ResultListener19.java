/*
 * A callback with two outcomes: onCancel carries no data, while onResult passes a string together
 * with a ResultWrapper.
 */
package app.ui;

public interface ResultListener19 {
    void onCancel();

    void onResult(String str, ResultWrapper resultWrapper);
}
