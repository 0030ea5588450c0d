package ut;

/** What a transaction went through: a plain payment, a payment gateway, or a kind the app does not know. */
public enum Category {
    Payment,
    Gateway,
    UNKNOWN
}
