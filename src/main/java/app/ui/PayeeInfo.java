/*
 * Holds a label and a value, each read once from a ConfigSource under keys the caller supplies,
 * and exposes them only through getters.
 */
package app.ui;

public class PayeeInfo {

    private final String label;
    private final String value;

    protected PayeeInfo(ConfigSource json, String labelKey, String valueKey) {

        label = json.readString(labelKey);
        value = json.readString(valueKey);

    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
