/*
 * Receives requests to share either plain text or a bitmap, each with a title.
 */
package app.ui;

import android.graphics.Bitmap;

public interface ShareCallback {

    void onShareText(String text, String title);
    void onShareImage(Bitmap bitmap, String title, String text);


}
