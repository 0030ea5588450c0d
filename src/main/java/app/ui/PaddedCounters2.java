/*
 * Holds fifteen volatile long fields, 120 bytes of field data, and no methods; nothing in this
 * file reads or writes them.
 */
package app.ui;

public class PaddedCounters2 {

    public volatile long padding1;
    public volatile long padding2;
    public volatile long padding3;
    public volatile long padding4;
    public volatile long padding5;
    public volatile long padding6;
    public volatile long padding7;
    public volatile long padding8;
    public volatile long padding9;
    public volatile long padding10;
    public volatile long padding11;
    public volatile long padding12;
    public volatile long padding13;
    public volatile long padding14;
    public volatile long padding15;
}
