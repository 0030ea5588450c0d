/*
 * Singleton repository that sends an OTP request through the app session and turns a config array
 * into lookup entries. refreshCache clears the headers map inherited from BaseHandler and puts the
 * OTP under a header name built at runtime. It then passes a path built the same way, those
 * headers and a RequestHandler to AppSession2.sendKuTask. The RequestHandler pairs this repository
 * with the caller's listener. The static helpers forward to instance methods, so other classes can
 * reach buildResponse, createNotice and the private loadAccounts.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountsRepository extends BaseHandler {

    private static AccountsRepository instance;

    public static AccountsRepository getInstance() {
        // Created on the first call and the same instance is returned afterwards.
        if (instance == null) {
            instance = new AccountsRepository();
        }
        return instance;
    }

    public void refreshCache(String otp, ResultCallback5 listener) {
        // Clearing first keeps headers left from an earlier call out of this request, since the
        // map is shared across calls.
        headers.clear();
        HashMap<String, String> headerMap = headers;
        // The header name is rebuilt one character at a time: each output code unit comes from the
        // character's own cipher key plus the seed plus its position.
        short keySeed = (short) (RandomSource.nextInt() ^ 0xffffedfb);
        int[] keyChars = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            keyChars[i] = forCodePoint.decodeChar(keySeed + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        headerMap.put(new String(keyChars, 0, i), otp);
        AppSession2 session = AppSession2.getInstance();
        HashMap<String, String> requestHeaders = headers;
        // The handler carries both this repository and the listener, so the session's response can
        // reach the caller.
        RequestHandler handler = new RequestHandler(this, listener);
        // The request path is rebuilt the same way, but the seed plus position is subtracted from
        // each cipher key.
        short pathSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9f75);
        int[] pathChars = new int["".length()];
        CharReader pathReader = new CharReader("");
        int j = 0;
        while (pathReader.hasNext()) {
            int nextChar = pathReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            pathChars[j] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (pathSeed + j));
            j++;
        }
        session.sendKuTask(new String(pathChars, 0, j), requestHeaders, handler);
    }

    public static ResultWrapper buildPayment(AccountsRepository repository, String serverHash, boolean completed, short code, ConfigSource params) {
        return repository.buildResponse(serverHash, completed, code, params);
    }

    public static ResultWrapper buildTransfer(AccountsRepository repository, String serverHash, String message, ConfigSource params, String errorKey) {
        return repository.createNotice(serverHash, message, params, errorKey);
    }

    public static ArrayList fetchAccounts(AccountsRepository repository, ConfigSource params) {
        return repository.loadAccounts(params);
    }

    private ArrayList<LookupConfig> loadAccounts(ConfigSource params) {
        // The array key is rebuilt per character, subtracting twice the seed plus the position
        // from each cipher key.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x10e9);
        int[] keyChars = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            keyChars[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seed + seed + i));
            i++;
        }
        ConfigArray jsonArray = params.getArray(new String(keyChars, 0, i));
        ArrayList<LookupConfig> arrayList = new ArrayList<>();
        // Each object in the array becomes one LookupConfig, in array order; an empty array gives
        // an empty list.
        for (int index = 0; index < jsonArray.length(); index++) {
            ConfigSource item = jsonArray.getObject(index);
            arrayList.add(new LookupConfig(item));
        }
        return arrayList;
    }
}
