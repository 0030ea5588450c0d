package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that lists the saved recipients matching the current account and starts a payment
 * either to a selected recipient or to a new one. A popup menu on a recipient allows deleting it.
 */
public class PayeesActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final String lookupKey = StringDecryptor.decryptXor("", (short) (-4444 ^ SeedGenerator.seedInt()));

    /**
     * Provides the amount shown on screen and receives the selected recipient and its details.
     */
    private ProfileSettings2 session;


    private ImageView emptyImage;
    /**
     * Value the recipients' titles are matched against when filtering the list.
     */
    private String currentAccount;
    private Button payNewButton;
    private ArrayList<PaymentDetails3> allRecipients = new ArrayList<PaymentDetails3>();
    /**
     * Recipients whose title matches currentAccount; this is the list shown by the adapter.
     */
    private ArrayList<PaymentDetails3> filteredRecipients = new ArrayList<PaymentDetails3>();
    private ItemList itemList;
    private ActionBar actionBar;
    private SavedPayeesAdapter adapter;
    /**
     * When set, fetchBeneficiaries does not show the progress dialog.
     */
    private boolean fetchRequested = false;
    private ListView recipientList;
    private TextView noResultsView;
    /**
     * Recipients taken from params whose title matches currentAccount.
     */
    private ArrayList<PaymentDetails3> savedRecipients = new ArrayList<PaymentDetails3>();
    /**
     * Fields of the selected recipient, handed to the session when an item is clicked.
     */
    private Map<String, String> recipientDetails = new HashMap<String, String>();
    /**
     * Recipient chosen for deletion from the popup menu.
     */
    private PaymentDetails3 selectedRecipient;
    private TextView euroLabel;
    private TextView amountView;

    @Override
    public void onBackPressed() {
        params.put(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 23384), (short) (SeedGenerator2.nextInt() ^ 18684)), false);
        super.onBackPressed();
    }


    /**
     * Handles the server's response. For the recipient list reply it stores the received items,
     * updates the list and puts the filtered recipients into params; for the two other reply types
     * it sets the refresh flag in params and refreshes the list.
     *
     * @param type The reply type.
     * @param r    The ResultWrapper containing the response payload.
     */
    @Override
    public void onStatus(String type, ResultWrapper r) {

        super.onStatus(type, r);
        if (type.equals(StringDecryptor.decryptOrAnd("", (short) (-24183 ^ RandomSource.nextInt()), (short) (-4835 ^ RandomSource.nextInt())))) {
            ItemList recipients = (ItemList) r.getPayload();
            itemList = recipients;
            allRecipients = itemList.getItems();
            updateList();
            params.put(StringDecryptor.decryptMix("", (short) (-25052 ^ RandomSource.nextInt())), filteredRecipients);
            return;
        } else {
            boolean typeMatches = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ -16843)).equalsIgnoreCase(type);
            short keySeed = (short) (-575 ^ RandomSource.nextInt());
            int[] keyCodes = new int["".length()];
            CodePointReader keyReader = new CodePointReader("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                keyCodes[keyLength] = codec.encode(codec.decode(codePoint) - (keySeed + keySeed + keyLength));
                keyLength++;
            }
            String localKey = new String(keyCodes, 0, keyLength);
            if (typeMatches) {
                params.put(localKey, true);
                handlePendingUpdate();
            } else if (StringDecryptor.decryptXor("", (short) (-21688 ^ RandomSource.nextInt())).equalsIgnoreCase(type)) {
                fetchRequested = true;
                params.put(localKey, true);
                handlePendingUpdate();
            }
        }
    }

    /**
     * Initializes the activity. Calls super.onCreate, sets the content view to activity_intl_select_recipient, sets the title, and then calls bindViews() and restoreState() to build the UI and load data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intl_select_recipient);

        actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.choose_recipient_title));
        bindViews();
        restoreState();
    }


    /**
     * Restores the state required to display the list:
     * 1. Reads the session and the currentAccount identifier from params.
     * 2. Reads a list of recipients from params and keeps those whose title matches currentAccount.
     * 3. If any matched, they become the displayed list; otherwise the recipients are fetched from the server.
     * 4. Shows the currency symbol and the amount, and attaches the adapter to the list.
     */
    private void restoreState() {
        short sessionSeed = (short) (-8470 ^ RandomSource.nextInt());
        int[] sessionCodes = new int["".length()];
        CodePointReader sessionReader = new CodePointReader("");
        int sessionLength = 0;
        while (sessionReader.hasNext()) {
            int codePoint = sessionReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            sessionCodes[sessionLength] = codec.encode(codec.decode(codePoint) - (sessionSeed + sessionSeed + sessionLength));
            sessionLength++;
        }
        session = (ProfileSettings2) params.get(new String(sessionCodes, 0, sessionLength));
        currentAccount = (String) params.get(StringDecryptor.decryptXor("", (short) (24239 ^ SeedGenerator2.nextInt())));
        ArrayList<PaymentDetails3> recipients = (ArrayList<PaymentDetails3>) params.get(StringDecryptor.decryptShift("", (short) (-21792 ^ SeedGenerator.seedInt())));
        if (recipients != null && recipients.size() > 0) {
            for (PaymentDetails3 rec : recipients) {
                if (rec.getTitle().equalsIgnoreCase(currentAccount))
                    savedRecipients.add(rec);
            }
        }
        if (savedRecipients != null && savedRecipients.size() > 0) {
            filteredRecipients.removeAll(filteredRecipients);
            filteredRecipients = savedRecipients;
        } else {
            fetchBeneficiaries();
        }

        String currency = AppUtils2.currencySymbol(currentAccount);
        euroLabel.setText(currency);
        String amount = session.getAmountText();
        amountView.setText(amount);
        recipientList.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Maps the Java variables to the XML views, sets OnItemClickListener and OnClickListener.
     */
    private void bindViews() {

        short logSeed = (short) (-28844 ^ RandomSource.nextInt());
        int[] logCodes = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            logCodes[logLength] = codec.encode(logSeed + logSeed + logSeed + logLength + codec.decode(codePoint));
            logLength++;
        }
        LogUtil.warning(screenName, new String(logCodes, 0, logLength));
        euroLabel = (TextView) findViewById(R.id.tvEuro);
        amountView = (TextView) findViewById(R.id.tv_amount);
        recipientList = (ListView) findViewById(R.id.lstSavedRecipients);
        payNewButton = (Button) findViewById(R.id.btnPaySomeNew);
        noResultsView = (TextView) findViewById(R.id.tvNoResultsFound);
        recipientList.setOnItemClickListener(this);
        emptyImage = (ImageView) findViewById(R.id.imageView2);
        adapter = new SavedPayeesAdapter(PayeesActivity.this, PayeesActivity.this);
        payNewButton.setOnClickListener(this);

    }

    /**
     * Passes the server message to BaseActivity, and passes it again for two known message types.
     */
    @Override
    public void onMessage(String type, String msg, ResultWrapper r) {
        super.onMessage(type, msg, r);

        String expectedType = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ -28002));
        if (expectedType.equalsIgnoreCase(type) || StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ -3121)).equalsIgnoreCase(type)) {
            super.onMessage(type, msg, r);
        }
        if (!expectedType.equalsIgnoreCase(type)) {
            short typeSeed = (short) (-22736 ^ SeedGenerator.seedInt());
            int[] typeCodes = new int["".length()];
            CodePointReader typeReader = new CodePointReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                typeCodes[typeLength] = codec.encode(codec.decode(codePoint) - (typeSeed + typeSeed + typeLength));
                typeLength++;
            }
            if (!new String(typeCodes, 0, typeLength).equalsIgnoreCase(type)) {
                return;
            }
        }

        super.onMessage(type, msg, r);
    }

    /**
     * Shows the popup menu for a saved recipient, offering to close the menu or delete the recipient.
     *
     * @param v view object.
     * @param i the position of the view.
     */
    private void showPopupMenu(View v, final int i) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.inflate(R.menu.intl_select_recipient_popup_menu);
        if (viewState.isAccessibilityOn()) {
            AccessibilityHelper.announce(PayeesActivity.this, StringDecryptor.decryptAndOr("", (short) (27623 ^ SeedGenerator2.nextInt())));
        }
        popup.setOnMenuItemClickListener(

                // Closes the menu, or deletes the recipient at position i after showing a progress dialog.
                new PopupMenu.OnMenuItemClickListener() {


                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.itemCloseMenu) {
                            closeContextMenu();
                        } else if (itemId == R.id.itemDelteSavedRecipient) {
                            selectedRecipient = filteredRecipients.get(i);
                            showSpinnerDialog("", getString(R.string.delete_beneficiary), false);
                            ActionDispatcher2.forActivity(PayeesActivity.this).dispatch(StringDecryptor.decryptOffset("", (short) (-22999 ^ RandomSource.nextInt()), (short) (-23110 ^ RandomSource.nextInt())), PayeesActivity.this, buildRequestParams());
                        }
                        return true;
                    }

                });

        popup.show();
    }

    /**
     * Builds the key/value pairs of request parameters sent when deleting the selected recipient.
     *
     * @return A two-dimensional array of strings containing the delete parameters.
     */
    private String[][] buildRequestParams() {
        String[][] params = new String[5][2];
        params[0][0] = StringDecryptor.decryptShift("", (short) (5850 ^ SeedGenerator2.nextInt()));
        params[0][1] = currentAccount;

        short currencySeed = (short) (-12873 ^ SeedGenerator.seedInt());
        int[] currencyCodes = new int["".length()];
        CodePointReader currencyReader = new CodePointReader("");
        int currencyLength = 0;
        while (currencyReader.hasNext()) {
            int codePoint = currencyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            currencyCodes[currencyLength] = codec.encode(currencySeed + currencySeed + currencyLength + codec.decode(codePoint));
            currencyLength++;
        }
        params[1][0] = new String(currencyCodes, 0, currencyLength);
        params[1][1] = selectedRecipient.getCurrency();
        short tokenSeed = (short) (-29787 ^ SeedGenerator.seedInt());
        short tokenOffset = (short) (-26241 ^ SeedGenerator.seedInt());
        int[] tokenCodes = new int["".length()];
        CodePointReader tokenReader = new CodePointReader("");
        int tokenLength = 0;
        while (tokenReader.hasNext()) {
            int codePoint = tokenReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tokenCodes[tokenLength] = codec.encode(codec.decode(codePoint) - (tokenSeed + tokenLength) - tokenOffset);
            tokenLength++;
        }
        params[2][0] = new String(tokenCodes, 0, tokenLength);
        params[2][1] = selectedRecipient.getAccessToken();
        params[3][0] = StringDecryptor.decryptOffset("", (short) (24098 ^ SeedGenerator2.nextInt()), (short) (1783 ^ SeedGenerator2.nextInt()));
        params[3][1] = StringDecryptor.decryptMask("", (short) (19764 ^ SeedGenerator2.nextInt()), (short) (3561 ^ SeedGenerator2.nextInt()));
        short referenceSeed = (short) (-1647 ^ SeedGenerator.seedInt());
        short referenceOffset = (short) (-5657 ^ SeedGenerator.seedInt());
        int[] referenceCodes = new int["".length()];
        CodePointReader referenceReader = new CodePointReader("");
        int referenceLength = 0;
        while (referenceReader.hasNext()) {
            int codePoint = referenceReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            referenceCodes[referenceLength] = codec.encode(referenceSeed + referenceLength + codec.decode(codePoint) - referenceOffset);
            referenceLength++;
        }
        params[4][0] = new String(referenceCodes, 0, referenceLength);
        params[4][1] = selectedRecipient.getReference();

        return params;
    }

    /**
     * Requests the saved recipients for the current account from the server, showing a progress
     * dialog unless fetchRequested is set. Exceptions are reported.
     */
    private void fetchBeneficiaries() {
        try {
            if (!fetchRequested) showSpinnerDialog("", getString(R.string.get_beneficiaries), false);
            ActionDispatcher2.forActivity(PayeesActivity.this).dispatch(StringDecryptor.decryptMix("", (short) (17579 ^ RandomSource2.nextRandomInt())), PayeesActivity.this, currentAccount);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    /**
     * Calls the showPopupMenu method that handles the popup menu.
     *
     * @param payeesActivity The current activity.
     * @param v              The current view object.
     * @param i              The position of the current view.
     */
    public static void showPopupFor(PayeesActivity payeesActivity, View v, int i) {
        payeesActivity.showPopupMenu(v, i);
    }

    /**
     * Updates the available list of beneficiaries in the UI. It checks if the list of all payees is empty. If it is, it displays a "no beneficiaries found" message. If it is not empty, it hides the no beneficiaries message, adds the payees matching the current account to the filtered list and sorts it with NameComparator4. Then notifies the adapter for a change on the list.
     */
    private void updateList() {
        if (allRecipients == null || allRecipients.size() == 0) {
            noResultsView.setText(getString(R.string.no_beneficiry_msg));
            noResultsView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
        } else {
            noResultsView.setVisibility(View.GONE);

            for (int i = 0; i < allRecipients.size(); i++) {
                PaymentDetails3 recipient = allRecipients.get(i);
                if (currentAccount.equalsIgnoreCase(recipient.getTitle())) {
                    filteredRecipients.add(allRecipients.get(i));
                    if (filteredRecipients.size() > 1)
                        Collections.sort(filteredRecipients, new NameComparator4(PayeesActivity.this));
                }
            }

            adapter.notifyDataSetChanged();
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Provides access to the list of recipients that match the current filtered criteria for the adapter.
     *
     * @param payeesActivity instance of PayeesActivity.
     * @return the filteredRecipients object.
     */
    public static ArrayList getRecipients(PayeesActivity payeesActivity) {
        return payeesActivity.filteredRecipients;
    }

    @Override
    protected void onResume() {
        String amount = session.getAmountText();
        amountView.setText(amount);
        super.onResume();
        handlePendingUpdate();
    }

    /**
     * If the refresh flag in params is set, clears the list and fetches the recipients again; the flag is then reset.
     */
    private void handlePendingUpdate() {
        short keySeed = (short) (-4532 ^ RandomSource.nextInt());
        short keyOffset = (short) (-21566 ^ RandomSource.nextInt());
        int[] keyCodes = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            keyCodes[keyLength] = codec.encode(codec.decode(codePoint) - (keySeed + keyLength) - keyOffset);
            keyLength++;
        }
        String localKey = new String(keyCodes, 0, keyLength);
        boolean shouldRefresh = params.get(localKey) != null && (Boolean) params.get(localKey);

        if (shouldRefresh) {
            filteredRecipients.removeAll(filteredRecipients);
            fetchBeneficiaries();
            recipientList.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
        }
        params.put(localKey, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPaySomeNew) {
            Intent ia = new Intent(PayeesActivity.this, CodeInputView.class);
            short extraSeed = (short) (13481 ^ RandomSource2.nextRandomInt());
            short extraOffset = (short) (10424 ^ RandomSource2.nextRandomInt());
            int[] extraCodes = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                extraCodes[extraLength] = codec.encode(extraSeed + extraLength + codec.decode(codePoint) - extraOffset);
                extraLength++;
            }
            ia.putExtra(new String(extraCodes, 0, extraLength), "");
            session.setSettingsRef(null);
            startActivity(ia);

        }
    }

    /**
     * Handles a click on a saved recipient: copies its fields as strings into recipientDetails and
     * hands them to the session, stores the recipient in the session and opens CodeInputView.
     *
     * @param parent the list of items.
     * @param view   the current view.
     * @param i      the position of the view.
     * @param l      the id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        PaymentDetails3 selected = filteredRecipients.get(i);
        if (selected != null) {
            short referenceSeed = (short) (-28667 ^ RandomSource.nextInt());
            int[] referenceCodes = new int["".length()];
            CodePointReader referenceReader = new CodePointReader("");
            int referenceLength = 0;
            while (referenceReader.hasNext()) {
                int codePoint = referenceReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                referenceCodes[referenceLength] = codec.encode(referenceSeed + referenceLength + codec.decode(codePoint));
                referenceLength++;
            }
            recipientDetails.put(new String(referenceCodes, 0, referenceLength), selected.getReference() != null ? selected.getReference().toString() : "");
            recipientDetails.put(StringDecryptor.decryptShift("", (short) (-7759 ^ RandomSource.nextInt())), selected.getAccessToken() != null ? selected.getAccessToken().toString() : "");
            recipientDetails.put(StringDecryptor.decryptAndOr("", (short) (27638 ^ SeedGenerator2.nextInt())), selected.getRate() != null ? selected.getRate().toString() : "");
            recipientDetails.put(StringDecryptor.decryptSubtract("", (short) (28091 ^ SeedGenerator2.nextInt()), (short) (2667 ^ SeedGenerator2.nextInt())), selected.getSubtitle() != null ? selected.getSubtitle().toString() : "");
            short infoTextSeed = (short) (-12751 ^ RandomSource.nextInt());
            short infoTextOffset = (short) (-15382 ^ RandomSource.nextInt());
            int[] infoTextCodes = new int["".length()];
            CodePointReader infoTextReader = new CodePointReader("");
            int infoTextLength = 0;
            while (infoTextReader.hasNext()) {
                int codePoint = infoTextReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                infoTextCodes[infoTextLength] = codec.encode(infoTextSeed + infoTextLength + codec.decode(codePoint) + infoTextOffset);
                infoTextLength++;
            }
            recipientDetails.put(new String(infoTextCodes, 0, infoTextLength), selected.getInfoText() != null ? selected.getInfoText().toString() : "");
            short buttonTextSeed = (short) (7360 ^ RandomSource2.nextRandomInt());
            short buttonTextOffset = (short) (27986 ^ RandomSource2.nextRandomInt());
            int[] buttonTextCodes = new int["".length()];
            CodePointReader buttonTextReader = new CodePointReader("");
            int buttonTextLength = 0;
            while (buttonTextReader.hasNext()) {
                int codePoint = buttonTextReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                buttonTextCodes[buttonTextLength] = codec.encode(codec.decode(codePoint) - (buttonTextSeed + buttonTextLength) + buttonTextOffset);
                buttonTextLength++;
            }
            recipientDetails.put(new String(buttonTextCodes, 0, buttonTextLength), selected.getButtonText() != null ? selected.getButtonText().toString() : "");
            recipientDetails.put(StringDecryptor.decryptOrAnd("", (short) (5695 ^ SeedGenerator2.nextInt()), (short) (11925 ^ SeedGenerator2.nextInt())), selected.getPreviousAmount() != null ? selected.getPreviousAmount().toString() : "");
            short currencySeed = (short) (4494 ^ SeedGenerator2.nextInt());
            int[] currencyCodes = new int["".length()];
            CodePointReader currencyReader = new CodePointReader("");
            int currencyLength = 0;
            while (currencyReader.hasNext()) {
                int codePoint = currencyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                currencyCodes[currencyLength] = codec.encode(codec.decode(codePoint) - (currencySeed + currencySeed + currencySeed + currencyLength));
                currencyLength++;
            }
            recipientDetails.put(new String(currencyCodes, 0, currencyLength), selected.getCurrency() != null ? selected.getCurrency().toString() : "");
            short exchangeRateSeed = (short) (-25397 ^ RandomSource.nextInt());
            int[] exchangeRateCodes = new int["".length()];
            CodePointReader exchangeRateReader = new CodePointReader("");
            int exchangeRateLength = 0;
            while (exchangeRateReader.hasNext()) {
                int codePoint = exchangeRateReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                exchangeRateCodes[exchangeRateLength] = codec.encode(exchangeRateSeed + exchangeRateSeed + exchangeRateSeed + exchangeRateLength + codec.decode(codePoint));
                exchangeRateLength++;
            }
            recipientDetails.put(new String(exchangeRateCodes, 0, exchangeRateLength), selected.getExchangeRateInfo() != null ? selected.getExchangeRateInfo().toString() : "");
            short titleSeed = (short) (-18488 ^ RandomSource.nextInt());
            int[] titleCodes = new int["".length()];
            CodePointReader titleReader = new CodePointReader("");
            int titleLength = 0;
            while (titleReader.hasNext()) {
                int codePoint = titleReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                titleCodes[titleLength] = codec.encode(codec.decode(codePoint) - (titleSeed + titleSeed + titleLength));
                titleLength++;
            }
            recipientDetails.put(new String(titleCodes, 0, titleLength), selected.getTitle() != null ? selected.getTitle().toString() : "");
            short newTotalSeed = (short) (-22032 ^ RandomSource.nextInt());
            int[] newTotalCodes = new int["".length()];
            CodePointReader newTotalReader = new CodePointReader("");
            int newTotalLength = 0;
            while (newTotalReader.hasNext()) {
                int codePoint = newTotalReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                newTotalCodes[newTotalLength] = codec.encode(newTotalSeed + newTotalLength + codec.decode(codePoint));
                newTotalLength++;
            }
            recipientDetails.put(new String(newTotalCodes, 0, newTotalLength), selected.getNewTotal() != null ? selected.getNewTotal().toString() : "");
            recipientDetails.put(StringDecryptor.decryptShift("", (short) (8714 ^ SeedGenerator2.nextInt())), selected.getPrevTotal() != null ? selected.getPrevTotal().toString() : "");
            short statusSeed = (short) (-16584 ^ RandomSource.nextInt());
            int[] statusCodes = new int["".length()];
            CodePointReader statusReader = new CodePointReader("");
            int statusLength = 0;
            while (statusReader.hasNext()) {
                int codePoint = statusReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                statusCodes[statusLength] = codec.encode(statusSeed + statusSeed + statusLength + codec.decode(codePoint));
                statusLength++;
            }
            recipientDetails.put(new String(statusCodes, 0, statusLength), selected.getStatus() != null ? selected.getStatus().toString() : "");
            recipientDetails.put(StringDecryptor.decryptSubtract("", (short) (15199 ^ RandomSource2.nextRandomInt()), (short) (6545 ^ RandomSource2.nextRandomInt())), selected.getFee() != null ? selected.getFee().toString() : "");
            short newAmountSeed = (short) (-20426 ^ RandomSource.nextInt());
            short newAmountOffset = (short) (-25972 ^ RandomSource.nextInt());
            int[] newAmountCodes = new int["".length()];
            CodePointReader newAmountReader = new CodePointReader("");
            int newAmountLength = 0;
            while (newAmountReader.hasNext()) {
                int codePoint = newAmountReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                newAmountCodes[newAmountLength] = codec.encode(newAmountSeed + newAmountLength + codec.decode(codePoint) + newAmountOffset);
                newAmountLength++;
            }
            recipientDetails.put(new String(newAmountCodes, 0, newAmountLength), selected.getNewAmount() != null ? selected.getNewAmount() : "");
            session.setAttributes(recipientDetails);
        }
        session.setSettingsRef(selected);
        Intent i2 = new Intent(this, CodeInputView.class);
        i2.putExtra(StringDecryptor.decryptMask("", (short) (23961 ^ RandomSource2.nextRandomInt()), (short) (14478 ^ RandomSource2.nextRandomInt())), "");
        startActivity(i2);
    }

}
