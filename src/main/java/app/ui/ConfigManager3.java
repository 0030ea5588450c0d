/*
 * Lazily created shared BaseHandler that sends a single configuration request. loadConfig resets
 * the inherited headers map, puts the caller's string under one decoded key, and hands the map to
 * AppSession2.sendTask with a ProfileRequestAdapter that wraps the listener. The static helpers
 * only forward to instance methods, including private ones, so outside code can reach them.
 */
package app.ui;

public class ConfigManager3 extends BaseHandler {
    private static ConfigManager3 instance;

    public static ResultWrapper sendPlain(ConfigManager3 configManager, String str, String str2, ConfigSource SharedPreferences, String str3) { return configManager.createNotice(str, str2, SharedPreferences, str3);}

    public static ResultWrapper sendFlagged(ConfigManager3 configManager, String str, boolean z, short s, ConfigSource SharedPreferences) { return configManager.buildResponse(str, z, s, SharedPreferences);}

    public static void applyDefault(ConfigManager3 configManager) { configManager.setDefaultAttribute();}

    public static ConfigManager3 getInstance() {
        // The instance is created on the first call and returned on every later call.
        if (instance == null) {
            instance = new ConfigManager3();
        }
        return instance;
    }

    private void setDefaultAttribute() {
        // Applies one fixed attribute with the value true, under a decoded name, through the
        // inherited setAttribute.
        Boolean value = true;
        setAttribute(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc095), (short) (SeedGenerator.seedInt() ^ 0xfffff765)), value);
    }

    public void loadConfig(String str, OptionListener2 optionListener) {
        // The shared headers map is cleared first, so each request carries only the single entry
        // added next and nothing left over from earlier calls.
        this.headers.clear();
        this.headers.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff91c6), (short) (RandomSource.nextInt() ^ 0xffffa6fd)), str);
        // The listener is not called directly; it is wrapped in a ProfileRequestAdapter together
        // with this handler and passed to the session as the task's callback.
        AppSession2.getInstance().sendTask(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe60a)), this.headers, new ProfileRequestAdapter(this, optionListener));
    }
}
