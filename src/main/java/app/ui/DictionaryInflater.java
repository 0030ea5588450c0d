/*
 * Inflater that supplies CodecFactory.CHARSET_BYTES as the preset dictionary when the compressed
 * stream asks for one, so callers need not handle that step.
 */
package app.ui;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class DictionaryInflater extends Inflater {
    public final FrameReader source;

    public DictionaryInflater(FrameReader bitReader) {
        super();
        this.source = bitReader;
    }

    @Override
    public int inflate(byte[] buffer, int offset, int length) throws DataFormatException {
        int count = super.inflate(buffer, offset, length);
        // Zero output together with needsDictionary means inflation stopped for a dictionary;
        // after setting it the same call is retried once.
        if (count != 0 || !needsDictionary()) {
            return count;
        }
        setDictionary(CodecFactory.CHARSET_BYTES);
        return super.inflate(buffer, offset, length);
    }
}
