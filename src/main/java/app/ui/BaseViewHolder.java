package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    // What accessibility services read out for the whole row.
    public void setLabel(String label) {
        itemView.setContentDescription(label);
    }
}
