/*
 * Converts between files and content URIs that carry this provider's authority. Each root
 * directory is registered under a tag with addRoot and stored in canonical form. toFile reads the
 * tag from the first path segment, resolves the rest against that root, and rejects results that
 * fall outside it. toUri picks the registered root with the longest matching path and encodes the
 * tag plus the relative path. Both directions depend on the same roots map, so a tag must be added
 * before any URI or file that uses it is converted.
 */
package app.ui;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps files under registered root directories to content URIs and back.
 */
public class SandboxedFileProvider implements FileUriConverter {

    private final String authority;
    /**
     * Tag to canonical root; adding a tag again replaces its earlier root.
     */
    private final HashMap<String, File> roots = new HashMap<>();

    public SandboxedFileProvider(String authority) {
        this.authority = authority;
    }

    @Override
    public File toFile(Uri uri) {
        final String path = uri.getEncodedPath();
        // For the path "/images/a/b.png", the split is at index 7, giving tag "images" and the
        // rest "a/b.png". A path with no second '/' gives -1 here, and substring then throws.
        final int splitIndex = path.indexOf('/', 1);
        final String tag = Uri.decode(path.substring(1, splitIndex));
        final String pathWithinVolume = Uri.decode(path.substring(splitIndex + 1));

        final File root = roots.get(tag);

        // An unknown tag fails with the URI appended to the message.
        if (root == null) {
            short key = (short) (KeySeed.value() ^ 0x7dbd);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int decodedLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codePoints[decodedLength] = table.fromIndex(key + decodedLength + table.toIndex(codePoint));
                decodedLength++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, decodedLength) + uri);
        }
        File file = new File(root, pathWithinVolume);
        try {
            // Canonical form resolves ".." and links, so the containment check below compares real
            // locations.
            file = file.getCanonicalFile();
        } catch (IOException e) {
            short key = (short) (CipherSeed.value() ^ 0xffffbfe3);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int decodedLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codePoints[decodedLength] = table.fromIndex(table.toIndex(codePoint) - (key + key + decodedLength));
                decodedLength++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, decodedLength) + file);
        }

        // The file must be the root itself or lie below it, not merely share its path prefix
        final String rootPath = root.getPath();
        final String filePath = file.getPath();
        // For example, with root "/data/files", the file "/data/files2/x" fails because the prefix
        // tested is "/data/files/".
        if (!filePath.equals(rootPath)
                && !filePath.startsWith(rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator)) {
            short key = (short) (CipherSeed.value() ^ 0xffffaf8a);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int decodedLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codePoints[decodedLength] = table.fromIndex(key + key + key + decodedLength + table.toIndex(codePoint));
                decodedLength++;
            }
            throw new SecurityException(new String(codePoints, 0, decodedLength));
        }

        return file;
    }

    @Override
    public Uri toUri(File file) {
        String path;
        try {
            // The canonical path is needed because the roots are stored in canonical form, and the
            // prefix comparison would miss otherwise.
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException(StringDecoder.decodeMixed("", (short) (SeedSource.value() ^ 0xe04), (short) (SeedSource.value() ^ 0x29b7)) + file);
        }

        // Find the most-specific root path
        Map.Entry<String, File> mostSpecific = null;
        for (HashMap.Entry<String, File> entry : roots.entrySet()) {
            final String rootPath = entry.getValue().getPath();
            // With roots "/data" and "/data/files", the path "/data/files/x" matches both, and the
            // longer "/data/files" wins.
            if (path.startsWith(rootPath) && (mostSpecific == null
                    || rootPath.length() > mostSpecific.getValue().getPath().length())) {
                mostSpecific = entry;
            }
        }

        // If no root is a prefix of the path, the conversion fails and the path is appended to the
        // message.
        if (mostSpecific == null) {
            throw new IllegalArgumentException(StringDecoder.decodeDual("", (short) (KeySeed.value() ^ 0x3d7f), (short) (KeySeed.value() ^ 0x34b5)) + path);
        }

        // Start at first char of path under root
        final String root = mostSpecific.getValue().getPath();
        final String separator = StringDecoder.decode("", (short) (KeySeed.value() ^ 0x718b));
        // When the root does not end with the separator, one extra character after the root is
        // skipped as well, so the relative part starts at its first name.
        path = path.substring(root.endsWith(separator) ? root.length() : root.length() + 1);

        // The tag is fully encoded, and the relative path is encoded while keeping the separator
        // characters as they are.
        final String encodedPath = Uri.encode(mostSpecific.getKey()) + "" + Uri.encode(path, separator);
        return new Uri.Builder().scheme(StringDecoder.decodeMasked("", (short) (KeySeed.value() ^ 0x5a83))).authority(authority).encodedPath(encodedPath)
                .build();
    }

    public void addRoot(String tag, File root) {
        // TextUtils.isEmpty treats null the same as "", so both are rejected.
        if (TextUtils.isEmpty(tag)) {
            short key = (short) (SeedSource.value() ^ 0xded);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int decodedLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codePoints[decodedLength] = table.fromIndex(table.toIndex(codePoint) - (key + key + key + decodedLength));
                decodedLength++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, decodedLength));
        }
        try {
            // The root is stored in canonical form so it matches the canonical paths compared in
            // toFile and toUri; on failure, the IOException is kept as the cause.
            root = root.getCanonicalFile();
        } catch (IOException e) {
            short firstKey = (short) (SeedSource.value() ^ 0x67c0);
            short secondKey = (short) (SeedSource.value() ^ 0x4992);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int decodedLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codePoints[decodedLength] = table.fromIndex(firstKey + decodedLength + table.toIndex(codePoint) - secondKey);
                decodedLength++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, decodedLength) + root, e);
        }
        roots.put(tag, root);
    }
}
