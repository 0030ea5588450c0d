package app.ui;

import java.util.ArrayList;

/** Receives the list GroupDataStore.deliverLists keeps from the last group answer. */
public interface InvoiceListListener {
    void onInvoicesLoaded(ArrayList<Ticket> invoices);
}
