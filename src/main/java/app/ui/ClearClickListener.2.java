package app.ui;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {

    public final BusinessDirectoryActivity view;

    public ClearClickListener(BusinessDirectoryActivity view) {
        this.view = view;
    }

    @Override
    public void onClick(View view1) {
        BusinessDirectoryActivity.getSearchBox(view).getText().clear();
    }
}
