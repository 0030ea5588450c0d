package app.ui;

/** The server's description of one ticket (a payment, request or contact record) before it is filled in. */
public class TicketDetails extends ConfigSource {
}
