/*
 * A Runnable that handles a failed page load for the HelpActivity2 behind a BrowserWebViewClient.
 * It always logs the URL and error code under a tag taken from the activity's URL path, then takes
 * one of two paths. In help-centre mode it stops loading, swaps the web container for the
 * page-not-loaded layout and dispatches a report text. Otherwise it stops loading, records an
 * ItemDetails unless the code is -11, calls onLoading, and shows a dialog when the failed URL
 * matches the selected item's URL.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;

public class PageLoader implements Runnable {

    public final String url;
    public final BrowserWebViewClient host;
    public final int errorCode;
    public final WebView webView;
    public final String pageTitle;

    public PageLoader(BrowserWebViewClient fragment2, String str, int i, WebView webView, String title)
    {
        this.host = fragment2;
        this.url = str;
        this.errorCode= i;
        this.webView = webView;
        this.pageTitle = title;
    }

    @Override
    public void run() {
        String str = HelpActivity2.getUrlPath(this.host.activity);
        // Log message order is prefix, URL, separator, error code.
        StringBuilder sb = new StringBuilder();


        // The log prefix is built below, with each code unit shifted back by three times the key
        // plus its position.
        short key = (short)(RandomSource.nextInt() ^ 0xffffad0e);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int idx = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            chars[idx] = type.decodeChar(type.cipherKey(cp) - (key + key + key + idx));
            idx++;
        }
        String logPrefix = new String(chars, 0, idx);
        sb.append(logPrefix).append(this.url).append(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffab9c))).append(this.errorCode);
        LogUtil.warning(str, sb.toString());

        // This branch returns early, so neither the ItemDetails report nor the dialog below runs
        // in help-centre mode.
        if (HelpActivity2.isHelpCentre(this.host.activity)) {
            this.webView.stopLoading();
            HelpActivity2.getWebContainer(this.host.activity).setVisibility(View.GONE);
            HelpActivity2.getPageNotLoadedLayout(this.host.activity).setVisibility(View.VISIBLE);
            // The report text is assembled as prefix, page title, code label, error code,
            // separator, URL, in that order.
            StringBuilder sb2 = new StringBuilder();
            String messagePrefix = StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffffda97));
            sb2.append(messagePrefix).append(this.pageTitle);
            short key2 = (short)(SeedGenerator.seedInt() ^ 0xfffff65b);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int idx2 = 0;
            while (reader2.hasNext()) {
                int cp2 = reader2.nextChar();
                CodeUnitType type2 = CodeUnitType.forCodePoint(cp2);
                // Unlike the other loops here, this one adds the key and position instead of
                // subtracting them.
                chars2[idx2] = type2.decodeChar(key2 + idx2 + type2.cipherKey(cp2));
                idx2++;
            }
            String codeLabel = new String(chars2, 0, idx2);
            sb2.append(codeLabel).append(this.errorCode);


            short key3 = (short)(SeedGenerator.seedInt() ^ 0xffff8396);
            int[] chars3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int idx3 = 0;
            while (reader3.hasNext()) {
                int cp3 = reader3.nextChar();
                CodeUnitType type3 = CodeUnitType.forCodePoint(cp3);
                chars3[idx3] = type3.decodeChar(type3.cipherKey(cp3) - (key3 + idx3));
                idx3++;
            }
            String separator = new String(chars3, 0, idx3);
            sb2.append(separator).append(this.url);
            String terText = sb2.toString();
            short key4 = (short)(SeedGenerator2.nextInt() ^ 0x3d99);
            int[] chars4 = new int["".length()];
            CharReader reader4 = new CharReader("");
            int idx4 = 0;
            while (reader4.hasNext()) {
                int cp4 = reader4.nextChar();
                CodeUnitType type4 = CodeUnitType.forCodePoint(cp4);
                chars4[idx4] = type4.decodeChar(key4 + key4 + idx4 + type4.cipherKey(cp4));
                idx4++;
            }
            String extra = new String(chars4, 0, idx4);
            // The same built string is passed as both the second and third dispatch argument.
            HelpActivity2.getSettings(this.host.activity).getReporter().dispatch(terText, extra, extra);
            return;
        }
        this.webView.stopLoading();
        // Code -11 skips only the report. It still reaches onLoading and the dialog check below.
        if (this.errorCode != -11) {
            // Report the failed page load
            short key5 = (short)(RandomSource2.nextRandomInt() ^ 0x446);
            short key6 = (short)(RandomSource2.nextRandomInt() ^ 0x7113);
            int[] chars5 = new int["".length()];
            CharReader reader5 = new CharReader("");
            int idx5 = 0;
            while (reader5.hasNext()) {
                int cp5 = reader5.nextChar();
                CodeUnitType type5 = CodeUnitType.forCodePoint(cp5);
                chars5[idx5] = type5.decodeChar(type5.cipherKey(cp5) - (key5 + idx5) - key6);
                idx5++;
            }
            String itemLabel = new String(chars5, 0, idx5);
            // The report carries the built label, the URL, the error code and the page title.
            HelpActivity2.getSessionState(this.host.activity).getReporter().accept(new ItemDetails(itemLabel, this.url, this.errorCode, this.pageTitle));
        }
        this.host.activity.onLoading();
        // The comparison ignores case, so a URL that differs from the selected item's only in
        // letter case still opens the dialog.
        if (this.url.equalsIgnoreCase(HelpActivity2.getSelectedItem(this.host.activity).getUrl())) {
            HelpActivity2 helpActivity2 = this.host.activity;
            // The dialog message is a built prefix followed by the error code. For example, code
            // 404 appends "404" to that prefix.
            String errorMsg = StringDecryptor.decryptBlend("", (short)(SeedGenerator2.nextInt() ^ 0x4e55), (short)(SeedGenerator2.nextInt() ^ 0x509a)) + this.errorCode;
            helpActivity2.showDialog(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffff8901), (short)(RandomSource.nextInt() ^ 0xffff9a42)), errorMsg, true, null);
        }
    }
}
