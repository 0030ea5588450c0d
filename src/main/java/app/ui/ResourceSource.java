/*
 * Opens a ByteSink2, which may fail with IOException, and allows the operation to be aborted.
 */
package app.ui;

import java.io.IOException;

public interface ResourceSource {
   ByteSink2 open() throws IOException;

   void abort();
}
