package app.ui;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CreateInvoiceActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DatePickerCallback {

    private static final String[] MONTH_NAMES;
    private static final String[] LABEL_TABLE;
    private boolean attached;

    private LinearLayout detailsLayout;

    private boolean checked;


    private ContactsManager contactsManager;

    private final int avatarPadding;

    private TimestampedRecord detailsModel;
    private SharedPreferences preferences;

    private EditText inputField;
    private TextView captionText;
    private ImageView avatarImage;
    private TextView initialsView;
    private Button cameraButton;
    private TextView dateLabel;

    private Uri cropUri;


    private ImageRecord invoiceData;
    private boolean loading;



    private final int avatarSize;

    private boolean dateFieldsReady;

    private int counter;
    private int sizeIndex;
    private int dueMonth;
    private int retryCount;
    private int height;
    private int mode;
    private Calendar calendar;
    private boolean busy;
    private boolean dueDateMode;
    private boolean stateFlag;

    private void showDatePicker2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + getString(com.cyterex.apps.pingit.R.string.set_payment_date));

        // Calculate the dates for the options
        Calendar mainBase = Calendar.getInstance();
        mainBase.set(Calendar.DAY_OF_MONTH, mode);
        mainBase.set(Calendar.MONTH, retryCount);
        mainBase.set(Calendar.YEAR, counter);

        mainBase.add(Calendar.DATE, 7);
        // Texts are decoded at runtime
        short prefixKey = (short) (SeedTable.seed() ^ 0x543a);
        short prefixBias = (short) (SeedTable.seed() ^ 0x3b67);
        int[] prefixChars = new int["".length()];
        StringCursor prefixCursor = new StringCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey + prefixLength) + prefixBias);
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        short separatorKey = (short) (MaskTable.mask() ^ 0xffffde02);
        short separatorBias = (short) (MaskTable.mask() ^ 0xfffff2aa);
        int[] separatorChars = new int["".length()];
        StringCursor separatorCursor = new StringCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int ch = separatorCursor.next();
            CharCodec codec = CharCodec.of(ch);
            separatorChars[separatorLength] = codec.fromValue(separatorKey + separatorLength + codec.toValue(ch) - separatorBias);
            separatorLength++;
        }
        String separator = new String(separatorChars, 0, separatorLength);
        String suffix = StringDecryptor.decode("", (short) (MaskTable.mask() ^ 0xfffff42a));
        String main = prefix + mainBase.get(Calendar.DAY_OF_MONTH)
                + separator + MONTH_NAMES[mainBase.get(Calendar.MONTH)]
                + separator + mainBase.get(Calendar.YEAR)
                + suffix;

        mainBase.add(Calendar.DATE, 7);
        String modified = prefix + mainBase.get(Calendar.DAY_OF_MONTH)
                + separator + MONTH_NAMES[mainBase.get(Calendar.MONTH)]
                + separator + mainBase.get(Calendar.YEAR)
                + suffix;

        mainBase.add(Calendar.DATE, 14);
        String second = prefix + mainBase.get(Calendar.DAY_OF_MONTH)
                + separator + MONTH_NAMES[mainBase.get(Calendar.MONTH)]
                + separator + mainBase.get(Calendar.YEAR)
                + suffix;

        String firstOption = StringDecryptor.unshift("", (short) (OffsetTable.offset() ^ 0x217));
        String mainLabel = StringDecryptor.unmask("", (short) (ShiftTable.shift() ^ 0xffffad64));
        short modifiedKey = (short) (ShiftTable.shift() ^ 0xfffff3cb);
        int[] modifiedChars = new int["".length()];
        StringCursor modifiedCursor = new StringCursor("");
        int modifiedLength = 0;
        while (modifiedCursor.hasNext()) {
            int ch = modifiedCursor.next();
            CharCodec codec = CharCodec.of(ch);
            modifiedChars[modifiedLength] = codec.fromValue(modifiedKey + modifiedLength + codec.toValue(ch));
            modifiedLength++;
        }
        String modifiedLabel = new String(modifiedChars, 0, modifiedLength);
        short secondKey = (short) (SeedTable.seed() ^ 0x596f);
        int[] secondChars = new int["".length()];
        StringCursor secondCursor = new StringCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.of(ch);
            secondChars[secondLength] = codec.fromValue(codec.toValue(ch) - (secondKey + secondLength));
            secondLength++;
        }
        String secondLabel = new String(secondChars, 0, secondLength);
        short lastKey = (short) (MaskTable.mask() ^ 0xffffd66d);
        int[] lastChars = new int["".length()];
        StringCursor lastCursor = new StringCursor("");
        int lastLength = 0;
        while (lastCursor.hasNext()) {
            int ch = lastCursor.next();
            CharCodec codec = CharCodec.of(ch);
            lastChars[lastLength] = codec.fromValue(lastKey + lastKey + lastLength + codec.toValue(ch));
            lastLength++;
        }
        String lastOption = new String(lastChars, 0, lastLength);

        String[] options = {
                firstOption,
                mainLabel + main,
                modifiedLabel + modified,
                secondLabel + second,
                lastOption
        };

        builder.setItems(options, (dialog, which) -> {
            if (which == 4) {
                // Let the user pick the date
                dueDateMode = true;
                showDatePicker();
            } else {
                // Extract the date part from the option
                String pattern = StringDecryptor.unmask("", (short) (MaskTable.mask() ^ 0xffffb117));
                String value;
                if (which == 1) value = main.replaceAll(pattern, "");
                else if (which == 2) value = modified.replaceAll(pattern, "");
                else if (which == 3) value = second.replaceAll(pattern, "");
                else value = options[which];

                short cleanKey = (short) (MaskTable.mask() ^ 0xffffa757);
                int[] cleanChars = new int["".length()];
                StringCursor cleanCursor = new StringCursor("");
                int cleanLength = 0;
                while (cleanCursor.hasNext()) {
                    int ch = cleanCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    cleanChars[cleanLength] = codec.fromValue(cleanKey + cleanLength + codec.toValue(ch));
                    cleanLength++;
                }
                String cleanDate = value.replaceAll(new String(cleanChars, 0, cleanLength), "");

                this.captionText.setText("" + cleanDate.trim());

                attached = this.captionText.getText().toString().trim()
                        .equalsIgnoreCase(StringDecryptor.unscramble("", (short) (OffsetTable.offset() ^ 0x7b21)));
                this.captionText.setTextColor(getResources().getColor(com.cyterex.apps.pingit.R.color.grey_454545));
                updateSubmitState();
            }
        });
        builder.show();
    }

    @Override
    public void onPositionChanged(int index, int top, int bottom) {
        if (dueDateMode) {
            if (this.height == index && dueMonth == top && sizeIndex == bottom) {
                updateDateDisplay();
            } else {
                this.height = index;
                dueMonth = top;
                sizeIndex = bottom;
                updateDateDisplay();
            }
        } else if (counter != index || retryCount != top || mode != bottom) {
            counter = index;
            retryCount = top;
            mode = bottom;
            updateDateDisplay();
        }
        updateSubmitState();
        busy = true;

    }

    public static EditText getNoteInput(CreateInvoiceActivity activity) {
        return activity.inputField;
    }

    private boolean launchWithGrant(ActivityInfo info, Intent intent, int code) {
        Intent inner = new Intent(intent);
        short flagsKey = (short) (OffsetTable.offset() ^ 0x14d8);
        String namePart = code + StringDecryptor.decode("", (short) (ShiftTable.shift() ^ 0xffffe1a5)) + info.name
                + StringDecryptor.unshift("", (short) (OffsetTable.offset() ^ 0x4d05)) + info.packageName;
        int[] flagsChars = new int["".length()];
        StringCursor flagsCursor = new StringCursor("");
        int flagsLength = 0;
        while (flagsCursor.hasNext()) {
            int ch = flagsCursor.next();
            CharCodec codec = CharCodec.of(ch);
            flagsChars[flagsLength] = codec.fromValue(codec.toValue(ch) - (flagsKey + flagsKey + flagsLength));
            flagsLength++;
        }
        String entry = namePart + new String(flagsChars, 0, flagsLength) + info.flags;

        short tagKey = (short) (MaskTable.mask() ^ 0xffffa022);
        int[] tagChars = new int["".length()];
        StringCursor tagCursor = new StringCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(ch));
            tagLength++;
        }
        LogUtil.info(new String(tagChars, 0, tagLength), entry);

        try {
            inner.setComponent(new ComponentName(info.packageName, info.name));

            scheduleTimeout(info);

            if (intent.getData() != null) {
                grantUriPermission(info.packageName, intent.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                short extraKey = (short) (MaskTable.mask() ^ 0xfffff04c);
                int[] extraChars = new int["".length()];
                StringCursor extraCursor = new StringCursor("");
                int extraLength = 0;
                while (extraCursor.hasNext()) {
                    int ch = extraCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    extraChars[extraLength] = codec.fromValue(codec.toValue(ch) - (extraKey + extraLength));
                    extraLength++;
                }
                String label = new String(extraChars, 0, extraLength);
                grantUriPermission(info.packageName, (Uri) intent.getParcelableExtra(label), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(inner, code);

            return true;
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

        return false;
    }

    public static int setYear(CreateInvoiceActivity activity, int value) {
        activity.counter = value;
        return value;
    }

    private void loadAvatar(String label, String phone) {
        if (!AppUtils2.isBlank(phone)) {
            Bitmap raw = contactsManager.getContactPhoto(contactsManager.getContactIdByPhone(phone));
            if (raw != null) {
                try {
                    int size = AppUtils2.dpToPx(this, AppUtils2.dpToPx(this, 35));
                    Bitmap thumb = ThumbnailUtils.extractThumbnail(raw, size, size);
                    if (thumb != null) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), thumb);
                        drawable.setCornerRadius(Math.max(thumb.getWidth(), thumb.getHeight()) / 2f);
                        initialsView.setVisibility(View.GONE);
                        avatarImage.setImageDrawable(drawable);
                        avatarImage.setBackgroundColor(getResources().getColor(com.cyterex.apps.pingit.R.color.transparent));
                    }
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            } else {
                if (!AppUtils2.isBlank(label) && AppUtils2.matchesPattern(("" + label.charAt(0))
                        .trim())) {
                    initialsView.setVisibility(View.VISIBLE);
                    initialsView.setText(String.valueOf(label.charAt(0)).toUpperCase());
                    avatarImage.setImageDrawable(ImageUtils.createDigitAvatar(this, phone));
                    avatarImage.setBackgroundColor(getResources().getColor(com.cyterex.apps.pingit.R.color.transparent));
                } else {
                    avatarImage.setImageResource(com.cyterex.apps.pingit.R.drawable.default_avatar_icon);
                    avatarImage.setBackgroundResource(com.cyterex.apps.pingit.R.drawable.circle_blue);
                    initialsView.setVisibility(View.GONE);
                }
            }
        } else {
            avatarImage.setImageResource(com.cyterex.apps.pingit.R.drawable.default_avatar_icon);
            avatarImage.setBackgroundResource(com.cyterex.apps.pingit.R.drawable.circle_blue);
            initialsView.setVisibility(View.GONE);
        }
        avatarImage.setContentDescription(getResources().getString(com.cyterex.apps.pingit.R.string.cdPayAPerson));
    }

    private void submitPayment() {
        String format = StringDecryptor.restore("", (short) (SeedTable.seed() ^ 0x953));
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.UK);
        short zoneKey = (short) (OffsetTable.offset() ^ 0x770);
        int[] zoneChars = new int["".length()];
        StringCursor zoneCursor = new StringCursor("");
        int zoneLength = 0;
        while (zoneCursor.hasNext()) {
            int ch = zoneCursor.next();
            CharCodec codec = CharCodec.of(ch);
            zoneChars[zoneLength] = codec.fromValue(codec.toValue(ch) - (zoneKey + zoneLength));
            zoneLength++;
        }
        String lang = new String(zoneChars, 0, zoneLength);
        formatter.setTimeZone(TimeZone.getTimeZone(lang));
        short timeKey = (short) (ShiftTable.shift() ^ 0xffffed37);
        int[] timeChars = new int["".length()];
        StringCursor timeCursor = new StringCursor("");
        int timeLength = 0;
        while (timeCursor.hasNext()) {
            int ch = timeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            timeChars[timeLength] = codec.fromValue(timeKey + timeKey + timeLength + codec.toValue(ch));
            timeLength++;
        }
        String time = new String(timeChars, 0, timeLength);
        SimpleDateFormat parser = new SimpleDateFormat(time, Locale.UK);
        parser.setTimeZone(TimeZone.getTimeZone(lang));
        detailsModel.setSignature(inputField.getText()
                .toString());
        detailsModel.setTimestamp("" + formatter.format(new Date()));
        detailsModel.setSummary("" + formatter.format(new Date()));
        try {
            Date d = parser.parse(dateLabel.getText()
                    .toString());
            parser.applyPattern(format);
            detailsModel.setTag(parser.format(d));

        } catch (ParseException e) {
            LogUtil.reportException(e);
        }
        if (!attached) {
            try {
                SimpleDateFormat p = new SimpleDateFormat(time, Locale.UK);
                p.setTimeZone(TimeZone.getTimeZone(lang));
                String dateStr = captionText.getText()
                        .toString();
                Date d = p.parse(dateStr);
                p.applyPattern(format);
                detailsModel.setRegion(p.format(d));

            } catch (ParseException e) {
                LogUtil.reportException(e);
            }
        }
        detailsModel.setEnabled(attached);
        short respKeyA = (short) (OffsetTable.offset() ^ 0x5b90);
        short respKeyB = (short) (OffsetTable.offset() ^ 0x3258);
        int[] respChars = new int["".length()];
        StringCursor respCursor = new StringCursor("");
        int respLength = 0;
        while (respCursor.hasNext()) {
            int ch = respCursor.next();
            CharCodec codec = CharCodec.of(ch);
            respChars[respLength] = codec.fromValue(codec.toValue(ch) - (respKeyA + respLength) - respKeyB);
            respLength++;
        }
        String respKey = new String(respChars, 0, respLength);
        ApiResponse response = (ApiResponse) params.get(respKey);
        if (response != null) {
            if (!AppUtils2.isBlank(response.getSessionId())) {
                detailsModel.setPayload(response.getSessionId());
            }
        }
        if (loading) {
            hideProgress();
            showProgress("", getString(com.cyterex.apps.pingit.R.string.updating_invoice), false);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short actionKey = (short) (ShiftTable.shift() ^ 0xffffc5c8);
            short actionBias = (short) (ShiftTable.shift() ^ 0xffff9d2d);
            int[] actionChars = new int["".length()];
            StringCursor actionCursor = new StringCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(ch) + actionBias);
                actionLength++;
            }
            dispatcher.dispatch(new String(actionChars, 0, actionLength), this, detailsModel);
        } else {
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            short actionKey = (short) (MaskTable.mask() ^ 0xffff8640);
            short actionBias = (short) (MaskTable.mask() ^ 0xffffba9d);
            int[] actionChars = new int["".length()];
            StringCursor actionCursor = new StringCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                actionChars[actionLength] = codec.fromValue(codec.toValue(ch) - (actionKey + actionLength) + actionBias);
                actionLength++;
            }
            dispatcher.dispatch(new String(actionChars, 0, actionLength), this, detailsModel);
        }
        if (invoiceData.getImageBytes() != null) {
            byte[] imageBytes = invoiceData.getImageBytes();
            short byteKeyA = (short) (ShiftTable.shift() ^ 0xffffb41d);
            short byteKeyB = (short) (ShiftTable.shift() ^ 0xffffaf78);
            int[] byteKeyChars = new int["".length()];
            StringCursor byteKeyCursor = new StringCursor("");
            int byteKeyLength = 0;
            while (byteKeyCursor.hasNext()) {
                int ch = byteKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                byteKeyChars[byteKeyLength] = codec.fromValue(byteKeyA + byteKeyLength + codec.toValue(ch) - byteKeyB);
                byteKeyLength++;
            }
            String byteKey = new String(byteKeyChars, 0, byteKeyLength);
            params.put(byteKey, imageBytes);
        }

    }

    public static int getPendingDay(CreateInvoiceActivity activity) {
        return activity.sizeIndex;
    }

    private void updateSubmitState() {
        if (!AppUtils2.isBlank(inputField.getText()
                .toString()) && !AppUtils2.isBlank(dateLabel.getText()
                .toString()) && !AppUtils2.isBlank(captionText.getText()
                .toString()) && !captionText.getText()
                .toString()
                .equalsIgnoreCase(getString(com.cyterex.apps.pingit.R.string.set_payment_date)) && detailsLayout.getVisibility() == View.VISIBLE) {
            cameraButton.setEnabled(true);
        } else {
            cameraButton.setEnabled(false);
        }
    }
}
