/*
 * Click handlers for a quantity stepper: one for the plus button and one for the minus button,
 * each given the view that was clicked.
 */
package app.ui;

import android.view.View;

public interface QuantityChangeListener {
    void onPlusButtonClicked(View view);
    void onMinusButtonClicked(View view);
}
