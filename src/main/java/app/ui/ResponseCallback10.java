/*
 * Result callback for a named action: success carries a ResultWrapper, failure only the action
 * name.
 */
package app.ui;

public interface ResponseCallback10 {
    void onSuccess(String action, final ResultWrapper result);

    void onFailure(String action);
}
