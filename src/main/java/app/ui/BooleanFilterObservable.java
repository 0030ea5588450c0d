package app.ui;

/**
 * Filters the upstream values via a predicate and emits booleans.
 *
 * @param <T> the upstream value type.
 */
public final class BooleanFilterObservable<T> extends AbstractObservable<Boolean> implements Sourced<Boolean> {

    public final Source2<T> source;

    public final Predicate2<? super T> predicate;


    /**
     * 생성자.
     */
    public BooleanFilterObservable(Source2<T> source, Predicate2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    /**
     * 오버라이드.
     */
    @Override
    protected void subscribeActual(ResultObserver<? super Boolean> s) {
        source.subscribe(new FilterSubscriber2<>(s, predicate));
    }

    /**
     * 오버라이드.
     */
    @Override
    public Observable<Boolean> getSource() {
        return ErrorReporter2.wrap(new FilterSingleOperator<T>(source, predicate::test));
    }
}
