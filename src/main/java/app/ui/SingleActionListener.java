package app.ui;

public interface SingleActionListener {

    public abstract void onAction();

}
