package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** A picture that a server reply carries as Base64 text. */
public final class EncodedImage {

    private final byte[] bytes;

    private EncodedImage(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Reads a JSON value: Base64 text, or raw bytes already decoded. */
    public static EncodedImage decode(Object value) {
        if (value instanceof byte[]) {
            return new EncodedImage((byte[]) value);
        }
        String text = value == null ? "" : value.toString();
        return new EncodedImage(Base64.decode(text, Base64.DEFAULT));
    }

    public byte[] getBytes() {
        return bytes;
    }

    /** The decoded picture, or null when the bytes are no image. */
    public Bitmap toBitmap() {
        if (bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
