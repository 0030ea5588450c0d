package app.ui;

public interface ValueListener {

    public void onValueChanged(float value);
}
