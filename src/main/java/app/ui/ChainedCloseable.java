/*
 * Wraps a readable source so that closing it also closes the given disk cache snapshot, while
 * keeping the response body reachable through a public field.
 */
package app.ui;

import java.io.IOException;

public class ChainedCloseable extends ForwardingSource {
	public final HttpResponseBody real;
	public final DiskCacheSnapshot outerWrapped;

	public ChainedCloseable(HttpResponseBody real,
			ReadableChannel source,
			DiskCacheSnapshot outerWrapped) {
		super(source);
		this.real = real;
		this.outerWrapped = outerWrapped;
	}

	@Override
	public void close() throws IOException {
		// Closes the snapshot before the wrapped source, so the snapshot is released even if
		// closing the source then throws.
		outerWrapped.close();
		super.close();
	}
}
