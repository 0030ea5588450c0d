package app.ui;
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

public class BasketItemFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {

    public static boolean firstRun = false;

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
    private ImageView decreaseAltButton = null;
    private ImageView addIcon = null;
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

    private int baseQuantity = 0;

    private int selectedQuantity = 1;

    private int quantity = 1;
    private int mMaxValue = 100;
    private int mStartIndex = 0;
    private int mEndIndex = 0;
    private ServerConfig6 productInfo = null;
    private ArrayList<SessionInfo2> basketItems = new ArrayList();
    private ArrayList<NamedHandler> handlers = new ArrayList<>();
    private List<String> mSortedKeys = new ArrayList<>();
    private List<Double> mPriceList = new ArrayList<>();
    private Vector<AccountInfo7> items;
    private Vector<ServerConfig3> currentOptions;
    private boolean empty1 = true;
    private boolean empty2 = true;
    private boolean empty3 = true;
    private boolean duplicateFound = false;
    private boolean optionsLoaded;
    private String currentOptionValue = "";
    private String currentItemName = "";
    private String answer1;
    private String answer2;
    private String lastFirstValue = "";
    private String lookupText2 = "";
    private String mKeyFive = "";
    private String lookupText3 = "";
    private String answer3;
    private String fallbackId = null;
    private String mPrefix = null;
    private String basePrice = StringCodec.unmask("", (short) (SaltSource.value() ^ 0x1f06), (short) (SaltSource.value() ^ 0x4ab0));
    private String detail = null;
    private String channel = null;
    private String mName;
    private String mTitleText;
    private String savedQuantity;
    private String currentValue;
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
    private Double mTotalPrice;
    private NumberFormat priceFormat;
    private JSONArray optionsJson;
    private NumberKeyListener amountKeyListener = new AmountKeyListener(this);

    private int itemIndex;
    private int colIndex;
    private int cursor;
    private int offset;
    private int position;
    private int matchCount;
    private int maxQuantity;
    private int groupIndex;
    private int mLastIndex;
    private int rowIndex;

    private void storeOffers() {
        if (productInfo != null) {
            groups = productInfo.getLinks();
            params.put(StringCodec.unscramble("",
                    (short) (SeedSource.value() ^ 0xffff876a), (short) (SeedSource.value() ^ 0xffffe404)), groups);
        }
    }

    public static HashMap getParams(BasketItemFragment fragment) {
        return fragment.params;
    }

    private Vector<AddressSummary> groups;

    private void updateRange() {
        mEndIndex = 0;
        mStartIndex = 0;
        mSortedKeys.clear();

        Vector<ServerConfig> allLinks = null;
        if (items.size() == MODE_SINGLE) {
            allLinks = items.get(0).getPayees();
        } else if (items.size() == 2) {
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
        Collections.sort(mSortedKeys);

        if (mSortedKeys != null && mSortedKeys.size() > 0) {
            mStartIndex = 0;
            mEndIndex = mSortedKeys.size() - 1;

        }
        LogUtil.info(StringCodec.unpack("", (short) (SeedSource.value() ^ 0xffffc1cf)), "" + mStartIndex);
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

    private void bindProduct() {
        if (productInfo != null) {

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


            if (size > 0 && productInfo.isHidden() && name.equalsIgnoreCase(productInfo.getUrl())) {
                refresh();
            } else {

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
                    refresh();
                } else {

                    if (items.size() > 0 && altUrl.equalsIgnoreCase(productInfo.getUrl())) {
                        mNameView.setText(productInfo.getSubtitle());
                        mTitleView.setText(productInfo.getRank());
                        refresh();
                    } else {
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

            if (!productInfo.isVisible() && AppUtils2.isBlank(productInfo.getOwner())) {
                loadProduct();
            } else {
                buyitImageHolder.setVisibility(View.VISIBLE);
                resolveSelection();
            }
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
            if (productInfo.getUrl() == null || productInfo.getUrl().equalsIgnoreCase("")) {
                updateAvailabilityState();
            } else if (productInfo.getUrl().equalsIgnoreCase(name) || productInfo.getUrl().equalsIgnoreCase(altUrl)) {
                updateAvailabilityState();
            }


        }

    }

    public static ServerConfig6 getProductInfo(BasketItemFragment fragment) {
        return fragment.productInfo;
    }

    private void applyOffer(int anInt) {
        for (AddressSummary group : groups) {
            currentOptions = group.getEntries();
            int size = items.size();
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
                        updateQuantity(false);
                        boolean mismatch = false;
                        if (currentValue == null || currentValue.equalsIgnoreCase("")) {
                            currentOptionValue = answerText1.getText().toString();
                            answerText1.setText(toCharSequence(currentOptionValue));

                        } else {
                            answerText1.setText(toCharSequence(currentValue));
                            currentOptionValue = currentValue;
                        }
                        empty1 = false;


                        if (!mismatch) {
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
                    continue;
                }
            }
            break;
        }
        baseQuantity = maxQuantity;
    }

    public static HashMap getParamsMap(BasketItemFragment fragment) {
        return fragment.params;
    }

    private void showPanels() {
        this.errorBorderLayout.setVisibility(View.VISIBLE);
        lowStockImage.setVisibility(View.VISIBLE);
        item1CountView.setVisibility(View.VISIBLE);
    }

}
