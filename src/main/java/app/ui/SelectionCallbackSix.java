package app.ui;

// The selection guard of the six box of the code.
public class SelectionCallbackSix extends NoSelectionCallback {
    public SelectionCallbackSix(EnterCodeActivity owner) {
        super(owner);
    }
}
