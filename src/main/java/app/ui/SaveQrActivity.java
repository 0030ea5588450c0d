/*
 * Shows a saved QR code with its name, amount and business name, and lets the user page between
 * one or two lines of explanatory text. onCreate binds the views and then fills them from the
 * launching intent's extras, so binding must come first. Tapping the create button opens a
 * three-button dialog whose handlers live in separate listener classes, which reach this
 * activity's private state through the static accessors. Sharing builds an intent carrying text
 * and the image URI, starts it and then calls finishFlow.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class SaveQrActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Filled from the intent extras in loadExtras and null until onCreate has run.
     */
    private String qrName;
    private String qrAmount;
    private String qrImagePath;
    private ImageView qrImageView;
    private Button createCodeButton;
    private TextView businessNameView;
    private TextView qrNameView;
    private TextView qrAmountView;
    private ImageButton leftArrowButton;
    private ImageButton rightArrowButton;
    /**
     * Current explanatory page: 1 shows only the first text line, 2 also shows the second; the
     * arrow handlers keep it to these two values.
     */
    private int currentPage = 1;
    private LinearLayout qrImageContainer;
    private TextView textLine1View;
    private TextView textLine2View;

    /**
     * Static bridges let classes outside the activity reach its private share, capture and name
     * members.
     */
    public static void invokeShareImage(SaveQrActivity saveQrActivity, String imageUri) {
        saveQrActivity.shareImageUri(imageUri);
    }

    public static Bitmap captureQrBitmap(final SaveQrActivity saveQrActivity) {
        return saveQrActivity.getQrBitmap();
    }

    public static String getQrName(final SaveQrActivity saveQrActivity) {
        return saveQrActivity.qrName;
    }

    private void shareImageUri(final String imageUri) {
        // The share text is concatenated from three pieces: a StringCipher result, the output of
        // the code point loop below, and a second StringCipher result.
        final StringBuilder textBuilder = new StringBuilder()
                .append(StringCipher.decodeWithKey("", (short) (KeyBase.get() ^ 0xffffceee)));
        final short textKey = (short) (KeyBase.get() ^ 0xffff815c);
        // The array is sized by the source's char count, which is never less than the number of
        // code points read, so it cannot overflow; surrogate pairs just leave unused slots that
        // new String skips via the length.
        final int[] textCodes = new int["".length()];
        final CodePointReader textReader = new CodePointReader("");
        int textLength = 0;
        // Each code point is converted through the CharCodec for its range, offset by the key plus
        // its position, and converted back by the same codec.
        while (textReader.hasNext()) {
            final int codePoint = textReader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            textCodes[textLength] = codec.fromCode(textKey + textLength + codec.toCode(codePoint));
            textLength++;
        }
        final String shareText = textBuilder.append(new String(textCodes, 0, textLength))
                .append(StringCipher.decodeWithOffset("", (short) (KeyRoot.get() ^ 0x4e37))).toString();
        // Uri.parse does no validation, so the string passed in must already be a complete URI.
        final Uri uri = Uri.parse(imageUri);

        final short actionKey = (short) (KeyBase.get() ^ 0xffffc7b9);
        final int[] actionCodes = new int["".length()];
        final CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            final int codePoint = actionReader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // This loop adds the key twice, unlike the text loop above; each loop pairs with its
            // own constant and must keep its exact formula.
            actionCodes[actionLength] = codec.fromCode(actionKey + actionKey + actionLength + codec.toCode(codePoint));
            actionLength++;
        }
        final String action = new String(actionCodes, 0, actionLength);
        final Intent intent = new Intent(action);

        final short extraKey = (short) (KeyOrigin.get() ^ 0x2060);
        final short extraOffset = (short) (KeyOrigin.get() ^ 0x56cb);
        final int[] extraCodes = new int["".length()];
        final CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            final int codePoint = extraReader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the key plus position and a second offset are subtracted rather than added.
            extraCodes[extraLength] = codec.fromCode(codec.toCode(codePoint) - (extraKey + extraLength) - extraOffset);
            extraLength++;
        }
        intent.putExtra(new String(extraCodes, 0, extraLength),
                StringCipher.decodeWithKeys("", (short) (KeyBase.get() ^ 0xffffc2cd),
                        (short) (KeyBase.get() ^ 0xffff8cb4)));
        // Html.fromHtml turns the assembled markup into styled text and toString drops the
        // styling, so the extra carries plain text.
        final String plainText = Html.fromHtml(shareText).toString();
        intent.putExtra(StringCipher.decodeWithKeyPair("", (short) (KeyOrigin.get() ^ 0x6f50),
                (short) (KeyOrigin.get() ^ 0xef)), plainText);
        // Uri implements Parcelable, so the parsed URI is attached as a Parcelable extra.
        intent.putExtra(StringCipher.decodeWithBounds("", (short) (KeyRoot.get() ^ 0xf8e),
                (short) (KeyRoot.get() ^ 0x5e30)), uri);

        final short typeKey = (short) (KeyAnchor.get() ^ 0xfffff8e1);
        final int[] typeCodes = new int["".length()];
        final CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            final int codePoint = typeReader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeCodes[typeLength] = codec.fromCode(codec.toCode(codePoint) - (typeKey + typeKey + typeKey + typeLength));
            typeLength++;
        }
        intent.setType(new String(typeCodes, 0, typeLength));
        intent.addFlags(1 << 30);
        intent.addFlags(1 << 28);
        startActivity(intent);
        // startActivity returns before the started activity appears, so finishFlow runs while the
        // launch is still under way.
        finishFlow();
    }

    private void loadExtras() {
        // Expects the launching intent to carry extras; name, amount and image path are read as
        // strings under keys built at run time.
        final Bundle extras = getIntent().getExtras();

        final short nameKey = (short) (KeyOrigin.get() ^ 0x2dfb);
        final int[] nameCodes = new int["".length()];
        final CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            final int codePoint = nameReader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The name key is added three times to each code point, while the path loop below adds
            // its key once.
            nameCodes[nameLength] = codec.fromCode(nameKey + nameKey + nameKey + nameLength + codec.toCode(codePoint));
            nameLength++;
        }
        qrName = extras.getString(new String(nameCodes, 0, nameLength));
        qrAmount = extras.getString(StringCipher.decodeWithKey("", (short) (KeyRoot.get() ^ 0x40b1)));
        final short pathKey = (short) (KeyRoot.get() ^ 0x6687);
        final int[] pathCodes = new int["".length()];
        final CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        while (pathReader.hasNext()) {
            final int codePoint = pathReader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            pathCodes[pathLength] = codec.fromCode(pathKey + pathLength + codec.toCode(codePoint));
            pathLength++;
        }
        qrImagePath = extras.getString(new String(pathCodes, 0, pathLength));
        // These views exist only after bindViews, which onCreate calls before this method.
        qrNameView.setText(qrName);
        qrAmountView.setText(qrAmount);

        // The profile comes from the inherited params map and is cast to ProfileData; its handler
        // supplies the business name shown above the code.
        final ProfileData data = (ProfileData) params.get(
                StringCipher.decodeWithOffset("", (short) (KeyOrigin.get() ^ 0x518d)));

        businessNameView.setText(data.getHandler().getBusinessName());
        // The image path extra is handed to ImageUtils.createQrCode, and the returned bitmap is
        // shown as is.
        final Bitmap qrCode = ImageUtils.createQrCode(qrImagePath);

        qrImageView.setImageBitmap(qrCode);
        final String tmpText = StringCipher.decodeWithStep("", (short) (KeyRoot.get() ^ 0x3c39));

        // Only the first text line gets text here; the second line is only shown or hidden by the
        // arrow buttons.
        textLine1View.setText(Html.fromHtml(tmpText));
    }

    private Bitmap getQrBitmap() {
        // Building the drawing cache renders the container and its children into one bitmap. The
        // cache stays enabled afterwards, and the returned bitmap belongs to the view's cache, so
        // a rebuild can replace it; getDrawingCache returns null while the container has no size.
        qrImageContainer.setDrawingCacheEnabled(true);
        qrImageContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        qrImageContainer.buildDrawingCache();
        return qrImageContainer.getDrawingCache();
    }

    private void bindViews() {
        qrImageView = (ImageView) findViewById(R.id.qrCodeImage);
        createCodeButton = (Button) findViewById(R.id.btnCreateCode);
        businessNameView = (TextView) findViewById(R.id.businessName);
        qrNameView = (TextView) findViewById(R.id.qrName);
        qrAmountView = (TextView) findViewById(R.id.qrAmount);
        leftArrowButton = (ImageButton) findViewById(R.id.leftArrow);
        rightArrowButton = (ImageButton) findViewById(R.id.rightArrow);
        qrImageContainer = (LinearLayout) findViewById(R.id.llQrImage);
        textLine1View = (TextView) findViewById(R.id.qrCodeTextLine1);
        textLine2View = (TextView) findViewById(R.id.qrCodeTextLine2);
        // The activity handles clicks for all three buttons itself, telling them apart by view id
        // in onClick.
        leftArrowButton.setOnClickListener(this);
        rightArrowButton.setOnClickListener(this);
        createCodeButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks views up, and bindViews must run before
        // loadExtras writes into them.
        setContentView(R.layout.activity_save_qr);
        bindViews();
        loadExtras();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnCreateCode:
                // The positive button goes to ExitOnConfirmListener and the neutral one to
                // InputConfirmListener; the negative button has no listener, so it only dismisses
                // the dialog.
                final AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setTitle(StringCipher.decodeWithShifts("", (short) (KeyRoot.get() ^ 0x65aa),
                        (short) (KeyRoot.get() ^ 0x1541)));
                final ExitOnConfirmListener exitListener = new ExitOnConfirmListener(this);
                final short positiveKey = (short) (KeyBase.get() ^ 0xffffbd50);
                final short positiveOffset = (short) (KeyBase.get() ^ 0xffff87a9);
                final int[] positiveCodes = new int["".length()];
                final CodePointReader positiveReader = new CodePointReader("");
                int positiveLength = 0;
                while (positiveReader.hasNext()) {
                    final int codePoint = positiveReader.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    positiveCodes[positiveLength] = codec.fromCode(positiveKey + positiveLength + codec.toCode(codePoint) + positiveOffset);
                    positiveLength++;
                }
                builder.setPositiveButton(new String(positiveCodes, 0, positiveLength), exitListener);
                final InputConfirmListener inputListener = new InputConfirmListener(this);
                final short neutralKey = (short) (KeyBase.get() ^ 0xffffa3e4);
                final short neutralOffset = (short) (KeyBase.get() ^ 0xffffc5ef);
                final int[] neutralCodes = new int["".length()];
                final CodePointReader neutralReader = new CodePointReader("");
                int neutralLength = 0;
                while (neutralReader.hasNext()) {
                    final int codePoint = neutralReader.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    neutralCodes[neutralLength] = codec.fromCode(codec.toCode(codePoint) - (neutralKey + neutralLength) + neutralOffset);
                    neutralLength++;
                }
                builder.setNeutralButton(new String(neutralCodes, 0, neutralLength), inputListener);
                builder.setNegativeButton(StringCipher.decodeWithBounds("", (short) (KeyAnchor.get() ^ 0xffffcdbe),
                        (short) (KeyAnchor.get() ^ 0xffffd4fb)), null);
                builder.create();
                builder.show();
                break;

            case R.id.leftArrow:
                // Left acts only on page 2 and right only on page 1, so repeated taps at either
                // end change nothing.
                if (currentPage == 2) {
                    textLine2View.setVisibility(View.GONE);
                    currentPage = 1;
                }
                break;
            case R.id.rightArrow:
                if (currentPage == 1) {
                    textLine2View.setVisibility(View.VISIBLE);
                    currentPage = 2;
                }
                break;
        }
    }
}
