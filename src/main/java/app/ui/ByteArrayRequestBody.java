package app.ui;

import java.io.IOException;

/**
 * This class extends from {@link RequestBody} and writes a range of a byte array as the body.
 *
 */
public final class ByteArrayRequestBody extends RequestBody{

    // A {mediaType} object is the content type of this body.
    public final MediaType mediaType;

    // This is the {length} of the byte range that we write.
    public final int length;

    // This is the {content} of the request that we want to use.
    public final byte[] content;

    // This is the {offset} in the content where the byte range starts.
    public final int offset;

    /**
     * This is the constructor of this class in which the given arguments are used to initialize a new class instance.
     *
     * @param prmContentType This is the media type parameter for the type of data we are sending and holding.
     * @param prmLength This is the number of bytes that are written.
     * @param prmContent This is the actual content of the message.
     * @param prmOffset This is the offset in the content where writing starts.
     */
    public ByteArrayRequestBody(MediaType prmContentType, int prmLength, byte[] prmContent, int prmOffset) {
        this.mediaType        = prmContentType;
        this.length           = prmLength;
        this.content          = prmContent;
        this.offset           = prmOffset;
    }

    /**
     * This function is used to return the number of bytes that are written.
     *
     * @return long This returns the content length of the body parameter that we are using.
     */
    @Override
    public long contentLength() {
        return length;
    }

    // This method is used to write the byte range to the given sink.
    @Override
    public void writeTo(ByteSink prmSink) throws IOException {
        prmSink.writeByteRange(content, offset, length);
    }

    // The content type of this byte array request body is formulated as a {MediaType}.
    @Override
    public MediaType contentType() {
        return mediaType;
    }

}
