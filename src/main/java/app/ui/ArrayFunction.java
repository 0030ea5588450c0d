/*
 * Adapts a six-argument Function6 to the one-argument Function2 interface. The single argument is
 * treated as an Object array and its elements become the six positional parameters in order. Any
 * other array length raises an IllegalArgumentException whose message ends with the actual length.
 */
package app.ui;

public final class ArrayFunction implements Function2 {

    public final Function6 function;

    public ArrayFunction(final Function6 function) {
        this.function = function;
    }

    @Override
    public Object apply(final Object object) throws Exception {
        // This cast throws ClassCastException for a non-array argument before any length check
        // runs.
        return apply((Object[]) object);
    }

    public Object apply(final Object[] parameters) throws Exception {
        if (parameters.length == 6) {
            return function.apply(parameters[0], parameters[1],
                    parameters[2], parameters[3], parameters[4], parameters[5]);
        }

        StringBuilder builder = new StringBuilder();
        short errorKey = (short) (KeySeed.value() ^ 0xffffec17);
        int[] errorCodes = new int["".length()];
        StringCursor errorCursor = new StringCursor("");
        int errorIndex = 0;
        while (errorCursor.hasNext()) {
            int code = errorCursor.next();
            CharCodec codec = CharCodec.of(code);
            errorCodes[errorIndex] = codec.encode(codec.decode(code) - (errorKey + errorKey + errorKey + errorIndex));
            errorIndex++;
        }
        throw new IllegalArgumentException(builder.append(new String(errorCodes, 0, errorIndex))
                .append(parameters.length).toString());
    }
}
