package app.ui;

/** One row of the companion app's provider: a flag, a count and two text columns. */
public class ProviderRecord {
    private final boolean enabled;
    private final int count;
    private final String name;
    private final String value;

    public ProviderRecord(boolean enabled, int count, String name, String value) {
        this.enabled = enabled;
        this.count = count;
        this.name = name;
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }
}
