/*
 * Holds the session's network handling as a lazily created single instance. buildResult wraps a
 * ConfigSource into a SettingsHolder3, stores account details in preferences grouped by key,
 * copies a session entry into the registration status, and hands both objects to SessionConfig3.
 * sendDeviceInfo refills the inherited headers map with app, OS release, registration id, device
 * id and model details, then sends them through AppSession2. The static methods take an instance
 * and forward to its inherited or private methods.
 */
package app.ui;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SessionManager3 extends BaseHandler {
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static SessionManager3 SINGLE;


    /**
     * A null response is only logged, and nothing is stored. Otherwise entries are grouped by user
     * id, each key holding its tokens in list order. For example, (A, t1), (A, t2), (B, t3) become
     * {A: [t1, t2], B: [t3]}.
     */
    private void cacheAccounts(SettingsHolder3 response) {
        if (response == null) {
            String tag = StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 0xffffb670),
                    (short) (RandomSource.nextInt() ^ 0xffff9b1b));
            // decode obfuscated string
            short salt1 = (short) (RandomSource2.nextRandomInt() ^ 0x2f04);
            short salt2 = (short) (RandomSource2.nextRandomInt() ^ 0xaac);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int y = reader.nextChar();
                CodeUnit codeUnit = CodeUnit.forCodePoint(y);
                chars[i] = codeUnit.decodeChar(salt1 + i + codeUnit.cipherKey(y) - salt2);
                i++;
            }
            LogUtil.verbose(tag, new String(chars, 0, i));
            return;
        }

        Map<String, List<String>> accountMap = new HashMap<>();

        // Without a primary object or its account list, the preferences keep whatever map they
        // held before.
        if (response.getPrimary() != null && response.getPrimary().getAccountList() != null) {
            Vector<?> accountList = response.getPrimary().getAccountList();

            for (int i = 0; i < accountList.size(); i++) {
                // The Vector is untyped, so every element must be an AccountInfo or the cast
                // throws.
                AccountInfo account = (AccountInfo) accountList.get(i);
                String accountNumber = account.getUserId();
                String sortCode = account.getToken();

                StringBuilder builder = new StringBuilder();
                short salt = (short) (SeedGenerator2.nextInt() ^ 0x6997);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int n = 0;
                while (reader.hasNext()) {
                    int y = reader.nextChar();
                    CodeUnit codeUnit = CodeUnit.forCodePoint(y);
                    chars[n] = codeUnit.decodeChar(codeUnit.cipherKey(y) - (salt + salt + salt + n));
                    n++;
                }
                // The logged message is built from computed text only; no user id or token is
                // added to it.
                String message = builder.append(new String(chars, 0, n))
                        .append(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffb8df)))
                        .toString();
                LogUtil.warning(StringDecryptor.decryptSimple("", (short) (RandomSource2.nextRandomInt() ^ 0x42b7)), message);

                List<String> sortCodeList = accountMap.get(accountNumber);

                if (sortCodeList == null) {
                    sortCodeList = new ArrayList<>();
                }

                sortCodeList.add(sortCode);

                // Putting the list back matters only for a newly created list; for an existing one
                // it stores the same object again.
                accountMap.put(accountNumber, sortCodeList);
            }

            AppSession2.getInstance().getApplication().getPreferences().setAccountMap(accountMap);
        }
    }

    /**
     * A null request returns null and leaves SessionConfig3 untouched. Otherwise the response
     * wrapper must be non-null, because its session entry is read unconditionally.
     */
    private SettingsHolder3 buildResult(final ConfigSource request, ResultWrapper responseWrapper) {
        if (request != null) {
            SettingsHolder3 response = new SettingsHolder3(request);

            // The response passed here is never null, so the logging branch of cacheAccounts is
            // not reached from this call.
            cacheAccounts(response);

            AppSettings registrationStatus = response.getTertiary();
            short salt1 = (short) (SeedGenerator.seedInt() ^ 0xffffd80b);
            short salt2 = (short) (SeedGenerator.seedInt() ^ 0xfffff433);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int y = reader.nextChar();
                CodeUnit codeUnit = CodeUnit.forCodePoint(y);
                chars[i] = codeUnit.decodeChar(salt1 + i + codeUnit.cipherKey(y) + salt2);
                i++;
            }

            ApiResponseData errorData = responseWrapper.getSessionEntry(new String(chars, 0, i));

            // The registration status is filled and stored only when both the entry and the
            // tertiary status exist.
            if (errorData != null && registrationStatus != null) {
                registrationStatus.setPremium(errorData.isValid());
                registrationStatus.setLastError(errorData.getDetail());
                registrationStatus.setNickname(errorData.getMessage());
                registrationStatus.setUserId(errorData.getToken());

                // A label that is not an integer prints a stack trace and leaves the launch count
                // unchanged; the other four fields are already set and the handler is still
                // stored.
                try {
                    registrationStatus.setLaunchCount(Integer.parseInt(errorData.getLabel()));
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                }

                SessionConfig3.getInstance().setHandler(registrationStatus);
            }

            // The callback is stored even when no session entry was found.
            SessionConfig3.getInstance().setCallback(response);

            return response;
        }

        return null;
    }

    public static ResultWrapper createRequest(SessionManager3 outer, String type, boolean secure, short retry, ConfigSource parameters) {
        return outer.buildResponse(type, secure, retry, parameters);
    }

    public static ResultWrapper createHeaderRequest(SessionManager3 outer, String type, String target, ConfigSource request, String extra) {
        return outer.createNotice(type, target, request, extra);
    }

    public static SettingsHolder3 buildSession(final SessionManager3 outer, final ConfigSource params, final ResultWrapper rawResponse) {
        return outer.buildResult(params, rawResponse);
    }

    // Sends device details; the result is delivered to the callback
    public void sendDeviceInfo(String fcmRegistrationId, ResultCallback7 callback) {
        // The headers map is shared through the base class, so clearing it first means this
        // request carries only the entries added below.
        headers.clear();

        short appSalt = (short) (SeedGenerator2.nextInt() ^ 0x58f);
        int[] appKeyChars = new int["".length()];
        CharReader appKeyReader = new CharReader("");
        int a = 0;
        while (appKeyReader.hasNext()) {
            int y = appKeyReader.nextChar();
            CodeUnit codeUnit = CodeUnit.forCodePoint(y);
            appKeyChars[a] = codeUnit.decodeChar(appSalt + a + codeUnit.cipherKey(y));
            a++;
        }
        headers.put(new String(appKeyChars, 0, a), StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc3ae)));

        String release = Build.VERSION.RELEASE;
        short releaseSalt = (short) (RandomSource.nextInt() ^ 0xfffff103);
        int[] releaseKeyChars = new int["".length()];
        CharReader releaseKeyReader = new CharReader("");
        int r = 0;
        while (releaseKeyReader.hasNext()) {
            int y = releaseKeyReader.nextChar();
            CodeUnit codeUnit = CodeUnit.forCodePoint(y);
            releaseKeyChars[r] = codeUnit.decodeChar(releaseSalt + releaseSalt + r + codeUnit.cipherKey(y));
            r++;
        }
        headers.put(new String(releaseKeyChars, 0, r), release);

        short idSalt1 = (short) (RandomSource2.nextRandomInt() ^ 0x2bd3);
        short idSalt2 = (short) (RandomSource2.nextRandomInt() ^ 0x6d92);
        int[] idKeyChars = new int["".length()];
        CharReader idKeyReader = new CharReader("");
        int d = 0;
        while (idKeyReader.hasNext()) {
            int y = idKeyReader.nextChar();
            CodeUnit codeUnit = CodeUnit.forCodePoint(y);
            idKeyChars[d] = codeUnit.decodeChar(codeUnit.cipherKey(y) - (idSalt1 + d) - idSalt2);
            d++;
        }
        // The registration id is sent exactly as the caller passed it.
        headers.put(new String(idKeyChars, 0, d), fcmRegistrationId);

        // The device id comes from the application preferences, not from Build.
        String deviceId = AppSession2.getInstance().getApplication().getPreferences().getDeviceId();
        short deviceSalt1 = (short) (SeedGenerator2.nextInt() ^ 0x1585);
        short deviceSalt2 = (short) (SeedGenerator2.nextInt() ^ 0x6fa2);
        int[] deviceKeyChars = new int["".length()];
        CharReader deviceKeyReader = new CharReader("");
        int e = 0;
        while (deviceKeyReader.hasNext()) {
            int y = deviceKeyReader.nextChar();
            CodeUnit codeUnit = CodeUnit.forCodePoint(y);
            deviceKeyChars[e] = codeUnit.decodeChar(deviceSalt1 + e + codeUnit.cipherKey(y) + deviceSalt2);
            e++;
        }
        headers.put(new String(deviceKeyChars, 0, e), deviceId);

        String model = Build.MODEL;
        headers.put(StringDecryptor.decryptKeyed("", (short) (RandomSource2.nextRandomInt() ^ 0x6df8), (short) (RandomSource2.nextRandomInt() ^ 0x55c9)), model);

        AppSession2 session = AppSession2.getInstance();
        // The relay pairs this manager with the caller's callback, so the task's result reaches
        // that callback.
        CallbackRelay relay = new CallbackRelay(this, callback);
        session.sendKuTask(StringDecryptor.decryptMixed("", (short) (SeedGenerator2.nextInt() ^ 0x51f6), (short) (SeedGenerator2.nextInt() ^ 0x4088)), headers, relay);
    }

    @Override
    public int getLevel() {
        // The level is the session timeout held in SessionConfig3.
        return SessionConfig3.getInstance().getTimeout();
    }

    // Retrieve Session Manager instance
    public static SessionManager3 getInstance() {
        if (SINGLE == null) {
            SINGLE = new SessionManager3();
        }
        return SINGLE;
    }

    /** The session's primary server response, which login keeps in SessionConfig3. */
    public ServerResponse getAccount() {
        return SessionConfig3.getInstance().getPrimary();
    }
}
