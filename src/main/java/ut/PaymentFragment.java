package ut;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.ui.AccessibilityHelper;
import app.ui.CharCodec;
import app.ui.ChunkedByteBuffer;
import app.ui.ConfigValues3;
import app.ui.CursorEditText;
import app.ui.DialogClickListener8;
import app.ui.DismissClickListener2;
import app.ui.EffectPreviewActivity;
import app.ui.GiftAidDeclarationActivity;
import app.ui.LogUtil;
import app.ui.OpenActivityClickListener5;
import app.ui.ProfileData;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.SeedGenerator;
import app.ui.SeedGenerator2;
import app.ui.SettingsRecord;
import app.ui.StringDecryptor;
import app.ui.AppUtils2;
import app.ui.BaseFragment2;
import app.ui.FormatUtils;
import app.ui.PayActivity;
import app.ui.ProfileSettings2;
import app.ui.RecordStore;
import app.ui.StringCursor;
import app.ui.Ticket;

// Payment fragment: payment request alert, amount and payee avatar handling,
// image upload and compression, the terms dialog and the permission check.
public class PaymentFragment extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {
    private PayActivity hostActivity;
    private View rootView;
    private ProfileSettings2 payment;
    private String accountName;
    private EditText amountInput;
    private CursorEditText amountInput2;
    private DecimalFormat amountFormat;
    private RecordStore amountFormatter;
    private final int maxDigits;
    private final int maxLength;
    private boolean accepted;
    private boolean alwaysAlert;
    private String currency;
    private String hintText;
    private final int requestCodeThird;
    private TextView errorText;
    private final int pollIntervalMs;
    private String title;
    private Runnable pendingAction;
    private final TextWatcher amountWatcher;
    private final TextWatcher balanceWatcher;
    private Handler handler;
    private LinearLayout containerLayout;
    private CheckBox giftCheckBox;
    private Button payButton;
    private ImageView avatarImage;
    private Uri imageUri;
    private ProfileData profile;
    private final int cameraRequestCode;
    private String currencyPrefix;
    private String backImagePath;
    private Dialog progressDialog;
    private ProgressBar progressBar;
    private View contentView;
    private int counter;

