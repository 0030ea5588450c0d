/*
 * Drives the auto top-up screen for one account. start reads two feature flags from the settings
 * and the cached accounts response, then looks for a top up whose reference matches the account
 * and shows a business or consumer summary, or the add screen when there is no match. The summary
 * methods format money in UK currency and pick a layout by comparing the selected top up's expiry
 * value with fixed strings. Static accessors let the listener classes read and change the
 * presenter's view, navigator and selected top up. onStop and changeTopUpStatus dereference
 * selectedTopUp, so it must be set before they run.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AutoTopUpPresenter
        extends ActionHandler3 implements ScreenLifecycle {

    /**
     * View for the fragment whose presenter you are implementing.
     */
    private PaymentScreen view;

    /**
     * Response read from the service cache in start; null when nothing is cached.
     */
    private AccountsResponse topUpResponse;

    /**
     * Null until processResponse finds a match or setSelectedTopUp assigns one.
     */
    private PaymentRecord2 selectedTopUp;

    private RequestService service;

    private RequestCache navigator;

    /**
     * Its reference is matched, ignoring case, against each top up's reference in processResponse.
     */
    private AccountDetail topUpAccount;

    private AppSettings settings;

    /**
     * Chooses between business and consumer lists, summaries, add screens, flags and dialog
     * messages throughout.
     */
    private boolean isBusiness;

    /**
     * atuEnabled gates consumer top ups and bbAtuEnabled gates business ones; both stay false when
     * there are no settings.
     */
    private boolean atuEnabled, bbAtuEnabled;
    private final int stateOne = 1;
    private final int stateTwo = 2;
    /**
     * 0 before any setEnabled call, stateOne after a connection error, stateTwo once content is
     * shown; only stateOne makes setEnabled reload.
     */
    private int viewState = 0;


    /**
     * Constructor to initialise the class.
     *
     * @param dataService application services
     * @param cm          navigation service
     * @param view        view
     * @param accoutDetails accountDetails
     * @param isBusiness  whether the business top ups are shown
     */
    public AutoTopUpPresenter(RequestService dataService, RequestCache cm, PaymentScreen view,
                              AccountDetail accoutDetails, boolean isBusiness) {
        super(dataService, view);
        service = dataService;
        navigator = cm;
        this.view = view;
        topUpAccount = accoutDetails;
        this.isBusiness = isBusiness;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        settings = service.getSettings();
        // With null settings both flags are false, so the summaries show the existing-disabled
        // state and onResume shows the error dialog.
        atuEnabled = settings != null && settings.isExpired();
        bbAtuEnabled = settings != null && settings.isDebugMode();

        // The cast assumes the cache holds an AccountsResponse under this key; a null result just
        // leads to the add screen below.
        topUpResponse = (AccountsResponse) service.getCachedResponse(
                app.ui.StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5C1F)));
        // A null response, a missing list or no matching reference all return false here.
        if (!processResponse(topUpResponse)) {
            showAddScreen();
        }
    }

    // Accessors used by the listener classes of this presenter.
    public static PaymentScreen getView(AutoTopUpPresenter presenter) {
        return presenter.view;
    }

    public static RequestCache getNavigator(AutoTopUpPresenter presenter) {
        return presenter.navigator;
    }

    public static PaymentRecord2 getSelectedTopUp(AutoTopUpPresenter presenter) {
        return presenter.selectedTopUp;
    }

    /**
     * Returns the same top up it stores, so a caller can assign and use it in one expression.
     */
    public static PaymentRecord2 setSelectedTopUp(AutoTopUpPresenter presenter, PaymentRecord2 topUp) {
        presenter.selectedTopUp = topUp;
        return topUp;
    }

    /**
     * Shows a summary for the given top up directly, without searching the response or changing
     * selectedTopUp.
     */
    public static void showSummaryFor(AutoTopUpPresenter presenter, PaymentRecord2 topUp) {
        if (presenter.isBusiness) {
            presenter.showBusinessSummary(topUp);
        } else {
            presenter.showConsumerSummary(topUp);
        }
    }

    public static boolean processResponse(AutoTopUpPresenter presenter, AccountsResponse response) {
        return presenter.processResponse(response);
    }

    public static void showScreen(AutoTopUpPresenter presenter) {
        presenter.showAddScreen();
    }

    /**
     * Walks only the list for the current mode and stops at the first case-insensitive reference
     * match, e.g. account reference "ab12" matches a top up "AB12"; that entry becomes
     * selectedTopUp and its summary is shown. On false, selectedTopUp keeps its previous value.
     */
    private boolean processResponse(AccountsResponse response) {
        if (isBusiness) {
            if (response != null && response.getBusinessTopUps() != null) {
                // The size is read once, so the list must not change while it is scanned.
                for (int i = 0, max = response.getBusinessTopUps().size(); i < max; i++) {
                    PaymentRecord2 topUp = response.getBusinessTopUps().get(i);
                    if (topUp.getReference().equalsIgnoreCase(topUpAccount.getReference())) {
                        selectedTopUp = topUp;
                        showBusinessSummary(topUp);
                        return true;
                    }
                }
            }
        } else {
            if (response != null && response.getConsumerTopUps() != null) {
                for (int i = 0, max = response.getConsumerTopUps().size(); i < max; i++) {
                    PaymentRecord2 transfer = response.getConsumerTopUps().get(i);
                    if (transfer.getReference().equalsIgnoreCase(topUpAccount.getReference())) {
                        selectedTopUp = transfer;
                        showConsumerSummary(transfer);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Open the add screen where user can add account to auto top up
     */
    private void showAddScreen() {
        if(isBusiness) {
            view.showBusinessAddScreen();
        } else {
            view.showConsumerAddScreen();
        }
    }

    /**
     * Asks the navigator to load the next step.
     */
    private void navigateToNext() {
        // The listener gets this presenter so it can reach the view and navigator through the
        // static accessors.
        navigator.load(new ConnectionListener3(this));
    }

    /**
     * Change the mode of a top up.
     * @param mode the new mode
     */
    private void changeTopUpStatus(final String mode) {
        // The top up is identified by its token; SessionEventListener receives the result with
        // this presenter.
        service.changeTopUpMode(
                selectedTopUp.getToken(),
                mode,
                new SessionEventListener(this));
    }

    private void disableTopUp() {
        // Progress is shown before the request starts; SettingsActionHandler receives the result.
        view.showProgress();
        service.disableTopUp(
                selectedTopUp,
                new SettingsActionHandler(this));
    }

    private void showBusinessSummary(PaymentRecord2 business) {

        // Title line is the formatted "from" label, then the text built below, then the top up's
        // code.
        String fromStatement = view.getFormattedString(R.string.from, "");

        // decode the obfuscated text appended after the label
        short seed = (short) (SeedGenerator.seedInt() ^ 0xF236);
        // The array is sized by the source string's length, and count marks how many entries are
        // filled, so only those go into the String.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(seed + seed + count + codec.decode(codePoint));
            count++;
        }
        String fromSuffix = new String(codePoints, 0, count);

        String name = business.getCode();

        final String payment = fromStatement + fromSuffix + name;

        NumberFormat format;
        // Two decimals fixed both ways, so a status of "12.5" formats as "£12.50" and "3" as
        // "£3.00".
        format = NumberFormat.getCurrencyInstance(Locale.UK);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);

        // The amount comes from getStatus and the threshold from getTime; BigDecimal throws
        // NumberFormatException for non-numeric text, which is not caught here.
        double amountD = new BigDecimal(business.getStatus()).doubleValue();

        double thresholdD = new BigDecimal(business.getTime()).doubleValue();

        final String threshold = format.format(thresholdD);
        final String threshHoldMessage = view.getFormattedString(R.string.atu_threshold_amount_msg, threshold);
        final String amount = format.format(amountD);


        // Four exclusive cases: the first shows an active top up with manage options; the second
        // an inactive one with the status message and manage options; the third and fourth an
        // inactive one with the top up's mode as the status, the third titled with the bare code.
        // If none match, no summary is shown.
        if (selectedTopUp.getExpiry().equalsIgnoreCase(
                StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xBD59),
                        (short) (RandomSource.nextInt() ^ 0x919F)))) {

            // updated view with summary details.
            view.showSummary(amount, payment, threshHoldMessage,"","");
            view.setTopUpActive(true);
            view.showManageOptions();

        } else if (selectedTopUp.getExpiry().equalsIgnoreCase(
                StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0x9EC8),
                        (short) (RandomSource.nextInt() ^ 0xFED3)))) {

            // updated disabled view with summary details.
            view.showSummary(amount, payment, threshHoldMessage,"","");
            view.setTopUpActive(false);
            view.showStatusMessage();
            view.showManageOptions();

        } else if (selectedTopUp.getExpiry().equalsIgnoreCase(
                StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5937),
                        (short) (RandomSource2.nextRandomInt() ^ 0x5C26)))) {

            // updated view with summary details.
            String title = business.getCode();

            view.showSummary(amount, title, threshHoldMessage,"","");
            view.setTopUpActive(false);
            view.setStatusMessage(business.getMode());
            view.showStatusMessage();
        } else if (selectedTopUp.getExpiry().equalsIgnoreCase(
                StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x379F),
                        (short) (SeedGenerator2.nextInt() ^ 0x5420)))) {

            // updated view with summary details.
            view.showSummary(amount, payment, threshHoldMessage,"","");
            view.setTopUpActive(false);
            view.setStatusMessage(business.getMode());
            view.showStatusMessage();
        }
        // Runs whichever case matched, even when none did.
        view.showThresholdDetails();

        // Runs after the cases so the existing-disabled state overrides whatever they set.
        if(!bbAtuEnabled){
            showExistingDisabled();
        }

    }

    /**
     * Same flow as the business summary but with a schedule line and next top-up date instead of a
     * threshold, gated by atuEnabled.
     */
    private void showConsumerSummary(PaymentRecord2 transfer) {

        String amount;
        String schedule;
        String nextTopUp;
        String untilCancelled;
        String fromLabel = view.getFormattedString(R.string.from, "");

        // decode the obfuscated text appended after the label
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6A9C);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6D16);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (seed + count) - offset);
            count++;
        }
        String payment = fromLabel + new String(codePoints, 0, count) + transfer.getCode();

        short typeSeed = (short) (RandomSource2.nextRandomInt() ^ 0x790C);
        short typeOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2D54);
        int[] typeCodePoints = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeCodePoints[typeCount] = codec.encode(typeSeed + typeCount + codec.decode(codePoint) + typeOffset);
            typeCount++;
        }
        // getAmount holds the schedule type: one value means monthly, another weekly, anything
        // else leaves the schedule empty.
        if (transfer.getAmount().equalsIgnoreCase(new String(typeCodePoints, 0, typeCount))) {
            // For monthly, getMessage must be an integer day, e.g. "15" gives 15 followed by the
            // suffix from FormatUtils.getString; other text throws NumberFormatException, which is
            // not caught.
            int monthDay = Integer.valueOf(transfer.getMessage());
            schedule = view.getFormattedString(R.string.monthly_schedule, monthDay + FormatUtils.getString(monthDay));

        } else if (transfer.getAmount().equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0x8F3C),
                (short) (SeedGenerator.seedInt() ^ 0x8014)))) {
            // For weekly, the message is lower-cased before being resolved through
            // AppUtils2.resolveKey.
            schedule = view.getFormattedString(R.string.weekly_schedule, AppUtils2.resolveKey(
                                transfer.getMessage().toLowerCase()));
        } else {
            schedule = "";
        }


        // Get the date value from response
        short formatSeed = (short) (SeedGenerator.seedInt() ^ 0xEA1E);
        short formatOffset = (short) (SeedGenerator.seedInt() ^ 0xACE5);
        int[] formatCodePoints = new int["".length()];
        CodePointReader formatReader = new CodePointReader("");
        int formatCount = 0;
        while (formatReader.hasNext()) {
            int codePoint = formatReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            formatCodePoints[formatCount] = codec.encode(formatSeed + formatCount + codec.decode(codePoint) - formatOffset);
            formatCount++;
        }
        String DATE_FORMAT_I = new String(formatCodePoints, 0, formatCount);

        String nextDate;
        Date d;

        // The date is parsed with one pattern and reformatted with another; any failure (bad text,
        // null date, bad pattern) leaves nextTopUp empty and is reported, and the summary is still
        // shown.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_I);
            d = sdf.parse(transfer.getDate());
            String DATE_FORMAT_O = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xD46F));
            sdf = new SimpleDateFormat(DATE_FORMAT_O);
            nextDate = sdf.format(d);
            nextTopUp = view.getFormattedString(R.string.next_top_up_date, nextDate);
        } catch (Exception e) {
            nextTopUp = "";
            LogUtil.reportException(e);
        }

        NumberFormat format;
        format = NumberFormat.getCurrencyInstance(Locale.UK);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);

        double amountD = new BigDecimal(transfer.getStatus()).doubleValue();


        amount = format.format(amountD);

        untilCancelled = view.getFormattedString(R.string.until_cancelled, "");


        // Same four cases as the business summary; the third shows the bare code as title and no
        // next date.
        if (selectedTopUp.getExpiry().equalsIgnoreCase(
                StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xB63F)))) {

            // updated view with summary details.
            view.showSummary(amount, payment, schedule,nextTopUp, untilCancelled);
            view.setTopUpActive(true);
            view.showManageOptions();

        } else if (selectedTopUp.getExpiry().equalsIgnoreCase(
                StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xD945)))) {

            // updated disabled view with summary details.
            view.showSummary(amount, payment, schedule,nextTopUp, untilCancelled);
            view.setTopUpActive(false);
            view.showStatusMessage();
            view.showManageOptions();

        } else if (selectedTopUp.getExpiry().equalsIgnoreCase(
                StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xC147)))) {

            String title = transfer.getCode();

            view.showSummary(amount, title, schedule,"", untilCancelled);
            view.setTopUpActive(false);
            view.setStatusMessage(transfer.getMode());
            view.showStatusMessage();
        } else if (selectedTopUp.getExpiry().equalsIgnoreCase(
                StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x55EC)))) {

            // updated view with summary details.
            view.showSummary(amount, payment, schedule,nextTopUp, untilCancelled);
            view.setTopUpActive(false);
            view.setStatusMessage(transfer.getMode());
            view.showStatusMessage();
        }


        // Runs last so it overrides the active state set above.
        if(!atuEnabled){
            showExistingDisabled();
        }

    }

    /**
     * Marks the top up inactive, shows the existing-disabled message and turns off the manage
     * options.
     */
    private void showExistingDisabled(){
        view.setTopUpActive(false);
        view.setStatusMessage(view.getFormattedString(R.string.atu_existing_disabled, ""));
        view.showStatusMessage();
        view.disableManageOptions();
    }

    /**
     * When the feature is on, opens the edit screen for the account; otherwise shows an error
     * dialog built from the given string resource.
     */
    private void showDisabledDialog(boolean isEnabled, int message){
        if(isEnabled){
            view.openEditScreen(topUpAccount,isBusiness);
        }else {
            String msg = view.getFormattedString(message, "");
            view.showErrorDialog(msg);
        }
    }

    @Override
    public void onResume() {
        // Business mode checks bbAtuEnabled and consumer mode atuEnabled, each with its own dialog
        // text.
        if(isBusiness){
            showDisabledDialog(bbAtuEnabled,R.string.bb_atu_disabled_dialog_title);
        }else {
            showDisabledDialog(atuEnabled,R.string.atu_disabled_dialog_title);
        }
    }

    @Override
    public void onPause() {

    }

    /**
     * delete currently selected auto top up and remove the data from server
     */
    private void deleteSelectedTopUp(){
        view.showProgress();
        final String pin = "";

        service.deleteTopUp(
                selectedTopUp,
                pin, new CallbackAdapter(this));
    }

    @Override
    public void onStop() {
        // The status is set on the selected top up before the request, so the request carries the
        // new status.
        selectedTopUp.setStatus(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xA71F)));
        if(isBusiness) {
            disableTopUp();
        }else {
            deleteSelectedTopUp();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        //nothing to do
    }

    @Override
    public void setActive(boolean active) {
        // Only activation loads the next step; deactivation does nothing.
        if (active) {
            navigateToNext();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // After a connection error (stateOne), enabling first reloads the content, then shows it.
        // For example, false then true gives showConnectionError, then reloadContent and
        // showContent; true from the initial state only calls showContent.
        if(enabled && viewState == stateOne){
            view.reloadContent();
            viewState = stateTwo;
        }
        if(enabled){
            view.showContent();
            viewState = stateTwo;
        }else {
            view.showConnectionError();
            viewState = stateOne;
        }
    }
}
