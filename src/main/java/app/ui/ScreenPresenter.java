/*
 * Passes lifecycle and message events on to a ListenerContract navigator and registers itself with
 * that navigator when constructed. start reads the intent extras, then shows the chooser dialog
 * and then the other dialog, in that order.
 */
package app.ui;

public class ScreenPresenter extends ActionHandler3 implements ServiceLifecycle {
    private final AppSingleton2 model;
    private final ListenerContract navigator;

    public ScreenPresenter(ListenerContract navigator, AppSingleton2 model) {
        super(model, navigator);
        this.model = model;
        this.navigator = navigator;
        // Because registration happens in the constructor, the navigator already holds this
        // presenter before start is called.
        navigator.setPresenter(ScreenPresenter.this);
    }

    @Override
    public void onMessage(String lastChatMessage) {
        // no path for the photo means the picture cannot be taken
        if (AppUtils2.isBlank(lastChatMessage)) navigator.showMessage();
        else navigator.openCamera();

    }

    @Override
    public void onPause() {
        navigator.beginPhotoFlow();

    }

    @Override
    public void onResume() {
        navigator.showMessage();

    }

    @Override
    public void start() {

        navigator.readIntentExtras();
        navigator.showChooserDialog();
        navigator.showDialog();
    }

}
