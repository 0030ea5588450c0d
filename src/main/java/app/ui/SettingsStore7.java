package app.ui;

import java.util.HashMap;

public class SettingsStore7 extends BaseHandler {
    private static SettingsStore7 instance;
    private ProfileData store3;

    private Boolean getStoredBoolean(String key, Boolean defaultValue) {
        return AppPrefsActivity.getSharedPrefs().getBoolean(key, defaultValue);
    }

    public static SettingsStore7 getInstance() {
        if (instance == null) {
            instance = new SettingsStore7();
        }
        return instance;
    }

    // Keeps the details typed so far where the next registration steps read them.
    public void prepareSubmission() {
        ProfileData profile = this.store3;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2ab4);
        int[] codes = new int["".length()];
        EncodedText text = new EncodedText("");
        int i = 0;
        // decode obfuscated string
        while (text.hasNext()) {
            int point = text.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            codes[i] = shifter.toCodePoint(key + key + i + shifter.toValue(point));
            i++;
        }
        setAttribute(new String(codes, 0, i), profile);
    }

    public void setUserName(String userName) {
        this.store3.setPhone(userName);
    }

    public void setPassword(String password) {
        this.store3.setText(password);
    }

    public boolean isAutoLoginAllowed() {
        return false;
    }

    public String getCurrentCard() {
        HashMap<Object, Object> attributes = super.attributes;
        short key = (short) (SeedProvider.nextSeed() ^ 0xffffe500);
        int[] codes = new int["".length()];
        EncodedText text = new EncodedText("");
        int i = 0;
        // decode obfuscated string
        while (text.hasNext()) {
            int point = text.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            codes[i] = shifter.toCodePoint(key + key + key + i + shifter.toValue(point));
            i++;
        }
        ConfigLoader2 card = (ConfigLoader2) attributes.get(new String(codes, 0, i));
        String summary = card.getSummary();
        this.store3.setCardSummary(summary);
        return card.getLabel();
    }

    public boolean isRegistered() {
        return false;
    }

    public boolean restoreStore() {
        String key = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff838c));
        if (getAttribute(key) == null) {
            this.store3 = new ProfileData();
            return false;
        }
        this.store3 = (ProfileData) getAttribute(key);
        return true;
    }

    public ProfileData getStore2() {
        return this.store3;
    }

    public void setEmail(String email) {
        this.store3.setMode(email);
    }

    public boolean canAutoLogin() {
        boolean registered = isRegistered();
        boolean result = false;
        if (registered && !isPersistent() && isAutoLoginAllowed()) {
            Boolean defaultValue = false;
            short key = (short) (SeedGenerator2.nextInt() ^ 0x246d);
            int[] codes = new int["".length()];
            EncodedText text = new EncodedText("");
            int i = 0;
            // decode obfuscated string
            while (text.hasNext()) {
                int point = text.nextCodePoint();
                CodePointShifter shifter = CodePointShifter.forCodePoint(point);
                codes[i] = shifter.toCodePoint(key + i + shifter.toValue(point));
                i++;
            }
            if (getStoredBoolean(new String(codes, 0, i), defaultValue)) {
                result = true;
            }
        }
        return result;
    }

    public void clearSession() {
        WebRequestHandler handler = new WebRequestHandler(null);
        short key = (short) (UnusedRandom.nextRandomInt() ^ 0x5f23);
        int[] codes = new int["".length()];
        EncodedText text = new EncodedText("");
        int i = 0;
        // decode obfuscated string
        while (text.hasNext()) {
            int point = text.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            codes[i] = shifter.toCodePoint(shifter.toValue(point) - (key + i));
            i++;
        }
        handler.setEmail(new String(codes, 0, i));
    }

    public boolean isPersistent() {
        return true;
    }

    public void setPhone(String phone) {
        this.store3.setPayload(phone);
    }

    public Object getStoredValue(String key) {
        return getStoredOrDefault(key, null);
    }
}
