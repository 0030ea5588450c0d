package app.ui;

/** A screen that can start the identity check that unlocks the full account. */
public interface UnlockHost {
    void queueUnlock(boolean payMode, boolean walletMode, boolean flowMode, int mode, DialogAssets assets);
}
