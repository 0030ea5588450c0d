package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {
    private ImageView ugcImage;
    private ImageView backgroundImage;
    private String title;
    private String avatarUrl;
    private String nameValue;
    private String rawNumber;
    private String defaultAmountText;
    private String amountText3;
    private String formattedDate;
    private String cValueStr;
    private String aValue;
    private String daysText;
    private String currency;
    private String currentUserId;
    private LinearLayout bodyLayout;
    private LinearLayout detailsContainer;
    private LinearLayout.LayoutParams layoutParams;
    private Calendar calendar;
    private int statusCode;
    private boolean isComplete;
    private boolean hasPhoto;
    private int count;
    private int index;
    private String actionType;
    private Ticket transaction;
    private final DateFormat inputDateFormat;
    private String imagePath;
    private List<ResolveInfo> resolveInfos;
    private Intent shareIntent;
    private int requestCode;
    private TextView ifscLabel;
    private TextView exchangeRateText;
    private TextView dateText;
    private ContactLoader imageLoader;
    private int requestCode2;
    private ImageButton shareButton;

    private void initContent() {
        // Suffix appended to both date patterns below
        short suffixShift = (short) (RandomSource.nextInt() ^ 0xffffe165);
        short suffixShift2 = (short) (RandomSource.nextInt() ^ 0xffffd725);
        int[] suffixCodes = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixCount = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            suffixCodes[suffixCount] = shifter.fromIndex(suffixShift + suffixCount + shifter.toIndex(codePoint) + suffixShift2);
            suffixCount++;
        }
        String activityTitle = new String(suffixCodes, 0, suffixCount);
        setTitle(title);
        requestCode2 = 222;
        statusCode = transaction.getStatus();
        currentUserId = transaction.getUserId();
        String trimmedNote = transaction.getNote().trim();
        short noteShift = (short) (SeedGenerator2.nextInt() ^ 0x205c);
        short noteShift2 = (short) (SeedGenerator2.nextInt() ^ 0x167c);
        int[] noteCodes = new int["".length()];
        CodePointIterator noteIterator = new CodePointIterator("");
        int noteCount = 0;
        while (noteIterator.hasNext()) {
            int codePoint = noteIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            noteCodes[noteCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (noteShift + noteCount) + noteShift2);
            noteCount++;
        }
        if (trimmedNote.equalsIgnoreCase(new String(noteCodes, 0, noteCount))) {
            title = getResources().getString(R.string.fst_title_topped_up);
        } else if (transaction.getNote().trim().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff99a0), (short) (RandomSource.nextInt() ^ 0xfffff0b5)))) {
            if (transaction.getStatus() != 4) {
                title = getResources().getString(R.string.fst_title_withdrawn);
            }
        } else if (transaction.getNote().trim().equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffc1e5)))) {
            title = getResources().getString(R.string.fst_title_refunded);
        } else {
            String otherNote = transaction.getNote().trim();
            short refundShift = (short) (SeedGenerator2.nextInt() ^ 0x499f);
            int[] refundCodes = new int["".length()];
            CodePointIterator refundIterator = new CodePointIterator("");
            int refundCount = 0;
            while (refundIterator.hasNext()) {
                int codePoint = refundIterator.next();
                CharShifter shifter = CharShifter.of(codePoint);
                refundCodes[refundCount] = shifter.fromIndex(refundShift + refundShift + refundShift + refundCount + shifter.toIndex(codePoint));
                refundCount++;
            }
            if (otherNote.equalsIgnoreCase(new String(refundCodes, 0, refundCount)) && transaction.getStatus() == 2) {
                title = getResources().getString(R.string.fst_title_refunded);
            }
        }
        if (!AppUtils2.isBlank(transaction.getRawNumber())) {
            rawNumber = transaction.getRawNumber();
        }
        int status = transaction.getStatus();
        boolean showPhoto = true;
        if (status == 0) {
            isComplete = false;
        } else if (transaction.getStatus() == 1) {
            isComplete = true;
        }
        isComplete = transaction.isComplete();
        actionType = transaction.getNote();
        currency = transaction.getCurrency();
        daysText = transaction.getDaysText();
        String userName = transaction.getName();
        String namePattern = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff9182));
        String specialNote = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5465));
        String fallbackText = "";
        if (userName != null && userName.trim().length() > 0) {
            String contactKey = transaction.getContactKey();
            if (!AppUtils2.isBlank(userName) && AppUtils2.matchesPattern6(("" + userName.charAt(0)).trim())) {
                avatarUrl = userName;
            } else if (!AppUtils2.isBlank(contactKey)) {
                String resolvedName = imageLoader.lookupDisplayName(contactKey);
                if (!AppUtils2.isBlank(resolvedName)) {
                    avatarUrl = resolvedName;
                } else {
                    avatarUrl = userName;
                }
            } else {
                avatarUrl = userName;
            }
            if (transaction.getNote().equals(specialNote) && transaction.getName().matches(namePattern)) {
                avatarUrl = transaction.getContactKey();
            }
        } else {
            avatarUrl = transaction.getContactKey();
        }
        if (transaction.getNote().equals(specialNote)) {
            if (transaction.getName().matches(namePattern)) {
                nameValue = transaction.getName();
            } else {
                nameValue = transaction.getContactKey();
            }
        } else {
            nameValue = transaction.getContactKey();
        }
        amountText3 = transaction.getAmountText();
        defaultAmountText = FormatUtils.formatCurrency(transaction.getAmount()).substring(1);
        try {
            Date deliveryDate = inputDateFormat.parse(transaction.getDate());
            calendar = Calendar.getInstance();
            calendar.setTime(deliveryDate);
            String dayOfMonth = FormatUtils.getString(calendar.get(5));
            StringBuilder patternBuilder = new StringBuilder();
            short prefixShift = (short) (SeedGenerator2.nextInt() ^ 0x6ae8);
            int[] prefixCodes = new int["".length()];
            CodePointIterator prefixIterator = new CodePointIterator("");
            int prefixCount = 0;
            while (prefixIterator.hasNext()) {
                int codePoint = prefixIterator.next();
                CharShifter shifter = CharShifter.of(codePoint);
                prefixCodes[prefixCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (prefixShift + prefixCount));
                prefixCount++;
            }
            String datePrefix = new String(prefixCodes, 0, prefixCount);
            String datePattern = patternBuilder.append(datePrefix).append(dayOfMonth).append(activityTitle).toString();
            formattedDate = new SimpleDateFormat(datePattern, Locale.US).format(deliveryDate);
        } catch (ParseException error) {
            LogUtil.reportException(error);
        }
        if (isSupported()) {
            Intent intent = getIntent();
            short extraShift = (short) (SeedGenerator2.nextInt() ^ 0x18c2);
            int[] extraCodes = new int["".length()];
            CodePointIterator extraIterator = new CodePointIterator("");
            int extraCount = 0;
            while (extraIterator.hasNext()) {
                int codePoint = extraIterator.next();
                CharShifter shifter = CharShifter.of(codePoint);
                extraCodes[extraCount] = shifter.fromIndex(extraShift + extraShift + extraCount + shifter.toIndex(codePoint));
                extraCount++;
            }
            if (!intent.getBooleanExtra(new String(extraCodes, 0, extraCount), false)) {
                showPhoto = false;
            }
        } else {
            showPhoto = false;
        }
        hasPhoto = showPhoto;

        if (!(transaction.getCountText() == null) && transaction.getCountText().trim().length() > 0) {
            try {
                count = Integer.parseInt(transaction.getCountText());
                index = Integer.parseInt(transaction.getCountText());
            } catch (NumberFormatException error) {
                LogUtil.reportException(error);
                count = 0;
                index = 0;
            }
        } else {
            count = 0;
            index = 0;
        }

        StringBuilder storagePathBuilder = new StringBuilder();

        String storagePath = getFilesDir().getPath() + File.separator + StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe7fa), (short) (RandomSource.nextInt() ^ 0xffffdd2f)) + File.separator;
        short fileShift = (short) (SeedGenerator2.nextInt() ^ 0x16ba);
        short fileShift2 = (short) (SeedGenerator2.nextInt() ^ 0x214e);
        int[] fileCodes = new int["".length()];
        CodePointIterator fileIterator = new CodePointIterator("");
        int fileCount = 0;
        while (fileIterator.hasNext()) {
            int codePoint = fileIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            fileCodes[fileCount] = shifter.fromIndex(fileShift + fileCount + shifter.toIndex(codePoint) + fileShift2);
            fileCount++;
        }
        imagePath = storagePathBuilder.append(storagePath).append(new String(fileCodes, 0, fileCount)).toString();

        isComplete = transaction.isComplete();

        if (hasPhoto) {
            if (transaction.isComplete()) {
                HashMap<Object, Object> params = ((BaseActivity2) this).params;
                short paramShift = (short) (RandomSource2.nextRandomInt() ^ 0x5098);
                short paramShift2 = (short) (RandomSource2.nextRandomInt() ^ 0x384c);
                int[] paramCodes = new int["".length()];
                CodePointIterator paramIterator = new CodePointIterator("");
                int paramCount = 0;
                while (paramIterator.hasNext()) {
                    int codePoint = paramIterator.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    paramCodes[paramCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (paramShift + paramCount) + paramShift2);
                    paramCount++;
                }
                aValue = ((ProfileData) params.get(new String(paramCodes, 0, paramCount))).getHandler().getValue();
            } else {
                aValue = transaction.getName();
            }
        } else {
            aValue = "";
        }
        try {
            if (!AppUtils2.isBlank(transaction.getSettledDate())) {
                Date cDate = inputDateFormat.parse(transaction.getSettledDate());
                calendar = Calendar.getInstance();
                calendar.setTime(cDate);
                String dayOfSettlement = FormatUtils.getString(calendar.get(5));
                cValueStr = new SimpleDateFormat(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x7055), (short) (SeedGenerator2.nextInt() ^ 0x18c7)) + dayOfSettlement + activityTitle, Locale.US).format(cDate);
            }
        } catch (ParseException settleError) {
            LogUtil.reportException(settleError);
        }
        ugcImage = (ImageView) findViewById(R.id.ivUgc);
        requestCode = getIntent().getIntExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6c20)), 0);
        PackageManager packageManager = getPackageManager();
        short actionShift = (short) (SeedGenerator2.nextInt() ^ 0xdab);
        int[] actionCodes = new int["".length()];
        CodePointIterator actionIterator = new CodePointIterator("");
        int actionCount = 0;
        while (actionIterator.hasNext()) {
            int codePoint = actionIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            actionCodes[actionCount] = shifter.fromIndex(actionShift + actionShift + actionShift + actionCount + shifter.toIndex(codePoint));
            actionCount++;
        }
        String intentAction = new String(actionCodes, 0, actionCount);
        shareIntent = new Intent(intentAction);
        shareIntent.setType(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffc142)));
        short textKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x76cb);
        int[] textKeyCodes = new int["".length()];
        CodePointIterator textKeyIterator = new CodePointIterator("");
        int textKeyCount = 0;
        while (textKeyIterator.hasNext()) {
            int codePoint = textKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            textKeyCodes[textKeyCount] = shifter.fromIndex(textKeyShift + textKeyCount + shifter.toIndex(codePoint));
            textKeyCount++;
        }
        shareIntent.putExtra(new String(textKeyCodes, 0, textKeyCount), StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x63d2)));
        short extraKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x143d);
        int[] extraKeyCodes = new int["".length()];
        CodePointIterator extraKeyIterator = new CodePointIterator("");
        int extraKeyCount = 0;
        while (extraKeyIterator.hasNext()) {
            int codePoint = extraKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            extraKeyCodes[extraKeyCount] = shifter.fromIndex(extraKeyShift + extraKeyShift + extraKeyCount + shifter.toIndex(codePoint));
            extraKeyCount++;
        }
        String extraKey = new String(extraKeyCodes, 0, extraKeyCount);
        short extraValueShift = (short) (RandomSource2.nextRandomInt() ^ 0x2543);
        short extraValueShift2 = (short) (RandomSource2.nextRandomInt() ^ 0x2e46);
        int[] extraValueCodes = new int["".length()];
        CodePointIterator extraValueIterator = new CodePointIterator("");
        int extraValueCount = 0;
        while (extraValueIterator.hasNext()) {
            int codePoint = extraValueIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            extraValueCodes[extraValueCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (extraValueShift + extraValueCount) - extraValueShift2);
            extraValueCount++;
        }
        shareIntent.putExtra(extraKey, new String(extraValueCodes, 0, extraValueCount));
        resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
        LayoutInflater.from(this);
        String currentActionType = this.actionType;
        actionType = currentActionType != null ? currentActionType : fallbackText;
        if (hasPhoto) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ugcImage.setImageBitmap(new WeakReference<>(bitmap).get());
            ugcImage.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
            super.toolbar.setAlpha(0.92f);
            super.toolbar.setBackgroundResource(R.color.transparent);
            backgroundImage.setAlpha(0.92f);
            backgroundImage.setImageResource(R.drawable.pingit_background_drawable);
        }
    }

    private void finishWithResult(int resultCode) {
        short separatorShift = (short) (SeedGenerator2.nextInt() ^ 0x2570);
        int[] separatorCodes = new int["\n".length()];
        CodePointIterator separatorIterator = new CodePointIterator("\n");
        int separatorCount = 0;
        while (separatorIterator.hasNext()) {
            int codePoint = separatorIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            separatorCodes[separatorCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (separatorShift + separatorShift + separatorCount));
            separatorCount++;
        }
        if (transaction == null) {
            dismissLoading();
            short messageShift = (short) (RandomSource.nextInt() ^ 0xffffed23);
            int[] messageCodes = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageCount = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharShifter shifter = CharShifter.of(codePoint);
                messageCodes[messageCount] = shifter.fromIndex(messageShift + messageCount + shifter.toIndex(codePoint));
                messageCount++;
            }
            showDialog(null, new String(messageCodes, 0, messageCount), true, null);
            return;
        }
        String userAmount = transaction.getDetailsText().split(new String(separatorCodes, 0, separatorCount))[0];
        Intent resultIntent = new Intent();
        int requestCodeValue = requestCode;
        resultIntent.putExtra(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc5d3)), requestCodeValue);
        boolean photoShown = hasPhoto;
        short photoKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffffbd87);
        int[] photoKeyCodes = new int["".length()];
        CodePointIterator photoKeyIterator = new CodePointIterator("");
        int photoKeyCount = 0;
        while (photoKeyIterator.hasNext()) {
            int codePoint = photoKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            photoKeyCodes[photoKeyCount] = shifter.fromIndex(photoKeyShift + photoKeyShift + photoKeyCount + shifter.toIndex(codePoint));
            photoKeyCount++;
        }
        resultIntent.putExtra(new String(photoKeyCodes, 0, photoKeyCount), photoShown);
        short amountKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x3711);
        short amountKeyShift2 = (short) (SeedGenerator2.nextInt() ^ 0x6b75);
        int[] amountKeyCodes = new int["".length()];
        CodePointIterator amountKeyIterator = new CodePointIterator("");
        int amountKeyCount = 0;
        while (amountKeyIterator.hasNext()) {
            int codePoint = amountKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            amountKeyCodes[amountKeyCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (amountKeyShift + amountKeyCount) - amountKeyShift2);
            amountKeyCount++;
        }
        resultIntent.putExtra(new String(amountKeyCodes, 0, amountKeyCount), userAmount);
        int requestCode2Value = requestCode2;
        resultIntent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x10fc), (short) (SeedGenerator2.nextInt() ^ 0x4816)), requestCode2Value);
        setResult(100, resultIntent);
        finish();
    }

    private void share() {
        String[] shareValues = {nameValue, actionType};
        setLoading(false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short actionKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x3f7e);
        int[] actionKeyCodes = new int["".length()];
        CodePointIterator actionKeyIterator = new CodePointIterator("");
        int actionKeyCount = 0;
        while (actionKeyIterator.hasNext()) {
            int codePoint = actionKeyIterator.next();
            CharShifter shifter = CharShifter.of(codePoint);
            actionKeyCodes[actionKeyCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (actionKeyShift + actionKeyShift + actionKeyShift + actionKeyCount));
            actionKeyCount++;
        }
        dispatcher.dispatch(new String(actionKeyCodes, 0, actionKeyCount), this, shareValues);
    }
}
