/*
 * Declares the controls for a channel: flush, close, pause, stop, start, a window size and two
 * flags.
 */
package app.ui;

public interface ChannelControl {
   void flush();

   void close();

   void pause();

   void setWindow(int size, boolean immediate);

   void setFlags(boolean enabled, boolean notify);

   void stop();

   void start();
}
