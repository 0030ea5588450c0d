package app.ui;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cyterex.apps.pingit.R;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {

    private static String EMPTY_TEXT = "";
    private ImageView giftImage;
    private RelativeLayout iconMatrixLayout;
    private TextView amountText2;
    private TextView[] codeViews;
    private ImageButton backButton;
    private LinearLayout amountHolder;
    private TextView groupText;
    private View[] instructionViews;
    private LinearLayout contentLayout;
    private LinearLayout detailsLayout;
    private TextView addressText;
    private UserProfile adapter;
    private ImageView firstIcon;
    private ImageView avatarImage2;
    private LinearLayout emptyLayout;
    private TextView combinedAddressText;
    private LinearLayout container;
    private String nameValue;
    private TextView feeText;
    private TextView payeeText;
    private LinearLayout actionLayout;
    private TextView dateText2;
    private LinearLayout purposeLayout;
    private ProfileData pageState;
    private LinearLayout intlBankCodeLayout;
    private List<GridItem> items;
    private String avatarUrl;
    private LinearLayout extraLayout;
    private DecimalFormat amountFormat;
    private TextView initialText;
    private TextView referenceInfoView;
    private ImageView categoryAvatar;
    private LinearLayout zappDeferredInfoLayout;
    private TextView intlPurposeValueView;
    private LinearLayout intlReceivedLayout;
    private TextView tvHeading;
    private LinearLayout aRow;
    private TextView amountValueText;
    private LinearLayout bottomRow;
    private TextView descriptionText;
    private ImageView intlRateInfoIcon;
    private DecimalFormat amountFormat2;
    private LinearLayout bodyLayout;
    private TextView infoValueText;
    private LinearLayout contentLayout3;
    private TextView ctText;
    private AutoHeightGridView itemListView;
    private ImageButton backButton2;
    private LinearLayout actionLayout2;
    private DecimalFormat feeFormat;
    private LinearLayout bottomLayout;
    private TextView intlBankCodeValueView;
    private Ticket transaction;
    private ImageView extraImage;
    private TextView fstAddressValueView;
    private LinearLayout buttonLayout;
    private ImageButton shareButton;
    private Boolean hasAccount;
    private LinearLayout dateLayout;
    private TextView intlReceivedExchangeView;
    private LinearLayout intlAmountLayout;
    private TextView pendingConfirmInfoView;
    private LinearLayout secondaryLayout;
    private String currency;
    private TextView intlBankCodeLabelView;
    private TextView transactionTypeView;
    private LinearLayout emptyLayout2;
    private TextView intlTransferFeeValueView;
    private ImageView statusImage;
    private FrameLayout avatarFrame;
    private LinearLayout actionLayout4;
    private TextView tvRefValue;
    private TextView narrRefView;
    private String imagePath;
    private TextView dText;
    private TextView firstReceiptValueView;
    private TextView firstReceiptDateView;
    private TextView headingToView;
    private TextView labelText;
    private TextView qText;
    private TextView detailText;
    private TextView amountText;
    private TextView prefixView;
    private TextView codeText;
    private TextView oValueText;
    private TextView dateText;
    private TextView intlReceivedTextView;
    private TextView helpdeskMsg00View;
    private TextView helpdeskMsg01View;
    private LinearLayout contentLayout2;
    private Button actionButton;
    private int requestCode2;
    private String actionType;
    private boolean isComplete;
    private int statusCode;
    private String title;
    private String defaultAmountText;
    private String formattedDate;
    private String amountText3;
    private String date;
    private String accountName;

    private void initViews2() {
        // find views
        avatarFrame = (FrameLayout) findViewById(R.id.fl_avatar);
        adapter = (pageState = (ProfileData) ((ParamsActivity) this).params.get(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe0d3)))).getUserProfile();

        bottomRow = (LinearLayout) findViewById(R.id.llZappPaymentReference);
        zappDeferredInfoLayout = (LinearLayout) findViewById(R.id.llZappDefferedInfo);
        tvHeading = (TextView) findViewById(R.id.tvZappPaymentRefefence);
        tvRefValue = (TextView) findViewById(R.id.tvZappPaymentRefefenceValue);
        feeText = (TextView) findViewById(R.id.lblZappDefferedInfo);
        payeeText = (TextView) findViewById(R.id.txtZappDefferedInfo);
        groupText = (TextView) findViewById(R.id.txtPendingInfo);
        narrRefView = (TextView) findViewById(R.id.txtNarrRef);
        transactionTypeView = (TextView) findViewById(R.id.txtTransactionType);
        referenceInfoView = (TextView) findViewById(R.id.txtReferenceInfo);
        amountValueText = (TextView) findViewById(R.id.txtIntlAmtValue);
        intlTransferFeeValueView = (TextView) findViewById(R.id.txtIntlTransferFeeValue);
        descriptionText = (TextView) findViewById(R.id.txtIntlReceivedValue);
        dateText2 = (TextView) findViewById(R.id.txtIntlRefValue);
        intlReceivedExchangeView = (TextView) findViewById(R.id.txtIntlReceivedExchng);
        intlRateInfoIcon = (ImageView) findViewById(R.id.ivIntlRateInfoIcon);
        bottomLayout = (LinearLayout) findViewById(R.id.llPendingInfo);
        this.bodyLayout = (LinearLayout) findViewById(R.id.llNarrRef);
        detailsLayout = (LinearLayout) findViewById(R.id.llTransactionType);
        dateLayout = (LinearLayout) findViewById(R.id.llReferenceInfo);
        intlAmountLayout = (LinearLayout) findViewById(R.id.llIntlAmt);
        aRow = (LinearLayout) findViewById(R.id.llIntlTransferFee);
        intlReceivedLayout = (LinearLayout) findViewById(R.id.llIntlReceived);
        contentLayout3 = (LinearLayout) findViewById(R.id.llIntlRef);
        container = (LinearLayout) findViewById(R.id.llIntlInfo);
        this.pendingConfirmInfoView = (TextView) findViewById(R.id.txtPendingConfirmInfo);
        statusImage = (ImageView) findViewById(R.id.imgTransactionComplete);
        avatarImage2 = (ImageView) findViewById(R.id.avatar_image);
        firstIcon = (ImageView) findViewById(R.id.imgPingNow);
        initialText = (TextView) findViewById(R.id.initials_textview);
        amountText2 = (TextView) findViewById(R.id.poundSign);
        itemListView = (AutoHeightGridView) findViewById(R.id.gridView1);
        items = new ArrayList<>();
        dText = (TextView) findViewById(R.id.tvFstReceipt);
        firstReceiptValueView = (TextView) findViewById(R.id.tvFstReceiptValue);
        firstReceiptDateView = (TextView) findViewById(R.id.tvFstReceiptDate);
        headingToView = (TextView) findViewById(R.id.tvFstHeadingToValue);
        labelText = (TextView) findViewById(R.id.tvFstHeadingPhoneValue);
        prefixView = (TextView) findViewById(R.id.tvFstPrefix);
        qText = (TextView) findViewById(R.id.tvSortCodeAccNum);
        this.detailText = (TextView) findViewById(R.id.tvFstHeadingMessageValue);
        amountText = (TextView) findViewById(R.id.tvFstHeadingAmountValue);
        codeText = (TextView) findViewById(R.id.tvFstHeadingCurrencyValue);
        dateText = (TextView) findViewById(R.id.tvFstHeadingDateValue);
        intlReceivedTextView = (TextView) findViewById(R.id.txtIntlReceivedText);
        oValueText = (TextView) findViewById(R.id.tvViaPingitMe);

        emptyLayout2 = (LinearLayout) findViewById(R.id.relativeFstAddress);
        fstAddressValueView = (TextView) findViewById(R.id.tvFstAddressValue);
        contentLayout2 = (LinearLayout) findViewById(R.id.llFstHelpdesk);
        actionButton = (Button) findViewById(R.id.btFstHelpdesk);
        helpdeskMsg00View = (TextView) findViewById(R.id.tvFstHelpdeskMsg00);
        helpdeskMsg01View = (TextView) findViewById(R.id.tvFstHelpdeskMsg01);
        contentLayout = (LinearLayout) findViewById(R.id.linearPendingLayout);

        amountHolder = (LinearLayout) findViewById(R.id.llIntlBank);
        buttonLayout = (LinearLayout) findViewById(R.id.llIntlIban);
        infoValueText = (TextView) findViewById(R.id.txtIntlBankValue);
        addressText = (TextView) findViewById(R.id.txtIntlIbanValue);
        intlBankCodeLayout = (LinearLayout) findViewById(R.id.llIntlBankCode);
        actionLayout2 = (LinearLayout) findViewById(R.id.llIntlAccountNo);
        actionLayout4 = (LinearLayout) findViewById(R.id.llIntlRecipientAddress);
        purposeLayout = (LinearLayout) findViewById(R.id.llIntlPurposeOfPayment);

        intlBankCodeLabelView = (TextView) findViewById(R.id.txtIntlBankCode);
        intlBankCodeValueView = (TextView) findViewById(R.id.txtIntlBankCodeValue);
        intlPurposeValueView = (TextView) findViewById(R.id.txtIntlPurposeOfPaymentValue);
        ctText = (TextView) findViewById(R.id.txtIntlAccountNoValue);
        combinedAddressText = (TextView) findViewById(R.id.txtIntlRecipientAddressValue);

        iconMatrixLayout = (RelativeLayout) findViewById(R.id.rlIconMatrix);
        codeViews = new TextView[5];
        codeViews[0] = (TextView) findViewById(R.id.tvCode1);
        codeViews[1] = (TextView) findViewById(R.id.tvCode2);
        codeViews[2] = (TextView) findViewById(R.id.tvCode3);
        codeViews[3] = (TextView) findViewById(R.id.tvCode4);
        codeViews[4] = (TextView) findViewById(R.id.tvCode5);

        instructionViews = new View[4];
        instructionViews[0] = findViewById(R.id.linearInstructionOne);
        instructionViews[1] = findViewById(R.id.linearInstructionTwo);
        instructionViews[2] = findViewById(R.id.linearInstructionThree);
        instructionViews[3] = findViewById(R.id.linearInstructionFour);

        //data prep
        this.amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        // obfuscated literals are rebuilt character by character
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2632);
        int[] codes = new int["".length()];
        CharIterator iter = new CharIterator("");
        int count = 0;
        while (iter.hasNext()) {
            int ch = iter.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes[count] = mapper.fromIndex(mapper.toIndex(ch) - (key + key + count));
            count++;
        }
        this.amountFormat.applyPattern(new String(codes, 0, count));

        this.feeFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        this.feeFormat.applyPattern(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffbab8)));

        this.amountFormat2 = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x308c);
        int[] codes1 = new int["".length()];
        CharIterator iter1 = new CharIterator("");
        int count1 = 0;
        while (iter1.hasNext()) {
            int ch = iter1.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes1[count1] = mapper.fromIndex(mapper.toIndex(ch) - (key1 + count1));
            count1++;
        }
        this.amountFormat2.applyPattern(new String(codes1, 0, count1));

        int requestCode = this.requestCode2;
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x4a2a);
        int[] codes2 = new int["".length()];
        CharIterator iter2 = new CharIterator("");
        int count2 = 0;
        while (iter2.hasNext()) {
            int ch = iter2.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes2[count2] = mapper.fromIndex(key2 + key2 + count2 + mapper.toIndex(ch));
            count2++;
        }
        String numericMarker = new String(codes2, 0, count2);
        String unregisteredType = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffbb06), (short) (RandomSource.nextInt() ^ 0xffffff26));
        String pendingDate = "";

        if (requestCode == 222 && (this.actionType.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff686),
                (short) (SeedGenerator.seedInt() ^ 0xffffac4c))) || this.actionType.equalsIgnoreCase(unregisteredType))) {

            if (this.actionType.equalsIgnoreCase(unregisteredType) && this.statusCode == 3) {

                bottomLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);

                if (!AppUtils2.isBlank(this.formattedDate)) {
                    if (this.formattedDate.equalsIgnoreCase(numericMarker)) {
                        String dueDate;
                        try {
                            dueDate = this.date.substring(0, this.date.indexOf('|'));
                        } catch (Exception e) {
                            LogUtil.reportException(e);
                            dueDate = "";
                        }
                        TextView confirmView = this.pendingConfirmInfoView;
                        StringBuilder builder = new StringBuilder();
                        short key7 = (short) (SeedGenerator2.nextInt() ^ 0x5e0b);
                        short key8 = (short) (SeedGenerator2.nextInt() ^ 0x2e27);
                        int[] codes3 = new int["".length()];
                        CharIterator iter3 = new CharIterator("");
                        int count3 = 0;
                        while (iter3.hasNext()) {
                            int ch = iter3.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes3[count3] = mapper.fromIndex(mapper.toIndex(ch) - (key7 + count3) + key8);
                            count3++;
                        }
                        confirmView.setText(builder.append(new String(codes3, 0, count3)).append(dueDate).toString());
                    } else {
                        this.pendingConfirmInfoView.setText(getString(R.string.fst_ind_unreg_pending_information, this.transaction.getRecipientName()));
                    }
                }

                intlReceivedTextView.setText(getString(R.string.fst_ind_unreg_pending_rcv_label));

            } else if (this.actionType.equalsIgnoreCase(unregisteredType) && this.statusCode == 13) {

                bottomLayout.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);

                if (!AppUtils2.isBlank(this.formattedDate)) {
                    if (this.formattedDate.equalsIgnoreCase(numericMarker)) {
                        String dueDate;
                        try {
                            dueDate = this.date.substring(0, this.date.indexOf('|'));
                        } catch (Exception e) {
                            LogUtil.reportException(e);
                            dueDate = "";
                        }
                        this.pendingConfirmInfoView.setText(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x4e6f), (short) (RandomSource2.nextRandomInt() ^ 0x3585)) + dueDate
                                + StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffec26)));
                    } else {
                        this.pendingConfirmInfoView.setText(getString(R.string.fst_ind_unreg_pendingConfirm_information, this.transaction.getRecipientName()));
                    }
                }
                intlReceivedTextView.setText(getString(R.string.fst_ind_unreg_pending_rcv_label));

            }
        }

        boolean sameSender = avatarUrl.equals(this.transaction.getSenderName());
        short key6 = (short) (SeedGenerator.seedInt() ^ 0xffff999d);
        int[] codes3 = new int["".length()];
        CharIterator iter3 = new CharIterator("");
        int count3 = 0;
        while (iter3.hasNext()) {
            int ch = iter3.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes3[count3] = mapper.fromIndex(key6 + key6 + key6 + count3 + mapper.toIndex(ch));
            count3++;
        }
        String bankTransferType = new String(codes3, 0, count3);
        String topUpType = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffcd57));
        short key9 = (short) (SeedGenerator2.nextInt() ^ 0x7c6e);
        int[] codes4 = new int["".length()];
        CharIterator iter4 = new CharIterator("");
        int count4 = 0;
        while (iter4.hasNext()) {
            int ch = iter4.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes4[count4] = mapper.fromIndex(key9 + count4 + mapper.toIndex(ch));
            count4++;
        }
        String zappType = new String(codes4, 0, count4);
        short key11 = (short) (SeedGenerator.seedInt() ^ 0xffffd5dc);
        int[] codes5 = new int["".length()];
        CharIterator iter5 = new CharIterator("");
        int count5 = 0;
        while (iter5.hasNext()) {
            int ch = iter5.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes5[count5] = mapper.fromIndex(mapper.toIndex(ch) - (key11 + count5));
            count5++;
        }
        String prefixText = new String(codes5, 0, count5);
        short key13 = (short) (SeedGenerator2.nextInt() ^ 0x4caa);
        int[] codes6 = new int["".length()];
        CharIterator iter6 = new CharIterator("");
        int count6 = 0;
        while (iter6.hasNext()) {
            int ch = iter6.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes6[count6] = mapper.fromIndex(key13 + key13 + count6 + mapper.toIndex(ch));
            count6++;
        }
        String altPrefixText = new String(codes6, 0, count6);
        String rewardType = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffff2db), (short) (RandomSource.nextInt() ^ 0xffffc677));
        String withdrawType = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc081), (short) (SeedGenerator.seedInt() ^ 0xffffb82c));
        String refundType = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x76c5), (short) (RandomSource2.nextRandomInt() ^ 0x5c28));

        headingBlock: {
            if (sameSender) {
                if (this.actionType.equalsIgnoreCase(rewardType)) {
                    headingToView.setText(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff9dac),
                            (short) (RandomSource.nextInt() ^ 0xfffffc8d)));
                } else {
                    if (this.actionType.equalsIgnoreCase(zappType)) {
                        String type = this.actionType;
                        short key18 = (short) (RandomSource2.nextRandomInt() ^ 0x3881);
                        int[] codes7 = new int["".length()];
                        CharIterator iter7 = new CharIterator("");
                        int count7 = 0;
                        while (iter7.hasNext()) {
                            int ch = iter7.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key18 + key18 + key18 + count7));
                            count7++;
                        }
                        if (type.equalsIgnoreCase(new String(codes7, 0, count7))) {
                            headingToView.setText(prefixText + this.transaction.getSenderName());
                            break headingBlock;
                        }
                    }
                    if (this.actionType.equalsIgnoreCase(refundType)) {
                        headingToView.setText(altPrefixText + this.transaction.getSenderName());
                    } else {
                        String type = this.actionType;
                        short key18 = (short) (RandomSource.nextInt() ^ 0xfffff754);
                        int[] codes7 = new int["".length()];
                        CharIterator iter7 = new CharIterator("");
                        int count7 = 0;
                        while (iter7.hasNext()) {
                            int ch = iter7.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes7[count7] = mapper.fromIndex(key18 + key18 + key18 + count7 + mapper.toIndex(ch));
                            count7++;
                        }
                        if (!type.equalsIgnoreCase(new String(codes7, 0, count7))) {
                            String type1 = this.actionType;
                            short key19 = (short) (SeedGenerator2.nextInt() ^ 0x6986);
                            int[] codes8 = new int["".length()];
                            CharIterator iter8 = new CharIterator("");
                            int count8 = 0;
                            while (iter8.hasNext()) {
                                int ch = iter8.next();
                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key19 + key19 + count8));
                                count8++;
                            }
                            if (!type1.equalsIgnoreCase(new String(codes8, 0, count8))) {
                                String type2 = this.actionType;
                                short key20 = (short) (RandomSource2.nextRandomInt() ^ 0x2ddb);
                                int[] codes9 = new int["".length()];
                                CharIterator iter9 = new CharIterator("");
                                int count9 = 0;
                                while (iter9.hasNext()) {
                                    int ch = iter9.next();
                                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                                    codes9[count9] = mapper.fromIndex(key20 + count9 + mapper.toIndex(ch));
                                    count9++;
                                }
                                if (!type2.equalsIgnoreCase(new String(codes9, 0, count9)) && !this.actionType.equalsIgnoreCase(unregisteredType)) {
                                    headingToView.setVisibility(View.GONE);
                                    break headingBlock;
                                }
                            }
                        }
                        headingToView.setText(prefixText + this.transaction.getSenderName());
                    }
                }
            } else {
                if (isComplete) {
                    headingToView.setText(prefixText + avatarUrl);
                    if (this.transaction.getDisplayName() != null && !AppUtils2.isBlank(this.transaction.getNoteText()) && !this.actionType.equalsIgnoreCase(bankTransferType)) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        TextView view = groupText;
                        StringBuilder builder = new StringBuilder();
                        short key18 = (short) (RandomSource2.nextRandomInt() ^ 0x6a3e);
                        int[] codes7 = new int["".length()];
                        CharIterator iter7 = new CharIterator("");
                        int count7 = 0;
                        while (iter7.hasNext()) {
                            int ch = iter7.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key18 + count7));
                            count7++;
                        }
                        view.setText(builder.append(new String(codes7, 0, count7)).append(this.transaction.getNoteText())
                                .append(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc070))).toString());
                    }
                } else {
                    headingToView.setText(altPrefixText + avatarUrl);
                    if (this.transaction.getDisplayName() != null) {
                        String extra = getIntent().getStringExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9f35),
                                (short) (SeedGenerator.seedInt() ^ 0xffff97e7)));
                        if (!AppUtils2.isBlank(extra)) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            groupText.setText(getResources().getString(R.string.payment_received_for, extra));
                        } else if (!AppUtils2.isBlank(this.transaction.getNoteText()) && !this.actionType.equalsIgnoreCase(bankTransferType)) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            groupText.setText(this.transaction.getNoteText() + StringDecryptor.decryptSubtract("",
                                    (short) (RandomSource.nextInt() ^ 0xffff99b5), (short) (RandomSource.nextInt() ^ 0xffff9f2e)));
                        }
                    }
                }
                if (this.actionType.equalsIgnoreCase(topUpType)) {
                    if (!AppUtils2.isBlank(this.transaction.getPaidAmountText()) && !this.transaction.getPaidAmountText().equals(this.transaction.getContactNumber())) {
                        headingToView.setText(altPrefixText + this.transaction.getPaidAmountText());
                    } else {
                        TextView view = headingToView;
                        short key18 = (short) (SeedGenerator2.nextInt() ^ 0x5e49);
                        short key19 = (short) (SeedGenerator2.nextInt() ^ 0x26af);
                        int[] codes7 = new int["".length()];
                        CharIterator iter7 = new CharIterator("");
                        int count7 = 0;
                        while (iter7.hasNext()) {
                            int ch = iter7.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key18 + count7) + key19);
                            count7++;
                        }
                        view.setText(new String(codes7, 0, count7));
                    }
                }
                if (this.actionType.equalsIgnoreCase(withdrawType)) {
                    headingToView.setText(StringDecryptor.decryptOrAnd("",
                            (short) (RandomSource.nextInt() ^ 0xffff95f5), (short) (RandomSource.nextInt() ^ 0xffff8192)));
                }
            }
        }

        if (!AppUtils2.isBlank(this.date)) {
            int separatorIndex = this.date.indexOf('|');
            TextView view = dateText;
            StringBuilder builder = new StringBuilder().append(this.date.substring(separatorIndex + 1));
            short key18 = (short) (SeedGenerator.seedInt() ^ 0xffff8699);
            int[] codes7 = new int["".length()];
            CharIterator iter7 = new CharIterator("");
            int count7 = 0;
            while (iter7.hasNext()) {
                int ch = iter7.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key18 + key18 + key18 + count7));
                count7++;
            }
            view.setText(builder.append(new String(codes7, 0, count7)).append(this.date.substring(0, separatorIndex)).toString());
        }

        if (dateText.getText().toString().startsWith(numericMarker)) {
            String trimmedDate = dateText.getText().toString().substring(1);
            dateText.setText(trimmedDate);
        }

        String headingText = headingToView.getText().toString();

        LogUtil.verbose(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x22a6)), headingText);
        boolean noCurrency = AppUtils2.isBlank(currency);
        String separator = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x3228));

        phoneBlock: {
            if (!noCurrency) {
                if (this.actionType.equalsIgnoreCase(rewardType)) {
                    labelText.setVisibility(View.GONE);
                    break phoneBlock;
                }
                String type = this.actionType;
                short key20 = (short) (SeedGenerator2.nextInt() ^ 0x1dcb);
                int[] codes7 = new int["".length()];
                CharIterator iter7 = new CharIterator("");
                int count7 = 0;
                while (iter7.hasNext()) {
                    int ch = iter7.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes7[count7] = mapper.fromIndex(key20 + count7 + mapper.toIndex(ch));
                    count7++;
                }
                if (type.equalsIgnoreCase(new String(codes7, 0, count7))
                        || this.actionType.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffdc45)))
                        || this.actionType.equalsIgnoreCase(zappType) || this.actionType.equalsIgnoreCase(bankTransferType) || AppUtils2.notInBlockList(this.actionType)
                        || this.actionType.equalsIgnoreCase(refundType)) {
                    labelText.setVisibility(View.GONE);
                    break phoneBlock;
                }
                String type1 = this.actionType;
                short key21 = (short) (RandomSource.nextInt() ^ 0xffffb6ea);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count8 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count8] = mapper.fromIndex(key21 + key21 + count8 + mapper.toIndex(ch));
                    count8++;
                }
                if (type1.equalsIgnoreCase(new String(codes8, 0, count8))) {
                    labelText.setVisibility(View.GONE);
                    break phoneBlock;
                }
            }
            if (!AppUtils2.isBlank(currency) && this.actionType.equalsIgnoreCase(topUpType)) {
                if (!AppUtils2.isBlank(this.transaction.getContactNumber())) {
                    labelText.setText(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7d7c), (short) (SeedGenerator2.nextInt() ^ 0x6e33))
                            + this.transaction.getContactNumber().substring(this.transaction.getContactNumber().length() - 4));
                    labelText.setTextColor(getResources().getColor(R.color.fst_value_black));
                    labelText.setVisibility(View.VISIBLE);
                }
            } else if (currency != null && this.actionType.equalsIgnoreCase(withdrawType)) {
                labelText.setVisibility(View.GONE);
            } else if (!AppUtils2.isBlank(currency)
                    && currency.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5219), (short) (RandomSource2.nextRandomInt() ^ 0x7e3d)))) {
                labelText.setText(this.transaction.getContactLabel());
                labelText.setTextColor(getResources().getColor(R.color.fst_value_black));
                labelText.setVisibility(View.VISIBLE);
            } else if (!AppUtils2.isBlank(nameValue) && AppUtils2.matchesPattern2(avatarUrl)) {
                if (PhoneNumbers.isDialable(nameValue) || PhoneNumbers.isLongDistance(nameValue) || PhoneNumbers.isServiceNumber(nameValue))
                    labelText.setText(PhoneNumbers.formatForDisplay(nameValue));
                else labelText.setText(nameValue);
                if (isComplete) {
                    prefixView.setText(prefixText);
                } else {
                    prefixView.setText(altPrefixText);
                }
                labelText.setContentDescription("" + nameValue.replace("", separator));
                labelText.setVisibility(View.VISIBLE);
                prefixView.setVisibility(View.VISIBLE);
            } else {
                if (PhoneNumbers.isDialable(nameValue) || PhoneNumbers.isLongDistance(nameValue) || PhoneNumbers.isServiceNumber(nameValue))
                    labelText.setText(PhoneNumbers.formatForDisplay(nameValue));
                else labelText.setText(nameValue);
                if (!AppUtils2.isBlank(nameValue))
                    labelText.setContentDescription("" + nameValue.replace("", separator));
                labelText.setVisibility(View.VISIBLE);
                String type = this.actionType;
                short key20 = (short) (SeedGenerator.seedInt() ^ 0xffffef0f);
                short key21 = (short) (SeedGenerator.seedInt() ^ 0xffffef90);
                int[] codes7 = new int["".length()];
                CharIterator iter7 = new CharIterator("");
                int count7 = 0;
                while (iter7.hasNext()) {
                    int ch = iter7.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key20 + count7) + key21);
                    count7++;
                }
                if (type.equalsIgnoreCase(new String(codes7, 0, count7)))
                    labelText.setTextColor(getResources().getColor(R.color.grey_mid));
            }
        }
        if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff8ca4), (short) (SeedGenerator.seedInt() ^ 0xffffda18)))) {
            firstIcon.setVisibility(View.VISIBLE);
        }

        String type = this.actionType;
        short key20 = (short) (RandomSource.nextInt() ^ 0xffffe4ac);
        int[] codes7 = new int["".length()];
        CharIterator iter7 = new CharIterator("");
        int count7 = 0;
        while (iter7.hasNext()) {
            int ch = iter7.next();
            GlyphMapper mapper = GlyphMapper.forChar(ch);
            codes7[count7] = mapper.fromIndex(mapper.toIndex(ch) - (key20 + key20 + key20 + count7));
            count7++;
        }
        if (type.equalsIgnoreCase(new String(codes7, 0, count7)) && !AppUtils2.isBlank(this.transaction.getAddressText())) {
            if (PhoneNumbers.isDialable(this.transaction.getAddressText()) || PhoneNumbers.isLongDistance(this.transaction.getAddressText()) || PhoneNumbers.isServiceNumber(this.transaction.getAddressText()))
                labelText.setText(PhoneNumbers.formatForDisplay(this.transaction.getAddressText()));
            else labelText.setText(this.transaction.getAddressText());
            labelText.setContentDescription("" + this.transaction.getAddressText().replace("", separator));
        }

        if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x40f)))
                || this.actionType.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffd4dc)))) {
            labelText.setVisibility(View.VISIBLE);
            if (!AppUtils2.isBlank(this.transaction.getAddressText())) {
                if (PhoneNumbers.isDialable(this.transaction.getAddressText()) || PhoneNumbers.isLongDistance(this.transaction.getAddressText()) || PhoneNumbers.isServiceNumber(this.transaction.getAddressText()))
                    labelText.setText(PhoneNumbers.formatForDisplay(this.transaction.getAddressText()));
                else labelText.setText(this.transaction.getAddressText());
                labelText.setContentDescription("" + this.transaction.getAddressText().replace("", separator));
            } else if (!PhoneNumbers.isDialable(nameValue) && !PhoneNumbers.isLongDistance(nameValue) && !PhoneNumbers.isServiceNumber(nameValue)) {
                labelText.setTextColor(getResources().getColor(R.color.fst_value_black));
            }
        }
        if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x487b)))) {
            if (isComplete) {
                if (PhoneNumbers.isDialable(nameValue) || PhoneNumbers.isLongDistance(nameValue) || PhoneNumbers.isServiceNumber(nameValue))
                    labelText.setText(PhoneNumbers.formatForDisplay(nameValue));
                else labelText.setText(nameValue);
                labelText.setVisibility(View.VISIBLE);
                labelText.setContentDescription("" + nameValue.replace("", separator));
            } else labelText.setVisibility(View.GONE);
            if (!AppUtils2.isBlank(this.transaction.getSenderName())) {
                String senderName = this.transaction.getSenderName();
                short key22 = (short) (RandomSource.nextInt() ^ 0xffffc4ef);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count8 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8));
                    count8++;
                }
                if (senderName.startsWith(new String(codes8, 0, count8))) {
                    labelText.setClickable(true);
                } else labelText.setClickable(false);
            } else labelText.setClickable(false);
        }

        if (currency != null) {
            String type1 = this.actionType;
            short key21 = (short) (RandomSource2.nextRandomInt() ^ 0x7078);
            int[] codes8 = new int["".length()];
            CharIterator iter8 = new CharIterator("");
            int count8 = 0;
            while (iter8.hasNext()) {
                int ch = iter8.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes8[count8] = mapper.fromIndex(key21 + key21 + count8 + mapper.toIndex(ch));
                count8++;
            }
            if (type1.equalsIgnoreCase(new String(codes8, 0, count8)) || this.actionType.equalsIgnoreCase(unregisteredType)) {
                String pattern = AppUtils2.joinItems((ArrayList) ((ParamsActivity) this).params.get(StringDecryptor.decryptOffset("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x66ce), (short) (RandomSource2.nextRandomInt() ^ 0x3d54))));
                if (PhoneNumbers.isSpecialOrLocal(nameValue) && nameValue.matches(pattern)) {
                    labelText.setText(PhoneNumbers.addPrefix(nameValue));
                } else
                    labelText.setText(nameValue);
                labelText.setContentDescription("" + nameValue.replace("", separator));
            }
        }

        if (this.actionType.equalsIgnoreCase(zappType) || this.actionType.equalsIgnoreCase(refundType)) {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(R.string.zapp_fst_header_title_ex);
            labelText.setTextColor(getResources().getColor(R.color.fst_value_black));
        }
        if (this.actionType.equalsIgnoreCase(bankTransferType)) {
            qText.setText(AppUtils2.formatAndJoin(this.transaction.getSortCode(), this.transaction.getAccountNumber()));
            qText.setVisibility(View.VISIBLE);
            labelText.setVisibility(View.GONE);
        } else if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff8e16), (short) (SeedGenerator.seedInt() ^ 0xffffece9)))) {
            if (this.transaction.isRequest()) {
                int itemCount = this.transaction.getOwner() != null ? this.transaction.getOwner().getItemList().size() : 0;
                if (this.transaction.getOwner() != null && this.transaction.getOwner().getItemList().size() > 0) {
                    String zoneText = ((OwnerItem) this.transaction.getOwner().getItemList().get(0)).getZoneText();

                    if (zoneText != null) {
                        labelText.setText(zoneText);
                    }
                    short key22 = (short) (RandomSource2.nextRandomInt() ^ 0x41d3);
                    short key23 = (short) (RandomSource2.nextRandomInt() ^ 0x550a);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count8 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8) + key23);
                        count8++;
                    }
                    LogUtil.verbose(new String(codes8, 0, count8), zoneText);
                }
                if (this.transaction.getDisplayName() != null) {
                    labelText.setText(getResources().getString(R.string.with_pingit_me));
                }
                if (itemCount == 1 && this.transaction.isCompleted()) {
                    oValueText.setVisibility(View.GONE);
                    labelText.setVisibility(View.VISIBLE);
                }
            } else {
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(getResources().getString(R.string.viapingitme));
            }
            qText.setVisibility(View.GONE);
        }

        String message = amountText3;
        if (!AppUtils2.isBlank(message)) {
            if (this.actionType.equalsIgnoreCase(rewardType)) {
                if (adapter != null && message.toLowerCase().contains(adapter.getLanguage().toLowerCase())) {
                    this.detailText.setText(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x51e5),
                            (short) (SeedGenerator2.nextInt() ^ 0x260e)));
                } else {
                    this.detailText.setText(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4c4f)) + message
                            + StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x4331)));
                }
            } else {
                this.detailText.setText(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1f51)) + message
                        + StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd3d3)));
            }
        } else if (this.transaction.getOwner() != null && this.transaction.getOwner().getAmountInfo() != null && this.transaction.getOwner().getAmountInfo().getCategoryKey() != null) {

            this.detailText.setSingleLine(false);
            this.detailText.setEllipsize(TextUtils.TruncateAt.END);
            this.detailText.setLines(2);
            TextView messageView = this.detailText;
            StringBuilder builder = new StringBuilder().append(getString(R.string.Pound))
                    .append(amountFormat2.format(new BigDecimal(this.transaction.getOwner().getAmountInfo().getCategoryKey()))).append(separator)
                    .append(getResources().getString(R.string.requested_for));
            short key22 = (short) (SeedGenerator2.nextInt() ^ 0x2c5c);
            int[] codes8 = new int["".length()];
            CharIterator iter8 = new CharIterator("");
            int count8 = 0;
            while (iter8.hasNext()) {
                int ch = iter8.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8));
                count8++;
            }
            messageView.setText(builder.append(new String(codes8, 0, count8)).append(this.transaction.getOwner().getAmountInfo().getCurrencyCode())
                    .append(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9fcc))).toString());

        } else {
            this.detailText.setText("");
        }

        if (this.actionType.equalsIgnoreCase(withdrawType)) {
            this.detailText.setVisibility(View.GONE);
            this.detailText.setHeight(1);
        }

        if (this.transaction.getOwner() != null && this.transaction.getOwner().getAmountInfo().getTotalAmount() != null) {
            if (!AppUtils2.isBlank(this.transaction.getOwner().getAmountInfo().getPaidAmount())) {
                amountText.setText("" + amountFormat2.format(new BigDecimal(this.transaction.getOwner().getAmountInfo().getPaidAmount())));
            } else {
                amountText.setText("" + amountFormat2.format(new BigDecimal(numericMarker)));
            }
        } else
            amountText.setText(defaultAmountText);
        amountText.setContentDescription(FormatUtils.formatCurrency(defaultAmountText));

        if (this.requestCode2 == 222) {
            if (isComplete) {
                int status = this.statusCode;
                if (status != 15 && status != 10 && status != 7 && status != 4) {
                    amountText2.setText(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x5d15), (short) (RandomSource2.nextRandomInt() ^ 0x23df)));
                    amountText.setContentDescription(FormatUtils.formatCurrency(defaultAmountText));
                }
            }
            if (this.actionType.equalsIgnoreCase(topUpType) || this.actionType.equalsIgnoreCase(withdrawType)) {
                TextView view = amountText2;
                short key22 = (short) (RandomSource.nextInt() ^ 0xffffb8fc);
                short key23 = (short) (RandomSource.nextInt() ^ 0xffff9af8);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count8 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count8] = mapper.fromIndex(key22 + count8 + mapper.toIndex(ch) + key23);
                    count8++;
                }
                view.setText(new String(codes8, 0, count8));
            }
            if (this.statusCode == 10) {
                amountText2.setText(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x6a69), (short) (SeedGenerator2.nextInt() ^ 0x2d6)));
                amountText.setContentDescription(FormatUtils.formatCurrency(defaultAmountText));
            }
        }

        if (this.actionType.equalsIgnoreCase(rewardType)) {
            dateText.setVisibility(View.VISIBLE);
            helpdeskMsg00View.setVisibility(View.GONE);
            short key22 = (short) (RandomSource.nextInt() ^ 0xffff9933);
            short key23 = (short) (RandomSource.nextInt() ^ 0xfffff12a);
            int[] codes8 = new int["".length()];
            CharIterator iter8 = new CharIterator("");
            int count8 = 0;
            while (iter8.hasNext()) {
                int ch = iter8.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes8[count8] = mapper.fromIndex(key22 + count8 + mapper.toIndex(ch) - key23);
                count8++;
            }
            if (ConfigLookup.isConfigEnabled(new String(codes8, 0, count8))) {
                short key24 = (short) (RandomSource2.nextRandomInt() ^ 0x1a2c);
                int[] codes9 = new int["".length()];
                CharIterator iter9 = new CharIterator("");
                int count9 = 0;
                while (iter9.hasNext()) {
                    int ch = iter9.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes9[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + key24 + key24 + count9));
                    count9++;
                }
                if (ConfigLookup.isConfigEnabled(new String(codes9, 0, count9))) {
                    int remainingInvites = -1;

                    if (!AppUtils2.isBlank((String) ((ParamsActivity) this).params.get(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffeec1))))) {
                        HashMap<Object, Object> map = ((ParamsActivity) this).params;
                        short key25 = (short) (RandomSource.nextInt() ^ 0xffffed09);
                        int[] codes10 = new int["".length()];
                        CharIterator iter10 = new CharIterator("");
                        int count11 = 0;
                        while (iter10.hasNext()) {
                            int ch = iter10.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes10[count11] = mapper.fromIndex(mapper.toIndex(ch) - (key25 + key25 + count11));
                            count11++;
                        }
                        remainingInvites = Integer.parseInt((String) map.get(new String(codes10, 0, count11)));
                    }
                    if (remainingInvites > 0) {
                        if (remainingInvites == 1) {
                            groupText.setText(getResources().getString(R.string.fst_mgminvitesremaining_msg02));
                        } else {
                            Resources resources = getResources();
                            groupText.setText(resources.getString(R.string.fst_mgminvitesremaining_msg01, "" + remainingInvites));
                        }
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        contentLayout2.setVisibility(View.GONE);
                        helpdeskMsg01View.setVisibility(View.GONE);
                        actionButton.setVisibility(View.GONE);
                    }
                } else {
                    contentLayout2.setVisibility(View.GONE);
                    helpdeskMsg01View.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                }

            } else {
                contentLayout2.setVisibility(View.GONE);
                helpdeskMsg01View.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
            }
        }

        //Status image code
        if (requestCode2 == 333) {

            switch (statusCode) {

                case 0:
                    statusImage.setImageResource(R.drawable.icn_payment_pending);
                    break;
                case 1:
                    statusImage.setImageResource(R.drawable.icn_payment_pending);
                    break;
                case 3:
                    statusImage.setImageResource(R.drawable.icn_payment_error);
                    break;
                case 4:
                    statusImage.setImageResource(R.drawable.icn_payment_complete);
                    break;
            }
        } else if (requestCode2 == 222) {

            if (statusCode == 3 && !this.transaction.getNote().equalsIgnoreCase(refundType) && !this.transaction.getNote().equalsIgnoreCase(unregisteredType)) {

                statusImage.setImageResource(R.drawable.icn_payment_pending);
                bottomLayout.setVisibility(View.VISIBLE);
                if (!AppUtils2.isBlank(this.formattedDate)) {

                    if (this.formattedDate.equalsIgnoreCase(numericMarker)) {
                        String dueDate;
                        try {
                            dueDate = this.date.substring(0, this.date.indexOf('|'));
                        } catch (Exception e) {
                            LogUtil.reportException(e);
                            dueDate = "";
                        }
                        groupText.setText(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb444)) + dueDate);
                    } else if (!AppUtils2.isBlank(accountName)) {
                        TextView view = groupText;
                        StringBuilder builder = new StringBuilder().append(this.transaction.getAccountHolder());
                        short key22 = (short) (SeedGenerator.seedInt() ^ 0xffff9439);
                        int[] codes8 = new int["".length()];
                        CharIterator iter8 = new CharIterator("");
                        int count8 = 0;
                        while (iter8.hasNext()) {
                            int ch = iter8.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8));
                            count8++;
                        }
                        StringBuilder builder1 = builder.append(new String(codes8, 0, count8)).append(this.formattedDate).append(separator)
                                .append(getString(R.string.Day));
                        short key23 = (short) (RandomSource2.nextRandomInt() ^ 0x554a);
                        int[] codes9 = new int["".length()];
                        CharIterator iter9 = new CharIterator("");
                        int count9 = 0;
                        while (iter9.hasNext()) {
                            int ch = iter9.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes9[count9] = mapper.fromIndex(key23 + key23 + count9 + mapper.toIndex(ch));
                            count9++;
                        }
                        view.setText(builder1.append(new String(codes9, 0, count9)).toString());
                    } else {
                        String dayCount = this.formattedDate;
                        short key22 = (short) (RandomSource.nextInt() ^ 0xfffffda2);
                        short key23 = (short) (RandomSource.nextInt() ^ 0xffffa8ad);
                        int[] codes8 = new int["".length()];
                        CharIterator iter8 = new CharIterator("");
                        int count8 = 0;
                        while (iter8.hasNext()) {
                            int ch = iter8.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes8[count8] = mapper.fromIndex(mapper.toIndex(ch) - (key22 + count8) - key23);
                            count8++;
                        }
                        if (dayCount.equalsIgnoreCase(new String(codes8, 0, count8))) {
                            groupText.setText(StringDecryptor.decryptSubtract("",
                                    (short) (RandomSource.nextInt() ^ 0xfffffe60), (short) (RandomSource.nextInt() ^ 0xffffd240)));
                        } else
                            groupText.setText(this.formattedDate + separator + getString(R.string.Days)
                                    + StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffac15), (short) (SeedGenerator.seedInt() ^ 0xffffaa0f)));
                    }
                }
            } else {
                if (statusCode == 13) {
                    statusImage.setImageResource(R.drawable.icn_payment_pending);

                } else {
                    switch (statusCode) {

                        case 1:
                        case 2:
                        case 5:
                            break;
                        case 3:
                            statusImage.setImageResource(R.drawable.icn_payment_pending);
                            break;
                        case 4:
                        case 7:
                        case 10:
                        case 11:
                        case 12:
                            statusImage.setImageResource(R.drawable.icn_payment_error);
                            break;
                        case 9: {
                            statusImage.setImageResource(R.drawable.icn_payment_error);
                            HashMap<Object, Object> map = ((ParamsActivity) this).params;
                            short key22 = (short) (RandomSource.nextInt() ^ 0xffffaa01);
                            short key23 = (short) (RandomSource.nextInt() ^ 0xfffffcf1);
                            int[] codes8 = new int["".length()];
                            CharIterator iter8 = new CharIterator("");
                            int count8 = 0;
                            while (iter8.hasNext()) {
                                int ch = iter8.next();
                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                codes8[count8] = mapper.fromIndex(key22 + count8 + mapper.toIndex(ch) - key23);
                                count8++;
                            }
                            hasAccount = (Boolean) map.get(new String(codes8, 0, count8));

                            contentLayout2.setVisibility(View.VISIBLE);
                            accountCheck: {
                                if (hasAccount) {
                                    short key24 = (short) (RandomSource2.nextRandomInt() ^ 0x65c4);
                                    int[] codes9 = new int["".length()];
                                    CharIterator iter9 = new CharIterator("");
                                    int count9 = 0;
                                    while (iter9.hasNext()) {
                                        int ch = iter9.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes9[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + key24 + key24 + count9));
                                        count9++;
                                    }
                                    if (ConfigLookup.isConfigEnabled(new String(codes9, 0, count9))) {
                                        break accountCheck;
                                    }
                                }
                                if (hasAccount || !ConfigLookup.isConfigEnabled(StringDecryptor.decryptXorMix("",
                                        (short) (SeedGenerator.seedInt() ^ 0xffff8047)))) {
                                    helpdeskMsg00View.setText(R.string.fst_helpdesk_msg00);
                                    helpdeskMsg01View.setText(R.string.fst_helpdesk_msg01);
                                    actionButton.setText(R.string.fst_helpdesk_button);
                                    break;
                                }
                            }
                            helpdeskMsg00View.setVisibility(View.GONE);
                            helpdeskMsg01View.setText(R.string.fst_checklinkedaccount_msg01);
                            actionButton.setText(R.string.fst_checklinkedaccount_button);
                            break;
                        }
                        case 15:
                            if (this.actionType.equalsIgnoreCase(zappType)) {
                                setTitle(R.string.fst_zapp_heading);
                                codeText.setVisibility(View.VISIBLE);
                                codeText.setText(R.string.fst_zapp_delivery_msg);
                                codeText.setTextSize(2, 12.0F);
                                codeText.setTypeface(null, 1);
                                amountText.setText(defaultAmountText);
                                amountText.setContentDescription(FormatUtils.formatCurrency(defaultAmountText));
                                statusImage.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            statusImage.setImageResource(R.drawable.icn_payment_complete);
                            break;
                    }
                }

            }
        }

        populateDetails();
        showGiftDetails();

        // map the transaction note to an avatar style
        String note = this.transaction.getNote();
        int typeIndex = -1;
        int hashCode = note.hashCode();
        if (hashCode != 1545) {
            if (hashCode != 1600) {
                if (hashCode != 1607) {
                    if (hashCode != 1629) {
                        if (hashCode != 1660) {
                            if (hashCode != 1662) {
                                if (hashCode != 1664) {
                                    if (hashCode != 1574) {
                                        if (hashCode != 1575) {
                                            noteSwitch: switch (hashCode) {
                                                case 1537: {
                                                    short key23 = (short) (RandomSource.nextInt() ^ 0xffff8499);
                                                    int[] codes8 = new int["".length()];
                                                    CharIterator iter8 = new CharIterator("");
                                                    int count9 = 0;
                                                    while (iter8.hasNext()) {
                                                        int ch = iter8.next();
                                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                                        codes8[count9] = mapper.fromIndex(key23 + key23 + key23 + count9 + mapper.toIndex(ch));
                                                        count9++;
                                                    }
                                                    if (note.equals(new String(codes8, 0, count9))) {
                                                        typeIndex = 4;
                                                    }
                                                    break;
                                                }
                                                case 1538: {
                                                    short key23 = (short) (SeedGenerator2.nextInt() ^ 0x6094);
                                                    int[] codes8 = new int["".length()];
                                                    CharIterator iter8 = new CharIterator("");
                                                    int count9 = 0;
                                                    while (iter8.hasNext()) {
                                                        int ch = iter8.next();
                                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + key23 + key23 + count9));
                                                        count9++;
                                                    }
                                                    if (note.equals(new String(codes8, 0, count9))) {
                                                        typeIndex = 0;
                                                    }
                                                    break;
                                                }
                                                case 1539:
                                                    if (note.equals(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff9314),
                                                            (short) (SeedGenerator.seedInt() ^ 0xffff868f)))) {
                                                        typeIndex = 5;
                                                    }
                                                    break;
                                                default:
                                                    switch (hashCode) {
                                                        case 1541:
                                                            if (note.equals(topUpType)) {
                                                                typeIndex = 15;
                                                            }
                                                            break noteSwitch;
                                                        case 1542: {
                                                            short key23 = (short) (SeedGenerator2.nextInt() ^ 0x6cfc);
                                                            short key24 = (short) (SeedGenerator2.nextInt() ^ 0x2af7);
                                                            int[] codes8 = new int["".length()];
                                                            CharIterator iter8 = new CharIterator("");
                                                            int count9 = 0;
                                                            while (iter8.hasNext()) {
                                                                int ch = iter8.next();
                                                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                                                codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + count9) + key24);
                                                                count9++;
                                                            }
                                                            if (note.equals(new String(codes8, 0, count9))) {
                                                                typeIndex = 6;
                                                            }
                                                            break noteSwitch;
                                                        }
                                                        case 1543:
                                                            if (note.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x55f3),
                                                                    (short) (RandomSource2.nextRandomInt() ^ 0x4ec4)))) {
                                                                typeIndex = 7;
                                                            }
                                                            break noteSwitch;
                                                        default:
                                                            switch (hashCode) {
                                                                case 1568:
                                                                    if (note.equals(StringDecryptor.decryptOffset("",
                                                                            (short) (RandomSource2.nextRandomInt() ^ 0x25f),
                                                                            (short) (RandomSource2.nextRandomInt() ^ 0x7f8f)))) {
                                                                        typeIndex = 1;
                                                                    }
                                                                    break noteSwitch;
                                                                case 1569:
                                                                    if (note.equals(StringDecryptor.decryptAndOr("",
                                                                            (short) (RandomSource2.nextRandomInt() ^ 0x7fa7)))) {
                                                                        typeIndex = 10;
                                                                    }
                                                                    break noteSwitch;
                                                                case 1570:
                                                                    if (note.equals(StringDecryptor.decryptShift("",
                                                                            (short) (RandomSource.nextInt() ^ 0xffffc5ee)))) {
                                                                        typeIndex = 2;
                                                                    }
                                                                    break noteSwitch;
                                                                case 1571:
                                                                    if (note.equals(withdrawType)) {
                                                                        typeIndex = 16;
                                                                    }
                                                                    break noteSwitch;
                                                                case 1572:
                                                                    if (note.equals(rewardType)) {
                                                                        typeIndex = 21;
                                                                    }
                                                                    break noteSwitch;
                                                                default:
                                                                    switch (hashCode) {
                                                                        case 1631: {
                                                                            short key23 = (short) (RandomSource.nextInt() ^ 0xffffb0da);
                                                                            int[] codes8 = new int["".length()];
                                                                            CharIterator iter8 = new CharIterator("");
                                                                            int count9 = 0;
                                                                            while (iter8.hasNext()) {
                                                                                int ch = iter8.next();
                                                                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                                                                codes8[count9] = mapper.fromIndex(key23 + count9 + mapper.toIndex(ch));
                                                                                count9++;
                                                                            }
                                                                            if (note.equals(new String(codes8, 0, count9))) {
                                                                                typeIndex = 20;
                                                                            }
                                                                            break noteSwitch;
                                                                        }
                                                                        case 1632:
                                                                            if (note.equals(StringDecryptor.decryptShiftSub("",
                                                                                    (short) (SeedGenerator2.nextInt() ^ 0x3c45)))) {
                                                                                typeIndex = 19;
                                                                            }
                                                                            break noteSwitch;
                                                                        case 1633:
                                                                            if (note.equals(zappType)) {
                                                                                typeIndex = 22;
                                                                            }
                                                                            break noteSwitch;
                                                                        case 1634:
                                                                            if (note.equals(refundType)) {
                                                                                typeIndex = 18;
                                                                            }
                                                                            break noteSwitch;
                                                                        default:
                                                                            break noteSwitch;
                                                                    }
                                                            }
                                                    }
                                            }
                                        } else if (note.equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5c51)))) {
                                            typeIndex = 17;
                                        }
                                    } else {
                                        short key23 = (short) (SeedGenerator.seedInt() ^ 0xfffff1ea);
                                        int[] codes8 = new int["".length()];
                                        CharIterator iter8 = new CharIterator("");
                                        int count9 = 0;
                                        while (iter8.hasNext()) {
                                            int ch = iter8.next();
                                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                                            codes8[count9] = mapper.fromIndex(key23 + count9 + mapper.toIndex(ch));
                                            count9++;
                                        }
                                        if (note.equals(new String(codes8, 0, count9))) {
                                            typeIndex = 11;
                                        }
                                    }
                                } else {
                                    short key23 = (short) (SeedGenerator.seedInt() ^ 0xffffe410);
                                    int[] codes8 = new int["".length()];
                                    CharIterator iter8 = new CharIterator("");
                                    int count9 = 0;
                                    while (iter8.hasNext()) {
                                        int ch = iter8.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + count9));
                                        count9++;
                                    }
                                    if (note.equals(new String(codes8, 0, count9))) {
                                        typeIndex = 12;
                                    }
                                }
                            } else if (note.equals(bankTransferType)) {
                                typeIndex = 23;
                            }
                        } else {
                            short key23 = (short) (SeedGenerator2.nextInt() ^ 0x4830);
                            int[] codes8 = new int["".length()];
                            CharIterator iter8 = new CharIterator("");
                            int count9 = 0;
                            while (iter8.hasNext()) {
                                int ch = iter8.next();
                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                codes8[count9] = mapper.fromIndex(key23 + key23 + count9 + mapper.toIndex(ch));
                                count9++;
                            }
                            if (note.equals(new String(codes8, 0, count9))) {
                                typeIndex = 3;
                            }
                        }
                    } else {
                        short key23 = (short) (RandomSource.nextInt() ^ 0xffff88be);
                        short key24 = (short) (RandomSource.nextInt() ^ 0xffffa4b3);
                        int[] codes8 = new int["".length()];
                        CharIterator iter8 = new CharIterator("");
                        int count9 = 0;
                        while (iter8.hasNext()) {
                            int ch = iter8.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + count9) - key24);
                            count9++;
                        }
                        if (note.equals(new String(codes8, 0, count9))) {
                            typeIndex = 13;
                        }
                    }
                } else if (note.equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffdee9),
                        (short) (SeedGenerator.seedInt() ^ 0xffffa1cd)))) {
                    typeIndex = 14;
                }
            } else if (note.equals(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x4d33), (short) (RandomSource2.nextRandomInt() ^ 0x38bf)))) {
                typeIndex = 8;
            }
        } else {
            short key23 = (short) (SeedGenerator.seedInt() ^ 0xffffd441);
            short key24 = (short) (SeedGenerator.seedInt() ^ 0xffff81ef);
            int[] codes8 = new int["".length()];
            CharIterator iter8 = new CharIterator("");
            int count9 = 0;
            while (iter8.hasNext()) {
                int ch = iter8.next();
                GlyphMapper mapper = GlyphMapper.forChar(ch);
                codes8[count9] = mapper.fromIndex(key23 + count9 + mapper.toIndex(ch) - key24);
                count9++;
            }
            if (note.equals(new String(codes8, 0, count9))) {
                typeIndex = 9;
            }
        }

        switch (typeIndex) {
            case 0:
                if (this.transaction.getThumbnail() == null) {
                    avatarImage2.setImageResource(R.drawable.icn_activity_charity_new);
                    avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                } else {
                    avatarImage2.setImageBitmap(this.transaction.getThumbnail());
                    avatarImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                avatarImage2.setContentDescription(getResources().getString(R.string.cdPayACharity));
                if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                    referenceInfoView.setText(this.transaction.getFooterText());
                    dateLayout.setVisibility(View.VISIBLE);
                }
                this.detailText.setVisibility(View.GONE);
                this.detailText.setHeight(1);
                title = getString(R.string.you_donated);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                if (this.transaction.isBusiness()) {
                    avatarImage2.setImageResource(R.drawable.icn_business);
                    avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                    avatarImage2.setContentDescription(getResources().getString(R.string.cdPayABusiness));
                } else {
                    loadAvatar();
                }
                if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                    referenceInfoView.setText(this.transaction.getFooterText());
                    dateLayout.setVisibility(View.VISIBLE);
                }
                this.detailText.setVisibility(View.GONE);
                this.detailText.setHeight(1);
                break;
            case 13:
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_lightblue_image);
                avatarImage2.setImageResource(R.drawable.icn_activity_twitter);
                avatarImage2.setPadding(0, 0, 0, 0);
                avatarImage2.setContentDescription(getResources().getString(R.string.cdPayThroughTwitter));
                break;
            case 14:
                avatarImage2.setImageResource(R.drawable.bbm_contacts);
                avatarImage2.setContentDescription(getResources().getString(R.string.cdPayAPerson));
                break;
            case 15:
                avatarImage2.setImageResource(R.drawable.icn_activity_topup_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_green_image);
                break;
            case 16:
                avatarImage2.setImageResource(R.drawable.icn_activity_withdraw_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                break;
            case 17:
            case 18:
                avatarImage2.setImageResource(R.drawable.icn_activity_refund_sent_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                break;
            case 19:
            case 20:
                avatarImage2.setImageResource(R.drawable.icn_activity_linked_account_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_lightblue_image);
                break;
            case 21:
                avatarImage2.setImageResource(R.drawable.icn_activity_reward_new);
                avatarFrame.setBackgroundResource(0);
                break;
            case 22:
                avatarImage2.setImageResource(R.drawable.icn_activity_zapp_new);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                break;
            case 23:
                if (PhoneNumbers.isNationalNumber(EMPTY_TEXT)) {
                    loadAvatar();
                    break;
                }
                avatarImage2.setImageResource(R.drawable.bank_small_white_icn);
                avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                break;
            default:
                if (!AppUtils2.isBlank(this.transaction.getGroupId())) {
                    if (!AppUtils2.isBlank(this.transaction.getOwner().getAmountInfo().getCategoryCode())) {
                        int indexOfCategory = Arrays.asList(ChooseCategoryActivity.CATEGORY_KEYS).indexOf(this.transaction.getOwner().getAmountInfo().getCategoryCode());
                        ImageView view = categoryAvatar;
                        if (view != null) {
                            view.setImageDrawable(getResources().getDrawable(ChooseCategoryActivity.ILLUSTRATIONS[indexOfCategory].intValue()));
                        }
                        initialText.setVisibility(View.GONE);
                    }
                    break;
                }
                loadAvatar();
                break;
        }

        if (!this.transaction.isRequest() && AppUtils2.isBlank(note)) {
            avatarImage2.setImageResource(R.drawable.icn_activity_linked_account_new);
            avatarFrame.setBackgroundResource(R.drawable.shadow_with_lightblue_image);
            if (this.transaction.getGroupTextValue() != null && !AppUtils2.isBlank(this.transaction.getGroupTextValue())) {
                narrRefView.setText(this.transaction.getGroupTextValue());
                this.bodyLayout.setVisibility(View.VISIBLE);
            }
            if (this.transaction.getDateLabel() != null && !AppUtils2.isBlank(this.transaction.getDateLabel())) {
                detailsLayout.setVisibility(View.VISIBLE);
                transactionTypeView.setText(this.transaction.getDateLabel());
            }
        }

        switch (statusCode) {

            case 1: {
                if (this.transaction.getNote().trim().equalsIgnoreCase(refundType)) {
                    title = getResources().getString(R.string.fst_title_refunded);
                } else {
                    String trimmedNote = this.transaction.getNote().trim();
                    short key24 = (short) (SeedGenerator.seedInt() ^ 0xffffdb91);
                    short key25 = (short) (SeedGenerator.seedInt() ^ 0xffff8813);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + count9) - key25);
                        count9++;
                    }
                    if (trimmedNote.equalsIgnoreCase(new String(codes8, 0, count9))) {
                        title = getString(R.string.you_donated);
                    } else if (!this.transaction.getNote().trim()
                            .equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff8e1e),
                            (short) (RandomSource.nextInt() ^ 0xffffb194))) && !this.transaction.getNote().trim().equalsIgnoreCase(unregisteredType)) {
                        title = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe837),
                                (short) (SeedGenerator.seedInt() ^ 0xffff9a5b));
                    } else {
                        title = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0xc3c),
                                (short) (SeedGenerator2.nextInt() ^ 0x5a8b));
                    }
                }
                if (this.transaction.getNote().equalsIgnoreCase(withdrawType)) {
                    title = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff8d80));
                } else {
                    String noteValue = this.transaction.getNote();
                    short key24 = (short) (RandomSource2.nextRandomInt() ^ 0x3055);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(key24 + key24 + key24 + count9 + mapper.toIndex(ch));
                        count9++;
                    }
                    if (noteValue.equalsIgnoreCase(new String(codes8, 0, count9)) || this.transaction.getNote().equalsIgnoreCase(refundType)) {
                        short key25 = (short) (RandomSource.nextInt() ^ 0xffff98ed);
                        int[] codes9 = new int["".length()];
                        CharIterator iter9 = new CharIterator("");
                        int count10 = 0;
                        while (iter9.hasNext()) {
                            int ch = iter9.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes9[count10] = mapper.fromIndex(mapper.toIndex(ch) - (key25 + key25 + count10));
                            count10++;
                        }
                        title = new String(codes9, 0, count10);
                        if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                            referenceInfoView.setText(this.transaction.getFooterText());
                            dateLayout.setVisibility(View.VISIBLE);
                        }
                        this.detailText.setVisibility(View.GONE);
                        this.detailText.setHeight(1);
                    }
                }
                break;
            }
            case 2: {
                if (this.transaction.getNote().equalsIgnoreCase(rewardType)) {
                    title = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x1178), (short) (RandomSource2.nextRandomInt() ^ 0x131c));
                } else if (!AppUtils2.isBlank(this.transaction.getDisplayName())) {
                    title = getString(R.string.fst_request_status_settled);
                } else {
                    title = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffbceb), (short) (RandomSource.nextInt() ^ 0xffffd9c6));
                }
                if (this.transaction.getNote().trim().equalsIgnoreCase(withdrawType))
                    avatarUrl = getResources().getString(R.string.YourLinkedAccount);
                if (this.transaction.getNote().equalsIgnoreCase(topUpType)) {
                    if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                        referenceInfoView.setText(this.transaction.getFooterText());
                        dateLayout.setVisibility(View.VISIBLE);
                    }
                    this.detailText.setVisibility(View.GONE);
                    this.detailText.setHeight(1);
                    short key23 = (short) (RandomSource.nextInt() ^ 0xffffd68a);
                    short key24 = (short) (RandomSource.nextInt() ^ 0xffffb8e5);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + count9) + key24);
                        count9++;
                    }
                    title = new String(codes8, 0, count9);
                } else if (this.transaction.getNote().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffa5dc), (short) (SeedGenerator.seedInt() ^ 0xffffa402)))) {
                    short key23 = (short) (SeedGenerator2.nextInt() ^ 0xd5c);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + key23 + key23 + count9));
                        count9++;
                    }
                    title = new String(codes8, 0, count9);
                    avatarImage2.setImageResource(R.drawable.icn_activity_refund_received_new);
                    avatarFrame.setBackgroundResource(R.drawable.shadow_with_green_image);
                    if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                        referenceInfoView.setText(this.transaction.getFooterText());
                        dateLayout.setVisibility(View.VISIBLE);
                    }
                    this.detailText.setVisibility(View.GONE);
                    this.detailText.setHeight(1);
                    if (PhoneNumbers.isDialable(this.transaction.getSenderName()) || PhoneNumbers.isLongDistance(this.transaction.getSenderName()) || PhoneNumbers.isServiceNumber(this.transaction.getSenderName()))
                        labelText.setText(PhoneNumbers.formatForDisplay(this.transaction.getSenderName()));
                    else labelText.setText(this.transaction.getSenderName());
                    labelText.setContentDescription("" + this.transaction.getSenderName().replace("", separator));
                    labelText.setVisibility(View.VISIBLE);

                } else if (this.transaction.getNote().equalsIgnoreCase(refundType)) {
                    title = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe272));
                    avatarImage2.setImageResource(R.drawable.icn_activity_zapp);
                    this.detailText.setVisibility(View.GONE);
                    this.detailText.setHeight(1);
                    labelText.setVisibility(View.VISIBLE);
                } else {
                    String noteVal = this.transaction.getNote();
                    if (StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5691)).equalsIgnoreCase(noteVal)) {
                        if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                            referenceInfoView.setText(this.transaction.getFooterText());
                            dateLayout.setVisibility(View.VISIBLE);
                        }
                        this.detailText.setVisibility(View.GONE);
                        this.detailText.setHeight(1);
                        short key24 = (short) (RandomSource.nextInt() ^ 0xffff9f41);
                        int[] codes8 = new int["".length()];
                        CharIterator iter8 = new CharIterator("");
                        int count9 = 0;
                        while (iter8.hasNext()) {
                            int ch = iter8.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes8[count9] = mapper.fromIndex(key24 + count9 + mapper.toIndex(ch));
                            count9++;
                        }
                        title = new String(codes8, 0, count9);
                    } else {
                        noteVal = this.transaction.getNote();
                        if (StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffd7cc)).equalsIgnoreCase(noteVal)) {
                            if (this.transaction.getFooterText() != null && !AppUtils2.isBlank(this.transaction.getFooterText())) {
                                referenceInfoView.setText(this.transaction.getFooterText());
                                dateLayout.setVisibility(View.VISIBLE);
                            }
                            this.detailText.setVisibility(View.GONE);
                            this.detailText.setHeight(1);
                            short key25 = (short) (SeedGenerator.seedInt() ^ 0xffffac83);
                            int[] codes8 = new int["".length()];
                            CharIterator iter8 = new CharIterator("");
                            int count9 = 0;
                            while (iter8.hasNext()) {
                                int ch = iter8.next();
                                GlyphMapper mapper = GlyphMapper.forChar(ch);
                                codes8[count9] = mapper.fromIndex(key25 + key25 + count9 + mapper.toIndex(ch));
                                count9++;
                            }
                            title = new String(codes8, 0, count9);
                        }
                    }
                }
                break;
            }
            case 3: {
                if (this.transaction.getNote().equalsIgnoreCase(refundType)) {
                    title = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x4ad3), (short) (RandomSource2.nextRandomInt() ^ 0x1c44));
                    avatarImage2.setImageResource(R.drawable.icn_activity_zapp_new);
                    avatarImage2.setBackgroundResource(R.drawable.shadow_with_blue_image);
                } else if (statusCode == 3) {
                    String noteValue = this.transaction.getNote();
                    short key24 = (short) (RandomSource.nextInt() ^ 0xffffa0b6);
                    short key25 = (short) (RandomSource.nextInt() ^ 0xffffb8a4);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + count9) + key25);
                        count9++;
                    }
                    if (noteValue.equalsIgnoreCase(new String(codes8, 0, count9))) {

                        if (isComplete) {
                            if (!AppUtils2.isBlank(this.formattedDate)) {

                                if (this.formattedDate.equalsIgnoreCase(numericMarker)) {
                                    try {
                                        pendingDate = this.date.substring(0, this.date.indexOf('|'));
                                    } catch (Exception e) {
                                        LogUtil.reportException(e);
                                    }
                                    groupText.setText(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x7e81), (short) (RandomSource2.nextRandomInt() ^ 0x48ff)) + pendingDate);
                                } else if (!AppUtils2.isBlank(accountName)) {
                                    TextView view = groupText;
                                    StringBuilder builder = new StringBuilder().append(this.transaction.getAccountHolder());
                                    short key26 = (short) (RandomSource2.nextRandomInt() ^ 0xc4f);
                                    int[] codes9 = new int["".length()];
                                    CharIterator iter9 = new CharIterator("");
                                    int count10 = 0;
                                    while (iter9.hasNext()) {
                                        int ch = iter9.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes9[count10] = mapper.fromIndex(mapper.toIndex(ch) - (key26 + key26 + key26 + count10));
                                        count10++;
                                    }
                                    StringBuilder builder1 = builder.append(new String(codes9, 0, count10)).append(this.formattedDate)
                                            .append(separator).append(getString(R.string.Days));
                                    short key27 = (short) (SeedGenerator2.nextInt() ^ 0x2e02);
                                    int[] codes10 = new int["".length()];
                                    CharIterator iter10 = new CharIterator("");
                                    int count11 = 0;
                                    while (iter10.hasNext()) {
                                        int ch = iter10.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes10[count11] = mapper.fromIndex(key27 + key27 + key27 + count11 + mapper.toIndex(ch));
                                        count11++;
                                    }
                                    view.setText(builder1.append(new String(codes10, 0, count11)).toString());
                                } else if (this.formattedDate.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xfffffec4)))) {
                                    TextView view = groupText;
                                    StringBuilder builder = new StringBuilder().append(this.formattedDate).append(separator)
                                            .append(getString(R.string.Day));
                                    short key26 = (short) (SeedGenerator.seedInt() ^ 0xffffacd9);
                                    int[] codes9 = new int["".length()];
                                    CharIterator iter9 = new CharIterator("");
                                    int count10 = 0;
                                    while (iter9.hasNext()) {
                                        int ch = iter9.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes9[count10] = mapper.fromIndex(key26 + count10 + mapper.toIndex(ch));
                                        count10++;
                                    }
                                    view.setText(builder.append(new String(codes9, 0, count10)).toString());
                                } else {
                                    TextView view = groupText;
                                    StringBuilder builder = new StringBuilder().append(this.formattedDate).append(separator)
                                            .append(getString(R.string.Days));
                                    short key26 = (short) (SeedGenerator.seedInt() ^ 0xffff97d8);
                                    int[] codes9 = new int["".length()];
                                    CharIterator iter9 = new CharIterator("");
                                    int count10 = 0;
                                    while (iter9.hasNext()) {
                                        int ch = iter9.next();
                                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                                        codes9[count10] = mapper.fromIndex(mapper.toIndex(ch) - (key26 + count10));
                                        count10++;
                                    }
                                    view.setText(builder.append(new String(codes9, 0, count10)).toString());
                                }
                            }
                        } else {
                            groupText.setText(getString(R.string.PendingRecipientMsg));
                        }
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    if (!this.transaction.getNote().equals(unregisteredType) && !this.transaction.isRequest())
                        bottomLayout.setVisibility(View.VISIBLE);
                    title = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffb246));
                }
                break;
            }
            case 4:
                if (AppUtils2.isBlank(this.transaction.getGroupId())) {
                    title = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xf00), (short) (SeedGenerator2.nextInt() ^ 0x1c38));
                    bottomLayout.setVisibility(View.VISIBLE);
                    groupText.setText(getString(R.string.fst_notMade_info));
                }
                break;
            case 5: {
                short key23 = (short) (RandomSource2.nextRandomInt() ^ 0x7094);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count9 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count9] = mapper.fromIndex(key23 + key23 + count9 + mapper.toIndex(ch));
                    count9++;
                }
                title = new String(codes8, 0, count9);
                break;
            }
            case 7:
                title = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffffc5e));
                bottomLayout.setVisibility(View.VISIBLE);
                groupText.setText(getString(R.string.fst_expired_info));
                break;
            case 10: {
                short key23 = (short) (RandomSource.nextInt() ^ 0xffffc4ea);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count9 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key23 + key23 + key23 + count9));
                    count9++;
                }
                title = new String(codes8, 0, count9);
                String noteValue = this.transaction.getNote();
                short key25 = (short) (SeedGenerator.seedInt() ^ 0xffffd9a1);
                int[] codes9 = new int["".length()];
                CharIterator iter9 = new CharIterator("");
                int count10 = 0;
                while (iter9.hasNext()) {
                    int ch = iter9.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes9[count10] = mapper.fromIndex(key25 + key25 + key25 + count10 + mapper.toIndex(ch));
                    count10++;
                }
                if (noteValue.equalsIgnoreCase(new String(codes9, 0, count10))) {
                    String receivedDate = null;
                    if (!AppUtils2.isBlank(this.date)) {
                        String dateValue = this.date;
                        receivedDate = dateValue.substring(dateValue.indexOf('|') + 1);
                        if (receivedDate.startsWith(numericMarker)) {
                            receivedDate = receivedDate.substring(1);
                        }
                    }
                    if (!AppUtils2.isBlank(receivedDate)) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        TextView view = groupText;
                        StringBuilder builder = new StringBuilder();
                        short key27 = (short) (SeedGenerator.seedInt() ^ 0xffff99c0);
                        int[] codes10 = new int["".length()];
                        CharIterator iter10 = new CharIterator("");
                        int count11 = 0;
                        while (iter10.hasNext()) {
                            int ch = iter10.next();
                            GlyphMapper mapper = GlyphMapper.forChar(ch);
                            codes10[count11] = mapper.fromIndex(mapper.toIndex(ch) - (key27 + key27 + count11));
                            count11++;
                        }
                        view.setText(builder.append(new String(codes10, 0, count11)).append(receivedDate)
                                .append(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff89f9))).toString());
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 15:
                title = getResources().getString(R.string.fst_zapp_heading);
                break;
            default:
                title = this.transaction.getDefaultStatus();
                break;
        }

        Ticket ticket = this.transaction;

        if (ticket != null && ticket.isRequest()) {
            if (this.transaction.isCompleted()) {
                title = getString(R.string.fst_request_status_settled);
                if (isComplete) {
                    headingToView.setText(altPrefixText + avatarUrl);

                } else {
                    headingToView.setText(prefixText + avatarUrl);
                }

            } else if (this.transaction.getRating() == 0) {
                if (this.transaction.getStatus() == 1) {
                    title = getString(R.string.fst_request_status_pending);

                } else if (this.transaction.getStatus() == 2) {
                    title = getString(R.string.fst_request_status_deleted);

                } else if (this.transaction.getStatus() == 3 && AppUtils2.isBlank(this.transaction.getGroupId())) {
                    title = getString(R.string.fst_request_status_expired);

                } else if (!AppUtils2.isBlank(this.transaction.getGroupId())) {
                    if (this.transaction.getStatus() == 4) {
                        title = getString(R.string.fst_group_status_settled);
                    } else if (this.transaction.getStatus() == 3) {
                        title = getString(R.string.fst_group_status_expired);

                    } else if (this.transaction.getStatus() == 5) {
                        title = getString(R.string.fst_group_status_closed);
                    } else {
                        title = getString(R.string.fst_group_request_status);
                    }
                } else {
                    title = getString(R.string.fst_request_status_received);

                }

            } else if (this.transaction.getRating() == 1) {
                if (this.transaction.getStatus() == 1) {
                    title = getString(R.string.fst_request_status_sent);

                } else if (this.transaction.getStatus() == 2) {
                    title = getString(R.string.fst_request_status_deleted);

                } else if (this.transaction.getStatus() == 3 && AppUtils2.isBlank(this.transaction.getGroupId())) {
                    title = getString(R.string.fst_request_status_expired);

                } else if (!AppUtils2.isBlank(this.transaction.getGroupId())) {
                    if (this.transaction.getStatus() == 4) {
                        title = getString(R.string.fst_group_status_settled);

                    } else if (this.transaction.getStatus() == 3) {
                        title = getString(R.string.fst_group_status_expired);

                    } else {
                        title = getString(R.string.fst_group_request_status);
                    }
                } else {
                    title = getString(R.string.fst_request_status_sent);

                }
            }

        }

        if (this.actionType.equalsIgnoreCase(unregisteredType) && this.statusCode == 13) {
            title = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffef3a));
        }

        if (!this.transaction.isRequest() && AppUtils2.isBlank(note)) {
            String[] addressLines = null;

            if (this.transaction.getAddressLines() != null && !AppUtils2.isBlank(this.transaction.getAddressLines())) {
                addressLines = this.transaction.getAddressLines().split(separator);
            }

            if (this.transaction.isBusiness()) {
                if (addressLines != null && !AppUtils2.isBlank(addressLines[0]) && addressLines[0].equals(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x1700)))) {
                    headingToView.setText(this.transaction.getNoteText());
                }
                title = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x554c));
            } else {
                if (addressLines != null && !AppUtils2.isBlank(addressLines[0])) {
                    String firstLine = addressLines[0];
                    short key24 = (short) (RandomSource.nextInt() ^ 0xffff89ac);
                    short key25 = (short) (RandomSource.nextInt() ^ 0xffffb75e);
                    int[] codes8 = new int["".length()];
                    CharIterator iter8 = new CharIterator("");
                    int count9 = 0;
                    while (iter8.hasNext()) {
                        int ch = iter8.next();
                        GlyphMapper mapper = GlyphMapper.forChar(ch);
                        codes8[count9] = mapper.fromIndex(mapper.toIndex(ch) - (key24 + count9) - key25);
                        count9++;
                    }
                    if (firstLine.equals(new String(codes8, 0, count9))) {
                        headingToView.setText(this.transaction.getNoteText());
                    }
                }
                short key23 = (short) (SeedGenerator2.nextInt() ^ 0x7fc1);
                short key24 = (short) (SeedGenerator2.nextInt() ^ 0xdf3);
                int[] codes8 = new int["".length()];
                CharIterator iter8 = new CharIterator("");
                int count9 = 0;
                while (iter8.hasNext()) {
                    int ch = iter8.next();
                    GlyphMapper mapper = GlyphMapper.forChar(ch);
                    codes8[count9] = mapper.fromIndex(key23 + count9 + mapper.toIndex(ch) + key24);
                    count9++;
                }
                title = new String(codes8, 0, count9);
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        labelText.setOnClickListener(new ActionClickListener10(this));
        loadOptions();

        backButton = (ImageButton) findViewById(R.id.img_btn_ugc_download);
        this.shareButton = (ImageButton) findViewById(R.id.img_btn_ugc_remove);
        this.backButton2 = (ImageButton) findViewById(R.id.img_btn_ugc_report);
        giftImage = (ImageView) findViewById(R.id.img_gift_image);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_img_btn_ugc_remove);
        actionLayout = (LinearLayout) findViewById(R.id.ll_img_btn_ugc_report);

        if (isComplete) {
            emptyLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
        }
        WeakReference<Bitmap> bitmap = new WeakReference<Bitmap>(BitmapFactory.decodeFile(imagePath));
        giftImage.setImageBitmap(bitmap.get());
        backButton.setOnClickListener(new PermissionClickListener(this));
        this.shareButton.setOnClickListener(new ConfirmDeleteClickListener(this));
        this.backButton2.setOnClickListener(new StartActivityClickListener(this));
    }
}
