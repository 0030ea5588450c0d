/*
 * Static string helpers. buildCachePath builds a path under the app's internal files directory.
 * resolveUrl takes the last segment of a split query as a URL, or falls back to the candidate
 * value.
 */
package app.ui;

import android.content.Context;

import java.io.File;

public class CachePaths {
    public static String buildCachePath(Context context, String str) {
        StringBuilder builder = new StringBuilder().append(context.getFilesDir()).append(File.separator);
        // The seed, the running index and each unit's cipherKey together give the value that
        // decodeChar turns into the directory segment's code points.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x22d3);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(ch);
            codes[i] = unitType.decodeChar(seed + i + unitType.cipherKey(ch));
            i++;
        }
        // The result is filesDir, a separator, the built segment, another separator, then str with
        // every match removed; replaceAll treats the pattern from decryptShift as a regular
        // expression.
        return builder.append(new String(codes, 0, i)).
                append(File.separator).append(str.
                replaceAll(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x47a4)), "")).
                toString();
    }

    public static String resolveUrl(String query, String candidate, boolean withSuffix) {
        String separator = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffbdb0));
        String[] parts;
        String candidateUrl;
        // The split runs only when the separator occurs, and its last part is used only when there
        // are three or more parts. For example, a query that splits into two parts leaves
        // candidateUrl null.
        if (query.contains(separator)
                &&
        (parts = query.split(separator))
                .length > 2) {
            candidateUrl = parts[parts.length - 1].concat(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff9948), (short) (RandomSource.nextInt() ^ 0xffffecaf))).concat(candidate);
        } else {
            candidateUrl = null;
        }
        // If StringUtils2.isBlank holds for candidateUrl, the candidate replaces it, with a
        // decryptOffset suffix appended only when withSuffix is true.
        if (StringUtils2.isBlank(candidateUrl)) {
            if (withSuffix) {
                candidateUrl = candidate.concat(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xfbb), (short) (SeedGenerator2.nextInt() ^ 0x70e4)));
            } else {
                candidateUrl = String.valueOf(candidate);
            }
        }
        return candidateUrl;
    }
}
