/*
 * Mutable holder for one key string and one value string, both null until their setters are
 * called.
 */
package app.ui;

/**
 * POJO berisi pasangan key dan value.
 */
public class KeyValue2 implements KeyValue {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {

        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
