package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder2 extends RecyclerView.ViewHolder {
    private AccessibleTextView textView;

    public TextViewHolder2(View itemView) {
        super(itemView);
        this.textView = (AccessibleTextView) itemView;
    }

    public void setText(String text) {
        this.textView.setText(text);
    }
}
