package app.ui;

public final class SafeSubscriber9<T> implements JbQ<T>, nbQ {

    public final JbQ<? super T> downstream;

    public nbQ upstream;

    public boolean done;

    public SafeSubscriber9(JbQ<? super T> actualObserver) {
        this.downstream = actualObserver;
    }

    @Override
    public void SWz() {
        upstream.SWz();
    }

    @Override
    public boolean Vcz() {
        return upstream.Vcz();
    }

    @Override
    public void WVz(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }

        done = true;

        if (upstream == null) {
            NullPointerException npe = new NullPointerException(StringDecoder.decode("",
                    (short) (CipherSeed.value() ^ 0xfffff6ef)));
            try {
                downstream.cez(ErrorDispatcher2.INSTANCE);
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                ErrorReporter2.report(new ybQ(new Throwable[]{t, npe, e}));
                return;
            }

            try {
                downstream.WVz(new ybQ(new Throwable[]{t, npe}));
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                ErrorReporter2.report(new ybQ(new Throwable[]{t, npe, e}));
            }
            return;
        }

        if (t == null) {
            // decode the obfuscated message text
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3976);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
                length++;
            }
            t = new NullPointerException(new String(chars, 0, length));
        }

        try {
            downstream.WVz(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new ybQ(new Throwable[]{t, e}));
        }
    }

    @Override
    public void cez(nbQ s) {
        if (YBQ.W(this.upstream, s)) {
            upstream = s;
            try {
                downstream.cez(this);
            } catch (Throwable t) {
                ExceptionUtils.rethrowFatal(t);
                done = true;
                try {
                    s.SWz();
                } catch (Throwable e) {
                    ExceptionUtils.rethrowFatal(e);
                    ErrorReporter2.report(new ybQ(t, e));
                    return;
                }
                ErrorReporter2.report(t);
            }
        }
    }

    public void errorOnNullValue() {
        done = true;

        NullPointerException npe = new NullPointerException(StringDecoder.decodeDual("",
                (short) (CipherSeed.value() ^ 0xffffa7ff), (short) (CipherSeed.value() ^ 0xffffa66d)));
        try {
            downstream.cez(ErrorDispatcher2.INSTANCE);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new ybQ(npe, e));
            return;
        }

        try {
            downstream.WVz(npe);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new ybQ(npe, e));
        }
    }

    @Override
    public void unz(T t) {
        if (done) {
            return;
        }
        else if (upstream == null) {
            errorOnNullValue();
            return;
        }

        if (t == null) {
            // decode the obfuscated message text
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3567);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
                length++;
            }
            NullPointerException ex = new NullPointerException(new String(chars, 0, length));
            try {
                upstream.SWz();
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                WVz(new ybQ(new Throwable[]{ex, e}));
                return;
            }
            WVz(ex);
            return;
        }

        try {
            downstream.unz(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            try {
                upstream.SWz();
            } catch (Throwable inner) {
                ExceptionUtils.rethrowFatal(inner);
                WVz(new ybQ(new Throwable[]{ex, inner}));
                return;
            }
            WVz(ex);
        }
    }

    @Override
    public void vhz() {
        if (done) {
            return;
        }

        done = true;

        if (upstream == null) {
            errorOnNullSubscriber();
            return;
        }

        try {
            downstream.vhz();
        } catch (Throwable t) {
            ExceptionUtils.rethrowFatal(t);
            ErrorReporter2.report(t);
        }
    }

    public void errorOnNullSubscriber() {
        NullPointerException npe = new NullPointerException(StringDecoder.unmask("",
                (short) (CipherSeed.value() ^ 0xffffa366)));
        try {
            downstream.cez(ErrorDispatcher2.INSTANCE);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new ybQ(npe, e));
            return;
        }

        try {
            downstream.WVz(npe);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new ybQ(npe, e));
        }
    }
}
