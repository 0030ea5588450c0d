package app.ui;

public final class VarargsFunction2 implements ThrowingFunction {
    public final TriFunction function;

    public VarargsFunction2(TriFunction function) {
        this.function = function;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return apply((Object[]) o);
    }

    public Object apply(Object[] os) throws Exception {
        if (os.length == 3) {
            return this.function.apply(os[0], os[1], os[2]);
        }
        StringBuilder builder = new StringBuilder();
        // decode the hidden error message prefix
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff94da);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xfffff2fa);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            chars[index] = codec.encode(key + index + codec.decode(codePoint) + offset);
            index++;
        }
        throw new IllegalArgumentException(builder.append(new String(chars, 0, index)).append(os.length).toString());
    }
}
