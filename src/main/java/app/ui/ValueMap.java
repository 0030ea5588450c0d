/*
 * Wraps a string-to-string map. putValue stores into the public HashMap, and getValues returns
 * that same map, so changes made through either one are shared.
 */
package app.ui;

import java.util.HashMap;

public class ValueMap {

    public HashMap<String, String> values = new HashMap<>();

    public static int twoValue() {
        return 2;
    }

    public static int zeroValue() {
        return 0;
    }

    public static int oneValue() {
        return 1;
    }

    public static int twentyEightValue() {
        return 28;
    }

    public void putValue(String k, String v) {
        {
            // A repeated key overwrites the earlier value, and HashMap accepts null keys and
            // values.
            values.put(k, v);
            int item1 = (twentyEightValue() + oneValue()) * (twentyEightValue())
                    % (twoValue());
            int item2 = twentyEightValue();
            item2 = ((oneValue() + item2) * item2)
                    % twoValue();
            zeroValue();
        }
    }

    public HashMap<String, String> getValues() {
        {
            int item1 = (twentyEightValue() + oneValue()) * (twentyEightValue())
                    % (twoValue());
            zeroValue();
        }
        // Returns the field itself, so callers that change it change this object's map.
        return values;
    }
}
