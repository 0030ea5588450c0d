/*
 * Gathers the fields of an AppInfo through chained setters, each storing one value and returning
 * the same builder, then passes them all to the AppInfo constructor in build. Fields never set
 * stay null or false. build reads the current values without clearing them, so one builder can
 * produce several objects.
 */
package app.ui;

import java.util.List;

public class AppInfoBuilder {
    private List<String> keys;
    private List<String> values;
    private boolean secure;
    private String label;
    private String name;
    private boolean httpOnly;
    private String value;
    private String domain;
    private String path;

    public AppInfoBuilder setLabel(final String label) {
        this.label = label;
        return this;
    }

    public AppInfoBuilder setPath(final String path) {
        this.path = path;
        return this;
    }

    public AppInfoBuilder setDomain(final String domain) {
        this.domain = domain;
        return this;
    }

    public AppInfoBuilder setKeys(final List<String> keys) {
        this.keys = keys;
        return this;
    }

    public AppInfoBuilder setValues(final List<String> values) {
        this.values = values;
        return this;
    }

    public AppInfoBuilder setSecure(final boolean secure) {
        this.secure = secure;
        return this;
    }

    public AppInfoBuilder setValue(final String value) {
        this.value = value;
        return this;
    }

    /**
     * The argument order differs from the field order: name, domain, secure, value, path, keys,
     * values, label, httpOnly, then null for the last parameter. Any change to the constructor
     * must keep this order in step.
     */
    public AppInfo build() {
        return new AppInfo(this.name, this.domain, this.secure, this.value, this.path, this.keys, this.values, this.label, this.httpOnly, null);
    }

    public AppInfoBuilder setHttpOnly(final boolean httpOnly) {
        this.httpOnly = httpOnly;
        return this;
    }

    public AppInfoBuilder setName(final String name) {
        this.name = name;
        return this;
    }
}
