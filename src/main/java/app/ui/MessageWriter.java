/*
 * Abstract writer that targets an Http2Stream. CardWriter is the shared default, and onReceived is
 * an empty hook that subclasses may override.
 */
package app.ui;

import java.io.IOException;

public abstract class MessageWriter {
  public static final MessageWriter DEFAULT =  new CardWriter();

  public abstract void write(Http2Stream output) throws IOException;

  public void onReceived(DiskCache recorder) {
    // Do nothing.
  }

}
