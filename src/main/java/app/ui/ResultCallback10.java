/*
 * Callback that receives either an ImageRecord on success or a code with a ResultWrapper on
 * failure.
 */
package app.ui;

public interface ResultCallback10 {

    void onResult(ImageRecord imageRecord);

    void onFailure (String code, ResultWrapper result);

}
