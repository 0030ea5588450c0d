/*
 * Lets the user enter or confirm a payee's sort code, account number and name for a payment in
 * PayActivity, then starts the request that sends those details. onCreateView inflates the layout,
 * reads flags from the shared params store, binds views and attaches watchers and listeners.
 * onResume reloads the recipient from params, and refreshView then shows either a saved-account
 * summary or editable entry fields. The review click either submits newly typed details with a
 * remember flag or forwards saved details on a FormData held in params. Replies come back through
 * onStatus and onMessage and lead to a confirm screen, a card list or CVV screen, or an error
 * screen; the card and CVV screens return through onActivityResult with request code 1.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import com.cyterex.apps.pingit.R;

import java.util.Vector;

/**
 * The fragment is the OnClickListener for the review button, the no-bank-details link, the details
 * row, the edit icon and the account field, and onClick tells them apart by view id.
 */
public class PayBeneficiaryFragment extends BaseFragment2 implements View.OnClickListener {
    private RelativeLayout rlEnterSortCode;
    private LinearLayout llShowSortCode;
    private LinearLayout llDetails;
    private ImageView ivEdit;
    private EditText nameInputField;
    private TextView tvMessage1;
    private TextView tvMessage2;
    private Button btnReview;
    private TextView tvNoBankDetails;
    private android.view.View view;
    private SwitchCompat switchRememberDetails;
    private TextView tvSavedAccount;
    private TextView tvName;
    private TextView tvSortCode;
    private TextView tvAccountNumber;
    private TextView tvSentMessage;
    private EditText editTextSortCodePay;
    private EditText editTextAccNumPay;
    private TextInputLayoutFix2 text_input_accountNum;
    private TextInputLayoutFix2 text_input_sortCode;
    /**
     * Card or account list from the second onStatus reply. It is also put into params so other
     * screens can read it.
     */
    private Vector chatList;
    /**
     * Payee profile, read from params in loadBeneficiary and again in onActivityResult.
     * refreshView, onClick and onDestroy all dereference it, so it must be set before they run.
     */
    private ProfileSettings2 p2pRecipient;
    /**
     * Host activity. It is assigned in onCreateView before bindViews, because bindViews calls
     * context.isInstantTransition().
     */
    private PayActivity context;


    private ImageView SortCodeWrongWarningImage = null;

