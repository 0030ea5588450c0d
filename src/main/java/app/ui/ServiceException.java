/*
 * A checked exception wrapping a failed Result. Its message joins a computed prefix, the result's
 * code, a computed separator and the result's message; the code, message and Result itself are
 * kept for callers.
 */
package app.ui;

public final class ServiceException extends Exception {
    private final int code;
    private final String errorMessage;
    /**
     * Being transient, the Result is left out of serialization, so getResponse returns null after
     * deserialization.
     */
    private final transient Result<?> response;

    public ServiceException(Result<?> response) {
        // buildMessage runs inside the super call before any field is set. A null response
        // therefore throws its own NullPointerException before response.getCode() is reached.
        super(buildMessage(response));
        this.code = response.getCode();
        this.errorMessage = response.getMessage();
        this.response = response;
    }


    private static String buildMessage(Result<?> response) {
        if (response == null) {
            throw new NullPointerException(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffc41a), (short) (RandomSource.nextInt() ^ 0xffff8f14)));
        }
        StringBuilder builder = new StringBuilder();
        short key1 = (short) (RandomSource.nextInt() ^ 0xffffc6a5);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffd58f);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharMapper charMapper = CharMapper.of(codePoint);
            codes[index] = charMapper.fromValue(key1 + index + charMapper.toValue(codePoint) + key2);
            index++;
        }
        // For example, code 404 and message "Not Found" give prefix + "404" + separator + "Not
        // Found".
        builder.append(new String(codes, 0, index)).append(response.getCode());
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x477d);
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x1016);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextCodePoint();
            CharMapper charMapper = CharMapper.of(codePoint);
            codes2[index2] = charMapper.fromValue(charMapper.toValue(codePoint) - (key3 + index2) + key4);
            index2++;
        }
        return builder.append(new String(codes2, 0, index2))
                .append(response.getMessage()).toString();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getCode() {
        return code;
    }

    public Result<?> getResponse() {
        return response;
    }

}
