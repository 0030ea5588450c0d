/*
 * Writes HTTP/2 header blocks in HPACK form to a Buffer2 sink. A header whose lowercased name is
 * in the static table is written as a literal with an indexed name. Any other header is looked up
 * in the dynamic table: a match is written as an index, and otherwise it is written as a literal
 * with the 0x40 flag and added to the table. Adding evicts the oldest entries while their total
 * size exceeds capacity. setMaxTableSize records pending size changes, which the next
 * encodeHeaders call writes before any header.
 */
package app.ui;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class HpackEncoder {

    /**
     * Upper bound that setMaxTableSize applies to any larger announced size.
     */
    private static final int MAX_HEADER_TABLE_SIZE = 16384;

    private static final int DEFAULT_HEADER_TABLE_SIZE = 4096;


    public HpackEncoder(int initialCapacity, Buffer2 sink) {

        maxTableSize = initialCapacity;
        this.capacity = initialCapacity;

        this.sink = sink;

    }

    public HpackEncoder(Buffer2 sink) {
        this(DEFAULT_HEADER_TABLE_SIZE, sink);
    }

    /**
     * Removes entries from the array's end, where the oldest are, until at least newSize bytes are
     * freed. Example: with capacity 100 and tableSize 90, adding a 30-byte entry asks for 20
     * bytes; entries of 15 and 10 go (20 to 5 to -5), leaving tableSize 65. Survivors then shift
     * toward the end, the vacated front slots are nulled, and head advances by the number removed.
     */
    private int evictEntries(int newSize) {
        if (newSize  > 0) {
            int remainingBytes = newSize;
            int numberRemoved = 0;
            for (int i = headerTable.length - 1; i >= head ; i--) {
                if (remainingBytes > 0) {
                    remainingBytes -= headerTable[i].encodedLength;
                    tableSize -= headerTable[i].encodedLength;
                    entryCount--;
                    ++numberRemoved;
                } else {
                    break;
                }
            }
            System.arraycopy(headerTable, head + 1, headerTable, head + 1 + numberRemoved, entryCount);
            Arrays.fill(headerTable, head + 1, head + 1 + numberRemoved, null);
            head += numberRemoved;
            return numberRemoved;
        }
        return 0;
    }


    private void evictToFit() {
        if (capacity  < tableSize) {
            // A capacity of zero empties the table outright instead of evicting entry by entry.
            if (capacity  == 0) {
                clearTable();
            } else {
                evictEntries(tableSize - capacity );
            }
        }
    }

    private void clearTable() {
        Arrays.fill(headerTable, null);
        head = headerTable.length - 1;
        entryCount = 0;
        tableSize = 0;
    }


    private void addEntry(CredentialPair entry) {
        int delta = entry.encodedLength;

        // An entry larger than the whole capacity is not stored, and it empties the table.
        if (delta  > this.capacity ) {
            clearTable();
            return;
        }

        evictEntries(tableSize + delta - this.capacity);
        // The table is full, so the array doubles. The old array is copied into the upper half,
        // which keeps entries at the end, and head moves to the top slot of the empty lower half.
        if (entryCount + 1  > headerTable.length) {
            CredentialPair[] doubled = new CredentialPair[headerTable.length * 2];
            System.arraycopy(headerTable, 0, doubled, headerTable.length, headerTable.length);
            head = headerTable.length - 1;

            headerTable = doubled;
        }

        // Stores the entry at head and moves head down, so the newest entry is always at head + 1.
        headerTable[head--] = entry;
        entryCount++;
        tableSize += delta;
    }


    public int maxTableSize;


    /**
     * The table fills from the end toward index 0. Occupied slots run from head + 1 to the end,
     * and head is the next free slot.
     */
    public CredentialPair[] headerTable = new CredentialPair[8];

    public int head = headerTable.length - 1;
    public int entryCount;

    public int tableSize;


    public int capacity;

    private final Buffer2 sink;

    /**
     * HPACK prefix integer. A value below prefix fits in the first byte alongside the flag bits p.
     * Otherwise the first byte holds prefix, and the rest goes out 7 bits at a time, low bits
     * first, with 0x80 marking continuation. Example: 1337 with prefix 31 gives p|31, then 0x9a
     * (1306 & 0x7f = 26, plus 0x80), then 0x0a (1306 >>> 7 = 10).
     */
    public void encodeInteger(int i, int prefix, int p) {
        if (i < prefix) {
            sink.writeByte(p | i);
            return;
        }
        sink.writeByte(p | prefix);
        i -= prefix;
        while (i >= 0x80) {
            sink.writeByte(0x80 | (i & 0x7f));
            i >>>= 7;
        }
        sink.writeByte(i);
    }

    public void encodeHeaders(List<CredentialPair> headerBlock) throws IOException {
        if (emitSizeUpdate) {
            // If capacity was lowered and then raised again between blocks, the smallest value is
            // sent first so the decoder evicts down to it. The final capacity follows.
            if (smallestSizeUpdate < capacity) {
                encodeInteger(smallestSizeUpdate, 0x1f, 0x20);
            }
            smallestSizeUpdate = Integer.MAX_VALUE;
            emitSizeUpdate = false;
            encodeInteger(capacity, 0x1f, 0x20);
        }
        for (int i = 0, size = headerBlock.size(); i < size; i++) {
            CredentialPair header = headerBlock.get(i);
            // The lowercased name is used for the static lookup and is what gets written for new
            // literals.
            ByteString name = header.first.toAsciiLowercase();
            ByteString value = header.second;
            Integer staticIndex = HeaderTable.nameToFirstIndex().get(name);
            if (staticIndex != null) {
                // Literal Header Field without Indexing - Indexed Name.

                // The first 4 bits are 0000. We use the remaining 4 (0x0f) to encode the name
                // from the static table.
                encodeInteger(staticIndex + 1, 0x0f, 0x00);
                encodeString(value);
            } else {
                int dynamicIndex = MessageFormatter.indexOf(headerTable, header);
                // dynamicIndex - head is 1 for the newest entry, which sits at head + 1. With a
                // static table of length n, the newest dynamic entry is therefore sent as n + 1.
                if (dynamicIndex != -1) {
                    // The 0x80 flag indicates an indexed representation. The dynamic index that we emit
                    // starts after the static table.
                    encodeInteger(dynamicIndex - this.head + HeaderTable.staticTable().length, 0x7f, 0x80);
                } else {
                    // Literal Header: add it to the dynamic table.
                    sink.writeByte(0x40);
                    encodeString(name);
                    encodeString(value);
                    // The entry is added only after it is written, so this table matches what the
                    // decoder adds when it reads the 0x40 literal.
                    addEntry(header);
                }
            }
        }
    }

    public void encodeString(ByteString data) throws IOException {

        // The length uses a 7-bit prefix with the high bit clear, which means no Huffman coding;
        // the raw bytes follow.
        encodeInteger(data.size(), 0x7f, 0x00);
        sink.write(data);
    }

    private boolean emitSizeUpdate;
    private int smallestSizeUpdate = Integer.MAX_VALUE;

    public void setMaxTableSize(int max) {
        maxTableSize = max;

        // The stored maxTableSize keeps the raw value, while the working capacity is clamped.
        int size = Math.min(max, MAX_HEADER_TABLE_SIZE);

        if (capacity == size) return; // No change.

        if (size < this.capacity) {
            // Only decreases are remembered, because they force evictions the decoder must apply.
            smallestSizeUpdate = Math.min(smallestSizeUpdate, size);
        }
        emitSizeUpdate = true;
        this.capacity = size;
        // Evicts at once so the table never holds more than the new capacity.
        evictToFit();
    }

}
