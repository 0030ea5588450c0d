/*
 * Pairs a fixed position with the argument type that ArgType.fromChar derives from one label
 * character.
 */
package app.ui;

public class ArgumentSlot {

    private final int index;
    private final ArgType label;

    public ArgumentSlot(char label, int index) {
        this.index = index;
        this.label = ArgType.fromChar(label);
    }

    public ArgType getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

}
