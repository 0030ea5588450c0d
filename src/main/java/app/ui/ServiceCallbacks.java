package app.ui;

public interface ServiceCallbacks extends
		ResultCallback25<Lifecycle4> {
	public void onFirst();

	public void onSecond();

	public void onThird();

	public void onFourth();

	public void onFifth();

	public void onSixth();

	public void onSeventh();
}
