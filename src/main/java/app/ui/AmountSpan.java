/*
 * Makes a clickable text span a shortcut to top up the shortfall for a donation. On click it reads
 * the account balance from the host fragment's limits. It picks TopUpEntryActivity or
 * TopupActivity by whether the ServerResponse in the host's params is loaded. It sends amount
 * minus balance as a string extra under a decoded key, and the host starts the screen for result
 * code 4.
 */
package app.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import java.math.BigDecimal;

public class AmountSpan extends ClickableSpan {
    public final MakeADonationFragment host;
    public final BigDecimal amount;

    public AmountSpan(MakeADonationFragment host, BigDecimal amount) {
        super();
        this.host = host;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        // The balance is held as a BigDecimal, so the difference below is exact with no
        // floating-point rounding.
        BigDecimal currentBalance = new BigDecimal(
            MakeADonationFragment.getLimits(host).getAccount().getAmount()
        );
        Intent topUpIntent;
        if (((ServerResponse) MakeADonationFragment.getParams(host).get(
                StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x2ed4), (short) (RandomSource2.nextRandomInt() ^ 0x40d5)))).isLoaded()) {
            topUpIntent = new Intent(
                MakeADonationFragment.getHostActivity(host),
                TopUpEntryActivity.class);
        } else {
            topUpIntent = new Intent(
                MakeADonationFragment.getHost(host),
                TopupActivity.class);
        }

        // Example: amount 50.00 and balance 12.50 give the extra "37.50"; a balance above the
        // amount gives a negative text.
        String amountText = "" + amount.subtract(currentBalance);

        // Decodes the extra key
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3ae0);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is shifted down by three times the key plus its position, so equal
            // characters at different positions decode differently.
            codePoints[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + key + count));
            count++;
        }
        String logTag = new String(codePoints, 0, count);

        topUpIntent.putExtra(logTag, amountText);
        host.startActivityForResult(topUpIntent, 4);
    }
}
