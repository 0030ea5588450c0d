package app.ui;

import java.util.Iterator;

/**
 * Subscriber that keeps the most recent notification it has received, starting with a default value.
 *
 */
public final class BehaviorSubject2<T> extends BaseSubscriber<T> {

    public volatile Object value;

    public BehaviorSubject2(T defaultValue) {
        this.value = NotificationLite.next(defaultValue);
    }

    @Override
    public void onComplete(){

        value = NotificationLite.complete();
    }

    @Override
    public void onError(Throwable throwable) {

        value = NotificationLite.error(throwable);
    }

    @Override
    public void onNext(T t) {

        value = NotificationLite.next(t);
    }

    public Iterator<T> iterator() {

        return new ValueIterator(this);
    }



}
