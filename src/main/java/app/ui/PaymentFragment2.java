package app.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.cyterex.apps.pingit.R;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class PaymentFragment2 extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {
    private static final String CONFIG_KEY;
    private static final String overlappingPlaceholder;
    private static final String STATE_KEY;
    private ImageView addButton;
    private View overlayView;
    private BigDecimal maxAmount;
    private TextView currencyLabel;
    private LinearLayout containerLayout;
    private Button confirmButton;
    private MessageConfig messageConfig;
    private TextView summaryTextView;
    private int entryMode;
    private ServerResponse response;
    private ImageView favoriteImageView;
    private BigDecimal minAmount;
    private ProgressBar progressBar;
    private CheckBox isGiftCheckBox;
    private PayActivity chatActivity;
    private CursorEditText amountInputView;
    private ImageView contactImageView;
    private boolean useAlternateView;
    private Runnable pollRunnable;
    private RecordStore recordStore;
    private String payeeName;
    private Button payButton;
    private TextView descriptionText;
    private String currency;
    private boolean accepted;
    private EditText messageInputView;
    private DecimalFormat numberFormatter;
    private View view;
    private boolean editable;
    private String urlAsString;
    private Uri imageUri;
    private TextView balanceTextView;
    private Dialog progressDialog;
    private FrameLayout amountContainer;
    private ProfileSettings2 ticket;
    private Uri selectedImageUri;
    private final int maxLength;
    private final int maxImageBytes;
    private final int imageRequestCode;
    private final int cameraRequestCode;
    private final int maxWidth;
    private final int maxHeight;
    private final int pollIntervalMs;
    private ImageView payeeImageView;
    private EditText referenceInput;
    private InputFilter lengthFilter;
    private int counter;
    private String currencySymbol;
    private String blankString;
    private Handler handler;
    private String title;
    private String secondaryText;
    private final int maxAttempts;
    private final int startIndex;
    private final TextWatcher amountWatcher;
    private TextWatcher referenceWatcher;
    private TextWatcher amountWatcher2;
    private final TextWatcher balanceWatcher;
    private NumberKeyListener amountKeyListener2;
    private NumberKeyListener referenceKeyListener;

    static {
        CONFIG_KEY = StringDecryptor.decrypt("", (short) (RandomSource.nextInt() ^ 0xffff9cfc));
        overlappingPlaceholder = StringDecryptor.decode("", (short) (SeedGenerator2.nextInt() ^ 0x54a2));
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3525);
        int[] codes = new int[""
                .length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        // Decodes the obfuscated literal one code point at a time.
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharMapper mapper = CharMapper.of(point);
            codes[index] = mapper.fromCode(key + key + index + mapper.toCode(point));
            index++;
        }
        STATE_KEY = new String(codes, 0, index);
    }

    public PaymentFragment2() {
        maxLength = 11111;
        maxImageBytes = 1111;
        imageRequestCode = 2222;
        cameraRequestCode = 3333;
        maxWidth = 640;
        maxHeight = 640;
        pollIntervalMs = 500;
        payeeImageView = null;
        referenceInput = null;
        lengthFilter = new InputFilter.LengthFilter(11);
        counter = 0;
        currencySymbol = "";
        blankString = "";
        handler = new Handler();
        this.title = StringDecryptor.decryptPair("",
                (short) (SeedGenerator2.nextInt() ^ 0x1c4e), (short) (SeedGenerator2.nextInt() ^ 0x27ff));
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc667);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffabe3);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharMapper mapper = CharMapper.of(point);
            codes[index] = mapper.fromCode(key + index + mapper.toCode(point) + offset);
            index++;
        }
        secondaryText = new String(codes, 0, index);
        maxAttempts = 5;
        startIndex = 0;
        amountWatcher = new AmountTextWatcher(this);
        referenceWatcher = new ReferenceTextWatcher(this);
        amountWatcher2 = new FreeReferenceTextWatcher(this);
        balanceWatcher = new MessageTextWatcher(this);
        amountKeyListener2 = new AmountKeyListener(this);
        referenceKeyListener = new ReferenceKeyListener(this);
    }

    public static HashMap getStateMap(PaymentFragment2 fragment) {
        return fragment.params;
    }

    private void setAmountFieldText(boolean blank) {
        String text = blank ? "" : StringDecryptor.decipher("", (short) (SeedGenerator.seedInt() ^ 0xffff97ed));
        if (!editable) {
            amountInputView.removeTextChangedListener(amountWatcher);
            ProfileSettings2 ticket = this.ticket;
            String stateKey = StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xffffbf62), (short) (SeedGenerator.seedInt() ^ 0xffffc022));
            ticket.setDisplayName(stateKey);
            amountInputView.setText(text);
            currencyLabel.setContentDescription(getString(R.string.Pound) + stateKey);
            amountInputView.addTextChangedListener(amountWatcher);
        }
    }

    public static FrameLayout getFrame(PaymentFragment2 fragment) {
        return fragment.amountContainer;
    }

    private void showError(Exception exception) {
        LogUtil.reportException(exception);
        Toast.makeText(getActivity(),
                StringDecryptor.decrypt("",
                (short) (SeedGenerator.seedInt() ^ 0xffffe35b)), Toast.LENGTH_SHORT).show();
    }

    public static CursorEditText getAmountField(PaymentFragment2 fragment) {
        return fragment.amountInputView;
    }

    private boolean startResolvedActivity(ActivityInfo info, Intent intent, int requestCode) {
        Intent intentWithComponent = new Intent(intent);
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
            return false;
        }
        intentWithComponent.setComponent(new ComponentName(info.packageName, info.name));
        startTimeoutFor(info);
        if (intent.getData() != null) {
            chatActivity.grantUriPermission(info.packageName, intent.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chatActivity.grantUriPermission(info.packageName,
                    (Uri) intent.getParcelableExtra(StringDecryptor.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xfffff410))), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intentWithComponent, requestCode);
        return true;
    }

    public static PayActivity getHostContext(PaymentFragment2 fragment) {
        return fragment.chatActivity;
    }

    private boolean isReferenceRequired() {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x4de8);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharMapper mapper = CharMapper.of(point);
            codes[index] = mapper.fromCode(key + key + key + index + mapper.toCode(point));
            index++;
        }
        return ConfigLookup.matchesConfigFlag(new String(codes, 0, index));
    }

    public static String getTitle(PaymentFragment2 fragment) {
        return fragment.title;
    }

    public static void setModeValue(PaymentFragment2 fragment, int mode) {
        fragment.announceRemainingChars(mode);
    }

    private void setupListeners() {
        DecimalFormat format = numberFormatter = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x4324);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharMapper mapper = CharMapper.of(point);
            codes[index] = mapper.fromCode(mapper.toCode(point) - (key + index));
            index++;
        }
        format.applyPattern(new String(codes, 0, index));
        recordStore = new RecordStore(chatActivity);
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(8);
        amountInputView.setFilters(new InputFilter[]{new AmountInputFilter(2), filter});
        amountInputView.addTextChangedListener(amountWatcher);
        messageInputView.setOnFocusChangeListener(new AmountFocusListener2(this));
        messageInputView.addTextChangedListener(balanceWatcher);
        amountInputView.setOnTouchListener(new CursorToEndTouchListener2(this));
        amountInputView.setOnFocusChangeListener((v, hasFocus) -> {
            String str = amountInputView.getText().toString();
            if (hasFocus) {
                if (str.length() == 0 || str.contentEquals(StringDecryptor.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x6613)))
                        || new BigDecimal(amountInputView.getText().toString()).compareTo(BigDecimal.ZERO) == 0) {
                    amountInputView.getText().clear();
                }
            } else {
                formatAmount();
                if (balanceTextView.getVisibility() == View.VISIBLE) {
                    AccessibilityHelper.announce(chatActivity, balanceTextView.getText().toString());
                }
            }
        });
        amountInputView.setCustomSelectionActionModeCallback(new SelectionCallback2(this));
        amountInputView.setLongClickable(false);
        amountInputView.setTextIsSelectable(false);
        if (!ticket.getDefaultValue().equals(StringDecryptor.decipher("", (short) (RandomSource.nextInt() ^ 0xffffc084)))) {
            String defaultValue = ticket.getDefaultValue();
            short key2 = (short) (RandomSource.nextInt() ^ 0xffffc1de);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffb243);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int point = cursor2.next();
                CharMapper mapper = CharMapper.of(point);
                codes2[index2] = mapper.fromCode(mapper.toCode(point) - (key2 + index2) - offset);
                index2++;
            }
            if (!defaultValue.equals(new String(codes2, 0, index2)) && !AppUtils2.isUnlisted(ticket.getDefaultValue())
                    && !ticket.getDefaultValue().equals(StringDecryptor.decodePair("", (short) (RandomSource2.nextRandomInt() ^ 0x38d4), (short) (RandomSource2.nextRandomInt() ^ 0xd70)))) {
                referenceInput.addTextChangedListener(referenceWatcher);
                this.payButton.setOnClickListener(this);
                isGiftCheckBox.setOnClickListener(this);
                showImageSourceDialog();
                return;
            }
        }
        if (accepted) {
            referenceInput.setFilters(new InputFilter[0]);
            referenceInput.addTextChangedListener(amountWatcher2);
        } else {
            referenceInput.setKeyListener(referenceKeyListener);
            referenceInput.addTextChangedListener(referenceWatcher);
        }
        this.payButton.setOnClickListener(this);
        isGiftCheckBox.setOnClickListener(this);
        showImageSourceDialog();
    }

    public static EditText getReferenceField(PaymentFragment2 fragment) {
        return fragment.referenceInput;
    }

    private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_p2p_pay_entry, container, false);
    }

    private void bindPayment() {
        String defaultValue = this.ticket.getDefaultValue();
        String beneficiaryType = StringDecryptor.decodePair("", (short) (SeedGenerator2.nextInt() ^ 0x3d6f), (short) (SeedGenerator2.nextInt() ^ 0x529e));
        if (defaultValue.equals(beneficiaryType)) {
            this.payButton.setText(getString(R.string.continue_btn));
        }
        amountInputView.setText(this.ticket.getDisplayName());
        if (!AppUtils2.isBlank(this.ticket.getSource())) {
            maxAmount = new BigDecimal(this.ticket.getSource());
        }
        if (!AppUtils2.isBlank(this.ticket.getNote())) {
            minAmount = new BigDecimal(this.ticket.getNote());
        }
        if (this.ticket.getListener() != null) {
            showPaymentRequestAlert(this.ticket.getListener());
            ProfileSettings2 ticket = this.ticket;
            ticket.setListener(ticket.getListener());
        }
        if (AppUtils2.isValidEntry(this.ticket.getDisplayName()) && new BigDecimal(this.ticket.getDisplayName()).compareTo(BigDecimal.ZERO) != 0) {
            amountInputView.setText(numberFormatter.format(new BigDecimal(this.ticket.getDisplayName()).doubleValue()));
            formatAmount();
            validateAmount(true);
        } else {
            setAmountFieldText(true);
            validateAmount(false);
        }
        this.ticket.setDisplayName(amountInputView.getText().toString().trim());
        String recipientName = AppUtils2.resolveName(this.ticket, new ContactLoader(chatActivity), null);
        boolean regular = AppUtils2.isUnlisted(this.ticket.getDefaultValue());
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa24a);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff9754);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int point = cursor.next();
            CharMapper mapper = CharMapper.of(point);
            codes[index] = mapper.fromCode(mapper.toCode(point) - (key + index) + offset);
            index++;
        }
        String separator = new String(codes, 0, index);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x57c4);
        short offset2 = (short) (RandomSource2.nextRandomInt() ^ 0xadd);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int point = cursor2.next();
            CharMapper mapper = CharMapper.of(point);
            codes2[index2] = mapper.fromCode(key2 + index2 + mapper.toCode(point) - offset2);
            index2++;
        }
        String charityType = new String(codes2, 0, index2);
        if (!regular && !this.ticket.getDefaultValue().equalsIgnoreCase(charityType)) {
            if (this.ticket.getDefaultValue().equalsIgnoreCase(beneficiaryType)) {
                referenceInput.setHint(R.string.p2p_reference_hint);
                payeeImageView.setBackgroundResource(R.drawable.icn_reference);
                addButton.setVisibility(View.GONE);
                TransactionReference reference = this.ticket.getReference();
                if (!chatActivity.isInstantTransition()) {
                    TextView textView = summaryTextView;
                    Object[] args = new Object[1];
                    PayActivity activity = chatActivity;
                    args[0] = AppUtils2.getRecipientLabel(activity, AppUtils2.resolveName(this.ticket, new ContactLoader(activity), null), this.ticket.getHint(), getResources(), false, false);
                    textView.setText(getString(R.string.p2p_sent_message_beneficiary, args));
                } else {
                    summaryTextView.setVisibility(View.GONE);
                    messageInputView.setVisibility(View.VISIBLE);
                    messageInputView.requestFocus();
                }
                if (reference != null && !AppUtils2.isBlank(reference.getMessage())) {
                    messageInputView.setText(reference.getMessage());
                } else {
                    messageInputView.setText("");
                }
            } else {
                int mode = entryMode;
                if (mode != 0) {
                    if (mode == 1 || mode == 2) {
                        referenceInput.setHint(R.string.p2p_reference_hint);
                    }
                } else if (!chatActivity.isInstantTransition()) {
                    referenceInput.setHint(R.string.p2p_message_hint);
                }
                this.ticket.setLimit(messageConfig.getMaxLength());
                if (accepted) {
                    referenceInput.setFilters(new InputFilter[0]);
                } else {
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(this.ticket.getLimit());
                    referenceInput.setFilters(new InputFilter[]{filter});
                }
                referenceInput.setText(this.ticket.getExtra());
                if (this.ticket.getDefaultValue().equals(StringDecryptor.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffffcf50)))) {
                    summaryTextView.setText(Html.fromHtml(getString(R.string.p2p_rcv_msg_paym,
                            AppUtils2.getRecipientLabel(chatActivity, recipientName, this.ticket.getHint(), getResources(), false, false))));
                    addButton.setVisibility(View.GONE);
                } else if (this.ticket.getDefaultValue().equals(beneficiaryType)) {
                    addButton.setVisibility(View.GONE);
                    summaryTextView.setText(getString(R.string.p2p_sent_message_beneficiary,
                            AppUtils2.getRecipientLabel(chatActivity, recipientName, this.ticket.getHint(), getResources(), false, false)));
                } else {
                    if (isReferenceRequired() && !chatActivity.isInstantTransition()) {
                        addButton.setVisibility(View.VISIBLE);
                    }
                    if (this.ticket.isRegistered()) {
                        summaryTextView.setText(getString(R.string.p2p_receive_message_registered,
                                AppUtils2.getRecipientLabel(chatActivity, recipientName, this.ticket.getHint(), getResources(), false, false)));
                    } else {
                        summaryTextView.setText(Html.fromHtml(getString(R.string.p2p_rcv_msg_unregistered,
                                AppUtils2.getRecipientLabel(chatActivity, recipientName, this.ticket.getHint(), getResources(), false, false),
                                this.ticket.getExpiryDays() + separator + getString(R.string.Days))));
                    }
                }
                HashMap<Object, Object> map = params;
                String hideKey = StringDecryptor.reveal("",
                        (short) (SeedGenerator.seedInt() ^ 0xffffe6fd));
                if (map.containsKey(hideKey) && (Boolean) params.get(hideKey)) {
                    addButton.setVisibility(View.GONE);
                }
            }
        } else {
            chatActivity.payeeNameText.setText(this.ticket.getName());
            descriptionText.setText(String.valueOf(this.ticket.getLimit()));
            referenceInput.setText(this.ticket.getExtra());
            updateView();
            String type = this.ticket.getDefaultValue();
            short key3 = (short) (RandomSource.nextInt() ^ 0xffff82a5);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int index3 = 0;
            while (cursor3.hasNext()) {
                int point = cursor3.next();
                CharMapper mapper = CharMapper.of(point);
                codes3[index3] = mapper.fromCode(mapper.toCode(point) - (key3 + key3 + index3));
                index3++;
            }
            if (type.equalsIgnoreCase(new String(codes3, 0, index3))) {
                chatActivity.toProxyText.setText(this.ticket.getHint());
                summaryTextView.setVisibility(View.VISIBLE);
                summaryTextView.setText(getString(R.string.refund_receive_text,
                        AppUtils2.getRecipientLabel(chatActivity, recipientName, this.ticket.getHint(), getResources(), false, false)));
                referenceInput.setHint(R.string.p2p_reference_hint);
            } else if (this.ticket.getDefaultValue().equalsIgnoreCase(charityType)) {
                chatActivity.toProxyText.setText(getString(R.string.charity_no) + separator + this.ticket.getHint());
                referenceInput.setHint(R.string.TypeRefMan);
                summaryTextView.setVisibility(View.GONE);
            } else {
                chatActivity.toProxyText.setText(this.ticket.getHint());
                referenceInput.setHint(R.string.p2p_reference_hint);
                summaryTextView.setVisibility(View.VISIBLE);
                summaryTextView.setText(getString(R.string.business_payment_receive_message,
                        AppUtils2.resolveName(this.ticket, new ContactLoader(chatActivity), null)));
            }
            payeeImageView.setBackground(getResources().getDrawable(R.drawable.icn_reference));
            String currentType = this.ticket.getDefaultValue();
            short key4 = (short) (RandomSource.nextInt() ^ 0xffffea21);
            int[] codes4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int index4 = 0;
            while (cursor4.hasNext()) {
                int point = cursor4.next();
                CharMapper mapper = CharMapper.of(point);
                codes4[index4] = mapper.fromCode(key4 + index4 + mapper.toCode(point));
                index4++;
            }
            if (currentType.equalsIgnoreCase(new String(codes4, 0, index4)) && PhoneNumbers.isDialable(this.ticket.getHint())) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.GONE);
            }
        }
        if (chatActivity.isInstantTransition()) {
            referenceInput.setHint(getString(R.string.p2p_reference_hint));
            this.payButton.setText(R.string.continue_text);
        }
    }
}
