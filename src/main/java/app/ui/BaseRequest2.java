package app.ui;

import java.util.HashMap;

/** A signed call that LoadAccountTask sends; subclasses take the answer or the failure. */
public abstract class BaseRequest2 {
    private final String name;
    private final HashMap<String, String> params;

    public BaseRequest2(String name, HashMap<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public abstract void process(ConfigSource answer, String url, String message);

    public abstract void onFinish(boolean compatible, ConfigSource answer);

    public String getName() {
        return name;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
