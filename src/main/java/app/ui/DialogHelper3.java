package app.ui;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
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
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.cyterex.apps.pingit.R;
import java.util.ArrayList;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Date;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.animation.AnimationUtils;
import androidx.core.content.ContextCompat;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;
import android.os.Environment;
import android.provider.ContactsContract;
import java.io.File;
import java.util.HashMap;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.os.Build;
import android.provider.Telephony;
import android.os.Bundle;
import android.view.MenuItem;

import ut.PermissionRequestCodes;
import app.DismissDialogListener;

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
    private List<ConfigBundle> mList;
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
    private PaymentDialogs paymentHelper;
    private LinearLayout intlReceivedLayout;
    private TextView content;
    private SharedHelper shareHelper;
    private LinearLayout aRow;
    private TextView amountValueText;
    private LinearLayout buttonRow;
    private TextView descriptionText;
    private ProgressDialogView progressHelper;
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
    private ContactData groupDetails;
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
    private AddressInfo addressSelection;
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
    private ButtonLayoutBuilder bankHolder;
    private TextView groupText;
    private AppConfig details;
    private Dialog dialog;
    private DecimalFormat amountFormat2;
    private List<IntTriple> items;
    private FrameLayout avatarFrame;
    private LinearLayout contactListContainer;
    private TextView initialText;
    private ImageView categoryAvatar;
    private RelativeLayout firstHeadingValueHolder;
    private GiftItemAdapter adapter2;
    private RelativeLayout iconMatrixLayout;
    private AutoHeightGridView itemListView;
    private static String EMPTY_TEXT = "";

    private void launchReceipt(boolean hasTransaction) {
        Intent intent = new Intent(this, PreviewScreen.class);
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff8f7e), (short) (RandomSource.nextInt() ^ 0xffffe75b)), imagePath);

        boolean open = transaction.isOpen();
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x7750);
        int[] codes = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePointAt2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(codePointAt2);
            codes[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(codePointAt2) - (nextRandomInt2 + nextRandomInt2 + nextRandomInt2 + i2));
            i2++;
        }
        intent.putExtra(new String(codes, 0, i2), open);
        startActivityForResult(intent, 666);
    }

    // Returns the avatar URL of the stored profile matching the current account, or an empty string.
    private String findMatchingPayee() {
        String messageToDecrypt;
        RecordStore db = new RecordStore(this);
        db.openWritable();
        ProfileInfo[] cursor = db.loadAllSummaries();
        String matchPrefix = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffaa53));
        messageToDecrypt = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x6f9a), (short) (RandomSource2.nextRandomInt() ^ 0x6277));
        String avatarUrl = "";
        if (cursor != null) {
            for (ProfileInfo profile : cursor) {
                LogUtil.info(messageToDecrypt, StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffe495), (short) (SeedGenerator.seedInt() ^ 0xffffbd1e)));
                String sessionToken = profile.getSessionToken();
                StringBuilder builder = new StringBuilder();
                short nextInt = (short) (RandomSource.nextInt() ^ 0xffff8482);
                short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffc90a);
                int[] codes = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int codePointAt = charReader.nextChar();
                    CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codePointAt);
                    codes[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(codePointAt) - (nextInt + i) + nextInt2);
                    i++;
                }
                if (sessionToken.equalsIgnoreCase(AppUtils2.digestHex(builder.append(new String(codes, 0, i)).append(actionType).toString()))) {
                    StringBuilder builder2 = new StringBuilder();
                    short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 0x1ab1);
                    short nextInt4 = (short) (SeedGenerator2.nextInt() ^ 0x46fb);
                    int[] codes2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int i2 = 0;
                    while (charReader2.hasNext()) {
                        int codePointAt2 = charReader2.nextChar();
                        CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(codePointAt2);
                        codes2[i2] = forCodePoint2.decodeChar(nextInt3 + i2 + forCodePoint2.cipherKey(codePointAt2) - nextInt4);
                        i2++;
                    }
                    LogUtil.info(messageToDecrypt, builder2.append(new String(codes2, 0, i2)).toString());
                    StringBuilder builder3 = new StringBuilder();
                    short nextInt5 = (short) (SeedGenerator2.nextInt() ^ 0x17ca);
                    int[] codes3 = new int["".length()];
                    CharReader charReader3 = new CharReader("");
                    int i3 = 0;
                    while (charReader3.hasNext()) {
                        int codePointAt3 = charReader3.nextChar();
                        CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(codePointAt3);
                        codes3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(codePointAt3) - (nextInt5 + nextInt5 + nextInt5 + i3));
                        i3++;
                    }
                    LogUtil.info(messageToDecrypt, builder3.append(new String(codes3, 0, i3)).toString());
                    StringBuilder builder4 = new StringBuilder();
                    short nextInt6 = (short) (RandomSource2.nextRandomInt() ^ 0x3eea);
                    int[] codes4 = new int["".length()];
                    CharReader charReader4 = new CharReader("");
                    int i4 = 0;
                    while (charReader4.hasNext()) {
                        int codePointAt4 = charReader4.nextChar();
                        CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(codePointAt4);
                        codes4[i4] = forCodePoint4.decodeChar(nextInt6 + nextInt6 + nextInt6 + i4 + forCodePoint4.cipherKey(codePointAt4));
                        i4++;
                    }
                    LogUtil.info(messageToDecrypt, builder4.append(new String(codes4, 0, i4)).toString());
                    LogUtil.info(messageToDecrypt, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x2c4b)) + profile.getAvatarUrl());
                    if (details != null) {
                        if (profile.getUserName().equals(AppUtils2.loadFileText(details.getSecret()))) {
                            LogUtil.info(messageToDecrypt, matchPrefix + profile.getAvatarUrl());
                            avatarUrl = profile.getAvatarUrl();
                        }
                    }
                }
            }
        }
        db.close2();
        LogUtil.info(messageToDecrypt, matchPrefix + avatarUrl);
        return avatarUrl;
    }

    private void populateList(ArrayList transactionList, int position, String title2) {
        ConfigBundle transaction2 = (ConfigBundle) transactionList.get(position);
        finishOnBack = true;
        contactListContainer.setVisibility(View.GONE);
        actionLayout5.setVisibility(View.GONE);
        headingToView.setVisibility(View.VISIBLE);
        avatarFrame.setVisibility(View.VISIBLE);
        categoryAvatar.setVisibility(View.GONE);
        firstHeadingValueHolder.setVisibility(View.VISIBLE);
        labelText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        EMPTY_TEXT = transaction2.getZoneText();
        if (transaction2.getRetryCount() != 4) {
            return;
        }

        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x3e5b);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x522c);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePointAt = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codePointAt);
            codes[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(codePointAt) - (nextInt + i) + nextInt2);
            i++;
        }
        this.title = new String(codes, 0, i);
        setTitle(this.title);
        if (!AppUtils2.isBlank(EMPTY_TEXT)) {
            Bitmap contactPhoto = imageLoader.loadPhoto(imageLoader.lookupContactId(EMPTY_TEXT));
            if (contactPhoto != null) {
                int dpToPx = AppUtils2.dpToPx(this, 35);
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(contactPhoto, dpToPx, dpToPx);
                RoundedBitmapDrawable roundedAvatar = RoundedBitmapDrawableFactory.create(getResources(), thumbnail);
                roundedAvatar.setCornerRadius(((float) Math.max(thumbnail.getWidth(), thumbnail.getHeight())) / 2.0f);
                avatarImage2.setImageDrawable(roundedAvatar);
                avatarImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                avatarImage2.setPadding(0, 0, 0, 0);
                initialText.setText("");
            } else if (!AppUtils2.isBlank(transaction2.getUserAgent())
                    && AppUtils2.matchesPattern6(("" + transaction2.getUserAgent().charAt(0)).trim())) {
                initialText.setVisibility(View.VISIBLE);
                initialText.setText(String.valueOf(transaction2.getUserAgent().charAt(0)).toUpperCase());
                avatarImage2.setPadding(0, 0, 0, 0);
                avatarImage2.setImageDrawable(ImageUtils.createLetterAvatar(this, transaction2.getUserAgent()));
            } else {
                avatarImage2.setImageResource(R.drawable.default_avatar_icon);
                avatarImage2.setPadding(0, 0, 0, 0);
                initialText.setVisibility(View.GONE);
            }
        }
        if (!AppUtils2.isBlank(transaction2.getOriginUrl())) {
            formatDate(transaction2.getOriginUrl());
        }
        layoutParams.setMargins(0, 40, 0, 0);
        rootLayout2.setLayoutParams(layoutParams);
        amountText.setText(this.amountFormat2.format(new BigDecimal(transaction2.getValueText())));

        statusImage.setImageResource(R.drawable.icn_payment_complete);

        String type = "";
        if (transaction2.getTracker() != null) {
            type = transaction2.getTracker().getTrackerCode();
            String detail = transaction2.getTracker().getTrackerValue();
            if (!AppUtils2.isBlank(detail)) {
                TextView textView = detailText;
                StringBuilder detailBuilder = new StringBuilder();
                short nextInt3 = (short) (SeedGenerator.seedInt() ^ 0xffff9a7e);
                short nextInt4 = (short) (SeedGenerator.seedInt() ^ 0xffff9636);
                int[] codes2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int codePointAt2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(codePointAt2);
                    codes2[i2] = forCodePoint2.decodeChar(nextInt3 + i2 + forCodePoint2.cipherKey(codePointAt2) - nextInt4);
                    i2++;
                }
                String wrapper = new String(codes2, 0, i2);
                textView.setText(detailBuilder.append(wrapper).append(detail).append(wrapper).toString());
            } else {
                detailText.setText("");
            }
            if (!AppUtils2.isBlank(type)) {
                short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffef86);
                int[] typeCodes = new int["".length()];
                CharReader typeReader = new CharReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    typeCodes[typeLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (typeKey + typeKey + typeKey + typeLength));
                    typeLength++;
                }
                if (type.equalsIgnoreCase(new String(typeCodes, 0, typeLength))) {
                    iconMatrixLayout.setVisibility(View.GONE);
                    labelText.setText(getResources().getString(R.string.with_pingitme));
                }
            }
            if (!AppUtils2.isBlank(type)) {
                short typeKey = (short) (RandomSource.nextInt() ^ 0xfffff965);
                int[] typeCodes = new int["".length()];
                CharReader typeReader = new CharReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    typeCodes[typeLength] = unitType.decodeChar(typeKey + typeKey + typeKey + typeLength + unitType.cipherKey(codePoint));
                    typeLength++;
                }
                if (type.equalsIgnoreCase(new String(typeCodes, 0, typeLength))) {
                    iconMatrixLayout.setVisibility(View.VISIBLE);
                    if (PhoneNumbers.isDialable(EMPTY_TEXT) || PhoneNumbers.isServiceNumber(EMPTY_TEXT) || PhoneNumbers.isShortCode(EMPTY_TEXT)) {
                        labelText.setText(PhoneNumbers.formatForDisplay(EMPTY_TEXT));
                    } else {
                        labelText.setText(EMPTY_TEXT);
                    }
                }
            }
        }
        IntTriple[] items2 = this.bankHolder.buttonsForSearch(transaction, type);
        float density = getResources().getDisplayMetrics().density;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x3d46);
        int[] codes3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int codePointAt3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(codePointAt3);
            codes3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(codePointAt3) - (nextRandomInt + nextRandomInt + i3));
            i3++;
        }
        String countPrefix = new String(codes3, 0, i3);
        String logTag = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3d98));
        if (items2 == null || items2.length != 2) {
            if (items2 != null) {
                LogUtil.warning(logTag, countPrefix + items2.length);
                int i5 = (int) ((density * 30.0f) + 0.5f);
                this.itemListView.setPadding(i5, 0, i5, 0);
            }
        } else {
            LogUtil.warning(logTag, countPrefix + items2.length);
            int i6 = (int) ((density * 60.0f) + 0.5f);
            this.itemListView.setPadding(i6, 0, i6, 0);
        }
        this.items.clear();
        if (items2 != null) {
            this.items.addAll(Arrays.asList(items2));
        }
        this.adapter2.setItems(this.items);
        this.adapter2.notifyDataSetChanged();
        this.groupText.setText(getResources().getString(R.string.payment_received_for, title2));
        TextView textView2 = headingToView;
        StringBuilder headingBuilder = new StringBuilder();
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x244b);
        int[] codes4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i4 = 0;
        while (charReader4.hasNext()) {
            int codePointAt4 = charReader4.nextChar();
            CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(codePointAt4);
            codes4[i4] = forCodePoint4.decodeChar(forCodePoint4.cipherKey(codePointAt4) - (nextRandomInt2 + i4));
            i4++;
        }
        textView2.setText(headingBuilder.append(new String(codes4, 0, i4)).append(transaction2.getUserAgent()).toString());
    }
    private Intent shareIntent;
    private List<ResolveInfo> resolveInfos;
    private LinearLayout rowLayout;
    private String amountText3;
    private ImageView backgroundImage;
    private String nameValue;
    private RecyclerView contactListView;
    private GroupRequestAdapter contactAdapter;
    private String avatarUrl;
    private LinearLayout amountLayout;
    private String rawNumber;
    private String currency;

    private void populateViews() {

        requestCode2 = 0x14D;


        rawNumber = transaction.getRawNumber();

        statusCode = transaction.getStatus();

        currentUserId = transaction.getUserId();


        title = transaction.getTitle();

        bottomLayout = (LinearLayout) findViewById(R.id.llPendingInfo);
        groupText = (TextView) findViewById(R.id.txtPendingInfo);

        actionLayout5 = (RelativeLayout) findViewById(R.id.requestExpireRl);
        actionLayout5.setVisibility(View.VISIBLE);
        expiresInText = (TextView) findViewById(R.id.tvFstRequestExpiresIn);
        dateText = (TextView) findViewById(R.id.tvFstHeadingDateValue);


        if (transaction.isRated()) {
            if (transaction.getRating() == 0) {
                isComplete = false;
            } else if (transaction.getRating() == 1) {
                isComplete = true;
            }
        }

        actionType = transaction.getNote();

        currency = "";
        daysText = "";

        String paymentRecipient = transaction.getRecipient();

        // decode the end and the start of the date pattern
        short endKey = (short) (KeyProvider.nextKey() ^ 0x49e9);
        int[] endCodes = new int["".length()];
        CodePointReader endReader = new CodePointReader("");
        int endLength = 0;
        while (endReader.hasNext()) {
            int c = endReader.next();
            CharCodec codec = CharCodec.of(c);
            endCodes[endLength] = codec.fromCode(codec.toCode(c) - (endKey + endLength));
            endLength++;
        }
        String patternEnd = new String(endCodes, 0, endLength);

        short startKey = (short) (SeedGenerator.seedInt() ^ 0xffffbcf8);
        int[] startCodes = new int["".length()];
        CodePointReader startReader = new CodePointReader("");
        int startLength = 0;
        while (startReader.hasNext()) {
            int c = startReader.next();
            CharCodec codec = CharCodec.of(c);
            startCodes[startLength] = codec.fromCode(startKey + startKey + startLength + codec.toCode(c));
            startLength++;
        }
        String patternStart = new String(startCodes, 0, startLength);


        if ((paymentRecipient != null) && (transaction.getRecipient().trim().length() > 0)) {

            if ((transaction.getOwner() != null)
                    && (transaction.getOwner().getItems().size() > 0)) {
                int requests_number = transaction.getOwner().getItems().size();
                String reference_id = StringDecryptor.decryptWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xffff9a95),
                        (short) (SeedGenerator.seedInt() ^ 0xffff8f36));
                SimpleDateFormat outputDateFormat = new SimpleDateFormat(reference_id);
                if (requests_number == 1) {

                    transaction.getRecipient();
                    transaction.getOwner().getItems().get(0).getZoneText();
                    amountText3 = transaction.getAmountText();


                    if (transaction.getOwner().getItems().get(0).getRetryCount() != 3) {

                        try {
                            Date expireDate = inputDateFormat.parse(transaction.getOwner().getItems().get(0).getExtraText());
                            calendar = Calendar.getInstance();
                            calendar.setTime(expireDate);
                            String day = FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH));
                            String expire_date_format = patternStart + day + patternEnd;
                            formattedDate = new SimpleDateFormat(expire_date_format).format(expireDate);

                            Date reference_date = outputDateFormat.parse(transaction.getOwner().getItems().get(0).getReferenceId());
                            Date current_date = new Date();
                            long countdownFrom = daysBetween(reference_date, current_date);

                            setCountdown(countdownFrom);

                        } catch (Exception e) {
                            LogUtil.reportException(e);

                        }

                    }

                } else {
                    iFlag = true;

                    statusImage = (ImageView) findViewById(R.id.imgTransactionComplete);
                    iconMatrixLayout = (RelativeLayout) findViewById(R.id.rlIconMatrix);

                    if (transaction.getOwner().getSummary().getStatusCode() == 4) {
                        statusImage.setImageResource(R.drawable.icn_payment_complete);
                    } else if (transaction.getStatus() == 5) {
                        statusImage.setImageResource(R.drawable.icn_payment_error);
                    } else {
                        statusImage.setImageResource(R.drawable.icn_payment_pending);
                    }

                    if ((transaction.getOwner().getSummary().getStatusCode() == 4)
                            || (transaction.getOwner().getSummary().getStatusCode() == 3)
                            || (transaction.getStatus() == 5)) {
                        iconMatrixLayout.setVisibility(View.GONE);
                    } else {
                        iconMatrixLayout.setVisibility(View.VISIBLE);
                    }

                    ArrayList<ConfigBundle> groupRequestContactList = new ArrayList<>();

                    for (int i = 0; i < requests_number; i++) {
                        groupRequestContactList.add(transaction.getOwner().getItems().get(i));

                    }

                    contactListContainer = (LinearLayout) findViewById(R.id.llGroupReqContactList);
                    contactListContainer.setVisibility(View.VISIBLE);
                    contactListView = (RecyclerView) findViewById(R.id.groupReqContactList);

                    firstHeadingValueHolder = (RelativeLayout) findViewById(R.id.rlFstHeadingToValueHolder);

                    rootLayout2 = (RelativeLayout) findViewById(R.id.rlDate);
                    layoutParams = (LinearLayout.LayoutParams) rootLayout2.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    rootLayout2.setLayoutParams(layoutParams);

                    amountLayout = (LinearLayout) findViewById(R.id.llAmount);
                    amountLayout.setPadding(0, 0, 0, 0);

                    avatarFrame = (FrameLayout) findViewById(R.id.fl_avatar);
                    avatarFrame.setVisibility(View.GONE);

                    firstHeadingValueHolder.setVisibility(View.GONE);

                    if (transaction.getOwner().getSummary().getStatusCode() == 4) {
                        actionLayout5.setVisibility(View.GONE);
                    } else {
                        actionLayout5.setVisibility(View.VISIBLE);
                    }

                    categoryAvatar = (ImageView) findViewById(R.id.cat_avatar_image);

                    categoryAvatar.setVisibility(View.VISIBLE);

                    try {
                        Date expireDate = inputDateFormat.parse(transaction.getOwner().getItems().get(0).getExtraText());
                        calendar = Calendar.getInstance();
                        calendar.setTime(expireDate);
                        String day = FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH));
                        String expire_date_format = patternStart + day + patternEnd;
                        formattedDate = new SimpleDateFormat(expire_date_format).format(expireDate);

                        Date reference_date = outputDateFormat.parse(transaction.getOwner().getItems().get(0).getReferenceId());
                        Date current_date = new Date();
                        long countdownFrom = daysBetween(reference_date, current_date);

                        if (transaction.getStatus() == 5) {

                            actionLayout5.setVisibility(View.GONE);
                            showStatusMessage(transaction.getErrorMessage());

                        } else {
                            setCountdown(countdownFrom);
                        }

                    } catch (Exception e) {
                        LogUtil.reportException(e);

                    }


                    if (contactAdapter == null) {
                        contactAdapter = new GroupRequestAdapter(DialogHelper3.this,
                                groupRequestContactList);

                        Context context = getApplicationContext();
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                        contactListView.setLayoutManager(mLayoutManager);
                        contactListView.setItemAnimator(new DefaultItemAnimator());
                        contactListView.setAdapter(contactAdapter);

                        contactListView.setNestedScrollingEnabled(false);

                        contactListView.addOnItemTouchListener(new GestureItemTouchListener(appContext, false,
                                new ItemClickListener12(DialogHelper3.this,
                                        groupRequestContactList)));
                        contactAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                actionLayout5.setVisibility(View.GONE);
            }


            String displayLabel = transaction.getRecipient();
            String displayName = transaction.getName();
            if (AppUtils2.isBlank(displayLabel)) {
                short blankKey1 = (short) (RandomSource.nextInt() ^ 0x5404);
                short blankKey2 = (short) (RandomSource.nextInt() ^ 0x4ee7);
                int[] blankCodes = new int["".length()];
                CodePointReader blankReader = new CodePointReader("");
                int blankLength = 0;
                while (blankReader.hasNext()) {
                    int c = blankReader.next();
                    CharCodec codec = CharCodec.of(c);
                    blankCodes[blankLength] = codec.fromCode(blankKey1 + blankLength + codec.toCode(c) + blankKey2);
                    blankLength++;
                }
                avatarUrl = new String(blankCodes, 0, blankLength);
            } else {
                if (!AppUtils2.isBlank(displayName)) {
                    if (displayLabel.equalsIgnoreCase(displayName)) {
                        String lookup_display = imageLoader.lookupDisplayName(displayName);
                        if (!AppUtils2.isBlank(lookup_display)) {
                            avatarUrl = lookup_display;
                        } else {
                            avatarUrl = displayLabel;
                        }
                    } else {
                        avatarUrl = displayLabel;
                    }
                } else {
                    avatarUrl = displayLabel;
                }

                String transactionNote = transaction.getNote();
                short noteKey1 = (short) (RandomSource.nextInt() ^ 0x1912);
                short noteKey2 = (short) (RandomSource.nextInt() ^ 0xd1c);
                int[] noteCodes = new int["".length()];
                CodePointReader noteReader = new CodePointReader("");
                int noteLength = 0;
                while (noteReader.hasNext()) {
                    int c = noteReader.next();
                    CharCodec codec = CharCodec.of(c);
                    noteCodes[noteLength] = codec.fromCode(codec.toCode(c) - (noteKey1 + noteLength) + noteKey2);
                    noteLength++;
                }
                String noteToMatch = new String(noteCodes, 0, noteLength);
                if (transactionNote.equals(noteToMatch)) {
                    String recipient = transaction.getRecipient();
                    short patternKey1 = (short) (MaskProvider.nextMask() ^ 0xffffc7da);
                    short patternKey2 = (short) (MaskProvider.nextMask() ^ 0xffffe4f0);
                    int[] patternCodes = new int["".length()];
                    CodePointReader patternReader = new CodePointReader("");
                    int patternLength = 0;
                    while (patternReader.hasNext()) {
                        int c = patternReader.next();
                        CharCodec codec = CharCodec.of(c);
                        patternCodes[patternLength] = codec.fromCode(patternKey1 + patternLength + codec.toCode(c) - patternKey2);
                        patternLength++;
                    }
                    if (recipient.matches(new String(patternCodes, 0, patternLength))) {
                        avatarUrl = transaction.getName();
                    }
                }
            }
        } else {
            avatarUrl = transaction.getName();
            actionLayout5.setVisibility(View.GONE);
        }

        if ((transaction.getOwner() != null) && (transaction.getOwner().getItems().size() == 1)
                && (transaction.getOwner().getItems().get(0).getRetryCount() == 3)){

            actionLayout5.setVisibility(View.GONE);
            if (!AppUtils2.isBlank(transaction.getOwner().getItems().get(0).getReferenceId())) {
                showStatusMessage(transaction.getOwner().getItems().get(0).getReferenceId());
            }

        } else if ((transaction.getOwner() != null)
                && (transaction.getOwner().getSummary().getStatusCode() == 3)) {

            actionLayout5.setVisibility(View.GONE);

            if (!AppUtils2.isBlank(transaction.getOwner().getSummary().getText())) {
                showStatusMessage(transaction.getOwner().getSummary().getText());
            }

        } else if (!AppUtils2.isBlank(transaction.getDate())) {

            try {
                Date date_string1 = inputDateFormat.parse(transaction.getDate());
                calendar = Calendar.getInstance();
                calendar.setTime(date_string1);
                String day1 = FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH));
                String democratize_date1 = patternStart + day1 + patternEnd;
                formattedDate = (new SimpleDateFormat(democratize_date1)).format(date_string1);


            } catch (ParseException e) {
                LogUtil.reportException(e);

            }
        }

        nameValue = transaction.getName();
        amountText3 = transaction.getAmountText();
        defaultAmountText = FormatUtils.formatCurrency(transaction.getAmountValue()).substring(1);


        hasPhoto = false;
        ugcImage = (ImageView) findViewById(R.id.ivUgc);

        requestCode = getIntent().getIntExtra(StringDecryptor.decryptWithKey("", (short) (SeedGenerator.seedInt() ^ 0xffffaa29)), 0);


        final PackageManager pm = getPackageManager();

        short actionKey = (short) (KeyProvider.nextKey() ^ 0x16da);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int c = actionReader.next();
            CharCodec codec = CharCodec.of(c);
            actionCodes[actionLength] = codec.fromCode(actionKey + actionKey + actionKey + actionLength + codec.toCode(c));
            actionLength++;
        }
        shareIntent = new Intent(new String(actionCodes, 0, actionLength));

        short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffa40d);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int c = typeReader.next();
            CharCodec codec = CharCodec.of(c);
            typeCodes[typeLength] = codec.fromCode(codec.toCode(c) - (typeKey + typeKey + typeLength));
            typeLength++;
        }
        shareIntent.setType(new String(typeCodes, 0, typeLength));

        String firstExtraName = StringDecryptor.decryptWithShift("", (short) (KeyProvider.nextKey() ^ 0x6838));
        short firstValueKey = (short) (KeyProvider.nextKey() ^ 0x695d);
        int[] firstValueCodes = new int["".length()];
        CodePointReader firstValueReader = new CodePointReader("");
        int firstValueLength = 0;
        while (firstValueReader.hasNext()) {
            int c = firstValueReader.next();
            CharCodec codec = CharCodec.of(c);
            firstValueCodes[firstValueLength] = codec.fromCode(codec.toCode(c) - (firstValueKey + firstValueLength));
            firstValueLength++;
        }
        shareIntent.putExtra(firstExtraName, new String(firstValueCodes, 0, firstValueLength));

        short secondNameKey = (short) (RandomSource.nextInt() ^ 0x4633);
        int[] secondNameCodes = new int["".length()];
        CodePointReader secondNameReader = new CodePointReader("");
        int secondNameLength = 0;
        while (secondNameReader.hasNext()) {
            int c = secondNameReader.next();
            CharCodec codec = CharCodec.of(c);
            secondNameCodes[secondNameLength] = codec.fromCode(secondNameKey + secondNameKey + secondNameLength + codec.toCode(c));
            secondNameLength++;
        }
        shareIntent.putExtra(new String(secondNameCodes, 0, secondNameLength),
                StringDecryptor.decryptWithKeys("", (short) (RandomSource.nextInt() ^ 0x19f4), (short) (RandomSource.nextInt() ^ 0x2859)));
        resolveInfos = pm.queryIntentActivities(shareIntent, 0);
        LayoutInflater.from(this);



        if (transaction != null) {
            setTitle(title);
        }


        if (actionType != null) {
            this.actionType = actionType;
        } else {
            this.actionType = "";
        }


        if (hasPhoto) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ugcImage.setImageBitmap(new WeakReference<>(bitmap).get());

            ugcImage.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
            toolbar.setAlpha(0.92f);
            backgroundImage.setAlpha(0.92f);
            toolbar.setBackgroundResource(R.color.transparent);
            backgroundImage.setImageResource(R.drawable.pingit_background_drawable);
        }


    }

    private boolean hasMatchingContact(String userName) {

        final RecordStore dbManager = new RecordStore(this);
        dbManager.openWritable();
        ProfileInfo[] contactArray = dbManager.loadAllSummaries();


        if (contactArray != null) {

            for (ProfileInfo contactInfo : contactArray) {

                String message = StringDecryptor.decryptWithOffsets("", (short) (SeedGenerator.seedInt() ^ 0xffffc8ad),
                        (short) (SeedGenerator.seedInt() ^ 0xffffca6b)) + AppUtils2.loadFileText(userName);
                String LOGTAG = StringDecryptor.decryptWithKey("", (short) (RandomSource.nextInt() ^ 0x1d8c));
                LogUtil.info(LOGTAG, message);

                short storedKey = (short) (RandomSource.nextInt() ^ 0x5342);
                int[] storedCodes = new int["".length()];
                CodePointReader storedReader = new CodePointReader("");
                int storedLength = 0;
                while (storedReader.hasNext()) {
                    int c = storedReader.next();
                    CharCodec codec = CharCodec.of(c);
                    storedCodes[storedLength] = codec.fromCode(storedKey + storedKey + storedKey + storedLength + codec.toCode(c));
                    storedLength++;
                }
                LogUtil.info(LOGTAG,
                        new String(storedCodes, 0, storedLength)
                                + contactInfo.getUserName());

                String currentSuspiciousTxn = "";
                if (AppUtils2.digestHex(currentSuspiciousTxn + currentUserId).equals(contactInfo.getSessionToken())
                        && AppUtils2.loadFileText(userName).equals(contactInfo.getUserName())) {
                    short givenKey = (short) (RandomSource.nextInt() ^ 0x2afe);
                    int[] givenCodes = new int["".length()];
                    CodePointReader givenReader = new CodePointReader("");
                    int givenLength = 0;
                    while (givenReader.hasNext()) {
                        int c = givenReader.next();
                        CharCodec codec = CharCodec.of(c);
                        givenCodes[givenLength] = codec.fromCode(codec.toCode(c) - (givenKey + givenKey + givenLength));
                        givenLength++;
                    }
                    LogUtil.info(LOGTAG,
                            new String(givenCodes, 0, givenLength)
                                    + AppUtils2.loadFileText(userName));
                    short matchKey = (short) (KeyProvider.nextKey() ^ 0x74bc);
                    int[] matchCodes = new int["".length()];
                    CodePointReader matchReader = new CodePointReader("");
                    int matchLength = 0;
                    while (matchReader.hasNext()) {
                        int c = matchReader.next();
                        CharCodec codec = CharCodec.of(c);
                        matchCodes[matchLength] = codec.fromCode(matchKey + matchLength + codec.toCode(c));
                        matchLength++;
                    }
                    LogUtil.info(LOGTAG,
                            new String(matchCodes, 0, matchLength)
                                    + contactInfo.getUserName());
                    return true;
                }
            }
        }
        return false;
    }
    private ImageView detailIcon;
    private LinearLayout actionLayout3;
    private ConfigResponse accountInfo;
    private LinearLayout agreedHolder;
    private TextView infoTextEl;
    private TextView payeeText;
    private int state;

    private void refreshDetails()
    {
        short key = (short) (SeedSource.get() ^ 0xffffb43b);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int length = 0;
        while (scanner.hasNext())
        {
            int codePoint = scanner.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
            length++;
        }

        if (actionType.equalsIgnoreCase(new String(codes, 0, length)))
        {
            String email = StringDecryptor.decryptSubtract("", (short) (SeedSource.get() ^ 0xffff95f6), (short) (SeedSource.get() ^ 0xffffa175)) + this.accountInfo.getUserName();

            short tagKey = (short) (SaltSource.get() ^ 0x1abd);
            short tagOffset = (short) (SaltSource.get() ^ 0x7420);
            int[] tagCodes = new int["".length()];
            CodePointScanner tagScanner = new CodePointScanner("");
            int tagLength = 0;
            while (tagScanner.hasNext())
            {
                int codePoint = tagScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                tagCodes[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) + tagOffset);
                tagLength++;
            }
            String tag = new String(tagCodes, 0, tagLength);
            LogUtil.warning(tag, email);

            if (AppUtils2.isBlank(this.accountInfo.getUserName()) || this.accountInfo.isEnabled())
            {
                if (this.accountInfo.isEnabled())
                {
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.groupText.setText(getString(R.string.receiptExpired, "" + transaction.getReference()));
                }
            }
            else
            {
                this.bottomLayout.setVisibility(View.VISIBLE);
                try
                {
                    LogUtil.warning(tag, StringDecryptor.decryptMask("", (short) (MaskSource.get() ^ 0xffffced5), (short) (MaskSource.get() ^ 0xffffc3f9)) + this.accountInfo.getUserName());

                    this.groupText.setText(getString(R.string.receiptExpiryInfo, FormatUtils.reformatDate(accountInfo.getUserName())));

                }
                catch (ParseException pe)
                {
                    LogUtil.reportException(pe);
                    this.bottomLayout.setVisibility(View.GONE);
                }

            }
        }

        short refundKey = (short) (SeedSource.get() ^ 0xffff84bb);
        int[] refundCodes = new int["\n\r".length()];
        CodePointScanner refundScanner = new CodePointScanner("\n\r");
        int refundLength = 0;
        while (refundScanner.hasNext())
        {
            int codePoint = refundScanner.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            refundCodes[refundLength] = codec.fromValue(codec.toValue(codePoint) - (refundKey + refundKey + refundKey + refundLength));
            refundLength++;
        }
        String refundType = new String(refundCodes, 0, refundLength);

        boolean sentOrReceived = this.actionType.equalsIgnoreCase(StringDecryptor.decryptXor("\f\f", (short) (SaltSource.get() ^ 0x624f), (short) (SaltSource.get() ^ 0x2d)))
                || this.actionType.equalsIgnoreCase(refundType);
        if (!sentOrReceived)
        {
            populateItems();
            this.adapter2.setItemList(this.items);
            this.adapter2.notifyDataSetChanged();
        }
        else
        {
            if (this.amountText3 != null && !this.amountText3.isEmpty())
            {
                this.dText.setText(R.string.fst_title_order_reference);
            }
            else
            {
                this.dText.setText("");
            }

            if (accountInfo.getSessionId() != null && !accountInfo.getSessionId().isEmpty())
            {
                bottomRow.setVisibility(View.VISIBLE);
                this.tvRefValue.setText(accountInfo.getSessionId());
                detailText.setText("");
            }
            else
            {
                this.detailText.setText("");
            }

            this.dText.setVisibility(View.VISIBLE);
            this.firstReceiptValueView.setVisibility(View.VISIBLE);
            this.firstReceiptValueView.setText(accountInfo.getPhoneNumber());
            this.firstReceiptValueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.firstReceiptValueView.setClickable(false);

            if (this.actionType.equalsIgnoreCase(refundType))
            {
                bottomRow.setVisibility(View.VISIBLE);
                tvHeading.setText(R.string.fst_heading_zapp_refund_reference);
            }

            detailText.setVisibility(View.VISIBLE);

            if (accountInfo.getProfile() == null)
            {
                return;
            }

            if (statusCode == 15)
            {
                if (accountInfo.getProfile().getAgreedMax() > 0.0)
                {
                    Resources r = getResources();
                    float density = r.getDisplayMetrics().density;

                    LinearLayout linLayout = (LinearLayout) findViewById(R.id.rlFstHeadingAmountHolder);
                    linLayout.setPadding(0, 0, 0, (int) (10 * density + 0.5f));

                    RelativeLayout maxAmountHolder = (RelativeLayout) findViewById(R.id.linearAgreedMaxMsgHolder);
                    maxAmountHolder.setPadding((int) (20 * density + 0.5f), 0, 0, (int) (20 * density + 0.5f));
                    maxAmountHolder.setVisibility(View.VISIBLE);
                    agreedHolder.setVisibility(View.VISIBLE);

                    payeeText.setText(getString(R.string.zapp_payment_agreed_max_transaction_msg, FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getAgreedMax()))));
                    codeText.setTypeface(null, Typeface.NORMAL);

                    short separatorKey = (short) (SeedSource.get() ^ 0xfffff798);
                    int[] separatorCodes = new int["".length()];
                    CodePointScanner separatorScanner = new CodePointScanner("");
                    int separatorLength = 0;
                    while (separatorScanner.hasNext())
                    {
                        int codePoint = separatorScanner.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        separatorCodes[separatorLength] = codec.fromValue(separatorKey + separatorKey + separatorKey + separatorLength + codec.toValue(codePoint));
                        separatorLength++;
                    }
                    codeText.setText(getString(R.string.zapp_payment_agreed_max_amount_msg) + new String(separatorCodes, 0, separatorLength) + FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getAgreedMax())));
                    amountText.setText(FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getAmount())).substring(1));

                }
                else
                {
                    agreedHolder.setVisibility(View.VISIBLE);
                    payeeText.setText(R.string.zapp_payment_auth_message);
                    amountText.setText(FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getAmount())).substring(1));
                }
            }
        }
    }

    private boolean isSupported()
    {
        return ConfigLookup.matchesConfigFlag(StringDecryptor.decryptShift("", (short) (SaltSource.get() ^ 0x4e7a)));
    }

    public static AppConfig getDetails(DialogHelper3 activity)
    {
        return activity.details;
    }

    public static void callHandleCode(DialogHelper3 activity, Integer code)
    {
        activity.handleCode(code);
    }

    // The action a confirm dialog holds until its OK button runs it.
    private final PendingActionHolder pendingAction = new PendingActionHolder();

    public static PendingActionHolder getModel(DialogHelper3 activity)
    {
        return activity.pendingAction;
    }

    public static PendingActionHolder getPresenter(DialogHelper3 activity)
    {
        return activity.pendingAction;
    }

    public static void applySelection(DialogHelper3 activity, Integer action)
    {
        handleAction(activity, action);
    }

    public static void handleAction(DialogHelper3 activity, Integer action)
    {
        activity.pendingAction.clear();
        activity.handleCode(action);
    }

    private void openDetail()
    {
        if (count > 0)
        {
            Intent ihiw = new Intent(this, EffectActivity.class);

            short indexKey = (short) (OffsetSource.get() ^ 0x2ea6);
            int[] indexCodes = new int["".length()];
            CodePointScanner indexScanner = new CodePointScanner("");
            int indexLength = 0;
            while (indexScanner.hasNext())
            {
                int codePoint = indexScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                indexCodes[indexLength] = codec.fromValue(codec.toValue(codePoint) - (indexKey + indexKey + indexLength));
                indexLength++;
            }
            ihiw.putExtra(new String(indexCodes, 0, indexLength), index);

            short imageKey = (short) (SaltSource.get() ^ 0x720c);
            int[] imageCodes = new int["".length()];
            CodePointScanner imageScanner = new CodePointScanner("");
            int imageLength = 0;
            while (imageScanner.hasNext())
            {
                int codePoint = imageScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                imageCodes[imageLength] = codec.fromValue(imageKey + imageLength + codec.toValue(codePoint));
                imageLength++;
            }
            ihiw.putExtra(new String(imageCodes, 0, imageLength), imagePath);

            ihiw.putExtra(StringDecryptor.decryptSum("", (short) (MaskSource.get() ^ 0xffffb99b)), transaction.isConfirmed());
            ihiw.putExtra(StringDecryptor.decryptAndOr("", (short) (SaltSource.get() ^ 0x63c)), aValue);

            short referenceKey = (short) (OffsetSource.get() ^ 0x23b7);
            short referenceOffset = (short) (OffsetSource.get() ^ 0x10b5);
            int[] referenceCodes = new int["".length()];
            CodePointScanner referenceScanner = new CodePointScanner("");
            int referenceLength = 0;
            while (referenceScanner.hasNext())
            {
                int codePoint = referenceScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                referenceCodes[referenceLength] = codec.fromValue(codec.toValue(codePoint) - (referenceKey + referenceLength) - referenceOffset);
                referenceLength++;
            }
            ihiw.putExtra(new String(referenceCodes, 0, referenceLength), transaction.getReference());

            String formattedAmount = FormatUtils.formatCurrency(transaction.getAmount());
            short amountKey = (short) (SaltSource.get() ^ 0x2e6);
            short amountOffset = (short) (SaltSource.get() ^ 0x5722);
            int[] amountCodes = new int["".length()];
            CodePointScanner amountScanner = new CodePointScanner("");
            int amountLength = 0;
            while (amountScanner.hasNext())
            {
                int codePoint = amountScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                amountCodes[amountLength] = codec.fromValue(amountKey + amountLength + codec.toValue(codePoint) + amountOffset);
                amountLength++;
            }
            ihiw.putExtra(new String(amountCodes, 0, amountLength), formattedAmount);

            ihiw.putExtra(StringDecryptor.decryptMask("", (short) (SaltSource.get() ^ 0x686), (short) (SaltSource.get() ^ 0x70bb)), transaction.getDescription());
            startActivityForResult(ihiw, 555);
        }
        else
        {
            launchReceipt(isComplete);
        }

    }

    private String findMatchingRef()
    {
        RecordStore adapter = new RecordStore(this);
        adapter.openWritable();

        ProfileInfo values[] = adapter.loadAllSummaries();

        if (values != null)
        {
            for (ProfileInfo info : values)
            {
                short messageKey = (short) (SaltSource.get() ^ 0x722c);
                short messageOffset = (short) (SaltSource.get() ^ 0x2494);
                int[] messageCodes = new int["".length()];
                CodePointScanner messageScanner = new CodePointScanner("");
                int messageLength = 0;
                while (messageScanner.hasNext())
                {
                    int codePoint = messageScanner.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength) + messageOffset);
                    messageLength++;
                }
                String message = new String(messageCodes, 0, messageLength) + currentUserId;

                short tagKey = (short) (MaskSource.get() ^ 0xffffc401);
                short tagOffset = (short) (MaskSource.get() ^ 0xffffe71f);
                int[] tagCodes = new int["".length()];
                CodePointScanner tagScanner = new CodePointScanner("");
                int tagLength = 0;
                while (tagScanner.hasNext())
                {
                    int codePoint = tagScanner.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    tagCodes[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) - tagOffset);
                    tagLength++;
                }
                String tag = new String(tagCodes, 0, tagLength);

                LogUtil.info(tag, message);
                LogUtil.info(tag, StringDecryptor.decryptShift("", (short) (MaskSource.get() ^ 0xffff948b)) + AppUtils2.digestHex("" + currentUserId));
                LogUtil.info(tag, StringDecryptor.decryptRotate("", (short) (OffsetSource.get() ^ 0x1ed1)) + info.getSessionToken());
                if (AppUtils2.digestHex("" + currentUserId).equals(info.getSessionToken()))
                {
                    LogUtil.info(tag, StringDecryptor.decryptAdd("", (short) (SeedSource.get() ^ 0xffffa9de)) + currentUserId + StringDecryptor.decryptPlus("", (short) (MaskSource.get() ^ 0xffffbc31)));

                    short avatarKey = (short) (SaltSource.get() ^ 0x6b25);
                    int[] avatarCodes = new int["".length()];
                    CodePointScanner avatarScanner = new CodePointScanner("");
                    int avatarLength = 0;
                    while (avatarScanner.hasNext())
                    {
                        int codePoint = avatarScanner.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        avatarCodes[avatarLength] = codec.fromValue(codec.toValue(codePoint) - (avatarKey + avatarLength));
                        avatarLength++;
                    }
                    LogUtil.info(tag, new String(avatarCodes, 0, avatarLength) + info.getAvatarUrl());
                    return info.getAvatarUrl() + "";
                }
            }
        }

        adapter.close2();
        return "";
    }

    private void showCallDialog(final String phone, String name, String digits)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.ad_call_business, null);

        AlertDialog.Builder bldr = new AlertDialog.Builder(this);
        bldr.setView(view);

        TextView actionTextView = (TextView) view.findViewById(R.id.tvAction);
        TextView nameTextView = (TextView) view.findViewById(R.id.tvName);
        TextView targetTextView = (TextView) view.findViewById(R.id.tvTarget);

        String actionText = StringDecryptor.decryptPlus("", (short) (OffsetSource.get() ^ 0x3301));
        actionTextView.setText(actionText);
        nameTextView.setText(name);
        if (digits.equals(""))
        {
            targetTextView.setText(phone);
        }
        else
        {
            short separatorKey = (short) (OffsetSource.get() ^ 0x71d0);
            int[] separatorCodes = new int["".length()];
            CodePointScanner separatorScanner = new CodePointScanner("");
            int separatorLength = 0;
            while (separatorScanner.hasNext())
            {
                int codePoint = separatorScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                separatorCodes[separatorLength] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorLength));
                separatorLength++;
            }
            targetTextView.setText(phone + new String(separatorCodes, 0, separatorLength) + digits);
        }

        DialogInterface.OnClickListener positiveListener = new DismissListener2(this);

        DialogInterface.OnClickListener callBusinessListener = new OpenUrlClickListener2(this, phone);

        bldr.setPositiveButton(StringDecryptor.decryptAndOr("", (short) (SeedSource.get() ^ 0xffff9e3f)), positiveListener);
        bldr.setNegativeButton(actionText, callBusinessListener);
        bldr.setCancelable(true);
        bldr.show();
    }
    private ImageView firstIcon;
    private TextView keyText;

    private void bindView() {
        finishOnBack = false;

        contactListContainer.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        if (transaction.getOwner().getPrimary().getState() != 4
                && transaction.getOwner().getPrimary().getState() != 3
                && transaction.getOwner().getPrimary().getState() != 5) {
            iconMatrixLayout.setVisibility(View.VISIBLE);
        } else {
            iconMatrixLayout.setVisibility(View.GONE);
        }

        avatarFrame.setVisibility(View.GONE);
        categoryAvatar.setVisibility(View.VISIBLE);

        if (transaction.getOwner().getPrimary().getState() != 4
                && transaction.getOwner().getPrimary().getState() != 5) {
            actionLayout5.setVisibility(View.VISIBLE);
        } else {
            actionLayout5.setVisibility(View.GONE);
        }

        headingToView.setVisibility(View.GONE);
        firstHeadingValueHolder.setVisibility(View.GONE);
        labelText.setVisibility(View.GONE);

        if (!AppUtils2.isBlank(transaction.getGroupId())) {
            if (transaction.getStatus() == 4) {
                title = getString(R.string.fst_group_status_settled);
            } else if (transaction.getStatus() == 3) {
                title = getString(R.string.fst_group_status_expired);
            } else {
                title = getString(R.string.fst_group_request_status);
            }
        }

        setTitle(title);

        if (transaction.getOwner().getPrimary().getState() == 4) {
            statusImage.setImageResource(R.drawable.icn_payment_complete);
        } else {
            statusImage.setImageResource(R.drawable.icn_payment_pending);
        }

        final ContactData contactData = transaction.getOwner();
        // decode an obfuscated literal
        short symSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff05e);
        int[] symCodes = new int["".length()];
        CodePointReader symReader = new CodePointReader("");
        int symLength = 0;
        while (symReader.hasNext()) {
            int codePoint = symReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            symCodes[symLength] = shifter.encode(symSeed + symLength + shifter.decode(codePoint));
            symLength++;
        }
        final String sym = new String(symCodes, 0, symLength);
        if (contactData == null || transaction.getOwner().getPrimary().getSettlement() == null) {
            amountText.setText(defaultAmountText);
        } else {
            if (!AppUtils2.isBlank(transaction.getOwner().getPrimary().getSettledAmount())) {
                amountText.setText(""
                        + amountFormat2.format(new BigDecimal(
                                transaction.getOwner().getPrimary().getSettledAmount())));
            } else {
                amountText.setText(""
                        + amountFormat2.format(new BigDecimal(sym)));
            }
        }

        String txt_acc = FormatUtils.formatCurrency(defaultAmountText);

        amountText.setContentDescription(txt_acc);

        if (transaction.getOwner() != null && transaction.getOwner().getPrimary() != null) {
            short amountSeed = (short) (RandomSource.nextInt() ^ 0xffff9032);
            int[] amountCodes = new int["".length()];
            CodePointReader amountReader = new CodePointReader("");
            int amountLength = 0;
            while (amountReader.hasNext()) {
                int codePoint = amountReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                amountCodes[amountLength] = shifter.encode(shifter.decode(codePoint) - (amountSeed + amountLength));
                amountLength++;
            }
            short forSeed = (short) (SeedGenerator2.nextInt() ^ 0x2b5b);
            int[] forCodes = new int["".length()];
            CodePointReader forReader = new CodePointReader("");
            int forLength = 0;
            while (forReader.hasNext()) {
                int codePoint = forReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                forCodes[forLength] = shifter.encode(forSeed + forSeed + forLength + shifter.decode(codePoint));
                forLength++;
            }
            detailText
                    .setText(getString(R.string.Pound)
                            + amountFormat2.format(new BigDecimal(transaction
                                    .getOwner().getPrimary().getRequestedAmount()))
                            + new String(amountCodes, 0, amountLength)
                            + getResources().getString(R.string.requested_for)
                            + new String(forCodes, 0, forLength)
                            + transaction.getOwner().getPrimary().getDescription()
                            + StringDecryptor2.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x6a52),
                                            (short) (RandomSource2.nextRandomInt() ^ 0x6cd9)));
        } else {
            detailText.setText("");
        }

        try {
            Date date = inputDateFormat.parse(transaction.getOwner().getPrimary().getCreatedDate());
            calendar = Calendar.getInstance();
            calendar.setTime(date);

            String day = FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH));
            String joinDate = new StringBuilder()
                    .append(StringDecryptor2.decryptOffset("",
                                            (short) (SeedGenerator.seedInt() ^ 0xffffc5e5),
                                            (short) (SeedGenerator.seedInt() ^ 0xffff94a8))).append(day)
                    .append(StringDecryptor2.decryptMask("",
                                            (short) (SeedGenerator.seedInt() ^ 0xfffff43d),
                                            (short) (SeedGenerator.seedInt() ^ 0xffff8630))).toString();

            formattedDate = new SimpleDateFormat(joinDate, Locale.US)
                    .format(date);

        } catch (ParseException e) {
            LogUtil.reportException(e);
        }
        int indexOfFirstColon = formattedDate.indexOf("|");

        dateText.setText(formattedDate.substring(indexOfFirstColon + 1) +
                StringDecryptor2.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x4f0),
                                (short) (RandomSource2.nextRandomInt() ^ 0x7c4d))
                + formattedDate.substring(0, indexOfFirstColon));

        if (dateText.getText().toString().startsWith(sym)) {
            final String amount = dateText.getText().toString()
                    .substring(1);
            dateText.setText(amount);
        }

        final IntTriple[] buttons = bankHolder
                .buttonsForTransaction(transaction);
        final float scale = getResources().getDisplayMetrics().density;
        final String countLabel = StringDecryptor2.decryptMix("",
                (short) (SeedGenerator.seedInt() ^ 0xffffac9b));
        final String tag = StringDecryptor2.decryptRotate("",
                (short) (SeedGenerator2.nextInt() ^ 0xd44));
        final int pixels = (int) (60 * scale + 0.5f);
        final int pixels1 = (int) (30 * scale + 0.5f);
        if (buttons != null && buttons.length == 2) {
            LogUtil.warning(
                    tag,
                    new StringBuilder()
                            .append(countLabel)
                            .append(buttons.length).toString());
            itemListView.setPadding(pixels, 0, pixels, 0);
        } else if (buttons != null) {
            LogUtil.warning(
                    tag,
                    new StringBuilder()
                            .append(countLabel)
                            .append(buttons.length).toString());
            itemListView.setPadding(pixels1, 0, pixels1, 0);
        }

        items.clear();
        if (buttons != null) {
            items.addAll(Arrays.asList(buttons));
        }

        adapter2.setItems(items);
        adapter2.notifyDataSetChanged();
    }

    private void shareRequest(String str) {
        String[] bodyStr = { str };
        Intent txtIntent = new Intent(
                StringDecryptor2.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffde06)));

        // decode the obfuscated MIME type
        short typeSeed = (short) (SeedGenerator2.nextInt() ^ 0x1d66);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            typeCodes[typeLength] = shifter.encode(typeSeed + typeSeed + typeLength + shifter.decode(codePoint));
            typeLength++;
        }
        txtIntent.setType(new String(typeCodes, 0, typeLength));
        txtIntent.putExtra(
                StringDecryptor2.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x404c),
                        (short) (SeedGenerator2.nextInt() ^ 0x7188)),
                bodyStr
        );

        txtIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        txtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        short titleSeed = (short) (RandomSource2.nextRandomInt() ^ 0xbb3);
        short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4e16);
        int[] titleCodes = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            titleCodes[titleLength] = shifter.encode(titleSeed + titleLength + shifter.decode(codePoint) + titleOffset);
            titleLength++;
        }
        String chooserTitle = new String(titleCodes, 0, titleLength);

        try {
            startActivity(Intent.createChooser(txtIntent, chooserTitle));
        } catch (Exception ex) {
            short toastSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc49a);
            short toastOffset = (short) (SeedGenerator.seedInt() ^ 0xffff82a0);
            int[] toastCodes = new int["".length()];
            CodePointReader toastReader = new CodePointReader("");
            int toastLength = 0;
            while (toastReader.hasNext()) {
                int codePoint = toastReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                toastCodes[toastLength] = shifter.encode(shifter.decode(codePoint) - (toastSeed + toastLength) + toastOffset);
                toastLength++;
            }
            Toast.makeText(this,
                    new String(toastCodes, 0, toastLength),
                    Toast.LENGTH_LONG).show();
            LogUtil.reportException(ex);
            short tagSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2a9c);
            short tagOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4739);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                tagCodes[tagLength] = shifter.encode(tagSeed + tagLength + shifter.decode(codePoint) - tagOffset);
                tagLength++;
            }
            String tag = new String(tagCodes, 0, tagLength);
            short messageSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc7c9);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                messageCodes[messageLength] = shifter.encode(shifter.decode(codePoint) - (messageSeed + messageSeed + messageSeed + messageLength));
                messageLength++;
            }
            LogUtil.warning(tag, new String(messageCodes, 0, messageLength));
        }

    }

    private void handleAction() {
        // decode the first obfuscated action name
        short firstSeed = (short) (SeedGenerator2.nextInt() ^ 0xe4d);
        short firstOffset = (short) (SeedGenerator2.nextInt() ^ 0x3ff2);
        int[] firstCodes = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            firstCodes[firstLength] = shifter.encode(firstSeed + firstLength + shifter.decode(codePoint) + firstOffset);
            firstLength++;
        }
        boolean isFirstAction = actionType.equalsIgnoreCase(new String(firstCodes, 0, firstLength));

        if (!isFirstAction
                && !actionType.equalsIgnoreCase(StringDecryptor2.decryptMask("",
                        (short) (SeedGenerator2.nextInt() ^ 0x2ae9), (short) (SeedGenerator2.nextInt() ^ 0x57e)))) {
            if (actionType.equalsIgnoreCase(StringDecryptor2.decryptOrAnd("",
                    (short) (RandomSource.nextInt() ^ 0xffffec1a), (short) (RandomSource.nextInt() ^ 0xffff9ff7)))) {
                showCallDialog(
                        nameValue,
                        (!avatarUrl.equals(nameValue)) ? avatarUrl : "",
                        getString(R.string.callNumberDialogMsg));
            } else {
                if (!actionType.equalsIgnoreCase(StringDecryptor2.decryptMix("",
                        (short) (RandomSource.nextInt() ^ 0xffffe49a)))) {
                    short thirdSeed = (short) (SeedGenerator2.nextInt() ^ 0x66f1);
                    int[] thirdCodes = new int["".length()];
                    CodePointReader thirdReader = new CodePointReader("");
                    int thirdLength = 0;
                    while (thirdReader.hasNext()) {
                        int codePoint = thirdReader.next();
                        CharShifter shifter = CharShifter.of(codePoint);
                        thirdCodes[thirdLength] = shifter.encode(thirdSeed + thirdSeed + thirdSeed + thirdLength + shifter.decode(codePoint));
                        thirdLength++;
                    }
                    if (!actionType.equalsIgnoreCase(new String(thirdCodes, 0, thirdLength))) {
                        short fourthSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc93d);
                        int[] fourthCodes = new int["".length()];
                        CodePointReader fourthReader = new CodePointReader("");
                        int fourthLength = 0;
                        while (fourthReader.hasNext()) {
                            int codePoint = fourthReader.next();
                            CharShifter shifter = CharShifter.of(codePoint);
                            fourthCodes[fourthLength] = shifter.encode(shifter.decode(codePoint) - (fourthSeed + fourthSeed + fourthLength));
                            fourthLength++;
                        }
                        if (!actionType.equalsIgnoreCase(new String(fourthCodes, 0, fourthLength))
                                && !actionType.equalsIgnoreCase(StringDecryptor2.decryptXor("",
                                        (short) (RandomSource2.nextRandomInt() ^ 0x25eb)))) {
                            if (actionType.equalsIgnoreCase(StringDecryptor2.decryptShift("",
                                    (short) (SeedGenerator.seedInt() ^ 0xffff94a0)))) {
                                showCallDialog(
                                        nameValue,
                                        (avatarUrl.equalsIgnoreCase(nameValue)) ? ""
                                                : avatarUrl, "");
                                return;
                            }
                            showCallDialog(nameValue, "", "");
                            return;
                        }
                    }
                }
                showCallDialog(rawNumber.trim(), avatarUrl, "");
            }
        } else {
            showCallDialog(
                    nameValue,
                    (avatarUrl.equals(nameValue)) ? "" : avatarUrl, "");
        }
    }

    public static ButtonLayoutBuilder getDataProvider(DialogHelper3 thiz) {
        return thiz.bankHolder;
    }

    public static void showStatus(DialogHelper3 thiz, String str) {
        thiz.sendTransfer(str);
    }

    public static int getMode(DialogHelper3 thiz) {
        return thiz.requestCode;
    }

    private void animateRefresh(String bankName, int cmd, String msg) {
        AnimationUtils.loadAnimation(this,
                R.anim.push_up_in);
        setTitle(title);
        items.clear();
        loadOptions();
        adapter2.setItems(items);
        adapter2.notifyDataSetChanged();
    }
    private static String pendingExtra = "";
    private CustomerProfile groupResponse;
    private LinearLayout dateLayout;
    private LinearLayout actionsLayout;
    private TextView titleText;
    private String key;

    private void handleAction(int position, int action, int mode) {
        String payFlagKey = StringDecryptor.decryptAndOr("",
                (short) (RandomSource2.nextRandomInt() ^ 0x2179));
        String requestFlagKey = StringDecryptor.decryptSubtract("",
                (short) (RandomSource.nextInt() ^ 0xffffc4bf), (short) (RandomSource.nextInt() ^ 0xffff8805));
        String contactName = null;
        String contactPermission = StringDecryptor.decryptOffset("",
                (short) (RandomSource2.nextRandomInt() ^ 0x546a), (short) (RandomSource2.nextRandomInt() ^ 0x4fab));
        short extraKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x525d);
        short extraKeyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6417);
        // Decode the obfuscated extra key one code point at a time
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[count] = unit.decodeChar(unit.cipherKey(codePoint) - (extraKeyShift + count) + extraKeyOffset);
            count++;
        }
        String transactionKey = new String(chars, 0, count);
        String displayName = "";
        if (mode != 222) {
            if (mode == 333) {
                switch (action) {
                    case 120:
                        if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4a35)))) {
                            openUri(this.transaction.getMobileNumber());
                            break;
                        }
                        openUri(this.transaction.getPhoneNumber());
                        break;
                    case 130:
                        shareContact(this.transaction.getPhoneNumber(), "");
                        break;
                    case 140:
                        if (this.transaction.getDisplayName() != null && this.transaction.getDisplayName().trim().length() > 0) {
                            String name = this.transaction.getDisplayName().trim();
                            short shift = (short) (SeedGenerator2.nextInt() ^ 0x2e71);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + length));
                                length++;
                            }
                            if (!name.equalsIgnoreCase(new String(decoded, 0, length)) && !this.transaction.getPhoneNumber().trim().contentEquals(name)) {
                                contactName = name;
                            }
                        }
                        if (ContextCompat.checkSelfPermission(this, contactPermission) != PackageManager.PERMISSION_GRANTED) {
                            AppUtils.requestPermission(this, contactPermission, PermissionRequestCodes.REQUEST_ADD_CONTACT);
                            break;
                        }
                        openContact(this.transaction.getPhoneNumber(), contactName);
                        break;
                    case 170:
                    case 230:
                        {
                            if (this.isLoggedIn) {
                                startActivity(new Intent(this, HomeActivity2.class));
                                break;
                            }
                            if (this.actionType.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x6189)))) {
                                startActivity(new Intent(this, WebpayActivity.class));
                                break;
                            }
                            Intent intent = new Intent(this, PayActivity.class);
                            intent.putExtra(payFlagKey, true);
                            if (!AppUtils.isEmpty(pendingExtra)) {
                                String extraValue = pendingExtra;
                                short shift = (short) (SeedGenerator.seedInt() ^ 0xfffff3c5);
                                int[] decoded = new int["".length()];
                                CharReader caseReader = new CharReader("");
                                int length = 0;
                                while (caseReader.hasNext()) {
                                    int point = caseReader.nextChar();
                                    CodeUnitType type = CodeUnitType.forCodePoint(point);
                                    decoded[length] = type.decodeChar(shift + length + type.cipherKey(point));
                                    length++;
                                }
                                intent.putExtra(new String(decoded, 0, length), extraValue);
                            }
                            intent.putExtra(transactionKey, this.transaction);
                            startActivity(intent);
                            break;
                        }
                    case 210:
                        {
                            String number = this.transaction.getPhoneNumber();
                            if (this.transaction.getStatus() == 1) {
                                shareContact(number, getResources().getString(R.string.RemindSmsMsgNonReg));
                                break;
                            }
                            shareContact(number, getResources().getString(R.string.RemindSmsMsgReg));
                            break;
                        }
                    case 220:
                        {
                            String tag = ((BaseActivity2) this).screenName;
                            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7348);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(shift + shift + shift + length + type.cipherKey(point));
                                length++;
                            }
                            LogUtil.warning(tag, new String(decoded, 0, length));
                            sendTransfer(this.transaction.getTransactionId());
                            break;
                        }
                    case 240:
                        {
                            String tag = ((BaseActivity2) this).screenName;
                            short shift = (short) (RandomSource.nextInt() ^ 0xfffffda1);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + shift + shift + length));
                                length++;
                            }
                            LogUtil.warning(tag, new String(decoded, 0, length));
                            sendTransfer(this.transaction.getTransactionId());
                            break;
                        }
                    case 285:
                        {
                            String tag = ((BaseActivity2) this).screenName;
                            short shift = (short) (RandomSource.nextInt() ^ 0xffff9eff);
                            short bias = (short) (RandomSource.nextInt() ^ 0xffffda63);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(shift + length + type.cipherKey(point) - bias);
                                length++;
                            }
                            LogUtil.warning(tag, new String(decoded, 0, length));
                            if (this.transaction.getGroupId() != null) {
                                showConfirmDialog(getString(R.string.yes),
                                        getString(R.string.no),
                                        getString(R.string.close_group_msg_title),
                                        getString(R.string.are_you_sure_close_group), true,
                                        new CloseGroupListener(this), null);
                                break;
                            }
                            showConfirmDialog(getString(R.string.yes),
                                    getString(R.string.no),
                                    getString(R.string.delete_request),
                                    getString(R.string.delete_request_dialog_msg), true,
                                    new DeleteRequestListener(this), null);
                            break;
                        }
                    case 350:
                        {
                            Intent intent = new Intent(this, MakeRequestActivity.class);
                            intent.putExtra(requestFlagKey, true);
                            intent.putExtra(transactionKey, this.transaction);
                            startActivity(intent);
                            break;
                        }
                    case 360:
                        {
                            String fileUrl = this.transaction.getOwner().getAttachment().getFileUrl();
                            String fileType = this.transaction.getOwner().getAttachment().getFileType();
                            if (!AppUtils.isEmpty(fileUrl) && !AppUtils.isEmpty(fileType)) {
                                AppUtils.openExternal(this, fileUrl, fileType);
                                break;
                            }
                            Toast.makeText(this, getString(R.string.something_gone_wrong), Toast.LENGTH_LONG)
                                    .show();
                            break;
                        }
                    default:
                        break;
                }
            }
        } else {
            String fourthMobileType = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff87f5), (short) (SeedGenerator.seedInt() ^ 0xffff9d68));
            short thirdShift = (short) (SeedGenerator.seedInt() ^ 0xffffd2ef);
            short thirdBias = (short) (SeedGenerator.seedInt() ^ 0xffffa8c9);
            int[] thirdChars = new int["".length()];
            CharReader thirdReader = new CharReader("");
            int thirdCount = 0;
            while (thirdReader.hasNext()) {
                int point = thirdReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(point);
                thirdChars[thirdCount] = type.decodeChar(thirdShift + thirdCount + type.cipherKey(point) + thirdBias);
                thirdCount++;
            }
            String thirdMobileType = new String(thirdChars, 0, thirdCount);
            String secondMobileType = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe174), (short) (SeedGenerator.seedInt() ^ 0xfffffa5b));
            short intlShift = (short) (SeedGenerator.seedInt() ^ 0xffffe6ec);
            short intlBias = (short) (SeedGenerator.seedInt() ^ 0xffffab4d);
            int[] intlChars = new int["".length()];
            CharReader intlReader = new CharReader("");
            int intlCount = 0;
            while (intlReader.hasNext()) {
                int point = intlReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(point);
                intlChars[intlCount] = type.decodeChar(intlShift + intlCount + type.cipherKey(point) - intlBias);
                intlCount++;
            }
            String internationalType = new String(intlChars, 0, intlCount);
            short firstShift = (short) (RandomSource.nextInt() ^ 0xffffdaf4);
            int[] firstChars = new int["".length()];
            CharReader firstReader = new CharReader("");
            int firstCount = 0;
            while (firstReader.hasNext()) {
                int point = firstReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(point);
                firstChars[firstCount] = type.decodeChar(type.cipherKey(point) - (firstShift + firstShift + firstShift + firstCount));
                firstCount++;
            }
            String firstMobileType = new String(firstChars, 0, firstCount);
            switch (action) {
                case 120:
                    if (this.transaction.getNote()
                            .equalsIgnoreCase(StringDecryptor.decryptAlternating("", (short) (RandomSource.nextInt() ^ 0xfffff23b),
                            (short) (RandomSource.nextInt() ^ 0xffffbc86)))) {
                        if (!AppUtils.isEmpty(this.transaction.getMobileNumber())) {
                            openLink(this.transaction.getMobileNumber().trim());
                            break;
                        }
                        openLink(this.transaction.getPhoneNumber().trim());
                        break;
                    }
                    if (!this.transaction.getNote().equalsIgnoreCase(firstMobileType) && !this.transaction.getNote().equalsIgnoreCase(secondMobileType)
                            && !this.transaction.getNote().equalsIgnoreCase(thirdMobileType) && !this.transaction.getNote().equalsIgnoreCase(fourthMobileType)) {
                        openLink(this.transaction.getPhoneNumber().trim());
                        break;
                    }
                    openLink(this.transaction.getMobileNumber().trim());
                    break;
                case 125:
                    {
                        String callLabel = getString(R.string.Call);
                        String cancelLabel = getString(R.string.Cancel);
                        dialogClickListener6 callListener = new dialogClickListener6(this);
                        short shift = (short) (RandomSource.nextInt() ^ 0xffffa9d1);
                        short bias = (short) (RandomSource.nextInt() ^ 0xffff872e);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + length + type.cipherKey(point) + bias);
                            length++;
                        }
                        showConfirmDialog(callLabel, cancelLabel, new String(decoded, 0, length),
                                StringDecryptor.decryptMask("",
                                (short) (SeedGenerator2.nextInt() ^ 0x485d), (short) (SeedGenerator2.nextInt() ^ 0x6b21)), true, callListener, null);
                        break;
                    }
                case 130:
                    if (!this.transaction.getNote().equalsIgnoreCase(firstMobileType) && !this.transaction.getNote().equalsIgnoreCase(secondMobileType)
                            && !this.transaction.getNote().equalsIgnoreCase(thirdMobileType) && !this.transaction.getNote().equalsIgnoreCase(fourthMobileType)) {
                        shareContact(this.transaction.getPhoneNumber(), "");
                        break;
                    }
                    shareContact(this.transaction.getMobileNumber(), "");
                    break;
                case 140:
                    {
                        String tag = ((BaseActivity2) this).screenName;
                        StringBuilder builder = new StringBuilder();
                        short shift = (short) (SeedGenerator2.nextInt() ^ 0x37cd);
                        short bias = (short) (SeedGenerator2.nextInt() ^ 0x15d8);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + length) - bias);
                            length++;
                        }
                        LogUtil.info(tag, builder.append(new String(decoded, 0, length)).append(this.transaction.getNote()).toString());
                        int permissionState = ContextCompat.checkSelfPermission(this, contactPermission);
                        if (!this.transaction.getNote().equalsIgnoreCase(firstMobileType) && !this.transaction.getNote().equalsIgnoreCase(secondMobileType)
                                && !this.transaction.getNote().equalsIgnoreCase(thirdMobileType) && !this.transaction.getNote().equalsIgnoreCase(fourthMobileType)) {
                            String number = this.transaction.getPhoneNumber().trim();
                            String name = this.transaction.getDisplayName().trim();
                            if (!name.equalsIgnoreCase(number)) {
                                displayName = name;
                            }
                            if (permissionState != 0) {
                                AppUtils.requestPermission(this, contactPermission, PermissionRequestCodes.REQUEST_ADD_CONTACT_NAMED);
                                break;
                            }
                            openContact(number, displayName);
                            break;
                        }
                        if (permissionState != 0) {
                            AppUtils.requestPermission(this, contactPermission, PermissionRequestCodes.REQUEST_ADD_CONTACT);
                            break;
                        }
                        openContact(this.transaction.getMobileNumber(), this.transaction.getDisplayName());
                        break;
                    }
                case 150:
                    {
                        if (this.isLoggedIn) {
                            startActivity(new Intent(this, HomeActivity2.class));
                            break;
                        }
                        Intent intent = new Intent(this, MakeRequestActivity.class);
                        intent.putExtra(requestFlagKey, true);
                        intent.putExtra(transactionKey, this.transaction.clone());
                        startActivity(intent);
                        break;
                    }
                case 160:
                    {
                        if (this.isLoggedIn) {
                            startActivity(new Intent(this, HomeActivity2.class));
                            break;
                        }
                        Intent intent = new Intent(this, MakeRequestActivity.class);
                        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffb799);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + shift + length + type.cipherKey(point));
                            length++;
                        }
                        intent.putExtra(new String(decoded, 0, length), true);
                        intent.putExtra(transactionKey, this.transaction.clone());
                        startActivity(intent);
                        break;
                    }
                case 170:
                    {
                        if (this.isLoggedIn) {
                            startActivity(new Intent(this, HomeActivity2.class));
                            break;
                        }
                        if (this.isInternational && !AppUtils.isEmpty(this.transaction.getInternationalNumber()) && !this.transaction.getNote().equalsIgnoreCase(internationalType)) {
                            showLoading();
                            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x6557);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + length));
                                length++;
                            }
                            dispatcher.dispatch(new String(decoded, 0, length), this, null);
                            break;
                        }
                        if (this.isInternational && !AppUtils.isEmpty(this.transaction.getInternationalNumber()) && this.transaction.getNote().equalsIgnoreCase(internationalType)) {
                            showConfirmDialog(getString(R.string.intl_contact_alert_dialog_confirm_button),
                                    getString(R.string.intl_contact_alert_dialog_dismiss_button),
                                    getString(R.string.intl_contact_alert_dialog_title),
                                    getString(R.string.intl_contact_alert_dialog_msg), false,
                                    new OpenActivityDialogListener(this), new ButtonClickListener4(this));
                            break;
                        }
                        Ticket copy = this.transaction.clone();
                        copy.setReference("");
                        copy.setMessage("");
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra(payFlagKey, true);
                        intent.putExtra(transactionKey, copy);
                        startActivity(intent);
                        break;
                    }
                case 180:
                    showCallDialog(this.transaction.getContactNumber().trim(), this.transaction.getDisplayName().trim());
                    break;
                case 185:
                case 190:
                    openDetails(this.transaction.getRequestId());
                    break;
                case 200:
                case 205:
                    returnResult(this.transaction.getRequestId());
                    break;
                case 250:
                    {
                        if (this.isLoggedIn) {
                            startActivity(new Intent(this, HomeActivity2.class));
                            break;
                        }
                        Intent intent = new Intent(this, PayActivity.class);
                        short shift = (short) (RandomSource.nextInt() ^ 0xffff8767);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + length + type.cipherKey(point));
                            length++;
                        }
                        intent.putExtra(new String(decoded, 0, length), true);
                        intent.putExtra(transactionKey, this.transaction.clone());
                        startActivity(intent);
                        break;
                    }
                case 260:
                    finishWithResult(position);
                    break;
                case 270:
                    returnResult(position);
                    break;
                case 280:
                    {
                        if (this.transaction.getNote().equalsIgnoreCase(internationalType)) {
                            Intent intent = new Intent(this, PaymentCancelActivity.class);
                            String paymentId = this.transaction.getPaymentId();
                            intent.putExtra(StringDecryptor.decryptAlternating("", (short) (SeedGenerator.seedInt() ^ 0xfffffca7),
                                    (short) (SeedGenerator.seedInt() ^ 0xffffd2b7)), paymentId);
                            startActivityForResult(intent, 691);
                            break;
                        }
                        String cancelAction;
                        if (!AppUtils.isEmpty(this.accountName)) {
                            short shift = (short) (SeedGenerator2.nextInt() ^ 0x24f9);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + shift + shift + length));
                                length++;
                            }
                            cancelAction = new String(decoded, 0, length);
                        } else {
                            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7cf7);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(shift + shift + shift + length + type.cipherKey(point));
                                length++;
                            }
                            cancelAction = new String(decoded, 0, length);
                        }
                        String yesLabel = getString(R.string.yes);
                        String noLabel = getString(R.string.no);
                        String message = getString(R.string.confirm_cancel_pending_payment_dialog,
                                this.transaction.getDisplayName());
                        String dispatchAction = cancelAction;
                        DialogInterface.OnClickListener listener = (dialog, which) -> {
                            showProgressDialog("", getString(R.string.PleaseWaitMsg), false);
                            ActionDispatcher2.forActivity(this).dispatch(dispatchAction, this, this.transaction.getPaymentId());
                        };
                        DialogInterface.OnClickListener cancelListener = (dialog, which) -> dismissDialog();
                        short titleShift = (short) (SeedGenerator.seedInt() ^ 0xffff89e6);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(type.cipherKey(point) - (titleShift + titleShift + length));
                            length++;
                        }
                        showConfirmDialog(yesLabel, noLabel, new String(decoded, 0, length), message, true, listener, cancelListener);
                        break;
                    }
                case 300:
                    {
                        String readPermission = StringDecryptor.decryptMask("",
                                (short) (SeedGenerator.seedInt() ^ 0xfffffd3c), (short) (SeedGenerator.seedInt() ^ 0xffff9094));
                        if ((this.state = ContextCompat.checkSelfPermission(this, readPermission)) != 0) {
                            AppUtils.requestPermission(this, readPermission, PermissionRequestCodes.REQUEST_SHARE);
                            break;
                        }
                        share();
                        break;
                    }
                case 310:
                    {
                        String actionType = this.actionType;
                        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x36a);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + shift + length + type.cipherKey(point));
                            length++;
                        }
                        if (actionType.equalsIgnoreCase(new String(decoded, 0, length))) {
                            String value = ((KeyValuePair) ((BaseActivity2) this).params
                                    .get(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa52c),
                                    (short) (SeedGenerator.seedInt() ^ 0xffffb9f7)))).getValue();
                            if (value != null && value.trim().length() > 0) {
                                String trimmed = value.trim();
                                showProgressDialog(null, StringDecryptor.decryptOffset("",
                                        (short) (RandomSource2.nextRandomInt() ^ 0x262c), (short) (RandomSource2.nextRandomInt() ^ 0x6aca)), false);
                                new ConnectivityCheckTask2(this).execute(new String[]{trimmed, null, null});
                            }
                        }
                        break;
                    }
                case 320:
                    showReceiptDialog();
                    break;
                case 330:
                    if (this.groupResponse != null) {
                        showProgressDialog("", getString(R.string.fst_confirm_payment_progress), false);
                        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                        String country = this.groupResponse.getCountry();
                        short shift = (short) (SeedGenerator.seedInt() ^ 0xffff9a84);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + length));
                            length++;
                        }
                        dispatcher.dispatch(new String(decoded, 0, length), this, country);
                    }
                    break;
                case 340:
                    if (this.key != null) {
                        Intent intent = new Intent(this, PayActivity.class);
                        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x74bc);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + shift + shift + length + type.cipherKey(point));
                            length++;
                        }
                        intent.putExtra(new String(decoded, 0, length),
                                StringDecryptor.decryptShiftSub("",
                                (short) (RandomSource.nextInt() ^ 0xfffff79c)));
                        intent.putExtra(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x3f26)), this.key);
                        startActivity(intent);
                    }
                    break;
                case 370:
                    shareFile();
                    break;
                default:
                    break;
            }
        }
    }
    private Toast toast;
    private TextView feeText;
    private String attachmentPath;


    private void saveReceipt() {

        short failedKey = (short) (StringKey.value() ^ 0x3b23);
        int[] failedCodes = new int["".length()];
        CharReader failedReader = new CharReader("");
        int failedLength = 0;
        while (failedReader.hasNext()) {
            int c = failedReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(c);
            failedCodes[failedLength] = unit.decodeChar(unit.cipherKey(c) - (failedKey + failedKey + failedLength));
            failedLength++;
        }
        final String saveFailedMessage = new String(failedCodes, 0, failedLength);

        final String mountedState = StringDecryptor3.decrypt("", (short) (StringSalt.value() ^ 0xffffc4a1));

        try {

            if (!mountedState.equals(Environment.getExternalStorageState())) {

                final Context context = super.appContext;
                short addKey = (short) (StringMask.value() ^ 0xffffd10f);
                short subKey = (short) (StringMask.value() ^ 0xffff948e);

                int[] errorCodes = new int["".length()];
                CharReader errorReader = new CharReader("");
                int errorLength = 0;
                while (errorReader.hasNext()) {
                    int c = errorReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(c);
                    errorCodes[errorLength] = unit.decodeChar(addKey + errorLength + unit.cipherKey(c) - subKey);
                    errorLength++;
                }
                final String errorMessage = new String(errorCodes, 0, errorLength);

                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                return;
            }

            short formatKey = (short) (StringKey.value() ^ 0x68ad);
            int[] formatCodes = new int["".length()];
            CharReader formatReader = new CharReader("");
            int formatLength = 0;
            while (formatReader.hasNext()) {
                int c = formatReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(c);
                formatCodes[formatLength] = unit.decodeChar(unit.cipherKey(c) - (formatKey + formatLength));
                formatLength++;
            }
            final String receiptDateStampFormat = new String(formatCodes, 0, formatLength);

            String receiptDateStamp = android.text.format.DateFormat.format(receiptDateStampFormat, System.currentTimeMillis()).toString();
            String receiptPath = new StringBuilder().append(ConfigValues3.saveDirectory).append(File.separator).append(receiptDateStamp).
                    append(StringDecryptor3.decipher("", (short) (StringMask.value() ^ 0xffff9ff1))).toString();

            if (FileUtils.copyFile(imagePath, receiptPath)) {
                short savedKey = (short) (StringKey.value() ^ 0x6903);
                short savedOffset = (short) (StringKey.value() ^ 0x26a5);
                int[] savedCodes = new int["".length()];
                CharReader savedReader = new CharReader("");
                int savedLength = 0;
                while (savedReader.hasNext()) {
                    int c = savedReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(c);
                    savedCodes[savedLength] = unit.decodeChar(unit.cipherKey(c) - (savedKey + savedLength) - savedOffset);
                    savedLength++;
                }
                final String receiptFileSavedMessage = new String(savedCodes, 0, savedLength);

                infoTextEl.setText(receiptFileSavedMessage);

                short pathKey = (short) (StringSalt.value() ^ 0xffff936f);
                short pathOffset = (short) (StringSalt.value() ^ 0xffffd495);
                int[] pathCodes = new int["".length()];
                CharReader pathReader = new CharReader("");
                int pathLength = 0;
                while (pathReader.hasNext()) {
                    int c = pathReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(c);
                    pathCodes[pathLength] = unit.decodeChar(pathKey + pathLength + unit.cipherKey(c) + pathOffset);
                    pathLength++;
                }
                final String savedToPrefix = new String(pathCodes, 0, pathLength);

                pathText.setText(new StringBuilder().append(savedToPrefix).append(ConfigValues3.saveDirectory).toString());
                infoTextEl.setVisibility(View.VISIBLE);

                // Make the saved receipt visible to the media store
                new MediaScanNotifier(super.appContext, receiptPath);

            } else {
                infoTextEl.setText(saveFailedMessage);
                pathText.setText(StringDecryptor3.decryptPair("",
                        (short) (StringOffset.value() ^ 0x856), (short) (StringOffset.value() ^ 0xf8f)));
                infoTextEl.setVisibility(View.VISIBLE);
            }

            toast.show();

        } catch (Exception e) {
            LogUtil.reportException(e);
            infoTextEl.setText(saveFailedMessage);
            pathText.setText(StringDecryptor3.decode("", (short) (StringKey.value() ^ 0x2f44)));
            infoTextEl.setVisibility(View.VISIBLE);
            toast.show();
        }
    }

    private void shareFile() {
        short actionKey = (short) (StringKey.value() ^ 0x3e2c);
        int[] actionCodes = new int["".length()];
        CharReader actionReader = new CharReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int c = actionReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(c);
            actionCodes[actionLength] = unit.decodeChar(actionKey + actionLength + unit.cipherKey(c));
            actionLength++;
        }
        final String shareActionStr = new String(actionCodes, 0, actionLength);

        Intent shareIntent = new Intent(shareActionStr);
        shareIntent.setType(StringDecryptor3.unscramble("", (short) (StringOffset.value() ^ 0x27f1)));

        shareIntent.putExtra(StringDecryptor3.decipher("", (short) (StringKey.value() ^ 0x2eb8)), accountName);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        startActivity(Intent.createChooser(shareIntent, ""));
    }

    // Static accessors used by the other parts of this class
    public static String setAttachmentPath(DialogHelper3 helper, String attachmentPath) {
        helper.attachmentPath = attachmentPath;
        return attachmentPath;
    }

    public static void runSaveReceipt(DialogHelper3 helper) {
        helper.saveReceipt();
    }

    private long daysBetween(Date endDate, Date startDate) {
        final double difference = (endDate.getTime() - startDate.getTime());
        return (long) Math.ceil(difference / 86400000);
    }

    private void openContact(String lookupKey, final String displayName) {

        String[] params = {lookupKey, String.valueOf(2)};

        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{StringDecryptor3.decode("", (short) (StringOffset.value() ^ 0x6f1c)),
                        StringDecryptor3.unmask("", (short) (StringKey.value() ^ 0x4e15)),
                        StringDecryptor3.reveal("", (short) (StringSalt.value() ^ 0xffffbda5))},
                StringDecryptor3.decrypt("", (short) (StringMask.value() ^ 0xffffc6d2)),
                params,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            short foundKey = (short) (StringOffset.value() ^ 0x370);
            int[] foundCodes = new int["".length()];
            CharReader foundReader = new CharReader("");
            int foundLength = 0;
            while (foundReader.hasNext()) {
                int c = foundReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(c);
                foundCodes[foundLength] = unit.decodeChar(unit.cipherKey(c) - (foundKey + foundLength));
                foundLength++;
            }
            Toast.makeText(this, new String(foundCodes, 0, foundLength), Toast.LENGTH_LONG).show();
        } else {
            StringBuilder builder = new StringBuilder();
            short uriKey = (short) (StringSalt.value() ^ 0xffffb1d5);
            int[] uriCodes = new int["".length()];
            CharReader uriReader = new CharReader("");
            int uriLength = 0;
            while (uriReader.hasNext()) {
                int c = uriReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(c);
                uriCodes[uriLength] = unit.decodeChar(uriKey + uriKey + uriLength + unit.cipherKey(c));
                uriLength++;
            }
            Uri uri = Uri.parse(builder.append(new String(uriCodes, 0, uriLength)).append(lookupKey).toString());

            String action = StringDecryptor3.decipherPair("",
                    (short) (StringMask.value() ^ 0xffffe440), (short) (StringMask.value() ^ 0xffffdfdf));
            Intent i = new Intent(action, uri).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            short extraKey = (short) (StringKey.value() ^ 0x6265);
            short extraOffset = (short) (StringKey.value() ^ 0xfa8);
            int[] extraCodes = new int["".length()];
            CharReader extraReader = new CharReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int c = extraReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(c);
                extraCodes[extraLength] = unit.decodeChar(extraKey + extraLength + unit.cipherKey(c) + extraOffset);
                extraLength++;
            }
            i.putExtra(new String(extraCodes, 0, extraLength), 2);
            i.putExtra(StringDecryptor3.decryptPair("", (short) (StringOffset.value() ^ 0x509a),
                    (short) (StringOffset.value() ^ 0x5e91)), true);
            if (displayName != null) {
                i.putExtra(StringDecryptor3.decodePair("", (short) (StringMask.value() ^ 0xffffacdb),
                        (short) (StringMask.value() ^ 0xffffa891)), displayName);
            }
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            try {
                startActivity(i);
            } catch (Exception activityException) {
                Toast.makeText(this, StringDecryptor3.decode("", (short) (StringKey.value() ^ 0x501f)), Toast.LENGTH_LONG).show();
                LogUtil.reportException(activityException);
                short tagKey = (short) (StringOffset.value() ^ 0x5eff);
                int[] tagCodes = new int["".length()];
                CharReader tagReader = new CharReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int c = tagReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(c);
                    tagCodes[tagLength] = unit.decodeChar(tagKey + tagKey + tagKey + tagLength + unit.cipherKey(c));
                    tagLength++;
                }
                LogUtil.warning(new String(tagCodes, 0, tagLength),
                        StringDecryptor3.reveal("", (short) (StringMask.value() ^ 0xffffc6bb)));
            }
        }

        if (cursor != null) {
            cursor.close();
        }

    }

    private void setCountdown(long days) {

        if (days == 1L) {
            expiresInText.setText(getString(com.cyterex.apps.pingit.R.string.request_expires_in_day, "" + days));
        } else {
            expiresInText.setText(getString(com.cyterex.apps.pingit.R.string.request_expires_in_days, "" + days));
        }

    }

    private void initContent() {
        // Suffix appended to both date patterns below
        short suffixShift = (short) (RandomSource.nextInt() ^ 0xffffe165);
        short suffixShift2 = (short) (RandomSource.nextInt() ^ 0xffffd725);
        int[] suffixCodes = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixCount = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            suffixCodes[suffixCount] = shifter.fromIndex(suffixShift + suffixCount + shifter.toIndex(codePoint) + suffixShift2);
            suffixCount++;
        }
        String activityTitle = new String(suffixCodes, 0, suffixCount);
        setTitle(title);
        requestCode2 = 222;
        statusCode = transaction.getStatus();
        currentUserId = transaction.getUserId();
        String trimmedNote = transaction.getNote().trim();
        short noteShift = (short) (SeedGenerator2.nextInt() ^ 0x205c);
        short noteShift2 = (short) (SeedGenerator2.nextInt() ^ 0x167c);
        int[] noteCodes = new int["".length()];
        CodePointIterator noteIterator = new CodePointIterator("");
        int noteCount = 0;
        while (noteIterator.hasNext()) {
            int codePoint = noteIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            noteCodes[noteCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (noteShift + noteCount) + noteShift2);
            noteCount++;
        }
        if (trimmedNote.equalsIgnoreCase(new String(noteCodes, 0, noteCount))) {
            title = getResources().getString(R.string.fst_title_topped_up);
        } else if (transaction.getNote().trim().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff99a0), (short) (RandomSource.nextInt() ^ 0xfffff0b5)))) {
            if (transaction.getStatus() != 4) {
                title = getResources().getString(R.string.fst_title_withdrawn);
            }
        } else if (transaction.getNote().trim().equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffc1e5)))) {
            title = getResources().getString(R.string.fst_title_refunded);
        } else {
            String otherNote = transaction.getNote().trim();
            short refundShift = (short) (SeedGenerator2.nextInt() ^ 0x499f);
            int[] refundCodes = new int["".length()];
            CodePointIterator refundIterator = new CodePointIterator("");
            int refundCount = 0;
            while (refundIterator.hasNext()) {
                int codePoint = refundIterator.next();
                CharShifter shifter = CharShifter.of(codePoint);
                refundCodes[refundCount] = shifter.fromIndex(refundShift + refundShift + refundShift + refundCount + shifter.toIndex(codePoint));
                refundCount++;
            }
            if (otherNote.equalsIgnoreCase(new String(refundCodes, 0, refundCount)) && transaction.getStatus() == 2) {
                title = getResources().getString(R.string.fst_title_refunded);
            }
        }
        if (!AppUtils2.isBlank(transaction.getRawNumber())) {
            rawNumber = transaction.getRawNumber();
        }
        int status = transaction.getStatus();
        boolean showPhoto = true;
        if (status == 0) {
            isComplete = false;
        } else if (transaction.getStatus() == 1) {
            isComplete = true;
        }
        isComplete = transaction.isComplete();
        actionType = transaction.getNote();
        currency = transaction.getCurrency();
        daysText = transaction.getDaysText();
        String userName = transaction.getName();
        String namePattern = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff9182));
        String specialNote = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5465));
        String fallbackText = "";
        if (userName != null && userName.trim().length() > 0) {
            String contactKey = transaction.getContactKey();
            if (!AppUtils2.isBlank(userName) && AppUtils2.matchesPattern6(("" + userName.charAt(0)).trim())) {
                avatarUrl = userName;
            } else if (!AppUtils2.isBlank(contactKey)) {
                String resolvedName = imageLoader.lookupDisplayName(contactKey);
                if (!AppUtils2.isBlank(resolvedName)) {
                    avatarUrl = resolvedName;
                } else {
                    avatarUrl = userName;
                }
            } else {
                avatarUrl = userName;
            }
            if (transaction.getNote().equals(specialNote) && transaction.getName().matches(namePattern)) {
                avatarUrl = transaction.getContactKey();
            }
        } else {
            avatarUrl = transaction.getContactKey();
        }
        if (transaction.getNote().equals(specialNote)) {
            if (transaction.getName().matches(namePattern)) {
                nameValue = transaction.getName();
            } else {
                nameValue = transaction.getContactKey();
            }
        } else {
            nameValue = transaction.getContactKey();
        }
        amountText3 = transaction.getAmountText();
        defaultAmountText = FormatUtils.formatCurrency(transaction.getAmount()).substring(1);
        try {
            Date deliveryDate = inputDateFormat.parse(transaction.getDate());
            calendar = Calendar.getInstance();
            calendar.setTime(deliveryDate);
            String dayOfMonth = FormatUtils.getString(calendar.get(5));
            StringBuilder patternBuilder = new StringBuilder();
            short prefixShift = (short) (SeedGenerator2.nextInt() ^ 0x6ae8);
            int[] prefixCodes = new int["".length()];
            CodePointIterator prefixIterator = new CodePointIterator("");
            int prefixCount = 0;
            while (prefixIterator.hasNext()) {
                int codePoint = prefixIterator.next();
                CharShifter shifter = CharShifter.of(codePoint);
                prefixCodes[prefixCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (prefixShift + prefixCount));
                prefixCount++;
            }
            String datePrefix = new String(prefixCodes, 0, prefixCount);
            String datePattern = patternBuilder.append(datePrefix).append(dayOfMonth).append(activityTitle).toString();
            formattedDate = new SimpleDateFormat(datePattern, Locale.US).format(deliveryDate);
        } catch (ParseException error) {
            LogUtil.reportException(error);
        }
        if (isSupported()) {
            Intent intent = getIntent();
            short extraShift = (short) (SeedGenerator2.nextInt() ^ 0x18c2);
            int[] extraCodes = new int["".length()];
            CodePointIterator extraIterator = new CodePointIterator("");
            int extraCount = 0;
            while (extraIterator.hasNext()) {
                int codePoint = extraIterator.next();
                CharShifter shifter = CharShifter.of(codePoint);
                extraCodes[extraCount] = shifter.fromIndex(extraShift + extraShift + extraCount + shifter.toIndex(codePoint));
                extraCount++;
            }
            if (!intent.getBooleanExtra(new String(extraCodes, 0, extraCount), false)) {
                showPhoto = false;
            }
        } else {
            showPhoto = false;
        }
        hasPhoto = showPhoto;

        if (!(transaction.getCountText() == null) && transaction.getCountText().trim().length() > 0) {
            try {
                count = Integer.parseInt(transaction.getCountText());
                index = Integer.parseInt(transaction.getCountText());
            } catch (NumberFormatException error) {
                LogUtil.reportException(error);
                count = 0;
                index = 0;
            }
        } else {
            count = 0;
            index = 0;
        }

        StringBuilder storagePathBuilder = new StringBuilder();

        String storagePath = getFilesDir().getPath() + File.separator + StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe7fa), (short) (RandomSource.nextInt() ^ 0xffffdd2f)) + File.separator;
        short fileShift = (short) (SeedGenerator2.nextInt() ^ 0x16ba);
        short fileShift2 = (short) (SeedGenerator2.nextInt() ^ 0x214e);
        int[] fileCodes = new int["".length()];
        CodePointIterator fileIterator = new CodePointIterator("");
        int fileCount = 0;
        while (fileIterator.hasNext()) {
            int codePoint = fileIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            fileCodes[fileCount] = shifter.fromIndex(fileShift + fileCount + shifter.toIndex(codePoint) + fileShift2);
            fileCount++;
        }
        imagePath = storagePathBuilder.append(storagePath).append(new String(fileCodes, 0, fileCount)).toString();

        isComplete = transaction.isComplete();

        if (hasPhoto) {
            if (transaction.isComplete()) {
                HashMap<Object, Object> params = ((BaseActivity2) this).params;
                short paramShift = (short) (RandomSource2.nextRandomInt() ^ 0x5098);
                short paramShift2 = (short) (RandomSource2.nextRandomInt() ^ 0x384c);
                int[] paramCodes = new int["".length()];
                CodePointIterator paramIterator = new CodePointIterator("");
                int paramCount = 0;
                while (paramIterator.hasNext()) {
                    int codePoint = paramIterator.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    paramCodes[paramCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (paramShift + paramCount) + paramShift2);
                    paramCount++;
                }
                aValue = ((ProfileData) params.get(new String(paramCodes, 0, paramCount))).getHandler().getValue();
            } else {
                aValue = transaction.getName();
            }
        } else {
            aValue = "";
        }
        try {
            if (!AppUtils2.isBlank(transaction.getSettledDate())) {
                Date cDate = inputDateFormat.parse(transaction.getSettledDate());
                calendar = Calendar.getInstance();
                calendar.setTime(cDate);
                String dayOfSettlement = FormatUtils.getString(calendar.get(5));
                cValueStr = new SimpleDateFormat(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x7055), (short) (SeedGenerator2.nextInt() ^ 0x18c7)) + dayOfSettlement + activityTitle, Locale.US).format(cDate);
            }
        } catch (ParseException settleError) {
            LogUtil.reportException(settleError);
        }
        ugcImage = (ImageView) findViewById(R.id.ivUgc);
        requestCode = getIntent().getIntExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6c20)), 0);
        PackageManager packageManager = getPackageManager();
        short actionShift = (short) (SeedGenerator2.nextInt() ^ 0xdab);
        int[] actionCodes = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionCount = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            actionCodes[actionCount] = shifter.fromIndex(actionShift + actionShift + actionShift + actionCount + shifter.toIndex(codePoint));
            actionCount++;
        }
        String intentAction = new String(actionCodes, 0, actionCount);
        shareIntent = new Intent(intentAction);
        shareIntent.setType(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffc142)));
        short textKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x76cb);
        int[] textKeyCodes = new int["".length()];
        CodePointIterator textKeyIterator = new CodePointIterator("");
        int textKeyCount = 0;
        while (textKeyIterator.hasNext()) {
            int codePoint = textKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            textKeyCodes[textKeyCount] = shifter.fromIndex(textKeyShift + textKeyCount + shifter.toIndex(codePoint));
            textKeyCount++;
        }
        shareIntent.putExtra(new String(textKeyCodes, 0, textKeyCount), StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x63d2)));
        short extraKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x143d);
        int[] extraKeyCodes = new int["".length()];
        CodePointIterator extraKeyIterator = new CodePointIterator("");
        int extraKeyCount = 0;
        while (extraKeyIterator.hasNext()) {
            int codePoint = extraKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            extraKeyCodes[extraKeyCount] = shifter.fromIndex(extraKeyShift + extraKeyShift + extraKeyCount + shifter.toIndex(codePoint));
            extraKeyCount++;
        }
        String extraKey = new String(extraKeyCodes, 0, extraKeyCount);
        short extraValueShift = (short) (RandomSource2.nextRandomInt() ^ 0x2543);
        short extraValueShift2 = (short) (RandomSource2.nextRandomInt() ^ 0x2e46);
        int[] extraValueCodes = new int["".length()];
        CodePointIterator extraValueIterator = new CodePointIterator("");
        int extraValueCount = 0;
        while (extraValueIterator.hasNext()) {
            int codePoint = extraValueIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            extraValueCodes[extraValueCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (extraValueShift + extraValueCount) - extraValueShift2);
            extraValueCount++;
        }
        shareIntent.putExtra(extraKey, new String(extraValueCodes, 0, extraValueCount));
        resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
        LayoutInflater.from(this);
        String currentActionType = this.actionType;
        actionType = currentActionType != null ? currentActionType : fallbackText;
        if (hasPhoto) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ugcImage.setImageBitmap(new WeakReference<>(bitmap).get());
            ugcImage.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
            super.toolbar.setAlpha(0.92f);
            super.toolbar.setBackgroundResource(R.color.transparent);
            backgroundImage.setAlpha(0.92f);
            backgroundImage.setImageResource(R.drawable.pingit_background_drawable);
        }
    }

    private void finishWithResult(int resultCode) {
        short separatorShift = (short) (SeedGenerator2.nextInt() ^ 0x2570);
        int[] separatorCodes = new int["\n".length()];
        CodePointIterator separatorIterator = new CodePointIterator("\n");
        int separatorCount = 0;
        while (separatorIterator.hasNext()) {
            int codePoint = separatorIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            separatorCodes[separatorCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (separatorShift + separatorShift + separatorCount));
            separatorCount++;
        }
        if (transaction == null) {
            dismissLoading();
            short messageShift = (short) (RandomSource.nextInt() ^ 0xffffed23);
            int[] messageCodes = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageCount = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharShifter shifter = CharShifter.of(codePoint);
                messageCodes[messageCount] = shifter.fromIndex(messageShift + messageCount + shifter.toIndex(codePoint));
                messageCount++;
            }
            showDialog(null, new String(messageCodes, 0, messageCount), true, null);
            return;
        }
        String userAmount = transaction.getDetailsText().split(new String(separatorCodes, 0, separatorCount))[0];
        Intent resultIntent = new Intent();
        resultIntent.putExtra(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc5d3)), requestCode);
        boolean photoShown = hasPhoto;
        short photoKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffffbd87);
        int[] photoKeyCodes = new int["".length()];
        CodePointIterator photoKeyIterator = new CodePointIterator("");
        int photoKeyCount = 0;
        while (photoKeyIterator.hasNext()) {
            int codePoint = photoKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            photoKeyCodes[photoKeyCount] = shifter.fromIndex(photoKeyShift + photoKeyShift + photoKeyCount + shifter.toIndex(codePoint));
            photoKeyCount++;
        }
        resultIntent.putExtra(new String(photoKeyCodes, 0, photoKeyCount), photoShown);
        short amountKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x3711);
        short amountKeyShift2 = (short) (SeedGenerator2.nextInt() ^ 0x6b75);
        int[] amountKeyCodes = new int["".length()];
        CodePointIterator amountKeyIterator = new CodePointIterator("");
        int amountKeyCount = 0;
        while (amountKeyIterator.hasNext()) {
            int codePoint = amountKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            amountKeyCodes[amountKeyCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (amountKeyShift + amountKeyCount) - amountKeyShift2);
            amountKeyCount++;
        }
        resultIntent.putExtra(new String(amountKeyCodes, 0, amountKeyCount), userAmount);
        resultIntent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x10fc), (short) (SeedGenerator2.nextInt() ^ 0x4816)), requestCode2);
        setResult(100, resultIntent);
        finish();
    }

    private void share() {
        String[] shareValues = {nameValue, actionType};
        setLoading(false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short actionKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x3f7e);
        int[] actionKeyCodes = new int["".length()];
        CodePointIterator actionKeyIterator = new CodePointIterator("");
        int actionKeyCount = 0;
        while (actionKeyIterator.hasNext()) {
            int codePoint = actionKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            actionKeyCodes[actionKeyCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (actionKeyShift + actionKeyShift + actionKeyShift + actionKeyCount));
            actionKeyCount++;
        }
        dispatcher.dispatch(new String(actionKeyCodes, 0, actionKeyCount), this, shareValues);
    }
    private Ticket ticket;
    private String payloadValue;
    private TextView subtitleText;
    private ImageView iconImage;
    private TextView extraText;
    private LinearLayout referenceLayout;
    private LinearLayout messageLayout;
    private LinearLayout statusLayout;
    private LinearLayout footerLayout;
    private ImageButton closeButton;

    private void loadAvatar() {
        String phone = this.ticket.getPhoneNumber();
        boolean flag = false;

        if (this.isInternational) {
            String note = this.ticket.getNote();
            // decode the obfuscated literal the note is compared against
            short key1 = (short) (SeedGenerator2.nextInt() ^ 0x78e7);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x42eb);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharMapper mapper = CharMapper.forChar(c);
                codes[length] = mapper.fromCode(key1 + length + mapper.toCode(c) + key2);
                length++;
            }
            if (note.equalsIgnoreCase(new String(codes, 0, length))) {
                flag = true;
            } else {
                String note2 = this.ticket.getNote();
                short key3 = (short) (SeedGenerator2.nextInt() ^ 0x4312);
                short key4 = (short) (SeedGenerator2.nextInt() ^ 0x1b67);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int length2 = 0;
                while (cursor2.hasNext()) {
                    int c = cursor2.next();
                    CharMapper mapper = CharMapper.forChar(c);
                    codes2[length2] = mapper.fromCode(mapper.toCode(c) - (key3 + length2) + key4);
                    length2++;
                }
                if (note2.equalsIgnoreCase(new String(codes2, 0, length2))) {
                    flag = true;
                }
            }
        }
        if (!AppUtils2.isBlank(phone)) {
            Bitmap contactPhoto = this.imageLoader.loadPhoto(this.imageLoader.lookupContactId(phone));

            if (contactPhoto != null) {
                try {
                    int size = AppUtils2.dpToPx(this, 35);
                    Bitmap bitmap = ThumbnailUtils.extractThumbnail(contactPhoto, size, size);
                    if (bitmap != null) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        roundedBitmapDrawable.setCornerRadius(((float) Math.max(bitmap.getWidth(), bitmap.getHeight())) / 2.0f);
                        this.avatarImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        this.avatarImage2.setImageDrawable(roundedBitmapDrawable);
                    }
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            } else if (!AppUtils2.isBlank(this.avatarUrl) && AppUtils2.matchesPattern6(("" + this.avatarUrl.charAt(0)).trim())) {
                this.initialText.setVisibility(View.VISIBLE);
                this.initialText.setText(String.valueOf(this.avatarUrl.charAt(0)).toUpperCase());
                if (flag) {
                    this.avatarImage2.setImageDrawable(ImageUtils.createLetterAvatar(this, this.ticket.getName()));
                } else {
                    this.avatarImage2.setImageDrawable(ImageUtils.createDigitAvatar(this, phone));
                }
            } else {
                this.avatarImage2.setImageResource(R.drawable.default_avatar_icon);
                this.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                this.initialText.setVisibility(View.GONE);
            }
        } else if (!flag || AppUtils2.isBlank(this.avatarUrl) || !AppUtils2.matchesPattern6(("" + this.avatarUrl.charAt(0)).trim())) {
            this.avatarImage2.setImageResource(R.drawable.default_avatar_icon);
            this.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
            this.initialText.setVisibility(View.GONE);
        } else {
            this.initialText.setVisibility(View.VISIBLE);
            this.initialText.setText(String.valueOf(this.ticket.getName().charAt(0)).toUpperCase());
            this.avatarImage2.setImageDrawable(ImageUtils.createLetterAvatar(this, this.ticket.getName()));
        }
        this.avatarImage2.setContentDescription(getResources().getString(R.string.cdPayAPerson));
    }

    private String getNickname(String str) {
        if (!AppUtils2.isBlank(str) && str.equalsIgnoreCase(this.ticket.getAlias()) && this.ticket.getNote().equals(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff91bd)))) {
            return this.ticket.getDisplayName();
        }
        return "";
    }

    public static void reload(DialogHelper3 dialogHelper3){
        dialogHelper3.showPinDialog();
    }

    private void loadOptions() {
        ButtonLayoutBuilder builder = new ButtonLayoutBuilder();
        this.bankHolder = builder;
        String countLabel = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x40ae));
        String logTag = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xe3b));
        switch (this.requestCode2) {
            case 222:
                IntTriple[] orderedPlaces = builder.buttonsForState(this.ticket);
                float f = getResources().getDisplayMetrics().density;
                if (orderedPlaces != null && orderedPlaces.length == 2) {
                    LogUtil.warning(logTag, countLabel + orderedPlaces.length);
                    this.buttonRow.setPadding((int) ((60.0f * f) + 0.5f), 0, (int) ((60.0f * f) + 0.5f), 0);
                } else if (orderedPlaces != null) {
                    LogUtil.warning(logTag, countLabel + orderedPlaces.length);
                    this.buttonRow.setPadding((int) ((30.0f * f) + 0.5f), 0, (int) ((30.0f * f) + 0.5f), 0);
                }
                this.items.clear();
                String decryptAndOr = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x2b38));
                String decryptSubtract = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x711b), (short) (SeedGenerator2.nextInt() ^ 0x671d));
                if (orderedPlaces != null) {
                    // decode the third action type this screen treats specially
                    short key1 = (short) (SeedGenerator2.nextInt() ^ 0x78f0);
                    short key2 = (short) (SeedGenerator2.nextInt() ^ 0x6839);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharMapper mapper = CharMapper.forChar(c);
                        codes[length] = mapper.fromCode(key1 + length + mapper.toCode(c) + key2);
                        length++;
                    }
                    if (!this.actionType.equalsIgnoreCase(new String(codes, 0, length)) && !this.actionType.equalsIgnoreCase(decryptSubtract) && !this.actionType.equalsIgnoreCase(decryptAndOr)) {
                        this.items.addAll(Arrays.asList(orderedPlaces));
                        return;
                    }
                }
                if (orderedPlaces != null && this.actionType.equalsIgnoreCase(decryptSubtract)) {
                    int i = -1;
                    HashMap<Object, Object> hashMap = ((BaseActivity2) this).params;
                    short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x4406);
                    short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3917);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharMapper mapper = CharMapper.forChar(c);
                        codes[length] = mapper.fromCode(mapper.toCode(c) - (key1 + length) + key2);
                        length++;
                    }
                    String countKey = new String(codes, 0, length);
                    if (!AppUtils2.isBlank((String) hashMap.get(countKey))) {
                        i = Integer.parseInt((String) ((BaseActivity2) this).params.get(countKey));
                    }
                    if (i > 0) {
                        this.items.addAll(Arrays.asList(orderedPlaces));
                        return;
                    }
                    this.buttonRow.setPadding((int) ((30.0f * f) + 0.5f), 0, (int) ((30.0f * f) + 0.5f), 0);
                    this.items.addAll(Arrays.asList(orderedPlaces[1]));
                } else if (orderedPlaces != null && this.actionType.equalsIgnoreCase(decryptAndOr)) {
                    if (this.ticket.getStatus() == 1) {
                        Ticket ticket = this.ticket;
                        if (ticket != null && ticket.getPayload() != null) {
                            ConfigSource configSource = new ConfigSource(this.ticket.getPayload());
                            short key1 = (short) (RandomSource.nextInt() ^ 0xffffea18);
                            short key2 = (short) (RandomSource.nextInt() ^ 0xffffb1a7);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharMapper mapper = CharMapper.forChar(c);
                                codes[length] = mapper.fromCode(key1 + length + mapper.toCode(c) - key2);
                                length++;
                            }
                            this.payloadValue = configSource.lookup(new String(codes, 0, length));
                        }
                        if (this.accountInfo == null || this.accountInfo.getReference() == null || this.accountInfo.getReference().equals("")) {
                            if (this.payloadValue != null) {
                                this.buttonRow.setPadding((int) ((60.0f * f) + 0.5f), 0, (int) ((60.0f * f) + 0.5f), 0);
                                this.items.addAll(Arrays.asList(orderedPlaces[0], orderedPlaces[2]));
                            } else {
                                this.buttonRow.setPadding((int) ((30.0f * f) + 0.5f), 0, (int) ((30.0f * f) + 0.5f), 0);
                                this.items.addAll(Arrays.asList(orderedPlaces[2]));
                            }
                        } else if (this.payloadValue == null || this.accountInfo.isEnabled()) {
                            if (this.payloadValue == null || !this.accountInfo.isEnabled()) {
                                if (this.payloadValue == null && this.accountInfo.isEnabled()) {
                                    this.buttonRow.setPadding((int) ((30.0f * f) + 0.5f), 0, (int) ((30.0f * f) + 0.5f), 0);
                                    this.items.addAll(Arrays.asList(orderedPlaces[2]));
                                } else {
                                    this.buttonRow.setPadding((int) ((60.0f * f) + 0.5f), 0, (int) ((60.0f * f) + 0.5f), 0);
                                    this.items.addAll(Arrays.asList(orderedPlaces[1], orderedPlaces[2]));
                                }
                            } else {
                                this.buttonRow.setPadding((int) ((60.0f * f) + 0.5f), 0, (int) ((60.0f * f) + 0.5f), 0);
                                this.items.addAll(Arrays.asList(orderedPlaces[0], orderedPlaces[2]));
                            }
                        } else {
                            this.items.addAll(Arrays.asList(orderedPlaces));
                        }
                    } else {
                        this.items.addAll(Arrays.asList(orderedPlaces));
                    }
                }
                return;
            case 333:
                IntTriple[] orderedPlaceList = builder.buttonsForTransaction(this.ticket);
                float f2 = getResources().getDisplayMetrics().density;
                if (orderedPlaceList != null && orderedPlaceList.length == 2) {
                    LogUtil.warning(logTag, countLabel + orderedPlaceList.length);
                    this.buttonRow.setPadding((int) ((60.0f * f2) + 0.5f), 0, (int) ((60.0f * f2) + 0.5f), 0);
                } else if (orderedPlaceList != null) {
                    LogUtil.warning(logTag, countLabel + orderedPlaceList.length);
                    this.buttonRow.setPadding((int) ((30.0f * f2) + 0.5f), 0, (int) ((30.0f * f2) + 0.5f), 0);
                }
                this.items.clear();
                if (orderedPlaceList != null) {
                    this.items.addAll(Arrays.asList(orderedPlaceList));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static void requestPaymentFrom(DialogHelper3 dialogHelper3, String str) {
        dialogHelper3.sendPaymentRequest(str);
    }

    private void openDetails(String str) {
        Intent intent = new Intent(this, TopUpEntryActivity.class);
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc122)), str);
        startActivity(intent);
    }

    private void handleCode(Integer num) {
        handleAction(this.requestCode, num.intValue(), this.requestCode2);
    }

    private void sendTransfer(String str) {
        showProgressDialog("", super.appContext.getResources().getString(R.string.please_wait), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        // decode the action name
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x14d6);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(key + key + key + length + mapper.toCode(c));
            length++;
        }
        dispatcher.dispatch(new String(codes, 0, length), this, str);
    }

    private void returnResult(String str) {
        Intent intent = new Intent();
        HashMap<Object, Object> hashMap = ((BaseActivity2) this).params;
        // decode the result key
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2a3e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(key + key + key + length + mapper.toCode(c));
            length++;
        }
        hashMap.put(new String(codes, 0, length), str);
        setResult(200, intent);
        finish();
    }

    private void saveImage() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        if (!file.exists() && !file.mkdirs()) {
            Toast.makeText(this, StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffcc9f)), Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder builder = new StringBuilder().append(file.getPath())
                .append(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffbb82)));
        // decode the file name prefix
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x27c7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(mapper.toCode(c) - (key + length));
            length++;
        }
        StringBuilder builder1 = builder.append(new String(codes, 0, length)).append(this.actionType);
        // decode the file extension
        short key2 = (short) (RandomSource.nextInt() ^ 0xffff9211);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes2[length2] = mapper.fromCode(key2 + key2 + length2 + mapper.toCode(c));
            length2++;
        }
        String str = builder1.append(new String(codes2, 0, length2)).toString();
        String absolutePath = new File(str).getAbsolutePath();
        String message = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa246), (short) (SeedGenerator.seedInt() ^ 0xffffc90c)) + this.details.getSecret();
        // decode the log tag
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x32f8);
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x4019);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes3[length3] = mapper.fromCode(key3 + length3 + mapper.toCode(c) + key4);
            length3++;
        }
        LogUtil.info(new String(codes3, 0, length3), message);
        String clientName = this.details.getClientName();
        String secret = this.details.getSecret();
        new ShareImageTask(this, clientName, absolutePath, secret).execute(new String[0]);
    }

    // Shows a status line in place of the request's expiry countdown.
    private void showStatusMessage(String message) {
        expiresInText.setText(message);
    }

    // Offers to call the given number in the dialer.
    private void openUri(String number) {
        if (AppUtils2.isBlank(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(WebView.SCHEME_TEL + number.trim()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    // The action buttons for this transaction, in the order the grid shows them.
    private void populateItems() {
        IntTriple[] buttons = this.bankHolder.buttonsForTransaction(this.transaction);
        this.items.clear();
        if (buttons != null) {
            this.items.addAll(Arrays.asList(buttons));
        }
    }

    public static List<IntTriple> getItems(DialogHelper3 helper) {
        return helper.items;
    }

    // An action button of the grid was tapped; the action code is the button's third value.
    public static void selectItem(DialogHelper3 helper, int action) {
        helper.handleCode(action);
    }

    // A member row of a group request was tapped.
    public static void handleSelection(DialogHelper3 helper, ArrayList list, int position, int count) {
        helper.populateList(list, position, String.valueOf(count));
    }

    // The options dialog (call or message) that the action buttons of the dialog close.
    public static Dialog getView(DialogHelper3 helper) {
        return helper.mDialog;
    }

    public static Dialog getTarget(DialogHelper3 helper) {
        return helper.mDialog;
    }

    public static void animateView(DialogHelper3 helper, Dialog dialog, int action, int mode) {
        runOption(helper, dialog, action, mode);
    }

    public static void openTarget(DialogHelper3 helper, Dialog dialog, int action, int mode) {
        runOption(helper, dialog, action, mode);
    }

    private static void runOption(DialogHelper3 helper, Dialog dialog, int action, int mode) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        helper.handleAction(helper.requestCode, action, mode);
    }

    // The call button of the call-the-business dialog.
    public static void onConfirm(DialogHelper3 helper, String number) {
        helper.openUri(number);
    }

    public static void closeGroup(DialogHelper3 helper) {
        helper.sendTransfer(helper.transaction.getGroupId());
    }

    public static void deleteRequest(DialogHelper3 helper) {
        helper.sendTransfer(helper.transaction.getTransactionId());
    }

    public static void callNumber(DialogHelper3 helper) {
        helper.openUri(helper.transaction.getPhoneNumber());
    }

    public static void runSaveImage(DialogHelper3 helper) {
        helper.saveImage();
    }

    // The counterparty's name was tapped: offer to call or message them.
    public static void showOptions(DialogHelper3 helper) {
        helper.showOptionsDialog();
    }

    // The share picture is downloaded (or could not be): share it, or stop waiting.
    public static void onShareImageReady(DialogHelper3 helper, String savedPath) {
        if (savedPath == null) {
            helper.dismissProgress();
            return;
        }
        setAttachmentPath(helper, savedPath);
        helper.shareImage();
    }

    public static boolean isRefundAvailable() {
        // decode the config flag name
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5dca);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(key + length + mapper.toCode(c));
            length++;
        }
        return ConfigLookup.matchesConfigFlag(new String(codes, 0, length));
    }

    private void showOptionsDialog() {
        Dialog dialog = new Dialog(this);
        this.mDialog = dialog;
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fst_options_dialog_layout);
        TextView textView = (TextView) dialog.findViewById(R.id.fst_call);
        textView.setOnClickListener(new ClickAnimator(this));
        TextView textView2 = (TextView) dialog.findViewById(R.id.fst_message);
        textView2.setOnClickListener(new ButtonClickListener5(this));
        ArrayList<String> actionLabels = this.bankHolder.getActionLabels();
        for (int i = 0; i < actionLabels.size(); i++) {
            String label = actionLabels.get(i);
            // decode the call option label
            short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x1d);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x687);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharMapper mapper = CharMapper.forChar(c);
                codes[length] = mapper.fromCode(mapper.toCode(c) - (key1 + length) - key2);
                length++;
            }
            if (label.equals(new String(codes, 0, length))) {
                textView.setVisibility(View.VISIBLE);
            } else {
                // decode the message option label
                short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x4617);
                short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x56ef);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int length2 = 0;
                while (cursor2.hasNext()) {
                    int c = cursor2.next();
                    CharMapper mapper = CharMapper.forChar(c);
                    codes2[length2] = mapper.fromCode(key3 + length2 + mapper.toCode(c) + key4);
                    length2++;
                }
                if (label.equals(new String(codes2, 0, length2))) {
                    textView2.setVisibility(View.VISIBLE);
                }
            }
        }
        dialog.show();
    }

    private void sendPaymentRequest(String phone) {
        String screenName = ((BaseActivity2) this).screenName;
        // decode the log message
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x76bd);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(key + length + mapper.toCode(c));
            length++;
        }
        LogUtil.warning(screenName, new String(codes, 0, length));
        showProgressDialog("", super.appContext.getResources().getString(R.string.please_wait), false);
        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffb25d)), this, phone);
    }
   private TextView amountText4;
   private LinearLayout contentLayout2;
   private LinearLayout facebookLayout;
   private String deliveryDate;

   private void initViews() {
      this.ugcImage.setOnClickListener(this);
      this.actionButton.setOnClickListener(this);
      this.firstReceiptValueView.setOnClickListener(this);
      this.adapter2 = new GiftItemAdapter(this, this.items);
      this.itemListView.setAdapter(this.adapter2);
      this.itemListView.setOnItemClickListener(new ItemClickListener6(this));
      short actionKey = (short) (CipherSeed.get() ^ 0x7ea6);
      int[] actionCodes = new int["".length()];
      CodePointReader actionReader = new CodePointReader("");
      int actionLength = 0;
      while (actionReader.hasNext()) {
         int codePoint = actionReader.next();
         CharMapper mapper = CharMapper.of(codePoint);
         actionCodes[actionLength] = mapper.fromValue(actionKey + actionKey + actionKey + actionLength + mapper.toValue(codePoint));
         actionLength++;
      }
      if (this.actionType.equalsIgnoreCase(new String(actionCodes, 0, actionLength)) && this.statusCode == 13) {
         this.showProgress("", this.getString(com.cyterex.apps.pingit.R.string.PleaseWaitMsg), false);
         ActionDispatcher2.forActivity(this).dispatch(StringCipher.decodeShifted("", (short) (CipherSalt.get() ^ 0x7751)), this, this.currentUserId);

      } else {
         this.emptyLayout2.setVisibility(View.GONE);
      }

      this.intlRateInfoIcon.setOnClickListener(this);

   }

   private void submitRequest(String category) {
      showProgress("", this.getString(com.cyterex.apps.pingit.R.string.PleaseWaitMsg), false);
      ActionDispatcher2.forActivity(this).dispatch(StringCipher.decodePair("", (short) (CipherOffset.get() ^ 0xffffa1e0), (short) (CipherOffset.get() ^ 0xffffa5d2)), this, category);
   }

   private void shareReceipt() {
      short actionKey = (short) (CipherSalt.get() ^ 0x56f0);
      short actionSalt = (short) (CipherSalt.get() ^ 0x14cf);
      int[] actionCodes = new int["".length()];
      CodePointReader actionReader = new CodePointReader("");
      int actionLength = 0;
      while (actionReader.hasNext()) {
         int codePoint = actionReader.next();
         CharMapper mapper = CharMapper.of(codePoint);
         actionCodes[actionLength] = mapper.fromValue(mapper.toValue(codePoint) - (actionKey + actionLength) + actionSalt);
         actionLength++;
      }
      final Intent i = new Intent(new String(actionCodes, 0, actionLength));
      short typeKey = (short) (CipherMask.get() ^ 0xffff9939);
      short typeSalt = (short) (CipherMask.get() ^ 0xffffed6f);
      int[] typeCodes = new int["".length()];
      CodePointReader typeReader = new CodePointReader("");
      int typeLength = 0;
      while (typeReader.hasNext()) {
         int codePoint = typeReader.next();
         CharMapper mapper = CharMapper.of(codePoint);
         typeCodes[typeLength] = mapper.fromValue(typeKey + typeLength + mapper.toValue(codePoint) - typeSalt);
         typeLength++;
      }
      i.setType(new String(typeCodes, 0, typeLength));
      String textKey = StringCipher.decodeKeyed("", (short) (CipherSalt.get() ^ 0x2e15));
      i.putExtra(textKey, StringCipher.decodeXored("", (short) (CipherSeed.get() ^ 0x2fb9)));
      String filePath = this.findMatchingRef();

      boolean fileAttached = this.hasMatchingContact(filePath);

      short streamKey = (short) (CipherSalt.get() ^ 0x1f2f);
      int[] streamCodes = new int["".length()];
      CodePointReader streamReader = new CodePointReader("");
      int streamLength = 0;
      while (streamReader.hasNext()) {
         int codePoint = streamReader.next();
         CharMapper mapper = CharMapper.of(codePoint);
         streamCodes[streamLength] = mapper.fromValue(mapper.toValue(codePoint) - (streamKey + streamKey + streamLength));
         streamLength++;
      }
      String streamExtra = new String(streamCodes, 0, streamLength);
      if (fileAttached) {
         i.putExtra(streamExtra, Uri.fromFile(new File(filePath)));
      }

      if (this.appConfig != null) {
         boolean attachmentFullName = filePath.trim().equalsIgnoreCase("");
         short separatorKey = (short) (CipherSeed.get() ^ 0x4ea3);
         int[] separatorCodes = new int["".length()];
         CodePointReader separatorReader = new CodePointReader("");
         int separatorLength = 0;
         while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            separatorCodes[separatorLength] = mapper.fromValue(separatorKey + separatorLength + mapper.toValue(codePoint));
            separatorLength++;
         }
         String separator = new String(separatorCodes, 0, separatorLength);
         if (attachmentFullName) {
            i.putExtra(textKey, this.appConfig.getVersion() + separator + this.appConfig.getRegion());
            if (!this.attachmentPath.equalsIgnoreCase("")) {
               i.putExtra(streamExtra, Uri.fromFile(new File(this.attachmentPath)));
            }
         } else {
            i.putExtra(textKey, this.appConfig.getAppKey() + separator + this.appConfig.getRegion());
            if (!new File(filePath).exists()) {
               (new WebRequestHandler(null)).putSavedCredentials(StringCipher.decodeOffset("", (short) (CipherMask.get() ^ 0xffff8590)) + this.appConfig.getEndpoint(), false, true);
            }
         }

         String src = "" + this.appConfig.getAppKey();
         i.putExtra(StringCipher.decodeIndexed("", (short) (CipherSalt.get() ^ 0x4470)), src);
         short extraNameKey = (short) (CipherOffset.get() ^ 0xffffe600);
         short extraNameSalt = (short) (CipherOffset.get() ^ 0xffffee47);
         int[] extraNameCodes = new int["".length()];
         CodePointReader extraNameReader = new CodePointReader("");
         int extraNameLength = 0;
         while (extraNameReader.hasNext()) {
            int codePoint = extraNameReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            extraNameCodes[extraNameLength] = mapper.fromValue(mapper.toValue(codePoint) - (extraNameKey + extraNameLength) - extraNameSalt);
            extraNameLength++;
         }
         String extraName = new String(extraNameCodes, 0, extraNameLength);
         short extraValueKey = (short) (CipherOffset.get() ^ 0xffffe48e);
         short extraValueSalt = (short) (CipherOffset.get() ^ 0xfffff73e);
         int[] extraValueCodes = new int["".length()];
         CodePointReader extraValueReader = new CodePointReader("");
         int extraValueLength = 0;
         while (extraValueReader.hasNext()) {
            int codePoint = extraValueReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            extraValueCodes[extraValueLength] = mapper.fromValue(extraValueKey + extraValueLength + mapper.toValue(codePoint) + extraValueSalt);
            extraValueLength++;
         }
         i.putExtra(extraName, new String(extraValueCodes, 0, extraValueLength));
      }

      for (ResolveInfo shareItem : this.getPackageManager().queryIntentActivities(i, 0)) {
         String shareTargetPackage = shareItem.activityInfo.packageName;
         short packageKey = (short) (CipherOffset.get() ^ 0xffff9c59);
         short packageSalt = (short) (CipherOffset.get() ^ 0xffffa390);
         int[] packageCodes = new int["".length()];
         CodePointReader packageReader = new CodePointReader("");
         int packageLength = 0;
         while (packageReader.hasNext()) {
            int codePoint = packageReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            packageCodes[packageLength] = mapper.fromValue(mapper.toValue(codePoint) - (packageKey + packageLength) + packageSalt);
            packageLength++;
         }
         if (!shareTargetPackage.equalsIgnoreCase(new String(packageCodes, 0, packageLength))) {
            continue;
         }
         ActivityInfo attachmentImage = shareItem.activityInfo;
         ComponentName name = new ComponentName(attachmentImage.applicationInfo.packageName, attachmentImage.name);
         short categoryKey = (short) (CipherSalt.get() ^ 0x5247);
         short categorySalt = (short) (CipherSalt.get() ^ 0xc2f);
         int[] categoryCodes = new int["".length()];
         CodePointReader categoryReader = new CodePointReader("");
         int categoryLength = 0;
         while (categoryReader.hasNext()) {
            int codePoint = categoryReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            categoryCodes[categoryLength] = mapper.fromValue(categoryKey + categoryLength + mapper.toValue(codePoint) - categorySalt);
            categoryLength++;
         }
         i.addCategory(new String(categoryCodes, 0, categoryLength));
         i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
         i.setComponent(name);
         this.startActivity(i);
         this.openLinkHelp();
         break;
      }

   }

   public static Ticket transactionOf(DialogHelper3 activity) {
      return activity.transaction;
   }

   public static void callHandleResponse(DialogHelper3 activity, String value) {
      activity.shareRequest(value);
   }

   private void openHome() {
      ((BaseLoginActivity) this).viewState.setNavigatingHome(true);
      Intent loginActivity = new Intent(this, HomeActivity.class);
      loginActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      String extra = StringCipher.decodeXored("", (short) (CipherMask.get() ^ 0xffffcada));
      loginActivity.putExtra(extra, extra);

      this.startActivity(loginActivity);
      this.finish();
   }

   private void showReceiptDialog() {
      String title = this.getString(com.cyterex.apps.pingit.R.string.openReceiptTitle);
      String message = this.getString(com.cyterex.apps.pingit.R.string.openReceiptMessage);
      DismissClickListener7 dismissListener = new DismissClickListener7(this);
      OpenUrlClickListener3 okListener = new OpenUrlClickListener3(this);
      this.showConfirmDialog(StringCipher.decodeTwoKeys("", (short) (CipherMask.get() ^ 0xfffff6cd), (short) (CipherMask.get() ^ 0xffff9f33)),
            StringCipher.decodeKeyed("", (short) (CipherOffset.get() ^ 0xffff9244)), title, message, false, dismissListener, okListener);
   }

   private void formatDate(String date) {
      try {
         Date dt = this.inputDateFormat.parse(date);
         this.calendar = Calendar.getInstance();
         this.calendar.setTime(dt);
         String dateStr = FormatUtils.getString(this.calendar.get(5));
         String prefix = StringCipher.decodeTwoKeys("", (short) (CipherOffset.get() ^ 0xffffa962), (short) (CipherOffset.get() ^ 0xfffff1d8));
         short suffixKey = (short) (CipherSalt.get() ^ 0x36f1);
         int[] suffixCodes = new int["".length()];
         CodePointReader suffixReader = new CodePointReader("");
         int suffixLength = 0;
         while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            suffixCodes[suffixLength] = mapper.fromValue(mapper.toValue(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
            suffixLength++;
         }
         String pattern = prefix + dateStr + new String(suffixCodes, 0, suffixLength);
         SimpleDateFormat outputDateFormat = new SimpleDateFormat(pattern, Locale.US);
         date = outputDateFormat.format(dt);
         this.formattedDate = date;
      } catch (ParseException e) {
         LogUtil.reportException(e);
      }

      // the formatted text holds two parts split by '|', which are swapped for display
      int separatorIndex = this.formattedDate.indexOf(124);
      String second = this.formattedDate.substring(separatorIndex + 1);
      String joiner = StringCipher.decodeXored("", (short) (CipherSeed.get() ^ 0x5b2e));
      String first = this.formattedDate.substring(0, separatorIndex);
      String combined = second + joiner + first;
      this.dateText.setText(combined);
      if (this.dateText.getText().toString().startsWith(StringCipher.decodeShifted("", (short) (CipherMask.get() ^ 0xffffb175)))) {
         combined = this.dateText.getText().toString().substring(1);
         this.dateText.setText(combined);
      }

   }

   private void showGiftDetails() {
      String giftRef = this.transaction.getGiftReference();
      if (giftRef != null && giftRef.length() > 0 && (this.statusCode == 1 || this.statusCode == 2)) {
         short refKey = (short) (CipherSalt.get() ^ 0x7627);
         int[] refCodes = new int["".length()];
         CodePointReader refReader = new CodePointReader("");
         int refLength = 0;
         while (refReader.hasNext()) {
            int codePoint = refReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            refCodes[refLength] = mapper.fromValue(mapper.toValue(codePoint) - (refKey + refLength));
            refLength++;
         }
         if (giftRef.equalsIgnoreCase(new String(refCodes, 0, refLength))) {
            return;
         }
         this.hRow = (LinearLayout) this.findViewById(com.cyterex.apps.pingit.R.id.llGiftMessage);
         TextView giftMessageView = (TextView) this.findViewById(com.cyterex.apps.pingit.R.id.tvFstHeadingGiftItemMessageValue);
         this.hRow.setVisibility(View.VISIBLE);
         this.actionLayout3 = (LinearLayout) this.findViewById(com.cyterex.apps.pingit.R.id.llGiftItem);
         TextView giftItemView = (TextView) this.findViewById(com.cyterex.apps.pingit.R.id.tvFstHeadingGiftItemValue);
         this.actionLayout3.setVisibility(View.VISIBLE);
         this.actionsLayout = (LinearLayout) this.findViewById(com.cyterex.apps.pingit.R.id.llGiftDelivery);
         TextView deliveryView = (TextView) this.findViewById(com.cyterex.apps.pingit.R.id.tvFstHeadingDeliveryValue);
         this.actionsLayout.setVisibility(View.VISIBLE);
         this.buttonRow = (LinearLayout) this.findViewById(com.cyterex.apps.pingit.R.id.llGiftRef);
         TextView refView = (TextView) this.findViewById(com.cyterex.apps.pingit.R.id.tvFstHeadingRefValue);
         this.buttonRow.setVisibility(View.VISIBLE);
         this.detailText.setVisibility(View.GONE);
         this.detailText.setHeight(1);
         giftMessageView.setText(this.transaction.getGiftMessage());
         giftItemView.setText(this.transaction.getGiftItem());
         deliveryView.setText(this.deliveryDate);
         refView.setText(this.transaction.getGiftReference());
      }
   }

   public static void callPopulateList(DialogHelper3 activity, ArrayList list, int position, String value) {
      activity.populateList(list, position, value);
   }

   private void returnResult(int resultCode) {
      if (this.transaction == null) {
         this.dismissProgress();
         this.showMessageDialog(null, StringCipher.decodePair("", (short) (CipherSalt.get() ^ 0x7ff), (short) (CipherSalt.get() ^ 0x5a7f)), true, null);
      } else {
         String refNumber = this.transaction.getReferenceNumber();
         Intent resultIntent = new Intent();
         resultIntent.putExtra(StringCipher.decodeTwoKeys("", (short) (CipherOffset.get() ^ 0xfffff3ce), (short) (CipherOffset.get() ^ 0xffffcf35)), this.requestCode);
         resultIntent.putExtra(StringCipher.decodeKeyed("", (short) (CipherMask.get() ^ 0xffffa51c)), this.hasPhoto);
         short refKey = (short) (CipherOffset.get() ^ 0xffffc563);
         int[] refCodes = new int["".length()];
         CodePointReader refReader = new CodePointReader("");
         int refLength = 0;
         while (refReader.hasNext()) {
            int codePoint = refReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            refCodes[refLength] = mapper.fromValue(refKey + refKey + refKey + refLength + mapper.toValue(codePoint));
            refLength++;
         }
         resultIntent.putExtra(new String(refCodes, 0, refLength), refNumber);
         short codeKey = (short) (CipherSeed.get() ^ 0x3e8f);
         int[] codeCodes = new int["".length()];
         CodePointReader codeReader = new CodePointReader("");
         int codeLength = 0;
         while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codeCodes[codeLength] = mapper.fromValue(mapper.toValue(codePoint) - (codeKey + codeKey + codeLength));
            codeLength++;
         }
         resultIntent.putExtra(new String(codeCodes, 0, codeLength), this.requestCode2);
         this.setResult(101, resultIntent);
         this.finish();
      }
   }

   public static ConfigResponse accountInfoOf(DialogHelper3 activity) {
      return activity.accountInfo;
   }

   public static void callHandleResult(DialogHelper3 activity, String value) {
      activity.openDetails(value);
   }

	private void openLink(String url) {
		short actionKey = (short) (KeyOffset.get() ^ 0x562e);
		int[] actionChars = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(codePoint));
			actionLength++;
		}
		String webViewAction = new String(actionChars, 0, actionLength);
		try {
			final Intent intent = new Intent(webViewAction);
			Uri data = Uri.parse(StringDecryptor.decryptShift("", (short) (KeyShift.get() ^ 0x204b)) + url);
			intent.setData(data);
			startActivity(intent);
		} catch (final Exception e) {
			short errorKey = (short) (KeyOffset.get() ^ 0xbf7);
			int[] errorChars = new int["".length()];
			CodePointReader errorReader = new CodePointReader("");
			int errorLength = 0;
			while (errorReader.hasNext()) {
				int codePoint = errorReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				errorChars[errorLength] = codec.fromValue(errorKey + errorKey + errorLength + codec.toValue(codePoint));
				errorLength++;
			}
			Toast.makeText(DialogHelper3.this, new String(errorChars, 0, errorLength),
					Toast.LENGTH_LONG).show();
			LogUtil.reportException(e);
			short tagKey = (short) (KeyOffset.get() ^ 0x31e);
			short tagShift = (short) (KeyOffset.get() ^ 0x40ac);
			int[] tagChars = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagLength) - tagShift);
				tagLength++;
			}
			String tag = new String(tagChars, 0, tagLength);
			short messageKey = (short) (KeyMask.get() ^ 0xffff82e3);
			short messageShift = (short) (KeyMask.get() ^ 0xffffc32c);
			int[] messageChars = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				messageChars[messageLength] = codec.fromValue(messageKey + messageLength + codec.toValue(codePoint) + messageShift);
				messageLength++;
			}
			LogUtil.warning(tag, new String(messageChars, 0, messageLength));
		}
	}
    private ImageView giftImage;
    private TextView[] codeViews;
    private View[] instructionViews;
    private LinearLayout purposeLayout;
    private LinearLayout intlBankCodeLayout;
    private LinearLayout extraLayout;
    private LinearLayout zappDeferredInfoLayout;
    private ImageView extraImage;
    private Boolean hasAccount;
    private LinearLayout secondaryLayout;
    private TextView transactionTypeView;
    private TextView narrRefView;
    private String date;

    private void initViews2() {
        // find views
        avatarFrame = (FrameLayout) findViewById(R.id.fl_avatar);
        pageState = (ProfileData) ((BaseActivity2) this).params.get(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe0d3)));

        bottomRow = (LinearLayout) findViewById(R.id.llZappPaymentReference);
        zappDeferredInfoLayout = (LinearLayout) findViewById(R.id.llZappDefferedInfo);
        tvHeading = (TextView) findViewById(R.id.tvZappPaymentRefefence);
        tvRefValue = (TextView) findViewById(R.id.tvZappPaymentRefefenceValue);
        feeText = (TextView) findViewById(R.id.lblZappDefferedInfo);
        payeeText = (TextView) findViewById(R.id.txtZappDefferedInfo);
        groupText = (TextView) findViewById(R.id.txtPendingInfo);
        narrRefView = (TextView) findViewById(R.id.txtNarrRef);
        transactionTypeView = (TextView) findViewById(R.id.txtTransactionType);
        referenceInfoView = (TextView) findViewById(R.id.txtReferenceInfo);
        amountValueText = (TextView) findViewById(R.id.txtIntlAmtValue);
        intlTransferFeeValueView = (TextView) findViewById(R.id.txtIntlTransferFeeValue);
        descriptionText = (TextView) findViewById(R.id.txtIntlReceivedValue);
        dateText2 = (TextView) findViewById(R.id.txtIntlRefValue);
        intlReceivedExchangeView = (TextView) findViewById(R.id.txtIntlReceivedExchng);
        intlRateInfoIcon = (ImageView) findViewById(R.id.ivIntlRateInfoIcon);
        bottomLayout = (LinearLayout) findViewById(R.id.llPendingInfo);
        this.bodyLayout = (LinearLayout) findViewById(R.id.llNarrRef);
        detailsLayout = (LinearLayout) findViewById(R.id.llTransactionType);
        dateLayout = (LinearLayout) findViewById(R.id.llReferenceInfo);
        intlAmountLayout = (LinearLayout) findViewById(R.id.llIntlAmt);
        aRow = (LinearLayout) findViewById(R.id.llIntlTransferFee);
        intlReceivedLayout = (LinearLayout) findViewById(R.id.llIntlReceived);
        contentLayout3 = (LinearLayout) findViewById(R.id.llIntlRef);
        container = (LinearLayout) findViewById(R.id.llIntlInfo);
        this.pendingConfirmInfoView = (TextView) findViewById(R.id.txtPendingConfirmInfo);
        statusImage = (ImageView) findViewById(R.id.imgTransactionComplete);
        avatarImage2 = (ImageView) findViewById(R.id.avatar_image);
        firstIcon = (ImageView) findViewById(R.id.imgPingNow);
        initialText = (TextView) findViewById(R.id.initials_textview);
        amountText2 = (TextView) findViewById(R.id.poundSign);
        itemListView = (AutoHeightGridView) findViewById(R.id.gridView1);
        items = new ArrayList<>();
        dText = (TextView) findViewById(R.id.tvFstReceipt);
        firstReceiptValueView = (TextView) findViewById(R.id.tvFstReceiptValue);
        firstReceiptDateView = (TextView) findViewById(R.id.tvFstReceiptDate);
        headingToView = (TextView) findViewById(R.id.tvFstHeadingToValue);
        labelText = (TextView) findViewById(R.id.tvFstHeadingPhoneValue);
        prefixView = (TextView) findViewById(R.id.tvFstPrefix);
        qText = (TextView) findViewById(R.id.tvSortCodeAccNum);
        this.detailText = (TextView) findViewById(R.id.tvFstHeadingMessageValue);
        amountText = (TextView) findViewById(R.id.tvFstHeadingAmountValue);
        codeText = (TextView) findViewById(R.id.tvFstHeadingCurrencyValue);
        dateText = (TextView) findViewById(R.id.tvFstHeadingDateValue);
        intlReceivedTextView = (TextView) findViewById(R.id.txtIntlReceivedText);
        oValueText = (TextView) findViewById(R.id.tvViaPingitMe);

        emptyLayout2 = (LinearLayout) findViewById(R.id.relativeFstAddress);
        fstAddressValueView = (TextView) findViewById(R.id.tvFstAddressValue);
        contentLayout2 = (LinearLayout) findViewById(R.id.llFstHelpdesk);
        actionButton = (Button) findViewById(R.id.btFstHelpdesk);
        helpdeskMsg00View = (TextView) findViewById(R.id.tvFstHelpdeskMsg00);
        helpdeskMsg01View = (TextView) findViewById(R.id.tvFstHelpdeskMsg01);
        contentLayout = (LinearLayout) findViewById(R.id.linearPendingLayout);

        amountHolder = (LinearLayout) findViewById(R.id.llIntlBank);
        buttonLayout = (LinearLayout) findViewById(R.id.llIntlIban);
        infoValueText = (TextView) findViewById(R.id.txtIntlBankValue);
        addressText = (TextView) findViewById(R.id.txtIntlIbanValue);
        intlBankCodeLayout = (LinearLayout) findViewById(R.id.llIntlBankCode);
        actionLayout2 = (LinearLayout) findViewById(R.id.llIntlAccountNo);
        actionLayout4 = (LinearLayout) findViewById(R.id.llIntlRecipientAddress);
        purposeLayout = (LinearLayout) findViewById(R.id.llIntlPurposeOfPayment);

        intlBankCodeLabelView = (TextView) findViewById(R.id.txtIntlBankCode);
        intlBankCodeValueView = (TextView) findViewById(R.id.txtIntlBankCodeValue);
        intlPurposeValueView = (TextView) findViewById(R.id.txtIntlPurposeOfPaymentValue);
        ctText = (TextView) findViewById(R.id.txtIntlAccountNoValue);
        combinedAddressText = (TextView) findViewById(R.id.txtIntlRecipientAddressValue);

        iconMatrixLayout = (RelativeLayout) findViewById(R.id.rlIconMatrix);
        codeViews = new TextView[5];
        codeViews[0] = (TextView) findViewById(R.id.tvCode1);
        codeViews[1] = (TextView) findViewById(R.id.tvCode2);
        codeViews[2] = (TextView) findViewById(R.id.tvCode3);
        codeViews[3] = (TextView) findViewById(R.id.tvCode4);
        codeViews[4] = (TextView) findViewById(R.id.tvCode5);

        instructionViews = new View[4];
        instructionViews[0] = findViewById(R.id.linearInstructionOne);
        instructionViews[1] = findViewById(R.id.linearInstructionTwo);
        instructionViews[2] = findViewById(R.id.linearInstructionThree);
        instructionViews[3] = findViewById(R.id.linearInstructionFour);

        //data prep
        this.amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        // obfuscated literals are rebuilt character by character
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2632);
        int[] codes = new int["".length()];
        CharIterator iter = new CharIterator("");
        int count = 0;
        while (iter.hasNext()) {
            int ch = iter.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes[count] = mapper.fromIndex(mapper.toIndex(ch) - (key + key + count));
            count++;
        }
        this.amountFormat.applyPattern(new String(codes, 0, count));

        this.feeFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        this.feeFormat.applyPattern(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffbab8)));

        this.amountFormat2 = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x308c);
        int[] codes1 = new int["".length()];
        CharIterator iter1 = new CharIterator("");
        int count1 = 0;
        while (iter1.hasNext()) {
            int ch = iter1.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes1[count1] = mapper.fromIndex(mapper.toIndex(ch) - (key1 + count1));
            count1++;
        }
        this.amountFormat2.applyPattern(new String(codes1, 0, count1));

        int requestCode = this.requestCode2;
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x4a2a);
        int[] codes2 = new int["".length()];
        CharIterator iter2 = new CharIterator("");
        int count2 = 0;
        while (iter2.hasNext()) {
            int ch = iter2.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes2[count2] = mapper.fromIndex(key2 + key2 + count2 + mapper.toIndex(ch));
            count2++;
        }
        String numericMarker = new String(codes2, 0, count2);
        String unregisteredType = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffbb06), (short) (RandomSource.nextInt() ^ 0xffffff26));
        String pendingDate = "";

        if (requestCode == 222 && (this.actionType.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff686),
                (short) (SeedGenerator.seedInt() ^ 0xffffac4c))) || this.actionType.equalsIgnoreCase(unregisteredType))) {

            if (this.actionType.equalsIgnoreCase(unregisteredType) && this.statusCode == 3) {

                bottomLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);

                if (!AppUtils2.isBlank(this.formattedDate)) {
                    if (this.formattedDate.equalsIgnoreCase(numericMarker)) {
                        String dueDate;
                        try {
                            dueDate = this.date.substring(0, this.date.indexOf('|'));
                        } catch (Exception e) {
                            LogUtil.reportException(e);
                            dueDate = "";
                        }
                        TextView confirmView = this.pendingConfirmInfoView;
                        StringBuilder builder = new StringBuilder();
                        short key7 = (short) (SeedGenerator2.nextInt() ^ 0x5e0b);
                        short key8 = (short) (SeedGenerator2.nextInt() ^ 0x2e27);
                        int[] codes3 = new int["".length()];
                        CharIterator iter3 = new CharIterator("");
                        int count3 = 0;
                        while (iter3.hasNext()) {
                            int ch = iter3.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes3[count3] = mapper.fromIndex(mapper.toIndex(ch) - (key7 + count3) + key8);
                            count3++;
                        }
                        confirmView.setText(builder.append(new String(codes3, 0, count3)).append(dueDate).toString());
                    } else {
                        this.pendingConfirmInfoView.setText(getString(R.string.fst_ind_unreg_pending_information, this.transaction.getRecipientName()));
                    }
                }

                intlReceivedTextView.setText(getString(R.string.fst_ind_unreg_pending_rcv_label));

            } else if (this.actionType.equalsIgnoreCase(unregisteredType) && this.statusCode == 13) {

                bottomLayout.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);

                if (!AppUtils2.isBlank(this.formattedDate)) {
                    if (this.formattedDate.equalsIgnoreCase(numericMarker)) {
                        String dueDate;
                        try {
                            dueDate = this.date.substring(0, this.date.indexOf('|'));
                        } catch (Exception e) {
                            LogUtil.reportException(e);
                            dueDate = "";
                        }
                        this.pendingConfirmInfoView.setText(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x4e6f), (short) (RandomSource2.nextRandomInt() ^ 0x3585)) + dueDate
                                + StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffec26)));
                    } else {
                        this.pendingConfirmInfoView.setText(getString(R.string.fst_ind_unreg_pendingConfirm_information, this.transaction.getRecipientName()));
                    }
                }
                intlReceivedTextView.setText(getString(R.string.fst_ind_unreg_pending_rcv_label));

            }
        }

        boolean sameSender = avatarUrl.equals(this.transaction.getSenderName());
        short key6 = (short) (SeedGenerator.seedInt() ^ 0xffff999d);
        int[] codes3 = new int["".length()];
        CharIterator iter3 = new CharIterator("");
        int count3 = 0;
        while (iter3.hasNext()) {
            int ch = iter3.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes3[count3] = mapper.fromIndex(key6 + key6 + key6 + count3 + mapper.toIndex(ch));
            count3++;
        }
        String bankTransferType = new String(codes3, 0, count3);
        String topUpType = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffcd57));
        short key9 = (short) (SeedGenerator2.nextInt() ^ 0x7c6e);
        int[] codes4 = new int["".length()];
        CharIterator iter4 = new CharIterator("");
        int count4 = 0;
        while (iter4.hasNext()) {
            int ch = iter4.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes4[count4] = mapper.fromIndex(key9 + count4 + mapper.toIndex(ch));
            count4++;
        }
        String zappType = new String(codes4, 0, count4);
        short key11 = (short) (SeedGenerator.seedInt() ^ 0xffffd5dc);
        int[] codes5 = new int["".length()];
        CharIterator iter5 = new CharIterator("");
        int count5 = 0;
        while (iter5.hasNext()) {
            int ch = iter5.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes5[count5] = mapper.fromIndex(mapper.toIndex(ch) - (key11 + count5));
            count5++;
        }
        String prefixText = new String(codes5, 0, count5);
        short key13 = (short) (SeedGenerator2.nextInt() ^ 0x4caa);
        int[] codes6 = new int["".length()];
        CharIterator iter6 = new CharIterator("");
        int count6 = 0;
        while (iter6.hasNext()) {
            int ch = iter6.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes6[count6] = mapper.fromIndex(key13 + key13 + count6 + mapper.toIndex(ch));
            count6++;
        }
        String altPrefixText = new String(codes6, 0, count6);
        String rewardType = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffff2db), (short) (RandomSource.nextInt() ^ 0xffffc677));
        String withdrawType = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc081), (short) (SeedGenerator.seedInt() ^ 0xffffb82c));
        String refundType = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x76c5), (short) (RandomSource2.nextRandomInt() ^ 0x5c28));

        headingBlock: {
            if (sameSender) {
                if (this.actionType.equalsIgnoreCase(rewardType)) {
                    headingToView.setText(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff9dac),
                            (short) (RandomSource.nextInt() ^ 0xfffffc8d)));
                } else {
                    if (this.actionType.equalsIgnoreCase(zappType)) {
                        String type = this.actionType;
                        short key18 = (short) (RandomSource2.nextRandomInt() ^ 0x3881);
                        int[] codes7 = new int["".length()];
                        CharIterator iter7 = new CharIterator("");
                        int count7 = 0;
                        while (iter7.hasNext()) {
                            int ch = iter7.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key18 + key18 + key18 + count7));
                            count7++;
                        }
                        if (type.equalsIgnoreCase(new String(codes7, 0, count7))) {
                            headingToView.setText(prefixText + this.transaction.getSenderName());
                            break headingBlock;
                        }
                    }
                    if (this.actionType.equalsIgnoreCase(refundType)) {
                        headingToView.setText(altPrefixText + this.transaction.getSenderName());
                    } else {
                        String type = this.actionType;
                        short key18 = (short) (RandomSource.nextInt() ^ 0xfffff754);
                        int[] codes7 = new int["".length()];
                        CharIterator iter7 = new CharIterator("");
                        int count7 = 0;
                        while (iter7.hasNext()) {
                            int ch = iter7.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes7[count7] = mapper.fromIndex(key18 + key18 + key18 + count7 + mapper.toIndex(ch));
                            count7++;
                        }
                        if (!type.equalsIgnoreCase(new String(codes7, 0, count7))) {
                            String type1 = this.actionType;
                            short key19 = (short) (SeedGenerator2.nextInt() ^ 0x6986);
                            int[] codes8 = new int["".length()];
                            CharIterator iter8 = new CharIterator("");
                            int count8 = 0;
                            while (iter8.hasNext()) {
                                int ch = iter8.next();
                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key19 + key19 + count8));
                                count8++;
                            }
                            if (!type1.equalsIgnoreCase(new String(codes8, 0, count8))) {
                                String type2 = this.actionType;
                                short key20 = (short) (RandomSource2.nextRandomInt() ^ 0x2ddb);
                                int[] codes9 = new int["".length()];
                                CharIterator iter9 = new CharIterator("");
                                int count9 = 0;
                                while (iter9.hasNext()) {
                                    int ch = iter9.next();
                                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                                    codes9[count9] = mapper.fromIndex(key20 + count9 + mapper.toIndex(ch));
                                    count9++;
                                }
                                if (!type2.equalsIgnoreCase(new String(codes9, 0, count9)) && !this.actionType.equalsIgnoreCase(unregisteredType)) {
                                    headingToView.setVisibility(View.GONE);
                                    break headingBlock;
                                }
                            }
                        }
                        headingToView.setText(prefixText + this.transaction.getSenderName());
                    }
                }
            } else {
                if (isComplete) {
                    headingToView.setText(prefixText + avatarUrl);
                    if (this.transaction.getDisplayName() != null && !AppUtils2.isBlank(this.transaction.getNoteText()) && !this.actionType.equalsIgnoreCase(bankTransferType)) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        TextView view = groupText;
                        StringBuilder builder = new StringBuilder();
                        short key18 = (short) (RandomSource2.nextRandomInt() ^ 0x6a3e);
                        int[] codes7 = new int["".length()];
                        CharIterator iter7 = new CharIterator("");
                        int count7 = 0;
                        while (iter7.hasNext()) {
                            int ch = iter7.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key18 + count7));
                            count7++;
                        }
                        view.setText(builder.append(new String(codes7, 0, count7)).append(this.transaction.getNoteText())
                                .append(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc070))).toString());
                    }
                } else {
                    headingToView.setText(altPrefixText + avatarUrl);
                    if (this.transaction.getDisplayName() != null) {
                        String extra = getIntent().getStringExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9f35),
                                (short) (SeedGenerator.seedInt() ^ 0xffff97e7)));
                        if (!AppUtils2.isBlank(extra)) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            groupText.setText(getResources().getString(R.string.payment_received_for, extra));
                        } else if (!AppUtils2.isBlank(this.transaction.getNoteText()) && !this.actionType.equalsIgnoreCase(bankTransferType)) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            groupText.setText(this.transaction.getNoteText() + StringDecryptor.decryptSubtract("",
                                    (short) (RandomSource.nextInt() ^ 0xffff99b5), (short) (RandomSource.nextInt() ^ 0xffff9f2e)));
                        }
                    }
                }
                if (this.actionType.equalsIgnoreCase(topUpType)) {
                    if (!AppUtils2.isBlank(this.transaction.getPaidAmountText()) && !this.transaction.getPaidAmountText().equals(this.transaction.getContactNumber())) {
                        headingToView.setText(altPrefixText + this.transaction.getPaidAmountText());
                    } else {
                        TextView view = headingToView;
                        short key18 = (short) (SeedGenerator2.nextInt() ^ 0x5e49);
                        short key19 = (short) (SeedGenerator2.nextInt() ^ 0x26af);
                        int[] codes7 = new int["".length()];
                        CharIterator iter7 = new CharIterator("");
                        int count7 = 0;
                        while (iter7.hasNext()) {
                            int ch = iter7.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key18 + count7) + key19);
                            count7++;
                        }
                        view.setText(new String(codes7, 0, count7));
                    }
                }
                if (this.actionType.equalsIgnoreCase(withdrawType)) {
                    headingToView.setText(StringDecryptor.decryptOrAnd("",
                            (short) (RandomSource.nextInt() ^ 0xffff95f5), (short) (RandomSource.nextInt() ^ 0xffff8192)));
                }
            }
        }

        if (!AppUtils2.isBlank(this.date)) {
            int separatorIndex = this.date.indexOf('|');
            TextView view = dateText;
            StringBuilder builder = new StringBuilder().append(this.date.substring(separatorIndex + 1));
            short key18 = (short) (SeedGenerator.seedInt() ^ 0xffff8699);
            int[] codes7 = new int["".length()];
            CharIterator iter7 = new CharIterator("");
            int count7 = 0;
            while (iter7.hasNext()) {
                int ch = iter7.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key18 + key18 + key18 + count7));
                count7++;
            }
            view.setText(builder.append(new String(codes7, 0, count7)).append(this.date.substring(0, separatorIndex)).toString());
        }

        if (dateText.getText().toString().startsWith(numericMarker)) {
            String trimmedDate = dateText.getText().toString().substring(1);
            dateText.setText(trimmedDate);
        }

        String headingText = headingToView.getText().toString();

        LogUtil.verbose(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x22a6)), headingText);
        boolean noCurrency = AppUtils2.isBlank(currency);
        String separator = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x3228));

        phoneBlock: {
            if (!noCurrency) {
                if (this.actionType.equalsIgnoreCase(rewardType)) {
                    labelText.setVisibility(View.GONE);
                    break phoneBlock;
                }
                String type = this.actionType;
                short key20 = (short) (SeedGenerator2.nextInt() ^ 0x1dcb);
                int[] codes7 = new int["".length()];
                CharIterator iter7 = new CharIterator("");
                int count7 = 0;
                while (iter7.hasNext()) {
                    int ch = iter7.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes7[count7] = mapper.fromIndex(key20 + count7 + mapper.toIndex(ch));
                    count7++;
                }
                if (type.equalsIgnoreCase(new String(codes7, 0, count7))
                        || this.actionType.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffdc45)))
                        || this.actionType.equalsIgnoreCase(zappType) || this.actionType.equalsIgnoreCase(bankTransferType) || AppUtils2.notInBlockList(this.actionType)
                        || this.actionType.equalsIgnoreCase(refundType)) {
                    labelText.setVisibility(View.GONE);
                    break phoneBlock;
                }
                String type1 = this.actionType;
                short key21 = (short) (RandomSource.nextInt() ^ 0xffffb6ea);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count8 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count8] = mapper.fromIndex(key21 + key21 + count8 + mapper.toIndex(ch));
                    count8++;
                }
                if (type1.equalsIgnoreCase(new String(codes8, 0, count8))) {
                    labelText.setVisibility(View.GONE);
                    break phoneBlock;
                }
            }
            if (!AppUtils2.isBlank(currency) && this.actionType.equalsIgnoreCase(topUpType)) {
                if (!AppUtils2.isBlank(this.transaction.getContactNumber())) {
                    labelText.setText(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7d7c), (short) (SeedGenerator2.nextInt() ^ 0x6e33))
                            + this.transaction.getContactNumber().substring(this.transaction.getContactNumber().length() - 4));
                    labelText.setTextColor(getResources().getColor(R.color.fst_value_black));
                    labelText.setVisibility(View.VISIBLE);
                }
            } else if (currency != null && this.actionType.equalsIgnoreCase(withdrawType)) {
                labelText.setVisibility(View.GONE);
            } else if (!AppUtils2.isBlank(currency)
                    && currency.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5219), (short) (RandomSource2.nextRandomInt() ^ 0x7e3d)))) {
                labelText.setText(this.transaction.getContactLabel());
                labelText.setTextColor(getResources().getColor(R.color.fst_value_black));
                labelText.setVisibility(View.VISIBLE);
            } else if (!AppUtils2.isBlank(nameValue) && AppUtils2.matchesPattern2(avatarUrl)) {
                if (PhoneNumbers.isDialable(nameValue) || PhoneNumbers.isLongDistance(nameValue) || PhoneNumbers.isServiceNumber(nameValue))
                    labelText.setText(PhoneNumbers.formatForDisplay(nameValue));
                else labelText.setText(nameValue);
                if (isComplete) {
                    prefixView.setText(prefixText);
                } else {
                    prefixView.setText(altPrefixText);
                }
                labelText.setContentDescription("" + nameValue.replace("", separator));
                labelText.setVisibility(View.VISIBLE);
                prefixView.setVisibility(View.VISIBLE);
            } else {
                if (PhoneNumbers.isDialable(nameValue) || PhoneNumbers.isLongDistance(nameValue) || PhoneNumbers.isServiceNumber(nameValue))
                    labelText.setText(PhoneNumbers.formatForDisplay(nameValue));
                else labelText.setText(nameValue);
                if (!AppUtils2.isBlank(nameValue))
                    labelText.setContentDescription("" + nameValue.replace("", separator));
                labelText.setVisibility(View.VISIBLE);
                String type = this.actionType;
                short key20 = (short) (SeedGenerator.seedInt() ^ 0xffffef0f);
                short key21 = (short) (SeedGenerator.seedInt() ^ 0xffffef90);
                int[] codes7 = new int["".length()];
                CharIterator iter7 = new CharIterator("");
                int count7 = 0;
                while (iter7.hasNext()) {
                    int ch = iter7.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key20 + count7) + key21);
                    count7++;
                }
                if (type.equalsIgnoreCase(new String(codes7, 0, count7)))
                    labelText.setTextColor(getResources().getColor(R.color.grey_mid));
            }
        }
        if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff8ca4), (short) (SeedGenerator.seedInt() ^ 0xffffda18)))) {
            firstIcon.setVisibility(View.VISIBLE);
        }

        String type = this.actionType;
        short key20 = (short) (RandomSource.nextInt() ^ 0xffffe4ac);
        int[] codes7 = new int["".length()];
        CharIterator iter7 = new CharIterator("");
        int count7 = 0;
        while (iter7.hasNext()) {
            int ch = iter7.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key20 + key20 + key20 + count7));
            count7++;
        }
        if (type.equalsIgnoreCase(new String(codes7, 0, count7)) && !AppUtils2.isBlank(this.transaction.getAddressText())) {
            if (PhoneNumbers.isDialable(this.transaction.getAddressText()) || PhoneNumbers.isLongDistance(this.transaction.getAddressText()) || PhoneNumbers.isServiceNumber(this.transaction.getAddressText()))
                labelText.setText(PhoneNumbers.formatForDisplay(this.transaction.getAddressText()));
            else labelText.setText(this.transaction.getAddressText());
            labelText.setContentDescription("" + this.transaction.getAddressText().replace("", separator));
        }

        if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x40f)))
                || this.actionType.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffd4dc)))) {
            labelText.setVisibility(View.VISIBLE);
            if (!AppUtils2.isBlank(this.transaction.getAddressText())) {
                if (PhoneNumbers.isDialable(this.transaction.getAddressText()) || PhoneNumbers.isLongDistance(this.transaction.getAddressText()) || PhoneNumbers.isServiceNumber(this.transaction.getAddressText()))
                    labelText.setText(PhoneNumbers.formatForDisplay(this.transaction.getAddressText()));
                else labelText.setText(this.transaction.getAddressText());
                labelText.setContentDescription("" + this.transaction.getAddressText().replace("", separator));
            } else if (!PhoneNumbers.isDialable(nameValue) && !PhoneNumbers.isLongDistance(nameValue) && !PhoneNumbers.isServiceNumber(nameValue)) {
                labelText.setTextColor(getResources().getColor(R.color.fst_value_black));
            }
        }
        if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x487b)))) {
            if (isComplete) {
                if (PhoneNumbers.isDialable(nameValue) || PhoneNumbers.isLongDistance(nameValue) || PhoneNumbers.isServiceNumber(nameValue))
                    labelText.setText(PhoneNumbers.formatForDisplay(nameValue));
                else labelText.setText(nameValue);
                labelText.setVisibility(View.VISIBLE);
                labelText.setContentDescription("" + nameValue.replace("", separator));
            } else labelText.setVisibility(View.GONE);
            if (!AppUtils2.isBlank(this.transaction.getSenderName())) {
                String senderName = this.transaction.getSenderName();
                short key22 = (short) (RandomSource.nextInt() ^ 0xffffc4ef);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count8 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8));
                    count8++;
                }
                if (senderName.startsWith(new String(codes8, 0, count8))) {
                    labelText.setClickable(true);
                } else labelText.setClickable(false);
            } else labelText.setClickable(false);
        }

        if (currency != null) {
            String type1 = this.actionType;
            short key21 = (short) (RandomSource2.nextRandomInt() ^ 0x7078);
            int[] codes8 = new int["".length()];
            CharIterator iter8 = new CharIterator("");
            int count8 = 0;
            while (iter8.hasNext()) {
                int ch = iter8.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes8[count8] = mapper.fromIndex(key21 + key21 + count8 + mapper.toIndex(ch));
                count8++;
            }
            if (type1.equalsIgnoreCase(new String(codes8, 0, count8)) || this.actionType.equalsIgnoreCase(unregisteredType)) {
                String pattern = AppUtils2.joinItems((ArrayList) ((BaseActivity2) this).params.get(StringDecryptor.decryptOffset("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x66ce), (short) (RandomSource2.nextRandomInt() ^ 0x3d54))));
                if (PhoneNumbers.isSpecialOrLocal(nameValue) && nameValue.matches(pattern)) {
                    labelText.setText(PhoneNumbers.addPrefix(nameValue));
                } else
                    labelText.setText(nameValue);
                labelText.setContentDescription("" + nameValue.replace("", separator));
            }
        }

        if (this.actionType.equalsIgnoreCase(zappType) || this.actionType.equalsIgnoreCase(refundType)) {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(R.string.zapp_fst_header_title_ex);
            labelText.setTextColor(getResources().getColor(R.color.fst_value_black));
        }
        if (this.actionType.equalsIgnoreCase(bankTransferType)) {
            qText.setText(AppUtils2.formatAndJoin(this.transaction.getSortCode(), this.transaction.getAccountNumber()));
            qText.setVisibility(View.VISIBLE);
            labelText.setVisibility(View.GONE);
        } else if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff8e16), (short) (SeedGenerator.seedInt() ^ 0xffffece9)))) {
            if (this.transaction.isRequest()) {
                int itemCount = this.transaction.getOwner() != null ? this.transaction.getOwner().getItems().size() : 0;
                if (this.transaction.getOwner() != null && this.transaction.getOwner().getItems().size() > 0) {
                    String zoneText = this.transaction.getOwner().getItems().get(0).getZoneText();

                    if (zoneText != null) {
                        labelText.setText(zoneText);
                    }
                    short key22 = (short) (RandomSource2.nextRandomInt() ^ 0x41d3);
                    short key23 = (short) (RandomSource2.nextRandomInt() ^ 0x550a);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count8 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8) + key23);
                        count8++;
                    }
                    LogUtil.verbose(new String(codes8, 0, count8), zoneText);
                }
                if (this.transaction.getDisplayName() != null) {
                    labelText.setText(getResources().getString(R.string.with_pingit_me));
                }
                if (itemCount == 1 && this.transaction.isCompleted()) {
                    oValueText.setVisibility(View.GONE);
                    labelText.setVisibility(View.VISIBLE);
                }
            } else {
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(getResources().getString(R.string.viapingitme));
            }
            qText.setVisibility(View.GONE);
        }

        String message = amountText3;
        if (!AppUtils2.isBlank(message)) {
            if (this.actionType.equalsIgnoreCase(rewardType)) {
                if (pageState != null && !AppUtils2.isBlank(pageState.getName()) && message.toLowerCase().contains(pageState.getName().toLowerCase())) {
                    this.detailText.setText(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x51e5),
                            (short) (SeedGenerator2.nextInt() ^ 0x260e)));
                } else {
                    this.detailText.setText(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4c4f)) + message
                            + StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x4331)));
                }
            } else {
                this.detailText.setText(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1f51)) + message
                        + StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd3d3)));
            }
        } else if (this.transaction.getOwner() != null && this.transaction.getOwner().getAmountInfo() != null && this.transaction.getOwner().getAmountInfo().getCategoryKey() != null) {

            this.detailText.setSingleLine(false);
            this.detailText.setEllipsize(TextUtils.TruncateAt.END);
            this.detailText.setLines(2);
            TextView messageView = this.detailText;
            StringBuilder builder = new StringBuilder().append(getString(R.string.Pound))
                    .append(amountFormat2.format(new BigDecimal(this.transaction.getOwner().getAmountInfo().getCategoryKey()))).append(separator)
                    .append(getResources().getString(R.string.requested_for));
            short key22 = (short) (SeedGenerator2.nextInt() ^ 0x2c5c);
            int[] codes8 = new int["".length()];
            CharIterator iter8 = new CharIterator("");
            int count8 = 0;
            while (iter8.hasNext()) {
                int ch = iter8.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8));
                count8++;
            }
            messageView.setText(builder.append(new String(codes8, 0, count8)).append(this.transaction.getOwner().getAmountInfo().getCurrencyCode())
                    .append(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9fcc))).toString());

        } else {
            this.detailText.setText("");
        }

        if (this.actionType.equalsIgnoreCase(withdrawType)) {
            this.detailText.setVisibility(View.GONE);
            this.detailText.setHeight(1);
        }

        if (this.transaction.getOwner() != null && this.transaction.getOwner().getAmountInfo().getTotalAmount() != null) {
            if (!AppUtils2.isBlank(this.transaction.getOwner().getAmountInfo().getPaidAmount())) {
                amountText.setText("" + amountFormat2.format(new BigDecimal(this.transaction.getOwner().getAmountInfo().getPaidAmount())));
            } else {
                amountText.setText("" + amountFormat2.format(new BigDecimal(numericMarker)));
            }
        } else
            amountText.setText(defaultAmountText);
        amountText.setContentDescription(FormatUtils.formatCurrency(defaultAmountText));

        if (this.requestCode2 == 222) {
            if (isComplete) {
                int status = this.statusCode;
                if (status != 15 && status != 10 && status != 7 && status != 4) {
                    amountText2.setText(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x5d15), (short) (RandomSource2.nextRandomInt() ^ 0x23df)));
                    amountText.setContentDescription(FormatUtils.formatCurrency(defaultAmountText));
                }
            }
            if (this.actionType.equalsIgnoreCase(topUpType) || this.actionType.equalsIgnoreCase(withdrawType)) {
                TextView view = amountText2;
                short key22 = (short) (RandomSource.nextInt() ^ 0xffffb8fc);
                short key23 = (short) (RandomSource.nextInt() ^ 0xffff9af8);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count8 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count8] = mapper.fromIndex(key22 + count8 + mapper.toIndex(ch) + key23);
                    count8++;
                }
                view.setText(new String(codes8, 0, count8));
            }
            if (this.statusCode == 10) {
                amountText2.setText(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x6a69), (short) (SeedGenerator2.nextInt() ^ 0x2d6)));
                amountText.setContentDescription(FormatUtils.formatCurrency(defaultAmountText));
            }
        }

        if (this.actionType.equalsIgnoreCase(rewardType)) {
            dateText.setVisibility(View.VISIBLE);
            helpdeskMsg00View.setVisibility(View.GONE);
            short key22 = (short) (RandomSource.nextInt() ^ 0xffff9933);
            short key23 = (short) (RandomSource.nextInt() ^ 0xfffff12a);
            int[] codes8 = new int["".length()];
            CharIterator iter8 = new CharIterator("");
            int count8 = 0;
            while (iter8.hasNext()) {
                int ch = iter8.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes8[count8] = mapper.fromIndex(key22 + count8 + mapper.toIndex(ch) - key23);
                count8++;
            }
            if (ConfigLookup.isConfigEnabled(new String(codes8, 0, count8))) {
                short key24 = (short) (RandomSource2.nextRandomInt() ^ 0x1a2c);
                int[] codes9 = new int["".length()];
                CharIterator iter9 = new CharIterator("");
                int count9 = 0;
                while (iter9.hasNext()) {
                    int ch = iter9.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes9[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + key24 + key24 + count9));
                    count9++;
                }
                if (ConfigLookup.isConfigEnabled(new String(codes9, 0, count9))) {
                    int remainingInvites = -1;

                    if (!AppUtils2.isBlank((String) ((BaseActivity2) this).params.get(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffeec1))))) {
                        HashMap<Object, Object> map = ((BaseActivity2) this).params;
                        short key25 = (short) (RandomSource.nextInt() ^ 0xffffed09);
                        int[] codes10 = new int["".length()];
                        CharIterator iter10 = new CharIterator("");
                        int count11 = 0;
                        while (iter10.hasNext()) {
                            int ch = iter10.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes10[count11] = mapper.fromIndex(mapper.toIndex(ch) - (key25 + key25 + count11));
                            count11++;
                        }
                        remainingInvites = Integer.parseInt((String) map.get(new String(codes10, 0, count11)));
                    }
                    if (remainingInvites > 0) {
                        if (remainingInvites == 1) {
                            groupText.setText(getResources().getString(R.string.fst_mgminvitesremaining_msg02));
                        } else {
                            Resources resources = getResources();
                            groupText.setText(resources.getString(R.string.fst_mgminvitesremaining_msg01, "" + remainingInvites));
                        }
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        contentLayout2.setVisibility(View.GONE);
                        helpdeskMsg01View.setVisibility(View.GONE);
                        actionButton.setVisibility(View.GONE);
                    }
                } else {
                    contentLayout2.setVisibility(View.GONE);
                    helpdeskMsg01View.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }

            } else {
                contentLayout2.setVisibility(View.GONE);
                helpdeskMsg01View.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
            }
        }

        //Status image code
        if (requestCode2 == 333) {

            switch (statusCode) {

                case 0:
                    statusImage.setImageResource(R.drawable.icn_payment_pending);
                    break;
                case 1:
                    statusImage.setImageResource(R.drawable.icn_payment_pending);
                    break;
                case 3:
                    statusImage.setImageResource(R.drawable.icn_payment_error);
                    break;
                case 4:
                    statusImage.setImageResource(R.drawable.icn_payment_complete);
                    break;
            }
        } else if (requestCode2 == 222) {

            if (statusCode == 3 && !this.transaction.getNote().equalsIgnoreCase(refundType) && !this.transaction.getNote().equalsIgnoreCase(unregisteredType)) {

                statusImage.setImageResource(R.drawable.icn_payment_pending);
                bottomLayout.setVisibility(View.VISIBLE);
                if (!AppUtils2.isBlank(this.formattedDate)) {

                    if (this.formattedDate.equalsIgnoreCase(numericMarker)) {
                        String dueDate;
                        try {
                            dueDate = this.date.substring(0, this.date.indexOf('|'));
                        } catch (Exception e) {
                            LogUtil.reportException(e);
                            dueDate = "";
                        }
                        groupText.setText(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb444)) + dueDate);
                    } else if (!AppUtils2.isBlank(accountName)) {
                        TextView view = groupText;
                        StringBuilder builder = new StringBuilder().append(this.transaction.getAccountHolder());
                        short key22 = (short) (SeedGenerator.seedInt() ^ 0xffff9439);
                        int[] codes8 = new int["".length()];
                        CharIterator iter8 = new CharIterator("");
                        int count8 = 0;
                        while (iter8.hasNext()) {
                            int ch = iter8.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8));
                            count8++;
                        }
                        StringBuilder builder1 = builder.append(new String(codes8, 0, count8)).append(this.formattedDate).append(separator)
                                .append(getString(R.string.Day));
                        short key23 = (short) (RandomSource2.nextRandomInt() ^ 0x554a);
                        int[] codes9 = new int["".length()];
                        CharIterator iter9 = new CharIterator("");
                        int count9 = 0;
                        while (iter9.hasNext()) {
                            int ch = iter9.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes9[count9] = mapper.fromIndex(key23 + key23 + count9 + mapper.toIndex(ch));
                            count9++;
                        }
                        view.setText(builder1.append(new String(codes9, 0, count9)).toString());
                    } else {
                        String dayCount = this.formattedDate;
                        short key22 = (short) (RandomSource.nextInt() ^ 0xfffffda2);
                        short key23 = (short) (RandomSource.nextInt() ^ 0xffffa8ad);
                        int[] codes8 = new int["".length()];
                        CharIterator iter8 = new CharIterator("");
                        int count8 = 0;
                        while (iter8.hasNext()) {
                            int ch = iter8.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8) - key23);
                            count8++;
                        }
                        if (dayCount.equalsIgnoreCase(new String(codes8, 0, count8))) {
                            groupText.setText(StringDecryptor.decryptSubtract("",
                                    (short) (RandomSource.nextInt() ^ 0xfffffe60), (short) (RandomSource.nextInt() ^ 0xffffd240)));
                        } else
                            groupText.setText(this.formattedDate + separator + getString(R.string.Days)
                                    + StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffac15), (short) (SeedGenerator.seedInt() ^ 0xffffaa0f)));
                    }
                }
            } else {
                if (statusCode == 13) {
                    statusImage.setImageResource(R.drawable.icn_payment_pending);

                } else {
                    switch (statusCode) {

                        case 1:
                        case 2:
                        case 5:
                            break;
                        case 3:
                            statusImage.setImageResource(R.drawable.icn_payment_pending);
                            break;
                        case 4:
                        case 7:
                        case 10:
                        case 11:
                        case 12:
                            statusImage.setImageResource(R.drawable.icn_payment_error);
                            break;
                        case 9: {
                            statusImage.setImageResource(R.drawable.icn_payment_error);
                            HashMap<Object, Object> map = ((BaseActivity2) this).params;
                            short key22 = (short) (RandomSource.nextInt() ^ 0xffffaa01);
                            short key23 = (short) (RandomSource.nextInt() ^ 0xfffffcf1);
                            int[] codes8 = new int["".length()];
                            CharIterator iter8 = new CharIterator("");
                            int count8 = 0;
                            while (iter8.hasNext()) {
                                int ch = iter8.next();
                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                codes8[count8] = mapper.fromIndex(key22 + count8 + mapper.toIndex(ch) - key23);
                                count8++;
                            }
                            hasAccount = (Boolean) map.get(new String(codes8, 0, count8));

                            contentLayout2.setVisibility(View.VISIBLE);
                            accountCheck: {
                                if (hasAccount) {
                                    short key24 = (short) (RandomSource2.nextRandomInt() ^ 0x65c4);
                                    int[] codes9 = new int["".length()];
                                    CharIterator iter9 = new CharIterator("");
                                    int count9 = 0;
                                    while (iter9.hasNext()) {
                                        int ch = iter9.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes9[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + key24 + key24 + count9));
                                        count9++;
                                    }
                                    if (ConfigLookup.isConfigEnabled(new String(codes9, 0, count9))) {
                                        break accountCheck;
                                    }
                                }
                                if (hasAccount || !ConfigLookup.isConfigEnabled(StringDecryptor.decryptXorMix("",
                                        (short) (SeedGenerator.seedInt() ^ 0xffff8047)))) {
                                    helpdeskMsg00View.setText(R.string.fst_helpdesk_msg00);
                                    helpdeskMsg01View.setText(R.string.fst_helpdesk_msg01);
                                    actionButton.setText(R.string.fst_helpdesk_button);
                                    break;
                                }
                            }
                            helpdeskMsg00View.setVisibility(View.GONE);
                            helpdeskMsg01View.setText(R.string.fst_checklinkedaccount_msg01);
                            actionButton.setText(R.string.fst_checklinkedaccount_button);
                            break;
                        }
                        case 15:
                            if (this.actionType.equalsIgnoreCase(zappType)) {
                                setTitle(R.string.fst_zapp_heading);
                                codeText.setVisibility(View.VISIBLE);
                                codeText.setText(R.string.fst_zapp_delivery_msg);
                                codeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                codeText.setTypeface(null, Typeface.BOLD);
                                amountText.setText(defaultAmountText);
                                amountText.setContentDescription(FormatUtils.formatCurrency(defaultAmountText));
                                statusImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            statusImage.setImageResource(R.drawable.icn_payment_complete);
                            break;
                    }
                }

            }
        }

        populateDetails();
        showGiftDetails();

        // map the transaction note to an avatar style
        String note = this.transaction.getNote();
        int typeIndex = -1;
        int hashCode = note.hashCode();
        if (hashCode != 1545) {
            if (hashCode != 1600) {
                if (hashCode != 1607) {
                    if (hashCode != 1629) {
                        if (hashCode != 1660) {
                            if (hashCode != 1662) {
                                if (hashCode != 1664) {
                                    if (hashCode != 1574) {
                                        if (hashCode != 1575) {
                                            noteSwitch: switch (hashCode) {
                                                case 1537: {
                                                    short key23 = (short) (RandomSource.nextInt() ^ 0xffff8499);
                                                    int[] codes8 = new int["".length()];
                                                    CharIterator iter8 = new CharIterator("");
                                                    int count9 = 0;
                                                    while (iter8.hasNext()) {
                                                        int ch = iter8.next();
                                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                                        codes8[count9] = mapper.fromIndex(key23 + key23 + key23 + count9 + mapper.toIndex(ch));
                                                        count9++;
                                                    }
                                                    if (note.equals(new String(codes8, 0, count9))) {
                                                        typeIndex = 4;
                                                    }
                                                    break;
                                                }
                                                case 1538: {
                                                    short key23 = (short) (SeedGenerator2.nextInt() ^ 0x6094);
                                                    int[] codes8 = new int["".length()];
                                                    CharIterator iter8 = new CharIterator("");
                                                    int count9 = 0;
                                                    while (iter8.hasNext()) {
                                                        int ch = iter8.next();
                                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + key23 + key23 + count9));
                                                        count9++;
                                                    }
                                                    if (note.equals(new String(codes8, 0, count9))) {
                                                        typeIndex = 0;
                                                    }
                                                    break;
                                                }
                                                case 1539:
                                                    if (note.equals(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff9314),
                                                            (short) (SeedGenerator.seedInt() ^ 0xffff868f)))) {
                                                        typeIndex = 5;
                                                    }
                                                    break;
                                                default:
                                                    switch (hashCode) {
                                                        case 1541:
                                                            if (note.equals(topUpType)) {
                                                                typeIndex = 15;
                                                            }
                                                            break noteSwitch;
                                                        case 1542: {
                                                            short key23 = (short) (SeedGenerator2.nextInt() ^ 0x6cfc);
                                                            short key24 = (short) (SeedGenerator2.nextInt() ^ 0x2af7);
                                                            int[] codes8 = new int["".length()];
                                                            CharIterator iter8 = new CharIterator("");
                                                            int count9 = 0;
                                                            while (iter8.hasNext()) {
                                                                int ch = iter8.next();
                                                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                                                codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + count9) + key24);
                                                                count9++;
                                                            }
                                                            if (note.equals(new String(codes8, 0, count9))) {
                                                                typeIndex = 6;
                                                            }
                                                            break noteSwitch;
                                                        }
                                                        case 1543:
                                                            if (note.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x55f3),
                                                                    (short) (RandomSource2.nextRandomInt() ^ 0x4ec4)))) {
                                                                typeIndex = 7;
                                                            }
                                                            break noteSwitch;
                                                        default:
                                                            switch (hashCode) {
                                                                case 1568:
                                                                    if (note.equals(StringDecryptor.decryptOffset("",
                                                                            (short) (RandomSource2.nextRandomInt() ^ 0x25f),
                                                                            (short) (RandomSource2.nextRandomInt() ^ 0x7f8f)))) {
                                                                        typeIndex = 1;
                                                                    }
                                                                    break noteSwitch;
                                                                case 1569:
                                                                    if (note.equals(StringDecryptor.decryptAndOr("",
                                                                            (short) (RandomSource2.nextRandomInt() ^ 0x7fa7)))) {
                                                                        typeIndex = 10;
                                                                    }
                                                                    break noteSwitch;
                                                                case 1570:
                                                                    if (note.equals(StringDecryptor.decryptShift("",
                                                                            (short) (RandomSource.nextInt() ^ 0xffffc5ee)))) {
                                                                        typeIndex = 2;
                                                                    }
                                                                    break noteSwitch;
                                                                case 1571:
                                                                    if (note.equals(withdrawType)) {
                                                                        typeIndex = 16;
                                                                    }
                                                                    break noteSwitch;
                                                                case 1572:
                                                                    if (note.equals(rewardType)) {
                                                                        typeIndex = 21;
                                                                    }
                                                                    break noteSwitch;
                                                                default:
                                                                    switch (hashCode) {
                                                                        case 1631: {
                                                                            short key23 = (short) (RandomSource.nextInt() ^ 0xffffb0da);
                                                                            int[] codes8 = new int["".length()];
                                                                            CharIterator iter8 = new CharIterator("");
                                                                            int count9 = 0;
                                                                            while (iter8.hasNext()) {
                                                                                int ch = iter8.next();
                                                                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                                                                codes8[count9] = mapper.fromIndex(key23 + count9 + mapper.toIndex(ch));
                                                                                count9++;
                                                                            }
                                                                            if (note.equals(new String(codes8, 0, count9))) {
                                                                                typeIndex = 20;
                                                                            }
                                                                            break noteSwitch;
                                                                        }
                                                                        case 1632:
                                                                            if (note.equals(StringDecryptor.decryptShiftSub("",
                                                                                    (short) (SeedGenerator2.nextInt() ^ 0x3c45)))) {
                                                                                typeIndex = 19;
                                                                            }
                                                                            break noteSwitch;
                                                                        case 1633:
                                                                            if (note.equals(zappType)) {
                                                                                typeIndex = 22;
                                                                            }
                                                                            break noteSwitch;
                                                                        case 1634:
                                                                            if (note.equals(refundType)) {
                                                                                typeIndex = 18;
                                                                            }
                                                                            break noteSwitch;
                                                                        default:
                                                                            break noteSwitch;
                                                                    }
                                                            }
                                                    }
                                            }
                                        } else if (note.equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5c51)))) {
                                            typeIndex = 17;
                                        }
                                    } else {
                                        short key23 = (short) (SeedGenerator.seedInt() ^ 0xfffff1ea);
                                        int[] codes8 = new int["".length()];
                                        CharIterator iter8 = new CharIterator("");
                                        int count9 = 0;
                                        while (iter8.hasNext()) {
                                            int ch = iter8.next();
                                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                                            codes8[count9] = mapper.fromIndex(key23 + count9 + mapper.toIndex(ch));
                                            count9++;
                                        }
                                        if (note.equals(new String(codes8, 0, count9))) {
                                            typeIndex = 11;
                                        }
                                    }
                                } else {
                                    short key23 = (short) (SeedGenerator.seedInt() ^ 0xffffe410);
                                    int[] codes8 = new int["".length()];
                                    CharIterator iter8 = new CharIterator("");
                                    int count9 = 0;
                                    while (iter8.hasNext()) {
                                        int ch = iter8.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + count9));
                                        count9++;
                                    }
                                    if (note.equals(new String(codes8, 0, count9))) {
                                        typeIndex = 12;
                                    }
                                }
                            } else if (note.equals(bankTransferType)) {
                                typeIndex = 23;
                            }
                        } else {
                            short key23 = (short) (SeedGenerator2.nextInt() ^ 0x4830);
                            int[] codes8 = new int["".length()];
                            CharIterator iter8 = new CharIterator("");
                            int count9 = 0;
                            while (iter8.hasNext()) {
                                int ch = iter8.next();
                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                codes8[count9] = mapper.fromIndex(key23 + key23 + count9 + mapper.toIndex(ch));
                                count9++;
                            }
                            if (note.equals(new String(codes8, 0, count9))) {
                                typeIndex = 3;
                            }
                        }
                    } else {
                        short key23 = (short) (RandomSource.nextInt() ^ 0xffff88be);
                        short key24 = (short) (RandomSource.nextInt() ^ 0xffffa4b3);
                        int[] codes8 = new int["".length()];
                        CharIterator iter8 = new CharIterator("");
                        int count9 = 0;
                        while (iter8.hasNext()) {
                            int ch = iter8.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + count9) - key24);
                            count9++;
                        }
                        if (note.equals(new String(codes8, 0, count9))) {
                            typeIndex = 13;
                        }
                    }
                } else if (note.equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffdee9),
                        (short) (SeedGenerator.seedInt() ^ 0xffffa1cd)))) {
                    typeIndex = 14;
                }
            } else if (note.equals(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x4d33), (short) (RandomSource2.nextRandomInt() ^ 0x38bf)))) {
                typeIndex = 8;
            }
        } else {
            short key23 = (short) (SeedGenerator.seedInt() ^ 0xffffd441);
            short key24 = (short) (SeedGenerator.seedInt() ^ 0xffff81ef);
            int[] codes8 = new int["".length()];
            CharIterator iter8 = new CharIterator("");
            int count9 = 0;
            while (iter8.hasNext()) {
                int ch = iter8.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes8[count9] = mapper.fromIndex(key23 + count9 + mapper.toIndex(ch) - key24);
                count9++;
            }
            if (note.equals(new String(codes8, 0, count9))) {
                typeIndex = 9;
            }
        }

        switch (typeIndex) {
            case 0:
                if (this.transaction.getThumbnail() == null) {
                    avatarImage2.setImageResource(R.drawable.icn_activity_charity_new);
                    avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                } else {
                    avatarImage2.setImageBitmap(this.transaction.getThumbnail());
                    avatarImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                avatarImage2.setContentDescription(getResources().getString(R.string.cdPayACharity));
                if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                    referenceInfoView.setText(this.transaction.getFooterText());
                    dateLayout.setVisibility(View.VISIBLE);
                }
                this.detailText.setVisibility(View.GONE);
                this.detailText.setHeight(1);
                title = getString(R.string.you_donated);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                if (this.transaction.isBusiness()) {
                    avatarImage2.setImageResource(R.drawable.icn_business);
                    avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                    avatarImage2.setContentDescription(getResources().getString(R.string.cdPayABusiness));
                } else {
                    loadAvatar();
                }
                if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                    referenceInfoView.setText(this.transaction.getFooterText());
                    dateLayout.setVisibility(View.VISIBLE);
                }
                this.detailText.setVisibility(View.GONE);
                this.detailText.setHeight(1);
                break;
            case 13:
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_lightblue_image);
                avatarImage2.setImageResource(R.drawable.icn_activity_twitter);
                avatarImage2.setPadding(0, 0, 0, 0);
                avatarImage2.setContentDescription(getResources().getString(R.string.cdPayThroughTwitter));
                break;
            case 14:
                avatarImage2.setImageResource(R.drawable.bbm_contacts);
                avatarImage2.setContentDescription(getResources().getString(R.string.cdPayAPerson));
                break;
            case 15:
                avatarImage2.setImageResource(R.drawable.icn_activity_topup_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_green_image);
                break;
            case 16:
                avatarImage2.setImageResource(R.drawable.icn_activity_withdraw_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                break;
            case 17:
            case 18:
                avatarImage2.setImageResource(R.drawable.icn_activity_refund_sent_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                break;
            case 19:
            case 20:
                avatarImage2.setImageResource(R.drawable.icn_activity_linked_account_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_lightblue_image);
                break;
            case 21:
                avatarImage2.setImageResource(R.drawable.icn_activity_reward_new);
                avatarFrame.setBackgroundResource(0);
                break;
            case 22:
                avatarImage2.setImageResource(R.drawable.icn_activity_zapp_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                break;
            case 23:
                if (PhoneNumbers.isNationalNumber(EMPTY_TEXT)) {
                    loadAvatar();
                    break;
                }
                avatarImage2.setImageResource(R.drawable.bank_small_white_icn);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                break;
            default:
                if (!AppUtils2.isBlank(this.transaction.getGroupId())) {
                    if (!AppUtils2.isBlank(this.transaction.getOwner().getAmountInfo().getCategoryCode())
                            && Arrays.asList(ChooseCategoryActivity.CATEGORY_KEYS).contains(this.transaction.getOwner().getAmountInfo().getCategoryCode())) {
                        int indexOfCategory = Arrays.asList(ChooseCategoryActivity.CATEGORY_KEYS).indexOf(this.transaction.getOwner().getAmountInfo().getCategoryCode());
                        ImageView view = categoryAvatar;
                        if (view != null) {
                            view.setImageDrawable(getResources().getDrawable(ChooseCategoryActivity.ILLUSTRATIONS[indexOfCategory].intValue()));
                        }
                        initialText.setVisibility(View.GONE);
                    }
                    break;
                }
                loadAvatar();
                break;
        }

        if (!this.transaction.isRequest() && AppUtils2.isBlank(note)) {
            avatarImage2.setImageResource(R.drawable.icn_activity_linked_account_new);
            avatarFrame.setBackgroundResource(R.drawable.shadow_with_lightblue_image);
            if (this.transaction.getGroupTextValue() != null && !AppUtils2.isBlank(this.transaction.getGroupTextValue())) {
                narrRefView.setText(this.transaction.getGroupTextValue());
                this.bodyLayout.setVisibility(View.VISIBLE);
            }
            if (this.transaction.getDateLabel() != null && !AppUtils2.isBlank(this.transaction.getDateLabel())) {
                detailsLayout.setVisibility(View.VISIBLE);
                transactionTypeView.setText(this.transaction.getDateLabel());
            }
        }

        switch (statusCode) {

            case 1: {
                if (this.transaction.getNote().trim().equalsIgnoreCase(refundType)) {
                    title = getResources().getString(R.string.fst_title_refunded);
                } else {
                    String trimmedNote = this.transaction.getNote().trim();
                    short key24 = (short) (SeedGenerator.seedInt() ^ 0xffffdb91);
                    short key25 = (short) (SeedGenerator.seedInt() ^ 0xffff8813);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + count9) - key25);
                        count9++;
                    }
                    if (trimmedNote.equalsIgnoreCase(new String(codes8, 0, count9))) {
                        title = getString(R.string.you_donated);
                    } else if (!this.transaction.getNote().trim()
                            .equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff8e1e),
                            (short) (RandomSource.nextInt() ^ 0xffffb194))) && !this.transaction.getNote().trim().equalsIgnoreCase(unregisteredType)) {
                        title = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe837),
                                (short) (SeedGenerator.seedInt() ^ 0xffff9a5b));
                    } else {
                        title = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0xc3c),
                                (short) (SeedGenerator2.nextInt() ^ 0x5a8b));
                    }
                }
                if (this.transaction.getNote().equalsIgnoreCase(withdrawType)) {
                    title = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff8d80));
                } else {
                    String noteValue = this.transaction.getNote();
                    short key24 = (short) (RandomSource2.nextRandomInt() ^ 0x3055);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(key24 + key24 + key24 + count9 + mapper.toIndex(ch));
                        count9++;
                    }
                    if (noteValue.equalsIgnoreCase(new String(codes8, 0, count9)) || this.transaction.getNote().equalsIgnoreCase(refundType)) {
                        short key25 = (short) (RandomSource.nextInt() ^ 0xffff98ed);
                        int[] codes9 = new int["".length()];
                        CharIterator iter9 = new CharIterator("");
                        int count10 = 0;
                        while (iter9.hasNext()) {
                            int ch = iter9.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes9[count10] = mapper.fromIndex(mapper.toIndex(ch) - (key25 + key25 + count10));
                            count10++;
                        }
                        title = new String(codes9, 0, count10);
                        if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                            referenceInfoView.setText(this.transaction.getFooterText());
                            dateLayout.setVisibility(View.VISIBLE);
                        }
                        this.detailText.setVisibility(View.GONE);
                        this.detailText.setHeight(1);
                    }
                }
                break;
            }
            case 2: {
                if (this.transaction.getNote().equalsIgnoreCase(rewardType)) {
                    title = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x1178), (short) (RandomSource2.nextRandomInt() ^ 0x131c));
                } else if (!AppUtils2.isBlank(this.transaction.getDisplayName())) {
                    title = getString(R.string.fst_request_status_settled);
                } else {
                    title = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffbceb), (short) (RandomSource.nextInt() ^ 0xffffd9c6));
                }
                if (this.transaction.getNote().trim().equalsIgnoreCase(withdrawType))
                    avatarUrl = getResources().getString(R.string.YourLinkedAccount);
                if (this.transaction.getNote().equalsIgnoreCase(topUpType)) {
                    if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                        referenceInfoView.setText(this.transaction.getFooterText());
                        dateLayout.setVisibility(View.VISIBLE);
                    }
                    this.detailText.setVisibility(View.GONE);
                    this.detailText.setHeight(1);
                    short key23 = (short) (RandomSource.nextInt() ^ 0xffffd68a);
                    short key24 = (short) (RandomSource.nextInt() ^ 0xffffb8e5);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + count9) + key24);
                        count9++;
                    }
                    title = new String(codes8, 0, count9);
                } else if (this.transaction.getNote().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffa5dc), (short) (SeedGenerator.seedInt() ^ 0xffffa402)))) {
                    short key23 = (short) (SeedGenerator2.nextInt() ^ 0xd5c);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + key23 + key23 + count9));
                        count9++;
                    }
                    title = new String(codes8, 0, count9);
                    avatarImage2.setImageResource(R.drawable.icn_activity_refund_received_new);
                    avatarFrame.setBackgroundResource(R.drawable.shadow_with_green_image);
                    if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                        referenceInfoView.setText(this.transaction.getFooterText());
                        dateLayout.setVisibility(View.VISIBLE);
                    }
                    this.detailText.setVisibility(View.GONE);
                    this.detailText.setHeight(1);
                    if (PhoneNumbers.isDialable(this.transaction.getSenderName()) || PhoneNumbers.isLongDistance(this.transaction.getSenderName()) || PhoneNumbers.isServiceNumber(this.transaction.getSenderName()))
                        labelText.setText(PhoneNumbers.formatForDisplay(this.transaction.getSenderName()));
                    else labelText.setText(this.transaction.getSenderName());
                    labelText.setContentDescription("" + this.transaction.getSenderName().replace("", separator));
                    labelText.setVisibility(View.VISIBLE);

                } else if (this.transaction.getNote().equalsIgnoreCase(refundType)) {
                    title = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe272));
                    avatarImage2.setImageResource(R.drawable.icn_activity_zapp);
                    this.detailText.setVisibility(View.GONE);
                    this.detailText.setHeight(1);
                    labelText.setVisibility(View.VISIBLE);
                } else {
                    String noteVal = this.transaction.getNote();
                    if (StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5691)).equalsIgnoreCase(noteVal)) {
                        if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                            referenceInfoView.setText(this.transaction.getFooterText());
                            dateLayout.setVisibility(View.VISIBLE);
                        }
                        this.detailText.setVisibility(View.GONE);
                        this.detailText.setHeight(1);
                        short key24 = (short) (RandomSource.nextInt() ^ 0xffff9f41);
                        int[] codes8 = new int["".length()];
                        CharIterator iter8 = new CharIterator("");
                        int count9 = 0;
                        while (iter8.hasNext()) {
                            int ch = iter8.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes8[count9] = mapper.fromIndex(key24 + count9 + mapper.toIndex(ch));
                            count9++;
                        }
                        title = new String(codes8, 0, count9);
                    } else {
                        noteVal = this.transaction.getNote();
                        if (StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffd7cc)).equalsIgnoreCase(noteVal)) {
                            if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                                referenceInfoView.setText(this.transaction.getFooterText());
                                dateLayout.setVisibility(View.VISIBLE);
                            }
                            this.detailText.setVisibility(View.GONE);
                            this.detailText.setHeight(1);
                            short key25 = (short) (SeedGenerator.seedInt() ^ 0xffffac83);
                            int[] codes8 = new int["".length()];
                            CharIterator iter8 = new CharIterator("");
                            int count9 = 0;
                            while (iter8.hasNext()) {
                                int ch = iter8.next();
                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                codes8[count9] = mapper.fromIndex(key25 + key25 + count9 + mapper.toIndex(ch));
                                count9++;
                            }
                            title = new String(codes8, 0, count9);
                        }
                    }
                }
                break;
            }
            case 3: {
                if (this.transaction.getNote().equalsIgnoreCase(refundType)) {
                    title = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4ad3), (short) (RandomSource2.nextRandomInt() ^ 0x1c44));
                    avatarImage2.setImageResource(R.drawable.icn_activity_zapp_new);
                    avatarImage2.setBackgroundResource(R.drawable.shadow_with_blue_image);
                } else if (statusCode == 3) {
                    String noteValue = this.transaction.getNote();
                    short key24 = (short) (RandomSource.nextInt() ^ 0xffffa0b6);
                    short key25 = (short) (RandomSource.nextInt() ^ 0xffffb8a4);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + count9) + key25);
                        count9++;
                    }
                    if (noteValue.equalsIgnoreCase(new String(codes8, 0, count9))) {

                        if (isComplete) {
                            if (!AppUtils2.isBlank(this.formattedDate)) {

                                if (this.formattedDate.equalsIgnoreCase(numericMarker)) {
                                    try {
                                        pendingDate = this.date.substring(0, this.date.indexOf('|'));
                                    } catch (Exception e) {
                                        LogUtil.reportException(e);
                                    }
                                    groupText.setText(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x7e81), (short) (RandomSource2.nextRandomInt() ^ 0x48ff)) + pendingDate);
                                } else if (!AppUtils2.isBlank(accountName)) {
                                    TextView view = groupText;
                                    StringBuilder builder = new StringBuilder().append(this.transaction.getAccountHolder());
                                    short key26 = (short) (RandomSource2.nextRandomInt() ^ 0xc4f);
                                    int[] codes9 = new int["".length()];
                                    CharIterator iter9 = new CharIterator("");
                                    int count10 = 0;
                                    while (iter9.hasNext()) {
                                        int ch = iter9.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes9[count10] = mapper.fromIndex(mapper.toIndex(ch) - (key26 + key26 + key26 + count10));
                                        count10++;
                                    }
                                    StringBuilder builder1 = builder.append(new String(codes9, 0, count10)).append(this.formattedDate)
                                            .append(separator).append(getString(R.string.Days));
                                    short key27 = (short) (SeedGenerator2.nextInt() ^ 0x2e02);
                                    int[] codes10 = new int["".length()];
                                    CharIterator iter10 = new CharIterator("");
                                    int count11 = 0;
                                    while (iter10.hasNext()) {
                                        int ch = iter10.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes10[count11] = mapper.fromIndex(key27 + key27 + key27 + count11 + mapper.toIndex(ch));
                                        count11++;
                                    }
                                    view.setText(builder1.append(new String(codes10, 0, count11)).toString());
                                } else if (this.formattedDate.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xfffffec4)))) {
                                    TextView view = groupText;
                                    StringBuilder builder = new StringBuilder().append(this.formattedDate).append(separator)
                                            .append(getString(R.string.Day));
                                    short key26 = (short) (SeedGenerator.seedInt() ^ 0xffffacd9);
                                    int[] codes9 = new int["".length()];
                                    CharIterator iter9 = new CharIterator("");
                                    int count10 = 0;
                                    while (iter9.hasNext()) {
                                        int ch = iter9.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes9[count10] = mapper.fromIndex(key26 + count10 + mapper.toIndex(ch));
                                        count10++;
                                    }
                                    view.setText(builder.append(new String(codes9, 0, count10)).toString());
                                } else {
                                    TextView view = groupText;
                                    StringBuilder builder = new StringBuilder().append(this.formattedDate).append(separator)
                                            .append(getString(R.string.Days));
                                    short key26 = (short) (SeedGenerator.seedInt() ^ 0xffff97d8);
                                    int[] codes9 = new int["".length()];
                                    CharIterator iter9 = new CharIterator("");
                                    int count10 = 0;
                                    while (iter9.hasNext()) {
                                        int ch = iter9.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes9[count10] = mapper.fromIndex(mapper.toIndex(ch) - (key26 + count10));
                                        count10++;
                                    }
                                    view.setText(builder.append(new String(codes9, 0, count10)).toString());
                                }
                            }
                        } else {
                            groupText.setText(getString(R.string.PendingRecipientMsg));
                        }
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    if (!this.transaction.getNote().equals(unregisteredType) && !this.transaction.isRequest())
                        bottomLayout.setVisibility(View.VISIBLE);
                    title = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffb246));
                }
                break;
            }
            case 4:
                if (AppUtils2.isBlank(this.transaction.getGroupId())) {
                    title = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xf00), (short) (SeedGenerator2.nextInt() ^ 0x1c38));
                    bottomLayout.setVisibility(View.VISIBLE);
                    groupText.setText(getString(R.string.fst_notMade_info));
                }
                break;
            case 5: {
                short key23 = (short) (RandomSource2.nextRandomInt() ^ 0x7094);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count9 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count9] = mapper.fromIndex(key23 + key23 + count9 + mapper.toIndex(ch));
                    count9++;
                }
                title = new String(codes8, 0, count9);
                break;
            }
            case 7:
                title = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffffc5e));
                bottomLayout.setVisibility(View.VISIBLE);
                groupText.setText(getString(R.string.fst_expired_info));
                break;
            case 10: {
                short key23 = (short) (RandomSource.nextInt() ^ 0xffffc4ea);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count9 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + key23 + key23 + count9));
                    count9++;
                }
                title = new String(codes8, 0, count9);
                String noteValue = this.transaction.getNote();
                short key25 = (short) (SeedGenerator.seedInt() ^ 0xffffd9a1);
                int[] codes9 = new int["".length()];
                CharIterator iter9 = new CharIterator("");
                int count10 = 0;
                while (iter9.hasNext()) {
                    int ch = iter9.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes9[count10] = mapper.fromIndex(key25 + key25 + key25 + count10 + mapper.toIndex(ch));
                    count10++;
                }
                if (noteValue.equalsIgnoreCase(new String(codes9, 0, count10))) {
                    String receivedDate = null;
                    if (!AppUtils2.isBlank(this.date)) {
                        String dateValue = this.date;
                        receivedDate = dateValue.substring(dateValue.indexOf('|') + 1);
                        if (receivedDate.startsWith(numericMarker)) {
                            receivedDate = receivedDate.substring(1);
                        }
                    }
                    if (!AppUtils2.isBlank(receivedDate)) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        TextView view = groupText;
                        StringBuilder builder = new StringBuilder();
                        short key27 = (short) (SeedGenerator.seedInt() ^ 0xffff99c0);
                        int[] codes10 = new int["".length()];
                        CharIterator iter10 = new CharIterator("");
                        int count11 = 0;
                        while (iter10.hasNext()) {
                            int ch = iter10.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes10[count11] = mapper.fromIndex(mapper.toIndex(ch) - (key27 + key27 + count11));
                            count11++;
                        }
                        view.setText(builder.append(new String(codes10, 0, count11)).append(receivedDate)
                                .append(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff89f9))).toString());
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 15:
                title = getResources().getString(R.string.fst_zapp_heading);
                break;
            default:
                title = this.transaction.getDefaultStatus();
                break;
        }

        Ticket ticket = this.transaction;

        if (ticket != null && ticket.isRequest()) {
            if (this.transaction.isCompleted()) {
                title = getString(R.string.fst_request_status_settled);
                if (isComplete) {
                    headingToView.setText(altPrefixText + avatarUrl);

                } else {
                    headingToView.setText(prefixText + avatarUrl);
                }

            } else if (this.transaction.getRating() == 0) {
                if (this.transaction.getStatus() == 1) {
                    title = getString(R.string.fst_request_status_pending);

                } else if (this.transaction.getStatus() == 2) {
                    title = getString(R.string.fst_request_status_deleted);

                } else if (this.transaction.getStatus() == 3 && AppUtils2.isBlank(this.transaction.getGroupId())) {
                    title = getString(R.string.fst_request_status_expired);

                } else if (!AppUtils2.isBlank(this.transaction.getGroupId())) {
                    if (this.transaction.getStatus() == 4) {
                        title = getString(R.string.fst_group_status_settled);
                    } else if (this.transaction.getStatus() == 3) {
                        title = getString(R.string.fst_group_status_expired);

                    } else if (this.transaction.getStatus() == 5) {
                        title = getString(R.string.fst_group_status_closed);
                    } else {
                        title = getString(R.string.fst_group_request_status);
                    }
                } else {
                    title = getString(R.string.fst_request_status_received);

                }

            } else if (this.transaction.getRating() == 1) {
                if (this.transaction.getStatus() == 1) {
                    title = getString(R.string.fst_request_status_sent);

                } else if (this.transaction.getStatus() == 2) {
                    title = getString(R.string.fst_request_status_deleted);

                } else if (this.transaction.getStatus() == 3 && AppUtils2.isBlank(this.transaction.getGroupId())) {
                    title = getString(R.string.fst_request_status_expired);

                } else if (!AppUtils2.isBlank(this.transaction.getGroupId())) {
                    if (this.transaction.getStatus() == 4) {
                        title = getString(R.string.fst_group_status_settled);

                    } else if (this.transaction.getStatus() == 3) {
                        title = getString(R.string.fst_group_status_expired);

                    } else {
                        title = getString(R.string.fst_group_request_status);
                    }
                } else {
                    title = getString(R.string.fst_request_status_sent);

                }
            }

        }

        if (this.actionType.equalsIgnoreCase(unregisteredType) && this.statusCode == 13) {
            title = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffef3a));
        }

        if (!this.transaction.isRequest() && AppUtils2.isBlank(note)) {
            String[] addressLines = null;

            if (this.transaction.getAddressLines() != null && !AppUtils2.isBlank(this.transaction.getAddressLines())) {
                addressLines = this.transaction.getAddressLines().split(separator);
            }

            if (this.transaction.isBusiness()) {
                if (addressLines != null && !AppUtils2.isBlank(addressLines[0]) && addressLines[0].equals(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x1700)))) {
                    headingToView.setText(this.transaction.getNoteText());
                }
                title = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x554c));
            } else {
                if (addressLines != null && !AppUtils2.isBlank(addressLines[0])) {
                    String firstLine = addressLines[0];
                    short key24 = (short) (RandomSource.nextInt() ^ 0xffff89ac);
                    short key25 = (short) (RandomSource.nextInt() ^ 0xffffb75e);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + count9) - key25);
                        count9++;
                    }
                    if (firstLine.equals(new String(codes8, 0, count9))) {
                        headingToView.setText(this.transaction.getNoteText());
                    }
                }
                short key23 = (short) (SeedGenerator2.nextInt() ^ 0x7fc1);
                short key24 = (short) (SeedGenerator2.nextInt() ^ 0xdf3);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count9 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count9] = mapper.fromIndex(key23 + count9 + mapper.toIndex(ch) + key24);
                    count9++;
                }
                title = new String(codes8, 0, count9);
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        labelText.setOnClickListener(new ActionClickListener10(this));
        loadOptions();

        backButton = (ImageButton) findViewById(R.id.img_btn_ugc_download);
        this.shareButton = (ImageButton) findViewById(R.id.img_btn_ugc_remove);
        this.backButton2 = (ImageButton) findViewById(R.id.img_btn_ugc_report);
        giftImage = (ImageView) findViewById(R.id.img_gift_image);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_img_btn_ugc_remove);
        actionLayout = (LinearLayout) findViewById(R.id.ll_img_btn_ugc_report);

        if (isComplete) {
            emptyLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
        }
        WeakReference<Bitmap> bitmap = new WeakReference<Bitmap>(BitmapFactory.decodeFile(imagePath));
        giftImage.setImageBitmap(bitmap.get());
        backButton.setOnClickListener(new PermissionClickListener(this));
        this.shareButton.setOnClickListener(new ConfirmDeleteClickListener(this));
        this.backButton2.setOnClickListener(new StartActivityClickListener(this));
    }

	private List<IntTriple> photos;
	private TextView tvBank;
	private String mMobile;
	private LinearLayout lytActions;
	private RelativeLayout lytNumber;
	private LinearLayout lytDetails;
	private LinearLayout lytButtons;
	private LinearLayout lytPinPad;
	private LinearLayout lytTap;
	private ImageButton mBtnNext;
	private FrameLayout adContainer;
	private TextView mCode;
	private ImageView mImgStatus;

	private int errCode;
    private int fromrequest;
    private int rqsttype;
	
	private TextView[] digitTextViews;
	private Dialog pinDialog;
	private Menu mMenu;
	private TextView mCodeIBP;

	public static String mobileOf(DialogHelper3 vm) {
		return vm.mMobile;
	}

	public static void callRefreshState(DialogHelper3 vm) {
		vm.refreshDetails();
	}

	public static Context appContextOf(DialogHelper3 vm) {
		return vm.appContext;
	}

	private void shareContact(String number, String message) {
		boolean error = false;
        String shareTitle = StringDecryptor.decryptXorMix("", (short) (KeyMask.get() ^ 0xffffba7e));
        String extraMessage = StringDecryptor.decryptShiftSub("", (short) (KeyMask.get() ^ 0xffffff33));
        String extraAddress = StringDecryptor.decryptXor("", (short) (KeyMask.get() ^ 0xffffb8c6));
        short prefixKey = (short) (KeyMask.get() ^ 0xffff835a);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixLength));
            prefixLength++;
        }
        String uriPrefix = new String(prefixChars, 0, prefixLength);
        short errorKey = (short) (KeyShift.get() ^ 0x72a0);
        int[] errorChars = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorLength = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            errorChars[errorLength] = codec.fromValue(errorKey + errorKey + errorLength + codec.toValue(codePoint));
            errorLength++;
        }
        String shareError = new String(errorChars, 0, errorLength);
        String sendAction = StringDecryptor.decryptSubtract("", (short) (KeyShift.get() ^ 0xdb3),
                (short) (KeyShift.get() ^ 0x42f3));
		try {
			Intent intent = new Intent(sendAction);
			intent.setData(Uri.parse(uriPrefix + number));
			intent.putExtra(extraAddress, number);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(extraMessage, message);
			this.startActivity(Intent.createChooser(intent, shareTitle));
		} catch (Exception e) {
			error = true;
			LogUtil.reportException(e);
		}
		if (error) {
			try {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					Toast.makeText(DialogHelper3.this, shareError, Toast.LENGTH_LONG).show();
				} else {
					String packageName = Telephony.Sms.getDefaultSmsPackage(this);

					short actionKey = (short) (KeyMask.get() ^ 0xffff8445);
					short actionShift = (short) (KeyMask.get() ^ 0xffff88c3);
					int[] actionChars = new int["".length()];
					CodePointReader actionReader = new CodePointReader("");
					int actionLength = 0;
					while (actionReader.hasNext()) {
						int codePoint = actionReader.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(codePoint) + actionShift);
						actionLength++;
					}
					String fallbackAction = new String(actionChars, 0, actionLength);
					Uri uri = Uri.parse(uriPrefix + Uri.encode(number));
					Intent intent = new Intent(fallbackAction, uri);
					intent.putExtra(extraAddress, number);
					if (!AppUtils2.isBlank(message))
						intent.putExtra(extraMessage, message);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					short logKey = (short) (KeyOffset.get() ^ 0x3c5f);
					short logShift = (short) (KeyOffset.get() ^ 0x7e8c);
					int[] logChars = new int["".length()];
					CodePointReader logReader = new CodePointReader("");
					int logLength = 0;
					while (logReader.hasNext()) {
						int codePoint = logReader.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						logChars[logLength] = codec.fromValue(codec.toValue(codePoint) - (logKey + logLength) + logShift);
						logLength++;
					}
                    String logMessage = new String(logChars, 0, logLength);
				 LogUtil.warning(screenName, logMessage);
					if (packageName != null) {
						intent.setPackage(packageName);
						startActivity(Intent.createChooser(intent, shareTitle));
					} else {
						startActivity(Intent.createChooser(intent, shareTitle));
					}

				}
			} catch (Exception e) {
				Toast.makeText(DialogHelper3.this, shareError, Toast.LENGTH_LONG).show();
				LogUtil.reportException(e);
				short tagKey = (short) (KeyShift.get() ^ 0x45de);
				short tagShift = (short) (KeyShift.get() ^ 0x78de);
				int[] tagChars = new int["".length()];
				CodePointReader tagReader = new CodePointReader("");
				int tagLength = 0;
				while (tagReader.hasNext()) {
					int codePoint = tagReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) - tagShift);
					tagLength++;
				}
				String logMessage = StringDecryptor.decryptDecryptCipher("", (short) (KeyMask.get() ^ 0xffffc2f8));
				LogUtil.warning(new String(tagChars, 0, tagLength), logMessage);
			}
		}
	}

	private void showPinDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(StringDecryptor.decryptShiftSub("", (short) (KeyOffset.get() ^ 0x2ada)));
		builder.setView(buildChooser());
		builder.setCancelable(true);
		pinDialog = builder.create();
		pinDialog.show();
	}

	private void showDigits(char[] digits) {
		digitTextViews[0].setText(digits[0] + "");
		digitTextViews[1].setText(digits[1] + "");
		digitTextViews[2].setText(digits[2] + "");
		digitTextViews[3].setText(digits[3] + "");
		digitTextViews[4].setText(digits[4] + "");
	}

	public static List photosOf(DialogHelper3 vm) {
		return vm.photos;
	}

	public static void callApplyValues(DialogHelper3 vm, int first, int second, int third) {
		vm.handleAction(first, second, third);
	}

	public static Context contextOf(DialogHelper3 vm) {
		return vm.appContext;
	}

	private void showCallBusinessDialog(String audioBytes,String object){
		AlertDialog.Builder alert;
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.ad_call_business, null);
		alert = new AlertDialog.Builder(this);
		alert.setView(view);
		TextView tvaction = (TextView) view.findViewById(R.id.tvAction);
		TextView tvname = (TextView) view.findViewById(R.id.tvName);
		TextView tvtarget = (TextView) view.findViewById(R.id.tvTarget);
		short actionKey = (short) (KeyOffset.get() ^ 0x3cc5);
		int[] actionChars = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey + actionKey + actionKey + actionLength));
			actionLength++;
		}
		String action = new String(actionChars, 0, actionLength);
		tvaction.setText(action);
		tvname.setText(object);
		tvtarget.setText(audioBytes);

		short logKey = (short) (KeyOffset.get() ^ 0xa9e);
		int[] logChars = new int["".length()];
		CodePointReader logReader = new CodePointReader("");
		int logLength = 0;
		while (logReader.hasNext()) {
			int codePoint = logReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			logChars[logLength] = codec.fromValue(logKey + logKey + logKey + logLength + codec.toValue(codePoint));
			logLength++;
		}
		LogUtil.warning(screenName,new String(logChars, 0, logLength)+audioBytes);
		DismissClickListener11 commandConfirmListener = new DismissClickListener11(DialogHelper3.this);
		String support = StringDecryptor.decryptShiftSub("", (short) (KeyMask.get() ^ 0xffffe8b4));
		alert.setPositiveButton(support,commandConfirmListener);
		alert.setNegativeButton(action,new ConfirmDialogListener2(DialogHelper3.this,audioBytes));
		alert.setCancelable(true);
		alert.show();
	}
		@Override
	public void onMessage(final String code, final String message, ResultWrapper res) {
		short challengeKey = (short) (KeyOffset.get() ^ 0x34d9);
		short challengeShift = (short) (KeyOffset.get() ^ 0x9df);
		int[] challengeChars = new int["".length()];
		CodePointReader challengeReader = new CodePointReader("");
		int challengeLength = 0;
		while (challengeReader.hasNext()) {
			int codePoint = challengeReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			challengeChars[challengeLength] = codec.fromValue(codec.toValue(codePoint) - (challengeKey + challengeLength) - challengeShift);
			challengeLength++;
		}
		String keypadChallenge = new String(challengeChars, 0, challengeLength);
			if (keypadChallenge.equalsIgnoreCase(code)) {
				ActionDispatcher2 mDispatch = ActionDispatcher2.forActivity(DialogHelper3.this);
				short firstKey = (short) (KeyShift.get() ^ 0x5388);
				short firstShift = (short) (KeyShift.get() ^ 0x1075);
				int[] firstChars = new int["".length()];
				CodePointReader firstReader = new CodePointReader("");
				int firstLength = 0;
				while (firstReader.hasNext()) {
					int codePoint = firstReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					firstChars[firstLength] = codec.fromValue(firstKey + firstLength + codec.toValue(codePoint) + firstShift);
					firstLength++;
				}
				String firstParam = new String(firstChars, 0, firstLength);
				short secondKey = (short) (KeyOffset.get() ^ 0x6972);
				short secondShift = (short) (KeyOffset.get() ^ 0x10bd);
				int[] secondChars = new int["".length()];
				CodePointReader secondReader = new CodePointReader("");
				int secondLength = 0;
				while (secondReader.hasNext()) {
					int codePoint = secondReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					secondChars[secondLength] = codec.fromValue(codec.toValue(codePoint) - (secondKey + secondLength) + secondShift);
					secondLength++;
				}
				String[] params = {firstParam, new String(secondChars, 0, secondLength)};
				short dispatchKey = (short) (KeyOffset.get() ^ 0x5ee7);
				short dispatchShift = (short) (KeyOffset.get() ^ 0x540d);
				int[] dispatchChars = new int["".length()];
				CodePointReader dispatchReader = new CodePointReader("");
				int dispatchLength = 0;
				while (dispatchReader.hasNext()) {
					int codePoint = dispatchReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					dispatchChars[dispatchLength] = codec.fromValue(dispatchKey + dispatchLength + codec.toValue(codePoint) - dispatchShift);
					dispatchLength++;
				}
				mDispatch.dispatch(new String(dispatchChars, 0, dispatchLength), this, params);
			} else {
				short termsKey = (short) (KeyOffset.get() ^ 0x520b);
				int[] termsChars = new int["".length()];
				CodePointReader termsReader = new CodePointReader("");
				int termsLength = 0;
				while (termsReader.hasNext()) {
					int codePoint = termsReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					termsChars[termsLength] = codec.fromValue(codec.toValue(codePoint) - (termsKey + termsKey + termsKey + termsLength));
					termsLength++;
				}
				String termsConditions = new String(termsChars, 0, termsLength);
				if (code.equalsIgnoreCase(termsConditions) && AppUtils2.entries.contains(res.getFooter())) {
					hideProgress();
					AppUtils2.showRequest(this, false, false, true, 1, res.getMessage(), DialogAssets.DEFAULT);
				} else {
					super.onMessage(code, message, res);
				}
			}

	}

	@Override
	public void onComplete(boolean success, String message) {

	}

   private LinearLayout summaryLayout;

   private ProfileSettings2 cachedState;

   private String orderReference;

   @Override
   public void onStatus(String aId, ResultWrapper aResponse) {
      final String contactCacheKey = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2F8B),
            (short) (SeedGenerator2.nextInt() ^ 0x5C08));
      if (StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x4C8C),
            (short) (SeedGenerator2.nextInt() ^ 0x6CF1)).equalsIgnoreCase(aId)) {
         super.onStatus(aId, aResponse);
         groupResponse = (CustomerProfile) aResponse.getPayload();
         String strAccessToken = "";
         if (groupResponse.getAccessToken() != null && groupResponse.getAccessToken().trim().length() > 0) {
            strAccessToken = (groupResponse.getAccessToken().trim().length() > 200) ? groupResponse
                  .getAccessToken().trim().substring(0, 200) : groupResponse.getAccessToken().trim();
         }
         final String separator = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xFFFFF068),
               (short) (RandomSource.nextInt() ^ 0xFFFFB5B8));
         String addressLine = groupResponse.getAddress().trim() + separator + strAccessToken + separator
               + groupResponse.getPin().trim() + separator + groupResponse.getDateOfBirth().trim() + separator
               + groupResponse.getEmail().trim();

         emptyLayout2.setVisibility(View.VISIBLE);
         fstAddressValueView.setText(addressLine);
      } else {
         // Obfuscated literals are decoded one code point at a time
         short dispatchSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF94D4);
         int[] dispatchChars = new int["".length()];
         CodePointCursor dispatchCursor = new CodePointCursor("");
         int dispatchLength = 0;
         while (dispatchCursor.hasNext()) {
            int codePoint = dispatchCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            dispatchChars[dispatchLength] = codec.fromIndex(codec.toIndex(codePoint)
                  - (dispatchSeed + dispatchSeed + dispatchSeed + dispatchLength));
            dispatchLength++;
         }
         boolean isDispatchRequest = new String(dispatchChars, 0, dispatchLength).equalsIgnoreCase(aId);
         short actionSeed = (short) (RandomSource.nextInt() ^ 0xFFFFD323);
         int[] actionChars = new int["".length()];
         CodePointCursor actionCursor = new CodePointCursor("");
         int actionLength = 0;
         while (actionCursor.hasNext()) {
            int codePoint = actionCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionChars[actionLength] = codec.fromIndex(actionSeed + actionSeed + actionSeed + actionLength
                  + codec.toIndex(codePoint));
            actionLength++;
         }
         String dispatchAction = new String(actionChars, 0, actionLength);
         if (isDispatchRequest) {
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short argumentSeed = (short) (RandomSource.nextInt() ^ 0xFFFFB6D8);
            int[] argumentChars = new int["".length()];
            CodePointCursor argumentCursor = new CodePointCursor("");
            int argumentLength = 0;
            while (argumentCursor.hasNext()) {
               int codePoint = argumentCursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               argumentChars[argumentLength] = codec.fromIndex(codec.toIndex(codePoint)
                     - (argumentSeed + argumentSeed + argumentLength));
               argumentLength++;
            }
            dispatcher.dispatch(dispatchAction, this, new String[]{new String(argumentChars, 0, argumentLength)});
         } else if (dispatchAction.equalsIgnoreCase(aId)) {
            super.onStatus(aId, aResponse);
            List<Ticket> transactionsDueList = (ArrayList<Ticket>) aResponse.getPayload();

            if (transactionsDueList != null) {
               for (Ticket lObject : transactionsDueList) {
                  if (groupResponse.getTokenValue().equals(lObject.getId()) == true) {
                     animateRefresh(lObject.getName(), lObject.getStatus(), lObject.getReference());
                     break;
                  }
               }
            }
            params.put(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xB67)), transactionsDueList);
            dataLoaded = true;
         } else if (StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xFFFFE01D))
               .equalsIgnoreCase(aId)) {
            super.onStatus(aId, aResponse);
            appConfig = (AppConfig) aResponse.getPayload();
            short firstPackageSeed = (short) (SeedGenerator2.nextInt() ^ 0x5B77);
            int[] firstPackageChars = new int["".length()];
            CodePointCursor firstPackageCursor = new CodePointCursor("");
            int firstPackageLength = 0;
            while (firstPackageCursor.hasNext()) {
               int codePoint = firstPackageCursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               firstPackageChars[firstPackageLength] = codec.fromIndex(firstPackageSeed + firstPackageSeed
                     + firstPackageLength + codec.toIndex(codePoint));
               firstPackageLength++;
            }
            if (!AppUtils2.hasPackage(this, new String(firstPackageChars, 0, firstPackageLength))) {
               short secondPackageSeed = (short) (SeedGenerator2.nextInt() ^ 0xD27);
               short secondPackageOffset = (short) (SeedGenerator2.nextInt() ^ 0xE2C);
               int[] secondPackageChars = new int["".length()];
               CodePointCursor secondPackageCursor = new CodePointCursor("");
               int secondPackageLength = 0;
               while (secondPackageCursor.hasNext()) {
                  int codePoint = secondPackageCursor.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  secondPackageChars[secondPackageLength] = codec.fromIndex(codec.toIndex(codePoint)
                        - (secondPackageSeed + secondPackageLength) - secondPackageOffset);
                  secondPackageLength++;
               }
               if (!AppUtils2.hasPackage(this, new String(secondPackageChars, 0, secondPackageLength))) {

                  dismissProgress();
                  showErrorDialog(getString(R.string.no_social_media_app_title), getString(R.string.no_social_media_app_available), true, null);
                  return;
               }
            }

            attachmentPath = findMatchingPayee();
            if (!attachmentPath.equalsIgnoreCase("")) {
               dismissProgress();
               showPinDialog();
            } else {
               saveImage();
            }

         } else {
            short configSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC44E);
            short configOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFFE99);
            int[] configChars = new int["".length()];
            CodePointCursor configCursor = new CodePointCursor("");
            int configLength = 0;
            while (configCursor.hasNext()) {
               int codePoint = configCursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               configChars[configLength] = codec.fromIndex(configSeed + configLength + codec.toIndex(codePoint)
                     + configOffset);
               configLength++;
            }
            if (new String(configChars, 0, configLength).equalsIgnoreCase(aId)) {
               dismissProgress();
               accountInfo = (ConfigResponse) aResponse.getPayload();

               boolean isIncomingOrder = actionType.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource2
                     .nextRandomInt() ^ 0x2E32), (short) (RandomSource2.nextRandomInt() ^ 0x123E)));
               String simpleRefundString = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x6673),
                     (short) (RandomSource2.nextRandomInt() ^ 0x5AF4));
               if (isIncomingOrder || actionType.equalsIgnoreCase(simpleRefundString)) {
                  if (orderReference != null && !orderReference.isEmpty()) {
                     dText.setText(R.string.fst_title_order_reference);
                  } else {
                     dText.setText("");
                  }
                  if (accountInfo.getSessionId() != null && !accountInfo.getSessionId().isEmpty()) {
                     bottomRow.setVisibility(View.VISIBLE);
                     tvRefValue.setText(accountInfo.getSessionId());
                     detailText.setText("");
                  } else {
                     detailText.setText("");
                  }

                  dText.setVisibility(View.VISIBLE);
                  TextView tvPhoneValue = firstReceiptValueView;
                  tvPhoneValue.setVisibility(View.VISIBLE);
                  tvPhoneValue.setText(accountInfo.getPhoneNumber());
                  tvPhoneValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                  tvPhoneValue.setClickable(false);
                  if (actionType.equalsIgnoreCase(simpleRefundString)) {
                     bottomRow.setVisibility(View.VISIBLE);
                     tvHeading.setText(R.string.fst_heading_zapp_refund_reference);
                  }
                  detailText.setVisibility(View.VISIBLE);
                  if (accountInfo.getProfile() != null && statusCode == 15) {
                     LinearLayout layout;
                     if (accountInfo.getProfile().getMaxAmount() > 0) {
                        float scale = getResources().getDisplayMetrics().density;
                        layout = (LinearLayout) findViewById(R.id.rlFstHeadingAmountHolder);
                        layout.setPadding(0, 0, 0, (int) ((10 * scale) + 0.5f));
                        RelativeLayout linearAgreedMaxMsgHolder = (RelativeLayout) findViewById(R.id.linearAgreedMaxMsgHolder);
                        linearAgreedMaxMsgHolder.setPadding(((int) ((20 * scale) + 0.5f)),
                              0, 0, ((int) ((20 * scale) + 0.5f)));
                        linearAgreedMaxMsgHolder.setVisibility(View.VISIBLE);
                        agreedHolder.setVisibility(View.VISIBLE);
                        payeeText.setText(getString(R.string.zapp_payment_agreed_max_transaction_msg, FormatUtils.formatCurrency(
                              String.valueOf(accountInfo.getProfile().getMaxAmount()))));
                        codeText.setTypeface(null, Typeface.NORMAL);
                        codeText.setText(getString(R.string.zapp_payment_agreed_max_amount_msg) +
                              (StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFCD89))) +
                              FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getMaxAmount())));
                        amountText.setText(FormatUtils.formatCurrency(
                              String.valueOf(accountInfo
                                    .getProfile().getCurrentAmount()))
                              .substring(1));
                     } else {
                        agreedHolder.setVisibility(View.VISIBLE);
                        payeeText.setText(R.string.zapp_payment_auth_message);
                        amountText.setText(FormatUtils.formatCurrency(
                              String.valueOf(accountInfo
                                    .getProfile().getCurrentAmount()))
                              .substring(1));
                     }

                  }

               } else {
                  loadOptions();
                  adapter2.updateItems(items);
                  adapter2.notifyDataSetChanged();
               }
            } else if (StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x2632)).equalsIgnoreCase(aId)) {
               super.onStatus(aId, aResponse);
               viewState.setLoading(true);
               setResult(692, getIntent());
               finish();
            } else {
               short deleteSeed = (short) (SeedGenerator2.nextInt() ^ 0x3F19);
               int[] deleteChars = new int["".length()];
               CodePointCursor deleteCursor = new CodePointCursor("");
               int deleteLength = 0;
               while (deleteCursor.hasNext()) {
                  int codePoint = deleteCursor.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  deleteChars[deleteLength] = codec.fromIndex(codec.toIndex(codePoint)
                        - (deleteSeed + deleteSeed + deleteLength));
                  deleteLength++;
               }
               if (new String(deleteChars, 0, deleteLength).equalsIgnoreCase(aId)) {
                  short messageSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5FC3);
                  int[] messageChars = new int["".length()];
                  CodePointCursor messageCursor = new CodePointCursor("");
                  int messageLength = 0;
                  while (messageCursor.hasNext()) {
                     int codePoint = messageCursor.next();
                     CharCodec codec = CharCodec.forCodePoint(codePoint);
                     messageChars[messageLength] = codec.fromIndex(messageSeed + messageLength + codec.toIndex(codePoint));
                     messageLength++;
                  }
                  LogUtil.info(screenName, new String(messageChars, 0, messageLength));
                  super.onStatus(aId, aResponse);
                  transaction.setActive(false);
                  String strNoGroup = AppUtils2.digestHex(transaction.getId());
                  // Clear entry from the cache
                  ThumbnailHelper.deleteCachedFile(strNoGroup);
                  Intent intent = getIntent();
                  intent.putExtra((StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xFFFFFA2E))), true);
                  setResult(666, intent);
                  finish();
               } else {
                  short finishSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC730);
                  int[] finishChars = new int["".length()];
                  CodePointCursor finishCursor = new CodePointCursor("");
                  int finishLength = 0;
                  while (finishCursor.hasNext()) {
                     int codePoint = finishCursor.next();
                     CharCodec codec = CharCodec.forCodePoint(codePoint);
                     finishChars[finishLength] = codec.fromIndex(finishSeed + finishSeed + finishLength
                           + codec.toIndex(codePoint));
                     finishLength++;
                  }
                  if (!new String(finishChars, 0, finishLength).equalsIgnoreCase(aId)) {
                     short closeSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFD2DF);
                     short closeOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFDBD6);
                     int[] closeChars = new int["".length()];
                     CodePointCursor closeCursor = new CodePointCursor("");
                     int closeLength = 0;
                     while (closeCursor.hasNext()) {
                        int codePoint = closeCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        closeChars[closeLength] = codec.fromIndex(codec.toIndex(codePoint)
                              - (closeSeed + closeLength) - closeOffset);
                        closeLength++;
                     }
                     if (!new String(closeChars, 0, closeLength).equalsIgnoreCase(aId)) {
                        short settledSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFF8BB);
                        short settledOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFE5F7);
                        int[] settledChars = new int["".length()];
                        CodePointCursor settledCursor = new CodePointCursor("");
                        int settledLength = 0;
                        while (settledCursor.hasNext()) {
                           int codePoint = settledCursor.next();
                           CharCodec codec = CharCodec.forCodePoint(codePoint);
                           settledChars[settledLength] = codec.fromIndex(settledSeed + settledLength
                                 + codec.toIndex(codePoint) + settledOffset);
                           settledLength++;
                        }
                        boolean isSettledResponse = aId.equalsIgnoreCase(new String(settledChars, 0, settledLength));
                        short groupKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x5C78);
                        short groupKeyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6D6F);
                        int[] groupKeyChars = new int["".length()];
                        CodePointCursor groupKeyCursor = new CodePointCursor("");
                        int groupKeyLength = 0;
                        while (groupKeyCursor.hasNext()) {
                           int codePoint = groupKeyCursor.next();
                           CharCodec codec = CharCodec.forCodePoint(codePoint);
                           groupKeyChars[groupKeyLength] = codec.fromIndex(codec.toIndex(codePoint)
                                 - (groupKeySeed + groupKeyLength) + groupKeyOffset);
                           groupKeyLength++;
                        }
                        String getGroupId = new String(groupKeyChars, 0, groupKeyLength);
                        if (isSettledResponse) {
                           ContactData primaryDateResponse = (ContactData) aResponse.getPayload();
                           Ticket lObject = (Ticket) params.get(getGroupId);
                           // Store the complete response
                           lObject.setOwner(primaryDateResponse);
                           int mSize = primaryDateResponse.getItems().size();
                           ArrayList responseList = new ArrayList<>();
                           int mCount = 0;
                           while (mCount < mSize) {
                              responseList.add(primaryDateResponse.getItems().get(mCount));
                              mCount++;
                           }

                           contactAdapter.setItems(responseList);

                           if (primaryDateResponse != null && primaryDateResponse.getPrimary().getAmount() != null)
                           {
                               if (!AppUtils2.isBlank(primaryDateResponse.getPrimary().getAmountText()))
                               {
                                   amountText.setText("" + amountFormat2.format(new BigDecimal(primaryDateResponse.getPrimary().getAmountText())));
                               } else
                               {
                                  amountText.setText("" + amountFormat2.format(new BigDecimal(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x1B70),
                                          (short) (SeedGenerator2.nextInt() ^ 0x3205)))));
                               }
                           }

                           if (primaryDateResponse.getPrimary().getStatusCode() == 4) {
                              setTitle(getResources().getString(R.string.fst_group_status_settled));
                              iconMatrixLayout.setVisibility(View.GONE);
                              viewState.setLoading(true);
                              actionLayout5.setVisibility(View.GONE);
                              if (!AppUtils2.isBlank(primaryDateResponse.getPrimary().getNote())) {
                                 formatDate(primaryDateResponse.getPrimary().getNote());
                              }
                           }
                           dismissProgress();
                           return;
                        }
                        if (aId.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x78E3)))) {
                           setTitle(getResources().getString(R.string.fst_group_status_closed));
                           iconMatrixLayout.setVisibility(View.GONE);
                           viewState.setLoading(true);
                           statusImage.setImageResource(R.drawable.icn_payment_error);
                           ContactData primaryDateResponse = (ContactData) aResponse.getPayload();
                           Ticket lObject = (Ticket) params.get(getGroupId);
                           // Store the complete response
                           lObject.setOwner(primaryDateResponse);
                           int mSize = primaryDateResponse.getItems().size();
                           ArrayList responseList = new ArrayList<>();
                           int mCount = 0;
                           while (mCount < mSize) {
                              responseList.add(primaryDateResponse.getItems().get(mCount));
                              mCount++;
                           }
                           contactAdapter.setItems(responseList);

                           dismissProgress();
                           actionLayout5.setVisibility(View.GONE);
                           formatDate(primaryDateResponse.getPrimary().getMessage());
                           return;
                        }
                        short contactsSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC0E6);
                        int[] contactsChars = new int["".length()];
                        CodePointCursor contactsCursor = new CodePointCursor("");
                        int contactsLength = 0;
                        while (contactsCursor.hasNext()) {
                           int codePoint = contactsCursor.next();
                           CharCodec codec = CharCodec.forCodePoint(codePoint);
                           contactsChars[contactsLength] = codec.fromIndex(contactsSeed + contactsSeed + contactsSeed
                                 + contactsLength + codec.toIndex(codePoint));
                           contactsLength++;
                        }
                        if (new String(contactsChars, 0, contactsLength).equalsIgnoreCase(aId)) {
                           super.onStatus(aId, aResponse);
                           try {
                              ResultData2 lResultDataResponse = (ResultData2) aResponse.getPayload();
                              short resultKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x553);
                              int[] resultKeyChars = new int["".length()];
                              CodePointCursor resultKeyCursor = new CodePointCursor("");
                              int resultKeyLength = 0;
                              while (resultKeyCursor.hasNext()) {
                                 int codePoint = resultKeyCursor.next();
                                 CharCodec codec = CharCodec.forCodePoint(codePoint);
                                 resultKeyChars[resultKeyLength] = codec.fromIndex(codec.toIndex(codePoint)
                                       - (resultKeySeed + resultKeySeed + resultKeyLength));
                                 resultKeyLength++;
                              }
                              // Store for later
                              params.put(new String(resultKeyChars, 0, resultKeyLength), lResultDataResponse);

                              ArrayList<ResponseModel> tempList = new ArrayList<>();
                              String preferredContact = transaction.getCurrentUser();
                              ResponseModel preferredContactModel;

                              if (lResultDataResponse != null && lResultDataResponse.getItems().size() > 0) {
                                 lResultDataResponse = AppUtils2.sortAndPrioritize(lResultDataResponse);

                                 preferredContactModel = null;

                                 for (ResponseModel model : lResultDataResponse.getItems()) {
                                    String name = model.getName();
                                    if (name.equalsIgnoreCase(preferredContact)) {
                                       preferredContactModel = model;
                                    }
                                 }

                                 tempList.addAll(lResultDataResponse.getItems());
                              } else {
                                 preferredContactModel = null;
                              }

                              cachedState = (ProfileSettings2) params.get(contactCacheKey);
                              if (cachedState == null) {
                                 cachedState = new ProfileSettings2();
                              }
                              cachedState.setFormat(lResultDataResponse.getToken());
                              cachedState.setLink(lResultDataResponse.getLink());
                              params.put(contactCacheKey, cachedState);

                              params.put(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xFFFFDDC0)),
                                    tempList);

                              short preferredKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x3DAA);
                              int[] preferredKeyChars = new int["".length()];
                              CodePointCursor preferredKeyCursor = new CodePointCursor("");
                              int preferredKeyLength = 0;
                              while (preferredKeyCursor.hasNext()) {
                                 int codePoint = preferredKeyCursor.next();
                                 CharCodec codec = CharCodec.forCodePoint(codePoint);
                                 preferredKeyChars[preferredKeyLength] = codec.fromIndex(codec.toIndex(codePoint)
                                       - (preferredKeySeed + preferredKeyLength));
                                 preferredKeyLength++;
                              }
                              params.put(new String(preferredKeyChars, 0, preferredKeyLength), preferredContactModel);

                              if (preferredContactModel.getBeneficiaries() != null
                                    && preferredContactModel.getBeneficiaries().size() > 0) {
                                 AppUtils2.storeContactDetails(transaction, this, null);

                                 Intent lTxnIntent = new Intent(this, SelectAmountActivity2.class);
                                 short amountKeySeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFCCCE);
                                 int[] amountKeyChars = new int["".length()];
                                 CodePointCursor amountKeyCursor = new CodePointCursor("");
                                 int amountKeyLength = 0;
                                 while (amountKeyCursor.hasNext()) {
                                    int codePoint = amountKeyCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    amountKeyChars[amountKeyLength] = codec.fromIndex(amountKeySeed + amountKeySeed
                                          + amountKeyLength + codec.toIndex(codePoint));
                                    amountKeyLength++;
                                 }
                                 lTxnIntent.putExtra(new String(amountKeyChars, 0, amountKeyLength),
                                       (StringDecryptor.decryptBrace("", (short) (SeedGenerator.seedInt() ^ 0xFFFFD033), (short) (SeedGenerator.seedInt() ^ 0xFFFFD48F))));

                                 startActivity(lTxnIntent);
                                 return;
                              }
                              Ticket exampleTxn = transaction.clone();
                              exampleTxn.setAlias("");
                              exampleTxn.setDescription("");

                              Intent intent = new Intent(this, PayActivity.class);
                              short flagKeySeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFC586);
                              short flagKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFF32C);
                              int[] flagKeyChars = new int["".length()];
                              CodePointCursor flagKeyCursor = new CodePointCursor("");
                              int flagKeyLength = 0;
                              while (flagKeyCursor.hasNext()) {
                                 int codePoint = flagKeyCursor.next();
                                 CharCodec codec = CharCodec.forCodePoint(codePoint);
                                 flagKeyChars[flagKeyLength] = codec.fromIndex(flagKeySeed + flagKeyLength
                                       + codec.toIndex(codePoint) + flagKeyOffset);
                                 flagKeyLength++;
                              }
                              intent.putExtra(new String(flagKeyChars, 0, flagKeyLength), true);
                              short ticketKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x5C83);
                              short ticketKeyOffset = (short) (SeedGenerator2.nextInt() ^ 0x719D);
                              int[] ticketKeyChars = new int["".length()];
                              CodePointCursor ticketKeyCursor = new CodePointCursor("");
                              int ticketKeyLength = 0;
                              while (ticketKeyCursor.hasNext()) {
                                 int codePoint = ticketKeyCursor.next();
                                 CharCodec codec = CharCodec.forCodePoint(codePoint);
                                 ticketKeyChars[ticketKeyLength] = codec.fromIndex(codec.toIndex(codePoint)
                                       - (ticketKeySeed + ticketKeyLength) + ticketKeyOffset);
                                 ticketKeyLength++;
                              }
                              intent.putExtra(new String(ticketKeyChars, 0, ticketKeyLength), exampleTxn);
                              startActivity(intent);
                           } catch (Exception e) {
                              LogUtil.reportException(e);
                           }
                        }
                        return;
                     }
                  }
                  super.onStatus(aId, aResponse);
                  viewState.setLoading(true);
                  finish();
               }
            }
         }
      }
   }
    private LinearLayout.LayoutParams layoutParams1;
    private LinearLayout detailsRow;
    private LinearLayout facebookLayout2;
    private Boolean secondaryFlag;

    @Override
    public final void broadcastResult(TypedValue2 typedValueB) {
        LogUtil.warning(this.screenName, StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffffae7)));
        if (typedValueB.getOwnerStatus() == 2) {
            HashMap<Object, Object> hashMap = this.params;
            String key = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x10d9));
            if (hashMap.get(key) != null && (Boolean) this.params.get(key) && !isAccountLinked()) {
                return;
            }
        }
        super.broadcastResult(typedValueB);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        System.gc();
        if (resultCode == 666) {
            Bundle extras = intent.getExtras();
            short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x4c35);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + nextInt + i));
                i++;
            }
            String string = new String(iArr, 0, i);
            if (extras.getBoolean(string)) {
                Intent intent2 = getIntent();
                intent2.putExtra(string, true);
                setResult(666, intent2);
                finish();
            }
        } else if (resultCode == 555) {
            Bundle extras = intent.getExtras();
            short nextInt = (short) (RandomSource.nextInt() ^ 0xffffd178);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(nextInt + i + forCodePoint.cipherKey(nextChar));
                i++;
            }
            if (extras.getBoolean(new String(iArr, 0, i))) {
                launchReceipt(intent.getExtras().getBoolean(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x2ca8))));
            }
        } else if (requestCode == 691 && resultCode == 691) {
            this.viewState.setClosed(true);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        if (this.dataLoaded) {
            this.dataLoaded = false;
            Intent intent = new Intent();
            intent.putExtra(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff9684)), 290);
            int nI15 = this.requestCode;
            short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x8b7);
            short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x436a);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) - nextInt2);
                i++;
            }
            intent.putExtra(new String(iArr, 0, i), nI15);
            int nI2 = this.requestCode2;
            short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x5a7d);
            short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0xc2d);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int nextChar2 = charReader2.nextChar();
                CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                iArr2[i2] = forCodePoint2.decodeChar(nextRandomInt + i2 + forCodePoint2.cipherKey(nextChar2) + nextRandomInt2);
                i2++;
            }
            intent.putExtra(new String(iArr2, 0, i2), nI2);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (this.finishOnBack) {
            bindView();
        } else {
            HashMap<Object, Object> hashMap = this.params;
            short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 0x7ade);
            short nextInt4 = (short) (SeedGenerator2.nextInt() ^ 0x3165);
            int[] iArr3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int i3 = 0;
            while (charReader3.hasNext()) {
                int nextChar3 = charReader3.nextChar();
                CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (nextInt3 + i3) + nextInt4);
                i3++;
            }
            String str = new String(iArr3, 0, i3);
            if ((Boolean) hashMap.get(str)) {
                this.params.put(str, false);
                openHome();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String decryptOrAnd = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffcfcb), (short) (SeedGenerator.seedInt() ^ 0xfffffdc7));
        switch (id) {
            case com.cyterex.apps.pingit.R.id.btFstHelpdesk:
                if (this.actionType.equalsIgnoreCase(decryptOrAnd)) {
                    HashMap<Object, Object> hashMap = this.params;
                    short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x3cf);
                    int[] iArr = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i = 0;
                    while (charReader.hasNext()) {
                        int nextChar = charReader.nextChar();
                        CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                        iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + nextRandomInt + i + forCodePoint.cipherKey(nextChar));
                        i++;
                    }
                    String text = ((ServerResponse) hashMap.get(new String(iArr, 0, i))).getText();
                    if (text != null && text.trim().length() > 0) {
                        String trim = text.trim();
                        showProgressDialog(null, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc32f)), false);
                        new ConnectivityCheckTask2(this).execute(new String[]{trim, null, null});
                    }
                    break;
                }
                // Shows the call dialog unless the config flag sends the user to the helpdesk screen
                openHelpdesk: {
                    if (this.hasAccount) {
                        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x33f1);
                        int[] iArr = new int["".length()];
                        CharReader charReader = new CharReader("");
                        int i = 0;
                        while (charReader.hasNext()) {
                            int nextChar = charReader.nextChar();
                            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                            iArr[i] = forCodePoint.decodeChar(nextInt + i + forCodePoint.cipherKey(nextChar));
                            i++;
                        }
                        if (ConfigLookup.matchesConfigFlag(new String(iArr, 0, i))) {
                            break openHelpdesk;
                        }
                    }
                    if (!this.hasAccount) {
                        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x21f0);
                        int[] iArr = new int["".length()];
                        CharReader charReader = new CharReader("");
                        int i = 0;
                        while (charReader.hasNext()) {
                            int nextChar = charReader.nextChar();
                            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i));
                            i++;
                        }
                        if (ConfigLookup.matchesConfigFlag(new String(iArr, 0, i))) {
                            break openHelpdesk;
                        }
                    }
                    String string = getString(com.cyterex.apps.pingit.R.string.Call);
                    String string2 = getString(com.cyterex.apps.pingit.R.string.Cancel);
                    ShareClickListener shareClickListener = new ShareClickListener(this);
                    String decryptXor = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x741));
                    short nextInt = (short) (RandomSource.nextInt() ^ 0xfffff127);
                    short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffff8b8e);
                    int[] iArr2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int i2 = 0;
                    while (charReader2.hasNext()) {
                        int nextChar2 = charReader2.nextChar();
                        CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                        iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextInt + i2) - nextInt2);
                        i2++;
                    }
                    showConfirmDialog(string, string2, decryptXor, new String(iArr2, 0, i2), true, shareClickListener, null);
                    break;
                }
                startActivity(new Intent(this, HelpdeskActivity.class));
                break;
            case com.cyterex.apps.pingit.R.id.btnConfirmPayment:
                if (this.groupResponse != null) {
                    showProgressDialog("", getString(com.cyterex.apps.pingit.R.string.fst_confirm_payment_progress), false);
                    ActionDispatcher2 forActivity = ActionDispatcher2.forActivity(this);
                    String country = this.groupResponse.getCountry();
                    short nextInt3 = (short) (SeedGenerator.seedInt() ^ 0xffffbf44);
                    int[] iArr3 = new int["".length()];
                    CharReader charReader3 = new CharReader("");
                    int i3 = 0;
                    while (charReader3.hasNext()) {
                        int nextChar3 = charReader3.nextChar();
                        CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                        iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (nextInt3 + nextInt3 + nextInt3 + i3));
                        i3++;
                    }
                    forActivity.dispatch(new String(iArr3, 0, i3), this, country);
                }
                break;
            case com.cyterex.apps.pingit.R.id.ivIntlRateInfoIcon:
                showInfoDialog(getString(com.cyterex.apps.pingit.R.string.exchange_rate_popup_header), this.transaction.getExchangeRateInfo(), true, new CloseClickListener(this));
                break;
            case com.cyterex.apps.pingit.R.id.ivUgc:
                if (!this.actionType.equalsIgnoreCase(decryptOrAnd) && this.hasPhoto) {
                    openDetail();
                }
                break;
            case com.cyterex.apps.pingit.R.id.linFacebook: {
                shareImage();
                Dialog dialog = this.dialog;
                if (dialog != null && dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case com.cyterex.apps.pingit.R.id.linTwitter: {
                shareReceipt();
                Dialog dialog2 = this.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case com.cyterex.apps.pingit.R.id.tvFstReceiptValue:
                showReceiptDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(bundle);
        System.gc();
        setContentView(com.cyterex.apps.pingit.R.layout.activity_full_screen_transaction);
        setCustomToolbar(findViewById(com.cyterex.apps.pingit.R.id.fst_toolbar));
        this.backgroundImage = (ImageView) findViewById(com.cyterex.apps.pingit.R.id.header_background);
        HashMap<Object, Object> hashMap = this.params;
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffd62b);
        short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xffffac42);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar) + seedInt2);
            i++;
        }
        this.isLoggedIn = (Boolean) hashMap.get(new String(iArr, 0, i)) || (Boolean) this.params
                .get(StringDecryptor.decryptWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x3b57),
                (short) (SeedGenerator2.nextInt() ^ 0x7be1)));
        String logMessage = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0xddd), (short) (SeedGenerator2.nextInt() ^ 0x4625)) + this.isLoggedIn;
        LogUtil.verbose(StringDecryptor.decryptShiftAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffa711)), logMessage);
        this.imageLoader = new ContactLoader(this);
        HashMap<Object, Object> hashMap2 = this.params;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x2e8d);
        int[] iArr1 = new int["".length()];
        CharReader charReader1 = new CharReader("");
        int i1 = 0;
        while (charReader1.hasNext()) {
            int nextChar1 = charReader1.nextChar();
            CodeUnitType forCodePoint1 = CodeUnitType.forCodePoint(nextChar1);
            iArr1[i1] = forCodePoint1.decodeChar(nextRandomInt + nextRandomInt + nextRandomInt + i1 + forCodePoint1.cipherKey(nextChar1));
            i1++;
        }
        this.isInternational = ((ServerResponse) hashMap2.get(new String(iArr1, 0, i1))).isMuted();
        Ticket ticket = (Ticket) this.params.get(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x7c8d)));
        this.transaction = ticket;
        this.ticket = ticket;
        if (ticket.hasDetails()) {
            populateViews();
        } else {
            initContent();
        }
        ConfigResponse source = this.transaction.getSource();
        this.accountInfo = source;
        this.accountName = source != null ? source.getToken() : "";
        initViews2();
        initViews();
        if (this.accountInfo != null) {
            if (!this.actionType.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x89a)))
                    && !this.actionType.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5ae1)))) {
                String str = this.actionType;
                short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x750b);
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int nextChar2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i2] = forCodePoint2.decodeChar(nextInt + nextInt + i2 + forCodePoint2.cipherKey(nextChar2));
                    i2++;
                }
                if (!str.equalsIgnoreCase(new String(iArr2, 0, i2))) {
                    return;
                }
            }
            refreshDetails();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.cyterex.apps.pingit.R.menu.ugc_gift_tag, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == com.cyterex.apps.pingit.R.id.ugcGiftTag) {
            openDetail();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        String str = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x24e2)) + this.hasPhoto;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x219a);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextRandomInt + i));
            i++;
        }
        String str2 = new String(iArr, 0, i);
        LogUtil.verbose(str2, str);
        if (!this.hasPhoto) {
            LogUtil.verbose(str2, StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd5a3)));
            MenuItem findItem = menu.findItem(com.cyterex.apps.pingit.R.id.ugcGiftTag);
            LogUtil.verbose(str2, StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff972b), (short) (RandomSource.nextInt() ^ 0xffffaba8)) + findItem);
            findItem.setEnabled(false);
            findItem.setVisible(false);
        }
        menu.findItem(com.cyterex.apps.pingit.R.id.menuHelp).setVisible(false);
        menu.findItem(com.cyterex.apps.pingit.R.id.menuAbout).setVisible(false);
        menu.findItem(com.cyterex.apps.pingit.R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == PermissionRequestCodes.REQUEST_ADD_CONTACT) {
            if (iArr != null && iArr.length > 0 && iArr[0] == 0) {
                openContact(this.transaction.getContactName(), this.transaction.getSecondaryName());
            }
        } else if (i == PermissionRequestCodes.REQUEST_ADD_CONTACT_NAMED) {
            if (iArr != null && iArr.length > 0 && iArr[0] == 0) {
                String trim = this.transaction.getDisplayName().trim();
                String trim2 = this.transaction.getSecondaryName().trim();
                if (trim2.equalsIgnoreCase(trim)) {
                    trim2 = "";
                }
                openContact(trim, trim2);
            }
        } else if (i == PermissionRequestCodes.REQUEST_SAVE_RECEIPT) {
            if (iArr != null && iArr.length > 0 && iArr[0] == 0) {
                saveReceipt();
            }
        } else if (i == PermissionRequestCodes.REQUEST_SHARE && iArr != null && iArr.length > 0 && iArr[0] == 0) {
            share();
        }
    }

    private int position;
    private int mode;
    private LinearLayout optionsLayout;
    private RelativeLayout rootLayout;

    private void showSavedToast() {
        toast = Toast.makeText(super.appContext, "", Toast.LENGTH_LONG);
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater
                .inflate(R.layout.ugc_save_your_picture_toast, null);
        infoTextEl = (TextView) toastLayout
                .findViewById(R.id.txt_ugc_toast_title);
        pathText = (TextView) toastLayout
                .findViewById(R.id.txt_ugc_toast_message);
        infoTextEl.setVisibility(View.GONE);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER,0,200);
        toast.show();
    }

    private View buildChooser() {
        View chooserView = LayoutInflater.from(this).inflate(
                R.layout.chooser_dialog, null);

        facebookLayout2 = (LinearLayout) chooserView
                .findViewById(R.id.linFacebook);
        facebookLayout = (LinearLayout) chooserView
                .findViewById(R.id.linTwitter);

        detailIcon = (ImageView) chooserView
                .findViewById(R.id.ivFacebookAppIcon);
        extraText = (TextView) chooserView
                .findViewById(R.id.tvFacebookAppName);
        avatarImage = (ImageView) chooserView
                .findViewById(R.id.ivTwitterAppIcon);
        referenceText = (TextView) chooserView
                .findViewById(R.id.tvTwitterAppName);

        facebookLayout2.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);

        boolean enableFacebookShare = ConfigLookup
                .matchesConfigFlag(StringDecryptor.decryptXor("", (short) (KeySource.nextRandomInt() ^ 0x467)));

        // decode the obfuscated package name character by character
        short fbKey = (short) (RandomSource.nextInt() ^ 0xffffbde0);
        int[] fbCodes = new int["".length()];
        CharCursor fbCursor = new CharCursor("");
        int fbLength = 0;
        while (fbCursor.hasNext()) {
            int c = fbCursor.next();
            CharMapper mapper = CharMapper.of(c);
            fbCodes[fbLength] = mapper.fromCode(mapper.toCode(c) - (fbKey + fbLength));
            fbLength++;
        }
        final String fbAppPackage = new String(fbCodes, 0, fbLength);

        if (!enableFacebookShare
                || !PackageUtils.hasPackage(this, fbAppPackage)) {
            facebookLayout2.setVisibility(View.GONE);

        }

        short twitterFlagKey = (short) (SeedSource.nextInt() ^ 0x27fc);
        int[] twitterFlagCodes = new int["".length()];
        CharCursor twitterFlagCursor = new CharCursor("");
        int twitterFlagLength = 0;
        while (twitterFlagCursor.hasNext()) {
            int c = twitterFlagCursor.next();
            CharMapper mapper = CharMapper.of(c);
            twitterFlagCodes[twitterFlagLength] = mapper.fromCode(twitterFlagKey + twitterFlagKey + twitterFlagLength + mapper.toCode(c));
            twitterFlagLength++;
        }
        boolean enableTwitterShare = ConfigLookup
                .matchesConfigFlag(new String(twitterFlagCodes, 0, twitterFlagLength));
        final String twitterAppPackage = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffffc5f),
                (short) (RandomSource.nextInt() ^ 0xffffda57));

        if (!enableTwitterShare
                || !PackageUtils.hasPackage(this, twitterAppPackage)) {
            facebookLayout.setVisibility(View.GONE);
        }

        for (ResolveInfo resolveInfo : resolveInfos) {
            try {
                String packName = resolveInfo.activityInfo.packageName;
                String logTag = StringDecryptor.decryptOffset("", (short) (SeedSource.nextInt() ^ 0x3bb5), (short) (SeedSource.nextInt() ^ 0x2c22));
                short prefixKey = (short) (RandomSource.nextInt() ^ 0xffffcc97);
                short prefixShift = (short) (RandomSource.nextInt() ^ 0xffffe129);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int c = prefixCursor.next();
                    CharMapper mapper = CharMapper.of(c);
                    prefixCodes[prefixLength] = mapper.fromCode(mapper.toCode(c) - (prefixKey + prefixLength) + prefixShift);
                    prefixLength++;
                }
                LogUtil.info(logTag, new String(prefixCodes, 0, prefixLength) + packName);

                if (packName.equalsIgnoreCase(fbAppPackage)) {
                    detailIcon.setImageDrawable(getPackageManager()
                            .getApplicationIcon(packName));
                    extraText.setText(getPackageManager()
                            .getApplicationLabel(
                                    getPackageManager().getApplicationInfo(
                                            packName,
                                            PackageManager.GET_META_DATA)));
                } else if (packName.equalsIgnoreCase(twitterAppPackage)) {
                    avatarImage.setImageDrawable(resolveInfo
                            .loadIcon(getPackageManager()));
                    referenceText.setText(resolveInfo
                            .loadLabel(getPackageManager()));
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }

        return chooserView;
    }

    private void showCallDialog(final String phoneNumber, final String name) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.ad_call_business, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);

        TextView action = (TextView) view.findViewById(R.id.tvAction);
        TextView nameAction = (TextView) view.findViewById(R.id.tvName);
        TextView businessNumberAction = (TextView) view
                .findViewById(R.id.tvTarget);

        String strAction = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa3b5));

        action.setText(strAction);
        nameAction.setText(name);
        businessNumberAction.setText(phoneNumber);

        DismissDialogListener dismissDialog = new DismissDialogListener(this);

        short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffff94b3);
        short labelShift = (short) (SeedGenerator.seedInt() ^ 0xfffff489);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int c = labelCursor.next();
            CharMapper mapper = CharMapper.of(c);
            labelCodes[labelLength] = mapper.fromCode(mapper.toCode(c) - (labelKey + labelLength) - labelShift);
            labelLength++;
        }

        alert.setPositiveButton(new String(labelCodes, 0, labelLength),
                dismissDialog);
        alert.setNegativeButton(strAction, new CallBusinessClickListener(this, phoneNumber));
        alert.setCancelable(true);
        alert.show();

    }

    private void shareImage() {

        short actionKey = (short) (KeySource.nextRandomInt() ^ 0x29e0);
        short actionShift = (short) (KeySource.nextRandomInt() ^ 0x5cbf);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int c = actionCursor.next();
            CharMapper mapper = CharMapper.of(c);
            actionCodes[actionLength] = mapper.fromCode(mapper.toCode(c) - (actionKey + actionLength) - actionShift);
            actionLength++;
        }
        Intent share = new Intent(new String(actionCodes, 0, actionLength));

        short typeKey = (short) (KeySource.nextRandomInt() ^ 0x4c5e);
        short typeShift = (short) (KeySource.nextRandomInt() ^ 0x277c);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int c = typeCursor.next();
            CharMapper mapper = CharMapper.of(c);
            typeCodes[typeLength] = mapper.fromCode(typeKey + typeLength + mapper.toCode(c) + typeShift);
            typeLength++;
        }
        share.setType(new String(typeCodes, 0, typeLength));
        String extraSubject = StringDecryptor.decryptMask("",
                (short) (KeySource.nextRandomInt() ^ 0x3e3a), (short) (KeySource.nextRandomInt() ^ 0x3452));
        share.putExtra(extraSubject,
                StringDecryptor.decryptShift("", (short) (KeySource.nextRandomInt() ^ 0x7c1f),
                        (short) (KeySource.nextRandomInt() ^ 0x17bf)));

        String currentUgcItem = findMatchingRef();

        boolean fileExists = hasMatchingContact(currentUgcItem);

        short streamKey = (short) (SeedGenerator.seedInt() ^ 0xffff9c50);
        int[] streamCodes = new int["".length()];
        CharCursor streamCursor = new CharCursor("");
        int streamLength = 0;
        while (streamCursor.hasNext()) {
            int c = streamCursor.next();
            CharMapper mapper = CharMapper.of(c);
            streamCodes[streamLength] = mapper.fromCode(mapper.toCode(c) - (streamKey + streamKey + streamKey + streamLength));
            streamLength++;
        }
        String extraStream = new String(streamCodes, 0, streamLength);

        if (fileExists) {
            Uri uri = Uri.fromFile(new File(currentUgcItem));
            share.putExtra(extraStream, uri);
        }

        if (details != null) {
            boolean photoNotExists = currentUgcItem.trim().equalsIgnoreCase("");

            short blankKey = (short) (KeySource.nextRandomInt() ^ 0x944);
            int[] blankCodes = new int["".length()];
            CharCursor blankCursor = new CharCursor("");
            int blankLength = 0;
            while (blankCursor.hasNext()) {
                int c = blankCursor.next();
                CharMapper mapper = CharMapper.of(c);
                blankCodes[blankLength] = mapper.fromCode(blankKey + blankKey + blankKey + blankLength + mapper.toCode(c));
                blankLength++;
            }
            String blankSpace = new String(blankCodes, 0, blankLength);
            if (photoNotExists) {
                share.putExtra(extraSubject, details.getVersion() + blankSpace
                        + details.getRegion());

                if (!attachmentPath.equalsIgnoreCase("")) {
                    Uri uri = Uri.fromFile(new File(attachmentPath));
                    share.putExtra(extraStream, uri);
                }
            } else {
                share.putExtra(extraSubject, details.getAppKey() + blankSpace
                        + details.getRegion());
                File f = new File(currentUgcItem);
                if (!f.exists()) {
                    WebRequestHandler handler = new WebRequestHandler(null);
                    short pathKey = (short) (SeedGenerator.seedInt() ^ 0xffffdc49);
                    int[] pathCodes = new int["".length()];
                    CharCursor pathCursor = new CharCursor("");
                    int pathLength = 0;
                    while (pathCursor.hasNext()) {
                        int c = pathCursor.next();
                        CharMapper mapper = CharMapper.of(c);
                        pathCodes[pathLength] = mapper.fromCode(mapper.toCode(c) - (pathKey + pathKey + pathLength));
                        pathLength++;
                    }
                    handler.putSavedCredentials(
                            new String(pathCodes, 0, pathLength) + details.getEndpoint(), false, true);
                }
            }
            String appKeyText = "" + details.getAppKey();
            short titleKey = (short) (RandomSource.nextInt() ^ 0xffffb408);
            int[] titleCodes = new int["".length()];
            CharCursor titleCursor = new CharCursor("");
            int titleLength = 0;
            while (titleCursor.hasNext()) {
                int c = titleCursor.next();
                CharMapper mapper = CharMapper.of(c);
                titleCodes[titleLength] = mapper.fromCode(titleKey + titleLength + mapper.toCode(c));
                titleLength++;
            }
            share.putExtra(new String(titleCodes, 0, titleLength), appKeyText);

            String addAppKey = StringDecryptor.decryptNot("", (short) (KeySource.nextRandomInt() ^ 0x5bd4));
            short addAppValueKey = (short) (SeedSource.nextInt() ^ 0xd5d);
            int[] addAppCodes = new int["".length()];
            CharCursor addAppCursor = new CharCursor("");
            int addAppLength = 0;
            while (addAppCursor.hasNext()) {
                int c = addAppCursor.next();
                CharMapper mapper = CharMapper.of(c);
                addAppCodes[addAppLength] = mapper.fromCode(addAppValueKey + addAppValueKey + addAppLength + mapper.toCode(c));
                addAppLength++;
            }
            share.putExtra(addAppKey, new String(addAppCodes, 0, addAppLength));
        }

        final List<ResolveInfo> activities = getPackageManager()
                .queryIntentActivities(share, 0);

        for (final ResolveInfo info : activities) {
            final String emailPackage = StringDecryptor.decryptSubtract("",
                    (short) (RandomSource.nextInt() ^ 0xfffff939), (short) (RandomSource.nextInt() ^ 0xffffb2a8));
            if (info.activityInfo.packageName.equalsIgnoreCase(emailPackage)) {
                ComponentName name = new ComponentName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                share.addCategory(StringDecryptor.decryptOffset("",
                        (short) (KeySource.nextRandomInt() ^ 0x1f5b), (short) (KeySource.nextRandomInt() ^ 0x96e)));
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                share.setComponent(name);

                startActivity(share);
                openLinkHelp();

                break;
            }

        }
    }
}
