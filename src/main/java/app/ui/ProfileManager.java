/*
 * Shared holder of the user's profile, built on BaseHandler. It reads the profile from the
 * inherited attributes, caches it in a field, and sends profile fetches and updates through the
 * shared AppSession2. Static pass-through methods give outside callers the inherited header map
 * and the two inherited result builders. fetchProfile records the listener it reports to, and
 * removeListener and isListening compare against that record.
 */
package app.ui;

import java.util.HashMap;

public class ProfileManager extends BaseHandler {
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static ProfileManager instance;
    /**
     * Cached profile; getProfileData overwrites it from the attributes on each call, and
     * getProfileCopy replaces it with a fresh object.
     */
    private ProfileData profile;
    /**
     * Listener of the latest fetchProfile call; removeListener clears it.
     */
    private ResultListener4 profileListener;

    public static ProfileManager getInstance() {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    /**
     * All the header accessors here return the one inherited map rather than a copy, so a change
     * made through any of them is seen by all.
     */
    public static HashMap headersOf(ProfileManager manager) {
        return manager.headers;
    }

    public static HashMap getHeaders(ProfileManager manager) {
        return manager.headers;
    }

    /**
     * Forwards to the inherited buildResponse, as invokeCreateFlaggedResult does.
     */
    public static ResultWrapper accessCreateFlaggedResult(ProfileManager manager, String name, boolean flag, short code, ConfigSource callback) {
        return manager.buildResponse(name, flag, code, callback);
    }

    public static HashMap requestHeaders(ProfileManager manager) {
        return manager.headers;
    }

    /**
     * Forwards to the inherited createNotice, as invokeCreateResult does.
     */
    public static ResultWrapper accessCreateResult(ProfileManager manager, String first, String second, ConfigSource callback, String third) {
        return manager.createNotice(first, second, callback, third);
    }

    public static HashMap headerMap(ProfileManager manager) {
        return manager.headers;
    }

    public static ResultWrapper invokeCreateResult(ProfileManager manager, String first, String second, ConfigSource callback, String third) {
        return manager.createNotice(first, second, callback, third);
    }

    public static HashMap peekHeaders(ProfileManager manager) {
        return manager.headers;
    }

    public static ResultWrapper invokeCreateFlaggedResult(ProfileManager manager, String name, boolean flag, short code, ConfigSource callback) {
        return manager.buildResponse(name, flag, code, callback);
    }

    public static HashMap currentHeaders(ProfileManager manager) {
        return manager.headers;
    }

    public String getProfileLabel() {
        // Reads a config object from the attributes under a key built at run time, copies its
        // summary into the profile, and returns its label.
        ConfigLoader2 configWrapper = (ConfigLoader2) super.attributes.get(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x55cf)));
        String summary = configWrapper.getSummary();
        // If no profile is cached, getProfileData loads it from the attributes first so that setC
        // has a target.
        if (this.profile == null) {
            getProfileData();
        }
        this.profile.setC(summary);
        return configWrapper.getLabel();
    }

    public void fetchProfile(ResultListener4 listener) {
        this.profileListener = listener;
        AppSession2 session = AppSession2.getInstance();
        ManagerCallbackAdapter adapter = new ManagerCallbackAdapter(this, listener);
        // The request name is built at run time, and the adapter that gets the answer holds both
        // this manager and the listener.
        session.sendKuTask(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9877)), null, adapter);
    }

    public void submitRequest(char[] passwordChars, String firstName, String middleName, String lastName, LoadCallback2 callback) {
        // The password characters go to the session's submitSecret, and the callback object
        // carries the three names and the caller's callback for the next step.
        AppSession2.getInstance().submitSecret(passwordChars, new ProfileUpdateCallback(this, callback, firstName, middleName, lastName));
    }

    /** The listener leaves: a fetch still under way no longer reports to it. */
    public void removeListener(ResultListener4 listener) {
        if (this.profileListener == listener) {
            this.profileListener = null;
        }
    }

    public static boolean isListening(ProfileManager manager, ResultListener4 listener) {
        // A null listener never counts as listening, even after removeListener has set the record
        // to null.
        return listener != null && manager.profileListener == listener;
    }

    /** Sets the session level that getLevel() reads (the session's time-out setting). */
    public void setLevel(int level) {
        SessionConfig3.getInstance().setTimeout(level);
    }

    /**
     * Name of the stored file that shows the profile is set up on this device: the profile's user id.
     * TermsPresenter checks for it before it carries on with the stored account record.
     */
    public String getScheduler() {
        ProfileData data = getProfileData();
        // A missing profile or a missing user id gives an empty string instead of null.
        return data == null || data.getUserId() == null ? "" : data.getUserId();
    }

    public ProfileData getProfileData() {
        // Decode the protected attribute name
        short seed = (short) (CipherSeed.current() ^ 0x2506);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each code point is mapped, reduced by twice the seed plus its index, and mapped
            // back; the result is the attribute key.
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + seed + count));
            count++;
        }
        // The looked-up value is stored in profile as well as returned, so a null result also
        // clears the cache.
        return this.profile = (ProfileData) getAttribute(new String(codes, 0, count));
    }

    public ProfileData getProfileCopy() {
        // The new object holds only the server info's handler; the previously cached profile is
        // dropped.
        this.profile = new ProfileData();
        this.profile.setHandler(getServerInfo().getHandler());
        return this.profile;
    }
}
