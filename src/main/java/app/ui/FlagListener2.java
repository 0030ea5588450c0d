package app.ui;

public interface FlagListener2
{
    void onFlagChanged(boolean isChecked);


}
