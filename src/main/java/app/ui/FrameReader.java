/*
 * Parses one frame of name/value pairs from a source that is first bounded by count and then
 * inflated by a DictionaryInflater; both layers are built around this reader. readList adds the
 * frame length to count, reads a pair count, then reads each name and value as an int length
 * followed by that many bytes, and finally checks that the frame was fully used. count is shared
 * state: BoundedSource and DictionaryInflater get this reader at construction, and the static
 * getCount and setCount expose the field to other code.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads length-prefixed name/value pairs from an inflated stream.
 */
public class FrameReader {

    /**
     * How many bytes remain in the current frame?
     */
    private int count;

    public static int getCount(FrameReader reader) {
        return reader.count;
    }

    /**
     * Stores the new remaining-byte count and returns that same value to the caller.
     */
    public static int setCount(FrameReader reader, int value) {
        reader.count = value;
        return value;
    }

    private final ReadableSource stream;
    private final InflaterSource input;

    public FrameReader(ReadableSource source) {
        // The layers stack in this order: the raw source is bounded, then inflated, then buffered,
        // so every read on stream passes through all three.
        BoundedSource boundedSource = new BoundedSource(this, source);
        DictionaryInflater inflater = new DictionaryInflater(this);
        input = new InflaterSource(boundedSource, inflater);
        stream = StreamFactory.bufferedSource(input);
    }

    private ByteString readMessage() throws IOException{
        // Reads a 4-byte length and then exactly that many bytes; a frame of two pairs therefore
        // holds four length-prefixed blocks after the pair count.
        int len = stream.readInt();
        return stream.peekBuffer(len);
    }

    /**
     * Verify the remaining payload length is 0.
     *
     * @throws IOException
     */
    private void verifyReadComplete() throws IOException {
        // The check only runs when bytes are still counted; refillInput is called first, and any
        // count other than zero after that fails, with the count appended to the message.
        if (count > 0) {
            input.refillInput();
            if (count != 0) {
                short key = (short) (SeedSource.value() ^ 0x2b9f);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int decodedLength = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharTable table = CharTable.of(codePoint);
                    codePoints[decodedLength] = table.fromIndex(table.toIndex(codePoint) - (key + key + decodedLength));
                    decodedLength++;
                }
                throw new IOException(
                        new String(codePoints, 0, decodedLength)
                        + count);
            }
        }
    }

    /**
     * Reads the name/value pairs of this frame.
     * @param length Length of this frame.
     * @return  Parsed list.
     * @throws IOException
     */
    public List<CredentialPair> readList (int length) throws IOException {
        // count is added to rather than reset, so any bytes still counted from before are carried
        // into this frame.
        count += length;
        int numberOfPairs = stream.readInt();
        // A negative pair count is rejected before any pairs are read, and the bad value is
        // appended to the message.
        if (numberOfPairs < 0) {
            short key = (short) (MaskSeed.value() ^ 0xffff810e);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int decodedLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codePoints[decodedLength] = table.fromIndex(key + key + decodedLength + table.toIndex(codePoint));
                decodedLength++;
            }
            throw new IOException(new String(codePoints, 0, decodedLength) + numberOfPairs);
        }

        // At most 1024 pairs are accepted, which also caps the capacity given to the ArrayList
        // below.
        if (numberOfPairs > 1024)
            throw new IOException(StringDecoder.decode("", (short) (CipherSeed.value() ^ 0xffffa998)) + numberOfPairs);

        List<CredentialPair> chain = new ArrayList<CredentialPair>(numberOfPairs);

        for (int i = 0; i < numberOfPairs; i++) {
            ByteString name   = readMessage().toUtf8();
            ByteString values = readMessage();
            // A pair whose name is empty after the UTF-8 conversion fails the whole frame, and no
            // partial list is returned.
            if (name.length() == 0) {
                short key = (short) (SeedSource.value() ^ 0x6d9f);
                int[] codePoints = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int decodedLength = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharTable table = CharTable.of(codePoint);
                    codePoints[decodedLength] = table.fromIndex(key + decodedLength + table.toIndex(codePoint));
                    decodedLength++;
                }
                throw new IOException(new String(codePoints, 0, decodedLength));
            }
            chain.add(new CredentialPair(name,values));
        }

        // Runs only after every pair has been read, so leftover payload is reported even when all
        // pairs were parsed successfully.
        verifyReadComplete();
        return chain;
    }

    public void close() throws IOException {
        stream.close();
    }
}
