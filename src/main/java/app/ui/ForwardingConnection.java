/*
 * Adapts a DiskLruCache to the Transport interface by forwarding each call to it: lookups go to
 * its get method, and the other operations go to static helpers that take the wrapped instance as
 * their first argument. It holds no state of its own beyond that instance.
 */
package app.ui;

import java.io.IOException;

public class ForwardingConnection implements Transport {

	public final DiskLruCache connection;

	public ForwardingConnection(final DiskLruCache connection) {
		this.connection = connection;
	}

	@Override
	public void register(final RedirectPolicy stats) {
		DiskLruCache.recordStatsFor(this.connection, stats);
	}

	@Override
	public void reset() {
		DiskLruCache.incrementMissesFor(this.connection);
	}

	@Override
	public ResourceSource fetch(final HttpResponse resource) throws IOException {
		return DiskLruCache.editFor(this.connection, resource);
	}

	@Override
	public void store(final RequestConfig2 resource) throws IOException {
		DiskLruCache.removeFor(this.connection, resource);
	}

	@Override
	public HttpResponse lookup(final RequestConfig2 resource) throws IOException {
		return this.connection.get(resource);
	}

	@Override
	public void swap(final HttpResponse response, final HttpResponse cachedResponse) {
		DiskLruCache.commitFor(this.connection, response, cachedResponse);
	}
}
