/*
 * Supplies proxy credentials from a ServerAddress to java.net.Authenticator, answering only proxy
 * requests.
 */
package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class ProxyAuthenticator3 extends Authenticator {
    public final ProxyConnectTask environment;
    public final ServerAddress credentials;

    public ProxyAuthenticator3(ProxyConnectTask environment, ServerAddress credentials) {
        this.environment = environment;
        this.credentials = credentials;
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        // Requests that do not come from a proxy get null, so no credentials are offered to them.
        if (getRequestorType() != RequestorType.PROXY) {
            return null;
        }
        // getPassword must not return null here, since toCharArray is called on it.
        return new PasswordAuthentication(this.credentials.getUsername(), this.credentials.getPassword().toCharArray());
    }
}
