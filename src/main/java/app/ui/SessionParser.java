package app.ui;

public class SessionParser {

    private String accountName;
    private Receipt preferences;

    public SessionParser(ConfigSource session) {
        if (session != null) {
            setAccountName(session.getString(StringDecryptor.decryptAndOr("SEPG", (short) (RandomSource2.nextRandomInt() ^ 18015))));
            initPreferences(session.getObject(StringDecryptor.decryptSubtract("",
                    (short) (RandomSource.nextInt() ^ -25450), (short) (RandomSource.nextInt() ^ -15964))));
        }
    }

    private void setAccountName(String name) {
        this.accountName = name;
    }

    private void initPreferences(ConfigSource json_prefs) {
        if (json_prefs != null) {
            preferences = new Receipt(json_prefs);
        }
    }

    public Receipt getPreferences() {
        return preferences;
    }
}
