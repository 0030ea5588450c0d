/*
 * Handles results for a RequestDetailPresenter and reaches its state only through the presenter's
 * static accessors. onResult copies the contact items into a list for the view and sets the
 * request info from a payment-service attribute. It then formats an amount into the balance text
 * and shows it with the pound string in front. When the status code is 4, it moves the view to its
 * settled state and may rebuild the pending items. It finishes by dismissing progress, and
 * onMessage hands everything to handleResult2.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TransactionPresenter implements ResultSink {

    public final RequestDetailPresenter presenter;

    public TransactionPresenter(RequestDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(FeedItem feedItem) {
        ContactData contactData = feedItem.getPlayer();
        int size = contactData.getItems().size();
        ArrayList arrayList = new ArrayList();

        // Copies the items into a new ArrayList, so showContacts receives its own list rather than
        // the one held by contactData.
        for (int i = 0; i < size; i++) {
            arrayList.add(contactData.getItems().get(i));
        }

        RequestDetailPresenter.setRequestInfo(presenter, (FeedItem) RequestDetailPresenter.getPaymentService(presenter).getAttribute(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x25b5), (short) (SeedGenerator2.nextInt() ^ 0x6628))));
        RequestDetailPresenter.getView(presenter).showContacts(arrayList);

        String emptyNote = "";
        // The amount is shown only when getAmountValue is non-null; the balance text then comes
        // from getAmountText if that is not blank, and otherwise from a computed default string.
        if (contactData != null && contactData.getPrimary().getAmountValue() != null) {
            if (!AppUtils2.isBlank(contactData.getPrimary().getAmountText())) {
                // The text must parse as a BigDecimal, such as 12.50, before the presenter's
                // DecimalFormat formats it; non-numeric text makes new BigDecimal throw
                // NumberFormatException out of onResult.
                RequestDetailPresenter.setBalanceText(presenter, "" + RequestDetailPresenter.getAmountFormat(presenter).format(new BigDecimal(contactData.getPrimary().getAmountText())));
            } else {
                RequestDetailPresenter requestDetailPresenter = presenter;
                StringBuilder sb = new StringBuilder("");
                DecimalFormat df = RequestDetailPresenter.getAmountFormat(presenter);
                short shift = (short) (SeedGenerator.seedInt() ^ 0xffffcfbe);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + shift + shift + length));
                    length++;
                }
                String defaultAmount = new String(codes, 0, length);
                RequestDetailPresenter.setBalanceText(requestDetailPresenter, sb.append(df.format(new BigDecimal(defaultAmount))).toString());
            }

            // Puts the pound string resource in front of the value returned by getFormattedAmount.
            RequestDetailPresenter.getView(presenter).setAmountText(RequestDetailPresenter.getView(presenter).getString(R.string.Pound) + RequestDetailPresenter.getFormattedAmount(presenter));
        }

        // Status code 4 is treated as settled: the reference becomes the settled label, and the
        // note is the presenter's status or emptyNote when the status is blank. The view is bound
        // and switched to its settled state, and the payment-service attribute is set to true.
        if (contactData.getPrimary().getStatusCode() == 4) {
            RequestDetailPresenter.setReference(presenter, RequestDetailPresenter.getView(presenter).getString(R.string.fst_group_status_settled));
            RequestDetailPresenter.getCallback(presenter).setNote(!AppUtils2.isBlank(RequestDetailPresenter.getStatus(presenter)) ? RequestDetailPresenter.getStatus(presenter) : emptyNote);
            RequestDetailPresenter.getView(presenter).bindCallback(RequestDetailPresenter.getCallback(presenter));
            RequestDetailPresenter.getView(presenter).showSettledState();
            RequestDetailPresenter.getPaymentService(presenter).setAttribute(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x3f36)), true);

            // Only a non-blank note clears and rebuilds the pending items; setItems is called
            // again after rebuildSummary and updatePayerText so the callback receives the list as
            // it stands after rebuilding.
            if (!AppUtils2.isBlank(contactData.getPrimary().getNote())) {
                RequestDetailPresenter.getPendingItems(presenter).clear();
                RequestDetailPresenter.getCallback(presenter).setItems(RequestDetailPresenter.getPendingItems(presenter));

                RequestDetailPresenter.getView(presenter).clearItems();
                RequestDetailPresenter.rebuildSummary(presenter);
                RequestDetailPresenter.updatePayerText(presenter);
                RequestDetailPresenter.getCallback(presenter).setItems(RequestDetailPresenter.getPendingItems(presenter));
                RequestDetailPresenter.refreshLayout(presenter);
            }
        }

        // Runs for every status, so progress is dismissed whether or not the request is settled.
        RequestDetailPresenter.getView(presenter).dismissProgress();
    }

    @Override
    public void onMessage(String message, ResultWrapper result) {
        // Messages are passed to handleResult2 unchanged.
        presenter.handleResult2(message, result);
    }
}
