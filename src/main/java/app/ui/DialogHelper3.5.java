package app.ui;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cyterex.apps.pingit.R;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener,
        ResultCallback15 {

    private final DateFormat inputDateFormat;
    private RelativeLayout actionLayout5;
    private AutoHeightGridView itemListView;
    private String actionType;
    private ImageView avatarImage2;
    private FrameLayout avatarFrame;
    private ImageView categoryAvatar;
    private GiftItemAdapter adapter2;
    private Calendar calendar;
    private TextView amountText;
    private DecimalFormat amountFormat2;
    private RelativeLayout firstHeadingValueHolder;
    private LinearLayout detailsLayout;
    private LinearLayout emptyLayout;
    private LinearLayout contentLayout;
    private LinearLayout contactListContainer;
    private LinearLayout bodyLayout;
    private LinearLayout bottomLayout;
    private ImageButton shareButton;
    private Ticket transaction;
    private ButtonLayoutBuilder bankHolder;
    private int index;
    private int requestCode;
    private RelativeLayout iconMatrixLayout;
    private ImageView firstIcon;
    private LinearLayout aRow;
    private TextView detailText;
    private TextView headingToView;
    private ImageView statusImage;
    private TextView labelText;
    private TextView keyText;
    private TextView dateText;
    private String formattedDate;
    private Boolean finishOnBack;
    private String rawNumber;
    private String nameValue;
    private String avatarUrl;
    private List<IntTriple> items;
    private String defaultAmountText;
    private String title;

    private void bindView() {
        finishOnBack = false;

        contactListContainer.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        if (transaction.getOwner().getPrimary().getState() != 4
                && transaction.getOwner().getPrimary().getState() != 3
                && transaction.getOwner().getPrimary().getState() != 5) {
            iconMatrixLayout.setVisibility(View.VISIBLE);
        } else {
            iconMatrixLayout.setVisibility(View.GONE);
        }

        avatarFrame.setVisibility(View.GONE);
        categoryAvatar.setVisibility(View.VISIBLE);

        if (transaction.getOwner().getPrimary().getState() != 4
                && transaction.getOwner().getPrimary().getState() != 5) {
            actionLayout5.setVisibility(View.VISIBLE);
        } else {
            actionLayout5.setVisibility(View.GONE);
        }

        headingToView.setVisibility(View.GONE);
        firstHeadingValueHolder.setVisibility(View.GONE);
        labelText.setVisibility(View.GONE);

        if (!AppUtils2.isBlank(transaction.getGroupId())) {
            if (transaction.getStatus() == 4) {
                title = getString(R.string.fst_group_status_settled);
            } else if (transaction.getStatus() == 3) {
                title = getString(R.string.fst_group_status_expired);
            } else {
                title = getString(R.string.fst_group_request_status);
            }
        }

        setTitle(title);

        if (transaction.getOwner().getPrimary().getState() == 4) {
            statusImage.setImageResource(R.drawable.icn_payment_complete);
        } else {
            statusImage.setImageResource(R.drawable.icn_payment_pending);
        }

        final ContactData contactData = transaction.getOwner();
        // decode an obfuscated literal
        short symSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff05e);
        int[] symCodes = new int["".length()];
        CodePointReader symReader = new CodePointReader("");
        int symLength = 0;
        while (symReader.hasNext()) {
            int codePoint = symReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            symCodes[symLength] = shifter.encode(symSeed + symLength + shifter.decode(codePoint));
            symLength++;
        }
        final String sym = new String(symCodes, 0, symLength);
        if (contactData == null || transaction.getOwner().getPrimary().getSettlement() == null) {
            amountText.setText(defaultAmountText);
        } else {
            if (!AppUtils2.isBlank(transaction.getOwner().getPrimary().getSettledAmount())) {
                amountText.setText(""
                        + amountFormat2.format(new BigDecimal(
                                transaction.getOwner().getPrimary().getSettledAmount())));
            } else {
                amountText.setText(""
                        + amountFormat2.format(new BigDecimal(sym)));
            }
        }

        String txt_acc = FormatUtils.formatCurrency(defaultAmountText);

        amountText.setContentDescription(txt_acc);

        if (transaction.getOwner() != null && transaction.getOwner().getPrimary() != null) {
            short amountSeed = (short) (RandomSource.nextInt() ^ 0xffff9032);
            int[] amountCodes = new int["".length()];
            CodePointReader amountReader = new CodePointReader("");
            int amountLength = 0;
            while (amountReader.hasNext()) {
                int codePoint = amountReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                amountCodes[amountLength] = shifter.encode(shifter.decode(codePoint) - (amountSeed + amountLength));
                amountLength++;
            }
            short forSeed = (short) (SeedGenerator2.nextInt() ^ 0x2b5b);
            int[] forCodes = new int["".length()];
            CodePointReader forReader = new CodePointReader("");
            int forLength = 0;
            while (forReader.hasNext()) {
                int codePoint = forReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                forCodes[forLength] = shifter.encode(forSeed + forSeed + forLength + shifter.decode(codePoint));
                forLength++;
            }
            detailText
                    .setText(getString(R.string.Pound)
                            + amountFormat2.format(new BigDecimal(transaction
                                    .getOwner().getPrimary().getRequestedAmount()))
                            + new String(amountCodes, 0, amountLength)
                            + getResources().getString(R.string.requested_for)
                            + new String(forCodes, 0, forLength)
                            + transaction.getOwner().getPrimary().getDescription()
                            + StringDecryptor2.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x6a52),
                                            (short) (RandomSource2.nextRandomInt() ^ 0x6cd9)));
        } else {
            detailText.setText("");
        }

        try {
            Date date = inputDateFormat.parse(transaction.getOwner().getPrimary().getCreatedDate());
            calendar = Calendar.getInstance();
            calendar.setTime(date);

            String day = FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH));
            String joinDate = new StringBuilder()
                    .append(StringDecryptor2.decryptOffset("",
                                            (short) (SeedGenerator.seedInt() ^ 0xffffc5e5),
                                            (short) (SeedGenerator.seedInt() ^ 0xffff94a8))).append(day)
                    .append(StringDecryptor2.decryptMask("",
                                            (short) (SeedGenerator.seedInt() ^ 0xfffff43d),
                                            (short) (SeedGenerator.seedInt() ^ 0xffff8630))).toString();

            formattedDate = new SimpleDateFormat(joinDate, Locale.US)
                    .format(date);

        } catch (ParseException e) {
            LogUtil.reportException(e);
        }
        int indexOfFirstColon = formattedDate.indexOf("|");

        dateText.setText(formattedDate.substring(indexOfFirstColon + 1) +
                StringDecryptor2.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x4f0),
                                (short) (RandomSource2.nextRandomInt() ^ 0x7c4d))
                + formattedDate.substring(0, indexOfFirstColon));

        if (dateText.getText().toString().startsWith(sym)) {
            final String amount = dateText.getText().toString()
                    .substring(1);
            dateText.setText(amount);
        }

        final IntTriple[] buttons = bankHolder
                .buttonsForTransaction(transaction);
        final float scale = getResources().getDisplayMetrics().density;
        final String countLabel = StringDecryptor2.decryptMix("",
                (short) (SeedGenerator.seedInt() ^ 0xffffac9b));
        final String tag = StringDecryptor2.decryptRotate("",
                (short) (SeedGenerator2.nextInt() ^ 0xd44));
        final int pixels = (int) (60 * scale + 0.5f);
        final int pixels1 = (int) (30 * scale + 0.5f);
        if (buttons != null && buttons.length == 2) {
            LogUtil.warning(
                    tag,
                    new StringBuilder()
                            .append(countLabel)
                            .append(buttons.length).toString());
            itemListView.setPadding(pixels, 0, pixels, 0);
        } else if (buttons != null) {
            LogUtil.warning(
                    tag,
                    new StringBuilder()
                            .append(countLabel)
                            .append(buttons.length).toString());
            itemListView.setPadding(pixels1, 0, pixels1, 0);
        }

        items.clear();
        if (buttons != null) {
            items.addAll(Arrays.asList(buttons));
        }

        adapter2.setItems(items);
        adapter2.notifyDataSetChanged();
    }

    private void shareRequest(String str) {
        String[] bodyStr = { str };
        Intent txtIntent = new Intent(
                StringDecryptor2.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffde06)));

        // decode the obfuscated MIME type
        short typeSeed = (short) (SeedGenerator2.nextInt() ^ 0x1d66);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            typeCodes[typeLength] = shifter.encode(typeSeed + typeSeed + typeLength + shifter.decode(codePoint));
            typeLength++;
        }
        txtIntent.setType(new String(typeCodes, 0, typeLength));
        txtIntent.putExtra(
                StringDecryptor2.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x404c),
                        (short) (SeedGenerator2.nextInt() ^ 0x7188)),
                bodyStr
        );

        txtIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        txtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        short titleSeed = (short) (RandomSource2.nextRandomInt() ^ 0xbb3);
        short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4e16);
        int[] titleCodes = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            titleCodes[titleLength] = shifter.encode(titleSeed + titleLength + shifter.decode(codePoint) + titleOffset);
            titleLength++;
        }
        String chooserTitle = new String(titleCodes, 0, titleLength);

        try {
            startActivity(Intent.createChooser(txtIntent, chooserTitle));
        } catch (Exception ex) {
            short toastSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc49a);
            short toastOffset = (short) (SeedGenerator.seedInt() ^ 0xffff82a0);
            int[] toastCodes = new int["".length()];
            CodePointReader toastReader = new CodePointReader("");
            int toastLength = 0;
            while (toastReader.hasNext()) {
                int codePoint = toastReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                toastCodes[toastLength] = shifter.encode(shifter.decode(codePoint) - (toastSeed + toastLength) + toastOffset);
                toastLength++;
            }
            Toast.makeText(this,
                    new String(toastCodes, 0, toastLength),
                    Toast.LENGTH_LONG).show();
            LogUtil.reportException(ex);
            short tagSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2a9c);
            short tagOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4739);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                tagCodes[tagLength] = shifter.encode(tagSeed + tagLength + shifter.decode(codePoint) - tagOffset);
                tagLength++;
            }
            String tag = new String(tagCodes, 0, tagLength);
            short messageSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc7c9);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                messageCodes[messageLength] = shifter.encode(shifter.decode(codePoint) - (messageSeed + messageSeed + messageSeed + messageLength));
                messageLength++;
            }
            LogUtil.warning(tag, new String(messageCodes, 0, messageLength));
        }

    }

    private void handleAction() {
        // decode the first obfuscated action name
        short firstSeed = (short) (SeedGenerator2.nextInt() ^ 0xe4d);
        short firstOffset = (short) (SeedGenerator2.nextInt() ^ 0x3ff2);
        int[] firstCodes = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            firstCodes[firstLength] = shifter.encode(firstSeed + firstLength + shifter.decode(codePoint) + firstOffset);
            firstLength++;
        }
        boolean isFirstAction = actionType.equalsIgnoreCase(new String(firstCodes, 0, firstLength));

        if (!isFirstAction
                && !actionType.equalsIgnoreCase(StringDecryptor2.decryptMask("",
                        (short) (SeedGenerator2.nextInt() ^ 0x2ae9), (short) (SeedGenerator2.nextInt() ^ 0x57e)))) {
            if (actionType.equalsIgnoreCase(StringDecryptor2.decryptOrAnd("",
                    (short) (RandomSource.nextInt() ^ 0xffffec1a), (short) (RandomSource.nextInt() ^ 0xffff9ff7)))) {
                showCallDialog(
                        nameValue,
                        (!avatarUrl.equals(nameValue)) ? avatarUrl : "",
                        getString(R.string.callNumberDialogMsg));
            } else {
                if (!actionType.equalsIgnoreCase(StringDecryptor2.decryptMix("",
                        (short) (RandomSource.nextInt() ^ 0xffffe49a)))) {
                    short thirdSeed = (short) (SeedGenerator2.nextInt() ^ 0x66f1);
                    int[] thirdCodes = new int["".length()];
                    CodePointReader thirdReader = new CodePointReader("");
                    int thirdLength = 0;
                    while (thirdReader.hasNext()) {
                        int codePoint = thirdReader.next();
                        CharShifter shifter = CharShifter.of(codePoint);
                        thirdCodes[thirdLength] = shifter.encode(thirdSeed + thirdSeed + thirdSeed + thirdLength + shifter.decode(codePoint));
                        thirdLength++;
                    }
                    if (!actionType.equalsIgnoreCase(new String(thirdCodes, 0, thirdLength))) {
                        short fourthSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc93d);
                        int[] fourthCodes = new int["".length()];
                        CodePointReader fourthReader = new CodePointReader("");
                        int fourthLength = 0;
                        while (fourthReader.hasNext()) {
                            int codePoint = fourthReader.next();
                            CharShifter shifter = CharShifter.of(codePoint);
                            fourthCodes[fourthLength] = shifter.encode(shifter.decode(codePoint) - (fourthSeed + fourthSeed + fourthLength));
                            fourthLength++;
                        }
                        if (!actionType.equalsIgnoreCase(new String(fourthCodes, 0, fourthLength))
                                && !actionType.equalsIgnoreCase(StringDecryptor2.decryptXor("",
                                        (short) (RandomSource2.nextRandomInt() ^ 0x25eb)))) {
                            if (actionType.equalsIgnoreCase(StringDecryptor2.decryptShift("",
                                    (short) (SeedGenerator.seedInt() ^ 0xffff94a0)))) {
                                showCallDialog(
                                        nameValue,
                                        (avatarUrl.equalsIgnoreCase(nameValue)) ? ""
                                                : avatarUrl, "");
                                return;
                            }
                            showCallDialog(nameValue, "", "");
                            return;
                        }
                    }
                }
                showCallDialog(rawNumber.trim(), avatarUrl, "");
            }
        } else {
            showCallDialog(
                    nameValue,
                    (avatarUrl.equals(nameValue)) ? "" : avatarUrl, "");
        }
    }

    public static ButtonLayoutBuilder getDataProvider(DialogHelper3 thiz) {
        return thiz.bankHolder;
    }

    public static void showStatus(DialogHelper3 thiz, String str) {
        thiz.sendTransfer(str);
    }

    public static int getMode(DialogHelper3 thiz) {
        return thiz.requestCode;
    }

    private void animateRefresh(String bankName, int cmd, String msg) {
        AnimationUtils.loadAnimation(this,
                R.anim.push_up_in);
        setTitle(title);
        items.clear();
        loadOptions();
        adapter2.setItems(items);
        adapter2.notifyDataSetChanged();
    }

}
