/*
 * Hooks page-load events of a WebView that belongs to a LaunchUrlActivity and relays them to that
 * activity. Finished pages go to the activity's presenter with their URL and title. Load errors
 * stop the view, go to the presenter, and for most codes also go to the navigator's relay as an
 * ItemDetails. Error handling is posted to the host's UI thread before it touches the view, and
 * every navigation is loaded back into the same view.
 */
package app.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class PageWebClient extends ProxyWebViewClient {

    /**
     * Activity whose UI thread runs the error handling; its presenter and navigator are reached
     * through static LaunchUrlActivity accessors.
     */
    public final LaunchUrlActivity host;

    private PageWebClient(LaunchUrlActivity activity) {
        super();
        this.host = activity;
    }

    public PageWebClient(LaunchUrlActivity activity, AccessMarker marker) {
        this(activity);
    }

    @Override
    public void onRequestBlocked(WebView view, int requestCode, String url, WebResourceRequest request) {

    }

    @Override
    public void onPageBlocked(WebView view, int errorCode, String url, String description) {
        // Posted with runOnUiThread because the view is stopped from inside the callback; only
        // code -11 stops the load here, and every other code is left alone.
        host.runOnUiThread(() -> {
            if (errorCode == -11) {
                view.stopLoading();
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The ProxyWebViewClient handling runs first, then the presenter gets the URL and the
        // title read from the view at that moment.
        super.onPageFinished(view, url);
        LaunchUrlActivity.getPresenter(host).onPageLoaded(url, view.getTitle());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String url) {
        host.runOnUiThread(() -> {
            // Loading stops before any reporting, so the presenter always sees a stopped view; the
            // presenter gets every error, and the relay only gets errors whose code is not -11.
            view.stopLoading();
            LaunchUrlActivity.getPresenter(host).onLoadError(errorCode, description, url);
            if (errorCode != -11) {
                MessageRelay relay = LaunchUrlActivity.getNavigator(host).getRelay();
                // decode the obfuscated item label
                short key = (short) (RandomSource2.nextRandomInt() ^ 0x7711);
                short offset = (short) (RandomSource2.nextRandomInt() ^ 0x48a0);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each code point moves by minus (key plus its position) plus offset; with key
                    // 5, offset 2 and codec value 100 at position 1, the result is 100 - 6 + 2 =
                    // 96.
                    chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
                    length++;
                }
                String label = new String(chars, 0, length);
                // The relay gets the built label together with the failing URL, the error code and
                // the description.
                relay.accept(new ItemDetails(label,
                            url,
                            errorCode, description));
            }
        });
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps every link inside this same view instead of handing
        // it off to the default handling.
        view.loadUrl(url);
        return true;
    }

}
