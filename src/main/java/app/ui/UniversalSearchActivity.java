/*
 * Runs the search screen for contacts and payees, as the view half of a presenter pair. onCreate
 * builds a SearchPresenter2, which hands back a Player2 through onPresenterReady. clearCards binds
 * the views and decides whether the screen runs in pick mode. It then either starts a background
 * load (resetView and loadContacts) or builds the list UI directly (execute2). Chip taps in
 * showDetails flip filter flags, and refreshFilter re-runs the adapter filter. Many static
 * accessors at the end let collaborating classes that hold the activity read and change its
 * private state, including the pendingLoads counter that showResult counts down.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ut.PermissionRequestCodes;

/**
 * Acts as the presenter's view (CardListView and ActionCallback3 callbacks), as the list's
 * item-click handler, and as a PositionListener whose callback announces the result count for
 * accessibility.
 */
public class UniversalSearchActivity extends BaseActivity implements ActionCallback3, PositionListener, AdapterView.OnItemClickListener, CardListView {

    private static final int MAX_ATTEMPTS = 3;
    /**
     * Static, so it is shared by every instance; this class only ever sets it to true, once the
     * contacts permission request is granted.
     */
    public static boolean contactsPermissionGranted;
    /**
     * The static strings below are filled once, at class load, by the static initializer; each
     * comes from a StringDecryptor routine or an inline codec loop keyed from a seed source.
     */
    private static final String trackingPrefix;
    private static final String inputScrollPath;
    private static final String permissionReceiverPath;
    private static final String matchPhone;
    private static final String sequentialFeedbackPath;
    private static final String splitFilter;
    private static final String saveMaxPath;
    private static final String onError;
    private static final String ussdPath;

    /**
     * Built in resetState by joining the country items, and passed to presenter.addEntry on every
     * accepted list click.
     */
    private String filterKey;
    private View headerView;
    private RelativeLayout internationalLayout;
    private AccessibleTextView payAContactText;
    private View footerView;
    /**
     * Read from presenter.getItems in clearCards. It feeds filterKey, searchCountryCode and the
     * expandable country list, so it must be read before setupCountriesView runs.
     */
    private ArrayList<LookupItem> countries;
    private ArrayList<Settings3> visibleContacts;
    private RelativeLayout noResultsLayout;
    private UniversalSearchAdapter contactAdapter;
    /**
     * Rebuilt in place by showResult, which clears it or creates it on first use, so holders of
     * the reference see the new contents.
     */
    private ArrayList<Settings3> recentContacts;
    private LinearLayout listContainer;
    /**
     * Only set through setResultHolder; it is passed unchanged into presenter.addEntry when a row
     * is clicked.
     */
    private ContactLoader resultHolder;
    private ArrayList<Settings3> selectedContacts;
    private AccessibleTextView searchStartText;
    private ArrayList<Settings3> pendingContacts;
    private ProgressButton showContactsButton;
    private View countriesView;
    private boolean contactsSyncEnabled;
    private ContactListView4 listView;
    /**
     * True only when the launch intent carries the selection extra with the matching value. It
     * changes the toolbar title, the search hint, the loader mode, the extras sent to
     * ContactListActivity and the filtering in showCardList.
     */
    private boolean pickMode;
    /**
     * Starts as presenter.getEntries in resetState; showResult then appends one Settings3 per
     * matched payee, so resetState must run before the first showResult.
     */
    private ArrayList<Settings3> allContacts;
    private Player2 presenter;
    private RelativeLayout invalidMsgLayout;
    /**
     * Replaced in showResult by a shallow ArrayList.clone of allContacts, so the two lists share
     * the same Settings3 objects.
     */
    private ArrayList<Settings3> displayedContacts;
    private boolean contentsLoaded;
    private LinkTextView openPermissionLink;
    private RelativeLayout startSearchLayout;
    private AccessibleTextView androidSettingsText;
    private View accessToContactBg;
    private ArrayList<Settings3> searchResults;
    private View noResultsBg;
    /**
     * The search text watcher and, with watcherAttached, the guard that keeps it registered at
     * most once. setupListView and showDialog attach it; onPause detaches it.
     */
    private TextWatcher searchWatcher;
    private RelativeLayout accessToContactLayout;
    private InputFieldView searchBar;
    private View emptyView;
    private final String separatorToken;
    /**
     * Debounce window in milliseconds for onItemClick; a click less than this long after the last
     * accepted one is dropped.
     */
    private final long CLICK_DEBOUNCE_MS;
    private final int MAX_SUGGESTIONS;
    private final String dialPrefix;
    private final String localePrefix;
    private final String nationalPrefix;
    private final String internationalPrefix;
    private final String exitPrefix;
    private final String trunkPrefix;
    /**
     * Padding sizes in dp, turned into pixels with AppUtils2.dpToPx when the country rows are
     * built: 10 dp left and right, 15 dp top and bottom.
     */
    private final int itemPaddingSmall;
    private final int itemPaddingLarge;
    private final String stripChar;
    private final String emptySuffix;
    /**
     * Per-instance permission state, refreshed from checkSelfPermission in clearCards and set to
     * true on a granted request. It decides whether execute2 starts ContactSyncService.
     */
    private boolean contactsPermissionGiven;
    /**
     * Holds the contact sync status text. refreshSyncStatus sets it from presenter.getTitle.
     * resetView and checkSyncStatus compare it case-insensitively against known status strings.
     */
    private String contactSyncStatus;
    /**
     * Filled in pick mode from AppUtils2.collectMatchingValues. showCardList uses it as a regular
     * expression, and it is also passed to LoadItemsTask and ContactListActivity.
     */
    private String searchCountryCode;
    /**
     * The filter toggles flipped by showDetails. The clear icon, a granted retry permission
     * request and resetState set all of them back to false.
     */
    private boolean showOnlyMobile;
    private boolean filterToggled;
    private boolean showOnlyDigits;
    private boolean showOnlyNational;
    private boolean pendingFilterReset;
    /**
     * The text the adapter filter runs with when refreshFilter fires; only changed through
     * setSearchFilterText.
     */
    private String searchFilterText;
    /**
     * Fixed-size lists built with Arrays.asList in the constructor; set on them works, but add or
     * remove throws UnsupportedOperationException.
     */
    private List<String> countryCodes;
    private List<String> dialCodes;
    private List<String> searchTargets;
    private List<String> excludedTerms;
    private String defaultSearchText;
    private String selectedCountry;
    private boolean searchOnlyMode;
    /**
     * Time of the last accepted click, in SystemClock.elapsedRealtime milliseconds; 0 lets the
     * first click through.
     */
    private long lastClickTime;
    /**
     * Number of loads still expected. incrementPendingLoads raises it and showResult lowers it;
     * only the response that brings it to zero is processed.
     */
    private int pendingLoads;
    private String currentPhone;
    private boolean isActive;
    private boolean contactsLoading;
    /**
     * Registered on the contacts content URI once permission is known to be granted. isEmpty reads
     * the static loaded flag of ContentChangeObserver, not this instance.
     */
    private ContentChangeObserver contactObserver;
    private boolean footerVisible;
    private boolean pendingSelection;
    private boolean watcherAttached;

