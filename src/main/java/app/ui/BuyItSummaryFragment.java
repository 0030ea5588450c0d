/*
 * Shows the summary and confirmation screen for one purchase, filling its views from the shared
 * params map, from a ServerInfo given through setItemInfo and from customer details given through
 * setCustomerDetails. onCreateView reads the cart item, image settings and order data from params,
 * binds the views, starts the product image load and then calls populateSummary. populateSummary
 * compares userType with a fixed string to pick one of two layouts and works out unit price,
 * delivery cost and total with BigDecimal. Taps in onClick show progress and hand work to
 * ScreenController2, ask for confirmation, or finish the host activity, and the server answer
 * arrives through onSuccess or onFailure. onFailure may set showErrorOnResume so onResume shows
 * the same alert again, and clearState strips order keys from params and pops named back-stack
 * entries.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * A single OnClickListener instance serves the item row and three buttons; onClick tells them
 * apart by view id, so any new clickable view needs both a listener line in bindClickListeners and
 * a case in onClick.
 */
public class BuyItSummaryFragment extends BaseFragment2 implements View.OnClickListener {
    private static final int STATE_COMPLETE = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_IDLE = 0;
    /**
     * Computed once in the static block below, when the class loads; being public and static,
     * other classes can read it without an instance of this fragment.
     */
    public static final String lookupKey;
    /**
     * Built in onCreateView with the US locale and a currency set from a fixed code; used for the
     * unit price, the single combined price and the total, so it must be set before
     * populateSummary runs.
     */
    private NumberFormat priceFormat;
    /**
     * imageWidth, imageHeight and imageMode stay 0 unless the ServerResponse entry is present in
     * params; all three are handed unchanged to every ThumbnailTask that loadProductImage starts.
     */
    private int imageWidth;
    private int imageHeight;
    private int imageMode;
    /**
     * Order data read from params; getEntries supplies storeList, getTitle is compared with
     * storedCode to decide whether delivery details apply, and getFooter holds the delivery cost
     * as text.
     */
    private ServerConfig7 orderItem;
    /**
     * Read by populateSummary without a null check, so it must be set through setItemInfo before
     * the view is created.
     */
    private ServerInfo itemInfo;
    /**
     * Compared case-insensitively with orderItem.getTitle() to choose whether delivery cost, time
     * and destination are shown.
     */
    private String storedCode;
    /**
     * Matched case-insensitively against each Settings2 header to find the collection store; a
     * null value matches no store.
     */
    private String storeId;
    /**
     * Read from params in onCreateView; its getUrl replaces userType and its isVisible decides
     * whether the product image is shown. onCreateView calls isVisible without a null check, so
     * the params entry must be present.
     */
    private ServerConfig6 cartItem = null;
    private Vector<Settings2> storeList = null;
    /**
     * The three customer fields default to empty strings so populateSummary has a value to show
     * even when setCustomerDetails was never called.
     */
    private String customerNameField = "";
    private String customerEmailField = "";
    private String customerAddressField = "";
    /**
     * Formats the delivery cost, which populateSummary parses from orderItem's footer as a double
     * before formatting.
     */
    private DecimalFormat deliveryFormat = new DecimalFormat(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffe52b), (short) (RandomSource.nextInt() ^ 0xffffcacb)));
    /**
     * Starting value only; onCreateView replaces it with cartItem.getUrl() when a cart item
     * exists. populateSummary, onBackPressed and onClick all branch on it with case-insensitive
     * comparisons against fixed strings.
     */
    private String userType = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x46e7), (short) (RandomSource2.nextRandomInt() ^ 0x498));
    private LinearLayout btnRow;
    private LinearLayout itemDeliveryHolder;
    private LinearLayout itemLabel1Holder;
    private LinearLayout itemLabel2Holder;
    private LinearLayout itemLabel3Holder;
    private LinearLayout itemQuantityHolder;
    private LinearLayout itemReferenceHolder;
    private ImageView separator;
    private TextView itemLabel1;
    private TextView itemLabel2;
    private TextView itemLabel3;
    private ImageView separator3;
    private ImageView separator4;
    private ImageView separator5;
    private ImageView separator6;
    private TextView txtCustomerAddress;
    private TextView txtCustomerEmailAddress;
    private TextView txtCustomerName;
    private TextView txtDeliveryCost;
    private TextView txtDeliveryTime;
    private TextView txtDeliveryTo;
    private TextView txtItemLabel1;
    private TextView txtItemLabel2;
    private TextView txtItemLabel3;
    private TextView txtItemMerchant;
    private TextView txtItemName;
    private TextView txtItemPrice;
    private TextView txtItemQuantity;
    private TextView txtItemReference;
    private TextView txtItemTotal;
    private TextView txtConfirmOrderWarning;
    private TextView txtScreenMsg;
    private ImageView detailImg;
    private ImageView checkIcon;
    private ImageView extraImage;
    private RelativeLayout itemExpand;
    private ScrollView scrollView;
    private Button OKButton;
    private Button btnBuyItDone;
    private Button CancelButton;
    private AspectRatioImageView productImage;
    /**
     * Last failure result; showOkDialog reads its footer and message, so onFailure must have
     * stored a result before that alert is shown.
     */
    private ResultWrapper pendingDialog = null;
    /**
     * Set by onFailure in two of its three cases and cleared on any click; while it is true, every
     * onResume shows the OK alert again.
     */
    private boolean showErrorOnResume = false;

    static {
        // Builds lookupKey one character at a time: each code point from CharReader is mapped
        // through its CodeUnitType, its cipherKey is offset by the two seeds plus its position,
        // and decodeChar turns the sum back into a character. The same loop shape, with different
        // seed arithmetic, produces many other key strings in this class.
        short seedInt = (short) (SeedGenerator2.nextInt() ^ 0x2cc);
        short seedInt2 = (short) (SeedGenerator2.nextInt() ^ 0x588d);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar) + seedInt2);
            i++;
        }
        // Only the first i entries of the buffer were filled, so the String is built from exactly
        // those.
        lookupKey = new String(iArr, 0, i);
    }

    /**
     * These static accessors let code outside this class reach the inherited params map, the host
     * activity, clearState and cartItem of a given fragment instance.
     */
    public static HashMap paramsOf(BuyItSummaryFragment fragment) {
        return fragment.params;
    }

    public static BaseActivity hostOf(BuyItSummaryFragment fragment) {
        return fragment.host;
    }

    public static void clearStateOf(BuyItSummaryFragment fragment) {
        fragment.clearState();
    }

    public static ServerConfig6 cartItemOf(BuyItSummaryFragment fragment) {
        return fragment.cartItem;
    }

    /**
     * Hides all three label rows and their separators; bindViews calls it so rows appear only when
     * populateSummary finds label entries for them.
     */
    private void hideItemLabels() {
        itemLabel1Holder.setVisibility(View.GONE);
        itemLabel2Holder.setVisibility(View.GONE);
        itemLabel3Holder.setVisibility(View.GONE);
        separator3.setVisibility(View.GONE);
        separator4.setVisibility(View.GONE);
        separator5.setVisibility(View.GONE);
    }

    /**
     * resetCompletedView and restoreCompletedView both delegate to showOrderComplete without doing
     * anything else.
     */
    private void resetCompletedView() {
        showOrderComplete();
    }

    private void restoreCompletedView() {
        showOrderComplete();
    }

    /**
     * Removes this order's keys from params so a later purchase does not see its data, resets two
     * static flags on BasketItemFragment and pops two named back-stack entries. getActivity() is
     * dereferenced, so the fragment must be attached when this runs.
     */
    private void clearState() {
        params.remove(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x3c5b)));
        HashMap<Object, Object> hashMap = params;
        String decryptXorMix = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x16cd));
        // This key is put with a null value here and removed again further down, so after the
        // method it is absent from the map.
        hashMap.put(decryptXorMix, null);
        params.remove(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1ddf)));
        params.remove(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x748c)));
        params.remove(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3f8f)));
        params.remove(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0xa06)));
        params.remove(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x1d98), (short) (RandomSource2.nextRandomInt() ^ 0x332)));
        HashMap<Object, Object> hashMap1 = params;
        short nextInt = (short) (RandomSource.nextInt() ^ 0xfffff9a7);
        short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffea30);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(nextInt + i + forCodePoint.cipherKey(nextChar) + nextInt2);
            i++;
        }
        hashMap1.remove(new String(iArr, 0, i));
        HashMap<Object, Object> hashMap2 = params;
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x67ec);
        short nextRandomInt12 = (short) (RandomSource2.nextRandomInt() ^ 0x3338);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextRandomInt2 + i2) + nextRandomInt12);
            i2++;
        }
        hashMap2.remove(new String(iArr2, 0, i2));
        // Removes the entry whose key is Boolean.FALSE, which is a different key from every string
        // key removed around it.
        params.remove(Boolean.valueOf(false));
        params.remove(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x4143), (short) (SeedGenerator2.nextInt() ^ 0x7ac)));
        // Static state shared with BasketItemFragment: after this, its next use sees sShowPrices
        // as true and firstRun as false.
        BasketItemFragment.sShowPrices = true;
        BasketItemFragment.firstRun = false;
        params.remove(decryptXorMix);
        HashMap<Object, Object> hashMap3 = params;
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffbb7a);
        int[] iArr3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (seed2 + seed2 + seed2 + i3));
            i3++;
        }
        hashMap3.remove(new String(iArr3, 0, i3));
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        short seed3 = (short) (SeedGenerator.seedInt() ^ 0xffff9411);
        int[] iArr4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i4 = 0;
        while (charReader4.hasNext()) {
            int nextChar4 = charReader4.nextChar();
            CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
            iArr4[i4] = forCodePoint4.decodeChar(seed3 + seed3 + seed3 + i4 + forCodePoint4.cipherKey(nextChar4));
            i4++;
        }
        // POP_BACK_STACK_INCLUSIVE pops the named entry itself as well as everything above it;
        // when no entry has that name, nothing is popped.
        supportFragmentManager.popBackStack(new String(iArr4, 0, i4), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentManager supportFragmentManager1 = getActivity().getSupportFragmentManager();
        short seed4 = (short) (SeedGenerator.seedInt() ^ 0xffffe73e);
        int[] iArr5 = new int["".length()];
        CharReader charReader5 = new CharReader("");
        int i5 = 0;
        while (charReader5.hasNext()) {
            int nextChar5 = charReader5.nextChar();
            CodeUnitType forCodePoint5 = CodeUnitType.forCodePoint(nextChar5);
            iArr5[i5] = forCodePoint5.decodeChar(forCodePoint5.cipherKey(nextChar5) - (seed4 + seed4 + i5));
            i5++;
        }
        supportFragmentManager1.popBackStack(new String(iArr5, 0, i5), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Must run after bindViews, which assigns the fields used here; otherwise setOnClickListener
     * would be called on null.
     */
    private void bindClickListeners() {
        this.itemExpand.setOnClickListener(this);
        this.CancelButton.setOnClickListener(this);
        this.OKButton.setOnClickListener(this);
        this.btnBuyItDone.setOnClickListener(this);
    }

    /**
     * Assigns every view field that populateSummary and showOrderComplete use; the root must come
     * from activity_buyit_item_summary2, because findViewById returns null for ids it lacks.
     * scrollView and productImage are assigned in onCreateView instead.
     */
    private void bindViews(View view) {
        this.btnRow = (LinearLayout) view.findViewById(R.id.btnRow);
        this.OKButton = (Button) view.findViewById(R.id.OKButton);
        this.btnBuyItDone = (Button) view.findViewById(R.id.btnBuyItDone);
        this.CancelButton = (Button) view.findViewById(R.id.CancelButton);
        this.txtScreenMsg = (TextView) view.findViewById(R.id.txtScreenMsg);
        this.detailImg = (ImageView) view.findViewById(R.id.detailImg);
        this.itemExpand = (RelativeLayout) view.findViewById(R.id.itemExpand);
        this.txtConfirmOrderWarning = (TextView) view.findViewById(R.id.txtConfirmOrderWarning);
        this.itemDeliveryHolder = (LinearLayout) view.findViewById(R.id.itemDeliveryHolder);
        this.itemReferenceHolder = (LinearLayout) view.findViewById(R.id.itemReferenceHolder);
        this.txtItemName = (TextView) view.findViewById(R.id.txtItemName);
        this.txtItemMerchant = (TextView) view.findViewById(R.id.txtItemMerchant);
        this.txtDeliveryCost = (TextView) view.findViewById(R.id.txtDeliveryCost);
        this.txtItemPrice = (TextView) view.findViewById(R.id.txtItemPrice);
        this.txtItemTotal = (TextView) view.findViewById(R.id.txtItemTotal);
        this.txtCustomerName = (TextView) view.findViewById(R.id.txtCustomerName);
        this.txtCustomerEmailAddress = (TextView) view.findViewById(R.id.txtCustomerEmailAddress);
        this.txtCustomerAddress = (TextView) view.findViewById(R.id.txtCustomerAddress);
        this.txtDeliveryTime = (TextView) view.findViewById(R.id.txtDeliveryTime);
        this.txtItemReference = (TextView) view.findViewById(R.id.txtItemReference);
        this.txtDeliveryTo = (TextView) view.findViewById(R.id.txtDeliveryTo);
        this.itemLabel1Holder = (LinearLayout) view.findViewById(R.id.itemLabel1Holder);
        this.itemLabel2Holder = (LinearLayout) view.findViewById(R.id.itemLabel2Holder);
        this.itemLabel3Holder = (LinearLayout) view.findViewById(R.id.itemLabel3Holder);
        this.itemQuantityHolder = (LinearLayout) view.findViewById(R.id.itemQuantityHolder);
        this.separator3 = (ImageView) view.findViewById(R.id.separator3);
        this.separator4 = (ImageView) view.findViewById(R.id.separator4);
        this.separator5 = (ImageView) view.findViewById(R.id.separator5);
        this.separator6 = (ImageView) view.findViewById(R.id.separator6);
        this.separator = (ImageView) view.findViewById(R.id.separator);
        this.itemLabel1 = (TextView) view.findViewById(R.id.itemLabel1);
        this.txtItemLabel1 = (TextView) view.findViewById(R.id.txtItemLabel1);
        this.itemLabel2 = (TextView) view.findViewById(R.id.itemLabel2);
        this.txtItemLabel2 = (TextView) view.findViewById(R.id.txtItemLabel2);
        this.itemLabel3 = (TextView) view.findViewById(R.id.itemLabel3);
        this.txtItemLabel3 = (TextView) view.findViewById(R.id.txtItemLabel3);
        this.txtItemQuantity = (TextView) view.findViewById(R.id.txtItemQuantity);
        // Starts with every label row hidden; populateSummary reveals only as many rows as it has
        // entries for.
        hideItemLabels();
    }

    /**
     * Fills the summary views. The common fields come from itemInfo and the customer fields; the
     * rest depends on an amount string in params and on userType. In the branch for the fixed
     * userType it shows quantity, unit price, optional delivery and total, possibly switching to
     * collect-in-store; otherwise one price equal to amount plus itemInfo's prefix. Called from
     * onCreateView and again from onActivityResult, so it re-reads its params entries each time.
     */
    private void populateSummary() {
        this.orderItem = (ServerConfig7) this.params.get(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffe989)));
        this.storeId = (String) this.params.get(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffda71)));
        HashMap<Object, Object> hashMap = this.params;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x64bc);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        this.storedCode = (String) hashMap.get(new String(iArr, 0, i));
        this.storeList = this.orderItem.getEntries();
        // getNickname must not return null here, since trim() is called on it directly.
        this.txtItemName.setText(this.itemInfo.getNickname().trim());
        this.txtItemMerchant.setText(this.itemInfo.getPrimaryId());
        // Raw prefix text; the single-price layout replaces it with a formatted line, and the
        // delivery branch may replace or hide it.
        this.txtDeliveryCost.setText(this.itemInfo.getPrefix());
        this.txtCustomerName.setText(this.customerNameField);
        this.txtCustomerEmailAddress.setText(this.customerEmailField);
        this.txtCustomerAddress.setText(this.customerAddressField);
        this.txtItemReference.setText(this.itemInfo.getSecondaryId());
        // Amount string for the whole order; when absent the method stops here and only the common
        // fields above are filled.
        String str6 = (String) this.params.get(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9fc2), (short) (SeedGenerator.seedInt() ^ 0xffff8bfc)));
        if (str6 == null) {
            return;
        }
        BigDecimal bigDecimal;
        try {
            // Both catch blocks report the error and return, leaving the price, quantity and total
            // views with whatever they showed before.
            bigDecimal = new BigDecimal(str6);
        } catch (NumberFormatException e2) {
            LogUtil.reportException(e2);
            return;
        } catch (Exception e3) {
            LogUtil.reportException(e3);
            return;
        }
        // Chooses the quantity-and-delivery layout; any other userType skips this block and
        // reaches the single-price layout below.
        if (this.userType.equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8fa9), (short) (RandomSource.nextInt() ^ 0xffff8526)))) {
            String str7 = (String) this.params.get(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x17b2), (short) (RandomSource2.nextRandomInt() ^ 0x62b8)));
            String label = "";
            // A null or empty label string hides every label row and leaves their texts unchanged.
            if (str7 == null || str7.equalsIgnoreCase("")) {
                hideItemLabels();
            } else {
                short nextInt = (short) (RandomSource.nextInt() ^ 0xfffff873);
                short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffff85ee);
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int nextChar2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i2] = forCodePoint2.decodeChar(nextInt + i2 + forCodePoint2.cipherKey(nextChar2) - nextInt2);
                    i2++;
                }
                // The outer split yields one entry per label; only the first three fill rows and
                // any further entries are ignored. Each entry is split again into a name at index
                // 0 and a value at index 1, which is read directly, so every entry must contain
                // the second separator. String.split treats both separators as regular
                // expressions.
                String[] split = str7.split(new String(iArr2, 0, i2));
                for (int i3 = 0; i3 < split.length; i3++) {
                    // The inner separator is rebuilt on each pass of the loop; its value does not
                    // depend on i3.
                    short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffbda5);
                    int[] iArr9 = new int["".length()];
                    CharReader charReader9 = new CharReader("");
                    int i9 = 0;
                    while (charReader9.hasNext()) {
                        int nextChar9 = charReader9.nextChar();
                        CodeUnitType forCodePoint9 = CodeUnitType.forCodePoint(nextChar9);
                        iArr9[i9] = forCodePoint9.decodeChar(forCodePoint9.cipherKey(nextChar9) - (seedInt + seedInt + seedInt + i9));
                        i9++;
                    }
                    String shiftSub = new String(iArr9, 0, i9);
                    if (i3 == 0) {
                        this.itemLabel1Holder.setVisibility(View.VISIBLE);
                        this.separator3.setVisibility(View.VISIBLE);
                        String[] split2 = split[i3].split(shiftSub);
                        this.itemLabel1.setText(split2[0]);
                        this.txtItemLabel1.setText(split2[1]);
                    } else if (i3 == 1) {
                        this.itemLabel2Holder.setVisibility(View.VISIBLE);
                        this.separator4.setVisibility(View.VISIBLE);
                        String[] split3 = split[i3].split(shiftSub);
                        this.itemLabel2.setText(split3[0]);
                        this.txtItemLabel2.setText(split3[1]);
                    } else if (i3 == 2) {
                        this.itemLabel3Holder.setVisibility(View.VISIBLE);
                        this.separator5.setVisibility(View.VISIBLE);
                        String[] split4 = split[i3].split(shiftSub);
                        this.itemLabel3.setText(split4[0]);
                        this.txtItemLabel3.setText(split4[1]);
                    }
                }
            }
            HashMap<Object, Object> hashMap2 = this.params;
            short seed = (short) (SeedGenerator.seedInt() ^ 0xfffffdb6);
            int[] iArr3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int i4 = 0;
            while (charReader3.hasNext()) {
                int nextChar3 = charReader3.nextChar();
                CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                iArr3[i4] = forCodePoint3.decodeChar(seed + seed + seed + i4 + forCodePoint3.cipherKey(nextChar3));
                i4++;
            }
            // Quantity string, shown as it is and also used as the divisor for the unit price, so
            // it must be a non-null, non-zero number.
            String str8 = (String) hashMap2.get(new String(iArr3, 0, i4));
            TextView textView = this.txtItemPrice;
            StringBuilder sb = new StringBuilder();
            short nextRandomInt3 = (short) (RandomSource2.nextRandomInt() ^ 0x3a0b);
            int[] iArr4 = new int["".length()];
            CharReader charReader4 = new CharReader("");
            int i5 = 0;
            while (charReader4.hasNext()) {
                int nextChar4 = charReader4.nextChar();
                CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
                iArr4[i5] = forCodePoint4.decodeChar(forCodePoint4.cipherKey(nextChar4) - (nextRandomInt3 + nextRandomInt3 + i5));
                i5++;
            }
            // Unit price is amount divided by quantity, rounded to 2 decimals HALF_UP; for example
            // 10.00 over 3 gives 3.333…, shown as 3.33, and 30.00 over 4 gives 7.50. The text
            // joins a fixed prefix, the quantity, a separator and the formatted unit price.
            textView.setText(sb.append(new String(iArr4, 0, i5)).append(str8).append(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x18c2))).append(this.priceFormat.format(bigDecimal.divide(new BigDecimal(str8), 2, RoundingMode.HALF_UP))).toString());
            this.txtItemQuantity.setText(str8);
            // Delivery details apply only when the order title equals storedCode, ignoring case;
            // otherwise the delivery cost, time and destination views keep the values set earlier.
            if (this.orderItem.getTitle().equalsIgnoreCase(this.storedCode)) {
                try {
                    // A missing or empty footer means no delivery charge, so the cost line is
                    // hidden and the total stays at the bare amount.
                    if (this.orderItem.getFooter() == null || this.orderItem.getFooter().equals("")) {
                        this.txtDeliveryCost.setVisibility(View.GONE);
                    } else {
                        TextView textView2 = this.txtDeliveryCost;
                        StringBuilder append = new StringBuilder().append(this.orderItem.getSubtitle());
                        short nextInt = (short) (RandomSource.nextInt() ^ 0xffffd432);
                        int[] iArr5 = new int["".length()];
                        CharReader charReader5 = new CharReader("");
                        int i6 = 0;
                        while (charReader5.hasNext()) {
                            int nextChar5 = charReader5.nextChar();
                            CodeUnitType forCodePoint5 = CodeUnitType.forCodePoint(nextChar5);
                            iArr5[i6] = forCodePoint5.decodeChar(forCodePoint5.cipherKey(nextChar5) - (nextInt + i6));
                            i6++;
                        }
                        // The footer is parsed twice, once as a double for deliveryFormat and once
                        // as a BigDecimal for the total, so a non-numeric footer fails in the
                        // first parse and lands in the catch below.
                        textView2.setText(append.append(new String(iArr5, 0, i6)).append(getString(R.string.Pound)).append(this.deliveryFormat.format(Double.valueOf(this.orderItem.getFooter()).doubleValue())).toString());
                        // The total now includes delivery, for example an amount of 30.00 plus a
                        // footer of 4.99 gives 34.99.
                        bigDecimal = bigDecimal.add(new BigDecimal(this.orderItem.getFooter()));
                        this.txtDeliveryCost.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogUtil.reportException(e);
                    this.txtDeliveryCost.setVisibility(View.GONE);
                }
                this.txtItemTotal.setText(this.priceFormat.format(bigDecimal));
                TextView textView3 = this.txtDeliveryTime;
                StringBuilder append2 = new StringBuilder().append(this.orderItem.getSubtitle());
                short nextRandomInt4 = (short) (RandomSource2.nextRandomInt() ^ 0x2bc9);
                int[] iArr6 = new int["".length()];
                CharReader charReader6 = new CharReader("");
                int i7 = 0;
                while (charReader6.hasNext()) {
                    int nextChar6 = charReader6.nextChar();
                    CodeUnitType forCodePoint6 = CodeUnitType.forCodePoint(nextChar6);
                    iArr6[i7] = forCodePoint6.decodeChar(nextRandomInt4 + nextRandomInt4 + i7 + forCodePoint6.cipherKey(nextChar6));
                    i7++;
                }
                // Delivery time line is the order subtitle, a fixed separator and the order url,
                // shown together with the delivery destination caption.
                textView3.setText(append2.append(new String(iArr6, 0, i7)).append(this.orderItem.getUrl()).toString());
                this.txtDeliveryTime.setVisibility(View.VISIBLE);
                this.txtDeliveryTo.setText(R.string.DeliveryTo);
            }
            // A matching store switches the summary to collect-in-store: the name view shows the
            // store's url field, the address is built from the store's fields and the delivery
            // time line is hidden.
            Vector<Settings2> storeList = this.storeList;
            if (storeList != null) {
                Iterator<Settings2> it = storeList.iterator();
                // Only the first store matching the selected id is shown
                while (it.hasNext()) {
                    Settings2 next = it.next();
                    if (next.getHeader().equalsIgnoreCase(this.storeId)) {
                        this.txtItemTotal.setText(this.priceFormat.format(bigDecimal));
                        this.txtDeliveryTo.setText(R.string.CollectInStore);
                        this.txtCustomerName.setText(next.getUrl());
                        // label starts empty, so a blank store label makes the address begin with
                        // a separator whenever a later field is present; for example label "A",
                        // blank message and token "B" give "A", the separator, "B".
                        if (!AppUtils2.isBlank(next.getLabel())) {
                            label = next.getLabel();
                        }
                        boolean messageBlank = AppUtils2.isBlank(next.getMessage());
                        String lineSeparator = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9bf7), (short) (SeedGenerator.seedInt() ^ 0xffff9bab));
                        if (!messageBlank) {
                            label = label + lineSeparator + next.getMessage();
                        }
                        if (!AppUtils2.isBlank(next.getToken())) {
                            label = label + lineSeparator + next.getToken();
                        }
                        if (!AppUtils2.isBlank(next.getCode())) {
                            label = label + lineSeparator + next.getCode();
                        }
                        if (!AppUtils2.isBlank(next.getFooter())) {
                            label = label + lineSeparator + next.getFooter();
                        }
                        if (!AppUtils2.isBlank(next.getSubtitle())) {
                            label = label + lineSeparator + next.getSubtitle();
                        }
                        // Fields are appended in fixed order: label, message, token, code, footer,
                        // subtitle, hint, each only when AppUtils2.isBlank says it is not blank.
                        String address = !AppUtils2.isBlank(next.getHint()) ? label + lineSeparator + next.getHint() : label;
                        this.txtCustomerAddress.setText(address);
                        // Collection has no delivery time, so this line is hidden even when the
                        // delivery branch above had shown it.
                        this.txtDeliveryTime.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            // Returns so the single-price layout below is not applied on top of this one.
            return;
        }
        // Single-price layout: labels, quantity, total and two separators are hidden and one
        // combined price is shown instead.
        hideItemLabels();
        this.itemQuantityHolder.setVisibility(View.GONE);
        this.txtItemTotal.setVisibility(View.GONE);
        this.separator6.setVisibility(View.GONE);
        this.separator.setVisibility(View.GONE);
        // itemInfo's prefix must be numeric in this layout; unlike the amount, this parse is not
        // inside a try block.
        BigDecimal bigDecimal2 = new BigDecimal(this.itemInfo.getPrefix());
        // For example an amount of 10.00 and a prefix of 2.50 show 12.50, in bold at 20sp.
        BigDecimal add = bigDecimal.add(bigDecimal2);
        this.txtItemPrice.setTextSize(20.0f);
        this.txtItemPrice.setTypeface(Typeface.DEFAULT_BOLD);
        this.txtItemPrice.setText(this.priceFormat.format(add));
        TextView textView4 = this.txtDeliveryCost;
        StringBuilder sb2 = new StringBuilder();
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x47d2);
        short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 0x300d);
        int[] iArr7 = new int["".length()];
        CharReader charReader7 = new CharReader("");
        int i8 = 0;
        while (charReader7.hasNext()) {
            int nextChar7 = charReader7.nextChar();
            CodeUnitType forCodePoint7 = CodeUnitType.forCodePoint(nextChar7);
            iArr7[i8] = forCodePoint7.decodeChar(nextInt2 + i8 + forCodePoint7.cipherKey(nextChar7) + nextInt3);
            i8++;
        }
        // The delivery cost line wraps the formatted prefix between two fixed strings, replacing
        // the raw prefix text set earlier.
        textView4.setText(sb2.append(new String(iArr7, 0, i8)).append(this.priceFormat.format(bigDecimal2)).append(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffbed2), (short) (SeedGenerator.seedInt() ^ 0xffff8379))).toString());
    }

    /**
     * One-button alert built from the stored failure's footer and message;
     * FinishActivityClickListener receives this fragment. pendingDialog must already be set.
     */
    private void showOkDialog() {
        this.host.showAlert(getString(R.string.ok), this.pendingDialog.getFooter(), this.pendingDialog.getMessage(), false, new FinishActivityClickListener(this));
    }

    /**
     * Switches the screen to its completed state: scrolls to the top, swaps the button row for the
     * done button, hides the delivery row and warning, and shows the reference row and
     * confirmation icon. It makes no request and leaves params unchanged.
     */
    private void showOrderComplete() {
        this.scrollView.smoothScrollTo(0, 0);
        this.btnRow.setVisibility(View.GONE);
        this.itemDeliveryHolder.setVisibility(View.GONE);
        this.txtConfirmOrderWarning.setVisibility(View.GONE);
        this.btnBuyItDone.setVisibility(View.VISIBLE);
        this.checkIcon.setVisibility(View.VISIBLE);
        this.itemReferenceHolder.setVisibility(View.VISIBLE);
        this.txtScreenMsg.setText(R.string.OrderComplete);
        this.detailImg.setImageResource(R.drawable.icn_confirm_checked);
    }

    /**
     * Shows the product image from a cached file named by str2 once ImageUtils.verifyFileHash
     * accepts it against str3; when the check fails a ThumbnailTask is started with all three
     * arguments and the image size fields. Another ThumbnailTask is started at the end on every
     * path, so a failed check starts two tasks and a missing file starts one.
     */
    private void loadProductImage(String str, String str2, String str3) {
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffe0ab);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc388);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(seed2 + i + forCodePoint.cipherKey(nextChar) - seed);
            i++;
        }
        String str7 = new String(iArr, 0, i);
        LogUtil.verbose(str7, StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x5f18)));
        // The path is resolved through ImageUtils.getFilePath from the base context and str2, and
        // the same call is repeated for each later use of the path.
        File file2 = new File(ImageUtils.getFilePath(getActivity().getBaseContext(), str2));
        if (file2.exists()) {
            LogUtil.verbose(str7, StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3c63)));
            if (!ImageUtils.verifyFileHash(ImageUtils.getFilePath(getActivity().getBaseContext(), str2), str3)) {
                short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x3225);
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int nextChar2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (seed3 + seed3 + i2));
                    i2++;
                }
                String str8 = new String(iArr2, 0, i2);
                short seed4 = (short) (SeedGenerator.seedInt() ^ 0xffffb6c8);
                int[] iArr3 = new int["".length()];
                CharReader charReader3 = new CharReader("");
                int i3 = 0;
                while (charReader3.hasNext()) {
                    int nextChar3 = charReader3.nextChar();
                    CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                    iArr3[i3] = forCodePoint3.decodeChar(seed4 + i3 + forCodePoint3.cipherKey(nextChar3));
                    i3++;
                }
                LogUtil.verbose(str8, new String(iArr3, 0, i3));
                new ThumbnailTask(getActivity().getBaseContext(), this.productImage, null, null, ImageUtils.getFilePath(getActivity().getBaseContext(), str2), str, str3, this.imageWidth, this.imageHeight, this.imageMode).execute(new String[0]);
            } else {
                short seed5 = (short) (SeedGenerator2.nextInt() ^ 0x5601);
                int[] iArr4 = new int["".length()];
                CharReader charReader4 = new CharReader("");
                int i4 = 0;
                while (charReader4.hasNext()) {
                    int nextChar4 = charReader4.nextChar();
                    CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
                    iArr4[i4] = forCodePoint4.decodeChar(forCodePoint4.cipherKey(nextChar4) - (seed5 + i4));
                    i4++;
                }
                String str9 = new String(iArr4, 0, i4);
                String decryptAndOr = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd3d5));
                LogUtil.verbose(str9, decryptAndOr);
                File file3 = new File(ImageUtils.getFilePath(getActivity().getBaseContext(), str2));
                // Existence is checked again right before the file is handed to setImageURI.
                if (file3.exists()) {
                    LogUtil.verbose(str9, decryptAndOr);
                    this.productImage.setImageURI(Uri.fromFile(file3));
                }
            }
        } else {
            LogUtil.verbose(str7, StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc45c), (short) (SeedGenerator.seedInt() ^ 0xffffca31)));
        }
        // Runs on every path, including after the image was already set from a verified file.
        new ThumbnailTask(getActivity().getBaseContext(), this.productImage, null, null, ImageUtils.getFilePath(getActivity().getBaseContext(), str2), str, str3, this.imageWidth, this.imageHeight, this.imageMode).execute(new String[0]);
    }

    /**
     * Stores the ServerInfo whose nickname, primary and secondary ids and prefix fill the name,
     * merchant, reference and price fields.
     */
    public void setItemInfo(ServerInfo serverInfo) {
        this.itemInfo = serverInfo;
    }

    @Override
    public boolean onBackPressed() {
        if (this.userType.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x4594), (short) (SeedGenerator2.nextInt() ^ 0x59e8)))) {
            startActivityForResult(new Intent(getActivity().getApplicationContext(), DeliveryOptionsActivity.class), 837);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onFailure(String str, ResultWrapper resultWrapper) {
        onLoading();
        this.pendingDialog = resultWrapper;
        String footer = resultWrapper.getFooter();
        if (StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x53b1)).equalsIgnoreCase(footer)) {
            super.onFailure(str, resultWrapper);
        } else if (this.pendingDialog.getHeadline().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffb6d7)))) {
            this.showErrorOnResume = true;
            showOkDialog();
        } else {
            this.showErrorOnResume = true;
            super.onFailure(str, resultWrapper);
        }
    }

    /**
     * Stored for populateSummary, which shows them unless a matching collection store replaces the
     * name and address.
     */
    public void setCustomerDetails(String str, String str2, String str3) {
        this.customerNameField = str;
        this.customerEmailField = str2;
        this.customerAddressField = str3;
    }

    @Override
    public void onSuccess(ResultWrapper resultWrapper) {
        if (resultWrapper.getTitle().equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffef31), (short) (RandomSource.nextInt() ^ 0xffffb5db)))) {
            onLoading();
            AppUtils2.incrementCount(this.statusData);
            this.presenter.setChanged(true);
            showOrderComplete();
        } else if (resultWrapper.getTitle().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x400e), (short) (SeedGenerator2.nextInt() ^ 0x1830)))) {
            onLoading();
            AppUtils2.incrementCount(this.statusData);
            this.presenter.setChanged(true);
            showOrderComplete();
        } else if (resultWrapper.getTitle().equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffdb0a)))) {
            onLoading();
            clearState();
            this.host.finish();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (i2 == 837) {
            populateSummary();
        } else if (i2 == 564) {
            getActivity().getSupportFragmentManager().popBackStack(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffa617), (short) (RandomSource.nextInt() ^ 0xffffaafd)), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any click clears the flag, so a later resume does not repeat an alert from an earlier
        // failure.
        this.showErrorOnResume = false;
        switch (id) {
            case R.id.CancelButton: {
                BaseActivity baseActivity = this.host;
                // Two listeners for the confirm dialog: the first only calls onLoading; the second
                // dismisses the dialog, shows a progress message and asks a new ScreenController2
                // to navigate back. Which button gets which follows showConfirm's parameter order.
                DialogInterface.OnClickListener lambda$new$2 = (dialogInterface, which) -> onLoading();
                DialogInterface.OnClickListener lambda$new$3 = (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    ScreenController2 orderService = new ScreenController2(this);
                    this.host.showProgress("", StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x79dd), (short) (RandomSource2.nextRandomInt() ^ 0x769f)), false);
                    orderService.navigateBack();
                };
                short nextInt = (short) (RandomSource.nextInt() ^ 0xfffffec4);
                int[] iArr = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                    iArr[i] = forCodePoint.decodeChar(nextInt + nextInt + nextInt + i + forCodePoint.cipherKey(nextChar));
                    i++;
                }
                String title = new String(iArr, 0, i);
                String message = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc223));
                String positive = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffffca8));
                short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffb93c);
                int[] iArr1 = new int["".length()];
                CharReader charReader1 = new CharReader("");
                int i1 = 0;
                while (charReader1.hasNext()) {
                    int nextChar1 = charReader1.nextChar();
                    CodeUnitType forCodePoint1 = CodeUnitType.forCodePoint(nextChar1);
                    iArr1[i1] = forCodePoint1.decodeChar(forCodePoint1.cipherKey(nextChar1) - (seedInt + i1));
                    i1++;
                }
                baseActivity.showConfirm(title, message, positive, new String(iArr1, 0, i1), false, lambda$new$2, lambda$new$3);
                break;
            }
            case R.id.OKButton: {
                // Shows a progress message first, then branches on userType against three fixed
                // strings; the controller created here is used only by the first and second
                // outcomes.
                ScreenController2 orderService = new ScreenController2(this);
                BaseActivity baseActivity2 = this.host;
                short nextInt3 = (short) (RandomSource.nextInt() ^ 0xffffcfd2);
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i3 = 0;
                while (charReader2.hasNext()) {
                    int nextChar2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i3] = forCodePoint2.decodeChar(nextInt3 + nextInt3 + i3 + forCodePoint2.cipherKey(nextChar2));
                    i3++;
                }
                baseActivity2.showProgress("", new String(iArr2, 0, i3), false);
                String type = this.userType;
                short seedInt1 = (short) (SeedGenerator2.nextInt() ^ 0x29f8);
                short seedInt2 = (short) (SeedGenerator2.nextInt() ^ 0x118a);
                int[] iArr3 = new int["".length()];
                CharReader charReader3 = new CharReader("");
                int i4 = 0;
                while (charReader3.hasNext()) {
                    int nextChar3 = charReader3.nextChar();
                    CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                    iArr3[i4] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (seedInt1 + i4) - seedInt2);
                    i4++;
                }
                // For this userType a params value is put on the controller under a key that is
                // itself read from params, and the case ends there.
                if (type.equalsIgnoreCase(new String(iArr3, 0, i4))) {
                    HashMap<Object, Object> hashMap = this.params;
                    short seedInt3 = (short) (SeedGenerator2.nextInt() ^ 0x162d);
                    short seedInt4 = (short) (SeedGenerator2.nextInt() ^ 0x31c6);
                    int[] iArr4 = new int["".length()];
                    CharReader charReader4 = new CharReader("");
                    int i5 = 0;
                    while (charReader4.hasNext()) {
                        int nextChar4 = charReader4.nextChar();
                        CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
                        iArr4[i5] = forCodePoint4.decodeChar(seedInt3 + i5 + forCodePoint4.cipherKey(nextChar4) + seedInt4);
                        i5++;
                    }
                    String value = (String) hashMap.get(new String(iArr4, 0, i5));
                    orderService.putParam((String) this.params.get(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffbcb3), (short) (RandomSource.nextInt() ^ 0xffff8bf5))), value);
                    break;
                }
                String type1 = this.userType;
                short nextRandomInt1 = (short) (RandomSource2.nextRandomInt() ^ 0x1674);
                short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x7da9);
                int[] iArr5 = new int["".length()];
                CharReader charReader5 = new CharReader("");
                int i6 = 0;
                while (charReader5.hasNext()) {
                    int nextChar5 = charReader5.nextChar();
                    CodeUnitType forCodePoint5 = CodeUnitType.forCodePoint(nextChar5);
                    iArr5[i6] = forCodePoint5.decodeChar(nextRandomInt1 + i6 + forCodePoint5.cipherKey(nextChar5) - nextRandomInt2);
                    i6++;
                }
                // Only when userType matches neither of these two strings does it navigate home;
                // for either of them a PreferenceStore stores an empty value instead.
                if (!type1.equalsIgnoreCase(new String(iArr5, 0, i6))
                        && !this.userType.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb0e2)))) {
                    orderService.navigateToHome();
                    break;
                }
                new PreferenceStore(this).storeValue("");
                break;
            }
            case R.id.btnBuyItDone: {
                // Removes two params entries, sets a third to null and finishes the host, without
                // calling clearState. remove runs only when the stored value is non-null, so a key
                // mapped to null stays in the map.
                HashMap<Object, Object> hashMap = this.params;
                short nextInt4 = (short) (RandomSource.nextInt() ^ 0xffffc2cb);
                int[] iArr3 = new int["".length()];
                CharReader charReader3 = new CharReader("");
                int i6 = 0;
                while (charReader3.hasNext()) {
                    int nextChar3 = charReader3.nextChar();
                    CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                    iArr3[i6] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (nextInt4 + nextInt4 + i6));
                    i6++;
                }
                String str = new String(iArr3, 0, i6);
                if (hashMap.get(str) != null) {
                    this.params.remove(str);
                }
                HashMap<Object, Object> hashMap2 = this.params;
                short nextInt5 = (short) (SeedGenerator2.nextInt() ^ 0x103d);
                int[] iArr4 = new int["".length()];
                CharReader charReader4 = new CharReader("");
                int i7 = 0;
                while (charReader4.hasNext()) {
                    int nextChar4 = charReader4.nextChar();
                    CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
                    iArr4[i7] = forCodePoint4.decodeChar(nextInt5 + i7 + forCodePoint4.cipherKey(nextChar4));
                    i7++;
                }
                String str2 = new String(iArr4, 0, i7);
                if (hashMap2.get(str2) != null) {
                    this.params.remove(str2);
                }
                this.params.put(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffa48b)), null);
                this.host.finish();
                break;
            }
            case R.id.itemExpand: {
                // Opens ItemDetailsActivity with a single string extra; no result is expected back
                // from it.
                Intent intent = new Intent(getActivity().getApplicationContext(), ItemDetailsActivity.class);
                String decryptMix = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6e22));
                short nextInt6 = (short) (RandomSource.nextInt() ^ 0xffffafe1);
                int[] iArr5 = new int["".length()];
                CharReader charReader5 = new CharReader("");
                int i8 = 0;
                while (charReader5.hasNext()) {
                    int nextChar5 = charReader5.nextChar();
                    CodeUnitType forCodePoint5 = CodeUnitType.forCodePoint(nextChar5);
                    iArr5[i8] = forCodePoint5.decodeChar(nextInt6 + nextInt6 + nextInt6 + i8 + forCodePoint5.cipherKey(nextChar5));
                    i8++;
                }
                intent.putExtra(decryptMix, new String(iArr5, 0, i8));
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        if (viewGroup == null) {
            return null;
        }
        // The US locale fixes symbol placement and separators, while setCurrency picks the
        // currency; Currency.getInstance throws IllegalArgumentException for an unknown code.
        this.priceFormat = NumberFormat.getCurrencyInstance(Locale.US);
        this.priceFormat.setCurrency(Currency.getInstance(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xfffff49c))));
        this.cartItem = (ServerConfig6) this.params.get(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffb954), (short) (RandomSource.nextInt() ^ 0xffffe7bb)));
        HashMap<Object, Object> hashMap = this.params;
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffdb23);
        short seedInt2 = (short) (SeedGenerator.seedInt() ^ 0xffff83cd);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i2 = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i2] = forCodePoint.decodeChar(seedInt + i2 + forCodePoint.cipherKey(nextChar) + seedInt2);
            i2++;
        }
        String str = new String(iArr, 0, i2);
        if (hashMap.get(str) != null) {
            // The same params entry is fetched three times; width, height and mode come from its
            // getLevel, getSize and getIndex.
            this.imageWidth = ((ServerResponse) this.params.get(str)).getLevel();
            this.imageHeight = ((ServerResponse) this.params.get(str)).getSize();
            this.imageMode = ((ServerResponse) this.params.get(str)).getIndex();
        }
        ServerConfig6 cartItem = this.cartItem;
        if (cartItem != null) {
            // userType follows the cart item; without one the field keeps its starting value.
            this.userType = cartItem.getUrl();
        }
        View inflate = layoutInflater.inflate(R.layout.activity_buyit_item_summary2, viewGroup, false);
        bindViews(inflate);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.itemMerchantHolder);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.itemReferenceHolder);
        // Made visible here as well as in showOrderComplete, so the reference row shows before the
        // order completes too.
        linearLayout2.setVisibility(View.VISIBLE);
        TextView textView = (TextView) inflate.findViewById(R.id.itemName);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.itemExpand);
        TextView textView2 = (TextView) inflate.findViewById(R.id.ItemReference);
        TextView textView3 = (TextView) inflate.findViewById(R.id.txtItemReference);
        TextView textView4 = (TextView) inflate.findViewById(R.id.itemMerchant);
        TextView textView5 = (TextView) inflate.findViewById(R.id.txtItemMerchant);
        TextView textView6 = (TextView) inflate.findViewById(R.id.txtItemTotalAmount);
        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.llItemTotal);
        TextView textView7 = (TextView) inflate.findViewById(R.id.itemDelivery);
        TextView textView8 = (TextView) inflate.findViewById(R.id.txtItemDelivery);
        this.productImage = (AspectRatioImageView) inflate.findViewById(R.id.imgProduct);
        // Needs a non-null cartItem. When the image is shown it loads only if
        // AppUtils2.isInitialised(); otherwise a placeholder background is set. The click listener
        // below is attached in every case.
        if (this.cartItem.isVisible()) {
            this.productImage.setVisibility(View.VISIBLE);
            if (AppUtils2.isInitialised()) {
                HashMap<Object, Object> hashMap2 = this.params;
                short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x8b9);
                short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x137);
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i4 = 0;
                while (charReader2.hasNext()) {
                    int nextChar2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i4] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextRandomInt + i4) + nextRandomInt2);
                    i4++;
                }
                // Three params values: a first string passed through to ThumbnailTask, the cached
                // file name and the expected hash checked by verifyFileHash.
                loadProductImage((String) hashMap2.get(new String(iArr2, 0, i4)),
                        (String) this.params.get(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffec47), (short) (SeedGenerator.seedInt() ^ 0xffffd847))),
                        (String) this.params.get(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6f3d))));
            } else {
                this.productImage.setBackgroundResource(R.drawable.icn_thumbnail_image_empty);
            }
        }
        // OpenPaymentClickListener receives this fragment and is attached whether or not the image
        // was made visible.
        this.productImage.setOnClickListener(new OpenPaymentClickListener(this));
        this.scrollView = (ScrollView) inflate.findViewById(R.id.scrollView);
        // arrayList2 holds the item row, reference value, merchant value, total row and delivery
        // value; it goes to EqualWidthLayoutListener with the merchant holder, merchant and
        // reference captions and the reference holder.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        arrayList.add(textView);
        arrayList.add(textView2);
        arrayList.add(textView4);
        arrayList.add(textView6);
        arrayList.add(textView7);
        arrayList2.add(relativeLayout);
        arrayList2.add(textView3);
        arrayList2.add(textView5);
        arrayList2.add(linearLayout3);
        arrayList2.add(textView8);
        ViewTreeObserver viewTreeObserver = linearLayout.getViewTreeObserver();
        // The listener is added only to a live ViewTreeObserver, because adding to a dead one
        // throws IllegalStateException.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new EqualWidthLayoutListener(this, linearLayout, textView4, textView2, linearLayout2, arrayList2));
        }
        LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.itemDeliveryHolder);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.separator9);
        // The delivery holder and separator9 start hidden here, and showOrderComplete hides the
        // holder again.
        linearLayout4.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // Same order data that populateSummary reads again; orderItem must be present, since
        // getEntries is called on it directly.
        this.orderItem = (ServerConfig7) this.params.get(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd13d)));
        this.storeId = (String) this.params.get(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffcb94)));
        HashMap<Object, Object> hashMap3 = this.params;
        short nextInt3 = (short) (RandomSource.nextInt() ^ 0xffffac6d);
        int[] iArr3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i5 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            iArr3[i5] = forCodePoint3.decodeChar(nextInt3 + i5 + forCodePoint3.cipherKey(nextChar3));
            i5++;
        }
        this.storedCode = (String) hashMap3.get(new String(iArr3, 0, i5));
        this.storeList = this.orderItem.getEntries();
        bindClickListeners();
        populateSummary();
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard hidden when this window gains
        // focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return inflate;
    }

    @Override
    public void onDestroy() {
        // Writes a verbose log entry and then hands over to the base class; onDetach below does
        // the same with its own message.
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffc74c);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seed2 + i));
            i++;
        }
        LogUtil.verbose(new String(iArr, 0, i), StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x3cbf)));
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffff9284);
        short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffe4b2);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) - nextInt2);
            i++;
        }
        LogUtil.verbose(new String(iArr, 0, i), StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x799b), (short) (RandomSource2.nextRandomInt() ^ 0x74da)));
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Repeats the OK alert for a failure that set showErrorOnResume; the flag is not cleared
        // here, so each resume shows it again until a click clears it.
        super.onResume();
        if (this.showErrorOnResume) {
            showOkDialog();
        }
    }

    /**
     * Returns the same field as cartItemOf, under a different name.
     */
    public static ServerConfig6 getCartItem(BuyItSummaryFragment owner) {
        return owner.cartItem;
    }
}
