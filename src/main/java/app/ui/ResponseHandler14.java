/*
 * Callback pair for a load: a URI with its wrapped result on success, or a ConfigBlock on failure.
 */
package app.ui;

public interface ResponseHandler14 {
    void onDataLoaded(String uri, ResultWrapper resultWrapper);

    void onFailed(ConfigBlock errorResponse);
}
