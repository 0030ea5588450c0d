/*
 * Declares a callback that clears state or receives a keyed wrapped result.
 */
package app.ui;

public interface ResultCallback18 {
    void clear();

    void onResult(String str, ResultWrapper result);
}
