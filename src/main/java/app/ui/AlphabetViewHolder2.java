/*
 * Holds one alphabet row of a RecyclerView: the constructor looks up the letter text view once,
 * and setLetter writes the given letter into it whenever the row is bound.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AlphabetViewHolder2 extends RecyclerView.ViewHolder {
    private AccessibleTextView letterView;

    public AlphabetViewHolder2(View itemView) {
        super(itemView);
        letterView = (AccessibleTextView) itemView.findViewById(R.id.alphabet_letter);
    }

    public void setLetter(String letter) {
        letterView.setText(letter);
    }
}
