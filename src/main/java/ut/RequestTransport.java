/*
 * Turns user actions into server requests and server replies into typed results. Each send method
 * puts its arguments into the inherited pending map under keys built at runtime. It then calls
 * AppSession2 with an operation name and this object as the callback, either through sendTask or
 * through sendWithTask with a configured URL and a BlockSet of key material. AppSession2 reports
 * back through completeTransfer, which clears pending, picks a parser for the reply by comparing
 * the operation name, attaches the parsed data and passes the result on. Entries added to pending
 * stay there until a completion arrives.
 */
package ut;

import java.util.HashMap;
import java.util.Vector;

import app.ui.AbstractTransport;
import app.ui.BlockSet;
import app.ui.CharReader;
import app.ui.CodeUnitType;
import app.ui.ConfigArray;
import app.ui.ConfigLookup;
import app.ui.ConfigSource;
import app.ui.ConfigValues;
import app.ui.Credentials;
import app.ui.HexCodec2;
import app.ui.ByteEncoding;
import app.ui.Profile2;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.ResultWrapper;
import app.ui.SeedGenerator;
import app.ui.SessionConfig3;
import app.ui.StringDecryptor;
import app.ui.TransferCallback2;
import app.ui.TransferCallback5;
import app.ui.AppConfig;
import app.ui.AppSession2;
import app.ui.KeyProvider3;

