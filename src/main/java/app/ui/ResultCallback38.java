/*
 * Callback pair: onResult receives a MediaCollection, onFailure an id and a ResultWrapper.
 */
package app.ui;

public interface ResultCallback38 {

    void onResult(MediaCollection result);
    void onFailure(String id, ResultWrapper throwable);

}
