/*
 * Receives the outcome of a Call2, either a Result through onResponse or a Throwable through
 * onFailure.
 */
package app.ui;

public interface ResponseCallback7<T> {

    void onResponse(Call2<T> call, Result<T> response);

    void onFailure(Call2<T> call, Throwable throwable);
}
