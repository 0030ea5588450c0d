package app.ui;

/**
 * A key-value pair.
 */
public class KeyValue3 {

    private String name, value;

    /**
     * Constructs the key-value pair using the specified key and value strings.
     *
     * @param name the name of the field pair.
     * @param value the value of the field pair.
     */
    public KeyValue3(String name, String value) {
        this.name  = name;
        this.value = value;
    }

    /**
     * @return the name of the field pair.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the field pair's name.
     *
     * @param name the name of the field pair.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the value of the field pair.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the field pair's value.
     *
     * @param value the value of the field pair.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
