/*
 * Contract for a block cipher: encrypt or decrypt one block between offsets in an input and an
 * output array, report the block size, and reset.
 */
package app.ui;

public interface BlockCipher {
    int decryptBlock(byte[] input, int inputOffset, byte[] output, int outputOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int encryptBlock(byte[] input, int inputOffset, byte[] output, int outputOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int getBlockSize();

    void reset() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
