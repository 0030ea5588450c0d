package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cyterex.apps.pingit.R;

/**
 * Fragment that displays a basket item's details and lets the user select a quantity.
 */
public class BasketItemFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {

    private TextView totalPriceView = null;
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
    private TextView headerView = null;

    private TextView item1CountView = null;
    private TextView item2CountView = null;
    private TextView item3CountView = null;

    private ImageView imageView = null;
    private ImageView decreaseAltButton = null;
    private ImageView addIcon = null;

    private ImageView imgMinusGroupA = null;
    private ImageView imgPlusGroupA = null;

    private ImageView bannerImage = null;
    private ImageView clearIcon = null;

    private ImageView basketImage2 = null;
    private ImageView imgMinusGroupC = null;

    private ImageView arrowView = null;

    private LinearLayout containerLayout = null;
    private LinearLayout actionLayout = null;
    private LinearLayout mRowFive = null;

    private View overlayView = null;
    private View confirmRow = null;

    private Bitmap imageBitmap = null;

    private String unitPrice;
    private int baseQuantity;
    private int cursor = 0;
    private int quantity = 1;

    private int mMaxValue = 100;
    private int mStartIndex = 0;
    private int mEndIndex = 0;

    private int offset;
    private int count;

    private int dummyY;
    private int itemIndex;

    private int maxQuantity;

    private int colIndex;

    private int groupIndex;

    private NumberFormat priceFormat;

    private ServerConfig6 serverConfig = null;
    private ArrayList<NamedHandler> cartEntries = new ArrayList<NamedHandler>();
    private JSONArray itemsJson;

    private List<String> mSortedKeys = new ArrayList<>();

    private Vector<AccountInfo7> items;
    private boolean atMinimum = true;

    private String fallbackId = null;
    private String mPrefix = null;

    private String basePrice = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x1f06), (short) (RandomSource2.nextRandomInt() ^ 0x4ab0));

    private String channel = null;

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
            System.gc();
        }

    }


    public static void refreshTotals(BasketItemFragment q) {
        q.captureScreenshot();
    }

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

    public static String getQueueIndex(BasketItemFragment q) {
        return q.tag;
    }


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

        }

        ensureFileDownloaded(fallbackId, ImageUtils.getFilePath(getActivity().getBaseContext(), serverConfig.getRank()), mPrefix);

    }

    public static HashMap getSessionMap2(BasketItemFragment q) {
        return q.params;
    }

    public static ImageView getImageView(BasketItemFragment q) {
        return q.imageView;
    }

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


    private void loadPrices() {
        FileCleanupTask3 loader = new FileCleanupTask3(this);

        loader.execute();
    }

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



        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(xScale).with(yScale).with(fade);
        animatorSet.play(xScale1).with(yScale1).with(fade1);
        animatorSet.play(xScale2).with(yScale2).with(fade2);
        animatorSet.play(xScale3).with(yScale3).with(fade3);
        animatorSet.play(xMove).with(yMove).with(fade4);

        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();

        animatorSet.addListener(new AnimationEndHandler(this));

    }


    private CharSequence toCharSequence(String str) {
        return str;
    }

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

        applyOffer(Integer.valueOf(mSortedKeys.get(mStartIndex)));

    }

}
