/*
 * Callbacks that complete a transfer with a flag, or request one with extra strings.
 */
package app.ui;

public interface TransferCallback2
{
    void completeTransfer(final String p0, final boolean p1, final ConfigSource p2);
    
    void requestTransfer(final String p0, final ConfigSource p1, final String p2, final String p3);
}
