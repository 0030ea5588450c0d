package app.ui;

import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RequestBuilder5 {

    private static SessionHandle session;

    private String[] readStrings(ConfigArray block) {
        if (block.length() == 0) {
            return null;
        }
        if (!(block.opt(0) instanceof String)) {
            return null;
        }
        String[] formatted = new String[block.length()];
        for (int index = 0; index < formatted.length; index++) {
            formatted[index] = block.optString(index);
        }
        return formatted;
    }

    private List<String> readStringList(ConfigArray block) {
        String[] entries = readStrings(block);
        return entries == null ? null : Arrays.asList(entries);
    }

    private String packValue(String label, List<String> input) {
        if (input == null) {
            return null;
        }
        ConfigArray package_json = new ConfigArray();
        short labelSeed = (short) (KeyProvider3.nextInt() ^ 0x4815);
        int[] labelChars = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int current = labelCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            labelChars[labelLength] = codec.fromValue(codec.toValue(current) - (labelSeed + labelSeed + labelSeed + labelLength));
            labelLength++;
        }
        if (new String(labelChars, 0, labelLength).equals(label)) {
            ConfigSource permissions;
            if ((permissions = PermissionScanner.buildPermissionReport(PaymentRequest.getAppContext(), input)) != null) {
                package_json.put(permissions);
            }
        }
        return package_json.length() != 0 ? package_json.toString() : null;
    }

    private String packValues(String format, String[] values) {
        if (!format.equals(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xFFFFDB39), (short)(SeedGenerator.seedInt() ^ 0xFFFFF988)))) {
            return null;
        }
        if (values == null) {
            return null;
        }
        List<String> modes = PermissionScanner.getPackagesWithPermissions(PaymentRequest.getAppContext(), Arrays.asList(values));
        if (modes.isEmpty()) {
            return null;
        }
        ConfigArray feeds = new ConfigArray();
        for (String item: modes) {
            feeds.put(item);
        }
        return feeds.toString();
    }

    public static void setSession(SessionHandle handle) {
        if (session != null) {
            session.release();
        }
        session = handle;
    }

    public SessionHandle sendRequest(String path, HashMap<String, String> options) {
        AppSession2 appSession = AppSession2.getInstance();
        CryptoSession sharedCrypto = CryptoSession.getInstance();
        setSession(null);
        appSession.clearCookies();
        RequestConfig handler = appSession.getApplication().getHandler();

        String region = handler.getRegion();
        String host = handler.getBaseUrl();
        String deviceId = appSession.getDeviceId();
        String sessionKey = sharedCrypto.deviceId();
        byte[] ciphertext = Hex2.fromHexString(region);
        sharedCrypto.checkBytes((byte[]) null);

        ParamMap generator = new ParamMap();
        short deviceIdSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc079);
        int[] deviceIdChars = new int["".length()];
        CharCursor deviceIdCursor = new CharCursor("");
        int deviceIdLength = 0;
        while (deviceIdCursor.hasNext()) {
            int current = deviceIdCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            deviceIdChars[deviceIdLength] = codec.fromValue(deviceIdSeed + deviceIdSeed + deviceIdSeed + deviceIdLength + codec.toValue(current));
            deviceIdLength++;
        }
        generator.put(new String(deviceIdChars, 0, deviceIdLength), deviceId);
        if (sessionKey == null) {
            short fallbackSeed = (short) (RandomSource2.nextRandomInt() ^ 0x58e7);
            int[] fallbackChars = new int["".length()];
            CharCursor fallbackCursor = new CharCursor("");
            int fallbackLength = 0;
            while (fallbackCursor.hasNext()) {
                int current = fallbackCursor.next();
                CharCodec codec = CharCodec.forChar(current);
                fallbackChars[fallbackLength] = codec.fromValue(codec.toValue(current) - (fallbackSeed + fallbackSeed + fallbackLength));
                fallbackLength++;
            }
            sessionKey = new String(fallbackChars, 0, fallbackLength);
        }
        short sessionKeySeed = (short) (SeedSource.nextSeed() ^ 0xffffb2ba);
        int[] sessionKeyChars = new int["".length()];
        CharCursor sessionKeyCursor = new CharCursor("");
        int sessionKeyLength = 0;
        while (sessionKeyCursor.hasNext()) {
            int current = sessionKeyCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            sessionKeyChars[sessionKeyLength] = codec.fromValue(sessionKeySeed + sessionKeyLength + codec.toValue(current));
            sessionKeyLength++;
        }
        generator.put(new String(sessionKeyChars, 0, sessionKeyLength), sessionKey);
        PaymentRequest appContext = appSession.getApplication();
        String payloadType = handler.getEndpoint();
        generator.put(StringDecryptor.decode("", (short) (KeyProvider3.nextInt() ^ 0x1819)), payloadType);
        short infoKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffd894);
        int[] infoKeyChars = new int["".length()];
        CharCursor infoKeyCursor = new CharCursor("");
        int infoKeyLength = 0;
        while (infoKeyCursor.hasNext()) {
            int current = infoKeyCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            infoKeyChars[infoKeyLength] = codec.fromValue(infoKeySeed + infoKeySeed + infoKeyLength + codec.toValue(current));
            infoKeyLength++;
        }
        String infoKey = new String(infoKeyChars, 0, infoKeyLength);
        short infoSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5c37);
        short infoOffset = (short) (RandomSource2.nextRandomInt() ^ 0xb7e);
        int[] infoChars = new int["".length()];
        CharCursor infoCursor = new CharCursor("");
        int infoLength = 0;
        while (infoCursor.hasNext()) {
            int current = infoCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            infoChars[infoLength] = codec.fromValue(codec.toValue(current) - (infoSeed + infoLength) - infoOffset);
            infoLength++;
        }
        generator.put(infoKey, new String(infoChars, 0, infoLength));

        generator.put(StringDecryptor.decodeMasked("", (short) (SeedSource.nextSeed() ^ 0xffffe79b), (short) (SeedSource.nextSeed() ^ 0xffffb07b)), Build.MANUFACTURER);

        generator.put(StringDecryptor.decodePair("", (short) (RandomSource2.nextRandomInt() ^ 0x4798),
                (short) (RandomSource2.nextRandomInt() ^ 0x48ce)), Build.MODEL);
        boolean allowed = appContext.isEnabled();
        short onSeed = (short) (KeyProvider3.nextInt() ^ 0x31cc);
        short onOffset = (short) (KeyProvider3.nextInt() ^ 0x3e87);
        int[] onChars = new int["".length()];
        CharCursor onCursor = new CharCursor("");
        int onLength = 0;
        while (onCursor.hasNext()) {
            int current = onCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            onChars[onLength] = codec.fromValue(onSeed + onLength + codec.toValue(current) - onOffset);
            onLength++;
        }
        String onValue = new String(onChars, 0, onLength);
        String offValue = StringDecryptor.decodeShifted("", (short) (RandomSource2.nextRandomInt() ^ 0x160f));
        String allowedValue = allowed ? onValue : offValue;
        short allowedKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0xc82);
        int[] allowedKeyChars = new int["".length()];
        CharCursor allowedKeyCursor = new CharCursor("");
        int allowedKeyLength = 0;
        while (allowedKeyCursor.hasNext()) {
            int current = allowedKeyCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            allowedKeyChars[allowedKeyLength] = codec.fromValue(allowedKeySeed + allowedKeySeed + allowedKeySeed + allowedKeyLength + codec.toValue(current));
            allowedKeyLength++;
        }
        generator.put(new String(allowedKeyChars, 0, allowedKeyLength), allowedValue);
        short releaseKeySeed = (short) (SeedGenerator.seedInt() ^ 0xfffff4de);
        int[] releaseKeyChars = new int["".length()];
        CharCursor releaseKeyCursor = new CharCursor("");
        int releaseKeyLength = 0;
        while (releaseKeyCursor.hasNext()) {
            int current = releaseKeyCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            releaseKeyChars[releaseKeyLength] = codec.fromValue(codec.toValue(current) - (releaseKeySeed + releaseKeySeed + releaseKeyLength));
            releaseKeyLength++;
        }
        generator.put(new String(releaseKeyChars, 0, releaseKeyLength), Build.VERSION.RELEASE);

        int level = sharedCrypto.fetchLevel();
        boolean rooted = level >= 16;
        generator.put(StringDecryptor.decodeXor("", (short) (RandomSource2.nextRandomInt() ^ 0x573a)), Integer.toString(level));
        generator.put(StringDecryptor.decode("", (short) (SeedGenerator.seedInt() ^ 0xffffb6eb)), rooted ? offValue : onValue);
        String signingKey = CryptoSession.keyString();
        generator.putAll(options);

        String dictionary = generator.toString();
        long handle = sharedCrypto.getTimestamp();
        byte[] payload = sharedCrypto.sealData(handle, path, dictionary, ciphertext, signingKey);
        ServerConnection serverConnection = new ServerConnection(host, path);
        serverConnection.setTimestamp(handle);
        ServerConfig9 response = serverConnection.sendRequest(payload);
        if (!(response.isEnabled() && response.isValidated())) {
            sharedCrypto.releaseHandle(handle);
            handle = 0;
        }
        return new SessionHandle(handle, response);
    }

    public Map<String, String> readParams(ConfigSource source) {
        short listSeed = (short) (KeyProvider3.nextInt() ^ 0x17d3);
        int[] listChars = new int["".length()];
        CharCursor listCursor = new CharCursor("");
        int listLength = 0;
        while (listCursor.hasNext()) {
            int current = listCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            listChars[listLength] = codec.fromValue(listSeed + listSeed + listLength + codec.toValue(current));
            listLength++;
        }
        ConfigArray requests = source.optArray(new String(listChars, 0, listLength));
        if (requests == null) {
            return null;
        }
        HashMap<String, String> parameters = new HashMap<>();
        for (int index = 0; index < requests.length(); index++) {
            try {
                ConfigSource entry = requests.optObject(index);
                short namesSeed = (short) (SeedSource.nextSeed() ^ 0xffff8029);
                short namesOffset = (short) (SeedSource.nextSeed() ^ 0xffffbcad);
                int[] namesChars = new int["".length()];
                CharCursor namesCursor = new CharCursor("");
                int namesLength = 0;
                while (namesCursor.hasNext()) {
                    int current = namesCursor.next();
                    CharCodec codec = CharCodec.forChar(current);
                    namesChars[namesLength] = codec.fromValue(codec.toValue(current) - (namesSeed + namesLength) - namesOffset);
                    namesLength++;
                }
                List<String> names = readStringList(entry.optArray(new String(namesChars, 0, namesLength)));
                short keySeed = (short) (SeedGenerator.seedInt() ^ 0xffffecb4);
                short keyOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb2c9);
                int[] keyChars = new int["".length()];
                CharCursor keyCursor = new CharCursor("");
                int keyLength = 0;
                while (keyCursor.hasNext()) {
                    int current = keyCursor.next();
                    CharCodec codec = CharCodec.forChar(current);
                    keyChars[keyLength] = codec.fromValue(keySeed + keyLength + codec.toValue(current) + keyOffset);
                    keyLength++;
                }
                String key = entry.optString(new String(keyChars, 0, keyLength));
                String value = packValue(key, names);
                if (value == null) {
                    continue;
                }
                short nameSeed = (short) (RandomSource2.nextRandomInt() ^ 0x66a8);
                short nameOffset = (short) (RandomSource2.nextRandomInt() ^ 0x369f);
                int[] nameChars = new int["".length()];
                CharCursor nameCursor = new CharCursor("");
                int nameLength = 0;
                while (nameCursor.hasNext()) {
                    int current = nameCursor.next();
                    CharCodec codec = CharCodec.forChar(current);
                    nameChars[nameLength] = codec.fromValue(codec.toValue(current) - (nameSeed + nameLength) + nameOffset);
                    nameLength++;
                }
                String parameterName = new String(nameChars, 0, nameLength);
                parameters.put(parameterName, value);
            } catch (NullPointerException ignored) {
            }
        }
        return !parameters.isEmpty() ? parameters : null;
    }

    public SessionHandle getSession() {
        return session;
    }

}
