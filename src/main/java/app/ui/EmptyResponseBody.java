/*
 * Response body with no media type whose source is a newly constructed Buffer2 on each call.
 */
package app.ui;

public final class EmptyResponseBody extends ResponseBody {
    @Override public MediaType contentType() {
        return null;
    }
    @Override public long contentLength() {
        return "".length();
    }
    @Override public ReadableSource source() {
        return new Buffer2();
    }
}
