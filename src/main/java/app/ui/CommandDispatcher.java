package app.ui;

import android.net.Uri;
import android.webkit.URLUtil;

/**
 * Decides where a notification centre banner leads. The action button follows the banner's caption,
 * a tap on the card its link; each falls back to the other when it is empty. A web address opens
 * in the app's browser screen, any other address (another app's link) through the app chooser.
 */
public class CommandDispatcher {

    public void handle(DispatchListener listener, RequestBuilder4 notification, boolean isActionClick) {
        String target = isActionClick ? notification.getCaption() : notification.getLink();
        if (isBlank(target)) {
            target = isActionClick ? notification.getLink() : notification.getCaption();
        }
        if (isBlank(target)) {
            return;
        }
        if (URLUtil.isNetworkUrl(target)) {
            listener.openWebPage(target);
        } else if (Uri.parse(target).getScheme() != null) {
            listener.openWithChooser(target);
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
