/*
 * Shows the addresses found for a lookup and lets the user pick one, or sends a single verified
 * address straight back to the caller. onCreate reads lookupMode from the launching intent and a
 * cached-selection flag from the shared params map, binds the views and calls onLookupResult, then
 * binds the listeners. onLookupResult either finishes at once with result code 77 (verified group,
 * via buildFullAddress and saveCurrentAddress) or fills the list from the group's key/value items.
 * When a picked address's details later arrive in onStatus, the record is stored in params and
 * buildJoinedAddress either returns its text with result code 77 or opens EnterAddressActivity.
 * All address records move through params: read or written directly when lookupMode names
 * SwitchAddressActivity or EmploymentDetailsActivity2, otherwise through the listener of a
 * ProfileData stored there.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds on BaseActivity, whose params map, context field and progress-dialog helper are the
 * shared store and helpers used throughout.
 */
public class AddressLookupActivity3 extends BaseActivity {
    private String sessionKey;
    private String joinedAddress;
    private View fragmentView;
    private List<String> displayLabels;
    private InputFilter lengthFilter;
    /**
     * Filled from addressGroup in onLookupResult; each pair's key goes to displayLabels and its
     * value to labels, in the same order, so an index means the same address in both lists.
     */
    private ArrayList<KeyValuePair> addressItems;
    private List<String> labels;
    private View.OnClickListener clickListener;
    private String subLocality;
    private String lineOne;
    private String lineTwo;
    private String lineThree;
    private String lineFour;
    private String townCity;
    private String houseNumber;
    private String extraLine;
    private String lineSeven;
    private String houseName;
    private String subBuilding;
    private String street;
    private String postCode;
    private String country;
    private String countyName;
    private String addressLine1;
    private String addressLine2;
    private String fullAddress;
    private String filterText;
    private TextView confirmText = null;
    private Button addManuallyButton = null;
    private ListView addressList = null;
    private ImageView clearFilterButton;
    /**
     * Read once in onCreate; when it equals the simple name of SwitchAddressActivity or
     * EmploymentDetailsActivity2, records are read from and written to params directly, otherwise
     * through the ProfileData held in params.
     */
    private String lookupMode;
    private AddressListAdapter2 adapter;
    private int selectedIndex;
    private EditText filterInput = null;
    private LinearLayout filterLayout = null;
    /**
     * When true (set through setReturnResult), buildJoinedAddress ends by returning the joined
     * text to the caller instead of opening manual entry.
     */
    private boolean returnResult = false;
    private boolean addManually = false;
    private boolean manualEntry = false;
    private SessionInfo5 addressGroup;
    private SessionInfo5 selectedAddress;
    private SessionInfo5 addressBuilder = new SessionInfo5();
    /**
     * Set once in onCreate from a Boolean in params, a missing entry counting as false; it decides
     * whether the country or extra line is joined, saved and included in entry lists.
     */
    private boolean hasCachedSelection = false;
    private String baseEntry;

    /**
     * Static, so it outlives this instance; the add-manually click sets it to true and nothing in
     * this class sets it back.
     */
    public static boolean launchedAddManually = false;

