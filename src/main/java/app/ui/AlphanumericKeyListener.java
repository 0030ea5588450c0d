package app.ui;

// House number and postcode on the address entry screen: letters, digits and their separators.
public class AlphanumericKeyListener extends NumericFieldKeyListener {
    public AlphanumericKeyListener(AddressEntryActivity owner) {
        super(owner);
    }
}
