/*
 * Holds the text view for one letter, looked up once by R.id.alphabet_letter in the constructor,
 * together with the ContactListAdapter2 it was given.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AlphabetViewHolder3 extends RecyclerView.ViewHolder {
	public TextView letterView;
	public final ContactListAdapter2 adapter;

	public AlphabetViewHolder3(ContactListAdapter2 adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.letterView = itemView.findViewById(R.id.alphabet_letter);
	}
}
