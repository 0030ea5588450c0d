/*
 * RecyclerView row holder for a contact entry. The constructor looks up the name, avatar, number,
 * initials, phone type and status views once so that binding code can reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactViewHolder4 extends RecyclerView.ViewHolder {
    public TextView initialsView;
    public ImageView avatarView;
    public ImageView statusView;
    public TextView nameView;
    public TextView typeView;
    public TextView numberView;
    public View rootView;
    /**
     * label, mode and contactId are not set here and keep their defaults (null, 0, 0) until
     * assigned elsewhere.
     */
    public String label;
    public int mode;
    public long contactId;

    public ContactViewHolder4(View view) {
        super(view);
        this.rootView = view;
        // findViewById returns null for any id that is absent from the row layout, which leaves
        // that field null.
        this.nameView = (TextView) view.findViewById(R.id.contName);
        this.avatarView = (ImageView) view.findViewById(R.id.img_avatar);
        this.numberView = (TextView) view.findViewById(R.id.phoneNumber);
        this.initialsView = (TextView) view.findViewById(R.id.txt_initials_thumbnail);
        this.typeView = (TextView) view.findViewById(R.id.phoneType);
        this.statusView = (ImageView) view.findViewById(R.id.status);
    }
}
