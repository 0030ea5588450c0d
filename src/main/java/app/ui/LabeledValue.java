package app.ui;

/**
 * Holds a label, a value and a count.
 */
public class LabeledValue {
    private String label;
    private String value;
    private int count;


    public LabeledValue() {
    }

    /**
     * @param label the name of the value
     * @param value the value of the datum
     * @param count the count
     */
    public LabeledValue(String label, String value, int count) {
        this.label = label;
        this.value = value;
        this.count = count;
    }


    public int getCount() {
        return count;
    }


    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
