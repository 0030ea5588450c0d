/*
 * Callback that receives two FloatPoint values together when the pair changes.
 */
package app.ui;

public interface PairChangeListener {

    void onPairChanged(final FloatPoint firstPair, final FloatPoint secondPair);
}
