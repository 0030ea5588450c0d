package app.ui;

public final class SafeSubscriber5<T>
implements Subscriber2<T>,
TimerListener {
    public final Subscriber2<? super T> downstream;
    public TimerListener upstream;
    public boolean done;

    public SafeSubscriber5(Subscriber2<? super T> subscriber2) {
        this.downstream = subscriber2;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            try {
                this.downstream.onSubscribe(this);
            }
            catch (Throwable throwable) {
                ExceptionUtils.rethrowFatal(throwable);
                this.done = true;
                try {
                    subscription.cancel();
                }
                catch (Throwable throwable2) {
                    ExceptionUtils.rethrowFatal(throwable2);
                    ErrorReporter2.report(new CompositeException(throwable, throwable2));
                    return;
                }
                ErrorReporter2.report(throwable);
            }
        }
    }

    public void fallbackNullError() {
        this.done = true;
        NullPointerException nullPointerException = new NullPointerException(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe2ce), (short) (RandomSource.nextInt() ^ 0xffff887c)));
        try {
            this.downstream.onSubscribe(EmptySubscription.INSTANCE);
        }
        catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            ErrorReporter2.report(new CompositeException(nullPointerException, throwable));
            return;
        }
        try {
            this.downstream.onError(nullPointerException);
        }
        catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            ErrorReporter2.report(new CompositeException(nullPointerException, throwable));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.done) {
            ErrorReporter2.report(throwable);
            return;
        }
        this.done = true;
        if (this.upstream == null) {
            short s = (short) (RandomSource2.nextRandomInt() ^ 0x5c3e);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                decoded[length] = mapper.encode(mapper.decode(codePoint) - (s + length));
                length++;
            }
            NullPointerException nullPointerException = new NullPointerException(new String(decoded, 0, length));
            try {
                this.downstream.onSubscribe(EmptySubscription.INSTANCE);
            }
            catch (Throwable throwable2) {
                ExceptionUtils.rethrowFatal(throwable2);
                Throwable[] throwableArray = new Throwable[]{throwable, nullPointerException, throwable2};
                ErrorReporter2.report(new CompositeException(throwableArray));
                return;
            }
            try {
                Subscriber2<? super T> subscriber2 = this.downstream;
                Throwable[] throwableArray = new Throwable[]{throwable, nullPointerException};
                subscriber2.onError(new CompositeException(throwableArray));
            }
            catch (Throwable throwable3) {
                ExceptionUtils.rethrowFatal(throwable3);
                Throwable[] throwableArray = new Throwable[]{throwable, nullPointerException, throwable3};
                ErrorReporter2.report(new CompositeException(throwableArray));
            }
            return;
        }
        if (throwable == null) {
            short s = (short) (RandomSource.nextInt() ^ 0xffff8418);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                decoded[length] = mapper.encode(s + s + length + mapper.decode(codePoint));
                length++;
            }
            throwable = new NullPointerException(new String(decoded, 0, length));
        }
        try {
            this.downstream.onError(throwable);
        }
        catch (Throwable throwable4) {
            ExceptionUtils.rethrowFatal(throwable4);
            Throwable[] throwableArray = new Throwable[]{throwable, throwable4};
            ErrorReporter2.report(new CompositeException(throwableArray));
        }
    }

    @Override
    public void cancel() {
        try {
            this.upstream.cancel();
        }
        catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            ErrorReporter2.report(throwable);
        }
    }

    public void fallbackEmpty() {
        NullPointerException nullPointerException = new NullPointerException(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff8b51)));
        try {
            this.downstream.onSubscribe(EmptySubscription.INSTANCE);
        }
        catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            ErrorReporter2.report(new CompositeException(nullPointerException, throwable));
            return;
        }
        try {
            this.downstream.onError(nullPointerException);
        }
        catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            ErrorReporter2.report(new CompositeException(nullPointerException, throwable));
        }
    }

    @Override
    public void request(long l) {
        try {
            this.upstream.request(l);
        }
        catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            try {
                this.upstream.cancel();
            }
            catch (Throwable throwable2) {
                ExceptionUtils.rethrowFatal(throwable2);
                ErrorReporter2.report(new CompositeException(throwable, throwable2));
                return;
            }
            ErrorReporter2.report(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.done) {
            return;
        }
        if (this.upstream == null) {
            this.fallbackNullError();
            return;
        }
        if (t == null) {
            NullPointerException nullPointerException = new NullPointerException(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x52e7), (short) (SeedGenerator2.nextInt() ^ 0x17d4)));
            try {
                this.upstream.cancel();
            }
            catch (Throwable throwable) {
                ExceptionUtils.rethrowFatal(throwable);
                this.onError(new CompositeException(nullPointerException, throwable));
                return;
            }
            this.onError(nullPointerException);
            return;
        }
        try {
            this.downstream.onNext(t);
        }
        catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            try {
                this.upstream.cancel();
            }
            catch (Throwable throwable2) {
                ExceptionUtils.rethrowFatal(throwable2);
                this.onError(new CompositeException(throwable, throwable2));
                return;
            }
            this.onError(throwable);
        }
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        if (this.upstream == null) {
            this.fallbackEmpty();
            return;
        }
        try {
            this.downstream.onComplete();
        }
        catch (Throwable throwable) {
            ExceptionUtils.rethrowFatal(throwable);
            ErrorReporter2.report(throwable);
        }
    }
}
