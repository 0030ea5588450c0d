/*
 * Loads a logo bitmap off the main thread from the first string argument and then updates
 * BranchDetailsActivity. onPreExecute clears the activity's stored bitmap first. If loading throws
 * or yields null, a bundled grayscale image is shown. Otherwise the rounded bitmap is shown, logo
 * zoom is enabled and the bitmap is stored. The progress bar is hidden in either case.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class ImageLoadTask3 extends AsyncTask<String, Void, Void> {
    private Bitmap bitmap;
    public final BranchDetailsActivity view;
    private boolean failed = false;

    public ImageLoadTask3(BranchDetailsActivity view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(String... strArr) {
        try {
            // Only strArr[0] is read. Executing with no arguments throws inside the try, so it
            // ends on the failure path.
            this.bitmap = RemoteDataLoader.loadBitmap(strArr[0]);
        } catch (Exception e) {
            this.failed = true;
            LogUtil.reportException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // A null result without an exception also falls back. That image is set with
        // setImageBitmap, while a loaded logo is set as the view's background.
        if (this.failed || this.bitmap == null) {
            BranchDetailsActivity.getCompanyLogo(this.view).setImageBitmap(BranchDetailsActivity.toRoundedLogo(BitmapFactory.decodeResource(this.view.getResources(), R.drawable.image_barclays_gray_scale)));
        } else {
            BranchDetailsActivity.getCompanyLogo(this.view).setBackground(new BitmapDrawable(this.view.getResources(), BranchDetailsActivity.toRoundedLogo(this.bitmap)));
            BranchDetailsActivity.setLogoZoomEnabled(this.view, true);
            BranchDetailsActivity.setLogoBitmap(this.view, this.bitmap);
        }
        BranchDetailsActivity.getProgressBar(this.view).setVisibility(View.GONE);
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // The activity holds no bitmap until a load succeeds and onPostExecute stores it.
        BranchDetailsActivity.setLogoBitmap(this.view, null);
        super.onPreExecute();
    }
}
