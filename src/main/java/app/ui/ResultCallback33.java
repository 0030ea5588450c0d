/*
 * Callback that reports either cancellation or a result string together with its wrapper.
 */
package app.ui;

public interface ResultCallback33
{
    void onCancelled();
    void onResult(String contents, ResultWrapper resultWrapper);
}
