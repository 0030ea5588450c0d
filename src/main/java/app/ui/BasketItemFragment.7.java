package app.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Vector;

public class BasketItemFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {
    public static boolean firstRun;
    public static boolean sShowPrices;
    private int count;
    private LinearLayout deliveryHolder;
    private TextView deliveryText;
    private String description;
    private Vector<AccountInfo7> items;
    private TextView itemQuantityText;
    private String itemId;
    private LinearLayout containerLayout;
    private Button confirmButton;
    private View emptyView;
    private View overlayView;
    private ScrollView scrollView;
    private ImageView arrowView;
    private ServerConfig6 answer;
    private String basketToken;
    private String channel;
    private String mCurrentId;
    private int mLastIndex;
    private int offset;
    private String expectedValue;
    private NumberKeyListener digitListener;

    static {
        sShowPrices = true;
    }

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

    public void configureBasic(String channel, String newAnnotation, String id, boolean showPrices, String description, int lastIndex) {
        this.channel = channel;
        this.basketToken = newAnnotation;
        this.itemId = id;
        sShowPrices = showPrices;
        this.description = description;
        this.mLastIndex = lastIndex;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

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
                    if (this.answer.getUrl().equalsIgnoreCase(sendValue)) {
                        if (!this.answer.isLocked()) {
                            if (sShowPrices) {
                                this.overlayView.setVisibility(0);
                                storeOffers();
                                bindProduct();
                                String token = this.basketToken;
                                populateOptions(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x7138), (short) (RandomSource2.nextRandomInt() ^ 0x691b)), token);
                                return;
                            }
                            this.overlayView.setVisibility(0);
                            storeOffers();
                            bindProduct();
                            return;
                        }
                        if (sShowPrices) {
                            this.scrollView.setVisibility(8);
                            storeOffers();
                            if (this.items != null) {
                                this.items = this.answer.getComments();
                                HashMap<Object, Object> itemsMap = this.params;
                                Vector<AccountInfo7> vector = this.items;
                                itemsMap.put(StringDecryptor.makeFilter("", (short) (SeedGenerator2.nextInt() ^ 0x3f1d), (short) (SeedGenerator2.nextInt() ^ 0x6e04)), vector);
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
                        this.overlayView.setVisibility(0);
                        storeOffers();
                        bindProduct();
                        return;
                    }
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
                this.deliveryHolder.setVisibility(0);
                this.emptyView.setVisibility(0);
                this.deliveryText.setText(this.answer.getAuthor());
                bindProduct();
                String token = this.basketToken;
                populateOptions(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8755)), token);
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
}
