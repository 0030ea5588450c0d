package app.ui;

import android.view.View;

public interface OnViewItemListener {
    void onItemSelected(View view, int i);
}
