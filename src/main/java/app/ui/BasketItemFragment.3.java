package app.ui;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Vector;
import org.json.JSONException;

public class BasketItemFragment extends BaseFragment implements
        View.OnClickListener, View.OnTouchListener, TextWatcher {

    public static boolean firstRun;

    private static LinkedHashSet<String> highlightedValues =
            new LinkedHashSet<>();

    private int matchCount;
    private int screenshotY;
    private String itemId;
    private Vector<AccountInfo7> items;
    private int groupIndex;
    private Vector<ServerConfig3> currentOptions;
    private int dummyY;
    private String mCurrentId;
    private String basketToken;
    private int dummyX;
    private String mNotes;
    private int screenshotX;
    private String mSelectedValue;
    private Vector<AddressSummary> groups;
    private int itemIndex;

    private TextView mTitleView = null;
    private TextView mNameView = null;
    private TextView totalPriceView = null;
    private TextView lowStockWarningText = null;
    private TextView emptyStockText = null;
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
    private TextView imageFailText = null;
    private TextView itemQuantityText = null;
    private TextView item1CountView = null;
    private TextView item2CountView = null;
    private TextView item3CountView = null;

    private ScrollView scrollView = null;

    private ImageView basketImage = null;
    private ImageView screenshotImage = null;
    private ImageView dummyImage = null;
    private ImageView lowStockImage = null;
    private ImageView emptyStockImage = null;
    private ImageView decreaseAltButton = null;
    private ImageView addIcon = null;
    private ImageView imgMinusGroupA = null;
    private ImageView imgPlusGroupA = null;
    private ImageView imgMinusGroupB = null;
    private ImageView imgPlusGroupB = null;
    private ImageView imgPlusGroupC = null;
    private ImageView imgMinusGroupC = null;
    private ImageView uniqueOptionMore = null;
    private ImageView firstOptionMore = null;
    private ImageView secondOptionMore = null;

    private Button confirmButton = null;

    private RelativeLayout quantityIndicator = null;
    private RelativeLayout buyitImageHolder = null;

    private LinearLayout uniqueOptionHolder = null;
    private LinearLayout optionOneHolder = null;
    private LinearLayout secondOptionHolder = null;
    private LinearLayout editOptionHolder = null;
    private LinearLayout quantityHolder = null;
    private LinearLayout deliveryHolder = null;

    private View separator3 = null;
    private View separator4 = null;
    private View separator5 = null;
    private View separator6 = null;
    private View separator7 = null;
    private View headerView = null;
    private View rootView = null;

    private ProgressBar progressBar = null;

    private Bitmap imageBitmap = null;

    private AspectRatioImageView productImage = null;

    private EditText inputField = null;

    private int quantity = 1;

    private ServerConfig6 answerHolder = null;

    private String currentOptionValue = "";
    private String currentItemName = "";
    private String lookupText2 = "";
    private String lookupText3 = "";

    private String detail = null;
    private String channel = null;

    private NumberKeyListener digitListener = new DigitKeyListener3(this);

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

    public static HashMap getParams(BasketItemFragment param) {
        return ((ParamsFragment) param).params;
    }

    // Takes a downscaled snapshot of the screen and records where the
    // dummy image and the snapshot view sit in the window.
    private void captureScreenshot() {
        screenshotImage.setVisibility(View.VISIBLE);
        rootView = productImage.getRootView();
        rootView.setDrawingCacheEnabled(true);
        rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        imageBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        ByteStream output = new ByteStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 10, output);
        byte[] bytes = output.getBytes();
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        rootView.setDrawingCacheEnabled(false);
        screenshotImage.setImageBitmap(bitmap);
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
        if (BuyItLandingActivity.dialogShown)
            basketImage.setVisibility(View.GONE);
        else
            basketImage.setVisibility(View.VISIBLE);
        if (BasketFragment.debugFlag)
            confirmButton.setText(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffd90f)));
        else
            confirmButton.setText(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe5b7)));
        inputField.setKeyListener(digitListener);
        inputField.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View view, int i, KeyEvent keyevent) {
                if (keyevent.getAction() == 0 && i == 66) {
                    hideKeyboard();
                    return true;
                } else {
                    return false;
                }
            }

        });
        inputField.addTextChangedListener(this);
    }

    private void updateAddButton(String s) {
        highlightedValues.clear();
        ArrayList arraylist = new ArrayList();
        for (Iterator iterator = groups.iterator(); iterator.hasNext();) {
            AddressSummary sendMessageResponse = (AddressSummary) iterator.next();
            currentOptions = sendMessageResponse.getEntries();
            matchCount = 0;
            Iterator iterator1 = currentOptions.iterator();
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

    public static void updateSelection(BasketItemFragment param) {
        param.resetBasketSession();
    }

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

    private void showReplaceBasketDialog() {
        HostController dialogHost = super.host;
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
        String s4 = nameLength > 0 ? answerHolder.getName().trim() : s3;
        if (answerHolder.getDescription().trim().length() > 0)
            s3 = answerHolder.getDescription().trim();
        if (items == null || items.size() == 0)
            items = answerHolder.getItems();
        Vector vector = items.get(0).getPayees();
        mNotes = null;
        mSelectedValue = null;
        if (vector != null) {
            for (Iterator iterator = vector.iterator(); iterator.hasNext();) {
                ServerConfig payee =
                        (ServerConfig) iterator.next();
                if (payee.getOptionValue().equalsIgnoreCase(currentOptionValue)) {
                    mNotes = payee.getNotes();
                    mSelectedValue = payee.getSelectedValue();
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
}
