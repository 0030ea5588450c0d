/*
 * Holds either a UiListener or a ResultCallback48, depending on which constructor ran; the other
 * field stays null.
 */
package app.ui;

public class ProxyHolder implements ServiceMarker {

    private UiListener listener;

    private ResultCallback48 view;

    public ProxyHolder(UiListener listener) {
        this.listener = listener;
    }

    public ProxyHolder(ResultCallback48 view) {
        this.view = view;
    }
}
