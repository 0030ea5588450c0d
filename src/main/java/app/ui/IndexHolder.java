/*
 * Immutable holder for one int index, fixed at construction and read through getIndex.
 */
package app.ui;

public class IndexHolder {

    /**
     * The index
     */

    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
