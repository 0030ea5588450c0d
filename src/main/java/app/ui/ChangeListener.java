package app.ui;

/** What a notification centre card tells its screen: shown, dismissed, or tapped. */
public interface ChangeListener {
	void onItemAdded(RequestBuilder4 record);
	
	void onItemRemoved(RequestBuilder4 record);

	// isActionClick: the card's action button was tapped rather than the card itself.
	void handleNotificationAction(RequestBuilder4 record, boolean isActionClick);
}
