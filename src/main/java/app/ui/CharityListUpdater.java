/*
 * Rebuilds a StartupPresenter2's account list when invoices arrive. Both branches clear the
 * pending and account lists and reset storage, put a labelled header Ticket at index 0, then
 * append blank placeholder Tickets and pass the combined list to the presenter's view. With no
 * invoices exactly ten placeholders follow the header; otherwise the invoices come next and
 * getRemainingSlots decides how many placeholders pad the list.
 */
package app.ui;

import java.util.ArrayList;

public class CharityListUpdater implements InvoiceListListener {
    public final StartupPresenter2 adapter;

    public CharityListUpdater(StartupPresenter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInvoicesLoaded(ArrayList<Ticket> invoices) {
        // Header label computed once and used in both branches.
        String label = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x1bbf), (short) (SeedGenerator2.nextInt() ^ 0x264a));
        if (invoices == null || invoices.isEmpty()) {
            StartupPresenter2.getPendingAccounts(this.adapter).clear();
            StartupPresenter2.getAccounts(this.adapter).clear();
            StartupPresenter2.getStorage(this.adapter).reset();
            Ticket header = new Ticket(new ConfigSource());
            header.setName(label);
            StartupPresenter2.getAccounts(this.adapter).add(0, header);
            for (int i = 0; i < 10; i++) {
                StartupPresenter2.getPendingAccounts(this.adapter).add(i, new Ticket(new ConfigSource()));
            }
            StartupPresenter2.getAccounts(this.adapter).addAll(StartupPresenter2.getPendingAccounts(this.adapter));
            // invoices may be null here and is passed to replaceItems unchanged.
            StartupPresenter2.getView(this.adapter).replaceItems(invoices, StartupPresenter2.getAccounts(this.adapter));
            return;
        }
        invoices.size();
        StartupPresenter2.getPendingAccounts(this.adapter).clear();
        StartupPresenter2.getAccounts(this.adapter).clear();
        StartupPresenter2.getStorage(this.adapter).reset();
        Ticket invoice = new Ticket(new ConfigSource());
        invoice.setName(label);
        StartupPresenter2.getAccounts(this.adapter).add(0, invoice);
        StartupPresenter2.getAccounts(this.adapter).addAll(invoices);
        // For example, if getRemainingSlots returns 3 for 7 invoices, the list holds the header, 7
        // invoices and 3 blanks, 11 entries in all.
        int pendingCount = this.adapter.getRemainingSlots(invoices);
        for (int i2 = 0; i2 < pendingCount; i2++) {
            StartupPresenter2.getPendingAccounts(this.adapter).add(i2, new Ticket(new ConfigSource()));
        }
        StartupPresenter2.getAccounts(this.adapter).addAll(StartupPresenter2.getPendingAccounts(this.adapter));
        StartupPresenter2.getView(this.adapter).replaceItems(invoices, StartupPresenter2.getAccounts(this.adapter));
    }
}
