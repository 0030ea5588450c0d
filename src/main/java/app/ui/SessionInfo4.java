/*
 * Keeps a ContactRepository, plus a token and a name read from a ConfigSource at construction.
 * Both strings can be replaced later through the setters.
 */
package app.ui;

public class SessionInfo4 {
    private String name;
    private String token;
    public final ContactRepository repository;

    public SessionInfo4(ContactRepository contactRepository, ConfigSource configSource) {
        this.repository = contactRepository;
        // The token is read first and the name second, each with a key string produced by
        // StringDecryptor. A null configSource throws NullPointerException here.
        setToken(configSource.getString(StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 0xfffff942), (short) (RandomSource.nextInt() ^ 0xffffdda7))));
        setName(configSource.getString(StringDecryptor.decryptMask("`bandf", (short) (SeedGenerator2.nextInt() ^ 0x28b6), (short) (SeedGenerator2.nextInt() ^ 0x2d07))));
    }

    public void setToken(String str) {
        this.token = str;
    }

    public String getToken() {
        return this.token;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }
}
