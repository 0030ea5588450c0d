/*
 * Backs a dynamic proxy that answers calls by method name against a fixed list of strings. The
 * name keys are computed at runtime. One boolean-returning method answers true, one void method
 * records that it was called, a no-argument method returns the list, select methods pick a value
 * from an offered list, and setter methods record one string. The static accessors expose the
 * recorded selection and void flag once the proxy has been used. Any other call is invoked
 * reflectively on the handler itself.
 */
package app.ui;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

public class StringProxyHandler implements InvocationHandler {

    /**
     * The order of values matters: when none of the offered values match, the first element is the
     * fallback.
     */
    private final List<String> values;

    /**
     * Holds the last value chosen by a select call or passed to a setter; it is null until one of
     * those happens.
     */
    private String selected;

    private boolean voidCalled;

    public StringProxyHandler(List<String> list) {
        this.values = list;
    }

    public static String getLastValue(StringProxyHandler stringProxyHandler) {
        return stringProxyHandler.selected;
    }

    public static boolean wasVoidCalled(StringProxyHandler stringProxyHandler) {
        return stringProxyHandler.voidCalled;
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        String name = method.getName();
        Class<?> returnType = method.getReturnType();
        if (objArr == null) {
            // Proxy calls with no arguments arrive with a null array, so it is replaced here and
            // the later length checks can read it directly.
            objArr = EmptyArrays.OBJECTS;
        }
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x4104);
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x1748);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (seed + index) - seed2);
            index++;
        }
        // Both the name and a primitive boolean return type must match; a same-named method with
        // another return type falls through to the later checks.
        if (name.equals(new String(codes, 0, index)) && Boolean.TYPE == returnType) {
            return Boolean.TRUE;
        }
        short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x492d);
        short seed4 = (short) (RandomSource2.nextRandomInt() ^ 0x483c);
        int[] codes2 = new int["".length()];
        CodePointIterator reader2 = new CodePointIterator("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(seed3 + index2 + codec.decode(codePoint) + seed4);
            index2++;
        }
        if (name.equals(new String(codes2, 0, index2)) && Void.TYPE == returnType) {
            this.voidCalled = true;
            return null;
        }
        if (name.equals(StringDecryptor.decryptMasked("", (short) (RandomSource.nextInt() ^ 0xffffb253), (short) (RandomSource.nextInt() ^ 0xfffff1b4))) && objArr.length == 0) {
            // Returns the handler's own list object rather than a copy.
            return this.values;
        }
        short seed5 = (short) (RandomSource.nextInt() ^ 0xffff9d70);
        short seed6 = (short) (RandomSource.nextInt() ^ 0xffffc821);
        int[] codes3 = new int["".length()];
        CodePointIterator reader3 = new CodePointIterator("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode(seed5 + index3 + codec.decode(codePoint) - seed6);
            index3++;
        }
        // Two different computed names are treated as the select call.
        boolean isSelectCall = name.equals(new String(codes3, 0, index3));
        if (!isSelectCall) {
            short seed7 = (short) (SeedGenerator.seedInt() ^ 0xffff8fac);
            int[] codes4 = new int["".length()];
            CodePointIterator reader4 = new CodePointIterator("");
            int index4 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes4[index4] = codec.encode(codec.decode(codePoint) - (seed7 + seed7 + seed7 + index4));
                index4++;
            }
            isSelectCall = name.equals(new String(codes4, 0, index4));
        }
        // Pick the first offered value that is supported, else the first supported one.
        if (isSelectCall && String.class == returnType && objArr.length == 1 && (objArr[0] instanceof List)) {
            List list = (List) objArr[0];
            int size = list.size();
            // Offered values are checked in the offered order. Example: with values [b, c] and
            // offered [a, c, b], "c" is chosen. If nothing matches, values.get(0) is used, which
            // needs a non-empty list.
            for (int i = 0; i < size; i++) {
                if (this.values.contains(list.get(i))) {
                    this.selected = (String) list.get(i);
                    return this.selected;
                }
            }
            this.selected = this.values.get(0);
            return this.selected;
        }
        short seed8 = (short) (RandomSource2.nextRandomInt() ^ 0x7f3);
        int[] codes5 = new int["".length()];
        CodePointIterator reader5 = new CodePointIterator("");
        int index5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes5[index5] = codec.encode(seed8 + seed8 + seed8 + index5 + codec.decode(codePoint));
            index5++;
        }
        // Two more computed names are treated as setters; a name matching neither is forwarded by
        // reflection.
        if (!name.equals(new String(codes5, 0, index5))) {
            short seed9 = (short) (SeedGenerator.seedInt() ^ 0xffffb83d);
            int[] codes6 = new int["".length()];
            CodePointIterator reader6 = new CodePointIterator("");
            int index6 = 0;
            while (reader6.hasNext()) {
                int codePoint = reader6.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes6[index6] = codec.encode(codec.decode(codePoint) - (seed9 + seed9 + index6));
                index6++;
            }
            if (!name.equals(new String(codes6, 0, index6))) {
                // Invoking the Method on this handler works only when its declaring type is one
                // the handler implements, such as Object; otherwise reflection throws
                // IllegalArgumentException.
                return method.invoke(this, objArr);
            }
        }
        if (objArr.length == 1) {
            // A single argument is stored as the selection and must be a String, or the cast
            // throws ClassCastException; setters called with any other number of arguments fall
            // through to reflection.
            this.selected = (String) objArr[0];
            return null;
        }
        return method.invoke(this, objArr);
    }
}
