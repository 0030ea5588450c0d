package app.ui;

import java.util.NoSuchElementException;

public final class ValueObserver<T> implements ResultCallback11<T> , Disposable
{
    public Disposable upstream;

    public final ResultObserver<? super T> downstream;

    public final T value;

    public ValueObserver( ResultObserver<? super T> downstream, T value )
    {
        this.downstream = downstream;
        this.value = value;
    }

    @Override
    public void dispose()
    {
        upstream.dispose();
        upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2()
    {
        return upstream.isDisposed2();
    }

    @Override
    public void onError( Throwable e )
    {
        upstream = DisposableHelper.DISPOSED;
        downstream.onError( e );
    }

    @Override
    public void onSubscribe( Disposable d )
    {
        if ( DisposableHelper.validate( upstream, d ) )
        {
            upstream = d;

            downstream.onSubscribe( this );
        }
    }

    @Override
    public void onSuccess( T value )
    {
        upstream = DisposableHelper.DISPOSED;
        downstream.onSuccess( value );
    }

    @Override
    public void onComplete()
    {
        upstream = DisposableHelper.DISPOSED;
        T v = value;
        if ( v != null )
        {
            downstream.onSuccess( v );
        }
        else
        {
            downstream.onError( new NoSuchElementException( StringCipher.decipher( "", (short) ( SeedGenerator.seedInt() ^ 0xfffffdd6 ) ) ) );
        }
    }
}
