/*
 * Shows one invoice's line items with their subtotal, discount, per-rate VAT rows and total, and
 * drives creating, previewing or leaving that invoice. onCreate binds the views, loads the invoice
 * record and its line items from the shared params map, wires the listeners and computes the
 * totals, then after a short delay may start a one-time coachmark tour. Callers report edits
 * through onLineItemsChanged or onLineItemsEmpty; these renumber the lines, store the new sum on
 * the record and dispatch it. The dispatcher's replies arrive in onStatus, which starts further
 * dispatches in turn until InvoiceSentActivity2 opens. The params map, the mSelectedNFC record,
 * lineItemsArray and the changesDone flag carry state between these steps, and onBackPressed
 * reports changesDone back to the caller.
 */
package app.ui;

import app.AppDatabase;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * A line item detail review activity.
 * <p>
 * User can add a new line to the line items list and create the invoice.
 */
public class LineItemsDetailsActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences sharedPreferences;
    /**
     * Invoice total. updateTotals overwrites it on every run: tax plus subtotal, minus discounts
     * when any item has a positive total or discount.
     */
    private double total;
    /**
     * Used only by the preview button to build the InvoicePreviewActivity launch; the other
     * branches use local intents.
     */
    private Intent intent;
    private TextView invoiceNumberText;
    private TextView customerNameText;

    /**
     * Label taken from the name lookup reply in onStatus. It is put into params just before
     * InvoiceSentActivity2 starts.
     */
    private Label selectedName;
    /**
     * Invoice record read from params in loadInvoice. Its creator string holds the summed line
     * values, its attachments hold the line items, and its path decides how onStatus and onMessage
     * react to replies.
     */
    private TimestampedRecord mSelectedNFC;
    private Button btn_add_line_items, btn_preview, btn_send_invoice, btn_got_it;
    /**
     * airPayMID is the record's name and is sent to the preview screen. customerName is the branch
     * of the record's config; it is shown in the header and drives the avatar initial.
     */
    private String airPayMID, customerName;
    private ListView line_items_list;
    private Cursor cursor;
    private static final int DELAY_MILLIS = 3000;
    /**
     * Created once in loadInvoice over lineItemsArray. The boolean passed there is true only when
     * the read-only intent extra is set.
     */
    private LineItemAdapter lineItemAdapter;
    /**
     * Session read from params in bindViews. Whenever its session id is not blank, the id is
     * copied into the record's payload before the record is dispatched. loadInvoice also falls
     * back to its bank name for the logo location.
     */
    private PaymentSession mVoucher;
    private FrameLayout avatar_view = null;
    private ImageView contactImage;
    private TextView initialTv;
    /**
     * Working list of line items. loadInvoice first fills it in reverse attachment order.
     * onLineItemsChanged and onLineItemsEmpty later replace it with the array they are given.
     */
    private ConfigArray lineItemsArray = new ConfigArray();
    private TextView grandTotalTV, subTotalTV;
    /**
     * Holds the four values copied from an image record reply, so that the image-info reply can
     * send them in the download request.
     */
    private ImageRecord selectItems = new ImageRecord();
    /**
     * Payload of the country reply. It is put into params before the name lookup is dispatched.
     */
    private PairedStrings selectedCountryCode = null;
    private View view_box_1, view_box_5;
    private TextView saveAsDraftTV = null;
    private TextView lineItemsCount = null;
    /**
     * Discount row. updateTotals shows it only when some item has a positive total or a positive
     * discount.
     */
    private RelativeLayout discountLayout;
    private TextView txtDiscountValue;
    /**
     * Container for the per-rate VAT rows built by updateTotals. Each row's view id is its rate
     * cast to int, and that id is how an existing row is found again.
     */
    private LinearLayout mLLMultipleVat;
    /**
     * Used by loadAvatar to turn a phone value into a contact id and then into a contact photo.
     */
    private ContactsManager contactsManager;
    /**
     * Result of the last permission check made when the create button is pressed with line items
     * present.
     */
    private int permissionStatus;
    /**
     * Logo location resolved in loadInvoice. It stays empty when neither params nor the voucher
     * supplies one, and in that case no logo request is dispatched.
     */
    private String logoURL = "";
    /**
     * Four strings assembled once by the static initializer below.
     */
    private static final String[] lookupKeys;

    static {
        // Runs once when the class is loaded. It fills lookupKeys with four strings: the first and
        // third are built by per-character loops, the second and fourth come from StringDecoder.
        short firstMask = (short) (SeedGenerator.seedInt() ^ 0xffff8150);
        short firstMask2 = (short) (SeedGenerator.seedInt() ^ 0xfffff827);
        int[] firstCodes = new int["".length()];
        CharCursor firstChars = new CharCursor("");
        int firstLength = 0;
        while (firstChars.hasNext()) {
            int ch = firstChars.next();
            CharCodec codec = CharCodec.of(ch);
            // Each output code is the input character's code shifted by both masks plus its index.
            // The same character therefore maps to a different code at each position.
            firstCodes[firstLength] = codec.fromCode(firstMask + firstLength + codec.toCode(ch) + firstMask2);
            firstLength++;
        }
        String first = new String(firstCodes, 0, firstLength);
        String second = StringDecoder.decodePair("", (short) (MaskSource.value() ^ 0x606d), (short) (MaskSource.value() ^ 0x331b));
        short thirdMask = (short) (MaskSource.value() ^ 0x167);
        short thirdMask2 = (short) (MaskSource.value() ^ 0x483b);
        int[] thirdCodes = new int["".length()];
        CharCursor thirdChars = new CharCursor("");
        int thirdLength = 0;
        while (thirdChars.hasNext()) {
            int ch = thirdChars.next();
            CharCodec codec = CharCodec.of(ch);
            thirdCodes[thirdLength] = codec.fromCode(thirdMask + thirdLength + codec.toCode(ch) - thirdMask2);
            thirdLength++;
        }
        lookupKeys = new String[]{first, second, new String(thirdCodes, 0, thirdLength), StringDecoder.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x1fc9))};
    }

    /**
     * The base class handles the message first. Then, for one specific view id, and only when the
     * record's current path equals a fixed value, the path is replaced with another fixed value.
     * Later path checks in onStatus see the new value.
     */
    @Override
    public void onMessage(String viewId, String cAlias, ResultWrapper result) {
        super.onMessage(viewId, cAlias, result);
        if (viewId.equalsIgnoreCase(StringDecoder.reveal("", (short) (MaskSource.value() ^ 0x58fe)))) {
            // No path check is made before loadInvoice has set the record. onStatus also calls
            // this method with a null result after a failed image request.
            if (mSelectedNFC != null) {
                String path = mSelectedNFC.getPath();
                short pathMask = (short) (MaskSource.value() ^ 0x3d0c);
                int[] pathCodes = new int["".length()];
                CharCursor pathChars = new CharCursor("");
                int pathLength = 0;
                while (pathChars.hasNext()) {
                    int ch = pathChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    pathCodes[pathLength] = codec.fromCode(pathMask + pathMask + pathLength + codec.toCode(ch));
                    pathLength++;
                }
                if (path.equalsIgnoreCase(new String(pathCodes, 0, pathLength))) {
                    mSelectedNFC.setPath(StringDecoder.unmaskPair("", (short) (MaskSource.value() ^ 0x125), (short) (MaskSource.value() ^ 0xc)));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_items_details);
        // Must come first: loadInvoice writes into the bound text views and can read mVoucher,
        // which bindViews takes from params.
        bindViews();

        // Fills lineItemsArray and mSelectedNFC, which updateTotals reads. Before this call the
        // list is empty and the record is null. Totals computed earlier would throw inside
        // updateTotals, be reported, and leave the labels unset.
        loadInvoice();

        // Needs the coachmark views bound above and the touchListener field. That field is
        // assigned when the activity object is constructed, so it is already set here.
        setClickListeners();

        updateTotals();

        // Posted to the scroll view's queue, so it runs after the current layout pass rather than
        // inside onCreate.
        lineItemsScroll.post(new ScrollToTopTask(this));

        // The first-run check is queued 500 ms later on the add button's queue, after the screen
        // has been laid out. checkFirstRunOf exposes the private checkFirstRun to code outside
        // this class.
        btn_add_line_items.postDelayed(new FirstRunCheckTask(this), 500);
    }

    /**
     * Looks up every view this screen uses, builds the contacts helper and reads the voucher
     * session from params. It must run before any method that touches these fields.
     */
    private void bindViews() {
        contactImage = (ImageView) findViewById(R.id.avatar);
        initialTv = (TextView) findViewById(R.id.tvInitial);
        avatar_view = (FrameLayout) findViewById(R.id.fl_avatar);
        invoiceNumberText = (TextView) findViewById(R.id.tvInvoiceNumber);
        customerNameText = (TextView) findViewById(R.id.tvCustomerName);
        saveAsDraftTV = (TextView) findViewById(R.id.tvSaveAsDraft);
        line_items_list = (ListView) findViewById(R.id.lvAddedLineItems);
        btn_add_line_items = (Button) findViewById(R.id.btnAddLineItem);
        btn_preview = (Button) findViewById(R.id.btnPreviewInvoice);
        btn_send_invoice = (Button) findViewById(R.id.btnCreateInvoice);
        subTotalTV = (TextView) findViewById(R.id.valueSubTotal);
        grandTotalTV = (TextView) findViewById(R.id.valueTotal);
        mLLMultipleVat = (LinearLayout) findViewById(R.id.llMultipleVat);
        lineItemsScroll = (ScrollView) findViewById(R.id.svLineItems);
        contactsManager = new ContactsManager(this);

        txtDiscountValue = (TextView) findViewById(R.id.txtSummaryDiscountValue);
        discountLayout = (RelativeLayout) findViewById(R.id.rlDiscount);
        view_box_1 = findViewById(R.id.div1);
        view_box_5 = findViewById(R.id.div5);

        // The session may be absent from params. Code that copies its session id checks for null
        // first.
        mVoucher = (PaymentSession) params.get(StringDecoder.unmask("", (short) (MaskSource.value() ^ 0x1339)));

        sharedPreferences = getSharedPreferences(StringDecoder.unscramble("", (short) (MaskSource.value() ^ 0x2650)), MODE_PRIVATE);

        lineItemsCount = (TextView) findViewById(R.id.lineitems);

        // The tour's button and overlays are bound here too, so setClickListeners can attach
        // listeners to them.
        btn_got_it = (Button) findViewById(R.id.btnGotIt);
        coachmark1View = findViewById(R.id.coachmark1);
        coachmark2View = findViewById(R.id.coachmark2);
        coachmark3Layout = (LinearLayout) findViewById(R.id.coachmark3);
        coachmark4View = (TextView) findViewById(R.id.coachmark4);
        coachmark5View = (TextView) findViewById(R.id.coachmark5);
        llActionBtns = (LinearLayout) findViewById(R.id.llActionBtns);
    }

    /**
     * All buttons route their clicks to onClick on this activity. The five coachmark overlays
     * share touchListener instead.
     */
    private void setClickListeners() {
        btn_add_line_items.setOnClickListener(this);
        btn_send_invoice.setOnClickListener(this);
        saveAsDraftTV.setOnClickListener(this);
        btn_preview.setOnClickListener(this);
        btn_got_it.setOnClickListener(this);
        coachmark1View.setOnTouchListener(touchListener);
        coachmark2View.setOnTouchListener(touchListener);
        coachmark3Layout.setOnTouchListener(touchListener);
        coachmark4View.setOnTouchListener(touchListener);
        coachmark5View.setOnTouchListener(touchListener);
    }

    /**
     * These static accessors give code outside the class that holds an activity reference access
     * to private views and methods. Each one just returns the field or forwards the call.
     */
    public static ScrollView getLineItemsScroll(LineItemsDetailsActivity activity) {
        return activity.lineItemsScroll;
    }

    public static View getCoachmark1View(LineItemsDetailsActivity activity) {
        return activity.coachmark1View;
    }

    public static View getCoachmark2View(LineItemsDetailsActivity activity) {
        return activity.coachmark2View;
    }

    public static LinearLayout getCoachmark3Layout(LineItemsDetailsActivity activity) {
        return activity.coachmark3Layout;
    }

    public static TextView getCoachmark4View(LineItemsDetailsActivity activity) {
        return activity.coachmark4View;
    }

    public static TextView getCoachmark5View(LineItemsDetailsActivity activity) {
        return activity.coachmark5View;
    }

    public static LinearLayout getActionButtonsLayout(LineItemsDetailsActivity activity) {
        return activity.llActionBtns;
    }

    /**
     * Forwards to the private checkFirstRun. hideCoachmarksOf below does the same for
     * hideCoachmarks.
     */
    public static void checkFirstRunOf(LineItemsDetailsActivity activity) {
        activity.checkFirstRun();
    }

    public static void hideCoachmarksOf(LineItemsDetailsActivity activity) {
        activity.hideCoachmarks();
    }

    /**
     * Recomputes the subtotal, per-rate VAT rows, discount and total from lineItemsArray and
     * writes them to the summary views. Each item supplies four numeric strings, parsed with
     * Double.parseDouble: amount, tax, total and discount. Any exception, such as a missing or
     * non-numeric field or a null record, is reported and ends the update, leaving the views as
     * far as they had got.
     */
    private void updateTotals() {
        Double taxTotal = 0.00;
        Double subTotal = 0.00;
        Double grandTotal = 0.00;
        Double discountTotal = 0.00;
        // mapTax starts empty on each call and does not know about rows already in mLLMultipleVat.
        // Callers that swap the item list clear that container first; otherwise a repeated call
        // would add a second row for each rate.
        HashMap<Double, Double> mapTax = new HashMap<>();
        int size;
        ConfigSource current;
        String currency;
        String currencySymbol;
        try {
            size = lineItemsArray.size();
            short formatMask = (short) (RandomSource2.nextRandomInt() ^ 0x54ae);
            int[] formatCodes = new int["".length()];
            CharCursor formatChars = new CharCursor("");
            int formatLength = 0;
            while (formatChars.hasNext()) {
                int ch = formatChars.next();
                CharCodec codec = CharCodec.of(ch);
                formatCodes[formatLength] = codec.fromCode(formatMask + formatMask + formatLength + codec.toCode(ch));
                formatLength++;
            }
            // currency is the String.format pattern applied to every money value below, in the VAT
            // rows and the summary labels alike.
            currency = new String(formatCodes, 0, formatLength);
            for (int i = 0; i < size; i++) {
                current = (ConfigSource) lineItemsArray.get(i);

                // Extract amount, tax amount, total amount and discount amount
                short amountMask = (short) (SaltSource.value() ^ 0xffff970e);
                short amountMask2 = (short) (SaltSource.value() ^ 0xffff8d4a);
                int[] amountCodes = new int["".length()];
                CharCursor amountChars = new CharCursor("");
                int amountLength = 0;
                while (amountChars.hasNext()) {
                    int ch = amountChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    amountCodes[amountLength] = codec.fromCode(codec.toCode(ch) - (amountMask + amountLength) - amountMask2);
                    amountLength++;
                }
                // Every amount is added to the subtotal, whatever its sign. Tax, total and
                // discount below are added only when they are positive.
                double nAmount = Double.parseDouble(current.getString(new String(amountCodes, 0, amountLength)));
                subTotal += nAmount;

                short taxMask = (short) (SeedGenerator.seedInt() ^ 0xffffbe53);
                short taxMask2 = (short) (SeedGenerator.seedInt() ^ 0xffffd3e8);
                int[] taxCodes = new int["".length()];
                CharCursor taxChars = new CharCursor("");
                int taxLength = 0;
                while (taxChars.hasNext()) {
                    int ch = taxChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    taxCodes[taxLength] = codec.fromCode(taxMask + taxLength + codec.toCode(ch) + taxMask2);
                    taxLength++;
                }
                // Tax for this item. Zero or negative tax contributes nothing and creates no VAT
                // row.
                double nTaxAmount = Double.parseDouble(current.getString(new String(taxCodes, 0, taxLength)));

                // Item total. It is summed only into grandTotal, which serves solely to decide
                // whether the discount row is shown.
                double nTAmount = Double.parseDouble(current.getString(StringDecoder.decodePair("", (short) (MaskSource.value() ^ 0x58fd), (short) (MaskSource.value() ^ 0x2ac1))));

                short discountMask = (short) (RandomSource2.nextRandomInt() ^ 0x7cc8);
                short discountMask2 = (short) (RandomSource2.nextRandomInt() ^ 0x1678);
                int[] discountCodes = new int["".length()];
                CharCursor discountChars = new CharCursor("");
                int discountLength = 0;
                while (discountChars.hasNext()) {
                    int ch = discountChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    discountCodes[discountLength] = codec.fromCode(discountMask + discountLength + codec.toCode(ch) - discountMask2);
                    discountLength++;
                }
                // Discount for this item. Summed only when positive, and subtracted once from the
                // final total.
                double nDisAmount = Double.parseDouble(current.getString(new String(discountCodes, 0, discountLength)));

                // Adding tax amount
                if (nTaxAmount > 0) {
                    taxTotal = taxTotal + nTaxAmount;
                    // The item's rate groups taxes into one row per rate. For example, items taxed
                    // 20 and 30 at rate 18.0 share one row showing 50 under the currency pattern.
                    double key = current.getDouble(StringDecoder.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x2488)));
                    //hash map for multiple vat calculation
                    if (mapTax.containsKey(key)) {
                        // add to the row already shown for this rate
                        Double taxCount = mapTax.get(key) + nTaxAmount;
                        // The existing row is found by the id it was given when inflated, which is
                        // the rate cast to int. Rate 18.0 is looked up as id 18.
                        mapTax.put(key, taxCount);
                        ((TextView) mLLMultipleVat.findViewById((int) key).findViewById(R.id.valueMultiVat)).setText(String.format(currency, taxCount));
                    } else {

                        mapTax.put(key, nTaxAmount);
                        // The first positive tax at a rate inflates a new row. It has no parent
                        // and is added to the container after its text is set.
                        final View view = LayoutInflater.from(super.context).inflate(R.layout.multiple_vat_layout, null);
                        // The id is the rate truncated to int, which matches the lookup in the
                        // branch above.
                        view.setId((int) key);
                        TextView lblMultiVat_cell = (TextView) view.findViewById(R.id.lblMultiVat);
                        short labelMask = (short) (MaskSource.value() ^ 0x1df2);
                        int[] labelCodes = new int["".length()];
                        CharCursor labelChars = new CharCursor("");
                        int labelLength = 0;
                        while (labelChars.hasNext()) {
                            int ch = labelChars.next();
                            CharCodec codec = CharCodec.of(ch);
                            labelCodes[labelLength] = codec.fromCode(labelMask + labelMask + labelMask + labelLength + codec.toCode(ch));
                            labelLength++;
                        }
                        // The row label is a fixed prefix, then the rate as formatted by
                        // AppUtils2.formatRate, then a fixed suffix.
                        lblMultiVat_cell.setText(new String(labelCodes, 0, labelLength) + AppUtils2.formatRate(Double.valueOf(key)) + StringDecoder.unscramble("", (short) (MaskSource.value() ^ 0xf1f)));
                        TextView valueMultiVat_cell = (TextView) view.findViewById(R.id.valueMultiVat);
                        valueMultiVat_cell.setText(String.format(currency, nTaxAmount));
                        mLLMultipleVat.addView(view);
                    }
                }

                // Adding total amount
                if (nTAmount > 0) {
                    grandTotal = grandTotal + nTAmount;
                }

                // Adding discount amount
                if (nDisAmount > 0) {
                    discountTotal += nDisAmount;
                }

            }
            // The VAT container is hidden when no item had a positive tax, and shown otherwise.
            if (taxTotal == 0.0) {
                mLLMultipleVat.setVisibility(View.GONE);
            } else {
                mLLMultipleVat.setVisibility(View.VISIBLE);
            }
            // If the record's creator string is not a number, this throws. The catch then skips
            // every label update below.
            total = Double.parseDouble(mSelectedNFC.getCreator());
            currencySymbol = StringDecoder.decipher("", (short) (SaltSource.value() ^ 0xffffebe4));
            // Worked example: amounts 100 and 50, taxes 18 and 9, and one discount of 10 give
            // subtotal 150, tax 27 and total 167. With no positive total or discount the row is
            // hidden and the total is 177.
            if (grandTotal > 0 || discountTotal > 0) {
                // Each value is formatted with the currency pattern, passed through
                // CurrencyFormatter, and stripped of currencySymbol so only the number remains
                // next to the layout's own labels.
                txtDiscountValue.setText(CurrencyFormatter.formatCurrency(String.format(currency, discountTotal)).replace(currencySymbol, ""));
                discountLayout.setVisibility(View.VISIBLE);
                total = taxTotal + subTotal - discountTotal;
            } else {
                discountLayout.setVisibility(View.GONE);
                total = taxTotal + subTotal;
            }
            subTotalTV.setText(CurrencyFormatter.formatCurrency(String.format(currency, subTotal)).replace(currencySymbol, ""));
            grandTotalTV.setText(CurrencyFormatter.formatCurrency(String.format(currency, total)).replace(currencySymbol, ""));

        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    /**
     * Reads the invoice record from params and fills the header and avatar. It then copies the
     * attachments into lineItemsArray and sets up the adapter in read-only or editable mode.
     * Finally it starts a logo request when params holds no logo bytes.
     */
    private void loadInvoice() {
        short recordMask = (short) (SeedGenerator.seedInt() ^ 0xfffff60f);
        int[] recordCodes = new int["".length()];
        CharCursor recordChars = new CharCursor("");
        int recordLength = 0;
        while (recordChars.hasNext()) {
            int ch = recordChars.next();
            CharCodec codec = CharCodec.of(ch);
            recordCodes[recordLength] = codec.fromCode(recordMask + recordLength + codec.toCode(ch));
            recordLength++;
        }
        // A missing record makes the next line throw, since getName is called on it without a null
        // check.
        mSelectedNFC = (TimestampedRecord) params.get(new String(recordCodes, 0, recordLength)); // Invoice data
        airPayMID = mSelectedNFC.getName();
        TransferRequest config = mSelectedNFC.getConfig(); // Invoice customer details
        customerName = config.getBranch(); // Customer name
        // Clears the activity title before the layout's toolbar is installed.
        setTitle("");
        setupToolbar(findViewById(R.id.lineItemToolbar));
        invoiceNumberText.setText(mSelectedNFC.getSignature());
        customerNameText.setText(customerName);
        // The config's reference is passed as the second argument. loadAvatar uses it for a
        // contact-by-phone lookup.
        loadAvatar(customerName, config.getReference());

        ConfigArray array = mSelectedNFC.getAttachments();
        int size = array.size();
        // Copies from the last attachment to the first, so the list shows them reversed.
        // Attachments A, B, C become C, B, A.
        for (int i = size - 1; i >= 0; i--) {
            lineItemsArray.add(array.get(i));
        }

        String readOnlyKey = StringDecoder.reveal("", (short) (MaskSource.value() ^ 0x3fef));
        // Read-only mode needs the intent extra to be both present and true. A missing extra, or
        // one set to false, leaves the screen editable.
        if (getIntent().hasExtra(readOnlyKey) && getIntent().getBooleanExtra(readOnlyKey, false)) {
            customerNameText.setVisibility(View.GONE);
            avatar_view.setVisibility(View.GONE);
            // Padding is given in raw pixels, not dp, so its visible size depends on the screen
            // density.
            lineItemsCount.setPadding(0, 30, 0, 0);

            btn_add_line_items.setVisibility(View.GONE);
            btn_preview.setVisibility(View.GONE);
            view_box_1.setVisibility(View.GONE);
            view_box_5.setVisibility(View.GONE);

            btn_preview.setVisibility(View.GONE);
            saveAsDraftTV.setVisibility(View.GONE);
            btn_send_invoice.setVisibility(View.GONE);

            // Passing true puts the adapter in read-only mode. Both branches wrap the same
            // lineItemsArray instance.
            lineItemAdapter = new LineItemAdapter(this, lineItemsArray, true);
            line_items_list.setAdapter(lineItemAdapter);
        } else {
            lineItemAdapter = new LineItemAdapter(this, lineItemsArray, false);
            line_items_list.setAdapter(lineItemAdapter);
        }

        // When params already holds a byte array under this key, the logo lookup and request below
        // are skipped entirely.
        byte[] byteArray = (byte[]) params.get(StringDecoder.restore("", (short) (SeedGenerator.seedInt() ^ 0xffff9759)));
        if (byteArray == null) {
            short logoMask = (short) (RandomSource2.nextRandomInt() ^ 0x4be5);
            short logoMask2 = (short) (RandomSource2.nextRandomInt() ^ 0x54f1);
            int[] logoCodes = new int["".length()];
            CharCursor logoChars = new CharCursor("");
            int logoLength = 0;
            while (logoChars.hasNext()) {
                int ch = logoChars.next();
                CharCodec codec = CharCodec.of(ch);
                logoCodes[logoLength] = codec.fromCode(codec.toCode(ch) - (logoMask + logoLength) - logoMask2);
                logoLength++;
            }
            // Fallback order: first the value from params, then the voucher's bank name, then an
            // empty string.
            logoURL = (String) params.get(new String(logoCodes, 0, logoLength));
            if (AppUtils2.isBlank(logoURL)) {
                if (!AppUtils2.isBlank(mVoucher.getBankName())) {
                    logoURL = mVoucher.getBankName();
                } else {
                    logoURL = "";
                }
            }
            // The request is dispatched only with a non-blank location, and only when
            // AppUtils2.isSupported returns true.
            if (!AppUtils2.isBlank(logoURL) && AppUtils2.isSupported()) {
                ActionDispatcher2.forActivity(this).dispatch(StringDecoder.unscramblePair("", (short) (RandomSource2.nextRandomInt() ^ 0x6ac1), (short) (RandomSource2.nextRandomInt() ^ 0x1679)), this, logoURL);
            }
        }
    }

    /**
     * Starts the coachmark tour once, recorded by a boolean flag in a private preference file.
     * Once the flag is true, this method does nothing.
     */
    private void checkFirstRun() {
        short prefsMask = (short) (RandomSource2.nextRandomInt() ^ 0x38e1);
        short prefsMask2 = (short) (RandomSource2.nextRandomInt() ^ 0x596d);
        int[] prefsCodes = new int["".length()];
        CharCursor prefsChars = new CharCursor("");
        int prefsLength = 0;
        while (prefsChars.hasNext()) {
            int ch = prefsChars.next();
            CharCodec codec = CharCodec.of(ch);
            prefsCodes[prefsLength] = codec.fromCode(codec.toCode(ch) - (prefsMask + prefsLength) + prefsMask2);
            prefsLength++;
        }
        SharedPreferences mPrefs = getSharedPreferences(new String(prefsCodes, 0, prefsLength), MODE_PRIVATE);
        short flagMask = (short) (RandomSource2.nextRandomInt() ^ 0x7963);
        short flagMask2 = (short) (RandomSource2.nextRandomInt() ^ 0x5d0e);
        int[] flagCodes = new int["".length()];
        CharCursor flagChars = new CharCursor("");
        int flagLength = 0;
        while (flagChars.hasNext()) {
            int ch = flagChars.next();
            CharCodec codec = CharCodec.of(ch);
            flagCodes[flagLength] = codec.fromCode(flagMask + flagLength + codec.toCode(ch) - flagMask2);
            flagLength++;
        }
        String firstRunKey = new String(flagCodes, 0, flagLength);

        if (!mPrefs.getBoolean(firstRunKey, false)) {

            // Clicks on create and save-as-draft are blocked here, and only hideCoachmarks makes
            // them clickable again.
            btn_send_invoice.setClickable(false);
            saveAsDraftTV.setClickable(false);

            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean(firstRunKey, true);
            // commit writes synchronously, so the flag is stored before the tour appears. Leaving
            // the screen mid-tour does not bring the tour back.
            editor.commit();

            showLoadingState();
        }
    }

    private ScrollView lineItemsScroll;
    /**
     * Action button row. hideCoachmarks resets its background to transparent when the tour ends.
     */
    private LinearLayout llActionBtns;


    /**
     * Prepares the screen for the tour: it hides the list, disables the three buttons, and then
     * runs CoachmarkRunnable with this activity 100 ms later on the current thread's looper.
     */
    private void showLoadingState() {

        line_items_list.setVisibility(View.GONE);

        btn_add_line_items.setEnabled(false);
        btn_preview.setEnabled(false);
        btn_send_invoice.setEnabled(false);

        // Forces coachmark2View to redraw before the delayed runnable runs.
        coachmark2View.invalidate();

        new Handler().postDelayed(new CoachmarkRunnable(this), 100);
    }


    /**
     * Undoes both showLoadingState and checkFirstRun. Enabled and clickable are restored
     * separately, because checkFirstRun cleared clickable on its own, apart from the enabled flag.
     */
    private void hideCoachmarks() {
        line_items_list.setVisibility(View.VISIBLE);

        btn_add_line_items.setEnabled(true);
        btn_preview.setEnabled(true);
        btn_send_invoice.setEnabled(true);

        btn_send_invoice.setClickable(true);
        saveAsDraftTV.setClickable(true);

        llActionBtns.setBackgroundColor(getResources().getColor(R.color.transparent));
        coachmark1View.setVisibility(View.GONE);
        coachmark2View.setVisibility(View.GONE);
        coachmark3Layout.setVisibility(View.GONE);
        coachmark4View.setVisibility(View.GONE);
        coachmark5View.setVisibility(View.GONE);

    }

    /**
     * Takes the now-empty list, clears the VAT rows, hides the item list and shows the empty-state
     * layout.
     */
    public void onLineItemsEmpty(ConfigArray dataSource) {
        lineItemsArray = dataSource;
        mLLMultipleVat.removeAllViews();
        findViewById(R.id.svLineItems).setVisibility(View.GONE);
        findViewById(R.id.rlNoLineItems).setVisibility(View.VISIBLE);

        // The button text also serves as a state flag. onClick compares it with this string and
        // opens the add-line-item flow instead of creating the invoice.
        btn_send_invoice.setText(getString(R.string.add_a_line_item));
        btn_send_invoice.setEnabled(true);
        // updateTotals runs over the empty list, so subtotal and tax come out as zero.
        // recalculateInvoice then stores a zero sum on the record and dispatches it.
        updateTotals();
        recalculateInvoice();
    }

    /**
     * Takes the edited list, clears the VAT rows so they can be rebuilt without duplicates, and
     * pushes the change through recalculateInvoice. It does not call updateTotals itself; onStatus
     * does so when an update reply arrives.
     */
    public void onLineItemsChanged(ConfigArray lineItems) {
        lineItemsArray = lineItems;
        mLLMultipleVat.removeAllViews();
        recalculateInvoice();
    }

    /**
     * Renumbers the items from 1 to n and sums their value strings as BigDecimal. It then stores
     * the formatted sum as the record's creator and the list as its attachments, writes the record
     * back to params, and dispatches it.
     */
    private void recalculateInvoice() {
        int i;
        BigDecimal total = new BigDecimal(0.00);
        ConfigSource cfg;
        for (i = 0; i < lineItemsArray.size(); i++) {
            // Line numbers are 1-based: with three items, the numbers 1, 2 and 3 are written in
            // list order.
            int n = i + 1;
            cfg = (ConfigSource) lineItemsArray.get(i);
            cfg.setLineNumber(StringDecoder.decode("", (short) (SeedGenerator.seedInt() ^ 0xfffff6d2)), n);
            cfg = (ConfigSource) lineItemsArray.get(i);
            short valueMask = (short) (RandomSource2.nextRandomInt() ^ 0xafb);
            int[] valueCodes = new int["".length()];
            CharCursor valueChars = new CharCursor("");
            int valueLength = 0;
            while (valueChars.hasNext()) {
                int ch = valueChars.next();
                CharCodec codec = CharCodec.of(ch);
                valueCodes[valueLength] = codec.fromCode(valueMask + valueMask + valueMask + valueLength + codec.toCode(ch));
                valueLength++;
            }
            // Building BigDecimal from the string keeps decimal amounts exact, so 0.1 plus 0.2
            // sums to 0.3. A non-numeric value throws NumberFormatException, which this method
            // does not catch.
            total = total.add(new BigDecimal(cfg.getValue(new String(valueCodes, 0, valueLength))));
        }

        // This formatted creator string is what updateTotals later parses back with
        // Double.parseDouble.
        mSelectedNFC.setCreator(String.format(StringDecoder.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x10d4)), total));
        mSelectedNFC.setAttachments(lineItemsArray);
        short recordMask = (short) (MaskSource.value() ^ 0x1082);
        int[] recordCodes = new int["".length()];
        CharCursor recordChars = new CharCursor("");
        int recordLength = 0;
        while (recordChars.hasNext()) {
            int ch = recordChars.next();
            CharCodec codec = CharCodec.of(ch);
            recordCodes[recordLength] = codec.fromCode(recordMask + recordLength + codec.toCode(ch));
            recordLength++;
        }
        // Writes the updated record back into the shared params map after its creator and
        // attachments have changed.
        params.put(new String(recordCodes, 0, recordLength), mSelectedNFC);
        // As in the create paths, the voucher's session id goes into the payload only when the
        // voucher exists and the id is not blank.
        if (mVoucher != null && !AppUtils2.isBlank(mVoucher.getSessionId())) {
            mSelectedNFC.setPayload(mVoucher.getSessionId());
        }
        short aliasMask = (short) (SeedGenerator.seedInt() ^ 0xffff86d3);
        int[] aliasCodes = new int["".length()];
        CharCursor aliasChars = new CharCursor("");
        int aliasLength = 0;
        while (aliasChars.hasNext()) {
            int ch = aliasChars.next();
            CharCodec codec = CharCodec.of(ch);
            aliasCodes[aliasLength] = codec.fromCode(codec.toCode(ch) - (aliasMask + aliasLength));
            aliasLength++;
        }
        ActionDispatcher2.forActivity(this).dispatch(new String(aliasCodes, 0, aliasLength), this, mSelectedNFC);
    }

    /**
     * Tour overlays. Each receives touchListener in setClickListeners and is hidden by
     * hideCoachmarks.
     */
    private View coachmark1View;
    private TextView coachmark4View, coachmark5View;
    private View coachmark2View;
    private LinearLayout coachmark3Layout;

    /**
     * Touch listener for the coachmark overlays
     **/
    private View.OnTouchListener touchListener = new TouchHandler(this);

    /**
     * Handles dispatcher replies by alias, in a chain. An update reply either refreshes the totals
     * or, for a matching record path, starts the country lookup. The country reply stores its
     * payload and starts the name lookup; the name reply stores a Label and opens
     * InvoiceSentActivity2. An image record reply leads to an image-info request, whose reply
     * leads to a download request; the downloaded bytes are kept only when they are a JPEG.
     */
    @Override
    public void onStatus(String cAlias, ResultWrapper result) {
        super.onStatus(cAlias, result);
        short updateMask = (short) (SaltSource.value() ^ 0xffffea87);
        short updateMask2 = (short) (SaltSource.value() ^ 0xffff857d);
        int[] updateCodes = new int["".length()];
        CharCursor updateChars = new CharCursor("");
        int updateLength = 0;
        while (updateChars.hasNext()) {
            int ch = updateChars.next();
            CharCodec codec = CharCodec.of(ch);
            updateCodes[updateLength] = codec.fromCode(updateMask + updateLength + codec.toCode(ch) - updateMask2);
            updateLength++;
        }
        boolean isUpdate = cAlias.equalsIgnoreCase(new String(updateCodes, 0, updateLength));
        String countryAlias = StringDecoder.decode("", (short) (SaltSource.value() ^ 0xffffa92e));
        if (isUpdate) {
            // Any update reply marks the invoice as changed, so onBackPressed later returns
            // RESULT_OK with the flag.
            changesDone = true;
            if (mSelectedNFC != null) {
                String path = mSelectedNFC.getPath();
                short pathMask = (short) (SeedGenerator.seedInt() ^ 0xffff8f43);
                int[] pathCodes = new int["".length()];
                CharCursor pathChars = new CharCursor("");
                int pathLength = 0;
                while (pathChars.hasNext()) {
                    int ch = pathChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    pathCodes[pathLength] = codec.fromCode(pathMask + pathMask + pathMask + pathLength + codec.toCode(ch));
                    pathLength++;
                }
                if (path.equalsIgnoreCase(new String(pathCodes, 0, pathLength))) {
                    // With the matching path, the return skips updateTotals; the next step is the
                    // country lookup keyed by the record's name.
                    ActionDispatcher2.forActivity(this).dispatch(countryAlias, this, mSelectedNFC.getName());
                    return;
                }
            }
            // Otherwise the update reply refreshes the summary from the current lineItemsArray.
            updateTotals();
        } else {
            boolean isCountry = cAlias.equalsIgnoreCase(countryAlias);
            short nameMask = (short) (SeedGenerator.seedInt() ^ 0xffff840a);
            int[] nameCodes = new int["".length()];
            CharCursor nameChars = new CharCursor("");
            int nameLength = 0;
            while (nameChars.hasNext()) {
                int ch = nameChars.next();
                CharCodec codec = CharCodec.of(ch);
                nameCodes[nameLength] = codec.fromCode(codec.toCode(ch) - (nameMask + nameMask + nameLength));
                nameLength++;
            }
            String nameAlias = new String(nameCodes, 0, nameLength);
            if (isCountry) {
                // The country reply also counts as a change for onBackPressed.
                changesDone = true;
                selectedCountryCode = (PairedStrings) result.getPayload();
                short countryMask = (short) (RandomSource2.nextRandomInt() ^ 0x4576);
                int[] countryCodes = new int["".length()];
                CharCursor countryChars = new CharCursor("");
                int countryLength = 0;
                while (countryChars.hasNext()) {
                    int ch = countryChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    countryCodes[countryLength] = codec.fromCode(countryMask + countryLength + codec.toCode(ch));
                    countryLength++;
                }
                params.put(new String(countryCodes, 0, countryLength), selectedCountryCode);
                // The payload is stored first, then the progress dialog is hidden. The name lookup
                // then starts with the record's name.
                hideProgressDialog();
                ActionDispatcher2.forActivity(this).dispatch(nameAlias, this, mSelectedNFC.getName());
            } else if (cAlias.equalsIgnoreCase(nameAlias)) {
                // The name reply's payload is cast to Label and put into params under the key
                // built below.
                selectedName = (Label) result.getPayload();
                short labelMask = (short) (RandomSource2.nextRandomInt() ^ 0x7b75);
                int[] labelCodes = new int["".length()];
                CharCursor labelChars = new CharCursor("");
                int labelLength = 0;
                while (labelChars.hasNext()) {
                    int ch = labelChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    labelCodes[labelLength] = codec.fromCode(codec.toCode(ch) - (labelMask + labelLength));
                    labelLength++;
                }
                params.put(new String(labelCodes, 0, labelLength), selectedName);
                // No extras are added. The label and the country code were put into params earlier
                // in this chain.
                Intent intent = new Intent(LineItemsDetailsActivity.this, InvoiceSentActivity2.class);
                startActivity(intent);
            } else {
                short imageMask = (short) (RandomSource2.nextRandomInt() ^ 0x7f40);
                int[] imageCodes = new int["".length()];
                CharCursor imageChars = new CharCursor("");
                int imageLength = 0;
                while (imageChars.hasNext()) {
                    int ch = imageChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    imageCodes[imageLength] = codec.fromCode(imageMask + imageMask + imageLength + codec.toCode(ch));
                    imageLength++;
                }
                boolean isImageRecord = cAlias.equalsIgnoreCase(new String(imageCodes, 0, imageLength));
                String imageInfoAlias = StringDecoder.unmaskPair("", (short) (SeedGenerator.seedInt() ^ 0xffffc633), (short) (SeedGenerator.seedInt() ^ 0xffff9e32));
                if (isImageRecord) {
                    // The four values are copied into selectItems, so the image-info reply can
                    // still send them after this payload is gone.
                    ImageRecord imageRecord = (ImageRecord) result.getPayload();
                    selectItems.setL(imageRecord.getL());
                    selectItems.setV(imageRecord.getV());
                    selectItems.setR(imageRecord.getR());
                    selectItems.setG(imageRecord.getG());
                    ActionDispatcher2.forActivity(this).dispatch(imageInfoAlias, this, selectItems.getL());
                } else {
                    boolean isImageInfo = cAlias.equalsIgnoreCase(imageInfoAlias);
                    short downloadMask = (short) (SaltSource.value() ^ 0xffffb025);
                    short downloadMask2 = (short) (SaltSource.value() ^ 0xffffae23);
                    int[] downloadCodes = new int["".length()];
                    CharCursor downloadChars = new CharCursor("");
                    int downloadLength = 0;
                    while (downloadChars.hasNext()) {
                        int ch = downloadChars.next();
                        CharCodec codec = CharCodec.of(ch);
                        downloadCodes[downloadLength] = codec.fromCode(downloadMask + downloadLength + codec.toCode(ch) + downloadMask2);
                        downloadLength++;
                    }
                    String downloadAlias = new String(downloadCodes, 0, downloadLength);
                    if (isImageInfo) {
                        try {
                            // Hashtable rejects null keys and values, so a missing value throws
                            // NullPointerException. The generic catch below reports it.
                            Hashtable<Object, Object> postBody = new Hashtable<>();
                            short firstMask = (short) (MaskSource.value() ^ 0x56ec);
                            short firstMask2 = (short) (MaskSource.value() ^ 0x2eea);
                            int[] firstCodes = new int["".length()];
                            CharCursor firstChars = new CharCursor("");
                            int firstLength = 0;
                            while (firstChars.hasNext()) {
                                int ch = firstChars.next();
                                CharCodec codec = CharCodec.of(ch);
                                firstCodes[firstLength] = codec.fromCode(codec.toCode(ch) - (firstMask + firstLength) + firstMask2);
                                firstLength++;
                            }
                            postBody.put(new String(firstCodes, 0, firstLength), selectItems.getV());
                            short secondMask = (short) (SeedGenerator.seedInt() ^ 0xffffe673);
                            short secondMask2 = (short) (SeedGenerator.seedInt() ^ 0xfffff403);
                            int[] secondCodes = new int["".length()];
                            CharCursor secondChars = new CharCursor("");
                            int secondLength = 0;
                            while (secondChars.hasNext()) {
                                int ch = secondChars.next();
                                CharCodec codec = CharCodec.of(ch);
                                secondCodes[secondLength] = codec.fromCode(secondMask + secondLength + codec.toCode(ch) - secondMask2);
                                secondLength++;
                            }
                            postBody.put(new String(secondCodes, 0, secondLength), selectItems.getR());
                            short thirdMask = (short) (MaskSource.value() ^ 0xd44);
                            int[] thirdCodes = new int["".length()];
                            CharCursor thirdChars = new CharCursor("");
                            int thirdLength = 0;
                            while (thirdChars.hasNext()) {
                                int ch = thirdChars.next();
                                CharCodec codec = CharCodec.of(ch);
                                thirdCodes[thirdLength] = codec.fromCode(codec.toCode(ch) - (thirdMask + thirdMask + thirdMask + thirdLength));
                                thirdLength++;
                            }
                            postBody.put(new String(thirdCodes, 0, thirdLength), selectItems.getG());
                            ActionDispatcher2.forActivity(this).dispatch(downloadAlias, this, postBody);
                        } catch (OutOfMemoryError e) {
                            LogUtil.reportError(e);
                            onMessage("", "", null);
                        } catch (Exception e) {
                            LogUtil.reportException(e);
                            onMessage("", "", null);
                        }
                    } else if (cAlias.equalsIgnoreCase(downloadAlias)) {
                        byte[] imgData = (byte[]) result.getPayload();
                        // A null first argument is passed, so the check rests on imgData alone.
                        boolean isJpg = ImageUtils.isJpegFile(null, imgData);
                        short tagMask = (short) (SeedGenerator.seedInt() ^ 0xffffee34);
                        int[] tagCodes = new int["".length()];
                        CharCursor tagChars = new CharCursor("");
                        int tagLength = 0;
                        while (tagChars.hasNext()) {
                            int ch = tagChars.next();
                            CharCodec codec = CharCodec.of(ch);
                            tagCodes[tagLength] = codec.fromCode(tagMask + tagMask + tagMask + tagLength + codec.toCode(ch));
                            tagLength++;
                        }
                        String tag = new String(tagCodes, 0, tagLength);
                        if (isJpg) {
                            short messageMask = (short) (MaskSource.value() ^ 0x658e);
                            int[] messageCodes = new int["".length()];
                            CharCursor messageChars = new CharCursor("");
                            int messageLength = 0;
                            while (messageChars.hasNext()) {
                                int ch = messageChars.next();
                                CharCodec codec = CharCodec.of(ch);
                                messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageMask + messageMask + messageLength));
                                messageLength++;
                            }
                            LogUtil.info(tag, new String(messageCodes, 0, messageLength));
                            short keyMask = (short) (MaskSource.value() ^ 0x4c72);
                            int[] keyCodes = new int["".length()];
                            CharCursor keyChars = new CharCursor("");
                            int keyLength = 0;
                            while (keyChars.hasNext()) {
                                int ch = keyChars.next();
                                CharCodec codec = CharCodec.of(ch);
                                keyCodes[keyLength] = codec.fromCode(keyMask + keyLength + codec.toCode(ch));
                                keyLength++;
                            }
                            // Only JPEG data is kept in params. Any other data is logged, and a
                            // short toast is shown instead.
                            params.put(new String(keyCodes, 0, keyLength), imgData);
                        } else {
                            short messageMask = (short) (MaskSource.value() ^ 0x66b0);
                            int[] messageCodes = new int["".length()];
                            CharCursor messageChars = new CharCursor("");
                            int messageLength = 0;
                            while (messageChars.hasNext()) {
                                int ch = messageChars.next();
                                CharCodec codec = CharCodec.of(ch);
                                messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageMask + messageLength));
                                messageLength++;
                            }
                            LogUtil.info(tag, new String(messageCodes, 0, messageLength));
                            short toastMask = (short) (SeedGenerator.seedInt() ^ 0xfffff746);
                            int[] toastCodes = new int["".length()];
                            CharCursor toastChars = new CharCursor("");
                            int toastLength = 0;
                            while (toastChars.hasNext()) {
                                int ch = toastChars.next();
                                CharCodec codec = CharCodec.of(ch);
                                toastCodes[toastLength] = codec.fromCode(toastMask + toastMask + toastLength + codec.toCode(ch));
                                toastLength++;
                            }
                            Toast.makeText(super.context, new String(toastCodes, 0, toastLength), Toast.LENGTH_SHORT).show();
                        }
                        // For download replies, super.onStatus runs a second time, after the call
                        // at the top of this method.
                        super.onStatus(cAlias, result);
                    }
                }
            }
        }
    }

    /**
     * Shows the contact's photo, or an initial over a generated drawable, or the default icon with
     * its shadow background.
     */
    private void loadAvatar(String text, String logoURL) {
        if (!AppUtils2.isBlank(logoURL)) {
            ContactsManager manager = contactsManager;
            // The second argument is used as a phone number to find the contact id, and the id is
            // used to fetch the photo.
            Bitmap bitmap = manager.getContactPhoto(manager.getContactIdByPhone(logoURL));

            if (bitmap != null) {
                try {
                    // 35 dp converted to pixels, for example 70 px at a density of 2. The
                    // thumbnail is cropped to that square.
                    int px = AppUtils2.dpToPx(this, 35);
                    // Apply transform for image
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, px, px);
                    if (bitmap != null) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        // A corner radius of half the larger side turns the square into a circle:
                        // a 70 px thumbnail gets radius 35.
                        roundedBitmapDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
                        contactImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        contactImage.setImageDrawable(roundedBitmapDrawable);
                    }
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            } else {
                // The initial is shown only when the name's first character, trimmed, passes
                // AppUtils2.matchesPattern6. charAt(0) is reached only after isBlank has returned
                // false.
                if (!AppUtils2.isBlank(text) && AppUtils2.matchesPattern6(("" + text.charAt(0)).trim())) {
                    initialTv.setVisibility(View.VISIBLE);
                    initialTv.setText(Character.toString(text.charAt(0)).toUpperCase());
                    // The generated drawable is built from the second argument, not from the name.
                    Drawable digitDrawable = ImageUtils.createDigitAvatar(this, logoURL);
                    contactImage.setImageDrawable(digitDrawable);
                } else {
                    contactImage.setImageResource(R.drawable.default_avatar_icon);
                    avatar_view.setBackgroundResource(R.drawable.shadow_with_blue_image);
                    initialTv.setVisibility(View.GONE);
                }
            }
        } else {
            // A blank second argument skips the contact lookup and shows the default icon
            // directly.
            contactImage.setImageResource(R.drawable.default_avatar_icon);
            avatar_view.setBackgroundResource(R.drawable.shadow_with_blue_image);
            initialTv.setVisibility(View.GONE);
        }

        // The content description is set in every branch, so the avatar is always announced the
        // same way.
        contactImage.setContentDescription(getResources().getString(R.string.cdPayAPerson));

    }

    /**
     * A result is set only when onStatus has set changesDone. Otherwise the result stays as last
     * set, which is RESULT_CANCELED by default.
     */
    @Override
    public void onBackPressed() {
        if (changesDone) {
            Intent intent = new Intent();
            short extraMask = (short) (RandomSource2.nextRandomInt() ^ 0x2df5);
            int[] extraCodes = new int["".length()];
            CharCursor extraChars = new CharCursor("");
            int extraLength = 0;
            while (extraChars.hasNext()) {
                int ch = extraChars.next();
                CharCodec codec = CharCodec.of(ch);
                extraCodes[extraLength] = codec.fromCode(codec.toCode(ch) - (extraMask + extraLength));
                extraLength++;
            }
            intent.putExtra(new String(extraCodes, 0, extraLength), changesDone);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddLineItem:
                openAddLineItem();
                break;
            case R.id.btnCreateInvoice:
            // Check if user has any line items before creating invoice
                if (btn_send_invoice.getText().equals(getString(R.string.add_a_line_item))) {
                    openAddLineItem();
                } else {
                    short permissionMask = (short) (SaltSource.value() ^ 0xffff8bbe);
                    int[] permissionCodes = new int["".length()];
                    CharCursor permissionChars = new CharCursor("");
                    int permissionLength = 0;
                    while (permissionChars.hasNext()) {
                        int ch = permissionChars.next();
                        CharCodec codec = CharCodec.of(ch);
                        permissionCodes[permissionLength] = codec.fromCode(permissionMask + permissionMask + permissionMask + permissionLength + codec.toCode(ch));
                        permissionLength++;
                    }
                    String permission = new String(permissionCodes, 0, permissionLength);
                    // The check result is kept in permissionStatus. When permission is not
                    // granted, a request is made, and creation resumes in
                    // onRequestPermissionsResult.
                    if ((permissionStatus = ContextCompat.checkSelfPermission(LineItemsDetailsActivity.this, permission)) != PackageManager.PERMISSION_GRANTED) {
                        AppUtils2.requestPermissionWithRationale(LineItemsDetailsActivity.this, permission, ConfigValues3.CREATE_INVOICE_PERMISSION_REQUEST);
                    } else {
                        // Create the invoice
                        mSelectedNFC.setPath(StringDecoder.unscramble("", (short) (MaskSource.value() ^ 0x4171)));
                        // The record's payload gets the session id only when the voucher exists
                        // and its id is not blank.
                        if (mVoucher != null && !AppUtils2.isBlank(mVoucher.getSessionId())) {
                            mSelectedNFC.setPayload(mVoucher.getSessionId());
                        }
                        // This progress dialog cannot be cancelled. onStatus hides it when the
                        // country reply arrives.
                        showProgressDialog("", getString(R.string.create_invoice), false);
                        ActionDispatcher2.forActivity(LineItemsDetailsActivity.this).dispatch(StringDecoder.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x3475)), this, mSelectedNFC);
                    }
                }
                break;
            case R.id.tvSaveAsDraft:
                // Only opens the home screen; this method saves nothing.
                startActivity(new Intent(LineItemsDetailsActivity.this, HomeActivity.class));
                break;
            case R.id.btnPreviewInvoice:
                intent = new Intent(this, InvoicePreviewActivity.class);
                // The logo bytes from params may be null, in which case the extra is null too.
                byte[] imgData = (byte[]) params.get(StringDecoder.restore("", (short) (SaltSource.value() ^ 0xfffff7ae)));
                intent.putExtra(StringDecoder.unmaskPair("", (short) (SaltSource.value() ^ 0xfffff03f), (short) (SaltSource.value() ^ 0xffffe2b0)), airPayMID);
                // Concatenating the signature with an empty string turns a null signature into the
                // text null.
                intent.putExtra(StringDecoder.unscramblePair("", (short) (SaltSource.value() ^ 0xffffecba), (short) (SaltSource.value() ^ 0xffff86ff)), mSelectedNFC.getSignature() + "");
                short keyMask = (short) (SeedGenerator.seedInt() ^ 0xffff90ef);
                short keyMask2 = (short) (SeedGenerator.seedInt() ^ 0xffffaa40);
                int[] keyCodes = new int["".length()];
                CharCursor keyChars = new CharCursor("");
                int keyLength = 0;
                while (keyChars.hasNext()) {
                    int ch = keyChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keyMask + keyLength) + keyMask2);
                    keyLength++;
                }
                String extraKey = new String(keyCodes, 0, keyLength);
                short valueMask = (short) (SaltSource.value() ^ 0xffffbbcc);
                short valueMask2 = (short) (SaltSource.value() ^ 0xffff8e43);
                int[] valueCodes = new int["".length()];
                CharCursor valueChars = new CharCursor("");
                int valueLength = 0;
                while (valueChars.hasNext()) {
                    int ch = valueChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    valueCodes[valueLength] = codec.fromCode(valueMask + valueLength + codec.toCode(ch) - valueMask2);
                    valueLength++;
                }
                // The third extra carries a constant string value rather than invoice data.
                intent.putExtra(extraKey, new String(valueCodes, 0, valueLength));
                short imageMask = (short) (RandomSource2.nextRandomInt() ^ 0x59bb);
                int[] imageCodes = new int["".length()];
                CharCursor imageChars = new CharCursor("");
                int imageLength = 0;
                while (imageChars.hasNext()) {
                    int ch = imageChars.next();
                    CharCodec codec = CharCodec.of(ch);
                    imageCodes[imageLength] = codec.fromCode(codec.toCode(ch) - (imageMask + imageMask + imageMask + imageLength));
                    imageLength++;
                }
                intent.putExtra(new String(imageCodes, 0, imageLength), imgData);
                startActivity(intent);
                break;
            case R.id.btnGotIt:
                // The tour's dismiss button restores the list and buttons and hides all five
                // overlays.
                hideCoachmarks();
                break;
            default:
                break;
        }

    }

    /**
     * Chooses the screen for adding an item. SavedItemsActivity opens when the database query
     * returns at least one row; CreateLineItemActivity opens when the cursor is null or empty.
     */
    private void openAddLineItem() {
        Intent intent = new Intent();
        Cursor cursor = AppDatabase.getInstance(this).openWritable().queryAll();
        if (cursor != null && cursor.getCount() > 0) {
            intent.setClass(LineItemsDetailsActivity.this, SavedItemsActivity.class);
        } else {
            intent.setClass(LineItemsDetailsActivity.this, CreateLineItemActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Set only in onStatus, on update and country replies, and read by onBackPressed.
     */
    private boolean changesDone = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customer_invoice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the help, about and logout items that the menu resource inflates on this screen.
        menu.findItem(R.id.menuHelp).setVisible(false);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes creation only for the create-invoice request code with a first result of
        // PERMISSION_GRANTED. A denial, or an empty result array, does nothing.
        if (requestCode == ConfigValues3.CREATE_INVOICE_PERMISSION_REQUEST && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mVoucher != null && !AppUtils2.isBlank(mVoucher.getSessionId())) {
                mSelectedNFC.setPayload(mVoucher.getSessionId());
            }
            short pathMask = (short) (RandomSource2.nextRandomInt() ^ 0x45e1);
            short pathMask2 = (short) (RandomSource2.nextRandomInt() ^ 0x70d6);
            int[] pathCodes = new int["".length()];
            CharCursor pathChars = new CharCursor("");
            int pathLength = 0;
            while (pathChars.hasNext()) {
                int ch = pathChars.next();
                CharCodec codec = CharCodec.of(ch);
                pathCodes[pathLength] = codec.fromCode(pathMask + pathLength + codec.toCode(ch) + pathMask2);
                pathLength++;
            }
            // The record's path is set before the dispatch, as in the create branch of onClick, so
            // later path checks see it.
            mSelectedNFC.setPath(new String(pathCodes, 0, pathLength));
            showProgressDialog("", getString(R.string.create_invoice), false);
            short aliasMask = (short) (SaltSource.value() ^ 0xffffa172);
            short aliasMask2 = (short) (SaltSource.value() ^ 0xffffc61f);
            int[] aliasCodes = new int["".length()];
            CharCursor aliasChars = new CharCursor("");
            int aliasLength = 0;
            while (aliasChars.hasNext()) {
                int ch = aliasChars.next();
                CharCodec codec = CharCodec.of(ch);
                aliasCodes[aliasLength] = codec.fromCode(codec.toCode(ch) - (aliasMask + aliasLength) + aliasMask2);
                aliasLength++;
            }
            // The record is dispatched after the progress dialog is shown, and its reply comes
            // back through onStatus.
            ActionDispatcher2.forActivity(LineItemsDetailsActivity.this).dispatch(new String(aliasCodes, 0, aliasLength), this, mSelectedNFC);
        }
    }

    private boolean isLimitDialogShown = false;
    private AlertDialog dialog;

    /**
     * Builds and shows a dialog with the limit title, message and one button handled by
     * DismissClickListener18, keeps it in dialog, and sets isLimitDialogShown.
     */
    private void showLimitDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Set title
        dialogBuilder.setTitle(R.string.limit_dialog_title);
        dialogBuilder.setMessage(R.string.limit_dialog_desc);
        dialogBuilder.setPositiveButton(R.string.limit_dialog_btn, new DismissClickListener18(this));
        dialog = dialogBuilder.create();
        dialog.show();
        isLimitDialogShown = true;
    }
}
