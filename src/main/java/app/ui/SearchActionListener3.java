/*
 * Handles the search field's editor action. On the Done action it refreshes the payment fragment
 * and logs a warning whose tag and message are built at run time. It always returns false, so the
 * event is not marked as handled and the editor's default handling still runs.
 */
package app.ui;

import ui.PaymentFragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchActionListener3 implements TextView.OnEditorActionListener {

    public final PaymentFragment host;

    public SearchActionListener3(PaymentFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView search, int actionId, KeyEvent event) {
        // Any action other than Done is ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PaymentFragment.refreshPayment(host);
            short key = (short) (SeedGenerator.seedInt()^0xffffe8d5);
            int[] codes = new int["".length()];
            CharSource reader = new CharSource("");
            int length = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.forChar(c);
                // Each code of the tag is shifted down by twice key plus its index: with key=2,
                // code 100 at index 0 becomes 96.
                codes[length] = codec.fromCode(codec.toCode(c) - (key + key + length));
                length++;
            }
            String tag = new String(codes, 0, length);
            short key2 = (short) (RandomSource.nextInt()^0xfffff575);
            int[] codes2 = new int["".length()];
            CharSource reader2 = new CharSource("");
            int length2 = 0;
            while (reader2.hasNext()) {
                int c = reader2.next();
                CharCodec codec = CharCodec.forChar(c);
                // Each code of the message is shifted by key2 plus its index.
                codes2[length2] = codec.fromCode(key2 + length2 + codec.toCode(c));
                length2++;
            }
            String message = new String(codes2, 0, length2);
            LogUtil.warning(tag, message);
        }
        // false is returned for every action, Done included.
        return false;
    }
}
