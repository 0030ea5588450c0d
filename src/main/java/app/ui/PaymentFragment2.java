package app.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.view.inputmethod.InputMethodManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import android.graphics.Bitmap;
import android.text.InputType;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import android.os.Environment;
import android.widget.ArrayAdapter;
import androidx.appcompat.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import java.util.List;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import java.util.Hashtable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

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
        referenceWatcher = new InputFormatWatcher(this);
        amountWatcher2 = new AmountTextWatcher6(this);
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
        DecimalFormat format = numberFormatter = amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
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
        rootView = view;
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
                String reference = this.ticket.getReference();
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
                if (reference != null && !AppUtils2.isBlank(reference)) {
                    messageInputView.setText(reference);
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
                this.ticket.setLimit(this.ticket.getMaxLength());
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

    private ProfileSettings2 payment;
    private View rootView;
    private ServerResponse attachmentView;
    private Button topUpButton;
    private EditText messageInput;
    private CursorEditText amountInput2;
    private TextView errorText;
    private String formatPattern;
    private DecimalFormat amountFormat;
    private PayActivity hostActivity;
    private Uri imageUri2;
    private int index;
    private Runnable pendingAction;

    private void updateTypeIcon() {
        String defaultValue = payment.getDefaultValue();
        String refundType = StringDecoder.unmask("", (short) (SeedProvider.value() ^ 0xfffffcc0));
        char c;
        switch (defaultValue.hashCode()) {
            case 1537: {
                // Decode the obfuscated type code
                short keyA = (short) (MaskProvider.value() ^ 0x476e);
                short keyB = (short) (MaskProvider.value() ^ 0x7b6b);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (keyA + count) - keyB);
                    count++;
                }
                if (defaultValue.equals(new String(codes, 0, count))) {
                    c = '\u0001';
                    break;
                }
                c = 65535;
                break;
            }
            case 1538:
                if (defaultValue.equals(StringDecoder.unscramble("", (short) (SeedProvider.value() ^ 0xffffd6d0)))) {
                    c = '\u0000';
                    break;
                }
                c = 65535;
                break;
            case 1539:
                if (defaultValue.equals(StringDecoder.decipher("", (short) (SaltProvider.value() ^ 0xffff88f6)))) {
                    c = '\u0002';
                    break;
                }
                c = 65535;
                break;
            case 1542:
                if (defaultValue.equals(StringDecoder.reveal("", (short) (MaskProvider.value() ^ 0x7f)))) {
                    c = '\u0003';
                    break;
                }
                c = 65535;
                break;
            case 1543:
                if (defaultValue.equals(StringDecoder.unwrap("", (short) (MaskProvider.value() ^ 0x53cd)))) {
                    c = '\u0004';
                    break;
                }
                c = 65535;
                break;
            case 1545:
                if (defaultValue.equals(StringDecoder.unshift("", (short) (OffsetProvider.value() ^ 0x57b6)))) {
                    c = '\u0005';
                    break;
                }
                c = 65535;
                break;
            case 1569: {
                short keyA = (short) (OffsetProvider.value() ^ 0x183d);
                short keyB = (short) (OffsetProvider.value() ^ 0x64d2);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromIndex(keyA + count + mapper.toIndex(codePoint) - keyB);
                    count++;
                }
                if (defaultValue.equals(new String(codes, 0, count))) {
                    c = '\u0006';
                    break;
                }
                c = 65535;
                break;
            }
            case 1574:
                if (defaultValue.equals(StringDecoder.decrypt("", (short) (SeedProvider.value() ^ 0xffffb79f),
                        (short) (SeedProvider.value() ^ 0xffffe02b)))) {
                    c = '\u0007';
                    break;
                }
                c = 65535;
                break;
            case 1600:
                if (defaultValue.equals(StringDecoder.decode("", (short) (OffsetProvider.value() ^ 0x46db),
                        (short) (OffsetProvider.value() ^ 0x4b54)))) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1575:
                if (defaultValue.equals(refundType)) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {

            case '\u0000':
                hostActivity.avatarImage.setVisibility(View.VISIBLE);
                hostActivity.initialsText.setVisibility(View.GONE);
                hostActivity.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                hostActivity.avatarImage.setImageResource(0);
                hostActivity.avatarImage.setBackground(getResources().getDrawable(R.drawable.icn_activity_charity));
                hostActivity.avatarImage.setContentDescription(getString(R.string.cdPayACharity));
                break;
            case '\u0001':
            case '\u0002':
            case '\u0003':
            case '\u0004':
            case '\u0005':
            case '\u0006':
            case '\u0007':
            case '\b':
            case '\t':

                hostActivity.avatarImage.setVisibility(View.VISIBLE);
                hostActivity.initialsText.setVisibility(View.GONE);
                hostActivity.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                if (payment.getDefaultValue().equalsIgnoreCase(refundType)) {
                    hostActivity.avatarImage.setImageResource(R.drawable.icn_activity_refund_sent_new);
                } else {
                    hostActivity.avatarImage.setImageResource(R.drawable.icn_business);
                    hostActivity.avatarImage.setContentDescription(getString(R.string.cdPayABusiness));
                }
                break;

            default:
                updateAvatar();
                hostActivity.avatarImage.setContentDescription(getString(R.string.cdPayAPerson));
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(StringDecoder.reveal("",
                (short) (MaskProvider.value() ^ 0x2e47)));
        if (inputMethodManager.isActive(amountInput2)) {
            inputMethodManager.hideSoftInputFromWindow(amountInput2.getWindowToken(), 0);
            formatAmount();
        }
        if (getView() != null && getView().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    public static String getImagePath(PaymentFragment2 paymentFragment2) {
        return paymentFragment2.formatPattern;
    }

    private void populateTransaction(Ticket ticket) {
        payment.setName(AppUtils2.toTitleCaseName(ticket.getName()));
        payment.setMode(ticket.getMode());
        short keyA = (short) (SeedProvider.value() ^ 0xffff9056);
        short keyB = (short) (SeedProvider.value() ^ 0xffffbcbd);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[count] = mapper.fromIndex(keyA + count + mapper.toIndex(codePoint) - keyB);
            count++;
        }
        String defaultValue = new String(codes, 0, count);
        payment.setDefaultValue(defaultValue);
        short fallbackKey = (short) (MaskProvider.value() ^ 0x7c0c);
        int[] fallbackCodes = new int["".length()];
        CodePointReader fallbackReader = new CodePointReader("");
        int fallbackCount = 0;
        while (fallbackReader.hasNext()) {
            int codePoint = fallbackReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            fallbackCodes[fallbackCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (fallbackKey + fallbackKey + fallbackKey + fallbackCount));
            fallbackCount++;
        }
        payment.setFallback(new String(fallbackCodes, 0, fallbackCount));
        payment.setHint(ticket.getHint());
        payment.setExtra(ticket.getExtra());
        BigDecimal valueOf = new BigDecimal(ticket.getAmount());
        amountFormat.format(valueOf.doubleValue());
        payment.setDisplayName(amountFormat.format(valueOf.doubleValue()));
        if (payment.getDefaultValue().equals(defaultValue) && payment.getHint() != null) {
            hostActivity.toProxyText.setText(payment.getHint());
            payment.setBadge(payment.getMode());
            disableEditing();
        }
    }

    private int adjustProgress(long size, int value) {
        int limit = ConfigValues3.imageSizeLimit;
        return size >= limit ? value - ((100 - ((int) ((float) limit / size * 100.0F) + 1)) * 2 / 3 + 1) : value;
    }

    private void onImageSelected(Intent intent) {
        short errorKey = (short) (OffsetProvider.value() ^ 0x50cf);
        int[] errorCodes = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorCount = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            errorCodes[errorCount] = mapper.fromIndex(errorKey + errorKey + errorCount + mapper.toIndex(codePoint));
            errorCount++;
        }
        String errorMessage = new String(errorCodes, 0, errorCount);
        try {
            Uri data = intent.getData();
            short columnKeyA = (short) (OffsetProvider.value() ^ 0x7700);
            short columnKeyB = (short) (OffsetProvider.value() ^ 0x13a8);
            int[] columnCodes = new int["".length()];
            CodePointReader columnReader = new CodePointReader("");
            int columnCount = 0;
            while (columnReader.hasNext()) {
                int codePoint = columnReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                columnCodes[columnCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (columnKeyA + columnCount) - columnKeyB);
                columnCount++;
            }
            String[] strArr = {new String(columnCodes, 0, columnCount)};
            Cursor query = hostActivity.getContentResolver().query(data, strArr, null, null, null);
            if (query == null) {
                return;
            }
            query.moveToFirst();
            String string = query.getString(query.getColumnIndex(strArr[0]));
            if (AppUtils2.hasAuthority(data) && AppUtils2.isBlank(string)) {
                short schemeKeyA = (short) (SeedProvider.value() ^ 0xffffa3cf);
                short schemeKeyB = (short) (SeedProvider.value() ^ 0xffffa11c);
                int[] schemeCodes = new int["".length()];
                CodePointReader schemeReader = new CodePointReader("");
                int schemeCount = 0;
                while (schemeReader.hasNext()) {
                    int codePoint = schemeReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    schemeCodes[schemeCount] = mapper.fromIndex(schemeKeyA + schemeCount + mapper.toIndex(codePoint) + schemeKeyB);
                    schemeCount++;
                }
                String expectedScheme = new String(schemeCodes, 0, schemeCount);
                if (expectedScheme.equalsIgnoreCase(data.getScheme())) {
                    String authority = data.getAuthority();
                    String authorityMarker = StringDecoder.decode("", (short) (MaskProvider.value() ^ 0x1a3),
                            (short) (MaskProvider.value() ^ 0x710));
                    if (authority.contains(authorityMarker)) {
                        // Copy the content into a local file so it can be read by path
                        try {
                            File cacheFileForUri = AppUtils2.getCacheFileForUri(hostActivity, null, data);
                            FileInputStream openUriStream = AppUtils2.openUriStream(hostActivity, data);
                            if (AppUtils2.copyStreamToFile(openUriStream, cacheFileForUri)) {
                                string = cacheFileForUri.getAbsolutePath();
                            }
                            openUriStream.close();
                        } catch (IOException e) {
                            LogUtil.reportException(e);
                        }
                    }
                } else {
                    short pathKeyA = (short) (SeedProvider.value() ^ 0xffffebe4);
                    short pathKeyB = (short) (SeedProvider.value() ^ 0xffffc662);
                    int[] pathCodes = new int["".length()];
                    CodePointReader pathReader = new CodePointReader("");
                    int pathCount = 0;
                    while (pathReader.hasNext()) {
                        int codePoint = pathReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        pathCodes[pathCount] = mapper.fromIndex(pathKeyA + pathCount + mapper.toIndex(codePoint) - pathKeyB);
                        pathCount++;
                    }
                    String pathScheme = new String(pathCodes, 0, pathCount);
                    if (pathScheme.equalsIgnoreCase(data.getScheme())) {
                        string = data.getPath();
                    }
                }
            }
            query.close();
            File file = new File(string);
            file.length();
            this.imageUri2 = Uri.fromFile(file);
            if (ImageUtils.isJpegFile(string, null) || ImageUtils.isValidImage(string)) {
                // Read only the image bounds to check the minimum size
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageUri2.getPath(), options);
                if (options.outWidth >= 200 && options.outHeight >= 200) {
                    if (compressAndSaveImage()) {
                        shareFile(data);
                    }
                    return;
                }
                String tooSmallMessage = StringDecoder.reveal("", (short) (MaskProvider.value() ^ 0x44b3));
                hostActivity.showMessageDialog("", tooSmallMessage, false, null);
                return;
            }
            short titleKey = (short) (SaltProvider.value() ^ 0xfffff72d);
            int[] titleCodes = new int["".length()];
            CodePointReader titleReader = new CodePointReader("");
            int titleCount = 0;
            while (titleReader.hasNext()) {
                int codePoint = titleReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                titleCodes[titleCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (titleKey + titleKey + titleKey + titleCount));
                titleCount++;
            }
            String dialogTitle = new String(titleCodes, 0, titleCount);
            short messageKey = (short) (OffsetProvider.value() ^ 0x68);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageCount = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                messageCodes[messageCount] = mapper.fromIndex(messageKey + messageKey + messageKey + messageCount + mapper.toIndex(codePoint));
                messageCount++;
            }
            String dialogMessage = new String(messageCodes, 0, messageCount);
            hostActivity.showMessageDialog(dialogTitle, dialogMessage, true, null);
        } catch (OutOfMemoryError e2) {
            LogUtil.reportError(e2);
            Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e3) {
            Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
            LogUtil.reportException(e3);
        }
    }

    private void clearCaches() {
        super.presenter.setPaused(false);
        HashMap<Object, Object> map = this.params;
        Boolean value = false;
        map.put(StringDecoder.restore("", (short) (SeedProvider.value() ^ 0xffff9fef),
                (short) (SeedProvider.value() ^ 0xffffc4aa)), value);
        ReloadTask.obtain(hostActivity).cancel();
        ActivityGuard.getInstance(hostActivity).cancel();
        System.gc();
    }

    private void focusAndShowKeyboard() {
        if (!super.presenter.isAccessibilityEnabled()) {
            if (hostActivity.hasMessageField()) {
                if (messageInput.getText().toString().isEmpty()) {
                    messageInput.requestFocus();
                } else {
                    amountInput2.requestFocus();
                }
            } else {
                amountInput2.requestFocus();
            }
            short key = (short) (MaskProvider.value() ^ 0x16b0);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + count));
                count++;
            }
            ((InputMethodManager) hostActivity.getSystemService(new String(codes, 0, count))).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
    private NumberKeyListener amountKeyListener;
    private EditText amountInput;

    private TextView balanceView;
    private TextView amountLabel;
    private CheckBox giftCheckBox;
    private FrameLayout amountFrame;


    private ImageView avatarImage;
    private ImageView flagIcon;
    private ImageView attachButton;
    private ImageView msgEditorImage;

    private ProfileData profile;

    private String accountName;
    private String currencyPrefix;
    private final static String emptyString = "";

    private boolean alwaysAlert;
    private TextWatcher messageWatcher;


    private void uploadPhoto() {
        String error = StringDecryptor.decryptSubtract(emptyString, (short) (RandomSource2.nextRandomInt() ^ 19180), (short) (RandomSource2.nextRandomInt() ^ 766));
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            WeakReference<Bitmap> bitmap = ImageUtils.decodeBitmapRef(hostActivity, options, imageUri, imageUri2);

            if (ImageUtils.isLargeEnough(options)) {
                if (!ImageUtils.isSizeMatch(options, 640, 640)) {
                    bitmap = new WeakReference<>(Bitmap.createScaledBitmap(bitmap.get(), 640, 640, false));
                }
            } else {
                hostActivity.showAlert(emptyString, StringDecryptor.decryptShift(emptyString, (short) (SeedGenerator2.nextInt() ^ 9210)), false, null);
                return;
            }

            int quality = ConfigValues3.initialQuality;
            int maxSize = 0;

            // Compress again until the result is below the size limit
            while (true) {
                ChunkedByteBuffer byteArrayOutputStream = new ChunkedByteBuffer();
                quality = adjustProgress(maxSize, quality);
                boolean hasCompressed = bitmap.get().compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);

                String str = StringDecryptor.decryptOffset(emptyString, (short) (SeedGenerator.seedInt() ^ 0xffffb85f), (short) (SeedGenerator.seedInt() ^ 60626));
                if (hasCompressed)
                    LogUtil.info(str, StringDecryptor.decryptMask(emptyString, (short) (RandomSource2.nextRandomInt() ^ 30236), (short) (RandomSource2.nextRandomInt() ^ 9264)));
                else{
                    LogUtil.info(str, StringDecryptor.decryptOrAnd(emptyString, (short) (SeedGenerator2.nextInt() ^ 32417), (short) (SeedGenerator2.nextInt() ^ 13098)));
                }

                maxSize = byteArrayOutputStream.size();

                if (maxSize < ConfigValues3.maxFileSize) {
                    String decrypt = hostActivity.getFilesDir().getPath() + File.separator + StringDecryptor.decryptMix(emptyString, (short) (SeedGenerator2.nextInt() ^ 6722)) + File.separator;

                    short seed = (short) (RandomSource2.nextRandomInt() ^ 0x254f);
                    int[] key = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i = 0;
                    while (charReader.hasNext()) {
                        int codePoint = charReader.nextChar();
                        CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                        key[i] = codeUnitType.decodeChar(seed + seed + seed + i + codeUnitType.cipherKey(codePoint));
                        i++;
                    }
                    String decrypt2 = new String(key, 0, i);

                    currencyPrefix = decrypt + decrypt2;
                    File file = new File(currencyPrefix);
                    if (file.exists())
                        file.delete();
                    else {
                        file.getParentFile().mkdirs();
                    }
                    if (file.createNewFile()) {

                        FileOutputStream out = new FileOutputStream(file);
                        byte[] data = byteArrayOutputStream.toByteArray();
                        out.write(data);
                        int sizeKb = data.length / 1024;
                        out.close();
                        byteArrayOutputStream.close();

                        if (!ImageUtils.isJpegFile(null, data)) {
                            hostActivity.showAlert(
                                    StringDecryptor.decryptShiftSub(emptyString, (short) (RandomSource.nextInt() ^ 0xffffb1ef)), StringDecryptor.decryptXor(emptyString, (short) (RandomSource.nextInt() ^ 0xffffc66c)),
                                    true,
                                    null);
                            return;
                        }

                        launchImageActivity(1110);
                        return;
                    } else {
                        Toast.makeText(hostActivity, error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(hostActivity, error, Toast.LENGTH_SHORT).show();
        } finally {
            AppUtils2.doNothing(hostActivity);
            AppUtils2.clearExternalCache(hostActivity);
        }
    }

    public static TextView getMsgCounter(PaymentFragment2 paymentFragment2) {
        return paymentFragment2.descriptionText;
    }

    public static void refreshUi(PaymentFragment2 paymentFragment) {
        paymentFragment.savePayment();
    }

    public static int getMessageLength(PaymentFragment2 paymentFragment) {
        return paymentFragment.counter;
    }

    private void putPaymentExtras(Intent intent, int maxSize) {
        String handler = profile.getHandler().getIdentifier();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd07a);
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffbecd);
        int[] key = new int[""
                .length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            key[i] = codeUnitType.decodeChar(seed + i + codeUnitType.cipherKey(codePoint) + seed2);
            i++;
        }
        String decrypt = new String(key, 0, i);

        intent.putExtra(decrypt, handler);

        String dispName = payment.getName();
        intent.putExtra(StringDecryptor.decryptMask(emptyString, (short) (SeedGenerator2.nextInt() ^ 21149), (short) (SeedGenerator2.nextInt() ^ 9468)), dispName);
        String amount = amountInput.getText().toString().trim();


        intent.putExtra(StringDecryptor.decryptOrAnd(emptyString, (short) (SeedGenerator.seedInt() ^ 61087), (short) (SeedGenerator.seedInt() ^ 0xffffc5b9)), amount);

        String formatted = FormatUtils.formatCurrency(amountInput2.getText().toString().trim());
        String pound = getString(com.cyterex.apps.pingit.R.string.Pound);
        String suffix = StringDecryptor.decryptMix(emptyString, (short) (RandomSource.nextInt() ^ 63285));
        boolean matchesPoundSuffix = formatted.equalsIgnoreCase(pound + suffix);
        String extraKey = StringDecryptor.decryptXorMix(emptyString, (short) (RandomSource2.nextRandomInt() ^ 17709));
        if (!matchesPoundSuffix && !FormatUtils.formatCurrency(amountInput2.getText().toString().trim()).equalsIgnoreCase(suffix))
            intent.putExtra(extraKey, FormatUtils.formatCurrency(amountInput2.getText().toString().trim()));
        else
            intent.putExtra(extraKey, "");

        short seed3 = (short) (RandomSource.nextInt() ^ 0xffffa7ca);
        int[] key2 = new int[""
                .length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePoint = charReader2.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            key2[i2] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (seed3 + seed3 + i2));
            i2++;
        }
        String decrypt2 = new String(key2, 0, i2);

        intent.putExtra(decrypt2, maxSize);
    }

    private void submitPayment() {
        String txt = hostActivity.toProxyText.getText().toString().trim();
        BigDecimal paymentAmount = new BigDecimal(payment.getDisplayName());
        BigDecimal a = new BigDecimal(profile.getHandler().getLimit());

        if (!alwaysAlert && paymentAmount.compareTo(a) > 0) {
            PayActivity activity = hostActivity;
            PaymentFragment2 paymentOption = this;
            String name = payment.getDefaultValue();

            short seed = (short) (SeedGenerator.seedInt() ^ 0xffff99b9);
            int[] key = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                key[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (seed + seed + seed + i));
                i++;
            }
            (AppUtils2.buildTopUpDialog(activity, paymentOption, name.equals(new String(key, 0, i)) ? 300 : 200, paymentAmount.subtract(a))).show();
            return;
        }

        if (payment.isMultiline()) {
            payment.setVisible(giftCheckBox.isChecked());
        }


        short seed = (short) (SeedGenerator2.nextInt() ^ 31730);
        int[] key = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            key[i] = codeUnitType.decodeChar(seed + seed + seed + i + codeUnitType.cipherKey(codePoint));
            i++;
        }
        String decrypt = new String(key, 0, i);

        currency = params.get(decrypt) == null ? null : ((SettingsRecord)
                params.get(decrypt)).getToken();

        if (payment.isLocked()) {
            if (!AppUtils2.isBlank(currency) && PhoneNumbers.addLocalPrefix(txt).equals(PhoneNumbers.addLocalPrefix(currency))) {
                short seed2 = (short) (SeedGenerator2.nextInt() ^ 8240);
                int[] key2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int codePoint2 = charReader2.nextChar();
                    CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
                    key2[i2] = codeUnitType2.decodeChar(codeUnitType2.cipherKey(codePoint2) - (seed2 + seed2 + i2));
                    i2++;
                }
                String decrypt2 = new String(key2, 0, i2);

                if (!(Boolean) params.get(decrypt2)) {
                    params.put(decrypt2, true);
                    showTermsDialog();
                } else {
                    savePayment();
                }
            } else {
                String flag = StringDecryptor.decryptXor(emptyString, (short) (RandomSource2.nextRandomInt() ^ 8018));
                if (!(Boolean) params.get(flag)) {
                    params.put(flag, true);
                    showTermsDialog();
                } else {
                    savePayment();
                }
            }
        } else {
            savePayment();
        }
    }

    private void resetPhoto() {
        payment.setLocked(false);
        attachButton.setImageResource(com.cyterex.apps.pingit.R.drawable.add_picture_icon_selector);
        attachButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        flagIcon.setVisibility(View.GONE);
    }

    private void bindPaymentData() {
        if (payment == null) {
            hostActivity.finish();
            return;
        }


        maxAmount = new BigDecimal(payment.getSource().toCharArray());

        if (payment.getNote() != null)
            minAmount = new BigDecimal(payment.getNote().toCharArray());


        boolean mv = AppUtils2.isValidEntry(payment.getDisplayName());

        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x59fa);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x2d22);
        int[] key2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePoint2 = charReader2.nextChar();
            CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
            key2[i2] = codeUnitType2.decodeChar(codeUnitType2.cipherKey(codePoint2) - (seed + i2) + seed2);
            i2++;
        }
        String decrypt2 = new String(key2, 0, i2);

        String displayName = mv ? payment.getDisplayName() : decrypt2;
        amountInput2.removeTextChangedListener(amountWatcher);
        BigDecimal biggie;

        try {
            if (displayName.equals(decrypt2)) {
                amountInput2.setText(decrypt2);
                amountLabel.setContentDescription(getString(com.cyterex.apps.pingit.R.string.Pound) + decrypt2);
                amountInput2.addTextChangedListener(amountWatcher);
            } else {
                amountInput2.addTextChangedListener(amountWatcher);
                biggie = new BigDecimal(displayName);
                double amount = biggie.doubleValue();
                amountInput2.setText(amountFormat.format(amount));
            }
        } catch (Exception e) {
            amountInput2.addTextChangedListener(amountWatcher);
            LogUtil.reportException(e);
        }

        payment.setDisplayName(amountInput2.getText().toString().trim());
        bindPayment();
        if (!AppUtils2.isBlank(payment.getExtra())) {
            amountInput.setText(payment.getExtra());
            amountInput.setSelection(payment.getExtra().length());
        }
        if (payment.getListener() != null)
            showPaymentRequestAlert(payment.getListener());

        updateSubmitState();
    }

    private void disableEditing() {
        BigDecimal a = new BigDecimal(profile.getHandler().getLimit());
        BigDecimal paymentAmount = new BigDecimal(amountInput2.getText().toString().trim());

        hostActivity.payeeNameText.setEnabled(false);
        amountInput2.setEnabled(false);
        amountFrame.setEnabled(false);
        balanceView.setEnabled(false);

        msgEditorImage.setEnabled(false);
        amountInput.setRawInputType(InputType.TYPE_NULL);
        amountInput.setEnabled(false);

        attachButton.setEnabled(false);
        payButton.setEnabled(true);

        hostActivity.avatarImage.setImageResource(com.cyterex.apps.pingit.R.drawable.business_contacts);
        hostActivity.avatarImage.setContentDescription(getString(com.cyterex.apps.pingit.R.string.cdPayABusiness));

        if (!alwaysAlert && paymentAmount.compareTo(a) > 0) {

            short seed = (short) (SeedGenerator2.nextInt() ^ 22777);
            short seed2 = (short) (SeedGenerator2.nextInt() ^ 17339);
            int[] key = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                key[i] = codeUnitType.decodeChar(seed + i + codeUnitType.cipherKey(codePoint) - seed2);
                i++;
            }
            String decrypt = new String(key, 0, i);

            short seed3 = (short) (SeedGenerator2.nextInt() ^ 0x5d4f);
            int[] key2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int codePoint2 = charReader2.nextChar();
                CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
                key2[i2] = codeUnitType2.decodeChar(codeUnitType2.cipherKey(codePoint2) - (seed3 + seed3 + seed3 + i2));
                i2++;
            }
            String decrypt2 = new String(key2, 0, i2);

            balanceView.setText(decrypt +
                    getString(com.cyterex.apps.pingit.R.string.Pound)
                    + a + decrypt2);
            balanceView.setTextColor(Color.RED);
        } else {
            balanceView.setText(com.cyterex.apps.pingit.R.string.PaymentTxt);
            balanceView.setTextColor(Color.BLACK);
        }
    }

    private void bindViews() {
        avatarImage = (ImageView) getActivity().findViewById(com.cyterex.apps.pingit.R.id.ivEdit);
        messageInput = (EditText) getActivity().findViewById(com.cyterex.apps.pingit.R.id.nameInputField);
        amountInput = (EditText) rootView.findViewById(com.cyterex.apps.pingit.R.id.MsgEditor);
        amountInput.setOnEditorActionListener(new TrimOnDoneListener2(this));
        msgEditorImage = (ImageView) rootView.findViewById(com.cyterex.apps.pingit.R.id.MsgEditorImageView);
        descriptionText = (TextView) rootView.findViewById(com.cyterex.apps.pingit.R.id.MsgCounter);
        payButton = (Button) rootView.findViewById(com.cyterex.apps.pingit.R.id.PayButton);
        topUpButton = (Button) rootView.findViewById(com.cyterex.apps.pingit.R.id.top_up_button);
        amountLabel = (TextView) rootView.findViewById(com.cyterex.apps.pingit.R.id.poundSign);
        amountInput2 = (CursorEditText) rootView.findViewById(com.cyterex.apps.pingit.R.id.pound);
        balanceView = (TextView) rootView.findViewById(com.cyterex.apps.pingit.R.id.validationMessageText);
        flagIcon = (ImageView) rootView.findViewById(com.cyterex.apps.pingit.R.id.ugc_badge);
        attachButton = (ImageView) rootView.findViewById(com.cyterex.apps.pingit.R.id.bUgcSelect);
        errorText = (TextView) rootView.findViewById(com.cyterex.apps.pingit.R.id.receive_message);
        amountFrame = (FrameLayout) rootView.findViewById(com.cyterex.apps.pingit.R.id.amount_frame);
        containerLayout = (LinearLayout) rootView.findViewById(com.cyterex.apps.pingit.R.id.linGiftAidView);
        giftCheckBox = (CheckBox) rootView.findViewById(com.cyterex.apps.pingit.R.id.chBxIsGiftSelected);

        if (hostActivity.isInstantTransition()) {
            attachButton.setVisibility(View.GONE);
            flagIcon.setVisibility(View.GONE);

            msgEditorImage.setBackgroundResource(com.cyterex.apps.pingit.R.drawable.icn_reference);

            errorText.setVisibility(View.GONE);
            amountInput.setHint(com.cyterex.apps.pingit.R.string.p2p_reference_hint);

            if (messageInput.getText().toString().isEmpty()) {
                messageInput.requestFocus();
            } else {
                amountInput2.requestFocus();
            }
        }else{
            amountInput2.requestFocus();
        }

        // The form's other half (setupListeners, updateView, bindPayment) names the same screen,
        // payment and views differently: both names point at the one object.
        chatActivity = hostActivity;
        ticket = payment;
        profile = profileData;
        amountInputView = amountInput2;
        referenceInput = amountInput;
        messageInputView = messageInput;
        isGiftCheckBox = giftCheckBox;
        amountContainer = amountFrame;
        balanceTextView = balanceView;
        currencyLabel = amountLabel;
        payeeImageView = msgEditorImage;
        summaryTextView = errorText;
        addButton = attachButton;
    }

    public static ImageView getEditIcon(PaymentFragment2 paymentFragment2) {
        return paymentFragment2.avatarImage;
    }

    public static String setPendingText(PaymentFragment2 paymentFragment2, String string) {
        paymentFragment2.accountName = string;
        return string;
    }

    private void showContactInitial(String name, String uri) {
        hostActivity.initialsText.setText(String.valueOf(name.charAt(0)));
        hostActivity.initialsText.setVisibility(View.VISIBLE);
        hostActivity.avatarImage.setImageDrawable(ImageUtils.createDigitAvatar(hostActivity, uri));
        hostActivity.avatarImage.setBackgroundColor(getResources().getColor(com.cyterex.apps.pingit.R.color.transparent));
    }
    private String hintText;
    private RecordStore amountFormatter;

    /**
     * Updates the payee name, avatar, reference field hints and filters and the
     * button label from the selected payment profile.
     */
    private void updateView() {
        String fallback = payment.getFallback();
        String primaryFallback = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xfcb));
        boolean isPrimary = primaryFallback.equals(fallback);
        short defaultKey = (short) (SeedGenerator.seedInt() ^ 0xffff8b50);
        int[] defaultCodes = new int["".length()];
        CodePointIterator defaultIterator = new CodePointIterator("");
        int defaultLength = 0;
        while (defaultIterator.hasNext()) {
            int codePoint = defaultIterator.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            defaultCodes[defaultLength] = type.decodeChar(type.cipherKey(codePoint) - (defaultKey + defaultLength));
            defaultLength++;
        }
        String decodedDefault = new String(defaultCodes, 0, defaultLength);

        if (isPrimary) {
            String proxy = hostActivity.toProxyText.getText().toString().trim();
            String name = payment.getName();
            if (this.payment != null) {
                if (name.length() != 0 && !proxy.equalsIgnoreCase(name)) {
                    hostActivity.payeeNameText.setText(name);
                } else if (proxy.equalsIgnoreCase(name)) {
                    // No separate name given: fall back to the contact name for the proxy
                    String contactName = hostActivity.imageLoader.lookupContactName(proxy);
                    if (!AppUtils2.isNullOrEmpty(contactName)) {
                        hostActivity.payeeNameText.setText(contactName);
                        name = contactName;
                    } else {
                        hostActivity.payeeNameText.setVisibility(View.GONE);
                    }
                } else {
                    hostActivity.payeeNameText.setVisibility(View.GONE);
                }

                if (payment.getDefaultValue().equals(decodedDefault)
                        || payment.getDefaultValue().equals(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x1261)))
                        || payment.getDefaultValue().equals(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe50b), (short) (SeedGenerator.seedInt() ^ 0xffffcb26)))) {
                    Bitmap photo = hostActivity.imageLoader.loadPhoto(hostActivity.imageLoader.lookupContactId(proxy));

                    if (photo != null) {
                        setRoundedImage(photo);
                    } else if (!AppUtils2.isNullOrEmpty(name) && !AppUtils2.isNumeric(name) && !proxy.equals(name)) {
                        showContactInitial(name, proxy);
                    } else {
                        hostActivity.avatarImage.setImageResource(R.drawable.avatar_contacts);
                        hostActivity.avatarImage.setBackgroundResource(R.drawable.circle_blue);
                    }
                }
            }
        }
        if (payment.getHint() == null) {
            payment.setHint(hostActivity.toProxyText.getText().toString().trim());
        }

        boolean isPrimaryNow = primaryFallback.equals(payment.getFallback());
        String beforeKeyword = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5716), (short) (SeedGenerator2.nextInt() ^ 0x6fee));

        short postKey = (short) (SeedGenerator.seedInt() ^ 0xffffc7cc);
        short postShift = (short) (SeedGenerator.seedInt() ^ 0xffffe037);
        int[] postCodes = new int["".length()];
        CodePointIterator postIterator = new CodePointIterator("");
        int postLength = 0;
        while (postIterator.hasNext()) {
            int codePoint = postIterator.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            postCodes[postLength] = type.decodeChar(type.cipherKey(codePoint) - (postKey + postLength) + postShift);
            postLength++;
        }
        String postKeyword = new String(postCodes, 0, postLength);

        short occasionKey = (short) (SeedGenerator2.nextInt() ^ 0x2ae2);
        short occasionShift = (short) (SeedGenerator2.nextInt() ^ 0x44d6);
        int[] occasionCodes = new int["".length()];
        CodePointIterator occasionIterator = new CodePointIterator("");
        int occasionLength = 0;
        while (occasionIterator.hasNext()) {
            int codePoint = occasionIterator.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            occasionCodes[occasionLength] = type.decodeChar(occasionKey + occasionLength + type.cipherKey(codePoint) - occasionShift);
            occasionLength++;
        }
        String occasionReference = new String(occasionCodes, 0, occasionLength);

        short occasionKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x84);
        int[] occasionCodes2 = new int["".length()];
        CodePointIterator occasionIterator2 = new CodePointIterator("");
        int occasionLength2 = 0;
        while (occasionIterator2.hasNext()) {
            int codePoint = occasionIterator2.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            occasionCodes2[occasionLength2] = type.decodeChar(type.cipherKey(codePoint) - (occasionKey2 + occasionKey2 + occasionKey2 + occasionLength2));
            occasionLength2++;
        }
        String occasionReference2 = new String(occasionCodes2, 0, occasionLength2);

        String notesPostKeyword = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffee71));

        if (isPrimaryNow) {
            int mode = this.entryMode;
            if (mode != 0) {
                if (mode == 1 || mode == 2) {
                    amountInput.setHint(R.string.PayRefHint);
                }
            } else {
                amountInput.setHint(R.string.EnterMsgOptional);
            }
            if (this.accepted) {
                amountInput.setFilters(new InputFilter[0]);
            } else {
                InputFilter.LengthFilter filter = new InputFilter.LengthFilter(this.payment.getLimit());
                amountInput.setFilters(new InputFilter[]{filter});
            }
            if (payment.getDefaultValue().equals(notesPostKeyword) || payment.getDefaultValue().equals(occasionReference)
                    || payment.getDefaultValue().equals(postKeyword) || payment.getDefaultValue().equals(beforeKeyword)
                    || payment.getDefaultValue().equals(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2e0f)))
                    || payment.getDefaultValue().equals(occasionReference2)) {
                if (this.payment.getLimit() <= 11) {
                    amountInput.setHint(R.string.PayRefHintOptional);
                } else if (this.payment.getLimit() <= 18) {
                    amountInput.setHint(R.string.PayRefHintRequired);
                }
            }
            this.updateFormVisibility();

        } else {
            String currentFallback = this.payment.getFallback();
            boolean reviewPage = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x4844)).equals(currentFallback);
            String secondaryFallback = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9d2e));

            if (reviewPage) {
                if (secondaryFallback.equalsIgnoreCase(this.payment.getDefaultValue())) {
                    HashMap<Object, Object> map = this.params;
                    short pathKey = (short) (RandomSource.nextInt() ^ 0xffff87bd);
                    int[] pathCodes = new int["".length()];
                    CodePointIterator pathIterator = new CodePointIterator("");
                    int pathLength = 0;
                    while (pathIterator.hasNext()) {
                        int codePoint = pathIterator.next();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        pathCodes[pathLength] = type.decodeChar(pathKey + pathKey + pathLength + type.cipherKey(codePoint));
                        pathLength++;
                    }
                    String path = (String) map.get(new String(pathCodes, 0, pathLength));
                    if (path != null && !path.equals("")) {
                        this.payment.setPath(path);
                    }
                }

                if (this.payment.getLimit() <= 11) {
                    amountInput.setHint(R.string.PayRefHintOptional);
                } else if (this.payment.getLimit() <= 18) {
                    amountInput.setHint(R.string.PayRefHintRequired);
                }
                if (this.accepted) {
                    amountInput.setFilters(new InputFilter[0]);
                } else {
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(this.payment.getLimit());
                    amountInput.setFilters(new InputFilter[]{filter});
                }

                hostActivity.payeeNameText.setText(payment.getName());
                resetPhoto();
                payment.setLocked(false);
                attachButton.setVisibility(View.GONE);

                String defaultValue = this.payment.getDefaultValue();
                short lockKey = (short) (RandomSource2.nextRandomInt() ^ 0x2568);
                short lockShift = (short) (RandomSource2.nextRandomInt() ^ 0x687f);
                int[] lockCodes = new int["".length()];
                CodePointIterator lockIterator = new CodePointIterator("");
                int lockLength = 0;
                while (lockIterator.hasNext()) {
                    int codePoint = lockIterator.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    lockCodes[lockLength] = type.decodeChar(type.cipherKey(codePoint) - (lockKey + lockLength) - lockShift);
                    lockLength++;
                }
                if (new String(lockCodes, 0, lockLength).equalsIgnoreCase(defaultValue)) {
                    disableEditing();
                }

                this.updateFormVisibility();

            } else {
                String fallbackType = this.payment.getFallback();
                short extraKey = (short) (SeedGenerator.seedInt() ^ 0xffffd731);
                short extraShift = (short) (SeedGenerator.seedInt() ^ 0xffffd028);
                int[] extraCodes = new int["".length()];
                CodePointIterator extraIterator = new CodePointIterator("");
                int extraLength = 0;
                while (extraIterator.hasNext()) {
                    int codePoint = extraIterator.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    extraCodes[extraLength] = type.decodeChar(extraKey + extraLength + type.cipherKey(codePoint) + extraShift);
                    extraLength++;
                }

                if (new String(extraCodes, 0, extraLength).equals(fallbackType)) {
                    String defaultValue = this.payment.getDefaultValue();
                    String extra = this.payment.getExtra();
                    int limit = this.payment.getLimit();

                    if (extra != null && extra.length() > limit) {
                        amountInput.setText(extra.substring(0, limit));
                    } else {
                        amountInput.setText(extra);
                    }
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(limit);
                    amountInput.setFilters(new InputFilter[]{filter});
                    this.payment.setExtra(this.amountInput.getText().toString());

                    if (notesPostKeyword.equals(defaultValue) || occasionReference2.equals(defaultValue)) {
                        amountInput.setKeyListener(amountKeyListener2);
                    }

                    int mode = this.entryMode;
                    hints:
                    {
                        if (mode == 0) {
                            if (decodedDefault.equals(defaultValue)) {
                                amountInput.setHint(R.string.EnterMsgOptional);
                                break hints;
                            }
                            short messageKey = (short) (SeedGenerator2.nextInt() ^ 0x3219);
                            short messageShift = (short) (SeedGenerator2.nextInt() ^ 0x4e65);
                            int[] messageCodes = new int["".length()];
                            CodePointIterator messageIterator = new CodePointIterator("");
                            int messageLength = 0;
                            while (messageIterator.hasNext()) {
                                int codePoint = messageIterator.next();
                                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                messageCodes[messageLength] = type.decodeChar(type.cipherKey(codePoint) - (messageKey + messageLength) + messageShift);
                                messageLength++;
                            }
                            if (new String(messageCodes, 0, messageLength).equals(defaultValue)
                                    || StringDecryptor.decryptShiftOff("", (short) (SeedGenerator.seedInt() ^ 0xffffd373),
                                    (short) (SeedGenerator.seedInt() ^ 0xffffcf60)).equals(defaultValue)) {
                                amountInput.setHint(R.string.EnterMsgOptional);
                                break hints;
                            }
                        } else if (mode != 1 && mode != 2) {
                            break hints;
                        }

                        if (!postKeyword.equals(defaultValue) && !beforeKeyword.equals(defaultValue) && !notesPostKeyword.equals(defaultValue)
                                && !occasionReference.equals(defaultValue) && !secondaryFallback.equals(defaultValue)) {
                            short referenceKey = (short) (RandomSource.nextInt() ^ 0xffff9cfa);
                            int[] referenceCodes = new int["".length()];
                            CodePointIterator referenceIterator = new CodePointIterator("");
                            int referenceLength = 0;
                            while (referenceIterator.hasNext()) {
                                int codePoint = referenceIterator.next();
                                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                referenceCodes[referenceLength] = type.decodeChar(type.cipherKey(codePoint) - (referenceKey + referenceKey + referenceKey + referenceLength));
                                referenceLength++;
                            }
                            if (!new String(referenceCodes, 0, referenceLength).equals(defaultValue) && !occasionReference2.equals(defaultValue)) {
                                short otherKey = (short) (RandomSource.nextInt() ^ 0xfffff2fa);
                                int[] otherCodes = new int["".length()];
                                CodePointIterator otherIterator = new CodePointIterator("");
                                int otherLength = 0;
                                while (otherIterator.hasNext()) {
                                    int codePoint = otherIterator.next();
                                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                    otherCodes[otherLength] = type.decodeChar(otherKey + otherKey + otherKey + otherLength + type.cipherKey(codePoint));
                                    otherLength++;
                                }
                                if (!new String(otherCodes, 0, otherLength).equals(defaultValue)) {
                                    String currentDefault = this.payment.getDefaultValue();
                                    if (StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff848c)).equalsIgnoreCase(currentDefault)) {
                                        amountInput.setHint(R.string.PayRefHintRequired);
                                        ProfileSettings2 current = this.payment;
                                        if (current != null) {
                                            // The profile decides which of the two inputs stay editable
                                            if (current.getEditableState() == 0) {
                                                amountInput.setEnabled(true);
                                                amountInput2.setEnabled(true);
                                            } else if (this.payment.getEditableState() == 1) {
                                                amountInput.setEnabled(false);
                                                amountInput2.setEnabled(true);
                                                amountInput2.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                            } else if (this.payment.getEditableState() == 2) {
                                                amountInput.setEnabled(true);
                                                amountInput2.setEnabled(false);
                                                amountFrame.setEnabled(false);
                                                balanceView.setEnabled(false);
                                            } else if (this.payment.getEditableState() == 3) {
                                                amountInput.setEnabled(false);
                                                amountInput2.setEnabled(false);
                                                amountFrame.setEnabled(false);
                                                balanceView.setEnabled(false);
                                            }
                                        }
                                        break hints;
                                    }
                                    if (this.entryMode == 0) {
                                        if (this.payment.getLimit() == 18) {
                                            amountInput.setHint(R.string.PayRefHintRequired);
                                        } else {
                                            amountInput.setHint(R.string.PayRefHintOptional);
                                        }
                                        amountInput.setEnabled(true);
                                        break hints;
                                    }
                                    amountInput.setHint(R.string.PayRefHint);
                                    amountInput.setEnabled(true);
                                    break hints;
                                }
                            }
                        }
                        if (this.payment.getLimit() <= 11) {
                            amountInput.setHint(R.string.PayRefHintOptional);
                        } else if (this.payment.getLimit() <= 18) {
                            amountInput.setHint(R.string.PayRefHintRequired);
                        }
                        if (!AppUtils2.isNullOrEmpty(this.payment.getExtra())) {
                            amountInput.setEnabled(false);
                            amountInput2.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else {
                            amountInput.setEnabled(true);
                        }
                    }

                    this.hostActivity.payeeNameText.setVisibility(View.VISIBLE);
                    this.hostActivity.payeeNameText.setText(this.payment.getName());
                    this.updateFormVisibility();

                    ProfileSettings2 current = this.payment;
                    if (current == null || current.getHint() == null || !PhoneNumbers.isValidPhone(this.payment.getHint())) {
                        resetPhoto();
                        this.payment.setLocked(false);
                        attachButton.setVisibility(View.GONE);
                    }

                } else if (secondaryFallback.equals(this.payment.getFallback())) {
                    int mode = this.entryMode;
                    if (mode == 0 || mode == 1 || mode == 2) {
                        if (this.payment.getLimit() <= 11) {
                            this.amountInput.setHint(R.string.PayRefHintOptional);
                        } else if (this.payment.getLimit() <= 18) {
                            this.amountInput.setHint(R.string.PayRefHintRequired);
                        }
                    }

                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(this.payment.getLimit());
                    amountInput.setFilters(new InputFilter[]{filter});

                    hostActivity.payeeNameText.setText(payment.getName());

                    resetPhoto();
                    payment.setLocked(false);
                    this.updateFormVisibility();
                }
            }
        }

        updateTypeIcon();

        if (!"".equalsIgnoreCase(payment.getAlias()) && !"".equalsIgnoreCase(payment.getReason())) {
            payButton.setText(com.cyterex.apps.pingit.R.string.review_refund);
            amountInput.setFilters(new InputFilter[]{lengthFilter});
            payment.setLimit(11);
            attachButton.setVisibility(View.GONE);
        }

        if (amountInput.getText().toString().length() > payment.getLimit()) {
            EditText input = amountInput;
            input.setText(input.getText().toString().substring(0, payment.getLimit()));
        }

        hostActivity.reviewProgressBar.setVisibility(View.GONE);
    }

    private void showImageSourceDialog() {
        String[] options = new String[]{StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4819)), StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x38a0))};

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, options);
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);

        builder.setTitle(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffbc7b)));
        builder.setAdapter(adapter, (dialogInterface, which) -> {
            if (which == 0) {
                this.ensurePermissions();
            } else {
                this.checkPermissionAndUpload();
            }
        });
        AlertDialog dialog = builder.create();
        if (!hostActivity.isInstantTransition()) {
            this.attachButton.setOnClickListener(view -> {
                String storageState = Environment.getExternalStorageState();
                short stateKey = (short) (SeedGenerator.seedInt() ^ 0xffff998b);
                short stateShift = (short) (SeedGenerator.seedInt() ^ 0xffff8778);
                int[] stateCodes = new int["".length()];
                CodePointIterator stateIterator = new CodePointIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int codePoint = stateIterator.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    stateCodes[stateLength] = type.decodeChar(stateKey + stateLength + type.cipherKey(codePoint) - stateShift);
                    stateLength++;
                }
                String stateCheck = new String(stateCodes, 0, stateLength);

                if (!(stateCheck.equals(storageState))) {
                    Toast.makeText(getActivity(), StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4bbf)), Toast.LENGTH_LONG).show();
                    return;
                }

                AppUtils2.doNothing(getActivity());
                if (!payment.isLocked()) {
                    if (AppUtils2.isTestEnvironment()) {
                        ensurePermissions();
                    } else {
                        dialog.show();
                        if (super.presenter.isAccessibilityEnabled()) {
                            AccessibilityHelper.announce(hostActivity, StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa1d6)));
                        }
                    }
                } else {
                    launchImageActivity(payment.getCount());
                }
            });
        } else {
            attachButton.setVisibility(View.GONE);
        }
    }

    public static EditText getMessageInput(PaymentFragment2 fragment) {
        return fragment.messageInput;
    }
    private ProfileData profileData;
    private View contentView;
    private int requestCodeThird;
    private static final String placeholderText = "";
    private static final String defaultText = "";

    private void shareFile(Uri fileUri) {
        AppUtils2.doNothing(hostActivity);
        Intent shareIntent = new Intent(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0x290f)));
        short typeKey = (short) (RandomSource2.nextRandomInt() ^ 0x5cac);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int c = typeReader.next();
            CharCodec codec = CharCodec.forChar(c);
            typeChars[typeLength] = codec.fromValue(codec.toValue(c) - (typeKey + typeKey + typeLength));
            typeLength++;
        }
        shareIntent.setType(new String(typeChars, 0, typeLength));
        List<ResolveInfo> resolvedList = hostActivity.getPackageManager().queryIntentActivities(shareIntent, 0);

        int intentCount = resolvedList.size();
        if (intentCount == 0) {
            Toast.makeText(hostActivity, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x48a3)), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            shareIntent.setData(fileUri);

            short textKey = (short) (SeedGenerator2.nextInt() ^ 0x3b03);
            int[] textChars = new int["".length()];
            CodePointReader textReader = new CodePointReader("");
            int textLength = 0;
            while (textReader.hasNext()) {
                int c = textReader.next();
                CharCodec codec = CharCodec.forChar(c);
                textChars[textLength] = codec.fromValue(codec.toValue(c) - (textKey + textLength));
                textLength++;
            }
            shareIntent.putExtra(new String(textChars, 0, textLength), StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffffe6ec)));
            shareIntent.putExtra(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffbc9e), (short)(SeedGenerator.seedInt() ^ 0xffffc37c)), 640);

            short widthKey = (short) (SeedGenerator.seedInt() ^ 0xffffee52);
            short widthOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb782);
            int[] widthChars = new int["".length()];
            CodePointReader widthReader = new CodePointReader("");
            int widthLength = 0;
            while (widthReader.hasNext()) {
                int c = widthReader.next();
                CharCodec codec = CharCodec.forChar(c);
                widthChars[widthLength] = codec.fromValue(widthKey + widthLength + codec.toValue(c) + widthOffset);
                widthLength++;
            }
            shareIntent.putExtra(new String(widthChars, 0, widthLength), 640);

            short aspectKey = (short) (RandomSource.nextInt() ^ 0xffffdb63);
            short aspectOffset = (short) (RandomSource.nextInt() ^ 0xffff9089);
            int[] aspectChars = new int["".length()];
            CodePointReader aspectReader = new CodePointReader("");
            int aspectLength = 0;
            while (aspectReader.hasNext()) {
                int c = aspectReader.next();
                CharCodec codec = CharCodec.forChar(c);
                aspectChars[aspectLength] = codec.fromValue(codec.toValue(c) - (aspectKey + aspectLength) + aspectOffset);
                aspectLength++;
            }
            shareIntent.putExtra(new String(aspectChars, 0, aspectLength), 1);

            short ratioKey = (short) (SeedGenerator2.nextInt() ^ 0x3e54);
            short ratioOffset = (short) (SeedGenerator2.nextInt() ^ 0x6864);
            int[] ratioChars = new int["".length()];
            CodePointReader ratioReader = new CodePointReader("");
            int ratioLength = 0;
            while (ratioReader.hasNext()) {
                int c = ratioReader.next();
                CharCodec codec = CharCodec.forChar(c);
                ratioChars[ratioLength] = codec.fromValue(ratioKey + ratioLength + codec.toValue(c) - ratioOffset);
                ratioLength++;
            }
            shareIntent.putExtra(new String(ratioChars, 0, ratioLength), 1);

            shareIntent.putExtra(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffffe91f)), false);
            shareIntent.putExtra(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffba4c)), true);

            String tempPath = AppUtils2.createTempFilePath(hostActivity);
            if (tempPath != null) {
                imageUri = FileProvider.getUriForFile(getActivity(),
                        StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x406d)), new File(tempPath));
                shareIntent.putExtra(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x76d1)), imageUri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (intentCount == 1) {
                    if (!startResolvedActivity(resolvedList.get(0).activityInfo, shareIntent, 3333)) {
                        Toast.makeText(hostActivity, StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffffc659)), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    for (ResolveInfo info : resolvedList) {
                        if (startResolvedActivity(info.activityInfo, shareIntent, 3333)) {
                            break;
                        }
                    }
                }
            } else {
                Toast.makeText(hostActivity, StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 0xffff960d)), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            short errorKey = (short) (SeedGenerator.seedInt() ^ 0xffff9c25);
            short errorOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc7bf);
            int[] errorChars = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int c = errorReader.next();
                CharCodec codec = CharCodec.forChar(c);
                errorChars[errorLength] = codec.fromValue(codec.toValue(c) - (errorKey + errorLength) - errorOffset);
                errorLength++;
            }
            Toast.makeText(hostActivity, new String(errorChars, 0, errorLength), Toast.LENGTH_SHORT).show();
            LogUtil.reportException(ex);
        }
    }

    private void ensurePermissions() {
        short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x345c);
        int[] secondChars = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int c = secondReader.next();
            CharCodec codec = CharCodec.forChar(c);
            secondChars[secondLength] = codec.fromValue(secondKey + secondLength + codec.toValue(c));
            secondLength++;
        }
        String secondPermission = new String(secondChars, 0, secondLength);

        short firstKey = (short) (RandomSource.nextInt() ^ 0xfffff0b6);
        int[] firstChars = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int c = firstReader.next();
            CharCodec codec = CharCodec.forChar(c);
            firstChars[firstLength] = codec.fromValue(codec.toValue(c) - (firstKey + firstLength));
            firstLength++;
        }
        String firstPermission = new String(firstChars, 0, firstLength);

        try {
            System.gc();

            short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffffab);
            int[] flagChars = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int c = flagReader.next();
                CharCodec codec = CharCodec.forChar(c);
                flagChars[flagLength] = codec.fromValue(flagKey + flagKey + flagLength + codec.toValue(c));
                flagLength++;
            }
            params.put(new String(flagChars, 0, flagLength), true);

            int firstCheck = ContextCompat.checkSelfPermission(hostActivity, firstPermission);
            int secondCheck = ContextCompat.checkSelfPermission(hostActivity, secondPermission);

            if (firstCheck != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(hostActivity, firstPermission, ConfigValues3.FIRST_REQUEST_CODE);
            } else if (secondCheck != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(hostActivity, secondPermission, ConfigValues3.SECOND_REQUEST_CODE);
            } else {
                capturePhoto();
            }
        } catch (Exception ex) {
            showError(ex);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            counter = 0;
            contentView = null;
        }
    }

    public static ProgressBar getProgressBar(PaymentFragment2 fragment){ return fragment.progressBar; }

    public static void triggerReload(PaymentFragment2 fragment){ fragment.hideKeyboard(); }

    public static int setPendingAppIndex(PaymentFragment2 fragment, int index){
       fragment.counter = index;
       return index;
    }

    private void startTimeoutFor(ActivityInfo info) {
        super.presenter.setPaused(true);
        short timeoutKey = (short) (SeedGenerator2.nextInt() ^ 0x74fb);
        short timeoutOffset = (short) (SeedGenerator2.nextInt() ^ 0x709);
        int[] timeoutChars = new int["".length()];
        CodePointReader timeoutReader = new CodePointReader("");
        int timeoutLength = 0;
        while (timeoutReader.hasNext()) {
            int c = timeoutReader.next();
            CharCodec codec = CharCodec.forChar(c);
            timeoutChars[timeoutLength] = codec.fromValue(timeoutKey + timeoutLength + codec.toValue(c) + timeoutOffset);
            timeoutLength++;
        }
        params.put(new String(timeoutChars, 0, timeoutLength), true);
        int timeout = ConfigLookup.readAdjustedValue(StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffffc5a2), (short)(SeedGenerator.seedInt() ^ 0xffffa3eb)), 160) * 1000;
        ReloadTask.obtain(hostActivity).startWithDelay(timeout);
        if (info != null) {
            ActivityGuard.getInstance(hostActivity).setTargetPackage(info.packageName);
        }
        ActivityGuard.getInstance(hostActivity).startWithDelay(20000L);
    }

    public static ProfileData getBalanceSource(PaymentFragment2 fragment){
        return fragment.profileData;
    }

    private void validateAmount(boolean updateUi) {
        String amountText;

        if (amountInput2.getText().toString().trim().length() > 0) {
            String currentText = amountInput2.getText().toString().trim();
            short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffff9921);
            int[] prefixChars = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int c = prefixReader.next();
                CharCodec codec = CharCodec.forChar(c);
                prefixChars[prefixLength] = codec.fromValue(prefixKey + prefixLength + codec.toValue(c));
                prefixLength++;
            }
            if (currentText.startsWith(new String(prefixChars, 0, prefixLength))
                    && amountInput2.getText().toString().trim().length() > 1
                    && Double.valueOf(amountInput2.getText().toString().trim()) >= 1) {
                amountInput2.setText(amountInput2.getText().toString().trim().substring(1));
                amountInput2.setSelection(amountInput2.getText().toString().trim().length());
            }
        }

        amountText = amountInput2.getText().toString().trim();

        BigDecimal enteredLimit = (amountText.length() > 0 && !amountText.equals(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffa76f)))) ?
                new BigDecimal(amountText) : BigDecimal.ZERO;

        if (updateUi && (enteredLimit.compareTo(maxAmount) > 0 || enteredLimit.compareTo(minAmount) < 0)) {
            balanceView.setVisibility(View.VISIBLE);
            amountInput2.setTextColor(getResources().getColor(R.color.red_error));
            amountLabel.setTextColor(getResources().getColor(R.color.red_error));

            if (enteredLimit.compareTo(maxAmount) > 0 || enteredLimit.compareTo(minAmount) < 0) {
                if (enteredLimit.compareTo(maxAmount) > 0) {
                    balanceView.setText(getString(R.string.amount_too_large, amountFormat.format(maxAmount)));
                } else {
                    balanceView.setText(getString(R.string.amount_too_small, amountFormat.format(minAmount)));
                    amountInput2.setHintTextColor(getResources().getColor(R.color.red_error));
                }
            }

            payButton.setVisibility(View.VISIBLE);
            topUpButton.setVisibility(View.GONE);
        } else if (!alwaysAlert && enteredLimit.compareTo(new BigDecimal(profileData.getHandler().getBalanceText())) > 0) {
            amountInput2.setTextColor(getResources().getColor(R.color.red_error));
            amountLabel.setTextColor(getResources().getColor(R.color.red_error));
            balanceView.setVisibility(View.VISIBLE);

            String full = getString(R.string.insufficient_balance, profileData.getHandler().getBalanceText());
            SpannableStringBuilder builder = new SpannableStringBuilder(full);
            AmountLinkSpan linkSpan = new AmountLinkSpan(this, enteredLimit);
            String linkText = StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff8a05));

            builder.setSpan(linkSpan, full.indexOf(linkText), full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), full.indexOf(linkText), full.length(), 0);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_error)), full.indexOf(linkText), full.length(), 0);

            balanceView.setText(builder);
            balanceView.setMovementMethod(LinkMovementMethod.getInstance());

            payButton.setVisibility(View.GONE);
            topUpButton.setVisibility(View.VISIBLE);
            topUpButton.setOnClickListener(new ConvertedAmountClickListener(this, enteredLimit));
        } else {
            amountInput2.setTextColor(getResources().getColor(R.color.pingit_primary_color));
            amountInput2.setHintTextColor(getResources().getColor(R.color.pingit_primary_color));
            amountLabel.setTextColor(getResources().getColor(R.color.pingit_primary_color));
            balanceView.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
            topUpButton.setVisibility(View.GONE);
            updateGiftAidText();
        }

        payment.setDisplayName(amountText);
        updateSubmitState();
    }

    private String getTopBackStackName() {
        if (hostActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        return (hostActivity.getSupportFragmentManager().getBackStackEntryAt(hostActivity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
    }

    public static void triggerRefresh(PaymentFragment2 fragment){ fragment.updateSubmitState(); }

    private void computeLimits() {
        int divisor = 100;

        short maxKey = (short) (SeedGenerator.seedInt() ^ 0xffffcb28);
        int[] maxChars = new int["".length()];
        CodePointReader maxReader = new CodePointReader("");
        int maxLength = 0;
        while (maxReader.hasNext()) {
            int c = maxReader.next();
            CharCodec codec = CharCodec.forChar(c);
            maxChars[maxLength] = codec.fromValue(codec.toValue(c) - (maxKey + maxLength));
            maxLength++;
        }
        String maxLimitKey = new String(maxChars, 0, maxLength);

        minAmount = new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff9b0d)), 100) / divisor));
        try {
            if (alwaysAlert) {
                maxAmount = new BigDecimal(SessionConfig3.getInstance().getHandler().getMaxLimit());
            } else {
                maxAmount = new BigDecimal(Integer.toString(
                        ConfigLookup.readAdjustedValue(maxLimitKey, 100) / divisor));
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
            maxAmount = new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(maxLimitKey, 100) / divisor));
        }
    }

    public static Handler getUiHandler(PaymentFragment2 fragment){
        return fragment.handler;
    }

    private void setRoundedImage(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                roundedDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
                hostActivity.avatarImage.setImageDrawable(roundedDrawable);
                hostActivity.avatarImage.setBackgroundColor(getResources().getColor(R.color.transparent));
                hostActivity.avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                hostActivity.initialsText.setVisibility(View.GONE);
            } catch (Exception roundException) {
                LogUtil.reportException(roundException);
            }
        }
    }

    @Override
    public void onMessage(String status, String extra, ResultWrapper wrapper) {
        hostActivity.resetProgressView();
        if (!StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x491a), (short)(SeedGenerator2.nextInt() ^ 0x21da)).equalsIgnoreCase(status)) {
            short secondKey = (short) (RandomSource.nextInt() ^ 0xffffcc43);
            short secondOffset = (short) (RandomSource.nextInt() ^ 0xffffea5e);
            int[] secondChars = new int["".length()];
            CodePointReader secondReader = new CodePointReader("");
            int secondLength = 0;
            while (secondReader.hasNext()) {
                int c = secondReader.next();
                CharCodec codec = CharCodec.forChar(c);
                secondChars[secondLength] = codec.fromValue(secondKey + secondLength + codec.toValue(c) + secondOffset);
                secondLength++;
            }
            if (!new String(secondChars, 0, secondLength).equalsIgnoreCase(status)) {
                short requestKey = (short) (RandomSource.nextInt() ^ 0xffffa0e2);
                short requestOffset = (short) (RandomSource.nextInt() ^ 0xfffff34d);
                int[] requestChars = new int["".length()];
                CodePointReader requestReader = new CodePointReader("");
                int requestLength = 0;
                while (requestReader.hasNext()) {
                    int c = requestReader.next();
                    CharCodec codec = CharCodec.forChar(c);
                    requestChars[requestLength] = codec.fromValue(codec.toValue(c) - (requestKey + requestLength) + requestOffset);
                    requestLength++;
                }
                if (new String(requestChars, 0, requestLength).equalsIgnoreCase(status) &&
                        wrapper != null && AppUtils2.entries.contains(wrapper.getFooter())) {
                    prepareForRequest();
                    AppUtils2.showRequest(hostActivity, true, false, true, 1, wrapper.getMessage(), DialogAssets.DEFAULT_FLOW);
                    return;
                }
                super.onMessage(status, extra, wrapper);
                return;
            }
        }
        super.onMessage(status, extra, wrapper);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
	 private String backImagePath ;
	 private String imageFilePath;

