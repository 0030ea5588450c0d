package app.ui;

/**
 * A callback that gets an address search value.
 */
public class AddressSearchCallback implements ValueCallback2 {

    public final EnterFundraisingDetailsActivity parent;

    /**
     * Initialises the callback.
     * 
     * @param parent the {@link EnterFundraisingDetailsActivity} that has access to the details.
     */
    public AddressSearchCallback(EnterFundraisingDetailsActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onMessage(String value) {
        EnterFundraisingDetailsActivity.getPresenter(parent).trackTransfer(value, EnterFundraisingDetailsActivity.getAmountInputView(parent).getBaseAmount(), EnterFundraisingDetailsActivity.getAmountInputView(parent).getMaximum());
    }
}
