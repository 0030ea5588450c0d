package app.ui;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.cyterex.apps.pingit.R;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {
    private String actionType;
    private TextView amountText;
    private TextView headingToView;
    private ImageButton backButton2;
    private LinearLayout bottomLayout;
    private ButtonLayoutBuilder bankHolder;
    private TextView detailText;
    private TextView labelText;
    private TextView groupText;
    private AppConfig details;
    private ImageView avatarImage2;
    private ImageView statusImage;
    private Dialog dialog;
    private DecimalFormat amountFormat2;
    private int requestCode2;
    private List<IntTriple> items;
    private LinearLayout.LayoutParams layoutParams;
    private FrameLayout avatarFrame;
    private ImageButton shareButton;
    private RelativeLayout actionLayout5;
    private LinearLayout contactListContainer;
    private TextView initialText;
    private ImageView categoryAvatar;
    private RelativeLayout rootLayout2;
    private String title;
    private Ticket transaction;
    private Boolean finishOnBack;
    private ContactLoader imageLoader;
    private RelativeLayout firstHeadingValueHolder;
    private String imagePath;
    private GiftItemAdapter adapter2;
    private int requestCode;
    private RelativeLayout iconMatrixLayout;
    private AutoHeightGridView itemListView;
    private static String EMPTY_TEXT = "";

    private void launchReceipt(boolean hasTransaction) {
        Intent intent = new Intent(this, PreviewScreen.class);
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff8f7e), (short) (RandomSource.nextInt() ^ 0xffffe75b)), imagePath);

        boolean open = transaction.isOpen();
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x7750);
        int[] codes = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePointAt2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(codePointAt2);
            codes[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(codePointAt2) - (nextRandomInt2 + nextRandomInt2 + nextRandomInt2 + i2));
            i2++;
        }
        intent.putExtra(new String(codes, 0, i2), open);
        startActivityForResult(intent, 666);
    }

    // Returns the avatar URL of the stored profile matching the current account, or an empty string.
    private String findMatchingPayee() {
        String messageToDecrypt;
        RecordStore db = new RecordStore(this);
        db.openWritable();
        ProfileInfo[] cursor = db.loadAllSummaries();
        String matchPrefix = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffaa53));
        messageToDecrypt = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x6f9a), (short) (RandomSource2.nextRandomInt() ^ 0x6277));
        String avatarUrl = "";
        if (cursor != null) {
            for (ProfileInfo profile : cursor) {
                LogUtil.info(messageToDecrypt, StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffe495), (short) (SeedGenerator.seedInt() ^ 0xffffbd1e)));
                String sessionToken = profile.getSessionToken();
                StringBuilder builder = new StringBuilder();
                short nextInt = (short) (RandomSource.nextInt() ^ 0xffff8482);
                short nextInt2 = (short) (RandomSource.nextInt() ^ 0xffffc90a);
                int[] codes = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int codePointAt = charReader.nextChar();
                    CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codePointAt);
                    codes[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(codePointAt) - (nextInt + i) + nextInt2);
                    i++;
                }
                if (sessionToken.equalsIgnoreCase(AppUtils2.digestHex(builder.append(new String(codes, 0, i)).append(actionType).toString()))) {
                    StringBuilder builder2 = new StringBuilder();
                    short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 0x1ab1);
                    short nextInt4 = (short) (SeedGenerator2.nextInt() ^ 0x46fb);
                    int[] codes2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int i2 = 0;
                    while (charReader2.hasNext()) {
                        int codePointAt2 = charReader2.nextChar();
                        CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(codePointAt2);
                        codes2[i2] = forCodePoint2.decodeChar(nextInt3 + i2 + forCodePoint2.cipherKey(codePointAt2) - nextInt4);
                        i2++;
                    }
                    LogUtil.info(messageToDecrypt, builder2.append(new String(codes2, 0, i2)).toString());
                    StringBuilder builder3 = new StringBuilder();
                    short nextInt5 = (short) (SeedGenerator2.nextInt() ^ 0x17ca);
                    int[] codes3 = new int["".length()];
                    CharReader charReader3 = new CharReader("");
                    int i3 = 0;
                    while (charReader3.hasNext()) {
                        int codePointAt3 = charReader3.nextChar();
                        CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(codePointAt3);
                        codes3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(codePointAt3) - (nextInt5 + nextInt5 + nextInt5 + i3));
                        i3++;
                    }
                    LogUtil.info(messageToDecrypt, builder3.append(new String(codes3, 0, i3)).toString());
                    StringBuilder builder4 = new StringBuilder();
                    short nextInt6 = (short) (RandomSource2.nextRandomInt() ^ 0x3eea);
                    int[] codes4 = new int["".length()];
                    CharReader charReader4 = new CharReader("");
                    int i4 = 0;
                    while (charReader4.hasNext()) {
                        int codePointAt4 = charReader4.nextChar();
                        CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(codePointAt4);
                        codes4[i4] = forCodePoint4.decodeChar(nextInt6 + nextInt6 + nextInt6 + i4 + forCodePoint4.cipherKey(codePointAt4));
                        i4++;
                    }
                    LogUtil.info(messageToDecrypt, builder4.append(new String(codes4, 0, i4)).toString());
                    LogUtil.info(messageToDecrypt, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x2c4b)) + profile.getAvatarUrl());
                    if (details != null) {
                        if (profile.getUserName().equals(AppUtils2.loadFileText(details.getSecret()))) {
                            LogUtil.info(messageToDecrypt, matchPrefix + profile.getAvatarUrl());
                            avatarUrl = profile.getAvatarUrl();
                        }
                    }
                }
            }
        }
        db.close2();
        LogUtil.info(messageToDecrypt, matchPrefix + avatarUrl);
        return avatarUrl;
    }

    private void showPaymentDetails(ArrayList transactionList, int position, String title2) {
        ConfigBundle transaction2 = (ConfigBundle) transactionList.get(position);
        finishOnBack = true;
        contactListContainer.setVisibility(View.GONE);
        actionLayout5.setVisibility(View.GONE);
        headingToView.setVisibility(View.VISIBLE);
        avatarFrame.setVisibility(View.VISIBLE);
        categoryAvatar.setVisibility(View.GONE);
        firstHeadingValueHolder.setVisibility(View.VISIBLE);
        labelText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        EMPTY_TEXT = transaction2.getZoneText();
        if (transaction2.getRetryCount() != 4) {
            return;
        }

        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x3e5b);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x522c);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePointAt = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(codePointAt);
            codes[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(codePointAt) - (nextInt + i) + nextInt2);
            i++;
        }
        this.title = new String(codes, 0, i);
        setTitle(this.title);
        if (!AppUtils2.isBlank(EMPTY_TEXT)) {
            Bitmap contactPhoto = imageLoader.loadPhoto(imageLoader.lookupContactId(EMPTY_TEXT));
            if (contactPhoto != null) {
                int dpToPx = AppUtils2.dpToPx(this, AppUtils2.dpToPx(this, 35));
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(contactPhoto, dpToPx, dpToPx);
                RoundedBitmapDrawable roundedAvatar = RoundedBitmapDrawableFactory.create(getResources(), thumbnail);
                roundedAvatar.setCornerRadius(((float) Math.max(thumbnail.getWidth(), thumbnail.getHeight())) / 2.0f);
                avatarImage2.setImageDrawable(roundedAvatar);
                avatarImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                avatarImage2.setPadding(0, 0, 0, 0);
                initialText.setText("");
            } else if (!AppUtils2.isBlank(transaction2.getUserAgent())
                    && AppUtils2.matchesPattern6(("" + transaction2.getUserAgent().charAt(0)).trim())) {
                initialText.setVisibility(View.VISIBLE);
                initialText.setText(String.valueOf(transaction2.getUserAgent().charAt(0)).toUpperCase());
                avatarImage2.setPadding(0, 0, 0, 0);
                avatarImage2.setImageDrawable(ImageUtils.createLetterAvatar(this, transaction2.getUserAgent()));
            } else {
                avatarImage2.setImageResource(R.drawable.default_avatar_icon);
                avatarImage2.setPadding(0, 0, 0, 0);
                initialText.setVisibility(View.GONE);
            }
        }
        if (!AppUtils2.isBlank(transaction2.getOriginUrl())) {
            formatDate(transaction2.getOriginUrl());
        }
        layoutParams.setMargins(0, 40, 0, 0);
        rootLayout2.setLayoutParams(layoutParams);
        amountText.setText(this.amountFormat2.format(new BigDecimal(transaction2.getValueText())));

        statusImage.setImageResource(R.drawable.icn_payment_complete);

        String type = "";
        if (transaction2.getTracker() != null) {
            type = transaction2.getTracker().getType();
            String detail = transaction2.getTracker().getDetail();
            if (!AppUtils2.isBlank(detail)) {
                TextView textView = detailText;
                StringBuilder detailBuilder = new StringBuilder();
                short nextInt3 = (short) (SeedGenerator.seedInt() ^ 0xffff9a7e);
                short nextInt4 = (short) (SeedGenerator.seedInt() ^ 0xffff9636);
                int[] codes2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int codePointAt2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(codePointAt2);
                    codes2[i2] = forCodePoint2.decodeChar(nextInt3 + i2 + forCodePoint2.cipherKey(codePointAt2) - nextInt4);
                    i2++;
                }
                String wrapper = new String(codes2, 0, i2);
                textView.setText(detailBuilder.append(wrapper).append(detail).append(wrapper).toString());
            } else {
                detailText.setText("");
            }
            if (!AppUtils2.isBlank(type)) {
                short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffef86);
                int[] typeCodes = new int["".length()];
                CharReader typeReader = new CharReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    typeCodes[typeLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (typeKey + typeKey + typeKey + typeLength));
                    typeLength++;
                }
                if (type.equalsIgnoreCase(new String(typeCodes, 0, typeLength))) {
                    iconMatrixLayout.setVisibility(View.GONE);
                    labelText.setText(getResources().getString(R.string.with_pingitme));
                }
            }
            if (!AppUtils2.isBlank(type)) {
                short typeKey = (short) (RandomSource.nextInt() ^ 0xfffff965);
                int[] typeCodes = new int["".length()];
                CharReader typeReader = new CharReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    typeCodes[typeLength] = unitType.decodeChar(typeKey + typeKey + typeKey + typeLength + unitType.cipherKey(codePoint));
                    typeLength++;
                }
                if (type.equalsIgnoreCase(new String(typeCodes, 0, typeLength))) {
                    iconMatrixLayout.setVisibility(View.VISIBLE);
                    if (PhoneNumbers.isDialable(EMPTY_TEXT) || PhoneNumbers.isServiceNumber(EMPTY_TEXT) || PhoneNumbers.isShortCode(EMPTY_TEXT)) {
                        labelText.setText(PhoneNumbers.formatForDisplay(EMPTY_TEXT));
                    } else {
                        labelText.setText(EMPTY_TEXT);
                    }
                }
            }
        }
        IntTriple[] items2 = this.bankHolder.buildItems(transaction, type);
        float density = getResources().getDisplayMetrics().density;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x3d46);
        int[] codes3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int codePointAt3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(codePointAt3);
            codes3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(codePointAt3) - (nextRandomInt + nextRandomInt + i3));
            i3++;
        }
        String countPrefix = new String(codes3, 0, i3);
        String logTag = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3d98));
        if (items2 == null || items2.length != 2) {
            if (items2 != null) {
                LogUtil.warning(logTag, countPrefix + items2.length);
                int i5 = (int) ((density * 30.0f) + 0.5f);
                this.itemListView.setPadding(i5, 0, i5, 0);
            }
        } else {
            LogUtil.warning(logTag, countPrefix + items2.length);
            int i6 = (int) ((density * 60.0f) + 0.5f);
            this.itemListView.setPadding(i6, 0, i6, 0);
        }
        this.items.clear();
        if (items2 != null) {
            this.items.addAll(Arrays.asList(items2));
        }
        this.adapter2.setItems(this.items);
        this.adapter2.notifyDataSetChanged();
        this.groupText.setText(getResources().getString(R.string.payment_received_for, title2));
        TextView textView2 = headingToView;
        StringBuilder headingBuilder = new StringBuilder();
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x244b);
        int[] codes4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i4 = 0;
        while (charReader4.hasNext()) {
            int codePointAt4 = charReader4.nextChar();
            CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(codePointAt4);
            codes4[i4] = forCodePoint4.decodeChar(forCodePoint4.cipherKey(codePointAt4) - (nextRandomInt2 + i4));
            i4++;
        }
        textView2.setText(headingBuilder.append(new String(codes4, 0, i4)).append(transaction2.getUserAgent()).toString());
    }
}
