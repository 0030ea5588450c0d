/*
 * Contract for loading and saving cookie lists per Url; DEFAULT is an EmptyDataProvider.
 */
package app.ui;

import java.util.List;

public interface ItemStore2 {

    List<Cookie> load(Url url);

    void save(Url url, List<Cookie> cookies);

    ItemStore2 DEFAULT = new EmptyDataProvider();

}
