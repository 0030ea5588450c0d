/*
 * Callback that receives three strings when an option is selected.
 */
package app.ui;

public interface OptionListener
{
	void onOptionSelected(String first, String second, String third);

}
