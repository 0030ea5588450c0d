/*
 * Describes a cloneable call that runs either synchronously through execute or asynchronously
 * through enqueue, and can be canceled.
 */
package app.ui;

import java.io.IOException;

public interface Call2<T> extends Cloneable {
    RequestConfig2 request();

    Result<T> execute() throws IOException;

    void enqueue(ResponseCallback7<T> callback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    Call2<T> clone();
}
