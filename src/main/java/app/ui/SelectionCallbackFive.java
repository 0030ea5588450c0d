package app.ui;

// The selection guard of the five box of the code.
public class SelectionCallbackFive extends NoSelectionCallback {
    public SelectionCallbackFive(EnterCodeActivity owner) {
        super(owner);
    }
}
