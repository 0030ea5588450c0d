/*
 * View contract for a switch control: title, on/off display, enabled and checked state, and range
 * values.
 */
package app.ui;

public interface SwitchView extends ResultCallback25<PlaybackController> {
    
    void showTitle(String text);
    
    void showOn();
    
    void setEnabled(boolean b);
    
    void showOff();
    
    void setRange(int makerOnOrOff, int intValue);
    
    void setChecked(boolean checked);
}
