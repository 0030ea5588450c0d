package app.ui;

// Screens that open DatePickerFragment3 are told the picked year, month and day through PositionListener2.
public interface DatePickerCallback extends PositionListener2 {
}
