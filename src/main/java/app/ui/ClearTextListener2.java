package app.ui;

import android.view.View;

public class ClearTextListener2 implements View.OnClickListener {

    public final BusinessDirectoryActivity view;

    public ClearTextListener2(BusinessDirectoryActivity view) {
        this.view = view;
    }

    @Override
    public void onClick(View view1) {
        BusinessDirectoryActivity.getSearchBox(view).getText().clear();
    }
}
