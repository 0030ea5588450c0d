/*
 * Wraps one lazily built HTTP call. The request factory turns the stored arguments into a request,
 * and its transform factory turns that request into the underlying Call. That Call is created at
 * most once and is cached, and so is any failure to create it. execute and enqueue together may
 * run only once per instance, which the executed flag enforces under the object lock; clone gives
 * a fresh copy that has not run yet. Responses pass through parseResponse, which converts 2xx
 * bodies and copies error bodies.
 */
package app.ui;

import java.io.IOException;

public final class HttpCall2<T> implements Call2<T> {
    private final RequestBuilder3<T> callFactory;
    private final Object[] args;
    /**
     * Volatile because cancel writes it without the lock, while execute and enqueue read it
     * outside the lock.
     */
    private volatile boolean canceled;
    private Call rawCall;
    /**
     * Keeps the first failure of createRawCall, so later calls to request, execute or enqueue
     * report that same error instead of trying again.
     */
    private Throwable failure;
    private boolean executed;

    public HttpCall2(RequestBuilder3<T> requestFactory, Object[] args) {
        this.callFactory = requestFactory;
        this.args = args;
    }

    /**
     * A null Call from the transform factory becomes a NullPointerException here, so rawCall is
     * only ever assigned a real call.
     */
    private Call createRawCall() throws IOException {
        RequestConfig2 request = this.callFactory.build(this.args);
        Call call = this.callFactory.transformFactory.createTransform(request);
        if (call == null) {
            throw new NullPointerException(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffffcc9)));
        }
        return call;
    }

    @Override
    public synchronized boolean isExecuted() {
        return this.executed;
    }

    @Override
    public RequestConfig2 request() {
        synchronized (this) {
            Call call = this.rawCall;
            if (call != null) {
                return call.request();
            }

            // A cached failure is thrown again. A runtime exception is thrown as it is; an
            // IOException is wrapped in a RuntimeException because request() declares no checked
            // exception.
            if (this.failure != null) {
                if (!(this.failure instanceof IOException)) {
                    throw (RuntimeException) this.failure;
                }

                short s = (short) (SeedGenerator.seedInt() ^ 0xffffcc4d);
                short s1 = (short) (SeedGenerator.seedInt() ^ 0xffff8941);
                int[] decoded = new int["".length()];
                CharReader reader = new CharReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    decoded[i] = type.decodeChar(type.cipherKey(codePoint) - (s + i) + s1);
                    i++;
                }
                String message = new String(decoded, 0, i);
                throw new RuntimeException(message, this.failure);
            }

            // The first request() creates and caches the raw call, and a later execute or enqueue
            // reuses it.
            try {
                return (this.rawCall = this.createRawCall()).request();
            } catch (RuntimeException e) {
                this.failure = e;
                throw e;
            } catch (IOException e) {
                this.failure = e;
                String message = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffb332),
                        (short) (SeedGenerator.seedInt() ^ 0xffff89aa));
                throw new RuntimeException(message, e);
            }
        }
    }

    @Override
    public Result<T> execute() throws IOException {
        Call call;
        synchronized (this) {
            // A second execute, or an execute after enqueue, fails. The flag is set before
            // creation is tried, so even a failed attempt uses up the instance.
            if (this.executed) {
                throw new IllegalStateException(StringDecryptor.decryptOffset("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x1b3d), (short) (RandomSource2.nextRandomInt() ^ 0x6673)));
            }

            this.executed = true;
            if (this.failure != null) {
                if (this.failure instanceof IOException) {
                    throw (IOException) this.failure;
                }

                throw (RuntimeException) this.failure;
            }

            // The call is created inside the lock, so two threads cannot both build a raw call.
            call = this.rawCall;
            if (call == null) {
                try {
                    call = this.createRawCall();
                    this.rawCall = call;
                } catch (IOException e) {
                    this.failure = e;
                    throw e;
                } catch (RuntimeException e) {
                    this.failure = e;
                    throw e;
                }
            }
        }

        // Checked after leaving the lock. If cancel ran before rawCall was set, it found no call
        // to cancel, so the cancel is applied here instead.
        if (this.canceled) {
            call.cancel();
        }

        // Runs on the caller's thread, and the raw response goes through parseResponse.
        return this.parseResponse(call.execute());
    }

    @Override
    public void enqueue(ResponseCallback7<T> callback) {
        if (callback == null) {
            throw new NullPointerException(StringDecryptor.decryptSubtract("",
                    (short) (SeedGenerator.seedInt() ^ 0xffff8999), (short) (SeedGenerator.seedInt() ^ 0xffffd95c)));
        }

        Call call;
        Throwable error;
        synchronized (this) {
            if (this.executed) {
                throw new IllegalStateException(StringDecryptor.decryptAndOr("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x5d25)));
            }

            this.executed = true;
            call = this.rawCall;
            error = this.failure;
            // A creation error of any Throwable type is recorded and then reported through the
            // callback rather than thrown.
            if (call == null && error == null) {
                try {
                    call = this.rawCall = this.createRawCall();
                } catch (Throwable e) {
                    error = e;
                    this.failure = error;
                }
            }
        }

        // The failure callback runs outside the lock, on the calling thread, for both new errors
        // and errors cached earlier.
        if (error != null) {
            callback.onFailure(this, error);
            return;
        }

        if (this.canceled) {
            call.cancel();
        }

        call.enqueue(new RequestCallbackAdapter(this, callback));
    }

    @Override
    public void cancel() {
        // The flag is set before rawCall is read. A call created later is therefore still
        // cancelled when execute or enqueue checks the flag.
        this.canceled = true;
        Call call;
        synchronized (this) {
            call = this.rawCall;
        }

        if (call == null) {
            return;
        }

        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return this.canceled;
    }

    /**
     * The copy shares the factory and the same args array. It has its own executed, canceled and
     * failure state, so it can be run again.
     */
    @Override
    public HttpCall2<T> clone() {
        return new HttpCall2<>(this.callFactory, this.args);
    }

    public Result<T> parseResponse(HttpResponse rawResponse) throws IOException {
        ResponseBody rawBody = rawResponse.body();
        // The response kept in the result gets a TimedValue body built from the original content
        // type and length, while rawBody itself is read separately below.
        rawResponse = rawResponse.newBuilder().body(new TimedValue(rawBody.contentType(), rawBody.contentLength())).build();
        int code = rawResponse.code();
        if (code >= 200 && code < 300) {
            // 204 and 205 carry no content, so no conversion is done and the result holds null.
            if (code != 204 && code != 205) {
                // If the converter throws a RuntimeException, throwPendingException is called
                // first, so an exception it raises takes the place of e.
                ForwardingResponseBody body = new ForwardingResponseBody(rawBody);
                try {
                    return Result.fromStatus(this.callFactory.convert(body), rawResponse);
                } catch (RuntimeException e) {
                    body.throwPendingException();
                    throw e;
                }
            }

            return Result.fromStatus(null, rawResponse);
        }

        // For a non-2xx code, the body is passed through ReflectTypes.deepCopy, and the original
        // is closed in finally even if copying fails.
        try {
            return Result.create(ReflectTypes.deepCopy(rawBody), rawResponse);
        } finally {
            rawBody.close();
        }
    }
}
