/*
 * Contract for starting a controller and passing it volume and status updates.
 */
package app.ui;

public interface Controller3 {
	
	void start();
	
	void setVolume(int volume);
	
	void setStatus(String status);
}
