/*
 * Sorts PaymentRequestConfig items by token rank. A token matching the first decoded string scores
 * 4, the second scores 3 and the third scores 2; any other token scores 1. compare returns score2
 * - score1, so items with a higher rank come first. When either token is blank, the pair counts as
 * equal.
 */
package app.ui;

import java.util.Comparator;

public class ItemComparator implements Comparator<PaymentRequestConfig> {
    public final LinkedIdsActivity activity;

    public ItemComparator(LinkedIdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(PaymentRequestConfig paymentRequestConfig, PaymentRequestConfig paymentRequestConfig2) {
        if (AppUtils2.isBlank(paymentRequestConfig.getToken()) || AppUtils2.isBlank(paymentRequestConfig2.getToken())) {
            return 0;
        }

        String token = paymentRequestConfig.getToken();
        // Decodes the top-rank token as code - (2k + i) for each code point.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa9fa);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(codec.toCode(cipherChar) - (key + key + length));
            length++;
        }
        String topToken = new String(decodedChars, 0, length);
        boolean sameAsTopToken = token.equals(topToken);

        // score2 starts at 2, so a match with lowToken needs no branch of its own below.
        int score2 = 2;
        String lowToken = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc636));
        String midToken = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x1347));
        // The same ranking is applied to the first item, giving 4, 3, 2 or 1.
        int score1 = sameAsTopToken ? 4 : paymentRequestConfig.getToken().equals(midToken) ? 3 : paymentRequestConfig.getToken().equals(lowToken) ? 2 : 1;

        if (paymentRequestConfig2.getToken().equals(topToken)) {
            score2 = 4;
        } else if (paymentRequestConfig2.getToken().equals(midToken)) {
            score2 = 3;
        } else if (!paymentRequestConfig2.getToken().equals(lowToken)) {
            score2 = 1;
        }

        // Example: first item top-ranked (4) and second unmatched (1) gives 1 - 4 = -3, so the
        // first item sorts ahead of the second.
        return score2 - score1;
    }
}
