/*
 * Reports a result: failure with a message and ResultWrapper, or success with a SessionConfig2.
 */
package app.ui;

public interface ResponseCallback5 {
    void onFailure(String msg, ResultWrapper fail);

    void onSuccess(SessionConfig2 session);
}
