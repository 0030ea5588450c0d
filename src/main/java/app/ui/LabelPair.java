package app.ui;

/**
 * A mutable holder for a label and its value, both strings, set and read through plain accessors.
 */
public class LabelPair {
    private String label;
    private String value;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
