/*
 * Callback for an operation that is either cancelled or returns output and result data.
 */
package app.ui;

public interface ResultCallback23 {

    void onCancel();
    void onResult(String output, ResultWrapper resultData);

}
