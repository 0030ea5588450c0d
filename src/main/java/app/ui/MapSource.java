/*
 * View contract for building a HashMap from form data and settings, and for applying such a map.
 */
package app.ui;

import java.util.HashMap;

public interface MapSource extends BaseView2 {

    HashMap buildMap(FormData form, ProfileSettings2 settings);

    void applyMap(HashMap map);
}
