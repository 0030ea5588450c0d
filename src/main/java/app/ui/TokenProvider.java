/*
 * Response body built from a header set and a ReadableSource. The content type is parsed from the
 * header named by a decoded string, and is null when that header is absent. The length comes from
 * HeaderUtils, and source returns the stored stream.
 */
package app.ui;

public final class TokenProvider extends ResponseBody {
    private final Headers client;
    private final ReadableSource config;

    public TokenProvider(Headers argc, ReadableSource argv) {
        this.client = argc;
        this.config = argv;
    }

    @Override
    public MediaType contentType() {
        String parts = this.client.get(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa279), (short) (SeedGenerator.seedInt() ^ 0xffff962f)));
        return parts != null ? MediaType.parse(parts) : null;
    }

    @Override
    public long contentLength() {
        return HeaderUtils.contentLength(this.client);
    }

    @Override
    public ReadableSource source() {
        return this.config;
    }
}
