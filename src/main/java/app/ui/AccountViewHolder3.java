package app.ui;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AccountViewHolder3 extends RecyclerView.ViewHolder {
    private final int padLeft;
    private final int padTop;
    private final int padRight;
    private final int padBottom;
    private AccessibleTextView titleView;

    public AccountViewHolder3(View widget) {
        super(widget);
        padLeft = 0;
        padTop = 0;
        padRight = 0;
        padBottom = 0;
        titleView = (AccessibleTextView) widget.findViewById(R.id.tv_title);
    }

    public void setItemBackground(int i) {
        this.itemView.setBackgroundColor(i);
    }

    public void setTitle(String str) {
        this.titleView.setText(str);
    }

    public void setTitleColor(int i) {
        this.titleView.setTextColor(i);
    }

    public void setLeftIcon(int i) {
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
    }

    public void setTitleSize(int i) {
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) i);
    }

    public void clearIcons() {
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setItemClickListener(View.OnClickListener onClickListener) {
        this.itemView.setOnClickListener(onClickListener);
    }

    public void setTitlePadding(int i, int i2, int i3, int i4) {
        this.titleView.setPadding(i, i2, i3, i4);
    }
}
