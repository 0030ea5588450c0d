/*
 * Mostly identity adapters that return their argument as a wider interface type, plus factories
 * that build ClassTypeToken, SimpleInvocation and NamedDeclaringClass objects. simpleTypeName
 * takes the string form of the first generic interface of an expression's class. When that string
 * starts with a decoded prefix, it returns the string from character 21 onward; otherwise it
 * returns the whole string. A static initializer decodes PREFIX when the class loads.
 */
package app.ui;

import java.util.List;

public class TypeResolver2 {
    private static final String PREFIX;

    static {
        // Decodes each code point as 2k + i + code.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffbe3f);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(key + key + length + codec.toCode(cipherChar));
            length++;
        }
        PREFIX = new String(decodedChars, 0, length);
    }

    /**
     * Returns the same object; this compiles only because the argument's type is a subtype of the
     * declared return type.
     */
    public BridgeHelper asCallable(AbstractLazyFunction function) {
        return function;
    }

    public String simpleTypeName(Expression expression) {
        // Throws ArrayIndexOutOfBoundsException when the expression's class implements no
        // interfaces.
        String obj = expression.getClass().getGenericInterfaces()[0].toString();
        short base = (short) (RandomSource.nextInt() ^ 0xfffff5f4);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff889e);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(codec.toCode(cipherChar) - (base + length) - offset);
            length++;
        }
        // A match removes exactly 21 leading characters, whatever the length of the decoded
        // prefix.
        return obj.startsWith(new String(decodedChars, 0, length)) ? obj.substring(21) : obj;
    }

    public ResolvedHandle asCompletable(AbstractTable table) {
        return table;
    }

    public CompiledPattern asHandler(ProxyEntry entry) {
        return entry;
    }

    public ReferenceView asReferenceView(ReferenceEntry entry) {
        return entry;
    }

    public TypeToken2 createTypeToken(Class cls) {
        return new ClassTypeToken(cls);
    }

    public SlotRef asSubscriber(BaseFunctionCall call) {
        return call;
    }

    public ScopeHelper asResponder(DelegatingSupplier supplier) {
        return supplier;
    }

    public MemberResult asTransform(AbstractFunction function) {
        return function;
    }

    /**
     * Token can be passed here because it is an Expression, so the result is the same as
     * simpleTypeName.
     */
    public String typeNameOf(Token token) {
        return simpleTypeName(token);
    }

    public Invocation createWrapper(InvocationTarget target, List<? extends InvocationArgument> list, boolean z) {
        return new SimpleInvocation(target, list, z);
    }

    public TypeToken2 createRawToken(Class cls) {
        return new ClassTypeToken(cls);
    }

    public TypeToken2 createNamedToken(Class cls, String str) {
        return new ClassTypeToken(cls);
    }

    public WrapperRef asEmitter(DelegatingTable table) {
        return table;
    }

    public TypeToken2 createNamedTypeToken(Class cls, String str) {
        return new ClassTypeToken(cls);
    }

    /**
     * Unlike the other token factories, this one keeps the string, storing it with the class in a
     * NamedDeclaringClass.
     */
    public DeclaringClass createKeyedToken(Class cls, String str) {
        return new NamedDeclaringClass(cls, str);
    }
}
