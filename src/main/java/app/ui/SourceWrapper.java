package app.ui;

/**

 * Wraps a source and subscribes observers to it directly.

 *

 * @param <T> the value type

 */

public final class SourceWrapper<T> extends Observable<T> {



    public final Source2<T> source;



    public SourceWrapper(Source2<T> source) {

        this.source = source;

    }



    @Override

    protected void subscribeActual(Observer<? super T> o) {

        source.subscribe(o);

    }

}
