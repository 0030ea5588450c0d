/*
 * Holds a token read from a ConfigSource under a key that StringDecryptor produces at
 * construction. A null source leaves the token null.
 */
package app.ui;

public class TokenHolder3 {
    private String token;

    public TokenHolder3(ConfigSource configSource) {
        if (configSource != null) {
            setToken(configSource.getValue(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ (-11078)))));
        }
    }

    private void setToken(String str) {
        this.token = str;
    }
}
