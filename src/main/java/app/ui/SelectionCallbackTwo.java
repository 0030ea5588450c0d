package app.ui;

// The selection guard of the two box of the code.
public class SelectionCallbackTwo extends NoSelectionCallback {
    public SelectionCallbackTwo(EnterCodeActivity owner) {
        super(owner);
    }
}
