/*
 * Runs the screen that resolves an invoice address from a lookup result kept in the shared params
 * map inherited from the base activity. On creation, resolveLookup reads that result: if it is
 * valid, the cached address record is read, turned into display strings, written back, and
 * returned to the caller with RESULT_OK. Otherwise the user picks from a filterable list. A status
 * callback then delivers the picked address, which returnSelectedAddress turns into a record and
 * either returns to the caller or hands to the address editor. Static accessors let code holding
 * an activity reference read and set its private state.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class InvoiceAddressLookupActivity extends BaseActivity {
    public static boolean editMode;

    /**
     * Lookup result taken from params by resolveLookup; its isValid flag chooses between returning
     * at once and showing the list.
     */
    private TransferRequest currentResult;
    /**
     * Display labels, kept parallel to addressIds: index i of both lists comes from the same
     * response entry.
     */
    private List<String> addressLabels;
    private List<String> addressIds;
    private ViewHolder2 lookupHelper;

    private AddressListAdapter3 adapter = null;
    private ListView addressListView = null;
    private ImageView clearButton;
    private TextView confirmAddressText = null;
    private EditText filterEditText = null;
    private LinearLayout filterLayout = null;

    /**
     * Address chosen by the user, delivered as the payload of onStatus and read by
     * returnSelectedAddress.
     */
    private TransferRequest selectedAddress;
    /**
     * When true, returnSelectedAddress sends the chosen address back to the caller instead of
     * opening the editor. It is set only through setReturnResult.
     */
    private boolean returnResult;
    private String pendingKey;
    private String invoiceRef = null;
    /**
     * Chosen address lines joined by a seed-derived separator, built in returnSelectedAddress and
     * sent as a result extra.
     */
    private String combinedAddress;
    private String addressLine1;
    private String addressLine2;
    private String county;
    private String city;
    private String district;
    private String emptyField;
    private String alternateAddress;
    private String country;
    private String addressLine1Raw;
    private String addressLine2Extra;
    private String region;
    private String recipientTitle;
    private String phoneNumber;
    private String accountNumber;
    private String postcode;
    /**
     * Joined address text built by loadCachedAddress and sent back by resolveLookup.
     */
    private String fullAddress;
    private String companyName;
    private String contactName;
    private String reference;
    private String scratchValue;
    private String mapKey;
    private String selectedLabel;
    /**
     * Record that returnSelectedAddress fills with the chosen address lines. It is created in the
     * constructor, so it is never null.
     */
    private TransferRequest draftAddress;
    private boolean openEditor;
    private boolean editorOpened;
    private InputFilter addressFilter;
    private ArrayList<KeyValuePair> responseItems;
    private String searchText;
    private int pendingRequestCode;
    private View.OnClickListener clearClickListener;

    /**
     * Each listener and filter is given this activity, so the view helpers can reach its state
     * through the static accessors.
     */
    public InvoiceAddressLookupActivity() {
        this.returnResult = false;
        this.openEditor = false;
        this.editorOpened = false;
        this.responseItems = null;
        this.draftAddress = new TransferRequest();
        // Key string computed once from a seed and exposed only through getMapKey.
        this.mapKey = StringDecryptor.decryptShiftSub("", (short) (SeedProvider.seed() ^ 0xb30));
        this.addressFilter = new AddressInputFilter(this);
        this.clearClickListener = new ClearTextListener3(this);
    }

    /**
     * Static accessors for outside code that holds a reference to this activity; each setter
     * returns the value it stored.
     */
    public static String getSearchText(final InvoiceAddressLookupActivity activity) {
        return activity.searchText;
    }

    public static List<String> getAddressIds(final InvoiceAddressLookupActivity activity) {
        return activity.addressIds;
    }

    public static String getSelectedLabel(final InvoiceAddressLookupActivity activity) {
        return activity.selectedLabel;
    }

    /**
     * Passes the given lists to the same list-refresh path that resolveLookup uses.
     */
    public static void showAddresses(final InvoiceAddressLookupActivity activity, final List<String> addressIds, final List<String> list) {
        activity.showAddressList(addressIds, list);
    }

    public static TransferRequest getCurrentResult(final InvoiceAddressLookupActivity activity) {
        return activity.currentResult;
    }

    public static int setPendingRequestCode(final InvoiceAddressLookupActivity activity, final int pendingRequestCode) {
        activity.pendingRequestCode = pendingRequestCode;
        return pendingRequestCode;
    }

    public static ArrayList<KeyValuePair> getResponseItems(final InvoiceAddressLookupActivity activity) {
        return activity.responseItems;
    }

    public static EditText getFilterEditText(final InvoiceAddressLookupActivity activity) {
        return activity.filterEditText;
    }

    /**
     * Writes the current address fields into params under the cache key, as storeAddressInCache
     * does.
     */
    public static void persistDraft(final InvoiceAddressLookupActivity activity) {
        activity.storeAddressInCache();
    }

    public static boolean setReturnResult(final InvoiceAddressLookupActivity activity, final boolean returnResult) {
        activity.returnResult = returnResult;
        return returnResult;
    }

    public static String getMapKey(final InvoiceAddressLookupActivity activity) {
        return activity.mapKey;
    }

    public static List<String> setAddressIds(final InvoiceAddressLookupActivity activity, final List<String> addressIds) {
        activity.addressIds = addressIds;
        return addressIds;
    }

    public static List<String> setAddressLabels(final InvoiceAddressLookupActivity activity, final List<String> addressLabels) {
        activity.addressLabels = addressLabels;
        return addressLabels;
    }

    /** An address was picked from the list: its details are fetched next, so the screen waits. */
    public void refreshSelection() {
        showProgress();
    }

    public static TextView getConfirmAddressText(final InvoiceAddressLookupActivity activity) {
        return activity.confirmAddressText;
    }

    public static String setSelectedLabel(final InvoiceAddressLookupActivity activity, final String selectedLabel) {
        activity.selectedLabel = selectedLabel;
        return selectedLabel;
    }

    public static ImageView getClearButton(final InvoiceAddressLookupActivity activity) {
        return activity.clearButton;
    }

    public static List<String> getAddressLabels(final InvoiceAddressLookupActivity activity) {
        return activity.addressLabels;
    }

    public static ListView getAddressListView(final InvoiceAddressLookupActivity activity) {
        return activity.addressListView;
    }

    /**
     * Must run after bindViews, because both views are read here. onCreate calls it after
     * resolveLookup, so the first list fill happens before the text watcher is attached.
     */
    private void bindListeners() {
        this.clearButton.setOnClickListener(this.clearClickListener);
        this.filterEditText.addTextChangedListener(new AddressSearchWatcher(this));
    }

    /**
     * Looks up every view that the other methods use; any call that touches these fields must come
     * after this one.
     */
    private void bindViews() {
        this.addressListView = (ListView) this.findViewById(R.id.listview);
        this.confirmAddressText = (TextView) this.findViewById(R.id.etConfirmAddressText);
        this.filterLayout = (LinearLayout) this.findViewById(R.id.llt_filter_addresses);
        this.filterEditText = (EditText) this.findViewById(R.id.et_filter_address);
        this.clearButton = (ImageView) this.findViewById(R.id.imgDelete);
        this.filterEditText.setInputType(524432);
        // Replaces any filters already on the field with the single address filter built in the
        // constructor.
        this.filterEditText.setFilters(new InputFilter[] { this.addressFilter });
    }

    /**
     * Turns the chosen address into display strings and a list of lines, stores that list on the
     * draft and on the cached record, then returns it or opens the editor. selectedAddress and its
     * getters must be non-null, because each line is trimmed.
     */
    private void returnSelectedAddress() {
        this.combinedAddress = "";
        this.addressLine1 = this.selectedAddress.getPhone();
        this.addressLine2 = this.selectedAddress.getStatus();
        this.county = this.selectedAddress.getToken();
        this.city = this.selectedAddress.getName();
        this.district = this.selectedAddress.getTitle();
        this.emptyField = "";
        this.alternateAddress = this.selectedAddress.getDescription();
        this.country = this.selectedAddress.getMessage();
        final String decryptXor = StringDecryptor.decryptXor("\n", (short) (SeedGenerator.seedInt() ^ 0xFFFFC477));
        // The first line is preferred; alternateAddress is used only when it is blank. For
        // example, with phone "1 High St" and status "Flat 2", combinedAddress becomes "1 High
        // St", the separator, then "Flat 2".
        if (!this.addressLine1.trim().contentEquals((CharSequence) "")) {
            this.combinedAddress = this.addressLine1;
        }
        else if (!this.alternateAddress.trim().contentEquals((CharSequence) "")) {
            this.combinedAddress = this.combinedAddress + decryptXor + this.alternateAddress;
        }
        if (!this.addressLine2.trim().contentEquals((CharSequence) "")) {
            this.combinedAddress = this.combinedAddress + decryptXor + this.addressLine2;
        }
        // Seven entries in a fixed order: first line (or its alternate), second line, county,
        // city, district, an empty entry, and country. Code that reads these records by position
        // depends on this order.
        final Vector<String> vector = new Vector<String>();
        String s;
        if (!StringUtils2.isNullOrBlank(this.addressLine1)) {
            s = this.addressLine1;
        }
        else {
            s = this.alternateAddress;
        }
        vector.addElement(s);
        vector.addElement(this.addressLine2);
        vector.addElement(this.county);
        vector.addElement(this.city);
        vector.addElement(this.district);
        vector.addElement(this.emptyField);
        vector.addElement(this.country);
        this.draftAddress.setDescription(this.region);
        this.draftAddress.setRecords(vector);
        // key of the cached address record
        final short cacheSeed = (short) (SeedSource.seed() ^ 0x4c73);
        final int[] cacheCodes = new int["".length()];
        final CodePointReader cacheReader = new CodePointReader("");
        int cacheLength = 0;
        while (cacheReader.hasNext()) {
            final int codePoint = cacheReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            cacheCodes[cacheLength] = codec.charOf(codec.codeOf(codePoint) - (cacheSeed + cacheLength));
            cacheLength++;
        }
        ((TransferRequest) this.params.get(new String(cacheCodes, 0, cacheLength))).setRecords(vector);
        // Caller asked for a result: the combined address, county, city and country go back under
        // seed-derived extra keys, and then the screen closes.
        if (this.returnResult) {
            final Intent intent = new Intent(this.context, FormView3.class);
            final short addressSeed = (short) (SeedSupplier.seed() ^ 0xffffeb8f);
            final int[] addressCodes = new int["".length()];
            final CodePointReader addressReader = new CodePointReader("");
            int addressLength = 0;
            while (addressReader.hasNext()) {
                final int codePoint = addressReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Here the offset is added: twice the seed, plus the index.
                addressCodes[addressLength] = codec.charOf(addressSeed + addressSeed + addressLength + codec.codeOf(codePoint));
                addressLength++;
            }
            intent.putExtra(new String(addressCodes, 0, addressLength), this.combinedAddress);
            final short countySeed = (short) (SeedProvider.seed() ^ 0x7403);
            final short countyShift = (short) (SeedProvider.seed() ^ 0xbd9);
            final int[] countyCodes = new int["".length()];
            final CodePointReader countyReader = new CodePointReader("");
            int countyLength = 0;
            while (countyReader.hasNext()) {
                final int codePoint = countyReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted down by the seed plus its index, and then by the
                // second seed value.
                countyCodes[countyLength] = codec.charOf(codec.codeOf(codePoint) - (countySeed + countyLength) - countyShift);
                countyLength++;
            }
            intent.putExtra(new String(countyCodes, 0, countyLength), this.county);
            intent.putExtra(StringDecryptor.decryptPaired("", (short) (SeedProvider.seed() ^ 0x45d9), (short) (SeedProvider.seed() ^ 0x668a)), this.city);
            final short countrySeed = (short) (SeedGenerator.seedInt() ^ 0xffffacd7);
            final short countryShift = (short) (SeedGenerator.seedInt() ^ 0xfffff358);
            final int[] countryCodes = new int["".length()];
            final CodePointReader countryReader = new CodePointReader("");
            int countryLength = 0;
            while (countryReader.hasNext()) {
                final int codePoint = countryReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Shifted down by the seed plus its index, then up by the second seed value.
                countryCodes[countryLength] = codec.charOf(codec.codeOf(codePoint) - (countrySeed + countryLength) + countryShift);
                countryLength++;
            }
            intent.putExtra(new String(countryCodes, 0, countryLength), this.country);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
        else if (this.openEditor) {
            // The editor gets a true flag, editorOpened (set just above, so also true), and the
            // invoice reference. String concatenation turns a null reference into "null".
            final Intent intent2 = new Intent(this.context, EnterAddressActivity.class);
            this.editorOpened = true;
            intent2.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc53d), (short) (SeedGenerator.seedInt() ^ 0xffff8ccb)), true);
            intent2.putExtra(StringDecryptor.decryptMix("", (short) (SeedProvider.seed() ^ 0xc2c)), this.editorOpened);
            intent2.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedSupplier.seed() ^ 0xfffffe13)), "" + this.invoiceRef);
            this.startActivity(intent2);
            this.finish();
        }
    }

    /**
     * Called from onCreate once the views are bound, and again when a child screen returns result
     * code 12222. The lookup result must be in params, because isValid is called on it without a
     * null check.
     */
    private void resolveLookup() {
        this.currentResult = (TransferRequest) this.params.get(StringDecryptor.decryptAndOr("", (short) (SeedSupplier.seed() ^ 0xffff939e)));
        if (this.currentResult.isValid()) {
            // Fills fullAddress, companyName, contactName and reference from the cached record
            // before they are placed in the intent.
            this.loadCachedAddress();
            final Intent intent = new Intent(this.context, FormView3.class);
            final short addressSeed = (short) (SeedSource.seed() ^ 0x1feb);
            final short addressShift = (short) (SeedSource.seed() ^ 0x122a);
            final int[] addressCodes = new int["".length()];
            final CodePointReader addressReader = new CodePointReader("");
            int addressLength = 0;
            while (addressReader.hasNext()) {
                final int codePoint = addressReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                addressCodes[addressLength] = codec.charOf(codec.codeOf(codePoint) - (addressSeed + addressLength) - addressShift);
                addressLength++;
            }
            intent.putExtra(new String(addressCodes, 0, addressLength), this.fullAddress);
            final short companySeed = (short) (SeedSupplier.seed() ^ 0xffffb54d);
            final short companyShift = (short) (SeedSupplier.seed() ^ 0xffffcc7a);
            final int[] companyCodes = new int["".length()];
            final CodePointReader companyReader = new CodePointReader("");
            int companyLength = 0;
            while (companyReader.hasNext()) {
                final int codePoint = companyReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Here the offsets are added: the seed, the index and a second seed value.
                companyCodes[companyLength] = codec.charOf(companySeed + companyLength + codec.codeOf(codePoint) + companyShift);
                companyLength++;
            }
            intent.putExtra(new String(companyCodes, 0, companyLength), this.companyName);
            intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedProvider.seed() ^ 0xe2b), (short) (SeedProvider.seed() ^ 0x2c22)), this.contactName);
            intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffffc1a), (short) (SeedGenerator.seedInt() ^ 0xffff8e53)), this.reference);
            // The extra always carries true in this branch, because it is reached only when
            // isValid returned true.
            intent.putExtra(StringDecryptor.decryptMix("", (short) (SeedSupplier.seed() ^ 0xffff9b22)), this.currentResult.isValid());
            final String message = this.currentResult.getMessage();
            final short messageSeed = (short) (SeedGenerator.seedInt() ^ 0xffffcd7c);
            final int[] messageCodes = new int["".length()];
            final CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                final int codePoint = messageReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Three times the seed plus the index is added to each code point.
                messageCodes[messageLength] = codec.charOf(messageSeed + messageSeed + messageSeed + messageLength + codec.codeOf(codePoint));
                messageLength++;
            }
            intent.putExtra(new String(messageCodes, 0, messageLength), message);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
        else {
            // Several matches: show the list and its filter, and fill the two parallel lists from
            // the entries in response order, so the position of a clicked row matches its id.
            this.addressListView.setVisibility(View.VISIBLE);
            this.setTitle(this.getString(R.string.multiple_address_title));
            this.filterLayout.setVisibility(View.VISIBLE);
            this.responseItems = this.currentResult.getEntries();
            this.addressLabels = new ArrayList<String>();
            this.addressIds = new ArrayList<String>();
            for (final KeyValuePair keyValuePair : this.responseItems) {
                final String value = keyValuePair.getValue();
                this.addressLabels.add(value);
                this.addressIds.add(keyValuePair.getKey());
            }
            this.showAddressList(this.addressIds, this.addressLabels);
        }
    }

    /**
     * The adapter is created on the first call and reused after that; later calls only replace its
     * list and notify it. Each call also sets a new item click listener in place of the old one.
     */
    private void showAddressList(final List<String> addressIds, final List<String> list) {
        if (this.adapter == null) {
            this.adapter = new AddressListAdapter3(this.context, list);
        }
        this.addressListView.setAdapter(this.adapter);
        this.adapter.setAddresses(list);
        this.adapter.notifyDataSetChanged();
        this.addressListView.setFastScrollEnabled(true);
        this.addressListView.setOnItemClickListener(new ResultItemClickListener2(this));
    }

    /**
     * Builds a new record from the current address fields and puts it into params under the cache
     * key, replacing any record already there. Its line list has six entries: the first line (or
     * region when that is blank), line two, postcode, recipient title, phone number and account
     * number.
     */
    private void storeAddressInCache() {
        final TransferRequest transferRequest = new TransferRequest();
        transferRequest.setPhone(this.addressLine1Raw);
        transferRequest.setDescription(this.region);
        transferRequest.setStatus(this.addressLine2Extra);
        transferRequest.setName(this.recipientTitle);
        transferRequest.setTitle(this.phoneNumber);
        transferRequest.setMessage(this.accountNumber);
        transferRequest.setToken(this.postcode);
        final Vector<String> vector = new Vector<String>();
        String s;
        if (!StringUtils2.isNullOrBlank(this.addressLine1Raw)) {
            s = this.addressLine1Raw;
        }
        else {
            s = this.region;
        }
        vector.addElement(s);
        vector.addElement(this.addressLine2Extra);
        vector.addElement(this.postcode);
        vector.addElement(this.recipientTitle);
        vector.addElement(this.phoneNumber);
        vector.addElement(this.accountNumber);
        transferRequest.setRecords(vector);
        // key under which the address record is cached
        final short cacheSeed = (short) (SeedGenerator.seedInt() ^ 0xffffe204);
        final int[] cacheCodes = new int["".length()];
        final CodePointReader cacheReader = new CodePointReader("");
        int cacheLength = 0;
        while (cacheReader.hasNext()) {
            final int codePoint = cacheReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            cacheCodes[cacheLength] = codec.charOf(codec.codeOf(codePoint) - (cacheSeed + cacheLength));
            cacheLength++;
        }
        this.params.put(new String(cacheCodes, 0, cacheLength), transferRequest);
    }

    /**
     * Reads the cached record into the address fields, derives the strings that resolveLookup
     * returns, and ends by writing the fields back through storeAddressInCache. The record must
     * exist, because its getters are called without a check.
     */
    private void loadCachedAddress() {
        final short cacheSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff48e);
        final int[] cacheCodes = new int["".length()];
        final CodePointReader cacheReader = new CodePointReader("");
        int cacheLength = 0;
        while (cacheReader.hasNext()) {
            final int codePoint = cacheReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The code point is shifted down by twice the seed plus its index.
            cacheCodes[cacheLength] = codec.charOf(codec.codeOf(codePoint) - (cacheSeed + cacheSeed + cacheLength));
            cacheLength++;
        }
        final TransferRequest transferRequest = (TransferRequest) this.params.get(new String(cacheCodes, 0, cacheLength));
        this.addressLine2Extra = transferRequest.getStatus();
        this.addressLine1Raw = transferRequest.getPhone();
        this.region = transferRequest.getDescription();
        this.recipientTitle = transferRequest.getName();
        this.phoneNumber = transferRequest.getTitle();
        this.postcode = transferRequest.getToken();
        this.accountNumber = transferRequest.getMessage();
        this.fullAddress = "";
        // separator between address parts
        final short separatorSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc9d1);
        final int[] separatorCodes = new int["".length()];
        final CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            final int codePoint = separatorReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Builds the separator by adding the seed plus the index to each code point of the
            // literal.
            separatorCodes[separatorLength] = codec.charOf(separatorSeed + separatorLength + codec.codeOf(codePoint));
            separatorLength++;
        }
        final String separator = new String(separatorCodes, 0, separatorLength);
        // Example: addressLine1Raw "1 High St" and addressLine2Extra "Flat 2" give "1 High St",
        // the separator, then "Flat 2". If there is no first line and no region, the second line
        // stands alone with no separator.
        if (this.addressLine1Raw != null && !this.addressLine1Raw.contentEquals((CharSequence) "")) {
            this.fullAddress = this.addressLine1Raw;
        }
        else if (this.region != null && !this.region.contentEquals((CharSequence) "")) {
            this.fullAddress = this.fullAddress + separator + this.region;
        }
        if (this.addressLine2Extra != null && !this.addressLine2Extra.contentEquals((CharSequence) "")) {
            if (!this.fullAddress.contentEquals((CharSequence) "")) {
                this.fullAddress = this.fullAddress + separator + this.addressLine2Extra;
            }
            else {
                this.fullAddress = this.addressLine2Extra;
            }
        }
        // Each of these fields is set only when its source is non-empty, so an empty source keeps
        // the old value, which is null on first use.
        if (this.postcode != null && !this.postcode.contentEquals((CharSequence) "")) {
            this.companyName = this.postcode;
        }
        if (this.recipientTitle != null && !this.recipientTitle.contentEquals((CharSequence) "")) {
            this.contactName = this.recipientTitle;
        }
        if (this.accountNumber != null && !this.accountNumber.contentEquals((CharSequence) "")) {
            this.reference = this.accountNumber;
        }
        this.storeAddressInCache();
    }

    @Override
    public void onStatus(final String s, final ResultWrapper resultWrapper) {
        // Runs the base handling first, then acts only on a status whose title matches one
        // seed-derived string and whose footer matches another, ignoring case.
        super.onStatus(s, resultWrapper);
        if (resultWrapper.getTitle().equals(StringDecryptor.decryptXor("", (short) (SeedSupplier.seed() ^ 0xFFFFB6C9)))) {
            final String footer = resultWrapper.getFooter();
            final short statusSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFFEA36);
            // The array is sized by the literal's length, so each code point gets one slot and the
            // seed plus index is taken off it.
            final int[] statusCodes = new int["9:;<=".length()];
            final CodePointReader statusReader = new CodePointReader("9:;<=");
            int statusLength = 0;
            while (statusReader.hasNext()) {
                final int codePoint = statusReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                statusCodes[statusLength] = codec.charOf(codec.codeOf(codePoint) - (statusSeed + statusLength));
                statusLength++;
            }
            if (new String(statusCodes, 0, statusLength).equalsIgnoreCase(footer)) {
                this.selectedAddress = (TransferRequest) resultWrapper.getPayload();
                // The chosen address is put into params before returnSelectedAddress runs.
                this.params.put(StringDecryptor.decryptAndOr("", (short) (SeedSource.seed() ^ 0x5b73)), this.selectedAddress);
                this.returnSelectedAddress();
            }
        }
    }

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Result code 76 is passed on to this screen's caller with the same intent. Result 12221,
        // or request 12221 when it is cancelled, just closes the screen. Result 12222 runs the
        // lookup again.
        if (n2 == 76) {
            this.setResult(76, intent);
            this.finish();
        }
        if (n2 == 12221) {
            this.finish();
        }
        if (n == 12221 && n2 == Activity.RESULT_CANCELED) {
            this.finish();
        }
        if (n2 == 12222) {
            this.resolveLookup();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without calling setResult, so the caller gets Android's default RESULT_CANCELED
        // unless a result was set earlier.
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_invoice_address_lookup);
        // The invoice reference may be absent, in which case getStringExtra returns null. It is
        // used only when the address editor is opened.
        this.invoiceRef = this.getIntent().getStringExtra(StringDecryptor.decryptShiftSub("", (short) (SeedSource.seed() ^ 0x342)));
        this.bindViews();
        // Must follow bindViews, because the list branch shows views and fills the list right
        // away.
        this.resolveLookup();
        this.bindListeners();
    }
}