public class RequestTransport
extends AbstractTransport
implements TransferCallback2 {
    /**
     * The callback is passed to AbstractTransport, which the notifyReceived and notifyEvent calls
     * in completeTransfer and requestTransfer go through.
     */
    public RequestTransport(TransferCallback5 transferCallback5) {
        super(transferCallback5);
    }

    /**
     * Reads one array from the reply and wraps each non-null element in Credentials. The loop runs
     * from the last index down, so the list is reversed: elements A, B, C come out as C, B, A. A
     * missing array gives an empty vector instead of null.
     */
    private Vector listEntries(ConfigSource list) {
        ConfigArray configArray = list.getArray(StringDecryptor.decryptSubtract("", (short)(KeyProvider3.nextInt() ^ 0x8eb), (short)(KeyProvider3.nextInt() ^ 0xb4d)));
        if (configArray == null) {
            return new Vector<Credentials>(0);
        }
        int count = configArray.size();
        Vector<Credentials> entries = new Vector<Credentials>(count);
        for (int index = count - 1; index >= 0; --index) {
            ConfigSource entry = configArray.get(index);
            if (entry == null) continue;
            entries.addElement(new Credentials(entry));
        }
        return entries;
    }

    /**
     * Like listEntries, but it wraps elements in ConfigValues and keeps the server's order by
     * looping forward from index 0. Null elements are skipped and a missing array gives an empty
     * vector.
     */
    private Vector listItems(ConfigSource source) {
        short first = (short)(RandomSource2.nextRandomInt() ^ 0x115a);
        short second = (short)(RandomSource2.nextRandomInt() ^ 0x4072);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            // Each character's offset is the sum of two masked seeds, the position and the cipher
            // value of the input code point, so it rises by one per position.
            chars[length] = unitType.decodeChar(first + length + unitType.cipherKey(codePoint) + second);
            length++;
        }
        ConfigArray configArray = source.getArray(new String(chars, 0, length));
        if (configArray == null) {
            return new Vector<ConfigValues>(0);
        }
        int count = configArray.size();
        Vector<ConfigValues> vector = new Vector<ConfigValues>(count);
        for (int index = 0; index < count; ++index) {
            ConfigSource item = configArray.get(index);
            if (item != null) {
                vector.addElement(new ConfigValues(item));
            }
        }
        return vector;
    }

    /**
     * Sends through the configured URL and signs with key material from SessionConfig3, not from
     * caller-supplied hex, unlike sendSecureCredentials and sendSignedRequest.
     */
    private void sendRequest(String operation, HashMap params) {
        String url = ConfigLookup.lookupConfig(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xfffff718)));
        // The username bytes and the password bytes are each passed twice, filling all four
        // BlockSet slots with two values.
        BlockSet blockSet = new BlockSet(SessionConfig3.getInstance().getUsernameBytes(), SessionConfig3.getInstance().getPasswordBytes(), SessionConfig3.getInstance().getUsernameBytes(), SessionConfig3.getInstance().getPasswordBytes());
        AppSession2.getInstance().sendWithTask(url, operation, params, blockSet, this, null);
    }

    /**
     * Sends null parameters, so nothing already waiting in pending goes with this request.
     */
    public void requestHome() {
        AppSession2 appSession2 = AppSession2.getInstance();
        short first = (short)(RandomSource2.nextRandomInt() ^ 0x1924);
        short second = (short)(RandomSource2.nextRandomInt() ^ 0x6879);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            // Here the seeds and the position are subtracted from the cipher value, so the offset
            // falls by one at each later character.
            chars[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (first + length) - second);
            length++;
        }
        appSession2.sendTask(new String(chars, 0, length), null, this);
    }

    public void sendValue(String value) {
        // Writes into the shared pending map, so entries left by an earlier call that has not
        // completed yet go out with this request too.
        HashMap hashMap = this.pending;
        short key = (short)(KeyProvider3.nextInt() ^ 0x6bef);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(key + key + length + unitType.cipherKey(codePoint));
            length++;
        }
        hashMap.put(new String(chars, 0, length), value);
        AppSession2 appSession2 = AppSession2.getInstance();
        appSession2.sendTask(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x5ae7), (short)(RandomSource2.nextRandomInt() ^ 0x161e)), this.pending, this);
    }

    public void sendPassword(String password) {
        // The password is stored in pending under a runtime-built key and reaches the server only
        // through sendRequest's session-signed path.
        this.pending.put(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x56e3), (short)(RandomSource2.nextRandomInt() ^ 0x5ab2)), password);
        this.sendRequest(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffff96c0), (short)(RandomSource.nextInt() ^ 0xffffcbdd)), this.pending);
    }

    /**
     * Both byte arrays are turned to text with ByteEncoding before they go into the string-valued
     * request map.
     */
    public void sendCredentials(String id, byte[] primary, byte[] secondary) {
        this.pending.put(StringDecryptor.decryptOffset("", (short)(KeyProvider3.nextInt() ^ 0x7d69), (short)(KeyProvider3.nextInt() ^ 0x1441)), id);
        HashMap hashMap = this.pending;
        String encoded = new String(ByteEncoding.encode(primary));
        short first = (short)(SeedGenerator.seedInt() ^ 0xffffec51);
        short second = (short)(SeedGenerator.seedInt() ^ 0xffffae22);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (first + length) + second);
            length++;
        }
        hashMap.put(new String(chars, 0, length), encoded);
        // The secondary value is optional: when it is null, no entry for it is added, so the
        // request carries only the ID and the primary value.
        if (secondary != null) {
            HashMap secondaryMap = this.pending;
            String encodedSecondary = new String(ByteEncoding.encode(secondary));
            short secondaryFirst = (short)(RandomSource2.nextRandomInt() ^ 0x6b99);
            short secondarySecond = (short)(RandomSource2.nextRandomInt() ^ 0x643);
            int[] secondaryChars = new int["".length()];
            CharReader secondaryReader = new CharReader("");
            int secondaryLength = 0;
            while (secondaryReader.hasNext()) {
                int codePoint = secondaryReader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                secondaryChars[secondaryLength] = unitType.decodeChar(secondaryFirst + secondaryLength + unitType.cipherKey(codePoint) - secondarySecond);
                secondaryLength++;
            }
            secondaryMap.put(new String(secondaryChars, 0, secondaryLength), encodedSecondary);
        }
        // Sent through sendRequest, so the session's stored credentials sign this request.
        this.sendRequest(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffdbcf)), this.pending);
    }

    public void sendContact(String first, String second, String third) {
        // Note the order: the third argument is stored before the second, each under its own key,
        // so map order does not follow the parameter order.
        this.pending.put(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffe82e)), first);
        this.pending.put(StringDecryptor.decryptXor("", (short)(KeyProvider3.nextInt() ^ 0x131f)), third);
        this.pending.put(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xffff9348)), second);
        AppSession2 appSession2 = AppSession2.getInstance();
        appSession2.sendTask(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0xee0)), this.pending, this);
    }

    /**
     * Same request shape as sendCredentials, but it sends to a URL looked up from config and signs
     * with two caller-supplied hex strings in place of the session's stored credentials.
     */
    public void sendSecureCredentials(String id, byte[] primary, byte[] secondary, String firstHex, String secondHex) {
        short key = (short)(RandomSource.nextInt() ^ 0xffffdd8c);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(key + key + key + length + unitType.cipherKey(codePoint));
            length++;
        }
        // The config key here uses three copies of the masked seed plus the position as its
        // offset.
        String url = ConfigLookup.lookupConfig(new String(chars, 0, length));
        this.pending.put(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xffff9803)), id);
        String encoded = new String(ByteEncoding.encode(primary));
        HashMap hashMap = this.pending;
        short primaryKey = (short)(RandomSource2.nextRandomInt() ^ 0x69dd);
        int[] primaryChars = new int["".length()];
        CharReader primaryReader = new CharReader("");
        int primaryLength = 0;
        while (primaryReader.hasNext()) {
            int codePoint = primaryReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            primaryChars[primaryLength] = unitType.decodeChar(primaryKey + primaryLength + unitType.cipherKey(codePoint));
            primaryLength++;
        }
        hashMap.put(new String(primaryChars, 0, primaryLength), encoded);
        if (secondary != null) {
            HashMap secondaryMap = this.pending;
            String encodedSecondary = new String(ByteEncoding.encode(secondary));
            // As in sendCredentials, the secondary entry is added only when the array is non-null.
            secondaryMap.put(StringDecryptor.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xffffcdc1)), encodedSecondary);
        }
        // Each hex string is decoded twice by a new HexCodec2, so the first and second values each
        // fill two of the four BlockSet slots.
        BlockSet blockSet = new BlockSet(new HexCodec2().decodeHex(firstHex), new HexCodec2().decodeHex(secondHex), new HexCodec2().decodeHex(firstHex), new HexCodec2().decodeHex(secondHex));
        AppSession2 appSession2 = AppSession2.getInstance();
        appSession2.sendWithTask(url, StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x3078)), this.pending, blockSet, this, null);
    }

    /**
     * Stores both arguments under separate runtime-built keys, then sends pending through sendTask
     * without a URL or key material.
     */
    public void sendPair(String first, String second) {
        this.pending.put(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x3468), (short)(RandomSource2.nextRandomInt() ^ 0x585)), first);
        this.pending.put(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffffb7a6), (short)(RandomSource.nextInt() ^ 0xffffcfcc)), second);
        AppSession2 appSession2 = AppSession2.getInstance();
        HashMap params = this.pending;
        short keyFirst = (short)(KeyProvider3.nextInt() ^ 0x64);
        short keySecond = (short)(KeyProvider3.nextInt() ^ 0x51c2);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(keyFirst + length + unitType.cipherKey(codePoint) - keySecond);
            length++;
        }
        appSession2.sendTask(new String(chars, 0, length), params, this);
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource source) {
        // Pending is cleared before parsing, so the next send starts with an empty map even if
        // parsing below throws.
        this.pending.clear();
        // The result is built with status code 0 whatever success says; success itself is passed
        // to buildRequest.
        ResultWrapper result = super.buildRequest(operation, success, (short) 0, source);
        short key = (short)(SeedGenerator.seedInt() ^ 0xffffe74c);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + key + key + length));
            length++;
        }
        // The operation name is compared with a series of runtime-built names. The first match
        // decides the data type, and a name that matches none leaves data null while the result is
        // still delivered.
        boolean isEntryList = operation.equals(new String(chars, 0, length));
        Object data = null;
        if (isEntryList) {
            data = this.listEntries(source);
        } else if (operation.equals(StringDecryptor.decryptXor("", (short)(KeyProvider3.nextInt() ^ 0x145c)))) {
            data = new Profile2(source);
        } else {
            short encodedKey = (short)(KeyProvider3.nextInt() ^ 0x5427);
            int[] encodedChars = new int["".length()];
            CharReader encodedReader = new CharReader("");
            int encodedLength = 0;
            while (encodedReader.hasNext()) {
                int codePoint = encodedReader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                encodedChars[encodedLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (encodedKey + encodedKey + encodedLength));
                encodedLength++;
            }
            boolean isEncoded = operation.equals(new String(encodedChars, 0, encodedLength));
            // Built once and shared by both byte-decoding branches below, which read the same
            // reply field.
            String dataKey = StringDecryptor.decryptXorMix("", (short)(KeyProvider3.nextInt() ^ 0x1acd));
            if (isEncoded) {
                String value = source.getString(dataKey);
                // An empty field leaves data null instead of passing an empty string to
                // ByteEncoding.decode.
                if (value.length() != 0) {
                    data = ByteEncoding.decode(value);
                }
            } else {
                short configKey = (short)(SeedGenerator.seedInt() ^ 0xffffbe3b);
                int[] configChars = new int["".length()];
                CharReader configReader = new CharReader("");
                int configLength = 0;
                while (configReader.hasNext()) {
                    int codePoint = configReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    configChars[configLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (configKey + configLength));
                    configLength++;
                }
                if (operation.equals(new String(configChars, 0, configLength))) {
                    data = new AppConfig(source);
                } else {
                    short itemKey = (short)(RandomSource2.nextRandomInt() ^ 0x2a58);
                    int[] itemChars = new int["".length()];
                    CharReader itemReader = new CharReader("");
                    int itemLength = 0;
                    while (itemReader.hasNext()) {
                        int codePoint = itemReader.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                        itemChars[itemLength] = unitType.decodeChar(itemKey + itemKey + itemLength + unitType.cipherKey(codePoint));
                        itemLength++;
                    }
                    // Two operation names lead to listItems here; a third name, tested just below,
                    // leads there too.
                    if (!operation.equals(new String(itemChars, 0, itemLength))
                            && !operation.equals(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x54f5), (short)(RandomSource2.nextRandomInt() ^ 0x2c68)))) {
                        short otherFirst = (short)(SeedGenerator.seedInt() ^ 0xffff88d9);
                        short otherSecond = (short)(SeedGenerator.seedInt() ^ 0xffff9dd8);
                        int[] otherChars = new int["".length()];
                        CharReader otherReader = new CharReader("");
                        int otherLength = 0;
                        while (otherReader.hasNext()) {
                            int codePoint = otherReader.nextChar();
                            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                            otherChars[otherLength] = unitType.decodeChar(otherFirst + otherLength + unitType.cipherKey(codePoint) + otherSecond);
                            otherLength++;
                        }
                        if (!operation.equals(new String(otherChars, 0, otherLength))) {
                            // Last named case: decodes the shared data field to bytes, as the
                            // earlier encoded branch does.
                            if (operation.equals(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffff82c1),
                                    (short)(RandomSource.nextInt() ^ 0xfffff2ff)))) {
                                String value = source.getString(dataKey);
                                if (value.length() != 0) {
                                    data = ByteEncoding.decode(value);
                                }
                            }
                        } else {
                            data = this.listItems(source);
                        }
                    } else {
                        data = this.listItems(source);
                    }
                }
            }
        }
        // Data is attached even when it is null, so listeners see an unmatched operation as a
        // result without data.
        result.setData(data);
        super.notifyReceived(result);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource source, String channel, String detail) {
        // Forwards an event for the given channel, built by the base class from the operation,
        // channel, reply and detail, and does not touch pending.
        super.notifyEvent(channel, super.createNotice(operation, channel, source, detail));
    }

    /**
     * Signs with caller-supplied hex strings like sendSecureCredentials, but sends a single value
     * under one key.
     */
    public void sendSignedRequest(String value, String firstHex, String secondHex) {
        short key = (short)(RandomSource2.nextRandomInt() ^ 0x7f2e);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + key + key + length));
            length++;
        }
        String url = ConfigLookup.lookupConfig(new String(chars, 0, length));
        this.pending.put(StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffff9b91)), value);
        // Each hex string is decoded twice, filling all four BlockSet slots as in
        // sendSecureCredentials.
        BlockSet blockSet = new BlockSet(new HexCodec2().decodeHex(firstHex), new HexCodec2().decodeHex(secondHex), new HexCodec2().decodeHex(firstHex), new HexCodec2().decodeHex(secondHex));
        AppSession2 appSession2 = AppSession2.getInstance();
        appSession2.sendWithTask(url, StringDecryptor.decryptOrAnd("", (short)(KeyProvider3.nextInt() ^ 0x60e8)), this.pending, blockSet, this, null);
    }

    /**
     * Adds the token to pending and sends it through sendTask with an operation name built by
     * subtracting the seed and position from each cipher value.
     */
    public void sendToken(String token) {
        this.pending.put(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffee15)), token);
        AppSession2 appSession2 = AppSession2.getInstance();
        HashMap params = this.pending;
        short key = (short)(RandomSource.nextInt() ^ 0xffffe470);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + length));
            length++;
        }
        appSession2.sendTask(new String(chars, 0, length), params, this);
    }

    public void sendFlag(String first, boolean flag, String second) {
        this.pending.put(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0xc8c)), first);
        this.pending.put(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x2ba1)), second);
        HashMap hashMap = this.pending;
        // The boolean goes in as the text "true" or "false", since every pending value is a
        // string.
        String flagValue = String.valueOf(flag);
        hashMap.put(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffff8320), (short)(SeedGenerator.seedInt() ^ 0xffffd6b9)), flagValue);
        AppSession2 appSession2 = AppSession2.getInstance();
        HashMap params = this.pending;
        short keyFirst = (short)(SeedGenerator.seedInt() ^ 0xffff976a);
        short keySecond = (short)(SeedGenerator.seedInt() ^ 0xffffbbab);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(keyFirst + length + unitType.cipherKey(codePoint) + keySecond);
            length++;
        }
        appSession2.sendTask(new String(chars, 0, length), params, this);
    }

    /**
     * Like requestHome, it sends null parameters, so pending is neither sent nor cleared by this
     * call.
     */
    public void requestRefresh() {
        AppSession2.getInstance().sendTask(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xfffff04e)), null, this);
    }

    /**
     * Each of the five arguments gets its own runtime-built key; some keys come from
     * StringDecryptor and some from inline character loops, but all end up in the same pending map
     * before one sendTask call.
     */
    public void sendProfile(String first, String second, String third, String fourth, String fifth) {
        this.pending.put(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x33cc), (short)(RandomSource2.nextRandomInt() ^ 0xe33)), first);
        HashMap secondMap = this.pending;
        short secondKey = (short)(SeedGenerator.seedInt() ^ 0xffffc958);
        int[] secondChars = new int["".length()];
        CharReader secondReader = new CharReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            // Three copies of the masked seed plus the position are subtracted from each cipher
            // value to get this key's characters.
            secondChars[secondLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (secondKey + secondKey + secondKey + secondLength));
            secondLength++;
        }
        secondMap.put(new String(secondChars, 0, secondLength), second);
        HashMap thirdMap = this.pending;
        short thirdKey = (short)(SeedGenerator.seedInt() ^ 0xffffaf76);
        int[] thirdChars = new int["".length()];
        CharReader thirdReader = new CharReader("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            int codePoint = thirdReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            thirdChars[thirdLength] = unitType.decodeChar(thirdKey + thirdKey + thirdKey + thirdLength + unitType.cipherKey(codePoint));
            thirdLength++;
        }
        thirdMap.put(new String(thirdChars, 0, thirdLength), third);
        this.pending.put(StringDecryptor.decryptOrAnd("", (short)(KeyProvider3.nextInt() ^ 0x38a4)), fourth);
        HashMap fifthMap = this.pending;
        short fifthKey = (short)(RandomSource2.nextRandomInt() ^ 0x5aa6);
        int[] fifthChars = new int["".length()];
        CharReader fifthReader = new CharReader("");
        int fifthLength = 0;
        while (fifthReader.hasNext()) {
            int codePoint = fifthReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            fifthChars[fifthLength] = unitType.decodeChar(fifthKey + fifthLength + unitType.cipherKey(codePoint));
            fifthLength++;
        }
        fifthMap.put(new String(fifthChars, 0, fifthLength), fifth);
        AppSession2 appSession2 = AppSession2.getInstance();
        HashMap params = this.pending;
        short operationKey = (short)(RandomSource.nextInt() ^ 0xffffa0c9);
        int[] operationChars = new int["".length()];
        CharReader operationReader = new CharReader("");
        int operationLength = 0;
        while (operationReader.hasNext()) {
            int codePoint = operationReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            // The operation name is built last, after all five entries are stored, and is passed
            // with pending to sendTask.
            operationChars[operationLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (operationKey + operationLength));
            operationLength++;
        }
        appSession2.sendTask(new String(operationChars, 0, operationLength), params, this);
    }

    /**
     * Stores the name under one key and sends pending through sendTask; the operation offset is
     * the first seed plus the position and cipher value, minus the second seed.
     */
    public void sendName(String name) {
        this.pending.put(StringDecryptor.decryptMask("", (short)(KeyProvider3.nextInt() ^ 0xabc), (short)(KeyProvider3.nextInt() ^ 0x7fd)), name);
        AppSession2 appSession2 = AppSession2.getInstance();
        HashMap params = this.pending;
        short keyFirst = (short)(KeyProvider3.nextInt() ^ 0x6a41);
        short keySecond = (short)(KeyProvider3.nextInt() ^ 0x4e41);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            chars[length] = unitType.decodeChar(keyFirst + length + unitType.cipherKey(codePoint) - keySecond);
            length++;
        }
        appSession2.sendTask(new String(chars, 0, length), params, this);
    }
}
