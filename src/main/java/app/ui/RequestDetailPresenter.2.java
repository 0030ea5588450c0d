package app.ui;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RequestDetailPresenter
extends BaseScreen
implements ViewCallbacks5,
ResultListener2,
ResultCallback3,
ResultListener11,
ResultCallback15 {
    private List<FeedItem> viewModels;
    private FeedItem request;
    private String statusText;
    private ContactSource paymentTarget;
    private boolean isVisible;
    private RequestBuilder featureFlags;
    private ViewContract3 view;
    private final String userName;
    private final String payeeName;
    private final String groupId;
    private final String amountLabel;
    private final String messageText;
    private final String dueLabel;
    private final String message;
    private final String timeText;
    private final String dateText2;
    private final String labelText;
    private final String footerText;
    private final String contactName;
    private final String detailLine;
    private final String emptyText = StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xFFFF836E), (short)(RandomSource.nextInt() ^ 0xFFFFEA98));
    private ArrayList<BookRecord> items;
    private String amountText;
    private final DateFormat dateParser;
    private Calendar calendar;
    private String balanceText;
    private final int flags;
    private String noteText;
    private String note;
    private String pin;
    private NumberFormat currencyFormat;
    private DecimalFormat amountFormat;
    private AppConfig callback;
    private TransferInfo account;
    private String displayText;
    private Boolean isSettled;
    private String dateText;
    private final int mode;
    private int retryCount;
    private String pendingNote;

    private void updateTotalAmount() {
        currencyFormat = NumberFormat.getCurrencyInstance(Locale.UK);
        currencyFormat.setMinimumFractionDigits(2);
        currencyFormat.setMaximumFractionDigits(2);
        String string = account.getSender().getAccount() != null && !TextHelper.isBlank(account.getSender().getAccount().getBalance()) ? currencyFormat.format(new BigDecimal(account.getSender().getAccount().getBalance()).doubleValue()) : "";
        view.showReference(string);
    }

    private void refreshDisplay() {
        items.clear();
        account.setItems(items);
        view.showEmpty();
        isSettled = false;
        view.resetForm();
        if (request.getPlayer().getPrimary().getState() == 4 || request.getPlayer().getPrimary().getState() == 3 || request.getPlayer().getPrimary().getState() == 5) {
            view.showConfirmation();
        } else {
            view.cancelRequest();
        }
        boolean bl2 = false;
        String string = "";
        String string2 = "";
        if (TextHelper.isBlank(note) || !TextHelper.matchesPattern2(amountText)) {
            string2 = !PhoneNumberChecks.isDialable(note) && !PhoneNumberChecks.isLongDistance(note) && !PhoneNumberChecks.isServiceNumber(note) ? note : this.formatNumber(note);
            bl2 = true;
        }
        String string3 = pin;
        short s = (short)(SeedGenerator2.nextInt() ^ 0x1A4E);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(s + n + codeUnitType.cipherKey(n2));
            ++n;
        }
        if (string3.equalsIgnoreCase(new String(nArray, 0, n))) {
            if (request.isRss()) {
                if (request.getPlayer() != null && request.getPlayer().getItems().size() > 0) {
                    String zoneText = ((RequestEntry) request.getPlayer().getItems().get(0)).getZoneText();
                    if (zoneText != null) {
                        string2 = zoneText;
                    }
                }
                if (request.getProvider() != null) {
                    string2 = view.getStringResource(com.cyterex.apps.pingit.R.string.with_pingit_me);
                }
            } else {
                string2 = view.getStringResource(com.cyterex.apps.pingit.R.string.viapingitme);
            }
        }
        if (bl2) {
            view.showTitle(string2);
            if (!TextHelper.isBlank(string2) && TextHelper.matchesPattern2(string2)) {
                pendingNote = string2;
                view.refreshList();
            }
        }
        ListRowItem listRowItem = view.getAccountRow(request);
        handleNavigation(listRowItem);
        if (!TextHelper.isBlank(request.getWebsite())) {
            if (request.getStatus() == 4) {
                statusText = view.getStringResource(com.cyterex.apps.pingit.R.string.fst_group_status_settled);
            } else if (request.getStatus() == 3) {
                statusText = view.getStringResource(com.cyterex.apps.pingit.R.string.fst_group_status_expired);
            } else {
                statusText = view.getStringResource(com.cyterex.apps.pingit.R.string.fst_group_request_status);
            }
        }
        account.setNote(!TextHelper.isBlank(statusText) ? statusText : "");
        view.showPayee(account);
        ContactData contactData = request.getPlayer();
        short s2 = (short)(RandomSource.nextInt() ^ 0xFFFFC861);
        String string4 = StringDecryptor.decryptShift("", s2);
        if (contactData != null && request.getPlayer().getPrimary().getPaidAmount() != null) {
            if (!TextHelper.isBlank(request.getPlayer().getPrimary().getPaidTotal())) {
                view.showReference(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + amountFormat.format(new BigDecimal(request.getPlayer().getPrimary().getPaidTotal())));
            } else {
                view.showReference(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + amountFormat.format(new BigDecimal(string4)));
            }
        } else {
            view.showReference(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + balanceText);
        }
        if (request.getPlayer() != null && request.getPlayer().getPrimary() != null) {
            view.showUrl(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound) + amountFormat.format(new BigDecimal(request.getPlayer().getPrimary().getRequestedTotal())) + StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xFFFFB1F9)) + view.getStringResource(com.cyterex.apps.pingit.R.string.requested));
            view.showTitleText(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x29D8), (short)(RandomSource2.nextRandomInt() ^ 0x2BBC)) + request.getPlayer().getPrimary().getMemberCount() + StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xFFFFE27B), (short)(SeedGenerator.seedInt() ^ 0xFFFFFFFD)));
        } else {
            view.showUrl("");
        }
        short s3 = (short)(SeedGenerator.seedInt() ^ 0xFFFF8EF9);
        short s4 = (short)(SeedGenerator.seedInt() ^ 0xFFFF949B);
        int[] nArray2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int n3 = 0;
        while (charReader2.hasNext()) {
            int n4 = charReader2.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n4);
            nArray2[n3] = codeUnitType.decodeChar(codeUnitType.cipherKey(n4) - (s3 + n3) + s4);
            ++n3;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(new String(nArray2, 0, n3));
        String dateLabel;
        String remainingText;
        if (request.getPlayer().getPrimary().getState() == 4) {
            dateLabel = "";
            remainingText = "";
        } else {
            try {
                Date date = dateParser.parse(((RequestEntry) request.getPlayer().getItems().get(0)).getExtraText());
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                String string5 = FormatUtils.getString(calendar.get(5));
                StringBuilder stringBuilder = new StringBuilder();
                short s5 = (short)(RandomSource.nextInt() ^ 0xFFFFD2FB);
                short s6 = (short)(RandomSource.nextInt() ^ 0xFFFFF7DE);
                int[] nArray3 = new int["".length()];
                CharReader charReader3 = new CharReader("");
                int n5 = 0;
                while (charReader3.hasNext()) {
                    int n6 = charReader3.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n6);
                    nArray3[n5] = codeUnitType.decodeChar(s5 + n5 + codeUnitType.cipherKey(n6) - s6);
                    ++n5;
                }
                stringBuilder = stringBuilder.append(new String(nArray3, 0, n5)).append(string5);
                String string6 = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x45D0));
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(stringBuilder.append(string6).toString());
                dateText = simpleDateFormat2.format(date);
                long daysLeft = this.daysBetween(simpleDateFormat.parse(((RequestEntry) request.getPlayer().getItems().get(0)).getReferenceId()), new Date());
                if (request.getStatus() == 5) {
                    dateLabel = this.formatDateLabel(request.getCopyright());
                    remainingText = "";
                } else if (request.getStatus() != 3) {
                    remainingText = this.formatRemaining(daysLeft);
                    dateLabel = "";
                } else {
                    dateLabel = "";
                    remainingText = "";
                }
            }
            catch (Exception exception) {
                LogUtil.reportException(exception);
                dateLabel = "";
                remainingText = "";
            }
        }
        if (request.getPlayer() != null && request.getPlayer().getItems().size() == 1 && ((RequestEntry) request.getPlayer().getItems().get(0)).getRetryCount() == 3 || request.getPlayer() != null && request.getPlayer().getPrimary().getState() == 3) {
            dateLabel = "";
        }
        if (!TextHelper.isBlank(dateText)) {
            // swap the two halves of the formatted date around the '|' separator
            int n11 = dateText.indexOf(124);
            dateLabel = new StringBuilder().append(dateText.substring(n11 + 1)).append(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x5D26))).append(dateText.substring(0, n11)).toString();
        }
        String string9 = dateLabel.startsWith(string4) ? dateLabel.substring(1) : dateLabel;
        StringBuilder stringBuilder = new StringBuilder().append(string9);
        short s10 = (short)(RandomSource2.nextRandomInt() ^ 0x6E2B);
        int[] nArray4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int n7 = 0;
        while (charReader4.hasNext()) {
            int n8 = charReader4.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n8);
            nArray4[n7] = codeUnitType.decodeChar(codeUnitType.cipherKey(n8) - (s10 + s10 + n7));
            ++n7;
        }
        String string10 = stringBuilder.append(new String(nArray4, 0, n7)).append(remainingText).toString();
        String string11 = StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x16B0));
        BookRecord bookRecord = new BookRecord(string11, string10);
        items.add(bookRecord);
        if (request != null) {
            if (!TextHelper.isBlank(request.getWebsite())) {
                string = StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x3E89));
            } else if (request.getPriority() == 0) {
                string = StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xFFFFB3B9));
            } else if (request.getPriority() == 1) {
                string = StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xFFFFFA9F), (short)(RandomSource.nextInt() ^ 0xFFFFFC34));
            }
        }
        view.clearInputs();
        this.buildActions(request.getLocale(), string, false, false, false, false, "", 0);
        account.setItems(items);
        this.showItems();
    }

    public static String getStatus(RequestDetailPresenter requestDetailPresenter) {
        return requestDetailPresenter.statusText;
    }

    private String buildTitle() {
        String string = "";
        if (request != null) {
            if (!TextHelper.isBlank(request.getWebsite())) {
                short s = (short)(SeedGenerator.seedInt() ^ 0xFFFFBF19);
                short s2 = (short)(SeedGenerator.seedInt() ^ 0xFFFFC2AF);
                int[] nArray = new int["".length()];
                CharReader charReader = new CharReader("");
                int n = 0;
                while (charReader.hasNext()) {
                    int n2 = charReader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                    nArray[n] = codeUnitType.decodeChar(s + n + codeUnitType.cipherKey(n2) - s2);
                    ++n;
                }
                string = new String(nArray, 0, n);
            } else if (request.getPriority() == 0) {
                string = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0xF6B));
            } else if (request.getPriority() == 1) {
                short s = (short)(SeedGenerator.seedInt() ^ 0xFFFFDAB6);
                int[] nArray = new int["".length()];
                CharReader charReader = new CharReader("");
                int n = 0;
                while (charReader.hasNext()) {
                    int n3 = charReader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n3);
                    nArray[n] = codeUnitType.decodeChar(s + s + s + n + codeUnitType.cipherKey(n3));
                    ++n;
                }
                string = new String(nArray, 0, n);
            }
        }
        return string;
    }

    public static void setLayoutBytes(RequestDetailPresenter requestDetailPresenter, byte[] byArray) {
        requestDetailPresenter.saveFile(byArray);
    }

    private void updatePayeeName() {
        String string = account.getSender().getPhoneNumber();
        String string2 = account.getSender().getContact().getDisplayName();
        if (TextHelper.isBlank(string)) {
            string2 = StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xFFFFAB45));
        } else {
            String string3;
            // a contact name is looked up only when the stored name is missing or repeats the number
            if ((TextHelper.isBlank(string2) || !string.equalsIgnoreCase(string2)) && (!TextHelper.isBlank(string2) || !TextHelper.matchesPattern2(string)) || TextHelper.isBlank(string3 = view.lookupContactName(string))) {
                string3 = string;
            }
            if (!TextHelper.isBlank(account.getSender().getReference())) {
                String string4 = account.getSender().getReference();
                short s = (short)(SeedGenerator.seedInt() ^ 0xFFFFF253);
                int[] nArray = new int["".length()];
                CharReader charReader = new CharReader("");
                int n = 0;
                while (charReader.hasNext()) {
                    int n2 = charReader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                    nArray[n] = codeUnitType.decodeChar(s + s + s + n + codeUnitType.cipherKey(n2));
                    ++n;
                }
                if (string4.equals(new String(nArray, 0, n))) {
                    short s2 = (short)(RandomSource.nextInt() ^ 0xFFFFF038);
                    int[] nArray2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int n3 = 0;
                    while (charReader2.hasNext()) {
                        int n4 = charReader2.nextChar();
                        CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n4);
                        nArray2[n3] = codeUnitType.decodeChar(codeUnitType.cipherKey(n4) - (s2 + s2 + n3));
                        ++n3;
                    }
                    if (!string.matches(new String(nArray2, 0, n3))) {
                        string2 = string3;
                    }
                } else {
                    string2 = string3;
                }
            } else {
                string2 = string3;
            }
        }
        view.showUrl(this.formatNumber(string2));
        account.getSender().setDisplayName(string2);
    }

    public static ViewContract3 getView(RequestDetailPresenter requestDetailPresenter) {
        return requestDetailPresenter.view;
    }

    private void bind() {
        displayText = account.getSender().getReference();
        account.setNote(!TextHelper.isBlank(account.getNote()) ? account.getNote() : "");
        isVisible = featureFlags.getSettings().isEnabled();
        view.showPayee(account);
        this.updateTotalAmount();
        if (displayText != null) {
            this.refreshTitle();
        }
        this.updatePayeeName();
        this.refreshSubtitle(account.getTitle());
        ViewContract3 viewContract3 = view;
        TransferInfo transferInfo = account;
        String string = !PhoneNumberChecks.isNationalNumber(transferInfo.getSender().getPhoneNumber()) ? account.getSender().getPhoneNumber() : "";
        ListRowItem listRowItem = viewContract3.createPayee(transferInfo, string);
        handleNavigation(listRowItem);
        this.buildActions(displayText, account.getSender().getLabel(), !TextHelper.isBlank(account.getCurrency()), account.isAccepted(), account.isEnabled(), isVisible, account.getTitle(), account.getCount());
        showItems();
        refreshFooter();
        submitPendingRequest();
    }

    private void exportReceipt() {
        File file = view.getCacheFile();
        String string2 = view.getClientId();
        File file2 = new File(file, string2);
        if (!file2.exists() && !file2.mkdirs()) {
            view.hideProgress();
            view.showToast(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xFFFF8862)));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder().append(file2.getPath());
        short s = (short)(RandomSource2.nextRandomInt() ^ 0x3A0A);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(s + s + s + n + codeUnitType.cipherKey(n2));
            ++n;
        }
        StringBuilder stringBuilder2 = stringBuilder.append(new String(nArray, 0, n)).append(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x319D))).append(displayText);
        short s2 = (short)(SeedGenerator2.nextInt() ^ 0x5A3A);
        int[] nArray2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int n3 = 0;
        while (charReader2.hasNext()) {
            int n4 = charReader2.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n4);
            nArray2[n3] = codeUnitType.decodeChar(s2 + n3 + codeUnitType.cipherKey(n4));
            ++n3;
        }
        String string3 = stringBuilder2.append(new String(nArray2, 0, n3)).toString();
        File file3 = new File(string3);
        String string5 = file3.getAbsolutePath();
        String string6 = new StringBuilder().append(StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xFFFFA2E7))).append(callback.getSecret()).toString();
        short s3 = (short)(SeedGenerator2.nextInt() ^ 0xC45);
        int[] nArray3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int n5 = 0;
        while (charReader3.hasNext()) {
            int n6 = charReader3.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n6);
            nArray3[n5] = codeUnitType.decodeChar(s3 + s3 + n5 + codeUnitType.cipherKey(n6));
            ++n5;
        }
        LogUtil.info(new String(nArray3, 0, n5), string6);
        new FileDownloader().startUpdateTask(result ->  {
            view.hideProgress();
            if (result.getResultCode() == 0) {
                RecordStore recordStore = view.getLoader();
                recordStore.openWritable();
                ProfileInfo profileInfo = new ProfileInfo();
                StringBuilder stringBuilder3 = new StringBuilder();
                short s4 = (short)(RandomSource.nextInt() ^ 0xFFFFAE06);
                short s5 = (short)(RandomSource.nextInt() ^ 0xFFFFBB75);
                int[] nArray4 = new int["".length()];
                CharReader charReader4 = new CharReader("");
                int n7 = 0;
                while (charReader4.hasNext()) {
                    int n8 = charReader4.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n8);
                    nArray4[n7] = codeUnitType.decodeChar(codeUnitType.cipherKey(n8) - (s4 + n7) + s5);
                    ++n7;
                }
                String string7 = stringBuilder3.append(new String(nArray4, 0, n7)).append(displayText).toString();
                short s6 = (short)(RandomSource2.nextRandomInt() ^ 0x5027);
                short s7 = (short)(RandomSource2.nextRandomInt() ^ 0x53EB);
                int[] nArray5 = new int["".length()];
                CharReader charReader5 = new CharReader("");
                int n9 = 0;
                while (charReader5.hasNext()) {
                    int n10 = charReader5.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n10);
                    nArray5[n9] = codeUnitType.decodeChar(s6 + n9 + codeUnitType.cipherKey(n10) - s7);
                    ++n9;
                }
                LogUtil.warning(new String(nArray5, 0, n9), string7);
                profileInfo.setAvatarUrl(string5);
                String string8 = new StringBuilder().append(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x1998))).append(displayText).toString();
                String string9 = TextHelper.digestHex(string8);
                profileInfo.setSessionToken(string9);
                profileInfo.setUserName(callback.getSecret());
                profileInfo.setDeviceId(TextHelper.getFormattedTimestamp());
                recordStore.insertSummary(profileInfo);
                recordStore.close2();
                view.disableButtons();
            }
        }
        , callback.getSecret(), callback.getClientName(), string5);
    }

    private void submitPendingRequest() {
        if (featureFlags.isFeatureEnabled(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x67DA))) && !TextHelper.isBlank(account.getStatus())) {
            String string = account.getStatus();
            boolean bl = account.getSender().getAccount().getType().equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xFFFF9704), (short)(SeedGenerator.seedInt() ^ 0xFFFFD1D7)));
            featureFlags.requestBool(string, bl, new ForwardingHandler4(this));
        }
    }

    private String formatDateLabel(String string) {
        try {
            Date date = dateParser.parse(string);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            String string3 = FormatUtils.getString(calendar.get(5));
            StringBuilder stringBuilder = new StringBuilder();
            short s = (short)(SeedGenerator2.nextInt() ^ 0x1D5C);
            int[] nArray = new int["".length()];
            CharReader charReader = new CharReader("");
            int n = 0;
            while (charReader.hasNext()) {
                int n2 = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                nArray[n] = codeUnitType.decodeChar(codeUnitType.cipherKey(n2) - (s + n));
                ++n;
            }
            stringBuilder = stringBuilder.append(new String(nArray, 0, n)).append(string3);
            String string5 = StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x2455));
            String string4 = stringBuilder.append(string5).toString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(string4, Locale.US);
            dateText = simpleDateFormat.format(date);
        }
        catch (ParseException parseException) {
            LogUtil.reportException(parseException);
        }
        return dateText;
    }

    private List<ListRowItem> buildAccountRows() {
        ArrayList<ListRowItem> arrayList = new ArrayList<ListRowItem>();
        if (!viewModels.isEmpty()) {
            for (FeedItem feedItem : viewModels) {
                ListRowItem listRowItem = view.getAccountRow(feedItem);
                arrayList.add(listRowItem);
            }
        }
        return arrayList;
    }

    public static void refreshLayout(RequestDetailPresenter requestDetailPresenter) {
        requestDetailPresenter.showItems();
    }
}
