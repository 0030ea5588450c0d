package app.ui;

import com.cyterex.apps.pingit.R;

public class RequestDetailPresenter extends ActionHandler3 implements ViewCallbacks5,
        ResultListener2, ResultCallback3, ResultListener11, ResultCallback15 {

    private PaymentCallback callback;
    private PaymentRequest request;
    private boolean busy;
    private String entryPoint;
    private String displayName;
    private final int mode;
    private final String amountText2;
    private final String channel;
    private int actionType;
    private String requestStatus;
    private Boolean isSettled;
    private final int flags;
    private RequestDetailView display;
    private FlowData flowData;
    private String requestId;
    private Transaction transaction;

    @Override
    public void showMessage(String msg) {
        int type = actionType;
        // Decodes the suffix appended to messages that have no handler
        short tagSeed = (short) (RandomSource.nextInt() ^ 0xffffec36);
        int[] tagChars = new int["".length()];
        CharIterator tagIterator = new CharIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int code = tagIterator.next();
            CharCodec codec = CharCodec.forChar(code);
            tagChars[tagLength] = codec.fromValue(codec.toValue(code) - (tagSeed + tagSeed + tagLength));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        short keySeed = (short) (SeedGenerator.seedInt() ^ 0xffffadfa);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int code = keyIterator.next();
            CharCodec codec = CharCodec.forChar(code);
            keyChars[keyLength] = codec.fromValue(keySeed + keyLength + codec.toValue(code));
            keyLength++;
        }
        String commonAction = new String(keyChars, 0, keyLength);
        int action = -1;
        if (type == 333) {
            switch (msg.hashCode()) {
                case -1966838007:
                    if (msg.equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5851), (short) (SeedGenerator2.nextInt() ^ 0x4e05)))) {
                        action = 4;
                    }
                    break;
                case -1850749659:
                    if (msg.equals(commonAction)) {
                        action = 3;
                    }
                    break;
                case -1821901461:
                    {
                        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa0f9);
                        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xfffff164);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(seed + length + codec.toValue(code) + seed2);
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 5;
                        }
                        break;
                    }
                case 368784951:
                    if (msg.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff970),
                            (short) (SeedGenerator.seedInt() ^ 0xffffc92a)))) {
                        action = 2;
                    }
                    break;
                case 861744556:
                    {
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x69c6);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(seed + seed + length + codec.toValue(code));
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 0;
                        }
                        break;
                    }
                case 2043376075:
                    {
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6449);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(codec.toValue(code) - (seed + length));
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 1;
                        }
                        break;
                    }
                default:
                    break;
            }
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            if (action != 4) {
                                if (action != 5) {
                                    display.showSubtitle(msg + tag);
                                } else if (flowData.isOffline()) {
                                    display.showOfflineMessage();
                                } else {
                                    String status = this.requestStatus;
                                    short seed = (short) (SeedGenerator.seedInt() ^ 0xffffad4a);
                                    short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffff83bd);
                                    int[] chars = new int["".length()];
                                    CharIterator iterator = new CharIterator("");
                                    int length = 0;
                                    while (iterator.hasNext()) {
                                        int code = iterator.next();
                                        CharCodec codec = CharCodec.forChar(code);
                                        chars[length] = codec.fromValue(seed + length + codec.toValue(code) - seed2);
                                        length++;
                                    }
                                    if (status.equals(new String(chars, 0, length))) {
                                        display.showRequestCompleted();
                                    } else {
                                        ShareMessage shareMessage = display.buildShareMessage(request);
                                        ShareRequest shareRequest = new ShareRequest(new ShareRequestData());
                                        shareRequest.setTitle(request.getContact());
                                        shareRequest.setSubtitle(request.getName());
                                        shareRequest.setType(StringDecryptor.decryptAndFlip("", (short) (RandomSource.nextInt() ^ 0xffff8b5c)));
                                        shareRequest.setChannel(request.getChannel());
                                        shareRequest.setMessage(shareMessage.getBody());
                                        shareRequest.setAmount(request.getAmount());
                                        shareRequest.setDate(request.getDate());
                                        shareRequest.setStatus(request.getStatus());
                                        shareRequest.setLinkInfo(request.getLinkInfo());
                                        shareRequest.setReference(request.getReference());
                                        display.openShare(shareRequest, true);
                                    }
                                }
                            } else {
                                display.showContactList();
                            }
                        } else {
                            String contact = request.getContact();
                            if (request.getPriority() == 1) {
                                RequestDetailView view = display;
                                view.sendReminderSms(contact, view.getString(R.string.RemindSmsMsgNonReg));
                            } else {
                                RequestDetailView view = display;
                                view.sendReminderSms(contact, view.getString(R.string.RemindSmsMsgReg));
                            }
                        }
                    } else {
                        display.showDetails(request);
                    }
                } else if (request.getState() == 0) {
                    deleteRequest();
                } else {
                    display.showRequestLocked();
                }
            } else {
                String dateText = request.getLinkInfo().getTarget().getDateText();
                String potText = request.getLinkInfo().getTarget().getPotText();
                if (!Validation.isBlank(dateText) && !Validation.isBlank(potText)) {
                    display.openBrowser(dateText, potText);
                } else {
                    display.showErrorRes(R.string.something_gone_wrong);
                }
            }
        } else {
            switch (msg.hashCode()) {
                case -2099832023:
                    if (msg.equals(StringDecryptor.decryptFlipXor("", (short) (SeedGenerator2.nextInt() ^ 0x6c4d), (short) (SeedGenerator2.nextInt() ^ 0x1fde)))) {
                        action = 9;
                    }
                    break;
                case -1850946664:
                    {
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x709e);
                        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x3087);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(codec.toValue(code) - (seed + length) + seed2);
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 8;
                        }
                        break;
                    }
                case -1850749659:
                    if (msg.equals(commonAction)) {
                        action = 4;
                    }
                    break;
                case -321513841:
                    if (msg.equals(StringDecryptor.decryptHextract("", (short) (RandomSource.nextInt() ^ 0xffffc7ac),
                            (short) (RandomSource.nextInt() ^ 0xffffebae)))) {
                        action = 7;
                    }
                    break;
                case -290915896:
                    if (msg.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x4850), (short) (SeedGenerator2.nextInt() ^ 0x62a3)))) {
                        action = 6;
                    }
                    break;
                case 67066748:
                    if (msg.equals(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x37b6)))) {
                        action = 2;
                    }
                    break;
                case 79847359:
                    if (msg.equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x55ea)))) {
                        action = 3;
                    }
                    break;
                case 445755008:
                    if (msg.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x66b9)))) {
                        action = 0;
                    }
                    break;
                case 1376113023:
                    {
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x54f);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(codec.toValue(code) - (seed + seed + length));
                            length++;
                        }
                        if (msg.equals(new String(chars, 0, length))) {
                            action = 5;
                        }
                        break;
                    }
                case 1750002887:
                    if (msg.equals(StringDecryptor.decryptXorMix("",
                            (short) (RandomSource.nextInt() ^ 0xffffbb8f)))) {
                        action = 1;
                    }
                    break;
                default:
                    break;
            }
            String defaultValue = StringDecryptor.decryptAndFlip("", (short) (RandomSource2.nextRandomInt() ^ 0x76f1));
            switch (action) {
                case 0:
                    display.pickRecipientFromCommon(transaction.getDetails().getName());
                    break;
                case 1:
                    display.showTransactionParties(transaction.getSender(), transaction.getReceiver());
                    break;
                case 2:
                    display.showSplitOptions(transaction.getGroupId(), transaction.getDetails().getName());
                    break;
                case 3:
                    refresh();
                    break;
                case 4:
                    display.showNotes(transaction.getNotes());
                    break;
                case 5:
                case 6:
                    {
                        RequestDetailView view = display;
                        Transaction current = transaction;
                        ShareMessage shareMessage = view.buildTransactionMessage(current, !TextUtil.isEmpty(current.getDetails().getName()) ? transaction.getDetails().getName() : "");
                        ShareRequest shareRequest = new ShareRequest(new ShareRequestData());
                        shareRequest.setTitle(transaction.getDetails().getParty().getDisplayName());
                        shareRequest.setSubtitle(transaction.getDetails().getName());
                        shareRequest.setType(defaultValue);
                        shareRequest.setChannel(this.entryPoint);
                        shareRequest.setMessage(shareMessage.getBody());
                        shareRequest.setAmount(defaultValue);
                        if (this.entryPoint.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffefa8)))) {
                            display.shareDirect(shareRequest);
                            break;
                        }
                        String entry = this.entryPoint;
                        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1d7e);
                        int[] chars = new int["".length()];
                        CharIterator iterator = new CharIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int code = iterator.next();
                            CharCodec codec = CharCodec.forChar(code);
                            chars[length] = codec.fromValue(codec.toValue(code) - (seed + length));
                            length++;
                        }
                        if (entry.equals(new String(chars, 0, length))) {
                            new AttachmentPresenter((BaseActivity) display, shareRequest).fetchRequests(this::onAttachmentReady);
                            break;
                        }
                        shareRequest.setTitle(transaction.getDetails().getParty().getIdentifier());
                        shareRequest.setSubtitle(transaction.getDetails().getParty().getIdentifier());
                        display.share(shareRequest);
                        break;
                    }
                case 7:
                    {
                        ShareRequest shareRequest = new ShareRequest(new ShareRequestData());
                        shareRequest.setTitle(transaction.getDetails().getParty().getDisplayName());
                        shareRequest.setSubtitle(transaction.getDetails().getParty().getIdentifier());
                        shareRequest.setAmount(defaultValue);
                        display.share(shareRequest);
                        break;
                    }
                case 8:
                    {
                        ShareRequest shareRequest = new ShareRequest(new ShareRequestData());
                        shareRequest.setTitle(transaction.getDetails().getParty().getDisplayName());
                        shareRequest.setSubtitle(transaction.getDetails().getParty().getIdentifier());
                        shareRequest.setAmount(transaction.getDetails().getAmountInfo().getValue());
                        shareRequest.setReference(transaction.getDetails().getReference());
                        shareRequest.setTime(transaction.getDetails().getTime());
                        shareRequest.setPayee(transaction.getPayee());
                        shareRequest.setType(defaultValue);
                        shareRequest.setChannel(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffffe078)));
                        display.shareReceipt(shareRequest);
                        break;
                    }
                case 9:
                    if (this.entryPoint.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1d6a)))) {
                        String pairingKey = flowData.getSession().getPairingKey();
                        if (pairingKey != null && pairingKey.trim().length() > 0) {
                            String trimmedKey = pairingKey.trim();
                            display.openSettings();
                            new ConnectivityCheckTask2(this).execute(new String[]{trimmedKey, null, null});
                        }
                    }
                    break;
                default:
                    display.showSubtitle(msg + tag);
                    break;
            }
        }
    }

    @Override
    public void hideProgress() {
        if (isSettled) {
            refreshDisplay();
        } else {
            String key = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x71fa));
            if (flowData.hasAttribute(key) && (Boolean) flowData.getAttribute(key)) {
                flowData.setAttribute(key, false);
                display.showSignIn();
            } else {
                display.showEmptyState();
            }
        }
    }

    @Override
    public void showError(String msg) {
        display.showErrorMessage(msg);
    }

    @Override
    public void setStatus(String status) {
        updateStatus(status);
    }

    @Override
    public void onComplete(boolean success, String statusMessage) {
        display.hideLoading();
        if (success) {
            display.enableButtons();
        } else {
            flowData.requestFlags(statusMessage, true, true);
        }
    }

    @Override
    public void onDone() {
        display.startRefresh();
        FlowData data = flowData;
        Boolean enabled = true;
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x7541);
        int[] chars = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int code = iterator.next();
            CharCodec codec = CharCodec.forChar(code);
            chars[length] = codec.fromValue(seed + seed + seed + length + codec.toValue(code));
            length++;
        }
        data.setAttribute(new String(chars, 0, length), enabled);
    }

    @Override
    public void onDismiss() {
        display.startRefresh();
        FlowData data = flowData;
        Boolean enabled = true;
        short seed = (short) (RandomSource.nextInt() ^ 0xffffae58);
        int[] chars = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int code = iterator.next();
            CharCodec codec = CharCodec.forChar(code);
            chars[length] = codec.fromValue(codec.toValue(code) - (seed + seed + seed + length));
            length++;
        }
        data.setAttribute(new String(chars, 0, length), enabled);
    }

    @Override
    public void clearInput() {
        display.goBack();
        display.sendPayment(callback, findSelectedToken(), requestId, findTokenValue(), hasMatchingToken());
    }

    @Override
    public void showInfo(String msg) {
        display.showInfoMessage(msg);
    }

    @Override
    public void showNotice(String msg) {
        display.displayNotice(msg);
    }

    @Override
    public void showWarning(String msg) {
        display.displayWarning(msg);
    }

    @Override
    public void requestReference(String code) {
        display.setTextDescription(R.string.please_wait);
        flowData.requestReferenceData(code, new MoveMoneyPresenter(this));
    }

    @Override
    public void showAccountDetails() {
        display.showAccountInfo(displayName, transaction.getHistory(), transaction.getDetails().getAmountInfo().getCurrency().equalsIgnoreCase(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffff9798))));
    }

    @Override
    public void checkTips() {
        FlowData data = flowData;
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x4f1e);
        int[] chars = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int code = iterator.next();
            CharCodec codec = CharCodec.forChar(code);
            chars[length] = codec.fromValue(seed + length + codec.toValue(code));
            length++;
        }
        if (!data.hasFlag(new String(chars, 0, length)) || !display.isFirstTipShown()) {
            display.showFirstTip();
        }
        if (!flowData.hasFlag(StringDecryptor.decryptSubtract("",
                (short) (RandomSource2.nextRandomInt() ^ 0x7ca7))) || !display.isSecondTipShown()) {
            display.showSecondTip();
        }
    }
}
