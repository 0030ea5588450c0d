/*
 * Serializable holder of four strings (host, path, region and key) that the constructor reads once
 * from a ConfigSource. Each lookup key is computed at run time: two by inline loops that shift
 * each code point and two by StringDecryptor helpers. No setters exist, so the values stay as
 * read.
 */
package app.ui;

import java.io.Serializable;

public class ServiceInfo implements Serializable {
    private String host;
    private String path;
    private String region;
    private String key;

    public ServiceInfo(ConfigSource json) {
        // decode the lookup key
        short s = (short) (SeedGenerator2.nextInt() ^ 0x37f0);
        int[] is = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the shift is three times s plus the position.
            is[i] = codec.encode(s + s + s + i + codec.decode(codePoint));
            i++;
        }
        host = json.getString(new String(is, 0, i));
        path = json.getString(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffcccb)));
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffe61f);
        int[] is1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the shift is s1 plus the position.
            is1[i1] = codec.encode(s1 + i1 + codec.decode(codePoint));
            i1++;
        }
        region = json.getString(new String(is1, 0, i1));
        key = json.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa191)));
    }

    public String getRegion() {
        return region;
    }

    public String getKey() {
        return key;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }
}
