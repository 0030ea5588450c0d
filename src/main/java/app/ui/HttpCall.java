/*
 * Runs one HTTP request at most once, either synchronously through execute or through the client's
 * dispatcher via enqueue; the executed flag, guarded by the object's lock, enforces the single
 * use. Both paths reach getResponseWithInterceptorChain, which assembles an ordered interceptor
 * list and starts a RealInterceptorChain on the original request. Cancellation and web-socket mode
 * live in the RetryInterceptor built in the constructor. The static accessors let other classes in
 * the package reach the private state and methods.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HttpCall implements Call {
   private final HttpClient client;
   private final RetryInterceptor retryAndFollowUp;
   private boolean executed;
   public RequestConfig2 originalRequest;

   protected HttpCall(HttpClient client, RequestConfig2 originalRequest) {
      this.client = client;
      this.originalRequest = originalRequest;
      this.retryAndFollowUp = new RetryInterceptor(client);
   }

   /**
    * Builds a label from three parts: a prefix that depends on whether the call is canceled, a
    * separator from StringDecryptor, and the resolved URL. Each prefix comes from a loop that maps
    * code points through GlyphCodec with a key taken from a salt value.
    */
   private String describe() {
      String prefix;
      if (this.retryAndFollowUp.isCanceled()) {
         short key = (short) (SaltSource.value() ^ 0x6b5e);
         short offset = (short) (SaltSource.value() ^ 0x6cc1);
         int[] codePoints = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codePoints[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
            length++;
         }
         prefix = new String(codePoints, 0, length);
      } else {
         short key = (short) (SaltProvider.value() ^ 0xffffb131);
         int[] codePoints = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            codePoints[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
            length++;
         }
         prefix = new String(codePoints, 0, length);
      }
      return prefix + StringDecryptor.decryptAndOr("", (short) (SaltHolder.value() ^ 0x5d44)) + this.getUrl();
   }

   public static RetryInterceptor getRetryAndFollowUp(HttpCall call) {
      return call.retryAndFollowUp;
   }

   public static String describe(HttpCall call) {
      return call.describe();
   }

   public static HttpResponse getResponseWithInterceptorChain(HttpCall call) throws IOException {
      return call.getResponseWithInterceptorChain();
   }

   public static HttpClient getClient(HttpCall call) {
      return call.client;
   }

   /**
    * Order matters here. The client's own interceptors come first, ahead of retry, cookies, cache
    * and headers. The client's network interceptors sit just before CallServerInterceptor, which
    * is added last, and they are left out in web-socket mode.
    */
   private HttpResponse getResponseWithInterceptorChain() throws IOException {
      List<Interceptor> interceptors = new ArrayList<>();
      interceptors.addAll(this.client.getInterceptors());
      interceptors.add(this.retryAndFollowUp);
      interceptors.add(new RequestHeaderInterceptor(this.client.getCookieJar()));
      interceptors.add(new CacheInterceptor(this.client.getInternalCache()));
      interceptors.add(new HeaderInterceptor(this.client));
      if (!this.retryAndFollowUp.isForWebSocket()) {
         interceptors.addAll(this.client.getNetworkInterceptors());
      }

      interceptors.add(new CallServerInterceptor(this.retryAndFollowUp.isForWebSocket()));
      // The chain starts at index 0 with the original request.
      return new RealInterceptorChain(interceptors, null, null, null, 0, this.originalRequest).proceed(this.originalRequest);
   }

   /**
    * Web-socket mode can only be switched on before the call has executed; afterwards this throws
    * IllegalStateException.
    */
   public synchronized void allowRetry() {
      if (this.executed) {
         throw new IllegalStateException(StringDecryptor.decryptSubtract("", (short) (SaltSource.value() ^ 0x5dfd), (short) (SaltSource.value() ^ 0x5cd7)));
      }
      this.retryAndFollowUp.setForWebSocket(true);
   }

   @Override
   public void cancel() {
      this.retryAndFollowUp.cancel();
   }

   public HttpConnection getStreamAllocation() {
      return this.retryAndFollowUp.getStreamAllocation();
   }

   @Override
   public synchronized boolean isExecuted() {
      return this.executed;
   }

   @Override
   public boolean isCanceled() {
      return this.retryAndFollowUp.isCanceled();
   }

   @Override
   public void enqueue(Callback6 callback) {
      // The check and the set of executed happen under one lock, so two threads can never both
      // start the call. A second enqueue or execute throws IllegalStateException.
      synchronized (this) {
         if (this.executed) {
            short key = (short) (SaltTable.value() ^ 0xffffdc20);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
               int codePoint = reader.next();
               GlyphCodec codec = GlyphCodec.of(codePoint);
               codePoints[length] = codec.encode(codec.decode(codePoint) - (key + key + length));
               length++;
            }
            String message = new String(codePoints, 0, length);
            throw new IllegalStateException(message);
         }
         this.executed = true;
      }
      // Dispatch happens outside the lock. The call and callback are wrapped in a RequestTask5 for
      // the dispatcher.
      this.client.getDispatcher().enqueue(new RequestTask5(this, callback, null));
   }

   @Override
   public HttpResponse execute() throws IOException {
      synchronized (this) {
         if (this.executed) {
            short key = (short) (SaltHolder.value() ^ 0x6636);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
               int codePoint = reader.next();
               GlyphCodec codec = GlyphCodec.of(codePoint);
               codePoints[length] = codec.encode(codec.decode(codePoint) - (key + length));
               length++;
            }
            String message = new String(codePoints, 0, length);
            throw new IllegalStateException(message);
         }
         this.executed = true;
      }

      try {
         // The dispatcher is told about the synchronous call before it runs, and finishedSync in
         // the finally block runs even when the chain throws or returns null.
         this.client.getDispatcher().enqueueSync(this);
         HttpResponse response = this.getResponseWithInterceptorChain();
         // A null response from the chain is turned into an IOException rather than returned.
         if (response == null) {
            throw new IOException(StringDecryptor.decryptText("", (short) (SaltProvider.value() ^ 0xffffcdbc)));
         }
         return response;
      } finally {
         this.client.getDispatcher().finishedSync(this);
      }
   }

   @Override
   public RequestConfig2 request() {
      return this.originalRequest;
   }

   public Url getUrl() {
      // Resolves a reference produced by StringDecryptor.decryptMix against the original request's
      // spec.
      return this.originalRequest.spec().resolve(StringDecryptor.decryptMix("", (short) (SaltHolder.value() ^ 0x3a20)));
   }
}
