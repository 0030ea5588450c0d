/*
 * Contract for objects that can render themselves as a JSON string.
 */
package app.ui;

public interface JsonConvertible {
   String toJSONString();
}
