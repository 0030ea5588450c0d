package app.ui;

import java.util.HashMap;

public interface ConfigStore3 extends BaseView2 {
    void saveSettings(HashMap<String, String> settings);

    HashMap<String, String> loadSettings(String TASCObject, String genericNames, String rules);
}
