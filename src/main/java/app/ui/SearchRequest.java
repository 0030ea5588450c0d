/*
 * Mutable holder of search settings that starts enabled with a page size of 5. Only some fields
 * have accessors, and disable is the only way to change enabled. Since it is Serializable, every
 * non-null field must also be serializable, or writing the object fails.
 */
package app.ui;

import java.io.Serializable;

public class SearchRequest implements Serializable {

    private int kind;
    /**
     * Only disable writes this field, so once disabled an instance stays disabled.
     */
    private boolean enabled = true;
    private String title;
    private String code;
    private String name;
    private String subtitle;
    private AccountInfo2 filter;
    private ConfigSettings source;
    private int total;
    private int status;
    /**
     * Used when setPageSize is never called; no range check is made, so zero or negative values
     * are stored as given.
     */
    private int pageSize = 5;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setFilter(AccountInfo2 filter) {
        this.filter = filter;
    }

    public void setSource(ConfigSettings value) {
        source = value;
    }


    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public ConfigSettings getSource() {
        return source;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
