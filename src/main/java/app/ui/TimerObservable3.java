/*
 * Flowable that hands the subscriber an IntervalEmitter and then schedules that emitter on the
 * scheduler after the delay. The handle the scheduler returns is given back to the emitter.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

import app.ui.Flowable;

public final class TimerObservable3 extends Flowable<Long> {

    public final TimedExecutor scheduler;
    
    public final long delay;
    
    public final TimeUnit unit;

    public TimerObservable3(long delay, TimeUnit unit, TimedExecutor scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Subscriber2<? super Long> s) {
        IntervalEmitter is = new IntervalEmitter(s);
        
        // onSubscribe runs before scheduling, so the subscriber already holds the emitter before
        // the scheduled task can run.
        s.onSubscribe(is);
        
        is.setDisposable(this.scheduler.schedule2(is, this.delay, this.unit));
    }
}
