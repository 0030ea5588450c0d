/*
 * Handles MessageSearchPresenter's feed results. A success with playlist or album entries replaces
 * and shows the presenter's items, and a failure goes to handleResult2.
 */
package app.ui;

public class FeedUpdateListener implements RequestCallback9 {
  public final MessageSearchPresenter host;

  public FeedUpdateListener(MessageSearchPresenter host) {
    this.host = host;
  }

  @Override
  public void onSuccess(MediaCollection collection) {
    // A null collection, or one whose playlist and albums are both null or empty, leaves the
    // previous items in place.
    if (collection != null
        && (((collection.getPlaylist() != null && !collection.getPlaylist().isEmpty())
        || (collection.getAlbums() != null && !collection.getAlbums().isEmpty())))) {
      // Clearing first makes the new list replace the old one rather than extend it.
      MessageSearchPresenter.getItems(host).clear();
      MessageSearchPresenter.getItems(host).addAll(MessageSearchPresenter.buildItemsFor(host, collection));
      MessageSearchPresenter.getView(host).showItems(MessageSearchPresenter.getItems(host));
    }
    // Runs whether or not the items changed.
    MessageSearchPresenter.getView(host).onLoading();
  }

  @Override
  public void onFailure(String msg, ResultWrapper error) {
    host.handleResult2(msg, error);
    MessageSearchPresenter.getView(host).onLoading();
  }
}