public  void launchPhotoPicker() {
    Intent intent = new Intent();
    intent.setType(StringDecryptor.decryptSubtract(""
	, (short) (Scrambler.pack() ^ 0xffff9d21), (short) (Scrambler.pack() ^ 0xffff8275)));
    intent.setAction(StringDecryptor.decryptOffset(""
	, (short) (Scrambler.pack() ^ 0xfffffb9b), (short) (Scrambler.pack() ^ 0xffff8980)));
    PackageManager pm = getActivity().getPackageManager();
    List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
    int size = activities.size();
    String toastMsg = StringDecryptor.decryptMask(""
	, (short) (CryptoRand2.getIntVal() ^ 0x6ad1), (short) (CryptoRand2.getIntVal() ^ 0x4f6e));
    if (size == 0) {
    	Toast.makeText(getActivity(),toastMsg, Toast.LENGTH_SHORT).show();
    }else if (size == 1){ 
		if (!startResolvedActivity(activities.get(0).activityInfo,intent,2222)) {
			Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
		}
	}
	else {
             for (ResolveInfo info : activities) {
            	 if(startResolvedActivity(info.activityInfo,intent,2222))break;
             }
         }
}
public void populateFromPayment() {
	if(payment==null) {
		hostActivity.finish();
		return;
	}
	minAmount = new BigDecimal(payment.getSource().toCharArray());
	if(payment.getNote()!=null)
		maxAmount = new BigDecimal(payment.getNote().toCharArray());
	boolean convertToPence= AppUtils2.isValidEntry(payment.getDisplayName());
	// inline string decoding
	short seed = (short) (TokenGen2.getInt() ^ 0xffffd6e6);
	int[] codePoints = new int["".length()];
	CodePointIterator reader = new CodePointIterator("");
	int length = 0;
	while (reader.hasNext()) {
		int codePoint = reader.next();
		CharCodec codec = CharCodec.of(codePoint);
		codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint));
		length++;
	}
	String result = new String(codePoints, 0, length);
	String amtVal = convertToPence ? payment.getDisplayName()
	: result;
	amountInput2.removeTextChangedListener(amountWatcher);
	try{
	if (amtVal.equals(result)) {
		amountInput2.setText(result);
		amountLabel.setContentDescription(getString(com.cyterex.apps.pingit.R.string.Pound)+result);
		amountInput2.addTextChangedListener(amountWatcher);
	}
	else {
		amountInput2.addTextChangedListener(amountWatcher);
	amountInput2.setText(amountFormat.format(new BigDecimal(amtVal)
			.doubleValue()));
	}
	} catch(Exception ex){
		amountInput2.addTextChangedListener(amountWatcher);
		LogUtil.reportException(ex);
	}
	if (!AppUtils2.isBlank(payment.getExtra()))
		amountInput.setText(payment.getExtra());
	payment.setDisplayName(amountInput2.getText()
			.toString().trim());
	bindPayment();
	if(payment.getListener()!=null)
		showPaymentRequestAlert(payment.getListener());
	updateSubmitState();

}

