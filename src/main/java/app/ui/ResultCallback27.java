/*
 * Callback pair: success receives ResultData; failure receives a description and a ResultWrapper.
 */
package app.ui;

public interface ResultCallback27 {

    void onSuccess(ResultData resultData);
    void onFailure(String description, ResultWrapper er);
}
