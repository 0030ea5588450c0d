package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureFileUtils {
    private static final String CIPHER_NAME;
    private static final String DIGEST_NAME;
    private static final String SETTINGS_FILE;
    private static final String TAG;
    private static final int BLOCK_SIZE = 16;

    static {
        SETTINGS_FILE = StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xFFFFC419), (short)(SeedGenerator.seedInt() ^ 0xFFFFEDC9));
        CIPHER_NAME = StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xFFFFC437), (short)(SeedGenerator.seedInt() ^ 0xFFFFE085));
        DIGEST_NAME = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x131E));
        TAG = SecureFileUtils.class.getSimpleName();
    }

    private SecureFileUtils() {
        super();
    }

    public static void deleteFile(final String path) throws IOException {
        FileUtils.deleteRecursively(new File(path));
    }

    public static void copyStreamToFile(final InputStream input, final String destination) throws IOException {
        FileUtils.deleteFile(destination);
        FileUtils.createFile(destination);
        final File file = new File(destination);
        final FileOutputStream output = new FileOutputStream(file);
        try {
            final byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            output.flush();
        }
        catch (final Throwable t) {
            try {
                throw t;
            }
            finally {
                try {
                    output.close();
                }
                catch (final Throwable exception) {
                    t.addSuppressed(exception);
                }
            }
        }
        output.close();
        final StringBuilder builder = new StringBuilder();
        final short seed = (short)(RandomSource.nextInt() ^ 0xFFFFA912);
        final int[] codes = new int["".length()];
        final CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[n] = type.decodeChar(seed + seed + seed + n + type.cipherKey(codePoint));
            ++n;
        }
        LogUtil.verbose(SecureFileUtils.TAG, builder.append(new String(codes, 0, n)).append(file.getAbsolutePath()).toString());
    }

    public static String getStoredValue(final Context context) {
        final short seed = (short)(SeedGenerator2.nextInt() ^ 0x755B);
        final int[] codes = new int["".length()];
        final CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[n] = type.decodeChar(seed + seed + n + type.cipherKey(codePoint));
            ++n;
        }
        final SharedPreferences storedPreferenceSettings = context.getSharedPreferences(new String(codes, 0, n), Context.MODE_PRIVATE);
        final boolean containsValue = storedPreferenceSettings.getBoolean(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xFFFFD508), (short)(RandomSource.nextInt() ^ 0xFFFFF87D)), false);
        if (containsValue) {
            final short seed2 = (short)(SeedGenerator2.nextInt() ^ 0x6879);
            final short offset2 = (short)(SeedGenerator2.nextInt() ^ 0x348D);
            final int[] codes2 = new int["".length()];
            final CharReader reader2 = new CharReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                final int codePoint = reader2.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codes2[n2] = type.decodeChar(seed2 + n2 + type.cipherKey(codePoint) + offset2);
                ++n2;
            }
            if (storedPreferenceSettings.getBoolean(new String(codes2, 0, n2), false)) {
                return storedPreferenceSettings.getString(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x1962), (short)(RandomSource2.nextRandomInt() ^ 0x3A48)), "");
            }
        }
        return null;
    }

    public static byte[] hexToBytes(final String s) {
        final int length = s.length();
        final byte[] array = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            array[i / 2] = (byte)((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return array;
    }

    public static String bitmapToBase64(final Bitmap bitmap) {
        if (bitmap != null) {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            return Base64.encodeToString(byteArray, Base64.NO_WRAP);
        }
        return null;
    }

    public static boolean checksumMatches(final InputStream inputStream, final String s) throws IOException, NoSuchAlgorithmException {
        return computeDigestHex(inputStream).equals(s);
    }

    public static HashMap<String, String> parseQueryParams(final String s) throws URISyntaxException {
        final UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
        final HashMap<String, String> hashMap = new HashMap<>();
        urlQuerySanitizer.setAllowUnregisteredParamaters(true);
        urlQuerySanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulAndAngleBracketsLegal());
        urlQuerySanitizer.parseUrl(s);
        // copy each known parameter that the URL carries into the result
        final String decryptOrAnd = StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xFFFF82B7), (short)(SeedGenerator.seedInt() ^ 0xFFFF8B0C));
        if (urlQuerySanitizer.hasParameter(decryptOrAnd)) {
            hashMap.put(decryptOrAnd, urlQuerySanitizer.getValue(decryptOrAnd));
        }
        final short seed2 = (short)(RandomSource.nextInt() ^ 0xFFFFD606);
        final int[] codes2 = new int["".length()];
        final CharReader reader2 = new CharReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            final int codePoint = reader2.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes2[n2] = type.decodeChar(type.cipherKey(codePoint) - (seed2 + seed2 + seed2 + n2));
            ++n2;
        }
        final String s2 = new String(codes2, 0, n2);
        if (urlQuerySanitizer.hasParameter(s2)) {
            hashMap.put(s2, urlQuerySanitizer.getValue(s2));
        }
        final short seed3 = (short)(SeedGenerator2.nextInt() ^ 0x32C);
        final int[] codes3 = new int["".length()];
        final CharReader reader3 = new CharReader("");
        int n3 = 0;
        while (reader3.hasNext()) {
            final int codePoint = reader3.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes3[n3] = type.decodeChar(seed3 + seed3 + seed3 + n3 + type.cipherKey(codePoint));
            ++n3;
        }
        final String s3 = new String(codes3, 0, n3);
        if (urlQuerySanitizer.hasParameter(s3)) {
            hashMap.put(s3, urlQuerySanitizer.getValue(s3));
        }
        final short seed4 = (short)(RandomSource2.nextRandomInt() ^ 0x2600);
        final int[] codes4 = new int["".length()];
        final CharReader reader4 = new CharReader("");
        int n4 = 0;
        while (reader4.hasNext()) {
            final int codePoint = reader4.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes4[n4] = type.decodeChar(type.cipherKey(codePoint) - (seed4 + seed4 + n4));
            ++n4;
        }
        final String s4 = new String(codes4, 0, n4);
        if (urlQuerySanitizer.hasParameter(s4)) {
            hashMap.put(s4, urlQuerySanitizer.getValue(s4));
        }
        final short seed5 = (short)(RandomSource.nextInt() ^ 0xFFFFA1A8);
        final int[] codes5 = new int["".length()];
        final CharReader reader5 = new CharReader("");
        int n5 = 0;
        while (reader5.hasNext()) {
            final int codePoint = reader5.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes5[n5] = type.decodeChar(seed5 + n5 + type.cipherKey(codePoint));
            ++n5;
        }
        final String s5 = new String(codes5, 0, n5);
        if (urlQuerySanitizer.hasParameter(s5)) {
            hashMap.put(s5, urlQuerySanitizer.getValue(s5));
        }
        final short seed6 = (short)(SeedGenerator2.nextInt() ^ 0x2890);
        final int[] codes6 = new int["".length()];
        final CharReader reader6 = new CharReader("");
        int n6 = 0;
        while (reader6.hasNext()) {
            final int codePoint = reader6.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes6[n6] = type.decodeChar(type.cipherKey(codePoint) - (seed6 + n6));
            ++n6;
        }
        final String s6 = new String(codes6, 0, n6);
        if (urlQuerySanitizer.hasParameter(s6)) {
            hashMap.put(s6, urlQuerySanitizer.getValue(s6));
        }
        final String decryptAndOr = StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 0x7772));
        if (urlQuerySanitizer.hasParameter(decryptAndOr)) {
            hashMap.put(decryptAndOr, urlQuerySanitizer.getValue(decryptAndOr));
        }
        final String decryptSubtract = StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x1E49), (short)(RandomSource2.nextRandomInt() ^ 0x4E52));
        if (urlQuerySanitizer.hasParameter(decryptSubtract)) {
            hashMap.put(decryptSubtract, urlQuerySanitizer.getValue(decryptSubtract));
        }
        final short seed7 = (short)(RandomSource.nextInt() ^ 0xFFFFF23C);
        final short offset7 = (short)(RandomSource.nextInt() ^ 0xFFFFDA26);
        final int[] codes7 = new int["".length()];
        final CharReader reader7 = new CharReader("");
        int n7 = 0;
        while (reader7.hasNext()) {
            final int codePoint = reader7.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes7[n7] = type.decodeChar(seed7 + n7 + type.cipherKey(codePoint) + offset7);
            ++n7;
        }
        final String s7 = new String(codes7, 0, n7);
        if (urlQuerySanitizer.hasParameter(s7)) {
            hashMap.put(s7, urlQuerySanitizer.getValue(s7));
        }
        final String decryptMask = StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x7D6C), (short)(SeedGenerator2.nextInt() ^ 0x3979));
        if (urlQuerySanitizer.hasParameter(decryptMask)) {
            hashMap.put(decryptMask, urlQuerySanitizer.getValue(decryptMask));
        }
        final short seed8 = (short)(RandomSource2.nextRandomInt() ^ 0x27EC);
        final short offset8 = (short)(RandomSource2.nextRandomInt() ^ 0x3672);
        final int[] codes8 = new int["".length()];
        final CharReader reader8 = new CharReader("");
        int n8 = 0;
        while (reader8.hasNext()) {
            final int codePoint = reader8.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes8[n8] = type.decodeChar(seed8 + n8 + type.cipherKey(codePoint) - offset8);
            ++n8;
        }
        final String s8 = new String(codes8, 0, n8);
        if (urlQuerySanitizer.hasParameter(s8)) {
            hashMap.put(s8, urlQuerySanitizer.getValue(s8));
        }
        final short seed9 = (short)(RandomSource.nextInt() ^ 0xFFFFEDA7);
        final int[] codes9 = new int["".length()];
        final CharReader reader9 = new CharReader("");
        int n9 = 0;
        while (reader9.hasNext()) {
            final int codePoint = reader9.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes9[n9] = type.decodeChar(type.cipherKey(codePoint) - (seed9 + seed9 + seed9 + n9));
            ++n9;
        }
        final String s9 = new String(codes9, 0, n9);
        if (urlQuerySanitizer.hasParameter(s9)) {
            hashMap.put(s9, urlQuerySanitizer.getValue(s9));
        }
        return hashMap;
    }

    public static byte[] decryptStream(final InputStream inputStream, final String transformation, final byte[] key, final byte[] iv) throws IOException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        final short seed = (short)(SeedGenerator2.nextInt() ^ 0x5FEA);
        final int[] codes = new int["".length()];
        final CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[n] = type.decodeChar(seed + seed + seed + n + type.cipherKey(codePoint));
            ++n;
        }
        final String s = new String(codes, 0, n);
        final Cipher instance;
        if (s.equalsIgnoreCase(transformation)) {
            instance = Cipher.getInstance(s);
        }
        else {
            instance = Cipher.getInstance(transformation);
        }
        final short seed2 = (short)(SeedGenerator.seedInt() ^ 0xFFFFC3AC);
        final int[] codes2 = new int["".length()];
        final CharReader reader2 = new CharReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            final int codePoint = reader2.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes2[n2] = type.decodeChar(type.cipherKey(codePoint) - (seed2 + seed2 + n2));
            ++n2;
        }
        final String keyAlgorithm = new String(codes2, 0, n2);
        instance.init(2, new SecretKeySpec(key, keyAlgorithm), new IvParameterSpec(iv));
        final byte[] doFinal = instance.doFinal(StreamUtils.toByteArray(inputStream));
        final short seed3 = (short)(SeedGenerator.seedInt() ^ 0xFFFFC93C);
        final int[] codes3 = new int["".length()];
        final CharReader reader3 = new CharReader("");
        int n3 = 0;
        while (reader3.hasNext()) {
            final int codePoint = reader3.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes3[n3] = type.decodeChar(seed3 + n3 + type.cipherKey(codePoint));
            ++n3;
        }
        LogUtil.warning(SecureFileUtils.TAG, new String(codes3, 0, n3));
        return doFinal;
    }

    private static String computeDigestHex(final InputStream inputStream) throws NoSuchAlgorithmException, IOException {
        final byte[] array = new byte[8192];
        final MessageDigest instance = MessageDigest.getInstance(StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x231)));
        final BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        int length;
        while ((length = bufferedInputStream.read(array)) != -1) {
            instance.update(array, 0, length);
        }
        bufferedInputStream.close();
        final byte[] digest = instance.digest();
        final StringBuilder sb = new StringBuilder();
        for (final byte b : digest) {
            sb.append(Integer.toString((b & 0xFF) + 256, 16).substring(1));
        }
        return sb.toString();
    }

    public static String decodeBase64String(final String s) {
        if (StringUtils2.isNullOrBlank(s)) {
            return null;
        }
        return new String(Base64Utils.encode(s.getBytes()));
    }
}