@Override
public void onStatus(String actionName, ResultWrapper response) {
	super.onStatus(actionName, response);
	boolean isSessionAction = StringDecryptor.decryptXorMix(""
	, (short) (SequenceGen2.next() ^ 0x44c5), (short) (SequenceGen2.next() ^ 0x846))
			.equalsIgnoreCase(actionName);
	String sendAction = StringDecryptor.decryptMix(""
	, (short) (SequenceGen2.next() ^ 0x7271));
	if (isSessionAction) {
		SessionConfig2 sessionConfig = (SessionConfig2) response.getPayload();
		String attachValue = response.getFooter();
		if (StringDecryptor.decryptXor(""
		, (short) (TokenGen2.getInt() ^ 0xffffdbd4))
				.equalsIgnoreCase(attachValue))
			payment.setShared(false);
		else
			payment.setShared(true);
		payment.setMode(sessionConfig.getKey());
		payment.setDefaultValue(sessionConfig.getUpdatedAt());
		payment.setExtra(sessionConfig.getMode());
		if(payment.isCached()){
			ProfileInfo row = new ProfileInfo();
			row.setAvatarUrl(""+payment.getMessage());
			row.setSessionToken(""+AppUtils2.digestHex(payment.getMode()));
			row.setUserName(""+AppUtils2.loadFileText(""+payment.getMessage()));
			row.setDeviceId(AppUtils2.getFormattedTimestamp());
			amountFormatter.insertSummary(row);
			amountFormatter.loadAllSummaries();
		}
	    ((PayActivity)getActivity()).showingHeader = false;
		if (isReferenceRequired() && payment.getCount() > -1) {
			showUploadDialog();
			handler.postDelayed(pendingAction, 500L);
			payment.setTitle(sessionConfig.getLocale());
			payment.setHost(sessionConfig.getCountryCode());
			ActionDispatcher2.forActivity(hostActivity).dispatch(
					sendAction, this,
					sessionConfig.getLocale());
		} else {
			hostActivity.resetProgressView();
			hostActivity.showConfirmFragment();
		}
	} else {
		boolean isSendAction = sendAction.equalsIgnoreCase(actionName);
		String uploadAction = StringDecryptor.decryptAndOr(""
		, (short) (CryptoRand2.getIntVal() ^ 0x1416));
		if (isSendAction) {
		try {
			Hashtable<String, Object> imageObj = new Hashtable<String, Object>();
			// inline string decoding
			short seed = (short) (SequenceGen2.next() ^ 0x15f5);
			int[] codePoints = new int["".length()];
			CodePointIterator reader = new CodePointIterator("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint));
				length++;
			}
			imageObj.put(new String(codePoints, 0, length), payment.getHost());
			imageObj.put(StringDecryptor.decryptShift(""
			, (short) (Scrambler.pack() ^ 0xffffea3a) ), payment.getIconData());
			if(payment.getThumbnailData()!=null)
			imageObj.put(StringDecryptor.decryptXorShift(""
			, (short) (Scrambler.pack() ^ 0xffffa2b7) ), payment.getThumbnailData());
			ActionDispatcher2.forActivity(hostActivity).dispatch(
					uploadAction, this, imageObj);
		} catch (OutOfMemoryError error) {
			LogUtil.reportError(error);
			onVerificationResult("", "", null);
		} catch (Exception ex) {
			LogUtil.reportException(ex);
			onVerificationResult("", "", null);
		}

	} else if (uploadAction.equalsIgnoreCase(actionName)) {
		handler.removeCallbacks(pendingAction);
		dismissProgress();
		hostActivity.resetProgressView();
		hostActivity.showConfirmFragment();
	} else if (StringDecryptor.decryptSubtract(""
	, (short) (TokenGen2.getInt() ^ 0xffffeb3f),(short) (TokenGen2.getInt() ^ 0xffffcdb0))
			.equals(actionName)) {
		onLoading();
		AppUtils2.routeAfterLogin(hostActivity, response,
				false, false);
	}
	}

}
public void capturePhoto() {
	Intent cameraIntent = new Intent(StringDecryptor.decryptMask(""
	, (short) (SequenceGen2.next() ^ 0x552e),(short) (SequenceGen2.next() ^ 0x69ac)));
	AppUtils2.clearExternalCache(getActivity());
	String tempImagePath = ImageUtils.createTempImagePath(getActivity());

	if (tempImagePath == null) {
		Toast.makeText(getActivity(), StringDecryptor.decryptXorMix(""
		, (short) (CryptoRand2.getIntVal() ^ 0x1971),(short) (CryptoRand2.getIntVal() ^ 0x422)), Toast.LENGTH_LONG).show();
		return;
	}
	// inline string decoding
	short seed = (short) (SequenceGen2.next() ^ 0x12e1);
	int[] codePoints = new int["".length()];
	CodePointIterator reader = new CodePointIterator("");
	int length = 0;
	while (reader.hasNext()) {
		int codePoint = reader.next();
		CharCodec codec = CharCodec.of(codePoint);
		codePoints[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + seed + length));
		length++;
	}
		 imageUri2 = FileProvider.getUriForFile(super.activity, new String(codePoints, 0, length), new File(tempImagePath));
		 cameraIntent.putExtra(StringDecryptor.decryptXor(""
		 , (short) (Scrambler.pack() ^ 0xffffb7e9)), imageUri2);
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP){
    	cameraIntent.setClipData(ClipData.newRawUri("", imageUri2));
	    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
		
		String order = StringDecryptor.decryptAndOr(""
		, (short) (TokenGen2.getInt() ^ 0xffffbe6d));
		try {
			cameraIntent.putExtra(order, true);
			PackageManager pm = getActivity().getPackageManager();
			List<ResolveInfo> activities = pm.queryIntentActivities(
					cameraIntent, 0);
			int numActivities = activities.size();
			String error = StringDecryptor.decryptShiftSub(""
			, (short) (CryptoRand2.getIntVal() ^ 0x6415));
			if (numActivities == 0)
				Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
						.show();
			else if (numActivities == 1) 
			{
				if (!startResolvedActivity(activities.get(0).activityInfo,
						cameraIntent, 1111)) {
					Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
							.show();
				}
			}
			else
			for (ResolveInfo info : activities) {
				if(startResolvedActivity(info.activityInfo,
						cameraIntent, 1111))break;
			}

		} catch (ActivityNotFoundException activityNotFoundException) {
			LogUtil.reportException(activityNotFoundException);
		}

}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	if(super.activity !=null && super.activity.backBlocked)
		clearCaches();
	String subtract =StringDecryptor.decryptShift(""
	, (short) (CryptoRand2.getIntVal() ^ 0x1380));
	if (requestCode == 101
			&& resultCode == Activity.RESULT_OK && data != null) {
		payment.setVisible(data.getBooleanExtra(subtract,
				false));
		// inline string decoding
		short seed = (short) (Scrambler.pack() ^ 0xfffffe83);
		int[] codePoints = new int["".length()];
		CodePointIterator reader = new CodePointIterator("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codePoints[length] = codec.fromIndex(seed + seed + length + codec.toIndex(codePoint));
			length++;
		}
		payment.setHeading(data.getStringExtra(new String(codePoints, 0, length)));
		giftCheckBox.setChecked(payment.isVisible());
		updateGiftAidText();
	} else if (requestCode == 101
			&& resultCode == Activity.RESULT_CANCELED && data != null) {
		payment.setVisible(data.getBooleanExtra(subtract,
				false));
		giftCheckBox.setChecked(payment.isVisible());
		if (!payment.isVisible())
			errorText.setVisibility(View.GONE);
	} else if (requestCode == 11111) {
		clearCaches();
		if (data != null) {
			int 	count	 =	data.getIntExtra(StringDecryptor.decryptSubtract(""
								, (short) (TokenGen2.getInt() ^ 0xffffdc0b), (short) (TokenGen2.getInt() ^ 0xfffffbbf)),-
													1);
			if(count	!=	2220){
				payment.setCount(count);
				resetPhoto();
				// inline string decoding
				short seed = (short) (Scrambler.pack() ^ 0xffffc3ec);
				short offset = (short) (Scrambler.pack() ^ 0xffffe490);
				int[] codePoints = new int["".length()];
				CodePointIterator reader = new CodePointIterator("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of(codePoint);
					codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) + offset);
					length++;
				}
				attachButton.setContentDescription(
						new String(codePoints, 0, length));
			}
			switch(count)
			{case -1:
				payment.setLocked(false);
				flagIcon.setVisibility(View.GONE);
			break;
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				payment.setLocked(true);
				attachButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				attachButton.setImageDrawable(AvatarCache.createRoundedDrawable(
						getResources(), currencyPrefix, 100,100));
				attachButton.setContentDescription(
				StringDecryptor.decryptMask(""
				, (short) (CryptoRand2.getIntVal() ^ 0x1645), (short) (CryptoRand2.getIntVal() ^ 0x695a)));
				      if(count == 0)
				      flagIcon.setVisibility(View.GONE);	
				      else
				      flagIcon.setVisibility(View.VISIBLE);	
			break;
			case 2220 : 
				launchImageActivity(2220);
			break;
			}
		}
		} else if (requestCode == 2222
				&& resultCode == Activity.RESULT_OK) {
			System.gc();
			clearCaches();
			onImageSelected(data);
		} else if (requestCode == 1111
				&& resultCode == Activity.RESULT_OK) {
			System.gc();
			if(imageUri2!=null){
				// inline string decoding
				short seed = (short) (Scrambler.pack() ^ 0xffffa462);
				short offset = (short) (Scrambler.pack() ^ 0xffffadfc);
				int[] codePoints = new int["".length()];
				CodePointIterator reader = new CodePointIterator("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of(codePoint);
					codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) - offset);
					length++;
				}
				LogUtil.info(tag,new String(codePoints, 0, length)+imageUri2.getPath());
				new MediaScanNotifier(hostActivity.getApplicationContext(), imageUri2.getPath());
			}
		clearCaches();
       shareFile(imageUri2);
		} else if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
			System.gc();
			clearCaches();
			uploadPhoto();
		}
		else if (requestCode == 4 && resultCode == Activity.RESULT_OK)
			validateAmount(true);
		if (resultCode == 88) {
			if (data != null
					&& data.getExtras().getBoolean(subtract))
				savePayment();
		} else if (resultCode == 99)
			hostActivity.finish();

}

