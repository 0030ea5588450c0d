/*
 * Scheduled timeout check that fires only if the subscriber's emitCount still equals the token
 * captured when it was scheduled, meaning nothing has been emitted since. It then marks the
 * subscriber done, disposes it and signals TimeoutException downstream.
 */
package app.ui;

import java.util.concurrent.TimeoutException;

public class TimeoutTask implements Runnable {
   public final TimeoutSubscriber5 call;
   public final long token;

   public TimeoutTask(TimeoutSubscriber5 TimeoutSubscriber5, long j) {
      this.call = TimeoutSubscriber5;
      this.token = j;
   }

   public void run() {
      if (this.token == this.call.emitCount) {
         this.call.done = true;
         this.call.dispose();
         this.call.downstream.onError(new TimeoutException());
      }
   }
}
