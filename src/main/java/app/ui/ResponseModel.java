package app.ui;

import java.math.BigDecimal;
import java.util.*;

/**
 * One entry of a list the server returns, with its name, summary and the records under it.
 * Every property lives in the backing object under its own name, so a record read from the server
 * and one filled in by a screen look the same.
 */
public class ResponseModel implements java.io.Serializable {
    private static final String KEY_BENEFICIARIES = "beneficiaries";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ENTRIES = "entries";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_NAME = "name";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TITLE = "title";
    private static final String KEY_VISIBLE = "visible";
    private final ConfigSource values;

    public ResponseModel() {
        this(new ConfigSource());
    }

    public ResponseModel(ConfigSource values) {
        this.values = values != null ? values : new ConfigSource();
    }

    public ArrayList getBeneficiaries() {
        return (ArrayList) values.get(KEY_BENEFICIARIES);
    }

    public String getCountryCode() {
        return values.getStringOrNull(KEY_COUNTRY_CODE);
    }

    public boolean isEnabled() {
        return values.getBoolean(KEY_ENABLED);
    }

    public void setEnabled(boolean enabled) {
        values.put(KEY_ENABLED, enabled);
    }

    public ArrayList getEntries() {
        return (ArrayList) values.get(KEY_ENTRIES);
    }

    public ArrayList getItems() {
        return (ArrayList) values.get(KEY_ITEMS);
    }

    public String getName() {
        return values.getStringOrNull(KEY_NAME);
    }

    public void setName(String name) {
        values.put(KEY_NAME, name);
    }

    public String getSummary() {
        return values.getStringOrNull(KEY_SUMMARY);
    }

    public void setSummary(String summary) {
        values.put(KEY_SUMMARY, summary);
    }

    public String getTitle() {
        return values.getStringOrNull(KEY_TITLE);
    }

    public void setTitle(String title) {
        values.put(KEY_TITLE, title);
    }

    public boolean isVisible() {
        return values.getBoolean(KEY_VISIBLE);
    }

    public void setVisible(boolean visible) {
        values.put(KEY_VISIBLE, visible);
    }
}
