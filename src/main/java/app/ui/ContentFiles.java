/*
 * Static helpers that move file content between a content provider and app storage. copyFiles
 * takes each file through openStream, which builds a provider path from the folder name, maps it
 * to a content Uri with FileUris.getUriForFile and opens it with the ContentResolver, then streams
 * the bytes into the app's files directory with copyStream. writeBytes goes the other way and
 * writes a byte array to a provider Uri. Failures are logged through DebugLog and reported as
 * false or null rather than thrown. The deprecated copyList path builds Uri strings by hand with
 * buildUri and copies them through copyFromProvider and writeFile.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ContentFiles {

    private ContentFiles() {
        // prevent instantiation of this class
    }

    /**
     * Copies the named files in list order and stops at the first failure with false; files copied
     * before that point stay in place. An empty list returns true without touching anything, so
     * true means every listed file was opened and copied.
     */
    public static boolean copyFiles(String sourceFolder, String authority, ArrayList<String> fileNames, Context context) {
        for (String fileName : fileNames) {
            // A null stream means the Uri could not be built or opened, and openStream has already
            // logged the reason.
            InputStream inputStream = openStream(sourceFolder, authority, fileName, context);
            if (inputStream == null) {
                return false;
            }
            // The target sits in the app's files directory, with the substring returned by
            // StringDecryptor.decryptMask removed from that path string, and the file name used as
            // a child path under it.
            File outFile = new File(context.getFilesDir().toString().replace(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff9641), (short) (SeedGenerator.seedInt() ^ 0xffffe1c1)), ""), fileName);
            // An existing file is deleted and recreated so the copy always starts from an empty
            // file.
            if (outFile.exists()) {
                outFile.delete();
            }
            try {
                outFile.createNewFile();
                // copyStream reports its own IOExceptions as false, so only an exception from
                // createNewFile reaches the catch below.
                if (!copyStream(inputStream, outFile)) {
                    return false;
                }
            } catch (IOException ex) {
                DebugLog.logException(ex);
                return false;
            }
        }
        return true;
    }

    /**
     * Writes bytes to fileName inside folderName through the provider registered under authority.
     * The folder path is folderName wrapped between two strings from StringDecryptor, FileUris
     * maps the resulting File to a content Uri, and the ContentResolver opens an output stream on
     * that Uri. Returns true only after the whole array is written and the stream closed; a Uri
     * failure, an unopenable target or a write error each log and return false.
     */
    public static boolean writeBytes(String folderName, String authority, String fileName, byte[] bytes, Context context) {
        String folderPath = StringDecryptor.decryptShift("", (short) (SeedGenerator3.nextInt() ^ 0xffffdca4), (short) (SeedGenerator3.nextInt() ^ 0xffffd720))
                + folderName
                + StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffff8e0b), (short) (SeedGenerator.seedInt() ^ 0xffffe2f2));
        File destinationFile;
        Uri destinationUri;

        // A FetchException from getUriForFile ends the method before any stream is opened.
        try {
            destinationFile = new File(folderPath, fileName);
            destinationUri = FileUris.getUriForFile(context, authority, destinationFile);
        } catch (FetchException ex) {
            DebugLog.logException(ex);
            return false;
        }
        OutputStream outputStream;
        try {
            outputStream = context.getContentResolver().openOutputStream(destinationUri);
        } catch (FileNotFoundException ex) {
            // The warning is assembled in order: a rebuilt text, folderName, a second text,
            // authority, a third text, the simple name of FileUris, a last text and finally the
            // Uri.
            StringBuilder message = new StringBuilder();

            // Each block like this rebuilds a text from a literal by walking its code points and
            // shifting each one through CharTransform's toValue and fromValue; here the shift
            // subtracts firstKey plus the code point's index and then adds firstOffset.
            short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x22af);
            short firstOffset = (short) (SeedGenerator2.nextInt() ^ 0x415e);
            int[] firstCodes = new int["".length()];
            CodePointIterator firstIterator = new CodePointIterator("");
            int firstCount = 0;
            while (firstIterator.hasNext()) {
                int codePoint = firstIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                firstCodes[firstCount] = transform.fromValue(transform.toValue(codePoint) - (firstKey + firstCount) + firstOffset);
                firstCount++;
            }
            message.append(new String(firstCodes, 0, firstCount)).append(folderName);

            // Here the shift runs the other way, adding secondKey plus the index and subtracting
            // secondOffset.
            short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffcc18);
            short secondOffset = (short) (SeedGenerator.seedInt() ^ 0xfffff65f);
            int[] secondCodes = new int["".length()];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondCount = 0;
            while (secondIterator.hasNext()) {
                int codePoint = secondIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                secondCodes[secondCount] = transform.fromValue(secondKey + secondCount + transform.toValue(codePoint) - secondOffset);
                secondCount++;
            }
            message.append(new String(secondCodes, 0, secondCount)).append(authority);

            // This block subtracts three times thirdKey plus the index from each code point.
            short thirdKey = (short) (SeedGenerator.seedInt() ^ 0xffff90c2);
            int[] thirdCodes = new int["".length()];
            CodePointIterator thirdIterator = new CodePointIterator("");
            int thirdCount = 0;
            while (thirdIterator.hasNext()) {
                int codePoint = thirdIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                thirdCodes[thirdCount] = transform.fromValue(transform.toValue(codePoint) - (thirdKey + thirdKey + thirdKey + thirdCount));
                thirdCount++;
            }
            message.append(new String(thirdCodes, 0, thirdCount)).append(FileUris.class.getSimpleName());

            // The mirror of the block above: three times fourthKey plus the index is added to each
            // code point.
            short fourthKey = (short) (SeedGenerator2.nextInt() ^ 0xb4e);
            int[] fourthCodes = new int["".length()];
            CodePointIterator fourthIterator = new CodePointIterator("");
            int fourthCount = 0;
            while (fourthIterator.hasNext()) {
                int codePoint = fourthIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                fourthCodes[fourthCount] = transform.fromValue(fourthKey + fourthKey + fourthKey + fourthCount + transform.toValue(codePoint));
                fourthCount++;
            }
            DebugLog.logWarning(message.append(new String(fourthCodes, 0, fourthCount)).append(destinationUri).toString());
            // The exception is logged after the descriptive warning, so both the failing Uri and
            // the cause are recorded.
            DebugLog.logException(ex);
            return false;
        }
        try {
            // The array is written in a single call; an IOException from either write or close
            // makes the method return false.
            outputStream.write(bytes);
            outputStream.close();
        } catch (IOException ex) {
            DebugLog.logException(ex);
            return false;
        }
        return true;
    }

    /**
     * Opens a read stream on fileName inside folderName through the provider at authority, or
     * returns null on failure. The path is prefix, folderName, suffix and fileName joined as one
     * string with no separator added, so any separator between folder and file must come from the
     * suffix or from fileName.
     */
    public static InputStream openStream(String folderName, String authority, String fileName, Context context) {
        StringBuilder pathBuilder = new StringBuilder();

        // The prefix is rebuilt from a literal by subtracting three times prefixKey plus each code
        // point's index.
        short prefixKey = (short) (SeedGenerator3.nextInt() ^ 0xffffa019);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixCount = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            prefixCodes[prefixCount] = transform.fromValue(transform.toValue(codePoint) - (prefixKey + prefixKey + prefixKey + prefixCount));
            prefixCount++;
        }
        pathBuilder.append(new String(prefixCodes, 0, prefixCount)).append(folderName);

        // The suffix uses the mirrored step and adds three times suffixKey plus the index.
        short suffixKey = (short) (SeedGenerator4.nextInt() ^ 0x1cb6);
        int[] suffixCodes = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixCount = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            suffixCodes[suffixCount] = transform.fromValue(suffixKey + suffixKey + suffixKey + suffixCount + transform.toValue(codePoint));
            suffixCount++;
        }
        String folderPath = pathBuilder.append(new String(suffixCodes, 0, suffixCount)).toString();
        Uri uri;
        try {
            // Unlike writeBytes, the folder and the file name are concatenated into one path
            // string rather than passed to File as parent and child.
            uri = FileUris.getUriForFile(context, authority, new File(folderPath + fileName));
        } catch (FetchException ex) {
            DebugLog.logException(ex);
            return null;
        }
        try {
            // The returned stream is left open for the caller to read from.
            return context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException ex) {
            // The warning joins folderName, authority, the FileUris simple name and the Uri with
            // texts rebuilt below; then the exception is logged and null is returned.
            StringBuilder message = new StringBuilder();

            short firstKey = (short) (SeedGenerator.seedInt() ^ 0xffffb249);
            int[] firstCodes = new int["".length()];
            CodePointIterator firstIterator = new CodePointIterator("");
            int firstCount = 0;
            while (firstIterator.hasNext()) {
                int codePoint = firstIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Each code point is shifted down by twice firstKey plus its index.
                firstCodes[firstCount] = transform.fromValue(transform.toValue(codePoint) - (firstKey + firstKey + firstCount));
                firstCount++;
            }
            message.append(new String(firstCodes, 0, firstCount)).append(folderName);

            short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffc83e);
            int[] secondCodes = new int["".length()];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondCount = 0;
            while (secondIterator.hasNext()) {
                int codePoint = secondIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Each code point is shifted up by secondKey plus its index.
                secondCodes[secondCount] = transform.fromValue(secondKey + secondCount + transform.toValue(codePoint));
                secondCount++;
            }
            message.append(new String(secondCodes, 0, secondCount)).append(authority);

            short thirdKey = (short) (SeedGenerator.seedInt() ^ 0xffff8e02);
            int[] thirdCodes = new int["".length()];
            CodePointIterator thirdIterator = new CodePointIterator("");
            int thirdCount = 0;
            while (thirdIterator.hasNext()) {
                int codePoint = thirdIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Each code point is shifted down by thirdKey plus its index.
                thirdCodes[thirdCount] = transform.fromValue(transform.toValue(codePoint) - (thirdKey + thirdCount));
                thirdCount++;
            }
            DebugLog.logWarning(message.append(new String(thirdCodes, 0, thirdCount)).append(FileUris.class.getSimpleName())
                    .append(StringDecryptor.decryptSingle("", (short) (SeedGenerator.seedInt() ^ 0xffffef20))).append(uri).toString());
            DebugLog.logException(ex);
        }
        // Reached only after the FileNotFoundException branch has logged its warning.
        return null;
    }

    /**
     * Builds a Uri string by making sure packageName starts with a fixed prefix and ends with a
     * fixed suffix, adding each one only when it is missing, then appending fileName and logging
     * the result.
     */
    @Deprecated
    private static String buildUri(String packageName, String fileName) {
        short prefixKey = (short) (SeedGenerator3.nextInt() ^ 0xffff95f1);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixCount = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            prefixCodes[prefixCount] = transform.fromValue(transform.toValue(codePoint) - (prefixKey + prefixCount));
            prefixCount++;
        }
        String prefix = new String(prefixCodes, 0, prefixCount);
        // The startsWith and endsWith checks make wrapping idempotent: a packageName that already
        // carries the prefix or the suffix does not get it a second time.
        if (!packageName.startsWith(prefix)) {
            packageName = prefix + packageName;
        }
        String suffix = StringDecryptor.decryptSingle("", (short) (SeedGenerator4.nextInt() ^ 0x3309));
        if (!packageName.endsWith(suffix)) {
            packageName += suffix;
        }
        String uri = packageName + fileName;
        DebugLog.log(StringDecryptor.decryptShift("", (short) (SeedGenerator3.nextInt() ^ 0xffff866d), (short) (SeedGenerator3.nextInt() ^ 0xffff9b39)) + uri);
        return uri;
    }

    /**
     * Copies each path from the provider folder in order, returning false at the first failure and
     * true for an empty list. FileUris.init runs once before the loop, even when the list is
     * empty.
     */
    @Deprecated
    public static boolean copyList(String srcFolder, List<String> fileList, Context context) {
        FileUris.init();
        for (String path : fileList) {
            if (!copyFromProvider(context, srcFolder, path)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Streams inputStream into outputFile in 4096-byte chunks until read returns a negative count.
     * A read may return fewer bytes than the buffer holds, so only the bytes actually read are
     * written; a 10000-byte source might arrive as 4096, 4096 and 1808 bytes. The output stream is
     * closed in the finally block, and inputStream is left for the caller.
     */
    public static boolean copyStream(InputStream inputStream, File outputFile) {
        try {
            OutputStream outputStream = new FileOutputStream(outputFile);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int bytes = inputStream.read(buffer);
                    // End of stream returns true, but the finally block still closes the output
                    // first; if that close throws, the catch turns the result into false.
                    if (bytes < 0) {
                        return true;
                    }
                    outputStream.write(buffer, 0, bytes);
                }
            } finally {
                outputStream.close();
            }
        } catch (IOException ex) {
            StringBuilder message = new StringBuilder();
            // The warning prefix shifts each code point of the literal by key plus index, minus
            // offset, and is followed by the exception message.
            short key = (short) (SeedGenerator2.nextInt() ^ 0x38b8);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x5a16);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                codes[count] = transform.fromValue(key + count + transform.toValue(codePoint) - offset);
                count++;
            }
            DebugLog.logWarning(message.append(new String(codes, 0, count)).append(ex.getMessage()).toString());
            return false;
        }
    }

    /**
     * Writes is into the app's files directory under path, with a rebuilt substring first removed
     * from the directory string. An existing file is logged with its length, then deleted and
     * recreated, and the new length is logged once copyStream succeeds. Returns false only when
     * copyStream fails; an exception from createNewFile propagates as IOException.
     */
    @Deprecated
    private static boolean writeFile(Context context, InputStream is, String path) throws IOException {
        String pathName = context.getFilesDir().toString();
        short removeKey = (short) (SeedGenerator4.nextInt() ^ 0x2630);
        int[] removeCodes = new int["".length()];
        CodePointIterator removeIterator = new CodePointIterator("");
        int removeCount = 0;
        while (removeIterator.hasNext()) {
            int codePoint = removeIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            removeCodes[removeCount] = transform.fromValue(transform.toValue(codePoint) - (removeKey + removeKey + removeKey + removeCount));
            removeCount++;
        }
        // The substring to remove is rebuilt by subtracting three times removeKey plus the index
        // from each code point.
        pathName = pathName.replace(new String(removeCodes, 0, removeCount), "");
        File file = new File(pathName, path);
        boolean exists = file.exists();

        // lengthLabel and pathLabel are built once and reused in both the before and the after log
        // lines.
        short lengthKey = (short) (SeedGenerator.seedInt() ^ 0xffffda37);
        int[] lengthCodes = new int["".length()];
        CodePointIterator lengthIterator = new CodePointIterator("");
        int lengthCount = 0;
        while (lengthIterator.hasNext()) {
            int codePoint = lengthIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            lengthCodes[lengthCount] = transform.fromValue(lengthKey + lengthKey + lengthKey + lengthCount + transform.toValue(codePoint));
            lengthCount++;
        }
        String lengthLabel = new String(lengthCodes, 0, lengthCount);

        short pathKey = (short) (SeedGenerator2.nextInt() ^ 0x374a);
        int[] pathCodes = new int["".length()];
        CodePointIterator pathIterator = new CodePointIterator("");
        int pathCount = 0;
        while (pathIterator.hasNext()) {
            int codePoint = pathIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            pathCodes[pathCount] = transform.fromValue(transform.toValue(codePoint) - (pathKey + pathKey + pathCount));
            pathCount++;
        }
        String pathLabel = new String(pathCodes, 0, pathCount);

        if (exists) {
            DebugLog.log(pathLabel + path + lengthLabel + file.length());
            StringBuilder message = new StringBuilder();
            short deleteKey = (short) (SeedGenerator2.nextInt() ^ 0x213e);
            int[] deleteCodes = new int["".length()];
            CodePointIterator deleteIterator = new CodePointIterator("");
            int deleteCount = 0;
            while (deleteIterator.hasNext()) {
                int codePoint = deleteIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                deleteCodes[deleteCount] = transform.fromValue(deleteKey + deleteCount + transform.toValue(codePoint));
                deleteCount++;
            }
            DebugLog.log(message.append(new String(deleteCodes, 0, deleteCount)).append(path).toString());
            file.delete();
        }
        file.createNewFile();
        if (!copyStream(is, file)) {
            return false;
        }
        DebugLog.log(pathLabel + path + lengthLabel + file.length());
        return true;
    }

    /**
     * Parses the Uri string from buildUri, opens a ParcelFileDescriptor on it using a mode string
     * from StringDecryptor, and hands a stream on that descriptor to writeFile. An exception from
     * building the Uri, opening it or writing logs and returns false.
     */
    @Deprecated
    private static boolean copyFromProvider(Context context, String srcFolder, String srcFile) {
        ContentResolver resolver = context.getContentResolver();
        Uri srcUri;
        try {
            // Uri building is wrapped in its own try, so an exception from buildUri or Uri.parse
            // stops the copy before the provider is contacted.
            srcUri = Uri.parse(buildUri(srcFolder, srcFile));
        } catch (Exception ex) {
            DebugLog.logException(ex);
            return false;
        }
        String mode = StringDecryptor.decryptAdd("", (short) (SeedGenerator3.nextInt() ^ 0xffffc1d9), (short) (SeedGenerator3.nextInt() ^ 0xffff9a7c));
        try {
            ParcelFileDescriptor fd = resolver.openFileDescriptor(srcUri, mode);
            // The stream reads straight from the descriptor that the provider returned.
            InputStream fis = new FileInputStream(fd.getFileDescriptor());
            writeFile(context, fis, srcFile);
            return true;
        } catch (Exception ex) {
            DebugLog.logException(ex);
            return false;
        }
    }

}
