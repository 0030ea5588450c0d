/*
 * Callback interface with one method that receives two int and String pairs.
 */
package app.ui;

public interface OnEventListener {
    void onEvent(int i, String str, int i2, String str2);
}
