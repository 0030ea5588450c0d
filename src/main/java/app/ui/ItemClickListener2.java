package app.ui;

import android.view.View;

// The "remove" link on a top-up card: asks the screen to remove that card.
public class ItemClickListener2 implements View.OnClickListener {

    public final TopUpCardAdapter adapter;
    public final int position;

    public ItemClickListener2(TopUpCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StateHolder card = (StateHolder) TopUpCardAdapter.getItems(adapter).get(position);
        TopUpCardAdapter.getListener(adapter).openItem(card.getRequest().getProductCode());
    }
}
