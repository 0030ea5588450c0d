package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The byte I/O that the HTTP client reads and writes server answers through. */
public class ByteIoTest {

    @Test
    public void readsAnAnswerLineByLineFromAStream() throws Exception {
        byte[] answer = "HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n£1".getBytes(StandardCharsets.UTF_8);
        ReadableSource source = StreamFactory.bufferedSource(StreamFactory.source(new ByteArrayInputStream(answer)));

        assertEquals("HTTP/1.1 200 OK", source.readUtf8());
        assertEquals("Content-Length: 2", source.readUtf8());
        assertEquals("", source.readUtf8());
        assertEquals("£1", source.readStringAll(StandardCharsets.UTF_8));
        assertTrue(source.exhausted());
        assertNull(source.readUtf8Line());
    }

    @Test(expected = EOFException.class)
    public void strictLineWithoutNewlineFails() throws Exception {
        new Buffer2().writeUtf8("no newline").readUtf8LineStrict();
    }

    @Test
    public void bufferWritesWhatItReadsBackOut() throws Exception {
        Buffer2 buffer = new Buffer2().writeUtf8("amount=£12.50");
        assertEquals(14, buffer.size());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        buffer.writeTo(out);
        assertEquals("amount=£12.50", out.toString("UTF-8"));
        assertEquals(0, buffer.size());
    }

    // Base64 text that is empty or only white space (Base64Utils, as the server's image data is read) holds no bytes.
    @Test
    public void blankBase64TextDecodesToNoBytes() {
        assertEquals(0, Base64Utils.decode("").length);
        assertEquals(0, Base64Utils.decode(" \r\n").length);
        assertEquals(0, Base64Utils.decode("\n".getBytes(StandardCharsets.US_ASCII)).length);
    }
}
