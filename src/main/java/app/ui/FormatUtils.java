package app.ui;

// Callers reach the amount/date formatting helpers of AmountFormatter under this name.
public final class FormatUtils extends AmountFormatter {

    private FormatUtils() {
    }
}
