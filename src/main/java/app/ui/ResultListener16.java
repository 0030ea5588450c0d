/*
 * Callbacks for typed result data, or a failure carrying its top-up configuration.
 */
package app.ui;

public interface ResultListener16 {

    void onDataReceived(String type, ResultWrapper resultWrapper);

    void onFailure(TopupConfig topupConfig);
}
