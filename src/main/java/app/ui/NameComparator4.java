/*
 * Orders payment details alphabetically by their getAccessToken string, ignoring case by
 * upper-casing both sides in the default locale before compareTo.
 */
package app.ui;

import java.util.Comparator;

public class NameComparator4 implements Comparator<PaymentDetails3> {
    public final PayeesActivity owner;

    public NameComparator4(PayeesActivity activity) {
        owner = activity;
    }

    public int compare(PaymentDetails3 paymentDetails3, PaymentDetails3 paymentDetails32) {
        String name1 = paymentDetails3.getAccessToken().toUpperCase();
        String name2 = paymentDetails32.getAccessToken().toUpperCase();
        return name1.compareTo(name2);
    }
}
