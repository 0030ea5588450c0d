package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class CredentialAuthenticator extends Authenticator {
    public final ServerAddress credentials;
    public final RemoteDataLoader dispatcher;

    public CredentialAuthenticator(RemoteDataLoader dispatcher, ServerAddress credentials) {
        this.dispatcher = dispatcher;
        this.credentials = credentials;
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        if (getRequestorType() != RequestorType.PROXY) {
            return null;
        }
        return new PasswordAuthentication(this.credentials.getUsername(), this.credentials.getPassword().toCharArray());
    }
}
