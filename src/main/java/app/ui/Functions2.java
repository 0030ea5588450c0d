/*
 * Collects static factories for small functional objects. Some return one of the shared singleton
 * fields cast to the caller's generic type; others wrap their arguments in a new adapter object.
 * The toArrayFunctionN factories first pass the function and an error message to
 * Functions.requireNonNull, and only then wrap it. That message is built either with a
 * StringDecryptor call or with an inline per-character loop. The class holds no mutable state and
 * cannot be instantiated.
 */
package app.ui;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class Functions2 {

    /**
     * The singletons below are shared by every caller. The generic accessors hand out the same
     * instance under different type parameters, which the unchecked casts permit because generics
     * are erased at run time.
     */
    public static final ThrowingFunction<Object, Object> IDENTITY_FUNCTION = new IdentityFunction();

    public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();

    public static final ThrowingRunnable EMPTY_ACTION = new NoOpTask();

    public static final ThrowingConsumer<Object> NOOP_CONSUMER = new NoOpConsumer();

    public static final ThrowingConsumer<Throwable> ERROR_CONSUMER = new ErrorConsumer3();

    public static final ThrowingLongConsumer EMPTY_LONG_ACTION = new NoOpLongConsumer();

    public static final ThrowingPredicate<Object> ALWAYS_TRUE = new AlwaysTruePredicate();

    public static final ThrowingPredicate<Object> ALWAYS_FALSE = new AlwaysFalsePredicate();

    public static final Callable<Object> EMPTY_CALLABLE = new NullCallable();

    public static final Comparator<Object> OBJECT_COMPARATOR = new NaturalComparator();

    public static final ThrowingConsumer<TimerListener> NOTIFICATION_CONSUMER = new RequestAllConsumer();

    private Functions2() {
        // Throwing here blocks instantiation even through reflection, since the constructor body
        // runs on every construction.
        throw new IllegalStateException(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 24846), (short) (SeedGenerator2.nextInt() ^ 16922)));
    }

    /**
     * Returns a new KeyedMapCollector on each call, holding only the key selector.
     */
    public static <T, K> ThrowingBiConsumer<Map<K, T>, T> toMapByKey(ThrowingFunction<? super T, ? extends K> keySelector) {
        return new KeyedMapCollector<>(keySelector);
    }

    public static <T> ThrowingPredicate<T> alwaysFalse() {
        // The same instance is returned on every call, whatever T is.
        return (ThrowingPredicate<T>) ALWAYS_FALSE;
    }

    public static <T, U> ThrowingFunction<T, U> castTo(final Class<U> clazz) {
        return new TypeCastFunction<>(clazz);
    }

    public static <T, K, V> ThrowingBiConsumer<Map<K, Collection<V>>, T> toMultimap(
            ThrowingFunction<? super T, ? extends K> keySelector,
            ThrowingFunction<? super T, ? extends V> valueSelector,
            ThrowingFunction<? super K, ? extends Collection<? super V>> collectionFactory) {
        // The collector's constructor takes the three selectors in the reverse order of this
        // method's parameters, so keep the two orders in step when changing either.
        return new MultimapCollector<>(collectionFactory, valueSelector, keySelector);
    }

    public static <T> ThrowingConsumer<T> noOpConsumer() {
        return (ThrowingConsumer<T>) NOOP_CONSUMER;
    }

    public static <T> Callable<T> justCallable(T value) {
        // justCallable and constant share ConstantCallable2, which serves both as a Callable and
        // as a ThrowingFunction.
        return new ConstantCallable2<>(value);
    }

    public static <T1, T2, T3, R> ThrowingFunction<Object[], R> toArrayFunction3(TriFunction<T1, T2, T3, R> function) {
        // The message comes from decryptMask and is built on every call, before the null check.
        Functions.requireNonNull(function, StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 8731), (short) (RandomSource2.nextRandomInt() ^ 25736)));
        return new VarargsFunction2(function);
    }

    public static <T> ThrowingFunction<List<T>, List<T>> sortList(Comparator<? super T> comparator) {
        return new ListSorter<>(comparator);
    }

    public static <T> ThrowingConsumer<T> actionToConsumer(final ThrowingRunnable onComplete) {
        return new RunnableConsumer<>(onComplete);
    }

    public static <T> Comparator<T> naturalOrder() {
        return (Comparator<T>) OBJECT_COMPARATOR;
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, R> ThrowingFunction<Object[], R> toArrayFunction9(
            final NineArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> f) {
        String msg = "";
        short msgKey = (short) (SeedGenerator2.nextInt() ^ 32004);
        int[] msgChars = new int[msg.length()];
        int pos = 0;
        CharReader reader = new CharReader(msg);
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // Each code point's cipher key, minus the seed and the position, goes through
            // decodeChar; the position term makes the shift differ per character.
            msgChars[pos] = type.decodeChar(type.cipherKey(cp) - (msgKey + pos));
            pos++;
        }
        String decodedMsg = new String(msgChars, 0, pos);
        // Only after the message is built is f passed to requireNonNull and then wrapped in
        // NineArgApplier.
        Functions.requireNonNull(f, decodedMsg);
        return new NineArgApplier(f);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, R> ThrowingFunction<Object[], R> toArrayFunction6(final Function6<T1, T2, T3, T4, T5, T6, R> f) {
        // This message comes from decryptXorMix with a single seed.
        Functions.requireNonNull(f, StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 38062)));
        return new ArrayFunction(f);
    }

    public static <T> ThrowingPredicate<T> just(T value) {
        return new EqualityPredicate<>(value);
    }

    public static <T> Comparator<T> objectComparator() {
        return (Comparator<T>) OBJECT_COMPARATOR;
    }

    public static <T, U> ThrowingFunction<T, U> constant(U value) {
        return new ConstantCallable2<>(value);
    }

    public static <T> ThrowingFunction<T, TimedValue2<T>> timestamped(TimeUnit unit, TimedExecutor scheduler) {
        return new TimedMapper<>(unit, scheduler);
    }

    public static <T> ThrowingPredicate<T> alwaysTrue() {
        return (ThrowingPredicate<T>) ALWAYS_TRUE;
    }

    public static ThrowingRunnable fromFuture(final Future<?> future) {
        return new FutureRunnable(future);
    }

    public static <T> ThrowingFunction<T, T> identity() {
        return (ThrowingFunction<T, T>) IDENTITY_FUNCTION;
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, R> ThrowingFunction<Object[], R> toArrayFunction2(final ThrowingBiFunction<? super T1, ? super T2, ? extends R> f) {
        String msg = "";
        short msgKey1 = (short) (RandomSource2.nextRandomInt() ^ 27450);
        short msgKey2 = (short) (RandomSource2.nextRandomInt() ^ 16138);
        int[] msgChars = new int[msg.length()];
        int pos = 0;
        CharReader reader = new CharReader(msg);
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // This variant adds both seeds and the position instead of subtracting them.
            msgChars[pos] = type.decodeChar(pos + (msgKey1 + type.cipherKey(cp)) + msgKey2);
            pos++;
        }
        String decodedMsg = new String(msgChars, 0, pos);
        Functions.requireNonNull(f, decodedMsg);
        return new PairApplyFunction(f);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, R> ThrowingFunction<Object[], R> toArrayFunction5(Function5<T1, T2, T3, T4, T5, R> f) {
        Functions.requireNonNull(f, StringDecryptor.decryptKeyMix("", (short) (RandomSource.nextInt() ^ 38539)));
        // The cast to the raw type is what lets this adapter be returned under the generic result
        // type; it is unchecked, hence the annotation.
        return (ThrowingFunction) new Function5Adapter(f);
    }

    public static <T> ThrowingConsumer<T> materializeConsumer(final ThrowingConsumer<? super Result2<T>> observer) {
        return new DelegatingConsumer<>(observer);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, T7, R> ThrowingFunction<Object[], R> toArrayFunction7(final SevenArgFunction<T1, T2, T3, T4, T5, T6, T7, R> f) {
        String msg = "";
        short msgKey = (short) (SeedGenerator2.nextInt() ^ 301);
        int[] msgChars = new int[msg.length()];
        int pos = 0;
        CharReader reader = new CharReader(msg);
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // The seed is doubled, the position is added, and the sum is subtracted from the
            // cipher key.
            msgChars[pos] = type.decodeChar(type.cipherKey(cp) - ((msgKey + msgKey) + pos));
            pos++;
        }
        String decodedMsg = new String(msgChars, 0, pos);
        Functions.requireNonNull(f, decodedMsg);
        return new VarargsFunction(f);
    }

    public static <T> ThrowingRunnable consumerToAction(
            final ThrowingConsumer<? super Result2<T>> observer) {
        return new ValueEmitRunnable<>(observer);
    }

    public static <T> ThrowingConsumer<Throwable> notificationErrorConsumer(final ThrowingConsumer<? super Result2<T>> observer) {
        return new ErrorNotifier<>(observer);
    }

    // Callers keep the supplier under their own collection type, hence the unchecked cast.
    @SuppressWarnings("unchecked")
    public static <U> Callable<U> listCallable(int capacityHint) {
        // Each call creates a new factory carrying capacityHint.
        return (Callable<U>) (Callable<?>) new ArrayListFactory<Object>(capacityHint);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, R> ThrowingFunction<Object[], R> toArrayFunction4(final ThrowingFunction4<T1, T2, T3, T4, R> f) {
        // The message is built with decryptOrAnd from two seeds, again before the null check.
        Functions.requireNonNull(f, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 12077), (short) (SeedGenerator2.nextInt() ^ 30443)));
        return new ArrayFunction4(f);
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, T7, T8, R> ThrowingFunction<Object[], R> toArrayFunction8(
            final Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> f) {
        String msg = "";
        short msgKey = (short) (RandomSource.nextInt() ^ 36417);
        int[] msgChars = new int[msg.length()];
        int pos = 0;
        CharReader reader = new CharReader(msg);
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // Here the seed, the position and the cipher key are all added.
            msgChars[pos] = type.decodeChar(pos + (msgKey + type.cipherKey(cp)));
            pos++;
        }
        String decodedMsg = new String(msgChars, 0, pos);
        Functions.requireNonNull(f, decodedMsg);
        return new ArgsFunctionAdapter(f);
    }

    public static <T, U> ThrowingPredicate<T> isInstance(Class<U> clazz) {
        // Each call builds a fresh ClassPredicate for clazz; unlike alwaysTrue, nothing is shared.
        return new ClassPredicate<>(clazz);
    }

    public static <T> Callable<Set<T>> emptySetCallable() {
        // Returns the single EmptySetHolder.INSTANCE for every T; the raw Callable step lets it be
        // cast to Callable<Set<T>>.
        return (Callable<Set<T>>) (Callable) EmptySetHolder.INSTANCE;
    }

    public static <T, K, V> ThrowingBiConsumer<Map<K, V>, T> toMapWithValue(
            ThrowingFunction<? super T, ? extends K> keySelector,
            ThrowingFunction<? super T, ? extends V> valueSelector) {
        // The argument order flips again: the value selector comes first in MapCollector's
        // constructor.
        return new MapCollector<>(valueSelector, keySelector);
    }

    public static <T> ThrowingPredicate<T> fromBooleanSupplier(final RetryPredicate s) {
        return new InvertedPredicate<>(s);
    }

    public static <T> Callable<T> emptyCallable() {
        // Returns the same shared EMPTY_CALLABLE for every T.
        return (Callable<T>) EMPTY_CALLABLE;
    }
}
