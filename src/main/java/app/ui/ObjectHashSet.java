/*
 * Open-addressing hash set with linear probing over a power-of-two table. Hashes are scrambled by
 * a multiply, the high half is folded into the low half, and the result is masked to give a slot.
 * add probes until it finds an equal element or an empty slot, and doubles the table through
 * rehash once the threshold is reached. remove closes the gap it leaves with backward-shift
 * deletion, so no tombstones are needed and probe chains stay unbroken. Elements must be non-null,
 * because hashCode is called on them.
 */
package app.ui;

public final class ObjectHashSet<T> {

    public int size;

    public final float loadFactor;

    public int mask;

    public int threshold;

    public T[] table;

    private final static int GOLDEN_RATIO = 0x9e3779b9;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    public ObjectHashSet(int initialCapacity) {
        this(initialCapacity, 0.75f);
    }

    public ObjectHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // Capacity is rounded up to a power of two so that mask = c - 1 can replace a modulo. With
        // the defaults 16 and 0.75, the threshold is 12.
        int c = PowerOfTwoUtil.nextPowerOfTwo(initialCapacity);
        this.mask = c - 1;
        threshold = (int)(c * loadFactor);
        @SuppressWarnings("unchecked")
        T[] t = (T[])new Object[c];
        table = t;
    }

    public static int hash(int code) {
        code *= GOLDEN_RATIO;
        // XOR-ing the top 16 bits into the bottom spreads the multiply's well-mixed high bits into
        // the low bits that the mask keeps.
        return code ^ (code >>> 16);
    }

    /**
     * Precondition: slot holds the element being removed. The method walks forward from the gap.
     * Each entry whose home slot k is not cyclically in (slot, current] moves into the gap, and
     * the gap then moves to that entry's old position. The walk stops at the first empty slot,
     * which clears the last gap.
     */
    public boolean backwardShiftDelete(int slot, T[] table, int m) {
        size--;
        for (;;) {
            int current = slot + 1;
            for (;;) {
                current &= m;
                T visited = table[current];
                if (visited == null) {
                    table[slot] = null;
                    return true;
                }

                int k = hash(visited.hashCode()) & m;

                // move the entry back when its home slot is not between the gap and its position
                if (slot <= current ? slot >= k || k > current : slot >= k && k > current) {
                    table[slot] = visited;
                    slot = current;
                    break;
                }
                current++;
            }
        }
    }

    public Object[] getTable() {
        return table;
    }

    public boolean add(T t) {
        T[] table = this.table;
        int m = this.mask;
        int slot = hash(t.hashCode()) & m;
        T curr = table[slot];
        if (curr != null) {
            if (curr.equals(t)) {
                return false;
            }
            for (;;) {
                slot = (slot + 1) & m;
                curr = table[slot];
                if (curr == null) {
                    break;
                }
                if (curr.equals(t)) {
                    return false;
                }
            }
        }
        table[slot] = t;
        // The check runs after the insert, so a 16-slot table grows when the 12th element is
        // added.
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    public int size() {
        return size;
    }

    /**
     * Probing stops at the first empty slot. That only works because backward-shift deletion
     * leaves no holes inside probe chains.
     */
    public boolean remove(T t) {
        T[] table = this.table;
        int m = this.mask;
        int slot = hash(t.hashCode()) & m;
        T curr = table[slot];
        if (curr == null) {
            return false;
        }
        if (curr.equals(t)) {
            return backwardShiftDelete(slot, table, m);
        }
        for (;;) {
            slot = (slot + 1) & m;
            curr = table[slot];
            if (curr == null) {
                return false;
            }
            if (curr.equals(t)) {
                return backwardShiftDelete(slot, table, m);
            }
        }
    }

    public void rehash() {
        T[] table0 = this.table;

        int len0 = table0.length;
        int len1 = len0 << 1;
        int m = len1 - 1;

        @SuppressWarnings("unchecked")
        T[] table1 = (T[])new Object[len1];

        // The old table is scanned from its end, skipping empty slots, until size elements have
        // moved. No equals checks are made during the move.
        int remaining = size;
        int slot = len0;
        while (remaining-- != 0) {
            while (table0[--slot] == null) { }

            int k0 = hash(table0[slot].hashCode()) & m;
            if (table1[k0] != null) {
                for (;;) {
                    k0 = (k0 + 1) & m;
                    if (table1[k0] == null) {
                        break;
                    }
                }
            }
            table1[k0] = table0[slot];
        }

        table = table1;
        threshold = (int)(len1 * loadFactor);
        this.mask = m;
    }
}
