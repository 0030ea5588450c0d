/*
 * Answers java.net authentication requests with the username and password held in a ServerAddress.
 */
package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class CredentialsAuthenticator extends Authenticator {
    public final ServerAddress credentials;
    public final ServerConnection owner;

    public CredentialsAuthenticator(ServerConnection httpHelper, ServerAddress proxy) {
        this.owner = httpHelper;
        this.credentials = proxy;
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        // Each call builds a new char array from the stored password; a null password would throw
        // here.
        return new PasswordAuthentication(this.credentials.getUsername(), this.credentials.getPassword().toCharArray());
    }
}
