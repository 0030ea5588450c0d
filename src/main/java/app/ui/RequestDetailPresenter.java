/*
 * Drives the detail screen for one payment request or group collection: it turns a FeedItem or a
 * fetched TransferInfo into status lines, formatted amounts, dated summary rows and a set of
 * action buttons, and turns menu picks and service answers back into screen updates. start() picks
 * the path: a new session reads the FeedItem from the RequestBuilder store and runs
 * initializeRequest, otherwise it either fetches the account through setTitle or binds the one it
 * holds. The methods share mutable fields rather than return values: items collects the rows that
 * showItems pushes, amountText, balanceText, statusText and dateText carry text between steps, and
 * formatDateLabel overwrites dateText as a side effect. retryCount set to 333 switches showMessage
 * to request actions, and isSent and complete, set by buildActions, decide what goBack opens.
 * exportReceipt stores a download record whose digest of displayText the three token look-ups
 * later match.
 */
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
import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import com.cyterex.apps.pingit.R;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.io.FileOutputStream;

/**
 * Implements several callback interfaces so that the presenter itself receives menu picks, dialog
 * answers and service results; the overridden methods further down are those entry points and
 * mostly forward to the private steps above them.
 */
public class RequestDetailPresenter extends ActionHandler3 implements ViewCallbacks5, ResultListener2, ResultCallback3, ResultListener11, ResultCallback15, RequestDetailCallbacks {

    private static String tokenLabel = "";
    private static final String hyphenSeparator;
    private static final String pinPrompt;
    private static final String currencyLabel;
    private static final String dateFormatKey;
    private static final String emptyMarker;
    private static final String errorPrefix;
    private static final String cancelLabel;
    private static final String prefixLabel;
    /**
     * Rebuilt by every date step (refreshDisplay, formatDateLabel, buildSummary) from the date it
     * just parsed; it only holds the last parsed date and is read right after being set.
     */
    private Calendar calendar;
    /**
     * Session configuration stored through sessionStore; exportReceipt reads its secret and client
     * name, findSelectedToken compares stored user names with its secret, and finishFlow treats
     * null as having no session configuration.
     */
    private AppConfig callback;
    /**
     * Created in initializeRequest with a US DecimalFormat and a pattern; refreshDisplay,
     * computeAmountText, formatAmount and showOptions format BigDecimal amounts with it, so they
     * need initializeRequest to have run first.
     */
    private DecimalFormat amountFormat;
    private String note;
    /**
     * Set through setSession; requestSignedData sends its key and fetchContacts passes the whole
     * record, so both need setSession to have run before them.
     */
    private ImageRecord paymentTarget;
    private String message2;
    private NumberFormat currencyFormat;
    /**
     * The request shown; start fills it for a new session and setRequestInfo replaces it, and
     * nearly every display step reads it without further checks.
     */
    private FeedItem request;
    private boolean busy;
    /**
     * The rows shown as banners; steps append BookRecords here, hand the list to account.setItems
     * and then call showItems, and clear or showOptions empty it first so rows do not pile up
     * between refreshes.
     */
    private ArrayList<BookRecord> items = new ArrayList<>();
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
    /**
     * Feed items cached under an attribute key of the RequestBuilder; buildViewModels turns each
     * into a row when the request has a website (a group request).
     */
    private List<FeedItem> viewModels;
    /**
     * One parser shared by every step that reads request dates; the pattern and Locale.US are
     * fixed in the constructor, so all incoming date strings must follow that single pattern.
     */
    private final DateFormat dateParser;
    /**
     * Used as a mode flag: initializeRequest sets it to 333, and showMessage treats 333 as the
     * request-action menu and any other value, including the initial 0, as the transaction menu.
     */
    private int retryCount;
    /**
     * Starts as a decoded constant and is replaced by the request locale in initializeRequest;
     * updateMessage and refreshDisplay compare it case-insensitively with a fixed label to pick
     * the pingit.me wording.
     */
    private String pin;
    private boolean isOutgoing;
    private String amountText;
    private String balanceText;
    private String noteText;
    private String dateText;
    /**
     * isSent and complete are set together by buildActions on the new-session paths and passed to
     * view.openUrl by goBack for a new session.
     */
    private boolean isSent;
    private boolean complete;
    /**
     * The formatted contact text kept by updateMessage or refreshDisplay when it matches
     * matchesPattern2; goBack opens it when it is a dialable, long-distance or service number.
     */
    private String pendingNote;
    /**
     * When true, hideProgress rebuilds the whole screen through refreshDisplay instead of showing
     * the sign-in or empty state; refreshDisplay itself resets it to false.
     */
    private Boolean isSettled;
    private final int flags;
    private ViewContract3 view;
    /**
     * The RequestBuilder passed in as the presenter factory; here it serves both as the gateway
     * for every service request and as the attribute and flag store.
     */
    private RequestBuilder featureFlags;
    private String requestId;
    private String phoneNumber;
    private TransferInfo account;
    /**
     * Chooses the flow: start, buildActions and goBack behave differently for a new session built
     * from a FeedItem than for an account fetched or bound later.
     */
    private boolean isNewSession;

