/*
 * Exposes a connection's Socket together with its ProxyRoute, SslSessionInfo and Protocol objects.
 */
package app.ui;

import java.net.Socket;

public interface ConnectionInfo {
    Socket getSocket();

    ProxyRoute getInputBuffer();

    SslSessionInfo getConfig();

    Protocol getTransport();
}
