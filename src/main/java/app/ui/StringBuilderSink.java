/*
 * Appends the header, body and footer of some text to a StringBuffer supplied by the caller.
 */
package app.ui;

public interface StringBuilderSink
{
    void appendBody(final StringBuffer p0);
    
    void appendFooter(final StringBuffer p0);
    
    void appendHeader(final StringBuffer p0);
}
