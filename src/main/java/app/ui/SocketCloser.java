/*
 * Timeout hook for a single socket. When the deadline passes, timedOut closes the socket;
 * newTimeoutException builds a SocketTimeoutException with a decoded message and the given cause.
 */
package app.ui;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketCloser extends DeadlineTimeout {
    public final Socket socket;

    public SocketCloser(Socket socket) {
        this.socket = socket;
    }

    @Override protected void timedOut() {
        String msg = StringDecryptor.decryptXor("",
                (short) (RandomSource.nextInt() ^ 0xffff9b7f));
        try {
            // Closing is how the timeout interrupts blocked reads and writes on this socket. A
            // failure to close is logged as a warning with the socket appended to the message
            // instead of being thrown.
            socket.close();
        } catch (Exception e) {
            StreamFactory.logger.log(Level.WARNING, msg + socket, e);
        } catch (AssertionError e) {
            if (StreamFactory.isGetsocknameError(e)) {
                StreamFactory.logger.log(Level.WARNING, msg + socket, e);
            } else {
                throw e;
            }
        }
    }

    @Override protected IOException newTimeoutException(IOException cause) {
        short salt = (short) (SeedGenerator2.nextInt() ^ 0x432c);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(type.cipherKey(codePoint) - (salt + salt + index));
            index++;
        }
        String msg = new String(codes, 0, index);
        InterruptedIOException e = new SocketTimeoutException(msg);
        // The cause is attached only when it is non-null. initCause may be called only once per
        // throwable, and that holds here because the exception was just created.
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
