/*
 * Renders invoice HTML from an intent extra in an invisible web view, then hands that view to
 * PdfExportTask to turn into PDF pages. initViews loads the HTML. If params holds image bytes, it
 * first puts their Base64 text in place of a placeholder in the HTML. If the HTML is non-blank and
 * a second extra is present, it schedules buildPdf two seconds later. buildPdf creates the
 * document and bitmap list, logs the view sizes, works out the page count and starts the task. The
 * task reads and writes this activity's PDF state only through the static accessors at the end,
 * which take the owning activity as their argument.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class InvoicePdfActivity extends BaseActivity {

    private TrackingWebView webView;
    private String htmlContent;
    private byte[] savedBytes;
    private PdfDocument pdfDocument;
    private PdfDocument.PageInfo pageInfo;
    /**
     * Number of view-height slices the content is split into; set by buildPdf before the export
     * task starts.
     */
    private int pageCount;
    /**
     * Page the export task is currently drawing, stored and read back through setCurrentPage and
     * getCurrentPage.
     */
    private PdfDocument.Page currentPage;
    private ArrayList<Bitmap> pageBitmaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_webview_for_pdf);
        setupActionBar(true);
        initViews();
    }

    private void initViews() {
        showProgressDialog("", getString(R.string.generating_pdf), false);
        webView = findViewById(R.id.secureWebView);
        String contentExtraKey = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3ded), (short) (RandomSource2.nextRandomInt() ^ 0x6ce8));
        if (getIntent().hasExtra(contentExtraKey)) {
            htmlContent = getIntent().getStringExtra(contentExtraKey);
        }
        // Optional image bytes come from the inherited params map; when absent, the HTML is loaded
        // without substitution.
        savedBytes = (byte[]) params.get(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffcbc3)));
        if (savedBytes != null){
            injectImageData();
        }
        // getBytes uses the platform default charset, and the result is Base64 without padding
        // before it is loaded into the web view.
        String base64Encoded = Base64.encodeToString(htmlContent.getBytes(), Base64.NO_PADDING);
        webView.loadData("" + base64Encoded, StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x272c)), StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffa7e5)));
        webView.setVerticalFadingEdgeEnabled(true);
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);
        // INVISIBLE rather than GONE keeps the view in layout, so buildPdf still gets real
        // measured width and height while nothing is shown.
        webView.setVisibility(View.INVISIBLE);

        // Give the web view time to render before it is captured into pages
        if (!AppUtils2.isBlank(htmlContent) && getIntent().hasExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb2b5)))) {
            // The Handler posts to the current thread's looper, so buildPdf runs on the UI thread
            // after the 2000 ms delay; if the condition fails, no PDF is built at all.
            new Handler().postDelayed(() -> {
                buildPdf();
            }, 2000);
        }
    }

    private void buildPdf() {
        // Each call starts a fresh document and bitmap list, replacing whatever a previous run
        // left for the export task.
        pdfDocument = new PdfDocument();
        pageBitmaps = new ArrayList<>();

        // Decode the obfuscated log texts character by character
        short firstKey = (short) (RandomSource.nextInt() ^ 0xfffff2bd);
        int[] firstChars = new int["".length()];
        CodePointIterator firstReader = new CodePointIterator("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharTransformer transformer = CharTransformer.forCodePoint(codePoint);
            firstChars[firstLength] = transformer.fromValue(transformer.toValue(codePoint) - (firstKey + firstLength));
            firstLength++;
        }
        String middlePart = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff3b3));
        // The first log line records the web view's content height and measured width; the decoded
        // middlePart separates the two numbers and is reused in the next line.
        LogUtil.warning(screenName, new String(firstChars, 0, firstLength) + webView.getContentHeight() + middlePart + webView.getMeasuredWidth());

        short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x1f4b);
        short secondOffset = (short) (SeedGenerator2.nextInt() ^ 0x4aa6);
        int[] secondChars = new int["".length()];
        CodePointIterator secondReader = new CodePointIterator("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharTransformer transformer = CharTransformer.forCodePoint(codePoint);
            secondChars[secondLength] = transformer.fromValue(transformer.toValue(codePoint) - (secondKey + secondLength) - secondOffset);
            secondLength++;
        }
        LogUtil.warning(screenName, new String(secondChars, 0, secondLength) + webView.getMeasuredHeight() + middlePart + webView.getMeasuredWidth());

        short thirdKey = (short) (RandomSource2.nextRandomInt() ^ 0x4e55);
        short thirdOffset = (short) (RandomSource2.nextRandomInt() ^ 0xda6);
        int[] thirdChars = new int["".length()];
        CodePointIterator thirdReader = new CodePointIterator("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            int codePoint = thirdReader.next();
            CharTransformer transformer = CharTransformer.forCodePoint(codePoint);
            thirdChars[thirdLength] = transformer.fromValue(thirdKey + thirdLength + transformer.toValue(codePoint) + thirdOffset);
            thirdLength++;
        }
        LogUtil.warning(screenName, new String(thirdChars, 0, thirdLength));

        // Integer division plus one: content 2500 high in a 1000-high view gives 2 + 1 = 3 pages,
        // and an exact 2000 also gives 3. A measured height of zero would throw
        // ArithmeticException here.
        pageCount = webView.getContentHeight() / webView.getMeasuredHeight() + 1;

        short fourthKey = (short) (SeedGenerator2.nextInt() ^ 0x3c1a);
        short fourthOffset = (short) (SeedGenerator2.nextInt() ^ 0x5d83);
        int[] fourthChars = new int["".length()];
        CodePointIterator fourthReader = new CodePointIterator("");
        int fourthLength = 0;
        while (fourthReader.hasNext()) {
            int codePoint = fourthReader.next();
            CharTransformer transformer = CharTransformer.forCodePoint(codePoint);
            fourthChars[fourthLength] = transformer.fromValue(transformer.toValue(codePoint) - (fourthKey + fourthLength) + fourthOffset);
            fourthLength++;
        }
        LogUtil.warning(screenName, new String(fourthChars, 0, fourthLength) + pageCount);
        // The task receives this activity and works on pageCount, pdfDocument, pageInfo,
        // currentPage and pageBitmaps through the static accessors below.
        new PdfExportTask(this).execute();
    }

    private void injectImageData() {
        String placeholder = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x33c3));
        // Substitution happens only when the placeholder text appears in the HTML.
        if (htmlContent.contains(placeholder) && savedBytes != null) {
            // Base64.DEFAULT wraps lines, unlike the NO_PADDING encoding used for the whole page,
            // and the decoded text below is stripped from this output before it is inserted.
            String encodedProfilePic = Base64.encodeToString(savedBytes, Base64.DEFAULT);
            // Decode the obfuscated text that is stripped from the encoded data
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffe9d7);
            int[] chars = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransformer transformer = CharTransformer.forCodePoint(codePoint);
                chars[length] = transformer.fromValue(key + key + length + transformer.toValue(codePoint));
                length++;
            }
            // String.replace swaps every occurrence of the placeholder, so each copy of it in the
            // HTML gets the same image data.
            String replace = htmlContent.replace(placeholder, encodedProfilePic.replace(new String(chars, 0, length), ""));
            htmlContent = replace;
        }
    }

    public static ArrayList<Bitmap> getPageBitmaps(InvoicePdfActivity owner) {
        return owner.pageBitmaps;
    }

    public static int getPageCount(InvoicePdfActivity owner) {
        return owner.pageCount;
    }

    public static PdfDocument.PageInfo getPageInfo(InvoicePdfActivity owner) {
        return owner.pageInfo;
    }

    public static PdfDocument getPdfDocument(InvoicePdfActivity owner) {
        return owner.pdfDocument;
    }

    public static TrackingWebView getWebView(InvoicePdfActivity owner) {
        return owner.webView;
    }

    /**
     * Returns the value it stores so the caller can assign and use it in one expression.
     */
    public static PdfDocument.PageInfo setPageInfo(InvoicePdfActivity owner, PdfDocument.PageInfo pageInfo) {
        owner.pageInfo = pageInfo;
        return pageInfo;
    }

    /**
     * Like setPageInfo, returns the stored page so the export task can keep working with it
     * directly.
     */
    public static PdfDocument.Page setCurrentPage(InvoicePdfActivity owner, PdfDocument.Page page) {
        owner.currentPage = page;
        return page;
    }

    public static PdfDocument.Page getCurrentPage(InvoicePdfActivity owner) {
        return owner.currentPage;
    }

    // The export task logs under the screen's name.
    public static String getLogTag(InvoicePdfActivity owner) {
        return owner.screenName;
    }
}
