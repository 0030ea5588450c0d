/*
 * Builds a product record from form input and sends it over the request service, and also switches
 * the screen between states using two flags. onFocusChanged sets one flag from the input length.
 * notifyScheduled sets the other by comparing a date with the time that start recorded. Each then
 * calls updateState, which shows the empty state only when both flags hold. start must run before
 * notifyScheduled, because lastUpdated is only set there.
 */
package app.ui;

import java.util.Calendar;
import java.util.Date;

public class AddDebitCardPresenter extends ActionHandler3 implements TransactionListener {
    private Date lastUpdated;
    private boolean isLongInput;
    private boolean afterDate;
    private LoadingView screen;
    private RequestService bus;

    public AddDebitCardPresenter(RequestService bus, LoadingView loadingView) {
        super(bus, loadingView);
        this.screen = loadingView;
        this.bus = bus;
        this.screen.setPresenter(this);
    }

    /**
     * Static accessor that hands other classes the screen this presenter drives.
     */
    public static LoadingView getPresenter(AddDebitCardPresenter presenter) {
        return presenter.screen;
    }

    private void updateState() {
        if (afterDate && isLongInput) {
            screen.showEmpty();
        } else {
            screen.hideProgress();
        }
    }

    private void updateTime() {
        lastUpdated = Calendar.getInstance().getTime();
    }

    @Override
    public void submit(String categoryCode, String productCode, String displayName, String channel) {
        ProductInfo product = new ProductInfo();
        // The product code keeps only what is left after every match of the built pattern is
        // removed.
        product.setProductCode(productCode.replaceAll(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc505)), ""));
        product.setTitle(categoryCode);
        product.setSpec(displayName);
        // decode obfuscated string
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x3963);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codePoints[index] = table.charAt(table.indexOf(codePoint) - (key + index));
            index++;
        }
        // The unit is the text of the display name before the first match of the built separator;
        // when nothing matches, it is the whole name.
        product.setUnit(displayName.split(new String(codePoints, 0, index))[0]);
        product.setSubtitle(channel);
        bus.putData(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffcc6d)), product);
        screen.hideKeyboard();
    }

    @Override
    public void onFocusChanged(String text, boolean flag) {
        // Example: a 17-character text with flag false shows retry and clears isLongInput; 18
        // characters, or flag true, sets it.
        if (text.length() >= 18 || flag) {
            screen.showContent();
            isLongInput = true;
        } else {
            screen.showRetry();
            isLongInput = false;
        }
        updateState();
    }

    @Override
    public void notifyScheduled(Date date, boolean flag) {
        if (date.after(lastUpdated)) {
            screen.clearInput();
            afterDate = true;
        } else {
            screen.showProgress();
            afterDate = false;
        }
        updateState();
    }

    @Override
    public void start() {
        updateTime();
        // lastUpdated is stamped before the session request, so later dates are judged against the
        // moment start ran.
        bus.requestSession(new EventForwarder2(this));
    }
}
