/*
 * Shows the screen for a card blocked after CVV errors. onCreate reads the error type, an HTML
 * message, the card number and a pay-by-mobile flag from the intent extras, plus a background
 * image path from shared preferences, before it touches any view. Closing, by back or by the close
 * button, writes Integer 2 into the shared params map under a computed key and then finishes. The
 * pay-mobile button takes a token from a ServerResponse held in params and opens the beneficiary
 * alert with the stored ProfileSettings2.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.File;

public class CvvErrorActivity extends BaseActivity implements View.OnClickListener {
    private TextView blockMessageView;
    private String    cardNumber;
    private LinearLayout cardNumberLayout;

    private TextView     cardNumberView;
    private boolean      canPayMobile;
    private Button       closeButton;
    private TextView     blockDateView;
    private String       errorType;
    private String       backgroundImagePath;
    /**
     * Set from params in showBlockMessage, so a pay-mobile click relies on onCreate having already
     * run that method.
     */
    private ProfileSettings2 payMethod;
    private Button       payMobileButton;
    private SharedPreferences preferences;
    private String       message;
    private RelativeLayout   cvvErrorParent;

    private void bindViews() {
        cvvErrorParent = (RelativeLayout) findViewById(R.id.rlCvvErrorParent);
        cardNumberLayout = (LinearLayout) findViewById(R.id.llCardNumber);
        blockMessageView = (TextView) findViewById(R.id.tvCardBlockMsg);
        cardNumberView = (TextView) findViewById(R.id.tvCardNumber);
        blockDateView = (TextView) findViewById(R.id.tvCardBlockMsgDate);
        payMobileButton = (Button) findViewById(R.id.btnPayMobileNumber);
        closeButton = (Button) findViewById(R.id.btnClose);
        payMobileButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // A card number that AppUtils2.isBlank rejects hides the whole card row rather than
        // showing empty text.
        if (AppUtils2.isBlank(cardNumber)) {
            cardNumberLayout.setVisibility(View.GONE);
        } else {
            cardNumberLayout.setVisibility(View.VISIBLE);
            cardNumberView.setText(cardNumber);
        }
        // The button is only ever hidden here. When the flag is true it keeps whatever visibility
        // the layout gives it.
        if (!canPayMobile) {
            payMobileButton.setVisibility(View.GONE);
        }
    }

    private void loadBackground() {
        // A null or empty path, or a file that no longer exists, leaves the layout's own
        // background in place.
        if (backgroundImagePath != null
                && !backgroundImagePath.equals("")
                && new File(backgroundImagePath).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills options with the image bounds and allocates no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(backgroundImagePath, options);
            // inSampleSize 8 decodes at one eighth of each side. For example, a 1080x1920 image
            // becomes 135x240, one sixty-fourth of the pixels, and is then stretched to fill the
            // layout.
            options.inSampleSize = 8;
            options.inJustDecodeBounds = false;
            Bitmap blurredBitmap = BitmapFactory.decodeFile(backgroundImagePath, options);
            BitmapDrawable drawableBitmap = new BitmapDrawable(getResources(), blurredBitmap);
            // SRC_ATOP tints only the bitmap's existing pixels with blueBlurBackground and keeps
            // their alpha.
            drawableBitmap.setColorFilter(getResources().getColor(R.color.blueBlurBackground), PorterDuff.Mode.SRC_ATOP);
            cvvErrorParent.setBackground(drawableBitmap);
        }
    }

    private void showBlockMessage() {
        payMethod = (ProfileSettings2) params.get(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x299e)));
        short s = (short) (SeedGenerator.seedInt() ^ 0xffff95e1);
        int[] is = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int next = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is[i] = codeUnitType.decodeChar(s + s + i + codeUnitType.cipherKey(next));
            i++;
        }
        // errorType picks the text: one computed value gives the 24-hour message and another the
        // 30-day one. Any other value leaves the view's layout text. errorType must be non-null,
        // since equals is called on it.
        if (errorType.equals(new String(is, 0, i))) {
            blockMessageView.setText(getString(R.string.cvv_error_blocked_24_hours));
        } else {
            short s1 = (short) (RandomSource.nextInt() ^ 0xffffce8e);
            short s2 = (short) (RandomSource.nextInt() ^ 0xffffd859);
            int[] is1 = new int["".length()];
            CharReader charReader1 = new CharReader("");
            int i1 = 0;
            while (charReader1.hasNext()) {
                int next = charReader1.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
                is1[i1] = codeUnitType.decodeChar(codeUnitType.cipherKey(next) - (s1 + i1) - s2);
                i1++;
            }
            if (errorType.equals(new String(is1, 0, i1))) {
                blockMessageView.setText(getString(R.string.cvv_error_blocked_30_days));
            }
        }
        // The date line is always rendered from the HTML message extra, whatever the error type.
        blockDateView.setText(Html.fromHtml(message));
    }

    private void setupActionBar() {
        setSupportActionBarEnabled(true);
        // actionBar is the inherited field. The null check covers a support action bar that is not
        // available.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        short s = (short) (RandomSource.nextInt() ^ 0xffffef88);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffb0c7);
        int[] is = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int next = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is[i] = codeUnitType.decodeChar(s + i + codeUnitType.cipherKey(next) + s1);
            i++;
        }
        // Writes the same Integer 2 as the close button, then finishes.
        params.put(new String(is, 0, i), Integer.valueOf(2));
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnClose) {
            params.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x7644), (short) (RandomSource2.nextRandomInt() ^ 0x1dee)), Integer.valueOf(2));
            finish();
        } else if (view.getId() == R.id.btnPayMobileNumber) {
            short s = (short) (RandomSource2.nextRandomInt() ^ 0x656c);
            short s1 = (short) (RandomSource2.nextRandomInt() ^ 0x2daa);
            int[] is = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int next = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
                is[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(next) - (s + i) + s1);
                i++;
            }
            // Requires params to hold a ServerResponse under the computed key. Its token and
            // payMethod go to the beneficiary alert.
            String token = ((ServerResponse) params.get(new String(is, 0, i))).getToken();
            AppUtils2.showBeneficiaryAlert(this, new ContactLoader(this), true, true, token, payMethod, true, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cvv_error);
        short s = (short) (KeyProvider3.nextInt() ^ 0x3edb);
        int[] is = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int next = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is[i] = codeUnitType.decodeChar(codeUnitType.cipherKey(next) - (s + s + s + i));
            i++;
        }
        // Preferences must be opened here because the background path read further down comes from
        // them.
        preferences = context.getSharedPreferences(new String(is, 0, i), Context.MODE_PRIVATE);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffff91d3);
        int[] is1 = new int["".length()];
        CharReader charReader1 = new CharReader("");
        int i1 = 0;
        while (charReader1.hasNext()) {
            int next = charReader1.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is1[i1] = codeUnitType.decodeChar(s1 + s1 + s1 + i1 + codeUnitType.cipherKey(next));
            i1++;
        }
        // getExtras() must be non-null. Every value except canPayMobile is read from that bundle;
        // canPayMobile falls back to false when absent.
        errorType = getIntent().getExtras().getString(new String(is1, 0, i1));
        short s2 = (short) (SeedGenerator.seedInt() ^ 0xffff9d25);
        int[] is2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int next = charReader2.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is2[i2] = codeUnitType.decodeChar(codeUnitType.cipherKey(next) - (s2 + s2 + i2));
            i2++;
        }
        message = getIntent().getExtras().getString(new String(is2, 0, i2));
        cardNumber = getIntent().getExtras().getString(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffaf0f)));
        canPayMobile = getIntent().getBooleanExtra(StringDecryptor.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x95c)), false);
        short s3 = (short) (RandomSource.nextInt() ^ 0xfffff824);
        int[] is3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int next = charReader3.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
            is3[i3] = codeUnitType.decodeChar(s3 + s3 + i3 + codeUnitType.cipherKey(next));
            i3++;
        }
        backgroundImagePath = preferences.getString(new String(is3, 0, i3), "");
        // Order matters. bindViews uses cardNumber and canPayMobile, loadBackground needs
        // cvvErrorParent from bindViews, and showBlockMessage needs the bound text views,
        // errorType and message.
        bindViews();
        loadBackground();
        setupActionBar();
        showBlockMessage();
    }
}
