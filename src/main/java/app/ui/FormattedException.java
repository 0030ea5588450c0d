/*
 * When executed, looks up the disk cache for the held reader's connection and notifies that cache
 * with the same connection.
 */
package app.ui;

public class FormattedException extends NamedRunnable
{

    public final Http2Reader2 detail;

    public FormattedException(Http2Reader2 http2Reader, String name, Object... args)
    {
        super(name, args);
        detail = http2Reader;
    }

    @Override
    public void execute()
    {
        DiskCache.forConnection(detail.connection).onReceived(detail.connection);
    }
}
