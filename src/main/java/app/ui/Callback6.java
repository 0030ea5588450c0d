/*
 * Reports an HttpCall's outcome: a response, whose handler may throw IOException, or a failure.
 */
package app.ui;

import java.io.IOException;

public interface Callback6 {
    void onResponse(HttpCall contextCall, HttpResponse text) throws IOException;

    void onFailure(HttpCall contextCall, IOException ex);
}
