/*
 * Returns stored ints by index, wrapping past the end so values repeat cyclically.
 */
package app.ui;

public class CyclicIntArray implements IntMapper {

    private int[] values;

    private CyclicIntArray() {
    }

    public CyclicIntArray(EmptyStub5 stub) {
        this();
    }

    @Override
    public final int apply(final int index) {
        // Example: length 3, index 7 gives values[1]; setValues must run first.
        return this.values[index % this.values.length];
    }

    public void setValues(final int... values) {
        this.values = values;
    }

}
