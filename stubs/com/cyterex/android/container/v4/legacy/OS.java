package com.cyterex.android.container.v4.legacy;

import java.util.Arrays;

/**
 * Stands in for the key store of the maker's container library, which no registry serves. The
 * native library fills its keys; this stand-in holds them and wipes them on clear().
 */
public final class OS {
    private byte[] storeName;
    private byte[] primaryKey;
    private byte[] secondaryKey;
    private byte[] alternateKey;

    public OS() {
    }

    /** Names the store the keys belong to (the preferences file they protect). */
    public synchronized void init(byte[] name) {
        this.storeName = name == null ? null : name.clone();
    }

    public synchronized byte[] getPrimaryKey() {
        return this.primaryKey;
    }

    public synchronized byte[] getSecondaryKey() {
        return this.secondaryKey;
    }

    public synchronized byte[] getAlternateKey() {
        return this.alternateKey;
    }

    /** Wipes the keys and forgets the store. */
    public synchronized void clear() {
        wipe(this.primaryKey);
        wipe(this.secondaryKey);
        wipe(this.alternateKey);
        this.primaryKey = null;
        this.secondaryKey = null;
        this.alternateKey = null;
        this.storeName = null;
    }

    private static void wipe(byte[] key) {
        if (key != null) {
            Arrays.fill(key, (byte) 0);
        }
    }
}
