package app.ui;

import java.util.HashMap;

public interface StringMapStore extends Marker19 {
    HashMap<String, String> loadMap(int mode);

    void saveMap(HashMap<String, String> map);
}
