/*
 * Bridges image-load callbacks to the StartupPresenter2. A success passes the string and result to
 * onResponse; a failure reloads the presenter and re-registers its listeners. Either way the
 * presenter's view is then told onLoading.
 */
package app.ui;

public class SessionListener5
    implements ImageCallback
{

    public final StartupPresenter2 session;

    public SessionListener5(StartupPresenter2 startupactivitypresenter)
    {
        session = startupactivitypresenter;
    }

    @Override
    public void onImageLoaded(String s, ResultWrapper resultwrapper)
    {
        session.onResponse(s, resultwrapper);
        StartupPresenter2.getView(session).onLoading();
    }

    @Override
    public void onImageFailed(ResultLists resultlists)
    {
        StartupPresenter2.reload(session);
        session.registerListeners();
        StartupPresenter2.getView(session).onLoading();
    }
}
