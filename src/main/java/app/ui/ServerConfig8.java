/*
 * Reads the code, title, url, token, name and active flag from a ConfigSource once, in the
 * constructor. The setters are private, so the values cannot change after construction. The alias
 * getters return the same fields under other names.
 */
package app.ui;

public class ServerConfig8 {
    private int code;
    private String name;
    private String url;
    private String title;
    private boolean active;
    private String token;

    public ServerConfig8(ConfigSource source) {
        // Every key is built at call time. code and active go through getInt and getBoolean, and
        // the other fields go through getString.
        setCode(source.getInt(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffb75d))));
        setTitle(source.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffcf44), (short) (SeedGenerator.seedInt() ^ 0xffff9404))));
        setUrl(source.getString(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffc5a5), (short) (RandomSource.nextInt() ^ 0xffffeb5f))));
        setToken(source.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x96a), (short) (SeedGenerator2.nextInt() ^ 0x51ca))));
        setName(source.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffffdc3), (short) (SeedGenerator.seedInt() ^ 0xffffe54d))));
        setActive(source.getBoolean(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x5a6e))));
    }

    private void setToken(String str) {
        this.token = str;
    }

    private void setUrl(String str) {
        this.url = str;
    }

    private void setTitle(String str) {
        this.title = str;
    }

    private void setName(String str) {
        this.name = str;
    }

    private void setCode(int i) {
        this.code = i;
    }

    private void setActive(boolean b) {
        this.active = b;
    }

    public int getCode() {
        return this.code;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getName() {
        return this.name;
    }

    public boolean isActive() {
        return this.active;
    }

    public String getToken() {
        return this.token;
    }

    // The web-pay key screen and the shop's image loader read these entries under their own names.
    public int getId() {
        return code;
    }

    public int getKeyId() {
        return code;
    }

    /**
     * getInputKey returns the name and getAppId returns the title, so the aliases stay bound to
     * these fields.
     */
    public String getInputKey() {
        return name;
    }

    /**
     * getOutputKey and getApiKey both return the token.
     */
    public String getOutputKey() {
        return token;
    }

    public String getBaseUrl() {
        return url;
    }

    public String getAppId() {
        return title;
    }

    public String getApiKey() {
        return token;
    }
}
