package app.ui;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import com.cyterex.apps.pingit.R;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment showing a basket item with its option groups, quantity controls
 * and prices, and adding the item to the basket kept in the session map.
 */
public class BasketItemFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {

    private TextView totalPriceView = null;
    private TextView titleView = null;
    private TextView quantityView = null;
    private TextView unitPriceView = null;
    private TextView answerText1 = null;
    private TextView answerText2 = null;
    private TextView answerText3 = null;
    private TextView headerView = null;
    private TextView item1CountView = null;
    private TextView item2CountView = null;
    private TextView item3CountView = null;
    private ScrollView scrollView = null;
    private ImageView basketImage = null;
    private ImageView imageView = null;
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
    private ImageView secondaryIcon = null;
    private Button confirmButton = null;
    private RelativeLayout errorBorderLayout = null;
    private LinearLayout mRowOne = null;
    private LinearLayout containerLayout = null;
    private View divider2 = null;
    private View decrementRow = null;
    private View hintDivider = null;
    private View confirmRow = null;
    private EditText inputField = null;

    private int baseQuantity = 0;
    private int selectedQuantity = 1;
    private int quantity = 1;
    private int offset;
    private int count;
    private int cursor;
    private String unitPrice;
    private String detail = null;
    private String channel = null;
    private String mRawKey;
    private JSONArray itemsJson;
    private String mNotes;
    private String mSelectedValue;
    private NumberFormat priceFormat;
    private CartSession cartItem = null;
    private ArrayList<SessionInfo2> basketItems = new ArrayList<>();
    private List<String> mSortedKeys = new ArrayList<>();
    private boolean duplicateFound = false;
    private Vector<AccountInfo7> items;
    private int itemIndex;
    private int groupIndex;

    private int mStartIndex = 0;
    private int mEndIndex = 0;


    public static boolean firstRun;
    public static LinkedHashSet<String> sSizeTwoOptions = new LinkedHashSet<>();

    private static LinkedHashSet<String> highlightedValues = new LinkedHashSet<>();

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

        ScreenController2 controller = new ScreenController2(this);
        super.host.showLoading("", StringCipher.decryptMask("", (short) (KeySource.nextRandomInt() ^ 0x6a98), (short) (KeySource.nextRandomInt() ^ 0x5553)), false);

        controller.navigateBack();
    }

    /**
     * Picks the quantity for the current option group: the group's label
     * when it is set, otherwise the first of its sorted options.
     */
    private int computeSelectedQuantity() {
        if (!mSortedKeys.isEmpty()) {
            mSortedKeys.clear();
        }

        String keys = "0";
        int quantity = 1;
        boolean doesItemExist = false;

        if (items.size() == 1) {
            mSortedKeys.addAll(items.get(0).getAccounts());
            doesItemExist = !AppUtils2.isBlank(items.get(0).getLabel());
            keys = "0";

        } else if (items.size() == 2) {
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

        Collections.sort(mSortedKeys);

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

        switch(groupNo) {
            case 0:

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

                item1CountView.setText(""+selectedQuantity);
                answerText1.setText(""+selectedQuantity);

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

    public static void updateImageView(BasketItemFragment fragment, ImageView mImageView) {

        fragment.animateBounce(mImageView);

    }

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

        CartSession totalQuantity = cartItem;
        String state = StringCipher.decryptMix("", (short) (KeySource.nextRandomInt() ^ 0x6d34),
                (short) (KeySource.nextRandomInt() ^ 0x2554));
        if (totalQuantity != null && totalQuantity.getUrl()
                .equalsIgnoreCase(StringCipher.decryptSubtract("", (short) (KeyMask.get() ^ 0xffffea43),
                (short) (KeyMask.get() ^ 0xffff9502)))) {
            try {
                saveBasketItem();
            } catch (JSONException e) {
                AppLog.reportException(e);
            }
            AppLog.verbose(state, StringCipher.decryptShift("", (short) (KeySalt.get() ^ 0x365a)));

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

        if (quantity == 1|| quantity == 0 || containsCurrencyMarker(answerText1.getText().toString())) {
            decreaseAltButton.setImageResource(R.drawable.icn_buyit_minus_disabled);
            addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
        } else {
            decreaseAltButton.setImageResource(R.drawable.icn_buyit_minus);
            addIcon.setImageResource(R.drawable.icn_search_add);
        }

        if (quantity == baseQuantity) {
            addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
        } else if (quantity < baseQuantity && !containsCurrencyMarker(answerText1.getText().toString())) {
            addIcon.setImageResource(R.drawable.icn_search_add);
        } else {
            addIcon.setImageResource(R.drawable.icn_buyit_plus_disabled);
        }

        quantityView.setText(String.valueOf(this.quantity));
        unitPriceView.setText(getString(R.string.Pound) + priceFormat.format(Double.valueOf(unitPrice)));
        mRawKey = String.valueOf(this.quantity * Double.valueOf(unitPrice));
        totalPriceView.setText(getString(R.string.Pound) + priceFormat.format(Double.valueOf(this.mRawKey)));
    }

    /**
     * Adds the current item to the basket list in the session map, or
     * replaces a matching entry, and stores the basket size.
     */
    private void saveBasketItem() throws JSONException {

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

        if (mNotes == null || mSelectedValue == null) {
            mNotes = cartItem.getDescription();
            mSelectedValue = cartItem.getDescription();
        }

        SessionInfo2 session = null;

        if (!firstRun) {
            session = new SessionInfo2(channel, cartItem.getRank(), cartItem.getSubtitle(), unitPrice, quantityView.getText().toString(), buildItemsJson(), inputField.getText().toString(), mSelectedValue, mNotes, true, cartItem.isSelected());
        } else {
            session = new SessionInfo2(channel, cartItem.getRank(), cartItem.getSubtitle(), unitPrice, quantityView.getText().toString(), buildItemsJson(), inputField.getText().toString(), mSelectedValue, mNotes, false, cartItem.isSelected());
        }

        boolean foundSame = false;
        boolean duplicate = false;
        int duplicateIndex = 0;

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

        if (!duplicateFound && !duplicate) {
            basketItems.add(session);
        } else if (duplicateFound && !duplicate) {
            basketItems.set(duplicateIndex, session);
        }

        itemsJson = null;

        this.params.put(basketKey, basketItems);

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
}
