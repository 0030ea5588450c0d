/*
 * RecyclerView holder for the profile last-login row. It finds the text view once, and
 * setLastLogin writes the given string straight into it.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class LastLoginViewHolder extends RecyclerView.ViewHolder {
    private AccessibleTextView lastLoginText;

    public LastLoginViewHolder(View root) {
        super(root);
        this.lastLoginText = (AccessibleTextView) root.findViewById(R.id.tvProfileRowLastLogin);
    }

    public void setLastLogin(String lastLogin) {
        this.lastLoginText.setText(lastLogin);
    }
}
