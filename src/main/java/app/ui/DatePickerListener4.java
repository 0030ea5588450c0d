package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DatePickerListener4
implements DatePickerDialog.OnDateSetListener {
    public final CreateInvoiceActivity dialog;

    public DatePickerListener4(CreateInvoiceActivity createInvoiceActivity) {
        this.dialog = createInvoiceActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int n, int n2, int n3) {
        CreateInvoiceActivity createInvoiceActivity;
        int n4;
        if (!CreateInvoiceActivity.isPending(this.dialog)) {
            if (CreateInvoiceActivity.getMode(this.dialog) != n) {
                n4 = 1;
            } else {
                createInvoiceActivity = this.dialog;
                n4 = CreateInvoiceActivity.getRetryCount(createInvoiceActivity) != n2 ? 1 : 0;
            }
            if (n4 != 0 || CreateInvoiceActivity.getQuality(this.dialog) != n3) {
                CreateInvoiceActivity.setYear(this.dialog, n);
                CreateInvoiceActivity.setRetryCount(this.dialog, n2);
                CreateInvoiceActivity.setPendingIndex(this.dialog, n3);
                CreateInvoiceActivity.callUpdateDateDisplay(this.dialog);
            }
        } else {
            if (CreateInvoiceActivity.getDueYear(this.dialog) != n) {
                n4 = 1;
            } else {
                createInvoiceActivity = this.dialog;
                n4 = CreateInvoiceActivity.getPhotoIndex(createInvoiceActivity) != n2 ? 1 : 0;
            }
            if (n4 != 0 || CreateInvoiceActivity.getPendingDay(this.dialog) != n3) {
                CreateInvoiceActivity.setDueYear(this.dialog, n);
                CreateInvoiceActivity.setPhotoIndex(this.dialog, n2);
                CreateInvoiceActivity.setDueDay(this.dialog, n3);
                CreateInvoiceActivity.callUpdateDateDisplay(this.dialog);
            } else {
                CreateInvoiceActivity.callUpdateDateDisplay(this.dialog);
            }
        }
        CreateInvoiceActivity.callUpdateView(this.dialog);
        CreateInvoiceActivity.setBusy(this.dialog, true);
    }
}
