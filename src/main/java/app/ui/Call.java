package app.ui;

import java.io.IOException;

/** A request that has been prepared for execution; runs once, either now or on the dispatcher. */
public interface Call {
    RequestConfig2 request();

    HttpResponse execute() throws IOException;

    void enqueue(Callback6 callback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();
}
