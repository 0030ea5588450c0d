/*
 * Initializes the app session for a payment request on an AsyncTask worker thread. It then hands
 * the current session to the listener on the UI thread through onPostExecute.
 */
package app.ui;

import android.os.AsyncTask;

public final class ContainerInitTask extends AsyncTask<Void, Void, AppSession2> {
    public final PaymentRequest request;
    public final ContainerInitListener listener;

    public ContainerInitTask(PaymentRequest paymentRequest, ContainerInitListener containerInitListener) {
        this.request = paymentRequest;
        this.listener = containerInitListener;
    }

    @Override
    public AppSession2 doInBackground(Void... voidArr) {
        AppSession2.init(this.request);
        return AppSession2.getCurrent();
    }

    @Override
    public void onPostExecute(AppSession2 appSession2) {
        this.listener.onContainerV4Initialized(appSession2);
    }
}
