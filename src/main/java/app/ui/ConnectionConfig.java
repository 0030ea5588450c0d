/*
 * Reads six connection settings (host, port, driver, username, password and database) from a
 * ConfigSource once, in the constructor, and exposes them only through getters. Each lookup key is
 * decoded at run time from a string, with a value from a random or seed source XORed with a fixed
 * constant. The username and database keys are decoded inline, and the other four go through
 * StringDecryptor. The setters are private and called only here, so the values do not change after
 * construction.
 */
package app.ui;

public class ConnectionConfig {
    private String host;
    private String port;
    private String driver;
    private String username;
    private String password;
    private String database;

    public ConnectionConfig(ConfigSource conf) {
        setHost(conf.getValue(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x39b4))));
        setPort(conf.getValue(StringDecryptor.decryptOffset("", (short) (SeedGenerator.nextSeed() ^ 0xfffff093))));
        // Decodes the obfuscated lookup key.
        short usernameKey = (short) (RandomSource.nextValue() ^ 0xffff8e68);
        // Each code point is mapped through the CharMapper chosen for it and lowered by
        // usernameKey plus its index; for example, at index 2 the value drops by usernameKey + 2.
        // Sizing the array to the string length is enough, because a string never has more code
        // points than chars.
        int[] usernameCodes = new int["".length()];
        CodePointReader usernameReader = new CodePointReader("");
        int usernameLength = 0;
        while (usernameReader.hasNextCodePoint()) {
            int codePoint = usernameReader.nextCodePoint();
            CharMapper charMapper = CharMapper.of(codePoint);
            usernameCodes[usernameLength] = charMapper.fromValue(charMapper.toValue(codePoint) - (usernameKey + usernameLength));
            usernameLength++;
        }
        setUsername(conf.getValue(new String(usernameCodes, 0, usernameLength)));
        setPassword(conf.getValue(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4f39))));
        // Decodes the obfuscated lookup key.
        short databaseKey = (short) (SeedGenerator2.nextInt() ^ 0x1624);
        // The database key subtracts a second, separate offset from every code point as well as
        // databaseKey plus the index.
        short databaseOffset = (short) (SeedGenerator2.nextInt() ^ 0x451);
        int[] databaseCodes = new int["".length()];
        CodePointReader databaseReader = new CodePointReader("");
        int databaseLength = 0;
        while (databaseReader.hasNextCodePoint()) {
            int codePoint = databaseReader.nextCodePoint();
            CharMapper charMapper = CharMapper.of(codePoint);
            databaseCodes[databaseLength] = charMapper.fromValue(charMapper.toValue(codePoint) - (databaseKey + databaseLength) - databaseOffset);
            databaseLength++;
        }
        setDatabase(conf.getValue(new String(databaseCodes, 0, databaseLength)));
        setDriver(conf.getValue(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x1641), (short) (SeedGenerator2.nextInt() ^ 0x2362))));
    }

    private void setPort(String port) {
        this.port = port;
    }

    private void setUsername(String username) {
        this.username = username;
    }

    private void setDatabase(String database) {
        this.database = database;
    }

    private void setHost(String host) {
        this.host = host;
    }

    private void setPassword(String password) {
        this.password = password;
    }

    private void setDriver(String driver) {
        this.driver = driver;
    }

    public String getPassword() {
        return this.password;
    }
    public String getUsername() {
        return this.username;
    }
    public String getHost() {
        return this.host;
    }
    public String getDriver() {
        return this.driver;
    }
    public String getPort() {
        return this.port;
    }
    public String getDatabase() {
        return this.database;
    }
}
