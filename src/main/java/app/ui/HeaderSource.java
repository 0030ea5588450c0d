/*
 * View contract that returns a header map for a given string and can clear its cache.
 */
package app.ui;

import java.util.HashMap;

public interface HeaderSource extends BaseView2 {
    HashMap fetchHeaders(String flwData);

    void clearCache();

}
