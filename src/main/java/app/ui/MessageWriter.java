package app.ui;

import java.io.IOException;

public abstract class MessageWriter {
  public static final MessageWriter DEFAULT =  new CardWriter();

  public abstract void write( wnQ output) throws IOException;

  public void onReceived(mnQ recorder) {
    // Do nothing.
  }

}
