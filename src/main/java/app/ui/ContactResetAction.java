package app.ui;

/**
 * Reloads the outstanding requests of a contact picked on the notification centre, the way the
 * search and home screens do it for a {@link Ticket}: the contact is turned into the request
 * parameters the server looks its requests up by.
 */
public class ContactResetAction extends OutstandingRequestPresenter {

    public ContactResetAction(BaseActivity context, boolean showConfirmation, boolean autoSubmit,
                              Contact contact, String message) {
        super(context, showConfirmation, autoSubmit, ticketFor(contact), message);
    }

    private static Ticket ticketFor(Contact contact) {
        if (contact == null) {
            return null;
        }
        Ticket ticket = new Ticket();
        ticket.setName(contact.getName());
        // A contact is reached by its e-mail address; the id only numbers it on this device.
        ticket.setIdentifier(contact.getEmail());
        return ticket;
    }

    public void execute() {
        refreshRequests();
    }
}