    /**
     * Prepares sessionKey, the input filter and the click listener before any view exists; the
     * listener touches filterInput only when clicked, which is after onCreate has bound the views.
     */
    public AddressLookupActivity3() {
        // Decode the obfuscated session key
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x448);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x5099);
        // Each character is mapped through its CodeUnitType and shifted by the seed plus its
        // position, then by offset, so equal input characters at different positions decode
        // differently.
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            int key = type.cipherKey(codePoint);
            codePoints[index] = type.decodeChar(key - (seed + index) + offset);
            index++;
        }
        this.sessionKey = new String(codePoints, 0, index);
        // Created here because bindViews attaches it to filterInput and needs it already set.
        lengthFilter = new BlockedInputFilter(this);
        clickListener = view -> {
            switch (view.getId()) {
                case R.id.btnAddManually: {
                    // The two string extras are copied from this activity's own launch intent
                    // under the same keys, so getIntent().getExtras() must be non-null on this
                    // path.
                    final Intent intent = new Intent(super.context, EnterAddressActivity.class);
                    // manualEntry is cleared just before it is read, so the second boolean extra
                    // is always false when the button is used.
                    AddressLookupActivity3.this.manualEntry = false;
                    intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xFFFFDE58), (short) (RandomSource.nextInt() ^ 0xFFFF86F7)), false);
                    final boolean manual = AddressLookupActivity3.this.manualEntry;
                    intent.putExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA04E), (short) (SeedGenerator.seedInt() ^ 0xFFFFD9AC)), manual);
                    Bundle extras = getIntent().getExtras();
                    String extraKey = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xFFFFA93D), (short) (RandomSource.nextInt() ^ 0xFFFFD562));
                    intent.putExtra(extraKey, extras.getString(extraKey));
                    Bundle moreExtras = getIntent().getExtras();
                    String otherExtraKey = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFEC45));
                    intent.putExtra(otherExtraKey, moreExtras.getString(otherExtraKey));
                    AddressLookupActivity3.launchedAddManually = true;
                    startActivity(intent);
                    break;
                }
                case R.id.img_clear_filter: {
                    // setText goes through the same text-change watcher that bindListeners
                    // registers, like a typed edit.
                    filterInput.setText("");
                    break;
                }
                default: {}
            }
        };
    }

    /**
     * Reads the current record (from params directly, or via ProfileData.getListener() depending
     * on lookupMode), copies its fields, joins the non-empty ones with a decoded separator into
     * fullAddress, then saves them through saveCurrentAddress. Join order: addressLine1 (or
     * houseNumber when addressLine1 is empty), addressLine2, countyName, street, townCity,
     * postCode, country. Example with separator S: addressLine1 "1 Main St", townCity "Leeds",
     * postCode "LS1", others empty gives "1 Main St"+S+"Leeds"+S+"LS1".
     */
    private void buildFullAddress() {
        SessionInfo5 session;
        if (!StringUtils2.isNullOrBlank(this.lookupMode) && (this.lookupMode.equals(SwitchAddressActivity.class.getSimpleName()) || this.lookupMode.equals(EmploymentDetailsActivity2.class.getSimpleName()))) {
            session = (SessionInfo5) super.params.get(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3748), (short) (SeedGenerator2.nextInt() ^ 0x6FB1)));
        } else {
            short seed = (short) (RandomSource.nextInt() ^ 0xFFFFD2D9);
            short offset = (short) (RandomSource.nextInt() ^ 0xFFFF8B72);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints[index] = type.decodeChar(type.cipherKey(codePoint) - (seed + index) + offset);
                index++;
            }
            session = ((ProfileData) super.params.get(new String(codePoints, 0, index))).getListener();
        }

        // Every field read here is later passed to contentEquals, so the record must hold non-null
        // strings for all eight.
        addressLine2 = session.getFirstName();
        addressLine1 = session.getLastName();
        houseNumber = session.getPrefix();
        street = session.getTitle();
        townCity = session.getPhone();
        countyName = session.getEmail();
        postCode = session.getSummary();
        country = session.getSuffix();
        fullAddress = "";
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x3AF6);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x73D2);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            int key = type.cipherKey(codePoint);
            int shifted = ((seed + index) + key) - offset;
            codePoints[index] = type.decodeChar(shifted);
            index++;
        }
        String separator = new String(codePoints, 0, index);
        // houseNumber is used only when addressLine1 is empty; then it is appended to the empty
        // text, so the result starts with the separator, e.g. S+"12".
        if (!addressLine1.contentEquals((CharSequence) "")) {
            fullAddress = addressLine1;
        } else if (!houseNumber.contentEquals((CharSequence) "")) {
            fullAddress = fullAddress + separator + houseNumber;
        }

        if (!addressLine2.contentEquals((CharSequence) "")) {
            fullAddress = fullAddress + separator + addressLine2;
        }

        if (!countyName.contentEquals((CharSequence) "")) {
            fullAddress = fullAddress + separator + countyName;
        }

        if (!street.contentEquals((CharSequence) "")) {
            fullAddress =  fullAddress + separator + street;
        }

        if (!townCity.contentEquals((CharSequence) "")) {
            fullAddress =  fullAddress + separator + townCity;
        }

        if (!postCode.contentEquals((CharSequence) "")) {
            fullAddress = fullAddress + separator + postCode;
        }

        if (!country.contentEquals((CharSequence) "")) {
            fullAddress = fullAddress + separator + country;
        }

        // Writes these same fields back as a fresh SessionInfo5, replacing the record read above.
        this.saveCurrentAddress();
    }

    /**
     * Static accessors like this expose single private members to code outside the class; each
     * reads or writes one member, and the setters return the value they stored.
     */
    public static String getSessionKey(AddressLookupActivity3 activity) {
        return activity.sessionKey;
    }

    public static void persistSelection(AddressLookupActivity3 activity) {
        activity.saveCurrentAddress();
    }

    /**
     * Reads addressGroup by the same lookupMode rule as the other methods; a verified group is
     * turned into fullAddress and returned with result code 77, anything else shows the list and
     * filter with the group's items.
     */
    private void onLookupResult() {
        if (!StringUtils2.isNullOrBlank(this.lookupMode) && (this.lookupMode.equals(SwitchAddressActivity.class.getSimpleName()) || this.lookupMode.equals(EmploymentDetailsActivity2.class.getSimpleName()))) {
            short seed = (short) (RandomSource.nextInt() ^ 0xFFFF99AF);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints[index] = type.decodeChar(seed + index + type.cipherKey(codePoint));
                index++;
            }
            addressGroup = (SessionInfo5) super.params.get(new String(codePoints, 0, index));
        } else {
            addressGroup = ((ProfileData) super.params.get(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x298C)))).getListener();
        }

        // This method also runs again from onActivityResult on result code 12222, re-reading the
        // group from params each time.
        boolean verified = addressGroup.isVerified();
        if (verified == true) {
            this.buildFullAddress();
            Intent intent = new Intent();
            intent.putExtra(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xFFFFB74F)), fullAddress);
            boolean verifiedAddress = true;
            intent.putExtra(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xFFFFF61A), (short) (RandomSource.nextInt() ^ 0xFFFFD330)), verifiedAddress);
            // Result code 77 carries the address text and a true flag under two decoded extra
            // keys, then closes this screen.
            this.setResult(77, intent);
            this.finish();
        } else {
            this.addressList.setVisibility(View.VISIBLE);
            this.setTitle((CharSequence) this.getString(R.string.multiple_address_title));
            this.filterLayout.setVisibility(View.VISIBLE);
            addressItems = addressGroup.getItems();
            labels = new ArrayList();
            displayLabels = new ArrayList();
            KeyValuePair pair;
            String k;
            // The loop's update clause adds the value to labels after the body adds the key to
            // displayLabels, so both grow in step: pairs (k1,v1),(k2,v2) give displayLabels
            // [k1,k2] and labels [v1,v2].
            for(Iterator i = addressItems.iterator(); i.hasNext(); labels.add(k)) {
                pair = (KeyValuePair) i.next();
                k = pair.getValue();
                displayLabels.add(pair.getKey());
            }
            // populateList builds and feeds the adapter from its second argument, so the rows show
            // the pair values held in labels.
            this.populateList(displayLabels, labels);
        }
    }

    public static List setLabels(AddressLookupActivity3 activity, List list) {
        activity.labels = list;
        return list;
    }

    // The list offers one address only: it is the answer, written out in full.
    public static void prepareResult(AddressLookupActivity3 activity) {
        activity.buildFullAddress();
        activity.baseEntry = activity.fullAddress;
    }

    // An address was picked from several: its details are fetched, the user waits meanwhile.
    public void onSelectionChanged() {
        showProgressDialog("", getString(R.string.MessageGetting), false);
    }

    public static String getBaseE(AddressLookupActivity3 activity) {
        return activity.baseEntry;
    }

    public static boolean setReturnResult(AddressLookupActivity3 activity, boolean value) {
        activity.returnResult = value;
        return value;
    }

    /**
     * Dereferences the button, the clear icon and the filter field, so it must run after
     * bindViews; onCreate calls them in that order.
     */
    private void bindListeners() {
        this.addManuallyButton.setOnClickListener(clickListener);
        this.clearFilterButton.setOnClickListener(clickListener);
        this.filterInput.addTextChangedListener(new AddressFilterWatcher(this));
    }

    public static int setSelectedIndex(AddressLookupActivity3 activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    public static List getLabels(AddressLookupActivity3 activity) {
        return activity.labels;
    }

    public static ImageView getClearFilterButton(AddressLookupActivity3 activity) {
        return activity.clearFilterButton;
    }

    public static void showAddresses(AddressLookupActivity3 activity, List list, List labelList) {
        activity.populateList(list, labelList);
    }

    public static String setFilterText(AddressLookupActivity3 activity, String text) {
        activity.filterText = text;
        return text;
    }

    /**
     * Runs from onStatus once the picked address is in selectedAddress. Joins the lines that are
     * not blank after trim with a decoded separator, stores all raw lines as entries on
     * addressBuilder and on the record in params, then returns the text with result code 77 if
     * returnResult is set, or opens EnterAddressActivity if addManually is set; with neither, the
     * screen stays open.
     */
    private void buildJoinedAddress() {
        this.joinedAddress = "";
        this.lineOne = this.selectedAddress.getLastName();
        this.lineTwo = this.selectedAddress.getFirstName();
        this.lineThree = this.selectedAddress.getEmail();
        this.lineFour = this.selectedAddress.getTitle();
        this.lineSeven = this.selectedAddress.getPhone();
        // subLocality is always empty here, so its join step adds nothing while its entry slot
        // still holds an empty string.
        this.subLocality = "";
        this.houseName = this.selectedAddress.getPrefix();
        this.subBuilding = this.selectedAddress.getSummary();
        // extraLine is refreshed only with a cached selection; otherwise it is left out of both
        // the joined text and the entries.
        if (this.hasCachedSelection) {
            this.extraLine = this.selectedAddress.getSuffix();
        }

        short seed = (short) (RandomSource2.nextRandomInt() ^ 0xB24);
        short mask = (short) (RandomSource2.nextRandomInt() ^ 0x47AA);
        String separator = StringDecryptor.decryptOrAnd("", seed, mask);
        // Example with separator S: lineOne "Flat 1", lineTwo "2 High St", all others blank gives
        // "Flat 1"+S+"2 High St"; houseName is tried only when lineOne is blank.
        if (!lineOne.trim().contentEquals("")) {
            joinedAddress = lineOne;
        } else if (!houseName.trim().contentEquals("")) {
            joinedAddress = joinedAddress + separator + houseName;
        }

        if (!lineTwo.trim().contentEquals("")) {
            joinedAddress = joinedAddress + separator + lineTwo;
        }

        if (!lineThree.trim().contentEquals("")) {
            joinedAddress = joinedAddress + separator + lineThree;
        }

        if (!lineFour.trim().contentEquals("")) {
            joinedAddress = joinedAddress +  separator + lineFour;
        }

        if (!lineSeven.trim().contentEquals("")) {
            joinedAddress = joinedAddress + separator + lineSeven;
        }

        if (!subLocality.trim().contentEquals("")) {
            joinedAddress = joinedAddress + separator + subLocality;
        }

        if (!subBuilding.trim().contentEquals("")) {
            joinedAddress = joinedAddress + separator + subBuilding;
        }

        if (this.hasCachedSelection && !extraLine.trim().contentEquals("")) {
            joinedAddress = joinedAddress + separator + extraLine;
        }

        // Unlike the joined text, entries keep every line, blank ones included: seven slots in
        // fixed order, or eight with extraLine.
        ArrayList entries = new ArrayList();
        entries.add(lineOne);
        entries.add(lineTwo);
        entries.add(lineThree);
        entries.add(lineFour);
        entries.add(lineSeven);
        entries.add(subLocality);
        entries.add(subBuilding);
        if (hasCachedSelection) {
            entries.add(extraLine);
        }

        // addressBuilder is one long-lived instance, so each call overwrites its prefix and
        // entries.
        addressBuilder.setPrefix(houseNumber);
        addressBuilder.setEntries(entries);
        // The same entries are set on the stored record, chosen by the lookupMode rule: the
        // SessionInfo5 in params, or the listener of the ProfileData.
        if (!StringUtils2.isNullOrBlank(this.lookupMode) && (this.lookupMode.equals(SwitchAddressActivity.class.getSimpleName()) || this.lookupMode.equals(EmploymentDetailsActivity2.class.getSimpleName()))) {
            ((SessionInfo5) super.params.get(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xFFFFD67D)))).setEntries(entries);
        } else {
            short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x7ADB);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints[index] = type.decodeChar(keySeed + keySeed + keySeed + index + type.cipherKey(codePoint));
                index++;
            }
            ((ProfileData) super.params.get(new String(codePoints, 0, index))).getListener().setEntries(entries);
        }

        if (returnResult) {
            Intent intent = new Intent();
            intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xFFFFB50E)), this.joinedAddress);
            boolean verifiedAddress = true;
            intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xFFFFBD08)), verifiedAddress);
            this.setResult(77, intent);
            this.finish();
        } else if (addManually) {
            Intent intent = new Intent(super.context, EnterAddressActivity.class);
            // manualEntry is set before it is written, so EnterAddressActivity receives true here,
            // the opposite of the add-manually button path.
            manualEntry = true;
            short flagSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF8A59);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                int key = type.cipherKey(codePoint);
                int shift = (flagSeed + index);
                codePoints[index] = type.decodeChar(key - shift);
                ++index;
            }
            intent.putExtra(new String(codePoints, 0, index), true);
            intent.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xFFFFDFB1)), this.manualEntry );
            // String concatenation turns a null lookupMode into the text "null" instead of passing
            // null as the extra.
            String lookupMode = "" + this.lookupMode;
            short modeSeed = (short) (SeedGenerator2.nextInt() ^ 0x1AA3);
            short modeOffset = (short) (SeedGenerator2.nextInt() ^ 0x18E8);
            int[] modeCodePoints = new int["".length()];
            CharReader modeReader = new CharReader("");
            int modeIndex = 0;
            while (modeReader.hasNext()) {
                int codePoint = modeReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                int key = type.cipherKey(codePoint);
                int shift = (modeSeed + modeIndex) + modeOffset;
                modeCodePoints[modeIndex] = type.decodeChar(key - shift);
                ++modeIndex;
            }
            intent.putExtra(new String(modeCodePoints, 0, modeIndex), lookupMode);
            this.startActivity(intent);
            // Finishing right after starting manual entry removes this screen from the back stack,
            // so going back from EnterAddressActivity skips the list.
            this.finish();
        }
    }

    /**
     * The adapter is created only on the first call and reused after, each call swapping its
     * addresses and notifying the list; the item click listener is replaced with a new
     * ItemClickListener4 every time.
     */
    private void populateList(List<String> displayList, List<String> stringList) {
        if (adapter == null) {
            adapter = new AddressListAdapter2(super.context, stringList);
        }

        this.addressList.setAdapter(adapter);
        this.adapter.setAddresses(stringList);
        this.adapter.notifyDataSetChanged();
        this.addressList.setFastScrollEnabled(true);
        this.addressList.setOnItemClickListener(new ItemClickListener4(this));
    }

    public static SessionInfo5 getAddressGroup(AddressLookupActivity3 activity) {
        return activity.addressGroup;
    }

    /**
     * Must follow setContentView so findViewById finds these views; the filter field gets the
     * constructor's input filter, and the registration status fragment and add-manually button
     * start hidden.
     */
    private void bindViews() {
        this.addManuallyButton = (Button) this.findViewById(R.id.btnAddManually);
        this.addressList = (ListView) this.findViewById(R.id.listview);
        this.confirmText = (TextView) this.findViewById(R.id.etConfirmAddressText);
        this.filterLayout = (LinearLayout) this.findViewById(R.id.llt_filter_addresses);
        this.filterInput = (EditText) this.findViewById(R.id.et_filter_address);
        this.clearFilterButton = (ImageView) this.findViewById(R.id.img_clear_filter);
        this.filterInput.setInputType(524432);
        this.filterInput.setFilters(new InputFilter[] { this.lengthFilter });
        this.fragmentView = this.findViewById(R.id.fragment_registrationstatus);
        this.fragmentView.setVisibility(View.GONE);
        this.addManuallyButton.setVisibility(View.GONE);
    }

    public static List setDisplayLabels(AddressLookupActivity3 activity, List list) {
        activity.displayLabels = list;
        return list;
    }

    public static String getFilterText(AddressLookupActivity3 activity) {
        return activity.filterText;
    }

    public static ArrayList<KeyValuePair> getAddressItems(AddressLookupActivity3 activity) {
        return activity.addressItems;
    }

    public static ListView getAddressList(AddressLookupActivity3 activity) {
        return activity.addressList;
    }

    /**
     * Copies the fields filled by buildFullAddress into a new SessionInfo5 and stores it, as the
     * ProfileData's listener in the default mode or put straight into params in the two special
     * modes. Entries follow addressLine1, addressLine2, countyName, street, townCity, postCode,
     * plus country with a cached selection.
     */
    private void saveCurrentAddress() {
        SessionInfo5 info = new SessionInfo5();
        info.setLastName(addressLine1);
        info.setPrefix(houseNumber);
        info.setFirstName(addressLine2);
        info.setTitle(street);
        info.setPhone(townCity);
        info.setSummary(postCode);
        info.setEmail(countyName);
        if (hasCachedSelection) {
            final ChatModel suffix = (ChatModel) super.params.get(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffbf6b)));
            info.setSuffix(country);
            // Maps the country text back to its key through indexOfValue and getKey on a ChatModel
            // from params; this lookup runs only with a cached selection.
            info.setNickname(suffix.getKey(suffix.indexOfValue(country)));
        }

        ArrayList items = new ArrayList();
        items.add(addressLine1);
        items.add(addressLine2);
        items.add(countyName);
        items.add(street);
        items.add(townCity);
        items.add(postCode);
        if (hasCachedSelection) {
            items.add(country);
        }

        info.setEntries(items);
        // This is the negation of the special-mode test used elsewhere: a blank lookupMode, or one
        // naming neither activity, selects the ProfileData path.
        if (StringUtils2.isNullOrBlank(lookupMode) || !lookupMode.equals(SwitchAddressActivity.class.getSimpleName()) && !lookupMode.equals(EmploymentDetailsActivity2.class.getSimpleName())) {
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x1D0C);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints[index] = type.decodeChar(type.cipherKey(codePoint) - (seed + seed + index));
                index++;
            }
            ((ProfileData) super.params.get(new String(codePoints, 0, index))).setListener(info);
        } else {
            super.params.put(StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffff95fa)), info);
        }
    }

    public static List getDisplayLabels(AddressLookupActivity3 activity) {
        return activity.displayLabels;
    }

    public static TextView getConfirmText(AddressLookupActivity3 activity) {
        return activity.confirmText;
    }

    @Override
    public void onStatus(String event, ResultWrapper resultWrapper) {
        super.onStatus(event, resultWrapper);
        String title = resultWrapper.getTitle();
        if (title.equals(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffa869)))) {
            String footer = resultWrapper.getFooter();
            final short seed = (short)(SeedGenerator.seedInt() ^ 0xFFFF93CB);
            int[] codePoints = new int["./012".length()];
            CharReader reader = new CharReader("./012");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                codePoints[index] = type.decodeChar(type.cipherKey(codePoint) - (seed + index));
                index++;
            }
            String decryptString = new String(codePoints, 0, index);
            if (decryptString.equalsIgnoreCase(footer)) {
                selectedAddress = (SessionInfo5) resultWrapper.getPayload();
                if (StringUtils2.isNullOrBlank(this.lookupMode) || !this.lookupMode.equals(SwitchAddressActivity.class.getSimpleName()) && !this.lookupMode.equals(EmploymentDetailsActivity2.class.getSimpleName())) {
                    // With a cached selection, the suffix and nickname of the record being
                    // replaced are copied onto the new one before it is stored, so those two
                    // fields survive the swap.
                    final boolean hasCachedSelection = this.hasCachedSelection;
                    short holderSeed = (short)(RandomSource.nextInt() ^ 0xFFFFA9D8);
                    short holderOffset = (short)(RandomSource.nextInt() ^ 0xFFFF88C0);
                    int[] holderCodePoints = new int["".length()];
                    final CharReader holderReader = new CharReader("");
                    int holderIndex = 0;
                    while (holderReader.hasNext()) {
                        final int codePoint = holderReader.nextChar();
                        final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        holderCodePoints[holderIndex] = type.decodeChar(type.cipherKey(codePoint) - (holderSeed + holderIndex) - holderOffset);
                        ++holderIndex;
                    }
                    String holderKey = new String(holderCodePoints, 0, holderIndex);
                    if (hasCachedSelection) {
                        selectedAddress.setSuffix(((ProfileData) super.params.get(holderKey)).getListener().getSuffix());
                        selectedAddress.setNickname(((ProfileData) super.params.get(holderKey)).getListener().getNickname());
                    }
                    ((ProfileData) super.params.get(holderKey)).setListener(selectedAddress);
                } else {
                    // In the two special modes the picked address is put into params directly
                    // rather than set on a ProfileData.
                    short keySeed = (short)(RandomSource2.nextRandomInt() ^ 0x1798);
                    int[] keyCodePoints = new int["".length()];
                    CharReader keyReader = new CharReader("");
                    int keyIndex = 0;
                    while (keyReader.hasNext()) {
                        int codePoint = keyReader.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        keyCodePoints[keyIndex] = type.decodeChar(keySeed + keySeed + keyIndex + type.cipherKey(codePoint));
                        keyIndex++;
                    }
                    super.params.put(new String(keyCodePoints, 0, keyIndex), selectedAddress);
                }
                // Runs on both paths, only after selectedAddress has been stored.
                buildJoinedAddress();
            }
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 76) {
            this.setResult(76, intent);
            this.finish();
        }
        if (resultCode == 12221) {
            this.finish();
        }
        if (requestCode == 12221 && resultCode == Activity.RESULT_CANCELED) {
            this.finish();
        }
        if (resultCode == 12222) {
            this.onLookupResult();
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_lookup_multiple_address);
        this.lookupMode = this.getIntent().getStringExtra(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x2BA2)));
        final short seed = (short)(RandomSource2.nextRandomInt() ^ 0x50B9);
        final int[] codePoints = new int["".length()];
        final CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            final int codePoint = charReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            final int key = type.cipherKey(codePoint);
            codePoints[index] = type.decodeChar(key - (seed + seed + index));
            ++index;
        }
        final String cachedSelectionKey = new String(codePoints, 0, index);
        // The null check keeps a missing entry from failing the unboxing cast; only a stored true
        // enables the cached selection.
        hasCachedSelection = (super.params.get(cachedSelectionKey) != null && (boolean)super.params.get(cachedSelectionKey));

        this.bindViews();
        // Reports the multiple-addresses state before the lookup decides whether to show the list
        // or finish.
        this.updateRegistrationStatus(TypeMapper.mapEvent(AccountMode.ADDRESS_LOOKUP, FlagValues.MULTIPLE_ADDRESSES));
        this.onLookupResult();
        this.bindListeners();

    }
}
