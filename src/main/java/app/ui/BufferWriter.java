/*
 * Lets an object write its text form into a StringBuffer that the caller provides.
 */
package app.ui;

public interface BufferWriter {
    void appendTo(StringBuffer textbuffer);
}
