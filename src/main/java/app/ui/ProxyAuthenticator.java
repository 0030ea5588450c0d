/*
 * Answers Java's global authentication requests with a fixed user name and password, both computed
 * once in the constructor, but only for proxy requests. For any other requestor type it returns
 * null, so no credentials are offered to ordinary servers.
 */
package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class ProxyAuthenticator extends Authenticator {
    public final MainApplication2 owner;
    public String username;
    public char[] password;

    public ProxyAuthenticator(MainApplication2 owner) {
        this.owner = owner;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x66c1);
        // decode the obfuscated user name one code point at a time
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each character's index moves up by twice the key plus its position; with key 3,
            // position 1 shifts by 7.
            codePoints[count] = mapper.fromIndex(key + key + count + mapper.toIndex(codePoint));
            count++;
        }
        username = new String(codePoints, 0, count);
        password = StringDecryptor
                .decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffa380),
                        (short) (RandomSource.nextInt() ^ 0xffffc405))
                .toCharArray();
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        // The platform sets the requestor type for the current request, so server prompts get null
        // here.
        if (getRequestorType() != RequestorType.PROXY) {
            return null;
        }
        return new PasswordAuthentication(username, password);
    }
}
