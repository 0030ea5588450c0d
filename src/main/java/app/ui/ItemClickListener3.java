/*
 * Click handler for one delivery option row. It marks the row as selected, then passes the row's
 * index and the held activity to DeliveryOptionsActivity.selectOptionAt.
 */
package app.ui;

import android.view.View;

public class ItemClickListener3 implements View.OnClickListener {
    public final DeliveryOptionRow item;
    public final DeliveryOptionsActivity presenter;


    public ItemClickListener3(DeliveryOptionsActivity presenter, DeliveryOptionRow item) {

        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        item.setSelected(true);
        DeliveryOptionsActivity.selectOptionAt(presenter, item.getIndex());


    }

}
