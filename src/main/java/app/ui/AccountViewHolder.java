/*
 * Binds one account row in a RecyclerView list. The constructor looks up the name, balance, icon
 * container and icon image views once from the row layout. The setters then write text, an icon
 * resource and a colour into those cached views, and a click anywhere on the row goes to whichever
 * listener was last set.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AccountViewHolder extends RecyclerView.ViewHolder {
    private View iconView;
    private AccessibleTextView nameView;
    private AccessibleTextView balanceView;
    private ImageView accountIcon;

    public AccountViewHolder(View itemView) {
        super(itemView);
        nameView = (AccessibleTextView) itemView.findViewById(R.id.ob_pisp_account_name);
        balanceView = (AccessibleTextView) itemView.findViewById(R.id.ob_pisp_account_balance);
        iconView = itemView.findViewById(R.id.ob_pisp_account_vh_icon_view);
        accountIcon = (ImageView) itemView.findViewById(R.id.ob_pisp_account_vh_account_icon);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        // The listener is set on the row's root view, so a tap anywhere on the row fires it.
        itemView.setOnClickListener(listener);
    }

    public void setBalance(String text) {
        balanceView.setText(text);
    }

    public void setName(String text) {
        nameView.setText(text);
    }

    /**
     * Sets the icon image, then gives the icon container's background a 5-pixel outline and a fill
     * in the same colour. The cast requires that background to be a GradientDrawable; any other
     * drawable throws ClassCastException.
     */
    public void setAccountIcon(@ColorInt int color, @DrawableRes int accountIcon) {
        this.accountIcon.setImageResource(accountIcon);

        GradientDrawable iconBackground = (GradientDrawable) iconView.getBackground();
        iconBackground.setStroke(5, color);
        iconBackground.setColor(color);
    }
}
