/*
 * Callbacks a view implements to receive invoice report selections: a single name, a start and end
 * pair, Calendar ranges or a file. It also receives clear and reset signals.
 */
package app.ui;

import java.io.File;
import java.util.Calendar;

public interface InvoiceReportView {
    void onSingleSet(String name);

    void onRangeSet(String start, Calendar fromDate, Calendar toDate, Calendar year);

    void onClear();

    void onNamed(String none);

    void onPairSet(String start, String end);

    void onFileSet(String fromDate, String toDate, String displayedTransactionDates, File name);

    void onReset();
}
