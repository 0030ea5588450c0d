package app.ui;

public interface TitledView<T> extends Tracker<T> {

	void showMessage(final String msg);

	void dismiss();
}
