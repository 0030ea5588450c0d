/*
 * Handles a failed task in three steps. It logs a warning built from SafetyNetHelper's log tag
 * plus a computed suffix, logs the exception itself, and then passes the same exception to the
 * callback's onError.
 */
package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a task failure and passes it on to the callback.
 */
public class ErrorReportListener implements OnFailureListener {

    public final SafetyNetHelper tagProvider;
    public final ResultCallback13 callback;

    public ErrorReportListener(SafetyNetHelper tagProvider, ResultCallback13 callback) {
        this.tagProvider = tagProvider;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception exception) {
        DebugLog.logWarning(SafetyNetHelper.getLogTag() + StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffb76d), (short) (SeedGenerator.seedInt() ^ 0xfffffa79)));
        DebugLog.logException(exception);
        callback.onError(exception);
    }
}
