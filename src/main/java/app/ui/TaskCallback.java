package app.ui;

public interface TaskCallback {

	public void start();

	public void notifyProgress(int progress, boolean indeterminate, String title,
			String text);
	
	public void notifyMessage(String title,
			String text);

	// A field that lost focus is checked as EmailFocusChangeListener does it.
	default void onFieldFocusChanged(int fieldId, boolean hasFocus, String value, String otherValue) {
		if (!hasFocus) {
			notifyProgress(fieldId, value.isEmpty() && otherValue.isEmpty(), value, otherValue);
		}
	}
}
