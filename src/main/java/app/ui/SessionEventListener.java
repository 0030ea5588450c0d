/*
 * Forwards result callbacks to an AutoTopUpPresenter. onSuccess hands the label and wrapper to
 * handleResult, while onError stores the record as the selected top-up through static accessors
 * and then shows a summary for it.
 */
package app.ui;

public class SessionEventListener implements ResultListener29 {

    public final AutoTopUpPresenter session;

    public SessionEventListener(AutoTopUpPresenter presenter) {
        session = presenter;
    }

    @Override
    public void onError(PaymentRecord2 record) {
        AutoTopUpPresenter.setSelectedTopUp(session, record);
        AutoTopUpPresenter sessionRef = session;
        // Reads the selection back instead of reusing record, so the summary shows whatever
        // getSelectedTopUp returns after the store.
        PaymentRecord2 selected = AutoTopUpPresenter.getSelectedTopUp(sessionRef);
        AutoTopUpPresenter.showSummaryFor(sessionRef, selected);
    }

    @Override
    public void onSuccess(String label, ResultWrapper wrapper) {
        session.handleResult(label, wrapper);
    }
}
