/*
 * Request builder kept as a single instance on top of BaseHandler. load sends one named task with
 * no header map. save first fills the inherited headers map from a String array and then sends
 * another task with that map. Header and task names come from code-point loops and StringDecoder
 * calls keyed off the key-holder classes. The static resolve methods let callbacks reach the
 * inherited createNotice and buildResponse through a given instance; each Alt variant forwards to
 * the same target as its plain twin.
 */
package app.ui;

import java.util.HashMap;

public class ItemStore
        extends BaseHandler {
    /**
     * Created on first use by getInstance and shared by every caller after that.
     */
    private static ItemStore instance;

    /**
     * Stores the TopupConfig in the inherited attributes map under a name from
     * StringDecoder.decodeSingleAlt; it is reachable from outside only through register.
     */
    private void add(TopupConfig data) {
        super.attributes.put(StringDecoder.decodeSingleAlt("", (short) (CipherKeys.key() ^ 0xffffb45d)), data);
    }

    public static void register(ItemStore owner, TopupConfig token) {
        owner.add(token);
    }

    /**
     * Lazy creation without synchronization: the first call builds the instance, and later calls
     * return the same object.
     */
    public static ItemStore getInstance() {
        if (instance == null)
            instance = new ItemStore();
        return instance;
    }

    /**
     * resolve and resolveAlt are identical: both call createNotice on the given instance with the
     * arguments in the same order.
     */
    public static ResultWrapper resolve(ItemStore owner, String data, String path, ConfigSource obj, String token) {
        return owner.createNotice(data, path, obj, token);
    }

    /**
     * resolveFlag and resolveAltFlag both forward unchanged to buildResponse on the given
     * instance.
     */
    public static ResultWrapper resolveFlag(ItemStore owner, String data, boolean flag, short flag1, ConfigSource fields) {
        return owner.buildResponse(data, flag, flag1, fields);
    }

    public static ResultWrapper resolveAlt(ItemStore owner, String data, String path, ConfigSource obj, String token) {
        return owner.createNotice(data, path, obj, token);
    }

    public static ResultWrapper resolveAltFlag(ItemStore owner, String data, boolean flag, short flag1, ConfigSource fields) {
        return owner.buildResponse(data, flag, flag1, fields);
    }

    public void load(ActionListener5 parent) {
        // Cleared even though this task passes null instead of the map, so the next save starts
        // from an empty map either way.
        this.headers.clear();
        AppSession2 session = AppSession2.getInstance();
        // The AuthResultHandler ties this store to parent and receives the reply to this task.
        AuthResultHandler listener = new AuthResultHandler(this, parent);
        // decode the embedded request name
        short seed = (short) (StringKeys.key() ^ 0x1a98);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The offset is three times seed plus the index, added to each mapped code point.
            codes[count] = mapper.fromValue(seed + seed + seed + count + mapper.toValue(codePoint));
            count++;
        }
        session.sendKuTask(new String(codes, 0, count), null, listener);
    }

    /**
     * data needs at least four elements, or indexing fails before anything is sent. With five or
     * more, data[0] gets a header of its own and the remaining values shift down one place. Any
     * element after data[4] is ignored.
     */
    public void save(String[] data, ResultListener18 listener) {
        String secondEntry;
        // Clearing first drops headers left over from an earlier save, so only the keys set below
        // are sent.
        this.headers.clear();
        int length = data.length;

        // decode the embedded header names
        short keySeed = (short) (DecodeKeys.key() ^ 0xffff8ff0);
        int[] keyCodes = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyCount = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The offset is twice keySeed plus the index. The name built here carries the boolean
            // value in both branches.
            keyCodes[keyCount] = mapper.fromValue(keySeed + keySeed + keyCount + mapper.toValue(codePoint));
            keyCount++;
        }
        String key = new String(keyCodes, 0, keyCount);

        // key2, key3, key4 and key are built before the length check because both branches use all
        // four.
        String key4 = StringDecoder.decodePair("", (short) (DecodeKeys.key() ^ 0xffff9b0d),
                (short) (DecodeKeys.key() ^ 0xffffc751));

        short key3First = (short) (StringKeys.key() ^ 0x45e6);
        short key3Second = (short) (StringKeys.key() ^ 0x640f);
        int[] key3Codes = new int["".length()];
        CodePointReader key3Reader = new CodePointReader("");
        int key3Count = 0;
        while (key3Reader.hasNext()) {
            int codePoint = key3Reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            key3Codes[key3Count] = mapper.fromValue(key3First + key3Count + mapper.toValue(codePoint) + key3Second);
            key3Count++;
        }
        String key3 = new String(key3Codes, 0, key3Count);

        short key2First = (short) (StringKeys.key() ^ 0x2371);
        short key2Second = (short) (StringKeys.key() ^ 0xfc1);
        int[] key2Codes = new int["".length()];
        CodePointReader key2Reader = new CodePointReader("");
        int key2Count = 0;
        while (key2Reader.hasNext()) {
            int codePoint = key2Reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            key2Codes[key2Count] = mapper.fromValue(mapper.toValue(codePoint) - (key2First + key2Count) + key2Second);
            key2Count++;
        }
        String key2 = new String(key2Codes, 0, key2Count);

        // Example with five elements {"a","b","012","3","yes"}: the first header gets "a", key2
        // gets "b", key3 gets "12", key4 gets "3", and key gets "false".
        if (length > 4) {
            String key5 = data[0];
            secondEntry = data[1];
            // The Integer round trip normalises the text, so "012" becomes "12". A non-number or
            // surrounding spaces throw NumberFormatException before any request is sent.
            String key8 = String.valueOf(Integer.valueOf(data[2]));
            String key9 = String.valueOf(Integer.valueOf(data[3]));
            // Boolean.valueOf never throws. Only a case-insensitive "true" gives "true"; anything
            // else, including null, gives "false".
            String temp = String.valueOf(Boolean.valueOf(data[4]));
            short firstKeyFirst = (short) (DecodeKeys.key() ^ 0xffffb389);
            short firstKeySecond = (short) (DecodeKeys.key() ^ 0xffff8892);
            int[] firstKeyCodes = new int["".length()];
            CodePointReader firstKeyReader = new CodePointReader("");
            int firstKeyCount = 0;
            while (firstKeyReader.hasNext()) {
                int codePoint = firstKeyReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                firstKeyCodes[firstKeyCount] = mapper.fromValue(firstKeyFirst + firstKeyCount + mapper.toValue(codePoint) - firstKeySecond);
                firstKeyCount++;
            }
            this.headers.put(new String(firstKeyCodes, 0, firstKeyCount), key5);
            this.headers.put(key2, secondEntry);
            this.headers.put(key3, key8);
            this.headers.put(key4, key9);
            this.headers.put(key, temp);
        } else {
            // Example with four elements {"b","7","3","TRUE"}: key2 gets "b", key3 gets "7", key4
            // gets "3", and key gets "true".
            String key6 = data[0];
            String key7 = String.valueOf(Integer.valueOf(data[1]));
            String key10 = String.valueOf(Integer.valueOf(data[2]));
            String key11 = String.valueOf(Boolean.valueOf(data[3]));
            this.headers.put(key2, key6);
            this.headers.put(key3, key7);
            this.headers.put(key4, key10);
            this.headers.put(key, key11);
        }
        AppSession2 session = AppSession2.getInstance();
        // The same map object as headers is passed on, not a copy.
        HashMap map = this.headers;
        // MessageSender ties this store to the caller's listener and receives the reply to the
        // save task.
        MessageSender listener2 = new MessageSender(this, listener);
        short taskSeed = (short) (StringKeys.key() ^ 0x1683);
        int[] taskCodes = new int["".length()];
        CodePointReader taskReader = new CodePointReader("");
        int taskCount = 0;
        while (taskReader.hasNext()) {
            int codePoint = taskReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Here the offset of three times taskSeed plus the index is subtracted from each
            // mapped code point instead of added.
            taskCodes[taskCount] = mapper.fromValue(mapper.toValue(codePoint) - (taskSeed + taskSeed + taskSeed + taskCount));
            taskCount++;
        }
        session.sendKuTask(new String(taskCodes, 0, taskCount), map, listener2);
    }
}
