/*
 * Runs a screen where the user types a six-character code, and lays the screen out according to
 * the account state that a background action reports. onCreate reads a mode flag from the
 * launching intent, writes one preferences entry, binds views and listeners, and then requestLvc
 * dispatches the first action. Replies to dispatched actions are handled by onStatus: a state
 * reply sets the flag fields and calls renderState, and a profile reply either opens a page or
 * dispatches a follow-up action. The follow-up reply picks the next activity and closes this one
 * with result 99. Error replies go to onMessage, which restores the entry controls and shows a
 * dialog.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

/**
 * One instance serves as the click listener for both buttons and the text watcher for the code
 * field, and it is passed as the receiver wherever an action is dispatched. State shared between
 * replies therefore lives in the fields below.
 */
public class NonVerifyLvcActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Copied from isEnabled() of a state reply. Until that reply arrives it stays false, so
     * renderState's entry-form branch is the default path.
     */
    private boolean hasLvcState = false;
    private Button verifyButton = null;
    private Button usePingitButton = null;
    private ImageView logoImage;
    private TextView titleText = null;
    private TextView messageText = null;
    private TextView appUseText = null;
    private EditText lvcInput = null;
    // Regex removed from the name and token before they are shown
    private String stripPattern = StringCipher.decrypt("", (short) (RandomSource.nextInt() ^ 0xffffa118),
            (short) (RandomSource.nextInt() ^ 0xffffc568));
    /**
     * Two alternative spacers. renderState shows the upper one and hides the middle one in
     * nonVerifyMode, and does the reverse otherwise, so only one gap appears around the verify
     * area.
     */
    private Space verifyAccAboveSpace, middleSpace;
    /**
     * Set from isValid() on the profile reply and read only on the later follow-up reply, where a
     * timeout of 100 picks the next activity. The profile reply must therefore come first, or the
     * field still holds its default false.
     */
    private boolean resultFlag;
    /**
     * Holds isFlagged() from the session table, written both on profile replies and on state
     * replies, and copied into params under the same key each time.
     */
    private boolean cachedFlag;
    /**
     * Set from isVisible() of a state reply. In renderState's third branch it chooses between the
     * long plain-text message and the shorter HTML one.
     */
    private boolean lockedFlag;
    private LinearLayout layoutBottom, layoutTop, layoutMiddle, layoutTopAlt;
    /**
     * The name from the last state reply with stripPattern removed, used inside the expired-code
     * message. If an expired error arrives before any state reply, StringBuilder.append writes the
     * text null in its place.
     */
    private String maskedText;
    /**
     * Read once in onCreate; it defaults to true when the intent lacks the extra. It changes which
     * controls renderState and onMessage show, and whether a profile reply opens a page at once or
     * dispatches a follow-up action.
     */
    private boolean nonVerifyMode;

    /**
     * Android creates activities through this public no-argument constructor. All setup therefore
     * waits for onCreate.
     */
    public NonVerifyLvcActivity() {
    }

    /**
     * Static accessor that gives code outside an instance the inherited context field.
     */
    public static Context contextOf(NonVerifyLvcActivity activity) {
        return activity.context;
    }

    /**
     * Returns the inherited viewState field; presenterOf below returns the same field, so either
     * accessor gives the same object.
     */
    public static MainApplication2 getPresenter(NonVerifyLvcActivity activity) {
        return activity.viewState;
    }

    // An action of this screen names the page the flow goes on to.
    private void performAction(String action) {
        openActivity(action);
    }

    // Opened from inside another flow: back hands the user to the main screen instead of the
    // screen underneath.
    private void handleBackNavigation() {
        broadcastResult(new TypedValue2(NavigationTarget.MAIN, screenName, null));
    }

    /**
     * postMessage and postStatus behave the same way: both forward the action name to
     * performAction and so open that page.
     */
    public static void postMessage(NonVerifyLvcActivity activity, String action) {
        activity.performAction(action);
    }

    public static void postStatus(NonVerifyLvcActivity activity, String action) {
        activity.performAction(action);
    }

    public static MainApplication2 presenterOf(NonVerifyLvcActivity activity) {
        return activity.viewState;
    }

    /**
     * Replaces the inherited sessionManager and returns the same object, so a caller can use the
     * result straight away.
     */
    public static SessionConfig3 setSession(NonVerifyLvcActivity activity, SessionConfig3 session) {
        activity.sessionManager = session;
        return session;
    }

    /**
     * Must run after bindViews, because these fields start as null and calling a method on them
     * earlier would throw a NullPointerException. The text listener is what drives the verify
     * button's enabled state through afterTextChanged.
     */
    private void bindListeners() {
        this.lvcInput.addTextChangedListener(this);
        this.verifyButton.setOnClickListener(this);
        this.usePingitButton.setOnClickListener(this);
    }

    /**
     * Every lookup depends on setContentView having already installed the layout; otherwise
     * findViewById returns null and later visibility calls fail.
     */
    private void bindViews() {
        this.verifyButton = (Button)this.findViewById(R.id.btnVerifyAccount);
        this.usePingitButton = (Button)this.findViewById(R.id.btnUsePingit);
        this.appUseText = (TextView)this.findViewById(R.id.msgAppUseText);
        this.lvcInput = (EditText)this.findViewById(R.id.enterLVC);
        this.layoutBottom = (LinearLayout)this.findViewById(R.id.llBottom);
        this.layoutTop = (LinearLayout)this.findViewById(R.id.llTop);
        this.layoutMiddle = (LinearLayout)this.findViewById(R.id.llMiddle);
        this.logoImage = (ImageView)this.findViewById(R.id.imageView1);
        this.layoutTopAlt = (LinearLayout)this.findViewById(R.id.llTop1);
        this.messageText = (TextView)this.findViewById(R.id.msgText);
        this.titleText = (TextView)this.findViewById(R.id.msgTitle);
        this.verifyAccAboveSpace = (Space)this.findViewById(R.id.verifyAccAboveSpace);
        this.middleSpace = (Space)this.findViewById(R.id.middleSpace);
    }

    /**
     * Logs the state, wraps the name and the token in the same prefix and suffix, and then picks
     * one of three layouts. The three cases are the name test at the first branch, the case with
     * no LVC state, and the case with LVC state, which is split again by lockedFlag.
     */
    private void renderState(SettingsState state) {
        // Each loop of this shape walks the code points of a literal and passes each one through
        // CharMapper, offset by a key, the running index and sometimes a salt. The key comes from
        // RandomSource2 XOR a constant. The result has one character per code point, because the
        // array is sized from the literal and only tagLength entries are copied.
        short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0x197a);
        short tagSalt = (short) (RandomSource2.nextRandomInt() ^ 0x3eae);
        int[] tagCodes = new int["".length()];
        StringCursor tagCursor = new StringCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            tagCodes[tagLength] = mapper.fromCode(tagKey + tagLength + mapper.toCode(codePoint) - tagSalt);
            tagLength++;
        }
        String logTag = new String(tagCodes, 0, tagLength);
        short entryKey = (short) (RandomSource2.nextRandomInt() ^ 0x76ee);
        int[] entryCodes = new int["".length()];
        StringCursor entryCursor = new StringCursor("");
        int entryLength = 0;
        while (entryCursor.hasNext()) {
            int codePoint = entryCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            entryCodes[entryLength] = mapper.fromCode(mapper.toCode(codePoint) - (entryKey + entryKey + entryKey + entryLength));
            entryLength++;
        }
        LogUtil.info(logTag, new String(entryCodes, 0, entryLength));
        // The prefix built next is kept in a variable so the token below can be wrapped with
        // exactly the same text as the name.
        String name = state.getName();
        StringBuilder nameBuilder = new StringBuilder();
        short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffff9c39);
        int[] prefixCodes = new int["".length()];
        StringCursor prefixCursor = new StringCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int codePoint = prefixCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            prefixCodes[prefixLength] = mapper.fromCode(prefixKey + prefixKey + prefixKey + prefixLength + mapper.toCode(codePoint));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        // StringBuilder.append returns the same builder, so nameWithPrefix and nameBuilder are one
        // object. Appending the suffix then completes wrappedName.
        StringBuilder nameWithPrefix = nameBuilder.append(prefix).append(name);
        short suffixKey = (short) (RandomSource2.nextRandomInt() ^ 0x1d63);
        int[] suffixCodes = new int["".length()];
        StringCursor suffixCursor = new StringCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int codePoint = suffixCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            suffixCodes[suffixLength] = mapper.fromCode(mapper.toCode(codePoint) - (suffixKey + suffixKey + suffixLength));
            suffixLength++;
        }
        String suffix = new String(suffixCodes, 0, suffixLength);
        String wrappedName = nameWithPrefix.append(suffix).toString();
        String token = state.getToken();
        // The token gets the same prefix and suffix through plain concatenation, so both values in
        // the message read alike.
        String wrappedToken = prefix + token + suffix;
        LogUtil.info(logTag,
                StringCipher.unmask("", (short) (KeyProvider3.value() ^ 0x1334))
                + StringCipher.reveal("", (short) (KeyProvider3.value() ^ 0x66a7)));
        // First branch: the top header and the alternate header are shown along with the bottom
        // area. The entry area and verify button are hidden, so no code can be entered in this
        // state.
        if (state != null && state.getName().equalsIgnoreCase("")) {
            this.layoutTop.setVisibility(View.VISIBLE);
            this.layoutTopAlt.setVisibility(View.VISIBLE);
            this.layoutMiddle.setVisibility(View.GONE);
            this.verifyButton.setVisibility(View.GONE);
            this.layoutBottom.setVisibility(View.VISIBLE);
            TextView appUseView = this.appUseText;
            short appUseKey = (short) (RandomSource2.nextRandomInt() ^ 0x7541);
            int[] appUseCodes = new int["".length()];
            StringCursor appUseCursor = new StringCursor("");
            int appUseLength = 0;
            while (appUseCursor.hasNext()) {
                int codePoint = appUseCursor.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                appUseCodes[appUseLength] = mapper.fromCode(appUseKey + appUseKey + appUseLength + mapper.toCode(codePoint));
                appUseLength++;
            }
            appUseView.setText(new String(appUseCodes, 0, appUseLength));
            // The use button is visible in both modes. Only nonVerifyMode swaps its label;
            // otherwise the label from the layout stays.
            if (this.nonVerifyMode) {
                this.usePingitButton.setText(StringCipher.decode("", (short) (SeedGenerator.seedInt() ^ 0xffff836b),
                        (short) (SeedGenerator.seedInt() ^ 0xffff9604)));
                this.usePingitButton.setVisibility(View.VISIBLE);
            } else {
                this.usePingitButton.setVisibility(View.VISIBLE);
            }
        } else if (!this.hasLvcState) {
            this.layoutTop.setVisibility(View.VISIBLE);
            this.messageText.setText(Html.fromHtml(StringCipher.decipher("",
                    (short) (RandomSource.nextInt() ^ 0xffff96dd), (short) (RandomSource.nextInt() ^ 0xfffffe76))
                    + wrappedName.replaceAll(this.stripPattern, "")
                    + StringCipher.decrypt("", (short) (SeedGenerator.seedInt() ^ 0xffffd271),
                    (short) (SeedGenerator.seedInt() ^ 0xffffd89d)) + wrappedToken.replaceAll(this.stripPattern, "")));
            this.layoutTopAlt.setVisibility(View.GONE);
            this.layoutMiddle.setVisibility(View.VISIBLE);
            // In nonVerifyMode the bottom area and the use button are hidden, which leaves verify
            // as the only action. Otherwise both actions are shown, with the middle spacer between
            // them.
            if (this.nonVerifyMode) {
                this.verifyAccAboveSpace.setVisibility(View.VISIBLE);
                this.middleSpace.setVisibility(View.GONE);
                this.layoutBottom.setVisibility(View.GONE);
                this.usePingitButton.setVisibility(View.GONE);
            } else {
                this.verifyAccAboveSpace.setVisibility(View.GONE);
                this.middleSpace.setVisibility(View.VISIBLE);
                this.layoutBottom.setVisibility(View.VISIBLE);
                this.usePingitButton.setVisibility(View.VISIBLE);
            }

            this.verifyButton.setVisibility(View.VISIBLE);
        } else {
            boolean locked = this.lockedFlag;
            String modeButtonLabel = StringCipher.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffffe827),
                    (short) (SeedGenerator.seedInt() ^ 0xffffb2f3));
            String defaultButtonLabel = StringCipher.restore("", (short) (SeedGenerator.seedInt() ^ 0xffffa362));
            String title = StringCipher.unwrap("", (short) (SeedGenerator.seedInt() ^ 0xffff8240));
            // Locked case: a plain-text message is built from several pieces around wrappedName.
            // The same separator string is appended twice, once before the fourth piece and once
            // after it.
            if (locked) {
                this.layoutTop.setVisibility(View.VISIBLE);
                this.titleText.setText(title);
                TextView messageView = this.messageText;
                StringBuilder lockedBuilder = new StringBuilder()
                        .append(StringCipher.unshift("", (short) (SeedGenerator.seedInt() ^ 0xffffd1e5))).append(wrappedName);
                short partOneKey = (short) (KeyProvider3.value() ^ 0x7477);
                int[] partOneCodes = new int["".length()];
                StringCursor partOneCursor = new StringCursor("");
                int partOneLength = 0;
                while (partOneCursor.hasNext()) {
                    int codePoint = partOneCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    partOneCodes[partOneLength] = mapper.fromCode(partOneKey + partOneLength + mapper.toCode(codePoint));
                    partOneLength++;
                }
                StringBuilder withPartOne = lockedBuilder.append(new String(partOneCodes, 0, partOneLength));
                short partTwoKey = (short) (RandomSource.nextInt() ^ 0xffffe48f);
                int[] partTwoCodes = new int["".length()];
                StringCursor partTwoCursor = new StringCursor("");
                int partTwoLength = 0;
                while (partTwoCursor.hasNext()) {
                    int codePoint = partTwoCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    partTwoCodes[partTwoLength] = mapper.fromCode(mapper.toCode(codePoint) - (partTwoKey + partTwoLength));
                    partTwoLength++;
                }
                StringBuilder withPartTwo = withPartOne.append(new String(partTwoCodes, 0, partTwoLength))
                        .append(StringCipher.translate("", (short) (RandomSource2.nextRandomInt() ^ 0x103f)));
                short partThreeKey = (short) (RandomSource2.nextRandomInt() ^ 0x3c2a);
                short partThreeSalt = (short) (RandomSource2.nextRandomInt() ^ 0x64e3);
                int[] partThreeCodes = new int["".length()];
                StringCursor partThreeCursor = new StringCursor("");
                int partThreeLength = 0;
                while (partThreeCursor.hasNext()) {
                    int codePoint = partThreeCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    partThreeCodes[partThreeLength] = mapper.fromCode(mapper.toCode(codePoint) - (partThreeKey + partThreeLength) - partThreeSalt);
                    partThreeLength++;
                }
                StringBuilder withPartThree = withPartTwo.append(new String(partThreeCodes, 0, partThreeLength));
                String separator = StringCipher.decipher("", (short) (RandomSource.nextInt() ^ 0xffffff70),
                        (short) (RandomSource.nextInt() ^ 0xffffc0a4));
                StringBuilder withSeparator = withPartThree.append(separator);
                short partFourKey = (short) (SeedGenerator.seedInt() ^ 0xffffc715);
                short partFourSalt = (short) (SeedGenerator.seedInt() ^ 0xfffff3b3);
                int[] partFourCodes = new int["".length()];
                StringCursor partFourCursor = new StringCursor("");
                int partFourLength = 0;
                while (partFourCursor.hasNext()) {
                    int codePoint = partFourCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    partFourCodes[partFourLength] = mapper.fromCode(mapper.toCode(codePoint) - (partFourKey + partFourLength) + partFourSalt);
                    partFourLength++;
                }
                messageView.setText(withSeparator.append(new String(partFourCodes, 0, partFourLength)).append(separator).toString());
                this.layoutTopAlt.setVisibility(View.GONE);
                this.layoutMiddle.setVisibility(View.GONE);
                this.verifyButton.setVisibility(View.GONE);
                this.usePingitButton.setVisibility(View.VISIBLE);
                if (this.nonVerifyMode) {
                    this.layoutBottom.setVisibility(View.GONE);
                    this.usePingitButton.setText(modeButtonLabel);
                } else {
                    this.layoutBottom.setVisibility(View.VISIBLE);
                    this.usePingitButton.setText(defaultButtonLabel);
                }
            } else {
                this.layoutTop.setVisibility(View.VISIBLE);
                this.titleText.setText(title);
                this.messageText.setText(Html.fromHtml(StringCipher.unscramble("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x5d25), (short) (RandomSource2.nextRandomInt() ^ 0x1231)) + wrappedName
                        + StringCipher.restore("", (short) (RandomSource.nextInt() ^ 0xffff9495))));
                this.layoutTopAlt.setVisibility(View.GONE);
                this.layoutMiddle.setVisibility(View.GONE);
                this.verifyButton.setVisibility(View.GONE);
                this.usePingitButton.setVisibility(View.VISIBLE);
                if (this.nonVerifyMode) {
                    this.layoutBottom.setVisibility(View.GONE);
                    this.usePingitButton.setText(modeButtonLabel);
                } else {
                    this.layoutBottom.setVisibility(View.VISIBLE);
                    this.usePingitButton.setText(defaultButtonLabel);
                }
            }
        }

    }

    /**
     * Shows progress before dispatching so the indicator is up while the action runs. The action
     * goes out with a null payload and this activity as the receiver of its result.
     */
    private void requestLvc() {
        this.showProgress();
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffffd2d4);
        int[] actionCodes = new int["".length()];
        StringCursor actionCursor = new StringCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int codePoint = actionCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            actionCodes[actionLength] = mapper.fromCode(actionKey + actionKey + actionKey + actionLength + mapper.toCode(codePoint));
            actionLength++;
        }
        dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, null);
    }

    /**
     * Verify is enabled only when the field holds exactly 6 characters. For example, a fifth
     * character leaves it disabled, a sixth enables it and hides the keyboard, and deleting one
     * disables it again. More than 6 also disables it.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (this.lvcInput.length() == 6) {
            short serviceKey = (short) (RandomSource.nextInt() ^ 0xffffdc43);
            int[] serviceCodes = new int["".length()];
            StringCursor serviceCursor = new StringCursor("");
            int serviceLength = 0;
            while (serviceCursor.hasNext()) {
                int codePoint = serviceCursor.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                serviceCodes[serviceLength] = mapper.fromCode(mapper.toCode(codePoint) - (serviceKey + serviceKey + serviceLength));
                serviceLength++;
            }
            ((InputMethodManager)this.getSystemService(new String(serviceCodes, 0, serviceLength))).hideSoftInputFromWindow(this.lvcInput.getWindowToken(), 0);
            this.verifyButton.setEnabled(true);
        } else {
            this.verifyButton.setEnabled(false);
        }

    }

    /**
     * Required by TextWatcher; the check only needs the final text in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    /**
     * Taps from ids other than the two buttons fall through both tests and do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnUsePingit) {
            if (id == R.id.btnVerifyAccount) {
                ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                // The trimmed field text is the action payload. Progress is shown and verify is
                // disabled so a second tap cannot send it again; onMessage re-enables the button
                // when an error reply arrives.
                String code = this.lvcInput.getText().toString().trim();
                dispatcher.dispatch(StringCipher.reveal("", (short) (RandomSource2.nextRandomInt() ^ 0x1536)), this, code);
                this.showProgress();
                this.verifyButton.setEnabled(false);
            }
        } else {
            // Use button: if the launching intent carries the boolean extra as true, a false flag
            // is stored in params and HomeActivity is opened. In every case this screen then
            // finishes.
            Intent intent = this.getIntent();
            short extraKey = (short) (RandomSource2.nextRandomInt() ^ 0x3331);
            int[] extraCodes = new int["".length()];
            StringCursor extraCursor = new StringCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int codePoint = extraCursor.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                extraCodes[extraLength] = mapper.fromCode(extraKey + extraKey + extraLength + mapper.toCode(codePoint));
                extraLength++;
            }
            if (intent.getBooleanExtra(new String(extraCodes, 0, extraLength), false)) {
                Intent homeIntent = new Intent(this, HomeActivity.class);
                // params is the inherited map that both reply handlers in this class also write
                // into. Values put here are therefore visible to whatever reads that map next.
                HashMap<Object, Object> map = this.params;
                Boolean disabled = false;
                short paramKey = (short) (RandomSource.nextInt() ^ 0xfffff33a);
                short paramSalt = (short) (RandomSource.nextInt() ^ 0xffffdde0);
                int[] paramCodes = new int["".length()];
                StringCursor paramCursor = new StringCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    paramCodes[paramLength] = mapper.fromCode(mapper.toCode(codePoint) - (paramKey + paramLength) - paramSalt);
                    paramLength++;
                }
                map.put(new String(paramCodes, 0, paramLength), disabled);
                this.startActivity(homeIntent);
            }
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 99 closes this screen and is passed on to the caller
        if (resultCode == 99) {
            // Passing 99 upward lets a whole chain of these screens close together. super still
            // runs afterwards for every result code.
            this.setResult(99);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The extra defaults to false, so a launch without it keeps the normal back behaviour of
        // closing this screen.
        if (this.getIntent().getBooleanExtra(StringCipher.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x30b5)), false)) {
            this.handleBackNavigation();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Order matters: the layout first, then the mode flag, the preferences write, views,
     * listeners, and finally the first request. The dispatch needs the bound views to exist before
     * its reply updates them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_non_verify_lvc_entry);
        Intent intent = this.getIntent();
        short modeKey = (short) (RandomSource2.nextRandomInt() ^ 0x7545);
        short modeSalt = (short) (RandomSource2.nextRandomInt() ^ 0x2e24);
        int[] modeCodes = new int["".length()];
        StringCursor modeCursor = new StringCursor("");
        int modeLength = 0;
        while (modeCursor.hasNext()) {
            int codePoint = modeCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            modeCodes[modeLength] = mapper.fromCode(modeKey + modeLength + mapper.toCode(codePoint) + modeSalt);
            modeLength++;
        }
        // A missing extra leaves nonVerifyMode true, so callers have to pass false explicitly to
        // get the other layout and flow.
        this.nonVerifyMode = intent.getBooleanExtra(new String(modeCodes, 0, modeLength), true);
        String modeLog = StringCipher.decrypt("", (short) (SeedGenerator.seedInt() ^ 0xffff9efe),
                (short) (SeedGenerator.seedInt() ^ 0xffffad99)) + this.nonVerifyMode;
        short tagKey = (short) (RandomSource.nextInt() ^ 0xfffff7c1);
        short tagSalt = (short) (RandomSource.nextInt() ^ 0xfffffb2e);
        int[] tagCodes = new int["".length()];
        StringCursor tagCursor = new StringCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            tagCodes[tagLength] = mapper.fromCode(tagKey + tagLength + mapper.toCode(codePoint) - tagSalt);
            tagLength++;
        }
        LogUtil.info(new String(tagCodes, 0, tagLength), modeLog);
        short prefsKey = (short) (SeedGenerator.seedInt() ^ 0xffffcee7);
        int[] prefsCodes = new int["".length()];
        StringCursor prefsCursor = new StringCursor("");
        int prefsLength = 0;
        while (prefsCursor.hasNext()) {
            int codePoint = prefsCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            prefsCodes[prefsLength] = mapper.fromCode(mapper.toCode(codePoint) - (prefsKey + prefsKey + prefsKey + prefsLength));
            prefsLength++;
        }
        // The preferences file is opened in private mode, and the single entry is written with
        // commit, which writes synchronously and returns a success flag that is not checked here.
        SharedPreferences.Editor editor = this.getSharedPreferences(new String(prefsCodes, 0, prefsLength), Context.MODE_PRIVATE).edit();
        short entryNameKey = (short) (SeedGenerator.seedInt() ^ 0xffffb668);
        int[] entryNameCodes = new int["".length()];
        StringCursor entryNameCursor = new StringCursor("");
        int entryNameLength = 0;
        while (entryNameCursor.hasNext()) {
            int codePoint = entryNameCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            entryNameCodes[entryNameLength] = mapper.fromCode(entryNameKey + entryNameKey + entryNameKey + entryNameLength + mapper.toCode(codePoint));
            entryNameLength++;
        }
        String entryName = new String(entryNameCodes, 0, entryNameLength);
        short entryValueKey = (short) (KeyProvider3.value() ^ 0x6523);
        int[] entryValueCodes = new int["".length()];
        StringCursor entryValueCursor = new StringCursor("");
        int entryValueLength = 0;
        while (entryValueCursor.hasNext()) {
            int codePoint = entryValueCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            entryValueCodes[entryValueLength] = mapper.fromCode(mapper.toCode(codePoint) - (entryValueKey + entryValueKey + entryValueLength));
            entryValueLength++;
        }
        editor.putString(entryName, new String(entryValueCodes, 0, entryValueLength));
        editor.commit();
        this.bindViews();
        this.bindListeners();
        this.requestLvc();
    }

    /**
     * Only delegates to the base class; no listeners or resources of this screen are released
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Error path: progress is hidden and the entry area and verify button are restored first, so
     * the screen is usable whatever dialog follows. A null result stops after that reset.
     */
    @Override
    public void onMessage(String action, String detail, ResultWrapper result) {
        this.hideProgress();
        this.layoutMiddle.setVisibility(View.VISIBLE);
        this.verifyButton.setVisibility(View.VISIBLE);
        this.verifyButton.setEnabled(true);
        if (result != null) {
            StringBuilder errorBuilder = new StringBuilder().append(result.getFooter());
            short separatorKey = (short) (RandomSource.nextInt() ^ 0xffff927d);
            int[] separatorCodes = new int["".length()];
            StringCursor separatorCursor = new StringCursor("");
            int separatorLength = 0;
            while (separatorCursor.hasNext()) {
                int codePoint = separatorCursor.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                separatorCodes[separatorLength] = mapper.fromCode(separatorKey + separatorLength + mapper.toCode(codePoint));
                separatorLength++;
            }
            // The error text is the footer, a separator, and then the message, so the footer code
            // appears at the front of whatever dialog shows it.
            String errorText = errorBuilder.append(new String(separatorCodes, 0, separatorLength)).append(result.getMessage()).toString();
            String code = result.getFooter();
            String expiredCode = StringCipher.reveal("", (short) (SeedGenerator.seedInt() ^ 0xffffd082));
            // Expired code: the title comes from a string resource and the message wraps
            // maskedText. Entry and verify are hidden again, and the use button label depends on
            // nonVerifyMode.
            if (code.equalsIgnoreCase(expiredCode)) {
                this.layoutTopAlt.setVisibility(View.VISIBLE);
                this.titleText.setText(this.getString(R.string.LVCexpiredTitle));
                TextView messageView = this.messageText;
                StringBuilder expiredBuilder = new StringBuilder();
                short expiredPrefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x50de);
                int[] expiredPrefixCodes = new int["".length()];
                StringCursor expiredPrefixCursor = new StringCursor("");
                int expiredPrefixLength = 0;
                while (expiredPrefixCursor.hasNext()) {
                    int codePoint = expiredPrefixCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    expiredPrefixCodes[expiredPrefixLength] = mapper.fromCode(expiredPrefixKey + expiredPrefixKey + expiredPrefixLength + mapper.toCode(codePoint));
                    expiredPrefixLength++;
                }
                StringBuilder expiredWithName = expiredBuilder.append(new String(expiredPrefixCodes, 0, expiredPrefixLength)).append(this.maskedText);
                short expiredSuffixKey = (short) (RandomSource.nextInt() ^ 0xffffc8dc);
                short expiredSuffixSalt = (short) (RandomSource.nextInt() ^ 0xffff951a);
                int[] expiredSuffixCodes = new int["".length()];
                StringCursor expiredSuffixCursor = new StringCursor("");
                int expiredSuffixLength = 0;
                while (expiredSuffixCursor.hasNext()) {
                    int codePoint = expiredSuffixCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    expiredSuffixCodes[expiredSuffixLength] = mapper.fromCode(mapper.toCode(codePoint) - (expiredSuffixKey + expiredSuffixLength) - expiredSuffixSalt);
                    expiredSuffixLength++;
                }
                messageView.setText(Html.fromHtml(expiredWithName.append(new String(expiredSuffixCodes, 0, expiredSuffixLength)).toString()));
                this.layoutTopAlt.setVisibility(View.GONE);
                this.layoutMiddle.setVisibility(View.GONE);
                this.verifyButton.setVisibility(View.GONE);
                if (this.nonVerifyMode) {
                    this.layoutBottom.setVisibility(View.GONE);
                    Button button = this.usePingitButton;
                    short labelKey = (short) (KeyProvider3.value() ^ 0x6364);
                    short labelSalt = (short) (KeyProvider3.value() ^ 0x6032);
                    int[] labelCodes = new int["".length()];
                    StringCursor labelCursor = new StringCursor("");
                    int labelLength = 0;
                    while (labelCursor.hasNext()) {
                        int codePoint = labelCursor.nextCodePoint();
                        CharMapper mapper = CharMapper.of(codePoint);
                        labelCodes[labelLength] = mapper.fromCode(labelKey + labelLength + mapper.toCode(codePoint) + labelSalt);
                        labelLength++;
                    }
                    button.setText(new String(labelCodes, 0, labelLength));
                } else {
                    this.layoutBottom.setVisibility(View.VISIBLE);
                    Button button = this.usePingitButton;
                    short labelKey = (short) (RandomSource.nextInt() ^ 0xffffc94a);
                    short labelSalt = (short) (RandomSource.nextInt() ^ 0xffffda64);
                    int[] labelCodes = new int["".length()];
                    StringCursor labelCursor = new StringCursor("");
                    int labelLength = 0;
                    while (labelCursor.hasNext()) {
                        int codePoint = labelCursor.nextCodePoint();
                        CharMapper mapper = CharMapper.of(codePoint);
                        labelCodes[labelLength] = mapper.fromCode(mapper.toCode(codePoint) - (labelKey + labelLength) + labelSalt);
                        labelLength++;
                    }
                    button.setText(new String(labelCodes, 0, labelLength));
                }
            }

            // Runs for every non-null result, including the expired one; the entry field is
            // cleared first.
            try {
                this.layoutMiddle.setVisibility(View.VISIBLE);
                this.lvcInput.setText("");
                // Three outcomes. A footer that is neither the expired nor the blocked code gets a
                // one-button message dialog and returns. Either of those two codes skips the inner
                // block and gets the two-action confirm dialog. For example, a footer equal to
                // expiredCode fails the first test and reaches the confirm dialog.
                if (!result.getFooter().equalsIgnoreCase(expiredCode)) {
                    String footer = result.getFooter();
                    String blockedCode = StringCipher.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffff8313),
                            (short) (SeedGenerator.seedInt() ^ 0xffffaf13));
                    if (!footer.equalsIgnoreCase(blockedCode)) {
                        this.showMessageDialog("", errorText, false, new AddressDialogClickListener(this, result));
                        return;
                    }
                }

                short dialogTitleKey = (short) (SeedGenerator.seedInt() ^ 0xffff835e);
                int[] dialogTitleCodes = new int["".length()];
                StringCursor dialogTitleCursor = new StringCursor("");
                int dialogTitleLength = 0;
                while (dialogTitleCursor.hasNext()) {
                    int codePoint = dialogTitleCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    dialogTitleCodes[dialogTitleLength] = mapper.fromCode(mapper.toCode(codePoint) - (dialogTitleKey + dialogTitleKey + dialogTitleKey + dialogTitleLength));
                    dialogTitleLength++;
                }
                String dialogTitle = new String(dialogTitleCodes, 0, dialogTitleLength);
                short dialogButtonKey = (short) (RandomSource2.nextRandomInt() ^ 0x3389);
                int[] dialogButtonCodes = new int["".length()];
                StringCursor dialogButtonCursor = new StringCursor("");
                int dialogButtonLength = 0;
                while (dialogButtonCursor.hasNext()) {
                    int codePoint = dialogButtonCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    dialogButtonCodes[dialogButtonLength] = mapper.fromCode(dialogButtonKey + dialogButtonKey + dialogButtonKey + dialogButtonLength + mapper.toCode(codePoint));
                    dialogButtonLength++;
                }
                String dialogButton = new String(dialogButtonCodes, 0, dialogButtonLength);
                this.showConfirmDialog(dialogTitle, dialogButton, "", errorText, false,
                        new ConfirmDialogListener3(this, result),
                        new StartActivityClickListener3(this));
                return;
            } catch (Exception e) {
                StringBuilder logBuilder = new StringBuilder();
                short logPrefixKey = (short) (SeedGenerator.seedInt() ^ 0xffffe624);
                int[] logPrefixCodes = new int["".length()];
                StringCursor logPrefixCursor = new StringCursor("");
                int logPrefixLength = 0;
                while (logPrefixCursor.hasNext()) {
                    int codePoint = logPrefixCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    logPrefixCodes[logPrefixLength] = mapper.fromCode(mapper.toCode(codePoint) - (logPrefixKey + logPrefixKey + logPrefixLength));
                    logPrefixLength++;
                }
                String logText = logBuilder.append(new String(logPrefixCodes, 0, logPrefixLength)).append(e.getMessage()).toString();
                LogUtil.warning(StringCipher.unmask("", (short) (KeyProvider3.value() ^ 0x453a)), logText);
            }
        }

    }

    /**
     * Base handling runs first. The reply is then matched case-insensitively against three action
     * names: the profile action, the follow-up action, and the state action. Every key and label
     * string is built up front, though each branch uses only some of them.
     */
    @Override
    public void onStatus(String action, ResultWrapper result) {
        super.onStatus(action, result);
        short profileActionKey = (short) (RandomSource.nextInt() ^ 0xffffbbcf);
        int[] profileActionCodes = new int["".length()];
        StringCursor profileActionCursor = new StringCursor("");
        int profileActionLength = 0;
        while (profileActionCursor.hasNext()) {
            int codePoint = profileActionCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            profileActionCodes[profileActionLength] = mapper.fromCode(mapper.toCode(codePoint) - (profileActionKey + profileActionLength));
            profileActionLength++;
        }
        boolean isProfileAction = new String(profileActionCodes, 0, profileActionLength).equalsIgnoreCase(action);
        short flagTagKey = (short) (RandomSource2.nextRandomInt() ^ 0x1225);
        int[] flagTagCodes = new int["".length()];
        StringCursor flagTagCursor = new StringCursor("");
        int flagTagLength = 0;
        while (flagTagCursor.hasNext()) {
            int codePoint = flagTagCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            flagTagCodes[flagTagLength] = mapper.fromCode(flagTagKey + flagTagKey + flagTagLength + mapper.toCode(codePoint));
            flagTagLength++;
        }
        String flagTag = new String(flagTagCodes, 0, flagTagLength);
        short flagParamKey = (short) (RandomSource.nextInt() ^ 0xffffefc9);
        short flagParamSalt = (short) (RandomSource.nextInt() ^ 0xffff9413);
        int[] flagParamCodes = new int["".length()];
        StringCursor flagParamCursor = new StringCursor("");
        int flagParamLength = 0;
        while (flagParamCursor.hasNext()) {
            int codePoint = flagParamCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            flagParamCodes[flagParamLength] = mapper.fromCode(mapper.toCode(codePoint) - (flagParamKey + flagParamLength) - flagParamSalt);
            flagParamLength++;
        }
        String flagParam = new String(flagParamCodes, 0, flagParamLength);
        String responseKey = StringCipher.decipher("", (short) (RandomSource.nextInt() ^ 0xffff8906),
                (short) (RandomSource.nextInt() ^ 0xffffded1));
        short nextActionKey = (short) (SeedGenerator.seedInt() ^ 0xffffa871);
        short nextActionSalt = (short) (SeedGenerator.seedInt() ^ 0xffff9520);
        int[] nextActionCodes = new int["".length()];
        StringCursor nextActionCursor = new StringCursor("");
        int nextActionLength = 0;
        while (nextActionCursor.hasNext()) {
            int codePoint = nextActionCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            nextActionCodes[nextActionLength] = mapper.fromCode(mapper.toCode(codePoint) - (nextActionKey + nextActionLength) + nextActionSalt);
            nextActionLength++;
        }
        String nextAction = new String(nextActionCodes, 0, nextActionLength);
        String sessionTag = StringCipher.unscramble("", (short) (KeyProvider3.value() ^ 0xce8),
                (short) (KeyProvider3.value() ^ 0x55bd));
        Boolean falseFlag = false;
        if (isProfileAction) {
            if (result.getPayload() instanceof ContactProfile) {
                ContactProfile profile = (ContactProfile) result.getPayload();
                // The response object is looked up in the session table under responseKey and cast
                // to ApiResponseData. Both flags are taken from it before the timeout is set.
                ApiResponseData response = (ApiResponseData) result.getSession().getTable().get(responseKey);
                this.cachedFlag = response.isFlagged();
                this.params.put(flagParam, this.cachedFlag);
                LogUtil.info(flagTag, String.valueOf(this.cachedFlag));
                StringBuilder validBuilder = new StringBuilder();
                short validKey = (short) (RandomSource.nextInt() ^ 0xffff82bf);
                int[] validCodes = new int["".length()];
                StringCursor validCursor = new StringCursor("");
                int validLength = 0;
                while (validCursor.hasNext()) {
                    int codePoint = validCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    validCodes[validLength] = mapper.fromCode(mapper.toCode(codePoint) - (validKey + validKey + validKey + validLength));
                    validLength++;
                }
                LogUtil.info(sessionTag, validBuilder.append(new String(validCodes, 0, validLength)).append(response.isValid()).toString());
                this.resultFlag = response.isValid();
                // The timeout comes from Integer.parseInt of the profile's address line and is set
                // on both the SessionConfig3 singleton and its handler. A non-numeric value throws
                // NumberFormatException, which nothing here catches.
                SessionConfig3.getInstance().setTimeout(Integer.parseInt(profile.getAddressLine()));
                String timeoutLabel = StringCipher.unwrap("", (short) (SeedGenerator.seedInt() ^ 0xffffe2ca));
                LogUtil.info(sessionTag, timeoutLabel + SessionConfig3.getInstance().getTimeout());
                SessionConfig3.getInstance().getHandler().setTimeout(Integer.parseInt(profile.getAddressLine()));
                SessionConfig3.getInstance().getHandler().setMarketingOptIn(profile.isMarketingOptIn());
                LogUtil.info(sessionTag, timeoutLabel + SessionConfig3.getInstance().getHandler().getTimeout());
            }

            // In nonVerifyMode the profile reply ends this step by opening a page directly.
            // Otherwise progress is shown and the follow-up action is dispatched with false as its
            // payload.
            if (this.nonVerifyMode) {
                this.performAction(StringCipher.unshift("", (short) (RandomSource2.nextRandomInt() ^ 0x1707)));
                return;
            }
            this.showProgress();
            ActionDispatcher2.forActivity(this).dispatch(nextAction, this, falseFlag);
        } else if (nextAction.equalsIgnoreCase(action)) {
            ProfileData profileData = (ProfileData) this.params
                    .get(StringCipher.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x1528)));
            if (result.getPayload() != null) {
                String screen = this.screenName;
                short payloadLogKey = (short) (KeyProvider3.value() ^ 0x53a1);
                int[] payloadLogCodes = new int["".length()];
                StringCursor payloadLogCursor = new StringCursor("");
                int payloadLogLength = 0;
                while (payloadLogCursor.hasNext()) {
                    int codePoint = payloadLogCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    payloadLogCodes[payloadLogLength] = mapper.fromCode(mapper.toCode(codePoint) - (payloadLogKey + payloadLogLength));
                    payloadLogLength++;
                }
                LogUtil.warning(screen, new String(payloadLogCodes, 0, payloadLogLength));
                profileData.setDetails(SessionConfig3.getInstance().getHandler().getDetails());
            }

            int timeout = SessionConfig3.getInstance().getTimeout();
            LogUtil.verbose(sessionTag, StringCipher.translate("", (short) (RandomSource.nextInt() ^ 0xffffe767)) + timeout);
            // Only a timeout of exactly 100 leaves this screen; any other value keeps it open with
            // its current layout.
            if (timeout == 100) {
                boolean valid = this.resultFlag;
                String fifthFlagKey = StringCipher.decode("", (short) (RandomSource.nextInt() ^ 0xffffc1e6),
                        (short) (RandomSource.nextInt() ^ 0xffffebc5));
                String fourthFlagKey = StringCipher.decipher("", (short) (KeyProvider3.value() ^ 0x349c),
                        (short) (KeyProvider3.value() ^ 0x22bb));
                String thirdFlagKey = StringCipher.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x4b15),
                        (short) (RandomSource2.nextRandomInt() ^ 0x76ad));
                short secondKey = (short) (RandomSource.nextInt() ^ 0xffff8af6);
                short secondSalt = (short) (RandomSource.nextInt() ^ 0xffffcb7f);
                int[] secondCodes = new int["".length()];
                StringCursor secondCursor = new StringCursor("");
                int secondLength = 0;
                while (secondCursor.hasNext()) {
                    int codePoint = secondCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    secondCodes[secondLength] = mapper.fromCode(secondKey + secondLength + mapper.toCode(codePoint) - secondSalt);
                    secondLength++;
                }
                String secondFlagKey = new String(secondCodes, 0, secondLength);
                short firstKey = (short) (RandomSource.nextInt() ^ 0xffffeab0);
                int[] firstCodes = new int["".length()];
                StringCursor firstCursor = new StringCursor("");
                int firstLength = 0;
                while (firstCursor.hasNext()) {
                    int codePoint = firstCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    firstCodes[firstLength] = mapper.fromCode(mapper.toCode(codePoint) - (firstKey + firstKey + firstKey + firstLength));
                    firstLength++;
                }
                String firstFlagKey = new String(firstCodes, 0, firstLength);
                Intent intent;
                // If resultFlag is true, RestrictedUserActivity opens with the first flag true and
                // the other four false. If it is false, PaymentDetailsActivity opens with all five
                // flags false.
                if (valid) {
                    intent = new Intent(super.context, RestrictedUserActivity.class);
                    this.params.put(firstFlagKey, true);
                    this.params.put(secondFlagKey, falseFlag);
                    this.params.put(thirdFlagKey, falseFlag);
                    this.params.put(fourthFlagKey, falseFlag);
                    this.params.put(fifthFlagKey, falseFlag);
                } else {
                    intent = new Intent(super.context, PaymentDetailsActivity.class);
                    this.params.put(firstFlagKey, falseFlag);
                    this.params.put(secondFlagKey, falseFlag);
                    this.params.put(thirdFlagKey, falseFlag);
                    this.params.put(fourthFlagKey, falseFlag);
                    this.params.put(fifthFlagKey, falseFlag);
                }

                this.startActivity(intent);
                // Result 99 lets the caller close as well, as onActivityResult above does for this
                // screen.
                this.setResult(99);
                this.finish();
            }
        } else {
            short stateActionKey = (short) (KeyProvider3.value() ^ 0x8d6);
            int[] stateActionCodes = new int["".length()];
            StringCursor stateActionCursor = new StringCursor("");
            int stateActionLength = 0;
            while (stateActionCursor.hasNext()) {
                int codePoint = stateActionCursor.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                stateActionCodes[stateActionLength] = mapper.fromCode(stateActionKey + stateActionKey + stateActionKey + stateActionLength + mapper.toCode(codePoint));
                stateActionLength++;
            }
            if (new String(stateActionCodes, 0, stateActionLength).equalsIgnoreCase(action)) {
                SettingsState state = (SettingsState) result.getPayload();
                this.cachedFlag = ((ApiResponseData) result.getSession().getTable().get(responseKey)).isFlagged();
                this.params.put(flagParam, this.cachedFlag);
                LogUtil.info(flagTag, String.valueOf(this.cachedFlag));
                this.hasLvcState = state.isEnabled();
                this.lockedFlag = state.isVisible();
                String enabledText = String.valueOf(this.hasLvcState);
                short enabledTagKey = (short) (SeedGenerator.seedInt() ^ 0xfffff9be);
                int[] enabledTagCodes = new int["".length()];
                StringCursor enabledTagCursor = new StringCursor("");
                int enabledTagLength = 0;
                while (enabledTagCursor.hasNext()) {
                    int codePoint = enabledTagCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    enabledTagCodes[enabledTagLength] = mapper.fromCode(mapper.toCode(codePoint) - (enabledTagKey + enabledTagKey + enabledTagLength));
                    enabledTagLength++;
                }
                LogUtil.info(new String(enabledTagCodes, 0, enabledTagLength), enabledText);
                String visibleText = String.valueOf(this.lockedFlag);
                short visibleTagKey = (short) (KeyProvider3.value() ^ 0x4286);
                int[] visibleTagCodes = new int["".length()];
                StringCursor visibleTagCursor = new StringCursor("");
                int visibleTagLength = 0;
                while (visibleTagCursor.hasNext()) {
                    int codePoint = visibleTagCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    visibleTagCodes[visibleTagLength] = mapper.fromCode(visibleTagKey + visibleTagLength + mapper.toCode(codePoint));
                    visibleTagLength++;
                }
                LogUtil.info(new String(visibleTagCodes, 0, visibleTagLength), visibleText);
                this.maskedText = state.getName().replaceAll(this.stripPattern, "");
                Intent intent = this.getIntent();
                String sourceExtra = StringCipher.reveal("", (short) (KeyProvider3.value() ^ 0x450));
                // getStringExtra returns null when the extra is absent, so the null test has to
                // come before equalsIgnoreCase. The flag is added only when the value matches.
                if (intent.getStringExtra(sourceExtra) != null && this.getIntent().getStringExtra(sourceExtra)
                        .equalsIgnoreCase(StringCipher.translate("", (short) (SeedGenerator.seedInt() ^ 0xffffc7d7)))) {
                    HashMap<Object, Object> map = this.params;
                    Boolean enabled = true;
                    short sourceParamKey = (short) (SeedGenerator.seedInt() ^ 0xffffef0b);
                    short sourceParamSalt = (short) (SeedGenerator.seedInt() ^ 0xffffa599);
                    int[] sourceParamCodes = new int["".length()];
                    StringCursor sourceParamCursor = new StringCursor("");
                    int sourceParamLength = 0;
                    while (sourceParamCursor.hasNext()) {
                        int codePoint = sourceParamCursor.nextCodePoint();
                        CharMapper mapper = CharMapper.of(codePoint);
                        sourceParamCodes[sourceParamLength] = mapper.fromCode(mapper.toCode(codePoint) - (sourceParamKey + sourceParamLength) - sourceParamSalt);
                        sourceParamLength++;
                    }
                    map.put(new String(sourceParamCodes, 0, sourceParamLength), enabled);
                }

                this.renderState(state);
            }
        }

    }

    /**
     * Required by TextWatcher; only afterTextChanged acts on edits.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
