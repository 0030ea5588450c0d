/*
 * Callback for an error tied to a ship id and its response, and for completion.
 */
package app.ui;

public interface ErrorListener2 {

    public void onError(String shipId, ResultWrapper response);

    public void onComplete();
}
