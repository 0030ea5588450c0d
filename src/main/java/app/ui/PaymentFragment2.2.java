package app.ui;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

public class PaymentFragment2 extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {

    private PaymentInfo payment;
    private View rootView;
    private ServerResponse attachmentView;
    private int counter;
    private LinearLayout containerLayout;
    private Button topUpButton;
    private EditText messageInput;
    private CursorEditText amountInput2;
    private TextView errorText;
    private Button payButton;
    private ProgressBar progressBar;
    private String formatPattern;
    private DecimalFormat amountFormat;
    private PayActivity hostActivity;
    private Uri imageUri2;
    private String title;
    private final int maxImageBytes;
    private final int maxHeight;
    private final int index;
    private Runnable pendingAction;

    private void updateTypeIcon() {
        String defaultValue = payment.getDefaultValue();
        String refundType = StringDecoder.unmask("", (short) (SeedProvider.value() ^ 0xfffffcc0));
        char c;
        switch (defaultValue.hashCode()) {
            case 1537: {
                // Decode the obfuscated type code
                short keyA = (short) (MaskProvider.value() ^ 0x476e);
                short keyB = (short) (MaskProvider.value() ^ 0x7b6b);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (keyA + count) - keyB);
                    count++;
                }
                if (defaultValue.equals(new String(codes, 0, count))) {
                    c = '\u0001';
                    break;
                }
                c = 65535;
                break;
            }
            case 1538:
                if (defaultValue.equals(StringDecoder.unscramble("", (short) (SeedProvider.value() ^ 0xffffd6d0)))) {
                    c = '\u0000';
                    break;
                }
                c = 65535;
                break;
            case 1539:
                if (defaultValue.equals(StringDecoder.decipher("", (short) (SaltProvider.value() ^ 0xffff88f6)))) {
                    c = '\u0002';
                    break;
                }
                c = 65535;
                break;
            case 1542:
                if (defaultValue.equals(StringDecoder.reveal("", (short) (MaskProvider.value() ^ 0x7f)))) {
                    c = '\u0003';
                    break;
                }
                c = 65535;
                break;
            case 1543:
                if (defaultValue.equals(StringDecoder.unwrap("", (short) (MaskProvider.value() ^ 0x53cd)))) {
                    c = '\u0004';
                    break;
                }
                c = 65535;
                break;
            case 1545:
                if (defaultValue.equals(StringDecoder.unshift("", (short) (OffsetProvider.value() ^ 0x57b6)))) {
                    c = '\u0005';
                    break;
                }
                c = 65535;
                break;
            case 1569: {
                short keyA = (short) (OffsetProvider.value() ^ 0x183d);
                short keyB = (short) (OffsetProvider.value() ^ 0x64d2);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromIndex(keyA + count + mapper.toIndex(codePoint) - keyB);
                    count++;
                }
                if (defaultValue.equals(new String(codes, 0, count))) {
                    c = '\u0006';
                    break;
                }
                c = 65535;
                break;
            }
            case 1574:
                if (defaultValue.equals(StringDecoder.decrypt("", (short) (SeedProvider.value() ^ 0xffffb79f),
                        (short) (SeedProvider.value() ^ 0xffffe02b)))) {
                    c = '\u0007';
                    break;
                }
                c = 65535;
                break;
            case 1600:
                if (defaultValue.equals(StringDecoder.decode("", (short) (OffsetProvider.value() ^ 0x46db),
                        (short) (OffsetProvider.value() ^ 0x4b54)))) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1575:
                if (defaultValue.equals(refundType)) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {

            case '\u0000':
                hostActivity.avatarImage.setVisibility(View.VISIBLE);
                hostActivity.initialsText.setVisibility(View.GONE);
                hostActivity.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                hostActivity.avatarImage.setImageResource(0);
                hostActivity.avatarImage.setBackground(getResources().getDrawable(R.drawable.icn_activity_charity));
                hostActivity.avatarImage.setContentDescription(getString(R.string.cdPayACharity));
                break;
            case '\u0001':
            case '\u0002':
            case '\u0003':
            case '\u0004':
            case '\u0005':
            case '\u0006':
            case '\u0007':
            case '\b':
            case '\t':

                hostActivity.avatarImage.setVisibility(View.VISIBLE);
                hostActivity.initialsText.setVisibility(View.GONE);
                hostActivity.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                if (payment.getDefaultValue().equalsIgnoreCase(refundType)) {
                    hostActivity.avatarImage.setImageResource(R.drawable.icn_activity_refund_sent_new);
                } else {
                    hostActivity.avatarImage.setImageResource(R.drawable.icn_business);
                    hostActivity.avatarImage.setContentDescription(getString(R.string.cdPayABusiness));
                }
                break;

            default:
                updateAvatar();
                hostActivity.avatarImage.setContentDescription(getString(R.string.cdPayAPerson));
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(StringDecoder.reveal("",
                (short) (MaskProvider.value() ^ 0x2e47)));
        if (inputMethodManager.isActive(amountInput2)) {
            inputMethodManager.hideSoftInputFromWindow(amountInput2.getWindowToken(), 0);
            formatAmount();
        }
        if (getView() != null && getView().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    public static String getImagePath(PaymentFragment2 paymentFragment2) {
        return paymentFragment2.formatPattern;
    }

    private void populateTransaction(Ticket ticket) {
        payment.setName(AppUtils2.toTitleCaseName(ticket.getName()));
        payment.setMode(ticket.getMode());
        short keyA = (short) (SeedProvider.value() ^ 0xffff9056);
        short keyB = (short) (SeedProvider.value() ^ 0xffffbcbd);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes[count] = mapper.fromIndex(keyA + count + mapper.toIndex(codePoint) - keyB);
            count++;
        }
        String defaultValue = new String(codes, 0, count);
        payment.setDefaultValue(defaultValue);
        short fallbackKey = (short) (MaskProvider.value() ^ 0x7c0c);
        int[] fallbackCodes = new int["".length()];
        CodePointReader fallbackReader = new CodePointReader("");
        int fallbackCount = 0;
        while (fallbackReader.hasNext()) {
            int codePoint = fallbackReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            fallbackCodes[fallbackCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (fallbackKey + fallbackKey + fallbackKey + fallbackCount));
            fallbackCount++;
        }
        payment.setFallback(new String(fallbackCodes, 0, fallbackCount));
        payment.setHint(ticket.getHint());
        payment.setExtra(ticket.getExtra());
        BigDecimal valueOf = new BigDecimal(ticket.getAmount());
        amountFormat.format(valueOf.doubleValue());
        payment.setDisplayName(amountFormat.format(valueOf.doubleValue()));
        if (payment.getDefaultValue().equals(defaultValue) && payment.getHint() != null) {
            hostActivity.toProxyText.setText(payment.getHint());
            payment.setBadge(payment.getMode());
            disableEditing();
        }
    }

    private int adjustProgress(long size, int value) {
        int limit = ConfigValues3.imageSizeLimit;
        return size >= limit ? value - ((100 - ((int) ((float) limit / size * 100.0F) + 1)) * 2 / 3 + 1) : value;
    }

    private void onImageSelected(Intent intent) {
        short errorKey = (short) (OffsetProvider.value() ^ 0x50cf);
        int[] errorCodes = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorCount = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            errorCodes[errorCount] = mapper.fromIndex(errorKey + errorKey + errorCount + mapper.toIndex(codePoint));
            errorCount++;
        }
        String errorMessage = new String(errorCodes, 0, errorCount);
        try {
            Uri data = intent.getData();
            short columnKeyA = (short) (OffsetProvider.value() ^ 0x7700);
            short columnKeyB = (short) (OffsetProvider.value() ^ 0x13a8);
            int[] columnCodes = new int["".length()];
            CodePointReader columnReader = new CodePointReader("");
            int columnCount = 0;
            while (columnReader.hasNext()) {
                int codePoint = columnReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                columnCodes[columnCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (columnKeyA + columnCount) - columnKeyB);
                columnCount++;
            }
            String[] strArr = {new String(columnCodes, 0, columnCount)};
            Cursor query = hostActivity.getContentResolver().query(data, strArr, null, null, null);
            if (query == null) {
                return;
            }
            query.moveToFirst();
            String string = query.getString(query.getColumnIndex(strArr[0]));
            if (AppUtils2.hasAuthority(data) && AppUtils2.isBlank(string)) {
                short schemeKeyA = (short) (SeedProvider.value() ^ 0xffffa3cf);
                short schemeKeyB = (short) (SeedProvider.value() ^ 0xffffa11c);
                int[] schemeCodes = new int["".length()];
                CodePointReader schemeReader = new CodePointReader("");
                int schemeCount = 0;
                while (schemeReader.hasNext()) {
                    int codePoint = schemeReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    schemeCodes[schemeCount] = mapper.fromIndex(schemeKeyA + schemeCount + mapper.toIndex(codePoint) + schemeKeyB);
                    schemeCount++;
                }
                String expectedScheme = new String(schemeCodes, 0, schemeCount);
                if (expectedScheme.equalsIgnoreCase(data.getScheme())) {
                    String authority = data.getAuthority();
                    String authorityMarker = StringDecoder.decode("", (short) (MaskProvider.value() ^ 0x1a3),
                            (short) (MaskProvider.value() ^ 0x710));
                    if (authority.contains(authorityMarker)) {
                        // Copy the content into a local file so it can be read by path
                        try {
                            File cacheFileForUri = AppUtils2.getCacheFileForUri(hostActivity, null, data);
                            FileInputStream openUriStream = AppUtils2.openUriStream(hostActivity, data);
                            if (AppUtils2.copyStreamToFile(openUriStream, cacheFileForUri)) {
                                string = cacheFileForUri.getAbsolutePath();
                            }
                            openUriStream.close();
                        } catch (IOException e) {
                            LogUtil.reportException(e);
                        }
                    }
                } else {
                    short pathKeyA = (short) (SeedProvider.value() ^ 0xffffebe4);
                    short pathKeyB = (short) (SeedProvider.value() ^ 0xffffc662);
                    int[] pathCodes = new int["".length()];
                    CodePointReader pathReader = new CodePointReader("");
                    int pathCount = 0;
                    while (pathReader.hasNext()) {
                        int codePoint = pathReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        pathCodes[pathCount] = mapper.fromIndex(pathKeyA + pathCount + mapper.toIndex(codePoint) - pathKeyB);
                        pathCount++;
                    }
                    String pathScheme = new String(pathCodes, 0, pathCount);
                    if (pathScheme.equalsIgnoreCase(data.getScheme())) {
                        string = data.getPath();
                    }
                }
            }
            query.close();
            File file = new File(string);
            file.length();
            this.imageUri2 = Uri.fromFile(file);
            if (ImageUtils.isJpegFile(string, null) || ImageUtils.isValidImage(string)) {
                // Read only the image bounds to check the minimum size
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageUri2.getPath(), options);
                if (options.outWidth >= 200 && options.outHeight >= 200) {
                    if (compressAndSaveImage()) {
                        shareFile(data);
                    }
                    return;
                }
                String tooSmallMessage = StringDecoder.reveal("", (short) (MaskProvider.value() ^ 0x44b3));
                hostActivity.showMessageDialog("", tooSmallMessage, false, null);
                return;
            }
            short titleKey = (short) (SaltProvider.value() ^ 0xfffff72d);
            int[] titleCodes = new int["".length()];
            CodePointReader titleReader = new CodePointReader("");
            int titleCount = 0;
            while (titleReader.hasNext()) {
                int codePoint = titleReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                titleCodes[titleCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (titleKey + titleKey + titleKey + titleCount));
                titleCount++;
            }
            String dialogTitle = new String(titleCodes, 0, titleCount);
            short messageKey = (short) (OffsetProvider.value() ^ 0x68);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageCount = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                messageCodes[messageCount] = mapper.fromIndex(messageKey + messageKey + messageKey + messageCount + mapper.toIndex(codePoint));
                messageCount++;
            }
            String dialogMessage = new String(messageCodes, 0, messageCount);
            hostActivity.showMessageDialog(dialogTitle, dialogMessage, true, null);
        } catch (OutOfMemoryError e2) {
            LogUtil.reportError(e2);
            Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e3) {
            Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
            LogUtil.reportException(e3);
        }
    }

    private void clearCaches() {
        super.screenState.shouldNotify = false;
        HashMap<Object, Object> map = ((BaseScreen) this).params;
        Boolean value = false;
        map.put(StringDecoder.restore("", (short) (SeedProvider.value() ^ 0xffff9fef),
                (short) (SeedProvider.value() ^ 0xffffc4aa)), value);
        ReloadTask.obtain(hostActivity).cancel();
        ActivityGuard.getInstance(hostActivity).cancel();
        System.gc();
    }

    private void focusAndShowKeyboard() {
        if (!super.settings.isKeyboardSuppressed()) {
            if (hostActivity.hasMessageField()) {
                if (messageInput.getText().toString().isEmpty()) {
                    messageInput.requestFocus();
                } else {
                    amountInput2.requestFocus();
                }
            } else {
                amountInput2.requestFocus();
            }
            short key = (short) (MaskProvider.value() ^ 0x16b0);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + count));
                count++;
            }
            ((InputMethodManager) hostActivity.getSystemService(new String(codes, 0, count))).toggleSoftInput(2, 1);
        }
    }

}