@Override
public void onClick(View view) {
	switch (view.getId()) {
	case com.cyterex.apps.pingit.R.id.PayButton:
		hideKeyboard();
		submitPayment();
		break;
	case com.cyterex.apps.pingit.R.id.chBxIsGiftSelected:
		openConfirmScreen();
		break;
	default:
		break;
	}
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	super.onCreateView(inflater, container, savedInstanceState);
	inflateLayout(inflater, container);

	hostActivity = (PayActivity) getActivity();
	final ActionBar actionbar = hostActivity.getSupportActionBar();
	FragmentManager fm = hostActivity.getSupportFragmentManager();
	fm.addOnBackStackChangedListener(new BackStackListener(this));

	restoreState();
	bindViews();

	if (!AppUtils2.isBlank(payment.getExtra()))
		amountInput.setText(""+payment.getExtra());

	computeLimits();
	setupListeners();

	// inline string decoding
	short keySeed = (short) (CryptoRand2.getIntVal() ^ 0x3fd1);
	int[] keyPoints = new int["".length()];
	CodePointIterator keyReader = new CodePointIterator("");
	int keyLength = 0;
	while (keyReader.hasNext()) {
		int codePoint = keyReader.next();
		CharCodec codec = CharCodec.of(codePoint);
		keyPoints[keyLength] = codec.fromIndex(codec.toIndex(codePoint) - (keySeed + keySeed + keySeed + keyLength));
		keyLength++;
	}
	String key = new String(keyPoints, 0, keyLength);
	if(actionbar!=null)
	if (payment.getDefaultValue().equalsIgnoreCase(
			key)) {
		AccessibilityHelper.announce(hostActivity,getString(com.cyterex.apps.pingit.R.string.refund_header_title));
		actionbar.setTitle(getString(com.cyterex.apps.pingit.R.string.refund_header_title));
	}
	else if (payment.getDefaultValue().equalsIgnoreCase(
			StringDecryptor.decryptXor(""
			, (short) (Scrambler.pack() ^ 0xfffff513)))) {
		AccessibilityHelper.announce(hostActivity,getString(com.cyterex.apps.pingit.R.string.pay_charity_title));
		actionbar.setTitle(getString(com.cyterex.apps.pingit.R.string.pay_charity_title));
	}
	else {
		AccessibilityHelper.announce(hostActivity,getString(com.cyterex.apps.pingit.R.string.p2p_entry_header));
		actionbar.setTitle(getString(com.cyterex.apps.pingit.R.string.p2p_entry_header));
	}

	Bundle bundle = getArguments();
	String check = "";
	if (bundle != null) {
		// inline string decoding
		short argSeed = (short) (SequenceGen2.next() ^ 0x4082);
		int[] argPoints = new int["".length()];
		CodePointIterator argReader = new CodePointIterator("");
		int argLength = 0;
		while (argReader.hasNext()) {
			int codePoint = argReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			argPoints[argLength] = codec.fromIndex(codec.toIndex(codePoint) - (argSeed + argSeed + argLength));
			argLength++;
		}
		check = bundle.getString(new String(argPoints, 0, argLength), "");
	}
	if (check.equalsIgnoreCase(StringDecryptor.decryptShiftSub(""
	, (short) (SequenceGen2.next() ^ 0x7933))))
		populateFromPayment();
	else {
		// inline string decoding
		short modeSeed = (short) (TokenGen2.getInt() ^ 0xffffa60f);
		int[] modePoints = new int["".length()];
		CodePointIterator modeReader = new CodePointIterator("");
		int modeLength = 0;
		while (modeReader.hasNext()) {
			int codePoint = modeReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			modePoints[modeLength] = codec.fromIndex(codec.toIndex(codePoint) - (modeSeed + modeLength));
			modeLength++;
		}
		if (check.equalsIgnoreCase(new String(modePoints, 0, modeLength))) 
			bindPaymentData();
		else if (payment != null) {
			bindPayment();
		}
	}
	if (payment.getColumns()!=null 
			&& !payment.getDefaultValue().equalsIgnoreCase(key)) {
		// inline string decoding
		short checkSeed = (short) (TokenGen2.getInt() ^ 0xffffb543);
		int[] checkPoints = new int["".length()];
		CodePointIterator checkReader = new CodePointIterator("");
		int checkLength = 0;
		while (checkReader.hasNext()) {
			int codePoint = checkReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			checkPoints[checkLength] = codec.fromIndex(checkSeed + checkSeed + checkLength + codec.toIndex(codePoint));
			checkLength++;
		}
		if(!check.equalsIgnoreCase(new String(checkPoints, 0, checkLength))
				&& payment.getColumns().size()==0
				&& AppUtils2.isBlank(payment.getDisplayName()))
		focusAndShowKeyboard();
	}
 
	amountFormatter.openReadable();
	return rootView;
}

