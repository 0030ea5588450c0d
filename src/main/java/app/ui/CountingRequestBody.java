package app.ui;

import java.io.IOException;

public class CountingRequestBody extends RequestBody {

    //the wrapped request body
    private final RequestBody body;

    //what type of content is the request holding?
    private final MediaType mediaType;

    //public constructor for class
    public CountingRequestBody(RequestBody body, MediaType mediaType) {
        this.body = body;
        this.mediaType = mediaType;
    }

    //return specified request content length
    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    //use given sink to write out to provided request
    @Override
    public void writeTo(ByteSink sink) throws IOException {

        body.writeTo(sink);
    }

    //return the content type
    @Override
    public MediaType contentType() {
        return mediaType;
    }

}
