/*
 * For GiftAidDeclarationActivity, logs each progress update under the activity's screen name. When
 * loading reaches 100, it hides the progress view and enables the accept and decline buttons.
 */
package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebProgressClient extends WebChromeClient {
    public final GiftAidDeclarationActivity host;
    public WebProgressClient(GiftAidDeclarationActivity host) {
        this.host = host;
    }
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The log message is a StringDecoder result with the numeric progress appended.
        LogUtil.info(GiftAidDeclarationActivity.getScreenName(this.host), StringDecoder.decodeAdditive("", (short) (SeedGenerator2.nextInt() ^ 0x711d), (short) (SeedGenerator2.nextInt() ^ 0x4ed6)) + progress);
        // WebView reports progress from 0 to 100, so the buttons stay disabled until the page
        // reports itself fully loaded.
        if (progress == 100) {
            GiftAidDeclarationActivity.getProgressView(this.host).setVisibility(View.GONE);
            GiftAidDeclarationActivity.getAcceptButton(this.host).setEnabled(true);
            GiftAidDeclarationActivity.getDeclineButton(this.host).setEnabled(true);
        }
    }
}
