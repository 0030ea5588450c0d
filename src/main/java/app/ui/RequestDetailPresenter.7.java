package app.ui;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

// Literals in this class are decoded at run time from their obfuscated form.
public class RequestDetailPresenter extends BasePresenter implements FeedListener, OptionsListener, TransferListener, MessageListener, RequestDetailActions {

    private static String indexValue2 = "";
    private LoadEvent managedServer;
    private DecimalFormat displayValue;
    private String campaignName;
    private FeedRequest request;
    private boolean clearStatus;
    private ArrayList<BookRecord> hitIds;
    private String indexValue;
    private String detailValue;
    private final String SENT;
    private final String CANCELLED;
    private final String DIS_STATUS;
    private final String status2;
    private final String status3;
    private final String campaignType;
    private final String launchValue;
    private String indexStatus2;
    private String displayStatus;
    private boolean hasSpacer2;
    private boolean hasUpdate2;
    private String amount3;
    private Boolean clearStatus3;
    private final int side;
    private RequestDetailView view;
    private RequestData resource;
    private String id;
    private String phoneNumber;
    private TransferInfo iface;
    private boolean isNewContext;

    @Override
    public void goBack() {
        PageDetails pageDetails = iface.getSender();
        if (!isNewContext) {
            boolean indexBlank = AppUtils.isBlank(this.indexValue);
            boolean spacerCustomMadeVisible = false;
            boolean spacerCustomDoneVisible = true;
            if (!indexBlank) {
                String code = this.indexValue;
                int patternIndex = -1;
                switch (code.hashCode()) {
                    case 1536:
                        if (code.equals(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffe05d),
                                (short) (SeedGenerator.seedInt() ^ 0xffff800a)))) {
                            patternIndex = 0;
                        }
                        break;
                    case 1537: {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffffab3c);
                        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffc240);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) - key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 1;
                        }
                        break;
                    }
                    case 1539: {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa702);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 2;
                        }
                        break;
                    }
                    case 1540: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffee9a);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 16;
                        }
                        break;
                    }
                    case 1542: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffa9de);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + key + key + count + codec.toValue(codePoint));
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 3;
                        }
                        break;
                    }
                    case 1543:
                        if (code.equals(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9b37)))) {
                            patternIndex = 4;
                        }
                        break;
                    case 1544: {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9965);
                        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffbb43);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) - key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 5;
                        }
                        break;
                    }
                    case 1545:
                        if (code.equals(StringDecryptor.decryptMask("", (short) (SaltSource.nextRandomInt() ^ 0x6015),
                                (short) (SaltSource.nextRandomInt() ^ 0x2f11)))) {
                            patternIndex = 17;
                        }
                        break;
                    case 1568: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffff93f7);
                        short key2 = (short) (RandomSource.nextInt() ^ 0xffffd6f6);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) + key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 18;
                        }
                        break;
                    }
                    case 1569: {
                        short key = (short) (SaltSource.nextRandomInt() ^ 0x31a1);
                        short key2 = (short) (SaltSource.nextRandomInt() ^ 0x5320);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) - key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 6;
                        }
                        break;
                    }
                    case 1570:
                        if (code.equals(StringDecryptor.decryptXor("", (short) (SaltSource.nextRandomInt() ^ 0x4fa1)))) {
                            patternIndex = 19;
                        }
                        break;
                    case 1573: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffc023);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 7;
                        }
                        break;
                    }
                    case 1574:
                        if (code.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffef5f)))) {
                            patternIndex = 20;
                        }
                        break;
                    case 1575:
                        if (code.equals(StringDecryptor.decryptRotate("", (short) (SaltSource.nextRandomInt() ^ 0x6367)))) {
                            patternIndex = 22;
                        }
                        break;
                    case 1598:
                        if (code.equals(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffdc20)))) {
                            patternIndex = 8;
                        }
                        break;
                    case 1600:
                        if (code.equals(StringDecryptor.decryptInvert("", (short) (OffsetSource.nextOffset() ^ 0x1e39)))) {
                            patternIndex = 9;
                        }
                        break;
                    case 1601:
                        if (code.equals(StringDecryptor.decryptMix("", (short) (SaltSource.nextRandomInt() ^ 0x48e3)))) {
                            patternIndex = 10;
                        }
                        break;
                    case 1602:
                        if (code.equals(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffcc09),
                                (short) (SeedGenerator.seedInt() ^ 0xffffb920)))) {
                            patternIndex = 11;
                        }
                        break;
                    case 1635: {
                        short key = (short) (OffsetSource.nextOffset() ^ 0x4d06);
                        short key2 = (short) (OffsetSource.nextOffset() ^ 0x10a7);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 12;
                        }
                        break;
                    }
                    case 1636: {
                        short key = (short) (RandomSource.nextInt() ^ 0xffffb212);
                        short key2 = (short) (RandomSource.nextInt() ^ 0xffffcde9);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) + key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 13;
                        }
                        break;
                    }
                    case 1637: {
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffff97e6);
                        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff855c);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) - key2);
                            count++;
                        }
                        if (code.equals(new String(codes, 0, count))) {
                            patternIndex = 14;
                        }
                        break;
                    }
                    case 1638:
                        if (code.equals(StringDecryptor.decryptXor("", (short) (SaltSource.nextRandomInt() ^ 0x52e1)))) {
                            patternIndex = 15;
                        }
                        break;
                    case 1660:
                        if (code.equals(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffffa172)))) {
                            patternIndex = 21;
                        }
                        break;
                    default:
                        break;
                }
                switch (patternIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        spacerCustomMadeVisible = true;
                        break;
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        spacerCustomMadeVisible = true;
                        spacerCustomDoneVisible = false;
                        break;
                    case 22: {
                        String inviteMessage = pageDetails.getCampaignInfo().getCampaignName();
                        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb8c6);
                        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffa767);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + key2);
                            count++;
                        }
                        if (inviteMessage.equalsIgnoreCase(new String(codes, 0, count))) {
                            spacerCustomMadeVisible = true;
                            break;
                        }
                        String campaign = pageDetails.getCampaignInfo().getCampaignName();
                        short key3 = (short) (RandomSource.nextInt() ^ 0xffffb132);
                        short key4 = (short) (RandomSource.nextInt() ^ 0xffffabce);
                        int[] codes2 = new int["".length()];
                        CodePointReader reader2 = new CodePointReader("");
                        int count2 = 0;
                        while (reader2.hasNext()) {
                            int codePoint = reader2.next();
                            CharCodec codec = CharCodec.forCode(codePoint);
                            codes2[count2] = codec.fromValue(key3 + count2 + codec.toValue(codePoint) - key4);
                            count2++;
                        }
                        if (campaign.equalsIgnoreCase(new String(codes2, 0, count2))) {
                            spacerCustomMadeVisible = true;
                            spacerCustomDoneVisible = false;
                            break;
                        }
                        spacerCustomDoneVisible = false;
                        break;
                    }
                    default:
                        spacerCustomDoneVisible = false;
                        break;
                }
            } else {
                spacerCustomDoneVisible = false;
            }
            String location;
            if (!AppUtils.isBlank(pageDetails.getAccount().getAccountId()) && AppUtils.matchesPattern(pageDetails.getAccount().getAccountId())) {
                location = pageDetails.getAccount().getAccountId();
            } else if (!AppUtils.isBlank(pageDetails.getPageUrl()) && AppUtils.matchesPattern(pageDetails.getPageUrl())) {
                location = pageDetails.getPageUrl();
            } else {
                location = "";
            }
            if (PhoneNumbers.isDialable(location) || PhoneNumbers.isLongDistance(location) || PhoneNumbers.isServiceNumber(location)) {
                view.openUrl(location, spacerCustomMadeVisible, spacerCustomDoneVisible);
            }
        } else if (PhoneNumbers.isDialable(amount3) || PhoneNumbers.isLongDistance(amount3) || PhoneNumbers.isServiceNumber(amount3)) {
            view.openUrl(amount3, hasSpacer2, hasUpdate2);
        }
    }

    @Override
    public void showOptions(ArrayList list, int position, String callerName) {
        hitIds.clear();
        iface.setItems(hitIds);
        view.showEmpty();

        ConfigBundle queryBundle = (ConfigBundle) list.get(position);

        clearStatus3 = true;
        view.hideCapture();

        indexValue2 = queryBundle.getZoneText();
        if (queryBundle.getRetryCount() == 4) {
            short key = (short) (SaltSource.nextRandomInt() ^ 0x5993);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCode(codePoint);
                codes[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                count++;
            }
            String note = indexStatus2 = new String(codes, 0, count);
            String actionLabel = "";
            iface.setNote(!AppUtils.isBlank(note) ? indexStatus2 : "");
            view.showPayee(iface);

            short key2 = (short) (SaltSource.nextRandomInt() ^ 0x2424);
            short key3 = (short) (SaltSource.nextRandomInt() ^ 0x44fe);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.forCode(codePoint);
                codes2[count2] = codec.fromValue(codec.toValue(codePoint) - (key2 + count2) - key3);
                count2++;
            }
            view.showPassword(new String(codes2, 0, count2));
            view.showUrl(queryBundle.getUserAgent());

            handleNavigation(view.getAccount(queryBundle.getUserAgent(), indexValue2));

            if (!AppUtils.isBlank(queryBundle.getOriginUrl())) {
                String formattedOrigin = displayStatus = formatDateLabel(queryBundle.getOriginUrl());
                short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffb728);
                short key5 = (short) (SeedGenerator.seedInt() ^ 0xffffc671);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int count3 = 0;
                while (reader3.hasNext()) {
                    int codePoint = reader3.next();
                    CharCodec codec = CharCodec.forCode(codePoint);
                    codes3[count3] = codec.fromValue(key4 + count3 + codec.toValue(codePoint) + key5);
                    count3++;
                }
                String originLabel = new String(codes3, 0, count3);
                BookRecord displayRecord = new BookRecord(originLabel, formattedOrigin);
                hitIds.add(displayRecord);
            }
            view.showAmount(view.getStringResource(com.cyterex.apps.pingit.R.string.Pound)
                    + displayValue.format(new BigDecimal(queryBundle.getValueText())));

            String trackerCode;
            if (queryBundle.getTracker() != null) {

                trackerCode = queryBundle.getTracker().getTrackerCode();

                String trackerValue = queryBundle.getTracker().getTrackerValue();
                String quotedValue;
                if (!AppUtils.isBlank(trackerValue)) {
                    String affix = StringDecryptor.decryptMask("", (short) (SaltSource.nextRandomInt() ^ 0x28ea), (short) (SaltSource.nextRandomInt() ^ 0x19b1));
                    quotedValue = affix + trackerValue + affix;
                } else {
                    quotedValue = "";
                }
                if (!AppUtils.isBlank(quotedValue)) {
                    String trackerLabel = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffd845), (short) (RandomSource.nextInt() ^ 0xffffbff7));
                    BookRecord trackerRecord = new BookRecord(trackerLabel, quotedValue);
                    hitIds.add(trackerRecord);
                }
                if (!AppUtils.isBlank(trackerCode) && trackerCode.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffba48)))) {
                    view.showConfirmation();
                    view.showTitle(view.getStringResource(com.cyterex.apps.pingit.R.string.with_pingitme));
                }
                if (!AppUtils.isBlank(trackerCode)) {
                    short key6 = (short) (RandomSource.nextInt() ^ 0xffff9553);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int count4 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.next();
                        CharCodec codec = CharCodec.forCode(codePoint);
                        codes4[count4] = codec.fromValue(key6 + key6 + key6 + count4 + codec.toValue(codePoint));
                        count4++;
                    }
                    if (trackerCode.equalsIgnoreCase(new String(codes4, 0, count4))) {
                        view.cancelRequest();

                        if (!PhoneNumbers.isDialable(indexValue2) && !PhoneNumbers.isLongDistance(indexValue2) && !PhoneNumbers.isServiceNumber(indexValue2)) {
                            view.showTitle(indexValue2);
                        } else {
                            view.showTitle(PhoneNumbers.formatForDisplay(indexValue2));
                        }
                    }
                }

            } else {
                trackerCode = "";
            }

            if (request != null) {
                if (!AppUtils.isBlank(trackerCode)) {
                    short labelKey = (short) (RandomSource.nextInt() ^ 0xffffcae8);
                    int[] labelCodes = new int["".length()];
                    CodePointReader labelReader = new CodePointReader("");
                    int labelCount = 0;
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        CharCodec codec = CharCodec.forCode(codePoint);
                        labelCodes[labelCount] = codec.fromValue(codec.toValue(codePoint) - (labelKey + labelKey + labelCount));
                        labelCount++;
                    }
                    actionLabel = new String(labelCodes, 0, labelCount);
                } else if (!AppUtils.isBlank(request.getWebsite())) {
                    short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffff912e);
                    int[] labelCodes = new int["".length()];
                    CodePointReader labelReader = new CodePointReader("");
                    int labelCount = 0;
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        CharCodec codec = CharCodec.forCode(codePoint);
                        labelCodes[labelCount] = codec.fromValue(labelKey + labelCount + codec.toValue(codePoint));
                        labelCount++;
                    }
                    actionLabel = new String(labelCodes, 0, labelCount);
                } else if (request.getPriority() == 0) {
                    actionLabel = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffadd3));
                } else if (request.getPriority() == 1) {
                    short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffff8863);
                    int[] labelCodes = new int["".length()];
                    CodePointReader labelReader = new CodePointReader("");
                    int labelCount = 0;
                    while (labelReader.hasNext()) {
                        int codePoint = labelReader.next();
                        CharCodec codec = CharCodec.forCode(codePoint);
                        labelCodes[labelCount] = codec.fromValue(labelKey + labelKey + labelCount + codec.toValue(codePoint));
                        labelCount++;
                    }
                    actionLabel = new String(labelCodes, 0, labelCount);
                }

            }

            view.clearInputs();
            buildActions(request.getLocale(), actionLabel, false, false, false, false, "", 0);

            String receivedFor = view.getFormattedString(com.cyterex.apps.pingit.R.string.payment_received_for, callerName);
            String receivedLabel = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8117), (short) (RandomSource.nextInt() ^ 0xffffd42d));
            BookRecord sentTextRecord = new BookRecord(receivedLabel, receivedFor);
            hitIds.add(sentTextRecord);

            iface.setItems(hitIds);

            showItems();
        }
    }

    @Override
    public void onResult(TransferInfo transferInfo) {
        if (transferInfo != null && transferInfo.getSender() != null) {
            iface = transferInfo;
            bind();
        }
        view.showLoading();
    }

    @Override
    public void navigateTo(String errorMessage) {
        view.showMessage(errorMessage);
    }

    @Override
    public void onResult(String message, ResultWrapper resultWrapper) {
        handleResult(message, resultWrapper);
    }

    @Override
    public void refresh() {
        if (request.getFeedUrl() != null) {
            submitRequest(request.getFeedUrl());
        }
    }

    @Override
    public void dismiss() {
        view.goBack();
        view.sendTransfer(managedServer, findSelectedToken(), id, findTokenValue(), hasMatchingToken());
    }

    @Override
    public void setTitle(String accountDetails) {
        view.hideLoading();
        resource.requestPair(phoneNumber, accountDetails, this);
    }

    @Override
    public void start() {
        if (isNewContext) {
            iface = new TransferInfo();
            hitIds = new ArrayList<>();
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff0b8);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff952f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCode(codePoint);
                codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) + key2);
                count++;
            }
            request = (FeedRequest) resource.requestFeed(new String(codes, 0, count));
            initializeRequest();
        } else if (iface == null) {
            setTitle(id);
        } else {
            bind();
        }
    }

    @Override
    public void onRetry() {
        if (request.getFeedUrl() != null) {
            submitRequest(request.getFeedUrl());
        }
    }

    @Override
    public void onCancel() {
        if (!AppUtils.isBlank(iface.getTitle()) && clearStatus) {
            resource.requestWithParams(id, this);
        } else {
            resource.requestWithCp(id, this);
        }
    }
}
