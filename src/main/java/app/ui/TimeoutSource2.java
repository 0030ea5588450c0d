package app.ui;

import java.io.IOException;

/**
 * This class implements {@link ReadableChannel} and wraps another {@link ReadableChannel} so that its reads and
 * its close are guarded by a {@link DeadlineTimeout}.
 *
 */
public class TimeoutSource2 implements ReadableChannel {

    // The timeout that guards the operations on the delegate.
    public final DeadlineTimeout timeout;

    // A {delegate} variable is the channel that the bytes are actually read from.
    public final ReadableChannel delegate;

    // This is the constructor of this class which takes both DeadlineTimeout and ReadableChannel as parameters.
    public TimeoutSource2(DeadlineTimeout timeout, ReadableChannel delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    /**
     * Returns the timeout that guards this channel.
     *
     * @return {@link DeadlineTimeout} The timeout of this channel.
     */
    @Override
    public Timeout timeout() {
        return timeout;
    }

    /**
     * This function is responsible for closing the delegate channel.
     *
     * @throws IOException Throws the exception produced by the timeout when the delegate can't be closed.
     */
    @Override
    public void close() throws IOException {
        try {
            try {
                delegate.close();

            } catch (IOException e) {
                throw timeout.exitWithCause(e);
            }
        } catch (Throwable e) {
            timeout.throwIfReached(false);
            throw e;
        }
        timeout.throwIfReached(true);
    }

    /**
     * This function is responsible for reading bytes from the delegate object.
     *
     * @param byteCount The number of bytes to read.
     * @param buffer The buffer that the bytes are read into.
     * @return {long} The value returned by the delegate's read.
     * @throws IOException
     */
    @Override
    public long read(Buffer2 buffer, long byteCount) throws IOException {

        timeout.enter();
        long result;

        try {
            try {
                result = delegate.read(buffer, byteCount);

            } catch (IOException e) {
                throw timeout.exitWithCause(e);
            }
        } catch (Throwable e) {
            timeout.throwIfReached(false);
            throw e;
        }
        timeout.throwIfReached(true);
        return result;
    }

    /**
     * Returns a {String} variable that contains the delegate of this channel.
     *
     * @return Returns a String that contains a formatted string with the delegate information.
     */
    @Override
    public String toString(){
        short a = (short)(SeedGenerator2.nextInt() ^ 0x37c9);
        String b = StringDecryptor.decryptMask("", a, (short)(SeedGenerator2.nextInt() ^ 0x630d));
        short c = (short)(SeedGenerator.seedInt() ^ 0xffffc8c7);
        short d = (short)(SeedGenerator.seedInt() ^ 0xffffd90b);
        String e = StringDecryptor.decryptOrAnd("", c, d);

        return b + delegate + e;
    }

}
