/*
 * Static lookup tables: table holds rows of five strings read by column through the getters, plus
 * a separate fallback array of columns.
 */
package app.ui;

public class StringTable {

    private static String[] fallbackColumns = new String[]{
            ""};

    public static String[][] table = new String[][]{{"", "", "", "", ""}};

    // Getters
    public static String[][] getTable() {
        return table;
    }

    public static String[] getFallback() {
        return fallbackColumns;
    }

    /**
     * i must be a valid row index, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static String getKeyAt(int i) {
        return StringTable.table[i][0];
    }

    public static String getTitleAt(int i) {
        return StringTable.table[i][1];
    }

    public static String getHintAt(int i) {
        return StringTable.table[i][2];
    }

    public static String getSubtitleAt(int i) {
        return StringTable.table[i][3];
    }

    public static String getValueAt(int i) {
        return StringTable.table[i][4];
    }


}
