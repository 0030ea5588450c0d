/*
 * Runs the recipient search screen of a payments flow. It shows the phone's contacts in a
 * letter-sectioned list and search results in a filtered list, and turns a tapped entry into a
 * Ticket that handleRecipient sends on to a payment, currency-choice or international screen.
 * onCreate reads the user profile and caller from params and the intent. It then either starts
 * LoadItemsTask, whose callback execute2 runs setupSearch, or runs setupUI at once. Server calls
 * go through ActionDispatcher2 with the activity as callback, and replies return through onStatus
 * and onMessage. Listener classes reach the private fields only through the static accessors.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ut.PermissionRequestCodes;

/**
 * Keeps all search-screen state in instance fields. Helper listeners constructed with this cannot
 * touch those fields directly, so each reads or writes them through a public static accessor that
 * takes the activity as its first argument.
 */
@Deprecated
public class UbiquitousSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActionCallback3 {
    /**
     * Log tag used by broadcastResult and by the cancelled-payment debug line in onActivityResult.
     * It is set once in the static block.
     */
    private static final String TAG;
    private View countriesView;
    private LinearLayout scanQrLayout;
    /**
     * Searchable items cloned from params in setupSearch. onStatus appends every lookup result to
     * this list, so those results stay in it for later filtering.
     */
    private ArrayList<SearchItem> searchItems;
    private View internationalMsgView;
    private RelativeLayout invalidInternationalMsg;
    /**
     * Set when a type-5 result row starts a proxy lookup, and reset when a child screen finishes
     * with result code 904. While it is set, a registered proxy reply does not open
     * EnterCodeActivity directly; it goes through the status-code check in onStatus instead.
     */
    private boolean proxyLookupRequested;
    private boolean listScrolled;
    private ArrayList<SearchItem> businessResults;
    private ArrayList<SearchItem> proxyResults;
    private LinearLayout payBankLayout;
    /**
     * Regex built in setupSearch from a params list. handleRecipient matches phones against it, so
     * it stays null until setupSearch has run, and String.matches(null) would throw before then.
     */
    private String validNumberPattern;
    /**
     * Items from the last completed lookup. onStatus creates the list on the first reply and
     * clears it, rather than replacing it, on later replies, so references handed out by
     * getSearchResults stay valid.
     */
    private ArrayList<SearchItem> lookupResults;
    private EditText searchField;
    private RelativeLayout noResultLayout;
    private UserProfile userProfile;
    /**
     * Holds the recipient across the asynchronous dispatch in handleRecipient. The country-list
     * branch of onStatus reads its country code and passes it on to the next screen.
     */
    private Ticket selectedRecipient;
    /**
     * True when the intent's caller extra equals one fixed value. In that mode the header is
     * hidden, the hint and title change, contacts are filtered by transferCountryPattern, and
     * handleRecipient and openSendAbroad take their transfer routes.
     */
    private boolean transferMode;
    private ArrayList<SearchItem> accountResults;
    private CountryConfig countryConfig;
    private ArrayList<SearchItem> payeeResults;
    private ContactLoader photoCache;
    /**
     * Working copy of searchItems. onStatus replaces it with a fresh clone whenever a lookup
     * returns at least one item, and leaves it unchanged on an empty reply.
     */
    private ArrayList<SearchItem> filteredItems;
    private ListView contactListView;
    private boolean photosEnabled;
    private ArrayList<SearchItem> contactResults;
    private ContactListView4 searchListView;
    private TextView lookupMessage;
    private LinearLayout searchLayout;
    private ContactLoader imageLoader;
    /**
     * Contacts cloned from params in setupSearch. showContacts may shrink this list in place,
     * which leaves the params list untouched because ArrayList.clone makes a new list object.
     */
    private ArrayList<Beneficiary> phoneContacts;
    private View headerView;
    private ArrayList<SearchItem> displayedItems;
    private ImageView clearSearchButton;
    private SharedPreferences prefs;
    private LinearLayout sendAbroadLayout;
    private SearchResultsAdapter resultsAdapter;
    private View progressView;
    private ContactListAdapter8 contactAdapter = null;
    /**
     * Backing list of contactAdapter, mixing CountryItem letter headers with contacts.
     * showContacts clears and refills this same list, so the adapter created on the first call
     * only needs notifyDataSetChanged afterwards.
     */
    private ArrayList<ReadyCheck> contactEntries = new ArrayList<>();
    /**
     * Expand flags for the result sections. onItemClick flips one of them when a type-3 header row
     * is tapped. setupSearch resets four of them, leaving internationalExpanded alone, and the
     * retry-permission path resets all five.
     */
    private boolean contactsExpanded = false;
    private boolean accountsExpanded = false;
    private boolean payeesExpanded = false;
    private boolean businessExpanded = false;
    private boolean internationalExpanded = false;
    /**
     * Count of lookups in flight. incrementPendingRequests raises it and onStatus lowers it. A
     * lookup reply is only handled when the count drops to zero, so earlier overlapping replies
     * are ignored.
     */
    private int pendingLookups = 0;
    private String searchText = "";
    private String lastQuery = "";
    private boolean firstSearch = true;
    private boolean lookupInProgress = false;
    private boolean firstLaunch = false;
    /**
     * Keyword lists filled in the constructor with three, three, seven and two entries. They are
     * exposed through getIgnoredPrefixes, getIgnoredSuffixes, getIgnoredNumbers and
     * getRequestKeywords in that order.
     */
    private List<String> scanQrKeywords;
    private List<String> sendAbroadKeywords;
    private List<String> payBankKeywords;
    private List<String> requestKeywords;
    private String countryPrefix;
    /**
     * Set from the permission check in onCreate and again when the contacts request is granted.
     * setupUI starts the contact sync service only when this flag is true.
     */
    private boolean contactsPermissionGranted;
    private Boolean syncCompleted;
    /**
     * Country code read from params in onCreate. In transfer mode, handleRecipient uses it to
     * build the pattern that a recipient's phone must match.
     */
    private String transferCountryCode;
    /**
     * Pattern built in onCreate from the country code. It stays empty outside transfer mode or
     * when the code is blank. Contacts in showContacts and the send-abroad intent both use it.
     */
    private String transferCountryPattern;
    private boolean internationalEnabled;
    /**
     * Set in onItemClick from the tapped result before handleRecipient runs. handleRecipient reads
     * it to choose between its international routes.
     */
    private boolean internationalItem;
    /**
     * Contact sync status. The constructor gives it a default, loadSyncStatus replaces that with
     * the stored value, and loadContacts and checkContactSyncStatus compare it case-insensitively
     * against fixed status strings.
     */
    private String syncStatus;
    /**
     * Phone patterns that keep an international item out of the direct payment route in
     * handleRecipient. getDefaultCurrency returns the first of them.
     */
    private String excludedPattern;
    private String excludedShortPattern;
    /**
     * Elapsed-realtime reading of the last accepted tap, used for the one-second debounce in
     * onItemClick. Starting at zero lets the first tap through.
     */
    private long lastClickTime;
    private boolean coachmarkShown;
    private boolean proxyLookupShown;
    // set while the query is an @-handle search; the filter then skips the contact sections
    private boolean handleSearch;
    private boolean businessSearchEnabled;
    // text came in as a paste (several characters at once) rather than typed
    private boolean pastedText;

