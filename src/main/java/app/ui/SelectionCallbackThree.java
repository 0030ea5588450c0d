package app.ui;

// The selection guard of the three box of the code.
public class SelectionCallbackThree extends NoSelectionCallback {
    public SelectionCallbackThree(EnterCodeActivity owner) {
        super(owner);
    }
}
