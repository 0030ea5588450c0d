/*
 * Runs a file download off the main thread using the service, app, token and key given to the
 * constructor, then delivers the resulting DownloadResult to the listener on the main thread.
 */
package app.ui;

import android.os.AsyncTask;

public class BackgroundLoader extends AsyncTask<String, String, DownloadResult> {
    public final FileDownloader service;
    public final String app;
    public final String token;
    public final String key;
    public final EventListener3 listener;

    public BackgroundLoader(FileDownloader service, String app, String token, String key, EventListener3 listener){
        this.service = service;
        this.app = app;
        this.token = token;
        this.key = key;
        this.listener = listener;
    }
    @Override
    protected void onPostExecute(DownloadResult data) {
        super.onPostExecute(data);
        // A null listener means the result is dropped. The varargs passed to execute are ignored,
        // since doInBackground uses only the constructor values.
        if (this.listener != null) {
            BackgroundLoader.this.listener.onEvent(data);
        }
    }
    @Override
    protected DownloadResult doInBackground(String... args) {
        return FileDownloader.downloadWith(service, app, token, key);
    }
}
