/*
 * Resolves a host name to all its addresses with InetAddress.getAllByName and returns them as a
 * fixed-size list; a null host throws UnknownHostException instead of being looked up.
 */
package app.ui;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class InetAddressResolver implements HostResolver {
    public InetAddressResolver() {
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        if (host == null) {
            throw new UnknownHostException(app.ui.StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xC272)));
        } else {
            return Arrays.asList(InetAddress.getAllByName(host));
        }
    }
}
