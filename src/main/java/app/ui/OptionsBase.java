package app.ui;

import java.util.HashMap;

/**
 * Receives the outcome of an options request sent through the session: a transfer to run, or the finish.
 * The sender names the request with a title and a token, and may add a url and form fields to it.
 */
public abstract class OptionsBase {
    private String title;
    private String token;
    private String url;
    private HashMap<String, String> fieldMap = new HashMap<>();

    public abstract void execute(String reference, ConfigSource source, String label, String detail);

    public abstract void finish(boolean success, ConfigSource source);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(HashMap<String, String> fieldMap) {
        this.fieldMap = fieldMap != null ? fieldMap : new HashMap<>();
    }
}
