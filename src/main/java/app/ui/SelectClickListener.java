/*
 * Click handler for one delivery option row. It marks the row selected, then reports the row's
 * index to DeliveryOptionsActivity through its static selectOptionAt.
 */
package app.ui;

import android.view.View;

public class SelectClickListener implements View.OnClickListener {
    public final DeliveryOptionsActivity presenter;
    public final DeliveryOptionRow item;

    public SelectClickListener(DeliveryOptionsActivity presenter, DeliveryOptionRow item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.item.setSelected(true);
        DeliveryOptionsActivity.selectOptionAt(this.presenter, this.item.getIndex());
    }
}
