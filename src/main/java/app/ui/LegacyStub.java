/*
 * Empty deprecated class with no members.
 */
package app.ui;

@Deprecated
public class LegacyStub {
}
