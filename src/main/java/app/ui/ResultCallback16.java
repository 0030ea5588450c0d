/*
 * Callback that receives either media settings or a named result wrapper.
 */
package app.ui;

public interface ResultCallback16 {
    void onResult(MediaSettings settings);
    void onNamedResult(String name, ResultWrapper result);
}
