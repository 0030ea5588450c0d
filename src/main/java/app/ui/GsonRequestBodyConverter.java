/*
 * Turns a value into a JSON request body. The given TypeAdapter writes the value through a Gson
 * JsonWriter into an in-memory Buffer2, and the resulting bytes are wrapped with a fixed media
 * type.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements ResponseConverter<T, RequestBody> {
    /**
     * The media type and charset are computed once, when the class loads, and are shared by every
     * converter instance.
     */
    private static final MediaType CONTENT_TYPE = MediaType.parse(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x67e5)));
    private static final Charset CHARSET = Charset.forName(StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffffe5ac)));
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonRequestBodyConverter(Gson gson2, TypeAdapter<T> adapter2) {
        gson = gson2;
        adapter = adapter2;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer2 buffer = new Buffer2();
        JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(buffer.openOutputStream(), CHARSET));
        adapter.write(jsonWriter, value);
        // Closing the writer flushes the JsonWriter and the OutputStreamWriter into the buffer;
        // reading the bytes before this could miss output still held by the writers.
        jsonWriter.close();
        return RequestBody.create(CONTENT_TYPE, buffer.readByteString());
    }
}
