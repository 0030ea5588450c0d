/*
 * Stream helpers that copy an InputStream to an OutputStream through a byte buffer until read
 * returns -1, counting the bytes written; toByteArray gathers a whole stream in memory through a
 * ChunkedByteBuffer. The static block captures the line separator by printing an empty line into a
 * StringBuilderWriter.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

public class StreamUtils {

    /**
     * The buffer size used when copying streams.
     */
    private static final int BUFFER_SIZE = 1024;

    public static final String LINE_SEPARATOR;

    static {
        StringBuilderWriter buf = new StringBuilderWriter(4);
        PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
        out.close();
    }

    private static final int EOF = -1;

    public static int copyCapped(InputStream inputStream,  OutputStream out) throws IOException {
        long size = copy(inputStream, out);
        // A count above Integer.MAX_VALUE, such as a 3 GB copy, cannot fit in an int, so -1 is
        // returned; the data has still been copied in full.
        if (size > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) size;
    }

    public static long copy(InputStream inputStream, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        return copyWithBuffer(inputStream,out, buffer);
    }

    public static long copyWithBuffer(InputStream inputStream,  OutputStream out, byte [] buffer) throws IOException {
        long count = 0;
        int n;
        // Only n bytes are written on each pass, because read may fill just part of the buffer.
        while (EOF != (n = inputStream.read(buffer))) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ChunkedByteBuffer baos = new  ChunkedByteBuffer();
        copyCapped(inputStream, baos);
        return baos.toByteArray();
    }
}
