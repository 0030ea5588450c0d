/*
 * Fetches two bitmaps off the main thread and shows them on a OneTouchActivity. doInBackground
 * downloads a thumbnail from the first URL and a larger image from the second into the public
 * fields, and onPostExecute reads those fields on the main thread. The thumbnail becomes a round
 * avatar; when it is missing or loading failed, the progress view is hidden and the initials text
 * is shown instead. The larger image is put in the activity's parameter map and set as its header.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BitmapLoadTask extends AsyncTask<String, Void, Boolean> {
    public final OneTouchActivity owner;

    public BitmapLoadTask(OneTouchActivity activity) {
        super();
        this.owner = activity;
    }

    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask makes those writes visible
     * to the main thread.
     */
    public Bitmap thumbnail = null;
    public Bitmap cachedBitmap = null;

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        if (success) {
            if (thumbnail != null) {
                final int sz = AppUtils2.dpToPx(owner, 50);
                // extractThumbnail centre-crops to sz by sz, so half the side as corner radius
                // gives a circle: a 100-pixel side gets radius 50.
                thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, sz, sz);

                // Round the avatar into a circle
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(
                        owner.getResources(), thumbnail);
                round.setCornerRadius(Math.max(thumbnail.getWidth(), thumbnail.getHeight()) / 2.0f);

                OneTouchActivity.getAvatarImage(owner).setImageDrawable(round);
                OneTouchActivity.getLogoProgress(owner).setVisibility(View.GONE);
            } else {
                OneTouchActivity.getLogoProgress(owner).setVisibility(View.GONE);
                OneTouchActivity.getInitialsText(owner).setVisibility(View.VISIBLE);
            }

            if (cachedBitmap != null) {
                OneTouchActivity.getParams(owner).put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffface2)), cachedBitmap);
                OneTouchActivity.setHeaderBitmap(owner, cachedBitmap);
            }
        } else {
            OneTouchActivity.getLogoProgress(owner).setVisibility(View.GONE);
            OneTouchActivity.getInitialsText(owner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        URL thumbUrl = null;
        URL imageUrl = null;
        try {
            // Needs at least two URLs: params[0] is the thumbnail, params[1] the full image.
            thumbUrl = new URL(params[0]);
            imageUrl = new URL(params[1]);
        } catch (MalformedURLException e) {
            LogUtil.reportException(e);
            return false;
        }

        // If the thumbnail request throws, the second image is never fetched; if the second
        // throws, thumbnail stays set but false sends onPostExecute to the initials.
        try {
            final URLConnection tc = thumbUrl.openConnection();
            thumbnail = BitmapFactory.decodeStream(tc.getInputStream());
            final URLConnection ic = imageUrl.openConnection();
            cachedBitmap = BitmapFactory.decodeStream(ic.getInputStream());
            return true;
        } catch (IOException e) {
            LogUtil.reportException(e);
            return false;
        }
    }
}
