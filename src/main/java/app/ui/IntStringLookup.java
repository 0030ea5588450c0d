/*
 * Declares one method that maps a string key to an int index.
 */
package app.ui;

public interface IntStringLookup {

    int lookupIndex(String key);
}
