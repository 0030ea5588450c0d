/*
 * Fetches the bytes at url through a RemoteDataLoader on a background thread, then gives them to
 * the loader's EntryLoader on the main thread. The response field carries the result from
 * doInBackground to onPostExecute.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * 下载数据的异步任务
 */
public class DownloadTask3 extends AsyncTask<Void, Void, Void> {

    public final RemoteDataLoader session;

    public final String url;

    /**
     * Byte响应
     */
    public byte[] response;

    public DownloadTask3(RemoteDataLoader session, String url) {
        this.session = session;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        String requestUrl = url;

        // Request parameters are read from the session at run time, not captured in the
        // constructor.
        HashMap<String, String> result = RemoteDataLoader.getParams(session);

        response = RemoteDataLoader.fetchBytes(session, requestUrl, null, 30000,
                StringDecoder.restoreKeyed("", (short) (RandomSource.nextInt() ^ 0xffffed07),
                        (short) (RandomSource.nextInt() ^ 0xffffd35a)), result);

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        EntryLoader handler = RemoteDataLoader.getHandler(session);

        // Runs on the main thread after doInBackground; response is passed on as fetchBytes left
        // it, null included.
        handler.deliver(response);
    }
}
