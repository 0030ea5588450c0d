/*
 * Static helpers around a PaymentRecord: they pick its primary, selected, first or cleared
 * AccountDetail entries, build paired and masked display strings, and map the description's second
 * part to a payer ActionType. They also read balance, link state and settings through the record's
 * details. The primary account is the details' loader, which setSelectedAccount writes and
 * getPrimaryAccount returns only while the payer is TYPE_P, so refreshType decides whether the
 * primary-number helpers yield anything. Two helpers leave the current screen: one opens a URL
 * after signing out, the other restarts into AlterUserActivity after saving credentials.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

import java.util.ArrayList;
import java.util.List;

public class UserHelper {
    private static final String DEFAULT_DESCRIPTION;
    private static final String DEFAULT_LABEL;
    private static final String DEFAULT_SEPARATOR;
    private static final String DEFAULT_TAG;
    private static final int PREFIX_LENGTH = 6;
    private static final int SUFFIX_LENGTH = 8;
    private static final int ZERO = 0;

    static {
        // Each decoding loop walks its input by code point and turns each one through
        // CodeUnitType, using two key shorts and the position. The string is built from only the
        // first i entries, because the array is sized by char count and surrogate pairs yield
        // fewer code points.
        short s = (short) (RandomSource2.nextRandomInt() ^ 27148);
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 22359);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextCodePoint();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            decoded[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (s + i) + s2);
            i++;
        }
        DEFAULT_TAG = new String(decoded, 0, i);
        DEFAULT_LABEL = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 25520), (short) (SeedGenerator2.nextInt() ^ 29853));
        DEFAULT_DESCRIPTION = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ (-29036)));
        short s3 = (short) (SeedGenerator2.nextInt() ^ 21044);
        int[] decoded2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePoint2 = charReader2.nextCodePoint();
            CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
            decoded2[i2] = codeUnitType2.decodeChar(s3 + s3 + s3 + i2 + codeUnitType2.cipherKey(codePoint2));
            i2++;
        }
        DEFAULT_SEPARATOR = new String(decoded2, 0, i2);
    }

    /**
     * Signs out before the blank check, so even a blank or null URL ends the session. A non-blank
     * URL opens in a new task and stays out of the back stack.
     */
    public static void openUrl(final BaseActivity activity, final String str) {
        ApiSession.getInstance().signOut();
        if (AppUtils2.isBlank(str)) {
            return;
        }
        Uri parse = Uri.parse(str);
        Intent intent = new Intent(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 2390)), parse);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
    }

    public static String getMainToken(final PaymentRecord paymentRecord) {
        AccountDetail primaryAccount;
        // Null when the record is null or has no primary account, which covers any payer other
        // than TYPE_P.
        if (paymentRecord == null || (primaryAccount = getPrimaryAccount(paymentRecord)) == null) {
            return null;
        }
        return primaryAccount.getCategory();
    }

    public static boolean hasCompletedAccount(final PaymentRecord paymentRecord) {
        AccountDetail findSelectedAccount;
        // True only for a selected account that is cleared and not active; a missing record, no
        // visible item or an active account all give false.
        if (paymentRecord == null || (findSelectedAccount = findSelectedAccount(paymentRecord)) == null || !findSelectedAccount.isCleared() || findSelectedAccount.isActive()) {
            return false;
        }
        return true;
    }

    public static boolean isFlagged(final PaymentRecord paymentRecord) {
        if (paymentRecord == null) {
            return false;
        }
        // Only a null record is handled here; otherwise the details' hasNoError result is
        // returned.
        return paymentRecord.getDetails().hasNoError();
    }

    public static AccountDetail getFirstAccount(final PaymentRecord paymentRecord) {
        AccountDetail accountDetail;
        if (paymentRecord == null) {
            return null;
        }
        List<AccountDetail> items = paymentRecord.getItems();
        // Null covers a null list, an empty list and a null first entry, so callers need no
        // further checks.
        if (items == null || items.isEmpty() || (accountDetail = items.get(0)) == null) {
            return null;
        }
        return accountDetail;
    }

    public static String getPrimaryNumber(final PaymentRecord paymentRecord) {
        AccountDetail primaryAccount = getPrimaryAccount(paymentRecord);
        if (primaryAccount == null) {
            return null;
        }
        return primaryAccount.getReference();
    }

    private static boolean hasMode(final PaymentRecord paymentRecord) {
        return paymentRecord != null && paymentRecord.getPayer() == ActionType.TYPE_P;
    }

    public static void refreshType(final PaymentRecord paymentRecord) {
        if (paymentRecord == null) {
            return;
        }
        // Starts as null, so every path that fails to match leaves the payer cleared by the final
        // setPayer.
        ActionType actionType = null;
        String description = paymentRecord.getDescription();
        if (!AppUtils2.isBlank(description)) {
            String extractSecondPart = extractSecondPart(description);
            if (!AppUtils2.isBlank(extractSecondPart)) {
                String lowerCase = extractSecondPart.toLowerCase();
                // 65535 marks no match; only the three case branches below change it.
                char c = 65535;
                // The hash picks a candidate branch and equals then confirms the exact text, since
                // distinct strings can share a hash. A hash match with different text leaves c
                // unchanged.
                switch (lowerCase.hashCode()) {
                    case 97:
                        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 19490);
                        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 10770);
                        int[] decoded = new int["".length()];
                        CharReader charReader = new CharReader("");
                        int i = 0;
                        while (charReader.hasNext()) {
                            int codePoint = charReader.nextCodePoint();
                            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                            decoded[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (nextRandomInt + i) + nextRandomInt2);
                            i++;
                        }
                        if (lowerCase.equals(new String(decoded, 0, i))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 102:
                        if (lowerCase.equals(StringDecryptor.decryptOffset("\r", (short) (RandomSource2.nextRandomInt() ^ 29052), (short) (RandomSource2.nextRandomInt() ^ 13362)))) {
                            c = 2;
                            break;
                        }
                        break;
                    case 112:
                        short seedInt = (short) (SeedGenerator.seedInt() ^ (-28545));
                        short seedInt2 = (short) (SeedGenerator.seedInt() ^ (-17975));
                        int[] decoded2 = new int["".length()];
                        CharReader charReader2 = new CharReader("");
                        int i2 = 0;
                        while (charReader2.hasNext()) {
                            int codePoint2 = charReader2.nextCodePoint();
                            CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(codePoint2);
                            decoded2[i2] = codeUnitType2.decodeChar(codeUnitType2.cipherKey(codePoint2) - (seedInt + i2) - seedInt2);
                            i2++;
                        }
                        if (lowerCase.equals(new String(decoded2, 0, i2))) {
                            c = 1;
                            break;
                        }
                        break;
                }
                // Case 97 maps to TYPE_A, case 112 to TYPE_P and case 102 to TYPE_F, through the
                // values 0, 1 and 2 set above.
                if (c == 0) {
                    actionType = ActionType.TYPE_A;
                } else if (c == 1) {
                    actionType = ActionType.TYPE_P;
                } else if (c == 2) {
                    actionType = ActionType.TYPE_F;
                }
            }
        }
        // Runs even when nothing matched or the description was blank, so an earlier payer never
        // survives a refresh.
        paymentRecord.setPayer(actionType);
    }

    public static double getBalance(final PaymentRecord paymentRecord) {
        if (paymentRecord == null) {
            return 0.0d;
        }
        SessionLoader details = paymentRecord.getDetails();
        // Outside mode Z the balance is reported as 0.0, the same as for a null record.
        if (!details.isModeZ()) {
            return 0.0d;
        }
        // Walks settings, storage and key store down to the amount and converts it with
        // doubleValue.
        return details.getSettings().getStorage().getKeyStore().getAmount().doubleValue();
    }

    public static String formatAccount(final AccountDetail accountDetail) {
        if (accountDetail == null) {
            return null;
        }
        // Null if the account is null or if either the name or the number is blank, through
        // formatPair.
        return formatPair(accountDetail.getName(), accountDetail.getNumber());
    }

    private static String extractSecondPart(final String str) {
        String[] split;
        // split treats the separator as a regular expression and drops trailing empty parts. Parts
        // x, y and z give y, and a single part gives null.
        if (AppUtils2.isBlank(str) || (split = str.split(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ (-10984))))).length < 2) {
            return null;
        }
        return split[1];
    }

    public static boolean hasSelected(final PaymentRecord paymentRecord) {
        AccountDetail findSelectedAccount;
        // Like hasCompletedAccount but without the active check: any cleared visible account
        // counts.
        return (paymentRecord == null || (findSelectedAccount = findSelectedAccount(paymentRecord)) == null || !findSelectedAccount.isCleared()) ? false : true;
    }

    private static String getLastEight(final PaymentRecord paymentRecord) {
        String substring;
        String primaryNumber = getPrimaryNumber(paymentRecord);
        if (!AppUtils2.isBlank(primaryNumber)) {
            int length = primaryNumber.length();
            // For a 16-character number this takes indices 8 to 16. The number needs at least
            // eight characters or substring throws.
            substring = primaryNumber.substring(length - 8, length);
        } else {
            substring = null;
        }
        return substring;
    }

    public static void setSelectedAccount(final PaymentRecord paymentRecord, final AccountDetail accountDetail) {
        if (paymentRecord == null) {
            return;
        }
        // The account becomes the details' loader, which getPrimaryAccount reads back only while
        // the payer is TYPE_P.
        paymentRecord.getDetails().setLoader(accountDetail);
    }

    public static boolean isLinked(final PaymentRecord paymentRecord) {
        // False for a null record; otherwise the details' mode V flag.
        return paymentRecord != null && paymentRecord.getDetails().isModeV();
    }

    public static AccountDetail findSelectedAccount(final PaymentRecord paymentRecord) {
        if (paymentRecord == null) {
            return null;
        }
        // Items are checked in list order and the first visible one wins; later visible items are
        // never returned.
        for (AccountDetail accountDetail : paymentRecord.getItems()) {
            if (accountDetail.isVisible()) {
                return accountDetail;
            }
        }
        return null;
    }

    public static void updateConfig(final PaymentRecord paymentRecord, final ConfigHolder configHolder) {
        if (paymentRecord == null || configHolder == null) {
            return;
        }
        SessionLoader details = paymentRecord.getDetails();
        // Listeners are added only in mode Z; a null record or holder, or any other mode, does
        // nothing.
        if (!details.isModeZ()) {
            return;
        }
        details.getSettings().addListener(configHolder);
    }

    public static String formatMasked(final PaymentRecord paymentRecord) {
        if (paymentRecord == null) {
            return null;
        }
        // For the number 1234567890123456 the parts are 123456 and 90123456. A missing primary
        // number makes both parts null, and formatPair then returns null.
        return formatPair(getFirstSix(paymentRecord), getLastEight(paymentRecord));
    }

    private static String getFirstSix(final PaymentRecord paymentRecord) {
        String primaryNumber = getPrimaryNumber(paymentRecord);
        // Needs at least six characters; a blank or missing number gives null.
        return !AppUtils2.isBlank(primaryNumber) ? primaryNumber.substring(0, 6) : null;
    }

    public static String getReference(final PaymentRecord paymentRecord) {
        return paymentRecord == null ? null : paymentRecord.getSelection();
    }

    // The rate the flow was first quoted at, before any newer quote replaced it.
    public static double getCurrentRate(final PaymentRecord paymentRecord) {
        // Reads through details, settings, service and history with no null checks, so the record
        // and every link in that chain must be non-null.
        return paymentRecord.getDetails().getSettings().getService().getHistory().getRate();
    }

    public static AccountDetail getPrimaryAccount(final PaymentRecord paymentRecord) {
        // The loader counts as primary only while the payer is TYPE_P; in any other mode this
        // returns null even when a loader is set.
        if (paymentRecord != null && hasMode(paymentRecord)) {
            return paymentRecord.getDetails().getLoader();
        }
        return null;
    }

    public static String formatPair(String str, String str2) {
        if (AppUtils2.isBlank(str) || AppUtils2.isBlank(str2)) {
            return null;
        }
        // The first value goes through formatSpaced, the second is used unchanged, and both fill a
        // pattern decoded on each call.
        return String.format(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ (-15643))), AppUtils2.formatSpaced(str), str2);
    }

    public static void restartActivity(BaseActivity baseActivity, final String str) {
        // Credentials are stored before the screen change, so they are saved by the time
        // AlterUserActivity starts.
        ApiSession.getInstance().saveCredentials(str);
        Intent intent = new Intent(baseActivity, AlterUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // finishAffinity closes this activity and those below it in the task, and CLEAR_TASK with
        // NEW_TASK makes the new screen the task's only activity.
        baseActivity.finishAffinity();
        baseActivity.startActivity(intent);
    }

    public static List<AccountDetail> getActiveAccounts(final PaymentRecord paymentRecord) {
        List<AccountDetail> arrayList = new ArrayList<>();
        if (paymentRecord == null) {
            // Returns an empty list, never null, so callers can iterate without checking.
            return arrayList;
        }
        for (AccountDetail accountDetail : paymentRecord.getItems()) {
            if (accountDetail.isCleared()) {
                arrayList.add(accountDetail);
            }
        }
        return arrayList;
    }

    public static String joinNames(final PaymentRecord paymentRecord) {
        StringBuilder sb = new StringBuilder();
        List<AccountDetail> activeAccounts = getActiveAccounts(paymentRecord);
        int size = activeAccounts.size();
        for (int i = 0; i < size; i++) {
            sb.append(activeAccounts.get(i).getReference());
            // A separator goes only between entries, so three accounts give two separators and no
            // accounts give an empty string.
            if (i < size - 1) {
                short s = (short) (RandomSource2.nextRandomInt() ^ 13287);
                int[] decoded = new int["\n".length()];
                CharReader charReader = new CharReader("\n");
                int i2 = 0;
                while (charReader.hasNext()) {
                    int codePoint = charReader.nextCodePoint();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                    decoded[i2] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (s + s + i2));
                    i2++;
                }
                sb.append(new String(decoded, 0, i2));
            }
        }
        return sb.toString();
    }
}
