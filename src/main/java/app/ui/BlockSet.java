/*
 * Holds four byte arrays and four boolean flags with plain getters and setters and no logic tying
 * them together. Both constructors start every flag at true; the four-argument one also stores the
 * given arrays, and arrays are stored and returned as the same references, so changes made by a
 * caller are seen here.
 */
package app.ui;

public final class BlockSet
{
    private boolean locked;
    private byte[] fourthBlock;
    private boolean active;
    private byte[] thirdBlock;
    private byte[] secondBlock;
    private boolean visible;
    private byte[] firstBlock;
    private boolean enabled;

    public BlockSet() {
        this.firstBlock = null;
        this.secondBlock = null;
        this.thirdBlock = null;
        this.fourthBlock = null;
        this.enabled = true;
        this.locked = true;
        this.visible = true;
        this.active = true;
    }

    /**
     * Fields are first reset to their defaults and only then set from the arguments, so any
     * argument passed as null leaves that block null.
     */
    public BlockSet(final byte[] a, final byte[] b, final byte[] c, final byte[] d) {
        this.firstBlock = null;
        this.secondBlock = null;
        this.thirdBlock = null;
        this.fourthBlock = null;
        this.enabled = true;
        this.locked = true;
        this.visible = true;
        this.active = true;
        this.firstBlock = a;
        this.secondBlock = b;
        this.thirdBlock = c;
        this.fourthBlock = d;
    }

    public void setFirstBlock(final byte[] a) {
        this.firstBlock = a;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setSecondBlock(final byte[] b) {
        this.secondBlock = b;
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Returns the stored reference, so writes into it change the array held here.
     */
    public byte[] getFirstBlock() {
        return this.firstBlock;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public byte[] getSecondBlock() {
        return this.secondBlock;
    }

    public byte[] getThirdBlock() {
        return this.thirdBlock;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public byte[] getFourthBlock() {
        return this.fourthBlock;
    }

    public void setFourthBlock(final byte[] fourthBlock) {
        this.fourthBlock = fourthBlock;
    }

    public void setThirdBlock(final byte[] c) {
        this.thirdBlock = c;
    }

    public boolean isActive() {
        return this.active;
    }
}
