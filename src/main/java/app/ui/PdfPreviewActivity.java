/*
 * Shows a PDF-bearing document in a web view. onCreate reads a byte array from the intent, finds
 * the web view and reads the URL extra, then loadPdf dispatches a request for that URL through
 * ActionDispatcher2. The reply comes back through onStatus. If its session id matches, the payload
 * Label's text has a marker replaced by the bytes in Base64, and the result is loaded into the web
 * view. onStatus uses pdfBytes and webView, so both must be set, as onCreate does, before a
 * matching status arrives.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.cyterex.apps.pingit.R;

public class PdfPreviewActivity extends BaseActivity {
    private String pdfUrl;


    private Label pdfDocument;
    private TrackingWebView webView;
    private byte[] pdfBytes;

    /**
     * Runs after setContentView, so the view lookup finds the inflated layout. The pdfUrl read
     * here is what loadPdf sends to the dispatcher.
     */
    private void initViews() {
        webView=(TrackingWebView) findViewById(R.id.secureWebView);

        pdfUrl = getIntent().getStringExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffb5b9), (short) (RandomSource.nextInt() ^ 0xffff8fbf)));
    }

    /**
     * Replaces every occurrence of the marker in the document text with the PDF bytes as unwrapped
     * Base64. If the marker is absent or no bytes were passed, the text stays unchanged.
     */
    private void embedBase64Content() {
        String s = pdfDocument.getText();
        String substring = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffffb13), (short) (SeedGenerator.seedInt() ^ 0xffffbe21));
        if (s.contains(substring) && pdfBytes != null) {
            pdfDocument.setText(s.replace(substring, Base64.encodeToString(pdfBytes, Base64.NO_WRAP)));
        }
    }

    private void loadPdf() {
        // Shows progress before the request goes out; the reply is handled in onStatus.
        showProgress();
        ActionDispatcher2 manager = ActionDispatcher2.getInstance(this);
        // decode the obfuscated string
        short key = (short) (SeedGenerator2.nextInt() ^ 0x5950);
        int[] codePoints = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted down through the codec's index mapping by three times the
            // key plus its position; the result names the action to dispatch.
            codePoints[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + count));
            count++;
        }
        manager.dispatch(new String(codePoints, 0, count), this, pdfUrl);
    }

    @Override
    public void onStatus(String sessionId, ResultWrapper result) {
        // The base class handles every status first; the rest acts only when the session id
        // matches the rebuilt name, ignoring case.
        super.onStatus(sessionId, result);

        // decode the obfuscated string
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5fa4);
        int[] codePoints = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + count));
            count++;
        }
        if (sessionId.equalsIgnoreCase(new String(codePoints, 0, count))) {
            // The payload is cast to Label, so a payload of any other type throws
            // ClassCastException here.
            pdfDocument = (Label) result.getPayload();
            embedBase64Content();
            // The document text is Base64-encoded without padding and passed to loadData with two
            // runtime-built strings as the MIME type and encoding arguments.
            webView.loadData("" + Base64.encodeToString(pdfDocument.getText().getBytes(), Base64.NO_PADDING),
                    StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x5dfd)), StringDecryptor.decryptAdd("", (short) (SeedGenerator2.nextInt() ^ 0x119f)));
            webView.setVerticalFadingEdgeEnabled(true);
            webView.setHorizontalFadingEdgeEnabled(true);
            // Pinch zoom is enabled while the on-screen zoom buttons are hidden, and the page uses
            // a wide viewport and is zoomed out to fit its width.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDisplayZoomControls(false);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);

        Intent intent = getIntent();
        // decode the obfuscated string
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x77bc);
        int[] codePoints = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromIndex(key + key + key + count + codec.toIndex(codePoint));
            count++;
        }
        // Read before loadPdf so the bytes are available when the result arrives. A missing extra
        // leaves pdfBytes null, and the marker is then left unreplaced.
        pdfBytes = intent.getByteArrayExtra(new String(codePoints, 0, count));
        initViews();

        loadPdf();
    }
}
