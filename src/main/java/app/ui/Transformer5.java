/*
 * Converts an ObservableBase source into a ResultListener32 through its single apply method.
 */
package app.ui;

public interface Transformer5 {

    ResultListener32 apply(ObservableBase source);
}
