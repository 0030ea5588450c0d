/*
 * Callback for a position change that receives a hash code, a fill amount and a maximum.
 */
package app.ui;

public interface PositionListener2 {

    void onPositionChanged(int hashCode, int fillAmount, int max);
}
