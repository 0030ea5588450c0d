/*
 * Builds a service configuration from a ConfigSource: a name, token, secret and a map of
 * ServerInfo2 records keyed by session id. The constructor is the only caller of loadFrom, so
 * fields are set only there. findEntry looks a record up by id with one fallback key, and toString
 * joins the fields with built labels. Static string constants are computed once at class load.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class ServiceConfig2 {

    private static final String keyName;
    private static final String separatorKey;
    private static final String fallbackKey;
    private static final String defaultValue;

    static {
        // Each constant comes either from StringDecryptor or from a loop that shifts each
        // character code by keys from the random sources and by its position.
        keyName = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0x6cf), (short) (RandomSource.nextInt() ^ 0x56e4));
        short key = (short) (RandomSource.nextInt() ^ 0x7cc);
        short key1 = (short) (RandomSource.nextInt() ^ 0x4f3a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(codec.decode(ch) - (key + index) + key1);
            index++;
        }
        separatorKey = new String(codes, 0, index);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0xffff8e0f);
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0xffffeaec);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int index1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            codes1[index1] = codec.encode(key2 + index1 + codec.decode(ch) - key3);
            index1++;
        }
        fallbackKey = new String(codes1, 0, index1);
        defaultValue = StringDecryptor.decryptMix("", (short) (SeedSource.nextInt() ^ 0xffffce37));
    }

    private String name;
    private String secret;
    private String token;
    /**
     * Set only by loadFrom; stays null if the provider was null.
     */
    private Map<String, ServerInfo2> entries;

    public ServiceConfig2(ConfigSource Provider) {
        loadFrom(Provider);
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setSecret(String secret) {
        this.secret = secret;
    }

    private void loadFrom(ConfigSource Provider) {
        // A null provider leaves every field null.
        if (Provider == null) return;
        // Each string field is read with a default of "" when the key is absent.
        this.setName(Provider.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xd24)), ""));
        short key = (short) (RandomSource.nextInt() ^ 0x3de6);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(codec.decode(ch) - (key + key + index));
            index++;
        }
        // The token key is built by shifting each character by twice the key plus its index.
        this.setToken(Provider.getString(new String(codes, 0, index), ""));
        short key1 = (short) (SeedSource.nextInt() ^ 0xfffff88e);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int index1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            codes1[index1] = codec.encode(key1 + index1 + codec.decode(ch));
            index1++;
        }
        // The secret key uses the key plus the index added to each character.
        this.setSecret(Provider.getString(new String(codes1, 0, index1), ""));
        ConfigArray array = Provider.getArray(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0x2b5a)));
        Map<String, ServerInfo2> entryMap = new HashMap<>();
        // A null or empty array gives an empty map, never a null one.
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); ++i) {
                ServerInfo2 entry = new ServerInfo2(array.get(i));
                // Duplicate session ids overwrite. Example: records with ids a, b, a give a map of
                // size 2 whose a entry is the third record.
                entryMap.put(entry.getSessionId(), entry);
            }
        }
        this.setEntries(entryMap);
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setEntries(Map<String, ServerInfo2> Records) {
        this.entries = Records;
    }

    /**
     * Tries the exact id first and, on a miss, the id with a built suffix; returns null if both
     * miss.
     */
    public ServerInfo2 findEntry(String applicationId) {
        ServerInfo2 option = this.entries.get(applicationId);
        if (option == null) {
            StringBuilder builder = new StringBuilder().append(applicationId);
            short key = (short) (RandomSource.nextInt() ^ 0x6eb0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.encode(key + key + index + codec.decode(ch));
                index++;
            }
            option = this.entries.get(builder.append(new String(codes, 0, index)).toString());
        }
        return option;
    }

    /**
     * Returns the stored map itself.
     */
    public Map<String, ServerInfo2> getEntries() {
        return this.entries;
    }

    @Override
    public String toString() {
        // Joins a built label and entries, then alternates labels with name, secret and token;
        // each label comes from its own loop and key pair.
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.subtractOrNull("", (short) (RandomSource.nextInt() ^ 0x4f42), (short) (RandomSource.nextInt() ^ 0x70e5))).append(this.entries);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffdf39);
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0xfffff72f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.encode(key + index + codec.decode(ch) + key1);
            index++;
        }
        StringBuilder builder1 = builder.append(new String(codes, 0, index)).append(this.name);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x4462);
        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x646b);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int index1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            codes1[index1] = codec.encode(codec.decode(ch) - (key2 + index1) + key3);
            index1++;
        }
        StringBuilder builder2 = builder1.append(new String(codes1, 0, index1)).append(this.secret);
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 0xffff93f5);
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0xfffff3d0);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[index2] = codec.encode(key4 + index2 + codec.decode(ch) - key5);
            index2++;
        }
        StringBuilder builder3 = builder2.append(new String(codes2, 0, index2)).append(this.token);
        short key6 = (short) (RandomSource.nextInt() ^ 0x4441);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.of(ch);
            codes3[index3] = codec.encode(codec.decode(ch) - (key6 + key6 + key6 + index3));
            index3++;
        }
        // A final built string closes the text after the token.
        return builder3.append(new String(codes3, 0, index3)).toString();
    }
}
