package app.ui;

/**
 * Callback that receives a string and a ResultWrapper on success, or MediaSettings on failure.
 */
public interface ResultCallback45 {

    void onResult(String str, ResultWrapper l);

    void onFailure(MediaSettings mediaSettings);
}
