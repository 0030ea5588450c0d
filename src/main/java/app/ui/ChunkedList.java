/*
 * Append-only list stored as a chain of arrays. Each chunk holds chunkSize items, plus one final
 * slot that links to the next chunk. add fills the tail chunk and links a new chunk when the tail
 * is full; toString starts at head and follows the links. Only size is volatile; head, tail and
 * index are plain fields.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ChunkedList {
    public final int chunkSize;
    public volatile int size;
    public Object[] head;
    public Object[] tail;
    public int index;

    public ChunkedList(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public int getSize() {
        return size;
    }

    public Object[] getHead() {
        return head;
    }

    /**
     * For example, with chunkSize 2, adding a, b, c gives a first chunk [a, b, link] followed by a
     * second chunk [c, empty, empty]. index counts the used item slots in the tail chunk.
     */
    public void add(Object obj){
       if (size == 0){
           Object[] h = new Object[chunkSize + 1];
           tail = h;
           head = h;
           head[0] = obj;
           index = 1;
           size = 1;
       } else if (index == chunkSize){
           Object[] next = new Object[chunkSize + 1];
           next[0] = obj;
           tail[chunkSize] = next;
           tail = next;
           index = 1;
           size++;
       } else {
           tail[index] = obj;
           index++;
           size++;
       }
    }

    @Override
    public String toString() {
        int c = chunkSize;
        int s = size;

        List<? super Object> list = new ArrayList<>(s + 1);
        Object[] arr = getHead();
        for (int i = 0; i < s; ) {

            int len = c;
            for (int j = 0; j < len; j++) {

                list.add(arr[j]);

                // Stopping at s avoids reading the unused slots of the last chunk.
                if (++i == s) {
                    break;
                }
            }
            // After a full chunk, slot c holds the next chunk. After the last chunk this may be
            // null, but the loop then ends because i equals s.
            arr = (Object[]) arr[c];
        }

        return list.toString();
    }
}
