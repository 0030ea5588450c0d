/*
 * Contract for turning a host name into its list of addresses, with a shared InetAddressResolver
 * as the default.
 */
package app.ui;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface HostResolver {
    public static final HostResolver DEFAULT = new InetAddressResolver();

    List<InetAddress> lookup(String hostName) throws UnknownHostException;
}
