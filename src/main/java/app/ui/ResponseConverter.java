/*
 * Converts one value of type F into type T, and the conversion may fail with an IOException.
 */
package app.ui;

import java.io.IOException;

public interface ResponseConverter<F, T> {

    T convert(F value) throws IOException;
}
