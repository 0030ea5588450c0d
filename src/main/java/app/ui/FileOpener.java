/*
 * Opens a RequestConfig2 for a route and response; DEFAULT holds a NoopResolver.
 */
package app.ui;

import java.io.IOException;

public interface FileOpener {

    RequestConfig2 open(ProxyRoute route, HttpResponse httpResponse) throws IOException;

    FileOpener DEFAULT = new NoopResolver();
}
