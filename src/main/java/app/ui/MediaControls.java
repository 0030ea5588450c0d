package app.ui;

public interface MediaControls {
	
	void pause();
	
	void resume();
	
	void stop();
	
	void destroy();
	
	void start();
	
	void mute();
	
	void unmute();

}
