/*
 * Tracks a mutable set of StateListener2 resources guarded by the instance monitor, with a
 * volatile disposed flag read once without locking and again inside the lock. Adding after
 * disposal disposes the incoming resource instead of storing it. dispose marks the group disposed
 * for good and detaches the set, while clear only detaches it, so later adds still work and lazily
 * create a new set. Both release the detached resources outside the lock through disposeResources,
 * which keeps going past failures and rethrows them afterwards.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// 经典的组合一次性资源容器：维护一个组内的一次性资源列表，允许动态增减资源并支持一次性释放全部资源。
public final class DisposableGroup implements StateListener2, SubscriptionState {

    // 创建空的组合一次性容器
    public DisposableGroup() {
    }

    // 创建组合一次性容器：初始化内部集合以接收传入的一次性资源集合
    public DisposableGroup(Iterable<? extends StateListener2> iterable) {
        // The null-check message is built by shifting each code point of a literal up by seed plus
        // its index.
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9534);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.of(ch);
            decoded[count] = mapper.toChar(seed + count + mapper.toValue(ch));
            count++;
        }
        // A null iterable fails here, before any set is allocated.
        ObjectHelper.requireNonNull(iterable, new String(decoded, 0, count));
        // set container
        resources = new ObjectHashSet<>();
        // copy resources on resources
        for (StateListener2 disposable : iterable) {
            // A fresh message is built per element; a null element stops construction with an
            // exception.
            short itemSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2a0b);
            int[] itemDecoded = new int["".length()];
            CharReader itemReader = new CharReader("");
            int itemCount = 0;
            while (itemReader.hasNext()) {
                int itemCh = itemReader.next();
                CharMapper itemMapper = CharMapper.of(itemCh);
                itemDecoded[itemCount] = itemMapper.toChar(itemMapper.toValue(itemCh) - (itemSeed + itemCount));
                itemCount++;
            }
            ObjectHelper.requireNonNull(disposable, new String(itemDecoded, 0, itemCount));
            resources.add(disposable);
        }
    }

    // 创建组合一次性容器：初始化内部集合以接收传入的一次性资源集合
    public DisposableGroup(StateListener2... disposables) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6ebb);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.of(ch);
            decoded[count] = mapper.toChar(seed + seed + count + mapper.toValue(ch));
            count++;
        }
        // A null varargs array fails here, before disposables.length is read for sizing.
        ObjectHelper.requireNonNull(disposables, new String(decoded, 0, count));
        // set container
        resources = new ObjectHashSet<>(disposables.length + 1);
        // copy resources on resources
        for (StateListener2 disposable : disposables) {
            ObjectHelper.requireNonNull(disposable, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc7c1), (short) (SeedGenerator.seedInt() ^ 0xffffa409)));
            resources.add(disposable);
        }
    }

    // 从组合一次性容器中移除一个资源，移除成功时释放该资源
    @Override
    public boolean isDisposed(StateListener2 disposable) {
        // Disposal happens only when isActive actually removed the resource, so a resource not in
        // the group, or any call after the group is disposed, leaves it untouched and returns
        // false.
        if (isActive(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    // 释放组合一次性容器内的所有资源
    public void disposeResources(ObjectHashSet<StateListener2> resources) {
        // A null set, as after construction without resources, means there is nothing to release.
        if (resources == null) {
            return;
        }
        List<Throwable> errors = null;
        // Walks the raw backing table rather than an iterator; slots that are null or hold
        // anything else fail the instanceof test and are skipped.
        for (Object o : resources.getTable()) {
            if (o instanceof StateListener2) {
                try {
                    ((StateListener2) o).dispose();
                } catch (Throwable ex) {
                    // Errors that throwIfFatal treats as fatal propagate at once; all others are
                    // collected so the remaining resources are still disposed.
                    FatalErrors.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single failure is rethrown wrapped on its own; two or more are combined, e.g.
            // three failing resources give one CompositeException holding three errors.
            if (errors.size() == 1) {
                throw ExceptionUtil.wrapException(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    // 从组合一次性容器中移除一个资源并且检查这个资源是否属于组合一次性容器
    @Override
    public boolean isActive(StateListener2 disposable) {
        // The null check runs even on a disposed group.
        ObjectHelper.requireNonNull(disposable, StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff960)));
        // The unlocked read of the volatile flag avoids taking the monitor once disposed; the
        // second check inside the lock catches a dispose that raced in between.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            ObjectHashSet<StateListener2> set = resources;
            // remove gives false for a resource never added or already removed, so a second
            // removal of the same resource reports false.
            if (set != null && set.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    // 释放组合一次性容器
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        ObjectHashSet<StateListener2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the set detached together under the lock, so no add can slip a
            // resource into the set being released.
            disposed = true;
            set = resources;
            resources = null;
        }

        // Resources are disposed after the lock is released, so their dispose callbacks never run
        // while this monitor is held.
        disposeResources(set);
    }

    // 将传入的非空可变一次性资源数组添加到组合一次性容器中
    public boolean addAll(StateListener2... disposables) {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc329);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffbac3);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.of(ch);
            decoded[count] = mapper.toChar(mapper.toValue(ch) - (seed + count) + offset);
            count++;
        }
        ObjectHelper.requireNonNull(disposables, new String(decoded, 0, count));

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectHashSet<StateListener2> set = resources;
                    // The set is null after clear or with the no-argument constructor, so it is
                    // created on demand, sized for the incoming batch.
                    if (set == null) {
                        set = new ObjectHashSet<>(disposables.length + 1);
                        resources = set;
                    }
                    for (StateListener2 disposable : disposables) {
                        ObjectHelper.requireNonNull(disposable, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x81f), (short) (SeedGenerator2.nextInt() ^ 0x396e)));
                        set.add(disposable);
                    }
                    // Returns true once the whole batch is stored; a null element throws partway,
                    // leaving the elements before it in the set.
                    return true;
                }
            }
        }

        // Reached only when the group is already disposed: every passed resource is disposed right
        // away and false reports that none were kept.
        for (StateListener2 d : disposables) {
            d.dispose();
        }
        return false;
    }

    // 获取是否已释放的状态
    @Override
    public boolean isDisposed2() {
        // clear never sets this flag, so a cleared group still reports false.
        return disposed;
    }

    // 将一次性资源添加到组合一次性容器中
    @Override
    public boolean isPaused(StateListener2 disposable) {
        short seed = (short) (RandomSource.nextInt() ^ 0xffffb19f);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff967b);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.of(ch);
            decoded[count] = mapper.toChar(seed + count + mapper.toValue(ch) + offset);
            count++;
        }
        ObjectHelper.requireNonNull(disposable, new String(decoded, 0, count));
        // Same check, lock and recheck as addAll, for a single resource.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectHashSet<StateListener2> set = resources;
                    if (set == null) {
                        set = new ObjectHashSet<>();
                        resources = set;
                    }

                    set.add(disposable);

                    return true;
                }
            }
        }
        // 容器已释放时直接释放传入的资源
        disposable.dispose();
        return false;
    }

    // 获取组合一次性容器中资源个数
    public int size() {
        // Zero both after disposal and after clear, when the set is null.
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            ObjectHashSet<StateListener2> set = resources;
            return set != null ? set.size() : 0;
        }
    }

    // 清空并且释放组合一次性容器的所有资源
    public void clear() {
        if (disposed) {
            return;
        }
        ObjectHashSet<StateListener2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = resources;
            // Detaches the set without setting disposed, so the group stays usable and the next
            // add creates a new set.
            resources = null;
        }

        disposeResources(set);
    }


    // 一次性资源的集合
    public ObjectHashSet<StateListener2> resources;

    // 组合一次性容器是否已被释放的标志
    public volatile boolean disposed;
}
