/*
 * Collects and checks the recipient name, email and delivery address for an order, then submits
 * them and sends the user to the next screen. populateData fills the form from entries in the
 * shared params map. The text watcher and click handlers keep the review button and the two email
 * layouts in step with the input. The review button leads through checkAndSubmit to
 * confirmDeliveryDetails or to a confirmation dialog. Server replies arrive in onSuccess or
 * onFailure, where the payload title picks a branch; results from later screens return through
 * onActivityResult, keyed by result code and by the stored item's URL.
 */
package app.ui;

import java.util.HashMap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener and text watcher, so one onClick switch serves every
 * registered view and one afterTextChanged serves all four watched text fields.
 */
public class DeliveryDetailsFragment extends BaseFragment implements View.OnClickListener,TextWatcher {

    private static final int STEP_FOUR = 4;
    private static final int STEP_NONE = 0;
    private static final int STEP_FIVE = 5;
    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;

    private TextView recipientText;

    private TextView merchantTermsText;


    private CheckBox termsCheckBox;

    private CheckBox emailOptOutCheckBox;

    private RelativeLayout marketingLayout;

    private EditText emailField;
    private EditText confirmEmailField;
    private EditText customerNameField;
    private EditText emailFilledField;

    private RelativeLayout changeAddressLayout;

    private RelativeLayout deliveryHolderLayout;

    /**
     * Address text shown on screen and submitted while addressChanged is true. populateData
     * rebuilds it from the stored address lines, and onActivityResult replaces it with a looked-up
     * address.
     */
    private String customerAddress;
    /**
     * Set true by tapping the change-address row or by finding a saved address in params, and
     * never set back to false in this class. While it is true, submission splits customerAddress
     * into lines instead of using the stored lines, and a different address type is sent.
     */
    private boolean addressChanged = false;
    private Button reviewOrderButton;
    private TextView customerAddressText;


    private RelativeLayout emailWrapperLayout;

    private TextView changeEmailDescribeText;

    private TextView digitalEmailText;

    private View digitalSeparator;
    private TextView emailLabel;

    private TextView changeEmailText;
    private ImageView detailImage;
    private RelativeLayout nameEmailLayout;
    private RelativeLayout editEmailUnfilledLayout;
    private RelativeLayout nameAddressLayout;
    private RelativeLayout emailFilledLayout;

    private ScrollView parentScroll;

    /**
     * Read from the fragment arguments in onCreateView; its only use is to choose reviewType.
     */
    private String screenMode;

    /**
     * Looked up in params during initialize; confirmDeliveryDetails sends it as the store id.
     */
    private String customerKey;

    /**
     * Title-cased name as first loaded by populateData. onClick compares the name field with it to
     * set nameChanged.
     */
    private String originalRecipient;

    private TextView deliveryMessageText = null;

    /**
     * Set true in afterTextChanged when the stored summary is null, or when the prefilled email is
     * edited away from it. It decides which field supplies confirmedEmail and whether the
     * update-email dialog appears before submitting.
     */
    private boolean emailChange=false;

    private TextView customerAddressLabel;

    private String[] statuses;

    private boolean digitalMode;

    /**
     * Set by the update-email dialog buttons and sent with the profile in confirmDeliveryDetails;
     * other classes read it through isOptedOut.
     */
    private boolean emailOptedOut = false;
    private boolean nameChanged = false;

    /**
     * True when the screen mode matches the review value. Successful account replies then return
     * to the calling activity or call navigateToSelection, instead of opening delivery options.
     */
    private boolean reviewType = false;

    /**
     * Captured only when the review button is tapped, not on each keystroke, so onSuccess and
     * onActivityResult use the value from the last tap.
     */
    private String confirmedEmail = "";

    /**
     * Captured together with confirmedEmail at the review tap and passed on in intents and to the
     * summary fragment.
     */
    private String customerName = "";

    /**
     * Item payload from a confirmed reply. It is reused when onActivityResult rebuilds the summary
     * fragment after result 837.
     */
    private ServerInfo deliveryInfo = null;

    /**
     * Item details taken from params in populateData. afterTextChanged reads it without a null
     * check, so it has to be assigned before any watched field's text changes.
     */
    private ServerConfig6 customerDetails = null;

    private AccountDetails7 accountDetails = null;

    /**
     * Set from the review reply's payload and read field by field in openReviewScreen.
     */
    private Account reviewAccount = null;

    /**
     * Last failure payload. showErrorDialog reads its texts, and onInitViews compares its title to
     * decide whether to drop this fragment.
     */
    private ResultWrapper errorResult = null;
    /**
     * Shared by the three email fields, each of which also gets an 80-character length limit in
     * initialize.
     */
    private InputFilter filter = new NoSpaceFilter(this);

    // Enables the review button once a name and a usable email are present and the terms are accepted.
    private void updateReviewButton() {
        // Starts false; only the fully valid paths below set it to true.
        boolean buttonEnabled = false;
        // The test passes when the name is empty or the prefilled email box is hidden; the length
        // check adds nothing once the text is empty. If the name has text and the prefilled box
        // shows, the stored email counts as valid and only the terms box still matters. Example:
        // with name Al and the prefilled box visible, control goes straight to the else branch and
        // buttonEnabled becomes true.
        if ((customerNameField.getText().toString().equalsIgnoreCase("") && customerNameField.getText().length() <= 1)
                || emailFilledLayout.getVisibility() != View.VISIBLE) {
            // When neither email box is visible, buttonEnabled stays false and the button ends up
            // disabled.
            if (editEmailUnfilledLayout.getVisibility() == View.VISIBLE) {
                // Fails if the email is rejected by AppUtils2.matchesIgnoreCase, if email and
                // confirmation differ ignoring case, or if the name has one character or fewer.
                // Example: equal, accepted emails with name Jo enable the button; name J does not.
                if (!AppUtils2.matchesIgnoreCase(emailField.getText().toString()) ||
                        !emailField.getText().toString().equalsIgnoreCase(confirmEmailField.getText().toString()) ||
                        customerNameField.getText().length() <= 1) {

                    // Only the first matching branch recolours. An empty, unfocused email is set
                    // back to black rather than marked red, so an untouched form shows no error. A
                    // rejected, unfocused email turns red. A field that still has focus is not
                    // marked red for its format, so the user can finish typing.
                    if (emailField.isFocused()==false && emailField.getText().toString().equalsIgnoreCase("")) {
                        emailField.setTextColor(getResources().getColor(R.color.black));
                    }else if (emailField.isFocused()==false && AppUtils2.matchesIgnoreCase(emailField.getText().toString())==false) {
                        emailField.setTextColor(getResources().getColor(R.color.red));
                    }else if ((AppUtils2.matchesIgnoreCase(emailField.getText().toString()) &&
                        emailField.getText().toString().equalsIgnoreCase(confirmEmailField.getText().toString())==false)){
                        emailField.setTextColor(getResources().getColor(R.color.black));
                        confirmEmailField.setTextColor(getResources().getColor(R.color.red));
                    }else if (emailField.getText().toString().equalsIgnoreCase("")) {
                        emailField.setTextColor(getResources().getColor(R.color.black));
                    }else if (confirmEmailField.getText().toString().equalsIgnoreCase("")) {
                        confirmEmailField.setTextColor(getResources().getColor(R.color.black));
                    }

                } else {
                    // Valid input clears any earlier red marking on both fields.
                    emailField.setTextColor(getResources().getColor(R.color.black));
                    confirmEmailField.setTextColor(getResources().getColor(R.color.black));
                    buttonEnabled = true;

                }

            }
        } else {
            buttonEnabled = true;
        }

        // The terms box gates the button in every case, so even a valid form stays disabled while
        // terms are unchecked.
        if(buttonEnabled && (termsCheckBox.isChecked())){
            reviewOrderButton.setEnabled(true);
        }else{
            reviewOrderButton.setEnabled(false);
        }
    }

    /**
     * Required by TextWatcher; all work happens after the change, in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after every edit to the name, email, confirmation or prefilled email field. It
     * re-evaluates the review button and logs whether the stored summary and details exist. When
     * the prefilled email box shows text that differs from the stored summary, it swaps that box
     * for the editable email pair, so a changed email must be typed and confirmed.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        // Runs first, so the button reflects the edit even when no layout swap happens below.
        updateReviewButton();
        // populateData assigns customerDetails before it puts text into any watched field, which
        // keeps this call from meeting a null field.
        String summary = this.customerDetails.getSummary();
        // Log texts and tags for the presence checks below are built by StringDecryptor helpers
        // and by CharReader loops, each keyed from KeySeed.
        String nullText = StringDecryptor.decryptMask("", (short) (KeySeed.value() ^ 0x29cb));
        String presentText = StringDecryptor.decryptOrAnd("", (short) (KeySeed.value() ^ 0x33bb));
        short summaryKey = (short) (KeySeed.value() ^ 0x55d8);
        int[] summaryCodes = new int["".length()];
        CharReader summaryReader = new CharReader("");
        int summaryCount = 0;
        // Each character goes through its CodeUnitType with a key that grows by one per position,
        // so equal input characters at different positions give different results.
        while (summaryReader.hasNext()) {
            int ch = summaryReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            summaryCodes[summaryCount] = unit.decodeChar(summaryKey + summaryCount + unit.cipherKey(ch));
            summaryCount++;
        }
        String summaryTag = new String(summaryCodes, 0, summaryCount);
        if (summary == null) {
            LogUtil.verbose(summaryTag, nullText);
        } else {
            LogUtil.verbose(summaryTag, presentText);
        }
        ServerConfig6 details = this.customerDetails;
        String detailsTag = StringDecryptor.decryptXor("", (short) (KeySeed.value() ^ 0x26cc));
        if (details == null) {
            LogUtil.verbose(detailsTag, nullText);
        } else {
            LogUtil.verbose(detailsTag, presentText);
        }
        // A null summary skips the swap and only marks the email as changed. Submission then takes
        // the confirmation field and asks about updating the email.
        if ((this.customerDetails.getSummary() != null)) {
            // The swap needs a non-empty summary, a prefilled field that now differs from it, and
            // the prefilled box still showing. Example: stored summary X, the user types one more
            // character into the prefilled field, and the editable pair appears.
            if (!"".equals(this.customerDetails.getSummary())
                    && !(emailFilledField.getText().toString().equals(summary))
                    && emailFilledLayout.getVisibility()==View.VISIBLE) {
                emailChange = true;
                // The prefilled box is hidden before the setText calls below. Those calls fire
                // this watcher again, and with the box hidden the nested pass fails the visibility
                // test instead of repeating the swap.
                editEmailUnfilledLayout.setVisibility(View.VISIBLE);
                emailFilledLayout.setVisibility(View.GONE);


                if (editEmailUnfilledLayout.getVisibility()==View.VISIBLE) {
                    // Copies the stored summary into both fields only while they agree, for
                    // example both empty on the first swap. The user then starts from the old
                    // email rather than from a blank pair.
                    if (emailField.getText().toString().equalsIgnoreCase(confirmEmailField.getText().toString())) {
                        emailField.setText(customerDetails.getSummary());
                        confirmEmailField.setText(customerDetails.getSummary());
                        emailField.requestFocus();

                    }
                }
                // Moves the cursor to the end of the email text, so typing continues after the
                // prefilled value.
                int pos = emailField.length();
                Editable etext = emailField.getText();
                Selection.setSelection(etext, pos);
                // Runs again because the fields were just rewritten and the layouts changed after
                // the first evaluation.
                updateReviewButton();
            }else if(!("".equalsIgnoreCase(customerDetails.getSummary()))){
                emailFilledField.getText().toString().equals(AppUtils2.matchesIgnoreCase(summary));
            }
        }else{
            emailChange=true;

        }

    }

    /**
     * Before the base setup, drops this fragment and pops the back stack when the last failure's
     * title matches a keyed value built from MaskSeed, so the screen does not reappear after that
     * error.
     */
    @Override
    protected void onInitViews() {
        ResultWrapper result = errorResult;
        if (result != null) {
            String title = result.getTitle();
            short titleKey = (short) (MaskSeed.value() ^ 0xffffec4b);
            int[] titleCodes = new int["".length()];
            CharReader titleReader = new CharReader("");
            int titleCount = 0;
            while (titleReader.hasNext()) {
                int ch = titleReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                titleCodes[titleCount] = unit.decodeChar(titleKey + titleKey + titleCount + unit.cipherKey(ch));
                titleCount++;
            }
            if (title.equalsIgnoreCase(new String(titleCodes, 0, titleCount))) {
                super.host.getSupportFragmentManager().beginTransaction().remove(this).commit();
                super.host.getSupportFragmentManager().popBackStack();
            }
        }
        super.onInitViews();
    }

