package app.ui;

public interface StatementView extends ResultCallback25<Player3>{

	void closeScreen();

	void clearErrors();

	void showSpinner();

	void hideSpinner();

	void setStatus(String status);

	// Ends the wait the screen shows while the permission-control page loads.
	void hideLoading();

}
