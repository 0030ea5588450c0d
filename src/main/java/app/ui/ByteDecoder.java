package app.ui;

/** Turns the stored key bytes of a TokenHolder4 into the text a request needs. */
public interface ByteDecoder {
    String decode(byte[] bytes);
}