    /**
     * Records the failure for showErrorDialog and onInitViews. A title matching the keyed value
     * gets the local error dialog, whose listener is a FinishDialogListener. Any other failure
     * goes to the base handler.
     */
    @Override
    public void onFailure(String msg,  ResultWrapper payload) {
        // onLoading is called before either branch, as it also is in onSuccess.
        onLoading();
        this.errorResult = payload;
        if (payload.getTitle().equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (MaskSeed.value() ^ 0xffff9b39), (short) (MaskSeed.value() ^ 0xffffd6d2)))) {
            showErrorDialog();
        }else{
            super.onFailure(msg, payload);
        }
    }

    /**
     * Public. Logs with a keyed tag and message, then finishes the host activity, which also ends
     * this fragment.
     */
    public void closeScreen(){
        short tagKey = (short) (MaskSeed.value() ^ 0xffff9f09);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagCount = 0;
        while (tagReader.hasNext()) {
            int ch = tagReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            tagCodes[tagCount] = unit.decodeChar(tagKey + tagCount + unit.cipherKey(ch));
            tagCount++;
        }
        String tag = new String(tagCodes, 0, tagCount);
        short messageKey = (short) (SaltSeed.value() ^ 0x20ac);
        int[] messageCodes = new int["".length()];
        CharReader messageReader = new CharReader("");
        int messageCount = 0;
        while (messageReader.hasNext()) {
            int ch = messageReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            messageCodes[messageCount] = unit.decodeChar(unit.cipherKey(ch) - (messageKey + messageCount));
            messageCount++;
        }
        LogUtil.verbose(tag, new String(messageCodes, 0, messageCount));
        this.getActivity().finish();
    }

    /**
     * Picks a path from the payload title: a confirmed item reply, an account reply or a review
     * reply. Each path stores the server object in params under keys built here. It then opens
     * delivery options with request 837, adds a summary fragment, opens the review activity, or
     * returns to the caller with result 887.
     */
    @Override
    public void onSuccess( ResultWrapper payload) {

        // The base handler runs first, then onLoading, and only after that do the branches read
        // super.currentMessage.
        super.onSuccess(payload);
        onLoading();
        String title = payload.getTitle();
        short confirmKey = (short) (KeySeed.value() ^ 0x54b6);
        short confirmOffset = (short) (KeySeed.value() ^ 0x23dc);
        int[] confirmCodes = new int["".length()];
        CharReader confirmReader = new CharReader("");
        int confirmCount = 0;
        while (confirmReader.hasNext()) {
            int ch = confirmReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            confirmCodes[confirmCount] = unit.decodeChar(unit.cipherKey(ch) - (confirmKey + confirmCount) - confirmOffset);
            confirmCount++;
        }
        // confirm selects the item-reply path; when it is false, the account and review titles are
        // tested in turn.
        boolean confirm = title.equalsIgnoreCase(new String(confirmCodes, 0, confirmCount));

        // These four keys name params entries used by several branches below, including the stored
        // item details read through paymethod.
        String paymethod = StringDecryptor.decryptSubtract("", (short) (ShiftSeed.value() ^ 0xffffbe25), (short) (ShiftSeed.value() ^ 0xffffde6a));
        String addressInfo = StringDecryptor.decryptAndOr("", (short) (ShiftSeed.value() ^ 0xffff857c), (short) (ShiftSeed.value() ^ 0xffffd9a8));
        short basketsKey = (short) (ShiftSeed.value() ^ 0xffffc264);
        short basketsOffset = (short) (ShiftSeed.value() ^ 0xffffb1fc);
        int[] basketsCodes = new int["".length()];
        CharReader basketsReader = new CharReader("");
        int basketsCount = 0;
        while (basketsReader.hasNext()) {
            int ch = basketsReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            basketsCodes[basketsCount] = unit.decodeChar(basketsKey + basketsCount + unit.cipherKey(ch) - basketsOffset);
            basketsCount++;
        }
        String baskets = new String(basketsCodes, 0, basketsCount);
        String account = StringDecryptor.decryptXorMix("", (short) (SaltSeed.value() ^ 0x7b6b));

        if (confirm) {
            // The reply object comes from currentMessage, not from the payload argument.
            deliveryInfo = (ServerInfo) super.currentMessage.getPayload();
            // The stored item's URL decides between the delivery-options screen and the summary
            // fragment.
            String deliveryType = ((ServerConfig6) this.params.get(paymethod)).getUrl();
            short typeKey = (short) (KeySeed.value() ^ 0x37e4);
            int[] typeCodes = new int["".length()];
            CharReader typeReader = new CharReader("");
            int typeCount = 0;
            while (typeReader.hasNext()) {
                int ch = typeReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                typeCodes[typeCount] = unit.decodeChar(typeKey + typeKey + typeKey + typeCount + unit.cipherKey(ch));
                typeCount++;
            }

            // When the URL matches the keyed type, the delivery entries and kind go into params
            // for DeliveryOptionsActivity, which starts with request 837 and reports back through
            // onActivityResult.
            if (deliveryType.equalsIgnoreCase(new String(typeCodes, 0, typeCount))) {
                this.params.put(addressInfo, deliveryInfo);
                Vector vDelData = deliveryInfo.getEntries();
                Intent deliveryIntent = new Intent(this.getActivity().getApplicationContext(), DeliveryOptionsActivity.class);
                this.params.put(account, vDelData);
                this.params.put(baskets, String.valueOf(deliveryInfo.getKind()));
                startActivityForResult(deliveryIntent, 837);
            } else {
                // Otherwise a BuyItSummaryFragment is built from the item and from the name, email
                // and address captured at the last review tap.
                BuyItSummaryFragment epF = new BuyItSummaryFragment();
                epF.setItemInfo(deliveryInfo);
                epF.setCustomerDetails(customerName,confirmedEmail,  customerAddress);
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                String backStackName = StringDecryptor.decryptOrAnd("", (short) (MaskSeed.value() ^ 0xffff856e));
                // Popping inclusively to the named entry first removes any summary already pushed
                // under that name. The new one is then added under the same name, so only one sits
                // on the back stack.
                supportFragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction transaction = super.host.getSupportFragmentManager().beginTransaction();
                short tagKey = (short) (SaltSeed.value() ^ 0x6865);
                int[] tagCodes = new int["".length()];
                CharReader tagReader = new CharReader("");
                int tagCount = 0;
                while (tagReader.hasNext()) {
                    int ch = tagReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                    tagCodes[tagCount] = unit.decodeChar(tagKey + tagCount + unit.cipherKey(ch));
                    tagCount++;
                }
                // add, not replace, is used, so this fragment's view stays under the summary in
                // R.id.container.
                transaction.add(R.id.container, epF, new String(tagCodes, 0, tagCount)).addToBackStack(backStackName).commit();
            }
        } else {
            // Account reply: the items, flag, amounts and name from AccountDetails7 are written
            // into params for the next screen.
            String accountTitle = payload.getTitle();
            short accountKey = (short) (SaltSeed.value() ^ 0x6a58);
            int[] accountCodes = new int["".length()];
            CharReader accountReader = new CharReader("");
            int accountCount = 0;
            while (accountReader.hasNext()) {
                int ch = accountReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                accountCodes[accountCount] = unit.decodeChar(unit.cipherKey(ch) - (accountKey + accountCount));
                accountCount++;
            }
            if (accountTitle.equalsIgnoreCase(new String(accountCodes, 0, accountCount))) {
                // Like the item reply, the account object is read from currentMessage rather than
                // from the payload argument.
                this.accountDetails = (AccountDetails7) super.currentMessage.getPayload();
                ServerConfig6 details = (ServerConfig6) this.params.get(paymethod);
                String controlBaskets = details.getUrl();
                short typeKey = (short) (MaskSeed.value() ^ 0xffffc51e);
                int[] typeCodes = new int["".length()];
                CharReader typeReader = new CharReader("");
                int typeCount = 0;
                while (typeReader.hasNext()) {
                    int ch = typeReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                    typeCodes[typeCount] = unit.decodeChar(typeKey + typeKey + typeCount + unit.cipherKey(ch));
                    typeCount++;
                }
                // concurrentBool selects the first URL type. The else branch tests a second type
                // and does nothing when neither matches.
                boolean concurrentBool = controlBaskets.equalsIgnoreCase(new String(typeCodes, 0, typeCount));
                short clearedKey = (short) (KeySeed.value() ^ 0x7d35);
                short clearedOffset = (short) (KeySeed.value() ^ 0x661a);
                int[] clearedCodes = new int["".length()];
                CharReader clearedReader = new CharReader("");
                int clearedCount = 0;
                while (clearedReader.hasNext()) {
                    int ch = clearedReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                    clearedCodes[clearedCount] = unit.decodeChar(unit.cipherKey(ch) - (clearedKey + clearedCount) - clearedOffset);
                    clearedCount++;
                }
                String concurrentKey = new String(clearedCodes, 0, clearedCount);
                short fragmentKey = (short) (KeySeed.value() ^ 0x74fa);
                short fragmentOffset = (short) (KeySeed.value() ^ 0x394c);
                int[] fragmentCodes = new int["".length()];
                CharReader fragmentReader = new CharReader("");
                int fragmentCount = 0;
                while (fragmentReader.hasNext()) {
                    int ch = fragmentReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                    fragmentCodes[fragmentCount] = unit.decodeChar(fragmentKey + fragmentCount + unit.cipherKey(ch) + fragmentOffset);
                    fragmentCount++;
                }
                String concurrentFragment = new String(fragmentCodes, 0, fragmentCount);
                short messageKey = (short) (KeySeed.value() ^ 0x11f8);
                short messageOffset = (short) (KeySeed.value() ^ 0x19e5);
                int[] messageCodes = new int["".length()];
                CharReader messageReader = new CharReader("");
                int messageCount = 0;
                while (messageReader.hasNext()) {
                    int ch = messageReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                    messageCodes[messageCount] = unit.decodeChar(unit.cipherKey(ch) - (messageKey + messageCount) + messageOffset);
                    messageCount++;
                }
                String accountMessage = new String(messageCodes, 0, messageCount);
                short lockKey = (short) (MaskSeed.value() ^ 0xffffe327);
                short lockOffset = (short) (MaskSeed.value() ^ 0xffff99d8);
                int[] lockCodes = new int["".length()];
                CharReader lockReader = new CharReader("");
                int lockCount = 0;
                while (lockReader.hasNext()) {
                    int ch = lockReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                    lockCodes[lockCount] = unit.decodeChar(lockKey + lockCount + unit.cipherKey(ch) - lockOffset);
                    lockCount++;
                }
                String lockBaskets = new String(lockCodes, 0, lockCount);
                String unlockBaskets = StringDecryptor.decryptXorMix("", (short) (KeySeed.value() ^ 0x52eb));
                String notificationMessage = StringDecryptor.decryptMask("", (short) (SaltSeed.value() ^ 0x24e4));
                // In review mode with the first type, the details go back to the calling activity
                // as result 887 with name, email and address extras, and the activity finishes.
                // Two params entries are set to null, so later reads of those keys return null
                // while the keys stay in the map.
                if (concurrentBool) {
                    this.params.put(addressInfo, accountDetails);
                    Vector iList = accountDetails.getItems();
                    if (reviewType) {
                        this.params.put(account, iList);
                        this.params.put(baskets, String.valueOf(accountDetails.getFlagged()));
                        this.params.put(concurrentFragment, null);
                        this.params.put(concurrentKey, null);
                        Intent data = new Intent();
                        data.putExtra(StringDecryptor.decryptOrAnd("", (short) (KeySeed.value() ^ 0x5ad6)), customerName);
                        short emailKey = (short) (SaltSeed.value() ^ 0xfb1);
                        int[] emailCodes = new int["".length()];
                        CharReader emailReader = new CharReader("");
                        int emailCount = 0;
                        while (emailReader.hasNext()) {
                            int ch = emailReader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                            emailCodes[emailCount] = unit.decodeChar(emailKey + emailCount + unit.cipherKey(ch));
                            emailCount++;
                        }
                        data.putExtra(new String(emailCodes, 0, emailCount), confirmedEmail);
                        data.putExtra(StringDecryptor.decryptXor("", (short) (ShiftSeed.value() ^ 0xffffd077)), customerAddress);
                        this.params.put(notificationMessage, accountDetails.getAmount());
                        this.params.put(unlockBaskets, accountDetails.isActive2());
                        this.params.put(lockBaskets, accountDetails.getAmountObject());
                        this.params.put(accountMessage, accountDetails.getName());
                        // setResult runs before finish, so the caller receives 887 in its own
                        // onActivityResult.
                        getActivity().setResult(887, data);
                        getActivity().finish();

                    } else {
                        // Outside review mode, both URL types write the same params entries and
                        // open DeliveryOptionsActivity with request 837.
                        Intent proceedToDeliveryOption = new Intent(this.getActivity().getApplicationContext(), DeliveryOptionsActivity.class);
                        this.params.put(account, iList);
                        this.params.put(baskets, String.valueOf(accountDetails.getFlagged()));
                        this.params.put(notificationMessage, accountDetails.getAmount());
                        this.params.put(unlockBaskets, accountDetails.isActive2());
                        this.params.put(lockBaskets, accountDetails.getAmountObject());
                        this.params.put(accountMessage, accountDetails.getName());
                        startActivityForResult(proceedToDeliveryOption, 837);
                    }
                } else {
                    String controlBaskets2 = details.getUrl();
                    short otherTypeKey = (short) (ShiftSeed.value() ^ 0xffff943e);
                    int[] otherTypeCodes = new int["".length()];
                    CharReader otherTypeReader = new CharReader("");
                    int otherTypeCount = 0;
                    while (otherTypeReader.hasNext()) {
                        int ch = otherTypeReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                        otherTypeCodes[otherTypeCount] = unit.decodeChar(otherTypeKey + otherTypeKey + otherTypeCount + unit.cipherKey(ch));
                        otherTypeCount++;
                    }
                    boolean concurrentBool2 = controlBaskets2.equalsIgnoreCase(new String(otherTypeCodes, 0, otherTypeCount));
                    if (concurrentBool2) {
                        this.params.put(addressInfo, accountDetails);
                        Vector iList = accountDetails.getItems();
                        this.params.put(account, iList);
                        // Review mode with the second type skips the delivery screen, clears the
                        // same two entries and calls navigateToSelection.
                        if (reviewType) {
                            this.params.put(concurrentFragment, null);
                            this.params.put(concurrentKey, null);
                            navigateToSelection();
                        } else {
                            Intent proceedToDeliveryOptions = new Intent(this.getActivity().getApplicationContext(), DeliveryOptionsActivity.class);
                            this.params.put(account, iList);
                            this.params.put(baskets, String.valueOf(accountDetails.getFlagged()));
                            this.params.put(notificationMessage, accountDetails.getAmount());
                            this.params.put(unlockBaskets, accountDetails.isActive2());
                            this.params.put(lockBaskets, accountDetails.getAmountObject());
                            this.params.put(accountMessage, accountDetails.getName());
                            startActivityForResult(proceedToDeliveryOptions, 837);
                        }
                    }
                }
            } else {
                // Review reply: only reached when the title matched neither the item nor the
                // account reply.
                String reviewTitle = payload.getTitle();
                short reviewKey = (short) (SaltSeed.value() ^ 0x679a);
                short reviewOffset = (short) (SaltSeed.value() ^ 0x14b9);
                int[] reviewCodes = new int["".length()];
                CharReader reviewReader = new CharReader("");
                int reviewCount = 0;
                while (reviewReader.hasNext()) {
                    int ch = reviewReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                    reviewCodes[reviewCount] = unit.decodeChar(unit.cipherKey(ch) - (reviewKey + reviewCount) - reviewOffset);
                    reviewCount++;
                }
                if (reviewTitle.equalsIgnoreCase(new String(reviewCodes, 0, reviewCount))) {
                    // The Account from currentMessage goes into params, while reviewAccount is
                    // taken from the payload argument; openReviewScreen reads only reviewAccount.
                    Account acc = (Account) super.currentMessage.getPayload();
                    short accKey = (short) (ShiftSeed.value() ^ 0xffffefed);
                    short accOffset = (short) (ShiftSeed.value() ^ 0xffffca23);
                    int[] accCodes = new int["".length()];
                    CharReader accReader = new CharReader("");
                    int accCount = 0;
                    while (accReader.hasNext()) {
                        int ch = accReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                        accCodes[accCount] = unit.decodeChar(accKey + accCount + unit.cipherKey(ch) + accOffset);
                        accCount++;
                    }
                    this.params.put(new String(accCodes, 0, accCount), acc);
                    // On this path onLoading is called a second time, after the call at the top.
                    onLoading();
                    this.reviewAccount = (Account) payload.getPayload();
                    openReviewScreen();
                }
            }
        }

    }

    /**
     * Starts BuyItReviewDetailsActivity with request 147. It passes the name, email and address
     * captured at the review tap, plus the IBAN, limit, rate, active flag and account number of
     * reviewAccount, which has to be set beforehand.
     */
    private void openReviewScreen() {
        Intent i = new Intent(this.getActivity().getApplicationContext(), BuyItReviewDetailsActivity.class);
        String emailId = confirmedEmail;
        i.putExtra(StringDecryptor.decryptShift("", (short) (KeySeed.value() ^ 0x21fb)), customerName);
        i.putExtra(StringDecryptor.decryptXor("", (short) (SaltSeed.value() ^ 0x6984)), emailId);
        i.putExtra(StringDecryptor.decryptShiftSub("", (short) (ShiftSeed.value() ^ 0xffffa29e)), customerAddress);
        String src = reviewAccount.getIban();
        i.putExtra(StringDecryptor.decryptMix("", (short) (MaskSeed.value() ^ 0xffffe405), (short) (MaskSeed.value() ^ 0xffffe21d)), src);
        double destination = reviewAccount.getLimit();
        short limitKey = (short) (SaltSeed.value() ^ 0x7a81);
        short limitOffset = (short) (SaltSeed.value() ^ 0xe21);
        int[] limitCodes = new int["".length()];
        CharReader limitReader = new CharReader("");
        int limitCount = 0;
        while (limitReader.hasNext()) {
            int ch = limitReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            limitCodes[limitCount] = unit.decodeChar(limitKey + limitCount + unit.cipherKey(ch) + limitOffset);
            limitCount++;
        }
        i.putExtra(new String(limitCodes, 0, limitCount), destination);
        double payDelPrice = reviewAccount.getRate();
        i.putExtra(StringDecryptor.decryptAndOr("", (short) (KeySeed.value() ^ 0x2738), (short) (KeySeed.value() ^ 0x1565)), payDelPrice);
        boolean bal = reviewAccount.isActive();
        i.putExtra(StringDecryptor.decryptOffset("", (short) (MaskSeed.value() ^ 0xffffb1a3), (short) (MaskSeed.value() ^ 0xffffd940)), bal);
        String tid = reviewAccount.getAccountNumber();
        short numberKey = (short) (SaltSeed.value() ^ 0x4d05);
        int[] numberCodes = new int["".length()];
        CharReader numberReader = new CharReader("");
        int numberCount = 0;
        while (numberReader.hasNext()) {
            int ch = numberReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            numberCodes[numberCount] = unit.decodeChar(unit.cipherKey(ch) - (numberKey + numberKey + numberKey + numberCount));
            numberCount++;
        }
        i.putExtra(new String(numberCodes, 0, numberCount), tid);
        String sreviewFlag;
        // The review flag travels as the string true or false, not as a boolean extra, so the
        // receiving screen has to read it as a string.
        if(reviewType){
            sreviewFlag="true";
        }else{
            sreviewFlag = "false";
        }
        i.putExtra(StringDecryptor.decryptMask("", (short) (MaskSeed.value() ^ 0xffffcb6c)), sreviewFlag );



        // A 147 result from that screen is handled in onActivityResult.
        startActivityForResult(i, 147);

    }

    /**
     * Reads two String values from params, shows the host's progress indicator, and passes both to
     * PreferenceStore.storePair with this fragment. A value of another type under either key makes
     * the cast throw ClassCastException.
     */
    private void navigateToSelection() {
        String br = (String) this.params.get(StringDecryptor.decryptSubtract("", (short) (KeySeed.value() ^ 0x56b0), (short) (KeySeed.value() ^ 0xd99)));
        short valueKey = (short) (SaltSeed.value() ^ 0x4408);
        short valueOffset = (short) (SaltSeed.value() ^ 0x25ef);
        int[] valueCodes = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueCount = 0;
        while (valueReader.hasNext()) {
            int ch = valueReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            valueCodes[valueCount] = unit.decodeChar(unit.cipherKey(ch) - (valueKey + valueCount) + valueOffset);
            valueCount++;
        }
        String bs = (String) this.params.get(new String(valueCodes, 0, valueCount));
        super.host.showEmptyProgress();
        new PreferenceStore(this).storePair(br, bs);
    }

    /**
     * The dialog title is the failure's footer when it has text, otherwise its headline. The body
     * is its message when it has text, otherwise its secondary text. Null and blank, as
     * StringUtils2 judges them, both fall back.
     */
    private void showErrorDialog() {
        super.host.showMessageDialog(getString(R.string.ok), StringUtils2.isNullOrBlank(errorResult.getFooter())? errorResult.getHeadline() :  errorResult.getFooter(), StringUtils2.isNullOrBlank(errorResult.getMessage())? errorResult.getSecondary(): errorResult.getMessage(), false, new FinishDialogListener(this));
    }

    /**
     * Returns no view when there is no container. Otherwise it inflates the layout, binds views in
     * initialize, reads screenMode from the arguments and sets reviewType. Only then does it
     * attach listeners and fill data, because populateData needs the views that initialize binds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if(container==null){
            return null;
        }
        View v = inflater.inflate(R.layout.activity_buyit_delivery_details, container, false);
        initialize(v);
        if(this.getArguments()!=null) {

            Bundle delBundle = this.getArguments();
            short modeKey = (short) (MaskSeed.value() ^ 0xffffeea0);
            short modeOffset = (short) (MaskSeed.value() ^ 0xffffcb01);
            int[] modeCodes = new int["".length()];
            CharReader modeReader = new CharReader("");
            int modeCount = 0;
            while (modeReader.hasNext()) {
                int ch = modeReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                modeCodes[modeCount] = unit.decodeChar(unit.cipherKey(ch) - (modeKey + modeCount) + modeOffset);
                modeCount++;
            }
            // Without arguments screenMode stays null, and reviewType keeps its default of false.
            screenMode = delBundle.getString(new String(modeCodes, 0, modeCount));
        }

        if(screenMode!=null) {
            short reviewKey = (short) (MaskSeed.value() ^ 0xffff947c);
            short reviewOffset = (short) (MaskSeed.value() ^ 0xffff8fd8);
            int[] reviewCodes = new int["".length()];
            CharReader reviewReader = new CharReader("");
            int reviewCount = 0;
            while (reviewReader.hasNext()) {
                int ch = reviewReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                reviewCodes[reviewCount] = unit.decodeChar(reviewKey + reviewCount + unit.cipherKey(ch) - reviewOffset);
                reviewCount++;
            }
            // A mode that matches neither value leaves reviewType as it was, false unless set
            // before.
            if (screenMode.equalsIgnoreCase(new String(reviewCodes, 0, reviewCount))) {
                reviewType=true;
            } else if (screenMode.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SaltSeed.value() ^ 0x4e0a)))) {

                reviewType=false;

            }
        }
        setClickListeners();
        setUpclear();
        populateData();
        return v;
    }

    /**
     * Handles results by result code, never by request code. RESULT_OK carries a terms decision,
     * 78 and 76 carry a looked-up address, and 837, 564, 148 and 147 come back from later screens
     * and are routed by the stored item's URL.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // Builds a log line holding the request code and the result code with a keyed separator
        // between them.
        StringBuilder logBuilder = new StringBuilder().append(StringDecryptor.decryptShiftSub("", (short) (SaltSeed.value() ^ 0x2c46))).append(requestCode);
        short separatorKey = (short) (ShiftSeed.value() ^ 0xffff9b3e);
        short separatorOffset = (short) (ShiftSeed.value() ^ 0xffff8987);
        int[] separatorCodes = new int["".length()];
        CharReader separatorReader = new CharReader("");
        int separatorCount = 0;
        while (separatorReader.hasNext()) {
            int ch = separatorReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            separatorCodes[separatorCount] = unit.decodeChar(unit.cipherKey(ch) - (separatorKey + separatorCount) - separatorOffset);
            separatorCount++;
        }
        String resultMessage = logBuilder.append(new String(separatorCodes, 0, separatorCount)).append(resultCode).toString();
        String tag = StringDecryptor.decryptSubtract("", (short) (ShiftSeed.value() ^ 0xffffdb57), (short) (ShiftSeed.value() ^ 0xffffdbd3));
        LogUtil.verbose(tag, resultMessage);

        // Persist is the stored item details. Its URL picks the action for 837 and 564 and drives
        // the select-flow test, so the entry has to be in params when those codes arrive.
        ServerConfig6 Persist = (ServerConfig6)this.params.get(StringDecryptor.decryptAndOr("", (short) (ShiftSeed.value() ^ 0xffffc263), (short) (ShiftSeed.value() ^ 0xffffba4b)));

        // Activity.RESULT_OK is -1, so it cannot collide with the positive custom codes handled in
        // the else branch.
        if (resultCode == Activity.RESULT_OK) {
            // An accepted result ticks the terms box and starts a ConnectionCheckTask; a declined
            // one unticks it and disables the button. updateReviewButton then recomputes the
            // button from the whole form.
            if (data.getExtras().getBoolean(StringDecryptor.decryptOffset("", (short) (SaltSeed.value() ^ 0x56ae), (short) (SaltSeed.value() ^ 0x556b)))) {
                LogUtil.verbose(tag, StringDecryptor.decryptXorMix("", (short) (MaskSeed.value() ^ 0xffffa568)));
                termsCheckBox.setChecked(true);
                new ConnectionCheckTask(this, this.getActivity()).execute(new String[0]);


            } else {
                LogUtil.verbose(tag, StringDecryptor.decryptMask("", (short) (ShiftSeed.value() ^ 0xffff894f)));
                termsCheckBox.setChecked(false);
                reviewOrderButton.setEnabled(false);

            }
            updateReviewButton();


        } else {
            String setAdr = StringDecryptor.decryptOrAnd("", (short) (ShiftSeed.value() ^ 0xffffacfe));
            String concurrentInFragment = StringDecryptor.decryptShift("", (short) (SaltSeed.value() ^ 0x595e));
            short passKey = (short) (KeySeed.value() ^ 0x7d41);
            int[] passCodes = new int["".length()];
            CharReader passReader = new CharReader("");
            int passCount = 0;
            while (passReader.hasNext()) {
                int ch = passReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                passCodes[passCount] = unit.decodeChar(unit.cipherKey(ch) - (passKey + passCount));
                passCount++;
            }
            String pass = new String(passCodes, 0, passCount);
            // 78 and 76 are handled the same way. If the boolean extra is true, the trimmed
            // address extra replaces customerAddress, is saved in params where populateData finds
            // it later, and is shown. Both read data's extras, so these codes need a result intent
            // that carries extras.
            if (resultCode == 78) {
                boolean fromActivity = data.getExtras().getBoolean(pass);
                if (fromActivity) {
                    customerAddress = data.getExtras().getString(concurrentInFragment).trim();
                    this.params.put(setAdr, customerAddress);
                    customerAddressText.setText(customerAddress);
                }
                updateReviewButton();
            } else if (resultCode == 76) {
                boolean fromActivity = data.getExtras().getBoolean(pass);
                if (fromActivity) {
                    customerAddress = data.getExtras().getString(concurrentInFragment).trim();

                    this.params.put(setAdr, customerAddress);
                    customerAddressText.setText(customerAddress);
                }
                updateReviewButton();
            } else {
                String selectFlow = StringDecryptor.decryptShiftSub("", (short) (KeySeed.value() ^ 0x36e1));
                short returnKey = (short) (KeySeed.value() ^ 0x466c);
                short returnOffset = (short) (KeySeed.value() ^ 0x973);
                int[] returnCodes = new int["".length()];
                CharReader returnReader = new CharReader("");
                int returnCount = 0;
                while (returnReader.hasNext()) {
                    int ch = returnReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                    returnCodes[returnCount] = unit.decodeChar(unit.cipherKey(ch) - (returnKey + returnCount) - returnOffset);
                    returnCount++;
                }
                String returnFlow = new String(returnCodes, 0, returnCount);
                String cancelFlow = StringDecryptor.decryptSubtract("", (short) (ShiftSeed.value() ^ 0xffffb0a2), (short) (ShiftSeed.value() ^ 0xffff9875));
                String select = StringDecryptor.decryptAndOr("", (short) (SaltSeed.value() ^ 0x3b46), (short) (SaltSeed.value() ^ 0x3c79));
                // For 837 the action depends on the stored item's URL. The cancel flow rebuilds
                // the summary fragment, the return flow hands the details back to the caller with
                // 887 and finishes, and the select flow calls navigateToSelection.
                if(resultCode==837){
                    if(Persist.getUrl().equalsIgnoreCase(cancelFlow)) {
                        BuyItSummaryFragment summaryFragment = new BuyItSummaryFragment();
                        summaryFragment.setItemInfo(deliveryInfo);
                        summaryFragment.setCustomerDetails(customerName,confirmedEmail,  customerAddress);

                        // Any summary fragment tagged with the select key is removed and the stack
                        // popped, with exceptions reported, so the fresh one added below is the
                        // only one.
                        Fragment sumFragment = this.getActivity().getSupportFragmentManager().findFragmentByTag(select);
                        if (sumFragment != null) {
                            try {
                                this.getActivity().getSupportFragmentManager().beginTransaction().remove(sumFragment).commit();
                                this.getActivity().getSupportFragmentManager().popBackStack();

                            } catch (Exception e) {
                                LogUtil.reportException(e);
                            }
                        }

                        FragmentTransaction transaction = super.host.getSupportFragmentManager().beginTransaction();
                        short summaryTagKey = (short) (ShiftSeed.value() ^ 0xffffe847);
                        short summaryTagOffset = (short) (ShiftSeed.value() ^ 0xffffb240);
                        int[] summaryTagCodes = new int["".length()];
                        CharReader summaryTagReader = new CharReader("");
                        int summaryTagCount = 0;
                        while (summaryTagReader.hasNext()) {
                            int ch = summaryTagReader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                            summaryTagCodes[summaryTagCount] = unit.decodeChar(summaryTagKey + summaryTagCount + unit.cipherKey(ch) - summaryTagOffset);
                            summaryTagCount++;
                        }
                        // Added into R.id.frameLay_pay_info_entry_parent under the select
                        // back-stack name, which a later 564 in the cancel flow pops inclusively.
                        transaction.add(R.id.frameLay_pay_info_entry_parent, summaryFragment, new String(summaryTagCodes, 0, summaryTagCount)).addToBackStack(select).commit();


                    }else if(Persist.getUrl().equalsIgnoreCase(returnFlow)){
                        Intent delIntent = new Intent();
                        delIntent.putExtra(StringDecryptor.decryptXorMix("", (short) (ShiftSeed.value() ^ 0xffffd6b7)), customerName);
                        delIntent.putExtra(StringDecryptor.decryptMask("", (short) (SaltSeed.value() ^ 0x5565)), confirmedEmail);
                        short addressKey = (short) (SaltSeed.value() ^ 0x1349);
                        int[] addressCodes = new int["".length()];
                        CharReader addressReader = new CharReader("");
                        int addressCount = 0;
                        while (addressReader.hasNext()) {
                            int ch = addressReader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                            addressCodes[addressCount] = unit.decodeChar(unit.cipherKey(ch) - (addressKey + addressKey + addressCount));
                            addressCount++;
                        }
                        delIntent.putExtra(new String(addressCodes, 0, addressCount), customerAddress);
                        // The caller receives 887 with name, email and address extras, just as in
                        // the review-mode branch of onSuccess.
                        this.getActivity().setResult(887, delIntent);
                        this.getActivity().finish();
                    }else if(Persist.getUrl().equalsIgnoreCase(selectFlow)) {
                        navigateToSelection();

                    }

                }

                else if(resultCode==564){
                    // 564 either pops back to and including the select entry, removing the
                    // summary, or finishes the activity, depending on the URL.
                    if(Persist.getUrl().equalsIgnoreCase(cancelFlow)) {
                        this.getActivity().getSupportFragmentManager().popBackStack(select, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    } else if(Persist.getUrl().equalsIgnoreCase(returnFlow)) {
                        this.getActivity().finish();
                    }
                }
                else if(resultCode==148){
                    // 148 is passed up to the calling activity unchanged before finishing.
                    getActivity().setResult(148);
                    getActivity().finish();

                } else if(Persist.getUrl().equalsIgnoreCase(selectFlow)) {
                        // Any remaining code, 147 included, finishes the activity when the URL is
                        // the select flow, because this test comes before the 147 test. 147 is
                        // only passed up when the URL is something else.
                        this.getActivity().finish();

                }else if(resultCode==147){
                    // 147 is passed up, the back stack popped, and the activity finished.
                    getActivity().setResult(147);
                    this.getActivity().getSupportFragmentManager().popBackStack();
                    this.getActivity().finish();
                }
            }
        }
    }

    /**
     * Submits at once through confirmDeliveryDetails when the stored item's URL matches either
     * keyed type. Any other type first shows a cancel dialog whose click listener is a
     * PocketCreateClickListener.
     */
    private void checkAndSubmit(){

        ServerConfig6 deliveryDetails = (ServerConfig6)this.params.get(StringDecryptor.decryptSubtract("", (short) (ShiftSeed.value() ^ 0xffffa9f3), (short) (ShiftSeed.value() ^ 0xffffec22)));
        String pushEnabled = deliveryDetails.getUrl();
        short typeKey = (short) (KeySeed.value() ^ 0x3dd4);
        short typeOffset = (short) (KeySeed.value() ^ 0xf22);
        int[] typeCodes = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            int ch = typeReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            typeCodes[typeCount] = unit.decodeChar(unit.cipherKey(ch) - (typeKey + typeCount) + typeOffset);
            typeCount++;
        }
        boolean check = pushEnabled.equalsIgnoreCase(new String(typeCodes, 0, typeCount));
            if(check){
                confirmDeliveryDetails();

            } else{
                String url = deliveryDetails.getUrl();
                boolean check2 = url.equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (KeySeed.value() ^ 0x2342), (short) (KeySeed.value() ^ 0xe7d)));
                if(check2){
                    confirmDeliveryDetails();

                } else{
                    super.host.showCancelDialog(getString(R.string.ConfirmDeliveryTitle), getString(R.string.ConfirmDeliverylMsg), false,new PocketCreateClickListener(this),  null);
                }

            }
    }

    /**
     * Builds a ProfileInfo2 from the given values and the stored item, shows a spinner, and passes
     * it to ScreenController2.fillParams. It is reached through the static sendDode, so the caller
     * supplies the name, email, flags, store id, note and summary.
     */
    private void submitOrderWithDetails(String name, String email,boolean digitalFlag, boolean optOutFlag, String storeid,String noteInfo,String summaryInfo){
        ProfileInfo2 profile = new ProfileInfo2();




        profile.setRecipient(name);
        String paymethod = StringDecryptor.decryptOffset("", (short) (KeySeed.value() ^ 0x76b7), (short) (KeySeed.value() ^ 0x7402));
        Vector imgs = ((ServerConfig6)this.params.get(paymethod)).getImages();
        // A changed address is split on a keyed separator, which String.split treats as a regular
        // expression. The first six pieces fill lines one to six, further pieces are dropped, and
        // the last piece also becomes the postcode. Example: three pieces fill lines one to three,
        // and the third is sent as the postcode as well.
        if (addressChanged) {
            String[] addressFields = customerAddress.split(StringDecryptor.decryptXorMix("", (short) (ShiftSeed.value() ^ 0xffff88cf)));
            if (addressFields.length > 0) {
                profile.setAddressLine1(addressFields[0]);
            }
            if (addressFields.length > 1) {
                profile.setAddressLine2(addressFields[1]);
            }
            if (addressFields.length > 2) {
                profile.setAddressLine3(addressFields[2]);
            }
            if (addressFields.length > 3) {
                profile.setAddressLine4(addressFields[3]);
            }
            if (addressFields.length > 4) {
                profile.setAddressLine5(addressFields[4]);
            }
            if (addressFields.length > 5) {
                profile.setAddressLine6(addressFields[5]);
            }

            // Indexing length minus one requires split to return at least one piece.
            profile.setPostcode(addressFields[addressFields.length - 1]);


        } else {
            // Otherwise the stored item's lines are used the same way. The vector needs at least
            // one entry, because the postcode is read from its last one.
            if (imgs.size() > 0) {
                profile.setAddressLine1(imgs.get(0).toString());
            }
            if (imgs.size() > 1) {
                profile.setAddressLine2(imgs.get(1).toString());
            }
            if (imgs.size() > 2) {
                profile.setAddressLine3(imgs.get(2).toString());
            }
            if (imgs.size() > 3) {
                profile.setAddressLine4(imgs.get(3).toString());
            }
            if (imgs.size() > 4) {
                profile.setAddressLine5(imgs.get(4).toString());
            }
            if (imgs.size() > 5) {
                profile.setAddressLine6(imgs.get(5).toString());
            }

            profile.setPostcode(imgs.get(imgs.size() - 1).toString());
        }

        // The address type is one of two keyed values, chosen by addressChanged.
        profile.setAddressType(addressChanged ? StringDecryptor.decryptMask("", (short) (ShiftSeed.value() ^ 0xffffe25e)) : StringDecryptor.decryptOrAnd("", (short) (MaskSeed.value() ^ 0xffffbd03)));

        profile.setEmail(email);
        String mode;
        // The mode value is one of two keyed strings, chosen by the digitalFlag argument.
        if (digitalFlag) {
            mode = StringDecryptor.decryptShift("", (short) (SaltSeed.value() ^ 0x2dbe));
        } else {
            short modeKey = (short) (SaltSeed.value() ^ 0x4f40);
            int[] modeCodes = new int["".length()];
            CharReader modeReader = new CharReader("");
            int modeCount = 0;
            while (modeReader.hasNext()) {
                int ch = modeReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                modeCodes[modeCount] = unit.decodeChar(unit.cipherKey(ch) - (modeKey + modeCount));
                modeCount++;
            }
            mode = new String(modeCodes, 0, modeCount);
        }
        profile.setMode(mode);
        profile.setEmailOptedOut(optOutFlag);
        profile.setStoreId(storeid);
        // Concatenating with an empty string turns a null note into the text null.
        profile.setNote(""+((ServerConfig6)this.params.get(paymethod)).getNote());
        short nameKey = (short) (KeySeed.value() ^ 0x68e1);
        int[] nameCodes = new int["".length()];
        CharReader nameReader = new CharReader("");
        int nameCount = 0;
        while (nameReader.hasNext()) {
            int ch = nameReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            nameCodes[nameCount] = unit.decodeChar(nameKey + nameKey + nameCount + unit.cipherKey(ch));
            nameCount++;
        }
        // The customer name comes from a ProfileData entry in params, which has to be present.
        profile.setCustomerName(((ProfileData)this.params.get(new String(nameCodes, 0, nameCount))).getText());
        profile.setNoteText(noteInfo);
        profile.setExtraInfo(summaryInfo);

        // The spinner is shown before the request is started.
        super.host.showSpinnerDialog("", StringDecryptor.decryptMix("", (short) (MaskSeed.value() ^ 0xffffe4d3), (short) (MaskSeed.value() ^ 0xffffdbd3)), false);
        new ScreenController2(this).fillParams(profile);
    }



    /**
     * Submits the order using only state held by this fragment and params: the recipient from the
     * stored profile name, the address from customerAddress or the stored lines, confirmedEmail,
     * emailOptedOut, customerKey and the basket items as JSON. It ends by showing a spinner and
     * calling PreferenceStore.submitProfile.
     */
    private void confirmDeliveryDetails() {

        String accountKey = StringDecryptor.decryptMix("", (short) (SaltSeed.value() ^ 0x28f5), (short) (SaltSeed.value() ^ 0x195c));
        ProfileInfo2 profile = new ProfileInfo2();
        short itemsKey = (short) (MaskSeed.value() ^ 0xffff8efe);
        short itemsOffset = (short) (MaskSeed.value() ^ 0xffffa24e);
        int[] itemsCodes = new int["".length()];
        CharReader itemsReader = new CharReader("");
        int itemsCount = 0;
        while (itemsReader.hasNext()) {
            int ch = itemsReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            itemsCodes[itemsCount] = unit.decodeChar(itemsKey + itemsCount + unit.cipherKey(ch) + itemsOffset);
            itemsCount++;
        }
        // The basket items are an ArrayList in params. The raw cast means an element that is not a
        // BasketItem only fails in the loop further down.
        ArrayList basketItems = (ArrayList) this.params.get(new String(itemsCodes, 0, itemsCount));
        String profileKey = StringDecryptor.decryptAndOr("", (short) (ShiftSeed.value() ^ 0xffffbae8), (short) (ShiftSeed.value() ^ 0xffffd8a3));
        // The recipient is the profile's display name, lower-cased and then title-cased, so its
        // stored casing does not carry over.
        profile.setRecipient(toTitleCase(((ProfileData) this.params.get(profileKey)).getPersonName().getDisplayName().toLowerCase()));
        short detailsKey = (short) (ShiftSeed.value() ^ 0xfffff0ce);
        short detailsOffset = (short) (ShiftSeed.value() ^ 0xffffcbbc);
        int[] detailsCodes = new int["".length()];
        CharReader detailsReader = new CharReader("");
        int detailsCount = 0;
        while (detailsReader.hasNext()) {
            int ch = detailsReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            detailsCodes[detailsCount] = unit.decodeChar(detailsKey + detailsCount + unit.cipherKey(ch) - detailsOffset);
            detailsCount++;
        }
        String paymethod = new String(detailsCodes, 0, detailsCount);
        Vector imgs = ((ServerConfig6) this.params.get(paymethod)).getImages();
        // Splits and maps the address the same way as submitOrderWithDetails, with the separator
        // built by a keyed loop here.
        if (addressChanged) {
            String breakAdr = customerAddress;
            short separatorKey = (short) (KeySeed.value() ^ 0x318d);
            int[] separatorCodes = new int["".length()];
            CharReader separatorReader = new CharReader("");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
                int ch = separatorReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                separatorCodes[separatorCount] = unit.decodeChar(unit.cipherKey(ch) - (separatorKey + separatorKey + separatorKey + separatorCount));
                separatorCount++;
            }
            String[] addressFields = breakAdr.split(new String(separatorCodes, 0, separatorCount));
            if (addressFields.length > 0) {
                profile.setAddressLine1(addressFields[0]);
            }
            if (addressFields.length > 1) {
                profile.setAddressLine2(addressFields[1]);
            }
            if (addressFields.length > 2) {
                profile.setAddressLine3(addressFields[2]);
            }
            if (addressFields.length > 3) {
                profile.setAddressLine4(addressFields[3]);
            }
            if (addressFields.length > 4) {
                profile.setAddressLine5(addressFields[4]);
            }
            if (addressFields.length > 5) {
                profile.setAddressLine6(addressFields[5]);
            }
            // Same rule as above: the last piece is the postcode, so split must return at least
            // one piece.
            profile.setPostcode(addressFields[addressFields.length - 1]);
        } else {
            if (imgs.size() > 0) {
                profile.setAddressLine1(imgs.get(0).toString());
            }
            if (imgs.size() > 1) {
                profile.setAddressLine2(imgs.get(1).toString());
            }
            if (imgs.size() > 2) {
                profile.setAddressLine3(imgs.get(2).toString());
            }
            if (imgs.size() > 3) {
                profile.setAddressLine4(imgs.get(3).toString());
            }
            if (imgs.size() > 4) {
                profile.setAddressLine5(imgs.get(4).toString());
            }
            if (imgs.size() > 5) {
                profile.setAddressLine6(imgs.get(5).toString());
            }
            // The stored line vector needs at least one entry for the postcode read.
            profile.setPostcode(imgs.get(imgs.size() - 1).toString());
        }
        String addressType;
        // The address type is one of two keyed values, depending on addressChanged.
        if (addressChanged) {
            short typeKey = (short) (MaskSeed.value() ^ 0xffff9f81);
            int[] typeCodes = new int["".length()];
            CharReader typeReader = new CharReader("");
            int typeCount = 0;
            while (typeReader.hasNext()) {
                int ch = typeReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                typeCodes[typeCount] = unit.decodeChar(typeKey + typeKey + typeKey + typeCount + unit.cipherKey(ch));
                typeCount++;
            }
            addressType = new String(typeCodes, 0, typeCount);
        } else {
            short typeKey = (short) (SaltSeed.value() ^ 0x1fba);
            int[] typeCodes = new int["".length()];
            CharReader typeReader = new CharReader("");
            int typeCount = 0;
            while (typeReader.hasNext()) {
                int ch = typeReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                typeCodes[typeCount] = unit.decodeChar(unit.cipherKey(ch) - (typeKey + typeKey + typeCount));
                typeCount++;
            }
            addressType = new String(typeCodes, 0, typeCount);
        }
        profile.setAddressType(addressType);
        profile.setEmail(confirmedEmail);
        String mode;
        // The mode follows the digitalMode field; customerDetails.isDigital() is sent separately
        // through setDigital below.
        if (digitalMode) {
            mode = StringDecryptor.decryptShift("", (short) (MaskSeed.value() ^ 0xffff9299));
        } else {
            short modeKey = (short) (SaltSeed.value() ^ 0x699a);
            int[] modeCodes = new int["".length()];
            CharReader modeReader = new CharReader("");
            int modeCount = 0;
            while (modeReader.hasNext()) {
                int ch = modeReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                modeCodes[modeCount] = unit.decodeChar(unit.cipherKey(ch) - (modeKey + modeCount));
                modeCount++;
            }
            mode = new String(modeCodes, 0, modeCount);
        }
        profile.setMode(mode);
        profile.setEmailOptedOut(emailOptedOut);
        profile.setStoreId(this.customerKey);
        profile.setNote("" + ((ServerConfig6) this.params.get(paymethod)).getNote());
        // Uses the same profile entry as the recipient, so a missing entry fails earlier at
        // setRecipient.
        profile.setCustomerName(((ProfileData) this.params.get(profileKey)).getText());
        // Note text and extra info are sent empty on this path, unlike submitOrderWithDetails.
        profile.setNoteText("");
        profile.setExtraInfo("");
        // Each BasketItem serialises itself, and the array is wrapped in one JSON object under a
        // keyed name. Example: two items give an object with one key that holds a two-element
        // array.
        JSONArray itemsArray = new JSONArray();
        for (BasketItem item : (ArrayList<BasketItem>) basketItems) {
            itemsArray.put(item.toJson());
        }
        JSONObject itemsObject = new JSONObject();
        short nameKey = (short) (KeySeed.value() ^ 0x35ae);
        int[] nameCodes = new int["".length()];
        CharReader nameReader = new CharReader("");
        int nameCount = 0;
        while (nameReader.hasNext()) {
            int ch = nameReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            nameCodes[nameCount] = unit.decodeChar(nameKey + nameKey + nameCount + unit.cipherKey(ch));
            nameCount++;
        }
        String itemsName = new String(nameCodes, 0, nameCount);
        try {
            itemsObject.put(itemsName, itemsArray);
            profile.setItemsJson(itemsObject.toString());
            profile.setDigital(((ServerConfig6) this.params.get(paymethod)).isDigital());
            // Account data is attached only when an AccountDetails7 entry is in params, otherwise
            // it is set to null explicitly.
            if ((AccountDetails7) this.params.get(accountKey) != null) {
                profile.setAccountData(((AccountDetails7) this.params.get(accountKey)).getData());
            } else {
                profile.setAccountData(null);
            }
        } catch (JSONException e) {
            // On a JSON failure the error is reported and the method returns before the spinner,
            // so nothing is submitted.
            LogUtil.reportException(e);
            return;
        }
        String progressMessage = StringDecryptor.decryptMix("", (short) (KeySeed.value() ^ 0x7f37), (short) (KeySeed.value() ^ 0x3147));
        super.host.showSpinnerDialog("", progressMessage, false);
        // PreferenceStore receives this fragment along with the profile.
        new PreferenceStore(this).submitProfile(profile);
    }


    /**
     * Registers this fragment as click handler for five views; all of them are handled in the
     * onClick switch.
     */
    private void setClickListeners(){
        emailOptOutCheckBox.setOnClickListener(this);
        termsCheckBox.setOnClickListener(this);
        reviewOrderButton.setOnClickListener(this);
        changeAddressLayout.setOnClickListener(this);
        merchantTermsText.setOnClickListener(this);
    }

    /**
     * Binds every view, attaches this fragment as text watcher to the four text fields, and gives
     * the three email fields the shared filter plus an 80-character limit. It also reads
     * customerKey from params, so params has to be filled before onCreateView.
     */
    private void initialize(View v){
        deliveryMessageText = (TextView) v.findViewById(R.id.textView1);
        recipientText = (TextView) v.findViewById(R.id.txtRecipient);
        emailLabel = (TextView) v.findViewById(R.id.txtEmail_label);
        changeEmailText=(TextView) v.findViewById(R.id.txtChangeEmail1);
        digitalEmailText=(TextView) v.findViewById(R.id.txtemailDigital);
        merchantTermsText = (TextView) v.findViewById(R.id.txtMerchantTerms);
        customerAddressText = (TextView) v.findViewById(R.id.txtCustomerAddress);
        changeEmailDescribeText = (TextView) v.findViewById(R.id.txtChangeEmailDescribe);
        customerAddressLabel = (TextView) v.findViewById(R.id.txtCustomerAddress_label);
        detailImage= (ImageView)v.findViewById(R.id.detailImg);
        parentScroll = (ScrollView) v.findViewById(R.id.parent);
        emailOptOutCheckBox = (CheckBox) v.findViewById(R.id.chkEmailOptOut);
        termsCheckBox = (CheckBox) v.findViewById(R.id.chkTermsAccept);
        reviewOrderButton = (Button)v.findViewById(R.id.btnReviewOrder);
        marketingLayout= (RelativeLayout) v.findViewById(R.id.relMarketing);
        changeAddressLayout = (RelativeLayout)v.findViewById(R.id.changeAddress);
        deliveryHolderLayout = (RelativeLayout)v.findViewById(R.id.deliveryHolder);
        emailWrapperLayout = (RelativeLayout)v.findViewById(R.id.relEmailwrapper);
        nameEmailLayout = (RelativeLayout)v.findViewById(R.id.relNameEmailHolder);
        editEmailUnfilledLayout= (RelativeLayout)v.findViewById(R.id.relEditEmailUnfilled);
        nameAddressLayout=(RelativeLayout)v.findViewById(R.id.relNameAddressHolder);
        emailFilledLayout=(RelativeLayout)v.findViewById(R.id.relEmailboxinsidefilled);
        emailField = (EditText) v.findViewById(R.id.etEmail);
        emailFilledField = (EditText)v.findViewById(R.id.etEmailFilled);
        confirmEmailField=(EditText)v.findViewById(R.id.etConfirmEmail);
        customerNameField=(EditText)v.findViewById(R.id.etCustomerName);
        digitalSeparator = v.findViewById(R.id.seperatordigital);
        installKeyListener(customerNameField);
        // From here on, any text change in these fields calls afterTextChanged, including
        // programmatic setText calls in populateData.
        confirmEmailField.addTextChangedListener(this);
        customerNameField.addTextChangedListener(this);
        emailField.addTextChangedListener(this);
        // Filters run in array order: the shared filter first, then the 80-character limit.
        emailField.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(80)});
        confirmEmailField.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(80)});
        emailFilledField.addTextChangedListener(this);
        emailFilledField.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(80)});
        short customerKeySeed = (short) (SaltSeed.value() ^ 0x7a37);
        int[] customerKeyCodes = new int["".length()];
        CharReader customerKeyReader = new CharReader("");
        int customerKeyCount = 0;
        while (customerKeyReader.hasNext()) {
            int ch = customerKeyReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            customerKeyCodes[customerKeyCount] = unit.decodeChar(unit.cipherKey(ch) - (customerKeySeed + customerKeySeed + customerKeyCount));
            customerKeyCount++;
        }
        // The key is built by a keyed loop over SaltSeed. A missing entry leaves customerKey null,
        // and that null is sent as the store id.
        this.customerKey = (String) this.params.get(new String(customerKeyCodes, 0, customerKeyCount));

    }


    // Upper-cases the first letter of every word.
    private String toTitleCase(String input) {
        // The delimiter is built by a keyed loop, and split uses it as a regular expression.
        short delimiterKey = (short) (SaltSeed.value() ^ 0x4fec);
        int[] delimiterCodes = new int["".length()];
        CharReader delimiterReader = new CharReader("");
        int delimiterCount = 0;
        while (delimiterReader.hasNext()) {
            int ch = delimiterReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            delimiterCodes[delimiterCount] = unit.decodeChar(unit.cipherKey(ch) - (delimiterKey + delimiterKey + delimiterKey + delimiterCount));
            delimiterCount++;
        }
        String delimiters = new String(delimiterCodes, 0, delimiterCount);

        String[] words = input.split(delimiters);
        StringBuilder titleCase = new StringBuilder();




        // Empty pieces from repeated or leading delimiters are skipped. The delimiter is appended
        // after every word, and the final trim removes the trailing one only if it is whitespace.
        // Example: pieces a and bc give A, delimiter, Bc, delimiter before the trim.
        for (int i = 0; i < words.length; i++) {
            if (words[i].isEmpty()) {
                continue;
            }
            // Only the first character changes and the rest keeps its case, which is why callers
            // lower-case the name first.
            titleCase.append(Character.toUpperCase(words[i].charAt(0)));
            titleCase.append(words[i].substring(1));



            titleCase.append(delimiters);
        }


        return titleCase.toString().trim();
    }

    /**
     * Long-pressing any of the three fields clears it. Returning true consumes the press, so the
     * default long-press handling does not run. Clearing fires the text watcher, which
     * re-evaluates the review button.
     */
    private void setUpclear(){
        emailField.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                emailField.setText("");
                return true;
            }
        });

        confirmEmailField.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                confirmEmailField.setText("");
                return true;
            }
        });

        customerNameField.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                customerNameField.setText("");
                return true;
            }
        });


    }

    /**
     * One switch handles clicks from every view registered in setClickListeners; unknown ids fall
     * through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.changeAddress:
                // Set before the lookup starts, so it stays true even if the lookup comes back
                // without an address.
                addressChanged = true;
                // The lookup's result returns through onActivityResult, where result codes 78 and
                // 76 carry the new address.
                startActivityForResult(new Intent(this.getActivity().getApplicationContext(), AddressLookupActivity.class), 78);
                break;
            case R.id.etCustomerName:
                // originalRecipient has to be set by populateData before this comparison runs.
                if (originalRecipient.equals(customerNameField.getText().toString())) {
                    nameChanged = false;
                } else {
                    nameChanged = true;
                }
                updateReviewButton();
                break;
            case R.id.txtMerchantTerms:
                openTerms();
                break;
            case R.id.chkEmailOptOut:
                if(emailOptOutCheckBox.isChecked()){
                    // Ticking opt-out scrolls to the bottom of the form; it does not change
                    // emailOptedOut, which only the update-email dialog sets.
                    parentScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
                break;
            case R.id.chkTermsAccept:
                // Ticking enables the button, logs and starts a ConnectionCheckTask; unticking
                // logs and disables the button. updateReviewButton then recomputes, so an invalid
                // form stays disabled even after ticking.
                boolean isTermsChecked = termsCheckBox.isChecked();
                String termsTag = StringDecryptor.decryptShiftSub("", (short) (SaltSeed.value() ^ 0x3632));
                if (isTermsChecked) {
                    short acceptedKey = (short) (SaltSeed.value() ^ 0x57ba);
                    short acceptedOffset = (short) (SaltSeed.value() ^ 0x78e1);
                    int[] acceptedCodes = new int["".length()];
                    CharReader acceptedReader = new CharReader("");
                    int acceptedCount = 0;
                    while (acceptedReader.hasNext()) {
                        int ch = acceptedReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                        acceptedCodes[acceptedCount] = unit.decodeChar(unit.cipherKey(ch) - (acceptedKey + acceptedCount) - acceptedOffset);
                        acceptedCount++;
                    }
                    LogUtil.info(termsTag, new String(acceptedCodes, 0, acceptedCount));
                    reviewOrderButton.setEnabled(true);
                    new ConnectionCheckTask(this, this.getActivity()).execute(new String[0]);

                } else {
                    short declinedKey = (short) (ShiftSeed.value() ^ 0xfffffb34);
                    short declinedOffset = (short) (ShiftSeed.value() ^ 0xffff937c);
                    int[] declinedCodes = new int["".length()];
                    CharReader declinedReader = new CharReader("");
                    int declinedCount = 0;
                    while (declinedReader.hasNext()) {
                        int ch = declinedReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                        declinedCodes[declinedCount] = unit.decodeChar(declinedKey + declinedCount + unit.cipherKey(ch) + declinedOffset);
                        declinedCount++;
                    }
                    LogUtil.info(termsTag, new String(declinedCodes, 0, declinedCount));
                    reviewOrderButton.setEnabled(false);
                }
                updateReviewButton();
                break;
            case R.id.btnReviewOrder:
                // The keyboard is hidden before any dialog or spinner can appear over the fields.
                hideKeyboard();
                // The prefilled email is used only when the user has not switched to the editable
                // pair and a non-empty summary exists; otherwise the confirmation field supplies
                // the email.
                if( !emailChange && customerDetails.getSummary() !=null && !"".equals(customerDetails.getSummary())){
                    confirmedEmail=emailFilledField.getText().toString();
                }
                else{
                    confirmedEmail=confirmEmailField.getText().toString();
                }

                // Either way customerName takes the current text of the name field.
                if (nameChanged) {
                    customerName = customerNameField.getText().toString();
                } else {
                    customerName = customerNameField.getText().toString();
                }

                // With a changed email the user is asked whether to update it. The first listener
                // submits with emailOptedOut false, the second with it true. Without a change,
                // submission starts at once with emailOptedOut as it stands.
                if(emailChange){
                            super.host.showConfirmDialog(  getString(R.string.NoThanks),  getString(R.string.Ok), getString(R.string.UpdateEmailTitle),
                                    getString(R.string.UpdateEmailMsg),false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onLoading();
                                            emailOptedOut = false;
                                            checkAndSubmit();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onLoading();
                                            emailOptedOut = true;
                                            checkAndSubmit();
                                        }
                                    }

                            );


                }else{
                    checkAndSubmit();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Opens TermsActivity with request 88, an integer extra of 2 and a true boolean extra. The
     * RESULT_OK branch of onActivityResult then reads a boolean extra and sets the terms box from
     * it.
     */
    private void openTerms() {
        Intent termIntent = new Intent(this.getActivity().getApplicationContext(), TermsActivity.class);
        termIntent.putExtra(StringDecryptor.decryptOrAnd("", (short) (KeySeed.value() ^ 0x330a)), 2);
        short flagKey = (short) (KeySeed.value() ^ 0x156b);
        int[] flagCodes = new int["".length()];
        CharReader flagReader = new CharReader("");
        int flagCount = 0;
        while (flagReader.hasNext()) {
            int ch = flagReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            flagCodes[flagCount] = unit.decodeChar(flagKey + flagCount + unit.cipherKey(ch));
            flagCount++;
        }
        termIntent.putExtra(new String(flagCodes, 0, flagCount), true);
        startActivityForResult(termIntent, 88);
    }

    // Fills the form from the stored item details and customer profile.
    private void populateData() {
        // Logs whether the details entry exists, but uses it either way further down, so the entry
        // has to be present.
        String detailsKey = StringDecryptor.decryptXor("", (short) (ShiftSeed.value() ^ 0xffffeee1));
        Object storedDetails = this.params.get(detailsKey);
        short missingKey = (short) (SaltSeed.value() ^ 0x3fc);
        int[] missingCodes = new int["".length()];
        CharReader missingReader = new CharReader("");
        int missingCount = 0;
        while (missingReader.hasNext()) {
            int ch = missingReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            missingCodes[missingCount] = unit.decodeChar(missingKey + missingKey + missingCount + unit.cipherKey(ch));
            missingCount++;
        }
        String missingText = new String(missingCodes, 0, missingCount);
        short foundKey = (short) (KeySeed.value() ^ 0x7741);
        short foundOffset = (short) (KeySeed.value() ^ 0x28a);
        int[] foundCodes = new int["".length()];
        CharReader foundReader = new CharReader("");
        int foundCount = 0;
        while (foundReader.hasNext()) {
            int ch = foundReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            foundCodes[foundCount] = unit.decodeChar(unit.cipherKey(ch) - (foundKey + foundCount) - foundOffset);
            foundCount++;
        }
        String foundText = new String(foundCodes, 0, foundCount);
        String detailsTag = StringDecryptor.decryptSubtract("", (short) (ShiftSeed.value() ^ 0xffff8bc2), (short) (ShiftSeed.value() ^ 0xffffe962));
        if (storedDetails == null) {
            LogUtil.verbose(detailsTag, missingText);
        } else {
            LogUtil.verbose(detailsTag, foundText);
        }
        // Assigned before any setText on a watched field, which afterTextChanged relies on.
        customerDetails = (ServerConfig6) this.params.get(detailsKey);
        String address = "";
        // Each stored line is followed by a keyed separator, so the built text ends with one.
        // Example: lines A and B give A, separator, B, separator. The text is trimmed when
        // displayed.
        for (int line = 0; line < customerDetails.getImages().size(); line++) {
            StringBuilder lineBuilder = new StringBuilder().append(address).append(customerDetails.getImages().get(line).toString());
            short separatorKey = (short) (ShiftSeed.value() ^ 0xffffa801);
            short separatorOffset = (short) (ShiftSeed.value() ^ 0xfffff4ce);
            int[] separatorCodes = new int["".length()];
            CharReader separatorReader = new CharReader("");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
                int ch = separatorReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(ch);
                separatorCodes[separatorCount] = unit.decodeChar(unit.cipherKey(ch) - (separatorKey + separatorCount) + separatorOffset);
                separatorCount++;
            }
            address = lineBuilder.append(new String(separatorCodes, 0, separatorCount)).toString();
            address.trim();
        }
        // Submission splits this text when addressChanged is true, so its format must suit the
        // separator used there.
        customerAddress = address;
        String profileKey = StringDecryptor.decryptOffset("", (short) (KeySeed.value() ^ 0x6c9), (short) (KeySeed.value() ^ 0x700f));
        Object storedProfile = this.params.get(profileKey);
        short profileTagKey = (short) (KeySeed.value() ^ 0x1bca);
        int[] profileTagCodes = new int["".length()];
        CharReader profileTagReader = new CharReader("");
        int profileTagCount = 0;
        while (profileTagReader.hasNext()) {
            int ch = profileTagReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            profileTagCodes[profileTagCount] = unit.decodeChar(unit.cipherKey(ch) - (profileTagKey + profileTagKey + profileTagKey + profileTagCount));
            profileTagCount++;
        }
        String profileTag = new String(profileTagCodes, 0, profileTagCount);
        // With no profile entry under this key, the name comes from getProfile, which reads a
        // ProfileData entry under its own key; the first call's result is not kept.
        if (storedProfile == null) {
            LogUtil.verbose(profileTag, missingText);
            getProfile();
            originalRecipient = toTitleCase(getProfile().getPersonName().getDisplayName().toLowerCase());
            // Setting the name fires the text watcher, which is why customerDetails is assigned
            // above this line.
            customerNameField.setText(toTitleCase(getProfile().getPersonName().getDisplayName().toLowerCase()));
        } else {
            LogUtil.verbose(profileTag, foundText);
            originalRecipient = toTitleCase(((ProfileData) this.params.get(profileKey)).getPersonName().getDisplayName().toLowerCase());
            customerNameField.setText(toTitleCase(((ProfileData) this.params.get(profileKey)).getPersonName().getDisplayName().toLowerCase()));
        }
        String addressKey = StringDecryptor.decryptMask("", (short) (ShiftSeed.value() ^ 0xffffa48d));
        // A saved address from an earlier lookup takes priority: it replaces customerAddress,
        // marks the address as changed so submission splits it, and is displayed.
        if (this.params.get(addressKey) != null) {
            addressChanged = true;
            String savedAddress = customerAddress = (String) this.params.get(addressKey);
            customerAddressText.setText(savedAddress.trim());
        } else {
            // Without a saved address the joined stored lines are shown, trimmed.
            customerAddressText.setText(address.trim());
        }
        StringBuilder termsBuilder = new StringBuilder();
        short prefixKey = (short) (ShiftSeed.value() ^ 0xffffabb7);
        int[] prefixCodes = new int["".length()];
        CharReader prefixReader = new CharReader("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int ch = prefixReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            prefixCodes[prefixCount] = unit.decodeChar(unit.cipherKey(ch) - (prefixKey + prefixKey + prefixCount));
            prefixCount++;
        }
        StringBuilder termsText = termsBuilder.append(new String(prefixCodes, 0, prefixCount)).append(customerDetails.getMerchantName());
        short suffixKey = (short) (KeySeed.value() ^ 0x7101);
        int[] suffixCodes = new int["".length()];
        CharReader suffixReader = new CharReader("");
        int suffixCount = 0;
        while (suffixReader.hasNext()) {
            int ch = suffixReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            suffixCodes[suffixCount] = unit.decodeChar(suffixKey + suffixCount + unit.cipherKey(ch));
            suffixCount++;
        }
        // The terms label is HTML made of a keyed prefix, the merchant name and a keyed suffix,
        // rendered by Html.fromHtml.
        Spanned spanned = Html.fromHtml(termsText.append(new String(suffixCodes, 0, suffixCount)).toString());
        SpannableString termsLink = new SpannableString(spanned);
        // Underlines from character 13 to the end. The rendered text must be at least 13
        // characters long, or setSpan throws.
        termsLink.setSpan(new UnderlineSpan(), 13, termsLink.length(), 0);
        merchantTermsText.setText(termsLink);
        // Click-and-collect items get their own message; digital items overwrite it below.
        String deliveryMessage = customerDetails.isClickAndCollect() ? getResources().getString(R.string.DeliveryMsg_ClicknCollect)
                : getResources().getString(R.string.DeliveryMsg);
        deliveryMessageText.setText(deliveryMessage);
        String deliveryType = customerDetails.getUrl();
        short typeKey = (short) (KeySeed.value() ^ 0x3a0);
        int[] typeCodes = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeCount = 0;
        while (typeReader.hasNext()) {
            int ch = typeReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            typeCodes[typeCount] = unit.decodeChar(unit.cipherKey(ch) - (typeKey + typeCount));
            typeCount++;
        }
        // Layout changes apply only when the URL matches one of two keyed types. For any other
        // type the views keep their inflated state.
        if (deliveryType.equalsIgnoreCase(new String(typeCodes, 0, typeCount))
                || customerDetails.getUrl().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (ShiftSeed.value() ^ 0xffffcff3)))) {
            // Digital items hide the address rows, put the email block below the digital separator
            // and show the e-gift icon. Physical items show the address rows and put the email
            // block below the change-email text. The addRule calls change the existing layout
            // params in place.
            if (customerDetails.isDigital()) {
                deliveryHolderLayout.setVisibility(View.GONE);
                changeAddressLayout.setVisibility(View.GONE);
                customerAddressLabel.setVisibility(View.GONE);
                recipientText.setVisibility(View.VISIBLE);
                changeEmailText.setVisibility(View.GONE);
                emailWrapperLayout.setBackgroundResource(0);
                nameAddressLayout.setBackgroundResource(0);
                nameEmailLayout.setBackgroundResource(R.drawable.bg_grey_square_border);
                digitalSeparator.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) emailWrapperLayout.getLayoutParams())
                        .addRule(RelativeLayout.BELOW, R.id.seperatordigital);
                emailLabel.setVisibility(View.VISIBLE);
                changeEmailDescribeText.setText(R.string.DigitalEmailMsg);
                digitalEmailText.setText(R.string.DigitalEmailMsg);
                String digitalMessage = getResources().getString(R.string.DigitalDeliveryMsg);
                deliveryMessageText.setText(digitalMessage);
                detailImage.setImageResource(R.drawable.icn_egift_redeem_email);
            } else {
                deliveryHolderLayout.setVisibility(View.VISIBLE);
                changeAddressLayout.setVisibility(View.VISIBLE);
                recipientText.setVisibility(View.VISIBLE);
                customerAddressLabel.setVisibility(View.VISIBLE);
                digitalSeparator.setVisibility(View.GONE);
                changeEmailDescribeText.setText(R.string.changeEmailMsg);
                digitalEmailText.setText(R.string.physicalEmailMsg);
                changeEmailText.setVisibility(View.VISIBLE);
                emailWrapperLayout.setBackgroundResource(R.drawable.bg_grey_square_border);
                nameAddressLayout.setBackgroundResource(R.drawable.bg_grey_square_border);
                nameEmailLayout.setBackgroundResource(R.drawable.bg_grey_curved_bottom);
                ((RelativeLayout.LayoutParams) emailWrapperLayout.getLayoutParams())
                        .addRule(RelativeLayout.BELOW, R.id.txtChangeEmail1);
                emailLabel.setVisibility(View.GONE);
            }
        }
        // A non-empty stored summary shows the prefilled email and hides the marketing block. The
        // filled box is made visible before setText, so the watcher finds the field equal to the
        // summary and does not swap layouts.
        if (customerDetails.getSummary() != null && !"".equalsIgnoreCase(customerDetails.getSummary())) {
            emailChange = false;
            emailFilledLayout.setVisibility(View.VISIBLE);
            editEmailUnfilledLayout.setVisibility(View.GONE);
            emailFilledField.setText(customerDetails.getSummary());
            marketingLayout.setVisibility(View.GONE);
        } else {
            // Without a stored email the editable pair shows and emailChange keeps its current
            // value.
            editEmailUnfilledLayout.setVisibility(View.VISIBLE);
            emailFilledLayout.setVisibility(View.GONE);
            changeEmailText.setText(getResources().getString(R.string.editEmail));
        }
    }

    /**
     * Logs, then returns the ProfileData entry from params, or null when it is absent; callers
     * chain calls on the result, so null makes them throw NullPointerException.
     */
    private ProfileData getProfile() {
        LogUtil.verbose(StringDecryptor.decryptXorMix("", (short) (ShiftSeed.value() ^ 0xfffffdbd)), "");
        return (ProfileData) this.params.get(StringDecryptor.decryptMask("", (short) (KeySeed.value() ^ 0x5da4)));
    }

    /**
     * Requests the system service by a keyed name. When it is available, hiding is asked for the
     * windows of all three input fields.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(StringDecryptor.decryptOffset("", (short) (MaskSeed.value() ^ 0xffff97c2), (short) (MaskSeed.value() ^ 0xffffe945)));
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(customerNameField.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(confirmEmailField.getWindowToken(), 0);
        }
    }

    /**
     * Logs before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        LogUtil.verbose(StringDecryptor.decryptMask("", (short) (ShiftSeed.value() ^ 0xffffd0f0)),
                StringDecryptor.decryptOrAnd("", (short) (SaltSeed.value() ^ 0x2e35)));
        super.onDestroy();
    }

    /**
     * Logs a keyed message before the base detach runs.
     */
    @Override
    public void onDetach() {
        String tag = StringDecryptor.decryptShift("", (short) (ShiftSeed.value() ^ 0xfffff8c6));
        short messageKey = (short) (ShiftSeed.value() ^ 0xffff9c9c);
        int[] messageCodes = new int["".length()];
        CharReader messageReader = new CharReader("");
        int messageCount = 0;
        while (messageReader.hasNext()) {
            int ch = messageReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            messageCodes[messageCount] = unit.decodeChar(unit.cipherKey(ch) - (messageKey + messageCount));
            messageCount++;
        }
        LogUtil.verbose(tag, new String(messageCodes, 0, messageCount));
        super.onDetach();
    }


    /**
     * Computed once when the class is initialised, from a keyed loop over KeySeed.
     */
    private static final String decodedKey;

    static {
        short key = (short) (KeySeed.value() ^ 0x6c3e);
        short offset = (short) (KeySeed.value() ^ 0x5997);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(ch);
            codes[count] = unit.decodeChar(unit.cipherKey(ch) - (key + count) + offset);
            count++;
        }
        decodedKey = new String(codes, 0, count);
    }

    /**
     * These static accessors give other classes this fragment's private fields. They return the
     * fields themselves, so a caller sees later changes and can act on the checkbox directly.
     */
    public static String getCustomerName(DeliveryDetailsFragment owner) {
        return owner.customerName;
    }

    /**
     * Lets other classes start submitOrderWithDetails with their own values.
     */
    public static void sendDode(DeliveryDetailsFragment owner, String name, String email, boolean digitalFlag,
            boolean optOutFlag, String storeId, String noteInfo, String summaryInfo) {
        owner.submitOrderWithDetails(name, email, digitalFlag, optOutFlag, storeId, noteInfo, summaryInfo);
    }

    public static String getEmail(DeliveryDetailsFragment owner) {
        return owner.confirmedEmail;
    }

    public static CheckBox getOptOutCheckBox(DeliveryDetailsFragment owner) {
        return owner.emailOptOutCheckBox;
    }

    public static boolean isOptedOut(DeliveryDetailsFragment owner) {
        return owner.emailOptedOut;
    }

    // The order's store, note and summary wait in the screen's shared params under their keys.
    public static HashMap<Object, Object> getBundleValues(DeliveryDetailsFragment owner) {
        return owner.params;
    }

    /**
     * getBundleValues, getHeldValues and getStoredValues all return the same params map, not a
     * copy, so writes through any of them are seen by this fragment.
     */
    public static HashMap<Object, Object> getHeldValues(DeliveryDetailsFragment owner) {
        return owner.params;
    }

    public static HashMap<Object, Object> getStoredValues(DeliveryDetailsFragment owner) {
        return owner.params;
    }
}
