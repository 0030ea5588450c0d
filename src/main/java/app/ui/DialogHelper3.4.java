package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cyterex.apps.pingit.R;
import java.text.ParseException;
import java.util.List;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15
{
    private ImageView detailIcon;
    private ImageButton backButton;
    private TextView dateText;
    private TextView codeText;
    private TextView groupText;
    private TextView detailText;
    private int index;
    private LinearLayout actionLayout3;
    private TextView tvRefValue;
    private TextView firstReceiptValueView;
    private ImageView categoryAvatar;
    private List<IntTriple> items;
    private String actionType;
    private TextView amountText;
    private RelativeLayout firstHeadingValueHolder;
    private ConfigResponse accountInfo;
    private TextView tvHeading;
    private LinearLayout amountHolder;
    private String imagePath;
    private String currentUserId;
    private int statusCode;
    private String aValue;
    private Ticket transaction;
    private int count;
    private GiftItemAdapter adapter2;
    private LinearLayout bodyLayout;
    private boolean isComplete;
    private AppConfig details;
    private LinearLayout bottomRow;
    private String amountText3;
    private TextView dText;
    private LinearLayout agreedHolder;
    private LinearLayout bottomLayout;
    private LinearLayout intlReceivedLayout;
    private ImageButton backButton2;
    private ImageButton shareButton;
    private TextView infoTextEl;
    private TextView payeeText;
    private int state;

    private void refreshDetails()
    {
        short key = (short) (SeedSource.get() ^ 0xffffb43b);
        int[] codes = new int["".length()];
        CodePointScanner scanner = new CodePointScanner("");
        int length = 0;
        while (scanner.hasNext())
        {
            int codePoint = scanner.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
            length++;
        }

        if (actionType.equalsIgnoreCase(new String(codes, 0, length)))
        {
            String email = StringDecryptor.decryptSubtract("", (short) (SeedSource.get() ^ 0xffff95f6), (short) (SeedSource.get() ^ 0xffffa175)) + this.accountInfo.getUserName();

            short tagKey = (short) (SaltSource.get() ^ 0x1abd);
            short tagOffset = (short) (SaltSource.get() ^ 0x7420);
            int[] tagCodes = new int["".length()];
            CodePointScanner tagScanner = new CodePointScanner("");
            int tagLength = 0;
            while (tagScanner.hasNext())
            {
                int codePoint = tagScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                tagCodes[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) + tagOffset);
                tagLength++;
            }
            String tag = new String(tagCodes, 0, tagLength);
            LogUtil.warning(tag, email);

            if (AppUtils2.isBlank(this.accountInfo.getUserName()) || this.accountInfo.isEnabled())
            {
                if (this.accountInfo.isEnabled())
                {
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.groupText.setText(getString(R.string.receiptExpired, "" + transaction.getReference()));
                }
            }
            else
            {
                this.bottomLayout.setVisibility(View.VISIBLE);
                try
                {
                    LogUtil.warning(tag, StringDecryptor.decryptMask("", (short) (MaskSource.get() ^ 0xffffced5), (short) (MaskSource.get() ^ 0xffffc3f9)) + this.accountInfo.getUserName());

                    this.groupText.setText(getString(R.string.receiptExpiryInfo, FormatUtils.reformatDate(accountInfo.getUserName())));

                }
                catch (ParseException pe)
                {
                    LogUtil.reportException(pe);
                    this.bottomLayout.setVisibility(View.GONE);
                }

            }
        }

        short refundKey = (short) (SeedSource.get() ^ 0xffff84bb);
        int[] refundCodes = new int["\n\r".length()];
        CodePointScanner refundScanner = new CodePointScanner("\n\r");
        int refundLength = 0;
        while (refundScanner.hasNext())
        {
            int codePoint = refundScanner.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            refundCodes[refundLength] = codec.fromValue(codec.toValue(codePoint) - (refundKey + refundKey + refundKey + refundLength));
            refundLength++;
        }
        String refundType = new String(refundCodes, 0, refundLength);

        boolean sentOrReceived = this.actionType.equalsIgnoreCase(StringDecryptor.decryptXor("\f\f", (short) (SaltSource.get() ^ 0x624f), (short) (SaltSource.get() ^ 0x2d)))
                || this.actionType.equalsIgnoreCase(refundType);
        if (!sentOrReceived)
        {
            populateItems();
            this.adapter2.setItemList(this.items);
            this.adapter2.notifyDataSetChanged();
        }
        else
        {
            if (this.amountText3 != null && !this.amountText3.isEmpty())
            {
                this.dText.setText(R.string.fst_title_order_reference);
            }
            else
            {
                this.dText.setText("");
            }

            if (accountInfo.getSessionId() != null && !accountInfo.getSessionId().isEmpty())
            {
                bottomRow.setVisibility(View.VISIBLE);
                this.tvRefValue.setText(accountInfo.getSessionId());
                detailText.setText("");
            }
            else
            {
                this.detailText.setText("");
            }

            this.dText.setVisibility(View.VISIBLE);
            this.firstReceiptValueView.setVisibility(View.VISIBLE);
            this.firstReceiptValueView.setText(accountInfo.getPhoneNumber());
            this.firstReceiptValueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.firstReceiptValueView.setClickable(false);

            if (this.actionType.equalsIgnoreCase(refundType))
            {
                bottomRow.setVisibility(View.VISIBLE);
                tvHeading.setText(R.string.fst_heading_zapp_refund_reference);
            }

            detailText.setVisibility(View.VISIBLE);

            if (accountInfo.getProfile() == null)
            {
                return;
            }

            if (statusCode == 15)
            {
                if (accountInfo.getProfile().getAgreedMax() > 0.0)
                {
                    Resources r = getResources();
                    float density = r.getDisplayMetrics().density;

                    LinearLayout linLayout = (LinearLayout) findViewById(R.id.rlFstHeadingAmountHolder);
                    linLayout.setPadding(0, 0, 0, (int) (10 * density + 0.5f));

                    RelativeLayout maxAmountHolder = (RelativeLayout) findViewById(R.id.linearAgreedMaxMsgHolder);
                    maxAmountHolder.setPadding((int) (20 * density + 0.5f), 0, 0, (int) (20 * density + 0.5f));
                    maxAmountHolder.setVisibility(View.VISIBLE);
                    agreedHolder.setVisibility(View.VISIBLE);

                    payeeText.setText(getString(R.string.zapp_payment_agreed_max_transaction_msg, FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getAgreedMax()))));
                    codeText.setTypeface(null, Typeface.NORMAL);

                    short separatorKey = (short) (SeedSource.get() ^ 0xfffff798);
                    int[] separatorCodes = new int["".length()];
                    CodePointScanner separatorScanner = new CodePointScanner("");
                    int separatorLength = 0;
                    while (separatorScanner.hasNext())
                    {
                        int codePoint = separatorScanner.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        separatorCodes[separatorLength] = codec.fromValue(separatorKey + separatorKey + separatorKey + separatorLength + codec.toValue(codePoint));
                        separatorLength++;
                    }
                    codeText.setText(getString(R.string.zapp_payment_agreed_max_amount_msg) + new String(separatorCodes, 0, separatorLength) + FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getAgreedMax())));
                    amountText.setText(FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getAmount())).substring(1));

                }
                else
                {
                    agreedHolder.setVisibility(View.VISIBLE);
                    payeeText.setText(R.string.zapp_payment_auth_message);
                    amountText.setText(FormatUtils.formatCurrency(String.valueOf(accountInfo.getProfile().getAmount())).substring(1));
                }
            }
        }
    }

    private boolean isSupported()
    {
        return ConfigLookup.matchesConfigFlag(StringDecryptor.decryptShift("", (short) (SaltSource.get() ^ 0x4e7a)));
    }

    public static AppConfig getDetails(DialogHelper3 activity)
    {
        return activity.details;
    }

    public static void callHandleCode(DialogHelper3 activity, Integer code)
    {
        activity.handleCode(code);
    }

    private void openDetail()
    {
        if (count > 0)
        {
            Intent ihiw = new Intent(this, EffectActivity.class);

            short indexKey = (short) (OffsetSource.get() ^ 0x2ea6);
            int[] indexCodes = new int["".length()];
            CodePointScanner indexScanner = new CodePointScanner("");
            int indexLength = 0;
            while (indexScanner.hasNext())
            {
                int codePoint = indexScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                indexCodes[indexLength] = codec.fromValue(codec.toValue(codePoint) - (indexKey + indexKey + indexLength));
                indexLength++;
            }
            ihiw.putExtra(new String(indexCodes, 0, indexLength), index);

            short imageKey = (short) (SaltSource.get() ^ 0x720c);
            int[] imageCodes = new int["".length()];
            CodePointScanner imageScanner = new CodePointScanner("");
            int imageLength = 0;
            while (imageScanner.hasNext())
            {
                int codePoint = imageScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                imageCodes[imageLength] = codec.fromValue(imageKey + imageLength + codec.toValue(codePoint));
                imageLength++;
            }
            ihiw.putExtra(new String(imageCodes, 0, imageLength), imagePath);

            ihiw.putExtra(StringDecryptor.decryptSum("", (short) (MaskSource.get() ^ 0xffffb99b)), transaction.isConfirmed());
            ihiw.putExtra(StringDecryptor.decryptAndOr("", (short) (SaltSource.get() ^ 0x63c)), aValue);

            short referenceKey = (short) (OffsetSource.get() ^ 0x23b7);
            short referenceOffset = (short) (OffsetSource.get() ^ 0x10b5);
            int[] referenceCodes = new int["".length()];
            CodePointScanner referenceScanner = new CodePointScanner("");
            int referenceLength = 0;
            while (referenceScanner.hasNext())
            {
                int codePoint = referenceScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                referenceCodes[referenceLength] = codec.fromValue(codec.toValue(codePoint) - (referenceKey + referenceLength) - referenceOffset);
                referenceLength++;
            }
            ihiw.putExtra(new String(referenceCodes, 0, referenceLength), transaction.getReference());

            String formattedAmount = FormatUtils.formatCurrency(transaction.getAmount());
            short amountKey = (short) (SaltSource.get() ^ 0x2e6);
            short amountOffset = (short) (SaltSource.get() ^ 0x5722);
            int[] amountCodes = new int["".length()];
            CodePointScanner amountScanner = new CodePointScanner("");
            int amountLength = 0;
            while (amountScanner.hasNext())
            {
                int codePoint = amountScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                amountCodes[amountLength] = codec.fromValue(amountKey + amountLength + codec.toValue(codePoint) + amountOffset);
                amountLength++;
            }
            ihiw.putExtra(new String(amountCodes, 0, amountLength), formattedAmount);

            ihiw.putExtra(StringDecryptor.decryptMask("", (short) (SaltSource.get() ^ 0x686), (short) (SaltSource.get() ^ 0x70bb)), transaction.getDescription());
            startActivityForResult(ihiw, 555);
        }
        else
        {
            launchReceipt(isComplete);
        }

    }

    private String findMatchingRef()
    {
        RecordStore adapter = new RecordStore(this);
        adapter.openWritable();

        ProfileInfo values[] = adapter.loadAllSummaries();

        if (values != null)
        {
            for (ProfileInfo info : values)
            {
                short messageKey = (short) (SaltSource.get() ^ 0x722c);
                short messageOffset = (short) (SaltSource.get() ^ 0x2494);
                int[] messageCodes = new int["".length()];
                CodePointScanner messageScanner = new CodePointScanner("");
                int messageLength = 0;
                while (messageScanner.hasNext())
                {
                    int codePoint = messageScanner.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength) + messageOffset);
                    messageLength++;
                }
                String message = new String(messageCodes, 0, messageLength) + currentUserId;

                short tagKey = (short) (MaskSource.get() ^ 0xffffc401);
                short tagOffset = (short) (MaskSource.get() ^ 0xffffe71f);
                int[] tagCodes = new int["".length()];
                CodePointScanner tagScanner = new CodePointScanner("");
                int tagLength = 0;
                while (tagScanner.hasNext())
                {
                    int codePoint = tagScanner.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    tagCodes[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) - tagOffset);
                    tagLength++;
                }
                String tag = new String(tagCodes, 0, tagLength);

                LogUtil.info(tag, message);
                LogUtil.info(tag, StringDecryptor.decryptShift("", (short) (MaskSource.get() ^ 0xffff948b)) + AppUtils2.digestHex("" + currentUserId));
                LogUtil.info(tag, StringDecryptor.decryptRotate("", (short) (OffsetSource.get() ^ 0x1ed1)) + info.getSessionToken());
                if (AppUtils2.digestHex("" + currentUserId).equals(info.getSessionToken()))
                {
                    LogUtil.info(tag, StringDecryptor.decryptAdd("", (short) (SeedSource.get() ^ 0xffffa9de)) + currentUserId + StringDecryptor.decryptPlus("", (short) (MaskSource.get() ^ 0xffffbc31)));

                    short avatarKey = (short) (SaltSource.get() ^ 0x6b25);
                    int[] avatarCodes = new int["".length()];
                    CodePointScanner avatarScanner = new CodePointScanner("");
                    int avatarLength = 0;
                    while (avatarScanner.hasNext())
                    {
                        int codePoint = avatarScanner.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        avatarCodes[avatarLength] = codec.fromValue(codec.toValue(codePoint) - (avatarKey + avatarLength));
                        avatarLength++;
                    }
                    LogUtil.info(tag, new String(avatarCodes, 0, avatarLength) + info.getAvatarUrl());
                    return info.getAvatarUrl() + "";
                }
            }
        }

        adapter.close2();
        return "";
    }

    private void showCallDialog(final String phone, String name, String digits)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.ad_call_business, null);

        AlertDialog.Builder bldr = new AlertDialog.Builder(this);
        bldr.setView(view);

        TextView actionTextView = (TextView) view.findViewById(R.id.tvAction);
        TextView nameTextView = (TextView) view.findViewById(R.id.tvName);
        TextView targetTextView = (TextView) view.findViewById(R.id.tvTarget);

        String actionText = StringDecryptor.decryptPlus("", (short) (OffsetSource.get() ^ 0x3301));
        actionTextView.setText(actionText);
        nameTextView.setText(name);
        if (digits.equals(""))
        {
            targetTextView.setText(phone);
        }
        else
        {
            short separatorKey = (short) (OffsetSource.get() ^ 0x71d0);
            int[] separatorCodes = new int["".length()];
            CodePointScanner separatorScanner = new CodePointScanner("");
            int separatorLength = 0;
            while (separatorScanner.hasNext())
            {
                int codePoint = separatorScanner.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                separatorCodes[separatorLength] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorLength));
                separatorLength++;
            }
            targetTextView.setText(phone + new String(separatorCodes, 0, separatorLength) + digits);
        }

        DialogInterface.OnClickListener positiveListener = new DismissListener2(this);

        DialogInterface.OnClickListener callBusinessListener = new OpenUrlClickListener2(this, phone);

        bldr.setPositiveButton(StringDecryptor.decryptAndOr("", (short) (SeedSource.get() ^ 0xffff9e3f)), positiveListener);
        bldr.setNegativeButton(actionText, callBusinessListener);
        bldr.setCancelable(true);
        bldr.show();
    }
}
