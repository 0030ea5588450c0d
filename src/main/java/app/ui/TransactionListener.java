package app.ui;

import java.util.Date;

public interface TransactionListener {
   void notifyDetails(String title, String code, String date, String subTitle);

   void notifyStatus(String status, boolean success);

   void notifyScheduled(Date selectedDate, boolean enabled);

   void start();
}
