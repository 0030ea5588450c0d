package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class CredentialsAuthenticator extends Authenticator {
    public final ServerAddress credentials;
    public final HttpSender owner;

    public CredentialsAuthenticator(HttpSender httpHelper, ServerAddress proxy) {
        this.owner = httpHelper;
        this.credentials = proxy;
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(this.credentials.getUsername(), this.credentials.getPassword().toCharArray());
    }
}
