/*
 * Maps a single success value through a function before passing it on, and relays subscribe,
 * dispose, error and completion signals between an upstream and a downstream. Both a mapper
 * exception and a null mapped value become an error sent downstream, in place of a success.
 */
package app.ui;

public final class MapSubscriber2<T, R> implements ResultCallback11<T>, StateListener2 {
    public final ResultCallback11<? super R> downstream;
    public final ThrowingFunction<? super T, ? extends R> mapper;
    /**
     * Set in onSubscribe and swapped for DisposableHelper.DISPOSED on dispose; dispose and
     * isDisposed2 assume onSubscribe has already run.
     */
    public StateListener2 upstream;

    public MapSubscriber2(ResultCallback11<? super R> resultCallback11, ThrowingFunction<? super T, ? extends R> throwingFunction) {
        this.downstream = resultCallback11;
        this.mapper = throwingFunction;
    }

    @Override
    public void dispose() {
        StateListener2 stateListener2 = this.upstream;
        // The field is replaced before the old upstream is disposed, so later isDisposed2 calls
        // see the DISPOSED marker.
        this.upstream = DisposableHelper.DISPOSED;
        stateListener2.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        // setOnce decides whether this upstream is accepted; only then is it stored and the
        // downstream given this subscriber, so a downstream dispose passes through dispose above.
        if (DisposableHelper.setOnce(this.upstream, stateListener2)) {
            this.upstream = stateListener2;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        Object mapped;
        try {
            mapped = this.mapper.apply(t);
        } catch (Throwable th) {
            // Fatal throwables are rethrown; any other one becomes a downstream error, and no
            // success is sent.
            ExceptionUtils.rethrowFatal(th);
            this.downstream.onError(th);
            return;
        }
        short nextInt = (short) (SeedGenerator.seedInt() ^ -20550);
        short nextInt2 = (short) (SeedGenerator.seedInt() ^ -25090);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) - nextInt2);
            i++;
        }
        String message = new String(iArr, 0, i);
        Object checked;
        try {
            // A null mapped value becomes an error downstream, so onSuccess never receives null.
            checked = NullChecks.requireNonNull(mapped, message);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            this.downstream.onError(th);
            return;
        }
        this.downstream.onSuccess((R) checked);
    }
}
