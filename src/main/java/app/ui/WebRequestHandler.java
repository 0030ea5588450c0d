package app.ui;

import android.content.Context;

/**
 * Reports what went wrong on the way (a share image that could not be fetched, a slow or failed
 * load, a link that could not be made) to the app's log, tagged with the reporting screen.
 */
public class WebRequestHandler {
    private static final String TAG = "report";

    private final String source;

    public WebRequestHandler(Context context) {
        this.source = context == null ? TAG : context.getClass().getSimpleName();
    }

    /** A failed request for the given address; a fatal one is logged as an error. */
    public void putSavedCredentials(String failedAddress, boolean fatal, boolean report) {
        if (fatal) {
            LogUtil.error(source, failedAddress, null);
        } else if (report) {
            LogUtil.warning(source, failedAddress);
        } else {
            LogUtil.info(source, failedAddress);
        }
    }

    /** The log of a load that went wrong or took too long. */
    public void setSession(String log) {
        LogUtil.warning(source, log);
    }

    /** A problem the user may have to take up with support. */
    public void setEmail(String message) {
        LogUtil.warning(source, message);
    }
}
