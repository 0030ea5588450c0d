package app.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {


    private ImageButton backButton2, shareButton;
    private Toast toast;
    private TextView pathText, expiresInText, feeText, infoTextEl;
    private int count, statusCode;
    private String accountName;
    private LinearLayout rowLayout, actionLayout, actionsLayout, amountLayout, bodyLayout;
    private Button actionButton;

    private String attachmentPath, imagePath;


    private void saveReceipt() {

        short failedKey = (short) (StringKey.value() ^ 0x3b23);
        int[] failedCodes = new int["".length()];
        CharReader failedReader = new CharReader("");
        int failedLength = 0;
        while (failedReader.hasNext()) {
            int c = failedReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(c);
            failedCodes[failedLength] = unit.decodeChar(unit.cipherKey(c) - (failedKey + failedKey + failedLength));
            failedLength++;
        }
        final String saveFailedMessage = new String(failedCodes, 0, failedLength);

        final String mountedState = StringDecryptor3.decrypt("", (short) (StringSalt.value() ^ 0xffffc4a1));

        try {

            if (!mountedState.equals(Environment.getExternalStorageState())) {

                final Context context = super.appContext;
                short addKey = (short) (StringMask.value() ^ 0xffffd10f);
                short subKey = (short) (StringMask.value() ^ 0xffff948e);

                int[] errorCodes = new int["".length()];
                CharReader errorReader = new CharReader("");
                int errorLength = 0;
                while (errorReader.hasNext()) {
                    int c = errorReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(c);
                    errorCodes[errorLength] = unit.decodeChar(addKey + errorLength + unit.cipherKey(c) - subKey);
                    errorLength++;
                }
                final String errorMessage = new String(errorCodes, 0, errorLength);

                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                return;
            }

            short formatKey = (short) (StringKey.value() ^ 0x68ad);
            int[] formatCodes = new int["".length()];
            CharReader formatReader = new CharReader("");
            int formatLength = 0;
            while (formatReader.hasNext()) {
                int c = formatReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(c);
                formatCodes[formatLength] = unit.decodeChar(unit.cipherKey(c) - (formatKey + formatLength));
                formatLength++;
            }
            final String receiptDateStampFormat = new String(formatCodes, 0, formatLength);

            String receiptDateStamp = android.text.format.DateFormat.format(receiptDateStampFormat, System.currentTimeMillis()).toString();
            String receiptPath = new StringBuilder().append(ConfigValues3.saveDirectory).append(File.separator).append(receiptDateStamp).
                    append(StringDecryptor3.decipher("", (short) (StringMask.value() ^ 0xffff9ff1))).toString();

            if (FileUtils.copyFile(imagePath, receiptPath)) {
                short savedKey = (short) (StringKey.value() ^ 0x6903);
                short savedOffset = (short) (StringKey.value() ^ 0x26a5);
                int[] savedCodes = new int["".length()];
                CharReader savedReader = new CharReader("");
                int savedLength = 0;
                while (savedReader.hasNext()) {
                    int c = savedReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(c);
                    savedCodes[savedLength] = unit.decodeChar(unit.cipherKey(c) - (savedKey + savedLength) - savedOffset);
                    savedLength++;
                }
                final String receiptFileSavedMessage = new String(savedCodes, 0, savedLength);

                infoTextEl.setText(receiptFileSavedMessage);

                short pathKey = (short) (StringSalt.value() ^ 0xffff936f);
                short pathOffset = (short) (StringSalt.value() ^ 0xffffd495);
                int[] pathCodes = new int["".length()];
                CharReader pathReader = new CharReader("");
                int pathLength = 0;
                while (pathReader.hasNext()) {
                    int c = pathReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(c);
                    pathCodes[pathLength] = unit.decodeChar(pathKey + pathLength + unit.cipherKey(c) + pathOffset);
                    pathLength++;
                }
                final String savedToPrefix = new String(pathCodes, 0, pathLength);

                pathText.setText(new StringBuilder().append(savedToPrefix).append(ConfigValues3.saveDirectory).toString());
                infoTextEl.setVisibility(View.VISIBLE);

                // Make the saved receipt visible to the media store
                new MediaScanNotifier(super.appContext, receiptPath);

            } else {
                infoTextEl.setText(saveFailedMessage);
                pathText.setText(StringDecryptor3.decryptPair("",
                        (short) (StringOffset.value() ^ 0x856), (short) (StringOffset.value() ^ 0xf8f)));
                infoTextEl.setVisibility(View.VISIBLE);
            }

            toast.show();

        } catch (Exception e) {
            LogUtil.reportException(e);
            infoTextEl.setText(saveFailedMessage);
            pathText.setText(StringDecryptor3.decode("", (short) (StringKey.value() ^ 0x2f44)));
            infoTextEl.setVisibility(View.VISIBLE);
            toast.show();
        }
    }

    private void shareFile() {
        short actionKey = (short) (StringKey.value() ^ 0x3e2c);
        int[] actionCodes = new int["".length()];
        CharReader actionReader = new CharReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int c = actionReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(c);
            actionCodes[actionLength] = unit.decodeChar(actionKey + actionLength + unit.cipherKey(c));
            actionLength++;
        }
        final String shareActionStr = new String(actionCodes, 0, actionLength);

        Intent shareIntent = new Intent(shareActionStr);
        shareIntent.setType(StringDecryptor3.unscramble("", (short) (StringOffset.value() ^ 0x27f1)));

        final String sharedText = accountName;
        shareIntent.putExtra(StringDecryptor3.decipher("", (short) (StringKey.value() ^ 0x2eb8)), sharedText);
        shareIntent.setFlags(0x1C200000);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        startActivity(Intent.createChooser(shareIntent, ""));
    }

    // Static accessors used by the other parts of this class
    public static String setAttachmentPath(DialogHelper3 helper, String attachmentPath) {
        helper.attachmentPath = attachmentPath;
        return attachmentPath;
    }

    public static void runSaveReceipt(DialogHelper3 helper) {
        helper.saveReceipt();
    }

    private long daysBetween(Date endDate, Date startDate) {
        final double difference = (endDate.getTime() - startDate.getTime());
        return (long) Math.ceil(difference / 86400000);
    }

    private void openContact(String lookupKey, final String displayName) {

        String[] params = {lookupKey, String.valueOf(2)};

        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{StringDecryptor3.decode("", (short) (StringOffset.value() ^ 0x6f1c)),
                        StringDecryptor3.unmask("", (short) (StringKey.value() ^ 0x4e15)),
                        StringDecryptor3.reveal("", (short) (StringSalt.value() ^ 0xffffbda5))},
                StringDecryptor3.decrypt("", (short) (StringMask.value() ^ 0xffffc6d2)),
                params,
                null);

        if (cursor != null && cursor.moveToFirst()) {
            short foundKey = (short) (StringOffset.value() ^ 0x370);
            int[] foundCodes = new int["".length()];
            CharReader foundReader = new CharReader("");
            int foundLength = 0;
            while (foundReader.hasNext()) {
                int c = foundReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(c);
                foundCodes[foundLength] = unit.decodeChar(unit.cipherKey(c) - (foundKey + foundLength));
                foundLength++;
            }
            Toast.makeText(this, new String(foundCodes, 0, foundLength), Toast.LENGTH_LONG).show();
        } else {
            StringBuilder builder = new StringBuilder();
            short uriKey = (short) (StringSalt.value() ^ 0xffffb1d5);
            int[] uriCodes = new int["".length()];
            CharReader uriReader = new CharReader("");
            int uriLength = 0;
            while (uriReader.hasNext()) {
                int c = uriReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(c);
                uriCodes[uriLength] = unit.decodeChar(uriKey + uriKey + uriLength + unit.cipherKey(c));
                uriLength++;
            }
            Uri uri = Uri.parse(builder.append(new String(uriCodes, 0, uriLength)).append(lookupKey).toString());

            String action = StringDecryptor3.decipherPair("",
                    (short) (StringMask.value() ^ 0xffffe440), (short) (StringMask.value() ^ 0xffffdfdf));
            Intent i = new Intent(action, uri).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            short extraKey = (short) (StringKey.value() ^ 0x6265);
            short extraOffset = (short) (StringKey.value() ^ 0xfa8);
            int[] extraCodes = new int["".length()];
            CharReader extraReader = new CharReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int c = extraReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(c);
                extraCodes[extraLength] = unit.decodeChar(extraKey + extraLength + unit.cipherKey(c) + extraOffset);
                extraLength++;
            }
            i.putExtra(new String(extraCodes, 0, extraLength), 2);
            i.putExtra(StringDecryptor3.decryptPair("", (short) (StringOffset.value() ^ 0x509a),
                    (short) (StringOffset.value() ^ 0x5e91)), true);
            if (displayName != null) {
                i.putExtra(StringDecryptor3.decodePair("", (short) (StringMask.value() ^ 0xffffacdb),
                        (short) (StringMask.value() ^ 0xffffa891)), displayName);
            }
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            try {
                startActivity(i);
            } catch (Exception activityException) {
                Toast.makeText(this, StringDecryptor3.decode("", (short) (StringKey.value() ^ 0x501f)), Toast.LENGTH_LONG).show();
                LogUtil.reportException(activityException);
                short tagKey = (short) (StringOffset.value() ^ 0x5eff);
                int[] tagCodes = new int["".length()];
                CharReader tagReader = new CharReader("");
                int tagLength = 0;
                while (tagReader.hasNext()) {
                    int c = tagReader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(c);
                    tagCodes[tagLength] = unit.decodeChar(tagKey + tagKey + tagKey + tagLength + unit.cipherKey(c));
                    tagLength++;
                }
                LogUtil.warning(new String(tagCodes, 0, tagLength),
                        StringDecryptor3.reveal("", (short) (StringMask.value() ^ 0xffffc6bb)));
            }
        }

        if (cursor != null) {
            cursor.close();
        }

    }

    private void showExpiry(long days) {

        if (days == 1L) {
            expiresInText.setText(getString(com.cyterex.apps.pingit.R.string.request_expires_in_day, "" + days));
        } else {
            expiresInText.setText(getString(com.cyterex.apps.pingit.R.string.request_expires_in_days, "" + days));
        }

    }

}
