/*
 * Reads an API key, an app id and a base URL from a config source, each under a key name decoded
 * at run time, and keeps them for read-only access. The setters are private and called only from
 * the constructor, so the values never change after construction. A missing entry leaves whatever
 * getString returns for it.
 */
package app.ui;

public class ServerConfig {
    private String appId;
    private String apiKey;
    private String baseUrl;

    public ServerConfig(ConfigSource config) {
        // Each of the three blocks decodes one key name code unit by code unit, shifting each by a
        // seed-based offset plus its position, and then reads the value under that name.
        short s = (short) (SeedGenerator2.nextInt() ^ 0x7744);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (s + s + i));
            i++;
        }
        setApiKey(config.getString(new String(iArr, 0, i)));
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x6aaa);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(s2 + i2 + forCodePoint2.cipherKey(nextChar2));
            i2++;
        }
        setAppId(config.getString(new String(iArr2, 0, i2)));
        short s3 = (short) (SeedGenerator.seedInt() ^ 0xffff92e8);
        int[] iArr3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (s3 + i3));
            i3++;
        }
        setBaseUrl(config.getString(new String(iArr3, 0, i3)));
    }

    private void setAppId(String appId2) {
        this.appId = appId2;
    }

    private void setApiKey(String apiKey2) {
        this.apiKey = apiKey2;
    }

    private void setBaseUrl(String baseUrl2) {
        this.baseUrl = baseUrl2;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }
}
