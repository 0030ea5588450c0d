/*
 * Handles payment-screen events for an OutstandingRequestPresenter, reaching its context, service
 * and request state only through the presenter's static accessors. onTransfer shows loading,
 * fetches the request for the chosen info, then either opens a dialog over the request's columns
 * or stores the request and selection and continues the flow. onContactSelected shows a message or
 * an unlock prompt, and onCancel does nothing.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class PaymentScreenListener implements PaymentEvents {
    public final OutstandingRequestPresenter owner;

    public PaymentScreenListener(OutstandingRequestPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onTransfer(SessionConfig2 info) {
        OutstandingRequestPresenter.getContext(owner).onLoading();
        ProfileSettings2 request = OutstandingRequestPresenter.getService(owner).fetchRequest(info, OutstandingRequestPresenter.getRequestParams(owner).getReference(), OutstandingRequestPresenter.getRequestParams(owner).getIdentifier(), OutstandingRequestPresenter.getRequestHelper(owner));
        // Null or empty columns skip the dialog; any columns send the user to openRequestDialog
        // instead.
        if (request.getColumns() == null || request.getColumns().isEmpty()) {
            OutstandingRequestPresenter.storeRequestItemFor(owner, request);
            OutstandingRequestPresenter.storeSelectionFor(owner, info);
            String defaultValue = request.getDefaultValue();
            // decode the obfuscated string
            short key = (short) (SeedGenerator2.nextInt() ^ 0x1fe9);
            int[] codes = new int["12".length()];
            CharCursor cursor = new CharCursor("12");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[count] = codec.encode(codec.decode(c) - (key + count));
                count++;
            }
            // The payment flow restarts only when the default value differs from all three
            // compared strings; matching any of them goes on to processRequestFor.
            if (!defaultValue.equals(new String(codes, 0, count)) && !request.getDefaultValue().equals(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffffec2)))) {
                String currentValue = request.getDefaultValue();
                // decode the obfuscated string
                short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffd57f);
                short offset2 = (short) (SeedGenerator.seedInt() ^ 0xffffc35d);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int c = cursor2.next();
                    CharCodec codec = CharCodec.forChar(c);
                    codes2[count2] = codec.encode(codec.decode(c) - (key2 + count2) - offset2);
                    count2++;
                }
                if (!currentValue.equals(new String(codes2, 0, count2))) {
                    OutstandingRequestPresenter.startPaymentFlowFor(owner);
                    return;
                }
            }
            OutstandingRequestPresenter.storeSelectionFor(owner, info);
            OutstandingRequestPresenter.processRequestFor(owner, request, info);
            return;
        }
        OutstandingRequestPresenter.openRequestDialog(owner, request.getColumns(), request, info);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onContactSelected(String id, ResultWrapper interest) {
        if (interest != null) {
            // A null result does nothing. A footer found in AppUtils2.entries shows loading and
            // then the unlock-send-money request; any other footer shows a message with the
            // result's title and the id.
            if (!AppUtils2.entries.contains(interest.getFooter())) {
                OutstandingRequestPresenter.getContext(owner).onMessage(interest.getTitle(), id, interest);
            } else {
                OutstandingRequestPresenter.getContext(owner).onLoading();
                AppUtils2.showRequest(OutstandingRequestPresenter.getContext(owner), false, false, true, 1, OutstandingRequestPresenter.getContext(owner).getString(R.string.unlock_pingit_send_money_to_contacts), DialogAssets.DEFAULT);
            }
        }
    }
}