    private void showPaymentRequestAlert(Ticket ticket) {
        String balance = profile.getHandler().getBalanceValue();
        BigDecimal balanceAmount = new BigDecimal(balance);
        String referenceText = ticket.getRequesterName();
        String statusDate = ticket.getDate();
        String rfpAmount = ticket.getAmount();

        short key0 = (short) (SeedGenerator2.nextInt() ^ 0x372f);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(key0 + key0 + key0 + index0 + codec.toValue(ch));
            index0++;
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat(new String(codes0, 0, index0));
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x55e3);
        int[] codes1 = new int["".length()];
        StringCursor cursor1 = new StringCursor("");
        int index1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            codes1[index1] = codec.toCodePoint(codec.toValue(ch) - (key1 + key1 + index1));
            index1++;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat(new String(codes1, 0, index1));
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x9fb);
        SimpleDateFormat monthFormat = new SimpleDateFormat(StringDecryptor.decryptRepeatingKey("", key2));

        String footer;
        try {
            Date date = inputFormat.parse(statusDate);
            StringBuilder formatted = new StringBuilder().append(monthFormat.format(date));
            short key3 = (short) (RandomSource.nextInt() ^ 0xffff83bc);
            int[] codes2 = new int["".length()];
            StringCursor cursor2 = new StringCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[index2] = codec.toCodePoint(codec.toValue(ch) - (key3 + index2));
                index2++;
            }
            footer = formatted.append(new String(codes2, 0, index2)).append(dayFormat.format(date)).toString();
        } catch (Exception e) {
            LogUtil.reportException(e);
            footer = "";
        }

        if (!AppUtils2.isBlank(rfpAmount)) {
            BigDecimal amount = new BigDecimal(rfpAmount);
            amountFormat.format(amount.doubleValue());
            if (amount.compareTo(balanceAmount) > 0 || alwaysAlert) {
                String alertText = getString(R.string.pending_rfp_alert, referenceText,
                        FormatUtils.formatCurrency(amount.toString()), footer);
                final DialogClickListener8 onClickListener = new DialogClickListener8(this, ticket);
                short key4 = (short) (SeedGenerator2.nextInt() ^ 0x5eff);
                int[] codes3 = new int["".length()];
                StringCursor cursor3 = new StringCursor("");
                int index3 = 0;
                while (cursor3.hasNext()) {
                    int ch = cursor3.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes3[index3] = codec.toCodePoint(key4 + key4 + index3 + codec.toValue(ch));
                    index3++;
                }
                short key5 = (short) (SeedGenerator2.nextInt() ^ 0x7626);
                short key6 = (short) (SeedGenerator2.nextInt() ^ 0x1e9b);
                int[] codes4 = new int["".length()];
                StringCursor cursor4 = new StringCursor("");
                int index4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes4[index4] = codec.toCodePoint(codec.toValue(ch) - (key5 + index4) - key6);
                    index4++;
                }
                hostActivity.showPaymentDialog(new String(codes3, 0, index3), new String(codes4, 0, index4), getString(R.string.CorpPaymentRequest), alertText, false, null, onClickListener);
            }
        }
    }

    private void announceRemainingChars(int remaining) {
        if (remaining <= 5 && remaining > 0) {
            AccessibilityHelper.announce(getActivity(), getResources().getQuantityString(R.plurals.dda_remaining_character_announcement, remaining, remaining));
        }
    }

    private void updateAvatar() {
        String amount = hostActivity.toProxyText.getText().toString().trim();
        String name = payment.getName();
        if (payment != null) {
            if (name.length() != 0 && !amount.equalsIgnoreCase(name)) {
                hostActivity.payeeNameText.setText(name);
            } else if (amount.equalsIgnoreCase(name)) {
                String displayName = hostActivity.imageLoader.lookupDisplayName(amount);
                if (!AppUtils2.isBlank(displayName)) {
                    hostActivity.payeeNameText.setText(displayName);
                    name = displayName;
                } else {
                    hostActivity.payeeNameText.setVisibility(View.GONE);
                }
            } else {
                hostActivity.payeeNameText.setVisibility(View.GONE);
            }
            if (!AppUtils2.isBlank(amount)) {
                Bitmap bitmap = hostActivity.imageLoader.loadCachedBitmap(hostActivity.imageLoader.buildCacheKey(amount));
                if (bitmap != null) {
                    setRoundedImage(bitmap);
                    return;
                }
                return;
            }
            if (!AppUtils2.isBlank(name) && !AppUtils2.matchesNonEmpty(name) && !amount.equals(name)) {
                showContactInitial(name, amount);
            } else {
                hostActivity.avatarImage.setImageResource(R.drawable.avatar_contacts);
                hostActivity.avatarImage.setBackgroundResource(R.drawable.circle_blue);
            }
        }
    }

    private void showUploadDialog() {
        if (contentView == null) {
            progressDialog = new Dialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            contentView = hostActivity.getLayoutInflater().inflate(R.layout.ugc_image_upload_dialog, null);
            progressDialog.setContentView(contentView);
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            handler = new Handler();
            progressBar = (ProgressBar) contentView.findViewById(R.id.pbImageUploading);
            float[] radii = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
            ShapeDrawable progressShape = new ShapeDrawable(new RoundRectShape(radii, null, null));
            progressShape.getPaint().setColor(getResources().getColor(R.color.blue));
            ClipDrawable clip = new ClipDrawable(progressShape, Gravity.START, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(clip);
            progressBar.setBackground(getResources().getDrawable(android.R.drawable.progress_horizontal));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        counter = 0;
        pendingAction = new ProgressTicker(this);
    }

    private void launchImageActivity(int source) {
        Intent i = new Intent(hostActivity, EffectPreviewActivity.class);
        putPaymentExtras(i, source);
        short key0 = (short) (SeedGenerator.seedInt() ^ 0xffff9c95);
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffa74c);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key0 + index0) + key1);
            index0++;
        }
        i.putExtra(new String(codes0, 0, index0), true);
        i.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc1ef), (short) (SeedGenerator.seedInt() ^ 0xffff83d7)), currencyPrefix);
        startTimeoutFor(null);
        startActivityForResult(i, 11111);
    }

    public static ProfileSettings2 getSettings(PaymentFragment fragment) {
        return fragment.payment;
    }

    private boolean compressAndSaveImage() {
        short key0 = (short) (SeedGenerator2.nextInt() ^ 0x3b54);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(key0 + index0 + codec.toValue(ch));
            index0++;
        }
        String message = new String(codes0, 0, index0);
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            File imageFile = new File(imageUri.getPath());
            long imageSize = imageFile.length();
            if (imageSize > 512000L) {
                int scale = (int) (imageSize / (1024 * 1024)) + 2;
                if (scale > 1) {
                    options.inSampleSize = scale;
                }
            }
            WeakReference<Bitmap> bitmapRef;

            // Lower the sample size until the decoded image is at least 200 px each way,
            // or no smaller sample size is left.
            do {
                int decodeScale = options.inSampleSize;
                bitmapRef = new WeakReference<>(BitmapFactory.decodeFile(imageUri.getPath(), options));
                options.inSampleSize = decodeScale - 1;
            }
            while ((options.outWidth < 200 || options.outHeight < 200) && options.inSampleSize >= 1);
            int compressQuality = ConfigValues3.compressQuality;
            int compressedFileSize = 0;
            while (true) {
                ChunkedByteBuffer imageData = new ChunkedByteBuffer();
                compressQuality = adjustProgress(compressedFileSize, compressQuality);
                boolean compressed = bitmapRef.get().compress(Bitmap.CompressFormat.JPEG, compressQuality, imageData);
                String logTag = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x50d2));
                if (compressed) {
                    short key1 = (short) (RandomSource.nextInt() ^ 0xfffff3e9);
                    int[] codes1 = new int["".length()];
                    StringCursor cursor1 = new StringCursor("");
                    int index1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes1[index1] = codec.toCodePoint(key1 + key1 + index1 + codec.toValue(ch));
                        index1++;
                    }
                    String compressMsg = new String(codes1, 0, index1);

                    LogUtil.info(logTag, compressMsg);

                    compressedFileSize = imageData.size();
                    // Still too large: compress again with a quality based on this size
                    if (compressedFileSize >= ConfigValues3.maxBytes) {
                        continue;
                    }
                    imageData.size();
                    short key2 = (short) (RandomSource.nextInt() ^ 0xffffa715);
                    short key3 = (short) (RandomSource.nextInt() ^ 0xffffc530);
                    short key4 = (short) (SeedGenerator2.nextInt() ^ 0x403d);
                    short key5 = (short) (SeedGenerator2.nextInt() ^ 0x71e4);
                    backImagePath = hostActivity.getFilesDir().getPath() + File.separator + StringDecryptor.decryptSubtract("", key2, key3) + File.separator + StringDecryptor.decryptOffset("", key4, key5);
                    File file = new File(backImagePath);
                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.getParentFile().mkdirs();
                    }
                    if (file.createNewFile()) {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        fileOutputStream.write(imageData.toByteArray());
                        fileOutputStream.close();
                        imageData.close();
                        bitmapRef.clear();
                        System.gc();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    String failMsg = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2e7), (short) (RandomSource2.nextRandomInt() ^ 0x36eb));
                    LogUtil.info(logTag, failMsg);
                    return false;
                }
            }
        } catch (OutOfMemoryError e) {
            LogUtil.reportError(e);
            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void openConfirmScreen() {
        if (giftCheckBox.isChecked()) {
            Intent i = new Intent(hostActivity, GiftAidDeclarationActivity.class);
            String payeeName = payment.getFallback();
            String payeeName1 = payment.getFallback();
            short key0 = (short) (SeedGenerator.seedInt() ^ 0xffffbebb);
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xfffff1bb);

            if (StringDecryptor.decryptMask("", key0, key1).equalsIgnoreCase(payeeName1)) {
                short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x62b0);
                short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x4efa);

                payeeName = StringDecryptor.decryptOrAnd("", key2, key3);
            }
            String phone = payment.getHint().trim();
            String name = payment.getName().trim();
            short key_phone = (short) (SeedGenerator.seedInt() ^ 0xffff8ad7);
            int[] codes0 = new int["".length()];
            StringCursor cursor0 = new StringCursor("");
            int index0 = 0;
            while (cursor0.hasNext()) {
                int ch = cursor0.next();
                CharCodec codec = CharCodec.of(ch);
                codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key_phone + key_phone + key_phone + index0));
                index0++;
            }
            i.putExtra(new String(codes0, 0, index0), phone);
            short key_name = (short) (RandomSource.nextInt() ^ 0xffffa5e7);
            i.putExtra(StringDecryptor.decryptXorMix("", key_name), name);
            short key_payee = (short) (SeedGenerator.seedInt() ^ 0xffffdaec);
            i.putExtra(StringDecryptor.decryptShiftSub("", key_payee), payeeName);
            startActivityForResult(i, 101);
            return;
        }
        errorText.setVisibility(TextView.GONE);
    }

    private void showTermsDialog() {
        HashMap<Object, Object> map = params;
        short key0 = (short) (RandomSource.nextInt() ^ 0xffffbae0);
        short key1 = (short) (RandomSource.nextInt() ^ 0xffffa58c);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key0 + index0) + key1);
            index0++;
        }
        String ugc = new String(codes0, 0, index0);
        if (map.get(ugc) != null) {
            SettingsRecord ugcConfig = (SettingsRecord) params.get(ugc);
            hintText = ugcConfig.getLabel();
            currency = ugcConfig.getToken();
        }
        String message = !AppUtils2.isBlank(hintText) ? hintText : getString(R.string.ugcAdTncMsg);
        hostActivity.showDialogWithButtons(
                getString(R.string.ugcAdTncContinue),
                getString(R.string.ugcAdTncCancel),
                getString(R.string.ugcAdTncView), getString(R.string.ugcAdTncWarning),
                message, false, new DismissClickListener2(this), null,
                new OpenActivityClickListener5(this));
    }

    private void formatAmount() {
        String amount = amountInput2.getText().toString();
        try {
            boolean isZero = amount.length() == 0;
            if (!isZero) {
                short key0 = (short) (SeedGenerator.seedInt() ^ 0xffff9dc1);
                int[] codes0 = new int["".length()];
                StringCursor cursor0 = new StringCursor("");
                int index0 = 0;
                while (cursor0.hasNext()) {
                    int ch = cursor0.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes0[index0] = codec.toCodePoint(key0 + key0 + index0 + codec.toValue(ch));
                    index0++;
                }
                isZero = amount.contentEquals(new String(codes0, 0, index0));
            }
            if (isZero) {
                amount = String.valueOf(0);
            }
            BigDecimal n = new BigDecimal(amount);
            String formatted = amountFormat.format(n.doubleValue());
            if (!amount.equals(formatted)) {
                amountInput2.setText(formatted);
            }
        } catch (Exception e) {
            setAmountFieldText(false);
            LogUtil.reportException(e);
        }
    }

    private void updateFormVisibility() {
        String toProxy = hostActivity.toProxyText.getText().toString().trim();
        if (toProxy.length() != 0 && payment.isMultiline()) {
            containerLayout.setVisibility(LinearLayout.VISIBLE);
            if (payment.getLimit() <= 11) {
                amountInput.setHint(R.string.PayRefHintOptional);
            } else if (payment.getLimit() <= 18) {
                amountInput.setHint(R.string.PayRefHintRequired);
            }
            giftCheckBox.setChecked(payment.isEnabled());
            payment.setVisible(payment.isEnabled());
            short key0 = (short) (RandomSource2.nextRandomInt() ^ 0x2554);
            short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x38b2);
            int[] codes0 = new int["".length()];
            StringCursor cursor0 = new StringCursor("");
            int index0 = 0;
            while (cursor0.hasNext()) {
                int ch = cursor0.next();
                CharCodec codec = CharCodec.of(ch);
                codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key0 + index0) - key1);
                index0++;
            }
            payButton.setText(new String(codes0, 0, index0));
        } else {
            containerLayout.setVisibility(LinearLayout.GONE);
            giftCheckBox.setChecked(false);
            payment.setVisible(false);
        }
    }

    private void checkPermissionAndUpload() {
        short key0 = (short) (RandomSource.nextInt() ^ 0xffffe92c);
        short key1 = (short) (RandomSource.nextInt() ^ 0xfffff758);
        int[] codes0 = new int["".length()];
        StringCursor cursor0 = new StringCursor("");
        int index0 = 0;
        while (cursor0.hasNext()) {
            int ch = cursor0.next();
            CharCodec codec = CharCodec.of(ch);
            codes0[index0] = codec.toCodePoint(codec.toValue(ch) - (key0 + index0) - key1);
            index0++;
        }
        String permission = new String(codes0, 0, index0);

        try {
            System.gc();
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x695d);
            short key3 = (short) (SeedGenerator2.nextInt() ^ 0x2874);
            params.put(StringDecryptor.decryptOffset("", key2, key3), false);
            if (ContextCompat.checkSelfPermission(hostActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                launchPhotoPicker();
            } else {
                AppUtils2.requestPermissionWithRationale(hostActivity, permission, ConfigValues3.permissionRequestCode);
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    public static String getAccountName(PaymentFragment fragment) {
        return fragment.accountName;
    }

    public static void requestAmountValidation(PaymentFragment fragment, boolean amount) {
        fragment.validateAmount(amount);
    }
}
