/*
 * Background task that gets image bytes from a local file or downloads them, then hands the
 * listener a Bitmap or, failing that, the url. doInBackground first reads the file through
 * FileUtils.readVerifiedFile with the cache key; if no bytes come back, FileDownloader downloads
 * the image to filePath. onPostExecute runs on the main thread, where status 0 means success.
 * After a download it reads the bytes back from the file, and on any failure it calls onShareText.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

public class ImageLoadTask2 extends AsyncTask<String, String, DownloadResult> {

	public final FileDownloader context;
	
	public final String filePath;
	
	public final ShareCallback listener;
	
	public final String url;
	
	public byte[] imageBytes = null;
	
	public final String cacheKey;
	
	public final String tag;

	public ImageLoadTask2(
			FileDownloader context,
			String url,
			String filePath,
			String cacheKey,
			ShareCallback listener,
			String tag) {
		
		this.context = context;
		this.url = url;
		this.filePath = filePath;
		this.cacheKey = cacheKey;
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	protected DownloadResult doInBackground(String... params) {
		DownloadResult downloadResult = new DownloadResult(context, 3, 0, "", this.url);
		File imageFile = new File(this.filePath);
		if (imageFile.exists()) {
			try {
				imageBytes = FileUtils.readVerifiedFile(this.filePath,
						this.cacheKey);
				downloadResult = new DownloadResult(context, 0, 0, "", this.url);
			} catch (IOException e) {
				// A file that fails to read is removed, so the download below writes a fresh copy.
				FileUtils.deleteFile(this.filePath);
			}
		}
		if (imageBytes == null) {
			downloadResult = FileDownloader.downloadWith(context,
					this.cacheKey, this.url, this.filePath);
		}
		return downloadResult;
	}

	@Override
	protected void onPostExecute(DownloadResult downloadResult) {
		super.onPostExecute(downloadResult);

		if (this.listener != null) {
			if (downloadResult.getStatusCode() == 0) {
				// After a download, the bytes are read back from the file that the download wrote.
				if (imageBytes == null) {
					try {
						imageBytes = FileUtils.readVerifiedFile(this.filePath,
								this.cacheKey);
					} catch (IOException e) {
						// If the downloaded file cannot be read, the task falls back to sharing
						// text.
						this.listener.onShareText(downloadResult.getUrl(),
								this.tag);
					}
				}
				if (imageBytes != null) {
					// decodeByteArray returns null for bytes it cannot decode, and that null is
					// still passed to onShareImage.
					Bitmap profileImage = BitmapFactory.decodeByteArray(imageBytes,
							0, imageBytes.length);
					this.listener.onShareImage(profileImage,
							downloadResult.getUrl(), this.tag);
				}
			} else {
				this.listener.onShareText(downloadResult.getUrl(), this.tag);
			}
		}
	}
}
