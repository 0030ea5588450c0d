package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PaymentFragment2 extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {

    private PayActivity hostActivity;

    private BigDecimal maxAmount;
    private BigDecimal minAmount;
    private NumberKeyListener amountKeyListener;
    private DecimalFormat amountFormat;

    private EditText messageInput;
    private EditText amountInput;

    private TextView balanceView;
    private TextView descriptionText;
    private TextView amountLabel;
    private TextView errorText;
    private Button topUpButton;
    private CheckBox giftCheckBox;

    private LinearLayout containerLayout;
    private FrameLayout amountFrame;


    private ImageView avatarImage;
    private ImageView flagIcon;
    private ImageView attachButton;
    private ImageView msgEditorImage;

    private ProfileData profile;

    private Button payButton;

    private boolean accepted;

    private String accountName;
    private String currencyPrefix;
    private String currency;

    private int counter;
    private final int maxLength;
    private final int cameraRequestCode;

    private ProfileSettings2 payment;

    private Uri imageUri;
    private Uri imageUri2;

    private String formatPattern;
    private View rootView;
    private final static String emptyString = "";

    private CursorEditText amountInput2;

    private int entryMode;

    private ProgressBar progressBar;

    private String title;

    private boolean alwaysAlert;

    private final TextWatcher amountWatcher;
    private TextWatcher messageWatcher;


    private void uploadPhoto() {
        String error = StringDecryptor.decryptSubtract(emptyString, (short) (RandomSource2.nextRandomInt() ^ 19180), (short) (RandomSource2.nextRandomInt() ^ 766));
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            WeakReference<Bitmap> bitmap = ImageUtils.decodeBitmapRef(hostActivity, options, imageUri, imageUri2);

            if (ImageUtils.isLargeEnough(options)) {
                if (!ImageUtils.isSizeMatch(options, 640, 640)) {
                    bitmap = new WeakReference<>(Bitmap.createScaledBitmap(bitmap.get(), 640, 640, false));
                }
            } else {
                hostActivity.showAlert(emptyString, StringDecryptor.decryptShift(emptyString, (short) (SeedGenerator2.nextInt() ^ 9210)), false, null);
                return;
            }

            int quality = ConfigValues3.initialQuality;
            int maxSize = 0;

            // Compress again until the result is below the size limit
            while (true) {
                ChunkedByteBuffer byteArrayOutputStream = new ChunkedByteBuffer();
                quality = adjustProgress(maxSize, quality);
                boolean hasCompressed = bitmap.get().compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);

                String str = StringDecryptor.decryptOffset(emptyString, (short) (SeedGenerator.seedInt() ^ 0xffffb85f), (short) (SeedGenerator.seedInt() ^ 60626));
                if (hasCompressed)
                    LogUtil.info(str, StringDecryptor.decryptMask(emptyString, (short) (RandomSource2.nextRandomInt() ^ 30236), (short) (RandomSource2.nextRandomInt() ^ 9264)));
                else{
                    LogUtil.info(str, StringDecryptor.decryptOrAnd(emptyString, (short) (SeedGenerator2.nextInt() ^ 32417), (short) (SeedGenerator2.nextInt() ^ 13098)));
                }

                maxSize = byteArrayOutputStream.size();

                if (maxSize < ConfigValues3.maxFileSize) {
                    String decrypt = hostActivity.getFilesDir().getPath() + File.separator + StringDecryptor.decryptMix(emptyString, (short) (SeedGenerator2.nextInt() ^ 6722)) + File.separator;

                    short seed = (short) (RandomSource2.nextRandomInt() ^ 0x254f);
                    int[] key = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i = 0;
                    while (charReader.hasNext()) {
                        int codePoint = charReader.nextChar();
                        CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                        key[i] = codeUnitType.decodeChar(seed + seed + seed + i + codeUnitType.cipherKey(codePoint));
                        i++;
                    }
                    String decrypt2 = new String(key, 0, i);

                    currencyPrefix = decrypt + decrypt2;
                    File file = new File(currencyPrefix);
                    if (file.exists())
                        file.delete();
                    else {
                        file.getParentFile().mkdirs();
                    }
                    if (file.createNewFile()) {

                        FileOutputStream out = new FileOutputStream(file);
                        byte[] data = byteArrayOutputStream.toByteArray();
                        out.write(data);
                        int sizeKb = data.length / 1024;
                        out.close();
                        byteArrayOutputStream.close();

                        if (!ImageUtils.isJpegFile(null, data)) {
                            hostActivity.showAlert(
                                    StringDecryptor.decryptShiftSub(emptyString, (short) (RandomSource.nextInt() ^ 0xffffb1ef)), StringDecryptor.decryptXor(emptyString, (short) (RandomSource.nextInt() ^ 0xffffc66c)),
                                    true,
                                    null);
                            return;
                        }

                        launchImageActivity(1110);
                        return;
                    } else {
                        Toast.makeText(hostActivity, error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(hostActivity, error, Toast.LENGTH_SHORT).show();
        } finally {
            AppUtils2.doNothing(hostActivity);
            AppUtils2.clearExternalCache(hostActivity);
        }
    }

    public static TextView getMsgCounter(PaymentFragment2 paymentFragment2) {
        return paymentFragment2.descriptionText;
    }

    public static void refreshUi(PaymentFragment2 paymentFragment) {
        paymentFragment.savePayment();
    }

    public static int getMessageLength(PaymentFragment2 paymentFragment) {
        return paymentFragment.counter;
    }

    private void putPaymentExtras(Intent intent, int maxSize) {
        String handler = profile.getHandler().getIdentifier();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd07a);
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffbecd);
        int[] key = new int[""
                .length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            key[i] = codeUnitType.decodeChar(seed + i + codeUnitType.cipherKey(codePoint) + seed2);
            i++;
        }
        String decrypt = new String(key, 0, i);

        intent.putExtra(decrypt, handler);

        String dispName = payment.getName();
        intent.putExtra(StringDecryptor.decryptMask(emptyString, (short) (SeedGenerator2.nextInt() ^ 21149), (short) (SeedGenerator2.nextInt() ^ 9468)), dispName);
        String amount = amountInput.getText().toString().trim();


        intent.putExtra(StringDecryptor.decryptOrAnd(emptyString, (short) (SeedGenerator.seedInt() ^ 61087), (short) (SeedGenerator.seedInt() ^ 0xffffc5b9)), amount);

        String formatted = FormatUtils.formatCurrency(amountInput2.getText().toString().trim());
        String pound = getString(com.cyterex.apps.pingit.R.string.Pound);
        String suffix = StringDecryptor.decryptMix(emptyString, (short) (RandomSource.nextInt() ^ 63285));
        boolean matchesPoundSuffix = formatted.equalsIgnoreCase(pound + suffix);
        String extraKey = StringDecryptor.decryptXorMix(emptyString, (short) (RandomSource2.nextRandomInt() ^ 17709));
        if (!matchesPoundSuffix && !FormatUtils.formatCurrency(amountInput2.getText().toString().trim()).equalsIgnoreCase(suffix))
            intent.putExtra(extraKey, FormatUtils.formatCurrency(amountInput2.getText().toString().trim()));
        else
            intent.putExtra(extraKey, "");

        short seed3 = (short) (RandomSource.nextInt() ^ 0xffffa7ca);
        int[] key2 = new int[""
                .length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePoint = charReader2.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            key2[i2] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (seed3 + seed3 + i2));
            i2++;
        }
        String decrypt2 = new String(key2, 0, i2);

        intent.putExtra(decrypt2, maxSize);
    }

    private void submitPayment() {
        String txt = hostActivity.toProxyText.getText().toString().trim();
        BigDecimal paymentAmount = new BigDecimal(payment.getDisplayName());
        BigDecimal a = new BigDecimal(profile.getHandler().getLimit());

        if (!alwaysAlert && paymentAmount.compareTo(a) > 0) {
            PayActivity activity = hostActivity;
            PaymentFragment2 paymentOption = this;
            String name = payment.getDefaultValue();

            short seed = (short) (SeedGenerator.seedInt() ^ 0xffff99b9);
            int[] key = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                key[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (seed + seed + seed + i));
                i++;
            }
            (AppUtils2.buildTopUpDialog(activity, paymentOption, name.equals(new String(key, 0, i)) ? 300 : 200, paymentAmount.subtract(a))).show();
            return;
        }

        if (payment.isMultiline()) {
            payment.setVisible(giftCheckBox.isChecked());
        }


        short seed = (short) (SeedGenerator2.nextInt() ^ 31730);
        int[] key = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            key[i] = codeUnitType.decodeChar(seed + seed + seed + i + codeUnitType.cipherKey(codePoint));
            i++;
        }
        String decrypt = new String(key, 0, i);

        currency = params.get(decrypt) == null ? null : ((SettingsRecord)
                params.get(decrypt)).getToken();

        if (payment.isLocked()) {
            if (!AppUtils2.isBlank(currency) && PhoneNumbers.addLocalPrefix(txt).equals(PhoneNumbers.addLocalPrefix(currency))) {
                short seed2 = (short) (SeedGenerator2.nextInt() ^ 8240);
                int[] key2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int codePoint2 = charReader2.nextChar();
                    CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
                    key2[i2] = codeUnitType2.decodeChar(codeUnitType2.cipherKey(codePoint2) - (seed2 + seed2 + i2));
                    i2++;
                }
                String decrypt2 = new String(key2, 0, i2);

                if (!(Boolean) params.get(decrypt2)) {
                    params.put(decrypt2, true);
                    showTermsDialog();
                } else {
                    savePayment();
                }
            } else {
                String flag = StringDecryptor.decryptXor(emptyString, (short) (RandomSource2.nextRandomInt() ^ 8018));
                if (!(Boolean) params.get(flag)) {
                    params.put(flag, true);
                    showTermsDialog();
                } else {
                    savePayment();
                }
            }
        } else {
            savePayment();
        }
    }

    private void resetPhoto() {
        payment.setLocked(false);
        attachButton.setImageResource(com.cyterex.apps.pingit.R.drawable.add_picture_icon_selector);
        attachButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        flagIcon.setVisibility(View.GONE);
    }

    private void bindPaymentData() {
        if (payment == null) {
            hostActivity.finish();
            return;
        }


        maxAmount = new BigDecimal(payment.getSource().toCharArray());

        if (payment.getNote() != null)
            minAmount = new BigDecimal(payment.getNote().toCharArray());


        boolean mv = AppUtils2.isValidEntry(payment.getDisplayName());

        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x59fa);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x2d22);
        int[] key2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePoint2 = charReader2.nextChar();
            CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
            key2[i2] = codeUnitType2.decodeChar(codeUnitType2.cipherKey(codePoint2) - (seed + i2) + seed2);
            i2++;
        }
        String decrypt2 = new String(key2, 0, i2);

        String displayName = mv ? payment.getDisplayName() : decrypt2;
        amountInput2.removeTextChangedListener(amountWatcher);
        BigDecimal biggie;

        try {
            if (displayName.equals(decrypt2)) {
                amountInput2.setText(decrypt2);
                amountLabel.setContentDescription(getString(com.cyterex.apps.pingit.R.string.Pound) + decrypt2);
                amountInput2.addTextChangedListener(amountWatcher);
            } else {
                amountInput2.addTextChangedListener(amountWatcher);
                biggie = new BigDecimal(displayName);
                double amount = biggie.doubleValue();
                amountInput2.setText(amountFormat.format(amount));
            }
        } catch (Exception e) {
            amountInput2.addTextChangedListener(amountWatcher);
            LogUtil.reportException(e);
        }

        payment.setDisplayName(amountInput2.getText().toString().trim());
        bindPayment();
        if (!AppUtils2.isBlank(payment.getExtra())) {
            amountInput.setText(payment.getExtra());
            amountInput.setSelection(payment.getExtra().length());
        }
        if (payment.getListener() != null)
            showPaymentRequestAlert(payment.getListener());

        updateSubmitState();
    }

    private void disableEditing() {
        BigDecimal a = new BigDecimal(profile.getHandler().getLimit());
        BigDecimal paymentAmount = new BigDecimal(amountInput2.getText().toString().trim());

        hostActivity.payeeNameText.setEnabled(false);
        amountInput2.setEnabled(false);
        amountFrame.setEnabled(false);
        balanceView.setEnabled(false);

        msgEditorImage.setEnabled(false);
        amountInput.setRawInputType(InputType.TYPE_NULL);
        amountInput.setEnabled(false);

        attachButton.setEnabled(false);
        payButton.setEnabled(true);

        hostActivity.avatarImage.setImageResource(com.cyterex.apps.pingit.R.drawable.business_contacts);
        hostActivity.avatarImage.setContentDescription(getString(com.cyterex.apps.pingit.R.string.cdPayABusiness));

        if (!alwaysAlert && paymentAmount.compareTo(a) > 0) {

            short seed = (short) (SeedGenerator2.nextInt() ^ 22777);
            short seed2 = (short) (SeedGenerator2.nextInt() ^ 17339);
            int[] key = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                key[i] = codeUnitType.decodeChar(seed + i + codeUnitType.cipherKey(codePoint) - seed2);
                i++;
            }
            String decrypt = new String(key, 0, i);

            short seed3 = (short) (SeedGenerator2.nextInt() ^ 0x5d4f);
            int[] key2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int codePoint2 = charReader2.nextChar();
                CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
                key2[i2] = codeUnitType2.decodeChar(codeUnitType2.cipherKey(codePoint2) - (seed3 + seed3 + seed3 + i2));
                i2++;
            }
            String decrypt2 = new String(key2, 0, i2);

            balanceView.setText(decrypt +
                    getString(com.cyterex.apps.pingit.R.string.Pound)
                    + a + decrypt2);
            balanceView.setTextColor(0xFFFF0000);
        } else {
            balanceView.setText(com.cyterex.apps.pingit.R.string.PaymentTxt);
            balanceView.setTextColor(0xFF000000);
        }
    }

    private void bindViews() {
        avatarImage = (ImageView) getActivity().findViewById(com.cyterex.apps.pingit.R.id.ivEdit);
        messageInput = (EditText) getActivity().findViewById(com.cyterex.apps.pingit.R.id.nameInputField);
        amountInput = (EditText) rootView.findViewById(com.cyterex.apps.pingit.R.id.MsgEditor);
        amountInput.setOnEditorActionListener(new TrimOnDoneListener2(this));
        msgEditorImage = (ImageView) rootView.findViewById(com.cyterex.apps.pingit.R.id.MsgEditorImageView);
        descriptionText = (TextView) rootView.findViewById(com.cyterex.apps.pingit.R.id.MsgCounter);
        payButton = (Button) rootView.findViewById(com.cyterex.apps.pingit.R.id.PayButton);
        topUpButton = (Button) rootView.findViewById(com.cyterex.apps.pingit.R.id.top_up_button);
        amountLabel = (TextView) rootView.findViewById(com.cyterex.apps.pingit.R.id.poundSign);
        amountInput2 = (CursorEditText) rootView.findViewById(com.cyterex.apps.pingit.R.id.pound);
        balanceView = (TextView) rootView.findViewById(com.cyterex.apps.pingit.R.id.validationMessageText);
        flagIcon = (ImageView) rootView.findViewById(com.cyterex.apps.pingit.R.id.ugc_badge);
        attachButton = (ImageView) rootView.findViewById(com.cyterex.apps.pingit.R.id.bUgcSelect);
        errorText = (TextView) rootView.findViewById(com.cyterex.apps.pingit.R.id.receive_message);
        amountFrame = (FrameLayout) rootView.findViewById(com.cyterex.apps.pingit.R.id.amount_frame);
        containerLayout = (LinearLayout) rootView.findViewById(com.cyterex.apps.pingit.R.id.linGiftAidView);
        giftCheckBox = (CheckBox) rootView.findViewById(com.cyterex.apps.pingit.R.id.chBxIsGiftSelected);

        if (hostActivity.isInstantTransition()) {
            attachButton.setVisibility(View.GONE);
            flagIcon.setVisibility(View.GONE);

            msgEditorImage.setBackgroundResource(com.cyterex.apps.pingit.R.drawable.icn_reference);

            errorText.setVisibility(View.GONE);
            amountInput.setHint(com.cyterex.apps.pingit.R.string.p2p_reference_hint);

            if (messageInput.getText().toString().isEmpty()) {
                messageInput.requestFocus();
            } else {
                amountInput2.requestFocus();
            }
        }else{
            amountInput2.requestFocus();
        }

    }

    public static ImageView getEditIcon(PaymentFragment2 paymentFragment2) {
        return paymentFragment2.avatarImage;
    }

    public static String setPendingText(PaymentFragment2 paymentFragment2, String string) {
        paymentFragment2.accountName = string;
        return string;
    }

    private void showContactInitial(String name, String uri) {
        hostActivity.initialsText.setText(String.valueOf(name.charAt(0)));
        hostActivity.initialsText.setVisibility(View.VISIBLE);
        hostActivity.avatarImage.setImageDrawable(ImageUtils.createDigitAvatar(hostActivity, uri));
        hostActivity.avatarImage.setBackgroundColor(getResources().getColor(com.cyterex.apps.pingit.R.color.transparent));
    }

}
