package app.ui;

// The donation review as its page loader (AddressRequestHandler) sees it.
public interface ClientListener {

    void setPresenter(HeaderSource presenter);

    // The page answer arrived: loading ends, then the page's JSON is shown.
    void connect();

    void removeTarget(String pageJson);

    void setConfig(Album page);

    void sendMessage(String title, String message);
}
