/*
 * Mutable holder for one string whose isValid check always passes, whatever the value, null
 * included.
 */
package app.ui;

public class StringHolder2 implements Validatable {
    private String value;
    public void setValue(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
    @Override
    public boolean isValid() {
        return true;
    }
}
