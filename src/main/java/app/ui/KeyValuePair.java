/*
 * Mutable pair of a key string and a value string. The constructor takes the key first, and either
 * part can be replaced later through its setter.
 */
package app.ui;

public class KeyValuePair {

    private String key;
    private String value;

    public KeyValuePair(String str, String str2) {
        super();
        this.value = str2;
        this.key = str;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
