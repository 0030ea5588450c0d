package app.ui;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cyterex.apps.pingit.R;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

public class BasketItemFragment extends BaseFragment implements View.OnClickListener, TextWatcher, View.OnTouchListener
{
    private TextView titleView = null;
    private TextView charCounter = null;
    private TextView answerText1 = null;
    private TextView answerText2 = null;
    private TextView answerText3 = null;
    private TextView item2CountView = null;
    private TextView item3CountView = null;
    private ImageView decreaseAltButton = null;
    private ImageView addIcon = null;
    private ImageView imgPlusGroupA = null;
    private ImageView bannerImage = null;
    private ImageView clearIcon = null;
    private ImageView basketImage2 = null;
    private ImageView imgMinusGroupC = null;
    private ImageView checkIcon1 = null;
    private ImageView arrowView = null;
    private Button confirmButton = null;
    private LinearLayout editOptionHolder = null;
    private LinearLayout deliveryHolder = null;
    private int maxQuantity;
    private int matchCount;
    private int selectedQuantity = 1;
    private int cursor;
    private int offset;
    private int colIndex;
    private int baseQuantity = 0;
    private ServerConfig6 serverConfig = null;
    private String currentValue;
    private String answer1;
    private String answer3;
    private String basePrice = StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x1f06), (short)(RandomSource2.nextRandomInt() ^ 0x4ab0));
    private String currentOptionValue = "";
    private String currentItemName = "";
    private Vector<ServerConfig3> currentOptions;
    private Vector<BasketItem2> items;
    private Vector<AddressSummary> groups;
    public static LinkedHashSet<String> sSizeTwoOptions = new LinkedHashSet<String>();
    private static LinkedHashSet<String> highlightedValues = new LinkedHashSet<String>();
    private static LinkedHashSet<Double> amounts = new LinkedHashSet<Double>();
    private boolean answerMatched;
    private String lastFirstValue = "";
    private String lookupText2 = "";
    private String mKeyFive = "";
    private String lookupText3 = "";
    private View firstRow = null;
    private View divider1 = null;
    private int mStartIndex = 0;
    private List<String> mSortedKeys = new ArrayList<String>();
    private boolean empty2 = true;
    private boolean empty3 = true;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (resultCode == -1) {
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
            if (intent != null && requestCode == 179) {
                this.currentValue = intent.getStringExtra(answerExtra);
                if (this.currentValue == null || this.currentValue.equalsIgnoreCase("")) {
                    this.currentOptionValue = this.answerText1.getText().toString();
                    this.answerText1.setText((CharSequence)this.toCharSequence(this.currentOptionValue));
                }
                else {
                    this.currentOptionValue = this.currentValue;
                    this.answerText1.setText((CharSequence)this.toCharSequence(this.currentOptionValue));
                    this.resolveSelection();
                }
                final int size = this.items.size();
                final String answerExtra4 = StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x6755), (short)(SeedGenerator2.nextInt() ^ 0x29ad));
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
                        this.basePrice = intent.getStringExtra(priceExtra);
                        this.baseQuantity = intent.getIntExtra(quantityExtra, 0);
                        this.confirmButton.setEnabled(false);
                    }
                }
                else if (this.items.size() == 3) {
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
                if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.answerMatched && this.mSortedKeys != null && this.mSortedKeys.size() > 0) {
                    for (final String matchCode : this.mSortedKeys) {
                        if (matchCode.equalsIgnoreCase(this.item3CountView.getText().toString())) {
                            this.mStartIndex = this.mSortedKeys.indexOf(matchCode);
                            break;
                        }
                    }
                }
                this.resetToDefault();
            }
            else if (intent != null && requestCode == 181) {
                BasketItemFragment.highlightedValues.clear();
                BasketItemFragment.sSizeTwoOptions.clear();
                BasketItemFragment.amounts.clear();
                this.currentValue = intent.getStringExtra(answerExtra);
                if (this.currentValue == null || this.currentValue.equalsIgnoreCase("")) {
                    this.lastFirstValue = this.answerText2.getText().toString();
                    this.answerText2.setText((CharSequence)this.toCharSequence(this.lastFirstValue));
                }
                else {
                    this.answerText2.setText((CharSequence)this.toCharSequence(this.currentValue));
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
                    this.updateAddButton(this.lastFirstValue);
                    this.updateRange();
                }
                else {
                    this.baseQuantity = intent.getIntExtra(quantityExtra, 0);
                }
                this.empty2 = false;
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
                if (this.serverConfig.getUrl().equalsIgnoreCase(servicePayment) && this.answerMatched) {
                    this.updateQuantity(false);
                }
                else {
                    this.resetToDefault();
                }
            }
            else if (intent != null && requestCode == 182) {
                this.baseQuantity = intent.getIntExtra(quantityExtra, 0);
                this.currentValue = intent.getStringExtra(answerExtra);
                if (this.currentValue == null || this.currentValue.equalsIgnoreCase("")) {
                    this.mKeyFive = this.answerText3.getText().toString();
                    this.answerText3.setText((CharSequence)this.toCharSequence(this.mKeyFive));
                }
                else {
                    this.answerText3.setText((CharSequence)this.toCharSequence(this.currentValue));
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
            else if (resultCode == 0) {
                if (requestCode == 179) {
                    this.answerText1.setText((CharSequence)this.toCharSequence(this.answerText1.getText().toString()));
                }
                else if (requestCode == 181) {
                    this.answerText2.setText((CharSequence)this.toCharSequence(this.answerText2.getText().toString()));
                }
                else if (requestCode == 182) {
                    this.answerText3.setText((CharSequence)this.toCharSequence(this.answerText3.getText().toString()));
                }
            }
            else if (resultCode == 147) {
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

}
