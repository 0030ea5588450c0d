/*
 * Declares a reply callback that notifies with a payload and a result wrapper, or cancels by
 * string.
 */
package app.ui;

public interface ReplyCallback {

    void notifyWithPayload(String v, ResultWrapper w);

    void cancel(String s);

}
