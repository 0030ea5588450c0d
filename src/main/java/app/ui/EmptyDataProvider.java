/*
 * An ItemStore2 that keeps nothing: load returns an empty list for any url, and save discards its
 * input.
 */
package app.ui;

import java.util.Collections;
import java.util.List;

public final class EmptyDataProvider implements ItemStore2 {
    @Override
    public List<Cookie> load(Url url) {
        return Collections.emptyList();
    }

    @Override
    public void save(Url url, List<Cookie> list) {
    }
}
