package app.ui;

public interface MediaControls {
	
	void pause();
	
	void resume();
	
	void stop();
	
	void destroy();
	
	void start();
	
	void mute();
	
	void unmute();

	// The info link in the address text opens what unmute shows.
	default void onLinkClicked() {
		unmute();
	}

}