    static {
        // Runs once when the class loads, so every instance shares the same tag.
        TAG = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff864));
    }

    /**
     * Builds the keyword lists, the country prefix, the default sync status and the two excluded
     * patterns at run time, then sets the plain defaults. It touches no views, params or
     * preferences, so it has no dependence on onCreate having run.
     */
    public UbiquitousSearchActivity() {
        String scanKeyword1 = StringDecryptor.decodePair("", (short) (RandomSource2.nextRandomInt() ^ 0x7ac), (short) (RandomSource2.nextRandomInt() ^ 0x1ac1));
        short key = (short) (SeedGenerator.nextSeed() ^ 0xffffe7c7);
        short seed = (short) (SeedGenerator.nextSeed() ^ 0xffffe754);
        // Each loop of this shape reads the source text one code point at a time. It lets that
        // code point's CodeUnitType map it using a sum of the method's shorts and the running
        // index, and counts the slots written, so new String(buffer, 0, count) keeps only the
        // filled part. The buffer has one slot per source char, enough because each read writes
        // exactly one slot.
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + count + type.cipherKey(codePoint) + seed);
            count++;
        }
        String scanKeyword2 = new String(buffer, 0, count);
        short key2 = (short) (SeedGenerator.nextSeed() ^ 0xffffef9a);
        short seed2 = (short) (SeedGenerator.nextSeed() ^ 0xffff81e1);
        int[] buffer2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.nextString()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + count2) + seed2);
            count2++;
        }
        // Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on
        // any of these keyword lists throws UnsupportedOperationException.
        scanQrKeywords = Arrays.asList(new String[]{scanKeyword1, scanKeyword2, new String(buffer2, 0, count2)});
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x2746);
        short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x45e2);
        int[] buffer3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int count3 = 0;
        while (reader3.nextString()) {
            int codePoint = reader3.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer3[count3] = type.decodeChar(key3 + count3 + type.cipherKey(codePoint) - seed3);
            count3++;
        }
        String abroadKeyword1 = new String(buffer3, 0, count3);
        short key4 = (short) (RandomSource.nextInt() ^ 0xffffd188);
        int[] buffer4 = new int["".length()];
        CharReader reader4 = new CharReader("");
        int count4 = 0;
        while (reader4.nextString()) {
            int codePoint = reader4.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer4[count4] = type.decodeChar(type.cipherKey(codePoint) - (key4 + key4 + key4 + count4));
            count4++;
        }
        String abroadKeyword2 = new String(buffer4, 0, count4);
        short key5 = (short) (SeedGenerator.nextSeed() ^ 0xffffbdb3);
        int[] buffer5 = new int["".length()];
        CharReader reader5 = new CharReader("");
        int count5 = 0;
        while (reader5.nextString()) {
            int codePoint = reader5.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer5[count5] = type.decodeChar(key5 + key5 + key5 + count5 + type.cipherKey(codePoint));
            count5++;
        }
        sendAbroadKeywords = Arrays.asList(new String[]{abroadKeyword1, abroadKeyword2, new String(buffer5, 0, count5)});
        short key6 = (short) (RandomSource.nextInt() ^ 0xffffe6e2);
        int[] buffer6 = new int["".length()];
        CharReader reader6 = new CharReader("");
        int count6 = 0;
        while (reader6.nextString()) {
            int codePoint = reader6.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer6[count6] = type.decodeChar(type.cipherKey(codePoint) - (key6 + key6 + count6));
            count6++;
        }
        String bankKeyword1 = new String(buffer6, 0, count6);
        short key7 = (short) (SeedGenerator.nextSeed() ^ 0xffff808a);
        int[] buffer7 = new int["".length()];
        CharReader reader7 = new CharReader("");
        int count7 = 0;
        while (reader7.nextString()) {
            int codePoint = reader7.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer7[count7] = type.decodeChar(key7 + count7 + type.cipherKey(codePoint));
            count7++;
        }
        String bankKeyword2 = new String(buffer7, 0, count7);
        String bankKeyword3 = StringDecryptor.decodeString("", (short) (OffsetGenerator.nextOffset() ^ 0x38ee));
        short key8 = (short) (RandomSource.nextInt() ^ 0xffffffd2);
        int[] buffer8 = new int["".length()];
        CharReader reader8 = new CharReader("");
        int count8 = 0;
        while (reader8.nextString()) {
            int codePoint = reader8.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer8[count8] = type.decodeChar(key8 + key8 + count8 + type.cipherKey(codePoint));
            count8++;
        }
        String bankKeyword4 = new String(buffer8, 0, count8);
        short key9 = (short) (RandomSource.nextInt() ^ 0xffffd3a8);
        short seed9 = (short) (RandomSource.nextInt() ^ 0xffffa3bf);
        int[] buffer9 = new int["".length()];
        CharReader reader9 = new CharReader("");
        int count9 = 0;
        while (reader9.nextString()) {
            int codePoint = reader9.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer9[count9] = type.decodeChar(type.cipherKey(codePoint) - (key9 + count9) - seed9);
            count9++;
        }
        // Seven keywords in all; the last two are built by helper calls rather than by a loop.
        payBankKeywords = Arrays.asList(new String[]{bankKeyword1, bankKeyword2, bankKeyword3, bankKeyword4, new String(buffer9, 0, count9),
                StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffc6af), (short) (RandomSource.nextInt() ^ 0xffff95f1)),
                StringDecryptor.decodeMixed("", (short) (SeedGenerator.nextSeed() ^ 0xffff8ee2), (short) (SeedGenerator.nextSeed() ^ 0xffff80a6))});
        requestKeywords = Arrays.asList(new String[]{StringDecryptor.decodeShifted("", (short) (OffsetGenerator.nextOffset() ^ 0x4960), (short) (OffsetGenerator.nextOffset() ^ 0x39ec)),
                StringDecryptor.decodeText("", (short) (RandomSource.nextInt() ^ 0xfffffab7))});
        short key10 = (short) (OffsetGenerator.nextOffset() ^ 0x27ac);
        int[] buffer10 = new int["".length()];
        CharReader reader10 = new CharReader("");
        int count10 = 0;
        while (reader10.nextString()) {
            int codePoint = reader10.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer10[count10] = type.decodeChar(key10 + key10 + key10 + count10 + type.cipherKey(codePoint));
            count10++;
        }
        // Country prefix, exposed through getPrefixes.
        countryPrefix = new String(buffer10, 0, count10);
        contactsPermissionGranted = false;
        syncCompleted = false;
        transferCountryCode = "";
        transferCountryPattern = "";
        internationalEnabled = false;
        internationalItem = false;
        short key11 = (short) (RandomSource.nextInt() ^ 0xffffa49f);
        int[] buffer11 = new int["".length()];
        CharReader reader11 = new CharReader("");
        int count11 = 0;
        while (reader11.nextString()) {
            int codePoint = reader11.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer11[count11] = type.decodeChar(type.cipherKey(codePoint) - (key11 + key11 + count11));
            count11++;
        }
        // Default sync status. loadSyncStatus overwrites it before loadContacts compares it, so
        // checkContactSyncStatus sees this constructor value whenever setupUI is reached without
        // loadSyncStatus having run.
        syncStatus = new String(buffer11, 0, count11);
        excludedPattern = StringDecryptor.decodeKey("", (short) (RandomSource.nextInt() ^ 0xffff86fb));
        excludedShortPattern = StringDecryptor.decodeString("", (short) (SeedGenerator.nextSeed() ^ 0xffffea77));
        lastClickTime = 0L;
        coachmarkShown = false;
        proxyLookupShown = false;
    }

    /**
     * Returns transferCountryPattern, the pattern built in onCreate, and not a phone number.
     */
    public static String getSelectedNumber(UbiquitousSearchActivity activity) {
        return activity.transferCountryPattern;
    }

    public static void hideInternationalMsgFor(UbiquitousSearchActivity activity) {
        activity.hideInternationalMessage();
    }

    public static View getHeaderView(UbiquitousSearchActivity activity) {
        return activity.headerView;
    }

    /**
     * Starts ContactSyncService with one string extra. setupUI calls it only when the contacts
     * permission was granted.
     */
    private void startContactSync() {
        Intent intent = new Intent(this, ContactSyncService.class);
        short key = (short) (RandomSource.nextInt() ^ 0xffffe830);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count));
            count++;
        }
        intent.putExtra(new String(buffer, 0, count), StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffbd56)));
        startService(intent);
    }

    /**
     * Stores the query and returns it, so a caller can assign and use the value in one expression.
     */
    public static String setLastSearch(UbiquitousSearchActivity activity, String query) {
        activity.lastQuery = query;
        return query;
    }

    /**
     * Lets a listener put a number into the search field after the cleanup done in
     * applySearchNumber.
     */
    public static void applySearchTextOf(UbiquitousSearchActivity activity, String number) {
        activity.applySearchNumber(number);
    }

    /**
     * Returns transferCountryCode, the country code read from params in onCreate.
     */
    public static String getAccountId(UbiquitousSearchActivity activity) {
        return activity.transferCountryCode;
    }

    /**
     * Goes through openScanner, so the camera permission check still runs first.
     */
    public static void startScanner(UbiquitousSearchActivity activity) {
        activity.openScanner();
    }

    public static RelativeLayout getNoResultLayout(UbiquitousSearchActivity activity) {
        return activity.noResultLayout;
    }

    /**
     * Cleans a number before it is shown in the search field: removes a fixed substring, then
     * drops a '0' that follows a fixed prefix.
     */
    private void applySearchNumber(String number) {
        short key = (short) (RandomSource.nextInt() ^ 0xffffa8d4);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffb49d);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) - seed);
            count++;
        }
        // String.replace removes every occurrence of the substring, not just the first.
        String cleaned = number.replace(new String(buffer, 0, count), "");
        // The fourth character, at index 3, is removed only when it is '0' and the text starts
        // with the prefix. charAt(3) needs the cleaned text to be at least four characters long
        // once the prefix test passes, or it throws.
        if (cleaned.startsWith(StringDecryptor.decryptOffset("", (short) (OffsetGenerator.nextOffset() ^ 0x2054), (short) (OffsetGenerator.nextOffset() ^ 0x2141))) && cleaned.charAt(3) == '0') {
            StringBuilder builder = new StringBuilder(cleaned);
            builder.deleteCharAt(3);
            cleaned = builder.toString();
        }
        // setText fires the SearchTextWatcher registered in initViews, just as typing would.
        searchField.setText(cleaned);
    }

    /**
     * Returns payBankKeywords, the seven-entry list built in the constructor.
     */
    public static List<String> getIgnoredNumbers(UbiquitousSearchActivity activity) {
        return activity.payBankKeywords;
    }

    public static boolean isCoachmarkShown(UbiquitousSearchActivity activity) {
        return activity.coachmarkShown;
    }

    public static View getProgressView(UbiquitousSearchActivity activity) {
        return activity.progressView;
    }

    /**
     * Opens BeneficiaryCountryActivity with a fixed set of extras, plus mode and country extras
     * that depend on transferMode.
     */
    private void openSendAbroad() {
        Intent intent = new Intent(this, BeneficiaryCountryActivity.class);
        short key = (short) (RandomSource.nextInt() ^ 0xffffea8a);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffc935);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + count + type.cipherKey(codePoint) + seed);
            count++;
        }
        String extraName = new String(buffer, 0, count);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3bf1);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x4868);
        int[] buffer2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.nextString()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + count2) + seed2);
            count2++;
        }
        intent.putExtra(extraName, new String(buffer2, 0, count2));
        intent.putExtra(StringDecryptor.decodeShifted("", (short) (RandomSource2.nextRandomInt() ^ 0x36ff),
                (short) (RandomSource2.nextRandomInt() ^ 0x2e8a)), 1);
        intent.putExtra(StringDecryptor.decodeText("",
                (short) (OffsetGenerator.nextOffset() ^ 0x1a6f)), true);
        String transferExtra = StringDecryptor.decodeValue("", (short) (SeedGenerator.nextSeed() ^ 0xffffd243));
        // The transfer flag is written as false here. The transfer branch below writes the same
        // key again with true, and putExtra with an existing key replaces the earlier value.
        intent.putExtra(transferExtra, false);
        boolean transfer = this.transferMode;
        short key3 = (short) (OffsetGenerator.nextOffset() ^ 0x56c7);
        int[] buffer3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int count3 = 0;
        while (reader3.nextString()) {
            int codePoint = reader3.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer3[count3] = type.decodeChar(type.cipherKey(codePoint) - (key3 + key3 + count3));
            count3++;
        }
        String modeExtra = new String(buffer3, 0, count3);
        // Transfer mode sends mode 2 together with transferCountryPattern; otherwise mode 0 is
        // sent and no pattern is added.
        if (transfer) {
            intent.putExtra(modeExtra, 2);
            intent.putExtra(StringDecryptor.decodeKey("",
                    (short) (OffsetGenerator.nextOffset() ^ 0x43e2)), transferCountryPattern);
            intent.putExtra(transferExtra, true);
        } else {
            intent.putExtra(modeExtra, 0);
        }
        startActivity(intent);
    }

    /**
     * Returns contactResults, which setupSearch resets to a new empty list on every run.
     */
    public static ArrayList<SearchItem> getAllItems(UbiquitousSearchActivity activity) {
        return activity.contactResults;
    }

    public static boolean isFirstSearch(UbiquitousSearchActivity activity) {
        return activity.firstSearch;
    }

    /**
     * Inflates the header row with scan-QR, send-abroad and pay-a-bank entries. It needs
     * contactListView from initViews, so setupUI calls it after initViews.
     */
    private void initHeader() {
        // The list is passed only to supply layout parameters. attachToRoot is false because the
        // view is added as a list header below, or not at all.
        View view = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.ubiquitous_header_view, contactListView, false);
        headerView = view;
        // In transfer mode the header is hidden and never added to the list. Its child views are
        // still looked up, so the fields below are never null.
        if (transferMode) {
            view.setVisibility(View.GONE);
        } else {
            contactListView.addHeaderView(view, null, false);
        }
        scanQrLayout = (LinearLayout) headerView.findViewById(R.id.llScanQrCode);
        sendAbroadLayout = (LinearLayout) headerView.findViewById(R.id.llSendMoneyAbroad);
        payBankLayout = (LinearLayout) headerView.findViewById(R.id.llPayABankAccount);
        scanQrLayout.setOnClickListener(new FirstRunClickListener(this));
        sendAbroadLayout.setOnClickListener(new NavigationClickListener2(this));
        // The pay-a-bank row gets a click listener only when a config flag matches and the session
        // handler check passes; otherwise it is hidden.
        if (ConfigLookup.matchesConfigFlag(StringDecryptor.decodeMixed("", (short) (OffsetGenerator.nextOffset() ^ 0x61aa),
                (short) (OffsetGenerator.nextOffset() ^ 0x671a))) && sessionManager.getHandler().isTrusted()) {
            payBankLayout.setOnClickListener(new IntentClickListener(this));
        } else {
            payBankLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns searchItems, the list cloned from params in setupSearch.
     */
    public static ArrayList<SearchItem> getContactItems(UbiquitousSearchActivity activity) {
        return activity.searchItems;
    }

    /**
     * Passes the flag on, but hideFooter hides the footer whatever its value.
     */
    public static void hideProgressFor(UbiquitousSearchActivity activity, boolean visible) {
        activity.hideFooter(visible);
    }

    public static String getSearchText(UbiquitousSearchActivity activity) {
        return activity.searchText;
    }

    /**
     * Rebuilds the contact list entries, filtering them by country in international transfer mode,
     * and attaches or refreshes the adapter.
     */
    private void showContacts(List<Beneficiary> contacts) {
        contactEntries.clear();
        // In international transfer mode, only contacts whose account number matches
        // transferCountryPattern are kept. The caller's list is then replaced in place, so the
        // filter also shrinks phoneContacts.
        if (transferMode && internationalEnabled) {
            List<Beneficiary> matching = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                Beneficiary contact = contacts.get(i);
                if (contact.getAccountNumber().matches(transferCountryPattern)) {
                    matching.add(contact);
                }
            }
            contacts.clear();
            contacts.addAll(matching);
        }
        // An empty list leaves contactEntries empty, and the adapter then shows nothing.
        if (contacts != null && contacts.size() != 0) {
            int i = 0;
            char previous = ' ';
            // A letter header goes before the first contact of each initial
            while (i < contacts.size()) {
                Beneficiary contact = contacts.get(i);
                char letter = Character.toUpperCase(contact.getName().charAt(0));
                char previousLetter = Character.toUpperCase(previous);
                // The input must already be grouped by initial. For example, Alice, Bob, Anna
                // would give A, Alice, B, Bob, A, Anna, with a second A header, because only the
                // previous contact's letter is compared.
                if (' ' != previousLetter) {
                    if (previousLetter != letter) {
                        CountryItem header = new CountryItem();
                        header.setSectionLetter(letter);
                        contactEntries.add(header);
                    }
                } else {
                    CountryItem header = new CountryItem();
                    header.setSectionLetter(letter);
                    contactEntries.add(header);
                }
                contactEntries.add(contact);
                i++;
                previous = letter;
            }
        }
        // The adapter is built once with imageLoader prepared. It keeps a reference to
        // contactEntries, so later calls only notify it of the change.
        ContactListAdapter8 adapter = contactAdapter;
        if (adapter == null) {
            imageLoader.prepare();
            (contactAdapter = new ContactListAdapter8(this, contactEntries, -1, photosEnabled, true)).setImageLoader(imageLoader);
            this.contactListView.setAdapter(contactAdapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pre-increment returns the new count. onStatus decrements it, and only handles the reply that
     * brings it back to zero.
     */
    public static int incrementPendingRequests(UbiquitousSearchActivity activity) {
        return ++activity.pendingLookups;
    }

    /**
     * Binds the search views and listeners, shows the first-run tooltip once, and leaves the field
     * unfocused. It reads prefs, so onCreate must set prefs before setupUI calls this.
     */
    private void initViews() {
        (this.searchListView = (ContactListView4) findViewById(R.id.ubiquitous_search_listview)).setEmptyView(null);
        (this.contactListView = (ListView) findViewById(R.id.contactListView)).setOnItemClickListener(this);
        searchField = (EditText) findViewById(R.id.txt_search_field);
        initInternationalMsg();
        // In transfer mode the hint is replaced with a fixed text.
        if (transferMode) {
            searchField.setHint(StringDecryptor.decodeKey("", (short) (OffsetGenerator.nextOffset() ^ 0x5ad1)));
        }
        clearSearchButton = (ImageView) findViewById(R.id.img_clear_search_field);
        this.searchLayout = (LinearLayout) findViewById(R.id.llUbiSearch);
        invalidInternationalMsg = (RelativeLayout) findViewById(R.id.item_invalid_international_msg);
        noResultLayout = (RelativeLayout) findViewById(R.id.rlNoResultFound);
        SharedPreferences preferences = this.prefs;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x529e);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count));
            count++;
        }
        String firstRunKey = new String(buffer, 0, count);
        // The first-run flag is written with commit, which is synchronous, so a quick restart does
        // not show the tooltip twice. The tooltip listener waits for the next global layout, when
        // searchLayout has its size.
        if (!preferences.getBoolean(firstRunKey, false)) {
            firstLaunch = true;
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean(firstRunKey, true);
            editor.commit();
            this.searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TooltipLayoutListener(this));
        }
        // Text changes, key handling, the clear button and both list scroll events are each handed
        // to a listener class that reaches this activity through the static accessors.
        SearchTextWatcher watcher = new SearchTextWatcher(this);
        searchField.addTextChangedListener(watcher);
        SearchKeyListener keyListener = new SearchKeyListener(this);
        searchField.setKeyListener(keyListener);
        clearSearchButton.setOnClickListener(new ClearClickListener(this));
        this.searchListView.setScrollListener(new ListScrollListener(this));
        this.contactListView.setOnScrollListener(new ScrollStateForwarder(this));
        // Clearing focus keeps the keyboard from opening as soon as the screen appears.
        searchField.clearFocus();
    }

    /**
     * Replaces the loader used for picked contacts' photos; setupUI first points it at
     * imageLoader.
     */
    public static ContactLoader setPhotoCache(UbiquitousSearchActivity activity, ContactLoader cache) {
        activity.photoCache = cache;
        return cache;
    }

    /**
     * onStatus clears this flag itself when the last pending lookup returns.
     */
    public static boolean setRequesting(UbiquitousSearchActivity activity, boolean inProgress) {
        activity.lookupInProgress = inProgress;
        return inProgress;
    }

    /**
     * Returns proxyResults, which setupSearch resets to empty.
     */
    public static ArrayList<SearchItem> getRecentContacts(UbiquitousSearchActivity activity) {
        return activity.proxyResults;
    }

    public static boolean isTransferMode(UbiquitousSearchActivity activity) {
        return activity.transferMode;
    }

    /**
     * Returns accountResults, which setupSearch resets to empty.
     */
    public static ArrayList<SearchItem> getNewItems(UbiquitousSearchActivity activity) {
        return activity.accountResults;
    }

    public static boolean isInternationalExpanded(UbiquitousSearchActivity activity) {
        return activity.internationalExpanded;
    }

    public static LinearLayout getSearchLayout(UbiquitousSearchActivity activity) {
        return activity.searchLayout;
    }

    /**
     * Static entry point for listeners; displayCoachmark decides whether anything is shown.
     */
    public static void showCoachmark(View view, Activity activity, String title, String text, boolean showButton) {
        displayCoachmark(view, activity, title, text, showButton);
    }

    /**
     * Returns the context field inherited from the base class.
     */
    public static Context getContext(UbiquitousSearchActivity activity) {
        return activity.context;
    }

    /**
     * Loads the stored sync status, then starts LoadItemsTask, which calls execute2 when it is
     * done.
     */
    private void loadContacts() {
        loadSyncStatus();
        String status = this.syncStatus;
        short key = (short) (SeedGenerator.nextSeed() ^ 0xffffd8b2);
        short seed = (short) (SeedGenerator.nextSeed() ^ 0xffffdf77);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) + seed);
            count++;
        }
        // The status is compared case-insensitively with several fixed values. Every path through
        // these checks ends in the same launch: mode 2 with transferCountryPattern in transfer
        // mode, or mode 0 otherwise.
        if (!status.equalsIgnoreCase(new String(buffer, 0, count)) && !this.syncStatus.equalsIgnoreCase(StringDecryptor.decodeShifted("",
                (short) (RandomSource.nextInt() ^ 0xffffbe70), (short) (RandomSource.nextInt() ^ 0xffffaa25)))
                && !this.syncStatus.equalsIgnoreCase(StringDecryptor.decodeText("", (short) (RandomSource.nextInt() ^ 0xffffda4d)))
                && !this.syncStatus.equalsIgnoreCase(StringDecryptor.decodeValue("", (short) (SeedGenerator.nextSeed() ^ 0xffffc0b9)))) {
            String currentStatus = this.syncStatus;
            short key2 = (short) (SeedGenerator.nextSeed() ^ 0xffffeddc);
            int[] buffer2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int count2 = 0;
            while (reader2.nextString()) {
                int codePoint = reader2.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + key2 + count2));
                count2++;
            }
            if (!currentStatus.equalsIgnoreCase(new String(buffer2, 0, count2))) {
                if (transferMode) {
                    new LoadItemsTask(this, this, 2, transferCountryPattern).execute(new Integer[0]);
                    return;
                }
                new LoadItemsTask(this, this, 0).execute(new Integer[0]);
                return;
            }
        }
        if (transferMode) {
            new LoadItemsTask(this, this, 2, transferCountryPattern).execute(new Integer[0]);
        } else {
            new LoadItemsTask(this, this, 0).execute(new Integer[0]);
        }
    }

    public static ContactListView4 getSearchListView(UbiquitousSearchActivity activity) {
        return activity.searchListView;
    }

    public static boolean setInternationalExpanded(UbiquitousSearchActivity activity, boolean expanded) {
        activity.internationalExpanded = expanded;
        return expanded;
    }

    /**
     * Returns lookupResults, which is null until the first lookup reply arrives.
     */
    public static ArrayList<SearchItem> getSearchResults(UbiquitousSearchActivity activity) {
        return activity.lookupResults;
    }

    /**
     * Lets a listener send a recipient through the same routing as a tap.
     */
    public static void selectRecipient(UbiquitousSearchActivity activity, Ticket recipient) {
        activity.handleRecipient(recipient);
    }

    public static SearchResultsAdapter getFilterAdapter(UbiquitousSearchActivity activity) {
        return activity.resultsAdapter;
    }

    /**
     * Writes listScrolled and returns the value.
     */
    public static boolean setPendingFlag(UbiquitousSearchActivity activity, boolean scrolled) {
        activity.listScrolled = scrolled;
        return scrolled;
    }

    /**
     * Returns filteredItems, which is null until a lookup returns items.
     */
    public static ArrayList<SearchItem> getPendingItems(UbiquitousSearchActivity activity) {
        return activity.filteredItems;
    }

    /**
     * The flag is not read; the footer is always set to GONE.
     */
    private void hideFooter(boolean visible) {
        this.progressView.setVisibility(View.GONE);
    }

    /**
     * Returns the two-entry request keyword list as a raw List.
     */
    public static List getRequestKeywords(UbiquitousSearchActivity activity) {
        return activity.requestKeywords;
    }

    public static boolean isInternationalEnabled(UbiquitousSearchActivity activity) {
        return activity.internationalEnabled;
    }

    public static EditText getSearchField(UbiquitousSearchActivity activity) {
        return activity.searchField;
    }

    /**
     * Posts the refresh to searchListView, so it runs later on the main thread after the current
     * work. synchronized only guards the post call itself, not the refresh.
     */
    private synchronized void refreshResults() {
        searchListView.post(new RefreshResultsRunnable(this));
    }

    public static String getLastSearch(UbiquitousSearchActivity activity) {
        return activity.lastQuery;
    }

    /**
     * Routes a chosen recipient to a screen, based on its phone, type code and country, and on
     * transferMode, internationalEnabled and internationalItem. It needs validNumberPattern from
     * setupSearch, because a null pattern makes String.matches throw.
     */
    private void handleRecipient(Ticket recipient) {
        short key = (short) (RandomSource.nextInt() ^ 0xffff879c);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffc215);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + count + type.cipherKey(codePoint) + seed);
            count++;
        }
        getSharedPreferences(new String(buffer, 0, count), Context.MODE_PRIVATE);
        if (recipient != null && recipient.getPhone() != null) {
            String phone = recipient.getPhone();
            short key2 = (short) (OffsetGenerator.nextOffset() ^ 0x37a0);
            short seed2 = (short) (OffsetGenerator.nextOffset() ^ 0x32f7);
            int[] buffer2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int count2 = 0;
            while (reader2.nextString()) {
                int codePoint = reader2.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + count2) + seed2);
                count2++;
            }
            String prefix = new String(buffer2, 0, count2);
            // replaceFirst treats the prefix as a regular expression, so any regex metacharacters
            // in it take part in the match.
            if (phone.startsWith(prefix)) {
                recipient.setPhone(recipient.getPhone()
                        .replaceFirst(prefix, StringDecryptor.decodeShifted("", (short) (RandomSource.nextInt() ^ 0xfffff926), (short) (RandomSource.nextInt() ^ 0xffffb875))));
            }
        }
        short key3 = (short) (RandomSource.nextInt() ^ 0xffffc528);
        int[] buffer3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int count3 = 0;
        while (reader3.nextString()) {
            int codePoint = reader3.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer3[count3] = type.decodeChar(type.cipherKey(codePoint) - (key3 + key3 + key3 + count3));
            count3++;
        }
        String recipientExtra = new String(buffer3, 0, count3);
        String fromSearchExtra = StringDecryptor.decodeValue("",
                (short) (OffsetGenerator.nextOffset() ^ 0x3abc));
        // Route A applies to a phone that matches validNumberPattern and that
        // PhoneNumbers.isNationalNumber does not report as national.
        if (recipient != null && recipient.getPhone() != null && recipient.getPhone().matches(validNumberPattern) && !PhoneNumbers.isNationalNumber(recipient.getPhone())) {
            // With international payments enabled, transfer mode opens PayActivity only when the
            // phone matches the country pattern, and otherwise nothing happens. An international
            // item opens PayActivity unless the phone matches an excluded pattern. Every other
            // case stores the contact and opens SelectCurrencyActivity.
            if (internationalEnabled && (transferMode || internationalItem)) {
                if (transferMode) {
                    String pattern = AppUtils2.collectMatchingValues((ArrayList) params
                            .get(StringDecryptor.decodeName("", (short) (SeedGenerator.nextSeed() ^ 0xffffc726))), transferCountryCode);
                    if (recipient.getPhone().matches(pattern)) {
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra(fromSearchExtra, true);
                        intent.putExtra(recipientExtra, recipient);
                        startActivity(intent);
                    }
                } else if (internationalItem && !recipient.getPhone().matches(excludedPattern) && !recipient.getPhone().matches(excludedShortPattern)) {
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra(fromSearchExtra, true);
                    intent.putExtra(recipientExtra, recipient);
                    startActivity(intent);
                } else {
                    AppUtils2.storeContactDetails(recipient, this, null);
                    Intent intent = new Intent(this, SelectCurrencyActivity.class);
                    short key4 = (short) (OffsetGenerator.nextOffset() ^ 0x563a);
                    int[] buffer4 = new int["".length()];
                    CharReader reader4 = new CharReader("");
                    int count4 = 0;
                    while (reader4.nextString()) {
                        int codePoint = reader4.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        buffer4[count4] = type.decodeChar(key4 + count4 + type.cipherKey(codePoint));
                        count4++;
                    }
                    intent.putExtra(new String(buffer4, 0, count4),
                            StringDecryptor.decodeString("", (short) (SeedGenerator.nextSeed() ^ 0xffffc801)));
                    startActivity(intent);
                }
            } else if (!internationalEnabled) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra(fromSearchExtra, true);
                intent.putExtra(recipientExtra, recipient);
                startActivity(intent);
            } else {
                showAlertDialog(getString(R.string.intl_contact_alert_dialog_confirm_button),
                        getString(R.string.intl_contact_alert_dialog_dismiss_button),
                        getString(R.string.intl_contact_alert_dialog_title),
                        getString(R.string.intl_contact_alert_dialog_msg), false, new OpenActivityClickListener6(this),
                        new CloseDialogClickListener(this));
            }
        } else if (internationalEnabled && !AppUtils2.isBlank(recipient.getCountryCode()) && !recipient.getTypeCode().equalsIgnoreCase(StringDecryptor.decode("", (short) (OffsetGenerator.nextOffset() ^ 0x7e4)))) {
            this.selectedRecipient = recipient;
            showLoading();
            ActionDispatcher2.getInstance(this).dispatch(StringDecryptor.decodePair("", (short) (OffsetGenerator.nextOffset() ^ 0x505d), (short) (OffsetGenerator.nextOffset() ^ 0x5796)), this, null);
        } else {
            // Route C opens PayActivity unless the type code equals one fixed code and the phone
            // is at most one character long; in that case nothing happens.
            String typeCode = recipient.getTypeCode();
            short key4 = (short) (OffsetGenerator.nextOffset() ^ 0x4ca5);
            short seed4 = (short) (OffsetGenerator.nextOffset() ^ 0x2708);
            int[] buffer4 = new int["".length()];
            CharReader reader4 = new CharReader("");
            int count4 = 0;
            while (reader4.nextString()) {
                int codePoint = reader4.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer4[count4] = type.decodeChar(key4 + count4 + type.cipherKey(codePoint) + seed4);
                count4++;
            }
            if (!typeCode.equals(new String(buffer4, 0, count4)) || recipient.getPhone().length() > 1) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra(fromSearchExtra, true);
                intent.putExtra(recipientExtra, recipient);
                startActivity(intent);
            }
        }
    }

    /**
     * Hides the international message until showInternationalMessage is called, and wires its
     * new-payment button.
     */
    private void initInternationalMsg() {
        (internationalMsgView = findViewById(R.id.item_international_msg_inUbqFragment)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.btnNewIntlPayment)).setOnClickListener(new OpenActivityClickListener10(this));
    }

    /**
     * Reports how the last contact sync ended. It uses syncStatus and a stored flag for whether
     * the Wi-Fi notice was seen.
     */
    private void checkContactSyncStatus() {
        short key = (short) (SeedGenerator.nextSeed() ^ 0xffffeace);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + key + count + type.cipherKey(codePoint));
            count++;
        }
        boolean wifiNoticeSeen = getSharedPreferences(new String(buffer, 0, count), Context.MODE_PRIVATE)
                .getBoolean(StringDecryptor.decodePair("", (short) (OffsetGenerator.nextOffset() ^ 0x61a4),
                (short) (OffsetGenerator.nextOffset() ^ 0xdad)), false);
        LogUtil.warning(StringDecryptor.decryptOffset("",
                (short) (RandomSource.nextInt() ^ 0xffff901b), (short) (RandomSource.nextInt() ^ 0xffffc22b)), this.syncStatus);
        // Progress is dismissed before any snackbar or dialog, so they are not hidden behind it.
        dismissProgress();
        String currentStatus = this.syncStatus;
        short key2 = (short) (SeedGenerator.nextSeed() ^ 0xffff982f);
        short seed2 = (short) (SeedGenerator.nextSeed() ^ 0xffffdeb4);
        int[] buffer2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.nextString()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + count2) + seed2);
            count2++;
        }
        boolean failed = currentStatus.equalsIgnoreCase(new String(buffer2, 0, count2));
        short key3 = (short) (RandomSource.nextInt() ^ 0xffff8c1c);
        short seed3 = (short) (RandomSource.nextInt() ^ 0xffffed6f);
        int[] buffer3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int count3 = 0;
        while (reader3.nextString()) {
            int codePoint = reader3.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer3[count3] = type.decodeChar(key3 + count3 + type.cipherKey(codePoint) - seed3);
            count3++;
        }
        String tooBigStatus = new String(buffer3, 0, count3);
        // If the status is none of the three failure values, only a specific status with an unseen
        // notice gets the action snackbar. Otherwise a generic failure snackbar is shown, followed
        // by the too-big dialog when that status matches.
        if (!failed && !this.syncStatus.equalsIgnoreCase(StringDecryptor.decodeText("", (short) (OffsetGenerator.nextOffset() ^ 0x5df0)))
                && !this.syncStatus.equalsIgnoreCase(tooBigStatus)) {
            if (this.syncStatus.equalsIgnoreCase(StringDecryptor.decodeValue("", (short) (RandomSource2.nextRandomInt() ^ 0x6b0f))) && !wifiNoticeSeen) {
                showActionSnackbar(getString(R.string.contact_sync_failed_wifi),
                        getString(R.string.contact_sync_failed_wifi_got_it));
            }
        } else {
            showSnackbar(getString(R.string.contact_sync_failed_generic));
            if (this.syncStatus.equalsIgnoreCase(tooBigStatus)) {
                showContactsTooBigDialog();
            }
        }
    }

    public static boolean setContactsExpanded(UbiquitousSearchActivity activity, boolean expanded) {
        activity.contactsExpanded = expanded;
        return expanded;
    }

    /**
     * Sets syncStatus to a default, then to the stored string under a fixed key. The default is
     * returned when the key is absent.
     */
    private void loadSyncStatus() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4faa);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + count + type.cipherKey(codePoint));
            count++;
        }
        // The same default is passed to getString below, so a missing preference leaves syncStatus
        // at this value.
        String defaultStatus = syncStatus = new String(buffer, 0, count);
        SharedPreferences preferences = getSharedPreferences(StringDecryptor.decodeString("",
                (short) (SeedGenerator.nextSeed() ^ 0xffff8b3d)), Context.MODE_PRIVATE);
        short key2 = (short) (OffsetGenerator.nextOffset() ^ 0x46de);
        int[] buffer2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.nextString()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer2[count2] = type.decodeChar(key2 + key2 + count2 + type.cipherKey(codePoint));
            count2++;
        }
        syncStatus = preferences.getString(new String(buffer2, 0, count2), defaultStatus);
    }

    public static boolean setBusinessExpanded(UbiquitousSearchActivity activity, boolean expanded) {
        activity.businessExpanded = expanded;
        return expanded;
    }

    // LoadItemsTask calls back here once the contact and result lists are in the cache.
    @Override
    public void execute2() {
        setupSearch();
    }

    /**
     * Resets the section state, clones the cached lists from params, attaches the footer and a new
     * results adapter, and builds validNumberPattern. setupUI calls it after initFooter and after
     * imageLoader is created, because it uses progressView, lookupMessage and imageLoader through
     * showContacts.
     */
    private void setupSearch() {
        businessExpanded = false;
        payeesExpanded = false;
        accountsExpanded = false;
        contactsExpanded = false;
        contactResults = new ArrayList<>();
        proxyResults = new ArrayList<>();
        accountResults = new ArrayList<>();
        payeeResults = new ArrayList<>();
        businessResults = new ArrayList<>();
        HashMap<Object, Object> map = params;
        String contactsKey = StringDecryptor.decodeShifted("", (short) (RandomSource2.nextRandomInt() ^ 0x4c03), (short) (RandomSource2.nextRandomInt() ^ 0x6d5e));
        // Cloning lets showContacts and onStatus change these lists without changing the lists
        // kept in params. A missing entry gives an empty list.
        if ((ArrayList) map.get(contactsKey) != null) {
            phoneContacts = (ArrayList) ((ArrayList) params.get(contactsKey)).clone();
        } else {
            phoneContacts = new ArrayList<>();
        }
        HashMap<Object, Object> map2 = params;
        String itemsKey = StringDecryptor.decodeText("", (short) (RandomSource2.nextRandomInt() ^ 0x25a3));
        if ((ArrayList) map2.get(itemsKey) != null) {
            searchItems = (ArrayList) ((ArrayList) params.get(itemsKey)).clone();
        } else {
            searchItems = new ArrayList<>();
        }
        // The footer is added each time this runs, and stays hidden until a lookup is shown.
        searchListView.addFooterView(progressView);
        progressView.setVisibility(View.GONE);
        TextView message = this.lookupMessage;
        String template = getString(R.string.ubiquitous_proxy_lookup_message);
        // searchText is substituted into the template before Html.fromHtml parses it, so markup in
        // the template is kept. searchText is empty at first, so the placeholder is simply
        // removed.
        message.setText(Html.fromHtml(template.replace(StringDecryptor.decodeValue("", (short) (RandomSource2.nextRandomInt() ^ 0x3883)), searchText)));
        showContacts(phoneContacts);
        SearchResultsAdapter adapter = resultsAdapter = new SearchResultsAdapter(this, this);
        searchListView.setAdapter(adapter);
        searchListView.setItemListener(this);
        // Filtering with an empty constraint fills the results list in its starting state.
        resultsAdapter.getFilter().filter("");
        // Built last, from a params list. handleRecipient cannot run correctly before this line.
        validNumberPattern = AppUtils2.buildNumberPattern((ArrayList) params.get(StringDecryptor.decodeName("", (short) (SeedGenerator.nextSeed() ^ 0xffffab3d))));
    }

    public static String setSearchText(UbiquitousSearchActivity activity, String text) {
        activity.searchText = text;
        return text;
    }

    public static void displayInternationalMessage(UbiquitousSearchActivity activity) {
        activity.showInternationalMessage();
    }

    /**
     * Exposes the inherited params map, which this activity reads its inputs from and writes
     * server replies into.
     */
    public static HashMap getParams(UbiquitousSearchActivity activity) {
        return activity.params;
    }

    /**
     * Returns businessExpanded.
     */
    public static boolean getPendingSync(UbiquitousSearchActivity activity) {
        return activity.businessExpanded;
    }

    /**
     * Shows a spinner and dispatches a lookup with this activity as callback. The reply returns
     * through onStatus or onMessage.
     */
    private void requestProxyLookup() {
        showSpinnerDialog("", context.getResources().getString(R.string.MessageGetting), false);
        ActionDispatcher2.getInstance(this)
                .dispatch(StringDecryptor.decodePair("", (short) (RandomSource2.nextRandomInt() ^ 0x5a35), (short) (RandomSource2.nextRandomInt() ^ 0x5481)), this, null);
    }

    public static boolean setProxyLookupShown(UbiquitousSearchActivity activity, boolean shown) {
        activity.proxyLookupShown = shown;
        return shown;
    }

    /**
     * Returns payeeResults, which setupSearch resets to empty.
     */
    public static ArrayList<SearchItem> getTransferItems(UbiquitousSearchActivity activity) {
        return activity.payeeResults;
    }

    public static boolean isRequesting(UbiquitousSearchActivity activity) {
        return activity.lookupInProgress;
    }

    /**
     * Hides the soft keyboard using the search field's window token. Flag 0 requests no special
     * hide behaviour.
     */
    protected void hideKeyboard() {
        short key = (short) (OffsetGenerator.nextOffset() ^ 0x7697);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + key + count + type.cipherKey(codePoint));
            count++;
        }
        ((InputMethodManager) getSystemService(new String(buffer, 0, count))).hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }

    public static boolean setAccountsExpanded(UbiquitousSearchActivity activity, boolean expanded) {
        activity.accountsExpanded = expanded;
        return expanded;
    }

    /**
     * Writes displayedItems and returns the list.
     */
    public static ArrayList<SearchItem> setLastResults(UbiquitousSearchActivity activity, ArrayList<SearchItem> items) {
        activity.displayedItems = items;
        return items;
    }

    /**
     * Returns payeesExpanded.
     */
    public static boolean isMobileFilter(UbiquitousSearchActivity activity) {
        return activity.payeesExpanded;
    }

    public static Boolean setSyncCompleted(UbiquitousSearchActivity activity, Boolean completed) {
        activity.syncCompleted = completed;
        return completed;
    }

    /**
     * Shows a long snackbar with one action button on the content root.
     */
    private void showActionSnackbar(String message, String action) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setAction(action, new NoOpClickListener(this));
        snackbar.show();
    }

    /**
     * Returns businessResults, which setupSearch resets to empty.
     */
    public static ArrayList<SearchItem> getNewItemsList(UbiquitousSearchActivity activity) {
        return activity.businessResults;
    }

    public static boolean isListScrolled(UbiquitousSearchActivity activity) {
        return activity.listScrolled;
    }

    /**
     * Returns sendAbroadKeywords, the three-entry list from the constructor.
     */
    public static List<String> getIgnoredSuffixes(UbiquitousSearchActivity activity) {
        return activity.sendAbroadKeywords;
    }

    /**
     * Returns photosEnabled, which loadPhotoSetting sets.
     */
    public static boolean isAutoSyncEnabled(UbiquitousSearchActivity activity) {
        return activity.photosEnabled;
    }

    private void hideInternationalMessage() {
        internationalMsgView.setVisibility(View.GONE);
    }

    public static boolean setCoachmarkShown(UbiquitousSearchActivity activity, boolean shown) {
        activity.coachmarkShown = shown;
        return shown;
    }

    public static String getPrefixes(UbiquitousSearchActivity activity) {
        return activity.countryPrefix;
    }

    public static void closeKeyboard(UbiquitousSearchActivity activity) {
        activity.hideKeyboard();
    }

    public static ContactLoader getPhotoCache(UbiquitousSearchActivity activity) {
        return activity.photoCache;
    }

    public static boolean setFirstSearch(UbiquitousSearchActivity activity, boolean first) {
        activity.firstSearch = first;
        return first;
    }

    public static RelativeLayout getInvalidInternationalMsg(UbiquitousSearchActivity activity) {
        return activity.invalidInternationalMsg;
    }

    /**
     * Shows a spinner, stores the request arguments in params, and dispatches the profile action
     * with them. For example, requestPaymentProfile("123456", 0, 1, true) stores and sends
     * {"123456", "0", "1", "true"}.
     */
    private void requestPaymentProfile(String code, int offset, int limit, boolean refresh) {
        short key = (short) (RandomSource.nextInt() ^ 0xffff924e);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + count));
            count++;
        }
        showSpinnerDialog("", new String(buffer, 0, count), false);
        String[] args = {code, String.valueOf(offset), String.valueOf(limit), String.valueOf(refresh)};
        params.put(StringDecryptor.decodeKey("", (short) (RandomSource2.nextRandomInt() ^ 0x7faa)), args);
        ActionDispatcher2.getInstance(this).dispatch(StringDecryptor.decodeString("", (short) (SeedGenerator.nextSeed() ^ 0xffffbcb9)), this, args);
    }

    /**
     * Inflates the footer with no parent; setupSearch adds it to searchListView later. initFooter
     * must run before setupSearch, because both progressView and lookupMessage come from here.
     */
    private void initFooter() {
        lookupMessage = (TextView) (progressView = LayoutInflater.from(this)
                .inflate(R.layout.ubiquitous_proxy_footer, null, false))
                .findViewById(R.id.tv_lookup_db);
        progressView.setOnClickListener(new SendClickListener2(this));
    }

    /**
     * Returns scanQrKeywords, the three-entry list from the constructor.
     */
    public static List<String> getIgnoredPrefixes(UbiquitousSearchActivity activity) {
        return activity.scanQrKeywords;
    }

    public static boolean isProxyLookupShown(UbiquitousSearchActivity activity) {
        return activity.proxyLookupShown;
    }

    /**
     * Returns countriesView, which is null until initCountriesView first runs.
     */
    public static View getCountriesView(UbiquitousSearchActivity activity) {
        return activity.countriesView;
    }

    /**
     * Opens the QR scanner, or asks for the permission first. A grant arrives in
     * onRequestPermissionsResult, which then starts CaptureActivity.
     */
    private void openScanner() {
        String permission = StringDecryptor.decodePair("", (short) (SeedGenerator.nextSeed() ^ 0xffffadd4), (short) (SeedGenerator.nextSeed() ^ 0xffff8941));
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            AppUtils2.requestPermissionWithRationale(this, permission, PermissionRequestCodes.SCANNER_PERMISSION);
            return;
        }
        startActivity(new Intent(this, CaptureActivity.class));
    }

    /**
     * Writes filteredItems and returns the list.
     */
    public static ArrayList<SearchItem> setPendingItems(UbiquitousSearchActivity activity, ArrayList<SearchItem> items) {
        activity.filteredItems = items;
        return items;
    }

    /**
     * Returns contactsExpanded.
     */
    public static boolean isBlockedFilter(UbiquitousSearchActivity activity) {
        return activity.contactsExpanded;
    }

    /**
     * Returns displayedItems.
     */
    public static ArrayList<SearchItem> getLastResults(UbiquitousSearchActivity activity) {
        return activity.displayedItems;
    }

    /**
     * Reads a preference whose file name and key are the same string, falling back to that string
     * when it is absent. It logs the value and reports whether it equals a fixed status, ignoring
     * case.
     */
    private boolean hasSyncPreference() {
        String prefsName = StringDecryptor.decode("", (short) (OffsetGenerator.nextOffset() ^ 0x6881));
        SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String value = preferences.getString(prefsName, prefsName);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5e7a);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x3a9f);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) - seed);
            count++;
        }
        LogUtil.error(new String(buffer, 0, count), value);
        return preferences.getString(prefsName, prefsName)
                .equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (OffsetGenerator.nextOffset() ^ 0x387), (short) (OffsetGenerator.nextOffset() ^ 0x4c86)));
    }

    public static ImageView getClearSearchButton(UbiquitousSearchActivity activity) {
        return activity.clearSearchButton;
    }

    /**
     * Shows a showcase overlay on a view and announces its text for accessibility. Both are
     * skipped when the session timeout value is 95, 96 or 98.
     */
    private static void displayCoachmark(View view, Activity activity, String title, String text, boolean showButton) {
        int timeout = SessionConfig3.getInstance().getTimeout();
        StringBuilder builder = new StringBuilder();
        short key = (short) (SeedGenerator.nextSeed() ^ 0xffff9cce);
        short seed = (short) (SeedGenerator.nextSeed() ^ 0xffff8183);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count) - seed);
            count++;
        }
        String message = builder.append(new String(buffer, 0, count)).append(timeout).toString();
        LogUtil.warning(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffa0a8), (short) (RandomSource.nextInt() ^ 0xffffc0ac)), message);
        if (timeout != 95 && timeout != 96 && timeout != 98) {
            ViewWrapper target = new ViewWrapper(view);
            // The overlay hides its own button, lets touches pass through and closes on an outside
            // touch. ShowcaseDismissListener receives the view, the button flag and the activity
            // for when it closes.
            ShowcaseView showcaseView = new DialogHelper(activity, false).setTarget(target).setContentTitle("" + title).setContentText("" + text)
                    .setStyle(R.style.ShowcaseView).setShowcaseEventListener(new ShowcaseDismissListener(view, showButton, activity)).hideOnTouchOutside().build();
            showcaseView.hideButton();
            showcaseView.setBlocksTouches(false);
            // When the title equals the pay coachmark string, ignoring case, the spoken text uses
            // the separate pay_coachmark_dda string instead of the title. The announcement is
            // prefix, title or that string, separator, text and suffix, in that order.
            boolean payCoachmark = title.equalsIgnoreCase(activity.getString(R.string.pay_coachmark));
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x10ab);
            short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x46eb);
            int[] buffer2 = new int[""
                    .length()];
            CharReader reader2 = new CharReader("");
            int count2 = 0;
            while (reader2.nextString()) {
                int codePoint = reader2.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + count2) + seed2);
                count2++;
            }
            String suffix = new String(buffer2, 0, count2);
            String separator = StringDecryptor.decodeShifted("", (short) (RandomSource.nextInt() ^ 0xffffc436), (short) (RandomSource.nextInt() ^ 0xffffb5e8));
            short key3 = (short) (RandomSource.nextInt() ^ 0xffffe7bf);
            int[] buffer3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int count3 = 0;
            while (reader3.nextString()) {
                int codePoint = reader3.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer3[count3] = type.decodeChar(type.cipherKey(codePoint) - (key3 + key3 + key3 + count3));
                count3++;
            }
            String prefix = new String(buffer3, 0, count3);
            if (payCoachmark) {
                AccessibilityHelper.announce(activity,
                        prefix + activity.getString(R.string.pay_coachmark_dda) + separator + text + suffix);
            } else {
                AccessibilityHelper.announce(activity, prefix + title + separator + text + suffix);
            }
        }
    }

    /**
     * Sets up the countries panel once, then collapses it on later calls. It needs the countries
     * list in params, because countries.size() throws on null.
     */
    private View initCountriesView() {
        View view = countriesView;
        // Later calls show the count row and hide the expanded list, so the panel reopens
        // collapsed.
        if (view != null) {
            view.findViewById(R.id.linear_intl_countries_count).setVisibility(View.VISIBLE);
            countriesView.findViewById(R.id.linear_countries_list).setVisibility(View.GONE);
        } else {
            List countries = (ArrayList) params.get(StringDecryptor.decodeValue("", (short) (RandomSource.nextInt() ^ 0xffff9ac9)));
            View countLayout = (countriesView = findViewById(R.id.scroll_country))
                    .findViewById(R.id.linear_intl_countries_count);
            TextView countText = (TextView) countriesView.findViewById(R.id.txt_countries_count);
            LinearLayout listLayout = (LinearLayout) countriesView.findViewById(R.id.linear_countries_list);
            String template = countText.getText().toString();
            String size = "" + countries.size();
            // The placeholder in the layout text is replaced by the list size; for example, 12
            // countries puts "12" in its place.
            countText.setText(template.replace(StringDecryptor.decodeName("", (short) (OffsetGenerator.nextOffset() ^ 0x4282)), size));
            countLayout.setOnClickListener(new ExpandableItemsClickListener(this, countries, listLayout));
        }
        return countriesView;
    }

    /**
     * Photos are shown only when a config flag matches and the stored preference allows it. A
     * missing preference counts as true.
     */
    private void loadPhotoSetting() {
        short key = (short) (RandomSource.nextInt() ^ 0xffffd775);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + count + type.cipherKey(codePoint));
            count++;
        }
        SharedPreferences preferences = getSharedPreferences(new String(buffer, 0, count), Context.MODE_PRIVATE);
        photosEnabled = ConfigLookup.matchesConfigFlag(StringDecryptor.decodeString("", (short) (RandomSource.nextInt() ^ 0xffffc3e2)))
                && preferences.getBoolean(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffc7cc)), true);
    }

    /**
     * Returns validNumberPattern, which is null before setupSearch.
     */
    public static String getNumberPattern(UbiquitousSearchActivity activity) {
        return activity.validNumberPattern;
    }

    /**
     * Goes through refreshResults, so the refresh is posted rather than run at once.
     */
    public static void callRefreshList(UbiquitousSearchActivity activity) {
        activity.refreshResults();
    }

    public static ListView getContactListView(UbiquitousSearchActivity activity) {
        return activity.contactListView;
    }

    private void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows a non-cancellable OK dialog with no click callback.
     */
    private void showContactsTooBigDialog() {
        showOkDialog(getString(R.string.contacts_too_big),
                getString(R.string.contact_sync_failed_too_big), false, null);
    }

    public static boolean setPayeesExpanded(UbiquitousSearchActivity activity, boolean expanded) {
        activity.payeesExpanded = expanded;
        return expanded;
    }

    public static View getInternationalMsgView(UbiquitousSearchActivity activity) {
        return activity.internationalMsgView;
    }

    /**
     * Shows the international message only outside transfer mode and with international enabled.
     * It hides the no-result layout so the two are never visible together.
     */
    private void showInternationalMessage() {
        if (!transferMode && internationalEnabled) {
            internationalMsgView.setVisibility(View.VISIBLE);
            if (noResultLayout.getVisibility() == View.VISIBLE) {
                noResultLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles error-style replies for two actions itself and passes all others to the base class.
     */
    @Override
    public void onMessage(String action, String message, ResultWrapper result) {
        LogUtil.error(StringDecryptor.decodeString("", (short) (OffsetGenerator.nextOffset() ^ 0x1b1a)), message);
        short key = (short) (RandomSource.nextInt() ^ 0xffffd8ca);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + key + count + type.cipherKey(codePoint));
            count++;
        }
        // For the first action, a message containing a fixed marker opens PayConnectActivity in
        // setup mode with request 904.
        if (action.equalsIgnoreCase(new String(buffer, 0, count))) {
            boolean contains = message.contains(StringDecryptor.decodePair("", (short) (OffsetGenerator.nextOffset() ^ 0x27ea), (short) (OffsetGenerator.nextOffset() ^ 0x434f)));
            String setupExtra = StringDecryptor.decryptOffset("", (short) (SeedGenerator.nextSeed() ^ 0xfffffa81), (short) (SeedGenerator.nextSeed() ^ 0xffffd9dd));
            if (contains) {
                dismissProgress();
                Intent intent = new Intent(this, PayConnectActivity.class);
                intent.putExtra(setupExtra, true);
                startActivityForResult(intent, 904);
            } else {
                // The footer is compared with six fixed codes in turn. Matching any of them falls
                // through to the same PayConnectActivity launch; matching none hands the reply to
                // super.onMessage.
                String errorCode = result.getFooter();
                short key2 = (short) (RandomSource.nextInt() ^ 0xffffb0cb);
                short seed2 = (short) (RandomSource.nextInt() ^ 0xffffbaff);
                int[] buffer2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int count2 = 0;
                while (reader2.nextString()) {
                    int codePoint = reader2.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + count2) + seed2);
                    count2++;
                }
                if (!errorCode.equalsIgnoreCase(new String(buffer2, 0, count2))) {
                    String errorCode2 = result.getFooter();
                    short key3 = (short) (OffsetGenerator.nextOffset() ^ 0x2fd);
                    short seed3 = (short) (OffsetGenerator.nextOffset() ^ 0xc45);
                    int[] buffer3 = new int["".length()];
                    CharReader reader3 = new CharReader("");
                    int count3 = 0;
                    while (reader3.nextString()) {
                        int codePoint = reader3.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        buffer3[count3] = type.decodeChar(key3 + count3 + type.cipherKey(codePoint) - seed3);
                        count3++;
                    }
                    if (!errorCode2.equalsIgnoreCase(new String(buffer3, 0, count3))) {
                        String errorCode3 = result.getFooter();
                        short key4 = (short) (RandomSource.nextInt() ^ 0xffffab22);
                        int[] buffer4 = new int["".length()];
                        CharReader reader4 = new CharReader("");
                        int count4 = 0;
                        while (reader4.nextString()) {
                            int codePoint = reader4.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                            buffer4[count4] = type.decodeChar(type.cipherKey(codePoint) - (key4 + key4 + key4 + count4));
                            count4++;
                        }
                        if (!errorCode3.equalsIgnoreCase(new String(buffer4, 0, count4))) {
                            String errorCode4 = result.getFooter();
                            short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x4323);
                            int[] buffer5 = new int["".length()];
                            CharReader reader5 = new CharReader("");
                            int count5 = 0;
                            while (reader5.nextString()) {
                                int codePoint = reader5.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                buffer5[count5] = type.decodeChar(key5 + key5 + key5 + count5 + type.cipherKey(codePoint));
                                count5++;
                            }
                            if (!errorCode4.equalsIgnoreCase(new String(buffer5, 0, count5))
                                    && !result.getFooter().equalsIgnoreCase(StringDecryptor.decodeName("", (short) (RandomSource2.nextRandomInt() ^ 0x22d9)))) {
                                String errorCode5 = result.getFooter();
                                short key6 = (short) (SeedGenerator.nextSeed() ^ 0xffffc87b);
                                int[] buffer6 = new int["".length()];
                                CharReader reader6 = new CharReader("");
                                int count6 = 0;
                                while (reader6.nextString()) {
                                    int codePoint = reader6.nextChar();
                                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                    buffer6[count6] = type.decodeChar(key6 + count6 + type.cipherKey(codePoint));
                                    count6++;
                                }
                                if (!errorCode5.equalsIgnoreCase(new String(buffer6, 0, count6))) {
                                    super.onMessage(action, message, result);
                                    return;
                                }
                            }
                        }
                    }
                }
                dismissProgress();
                Intent intent = new Intent(this, PayConnectActivity.class);
                intent.putExtra(setupExtra, true);
                startActivityForResult(intent, 904);
            }
        } else {
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3b24);
            int[] buffer2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int count2 = 0;
            while (reader2.nextString()) {
                int codePoint = reader2.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + count2));
                count2++;
            }
            // For the second action, a footer listed in AppUtils2.errorCodes shows the request
            // dialog with the server message; everything else goes to the base class.
            if (action.equalsIgnoreCase(new String(buffer2, 0, count2)) && AppUtils2.errorCodes.contains(result.getFooter())) {
                dismissProgress();
                AppUtils2.showRequest(this, false, false, true, 1, result.getMessage(), DialogAssets.DEFAULT);
            } else {
                super.onMessage(action, message, result);
            }
        }
    }

    /**
     * Builds the whole screen in dependency order. Photo setting and countries come first, then
     * views, footer and header. imageLoader is created before setupSearch, because showContacts
     * prepares it. Then contact sync starts if permitted, progress is dismissed and the sync
     * result is reported.
     */
    public void setupUI() {
        loadPhotoSetting();
        initCountriesView();
        initViews();
        initFooter();
        initHeader();
        imageLoader = new ContactLoader(this);
        // picked contacts take their photo and photo id through the same loader
        photoCache = imageLoader;
        setupSearch();
        // Sync starts only when the permission was granted; a denied permission still shows the
        // screen.
        if (contactsPermissionGranted) {
            startContactSync();
        }
        dismissProgress();
        checkContactSyncStatus();
    }

    /**
     * Handles successful replies: lookups, proxy lookup, payment profile and country list.
     * super.onStatus runs first for every action.
     */
    @Override
    public void onStatus(String action, ResultWrapper result) {
        short key = (short) (SeedGenerator.nextSeed() ^ 0xffffb08e);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + key + key + count + type.cipherKey(codePoint));
            count++;
        }
        String countryConfigKey = new String(buffer, 0, count);
        super.onStatus(action, result);
        short key2 = (short) (SeedGenerator.nextSeed() ^ 0xffff9e7f);
        int[] buffer2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.nextString()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer2[count2] = type.decodeChar(type.cipherKey(codePoint) - (key2 + key2 + count2));
            count2++;
        }
        // Lookup reply: it is handled only when it is the last pending one. Example: two lookups
        // raise the count to 2; the first reply brings it to 1 and is ignored, the second brings
        // it to 0 and is shown.
        if (action.equals(new String(buffer2, 0, count2))) {
            if (--pendingLookups == 0) {
                ArrayList payload = (ArrayList) result.getPayload();
                ArrayList<SearchItem> previous = lookupResults;
                if (previous == null) {
                    lookupResults = new ArrayList<>();
                } else {
                    previous.clear();
                }
                // Each LookupResult becomes a type-1 SearchItem with a fixed type code. It goes
                // into both lookupResults and searchItems, and filteredItems is recloned only when
                // the reply is non-empty.
                if (payload != null && payload.size() > 0) {
                    for (LookupResult lookup : (ArrayList<LookupResult>) payload) {
                        SearchItem item = new SearchItem();
                        item.setPhone(lookup.getPhone());
                        item.setName(lookup.getName());
                        item.setDescription(lookup.getDescription());
                        item.setTypeCode(StringDecryptor.decodeKey("", (short) (OffsetGenerator.nextOffset() ^ 0x4600)));
                        item.setItemType(1);
                        lookupResults.add(item);
                        searchItems.add(item);
                    }
                    filteredItems = (ArrayList) searchItems.clone();
                }
                // These three steps run even for an empty reply, so the spinner state and the
                // footer always end up reset.
                lookupInProgress = false;
                hideFooter(false);
                refreshResults();
            }
        } else if (action.equalsIgnoreCase(StringDecryptor.decodeString("", (short) (SeedGenerator.nextSeed() ^ 0xffffb04c)))) {
            ProxyLookupResponse response = (ProxyLookupResponse) result.getPayload();
            HashMap<Object, Object> map = params;
            short key3 = (short) (RandomSource.nextInt() ^ 0xffffdcf0);
            int[] buffer3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int count3 = 0;
            while (reader3.nextString()) {
                int codePoint = reader3.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer3[count3] = type.decodeChar(key3 + key3 + count3 + type.cipherKey(codePoint));
                count3++;
            }
            // Proxy reply: it is stored in params. A registered user opens EnterCodeActivity with
            // request 905 unless proxyLookupRequested is set.
            map.put(new String(buffer3, 0, count3), response);
            Intent intent = new Intent(this, EnterCodeActivity.class);
            if (response.isRegistered() && !proxyLookupRequested) {
                AppUtils2.startActivityChecked(this, getUserSession(), intent, 905);
            } else {
                String status = response.getStatusCode();
                short key4 = (short) (RandomSource.nextInt() ^ 0xffffe0bf);
                short seed4 = (short) (RandomSource.nextInt() ^ 0xffffdaf5);
                int[] buffer4 = new int["".length()];
                CharReader reader4 = new CharReader("");
                int count4 = 0;
                while (reader4.nextString()) {
                    int codePoint = reader4.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer4[count4] = type.decodeChar(type.cipherKey(codePoint) - (key4 + count4) - seed4);
                    count4++;
                }
                // Otherwise, a matching status code stores searchText in params and opens the same
                // screen. Any other status fetches the payment profile for searchText with offset
                // 0, limit 1 and refresh true.
                if (status.equalsIgnoreCase(new String(buffer4, 0, count4))) {
                    params.put(StringDecryptor.decryptOffset("",
                            (short) (SeedGenerator.nextSeed() ^ 0xffffb46c), (short) (SeedGenerator.nextSeed() ^ 0xffffc2d2)), searchText);
                    AppUtils2.startActivityChecked(this, getUserSession(), intent, 905);
                } else {
                    requestPaymentProfile(searchText, 0, 1, true);
                }
            }
        } else {
            short key3 = (short) (RandomSource.nextInt() ^ 0xffff8245);
            short seed3 = (short) (RandomSource.nextInt() ^ 0xfffffc64);
            int[] buffer3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int count3 = 0;
            while (reader3.nextString()) {
                int codePoint = reader3.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer3[count3] = type.decodeChar(type.cipherKey(codePoint) - (key3 + count3) + seed3);
                count3++;
            }
            // Profile reply: it is stored in params and its enabled flag goes to
            // PayConnectActivity as an extra. A params flag is set to false, and the screen opens
            // with request 904.
            if (action.equalsIgnoreCase(new String(buffer3, 0, count3))) {
                PaymentProfileResponse profile = (PaymentProfileResponse) result.getPayload();
                HashMap<Object, Object> map = params;
                short key4 = (short) (RandomSource.nextInt() ^ 0xffffeac1);
                short seed4 = (short) (RandomSource.nextInt() ^ 0xffffe99f);
                int[] buffer4 = new int[""
                        .length()];
                CharReader reader4 = new CharReader("");
                int count4 = 0;
                while (reader4.nextString()) {
                    int codePoint = reader4.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer4[count4] = type.decodeChar(key4 + count4 + type.cipherKey(codePoint) - seed4);
                    count4++;
                }
                map.put(new String(buffer4, 0, count4), profile);
                Intent intent = new Intent(this, PayConnectActivity.class);
                boolean enabled = profile.isEnabled();
                short key5 = (short) (RandomSource.nextInt() ^ 0xffff8715);
                int[] buffer5 = new int["".length()];
                CharReader reader5 = new CharReader("");
                int count5 = 0;
                while (reader5.nextString()) {
                    int codePoint = reader5.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer5[count5] = type.decodeChar(type.cipherKey(codePoint) - (key5 + key5 + key5 + count5));
                    count5++;
                }
                intent.putExtra(new String(buffer5, 0, count5), enabled);
                HashMap<Object, Object> map2 = params;
                Boolean cleared = false;
                map2.put(StringDecryptor.decodeValue("",
                        (short) (RandomSource.nextInt() ^ 0xffff8961)), cleared);
                startActivityForResult(intent, 904);
            } else if (StringDecryptor.decodeName("", (short) (OffsetGenerator.nextOffset() ^ 0x352c)).equalsIgnoreCase(action)) {
                super.onStatus(action, result);
                Exception error;
                loadResponse: {
                    CountryListResponse response;
                    HashMap<Object, Object> map;
                    try {
                        response = (CountryListResponse) result.getPayload();
                        map = params;
                    } catch (Exception e) {
                        error = e;
                        break loadResponse;
                    }
                    short key4 = (short) (SeedGenerator.nextSeed() ^ 0xffffb8ff);
                    int[] buffer4 = new int["".length()];
                    CharReader reader4 = new CharReader("");
                    int count4 = 0;
                    while (reader4.nextString()) {
                        int codePoint = reader4.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        buffer4[count4] = type.decodeChar(key4 + count4 + type.cipherKey(codePoint));
                        count4++;
                    }
                    String responseKey = new String(buffer4, 0, count4);
                    storeResponse: {
                        ArrayList countries;
                        CountryItem selectedCountry;
                        HashMap<Object, Object> map2;
                        try {
                            map.put(responseKey, response);
                            countries = new ArrayList<>();
                            String countryCode = selectedRecipient.getCountryCode();
                            // The list is sorted, then scanned for the recipient's country code,
                            // ignoring case. Every match overwrites selectedCountry, so the last
                            // match wins. A null or empty reply leaves it null and the stored list
                            // empty.
                            if (response != null && response.getCountries().size() > 0) {
                                response = AppUtils2.sortCountries(response);
                                Iterator<CountryItem> iterator = response.getCountries().iterator();
                                selectedCountry = null;
                                while (iterator.hasNext()) {
                                    CountryItem country = iterator.next();
                                    if (country.getCode().equalsIgnoreCase(countryCode)) {
                                        selectedCountry = country;
                                    }
                                }
                                countries.addAll(response.getCountries());
                            } else {
                                selectedCountry = null;
                            }
                            // The config in params is reused when present, otherwise created. Min
                            // and max amounts are copied only from a non-null reply.
                            if ((this.countryConfig = (CountryConfig) params.get(countryConfigKey)) == null) {
                                this.countryConfig = new CountryConfig();
                            }
                            if (response != null) {
                                this.countryConfig.setMinAmount(response.getMinAmount());
                                this.countryConfig.setMaxAmount(response.getMaxAmount());
                            }
                            params.put(countryConfigKey, this.countryConfig);
                            map2 = params;
                        } catch (Exception e) {
                            error = e;
                            break storeResponse;
                        }
                        String countriesKey = StringDecryptor.decodeString("", (short) (OffsetGenerator.nextOffset() ^ 0x27a3));
                        HashMap<Object, Object> map3;
                        try {
                            map2.put(countriesKey, countries);
                            map3 = params;
                        } catch (Exception e) {
                            error = e;
                            break storeResponse;
                        }
                        short key5 = (short) (OffsetGenerator.nextOffset() ^ 0x7d2b);
                        int[] buffer5 = new int["".length()];
                        CharReader reader5 = new CharReader("");
                        int count5 = 0;
                        while (reader5.nextString()) {
                            int codePoint = reader5.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                            buffer5[count5] = type.decodeChar(key5 + key5 + count5 + type.cipherKey(codePoint));
                            count5++;
                        }
                        String selectedCountryKey = new String(buffer5, 0, count5);
                        Intent intent;
                        openInternational: {
                            Intent paymentIntent;
                            try {
                                map3.put(selectedCountryKey, selectedCountry);
                                // A selected country with at least one currency stores the contact
                                // and opens SelectCurrencyActivity with a caller extra. Otherwise
                                // PayActivity opens with the recipient.
                                if (selectedCountry != null && selectedCountry.getCurrencies() != null && selectedCountry.getCurrencies().size() > 0) {
                                    AppUtils2.storeContactDetails(selectedRecipient, this, null);
                                    intent = new Intent(this, SelectCurrencyActivity.class);
                                    break openInternational;
                                }
                                paymentIntent = new Intent(this, PayActivity.class);
                            } catch (Exception e) {
                                error = e;
                                break storeResponse;
                            }
                            short key6 = (short) (RandomSource2.nextRandomInt() ^ 0xdf9);
                            short seed6 = (short) (RandomSource2.nextRandomInt() ^ 0x1e9e);
                            int[] buffer6 = new int["".length()];
                            CharReader reader6 = new CharReader("");
                            int count6 = 0;
                            while (reader6.nextString()) {
                                int codePoint = reader6.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                buffer6[count6] = type.decodeChar(type.cipherKey(codePoint) - (key6 + count6) + seed6);
                                count6++;
                            }
                            String fromSearchExtra = new String(buffer6, 0, count6);
                            try {
                                paymentIntent.putExtra(fromSearchExtra, true);
                            } catch (Exception e) {
                                error = e;
                                break storeResponse;
                            }
                            String recipientExtra = StringDecryptor.decodeShifted("",
                                    (short) (RandomSource2.nextRandomInt() ^ 0x50d4), (short) (RandomSource2.nextRandomInt() ^ 0x2582));
                            try {
                                paymentIntent.putExtra(recipientExtra, selectedRecipient);
                                startActivity(paymentIntent);
                                return;
                            } catch (Exception e) {
                                error = e;
                                break storeResponse;
                            }
                        }
                        short key6 = (short) (RandomSource.nextInt() ^ 0xffffd042);
                        short seed6 = (short) (RandomSource.nextInt() ^ 0xffffa02e);
                        int[] buffer6 = new int["".length()];
                        CharReader reader6 = new CharReader("");
                        int count6 = 0;
                        while (reader6.nextString()) {
                            int codePoint = reader6.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                            buffer6[count6] = type.decodeChar(type.cipherKey(codePoint) - (key6 + count6) - seed6);
                            count6++;
                        }
                        String callerExtra = new String(buffer6, 0, count6);
                        String callerValue = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x2724),
                                (short) (RandomSource2.nextRandomInt() ^ 0x7bdf));
                        try {
                            intent.putExtra(callerExtra, callerValue);
                            startActivity(intent);
                            return;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                }
                LogUtil.reportException(error);
            }
        }
    }

    /**
     * Drops owner-status-2 requests while a params flag is exactly true. Every other request goes
     * to the base class.
     */
    @Override
    public final void broadcastResult(TypedValue2 request) {
        String logTag = TAG;
        short key = (short) (OffsetGenerator.nextOffset() ^ 0x17cf);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + key + count + type.cipherKey(codePoint));
            count++;
        }
        LogUtil.warning(logTag, new String(buffer, 0, count));
        if (request.getOwnerStatus() == 2) {
            HashMap<Object, Object> map = params;
            String skipKey = StringDecryptor.decodePair("", (short) (OffsetGenerator.nextOffset() ^ 0x1569), (short) (OffsetGenerator.nextOffset() ^ 0x32a3));
            // A missing or false flag falls through to super.broadcastResult.
            if (map.get(skipKey) != null && (Boolean) params.get(skipKey)) {
                return;
            }
        }
        super.broadcastResult(request);
    }

    /**
     * Routes results from child screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 69 with OK builds a Ticket from the returned phone and name, using the same
        // string for payment and source type, and routes it through handleRecipient.
        if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            Ticket recipient = new Ticket(new TicketDetails());
            recipient.setPhone(extras.getString(StringDecryptor.decodeMixed("", (short) (RandomSource2.nextRandomInt() ^ 0x61d4),
                    (short) (RandomSource2.nextRandomInt() ^ 0x629f))));
            recipient.setName(extras.getString(StringDecryptor.decodeShifted("",
                    (short) (SeedGenerator.nextSeed() ^ 0xffffdcf3), (short) (SeedGenerator.nextSeed() ^ 0xffffbdf6))));
            String paymentType = StringDecryptor.decodeText("", (short) (RandomSource2.nextRandomInt() ^ 0x1ad));
            recipient.setPaymentType(paymentType);
            short key = (short) (OffsetGenerator.nextOffset() ^ 0x5aff);
            int[] buffer = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.nextString()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer[count] = type.decodeChar(key + key + key + count + type.cipherKey(codePoint));
                count++;
            }
            recipient.setTypeCode(new String(buffer, 0, count));
            recipient.setSourceType(paymentType);
            handleRecipient(recipient);
        } else {
            String profileKey = StringDecryptor.decodeName("",
                    (short) (RandomSource.nextInt() ^ 0xffffbaa8));
            // This branch tests the result code, not the request code, so any child that finishes
            // with 905 removes the stored profile and passes 905 back as this activity's result
            // before finishing.
            if (resultCode == 905) {
                params.remove(profileKey);
                setResult(905);
                finish();
            } else if (resultCode == 904) {
                searchField.setText("");
                proxyLookupRequested = false;
                params.remove(profileKey);
                showOkDialog("", getString(R.string.zapp_cancelled_payment_title), false, new DialogClickListener5(this));
                LogUtil.debug(TAG,
                        StringDecryptor.decodeKey("",
                        (short) (SeedGenerator.nextSeed() ^ 0xffffe3fd)) + proxyLookupRequested);
            } else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
                openScanner();
            }
        }
    }

    /**
     * Sets up preferences, the user profile, transfer mode and the contacts permission, then loads
     * or builds the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ubiquitous_search_fragment);
        actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.ubiquitous_title);
        short key = (short) (OffsetGenerator.nextOffset() ^ 0x4733);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(type.cipherKey(codePoint) - (key + count));
            count++;
        }
        prefs = getSharedPreferences(new String(buffer, 0, count), Context.MODE_PRIVATE);
        HashMap<Object, Object> map = params;
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffc478);
        int[] buffer2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int count2 = 0;
        while (reader2.nextString()) {
            int codePoint = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer2[count2] = type.decodeChar(key2 + key2 + count2 + type.cipherKey(codePoint));
            count2++;
        }
        // params must already hold the user profile under this key, because isInternationalEnabled
        // is called on it directly.
        internationalEnabled = (userProfile = (UserProfile) map.get(new String(buffer2, 0, count2))).isInternationalEnabled();
        String caller = getIntent()
                .getStringExtra(StringDecryptor.decodePair("",
                (short) (SeedGenerator.nextSeed() ^ 0xffffb96c), (short) (SeedGenerator.nextSeed() ^ 0xffff8a33)));
        boolean noCaller = AppUtils2.isBlank(caller);
        boolean granted = true;
        // Transfer mode needs a non-blank caller extra equal to one fixed value; a missing extra
        // means normal mode.
        transferMode = !noCaller && caller.equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator.nextSeed() ^ 0xffff95e0),
                (short) (SeedGenerator.nextSeed() ^ 0xfffff785)));
        transferCountryCode = (String) params
                .get(StringDecryptor.decodeMixed("", (short) (RandomSource.nextInt() ^ 0xffff8069),
                (short) (RandomSource.nextInt() ^ 0xfffff1b8)));
        if (transferMode) {
            actionBar.setTitle(StringDecryptor.decodeShifted("", (short) (RandomSource.nextInt() ^ 0xffffcef4), (short) (RandomSource.nextInt() ^ 0xfffff5ae)));
            // The country pattern is built only in transfer mode with a non-blank code; otherwise
            // it keeps the constructor's empty value.
            if (!AppUtils2.isBlank(transferCountryCode)) {
                HashMap<Object, Object> map2 = params;
                short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x2fd5);
                int[] buffer3 = new int["".length()];
                CharReader reader3 = new CharReader("");
                int count3 = 0;
                while (reader3.nextString()) {
                    int codePoint = reader3.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer3[count3] = type.decodeChar(type.cipherKey(codePoint) - (key3 + key3 + key3 + count3));
                    count3++;
                }
                transferCountryPattern = AppUtils2.collectMatchingValues((ArrayList) map2.get(new String(buffer3, 0, count3)), transferCountryCode);
            }
        }
        String permission = StringDecryptor.decodeValue("",
                (short) (SeedGenerator.nextSeed() ^ 0xffffeff5));
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            granted = false;
        }
        contactsPermissionGranted = granted;
        // Without the permission no views are set up here; onRequestPermissionsResult builds the
        // screen once the user answers.
        if (!granted) {
            AppUtils2.requestPermissionWithRationale(this, permission, PermissionRequestCodes.CONTACTS_REQUEST);
        } else {
            HashMap<Object, Object> map2 = params;
            short key3 = (short) (OffsetGenerator.nextOffset() ^ 0x72ac);
            int[] buffer3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int count3 = 0;
            while (reader3.nextString()) {
                int codePoint = reader3.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer3[count3] = type.decodeChar(type.cipherKey(codePoint) - (key3 + key3 + count3));
                count3++;
            }
            // A missing contacts cache in params loads it first, and LoadItemsTask later calls
            // execute2. A present cache builds the screen at once and hides send-abroad when
            // international is off or a config flag does not match.
            if (map2.get(new String(buffer3, 0, count3)) == null) {
                showSpinnerDialog("", getString(R.string.ubiquitous_loading_contacts), false);
                loadContacts();
            } else {
                setupUI();
                if (!internationalEnabled) {
                    sendAbroadLayout.setVisibility(View.GONE);
                }
                short key4 = (short) (SeedGenerator.nextSeed() ^ 0xffffc0d7);
                int[] buffer4 = new int["".length()];
                CharReader reader4 = new CharReader("");
                int count4 = 0;
                while (reader4.nextString()) {
                    int codePoint = reader4.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer4[count4] = type.decodeChar(key4 + count4 + type.cipherKey(codePoint));
                    count4++;
                }
                if (!ConfigLookup.matchesConfigFlag(new String(buffer4, 0, count4))) {
                    sendAbroadLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        ContactLoader loader = this.imageLoader;
        // imageLoader is null when setupUI never ran, for example while the permission request or
        // the contact load is still pending.
        if (loader != null) {
            loader.release();
        }
        super.onDestroy();
    }

    /**
     * Turns a tapped row into a Ticket and routes it, taking rows from the contact list when that
     * list is visible and from the results adapter otherwise.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int visibility = this.contactListView.getVisibility();
        int typeIndex = 0;
        short key = (short) (RandomSource.nextInt() ^ 0xfffff311);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffdc4b);
        int[] buffer = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.nextString()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            buffer[count] = type.decodeChar(key + count + type.cipherKey(codePoint) + seed);
            count++;
        }
        String contactsCode = new String(buffer, 0, count);
        String sourceType = StringDecryptor.decodeMixed("", (short) (RandomSource2.nextRandomInt() ^ 0x19c), (short) (RandomSource2.nextRandomInt() ^ 0x7e5c));
        // A visibility of 0 is View.VISIBLE, so the tap came from the contact list.
        if (visibility == 0) {
            Beneficiary contact = (Beneficiary) parent.getItemAtPosition(position);
            String name = contact.getName();
            String number = contact.getAccountNumber();
            Bundle bundle = new Bundle();
            short key2 = (short) (RandomSource.nextInt() ^ 0xffffcba9);
            short seed2 = (short) (RandomSource.nextInt() ^ 0xffff8d04);
            int[] buffer2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int count2 = 0;
            while (reader2.nextString()) {
                int codePoint = reader2.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer2[count2] = type.decodeChar(key2 + count2 + type.cipherKey(codePoint) - seed2);
                count2++;
            }
            String nameKey = new String(buffer2, 0, count2);
            bundle.putString(nameKey, name);
            // The contact's type value serves both as the photo key here and as the photo id
            // below.
            Bitmap bitmap = photoCache.loadPhoto(contact.getType());
            bundle.putParcelable(StringDecryptor.decodeText("",
                    (short) (RandomSource.nextInt() ^ 0xffff994d)), bitmap);
            // Non-digits are stripped before PhoneNumbers.addPrefix runs, so spaces and dashes in
            // the saved number do not reach the recipient.
            String formatted = PhoneNumbers.addPrefix(FormatUtils.digitsOnly(number));
            short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x254f);
            int[] buffer3 = new int[""
                    .length()];
            CharReader reader3 = new CharReader("");
            int count3 = 0;
            while (reader3.nextString()) {
                int codePoint = reader3.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer3[count3] = type.decodeChar(key3 + key3 + key3 + count3 + type.cipherKey(codePoint));
                count3++;
            }
            String numberKey = new String(buffer3, 0, count3);
            bundle.putString(numberKey, formatted);
            Ticket recipient = new Ticket(new TicketDetails());
            recipient.setPhone(bundle.getString(numberKey));
            recipient.setName(bundle.getString(nameKey));
            recipient.setPaymentType(sourceType);
            recipient.setTypeCode(contactsCode);
            recipient.setPhotoId(String.valueOf(contact.getType()));
            recipient.setSourceType(sourceType);
            SharedPreferences preferences = getSharedPreferences(StringDecryptor.decodeName("",
                    (short) (SeedGenerator.nextSeed() ^ 0xffffec73)), Context.MODE_PRIVATE);
            short key4 = (short) (RandomSource.nextInt() ^ 0xffffdb2c);
            int[] buffer4 = new int["".length()];
            CharReader reader4 = new CharReader("");
            int count4 = 0;
            while (reader4.nextString()) {
                int codePoint = reader4.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                buffer4[count4] = type.decodeChar(key4 + count4 + type.cipherKey(codePoint));
                count4++;
            }
            preferences.getBoolean(new String(buffer4, 0, count4), true);
            // Outside transfer mode, with international enabled, a number that is not national
            // asks for confirmation instead of paying.
            if (!transferMode && internationalEnabled && !PhoneNumbers.isNationalNumber(bundle.getString(numberKey))) {
                showAlertDialog(getString(R.string.intl_contact_alert_dialog_confirm_button),
                        getString(R.string.intl_contact_alert_dialog_dismiss_button),
                        getString(R.string.intl_contact_alert_dialog_title),
                        getString(R.string.intl_contact_alert_dialog_msg), false, new OpenScreenClickListener(this),
                        new DismissClickListener20(this));
            } else {
                Intent intent = new Intent(this, PayActivity.class);
                short key5 = (short) (OffsetGenerator.nextOffset() ^ 0x3505);
                int[] buffer5 = new int["".length()];
                CharReader reader5 = new CharReader("");
                int count5 = 0;
                while (reader5.nextString()) {
                    int codePoint = reader5.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer5[count5] = type.decodeChar(type.cipherKey(codePoint) - (key5 + count5));
                    count5++;
                }
                intent.putExtra(new String(buffer5, 0, count5), true);
                short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x64a4);
                int[] buffer6 = new int["".length()];
                CharReader reader6 = new CharReader("");
                int count6 = 0;
                while (reader6.nextString()) {
                    int codePoint = reader6.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer6[count6] = type.decodeChar(key6 + key6 + count6 + type.cipherKey(codePoint));
                    count6++;
                }
                intent.putExtra(new String(buffer6, 0, count6), recipient);
                startActivity(intent);
            }
        } else {
            SearchItem item = resultsAdapter.getItem(position);
            // Stored before routing because handleRecipient reads internationalItem.
            internationalItem = item.isInternational();
            int itemType = item.getItemType();
            String payeesCode = StringDecryptor.decodePair("", (short) (RandomSource2.nextRandomInt() ^ 0x3978), (short) (RandomSource2.nextRandomInt() ^ 0x1cd6));
            // typeIndex becomes 0 for a type code with hash 1536 that equals contactsCode, 1 for
            // hash 1538 that equals payeesCode, and -1 for anything else. The hash tests only
            // decide which equals check runs.
            if (itemType == 1) {
                String typeCode = item.getTypeCode();
                int hashCode = typeCode.hashCode();
                if (hashCode != 1536) {
                    if (hashCode == 1538 && typeCode.equals(payeesCode)) {
                        typeIndex = 1;
                    } else {
                        typeIndex = -1;
                    }
                } else if (!typeCode.equals(contactsCode)) {
                    typeIndex = -1;
                }
                if (typeIndex != 0) {
                    // -1 copies the item's bank, account and address details and derives the
                    // payment type from its type code. 1 builds a payee recipient whose type is
                    // payeesCode.
                    if (typeIndex != 1) {
                        Ticket recipient = new Ticket(new TicketDetails());
                        recipient.setPhone(item.getPhone());
                        recipient.setName(item.getName());
                        recipient.setPaymentType(AppUtils2.getPaymentType(item.getTypeCode()));
                        recipient.setTypeCode(item.getTypeCode());
                        recipient.setSourceType(sourceType);
                        recipient.setBankName(item.getBankName());
                        recipient.setSortCode(item.getSortCode());
                        recipient.setAccountNumber(item.getAccountNumber());
                        recipient.setIban(item.getIban());
                        recipient.setBic(item.getBic());
                        recipient.setCountry(item.getCountry());
                        recipient.setCurrency(item.getCurrency());
                        recipient.setAddress(item.getAddress());
                        recipient.setCity(item.getCity());
                        recipient.setPostCode(item.getPostCode());
                        handleRecipient(recipient);
                    } else {
                        Ticket recipient = new Ticket(new TicketDetails());
                        recipient.setPhone(item.getPhone());
                        recipient.setName(item.getName());
                        recipient.setPaymentType(payeesCode);
                        recipient.setTypeCode(payeesCode);
                        recipient.setSourceType(sourceType);
                        handleRecipient(recipient);
                    }
                } else {
                    // 0 builds a contact recipient and looks up its photo id from the phone number
                    // through photoCache.
                    Ticket recipient = new Ticket(new TicketDetails());
                    recipient.setPhone(item.getPhone());
                    recipient.setName(item.getName());
                    recipient.setPaymentType(sourceType);
                    recipient.setTypeCode(contactsCode);
                    recipient.setSourceType(sourceType);
                    recipient.setPhotoId(String.valueOf(photoCache.lookupContactId(item.getPhone())));
                    handleRecipient(recipient);
                }
            } else if (item.getItemType() == 3 && !AppUtils2.isBlank(item.getPhone()) && !AppUtils2.isBlank(item.getTypeCode())) {
                Ticket recipient = new Ticket(new TicketDetails());
                recipient.setPhone(item.getPhone());
                recipient.setName("");
                recipient.setPaymentType(sourceType);
                recipient.setTypeCode(item.getTypeCode());
                recipient.setSourceType(sourceType);
                handleRecipient(recipient);
            } else if (item.getItemType() == 3) {
                if (item.isInternational()) {
                    internationalExpanded ^= true;
                } else if (item.getTypeCode().equals(contactsCode)) {
                    contactsExpanded ^= true;
                } else {
                    String typeCode = item.getTypeCode();
                    short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x14dd);
                    short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x23ba);
                    int[] buffer2 = new int["".length()];
                    CharReader reader2 = new CharReader("");
                    int count2 = 0;
                    while (reader2.nextString()) {
                        int codePoint = reader2.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        buffer2[count2] = type.decodeChar(key2 + count2 + type.cipherKey(codePoint) + seed2);
                        count2++;
                    }
                    if (typeCode.equals(new String(buffer2, 0, count2))) {
                        accountsExpanded ^= true;
                    } else if (item.getTypeCode().equals(payeesCode)) {
                        payeesExpanded ^= true;
                    } else if (item.getTypeCode().equals(StringDecryptor.decodeMixed("", (short) (OffsetGenerator.nextOffset() ^ 0x4b74), (short) (OffsetGenerator.nextOffset() ^ 0x5950)))) {
                        businessExpanded ^= true;
                    }
                }
                refreshResults();
            } else if (item.getItemType() == 4) {
                openSendAbroad();
            } else if (item.getItemType() == 5 && searchText.length() == 6) {
                proxyLookupRequested = true;
                requestProxyLookup();
            }
        }
    }

    /**
     * Finishes whichever flow asked for a permission. A grant result of 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionRequestCodes.CONTACTS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                HashMap<Object, Object> map = params;
                short key = (short) (SeedGenerator.nextSeed() ^ 0xffffd231);
                short seed = (short) (SeedGenerator.nextSeed() ^ 0xffffc5d3);
                int[] buffer = new int["".length()];
                CharReader reader = new CharReader("");
                int count = 0;
                while (reader.nextString()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    buffer[count] = type.decodeChar(key + count + type.cipherKey(codePoint) - seed);
                    count++;
                }
                // A grant with no cached contacts loads them first. A grant with a cache, or a
                // denial, builds the screen now, with the send-abroad row hidden as in onCreate.
                if (map.get(new String(buffer, 0, count)) == null) {
                    contactsPermissionGranted = true;
                    showSpinnerDialog("", getString(R.string.ubiquitous_loading_contacts), false);
                    loadContacts();
                    return;
                }
            }
            setupUI();
            if (!internationalEnabled) {
                sendAbroadLayout.setVisibility(View.GONE);
            }
            if (!ConfigLookup.matchesConfigFlag(StringDecryptor.decodeText("", (short) (SeedGenerator.nextSeed() ^ 0xffffd84a)))) {
                sendAbroadLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == PermissionRequestCodes.CONTACTS_RETRY_REQUEST) {
            // A retry grant opens send-abroad when the field is empty; otherwise it clears the
            // text and collapses all five sections.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                contactsPermissionGranted = true;
                if (searchField.length() == 0) {
                    openSendAbroad();
                } else {
                    searchField.getText().clear();
                    businessExpanded = false;
                    accountsExpanded = false;
                    payeesExpanded = false;
                    contactsExpanded = false;
                    internationalExpanded = false;
                }
            }
        } else if (requestCode == PermissionRequestCodes.SCANNER_PERMISSION && grantResults.length > 0 && grantResults[0] == 0) {
            startActivity(new Intent(this, CaptureActivity.class));
        }
    }

    /**
     * Replaces imageLoader, which showContacts uses and onDestroy releases.
     */
    public static void setImageLoader(UbiquitousSearchActivity owner, ContactLoader value) {
        owner.imageLoader = value;
    }

    // After the cancelled-payment notice the search screen simply stays open.
    public void onDialogClick() {
        dismissDialog();
    }

    public static void callHideKeyboard(UbiquitousSearchActivity activity) {
        activity.hideKeyboard();
    }

    public static void requestCameraPermissionFor(UbiquitousSearchActivity activity) {
        activity.openScanner();
    }

    /**
     * Returns transferMode, as do isTransferMode and isFromTransfer.
     */
    public static boolean isInternationalMode(UbiquitousSearchActivity activity) {
        return activity.transferMode;
    }

    /**
     * Returns accountsExpanded.
     */
    public static boolean isSearchHeaderShown(UbiquitousSearchActivity activity) {
        return activity.accountsExpanded;
    }

    /**
     * Returns handleSearch.
     */
    public static boolean isSearchLoaded(UbiquitousSearchActivity activity) {
        return activity.handleSearch;
    }

    public static void setSearchLoaded(UbiquitousSearchActivity activity, boolean handleSearch) {
        activity.handleSearch = handleSearch;
    }

    /**
     * Returns businessSearchEnabled, which only setSearchEnabled writes.
     */
    public static boolean isSearchEnabled(UbiquitousSearchActivity activity) {
        return activity.businessSearchEnabled;
    }

    public static void setSearchEnabled(UbiquitousSearchActivity activity, boolean enabled) {
        activity.businessSearchEnabled = enabled;
    }

    /**
     * Returns excludedPattern.
     */
    public static String getDefaultCurrency(UbiquitousSearchActivity activity) {
        return activity.excludedPattern;
    }

    public static ContactLoader getImageLoaderOf(UbiquitousSearchActivity activity) {
        return activity.imageLoader;
    }

    /**
     * Returns pastedText.
     */
    public static boolean isLoadingContacts(UbiquitousSearchActivity activity) {
        return activity.pastedText;
    }

    public static void setLoadingContacts(UbiquitousSearchActivity activity, boolean pasted) {
        activity.pastedText = pasted;
    }

    public static boolean isFromTransfer(UbiquitousSearchActivity activity) {
        return activity.transferMode;
    }

    /**
     * Returns searchListView itself.
     */
    public static View getEmptyLayout(UbiquitousSearchActivity activity) {
        return activity.searchListView;
    }

    /**
     * Calls the instance setLoading overload, which takes only the flag.
     */
    public static void setLoading(UbiquitousSearchActivity activity, boolean loading) {
        activity.setLoading(loading);
    }
}
