/*
 * Receives the outcome of an avatar-name update: an error with its result wrapper, or the response
 * data.
 */
package app.ui;

public interface AvatarUpdateCallback {
    void onErrorReceivedUpdateAvatarName(String str, ResultWrapper resultWrapper);

    void onResponseReceivedUpdateAvatarName(ResultData resultData);
}
