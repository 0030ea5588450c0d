package app.ui;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback {
    private static String pendingExtra = "";
    private int state;
    private LinearLayout bottomRow;
    private LinearLayout emptyLayout2;
    private LinearLayout buttonLayout;
    private LinearLayout bodyLayout;
    private LinearLayout.LayoutParams layoutParams;
    private LinearLayout agreedHolder;
    private CustomerProfile groupResponse;
    private LinearLayout dateLayout;
    private LinearLayout actionLayout;
    private LinearLayout actionLayout2;
    private Ticket transaction;
    private LinearLayout actionLayout4;
    private ImageButton shareButton;
    private LinearLayout detailsContainer;
    private RelativeLayout rootLayout2;
    private LinearLayout actionsLayout;
    private boolean isLoggedIn;
    private LinearLayout container;
    private TextView titleText;
    private TextView valueText;
    private String actionType;
    private String key;
    private boolean isInternational;
    private String accountName;

    private void handleAction(int position, int action, int mode) {
        String payFlagKey = StringDecryptor.decryptAndOr("",
                (short) (RandomSource2.nextRandomInt() ^ 0x2179));
        String requestFlagKey = StringDecryptor.decryptSubtract("",
                (short) (RandomSource.nextInt() ^ 0xffffc4bf), (short) (RandomSource.nextInt() ^ 0xffff8805));
        String contactName = null;
        String contactPermission = StringDecryptor.decryptOffset("",
                (short) (RandomSource2.nextRandomInt() ^ 0x546a), (short) (RandomSource2.nextRandomInt() ^ 0x4fab));
        short extraKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x525d);
        short extraKeyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6417);
        // Decode the obfuscated extra key one code point at a time
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[count] = unit.decodeChar(unit.cipherKey(codePoint) - (extraKeyShift + count) + extraKeyOffset);
            count++;
        }
        String transactionKey = new String(chars, 0, count);
        String displayName = "";
        if (mode != 222) {
            if (mode == 333) {
                switch (action) {
                    case 120:
                        if (this.actionType.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4a35)))) {
                            openUri(this.transaction.getMobileNumber());
                            break;
                        }
                        openUri(this.transaction.getPhoneNumber());
                        break;
                    case 130:
                        shareContact(this.transaction.getPhoneNumber(), "");
                        break;
                    case 140:
                        if (this.transaction.getDisplayName() != null && this.transaction.getDisplayName().trim().length() > 0) {
                            String name = this.transaction.getDisplayName().trim();
                            short shift = (short) (SeedGenerator2.nextInt() ^ 0x2e71);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + length));
                                length++;
                            }
                            if (!name.equalsIgnoreCase(new String(decoded, 0, length)) && !this.transaction.getPhoneNumber().trim().contentEquals(name)) {
                                contactName = name;
                            }
                        }
                        if (ContextCompat.checkSelfPermission(this, contactPermission) != 0) {
                            AppUtils.requestPermission(this, contactPermission, PermissionRequests.SAVE_CONTACT);
                            break;
                        }
                        openContact(this.transaction.getPhoneNumber(), contactName);
                        break;
                    case 170:
                    case 230:
                        {
                            if (this.isLoggedIn) {
                                startActivity(new Intent(this, HomeActivity2.class));
                                break;
                            }
                            if (this.actionType.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x6189)))) {
                                startActivity(new Intent(this, WebpayActivity.class));
                                break;
                            }
                            Intent intent = new Intent(this, PayActivity.class);
                            intent.putExtra(payFlagKey, true);
                            if (!AppUtils.isEmpty(pendingExtra)) {
                                String extraValue = pendingExtra;
                                short shift = (short) (SeedGenerator.seedInt() ^ 0xfffff3c5);
                                int[] decoded = new int["".length()];
                                CharReader caseReader = new CharReader("");
                                int length = 0;
                                while (caseReader.hasNext()) {
                                    int point = caseReader.nextChar();
                                    CodeUnitType type = CodeUnitType.forCodePoint(point);
                                    decoded[length] = type.decodeChar(shift + length + type.cipherKey(point));
                                    length++;
                                }
                                intent.putExtra(new String(decoded, 0, length), extraValue);
                            }
                            intent.putExtra(transactionKey, this.transaction);
                            startActivity(intent);
                            break;
                        }
                    case 210:
                        {
                            String number = this.transaction.getPhoneNumber();
                            if (this.transaction.getStatus() == 1) {
                                shareContact(number, getResources().getString(R.string.RemindSmsMsgNonReg));
                                break;
                            }
                            shareContact(number, getResources().getString(R.string.RemindSmsMsgReg));
                            break;
                        }
                    case 220:
                        {
                            String tag = ((BaseActivity2) this).screenName;
                            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7348);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(shift + shift + shift + length + type.cipherKey(point));
                                length++;
                            }
                            LogUtil.warning(tag, new String(decoded, 0, length));
                            processTransaction(this.transaction.getTransactionId());
                            break;
                        }
                    case 240:
                        {
                            String tag = ((BaseActivity2) this).screenName;
                            short shift = (short) (RandomSource.nextInt() ^ 0xfffffda1);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + shift + shift + length));
                                length++;
                            }
                            LogUtil.warning(tag, new String(decoded, 0, length));
                            processTransaction(this.transaction.getTransactionId());
                            break;
                        }
                    case 285:
                        {
                            String tag = ((BaseActivity2) this).screenName;
                            short shift = (short) (RandomSource.nextInt() ^ 0xffff9eff);
                            short bias = (short) (RandomSource.nextInt() ^ 0xffffda63);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(shift + length + type.cipherKey(point) - bias);
                                length++;
                            }
                            LogUtil.warning(tag, new String(decoded, 0, length));
                            if (this.transaction.getGroupId() != null) {
                                showConfirmDialog(getString(R.string.yes),
                                        getString(R.string.no),
                                        getString(R.string.close_group_msg_title),
                                        getString(R.string.are_you_sure_close_group), true,
                                        new CloseGroupListener(this), null);
                                break;
                            }
                            showConfirmDialog(getString(R.string.yes),
                                    getString(R.string.no),
                                    getString(R.string.delete_request),
                                    getString(R.string.delete_request_dialog_msg), true,
                                    new DeleteRequestListener(this), null);
                            break;
                        }
                    case 350:
                        {
                            Intent intent = new Intent(this, MakeRequestActivity.class);
                            intent.putExtra(requestFlagKey, true);
                            intent.putExtra(transactionKey, this.transaction);
                            startActivity(intent);
                            break;
                        }
                    case 360:
                        {
                            String fileUrl = this.transaction.getOwner().getAttachment().getFileUrl();
                            String fileType = this.transaction.getOwner().getAttachment().getFileType();
                            if (!AppUtils.isEmpty(fileUrl) && !AppUtils.isEmpty(fileType)) {
                                AppUtils.openExternal(this, fileUrl, fileType);
                                break;
                            }
                            Toast.makeText(this, getString(R.string.something_gone_wrong), Toast.LENGTH_LONG)
                                    .show();
                            break;
                        }
                    default:
                        break;
                }
            }
        } else {
            String fourthMobileType = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff87f5), (short) (SeedGenerator.seedInt() ^ 0xffff9d68));
            short thirdShift = (short) (SeedGenerator.seedInt() ^ 0xffffd2ef);
            short thirdBias = (short) (SeedGenerator.seedInt() ^ 0xffffa8c9);
            int[] thirdChars = new int["".length()];
            CharReader thirdReader = new CharReader("");
            int thirdCount = 0;
            while (thirdReader.hasNext()) {
                int point = thirdReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(point);
                thirdChars[thirdCount] = type.decodeChar(thirdShift + thirdCount + type.cipherKey(point) + thirdBias);
                thirdCount++;
            }
            String thirdMobileType = new String(thirdChars, 0, thirdCount);
            String secondMobileType = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe174), (short) (SeedGenerator.seedInt() ^ 0xfffffa5b));
            short intlShift = (short) (SeedGenerator.seedInt() ^ 0xffffe6ec);
            short intlBias = (short) (SeedGenerator.seedInt() ^ 0xffffab4d);
            int[] intlChars = new int["".length()];
            CharReader intlReader = new CharReader("");
            int intlCount = 0;
            while (intlReader.hasNext()) {
                int point = intlReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(point);
                intlChars[intlCount] = type.decodeChar(intlShift + intlCount + type.cipherKey(point) - intlBias);
                intlCount++;
            }
            String internationalType = new String(intlChars, 0, intlCount);
            short firstShift = (short) (RandomSource.nextInt() ^ 0xffffdaf4);
            int[] firstChars = new int["".length()];
            CharReader firstReader = new CharReader("");
            int firstCount = 0;
            while (firstReader.hasNext()) {
                int point = firstReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(point);
                firstChars[firstCount] = type.decodeChar(type.cipherKey(point) - (firstShift + firstShift + firstShift + firstCount));
                firstCount++;
            }
            String firstMobileType = new String(firstChars, 0, firstCount);
            switch (action) {
                case 120:
                    if (this.transaction.getNote()
                            .equalsIgnoreCase(StringDecryptor.decryptAlternating("", (short) (RandomSource.nextInt() ^ 0xfffff23b),
                            (short) (RandomSource.nextInt() ^ 0xffffbc86)))) {
                        if (!AppUtils.isEmpty(this.transaction.getMobileNumber())) {
                            openLink(this.transaction.getMobileNumber().trim());
                            break;
                        }
                        openLink(this.transaction.getPhoneNumber().trim());
                        break;
                    }
                    if (!this.transaction.getNote().equalsIgnoreCase(firstMobileType) && !this.transaction.getNote().equalsIgnoreCase(secondMobileType)
                            && !this.transaction.getNote().equalsIgnoreCase(thirdMobileType) && !this.transaction.getNote().equalsIgnoreCase(fourthMobileType)) {
                        openLink(this.transaction.getPhoneNumber().trim());
                        break;
                    }
                    openLink(this.transaction.getMobileNumber().trim());
                    break;
                case 125:
                    {
                        String callLabel = getString(R.string.Call);
                        String cancelLabel = getString(R.string.Cancel);
                        dialogClickListener6 callListener = new dialogClickListener6(this);
                        short shift = (short) (RandomSource.nextInt() ^ 0xffffa9d1);
                        short bias = (short) (RandomSource.nextInt() ^ 0xffff872e);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + length + type.cipherKey(point) + bias);
                            length++;
                        }
                        showConfirmDialog(callLabel, cancelLabel, new String(decoded, 0, length),
                                StringDecryptor.decryptMask("",
                                (short) (SeedGenerator2.nextInt() ^ 0x485d), (short) (SeedGenerator2.nextInt() ^ 0x6b21)), true, callListener, null);
                        break;
                    }
                case 130:
                    if (!this.transaction.getNote().equalsIgnoreCase(firstMobileType) && !this.transaction.getNote().equalsIgnoreCase(secondMobileType)
                            && !this.transaction.getNote().equalsIgnoreCase(thirdMobileType) && !this.transaction.getNote().equalsIgnoreCase(fourthMobileType)) {
                        shareContact(this.transaction.getPhoneNumber(), "");
                        break;
                    }
                    shareContact(this.transaction.getMobileNumber(), "");
                    break;
                case 140:
                    {
                        String tag = ((BaseActivity2) this).screenName;
                        StringBuilder builder = new StringBuilder();
                        short shift = (short) (SeedGenerator2.nextInt() ^ 0x37cd);
                        short bias = (short) (SeedGenerator2.nextInt() ^ 0x15d8);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + length) - bias);
                            length++;
                        }
                        LogUtil.info(tag, builder.append(new String(decoded, 0, length)).append(this.transaction.getNote()).toString());
                        int permissionState = ContextCompat.checkSelfPermission(this, contactPermission);
                        if (!this.transaction.getNote().equalsIgnoreCase(firstMobileType) && !this.transaction.getNote().equalsIgnoreCase(secondMobileType)
                                && !this.transaction.getNote().equalsIgnoreCase(thirdMobileType) && !this.transaction.getNote().equalsIgnoreCase(fourthMobileType)) {
                            String number = this.transaction.getPhoneNumber().trim();
                            String name = this.transaction.getDisplayName().trim();
                            if (!name.equalsIgnoreCase(number)) {
                                displayName = name;
                            }
                            if (permissionState != 0) {
                                AppUtils.requestPermission(this, contactPermission, PermissionRequests.SAVE_PAYEE_CONTACT);
                                break;
                            }
                            openContact(number, displayName);
                            break;
                        }
                        if (permissionState != 0) {
                            AppUtils.requestPermission(this, contactPermission, PermissionRequests.SAVE_MOBILE_CONTACT);
                            break;
                        }
                        openContact(this.transaction.getMobileNumber(), this.transaction.getDisplayName());
                        break;
                    }
                case 150:
                    {
                        if (this.isLoggedIn) {
                            startActivity(new Intent(this, HomeActivity2.class));
                            break;
                        }
                        Intent intent = new Intent(this, MakeRequestActivity.class);
                        intent.putExtra(requestFlagKey, true);
                        intent.putExtra(transactionKey, this.transaction.clone());
                        startActivity(intent);
                        break;
                    }
                case 160:
                    {
                        if (this.isLoggedIn) {
                            startActivity(new Intent(this, HomeActivity2.class));
                            break;
                        }
                        Intent intent = new Intent(this, MakeRequestActivity.class);
                        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffb799);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + shift + length + type.cipherKey(point));
                            length++;
                        }
                        intent.putExtra(new String(decoded, 0, length), true);
                        intent.putExtra(transactionKey, this.transaction.clone());
                        startActivity(intent);
                        break;
                    }
                case 170:
                    {
                        if (this.isLoggedIn) {
                            startActivity(new Intent(this, HomeActivity2.class));
                            break;
                        }
                        if (this.isInternational && !AppUtils.isEmpty(this.transaction.getInternationalNumber()) && !this.transaction.getNote().equalsIgnoreCase(internationalType)) {
                            showLoading();
                            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x6557);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + length));
                                length++;
                            }
                            dispatcher.dispatch(new String(decoded, 0, length), this, null);
                            break;
                        }
                        if (this.isInternational && !AppUtils.isEmpty(this.transaction.getInternationalNumber()) && this.transaction.getNote().equalsIgnoreCase(internationalType)) {
                            showConfirmDialog(getString(R.string.intl_contact_alert_dialog_confirm_button),
                                    getString(R.string.intl_contact_alert_dialog_dismiss_button),
                                    getString(R.string.intl_contact_alert_dialog_title),
                                    getString(R.string.intl_contact_alert_dialog_msg), false,
                                    new OpenActivityDialogListener(this), new ButtonClickListener4(this));
                            break;
                        }
                        Ticket copy = this.transaction.clone();
                        copy.setReference("");
                        copy.setMessage("");
                        Intent intent = new Intent(this, PayActivity.class);
                        intent.putExtra(payFlagKey, true);
                        intent.putExtra(transactionKey, copy);
                        startActivity(intent);
                        break;
                    }
                case 180:
                    showCallDialog(this.transaction.getContactNumber().trim(), this.transaction.getDisplayName().trim());
                    break;
                case 185:
                case 190:
                    openDetails(this.transaction.getRequestId());
                    break;
                case 200:
                case 205:
                    returnResult(this.transaction.getRequestId());
                    break;
                case 250:
                    {
                        if (this.isLoggedIn) {
                            startActivity(new Intent(this, HomeActivity2.class));
                            break;
                        }
                        Intent intent = new Intent(this, PayActivity.class);
                        short shift = (short) (RandomSource.nextInt() ^ 0xffff8767);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + length + type.cipherKey(point));
                            length++;
                        }
                        intent.putExtra(new String(decoded, 0, length), true);
                        intent.putExtra(transactionKey, this.transaction.clone());
                        startActivity(intent);
                        break;
                    }
                case 260:
                    finishWithResult(position);
                    break;
                case 270:
                    selectItem(position);
                    break;
                case 280:
                    {
                        if (this.transaction.getNote().equalsIgnoreCase(internationalType)) {
                            Intent intent = new Intent(this, PaymentCancelActivity.class);
                            String paymentId = this.transaction.getPaymentId();
                            intent.putExtra(StringDecryptor.decryptAlternating("", (short) (SeedGenerator.seedInt() ^ 0xfffffca7),
                                    (short) (SeedGenerator.seedInt() ^ 0xffffd2b7)), paymentId);
                            startActivityForResult(intent, 691);
                            break;
                        }
                        String cancelAction;
                        if (!AppUtils.isEmpty(this.accountName)) {
                            short shift = (short) (SeedGenerator2.nextInt() ^ 0x24f9);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + shift + shift + length));
                                length++;
                            }
                            cancelAction = new String(decoded, 0, length);
                        } else {
                            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7cf7);
                            int[] decoded = new int["".length()];
                            CharReader caseReader = new CharReader("");
                            int length = 0;
                            while (caseReader.hasNext()) {
                                int point = caseReader.nextChar();
                                CodeUnitType type = CodeUnitType.forCodePoint(point);
                                decoded[length] = type.decodeChar(shift + shift + shift + length + type.cipherKey(point));
                                length++;
                            }
                            cancelAction = new String(decoded, 0, length);
                        }
                        String yesLabel = getString(R.string.yes);
                        String noLabel = getString(R.string.no);
                        String message = getString(R.string.confirm_cancel_pending_payment_dialog,
                                this.transaction.getDisplayName());
                        String dispatchAction = cancelAction;
                        DialogInterface.OnClickListener listener = (dialog, which) -> {
                            showProgressDialog("", getString(R.string.PleaseWaitMsg), false);
                            ActionDispatcher2.forActivity(this).dispatch(dispatchAction, this, this.transaction.getPaymentId());
                        };
                        DialogInterface.OnClickListener cancelListener = (dialog, which) -> dismissDialog();
                        short titleShift = (short) (SeedGenerator.seedInt() ^ 0xffff89e6);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(type.cipherKey(point) - (titleShift + titleShift + length));
                            length++;
                        }
                        showConfirmDialog(yesLabel, noLabel, new String(decoded, 0, length), message, true, listener, cancelListener);
                        break;
                    }
                case 300:
                    {
                        String readPermission = StringDecryptor.decryptMask("",
                                (short) (SeedGenerator.seedInt() ^ 0xfffffd3c), (short) (SeedGenerator.seedInt() ^ 0xffff9094));
                        if ((this.state = ContextCompat.checkSelfPermission(this, readPermission)) != 0) {
                            AppUtils.requestPermission(this, readPermission, PermissionRequests.READ_CONTACTS);
                            break;
                        }
                        share();
                        break;
                    }
                case 310:
                    {
                        String actionType = this.actionType;
                        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x36a);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + shift + length + type.cipherKey(point));
                            length++;
                        }
                        if (actionType.equalsIgnoreCase(new String(decoded, 0, length))) {
                            String value = ((Parameter) ((BaseActivity2) this).params
                                    .get(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa52c),
                                    (short) (SeedGenerator.seedInt() ^ 0xffffb9f7)))).getValue();
                            if (value != null && value.trim().length() > 0) {
                                String trimmed = value.trim();
                                showProgressDialog(null, StringDecryptor.decryptOffset("",
                                        (short) (RandomSource2.nextRandomInt() ^ 0x262c), (short) (RandomSource2.nextRandomInt() ^ 0x6aca)), false);
                                new ConnectivityCheckTask2(this).execute(new String[]{trimmed, null, null});
                            }
                        }
                        break;
                    }
                case 320:
                    showReceiptDialog();
                    break;
                case 330:
                    if (this.groupResponse != null) {
                        showProgressDialog("", getString(R.string.fst_confirm_payment_progress), false);
                        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                        String country = this.groupResponse.getCountry();
                        short shift = (short) (SeedGenerator.seedInt() ^ 0xffff9a84);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(type.cipherKey(point) - (shift + length));
                            length++;
                        }
                        dispatcher.dispatch(new String(decoded, 0, length), this, country);
                    }
                    break;
                case 340:
                    if (this.key != null) {
                        Intent intent = new Intent(this, PayActivity.class);
                        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x74bc);
                        int[] decoded = new int["".length()];
                        CharReader caseReader = new CharReader("");
                        int length = 0;
                        while (caseReader.hasNext()) {
                            int point = caseReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(point);
                            decoded[length] = type.decodeChar(shift + shift + shift + length + type.cipherKey(point));
                            length++;
                        }
                        intent.putExtra(new String(decoded, 0, length),
                                StringDecryptor.decryptShiftSub("",
                                (short) (RandomSource.nextInt() ^ 0xfffff79c)));
                        String keyValue = this.key;
                        intent.putExtra(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x3f26)), keyValue);
                        startActivity(intent);
                    }
                    break;
                case 370:
                    shareFile();
                    break;
                default:
                    break;
            }
        }
    }
}
