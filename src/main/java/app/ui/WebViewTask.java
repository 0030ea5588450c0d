/*
 * Handles a WebView page-load error when run. It logs the failed URL and error code, then takes
 * one of two paths. In the help centre, it swaps to the not-loaded layout and dispatches a
 * message. Elsewhere, it shows the loading state and opens a dialog when the URL is the selected
 * item's. Every screen part it touches comes from the client's activity through HelpActivity2
 * accessors.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;

public class WebViewTask implements Runnable {

    public final int errorCode;
    public final String referrer;
    public final String targetUrl;
    public final WebView webView;
    public final BrowserWebViewClient holder;

    public WebViewTask(BrowserWebViewClient holder, String url, int errorCode, WebView webView, String referrer) {
        this.holder = holder;
        this.targetUrl = url;
        this.errorCode = errorCode;
        this.webView = webView;
        this.referrer = referrer;
    }

    @Override
    public void run() {

        // The activity's page title is used as the log tag.
        final String appName = HelpActivity2.getPageTitle(holder.activity);
        // The log prefix is built by shifting each code point by key plus position minus offset;
        // it is then joined with the target URL, a separator and the error code.
        short key = (short) (KeySalt.value() ^ 0x57d0);
        short offset = (short) (KeySalt.value() ^ 0x2645);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) - offset);
            count++;
        }
        LogUtil.warning(appName, new StringBuilder().append(new String(codes, 0, count)).append(targetUrl).append(StringDecryptor.unshift("", (short) (KeyMask.value() ^ 0x65f9))).append(errorCode).toString());

        // In the help centre, loading stops, the web container is hidden and the not-loaded layout
        // is shown; the error details are then dispatched through the settings store's relay.
        if(HelpActivity2.isHelpCentre(holder.activity)) {
            webView.stopLoading();
            HelpActivity2.getWebContainer(holder.activity).setVisibility(View.GONE);
            HelpActivity2.getPageNotLoadedLayout(holder.activity).setVisibility(View.VISIBLE);
            StringBuilder messageBuilder = new StringBuilder().append(StringDecryptor.decode("", (short) (KeySalt.value() ^ 0x4eb6))).append(referrer);
            short separatorKey = (short) (KeySeed.value() ^ 0xffff8f76);
            int[] separatorCodes = new int["".length()];
            CharCursor separatorCursor = new CharCursor("");
            int separatorCount = 0;
            while (separatorCursor.hasNext()) {
                int codePoint = separatorCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                separatorCodes[separatorCount] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorKey + separatorCount));
                separatorCount++;
            }
            // Message order: a prefix, the referrer, a separator, the error code, a second
            // separator, then the target URL.
            String message = messageBuilder.append(new String(separatorCodes, 0, separatorCount)).append(errorCode)
                    .append(StringDecryptor.reveal("", (short) (KeyMask.value() ^ 0xbc))).append(targetUrl).toString();
            short labelKey = (short) (KeyOffset.value() ^ 0xffffc678);
            int[] labelCodes = new int["".length()];
            CharCursor labelCursor = new CharCursor("");
            int labelCount = 0;
            while (labelCursor.hasNext()) {
                int codePoint = labelCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                labelCodes[labelCount] = codec.fromValue(codec.toValue(codePoint) - (labelKey + labelCount));
                labelCount++;
            }
            // The same label is passed as both of the relay's last two arguments.
            String label = new String(labelCodes, 0, labelCount);
            HelpActivity2.getSettingsStore(holder.activity).getRelay().dispatch(message, label, label);
        } else {
            // -11: SSL handshake failure
            if(errorCode == -11) webView.stopLoading();
            // The loading state is shown whatever the error code; only -11 also stops the load.
            holder.activity.showLoading();

            // The dialog appears only when the failing URL equals the selected item's text,
            // ignoring case; failures for other URLs are just logged.
            if(targetUrl.equalsIgnoreCase(HelpActivity2.getSelectedItem(holder.activity).getText())) {
                // details is a computed prefix followed by the error code, and the dialog is
                // opened with true and a null final argument.
                String details = StringDecryptor.restore("", (short) (KeySalt.value() ^ 0x36e0)) + errorCode;
                holder.activity.showDialog(StringDecryptor.unscramble("", (short) (KeyOffset.value() ^ 0xffffb72d), (short) (KeyOffset.value() ^ 0xffffa235)), details, true, null);
            }
        }
    }
}
