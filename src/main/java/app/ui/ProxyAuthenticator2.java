/*
 * A java.net Authenticator bound to one HttpRequest that answers only proxy challenges.
 */
package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

// Supplies the credentials held by the request's listener
public class ProxyAuthenticator2 extends Authenticator {
    public final HttpRequest owner;

    public ProxyAuthenticator2(HttpRequest httpRequest) {
        this.owner = httpRequest;
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        // Non-proxy challenges get null, which tells the networking layer that no credentials are
        // offered.
        if (getRequestorType() != RequestorType.PROXY) {
            return null;
        }
        // The listener is looked up again for each value. The password is converted to a char
        // array because PasswordAuthentication takes one.
        return new PasswordAuthentication(HttpRequest.getListener(this.owner).getUsername(), HttpRequest.getListener(this.owner).getPassword().toCharArray());
    }
}
