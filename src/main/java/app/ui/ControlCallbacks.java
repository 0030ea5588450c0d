/*
 * Interface of control commands (start, stop, pause, resume, skip, rewind, seek to start, reset,
 * prepare, release), setters for looping and muting, a window-focus notice and an isPlaying query;
 * each implementing class decides what they do.
 */
package app.ui;

public interface ControlCallbacks 
{
	public void reset();
	public void seekToStart();
	public void skip();
	public void rewind();
	public void start();
	public void stop();
	public void prepare();
	public boolean isPlaying();
	public void onWindowFocused();
	public void release();
	public void setLooping( boolean looping );
	public void setMuted( boolean muted );
	public void pause();
	public void resume();
	public void mute();
	public void unmute();
};
