package app.ui;

import android.graphics.Bitmap;

/**
 * The logo a charity (or a payment to one) carries in the server's answer as Base64 text, as
 * ObjectFactory makes it. Its callers ask for the picture while they bind a row on the main
 * thread, so it is read from the text itself, not fetched.
 */
public class EncodedBitmapProvider extends BitmapProvider {

    private final String encoded;

    public EncodedBitmapProvider(String encoded) {
        super(encoded);
        this.encoded = encoded;
    }

    @Override
    public Bitmap createBitmap() {
        try {
            return EncodedImage.decode(encoded).toBitmap();
        } catch (IllegalArgumentException e) {
            // text that is no Base64 gives no logo, as Album does with a page's picture
            return null;
        }
    }
}
