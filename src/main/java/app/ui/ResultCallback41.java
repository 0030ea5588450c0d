/*
 * Result callback with a failure path that carries ResultData and a success path that carries a
 * string plus a ResultWrapper.
 */
package app.ui;

public interface ResultCallback41 {
    void onFailure(ResultData resultData);

    void onSuccess(String str, ResultWrapper resultWrapper);
}
