package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A request body of several parts, each with its own headers, separated by a boundary. */
public final class MultiPartPayload extends RequestBody {
    /** The form type browsers use to upload files. */
    public static final MediaType FORM_NAME = MediaType.parse("multipart/form-data");

    private static final byte[] COLONSPACE = {':', ' '};
    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] DASHDASH = {'-', '-'};

    private final ByteString boundary;
    private final MediaType contentType;
    private final List<ResourceDescriptor> parts;
    private long contentLength = -1L;

    public MultiPartPayload(ByteString boundary, MediaType type, List<ResourceDescriptor> parts) {
        this.boundary = boundary;
        this.contentType = MediaType.parse(type + "; boundary=" + boundary.utf8());
        this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() throws IOException {
        long result = contentLength;
        if (result != -1L) {
            return result;
        }
        return contentLength = writeOrCountBytes(null, true);
    }

    @Override
    public void writeTo(ByteSink sink) throws IOException {
        writeOrCountBytes(sink, false);
    }

    /** Writes the body to sink, or only counts its bytes (-1 if a part's length is unknown). */
    private long writeOrCountBytes(ByteSink sink, boolean countBytes) throws IOException {
        long byteCount = 0L;
        Buffer2 byteCountBuffer = null;
        if (countBytes) {
            sink = byteCountBuffer = new Buffer2();
        }

        for (ResourceDescriptor part : parts) {
            Headers headers = ResourceDescriptor.getHeader(part);
            RequestBody body = ResourceDescriptor.getValue(part);

            sink.writeBytes(DASHDASH);
            sink.writeFromSource(boundary);
            sink.writeBytes(CRLF);

            if (headers != null) {
                for (int h = 0, headerCount = headers.size(); h < headerCount; h++) {
                    sink.writeUtf8(headers.name(h))
                            .writeBytes(COLONSPACE)
                            .writeUtf8(headers.value(h))
                            .writeBytes(CRLF);
                }
            }

            MediaType partType = body.contentType();
            if (partType != null) {
                sink.writeUtf8("Content-Type: ").writeUtf8(partType.toString()).writeBytes(CRLF);
            }

            long partLength = body.contentLength();
            if (partLength != -1) {
                sink.writeUtf8("Content-Length: ").writeDecimalLong(partLength).writeBytes(CRLF);
            } else if (countBytes) {
                // The total can't be known.
                byteCountBuffer.clear();
                return -1L;
            }

            sink.writeBytes(CRLF);
            if (countBytes) {
                byteCount += partLength;
            } else {
                body.writeTo(sink);
            }
            sink.writeBytes(CRLF);
        }

        sink.writeBytes(DASHDASH);
        sink.writeFromSource(boundary);
        sink.writeBytes(DASHDASH);
        sink.writeBytes(CRLF);

        if (countBytes) {
            byteCount += byteCountBuffer.size();
            byteCountBuffer.clear();
        }
        return byteCount;
    }
}
