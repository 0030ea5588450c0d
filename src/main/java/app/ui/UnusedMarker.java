/*
 * Empty public class; only its implicit default constructor exists.
 */
package app.ui;

public class UnusedMarker {
}
