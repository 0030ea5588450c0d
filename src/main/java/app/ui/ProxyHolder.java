package app.ui;

public class ProxyHolder implements ServiceMarker {

    private UiListener listener;

    public ProxyHolder(UiListener listener) {
        this.listener = listener;
    }
}
