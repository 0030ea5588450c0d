package app.ui;

public class ScheduledRequest implements Runnable {
    public final TimerListener s;

    public final long n;

    public final SubscribeOnSubscriber2 parent;

    public ScheduledRequest(SubscribeOnSubscriber2 parent, TimerListener s, long n) {
        this.parent = parent;
        this.s = s;
        this.n = n;
    }

    @Override
    public void run() {
        s.onTick(n);
    }
}
