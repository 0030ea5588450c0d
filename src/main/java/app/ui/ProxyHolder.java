package app.ui;

public class ProxyHolder implements Result3 {

    private UiListener listener;

    public ProxyHolder(UiListener listener) {
        this.listener = listener;
    }
}
