/*
 * Runs a card verification form where the user types a three digit security code and a four digit
 * expiry (two month digits, then two year digits) on the inherited numeric keypad. Every keypress
 * lands in the inherited pinBuffer, and its length picks which dot to fill or empty and which of
 * securityCode, expiryMonth and expiryYear gets the digit; those three strings mirror the buffer's
 * segments. When the seventh digit arrives, the expiry is checked against the current date to
 * enable or disable the submit button, and submit dispatches the four values with this activity as
 * listener. Replies come back through onMessage, which may open CvvErrorActivity, and onStatus,
 * which updates the shared card record in params, returns RESULT_OK with the entry mode, and
 * finishes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Screen for entering a card's three digit security code and its expiry date
 * on the numeric keypad, then submitting them for verification.
 */
public class CvvAuthActivity extends NumericKeypadActivity implements
        View.OnClickListener {

    /**
     * Card record read from params in loadCardDetails; onStatus writes the returned payload and
     * saved card details onto it and puts it back into params.
     */
    private ProfileSettings2 cardRecord;
    private TextView cardNumberView;
    private TextView messageView, expiryDate1View, expiryDate2View, expiryDate3View, expiryDate4View, securityCode1View, securityCode2View, securityCode3View;
    private RelativeLayout authParentLayout;
    /**
     * defaultTextColor is captured from the submit button in onCreate so the enable and disable
     * paths can reapply its RGB at a different alpha. itemIndex comes from the launching intent
     * and picks the entry of itemList whose value gives the card number.
     */
    private int defaultTextColor, itemIndex;
    private Vector itemList;
    private boolean showDetails;
    private TextView securityDetailView;
    private Button submitButton;
    /**
     * Digit strings built alongside pinBuffer: securityCode holds buffer positions 0 to 2,
     * expiryMonth positions 3 to 4 and expiryYear positions 5 to 6.
     */
    private String securityCode, expiryMonth, expiryYear;
    private ViewStub stubView;
    /**
     * Set from the launching intent; when true, savedCardId and savedCardToken are also read there
     * and later copied onto the card record's owner in onStatus.
     */
    private boolean hasSavedCard;
    /**
     * Compared in onCreate against NEW_CARD and EDIT_CARD to choose the message, and returned
     * unchanged to the caller as an extra when verification succeeds.
     */
    private CardData entryMode;
    private String savedCardId;
    private String savedCardToken;
    private String backgroundImagePath;
    /**
     * Private preferences from which only the background image path is read.
     */
    private SharedPreferences prefs;
    private View statusBarView;
    private LinearLayout toolbarContainer;

    /**
     * The digit strings start empty rather than null, so the concatenation in onDigitPressed and
     * the equals("") check on expiryMonth work before any input.
     */
    public CvvAuthActivity() {
        securityCode = "";
        expiryMonth = "";
        expiryYear = "";
        itemIndex = 0;
    }

    /**
     * Load the selected card from the shared params and
     * show its number and the security message.
     */
    private void loadCardDetails() {
        // Both values are looked up in the shared params map. itemList must already be present and
        // itemIndex must lie within it, because get is called on it without a check.
        cardRecord = (ProfileSettings2) params.get(StringDecryptor.decryptShift("",
                (short) (SeedGenerator.seedInt() ^ 0xffffc30b)));

        itemList = (Vector) params.get(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 28359)));
        KeyValue selectedItem = (KeyValue) itemList.get(itemIndex);

        if (selectedItem != null) {
            // The shown number is the item's value minus its first 10 characters. Submit later
            // drops 5 more characters of this text, so the card number sent is the value from
            // index 15 onward, trimmed.
            cardNumberView.setText(selectedItem.getValue().substring(10));
        }

        // Three outcomes: a record whose owner has a subtitle shows cvv_msg1 filled with the
        // owner's sort key, a missing record shows cvv_msg, and a record without an owner or
        // subtitle leaves the text as it is.
        if (cardRecord != null) {
            Item cardDetails = cardRecord.getOwner();
            if (cardDetails != null) {
                if (cardDetails.getSubtitle() != null) {
                    securityDetailView.setText(getString(R.string.cvv_msg1, cardDetails.getSortKey()));
                }
            }
        } else {
            securityDetailView.setText(getString(R.string.cvv_msg));
        }

    }

    /**
     * Clear the contents of the expiry fields in the form.
     * Only the three security code digits are kept in the buffer.
     */
    private void clearExpiryInput() {
        // Only acts when an expiry digit has been typed. Cutting the buffer back to length 3 keeps
        // the security code, so the next digit goes through case 4 of onDigitPressed as the first
        // month digit.
        if (pinBuffer.length() > 3) {
            pinBuffer.delete(3, pinBuffer.length());
            expiryMonth = "";
            expiryYear = "";
            // The first date dot is marked active as the next input position; digits typed earlier
            // remain as text in the date views, since only backgrounds change here.
            expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_active);
            expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_empty);
            expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_empty);
            expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);

        }
    }

    /**
     * Validate the date field by getting current date and the date entered.
     * If the current date is after the date entered, then disable submit button.
     *
     * @param date date entered into expiry fields of cvv form.
     */
    private void validateExpiry(String date) {
        // The two keys from RandomSource, combined with each code point's position, build the
        // SimpleDateFormat pattern one character at a time; the array is sized to the source
        // string so every code point has a slot.
        short keyA = (short) (RandomSource.nextInt() ^ 0x741a);
        short keyB = (short) (RandomSource.nextInt() ^ 0x4e81);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(ch);
            codes[length] = mapper.toChar(mapper.toValue(ch) - (keyA + length) - keyB);
            length++;
        }

        SimpleDateFormat sdf;
        Date expiryDateFormat = null;
        // The pattern built above is what parses the month and year string that onDigitPressed
        // assembles.
        sdf = new SimpleDateFormat(new String(codes, 0, length));
        try {
            expiryDateFormat = sdf.parse(date);   // Created Expiry date.
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Submit is disabled only once the current moment is past the parsed date; a date still in
        // the future enables it.
        Date currentDate = new Date();
        if (currentDate.after(expiryDateFormat)) {          // If current date is after expiry date.
            // Disabled look: background alpha 77 of 255, roughly 30 percent opacity, with the text
            // keeping defaultTextColor's RGB at the same alpha. The enabled branch restores both
            // to 255.
            submitButton.setEnabled(false);
            submitButton.getBackground().setAlpha(77);
            submitButton.setTextColor(Color.argb(77, Color.red(defaultTextColor), Color.green(defaultTextColor), Color.blue(defaultTextColor)));
        } else {
            submitButton.setEnabled(true);
            submitButton.getBackground().setAlpha(255);
            submitButton.setTextColor(Color.argb(255, Color.red(defaultTextColor), Color.green(defaultTextColor), Color.blue(defaultTextColor)));
        }
    }

    /**
     * Get the saved background image, if any.
     * Set it, tinted, as background image for cvv activity.
     */
    private void loadBackgroundImage(){
        // Skipped when the stored path is null, empty (the default read in onCreate) or points at
        // a missing file, which leaves the layout's own background.
        if(backgroundImagePath != null && !backgroundImagePath.equals("") && new File(backgroundImagePath).exists()){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills options with the image bounds and returns no bitmap; the
            // bounds are not read afterwards.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(backgroundImagePath, options);
            // A sample size of 8 keeps every eighth pixel in each direction, so a 4000 by 3000
            // image decodes as 500 by 375, 1/64 of the pixels.
            options.inSampleSize = 8;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(backgroundImagePath, options);
            BitmapDrawable backgroundWallpaper = new BitmapDrawable(getResources(), bitmap);
            // SRC_ATOP lays the blueBlurBackground colour over the bitmap wherever its pixels are
            // not transparent; how much of the picture shows through depends on that colour's
            // alpha.
            backgroundWallpaper.setColorFilter(getResources().getColor(R.color.blueBlurBackground), PorterDuff.Mode.SRC_ATOP);
            authParentLayout.setBackground(backgroundWallpaper);
        }
    }

    /**
     * Show a toolbar above the activity.
     */
    private void setupToolbar() {
        setToolbarVisible(true);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.passcode_screen_toolbar);

        // If the Android version installed in the device is KitKat, then make adjustments for the statusbar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams statusBarLayout = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();

            int statusBarHeight = AppUtils2.getStatusBarHeight(this);
            statusBarLayout.height = statusBarHeight;

            toolbarContainer.setPadding(0, statusBarHeight, 0, 0);
        }

        // The toolbar becomes the support action bar with the title hidden and the home/up arrow
        // shown; the returned action bar is checked for null before use.
        setSupportActionBar(myToolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }
        // Items of menu_hub are handled by a ToolbarMenuListener built with this activity.
        myToolbar.inflateMenu(R.menu.menu_hub);
        myToolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));

    }

    @Override
    public void onMessage(String callId, String actionId, ResultWrapper result) {

        // The inherited onLoading hook runs first for every message, before the footer is
        // examined.
        onLoading();
        String footer = result.getFooter();
        // Two seeded keys and each code point's position produce the first of the two footer
        // values compared below.
        short keyA = (short) (SeedGenerator2.nextInt() ^ 0x267b);
        short keyB = (short) (SeedGenerator2.nextInt() ^ 0x3b10);
        int[] codes = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(ch);
            codes[length] = mapper.toChar(mapper.toValue(ch) - (keyA + length) - keyB);
            length++;
        }
        /*
         * For these result codes, open CvvErrorActivity with the result details
         */
        if (footer.equals(new String(codes, 0, length))
                || result.getFooter().equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 25680), (short) (SeedGenerator2.nextInt() ^ 18465)))) {
            // Either of the two footer values sends the user to CvvErrorActivity with the footer,
            // the message, the displayed card number text and the showDetails flag as extras; this
            // path does not call super.onMessage.
            Intent errorIntent = new Intent(this, CvvErrorActivity.class);
            String errorFooter = result.getFooter();
            short extraKeyA = (short) (RandomSource2.nextRandomInt() ^ 0xffffdef1);
            short extraKeyB = (short) (RandomSource2.nextRandomInt() ^ 0xffffe0fd);
            int[] extraCodes = new int["".length()];
            StringCursor extraCursor = new StringCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.nextCodePoint();
                CharMapper mapper = CharMapper.of(ch);
                extraCodes[extraLength] = mapper.toChar(extraKeyA + extraLength + mapper.toValue(ch) - extraKeyB);
                extraLength++;
            }
            errorIntent.putExtra(new String(extraCodes, 0, extraLength), errorFooter);
            errorIntent.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa6af)), result.getMessage());
            errorIntent.putExtra(StringDecryptor.decryptXorMix("",
                    (short) (RandomSource.nextInt() ^ 5657)), cardNumberView.getText().toString());
            errorIntent.putExtra(StringDecryptor.decryptShiftSub("",
                    (short) (RandomSource.nextInt() ^ 30188)), showDetails);
            startActivity(errorIntent);
        } else if (result.getFooter().equals(StringDecryptor.decryptCombined("", (short) (RandomSource2.nextRandomInt() ^ 0xffffb025), (short) (RandomSource2.nextRandomInt() ^ 0xffffebd4)))) {
            // Both remaining branches pass the message to the inherited handler, so the third
            // footer comparison does not change the outcome.
            super.onMessage(callId, actionId, result);
        } else {
            super.onMessage(callId, actionId, result);
        }
    }


    @Override
    protected void inflateStub() {
        // onCreate calls this before bindViews. After inflation, setVisibility on a ViewStub is
        // applied to the inflated layout, which onDigitPressed and onClick rely on to swap it with
        // the submit button.
        stubView = (ViewStub) findViewById(R.id.stub);
        stubView.inflate();
    }


    @Override
    protected void bindViews() {
        // The base class binds its own views first, including helpButton, which is hidden at the
        // end.
        super.bindViews();

        authParentLayout = (RelativeLayout) findViewById(R.id.rlCvvAuthParent);
        statusBarView = findViewById(R.id.status_bar);
        toolbarContainer = (LinearLayout)findViewById(R.id.toolbar_container);

        securityDetailView = (TextView) findViewById(R.id.tvSecurityDetail);
        // Both fields refer to the same TextView. The text onCreate sets through messageView for
        // NEW_CARD or EDIT_CARD therefore replaces the one loadCardDetails set through
        // securityDetailView.
        messageView = (TextView) findViewById(R.id.tvSecurityDetail);

        cardNumberView = (TextView) findViewById(R.id.tvCardNumber);

        securityCode1View = (TextView) findViewById(R.id.tvSecurityCode1);
        securityCode2View = (TextView) findViewById(R.id.tvSecurityCode2);
        securityCode3View = (TextView) findViewById(R.id.tvSecurityCode3);
        expiryDate1View = (TextView) findViewById(R.id.tvDate1);
        expiryDate2View = (TextView) findViewById(R.id.tvDate2);
        expiryDate3View = (TextView) findViewById(R.id.tvDate3);
        expiryDate4View = (TextView) findViewById(R.id.tvDate4);

        submitButton = (Button) findViewById(R.id.btnSubmit);

        // Every dot and the submit button route taps to onClick below.
        securityCode1View.setOnClickListener(this);
        securityCode2View.setOnClickListener(this);
        securityCode3View.setOnClickListener(this);
        expiryDate1View.setOnClickListener(this);
        expiryDate2View.setOnClickListener(this);
        expiryDate3View.setOnClickListener(this);
        expiryDate4View.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        super.helpButton.setVisibility(View.INVISIBLE);

    }


    @Override
    protected void onBackspacePressed() {
        // The backspace key opens ResetHelpActivity; removing digits one by one is handled in
        // onClearPressed.
        Intent resetHelp = new Intent(this, ResetHelpActivity.class);
        startActivity(resetHelp);
    }

    @Override
    public void onStatus(String action, ResultWrapper result) {
        // The base handler runs first, then onLoading. All further work happens only when action
        // matches the expected value; otherwise the screen stays open.
        super.onStatus(action, result);
        onLoading();
        if (StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb8e7)).equalsIgnoreCase(action)) {
            if (cardRecord != null && cardRecord.getOwner() != null) {

                /*
                 * Store the returned payload on cardRecord and put it back into the params.
                 */
                if (result.getPayload() != null) {

                    // The payload's text becomes both the owner's title and the record's hint.
                    cardRecord.getOwner().setTitle(result.getPayload().toString());
                    cardRecord.setHint(result.getPayload().toString());
                }
                // For a saved card, the id and token read from the launching intent are copied
                // onto the owner as its source and url.
                if (hasSavedCard) {
                    cardRecord.getOwner().setSource(savedCardId);
                    cardRecord.getOwner().setUrl(savedCardToken);
                }
                // One seeded key plus each character's position builds the params key under which
                // the updated record is stored.
                short paramsKey = (short) (RandomSource2.nextRandomInt() ^ 0xffff80ac);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(ch);
                    codes[length] = mapper.toChar(mapper.toValue(ch) - (paramsKey + length));
                    length++;
                }
                // The record is put back into params so code that reads params after this screen
                // finishes sees the updated values.
                params.put(new String(codes, 0, length), cardRecord);
            }

            // The result intent goes out even when cardRecord or its owner is null; its only extra
            // is entryMode, returned to the caller unchanged.
            Intent purchaseCompleteIntent = new Intent();
            short extraKey = (short) (RandomSource.nextInt() ^ 0x7db8);
            int[] extraCodes = new int["".length()];
            StringCursor extraCursor = new StringCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.nextCodePoint();
                CharMapper mapper = CharMapper.of(ch);
                extraCodes[extraLength] = mapper.toChar(extraKey + extraKey + extraLength + mapper.toValue(ch));
                extraLength++;
            }
            purchaseCompleteIntent.putExtra(new String(extraCodes, 0, extraLength), entryMode);

            // RESULT_OK followed by finish returns control to the activity that started this one
            // for a result.
            setResult(RESULT_OK, purchaseCompleteIntent);

            finish();
        }
    }

    @Override
    protected void onClearPressed() {
        // The switch uses the buffer length before the last character is removed at the end, so
        // case 3 clears the third security code digit and case 7 the last year digit. With an
        // empty buffer, onHelpPressed resets the whole form.
        if (pinBuffer != null && pinBuffer.length() > 0) {

            switch (pinBuffer.length()) {

                //Removing the third digit of security code
                case 3: {
                    // Each case first empties and then activates the same dot, so it ends as the
                    // active position; the dots after it are emptied.
                    securityCode3View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    securityCode3View.setBackgroundResource(R.drawable.cvv_dot_active);

                    expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);

                    // Example: with securityCode "123" and three characters buffered, the code
                    // becomes "12", and the buffer becomes two characters after the delete below.
                    securityCode = securityCode.substring(0, 2);
                }
                break;
                //Removing the second digit of security code
                case 2: {
                    securityCode2View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    securityCode2View.setBackgroundResource(R.drawable.cvv_dot_active);

                    securityCode3View.setBackgroundResource(R.drawable.cvv_dot_empty);

                    expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);

                    securityCode = securityCode.substring(0, 1);
                }
                break;
                //Removing the first digit of security code
                case 1: {
                    securityCode1View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    securityCode1View.setBackgroundResource(R.drawable.cvv_dot_active);

                    securityCode2View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    securityCode3View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);

                    securityCode = "";
                }
                break;
                //Removing first digit of month field
                case 4: {
                    expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_active);

                    expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);

                    // Removing the first month digit leaves expiryMonth empty; case 5 keeps its
                    // first digit.
                    expiryMonth = "";
                }
                break;
                //Removing second digit of month field
                case 5: {
                    expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_active);

                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);

                    expiryMonth = expiryMonth.substring(0, 1);
                }
                break;
                //Removing first digit of year field
                case 6: {
                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_active);

                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);

                    expiryYear = "";
                }
                break;
                //Removing second digit of year field
                case 7: {
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_active);

                    expiryYear = expiryYear.substring(0, 1);
                }
                break;
            }
            // The newest character is removed, matching the digit string trimmed in the case
            // above.
            pinBuffer.deleteCharAt(pinBuffer.length() - 1);
        } else {
            onHelpPressed();
        }
    }

    @Override
    protected void onDigitPressed(String digit) {
        // The cases rely on the digit already being in pinBuffer, so length 1 means the first
        // security code digit was just typed; an empty buffer does nothing here.
        if (pinBuffer != null && pinBuffer.length() > 0) {
            switch (pinBuffer.length()) {

                //Entering first digit of security code
                case 1: {
                    securityCode1View.setBackgroundResource(R.drawable.cvv_dot_filled);
                    securityCode2View.setBackgroundResource(R.drawable.cvv_dot_active);

                    securityCode = securityCode + digit;
                }
                break;
                //Entering second digit of security code
                case 2: {
                    securityCode2View.setBackgroundResource(R.drawable.cvv_dot_filled);
                    securityCode3View.setBackgroundResource(R.drawable.cvv_dot_active);

                    securityCode = securityCode + digit;
                }
                break;
                //Entering third digit of security code followed by first digit of month field
                case 3: {
                    // An empty expiryMonth means no expiry was kept, so entry moves on to the
                    // first date dot. A kept expiry comes from onHelpPressed at length 7, which
                    // clears the buffer and security code but not month and year; here those four
                    // digits are appended, bringing the buffer back to 7, and the stub is hidden
                    // to show submit.
                    if (expiryMonth.equals("")) {
                        expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_active);
                    } else {
                        pinBuffer.append(expiryMonth + expiryYear);
                        stubView.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                    }
                    securityCode3View.setBackgroundResource(R.drawable.cvv_dot_filled);

                    securityCode = securityCode + digit;
                }
                break;
                //Entering first digit of month field
                case 4: {
                    expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_filled);
                    expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_active);

                    // Month and year digits are written as text in their dots, while security code
                    // digits only change background.
                    expiryDate1View.setText(digit);
                    expiryMonth = expiryMonth + digit;
                }
                break;
                //Entering second digit of month field
                case 5: {
                    expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_filled);
                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_active);

                    expiryDate2View.setText(digit);
                    expiryMonth = expiryMonth + digit;
                }
                break;
                //Entering first digit of year field
                case 6: {
                    expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_filled);
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_active);

                    expiryDate3View.setText(digit);
                    expiryYear = expiryYear + digit;
                }
                break;
                //Entering second digit of year field
                case 7: {
                    expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_filled);
                    expiryDate4View.setText(digit);
                    expiryYear = expiryYear + digit;
                    expiryDate4View.refreshDrawableState();

                    // With all seven digits in, the stub is hidden and submit is shown; the
                    // button's enabled state is then decided from the month.
                    stubView.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);

                    // A month above 12 disables submit without any date parsing; months 0 to 12 go
                    // on to validateExpiry.
                    if (Integer.parseInt(expiryMonth) > 12) {
                        //Disable button
                        submitButton.setEnabled(false);
                        submitButton.getBackground().setAlpha(77);
                        submitButton.setTextColor(Color.argb(77, Color.red(defaultTextColor), Color.green(defaultTextColor), Color.blue(defaultTextColor)));
                    } else {
                        // Validate against the month after the entered one
                        String validationDate;
                        // The month is advanced by one before validation. Below 9 the result gets
                        // a prefix string in front; from 9 on it is written as is, so month "10"
                        // becomes "11". The two year digits are then appended, giving "11" + "25"
                        // = "1125" for year "25".
                        if (Integer.parseInt(expiryMonth) < 9) {
                            validationDate = StringDecryptor.decryptPaired("\r", (short) (SeedGenerator.seedInt() ^ 0xffff8714), (short) (SeedGenerator.seedInt() ^ 0xffffeaeb)) + (Integer.parseInt(expiryMonth) + 1);
                        } else {
                            validationDate = Integer.toString(Integer.parseInt(expiryMonth) + 1);
                        }
                        validationDate = validationDate + expiryYear;
                        validateExpiry(validationDate);
                    }
                }
                break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The array is filled only for the submit button; other taps ignore it.
        String response[] = new String[4];
        switch (view.getId()) {

            case R.id.btnSubmit:

                // Order of the dispatched values: security code, the displayed card number text
                // minus its first 5 characters, month, year, each trimmed.
                response[0] = securityCode.trim();
                response[1] = cardNumberView.getText().toString().substring(5).trim();
                response[2] = expiryMonth.trim();
                response[3] = expiryYear.trim();

                // The progress dialog is shown before dispatch, and this activity is passed as
                // listener; onMessage and onStatus each call onLoading when a reply comes.
                showProgressDialog("", getString(R.string.PleaseWaitMsg), false);
                ActionDispatcher2 sender = ActionDispatcher2.forActivity(this);
                sender.dispatch(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 20605), (short) (SeedGenerator2.nextInt() ^ 31817)), this, response);
                break;

            case R.id.tvSecurityCode1:
            case R.id.tvSecurityCode2:
            case R.id.tvSecurityCode3:
                // Tapping a security code dot runs onHelpPressed, which keeps the expiry if all
                // seven digits were entered, and brings back the stub in place of submit so the
                // code can be retyped.
                onHelpPressed();

                if (stubView.getVisibility() != View.VISIBLE) {
                    stubView.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }
                break;

            case R.id.tvDate1:
            case R.id.tvDate2:
            case R.id.tvDate3:
            case R.id.tvDate4:
                // Tapping a date dot drops only the expiry digits and shows the stub again, so the
                // security code stays and typing resumes at the first month digit.
                clearExpiryInput();
                if (stubView.getVisibility() != View.VISIBLE) {
                    stubView.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any view lookup in the steps below.
        setContentView(R.layout.mb_cvv_authentication);
        setToolbarVisible(true);

        // Two seeded keys and each position build the preferences file name; MODE_PRIVATE limits
        // the file to this app.
        short prefsKeyA = (short) (SeedGenerator.seedInt() ^ 0xffff9789);
        short prefsKeyB = (short) (SeedGenerator.seedInt() ^ 0xffffdee1);
        int[] prefsCodes = new int["".length()];
        StringCursor prefsCursor = new StringCursor("");
        int prefsLength = 0;
        while (prefsCursor.hasNext()) {
            int ch = prefsCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(ch);
            prefsCodes[prefsLength] = mapper.toChar(mapper.toValue(ch) - (prefsKeyA + prefsLength) + prefsKeyB);
            prefsLength++;
        }
        prefs = context.getSharedPreferences(new String(prefsCodes, 0, prefsLength), Context.MODE_PRIVATE);

        Bundle bundle = getIntent().getExtras();
        short indexKeyA = (short) (RandomSource2.nextRandomInt() ^ 0xffff9546);
        short indexKeyB = (short) (RandomSource2.nextRandomInt() ^ 0xffffb7bc);
        int[] indexCodes = new int["".length()];
        StringCursor indexCursor = new StringCursor("");
        int indexLength = 0;
        while (indexCursor.hasNext()) {
            int ch = indexCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(ch);
            indexCodes[indexLength] = mapper.toChar(indexKeyA + indexLength + mapper.toValue(ch) - indexKeyB);
            indexLength++;
        }
        // A missing extra yields 0, the first item of itemList.
        itemIndex = bundle.getInt(new String(indexCodes, 0, indexLength));

        short detailsKey = (short) (SeedGenerator2.nextInt() ^ 0x6179);
        int[] detailsCodes = new int["".length()];
        StringCursor detailsCursor = new StringCursor("");
        int detailsLength = 0;
        while (detailsCursor.hasNext()) {
            int ch = detailsCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(ch);
            detailsCodes[detailsLength] = mapper.toChar(mapper.toValue(ch) - (detailsKey + detailsKey + detailsKey + detailsLength));
            detailsLength++;
        }
        // showDetails and hasSavedCard default to false when their extras are absent; showDetails
        // is only forwarded to CvvErrorActivity.
        showDetails = getIntent().getBooleanExtra(new String(detailsCodes, 0, detailsLength), false);

        short savedCardKey = (short) (SeedGenerator2.nextInt() ^ 0x3725);
        int[] savedCardCodes = new int["".length()];
        StringCursor savedCardCursor = new StringCursor("");
        int savedCardLength = 0;
        while (savedCardCursor.hasNext()) {
            int ch = savedCardCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(ch);
            savedCardCodes[savedCardLength] = mapper.toChar(savedCardKey + savedCardKey + savedCardKey + savedCardLength + mapper.toValue(ch));
            savedCardLength++;
        }
        hasSavedCard = getIntent().getBooleanExtra(new String(savedCardCodes, 0, savedCardLength), false);
        entryMode = (CardData) getIntent().getSerializableExtra(StringDecryptor.decryptShiftSub("",
                (short) (SeedGenerator.seedInt() ^ 0xffffd36a)));

        // The id and token are read only for a saved card. Otherwise they stay null and onStatus
        // does not touch the owner's source and url.
        if (hasSavedCard) {
            savedCardId = getIntent().getStringExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff945a)));
            short tokenKey = (short) (RandomSource.nextInt() ^ 0x303a);
            int[] tokenCodes = new int["".length()];
            StringCursor tokenCursor = new StringCursor("");
            int tokenLength = 0;
            while (tokenCursor.hasNext()) {
                int ch = tokenCursor.nextCodePoint();
                CharMapper mapper = CharMapper.of(ch);
                tokenCodes[tokenLength] = mapper.toChar(mapper.toValue(ch) - (tokenKey + tokenLength));
                tokenLength++;
            }
            savedCardToken = getIntent().getStringExtra(new String(tokenCodes, 0, tokenLength));
        }

        short imageKey = (short) (RandomSource2.nextRandomInt() ^ 0xfffff38c);
        int[] imageCodes = new int["".length()];
        StringCursor imageCursor = new StringCursor("");
        int imageLength = 0;
        while (imageCursor.hasNext()) {
            int ch = imageCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(ch);
            imageCodes[imageLength] = mapper.toChar(imageKey + imageKey + imageLength + mapper.toValue(ch));
            imageLength++;
        }
        // A missing preference yields "", which loadBackgroundImage treats as no image.
        backgroundImagePath = prefs.getString(new String(imageCodes, 0, imageLength), "");

        // Order matters: the stub is inflated before views are bound, and the bound views are
        // needed by the background, toolbar and card detail steps that follow.
        inflateStub();
        bindViews();
        loadBackgroundImage();
        setupToolbar();
        loadCardDetails();
        setClickListeners();
        setTouchListeners();

        // Captured after bindViews and before any digit can trigger validateExpiry, which reuses
        // its RGB.
        defaultTextColor = submitButton.getTextColors().getDefaultColor();
        // Any other entryMode, including null, keeps the message chosen by loadCardDetails.
        if (entryMode == CardData.NEW_CARD) {
            messageView.setText(getString(R.string.cvv_msg));
        } else if (entryMode == CardData.EDIT_CARD) {
            messageView.setText(getString(R.string.cvv_msg_for_edit));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen resets the entry through onHelpPressed.
        onHelpPressed();
    }

    @Override
    protected void onStop() {
        // pinBuffer is passed to AmountFormatter.clearBuffer before the base onStop runs.
        AmountFormatter.clearBuffer(pinBuffer);
        super.onStop();
    }


    @Override
    protected void onHelpPressed() {

        // A full buffer of 7 clears only the security code and keeps expiryMonth and expiryYear,
        // so retyping three digits restores the expiry through case 3 of onDigitPressed; the date
        // dots keep their current look in this branch.
        if (pinBuffer.length() == 7) {
            pinBuffer.delete(0, pinBuffer.length());
            securityCode = "";

            securityCode1View.setBackgroundResource(R.drawable.cvv_dot_active);
            securityCode2View.setBackgroundResource(R.drawable.cvv_dot_empty);
            securityCode3View.setBackgroundResource(R.drawable.cvv_dot_empty);
        } else {
            // Any other length clears everything and resets all seven dots to the starting state,
            // with the first security code dot active.
            pinBuffer.delete(0, pinBuffer.length());

            securityCode = "";
            expiryMonth = "";
            expiryYear = "";

            securityCode1View.setBackgroundResource(R.drawable.cvv_dot_active);
            securityCode2View.setBackgroundResource(R.drawable.cvv_dot_empty);
            securityCode3View.setBackgroundResource(R.drawable.cvv_dot_empty);

            expiryDate1View.setBackgroundResource(R.drawable.cvv_dot_empty);
            expiryDate2View.setBackgroundResource(R.drawable.cvv_dot_empty);
            expiryDate3View.setBackgroundResource(R.drawable.cvv_dot_empty);
            expiryDate4View.setBackgroundResource(R.drawable.cvv_dot_empty);

        }
    }

}
