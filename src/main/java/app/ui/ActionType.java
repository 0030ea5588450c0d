package app.ui;

/** Payer type of a payment record, read by UserHelper from the suffix of its description. */
public enum ActionType {
    TYPE_A,
    TYPE_P,
    TYPE_F
}
