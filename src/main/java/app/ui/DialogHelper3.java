package app.ui;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

// Screen showing the details of a single payment.
public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {
    private static final int WEEK_DAYS = 7;
    private static final int ACTION_ADD = 12;
    private static final int STATUS_CANCELLED = 10;
    private static final int STATUS_ACTIVE = 1;
    public static final int MAX_AMOUNT = 1000;
    private static final int MAX_NOTE_LENGTH = 15;
    private static final int PENDING_REQUESTS_BATCH_SIZE = 4;
    private static String cachedValue = "";
    private static final int STATUS_COMPLETED = 13;
    public static final int HOURS_PER_DAY = 24;
    private static final int STATUS_PENDING = 5;
    private static final int ACTION_CANCEL = 11;
    public static final int FLAG_NONE = 0;
    private static final int STATUS_RECEIVED = 3;
    public static final int DISPLAY_WIDTH_PERCENT = 70;
    private static final int MENU_ITEM_LIMIT = 6;
    private static final int STATUS_SENT = 2;
    public static final int SESSION_MINUTES = 60;
    private static final int STATUS_DECLINED = 9;
    public static final int FLAG_SET = 1;
    private ImageView profileImage;
    private Dialog mDialog;
    private RelativeLayout headerLayout;
    private TextView statusText;
    private TextView[] labelViews;
    private ImageView avatarImage;
    private ImageView avatarImage2;
    private ImageButton backButton;
    private TextView dateText;
    private RecyclerView groupRequestsList;
    private LinearLayout amountHolder;
    private TextView referenceText;
    private int requestCode;
    private RelativeLayout iconPathLayout;
    private TextView pathText;
    private View[] dialogViews;
    private LinearLayout emptyLayout;
    private LinearLayout bodyLayout;
    private TextView addressText;
    private GroupRequestAdapter adapter;
    private ImageView stateImage;
    private ImageView arrowImage;
    private TextView noteText;
    private LinearLayout stateLayout;
    private TextView combinedAddressText;
    private LinearLayout mainLayout;
    private TextView amountValueText2;
    private LinearLayout mainLayout1;
    private TextView valText;
    private String mAlias;
    private LinearLayout labelLayout;
    private TextView infoText;
    private TextView tvHeading;
    private LinearLayout selectHeader;
    private TextView dateText2;
    private LinearLayout ftLayout;
    private TextView tvRefValue;
    private ContactLoader imageLoader;
    private String mPaymentId;
    private LinearLayout detailsContainer;
    private TextView firstReceiptDateView;
    private List<GroupRequest> mList;
    private LinearLayout.LayoutParams layoutParams;
    private String mImageURL;
    private LinearLayout topLayout;
    private TextView firstReceiptValueView;
    private DecimalFormat amountFormat;
    private Intent mShareIntent;
    private TextView fstAddressValueView;
    private TextView referenceInfoView;
    private ImageView statusView;
    private TextView footerText;
    private LinearLayout linearLayoutContent;
    private TextView intlPurposeValueView;
    private PaymentHelper paymentHelper;
    private LinearLayout intlReceivedLayout;
    private TextView content;
    private ShareHelper shareHelper;
    private LinearLayout aRow;
    private TextView amountValueText;
    private LinearLayout buttonRow;
    private TextView descriptionText;
    private ProgressDialogHelper progressHelper;
    private ImageView intlRateInfoIcon;
    private LinearLayout emptyLayout2;
    private DecimalFormat formatter;
    private LinearLayout contentLayout;
    private TextView infoValueText;
    private TextView contentNo;
    private LinearLayout contentLayout3;
    private TextView ctText;
    private AppConfig appConfig;
    private LinearLayout container;
    private ImageButton shareButton;
    private TextView codeText;
    private LinearLayout layout;
    private TextView valueText;
    private LinearLayout actionLayout2;
    private TextView qText;
    private DecimalFormat feeFormat;
    private LinearLayout detailsLayout;
    private TextView intlBankCodeValueView;
    private Ticket transaction;
    private ImageView ugcImage;
    private TextView labelFl;
    private LinearLayout buttonLayout;
    private TextView iText;
    private List<ResolveInfo> listShare;
    private ImageButton backButton2;
    private TextView nText;
    private Boolean mIsFrom;
    private LinearLayout actionLayout;
    private TextView amountText2;
    private CustomerProfile customerProfile;
    private LinearLayout intlAmountLayout;
    private Calendar calendar;
    private RelativeLayout rootLayout2;
    private TextView prefixView;
    private LinearLayout bottomRow;
    private LinearLayout bottomLayout;
    private String formattedDate;
    private Menu menu;
    private TextView intlBankCodeLabelView;
    private TextView oValueText;
    private LinearLayout hRow;
    private TextView intlTransferFeeValueView;
    private boolean isLoggedIn;
    private ImageView statusImage;
    private FrameLayout avatarFrameLayout;
    private TextView dText;
    private Toast mToast;
    private LinearLayout actionLayout4;
    private TextView helpdeskMsgView;
    private ProfileData pageState;
    private RelativeLayout actionLayout5;
    private TextView refText;
    private final DateFormat inputDateFormat;
    private final int MAX_RETRIES;
    private final int PENDING_CODE;
    private ImageView mImage;
    private String imagePath;
    private TextView headingToView;
    private TextView helpdeskMsg00View;
    private TextView helpdeskMsg01View;
    private TextView intlPurposeLabelView;
    private TextView labelText;
    private TextView intlReceivedExchangeView;
    private TextView detailText;
    private TextView amountText;
    private TextView exchangeRateText;
    private TextView expiresInText;
    private TextView pendingConfirmInfoView;
    private TextView ifscLabel;
    private TextView intlReceivedTextView;
    private TextView namePrefixView;
    private TextView noteView;
    private LinearLayout btnLayout;
    private Button actionButton;
    private int index;
    private int requestCode2;
    private String actionType;
    private boolean isComplete;
    private int statusCode;
    private String title;
    private String aValue;
    private String cValueStr;
    private String valStr;
    private boolean hasPhoto;
    private GroupDetails groupDetails;
    private String daysText;
    private String currentUserId;
    private String defaultAmountText;
    private String amountString;
    private String stringDate;
    private int count;
    private int selectedIndex;
    private boolean dataLoaded;
    private String referenceInfo;
    private ConfigResponse configResponse;
    private boolean isInternational;
    private String ifscPattern;
    private List<String> mBankCodes;
    private AddressSelection addressSelection;
    private Boolean finishOnBack;
    private Boolean iFlag;
    private String accountName;

    public DialogHelper3() {
        Locale locale = Locale.US;
        // Each loop below decodes an obfuscated literal code point by code point
        short dateKey = (short) (SeedGenerator.seedInt() ^ 0xffffa395);
        int[] dateCodes = new int["".length()];
        CharReader dateReader = new CharReader("");
        int dateLength = 0;
        while (dateReader.hasNext()) {
            int codePoint = dateReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            dateCodes[dateLength] = unit.decodeChar(dateKey + dateLength + unit.cipherKey(codePoint));
            dateLength++;
        }
        String datePattern = new String(dateCodes, 0, dateLength);
        inputDateFormat = new SimpleDateFormat(datePattern, locale);
        MAX_RETRIES = 3;
        PENDING_CODE = 13;
        mImage = null;
        imagePath = null;
        headingToView = null;
        helpdeskMsg00View = null;
        helpdeskMsg01View = null;
        intlPurposeLabelView = null;
        labelText = null;
        intlReceivedExchangeView = null;
        detailText = null;
        amountText = null;
        exchangeRateText = null;
        expiresInText = null;
        pendingConfirmInfoView = null;
        ifscLabel = null;
        intlReceivedTextView = null;
        namePrefixView = null;
        noteView = null;
        btnLayout = null;
        actionButton = null;
        Boolean notSet = false;
        index = 0;
        requestCode2 = 0;
        actionType = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffff81c));
        isComplete = true;
        statusCode = 3;
        title = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8aed));
        aValue = "";
        cValueStr = "";
        valStr = "";
        hasPhoto = false;
        groupDetails = null;
        daysText = "";
        currentUserId = "";
        defaultAmountText = "";
        amountString = "";
        stringDate = "";
        count = -1;
        selectedIndex = -1;
        dataLoaded = false;
        referenceInfo = null;
        configResponse = null;
        isInternational = false;
        short patternKey1 = (short) (RandomSource2.nextRandomInt() ^ 0x4128);
        short patternKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x7850);
        int[] patternCodes = new int["".length()];
        CharReader patternReader = new CharReader("");
        int patternLength = 0;
        while (patternReader.hasNext()) {
            int codePoint = patternReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            patternCodes[patternLength] = unit.decodeChar(unit.cipherKey(codePoint) - (patternKey1 + patternLength) - patternKey2);
            patternLength++;
        }
        ifscPattern = new String(patternCodes, 0, patternLength);
        String firstCode = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffe6a4), (short) (SeedGenerator.seedInt() ^ 0xffffe451));
        short secondKey1 = (short) (RandomSource.nextInt() ^ 0xffff99d4);
        short secondKey2 = (short) (RandomSource.nextInt() ^ 0xffffb6f1);
        int[] secondCodes = new int["".length()];
        CharReader secondReader = new CharReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            secondCodes[secondLength] = unit.decodeChar(unit.cipherKey(codePoint) - (secondKey1 + secondLength) + secondKey2);
            secondLength++;
        }
        String secondCode = new String(secondCodes, 0, secondLength);
        String thirdCode = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffead1), (short) (RandomSource.nextInt() ^ 0xffff8aa1));
        short fourthKey = (short) (RandomSource2.nextRandomInt() ^ 0x4639);
        int[] fourthCodes = new int["".length()];
        CharReader fourthReader = new CharReader("");
        int fourthLength = 0;
        while (fourthReader.hasNext()) {
            int codePoint = fourthReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            fourthCodes[fourthLength] = unit.decodeChar(unit.cipherKey(codePoint) - (fourthKey + fourthKey + fourthKey + fourthLength));
            fourthLength++;
        }
        mBankCodes = Arrays.asList(new String[]{firstCode, secondCode, thirdCode, new String(fourthCodes, 0, fourthLength),
                StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe53b)),
                StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x6d6d))});
        addressSelection = null;
        finishOnBack = notSet;
        iFlag = notSet;
        accountName = "";
    }

    private void populateDetails() {
        String note = transaction.getNote().trim();
        short markerKey = (short) (RandomSource.nextInt() ^ 0xffffe244);
        int[] markerCodes = new int["".length()];
        CharReader markerReader = new CharReader("");
        int markerLength = 0;
        while (markerReader.hasNext()) {
            int codePoint = markerReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            markerCodes[markerLength] = unit.decodeChar(markerKey + markerKey + markerLength + unit.cipherKey(codePoint));
            markerLength++;
        }
        String noteMarker = new String(markerCodes, 0, markerLength);
        if (note.equalsIgnoreCase(noteMarker)
                || transaction.getNote().trim().equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x3934), (short) (SeedGenerator2.nextInt() ^ 0x33d5)))) {
            BigDecimal pendingAmount = new BigDecimal(transaction.getAmount());
            BigDecimal grossAmount = new BigDecimal(transaction.getGrossAmount());
            String feeString;
            if (!AppUtils2.isBlank(transaction.getTransferFee())) {
                feeString = transaction.getTransferFee();
            } else {
                short feeKey1 = (short) (RandomSource2.nextRandomInt() ^ 0x5193);
                short feeKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x443d);
                int[] feeCodes = new int["".length()];
                CharReader feeReader = new CharReader("");
                int feeLength = 0;
                while (feeReader.hasNext()) {
                    int codePoint = feeReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                    feeCodes[feeLength] = unit.decodeChar(feeKey1 + feeLength + unit.cipherKey(codePoint) + feeKey2);
                    feeLength++;
                }
                feeString = new String(feeCodes, 0, feeLength);
            }
            BigDecimal transferFee = new BigDecimal(feeString);
            String exchangeRateString = transaction.getExchangeRate();
            boolean currencyBlank = AppUtils2.isBlank(transaction.getReceivingCurrency());
            short spaceKey1 = (short) (SeedGenerator.seedInt() ^ 0xfffffe67);
            short spaceKey2 = (short) (SeedGenerator.seedInt() ^ 0xffff9bb5);
            int[] spaceCodes = new int["".length()];
            CharReader spaceReader = new CharReader("");
            int spaceLength = 0;
            while (spaceReader.hasNext()) {
                int codePoint = spaceReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                spaceCodes[spaceLength] = unit.decodeChar(unit.cipherKey(codePoint) - (spaceKey1 + spaceLength) + spaceKey2);
                spaceLength++;
            }
            String spaceText = new String(spaceCodes, 0, spaceLength);
            String purpose = "";
            if (!currencyBlank) {
                int symbolLength = AppUtils2.currencySymbol(transaction.getReceivingCurrency()).length();
                String rateSeparator = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x1eaa), (short) (RandomSource2.nextRandomInt() ^ 0x554b));
                String ratePrefix = StringDecryptor.decryptWithKey("",
                        (short) (SeedGenerator.seedInt() ^ 0xffffa706));
                // Multi-character symbols without the marker go after the amount
                boolean symbolAfterAmount = false;
                if (symbolLength != 1) {
                    String symbol = AppUtils2.currencySymbol(transaction.getReceivingCurrency());
                    short symbolKey = (short) (SeedGenerator2.nextInt() ^ 0x6765);
                    int[] symbolCodes = new int["".length()];
                    CharReader symbolReader = new CharReader("");
                    int symbolCodeLength = 0;
                    while (symbolReader.hasNext()) {
                        int codePoint = symbolReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                        symbolCodes[symbolCodeLength] = unit.decodeChar(symbolKey + symbolKey + symbolKey + symbolCodeLength + unit.cipherKey(codePoint));
                        symbolCodeLength++;
                    }
                    symbolAfterAmount = !symbol.contains(new String(symbolCodes, 0, symbolCodeLength));
                }
                if (symbolAfterAmount) {
                    if (!AppUtils2.isBlank(exchangeRateString) && transaction.getReceivingCurrency() != null && !transaction.getReceivingCurrency().equals("")) {
                        descriptionText.setText(FormatUtils.formatCurrency(exchangeRateString).replace(getString(com.cyterex.apps.pingit.R.string.Pound), "")
                                + spaceText + AppUtils2.currencySymbol(transaction.getReceivingCurrency()));
                    }
                    if (transaction.getGrossAmount() != null && !transaction.getGrossAmount().equals("")) {
                        amountText2.setText(ratePrefix + getString(com.cyterex.apps.pingit.R.string.Pound) + rateSeparator
                                + feeFormat.format(grossAmount.doubleValue()) + spaceText + AppUtils2.currencySymbol(transaction.getReceivingCurrency()));
                    }
                } else {
                    if (!AppUtils2.isBlank(exchangeRateString) && transaction.getReceivingCurrency() != null && !transaction.getReceivingCurrency().equals("")) {
                        descriptionText.setText(AppUtils2.currencySymbol(transaction.getReceivingCurrency())
                                + FormatUtils.formatCurrency(exchangeRateString).replace(getString(com.cyterex.apps.pingit.R.string.Pound), ""));
                    }
                    if (transaction.getGrossAmount() != null && !transaction.getGrossAmount().equals("")) {
                        amountText2.setText(ratePrefix + getString(com.cyterex.apps.pingit.R.string.Pound) + rateSeparator + AppUtils2.currencySymbol(transaction.getReceivingCurrency())
                                + feeFormat.format(grossAmount.doubleValue()));
                    }
                }
            }
            intlRateInfoIcon.setVisibility(!AppUtils2.isBlank(transaction.getRateInfo()) ? View.VISIBLE : View.INVISIBLE);
            intlTransferFeeValueView.setText(BigDecimal.ZERO.compareTo(transferFee) != 0 ? FormatUtils.formatCurrency(feeString)
                    : getString(com.cyterex.apps.pingit.R.string.free));
            amountValueText.setText(FormatUtils.formatCurrency(transaction.getAmount()));
            dateText2.setText(transaction.getExpiryDate());
            BigDecimal totalGrossAmount = pendingAmount.add(transferFee);
            amountText.setText(amountFormat.format(totalGrossAmount.doubleValue()));
            amountText.setContentDescription(transaction.isAmountPrefixed()
                    ? StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0xf49)) + amountFormat.format(totalGrossAmount.doubleValue())
                    : amountFormat.format(totalGrossAmount.doubleValue()));
            intlAmountLayout.setVisibility(View.VISIBLE);
            aRow.setVisibility(View.VISIBLE);
            intlReceivedLayout.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.GONE);
            detailText.setHeight(1);
            // when the expiry date is empty hide its layout
            if (AppUtils2.isBlank(transaction.getExpiryDate())) {
                contentLayout3.setVisibility(View.GONE);
            } else {
                contentLayout3.setVisibility(View.VISIBLE);
            }
            if (statusCode == STATUS_PENDING) {
                intlReceivedTextView.setText(getString(com.cyterex.apps.pingit.R.string.fst_ind_unreg_pending_rcv_label));
                statusImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_payment_pending);
            } else if (statusCode == STATUS_CANCELLED) {
                intlReceivedTextView.setText(getString(com.cyterex.apps.pingit.R.string.fst_ind_unreg_cancelled_rcv_label));
                statusImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_payment_error);
            }
            if (transaction.getReceivingCurrency() != null && !AppUtils2.isBlank(transaction.getReceivingCurrency())) {
                if (isInternational) {
                    if (!mBankCodes.contains(transaction.getReceivingCurrency()) && !noteMarker.equalsIgnoreCase(transaction.getNote())) {
                        labelText.setVisibility(View.GONE);
                    } else {
                        labelText.setVisibility(View.VISIBLE);
                    }
                } else {
                    labelText.setVisibility(View.VISIBLE);
                }
                if (!AppUtils2.isBlank(transaction.getBeneficiaryName())) {
                    amountHolder.setVisibility(View.VISIBLE);
                    infoValueText.setText(transaction.getBeneficiaryName());
                }
                if (!AppUtils2.isBlank(transaction.getMobileNumber())) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    String msisdn = AppUtils2.formatPhoneNumber(transaction.getMobileNumber());
                    addressText.setText(msisdn);
                }
                if (!AppUtils2.isBlank(transaction.getAccountNumber())) {
                    actionLayout2.setVisibility(View.VISIBLE);
                    ctText.setText(transaction.getAccountNumber());
                }
                if (!AppUtils2.isBlank(transaction.getPurpose())) {
                    ftLayout.setVisibility(View.VISIBLE);
                    if (transaction.getPurpose() != null && transaction.getPurpose().contains(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffac95)))) {
                        String purposeValue = transaction.getPurpose();
                        short separatorKey = (short) (RandomSource.nextInt() ^ 0xffffb915);
                        int[] separatorCodes = new int["".length()];
                        CharReader separatorReader = new CharReader("");
                        int separatorLength = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                            separatorCodes[separatorLength] = unit.decodeChar(unit.cipherKey(codePoint) - (separatorKey + separatorLength));
                            separatorLength++;
                        }
                        purpose = purposeValue.split(new String(separatorCodes, 0, separatorLength))[1];
                    }
                    intlPurposeValueView.setText(purpose);
                }
                if (!AppUtils2.isBlank(transaction.getBankCode())) {
                    String transitNo = transaction.getReceivingCurrency();
                    short routingKey = (short) (RandomSource.nextInt() ^ 0xffffc918);
                    int[] routingCodes = new int["".length()];
                    CharReader routingReader = new CharReader("");
                    int routingLength = 0;
                    while (routingReader.hasNext()) {
                        int codePoint = routingReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                        routingCodes[routingLength] = unit.decodeChar(routingKey + routingKey + routingLength + unit.cipherKey(codePoint));
                        routingLength++;
                    }
                    if (transitNo.equalsIgnoreCase(new String(routingCodes, 0, routingLength))) {
                        intlBankCodeLabelView.setText(getResources().getString(com.cyterex.apps.pingit.R.string.bene_routing_no));
                    } else if (transaction.getReceivingCurrency()
                            .equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffea9a), (short) (SeedGenerator.seedInt() ^ 0xffff988b)))) {
                        intlBankCodeLabelView.setText(getResources().getString(com.cyterex.apps.pingit.R.string.bene_transit_no));
                    } else if (transaction.getReceivingCurrency()
                            .equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x4933), (short) (SeedGenerator2.nextInt() ^ 0x6c38)))) {
                        intlBankCodeLabelView.setText(getResources().getString(com.cyterex.apps.pingit.R.string.cba_bsb_title));
                    } else {
                        String currency = transaction.getReceivingCurrency();
                        short ifscKey1 = (short) (RandomSource.nextInt() ^ 0xfffff235);
                        short ifscKey2 = (short) (RandomSource.nextInt() ^ 0xffffae6f);
                        int[] ifscCodes = new int["".length()];
                        CharReader ifscReader = new CharReader("");
                        int ifscLength = 0;
                        while (ifscReader.hasNext()) {
                            int codePoint = ifscReader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                            ifscCodes[ifscLength] = unit.decodeChar(unit.cipherKey(codePoint) - (ifscKey1 + ifscLength) + ifscKey2);
                            ifscLength++;
                        }
                        if (currency.equalsIgnoreCase(new String(ifscCodes, 0, ifscLength))) {
                            intlBankCodeLabelView.setText(getResources().getString(com.cyterex.apps.pingit.R.string.inr_fst_ifsc_title));
                        }
                    }
                    detailsContainer.setVisibility(View.VISIBLE);
                    intlBankCodeValueView.setText(transaction.getBankCode());
                }
                if (!AppUtils2.isBlank(transaction.getAddressLine1())
                        && !AppUtils2.isBlank(transaction.getAddressLine2())
                        && !AppUtils2.isBlank(transaction.getAddressLine4())
                        && !AppUtils2.isBlank(transaction.getAddressLine3())) {
                    actionLayout4.setVisibility(View.VISIBLE);
                    String fstAddressValue = transaction.getAddressLine1().concat(spaceText).concat(transaction.getAddressLine2()).concat(spaceText)
                            .concat(transaction.getAddressLine3()).concat(spaceText).concat(transaction.getAddressLine4());
                    combinedAddressText.setText(fstAddressValue);
                }
                if (AppUtils2.isBlank(transaction.getAccountNumber()) && AppUtils2.isBlank(transaction.getBankCode())
                        && AppUtils2.isBlank(transaction.getMobileNumber()) && !AppUtils2.isBlank(transaction.getIdentifier())
                        && transaction.getIdentifier().matches(ifscPattern)) {
                    labelText.setVisibility(View.VISIBLE);
                    amountHolder.setVisibility(View.VISIBLE);
                    short fallbackKey1 = (short) (RandomSource.nextInt() ^ 0xffff9720);
                    short fallbackKey2 = (short) (RandomSource.nextInt() ^ 0xffff949e);
                    int[] fallbackCodes = new int["".length()];
                    CharReader fallbackReader = new CharReader("");
                    int fallbackLength = 0;
                    while (fallbackReader.hasNext()) {
                        int codePoint = fallbackReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                        fallbackCodes[fallbackLength] = unit.decodeChar(fallbackKey1 + fallbackLength + unit.cipherKey(codePoint) - fallbackKey2);
                        fallbackLength++;
                    }
                    infoValueText.setText(new String(fallbackCodes, 0, fallbackLength));
                }
            }
        }
    }
}
