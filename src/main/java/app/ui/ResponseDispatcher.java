/*
 * Runnable that hands one finished Result to a callback and checks cancellation only when it runs.
 * If the call has been canceled by then, the callback gets onFailure with an IOException carrying
 * a decoded message instead of onResponse. Both paths pass the same executorHolder as the call.
 */
package app.ui;

import java.io.IOException;

public class ResponseDispatcher implements Runnable {
    public final ExecutorCallback pending;
    public final Result response;

    public ResponseDispatcher(ExecutorCallback executorCallback, Result response2) {
        this.pending = executorCallback;
        this.response = response2;
    }

    @Override
    public void run() {
        // Because the check happens at run time, a cancel between scheduling and running still
        // replaces the response with a failure.
        if (this.pending.executorHolder.delegate.isCanceled()) {
            ResponseCallback7 callback = this.pending.delegate;
            ExecutorCall call = this.pending.executorHolder;
            short key = (short) (SeedGenerator2.nextInt() ^ 14003);
            short offset = (short) (SeedGenerator2.nextInt() ^ 16628);
            int[] codePoints = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                codePoints[i] = codeUnit.decodeChar(key + i + codeUnit.cipherKey(nextChar) - offset);
                i++;
            }
            String message = new String(codePoints, 0, i);
            callback.onFailure(call, new IOException(message));
            // Returning here ensures the callback never receives both a failure and a response.
            return;
        }
        this.pending.delegate.onResponse(this.pending.executorHolder, this.response);
    }
}
