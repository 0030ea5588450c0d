package app.ui;

/**
 * The buy-it order calls a checkout screen makes: the chosen account pair, the saved customer
 * value and the order's delivery details. Each answer goes back to the screen as a result whose
 * payload is the object the screen reads for that call.
 */
public class PreferenceStore extends AbstractTransport {
    // Operation names and parameter keys agreed with the server stand-in.
    private static final String OP_SELECT = "orderAccount";
    private static final String OP_STORE = "orderCustomer";
    private static final String OP_SUBMIT = "orderSubmit";
    private static final String KEY_FIRST = "first";
    private static final String KEY_SECOND = "second";
    private static final String KEY_VALUE = "value";
    private static final String KEY_RECIPIENT = "recipient";
    private static final String KEY_ADDRESS = "addressLine";
    private static final String KEY_POSTCODE = "postcode";
    private static final String KEY_ADDRESS_TYPE = "addressType";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MODE = "mode";
    private static final String KEY_STORE = "storeId";
    private static final String KEY_NOTE = "note";
    private static final String KEY_CUSTOMER = "customerName";
    private static final String KEY_NOTE_TEXT = "noteText";
    private static final String KEY_OPTED_OUT = "emailOptedOut";
    private static final String KEY_EXTRA = "extraInfo";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_DIGITAL = "digital";
    private static final String KEY_ACCOUNT = "accountData";

    public PreferenceStore(TransferCallback5 screen) {
        super(screen);
    }

    /** Sends the account pair the customer chose; the answer holds the account's details. */
    public void storePair(String first, String second) {
        pending.clear();
        pending.put(KEY_FIRST, first);
        pending.put(KEY_SECOND, second);
        AppSession2.getInstance().sendKuTask(OP_SELECT, pending, this);
    }

    /** Keeps a customer value with the order. */
    public void storeValue(String value) {
        pending.clear();
        pending.put(KEY_VALUE, value);
        AppSession2.getInstance().sendKuTask(OP_STORE, pending, this);
    }

    /** Sends the order with its delivery details for review; the answer holds the paying account. */
    public void submitProfile(ProfileInfo2 profile) {
        pending.clear();
        pending.put(KEY_RECIPIENT, profile.getFirstValue());
        pending.put(KEY_ADDRESS + 1, profile.getSecondValue());
        pending.put(KEY_ADDRESS + 2, profile.getThirdValue());
        pending.put(KEY_ADDRESS + 3, profile.getFourthValue());
        pending.put(KEY_ADDRESS + 4, profile.getFifthValue());
        pending.put(KEY_ADDRESS + 5, profile.getSixthValue());
        pending.put(KEY_ADDRESS + 6, profile.getSeventhValue());
        pending.put(KEY_POSTCODE, profile.getEighthValue());
        pending.put(KEY_ADDRESS_TYPE, profile.getNinthValue());
        pending.put(KEY_EMAIL, profile.getTenthValue());
        pending.put(KEY_MODE, profile.getEleventhValue());
        pending.put(KEY_STORE, profile.getTwelfthValue());
        pending.put(KEY_NOTE, profile.getThirteenthValue());
        pending.put(KEY_CUSTOMER, profile.getFourteenthValue());
        pending.put(KEY_NOTE_TEXT, profile.getFifteenthValue());
        pending.put(KEY_OPTED_OUT, String.valueOf(profile.getSixteenthValue()));
        pending.put(KEY_EXTRA, profile.getSeventeenthValue());
        pending.put(KEY_ACCOUNT, profile.getEighteenthValue());
        pending.put(KEY_ITEMS, profile.getValueWl());
        pending.put(KEY_DIGITAL, String.valueOf(profile.isFlagD()));
        AppSession2.getInstance().sendKuTask(OP_SUBMIT, pending, this);
    }

    @Override
    public void completeTransfer(String operation, boolean success, ConfigSource answer) {
        pending.clear();
        ResultWrapper result = buildRequest(operation, success, (short) 0, answer);
        Object payload;
        if (OP_SELECT.equals(operation)) {
            payload = new AccountDetails7(answer);
        } else if (OP_SUBMIT.equals(operation)) {
            payload = new Account(answer);
        } else {
            payload = answer;
        }
        result.setPayload(payload);
        notifyReceived(result);
    }

    @Override
    public void requestTransfer(String operation, ConfigSource answer, String message, String detail) {
        pending.clear();
        notifyEvent(message, createNotice(operation, message, answer, detail));
    }
}
