/*
 * Holds one recycled list row and looks up its letter view once in the constructor, so binding a
 * letter only sets that view's text.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AlphabetViewHolder4 extends RecyclerView.ViewHolder {
    private AccessibleTextView letterView;

    public AlphabetViewHolder4(View itemView) {
        super(itemView);
        this.letterView = (AccessibleTextView)itemView.findViewById(R.id.alphabet_letter);
    }

    public void setLetter(String letter) {
        this.letterView.setText(letter);
    }
}
