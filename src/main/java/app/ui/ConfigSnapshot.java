/*
 * Holds two ints plus an int array and a string array. The copy methods return fresh arrays, so
 * callers cannot change the stored ones through them. The constructor stores the given arrays
 * without copying, though, so later changes by the caller still show.
 */
package app.ui;

public class ConfigSnapshot {
    private int[] intValues;
    private int primary;
    private int secondary;
    private String[] stringValues;

    public ConfigSnapshot(int primary2, int secondary2, String[] strings, int[] integers) {
        this.intValues = integers;
        this.stringValues = strings;
        // Boxing with Integer.valueOf and unboxing on assignment leave the value unchanged.
        this.primary = Integer.valueOf(primary2);
        this.secondary = Integer.valueOf(secondary2);
    }

    public void setPrimary(int value) {
        this.primary = value;
    }

    /**
     * Throws NullPointerException if the snapshot was built with a null int array;
     * copyStringValues behaves the same way.
     */
    public int[] copyIntValues() {
        int[] copy = new int[this.intValues.length];
        System.arraycopy(this.intValues, 0, copy, 0, this.intValues.length);
        return copy;
    }

    public int getPrimary() {
        return this.primary;
    }

    public String[] copyStringValues() {
        String[] copy = new String[this.stringValues.length];
        System.arraycopy(this.stringValues, 0, copy, 0, this.stringValues.length);
        return copy;
    }

    public int getSecondary() {
        return this.secondary;
    }
}
