package app.ui;

/**
 * A callback pair: one receives a status string with its wrapped result, the other a ConfigSource
 * of details.
 */
public interface ResultListener31 {
    void onResult(String str, ResultWrapper resultWrapper);

    void onDetails(ConfigSource configSource);
}
