/*
 * Callbacks for submitting transaction details, reporting card field focus and validity,
 * scheduling a date, and starting.
 */
package app.ui;

import java.util.Date;

public interface TransactionListener {
   void submit(String title, String code, String date, String subTitle);

   void onFocusChanged(String cardNumber, boolean valid);

   void notifyScheduled(Date selectedDate, boolean enabled);

   void start();
}
