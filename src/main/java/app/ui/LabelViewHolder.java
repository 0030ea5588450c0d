/*
 * RecyclerView row holder that carries one label string beside its view; the label stays null
 * until setLabel is called.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LabelViewHolder extends RecyclerView.ViewHolder {
    private String label;

    public LabelViewHolder(View view) {
        super(view);
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String str) {
        this.label = str;
    }
}
