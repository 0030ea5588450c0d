/*
 * Shows up to three saved cards from a list held in the inherited params map, each in its own
 * clickable row over an optional tinted background image, and opens CvvAuthActivity for the tapped
 * row. onCreate reads two flags, the selected card and, when details are shown, a name and number
 * from the launching intent, and reads the background path from shared preferences. It then calls
 * initViews, loadBackground, setupToolbar and loadCards in that order; initViews must come first
 * because the other three use the view fields and arrays it fills. onClick passes the same values
 * on, plus the row index.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.util.Vector;

public class CardListActivity2 extends BaseActivity implements View.OnClickListener{

    private RelativeLayout
            cardListParent;

    /**
     * cardDetailsLayouts keeps the three rows in list order, so row i shows cardList element i and
     * a click on it sends index i.
     */
    private LinearLayout
            toolbarContainer, cardDetails1Layout, cardDetails2Layout, cardDetails3Layout, cardDetailsLayouts[];
    private View
            vSeperator2;
    /**
     * The two TextView arrays run parallel to cardDetailsLayouts: position i holds the name and
     * number views of row i.
     */
    private TextView
            tvCardName1, tvCardName2, tvCardName3, tvCardNumber1, tvCardNumber2, tvCardNumber3, tvCardNamesTextViews[], tvCardNumbersTextViews[];
    private View
            statusBarView;
    private SharedPreferences     prefs;
    private String                backgroundPath;
    /**
     * Raw Vector read from params; loadCards casts each element to KeyValue.
     */
    private Vector
            cardList;
    /**
     * Both flags come from the launching intent, default to false when absent, and are forwarded
     * unchanged by onClick.
     */
    private boolean
            isShowDetails, isIndicatorsOrCardCodeFlag;
    private CardData selectedCardInfo;
    /**
     * Stay null unless isShowDetails was true in onCreate, so onClick then forwards null for both.
     */
    private String
            extraCardNameInfo, extraCardNumberInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onClick(View view) {

        // Stays 0 for llcardDetails1 and for any other id; a tap on llcardDetails3 gives 2, the
        // same position loadCards used to fill that row from cardList.
        int index = 0;

        switch (view.getId()){
            case R.id.llcardDetails1:
                break;
            case R.id.llcardDetails2:
                index = 1;
                break;
            case R.id.llcardDetails3:
                index = 2;
                break;
        }

        Intent intent = new Intent(CardListActivity2.this, CvvAuthActivity.class);

        // The extra key is rebuilt at runtime: each character read from the literal becomes
        // decodeChar(2 × shift + its position + cipherKey), where shift comes from a random call
        // XORed with a constant, and the codes are joined into the key string.
        short showKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x4cd9);
        // Sized to the literal's length; each character yields exactly one code, so showKeyCount
        // never passes the array's end.
        int[] showKeyCodes = new int["".length()];
        CharReader showKeyReader = new CharReader("");
        int showKeyCount = 0;
        while (showKeyReader.hasNext()) {
            int ch = showKeyReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            showKeyCodes[showKeyCount] = type.decodeChar(showKeyShift + showKeyShift + showKeyCount + type.cipherKey(ch));
            showKeyCount++;
        }
        intent.putExtra(new String(showKeyCodes, 0, showKeyCount),isShowDetails);
        intent.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffee43), (short) (SeedGenerator.seedInt() ^ 0xffffc8db)),index);
        // Passes on the card that onCreate read through getSerializableExtra, or null if none was
        // sent.
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x761f), (short) (SeedGenerator2.nextInt() ^ 0x6b9e)),selectedCardInfo);

        short flagKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x1e91);
        short flagKeyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x1d2f);
        int[] flagKeyCodes = new int["".length()];
        CharReader flagKeyReader = new CharReader("");
        int flagKeyCount = 0;
        while (flagKeyReader.hasNext()) {
            int ch = flagKeyReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            // Same scheme as above with a different formula: cipherKey minus (shift + position),
            // plus a second offset.
            flagKeyCodes[flagKeyCount] = type.decodeChar(type.cipherKey(ch) - (flagKeyShift + flagKeyCount) + flagKeyOffset);
            flagKeyCount++;
        }
        intent.putExtra(new String(flagKeyCodes, 0, flagKeyCount), isIndicatorsOrCardCodeFlag);
        // With isShowDetails false these two extras are null, since onCreate only reads them in
        // that case.
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffcf7f), (short) (RandomSource.nextInt() ^ 0xffffe7a3)),extraCardNameInfo);
        intent.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff6b7)),extraCardNumberInfo);
        // Launched with startActivity, not for a result.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceStateObjs) {
        super.onCreate(savedInstanceStateObjs);
        setContentView(R.layout.activity_card_list);
        // setupToolbar calls setupWindow(true) again later in this method.
        this.setupWindow(true);

        // false when the extra is missing.
        this.isShowDetails = this.getIntent().getBooleanExtra(StringDecryptor.decryptSingle("", (short) (SeedGenerator.seedInt() ^ 0xffffac7e)), false);

        short flagKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffffc7eb);
        int[] flagKeyCodes = new int["".length()];
        CharReader flagKeyReader = new CharReader("");
        int flagKeyCount = 0;
        while (flagKeyReader.hasNext()) {
            int ch = flagKeyReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            // Here the key code is cipherKey minus (2 × shift + position).
            flagKeyCodes[flagKeyCount] = type.decodeChar(type.cipherKey(ch) - (flagKeyShift + flagKeyShift + flagKeyCount));
            flagKeyCount++;
        }
        this.isIndicatorsOrCardCodeFlag = this.getIntent().getBooleanExtra(new String(flagKeyCodes, 0, flagKeyCount), false);

        short cardKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffffbf28);
        int[] cardKeyCodes = new int["".length()];
        CharReader cardKeyReader = new CharReader("");
        int cardKeyCount = 0;
        while (cardKeyReader.hasNext()) {
            int ch = cardKeyReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            cardKeyCodes[cardKeyCount] = type.decodeChar(cardKeyShift + cardKeyCount + type.cipherKey(ch));
            cardKeyCount++;
        }
        // null when the extra is missing; a value of another type makes this cast throw
        // ClassCastException.
        this.selectedCardInfo = (CardData)this.getIntent().getSerializableExtra(new String(cardKeyCodes, 0, cardKeyCount));

        // Name and number extras are read only when details are to be shown.
        if (this.isShowDetails) {
            short nameKeyShift = (short) (RandomSource.nextInt() ^ 0xfffffa69);
            int[] nameKeyCodes = new int["".length()];
            CharReader nameKeyReader = new CharReader("");
            int nameKeyCount = 0;
            while (nameKeyReader.hasNext()) {
                int ch = nameKeyReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                nameKeyCodes[nameKeyCount] = type.decodeChar(type.cipherKey(ch) - (nameKeyShift + nameKeyCount));
                nameKeyCount++;
            }
            this.extraCardNameInfo   = this.getIntent().getStringExtra(new String(nameKeyCodes, 0, nameKeyCount));

            short numberKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x2f4b);
            int[] numberKeyCodes = new int["".length()];
            CharReader numberKeyReader = new CharReader("");
            int numberKeyCount = 0;
            while (numberKeyReader.hasNext()) {
                int ch = numberKeyReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                numberKeyCodes[numberKeyCount] = type.decodeChar(numberKeyShift + numberKeyShift + numberKeyCount + type.cipherKey(ch));
                numberKeyCount++;
            }
            this.extraCardNumberInfo = this.getIntent().getStringExtra(new String(numberKeyCodes, 0, numberKeyCount));
        }

        this.prefs           = this.appContext.getSharedPreferences(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc071), (short) (SeedGenerator.seedInt() ^ 0xffffff7e)), Context.MODE_PRIVATE);
        // Defaults to an empty string, so loadBackground leaves the layout's own background when
        // no path is stored.
        this.backgroundPath  = this.prefs.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffbfad), (short) (SeedGenerator.seedInt() ^ 0xffffc486)), "");

        // initViews must run first: the next three calls use the views and arrays it assigns.
        initViews();
        loadBackground();
        setupToolbar();
        loadCards();
    }

    /**
     * Fills one row per card, up to three, and makes it visible; rows with no card keep the
     * visibility set in the layout.
     */
    private void loadCards() {
        short keyShift = (short) (SeedGenerator2.nextInt() ^ 0x73d8);
        int[] keyCodes = new int["".length()];
        CharReader keyReader = new CharReader("");
        int keyCount = 0;
        while (keyReader.hasNext()) {
            int ch = keyReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            keyCodes[keyCount] = type.decodeChar(type.cipherKey(ch) - (keyShift + keyCount));
            keyCount++;
        }
        // A missing entry gives null, and then nothing is shown.
        cardList = (Vector) this.params.get(new String(keyCodes, 0, keyCount));
        if(cardList!=null){
            if (!cardList.isEmpty()) {
                for (int i = 0; i < cardList.size(); i++) {
                    // Only three rows exist, so a list of five cards shows its first three.
                    if (i<3) {
                        // The second separator is made visible only when a third card is present.
                        if (i == 2)
                            vSeperator2.setVisibility(View.VISIBLE);
                        cardDetailsLayouts[i].setVisibility(View.VISIBLE);
                        KeyValue kv = (KeyValue) cardList.get(i);
                        tvCardNamesTextViews[i].setText(kv.getKey());
                        // Shows the value without its first ten characters, so a 16-character
                        // value shows its last six; values must be at least ten long or substring
                        // throws.
                        tvCardNumbersTextViews[i].setText(kv.getValue().substring(10));
                    }
                }
            }
        }
    }

    private void initViews() {
        cardListParent         = (RelativeLayout) this.findViewById(R.id.rlCardListParent);

        statusBarView          = this.findViewById(R.id.status_bar);
        toolbarContainer       = (LinearLayout) findViewById(R.id.toolbar_container);

        cardDetails1Layout       = (LinearLayout) this.findViewById(R.id.llcardDetails1);
        cardDetails2Layout       = (LinearLayout) this.findViewById(R.id.llcardDetails2);
        cardDetails3Layout       = (LinearLayout) this.findViewById(R.id.llcardDetails3);

        tvCardName1            = (TextView) findViewById(R.id.tvCardName1);
        tvCardNumber1          = (TextView) findViewById(R.id.tvCardNumber1);
        tvCardName2            = (TextView) findViewById(R.id.tvCardName2);
        tvCardNumber2          = (TextView) findViewById(R.id.tvCardNumber2);
        tvCardName3            = (TextView) findViewById(R.id.tvCardName3);
        tvCardNumber3          = (TextView) findViewById(R.id.tvCardNumber3);
        vSeperator2            = findViewById(R.id.vSeperator2);

        // All three rows go to this activity's onClick, which tells them apart by view id.
        cardDetails1Layout.setOnClickListener(this);
        cardDetails2Layout.setOnClickListener(this);
        cardDetails3Layout.setOnClickListener(this);

        // Array order must match the id-to-index mapping in onClick.
        cardDetailsLayouts    = new LinearLayout[] { cardDetails1Layout, cardDetails2Layout, cardDetails3Layout };
        tvCardNamesTextViews    = new TextView[]   { tvCardName1, tvCardName2, tvCardName3 };
        tvCardNumbersTextViews = new TextView[]   { tvCardNumber1, tvCardNumber2, tvCardNumber3 };

    }

    private void loadBackground(){
        // A null or empty path keeps the layout's default background.
        if (backgroundPath == null || backgroundPath.equals("")) {
            // use default
        } else {
            File imgFile = new File(backgroundPath);
            // A stored path whose file no longer exists is skipped without error.
            if (imgFile.exists()) {

                final BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode only fills the options with the image bounds and returns no
                // bitmap; its result is replaced by the second decode.
                options.inJustDecodeBounds = true;
                Bitmap bitmap = BitmapFactory.decodeFile(backgroundPath, options);
                // The sample size is fixed at 8 whatever the bounds are, so a 4000×3000 image is
                // decoded at 500×375.
                options.inSampleSize = 8;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(backgroundPath, options);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                // SRC_ATOP draws the blueBlurBackground colour over the image's pixels as a tint.
                bitmapDrawable.setColorFilter(getResources().getColor(R.color.blueBlurBackground), PorterDuff.Mode.SRC_ATOP);

                cardListParent.setBackground(bitmapDrawable);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setupToolbar() {
        this.setupWindow(true);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.passcode_screen_toolbar);

        // Only on API 19 exactly: the status bar placeholder is given the status bar's height and
        // the toolbar is padded down by the same amount.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams statusBarViewLayoutParams = (RelativeLayout.LayoutParams)statusBarView.getLayoutParams();
            statusBarViewLayoutParams.height = AppUtils2.getStatusBarHeight(this);
            toolbarContainer.setPadding(0, statusBarViewLayoutParams.height, 0, 0);
        }

        this.setSupportActionBar(toolbar);
        this.actionBar = this.getSupportActionBar();
        // getSupportActionBar can return null, so the display options are set only when a bar
        // exists.
        if (this.actionBar != null) {
            this.actionBar.setDisplayShowTitleEnabled(false);
            this.actionBar.setDisplayShowHomeEnabled(true);
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setDisplayUseLogoEnabled(false);
        }
        toolbar.inflateMenu(R.menu.menu_hub);
        // Menu item clicks are handed to MenuItemClickForwarder built around this activity.
        toolbar.setOnMenuItemClickListener(new MenuItemClickForwarder(this));
    }

}
