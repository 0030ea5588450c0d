/*
 * Drives a product screen where the user picks up to three option values and a quantity for one
 * item. It shows unit and total prices and saves the result as a basket entry in the shared params
 * map, then moves on to checkout or the basket. onCreateView binds views and listeners, then does
 * one of three things: restores an edited entry, handles an offer already in params, or sends a
 * request through submitChanges whose reply arrives in onSuccess. Option picks come back through
 * onActivityResult with request codes 179, 181 and 182, which rematch the option groups to set
 * basePrice, baseQuantity and the confirm button. Static option sets and flags are shared by every
 * instance.
 */
package app.ui;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import com.cyterex.apps.pingit.R;

import org.json.JSONArray;
import android.content.Intent;
import androidx.fragment.app.FragmentTransaction;
import org.json.JSONException;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import org.json.JSONObject;
import android.text.Editable;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import java.text.DecimalFormat;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class BasketItemFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {

    /**
     * Static, so every instance sees the value that configure last set. It selects the flag passed
     * to SessionInfo2 in saveBasketItem and saveEntry (true when firstRun is false). It also
     * decides which request parameters submitChanges sends.
     */
    public static boolean firstRun = false;

    /**
     * Named numbers that are compared with group counts and match counts below. STATE_ZERO,
     * STATE_TWO and STATE_THREE stand for 0, 2 and 3; MODE_SINGLE stands for a single group or a
     * single matched value.
     */
    private static final int STATE_ONE = 1;
    private static final int STATE_ZERO = 0;

    private static final int STATE_TWO = 2;

    private static final int STATE_THREE = 3;
    private static final int MODE_SINGLE = 1;

    private TextView mNameView = null;
    private TextView mTitleView = null;
    private TextView totalPriceView = null;
    private TextView item1CountView = null;
    private TextView titleView = null;
    private TextView quantityView = null;
    private TextView unitPriceView = null;
    private TextView charCounter = null;

    /**
     * Label and value views of the three option groups: answerViewN holds a group's label and
     * answerTextN its chosen value. saveFields and buildItemsJson read both. The currency-marker
     * check on answerText1 gates several add and confirm actions.
     */
    private TextView answerView1 = null;
    private TextView answerText1 = null;

    private TextView answerView2 = null;
    private TextView answerText2 = null;


    private TextView answerView3 = null;
    private TextView answerText3 = null;


    private TextView editOptionLabel = null;
    private TextView deliveryText = null;
    private TextView headerView = null;
    private TextView imageFailText = null;
    private TextView itemQuantityText = null;

    private TextView item2CountView = null;
    private TextView item3CountView = null;

    private TextView lowStockWarningText = null;

    private ScrollView scrollView = null;

    private ImageView basketImage = null;
    private ImageView imageView = null;
    private ImageView dummyImage = null;
    private ImageView lowStockImage = null;
    private ImageView emptyStockImage = null;
    /**
     * decreaseAltButton and addIcon are the main quantity minus and plus controls (imgDecrement
     * and imgIncrement in bindViews). updateQuantityDisplay swaps their icons between the active
     * and disabled drawables.
     */
    private ImageView decreaseAltButton = null;
    private ImageView addIcon = null;
    /**
     * Stepper controls of the option groups. Group one uses imgMinusGroupA and imgPlusGroupA. The
     * second group uses bannerImage as minus and clearIcon as plus. The third uses imgMinusGroupC
     * as minus and basketImage2 as plus, as wired in setupGroupControls.
     */
    private ImageView imgMinusGroupA = null;
    private ImageView imgPlusGroupA = null;
    private ImageView bannerImage = null;
    private ImageView clearIcon = null;
    private ImageView basketImage2 = null;
    private ImageView imgMinusGroupC = null;
    private ImageView checkIcon1 = null;
    private ImageView arrowView = null;
    private ImageView rightIcon = null;

    private Button confirmButton = null;

    private RelativeLayout errorBorderLayout = null;
    private RelativeLayout buyitImageHolder = null;

    private LinearLayout mRowOne = null;
    private LinearLayout containerLayout = null;
    private LinearLayout actionLayout = null;
    private LinearLayout editOptionHolder = null;
    private LinearLayout mRowFive = null;
    private LinearLayout deliveryHolder = null;

    private View firstRow = null;
    private View divider1 = null;
    private View divider2 = null;
    private View decrementRow = null;
    private View hintDivider = null;
    private View emptyView = null;
    private View overlayView = null;
    private View confirmRow = null;

    private ProgressBar progressBar = null;

    private Bitmap imageBitmap = null;
    private AspectRatioImageView imageCache = null;

    private EditText inputField = null;

    /**
     * Upper bound for quantity: the plus control raises quantity only while it is below this
     * value. It comes from a matched combination's count, from maxQuantity, or from an int extra
     * returned by the option picker. A value of 0 means nothing can be added.
     */
    private int baseQuantity = 0;

    /**
     * Value shown in an option group's count and answer views. It is computeSelectedQuantity's
     * result when the stepper is enabled and 1 when it is not. onShow also copies maxQuantity into
     * it.
     */
    private int selectedQuantity = 1;

    /**
     * Item count chosen by the user, kept between 1 and baseQuantity by the plus and minus
     * handlers in onClick. The total price is quantity times unitPrice: 3 items at 2.50 give 7.50.
     */
    private int quantity = 1;
    /**
     * Character limit for inputField; onTextChanged shows this value minus the current text
     * length.
     */
    private int mMaxValue = 100;
    /**
     * Inclusive index range into mSortedKeys for the option stepper. updateRange sets it to
     * 0..size-1, with both at 0 for an empty list. updateSlotQuantity moves mStartIndex only
     * inside this range.
     */
    private int mStartIndex = 0;
    private int mEndIndex = 0;
    /**
     * Product data read by storeOffers and bindProduct; both do nothing while it is null.
     */
    private ServerConfig6 productInfo = null;
    /**
     * Basket entries for the session. saveBasketItem and saveEntry may replace this reference with
     * the list object stored in params. Later adds and replacements then change that stored list
     * directly.
     */
    private ArrayList<SessionInfo2> basketItems = new ArrayList();
    private ArrayList<NamedHandler> handlers = new ArrayList<>();
    /**
     * Option values of the stepper group as strings, sorted with Collections.sort, which compares
     * text rather than numbers: {"10","9","2"} becomes ["10","2","9"]. The stepper shows
     * mSortedKeys.get(mStartIndex) and passes it through Integer.valueOf, so each entry must be
     * integer text.
     */
    private List<String> mSortedKeys = new ArrayList<>();
    /**
     * Prices rebuilt by refreshList from the static amounts set and sorted ascending; its first
     * element becomes basePrice.
     */
    private List<Double> mPriceList = new ArrayList<>();
    /**
     * Option groups of the product, one AccountInfo7 per group. Many branches below test its size
     * for 1, 2 or 3 and do nothing special for other sizes.
     */
    private Vector<AccountInfo7> items;
    /**
     * Entries of the option combination currently being scanned. applyOffer, updateAddButton and
     * onActivityResult overwrite it for each combination, so it only has meaning inside those
     * loops.
     */
    private Vector<ServerConfig3> currentOptions;
    /**
     * True while option group one, two or three has no chosen value. onShow uses these flags to
     * disable the basket button, and the option-result handling sets or clears them when a picker
     * returns.
     */
    private boolean empty1 = true;
    private boolean empty2 = true;
    private boolean empty3 = true;
    /**
     * Set by the duplicate scans in saveBasketItem and saveEntry. Being a field, it keeps the last
     * scan's result until the next scan reassigns it.
     */
    private boolean duplicateFound = false;
    private boolean optionsLoaded;
    /**
     * currentOptionValue, lastFirstValue and mKeyFive hold the chosen values of groups one, two
     * and three. currentItemName, lookupText2 and lookupText3 are the group names matched against
     * combination entries: getFirst is compared with a name and getSecond with a value.
     */
    private String currentOptionValue = "";
    private String currentItemName = "";
    /**
     * answer1 and answer3 are sent to the option picker as the list for groups two and three. When
     * those groups are reset after a new first pick, they follow a built prefix in the answer
     * texts.
     */
    private String answer1;
    private String answer2;
    private String lastFirstValue = "";
    private String lookupText2 = "";
    private String mKeyFive = "";
    private String lookupText3 = "";
    private String answer3;
    /**
     * Owner id set by loadProduct. resolveSelection hides the image holder when no image reference
     * is found, this is blank and answer is not visible.
     */
    private String fallbackId = null;
    private String mPrefix = null;
    /**
     * Unit price text for the current option combination. updateQuantity and resetToDefault copy
     * it into unitPrice, refreshList sets it to the lowest known amount, and a matched combination
     * sets it from getCode. It must be numeric text by the time it is displayed.
     */
    private String basePrice = StringCodec.unmask("", (short) (SaltSource.value() ^ 0x1f06), (short) (SaltSource.value() ^ 0x4ab0));
    /**
     * Account number from setPaymentDetails; it goes into the session summary and the database
     * row.
     */
    private String detail = null;
    /**
     * Operator name from configure or setPaymentDetails. It names the basket entry, the cart entry
     * and the database row.
     */
    private String channel = null;
    private String mName;
    private String mTitleText;
    private String savedQuantity;
    private String currentValue;
    /**
     * Text form of the unit price. Every display formats Double.valueOf(unitPrice), which throws
     * NumberFormatException for non-numeric text and NullPointerException for null.
     */
    private String unitPrice;
    private String optionLabel1;
    private String optionLabel2;
    private String optionLabel3;
    private String optionValue1;
    private String optionValue2;
    private String optionValue3;
    private String itemTitle;
    private String itemDescription;
    private String itemReference;
    private String itemStatus;
    /**
     * Total shown by bindProduct: quantity times the unit price, plus the image price when that
     * applies.
     */
    private Double mTotalPrice;
    /**
     * Formatter for every price shown. onCreate creates it, so it exists before onCreateView binds
     * the product.
     */
    private NumberFormat priceFormat;
    private JSONArray optionsJson;
    private NumberKeyListener amountKeyListener = new AmountKeyListener(this);

    /**
     * groupIndex, colIndex and cursor are read in onCreateView from the ServerResponse stored in
     * params (level, size and index) and passed to ThumbnailTask. offset, itemIndex and count are
     * start values for animateBounce.
     */
    private int itemIndex;
    private int colIndex;
    private int cursor;
    private int offset;
    private int position;
    /**
     * Number of chosen values found in the combination being scanned. It is shared by applyOffer,
     * updateAddButton, onShow, updateSuggestions and onActivityResult, each resetting it to 0 per
     * combination.
     */
    private int matchCount;
    /**
     * Stock count of the last combination that matched; it is copied into baseQuantity after
     * matching.
     */
    private int maxQuantity;
    private int groupIndex;
    /**
     * Basket index passed by configure. onCreateView restores that entry when
     * BuyItLandingActivity.found is set.
     */
    private int mLastIndex;
    private int rowIndex;

    /**
     * Copies the product's combination list into groups and publishes it in params. applyOffer,
     * updateAddButton and the option-result handling iterate groups, so this must run before them.
     * Nothing changes while productInfo is null.
     */
    private void storeOffers() {
        if (productInfo != null) {
            groups = productInfo.getLinks();
            params.put(StringCodec.unscramble("",
                    (short) (SeedSource.value() ^ 0xffff876a), (short) (SeedSource.value() ^ 0xffffe404)), groups);
        }
    }

    /**
     * Returns the fragment's params map itself, not a copy, so a caller that changes it changes
     * the state every method here reads. getStateMap, getOptionMap, getSessionMap and
     * getSessionMap2 return the same object.
     */
    public static HashMap getCacheMap(BasketItemFragment fragment) {
        return fragment.params;
    }

    /**
     * Option combinations. Each AddressSummary lists name/value entries (getFirst/getSecond), a
     * stock count (getCount) and a code that is stored as basePrice. A combination is selected
     * when every chosen value appears among its entries and its count is positive.
     */
    private Vector<AddressSummary> groups;

    /**
     * Rebuilds the stepper's value list for the last option group and resets the index range to
     * cover it. One group uses group one's payee base URLs. Two or three groups use the narrowed
     * static set when it has values, otherwise the last group's payees. Example: keys
     * {"3","1","2"} sort to ["1","2","3"], giving start 0 and end 2.
     */
    private void updateRange() {
        mEndIndex = 0;
        mStartIndex = 0;
        mSortedKeys.clear();

        // allLinks stays null in two cases: a static set already supplied the keys, or there are
        // zero or more than three groups. In both cases no payee values are added.
        Vector<ServerConfig> allLinks = null;
        if (items.size() == MODE_SINGLE) {
            allLinks = items.get(0).getPayees();
        } else if (items.size() == 2) {
            // With two groups, values narrowed by an earlier pick (sSizeTwoOptions) take
            // precedence over group two's full payee list.
            if (sSizeTwoOptions.isEmpty()) {
                allLinks = items.get(1).getPayees();
            } else {
                mSortedKeys.addAll(sSizeTwoOptions);
            }

        } else if (items.size() == 3) {
            if (highlightedValues.isEmpty()) {
                allLinks = items.get(2).getPayees();
            } else {
                mSortedKeys.addAll(highlightedValues);
            }
        }

        if (allLinks != null) {
            for (ServerConfig link : allLinks) {
                mSortedKeys.add(link.getBaseUrl());

            }
        }
        // Text order, so "10" comes before "9"; the stepper walks the values in this order.
        Collections.sort(mSortedKeys);

        // An empty list keeps both indexes at 0; a later mSortedKeys.get(0) in updateSlotQuantity
        // then throws IndexOutOfBoundsException.
        if (mSortedKeys != null && mSortedKeys.size() > 0) {
            mStartIndex = 0;
            mEndIndex = mSortedKeys.size() - 1;

        }
        LogUtil.info(StringCodec.unpack("", (short) (SeedSource.value() ^ 0xffffc1cf)), "" + mStartIndex);
        // Builds the end-index log tag one code point at a time. Each value from the cursor is
        // mapped through its CharMapper, offset by endSeed plus its position and mapped back.
        // endLength counts the characters written into the array.
        short endSeed = (short) (SeedSource.value() ^ 0xffff85bf);
        int[] endCodes = new int["".length()];
        CharCursor endReader = new CharCursor("");
        int endLength = 0;
        while (endReader.hasNext()) {
            int ch = endReader.next();
            CharMapper mapper = CharMapper.of(ch);
            endCodes[endLength] = mapper.encode(endSeed + endLength + mapper.decode(ch));
            endLength++;
        }
        LogUtil.info(new String(endCodes, 0, endLength), "" + mEndIndex);


    }

    public static LinkedHashSet<String> sSizeTwoOptions = new LinkedHashSet<>();

    private static LinkedHashSet<String> highlightedValues = new LinkedHashSet<>();
    private static LinkedHashSet<Double> distinctAmounts = new LinkedHashSet<>();

    public static boolean sShowPrices = true;

    /**
     * Fills the product panel from productInfo. It stores the option groups, picks a pricing path
     * from the product URL, loads or resolves the product image, and shows unit and total prices.
     * It then restores edit-mode values and updates the stock state. bindViews must already have
     * run because every step writes to bound views, and priceFormat must exist.
     */
    private void bindProduct() {
        if (productInfo != null) {

            // items is also published in params under the key built just below.
            items = productInfo.getComments();
            short keySeed = (short) (MaskSource.value() ^ 0xffff950d);
            short keyShift = (short) (MaskSource.value() ^ 0xffffc42b);
            int[] keyCodes = new int["".length()];
            CharCursor keyReader = new CharCursor("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int ch = keyReader.next();
                CharMapper mapper = CharMapper.of(ch);
                keyCodes[keyLength] = mapper.encode(keySeed + keyLength + mapper.decode(ch) - keyShift);
                keyLength++;
            }
            params.put(new String(keyCodes, 0, keyLength), items);
            int size = items.size();
            short altSeed = (short) (SeedSource.value() ^ 0xffffe73d);
            int[] altCodes = new int["".length()];
            CharCursor altReader = new CharCursor("");
            int altLength = 0;
            while (altReader.hasNext()) {
                int ch = altReader.next();
                CharMapper mapper = CharMapper.of(ch);
                altCodes[altLength] = mapper.encode(mapper.decode(ch) - (altSeed + altSeed + altSeed + altLength));
                altLength++;
            }
            String altUrl = new String(altCodes, 0, altLength);
            String name = StringCodec.unwrap("", (short) (OffsetSource.value() ^ 0x5650));


            // A hidden product of the first URL type that has groups takes its price from
            // refreshList (the lowest known amount) instead of from the product tag.
            if (size > 0 && productInfo.isHidden() && name.equalsIgnoreCase(productInfo.getUrl())) {
                refreshList();
            } else {

                // matched compares the product URL with a further built value; a match also takes
                // the price from refreshList.
                boolean matched = false;
                if (items.size() > 0) {
                    String url = productInfo.getUrl();
                    short matchSeed = (short) (SeedSource.value() ^ 0xffffb695);
                    int[] matchCodes = new int["".length()];
                    CharCursor matchReader = new CharCursor("");
                    int matchLength = 0;
                    while (matchReader.hasNext()) {
                        int ch = matchReader.next();
                        CharMapper mapper = CharMapper.of(ch);
                        matchCodes[matchLength] = mapper.encode(mapper.decode(ch) - (matchSeed + matchSeed + matchLength));
                        matchLength++;
                    }
                    matched = new String(matchCodes, 0, matchLength).equalsIgnoreCase(url);
                }
                if (matched) {
                    refreshList();
                } else {

                    // For the alternative URL, the merchant and item names come from the product
                    // before refreshList sets basePrice.
                    if (items.size() > 0 && altUrl.equalsIgnoreCase(productInfo.getUrl())) {
                        mNameView.setText(productInfo.getSubtitle());
                        mTitleView.setText(productInfo.getRank());
                        refreshList();
                    } else {
                        // Single-price path: unitPrice is the product tag, and the product count
                        // bounds the quantity. A count of 0 or 1 leaves nothing to add, so the
                        // plus icon is shown disabled.
                        unitPrice = productInfo.getTag();
                        int count = productInfo.getCount();
                        baseQuantity = count;
                        maxQuantity = count;

                        if (maxQuantity == MODE_SINGLE || maxQuantity == STATE_ZERO) {
                            addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);

                        } else {
                            addIcon.setImageResource(R.drawable.icn_search_add);
                        }
                    }
                }
            }

            // A product that is not visible and has no owner goes through loadProduct, which uses
            // serverConfig. Otherwise the image holder is shown and resolveSelection finds the
            // image from the chosen options.
            if (!productInfo.isVisible() && AppUtils2.isBlank(productInfo.getOwner())) {
                loadProduct();
            } else {
                buyitImageHolder.setVisibility(View.VISIBLE);
                resolveSelection();
            }
            // unitPrice must be numeric text here. Example: quantity 2 and unitPrice "4.5" give a
            // total of 9.0 before any image price.
            unitPriceView.setText(getString(R.string.Pound) + priceFormat.format(Double.valueOf(unitPrice)));
            double mTotalPriceValue = quantity * Double.valueOf(unitPrice);
            mTotalPrice = mTotalPriceValue;

            // the extra image price is added when no url is set, or when the url matches and an image price is present
            boolean addImagePrice = true;
            if (productInfo.getUrl() != null && !productInfo.getUrl().equalsIgnoreCase("")) {
                String url = productInfo.getUrl();
                short imageSeed = (short) (SeedSource.value() ^ 0xffff9f12);
                int[] imageCodes = new int["".length()];
                CharCursor imageReader = new CharCursor("");
                int imageLength = 0;
                while (imageReader.hasNext()) {
                    int ch = imageReader.next();
                    CharMapper mapper = CharMapper.of(ch);
                    imageCodes[imageLength] = mapper.encode(imageSeed + imageLength + mapper.decode(ch));
                    imageLength++;
                }
                addImagePrice = url.equalsIgnoreCase(new String(imageCodes, 0, imageLength))
                        && productInfo.getImage() != null && !productInfo.getImage().equals("");
            }
            if (addImagePrice) {
                short prefixSeed = (short) (SeedSource.value() ^ 0xffffc5a1);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixReader = new CharCursor("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int ch = prefixReader.next();
                    CharMapper mapper = CharMapper.of(ch);
                    prefixCodes[prefixLength] = mapper.encode(mapper.decode(ch) - (prefixSeed + prefixLength));
                    prefixLength++;
                }
                String prefix = new String(prefixCodes, 0, prefixLength);
                // The header text and the total both use the image price parsed with BigDecimal.
                // If parsing throws, the exception is reported and the total stays without the
                // image price. Example: 9.0 plus an image price of "1.50" gives 10.5.
                try {
                    this.headerView.setText(prefix + getString(R.string.Pound)
                            + StringCodec.unfold("", (short) (SeedSource.value() ^ 0xffffd66f))
                            + priceFormat.format(new BigDecimal(productInfo.getImage()).doubleValue())
                            + StringCodec.unshift("", (short) (MaskSource.value() ^ 0xffffa553),
                                    (short) (MaskSource.value() ^ 0xffff8aca)));
                    this.headerView.setTextColor(getResources().getColor(R.color.blue_dark));
                    mTotalPrice += new BigDecimal(productInfo.getImage()).doubleValue();
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            }
            totalPriceView.setText(getString(R.string.Pound) + priceFormat.format(mTotalPrice));
            LogUtil.verbose(StringCodec.unrotate("",
                    (short) (SeedSource.value() ^ 0xffff82f7), (short) (SeedSource.value() ^ 0xffffee1a)), "" + BasketFragment.debugFlag);
            // In edit mode (BasketFragment.debugFlag), the names from setSummaryDetails and
            // savedQuantity replace the product values. The total is recomputed without the image
            // price. savedQuantity must be integer text for Integer.valueOf.
            if (BasketFragment.debugFlag) {
                this.mNameView.setText(mName);
                mTitleView.setText(mTitleText);
                this.quantity = Integer.valueOf(savedQuantity);
                if (quantity > 1) {
                    decreaseAltButton.setImageResource(R.drawable.icn_buyit_minus);
                } else {
                    decreaseAltButton.setImageResource(R.drawable.icn_buyit_minus_disabled);
                }
                mTotalPrice = quantity * Double.valueOf(unitPrice);
                totalPriceView.setText(getString(R.string.Pound) + priceFormat.format(mTotalPrice));
                quantityView.setText(savedQuantity);
            } else {
                mNameView.setText(productInfo.getSubtitle());
                mTitleView.setText(productInfo.getRank());
            }
            // Stock styling is applied only for a blank URL or one of the two URL values compared
            // above; other URLs leave the stock panels as they are.
            if (productInfo.getUrl() == null || productInfo.getUrl().equalsIgnoreCase("")) {
                updateAvailabilityState();
            } else if (productInfo.getUrl().equalsIgnoreCase(name) || productInfo.getUrl().equalsIgnoreCase(altUrl)) {
                updateAvailabilityState();
            }


        }

    }

    // The confirm button's listener skips while the product is still being fetched (getProduct).
    public static ServerConfig6 getProduct(BasketItemFragment fragment) {
        return fragment.productInfo;
    }

    public static HashMap getStateMap(BasketItemFragment fragment) {
        return fragment.params;
    }

    // "Replace basket" confirmed: the stored basket is cleared first (resetBasketSession).
    public void onDialogConfirmed() {
        resetBasketSession();
    }

    public static ServerConfig6 getProductInfo(BasketItemFragment fragment) {
        return fragment.productInfo;
    }

    /**
     * Finds the first combination that contains every chosen value, with anInt as the value of the
     * group being stepped, and takes its count and code. One group needs only the first value. Two
     * groups need the second value to equal anInt. Three groups need the third to equal anInt, or
     * only the first and third when the second is still empty. A match updates the answer text and
     * the confirm button; baseQuantity ends as maxQuantity.
     */
    private void applyOffer(int anInt) {
        for (AddressSummary group : groups) {
            currentOptions = group.getEntries();
            int size = items.size();
            // countTag and the local basketToken are rebuilt for every combination. The local
            // basketToken is the price text used while a combination does not match, and it is
            // separate from the field of the same name.
            short countSeed = (short) (SaltSource.value() ^ 0x2e5);
            int[] countCodes = new int["".length()];
            CharCursor countReader = new CharCursor("");
            int countLength = 0;
            while (countReader.hasNext()) {
                int ch = countReader.next();
                CharMapper mapper = CharMapper.of(ch);
                countCodes[countLength] = mapper.encode(mapper.decode(ch) - (countSeed + countSeed + countSeed + countLength));
                countLength++;
            }
            String countTag = new String(countCodes, 0, countLength);
            short tokenSeed = (short) (MaskSource.value() ^ 0xffffeedb);
            int[] tokenCodes = new int["".length()];
            CharCursor tokenReader = new CharCursor("");
            int tokenLength = 0;
            while (tokenReader.hasNext()) {
                int ch = tokenReader.next();
                CharMapper mapper = CharMapper.of(ch);
                tokenCodes[tokenLength] = mapper.encode(tokenSeed + tokenSeed + tokenSeed + tokenLength + mapper.decode(ch));
                tokenLength++;
            }
            String basketToken = new String(tokenCodes, 0, tokenLength);
            String openUrl = StringCodec.unpack("", (short) (OffsetSource.value() ^ 0x5e99));

            // One group: the check runs after every entry. Entries seen before the match completes
            // take the else branch (price reset, confirm disabled), and entries after it repeat
            // the success branch. Example: entries [(colour, red), (size, 4)] with colour = red
            // match on the first entry. matchCount stays 1, so the second entry repeats the
            // success branch.
            if (size == MODE_SINGLE) {
                matchCount = STATE_ZERO;
                for (ServerConfig3 item : currentOptions) {
                    if (item.getFirst().equalsIgnoreCase(currentItemName) && item.getSecond().equalsIgnoreCase(currentOptionValue)) {
                        matchCount++;
                    }
                    if (matchCount == MODE_SINGLE && group.getCount() > STATE_ZERO) {
                        maxQuantity = group.getCount();
                        basePrice = group.getCode();
                        currentValue = String.valueOf(anInt);
                        LogUtil.verbose(countTag, "" + group.getCount());

                        short priceSeed = (short) (SaltSource.value() ^ 0x4b35);
                        int[] priceCodes = new int["".length()];
                        CharCursor priceReader = new CharCursor("");
                        int priceLength = 0;
                        while (priceReader.hasNext()) {
                            int ch = priceReader.next();
                            CharMapper mapper = CharMapper.of(ch);
                            priceCodes[priceLength] = mapper.encode(priceSeed + priceLength + mapper.decode(ch));
                            priceLength++;
                        }
                        LogUtil.verbose(new String(priceCodes, 0, priceLength), "" + basePrice);
                        // updateQuantity runs before baseQuantity takes the new maxQuantity at the
                        // end of this method. It therefore checks the shown quantity against the
                        // previous bound.
                        updateQuantity(false);
                        boolean mismatch = false;
                        // currentValue was just set from anInt, so the answer text shows that
                        // number and currentOptionValue follows it.
                        if (currentValue == null || currentValue.equalsIgnoreCase("")) {
                            currentOptionValue = answerText1.getText().toString();
                            answerText1.setText(toCharSequence(currentOptionValue));

                        } else {
                            answerText1.setText(toCharSequence(currentValue));
                            currentOptionValue = currentValue;
                        }
                        empty1 = false;


                        if (!mismatch) {
                            // Confirm rules for one group. Confirm is enabled when the URL is not
                            // openUrl, the product code is set and differs from one built code,
                            // and the first answer has no currency marker. It is also enabled when
                            // the URL equals another built value and the answer has no marker.
                            // Otherwise it is disabled, and openUrl enables it regardless.
                            if (!productInfo.getUrl().equalsIgnoreCase(openUrl) && !AppUtils2.isBlank(productInfo.getCode())
                                    && !productInfo.getCode().equalsIgnoreCase(StringCodec.untwist("", (short) (OffsetSource.value() ^ 0x2f43)))
                                    && !containsCurrencyMarker(answerText1.getText().toString())) {
                                confirmButton.setEnabled(true);
                            } else if (productInfo.getUrl().equalsIgnoreCase(StringCodec.unfold("", (short) (MaskSource.value() ^ 0xffffa86a)))
                                    && !containsCurrencyMarker(answerText1.getText().toString())) {
                                confirmButton.setEnabled(true);
                            } else {
                                confirmButton.setEnabled(false);
                            }
                            if (productInfo.getUrl().equalsIgnoreCase(openUrl)) {
                                confirmButton.setEnabled(true);
                            }
                        }
                    } else {
                        baseQuantity = maxQuantity;
                        basePrice = basketToken;
                        confirmButton.setEnabled(false);
                        updateQuantity(false);
                    }
                }
                // A combination that did not reach one match moves on to the next one; a full
                // match falls through to the break below, so the first matching combination wins.
                if (matchCount != MODE_SINGLE) {
                    continue;
                }
            } else {
                String secondCode = StringCodec.unshift("", (short) (SeedSource.value() ^ 0xfffff17f),
                        (short) (SeedSource.value() ^ 0xffffb75a));
                String firstCode = StringCodec.unrotate("", (short) (SaltSource.value() ^ 0x1d2f),
                        (short) (SaltSource.value() ^ 0xd3f));
                String blockedCode = StringCodec.unscramble("", (short) (OffsetSource.value() ^ 0x19e0),
                        (short) (OffsetSource.value() ^ 0x2bdd));
                // Two groups: the first value must match currentOptionValue and the second must
                // equal anInt. Example: colour = red and size = 4 with anInt 4 reach matchCount 2
                // on the size entry.
                if (items.size() == STATE_TWO) {
                    matchCount = STATE_ZERO;

                    for (ServerConfig3 item : currentOptions) {
                        if (item.getFirst().equalsIgnoreCase(currentItemName) && item.getSecond().equalsIgnoreCase(currentOptionValue)) {
                            matchCount++;
                        }
                        if (item.getFirst().equalsIgnoreCase(lookupText2) && item.getSecond().equalsIgnoreCase(String.valueOf(anInt))) {
                            matchCount++;
                        }
                        if (matchCount == STATE_TWO && group.getCount() > STATE_ZERO) {

                            maxQuantity = group.getCount();
                            basePrice = group.getCode();
                            currentValue = String.valueOf(anInt);
                            LogUtil.verbose(countTag, "" + group.getCount());
                            updateQuantity(false);
                            boolean mismatch = false;
                            if (currentValue == null || currentValue.equalsIgnoreCase("")) {
                                lastFirstValue = answerText2.getText().toString();
                                answerText2.setText(toCharSequence(lastFirstValue));

                            } else {
                                answerText2.setText(toCharSequence(currentValue));
                                lastFirstValue = currentValue;
                            }
                            empty2 = false;

                            if (!mismatch) {
                                // Confirm rules for two or three groups. A blank product code or
                                // one of two accepted codes enables confirm; the blocked code and
                                // any other code disable it. openUrl enables it regardless. Only
                                // answerText1 is checked for the currency marker.
                                if (!productInfo.getUrl().equalsIgnoreCase(openUrl) && (AppUtils2.isBlank(productInfo.getCode()) || productInfo.getCode().equalsIgnoreCase(firstCode) || productInfo.getCode().equalsIgnoreCase(secondCode)) && !containsCurrencyMarker(answerText1.getText().toString())) {
                                    confirmButton.setEnabled(true);
                                } else if (productInfo.getCode().equalsIgnoreCase(blockedCode)) {
                                    confirmButton.setEnabled(false);
                                } else {
                                    confirmButton.setEnabled(false);
                                }

                                if (productInfo.getUrl().equalsIgnoreCase(openUrl)) {
                                    confirmButton.setEnabled(true);
                                }
                            }
                        } else {

                            baseQuantity = maxQuantity;
                            basePrice = basketToken;
                            confirmButton.setEnabled(false);
                            updateQuantity(false);
                        }
                    }
                    if (matchCount != STATE_TWO) {
                        continue;
                    }
                } else if (items.size() == STATE_THREE) {

                    if (lastFirstValue != null && !TextUtils.isEmpty(lastFirstValue)) {
                        matchCount = STATE_ZERO;
                        for (ServerConfig3 item : currentOptions) {
                            if (item.getFirst().equalsIgnoreCase(currentItemName) && item.getSecond().equalsIgnoreCase(currentOptionValue)) {
                                matchCount++;
                            }
                            if (item.getFirst().equalsIgnoreCase(lookupText2) && item.getSecond().equalsIgnoreCase(lastFirstValue)) {
                                matchCount++;
                            }
                            if (item.getFirst().equalsIgnoreCase(lookupText3) && item.getSecond().equalsIgnoreCase(String.valueOf(anInt))) {
                                matchCount++;
                            }
                            if (matchCount == STATE_THREE && group.getCount() > STATE_ZERO) {
                                maxQuantity = group.getCount();
                                basePrice = group.getCode();
                                currentValue = String.valueOf(anInt);
                                LogUtil.verbose(countTag, "" + group.getCount());

                                updateQuantity(false);
                                if (currentValue == null || currentValue.equalsIgnoreCase("")) {
                                    mKeyFive = answerText3.getText().toString();
                                    answerText3.setText(toCharSequence(mKeyFive));

                                } else {
                                    answerText3.setText(toCharSequence(currentValue));
                                    mKeyFive = currentValue;
                                }
                                empty3 = false;

                                // Confirm is re-evaluated only when group two has a value.
                                if (!empty2) {
                                    if (!productInfo.getUrl().equalsIgnoreCase(openUrl) && (AppUtils2.isBlank(productInfo.getCode()) || productInfo.getCode().equalsIgnoreCase(firstCode) || productInfo.getCode().equalsIgnoreCase(secondCode)) && !containsCurrencyMarker(answerText1.getText().toString())) {
                                        confirmButton.setEnabled(true);
                                    } else if (productInfo.getCode().equalsIgnoreCase(blockedCode)) {
                                        confirmButton.setEnabled(false);
                                    } else {
                                        confirmButton.setEnabled(false);
                                    }
                                    if (productInfo.getUrl().equalsIgnoreCase(openUrl)) {
                                        confirmButton.setEnabled(true);
                                    }
                                }
                            } else {
                                baseQuantity = maxQuantity;
                                basePrice = basketToken;
                                confirmButton.setEnabled(false);
                                updateQuantity(false);
                            }
                        }
                        if (matchCount != STATE_THREE) {
                            continue;
                        }
                    } else {
                        // Second value missing: the first and third values are enough to read the
                        // stock count from the third group's entry. Price, texts and confirm are
                        // left unchanged.
                        matchCount = STATE_ZERO;
                        for (ServerConfig3 item : currentOptions) {
                            if (item.getFirst().equalsIgnoreCase(currentItemName) && item.getSecond().equalsIgnoreCase(currentOptionValue)) {
                                matchCount++;
                            }
                            if (item.getFirst().equalsIgnoreCase(lookupText3) && item.getSecond().equalsIgnoreCase(String.valueOf(anInt))) {
                                matchCount++;
                            }
                            if (matchCount == STATE_TWO && group.getCount() > STATE_ZERO && item.getFirst().equalsIgnoreCase(lookupText3)) {
                                maxQuantity = group.getCount();
                            }

                        }
                        if (matchCount != STATE_TWO) {
                            continue;
                        }
                    }
                } else {
                    // Group counts other than 1, 2 or 3 never match, so every combination is
                    // skipped and baseQuantity still takes maxQuantity below.
                    continue;
                }
            }
            // Reached only after a full match, so the scan stops at the first matching
            // combination.
            break;
        }
        // Runs whether or not a combination matched; without a match baseQuantity takes whatever
        // maxQuantity held before.
        baseQuantity = maxQuantity;
    }

    public static HashMap getOptionMap(BasketItemFragment fragment) {
        return fragment.params;
    }

    /**
     * Shows the low-stock warning: the bordered panel, the warning image and group one's count
     * view.
     */
    private void showPanels() {
        this.errorBorderLayout.setVisibility(View.VISIBLE);
        lowStockImage.setVisibility(View.VISIBLE);
        item1CountView.setVisibility(View.VISIBLE);
    }
    private ImageView secondaryIcon = null;
    private int count;
    private String mRawKey;
    private JSONArray itemsJson;
    private String mNotes;
    private String mSelectedValue;
    private ServerConfig6 cartItem = null;

    /**
     * Calls {@link #closeScreen()} on the given fragment.
     */
    public static void refreshBasketItem(BasketItemFragment basketItem) {

        basketItem.closeScreen();
    }

    /**
     * Stores a summary of the selected item in the session map.
     */
    private void saveSessionState() {

        // Summary array: [0] a label built below, [1] the account number from setPaymentDetails,
        // [2] the selected value found by resolveSelection or populateOptions. onClick writes it
        // just before proceedToCheckout runs.
        String[] items = new String[3];
        short key = (short) (KeySeed.get() ^ 0xffffcb6b);
        int[] chars = new int["".length()];
        CharCursor reader = new CharCursor("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(codec.toValue(c) - (key + n));
            n++;
        }
        items[0] = new String(chars, 0, n);
        items[1] = this.detail;
        items[2] = this.mSelectedValue;
        super.params.put(SessionKeys.ITEM_SUMMARY, items);

    }

    /**
     * Shows a non-cancelable dialog and runs a {@link ScreenController2}
     * for this fragment.
     */
    private void resetBasketSession() {

        short key = (short) (KeyMask.get() ^ 0xfffff551);
        int[] chars = new int["".length()];
        CharCursor reader = new CharCursor("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(codec.toValue(c) - (key + n));
            n++;
        }
        AppLog.verbose(new String(chars, 0, n), StringCipher.decryptOrXor("", (short) (KeySalt.get() ^ 0x1e66)));

        // The controller is created before the loading indicator appears, and navigateBack is the
        // last step, after the indicator is up.
        ScreenController2 controller = new ScreenController2(this);
        super.host.showLoading("", StringCipher.decryptMask("", (short) (KeySource.nextRandomInt() ^ 0x6a98), (short) (KeySource.nextRandomInt() ^ 0x5553)), false);

        controller.navigateBack();
    }

    /**
     * Picks the quantity for the current option group: the group's label
     * when it is set, otherwise the first of its sorted options.
     */
    private int computeSelectedQuantity() {
        // Starts from an empty list so repeated calls do not accumulate values from earlier
        // groups.
        if (!mSortedKeys.isEmpty()) {
            mSortedKeys.clear();
        }

        String keys = "0";
        int quantity = 1;
        boolean doesItemExist = false;

        // keys records which group's label to read: "0", "1" or "2" for one, two or three groups.
        // Zero or more than three groups leave the list empty and the method returns 1.
        if (items.size() == 1) {
            mSortedKeys.addAll(items.get(0).getAccounts());
            doesItemExist = !AppUtils2.isBlank(items.get(0).getLabel());
            keys = "0";

        } else if (items.size() == 2) {
            // Narrowed value sets from earlier picks take precedence over the full account list,
            // as in updateRange.
            if (!sSizeTwoOptions.isEmpty()) {
                mSortedKeys.addAll(sSizeTwoOptions);
            } else {
                mSortedKeys.addAll(items.get(1).getAccounts());
            }
            doesItemExist = !AppUtils2.isBlank(items.get(1).getLabel());
            keys = "1";

        } else if (items.size() == 3) {
            
            if (!highlightedValues.isEmpty()) {
                mSortedKeys.addAll(highlightedValues);
            } else {
                mSortedKeys.addAll(items.get(2).getAccounts());
            }
            doesItemExist = !AppUtils2.isBlank(items.get(2).getLabel());
            keys = "2";
        }

        // Text order: ["12","5"] keeps that order, so without a label the default quantity is 12,
        // not 5.
        Collections.sort(mSortedKeys);

        // Logs each sorted key under a tag built for that key.
        for (String mSortedKey : mSortedKeys) {

            short key = (short) (KeySource.nextRandomInt() ^ 0x4853);
            int[] chars = new int["".length()];
            CharCursor reader = new CharCursor("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.nextChar();
                CharCodec codec = CharCodec.of(c);
                chars[n] = codec.fromValue(key + key + key + n + codec.toValue(c));
                n++;
            }
            AppLog.verbose(new String(chars, 0, n), mSortedKey);
        }

        // Without a label, the first key in text order is the default; with a label, the label
        // itself is parsed. Both go through Integer.valueOf, which throws NumberFormatException
        // for non-integer text.
        if (!doesItemExist) {
            if (mSortedKeys != null && mSortedKeys.size() > 0) {
                quantity = Integer.valueOf((mSortedKeys.get(0)));
            }
        } else {
            quantity = Integer.valueOf(items.get(Integer.valueOf(keys)).getLabel());
        }

        return quantity;
    }

    /**
     * Calls {@link #loadPrices()} on the given fragment.
     *
     * @param fragObj - instance of {@link app.ui.BasketItemFragment}
     */
    public static void refreshQuantityViews(BasketItemFragment fragObj) {

        fragObj.loadPrices();
    }

    /**
     * Shows the quantity controls of an option group and wires their
     * increment and decrement buttons.
     *
     * @param groupNo - index of the option group
     * @param enableViews - whether the group's controls are enabled
     */
    private void setupGroupControls(int groupNo, boolean enableViews) {

        // groupNo is 0-based, while the click handlers pass the 1-based ids 1 to 3 to
        // updateSlotQuantity.
        switch(groupNo) {
            case 0:

                // Hides the value text and shows the count view with plus and minus, switching
                // group one from the picker row to the stepper.
                answerText1.setVisibility(View.GONE);
                item1CountView.setVisibility(View.VISIBLE);

                imgPlusGroupA.setVisibility(View.VISIBLE);
                imgMinusGroupA.setVisibility(View.VISIBLE);
                checkIcon1.setVisibility(View.GONE);

                String payeeCount = "" + items.get(groupNo).getPayees().size();
                short key = (short) (KeySource.nextRandomInt() ^ 0x5e03);
                int[] chars = new int["".length()];
                CharCursor reader = new CharCursor("");
                int n = 0;
                while (reader.hasNext()) {
                    int c = reader.nextChar();
                    CharCodec codec = CharCodec.of(c);
                    chars[n] = codec.fromValue(key + key + n + codec.toValue(c));
                    n++;
                }
                AppLog.verbose(new String(chars, 0, n), payeeCount);

                // Enabled: the stepper starts at computeSelectedQuantity's default, which also
                // refills mSortedKeys. Disabled: it shows 1, both buttons are off and the plus
                // icon is greyed.
                if (enableViews) {
                    selectedQuantity = computeSelectedQuantity();

                    String startIndex = "" + mStartIndex;
                    short shift = (short) (KeySource.nextRandomInt() ^ 0x2b3b);
                    short offsetKey = (short) (KeySource.nextRandomInt() ^ 0x2f49);
                    int[] startChars = new int["".length()];
                    CharCursor startReader = new CharCursor("");
                    int m = 0;
                    while (startReader.hasNext()) {
                        int c = startReader.nextChar();
                        CharCodec codec = CharCodec.of(c);
                        startChars[m] = codec.fromValue(codec.toValue(c) - (shift + m) - offsetKey);
                        m++;
                    }
                    AppLog.verbose(new String(startChars, 0, m), startIndex);

                    String endIndex = "" + mEndIndex;
                    AppLog.verbose(StringCipher.decryptAndOr("", (short) (KeySeed.get() ^ 0xffffb380),
                            (short) (KeySeed.get() ^ 0xffffa729)), endIndex);

                    imgPlusGroupA.setEnabled(true);
                    imgMinusGroupA.setEnabled(true);
                    imgPlusGroupA.setImageResource(R.drawable.icn_search_add);
                } else {
                    selectedQuantity = 1;
                    imgPlusGroupA.setEnabled(false);
                    imgMinusGroupA.setEnabled(false);
                    imgPlusGroupA.setImageResource(R.drawable.icn_buyit_plus_disabled);
                }

                // The count view and the answer text both show the quantity, so saveFields and
                // buildItemsJson read it from answerText1.
                item1CountView.setText(""+selectedQuantity);
                answerText1.setText(""+selectedQuantity);

                // setOnClickListener replaces any earlier listener, so repeated calls do not stack
                // handlers. Raising is blocked while answerText1 contains a currency marker;
                // lowering is not.
                imgPlusGroupA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!containsCurrencyMarker(answerText1.getText().toString())) {
                            updateSlotQuantity(true, 1);
                        }
                    }
                });

                imgMinusGroupA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSlotQuantity(false, 1);
                    }
                });

                break;
            case 1:
                // Second group: clearIcon acts as plus and bannerImage as minus.
                item2CountView.setVisibility(View.VISIBLE);

                clearIcon.setVisibility(View.VISIBLE);
                bannerImage.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.GONE);
                answerText2.setVisibility(View.GONE);

                if (enableViews) {
                    selectedQuantity = computeSelectedQuantity();
                    clearIcon.setEnabled(true);
                    bannerImage.setEnabled(true);
                    clearIcon.setImageResource(R.drawable.icn_search_add);
                } else {
                    selectedQuantity = 1;
                    clearIcon.setEnabled(false);
                    bannerImage.setEnabled(false);
                    clearIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
                }
                
                AppLog.verbose(StringCipher.decryptXor("", (short) (KeySeed.get() ^ 0xffffef0b)), ""+selectedQuantity);

                item2CountView.setText(""+selectedQuantity);
                answerText2.setText(""+selectedQuantity);

                clearIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!containsCurrencyMarker(answerText1.getText().toString())) {
                            updateSlotQuantity(true, 2);
                        }
                    }
                });

                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSlotQuantity(false, 2);
                    }
                });
                break;
            // Third group: basketImage2 is plus and imgMinusGroupC is minus. The plus guard still
            // checks answerText1, not answerText3.
            case 2:
                
                secondaryIcon.setVisibility(View.GONE);
                answerText3.setVisibility(View.GONE);
                basketImage2.setVisibility(View.VISIBLE);
                imgMinusGroupC.setVisibility(View.VISIBLE);

                item3CountView.setVisibility(View.VISIBLE);

                if (enableViews) {
                    selectedQuantity = computeSelectedQuantity();
                    basketImage2.setEnabled(true);
                    imgMinusGroupC.setEnabled(true);
                    basketImage2.setImageResource(R.drawable.icn_search_add);
                } else {
                    selectedQuantity = 1;
                    basketImage2.setEnabled(false);
                    imgMinusGroupC.setEnabled(false);
                    basketImage2.setImageResource(R.drawable.icn_buyit_plus_disabled);
                }
                
                AppLog.verbose(StringCipher.decryptXor("", (short) (KeySeed.get() ^ 0xffffef0b)), ""+selectedQuantity);

                item3CountView.setText(""+selectedQuantity);
                answerText3.setText(""+selectedQuantity);

                basketImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!containsCurrencyMarker(answerText1.getText().toString())) {
                            updateSlotQuantity(true, 3);
                        }
                    }
                });

                imgMinusGroupC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSlotQuantity(false, 3);
                    }
                });

                break;
            default: break;
        }
    }

    /**
     * Update the views on screen when an item is out of stock.
     */
    private void showOutOfStockState() {
        // Disables confirm and both quantity controls, and shows a greyed plus icon, alongside the
        // red border, the empty-stock image and the title.
        errorBorderLayout.setVisibility(View.VISIBLE);
        errorBorderLayout.setBackgroundResource(R.drawable.border_red);
        emptyStockImage.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(false);
        addIcon.setEnabled(false);
        decreaseAltButton.setEnabled(false);
        addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
    }

    /**
     * Update the views on screen according to the item's availability.
     */
    private void updateAvailabilityState() { 

        // Reads cartItem, which must be set and have a URL because getUrl().equalsIgnoreCase is
        // called directly. For the first URL type, a loaded item shows the warning panels and an
        // item that is not hidden shows out-of-stock. For the second URL type, the product code
        // selects the same two outcomes. Any other combination changes nothing.
        String url = cartItem.getUrl();
        String firstType = StringCipher.decryptOrAnd("", (short) (KeyMask.get() ^ 0xffffc3b1));
        if (url.equalsIgnoreCase(firstType) && cartItem.isLoaded()) {
            showPanels();

        } else if (cartItem.getUrl().equalsIgnoreCase(firstType) && !cartItem.isHidden()) {
            showOutOfStockState();

        } else {
            String currentUrl = cartItem.getUrl();
            String secondType = StringCipher.decryptXor("", (short) (KeySalt.get() ^ 0x11fc));
            if (currentUrl.equalsIgnoreCase(secondType) && !AppUtils2.isBlank(cartItem.getCode())
                    && cartItem.getCode().equalsIgnoreCase(StringCipher.decryptOrXor("", (short) (KeySource.nextRandomInt() ^ 0x4d56)))) {
                showPanels();

            } else if (cartItem.getUrl().equalsIgnoreCase(secondType) && !AppUtils2.isBlank(cartItem.getCode()) && cartItem.getCode()
                    .equalsIgnoreCase(StringCipher.decryptMask("", (short) (KeyMask.get() ^ 0xffffd3d8),
                    (short) (KeyMask.get() ^ 0xffffde52)))) {
                showOutOfStockState();

            }
        }
    }

    public static HashMap getSessionMap(BasketItemFragment prodDetails) {

        return prodDetails.params;
    }

    public static Button getAddButton(BasketItemFragment fragment) {

        return fragment.confirmButton;
    }

    /**
     * Runs the fly-out animation of animateBounce on the given image view.
     */
    public static void updateImageView(BasketItemFragment fragment, ImageView mImageView) {

        fragment.animateBounce(mImageView);

    }

    /**
     * Registers this fragment as click and touch listener on each control. onTouch returns false,
     * so the touch is not consumed and onClick still receives the click.
     */
    private void bindListeners(View view) {

        view.findViewById(R.id.itemExpand).setOnClickListener(this);
        view.findViewById(R.id.itemExpand).setOnTouchListener(this);

        view.findViewById(R.id.imgDecrement).setOnClickListener(this);
        view.findViewById(R.id.imgDecrement).setOnTouchListener(this);

        view.findViewById(R.id.imgIncrement).setOnClickListener(this);
        view.findViewById(R.id.imgIncrement).setOnTouchListener(this);

        view.findViewById(R.id.btnConfirmProduct).setOnClickListener(this);
        view.findViewById(R.id.btnConfirmProduct).setOnTouchListener(this);

        view.findViewById(R.id.txtItemUniqueOption).setOnClickListener(this);
        view.findViewById(R.id.txtItemUniqueOption).setOnTouchListener(this);

        view.findViewById(R.id.txtItemOptionOne).setOnClickListener(this);
        view.findViewById(R.id.txtItemOptionOne).setOnTouchListener(this);

        view.findViewById(R.id.txtItemSecondOption).setOnClickListener(this);
        view.findViewById(R.id.txtItemSecondOption).setOnTouchListener(this);

        view.findViewById(R.id.imgProduct).setOnClickListener(this);

        // The basket icon reacts to clicks only in edit mode; otherwise it is made non-clickable.
        if (BasketFragment.debugFlag) {
            view.findViewById(R.id.imageBasket).setOnClickListener(this);
        } else {
            view.findViewById(R.id.imageBasket).setClickable(false);
        }
    }

    /**
     * Depending on the cart item's type, saves the item and opens
     * {@link EditDeliveryDetailsActivity}, or shows a {@link DeliveryDetailsFragment}.
     */
    private void proceedToCheckout() {

        ServerConfig6 totalQuantity = cartItem;
        String state = StringCipher.decryptMix("", (short) (KeySource.nextRandomInt() ^ 0x6d34),
                (short) (KeySource.nextRandomInt() ^ 0x2554));
        // For one URL type, the basket entry is saved before leaving. A JSONException from saving
        // is reported and navigation still goes ahead.
        if (totalQuantity != null && totalQuantity.getUrl()
                .equalsIgnoreCase(StringCipher.decryptSubtract("", (short) (KeyMask.get() ^ 0xffffea43),
                (short) (KeyMask.get() ^ 0xffff9502)))) {
            try {
                saveBasketItem();
            } catch (JSONException e) {
                AppLog.reportException(e);
            }
            AppLog.verbose(state, StringCipher.decryptShift("", (short) (KeySalt.get() ^ 0x365a)));

            // The selected flag is sent as a String extra, and the delivery screen is started with
            // request code 147.
            Intent intent = new Intent(getActivity().getApplicationContext(), EditDeliveryDetailsActivity.class);
            String selected = String.valueOf(this.cartItem.isSelected());
            short key = (short) (KeySource.nextRandomInt() ^ 0x2176);
            int[] chars = new int["".length()];
            CharCursor reader = new CharCursor("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.nextChar();
                CharCodec codec = CharCodec.of(c);
                chars[n] = codec.fromValue(key + key + key + n + codec.toValue(c));
                n++;
            }
            intent.putExtra(new String(chars, 0, n), selected);
            startActivityForResult(intent, 147);
        } else {

            AppLog.verbose(state, StringCipher.decryptShiftAdd("", (short) (KeySource.nextRandomInt() ^ 0x3fb4)));
            // Other URL types open the delivery form inside frameLay_pay_info_entry_parent. The
            // same built tag names the fragment and its back stack entry, so back returns here.
            FragmentTransaction biosTouchEventReceiver = getActivity().getSupportFragmentManager().beginTransaction();
            DeliveryDetailsFragment patternHolder = new DeliveryDetailsFragment();
            short key = (short) (KeyMask.get() ^ 0xffffafd8);
            int[] chars = new int["".length()];
            CharCursor reader = new CharCursor("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.nextChar();
                CharCodec codec = CharCodec.of(c);
                chars[n] = codec.fromValue(key + n + codec.toValue(c));
                n++;
            }
            String tag = new String(chars, 0, n);
            biosTouchEventReceiver.add(R.id.frameLay_pay_info_entry_parent, patternHolder, tag).addToBackStack(tag)
                    .commit();
        }
    }

    /**
     * Updates the increment and decrement icons for the given quantity and
     * shows the quantity, unit price and total price.
     */
    private void updateQuantityDisplay(int quantity) {

        // The icons follow the argument, but the texts show the field quantity. At the bounds,
        // onClick passes baseQuantity or 1 while quantity itself stays unchanged.
        String quantityText = "" + quantity;
        short key = (short) (KeyMask.get() ^ 0xffffc56f);
        int[] chars = new int["".length()];
        CharCursor reader = new CharCursor("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(key + key + n + codec.toValue(c));
            n++;
        }
        AppLog.verbose(new String(chars, 0, n), quantityText);

        // This block sets both icons, but the next block always sets the plus icon again, so only
        // its minus result survives. Minus is greyed at 0 or 1 and whenever answerText1 has a
        // currency marker.
        if (quantity == 1|| quantity == 0 || containsCurrencyMarker(answerText1.getText().toString())) {
            decreaseAltButton.setImageResource(R.drawable.icn_buyit_minus_disabled);
            addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
        } else {
            decreaseAltButton.setImageResource(R.drawable.icn_buyit_minus);
            addIcon.setImageResource(R.drawable.icn_search_add);
        }

        // Plus is active only below baseQuantity and without a marker. Example: quantity 2 with
        // baseQuantity 5 leaves plus active. Quantity 5 greys it, and so does quantity 1 with
        // baseQuantity 0.
        if (quantity == baseQuantity) {
            addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
        } else if (quantity < baseQuantity && !containsCurrencyMarker(answerText1.getText().toString())) {
            addIcon.setImageResource(R.drawable.icn_search_add);
        } else {
            addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
        }

        quantityView.setText(String.valueOf(this.quantity));
        unitPriceView.setText(getString(R.string.Pound) + priceFormat.format(Double.valueOf(unitPrice)));
        // mRawKey holds the total as text (3 × 2.5 gives "7.5"), which is parsed again to format
        // the total.
        mRawKey = String.valueOf(this.quantity * Double.valueOf(unitPrice));
        totalPriceView.setText(getString(R.string.Pound) + priceFormat.format(Double.valueOf(this.mRawKey)));
    }

    /**
     * Adds the current item to the basket list in the session map, or
     * replaces a matching entry, and stores the basket size.
     */
    private void saveBasketItem() throws JSONException {

        // Builds the params key of the basket list code point by code point, with both a position
        // offset and a fixed offset.
        short key = (short) (KeySalt.get() ^ 0x6453);
        short offsetKey = (short) (KeySalt.get() ^ 0x32cd);
        int[] chars = new int["".length()];
        CharCursor reader = new CharCursor("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(codec.toValue(c) - (key + n) - offsetKey);
            n++;
        }
        String basketKey = new String(chars, 0, n);

        // A stored list is reused unless the cart item's URL equals a built type, which starts a
        // new basket. With no stored list the current one is cleared. Reusing means the changes
        // below go into the list object held in params.
        if (params.get(basketKey) != null) {
            String url = cartItem.getUrl();
            short seed = (short) (KeySeed.get() ^ 0xfffff8ec);
            short extra = (short) (KeySeed.get() ^ 0xffffb82e);
            int[] typeChars = new int["".length()];
            CharCursor typeReader = new CharCursor("");
            int m = 0;
            while (typeReader.hasNext()) {
                int c = typeReader.nextChar();
                CharCodec codec = CharCodec.of(c);
                typeChars[m] = codec.fromValue(seed + m + codec.toValue(c) + extra);
                m++;
            }
            if (!url.equalsIgnoreCase(new String(typeChars, 0, m))) {
                basketItems = (ArrayList) params.get(basketKey);
            } else {
                basketItems.clear();
            }
        } else {
            basketItems.clear();
        }

        // An entry needs both values; when either is missing, both fall back to the item
        // description.
        if (mNotes == null || mSelectedValue == null) {
            mNotes = cartItem.getDescription();
            mSelectedValue = cartItem.getDescription();
        }

        SessionInfo2 session = null;

        // The two constructions differ only in the tenth argument, which is true unless firstRun
        // is set.
        if (!firstRun) {
            session = new SessionInfo2(channel, cartItem.getRank(), cartItem.getSubtitle(), unitPrice, quantityView.getText().toString(), buildItemsJson(), inputField.getText().toString(), mSelectedValue, mNotes, true, cartItem.isSelected());
        } else {
            session = new SessionInfo2(channel, cartItem.getRank(), cartItem.getSubtitle(), unitPrice, quantityView.getText().toString(), buildItemsJson(), inputField.getText().toString(), mSelectedValue, mNotes, false, cartItem.isSelected());
        }

        boolean foundSame = false;
        boolean duplicate = false;
        int duplicateIndex = 0;

        // Looks for an entry with the same name and the same answers, compared by getString at
        // each index for up to three answers. foundSame is never reset inside the loop, while
        // duplicateFound and duplicate are reassigned on every pass. The flags left after the last
        // entry therefore decide the outcome.
        for (int i = 0; i < basketItems.size(); i++) {

            if (session.getName().equalsIgnoreCase(basketItems.get(i).getName())) {
                if (session.getImages().length() == basketItems.get(i).getImages().length()) {

                    int index = basketItems.get(i).getImages().length();

                    switch (index) {
                        case 0:
                            duplicateIndex = i;
                            foundSame = true;
                            break;
                        case 1:
                            if (basketItems.get(i).getImages().getString(0).equalsIgnoreCase(session.getImages().getString(0))) {
                                duplicateIndex = i;
                                foundSame = true;
                            } else {
                                duplicateIndex = i;
                            }
                            break;
                        case 2:
                            if (basketItems.get(i).getImages().getString(0).equalsIgnoreCase(session.getImages().getString(0)) && basketItems.get(i).getImages().getString(1).equalsIgnoreCase(session.getImages().getString(1))) {
                                duplicateIndex = i;
                                foundSame = true;
                            } else {
                                duplicateIndex = i;
                            }
                            break;
                        case 3:
                            if (basketItems.get(i).getImages().getString(0).equalsIgnoreCase(session.getImages().getString(0)) && basketItems.get(i).getImages().getString(1).equalsIgnoreCase(session.getImages().getString(1)) && basketItems.get(i).getImages().getString(2).equalsIgnoreCase(session.getImages().getString(2))) {
                                duplicateIndex = i;
                                foundSame = true;
                            } else {
                                duplicateIndex = i;
                            }
                            break;
                        default:
                            duplicateIndex = i;
                            break;
                    }

                } else {
                    duplicateIndex = i;
                }
            }

            if (foundSame && !session.getPhotoUrl().equalsIgnoreCase(basketItems.get(i).getPhotoUrl())) {
                duplicateFound = true;
            } else if (foundSame && session.getPhotoUrl().equalsIgnoreCase(basketItems.get(i).getPhotoUrl())) {
                duplicateFound = true;
                duplicate = true;
            } else {
                duplicateFound = false;
                duplicate = false;
            }
        }

        // Outcomes: without a duplicate the entry is appended. Same answers with a different photo
        // URL replace the entry at duplicateIndex, and same answers with the same photo URL leave
        // the list unchanged. Example: with [A(red, p1)], a new A(red, p1) is skipped, A(red, p2)
        // replaces it, and A(blue) is appended.
        if (!duplicateFound && !duplicate) {
            basketItems.add(session);
        } else if (duplicateFound && !duplicate) {
            basketItems.set(duplicateIndex, session);
        }

        itemsJson = null;

        this.params.put(basketKey, basketItems);

        // Stores the entry count under a second built key.
        Integer size = basketItems.size();
        short sizeKey = (short) (KeySource.nextRandomInt() ^ 0xbe3);
        short sizeOffset = (short) (KeySource.nextRandomInt() ^ 0x5e5b);
        int[] sizeChars = new int["".length()];
        CharCursor sizeReader = new CharCursor("");
        int k = 0;
        while (sizeReader.hasNext()) {
            int c = sizeReader.nextChar();
            CharCodec codec = CharCodec.of(c);
            sizeChars[k] = codec.fromValue(codec.toValue(c) - (sizeKey + k) + sizeOffset);
            k++;
        }
        this.params.put(new String(sizeChars, 0, k), size);

    }
    private int screenshotY;
    private String itemId;
    private int dummyY;
    private String mCurrentId;
    private String basketToken;
    private int dummyX;
    private int screenshotX;
    private TextView emptyStockText = null;
    private ImageView screenshotImage = null;
    private ImageView imgMinusGroupB = null;
    private ImageView imgPlusGroupB = null;
    private ImageView imgPlusGroupC = null;
    private ImageView uniqueOptionMore = null;
    private ImageView firstOptionMore = null;
    private ImageView secondOptionMore = null;

    private RelativeLayout quantityIndicator = null;

    private LinearLayout uniqueOptionHolder = null;
    private LinearLayout optionOneHolder = null;
    private LinearLayout secondOptionHolder = null;
    private LinearLayout quantityHolder = null;

    private View separator3 = null;
    private View separator4 = null;
    private View separator5 = null;
    private View separator6 = null;
    private View separator7 = null;
    private View rootView = null;

    private AspectRatioImageView productImage = null;

    /**
     * Source of the name, description, groups and price used by populateOptions; it must be set
     * before that runs, since its getters are called without checks.
     */
    private ServerConfig6 answerHolder = null;

    private NumberKeyListener digitListener = new DigitKeyListener3(this);

    /**
     * Opens TermsActivity with an int extra of 2 and a boolean extra of true under built names.
     * Each step is in its own try. A failure is reported and the method returns before the
     * activity is started.
     */
    private void openProductActivity() {
        Intent intent;
        try {
            intent = new Intent(getActivity(), TermsActivity.class);
        } catch (Exception e) {
            LogUtil.reportException(e);
            return;
        }
        short tagSeed = (short) (SeedGenerator2.nextInt() ^ 0x3a56);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int ch = tagReader.next();
            CharMapper mapper = CharMapper.forChar(ch);
            tagCodes[tagLength] = mapper.fromCode(tagSeed + tagSeed + tagLength + mapper.toCode(ch));
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);
        short messageSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff526);
        short messageMask = (short) (SeedGenerator.seedInt() ^ 0xffffab5a);
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int ch = messageReader.next();
            CharMapper mapper = CharMapper.forChar(ch);
            messageCodes[messageLength] = mapper.fromCode(mapper.toCode(ch) - (messageSeed + messageLength) - messageMask);
            messageLength++;
        }
        String message = new String(messageCodes, 0, messageLength);
        try {
            LogUtil.info(tag, message);
        } catch (Exception e) {
            LogUtil.reportException(e);
            return;
        }
        String typeKey = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3de1), (short) (RandomSource2.nextRandomInt() ^ 0x371d));
        try {
            intent.putExtra(typeKey, 2);
        } catch (Exception e) {
            LogUtil.reportException(e);
            return;
        }
        short flagSeed = (short) (SeedGenerator2.nextInt() ^ 0x6aba);
        short flagMask = (short) (SeedGenerator2.nextInt() ^ 0x731b);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int ch = flagReader.next();
            CharMapper mapper = CharMapper.forChar(ch);
            flagCodes[flagLength] = mapper.fromCode(mapper.toCode(ch) - (flagSeed + flagLength) + flagMask);
            flagLength++;
        }
        String flagKey = new String(flagCodes, 0, flagLength);
        try {
            intent.putExtra(flagKey, true);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    // Takes a downscaled snapshot of the screen and records where the
    // dummy image and the snapshot view sit in the window.
    private void captureScreenshot() {
        // The root view's drawing cache supplies the pixels. Bitmap.createBitmap copies them, so
        // the copy survives the cache being disabled below.
        screenshotImage.setVisibility(View.VISIBLE);
        rootView = productImage.getRootView();
        rootView.setDrawingCacheEnabled(true);
        rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        imageBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 10, then decodes with inSampleSize 8, which divides each
        // side by eight: a 1080×1920 capture becomes 135×240.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 10, output);
        byte[] bytes = output.toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        rootView.setDrawingCacheEnabled(false);
        screenshotImage.setImageBitmap(bitmap);
        // Window positions of the dummy image and the snapshot view are kept for the animation;
        // animateBounce reads dummyY.
        int[] dummyLocation = new int[2];
        dummyImage.getLocationInWindow(dummyLocation);
        dummyX = dummyLocation[0];
        dummyY = dummyLocation[1];
        int[] screenshotLocation = new int[2];
        screenshotImage.getLocationInWindow(screenshotLocation);
        screenshotX = screenshotLocation[0];
        screenshotY = screenshotLocation[1];
    }

    public static void refreshData(BasketItemFragment param) throws JSONException {
        param.saveBasketItem();
    }

    /**
     * Looks up every view from the inflated layout, so it must run before any method that writes
     * to these fields. It also sets the confirm label by mode and the input field's key and text
     * handling.
     */
    private void bindViews(View view) {
        mTitleView = (TextView) view.findViewById(R.id.txtItemName);
        totalPriceView = (TextView) view.findViewById(R.id.txtItemTotalprice);
        mNameView = (TextView) view.findViewById(R.id.txtItemMerchant);
        lowStockWarningText = (TextView) view
                .findViewById(R.id.lowStockWarningMsg);
        emptyStockText = (TextView) view
                .findViewById(R.id.emptyStockMsg);
        quantityView = (TextView) view.findViewById(R.id.txtItemQuantity);
        unitPriceView = (TextView) view
                .findViewById(R.id.txtItempricevalue);
        charCounter = (TextView) view
                .findViewById(R.id.txtCounter);
        answerView1 = (TextView) view
                .findViewById(R.id.ItemUniqueOption);
        answerText1 = (TextView) view
                .findViewById(R.id.txtItemUniqueOption);
        answerView2 = (TextView) view.findViewById(R.id.ItemOptionOne);
        answerText2 = (TextView) view.findViewById(R.id.txtItemOptionOne);
        answerView3 = (TextView) view.findViewById(R.id.ItemSecondOption);
        answerText3 = (TextView) view
                .findViewById(R.id.txtItemSecondOption);
        editOptionLabel = (TextView) view
                .findViewById(R.id.ItemEditOption);
        deliveryText = (TextView) view.findViewById(R.id.txtItemDelivery);
        imageFailText = (TextView) view.findViewById(R.id.txtImageFail);
        itemQuantityText = (TextView) view.findViewById(R.id.itemQuantity);
        item1CountView = (TextView) view
                .findViewById(R.id.optionOneCamelotName);
        item2CountView = (TextView) view
                .findViewById(R.id.optionTwoCamelotName);
        item3CountView = (TextView) view
                .findViewById(R.id.optionThreeCamelotName);
        basketImage = (ImageView) view.findViewById(R.id.imageBasket);
        lowStockImage = (ImageView) view.findViewById(R.id.lowStockWarningImg);
        emptyStockImage = (ImageView) view
                .findViewById(R.id.emptyStockImg);
        decreaseAltButton = (ImageView) view.findViewById(R.id.imgDecrement);
        addIcon = (ImageView) view.findViewById(R.id.imgIncrement);
        screenshotImage = (ImageView) view.findViewById(R.id.screenshot);
        dummyImage = (ImageView) view.findViewById(R.id.dummyImg);
        uniqueOptionMore = (ImageView) view.findViewById(R.id.uniqueOptionMore);
        firstOptionMore = (ImageView) view
                .findViewById(R.id.firstOptionMore);
        secondOptionMore = (ImageView) view
                .findViewById(R.id.secondOptionMore);
        imgPlusGroupA = (ImageView) view
                .findViewById(R.id.optionOneIncrement);
        imgMinusGroupA = (ImageView) view
                .findViewById(R.id.optionOneDecrement);
        imgPlusGroupB = (ImageView) view.findViewById(R.id.optionTwoIncrement);
        imgMinusGroupB = (ImageView) view.findViewById(R.id.optionTwoDecrement);
        imgPlusGroupC = (ImageView) view.findViewById(R.id.optionThreeIncrement);
        imgMinusGroupC = (ImageView) view
                .findViewById(R.id.optionThreeDecrement);
        headerView = view.findViewById(R.id.header);
        separator3 = view.findViewById(R.id.separator3);
        separator4 = view.findViewById(R.id.separator4);
        separator5 = view.findViewById(R.id.separator5);
        separator6 = view.findViewById(R.id.separator6);
        separator7 = view.findViewById(R.id.separator7);
        quantityIndicator = (RelativeLayout) view
                .findViewById(R.id.relQuantityIndicator);
        buyitImageHolder = (RelativeLayout) view
                .findViewById(R.id.relBuyitImageHolder);
        uniqueOptionHolder = (LinearLayout) view
                .findViewById(R.id.itemUniqueOptionHolder);
        optionOneHolder = (LinearLayout) view
                .findViewById(R.id.itemOptionOneHolder);
        secondOptionHolder = (LinearLayout) view
                .findViewById(R.id.itemSecondOptionHolder);
        editOptionHolder = (LinearLayout) view
                .findViewById(R.id.itemEditOptionHolder);
        quantityHolder = (LinearLayout) view
                .findViewById(R.id.itemQuantityHolder);
        deliveryHolder = (LinearLayout) view
                .findViewById(R.id.itemDeliveryHolder);
        inputField = (EditText) view.findViewById(R.id.editItemOption);
        productImage = (AspectRatioImageView) view
                .findViewById(R.id.imgProduct);
        progressBar = (ProgressBar) view
                .findViewById(R.id.progress);
        scrollView = (ScrollView) view.findViewById(R.id.parentScroll);
        confirmButton = (Button) view.findViewById(R.id.btnConfirmProduct);
        // The basket icon is hidden while BuyItLandingActivity.dialogShown is set.
        if (BuyItLandingActivity.dialogShown)
            basketImage.setVisibility(View.GONE);
        else
            basketImage.setVisibility(View.VISIBLE);
        if (BasketFragment.debugFlag)
            confirmButton.setText(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffd90f)));
        else
            confirmButton.setText(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe5b7)));
        // Enter on key down hides the keyboard and returns true, consuming the key. Other keys
        // return false and get the default handling.
        inputField.setKeyListener(digitListener);
        inputField.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View view, int i, KeyEvent keyevent) {
                if (keyevent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard();
                    return true;
                } else {
                    return false;
                }
            }

        });
        // This fragment is the TextWatcher, so every edit updates the character counter in
        // onTextChanged.
        inputField.addTextChangedListener(this);
    }

    /**
     * For three groups, collects into highlightedValues the third-group values of every in-stock
     * combination that has the first choice and s as its second value. It then activates or greys
     * the third group's plus icon.
     */
    private void updateAddButton(String s) {
        highlightedValues.clear();
        ArrayList arraylist = new ArrayList();
        for (Iterator iterator = groups.iterator(); iterator.hasNext();) {
            AddressSummary sendMessageResponse = (AddressSummary) iterator.next();
            currentOptions = sendMessageResponse.getEntries();
            matchCount = 0;
            Iterator iterator1 = currentOptions.iterator();
            // The do-while stops at the end of the entries or as soon as matchCount reaches 2.
            // Each combination is therefore added once, on the entry that completes the match.
            // Example: entries [(colour, red), (size, M), (fit, slim)] with red and M stop after
            // size; the fit value is read in the next loop.
            do {
                if (!iterator1.hasNext()) {
                    break;
                }
                ServerConfig3 augInfo = (ServerConfig3) iterator1.next();
                if (augInfo.getFirst().equalsIgnoreCase(currentItemName)
                        && augInfo.getSecond().equalsIgnoreCase(
                                currentOptionValue)) {
                    matchCount = matchCount + 1;
                }
                if (augInfo.getFirst().equalsIgnoreCase(lookupText2)
                        && augInfo.getSecond().equalsIgnoreCase(s)) {
                    matchCount = matchCount + 1;
                }
                if (matchCount == 2 && sendMessageResponse.getCount() > 0) {
                    arraylist.add(sendMessageResponse);
                }
            } while (matchCount != 2);
        }

        // Reads every entry of each kept combination and collects the values under the third group
        // name. LinkedHashSet drops repeats and keeps first-seen order.
        for (int i = 0; i < arraylist.size(); i++) {
            AddressSummary sendMessageResponse1 = (AddressSummary) arraylist.get(i);
            Iterator iterator2 = sendMessageResponse1.getEntries().iterator();
            while (iterator2.hasNext()) {
                ServerConfig3 augInfo1 = (ServerConfig3) iterator2.next();
                if (augInfo1.getFirst().equalsIgnoreCase(lookupText3))
                    highlightedValues.add(augInfo1.getSecond());
            }
        }

        if (!highlightedValues.isEmpty()) {
            imgPlusGroupC.setImageResource(R.drawable.icn_search_add);
        } else {
            imgPlusGroupC.setImageResource(R.drawable.icn_buyit_plus_disabled);
        }
    }

    /**
     * Marks option group {@code index} (0 to 2) as chosen or not: its tick shows and its value turns
     * blue, as the stock checks below do for a matching option.
     */
    private void setOptionSelected(int index, boolean selected) {
        ImageView tick;
        TextView value;
        // Any index other than 0 or 1 selects the third group's tick and value view.
        if (index == 0) {
            tick = fgImageOne;
            value = oneView;
        } else if (index == 1) {
            tick = select1Image;
            value = twoView;
        } else {
            tick = fgImageTwo;
            value = threeView;
        }
        tick.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        value.setTextColor(getResources().getColor(selected
                ? com.cyterex.apps.pingit.R.color.blue_dark : com.cyterex.apps.pingit.R.color.grey_8c8c8c));
    }

    public static void updateSelection(BasketItemFragment param) {
        param.resetBasketSession();
    }

    /**
     * Shows a progress dialog, builds a log message and passes request parameters to a
     * ScreenController2 for this fragment. When firstRun is false it sends channel, basketToken
     * and itemId followed by two nulls. When firstRun is true it sends true and mCurrentId instead
     * of the nulls.
     */
    private void submitChanges() {
        ScreenController2 screencontroller = new ScreenController2(this);
        super.host.showProgressDialog("", StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x35f1), (short) (RandomSource2.nextRandomInt() ^ 0x22d5)), false);
        boolean first = firstRun;
        short seed = (short) (RandomSource.nextInt() ^ 0xfffff16f);
        short mask = (short) (RandomSource.nextInt() ^ 0xffffe344);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[length] = mapper.fromCode(mapper.toCode(ch) - (seed + length) + mask);
            length++;
        }
        String message = new String(codes, 0, length);
        if (!first) {
            LogUtil.verbose(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x5eff), (short) (RandomSource2.nextRandomInt() ^ 0x57ff)), message);
            screencontroller.addRequestParams(channel, basketToken, itemId,
                    null, null);
        } else {
            short tagSeed = (short) (RandomSource.nextInt() ^ 0xffffd57f);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int ch = tagReader.next();
                CharMapper mapper = CharMapper.forChar(ch);
                tagCodes[tagLength] = mapper.fromCode(mapper.toCode(ch) - (tagSeed + tagSeed + tagSeed + tagLength));
                tagLength++;
            }
            LogUtil.verbose(new String(tagCodes, 0, tagLength), message);
            screencontroller.addRequestParams(channel, basketToken, itemId,
                    true, mCurrentId);
        }
    }

    /**
     * Shows the replace-basket question through the host activity, with two button labels and the
     * two listeners created here. onClick calls it when the confirm label asks to add and
     * sameAccount is false.
     */
    private void showReplaceBasketDialog() {
        BaseActivity dialogHost = super.host;
        String title = getString(R.string.replace_basket_title);
        String text = getString(R.string.replace_basket_text);
        ConfirmClickListener3 confirmListener = new ConfirmClickListener3(this);
        ClearOnClickListener clearListener = new ClearOnClickListener(this);
        String positive = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffffae7), (short) (RandomSource.nextInt() ^ 0xffffec69));
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x1d50);
        short mask = (short) (SeedGenerator2.nextInt() ^ 0x7bc0);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[length] = mapper.fromCode(seed + length + mapper.toCode(ch) - mask);
            length++;
        }
        dialogHost.showConfirmDialog(positive, new String(codes, 0, length), title,
                text, false,
                confirmListener,
                clearListener);
    }

    /**
     * Records the item in RecordDatabase2. The name and description come from answerHolder
     * (trimmed, with a built default), the first group's payee supplies the selected values, and
     * one timestamp is written twice. s and s1 are stored as given. The database write happens
     * only when group one has a payee list.
     */
    private void populateOptions(String s, String s1) {
        int nameLength = answerHolder.getName().trim().length();
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x6e26);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[length] = mapper.fromCode(mapper.toCode(ch) - (seed + length));
            length++;
        }
        String s3 = new String(codes, 0, length);
        // s4 uses the trimmed name when it has text, otherwise the built default. s3 starts as
        // that default and becomes the trimmed description when it has text. Both getters must
        // return non-null for trim().
        String s4 = nameLength > 0 ? answerHolder.getName().trim() : s3;
        if (answerHolder.getDescription().trim().length() > 0)
            s3 = answerHolder.getDescription().trim();
        // items falls back to answerHolder's groups when empty; group 0 must then exist for
        // get(0).
        if (items == null || items.size() == 0)
            items = answerHolder.getItems();
        Vector vector = items.get(0).getPayees();
        mNotes = null;
        mSelectedValue = null;
        if (vector != null) {
            // The first payee whose base URL equals the first choice supplies mNotes (getApiKey)
            // and mSelectedValue (getAppId). Without a match both stay null.
            for (Iterator iterator = vector.iterator(); iterator.hasNext();) {
                ServerConfig payee =
                        (ServerConfig) iterator.next();
                if (payee.getBaseUrl().equalsIgnoreCase(currentOptionValue)) {
                    mNotes = payee.getApiKey();
                    mSelectedValue = payee.getAppId();
                    break;
                }

            }

            RecordDatabase2 database = RecordDatabase2.getInstance(getActivity());
            Locale locale = Locale.getDefault();
            short formatSeed = (short) (SeedGenerator.seedInt() ^ 0xfffffb23);
            int[] formatCodes = new int["".length()];
            CodePointReader formatReader = new CodePointReader("");
            int formatLength = 0;
            while (formatReader.hasNext()) {
                int ch = formatReader.next();
                CharMapper mapper = CharMapper.forChar(ch);
                formatCodes[formatLength] = mapper.fromCode(formatSeed + formatSeed + formatLength + mapper.toCode(ch));
                formatLength++;
            }
            // One SimpleDateFormat in the default locale formats the same Date for both time
            // fields, so the two are equal.
            SimpleDateFormat simpledateformat = new SimpleDateFormat(new String(formatCodes, 0, formatLength), locale);
            Date date = new Date();

            database.addBasketItem(database.getBasketId(), channel, detail,
                    s4, s3, itemId, answerHolder.getPrice(),
                    simpledateformat.format(date), s, s1, simpledateformat.format(date));
            short tagSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb42c);
            short tagMask = (short) (SeedGenerator.seedInt() ^ 0xffffbe46);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int ch = tagReader.next();
                CharMapper mapper = CharMapper.forChar(ch);
                tagCodes[tagLength] = mapper.fromCode(mapper.toCode(ch) - (tagSeed + tagLength) - tagMask);
                tagLength++;
            }
            LogUtil.verbose(new String(tagCodes, 0, tagLength), StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x645c), (short) (RandomSource2.nextRandomInt() ^ 0x6c6a)));
        }
    }

	public static LinkedHashSet<String> suggestedListSize2Items = new LinkedHashSet<>();
	private static LinkedHashSet<String> suggestedGroupPickUp = new LinkedHashSet<>();
	private boolean singular;
	private String instGrp2P;
	private String tertiaryLabel;
	/**
	 * Option groups laid out by onShow; its size of one to three decides how many rows appear.
	 */
	private Vector<AccountInfo7> currentitems;
	private Vector<ServerConfig3> currentLine;
	private String instGrp3P;
	private String instGrp1;
	private String mSecondaryLabel;
	private String description;
	private String selectedCode;
	/**
	 * Option combinations scanned by onShow and updateSuggestions, in the same form as groups.
	 */
	private Vector<AddressSummary> dataGrp;
	private int touchX;
	private int touchY;
	private TextView oneTitle = null;
	private TextView oneView = null;
	private TextView twoTitle = null;
	private TextView twoView = null;
	private TextView threeTitle = null;
	private TextView threeView = null;
	private TextView editView = null;
	private ImageView fgImage = null;
	private ImageView bgImage = null;
	private ImageView fgImageLineItem = null;
	private ImageView basketImageCheckOne = null;
	private ImageView fgImageOne = null;
	private ImageView select1Image = null;
	private ImageView fgImageTwo = null;
	private Button basketButton = null;
	private LinearLayout fgHolder = null;
	private LinearLayout bgHolder2 = null;
	private LinearLayout gdHolder = null;
	private LinearLayout editLineHolder = null;
	private LinearLayout bgHolder = null;
	private LinearLayout lineItemHolder = null;
	private View btnXian = null;
	private View xian3 = null;
	private View xian2 = null;
	private View xian1 = null;
	private View linexian = null;
	private EditText editText = null;
	/**
	 * Server configuration read by onShow, onActivityResult, loadProduct and saveCartEntry; its
	 * URL, code and hidden flag drive most branching there.
	 */
	private ServerConfig6 serverConfig = null;
	/**
	 * currentPickingUp, properedPickingUp and currentPickUp2 hold the chosen labels of groups one
	 * to three in onShow. currentItem, instGrp2L and instGrp3 hold the group tokens used as names
	 * in the matches.
	 */
	private String currentPickingUp = "";
	private String currentItem = "";
	private String properedPickingUp = "";
	private String instGrp2L = "";
	private String currentPickUp2 = "";
	private String instGrp3 = "";

	/**
	 * Lays out the option rows for currentitems and sets the edit line from serverConfig. It then
	 * walks the groups in order, showing titles and labels, and for the last group looks up the
	 * matching in-stock combination. Finally it disables the basket button when a needed label is
	 * empty or in edit mode.
	 */
	private void onShow() {
		bgHolder.setVisibility(View.VISIBLE);
		btnXian.setVisibility(View.VISIBLE);

		// Rows are cumulative: two groups show rows one and two, and three groups show all three.
		if (currentitems.size() == 1) {
			fgHolder.setVisibility(View.VISIBLE);
			xian3.setVisibility(View.VISIBLE);
		}

		else if (currentitems.size() == 2) {
			fgHolder.setVisibility(View.VISIBLE);
			xian3.setVisibility(View.VISIBLE);
			bgHolder2.setVisibility(View.VISIBLE);
			xian2.setVisibility(View.VISIBLE);

		}

		else if (currentitems.size() == 3) {
			fgHolder.setVisibility(View.VISIBLE);
			xian3.setVisibility(View.VISIBLE);
			bgHolder2.setVisibility(View.VISIBLE);
			xian2.setVisibility(View.VISIBLE);
			gdHolder.setVisibility(View.VISIBLE);
			xian1.setVisibility(View.VISIBLE);
		}

		String configUrl = serverConfig.getUrl();
		String matchingUrl = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe317));
		boolean urlMatches = configUrl.equalsIgnoreCase(matchingUrl);

		// Decode the prefix placed before the category in the edit hint
		short hintKey = (short) (RandomSource.nextInt() ^ 0xb23);
		int[] hintCodes = new int["".length()];
		CodePointReader hintReader = new CodePointReader("");
		int hintLength = 0;
		while (hintReader.hasMore()) {
			int codePoint = hintReader.next();
			GlyphMapper mapper = GlyphMapper.of(codePoint);
			hintCodes[hintLength] = mapper.encode(mapper.decode(codePoint) - (hintKey + hintKey + hintLength));
			hintLength++;
		}
		String hintPrefix = new String(hintCodes, 0, hintLength);

		// A hidden product whose URL differs from matchingUrl shows the edit line, with the
		// category as text and hint when present. Otherwise an empty string is stored in params
		// under a built key.
		if (!urlMatches && serverConfig.isHidden()) {
			if (!StringUtils2.isNullOrBlank(serverConfig.getCategory())) {
				editView.setText(serverConfig.getCategory());
				editText.setHint(hintPrefix + serverConfig.getCategory());
				editLineHolder.setVisibility(View.VISIBLE);
				linexian.setVisibility(View.VISIBLE);
			} else {
				editLineHolder.setVisibility(View.VISIBLE);
				linexian.setVisibility(View.VISIBLE);
			}
		} else {
			HashMap<Object, Object> map = ((BaseFragment3) this).params;
			short paramKey = (short) (KeySeed.value() ^ 0xffffe0f2);
			int[] paramCodes = new int["".length()];
			CodePointReader paramReader = new CodePointReader("");
			int paramLength = 0;
			while (paramReader.hasMore()) {
				int codePoint = paramReader.next();
				GlyphMapper mapper = GlyphMapper.of(codePoint);
				paramCodes[paramLength] = mapper.encode(paramKey + paramLength + mapper.decode(codePoint));
				paramLength++;
			}
			map.put(new String(paramCodes, 0, paramLength), "");
		}
		// The matching URL with a category also shows the edit line with the category hint.
		if (serverConfig.getUrl().equalsIgnoreCase(matchingUrl)
				&& !StringUtils2.isNullOrBlank(serverConfig.getCategory())) {
			editView.setText(serverConfig.getCategory());
			editText.setHint(hintPrefix + serverConfig.getCategory());
			editLineHolder.setVisibility(View.VISIBLE);
			linexian.setVisibility(View.VISIBLE);
		}

		selectedCode = serverConfig.getTag();
		int index = 0;
		// The loop ends through the index >= size branch, which sets group one's plus icon and
		// breaks. An exception while handling a group is reported and also ends the loop.
		while (true) {
			if (index >= currentitems.size()) {
				try {
					if (containsCurrencyMarker(oneView.getText().toString())) {
						bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_buyit_plus_disabled);
					} else {
						String firstValue = oneView.getText().toString();
						short markerKey = (short) (KeySeed.value() ^ 0xffffc2fc);
						int[] markerCodes = new int["".length()];
						CodePointReader markerReader = new CodePointReader("");
						int markerLength = 0;
						while (markerReader.hasMore()) {
							int codePoint = markerReader.next();
							GlyphMapper mapper = GlyphMapper.of(codePoint);
							markerCodes[markerLength] = mapper.encode(markerKey + markerKey + markerKey + markerLength
									+ mapper.decode(codePoint));
							markerLength++;
						}
						String valueMarker = new String(markerCodes, 0, markerLength);
						// Plus is active only when the first label contains neither marker and
						// selectedQuantity is neither 0 nor 1.
						if (!firstValue.contains(valueMarker) && selectedQuantity != 1 && selectedQuantity != 0) {
							bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_search_add);
						} else {
							bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_buyit_plus_disabled);
						}
					}
				} catch (Exception localException) {
					LogUtil.reportException(localException);
				}
				break;
			}

			// Three strings are built per group: a prefix shown before the token of a group with
			// no label, and two region values that decide ticks and the automatic reset below.
			short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffff9f57);
			int[] prefixCodes = new int["".length()];
			CodePointReader prefixReader = new CodePointReader("");
			int prefixLength = 0;
			while (prefixReader.hasMore()) {
				int codePoint = prefixReader.next();
				GlyphMapper mapper = GlyphMapper.of(codePoint);
				prefixCodes[prefixLength] = mapper.encode(mapper.decode(codePoint) - (prefixKey + prefixLength));
				prefixLength++;
			}
			String emptyPrefix = new String(prefixCodes, 0, prefixLength);

			short secondaryKey = (short) (KeySeed.value() ^ 0xfffffec3);
			int[] secondaryCodes = new int["".length()];
			CodePointReader secondaryReader = new CodePointReader("");
			int secondaryLength = 0;
			while (secondaryReader.hasMore()) {
				int codePoint = secondaryReader.next();
				GlyphMapper mapper = GlyphMapper.of(codePoint);
				secondaryCodes[secondaryLength] = mapper.encode(secondaryKey + secondaryKey + secondaryLength
						+ mapper.decode(codePoint));
				secondaryLength++;
			}
			String secondaryRegion = new String(secondaryCodes, 0, secondaryLength);

			short primaryKey = (short) (KeySeed.value() ^ 0xffff8b9d);
			short primaryOffset = (short) (KeySeed.value() ^ 0xfffffb39);
			int[] primaryCodes = new int["".length()];
			CodePointReader primaryReader = new CodePointReader("");
			int primaryLength = 0;
			while (primaryReader.hasMore()) {
				int codePoint = primaryReader.next();
				GlyphMapper mapper = GlyphMapper.of(codePoint);
				primaryCodes[primaryLength] = mapper.encode(mapper.decode(codePoint) - (primaryKey + primaryLength)
						- primaryOffset);
				primaryLength++;
			}
			String primaryRegion = new String(primaryCodes, 0, primaryLength);

			try {
				// Group one: its token becomes currentItem for the matches. A primary region marks
				// the selection as singular and ticks the group.
				if (index == 0) {
					oneTitle.setText(toCharSequence(currentitems.get(index).getToken()));
					currentItem = instGrp1 = currentitems.get(index).getToken();

					if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
						singular = true;
						setOptionSelected(0, true);
					} else
						singular = false;

					// Without a label the group shows the prefix and its token and is marked
					// empty. With a label, edit mode shows description instead. Otherwise the
					// label is shown, and for one URL type a label with a currency marker disables
					// adding.
					if (TextUtils.isEmpty(currentitems.get(index).getLabel())) {
						oneView.setText(emptyPrefix + toCharSequence(currentitems.get(index).getToken()));
						currentPickingUp = "";
						empty1 = true;
					} else {
						if (BasketFragment.debugFlag) {
							oneView.setText(description);
						} else {
							oneView.setText(toCharSequence(currentitems.get(index).getLabel()));
							currentPickingUp = oneView.getText().toString();
							if (serverConfig.getUrl().equalsIgnoreCase(StringDecryptor.decryptMix("",
									(short) (KeySeed.value() ^ 0xffff9d8d),
									(short) (KeySeed.value() ^ 0xffffb85f)))
									&& containsCurrencyMarker(oneView.getText().toString())) {
								basketButton.setEnabled(false);
								bgImage.setClickable(false);
								basketImage.setClickable(false);
								bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_buyit_plus_disabled);
							} else {
								basketButton.setEnabled(true);
								bgImage.setClickable(true);
								basketImage.setClickable(true);
								bgImage.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_search_add);
							}
						}
						empty1 = false;
						// Only group one: the in-stock combination with the chosen value supplies
						// selectedCode and maxQuantity. Each entry that does not complete the
						// match greys the tick again, unless the region is the secondary one, so
						// the tick follows the last entry checked.
						if (currentitems.size() == 1) {
							for (AddressSummary group : dataGrp) {
								currentLine = group.getEntries();
								matchCount = 0;
								for (ServerConfig3 entry : currentLine) {
									if (entry.getFirst().equalsIgnoreCase(currentItem)
											&& entry.getSecond().equalsIgnoreCase(currentPickingUp))
										matchCount++;
									if (matchCount == 1 && group.getCount() > 0) {
										selectedCode = group.getCode();
										maxQuantity = group.getCount();
										LogUtil.verbose(StringDecryptor.decryptItemProperty("",
												(short) (RandomSource.nextInt() ^ 0x3ef1),
												(short) (RandomSource.nextInt() ^ 0x60a)), "" + selectedQuantity);
										if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
											fgImageOne.setVisibility(View.VISIBLE);
											oneView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
										}
										continue;
									}
									if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
										fgImageOne.setVisibility(View.INVISIBLE);
										oneView.setTextColor(getResources()
												.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
									}
								}
								if (matchCount == 1)
									break;
							}
							// selectedQuantity takes maxQuantity even without a match, keeping the
							// earlier value then. A primary-region group then calls
							// resetBasketSession.
							selectedQuantity = maxQuantity;
							if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
								resetBasketSession();
							}
						}
					}
				} else {
					String logTag = StringDecryptor.decryptKeyed("",
							(short) (RandomSource.nextInt() ^ 0x6b77), (short) (RandomSource.nextInt() ^ 0x6e42));
					// Group two mirrors group one with twoTitle and twoView; with exactly two
					// groups, both chosen values must match (matchCount 2).
					if (index == 1) {
						twoTitle.setText(toCharSequence(currentitems.get(index).getToken()));
						instGrp2L = instGrp2P = currentitems.get(index).getToken();
						if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
							singular = true;
							setOptionSelected(1, true);
						} else {
							singular = false;
						}
						if (TextUtils.isEmpty(currentitems.get(index).getLabel())) {
							twoView.setText(emptyPrefix + toCharSequence(currentitems.get(index).getToken()));
							properedPickingUp = "";
							empty2 = true;
						} else {
							if (BasketFragment.debugFlag)
								twoView.setText(mSecondaryLabel);
							else
								twoView.setText(toCharSequence(currentitems.get(index).getLabel()));

							properedPickingUp = twoView.getText().toString();
							empty2 = false;
							if (currentitems.size() == 2) {
								for (AddressSummary group : dataGrp) {
									currentLine = group.getEntries();
									matchCount = 0;
									for (ServerConfig3 entry : currentLine) {
										if (entry.getFirst().equalsIgnoreCase(currentItem)
												&& entry.getSecond().equalsIgnoreCase(currentPickingUp))
											matchCount++;
										if (entry.getFirst().equalsIgnoreCase(instGrp2L)
												&& entry.getSecond().equalsIgnoreCase(properedPickingUp))
											matchCount++;
										if (matchCount == 2 && group.getCount() > 0) {
											selectedCode = group.getCode();
											maxQuantity = group.getCount();
											LogUtil.verbose(StringDecryptor.decryptStringObfuscation("",
													(short) (KeySeed.value() ^ 0xffffb86e)), "" + maxQuantity);
											if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
												select1Image.setVisibility(View.VISIBLE);
												twoView.setTextColor(getResources()
														.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											}
											fgImageOne.setVisibility(View.VISIBLE);
											oneView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											continue;
										}
										if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
											select1Image.setVisibility(View.INVISIBLE);
											twoView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
										}
										fgImageOne.setVisibility(View.INVISIBLE);
										select1Image.setVisibility(View.INVISIBLE);
										oneView.setTextColor(getResources()
												.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
										twoView.setTextColor(getResources()
												.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
									}
									if (matchCount == 2)
										break;
								}
								selectedQuantity = maxQuantity;
								LogUtil.verbose(logTag, "" + selectedQuantity);
								// For a primary region, the suggestions are refreshed from the
								// first choice before resetBasketSession.
								if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
									updateSuggestions(currentPickingUp);
									resetBasketSession();
								}
							}
						}
					} else if (index == 2) {
						threeTitle.setText(toCharSequence(currentitems.get(index).getToken()));
						instGrp3 = instGrp3P = currentitems.get(index).getToken();
						if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
							singular = true;
							setOptionSelected(2, true);
						} else {
							singular = false;
						}
						if (TextUtils.isEmpty(currentitems.get(index).getLabel())) {
							threeView.setText(emptyPrefix + toCharSequence(currentitems.get(index).getToken()));
							currentPickUp2 = "";
							empty3 = true;
						} else {
							if (BasketFragment.debugFlag)
								threeView.setText(tertiaryLabel);
							else
								threeView.setText(toCharSequence(currentitems.get(index).getLabel()));
							currentPickUp2 = threeView.getText().toString();
							empty3 = false;
							if (properedPickingUp != null && !properedPickingUp.equalsIgnoreCase("")) {
								for (AddressSummary group : dataGrp) {
									currentLine = group.getEntries();
									matchCount = 0;
									for (ServerConfig3 entry : currentLine) {
										if (entry.getFirst().equalsIgnoreCase(currentItem)
												&& entry.getSecond().equalsIgnoreCase(currentPickingUp))
											matchCount++;
										if (entry.getFirst().equalsIgnoreCase(instGrp2L)
												&& entry.getSecond().equalsIgnoreCase(properedPickingUp))
											matchCount++;
										if (entry.getFirst().equalsIgnoreCase(instGrp3)
												&& entry.getSecond().equalsIgnoreCase(currentPickUp2))
											matchCount++;
										if (matchCount == 3 && group.getCount() > 0) {
											selectedCode = group.getCode();
											maxQuantity = group.getCount();
											if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
												fgImageTwo.setVisibility(View.VISIBLE);
												threeView.setTextColor(getResources()
														.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											}
											fgImageOne.setVisibility(View.VISIBLE);
											select1Image.setVisibility(View.VISIBLE);
											oneView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											twoView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.blue_dark));
											continue;
										}
										if (!currentitems.get(index).getRegion().equalsIgnoreCase(secondaryRegion)) {
											fgImageTwo.setVisibility(View.INVISIBLE);
											fgImageOne.setVisibility(View.INVISIBLE);
											threeView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
											oneView.setTextColor(getResources()
													.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
										}
										select1Image.setVisibility(View.INVISIBLE);
										twoView.setTextColor(getResources()
												.getColor(com.cyterex.apps.pingit.R.color.grey_8c8c8c));
									}
									if (matchCount == 3)
										break;
								}
								selectedQuantity = maxQuantity;
								if (currentitems.get(index).getRegion().equalsIgnoreCase(primaryRegion)) {
									LogUtil.verbose(logTag, "" + selectedQuantity);
									updateSuggestions(currentPickingUp);
									resetBasketSession();
								}
							}
						}
					}
				}
			} catch (Exception localException) {
				LogUtil.reportException(localException);
				break;
			}
			index++;
		}

		String quantityText = "" + maxQuantity;
		LogUtil.verbose(StringDecryptor.decryptCrypto("", (short) (RandomSource.nextInt() ^ 0x5393)), quantityText);

		// The basket button is disabled when any shown group lacks a value, or in edit mode;
		// otherwise it keeps the state set above.
		if ((this.currentitems.size() == 1) && (this.empty1))
			basketButton.setEnabled(false);
		else if ((this.currentitems.size() == 2)
				&& ((this.empty1) || (this.empty2)))
			basketButton.setEnabled(false);
		else if ((this.currentitems.size() == 3)
				&& ((this.empty1) || (this.empty2) || (this.empty3)))
			basketButton.setEnabled(false);
		else if (BasketFragment.debugFlag)
			basketButton.setEnabled(false);
	}

	/**
	 * Given group one's value, collects the values for groups two and three offered by every
	 * in-stock combination that contains it. They go into the static suggestedListSize2Items and
	 * suggestedGroupPickUp sets. The method then enables the second row and the third plus icon to
	 * match.
	 */
	private void updateSuggestions(String qtyValue) {
		suggestedListSize2Items.clear();
		suggestedGroupPickUp.clear();
		ArrayList entries = new ArrayList<>();
		Iterator<ServerConfig3> itr1;
		AddressSummary currDada;
		ServerConfig3 matches;
		Iterator<AddressSummary> itr2 = dataGrp.iterator();
		while (itr2.hasNext()) 
        {
            currDada = itr2.next();
            currentLine = currDada.getEntries();
		    matchCount = 0;
		    itr1 = currentLine.iterator();
		    // Stops at the entry that makes matchCount 1 and adds the combination when its count
		    // is positive.
		    while(itr1.hasNext()) 
			{
		        matches = itr1.next();
		        if ((matches.getFirst().equalsIgnoreCase(currentItem))
		                && (matches.getSecond().equalsIgnoreCase(qtyValue)))
		            matchCount++;
		        
		        if (matchCount == 1) 
		        {
		            if(currDada.getCount() > 0)
		                entries.add(currDada);
		        }
		        
		        if (matchCount == 1) 
		        {
		            break;
		        }
		    }
        }
		for(int i=0;i < entries.size(); i++){
			
			Vector<ServerConfig3> currEntries = (Vector<ServerConfig3>) ((AddressSummary)entries.get(i)).getEntries();
			// An entry under the second group name is not also checked against the third name,
			// because of the continue.
			for(ServerConfig3 matches1 : currEntries)
            {
                if (matches1.getFirst().equalsIgnoreCase(instGrp2L)) {
                    suggestedListSize2Items.add(matches1.getSecond());
                    continue;
                }
                if (matches1.getFirst().equalsIgnoreCase(instGrp3))
                	suggestedGroupPickUp.add(matches1.getSecond());
            }
		}
		// Without suggestions, group two is greyed and cannot be tapped. With suggestions it is
		// clickable and blue, and its tick is removed (GONE) when there are two groups and the
		// selection is singular.
		if (suggestedListSize2Items.isEmpty()) {
			select1Image.setVisibility(View.INVISIBLE);
			this.twoView.setTextColor(getResources().getColor(
					com.cyterex.apps.pingit.R.color.grey_8c8c8c));
			this.twoView.setClickable(false);
		} else {
			if(this.currentitems.size()==2 && this.singular)
			select1Image.setVisibility(View.GONE);
			else
				select1Image.setVisibility(View.VISIBLE);
			this.twoView.setTextColor(getResources().getColor(
					com.cyterex.apps.pingit.R.color.blue_dark));
			this.twoView.setClickable(true);
		}

		if (!suggestedGroupPickUp.isEmpty()) {
			this.basketImageCheckOne.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_search_add);
		} else {
			this.basketImageCheckOne.setImageResource(com.cyterex.apps.pingit.R.drawable.icn_buyit_plus_disabled);
		}
	}

   /**
    * Prices collected in onActivityResult from in-stock combinations; refreshList takes the
    * smallest as basePrice. Static, so it is shared across instances until cleared.
    */
   private static LinkedHashSet<Double> amounts = new LinkedHashSet<Double>();


   /**
    * Server reply for the product, set by onSuccess or restoreEntry. onClick and resolveSelection
    * read it directly, so one of those must have set it first.
    */
   private ServerConfig6 answer = null;

   /**
    * Cart entries pairing a channel name with a server config. saveCartEntry writes them to params
    * and restoreEntry reads them to set answer.
    */
   private ArrayList<NamedHandler> cartEntries = new ArrayList<NamedHandler>();


   /**
    * Writes into params the answers, the free-text input, the shown quantity and the first choice,
    * so later screens can read them.
    */
   private void saveFields()
   {
      int size = items.size();
      String answersKey = StringDecoder.decodeSplit("", (short) (KeyPrimary.value() ^ 0x1802),
            (short) (KeyPrimary.value() ^ 0x2dd0));

      // Answers string: label, separator and value per group, with pairSeparator between groups,
      // e.g. "Colour<sep>Red<pair>Size<sep>M" for two groups. No groups store an empty string.
      // More than three groups write no answers entry.
      if (size == 0)
      {
         params.put(answersKey, "");
      }
      else
      {
         String separator = StringDecoder.decodePair("", (short) (KeySecondary.value() ^ 0x4f4f),
               (short) (KeySecondary.value() ^ 0x168e));
         if (size == 1)
         {
            params.put(answersKey, answerView1.getText().toString() + separator + answerText1.getText().toString());
         }
         else
         {
            short key = (short) (KeyTertiary.value() ^ 0xffffe7df);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext())
            {
               int codePoint = reader.next();
               CharCodec codec = CharCodec.of(codePoint);
               codes[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
               length++;
            }
            String pairSeparator = new String(codes, 0, length);

            if (size == 2)
            {
               params.put(answersKey,
                     answerView1.getText().toString() + separator + answerText1.getText().toString() + pairSeparator
                     + answerView2.getText().toString() + separator + answerText2.getText().toString());
            }
            else if (items.size() == 3)
            {
               params.put(answersKey,
                     answerView1.getText().toString() + separator + answerText1.getText().toString() + pairSeparator
                     + answerView2.getText().toString() + separator + answerText2.getText().toString() + pairSeparator
                     + answerView3.getText().toString() + separator + answerText3.getText().toString());
            }
         }
      }

      params.put(StringDecoder.decodeShift("", (short) (KeyQuaternary.value() ^ 0xfffffb05))
            , inputField.getText().toString());
      params.put(StringDecoder.decodeOffset("", (short) (KeyQuaternary.value() ^ 0xfffff4a8))
            , quantityView.getText().toString());

      // String.valueOf turns a null currentOptionValue into the text "null".
      String optionValue = String.valueOf(currentOptionValue);
      short optionKey = (short) (KeyPrimary.value() ^ 0x3598);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext())
      {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.of(codePoint);
         codes[length] = codec.encode(optionKey + length + codec.decode(codePoint));
         length++;
      }
      params.put(new String(codes, 0, length), optionValue);
   }

   /**
    * Sets basePrice to the lowest known amount. mPriceList is refilled from the static amounts, or
    * a single 0.0 when there are none, and sorted ascending. Example: amounts {4.5, 2.0} give
    * [2.0, 4.5] and basePrice "2.0"; no amounts give "0.0".
    */
   private void refreshList()
   {
      String tag = StringDecoder.decodeRotate("", (short) (KeyQuaternary.value() ^ 0xffffc337));

      
      if (!mPriceList.isEmpty())
      {
         mPriceList.clear();
      }
      
      if (!amounts.isEmpty())
      {
         mPriceList.addAll(amounts);
      }
      else
      {
         mPriceList.add(0.0);
      }
      
      Collections.sort(mPriceList);
      
      Iterator<Double> iterator = mPriceList.iterator();
      
      String next;
      // The update clause logs each value after the body formats it, so every price is logged
      // exactly once.
      for (; iterator.hasNext(); LogUtil.verbose(tag, next))
      {
         next = "" + iterator.next().doubleValue();
      }
      
      if (mPriceList != null && mPriceList.size() > 0)
      {
         basePrice = String.valueOf(mPriceList.get(0));
      }
      
   }
   
   /**
    * Finds the image reference for the chosen options. It searches group one's payees for
    * unitPrice, then group two's for lastFirstValue, then group three's for mKeyFive, stopping at
    * the first hit. A hit sets mNotes (getAppId) and mSelectedValue (getApiKey), stores them with
    * the answer's rank in params and fetches the image. Without a hit, the image holder hides or
    * loadProduct tries the owner id.
    */
   private void resolveSelection()
   {
      Vector payments = null;
      Vector payees1 = null;
      Vector payees2 = null;

      mNotes = null;
      mSelectedValue = null;

      int size = items.size();
      String tag = StringDecoder.decodeStep("", (short) (KeyQuaternary.value() ^ 0xffff9503));
      short tagKey = (short) (KeyQuaternary.value() ^ 0xffffed65);
      int[] tagCodes = new int["".length()];
      CodePointReader tagReader = new CodePointReader("");
      int tagLength = 0;
      while (tagReader.hasNext())
      {
         int codePoint = tagReader.next();
         CharCodec codec = CharCodec.of(codePoint);
         tagCodes[tagLength] = codec.encode(tagKey + tagKey + tagLength + codec.decode(codePoint));
         tagLength++;
      }
      String tag1 = new String(tagCodes, 0, tagLength);

      if (size == 1)
      {
         LogUtil.verbose(tag, "" + size);
         LogUtil.verbose(tag1, unitPrice);
         payments = items.get(0).getPayees();
      }
      else if (size == 2)
      {
         LogUtil.verbose(tag, "" + size);
         LogUtil.verbose(tag1, unitPrice);
         LogUtil.verbose(tag1, lastFirstValue);
         payments = items.get(0).getPayees();
         payees1 = items.get(1).getPayees();
      }
      else if (size == 3)
      {
         LogUtil.verbose(tag, "" + size);
         LogUtil.verbose(tag1, unitPrice);
         LogUtil.verbose(tag1, lastFirstValue);
         LogUtil.verbose(tag1, mKeyFive);
         payments = items.get(0).getPayees();
         payees1 = items.get(1).getPayees();
         payees2 = items.get(2).getPayees();
      }

      if (payments != null)
      {
         for (Object entry : payments)
         {
            // Payee entries are cast to ServerConfig8; an element of another type throws
            // ClassCastException.
            ServerConfig8 boxA = (ServerConfig8) entry;
            if (boxA.getBaseUrl().equalsIgnoreCase(unitPrice))
            {
               mNotes = boxA.getAppId();
               mSelectedValue = boxA.getApiKey();
               break;
            }
         }
      }

      // Later groups are searched only while no selected value has been found.
      if (AppUtils2.isBlank(mSelectedValue))
      {
         if (size > 1 && payees1 != null)
         {
            for (Object entry : payees1)
            {
               ServerConfig8 boxA = (ServerConfig8) entry;
               if (boxA.getBaseUrl().equalsIgnoreCase(lastFirstValue))
               {
                  mNotes = boxA.getAppId();
                  mSelectedValue = boxA.getApiKey();
                  break;
               }
            }
         }
      }

      if (AppUtils2.isBlank(mSelectedValue))
      {
         if (size > 2 && payees2 != null)
         {
            for (Object entry : payees2)
            {
               ServerConfig8 boxA = (ServerConfig8) entry;
               if (boxA.getBaseUrl().equalsIgnoreCase(mKeyFive))
               {
                  mNotes = boxA.getAppId();
                  mSelectedValue = boxA.getApiKey();
                  break;
               }
            }
         }
      }

      if (!AppUtils2.isBlank(mSelectedValue) && !AppUtils2.isBlank(mNotes))
      {
         String selected = mSelectedValue;
         short logKey = (short) (KeySecondary.value() ^ 0x477f);
         short logShift = (short) (KeySecondary.value() ^ 0x37de);
         int[] logCodes = new int["".length()];
         CodePointReader logReader = new CodePointReader("");
         int logLength = 0;
         while (logReader.hasNext())
         {
            int codePoint = logReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            logCodes[logLength] = codec.encode(codec.decode(codePoint) - (logKey + logLength) - logShift);
            logLength++;
         }
         LogUtil.verbose(new String(logCodes, 0, logLength), selected);

         if (!answer.isVisible() && AppUtils2.isBlank(mSelectedValue))
         {
            buyitImageHolder.setVisibility(View.GONE);
         }
         else
         {
            buyitImageHolder.setVisibility(View.VISIBLE);
         }

         HashMap<Object, Object> map = params;
         String selectedValue = mSelectedValue;
         short valueKey = (short) (KeyTertiary.value() ^ 0xffffd6aa);
         short valueShift = (short) (KeyTertiary.value() ^ 0xffffb7ef);
         int[] valueCodes = new int["".length()];
         CodePointReader valueReader = new CodePointReader("");
         int valueLength = 0;
         while (valueReader.hasNext())
         {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            valueCodes[valueLength] = codec.encode(valueKey + valueLength + codec.decode(codePoint) + valueShift);
            valueLength++;
         }
         map.put(new String(valueCodes, 0, valueLength), selectedValue);

         HashMap<Object, Object> map1 = params;
         String notes = mNotes;
         short notesKey = (short) (KeyQuaternary.value() ^ 0xffffee96);
         short notesShift = (short) (KeyQuaternary.value() ^ 0xffff86f0);
         int[] notesCodes = new int["".length()];
         CodePointReader notesReader = new CodePointReader("");
         int notesLength = 0;
         while (notesReader.hasNext())
         {
            int codePoint = notesReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            notesCodes[notesLength] = codec.encode(codec.decode(codePoint) - (notesKey + notesLength) + notesShift);
            notesLength++;
         }
         map1.put(new String(notesCodes, 0, notesLength), notes);

         HashMap<Object, Object> map2 = params;
         String rank = answer.getRank();
         short rankKey = (short) (KeyTertiary.value() ^ 0xffff8ec8);
         short rankShift = (short) (KeyTertiary.value() ^ 0xffffbc08);
         int[] rankCodes = new int["".length()];
         CodePointReader rankReader = new CodePointReader("");
         int rankLength = 0;
         while (rankReader.hasNext())
         {
            int codePoint = rankReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            rankCodes[rankLength] = codec.encode(rankKey + rankLength + codec.decode(codePoint) - rankShift);
            rankLength++;
         }
         map2.put(new String(rankCodes, 0, rankLength), rank);

         // mSelectedValue is the cache key, the file path comes from the answer's rank, and mNotes
         // is passed as the expected hash.
         ensureFileDownloaded(mSelectedValue, ImageUtils.getFilePath(getActivity().getBaseContext(),
               answer.getRank()), mNotes);
      }
      else if (!answer.isVisible() && AppUtils2.isBlank(fallbackId))
      {
         // No hit, answer not visible and no fallback owner: the image area is hidden. The else
         // branch instead shows it and tries the owner id through loadProduct.
         buyitImageHolder.setVisibility(View.GONE);
      }
      else
      {
         LogUtil.verbose(StringDecoder.decodeMask("", (short) (KeyPrimary.value() ^ 0xd6e)), fallbackId);
         buyitImageHolder.setVisibility(View.VISIBLE);
         this.loadProduct();
      }
   }

   /**
    * Saves an edited basket entry. Like saveBasketItem, it loads or clears the basket list and
    * builds a SessionInfo2, but the fourth value is currentOptionValue. The result replaces an
    * entry instead of being appended.
    */
   private void saveEntry() throws JSONException
   {
      String basketKey = StringDecoder.decodePair("", (short) (KeyTertiary.value() ^ 0xffffca12),
            (short) (KeyTertiary.value() ^ 0xfffff1cc));
      if (params.get(basketKey) != null)
      {
         String url = answer.getUrl();
         short key = (short) (KeyQuaternary.value() ^ 0xffffd282);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext())
         {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
            length++;
         }
         if (!url.equalsIgnoreCase(new String(codes, 0, length)))
         {
            basketItems = (ArrayList<SessionInfo2>)params.get(basketKey);
         }
         else
         {
            basketItems.clear();
         }
      }
      else
      {
         basketItems.clear();
      }

      if (mNotes == null || mSelectedValue == null)
      {
         mNotes = answer.getDescription();
         mSelectedValue = answer.getDescription();
      }

      SessionInfo2 info;
      if (!firstRun)
      {
         // The tenth argument again depends on firstRun: true when firstRun is false.
         info = new SessionInfo2(channel, answer.getRank(), answer.getSubtitle(),
               currentOptionValue, quantityView.getText().toString(), buildItemsJson(), inputField.getText().toString(),
               mSelectedValue, mNotes, true, answer.isSelected());
      }
      else
      {
         info = new SessionInfo2(channel, answer.getRank(), answer.getSubtitle(),
               currentOptionValue, quantityView.getText().toString(), buildItemsJson(), inputField.getText().toString(),
               mSelectedValue, mNotes, false, answer.isSelected());
      }

      int recordIndex = 0;
      boolean setMatched = false;
      boolean nameMatched = false;

      // An entry counts as the same item when name and all answers match; setMatched also needs the same photo
      for (int i = 0; i < basketItems.size(); ++i)
      {
         if (info.getName().equalsIgnoreCase(basketItems.get(i).getName()))
         {
            if (info.getImages().length() == basketItems.get(i).getImages().length())
            {
               int length = basketItems.get(i).getImages().length();
               if (length == 0
                     || length == 1 && basketItems.get(i).getImages().getString(0).equalsIgnoreCase(info.getImages().getString(0))
                     || length == 2 && basketItems.get(i).getImages().getString(0).equalsIgnoreCase(info.getImages().getString(0))
                     && basketItems.get(i).getImages().getString(1).equalsIgnoreCase(info.getImages().getString(1)) || length == 3
                     && basketItems.get(i).getImages().getString(0).equalsIgnoreCase(info.getImages().getString(0))
                     && basketItems.get(i).getImages().getString(1).equalsIgnoreCase(info.getImages().getString(1))
                     && basketItems.get(i).getImages().getString(2).equalsIgnoreCase(info.getImages().getString(2)))
               {
                  recordIndex = i;
                  nameMatched = true;
               }
               else
               {
                  recordIndex = i;
               }
            }
            else
            {
               recordIndex = i;
            }
         }

         // Once nameMatched is true it stays true, while duplicateFound and setMatched are
         // reassigned on every later pass.
         if (nameMatched && !info.getPhotoUrl().equalsIgnoreCase(basketItems.get(i).getPhotoUrl()))
         {
            duplicateFound = true;
         }
         else if (nameMatched && info.getPhotoUrl().equalsIgnoreCase(basketItems.get(i).getPhotoUrl()))
         {
            duplicateFound = true;
            recordIndex = i;
            setMatched = true;
         }
         else
         {
            duplicateFound = false;
            setMatched = false;
         }
      }

      String requestCode = "" + BasketFragment.pendingRequestCode;
      String tag = StringDecoder.decodeShift("", (short) (KeySecondary.value() ^ 0x3054));
      LogUtil.verbose(tag, requestCode);
      LogUtil.verbose(tag, "" + recordIndex);
      // Same answers and same photo: the edited slot at pendingRequestCode is removed, then the
      // first entry with the same name is replaced. Same answers only: the first same-name entry
      // is replaced. Otherwise the slot at pendingRequestCode is overwritten. Example: [A, B, C]
      // editing slot 1 into A with A's photo gives [A, C], then [new A, C].
      if (duplicateFound)
      {
         if (setMatched)
         {
            basketItems.remove(BasketFragment.pendingRequestCode);

            for (int j = 0; j < basketItems.size(); ++j)
            {
               if (info.getName().equalsIgnoreCase(basketItems.get(j).getName()))
               {
                  recordIndex = j;
                  break;
               }
            }

            basketItems.set(recordIndex, info);
         }
         else
         {
            for (int j = 0; j < basketItems.size(); ++j)
            {
               if (info.getName().equalsIgnoreCase(basketItems.get(j).getName()))
               {
                  recordIndex = j;
                  break;
               }
            }

            basketItems.set(recordIndex, info);
         }
      }
      else
      {
         basketItems.set(BasketFragment.pendingRequestCode, info);
      }

      // Edit mode ends here, before the list and its size are stored.
      BasketFragment.debugFlag = false;
      params.put(basketKey, basketItems);

      Integer itemCount = Integer.valueOf(basketItems.size());
      params.put(StringDecoder.decodeOffset("", (short) (KeyQuaternary.value() ^ 0xffff9143)), itemCount);
   }

   /**
    * Shows the cached image when the file at dbKey's path exists and its hash matches
    * expectedHash. A mismatching file is deleted. A missing or deleted file leads to a
    * ThumbnailTask started with the cache key, the hash, and the stored group, column and cursor
    * indexes.
    */
   private void ensureFileDownloaded(String cacheKey, String dbKey, String expectedHash)
   {
      File file = new File(ImageUtils.getFilePath(getActivity().getBaseContext(), dbKey));
      if (file.exists())
      {
         String tag = StringDecoder.decodeMask("", (short) (KeyQuaternary.value() ^ 0xffffc572));
         short key = (short) (KeyTertiary.value() ^ 0xffffadc8);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext())
         {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(key + key + key + length + codec.decode(codePoint));
            length++;
         }
         String message = new String(codes, 0, length);
         LogUtil.verbose(tag, message);
         // Hash mismatch: the file is deleted and control falls through to start the task below.
         if (!ImageUtils.verifyFileHash(ImageUtils.getFilePath(getActivity().getBaseContext(), dbKey), expectedHash))
         {
            short failKey = (short) (KeyPrimary.value() ^ 0xa46);
            int[] failCodes = new int["".length()];
            CodePointReader failReader = new CodePointReader("");
            int failLength = 0;
            while (failReader.hasNext())
            {
               int codePoint = failReader.next();
               CharCodec codec = CharCodec.of(codePoint);
               failCodes[failLength] = codec.encode(codec.decode(codePoint) - (failKey + failKey + failLength));
               failLength++;
            }
            LogUtil.verbose(new String(failCodes, 0, failLength),
                  StringDecoder.decodeRotate("", (short) (KeyQuaternary.value() ^ 0xffff9f29)));
            file.delete();
         }
         else
         {
            short okKey = (short) (KeySecondary.value() ^ 0x50d9);
            int[] okCodes = new int["".length()];
            CodePointReader okReader = new CodePointReader("");
            int okLength = 0;
            while (okReader.hasNext())
            {
               int codePoint = okReader.next();
               CharCodec codec = CharCodec.of(codePoint);
               okCodes[okLength] = codec.encode(codec.decode(codePoint) - (okKey + okLength));
               okLength++;
            }
            LogUtil.verbose(new String(okCodes, 0, okLength), message);
            // Hash match: the thumbnail is shown from the file and the method returns without
            // starting a task.
            if (file.exists())
            {
               ThumbnailTask.showThumbnail(getActivity().getBaseContext(), dbKey, imageCache, imageFailText, true);
               return;
            }
         }
      }
      else
      {
         String tag = StringDecoder.decodeIndex("", (short) (KeySecondary.value() ^ 0x6563));
         short key = (short) (KeyTertiary.value() ^ 0xffff90e0);
         short shift = (short) (KeyTertiary.value() ^ 0xfffff89f);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext())
         {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (key + length) - shift);
            length++;
         }
         LogUtil.verbose(tag, new String(codes, 0, length));
      }

      new ThumbnailTask(getActivity().getBaseContext(), imageCache, progressBar, imageFailText, dbKey,
            cacheKey, expectedHash, groupIndex, colIndex, cursor, true).execute(new String[0]);
   }

   /**
    * Gets the input method manager through the service name built below, and hides the soft
    * keyboard only while it is active for inputField.
    */
   private void hideKeyboard()
   {
      FragmentActivity activity = getActivity();
      short key = (short) (KeyQuaternary.value() ^ 0xffff93e6);
      short shift = (short) (KeyQuaternary.value() ^ 0xffff8094);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext())
      {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.of(codePoint);
         codes[length] = codec.encode(key + length + codec.decode(codePoint) + shift);
         length++;
      }

      InputMethodManager imm = (InputMethodManager) activity.getSystemService(new String(codes, 0, length));

      if (imm.isActive(inputField))
      {
         imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
      }

   }

   /**
    * Sets answer for a stored entry. In edit mode the basket index is mapped to the cart entry
    * with the same name: basket [A, B] with cart [B, A] turns index 1 into 0. With no name match
    * the basket index is used as is. Outside edit mode, when the landing activity found an entry,
    * index picks the cart entry directly and failures are reported.
    */
   private void restoreEntry(int index)
   {
      boolean editing = BasketFragment.debugFlag;
      short key = (short) (KeyQuaternary.value() ^ 0xffffeaeb);
      short shift = (short) (KeyQuaternary.value() ^ 0xffffaa7f);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext())
      {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.of(codePoint);
         codes[length] = codec.encode(key + length + codec.decode(codePoint) - shift);
         length++;
      }
      String entriesKey = new String(codes, 0, length);

      if (editing)
      {
         String basketKey = StringDecoder.decodeMask("", (short) (KeyTertiary.value() ^ 0xffff9a6d));
         if (params.get(basketKey) != null)
         {
            basketItems = (ArrayList<SessionInfo2>)params.get(basketKey);
         }

         if (params.get(entriesKey) != null)
         {
            cartEntries = (ArrayList<NamedHandler>)params.get(entriesKey);
         }

         for (int i = 0; i < cartEntries.size(); ++i)
         {
            if (basketItems.get(index).getName().equalsIgnoreCase(cartEntries.get(i).getName()))
            {
               index = i;
               break;
            }
         }

         answer = cartEntries.get(index).getHandler();
         return;
      }

      if (BuyItLandingActivity.found)
      {
         try
         {
            if (params.get(entriesKey) != null)
            {
               cartEntries = (ArrayList<NamedHandler>)params.get(entriesKey);
            }

            answer = cartEntries.get(index).getHandler();
         }
         catch (Exception e)
         {
            LogUtil.reportException(e);
         }
      }


   }
    /**
     * Cleared to false by updateSlotQuantity once the stepper index leaves 0.
     */
    private boolean atMinimum = true;

    /**
     * Leaves the product screen. When the value stored in params equals closeValue, the activity
     * finishes; otherwise a BasketFragment is added on top with a back stack entry. A held
     * screenshot is then released.
     */
    private void closeScreen() {
        short nameKey = (short) (SeedGenerator.seedInt() ^ 0xffffd518);
        short nameShift = (short) (SeedGenerator.seedInt() ^ 0xffff8682);
        // decodes the lookup key one character at a time
        int[] nameCodes = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int c = nameReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            nameCodes[nameLength] = mapper.charOf(nameKey + nameLength + mapper.codeOf(c) - nameShift);
            nameLength++;
        }
        String name = (String) this.params.get(new String(nameCodes, 0, nameLength));
        String closeValue = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x58cf));

        if (closeValue.equalsIgnoreCase(name)) {
            this.getActivity().getSupportFragmentManager().popBackStack();
            this.getActivity().finish();
        } else {
            BasketFragment cv = new BasketFragment();
            this.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, cv, StringDecryptor.decryptSub("", (short) (RandomSource.nextInt() ^ 0xfffff4f1))).addToBackStack(null).commit();
        }

        if (imageBitmap != null) {
            short logKey = (short) (SeedGenerator.seedInt() ^ 0xffffb1dc);
            int[] logCodes = new int["".length()];
            CodePointReader logReader = new CodePointReader("");
            int logLength = 0;
            while (logReader.hasNext()) {
                int c = logReader.next();
                CharMapper mapper = CharMapper.forChar(c);
                logCodes[logLength] = mapper.charOf(mapper.codeOf(c) - (logKey + logKey + logLength));
                logLength++;
            }
            LogUtil.verbose(new String(logCodes, 0, logLength), closeValue);
            if (confirmRow != null) {
                confirmRow.destroyDrawingCache();
            }
            imageBitmap = null;
            // System.gc only asks for a collection, after the bitmap reference has been dropped.
            System.gc();
        }

    }


    public static void refreshTotals(BasketItemFragment q) {
        q.captureScreenshot();
    }

    /**
     * Returns pricing to one item at basePrice. unitPrice takes basePrice, or the built default
     * when the two are equal ignoring case. Quantity becomes 1, and prices and icons are
     * refreshed. Example: basePrice "3.20" gives unit 3.2 and total 3.2 before formatting.
     */
    private void resetToDefault() {

        String logTag = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7c08));
        short logKey = (short) (SeedGenerator2.nextInt() ^ 0x3c22);
        int[] logCodes = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int c = logReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            logCodes[logLength] = mapper.charOf(mapper.codeOf(c) - (logKey + logLength));
            logLength++;
        }
        LogUtil.verbose(logTag, new String(logCodes, 0, logLength));

        String defaultPrice = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffeec0));
        unitPrice = basePrice.equalsIgnoreCase(defaultPrice) ? defaultPrice : basePrice;

        quantity = 1;

        unitPriceView.setText(this.getString(R.string.Pound) + priceFormat.format(Double.valueOf(unitPrice)));

        double total = Double.valueOf(quantity) * Double.valueOf(unitPrice);
        totalPriceView.setText(this.getString(R.string.Pound) + priceFormat.format(total));

        updateQuantityDisplay(quantity);

    }

    public static String logTag(BasketItemFragment q) {
        return q.tag;
    }


    /**
     * True when the text contains either of two built marker strings. Callers pass answer texts
     * and block adding or confirming when it returns true. The text must be non-null for contains.
     */
    private boolean containsCurrencyMarker(String text) {
        short markerKey = (short) (RandomSource2.nextRandomInt() ^ 0x1d80);
        short markerShift = (short) (RandomSource2.nextRandomInt() ^ 0x701c);
        int[] markerCodes = new int["".length()];
        CodePointReader markerReader = new CodePointReader("");
        int markerLength = 0;
        while (markerReader.hasNext()) {
            int c = markerReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            markerCodes[markerLength] = mapper.charOf(mapper.codeOf(c) - (markerKey + markerLength) - markerShift);
            markerLength++;
        }
        return text.contains(new String(markerCodes, 0, markerLength))
                || text.contains(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x366b), (short) (SeedGenerator2.nextInt() ^ 0x3d31)));
    }

    /**
     * Adds or updates a NamedHandler for channel holding serverConfig. An entry with the same
     * name, ignoring case, gets the new handler; otherwise one is appended. Without a stored list,
     * the fragment's own cartEntries is used and then stored.
     */
    private void saveCartEntry() {

        String cartKey = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x7ed0), (short) (RandomSource2.nextRandomInt() ^ 0x55b6));
        if (params.get(cartKey) != null) {
            cartEntries = (ArrayList<NamedHandler>) params.get(cartKey);

            boolean found = false;
            for (int i = 0; i < cartEntries.size(); i++) {
                if (channel.equalsIgnoreCase(cartEntries.get(i).getName())) {
                    cartEntries.get(i).setHandler(serverConfig);
                    found = true;
                    break;
                }
            }
            if (!found) {
                cartEntries.add(new NamedHandler(channel, serverConfig));
            }
        } else {
            cartEntries.add(new NamedHandler(channel, serverConfig));
        }

        params.put(cartKey, cartEntries);


    }

    /**
     * Uses serverConfig's owner as the image cache key and its description as the expected hash.
     * It stores both and the rank in params, then fetches the image whose file path is derived
     * from the rank. Does nothing while serverConfig is null.
     */
    private void loadProduct() {
        if (serverConfig != null) {
            fallbackId = serverConfig.getOwner();
            mPrefix = serverConfig.getDescription();
            params.put(StringDecryptor.decryptSub("", (short) (RandomSource.nextInt() ^ 0xffffa15e)), fallbackId);
            short prefixKey = (short) (RandomSource.nextInt() ^ 0xffffc196);
            int[] prefixCodes = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int c = prefixReader.next();
                CharMapper mapper = CharMapper.forChar(c);
                prefixCodes[prefixLength] = mapper.charOf(mapper.codeOf(c) - (prefixKey + prefixKey + prefixLength));
                prefixLength++;
            }
            params.put(new String(prefixCodes, 0, prefixLength), mPrefix);
            String rank = serverConfig.getRank();
            params.put(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xa13)), rank);

            ensureFileDownloaded(fallbackId, ImageUtils.getFilePath(getActivity().getBaseContext(), serverConfig.getRank()), mPrefix);
        }

    }

    public static HashMap getSessionMap2(BasketItemFragment q) {
        return q.params;
    }

    public static ImageView getImageView(BasketItemFragment q) {
        return q.imageView;
    }

    /**
     * Recomputes prices after a new basePrice or bound. unitPrice takes basePrice. Quantity drops
     * to 1 when reset is true or the shown quantity exceeds baseQuantity. Both controls are
     * enabled only when baseQuantity is above 1. Example: shown "4" with baseQuantity 3 gives
     * quantity 1, while shown "2" keeps the field's value.
     */
    private void updateQuantity(boolean reset) {
        LogUtil.verbose(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x3b57), (short) (RandomSource2.nextRandomInt() ^ 0x15b5)), "" + reset);
        LogUtil.verbose(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe467), (short) (RandomSource.nextInt() ^ 0xffff8486)), "" + baseQuantity);
        LogUtil.verbose(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x1e98), (short) (RandomSource2.nextRandomInt() ^ 0x60f9)), "" + basePrice);
        LogUtil.verbose(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5f8b), (short) (SeedGenerator2.nextInt() ^ 0x4894)), "" + quantity);

        String quantityText = quantityView.getText().toString();
        short quantityKey = (short) (SeedGenerator.seedInt() ^ 0xffffb833);
        int[] quantityCodes = new int["".length()];
        CodePointReader quantityReader = new CodePointReader("");
        int quantityLength = 0;
        while (quantityReader.hasNext()) {
            int c = quantityReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            quantityCodes[quantityLength] = mapper.charOf(mapper.codeOf(c) - (quantityKey + quantityKey + quantityKey + quantityLength));
            quantityLength++;
        }
        LogUtil.verbose(new String(quantityCodes, 0, quantityLength), quantityText);

        short priceKey = (short) (SeedGenerator.seedInt() ^ 0xffff9526);
        int[] priceCodes = new int["".length()];
        CodePointReader priceReader = new CodePointReader("");
        int priceLength = 0;
        while (priceReader.hasNext()) {
            int c = priceReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            priceCodes[priceLength] = mapper.charOf(priceKey + priceKey + priceKey + priceLength + mapper.codeOf(c));
            priceLength++;
        }
        String defaultPrice = new String(priceCodes, 0, priceLength);

        unitPrice = !basePrice.equalsIgnoreCase(defaultPrice) ? basePrice : defaultPrice;


        if (reset) {
            quantity = 1;
        } else if (Integer.valueOf(quantityView.getText().toString()) > baseQuantity) {
            quantity = 1;
        }

        if (baseQuantity > 1) {
            addIcon.setEnabled(true);
            decreaseAltButton.setEnabled(true);
        } else {
            addIcon.setEnabled(false);
            decreaseAltButton.setEnabled(false);

        }

        short countKey = (short) (RandomSource2.nextRandomInt() ^ 0x65fd);
        int[] countCodes = new int["".length()];
        CodePointReader countReader = new CodePointReader("");
        int countLength = 0;
        while (countReader.hasNext()) {
            int c = countReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            countCodes[countLength] = mapper.charOf(mapper.codeOf(c) - (countKey + countKey + countLength));
            countLength++;
        }
        LogUtil.verbose(new String(countCodes, 0, countLength), "" + quantity);

        short baseKey = (short) (SeedGenerator.seedInt() ^ 0xffff9fda);
        int[] baseCodes = new int["".length()];
        CodePointReader baseReader = new CodePointReader("");
        int baseLength = 0;
        while (baseReader.hasNext()) {
            int c = baseReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            baseCodes[baseLength] = mapper.charOf(baseKey + baseLength + mapper.codeOf(c));
            baseLength++;
        }
        LogUtil.verbose(new String(baseCodes, 0, baseLength), "" + basePrice);
        unitPriceView.setText(this.getString(R.string.Pound) + priceFormat.format(Double.valueOf(unitPrice)));
        double total = Double.valueOf(quantity) * Double.valueOf(unitPrice);
        totalPriceView.setText(this.getString(R.string.Pound) + priceFormat.format(total));

        updateQuantityDisplay(quantity);
    }


    /**
     * Starts a FileCleanupTask3 bound to this fragment; refreshQuantityViews is its public entry
     * point.
     */
    private void loadPrices() {
        FileCleanupTask3 loader = new FileCleanupTask3(this);

        loader.execute();
    }

    /**
     * Builds one JSON object per option group, with the label under the name key and the chosen
     * value under the category key. Zero groups give one object with two empty values, and more
     * than three give an empty array. A JSONException is reported and null is returned. putOpt
     * skips any pair whose key or value is null.
     */
    private JSONArray buildItemsJson() {

        itemsJson = new JSONArray();

        int itemCount = items.size();
        String category = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffc07e), (short) (RandomSource.nextInt() ^ 0xffffdde2));
        short nameKey = (short) (SeedGenerator.seedInt() ^ 0xffffbe42);
        short nameShift = (short) (SeedGenerator.seedInt() ^ 0xffff92b0);
        int[] nameCodes = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int c = nameReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            nameCodes[nameLength] = mapper.charOf(nameKey + nameLength + mapper.codeOf(c) - nameShift);
            nameLength++;
        }
        String name = new String(nameCodes, 0, nameLength);


        if (itemCount == 0) {

            JSONObject json;
            try {

                json = new JSONObject();
                json.putOpt(name, "");
                json.putOpt(category, "");
            } catch (JSONException e) {
                LogUtil.reportException(e);
                return null;

            }

            itemsJson.put(json);

        } else if (items.size() == 1) {

            JSONObject json;
            try {

                json = new JSONObject();
                json.putOpt(name, answerView1.getText().toString());

                json.putOpt(category, answerText1.getText().toString());
            } catch (JSONException e) {
                LogUtil.reportException(e);
                return null;

            }

            itemsJson.put(json);
        } else if (items.size() == 2) {

            JSONObject json;
            JSONObject json2;
            try {

                json = new JSONObject();
                json.putOpt(name, answerView1.getText().toString());

                json.putOpt(category, answerText1.getText().toString());

                json2 = new JSONObject();
                json2.putOpt(name, answerView2.getText().toString());

                json2.putOpt(category, answerText2.getText().toString());

            } catch (JSONException e) {
                LogUtil.reportException(e);
                return null;

            }

            itemsJson.put(json);
            itemsJson.put(json2);

        } else if (items.size() == 3) {

            JSONObject json;
            JSONObject json2;
            JSONObject json3;
            try {

                json = new JSONObject();
                json.putOpt(name, answerView1.getText().toString());

                json.putOpt(category, answerText1.getText().toString());

                json2 = new JSONObject();
                json2.putOpt(name, answerView2.getText().toString());

                json2.putOpt(category, answerText2.getText().toString());

                json3 = new JSONObject();
                json3.putOpt(name, answerView3.getText().toString());

                json3.putOpt(category, answerText3.getText().toString());
            } catch (JSONException e) {
                LogUtil.reportException(e);
                return null;
            }

            itemsJson.put(json);
            itemsJson.put(json2);
            itemsJson.put(json3);
        }

        return itemsJson;
    }


    /**
     * Animates the given image toward the basket. It translates from offset to count / 2 + 15 and
     * from itemIndex to dummyY − 8 × dummyY (dummyY 200 gives −1400), while scale and alpha step
     * down. Property names are built strings.
     */
    private void animateBounce(ImageView sticker) {

        ObjectAnimator xMove = ObjectAnimator.ofFloat(sticker, StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x58ed)), offset, count / 2 + 15);

        xMove.setDuration(800);

        ObjectAnimator yMove = ObjectAnimator.ofFloat(sticker, StringDecryptor.decryptSub("", (short) (SeedGenerator2.nextInt() ^ 0x635d)), itemIndex, dummyY - (dummyY * 8));
        yMove.setDuration(800);


        String scaleXProperty = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x4c1d));
        ObjectAnimator xScale = ObjectAnimator.ofFloat(sticker, scaleXProperty, 1.0f, 0.8f);
        xScale.setDuration(300);

        short scaleYKey = (short) (SeedGenerator2.nextInt() ^ 0x1af9);
        int[] scaleYCodes = new int["".length()];
        CodePointReader scaleYReader = new CodePointReader("");
        int scaleYLength = 0;
        while (scaleYReader.hasNext()) {
            int c = scaleYReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            scaleYCodes[scaleYLength] = mapper.charOf(scaleYKey + scaleYLength + mapper.codeOf(c));
            scaleYLength++;
        }
        String scaleYProperty = new String(scaleYCodes, 0, scaleYLength);

        ObjectAnimator yScale = ObjectAnimator.ofFloat(sticker, scaleYProperty, 1.0f, 0.8f);
        yScale.setDuration(300);


        ObjectAnimator xScale1 = ObjectAnimator.ofFloat(sticker, scaleXProperty, 1.0f, 0.4f);
        xScale1.setDuration(300);

        ObjectAnimator yScale1 = ObjectAnimator.ofFloat(sticker, scaleYProperty, 1.0f, 0.4f);
        yScale1.setDuration(300);

        ObjectAnimator xScale2 = ObjectAnimator.ofFloat(sticker, scaleXProperty, 1.0f, 0.2f);
        xScale2.setDuration(300);

        ObjectAnimator yScale2 = ObjectAnimator.ofFloat(sticker, scaleYProperty, 1.0f, 0.2f);
        yScale2.setDuration(300);

        ObjectAnimator xScale3 = ObjectAnimator.ofFloat(sticker, scaleXProperty, 1.0f, 0.0f);
        xScale3.setDuration(300);

        ObjectAnimator yScale3 = ObjectAnimator.ofFloat(sticker, scaleYProperty, 1.0f, 0.0f);
        yScale3.setDuration(300);

        short fadeKey = (short) (SeedGenerator.seedInt() ^ 0xffff9ca5);
        int[] fadeCodes = new int["".length()];
        CodePointReader fadeReader = new CodePointReader("");
        int fadeLength = 0;
        while (fadeReader.hasNext()) {
            int c = fadeReader.next();
            CharMapper mapper = CharMapper.forChar(c);
            fadeCodes[fadeLength] = mapper.charOf(mapper.codeOf(c) - (fadeKey + fadeLength));
            fadeLength++;
        }
        String fadeProperty = new String(fadeCodes, 0, fadeLength);

        ObjectAnimator fade = ObjectAnimator.ofFloat(sticker, fadeProperty, 0.5f);
        fade.setDuration(700);

        ObjectAnimator fade1 = ObjectAnimator.ofFloat(sticker, fadeProperty, 0.2f);
        fade1.setDuration(700);

        ObjectAnimator fade2 = ObjectAnimator.ofFloat(sticker, fadeProperty, 0.1f);
        fade2.setDuration(700);

        ObjectAnimator fade3 = ObjectAnimator.ofFloat(sticker, fadeProperty, 0.1f);
        fade3.setDuration(700);

        ObjectAnimator fade4 = ObjectAnimator.ofFloat(sticker, fadeProperty, 0.0f);
        fade4.setDuration(700);



        // No play(...).with(...) group is linked with before or after, so all start together when
        // the set starts. The scale and fade animators on the same properties overlap, and the 800
        // ms moves last longest.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(xScale).with(yScale).with(fade);
        animatorSet.play(xScale1).with(yScale1).with(fade1);
        animatorSet.play(xScale2).with(yScale2).with(fade2);
        animatorSet.play(xScale3).with(yScale3).with(fade3);
        animatorSet.play(xMove).with(yMove).with(fade4);

        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();

        // The end handler is attached after start(), while the set is still running.
        animatorSet.addListener(new AnimationEndHandler(this));

    }


    /**
     * Returns the same string, typed as the CharSequence that setText accepts.
     */
    private CharSequence toCharSequence(String str) {
        return str;
    }

    /**
     * Moves the option stepper one step in mSortedKeys: down stops at 0, up stops at mEndIndex. It
     * sets the group's minus and plus icons, shows the key at the new index, and re-prices through
     * applyOffer with that key as an integer. Example: keys ["1","2","5"] at index 1, plus: index
     * 2, plus greyed, shows "5", applyOffer(5).
     */
    private void updateSlotQuantity(boolean increment, int viewId) {
        if (!increment) {
            // Decrement, not below zero
            if (mStartIndex > 0) {
                mStartIndex = mStartIndex - 1;
            } else {
                mStartIndex = 0;
            }
        } else {
            // Increment, capped at mEndIndex
            if (mStartIndex < mEndIndex) {
                mStartIndex = mStartIndex + 1;
            } else {
                mStartIndex = mEndIndex;
            }
        }

        // Index 0 greys minus; any other index makes it active and clears atMinimum. viewId 1, 2
        // and 3 select groups one to three.
        if (mStartIndex == 0) {
            if (viewId == 1) {
                imgMinusGroupA.setImageResource(R.drawable.icn_buyit_minus_disabled);
                imgPlusGroupA.setImageResource(R.drawable.icn_search_add);
            } else if (viewId == 2) {
                bannerImage.setImageResource(R.drawable.icn_buyit_minus_disabled);
                clearIcon.setImageResource(R.drawable.icn_search_add);
            } else if (viewId == 3) {
                imgMinusGroupC.setImageResource(R.drawable.icn_buyit_minus_disabled);
                basketImage2.setImageResource(R.drawable.icn_search_add);
            }
        } else {
            atMinimum = false;
            if (viewId == 1) {
                imgMinusGroupA.setImageResource(R.drawable.icn_buyit_minus);
                imgPlusGroupA.setImageResource(R.drawable.icn_search_add);
            } else if (viewId == 2) {
                bannerImage.setImageResource(R.drawable.icn_buyit_minus);
                clearIcon.setImageResource(R.drawable.icn_search_add);
            } else if (viewId == 3) {
                imgMinusGroupC.setImageResource(R.drawable.icn_buyit_minus);
                basketImage2.setImageResource(R.drawable.icn_search_add);
            }
        }

        // Plus is greyed at the last index. With an empty list both indexes are 0, and get(0)
        // below throws IndexOutOfBoundsException.
        if (mStartIndex == mEndIndex) {
            if (viewId == 1) {
                imgPlusGroupA.setImageResource(R.drawable.icn_buyit_plus_disabled);
            } else if (viewId == 2) {
                clearIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
            } else if (viewId == 3) {
                basketImage2.setImageResource(R.drawable.icn_buyit_plus_disabled);

            }
        } else {
            if (viewId == 1) {
                imgPlusGroupA.setImageResource(R.drawable.icn_search_add);
            } else if (viewId == 2) {
                clearIcon.setImageResource(R.drawable.icn_search_add);
            } else if (viewId == 3) {
                basketImage2.setImageResource(R.drawable.icn_search_add);
            }
        }

        if (viewId == 1) {
            item1CountView.setText(String.valueOf(mSortedKeys.get(mStartIndex)));
            answerText1.setText(String.valueOf(mSortedKeys.get(mStartIndex)));
        } else if (viewId == 2) {
            item2CountView.setText(String.valueOf(mSortedKeys.get(mStartIndex)));
            answerText2.setText(String.valueOf(mSortedKeys.get(mStartIndex)));
        } else if (viewId == 3) {
            item3CountView.setText(String.valueOf(mSortedKeys.get(mStartIndex)));
            answerText3.setText(String.valueOf(mSortedKeys.get(mStartIndex)));
        }

        // Integer.valueOf requires the key to be integer text.
        applyOffer(Integer.valueOf(mSortedKeys.get(mStartIndex)));

    }
    /**
     * Value read from the fragment arguments. onSuccess closes the screen with result 1121 when it
     * equals a built filter.
     */
    private String expectedValue;

    static {
        sShowPrices = true;
    }

    /**
     * digitListener gets a DigitKeyListener3 bound to this instance; the other assignments leave
     * the fields null.
     */
    public BasketItemFragment() {
        this.deliveryText = null;
        this.itemQuantityText = null;
        this.scrollView = null;
        this.arrowView = null;
        this.confirmButton = null;
        this.containerLayout = null;
        this.deliveryHolder = null;
        this.emptyView = null;
        this.overlayView = null;
        this.answer = null;
        this.description = null;
        this.channel = null;
        this.digitListener = new DigitKeyListener3(this);
    }

    /**
     * Stores what the screen needs before it is shown. The third argument becomes itemId and the
     * fifth becomes mCurrentId, and submitChanges sends both. firstRun and showPrices go into
     * static fields shared by every instance.
     */
    public void configure(String channel, String newAnnotation, String id, boolean firstRun, String itemId, boolean showPrices, String description, int lastIndex) {
        this.channel = channel;
        this.basketToken = newAnnotation;
        this.itemId = id;
        BasketItemFragment.firstRun = firstRun;
        this.mCurrentId = itemId;
        sShowPrices = showPrices;
        this.description = description;
        this.mLastIndex = lastIndex;
    }

    /**
     * Handles one event itself. When eventId equals the built name, a result is present and its
     * footer is in AppUtils2.entries, it calls onLoading and shows the request dialog with the
     * result's message. Everything else goes to the base class.
     */
    @Override
    public void onMessage(String eventId, String details, ResultWrapper result) {
        // decode the event name this fragment handles itself
        short key = (short) (RandomSource.nextInt() ^ 0xffff8b8f);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
            codePoints[length] = lookup.decodeChar(lookup.cipherKey(codePoint) - (key + length));
            length++;
        }
        if (new String(codePoints, 0, length).equalsIgnoreCase(eventId) && result != null && AppUtils2.entries.contains(result.getFooter())) {
            onLoading();
            AppUtils2.showRequest(super.host, true, false, true, 1, result.getMessage(), DialogAssets.DEFAULT);
        } else {
            super.onMessage(eventId, details, result);
        }
    }

    /**
     * Same as configure, but leaves firstRun unchanged.
     */
    public void configureBasic(String channel, String newAnnotation, String id, boolean showPrices, String description, int lastIndex) {
        this.channel = channel;
        this.basketToken = newAnnotation;
        this.itemId = id;
        sShowPrices = showPrices;
        this.description = description;
        this.mLastIndex = lastIndex;
    }

    /**
     * Required by TextWatcher; only onTextChanged acts on edits.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * When the current message's title equals a built value, it removes the fragment found by a
     * built tag, pops the back stack and finishes the activity. Nothing happens without a titled
     * message.
     */
    @Override
    protected void onInitViews() {
        if (super.currentMessage != null && !AppUtils2.isBlank(super.currentMessage.getTitle())) {
            String retries = super.currentMessage.getTitle();
            short key = (short) (RandomSource.nextInt() ^ 0xffffc3e4);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                codePoints[length] = lookup.decodeChar(key + key + length + lookup.cipherKey(codePoint));
                length++;
            }
            if (retries.equalsIgnoreCase(new String(codePoints, 0, length))) {
                // close this screen when the message asks for it
                Fragment retries2 = getActivity().getSupportFragmentManager().findFragmentByTag(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x1bb8), (short) (RandomSource2.nextRandomInt() ^ 0x423b)));
                getActivity().getSupportFragmentManager().beginTransaction().remove(retries2).commit();
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().finish();
            }
        }
    }

    /**
     * Handles replies. For the product reply it stores answer and its URL in params, saves a cart
     * entry for one URL type, then acts by URL. It may finish with result 1121, bind and populate
     * the product, open BasketSummaryActivity for a locked item, or show delivery details. Other
     * replies either replay the confirm click after clearing stored values or route after login.
     */
    @Override
    public void onSuccess(ResultWrapper result) {
        super.onSuccess(result);
        boolean expectingExpiringPrice = result.getTitle().equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8aef), (short) (RandomSource.nextInt() ^ 0xffff8510)));
        short ackKey = (short) (SeedGenerator2.nextInt() ^ 0x77ed);
        short ackShift = (short) (SeedGenerator2.nextInt() ^ 0x413a);
        int[] ackCodes = new int["".length()];
        CharReader ackReader = new CharReader("");
        int ackLength = 0;
        while (ackReader.hasNext()) {
            int codePoint = ackReader.nextChar();
            CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
            ackCodes[ackLength] = lookup.decodeChar(lookup.cipherKey(codePoint) - (ackKey + ackLength) + ackShift);
            ackLength++;
        }
        String expiringPriceAck = new String(ackCodes, 0, ackLength);
        // Built before the branch because both branches use it as a params key.
        if (expectingExpiringPrice) {
            this.answer = (ServerConfig6) super.currentMessage.getPayload();
            HashMap<Object, Object> hashMap = this.params;
            String answerUrl = this.answer.getUrl();
            short urlKey = (short) (RandomSource.nextInt() ^ 0xffffbe18);
            short urlShift = (short) (RandomSource.nextInt() ^ 0xffffb8d1);
            int[] urlCodes = new int["".length()];
            CharReader urlReader = new CharReader("");
            int urlLength = 0;
            while (urlReader.hasNext()) {
                int codePoint = urlReader.nextChar();
                CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                urlCodes[urlLength] = lookup.decodeChar(urlKey + urlLength + lookup.cipherKey(codePoint) - urlShift);
                urlLength++;
            }
            hashMap.put(new String(urlCodes, 0, urlLength), answerUrl);
            HashMap<Object, Object> answerMap = this.params;
            ServerConfig6 serverConfig6 = this.answer;
            short answerKey = (short) (RandomSource.nextInt() ^ 0xffffe322);
            int[] answerCodes = new int["".length()];
            CharReader answerReader = new CharReader("");
            int answerLength = 0;
            while (answerReader.hasNext()) {
                int codePoint = answerReader.nextChar();
                CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                answerCodes[answerLength] = lookup.decodeChar(lookup.cipherKey(codePoint) - (answerKey + answerKey + answerKey + answerLength));
                answerLength++;
            }
            answerMap.put(new String(answerCodes, 0, answerLength), serverConfig6);
            String currentUrl = this.answer.getUrl();
            String sendValue = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x643));
            // Both conditions call saveCartEntry, so the lock state does not matter for this step.
            if (currentUrl.equalsIgnoreCase(sendValue) && this.answer.isLocked()) {
                saveCartEntry();
            } else if (this.answer.getUrl().equalsIgnoreCase(sendValue) && !this.answer.isLocked()) {
                saveCartEntry();
            }
            String secretUrl = this.answer.getUrl();
            short filterKey = (short) (RandomSource.nextInt() ^ 0xffff81e6);
            int[] filterCodes = new int["".length()];
            CharReader filterReader = new CharReader("");
            int filterLength = 0;
            while (filterReader.hasNext()) {
                int codePoint = filterReader.nextChar();
                CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                filterCodes[filterLength] = lookup.decodeChar(lookup.cipherKey(codePoint) - (filterKey + filterKey + filterLength));
                filterLength++;
            }
            String str2_filter = new String(filterCodes, 0, filterLength);
            // A non-empty URL other than the skip value is handled by type and returns. Other URLs
            // fall through to the expectedValue check below.
            if (secretUrl != null && !this.answer.getUrl().equalsIgnoreCase("")) {
                String urlToCheck = this.answer.getUrl();
                short skipKey = (short) (SeedGenerator.seedInt() ^ 0xffffeb6a);
                int[] skipCodes = new int["".length()];
                CharReader skipReader = new CharReader("");
                int skipLength = 0;
                while (skipReader.hasNext()) {
                    int codePoint = skipReader.nextChar();
                    CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                    skipCodes[skipLength] = lookup.decodeChar(skipKey + skipLength + lookup.cipherKey(codePoint));
                    skipLength++;
                }
                if (!urlToCheck.equalsIgnoreCase(new String(skipCodes, 0, skipLength))) {
                    boolean isBasket = this.answer.getUrl().equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6a27)));
                    String mesg_basket = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7d39));
                    // Basket type: when expectedValue equals the built filter, the activity ends
                    // with result 1121 and nothing is bound.
                    if (isBasket) {
                        if (this.expectedValue.equalsIgnoreCase(str2_filter)) {
                            getActivity().setResult(1121);
                            getActivity().getSupportFragmentManager().popBackStack();
                            getActivity().finish();
                            return;
                        }
                        this.confirmButton.setText(mesg_basket);
                        storeOffers();
                        bindProduct();
                        String token = this.basketToken;
                        short optionKey = (short) (RandomSource2.nextRandomInt() ^ 0x3086);
                        short optionShift = (short) (RandomSource2.nextRandomInt() ^ 0x118e);
                        int[] optionCodes = new int["".length()];
                        CharReader optionReader = new CharReader("");
                        int optionLength = 0;
                        while (optionReader.hasNext()) {
                            int codePoint = optionReader.nextChar();
                            CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                            optionCodes[optionLength] = lookup.decodeChar(lookup.cipherKey(codePoint) - (optionKey + optionLength) - optionShift);
                            optionLength++;
                        }
                        populateOptions(new String(optionCodes, 0, optionLength), token);
                        return;
                    }
                    // sendValue type: unlocked items are bound under the overlay, with options
                    // populated only when prices are shown.
                    if (this.answer.getUrl().equalsIgnoreCase(sendValue)) {
                        if (!this.answer.isLocked()) {
                            if (sShowPrices) {
                                this.overlayView.setVisibility(View.VISIBLE);
                                storeOffers();
                                bindProduct();
                                populateOptions(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x7138), (short) (RandomSource2.nextRandomInt() ^ 0x691b)), this.basketToken);
                                return;
                            }
                            this.overlayView.setVisibility(View.VISIBLE);
                            storeOffers();
                            bindProduct();
                            return;
                        }
                        // Locked with prices shown: the scroll view hides and items is refreshed
                        // only when already set. An acknowledgement value goes into params, and
                        // BasketSummaryActivity starts with request 149 before this fragment is
                        // popped.
                        if (sShowPrices) {
                            this.scrollView.setVisibility(View.GONE);
                            storeOffers();
                            if (this.items != null) {
                                this.items = this.answer.getComments();
                                this.params.put(StringDecryptor.makeFilter("", (short) (SeedGenerator2.nextInt() ^ 0x3f1d), (short) (SeedGenerator2.nextInt() ^ 0x6e04)), this.items);
                            }
                            if (this.answer.isLocked()) {
                                HashMap<Object, Object> ackMap = this.params;
                                short lockedKey = (short) (SeedGenerator2.nextInt() ^ 0x137c);
                                short lockedShift = (short) (SeedGenerator2.nextInt() ^ 0x3f9);
                                int[] lockedCodes = new int["".length()];
                                CharReader lockedReader = new CharReader("");
                                int lockedLength = 0;
                                while (lockedReader.hasNext()) {
                                    int codePoint = lockedReader.nextChar();
                                    CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                                    lockedCodes[lockedLength] = lookup.decodeChar(lockedKey + lockedLength + lookup.cipherKey(codePoint) - lockedShift);
                                    lockedLength++;
                                }
                                ackMap.put(expiringPriceAck, new String(lockedCodes, 0, lockedLength));
                            } else {
                                this.params.put(expiringPriceAck, expiringPriceAck);
                            }
                            Intent intent = new Intent(getActivity().getBaseContext(), BasketSummaryActivity.class);
                            getActivity().startActivityForResult(intent, 149);
                            getActivity().getSupportFragmentManager().popBackStack();
                            return;
                        }
                        this.overlayView.setVisibility(View.VISIBLE);
                        storeOffers();
                        bindProduct();
                        return;
                    }
                    // Any other URL shows the answer's details and binds the product as the basket
                    // type does.
                    this.itemQuantityText.setText(this.answer.getDetails());
                    this.confirmButton.setText(mesg_basket);
                    storeOffers();
                    bindProduct();
                    String token = this.basketToken;
                    short detailsKey = (short) (SeedGenerator2.nextInt() ^ 0x2795);
                    int[] detailsCodes = new int["".length()];
                    CharReader detailsReader = new CharReader("");
                    int detailsLength = 0;
                    while (detailsReader.hasNext()) {
                        int codePoint = detailsReader.nextChar();
                        CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                        detailsCodes[detailsLength] = lookup.decodeChar(lookup.cipherKey(codePoint) - (detailsKey + detailsKey + detailsKey + detailsLength));
                        detailsLength++;
                    }
                    populateOptions(new String(detailsCodes, 0, detailsLength), token);
                    return;
                }
            }
            // Blank or skip URL: finish on the expectedValue match; otherwise show the author as
            // delivery text and bind the product.
            if (this.expectedValue.equalsIgnoreCase(str2_filter)) {
                getActivity().setResult(1121);
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().finish();
            } else {
                String author = this.answer.getAuthor();
                short logKey = (short) (SeedGenerator2.nextInt() ^ 0x4699);
                int[] logCodes = new int["".length()];
                CharReader logReader = new CharReader("");
                int logLength = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.nextChar();
                    CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                    logCodes[logLength] = lookup.decodeChar(logKey + logKey + logKey + logLength + lookup.cipherKey(codePoint));
                    logLength++;
                }
                LogUtil.verbose(new String(logCodes, 0, logLength), author);
                this.deliveryHolder.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.deliveryText.setText(this.answer.getAuthor());
                bindProduct();
                populateOptions(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8755)), this.basketToken);
            }
        } else {
            String selector = result.getTitle();
            short resetKey = (short) (RandomSource2.nextRandomInt() ^ 0xa1);
            int[] resetCodes = new int["".length()];
            CharReader resetReader = new CharReader("");
            int resetLength = 0;
            while (resetReader.hasNext()) {
                int codePoint = resetReader.nextChar();
                CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                resetCodes[resetLength] = lookup.decodeChar(resetKey + resetLength + lookup.cipherKey(codePoint));
                resetLength++;
            }
            // Reset reply: removes two stored values and the acknowledgement, leaves edit mode,
            // sets sameAccount, then clicks confirm again so the confirm flow reruns with the
            // cleared state.
            if (selector.equalsIgnoreCase(new String(resetCodes, 0, resetLength))) {
                this.params.remove(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffff47c)));
                HashMap<Object, Object> hashMap = this.params;
                short removeKey = (short) (RandomSource.nextInt() ^ 0xffffb53a);
                int[] removeCodes = new int["".length()];
                CharReader removeReader = new CharReader("");
                int removeLength = 0;
                while (removeReader.hasNext()) {
                    int codePoint = removeReader.nextChar();
                    CodeUnitType lookup = CodeUnitType.forCodePoint(codePoint);
                    removeCodes[removeLength] = lookup.decodeChar(removeKey + removeKey + removeLength + lookup.cipherKey(codePoint));
                    removeLength++;
                }
                hashMap.remove(new String(removeCodes, 0, removeLength));
                this.params.remove(expiringPriceAck);
                BasketFragment.debugFlag = false;
                BuyItLandingActivity.sameAccount = true;
                this.confirmButton.performClick();
            } else {
                String title = result.getTitle();
                if (StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x578d), (short) (RandomSource2.nextRandomInt() ^ 0x3c5f)).equals(title)) {
                    onLoading();
                    AppUtils2.routeAfterLogin(super.host, super.currentMessage, false, false);
                }
            }
        }
    }
    /**
     * Gates the combination rematching in onActivityResult and part of the option-two tap handling
     * in onClick.
     */
    private boolean answerMatched;

    /**
     * RESULT_OK only triggers submitChanges. Every other result code goes through the chain below:
     * option picks (requests 179, 181 and 182 with data), then cancellation, then result codes 147
     * and 99, which close the activity with the same code. The base handler runs last in every
     * case.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            this.submitChanges();
        }
        else {
            final String answerExtra = StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x2bf9), (short)(RandomSource2.nextRandomInt() ^ 0x56d5));
            final String priceExtra = StringDecryptor.decryptOrAnd("", (short)(SeedGenerator2.nextInt() ^ 0x2a55), (short)(SeedGenerator2.nextInt() ^ 0x61af));
            final short quantitySeed = (short)(RandomSource.nextInt() ^ 0xffffebc2);
            final int[] quantityChars = new int["".length()];
            final CodePointReader quantityReader = new CodePointReader("");
            int quantityLength = 0;
            while (quantityReader.hasNext()) {
                final int codePoint = quantityReader.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                quantityChars[quantityLength] = codec.encode(codec.decode(codePoint) - (quantitySeed + quantitySeed + quantitySeed + quantityLength));
                ++quantityLength;
            }
            final String quantityExtra = new String(quantityChars, 0, quantityLength);
            final String codeExtra = StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0x1918));
            final String answerExtra2 = StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt() ^ 0x75fe));
            final short disabledSeed = (short)(RandomSource.nextInt() ^ 0xffff8938);
            final int[] disabledChars = new int["".length()];
            final CodePointReader disabledReader = new CodePointReader("");
            int disabledLength = 0;
            while (disabledReader.hasNext()) {
                final int codePoint = disabledReader.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                disabledChars[disabledLength] = codec.encode(disabledSeed + disabledLength + codec.decode(codePoint));
                ++disabledLength;
            }
            final String disabledCode = new String(disabledChars, 0, disabledLength);
            final String answerExtra3 = StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffbe4a));
            final String servicePayment = StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 0xeb7));
            // First group picked (request 179). The returned value becomes currentOptionValue, and
            // a non-empty value also re-resolves the image. A pick reaches this branch only when
            // its result code was not RESULT_OK.
            if (intent != null && requestCode == 179) {
                this.currentValue = intent.getStringExtra(answerExtra);
                if (this.currentValue == null || this.currentValue.equalsIgnoreCase("")) {
                    this.currentOptionValue = this.answerText1.getText().toString();
                    this.answerText1.setText(this.toCharSequence(this.currentOptionValue));
                }
                else {
                    this.currentOptionValue = this.currentValue;
                    this.answerText1.setText(this.toCharSequence(this.currentOptionValue));
                    this.resolveSelection();
                }
                final int size = this.items.size();
                final String answerExtra4 = StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x6755), (short)(SeedGenerator2.nextInt() ^ 0x29ad));
                // For the service-payment URL, when the last group's region equals the built
                // value, suggestions and the stepper range are refreshed from the new first value.
                if (size == 1) {
                    if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.items.get(0).getRegion().equalsIgnoreCase(answerExtra4)) {
                        this.updateSuggestions(this.currentValue);
                        this.updateRange();
                    }
                }
                else if (this.items.size() == 2) {
                    if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.items.get(1).getRegion().equalsIgnoreCase(answerExtra4)) {
                        this.updateSuggestions(this.currentValue);
                        this.updateRange();
                    }
                }
                else if (this.items.size() == 3 && this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.items.get(2).getRegion().equalsIgnoreCase(answerExtra4)) {
                    this.basketImage2.setImageResource(R.drawable.icn_search_add);
                    this.updateSuggestions(this.currentValue);
                    this.updateRange();
                }
                this.checkIcon1.setVisibility(View.VISIBLE);
                if (!this.containsCurrencyMarker(this.answerText1.getText().toString())) {
                    this.answerText1.setTextColor(this.getResources().getColor(R.color.blue_dark));
                }
                else {
                    this.answerText1.setTextColor(this.getResources().getColor(R.color.grey_8c8c8c));
                }
                final String currentUrl = this.serverConfig.getUrl();
                final short hiddenSeed1 = (short)(SeedGenerator.seedInt() ^ 0xfffff563);
                final short hiddenSeed2 = (short)(SeedGenerator.seedInt() ^ 0xfffffd33);
                final int[] hiddenUrlChars = new int["".length()];
                final CodePointReader hiddenUrlReader = new CodePointReader("");
                int hiddenUrlLength = 0;
                while (hiddenUrlReader.hasNext()) {
                    final int codePoint = hiddenUrlReader.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    hiddenUrlChars[hiddenUrlLength] = codec.encode(hiddenSeed1 + hiddenUrlLength + codec.decode(codePoint) + hiddenSeed2);
                    ++hiddenUrlLength;
                }
                // Confirm rules after the first pick. One hidden URL type enables confirm, and a
                // visible one disables it. answerExtra3 always enables it. A currency marker on
                // service payment disables confirm and both quantity controls. Otherwise the
                // product code decides.
                if (currentUrl.equalsIgnoreCase(new String(hiddenUrlChars, 0, hiddenUrlLength)) && this.serverConfig.isHidden()) {
                    this.confirmButton.setEnabled(true);
                }
                else {
                    final String visibleUrl = this.serverConfig.getUrl();
                    final short visibleSeed1 = (short)(SeedGenerator.seedInt() ^ 0xffffff86);
                    final short visibleSeed2 = (short)(SeedGenerator.seedInt() ^ 0xffffd70e);
                    final int[] visibleUrlChars = new int["".length()];
                    final CodePointReader visibleUrlReader = new CodePointReader("");
                    int visibleUrlLength = 0;
                    while (visibleUrlReader.hasNext()) {
                        final int codePoint = visibleUrlReader.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        visibleUrlChars[visibleUrlLength] = codec.encode(codec.decode(codePoint) - (visibleSeed1 + visibleUrlLength) + visibleSeed2);
                        ++visibleUrlLength;
                    }
                    if (visibleUrl.equalsIgnoreCase(new String(visibleUrlChars, 0, visibleUrlLength)) && !this.serverConfig.isHidden()) {
                        this.confirmButton.setEnabled(false);
                    }
                }
                if (this.serverConfig.getUrl().equalsIgnoreCase(answerExtra3)) {
                    this.confirmButton.setEnabled(true);
                }
                else if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.containsCurrencyMarker(this.currentValue)) {
                    this.confirmButton.setEnabled(false);
                    this.addIcon.setClickable(false);
                    this.decreaseAltButton.setClickable(false);
                    this.addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
                }
                else {
                    if (AppUtils2.isBlank(this.serverConfig.getCode()) || this.serverConfig.getCode().equalsIgnoreCase(answerExtra2) || this.serverConfig.getCode().equalsIgnoreCase(codeExtra)) {
                        this.confirmButton.setEnabled(true);
                    }
                    else if (this.serverConfig.getCode().equalsIgnoreCase(disabledCode)) {
                        this.confirmButton.setEnabled(false);
                    }
                    this.addIcon.setClickable(true);
                    this.decreaseAltButton.setClickable(true);
                    this.addIcon.setImageResource(R.drawable.icn_search_add);
                }
                // Price and bound come from the picker's extras; getIntExtra gives 0 when the
                // extra is absent.
                this.basePrice = intent.getStringExtra(priceExtra);
                this.baseQuantity = intent.getIntExtra(quantityExtra, 0);
                final short logSeed1 = (short)(RandomSource2.nextRandomInt() ^ 0x4cf1);
                final short logSeed2 = (short)(RandomSource2.nextRandomInt() ^ 0x33cd);
                final int[] logPrefixChars = new int["".length()];
                final CodePointReader logPrefixReader = new CodePointReader("");
                int logPrefixLength = 0;
                while (logPrefixReader.hasNext()) {
                    final int codePoint = logPrefixReader.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    logPrefixChars[logPrefixLength] = codec.encode(logSeed1 + logPrefixLength + codec.decode(codePoint) - logSeed2);
                    ++logPrefixLength;
                }
                LogUtil.verbose(new String(logPrefixChars, 0, logPrefixLength) + this.currentValue, "" + this.baseQuantity);
                final int size2 = this.items.size();
                final String answerExtra5 = StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xfffffc27));
                // Two groups: a new first value invalidates the second choice. Its text is reset
                // and its value emptied. baseQuantity becomes maxQuantity for service payment and
                // 0 otherwise.
                if (size2 == 2) {
                    this.answerText2.setText((CharSequence)(answerExtra5 + this.toCharSequence(this.answer1)));
                    this.addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
                    this.lastFirstValue = "";
                    this.empty2 = true;
                    this.baseQuantity = 0;
                    final short priceSeed = (short)(RandomSource2.nextRandomInt() ^ 0x7e6f);
                    final int[] priceChars = new int["".length()];
                    final CodePointReader priceReader = new CodePointReader("");
                    int priceLength = 0;
                    while (priceReader.hasNext()) {
                        final int codePoint = priceReader.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        priceChars[priceLength] = codec.encode(priceSeed + priceSeed + priceSeed + priceLength + codec.decode(codePoint));
                        ++priceLength;
                    }
                    this.basePrice = new String(priceChars, 0, priceLength);
                    if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment)) {
                        this.baseQuantity = this.maxQuantity;
                    }
                    else {
                        this.baseQuantity = 0;
                    }
                    // When group two is the stepper group, it gets its default quantity if there
                    // is stock and no marker. Otherwise it shows 1 with adding and confirm
                    // disabled.
                    if (this.items.get(1).getRegion().equalsIgnoreCase(answerExtra4)) {
                        if (this.baseQuantity > 0 && !this.containsCurrencyMarker(this.answerText1.getText().toString())) {
                            this.selectedQuantity = this.computeSelectedQuantity();
                            this.item2CountView.setText("" + this.selectedQuantity);
                            this.answerText2.setText("" + this.selectedQuantity);
                            this.bannerImage.setImageResource(R.drawable.icn_buyit_minus_disabled);
                            this.clearIcon.setImageResource(R.drawable.icn_search_add);
                            this.addIcon.setEnabled(true);
                            this.decreaseAltButton.setEnabled(true);
                            if (AppUtils2.isBlank(this.serverConfig.getCode()) || this.serverConfig.getCode().equalsIgnoreCase(answerExtra2) || this.serverConfig.getCode().equalsIgnoreCase(codeExtra)) {
                                this.confirmButton.setEnabled(true);
                            }
                            else if (this.serverConfig.getCode().equalsIgnoreCase(disabledCode)) {
                                this.confirmButton.setEnabled(false);
                            }
                            this.addIcon.setImageResource(R.drawable.icn_search_add);
                        }
                        else {
                            this.selectedQuantity = 1;
                            this.item2CountView.setText("" + this.selectedQuantity);
                            this.answerText2.setText("" + this.selectedQuantity);
                            this.bannerImage.setImageResource(R.drawable.icn_buyit_minus_disabled);
                            this.clearIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
                            this.addIcon.setEnabled(false);
                            this.decreaseAltButton.setEnabled(false);
                            this.confirmButton.setEnabled(false);
                            this.addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
                        }
                    }
                    // With a matched answer on service payment, group two's allowed values, the
                    // price and the count come from combinations containing the first value and
                    // the selected quantity.
                    if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.answerMatched) {
                        for (final AddressSummary data : this.groups) {
                            this.currentOptions = data.getEntries();
                            this.matchCount = 0;
                            for (final ServerConfig3 group : this.currentOptions) {
                                if (group.getFirst().equalsIgnoreCase(this.currentItemName) && group.getSecond().equalsIgnoreCase(this.currentOptionValue)) {
                                    ++this.matchCount;
                                }
                                if (group.getFirst().equalsIgnoreCase(this.lookupText2) && group.getSecond().equalsIgnoreCase("" + this.selectedQuantity)) {
                                    ++this.matchCount;
                                }
                                if (this.matchCount == 2 && data.getCount() > 0) {
                                    this.basePrice = data.getCode();
                                    if (group.getFirst().equalsIgnoreCase(this.lookupText2)) {
                                        BasketItemFragment.sSizeTwoOptions.add(group.getSecond());
                                    }
                                    this.maxQuantity = data.getCount();
                                }
                            }
                        }
                        this.baseQuantity = this.maxQuantity;
                    }
                    else {
                        // Otherwise price and bound are taken from the extras again and confirm is
                        // disabled.
                        this.basePrice = intent.getStringExtra(priceExtra);
                        this.baseQuantity = intent.getIntExtra(quantityExtra, 0);
                        this.confirmButton.setEnabled(false);
                    }
                }
                else if (this.items.size() == 3) {
                    // Three groups: both later choices are reset, and confirm stays disabled until
                    // they are picked again.
                    this.answerText2.setText((CharSequence)(answerExtra5 + this.toCharSequence(this.answer1)));
                    this.answerText3.setText((CharSequence)(answerExtra5 + this.toCharSequence(this.answer3)));
                    this.lastFirstValue = "";
                    this.empty2 = true;
                    this.mKeyFive = "";
                    this.empty3 = true;
                    if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment)) {
                        this.baseQuantity = this.maxQuantity;
                    }
                    else {
                        this.baseQuantity = 0;
                    }
                    final short priceSeed = (short)(RandomSource.nextInt() ^ 0xffff89a4);
                    final int[] priceChars = new int["".length()];
                    final CodePointReader priceReader = new CodePointReader("");
                    int priceLength = 0;
                    while (priceReader.hasNext()) {
                        final int codePoint = priceReader.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        priceChars[priceLength] = codec.encode(codec.decode(codePoint) - (priceSeed + priceSeed + priceLength));
                        ++priceLength;
                    }
                    this.basePrice = new String(priceChars, 0, priceLength);
                    this.addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
                    this.confirmButton.setEnabled(false);
                    LogUtil.verbose(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffacc3)), "" + this.baseQuantity);
                    if (this.items.get(2).getRegion().equalsIgnoreCase(answerExtra4)) {
                        if (this.baseQuantity > 0 && !this.containsCurrencyMarker(this.answerText1.getText().toString())) {
                            this.selectedQuantity = this.computeSelectedQuantity();
                            this.item3CountView.setText("" + this.selectedQuantity);
                            this.answerText3.setText("" + this.selectedQuantity);
                            this.imgMinusGroupC.setImageResource(R.drawable.icn_buyit_minus_disabled);
                            this.basketImage2.setImageResource(R.drawable.icn_search_add);
                            this.addIcon.setEnabled(true);
                            this.decreaseAltButton.setEnabled(true);
                            this.addIcon.setImageResource(R.drawable.icn_search_add);
                        }
                        else {
                            this.selectedQuantity = 1;
                            this.item3CountView.setText("" + this.selectedQuantity);
                            this.answerText3.setText("" + this.selectedQuantity);
                            this.imgMinusGroupC.setImageResource(R.drawable.icn_buyit_minus_disabled);
                            this.basketImage2.setImageResource(R.drawable.icn_buyit_plus_disabled);
                            this.addIcon.setEnabled(false);
                            this.decreaseAltButton.setEnabled(false);
                            this.addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
                        }
                    }
                }
                // Moves the stepper index to the value shown in the third count view, so the next
                // step starts from it.
                if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.answerMatched && this.mSortedKeys != null && this.mSortedKeys.size() > 0) {
                    for (final String matchCode : this.mSortedKeys) {
                        if (matchCode.equalsIgnoreCase(this.item3CountView.getText().toString())) {
                            this.mStartIndex = this.mSortedKeys.indexOf(matchCode);
                            break;
                        }
                    }
                }
                // Finally quantity returns to 1 at basePrice.
                this.resetToDefault();
            }
            else if (intent != null && requestCode == 181) {
                // Second group picked (request 181): the static narrowed sets are cleared first,
                // then rebuilt from combinations containing both chosen values.
                BasketItemFragment.highlightedValues.clear();
                BasketItemFragment.sSizeTwoOptions.clear();
                BasketItemFragment.amounts.clear();
                this.currentValue = intent.getStringExtra(answerExtra);
                if (this.currentValue == null || this.currentValue.equalsIgnoreCase("")) {
                    this.lastFirstValue = this.answerText2.getText().toString();
                    this.answerText2.setText(this.toCharSequence(this.lastFirstValue));
                }
                else {
                    this.answerText2.setText(this.toCharSequence(this.currentValue));
                    this.lastFirstValue = this.currentValue;
                }
                if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.answerMatched) {
                    if (this.items.size() == 2) {
                        for (final AddressSummary data2 : this.groups) {
                            this.currentOptions = data2.getEntries();
                            this.matchCount = 0;
                            for (final ServerConfig3 group2 : this.currentOptions) {
                                if (group2.getFirst().equalsIgnoreCase(this.currentItemName) && group2.getSecond().equalsIgnoreCase(this.currentOptionValue)) {
                                    ++this.matchCount;
                                }
                                if (group2.getFirst().equalsIgnoreCase(this.lookupText2) && group2.getSecond().equalsIgnoreCase(this.currentValue)) {
                                    ++this.matchCount;
                                }
                                if (this.matchCount == 2 && data2.getCount() > 0 && group2.getFirst().equalsIgnoreCase(this.lookupText2)) {
                                    BasketItemFragment.sSizeTwoOptions.add(group2.getSecond());
                                }
                            }
                        }
                    }
                    else if (this.items.size() == 3) {
                        for (final AddressSummary data3 : this.groups) {
                            this.currentOptions = data3.getEntries();
                            // Third value not chosen yet: each in-stock combination with the first
                            // two values contributes its second and third values, its count and
                            // its price to amounts. With a third value, only full matches
                            // contribute, and the price goes straight to basePrice.
                            if (this.mKeyFive == null || TextUtils.isEmpty((CharSequence)this.mKeyFive)) {
                                this.matchCount = 0;
                                for (final ServerConfig3 group3 : this.currentOptions) {
                                    if (group3.getFirst().equalsIgnoreCase(this.currentItemName) && group3.getSecond().equalsIgnoreCase(this.currentOptionValue)) {
                                        ++this.matchCount;
                                    }
                                    if (group3.getFirst().equalsIgnoreCase(this.lookupText2) && group3.getSecond().equalsIgnoreCase(this.currentValue)) {
                                        ++this.matchCount;
                                    }
                                    if (this.matchCount == 2 && data3.getCount() > 0) {
                                        if (group3.getFirst().equalsIgnoreCase(this.lookupText3)) {
                                            BasketItemFragment.highlightedValues.add(group3.getSecond());
                                        }
                                        if (group3.getFirst().equalsIgnoreCase(this.lookupText2)) {
                                            BasketItemFragment.sSizeTwoOptions.add(group3.getSecond());
                                        }
                                        this.maxQuantity = data3.getCount();
                                        BasketItemFragment.amounts.add(Double.valueOf(data3.getCode()));
                                    }
                                }
                            }
                            else {
                                this.matchCount = 0;
                                for (final ServerConfig3 group4 : this.currentOptions) {
                                    if (group4.getFirst().equalsIgnoreCase(this.currentItemName) && group4.getSecond().equalsIgnoreCase(this.currentOptionValue)) {
                                        ++this.matchCount;
                                    }
                                    if (group4.getFirst().equalsIgnoreCase(this.lookupText2) && group4.getSecond().equalsIgnoreCase(this.currentValue)) {
                                        ++this.matchCount;
                                    }
                                    if (group4.getFirst().equalsIgnoreCase(this.lookupText3) && group4.getSecond().equalsIgnoreCase(this.mKeyFive)) {
                                        ++this.matchCount;
                                    }
                                    if (this.matchCount == 3 && data3.getCount() > 0) {
                                        this.basePrice = data3.getCode();
                                        if (group4.getFirst().equalsIgnoreCase(this.lookupText3)) {
                                            BasketItemFragment.highlightedValues.add(group4.getSecond());
                                        }
                                        if (group4.getFirst().equalsIgnoreCase(this.lookupText2)) {
                                            BasketItemFragment.sSizeTwoOptions.add(group4.getSecond());
                                        }
                                        this.maxQuantity = data3.getCount();
                                    }
                                }
                            }
                        }
                    }
                    this.baseQuantity = this.maxQuantity;
                    // updateAddButton narrows the third group's values for the new second value,
                    // and updateRange reloads the stepper keys.
                    this.updateAddButton(this.lastFirstValue);
                    this.updateRange();
                }
                else {
                    this.baseQuantity = intent.getIntExtra(quantityExtra, 0);
                }
                this.empty2 = false;
                // While the third value is empty, refreshList sets basePrice to the lowest
                // collected amount.
                if (!this.serverConfig.getUrl().equalsIgnoreCase(answerExtra3) && this.answerMatched) {
                    if (this.mKeyFive == null || TextUtils.isEmpty((CharSequence)this.mKeyFive)) {
                        this.refreshList();
                        this.empty3 = false;
                    }
                }
                else {
                    this.basePrice = intent.getStringExtra(priceExtra);
                }
                if (this.items.size() == 2) {
                    if (!this.serverConfig.getUrl().equalsIgnoreCase(answerExtra3) && (AppUtils2.isBlank(this.serverConfig.getCode()) || this.serverConfig.getCode().equalsIgnoreCase(answerExtra2) || this.serverConfig.getCode().equalsIgnoreCase(codeExtra))) {
                        this.confirmButton.setEnabled(true);
                    }
                    else if (this.serverConfig.getCode().equalsIgnoreCase(disabledCode)) {
                        this.confirmButton.setEnabled(false);
                    }
                    else {
                        this.confirmButton.setEnabled(false);
                    }
                    if (this.serverConfig.getUrl().equalsIgnoreCase(answerExtra3)) {
                        this.confirmButton.setEnabled(true);
                    }
                }
                else if (this.items.size() == 3 && !this.empty3) {
                    if (!this.serverConfig.getUrl().equalsIgnoreCase(answerExtra3) && (AppUtils2.isBlank(this.serverConfig.getCode()) || this.serverConfig.getCode().equalsIgnoreCase(answerExtra2) || this.serverConfig.getCode().equalsIgnoreCase(codeExtra)) && !this.containsCurrencyMarker(this.answerText1.getText().toString())) {
                        this.confirmButton.setEnabled(true);
                    }
                    else if (this.serverConfig.getCode().equalsIgnoreCase(disabledCode)) {
                        this.confirmButton.setEnabled(false);
                    }
                    else {
                        this.confirmButton.setEnabled(false);
                    }
                    if (this.serverConfig.getUrl().equalsIgnoreCase(answerExtra3) && !this.empty3) {
                        this.confirmButton.setEnabled(true);
                    }
                }
                if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.answerMatched && this.mSortedKeys != null && this.mSortedKeys.size() > 0) {
                    for (final String choice : this.mSortedKeys) {
                        if (choice.equalsIgnoreCase(this.item3CountView.getText().toString())) {
                            this.mStartIndex = this.mSortedKeys.indexOf(choice);
                            break;
                        }
                    }
                }
                // Service payment keeps quantity within the new bound through updateQuantity;
                // other types reset to one item.
                if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.answerMatched) {
                    this.updateQuantity(false);
                }
                else {
                    this.resetToDefault();
                }
            }
            else if (intent != null && requestCode == 182) {
                // Third group picked (request 182): bound, value and price all come from the
                // extras.
                this.baseQuantity = intent.getIntExtra(quantityExtra, 0);
                this.currentValue = intent.getStringExtra(answerExtra);
                if (this.currentValue == null || this.currentValue.equalsIgnoreCase("")) {
                    this.mKeyFive = this.answerText3.getText().toString();
                    this.answerText3.setText(this.toCharSequence(this.mKeyFive));
                }
                else {
                    this.answerText3.setText(this.toCharSequence(this.currentValue));
                    this.mKeyFive = this.currentValue;
                }
                this.empty3 = false;
                this.basePrice = intent.getStringExtra(priceExtra);
                if (!this.empty2) {
                    if (!this.serverConfig.getUrl().equalsIgnoreCase(answerExtra3) && (AppUtils2.isBlank(this.serverConfig.getCode()) || this.serverConfig.getCode().equalsIgnoreCase(answerExtra2) || this.serverConfig.getCode().equalsIgnoreCase(codeExtra)) && !this.containsCurrencyMarker(this.answerText1.getText().toString())) {
                        this.confirmButton.setEnabled(true);
                    }
                    else if (this.serverConfig.getCode().equalsIgnoreCase(disabledCode)) {
                        this.confirmButton.setEnabled(false);
                    }
                    else {
                        this.confirmButton.setEnabled(false);
                    }
                    if (this.serverConfig.getUrl().equalsIgnoreCase(answerExtra3)) {
                        this.confirmButton.setEnabled(true);
                    }
                }
                if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment)) {
                    this.updateQuantity(false);
                }
                else {
                    this.resetToDefault();
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                // Reached when there is no data or the request is not an option pick. The matching
                // answer text is set to itself, so the choice is unchanged.
                if (requestCode == 179) {
                    this.answerText1.setText(this.toCharSequence(this.answerText1.getText().toString()));
                }
                else if (requestCode == 181) {
                    this.answerText2.setText(this.toCharSequence(this.answerText2.getText().toString()));
                }
                else if (requestCode == 182) {
                    this.answerText3.setText(this.toCharSequence(this.answerText3.getText().toString()));
                }
            }
            else if (resultCode == 147) {
                // Result codes 147 and 99 are passed on to the activity's caller, then the
                // activity closes.
                this.getActivity().setResult(147);
                this.getActivity().getSupportFragmentManager().popBackStack();
                this.getActivity().finish();
            }
            else if (resultCode == 99) {
                this.getActivity().setResult(99);
                this.getActivity().getSupportFragmentManager().popBackStack();
                this.getActivity().finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
    private String answer1Text;
	private View divider3 = null;
	
	/**
	 * Dispatches clicks by view id: quantity plus and minus, detail screens, the three option
	 * pickers, confirm, product image and basket icon. Strings used by several branches are built
	 * first.
	 */
	@Override
	public void onClick(View view) {
		int elementId = view.getId();

		// Each loop below decodes an embedded string code point by code point
		short priceKey = (short) (RandomSource.nextInt() ^ 0xffffa41f);
		short priceShift = (short) (RandomSource.nextInt() ^ 0xffffd062);
		int[] priceChars = new int["".length()];
		CodePointReader priceReader = new CodePointReader("");
		int priceCount = 0;
		while (priceReader.hasNext()) {
			int codePoint = priceReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			priceChars[priceCount] = codec.fromValue(priceKey + priceCount + codec.toValue(codePoint) - priceShift);
			priceCount++;
		}
		String priceSuffix = new String(priceChars, 0, priceCount);

		short urlKey = (short) (RandomSource.nextInt() ^ 0xffffad84);
		int[] urlChars = new int["".length()];
		CodePointReader urlReader = new CodePointReader("");
		int urlCount = 0;
		while (urlReader.hasNext()) {
			int codePoint = urlReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			urlChars[urlCount] = codec.fromValue(codec.toValue(codePoint) - (urlKey + urlKey + urlKey + urlCount));
			urlCount++;
		}
		String optionUrl = new String(urlChars, 0, urlCount);

		short markerKey = (short) (RandomSource2.nextRandomInt() ^ 0x869);
		int[] markerChars = new int["".length()];
		CodePointReader markerReader = new CodePointReader("");
		int markerCount = 0;
		while (markerReader.hasNext()) {
			int codePoint = markerReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			markerChars[markerCount] = codec.fromValue(markerKey + markerKey + markerKey + markerCount + codec.toValue(codePoint));
			markerCount++;
		}
		String optionMarker = new String(markerChars, 0, markerCount);

		if (elementId == R.id.imgIncrement) {
			// Plus stops at baseQuantity. At the bound the display refreshes with baseQuantity
			// while quantity stays unchanged.
			if (quantity < baseQuantity) {
				quantity++;
				updateQuantityDisplay(quantity);
			} else {
				updateQuantityDisplay(baseQuantity);
			}
			
			// && binds tighter than ||, so edit mode alone qualifies. Otherwise the URL must equal
			// optionUrl and the total must differ from the pound sign plus priceSuffix. Confirm is
			// then enabled when no shown answer contains optionMarker; this branch never disables
			// it.
			if (BasketFragment.debugFlag || (answer.getUrl().equalsIgnoreCase(optionUrl)) &&! totalPriceView.getText().toString().equalsIgnoreCase(getString(R.string.Pound) + priceSuffix)) {
				if (items.size() == 1 && !answerText1.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if (items.size() == 2 && !answerText1.getText().toString().contains(optionMarker) && !answerText2.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if (items.size() == 3 && !answerText1.getText().toString().contains(optionMarker) && !answerText2.getText().toString().contains(optionMarker) && !answerText3.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if  (items.size() == 0){
					confirmButton.setEnabled(true);
				}
			}

		} else if (elementId == R.id.imgDecrement) {
			// Minus stops at 1.
			if (quantity > 1) {
				quantity--;
				updateQuantityDisplay(quantity);
			} else {
				updateQuantityDisplay(1);
			}
			if (BasketFragment.debugFlag || (answer.getUrl().equalsIgnoreCase(optionUrl)) &&! totalPriceView.getText().toString().equalsIgnoreCase(getString(R.string.Pound) + priceSuffix)) {
				if (items.size() == 1 && !answerText1.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if (items.size() == 2 && !answerText1.getText().toString().contains(optionMarker) && !answerText2.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if (items.size() == 3 && !answerText1.getText().toString().contains(optionMarker) && !answerText2.getText().toString().contains(optionMarker) && !answerText3.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if  (items.size() == 0){
					confirmButton.setEnabled(true);
				}
			}

		} else {

			short detailsKey = (short) (RandomSource.nextInt() ^ 0xffff97d6);
			int[] detailsChars = new int["".length()];
			CodePointReader detailsReader = new CodePointReader("");
			int detailsCount = 0;
			while (detailsReader.hasNext()) {
				int codePoint = detailsReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				detailsChars[detailsCount] = codec.fromValue(codec.toValue(codePoint) - (detailsKey + detailsKey + detailsCount));
				detailsCount++;
			}
			String detailsScreenExtra = new String(detailsChars, 0, detailsCount);

			if (elementId == R.id.itemExpand) {
				Intent intent = new Intent(getActivity().getBaseContext(), ItemDetailsActivity.class);
				intent.putExtra(detailsScreenExtra, StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff8c02)));
				startActivity(intent);

			} else {
				String selectedValueExtra = StringDecryptor.decryptIntToString("", (short) (RandomSource2.nextRandomInt() ^ 0xdfa));

				short listKey = (short) (SeedGenerator.seedInt() ^ 0xffffadc0);
				int[] listChars = new int["".length()];
				CodePointReader listReader = new CodePointReader("");
				int listCount = 0;
				while (listReader.hasNext()) {
					int codePoint = listReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					listChars[listCount] = codec.fromValue(listKey + listKey + listCount + codec.toValue(codePoint));
					listCount++;
				}
				String optionsListExtra = new String(listChars, 0, listCount);

				String optionsScreenExtra = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x38b), (short) (SeedGenerator2.nextInt() ^ 0x3598));
				String lookupText3Key = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x2712), (short) (RandomSource2.nextRandomInt() ^ 0x1e4d));

				short lookupKey = (short) (SeedGenerator.seedInt() ^ 0xffff9f51);
				short lookupShift = (short) (SeedGenerator.seedInt() ^ 0xfffff406);
				int[] lookupChars = new int["".length()];
				CodePointReader lookupReader = new CodePointReader("");
				int lookupCount = 0;
				while (lookupReader.hasNext()) {
					int codePoint = lookupReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					lookupChars[lookupCount] = codec.fromValue(codec.toValue(codePoint) - (lookupKey + lookupCount) + lookupShift);
					lookupCount++;
				}
				String lookupText2Key = new String(lookupChars, 0, lookupCount);

				String itemNameKey = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x20e3), (short) (SeedGenerator2.nextInt() ^ 0x6d79));
				String thirdOptionKey = StringDecryptor.decryptRotate("", (short) (SeedGenerator2.nextInt() ^ 0x6009));
				String secondOptionKey = StringDecryptor.decryptReverse("", (short) (SeedGenerator.seedInt() ^ 0xffffe68c));
				String firstOptionKey = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x290d));

				// Each option tap stores all three current values, the item name and both lookup
				// names in params before starting the picker, so onActivityResult works with the
				// same state. Empty groups store an empty value.
				if (elementId == R.id.txtItemUniqueOption) {

					if (!empty3) {
						mKeyFive = answerText3.getText().toString();
					} else {
						mKeyFive = "";
					}
					if (!empty2) {
						lastFirstValue = answerText2.getText().toString();
					} else {
						lastFirstValue = "";
					}
					currentOptionValue = answerText1.getText().toString();

					params.put(firstOptionKey, currentOptionValue);
					params.put(secondOptionKey, lastFirstValue);
					params.put(thirdOptionKey, mKeyFive);
					params.put(itemNameKey, currentItemName);
					params.put(lookupText2Key, lookupText2);
					params.put(lookupText3Key, lookupText3);


					Intent intent = new Intent(getActivity().getBaseContext(), UniqueOptionsActivity.class);

					intent.putExtra(optionsScreenExtra, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x6c5f)));
					intent.putExtra(optionsListExtra, answer1Text);

					intent.putExtra(selectedValueExtra, currentOptionValue);
					// The picked value comes back in onActivityResult under request code 179.
					startActivityForResult(intent, 179);

				} else if (elementId == R.id.txtItemOptionOne) {

					currentOptionValue = answerText1.getText().toString();

					if (!empty3) {
						mKeyFive = answerText3.getText().toString();
					} else {
						mKeyFive = "";
					}

					if (!empty2) {
						lastFirstValue = answerText2.getText().toString();
					} else {
						lastFirstValue = "";
					}

					params.put(firstOptionKey, currentOptionValue);
					params.put(secondOptionKey, lastFirstValue);
					params.put(thirdOptionKey, mKeyFive);
					params.put(itemNameKey, currentItemName);
					params.put(lookupText2Key, lookupText2);
					params.put(lookupText3Key, lookupText3);

					// For optionUrl answers the fields are saved first, and with a matched answer
					// the stepper range is also rebuilt.
					if (answer.getUrl().equalsIgnoreCase(optionUrl) && !answerMatched) {
						short optionLogKey = (short) (RandomSource2.nextRandomInt() ^ 0x5f6d);
						int[] optionLogChars = new int["".length()];
						CodePointReader optionLogReader = new CodePointReader("");
						int optionLogCount = 0;
						while (optionLogReader.hasNext()) {
							int codePoint = optionLogReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							optionLogChars[optionLogCount] = codec.fromValue(codec.toValue(codePoint) - (optionLogKey + optionLogCount));
							optionLogCount++;
						}
						LogUtil.verbose(new String(optionLogChars, 0, optionLogCount), currentOptionValue);
						saveFields();
					} else if (answer.getUrl().equalsIgnoreCase(optionUrl) && answerMatched) {
						saveFields();
						updateRange();
					}

					Intent intent = new Intent(getActivity().getBaseContext(), UniqueOptionsActivity.class);
					short optionOneKey = (short) (RandomSource2.nextRandomInt() ^ 0x23ed);
					int[] optionOneChars = new int["".length()];
					CodePointReader optionOneReader = new CodePointReader("");
					int optionOneCount = 0;
					while (optionOneReader.hasNext()) {
						int codePoint = optionOneReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						optionOneChars[optionOneCount] = codec.fromValue(optionOneKey + optionOneKey + optionOneCount + codec.toValue(codePoint));
						optionOneCount++;
					}
					intent.putExtra(optionsScreenExtra, new String(optionOneChars, 0, optionOneCount));
					intent.putExtra(optionsListExtra, answer1);
					intent.putExtra(selectedValueExtra, lastFirstValue);

					startActivityForResult(intent, 181);

				} else if (elementId == R.id.txtItemSecondOption) {

					currentOptionValue = answerText1.getText().toString();

					if (!empty2) {
						lastFirstValue = answerText2.getText().toString();
					} else {
						lastFirstValue = "";
					}

					if (!empty3) {
						mKeyFive = answerText3.getText().toString();
					} else {
						mKeyFive = "";
					}

					params.put(thirdOptionKey, mKeyFive);
					params.put(secondOptionKey, lastFirstValue);
					params.put(firstOptionKey, currentOptionValue);
					params.put(itemNameKey, currentItemName);
					params.put(lookupText2Key, lookupText2);
					params.put(lookupText3Key, lookupText3);

					Intent intent = new Intent(getActivity().getBaseContext(), UniqueOptionsActivity.class);

					short optionTwoKey = (short) (RandomSource2.nextRandomInt() ^ 0x7ff);
					short optionTwoShift = (short) (RandomSource2.nextRandomInt() ^ 0x74dd);
					int[] optionTwoChars = new int["".length()];
					CodePointReader optionTwoReader = new CodePointReader("");
					int optionTwoCount = 0;
					while (optionTwoReader.hasNext()) {
						int codePoint = optionTwoReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						optionTwoChars[optionTwoCount] = codec.fromValue(codec.toValue(codePoint) - (optionTwoKey + optionTwoCount) - optionTwoShift);
						optionTwoCount++;
					}
					intent.putExtra(optionsScreenExtra, new String(optionTwoChars, 0, optionTwoCount));
					intent.putExtra(optionsListExtra, answer3);
					intent.putExtra(selectedValueExtra, mKeyFive);
					startActivityForResult(intent, 182);
				} else {

					String basketTag = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff90a0), (short) (SeedGenerator.seedInt() ^ 0xffffe81b));

					// Confirm: hides the keyboard, then either goes to checkout for URL-typed
					// answers or saves or replaces the basket entry according to the button label.
					// Any exception is reported.
					if (elementId == R.id.btnConfirmProduct) {
						hideKeyboard();

						try {

							if (!StringUtils2.isNullOrBlank(answer.getUrl()) && !answer.getUrl().equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x3234), (short) (RandomSource2.nextRandomInt() ^ 0x70fd)))) {

								// An enabled answer stops the flow with a low-balance alert; the
								// profile's isBankCustomer decides which alert.
								if (answer.isEnabled()) {
									if (!super.config.getProfile().isBankCustomer()) {
										short alertKey = (short) (SeedGenerator2.nextInt() ^ 0x70);
										int[] alertChars = new int["".length()];
										CodePointReader alertReader = new CodePointReader("");
										int alertCount = 0;
										while (alertReader.hasNext()) {
											int codePoint = alertReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											alertChars[alertCount] = codec.fromValue(codec.toValue(codePoint) - (alertKey + alertCount));
											alertCount++;
										}
										super.host.showActionAlert(new String(alertChars, 0, alertCount), getString(R.string.TopupWallet), getString(R.string.BalanceTooLow), getString(R.string.InsufficiantFundsNonBarclays), false, null, new StartActivityClickListener4(this));
									} else {
										super.host.showAlert(getString(R.string.BalanceTooLow), getString(R.string.InsufficiantFundsBarclays), false, null);
									}
								} else {
									// Otherwise the fields are saved. For two URL types with a
									// visible answer and AppUtils2 not initialised, the session
									// summary is written before checkout.
									saveFields();
									if (answer.getUrl().equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x4bdb), (short) (SeedGenerator2.nextInt() ^ 0x5845))) && answer.isVisible() && !AppUtils2.isInitialised()) {
										String checkoutTag = StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x1a18));
										short checkoutKey = (short) (SeedGenerator2.nextInt() ^ 0x17f7);
										int[] checkoutChars = new int["".length()];
										CodePointReader checkoutReader = new CodePointReader("");
										int checkoutCount = 0;
										while (checkoutReader.hasNext()) {
											int codePoint = checkoutReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											checkoutChars[checkoutCount] = codec.fromValue(checkoutKey + checkoutKey + checkoutKey + checkoutCount + codec.toValue(codePoint));
											checkoutCount++;
										}
										LogUtil.verbose(checkoutTag, new String(checkoutChars, 0, checkoutCount));
										saveSessionState();
										proceedToCheckout();
									} else if (answer.getUrl().equalsIgnoreCase(optionUrl) && answer.isVisible() && !AppUtils2.isInitialised()) {
										short optionTagKey = (short) (RandomSource2.nextRandomInt() ^ 0x5da3);
										int[] optionTagChars = new int["".length()];
										CodePointReader optionTagReader = new CodePointReader("");
										int optionTagCount = 0;
										while (optionTagReader.hasNext()) {
											int codePoint = optionTagReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											optionTagChars[optionTagCount] = codec.fromValue(codec.toValue(codePoint) - (optionTagKey + optionTagKey + optionTagCount));
											optionTagCount++;
										}
										String logTag = new String(optionTagChars, 0, optionTagCount);
										short optionMessageKey = (short) (SeedGenerator2.nextInt() ^ 0x7ca4);
										int[] optionMessageChars = new int["".length()];
										CodePointReader optionMessageReader = new CodePointReader("");
										int optionMessageCount = 0;
										while (optionMessageReader.hasNext()) {
											int codePoint = optionMessageReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											optionMessageChars[optionMessageCount] = codec.fromValue(optionMessageKey + optionMessageCount + codec.toValue(codePoint));
											optionMessageCount++;
										}
										LogUtil.verbose(logTag, new String(optionMessageChars, 0, optionMessageCount));
										saveSessionState();
										proceedToCheckout();
									} else {
										proceedToCheckout();
									}
								}
							} else {

								// Blank or excluded URL: the confirm label decides. One label
								// saves the edited entry and reopens the basket. The other asks to
								// replace the basket when sameAccount is false, or else scrolls to
								// the top and runs ScrollRunnable after 80 ms.
								if (confirmButton.getText().toString().equalsIgnoreCase(StringDecryptor.decryptIndex("", (short) (RandomSource2.nextRandomInt() ^ 0x6413)))) {
									try {
										saveEntry();
									} catch (JSONException err2) {
										LogUtil.reportException(err2);
									}
									
									getActivity().getSupportFragmentManager().popBackStack();
									getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, new BasketFragment(), basketTag)
									.addToBackStack(null).commit();
									
								} else if (confirmButton.getText().toString().equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5953), (short) (RandomSource2.nextRandomInt() ^ 0x3e35)))) {
									if (!BuyItLandingActivity.sameAccount) {
										showReplaceBasketDialog();
									} else {
										scrollView.fullScroll(ScrollView.FOCUS_UP);
										new Handler().postDelayed(new ScrollRunnable(this), 80);
									}
								}
							}
						} catch (Exception err1) {
							LogUtil.reportException(err1);
						}
					} else if (elementId == R.id.imgProduct) {
						
						// Product details open only for a visible answer when AppUtils2 is
						// initialised, with mSelectedValue as an extra.
						if (answer.isVisible() && AppUtils2.isInitialised()) {
							
							Intent intent = new Intent(getActivity().getBaseContext(), ItemDetailsActivity.class);
							intent.putExtra(detailsScreenExtra, StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffc54b), (short) (RandomSource.nextInt() ^ 0xffffecc7)));
							short valueKey = (short) (RandomSource2.nextRandomInt() ^ 0x1933);
							short valueShift = (short) (RandomSource2.nextRandomInt() ^ 0x3156);
							int[] valueChars = new int["".length()];
							CodePointReader valueReader = new CodePointReader("");
							int valueCount = 0;
							while (valueReader.hasNext()) {
								int codePoint = valueReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								valueChars[valueCount] = codec.fromValue(codec.toValue(codePoint) - (valueKey + valueCount) + valueShift);
								valueCount++;
							}
							intent.putExtra(new String(valueChars, 0, valueCount), mSelectedValue);
							startActivity(intent);
						}
					} else if (elementId == R.id.imageBasket) {
						// Basket icon: pops this screen and adds a BasketFragment, using its tag
						// for the back stack entry.
						getActivity().getSupportFragmentManager().popBackStack();
						getActivity().getSupportFragmentManager().beginTransaction()
						.add(R.id.container, new BasketFragment(), basketTag)
						.addToBackStack(basketTag).commit();
					}
				}
			}
		}
	}

	/**
	 * Creates priceFormat and sets the activity title. onCreate runs before onCreateView, so the
	 * formatter exists when bindProduct first formats a price.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtil.verbose(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb9e1), (short) (SeedGenerator.seedInt() ^ 0xffffbea0)), StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xfffffa66)));
		priceFormat = new DecimalFormat(StringDecryptor.decryptReverse("", (short) (SeedGenerator.seedInt() ^ 0xffffc560)));
		FragmentActivity activity = getActivity();
		short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x684);
		int[] titleChars = new int["".length()];
		CodePointReader titleReader = new CodePointReader("");
		int titleCount = 0;
		while (titleReader.hasNext()) {
			int codePoint = titleReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			titleChars[titleCount] = codec.fromValue(codec.toValue(codePoint) - (titleKey + titleKey + titleCount));
			titleCount++;
		}
		activity.setTitle(new String(titleChars, 0, titleCount));
	}
    private ImageView checkIcon2 = null;
    private int selectedIndex;
    private String category;
    private String footer;
	private ServerConfig6 currentOffer = null;

	/**
	 * Inflates and wires the layout and reads expectedValue and the stored image indexes. It then
	 * takes one of four start paths: an offer in params, edit mode restoring pendingRequestCode, a
	 * found entry restoring mLastIndex, or a fresh request through submitChanges.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (super.params.get(ConfigValues3.RESULT_KEY) != null) {
			super.params.remove(ConfigValues3.RESULT_KEY); 
		}
		// expectedValue defaults to empty when there are no arguments or the key is absent;
		// onSuccess compares it with a built filter.
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// decode the argument key
			short argumentSeed = (short)(SeedGenerator2.nextInt() ^ 0x248a);
			int[] argumentCodes = new int["".length()];
			CodePointReader argumentReader = new CodePointReader("");
			int argumentIndex = 0;
			while (argumentReader.hasNext()) {
				int codePoint = argumentReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				argumentCodes[argumentIndex] = cipher.decodeChar(argumentSeed + argumentIndex + cipher.cipherKey(codePoint));
				argumentIndex++;
			}
			String argumentKey = new String(argumentCodes, 0, argumentIndex);
			if (bundle.containsKey(argumentKey)) {
				expectedValue = bundle.getString(argumentKey);
			}
			else {
				expectedValue = "" ;
			}
		}
		else {
			expectedValue = "";
		}
		View view = inflater.inflate(R.layout.buyit_productsummary_new,
				container, false);
		getActivity().setTitle(StringDecryptor.decryptShift("", (short)(RandomSource3.nextInt() ^ 0x71d0)));
		bindViews(view);
		bindListeners(view);
		// decode the server response key
		short responseSeed = (short)(SeedGenerator.seedInt() ^ 0xfffffff3);
		int[] responseCodes = new int["".length()];
		CodePointReader responseReader = new CodePointReader("");
		int responseIndex = 0;
		while (responseReader.hasNext()) {
			int codePoint = responseReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			responseCodes[responseIndex] = cipher.decodeChar(responseSeed + responseSeed + responseIndex + cipher.cipherKey(codePoint));
			responseIndex++;
		}
		String responseKey = new String(responseCodes, 0, responseIndex);
		// Stored response indexes feed ThumbnailTask and are copied back into params as strings.
		if (super.params.get(responseKey) != null) {
			groupIndex = ((ServerResponse) super.params.get(responseKey)).getLevel();
			colIndex = ((ServerResponse) super.params.get(responseKey)).getSize();
			cursor = ((ServerResponse) super.params.get(responseKey)).getIndex();
			String groupValue = String.valueOf(groupIndex);
			// decode the key for the group index
			short levelSeed = (short)(SeedGenerator2.nextInt() ^ 0x7f8c);
			short levelOffset = (short)(SeedGenerator2.nextInt() ^ 0x6955);
			int[] levelCodes = new int["".length()];
			CodePointReader levelReader = new CodePointReader("");
			int levelIndex = 0;
			while (levelReader.hasNext()) {
				int codePoint = levelReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				levelCodes[levelIndex] = cipher.decodeChar(cipher.cipherKey(codePoint) - (levelSeed + levelIndex) - levelOffset);
				levelIndex++;
			}
			super.params.put(new String(levelCodes, 0, levelIndex), groupValue);
			super.params.put(StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xffff8dda), (short)(RandomSource.nextInt() ^ 0xffffd96b)), String.valueOf(colIndex));
			super.params.put(StringDecryptor.decryptMask("", (short)(RandomSource3.nextInt() ^ 0x1c90), (short)(RandomSource3.nextInt() ^ 0x7e5b)), String.valueOf(cursor));
		}
		String offerKey = StringDecryptor.decryptOrAnd("", (short)(RandomSource3.nextInt() ^ 0x6c8), (short)(RandomSource3.nextInt() ^ 0x565e));
		// currentOffer is assigned only in this branch, and onDetach and showLeavingAlert read it
		// later.
		if (super.params.get(offerKey) != null
				&& !((ServerConfig6) super.params.get(offerKey)).getUrl().equalsIgnoreCase(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffff8722)))) {
			String url = (currentOffer = (ServerConfig6) super.params.get(offerKey)).getUrl();
			String confirmLabel = StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffafdc));
			if (url != null && !currentOffer.getUrl().equalsIgnoreCase("")
					&& !currentOffer.getUrl().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 0xffffa637)))) {
				// With an offer, one URL type binds and populates, another sends a fresh request,
				// and other non-empty URLs do nothing. A null or empty URL, or the excluded value,
				// binds and populates.
				if (currentOffer.getUrl().equalsIgnoreCase(StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xfffff3ce)))) {
					confirmButton.setText(confirmLabel);
					storeOffers();
					bindProduct();
					populateOptions(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffad19)), basketToken);
				}
				else if (currentOffer.getUrl().equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffffacd1)))) {
					submitChanges();
				}
			}
			else {
				confirmButton.setText(confirmLabel);
				storeOffers();
				bindProduct();
				populateOptions(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x1de6), (short)(SeedGenerator2.nextInt() ^ 0x6051)), basketToken);
			}
		}
		else if(BasketFragment.debugFlag) {
			// decode the log tag
			short tagSeed = (short)(SeedGenerator.seedInt() ^ 0xffffa3a5);
			short tagOffset = (short)(SeedGenerator.seedInt() ^ 0xffff9484);
			int[] tagCodes = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagIndex = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				tagCodes[tagIndex] = cipher.decodeChar(tagSeed + tagIndex + cipher.cipherKey(codePoint) + tagOffset);
				tagIndex++;
			}
			String logTag = new String(tagCodes, 0, tagIndex);
			// decode the log message
			short messageSeed = (short)(RandomSource.nextInt() ^ 0xffffcf96);
			short messageOffset = (short)(RandomSource.nextInt() ^ 0xffffc5e1);
			int[] messageCodes = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageIndex = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				messageCodes[messageIndex] = cipher.decodeChar(cipher.cipherKey(codePoint) - (messageSeed + messageIndex) + messageOffset);
				messageIndex++;
			}
			LogUtil.verbose(logTag, new String(messageCodes, 0, messageIndex));
			// Edit mode: restoreEntry sets answer before the product is bound.
			overlayView.setVisibility(View.VISIBLE);		
			restoreEntry(BasketFragment.pendingRequestCode);
			storeOffers();
			bindProduct();
		}
		else if(BuyItLandingActivity.found) {
			overlayView.setVisibility(View.VISIBLE);		
			restoreEntry(mLastIndex);
			storeOffers();
			bindProduct();
		}
		else {
			submitChanges();
		}
		return view;
	}

	/**
	 * Logs the launch action. It finishes the activity when that action equals a built value and
	 * no dialog is showing, and clears the offer entry for one URL type.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		StringBuilder builder = new StringBuilder().append("").append(BuyItLandingActivity.launchAction);
		// decode the log message suffix
		short suffixSeed = (short)(SeedGenerator.seedInt() ^ 0xffffd954);
		short suffixOffset = (short)(SeedGenerator.seedInt() ^ 0xffffeb35);
		int[] suffixCodes = new int["".length()];
		CodePointReader suffixReader = new CodePointReader("");
		int suffixIndex = 0;
		while (suffixReader.hasNext()) {
			int codePoint = suffixReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			suffixCodes[suffixIndex] = cipher.decodeChar(suffixSeed + suffixIndex + cipher.cipherKey(codePoint) - suffixOffset);
			suffixIndex++;
		}
		String logMessage = builder.append(new String(suffixCodes, 0, suffixIndex)).toString();
		LogUtil.info(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xfffff8b0)), logMessage);
		String action = BuyItLandingActivity.launchAction;
		// decode the action that closes the activity
		short actionSeed = (short)(SeedGenerator.seedInt() ^ 0xffffe4ff);
		int[] actionCodes = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionIndex = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			actionCodes[actionIndex] = cipher.decodeChar(actionSeed + actionSeed + actionSeed + actionIndex + cipher.cipherKey(codePoint));
			actionIndex++;
		}
		if (action.equalsIgnoreCase(new String(actionCodes, 0, actionIndex)) && !BuyItLandingActivity.dialogShown) {
			getActivity().finish();
		}
		// decode the offer key
		short offerSeed = (short)(SeedGenerator.seedInt() ^ 0xfffff714);
		int[] offerCodes = new int["".length()];
		CodePointReader offerReader = new CodePointReader("");
		int offerIndex = 0;
		while (offerReader.hasNext()) {
			int codePoint = offerReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			offerCodes[offerIndex] = cipher.decodeChar(cipher.cipherKey(codePoint) - (offerSeed + offerSeed + offerIndex));
			offerIndex++;
		}
		String offerKey = new String(offerCodes, 0, offerIndex);
		if (super.params.get(offerKey) != null) {
			String url = currentOffer.getUrl();
			// decode the url that clears the offer
			short urlSeed = (short)(RandomSource.nextInt() ^ 0xffff91d5);
			int[] urlCodes = new int["".length()];
			CodePointReader urlReader = new CodePointReader("");
			int urlIndex = 0;
			while (urlReader.hasNext()) {
				int codePoint = urlReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				urlCodes[urlIndex] = cipher.decodeChar(urlSeed + urlIndex + cipher.cipherKey(codePoint));
				urlIndex++;
			}
			if (url.equalsIgnoreCase(new String(urlCodes, 0, urlIndex))) {
				// put with null keeps the key, but get then returns null, so the next onCreateView
				// skips the offer path.
				super.params.put(offerKey, null);
			}
		}
	}

	/**
	 * Shows the characters left. Example: 92 characters typed leave 8, which is at most 10, so the
	 * counter turns red. Past 100 characters the count goes negative.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		charCounter.setText(String.valueOf(mMaxValue - s.length()));
		if((mMaxValue - s.length()) <= 10) {
			charCounter.setTextColor(Color.RED);
		}
		else {
			charCounter.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Returns false, so the touch is not consumed and the view's own click handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        return false;
	}
	
	/**
	 * Asks for confirmation before leaving when the current offer's URL is set and differs from a
	 * built value. It needs currentOffer, which onCreateView sets only on the offer path. The
	 * dialog uses DialogClickListener12 and FinishActivityListener.
	 */
	public void showLeavingAlert() {
		// decode the log tag
		short tagSeed = (short)(RandomSource3.nextInt() ^ 0x1f0c);
		int[] tagCodes = new int["".length()];
		CodePointReader tagReader = new CodePointReader("");
		int tagIndex = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			tagCodes[tagIndex] = cipher.decodeChar(cipher.cipherKey(codePoint) - (tagSeed + tagIndex));
			tagIndex++;
		}
		String logTag = new String(tagCodes, 0, tagIndex);
		// decode the log message
		short messageSeed = (short)(RandomSource.nextInt() ^ 0xffff898a);
		int[] messageCodes = new int["".length()];
		CodePointReader messageReader = new CodePointReader("");
		int messageIndex = 0;
		while (messageReader.hasNext()) {
			int codePoint = messageReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			messageCodes[messageIndex] = cipher.decodeChar(messageSeed + messageSeed + messageIndex + cipher.cipherKey(codePoint));
			messageIndex++;
		}
		LogUtil.info(logTag, new String(messageCodes, 0, messageIndex));
		if (!(StringUtils2.isNullOrBlank(currentOffer.getUrl())) && !currentOffer.getUrl().equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffb3a0), (short)(SeedGenerator.seedInt() ^ 0xffffe332)))) {  	
			BaseActivity host = super.host;
			String title = this.getResources().getString(R.string.leaving_buyit_alert);
			String message = this.getResources().getString(R.string.leaving_buyit_message);
			DialogClickListener12 listener = new DialogClickListener12(this);
			FinishActivityListener finishListener = new FinishActivityListener(this);
			host.showConfirmDialog(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffff9c7f), (short)(SeedGenerator.seedInt() ^ 0xffffdf0d)),
					StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffff9cf5), (short)(RandomSource.nextInt() ^ 0xffffa8ea)),
					title, message, false, listener, finishListener);
		}
	}
	
	/**
	 * Stores values shown in edit mode: value becomes mName, title becomes mTitleText, max becomes
	 * description and claim becomes mSecondaryLabel. label and tc go to category and footer; min
	 * is not stored.
	 */
	public void setSummaryDetails(String title, String value, String label, String min, String max, String claim, String tc){
		mTitleText = title;
		mName = value;
		category = label;
		description = max;
		mSecondaryLabel = claim;
		footer = tc;
	}
	
	
	/**
	 * Sets the identifiers used when saving and sending: operatorToken becomes itemId,
	 * operatorName becomes channel and accountNo becomes detail.
	 */
	public void setPaymentDetails(String operatorToken, String basketToken, String operatorName, String accountNo){
		LogUtil.verbose(StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 0x62fc), (short)(SeedGenerator2.nextInt() ^ 0x565b)),
				StringDecryptor.decryptMask("", (short)(RandomSource3.nextInt() ^ 0x2101), (short)(RandomSource3.nextInt() ^ 0x3ab8)));
		this.itemId = operatorToken;
		this.basketToken = basketToken;
		this.channel = operatorName;	
		this.detail = accountNo;
	}

}
