package app.ui;

import com.cyterex.apps.pingit.R;

public class RequestDetailPresenter extends ActionHandler3 implements ViewCallbacks5,ResultListener2, ResultCallback3, ResultListener11, ResultCallback15 {

    private FeedItem request;
    private ViewContract3 view;
    private TransferInfo account;
    private String statusText;
    private String noteText;
    private String pendingNote;
    private String amountText;
    private boolean isOutgoing;
    private final String emptyText = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt()^0xffff836e), (short) (RandomSource.nextInt()^0xffffea98));
    private String displayText;
    private ImageRecord paymentTarget;
    private final String requestRef;
    private final String messageText;
    private final String reference;


    private void refreshTitle() {
        String str = "";
        ParcelableItem sendMoneyAccount = account.getSender().getPrimaryItem();
        if (sendMoneyAccount != null && !AppUtils2.isBlank(account.getSender().getPrimaryItem().getLabel())) {
            str = account.getSender().getPrimaryItem().getLabel();
        }
        String s = "";
        if (str.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff375)))) {
            s = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt()^0xffff8a73));
        } else {
            // decode the second label to compare against
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x7f78);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codePoints[index] = mapper.fromValue(key + key + index + mapper.toValue(codePoint));
                index++;
            }
            if (str.equalsIgnoreCase(new String(codePoints, 0, index))) {
                s = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffcbc3), (short) (SeedGenerator.seedInt() ^ 0xffffcbfa));
            }
        }
        view.showPassword(s);
    }

    private void refreshSubtitle(String refNo) {

        String paymentCode = account.getSender().getPaymentCode();

        String str ="";
        if (!AppUtils2.isBlank(refNo)) {
            str=view.getStringResource(R.string.collect_pay_via_payment_link );}
        else if (!AppUtils2.isBlank(paymentCode)) {
            // decode the payment code that shows the address unmasked
            short offset = (short) (RandomSource.nextInt()^0xffff8297);
            short shift = (short) (RandomSource.nextInt()^0xffffa85d);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codePoints[index] = mapper.fromValue(offset + index + mapper.toValue(codePoint) + shift);
                index++;
            }
            if (!paymentCode.equals(new String(codePoints, 0, index))){
                str = maskValue(account.getSender().getPaymentInfo().getAddress());
            } else {
                if (!AppUtils2.isBlank(account.getSender().getPaymentInfo().getAddress())) {
                    str = account.getSender().getPaymentInfo().getAddress();
                }
            }
        } else {
            if (!AppUtils2.isBlank(account.getSender().getPaymentInfo().getAddress())) {
                str = account.getSender().getPaymentInfo().getAddress();
            }
        }
        view.showTitle(str);

    }

    public static void refreshViews(RequestDetailPresenter requestDetailPresenter) {
        requestDetailPresenter.fetchContacts();
    }
    public static ImageRecord setSession(RequestDetailPresenter requestDetailPresenter, ImageRecord imageRecord) {
        requestDetailPresenter.paymentTarget = imageRecord;
        return imageRecord;
    }


    private void updateStatus() {
        statusText = request.getCategory();
        if (request != null) {

            if (request.isRss()) {
                if (request.isFullText()) {
                    statusText = view.getStringResource(R.string.fst_request_status_settled);
                    if (isOutgoing)
                        statusText = view.getStringResource(R.string.from_space) + amountText;
                    else
                        statusText = view.getStringResource(R.string.to_space) + amountText;
                } else {
                    if (request.getPriority() == 0) {
                        if (request.getStatus() == 1)
                            statusText = view.getStringResource(R.string.fst_request_status_pending);
                        else if (request.getStatus() == 2)
                            statusText = view.getStringResource(R.string.fst_request_status_deleted);
                        else if (request.getStatus() == 3 && AppUtils2.isBlank(request.getWebsite()))
                            statusText = view.getStringResource(R.string.fst_request_status_expired);
                        else if (!AppUtils2.isBlank(request.getWebsite())) {
                            if (request.getStatus() == 4)
                                statusText = view.getStringResource(R.string.fst_group_status_settled);
                            else if (request.getStatus() == 3)
                                statusText = view.getStringResource(R.string.fst_group_status_expired);
                            else if (request.getStatus() == 5)
                                statusText = view.getStringResource(R.string.fst_group_status_closed);
                            else statusText = view.getStringResource(R.string.fst_group_request_status);
                        } else
                            statusText = view.getStringResource(R.string.fst_request_status_received);
                    } else if (request.getPriority() == 1) {
                        if (request.getStatus() == 1)
                            statusText = view.getStringResource(R.string.fst_request_status_sent);
                        else if (request.getStatus() == 2)
                            statusText = view.getStringResource(R.string.fst_request_status_deleted);
                        else if (request.getStatus() == 3 && AppUtils2.isBlank(request.getWebsite()))
                            statusText = view.getStringResource(R.string.fst_request_status_expired);
                        else if (!AppUtils2.isBlank(request.getWebsite())) {
                            if (request.getStatus() == 4)
                                statusText = view.getStringResource(R.string.fst_group_status_settled);
                            else if (request.getStatus() == 3)
                                statusText = view.getStringResource(R.string.fst_group_status_expired);
                            else statusText = view.getStringResource(R.string.fst_group_request_status);
                        } else
                            statusText = view.getStringResource(R.string.fst_request_status_sent);
                    }
                }
            }
        }
    }


}
