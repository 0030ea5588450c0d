/*
 * Static helpers for local files. They copy through FileChannel, read whole files, delete
 * recursively, create files along with missing parent directories, and read a file only when its
 * digest matches an expected hex string. Every method takes a path string except
 * deleteRecursively, which takes a File.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    private FileUtils() {
    }

    /**
     * The target is deleted and recreated first, so an existing file is replaced. The result is
     * true only if transferTo reports at least one byte moved, so copying an empty file returns
     * false.
     */
    public static boolean copyFile(String fromFile, String toFile) throws IOException {
        deleteFile(toFile);
        createFile(toFile);
        try (FileInputStream fromFileStream = new FileInputStream(new File(fromFile));
             FileOutputStream toFileStream = new FileOutputStream(new File(toFile))) {
            FileChannel fromFileChannel = fromFileStream.getChannel();
            FileChannel toFileChannel = toFileStream.getChannel();
            return fromFileChannel.transferTo(0, fromFileChannel.size(), toFileChannel) > 0;
        }
    }

    public static byte[] readAllBytes(String filePath) throws IOException {
        return StreamUtils.toByteArray(new FileInputStream(filePath));
    }

    /**
     * Children are deleted before the directory itself, since File.delete fails on a non-empty
     * directory. A null or missing file does nothing. When listFiles returns null the children are
     * skipped, and the later delete then fails.
     */
    public static void deleteRecursively(final File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] fileList = file.listFiles();

            if (fileList != null) {
                for (File arrayFile : fileList) {
                    deleteRecursively(arrayFile);
                }
            }
        }

        // A failed delete throws an IOException whose message is the loop-built text followed by
        // the file name.
        if (!file.delete()) {
            short s = (short) (SeedGenerator2.nextInt() ^ 0x2037);
            int[] iArr = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int nextChar = reader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = codeUnit.decodeChar(s + s + i + codeUnit.cipherKey(nextChar));
                i++;
            }
            throw new IOException(new StringBuilder().append(new String(iArr, 0, i)).append(file.getName()).toString());
        }
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Returns true if the file already existed or was just created; missing parent directories are
     * made first.
     */
    public static boolean createFile(String filePath) throws IOException {
        File file = new File(filePath);
        boolean ret = file.exists();
        if (!ret) {
            if (createDirectory(file.getParentFile().getAbsolutePath())) {
                ret = file.createNewFile();
            }
        }
        return ret;
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing file counts as deleted and returns true.
        return file.exists() ? file.delete() : true;
    }

    public static boolean createDirectory(String directory) {
        File file = new File(directory);
        boolean ret = file.exists();
        if (!ret) {
            // mkdirs also creates missing ancestors; false means the directory could not be
            // created.
            ret = file.mkdirs();
        }
        return ret;
    }

    /**
     * Hashes the file's bytes with AppSession2's digest and compares the hex form to filePassword
     * using case-sensitive equals. The bytes are returned only on a match; null is returned if the
     * file is missing or the digest differs.
     */
    public static byte[] readVerifiedFile(String filePath, String filePassword) throws IOException {
        File file = new File(filePath);
        if (file.exists()) {
            byte[] previousBytes = StreamUtils.toByteArray(new FileInputStream(file));
            ByteArrayInputStream inputStream = new ByteArrayInputStream(previousBytes);
            String currentPassword = Hex2.toHex(AppSession2.getInstance().digest(AppUtils2.readStream(inputStream)));
            if (currentPassword.equals(filePassword)) {
                // reset rewinds the in-memory stream to its start after readStream consumed it, so
                // the same bytes are read again for the return value.
                inputStream.reset();
                return StreamUtils.toByteArray(inputStream);
            }
        }
        return null;
    }
}