    // Decodes the obfuscated text constants.
    static {
        hyphenSeparator = TextDecoder.unshuffle("", (short) (MaskSource.value() ^ 0xffff806b), (short) (MaskSource.value() ^ 0xffffdac7));
        pinPrompt = TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffffeff0));
        {
            // Each of these blocks walks the code points of its source text, shifts each by an
            // amount made from the key and the position index, and collects the results; the key
            // is taken from a source value at class load, so each result depends on that source.
            short key = (short) (MaskSource.value() ^ 0xffffc588);
            // The array is sized by char count, which is never less than the code point count
            // because a supplementary character takes two chars but yields one code point; new
            // String(codes, 0, index) then uses only the filled part.
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Adds three times the key plus the index to each character's code; for key k the
                // third character (index 2) gets 3k + 2 added before fromCode maps it back.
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
                // Here the shift is the key plus the index, so with key k the characters get k,
                // k+1, k+2 and so on added in turn.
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
                // Subtracts instead of adding: each code loses key + index, so position 0 loses k
                // and position 4 loses k + 4.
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
                // Subtracts key + index and then a second offset; with key k and offset o,
                // position 3 loses k + 3 + o.
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) - offset);
                index++;
            }
            prefixLabel = new String(codes, 0, index);
        }
    }

    public RequestDetailPresenter(RequestBuilder presenterFactory, ViewContract3 view,
                              String requestId, String phone, TransferInfo account,
                              boolean isNewSession, ArrayList<FeedItem> items) {
        // The same factory and view are also kept in featureFlags and view below, so this class
        // and its superclass work with one service object and one screen.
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
        // mode and flags are fixed at 2 and 3 here and are not changed by any method of this
        // class.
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
        // Must be created before the attribute cache is copied into it near the end of the
        // constructor.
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
        // The pattern decoded just above becomes the shared parser; parse throws ParseException on
        // text that does not follow it, which the date steps catch and log.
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
        // Start-up values that hold until initializeRequest, bind or buildActions replace them:
        // outgoing, no amounts, notes or dates, not sent, not complete and not settled.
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

        // The superclass got the same view; this field keeps the ViewContract3 type that the
        // screen calls below need.
        this.view = view;
        // The share, reminder and tip actions need the fuller detail screen; other screens leave them out.
        display = view instanceof RequestDetailView ? (RequestDetailView) view : null;
        // featureFlags is the same object as presenterFactory, so the cache look-up below may use
        // either name.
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
        // The cached list is read twice, once for the null check and once for addAll; it is cast
        // to a raw ArrayList, so its elements are trusted to be FeedItems when buildViewModels
        // iterates them.
        if (presenterFactory.getAttribute(cacheKey) != null) {
            viewModels.addAll((ArrayList) featureFlags.getAttribute(cacheKey));
        }

        // Handed to the view only after every field is set, so a view that calls back at once
        // finds the presenter complete.
        this.view.onSuccess(this);
    }

    /**
     * Static bridges like this one let a caller holding the presenter read or set one private
     * field or run one private step; they add no logic of their own.
     */
    public static FeedItem getFeedItem(RequestDetailPresenter rdp) {
        return rdp.request;
    }

    public static ArrayList getEntries(RequestDetailPresenter presenter) {
        return presenter.items;
    }

    /**
     * Rounds the gap up to whole days: the difference start minus end in milliseconds is divided
     * by 8.64E7, the milliseconds in a day, and Math.ceil is applied. Example: start 36 hours
     * after end gives 1.5 and so 2; start 36 hours before end gives -1.5 and so -1.
     */
    private long elapsedBetween(Date startDate, Date endDate) {
        double durationMs = startDate.getTime();
        double signedDays = Math.ceil((durationMs - endDate.getTime()) / 8.64E7);
        return (long) signedDays;
    }

    /**
     * Chooses between the singular and plural expiry resources: exactly 1 uses
     * request_expires_in_day, and every other value, including 0 and negatives, uses
     * request_expires_in_days; the count is passed to the view for formatting.
     */
    private String formatDuration(long daysLeft) {
        if (daysLeft == 1L) {
            return view.formatDate(com.cyterex.apps.pingit.R.string.request_expires_in_day, daysLeft);
        }
        return view.formatDate(com.cyterex.apps.pingit.R.string.request_expires_in_days, daysLeft);
    }

    /**
     * Reformats only non-blank text that matches AppUtils.matchesPattern; anything else comes back
     * unchanged, including null or blank input.
     */
    private String formatNumber(String phone) {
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
            // Strips every match of the decoded pattern from the trimmed text, leaving the
            // characters that are regrouped below.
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
            // With the prefix, a 13-character string d becomes d[0..3) sep d[3..7) sep d[7..13);
            // without it, an 11-character string becomes d[0..4) sep d[4..11). The fixed cut
            // points assume the stripped text is long enough for them.
            if (length) {
                phone = digits.substring(0, 3) + sep + digits.substring(3, 7) + sep + digits.substring(7, 13);
            } else {
                phone = digits.substring(0, 4) + sep + digits.substring(4, digits.length());
            }
        }
        return phone;
    }

    /**
     * Builds the whole screen for a new session from the FeedItem in request; start calls it right
     * after loading request, and the order of steps matters because several steps read fields
     * written by earlier ones.
     */
    private void initializeRequest() {
        // 333 puts showMessage into request-action mode for the rest of this presenter's life.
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
        // From here on amountFormat formats every BigDecimal amount on the screen, so this must
        // precede formatAmount and computeAmountText.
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

        // The formatted share amount loses its first character; when shown, the pound resource
        // string is prepended instead.
        balanceText = AmountFormatter.format(request.getShareUrl()).substring(1);

        // Fills statusText from the request before the payee row is drawn.
        updateStatus();

        // The payee note shows the request type text taken into amountText above, or nothing when
        // it is blank.
        account.setNote(!AppUtils.isBlank(amountText) ? amountText : "");
        view.showPayee(account);

        // formatAmount may replace balanceText with the settled amount, so it has to run before
        // showReference reads balanceText.
        formatAmount();
        view.showReference(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + balanceText);
        // computeAmountText rewrites amountText, and updateMessage then tests that new value with
        // matchesPattern2, so these two calls keep this order.
        view.showUrl(computeAmountText());
        updateMessage();

        // A blank website means a single request shown as one account row; otherwise it is a
        // group, the single-row view is closed and one row per cached feed item is shown.
        if (AppUtils.isBlank(request.getWebsite())) {
            ListRowItem rowA = view.getAccountRow(request);
            handleNavigation(rowA);
        } else {
            view.closeScreen();
            List<ListRowItem> rows = buildViewModels();
            view.showAccounts(rows);
        }

        // The summary row goes in before the note row, and the banners appear in that order once
        // the list is handed to the account and shown.
        buildSummary();
        addNoteRow();

        account.setItems(items);
        showItems();

        // The request locale is passed as the type code and the title from buildTitle as the
        // status that buildActions matches against.
        buildActions(request.getLocale(), buildTitle(), false, false, false, false, "", 0);
    }

    private void requestSignedData() {
        view.hideLoading();
        // The signing request goes out with the key of the payment target; flushPending calls this
        // step once setSession has stored that target.
        featureFlags.requestSigned(paymentTarget.getKey(), new ForwardingCallbacks(this));
    }

    private void refreshFooter() {
        // && binds tighter than ||: the list refreshes when the sender's account number is
        // non-blank and matches the pattern, or when the sender's phone is non-blank and matches
        // it.
        if (!AppUtils.isBlank(account.getSender().getAccountInfo().getAccountNumber()) && AppUtils.matchesPattern(account.getSender().getAccountInfo().getAccountNumber())
                || !AppUtils.isBlank(account.getSender().getSenderPhone()) && AppUtils.matchesPattern(account.getSender().getSenderPhone())) {
            view.refreshList();
        }
    }

    public static AppConfig sessionStore(RequestDetailPresenter rdp, AppConfig account) {
        rdp.callback = account;
        return account;
    }

    public static String setBalanceText(RequestDetailPresenter rdp, String balanceText) {
        rdp.balanceText = balanceText;
        return balanceText;
    }

    // The payment target arrived (setSession): the signed-data request waiting on it goes out.
    public static void flushPending(RequestDetailPresenter presenter) {
        presenter.requestSignedData();
    }

    public static void hintText(RequestDetailPresenter presenter) {
        presenter.exportReceipt();
    }

    public static void updatePayerText(RequestDetailPresenter presenter) {
        presenter.addNoteRow();
    }

    public static TransferInfo getAccount(RequestDetailPresenter rdp) {
        return rdp.account;
    }
    private boolean isVisible;

    private void updateTotalAmount() {
        // A UK currency format fixed at two decimal places. Example: a balance string "12.5"
        // becomes the double 12.5 and is shown as £12.50.
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.UK);
        currencyFormat.setMinimumFractionDigits(2);
        currencyFormat.setMaximumFractionDigits(2);
        // A missing account or blank balance shows an empty reference; a non-numeric balance makes
        // the BigDecimal constructor throw NumberFormatException, which this method does not
        // catch.
        String string = account.getSender().getAccount() != null && !TextHelper.isBlank(account.getSender().getAccount().getBalance()) ? currencyFormat.format(new BigDecimal(account.getSender().getAccount().getBalance()).doubleValue()) : "";
        view.showReference(string);
    }

    /**
     * Rebuilds the screen from scratch for a request that has settled or changed; hideProgress
     * calls it while isSettled is true. It repeats, inline, the title logic of updateMessage and
     * the date logic of buildSummary, so changes there do not reach this path.
     */
    private void refreshDisplay() {
        items.clear();
        account.setItems(items);
        view.showEmpty();
        // Clearing the flag first means a later hideProgress shows the sign-in or empty state
        // instead of rebuilding again.
        isSettled = false;
        view.resetForm();
        // Primary payer states 4, 3 and 5 show the confirmation view; any other state shows the
        // cancel option.
        if (request.getPlayer().getPrimary().getState() == 4 || request.getPlayer().getPrimary().getState() == 3 || request.getPlayer().getPrimary().getState() == 5) {
            view.showConfirmation();
        } else {
            view.cancelRequest();
        }
        boolean bl2 = false;
        String string = "";
        String string2 = "";
        // The same rule as updateMessage: only when the note is blank or amountText fails
        // matchesPattern2 does a title get shown, with phone-like notes passed through
        // formatNumber first.
        if (TextHelper.isBlank(note) || !TextHelper.matchesPattern2(amountText)) {
            string2 = !PhoneNumbers.isDialable(note) && !PhoneNumbers.isLongDistance(note) && !PhoneNumbers.isServiceNumber(note) ? note : this.formatNumber(note);
            bl2 = true;
        }
        String string3 = pin;
        short s = (short)(SeedGenerator2.nextInt() ^ 0x1A4E);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(s + n + codeUnitType.cipherKey(n2));
            ++n;
        }
        // When pin matches the fixed label, the title comes from the first payer item's zone text
        // for RSS requests, is replaced by the with_pingit_me text when a provider is present, and
        // is the viapingitme text for other requests.
        if (string3.equalsIgnoreCase(new String(nArray, 0, n))) {
            if (request.isRss()) {
                if (request.getPlayer() != null && request.getPlayer().getItems().size() > 0) {
                    String zoneText = request.getPlayer().getItems().get(0).getZoneText();
                    if (zoneText != null) {
                        string2 = zoneText;
                    }
                }
                if (request.getProvider() != null) {
                    string2 = view.getStringResource(com.cyterex.apps.pingit.R.string.with_pingit_me);
                }
            } else {
                string2 = view.getStringResource(com.cyterex.apps.pingit.R.string.viapingitme);
            }
        }
        // The title is shown only when bl2 was set above, and it is kept as pendingNote only if it
        // also matches matchesPattern2.
        if (bl2) {
            view.showTitle(string2);
            if (!TextHelper.isBlank(string2) && TextHelper.matchesPattern2(string2)) {
                pendingNote = string2;
                view.refreshList();
            }
        }
        ListRowItem listRowItem = view.getAccountRow(request);
        handleNavigation(listRowItem);
        // Group requests (non-blank website) get a group status line: 4 settled, 3 expired,
        // anything else the general group status.
        if (!TextHelper.isBlank(request.getWebsite())) {
            if (request.getStatus() == 4) {
                statusText = view.getStringResource(com.cyterex.apps.pingit.R.string.fst_group_status_settled);
            } else if (request.getStatus() == 3) {
                statusText = view.getStringResource(com.cyterex.apps.pingit.R.string.fst_group_status_expired);
            } else {
                statusText = view.getStringResource(com.cyterex.apps.pingit.R.string.fst_group_request_status);
            }
        }
        account.setNote(!TextHelper.isBlank(statusText) ? statusText : "");
        view.showPayee(account);
        ContactData contactData = request.getPlayer();
        short s2 = (short)(RandomSource.nextInt() ^ 0xFFFFC861);
        String string4 = StringDecryptor.decryptShift("", s2);
        // A non-blank settled amount is shown formatted; a blank one formats the decoded fallback
        // string4 instead; without a settled amount the reference falls back to balanceText.
        if (contactData != null && request.getPlayer().getPrimary().getSettledAmount() != null) {
            if (!TextHelper.isBlank(request.getPlayer().getPrimary().getSettledAmount())) {
                view.showReference(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + amountFormat.format(new BigDecimal(request.getPlayer().getPrimary().getSettledAmount())));
            } else {
                view.showReference(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + amountFormat.format(new BigDecimal(string4)));
            }
        } else {
            view.showReference(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + balanceText);
        }
        if (request.getPlayer() != null && request.getPlayer().getPrimary() != null) {
            // The requested amount is formatted with amountFormat, and the title counts the
            // payer's items; a null requested amount would make the BigDecimal constructor throw
            // here.
            view.showUrl(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + amountFormat.format(new BigDecimal(request.getPlayer().getPrimary().getRequestedAmount())) + StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xFFFFB1F9)) + view.getStringResource(com.cyterex.apps.pingit.R.string.requested));
            view.showTitleText(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x29D8), (short)(RandomSource2.nextRandomInt() ^ 0x2BBC)) + request.getPlayer().getItems().size() + StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xFFFFE27B), (short)(SeedGenerator.seedInt() ^ 0xFFFFFFFD)));
        } else {
            view.showUrl("");
        }
        short s3 = (short)(SeedGenerator.seedInt() ^ 0xFFFF8EF9);
        short s4 = (short)(SeedGenerator.seedInt() ^ 0xFFFF949B);
        int[] nArray2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int n3 = 0;
        while (charReader2.hasNext()) {
            int n4 = charReader2.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n4);
            nArray2[n3] = codeUnitType.decodeChar(codeUnitType.cipherKey(n4) - (s3 + n3) + s4);
            ++n3;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(new String(nArray2, 0, n3));
        String dateLabel;
        String remainingText;
        // A fully settled primary payer (state 4) shows no date or countdown at all.
        if (request.getPlayer().getPrimary().getState() == 4) {
            dateLabel = "";
            remainingText = "";
        } else {
            try {
                // The due date comes from the first payer item's extra text; calendar.get(5) is
                // Calendar.DATE, the day of the month, whose suffix text from FormatUtils is built
                // into the display pattern.
                Date date = dateParser.parse(request.getPlayer().getItems().get(0).getExtraText());
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                String string5 = FormatUtils.getString(calendar.get(5));
                StringBuilder stringBuilder = new StringBuilder();
                short s5 = (short)(RandomSource.nextInt() ^ 0xFFFFD2FB);
                short s6 = (short)(RandomSource.nextInt() ^ 0xFFFFF7DE);
                int[] nArray3 = new int["".length()];
                CharReader charReader3 = new CharReader("");
                int n5 = 0;
                while (charReader3.hasNext()) {
                    int n6 = charReader3.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n6);
                    nArray3[n5] = codeUnitType.decodeChar(s5 + n5 + codeUnitType.cipherKey(n6) - s6);
                    ++n5;
                }
                stringBuilder = stringBuilder.append(new String(nArray3, 0, n5)).append(string5);
                String string6 = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x45D0));
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(stringBuilder.append(string6).toString());
                dateText = simpleDateFormat2.format(date);
                // The countdown parses the item's reference id with the second pattern and rounds
                // the gap to now up to whole days through elapsedBetween.
                long daysLeft = this.elapsedBetween(simpleDateFormat.parse(request.getPlayer().getItems().get(0).getReferenceId()), new Date());
                if (request.getStatus() == 5) {
                    dateLabel = this.formatDateLabel(request.getCopyright());
                    remainingText = "";
                } else if (request.getStatus() != 3) {
                    remainingText = this.formatDuration(daysLeft);
                    dateLabel = "";
                } else {
                    dateLabel = "";
                    remainingText = "";
                }
            }
            catch (Exception exception) {
                // Any parse or format failure leaves both labels empty rather than showing partial
                // text.
                LogUtil.reportException(exception);
                dateLabel = "";
                remainingText = "";
            }
        }
        // A single item with retry count 3, or a primary payer in state 3, drops the date label.
        if (request.getPlayer() != null && request.getPlayer().getItems().size() == 1 && request.getPlayer().getItems().get(0).getRetryCount() == 3 || request.getPlayer() != null && request.getPlayer().getPrimary().getState() == 3) {
            dateLabel = "";
        }
        // This replaces whatever dateLabel was chosen above, including the blank set just before,
        // whenever dateText holds text; dateText is a field, so formatDateLabel calls during this
        // pass also affect it. Example: "A|B" becomes "B", the decoded joiner, then "A".
        if (!TextHelper.isBlank(dateText)) {
            // swap the two halves of the formatted date around the '|' separator
            int n11 = dateText.indexOf(124);
            dateLabel = new StringBuilder().append(dateText.substring(n11 + 1)).append(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x5D26))).append(dateText.substring(0, n11)).toString();
        }
        // A label that starts with the same text as the fallback amount string4 loses its first
        // character.
        String string9 = dateLabel.startsWith(string4) ? dateLabel.substring(1) : dateLabel;
        StringBuilder stringBuilder = new StringBuilder().append(string9);
        short s10 = (short)(RandomSource2.nextRandomInt() ^ 0x6E2B);
        int[] nArray4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int n7 = 0;
        while (charReader4.hasNext()) {
            int n8 = charReader4.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n8);
            nArray4[n7] = codeUnitType.decodeChar(codeUnitType.cipherKey(n8) - (s10 + s10 + n7));
            ++n7;
        }
        // The row text is the date label, a decoded separator and the days-left text, in that
        // order.
        String string10 = stringBuilder.append(new String(nArray4, 0, n7)).append(remainingText).toString();
        String string11 = StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x16B0));
        BookRecord bookRecord = new BookRecord(string11, string10);
        items.add(bookRecord);
        // The action status follows the request kind: group requests get one label, priority 0
        // another, priority 1 a third, and any other priority leaves it empty.
        if (request != null) {
            if (!TextHelper.isBlank(request.getWebsite())) {
                string = StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x3E89));
            } else if (request.getPriority() == 0) {
                string = StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xFFFFB3B9));
            } else if (request.getPriority() == 1) {
                string = StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xFFFFFA9F), (short)(RandomSource.nextInt() ^ 0xFFFFFC34));
            }
        }
        view.clearInputs();
        // Buttons are rebuilt before the rows are handed back, so the view gets both from this
        // single pass.
        this.buildActions(request.getLocale(), string, false, false, false, false, "", 0);
        account.setItems(items);
        this.showItems();
    }

    public static String getStatus(RequestDetailPresenter requestDetailPresenter) {
        return requestDetailPresenter.statusText;
    }

    /**
     * Picks the status label for a single request: non-blank website first, then priority 0, then
     * priority 1; a request that matches none, or a null request, yields an empty string.
     */
    private String buildTitle() {
        String string = "";
        if (request != null) {
            if (!TextHelper.isBlank(request.getWebsite())) {
                short s = (short)(SeedGenerator.seedInt() ^ 0xFFFFBF19);
                short s2 = (short)(SeedGenerator.seedInt() ^ 0xFFFFC2AF);
                int[] nArray = new int["".length()];
                CharReader charReader = new CharReader("");
                int n = 0;
                while (charReader.hasNext()) {
                    int n2 = charReader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                    nArray[n] = codeUnitType.decodeChar(s + n + codeUnitType.cipherKey(n2) - s2);
                    ++n;
                }
                string = new String(nArray, 0, n);
            } else if (request.getPriority() == 0) {
                string = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0xF6B));
            } else if (request.getPriority() == 1) {
                short s = (short)(SeedGenerator.seedInt() ^ 0xFFFFDAB6);
                int[] nArray = new int["".length()];
                CharReader charReader = new CharReader("");
                int n = 0;
                while (charReader.hasNext()) {
                    int n3 = charReader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n3);
                    nArray[n] = codeUnitType.decodeChar(s + s + s + n + codeUnitType.cipherKey(n3));
                    ++n;
                }
                string = new String(nArray, 0, n);
            }
        }
        return string;
    }

    public static void setLayoutBytes(RequestDetailPresenter requestDetailPresenter, byte[] byArray) {
        requestDetailPresenter.saveFile(byArray);
    }

    /**
     * Chooses the name shown for the sender: a blank phone gives a fixed default name; otherwise
     * the stored display name is kept or replaced by a looked-up contact name or the number
     * itself, and the result is both shown and written back to the sender.
     */
    private void updatePayeeName() {
        String string = account.getSender().getPhoneNumber();
        String string2 = account.getSender().getContact().getDisplayName();
        if (TextHelper.isBlank(string)) {
            string2 = StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xFFFFAB45));
        } else {
            String string3;
            // a contact name is looked up only when the stored name is missing or repeats the number
            if ((TextHelper.isBlank(string2) || !string.equalsIgnoreCase(string2)) && (!TextHelper.isBlank(string2) || !TextHelper.matchesPattern2(string)) || TextHelper.isBlank(string3 = view.lookupContactName(string))) {
                string3 = string;
            }
            // With a reference equal to the fixed value, the stored name survives only when the
            // phone matches the decoded pattern; any other non-blank reference, and a blank one,
            // take the candidate from the step above.
            if (!TextHelper.isBlank(account.getSender().getReference())) {
                String string4 = account.getSender().getReference();
                short s = (short)(SeedGenerator.seedInt() ^ 0xFFFFF253);
                int[] nArray = new int["".length()];
                CharReader charReader = new CharReader("");
                int n = 0;
                while (charReader.hasNext()) {
                    int n2 = charReader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                    nArray[n] = codeUnitType.decodeChar(s + s + s + n + codeUnitType.cipherKey(n2));
                    ++n;
                }
                if (string4.equals(new String(nArray, 0, n))) {
                    short s2 = (short)(RandomSource.nextInt() ^ 0xFFFFF038);
                    int[] nArray2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int n3 = 0;
                    while (charReader2.hasNext()) {
                        int n4 = charReader2.nextChar();
                        CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n4);
                        nArray2[n3] = codeUnitType.decodeChar(codeUnitType.cipherKey(n4) - (s2 + s2 + n3));
                        ++n3;
                    }
                    if (!string.matches(new String(nArray2, 0, n3))) {
                        string2 = string3;
                    }
                } else {
                    string2 = string3;
                }
            } else {
                string2 = string3;
            }
        }
        // The chosen name goes through formatNumber, so a phone-like name is regrouped for
        // display, while the unformatted name is saved on the sender.
        view.showUrl(this.formatNumber(string2));
        account.getSender().setDisplayName(string2);
    }

    public static ViewContract3 getView(RequestDetailPresenter requestDetailPresenter) {
        return requestDetailPresenter.view;
    }

    /**
     * Binds a fetched or held account to the screen; start calls it when an account exists and
     * onResult calls it after a successful fetch. displayText must be set first because
     * refreshTitle, buildActions and the token look-ups read it.
     */
    private void bind() {
        displayText = account.getSender().getReference();
        account.setNote(!TextHelper.isBlank(account.getNote()) ? account.getNote() : "");
        // The print setting is remembered in isVisible and passed to buildActions in the slot
        // named isRss, so there it gates the share-link button rather than the request kind.
        isVisible = featureFlags.getSettings().isEnabled();
        view.showPayee(account);
        this.updateTotalAmount();
        if (displayText != null) {
            this.refreshTitle();
        }
        this.updatePayeeName();
        this.refreshSubtitle(account.getTitle());
        ViewContract3 viewContract3 = view;
        TransferInfo transferInfo = account;
        // The payee row gets the sender's phone unless it is a national number, in which case an
        // empty string is passed.
        String string = !PhoneNumbers.isNationalNumber(transferInfo.getSender().getPhoneNumber()) ? account.getSender().getPhoneNumber() : "";
        ListRowItem listRowItem = viewContract3.createPayee(transferInfo, string);
        handleNavigation(listRowItem);
        // Here the sender reference is the type code, the sender label is the status, a non-blank
        // currency is passed as isLapsed and the account title as the description; the count
        // becomes itemCount.
        this.buildActions(displayText, account.getSender().getLabel(), !TextHelper.isBlank(account.getCurrency()), account.isAccepted(), account.isEnabled(), isVisible, account.getTitle(), account.getCount());
        showItems();
        refreshFooter();
        // The pending-request check runs last, after the buttons and rows are in place.
        submitPendingRequest();
    }

    /**
     * Downloads a receipt into a per-client folder under the view's cache directory and, on
     * success, records where it went so the token look-ups below can find it again.
     */
    private void exportReceipt() {
        File file = view.getCacheFile();
        String string2 = view.getClientId();
        File file2 = new File(file, string2);
        // mkdirs returns false on failure; then progress is hidden, a message is shown and nothing
        // is downloaded.
        if (!file2.exists() && !file2.mkdirs()) {
            view.hideProgress();
            view.showToast(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xFFFF8862)));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder().append(file2.getPath());
        short s = (short)(RandomSource2.nextRandomInt() ^ 0x3A0A);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(s + s + s + n + codeUnitType.cipherKey(n2));
            ++n;
        }
        StringBuilder stringBuilder2 = stringBuilder.append(new String(nArray, 0, n)).append(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x319D))).append(displayText);
        short s2 = (short)(SeedGenerator2.nextInt() ^ 0x5A3A);
        int[] nArray2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int n3 = 0;
        while (charReader2.hasNext()) {
            int n4 = charReader2.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n4);
            nArray2[n3] = codeUnitType.decodeChar(s2 + n3 + codeUnitType.cipherKey(n4));
            ++n3;
        }
        // The file path is the folder path, two decoded pieces, displayText and a decoded ending,
        // so each sender reference gets its own file name.
        String string3 = stringBuilder2.append(new String(nArray2, 0, n3)).toString();
        File file3 = new File(string3);
        String string5 = file3.getAbsolutePath();
        String string6 = new StringBuilder().append(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xFFFFA2E7))).append(callback.getSecret()).toString();
        short s3 = (short)(SeedGenerator2.nextInt() ^ 0xC45);
        int[] nArray3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int n5 = 0;
        while (charReader3.hasNext()) {
            int n6 = charReader3.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n6);
            nArray3[n5] = codeUnitType.decodeChar(s3 + s3 + n5 + codeUnitType.cipherKey(n6));
            ++n5;
        }
        LogUtil.info(new String(nArray3, 0, n5), string6);
        // The download reports back through this lambda; only result code 0 writes a record, and
        // progress is hidden in every case.
        new FileDownloader().startUpdateTask(result ->  {
            view.hideProgress();
            if (result.getResultCode() == 0) {
                RecordStore recordStore = view.getLoader();
                recordStore.openWritable();
                ProfileInfo profileInfo = new ProfileInfo();
                StringBuilder stringBuilder3 = new StringBuilder();
                short s4 = (short)(RandomSource.nextInt() ^ 0xFFFFAE06);
                short s5 = (short)(RandomSource.nextInt() ^ 0xFFFFBB75);
                int[] nArray4 = new int["".length()];
                CharReader charReader4 = new CharReader("");
                int n7 = 0;
                while (charReader4.hasNext()) {
                    int n8 = charReader4.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n8);
                    nArray4[n7] = codeUnitType.decodeChar(codeUnitType.cipherKey(n8) - (s4 + n7) + s5);
                    ++n7;
                }
                String string7 = stringBuilder3.append(new String(nArray4, 0, n7)).append(displayText).toString();
                short s6 = (short)(RandomSource2.nextRandomInt() ^ 0x5027);
                short s7 = (short)(RandomSource2.nextRandomInt() ^ 0x53EB);
                int[] nArray5 = new int["".length()];
                CharReader charReader5 = new CharReader("");
                int n9 = 0;
                while (charReader5.hasNext()) {
                    int n10 = charReader5.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n10);
                    nArray5[n9] = codeUnitType.decodeChar(s6 + n9 + codeUnitType.cipherKey(n10) - s7);
                    ++n9;
                }
                LogUtil.warning(new String(nArray5, 0, n9), string7);
                // The record keeps the file path as its avatar URL and a hex digest of a prefix
                // plus displayText as its session token, which findTokenValue, hasMatchingToken
                // and findSelectedToken recompute to find it.
                profileInfo.setAvatarUrl(string5);
                String string8 = new StringBuilder().append(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x1998))).append(displayText).toString();
                String string9 = TextHelper.digestHex(string8);
                profileInfo.setSessionToken(string9);
                // The session secret goes in as the user name, which findSelectedToken compares
                // with callback.getSecret(); callback must be set through sessionStore before this
                // runs.
                profileInfo.setUserName(callback.getSecret());
                profileInfo.setDeviceId(TextHelper.getFormattedTimestamp());
                recordStore.insertSummary(profileInfo);
                recordStore.close2();
                view.disableButtons();
            }
        }
        , callback.getSecret(), callback.getClientName(), string5);
    }

    /**
     * Asks the service only when a named feature is on and the account has a non-blank status; the
     * boolean says whether the sender's account type equals a fixed type, ignoring case.
     */
    private void submitPendingRequest() {
        if (featureFlags.isFeatureEnabled(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x67DA))) && !TextHelper.isBlank(account.getStatus())) {
            String string = account.getStatus();
            boolean bl = account.getSender().getAccount().getType().equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xFFFF9704), (short)(SeedGenerator.seedInt() ^ 0xFFFFD1D7)));
            featureFlags.requestBool(string, bl, new ForwardingHandler4(this));
        }
    }

    /**
     * Reformats a date string with the shared parser into a pattern that carries the day-of-month
     * suffix; it writes the result to the dateText field and returns that field. On ParseException
     * the failure is logged and dateText is returned unchanged, so the caller gets the previous
     * value.
     */
    private String formatDateLabel(String string) {
        try {
            Date date = dateParser.parse(string);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            String string3 = FormatUtils.getString(calendar.get(5));
            StringBuilder stringBuilder = new StringBuilder();
            short s = (short)(SeedGenerator2.nextInt() ^ 0x1D5C);
            int[] nArray = new int["".length()];
            CharReader charReader = new CharReader("");
            int n = 0;
            while (charReader.hasNext()) {
                int n2 = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                nArray[n] = codeUnitType.decodeChar(codeUnitType.cipherKey(n2) - (s + n));
                ++n;
            }
            stringBuilder = stringBuilder.append(new String(nArray, 0, n)).append(string3);
            String string5 = StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x2455));
            String string4 = stringBuilder.append(string5).toString();
            // Locale.US fixes month and day names regardless of the device language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(string4, Locale.US);
            dateText = simpleDateFormat.format(date);
        }
        catch (ParseException parseException) {
            LogUtil.reportException(parseException);
        }
        return dateText;
    }

    /**
     * One row per cached feed item, in cache order; an empty cache gives an empty list.
     */
    private List<ListRowItem> buildViewModels() {
        ArrayList<ListRowItem> arrayList = new ArrayList<ListRowItem>();
        if (!viewModels.isEmpty()) {
            for (FeedItem feedItem : viewModels) {
                ListRowItem listRowItem = view.getAccountRow(feedItem);
                arrayList.add(listRowItem);
            }
        }
        return arrayList;
    }

    public static void refreshLayout(RequestDetailPresenter requestDetailPresenter) {
        requestDetailPresenter.showItems();
    }


    /**
     * Shows one of two fixed texts when the primary item's label matches one of two fixed labels,
     * ignoring case; any other label, or a missing primary item, passes an empty string so the
     * field is cleared.
     */
    private void refreshTitle() {
        String str = "";
        ParcelableItem sendMoneyAccount = account.getSender().getPrimaryItem();
        if (sendMoneyAccount != null && !AppUtils2.isBlank(account.getSender().getPrimaryItem().getLabel())) {
            str = account.getSender().getPrimaryItem().getLabel();
        }
        String s = "";
        if (str.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff375)))) {
            s = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt()^0xffff8a73));
        } else {
            // decode the second label to compare against
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x7f78);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codePoints[index] = mapper.fromValue(key + key + index + mapper.toValue(codePoint));
                index++;
            }
            if (str.equalsIgnoreCase(new String(codePoints, 0, index))) {
                s = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffcbc3), (short) (SeedGenerator.seedInt() ^ 0xffffcbfa));
            }
        }
        view.showPassword(s);
    }

    /**
     * Picks the subtitle: a non-blank reference number shows the payment-link text; otherwise the
     * payment address is shown in full or masked depending on the payment code, and an empty
     * string when there is nothing to show.
     */
    private void refreshSubtitle(String refNo) {

        String paymentCode = account.getSender().getPaymentCode();

        String str ="";
        if (!AppUtils2.isBlank(refNo)) {
            str=view.getStringResource(R.string.collect_pay_via_payment_link );}
        else if (!AppUtils2.isBlank(paymentCode)) {
            // decode the payment code that shows the address unmasked
            short offset = (short) (RandomSource.nextInt()^0xffff8297);
            short shift = (short) (RandomSource.nextInt()^0xffffa85d);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codePoints[index] = mapper.fromValue(offset + index + mapper.toValue(codePoint) + shift);
                index++;
            }
            // Any code other than that one shows the address through maskValue, so only its last
            // four characters are readable.
            if (!paymentCode.equals(new String(codePoints, 0, index))){
                str = maskValue(account.getSender().getPaymentInfo().getAddress());
            } else {
                if (!AppUtils2.isBlank(account.getSender().getPaymentInfo().getAddress())) {
                    str = account.getSender().getPaymentInfo().getAddress();
                }
            }
        } else {
            if (!AppUtils2.isBlank(account.getSender().getPaymentInfo().getAddress())) {
                str = account.getSender().getPaymentInfo().getAddress();
            }
        }
        view.showTitle(str);

    }

    public static void refreshViews(RequestDetailPresenter requestDetailPresenter) {
        requestDetailPresenter.fetchContacts();
    }
    public static ImageRecord setSession(RequestDetailPresenter requestDetailPresenter, ImageRecord imageRecord) {
        requestDetailPresenter.paymentTarget = imageRecord;
        return imageRecord;
    }


    /**
     * Sets statusText from the category and then, for RSS requests only, replaces it with a status
     * resource chosen by priority and status; non-RSS requests keep the category. Example:
     * priority 1 with status 3 and a blank website gives the expired text, but with a website the
     * group expired text.
     */
    private void updateStatus() {
        statusText = request.getCategory();
        if (request != null) {

            if (request.isRss()) {
                if (request.isFullText()) {
                    statusText = view.getStringResource(R.string.fst_request_status_settled);
                    // For a settled full-text request the line reads "from" plus the amount text
                    // when outgoing and "to" plus the amount text otherwise.
                    if (isOutgoing)
                        statusText = view.getStringResource(R.string.from_space) + amountText;
                    else
                        statusText = view.getStringResource(R.string.to_space) + amountText;
                } else {
                    if (request.getPriority() == 0) {
                        if (request.getStatus() == 1)
                            statusText = view.getStringResource(R.string.fst_request_status_pending);
                        else if (request.getStatus() == 2)
                            statusText = view.getStringResource(R.string.fst_request_status_deleted);
                        else if (request.getStatus() == 3 && AppUtils2.isBlank(request.getWebsite()))
                            statusText = view.getStringResource(R.string.fst_request_status_expired);
                        else if (!AppUtils2.isBlank(request.getWebsite())) {
                            // Priority 0 group requests: 4 settled, 3 expired, 5 closed, any other
                            // status the general group text; requests with a blank website fall to
                            // the received text.
                            if (request.getStatus() == 4)
                                statusText = view.getStringResource(R.string.fst_group_status_settled);
                            else if (request.getStatus() == 3)
                                statusText = view.getStringResource(R.string.fst_group_status_expired);
                            else if (request.getStatus() == 5)
                                statusText = view.getStringResource(R.string.fst_group_status_closed);
                            else statusText = view.getStringResource(R.string.fst_group_request_status);
                        } else
                            statusText = view.getStringResource(R.string.fst_request_status_received);
                    } else if (request.getPriority() == 1) {
                        if (request.getStatus() == 1)
                            statusText = view.getStringResource(R.string.fst_request_status_sent);
                        else if (request.getStatus() == 2)
                            statusText = view.getStringResource(R.string.fst_request_status_deleted);
                        else if (request.getStatus() == 3 && AppUtils2.isBlank(request.getWebsite()))
                            statusText = view.getStringResource(R.string.fst_request_status_expired);
                        else if (!AppUtils2.isBlank(request.getWebsite())) {
                            // Priority 1 group requests have no closed case; status 5 gets the
                            // general group text, and non-group requests with other statuses read
                            // as sent.
                            if (request.getStatus() == 4)
                                statusText = view.getStringResource(R.string.fst_group_status_settled);
                            else if (request.getStatus() == 3)
                                statusText = view.getStringResource(R.string.fst_group_status_expired);
                            else statusText = view.getStringResource(R.string.fst_group_request_status);
                        } else
                            statusText = view.getStringResource(R.string.fst_request_status_sent);
                    }
                }
            }
        }
    }

	/**
	 * Works out which action buttons the request offers and pushes them to the view as title and
	 * icon pairs. The new-session RSS path decides from status alone and sets isSent and complete;
	 * the other path maps the type code to an operation number and then matches status against a
	 * set of fixed status labels.
	 */
	private void buildActions(String type, String status, boolean isLapsed,
			boolean needTicket, boolean isJoinGrouped, boolean isRss,
			String description, int itemCount) {
		// A LinkedHashMap keeps buttons in insertion order; putting an existing key again replaces
		// its icon but keeps its first position, so a button added twice shows once.
		HashMap<String, Integer> actions = new LinkedHashMap<String, Integer>();
		boolean newSession = isNewSession;
		String payKey = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0x17b3),
				(short) (SeedGenerator.seedInt() ^ 0x9a0));
		Integer doneIcon = R.drawable.btn_delete_white;
		int op = 3;
		short altPaySeed = (short) (SeedGenerator.seedInt() ^ 0x609f);
		int[] altPayCodes = new int["".length()];
		CodePointReader altPayReader = new CodePointReader("");
		int altPayLength = 0;
		while (altPayReader.hasNext()) {
			int codePoint = altPayReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			altPayCodes[altPayLength] = codec.encode(codec.decode(codePoint)
					- (altPaySeed + altPaySeed + altPaySeed + altPayLength));
			altPayLength++;
		}
		String altPayKey = new String(altPayCodes, 0, altPayLength);
		Integer shareLinkIcon = R.drawable.btn_share;
		Integer doneCancelIcon = R.drawable.btn_cancel;
		Integer confirmPayee = R.drawable.btn_pay;
		// New-session RSS requests decide from the status label alone; a full-text one gets no
		// buttons but is marked sent and complete.
		if (newSession && request.isRss()) {
			if (!request.isFullText()) {
				short rssSeed = (short) (SeedProvider.seed() ^ 0xffffa425);
				int[] rssCodes = new int["".length()];
				CodePointReader rssReader = new CodePointReader("");
				int rssLength = 0;
				while (rssReader.hasNext()) {
					int codePoint = rssReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					rssCodes[rssLength] = codec.encode(rssSeed + rssSeed + rssSeed + rssLength
							+ codec.decode(codePoint));
					rssLength++;
				}
				// For the first status label and a request not in status 3: with printing off, a
				// matching locale on an unrestricted device offers share and anything else an
				// error button; printing on always offers the error button. A second locale check
				// then picks delete or cancel.
				if (status.equalsIgnoreCase(new String(rssCodes, 0, rssLength))) {
					if (request.getStatus() != 3) {
						Integer errorIcon;
						if (!featureFlags.getSettings().isPrintEnabled()) {
							String locale = request.getLocale().trim();
							short localeSeed = (short) (SeedHolder.seed() ^ 0xffffa684);
							int[] localeCodes = new int["".length()];
							CodePointReader localeReader = new CodePointReader("");
							int localeLength = 0;
							while (localeReader.hasNext()) {
								int codePoint = localeReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								localeCodes[localeLength] = codec.encode(codec.decode(codePoint)
										- (localeSeed + localeSeed + localeLength));
								localeLength++;
							}
							if (locale.equalsIgnoreCase(new String(localeCodes, 0, localeLength))
									&& !AppUtils2.isRestricted()) {
								actions.put(StringDecryptor.decryptXor("", (short) (SeedProvider.seed() ^ 0xffffd0f3)),
										shareLinkIcon);
							} else {
								errorIcon = R.drawable.btn_error_white;
								actions.put(StringDecryptor.decryptShift("", (short) (SeedHolder.seed() ^ 0xffffadc7)),
										errorIcon);
							}
						} else {
							errorIcon = R.drawable.btn_error_white;
							actions.put(StringDecryptor.decryptShift("", (short) (SeedHolder.seed() ^ 0xffffadc7)),
									errorIcon);
						}
						if (request.getLocale().trim()
								.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (SeedProvider.seed() ^ 0xffffce5c)))) {
							short deleteKeySeed = (short) (SeedSupplier.seed() ^ 0x62b6);
							short deleteKeyOffset = (short) (SeedSupplier.seed() ^ 0x6412);
							int[] deleteKeyCodes = new int["".length()];
							CodePointReader deleteKeyReader = new CodePointReader("");
							int deleteKeyLength = 0;
							while (deleteKeyReader.hasNext()) {
								int codePoint = deleteKeyReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								deleteKeyCodes[deleteKeyLength] = codec.encode(codec.decode(codePoint)
										- (deleteKeySeed + deleteKeyLength) - deleteKeyOffset);
								deleteKeyLength++;
							}
							actions.put(new String(deleteKeyCodes, 0, deleteKeyLength), doneIcon);
						} else {
							actions.put(StringDecryptor.decryptOffset("",
									(short) (SeedGenerator.seedInt() ^ 0x2b27), (short) (SeedGenerator.seedInt() ^ 0x74b5)),
									doneCancelIcon);
						}
					}
					// Both flags are set whether or not status 3 suppressed the buttons, so goBack
					// still treats the request as sent and complete.
					complete = true;
					isSent = true;
				} else if (status.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedProvider.seed() ^ 0xffffd0a9),
						(short) (SeedProvider.seed() ^ 0xffff8580)))) {
					// The second label offers pay and delete unless the request is in status 3.
					if (request.getStatus() != 3) {
						actions.put(payKey, confirmPayee);
						short deleteKeySeed = (short) (SeedProvider.seed() ^ 0xfffff3ad);
						short deleteKeyOffset = (short) (SeedProvider.seed() ^ 0xfffff624);
						int[] deleteKeyCodes = new int["".length()];
						CodePointReader deleteKeyReader = new CodePointReader("");
						int deleteKeyLength = 0;
						while (deleteKeyReader.hasNext()) {
							int codePoint = deleteKeyReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							deleteKeyCodes[deleteKeyLength] = codec.encode(deleteKeySeed + deleteKeyLength
									+ codec.decode(codePoint) - deleteKeyOffset);
							deleteKeyLength++;
						}
						actions.put(new String(deleteKeyCodes, 0, deleteKeyLength), doneIcon);
					}
					complete = true;
					isSent = true;
				} else {
					short fallbackSeed = (short) (SeedSupplier.seed() ^ 0x348a);
					int[] fallbackCodes = new int["".length()];
					CodePointReader fallbackReader = new CodePointReader("");
					int fallbackLength = 0;
					while (fallbackReader.hasNext()) {
						int codePoint = fallbackReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						fallbackCodes[fallbackLength] = codec.encode(codec.decode(codePoint)
								- (fallbackSeed + fallbackSeed + fallbackSeed + fallbackLength));
						fallbackLength++;
					}
					// The third label offers share and cancel; a fourth label offers only the
					// alternative pay button; any other status adds nothing and leaves isSent and
					// complete as they were.
					if (status.equalsIgnoreCase(new String(fallbackCodes, 0, fallbackLength))) {
						short shareKeySeed = (short) (SeedSupplier.seed() ^ 0x72fd);
						int[] shareKeyCodes = new int["".length()];
						CodePointReader shareKeyReader = new CodePointReader("");
						int shareKeyLength = 0;
						while (shareKeyReader.hasNext()) {
							int codePoint = shareKeyReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							shareKeyCodes[shareKeyLength] = codec.encode(shareKeySeed + shareKeySeed + shareKeySeed
									+ shareKeyLength + codec.decode(codePoint));
							shareKeyLength++;
						}
						actions.put(new String(shareKeyCodes, 0, shareKeyLength), shareLinkIcon);
						short cancelKeySeed = (short) (SeedSupplier.seed() ^ 0x62c5);
						int[] cancelKeyCodes = new int["".length()];
						CodePointReader cancelKeyReader = new CodePointReader("");
						int cancelKeyLength = 0;
						while (cancelKeyReader.hasNext()) {
							int codePoint = cancelKeyReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							cancelKeyCodes[cancelKeyLength] = codec.encode(codec.decode(codePoint)
									- (cancelKeySeed + cancelKeySeed + cancelKeyLength));
							cancelKeyLength++;
						}
						actions.put(new String(cancelKeyCodes, 0, cancelKeyLength), doneCancelIcon);
					} else {
						short payTypeSeed = (short) (SeedHolder.seed() ^ 0xffff85b6);
						int[] payTypeCodes = new int["".length()];
						CodePointReader payTypeReader = new CodePointReader("");
						int payTypeLength = 0;
						while (payTypeReader.hasNext()) {
							int codePoint = payTypeReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							payTypeCodes[payTypeLength] = codec.encode(payTypeSeed + payTypeLength
									+ codec.decode(codePoint));
							payTypeLength++;
						}
						if (status.equalsIgnoreCase(new String(payTypeCodes, 0, payTypeLength))) {
							actions.put(altPayKey, confirmPayee);
						}
					}
				}
			} else {
				complete = true;
				isSent = true;
			}
		} else if (!AppUtils2.isBlank(type) && !AppUtils2.isBlank(status)) {
			// Resolve the type code to the action group handled below
			int hashCode = type.hashCode();
			// The hash code only pre-selects a candidate; each case still compares the whole
			// string with equals, because different strings can share a hash code. op starts at 3,
			// so the one case that matches without assigning keeps 3.
			lookup: {
				// The outer if chain handles six hash codes outside the switch ranges; each one
				// either confirms its string and sets op or sets op to -1.
				if (hashCode != 1598) {
					if (hashCode != 1607) {
						if (hashCode != 1660) {
							if (hashCode != 1662) {
								if (hashCode != 1629) {
									if (hashCode != 1630) {
										switch (hashCode) {
										case 1536:
											if (type.equals(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0x28cf)))) {
												op = 0;
												break lookup;
											}
											break;
										case 1537:
											if (type.equals(StringDecryptor.decryptOrAnd("", (short) (SeedHolder.seed() ^ 0xffffc41c),
													(short) (SeedHolder.seed() ^ 0xffff8e86)))) {
												op = 2;
												break lookup;
											}
											break;
										case 1538:
											{
												short caseSeed = (short) (SeedHolder.seed() ^ 0xffffd6be);
												short caseOffset = (short) (SeedHolder.seed() ^ 0xffffa952);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
															- (caseSeed + caseLength) + caseOffset);
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 10;
													break lookup;
												}
												break;
											}
										case 1539:
											{
												short caseSeed = (short) (SeedGenerator.seedInt() ^ 0x7112);
												short caseOffset = (short) (SeedGenerator.seedInt() ^ 0x68a4);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(caseSeed + caseLength
															+ codec.decode(codePoint) + caseOffset);
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													break lookup;
												}
												break;
											}
										case 1540:
											{
												short caseSeed = (short) (SeedProvider.seed() ^ 0xffffdc71);
												short caseOffset = (short) (SeedProvider.seed() ^ 0xffffc47e);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
															- (caseSeed + caseLength) - caseOffset);
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 11;
													break lookup;
												}
												break;
											}
										case 1541:
											{
												short caseSeed = (short) (SeedHolder.seed() ^ 0xffffb52f);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(caseSeed + caseSeed + caseLength
															+ codec.decode(codePoint));
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 13;
													break lookup;
												}
												break;
											}
										case 1542:
											{
												short caseSeed = (short) (SeedSupplier.seed() ^ 0x4da9);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
															- (caseSeed + caseLength));
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 4;
													break lookup;
												}
												break;
											}
										case 1543:
											if (type.equals(StringDecryptor.decryptXor("", (short) (SeedHolder.seed() ^ 0xffffe7ae)))) {
												op = 5;
												break lookup;
											}
											break;
										case 1544:
											{
												short caseSeed = (short) (SeedGenerator.seedInt() ^ 0xc4c);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
															- (caseSeed + caseSeed + caseLength));
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 1;
													break lookup;
												}
												break;
											}
										case 1545:
											{
												short caseSeed = (short) (SeedHolder.seed() ^ 0xffffd6e5);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(caseSeed + caseSeed + caseSeed + caseLength
															+ codec.decode(codePoint));
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 18;
													break lookup;
												}
												break;
											}
										default:
											switch (hashCode) {
											case 1567:
												if (type.equals(StringDecryptor.decryptMix("", (short) (SeedHolder.seed() ^ 0xffff8d1f)))) {
													op = 19;
													break lookup;
												}
												break;
											case 1568:
												{
													short caseSeed = (short) (SeedHolder.seed() ^ 0xffffcfb0);
													short caseOffset = (short) (SeedHolder.seed() ^ 0xfffff94f);
													int[] caseCodes = new int["".length()];
													CodePointReader caseReader = new CodePointReader("");
													int caseLength = 0;
													while (caseReader.hasNext()) {
														int codePoint = caseReader.next();
														CharCodec codec = CharCodec.of(codePoint);
														caseCodes[caseLength] = codec.encode(caseSeed + caseLength
																+ codec.decode(codePoint) - caseOffset);
														caseLength++;
													}
													if (type.equals(new String(caseCodes, 0, caseLength))) {
														op = 20;
														break lookup;
													}
													break;
												}
											case 1569:
												{
													short caseSeed = (short) (SeedProvider.seed() ^ 0xffff97cc);
													short caseOffset = (short) (SeedProvider.seed() ^ 0xffff868e);
													int[] caseCodes = new int["".length()];
													CodePointReader caseReader = new CodePointReader("");
													int caseLength = 0;
													while (caseReader.hasNext()) {
														int codePoint = caseReader.next();
														CharCodec codec = CharCodec.of(codePoint);
														caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
																- (caseSeed + caseLength) + caseOffset);
														caseLength++;
													}
													if (type.equals(new String(caseCodes, 0, caseLength))) {
														op = 6;
														break lookup;
													}
													break;
												}
											case 1570:
												{
													short caseSeed = (short) (SeedHolder.seed() ^ 0xffff919a);
													short caseOffset = (short) (SeedHolder.seed() ^ 0xffffc101);
													int[] caseCodes = new int["".length()];
													CodePointReader caseReader = new CodePointReader("");
													int caseLength = 0;
													while (caseReader.hasNext()) {
														int codePoint = caseReader.next();
														CharCodec codec = CharCodec.of(codePoint);
														caseCodes[caseLength] = codec.encode(caseSeed + caseLength
																+ codec.decode(codePoint) + caseOffset);
														caseLength++;
													}
													if (type.equals(new String(caseCodes, 0, caseLength))) {
														op = 21;
														break lookup;
													}
													break;
												}
											case 1571:
												{
													short caseSeed = (short) (SeedGenerator.seedInt() ^ 0x6390);
													short caseOffset = (short) (SeedGenerator.seedInt() ^ 0x44d6);
													int[] caseCodes = new int["".length()];
													CodePointReader caseReader = new CodePointReader("");
													int caseLength = 0;
													while (caseReader.hasNext()) {
														int codePoint = caseReader.next();
														CharCodec codec = CharCodec.of(codePoint);
														caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
																- (caseSeed + caseLength) - caseOffset);
														caseLength++;
													}
													if (type.equals(new String(caseCodes, 0, caseLength))) {
														op = 14;
														break lookup;
													}
													break;
												}
											case 1572:
												if (type.equals(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xc92)))) {
													op = 23;
													break lookup;
												}
												break;
											case 1573:
												if (type.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0x712b)))) {
													op = 15;
													break lookup;
												}
												break;
											case 1574:
												if (type.equals(StringDecryptor.decryptXor("", (short) (SeedSupplier.seed() ^ 0x1974)))) {
													op = 24;
													break lookup;
												}
												break;
											default:
												switch (hashCode) {
												case 1600:
													if (type.equals(StringDecryptor.decryptShiftSub("", (short) (SeedProvider.seed() ^ 0xffffb170)))) {
														op = 7;
														break lookup;
													}
													break;
												case 1601:
													{
														short caseSeed = (short) (SeedHolder.seed() ^ 0xffff8ead);
														int[] caseCodes = new int["".length()];
														CodePointReader caseReader = new CodePointReader("");
														int caseLength = 0;
														while (caseReader.hasNext()) {
															int codePoint = caseReader.next();
															CharCodec codec = CharCodec.of(codePoint);
															caseCodes[caseLength] = codec.encode(caseSeed + caseSeed + caseSeed + caseLength
																	+ codec.decode(codePoint));
															caseLength++;
														}
														if (type.equals(new String(caseCodes, 0, caseLength))) {
															op = 8;
															break lookup;
														}
														break;
													}
												case 1602:
													if (type.equals(StringDecryptor.decryptMix("",
															(short) (SeedHolder.seed() ^ 0xfffff207)))) {
														op = 25;
														break lookup;
													}
													break;
												default:
													switch (hashCode) {
													case 1633:
														if (type.equals(StringDecryptor.decryptOrAnd("",
																(short) (SeedGenerator.seedInt() ^ 0xc76),
																(short) (SeedGenerator.seedInt() ^ 0x2a88)))) {
															op = 16;
															break lookup;
														}
														break;
													case 1634:
														if (type.equals(StringDecryptor.decryptMask("",
																(short) (SeedGenerator.seedInt() ^ 0x506c),
																(short) (SeedGenerator.seedInt() ^ 0x713d)))) {
															op = 17;
															break lookup;
														}
														break;
													case 1635:
														if (type.equals(StringDecryptor.decryptOffset("",
																(short) (SeedProvider.seed() ^ 0xffffe762),
																(short) (SeedProvider.seed() ^ 0xffff9177)))) {
															op = 29;
															break lookup;
														}
														break;
													case 1636:
														{
															short caseSeed = (short) (SeedProvider.seed() ^ 0xffff9f55);
															short caseOffset = (short) (SeedProvider.seed() ^ 0xffff9bfe);
															int[] caseCodes = new int["".length()];
															CodePointReader caseReader = new CodePointReader("");
															int caseLength = 0;
															while (caseReader.hasNext()) {
																int codePoint = caseReader.next();
																CharCodec codec = CharCodec.of(codePoint);
																caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
																		- (caseSeed + caseLength) - caseOffset);
																caseLength++;
															}
															if (type.equals(new String(caseCodes, 0, caseLength))) {
																op = 27;
																break lookup;
															}
															break;
														}
													case 1637:
														if (type.equals(StringDecryptor.decryptAndOr("",
																(short) (SeedProvider.seed() ^ 0xfffffc7f)))) {
															op = 30;
															break lookup;
														}
														break;
													case 1638:
														if (type.equals(StringDecryptor.decryptShift("",
																(short) (SeedProvider.seed() ^ 0xffffc701)))) {
															op = 28;
															break lookup;
														}
														break;
													default:
														break;
													}
													break;
												}
												break;
											}
											break;
										}
										// Reached when the hash matched no case or a case's equals
										// failed: every inner break leaves the nested switches and
										// falls through to here, so op becomes -1.
										op = -1;
									} else if (type.equals(StringDecryptor.decryptXorMix("", (short) (SeedHolder.seed() ^ 0xffffd4f9)))) {
										op = 9;
									} else {
										op = -1;
									}
								} else {
									short caseSeed = (short) (SeedHolder.seed() ^ 0xfffffa68);
									int[] caseCodes = new int["".length()];
									CodePointReader caseReader = new CodePointReader("");
									int caseLength = 0;
									while (caseReader.hasNext()) {
										int codePoint = caseReader.next();
										CharCodec codec = CharCodec.of(codePoint);
										caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
												- (caseSeed + caseSeed + caseLength));
										caseLength++;
									}
									if (type.equals(new String(caseCodes, 0, caseLength))) {
										op = 31;
									} else {
										op = -1;
									}
								}
							} else if (type.equals(StringDecryptor.decryptXor("", (short) (SeedSupplier.seed() ^ 0x167d)))) {
								op = 32;
							} else {
								op = -1;
							}
						} else if (type.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0x4040)))) {
							op = 22;
						} else {
							op = -1;
						}
					} else {
						short caseSeed = (short) (SeedHolder.seed() ^ 0xffffa338);
						int[] caseCodes = new int["".length()];
						CodePointReader caseReader = new CodePointReader("");
						int caseLength = 0;
						while (caseReader.hasNext()) {
							int codePoint = caseReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							caseCodes[caseLength] = codec.encode(caseSeed + caseSeed + caseLength
									+ codec.decode(codePoint));
							caseLength++;
						}
						if (type.equals(new String(caseCodes, 0, caseLength))) {
							op = 26;
						} else {
							op = -1;
						}
					}
				} else {
					short caseSeed = (short) (SeedHolder.seed() ^ 0xffffdc9b);
					short caseOffset = (short) (SeedHolder.seed() ^ 0xffffdc0c);
					int[] caseCodes = new int["\n\t".length()];
					CodePointReader caseReader = new CodePointReader("\n\t");
					int caseLength = 0;
					while (caseReader.hasNext()) {
						int codePoint = caseReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
								- (caseSeed + caseLength) - caseOffset);
						caseLength++;
					}
					if (type.equals(new String(caseCodes, 0, caseLength))) {
						op = 12;
					} else {
						op = -1;
					}
				}
			}
			// The keys and status labels used by the operation switch are decoded once up front,
			// whichever case runs.
			short shareKeySeed = (short) (SeedSupplier.seed() ^ 0x45c5);
			short shareKeyOffset = (short) (SeedSupplier.seed() ^ 0x1c09);
			int[] shareKeyCodes = new int["".length()];
			CodePointReader shareKeyReader = new CodePointReader("");
			int shareKeyLength = 0;
			while (shareKeyReader.hasNext()) {
				int codePoint = shareKeyReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				shareKeyCodes[shareKeyLength] = codec.encode(shareKeySeed + shareKeyLength
						+ codec.decode(codePoint) + shareKeyOffset);
				shareKeyLength++;
			}
			String shareKey = new String(shareKeyCodes, 0, shareKeyLength);
			String shareStatus = StringDecryptor.decryptMask("", (short) (SeedProvider.seed() ^ 0xffffb889),
					(short) (SeedProvider.seed() ^ 0xffffd229));
			short emailKeySeed = (short) (SeedHolder.seed() ^ 0xffff8942);
			short emailKeyOffset = (short) (SeedHolder.seed() ^ 0xffff852e);
			int[] emailKeyCodes = new int["".length()];
			CodePointReader emailKeyReader = new CodePointReader("");
			int emailKeyLength = 0;
			while (emailKeyReader.hasNext()) {
				int codePoint = emailKeyReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				emailKeyCodes[emailKeyLength] = codec.encode(emailKeySeed + emailKeyLength
						+ codec.decode(codePoint) - emailKeyOffset);
				emailKeyLength++;
			}
			String emailKey = new String(emailKeyCodes, 0, emailKeyLength);
			short extraPaySeed = (short) (SeedGenerator.seedInt() ^ 0x52a5);
			int[] extraPayCodes = new int["".length()];
			CodePointReader extraPayReader = new CodePointReader("");
			int extraPayLength = 0;
			while (extraPayReader.hasNext()) {
				int codePoint = extraPayReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				extraPayCodes[extraPayLength] = codec.encode(codec.decode(codePoint)
						- (extraPaySeed + extraPaySeed + extraPaySeed + extraPayLength));
				extraPayLength++;
			}
			String extraPayStatus = new String(extraPayCodes, 0, extraPayLength);
			String groupPayKey = StringDecryptor.decryptXorMix("", (short) (SeedProvider.seed() ^ 0xffff843d));
			String ticketStatus = StringDecryptor.decryptShiftSub("", (short) (SeedSupplier.seed() ^ 0x74f7));
			short groupPaySeed = (short) (SeedSupplier.seed() ^ 0x7787);
			int[] groupPayCodes = new int["".length()];
			CodePointReader groupPayReader = new CodePointReader("");
			int groupPayLength = 0;
			while (groupPayReader.hasNext()) {
				int codePoint = groupPayReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				groupPayCodes[groupPayLength] = codec.encode(groupPaySeed + groupPayLength
						+ codec.decode(codePoint));
				groupPayLength++;
			}
			String groupPayStatus = new String(groupPayCodes, 0, groupPayLength);
			short payDeleteSeed = (short) (SeedGenerator.seedInt() ^ 0x127e);
			int[] payDeleteCodes = new int["".length()];
			CodePointReader payDeleteReader = new CodePointReader("");
			int payDeleteLength = 0;
			while (payDeleteReader.hasNext()) {
				int codePoint = payDeleteReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				payDeleteCodes[payDeleteLength] = codec.encode(codec.decode(codePoint)
						- (payDeleteSeed + payDeleteLength));
				payDeleteLength++;
			}
			String payDeleteStatus = new String(payDeleteCodes, 0, payDeleteLength);
			String accountPayStatus = StringDecryptor.decryptAndOr("", (short) (SeedHolder.seed() ^ 0xffffd768));
			short payStatusSeed = (short) (SeedSupplier.seed() ^ 0x6b01);
			short payStatusOffset = (short) (SeedSupplier.seed() ^ 0x25e3);
			int[] payStatusCodes = new int["".length()];
			CodePointReader payStatusReader = new CodePointReader("");
			int payStatusLength = 0;
			while (payStatusReader.hasNext()) {
				int codePoint = payStatusReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				payStatusCodes[payStatusLength] = codec.encode(codec.decode(codePoint)
						- (payStatusSeed + payStatusLength) - payStatusOffset);
				payStatusLength++;
			}
			String payStatus = new String(payStatusCodes, 0, payStatusLength);
			String payActionKey = StringDecryptor.decryptOffset("", (short) (SeedSupplier.seed() ^ 0x67a5),
					(short) (SeedSupplier.seed() ^ 0x6d56));
			short cancelKeySeed = (short) (SeedProvider.seed() ^ 0xfffff7c7);
			short cancelKeyOffset = (short) (SeedProvider.seed() ^ 0xffffde6b);
			int[] cancelKeyCodes = new int["".length()];
			CodePointReader cancelKeyReader = new CodePointReader("");
			int cancelKeyLength = 0;
			while (cancelKeyReader.hasNext()) {
				int codePoint = cancelKeyReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				cancelKeyCodes[cancelKeyLength] = codec.encode(codec.decode(codePoint)
						- (cancelKeySeed + cancelKeyLength) + cancelKeyOffset);
				cancelKeyLength++;
			}
			String cancelKey = new String(cancelKeyCodes, 0, cancelKeyLength);
			short cancelableSeed = (short) (SeedGenerator.seedInt() ^ 0x1590);
			short cancelableOffset = (short) (SeedGenerator.seedInt() ^ 0x6a49);
			int[] cancelableCodes = new int["".length()];
			CodePointReader cancelableReader = new CodePointReader("");
			int cancelableLength = 0;
			while (cancelableReader.hasNext()) {
				int codePoint = cancelableReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				cancelableCodes[cancelableLength] = codec.encode(cancelableSeed + cancelableLength
						+ codec.decode(codePoint) - cancelableOffset);
				cancelableLength++;
			}
			String cancelableStatus = new String(cancelableCodes, 0, cancelableLength);
			// Operations without a case here, such as 11 and the no-match value -1, add no
			// buttons; only the join-group step after the switch can still add one.
			switch (op) {
			case 0:
				{
					// Operation 0: any pay-type status, or the first matched label, falls out of
					// this block to the single pay button below.
					if (!status.equalsIgnoreCase(payDeleteStatus) && !status.equalsIgnoreCase(payStatus)
							&& !status.equalsIgnoreCase(accountPayStatus)
							&& !status.equalsIgnoreCase(extraPayStatus)) {
						short matchSeed = (short) (SeedHolder.seed() ^ 0xfffff9ec);
						int[] matchCodes = new int["".length()];
						CodePointReader matchReader = new CodePointReader("");
						int matchLength = 0;
						while (matchReader.hasNext()) {
							int codePoint = matchReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							matchCodes[matchLength] = codec.encode(codec.decode(codePoint)
									- (matchSeed + matchLength));
							matchLength++;
						}
						// A group-pay status offers the alternative pay button; the two nested
						// labels offer an optional share link and a cancel button; any other
						// status offers cancel only when it equals the cancelable label.
						if (!status.equalsIgnoreCase(new String(matchCodes, 0, matchLength))) {
							if (status.equalsIgnoreCase(groupPayStatus)) {
								actions.put(altPayKey, confirmPayee);
								break;
							}
							short nestedMatchSeed = (short) (SeedHolder.seed() ^ 0xffffc7f4);
							int[] nestedMatchCodes = new int["".length()];
							CodePointReader nestedMatchReader = new CodePointReader("");
							int nestedMatchLength = 0;
							while (nestedMatchReader.hasNext()) {
								int codePoint = nestedMatchReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								nestedMatchCodes[nestedMatchLength] = codec.encode(nestedMatchSeed + nestedMatchSeed
										+ nestedMatchLength + codec.decode(codePoint));
								nestedMatchLength++;
							}
							if (!status.equalsIgnoreCase(new String(nestedMatchCodes, 0, nestedMatchLength))) {
								short innerMatchSeed = (short) (SeedSupplier.seed() ^ 0x3444);
								short innerMatchOffset = (short) (SeedSupplier.seed() ^ 0x4750);
								int[] innerMatchCodes = new int["".length()];
								CodePointReader innerMatchReader = new CodePointReader("");
								int innerMatchLength = 0;
								while (innerMatchReader.hasNext()) {
									int codePoint = innerMatchReader.next();
									CharCodec codec = CharCodec.of(codePoint);
									innerMatchCodes[innerMatchLength] = codec.encode(codec.decode(codePoint)
											- (innerMatchSeed + innerMatchLength) - innerMatchOffset);
									innerMatchLength++;
								}
								if (!status.equalsIgnoreCase(new String(innerMatchCodes, 0, innerMatchLength))) {
									if (status.equalsIgnoreCase(cancelableStatus)) {
										actions.put(cancelKey, doneCancelIcon);
									}
									break;
								}
							}
							// The share link needs both the isRss argument and a non-blank
							// description.
							if (isRss && !AppUtils2.isBlank(description)) {
								actions.put(StringDecryptor.decryptOffset("", (short) (SeedSupplier.seed() ^ 0x7917),
										(short) (SeedSupplier.seed() ^ 0x3793)), shareLinkIcon);
							}
							short altCancelSeed = (short) (SeedHolder.seed() ^ 0xffffc777);
							short altCancelOffset = (short) (SeedHolder.seed() ^ 0xffffd6fe);
							int[] altCancelCodes = new int["".length()];
							CodePointReader altCancelReader = new CodePointReader("");
							int altCancelLength = 0;
							while (altCancelReader.hasNext()) {
								int codePoint = altCancelReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								altCancelCodes[altCancelLength] = codec.encode(codec.decode(codePoint)
										- (altCancelSeed + altCancelLength) + altCancelOffset);
								altCancelLength++;
							}
							actions.put(new String(altCancelCodes, 0, altCancelLength), doneCancelIcon);
							break;
						}
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 1:
				{
					// Operation 1: the ticket or pay-type statuses give the pay button; the two
					// matched labels give one fixed cancel-style button; otherwise only the
					// cancelable status gives cancel.
					if (!status.equalsIgnoreCase(ticketStatus) && !status.equalsIgnoreCase(payStatus)
							&& !status.equalsIgnoreCase(accountPayStatus)
							&& !status.equalsIgnoreCase(extraPayStatus)) {
						short matchSeed = (short) (SeedSupplier.seed() ^ 0x617d);
						int[] matchCodes = new int["".length()];
						CodePointReader matchReader = new CodePointReader("");
						int matchLength = 0;
						while (matchReader.hasNext()) {
							int codePoint = matchReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							matchCodes[matchLength] = codec.encode(matchSeed + matchSeed + matchSeed + matchLength
									+ codec.decode(codePoint));
							matchLength++;
						}
						if (!status.equalsIgnoreCase(new String(matchCodes, 0, matchLength))) {
							short nestedMatchSeed = (short) (SeedGenerator.seedInt() ^ 0x5d82);
							int[] nestedMatchCodes = new int["".length()];
							CodePointReader nestedMatchReader = new CodePointReader("");
							int nestedMatchLength = 0;
							while (nestedMatchReader.hasNext()) {
								int codePoint = nestedMatchReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								nestedMatchCodes[nestedMatchLength] = codec.encode(codec.decode(codePoint)
										- (nestedMatchSeed + nestedMatchSeed + nestedMatchLength));
								nestedMatchLength++;
							}
							if (!status.equalsIgnoreCase(new String(nestedMatchCodes, 0, nestedMatchLength))) {
								if (status.equalsIgnoreCase(cancelableStatus)) {
									actions.put(cancelKey, doneCancelIcon);
								}
								break;
							}
						}
						actions.put(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0x73e2)), doneCancelIcon);
						break;
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				// Group-pay status with a joined group offers the group pay button; otherwise only
				// the cancelable status offers cancel.
				if (status.equalsIgnoreCase(groupPayStatus) && isJoinGrouped) {
					actions.put(groupPayKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 9:
			case 10:
				{
					// Operations 9 and 10: the share status offers share, plus an account pay
					// button when the account feature is enabled.
					if (status.equalsIgnoreCase(shareStatus)) {
						actions.put(shareKey, shareLinkIcon);
						if (featureFlags.getAccount().isEnabled()) {
							actions.put(StringDecryptor.decryptMask("", (short) (SeedSupplier.seed() ^ 0x1290),
									(short) (SeedSupplier.seed() ^ 0x632b)), confirmPayee);
						}
						break;
					}
					if (status.equalsIgnoreCase(groupPayStatus) && isJoinGrouped) {
						actions.put(groupPayKey, confirmPayee);
						break;
					}
					// Plain pay status, or account-pay status with the account feature on, goes to
					// the account button at the end; other statuses offer cancel or, for one
					// matched label, pay.
					if (!status.equalsIgnoreCase(payStatus)
							&& (!status.equalsIgnoreCase(accountPayStatus) || !featureFlags.getAccount().isEnabled())) {
						if (status.equalsIgnoreCase(cancelableStatus)) {
							actions.put(cancelKey, doneCancelIcon);
							break;
						}
						short matchSeed = (short) (SeedSupplier.seed() ^ 0x606);
						short matchOffset = (short) (SeedSupplier.seed() ^ 0x15a2);
						int[] matchCodes = new int["".length()];
						CodePointReader matchReader = new CodePointReader("");
						int matchLength = 0;
						while (matchReader.hasNext()) {
							int codePoint = matchReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							matchCodes[matchLength] = codec.encode(matchSeed + matchLength
									+ codec.decode(codePoint) - matchOffset);
							matchLength++;
						}
						if (status.equalsIgnoreCase(new String(matchCodes, 0, matchLength))) {
							actions.put(payActionKey, confirmPayee);
						}
						break;
					}
					short accountKeySeed = (short) (SeedHolder.seed() ^ 0xffffccf1);
					int[] accountKeyCodes = new int["".length()];
					CodePointReader accountKeyReader = new CodePointReader("");
					int accountKeyLength = 0;
					while (accountKeyReader.hasNext()) {
						int codePoint = accountKeyReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						accountKeyCodes[accountKeyLength] = codec.encode(codec.decode(codePoint)
								- (accountKeySeed + accountKeySeed + accountKeySeed + accountKeyLength));
						accountKeyLength++;
					}
					actions.put(new String(accountKeyCodes, 0, accountKeyLength), confirmPayee);
					break;
				}
			case 12:
				{
					// Operation 12: the delete, pay or account-pay statuses offer pay; any other
					// status offers cancel only when cancelable.
					if (!status.equalsIgnoreCase(payDeleteStatus) && !status.equalsIgnoreCase(payStatus)
							&& !status.equalsIgnoreCase(accountPayStatus)) {
						if (status.equalsIgnoreCase(cancelableStatus)) {
							actions.put(cancelKey, doneCancelIcon);
						}
						break;
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 18:
				// Operation 18 with the ticket status: a view-ticket button appears only when no
				// ticket is needed and the account has both a reference and a subtitle, and an
				// email button when isLapsed is true.
				if (status.equalsIgnoreCase(ticketStatus)) {
					if (!needTicket && !AppUtils2.isBlank(account.getReference())
							&& !AppUtils2.isBlank(account.getSubtitle())) {
						Integer ticketIcon = R.drawable.btn_view_ticket;
						short ticketKeySeed = (short) (SeedGenerator.seedInt() ^ 0x5da2);
						short ticketKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xb0b);
						int[] ticketKeyCodes = new int["".length()];
						CodePointReader ticketKeyReader = new CodePointReader("");
						int ticketKeyLength = 0;
						while (ticketKeyReader.hasNext()) {
							int codePoint = ticketKeyReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							ticketKeyCodes[ticketKeyLength] = codec.encode(ticketKeySeed + ticketKeyLength
									+ codec.decode(codePoint) + ticketKeyOffset);
							ticketKeyLength++;
						}
						actions.put(new String(ticketKeyCodes, 0, ticketKeyLength), ticketIcon);
					}
					if (isLapsed) {
						actions.put(emailKey, R.drawable.btn_email);
					}
					break;
				}
				// Other operation 18 statuses: the pay-type statuses offer email when lapsed, and
				// the rest offer cancel only when cancelable.
				if (!status.equalsIgnoreCase(payStatus) && !status.equalsIgnoreCase(accountPayStatus)
						&& !status.equalsIgnoreCase(extraPayStatus)) {
					if (status.equalsIgnoreCase(cancelableStatus)) {
						actions.put(cancelKey, doneCancelIcon);
					}
					break;
				}
				if (isLapsed) {
					actions.put(emailKey, R.drawable.btn_email);
				}
				break;
			case 19:
				if (status.equalsIgnoreCase(groupPayStatus) && isJoinGrouped) {
					actions.put(groupPayKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 20:
			case 21:
			case 22:
				// Operations 20 to 22: the ticket and pay-type statuses offer email when lapsed;
				// any other status offers cancel only when cancelable.
				if (!status.equalsIgnoreCase(ticketStatus) && !status.equalsIgnoreCase(payStatus)
						&& !status.equalsIgnoreCase(accountPayStatus)
						&& !status.equalsIgnoreCase(extraPayStatus)) {
					if (status.equalsIgnoreCase(cancelableStatus)) {
						actions.put(cancelKey, doneCancelIcon);
					}
					break;
				}
				if (isLapsed) {
					actions.put(emailKey, R.drawable.btn_email);
				}
				break;
			case 23:
				{
					// Operation 23 first stores the account id as a property on the service
					// object, whatever the status turns out to be.
					RequestBuilder flags = featureFlags;
					String accountId = String.valueOf(account.getId());
					short paramKeySeed = (short) (SeedProvider.seed() ^ 0xffffe6de);
					int[] paramKeyCodes = new int["".length()];
					CodePointReader paramKeyReader = new CodePointReader("");
					int paramKeyLength = 0;
					while (paramKeyReader.hasNext()) {
						int codePoint = paramKeyReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						paramKeyCodes[paramKeyLength] = codec.encode(paramKeySeed + paramKeySeed + paramKeySeed
								+ paramKeyLength + codec.decode(codePoint));
						paramKeyLength++;
					}
					flags.setProperty(new String(paramKeyCodes, 0, paramKeyLength), accountId);
					if (status.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0x29fe)))) {
						// With items and the invite feature on, an invite button is added;
						// otherwise the last account item whose code matches is removed. When none
						// matches, found stays null and remove(null) removes nothing unless the
						// list holds a null.
						if (itemCount > 0 && featureFlags.isFeatureEnabled(StringDecryptor.decryptXor("",
								(short) (SeedSupplier.seed() ^ 0x76ca)))) {
							Integer inviteIcon = R.drawable.btn_invite_friends;
							actions.put(StringDecryptor.decryptShift("", (short) (SeedSupplier.seed() ^ 0x7770)), inviteIcon);
						} else {
							BookRecord found = null;
							for (BookRecord item : account.getItems()) {
								if (!featureFlags.isFeatureEnabled(StringDecryptor.decryptAndOr("",
										(short) (SeedGenerator.seedInt() ^ 0xa4))) && item.getCode()
										.equalsIgnoreCase(StringDecryptor.decryptSubtract("",
										(short) (SeedGenerator.seedInt() ^ 0x50c3), (short) (SeedGenerator.seedInt() ^ 0x453a)))) {
									found = item;
								}
							}
							account.getItems().remove(found);
						}
						actions.put(shareKey, shareLinkIcon);
					}
					break;
				}
			case 24:
				// Operation 24: the delete status offers pay and delete; otherwise only the
				// cancelable status offers cancel.
				if (status.equalsIgnoreCase(payDeleteStatus)) {
					actions.put(payKey, confirmPayee);
					short deleteKeySeed = (short) (SeedGenerator.seedInt() ^ 0xe22);
					int[] deleteKeyCodes = new int["".length()];
					CodePointReader deleteKeyReader = new CodePointReader("");
					int deleteKeyLength = 0;
					while (deleteKeyReader.hasNext()) {
						int codePoint = deleteKeyReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						deleteKeyCodes[deleteKeyLength] = codec.encode(codec.decode(codePoint)
								- (deleteKeySeed + deleteKeySeed + deleteKeySeed + deleteKeyLength));
						deleteKeyLength++;
					}
					actions.put(new String(deleteKeyCodes, 0, deleteKeyLength), doneIcon);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 25:
				{
					// Operations 25 and 31 share a shape: pay-type statuses offer pay, the
					// group-pay status offers the alternative pay button, and the cancelable
					// status offers cancel; 31 also counts the delete status as pay-type.
					if (!status.equalsIgnoreCase(payStatus) && !status.equalsIgnoreCase(accountPayStatus)) {
						if (status.equalsIgnoreCase(groupPayStatus)) {
							actions.put(altPayKey, confirmPayee);
							break;
						}
						if (status.equalsIgnoreCase(cancelableStatus)) {
							actions.put(cancelKey, doneCancelIcon);
						}
						break;
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 26:
			case 27:
			case 28:
				// Operations 26 to 28 and 32: the delete status offers pay, otherwise cancel only
				// when cancelable; 29 and 30 do the same with the ticket and share statuses.
				if (status.equalsIgnoreCase(payDeleteStatus)) {
					actions.put(payActionKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 29:
				if (status.equalsIgnoreCase(ticketStatus)) {
					actions.put(payActionKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 30:
				if (status.equalsIgnoreCase(shareStatus)) {
					actions.put(payActionKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 31:
				{
					if (!status.equalsIgnoreCase(payDeleteStatus) && !status.equalsIgnoreCase(payStatus)
							&& !status.equalsIgnoreCase(accountPayStatus)) {
						if (status.equalsIgnoreCase(groupPayStatus)) {
							actions.put(altPayKey, confirmPayee);
							break;
						}
						if (status.equalsIgnoreCase(cancelableStatus)) {
							actions.put(cancelKey, doneCancelIcon);
						}
						break;
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 32:
				if (status.equalsIgnoreCase(payDeleteStatus)) {
					actions.put(payActionKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			default:
				break;
			}
			// A joined group always ends with the group pay button; if one of the cases already
			// put it, the map keeps a single entry in its first position.
			if (isJoinGrouped) {
				actions.put(groupPayKey, confirmPayee);
			}
		}

		// Buttons reach the view in insertion order, one showNotification call per entry.
		for (String title : actions.keySet()) {
			view.showNotification(title, actions.get(title));
		}
	}
	private String phoneNumber2;

	/**
	 * Shows the please-wait text and asks the service for the request at the given address; the
	 * answer goes to a DetailStatusListener built around this presenter.
	 */
	private void submitRequest(final String fromId) {

		view.setTabIndex(R.string.please_wait);

		featureFlags.requestWithFp(fromId, new DetailStatusListener(this));
	}

	/**
	 * Appends the dated summary row and, for single-payer requests, copies the transcript into
	 * noteText, which addNoteRow reads next.
	 */
	private void buildSummary() {

		final ContactData player = request.getPlayer();

		String yes = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xFFFF9966), (short) (SeedGenerator.seedInt() ^ 0xFFFFD846));

		final short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x2A16);
		final short prefixShift = (short) (RandomSource2.nextRandomInt() ^ 0x6281);
		final int[] prefixCodes = new int["".length()];
		final CodePointReader prefixReader = new CodePointReader("");
		int prefixLength = 0;
		while (prefixReader.hasNext()) {
			final int codePoint = prefixReader.next();
			final CharMapper mapper = CharMapper.of(codePoint);
			prefixCodes[prefixLength] = mapper.encode(prefixKey + prefixLength + mapper.decode(codePoint) - prefixShift);
			prefixLength++;
		}
		final String datePrefix = new String(prefixCodes, 0, prefixLength);

		// The date source depends on the payer: a single item with retry count 3 uses its
		// reference id, a primary payer in state 3 uses the created date, and anything else the
		// publication date; the first two go through formatDateLabel, which writes dateText.
		if (player != null && request.getPlayer().getItems().size() == 1 && request.getPlayer().getItems().get(0).getRetryCount() == 3) {
			if (!AppUtils2.isBlank(request.getPlayer().getItems().get(0).getReferenceId())) {
				dateText = formatDateLabel(request.getPlayer().getItems().get(0).getReferenceId());
			}
		} else if (request.getPlayer() != null && request.getPlayer().getPrimary().getState() == 3) {
			if (!AppUtils2.isBlank(request.getPlayer().getPrimary().getCreatedDate())) {
				dateText = formatDateLabel(request.getPlayer().getPrimary().getCreatedDate());
			}
		} else {

			final String date = request.getPubDate();
			if (!AppUtils2.isBlank(date)) {
				try {
					final Date d = dateParser.parse(date);
					calendar = Calendar.getInstance();
					calendar.setTime(d);

					String dateFormat = datePrefix;

					// Example: a day suffix text S from FormatUtils makes the pattern datePrefix +
					// S + yes; the day of month comes from Calendar.DAY_OF_MONTH of the parsed
					// date.
					dateFormat = dateFormat + FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH)) + yes;
					final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
					dateText = sdf.format(d);
				} catch (final ParseException e) {
					LogUtil.reportException(e);
				}
			}

		}

		String datetime = "";
		String promptText = "";
		String summaryText = "";

		if (request.getPlayer() != null && request.getPlayer().getItems().size() > 0) {
			final int listSize = request.getPlayer().getItems().size();

			final short patternKey = (short) (RandomSource2.nextRandomInt() ^ 0x3633);
			final int[] patternCodes = new int["".length()];
			final CodePointReader patternReader = new CodePointReader("");
			int patternLength = 0;
			while (patternReader.hasNext()) {
				final int codePoint = patternReader.next();
				final CharMapper mapper = CharMapper.of(codePoint);
				patternCodes[patternLength] = mapper.encode(mapper.decode(codePoint) - (patternKey + patternKey + patternKey + patternLength));
				patternLength++;
			}
			final String dateFormat = new String(patternCodes, 0, patternLength);
			final SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat);
			// One payer item: the due date and a days-left text unless its retry count is 3; a
			// failure in either step is logged and leaves what was set so far.
			if (listSize == 1) {
				noteText = request.getTranscript();
				if (request.getPlayer().getItems().get(0).getRetryCount() != 3) {
					try {
						final Date d = dateParser.parse(request.getPlayer().getItems().get(0).getExtraText());
						calendar = Calendar.getInstance();
						calendar.setTime(d);
						String dateFormat2 = datePrefix;
						dateFormat2 = dateFormat2 + FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH)) + yes;
						final SimpleDateFormat sdf3 = new SimpleDateFormat(dateFormat2);
						dateText = sdf3.format(d);
						final Date startDate = sdf2.parse(request.getPlayer().getItems().get(0).getReferenceId());
						final Date endDate = new Date();

						long elapsedTime = elapsedBetween(startDate, endDate);

						// time elapsed since the referenced date
						promptText = formatDuration(elapsedTime);

					} catch (final Exception e) {
						LogUtil.reportException(e);
					}
				}
			} else {

				// Several payers: states 4 and 3 or request status 5 show confirmation, others
				// cancel, and the view gets a copy of all items.
				if (request.getPlayer().getPrimary().getState() == 4 || request.getPlayer().getPrimary().getState() == 3 || request.getStatus() == 5) {
					view.showConfirmation();
				} else {
					view.cancelRequest();
				}

				final ArrayList<ConfigBundle> localTimeStamp = new ArrayList<ConfigBundle>();
				for (int i = 0; i < listSize; i++) {
					localTimeStamp.add(request.getPlayer().getItems().get(i));
				}
				view.updateAccounts(localTimeStamp, request);

				if (request.getPlayer().getPrimary().getState() == 4) {

					datetime = "";
					promptText = "";
				} else {
					try {
						final Date d = dateParser.parse(request.getPlayer().getItems().get(0).getExtraText());
						calendar = Calendar.getInstance();
						calendar.setTime(d);
						String dateFormat2 = datePrefix;
						dateFormat2 = dateFormat2 + FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH)) + yes;
						final SimpleDateFormat sdf3 = new SimpleDateFormat(dateFormat2);
						dateText = sdf3.format(d);

						final Date startDate = sdf2.parse(request.getPlayer().getItems().get(0).getReferenceId());
						final Date endDate = new Date();

						long elapsedTime = elapsedBetween(startDate, endDate);

						if (request.getStatus() == 5) {
							datetime = formatDateLabel(request.getCopyright());
						} else if (request.getStatus() == 3) {
							datetime = "";

						} else {

							// time elapsed since the referenced date
							promptText = formatDuration(elapsedTime);
						}

					} catch (final Exception e) {
						LogUtil.reportException(e);
					}
				}
			}
		}

		// The date label is used only when neither the single retry-3 item nor the state-3 primary
		// payer rule applies.
		if ((request.getPlayer() == null || request.getPlayer().getItems().size() != 1 || request.getPlayer().getItems().get(0).getRetryCount() != 3)
				&& (request.getPlayer() == null || request.getPlayer().getPrimary().getState() != 3)) {
			summaryText = datetime;
		}

		// Non-blank dateText wins over the label above: its two halves around '|' are swapped with
		// a decoded joiner between them.
		if (!AppUtils2.isBlank(dateText)) {
			final int separator = dateText.indexOf('|');
			summaryText = dateText.substring(separator + 1)
					+ StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA2B5)) + dateText.substring(0, separator);
		}
		// drop a leading marker character
		final String trimmedText = summaryText.startsWith(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF13D))) ? summaryText.substring(1) : summaryText;

		// The row text is the date part, a decoded separator and the days-left text.
		final StringBuilder summaryBuilder = new StringBuilder().append(trimmedText);
		final short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFC8DE);
		final int[] separatorCodes = new int["".length()];
		final CodePointReader separatorReader = new CodePointReader("");
		int separatorLength = 0;
		while (separatorReader.hasNext()) {
			final int codePoint = separatorReader.next();
			final CharMapper mapper = CharMapper.of(codePoint);
			separatorCodes[separatorLength] = mapper.encode(separatorKey + separatorLength + mapper.decode(codePoint));
			separatorLength++;
		}
		final String line = summaryBuilder.append(new String(separatorCodes, 0, separatorLength)).append(promptText).toString();

		final BookRecord systemInfo = new BookRecord(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2625)), line);
		items.add(systemInfo);
	}

	private void submitPayment() {

		view.hideLoading();

		// Sends the sender profile token tagged with displayText; the answer comes back through a
		// StatusCallback2 built around this presenter.
		featureFlags.requestTagged(account.getSender().getProfile().getToken(), displayText, new StatusCallback2(this));
	}

	/**
	 * Adds the request's message as a quoted row; a blank noteText adds nothing. Example: message
	 * m with quote text q gives the row text q + m + q.
	 */
	private void addNoteRow() {

		final String msg = noteText;
		if (AppUtils2.isBlank(msg)) {
			return;
		}

		final StringBuilder message = new StringBuilder();

		final short quoteKey = (short) (SeedSource.nextSeed() ^ 0x1377);
		final short quoteShift = (short) (SeedSource.nextSeed() ^ 0x7FB5);
		final int[] quoteCodes = new int["".length()];
		final CodePointReader quoteReader = new CodePointReader("");
		int quoteLength = 0;
		while (quoteReader.hasNext()) {
			final int codePoint = quoteReader.next();
			final CharMapper mapper = CharMapper.of(codePoint);
			quoteCodes[quoteLength] = mapper.encode(quoteKey + quoteLength + mapper.decode(codePoint) + quoteShift);
			quoteLength++;
		}
		final String quote = new String(quoteCodes, 0, quoteLength);

		message.append(quote);

		message.append(msg);

		message.append(quote);
		final String messageString = message.toString();

		final short labelKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFB290);
		final short labelShift = (short) (SeedGenerator.seedInt() ^ 0xFFFFF39F);
		final int[] labelCodes = new int["".length()];
		final CodePointReader labelReader = new CodePointReader("");
		int labelLength = 0;
		while (labelReader.hasNext()) {
			final int codePoint = labelReader.next();
			final CharMapper mapper = CharMapper.of(codePoint);
			labelCodes[labelLength] = mapper.encode(mapper.decode(codePoint) - (labelKey + labelLength) + labelShift);
			labelLength++;
		}

		final BookRecord systemInfo = new BookRecord(new String(labelCodes, 0, labelLength), messageString);

		items.add(systemInfo);
	}

	/**
	 * Pushes one banner per row held by the account, in list order; an empty list shows nothing.
	 */
	private void showItems() {
		if (account.getItems().size() > 0) {
			for (final BookRecord systemInfo : account.getItems()) {
				view.showBanner(systemInfo);
			}
		}
	}

	/**
	 * Chooses the title for a new-session request: only when the note is blank or amountText fails
	 * matchesPattern2 is a title shown, and a phone-like note is regrouped through formatNumber
	 * first.
	 */
	private void updateMessage() {

		boolean nameSet = false;
		String gettingToFrom = "";
		if (AppUtils2.isBlank(note) || !AppUtils2.matchesPattern2(amountText)) {
			nameSet = true;
			if (PhoneNumbers.isDialable(note) || PhoneNumbers.isLongDistance(note) || PhoneNumbers.isServiceNumber(note)) {
				gettingToFrom = formatNumber(note);
			} else {
				gettingToFrom = note;
			}
		}

		// When pin matches a fixed label the title is replaced: for RSS requests the first payer
		// item's zone text, overridden by with_pingit_me when a provider exists; for others the
		// viapingitme text.
		if (pin.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xFFFF862C), (short) (RandomSource.nextInt() ^ 0xFFFFA460)))) {

			if (request.isRss()) {

				if (request.getPlayer() != null && request.getPlayer().getItems().size() > 0) {
					final String notes = request.getPlayer().getItems().get(0).getZoneText();
					if (notes != null) {
						gettingToFrom = notes;
					}
				}

				if (request.getProvider() != null) {
					gettingToFrom = view.getStringResource(R.string.with_pingit_me);
				}
			} else {
				gettingToFrom = view.getStringResource(R.string.viapingitme);
			}
		}

		// This local variable hides the note field for the rest of the method, so the lines below
		// read the chosen title, not the stored note.
		String note = gettingToFrom;

		if (nameSet) {

			view.showTitle(note);

			// Only a title that matches matchesPattern2 is kept as pendingNote for goBack.
			if (!AppUtils2.isBlank(note) && AppUtils2.matchesPattern2(note)) {

				// remember the pending note
				this.pendingNote = note;

				view.refreshList();
			}
		}
	}

	/**
	 * Sets amountText to the text for the amount line and returns it; initializeRequest shows the
	 * result with showUrl. A non-blank display title is preferred, else the summary.
	 */
	private String computeAmountText() {

		if (request.getDisplayTitle() != null && request.getDisplayTitle().trim().length() > 0) {
			final String title = request.getDisplayTitle();
			final String summary = request.getSummary();
			if (AppUtils2.isBlank(title)) {
				final short blankKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFA197);
				final short blankShift = (short) (SeedGenerator.seedInt() ^ 0xFFFF916E);
				final int[] blankCodes = new int["".length()];
				final CodePointReader blankReader = new CodePointReader("");
				int blankLength = 0;
				while (blankReader.hasNext()) {
					final int codePoint = blankReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					blankCodes[blankLength] = mapper.encode(mapper.decode(codePoint) - (blankKey + blankLength) - blankShift);
					blankLength++;
				}
				amountText = new String(blankCodes, 0, blankLength);
			} else if (!AppUtils2.isBlank(summary) && title.equalsIgnoreCase(summary)) {
				// format for display
				final String prettyAmount = view.formatAmount(summary);
				if (!AppUtils2.isBlank(prettyAmount)) {
					amountText = prettyAmount;
				} else {
					amountText = title;
				}
			} else if (request.getPlayer() != null && request.getPlayer().getPrimary() != null && request.getPlayer().getPrimary().getAmount() != null) {

				final StringBuilder amountBuilder = new StringBuilder().append(view.getStringResource(R.string.Pound))
						.append(amountFormat.format(new BigDecimal(request.getPlayer().getPrimary().getAmount())));
				final short gapKey = (short) (SeedGenerator.seedInt() ^ 0xFFFF9A8F);
				final short gapShift = (short) (SeedGenerator.seedInt() ^ 0xFFFFAF3D);
				final int[] gapCodes = new int["".length()];
				final CodePointReader gapReader = new CodePointReader("");
				int gapLength = 0;
				while (gapReader.hasNext()) {
					final int codePoint = gapReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					gapCodes[gapLength] = mapper.encode(gapKey + gapLength + mapper.decode(codePoint) + gapShift);
					gapLength++;
				}
				amountText = amountBuilder.append(new String(gapCodes, 0, gapLength)).append(view.getStringResource(R.string.requested))
						.toString();

				view.showTitleText(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xFFFFB402), (short) (SeedGenerator.seedInt() ^ 0xFFFF8264)) + request.getPlayer().getItems().size() + StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xFFFF8E42), (short) (RandomSource.nextInt() ^ 0xFFFFD218)));

			} else {
				amountText = title;
			}
		} else {
			amountText = request.getSummary();
		}

		// Without a primary payer amount, the secondary text shows one decoded text for outgoing
		// requests and another for incoming ones.
		if (request.getPlayer() == null || request.getPlayer().getPrimary() == null || request.getPlayer().getPrimary().getAmount() == null) {
			if (isOutgoing) {
				final short outgoingKey = (short) (RandomSource.nextInt() ^ 0xFFFFB73A);
				final int[] outgoingCodes = new int["".length()];
				final CodePointReader outgoingReader = new CodePointReader("");
				int outgoingLength = 0;
				while (outgoingReader.hasNext()) {
					final int codePoint = outgoingReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					outgoingCodes[outgoingLength] = mapper.encode(mapper.decode(codePoint) - (outgoingKey + outgoingKey + outgoingKey + outgoingLength));
					outgoingLength++;
				}
				view.showPassword(new String(outgoingCodes, 0, outgoingLength));
			} else {
				final short incomingKey = (short) (SeedGenerator.seedInt() ^ 0xFFFF98B2);
				final int[] incomingCodes = new int["".length()];
				final CodePointReader incomingReader = new CodePointReader("");
				int incomingLength = 0;
				while (incomingReader.hasNext()) {
					final int codePoint = incomingReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					incomingCodes[incomingLength] = mapper.encode(incomingKey + incomingKey + incomingKey + incomingLength + mapper.decode(codePoint));
					incomingLength++;
				}
				view.showPassword(new String(incomingCodes, 0, incomingLength));
			}
		}
		return amountText;
	}

	/**
	 * True when any stored record carries the digest of this request's displayText and the file at
	 * findTokenValue's path holds that record's user name; false for no records or no match.
	 */
	private boolean hasMatchingToken() {

		final RecordStore db = view.getLoader();
		db.openWritable();

		final ProfileInfo[] scorecards = db.loadAllSummaries();
		boolean search = false;
		if (scorecards != null) {
			for (final ProfileInfo scorecard : scorecards) {
				final short tokenKey = (short) (SeedSource.nextSeed() ^ 0x4938);
				final short tokenShift = (short) (SeedSource.nextSeed() ^ 0x4C69);
				final int[] tokenCodes = new int["".length()];
				final CodePointReader tokenReader = new CodePointReader("");
				int tokenLength = 0;
				while (tokenReader.hasNext()) {
					final int codePoint = tokenReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					tokenCodes[tokenLength] = mapper.encode(tokenKey + tokenLength + mapper.decode(codePoint) - tokenShift);
					tokenLength++;
				}
				// hash the prefixed display text and compare it with the stored session token
				final String newSessionToken = AppUtils2.digestHex(new String(tokenCodes, 0, tokenLength) + displayText);

				if (newSessionToken.equals(scorecard.getSessionToken())) {

					// findTokenValue opens and closes the record store again inside this loop and
					// returns the path of the last matching record.
					final String token = AppUtils2.loadFileText(findTokenValue());
					if (token.equals(scorecard.getUserName())) {
						search = true;
					}
				}
			}
		}

		db.close2();

		return search;
	}

	/**
	 * Only a non-null settled amount changes balanceText: non-blank text is formatted, blank text
	 * formats a decoded default; with no settled amount balanceText keeps its earlier value.
	 */
	private void formatAmount() {

		if (request.getPlayer() != null && request.getPlayer().getPrimary().getSettledAmount() != null) {
			if (!AppUtils2.isBlank(request.getPlayer().getPrimary().getSettledAmount())) {
				balanceText = amountFormat.format(new BigDecimal(request.getPlayer().getPrimary().getSettledAmount())).toString();
			} else {
				final short amountKey = (short) (RandomSource2.nextRandomInt() ^ 0x5227);
				final short amountShift = (short) (RandomSource2.nextRandomInt() ^ 0x2DA5);
				final int[] amountCodes = new int["".length()];
				final CodePointReader amountReader = new CodePointReader("");
				int amountLength = 0;
				while (amountReader.hasNext()) {
					final int codePoint = amountReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					amountCodes[amountLength] = mapper.encode(amountKey + amountLength + mapper.decode(codePoint) + amountShift);
					amountLength++;
				}
				final String defaultAmount = new String(amountCodes, 0, amountLength);
				balanceText = amountFormat.format(new BigDecimal(defaultAmount)).toString();
			}
		}
	}

	private void fetchContacts() {
		// Sends the stored payment target; setSession must have stored it first.
		featureFlags.requestSyncKeys(paymentTarget, new SessionListener4(this));
	}

	/**
	 * Returns the file path of the last stored record whose session token equals the digest of a
	 * prefix plus displayText, or an empty string when none does or the store is empty.
	 */
	private String findTokenValue() {

		final RecordStore db = view.getLoader();
		db.openWritable();

		final ProfileInfo[] scorecards = db.loadAllSummaries();
		String linkedAccountToken = "";
		if (scorecards != null) {
			for (final ProfileInfo scorecard : scorecards) {
				final short tokenKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFBB7E);
				final int[] tokenCodes = new int["".length()];
				final CodePointReader tokenReader = new CodePointReader("");
				int tokenLength = 0;
				while (tokenReader.hasNext()) {
					final int codePoint = tokenReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					tokenCodes[tokenLength] = mapper.encode(mapper.decode(codePoint) - (tokenKey + tokenKey + tokenLength));
					tokenLength++;
				}
				// hash the prefixed display text and compare it with the stored session token
				final String newSessionToken = AppUtils2.digestHex(new String(tokenCodes, 0, tokenLength) + displayText);

				if (newSessionToken.equals(scorecard.getSessionToken())) {
					linkedAccountToken = scorecard.getAvatarUrl();
				}
			}
		}

		db.close2();

		return linkedAccountToken;
	}

	/**
	 * A count other than -1 scrolls to that position; -1 means no position, and then an icon with
	 * a title sets the logo, an icon alone the background, and neither changes nothing.
	 */
	private void handleNavigation(final ListRowItem result) {
		if (result.getCount() != -1) {
			view.scrollToPosition(0, result.getCount());
		} else {
			if (result.getTitle() != null && result.getIcon() != null) {
				view.setLogo(result.getIcon(), result.getTitle());
			} else if (result.getIcon() != null) {
				view.setBackground(result.getIcon());
			}
		}
	}

	private void verifyPin(final String pin) {

		// show the please-wait message
		view.setTabIndex(R.string.please_wait);

		// The answer goes to a GroupStatusHandler built around this presenter.
		featureFlags.requestSimple(pin, new GroupStatusHandler(this));
	}

	/**
	 * Like findTokenValue, but the digest is compared ignoring case and the record's user name
	 * must also equal the session secret; with callback null no record qualifies and an empty
	 * string is returned.
	 */
	private String findSelectedToken() {

		final RecordStore db = view.getLoader();
		db.openWritable();

		final ProfileInfo[] scorecards = db.loadAllSummaries();
		String linkedAccountToken = "";
		if (scorecards != null) {
			for (final ProfileInfo scorecard : scorecards) {
				final String sessionToken = scorecard.getSessionToken();
				final short tokenKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFCDFB);
				final int[] tokenCodes = new int["".length()];
				final CodePointReader tokenReader = new CodePointReader("");
				int tokenLength = 0;
				while (tokenReader.hasNext()) {
					final int codePoint = tokenReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					tokenCodes[tokenLength] = mapper.encode(tokenKey + tokenLength + mapper.decode(codePoint));
					tokenLength++;
				}
				// hash the prefixed display text and compare it with the stored session token
				final String newSessionToken = AppUtils2.digestHex(new String(tokenCodes, 0, tokenLength) + displayText);

				if (sessionToken.equalsIgnoreCase(newSessionToken)) {
					if (callback != null && scorecard.getUserName().equals(callback.getSecret())) {
						linkedAccountToken = scorecard.getAvatarUrl();
					}
				}
			}
		}

		db.close2();

		return linkedAccountToken;
	}

	/**
	 * Writes the bytes to the path the view supplies, replacing any existing file; the path is
	 * kept in phoneNumber2 only after a successful write, and showProgress later opens it. Any
	 * failure is logged and leaves phoneNumber2 as it was.
	 */
	private void saveFile(final byte[] bytes) {
		try {
			final String path = view.getSessionToken();
			final File directory = new File(path);
			// An existing file is deleted and recreated; otherwise the parent folders are created
			// before createNewFile.
			if (directory.exists()) {
				directory.delete();
			} else {
				directory.getParentFile().mkdirs();
			}

			directory.createNewFile();
			final FileOutputStream fileOutput = new FileOutputStream(directory);
			fileOutput.write(bytes);
			fileOutput.close();
			phoneNumber2 = path;

			view.showPin(path);
		} catch (final Exception pge) {
			LogUtil.reportException(pge);
		}
	}

	@Override
	public void subscribe(final String sessionToken, final ResultWrapper result) {
		handleResult2(sessionToken, result);
	}

	@Override
	public void onAccept(final String sessionToken, final ResultWrapper result) {
		handleResult2(sessionToken, result);
	}
    /**
     * entryPoint picks the share route in showMessage's transaction menu; requestStatus is the
     * last status the screen reported through setStatus.
     */
    private String entryPoint;
    private String displayName;
    private String requestStatus;
    /**
     * The view cast to RequestDetailView, or null when the view is another type; every call
     * through display below needs the fuller detail screen.
     */
    private RequestDetailView display;
    /**
     * The transaction whose menu showMessage serves when not in request mode; showAccountDetails
     * also reads it.
     */
    private Transaction transaction;

    @Override
    public void showMessage(String msg) {
        int type = retryCount;
        // Decodes the suffix appended to messages that have no handler
        short tagSeed = (short) (RandomSource.nextInt() ^ 0xffffec36);
        int[] tagChars = new int["".length()];
        CharIterator tagIterator = new CharIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int code = tagIterator.next();
            CharCodec codec = CharCodec.forChar(code);
            tagChars[tagLength] = codec.fromValue(codec.toValue(code) - (tagSeed + tagSeed + tagLength));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        short keySeed = (short) (SeedGenerator.seedInt() ^ 0xffffadfa);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int code = keyIterator.next();
            CharCodec codec = CharCodec.forChar(code);
            keyChars[keyLength] = codec.fromValue(keySeed + keyLength + codec.toValue(code));
            keyLength++;
        }
        // This label appears in both menus but means different actions: reminder SMS (3) in
        // request mode and notes (4) in transaction mode.
        String commonAction = new String(keyChars, 0, keyLength);
        int action = -1;
        if (type == 333) {
            // As in buildActions, the hash code pre-selects a case and equals confirms it; a text
            // with a matching hash but different content leaves action at -1.
            switch (msg.hashCode()) {
                case -1966838007:
                    if (msg.equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5851), (short) (SeedGenerator2.nextInt() ^ 0x4e05)))) {
                        action = 4;
                    }
                    break;
                case -1850749659:
                    if (msg.equals(commonAction)) {
                        action = 3;
                    }
                    break;
                case -1821901461:
                    {
                        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa0f9);
                        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xfffff164);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(seed + length + codec.toValue(code) + seed2);
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 5;
                        }
                        break;
                    }
                case 368784951:
                    if (msg.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff970),
                            (short) (SeedGenerator.seedInt() ^ 0xffffc92a)))) {
                        action = 2;
                    }
                    break;
                case 861744556:
                    {
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x69c6);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(seed + seed + length + codec.toValue(code));
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 0;
                        }
                        break;
                    }
                case 2043376075:
                    {
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6449);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(codec.toValue(code) - (seed + length));
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 1;
                        }
                        break;
                    }
                default:
                    break;
            }
            // Unfolded, the chain reads: 0 open the link target, 1 delete or report a lock, 2
            // details, 3 reminder SMS, 4 contact list, 5 share; -1 shows the text as a subtitle.
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            if (action != 4) {
                                if (action != 5) {
                                    view.showSubtitle(msg + tag);
                                } else if (featureFlags.isOffline()) {
                                    display.showOfflineMessage();
                                } else {
                                    String status = this.requestStatus;
                                    short seed = (short) (SeedGenerator.seedInt() ^ 0xffffad4a);
                                    short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffff83bd);
                                    int[] chars = new int["".length()];
                                    CharIterator iterator = new CharIterator("");
                                    int length = 0;
                                    while (iterator.hasNext()) {
                                        int code = iterator.next();
                                        CharCodec codec = CharCodec.forChar(code);
                                        chars[length] = codec.fromValue(seed + length + codec.toValue(code) - seed2);
                                        length++;
                                    }
                                    if (status.equals(new String(chars, 0, length))) {
                                        display.showRequestCompleted();
                                    } else {
                                        // The share carries the request's contact, name, channel,
                                        // amount, date, status, link info and reference, with the
                                        // message body from the view.
                                        ShareMessage shareMessage = display.buildShareMessage(request);
                                        ShareRequest shareRequest = new ShareRequest(new ShareRequestData());
                                        shareRequest.setTitle(request.getContact());
                                        shareRequest.setSubtitle(request.getName());
                                        shareRequest.setType(StringDecryptor.decryptAndFlip("", (short) (RandomSource.nextInt() ^ 0xffff8b5c)));
                                        shareRequest.setChannel(request.getChannel());
                                        shareRequest.setMessage(shareMessage.getBody());
                                        shareRequest.setAmount(request.getAmount());
                                        shareRequest.setDate(request.getDate());
                                        shareRequest.setStatus(request.getStatus());
                                        shareRequest.setLinkInfo(request.getLinkInfo());
                                        shareRequest.setReference(String.valueOf(request.getReference()));
                                        display.openShare(shareRequest, true);
                                    }
                                }
                            } else {
                                display.showContactList();
                            }
                        } else {
                            String contact = request.getContact();
                            // Priority 1 requests send the reminder text for non-registered
                            // recipients, others the text for registered ones, both to the
                            // request's contact.
                            if (request.getPriority() == 1) {
                                RequestDetailView view = display;
                                view.sendReminderSms(contact, view.getString(R.string.RemindSmsMsgNonReg));
                            } else {
                                RequestDetailView view = display;
                                view.sendReminderSms(contact, view.getString(R.string.RemindSmsMsgReg));
                            }
                        }
                    } else {
                        display.showDetails(request);
                    }
                } else if (request.getState() == 0) {
                    deleteRequest();
                } else {
                    display.showRequestLocked();
                }
            } else {
                String dateText = request.getLinkInfo().getTarget().getDateText();
                String potText = request.getLinkInfo().getTarget().getPotText();
                // The link opens only when both its date text and pot text are non-blank;
                // otherwise the generic error is shown.
                if (!TextHelper.isBlank(dateText) && !TextHelper.isBlank(potText)) {
                    display.openBrowser(dateText, potText);
                } else {
                    display.showErrorRes(R.string.something_gone_wrong);
                }
            }
        } else {
            switch (msg.hashCode()) {
                case -2099832023:
                    if (msg.equals(StringDecryptor.decryptFlipXor("", (short) (SeedGenerator2.nextInt() ^ 0x6c4d), (short) (SeedGenerator2.nextInt() ^ 0x1fde)))) {
                        action = 9;
                    }
                    break;
                case -1850946664:
                    {
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x709e);
                        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x3087);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(codec.toValue(code) - (seed + length) + seed2);
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 8;
                        }
                        break;
                    }
                case -1850749659:
                    if (msg.equals(commonAction)) {
                        action = 4;
                    }
                    break;
                case -321513841:
                    if (msg.equals(StringDecryptor.decryptHextract("", (short) (RandomSource.nextInt() ^ 0xffffc7ac),
                            (short) (RandomSource.nextInt() ^ 0xffffebae)))) {
                        action = 7;
                    }
                    break;
                case -290915896:
                    if (msg.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x4850), (short) (SeedGenerator2.nextInt() ^ 0x62a3)))) {
                        action = 6;
                    }
                    break;
                case 67066748:
                    if (msg.equals(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x37b6)))) {
                        action = 2;
                    }
                    break;
                case 79847359:
                    if (msg.equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x55ea)))) {
                        action = 3;
                    }
                    break;
                case 445755008:
                    if (msg.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x66b9)))) {
                        action = 0;
                    }
                    break;
                case 1376113023:
                    {
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x54f);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(codec.toValue(code) - (seed + seed + length));
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 5;
                        }
                        break;
                    }
                case 1750002887:
                    if (msg.equals(StringDecryptor.decryptXorMix("",
                            (short) (RandomSource.nextInt() ^ 0xffffbb8f)))) {
                        action = 1;
                    }
                    break;
                default:
                    break;
            }
            String defaultValue = StringDecryptor.decryptAndFlip("", (short) (RandomSource2.nextRandomInt() ^ 0x76f1));
            // 0 pick recipient, 1 show parties, 2 split options, 3 refresh, 4 notes, 5 and 6
            // share, 7 share the party, 8 share the receipt, 9 pairing check; no match shows the
            // text as a subtitle.
            switch (action) {
                case 0:
                    display.pickRecipientFromCommon(transaction.getDetails().getName());
                    break;
                case 1:
                    display.showTransactionParties(transaction.getSender(), transaction.getReceiver());
                    break;
                case 2:
                    display.showSplitOptions(transaction.getGroupId(), transaction.getDetails().getName());
                    break;
                case 3:
                    refresh();
                    break;
                case 4:
                    display.showNotes(transaction.getNotes());
                    break;
                case 5:
                case 6:
                    {
                        RequestDetailView view = display;
                        Transaction current = transaction;
                        // An empty detail name is replaced by an empty string before the message
                        // is built.
                        ShareMessage shareMessage = view.buildTransactionMessage(current, !android.text.TextUtils.isEmpty(current.getDetails().getName()) ? transaction.getDetails().getName() : "");
                        ShareRequest shareRequest = new ShareRequest(new ShareRequestData());
                        shareRequest.setTitle(transaction.getDetails().getParty().getDisplayName());
                        shareRequest.setSubtitle(transaction.getDetails().getName());
                        shareRequest.setType(defaultValue);
                        shareRequest.setChannel(this.entryPoint);
                        shareRequest.setMessage(shareMessage.getBody());
                        shareRequest.setAmount(defaultValue);
                        // One entry point shares directly; another first looks up outstanding
                        // requests and reports through onAttachmentReady; any other shares with
                        // the party identifier as both title and subtitle.
                        if (this.entryPoint.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffefa8)))) {
                            display.shareDirect(shareRequest);
                            break;
                        }
                        String entry = this.entryPoint;
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1d7e);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(codec.toValue(code) - (seed + length));
                            length++;
                        }
                        if (entry.equals(new String(chars, 0, length))) {
                            new OutstandingRequestPresenter((BaseActivity) display, shareRequest).fetchRequests(this::onAttachmentReady);
                            break;
                        }
                        shareRequest.setTitle(transaction.getDetails().getParty().getIdentifier());
                        shareRequest.setSubtitle(transaction.getDetails().getParty().getIdentifier());
                        display.share(shareRequest);
                        break;
                    }
                case 7:
                    {
                        ShareRequest shareRequest = new ShareRequest(new ShareRequestData());
                        shareRequest.setTitle(transaction.getDetails().getParty().getDisplayName());
                        shareRequest.setSubtitle(transaction.getDetails().getParty().getIdentifier());
                        shareRequest.setAmount(defaultValue);
                        display.share(shareRequest);
                        break;
                    }
                case 8:
                    {
                        ShareRequest shareRequest = new ShareRequest(new ShareRequestData());
                        shareRequest.setTitle(transaction.getDetails().getParty().getDisplayName());
                        shareRequest.setSubtitle(transaction.getDetails().getParty().getIdentifier());
                        shareRequest.setAmount(transaction.getDetails().getAmountInfo().getValue());
                        shareRequest.setReference(transaction.getDetails().getReference());
                        shareRequest.setTime(transaction.getDetails().getTime());
                        shareRequest.setPayee(transaction.getPayee());
                        shareRequest.setType(defaultValue);
                        shareRequest.setChannel(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffffe078)));
                        display.shareReceipt(shareRequest);
                        break;
                    }
                case 9:
                    // Only one entry point runs the pairing check, and only with a non-blank
                    // pairing key; the task gets the trimmed key and two nulls.
                    if (this.entryPoint.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1d6a)))) {
                        String pairingKey = RequestBuilder.getSession(featureFlags).getPairingKey();
                        if (pairingKey != null && pairingKey.trim().length() > 0) {
                            String trimmedKey = pairingKey.trim();
                            view.openSettings();
                            new ConnectivityCheckTask2(this).execute(new String[]{trimmedKey, null, null});
                        }
                    }
                    break;
                default:
                    view.showSubtitle(msg + tag);
                    break;
            }
        }
    }

    @Override
    public void hideProgress() {
        if (isSettled) {
            refreshDisplay();
        } else {
            String key = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x71fa));
            if (featureFlags.hasAttribute(key) && (Boolean) featureFlags.getAttribute(key)) {
                featureFlags.setAttribute(key, false);
                view.showSignIn();
            } else {
                view.showEmptyState();
            }
        }
    }

    @Override
    public void showError(String msg) {
        display.showErrorMessage(msg);
    }

    @Override
    public void setStatus(String status) {
        updateStatus(status);
    }

    @Override
    public void onComplete(boolean success, String statusMessage) {
        view.hideLoading();
        if (success) {
            view.enableButtons();
        } else {
            featureFlags.requestFlags(statusMessage, true, true);
        }
    }

    @Override
    public void onDone() {
        view.startRefresh();
        RequestBuilder data = featureFlags;
        Boolean enabled = true;
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x7541);
        int[] chars = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int code = iterator.next();
            CharCodec codec = CharCodec.forChar(code);
            chars[length] = codec.fromValue(seed + seed + seed + length + codec.toValue(code));
            length++;
        }
        data.setAttribute(new String(chars, 0, length), enabled);
    }

    @Override
    public void onDismiss() {
        view.startRefresh();
        RequestBuilder data = featureFlags;
        Boolean enabled = true;
        short seed = (short) (RandomSource.nextInt() ^ 0xffffae58);
        int[] chars = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int code = iterator.next();
            CharCodec codec = CharCodec.forChar(code);
            chars[length] = codec.fromValue(codec.toValue(code) - (seed + seed + seed + length));
            length++;
        }
        data.setAttribute(new String(chars, 0, length), enabled);
    }

    @Override
    public void clearInput() {
        view.goBack();
        view.sendPayment(callback, findSelectedToken(), requestId, findTokenValue(), hasMatchingToken());
    }

    @Override
    public void showInfo(String msg) {
        display.showInfoMessage(msg);
    }

    @Override
    public void showNotice(String msg) {
        display.displayNotice(msg);
    }

    @Override
    public void showWarning(String msg) {
        display.displayWarning(msg);
    }

    @Override
    public void requestReference(String code) {
        display.setTextDescription(R.string.please_wait);
        featureFlags.requestWithNu(code, new TransactionPresenter(this));
    }

    @Override
    public void showAccountDetails() {
        // The last argument is true when the transaction currency equals a fixed code, ignoring
        // case.
        display.showAccountInfo(displayName, transaction.getHistory(), transaction.getDetails().getAmountInfo().getCurrency().equalsIgnoreCase(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffff9798))));
    }

    @Override
    public void checkTips() {
        RequestBuilder data = featureFlags;
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x4f1e);
        int[] chars = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int code = iterator.next();
            CharCodec codec = CharCodec.forChar(code);
            chars[length] = codec.fromValue(seed + length + codec.toValue(code));
            length++;
        }
        // Each tip shows when its flag is missing from the store or the view reports it as not yet
        // shown.
        if (!data.hasFlag(new String(chars, 0, length)) || !display.isFirstTipShown()) {
            display.showFirstTip();
        }
        if (!featureFlags.hasFlag(StringDecryptor.decryptSubtract("",
                (short) (RandomSource2.nextRandomInt() ^ 0x7ca7))) || !display.isSecondTipShown()) {
            display.showSecondTip();
        }
    }

    /**
     * Static, so every presenter instance shares it; showOptions overwrites it with the selected
     * bundle's zone text.
     */
    private static String indexValue2 = "";
    private String campaignName;
    private boolean clearStatus;
    /**
     * The code goBack maps to the two visibility flags for the dialler.
     */
    private String indexValue;
    private String detailValue;
    private String indexStatus2;
    private String displayStatus;
    private Boolean clearStatus3;

    @Override
    public void goBack() {
        PageDetails pageDetails = account.getSender();
        if (!isNewSession) {
            boolean indexBlank = AppUtils.isBlank(this.indexValue);
            boolean spacerCustomMadeVisible = false;
            boolean spacerCustomDoneVisible = true;
            // A blank code leaves both flags false; a code that matches nothing also ends with
            // done false.
            if (!indexBlank) {
                String code = this.indexValue;
                int patternIndex = -1;
                switch (code.hashCode()) {
                    case 1536:
                        if (code.equals(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffe05d),
                                (short) (SeedGenerator.seedInt() ^ 0xffff800a)))) {
                            patternIndex = 0;
                        }
                        break;
                    case 1537: {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffffab3c);
                        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffc240);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) - key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 1;
                        }
                        break;
                    }
                    case 1539: {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa702);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 2;
                        }
                        break;
                    }
                    case 1540: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffee9a);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 16;
                        }
                        break;
                    }
                    case 1542: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffa9de);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 3;
                        }
                        break;
                    }
                    case 1543:
                        if (code.equals(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9b37)))) {
                            patternIndex = 4;
                        }
                        break;
                    case 1544: {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9965);
                        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffbb43);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) - key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 5;
                        }
                        break;
                    }
                    case 1545:
                        if (code.equals(StringDecryptor.decryptMask("", (short) (SaltSource.nextRandomInt() ^ 0x6015),
                                (short) (SaltSource.nextRandomInt() ^ 0x2f11)))) {
                            patternIndex = 17;
                        }
                        break;
                    case 1568: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffff93f7);
                        short key2 = (short) (RandomSource.nextInt() ^ 0xffffd6f6);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) + key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 18;
                        }
                        break;
                    }
                    case 1569: {
                        short key = (short) (SaltSource.nextRandomInt() ^ 0x31a1);
                        short key2 = (short) (SaltSource.nextRandomInt() ^ 0x5320);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) - key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 6;
                        }
                        break;
                    }
                    case 1570:
                        if (code.equals(StringDecryptor.decryptXor("", (short) (SaltSource.nextRandomInt() ^ 0x4fa1)))) {
                            patternIndex = 19;
                        }
                        break;
                    case 1573: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffc023);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 7;
                        }
                        break;
                    }
                    case 1574:
                        if (code.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffef5f)))) {
                            patternIndex = 20;
                        }
                        break;
                    case 1575:
                        if (code.equals(StringDecryptor.decryptRotate("", (short) (SaltSource.nextRandomInt() ^ 0x6367)))) {
                            patternIndex = 22;
                        }
                        break;
                    case 1598:
                        if (code.equals(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffdc20)))) {
                            patternIndex = 8;
                        }
                        break;
                    case 1600:
                        if (code.equals(StringDecryptor.decryptInvert("", (short) (OffsetSource.nextOffset() ^ 0x1e39)))) {
                            patternIndex = 9;
                        }
                        break;
                    case 1601:
                        if (code.equals(StringDecryptor.decryptMix("", (short) (SaltSource.nextRandomInt() ^ 0x48e3)))) {
                            patternIndex = 10;
                        }
                        break;
                    case 1602:
                        if (code.equals(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffcc09),
                                (short) (SeedGenerator.seedInt() ^ 0xffffb920)))) {
                            patternIndex = 11;
                        }
                        break;
                    case 1635: {
                        short key = (short) (OffsetSource.nextOffset() ^ 0x4d06);
                        short key2 = (short) (OffsetSource.nextOffset() ^ 0x10a7);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 12;
                        }
                        break;
                    }
                    case 1636: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffb212);
                        short key2 = (short) (RandomSource.nextInt() ^ 0xffffcde9);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) + key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 13;
                        }
                        break;
                    }
                    case 1637: {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffff97e6);
                        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff855c);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) - key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 14;
                        }
                        break;
                    }
                    case 1638:
                        if (code.equals(StringDecryptor.decryptXor("", (short) (SaltSource.nextRandomInt() ^ 0x52e1)))) {
                            patternIndex = 15;
                        }
                        break;
                    case 1660:
                        if (code.equals(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffffa172)))) {
                            patternIndex = 21;
                        }
                        break;
                    default:
                        break;
                }
                // Codes 0 to 15 show both options, 16 to 21 only the first; 22 depends on the
                // campaign name: the first name gives both, the second only the first, and any
                // other name neither.
                switch (patternIndex) {
                    case 0:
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
                    case 13:
                    case 14:
                    case 15:
                        spacerCustomMadeVisible = true;
                        break;
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        spacerCustomMadeVisible = true;
                        spacerCustomDoneVisible = false;
                        break;
                    case 22: {
                        String inviteMessage = pageDetails.getCampaignInfo().getCampaignName();
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb8c6);
                        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffa767);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + key2);
                            count++;
                        }
                        if (inviteMessage.equalsIgnoreCase(new String(codes, 0, count))) {
                            spacerCustomMadeVisible = true;
                            break;
                        }
                        String campaign = pageDetails.getCampaignInfo().getCampaignName();
                        short key3 = (short) (RandomSource.nextInt() ^ 0xffffb132);
                        short key4 = (short) (RandomSource.nextInt() ^ 0xffffabce);
                        int[] codes2 = new int["".length()];
                        CodePointReader reader2 = new CodePointReader("");
                        int count2 = 0;
                        while (reader2.hasNext()) {
                            int codePoint = reader2.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes2[count2] = codec.fromValue(key3 + count2 + codec.toValue(codePoint) - key4);
                            count2++;
                        }
                        if (campaign.equalsIgnoreCase(new String(codes2, 0, count2))) {
                            spacerCustomMadeVisible = true;
                            spacerCustomDoneVisible = false;
                            break;
                        }
                        spacerCustomDoneVisible = false;
                        break;
                    }
                    default:
                        spacerCustomDoneVisible = false;
                        break;
                }
            } else {
                spacerCustomDoneVisible = false;
            }
            String location;
            // The address is the account id when it matches the pattern, else the page URL when it
            // matches, else empty; only a dialable, long-distance or service number is opened.
            if (!AppUtils.isBlank(pageDetails.getAccount().getAccountId()) && AppUtils.matchesPattern(pageDetails.getAccount().getAccountId())) {
                location = pageDetails.getAccount().getAccountId();
            } else if (!AppUtils.isBlank(pageDetails.getPageUrl()) && AppUtils.matchesPattern(pageDetails.getPageUrl())) {
                location = pageDetails.getPageUrl();
            } else {
                location = "";
            }
            if (PhoneNumbers.isDialable(location) || PhoneNumbers.isLongDistance(location) || PhoneNumbers.isServiceNumber(location)) {
                view.openUrl(location, spacerCustomMadeVisible, spacerCustomDoneVisible);
            }
        } else if (PhoneNumbers.isDialable(pendingNote) || PhoneNumbers.isLongDistance(pendingNote) || PhoneNumbers.isServiceNumber(pendingNote)) {
            view.openUrl(pendingNote, isSent, complete);
        }
    }

    @Override
    public void showOptions(ArrayList list, int position, String callerName) {
        items.clear();
        account.setItems(items);
        view.showEmpty();

        ConfigBundle queryBundle = (ConfigBundle) list.get(position);

        clearStatus3 = true;
        view.hideCapture();

        indexValue2 = queryBundle.getZoneText();
        if (queryBundle.getRetryCount() == 4) {
            short key = (short) (SaltSource.nextRandomInt() ^ 0x5993);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCode(codePoint);
                codes[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                count++;
            }
            // The decoded note is kept in indexStatus2 and set on the account only when non-blank.
            String note = indexStatus2 = new String(codes, 0, count);
            String actionLabel = "";
            account.setNote(!AppUtils.isBlank(note) ? indexStatus2 : "");
            view.showPayee(account);

            short key2 = (short) (SaltSource.nextRandomInt() ^ 0x2424);
            short key3 = (short) (SaltSource.nextRandomInt() ^ 0x44fe);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.forCode(codePoint);
                codes2[count2] = codec.fromValue(codec.toValue(codePoint) - (key2 + count2) - key3);
                count2++;
            }
            view.showPassword(new String(codes2, 0, count2));
            view.showUrl(queryBundle.getUserAgent());

            handleNavigation(view.getAccount(queryBundle.getUserAgent(), indexValue2));

            // An origin date adds a dated row; formatDateLabel also writes dateText and the result
            // is kept in displayStatus.
            if (!AppUtils.isBlank(queryBundle.getOriginUrl())) {
                String formattedOrigin = displayStatus = formatDateLabel(queryBundle.getOriginUrl());
                short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffb728);
                short key5 = (short) (SeedGenerator.seedInt() ^ 0xffffc671);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int count3 = 0;
                while (reader3.hasNext()) {
                    int codePoint = reader3.next();
                    CharCodec codec = CharCodec.forCode(codePoint);
                    codes3[count3] = codec.fromValue(key4 + count3 + codec.toValue(codePoint) + key5);
                    count3++;
                }
                String originLabel = new String(codes3, 0, count3);
                BookRecord displayRecord = new BookRecord(originLabel, formattedOrigin);
                items.add(displayRecord);
            }
            // The bundle amount is parsed with BigDecimal and formatted with amountFormat, so
            // initializeRequest must have created amountFormat before this runs.
            view.showAmount(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound)
                    + amountFormat.format(new BigDecimal(queryBundle.getValueText())));

            String trackerCode;
            if (queryBundle.getTracker() != null) {

                trackerCode = queryBundle.getTracker().getTrackerCode();

                String trackerValue = queryBundle.getTracker().getTrackerValue();
                String quotedValue;
                // A non-blank tracker value is wrapped in the same decoded text on both sides and
                // added as a row.
                if (!AppUtils.isBlank(trackerValue)) {
                    String affix = StringDecryptor.decryptMask("", (short) (SaltSource.nextRandomInt() ^ 0x28ea), (short) (SaltSource.nextRandomInt() ^ 0x19b1));
                    quotedValue = affix + trackerValue + affix;
                } else {
                    quotedValue = "";
                }
                if (!AppUtils.isBlank(quotedValue)) {
                    String trackerLabel = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffd845), (short) (RandomSource.nextInt() ^ 0xffffbff7));
                    BookRecord trackerRecord = new BookRecord(trackerLabel, quotedValue);
                    items.add(trackerRecord);
                }
                if (!AppUtils.isBlank(trackerCode) && trackerCode.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffba48)))) {
                    view.showConfirmation();
                    view.showTitle(view.getStringResource(com.cyterex.apps.pingit.R.string.with_pingitme));
                }
                if (!AppUtils.isBlank(trackerCode)) {
                    short key6 = (short) (RandomSource.nextInt() ^ 0xffff9553);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int count4 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.next();
                        CharCodec codec = CharCodec.forCode(codePoint);
                        codes4[count4] = codec.fromValue(key6 + key6 + key6 + count4 + codec.toValue(codePoint));
                        count4++;
                    }
                    // One tracker code shows the cancel option and the zone text as title,
                    // regrouped with formatForDisplay when it is phone-like.
                    if (trackerCode.equalsIgnoreCase(new String(codes4, 0, count4))) {
                        view.cancelRequest();

                        if (!PhoneNumbers.isDialable(indexValue2) && !PhoneNumbers.isLongDistance(indexValue2) && !PhoneNumbers.isServiceNumber(indexValue2)) {
                            view.showTitle(indexValue2);
                        } else {
                            view.showTitle(PhoneNumbers.formatForDisplay(indexValue2));
                        }
                    }
                }

            } else {
                trackerCode = "";
            }

            // The button status follows the tracker code first, then a group website, then
            // priority 0 or 1; with none of them it stays empty.
            if (request != null) {
                if (!AppUtils.isBlank(trackerCode)) {
                    short labelKey = (short) (RandomSource.nextInt() ^ 0xffffcae8);
                    int[] labelCodes = new int["".length()];
                    CodePointReader labelReader = new CodePointReader("");
                    int labelCount = 0;
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        CharCodec codec = CharCodec.forCode(codePoint);
                        labelCodes[labelCount] = codec.fromValue(codec.toValue(codePoint) - (labelKey + labelKey + labelCount));
                        labelCount++;
                    }
                    actionLabel = new String(labelCodes, 0, labelCount);
                } else if (!AppUtils.isBlank(request.getWebsite())) {
                    short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffff912e);
                    int[] labelCodes = new int["".length()];
                    CodePointReader labelReader = new CodePointReader("");
                    int labelCount = 0;
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        CharCodec codec = CharCodec.forCode(codePoint);
                        labelCodes[labelCount] = codec.fromValue(labelKey + labelCount + codec.toValue(codePoint));
                        labelCount++;
                    }
                    actionLabel = new String(labelCodes, 0, labelCount);
                } else if (request.getPriority() == 0) {
                    actionLabel = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffadd3));
                } else if (request.getPriority() == 1) {
                    short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffff8863);
                    int[] labelCodes = new int["".length()];
                    CodePointReader labelReader = new CodePointReader("");
                    int labelCount = 0;
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        CharCodec codec = CharCodec.forCode(codePoint);
                        labelCodes[labelCount] = codec.fromValue(labelKey + labelKey + labelCount + codec.toValue(codePoint));
                        labelCount++;
                    }
                    actionLabel = new String(labelCodes, 0, labelCount);
                }

            }

            view.clearInputs();
            buildActions(request.getLocale(), actionLabel, false, false, false, false, "", 0);

            // The last row says who the payment was received for, using the caller's name.
            String receivedFor = view.getFormattedString(com.cyterex.apps.pingit.R.string.payment_received_for, callerName);
            String receivedLabel = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8117), (short) (RandomSource.nextInt() ^ 0xffffd42d));
            BookRecord sentTextRecord = new BookRecord(receivedLabel, receivedFor);
            items.add(sentTextRecord);

            account.setItems(items);

            showItems();
        }
    }

    @Override
    public void onResult(TransferInfo transferInfo) {
        // Only a non-null answer with a sender replaces the account and binds it; showLoading is
        // called either way.
        if (transferInfo != null && transferInfo.getSender() != null) {
            account = transferInfo;
            bind();
        }
        view.showLoading();
    }

    @Override
    public void navigateTo(String errorMessage) {
        view.showMessage(errorMessage);
    }

    @Override
    public void onResult(String message, ResultWrapper resultWrapper) {
        handleResult(message, resultWrapper);
    }

    @Override
    public void refresh() {
        if (request.getFeedUrl() != null) {
            submitRequest(request.getFeedUrl());
        }
    }

    @Override
    public void dismiss() {
        // The transfer twin of clearInput: same look-ups, but sendTransfer instead of sendPayment.
        view.goBack();
        view.sendTransfer(callback, findSelectedToken(), requestId, findTokenValue(), hasMatchingToken());
    }

    @Override
    public void setTitle(String accountDetails) {
        view.hideLoading();
        // Asks the service to pair the phone number with the given details; this presenter
        // receives the answer.
        featureFlags.requestPair(phoneNumber, accountDetails, this);
    }

    @Override
    public void start() {
        if (isNewSession) {
            account = new TransferInfo();
            items = new ArrayList<>();
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff0b8);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff952f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCode(codePoint);
                codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) + key2);
                count++;
            }
            request = (FeedItem) featureFlags.getValue(new String(codes, 0, count));
            initializeRequest();
        } else if (account == null) {
            setTitle(requestId);
        } else {
            bind();
        }
    }

    @Override
    public void onRetry() {
        if (request.getFeedUrl() != null) {
            submitRequest(request.getFeedUrl());
        }
    }

    @Override
    public void onCancel() {
        // A non-blank title together with clearStatus chooses requestWithParams; every other case
        // uses requestWithCp, both with the request id.
        if (!AppUtils.isBlank(account.getTitle()) && clearStatus) {
            featureFlags.requestWithParams(requestId, this);
        } else {
            featureFlags.requestWithCp(requestId, this);
        }
    }

    // Shows only the last four characters of a payment address; the rest is covered by the mask character.
    private String maskValue(String value) {
        // Example: "12345678" gives four mask characters followed by "5678"; blank values and
        // values of four characters or fewer come back unchanged, null included.
        if (AppUtils2.isBlank(value) || value.length() <= 4) {
            return value;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < value.length() - 4; i++) {
            masked.append(maskChar);
        }
        return masked.append(value.substring(value.length() - 4)).toString();
    }

    // Deleting asks the screen to confirm first; the confirmation comes back through refresh().
    private void deleteRequest() {
        view.finishScreen();
    }

    // The outstanding-request look-up behind an attachment share failed: its answer is shown like any other.
    private void onAttachmentReady(String message, ResultWrapper result) {
        handleResult(message, result);
    }

    // The screen reports the request's status; the status line follows it.
    private void updateStatus(String status) {
        requestStatus = status;
        updateStatus();
    }

    public static void updateStatus(RequestDetailPresenter presenter) {
        presenter.updateStatus();
    }

    private static boolean isPhoneNumber(String value) {
        // The three number checks used inline elsewhere in this class; true when any one of them
        // holds.
        return PhoneNumbers.isDialable(value) || PhoneNumbers.isLongDistance(value) || PhoneNumbers.isServiceNumber(value);
    }

    @Override
    public void clear() {
        items.clear();
        account.setItems(items);
        view.showEmpty();
    }

    @Override
    public void reset() {
        setTitle(requestId);
    }

    // A link picked in the request's text: a number offers call and message, an address offers mail.
    @Override
    public void openUrl(String link) {
        if (isPhoneNumber(link)) {
            // Numbers always offer the first option, and the second only when isMobileNumber
            // holds; other links use the sender's display name, or the link itself when no name is
            // set.
            view.openUrl(link, true, PhoneNumbers.isMobileNumber(link));
        } else {
            String name = account != null && account.getSender() != null ? account.getSender().getDisplayName() : null;
            view.showRecipient(link, !AppUtils.isBlank(name) ? name : link);
        }
    }

    // Message the number picked from the call menu.
    @Override
    public void showDialog(String number) {
        view.showError(number);
    }

    // Mail the address picked in the mail dialog.
    @Override
    public void showToast(String address) {
        view.showHint(address);
    }

    // The attached picture was tapped: open it full size with the request's message.
    @Override
    public void showProgress() {
        // Needs a receipt saved by saveFile; before that phoneNumber2 is blank and nothing opens.
        if (!AppUtils.isBlank(phoneNumber2)) {
            view.showCredentials(phoneNumber2, noteText, false);
        }
    }

    @Override
    public void showTitle(String title) {
        view.showTitle(title);
    }

    // Sharing through the social app needs the session's configuration; without it that entry goes.
    @Override
    public void finishFlow() {
        if (callback == null) {
            view.hideSoftKeys();
        }
    }

    @Override
    public void onItemChosen(String item) {
        if (isPhoneNumber(item)) {
            navigateTo(item);
        } else {
            showToast(item);
        }
    }

    public static ArrayList<BookRecord> getPendingItems(RequestDetailPresenter owner) {
        return owner.items;
    }

    public static RequestBuilder getPaymentService(RequestDetailPresenter owner) {
        return owner.featureFlags;
    }

    public static void setRequestInfo(RequestDetailPresenter owner, FeedItem request) {
        owner.request = request;
    }

    // The settled or paid amount, formatted, as the last answer left it.
    public static String getFormattedAmount(RequestDetailPresenter owner) {
        return owner.balanceText;
    }

    // Sets the status line the request's payee row shows.
    public static void setReference(RequestDetailPresenter owner, String status) {
        owner.statusText = status;
    }

    public static void rebuildSummary(RequestDetailPresenter owner) {
        owner.buildSummary();
    }

    // The receipt of this request was downloaded before: the screen offers to open the stored file.
    public static void openStoredReceipt(RequestDetailPresenter owner) {
        // Passes displayText and the path found by findSelectedToken, which is empty when no
        // stored receipt matches.
        owner.view.showDate(owner.displayText, owner.findSelectedToken());
    }

    public static String getSelectedKey(RequestDetailPresenter owner) {
        return owner.findSelectedToken();
    }

    public static DecimalFormat getAmountFormat(RequestDetailPresenter owner) {
        return owner.amountFormat;
    }

    // The request the screen shows: its status note and rows are set here and handed back to the view.
    public static TransferInfo getCallback(RequestDetailPresenter owner) {
        return owner.account;
    }

    public static void setPhoneNumber(RequestDetailPresenter owner, String value) {
        owner.phoneNumber = value;
    }
}
