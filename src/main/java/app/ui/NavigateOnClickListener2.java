/*
 * Dialog button handler for BuyItSummaryFragment2 that opens a top-up screen: TopUpEntryActivity
 * when a ServerResponse stored in the fragment's data map reports loaded, TopupActivity otherwise.
 * It passes the wallet balance as a string extra, starts the screen for a result with request code
 * 2, and sets the fragment's collect-in-store flag to true.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class NavigateOnClickListener2 implements DialogInterface.OnClickListener {
    public final BuyItSummaryFragment2 host;

    public NavigateOnClickListener2(BuyItSummaryFragment2 buyItSummaryFragment) {
        this.host = buyItSummaryFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // The map entry must exist and be a ServerResponse; a missing entry gives null and the
        // isLoaded call throws.
        if (((ServerResponse) BuyItSummaryFragment2.getDataMap(this.host).get(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ -11597), (short) (RandomSource.nextInt() ^ -26093)))).isLoaded()) {
            intent = new Intent(this.host.getActivity().getApplicationContext(), TopUpEntryActivity.class);
        } else {
            intent = new Intent(this.host.getActivity().getApplicationContext(), TopupActivity.class);
        }
        // The balance is turned into text through the StringBuilder before being put into the
        // extra.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(BuyItSummaryFragment2.getWalletBalance(this.host));
        intent.putExtra(StringDecryptor.decryptWithSeed("", (short) (SeedGenerator2.nextInt() ^ 17019)), sb.toString());
        this.host.startActivityForResult(intent, 2);
        BuyItSummaryFragment2.setCollectInStore(this.host, true);
    }
}
