/*
 * Fills a confirmation screen from the summary that showResult stores and reads a share URL from
 * the starting intent. The done and share buttons go to the presenter's onStop and onStart. In
 * return, the presenter can call shareLink, onTimerExpired or close, and shareLink opens a chooser
 * that sends the stored URL. onCreate's order matters: the views are looked up before listeners
 * are attached and before handleIntent writes text into them.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class ReceivedPaymentActivity extends BaseActivity implements IntentView {
    /**
     * Name of the intent extra that handleIntent reads the share URL from; the static block below
     * sets it once when the class loads.
     */
    public static String extraKey = "";
    private Button doneButton;
    /**
     * Created in initViews with this activity and the ConfigStore instance; setPresenter can
     * replace it later.
     */
    private LifecycleHolder presenter;
    private TextView recipientNameView;
    private String shareUrl;
    private Button shareButton;
    private TextView totalAmountView;
    private ProfileSettings2 paymentSummary;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.collect_payment_sent_screen);
        setupToolbar(true);
        Intent intent = getIntent();
        initViews();
        setListeners();
        handleIntent(intent);
    }

    @Override
    public void initViews() {
        this.recipientNameView = (TextView) findViewById(R.id.collect_payments_confirmation_tvRecipientName);
        this.totalAmountView = (TextView) findViewById(R.id.collect_payments_totalAmount);
        this.messageView = (TextView) findViewById(R.id.receive_message);
        this.doneButton = (Button) findViewById(R.id.collect_payments_confirmation_btnDone);
        this.shareButton = (Button) findViewById(R.id.collect_payments_confirmation_btnShare);
        this.presenter = new TimerPresenterBinding(this, ConfigStore.getInstance());
    }

    static {
        String previous = extraKey;
        extraKey = StringDecoder.decodeWithKeyPair("", (short) (RandomSource2.nextRandomInt() ^ 0x24d0),
                (short) (RandomSource2.nextRandomInt() ^ 0x5614));
    }

    @Override
    public void handleIntent(Intent item) {
        // paymentSummary is set only by showResult, so showResult has to run before this method.
        this.totalAmountView.setText(this.paymentSummary.getDisplayName());
        this.recipientNameView.setText(getString(R.string.ready_for_sharing));
        this.messageView.setText(getString(R.string.collect_payments_collection_sent, this.paymentSummary.getName()));
        // getStringExtra gives null when the intent has no extra under extraKey, and shareLink
        // then sends whatever is stored.
        this.shareUrl = item.getStringExtra(extraKey);
    }

    @Override
    public void setListeners() {
        // Done maps to the presenter's onStop and share to its onStart, so what each button leads
        // to is decided by the presenter.
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReceivedPaymentActivity.this.presenter.onStop();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReceivedPaymentActivity.this.presenter.onStart();
            }
        });
    }

    @Override
    public void showResult(ProfileSettings2 summary) {
        this.paymentSummary = summary;
    }

    @Override
    public void shareLink() {
        // Builds the intent's action, MIME type and extra name one character at a time with
        // CharReader and CodeUnitType keys, then puts the current shareUrl under that extra name.
        short seedInt = (short) (SeedGenerator.seedInt() ^ 0xffffdf57);
        int[] chars = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            chars[i] = forCodePoint.decodeChar(seedInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        Intent intent = new Intent(new String(chars, 0, i));
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffff865e);
        int[] chars2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            chars2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextInt + i2));
            i2++;
        }
        intent.setType(new String(chars2, 0, i2));
        String url = this.shareUrl;
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x3b5c);
        int[] chars3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            chars3[i3] = forCodePoint3.decodeChar(nextRandomInt + nextRandomInt + i3 + forCodePoint3.cipherKey(nextChar3));
            i3++;
        }
        intent.putExtra(new String(chars3, 0, i3), url);
        // Wrapping the intent in a chooser shows the system app picker instead of launching a
        // single default handler.
        startActivity(Intent.createChooser(intent, ""));
    }

    // The share sheet opens by itself shortly after the screen shows.
    @Override
    public void onTimerExpired() {
        // Routing through runOnUiThread lets this callback arrive off the main thread while
        // startActivity still runs on it.
        runOnUiThread(this::shareLink);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setPresenter(LifecycleHolder presenter) {
        // A null argument throws RuntimeException, so this setter never leaves presenter null.
        if (presenter != null) {
            this.presenter = presenter;
            return;
        }
        throw new RuntimeException();
    }
}