    static {
        trackingPrefix = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff835e));
        {
            // Each inline block walks its source string one code point at a time. CharCodec.of
            // picks a codec for the character and toIndex maps it into that codec's index space.
            // The index is shifted by the short key, sometimes doubled or tripled and sometimes
            // with an extra offset, plus the character's position, and fromIndex maps it back.
            // index counts the values written, so new String(codes, 0, index) uses only the filled
            // part of the array.
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x5569);
            // The array has one slot per char of the source. Surrogate pairs yield a single code
            // point, so index can end below its length.
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                // Adding index makes the shift grow by one for each following character, so equal
                // input characters at different positions map to different outputs.
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch));
                index++;
            }
            inputScrollPath = new String(codes, 0, index);
        }
        permissionReceiverPath = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x93e));
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x4790);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + key + index + codec.toIndex(ch));
                index++;
            }
            matchPhone = new String(codes, 0, index);
        }
        sequentialFeedbackPath = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x7215), (short) (RandomSource2.nextRandomInt() ^ 0x46));
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x78c3);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x4168);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) + offset);
                index++;
            }
            splitFilter = new String(codes, 0, index);
        }
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x69b1);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x26d1);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index) + offset);
                index++;
            }
            saveMaxPath = new String(codes, 0, index);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x7653);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x6425);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) - offset);
                index++;
            }
            onError = new String(codes, 0, index);
        }
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x74e3);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + key + key + index));
                index++;
            }
            ussdPath = new String(codes, 0, index);
        }
    }

    /**
     * Initializes every instance field. Final fields that later lists refer to
     * (internationalPrefix, exitPrefix, dialPrefix, nationalPrefix, separatorToken) are assigned
     * before the lists that use them, as Java requires for reading a blank final in a constructor.
     */
    public UniversalSearchActivity() {
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffabc1);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + key + key + index + codec.toIndex(ch));
                index++;
            }
            separatorToken = new String(codes, 0, index);
        }
        // 1000 ms debounce for list clicks and at most 5 suggestions; both are fixed per instance.
        CLICK_DEBOUNCE_MS = 1000L;
        MAX_SUGGESTIONS = 5;
        dialPrefix = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3fff));
        localePrefix = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x42f6));
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x5b60);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index));
                index++;
            }
            nationalPrefix = new String(codes, 0, index);
        }
        internationalPrefix = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4c57));
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x4a91);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6c95);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index) - offset);
                index++;
            }
            exitPrefix = new String(codes, 0, index);
        }
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xc19);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x5a2e);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) + offset);
                index++;
            }
            trunkPrefix = new String(codes, 0, index);
        }
        itemPaddingSmall = 10;
        itemPaddingLarge = 15;
        stripChar = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x291e),
                (short) (SeedGenerator2.nextInt() ^ 0x6e30));
        emptySuffix = "";
        contactsPermissionGiven = false;
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffdd1c);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffad03);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) - offset);
                index++;
            }
            contactSyncStatus = new String(codes, 0, index);
        }
        searchCountryCode = "";
        showOnlyMobile = false;
        filterToggled = false;
        showOnlyDigits = false;
        showOnlyNational = false;
        pendingFilterReset = false;
        searchFilterText = "";
        // countryCodes holds three entries in this order: internationalPrefix, exitPrefix, then a
        // third built inline; anything that indexes it depends on that order.
        countryCodes = Arrays.asList(new String[]{
                internationalPrefix,
                exitPrefix,
                StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x31b3))
        });
        // Built first because it must exist before dialCodes is created; dialCodes keeps the order
        // firstDialCode, dialPrefix, then a third inline value.
        String firstDialCode;
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x7865);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + key + key + index + codec.toIndex(ch));
                index++;
            }
            firstDialCode = new String(codes, 0, index);
        }
        dialCodes = Arrays.asList(new String[]{
                firstDialCode,
                dialPrefix,
                StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffa00d))
        });
        // Seven slots, filled in order 0 to 6 before Arrays.asList wraps the array. The list is
        // backed by this array, not copied.
        String[] targets = new String[7];
        targets[0] = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7079));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffd6ca);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index));
                index++;
            }
            targets[1] = new String(codes, 0, index);
        }
        targets[2] = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6195));
        targets[3] = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe128), (short) (SeedGenerator.seedInt() ^ 0xffffbeef));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffbca1);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffe280);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) + offset);
                index++;
            }
            targets[4] = new String(codes, 0, index);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x19b9);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x65e7);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index) + offset);
                index++;
            }
            targets[5] = new String(codes, 0, index);
        }
        {
            short key = (short) (SeedProvider.nextSeed() ^ 0xffffa5d1);
            short offset = (short) (SeedProvider.nextSeed() ^ 0xfffffd4f);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) - offset);
                index++;
            }
            targets[6] = new String(codes, 0, index);
        }
        searchTargets = Arrays.asList(targets);
        // Built from nationalPrefix and separatorToken, so both must already be assigned above.
        excludedTerms = Arrays.asList(new String[]{
                nationalPrefix,
                separatorToken
        });
        defaultSearchText = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x2c19));
        selectedCountry = "";
        searchOnlyMode = false;
        lastClickTime = 0L;
        pendingLoads = 0;
        currentPhone = "";
        // Starts true and is changed only through setActive by other code holding this instance.
        isActive = true;
        contactsLoading = false;
        // One observer per activity instance. It is registered later only when contacts permission
        // is granted.
        contactObserver = new ContentChangeObserver();
        footerVisible = false;
        pendingSelection = false;
        watcherAttached = false;
    }

    /**
     * Only the layout and the presenter are set up here. SearchPresenter2 gets this activity as
     * its view, and the presenter field is filled later in onPresenterReady rather than from this
     * constructor call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_search_layout);
        new SearchPresenter2(AccountsRepository.getInstance(), this);
    }

    /**
     * Returns a static flag of ContentChangeObserver, so the answer is shared across instances;
     * clearLoaded resets it.
     */
    @Override
    public boolean isEmpty() {
        return ContentChangeObserver.loaded;
    }

    public void clearLoaded() {
        ContentChangeObserver.loaded = false;
    }

    /**
     * Opens HomeActivity2 without finishing this activity, so back returns here.
     */
    @Override
    public void hideEmptyState(){
        Intent contacts = new Intent(this, HomeActivity2.class);
        startActivity(contacts);
    }

    /**
     * Opens ContactListActivity with a fixed set of extras. The selection extra is 2 in pick mode,
     * where the country code is also sent, and 0 otherwise, matching the LoadItemsTask modes used
     * in loadContacts.
     */
    @Override
    public void showEmptyState(){
        Intent contacts = new Intent(this, ContactListActivity.class);
        String extraKey;
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x1514);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x4503);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) + offset);
                index++;
            }
            extraKey = new String(codes, 0, index);
        }
        String extraValue;
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x44a4);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x250c);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index) + offset);
                index++;
            }
            extraValue = new String(codes, 0, index);
        }
        contacts.putExtra(extraKey, extraValue);
        contacts.putExtra(StringDecryptor.decryptRotate("",
                (short) (SeedGenerator.seedInt() ^ 0xffff9e40), (short) (SeedGenerator.seedInt() ^ 0xffffdb08)), 1);
        contacts.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff4ec)), true);
        String pickModeKey = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0xbb7));
        // Put as false first. In pick mode it is put again as true below, and the later putExtra
        // replaces the earlier value for the same key.
        contacts.putExtra(pickModeKey, false);
        String selectionKey = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1ee1));
        if (pickMode) {
            contacts.putExtra(selectionKey, 2);
            contacts.putExtra(StringDecryptor.decryptXor("", (short) (SeedProvider.nextSeed() ^ 0xffff81a3)), searchCountryCode);
            contacts.putExtra(pickModeKey, true);
        } else {
            contacts.putExtra(selectionKey, 0);
        }
        startActivity(contacts);
    }

    /**
     * Calls presenter.showLoading on every resume, so it relies on onPresenterReady having set
     * presenter during onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.showLoading();
    }

    /**
     * Result code 99 is passed up by setting the same result and finishing, so a chain of
     * activities all returning 99 unwinds together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99) {
            setResult(99, new Intent());
            finish();
        }
    }

    /**
     * The field is stored before start() is called, so any view callback made during start can
     * already use presenter.
     */
    @Override
    public void onPresenterReady(Player2 presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("",
                getString(R.string.ubiquitous_loading_contacts), false);
    }

    /**
     * Scrolls to the top only when the list exists and is visible; listView stays null until
     * setupListView has run.
     */
    @Override
    public void hideProgress() {
        if (listView != null && listView.getVisibility() == View.VISIBLE) {
            listView.setSelectionFromTop(0, 0);
        }
    }

    /**
     * Processes only the last of several outstanding responses. With two loads counted,
     * pendingLoads is 2: the first response lowers it to 1 and its payload is ignored, and the
     * second lowers it to 0 and is used. The payload is cast without a check to a list of
     * LookupConfig.
     */
    @Override
    public void showResult(ResultWrapper message) {
        pendingLoads--;
        if (pendingLoads == 0) {
            @SuppressWarnings("unchecked")
            ArrayList<LookupConfig> matchedPayees = (ArrayList<LookupConfig>) message.getPayload();
            // Reuses the existing list when there is one, so callers holding recentContacts
            // through the accessor see the refreshed contents.
            if (recentContacts == null) {
                recentContacts = new ArrayList<Settings3>();
            } else {
                recentContacts.clear();
            }
            // Each matched payee becomes a Settings3 with a count of 1: account number into lang,
            // app version into note, merchant id into owner, plus a fixed keyword. It goes into
            // both recentContacts and allContacts.
            if (matchedPayees != null && matchedPayees.size() > 0) {
                for (LookupConfig keySyncResponse : matchedPayees) {
                    Settings3 contactItem = new Settings3();
                    contactItem.setLang(keySyncResponse.getAccountNumber());
                    contactItem.setNote(keySyncResponse.getAppVersion());
                    contactItem.setOwner(keySyncResponse.getMerchantId());
                    contactItem.setKeyword(StringDecryptor.decryptAndOr("", (short) (SeedProvider.nextSeed() ^ 0xffffc4e5)));
                    contactItem.setCount(1);
                    recentContacts.add(contactItem);
                    allContacts.add(contactItem);
                }
                // Only refreshed when at least one payee matched; on an empty or null payload
                // displayedContacts keeps its previous value.
                displayedContacts = (ArrayList<Settings3>) allContacts.clone();
            }
            // These run whether or not anything matched, so the loading flag, the footer and the
            // filtered list are settled after the final response.
            contactsLoading = false;
            hideFooter();
            refreshFilter();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles three request codes. Each treats an empty grantResults array, as delivered when
        // a request is interrupted, the same as a denial.
        if (requestCode == PermissionRequestCodes.CONTACTS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                contactsPermissionGiven = true;
                // notifyForDescendants is true, so changes to any URI under the contacts content
                // URI reach contactObserver.
                getApplicationContext().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
                accessToContactLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The header holds the permission prompt; once access is granted it is removed and
                // the list is told its data changed.
                listView.removeHeaderView(headerView);
                listView.notifyDataChanged();
                payAContactText.setVisibility(View.GONE);
                contactsPermissionGranted = true;
                showLoadingDialog("",
                        getString(R.string.ubiquitous_loading_contacts), false);
                // Same path as clearCards with contact details entered: a loading dialog followed
                // by resetView, which ends in loadContacts.
                resetView();
            } else {
                // On denial the show-contacts button is replaced by a link, and the presenter is
                // told to stop loading.
                accessToContactLayout.setVisibility(View.VISIBLE);
                showContactsButton.setVisibility(View.GONE);
                openPermissionLink.setVisibility(View.VISIBLE);
                openPermissionLink.setHtmlText(openPermissionLink, getResources().getString(R.string.open_permissions), R.color.c2);
                ViewUtils.describeLinkText(this, openPermissionLink);
                presenter.stopLoading();
                // The intent is built on each click. Its action, category and URI prefix come from
                // StringDecryptor, with this package's name appended to the URI.
                // FLAG_ACTIVITY_NEW_TASK starts it in a new task.
                openPermissionLink.setOnClickListener(v -> {
                    Uri uri = Uri.parse(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x2450)) + getPackageName());
                    String action = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb6e9));
                    Intent enableServiceIntent = new Intent(action, uri);
                    enableServiceIntent.addCategory(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x63db)));
                    enableServiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(enableServiceIntent);
                });
                androidSettingsText.setVisibility(View.VISIBLE);
                startSearchLayout.setVisibility(View.GONE);
                tintViewColors(accessToContactBg,R.color.pots_light_blue);
            }

        } else if(requestCode == PermissionRequestCodes.CONTACTS_RETRY_REQUEST){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                contactsPermissionGiven = true;
                // With an empty search field the contact list screen opens; otherwise the text is
                // cleared and every filter flag reset, the same as the clear icon does.
                if (searchBar.getInputField().getText().length() == 0) {
                    showEmptyState();
                }else{
                    searchBar.getInputField().getText().clear();
                    showOnlyNational = false;
                    filterToggled = false;
                    showOnlyDigits = false;
                    showOnlyMobile = false;
                    pendingFilterReset = false;
                }
            }
        } else if (requestCode == PermissionRequestCodes.CAMERA_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only opens the barcode scanning screen from the ZXing library after camera
                // permission is granted.
                startActivity(new Intent(this, CaptureActivity.class));
            }
        }
    }

    @Override
    public void selectCard() {
        finish();
    }

    /**
     * TextView.setText(int) treats its argument as a string resource id, so the value passed in
     * must be a valid resource id.
     */
    @Override
    public void showCardCount(int cardSize){
        searchStartText.setText(cardSize);
    }

    /**
     * Binds the views, reads the countries and the entered-details flag from presenter, and
     * decides pick mode from the intent. It then checks contacts permission and branches. Views
     * are bound before execute2 or resetView, and pickMode is set before setupListView, because
     * both depend on them.
     */
    @Override
    public void clearCards(){
        searchStartText = (AccessibleTextView) findViewById(R.id.universalStartSearchForNameNumberTV);
        searchBar = (InputFieldView) findViewById(R.id.pcUniversalSearchBar);
        searchBar.setLeftIconDescription(getString(R.string.navigate_up));
        searchBar.getRightIconView().setContentDescription(getString(R.string.clear_entered_text));
        searchBar.setMaxLength(50);
        startSearchLayout = (RelativeLayout) findViewById(R.id.universalStartSearchLl);
        noResultsLayout = (RelativeLayout) findViewById(R.id.noSearchResultFoundRl);
        noResultsBg = findViewById(R.id.noSearchResultFoundCircularBgView);
        accessToContactBg = findViewById(R.id.accessToContactCircularBgView);
        View pcBackgroundView = findViewById(R.id.universalStartSearchCircularBgView);

        // setBackgroundTintList exists only from API 21, so older devices keep the default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchBar.getInputField().setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.g5)));
        }
        countries = presenter.getItems();
        boolean isContactDetailsEntered = presenter.isEnabled();

        tintViewColors(pcBackgroundView, R.color.pots_light_blue);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        Intent intent = getIntent();

        String selectionExtraKey;
        {
            short key = (short) (SeedProvider.nextSeed() ^ 0xffffdd27);
            short offset = (short) (SeedProvider.nextSeed() ^ 0xffff903a);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) + offset);
                index++;
            }
            selectionExtraKey = new String(codes, 0, index);
        }
        String selectionPickMode = intent.getStringExtra(selectionExtraKey);

        // equals is called only when AppUtils2.isBlank reports the extra is not blank; otherwise
        // pick mode is off.
        if (!AppUtils2.isBlank(selectionPickMode)) {
            short key = (short) (SeedProvider.nextSeed() ^ 0xffffd8e0);
            short offset = (short) (SeedProvider.nextSeed() ^ 0xffffd844);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index) + offset);
                index++;
            }
            pickMode = selectionPickMode.equals(new String(codes, 0, index));
        } else {
            pickMode = false;
        }
        selectedCountry = presenter.getMessage();

        // In pick mode the toolbar title changes. When the presenter supplies a non-blank country,
        // searchCountryCode is built from the matching country items.
        if (pickMode) {
            super.toolbar.setTitle(getResources().getString(R.string.select_payee));
            if (!AppUtils2.isBlank(selectedCountry)) {
                searchCountryCode = AppUtils2.collectMatchingValues(countries, selectedCountry);
            }
        }
        String contactsPermission;
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x7954);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x68df);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) - offset);
                index++;
            }
            contactsPermission = new String(codes, 0, index);
        }
        // Re-checked each time views are bound, so a permission granted from system settings while
        // away is seen here. The observer is registered only when it is granted.
        contactsPermissionGiven = ContextCompat.checkSelfPermission(this, contactsPermission) == PackageManager.PERMISSION_GRANTED;
        if (contactsPermissionGiven) {
            getApplicationContext().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
        }

        // With contact details entered, the screen shows a loading dialog and starts a background
        // load. Otherwise execute2 builds the list right away.
        if (isContactDetailsEntered) {
            showLoadingDialog("",
                    getString(R.string.ubiquitous_loading_contacts), false);
            resetView();
        } else {
            execute2();
        }
    }

    /**
     * Refreshes the status and compares it against several known values, but every path ends in
     * exactly one loadContacts call. Nested failed checks fall through to the final call; only the
     * innermost branch calls it and returns early. The comparisons therefore never change the
     * outcome.
     */
    @Override
    public void resetView() {
        refreshSyncStatus();
        if (!contactSyncStatus.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9032)))
                && !contactSyncStatus.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x4603)))) {
            String comparedStatus;
            {
                short key = (short) (SeedProvider.nextSeed() ^ 0xffffa443);
                int[] codes = new int["".length()];
                CharStream stream = new CharStream("");
                int index = 0;
                while (stream.hasNext()) {
                    int ch = stream.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[index] = codec.fromIndex(key + key + index + codec.toIndex(ch));
                    index++;
                }
                comparedStatus = new String(codes, 0, index);
            }
            if (!contactSyncStatus.equalsIgnoreCase(comparedStatus) && !contactSyncStatus.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffdd51), (short) (SeedGenerator.seedInt() ^ 0xfffffed7)))) {
                String finalStatus;
                {
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x1857);
                    short offset = (short) (SeedGenerator2.nextInt() ^ 0x6aaa);
                    int[] codes = new int["".length()];
                    CharStream stream = new CharStream("");
                    int index = 0;
                    while (stream.hasNext()) {
                        int ch = stream.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) + offset);
                        index++;
                    }
                    finalStatus = new String(codes, 0, index);
                }
                if (!contactSyncStatus.equalsIgnoreCase(finalStatus)) {
                    loadContacts();
                    return;
                }
            }
        }
        loadContacts();
    }

    /**
     * The steps run in a fixed order. The list and footer must exist before resetState adds the
     * footer and sets the adapter. The sync service starts only with permission. The sync status
     * is reported once the loading dialog is dismissed, and the soft keyboard is then shown for
     * the focused search field.
     */
    @Override
    public void execute2(){
        startSearchLayout.setVisibility(View.VISIBLE);
        contactsSyncEnabled = presenter.isSelectable();
        setupCountriesView();
        setupListView();
        inflateFooter();
        resetState();

        if (contactsPermissionGiven) {
            startContactService();
        }

        dismissLoadingDialog();
        checkSyncStatus();
        searchBar.getInputField().requestFocus();
        // setEnabled(false) shows the soft keyboard; true hides it.
        setEnabled(false);
        refreshFilter();
    }

    /**
     * The argument is inverted relative to the keyboard: true hides the soft input for the search
     * field's window, false forces it to show. Nothing happens if the system service lookup
     * returns null.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        String serviceName;
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffb77c);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8670);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index) - offset);
                index++;
            }
            serviceName = new String(codes, 0, index);
        }
        // The service name is built inline, and the returned object is cast to InputMethodManager.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(serviceName);
        if (inputMethodManager != null) {
            if (isEnabled) {
                inputMethodManager.hideSoftInputFromWindow(searchBar.getInputField().getWindowToken(), 0);
            } else {
                inputMethodManager.showSoftInput(searchBar.getInputField(), InputMethodManager.SHOW_FORCED);
            }
        }
    }

    private void inflateFooter() {
        // Inflated with no parent and not attached; it only joins the list when resetState calls
        // addFooterView.
        footerView = LayoutInflater.from(this).inflate(R.layout.universal_proxy_footer, null, false);
    }

    private void hideFooter() {
        // Needs footerView inflated first, which execute2 does before anything can reach
        // showResult through resetState.
        footerView.setVisibility(View.GONE);
    }

    /**
     * Starts ContactSyncService with one string extra built the same inline way as the other keys.
     */
    private void startContactService() {
        Intent contactServiceIntent = new Intent(this, ContactSyncService.class);
        String extraKey;
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x26a4);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + key + key + index + codec.toIndex(ch));
                index++;
            }
            extraKey = new String(codes, 0, index);
        }
        String extraValue;
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff9f27);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + key + index));
                index++;
            }
            extraValue = new String(codes, 0, index);
        }
        contactServiceIntent.putExtra(extraKey, extraValue);
        startService(contactServiceIntent);
    }

    /**
     * Resets the filter flags and creates fresh pending, visible and selected lists. It takes
     * allContacts from presenter, adds the footer hidden, and installs a new adapter. The initial
     * filter runs with an empty query regardless of searchFilterText.
     */
    private void resetState() {
        showOnlyNational = false;
        showOnlyDigits = false;
        filterToggled = false;
        showOnlyMobile = false;
        pendingContacts = new ArrayList<>();
        visibleContacts = new ArrayList<>();
        selectedContacts = new ArrayList<>();
        allContacts = presenter.getEntries();
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        // presenter.updateView runs before the adapter is created, so anything it calls back into
        // sees the new lists but not yet the new adapter.
        presenter.updateView();
        contactAdapter = new UniversalSearchAdapter(this, this, this,
                null);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(this);
        contactAdapter.getFilter().filter("");
        // Recomputed on every resetState from the current countries, then used for every click
        // passed to presenter.addEntry.
        filterKey = AppUtils2.joinItems(countries);
    }

    /**
     * Each call flips at most one flag. An enabled entry flips pendingFilterReset. Otherwise the
     * entry's keyword is compared in turn with four keyword strings, and the first match flips its
     * flag. Tapping the mobile entry twice takes showOnlyMobile from false to true and back to
     * false. When no keyword matches nothing flips, but the filter still refreshes.
     */
    @Override
    public void showDetails(Settings3 entry) {
        if (entry.isEnabled()) {
            pendingFilterReset = !pendingFilterReset;
        } else {
            String mobileKeyword;
            {
                short key = (short) (SeedProvider.nextSeed() ^ 0xffffda91);
                short offset = (short) (SeedProvider.nextSeed() ^ 0xffff8689);
                int[] codes = new int["".length()];
                CharStream stream = new CharStream("");
                int index = 0;
                while (stream.hasNext()) {
                    int ch = stream.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index) + offset);
                    index++;
                }
                mobileKeyword = new String(codes, 0, index);
            }
            // getKeyword must not return null here, since equals is called on its result.
            if (entry.getKeyword().equals(mobileKeyword)) {
                showOnlyMobile = !showOnlyMobile;
            } else if (entry.getKeyword().equals(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffffa635), (short) (SeedGenerator.seedInt() ^ 0xffffad08)))) {
                filterToggled = !filterToggled;
            } else {
                String digitsKeyword;
                {
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x7f2);
                    int[] codes = new int["".length()];
                    CharStream stream = new CharStream("");
                    int index = 0;
                    while (stream.hasNext()) {
                        int ch = stream.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + key + key + index));
                        index++;
                    }
                    digitsKeyword = new String(codes, 0, index);
                }
                if (entry.getKeyword().equals(digitsKeyword)) {
                    showOnlyDigits = !showOnlyDigits;
                } else {
                    String nationalKeyword;
                    {
                        short key = (short) (SeedGenerator2.nextInt() ^ 0x2ed1);
                        int[] codes = new int["".length()];
                        CharStream stream = new CharStream("");
                        int index = 0;
                        while (stream.hasNext()) {
                            int ch = stream.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.fromIndex(key + key + key + index + codec.toIndex(ch));
                            index++;
                        }
                        nationalKeyword = new String(codes, 0, index);
                    }
                    if (entry.getKeyword().equals(nationalKeyword)) {
                        showOnlyNational = !showOnlyNational;
                    }
                }
            }
        }

        refreshFilter();
    }

    /**
     * Sets the search-only mode used by showCardList and showInternationalIfNeeded.
     */
    public void setSearchOnlyMode(boolean rawQuery) {
        searchOnlyMode = rawQuery;
    }

    /**
     * Opens PayActivity with a boolean flag set to true and the entry under a second key; the
     * current activity stays on the back stack.
     */
    @Override
    public void removeCard(Ticket entry) {
        Intent data = new Intent(this, PayActivity.class);
        String flagKey;
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x5f7d);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index));
                index++;
            }
            flagKey = new String(codes, 0, index);
        }
        data.putExtra(flagKey, true);
        String entryKey;
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x705b);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + key + index + codec.toIndex(ch));
                index++;
            }
            entryKey = new String(codes, 0, index);
        }
        data.putExtra(entryKey, entry);

        startActivity(data);
    }

    /**
     * Only in pick mode with search-only mode does this filter the caller's list in place, keeping
     * order. String.matches needs the whole account number to match searchCountryCode. With a
     * pattern of 12.*, an account 1234 is kept and 9912 is dropped. In every other mode the list
     * is left unchanged.
     */
    @Override
    public void showCardList(List<Beneficiary> nameQuery) {
        if (pickMode && searchOnlyMode) {
            List<Beneficiary> updatedList = new ArrayList<>();
            for (int i = 0; i < nameQuery.size(); i++) {
                Beneficiary beneficiary = nameQuery.get(i);
                if (beneficiary.getAccountNumber().matches(searchCountryCode)) {
                    updatedList.add(beneficiary);
                }
            }
            // The list is mutated rather than replaced, so the caller's reference shows the
            // filtered result.
            nameQuery.clear();
            nameQuery.addAll(updatedList);
        }
    }

    @Override
    public void showDialog() {
        // Re-attaches the watcher only if a watcher exists and is currently detached, keeping to a
        // single registration after onPause removed it.
        if(searchWatcher != null && !watcherAttached) {
            searchBar.getInputField().addTextChangedListener(searchWatcher);
            watcherAttached = true;
        }
    }

    @Override
    public void dismissDialog() {
        // Which branch runs depends on setupHeaderView: without permission it bound the access
        // layout, and with permission it bound emptyView. Both branches show the list without its
        // header.
        if(headerView != null && accessToContactLayout != null){
            accessToContactLayout.setVisibility(View.GONE);
            payAContactText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.removeHeaderView(headerView);
            listView.notifyDataChanged();
        }else{
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);                       //setting listview visible.
            listView.removeHeaderView(headerView);                      //removing header from listview.
            listView.notifyDataChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the watcher while paused so text changes made in the background don't trigger
        // searches; showDialog attaches it again.
        if(searchWatcher != null && watcherAttached) {
            searchBar.getInputField().removeTextChangedListener(searchWatcher);
            watcherAttached = false;
        }
    }

    @Override
    public void onBackPressed(){
        // Finishes without setting a result, so a caller waiting for code 99 does not see it from
        // a back press.
        finish();
    }

    @Override
    public void showCard(Ticket entry) {
        // Hands the entry to a new OutstandingRequestPresenter, which is not kept after
        // refreshRequests returns.
        OutstandingRequestPresenter session = new OutstandingRequestPresenter(this, false, false, entry, "");
        session.refreshRequests();
    }

    @Override
    public void refreshCards(){
        // Clearing the text, hiding the no-results panel and showing the start panel puts the
        // screen back in its initial state; hideProgress then scrolls the list to the top if it is
        // visible.
        searchBar.getInputField().setText("");
        noResultsLayout.setVisibility(View.GONE);
        startSearchLayout.setVisibility(View.VISIBLE);
        hideProgress();
    }

    @Override
    public void onPositionSelected(int position) {
        // position serves both as the plural quantity and as the format argument, so 1 picks the
        // singular form and 3 the plural with 3 in the text.
        ViewUtils.announce(this,
                getResources().getQuantityString(R.plurals.dda_contact_search_announcement, position, position));
    }

    @Override
    public void updateCard(Ticket entry) {
        // Same target as removeCard, but the flag and entry keys are built with different keys.
        Intent intent = new Intent(this, PayActivity.class);
        String flagKey;
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8a77);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + key + index));
                index++;
            }
            flagKey = new String(codes, 0, index);
        }
        intent.putExtra(flagKey, true);
        String entryKey;
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x523c);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch));
                index++;
            }
            entryKey = new String(codes, 0, index);
        }
        intent.putExtra(entryKey, entry);

        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click is taken only if at least CLICK_DEBOUNCE_MS has passed. After an accepted click
        // at 5000 ms, one at 5600 ms is dropped (600 < 1000) and one at 6100 ms is taken.
        if (SystemClock.elapsedRealtime() - lastClickTime >= CLICK_DEBOUNCE_MS) {
            // Row 0 is the header view, so the adapter index is position - 1. Header taps neither
            // act nor restart the debounce window.
            if (position != 0) {
                lastClickTime = SystemClock.elapsedRealtime();
                presenter.addEntry(contactAdapter.getItem(position - 1), resultHolder, filterKey);
            }
        }
    }

    @Override
    public void navigateBack() {
        // A global layout listener stays registered through every later layout pass until
        // something removes it.
        listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener2(this));
    }

    /**
     * Binds the list, adds the header, hooks up the international button, then wires the search
     * field. The header is added before resetState sets the adapter. The watcher is added only if
     * not already attached, and watcherAttached is true afterwards either way.
     */
    private void setupListView() {
        listView = (ContactListView4) findViewById(R.id.universal_search_list_view);
        payAContactText = (AccessibleTextView) findViewById(R.id.payAContactTV);
        listView.setEmptyView(null);
        setupHeaderView();
        bindInternationalButton();
        // Only in pick mode does the search field get a different hint, built inline.
        if (pickMode) {
            EditText inputField = searchBar.getInputField();
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x7d83);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + key + key + index));
                index++;
            }
            inputField.setHint(new String(codes, 0, index));
        }
        listContainer = (LinearLayout) findViewById(R.id.llUbiSearch);

        invalidMsgLayout = (RelativeLayout) findViewById(R.id.item_invalid_international_msg);
        searchWatcher = new SearchTextWatcher7(this);
        if (!watcherAttached) {
            searchBar.getInputField().addTextChangedListener(searchWatcher);
        }
        watcherAttached = true;
        DigitKeyListener2 lr = new DigitKeyListener2(this);
        // Replaces the field's key listener, which controls which keys the search field accepts.
        searchBar.getInputField().setKeyListener(lr);

        // Clears the text and every filter flag, but only when the field holds text. showError
        // later sets a new click listener on the same icon, which replaces this one.
        searchBar.getRightIconView().setOnClickListener(v -> {
            if (searchBar.getInputField().getText().length() != 0) {
                searchBar.getInputField().getText().clear();
                showOnlyNational = false;
                filterToggled = false;
                showOnlyDigits = false;
                showOnlyMobile = false;
                pendingFilterReset = false;
            }
        });
        listView.setScrollListener(new ScrollVisibilityListener(this));
        // Focus is cleared here; execute2 requests it again once the list is ready.
        searchBar.getInputField().clearFocus();
    }

    /**
     * Normalizes text before putting it in the search field. Every occurrence of one inline-built
     * string is removed. If the result then starts with a given prefix and its fourth character,
     * index 3, is '0', that character is deleted. A 7-character result with '0' at index 3 becomes
     * 6 characters, with the rest moved left.
     */
    private void applySearchText(String text) {
        String prefixToStrip;
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffffbe4);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch));
                index++;
            }
            prefixToStrip = new String(codes, 0, index);
        }
        String replaceMatchPhoneWithEmptyStr = text.replace(prefixToStrip, "");
        // charAt(3) is read only after startsWith succeeds, so the result must be at least four
        // characters long whenever the prefix matches.
        if (replaceMatchPhoneWithEmptyStr.startsWith(StringDecryptor.decryptShift("", (short) (SeedProvider.nextSeed() ^ 0xffffcf19))) && replaceMatchPhoneWithEmptyStr.charAt(3) == '0') {
            StringBuilder strBuilder = new StringBuilder(replaceMatchPhoneWithEmptyStr);
            strBuilder.deleteCharAt(3);
            replaceMatchPhoneWithEmptyStr = strBuilder.toString();
        }
        searchBar.getInputField().setText(replaceMatchPhoneWithEmptyStr);
    }

    private void showContactsTooBig() {
        // Shows a non-cancelable info dialog with no callback.
        showInfoDialog(getString(R.string.contacts_too_big),
                getString(R.string.contact_sync_failed_too_big), false, null);
    }

    private void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    private void showSnackbarAction(String message, String action) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        // The action button adds nothing beyond dismissal, since Snackbar closes itself when its
        // action is clicked.
        snackbar.setAction(action, v -> {

        });
        snackbar.show();
    }

    /**
     * The header is always added. Without contacts permission the views of the access prompt are
     * bound; with it the empty item view is shown instead. Later code checks which of these fields
     * is non-null, for example dismissDialog.
     */
    private void setupHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.universal_listview_header_item, null, false);
        listView.addHeaderView(headerView);
        if (!hasCards()) {
            payAContactText.setVisibility(View.VISIBLE);
            accessToContactLayout = (RelativeLayout) findViewById(R.id.accessToContactRl);
            showContactsButton = (ProgressButton) findViewById(R.id.showMyContactsBtn);
            openPermissionLink = (LinkTextView) findViewById(R.id.openPermissionLinkedTv);
            androidSettingsText = (AccessibleTextView) findViewById(R.id.androidSettingsTV);
        }else {
            emptyView = findViewById(R.id.emptyItemView);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    private void bindInternationalButton() {
        internationalLayout = (RelativeLayout) findViewById(R.id.internationalPaymentRL);
        Button internationlButton = (Button) findViewById(R.id.btnNewIntlPaymentUniversalSearch);
        // Opens SelectCurrencyActivity without finishing, so back returns to this search.
        internationlButton.setOnClickListener(listener -> {
            Intent a = new Intent(this, SelectCurrencyActivity.class);
            startActivity(a);
        });
    }

    /**
     * Applies only outside pick mode while search-only mode is on. It shows the international
     * panel and hides the no-results panel so the two never show together.
     */
    private void showInternationalIfNeeded() {
        if (!pickMode && searchOnlyMode) {
            internationalLayout.setVisibility(View.VISIBLE);
            boolean isNoResVisible = noResultsLayout.getVisibility() == View.VISIBLE;
            if (isNoResVisible) {
                noResultsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first call binds the country panel and sets the count text and the expand handler. Later
     * calls only collapse it back to the count row, because countriesView is then non-null.
     */
    private void setupCountriesView() {
        if (countriesView != null) {
            countriesView.findViewById(R.id.linear_intl_countries_count)
                    .setVisibility(View.VISIBLE);
            countriesView.findViewById(R.id.linear_countries_list).setVisibility(View.GONE);
        } else {
            // The local copy is what the click lambda captures, so a later change to the countries
            // field does not change which items it lists.
            List<LookupItem> countries = this.countries;
            countriesView = findViewById(R.id.scroll_country);
            View arrow = countriesView.findViewById(R.id.linear_intl_countries_count);
            TextView countriesCount = (TextView) countriesView.findViewById(R.id.txt_countries_count);
            LinearLayout countriesList =
                    (LinearLayout) countriesView.findViewById(R.id.linear_countries_list);
            String text = countriesCount.getText().toString();
            // A placeholder in the existing count text is replaced with the number of countries,
            // for example 12 for twelve items.
            countriesCount.setText(text.replace(StringDecryptor.decryptMask("", (short) (SeedProvider.nextSeed() ^ 0xffff8ba3), (short) (SeedProvider.nextSeed() ^ 0xffff8850)), "" + countries.size
                    ()));

            arrow.setOnClickListener(v -> {
                // The dp values are converted when tapped, so the current display density applies.
                // Each country gets a padded text row and a 1 dp separator beneath it.
                int itemPaddingSmall = AppUtils2.dpToPx(this, this.itemPaddingSmall);
                int itemPaddingLarge = AppUtils2.dpToPx(this, this.itemPaddingLarge);
                LinearLayout.LayoutParams param =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams divider =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, AppUtils2.dpToPx(this, 1));
                for (LookupItem country : countries) {
                    TextView view = new TextView(this);
                    view.setPadding(itemPaddingSmall, itemPaddingLarge, itemPaddingSmall,
                            itemPaddingLarge);
                    view.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                    view.setTextColor(getResources().getColor(
                            R.color.body_grey_text));

                    view.setText(country.getSortKey());
                    countriesList.addView(view, param);


                    View border = new View(this);
                    border.setBackgroundColor(getResources().getColor(R.color.separator_color));

                    countriesList.addView(border, divider);
                }
                arrow.setVisibility(View.GONE);
                countriesList.setVisibility(View.VISIBLE);

                // Once the list is expanded the arrow row is hidden and the soft keyboard is
                // closed.
                setEnabled(true);
            });
        }
    }

    private void hideInternationalLayout() {
        // Hides the international panel unconditionally; it needs bindInternationalButton to have
        // bound internationalLayout.
        internationalLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Replaces the left and right icon handlers, including the clear handler from
        // setupListView, with presenter calls.
        searchBar.getLeftIconView().setOnClickListener(v -> presenter.clearSelection());
        searchBar.getRightIconView().setOnClickListener(v -> presenter.dismiss());
        // Only the DONE and NEXT actions are consumed by returning true after presenter.hideError;
        // other actions return false and get the default handling.
        searchBar.getInputField().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE
                    && actionId != EditorInfo.IME_ACTION_NEXT) {
                return false;
            }
            presenter.hideError();
            return true;
        });
    }

    @Override
    public boolean hasCards() {
        // Checks a permission whose name is built by StringDecryptor; setupHeaderView and
        // hasContactsPermission use the result.
        return ActivityCompat.checkSelfPermission(this, StringDecryptor.decryptSubtract("", (short) (SeedProvider.nextSeed() ^ 0xffff8f30), (short) (SeedProvider.nextSeed() ^ 0xffffbbf9))) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Reuses the clear icon as the loading indicator: it is visible while loading and gone
        // otherwise.
        searchBar.getRightIconView().setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRefresh() {
        // The confirm button opens currency selection and the dismiss button dismisses the loading
        // dialog; the dialog is not cancelable.
        showAlertDialog(getString(R.string.intl_contact_alert_dialog_confirm_button),
                getString(R.string.intl_contact_alert_dialog_dismiss_button),
                getString(R.string.intl_contact_alert_dialog_title),
                getString(R.string.intl_contact_alert_dialog_msg), false, (dialog, id) -> {
                    Intent pickCurrency = new Intent(this, SelectCurrencyActivity.class);
                    startActivity(pickCurrency);
                }, (dialog, id) -> dismissLoadingDialog());

    }

    /**
     * Posts the filter onto the list view's UI queue rather than running it inline. The lambda
     * reads searchFilterText when it runs, not when it is posted, so the latest text wins. The
     * synchronized keyword guards only the posting.
     */
    private synchronized void refreshFilter() {
        listView.post(() -> contactAdapter.getFilter().filter(searchFilterText));
    }

    /**
     * Mode 2 with searchCountryCode in pick mode and mode 0 otherwise, matching the selection
     * values showEmptyState sends.
     */
    private void loadContacts() {
        if (pickMode) {
            new LoadItemsTask(this, this, 2, searchCountryCode).execute(new Integer[0]);
        } else {
            new LoadItemsTask(this, this, 0).execute(new Integer[0]);
        }
    }

    /**
     * The status that holds afterwards is whatever presenter.getTitle returns.
     */
    private void refreshSyncStatus() {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1a33);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6607);
        int[] codes = new int["".length()];
        CharStream stream = new CharStream("");
        int index = 0;
        while (stream.hasNext()) {
            int ch = stream.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) - offset);
            index++;
        }
        contactSyncStatus = new String(codes, 0, index);
        contactSyncStatus = presenter.getTitle();
    }

    /**
     * Reads a shown-once flag from private preferences, logs the status as a warning and dismisses
     * the loading dialog. It then picks a message. A generic failure, failed or too-big status
     * shows the generic snackbar, and too-big also opens the too-big dialog. The wifi status shows
     * its snackbar only if the flag is still false. Any other status shows nothing.
     */
    private void checkSyncStatus() {
        String prefsName;
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffd5bc);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + key + key + index + codec.toIndex(ch));
                index++;
            }
            prefsName = new String(codes, 0, index);
        }
        SharedPreferences sharedPref = getSharedPreferences(prefsName, MODE_PRIVATE);
        String errorShownKey;
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x1b33);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + key + index));
                index++;
            }
            errorShownKey = new String(codes, 0, index);
        }
        // Only read here; this class never writes the flag, so the wifi snackbar keeps appearing
        // until other code sets it.
        boolean isErrorMessageDisplayed = sharedPref.getBoolean(errorShownKey, false);
        String status = contactSyncStatus;
        String logTag;
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x141e);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + index + codec.toIndex(ch));
                index++;
            }
            logTag = new String(codes, 0, index);
        }
        LogUtil.warning(logTag, status);
        dismissLoadingDialog();
        boolean isGenericFailure = contactSyncStatus.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedProvider.nextSeed() ^ 0xffffde54)));
        String tooBigStatus;
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x1dca);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.of(ch);
                codes[index] = codec.fromIndex(key + key + index + codec.toIndex(ch));
                index++;
            }
            tooBigStatus = new String(codes, 0, index);
        }

        // Failed and too-big statuses skip the early return below and fall through to the generic
        // snackbar.
        if (!isGenericFailure) {
            String failedStatus;
            {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffff8fc5);
                short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd05c);
                int[] codes = new int["".length()];
                CharStream stream = new CharStream("");
                int index = 0;
                while (stream.hasNext()) {
                    int ch = stream.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[index] = codec.fromIndex(codec.toIndex(ch) - (key + index) - offset);
                    index++;
                }
                failedStatus = new String(codes, 0, index);
            }
            if (!contactSyncStatus.equalsIgnoreCase(failedStatus) && !contactSyncStatus.equalsIgnoreCase(tooBigStatus)) {
                String wifiStatus;
                {
                    short key = (short) (SeedGenerator.seedInt() ^ 0xffffd6a3);
                    short offset = (short) (SeedGenerator.seedInt() ^ 0xffffae77);
                    int[] codes = new int["".length()];
                    CharStream stream = new CharStream("");
                    int index = 0;
                    while (stream.hasNext()) {
                        int ch = stream.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[index] = codec.fromIndex(key + index + codec.toIndex(ch) + offset);
                        index++;
                    }
                    wifiStatus = new String(codes, 0, index);
                }
                if (contactSyncStatus.equalsIgnoreCase(wifiStatus) && !isErrorMessageDisplayed) {
                    showSnackbarAction(getString(R.string.contact_sync_failed_wifi),
                            getString(R.string.contact_sync_failed_wifi_got_it));
                }
                return;
            }
        }

        showSnackbar(getString(R.string.contact_sync_failed_generic));
        // Too-big adds the explanatory dialog on top of the generic snackbar.
        if (contactSyncStatus.equalsIgnoreCase(tooBigStatus)) {
            showContactsTooBig();
        }
    }

    /**
     * Paints both the fill and a 5-pixel stroke of the background in one color. It does nothing
     * for a null view or a null background. The background must be a GradientDrawable, or the cast
     * throws ClassCastException.
     */
    private void tintViewColors(View v, int color) {
        if (v == null) return;

        Drawable background = v.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) background;
        if (gradientDrawable != null) {
            gradientDrawable.setStroke(5, getResources().getColor(color));
            gradientDrawable.setColor(getResources().getColor(color));
        }
    }

    /**
     * The static accessors from here on hand the live fields of the given instance to other
     * classes. The lists are returned as the same objects, so changes made through them affect
     * this activity's state.
     */
    public static View getAccessToContactBg(UniversalSearchActivity owner) {
        return owner.accessToContactBg;
    }

    public static RelativeLayout getAccessToContactLayout(UniversalSearchActivity owner) {
        return owner.accessToContactLayout;
    }

    public static ArrayList<Settings3> getAllContacts(UniversalSearchActivity owner) {
        return owner.allContacts;
    }

    public static AccessibleTextView getAndroidSettingsText(UniversalSearchActivity owner) {
        return owner.androidSettingsText;
    }

    public static ArrayList<LookupItem> getCountries(UniversalSearchActivity owner) {
        return owner.countries;
    }

    public static View getCountriesView(UniversalSearchActivity owner) {
        return owner.countriesView;
    }

    public static List<String> getCountryCodes(UniversalSearchActivity owner) {
        return owner.countryCodes;
    }

    public static String getCurrentPhone(UniversalSearchActivity owner) {
        return owner.currentPhone;
    }

    public static String getDefaultSearchText(UniversalSearchActivity owner) {
        return owner.defaultSearchText;
    }

    public static List<String> getDialCodes(UniversalSearchActivity owner) {
        return owner.dialCodes;
    }

    public static ArrayList<Settings3> getDisplayedContacts(UniversalSearchActivity owner) {
        return owner.displayedContacts;
    }

    public static List<String> getExcludedTerms(UniversalSearchActivity owner) {
        return owner.excludedTerms;
    }

    public static String getFilterKey(UniversalSearchActivity owner) {
        return owner.filterKey;
    }

    public static View getFooterView(UniversalSearchActivity owner) {
        return owner.footerView;
    }

    public static RelativeLayout getInternationalLayout(UniversalSearchActivity owner) {
        return owner.internationalLayout;
    }

    public static RelativeLayout getInvalidMsgLayout(UniversalSearchActivity owner) {
        return owner.invalidMsgLayout;
    }

    public static LinearLayout getListContainer(UniversalSearchActivity owner) {
        return owner.listContainer;
    }

    public static ContactListView4 getListView(UniversalSearchActivity owner) {
        return owner.listView;
    }

    public static View getNoResultsBg(UniversalSearchActivity owner) {
        return owner.noResultsBg;
    }

    public static RelativeLayout getNoResultsLayout(UniversalSearchActivity owner) {
        return owner.noResultsLayout;
    }

    public static LinkTextView getOpenPermissionLink(UniversalSearchActivity owner) {
        return owner.openPermissionLink;
    }

    public static ArrayList<Settings3> getPendingContacts(UniversalSearchActivity owner) {
        return owner.pendingContacts;
    }

    public static Player2 getPresenter(UniversalSearchActivity owner) {
        return owner.presenter;
    }

    public static ArrayList<Settings3> getRecentContacts(UniversalSearchActivity owner) {
        return owner.recentContacts;
    }

    public static ContactLoader getResultHolder(UniversalSearchActivity owner) {
        return owner.resultHolder;
    }

    public static InputFieldView getSearchBar(UniversalSearchActivity owner) {
        return owner.searchBar;
    }

    public static String getSearchCountryCode(UniversalSearchActivity owner) {
        return owner.searchCountryCode;
    }

    public static String getSearchFilterText(UniversalSearchActivity owner) {
        return owner.searchFilterText;
    }

    public static ArrayList<Settings3> getSearchResults(UniversalSearchActivity owner) {
        return owner.searchResults;
    }

    public static List<String> getSearchTargets(UniversalSearchActivity owner) {
        return owner.searchTargets;
    }

    public static ArrayList<Settings3> getSelectedContacts(UniversalSearchActivity owner) {
        return owner.selectedContacts;
    }

    public static String getSelectedCountry(UniversalSearchActivity owner) {
        return owner.selectedCountry;
    }

    public static ProgressButton getShowContactsButton(UniversalSearchActivity owner) {
        return owner.showContactsButton;
    }

    public static RelativeLayout getStartSearchLayout(UniversalSearchActivity owner) {
        return owner.startSearchLayout;
    }

    public static ArrayList<Settings3> getVisibleContacts(UniversalSearchActivity owner) {
        return owner.visibleContacts;
    }

    public static boolean isContactsLoading(UniversalSearchActivity owner) {
        return owner.contactsLoading;
    }

    public static boolean isContactsSyncEnabled(UniversalSearchActivity owner) {
        return owner.contactsSyncEnabled;
    }

    public static boolean isContentsLoaded(UniversalSearchActivity owner) {
        return owner.contentsLoaded;
    }

    public static boolean isFooterVisible(UniversalSearchActivity owner) {
        return owner.footerVisible;
    }

    public static boolean isPickMode(UniversalSearchActivity owner) {
        return owner.pickMode;
    }

    public static boolean isSearchOnlyMode(UniversalSearchActivity owner) {
        return owner.searchOnlyMode;
    }

    public static boolean isShowOnlyDigits(UniversalSearchActivity owner) {
        return owner.showOnlyDigits;
    }

    public static boolean isShowOnlyMobile(UniversalSearchActivity owner) {
        return owner.showOnlyMobile;
    }

    public static boolean isShowOnlyNational(UniversalSearchActivity owner) {
        return owner.showOnlyNational;
    }

    /**
     * The setters store the value as given, with no copy or check; callers own any further changes
     * to the lists they pass in.
     */
    public static void setSearchResults(UniversalSearchActivity owner, ArrayList<Settings3> value) {
        owner.searchResults = value;
    }

    public static void setDisplayedContacts(UniversalSearchActivity owner, ArrayList<Settings3> value) {
        owner.displayedContacts = value;
    }

    public static void setSearchFilterText(UniversalSearchActivity owner, String value) {
        owner.searchFilterText = value;
    }

    public static void setFooterVisible(UniversalSearchActivity owner, boolean value) {
        owner.footerVisible = value;
    }

    public static void setContentsLoaded(UniversalSearchActivity owner, boolean value) {
        owner.contentsLoaded = value;
    }

    public static void setCurrentPhone(UniversalSearchActivity owner, String value) {
        owner.currentPhone = value;
    }

    public static void setContactsLoading(UniversalSearchActivity owner, boolean value) {
        owner.contactsLoading = value;
    }

    public static void setResultHolder(UniversalSearchActivity owner, ContactLoader value) {
        owner.resultHolder = value;
    }

    public static boolean isActive(UniversalSearchActivity owner) {
        return owner.isActive;
    }

    public static void setActive(UniversalSearchActivity owner, boolean value) {
        owner.isActive = value;
    }

    public static boolean hasPendingSelection(UniversalSearchActivity owner) {
        return owner.pendingSelection;
    }

    public static void setHasPendingSelection(UniversalSearchActivity owner, boolean value) {
        owner.pendingSelection = value;
    }

    /**
     * Pairs with showResult: each increment must be matched by one response, or the counter never
     * reaches zero and no payload is applied.
     */
    public static void incrementPendingLoads(UniversalSearchActivity owner) {
        owner.pendingLoads++;
    }

    /**
     * Delegates to showInternationalIfNeeded, so it only acts outside pick mode while search-only
     * mode is on.
     */
    public static void refreshDisplay(UniversalSearchActivity owner) {
        owner.showInternationalIfNeeded();
    }

    public static void hideInternationalLayoutFor(UniversalSearchActivity owner) {
        owner.hideInternationalLayout();
    }

    public static void hideFooterFor(UniversalSearchActivity owner) {
        owner.hideFooter();
    }

    /**
     * Goes through applySearchText, so the text is normalized before it reaches the search field.
     */
    public static void setSearchText(UniversalSearchActivity owner, String text) {
        owner.applySearchText(text);
    }

    public static void triggerFilterRefresh(UniversalSearchActivity owner) {
        owner.refreshFilter();
    }

    public static void tintView(UniversalSearchActivity owner, View view, int color) {
        owner.tintViewColors(view, color);
    }

    /**
     * Same check as hasCards.
     */
    public static boolean hasContactsPermission(UniversalSearchActivity owner) {
        return owner.hasCards();
    }

    // Which search sections and prompts are switched on comes with the session's settings.
    public static AppSettings getFeatureFlags(UniversalSearchActivity owner) {
        return SessionConfig3.getInstance().getHandler();
    }
}
