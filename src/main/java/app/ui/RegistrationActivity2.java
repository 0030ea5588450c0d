/*
 * Runs a three-page introduction screen whose continue button starts an activation request; the
 * statuses that follow decide which screen opens next. onCreate reads the launch source,
 * overwrites one preference entry and builds the views. Whether the source matches a fixed value
 * decides if the continue button and privacy link are shown. Continue shows the progress dialog
 * and dispatches the first action through ActionDispatcher2. onStatus then either dispatches the
 * next action or submits stored names, opens EnterCodeActivity or opens PayReviewActivity. Result
 * codes 99, 904, 905 and 906 reach the caller through setResult before the screen finishes.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

/**
 * Listens both for its own clicks and for page changes of the learn-more pager; these listeners
 * are registered in initViews and setupPager.
 */
public class RegistrationActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Button continueButton = null;
    private LinearLayout progressBar = null, progressBar2 = null;
    public LinearLayout progressContainer = null;
    private ViewPager learnMorePager = null;
    /**
     * Configuration read from params in initViews; when it is absent or its third value is blank,
     * the continue button is enabled there.
     */
    private TopupConfig sessionState = null;
    /**
     * Launch-source extra set in onCreate. It is compared there to set isRegistered and again in
     * onBackPressed, so both uses depend on onCreate having stored it.
     */
    private String source = null;
    private boolean isRegistered = false;
    /**
     * Two rows of three indicator dots, recolored together by onPageSelected; the lower row
     * changes only while progressBar2 is visible.
     */
    private View separator1 = null,
            dot1Upper = null,
            dot2Upper = null,
            dot3Upper = null,
            dot1Lower = null,
            dot2Lower = null,
            dot3Lower = null;
    private TextView privacyText;
    /**
     * Set in initViews only when a second intent extra matches a fixed value. In onStatus it
     * chooses between submitting the stored names and opening EnterCodeActivity.
     */
    private boolean fromExtraCheck = false;
    /**
     * Inclusive upper bound on the full name's length in onStatus: a 37-character name passes, a
     * 38-character one ends the screen with result 906.
     */
    private static final int MAX_NAME_LENGTH = 37;
    /**
     * Inclusive bound on the short name, checked in both name branches of onStatus: 18 characters
     * pass, 19 give result 906.
     */
    private static final int MAX_SHORT_NAME_LENGTH = 18;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_DOUBLE = 2;
    /**
     * Sent as the secondary-mode argument by both submit methods, where it travels as the string
     * "0".
     */
    private static final int MODE_NONE = 0;
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;

    /**
     * Three parallel arrays handed together to FragmentTabsAdapter in setupPager. Each holds three
     * entries, matching the three positions onPageSelected handles.
     */
    private int learnImages[] = {
            R.drawable.img_pbba_learn_1,
            R.drawable.img_pbba_learn_2,
            R.drawable.img_pbba_learn_3};

    private int learnHeaders[] = {
            R.string.zapp_learn_more_header_1,
            R.string.zapp_learn_more_header_2,
            R.string.zapp_learn_more_header_3};

    private int learnBodies[] = {
            R.string.zapp_learn_more_1,
            R.string.zapp_learn_more_2,
            R.string.zapp_learn_more_3};

    /**
     * Created once in setupPager from the three arrays and this activity's support fragment
     * manager.
     */
    private FragmentTabsAdapter pagerAdapter;
    private boolean pagerReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zapp_activate_registration);

        // The source extra's name is built at run time from a code-point sequence. Each code point
        // goes through its CharMapper to an index, is shifted down by sourceKey plus its position,
        // and is mapped back. The same pattern, with other keys, sums and signs, builds every key,
        // tag and message string further down.
        Intent intent = getIntent();
        short sourceKey = (short) (RandomSource.nextInt() ^ 0xffffb6fe);
        int[] sourceCodes = new int["".length()];
        CodePointReader sourceReader = new CodePointReader("");
        int sourceCount = 0;
        while (sourceReader.hasNext()) {
            int code = sourceReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            sourceCodes[sourceCount] = mapper.fromIndex(mapper.toIndex(code) - (sourceKey + sourceCount));
            sourceCount++;
        }
        // getStringExtra returns null when the extra is missing, and the equals call below needs a
        // value, so the launching intent must carry this extra.
        source = intent.getStringExtra(new String(sourceCodes, 0, sourceCount));

        // Only an exact, case-sensitive match sets isRegistered. initViews reads the flag to show
        // or hide the continue button and privacy link, so this must run before initViews.
        isRegistered = source.equals(StringDecryptor.decryptRolling("", (short) (RandomSource.nextInt() ^ 0xffffc19a)));
        // Runs on every creation before the views are built, so the preference value is rewritten
        // each time the activity is created.
        resetPreferences();
        initViews();
    }

    private void resetPreferences(){
        // The preference file and the key written inside it share one name.
        String prefName = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6cd8));
        SharedPreferences sp = getSharedPreferences(prefName, MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(prefName,
                StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3658)));
        // commit writes synchronously, so the value is stored before initViews runs.
        edit.commit();
    }

    private void initViews() {
        continueButton = (Button) findViewById(R.id.btnContinue);
        // The cast requires the button's background to be a GradientDrawable; any other drawable
        // type throws ClassCastException here. The 1-pixel white stroke outlines the button.
        GradientDrawable gd = (GradientDrawable) continueButton
                .getBackground();
        gd.setStroke(1, getResources().getColor(R.color.white));

        learnMorePager = (ViewPager) findViewById(R.id.learnMorePager);
        progressBar = (LinearLayout) findViewById(R.id.llProgressBar);
        progressBar2 = (LinearLayout) findViewById(R.id.llProgressBar2);

        separator1 = findViewById(R.id.separator_1);
        dot1Upper = findViewById(R.id.dot01);
        dot2Upper = findViewById(R.id.dot02);
        dot3Upper = findViewById(R.id.dot03);
        dot1Lower = findViewById(R.id.dot011);
        dot2Lower = findViewById(R.id.dot022);
        dot3Lower = findViewById(R.id.dot033);

        privacyText = (TextView) findViewById(R.id.txtDataPrivacy);
        privacyText.setOnClickListener(this);

        // The pager is set up in both registration states, before the branch below decides which
        // controls are shown.
        setupPager();

        if (isRegistered) {
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setOnClickListener(this);
            privacyText.setVisibility(View.VISIBLE);
            // The spans run from the first occurrence of linkText to the end of the text, so
            // everything after the link text is also clickable and bold. The text must contain
            // linkText, because indexOf returns -1 otherwise and setSpan then throws.
            String privacyTextVal = privacyText.getText().toString();

            SpannableString spannableString = new SpannableString(
                    privacyTextVal);

            HostClickSpan clickableSpan = new HostClickSpan(this);
            String linkText = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffb6ff));
            spannableString.setSpan(clickableSpan, privacyTextVal.indexOf(linkText), privacyTextVal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan style = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(style, privacyTextVal.indexOf(linkText), privacyTextVal.length(), 0);
            privacyText.setText(spannableString);

            privacyText.setLinkTextColor(getResources().getColor(R.color.white));
            // LinkMovementMethod routes taps inside the text to its clickable spans. privacyText
            // also has this activity as its plain click listener, and onClick answers that by
            // opening the home screen.
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            continueButton.setVisibility(View.GONE);
            privacyText.setVisibility(View.GONE);
            // Without registration only progressBar is made visible. progressBar2 keeps its layout
            // visibility, which onPageSelected checks before touching the lower dots.
            progressBar.setVisibility(View.VISIBLE);
        }

        // Builds the params key for the stored configuration, this time adding the key twice plus
        // the position to each index.
        short configKey = (short) (RandomSource2.nextRandomInt() ^ 0x5041);
        int[] configCodes = new int["".length()];
        CodePointReader configReader = new CodePointReader("");
        int configCount = 0;
        while (configReader.hasNext()) {
            int code = configReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            configCodes[configCount] = mapper.fromIndex(configKey + configKey + configCount + mapper.toIndex(code));
            configCount++;
        }
        String configName = new String(configCodes, 0, configCount);
        // params comes from BaseActivity; when it has no entry under the key, sessionState stays
        // null.
        if (params.get(configName) != null) {
            sessionState = (TopupConfig) params.get(configName);
        }
        // Reset explicitly, so the flag is true only when the extra below is present and matches.
        fromExtraCheck = false;
        Intent intent = getIntent();
        short extraKey = (short) (SeedGenerator.seedInt() ^ 0xffffc3c3);
        short extraOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa370);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraCount = 0;
        while (extraReader.hasNext()) {
            int code = extraReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            extraCodes[extraCount] = mapper.fromIndex(mapper.toIndex(code) - (extraKey + extraCount) - extraOffset);
            extraCount++;
        }
        String extraName = new String(extraCodes, 0, extraCount);
        // A missing extra leaves fromExtraCheck false. When present, the value is read again
        // through getIntent() and compared, ignoring case, with the string built below.
        if (intent.getStringExtra(extraName) != null) {
            String extraValue = getIntent().getStringExtra(extraName);
            short valueKey = (short) (SeedGenerator.seedInt() ^ 0xffff9b46);
            short valueOffset = (short) (SeedGenerator.seedInt() ^ 0xffffca8c);
            int[] valueCodes = new int["".length()];
            CodePointReader valueReader = new CodePointReader("");
            int valueCount = 0;
            while (valueReader.hasNext()) {
                int code = valueReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                valueCodes[valueCount] = mapper.fromIndex(valueKey + valueCount + mapper.toIndex(code) + valueOffset);
                valueCount++;
            }
            // equalsIgnoreCase means a difference in letter case alone still sets the flag.
            if (extraValue.equalsIgnoreCase(new String(valueCodes, 0, valueCount))) {
                fromExtraCheck = true;
            }
        }

        // The null test comes first, so getThirdValue is never called on a null sessionState. In
        // this case a verbose log line is written and the continue button is enabled; otherwise
        // the button keeps its enabled state from the layout.
        if (sessionState == null || AppUtils2.isBlank(sessionState.getThirdValue())) {
            short tagKey = (short) (RandomSource.nextInt() ^ 0xffffa941);
            short tagOffset = (short) (RandomSource.nextInt() ^ 0xffffed0b);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagCount = 0;
            while (tagReader.hasNext()) {
                int code = tagReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                tagCodes[tagCount] = mapper.fromIndex(mapper.toIndex(code) - (tagKey + tagCount) + tagOffset);
                tagCount++;
            }
            String tag = new String(tagCodes, 0, tagCount);
            short messageKey = (short) (SeedGenerator2.nextInt() ^ 0x1431);
            short messageOffset = (short) (SeedGenerator2.nextInt() ^ 0x28d2);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageCount = 0;
            while (messageReader.hasNext()) {
                int code = messageReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                messageCodes[messageCount] = mapper.fromIndex(messageKey + messageCount + mapper.toIndex(code) - messageOffset);
                messageCount++;
            }
            LogUtil.verbose(tag, new String(messageCodes, 0, messageCount));
            continueButton.setEnabled(true);
        }
    }

    private void setupPager() {
        // The transformer gets the id of the background image view in each page layout.
        ParallaxPageTransformer transformer = new ParallaxPageTransformer(R.id.zapp_learn_more_background_image_view);
        pagerAdapter = new FragmentTabsAdapter(this, getSupportFragmentManager(),
                learnImages, learnBodies, learnHeaders);
        // false keeps the default drawing order of the pages.
        learnMorePager.setPageTransformer(false, transformer);
        learnMorePager.setAdapter(pagerAdapter);
        // Page changes come back to this activity, and onPageSelected recolors the indicator dots
        // from them.
        learnMorePager.addOnPageChangeListener(this);
        pagerReady = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The continue button only gets this listener when isRegistered is true, so this branch
        // runs only in the registered state.
        if (id == R.id.btnContinue) {
            // The registration flag is logged as the string "true" or "false" before the request
            // starts.
            String registered = isRegistered + "";
            short tagKey = (short) (SeedGenerator2.nextInt() ^ 0x7fdf);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagCount = 0;
            while (tagReader.hasNext()) {
                int code = tagReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                tagCodes[tagCount] = mapper.fromIndex(tagKey + tagCount + mapper.toIndex(code));
                tagCount++;
            }
            LogUtil.verbose(new String(tagCodes, 0, tagCount), registered);
            requestActivation();
        } else if (id == R.id.txtDataPrivacy) {
            // The privacy text's listener is set whatever the registration state, though the text
            // is hidden when unregistered; a tap opens the home screen with false as the second
            // argument.
            AppUtils2.startHomeActivity(RegistrationActivity2.this, false);
        }
    }

    private void requestActivation() {
        // Shows the progress dialog with a message built at run time, then dispatches the
        // activation action, passing this activity as the listener.
        short eventKey = (short) (RandomSource2.nextRandomInt() ^ 0x3140);
        short eventOffset = (short) (RandomSource2.nextRandomInt() ^ 0x5add);
        int[] eventCodes = new int["".length()];
        CodePointReader eventReader = new CodePointReader("");
        int eventCount = 0;
        while (eventReader.hasNext()) {
            int code = eventReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            eventCodes[eventCount] = mapper.fromIndex(mapper.toIndex(code) - (eventKey + eventCount) + eventOffset);
            eventCount++;
        }
        trackEvent("", new String(eventCodes, 0, eventCount), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(RegistrationActivity2.this);
        short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffffebed);
        short actionOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd7bd);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            int code = actionReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            actionCodes[actionCount] = mapper.fromIndex(actionKey + actionCount + mapper.toIndex(code) - actionOffset);
            actionCount++;
        }
        // null as the third argument sends this action without arguments, whereas the name submits
        // pass a string array.
        dispatcher.dispatch(new String(actionCodes, 0, actionCount), this, null);
    }

    @Override
    public void onMessage(final String uiAction, final String targetActivity, ResultWrapper resultWrapper) {
        // Only one uiAction value, compared ignoring case, is handled here; every other action
        // goes to BaseActivity.
        if (uiAction.equalsIgnoreCase(StringDecryptor.decryptPaired("", (short) (SeedGenerator2.nextInt() ^ 0x7694), (short) (SeedGenerator2.nextInt() ^ 0x4060)))) {
            final Intent intent = new Intent();
            // The result intent carries the target activity name and resultWrapper's secondary
            // value under two separate keys.
            intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x1014), (short) (RandomSource2.nextRandomInt() ^ 0x6860)), targetActivity);
            final String request = resultWrapper.getSecondary();
            short requestKey = (short) (RandomSource2.nextRandomInt() ^ 0x672b);
            short requestOffset = (short) (RandomSource2.nextRandomInt() ^ 0x63be);
            int[] requestCodes = new int["".length()];
            CodePointReader requestReader = new CodePointReader("");
            int requestCount = 0;
            while (requestReader.hasNext()) {
                int code = requestReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                requestCodes[requestCount] = mapper.fromIndex(mapper.toIndex(code) - (requestKey + requestCount) + requestOffset);
                requestCount++;
            }
            intent.putExtra(new String(requestCodes, 0, requestCount), request);
            // 904 is also a code that onActivityResult passes on unchanged, so the caller sees the
            // same code whether it comes from here or from a child screen.
            setResult(904, intent);
            finish();
        } else {
            super.onMessage(uiAction, targetActivity, resultWrapper);
        }
    }

    @Override
    public void onStatus(String targetActivity, ResultWrapper resultWrapper) {
        // BaseActivity handles each status first; the branching below runs after it every time.
        super.onStatus(targetActivity, resultWrapper);

        short startKey = (short) (RandomSource.nextInt() ^ 0xfffffaeb);
        short startOffset = (short) (RandomSource.nextInt() ^ 0xffffa097);
        int[] startCodes = new int["".length()];
        CodePointReader startReader = new CodePointReader("");
        int startCount = 0;
        while (startReader.hasNext()) {
            int code = startReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            startCodes[startCount] = mapper.fromIndex(startKey + startCount + mapper.toIndex(code) - startOffset);
            startCount++;
        }
        // isInitialResponse is a case-sensitive match against one fixed name, while nextAction is
        // compared ignoring case further down, so the two checks treat mixed case differently.
        final boolean isInitialResponse = targetActivity.equals(new String(startCodes, 0, startCount));
        short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffff8514);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            int code = actionReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            actionCodes[actionCount] = mapper.fromIndex(mapper.toIndex(code) - (actionKey + actionKey + actionKey + actionCount));
            actionCount++;
        }
        // Built before the branch, because the initial branch dispatches nextAction and the other
        // branch compares the target with it.
        final String nextAction = new String(actionCodes, 0, actionCount);

        // First response: the progress dialog is shown again and nextAction is dispatched with
        // this activity as the listener and no arguments.
        if (isInitialResponse) {
            short eventKey = (short) (SeedGenerator.seedInt() ^ 0xffffc3d2);
            int[] eventCodes = new int["".length()];
            CodePointReader eventReader = new CodePointReader("");
            int eventCount = 0;
            while (eventReader.hasNext()) {
                int code = eventReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                eventCodes[eventCount] = mapper.fromIndex(eventKey + eventKey + eventKey + eventCount + mapper.toIndex(code));
                eventCount++;
            }
            trackEvent("", new String(eventCodes, 0, eventCount), false);
            ActionDispatcher2
                    .forActivity(RegistrationActivity2.this).dispatch(nextAction, RegistrationActivity2.this, null);
        } else {
            final boolean isNextAction = targetActivity.equalsIgnoreCase(nextAction);
            short flagKey = (short) (SeedGenerator2.nextInt() ^ 0x717);
            int[] flagCodes = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagCount = 0;
            while (flagReader.hasNext()) {
                int code = flagReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                flagCodes[flagCount] = mapper.fromIndex(mapper.toIndex(code) - (flagKey + flagKey + flagCount));
                flagCount++;
            }
            // Put as true both on the EnterCodeActivity intent and on the PayReviewActivity intent
            // below.
            final String extraFlagKey = new String(flagCodes, 0, flagCount);
            if (isNextAction) {
                // The stored configuration is replaced by the payload only when an entry already
                // exists under the key; an absent entry stays absent. The cast requires the
                // payload to be a TopupConfig.
                final String configKey = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff94b2));
                if (params.get(configKey) != null) {
                    final TopupConfig control = (TopupConfig) resultWrapper
                            .getPayload();
                    params.put(configKey, control);
                }
                if (fromExtraCheck) {
                    final String nameKey = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x714e));
                    final Object nameValue = params.get(nameKey);
                    final String shortNameKey = StringDecryptor.decryptRolling("", (short) (RandomSource.nextInt() ^ 0xffffd2fc));
                    // Both names present: each must be within its length limit and pass
                    // matchesPattern4, otherwise the screen ends with result 906. For example, a
                    // 37-character name with an 18-character short name goes on to the pattern
                    // check, while a 38-character name ends with 906 at once.
                    if (nameValue != null
                            && params.get(shortNameKey) != null) {
                        final String name = (String) params
                                .get(nameKey);
                        final String shortName = (String) params
                                .get(shortNameKey);
                        if (name.length() <= MAX_NAME_LENGTH && shortName.length() <= MAX_SHORT_NAME_LENGTH) {
                            if (AppUtils2.matchesPattern4(name) && AppUtils2.matchesPattern4(shortName))
                                submitNamePair(name, shortName, FLAG_TWO, MODE_NONE, true);
                            else {
                                setResult(906);
                                finish();
                            }
                        } else {
                            setResult(906);
                            finish();
                        }
                    } else {
                        // Only the short name present: the same limit and pattern check apply to
                        // it alone. When the short name is missing, neither submit runs and
                        // nothing more happens in this call.
                        if (params.get(nameKey) == null && params.get(shortNameKey) != null) {
                            final String shortName = (String) params
                                    .get(shortNameKey);
                            if (shortName.length() <= MAX_SHORT_NAME_LENGTH) {
                                if (AppUtils2.matchesPattern4(shortName)) {
                                    submitSingleName(shortName, FLAG_TWO, MODE_NONE, true);
                                } else {
                                    setResult(906);
                                    finish();
                                }
                            } else {
                                setResult(906);
                                finish();
                            }
                        }
                    }
                } else {
                    // Without the extra match, EnterCodeActivity opens with two boolean extras set
                    // to true and request code 905, and this activity finishes right after
                    // starting it.
                    Intent intent = new Intent(
                            RegistrationActivity2.this,
                            EnterCodeActivity.class);
                    short enterKey = (short) (RandomSource.nextInt() ^ 0xffffd7b6);
                    short enterOffset = (short) (RandomSource.nextInt() ^ 0xffffc959);
                    int[] enterCodes = new int["".length()];
                    CodePointReader enterReader = new CodePointReader("");
                    int enterCount = 0;
                    while (enterReader.hasNext()) {
                        int code = enterReader.next();
                        CharMapper mapper = CharMapper.forCode(code);
                        enterCodes[enterCount] = mapper.fromIndex(mapper.toIndex(code) - (enterKey + enterCount) - enterOffset);
                        enterCount++;
                    }
                    intent.putExtra(new String(enterCodes, 0, enterCount), true);
                    intent.putExtra(extraFlagKey, true);
                    startActivityForResult(intent, 905);
                    finish();
                }
            } else {
                // Targets other than nextAction are compared, ignoring case, with one more fixed
                // name; any other target gets no handling here beyond BaseActivity's.
                short paymentKey = (short) (RandomSource.nextInt() ^ 0xffffe248);
                short paymentOffset = (short) (RandomSource.nextInt() ^ 0xffff80d6);
                int[] paymentCodes = new int["".length()];
                CodePointReader paymentReader = new CodePointReader("");
                int paymentCount = 0;
                while (paymentReader.hasNext()) {
                    int code = paymentReader.next();
                    CharMapper mapper = CharMapper.forCode(code);
                    paymentCodes[paymentCount] = mapper.fromIndex(paymentKey + paymentCount + mapper.toIndex(code) + paymentOffset);
                    paymentCount++;
                }
                if (targetActivity.equalsIgnoreCase(new String(paymentCodes, 0, paymentCount))) {
                    // The cast requires a PaymentState payload for this target. It is stored in
                    // params under a key built below, and its isLoading value goes on the intent
                    // as a boolean extra.
                    PaymentState paymentState = (PaymentState) resultWrapper
                            .getPayload();
                    short stateKey = (short) (SeedGenerator2.nextInt() ^ 0x317c);
                    short stateOffset = (short) (SeedGenerator2.nextInt() ^ 0x5df);
                    int[] stateCodes = new int["".length()];
                    CodePointReader stateReader = new CodePointReader("");
                    int stateCount = 0;
                    while (stateReader.hasNext()) {
                        int code = stateReader.next();
                        CharMapper mapper = CharMapper.forCode(code);
                        stateCodes[stateCount] = mapper.fromIndex(mapper.toIndex(code) - (stateKey + stateCount) + stateOffset);
                        stateCount++;
                    }
                    params.put(new String(stateCodes, 0, stateCount), paymentState);
                    Intent intent = new Intent(RegistrationActivity2.this,
                            PayReviewActivity.class);
                    final boolean isLoading = paymentState.isLoading();
                    // The loading flag's key comes from StringDecryptor, while the second extra
                    // reuses extraFlagKey built earlier.
                    intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5432), (short) (SeedGenerator2.nextInt() ^ 0x6410)), isLoading);
                    intent.putExtra(extraFlagKey, true);
                    startActivityForResult(intent, 905);
                    finish();
                }
            }
        }
    }

    /**
     * Shows the progress dialog, then dispatches an action with five string arguments in this
     * order: name, short name, flag, secondary mode, partition value. Called from onStatus, this
     * gives {name, shortName, "2", "0", "true"}.
     */
    private void submitNamePair(String name, String shortName, int flag, int secondaryMode, boolean partitionValue) {
        short eventKey = (short) (RandomSource.nextInt() ^ 0xffffe595);
        int[] eventCodes = new int["".length()];
        CodePointReader eventReader = new CodePointReader("");
        int eventCount = 0;
        while (eventReader.hasNext()) {
            int code = eventReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            eventCodes[eventCount] = mapper.fromIndex(mapper.toIndex(code) - (eventKey + eventKey + eventCount));
            eventCount++;
        }
        trackEvent("", new String(eventCodes, 0, eventCount), false);
        String[] args = {name, shortName, String.valueOf(flag), String.valueOf(secondaryMode), String.valueOf(partitionValue)};
        ActionDispatcher2.forActivity(RegistrationActivity2.this)
                .dispatch(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4ec8)), this, args);
    }

    /**
     * Single-name counterpart of submitNamePair. It sends four arguments without the full name,
     * giving {shortName, "2", "0", "true"} from onStatus, and its action name is built at run time
     * rather than by StringDecryptor.
     */
    private void submitSingleName(String shortName, int flag, int secondaryMode, boolean partitionValue) {
        short eventKey = (short) (RandomSource2.nextRandomInt() ^ 0x8e4);
        int[] eventCodes = new int["".length()];
        CodePointReader eventReader = new CodePointReader("");
        int eventCount = 0;
        while (eventReader.hasNext()) {
            int code = eventReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            eventCodes[eventCount] = mapper.fromIndex(mapper.toIndex(code) - (eventKey + eventKey + eventKey + eventCount));
            eventCount++;
        }
        trackEvent("", new String(eventCodes, 0, eventCount), false);
        String[] args = {shortName, String.valueOf(flag), String.valueOf(secondaryMode), String.valueOf(partitionValue)};
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(RegistrationActivity2.this);
        short actionKey = (short) (SeedGenerator2.nextInt() ^ 0x3ab0);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            int code = actionReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            actionCodes[actionCount] = mapper.fromIndex(actionKey + actionKey + actionKey + actionCount + mapper.toIndex(code));
            actionCount++;
        }
        dispatcher.dispatch(new String(actionCodes, 0, actionCount), this, args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 99, 904 and 905 are passed on unchanged to this screen's caller before finishing.
        // 907 finishes without setting a result here, so the caller gets whatever result was set
        // last. Any other code leaves the screen open, and super is called in every case.
        if (resultCode == 99) {
            setResult(99);
            finish();
        } else if (resultCode == 904) {
            setResult(904);
            finish();
        } else if (resultCode == 905) {
            setResult(905);
            finish();
        } else if (resultCode == 907) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The comparison with source decides the result: a matching source finishes without
        // setting a result here, and any other source sets 99 first. super.onBackPressed runs in
        // both cases.
        short backKey = (short) (SeedGenerator.seedInt() ^ 0xffffcd58);
        int[] backCodes = new int["".length()];
        CodePointReader backReader = new CodePointReader("");
        int backCount = 0;
        while (backReader.hasNext()) {
            int code = backReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            backCodes[backCount] = mapper.fromIndex(mapper.toIndex(code) - (backKey + backKey + backCount));
            backCount++;
        }
        if (source
                .equals(new String(backCodes, 0, backCount))) {
            finish();
        } else {
            setResult(99);
        }
        super.onBackPressed();
    }

    /**
     * Scroll state and offsets are not used; only onPageSelected changes the dots.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position p turns dot p+1 of the upper row white and the others dark, so position 1 gives
        // dark, white, dark. The lower row follows only while progressBar2 is visible, and
        // positions above 2 change nothing.
        if (position == 0) {
            dot1Upper
                    .setBackgroundResource(R.drawable.circle_white);
            dot2Upper
                    .setBackgroundResource(R.drawable.circle_dark);
            dot3Upper
                    .setBackgroundResource(R.drawable.circle_dark);
            if (progressBar2.getVisibility() == View.VISIBLE) {
                dot1Lower.setBackgroundResource(R.drawable.circle_white);
                dot2Lower.setBackgroundResource(R.drawable.circle_dark);
                dot3Lower.setBackgroundResource(R.drawable.circle_dark);
            }
        } else if (position == 1) {
            dot1Upper
                    .setBackgroundResource(R.drawable.circle_dark);
            dot2Upper
                    .setBackgroundResource(R.drawable.circle_white);
            dot3Upper
                    .setBackgroundResource(R.drawable.circle_dark);
            if (progressBar2.getVisibility() == View.VISIBLE) {
                dot1Lower.setBackgroundResource(R.drawable.circle_dark);
                dot2Lower.setBackgroundResource(R.drawable.circle_white);
                dot3Lower.setBackgroundResource(R.drawable.circle_dark);
            }
        } else if (position == 2) {
            dot1Upper
                    .setBackgroundResource(R.drawable.circle_dark);
            dot2Upper
                    .setBackgroundResource(R.drawable.circle_dark);
            dot3Upper
                    .setBackgroundResource(R.drawable.circle_white);
            if (progressBar2.getVisibility() == View.VISIBLE) {
                dot1Lower.setBackgroundResource(R.drawable.circle_dark);
                dot2Lower.setBackgroundResource(R.drawable.circle_dark);
                dot3Lower.setBackgroundResource(R.drawable.circle_white);
            }
        }
    }

    /**
     * Static accessor for a given instance's privacy text view; it returns null until initViews
     * has run.
     */
    public static TextView getPrivacyText(RegistrationActivity2 value) {
        return value.privacyText;
    }

    // Called with an empty title, a message and false just before a request goes out, as on the
    // business registration screen: the shared progress dialog stands while the request runs.
    private void trackEvent(String title, String message, boolean cancelable) {
        showProgressDialog(title, message, cancelable);
    }
}
