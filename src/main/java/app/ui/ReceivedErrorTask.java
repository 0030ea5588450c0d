package app.ui;

import android.webkit.WebView;

public class ReceivedErrorTask implements Runnable {
    public final BrowserWebClient owner;
    public final String url;
    public final int errorCode;
    public final WebView webView;
    public final String title;

    public ReceivedErrorTask(BrowserWebClient browserWebClient, String str, int i, WebView webView2, String str2) {
        this.owner = browserWebClient;
        this.url = str;
        this.errorCode = i;
        this.webView = webView2;
        this.title = str2;
    }

    @Override
    public void run() {
        String tag = WebViewActivity.loadedUrl(this.owner.activity);
        StringBuilder sb = new StringBuilder();
        // Decode the embedded log strings
        short key = (short) (RandomSource.nextInt() ^ 0xffff92a1);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints[count] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + key + count));
            count++;
        }
        sb.append(new String(codePoints, 0, count));
        sb.append(this.url);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffb30b);
        int[] codePoints2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int count2 = 0;
        while (charReader2.hasNext()) {
            int nextChar = charReader2.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints2[count2] = forCodePoint.decodeChar(key2 + count2 + forCodePoint.cipherKey(nextChar));
            count2++;
        }
        sb.append(new String(codePoints2, 0, count2));
        sb.append(this.errorCode);
        LogUtil.warning(tag, sb.toString());
        this.webView.stopLoading();
        if (this.errorCode != -11) {
            WebViewActivity.getStore(this.owner.activity).relay().accept(new ItemDetails(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffeed2)), this.url, this.errorCode, this.title));
        }
        this.owner.activity.onLoading();
        if (this.url.equalsIgnoreCase(WebViewActivity.getUrl(this.owner.activity))) {
            WebViewActivity webViewActivity = this.owner.activity;
            String decryptAndOr = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffd866));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(decryptAndOr);
            sb2.append(this.errorCode);
            webViewActivity.showMessage(StringDecryptor.decryptSubtract("", (short) (SeedSource.nextInt() ^ 0x5843), (short) (SeedSource.nextInt() ^ 0x5507)), sb2.toString(), true, null);
        }
    }
}
