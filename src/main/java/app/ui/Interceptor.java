/*
 * Declares a step that turns an ApiCall into an HttpResponse, possibly throwing IOException.
 */
package app.ui;

import java.io.IOException;

public interface Interceptor {

    HttpResponse intercept(ApiCall chain) throws IOException;
}
