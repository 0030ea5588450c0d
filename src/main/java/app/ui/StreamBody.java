package app.ui;

import java.io.IOException;

public final class StreamBody extends RequestBody {

    public final MediaType contentType;
    public final ByteString content;

    public StreamBody(MediaType contentType, ByteString content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override public MediaType contentType() {
        return contentType;
    }

    @Override public long contentLength() throws IOException {
        return content.size();
    }

    @Override public void writeTo(ByteSink sink) throws IOException {
        sink.writeFromSource(content);
    }

}
