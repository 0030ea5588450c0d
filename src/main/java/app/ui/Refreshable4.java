package app.ui;

public interface Refreshable4 {

	public void refresh();
}
