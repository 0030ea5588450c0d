/*
 * Static image and avatar helpers for the UI. They check file types by extension and by the first
 * two header bytes, and they decode, sample, rotate, blur and compress bitmaps. They also draw
 * coloured oval avatars from a six-entry palette, render QR codes with ZXing, build storage paths
 * and insert saved images into the media store. The class holds no mutable state, and many methods
 * build their log tags, suffixes and keys at call time through CharCodec loops or StringDecryptor
 * calls. bindAvatar combines several of them by trying a contact photo first, then an initial
 * letter over createDigitAvatar, then a default icon.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ImageUtils {

    /**
     * Built once during static initialisation by StringDecryptor.decryptSubtract, with both keys
     * mixed from SeedGenerator.seedInt().
     */
    private static final String label = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffbdac), (short) (SeedGenerator.seedInt() ^ 0xffff996f));

    /**
     * Returns true only when the header bytes are a JPEG start-of-image marker. filePath takes
     * precedence, and bytes are examined only when filePath is null. A path must end with one of
     * two lower-case suffixes and name an existing file, whose first two bytes are then tested.
     * Any exception, such as an unreadable file, is reported and the result stays false.
     */
    public static boolean isJpegFile(String filePath, byte[] bytes) {
        boolean jpeg = false;
        try {
            if (filePath != null) {
                // Each string in this method is assembled one code point at a time.
                // CharCodec.forChar picks a codec for the character, and toCode/fromCode shift its
                // code by the key, the running index and the offset.
                short suffixKey = (short) (KeyProvider3.nextInt() ^ 0x2a7a);
                short suffixOffset = (short) (KeyProvider3.nextInt() ^ 0x3e2f);
                int[] suffixCodes = new int["".length()];
                CharIterator suffixChars = new CharIterator("");
                int suffixLength = 0;
                while (suffixChars.hasNext()) {
                    int current = suffixChars.next();
                    CharCodec codec = CharCodec.forChar(current);
                    suffixCodes[suffixLength] = codec.fromCode(suffixKey + suffixLength + codec.toCode(current) + suffixOffset);
                    suffixLength++;
                }
                // The path is lower-cased before endsWith, so the suffix test ignores case in the
                // path, and the built suffix has to be lower case to match.
                boolean b = filePath.toLowerCase().endsWith(new String(suffixCodes, 0, suffixLength));

                short tagKey = (short) (RandomSource.nextInt() ^ 0x7e25);
                short tagOffset = (short) (RandomSource.nextInt() ^ 0x6fa2);
                int[] tagCodes = new int["".length()];
                CharIterator tagChars = new CharIterator("");
                int tagLength = 0;
                while (tagChars.hasNext()) {
                    int current = tagChars.next();
                    CharCodec codec = CharCodec.forChar(current);
                    tagCodes[tagLength] = codec.fromCode(codec.toCode(current) - (tagKey + tagLength) + tagOffset);
                    tagLength++;
                }
                String tag = new String(tagCodes, 0, tagLength);

                // The second suffix is only tried when the first did not match, so either suffix
                // admits the path.
                if (!b) {
                    short otherKey = (short) (KeyProvider3.nextInt() ^ 0x7b6f);
                    short otherOffset = (short) (KeyProvider3.nextInt() ^ 0x7eda);
                    int[] otherCodes = new int["".length()];
                    CharIterator otherChars = new CharIterator("");
                    int otherLength = 0;
                    while (otherChars.hasNext()) {
                        int current = otherChars.next();
                        CharCodec codec = CharCodec.forChar(current);
                        otherCodes[otherLength] = codec.fromCode(otherKey + otherLength + codec.toCode(current) - otherOffset);
                        otherLength++;
                    }
                    b = filePath.toLowerCase().endsWith(new String(otherCodes, 0, otherLength));
                }
                // A path with neither suffix is logged and rejected without touching the file
                // system.
                if (!b) {
                    short messageKey = (short) (SeedGenerator.seedInt() ^ 0xffff9788);
                    int[] messageCodes = new int["".length()];
                    CharIterator messageChars = new CharIterator("");
                    int messageLength = 0;
                    while (messageChars.hasNext()) {
                        int current = messageChars.next();
                        CharCodec codec = CharCodec.forChar(current);
                        messageCodes[messageLength] = codec.fromCode(codec.toCode(current) - (messageKey + messageKey + messageKey + messageLength));
                        messageLength++;
                    }
                    LogUtil.info(tag, new String(messageCodes, 0, messageLength));
                } else {
                    File file = new File(filePath);
                    if (file.exists()) {
                        // Only two bytes are read. If the file is shorter, the unread entries stay
                        // 0, and isJpegHeader then returns false.
                        byte[] buffer = new byte[2];
                        InputStream inputStream = new FileInputStream(file);
                        inputStream.read(buffer);
                        inputStream.close();
                        jpeg = isJpegHeader(buffer);
                    }
                    else {
                        LogUtil.info(tag, StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x2ae3)));
                    }
                }
            }
            else if (bytes != null) {
                // The caller's array goes straight to isJpegHeader, which reads indexes 0 and 1,
                // so it needs at least two bytes.
                jpeg = isJpegHeader(bytes);
            }

        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        return jpeg;
    }

    /**
     * Picks a palette colour from letters rather than digits. The string built from "\f" is
     * removed from numbers and the rest is lower-cased, then only letters among the first five
     * characters are summed as (c - 0x30). For "ab" that gives (97-48)+(98-48)=99, and 99 % 6 = 3
     * selects avatar_orange. numbers must not be null, and activity supplies the resources for the
     * colour lookup.
     */
    public static GradientDrawable createLetterAvatar(Activity activity, String numbers) {
        short removeKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffcd6c);
        int[] removeCodes = new int["\f".length()];
        CharIterator removeChars = new CharIterator("\f");
        int removeLength = 0;
        while (removeChars.hasNext()) {
            int current = removeChars.next();
            CharCodec codec = CharCodec.forChar(current);
            removeCodes[removeLength] = codec.fromCode(codec.toCode(current) - (removeKey + removeKey + removeLength));
            removeLength++;
        }
        numbers = numbers.replace(new String(removeCodes, 0, removeLength), "").toLowerCase();

        // Calculate the sum of the first letters
        int sum = 0;
        for (int i = 0; i < numbers.length() && i < 5; i++) {
            char c = numbers.charAt(i);
            if (Character.isLetter(c)) {
                sum += (c - 0x30);
            }
        }

        // Choose a colour based on the sum
        int[] colours = new int[] {
                R.color.avatar_red, R.color.avatar_grey,
                R.color.avatar_yellow, R.color.avatar_orange, R.color.avatar_green,
                R.color.avatar_purple
        };
        // The six-entry palette is indexed by sum % 6, and the sum is never negative, so the index
        // stays within 0 to 5.
        int colourIndex = sum % colours.length;
        int colour = colours[colourIndex];

        // Create a drawable for the avatar
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(activity.getResources().getColor(colour));

        return drawable;
    }

    /**
     * The first byte must be 0xFF and the second 0xD8, the JPEG start-of-image marker. Both bytes
     * are logged as signed decimal values before the comparison. The (byte) casts are needed
     * because Java bytes are signed and 0xFF would otherwise be compared as 255.
     */
    private static boolean isJpegHeader(byte[] buffer) {
        short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffd0ee);
        short tagOffset = (short) (RandomSource2.nextRandomInt() ^ 0xffffadc9);
        int[] tagCodes = new int["".length()];
        CharIterator tagChars = new CharIterator("");
        int tagLength = 0;
        while (tagChars.hasNext()) {
            int current = tagChars.next();
            CharCodec codec = CharCodec.forChar(current);
            tagCodes[tagLength] = codec.fromCode(codec.toCode(current) - (tagKey + tagLength) + tagOffset);
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);
        LogUtil.info(tag, StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0x5416), (short) (KeyProvider3.nextInt() ^ 0x2b99)) + buffer[0] + buffer[1]);
        if (buffer[0] == (byte) 0xFF && buffer[1] == (byte) 0xD8) {
            LogUtil.info(tag, StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x404b), (short) (KeyProvider3.nextInt() ^ 0x4df5)));
            return true;
        }
        return false;
    }

    /**
     * Decodes avatarUri with the caller's options and keeps that result unless the decoded size
     * fails isLargeEnough. In that case thumbnailUri is decoded with the same options, overwriting
     * both the reference and options.outWidth/outHeight. A missing URI ends the method early: null
     * if avatarUri failed, or the avatar result if only thumbnailUri failed.
     */
    public static WeakReference<Bitmap> decodeBitmapRef(Context context, BitmapFactory.Options options, Uri avatarUri, Uri thumbnailUri) {
        WeakReference<Bitmap> bitmapRef = null;
        try {
            InputStream stream = context.getContentResolver().openInputStream(avatarUri);
            bitmapRef = new WeakReference<>(BitmapFactory.decodeStream(stream, null, options));

            // This test reads the dimensions BitmapFactory wrote into options during the first
            // decode, so it must come after that call.
            if (!isLargeEnough(options)) {
                stream = context.getContentResolver().openInputStream(thumbnailUri);
                bitmapRef = new WeakReference<>(BitmapFactory.decodeStream(stream, null, options));
            }

        } catch (FileNotFoundException ignore) {}
        return bitmapRef;
    }

    /**
     * Sums the digits among the last ten characters, scanning from the end, and skips non-digits.
     * For a number ending in "0123456789" the sum is 45, and 45 % 6 = 3 gives avatar_orange.
     * Shorter strings are summed whole, and an empty string yields sum 0 and avatar_red.
     */
    public static GradientDrawable createDigitAvatar(Activity activity, String numbers) {

        // Calculate the sum of the last ten digits
        int sum = 0;
        // The loop runs at most ten times or numbers.length() times, whichever is smaller, so
        // charAt(length - i) never goes out of bounds.
        for (int i = 1; i <= numbers.length() && i <= 10; i++) {
            char c = numbers.charAt(numbers.length() - i);
            if (Character.isDigit(c)) {
                sum += (c - 0x30);
            }
        }

        // Choose a colour based on the sum
        int[] colours = new int[] {
                R.color.avatar_red, R.color.avatar_grey,
                R.color.avatar_yellow, R.color.avatar_orange, R.color.avatar_green,
                R.color.avatar_purple
        };
        int colourIndex = sum % colours.length;
        int colour = colours[colourIndex];

        // Create a drawable for the avatar
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(activity.getResources().getColor(colour));

        return drawable;
    }

    /**
     * Compares the dimensions left in options by a previous decode. A null options yields false.
     */
    public static boolean isSizeMatch(BitmapFactory.Options options, int width, int height) {
        return options != null && options.outWidth == width && options.outHeight == height;
    }

    /**
     * Returns the decode subsampling factor as the smaller of the rounded height and width ratios.
     * For an 800x1000 (height x width) image with a 250x250 request, the ratios are round(3.2)=3
     * and round(4.0)=4, giving 3. Images that exceed neither bound keep 1. reqWidth and reqHeight
     * must be non-zero, and a ratio can round down to 1, or to 0 when one side is below half the
     * request.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = Math.round(height / (float) reqHeight);
            final int halfWidth = Math.round(width / (float) reqWidth);

            // Use the smaller of the height and width ratios.
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        return inSampleSize;
    }

    /**
     * Requires both decoded dimensions to be at least 200 pixels. A null options counts as too
     * small.
     */
    public static boolean isLargeEnough(BitmapFactory.Options options) {
        return options != null && options.outHeight >= 200 && options.outWidth >= 200;
    }

    /**
     * Builds filesDir/subdirectory/filename. Before that, one regex from
     * StringDecryptor.decryptWithKey is removed from filename, but only when filename contains one
     * of two marker strings built in this method. The second marker is only checked when the first
     * is absent. replaceAll treats the removed pattern as a regular expression and removes every
     * match, not just the first.
     */
    public static String getFilePath(Context context, String filename) {
        LogUtil.verbose(StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0x3004), (short) (KeyProvider3.nextInt() ^ 0x236c)), filename);

        short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffca12);
        short firstOffset = (short) (RandomSource2.nextRandomInt() ^ 0xffffb437);
        int[] firstCodes = new int["".length()];
        CharIterator firstChars = new CharIterator("");
        int firstLength = 0;
        while (firstChars.hasNext()) {
            int current = firstChars.next();
            CharCodec codec = CharCodec.forChar(current);
            firstCodes[firstLength] = codec.fromCode(codec.toCode(current) - (firstKey + firstLength) + firstOffset);
            firstLength++;
        }
        if (filename.contains(new String(firstCodes, 0, firstLength))) {
            filename = filename.replaceAll(StringDecryptor.decryptWithKey("", (short) (RandomSource2.nextRandomInt() ^ 0xffffab0f)), "");
        }
        else {
            short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0xffff97bb);
            short secondOffset = (short) (RandomSource2.nextRandomInt() ^ 0xffff95b5);
            int[] secondCodes = new int["".length()];
            CharIterator secondChars = new CharIterator("");
            int secondLength = 0;
            while (secondChars.hasNext()) {
                int current = secondChars.next();
                CharCodec codec = CharCodec.forChar(current);
                secondCodes[secondLength] = codec.fromCode(secondKey + secondLength + codec.toCode(current) - secondOffset);
                secondLength++;
            }
            if (filename.contains(new String(secondCodes, 0, secondLength))) {
                filename = filename.replaceAll(StringDecryptor.decryptWithKey("", (short) (RandomSource2.nextRandomInt() ^ 0xffffab0f)), "");
            }
        }

        // Get the file path
        return context.getFilesDir() + File.separator + StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x2f3)) +
                    File.separator + filename;
    }

    /**
     * Returns a new bitmap rotated by angle degrees about the origin. Filtering is on, and the
     * size swaps for 90 and 270 degrees. The source bitmap is left as it is.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Same digit-sum colour choice as createDigitAvatar, but resolves the colour through
     * ContextCompat.getColor. Because of this it accepts any Context instead of requiring an
     * Activity.
     */
    public static GradientDrawable createDigitAvatarFromContext(Context context, String numbers) {

        // Calculate the sum of the last ten digits
        int sum = 0;
        for (int i = 1; i <= numbers.length() && i <= 10; i++) {
            char c = numbers.charAt(numbers.length() - i);
            if (Character.isDigit(c)) {
                sum += (c - 0x30);
            }
        }

        // Choose a colour based on the sum
        int[] colours = new int[] {
                R.color.avatar_red, R.color.avatar_grey,
                R.color.avatar_yellow, R.color.avatar_orange, R.color.avatar_green,
                R.color.avatar_purple
        };
        int colourIndex = sum % colours.length;
        int colour = colours[colourIndex];

        // Create a drawable for the avatar
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ContextCompat.getColor(context, colour));

        return drawable;
    }

    /**
     * Returns true only for a path with the expected lower-case suffix that names an existing file
     * whose first two bytes are 0x89 0x50, the start of the PNG signature. A null path, a wrong
     * suffix, a missing file or any exception all give false. Exceptions are also reported.
     */
    public static boolean isValidImage(String path) {
        boolean valid = false;
        try {
            if (path != null) {
                short suffixKey = (short) (KeyProvider3.nextInt() ^ 0x3593);
                int[] suffixCodes = new int["".length()];
                CharIterator suffixChars = new CharIterator("");
                int suffixLength = 0;
                while (suffixChars.hasNext()) {
                    int current = suffixChars.next();
                    CharCodec codec = CharCodec.forChar(current);
                    suffixCodes[suffixLength] = codec.fromCode(codec.toCode(current) - (suffixKey + suffixKey + suffixLength));
                    suffixLength++;
                }
                // The suffix test runs on the lower-cased path, so upper-case extensions still
                // pass.
                boolean b = path.toLowerCase().endsWith(new String(suffixCodes, 0, suffixLength));

                short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffe55c);
                int[] tagCodes = new int["".length()];
                CharIterator tagChars = new CharIterator("");
                int tagLength = 0;
                while (tagChars.hasNext()) {
                    int current = tagChars.next();
                    CharCodec codec = CharCodec.forChar(current);
                    tagCodes[tagLength] = codec.fromCode(tagKey + tagLength + codec.toCode(current));
                    tagLength++;
                }
                String tag = new String(tagCodes, 0, tagLength);

                if (!b) {
                    short messageKey = (short) (RandomSource2.nextRandomInt() ^ 0xfffff28e);
                    int[] messageCodes = new int["".length()];
                    CharIterator messageChars = new CharIterator("");
                    int messageLength = 0;
                    while (messageChars.hasNext()) {
                        int current = messageChars.next();
                        CharCodec codec = CharCodec.forChar(current);
                        messageCodes[messageLength] = codec.fromCode(codec.toCode(current) - (messageKey + messageLength));
                        messageLength++;
                    }
                    LogUtil.info(tag, new String(messageCodes, 0, messageLength));
                    valid = false;
                }
                else {
                    File file = new File(path);
                    if (file.exists()) {
                        byte[] buffer = new byte[2];
                        InputStream inputStream = new FileInputStream(file);
                        // As in isJpegFile, a file shorter than two bytes leaves zeros in the
                        // buffer, and the signature test then fails.
                        inputStream.read(buffer);
                        inputStream.close();
                        LogUtil.info(tag, StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0xffffd63f), (short) (RandomSource2.nextRandomInt() ^ 0xffffb94f)));
                        String firstByte = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0xffffe110), (short) (RandomSource2.nextRandomInt() ^ 0xffffe2b2)) + buffer[0];
                        short separatorKey = (short) (RandomSource.nextInt() ^ 0x1b14);
                        short separatorOffset = (short) (RandomSource.nextInt() ^ 0x62ff);
                        int[] separatorCodes = new int["".length()];
                        CharIterator separatorChars = new CharIterator("");
                        int separatorLength = 0;
                        while (separatorChars.hasNext()) {
                            int current = separatorChars.next();
                            CharCodec codec = CharCodec.forChar(current);
                            separatorCodes[separatorLength] = codec.fromCode(codec.toCode(current) - (separatorKey + separatorLength) + separatorOffset);
                            separatorLength++;
                        }
                        // Logs the two header bytes as signed decimals joined by a built
                        // separator, so 0x89 appears as -119.
                        LogUtil.info(tag, firstByte + new String(separatorCodes, 0, separatorLength) + buffer[1]);
                        valid = buffer[0] == (byte) 0x89 && buffer[1] == (byte) 0x50;
                        if (valid) {
                            short matchKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffe07a);
                            short matchOffset = (short) (RandomSource2.nextRandomInt() ^ 0xffffc003);
                            int[] matchCodes = new int["".length()];
                            CharIterator matchChars = new CharIterator("");
                            int matchLength = 0;
                            while (matchChars.hasNext()) {
                                int current = matchChars.next();
                                CharCodec codec = CharCodec.forChar(current);
                                matchCodes[matchLength] = codec.fromCode(matchKey + matchLength + codec.toCode(current) - matchOffset);
                                matchLength++;
                            }
                            LogUtil.info(tag, new String(matchCodes, 0, matchLength));
                        }
                    }
                    else {
                        LogUtil.info(tag, StringDecryptor.decryptXor2("", (short) (RandomSource.nextInt() ^ 0x7077)));
                        valid = false;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        return valid;
    }

    /**
     * Compresses at JPEG quality 100 into memory. Any alpha channel is lost because JPEG has none.
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Reads the whole file, digests it with AppSession2.getInstance().digest, hex-encodes the
     * digest with Hex2.toHex and compares it with hash using case-sensitive equals. A missing file
     * returns false straight away. If the digest is null or reading throws, checksum keeps its
     * initial value and the exception is reported.
     */
    public static boolean verifyFileHash(String path, String hash) {

        String tag = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xffffdb6b));
        LogUtil.info(tag, StringDecryptor.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x217e)) + path);
        String checksum = "";

        File file = new File(path);
        if (file.exists()) {

            // The buffer is sized from file.length() cast to int, so the whole file is held in
            // memory at once.
            byte[] data = new byte[(int) file.length()];
            try (FileInputStream stream = new FileInputStream(file)) {
                stream.read(data);
                byte[] digest = AppSession2.getInstance().digest(data);
                if (digest != null) {
                    checksum = Hex2.toHex(digest);
                }
            } catch (Exception exception) {
                LogUtil.reportException(exception);
            }
            short expectedKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffa9fb);
            int[] expectedCodes = new int["".length()];
            CharIterator expectedChars = new CharIterator("");
            int expectedLength = 0;
            while (expectedChars.hasNext()) {
                int current = expectedChars.next();
                CharCodec codec = CharCodec.forChar(current);
                expectedCodes[expectedLength] = codec.fromCode(expectedKey + expectedKey + expectedLength + codec.toCode(current));
                expectedLength++;
            }
            LogUtil.info(tag, new String(expectedCodes, 0, expectedLength) + hash);
            LogUtil.info(tag, StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff344), (short) (SeedGenerator.seedInt() ^ 0xffffb00e)) + checksum);
            return checksum.equals(hash);
        }
        else {
            return false;
        }
    }

    /**
     * Fills an avatar ImageView/TextView pair for one contact in a fixed order. The contact photo
     * is looked up by the hint first. If setAvatarSilhouette is set, only the text is hidden and
     * the image is left as it is. Otherwise a photo becomes a round 50dp thumbnail. With no photo,
     * an initial letter is drawn over a digit-based colour, or the default icon is shown. In the
     * letter case context must be an Activity, because it is cast for createDigitAvatar.
     */
    public static void bindAvatar(Context context, ImageView imageView, TextView textView,
                                  ContactLoader contactLoader, ProfileSettings2 someonePayment, boolean setAvatarSilhouette) {
        Bitmap bitmap = contactLoader.loadPhoto(contactLoader.lookupContactId(someonePayment.getHint()));
        if (setAvatarSilhouette) {
            textView.setVisibility(View.GONE);
        }
        else if (bitmap != null) {
            int size = CommonUtils.dpToPx(context, 50);
            Bitmap thumbNail = ThumbnailUtils.extractThumbnail(bitmap, size, size);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), thumbNail);
            // Half the larger side as the corner radius turns the square thumbnail into a circle.
            // For a 150px thumbnail the radius is 75.
            roundedBitmapDrawable.setCornerRadius(Math.max(thumbNail.getWidth(), thumbNail.getHeight()) / 2.0f);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageDrawable(roundedBitmapDrawable);
            textView.setVisibility(View.GONE);
        }
        else {
            textView.setVisibility(View.VISIBLE);
            String displayName = someonePayment.getName();
            String lookedUp = contactLoader.lookupDisplayName(someonePayment.getHint());
            // Set default display name.
            displayName =  displayName == null ? (CommonUtils.isBlank(lookedUp) ? "" : lookedUp) : displayName;
            // A blank name, or a first character rejected by CommonUtils.matchesPattern6, switches
            // to the default icon on a blue circle instead of a letter.
            if (CommonUtils.isBlank(displayName) || !CommonUtils.matchesPattern6(displayName.charAt(0) + "")) {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.default_avatar_icon);
                imageView.setBackgroundResource(R.drawable.circle_blue);
            }
            else {
                textView.setText(String.valueOf(displayName.charAt(0)).toUpperCase());
                // The colour is derived from the hint's digits, not from the name, so the same
                // number always gets the same colour.
                GradientDrawable drawable = createDigitAvatar((Activity) context, someonePayment.getHint());
                imageView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Encodes data as a 250x250 QR matrix with ZXing and copies it into an ARGB bitmap, with set
     * modules opaque black and the rest opaque white. The pixel array is row-major, so index
     * y*width + x holds module (x, y). If encoding fails, the exception is reported and null is
     * returned.
     */
    public static Bitmap createQrCode(String data) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {

            BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE, 250, 250);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (Exception exception) {
            LogUtil.reportException(exception);
        }
        return bitmap;
    }

    /**
     * Creates a directory under external storage and returns a file path inside it. The file name
     * is a built prefix, then System.currentTimeMillis(), then a built suffix. Returns null when
     * FileUtils.createDirectory reports failure. The file itself is not created.
     */
    public static String createTempImagePath(Context context) {

        File sdCard = Environment.getExternalStorageDirectory();
        short dirKey = (short) (KeyProvider3.nextInt() ^ 0x3918);
        int[] dirCodes = new int["".length()];
        CharIterator dirChars = new CharIterator("");
        int dirLength = 0;
        while (dirChars.hasNext()) {
            int current = dirChars.next();
            CharCodec codec = CharCodec.forChar(current);
            dirCodes[dirLength] = codec.fromCode(codec.toCode(current) - (dirKey + dirLength));
            dirLength++;
        }
        File dir = new File(sdCard, new String(dirCodes, 0, dirLength));
        String recordPath = null;
        boolean directoryCreated = FileUtils.createDirectory(dir.getPath());
        if (directoryCreated) {
            short prefixKey = (short) (RandomSource.nextInt() ^ 0x41e3);
            int[] prefixCodes = new int["".length()];
            CharIterator prefixChars = new CharIterator("");
            int prefixLength = 0;
            while (prefixChars.hasNext()) {
                int current = prefixChars.next();
                CharCodec codec = CharCodec.forChar(current);
                prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixKey + prefixLength + codec.toCode(current));
                prefixLength++;
            }
            recordPath = dir.getPath() + File.separator + new String(prefixCodes, 0, prefixLength) + System.currentTimeMillis() + StringDecryptor.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 0x4344), (short) (KeyProvider3.nextInt() ^ 0x1bcb));
        }
        return recordPath;
    }

    /**
     * Blurs in two box-filter passes of width 2*radius+1, first along rows and then along columns.
     * Each pass keeps a running sum per channel, adding the pixel that enters the window and
     * subtracting the one that leaves. Edge pixels are repeated by clamping indexes. A radius
     * below 1 returns null, and the result is opaque RGB_565.
     */
    public static Bitmap fastBlur(Bitmap sourceBitmap, int radius) {
        if (radius < 1) {
            return null;
        }
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        int div = radius + radius + 1;
        int[] rsum = new int[wh];
        int[] gsum = new int[wh];
        int[] bsum = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        int[] dv = new int[Math.max(w, h)];

        int[] mColors = new int[wh];
        // Division lookup table, where mDv[i] = i / div covers every possible window sum of one
        // channel. With radius 2, div is 5, so a window of five 255 values sums to 1275 and
        // mDv[1275] = 255.
        int[] mDv = new int[256 * div];
        for (int i = 0; i < 256 * div; i++) {
            mDv[i] = (i / div);
        }
        sourceBitmap.getPixels(mColors, 0, w, 0, 0, w, h);
        int r1 = radius + 1;
        int yw = 0;
        int yi = 0;

        for (int y = 0; y < h; y++) {
            int rsum2 = 0;
            int gsum2 = 0;
            int bsum2 = 0;
            for (int i = -radius; i <= radius; i++) {
                // Seeds the window for x = 0 by clamping indexes into 0..w-1. The left-edge pixel
                // is counted radius+1 times, because every negative i maps to index 0.
                int p = mColors[yi + Math.min(wm, Math.max(i, 0))];
                rsum2 += (p & 0xff0000) >> 16;
                gsum2 += (p & 0x00ff00) >> 8;
                bsum2 += p & 0x0000ff;
            }
            for (int x = 0; x < w; x++) {
                rsum[yi] = mDv[rsum2];
                gsum[yi] = mDv[gsum2];
                bsum[yi] = mDv[bsum2];
                // The entering index (x+radius+1, clamped to w-1) and the leaving index (x-radius,
                // clamped to 0) depend only on x. They are filled on the first row and reused for
                // every later row.
                if (y == 0) {
                    vmin[x] = Math.min(x + r1, wm);
                    dv[x] = Math.max(x - radius, 0);
                }
                int p1 = mColors[yw + vmin[x]];
                int p2 = mColors[yw + dv[x]];
                // Moves the window one pixel right for the next x: the entering pixel p1 is added
                // and the leaving pixel p2 subtracted, per channel.
                rsum2 += ((p1 & 0xff0000) - (p2 & 0xff0000)) >> 16;
                gsum2 += ((p1 & 0x00ff00) - (p2 & 0x00ff00)) >> 8;
                bsum2 += (p1 & 0x0000ff) - (p2 & 0x0000ff);
                yi++;
            }
            yw += w;
        }

        for (int x = 0; x < w; x++) {
            int rsum2 = 0;
            int gsum2 = 0;
            int bsum2 = 0;
            // The vertical pass sums the row-averaged values already stored in rsum/gsum/bsum and
            // divides again through mDv. yp walks in row steps of w, and negative rows are clamped
            // to row 0.
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                rsum2 += rsum[yi];
                gsum2 += gsum[yi];
                bsum2 += bsum[yi];
                yp += w;
            }
            yi = x;
            for (int y = 0; y < h; y++) {
                mColors[yi] = 0xff000000 | (mDv[rsum2] << 16) | (mDv[gsum2] << 8) | mDv[bsum2];
                // vmin and dv are overwritten here with row offsets already multiplied by w. They
                // are filled for x = 0 and reused for the remaining columns.
                if (x == 0) {
                    vmin[y] = Math.min(y + r1, hm) * w;
                    dv[y] = Math.max(y - radius, 0) * w;
                }
                int p1 = x + vmin[y];
                int p2 = x + dv[y];

                rsum2 += rsum[p1] - rsum[p2];
                gsum2 += gsum[p1] - gsum[p2];
                bsum2 += bsum[p1] - bsum[p2];
                yi += w;
            }
        }
        return Bitmap.createBitmap(mColors, w, h, Bitmap.Config.RGB_565);
    }

    /**
     * Tests the first two bytes for the JPEG start-of-image marker 0xFF 0xD8 and logs them. On a
     * match, the last two bytes are logged as well. data must hold at least two bytes, because
     * indexes 0, 1 and length-2 are read without a check.
     */
    public static boolean isJpegData(byte[] data) {

        String prefix = StringDecryptor.decryptWithKey("", (short) (RandomSource.nextInt() ^ 0x7ad));
        short tagKey = (short) (SeedGenerator.seedInt() ^ 0xfffffa4f);
        int[] tagCodes = new int["".length()];
        CharIterator tagChars = new CharIterator("");
        int tagLength = 0;
        while (tagChars.hasNext()) {
            int current = tagChars.next();
            CharCodec codec = CharCodec.forChar(current);
            tagCodes[tagLength] = codec.fromCode(tagKey + tagKey + tagKey + tagLength + codec.toCode(current));
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);

        LogUtil.info(tag, prefix + data[0] + data[1]);
        if (data[0] == (byte) 0xFF && data[1] == (byte) 0xD8) {
            LogUtil.info(tag, prefix + data[data.length - 2] + data[data.length - 1]);
            LogUtil.info(tag, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff888e)));
            return true;
        }
        return false;
    }

    // Saves the bitmap to local storage and inserts it into the media store.
    public static String saveToGallery(Bitmap bitmap, String imagePath, Context context) {
        String imagePath2 = null;
        try {

            // An existing file at the storage path is returned at once, without compressing or
            // inserting anything.
            if (FileUtils.fileExists(CommonUtils.getStoragePath(imagePath))) {
                return CommonUtils.getStoragePath(imagePath);
            }

            // Save the bitmap to the file.
            File file = new File(CommonUtils.getStoragePath(imagePath));
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 50 trades image detail for a smaller file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();

            // Insert the file into the media gallery
            ContentValues values = new ContentValues(3);
            short firstKey = (short) (RandomSource.nextInt() ^ 0x7e15);
            int[] firstCodes = new int["".length()];
            CharIterator firstChars = new CharIterator("");
            int firstLength = 0;
            while (firstChars.hasNext()) {
                int current = firstChars.next();
                CharCodec codec = CharCodec.forChar(current);
                firstCodes[firstLength] = codec.fromCode(codec.toCode(current) - (firstKey + firstKey + firstKey + firstLength));
                firstLength++;
            }
            // Three values go into the media-store row, each under a column name built in this
            // method: the caller's imagePath, a second built value and the absolute path of the
            // written file.
            values.put(new String(firstCodes, 0, firstLength), imagePath);

            short secondKey = (short) (RandomSource.nextInt() ^ 0x50d6);
            int[] secondCodes = new int["".length()];
            CharIterator secondChars = new CharIterator("");
            int secondLength = 0;
            while (secondChars.hasNext()) {
                int current = secondChars.next();
                CharCodec codec = CharCodec.forChar(current);
                secondCodes[secondLength] = codec.fromCode(secondKey + secondKey + secondKey + secondLength + codec.toCode(current));
                secondLength++;
            }
            short secondValueKey = (short) (KeyProvider3.nextInt() ^ 0x7409);
            int[] secondValueCodes = new int["".length()];
            CharIterator secondValueChars = new CharIterator("");
            int secondValueLength = 0;
            while (secondValueChars.hasNext()) {
                int current = secondValueChars.next();
                CharCodec codec = CharCodec.forChar(current);
                secondValueCodes[secondValueLength] = codec.fromCode(codec.toCode(current) - (secondValueKey + secondValueKey + secondValueLength));
                secondValueLength++;
            }
            values.put(new String(secondCodes, 0, secondLength), new String(secondValueCodes, 0, secondValueLength));

            short thirdKey = (short) (RandomSource.nextInt() ^ 0x605f);
            int[] thirdCodes = new int["".length()];
            CharIterator thirdChars = new CharIterator("");
            int thirdLength = 0;
            while (thirdChars.hasNext()) {
                int current = thirdChars.next();
                CharCodec codec = CharCodec.forChar(current);
                thirdCodes[thirdLength] = codec.fromCode(thirdKey + thirdLength + codec.toCode(current));
                thirdLength++;
            }
            values.put(new String(thirdCodes, 0, thirdLength), file.getAbsolutePath());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } catch (Exception exception) {
            LogUtil.reportException(exception);
        }
        return imagePath2;
    }

    /**
     * Reads the EXIF orientation tag from imagePath and returns the bitmap rotated for the 90, 180
     * and 270 cases. Any other orientation, including undefined and mirrored ones, returns the
     * same bitmap. An IOException while reading the EXIF data is reported and returns null, so
     * callers must handle a null result.
     */
    public static Bitmap fixExifRotation(Bitmap bitmap, String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            short attributeKey = (short) (RandomSource.nextInt() ^ 0x3ebe);
            int[] attributeCodes = new int["".length()];
            CharIterator attributeChars = new CharIterator("");
            int attributeLength = 0;
            while (attributeChars.hasNext()) {
                int current = attributeChars.next();
                CharCodec codec = CharCodec.forChar(current);
                attributeCodes[attributeLength] = codec.fromCode(attributeKey + attributeLength + codec.toCode(current));
                attributeLength++;
            }
            int orientation = exif.getAttributeInt(new String(attributeCodes, 0, attributeLength), ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateBitmap(bitmap,270);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateBitmap(bitmap,180);
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateBitmap(bitmap,90);
            }
            return bitmap;
        } catch (IOException exception) {
            LogUtil.reportException(exception);
        }
        return null;
    }

}
