package app.ui;

import java.util.IllegalFormatConversionException;

public class ConversionMismatchException extends IllegalFormatConversionException {
    private static final long serialVersionUID = 17000126L;

    private final ArgType actualType;
    private final ArgType expectedType;

    /**
     * Constructs an instance of this class with the mismatched conversion and
     * the corresponding argument class.
     *
     * @param actualType   The actual argument type.
     * @param expectedType The expected argument type.
     */
    public ConversionMismatchException(ArgType actualType, ArgType expectedType) {
        super(actualType.conversion.length() == 0 ? '-' : actualType.conversion.charAt(0),
                expectedType.types == null ? Object.class : expectedType.types[0]);
        this.actualType = actualType;
        this.expectedType = expectedType;
    }

    @Override
    public String getMessage() {
        return String.format(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x60d6), (short) (SeedGenerator2.nextInt() ^ 0x61ad)), actualType, expectedType);
    }

    public ArgType getExpectedType() {
        return expectedType;
    }

    public ArgType getActualType() {
        return actualType;
    }
}
