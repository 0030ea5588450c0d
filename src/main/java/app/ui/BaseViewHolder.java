package app.ui;

import android.view.View;

public class BaseViewHolder extends LabelViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
