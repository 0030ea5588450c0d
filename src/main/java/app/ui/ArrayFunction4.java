package app.ui;

/**
 * 将长度为4的参数数组转交给四参数函数
 */
public final class ArrayFunction4<T1, T2, T3, T4, R> implements ThrowingFunction<Object[], R> {

    public final ThrowingFunction4<T1, T2, T3, T4, R> function;

    public ArrayFunction4(ThrowingFunction4<T1, T2, T3, T4, R> function) {
        this.function = function;
    }

    @Override
    public R apply(Object[] a) throws Exception {
        if (a.length != 4) {
            throw new IllegalArgumentException(
                    StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffeb1e), (short) (SeedGenerator.seedInt() ^ 0xffffca5a)) + a.length);
        }
        @SuppressWarnings("unchecked")
        T1 t1 = (T1)a[0];
        @SuppressWarnings("unchecked")
        T2 t2 = (T2)a[1];
        @SuppressWarnings("unchecked")
        T3 t3 = (T3)a[2];
        @SuppressWarnings("unchecked")
        T4 t4 = (T4)a[3];
        return function.apply(t1, t2, t3, t4);
    }
}
