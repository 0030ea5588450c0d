/*
 * Mutable holder for a packet's version byte and its key, counter, nonce, tag and hash byte
 * arrays.
 */
package app.ui;

public final class PacketHeader {
    private byte[] counter;
    private byte[] hash;
    private byte[] key;
    private byte[] nonce;
    private byte[] tag;
    private byte version;

    public PacketHeader(Sentinel3 sentinel3) {
        // The Sentinel3 argument is ignored and only routes the call to the private constructor.
        this();
    }

    /**
     * Defaults are zero-filled arrays of 32, 4, 5, 3 and 16 bytes for key, counter, nonce, tag and
     * hash, and version starts at 0.
     */
    private PacketHeader() {
        this.key = new byte[32];
        this.counter = new byte[4];
        this.nonce = new byte[5];
        this.tag = new byte[3];
        this.hash = new byte[16];
    }

    /**
     * Setters store the caller's array without copying or checking its length. Getters return the
     * stored array itself, so changes on either side are shared.
     */
    public void setNonce(byte[] bArr) {
        this.nonce = bArr;
    }

    public byte getVersion() {
        return this.version;
    }

    public byte[] getTag() {
        return this.tag;
    }

    public void setTag(byte[] bArr) {
        this.tag = bArr;
    }

    public byte[] getNonce() {
        return this.nonce;
    }

    public byte[] getCounter() {
        return this.counter;
    }

    public void setKey(byte[] bArr) {
        this.key = bArr;
    }

    public void setCounter(byte[] bArr) {
        this.counter = bArr;
    }

    public void setVersion(byte b) {
        this.version = b;
    }

    public byte[] getHash() {
        return this.hash;
    }

    public byte[] getKey() {
        return this.key;
    }

    public void setHash(byte[] bArr) {
        this.hash = bArr;
    }
}
