package app.ui;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/** An immutable sequence of bytes, used for header names and values, pins and frame payloads. */
public class ByteString implements Comparable<ByteString> {

    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] data;
    private transient String utf8;
    private transient int hashCode;

    ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString of(byte... data) {
        if (data == null) throw new IllegalArgumentException("data == null");
        return new ByteString(data.clone());
    }

    public static ByteString of(byte[] data, int offset, int byteCount) {
        Buffer2.checkOffsetAndCount(data.length, offset, byteCount);
        return new ByteString(Arrays.copyOfRange(data, offset, offset + byteCount));
    }

    /** Decodes a base64 string such as a pin's hash; null when it isn't valid base64. */
    public static ByteString of(String base64) {
        return decodeBase64(base64);
    }

    public static ByteString encodeUtf8(String s) {
        ByteString byteString = new ByteString(s.getBytes(StandardCharsets.UTF_8));
        byteString.utf8 = s;
        return byteString;
    }

    public static ByteString encodeString(String s, Charset charset) {
        return new ByteString(s.getBytes(charset));
    }

    public static ByteString decodeBase64(String base64) {
        if (base64 == null) throw new IllegalArgumentException("base64 == null");
        try {
            return new ByteString(Base64.getMimeDecoder().decode(base64.trim()));
        } catch (IllegalArgumentException invalid) {
            return null;
        }
    }

    public static ByteString decodeHex(String hex) {
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("Unexpected hex string: " + hex);
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) throw new IllegalArgumentException("Unexpected hex string: " + hex);
            result[i] = (byte) ((high << 4) + low);
        }
        return new ByteString(result);
    }

    public String utf8() {
        String result = utf8;
        return result != null ? result : (utf8 = new String(data, StandardCharsets.UTF_8));
    }

    public String text() {
        return utf8();
    }

    public String string(Charset charset) {
        return new String(data, charset);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    /** The base64 form, as put in an Authorization header. */
    public String encoded() {
        return base64();
    }

    public String asString() {
        return base64();
    }

    public String hex() {
        StringBuilder result = new StringBuilder(data.length * 2);
        for (byte b : data) {
            result.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return result.toString();
    }

    public ByteString md5() {
        return digest("MD5");
    }

    public ByteString sha1() {
        return digest("SHA-1");
    }

    public ByteString sha256() {
        return digest("SHA-256");
    }

    private ByteString digest(String algorithm) {
        try {
            return new ByteString(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public ByteString toAsciiLowercase() {
        for (int i = 0; i < data.length; i++) {
            byte c = data[i];
            if (c < 'A' || c > 'Z') continue;
            byte[] lowercase = data.clone();
            lowercase[i++] = (byte) (c - ('A' - 'a'));
            for (; i < lowercase.length; i++) {
                c = lowercase[i];
                if (c < 'A' || c > 'Z') continue;
                lowercase[i] = (byte) (c - ('A' - 'a'));
            }
            return new ByteString(lowercase);
        }
        return this;
    }

    /** Header names travel lower-cased; this is the name form of a decoded header. */
    public ByteString toUtf8() {
        return toAsciiLowercase();
    }

    public ByteString substring(int beginIndex) {
        return substring(beginIndex, data.length);
    }

    public ByteString substring(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex);
        }
        if (beginIndex == 0 && endIndex == data.length) return this;
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public int length() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public void write(Buffer2 buffer) {
        buffer.writeByteRange(data, 0, data.length);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > data.length - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (data[offset + i] != other[otherOffset + i]) return false;
        }
        return true;
    }

    public boolean startsWith(ByteString prefix) {
        return rangeEquals(0, prefix.data, 0, prefix.size());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof ByteString && Arrays.equals(((ByteString) o).data, data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode = Arrays.hashCode(data));
    }

    @Override
    public int compareTo(ByteString other) {
        int size = Math.min(size(), other.size());
        for (int i = 0; i < size; i++) {
            int a = getByte(i) & 0xff;
            int b = other.getByte(i) & 0xff;
            if (a != b) return a < b ? -1 : 1;
        }
        return Integer.compare(size(), other.size());
    }

    @Override
    public String toString() {
        return data.length == 0 ? "[size=0]" : "[hex=" + hex() + "]";
    }
}
