/*
 * Subscriber that keeps only the newest value: onNext overwrites value and drain emits it while
 * demand, read from get(), allows. wip serializes drain so one thread runs the loop at a time, and
 * done plus error carry the terminal state into that loop.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueSubscriber<T> extends AbstractSubscriber2<T>{
            private static final long SERIAL_ID=4023437720691792495L;
            public final AtomicReference<T> value;
            public final AtomicInteger wip;
            public volatile boolean done;
            public Throwable error;public LatestValueSubscriber(Subscriber2<? super T> downstream){
                super(downstream);value=new AtomicReference<>();
                wip=new AtomicInteger();
            }
    public void drain(){
                // Only the call that moves wip from 0 runs the loop; others just bump the count so
                // the running loop repeats.
                if(wip.getAndIncrement()!=0){return;}
                Subscriber2<? super T> downstream=super.downstream;
                AtomicReference<T> value=this.value;
                // Counts the wip increments this loop run has accounted for.
                int missed=1;
                do{
                    // r is the current requested amount, e how many were emitted in this pass.
                    long r=get();long e=0L;
                    while(e!=r){
                        // On cancel the held value is cleared and the loop exits without a
                        // terminal signal.
                        if(isCancelled()){value.lazySet(null);return;}
                        boolean done=this.done;
                        // getAndSet takes and clears the value, so each value is emitted at most
                        // once.
                        T v=value.getAndSet(null);
                        boolean empty=v==null;
                        // Termination waits until the last value is emitted; a stored error wins
                        // over completion.
                        if(done&&empty){Throwable ex=error;if(ex!=null){super.onError(ex);}else{super.onComplete();}return;}
                        if(empty){break;}
                        downstream.onNext(v);
                        e++;
                    }
                // With demand used up, the terminal check still runs so completion is not held
                // back waiting for more requests.
                if(e==r){if(isCancelled()){value.lazySet(null);return;}
                    boolean done=this.done;
                    boolean empty=value.get()==null;
                    if(done&&empty){Throwable ex=error;if(ex!=null){super.onError(ex);}else{super.onComplete();}return;}
                }
                // Subtracts the emitted count from the requested amount.
                if(e!=0){SaturatingMath.subtractAtomicChecked(this,e);}
                // Repeats the loop if more drain calls arrived while it ran. Example: two drain
                // calls during a pass leave wip at 3, so subtracting 1 leaves 2 and the loop runs
                // again.
                missed=wip.addAndGet(-missed);
                }while(missed!=0);
            }@Override
            public void onError(Throwable t){
                // Errors after termination or cancellation go to ErrorReporter2 and not
                // downstream.
                if(done||isCancelled()){
                    ErrorReporter2.reportError(t);
                }else{if(t==null){onError(new NullPointerException(StringDecryptor.subtractOrNull("", (short) (SeedGenerator2.nextInt()^0x673c), (short) (SeedGenerator2.nextInt()^0x624f))));}error=t;done=true;drain();}
            }
            @Override
            public void onRequested(){drain();}@Override
            public void onCancelled(){if(wip.getAndIncrement()==0){value.lazySet(null);}}
            @Override
            public void onNext(T t){
                // Items after done or cancellation are dropped.
                if(done||isCancelled()){return;}
                if(t==null){
                    short key=(short)(RandomSource.nextInt()^0x7015);
                    short key1=(short)(RandomSource.nextInt()^0x67a8);
                    int[] codes=new int["".length()];
                    CharCursor cursor=new CharCursor("");
                    int index=0;
                    while(cursor.hasNext()){
                        int ch=cursor.next();
                        CharCodec codec=CharCodec.of(ch);
                        codes[index]=codec.encode(key+index+codec.decode(ch)+key1);
                        index++;
                    }
                    // Overwrites any value not yet emitted. Example: with no demand, onNext a then
                    // b leaves only b, which a later request of 1 emits.
                    onError(new NullPointerException(new String(codes,0,index)));return;}value.set(t);drain();
            }@Override
            public void onComplete(){done=true;drain();
            }}
