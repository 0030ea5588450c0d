/*
 * Holds the views of one recent-item row. Each view is looked up once by id in the constructor and
 * then returned by a getter, so binding code avoids repeated view searches.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

public class RecentItemViewHolder extends BaseViewHolder {

    private LinearLayout parentLayout;
    private IconLabelLayout avatar;
    private AccessibleTextView nameView;
    private ImageView bottomLine;
    private View emptyView;

    /**
     * findViewById returns null for any id that the inflated layout lacks, and the matching getter
     * then returns null.
     */
    public RecentItemViewHolder(View itemView) {
        super(itemView);
        parentLayout = itemView.findViewById(R.id.recentItemParentLayout);
        avatar = itemView.findViewById(R.id.pcRecentAvatar);
        nameView = itemView.findViewById(R.id.recentNameTv);
        bottomLine = itemView.findViewById(R.id.emptyPlaceHolderBottomLine);
        emptyView = itemView.findViewById(R.id.emptyView);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public IconLabelLayout getAvatar() {
        return avatar;
    }

    public AccessibleTextView getNameView() {
        return nameView;
    }

    public ImageView getBottomLine() {
        return bottomLine;
    }

    public LinearLayout getParentLayout() {
        return parentLayout;
    }
}
