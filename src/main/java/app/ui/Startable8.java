package app.ui;

public interface Startable8 {
	void start();
}
