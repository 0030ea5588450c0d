package app.ui;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class CsvWriter {
    private static final char DELIMITER = ',';

    private static String escapeField(String field) {
        String target = StringDecryptor.decodeMasked("\f", (short) (SeedGenerator2.nextInt() ^ 0x42b4), (short) (SeedGenerator2.nextInt() ^ 0x624e));
        return field.contains(target) ? field.replace(target, StringDecryptor.decodeForward("", (short) (SeedGenerator2.nextInt() ^ 0x64ab), (short) (SeedGenerator2.nextInt() ^ 0x59e4))) : field;
    }

    public static void writeCsv(Writer writer, List<String> fields) throws IOException {
        writeRows(writer, fields, DELIMITER, ' ');
    }

    private static void writeRows(Writer writer, List<String> rows, char delimiter, char quoteChar) throws IOException {
        if (delimiter == ' ') {
            delimiter = DELIMITER;
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String row : rows) {
            if (!first) {
                builder.append(delimiter);
            }
            if (quoteChar == ' ') {
                builder.append(escapeField(row));
            } else {
                builder.append(quoteChar).append(escapeField(row)).append(quoteChar);
            }
            first = false;
        }
        short key = (short) (SeedGenerator2.nextInt() ^ 0x17cf);
        int[] codes = new int["".length()];
        EncodedText text = new EncodedText("");
        int i = 0;
        // decode obfuscated string
        while (text.hasNext()) {
            int point = text.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            codes[i] = shifter.toCodePoint(shifter.toValue(point) - (key + key + key + i));
            i++;
        }
        writer.append(builder.append(new String(codes, 0, i)).toString());
    }
}
