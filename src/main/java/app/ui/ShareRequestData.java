package app.ui;

/** The values of a share being put together; ShareRequest fills them in through its setters. */
public class ShareRequestData extends ConfigSource {

    public ShareRequestData() {
        super();
    }
}
