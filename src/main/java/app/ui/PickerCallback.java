package app.ui;

/** A screen that opens AppUtils2.showPickerDialog is told which item was picked. */
public interface PickerCallback {
    void onItemPicked(int pickerType, int index, SelectableItem2 item);
}
