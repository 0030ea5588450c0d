package app.ui;

/** A screen that opens AppUtils2.showPickerDialog2 is told which item was picked. */
public interface PayeePickerCallback {
    void onItemPicked(int pickerType, int index, PayeeInfo item);
}
