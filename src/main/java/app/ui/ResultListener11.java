package app.ui;

/**
 * Callback that receives either a keyed ResultWrapper on accept or a dismissal notice.
 */
public interface ResultListener11 {

	public void onAccept(String key, ResultWrapper value);

	public void onDismiss();
}
