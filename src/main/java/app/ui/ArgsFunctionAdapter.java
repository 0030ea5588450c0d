/*
 * Adapts an eight-argument function so it can be called with a single Object array. An array of
 * exactly eight elements is spread, in order, into the function's parameters. Any other length
 * raises IllegalArgumentException, with the actual length appended to the message.
 */
package app.ui;


public final class ArgsFunctionAdapter implements ThrowingFunction {
    public final Function8 function;

    public ArgsFunctionAdapter(Function8 f) {
        this.function = f;
    }

    public Object apply(Object[] args) throws Exception {
        // Only a length of exactly eight reaches the function. For example, a five-element array
        // skips this branch and ends in the throw, with 5 appended to the message.
        if (args.length == 8) {
            return this.function.apply(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7]);
        }
        StringBuilder append = new StringBuilder();
        short shift = (short) (RandomSource.nextInt() ^ 0xffffe717);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Each code point of the literal is moved back, through the mapper's index space, by
            // twice the shift plus its position; this forms the message prefix.
            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + shift + index));
            index++;
        }
        throw new IllegalArgumentException(append.append(new String(codes, 0, index)).append(args.length).toString());
    }

    @Override
    public Object apply(Object reg) throws Exception {
        // The single-Object overload casts its argument to Object[] and delegates, so a non-array
        // argument fails with ClassCastException before any length check.
        return apply((Object[]) reg);
    }
}
