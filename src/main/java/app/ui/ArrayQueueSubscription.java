/*
 * Emits the elements of a fixed array to one Observer, either pushed all at once by drainArray or
 * pulled one at a time through the queue methods once synchronous fusion is granted. position is
 * the shared cursor for poll, isEmpty and clear, and cancelled stops the pushed path between
 * items.
 */
package app.ui;

public final class ArrayQueueSubscription<T> extends ReadOnlyQueue<T>{
    public final Observer<? super T> downstream;
    public final T[] array;
    /**
     * Index of the next element poll returns; equal to array.length means nothing is left.
     */
    public int position;
    /**
     * Volatile so a dispose from another thread is seen by the drain loop before its next item.
     */
    public volatile boolean cancelled;
    /**
     * Set once requestFusion grants synchronous mode.
     */
    public boolean fused;
    public ArrayQueueSubscription(Observer<? super T> downstream, T[] array){
                this.downstream = downstream;
                this.array = array;
            }
    @Override
    public void dispose(){cancelled=true;}
@Override
public boolean isDisposed(){return cancelled;}
    @Override
    public int requestFusion(int mode){
                // only synchronous fusion (mode bit 1) is supported
                if((mode&1)!=0){fused=true;return 1;}
                return 0;
            }
    @Override
    public void clear(){position=array.length;}
    /**
     * Pushes elements in array order and stops early when disposed; a null element ends the
     * sequence with onError instead of onComplete.
     */
    public void drainArray(){
                T[]array=this.array;
                int len=array.length;
                for(int i=0;i<len&&!isDisposed();i++){
                    T item=array[i];
                    if(item==null){
                        // The error message joins a string built character by character, the index
                        // of the null element and a second built string.
                        StringBuilder builder=new StringBuilder();
                        short key=(short)(RandomSource.nextInt()^0x2d63);
                        int[] codes=new int["".length()];
                        CharCursor cursor=new CharCursor("");
                        int index=0;
                        while(cursor.hasNext()){
                            int ch=cursor.next();
                            CharCodec codec=CharCodec.of(ch);
                            codes[index]=codec.encode(codec.decode(ch)-(key+key+index));
                            index++;
                        }
                        StringBuilder builder1=builder.append(new String(codes,0,index)).append(i);
                        short key1=(short)(SeedSource.nextInt()^0xffff8e61);
                        int[] codes1=new int["".length()];
                        CharCursor cursor1=new CharCursor("");
                        int index1=0;
                        while(cursor1.hasNext()){
                            int ch1=cursor1.next();
                            CharCodec codec1=CharCodec.of(ch1);
                            codes1[index1]=codec1.encode(key1+index1+codec1.decode(ch1));
                            index1++;
                        }
                        String message=builder1.append(new String(codes1,0,index1)).toString();
                        // Returns right after the error so onComplete is never sent after onError.
                        downstream.onError(new NullPointerException(message));return;}
                    downstream.onNext(item);
                }
                // Completion is sent only when the loop ran to the end without being disposed.
                if(!isDisposed())downstream.onComplete();
            }@Override
    public boolean isEmpty(){return position==array.length;}
    @Override
            public T poll(){int i=position;T[]array=this.array;if(i!=array.length){position=i+1;
                T item=array[i];
                short key=(short)(SeedGenerator2.nextInt()^0x5377);
                int[] codes=new int["".length()];
                CharCursor cursor=new CharCursor("");
                int index=0;
                while(cursor.hasNext()){
                    int ch=cursor.next();
                    CharCodec codec=CharCodec.of(ch);
                    codes[index]=codec.encode(key+key+key+index+codec.decode(ch));
                    index++;
                }
                // requireNonNull rejects a null element with a message built from the loop above.
                return ObjectHelper.requireNonNull(item,new String(codes,0,index));}return null;
            }}
