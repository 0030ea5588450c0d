/*
 * Carries one outstanding request's payee details through a contact-pick step and a transfer step
 * for its owner presenter. A picked contact whose footer appears in AppUtils2.entries gets an
 * unlock prompt instead of a message. Any other contact goes to the owner context's onMessage.
 * onTransfer writes the five captured strings into the options, builds a request item through the
 * owner's service, stores the item and the options on the owner, and only then starts the payment
 * flow.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class PaymentRequestAction implements PaymentEvents {
    public final String recipientName;
    public final String recipientAccount;
    public final String reference;
    public final String sortCode;
    public final String amount;
    public final OutstandingRequestPresenter owner;

    public PaymentRequestAction(OutstandingRequestPresenter owner,
                                String recipientName,
                                String recipientAccount,
                                String reference,
                                String sortCode,
                                String amount) {
        this.owner = owner;
        this.recipientName = recipientName;
        this.recipientAccount = recipientAccount;
        this.reference = reference;
        this.sortCode = sortCode;
        this.amount = amount;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onContactSelected(String contactName, ResultWrapper selectedContact) {
        // A null selection is ignored, and loading is left as it was.
        if (selectedContact != null) {
            if (AppUtils2.entries.contains(selectedContact.getFooter())) {
                // Loading is hidden before the unlock dialog appears.
                OutstandingRequestPresenter.getContext(owner).hideLoading();
                AppUtils2.showRequest(
                        OutstandingRequestPresenter.getContext(owner),
                        false,
                        false,
                        true,
                        1,
                        OutstandingRequestPresenter.getContext(owner).getString(
                                R.string.unlock_pingit_send_money_to_contacts
                        ),
                        DialogAssets.DEFAULT
                );
            } else {
                OutstandingRequestPresenter.getContext(owner).onMessage(
                        selectedContact.getTitle(),
                        contactName,
                        selectedContact
                );
            }
        }
    }

    @Override
    public void onTransfer(SessionConfig2 options) {
        OutstandingRequestPresenter.getContext(owner).hideLoading();

        // Each captured value goes to one setter: name to setAccessKey, account to setLabel,
        // reference to setCategory, sort code to setResponse, and amount to setNickname.
        options.setAccessKey(recipientName);
        options.setLabel(recipientAccount);
        options.setCategory(reference);
        options.setResponse(sortCode);
        options.setNickname(amount);

        // The request item combines the filled options, the request's identifier, the recipient
        // account and the owner's request helper.
        ProfileSettings2 item = OutstandingRequestPresenter.getService(owner).createRequestItem(
                options,
                OutstandingRequestPresenter.getRequestParams(owner).getIdentifier(),
                recipientAccount,
                OutstandingRequestPresenter.getRequestHelper(owner)
        );

        // The item and the options are stored on the owner before startPaymentFlowFor runs.
        OutstandingRequestPresenter.storeRequestItemFor(owner, item);
        OutstandingRequestPresenter.storeSelectionFor(owner, options);
        OutstandingRequestPresenter.startPaymentFlowFor(owner);
    }
}
