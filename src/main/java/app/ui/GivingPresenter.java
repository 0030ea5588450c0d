package app.ui;

// Presenter of the "page created" giving screen; the screen runs its own animation and
// asks the hub for the next page, so the presenter only keeps hold of its view.
public class GivingPresenter implements ListenerRegistration {

    private final TypedCallback view;

    public GivingPresenter(TypedCallback view) {
        this.view = view;
    }
}
