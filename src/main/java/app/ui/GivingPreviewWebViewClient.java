/*
 * Keeps navigation inside the preview fragment's web view and handles blocked loads. Both blocked
 * callbacks show a long toast with a fixed message and then call goBack on the fragment's host, so
 * any blocked request or page takes the user out of the preview.
 */
package app.ui;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

public class GivingPreviewWebViewClient extends ProxyWebViewClient {
    public final GivingPreviewFragment activity;

    public GivingPreviewWebViewClient(GivingPreviewFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onRequestBlocked(WebView view, int errorCode, String description, WebResourceRequest request) {
        Context context = GivingPreviewFragment.contextOf(this.activity);
        // Decode the obfuscated string constant.
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x2c95);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted back by three times the seed plus its index to build the
            // toast text.
            codePoints[length] = codec.fromOffset(codec.toOffset(codePoint) - (seed + seed + seed + length));
            length++;
        }
        Toast.makeText(context,
                new String(codePoints, 0, length),
                Toast.LENGTH_LONG).show();
        GivingPreviewFragment.hostOf(this.activity).goBack();
    }

    @Override
    public void onPageBlocked(WebView view, int errorCode, String description, String failingUrl) {
        // Same toast-then-back handling as onRequestBlocked, with the message text taken from
        // StringDecryptor.decryptXorMix.
        Toast.makeText(GivingPreviewFragment.contextOf(this.activity),
                StringDecryptor.decryptXorMix(
                        "", (short)(SeedGenerator2.nextInt() ^ 0x61a2)
                ),
                Toast.LENGTH_LONG).show();
        GivingPreviewFragment.hostOf(this.activity).goBack();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the web view's default handling, so each URL is loaded once,
        // through the fragment's own web view.
        GivingPreviewFragment.webViewOf(activity).loadUrl(url);
        return true;
    }
}
