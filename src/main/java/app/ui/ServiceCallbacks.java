package app.ui;

/** View of the invalid-document screen, driven by StartupVerifier. */
public interface ServiceCallbacks extends
		ResultCallback25<Lifecycle4> {
	void initViews();

	void showAddMode();

	void showEditMode();

	void showDeleteMode();

	void onCodeMatched();

	void onCodeMismatched();

	void refreshView();
}
