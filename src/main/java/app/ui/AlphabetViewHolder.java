/*
 * Holds the letter TextView of an alphabet row, looked up once at construction, plus a reference
 * to the adapter that created the holder.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AlphabetViewHolder extends RecyclerView.ViewHolder {
    public final ContactListAdapter4 owner;
    public TextView letterView;

    public AlphabetViewHolder(ContactListAdapter4 adapter, View itemView) {
        super(itemView);
        this.owner = adapter;
        this.letterView = (TextView) itemView.findViewById(R.id.alphabet_letter);
    }
}
