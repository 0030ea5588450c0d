/*
 * Clickable span that opens a top-up screen carrying the shortfall between a target amount and the
 * host's current account balance.
 */
package app.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import java.math.BigDecimal;

public class AmountLinkSpan extends ClickableSpan {
    public final BigDecimal amount;
    public final PaymentFragment2 host;

    public AmountLinkSpan(PaymentFragment2 host, BigDecimal amount) {
        this.host = host;
        this.amount = amount;
    }

    @Override
    public void onClick(View widget) {
        // The balance is converted to a BigDecimal, so the subtraction below is exact decimal
        // arithmetic.
        BigDecimal balance = new BigDecimal(PaymentFragment2.getBalanceSource(this.host).getAccount().getBalance());
        // Picks TopUpEntryActivity when the stored server response reports loaded, otherwise
        // TopupActivity.
        Intent intent = ((ServerResponse) PaymentFragment2.getStateMap(this.host).get(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff9d53), (short) (RandomSource.nextInt() ^ 0xffffedaf)))).isLoaded() ? new Intent(PaymentFragment2.getHostContext(this.host), TopUpEntryActivity.class) : new Intent(PaymentFragment2.getHostContext(this.host), TopupActivity.class);
        // For amount 50.00 and balance 20.00 this is "30.00"; a balance above the amount gives a
        // negative string.
        String difference = new StringBuilder().append(this.amount.subtract(balance)).toString();
        // Decodes the obfuscated extra key one code point at a time
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1b71);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6bfc);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[length] = codec.encode(key + length + codec.decode(ch) - offset);
            length++;
        }
        intent.putExtra(new String(codes, 0, length), difference);
        // Request code 4 lets the host tell this top-up result apart in onActivityResult.
        this.host.startActivityForResult(intent, 4);
    }
}
