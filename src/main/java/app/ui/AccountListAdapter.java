/*
 * Feeds a RecyclerView with one row per account in an AccountList. Rows are inflated from the
 * account_list_item layout. Each bound row shows the account's category as its title and a
 * subtitle built from the spaced name and the account number. A tap on a row hands that account to
 * the callback given at construction. The row count is read once, in the constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AccountListAdapter extends RecyclerView.Adapter<AccountViewHolder2> {
    /**
     * Holds the list size taken in the constructor, so later additions or removals in the model
     * are not reflected in getItemCount; build a new adapter when the list changes.
     */
    private final int itemCount;
    private final AccountList model;
    private final ResultCallback12 listener;


    public AccountListAdapter(AccountList model, ResultCallback12 onClickHandler){
        listener = onClickHandler;
        this.model = model;
        this.itemCount = model.getItems().size();
    }

    /**
     * Maps each code point through its codec, adding formatShift plus its position and subtracting
     * formatOffset, to get a format string. String.format then fills that string with the spaced
     * name as the first argument and the number as the second.
     */
    private String formatSubtitle(AccountDetail account) {
        Object[] details = {AppUtils2.formatSpaced(account.getName()), account.getNumber()};
        // decode the subtitle format
        short formatShift = (short) (CipherSalt.value() ^ 0xffffd3c9);
        short formatOffset = (short) (CipherSalt.value() ^ 0xffffe205);
        int[] formatChars = new int["".length()];
        CodePointIterator formatIterator = new CodePointIterator("");
        int formatLength = 0;
        while (formatIterator.hasNext()) {
            int codePoint = formatIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            formatChars[formatLength] = codec.fromValue(formatShift + formatLength + codec.toValue(codePoint) - formatOffset);
            formatLength++;
        }
        return String.format(new String(formatChars, 0, formatLength), details);
    }

    @Override
    public AccountViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.account_list_item, parent, false);
        return new AccountViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder2 holder, int position) {
        // When the model holds null at this position, nothing is set, so a recycled holder keeps
        // the text and listener from its previous bind.
        AccountDetail account = model.getItems().get(position);
        if(account != null) {
            holder.setAccountName(account.getCategory());
            holder.setSortCode(formatSubtitle(account));
            // The lambda captures this position's account, and every bind installs a fresh
            // listener, so a recycled holder never reports its old account.
            holder.setItemClickListener((item)-> {
                listener.deliver(account);
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
