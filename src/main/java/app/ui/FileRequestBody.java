package app.ui;

import java.io.File;
import java.io.IOException;

/** A request body that sends the contents of a file. */
public final class FileRequestBody extends RequestBody {
    private final MediaType contentType;
    private final File file;

    public FileRequestBody(MediaType contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(ByteSink sink) throws IOException {
        ReadableChannel source = null;
        try {
            source = StreamFactory.source(file);
            sink.readAllFrom(source);
        } finally {
            MessageFormatter.closeQuietly(source);
        }
    }
}
