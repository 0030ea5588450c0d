/*
 * Controls the help screen's web view for HelpActivity2. Blocked and failed loads are logged with
 * a tag taken from the activity, then handed to WebViewTask or PageLoader, which run on the
 * activity's UI thread. The progress bar is hidden once a page finishes. shouldOverrideUrlLoading
 * checks the URL against a fixed series of substrings, and the first match decides the outcome:
 * start an Intent, open HelpdeskActivity, show a dialog, show a config message or open
 * LocationSearchActivity, send the URL out through an action Intent, or load it in this same view.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class BrowserWebViewClient extends ProxyWebViewClient {

    /**
     * Host activity used for log tags, UI-thread posting, dialogs and starting activities; it is
     * fixed at construction.
     */
    public final HelpActivity2 activity;

    private BrowserWebViewClient(HelpActivity2 activity) {
        this.activity = activity;
    }

    public BrowserWebViewClient(HelpActivity2 activity, AccessMarker marker) {
        this(activity);
    }

    /**
     * Bundles the error details with this client into a WebViewTask and queues it on the
     * activity's UI thread, because Android requires view work to happen on that thread.
     */
    private void postError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        activity.runOnUiThread(
            new WebViewTask(this, failingUrl, errorCode, view, description));
    }

    @Override
    public void onRequestBlocked(WebView view1, int errorCode, String description, WebResourceRequest request) {
        // The failing URL comes from the request object, since this callback gets no URL string.
        final String failingUrl = request.getUrl().toString();
        String tag = HelpActivity2.getHelpTitle(activity);
        String prefix = StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffd67b));
        // Decode an inline-obfuscated string
        short key = (short)(RandomSource2.nextRandomInt() ^ 0x702d);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            // Each code unit's cipher value is lowered by twice the key plus its index before
            // decodeChar maps it back within the same CodeUnitType. For example, the unit at index
            // 2 is lowered by 2*key+2.
            decoded[length] = type.decodeChar(type.cipherKey(ch) - (key + key + length));
            length++;
        }
        // The logged message is the prefix, the URL, the decoded suffix and the error code, tagged
        // with the help title.
        LogUtil.warning(tag,
                prefix + failingUrl + new String(decoded, 0, length) + errorCode);
        postError(view1, errorCode, description, failingUrl);
    }

    @Override
    public void onPageBlocked(WebView view1, int errorCode, String description, String blockedUrl) {
        // Same log-then-post pattern as onRequestBlocked, but the tag comes from getNotice and the
        // URL arrives directly as a string.
        LogUtil.warning(HelpActivity2.getNotice(activity),
                StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x51a7)) + blockedUrl + StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x2c14)) + errorCode);
        postError(view1, errorCode, description, blockedUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base class handles the event first; then the progress bar is hidden so the loading
        // indicator goes away when loading ends.
        super.onPageFinished(view, url);
        HelpActivity2.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        LogUtil.warning(HelpActivity2.getSubtitle(activity),
                StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffffb22d)) + failingUrl + StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x43d4), (short)(RandomSource2.nextRandomInt() ^ 0x4204)) + errorCode);

        // Unlike the blocked callbacks, errors here are handled by PageLoader rather than by
        // postError's WebViewTask.
        this.activity.runOnUiThread(new PageLoader(this, failingUrl, errorCode, view, description));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The tag is kept in a variable because the fallback branch at the end logs with it a
        // second time.
        String logTag = StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xffffcf54), (short)(RandomSource.nextInt() ^ 0xffff9999));
        LogUtil.warning(logTag, url);
        // Decode an inline-obfuscated URL marker
        short base = (short)(SeedGenerator.seedInt() ^ 0xffff901c);
        short offset = (short)(SeedGenerator.seedInt() ^ 0xffffb0b2);
        int[] markerChars = new int["".length()];
        CharReader markerReader = new CharReader("");
        int markerLength = 0;
        while (markerReader.hasNext()) {
            int ch = markerReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            // Here the shift is base plus index, with offset added back. For example, at index 1
            // the value becomes cipherKey minus (base+1) plus offset.
            markerChars[markerLength] = type.decodeChar(type.cipherKey(ch) - (base + markerLength) + offset);
            markerLength++;
        }
        // The checks run in a fixed order and each matching branch returns, so a URL that contains
        // several markers is handled only by the first one it matches.
        if (url.contains(new String(markerChars, 0, markerLength))) {
            // The base method is called, but its return value is ignored; returning true tells the
            // WebView not to load this URL itself.
            super.shouldOverrideUrlLoading(view, url);
            String action = StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffffcdc0), (short)(RandomSource.nextInt() ^ 0xffffa299));
            Intent actionIntent = new Intent(action);
            actionIntent.setData(Uri.parse(url));
            this.activity.startActivity(actionIntent);
            return true;
        }
        if (url.contains(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffff9850)))) {
            super.shouldOverrideUrlLoading(view, url);
            Intent helpdeskIntent = new Intent(this.activity, HelpdeskActivity.class);
            this.activity.startActivity(helpdeskIntent);
            return true;
        }
        if (url.contains(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xfffff1fa)))) {
            super.shouldOverrideUrlLoading(view, url);
            activity.showActionDialog(false, new DialogOkListener2(this), null);
            return true;
        }
        if (url.contains(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x6d36)))) {
            super.shouldOverrideUrlLoading(view, url);
            // Decode the inline-obfuscated flag name
            short flagKey = (short)(RandomSource.nextInt() ^ 0xffff8c8b);
            int[] flagChars = new int["".length()];
            CharReader flagReader = new CharReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int ch = flagReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                // Unlike the other decoders, this one adds the key and the index to the cipher
                // value instead of subtracting them.
                flagChars[flagLength] = type.decodeChar(flagKey + flagLength + type.cipherKey(ch));
                flagLength++;
            }
            // When the config flag matches, a message dialog is shown. Otherwise
            // LocationSearchActivity is opened with a boolean extra set to true.
            if (ConfigLookup.matchesConfigFlag(new String(flagChars, 0, flagLength))) {
                // Decode the inline-obfuscated config key
                short configKey = (short)(SeedGenerator2.nextInt() ^ 0x2f58);
                int[] configChars = new int["".length()];
                CharReader configReader = new CharReader("");
                int configLength = 0;
                while (configReader.hasNext()) {
                    int ch = configReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(ch);
                    configChars[configLength] = type.decodeChar(type.cipherKey(ch) - (configKey + configLength));
                    configLength++;
                }
                String message = ConfigLookup.lookupConfig(new String(configChars, 0, configLength));
                // A missing config entry falls back to the decoded default text, so the dialog
                // always receives a non-null message.
                if (message == null) {
                    // Fall back to an inline-obfuscated default
                    short fallbackKey = (short)(SeedGenerator.seedInt() ^ 0xffff86df);
                    int[] fallbackChars = new int["".length()];
                    CharReader fallbackReader = new CharReader("");
                    int fallbackLength = 0;
                    while (fallbackReader.hasNext()) {
                        int ch = fallbackReader.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(ch);
                        fallbackChars[fallbackLength] = type.decodeChar(fallbackKey + fallbackKey + fallbackLength + type.cipherKey(ch));
                        fallbackLength++;
                    }
                    message = new String(fallbackChars, 0, fallbackLength);
                }
                activity.showMessageDialog("", message, false, null, null);
            } else
                activity.startActivity(new Intent(this.activity, LocationSearchActivity.class).putExtra(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x4264), (short)(SeedGenerator2.nextInt() ^ 0x4b6)), true));
            return true;
        }
        String s4 = StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 0x778d), (short)(SeedGenerator2.nextInt() ^ 0x5d34));
        if (url.contains(s4)) {
            super.shouldOverrideUrlLoading(view, url);
            // String.replace removes every occurrence of the marker, and what remains of the URL
            // is parsed as the target Uri of the action Intent.
            Uri intent5 = Uri.parse(url.replace(s4, ""));
            String action = StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffff918b), (short)(SeedGenerator.seedInt() ^ 0xffffac0d));
            Intent intent4 = new Intent(action, intent5);
            this.activity.startActivity(intent4);
            // The activity is told only after the external Intent has been started.
            activity.onExternalLinkOpened();
            return false;
        } else if(url.contains(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xffffba5e), (short)(SeedGenerator.seedInt() ^ 0xffffab69)))) {
            super.shouldOverrideUrlLoading(view, url);
            // Returning false lets the WebView go on and load this URL itself.
            return false;
        } else {
            // Any URL that matches no marker is loaded into the same view. Returning true then
            // stops the default load, so the page is not requested twice.
            view.loadUrl(url);
            LogUtil.warning(logTag, url);
            return true;
        }
    }
}
