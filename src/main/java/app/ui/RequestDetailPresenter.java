package app.ui;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RequestDetailPresenter extends ActionHandler3 implements ViewCallbacks5, ResultListener2, ResultCallback3, ResultListener11, ResultCallback15 {

    private static String tokenLabel = "";
    private static final String hyphenSeparator;
    private static final String pinPrompt;
    private static final String currencyLabel;
    private static final String dateFormatKey;
    private static final String emptyMarker;
    private static final String errorPrefix;
    private static final String cancelLabel;
    private static final String prefixLabel;
    private Calendar calendar;
    private AppConfig callback;
    private DecimalFormat amountFormat;
    private String note;
    private ImageRecord paymentTarget;
    private String message2;
    private NumberFormat currencyFormat;
    private FeedItem request;
    private boolean busy;
    private ArrayList<BookRecord> items;
    private String displayText;
    private String statusText;
    private final String emptyText = TextDecoder.unmask("", (short) (MaskSource.value() ^ 0xffff836e), (short) (MaskSource.value() ^ 0xffffea98));
    private final String maskChar = TextDecoder.unscramble("", (short) (ShiftSource.value() ^ 0xffffa60a), (short) (ShiftSource.value() ^ 0xffff9545));
    private final String groupId;
    private final int mode;
    private final String headerText;
    private final String subtitleText;
    private final String amountText2;
    private final String userName;
    private final String requestRef;
    private final String payeeName;
    private final String summaryText;
    private final String contactName;
    private final String hintText;
    private final String detailLine;
    private final String dateText2;
    private final String labelText;
    private final String suffixText;
    private final String timeText;
    private final String message;
    private final String note2;
    private final String amountLabel;
    private final String dueLabel;
    private final String channel;
    private final String titleSuffix;
    private final String reference2;
    private final String actionText;
    private final String messageText;
    private final String reference;
    private final String pendingLabel;
    private final String footerText;
    private List<FeedItem> viewModels;
    private final DateFormat dateParser;
    private int retryCount;
    private String pin;
    private boolean isOutgoing;
    private String amountText;
    private String balanceText;
    private String noteText;
    private String dateText;
    private boolean isSent;
    private boolean complete;
    private String pendingNote;
    private Boolean isSettled;
    private final int flags;
    private ViewContract3 view;
    private RequestBuilder featureFlags;
    private String requestId;
    private String phoneNumber;
    private TransferInfo account;
    private boolean isNewSession;

    // Decodes the obfuscated text constants.
    static {
        hyphenSeparator = TextDecoder.unshuffle("", (short) (MaskSource.value() ^ 0xffff806b), (short) (MaskSource.value() ^ 0xffffdac7));
        pinPrompt = TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffffeff0));
        {
            short key = (short) (MaskSource.value() ^ 0xffffc588);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
                index++;
            }
            currencyLabel = new String(codes, 0, index);
        }
        dateFormatKey = TextDecoder.unshift("", (short) (ShiftSource.value() ^ 0xffffcf0d));
        {
            short key = (short) (ShiftSource.value() ^ 0xffff9728);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + index + codec.toCode(ch));
                index++;
            }
            emptyMarker = new String(codes, 0, index);
        }
        {
            short key = (short) (OffsetSource.value() ^ 0x73c2);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index));
                index++;
            }
            errorPrefix = new String(codes, 0, index);
        }
        cancelLabel = TextDecoder.restore("", (short) (OffsetSource.value() ^ 0x7eef));
        {
            short key = (short) (ShiftSource.value() ^ 0xffffd242);
            short offset = (short) (ShiftSource.value() ^ 0xffffe770);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) - offset);
                index++;
            }
            prefixLabel = new String(codes, 0, index);
        }
    }

    public RequestDetailPresenter(RequestBuilder presenterFactory, ViewContract3 view,
                              String requestId, String phone, TransferInfo account,
                              boolean isNewSession, ArrayList<FeedItem> items) {
        super(presenterFactory, view);
        {
            short key = (short) (ShiftSource.value() ^ 0xffffe818);
            short offset = (short) (ShiftSource.value() ^ 0xffffee72);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + index + codec.toCode(ch) - offset);
                index++;
            }
            groupId = new String(codes, 0, index);
        }
        mode = 2;
        {
            short key = (short) (ShiftSource.value() ^ 0xffffec16);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + key + index));
                index++;
            }
            headerText = new String(codes, 0, index);
        }
        {
            short key = (short) (MaskSource.value() ^ 0xffffdeb5);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
                index++;
            }
            subtitleText = new String(codes, 0, index);
        }
        {
            short key = (short) (MaskSource.value() ^ 0xffffc155);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + index));
                index++;
            }
            amountText2 = new String(codes, 0, index);
        }
        userName = TextDecoder.unrotate("", (short) (OffsetSource.value() ^ 0x2034));
        {
            short key = (short) (OffsetSource.value() ^ 0x4670);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index));
                index++;
            }
            requestRef = new String(codes, 0, index);
        }
        {
            short key = (short) (PadSource.value() ^ 0x17fe);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + index + codec.toCode(ch));
                index++;
            }
            payeeName = new String(codes, 0, index);
        }
        {
            short key = (short) (MaskSource.value() ^ 0xffffc555);
            short offset = (short) (MaskSource.value() ^ 0xffff8fb3);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) - offset);
                index++;
            }
            summaryText = new String(codes, 0, index);
        }
        contactName = TextDecoder.unmask("", (short) (PadSource.value() ^ 0x4e6a), (short) (PadSource.value() ^ 0x2932));
        {
            short key = (short) (OffsetSource.value() ^ 0x64be);
            short offset = (short) (OffsetSource.value() ^ 0x5320);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) + offset);
                index++;
            }
            hintText = new String(codes, 0, index);
        }
        {
            short key = (short) (PadSource.value() ^ 0x6e4a);
            short offset = (short) (PadSource.value() ^ 0x6de1);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + index + codec.toCode(ch) - offset);
                index++;
            }
            detailLine = new String(codes, 0, index);
        }
        {
            short key = (short) (PadSource.value() ^ 0x2bd9);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + key + index));
                index++;
            }
            dateText2 = new String(codes, 0, index);
        }
        {
            short key = (short) (OffsetSource.value() ^ 0x5ca9);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
                index++;
            }
            labelText = new String(codes, 0, index);
        }
        {
            short key = (short) (MaskSource.value() ^ 0xffff9dc6);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + index));
                index++;
            }
            suffixText = new String(codes, 0, index);
        }
        {
            short key = (short) (ShiftSource.value() ^ 0xffffa419);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + index + codec.toCode(ch));
                index++;
            }
            timeText = new String(codes, 0, index);
        }
        message = TextDecoder.reveal("", (short) (MaskSource.value() ^ 0xffffaf66));
        {
            short key = (short) (MaskSource.value() ^ 0xffff9326);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + index + codec.toCode(ch));
                index++;
            }
            note2 = new String(codes, 0, index);
        }
        {
            short key = (short) (MaskSource.value() ^ 0xffffbe3f);
            short offset = (short) (MaskSource.value() ^ 0xffff8ffb);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) - offset);
                index++;
            }
            amountLabel = new String(codes, 0, index);
        }
        {
            short key = (short) (ShiftSource.value() ^ 0xffff803d);
            short offset = (short) (ShiftSource.value() ^ 0xffffd675);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + index + codec.toCode(ch) + offset);
                index++;
            }
            dueLabel = new String(codes, 0, index);
        }
        channel = TextDecoder.unscramble("", (short) (PadSource.value() ^ 0x56bf), (short) (PadSource.value() ^ 0x48e3));
        titleSuffix = TextDecoder.unshuffle("", (short) (OffsetSource.value() ^ 0x7c9d), (short) (OffsetSource.value() ^ 0x249e));
        reference2 = TextDecoder.decode("", (short) (PadSource.value() ^ 0x68ee));
        {
            short key = (short) (ShiftSource.value() ^ 0xffffa82f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
                index++;
            }
            actionText = new String(codes, 0, index);
        }
        messageText = TextDecoder.unshift("", (short) (OffsetSource.value() ^ 0xb52));
        {
            short key = (short) (OffsetSource.value() ^ 0x3781);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + index + codec.toCode(ch));
                index++;
            }
            reference = new String(codes, 0, index);
        }
        pendingLabel = TextDecoder.reveal("", (short) (OffsetSource.value() ^ 0x1405));
        {
            short key = (short) (OffsetSource.value() ^ 0x4be8);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + index + codec.toCode(ch));
                index++;
            }
            footerText = new String(codes, 0, index);
        }
        viewModels = new ArrayList<>();
        Locale locale = Locale.US;
        String pattern;
        {
            short key = (short) (ShiftSource.value() ^ 0xffffa0a4);
            short offset = (short) (ShiftSource.value() ^ 0xffffc076);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) - offset);
                index++;
            }
            pattern = new String(codes, 0, index);
        }
        dateParser = new SimpleDateFormat(pattern, locale);
        retryCount = 0;
        {
            short key = (short) (MaskSource.value() ^ 0xffffdf0b);
            short offset = (short) (MaskSource.value() ^ 0xffff9247);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + index + codec.toCode(ch) + offset);
                index++;
            }
            pin = new String(codes, 0, index);
        }
        isOutgoing = true;
        amountText = "";
        balanceText = "";
        noteText = "";
        dateText = "";
        isSent = false;
        complete = false;
        pendingNote = "";
        isSettled = false;
        this.flags = 3;

        this.view = view;
        featureFlags = presenterFactory;
        this.requestId = requestId;
        phoneNumber = phone;
        this.account = account;
        this.isNewSession = isNewSession;

        String cacheKey;
        {
            short key = (short) (PadSource.value() ^ 0x3247);
            short offset = (short) (PadSource.value() ^ 0x2621);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) + offset);
                index++;
            }
            cacheKey = new String(codes, 0, index);
        }
        if (presenterFactory.getAttribute(cacheKey) != null) {
            viewModels.addAll((ArrayList) featureFlags.getAttribute(cacheKey));
        }

        this.view.onSuccess(this);
    }

    public static FeedItem getRequest(RequestDetailPresenter rdp) {
        return rdp.request;
    }

    public static ArrayList getItems(RequestDetailPresenter presenter) {
        return presenter.items;
    }

    private long daysBetween(Date startDate, Date endDate) {
        double durationMs = startDate.getTime();
        double signedDays = Math.ceil((durationMs - endDate.getTime()) / 8.64E7);
        return (long) signedDays;
    }

    private String formatExpiry(long daysLeft) {
        if (daysLeft == 1L) {
            return view.formatDate(com.cyterex.apps.pingit.R.string.request_expires_in_day, daysLeft);
        }
        return view.formatDate(com.cyterex.apps.pingit.R.string.request_expires_in_days, daysLeft);
    }

    private String formatPhone(String phone) {
        if (!AppUtils.isBlank(phone) && AppUtils.matchesPattern(phone)) {
            String trimmed = phone.trim();
            String pattern;
            {
                short key = (short) (PadSource.value() ^ 0x5abf);
                short offset = (short) (PadSource.value() ^ 0x3072);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) - offset);
                    index++;
                }
                pattern = new String(codes, 0, index);
            }
            String digits = trimmed.replaceAll(pattern, "");
            String prefix;
            {
                short key = (short) (MaskSource.value() ^ 0xffff82bf);
                short offset = (short) (MaskSource.value() ^ 0xffffb633);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[index] = codec.fromCode(key + index + codec.toCode(ch) + offset);
                    index++;
                }
                prefix = new String(codes, 0, index);
            }
            boolean length = digits.startsWith(prefix);
            String sep = TextDecoder.unscramble("", (short) (OffsetSource.value() ^ 0x3e44), (short) (OffsetSource.value() ^ 0x2578));
            if (length) {
                phone = digits.substring(0, 3) + sep + digits.substring(3, 7) + sep + digits.substring(7, 13);
            } else {
                phone = digits.substring(0, 4) + sep + digits.substring(4, digits.length());
            }
        }
        return phone;
    }

    private void populateRequest() {
        retryCount = 333;
        amountText = request.getType();

        amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        String pattern;
        {
            short key = (short) (OffsetSource.value() ^ 0x4123);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + index));
                index++;
            }
            pattern = new String(codes, 0, index);
        }
        amountFormat.applyPattern(pattern);

        if (request.isRss()) {
            if (request.getPriority() == 0) {
                isOutgoing = false;
            } else if (request.getPriority() == 1) {
                isOutgoing = true;
            }
        }

        isOutgoing = request.isUpdated();
        pin = request.getLocale();
        note = request.getSummary();
        noteText = request.getTranscript();

        balanceText = AmountFormatter.format(request.getShareUrl()).substring(1);

        updateStatus();

        account.setNote(!AppUtils.isBlank(amountText) ? amountText : "");
        view.showPayee(account);

        formatAmount();
        view.showReference(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + balanceText);
        view.showUrl(computeAmountText());
        updateMessage();

        if (AppUtils.isBlank(request.getWebsite())) {
            ListRowItem rowA = view.getAccountRow(request);
            handleNavigation(rowA);
        } else {
            view.closeScreen();
            List<ListRowItem> rows = buildViewModels();
            view.showAccounts(rows);
        }

        buildSummary();
        addNoteRow();

        account.setItems(items);
        showItems();

        buildActions(request.getLocale(), buildTitle(), false, false, false, false, "", 0);
    }

    private void requestSignedData() {
        view.hideLoading();
        featureFlags.requestSigned(paymentTarget.getKey(), new ForwardingCallbacks(this));
    }

    private void refreshListIfNeeded() {
        if (!AppUtils.isBlank(account.getSender().getAccountInfo().getAccountNumber()) && AppUtils.matchesPattern(account.getSender().getAccountInfo().getAccountNumber())
                || !AppUtils.isBlank(account.getSender().getSenderPhone()) && AppUtils.matchesPattern(account.getSender().getSenderPhone())) {
            view.refreshList();
        }
    }

    public static AppConfig setCallback(RequestDetailPresenter rdp, AppConfig account) {
        rdp.callback = account;
        return account;
    }

    public static String setBalanceText(RequestDetailPresenter rdp, String balanceText) {
        rdp.balanceText = balanceText;
        return balanceText;
    }

    public static void exportReceiptFor(RequestDetailPresenter presenter) {
        presenter.exportReceipt();
    }

    public static void addNoteRowFor(RequestDetailPresenter presenter) {
        presenter.addNoteRow();
    }

    public static TransferInfo getAccount(RequestDetailPresenter rdp) {
        return rdp.account;
    }

}
