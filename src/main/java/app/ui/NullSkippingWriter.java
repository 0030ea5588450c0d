package app.ui;

import java.io.IOException;

public final class NullSkippingWriter extends ValueEncoder<ResourceDescriptor> {
    public static final NullSkippingWriter INSTANCE = new NullSkippingWriter();

    private NullSkippingWriter() {
    }

    @Override
    public void writeValue(RequestBuilder7 writer, ResourceDescriptor pair) throws IOException {
        if (pair != null) {
            writer.addMultipartPart(pair);
        }
    }
}
