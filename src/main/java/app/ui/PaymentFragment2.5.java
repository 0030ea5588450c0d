package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.NumberKeyListener;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.cyterex.apps.pingit.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PaymentFragment2 extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {

    private final TextWatcher balanceWatcher;
    private ProfileSettings2 payment;
    private boolean accepted;
    private FrameLayout amountFrame;
    private TextView amountLabel;
    private CursorEditText amountInput2;
    private DecimalFormat amountFormat;
    private BigDecimal maxAmount;
    private BigDecimal minAmount;
    private boolean alwaysAlert;
    private TextView balanceView;
    private Button payButton;
    private Button topUpButton;
    private int counter;
    private Uri imageUri;
    private Dialog progressDialog;
    private NumberKeyListener amountKeyListener2;
    private ProgressBar progressBar;
    private Handler handler;
    private PayActivity hostActivity;
    private String title;
    private ProfileData profileData;
    private TextView descriptionText;
    private View rootView;
    private LinearLayout containerLayout;
    private View contentView;
    private Uri imageUri2;
    private TextWatcher amountWatcher2;
    private final int requestCodeThird;
    private final int maxHeight;
    private final int pollIntervalMs;
    private static final String placeholderText = "";
    private static final String defaultText = "";

    private void shareFile(Uri fileUri) {
        AppUtils2.doNothing(hostActivity);
        Intent shareIntent = new Intent(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0x290f)));
        short typeKey = (short) (RandomSource2.nextRandomInt() ^ 0x5cac);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int c = typeReader.next();
            CharCodec codec = CharCodec.forChar(c);
            typeChars[typeLength] = codec.fromValue(codec.toValue(c) - (typeKey + typeKey + typeLength));
            typeLength++;
        }
        shareIntent.setType(new String(typeChars, 0, typeLength));
        List<ResolveInfo> resolvedList = hostActivity.getPackageManager().queryIntentActivities(shareIntent, 0);

        int intentCount = resolvedList.size();
        if (intentCount == 0) {
            Toast.makeText(hostActivity, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x48a3)), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            shareIntent.setData(fileUri);

            short textKey = (short) (SeedGenerator2.nextInt() ^ 0x3b03);
            int[] textChars = new int["".length()];
            CodePointReader textReader = new CodePointReader("");
            int textLength = 0;
            while (textReader.hasNext()) {
                int c = textReader.next();
                CharCodec codec = CharCodec.forChar(c);
                textChars[textLength] = codec.fromValue(codec.toValue(c) - (textKey + textLength));
                textLength++;
            }
            shareIntent.putExtra(new String(textChars, 0, textLength), StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffffe6ec)));
            shareIntent.putExtra(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffbc9e), (short)(SeedGenerator.seedInt() ^ 0xffffc37c)), 640);

            short widthKey = (short) (SeedGenerator.seedInt() ^ 0xffffee52);
            short widthOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb782);
            int[] widthChars = new int["".length()];
            CodePointReader widthReader = new CodePointReader("");
            int widthLength = 0;
            while (widthReader.hasNext()) {
                int c = widthReader.next();
                CharCodec codec = CharCodec.forChar(c);
                widthChars[widthLength] = codec.fromValue(widthKey + widthLength + codec.toValue(c) + widthOffset);
                widthLength++;
            }
            shareIntent.putExtra(new String(widthChars, 0, widthLength), 640);

            short aspectKey = (short) (RandomSource.nextInt() ^ 0xffffdb63);
            short aspectOffset = (short) (RandomSource.nextInt() ^ 0xffff9089);
            int[] aspectChars = new int["".length()];
            CodePointReader aspectReader = new CodePointReader("");
            int aspectLength = 0;
            while (aspectReader.hasNext()) {
                int c = aspectReader.next();
                CharCodec codec = CharCodec.forChar(c);
                aspectChars[aspectLength] = codec.fromValue(codec.toValue(c) - (aspectKey + aspectLength) + aspectOffset);
                aspectLength++;
            }
            shareIntent.putExtra(new String(aspectChars, 0, aspectLength), 1);

            short ratioKey = (short) (SeedGenerator2.nextInt() ^ 0x3e54);
            short ratioOffset = (short) (SeedGenerator2.nextInt() ^ 0x6864);
            int[] ratioChars = new int["".length()];
            CodePointReader ratioReader = new CodePointReader("");
            int ratioLength = 0;
            while (ratioReader.hasNext()) {
                int c = ratioReader.next();
                CharCodec codec = CharCodec.forChar(c);
                ratioChars[ratioLength] = codec.fromValue(ratioKey + ratioLength + codec.toValue(c) - ratioOffset);
                ratioLength++;
            }
            shareIntent.putExtra(new String(ratioChars, 0, ratioLength), 1);

            shareIntent.putExtra(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffffe91f)), false);
            shareIntent.putExtra(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xffffba4c)), true);

            String tempPath = AppUtils2.createTempFilePath(hostActivity);
            if (tempPath != null) {
                imageUri = FileProvider.getUriForFile(getActivity(),
                        StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x406d)), new File(tempPath));
                shareIntent.putExtra(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x76d1)), imageUri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (intentCount == 1) {
                    if (!startResolvedActivity(resolvedList.get(0).activityInfo, shareIntent, 3333)) {
                        Toast.makeText(hostActivity, StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffffc659)), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    for (ResolveInfo info : resolvedList) {
                        if (startResolvedActivity(info.activityInfo, shareIntent, 3333)) {
                            break;
                        }
                    }
                }
            } else {
                Toast.makeText(hostActivity, StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 0xffff960d)), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            short errorKey = (short) (SeedGenerator.seedInt() ^ 0xffff9c25);
            short errorOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc7bf);
            int[] errorChars = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int c = errorReader.next();
                CharCodec codec = CharCodec.forChar(c);
                errorChars[errorLength] = codec.fromValue(codec.toValue(c) - (errorKey + errorLength) - errorOffset);
                errorLength++;
            }
            Toast.makeText(hostActivity, new String(errorChars, 0, errorLength), Toast.LENGTH_SHORT).show();
            LogUtil.reportException(ex);
        }
    }

    private void ensurePermissions() {
        short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x345c);
        int[] secondChars = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int c = secondReader.next();
            CharCodec codec = CharCodec.forChar(c);
            secondChars[secondLength] = codec.fromValue(secondKey + secondLength + codec.toValue(c));
            secondLength++;
        }
        String secondPermission = new String(secondChars, 0, secondLength);

        short firstKey = (short) (RandomSource.nextInt() ^ 0xfffff0b6);
        int[] firstChars = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int c = firstReader.next();
            CharCodec codec = CharCodec.forChar(c);
            firstChars[firstLength] = codec.fromValue(codec.toValue(c) - (firstKey + firstLength));
            firstLength++;
        }
        String firstPermission = new String(firstChars, 0, firstLength);

        try {
            System.gc();

            short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffffab);
            int[] flagChars = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int c = flagReader.next();
                CharCodec codec = CharCodec.forChar(c);
                flagChars[flagLength] = codec.fromValue(flagKey + flagKey + flagLength + codec.toValue(c));
                flagLength++;
            }
            params.put(new String(flagChars, 0, flagLength), true);

            int firstCheck = ContextCompat.checkSelfPermission(hostActivity, firstPermission);
            int secondCheck = ContextCompat.checkSelfPermission(hostActivity, secondPermission);

            if (firstCheck != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(hostActivity, firstPermission, ConfigValues3.FIRST_REQUEST_CODE);
            } else if (secondCheck != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(hostActivity, secondPermission, ConfigValues3.SECOND_REQUEST_CODE);
            } else {
                capturePhoto();
            }
        } catch (Exception ex) {
            showError(ex);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            counter = 0;
            contentView = null;
        }
    }

    public static ProgressBar getProgressBar(PaymentFragment2 fragment){ return fragment.progressBar; }

    public static void triggerReload(PaymentFragment2 fragment){ fragment.hideKeyboard(); }

    public static int setPendingAppIndex(PaymentFragment2 fragment, int index){
       fragment.counter = index;
       return index;
    }

    private void startTimeoutFor(ActivityInfo info) {
        super.baseState.flag = true;
        short timeoutKey = (short) (SeedGenerator2.nextInt() ^ 0x74fb);
        short timeoutOffset = (short) (SeedGenerator2.nextInt() ^ 0x709);
        int[] timeoutChars = new int["".length()];
        CodePointReader timeoutReader = new CodePointReader("");
        int timeoutLength = 0;
        while (timeoutReader.hasNext()) {
            int c = timeoutReader.next();
            CharCodec codec = CharCodec.forChar(c);
            timeoutChars[timeoutLength] = codec.fromValue(timeoutKey + timeoutLength + codec.toValue(c) + timeoutOffset);
            timeoutLength++;
        }
        params.put(new String(timeoutChars, 0, timeoutLength), true);
        int timeout = ConfigLookup.readAdjustedValue(StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffffc5a2), (short)(SeedGenerator.seedInt() ^ 0xffffa3eb)), 160) * 1000;
        ReloadTask.obtain(hostActivity).startWithDelay(timeout);
        if (info != null) {
            ActivityGuard.getInstance(hostActivity).setTargetPackage(info.packageName);
        }
        ActivityGuard.getInstance(hostActivity).startWithDelay(20000L);
    }

    public static ProfileData getBalanceSource(PaymentFragment2 fragment){
        return fragment.profileData;
    }

    private void validateAmount(boolean updateUi) {
        String amountText;

        if (amountInput2.getText().toString().trim().length() > 0) {
            String currentText = amountInput2.getText().toString().trim();
            short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffff9921);
            int[] prefixChars = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int c = prefixReader.next();
                CharCodec codec = CharCodec.forChar(c);
                prefixChars[prefixLength] = codec.fromValue(prefixKey + prefixLength + codec.toValue(c));
                prefixLength++;
            }
            if (currentText.startsWith(new String(prefixChars, 0, prefixLength))
                    && amountInput2.getText().toString().trim().length() > 1
                    && Double.valueOf(amountInput2.getText().toString().trim()) >= 1) {
                amountInput2.setText(amountInput2.getText().toString().trim().substring(1));
                amountInput2.setSelection(amountInput2.getText().toString().trim().length());
            }
        }

        amountText = amountInput2.getText().toString().trim();

        BigDecimal enteredLimit = (amountText.length() > 0 && !amountText.equals(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffa76f)))) ?
                new BigDecimal(amountText) : BigDecimal.ZERO;

        if (updateUi && (enteredLimit.compareTo(maxAmount) > 0 || enteredLimit.compareTo(minAmount) < 0)) {
            balanceView.setVisibility(View.VISIBLE);
            amountInput2.setTextColor(getResources().getColor(R.color.red_error));
            amountLabel.setTextColor(getResources().getColor(R.color.red_error));

            if (enteredLimit.compareTo(maxAmount) > 0 || enteredLimit.compareTo(minAmount) < 0) {
                if (enteredLimit.compareTo(maxAmount) > 0) {
                    balanceView.setText(getString(R.string.amount_too_large, amountFormat.format(maxAmount)));
                } else {
                    balanceView.setText(getString(R.string.amount_too_small, amountFormat.format(minAmount)));
                    amountInput2.setHintTextColor(getResources().getColor(R.color.red_error));
                }
            }

            payButton.setVisibility(View.VISIBLE);
            topUpButton.setVisibility(View.GONE);
        } else if (!alwaysAlert && enteredLimit.compareTo(new BigDecimal(profileData.getHandler().getBalanceText())) > 0) {
            amountInput2.setTextColor(getResources().getColor(R.color.red_error));
            amountLabel.setTextColor(getResources().getColor(R.color.red_error));
            balanceView.setVisibility(View.VISIBLE);

            String full = getString(R.string.insufficient_balance, profileData.getHandler().getBalanceText());
            SpannableStringBuilder builder = new SpannableStringBuilder(full);
            AmountLinkSpan linkSpan = new AmountLinkSpan(this, enteredLimit);
            String linkText = StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff8a05));

            builder.setSpan(linkSpan, full.indexOf(linkText), full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), full.indexOf(linkText), full.length(), 0);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_error)), full.indexOf(linkText), full.length(), 0);

            balanceView.setText(builder);
            balanceView.setMovementMethod(LinkMovementMethod.getInstance());

            payButton.setVisibility(View.GONE);
            topUpButton.setVisibility(View.VISIBLE);
            topUpButton.setOnClickListener(new ConvertedAmountClickListener(this, enteredLimit));
        } else {
            amountInput2.setTextColor(getResources().getColor(R.color.pingit_primary_color));
            amountInput2.setHintTextColor(getResources().getColor(R.color.pingit_primary_color));
            amountLabel.setTextColor(getResources().getColor(R.color.pingit_primary_color));
            balanceView.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
            topUpButton.setVisibility(View.GONE);
            updateGiftAidText();
        }

        payment.setDisplayName(amountText);
        updateSubmitState();
    }

    private String getTopBackStackName() {
        if (hostActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        return (hostActivity.getSupportFragmentManager().getBackStackEntryAt(hostActivity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName());
    }

    public static void triggerRefresh(PaymentFragment2 fragment){ fragment.updateSubmitState(); }

    private void computeLimits() {
        int divisor = 100;

        short maxKey = (short) (SeedGenerator.seedInt() ^ 0xffffcb28);
        int[] maxChars = new int["".length()];
        CodePointReader maxReader = new CodePointReader("");
        int maxLength = 0;
        while (maxReader.hasNext()) {
            int c = maxReader.next();
            CharCodec codec = CharCodec.forChar(c);
            maxChars[maxLength] = codec.fromValue(codec.toValue(c) - (maxKey + maxLength));
            maxLength++;
        }
        String maxLimitKey = new String(maxChars, 0, maxLength);

        minAmount = new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff9b0d)), 100) / divisor));
        try {
            if (alwaysAlert) {
                maxAmount = new BigDecimal(SessionConfig3.getInstance().getHandler().getMaxLimit());
            } else {
                maxAmount = new BigDecimal(Integer.toString(
                        ConfigLookup.readAdjustedValue(maxLimitKey, 100) / divisor));
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
            maxAmount = new BigDecimal(Integer.toString(ConfigLookup.readAdjustedValue(maxLimitKey, 100) / divisor));
        }
    }

    public static Handler getUiHandler(PaymentFragment2 fragment){
        return fragment.handler;
    }

    private void setRoundedImage(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                roundedDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
                hostActivity.avatarImage.setImageDrawable(roundedDrawable);
                hostActivity.avatarImage.setBackgroundColor(getResources().getColor(R.color.transparent));
                hostActivity.avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                hostActivity.initialsText.setVisibility(View.GONE);
            } catch (Exception roundException) {
                LogUtil.reportException(roundException);
            }
        }
    }

    @Override
    public void onVerificationResult(String status, String extra, ResultWrapper wrapper) {
        hostActivity.resetProgressView();
        if (!StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x491a), (short)(SeedGenerator2.nextInt() ^ 0x21da)).equalsIgnoreCase(status)) {
            short secondKey = (short) (RandomSource.nextInt() ^ 0xffffcc43);
            short secondOffset = (short) (RandomSource.nextInt() ^ 0xffffea5e);
            int[] secondChars = new int["".length()];
            CodePointReader secondReader = new CodePointReader("");
            int secondLength = 0;
            while (secondReader.hasNext()) {
                int c = secondReader.next();
                CharCodec codec = CharCodec.forChar(c);
                secondChars[secondLength] = codec.fromValue(secondKey + secondLength + codec.toValue(c) + secondOffset);
                secondLength++;
            }
            if (!new String(secondChars, 0, secondLength).equalsIgnoreCase(status)) {
                short requestKey = (short) (RandomSource.nextInt() ^ 0xffffa0e2);
                short requestOffset = (short) (RandomSource.nextInt() ^ 0xfffff34d);
                int[] requestChars = new int["".length()];
                CodePointReader requestReader = new CodePointReader("");
                int requestLength = 0;
                while (requestReader.hasNext()) {
                    int c = requestReader.next();
                    CharCodec codec = CharCodec.forChar(c);
                    requestChars[requestLength] = codec.fromValue(codec.toValue(c) - (requestKey + requestLength) + requestOffset);
                    requestLength++;
                }
                if (new String(requestChars, 0, requestLength).equalsIgnoreCase(status) &&
                        wrapper != null && AppUtils2.entries.contains(wrapper.getFooter())) {
                    prepareForRequest();
                    AppUtils2.showRequest(hostActivity, true, false, true, 1, wrapper.getMessage(), DialogAssets.DEFAULT_FLOW);
                    return;
                }
                super.onVerificationResult(status, extra, wrapper);
                return;
            }
        }
        super.onVerificationResult(status, extra, wrapper);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
