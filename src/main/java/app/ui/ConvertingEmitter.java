package app.ui;

import java.io.IOException;

/**
 * Converts each non-null value with the given converter and adds the result
 * to the request together with the stored headers.
 *
 * @param <T> concrete payload type the converter accepts.
 */
public final class ConvertingEmitter<T> extends ValueEncoder<T> {
    private final Headers entryName;
    private final ResponseConverter<T, RequestBody> converter;

    public ConvertingEmitter(Headers headers, ResponseConverter<T, RequestBody> converter) {
        this.entryName = headers;
        this.converter = converter;
    }

    @Override
    public void writeValue(RequestBuilder7 valueGenerator, T t) {
        if (t == null) return;
        RequestBody body;
        try {
            body = converter.convert(t);
        } catch (IOException e) {
            throw new RuntimeException(StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffffccaa)) + t +
                    StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffcc95)), e);
        }
        valueGenerator.addFilePart(entryName, body);
    }
}
