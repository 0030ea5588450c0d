package app.ui;

import android.view.View;

// What a top-up card carousel tells its screen: a card view was tapped, or a card is to be removed.
public interface ItemCallback {

    void onViewClicked(View view);

    void openItem(String id);
}
