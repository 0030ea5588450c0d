/*
 * Declares a closeable source that hands entries to a FrameHandler through nextEntry and can also
 * flush.
 */
package app.ui;

import java.io.Closeable;
import java.io.IOException;

public interface ClosableStream extends Closeable {
	boolean nextEntry(FrameHandler frameHandler) throws IOException;
	void flush() throws IOException;
}
