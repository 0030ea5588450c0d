package app.ui;

public interface ChangeListener {
	void onItemAdded(RequestBuilder4 record);
	
	void onItemRemoved(RequestBuilder4 record);
}
