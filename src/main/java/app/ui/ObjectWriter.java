/*
 * Encodes any value by passing it unchanged to the output's setUrl.
 */
package app.ui;

public final class ObjectWriter extends ValueEncoder<Object> {
    @Override
    public void writeValue(RequestBuilder7 output, Object input) {
        output.setUrl(input);
    }

}
