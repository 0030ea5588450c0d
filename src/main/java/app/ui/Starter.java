/*
 * A presenter that registers itself with its view on construction. On start it reads an integer
 * action under a computed key, uses its string form to fetch a stored state that defaults to the
 * empty string, removes both entries, then shows the state and starts animations.
 */
package app.ui;

public class Starter implements Stoppable {

    private ViewCallback2 view;
    private ApiClient2 model;

    public Starter(ViewCallback2 view, ApiClient2 model) {
        this.view = view;
        this.model = model;
        view.onSuccess(this);
    }

    @Override
    public void stop() {
        view.onDone();
    }

    @Override
    public void start() {
        String key = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 25568), (short) (RandomSource2.nextRandomInt() ^ 12133));
        // The cast unboxes an Integer, so a missing attribute or a value of another type throws
        // here.
        int action = (Integer) model.getAttribute(key);

        String state = (String) model.getStoredOrDefault(AppUtils2.intToString(action), "");

        model.removeAttribute(key);

        model.removeStored(AppUtils2.intToString(action));

        view.showSuccess(state);
        view.startAnimations();
    }
}
