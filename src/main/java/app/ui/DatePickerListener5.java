/*
 * Callback interface that receives a date as separate year, month and day integers.
 */
package app.ui;

public interface DatePickerListener5 {
	
    void onDateSet(int year, int month, int day);
}
