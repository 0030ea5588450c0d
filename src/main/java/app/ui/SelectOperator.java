/*
 * Lets a selector build the output from a shared view of the source. Each subscription makes a
 * fresh PublishSubject3 and passes it to the selector. The downstream is subscribed to the
 * returned source through a MapObserver, and only then is the upstream subscribed, feeding the
 * subject. This order means the selector's chain is listening before any item arrives.
 */
package app.ui;

public final class SelectOperator<T, R> extends AbstractSource<T, R> {
   public final ThrowingFunction<? super Observable<T>, ? extends Source2<R>> selector;

   public SelectOperator(Source2<T> source, ThrowingFunction<? super Observable<T>, ? extends Source2<R>> selector) {
      super(source);
      this.selector = selector;
   }

   @Override
   protected void subscribeActual(Observer<? super R> observer) {
      PublishSubject3 subject = PublishSubject3.create();

      Object result;
      try {
         result = ((ThrowingFunction) this.selector).apply(subject);
      } catch (Throwable e) {
         // Fatal errors are thrown again. Other errors go to the observer, and the upstream is
         // never subscribed.
         ExceptionUtils.rethrowFatal(e);
         ErrorDispatcher2.dispatch(e, observer);
         return;
      }

      short s = (short) (RandomSource.nextInt() ^ 0xffff9f54);
      short s1 = (short) (RandomSource.nextInt() ^ 0xffffa6b0);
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

      Source2 target;
      try {
         // A null result from the selector is reported to the observer as an error carrying the
         // built message.
         target = (Source2) Functions.requireNonNull(result, message);
      } catch (Throwable e) {
         ExceptionUtils.rethrowFatal(e);
         ErrorDispatcher2.dispatch(e, observer);
         return;
      }

      MapObserver mapObserver = new MapObserver<>(observer);
      target.subscribe(mapObserver);
      super.source.subscribe(new ForwardingObserver2<>(subject, mapObserver));
   }
}
