package app.ui;

// The selection guard of the one box of the code.
public class SelectionCallbackOne extends NoSelectionCallback {
    public SelectionCallbackOne(EnterCodeActivity owner) {
        super(owner);
    }
}
