/*
 * Holds the views of a wallet list row: a create-wallet ProgressButton, a what-is-a-wallet
 * LinkTextView and a max-wallets TextView, each found once by id in the constructor. The adapter
 * uses its methods to switch each view between VISIBLE and GONE and to attach click listeners. It
 * also sets the link's HTML text and its content description.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class WalletViewHolder2 extends RecyclerView.ViewHolder {
    private ProgressButton createWalletButton;
    private LinkTextView whatIsWalletText;
    private TextView maxWalletsText;
    public WalletViewHolder2(View itemView) {
        super(itemView);
        // The row layout must contain all three ids; a missing one leaves its field null, and the
        // matching setter later throws.
        createWalletButton = (ProgressButton) itemView.findViewById(R.id.createNewWalletBtn);
        whatIsWalletText = (LinkTextView) itemView.findViewById(R.id.whatAWalletTv);
        maxWalletsText = (TextView) itemView.findViewById(R.id.maxWalletsTv);
    }

    public void bindWhatIsWallet(String url, int index) {
        // Passes the text view itself to setHtmlText along with the url and index.
        whatIsWalletText.setHtmlText(whatIsWalletText, url, index);
    }

    public void setWhatIsWalletVisible(boolean visible) {
        // Hidden views use GONE rather than INVISIBLE, so they take no space in the row.
        whatIsWalletText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCreateWalletVisible(boolean visible) {
        createWalletButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCreateWalletClickListener(View.OnClickListener listener) {
        createWalletButton.setOnClickListener(listener);
    }

    public void setWhatIsWalletClickListener(View.OnClickListener listener) {
        whatIsWalletText.setOnClickListener(listener);
    }

    public void setMaxWalletsVisible(boolean visible) {
        maxWalletsText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWhatIsWalletDescription(String description) {
        whatIsWalletText.setContentDescription(description);
    }
}
