package app.ui;

import android.content.Context;

/** Checks on the invoice PDFs the server sends. */
public final class PdfUtils {

    // Every PDF file starts with the bytes "%PDF".
    private static final byte[] PDF_MAGIC = {0x25, 0x50, 0x44, 0x46};

    private PdfUtils() {
    }

    /** Whether data holds a PDF document; the context is not needed for the check. */
    public static boolean isValidPdf(Context context, byte[] data) {
        if (data == null || data.length < PDF_MAGIC.length) {
            return false;
        }
        for (int i = 0; i < PDF_MAGIC.length; i++) {
            if (data[i] != PDF_MAGIC[i]) {
                return false;
            }
        }
        return true;
    }
}
