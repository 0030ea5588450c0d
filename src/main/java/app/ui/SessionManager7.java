/*
 * A lazily created singleton that sends network tasks and holds the current AccountList. Each
 * request method clears the headers map inherited from BaseHandler and puts the caller's string
 * under a key computed at runtime. It then sends a task through AppSession2.sendKuTask with a
 * callback wrapping this manager and the listener. The static accessors expose the session field
 * and the private helpers to other classes. applyAmounts pushes each primary account's amount into
 * a ProfileData taken from the inherited attributes map.
 */
package app.ui;

import java.util.ArrayList;

public class SessionManager7 extends BaseHandler {
    /**
     * Created by the first getInstance call and reused by later calls.
     */
    private static SessionManager7 instance;

    private AccountList session = null;


    public static SessionManager7 getInstance() {
        if (instance == null) {
            instance = new SessionManager7();
        }
        return instance;
    }

    /**
     * buildResult, createTransferResult and buildRequestVia all forward their arguments unchanged
     * to createNotice.
     */
    public static ResultWrapper buildResult(SessionManager7 manager, String str, String str2, ConfigSource listener, String str3) {
        return manager.createNotice(str, str2, listener, str3);
    }

    public static ResultWrapper createTransferResult(SessionManager7 manager, String str, String str2, ConfigSource listener, String str3) {
        return manager.createNotice(str, str2, listener, str3);
    }

    public static ResultWrapper buildRequestVia(SessionManager7 manager, String str, String str2, ConfigSource listener, String str3) {
        return manager.createNotice(str, str2, listener, str3);
    }

    /**
     * applyConfig, onTransferComplete and buildFlagRequestVia all forward their arguments
     * unchanged to buildResponse.
     */
    public static ResultWrapper applyConfig(SessionManager7 manager, String str, boolean flag, short code, ConfigSource listener) {
        return manager.buildResponse(str, flag, code, listener);
    }

    public static ResultWrapper onTransferComplete(SessionManager7 manager, String str, boolean flag, short code, ConfigSource listener) {
        return manager.buildResponse(str, flag, code, listener);
    }

    public static ResultWrapper buildFlagRequestVia(SessionManager7 manager, String str, boolean flag, short code, ConfigSource listener) {
        return manager.buildResponse(str, flag, code, listener);
    }

    public static ArrayList toList(SessionManager7 manager, ConfigArray jSONArray) {
        return manager.parseProfiles(jSONArray);
    }

    public static void applyAmountsFor(SessionManager7 manager, AccountList accountList) {
        manager.applyAmounts(accountList);
    }

    public static AccountList getSession(SessionManager7 manager) {
        return manager.session;
    }

    /**
     * Returns the list just stored.
     */
    public static AccountList setSession(SessionManager7 manager, AccountList accountList) {
        manager.session = accountList;
        return accountList;
    }

    /**
     * Sends str under one header to a task named at runtime; StoryFetchCallback receives the reply
     * on behalf of searchResultsListener.
     */
    public void requestWithPm(String str, final SearchResultsListener searchResultsListener) {
        // Clearing first means only the entry added below goes with this task.
        this.headers.clear();
        this.headers.put(StringDecryptor.decryptShiftSub("", (short) (SeedSource.nextSeed() ^ -24112)), str);


        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 43214)), this.headers, new StoryFetchCallback(this, searchResultsListener));
    }

    public void requestWithListener(String str, final DetailCallback detailCallback) {
        this.headers.clear();
        short s = (short) (RandomSource2.nextRandomInt() ^ 25117);
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 5150);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (s + i) - s2);
            i++;
        }
        this.headers.put(new String(iArr, 0, i), str);

        // Without an AppSession2 instance, no task is sent and detailCallback.onFinished is called
        // right away, so the caller still gets an end signal.
        if (AppSession2.getInstance() != null) {
            AppSession2 appSession2 = AppSession2.getInstance();
            ClientCallbacks2 clientCallbacks2 = new ClientCallbacks2(this, detailCallback);
            short s3 = (short) (RandomSource2.nextRandomInt() ^ 7519);
            short s4 = (short) (RandomSource2.nextRandomInt() ^ 31321);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int nextChar2 = charReader2.nextChar();
                CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                iArr2[i2] = forCodePoint2.decodeChar(s3 + i2 + forCodePoint2.cipherKey(nextChar2) + s4);
                i2++;
            }
            appSession2.sendKuTask(new String(iArr2, 0, i2), this.headers, clientCallbacks2);
        } else {
            detailCallback.onFinished();
        }
    }

    /**
     * Same flow as requestWithPm, with ResponseHandler7 wrapping eventListener4 as the callback.
     */
    public void requestWithCallback(String str, final EventListener4 eventListener4) {
        this.headers.clear();
        this.headers.put(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ -31824)), str);

        AppSession2 appSession2 = AppSession2.getInstance();
        ResponseHandler7 responseHandler7 = new ResponseHandler7(this, eventListener4);
        short s = (short) (SeedGenerator.seedInt() ^ -12009);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(s + s + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        appSession2.sendKuTask(new String(iArr, 0, i), this.headers, responseHandler7);
    }

    /**
     * Returns an empty list for a null array, otherwise one UserProfile per element in array
     * order.
     */
    private ArrayList<UserProfile> parseProfiles(ConfigArray jSONArray) {
        ArrayList<UserProfile> arrayList = new ArrayList<>();
        arrayList.clear();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.size(); i++) {
                arrayList.add(new UserProfile(jSONArray.get(i)));
            }
        }
        return arrayList;
    }

    /**
     * For each primary account it adds the string form of its amount as an entry on the profile's
     * handler: two primary accounts add two entries in list order, and a non-primary one adds
     * none.
     */
    private void applyAmounts(AccountList accountList) {
        short s = (short) (RandomSource2.nextRandomInt() ^ 19944);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(s + s + s + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        // The entry must exist and be a ProfileData before any primary account is reached.
        ProfileData profileData = (ProfileData) super.attributes.get(new String(iArr, 0, i));

        for (AccountDetail accountDetail : accountList.getAccounts()) {

            if (accountDetail.isPrimary()) {

                profileData.getHandler().addEntry("" + accountDetail.getAmount().toString());

            }

        }


    }


}
