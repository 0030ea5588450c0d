/*
 * Turns a WebView's content into a multi-page PDF file, with the host InvoicePdfActivity holding
 * the shared state. onPreExecute runs on the UI thread and captures one bitmap per page, scrolling
 * the WebView down one viewport height each time and recording the page size. doInBackground then
 * draws each bitmap onto its own PdfDocument page and writes the document to a path built from an
 * intent extra. onPostExecute calls the host's onLoading and finishes it. The bitmap list,
 * document, page info and current page all live on the host and are reached through its static
 * accessors.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;

public class PdfExportTask extends AsyncTask<Void, Void, Void> {
    public final InvoicePdfActivity host;
    /**
     * These are set in onPreExecute from the WebView's measured size and used for every PDF page;
     * they stay 0 until the first capture.
     */
    public int pageWidth = 0, pageHeight = 0;

    public PdfExportTask(InvoicePdfActivity activity) {
        super();
        host = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Pages are numbered from 0 in capture order. Each page is started, drawn with its
            // bitmap at the top-left corner, then finished before the next one starts, because
            // PdfDocument allows only one open page at a time.
            for (int i = 0; i < InvoicePdfActivity.getPageBitmaps(host).size(); i++) {
                InvoicePdfActivity.setPageInfo(host, new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create());
                InvoicePdfActivity.setCurrentPage(host, InvoicePdfActivity.getPdfDocument(host).startPage(InvoicePdfActivity.getPageInfo(host)));
                Bitmap bitmap = InvoicePdfActivity.getPageBitmaps(host).get(i);
                InvoicePdfActivity.getCurrentPage(host).getCanvas().drawBitmap(bitmap, 0, 0, null);
                InvoicePdfActivity.getPdfDocument(host).finishPage(InvoicePdfActivity.getCurrentPage(host));

            }

            Intent intent = host.getIntent();
            // The output file name comes from an intent extra whose key is built here, and
            // AppUtils2 turns that name into a full path.
            String pathKey = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x2928));
            String path = AppUtils2.getExternalFilePath(intent.getStringExtra(pathKey));
            File newFile = new File(path);

            FileOutputStream outputStream = new FileOutputStream(newFile);
            InvoicePdfActivity.getPdfDocument(host).writeTo(outputStream);
            outputStream.flush();
            FileDescriptor fd = outputStream.getFD();
            // Syncing the descriptor forces the bytes to storage before the stream is closed, so
            // the file is complete on disk once the activity finishes.
            fd.sync();
            outputStream.close();
        } catch (Exception e) {

        } finally {
            // The document is closed whether or not the write succeeded.
            InvoicePdfActivity.getPdfDocument(host).close();
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This loop runs on the UI thread, where the WebView can be laid out, drawn and scrolled.
        // It makes exactly getPageCount captures.
        for (int i = 0; i < InvoicePdfActivity.getPageCount(host); i++) {
            // Get the WebView content as a bitmap
            InvoicePdfActivity.getWebView(host).setDrawingCacheEnabled(true);
            // Laying the view out at its measured size makes the drawing cache cover exactly one
            // viewport.
            InvoicePdfActivity.getWebView(host).layout(0, 0, InvoicePdfActivity.getWebView(host).getMeasuredWidth(), InvoicePdfActivity.getWebView(host).getMeasuredHeight());
            InvoicePdfActivity.getWebView(host).buildDrawingCache(true);
            String contentTag = InvoicePdfActivity.getLogTag(host);
            StringBuilder contentLog = new StringBuilder();
            short contentKey = (short) (RandomSource.nextInt() ^ 0xffffe633);
            int[] contentChars = new int["".length()];
            CodePointIterator contentIterator = new CodePointIterator("");
            int contentLength = 0;
            while (contentIterator.hasNext()) {
                int codePoint = contentIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                contentChars[contentLength] = mapper.fromValue(mapper.toValue(codePoint) - (contentKey + contentLength));
                contentLength++;
            }
            // These warnings log the content height and measured size for each page and do not
            // affect the captured bitmaps.
            StringBuilder contentMessage = contentLog.append(new String(contentChars, 0, contentLength)).append(InvoicePdfActivity.getWebView(host).getContentHeight());
            short middleKey = (short) (RandomSource.nextInt() ^ 0xffffa4e0);
            int[] middleChars = new int["".length()];
            CodePointIterator middleIterator = new CodePointIterator("");
            int middleLength = 0;
            while (middleIterator.hasNext()) {
                int codePoint = middleIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                middleChars[middleLength] = mapper.fromValue(middleKey + middleKey + middleLength + mapper.toValue(codePoint));
                middleLength++;
            }
            String middleText = new String(middleChars, 0, middleLength);
            LogUtil.warning(contentTag, contentMessage.append(middleText).append(InvoicePdfActivity.getWebView(host).getMeasuredWidth()).toString());
            String measuredTag = InvoicePdfActivity.getLogTag(host);
            String prefixText = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe0cc),
                    (short) (SeedGenerator.seedInt() ^ 0xffffa67a));
            LogUtil.warning(measuredTag, prefixText + InvoicePdfActivity.getWebView(host).getMeasuredHeight() + middleText + InvoicePdfActivity.getWebView(host).getMeasuredWidth());
            // Only the last page is cropped, and only when there is more than one page.
            if (i != 0 && i == InvoicePdfActivity.getPageCount(host) - 1) {
                Bitmap bitmap = Bitmap.createBitmap(InvoicePdfActivity.getWebView(host).getDrawingCache());
                // For example, with a content height of 2500, a viewport of 1000 and 3 pages,
                // heightByPage is 2500 - 2000 = 500. The crop below then starts at row 500 of the
                // 1000-row capture and keeps its bottom 500 rows.
                int heightByPage = InvoicePdfActivity.getWebView(host).getContentHeight() - InvoicePdfActivity.getWebView(host).getMeasuredHeight() * (InvoicePdfActivity.getPageCount(host) - 1);
                String pageTag = InvoicePdfActivity.getLogTag(host);
                short pageKey = (short) (RandomSource2.nextRandomInt() ^ 0x729);
                short pageShift = (short) (RandomSource2.nextRandomInt() ^ 0x76e1);
                int[] pageChars = new int["".length()];
                CodePointIterator pageIterator = new CodePointIterator("");
                int pageLength = 0;
                while (pageIterator.hasNext()) {
                    int codePoint = pageIterator.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    pageChars[pageLength] = mapper.fromValue(pageKey + pageLength + mapper.toValue(codePoint) + pageShift);
                    pageLength++;
                }
                LogUtil.warning(pageTag, new String(pageChars, 0, pageLength));
                LogUtil.warning(InvoicePdfActivity.getLogTag(host),
                        StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x362c),
                        (short) (RandomSource2.nextRandomInt() ^ 0x1861)) + heightByPage);
                String bitmapTag = InvoicePdfActivity.getLogTag(host);
                StringBuilder bitmapLog = new StringBuilder();
                short bitmapKey = (short) (SeedGenerator.seedInt() ^ 0xffffbe3e);
                short bitmapShift = (short) (SeedGenerator.seedInt() ^ 0xffff8533);
                int[] bitmapChars = new int["".length()];
                CodePointIterator bitmapIterator = new CodePointIterator("");
                int bitmapLength = 0;
                while (bitmapIterator.hasNext()) {
                    int codePoint = bitmapIterator.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    bitmapChars[bitmapLength] = mapper.fromValue(bitmapKey + bitmapLength + mapper.toValue(codePoint) - bitmapShift);
                    bitmapLength++;
                }
                LogUtil.warning(bitmapTag, bitmapLog.append(new String(bitmapChars, 0, bitmapLength)).append(bitmap.getWidth()).toString());
                LogUtil.warning(InvoicePdfActivity.getLogTag(host), prefixText + (bitmap.getHeight() - heightByPage));
                // This replaces the full capture with its lower part, starting heightByPage rows
                // down.
                bitmap = Bitmap.createBitmap(bitmap, 0, heightByPage, bitmap.getWidth(), bitmap.getHeight() - heightByPage);
                InvoicePdfActivity.getPageBitmaps(host).add(bitmap);
            } else {
                // Each other page keeps the full viewport capture, taken before the cache is
                // disabled below.
                InvoicePdfActivity.getPageBitmaps(host).add(Bitmap.createBitmap(InvoicePdfActivity.getWebView(host).getDrawingCache()));
            }
            InvoicePdfActivity.getWebView(host).setDrawingCacheEnabled(false);
            // Scrolling down one measured height lets the next iteration capture the following
            // slice.
            InvoicePdfActivity.getWebView(host).scrollBy(0, InvoicePdfActivity.getWebView(host).getMeasuredHeight());
            InvoicePdfActivity.getWebView(host).invalidate();

            // These values are overwritten on every pass, and the last pass's size is used for
            // every PDF page, including the shorter cropped last one, which sits at the top of its
            // page.
            pageWidth = InvoicePdfActivity.getWebView(host).getMeasuredWidth();
            pageHeight = InvoicePdfActivity.getWebView(host).getMeasuredHeight();
        }


    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onLoading runs before finish, on the UI thread, after the file write has been attempted.
        host.onLoading();
        host.finish();
    }
}
