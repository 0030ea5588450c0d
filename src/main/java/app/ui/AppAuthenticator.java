package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers credential requests from the network stack with the user name and password of the
 * session's server address, and only for that host.
 */
public class AppAuthenticator extends Authenticator {
    private final MainApplication2 application;

    public AppAuthenticator(MainApplication2 application) {
        this.application = application;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        AppSession2 session = application.getSessionManager();
        if (session == null || session.getApplication() == null || session.getApplication().getHandler() == null) {
            return null;
        }
        ServerAddress address = session.getApplication().getHandler().getPolicy();
        if (address == null || address.getUsername() == null || address.getPassword() == null) {
            return null;
        }
        if (getRequestingHost() != null && !getRequestingHost().equalsIgnoreCase(address.getHost())) {
            return null;
        }
        return new PasswordAuthentication(address.getUsername(), address.getPassword().toCharArray());
    }
}
