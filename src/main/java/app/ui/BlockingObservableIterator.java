/*
 * Turns a Publisher2 into a blocking Iterator. On the first fetch the source is wrapped with
 * Flowable.fromPublisher, materialized into notifications and subscribed to the ResultQueue, and
 * each fetch then blocks in takeNext for one notification. A value is buffered in nextValue until
 * next hands it out. Any other notification ends iteration, and an error or interruption is stored
 * and rethrown, wrapped, from every later hasNext or next.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BlockingObservableIterator<T> implements Iterator<T>
{
    private T nextValue;
    private Throwable error;
    private boolean started;
    /**
     * Cleared once a non-value notification arrives, so hasNext then returns false without
     * blocking.
     */
    private boolean hasMore = true;
    /**
     * Starts true so the first hasNext fetches; it is false while nextValue holds an item that
     * next has not yet returned.
     */
    private boolean consumed = true;
    private final Publisher2<? extends T> source;
    private final ResultQueue<T> queue;

    public BlockingObservableIterator(Publisher2<? extends T> source, ResultQueue<T> notificationlite)
    {
        this.source = source;
        queue = notificationlite;
    }

    private boolean fetchNextValue()
    {
        try
        {
            // Subscription is deferred until the first fetch and happens at most once, with arm
            // called on the queue before subscribing.
            if(!started)
            {
                started = true;
                queue.arm();
                Flowable.<T>fromPublisher(source).materialize().subscribe(queue);
            }
            Result2<T> notification = queue.takeNext();
            if(notification.hasValue())
            {
                consumed = false;
                nextValue = notification.getValue();
                return true;
            }
            // A non-value notification ends iteration: a null one returns false, an error is
            // stored and rethrown, and any other kind becomes an IllegalStateException.
            hasMore = false;
            if(!notification.isNull())
                if(notification.isError())
                {
                    Throwable throwable = notification.getError();
                    error = throwable;
                    throw ExceptionUtil.wrapException(throwable);
                } else
                {
                    String s = StringDecoder.decryptWithKeys("", (short) (KeyProvider3.nextInt() ^ 0x44b),
                            (short) (KeyProvider3.nextInt() ^ 0x3f6f));
                    IllegalStateException illegalstateexception = new IllegalStateException(s);
                    throw illegalstateexception;
                }
        }
        catch(InterruptedException interrupted)
        {
            // An interrupt while blocked disposes the queue, then is recorded like a source error
            // so the iterator stays failed.
            queue.dispose();
            Throwable throwable1 = interrupted;
            error = throwable1;
            throw ExceptionUtil.wrapException(interrupted);
        }
        return false;
    }

    @Override
    public boolean hasNext()
    {
        if(error != null)
            throw ExceptionUtil.wrapException(error);
        if(!hasMore)
            return false;
        // A buffered, unconsumed value answers true without fetching, so repeated hasNext calls do
        // not skip elements.
        if(!consumed || fetchNextValue())
            return true;
        else
            return false;
    }

    @Override
    public T next()
    {
        if(error != null)
            throw ExceptionUtil.wrapException(error);
        if(hasNext())
        {
            // Marking the value consumed makes the next hasNext block for a fresh notification.
            consumed = true;
            return nextValue;
        } else
        {
            String s = StringDecoder.deobfuscate("", (short) (KeyProvider3.nextInt() ^ 0x2333));
            NoSuchElementException nosuchelementexception = new NoSuchElementException(s);
            throw nosuchelementexception;
        }
    }

    @Override
    public void remove()
    {
        // remove is not supported and always throws UnsupportedOperationException; its message is
        // built here from a CharReader over a literal.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc360);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while(reader.hasNext())
        {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes[index] = unit.decodeChar(key + key + key + index + unit.cipherKey(codePoint));
            index++;
        }
        String s1 = new String(codes, 0, index);
        UnsupportedOperationException unsupportedoperationexception = new UnsupportedOperationException(s1);
        throw unsupportedoperationexception;
    }
}
