/*
 * Deadline timeout bound to one Http2Stream. When the timeout fires, timedOut cancels the stream
 * with CacheEvent.CANCEL. throwIfCanceled turns a true result from cancel() into the exception
 * built by newTimeoutException. That exception is a SocketTimeoutException and chains a cause when
 * one is given.
 */
package app.ui;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 *
 * 呼叫、通话超时助手实现
 *
 */
public class TimeoutCallHandler extends DeadlineTimeout {

    public final Http2Stream stream;

    /**
     *
     * @param called 超时后要取消的流
     */
    public TimeoutCallHandler(Http2Stream called) {
        this.stream = called;
    }

    @Override
    protected void timedOut() {
        stream.cancel(CacheEvent.CANCEL);
    }

    public void throwIfCanceled() throws IOException {
        // Throws only when cancel() returns true; otherwise the method returns normally.
        if (cancel()) {
            throw newTimeoutException(null);
        }
    }

    @Override
    protected IOException newTimeoutException(IOException cause) {
        // decode the timeout message
        short firstKey = (short) (MaskSource.next() ^ 0x6b6e);
        short secondKey = (short) (MaskSource.next() ^ 0x7d39);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (firstKey + index) + secondKey);
            index++;
        }
        String message = new String(codePoints, 0, index);

        SocketTimeoutException ste = new SocketTimeoutException(message);

        // With a null cause, the exception is returned with no cause attached.
        if (cause != null) {
            ste.initCause(cause);
        }

        return ste;
    }
}