@Override
public boolean onLongClick(View v) {
	switch (v.getId()) {
	case com.cyterex.apps.pingit.R.id.MsgEditor:
	case com.cyterex.apps.pingit.R.id.pound:
		return true;
	default:
		break;
	}
	return false;
}

@Override
public void onPause() {
	super.onPause();
	amountFormatter.close2();
}

public void showKeyboard(){
	amountInput2.requestFocus();
	// inline string decoding
	short seed = (short) (SequenceGen2.next() ^ 0x18ce);
	short offset = (short) (SequenceGen2.next() ^ 0x3aab);
	int[] codePoints = new int["".length()];
	CodePointIterator reader = new CodePointIterator("");
	int length = 0;
	while (reader.hasNext()) {
		int codePoint = reader.next();
		CharCodec codec = CharCodec.of(codePoint);
		codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) + offset);
		length++;
	}
	InputMethodManager   imm = (InputMethodManager) hostActivity.getSystemService(
			new String(codePoints, 0, length));
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

}

    public static String getAccountName(PaymentFragment2 owner) {
        return owner.accountName;
    }

    // Fields of the form's amount, attachment and card checks, read back by restoreState.
    private boolean isLimitAllowed;
    private int cardType;
    private boolean skipGeofence;

    private void updateSubmitState() {
        BigDecimal min;
        if (!AppUtils2.isValidEntry(payment.getDisplayName())) {
            min = BigDecimal.ZERO;
        } else {
            min = new BigDecimal(payment.getDisplayName());
        }
        String hint = payment.getFallback();
        boolean withinRange = !(min.compareTo(maxAmount) > 0) && !(min.compareTo(minAmount) < 0);

        String cardHasSystemDefaultValue = payment.getDefaultValue();

        hostActivity.toProxyText.getText().toString().trim();
        boolean payAmountIsNotEmpty = !amountInput.getText().toString().trim().isEmpty();

        boolean status = false;
        checks:
        {
            if (StringDecryptor.decryptOffset("",
                    (short) (RandomSource2.nextRandomInt() ^ 8934),
                    (short) (RandomSource2.nextRandomInt() ^ 15291))
                    .equals(hint) && withinRange) {
                status = PhoneNumbers.isNationalNumber(payment.getHint()) || payment.getOwner() != null;
            } else {
                String giftAidHint = StringDecryptor.decryptMask("",
                        (short) (SeedGenerator2.nextInt() ^ 8421),
                        (short) (SeedGenerator2.nextInt() ^ 8544));
                if (giftAidHint.equals(hint)) {
                    if (withinRange) {
                        giftCheckBox.setEnabled(true);
                    } else {
                        giftCheckBox.setEnabled(false);
                    }
                    if (payment.getLimit() <= 11 && withinRange
                            || payment.getLimit() <= 18 && payAmountIsNotEmpty && withinRange) {
                        status = true;
                    }
                } else {
                    short hintKey = (short) (SeedGenerator2.nextInt() ^ 0x7c33);
                    short hintKey2 = (short) (SeedGenerator2.nextInt() ^ 0x2f73);
                    int[] hintCodes = new int["".length()];
                    StringCursor hintCursor = new StringCursor("");
                    int hintLength = 0;
                    while (hintCursor.hasNext()) {
                        int ch = hintCursor.nextCodePoint();
                        CharCodec codec = CharCodec.of(ch);
                        hintCodes[hintLength] = codec.toChar(hintKey + hintLength + codec.toCode(ch) - hintKey2);
                        hintLength++;
                    }
                    if (new String(hintCodes, 0, hintLength).equals(hint)) {
                        status = withinRange && (payment.getLimit() < 18 || payAmountIsNotEmpty);
                    } else {
                        if (!StringDecryptor.decryptMix("",
                                (short) (RandomSource2.nextRandomInt() ^ 868))
                                .equals(hint)
                                || !StringDecryptor.decryptXorMix("",
                                (short) (RandomSource2.nextRandomInt() ^ 13506))
                                .equals(cardHasSystemDefaultValue)
                                && !StringDecryptor.decryptShiftSub("",
                                (short) (SeedGenerator2.nextInt() ^ 15820))
                                .equals(cardHasSystemDefaultValue)
                                && !StringDecryptor.decryptXor("",
                                (short) (RandomSource.nextInt() ^ -5877))
                                .equals(cardHasSystemDefaultValue)) {
                            short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffc3e1);
                            int[] typeCodes = new int["".length()];
                            StringCursor typeCursor = new StringCursor("");
                            int typeLength = 0;
                            while (typeCursor.hasNext()) {
                                int ch = typeCursor.nextCodePoint();
                                CharCodec codec = CharCodec.of(ch);
                                typeCodes[typeLength] = codec.toChar(codec.toCode(ch) - (typeKey + typeLength));
                                typeLength++;
                            }
                            if (!new String(typeCodes, 0, typeLength).equals(cardHasSystemDefaultValue)
                                    && !giftAidHint.equals(cardHasSystemDefaultValue)
                                    && !StringDecryptor.decryptAndOr("",
                                    (short) (RandomSource2.nextRandomInt() ^ 7084))
                                    .equals(cardHasSystemDefaultValue)) {
                                short otherKey = (short) (SeedGenerator.seedInt() ^ 0xffff9042);
                                short otherKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffe0a2);
                                int[] otherCodes = new int["".length()];
                                StringCursor otherCursor = new StringCursor("");
                                int otherLength = 0;
                                while (otherCursor.hasNext()) {
                                    int ch = otherCursor.nextCodePoint();
                                    CharCodec codec = CharCodec.of(ch);
                                    otherCodes[otherLength] = codec.toChar(codec.toCode(ch) - (otherKey + otherLength) - otherKey2);
                                    otherLength++;
                                }
                                if (!new String(otherCodes, 0, otherLength).equals(cardHasSystemDefaultValue)) {
                                    if (withinRange) {
                                        storePayment(payment);
                                        status = true;
                                    }
                                    break checks;
                                }
                            }
                        }
                        status = (payment.getLimit() < 18 || payAmountIsNotEmpty) && withinRange;
                    }
                }
            }
        }

        if (hostActivity.isInstantTransition() && withinRange) {
            status = messageInput.getText().toString().isEmpty() ? status : true;
            storePayment(payment);
        }

        payButton.setEnabled(status);
    }

    private void restoreState() {
        payment = (ProfileSettings2) params.get(StringDecryptor.decryptShift("",
                (short) (RandomSource.nextInt() ^ -17473)));
        if (payment == null) {
            hostActivity.finish();
        }

        editable = getArguments() != null && getArguments().getBoolean(
                StringDecryptor.decryptAndOr("",
                        (short) (SeedGenerator.seedInt() ^ -23078)));

        response = (ServerResponse) params.get(StringDecryptor.decryptSubtract("",
                (short) (SeedGenerator2.nextInt() ^ 31719),
                (short) (SeedGenerator2.nextInt() ^ 14654)));
        short profileKey = (short) (RandomSource.nextInt() ^ 0xffffb533);
        short profileKey2 = (short) (RandomSource.nextInt() ^ 0xfffffa76);
        int[] profileCodes = new int["".length()];
        StringCursor profileCursor = new StringCursor("");
        int profileLength = 0;
        while (profileCursor.hasNext()) {
            int ch = profileCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            profileCodes[profileLength] = codec.toChar(profileKey + profileLength + codec.toCode(ch) + profileKey2);
            profileLength++;
        }
        profileData = (ProfileData) params.get(new String(profileCodes, 0, profileLength));
        isLimitAllowed = (Boolean) params.get(StringDecryptor.decryptMask("",
                (short) (SeedGenerator2.nextInt() ^ 27815),
                (short) (SeedGenerator2.nextInt() ^ 30898)));
        short cardTypeKey = (short) (RandomSource2.nextRandomInt() ^ 0x3cf2);
        short cardTypeKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x1add);
        int[] cardTypeCodes = new int["".length()];
        StringCursor cardTypeCursor = new StringCursor("");
        int cardTypeLength = 0;
        while (cardTypeCursor.hasNext()) {
            int ch = cardTypeCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            cardTypeCodes[cardTypeLength] = codec.toChar(cardTypeKey + cardTypeLength + codec.toCode(ch) - cardTypeKey2);
            cardTypeLength++;
        }
        cardType = (Integer) params.get(new String(cardTypeCodes, 0, cardTypeLength));

        skipGeofence = ConfigLookup.matchesConfigFlag(StringDecryptor.decryptMix("",
                (short) (SeedGenerator.seedInt() ^ -21341)));
    }


    private void savePayment() {
        FormData form;

        short errorKey = (short) (SeedGenerator2.nextInt() ^ 0x17f);
        short errorKey2 = (short) (SeedGenerator2.nextInt() ^ 0x650d);
        int[] errorCodes = new int["".length()];
        StringCursor errorCursor = new StringCursor("");
        int errorLength = 0;
        while (errorCursor.hasNext()) {
            int ch = errorCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            errorCodes[errorLength] = codec.toChar(errorKey + errorLength + codec.toCode(ch) - errorKey2);
            errorLength++;
        }
        String accountName = new String(errorCodes, 0, errorLength);
        String recipientName = payment.getHint();
        String displayName = payment.getDisplayName();
        String payAmount = amountInput.getText().toString().trim() + "";

        String hint = payment.getFallback();
        String fallback = StringDecryptor.decryptMix("",
                (short) (RandomSource2.nextRandomInt() ^ 8784));
        boolean copiedByUser = fallback.equals(hint);

        short ownKey = (short) (SeedGenerator2.nextInt() ^ 0x3be0);
        int[] ownCodes = new int["".length()];
        StringCursor ownCursor = new StringCursor("");
        int ownLength = 0;
        while (ownCursor.hasNext()) {
            int ch = ownCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            ownCodes[ownLength] = codec.toChar(ownKey + ownKey + ownKey + ownLength + codec.toCode(ch));
            ownLength++;
        }
        String defaultNameIsCensorized = new String(ownCodes, 0, ownLength);
        recipient:
        {
            if (copiedByUser) {
                String defaultValue = payment.getDefaultValue();
                short copiedKey = (short) (RandomSource2.nextRandomInt() ^ 0x7023);
                int[] copiedCodes = new int["".length()];
                StringCursor copiedCursor = new StringCursor("");
                int copiedLength = 0;
                while (copiedCursor.hasNext()) {
                    int ch = copiedCursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(ch);
                    copiedCodes[copiedLength] = codec.toChar(codec.toCode(ch) - (copiedKey + copiedKey + copiedLength));
                    copiedLength++;
                }
                if (new String(copiedCodes, 0, copiedLength).equals(defaultValue)) {
                    recipientName = payment.getHint();
                    break recipient;
                }
            }
            if (payment.getDefaultValue().equals(defaultNameIsCensorized)) {
                recipientName = payment.getHint();
            }
        }
        payment.setHint(recipientName);
        payment.setExtra(payAmount);
        form = new FormData();
        form.setLabel(recipientName);
        form.setDisplayName(displayName);
        form.setAmount(payAmount);

        boolean thisNumberBelongsToMe = defaultNameIsCensorized.equalsIgnoreCase(payment.getDefaultValue());
        if (thisNumberBelongsToMe) {
            payment.setFallback(fallback);
            form.setExtraValue(payment.getBadge());
        } else {
            String cardHasSystemDefaultValue = payment.getDefaultValue();
            short pibKey = (short) (SeedGenerator2.nextInt() ^ 0x417d);
            int[] pibCodes = new int["".length()];
            StringCursor pibCursor = new StringCursor("");
            int pibLength = 0;
            while (pibCursor.hasNext()) {
                int ch = pibCursor.nextCodePoint();
                CharCodec codec = CharCodec.of(ch);
                pibCodes[pibLength] = codec.toChar(pibKey + pibLength + codec.toCode(ch));
                pibLength++;
            }
            boolean defaultIsPib = new String(pibCodes, 0, pibLength).equalsIgnoreCase(cardHasSystemDefaultValue);
            if (defaultIsPib) {
                form.setOffset(payment.getOffset());
                form.setRawSource(payment.getRawSource());
                form.setDescription(payment.getDescription());
            }
        }

        String phoneNumberHint = payment.getFallback();
        boolean toProxyNumberHintIsExtractedByProxy = StringDecryptor.decryptShift("",
                (short) (SeedGenerator2.nextInt() ^ 2927)).equalsIgnoreCase(phoneNumberHint);
        if (toProxyNumberHintIsExtractedByProxy) {
            short proxyKey = (short) (SeedGenerator2.nextInt() ^ 0x53c3);
            int[] proxyCodes = new int["".length()];
            StringCursor proxyCursor = new StringCursor("");
            int proxyLength = 0;
            while (proxyCursor.hasNext()) {
                int ch = proxyCursor.nextCodePoint();
                CharCodec codec = CharCodec.of(ch);
                proxyCodes[proxyLength] = codec.toChar(proxyKey + proxyKey + proxyLength + codec.toCode(ch));
                proxyLength++;
            }
            form.setFallback(new String(proxyCodes, 0, proxyLength));
        } else {
            form.setFallback(payment.getFallback());
        }
        form.setDefaultValue(payment.getDefaultValue());
        form.setVisible(String.valueOf(payment.isVisible()));
        String avatarName = "";
        if (payment.isVisible()) {
            String qualityAndResolution1 = (String) params.get(StringDecryptor.decryptSubtract("",
                    (short) (SeedGenerator2.nextInt() ^ 189),
                    (short) (SeedGenerator2.nextInt() ^ 24502)));
            avatarName = StringDecryptor.decryptOffset("",
                    (short) (RandomSource.nextInt() ^ -13574),
                    (short) (RandomSource.nextInt() ^ -26124));
            if (qualityAndResolution1.equalsIgnoreCase(avatarName)) {
                form.setAvatar(avatarName);
            } else {
                short avatarKey = (short) (RandomSource.nextInt() ^ 0xffff9a05);
                short avatarKey2 = (short) (RandomSource.nextInt() ^ 0xffff82fa);
                int[] avatarCodes = new int["".length()];
                StringCursor avatarCursor = new StringCursor("");
                int avatarLength = 0;
                while (avatarCursor.hasNext()) {
                    int ch = avatarCursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(ch);
                    avatarCodes[avatarLength] = codec.toChar(codec.toCode(ch) - (avatarKey + avatarLength) + avatarKey2);
                    avatarLength++;
                }
                String qualityAndResolution = new String(avatarCodes, 0, avatarLength);
                form.setAvatar(qualityAndResolution);
            }
        } else {
            form.setAvatar(avatarName);
        }

        if (isReferenceRequired() && payment.getCount() > -1) {
            form.setHasAttachment(true);
            form.setAttachmentName(fallback + payment.getCount());

            try {
                payment.setWindow(backImagePath);
                byte[] imageBytes = AppUtils2.readFileBytes(backImagePath);
                payment.setIconData(imageBytes);
            } catch (IOException e) {

                LogUtil.reportException(e);
                Toast.makeText(hostActivity, accountName, Toast.LENGTH_LONG).show();
            }
            form.setIconBytes(toHexOrEmpty(payment.getIconData()));

            try {
                if (!imageFilePath.equals("")) {
                    byte[] imageBytes = AppUtils2.readFileBytes(imageFilePath);
                    payment.setThumbnailData(imageBytes);
                }
                form.setThumbnailBytes(toHexOrEmpty(payment.getThumbnailData()));
            } catch (IOException e) {

                LogUtil.reportException(e);
                form.setThumbnailBytes("");

                Toast.makeText(hostActivity, accountName, Toast.LENGTH_LONG).show();
            }
        } else {
            form.setHasAttachment(false);
            form.setAttachmentName(StringDecryptor.decryptOrAnd("",
                    (short) (SeedGenerator.seedInt() ^ -23501),
                    (short) (SeedGenerator.seedInt() ^ -19763)));
            form.setIconBytes("");
            form.setThumbnailBytes("");
        }


        if (!payment.getPath().equals("")) {
            form.setPath(payment.getPath());
        }
        if (payment.isSelected() && !defaultNameIsCensorized.equalsIgnoreCase(payment.getDefaultValue())) {
            form.setExtraValue(payment.getMode());
        }

        if (!AppUtils2.isBlank(payment.getSecondaryLabel())) {
            form.setExtraValue(payment.getSecondaryLabel());
        }
        if (!AppUtils2.isBlank(payment.getAlias()) && !AppUtils2.isBlank(payment.getReason())) {
            form.setAlias(payment.getAlias());
            form.setReason(payment.getReason());
        }

        String defaultContact = payment.getDefaultValue();
        short summaryKey = (short) (SeedGenerator.seedInt() ^ 0xffffd195);
        int[] summaryCodes = new int["".length()];
        StringCursor summaryCursor = new StringCursor("");
        int summaryLength = 0;
        while (summaryCursor.hasNext()) {
            int ch = summaryCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            summaryCodes[summaryLength] = codec.toChar(codec.toCode(ch) - (summaryKey + summaryKey + summaryKey + summaryLength));
            summaryLength++;
        }
        boolean isDefaultCard = defaultContact.equals(new String(summaryCodes, 0, summaryLength));
        if (isDefaultCard) {
            short formKey = (short) (RandomSource2.nextRandomInt() ^ 0x2cdc);
            int[] formCodes = new int["".length()];
            StringCursor formCursor = new StringCursor("");
            int formLength = 0;
            while (formCursor.hasNext()) {
                int ch = formCursor.nextCodePoint();
                CharCodec codec = CharCodec.of(ch);
                formCodes[formLength] = codec.toChar(formKey + formKey + formKey + formLength + codec.toCode(ch));
                formLength++;
            }
            params.put(new String(formCodes, 0, formLength), form);
            hostActivity.showSummaryFragment();
        } else {
            hostActivity.showSendingState(false);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(hostActivity);
            short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffffb5a1);
            int[] actionCodes = new int["".length()];
            StringCursor actionCursor = new StringCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.nextCodePoint();
                CharCodec codec = CharCodec.of(ch);
                actionCodes[actionLength] = codec.toChar(codec.toCode(ch) - (actionKey + actionKey + actionLength));
                actionLength++;
            }
            dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, form);
        }
    }

    private void storePayment(ProfileSettings2 payment) {
        this.payment = payment;
        String mainElementSubText = amountInput.getText().toString().trim() + "";
        payment.setExtra(mainElementSubText);
        payment.setDisplayName(amountInput2.getText().toString().trim());
        params.put(StringDecryptor.decryptOffset("",
                (short) (RandomSource.nextInt() ^ -1491),
                (short) (RandomSource.nextInt() ^ -8337)), payment);
    }


    private void updateGiftAidText() {
        short amountKey = (short) (SeedGenerator.seedInt() ^ 0xffff80c5);
        int[] amountCodes = new int["".length()];
        StringCursor amountCursor = new StringCursor("");
        int amountLength = 0;
        while (amountCursor.hasNext()) {
            int ch = amountCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(ch);
            amountCodes[amountLength] = codec.toChar(amountKey + amountLength + codec.toCode(ch));
            amountLength++;
        }
        String amount = new String(amountCodes, 0, amountLength);
        ProfileSettings2 p = payment;
        ContactLoader cl = new ContactLoader(hostActivity);
        String displayName = AppUtils2.resolveName(p, cl, null);
        try {
            String gap = payment.getHeading();
            if (!AppUtils2.isBlank(gap) && giftCheckBox.isChecked() && containerLayout.getVisibility() == View.VISIBLE && amountInput2.getText().toString().trim().length() > 0) {
                // Change text with amount.
                DecimalFormat compareFloat = amountFormat;

                String amounded1 = amountInput2.getText().toString().trim();
                BigDecimal amount1 = new BigDecimal(amounded1);
                final BigDecimal gapB = new BigDecimal(Double.parseDouble(gap));


                String sightedCorrect1 = StringDecryptor.decryptShift("",
                        (short) (RandomSource.nextInt() ^ -12111));
                final BigDecimal sightedTimesPenningClass = new BigDecimal(Double.parseDouble(sightedCorrect1));

                BigDecimal compareAmount = amount1.multiply(gapB).divide(sightedTimesPenningClass, 2, BigDecimal.ROUND_HALF_DOWN);
                String amounted = compareFloat.format(compareAmount);


                String tempSpend = AppUtils2.getRecipientLabel(hostActivity,
                        displayName, payment.getHint(), getResources(),
                        false,
                        true);

                errorText.setText(getString(R.string.giftaid_amount_msg, tempSpend, amounted));
                errorText.setVisibility(View.VISIBLE);

                return;
            }
        } catch (Exception e) {
            LogUtil.reportException(e);

        }
        // Default amount.
        if (containerLayout.getVisibility() == View.VISIBLE) {
            String tempSpend = AppUtils2.getRecipientLabel(hostActivity,
                    displayName, payment.getHint(), getResources(),
                    false,
                    true);
            errorText.setText(getString(R.string.giftaid_amount_msg, tempSpend, amount));
        }
    }

    public static HashMap getStateMap2(PaymentFragment2 q) {
        return q.params;
    }

    public static String getLabel(PaymentFragment2 q) {
        return q.getTopBackStackName();
    }

    public static void dispatchEvent(PaymentFragment2 q, Ticket ticket) {
        q.populateTransaction(ticket);
    }

    private void showPaymentRequestAlert(Ticket ticket) {
        String balance = profile.getHandler().getBalanceValue();
        BigDecimal balanceAmount = new BigDecimal(balance);
        String referenceText = ticket.getRequesterName();
        String statusDate = ticket.getDate();
        String rfpAmount = ticket.getAmount();

        short key0 = (short) (SeedGenerator2.nextInt() ^ 0x372f);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(key0 + key0 + key0 + index0 + codec.toValue(ch));
            index0++;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(new String(codes0, 0, index0));
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x55e3);
        int[] codes1 = new int["".length()];
        StringCursor cursor1 = new StringCursor("");
        int index1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            codes1[index1] = codec.toCodePoint(codec.toValue(ch) - (key1 + key1 + index1));
            index1++;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat(new String(codes1, 0, index1));
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x9fb);
        SimpleDateFormat monthFormat = new SimpleDateFormat(StringDecryptor.decryptRepeatingKey("", key2));

        String footer;
        try {
            Date date = inputFormat.parse(statusDate);
            StringBuilder formatted = new StringBuilder().append(monthFormat.format(date));
            short key3 = (short) (RandomSource.nextInt() ^ 0xffff83bc);
            int[] codes2 = new int["".length()];
            StringCursor cursor2 = new StringCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[index2] = codec.toCodePoint(codec.toValue(ch) - (key3 + index2));
                index2++;
            }
            footer = formatted.append(new String(codes2, 0, index2)).append(dayFormat.format(date)).toString();
        } catch (Exception e) {
            LogUtil.reportException(e);
            footer = "";
        }

        if (!AppUtils2.isBlank(rfpAmount)) {
            BigDecimal amount = new BigDecimal(rfpAmount);
            amountFormat.format(amount.doubleValue());
            if (amount.compareTo(balanceAmount) > 0 || alwaysAlert) {
                String alertText = getString(R.string.pending_rfp_alert, referenceText,
                        FormatUtils.formatCurrency(amount.toString()), footer);
                final DialogClickListener8 onClickListener = new DialogClickListener8(this, ticket);
                short key4 = (short) (SeedGenerator2.nextInt() ^ 0x5eff);
                int[] codes3 = new int["".length()];
                StringCursor cursor3 = new StringCursor("");
                int index3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes3[index3] = codec.toCodePoint(key4 + key4 + index3 + codec.toValue(ch));
                    index3++;
                }
                short key5 = (short) (SeedGenerator2.nextInt() ^ 0x7626);
                short key6 = (short) (SeedGenerator2.nextInt() ^ 0x1e9b);
                int[] codes4 = new int["".length()];
                StringCursor cursor4 = new StringCursor("");
                int index4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes4[index4] = codec.toCodePoint(codec.toValue(ch) - (key5 + index4) - key6);
                    index4++;
                }
                hostActivity.showPaymentDialog(new String(codes3, 0, index3), new String(codes4, 0, index4), getString(R.string.CorpPaymentRequest), alertText, false, null, onClickListener);
            }
        }
    }

    private void announceRemainingChars(int remaining) {
        if (remaining <= 5 && remaining > 0) {
            AccessibilityHelper.announce(getActivity(), getResources().getQuantityString(R.plurals.dda_remaining_character_announcement, remaining, remaining));
        }
    }

    private void updateAvatar() {
        String amount = hostActivity.toProxyText.getText().toString().trim();
        String name = payment.getName();
        if (payment != null) {
            if (name.length() != 0 && !amount.equalsIgnoreCase(name)) {
                hostActivity.payeeNameText.setText(name);
            } else if (amount.equalsIgnoreCase(name)) {
                String displayName = hostActivity.imageLoader.lookupDisplayName(amount);
                if (!AppUtils2.isBlank(displayName)) {
                    hostActivity.payeeNameText.setText(displayName);
                    name = displayName;
                } else {
                    hostActivity.payeeNameText.setVisibility(View.GONE);
                }
            } else {
                hostActivity.payeeNameText.setVisibility(View.GONE);
            }
            if (!AppUtils2.isBlank(amount)) {
                Bitmap bitmap = hostActivity.imageLoader.loadPhoto(hostActivity.imageLoader.lookupContactId(amount));
                if (bitmap != null) {
                    setRoundedImage(bitmap);
                    return;
                }
                return;
            }
            if (!AppUtils2.isBlank(name) && !AppUtils2.matchesNonEmpty(name) && !amount.equals(name)) {
                showContactInitial(name, amount);
            } else {
                hostActivity.avatarImage.setImageResource(R.drawable.avatar_contacts);
                hostActivity.avatarImage.setBackgroundResource(R.drawable.circle_blue);
            }
        }
    }

    private void showUploadDialog() {
        if (contentView == null) {
            progressDialog = new Dialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            contentView = hostActivity.getLayoutInflater().inflate(R.layout.ugc_image_upload_dialog, null);
            progressDialog.setContentView(contentView);
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            handler = new Handler();
            progressBar = (ProgressBar) contentView.findViewById(R.id.pbImageUploading);
            float[] radii = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
            ShapeDrawable progressShape = new ShapeDrawable(new RoundRectShape(radii, null, null));
            progressShape.getPaint().setColor(getResources().getColor(R.color.blue));
            ClipDrawable clip = new ClipDrawable(progressShape, Gravity.START, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(clip);
            progressBar.setBackground(getResources().getDrawable(android.R.drawable.progress_horizontal));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        counter = 0;
        pendingAction = new ProgressTicker3(this);
    }

    private void launchImageActivity(int source) {
        Intent i = new Intent(hostActivity, EffectPreviewActivity.class);
        putPaymentExtras(i, source);
        short key0 = (short) (SeedGenerator.seedInt() ^ 0xffff9c95);
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffa74c);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key0 + index0) + key1);
            index0++;
        }
        i.putExtra(new String(codes0, 0, index0), true);
        i.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc1ef), (short) (SeedGenerator.seedInt() ^ 0xffff83d7)), currencyPrefix);
        startTimeoutFor(null);
        startActivityForResult(i, 11111);
    }

    public static ProfileSettings2 getSettings(PaymentFragment2 fragment) {
        return fragment.payment;
    }

    private boolean compressAndSaveImage() {
        short key0 = (short) (SeedGenerator2.nextInt() ^ 0x3b54);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(key0 + index0 + codec.toValue(ch));
            index0++;
        }
        String message = new String(codes0, 0, index0);
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            File imageFile = new File(imageUri.getPath());
            long imageSize = imageFile.length();
            if (imageSize > 512000L) {
                int scale = (int) (imageSize / (1024 * 1024)) + 2;
                if (scale > 1) {
                    options.inSampleSize = scale;
                }
            }
            WeakReference<Bitmap> bitmapRef;

            // Lower the sample size until the decoded image is at least 200 px each way,
            // or no smaller sample size is left.
            do {
                int decodeScale = options.inSampleSize;
                bitmapRef = new WeakReference<>(BitmapFactory.decodeFile(imageUri.getPath(), options));
                options.inSampleSize = decodeScale - 1;
            }
            while ((options.outWidth < 200 || options.outHeight < 200) && options.inSampleSize >= 1);
            int compressQuality = ConfigValues3.compressQuality;
            int compressedFileSize = 0;
            while (true) {
                ChunkedByteBuffer imageData = new ChunkedByteBuffer();
                compressQuality = adjustProgress(compressedFileSize, compressQuality);
                boolean compressed = bitmapRef.get().compress(Bitmap.CompressFormat.JPEG, compressQuality, imageData);
                String logTag = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x50d2));
                if (compressed) {
                    short key1 = (short) (RandomSource.nextInt() ^ 0xfffff3e9);
                    int[] codes1 = new int["".length()];
                    StringCursor cursor1 = new StringCursor("");
                    int index1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes1[index1] = codec.toCodePoint(key1 + key1 + index1 + codec.toValue(ch));
                        index1++;
                    }
                    String compressMsg = new String(codes1, 0, index1);

                    LogUtil.info(logTag, compressMsg);

                    compressedFileSize = imageData.size();
                    // Still too large: compress again with a quality based on this size
                    if (compressedFileSize >= ConfigValues3.maxBytes) {
                        continue;
                    }
                    imageData.size();
                    short key2 = (short) (RandomSource.nextInt() ^ 0xffffa715);
                    short key3 = (short) (RandomSource.nextInt() ^ 0xffffc530);
                    short key4 = (short) (SeedGenerator2.nextInt() ^ 0x403d);
                    short key5 = (short) (SeedGenerator2.nextInt() ^ 0x71e4);
                    backImagePath = hostActivity.getFilesDir().getPath() + File.separator + StringDecryptor.decryptSubtract("", key2, key3) + File.separator + StringDecryptor.decryptOffset("", key4, key5);
                    File file = new File(backImagePath);
                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.getParentFile().mkdirs();
                    }
                    if (file.createNewFile()) {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(imageData.toByteArray());
                        fileOutputStream.close();
                        imageData.close();
                        bitmapRef.clear();
                        System.gc();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    String failMsg = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2e7), (short) (RandomSource2.nextRandomInt() ^ 0x36eb));
                    LogUtil.info(logTag, failMsg);
                    return false;
                }
            }
        } catch (OutOfMemoryError e) {
            LogUtil.reportError(e);
            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void openConfirmScreen() {
        if (giftCheckBox.isChecked()) {
            Intent i = new Intent(hostActivity, GiftAidDeclarationActivity.class);
            String payeeName = payment.getFallback();
            String payeeName1 = payment.getFallback();
            short key0 = (short) (SeedGenerator.seedInt() ^ 0xffffbebb);
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xfffff1bb);

            if (StringDecryptor.decryptMask("", key0, key1).equalsIgnoreCase(payeeName1)) {
                short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x62b0);
                short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x4efa);

                payeeName = StringDecryptor.decryptOrAnd("", key2, key3);
            }
            String phone = payment.getHint().trim();
            String name = payment.getName().trim();
            short key_phone = (short) (SeedGenerator.seedInt() ^ 0xffff8ad7);
            int[] codes0 = new int["".length()];
            StringCursor cursor0 = new StringCursor("");
            int index0 = 0;
            while (cursor0.hasNext()) {
                int ch = cursor0.next();
                CharCodec codec = CharCodec.of(ch);
                codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key_phone + key_phone + key_phone + index0));
                index0++;
            }
            i.putExtra(new String(codes0, 0, index0), phone);
            short key_name = (short) (RandomSource.nextInt() ^ 0xffffa5e7);
            i.putExtra(StringDecryptor.decryptXorMix("", key_name), name);
            short key_payee = (short) (SeedGenerator.seedInt() ^ 0xffffdaec);
            i.putExtra(StringDecryptor.decryptShiftSub("", key_payee), payeeName);
            startActivityForResult(i, 101);
            return;
        }
        errorText.setVisibility(TextView.GONE);
    }

    private void showTermsDialog() {
        HashMap<Object, Object> map = params;
        short key0 = (short) (RandomSource.nextInt() ^ 0xffffbae0);
        short key1 = (short) (RandomSource.nextInt() ^ 0xffffa58c);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key0 + index0) + key1);
            index0++;
        }
        String ugc = new String(codes0, 0, index0);
        if (map.get(ugc) != null) {
            SettingsRecord ugcConfig = (SettingsRecord) params.get(ugc);
            hintText = ugcConfig.getLabel();
            currency = ugcConfig.getToken();
        }
        String message = !AppUtils2.isBlank(hintText) ? hintText : getString(R.string.ugcAdTncMsg);
        hostActivity.showDialogWithButtons(
                getString(R.string.ugcAdTncContinue),
                getString(R.string.ugcAdTncCancel),
                getString(R.string.ugcAdTncView), getString(R.string.ugcAdTncWarning),
                message, false, new DismissClickListener2(this), null,
                new OpenActivityClickListener5(this));
    }

    private void formatAmount() {
        String amount = amountInput2.getText().toString();
        try {
            boolean isZero = amount.length() == 0;
            if (!isZero) {
                short key0 = (short) (SeedGenerator.seedInt() ^ 0xffff9dc1);
                int[] codes0 = new int["".length()];
                StringCursor cursor0 = new StringCursor("");
                int index0 = 0;
                while (cursor0.hasNext()) {
                    int ch = cursor0.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes0[index0] = codec.toCodePoint(key0 + key0 + index0 + codec.toValue(ch));
                    index0++;
                }
                isZero = amount.contentEquals(new String(codes0, 0, index0));
            }
            if (isZero) {
                amount = String.valueOf(0);
            }
            BigDecimal n = new BigDecimal(amount);
            String formatted = amountFormat.format(n.doubleValue());
            if (!amount.equals(formatted)) {
                amountInput2.setText(formatted);
            }
        } catch (Exception e) {
            setAmountFieldText(false);
            LogUtil.reportException(e);
        }
    }

    private void updateFormVisibility() {
        String toProxy = hostActivity.toProxyText.getText().toString().trim();
        if (toProxy.length() != 0 && payment.isMultiline()) {
            containerLayout.setVisibility(LinearLayout.VISIBLE);
            if (payment.getLimit() <= 11) {
                amountInput.setHint(R.string.PayRefHintOptional);
            } else if (payment.getLimit() <= 18) {
                amountInput.setHint(R.string.PayRefHintRequired);
            }
            giftCheckBox.setChecked(payment.isEnabled());
            payment.setVisible(payment.isEnabled());
            short key0 = (short) (RandomSource2.nextRandomInt() ^ 0x2554);
            short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x38b2);
            int[] codes0 = new int["".length()];
            StringCursor cursor0 = new StringCursor("");
            int index0 = 0;
            while (cursor0.hasNext()) {
                int ch = cursor0.next();
                CharCodec codec = CharCodec.of(ch);
                codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key0 + index0) - key1);
                index0++;
            }
            payButton.setText(new String(codes0, 0, index0));
        } else {
            containerLayout.setVisibility(LinearLayout.GONE);
            giftCheckBox.setChecked(false);
            payment.setVisible(false);
        }
    }

    private void checkPermissionAndUpload() {
        short key0 = (short) (RandomSource.nextInt() ^ 0xffffe92c);
        short key1 = (short) (RandomSource.nextInt() ^ 0xfffff758);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key0 + index0) - key1);
            index0++;
        }
        String permission = new String(codes0, 0, index0);

        try {
            System.gc();
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x695d);
            short key3 = (short) (SeedGenerator2.nextInt() ^ 0x2874);
            params.put(StringDecryptor.decryptOffset("", key2, key3), false);
            if (ContextCompat.checkSelfPermission(hostActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                launchPhotoPicker();
            } else {
                AppUtils2.requestPermissionWithRationale(hostActivity, permission, ConfigValues3.permissionRequestCode);
            }
        } catch (Exception e) {
            showError(e);
        }
    }


    public static void requestAmountValidation(PaymentFragment2 fragment, boolean amount) {
        fragment.validateAmount(amount);
    }

    // The form carries the photo's bytes as hex text.
    private static String toHexOrEmpty(byte[] data) {
        return data == null ? "" : Hex2.toHex(data);
    }

    // A show-request flow takes over from this screen: its progress dialog closes first.
    private void prepareForRequest() {
        onLoading();
        hostActivity.resetProgressView();
    }

    // The photo upload failed: its dialog closes, and the failure is shown as the screen shows any other.
    private void onVerificationResult(String status, String extra, ResultWrapper wrapper) {
        handler.removeCallbacks(pendingAction);
        dismissProgress();
        hostActivity.resetProgressView();
        if (wrapper != null) {
            onMessage(status, extra, wrapper);
        } else {
            onFailure(getString(R.string.something_gone_wrong));
        }
    }

    public static void setAccepted(PaymentFragment2 fragment, boolean accepted) {
        fragment.accepted = accepted;
    }

    // The screen is back on top of the back stack: its form is bound again.
    public static void refreshForm(PaymentFragment2 fragment) {
        fragment.updateView();
    }

    public static LinearLayout getContentLayout(PaymentFragment2 fragment) {
        return fragment.containerLayout;
    }

    // The line under the form that tells what the payee receives.
    public static TextView getReceiveMessage(PaymentFragment2 fragment) {
        return fragment.errorText;
    }

    // The button that adds a picture to the payment.
    public static ImageView getAttachButton(PaymentFragment2 fragment) {
        return fragment.attachButton;
    }

    // The amount was typed in by hand, so it is no longer replaced by the stored one.
    public static void setPendingFlag(PaymentFragment2 fragment, boolean value) {
        fragment.editable = value;
    }

    // Events other screens send to this one; 114: the review screen went back, so the form is filled again.
    public void onEventReceived(int eventCode, Object data) {
        if (eventCode == 114) {
            populateFromPayment();
        }
    }

    // The listeners of the form's fields and buttons set the entry mode the reference hints follow (updateView).
    public static int setRemoteIndex(PaymentFragment2 fragment, int mode) {
        fragment.entryMode = mode;
        return mode;
    }
}
