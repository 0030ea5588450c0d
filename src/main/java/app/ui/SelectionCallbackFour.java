package app.ui;

// The selection guard of the four box of the code.
public class SelectionCallbackFour extends NoSelectionCallback {
    public SelectionCallbackFour(EnterCodeActivity owner) {
        super(owner);
    }
}
