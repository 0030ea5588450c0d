package app.ui;

// StringPool : String pool to generate a unique string
public class StringPool {

    /**
     * Returns the canonical pooled instance of a string.
     * @param value string to look up in the pool, may be null
     * @return the pooled string, or null if value is null
     */
    public static String intern(String value){
        return value != null ? value.intern() : value;
    }
}
