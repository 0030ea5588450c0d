/*
 * Declares what a presenter can ask of an address search screen: progress spinners and counts,
 * toasts, messages and errors, choice and other dialogs, empty and no-result states, reading the
 * search and input text, enabling interaction, and leaving or closing the screen.
 */
package app.ui;

/**
 * Extends ResultCallback25 parameterised with ViewActions2, so any implementer must also provide
 * that interface's methods.
 */
public interface AddressScreen extends ResultCallback25<ViewActions2> {
	void openAddressPicker(SessionInfo session, ServerSettings tenantId, String addressHint, Boolean existingTransaction);
	
	void showSpinner();
	
	void hideSpinner();
	
	void showToast(String message);
	
	void clearSearch();
	
	void dismissDialog();
	
	void showEmptyState();
	
	void showProgressCount(int count, int total);
	
	void showChoiceDialog(String message, CharSequence[] messageArray, int checkedItem);
	
	void showNoResults();
	
	void setInteractionEnabled(boolean enabled);
	
	void setCheckedState(Boolean cd);
	
	void showMessage(String message);
	
	void navigateBack();
	
	String getSearchText();
	
	void showErrorMessage(String text);
	
	void finishScreen();
	
	void clearFields();
	
	void showKeyboard();
	
	void setTitleResource(int resourceId);
	
	String getInputText();

	// The screen's progress dialog (BaseActivity's), closed when an answer comes back.
	void hideLoading();
}
