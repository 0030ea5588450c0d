/*
 * Shows a restricted-user screen made of a three-page swipeable guide, a header, a message and two
 * action buttons whose text and style depend on an integer mode read from the starting Intent.
 * onCreate finds the views, builds the pager, reads the mode into guideMode and then lets
 * applyMode set up the texts and buttons. onClick later decides what to open by comparing each
 * button's current label against decoded strings, so the labels applyMode sets also choose the
 * branch that runs. guideMode also steers back navigation. One button path builds a report email
 * with device, OS, country and app-version details and offers it through a chooser.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.Locale;

/**
 * Acts as the click listener for both action buttons and as the page-change listener that keeps
 * the three dot indicators in step with the pager.
 */
public class RestrictedUserGuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Page positions compared in onPageSelected; they match the order of the three resource arrays
     * and the three dot views.
     */
    private static final int FIRST_PAGE_INDEX = 0;
    // Index for the second page.
    private static final int SECOND_PAGE_INDEX = 1;
    // Index for the last page.
    private static final int LAST_PAGE_INDEX = 2;
    
    // View pager to move between screens.
    private ViewPager learnMorePager = null;
    
    /**
     * Built in setupPager from the image, message and header arrays, which are parallel by index
     * and each hold three entries, one per page and dot.
     */
    private FragmentTabsAdapter pagerAdapter;
    
    /**
     * One indicator per page: onPageSelected gives the selected page's dot the green background
     * and the other two the grey one.
     */
    private View dotOne;
    private View dotTwo;
    private View dotThree;
    
    /**
     * Filled by applyMode from string resources chosen by guideMode.
     */
    private TextView headerText;
    private TextView messageText;
    
    /**
     * The labels on these buttons are what onClick compares against, so changing a label in
     * applyMode changes which screen a tap opens.
     */
    private Button actionOneButton;
    private Button actionTwoButton;
    /**
     * Read from the start Intent with a default of 100 when the extra is absent; 96 and 98 get
     * their own layouts and back handling, and every other value, 100 included, uses the default
     * branch of applyMode.
     */
    private int guideMode;
    
    /**
     * Array of page images.
     */
    private int[] pageImages = {
            R.drawable.img_pbba_learn_1,
            R.drawable.img_pbba_learn_2,
            R.drawable.img_pbba_learn_3,
    };

    /**
     * Array of page headers.
     */
    private int[] pageHeaders = {
            R.string.zapp_learn_more_header_1,
            R.string.zapp_learn_more_header_2,
            R.string.zapp_learn_more_header_3,
    };

    /**
     * Array of page messages.
     */
    private int[] pageMessages = {
            R.string.zapp_learn_more_1,
            R.string.zapp_learn_more_2,
            R.string.zapp_learn_more_3,
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise they find no
        // views.
        setContentView(R.layout.zapp_restricted_user_guide);

        headerText = (TextView) findViewById(R.id.warningHeader);
        messageText = (TextView) findViewById(R.id.warningMessage);
        actionOneButton = (Button) findViewById(R.id.btnRestrictedActionOne);
        actionTwoButton = (Button) findViewById(R.id.btnRestrictedActionTwo);
        
        learnMorePager = (ViewPager) findViewById(R.id.learnMorePager);
        
        dotOne = findViewById(R.id.dot01);
        dotTwo = findViewById(R.id.dot02);
        dotThree = findViewById(R.id.dot03);
        
        // Needs learnMorePager to be assigned first, because it sets the adapter and listener on
        // it.
        setupPager();
        
        Intent startIntent = getIntent();
        // Builds the Intent extra key: each code unit from CharReader is passed through
        // CodeUnitType's cipherKey, offset by three times the seeded short plus its index, and
        // turned back by decodeChar. iArr is sized to the input length and each input unit fills
        // one slot, so i never runs past it.
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x1da8);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(((s + s) + s + i) + forCodePoint.cipherKey(nextChar));
            i++;
        }
        // With the default of 100, a missing extra leads applyMode into its default branch.
        guideMode = startIntent.getIntExtra(new String(iArr, 0, i), 100);

        // Labels are set before the listeners are attached, so any click that reaches onClick
        // already sees the label for this mode.
        applyMode(guideMode);
        actionOneButton.setOnClickListener(this);
        actionTwoButton.setOnClickListener(this);
    }

    /**
     * This method sets up the viewpager to display the contents.
     */
    private void setupPager() {
        // Passes this activity, the support fragment manager and the three parallel arrays to the
        // adapter.
        pagerAdapter = new FragmentTabsAdapter(this, getSupportFragmentManager(), pageImages, pageMessages,
                pageHeaders);

        learnMorePager.setAdapter(pagerAdapter);
        // Registers this activity so page changes reach onPageSelected and move the green dot.
        learnMorePager.addOnPageChangeListener(this);
    
    }
    
    /**
     * Builds and sends a report email. decryptMix is decoded once and appended after the model,
     * the OS release and the country, acting as the separator between body sections.
     */
    private void sendReportEmail() {
        String decryptMix = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffd505));
        StringBuilder sb = new StringBuilder();
        short s = (short) (RandomSource2.nextRandomInt() ^ 5625);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(((s + s) + s + i) + forCodePoint.cipherKey(nextChar));
            i++;
        }
        String sb2 = sb.append(new String(iArr, 0, i)).append(Locale.getDefault().getCountry()).toString();
        String decryptShiftSub = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 10843));
        LogUtil.warning(decryptShiftSub, sb2);
        StringBuilder sb3 = new StringBuilder();
        short s2 = (short) (SeedGenerator2.nextInt() ^ 0x1006);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            // Same decode walk as above but with an offset of the seed plus the index, not three
            // times the seed; the result is prefixed to the locale's display country for a second
            // warning.
            iArr2[i2] = forCodePoint2.decodeChar((s2 + i2) + forCodePoint2.cipherKey(nextChar2));
            i2++;
        }
        LogUtil.warning(decryptShiftSub, sb3.append(new String(iArr2, 0, i2)).append(Locale.getDefault().getDisplayCountry()).toString());
        StringBuilder sb4 = new StringBuilder();
        // The body is assembled inside try because getPackageInfo throws NameNotFoundException.
        // That call comes before any append, so on failure the body carries none of these details
        // and the exception is passed to LogUtil.reportException.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            sb4.append(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6892)));
            sb4.append(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffe342)));
            short s3 = (short) (SeedGenerator2.nextInt() ^ 0x3b5);
            short s4 = (short) (SeedGenerator2.nextInt() ^ 19722);
            int[] iArr3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int i3 = 0;
            while (charReader3.hasNext()) {
                int nextChar3 = charReader3.nextChar();
                CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                // This variant subtracts both seeded offsets and the index from the cipher key
                // before decoding, where the earlier loops add them.
                iArr3[i3] = forCodePoint3.decodeChar((forCodePoint3.cipherKey(nextChar3) - (s3 + i3)) - s4);
                i3++;
            }
            sb4.append(new String(iArr3, 0, i3));
            sb4.append(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe09a), (short) (RandomSource.nextInt() ^ 0xffff8914)));
            // Body order: decoded labels, device model, separator, OS release, separator, display
            // country, separator, app version name, then two decoded trailing pieces.
            sb4.append(Build.MODEL);
            sb4.append(decryptMix);
            sb4.append(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffc269), (short) (RandomSource.nextInt() ^ 0xffffbc4f)));
            sb4.append(Build.VERSION.RELEASE);
            sb4.append(decryptMix);
            short s5 = (short) (SeedGenerator2.nextInt() ^ 0x59a5);
            short s6 = (short) (SeedGenerator2.nextInt() ^ 0x7534);
            int[] iArr4 = new int["".length()];
            CharReader charReader4 = new CharReader("");
            int i4 = 0;
            while (charReader4.hasNext()) {
                int nextChar4 = charReader4.nextChar();
                CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
                iArr4[i4] = forCodePoint4.decodeChar((s5 + i4) + forCodePoint4.cipherKey(nextChar4) - s6);
                i4++;
            }
            sb4.append(new String(iArr4, 0, i4));
            sb4.append(Locale.getDefault().getDisplayCountry());
            sb4.append(decryptMix);
            short s7 = (short) (RandomSource.nextInt() ^ 0xffffefb9);
            int[] iArr5 = new int["".length()];
            CharReader charReader5 = new CharReader("");
            int i5 = 0;
            while (charReader5.hasNext()) {
                int nextChar5 = charReader5.nextChar();
                CodeUnitType forCodePoint5 = CodeUnitType.forCodePoint(nextChar5);
                iArr5[i5] = forCodePoint5.decodeChar(forCodePoint5.cipherKey(nextChar5) - ((s7 + s7) + s7 + i5));
                i5++;
            }
            sb4.append(new String(iArr5, 0, i5));
            sb4.append(packageInfo.versionName);
            sb4.append(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3996)));
            short s8 = (short) (RandomSource2.nextRandomInt() ^ 0x45e9);
            int[] iArr6 = new int["".length()];
            CharReader charReader6 = new CharReader("");
            int i6 = 0;
            while (charReader6.hasNext()) {
                int nextChar6 = charReader6.nextChar();
                CodeUnitType forCodePoint6 = CodeUnitType.forCodePoint(nextChar6);
                iArr6[i6] = forCodePoint6.decodeChar(forCodePoint6.cipherKey(nextChar6) - ((s8 + s8) + i6));
                i6++;
            }
            sb4.append(new String(iArr6, 0, i6));
            short s9 = (short) (SeedGenerator2.nextInt() ^ 0x262c);
            int[] iArr7 = new int["".length()];
            CharReader charReader7 = new CharReader("");
            int i7 = 0;
            while (charReader7.hasNext()) {
                int nextChar7 = charReader7.nextChar();
                CodeUnitType forCodePoint7 = CodeUnitType.forCodePoint(nextChar7);
                iArr7[i7] = forCodePoint7.decodeChar((s9 + i7) + forCodePoint7.cipherKey(nextChar7));
                i7++;
            }
            sb4.append(new String(iArr7, 0, i7));
        } catch (PackageManager.NameNotFoundException e) {
            sb4.append("");
            LogUtil.reportException(e);
        }
        String[] strArr = new String[]{StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 12157))};
        // Both the action and the MIME type of the send Intent are decoded at run time.
        Intent intent = new Intent(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8ced)));
        intent.setType(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 4054), (short) (RandomSource2.nextRandomInt() ^ 24536)));
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 25885), (short) (RandomSource2.nextRandomInt() ^ 29862)), strArr);
        // Only the subject comes from resources; its extra key is decoded by the loop below.
        String subject = getResources().getString(R.string.ReportSubject);
        short s10 = (short) (SeedGenerator2.nextInt() ^ 17449);
        short s11 = (short) (SeedGenerator2.nextInt() ^ 29296);
        int[] iArr8 = new int["".length()];
        CharReader charReader8 = new CharReader("");
        int i8 = 0;
        while (charReader8.hasNext()) {
            int nextChar8 = charReader8.nextChar();
            CodeUnitType forCodePoint8 = CodeUnitType.forCodePoint(nextChar8);
            iArr8[i8] = forCodePoint8.decodeChar((forCodePoint8.cipherKey(nextChar8) - (s10 + i8)) + s11);
            i8++;
        }
        intent.putExtra(new String(iArr8, 0, i8), subject);
        String body = sb4.toString();
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff501), (short) (SeedGenerator.seedInt() ^ 0xfffff1d8)), body);
        // NO_HISTORY keeps the launched screen off the back stack, and NEW_TASK starts it in a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        short s12 = (short) (RandomSource2.nextRandomInt() ^ 29421);
        int[] iArr9 = new int["".length()];
        CharReader charReader9 = new CharReader("");
        int i9 = 0;
        while (charReader9.hasNext()) {
            int nextChar9 = charReader9.nextChar();
            CodeUnitType forCodePoint9 = CodeUnitType.forCodePoint(nextChar9);
            iArr9[i9] = forCodePoint9.decodeChar(forCodePoint9.cipherKey(nextChar9) - ((s12 + s12) + s12 + i9));
            i9++;
        }
        String chooserTitle = new String(iArr9, 0, i9);
        // The chooser lets the user pick a handler. If startActivity throws, for example because
        // no activity can take the Intent, the catch shows a long toast, reports the exception and
        // logs a decoded warning.
        try {
            startActivity(Intent.createChooser(intent, chooserTitle));
        } catch (Exception e3) {
            Toast.makeText(this, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 25920)), Toast.LENGTH_LONG).show();
            LogUtil.reportException(e3);
            short s13 = (short) (RandomSource2.nextRandomInt() ^ 23418);
            int[] iArr10 = new int["".length()];
            CharReader charReader10 = new CharReader("");
            int i10 = 0;
            while (charReader10.hasNext()) {
                int nextChar10 = charReader10.nextChar();
                CodeUnitType forCodePoint10 = CodeUnitType.forCodePoint(nextChar10);
                iArr10[i10] = forCodePoint10.decodeChar(forCodePoint10.cipherKey(nextChar10) - ((s13 + s13) + i10));
                i10++;
            }
            LogUtil.warning(decryptShiftSub, new String(iArr10, 0, i10));
        }
    }

    
    @Override
    public void onBackPressed() {
        // In mode 98, back goes through navigateBack so the status-code check there applies; every
        // other mode uses the params flag below.
        if (guideMode == 98) {
            navigateBack();
        } else {
            short s = (short) (SeedGenerator.seedInt() ^ 0xffff8761);
            short s2 = (short) (SeedGenerator.seedInt() ^ 0xffffd4d5);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar((forCodePoint.cipherKey(nextChar) - (s + i)) + s2);
                i++;
            }
            String str = new String(iArr, 0, i);
            // The null check comes first because casting and unboxing a missing entry would throw.
            // When the flag is true, a params entry is set to false and HomeActivity is brought to
            // the front, and the method returns without calling super.onBackPressed, so this
            // activity is not finished here.
            if (this.params.get(str) != null && ((Boolean) this.params.get(str)).booleanValue()) {
                Intent startHomeActivity = new Intent(this, HomeActivity.class);
                this.params.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 9319), (short) (SeedGenerator2.nextInt() ^ 6797)), Boolean.valueOf(false));
                // REORDER_TO_FRONT reuses an existing HomeActivity instance in the task where
                // there is one, instead of stacking a new one.
                startHomeActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(startHomeActivity);
                return;
            }
            super.onBackPressed();
        }
    }
    
    @Override
    protected void navigateBack() {
        // Above status 90, the decoded params flag decides whether a confirm dialog replaces
        // normal back navigation. The flag is unboxed directly, so in that case params must hold a
        // Boolean under that key.
        if (this.sessionManager.getStatusCode() > 90) {
            short s = (short) (SeedGenerator.seedInt() ^ 0xffffcb70);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((s + s) + i));
                i++;
            }
            String str = new String(iArr, 0, i);
            if (((Boolean) this.params.get(str)).booleanValue()) {
                showConfirmDialog();
                return;
            }
        }
        // Reached when the status is 90 or below, or when the flag is false.
        super.navigateBack();
    }

    /**
     * Apply different behaviour the screen based on the mode received from previous screen.
     * @param guideMode - guide mode.
     */
    private void applyMode(int guideMode) {
        // Each case ends with break, so the default branch standing before case 98 in the source
        // does not change which values match. For example, 96 goes to the first case, 98 to the
        // last, and 100 or any other value to default.
        switch (guideMode) {
        case 96:
            headerText.setText(getString(R.string.zapp_deferred_header));
            messageText.setText(getString(R.string.zapp_deferred_locked_message));
            short s = (short) (SeedGenerator2.nextInt() ^ 0xfd9);
            short s2 = (short) (SeedGenerator2.nextInt() ^ 19827);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar((s + i) + forCodePoint.cipherKey(nextChar) + s2);
                i++;
            }
            // In mode 96, action two is the only visible button; its label is decoded here and
            // styled with the secondary background and the blue text.
            actionTwoButton.setText(new String(iArr, 0, i));
            actionTwoButton.setTextColor(getResources().getColor(R.color.pingit_blue));
            actionTwoButton.setBackgroundResource(R.drawable.pingit_secondary_btn_selector);
            // GONE removes the button from layout, so its branch in onClick cannot be reached in
            // this mode.
            actionOneButton.setVisibility(View.GONE);
            break;
        default:
            headerText.setText(getString(R.string.zapp_deferred_header));
            messageText.setText(getString(R.string.zapp_deferred_message));
            // The default mode gives both buttons decoded labels and the same secondary style.
            actionOneButton.setText(StringDecryptor.decryptSwap("", (short) (RandomSource2.nextRandomInt() ^ 20255)));
            short s3 = (short) (SeedGenerator2.nextInt() ^ 0x12d);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int nextChar2 = charReader2.nextChar();
                CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (s3 + i2));
                i2++;
            }
            actionTwoButton.setText(new String(iArr2, 0, i2));
            actionOneButton.setBackgroundResource(R.drawable.pingit_secondary_btn_selector);
            actionTwoButton.setBackgroundResource(R.drawable.pingit_secondary_btn_selector);

            actionOneButton.setTextColor(getResources().getColor(R.color.pingit_blue));
            actionTwoButton.setTextColor(getResources().getColor(R.color.pingit_blue));
            break;
        case 98:
            headerText.setText(getString(R.string.zapp_frozen_header));
            messageText.setText(getString(R.string.zapp_frozen_message));

            // The frozen mode gives action one the primary background with white text and action
            // two the secondary style with blue text.
            actionOneButton.setText(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff8bb4)));
            actionTwoButton.setText(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffbc51), (short) (RandomSource.nextInt() ^ 0xffffc430)));
            actionOneButton.setBackgroundResource(R.drawable.pingit_primary_btn_selector);
            actionTwoButton.setBackgroundResource(R.drawable.pingit_secondary_btn_selector);

            actionOneButton.setTextColor(getResources().getColor(R.color.white));
            actionTwoButton.setTextColor(getResources().getColor(R.color.pingit_blue));
            break;
        }
        
    }

    @Override
    public void onClick(View view) {
        // Decodes str and the extra key decryptXor once per click, before dispatching on the view
        // id. Within each button, the current label is compared case-insensitively against decoded
        // strings in order, and a label that matches none of them does nothing.
        int id = view.getId();
        short s = (short) (RandomSource.nextInt() ^ 0xffff9a47);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((s + s + s) + i));
            i++;
        }
        String str = new String(iArr, 0, i);
        String decryptXor = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 8293));
        switch (id) {
        case R.id.btnRestrictedActionOne:
            if (StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 7185), (short) (RandomSource2.nextRandomInt() ^ 21512)).equalsIgnoreCase(actionOneButton.getText().toString())) {
                Intent startReqPrimaryId = new Intent(this, RequestIdActivity.class);
                startReqPrimaryId.putExtra(decryptXor, str);
                startActivity(startReqPrimaryId);
            } else if (StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0xf82), (short) (SeedGenerator2.nextInt() ^ 20702)).equalsIgnoreCase(actionOneButton.getText().toString())) {
                Intent startBranchLVC = new Intent(this, VisitBranchActivity.class);
                short s2 = (short) (SeedGenerator2.nextInt() ^ 19654);
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int nextChar2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (((s2 + s2) + s2) + i2));
                    i2++;
                }
                startBranchLVC.putExtra(new String(iArr2, 0, i2), true);
                startActivity(startBranchLVC);
            }
            
            break;
        case R.id.btnRestrictedActionTwo:
            if (StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 19069)).equalsIgnoreCase(actionTwoButton.getText().toString())) {
                Intent startNonVerifiedLVC = new Intent(this, NonVerifyLvcActivity.class);
                startNonVerifiedLVC.putExtra(StringDecryptor.decryptSwap("", (short) (RandomSource.nextInt() ^ 0xffffb42f)), false);
                startNonVerifiedLVC.putExtra(decryptXor, str);
                short s3 = (short) (RandomSource.nextInt() ^ 0xffffc735);
                int[] iArr3 = new int["".length()];
                CharReader charReader3 = new CharReader("");
                int i3 = 0;
                while (charReader3.hasNext()) {
                    int nextChar3 = charReader3.nextChar();
                    CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                    iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (s3 + i3));
                    i3++;
                }
                startNonVerifiedLVC.putExtra(new String(iArr3, 0, i3), true);
                startActivity(startNonVerifiedLVC);
            } else if (StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x158)).equalsIgnoreCase(actionTwoButton.getText().toString())) {
                Intent startLocSearch = new Intent(this, LocationSearchActivity.class);
                // Opens location search with a single decoded boolean extra set to true.
                startLocSearch.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc807), (short) (SeedGenerator.seedInt() ^ 0xffff9b72)), true);
                startActivity(startLocSearch);
            } else if (StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0xc64), (short) (RandomSource2.nextRandomInt() ^ 0x1ec4)).equalsIgnoreCase(actionTwoButton.getText().toString())) {
                // The third label for action two sends the report email instead of opening a
                // screen.
                sendReportEmail();
            }
            
            break;
        default:
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Required by ViewPager.OnPageChangeListener; scroll state is not used.
        return;
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Required by the listener interface; scroll offsets are not tracked.
        return;
        
    }

    @Override
    public void onPageSelected(int positon) {
        // Maps the selected position to the green dot. For example, position 1 turns dots one and
        // three grey and dot two green, and a position above 2 leaves all dots unchanged.
        if (positon == FIRST_PAGE_INDEX) {
            dotOne.setBackgroundResource(R.drawable.circle_green);
            dotTwo.setBackgroundResource(R.drawable.circle_grey);
            dotThree.setBackgroundResource(R.drawable.circle_grey);
            
        } else if (positon == SECOND_PAGE_INDEX) {
            dotOne.setBackgroundResource(R.drawable.circle_grey);
            dotTwo.setBackgroundResource(R.drawable.circle_green);
            dotThree.setBackgroundResource(R.drawable.circle_grey);
            
        } else if (positon == LAST_PAGE_INDEX) {
            dotOne.setBackgroundResource(R.drawable.circle_grey);
            dotTwo.setBackgroundResource(R.drawable.circle_grey);
            dotThree.setBackgroundResource(R.drawable.circle_green);
            
        }
        
    }
}
