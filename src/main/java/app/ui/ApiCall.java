/*
 * A contract for an HTTP call that exposes its request and connection info and executes a request
 * synchronously.
 */
package app.ui;

import java.io.IOException;

public interface ApiCall {

	RequestConfig2 request();

    ConnectionInfo getLogger();

    HttpResponse execute(RequestConfig2 request) throws IOException;
}
