/*
 * Wraps one config section in an AccountInfo2. When the section is null, an AccountInfo2 over a
 * new ConfigSource is used instead, so getSettings returns non-null right after construction.
 */
package app.ui;

public class SettingsHolder2 {

    private AccountInfo2 settings;

       public SettingsHolder2(ConfigSource config) {
        setSettings(
                resolveSettings(config.getSection(
                        StringDecryptor.unscrambleText("", (short)(RandomSource.nextInt()^0xffff9ae9))))
        );
    }

    private AccountInfo2 resolveSettings(ConfigSource config) {
        if (config == null) {
            return new AccountInfo2(new ConfigSource());
        }
        // This branch also assigns the field, and the constructor's setSettings then stores the
        // same object again.
        return this.settings = new AccountInfo2(config);
    }

    public AccountInfo2 getSettings() {
        return settings;
    }

    public void setSettings(AccountInfo2 settings) {
        this.settings = settings;
    }
}
