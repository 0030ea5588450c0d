/*
 * Computes a span from column, row and skip counts; rows and skip stay 0 until set.
 */
package app.ui;

public class GridIndexer {

    public int columns;
    public int rows;
    public int skip;

    public GridIndexer(int columns) {
        this.columns = columns;
    }

    public int visibleSpan() {
        // With 3 columns, 2 rows and skip 1: 2*3 + (2-1) = 7.
        return rows * columns + (rows - skip);
    }

}
