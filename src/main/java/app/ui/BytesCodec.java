package app.ui;

/**
 * Contract for turning byte arrays into other byte arrays, encoding a whole array or decoding a
 * range of one, and for measuring an array's size.
 */
public interface BytesCodec
{
    byte[] decodeRange(byte[] data, int offset, int len)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    byte[] encodeBytes(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int measureBytes(byte[] data);
}
