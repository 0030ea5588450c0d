/*
 * Holds a DocumentListAdapter fixed at construction and an AccessibleTextView slot that stays null
 * until someone assigns it.
 */
package app.ui;

public class ConfigHolder3 {
    public final DocumentListAdapter context;
    public AccessibleTextView callback;

    public ConfigHolder3(DocumentListAdapter context) {
        this.context = context;
    }
}
