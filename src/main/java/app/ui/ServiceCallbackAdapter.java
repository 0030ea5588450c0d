/*
 * Turns TransferCallback2 calls into SettingsStore4 operations and passes the results to a
 * ChangePhoneCallback.
 */
package app.ui;

public class ServiceCallbackAdapter implements TransferCallback2 {
    public final ChangePhoneCallback listener;
    public final SettingsStore4 service;

    public ServiceCallbackAdapter(SettingsStore4 service, ChangePhoneCallback listener) {
        this.service = service;
        this.listener = listener;
    }


    /**
     * Runs the flagged build with flag 0, then sets the store to a new AttributeMap of the payment
     * details. The listener receives that AttributeMap.
     */
    @Override
    public void completeTransfer(String toAccountNo, boolean checked, ConfigSource paymentDetails) {
        SettingsStore4.buildStoreWithFlags(service, toAccountNo, checked, (short)0, paymentDetails);
        SettingsStore4.setStore(service, new AttributeMap(paymentDetails));
        listener.onResponse(SettingsStore4.getStore(service));
    }

    /**
     * The ResultWrapper from the update is passed to onFormSubmit together with the same account,
     * id and init data.
     */
    @Override
    public void requestTransfer(String toAccountNum, ConfigSource paymentDetails, String id, String initData) {
        ResultWrapper respectiveResponseStore = SettingsStore4.submitUpdateAlt(service, toAccountNum, id, paymentDetails, initData);
        listener.onFormSubmit(toAccountNum, id, initData, respectiveResponseStore);
    }
}
