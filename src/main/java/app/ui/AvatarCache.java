/*
 * Keeps one avatar image as a file under the app's private files directory and shows it in an
 * ImageView. saveImageCache copies a chosen file into place and stores a string in
 * SharedPreferences. That string is read from a companion file, or from the copied image if the
 * companion text is blank. loadCachedImage reads a stored string back and passes it with the file
 * path to ImageUtils.verifyFileHash, and shows the image only when that check passes. Image
 * decoding reads the file in two passes so that large files are subsampled before their pixels are
 * loaded. hasCachedImage only tests whether a file exists.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AvatarCache {
	/**
	 * Filled once, when the class loads, by the static block below.
	 */
	private static final String encodedName;

	static {
		// Key and offset are KeyProvider3 values XORed with constants, so the built text depends
		// on what KeyProvider3 returns at class-load time.
		short key = (short) (KeyProvider3.nextInt() ^ 15203);
		short offset = (short) (KeyProvider3.nextInt() ^ 163);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int length = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			// CodeUnitType classifies each code unit, and its cipherKey value is shifted back by
			// key + position + offset. Because the position is included, a repeated input
			// character yields different outputs.
			chars[length] = codeUnitType.decodeChar(codeUnitType.cipherKey(ch) - (key + length) - offset);
			length++;
		}
		// Only the first length slots are used, one for each character read.
		encodedName = new String(chars, 0, length);
	}

	/**
	 * Returns the bitmap from the second decodeFile call, which is null if BitmapFactory cannot
	 * decode the file. Unlike createRoundedDrawable, no EXIF rotation is applied.
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int reqW, int reqH) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: decodeFile allocates no pixels here and only fills outWidth and
		// outHeight, which calculateInSampleSize reads.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// Calculate inSampleSize
		options.inSampleSize = ImageUtils.calculateInSampleSize(options, reqW, reqH);

		// Must be cleared, or the second decodeFile would again return bounds only and no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}


	/**
	 * Uses the same two-pass subsampled decode as decodeSampledBitmap, then corrects EXIF
	 * orientation and wraps the result in a RoundedBitmapDrawable.
	 */
	public static RoundedBitmapDrawable createRoundedDrawable(Resources res, String filePath, int reqW, int reqH) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// Calculate inSampleSize
		options.inSampleSize = ImageUtils.calculateInSampleSize(options, reqW, reqH);
		options.inJustDecodeBounds = false;

		Bitmap originalBitmap = BitmapFactory.decodeFile(filePath, options);
		// fixExifRotation may return null, and the branch below then falls back to the unrotated
		// bitmap.
		Bitmap rotatedBitmap = ImageUtils.fixExifRotation(originalBitmap, filePath);
		RoundedBitmapDrawable roundedDrawable = null;
		if (rotatedBitmap != null) {
			// Use the rotated bitmap
			roundedDrawable = RoundedBitmapDrawableFactory.create(res, rotatedBitmap);
		} else {
			// Use the original bitmap
			roundedDrawable = RoundedBitmapDrawableFactory.create(res, originalBitmap);
		}
		// The radius is half the larger side of the decoded bitmap. For example, 120x80 gives
		// max(120, 80) / 2.0f = 60.0f, so the shorter side is fully rounded.
		roundedDrawable.setCornerRadius(Math.max(originalBitmap.getWidth(), originalBitmap.getHeight()) / 2.0f);
		return roundedDrawable;
	}


	/**
	 * Returns true only after the file exists, verifyFileHash accepts it against the stored
	 * string, and the drawable is set. A missing file or a failed check returns false without
	 * touching the view. Any exception is reported through LogUtil and also yields false.
	 */
	public static boolean loadCachedImage(Context context, ImageView avatarImage) {
		// The path is files dir / subdirectory / file name, with both names produced by
		// StringDecryptor calls.
		String imagePath = context.getFilesDir().getPath() + File.separator + StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 57579), (short) (RandomSource.nextInt() ^ 60092)) + File.separator + StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 64393));
		short prefsKey = (short) (RandomSource2.nextRandomInt() ^ 11486);
		int[] prefsChars = new int["".length()];
		CharReader prefsReader = new CharReader("");
		int prefsLength = 0;
		while (prefsReader.hasNext()) {
			int ch = prefsReader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			prefsChars[prefsLength] = codeUnitType.decodeChar(prefsKey + prefsKey + prefsKey + prefsLength + codeUnitType.cipherKey(ch));
			prefsLength++;
		}
		// MODE_PRIVATE limits the preferences file to this app's user ID.
		SharedPreferences prefs = context.getSharedPreferences(new String(prefsChars, 0, prefsLength), Context.MODE_PRIVATE);
		String pathMessage = StringDecryptor.decryptShiftSub("", (short) (KeyProvider3.nextInt() ^ 15826)) + imagePath;
		String tag = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 8755));
		// The full path is logged before any existence or content check.
		LogUtil.warning(tag, pathMessage);
		try {
			File imageFile = new File(imagePath);
			if (imageFile.exists()) {
				short foundKey = (short) (SeedGenerator.seedInt() ^ 41944);
				int[] foundChars = new int["".length()];
				CharReader foundReader = new CharReader("");
				int foundLength = 0;
				while (foundReader.hasNext()) {
					int ch = foundReader.nextChar();
					CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
					// Status text for the log, built one character at a time with a shift of key +
					// position.
					foundChars[foundLength] = codeUnitType.decodeChar(codeUnitType.cipherKey(ch) - (foundKey + foundLength));
					foundLength++;
				}
				LogUtil.warning(tag, new String(foundChars, 0, foundLength));
				short hashKeyKey = (short) (RandomSource.nextInt() ^ 34085);
				int[] hashKeyChars = new int["".length()];
				CharReader hashKeyReader = new CharReader("");
				int hashKeyLength = 0;
				while (hashKeyReader.hasNext()) {
					int ch = hashKeyReader.nextChar();
					CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
					hashKeyChars[hashKeyLength] = codeUnitType.decodeChar(hashKeyKey + hashKeyKey + hashKeyLength + codeUnitType.cipherKey(ch));
					hashKeyLength++;
				}
				// Cache file checksum
				String storedHash = prefs.getString(new String(hashKeyChars, 0, hashKeyLength), "");
				// When no value was saved under the key, getString returns its default, and
				// verifyFileHash alone decides what happens next.
				if (ImageUtils.verifyFileHash(imagePath, storedHash)) {
					short validKey = (short) (KeyProvider3.nextInt() ^ 12831);
					short validOffset = (short) (KeyProvider3.nextInt() ^ 27227);
					int[] validChars = new int["".length()];
					CharReader validReader = new CharReader("");
					int validLength = 0;
					while (validReader.hasNext()) {
						int ch = validReader.nextChar();
						CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
						validChars[validLength] = codeUnitType.decodeChar(codeUnitType.cipherKey(ch) - (validKey + validLength) - validOffset);
						validLength++;
					}
					LogUtil.warning(tag, new String(validChars, 0, validLength));
					// The white circle background shows behind the rounded corners, and FIT_CENTER
					// scales the drawable to fit without cropping.
					avatarImage.setBackground(context.getResources().getDrawable(R.drawable.white_circle));
					avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
					// Requests a 100x100 target, so a large photo is subsampled before the rounded
					// drawable is built.
					avatarImage.setImageDrawable(createRoundedDrawable(context.getResources(), imagePath, 100, 100));
					return true;
				} else {
					short invalidKey = (short) (RandomSource.nextInt() ^ 46968);
					short invalidOffset = (short) (RandomSource.nextInt() ^ 59912);
					int[] invalidChars = new int["".length()];
					CharReader invalidReader = new CharReader("");
					int invalidLength = 0;
					while (invalidReader.hasNext()) {
						int ch = invalidReader.nextChar();
						CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
						invalidChars[invalidLength] = codeUnitType.decodeChar(invalidKey + invalidLength + codeUnitType.cipherKey(ch) + invalidOffset);
						invalidLength++;
					}
					LogUtil.warning(tag, new String(invalidChars, 0, invalidLength));
					return false;
				}
			} else {
				short missingKey = (short) (KeyProvider3.nextInt() ^ 31859);
				short missingOffset = (short) (KeyProvider3.nextInt() ^ 27080);
				int[] missingChars = new int["".length()];
				CharReader missingReader = new CharReader("");
				int missingLength = 0;
				while (missingReader.hasNext()) {
					int ch = missingReader.nextChar();
					CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
					missingChars[missingLength] = codeUnitType.decodeChar(codeUnitType.cipherKey(ch) - (missingKey + missingLength) + missingOffset);
					missingLength++;
				}
				LogUtil.warning(tag, new String(missingChars, 0, missingLength));
				return false;
			}
		} catch (Exception e1) {
			LogUtil.reportException(e1);
			return false;
		}
	}

	/**
	 * Copies selectedImage over the cache file and records a string for later checking. Every
	 * error is reported through LogUtil and swallowed, so the caller gets no signal of failure.
	 */
	public static void saveImageCache(Context context, File selectedImage) {
		String tag = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 21580), (short) (RandomSource2.nextRandomInt() ^ 15256));
		String filesPath = context.getFilesDir().getPath();
		String dirName = StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 11953), (short) (KeyProvider3.nextInt() ^ 21303));
		// filePath and hashFilePath share dirName and differ only in their final name.
		String filePath = filesPath + File.separator + dirName + File.separator + StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 35100), (short) (RandomSource.nextInt() ^ 40361));
		String hashFilePath = context.getFilesDir().getPath() + File.separator + dirName
				+ File.separator + StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 12321));
		SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 9951)), Context.MODE_PRIVATE);
		File file = new File(filePath);
		String pathMessage = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 33074)) + filePath;
		short copyTagKey = (short) (RandomSource2.nextRandomInt() ^ 3487);
		int[] copyTagChars = new int["".length()];
		CharReader copyTagReader = new CharReader("");
		int copyTagLength = 0;
		while (copyTagReader.hasNext()) {
			int ch = copyTagReader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			copyTagChars[copyTagLength] = codeUnitType.decodeChar(copyTagKey + copyTagLength + codeUnitType.cipherKey(ch));
			copyTagLength++;
		}
		LogUtil.warning(new String(copyTagChars, 0, copyTagLength), pathMessage);
		// An existing target is deleted before the copy. Only when it is absent are the parent
		// directories created, because an existing file implies its directory already exists.
		if (file.exists()) {
			file.delete();
		} else {
			// Create directory if it doesn't exist
			file.getParentFile().mkdirs();
		}


		// Copy the selected image file to the target directory
		try {
			InputStream inputStream = new FileInputStream(selectedImage);
			// The nested finally blocks close the output stream before the input stream, and each
			// stream is closed even when the copy throws.
			try {
				OutputStream outputStream = new FileOutputStream(file);
				try {
					// Copies in 1 KB chunks. read returns -1 at end of stream, and the <= 0 test
					// also stops the loop on a zero-length read.
					byte[] buffer = new byte[1024];
					while (true) {
						int length = inputStream.read(buffer);
						if (length <= 0) {
							break;
						}
						outputStream.write(buffer, 0, length);
					}
				} finally {
					outputStream.close();
				}
			} finally {
				inputStream.close();
			}
			// The companion file's text becomes the value stored in preferences unless it is
			// blank.
			String hashPart1 = AppUtils2.loadFileText("" + hashFilePath);
			short hashTagKey = (short) (RandomSource.nextInt() ^ 59699);
			int[] hashTagChars = new int["".length()];
			CharReader hashTagReader = new CharReader("");
			int hashTagLength = 0;
			while (hashTagReader.hasNext()) {
				int ch = hashTagReader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
				hashTagChars[hashTagLength] = codeUnitType.decodeChar(codeUnitType.cipherKey(ch) - (hashTagKey + hashTagLength));
				hashTagLength++;
			}
			LogUtil.warning(tag, new StringBuilder().append(new String(hashTagChars, 0, hashTagLength)).append(hashPart1).toString());

			// Fall back to the copied image when the first file gives a blank result
			if (AppUtils2.isBlank(hashPart1)) {
				hashPart1 = AppUtils2.loadFileText("" + filePath);
				LogUtil.warning(tag, new StringBuilder().append(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 39589))).append(hashPart1).toString());
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(StringDecryptor.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 27774), (short) (KeyProvider3.nextInt() ^ 25529)), hashPart1);
			// commit writes synchronously and blocks this thread until the preferences reach disk,
			// unlike apply.
			editor.commit();
		} catch (Exception e) {
			LogUtil.reportException(e);
		}
	}

	/**
	 * Tests only that a file exists under files dir / subdirectory / name. No content or
	 * stored-value check is made.
	 */
	public static boolean hasCachedImage(Context context) {
		StringBuilder builder = new StringBuilder().append(context.getFilesDir().getPath()).append(File.separator)
				.append(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 63703), (short) (RandomSource.nextInt() ^ 63532))).append(File.separator);
		short key = (short) (SeedGenerator.seedInt() ^ 55860);
		short offset = (short) (SeedGenerator.seedInt() ^ 59611);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int length = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			chars[length] = codeUnitType.decodeChar(codeUnitType.cipherKey(ch) - (key + length) + offset);
			length++;
		}
		return new File(builder.append(new String(chars, 0, length)).toString()).exists();
	}
}
