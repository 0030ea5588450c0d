/*
 * Cipher input stream whose available() reports the wrapped stream's count of unread raw bytes
 * instead of the cipher stream's own buffered count.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class CipherStream extends CipherInputStream {
    public CipherStream(InputStream in, Cipher c) {
        super(in, c);
    }

    @Override
    public int available() throws IOException {
        return this.in.available();
    }
}
