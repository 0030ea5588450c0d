/*
 * Shows a confirmation screen after a payment is sent and closes itself after two seconds.
 * onCreate sets the layout and takes the pending payment out of the shared params map. It then
 * binds the views and fills in the amount and the title-cased recipient. A public static
 * showNextMessage flag, cleared once read, chooses between the next-message panel and the logo. An
 * optional Bitmap from params is shown as the user image, and Back returns RESULT_OK.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class OneTouchPaymentSentActivity extends BaseActivity {
    private TextView amountView;
    private SharedPreferences prefs;
    private TextView recipientNameView;
    private RelativeLayout nextMessageLayout;
    private ImageView logoView;
    private TextView recipientView;
    private ParsedAccountDetails pendingPayment;
    private ImageView ugcImageView;

    public static boolean showNextMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stashPendingPayment();
        bindViews();
        populateViews();

        // new Handler() binds to the calling thread's looper, here the main thread, so
        // FinishActivityTask runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new FinishActivityTask(this), 2000L);
    }

    private void stashPendingPayment() {
        this.setContentView(R.layout.activity_one_touch_payment_sent);
        // pendingPayment is still null when the put below runs, so the map entry is replaced with
        // null and the payment can be taken out only once.
        initActivity(true);
        // Stores the current value under the key and takes over the one stored there before
        this.pendingPayment = (ParsedAccountDetails) this.params.put(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9f2a)), this.pendingPayment);
    }

    private void bindViews() {
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffff8e02);
        int[] iArr = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            iArr[i] = codeUnit.decodeChar(nextInt + nextInt + nextInt + i + codeUnit.cipherKey(codePoint));
            i++;
        }
        this.prefs = getSharedPreferences(new String(iArr, 0, i), Context.MODE_PRIVATE);
        this.recipientView = (TextView) findViewById(R.id.p2p_payment_sent_recipient);
        this.amountView = (TextView) findViewById(R.id.one_touch_payment_sent_amount);
        this.recipientNameView = (TextView) findViewById(R.id.one_touch_payment_sent_nxt_msg_recipient_name);
        this.nextMessageLayout = (RelativeLayout) findViewById(R.id.one_touch_payment_sent_next_msg);
        this.logoView = (ImageView) findViewById(R.id.logoPingit);
        this.ugcImageView = (ImageView) findViewById(R.id.p2p_payment_confirmation_ugcImage);
        // The flag is reset as soon as it is read, so the next-message panel shows for this one
        // screen only.
        if (showNextMessage) {
            showNextMessage = false;
            this.nextMessageLayout.setVisibility(View.VISIBLE);
            this.logoView.setVisibility(View.GONE);
        } else {
            this.nextMessageLayout.setVisibility(View.GONE);
            this.logoView.setVisibility(View.VISIBLE);
        }
        HashMap<Object, Object> hashMap = this.params;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0xe9f);
        int[] iArr2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.nextChar();
            CodeUnitType codeUnit2 = CodeUnitType.forCodePoint(codePoint2);
            iArr2[i2] = codeUnit2.decodeChar(codeUnit2.cipherKey(codePoint2) - (nextRandomInt + nextRandomInt + i2));
            i2++;
        }
        String imageKey = new String(iArr2, 0, i2);
        // The image is shown only when the key maps to a non-null value; otherwise the ImageView
        // keeps the visibility set in the layout.
        if (hashMap.containsKey(imageKey) && this.params.get(imageKey) != null) {
            Bitmap passedFile = (Bitmap) this.params.get(imageKey);
            this.ugcImageView.setVisibility(View.VISIBLE);
            this.ugcImageView.setImageBitmap(passedFile);
        }
    }


    private void populateViews() {
        String amountWithCurrency = FormatUtils.formatCurrency(pendingPayment.getType());
        // substring(1) drops the first character of the formatted amount; an empty result from
        // formatCurrency would throw StringIndexOutOfBoundsException.
        this.amountView.setText(amountWithCurrency.substring(1));
        // The same title-cased name fills both the header and the next-message text.
        String prettyRecipient = AppUtils2.toTitleCaseName(pendingPayment.getIban());
        this.recipientView.setText(prettyRecipient);
        this.recipientNameView.setText(prettyRecipient);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once with RESULT_OK and no result Intent.
        this.setResult(Activity.RESULT_OK, null);
        this.finish();
    }
}
