/*
 * Thread whose run hands its request and callback to DownloadCache.enqueueFor for the stored
 * cache. The constructor only stores them, so nothing happens until the thread is started.
 */
package app.ui;

public class WorkerThread extends Thread {
  public final DownloadCache dispatcher;
  public final AccountDetails8 request;
  public final Listener7 callback;

  public WorkerThread(
      DownloadCache dispatcher,
      AccountDetails8 request,
      Listener7 callback) {
    this.dispatcher = dispatcher;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public void run() {
    DownloadCache.enqueueFor(dispatcher, request, callback);
  }
}
