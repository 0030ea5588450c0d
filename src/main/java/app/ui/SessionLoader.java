/*
 * Builds session state from a response ConfigSource. The mode string is read first, and the mode
 * decides which child node gets wrapped: SessionHolder2 for MODE_V and ServiceHolder for any other
 * mode. Only one of session and settings is set per instance, and hasNoError reads the one that
 * matches the mode. An AccountDetail loader can be attached afterwards through its setter.
 */
package app.ui;

public class SessionLoader {
    private AccountDetail loader;
    private SessionHolder2 session;
    private SessionMode mode;
    private ServiceHolder settings;

    public SessionLoader(ConfigSource source) {
        // initState must run first, because isModeV reads the mode it sets.
        initState(source);

        if (isModeV()) {
            initWithSession(source);
        } else {
            // Any mode other than MODE_V takes this path, including MODE_Z and whatever fromValue
            // returns for other input.
            initWithToken(source);
        }
    }

    private void initWithSession(ConfigSource source) {
        if (source != null) {
            session = new SessionHolder2(source.getChild(StringDecryptor.decrypt("", (short) (SeedGenerator2.nextInt() ^ 0x1B3D), (short) (SeedGenerator2.nextInt() ^ 0x7EBF))));
        }
    }

    private void initWithToken(ConfigSource dataSource) {
        if (dataSource != null) {
            short first = (short) (SeedGenerator.seedInt() ^ 0xFFFF9C2F);
            short second = (short) (SeedGenerator.seedInt() ^ 0xFFFFFFC3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(first + count + codec.decode(ch) + second);
                count++;
            }
            settings = new ServiceHolder(dataSource.getChild(new String(codes, 0, count)));
        }
    }

    private void initState(ConfigSource source) {
        mode = SessionMode.fromValue(source.getString(StringDecryptor.decode("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF78B), (short) (SeedGenerator.seedInt() ^ 0xFFFFB0E2))));
    }

    public SessionHolder2 getSession() { return session; }
    public SessionMode getMode() { return mode; }
    public ServiceHolder getSettings() { return settings; }

    public boolean isModeV() {
        return mode == SessionMode.MODE_V;
    }

    public boolean isModeZ() {
        return mode == SessionMode.MODE_Z;
    }

    public boolean hasNoError() {
        // MODE_V checks the session's error and MODE_Z checks the storage error; any other mode
        // gives false.
        return isModeV() ? session.getSession().getError() == null
                : isModeZ() && this.settings.getStorage().getError() == null;
    }

    public void setLoader(AccountDetail loader) {
        this.loader = loader;
    }

    public AccountDetail getLoader() {
        return loader;
    }

}
