/*
 * Downloads a file over HTTP, checks its hex digest against an expected value and writes it to a
 * local path only on a match. downloadAndVerify drives the flow: it buffers the whole body in
 * memory, hashes it through checksumMatches and computeChecksum, rewinds the same buffer and hands
 * it to writeToFile. Every failure becomes a DownloadResult instead of an exception. downloadWith
 * exposes that private routine, and the two start methods pass their arguments to background task
 * objects that also receive this downloader.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileDownloader {

    private static final String textA = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ (-5900)));

    private static final String textB = StringDecryptor.decryptOffset("", (short) (RandomSource4.nextInt() ^ (-3567)));

    private static final String TAG = FileDownloader.class.getSimpleName();

    /**
     * Groups the integer constants 0 to 3 under names; with SOURCE retention they exist only at
     * compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        int Cancelled = 0;

        int Error = 3;

        int Ok = 1;

        int Warning = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {

        int Failure = 3;

        int None = 0;

        int Retry = 2;

        int Success = 1;
    }

    // Hex-encoded digest of the whole stream.
    private static String computeChecksum(InputStream inputStream) throws NoSuchAlgorithmException, IOException {
        // The algorithm name comes from StringDecryptor, so an unknown name surfaces as
        // NoSuchAlgorithmException to the caller.
        byte[] buffer = new byte[8192];
        MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 18975)));
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        while (true) {
            int bytesRead = bufferedInputStream.read(buffer);
            if (bytesRead == -1) {
                break;
            }
            messageDigest.update(buffer, 0, bytesRead);
        }
        // Closing the wrapper also closes the stream it wraps. For the in-memory stream that
        // downloadAndVerify passes, closing has no effect, which is why that stream can still be
        // reset afterwards.
        bufferedInputStream.close();
        StringBuilder sb = new StringBuilder();
        for (byte b : messageDigest.digest()) {
            // Adding 256 forces three hex digits so that dropping the first pads to two: byte 0x0A
            // gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff". Output is
            // lowercase.
            sb.append(Integer.toString((b & 255) + 256, 16).substring(1));
        }
        return sb.toString();
    }

    // Downloads the file, verifies its checksum and saves it to the target path.
    private DownloadResult downloadAndVerify(String str, String str2, String str3) {
        // str is the expected digest, str2 the URL and str3 the target file path.
        BufferedInputStream bufferedInputStream = null;
        URL url = null;
        try {
            // If this constructor throws, url stays null, which the MalformedURLException handler
            // checks.
            url = new URL(str2);
            ((HttpURLConnection) url.openConnection()).connect();
            bufferedInputStream = new BufferedInputStream(url.openStream());
            // The whole body is read into memory so the same bytes can be hashed first and written
            // second, without downloading twice.
            byte[] byteArray = StreamUtils.toByteArray(bufferedInputStream);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
            // The match is an exact, case-sensitive string comparison against lowercase hex, so an
            // expected value in uppercase never matches.
            if (checksumMatches(byteArrayInputStream, str)) {
                // Rewinds to the start after hashing consumed the stream; without it the file
                // would be written empty.
                byteArrayInputStream.reset();
                writeToFile(byteArrayInputStream, str3);
                // A success result carries the integers 0 and 0 and an empty message.
                return new DownloadResult(this, 0, 0, "", str2);
            }
            // A digest mismatch is not an exception: the result carries 3 and 2 and nothing is
            // written to disk.
            DownloadResult downloadResult = new DownloadResult(this, 3, 2, "", str2);
            short nextInt = (short) (RandomSource3.nextInt() ^ 15);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(nextInt + nextInt + i + forCodePoint.cipherKey(nextChar));
                i++;
            }
            LogUtil.verbose(TAG, new StringBuilder().append(new String(iArr, 0, i)).append(str2).toString());
            return downloadResult;
        } catch (MalformedURLException e) {
            DownloadResult downloadResult = new DownloadResult(this, 3, 1, e.getMessage(), str2);
            LogUtil.reportException(e);
            short nextInt = (short) (RandomSource3.nextInt() ^ 14350);
            short nextInt2 = (short) (RandomSource3.nextInt() ^ 4422);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) + nextInt2);
                i++;
            }
            String message = new String(iArr, 0, i);
            StringBuilder append = new StringBuilder().append(message);
            String target;
            // Logs the URL when it was built; otherwise a fixed string from StringDecryptor is
            // appended.
            if (url != null) {
                target = url.toString();
            } else {
                target = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 15718), (short) (RandomSource2.nextRandomInt() ^ 7603));
            }
            LogUtil.verbose(TAG, append.append(target).toString());
            return downloadResult;
        } catch (NoSuchAlgorithmException e) {
            DownloadResult downloadResult = new DownloadResult(this, 3, 2, e.getMessage(), str2);
            LogUtil.reportException(e);
            short nextInt = (short) (RandomSource.nextInt() ^ (-7048));
            short nextInt2 = (short) (RandomSource.nextInt() ^ (-18952));
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(nextInt + i + forCodePoint.cipherKey(nextChar) + nextInt2);
                i++;
            }
            LogUtil.verbose(TAG, new StringBuilder().append(new String(iArr, 0, i)).append(str2).toString());
            return downloadResult;
        } catch (IOException e) {
            DownloadResult downloadResult = new DownloadResult(this, 3, 1, e.getMessage(), str2);
            LogUtil.reportException(e);
            short nextInt = (short) (RandomSource3.nextInt() ^ 3822);
            short nextInt2 = (short) (RandomSource3.nextInt() ^ 7893);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (i + nextInt) - nextInt2);
                i++;
            }
            LogUtil.verbose(TAG, new StringBuilder().append(new String(iArr, 0, i)).append(str2).toString());
            return downloadResult;
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    LogUtil.reportException(e);
                }
            }
        }
    }

    private static boolean checksumMatches(InputStream inputStream, String str) throws IOException, NoSuchAlgorithmException {
        return computeChecksum(inputStream).equals(str);
    }

    private static void writeToFile(InputStream inputStream, String str) throws IOException {
        // Deletes and recreates the target, so an existing file is replaced rather than appended
        // to.
        FileUtils.deleteFile(str);
        FileUtils.createFile(str);
        File file = new File(str);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        // Copies in 8 KB chunks until read returns -1.
        try {
            byte[] bArr = new byte[8192];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.flush();
        } catch (Throwable th) {
            try {
                fileOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        fileOutputStream.close();
        // The path is logged only after a complete write and a clean close.
        LogUtil.verbose(TAG, StringDecryptor.decryptShift("", (short) (RandomSource3.nextInt() ^ 3553)) + file.getAbsolutePath());
    }

    /**
     * Lets other classes run the private download routine on a given instance and get its
     * DownloadResult.
     */
    public static DownloadResult downloadWith(FileDownloader fileDownloader, String str, String str2, String str3) {
        return fileDownloader.downloadAndVerify(str, str2, str3);
    }

    public void startDownloadTask(ShareCallback shareCallback, String str, String str2, String str3, String str4) {
        // The arguments are reordered for the task: str2 and str3 come first, then str, the
        // callback and str4.
        new ImageLoadTask2(this, str2, str3, str, shareCallback, str4).execute(new String[0]);
    }

    public void startUpdateTask(EventListener3 eventListener3, String str, String str2, String str3) {
        // The task receives this downloader and is started with an empty argument array.
        new BackgroundLoader(this, str, str2, str3, eventListener3).execute(new String[0]);
    }
}
