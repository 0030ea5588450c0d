package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory {
    RecyclerView.vz createViewHolder2(int i);
}
