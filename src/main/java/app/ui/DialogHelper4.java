package app.ui;

import android.app.AlertDialog;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

public class DialogHelper4 {

    public static boolean isInTimeWindow(final ConfigRecord configRecord) {
        try {
            boolean inRange = false;
            final java.util.Calendar c = java.util.Calendar.getInstance();
            final java.util.Calendar start = java.util.Calendar.getInstance();
            final java.util.Calendar end = java.util.Calendar.getInstance();
            final String day = getDayText(configRecord, c.get(java.util.Calendar.DAY_OF_WEEK)).trim();
            final String pattern = StringDecryptor.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xffffc7e8));
            final String replacement = StringDecryptor.decryptWithKey("", (short)(RandomSource2.nextRandomInt() ^ 0x34f));
            final String hours = day.replaceAll(pattern, replacement);
            if (!TextUtils.isEmpty(hours)) {
                final Scanner scanner = new Scanner(hours);

                final int h1 = scanner.nextInt();
                final int m1 = scanner.nextInt();
                final int h2 = scanner.nextInt();
                final int m2 = scanner.nextInt();

                start.set(Calendar.HOUR_OF_DAY, h1);
                start.set(Calendar.MINUTE, m1);
                start.set(Calendar.SECOND, 0);

                end.set(Calendar.HOUR_OF_DAY, h2);
                end.set(Calendar.MINUTE, m2);
                end.set(Calendar.SECOND, 0);

                inRange = c.after(start) && c.before(end);
            }
            return inRange;
        } catch (final java.lang.Exception e) {
            LogUtil.reportException(e);
        }
        return false;
    }

    private static String getDayText(
            final ConfigRecord config,
            final int d) {
        switch (d) {
            case java.util.Calendar.SUNDAY:
                return config.getSundayHours();
            case java.util.Calendar.MONDAY:
                return config.getMondayHours();
            case java.util.Calendar.TUESDAY:
                return config.getTuesdayHours();
            case java.util.Calendar.WEDNESDAY:
                return config.getWednesdayHours();
            case java.util.Calendar.THURSDAY:
                return config.getThursdayHours();
            case java.util.Calendar.FRIDAY:
                return config.getFridayHours();
            case java.util.Calendar.SATURDAY:
                return config.getSaturdayHours();
            default:
                return config.getMondayHours();
        }
    }

    public static ArrayList<ConfigRecord> filterByCategory(final ArrayList<ConfigRecord> configList) {

        if (configList == null) {
            return null;
        }

        final ArrayList<ConfigRecord> filtered = new ArrayList<ConfigRecord>();
        try {
            for (int i = 0; i < configList.size(); i++) {
                final ConfigRecord record = configList.get(i);

                final String wanted = StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xfffff649));
                if (wanted.equalsIgnoreCase(record.getCategory())) {
                    filtered.add(record);
                }
            }
        } catch (final java.lang.Exception e) {
            LogUtil.reportException(e);
            return configList;
        }
        return filtered;
    }

    public static void showConfirmDialog(final BaseActivity activity, final ConfigRecord config) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String encoded = "";
            final short titleKey = (short)(RandomSource2.nextRandomInt() ^ 0x4a99);
            final int[] titleCodes = new int[encoded.length()];
            final CharReader titleReader = new CharReader(encoded);
            int titleLength = 0;
            while (titleReader.hasNext()) {
                final int codePoint = titleReader.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                titleCodes[titleLength] = type.decodeChar(type.cipherKey(codePoint) - (titleKey + titleKey + titleLength));
                ++titleLength;
            }
            builder.setTitle(new String(titleCodes, 0, titleLength));

            encoded = "";
            final short messageKey = (short)(RandomSource.nextInt() ^ 0xffff87dd);
            final int[] messageCodes = new int[encoded.length()];
            final CharReader messageReader = new CharReader(encoded);
            int messageLength = 0;
            while (messageReader.hasNext()) {
                final int codePoint = messageReader.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                messageCodes[messageLength] = type.decodeChar(messageKey + messageLength + type.cipherKey(codePoint));
                ++messageLength;
            }

            builder.setMessage(new String(messageCodes, 0, messageLength)).setCancelable(false);

            encoded = "";
            final short positiveKey = (short)(SeedGenerator.seedInt() ^ 0xfffffce4);
            final int[] positiveCodes = new int[encoded.length()];
            final CharReader positiveReader = new CharReader(encoded);
            int positiveLength = 0;
            while (positiveReader.hasNext()) {
                final int codePoint = positiveReader.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                positiveCodes[positiveLength] = type.decodeChar(type.cipherKey(codePoint) - (positiveKey + positiveLength));
                ++positiveLength;
            }
            builder.setPositiveButton(new String(positiveCodes, 0, positiveLength), new ShareClickListener2(config, activity));

            final String negativeText = StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x3c3b));

            builder.setNegativeButton(negativeText, new NoOpDialogClickListener());
            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (final java.lang.Exception e) {
            LogUtil.reportException(e);
        }
    }

    public static void showLocationDialog(final BaseActivity activity, final Location location, final ConfigRecord config) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            String encoded = "";
            final int titleSeed = SeedGenerator2.nextInt();
            final short titleKey = (short)(titleSeed ^ 0x11aa);
            final int titleOffsetSeed = SeedGenerator2.nextInt();
            final short titleOffset = (short)(titleOffsetSeed ^ 0x7aa2);
            final int[] titleCodes = new int[encoded.length()];
            final CharReader titleReader = new CharReader(encoded);
            int titleLength = 0;
            while (titleReader.hasNext()) {
                final int codePoint = titleReader.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                titleCodes[titleLength] = type.decodeChar(type.cipherKey(codePoint) - (titleKey + titleLength) + titleOffset);
                ++titleLength;
            }
            builder.setTitle(new String(titleCodes, 0, titleLength));

            encoded = "";
            final short messageKey = (short)(SeedGenerator.seedInt() ^ 0xffffa67d);
            final short messageOffset = (short)(SeedGenerator.seedInt() ^ 0xffffe9f3);
            final int[] messageCodes = new int[encoded.length()];
            final CharReader messageReader = new CharReader(encoded);
            int messageLength = 0;
            while (messageReader.hasNext()) {
                final int codePoint = messageReader.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                messageCodes[messageLength] = type.decodeChar(messageKey + messageLength + type.cipherKey(codePoint) - messageOffset);
                ++messageLength;
            }

            builder.setMessage(new String(messageCodes, 0, messageLength)).setCancelable(false);

            encoded = "";
            final short positiveKey = (short)(SeedGenerator.seedInt() ^ 0xfffff3bd);
            final int[] positiveCodes = new int[encoded.length()];
            final CharReader positiveReader = new CharReader(encoded);
            int positiveLength = 0;
            while (positiveReader.hasNext()) {
                final int codePoint = positiveReader.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                positiveCodes[positiveLength] = type.decodeChar(type.cipherKey(codePoint) - (positiveKey + positiveKey + positiveKey + positiveLength));
                ++positiveLength;
            }
            final String positiveBtnText = new String(positiveCodes, 0, positiveLength);
            builder.setPositiveButton(positiveBtnText, new LocationMapClickListener(location, config, activity));

            final short negativeKey = (short)(RandomSource.nextInt() ^ 0xffffb994);
            final int[] negativeCodes = new int[encoded.length()];
            final CharReader negativeReader = new CharReader(encoded);
            int negativeLength = 0;
            while (negativeReader.hasNext()) {
                final int codePoint = negativeReader.nextChar();
                final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                negativeCodes[negativeLength] = type.decodeChar(negativeKey + negativeKey + negativeKey + negativeLength + type.cipherKey(codePoint));
                ++negativeLength;
            }
            final String negativeBtnText = new String(negativeCodes, 0, negativeLength);
            builder.setNegativeButton(negativeBtnText, new EmptyDialogClickListener());
            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (final java.lang.Exception e) {
            LogUtil.reportException(e);
        }
    }

    public static void showRetryDialog(final BaseActivity activity, final ConfigRecord config) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        String encoded = "";
        final int titleSeed = SeedGenerator2.nextInt();
        final short titleKey = (short)(titleSeed ^ 0x7968);
        final int[] titleCodes = new int[encoded.length()];
        final CharReader titleReader = new CharReader(encoded);
        int titleLength = 0;
        while(titleReader.hasNext()) {
            final int codePoint = titleReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            titleCodes[titleLength] = type.decodeChar(type.cipherKey(codePoint) - (titleKey + titleLength));
            ++titleLength;
        }
        builder.setTitle(new String(titleCodes, 0, titleLength));

        final String message = StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xfffff327));
        builder.setMessage(message).setCancelable(false);

        final ShareDialogListener positiveListener = new ShareDialogListener(config, activity);

        encoded = "";
        final int positiveSeed = RandomSource2.nextRandomInt();
        final short positiveKey = (short)(positiveSeed ^ 0x577b);
        final int positiveOffsetSeed = RandomSource2.nextRandomInt();
        final short positiveOffset = (short)(positiveOffsetSeed ^ 0x3235);
        final int[] positiveCodes = new int[encoded.length()];
        final CharReader positiveReader = new CharReader(encoded);
        int positiveLength = 0;
        while(positiveReader.hasNext()) {
            final int codePoint = positiveReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            positiveCodes[positiveLength] = type.decodeChar(type.cipherKey(codePoint) - (positiveKey + positiveLength) - positiveOffset);
            ++positiveLength;
        }
        final String positiveText = new String(positiveCodes, 0, positiveLength);

        builder.setPositiveButton(positiveText, positiveListener);

        final NoOpClickListener2 negativeListener = new NoOpClickListener2();

        encoded = "";
        final int negativeSeed = SeedGenerator2.nextInt();
        final short negativeKey = (short)(negativeSeed ^ 0x39f0);
        final int negativeOffsetSeed = SeedGenerator2.nextInt();
        final short negativeOffset = (short)(negativeOffsetSeed ^ 0x46cc);
        final int[] negativeCodes = new int[encoded.length()];
        final CharReader negativeReader = new CharReader(encoded);
        int negativeLength = 0;
        while(negativeReader.hasNext()) {
            final int codePoint = negativeReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            negativeCodes[negativeLength] = type.decodeChar(negativeKey + negativeLength + type.cipherKey(codePoint) + negativeOffset);
            ++negativeLength;
        }

        final String negativeText = new String(negativeCodes, 0, negativeLength);
        builder.setNegativeButton(negativeText, negativeListener);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }
}
