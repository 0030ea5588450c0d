package app.ui;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements StateListener2, SubscriptionState {

    /** The list of disposables. */
    public List<StateListener2> disposables;

    /** Indicates whether the container is disposed or not. */
    public volatile boolean disposed;

    /**
     * Constructs an empty CompositeDisposable.
     */
    public CompositeDisposable() {
    }

    /**
     * Constructs a CompositeDisposable and populates it with the given StateListener2s.
     * @param disposables the collection of disposables, not null
     */
    public CompositeDisposable(Iterable<? extends StateListener2> disposables) {
        short key = (short) (RandomSource.nextInt() ^ 0xffffd739);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffbd0d);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
            length++;
        }
        NullChecks.requireNonNull(disposables, new String(codes, 0, length));
        this.disposables = new LinkedList<StateListener2>();
        for (StateListener2 q : disposables) {
            short itemKey = (short) (SeedSource.nextSeed() ^ 0xfffff9b6);
            short itemOffset = (short) (SeedSource.nextSeed() ^ 0xffffbf74);
            int[] itemCodes = new int["".length()];
            CharCursor itemCursor = new CharCursor("");
            int itemLength = 0;
            while (itemCursor.hasNext()) {
                int ch = itemCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                itemCodes[itemLength] = codec.fromCode(itemKey + itemLength + codec.toCode(ch) + itemOffset);
                itemLength++;
            }
            NullChecks.requireNonNull(q, new String(itemCodes, 0, itemLength));
            this.disposables.add(q);
        }
    }

    /**
     * Constructs a CompositeDisposable and populates it with the given StateListener2s.
     * @param disposables the array of disposables, not null
     */
    public CompositeDisposable(StateListener2... disposables) {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x414f);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6f3d);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
            length++;
        }
        NullChecks.requireNonNull(disposables, new String(codes, 0, length));
        this.disposables = new LinkedList<StateListener2>();
        for (StateListener2 q : disposables) {
            short itemKey = (short) (RandomSource2.nextRandomInt() ^ 0x16cb);
            short itemOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4ed3);
            int[] itemCodes = new int["".length()];
            CharCursor itemCursor = new CharCursor("");
            int itemLength = 0;
            while (itemCursor.hasNext()) {
                int ch = itemCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                itemCodes[itemLength] = codec.fromCode(itemKey + itemLength + codec.toCode(ch) - itemOffset);
                itemLength++;
            }
            NullChecks.requireNonNull(q, new String(itemCodes, 0, itemLength));
            this.disposables.add(q);
        }
    }

    @Override
    public boolean isDisposed2() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<StateListener2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;

            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    /**
     * Adds a disposable to this container or disposes it if the
     * container has been disposed.
     * @param d the disposable to add, not null
     * @return true if successful, false if this container has been disposed and dismisses the new StateListener2
     */
    @Override
    public boolean isPaused(StateListener2 d) {
        short key = (short) (SeedSource.nextSeed() ^ 0xfffff9a4);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
            length++;
        }
        NullChecks.requireNonNull(d, new String(codes, 0, length));
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<StateListener2> set = disposables;
                    if (set == null) {
                        set = new LinkedList<StateListener2>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    /**
     * Atomically adds the given array of StateListener2s to the container or
     * disposes them all if the container has been disposed.
     * @param ds the array of StateListener2s
     * @return true if the operation was successful, false if the container has been disposed
     */
    public boolean addAll(StateListener2... ds) {
        NullChecks.requireNonNull(ds, StringDecryptor.decryptWithMask("", (short) (RandomSource.nextInt() ^ 0xffff8479)));
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<StateListener2> set = disposables;
                    if (set == null) {
                        set = new LinkedList<StateListener2>();
                        disposables = set;
                    }

                    for (StateListener2 d : ds) {
                        NullChecks.requireNonNull(d, StringDecryptor.decryptShiftSub("", (short) (SeedSource.nextSeed() ^ 0xffffecf8)));
                        set.add(d);
                    }
                    return true;
                }
            }
        }

        for (StateListener2 d : ds) {
            d.dispose();
        }
        return false;
    }

    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     * @param d the disposable to remove and dispose, not null
     * @return true if the operation was successful
     */
    @Override
    public boolean isActive(StateListener2 d) {
        if (isDisposed(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    /**
     * Removes (but does not dispose) the given disposable if it is part of this
     * container.
     * @param d the disposable to remove, not null
     * @return true if the operation was successful
     */
    @Override
    public boolean isDisposed(StateListener2 d) {
        short key = (short) (SeedSource.nextSeed() ^ 0xffffb296);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.fromCode(key + length + codec.toCode(ch));
            length++;
        }
        NullChecks.requireNonNull(d, new String(codes, 0, length));
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<StateListener2> set = disposables;
            if (set != null && set.remove(d)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Disposes all disposables in the container and clears it.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        List<StateListener2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    /**
     * Dispose the contents of the given list.
     * @param set the collection to dispose, may be null
     */
    public void disposeAll(List<StateListener2> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;

        for (StateListener2 o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionUtil.wrapException(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
