/*
 * Static helpers that walk nested reference arrays of depth one to five and return the same array
 * they were given. They are annotated with EnsuresNonNull, so the Checker Framework treats the
 * argument as non-null after the call. Each checkedArrayN delegates to checkArrayElements. That
 * method calls checkComponent on every element, and checkComponent recurses back into
 * checkArrayElements whenever the element is itself an array of references. Any call to the
 * private constructor ends in an AssertionError.
 */
package app.ui;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class Arrays2 {
    private Arrays2() {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff85d6);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            codes[length] = shifter.fromCode(key + key + key + length + shifter.toCode(ch));
            length++;
        }
        String message = new String(codes, 0, length);
        throw new AssertionError(message);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][] checkedArray4(T[][][][] array) {
        return checkArrayElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][] checkedArray3(T[][][] array) {
        return checkArrayElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T checkedValue(T value) {
        // Performs no check and only carries the annotation's guarantee.
        return value;
    }

    private static void checkComponent(Object array) {
        // getComponentType is null for any element that is not an array, so plain values end the
        // recursion. Primitive arrays are skipped too. A null element reaches getClass and throws
        // NullPointerException.
        Class<?> componentType = array.getClass().getComponentType();
        if(componentType != null && !componentType.isPrimitive()) {
            checkArrayElements(Object[].class.cast(array));
        }
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][][] checkedArray5(T[][][][][] array) {
        return checkArrayElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][] checkedArray2(T[][] array) {
        return checkArrayElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[] checkedArray1(T[] array) {
        return checkArrayElements(array);
    }

    private static <T> T[] checkArrayElements(T[] array) {
        for(int i = 0; i < array.length; ++i) {
            checkComponent(array[i]);
        }

        return array;
    }
}
