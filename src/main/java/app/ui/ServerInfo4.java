/*
 * Holds five strings read once from a ConfigSource in the constructor. Each value is looked up by
 * a key built at run time and stored through a private setter. Only the constructor calls the
 * setters and the fields are private, so an instance never changes after construction.
 */
package app.ui;

public class ServerInfo4 {
    private String appId;
    private String deviceId;
    private String region;
    private String sessionName;
    private String userId;

    /**
     * Every lookup goes through object.getString, so a missing key yields whatever ConfigSource
     * returns for it.
     */
    public ServerInfo4(ConfigSource object) {
        // the lookup keys are decoded at run time
        short key = (short) (RandomSource.nextInt() ^ 0xfffffc10);
        // The array is sized from the source text, which has at least as many UTF-16 units as code
        // points, so the loop cannot overrun it; new String keeps only the first n values.
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            // key is a short, but key + key + key is int arithmetic, so the sum does not wrap at
            // 16 bits before the position n is added.
            chars[n] = mapper.encode(key + key + key + n + mapper.decode(c));
            n++;
        }
        setUserId(object.getString(new String(chars, 0, n)));
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffff951d);
        int[] chars1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int c = reader1.next();
            CharMapper mapper = CharMapper.of(c);
            chars1[n1] = mapper.encode(mapper.decode(c) - (key1 + key1 + n1));
            n1++;
        }
        setSessionName(object.getString(new String(chars1, 0, n1)));
        // These two keys come from StringDecryptor helpers instead of an inline loop, each with
        // its own run-time key.
        setAppId(object.getString(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ -11322))));
        setDeviceId(object.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 9032))));
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffed64);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharMapper mapper = CharMapper.of(c);
            chars2[n2] = mapper.encode(key2 + key2 + n2 + mapper.decode(c));
            n2++;
        }
        setRegion(object.getString(new String(chars2, 0, n2)));
    }

    private void setUserId(String userId) {
        this.appId = userId;
    }

    private void setRegion(String region) {
        this.region = region;
    }

    private void setDeviceId(String deviceId) {
        this.sessionName = deviceId;
    }

    private void setAppId(String appId) {
        this.userId = appId;
    }

    private void setSessionName(String sessionName) {
        this.deviceId = sessionName;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getSessionName() {
        return this.sessionName;
    }

    public String getRegion() {
        return this.region;
    }
}
