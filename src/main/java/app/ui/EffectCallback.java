/*
 * Callback interface through which an effect flow reports dismissal, retry, an ErrorResponse
 * failure, loaded ConfigSource data and string requests with a ResultWrapper.
 */
package app.ui;

public interface EffectCallback
{

    public abstract void onDismiss();

    public abstract void onRequest(String s, ResultWrapper resultwrapper);

    public abstract void onRetry();

    public abstract void onFailure(ErrorResponse errorresponse);

    public abstract void onLoaded(boolean flag, ConfigSource jsonobject);
}