    private ImageView AccountWrongWarningImage = null;
    private ActionBar actionBar;
    /**
     * Payee bank record taken from p2pRecipient.getOwner(). Null means there are no saved details,
     * so the entry fields are shown and the review click builds a new record.
     */
    private Item recipientBank;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * Inflated without attaching to container (third argument false), because the fragment manager
     * attaches the view that onCreateView returns.
     */
    private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_pay_beneficiary, container, false);

    }

    /**
     * Read from params in onCreateView. Elsewhere it is only read, through getIsRememberDetails.
     */
    private boolean isRememberDetails = false;
    /**
     * Starts true and follows the remember switch through its listener. The review click reads
     * this field, not its local copy of the switch, when it picks the remember entry of the
     * request array.
     */
    private boolean setIsRememberDetails = true;


    /**
     * Most views come from the inflated fragment view, but ivEdit and nameInputField come from the
     * host activity, so the activity layout must hold those ids or the listener calls below throw.
     * Call this only after view and context are set.
     */
    private void bindViews() {
        // Builds a string one code point at a time, shifting each back by twice the key plus its
        // index, and logs the result as a warning.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4806);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
            index++;
        }
        LogUtil.warning(tag, new String(codes, 0, index));


        rlEnterSortCode = (RelativeLayout) view
                .findViewById(R.id.rlEnterSortCode);
        llShowSortCode = (LinearLayout) view
                .findViewById(R.id.llShowSortCode);

        llDetails = (LinearLayout) view.findViewById(R.id.llDetails);


        ivEdit = (ImageView) getActivity().findViewById(R.id.ivEdit);
        nameInputField = (EditText) getActivity().findViewById(R.id.nameInputField);

        tvMessage1 = (TextView) view.findViewById(R.id.tvMessage1);
        tvMessage2 = (TextView) view.findViewById(R.id.tvMessage2);
        btnReview = (Button) view.findViewById(R.id.btn_ReviewPayment);

        tvNoBankDetails = (TextView) view.findViewById(R.id.tv_noBankDetails);
        switchRememberDetails = (SwitchCompat) view.findViewById(R.id.switch_remember_details);
        // Keeps setIsRememberDetails in step with the switch each time the user toggles it.
        switchRememberDetails.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setIsRememberDetails = isChecked;
        });

        tvSavedAccount = (TextView) view.findViewById(R.id.tvSavedAccount);

        tvName = (TextView) view.findViewById(R.id.tvName);
        tvSortCode = (TextView) view.findViewById(R.id.tvSortCode);
        tvAccountNumber = (TextView) view.findViewById(R.id.tvAccountNumber);
        tvSentMessage = (TextView) view.findViewById(R.id.tvSentMessage);
        text_input_sortCode = (TextInputLayoutFix2) view.findViewById(R.id.text_input_sortCode);
        text_input_accountNum = (TextInputLayoutFix2) view.findViewById(R.id.text_input_accountNum);
        editTextSortCodePay = (EditText) view.findViewById(R.id.editTextSortCodePay);
        editTextAccNumPay = (EditText) view.findViewById(R.id.editTextAccNumPay);
        AccountWrongWarningImage = (ImageView) view.findViewById(R.id.AccountWrongWarningImage);
        SortCodeWrongWarningImage = (ImageView) view.findViewById(R.id.SortCodeWrongWarningImage);

        ivEdit.setOnClickListener(this);
        editTextAccNumPay.setOnClickListener(this);


        // On an instant transition the no-bank-details link is hidden.
        if (context.isInstantTransition()) {
            tvNoBankDetails.setVisibility(View.GONE);

        }


    }

    /**
     * Sends review, no-bank-details and details-row clicks to onClick.
     */
    private void bindClickListeners() {
        btnReview.setOnClickListener(this);
        tvNoBankDetails.setOnClickListener(this);
        llDetails.setOnClickListener(this);
    }

    /**
     * Only written and read through setInputFocused and getIsInputFocused.
     */
    private boolean isInputFocused;

    /**
     * The name, sort code and account fields each get their own focus listener object, built
     * around this fragment.
     */
    private void setFocusListeners() {

        nameInputField.setOnFocusChangeListener(new FocusClearListener(this));
        editTextSortCodePay.setOnFocusChangeListener(new SortCodeFocusListener(this));
        editTextAccNumPay.setOnFocusChangeListener(new AccountNumberFocusListener(this));
    }


    /**
     * These static getters, and the setter below, give private views, the handler, flags and
     * filters to code outside the class that holds a fragment reference. Each one reads or writes
     * the named field directly.
     */
    public static TextInputLayoutFix2 getAccountNumInputLayout(PayBeneficiaryFragment form) {
        return form.text_input_accountNum;
    }

    public static TextInputLayoutFix2 getSortCodeInputLayout(PayBeneficiaryFragment form) {
        return form.text_input_sortCode;
    }

    public static EditText getSortCodeInput(PayBeneficiaryFragment form) {
        return form.editTextSortCodePay;
    }

    public static EditText getAccountNumInput(PayBeneficiaryFragment form) {
        return form.editTextAccNumPay;
    }

    public static ImageView getAccountWarningImage(PayBeneficiaryFragment form) {
        return form.AccountWrongWarningImage;
    }

    public static ImageView getSortCodeWarningImage(PayBeneficiaryFragment form) {
        return form.SortCodeWrongWarningImage;
    }

    public static Handler getHandler(PayBeneficiaryFragment form) {
        return form.mHandler;
    }

    public static EditText getNameInput(PayBeneficiaryFragment form) {
        return form.nameInputField;
    }

    public static boolean getIsInputFocused(PayBeneficiaryFragment form) {
        return form.isInputFocused;
    }

    /**
     * Returns the value it stored, so a caller can use the call inline.
     */
    public static boolean setInputFocused(PayBeneficiaryFragment form, boolean focused) {
        form.isInputFocused = focused;
        return focused;
    }

    public static ImageView getEditIcon(PayBeneficiaryFragment form) {
        return form.ivEdit;
    }

    public static boolean getIsRememberDetails(PayBeneficiaryFragment form) {
        return form.isRememberDetails;
    }

    public static InputFilter getSortCodeFilter(PayBeneficiaryFragment form) {
        return form.sortCodeFilter;
    }

    public static InputFilter getSortCodeLengthFilter(PayBeneficiaryFragment form) {
        return form.sortCodeLengthFilter;
    }

    public static InputFilter getAccountLengthFilter(PayBeneficiaryFragment form) {
        return form.accountLengthFilter;
    }

    /**
     * Static entry point that runs the private validateInput on the given fragment.
     */
    public static void validate(PayBeneficiaryFragment form) {
        form.validateInput();
    }

    // Enables the review button once a 6 digit sort code and an 8 digit account number are entered
    private void validateInput() {
        // While the flipper shows child 1 the name is required: an empty name disables the button
        // whatever the bank fields hold. On any other child the name is not checked.
        if (context.viewFlipper.getDisplayedChild() == 1 && nameInputField.getText().toString().equals("")) {
            btnReview.setEnabled(false);
        } else {
            String sortcode = editTextSortCodePay.getText().toString().trim();
            // Builds the separator text from two keys and the index, then removes every occurrence
            // of it from the trimmed sort code before the length is counted.
            short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x55ba);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x6a09);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(key1 + index + codec.decode(codePoint) - key2);
                index++;
            }

            // Only lengths are checked: six characters must remain in the sort code after
            // separators are removed, and the untrimmed account field must hold exactly eight. For
            // example, six digits typed with two separators count as 6, so with an eight-digit
            // account number the button turns on.
            if (sortcode.replace(new String(codes, 0, index), "").length() == 6 && editTextAccNumPay.getText().toString().length() == 8) {
                btnReview.setEnabled(true);

            } else {
                btnReview.setEnabled(false);
            }
        }
    }

    /**
     * One watcher instance is shared by all three fields.
     */
    private TextWatcher textWatcher = new BankDetailsTextWatcher(this);

    /**
     * Every edit in the name, sort code or account field goes to the same watcher.
     */
    private void addTextWatchers() {

        nameInputField.addTextChangedListener(textWatcher);
        editTextSortCodePay.addTextChangedListener(textWatcher);
        editTextAccNumPay.addTextChangedListener(textWatcher);
    }

    /**
     * The filter objects are created together with the fragment. The limits 6 and 8 match the
     * lengths validateInput requires.
     */
    private InputFilter sortCodeFilter = new DigitsOnlyFilter4(this);
    private InputFilter sortCodeLengthFilter = new InputFilter.LengthFilter(6);
    private InputFilter accountLengthFilter = new InputFilter.LengthFilter(8);

    /**
     * Opened in onCreateView in private mode.
     */
    private SharedPreferences sharedPrefs;

    /**
     * Empties both bank fields and removes their focus and compound drawables. It also hides both
     * warning icons and turns off error text on both input layouts, so no old error is left on
     * screen.
     */
    private void clearBankInputs() {
        editTextSortCodePay.setText("");
        editTextAccNumPay.setText("");
        editTextSortCodePay.clearFocus();
        editTextAccNumPay.clearFocus();
        editTextSortCodePay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        SortCodeWrongWarningImage.setVisibility(View.GONE);
        text_input_sortCode.setError(null);
        text_input_sortCode.setErrorEnabled(false);
        editTextAccNumPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        AccountWrongWarningImage.setVisibility(View.GONE);
        text_input_accountNum.setError(null);
        text_input_accountNum.setErrorEnabled(false);
    }


    /**
     * Handles the first onStatus reply. It fills p2pRecipient from the returned SessionConfig2 and
     * takes the display name from another profile held in params. It then shows the success banner
     * with that name and moves to the confirm fragment. The payload must be a SessionConfig2 or
     * the cast throws.
     */
    private void handleFetchSuccess(ResultWrapper response) {

        SessionConfig2 details = (SessionConfig2) response.getPayload();

        // Compares the reply footer with a fixed string, ignoring case. A match marks the
        // recipient as not shared; any other footer marks it shared.
        boolean beneficiaryExists = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd140)).equalsIgnoreCase(response.getFooter());


        if (beneficiaryExists) {
            p2pRecipient.setShared(false);
        } else {
            p2pRecipient.setShared(true);

        }


        // The default value set here from getUpdatedAt is the value onDestroy later compares
        // before it decides whether to reset the recipient.
        p2pRecipient.setMode(details.getKey());
        p2pRecipient.setDefaultValue(details.getUpdatedAt());
        p2pRecipient.setExtra(details.getMode());
        ProfileSettings2 beneficiary = (ProfileSettings2) params.get(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x30dc)));
        p2pRecipient.setDisplayName(beneficiary.getDisplayName());

        // The header flag is cleared before showSuccess runs.
        context.showingHeader = false;
        context.showSuccess(p2pRecipient.getDisplayName());

        context.showConfirmFragment();


    }

    /**
     * Chooses a branch by the reply tag: the first two tags are compared ignoring case, the third
     * exactly. Loading is hidden before any branch, so it is hidden even when no tag matches.
     */
    @Override
    public void onStatus(String tag, ResultWrapper response) {
        super.onStatus(tag, response);
        context.hideLoading();

        if (StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x4ac)).equalsIgnoreCase(tag)) {

            handleFetchSuccess(response);

        } else if (StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3b20)).equalsIgnoreCase(tag)) {
            // The payload goes into the field and into params even when it is null or empty. Only
            // a non-empty list opens another screen.
            chatList = (Vector) response.getPayload();

            short listKey = (short) (RandomSource.nextInt() ^ 0xffff9809);
            int[] listCodes = new int["".length()];
            CodePointReader listReader = new CodePointReader("");
            int listIndex = 0;
            while (listReader.hasNext()) {
                int codePoint = listReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                listCodes[listIndex] = codec.encode(listKey + listKey + listIndex + codec.decode(codePoint));
                listIndex++;
            }
            params.put(new String(listCodes, 0, listIndex), chatList);
            if (chatList != null && chatList.size() > 0) {
                int count = chatList.size();

                // Builds two extra keys used by both intents below: dataKey carries true and
                // requestKey carries CardData.LINK_ACCOUNT.
                short dataKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffaf2e);
                short dataKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffcd15);
                int[] dataCodes = new int["".length()];
                CodePointReader dataReader = new CodePointReader("");
                int dataIndex = 0;
                while (dataReader.hasNext()) {
                    int codePoint = dataReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    dataCodes[dataIndex] = codec.encode(codec.decode(codePoint) - (dataKey1 + dataIndex) - dataKey2);
                    dataIndex++;
                }
                String dataKey = new String(dataCodes, 0, dataIndex);
                short requestKey1 = (short) (RandomSource2.nextRandomInt() ^ 0x1b7);
                short requestKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x45ff);
                int[] requestCodes = new int["".length()];
                CodePointReader requestReader = new CodePointReader("");
                int requestIndex = 0;
                while (requestReader.hasNext()) {
                    int codePoint = requestReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    requestCodes[requestIndex] = codec.encode(requestKey1 + requestIndex + codec.decode(codePoint) + requestKey2);
                    requestIndex++;
                }
                String requestKey = new String(requestCodes, 0, requestIndex);
                // With more than one entry the user picks from CardListActivity2. With exactly
                // one, CvvAuthActivity opens directly with an extra of 0. Both use request code 1,
                // which onActivityResult checks.
                if (count > 1) {

                    Intent associationRequestIntent = new Intent(context, CardListActivity2.class);
                    associationRequestIntent.putExtra(requestKey, CardData.LINK_ACCOUNT);
                    associationRequestIntent.putExtra(dataKey, true);


                    startActivityForResult(associationRequestIntent, 1);
                } else {

                    Intent associationRequestIntent = new Intent(context, CvvAuthActivity.class);
                    associationRequestIntent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffb29f), (short) (RandomSource.nextInt() ^ 0xffffddca)), 0);
                    associationRequestIntent.putExtra(requestKey, CardData.LINK_ACCOUNT);
                    associationRequestIntent.putExtra(dataKey, true);
                    startActivityForResult(associationRequestIntent, 1);

                }
            }
        } else if (StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x63e7), (short) (SeedGenerator2.nextInt() ^ 0x37be)).equals(tag)) {
            // Third tag: closes the progress dialog and passes the reply to
            // AppUtils2.routeAfterLogin with both flags false.
            closeProgressDialog();
            AppUtils2.routeAfterLogin(context, response, false, false);

        }
    }

    /**
     * Chooses between a full-screen error and other handling by the reply footer, which must be
     * non-null because equals is called on it. If the footer matches either of two built strings,
     * CvvErrorActivity opens. Otherwise a matching tag with a footer listed in AppUtils2.entries
     * shows a request dialog, and every other case goes to the superclass.
     */
    @Override
    public void onMessage(String tag, String errorCode, ResultWrapper response) {

        context.hideLoading();

        String footer = response.getFooter();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa456);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + key + index + codec.decode(codePoint));
            index++;
        }
        if (!(footer.equals(new String(codes, 0, index)))) {
            String nextFooter = response.getFooter();
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffd7ca);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xfffff9c0);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int index1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes1[index1] = codec.encode(codec.decode(codePoint) - (key1 + index1) - key2);
                index1++;
            }
            // Reached only when the footer differs from the first built string. A footer matching
            // this second string also goes on to the error screen.
            if (!(nextFooter.equals(new String(codes1, 0, index1)))) {
                short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffb09e);
                short key4 = (short) (SeedGenerator.seedInt() ^ 0xffff966a);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int index2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes2[index2] = codec.encode(key3 + index2 + codec.decode(codePoint) + key4);
                    index2++;
                }
                // Both conditions are needed: the tag must match ignoring case and the footer must
                // be in AppUtils2.entries. The early return keeps super.onMessage from also
                // handling the reply.
                if ((new String(codes2, 0, index2).equalsIgnoreCase(tag)) && (AppUtils2.entries.contains(response.getFooter()))) {
                    closeProgressDialog();
                    AppUtils2.showRequest(context, true, false, true, 1, response.getMessage(), DialogAssets.DEFAULT);
                    return;


                }
                // Any other combination gets the base class handling and skips the error screen.
                super.onMessage(tag, errorCode, response);
                return;
            }
        }

        // The error screen gets the footer, the message and a true flag, each under its own built
        // key.
        Intent unrelatedCardErrorIntent = new Intent(context, CvvErrorActivity.class);

        String errorFooter = response.getFooter();
        short footerKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffc990);
        short footerKey2 = (short) (SeedGenerator.seedInt() ^ 0xffff84fc);
        int[] footerCodes = new int["".length()];
        CodePointReader footerReader = new CodePointReader("");
        int footerIndex = 0;
        while (footerReader.hasNext()) {
            int codePoint = footerReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            footerCodes[footerIndex] = codec.encode(codec.decode(codePoint) - (footerKey1 + footerIndex) + footerKey2);
            footerIndex++;
        }
        unrelatedCardErrorIntent.putExtra(new String(footerCodes, 0, footerIndex), errorFooter);
        unrelatedCardErrorIntent.putExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x1dfe), (short) (SeedGenerator2.nextInt() ^ 0x41f0)), response.getMessage());
        short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffc6e4);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagIndex = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            flagCodes[flagIndex] = codec.encode(codec.decode(codePoint) - (flagKey + flagKey + flagKey + flagIndex));
            flagIndex++;
        }
        unrelatedCardErrorIntent.putExtra(new String(flagCodes, 0, flagIndex), true);


        startActivity(unrelatedCardErrorIntent);

    }

    /**
     * Handles the result of the card list or CVV screen opened from onStatus. It goes on only for
     * request code 1 with RESULT_OK. The returned intent must carry CardData.LINK_ACCOUNT under
     * the built key, and that value is compared by reference.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
            context.hideLoading();
            short key = (short) (SeedGenerator2.nextInt() ^ 0x6536);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(key + key + index + codec.decode(codePoint));
                index++;
            }
            if (CardData.LINK_ACCOUNT ==
                    (CardData) data.getSerializableExtra(new String(codes, 0, index))) {
                // Reads the FormData and the recipient from params under two keys. The form's
                // reference is set to the recipient's hint before the form is sent.
                FormData el = (FormData) params.get(StringDecryptor.decryptRotate("", (short) (SeedGenerator2.nextInt() ^ 0x4633), (short) (SeedGenerator2.nextInt() ^ 0x405c)));

                p2pRecipient = (ProfileSettings2) params.get(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x18c9), (short) (RandomSource2.nextRandomInt() ^ 0x2298)));
                el.setReference(p2pRecipient.getHint());
                // Payment state is reset and the sending state shown before the request is
                // dispatched, with the form as its argument and this fragment receiving the
                // replies.
                context.resetPaymentState();
                context.showSendingState(false);
                ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(context);
                short key1 = (short) (SeedGenerator2.nextInt() ^ 0x1ff4);
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0x7d67);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int index1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes1[index1] = codec.encode(codec.decode(codePoint) - (key1 + index1) + key2);
                    index1++;
                }
                dispatcher.dispatch(new String(codes1, 0, index1), this, el);

            }
        }
    }


    // Update UI based on available beneficiary details
    private void refreshView() {
        // Resolves the payee's name once through a ContactLoader, and every recipient label below
        // uses that result.
        String accountRef = AppUtils2.resolveName(p2pRecipient, new ContactLoader(context), null);


        // recipientBank is taken again from the recipient on every call, so onClick and onResume
        // see the latest owner.
        recipientBank = p2pRecipient.getOwner();
        // On an instant transition the message uses the generic recipient string instead of the
        // payee label.
        if (context.isInstantTransition()) {
            String payTemplate = getString(R.string.recipient);


            tvMessage1.setText(Html.fromHtml(getString(R.string.p2p_receive_payment_mobile_beneficiary, payTemplate)));

        } else {
            tvMessage1.setText(Html.fromHtml(getString(R.string.p2p_receive_payment_mobile_beneficiary, AppUtils2.getRecipientLabel(context, accountRef, p2pRecipient.getHint(), getResources(), false, false))));

        }

        // If the bank name is blank or missing, any name the user has typed stays. If a bank name
        // exists, it replaces the field text.
        if (recipientBank == null || AppUtils2.isBlank(recipientBank.getSortKey())) {
            if (nameInputField.getText().toString().isEmpty()) {
                nameInputField.setText("");

            }


        } else {
            nameInputField.setText(recipientBank.getSortKey());

        }

        // No bank record: blank entry fields are shown and the saved-account and sent texts are
        // hidden. The edit icon shows only when a name exists; otherwise it is INVISIBLE, which
        // keeps its space in the layout.
        if (recipientBank == null) {



            llShowSortCode.setVisibility(View.GONE);
            tvSavedAccount.setVisibility(View.GONE);
            rlEnterSortCode.setVisibility(View.VISIBLE);
            editTextSortCodePay.setText("");
            editTextAccNumPay.setText("");
            if (!nameInputField.getText().toString().isEmpty()) {
                nameInputField.clearFocus();
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.INVISIBLE);

            }

            tvSentMessage.setVisibility(View.GONE);
            btnReview.setEnabled(btnReview.isEnabled());
            context.updateHeader();
            editTextSortCodePay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editTextAccNumPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else {
            // The summary view needs both a true flag in params and a non-blank bank title. The
            // flag must be stored as a Boolean, or unboxing throws.
            boolean isPayIntent = (boolean) params.get(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x3aaa)));


            // Separator placed between the sort code pairs when the code is displayed.
            String masker = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffafa0));


            if (isPayIntent && !AppUtils2.isBlank(recipientBank.getTitle())) {
                rlEnterSortCode.setVisibility(View.GONE);
                llShowSortCode.setVisibility(View.VISIBLE);
                tvSavedAccount.setVisibility(View.VISIBLE);
                tvSentMessage.setVisibility(View.VISIBLE);
                nameInputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                tvSavedAccount.setText(Html.fromHtml(getString(R.string.saved_account, AppUtils2.getRecipientLabel(context, accountRef, p2pRecipient.getHint(), getResources(), true, false))));


                if (!context.isInstantTransition()) {
                    tvSentMessage.setText(Html.fromHtml(getString(R.string.p2p_sent_message_beneficiary, AppUtils2.getRecipientLabel(context, accountRef, p2pRecipient.getHint(), getResources(), false, false))));

                } else {
                    tvSentMessage.setVisibility(View.GONE);
                }

                // Saved details count as complete, so the button is enabled without validation.
                btnReview.setEnabled(true);

                String code = recipientBank.getSource();

                tvName.setText(AppUtils2.getRecipientLabel(context, accountRef, p2pRecipient.getHint(), getResources(), false, true));

                // Splits the trimmed code into pairs: "123456" shows as "12", separator, "34",
                // separator, "56". The code needs at least six characters or substring throws.
                tvSortCode.setText(code.toString().trim().substring(0, 2) + masker + code.toString().trim().substring(2, 4) + masker + code.toString().trim().substring(4, 6));
                tvAccountNumber.setText(recipientBank.getUrl());


                context.updateHeader();
            } else {

                // The entry view is filled from the bank record so the user can change saved
                // details. setText also notifies the attached text watchers.
                llShowSortCode.setVisibility(View.GONE);
                tvSavedAccount.setVisibility(View.GONE);
                rlEnterSortCode.setVisibility(View.VISIBLE);
                tvSentMessage.setVisibility(View.GONE);
                btnReview.setEnabled(btnReview.isEnabled());


                String code = recipientBank.getSource();

                // A blank code is left as it is. A non-blank code gets the same pair formatting as
                // the summary, so it also needs at least six characters.
                if (!AppUtils2.isBlank(code)) {
                    code = code.toString().trim().substring(0, 2) + masker + code.toString().trim().substring(2, 4) + masker + code.toString().trim().substring(4, 6);
                }
                editTextSortCodePay.setText(code);
                editTextAccNumPay.setText(recipientBank.getUrl());


                context.updateHeader();

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_noBankDetails:
                // Reads a token from a ServerResponse in params and opens the beneficiary alert.
                // The last flag is true when the stored name differs, ignoring case, from the name
                // the image loader returns for the hint.
                String cardId = ((ServerResponse) params.get(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4c53), (short) (RandomSource2.nextRandomInt() ^ 0x6823)))).getToken();

                AppUtils2.showBeneficiaryAlert(context, context.imageLoader, true, true, cardId, p2pRecipient, true, !p2pRecipient.getName().equalsIgnoreCase(context.imageLoader.lookupDisplayName(p2pRecipient.getHint())));

                break;
            case R.id.ivEdit:
                // Focuses the name field and asks for the keyboard with SHOW_IMPLICIT. The service
                // name passed to getSystemService is built at run time.
                nameInputField.requestFocus();
                InputMethodManager imgr = (InputMethodManager) context.getSystemService(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0xe03)));
                imgr.showSoftInput(nameInputField, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.llDetails:
                // Opens EditBankDetailsActivity with one boolean extra set to true under a built
                // key.
                Intent iInter = new Intent(context, EditBankDetailsActivity.class);

                short detailsKey = (short) (SeedGenerator2.nextInt() ^ 0x4f23);
                int[] detailsCodes = new int["".length()];
                CodePointReader detailsReader = new CodePointReader("");
                int detailsIndex = 0;
                while (detailsReader.hasNext()) {
                    int codePoint = detailsReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    detailsCodes[detailsIndex] = codec.encode(codec.decode(codePoint) - (detailsKey + detailsKey + detailsKey + detailsIndex));
                    detailsIndex++;
                }
                iInter.putExtra(new String(detailsCodes, 0, detailsIndex), true);
                startActivity(iInter);
                break;
            case R.id.btn_ReviewPayment:
                // Builds a task name and a group, then runs BitmapSaveTask on the activity's
                // payFragmentParent with them and 10.
                short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x3e6);
                int[] nameCodes = new int["".length()];
                CodePointReader nameReader = new CodePointReader("");
                int nameIndex = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    nameCodes[nameIndex] = codec.encode(codec.decode(codePoint) - (nameKey + nameKey + nameIndex));
                    nameIndex++;
                }
                String taskName = new String(nameCodes, 0, nameIndex);
                short groupKey = (short) (RandomSource.nextInt() ^ 0xffffb475);
                int[] groupCodes = new int["".length()];
                CodePointReader groupReader = new CodePointReader("");
                int groupIndex = 0;
                while (groupReader.hasNext()) {
                    int codePoint = groupReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    groupCodes[groupIndex] = codec.encode(groupKey + groupIndex + codec.decode(codePoint));
                    groupIndex++;
                }
                String taskGroup = new String(groupCodes, 0, groupIndex);

                new BitmapSaveTask(getActivity(), ((PayActivity) getActivity()).payFragmentParent, 10, taskName, taskGroup).execute();
                // This local copy of the switch state is what gets stored in params. The request
                // array below reads the field instead.
                boolean setIsRememberDetails = switchRememberDetails.isChecked();

                short rememberKey = (short) (RandomSource2.nextRandomInt() ^ 0x4031);
                int[] rememberCodes = new int["".length()];
                CodePointReader rememberReader = new CodePointReader("");
                int rememberIndex = 0;
                while (rememberReader.hasNext()) {
                    int codePoint = rememberReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    rememberCodes[rememberIndex] = codec.encode(codec.decode(codePoint) - (rememberKey + rememberIndex));
                    rememberIndex++;
                }
                params.put(new String(rememberCodes, 0, rememberIndex), setIsRememberDetails);

                short formKey = (short) (SeedGenerator.seedInt() ^ 0xffff8abc);
                int[] formCodes = new int["".length()];
                CodePointReader formReader = new CodePointReader("");
                int formIndex = 0;
                while (formReader.hasNext()) {
                    int codePoint = formReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    formCodes[formIndex] = codec.encode(formKey + formKey + formIndex + codec.decode(codePoint));
                    formIndex++;
                }
                // FormData comes from params. The new-details branch calls methods on it directly,
                // while the saved-details branch first checks it for null.
                FormData el = (FormData) params.get(new String(formCodes, 0, formIndex));
                String sortCode = editTextSortCodePay.getText().toString().trim();

                short separatorKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffd9a8);
                short separatorKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffabe5);
                int[] separatorCodes = new int["".length()];
                CodePointReader separatorReader = new CodePointReader("");
                int separatorIndex = 0;
                while (separatorReader.hasNext()) {
                    int codePoint = separatorReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    separatorCodes[separatorIndex] = codec.encode(codec.decode(codePoint) - (separatorKey1 + separatorIndex) - separatorKey2);
                    separatorIndex++;
                }
                // Separators are removed so the stored and sent sort code has none, matching what
                // validateInput counted.
                sortCode = sortCode.replace(new String(separatorCodes, 0, separatorIndex), "");

                String accNum = editTextAccNumPay.getText().toString().trim();


                // New details are sent when there is no bank record, when its title is blank, or
                // when the entry fields are showing. Only a titled record shown as a summary takes
                // the saved path.
                if (recipientBank == null || recipientBank == null || AppUtils2.isBlank(recipientBank.getTitle()) || rlEnterSortCode.getVisibility() == View.VISIBLE) {
                    // A fresh record is built from the typed values, and its name starts as the
                    // resolved contact name.
                    recipientBank = new Item();

                    recipientBank.setSource(sortCode);
                    recipientBank.setUrl(accNum);

                    recipientBank.setSortKey(AppUtils2.resolveName(p2pRecipient, new ContactLoader(context), null));
                    recipientBank.setSubtitle(p2pRecipient.getHint());

                    // On flipper child 1 the typed name, in title case, replaces the contact name
                    // on both the record and the recipient.
                    if (context.viewFlipper.getDisplayedChild() == 1) {
                        p2pRecipient.setName(AppUtils2.toTitleCaseName(nameInputField.getText().toString()));
                        recipientBank.setSortKey(AppUtils2.toTitleCaseName(nameInputField.getText().toString()));
                    }
                    // The record is attached before dispatch, so the recipient already carries the
                    // new bank details when the request goes out.
                    p2pRecipient.setOwner(recipientBank);
                    // Six strings in a fixed order: sort code, account number, hint, name, then a
                    // built flag string when remembering is on (otherwise ""), then "". This array
                    // hides the params store for the rest of the block.
                    String[] params = new String[]{sortCode.toString().trim(), accNum.toString().trim(), p2pRecipient.getHint(), p2pRecipient.getName(), (this.setIsRememberDetails ? StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5320), (short) (RandomSource2.nextRandomInt() ^ 0x56d2)) : ""), ""};

                    context.showSendingState(false);
                    ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(context);
                    short actionKey1 = (short) (SeedGenerator2.nextInt() ^ 0x38f8);
                    short actionKey2 = (short) (SeedGenerator2.nextInt() ^ 0xe46);
                    int[] actionCodes = new int["".length()];
                    CodePointReader actionReader = new CodePointReader("");
                    int actionIndex = 0;
                    while (actionReader.hasNext()) {
                        int codePoint = actionReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        actionCodes[actionIndex] = codec.encode(actionKey1 + actionIndex + codec.decode(codePoint) - actionKey2);
                        actionIndex++;
                    }
                    dispatcher.dispatch(new String(actionCodes, 0, actionIndex), this, params);

                    // The account details are the sort code followed by the account number with
                    // nothing between; for example "123456" + "12345678" gives a 14-character
                    // value.
                    el.setAccountDetails(sortCode + accNum);
                    el.setPayeeName(recipientBank.getSortKey());
                } else {

                    // Saved path: with no FormData in params nothing is sent. On an instant
                    // transition the bank title also becomes the form reference.
                    if (el != null) {
                        el.setAccountDetails(recipientBank.getSource().trim() + recipientBank.getUrl().trim());
                        el.setPayeeName(recipientBank.getSortKey());
                        if (context.isInstantTransition()) {
                            el.setReference(recipientBank.getTitle());
                        }
                        context.showSendingState(false);
                        ActionDispatcher2.forActivity(context).dispatch(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa8d0), (short) (SeedGenerator.seedInt() ^ 0xffff8518)), this, el);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order matters. The layout is inflated first, then params state and context are read,
     * then bindViews runs (it needs context), then the watchers and the click, focus and editor
     * listeners are attached. The recipient itself is loaded later, in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container);
        // The preference file name is built at run time, and the file is opened private to the
        // app.
        sharedPrefs = getActivity().getSharedPreferences(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x1667)), Context.MODE_PRIVATE);
        LogUtil.warning(tag, StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff85bb)));

        short key = (short) (SeedGenerator.seedInt() ^ 0xffff806f);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
            index++;
        }
        // Unboxed straight from params, so a Boolean must be stored under the built key before
        // this runs.
        isRememberDetails = (boolean) params.get(new String(codes, 0, index));
        context = (PayActivity) getActivity();
        actionBar = context.getSupportActionBar();
        // The title is set and announced for accessibility only when the activity has a support
        // action bar.
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.p2p_entry_header));
            AccessibilityHelper.announce(context, getString(R.string.p2p_entry_header));
        }
        bindViews();
        addTextWatchers();
        bindClickListeners();
        setFocusListeners();
        setupNameField();
        setEditorActionListeners();


        return view;


    }


    /**
     * May clear the recipient's bank data when the fragment is destroyed. Nothing happens unless
     * the recipient has an owner and its default value matches a built string. With the edit icon
     * visible, a blank owner title resets the recipient; otherwise a false flag in params resets
     * it. Each reset puts the hint back as the name.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        if (p2pRecipient.getOwner() == null || !p2pRecipient.getDefaultValue().equals(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb7d9)))) {
            return;
        }

        if (ivEdit.getVisibility() == View.VISIBLE) {
            if (AppUtils2.isBlank(p2pRecipient.getOwner().getTitle())) {
                p2pRecipient.reset();
                p2pRecipient.setName(p2pRecipient.getHint());
                return;
            }
            if (AppUtils2.isBlank(p2pRecipient.getOwner().getTitle())) {
                return;
            }
            short key = (short) (RandomSource.nextInt() ^ 0xffffb9d3);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(codec.decode(codePoint) - (key + index));
                index++;
            }
            // The flag must be stored as a Boolean under the built key, because it is cast and
            // unboxed with no check.
            if (!((Boolean) params.get(new String(codes, 0, index))).booleanValue()) {
                p2pRecipient.reset();
                p2pRecipient.setName(p2pRecipient.getHint());
            }
        }

    }

    /**
     * Passes the name field to setupEditText.
     */
    private void setupNameField() {

        setupEditText(nameInputField);
    }


    /**
     * Reloads the recipient and rebuilds the screen on every resume, so values put into params
     * while the fragment was paused are shown. loadBeneficiary must run first because refreshView
     * reads p2pRecipient.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBeneficiary();
        refreshView();

        // On flipper child 1, an empty name field gets focus and the keyboard, while a filled one
        // loses focus.
        if (context.viewFlipper.getDisplayedChild() == 1) {
            if (nameInputField.getText().toString().equals("")) {
                nameInputField.requestFocus();
                InputMethodManager imgr = (InputMethodManager) context.getSystemService(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x67bb)));
                imgr.showSoftInput(nameInputField, InputMethodManager.SHOW_IMPLICIT);
            } else {
                nameInputField.clearFocus();
            }

        }

        // The title says who the payment is for when there is no bank record; otherwise it shows
        // the entry header.
        if (recipientBank == null) {
            context.setTitle(getString(R.string.pay_beneficiary_header_for));
        } else {
            context.setTitle(getString(R.string.p2p_entry_header));
        }


    }


    /**
     * The account field and the name field each get an editor-action handler built around this
     * fragment.
     */
    private void setEditorActionListeners() {
        editTextAccNumPay.setOnEditorActionListener(new AccountNumberEditorListener(this));

        nameInputField.setOnEditorActionListener(new EditorActionHandler7(this));
    }

    /**
     * Logs a built message, then takes the recipient from params under another built key.
     */
    private void loadBeneficiary() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x60a6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint));
            index++;
        }
        LogUtil.warning(tag, new String(codes, 0, index));
        p2pRecipient = (ProfileSettings2) params.get(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffa231)));

        // With no recipient in params the host activity is finished.
        if (p2pRecipient == null) {
            context.finish();


        }
    }

}
