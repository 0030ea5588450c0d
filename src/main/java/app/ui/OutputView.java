/*
 * View contract that shows text at a row and column in a style, plus start.
 */
package app.ui;

public interface OutputView {
    void showRow(int row, int column, int style, String text);

    void start();
}
