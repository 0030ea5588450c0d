/*
 * Runs the screen shown after registration, where the user enters and confirms a personal email
 * address, optionally a work address, and sets several preference switches before submitting them.
 * onCreate binds the views, reads the launch source from the intent and either shows the
 * preferences-off layout or requests settings through ActionDispatcher2. Results come back through
 * onStatus, which prefills fields from a ScreenContent payload via applySavedData, or navigates
 * once a submission completes. updateButtonState enables the submit button only when the entered
 * addresses pass the format and confirmation checks. submitRegistration gathers the fields and
 * switch flags into a ScreenContent and dispatches it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Pattern;

public class CongratulationsActivity extends BaseActivity {

    /**
     * The four numbered switches and personalisedOffersSwitch each have a matching String flag
     * field below. Flags arrive from the payload in onStatus, are applied by applySwitchState, and
     * are read back by switchValue before submit.
     */
    private AccessibleSwitch switch4;
    private AccessibleSwitch switch2;
    private AccessibleSwitch switch1;
    private AccessibleSwitch switch3;
    private AccessibleSwitch personalisedOffersSwitch;
    private EditText emailField;
    private EditText workEmailField;
    private EditText confirmEmailField;
    private EditText workConfirmEmailField;
    private RelativeLayout workEmailLayout;
    private RelativeLayout workConfirmEmailLayout;
    private ImageView emailWarningImage = null;
    private ImageView emailWrongWarningImage = null;
    private ImageView workEmailWarningImage = null;
    private ImageView workEmailWrongWarningImage = null;
    private ImageView confirmEmailWarningImage = null;
    private ImageView confirmEmailWrongWarningImage = null;
    private ImageView workConfirmEmailWarningImage = null;
    private ImageView workConfirmEmailWrongWarningImage = null;
    private TextView emailErrorText;
    private TextView confirmEmailErrorText;
    private CheckBox marketingCheckBox;
    private TextView textView04;
    private TextView customerRecordTitle;
    private TextView customerRecordText;
    private LinearLayout contentLayout;
    private LinearLayout prefOffLayout;
    private RelativeLayout confirmEmailLayout;
    private Button usePingitButton;
    /**
     * Addresses from the server payload. While a field still equals its saved address, its confirm
     * row is hidden and no confirmation is required.
     */
    private String savedEmail;
    private String workSavedEmail;
    private String customerRecordMessage;
    /**
     * Per-switch flag strings. onStatus fills them from the payload, and loadSwitchValues
     * overwrites them from the current switch positions just before submit.
     */
    private String switch1Value;
    private String switch2Value;
    private String switch4Value;
    private String switch3Value;
    private String personalisedOffersValue;
    /**
     * Intent extra read in onCreate. onMessage, onStatus, onBackPressed and onCreate call
     * compareToIgnoreCase or equalsIgnoreCase on it, so the activity needs this extra to be
     * present.
     */
    private String launchSource;
    private String savedReference;
    private LinearLayout rootLayout;
    /**
     * Taken from the payload's isVisible() in onStatus. It gates prefilling the email fields in
     * applySavedData.
     */
    private Boolean hasCustomerRecord = false;
    /**
     * Filled in onCreate with one flag, for the first checked switch in the order switch1,
     * switch2, switch3, switch4, personalised offers.
     */
    private ScreenContent registrationData;
    /**
     * Set in onCreate when the launch source matches and a further intent extra exists.
     */
    private boolean fromSource = false;
    private boolean loaded;

    /**
     * Taken from matchesCountryCode() in onCreate. When false, the work fields are skipped both by
     * the button check and by submit.
     */
    private boolean workEmailEnabled = false;

    /**
     * Taken from the payload's isEnabled(). It decides whether the customer-record text and
     * marketing checkbox appear and whether submit sends the checkbox state.
     */
    private boolean recordExists = false;
    /**
     * One watcher instance is shared by both personal email fields. bindViews attaches it.
     */
    private TextWatcher emailWatcher = new SearchFieldWatcher(this);
    private static final String decodedText;

    static {
        // Runs once at class initialisation. Each code point of the literal is shifted by the two
        // keys plus its index through CharMapper, and the results are collected into decodedText.
        short s = (short) (RandomSource.nextInt() ^ 0x4b40);
        short s1 = (short) (RandomSource.nextInt() ^ 0x4146);
        // The array is sized by the literal's char count, but CodePointReader yields code points.
        // So i counts code points, and the String constructor uses only the first i entries.
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s + i + o.toCode(i1) + s1);
            i++;
        }
        decodedText = new String(is, 0, i);
    }

    /**
     * One watcher instance is shared by both work email fields. bindViews attaches it.
     */
    private TextWatcher workEmailWatcher = new SearchTextWatcher2(this);

    /**
     * These static accessors hand private views and steps to code holding an activity reference.
     * They return what bindViews assigned, so they give null before onCreate has bound the views.
     */
    public static ImageView getWorkEmailWrongWarningImage(CongratulationsActivity activity) {
        return activity.workEmailWrongWarningImage;
    }

    public static ImageView getConfirmEmailWarningImage(CongratulationsActivity activity) {
        return activity.confirmEmailWarningImage;
    }

    public static ImageView getWorkConfirmEmailWarningImage(CongratulationsActivity activity) {
        return activity.workConfirmEmailWarningImage;
    }

    public static EditText getEmailField(CongratulationsActivity activity) {
        return activity.emailField;
    }

    /**
     * Delegates to the private regex check so outside code applies the same rule as this class.
     */
    public static boolean checkEmailFormat(CongratulationsActivity activity, String email) {
        return activity.isValidEmail(email);
    }

    public static ImageView getEmailWarningImage(CongratulationsActivity activity) {
        return activity.emailWarningImage;
    }

    public static EditText getConfirmEmailField(CongratulationsActivity activity) {
        return activity.confirmEmailField;
    }

    public static ImageView getWorkEmailWarningImage(CongratulationsActivity activity) {
        return activity.workEmailWarningImage;
    }

    public static TextView getConfirmEmailErrorText(CongratulationsActivity activity) {
        return activity.confirmEmailErrorText;
    }

    /**
     * Re-runs the submit-button and confirm-row logic for callers outside this class.
     */
    public static void refreshButtonState(CongratulationsActivity activity) {
        activity.updateButtonState();
    }

    public static TextView getEmailErrorText(CongratulationsActivity activity) {
        return activity.emailErrorText;
    }

    public static ImageView getWorkConfirmEmailWrongWarningImage(CongratulationsActivity activity) {
        return activity.workConfirmEmailWrongWarningImage;
    }

    public static ImageView getEmailWrongWarningImage(CongratulationsActivity activity) {
        return activity.emailWrongWarningImage;
    }

    public static EditText getWorkEmailField(CongratulationsActivity activity) {
        return activity.workEmailField;
    }

    public static ImageView getConfirmEmailWrongWarningImage(CongratulationsActivity activity) {
        return activity.confirmEmailWrongWarningImage;
    }

    public static EditText getWorkConfirmEmailField(CongratulationsActivity activity) {
        return activity.workConfirmEmailField;
    }

    /**
     * Recomputes whether the submit button is enabled and which confirm rows show. The
     * work-address part can only veto, by setting enable to false. The personal part then sets the
     * button, using enable as its ceiling. Example: personal fields blank, work address valid but
     * its confirm text differs. enable becomes false, the first personal branch applies, and the
     * button is disabled.
     */
    private void updateButtonState() {

        boolean enable = true;


        // The work check runs only when the work address is enabled for this session.
        if (workEmailEnabled) {
            // If both work fields are blank there is no work address to check, and enable stays
            // true.
            if (!AppUtils.isBlank(workEmailField.getText().toString())
                    || !AppUtils.isBlank(workConfirmEmailField.getText().toString())) {

                // An unchanged saved work address needs no confirmation: its row is hidden and it
                // passes.
                if (!AppUtils.isBlank(workSavedEmail) && workEmailField.getText().toString().equals(workSavedEmail)) {
                    workConfirmEmailLayout.setVisibility(View.GONE);

                } else {
                    workConfirmEmailLayout.setVisibility(View.VISIBLE);
                    // The check needs a valid format and an exact, case-sensitive match between
                    // the two work fields.
                    if (!isValidEmail(workEmailField.getText().toString()) || !workConfirmEmailField.getText().toString().equals(workEmailField.getText().toString())) {
                        enable = false;

                    }
                }
            }

        }

        // Both personal fields blank: the button follows only the work result, so a personal
        // address is optional. The confirm row's visibility is left as it was.
        if (AppUtils.isBlank(emailField.getText().toString()) && AppUtils.isBlank(confirmEmailField.getText().toString())) {
            usePingitButton.setEnabled(enable);

        } else if (!AppUtils.isBlank(savedEmail) && emailField.getText().toString().equals(savedEmail)) {
            // The field still holds the saved address, so the confirm row is hidden and not
            // checked.
            confirmEmailLayout.setVisibility(View.GONE);
            usePingitButton.setEnabled(enable);
        } else {
            // A new or edited address needs its confirm row, a valid format and an exact match.
            confirmEmailLayout.setVisibility(View.VISIBLE);
            if (isValidEmail(emailField.getText().toString()) && confirmEmailField.getText().toString().equals(emailField.getText().toString())) {
                usePingitButton.setEnabled(enable);
            } else {
                usePingitButton.setEnabled(false);
            }

        }

    }

    /**
     * Builds the regex text from a literal by shifting each code point by a key and its index. The
     * pattern is compiled on every call. matches() requires the whole address to fit, not just a
     * substring, and Matcher throws on a null input.
     */
    private boolean isValidEmail(String emailAddress) {
        short s1 = (short) (RandomSource.nextInt() ^ 0x1507);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s1 + i));
            i++;
        }
        return Pattern.compile(new String(is, 0, i)).matcher(emailAddress).matches();
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and clears activities above
     * it. A boolean extra set to true goes with the intent, and finish() removes this screen.
     */
    private void navigateToHome() {
        Intent intent = new Intent(CongratulationsActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x1b7a)), true);
        startActivity(intent);
        finish();
    }


    @Override
    public void onMessage(String message, String title, ResultWrapper result) {
        // The base handling runs first. The navigation below applies only when the launch source
        // differs from one value, and either of two message values then sends the user home.
        super.onMessage(message, title, result);
        if (launchSource.compareToIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff8f85))) != 0) {
            if (message.equalsIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff99d7)))) {
                navigateToHome();
            } else if (message.equalsIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffe54c)))) {
                navigateToHome();
            }
        }
    }

    /**
     * Routes a result by its title. One title triggers a follow-up dispatch. A second carries the
     * saved record to prefill. The followUpAction title marks a finished submission and leads to
     * navigation. Any other title goes to the base class.
     */
    @Override
    public void onStatus(String status, ResultWrapper result) {
        String title = result.getTitle();
        short s2 = (short) (RandomSource.nextInt() ^ 0xfffffe28);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s2 + i + o.toCode(i1));
            i++;
        }
        // The expected title is rebuilt from a literal on each call. Titles are compared without
        // regard to case.
        boolean titleMatches = title.equalsIgnoreCase(new String(is, 0, i));
        // The same string is dispatched in the first branch and compared against the result title
        // in the third.
        String followUpAction = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2cf8));
        if (titleMatches) {

            // The follow-up action is dispatched with false as its payload. No super.onStatus call
            // is made on this path.
            ActionDispatcher2.forActivity(this).dispatch(followUpAction, this, false);
        } else {
            String currentTitle = result.getTitle();
            short s5 = (short) (RandomSource.nextInt() ^ 0xffff8165);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(s5 + s5 + i1 + o.toCode(i2));
                i1++;
            }
            if (currentTitle.equalsIgnoreCase(new String(is1, 0, i1))) {


                // The base class handles the result before its payload is read here.
                super.onStatus(status, result);

                // The payload is cast to ScreenContent, so any other payload type under this title
                // throws ClassCastException.
                ScreenContent screen = (ScreenContent) result.getPayload();

                // Getters map onto fields by position rather than by name. For example,
                // switch1Value comes from getHeader(), and the personalised-offers flag comes from
                // getFooter() into savedReference. Submit writes the same setters back, so this
                // mapping must stay in step with submitRegistration.
                customerRecordMessage = screen.getPrompt();
                savedEmail = screen.getMessage();
                workSavedEmail = screen.getDetail();
                savedReference = screen.getFooter();
                switch4Value = screen.getNote();
                switch2Value = screen.getCaption();
                switch1Value = screen.getHeader();
                switch3Value = screen.getActionLabel();
                recordExists = screen.isEnabled();
                hasCustomerRecord = screen.isVisible();
                // Must run after the assignments above, because it reads every one of these
                // fields.
                applySavedData();


            } else if (result.getTitle().equalsIgnoreCase(followUpAction)) {

                // Closes the dialog opened by showProgress before navigating.
                hideProgressDialog();

                // With a payload present, two values go into the inherited params map: the premium
                // flag from AppSettings and the primary value of the SettingsHolder3 payload.
                if (result.getPayload() != null) {
                    AppSettings settings = SessionConfig3.getInstance().getHandler();
                    params.put(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffd726), (short) (RandomSource.nextInt() ^ 0xffffec28)), settings.isPremium());

                    SettingsHolder3 setting = (SettingsHolder3) result.getPayload();

                    params.put(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffa701), (short) (RandomSource.nextInt() ^ 0xfffff327)), setting.getPrimary());
                }
                // Navigate based on the start up source
                short s6 = (short) (RandomSource.nextInt() ^ 0x7439);
                short s7 = (short) (RandomSource.nextInt() ^ 0x7bea);
                int[] is2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int i2 = 0;
                while (reader2.hasNext()) {
                    int i3 = reader2.next();
                    CharMapper o = CharMapper.of(i3);
                    is2[i2] = o.fromCode(o.toCode(i3) - (s6 + i2) + s7);
                    i2++;
                }
                // For the first launch source, this screen simply finishes and returns to whatever
                // lies beneath it.
                if (launchSource.compareToIgnoreCase(new String(is2, 0, i2)) == 0) {


                    finish();

                } else {
                    short s8 = (short) (RandomSource.nextInt() ^ 0x6398);
                    short s9 = (short) (RandomSource.nextInt() ^ 0x1645);
                    int[] is3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int i3 = 0;
                    while (reader3.hasNext()) {
                        int i4 = reader3.next();
                        CharMapper o = CharMapper.of(i4);
                        is3[i3] = o.fromCode(s8 + i3 + o.toCode(i4) - s9);
                        i3++;
                    }
                    String matchedSource = new String(is3, 0, i3);
                    // For the second source, the matched value is also passed on as an extra. A
                    // source matching neither value leaves this activity open after the dialog
                    // closes.
                    if (launchSource.compareToIgnoreCase(matchedSource) == 0) {

                        short s11 = (short) (RandomSource.nextInt() ^ 0xffffc8f3);
                        int[] is4 = new int["".length()];
                        CodePointReader reader4 = new CodePointReader("");
                        int i4 = 0;
                        while (reader4.hasNext()) {
                            int i5 = reader4.next();
                            CharMapper o = CharMapper.of(i5);
                            is4[i4] = o.fromCode(o.toCode(i5) - (s11 + s11 + s11 + i4));
                            i4++;
                        }
                        // The preferences file name is built from a literal in the same way as the
                        // other strings.
                        SharedPreferences emailReminderPrefs = getSharedPreferences(new String(is4, 0, i4), Context.MODE_PRIVATE);
                        // When sessionManager.getTimeout() returns 98, the frozen-account screen
                        // replaces this one.
                        if (sessionManager.getTimeout() == 98) {
                            Intent intent = new Intent(this, FrozenAccountActivity.class);
                            short s12 = (short) (RandomSource.nextInt() ^ 0x6495);
                            int[] is5 = new int["".length()];
                            CodePointReader reader5 = new CodePointReader("");
                            int i5 = 0;
                            while (reader5.hasNext()) {
                                int i6 = reader5.next();
                                CharMapper o = CharMapper.of(i6);
                                is5[i5] = o.fromCode(s12 + s12 + s12 + i5 + o.toCode(i6));
                                i5++;
                            }
                            intent.putExtra(new String(is5, 0, i5), matchedSource);
                            startActivity(intent);
                            finish();

                        } else {
                            short s12 = (short) (RandomSource.nextInt() ^ 0xffffae3f);
                            int[] is5 = new int["".length()];
                            CodePointReader reader5 = new CodePointReader("");
                            int i5 = 0;
                            while (reader5.hasNext()) {
                                int i6 = reader5.next();
                                CharMapper o = CharMapper.of(i6);
                                is5[i5] = o.fromCode(o.toCode(i6) - (s12 + s12 + i5));
                                i5++;
                            }
                            // getBoolean defaults to true, so a missing key counts as set.
                            // HomeActivity then starts only if the config flag also matches. This
                            // start uses no CLEAR_TOP and does not finish this activity, unlike
                            // navigateToHome.
                            if (emailReminderPrefs.getBoolean(new String(is5, 0, i5), true)
                                    && ConfigLookup.matchesConfigFlag(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffbc52)))) {

                                Intent screenToShow = new Intent(this, HomeActivity.class);
                                startActivity(screenToShow);
                            } else {
                                if (fromSource) {

                                    navigateToHome();

                                } else {
                                    navigateToHome();

                                }
                            }
                        }
                    }
                }

            } else {

                // Titles not handled above fall through to the base class unchanged.
                super.onStatus(status, result);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Builds the source value for which back means navigateUp instead of the default back
        // behaviour.
        short s = (short) (RandomSource.nextInt() ^ 0xffff96fb);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffdaeb);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i) - s1);
            i++;
        }
        String source = new String(is, 0, i);
        if (launchSource.compareToIgnoreCase(source) == 0 || launchSource.compareToIgnoreCase(source) == 0) {

            navigateUp();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_congratulations);
        Intent intent = getIntent();
        // The launch source extra is read first, because several branches below and later
        // callbacks compare against it.
        launchSource = intent.getStringExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff322), (short) (RandomSource.nextInt() ^ 0xffffb92e)));

        // Read before any text is set, so updateButtonState knows whether to check the work
        // fields.
        workEmailEnabled = SessionConfig3.getInstance().getHandler().matchesCountryCode();
        // Views must be bound before the Snackbar on rootLayout and before any listener setup
        // below.
        bindViews();
        short s = (short) (RandomSource.nextInt() ^ 0xffffdb8b);
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffd4dd);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i) + s1);
            i++;
        }
        String successKey = new String(is, 0, i);
        // The snackbar shows only when the extra exists and is true. getBooleanExtra defaults to
        // false.
        if (intent.hasExtra(successKey)) {
            if (intent.getBooleanExtra(successKey, false)) {
                Snackbar.make(rootLayout, getString(R.string.paym_registration_success), Snackbar.LENGTH_LONG).show();
            }
        }
        // The submit click is wired before any settings request can complete.
        bindSubmitButton();
        short s3 = (short) (RandomSource.nextInt() ^ 0xfffff3d6);
        short s4 = (short) (RandomSource.nextInt() ^ 0xffffb0bf);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(s3 + i1 + o.toCode(i2) - s4);
            i1++;
        }
        // With the config flag off, the preferences-off layout replaces the content. Otherwise
        // requestSettings starts the round trip that onStatus answers.
        if (!ConfigLookup.matchesConfigFlag(new String(is1, 0, i1))) {
            showPrefOffView();
        } else {
            requestSettings();
        }
        short s5 = (short) (RandomSource.nextInt() ^ 0xffff80fd);
        int[] is2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int i3 = reader2.next();
            CharMapper o = CharMapper.of(i3);
            is2[i2] = o.fromCode(o.toCode(i3) - (s5 + s5 + s5 + i2));
            i2++;
        }
        // For one launch source, a reminder preference is seeded once, and the fromSource flag may
        // be set.
        if (launchSource.equalsIgnoreCase(new String(is2, 0, i2))) {
            SharedPreferences emailReminderPrefs = getSharedPreferences(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x4547)), Context.MODE_PRIVATE);
            short s6 = (short) (RandomSource.nextInt() ^ 0x2300);
            int[] is3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int i3 = 0;
            while (reader3.hasNext()) {
                int i4 = reader3.next();
                CharMapper o = CharMapper.of(i4);
                is3[i3] = o.fromCode(o.toCode(i4) - (s6 + s6 + i3));
                i3++;
            }
            String reminderKey = new String(is3, 0, i3);
            // The value is written only when the key is absent, so repeat launches keep whatever
            // is stored. commit() writes synchronously.
            if (!emailReminderPrefs.contains(reminderKey)) {
                SharedPreferences.Editor emailReminderEditor = emailReminderPrefs.edit();
                short s8 = (short) (RandomSource.nextInt() ^ 0xffffdc75);
                int[] is4 = new int["".length()];
                CodePointReader reader4 = new CodePointReader("");
                int i4 = 0;
                while (reader4.hasNext()) {
                    int i5 = reader4.next();
                    CharMapper o = CharMapper.of(i5);
                    is4[i4] = o.fromCode(s8 + i4 + o.toCode(i5));
                    i4++;
                }
                emailReminderEditor.putString(reminderKey, new String(is4, 0, i4));
                emailReminderEditor.commit();
            }
            if (intent.hasExtra(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x998)))) {
                fromSource = true;
            }

        }
        // This runs before onStatus applies saved flags, so the switches still hold their layout
        // defaults here. The else-if chain records only the first checked switch.
        registrationData = new ScreenContent();
        if (switch1.isChecked()) {
            registrationData.setHeader(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x24d2)));
        } else if (switch2.isChecked()) {
            registrationData.setCaption(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5c99), (short) (RandomSource.nextInt() ^ 0x623c)));
        } else if (switch3.isChecked()) {
            registrationData.setHint(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff88c2), (short) (RandomSource.nextInt() ^ 0xffff9e0a)));
        } else if (switch4.isChecked()) {
            registrationData.setNote(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff84cd), (short) (RandomSource.nextInt() ^ 0xffff952a)));
        } else if (personalisedOffersSwitch.isChecked()) {
            short s6 = (short) (RandomSource.nextInt() ^ 0xffffd269);
            short s7 = (short) (RandomSource.nextInt() ^ 0xffffa1b0);
            int[] is3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int i3 = 0;
            while (reader3.hasNext()) {
                int i4 = reader3.next();
                CharMapper o = CharMapper.of(i4);
                is3[i3] = o.fromCode(s6 + i3 + o.toCode(i4) - s7);
                i3++;
            }
            registrationData.setFooter(new String(is3, 0, i3));
        }
        // When a non-blank personal address loses focus with an invalid format, only an
        // accessibility announcement is made. No icon or text changes.
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!AppUtils.isBlank(emailField.getText().toString())) {

                        if (!isValidEmail(emailField.getText().toString())) {
                            AccessibilityHelper.announce(CongratulationsActivity.this, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff8f47)));

                        }
                    }
                }
            }
        });

        // When a non-blank confirm field loses focus and is either invalid or unequal to the
        // address (case-sensitive), an announcement is made and the wrong-warning icon and error
        // text are shown. The success branch is empty, so nothing here hides them again.
        confirmEmailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    if (!AppUtils.isBlank(confirmEmailField.getText().toString())) {

                        if (isValidEmail(confirmEmailField.getText().toString())
                                && confirmEmailField.getText().toString().equals(emailField.getText().toString())) {

                        } else {
                            short s9 = (short) (RandomSource.nextInt() ^ 0xffffc268);
                            int[] is5 = new int["".length()];
                            CodePointReader reader5 = new CodePointReader("");
                            int i6 = 0;
                            while (reader5.hasNext()) {
                                int i7 = reader5.next();
                                CharMapper o1 = CharMapper.of(i7);
                                is5[i6] = o1.fromCode(s9 + s9 + i6 + o1.toCode(i7));
                                i6++;
                            }
                            AccessibilityHelper.announce(CongratulationsActivity.this, new String(is5, 0, i6));
                            confirmEmailWrongWarningImage.setVisibility(View.VISIBLE);
                            confirmEmailErrorText.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });

    }

    /**
     * submitRegistration passes 1, giving the email-processing message. requestSettings passes 0,
     * giving the settings message.
     */
    private void showProgress(int state) {

        if (state == 1) {
            showProgressDialog("", getString(R.string.ProcessingMsgEmail), false);
        } else {
            showProgressDialog("", getString(R.string.Get_Settings), false);
        }
    }


    /**
     * Looks up every view the activity uses. The casts assume the layout's view types. Watchers
     * are attached in pairs, so editing either field of a pair triggers the same watcher.
     */
    private void bindViews() {
        emailField = (EditText) findViewById(R.id.emailAddressEditTxt);
        confirmEmailField = (EditText) findViewById(R.id.confirmEmailEditTxt);
        workEmailField = (EditText) findViewById(R.id.workEmailAddressEditTxt);
        workConfirmEmailField = (EditText) findViewById(R.id.workConfirmEmailEditTxt);
        workEmailLayout = (RelativeLayout) findViewById(R.id.workEmailRL);
        workConfirmEmailLayout = (RelativeLayout) findViewById(R.id.workConfirmEmailRL);
        usePingitButton = (Button) findViewById(R.id.usePingitButton);

        switch1 = (AccessibleSwitch) findViewById(R.id.switch1);
        switch2 = (AccessibleSwitch) findViewById(R.id.switch2);
        switch3 = (AccessibleSwitch) findViewById(R.id.switch3);
        switch4 = (AccessibleSwitch) findViewById(R.id.switch4);
        personalisedOffersSwitch = (AccessibleSwitch) findViewById(R.id.personalised_offers_switch);

        emailWarningImage = (ImageView) findViewById(R.id.emailAddressWarningImage);
        emailWrongWarningImage = (ImageView) findViewById(R.id.emailAddressWrongWarningImage);
        confirmEmailWarningImage = (ImageView) findViewById(R.id.confirmEmailWarningImage);
        confirmEmailWrongWarningImage = (ImageView) findViewById(R.id.confirmEmailWrongWarningImage);
        workEmailWarningImage = (ImageView) findViewById(R.id.workEmailAddressWarningImage);
        workEmailWrongWarningImage = (ImageView) findViewById(R.id.workEmailAddressWrongWarningImage);
        workConfirmEmailWarningImage = (ImageView) findViewById(R.id.workConfirmEmailWarningImage);
        workConfirmEmailWrongWarningImage = (ImageView) findViewById(R.id.workConfirmEmailWrongWarningImage);
        emailErrorText = (TextView) findViewById(R.id.emailAddressErrMsg);
        confirmEmailErrorText = (TextView) findViewById(R.id.confrimEmailAddressErrMsg);


        emailField.addTextChangedListener(emailWatcher);
        confirmEmailField.addTextChangedListener(emailWatcher);
        workEmailField.addTextChangedListener(workEmailWatcher);
        workConfirmEmailField.addTextChangedListener(workEmailWatcher);


        marketingCheckBox = (CheckBox) findViewById(R.id.chk01);
        textView04 = (TextView) findViewById(R.id.TextView04);
        customerRecordTitle = (TextView) findViewById(R.id.tvCustomerRecordTitle);
        contentLayout = (LinearLayout) findViewById(R.id.linearLayoutContent);
        prefOffLayout = (LinearLayout) findViewById(R.id.llPrefOff);
        confirmEmailLayout = (RelativeLayout) findViewById(R.id.rlConfirmEmail);
        customerRecordText = (TextView) findViewById(R.id.tvCustomerRecordText);
        rootLayout = (LinearLayout) findViewById(R.id.linearLayout11);

    }

    /**
     * Each click of the submit button runs submitRegistration.
     */
    private void bindSubmitButton() {

        usePingitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });
    }

    private void submitRegistration() {
        // A cached string is read with a default, two built pieces are appended, and the result is
        // written back. Each press therefore extends the stored value rather than replacing it.
        PrefsStore cache = new PrefsStore(this);
        String cacheKey = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x4cc6), (short) (RandomSource.nextInt() ^ 0x48af));
        String cachedValue = (String) cache.get(cacheKey, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffcffa), (short) (RandomSource.nextInt() ^ 0xffffc394)));
        StringBuilder builder = new StringBuilder().append(cachedValue).append(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffd4c4)));
        short s2 = (short) (RandomSource.nextInt() ^ 0x4ec3);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s2 + s2 + s2 + i + o.toCode(i1));
            i++;
        }
        cache.put(cacheKey, builder.append(new String(is, 0, i)).toString());
        // A fresh ScreenContent is built on each press.
        ScreenContent registrationData = new ScreenContent();

        // A kept saved address needs no confirming: its confirm field is hidden and left empty.
        if (emailField.getText().toString().compareToIgnoreCase(confirmEmailField.getText().toString()) == 0
                || (!AppUtils.isBlank(savedEmail) && emailField.getText().toString().equals(savedEmail))) {
            // This match ignores case, while updateButtonState needs an exact match. If both
            // fields are blank they compare equal, so the code is set to the empty text. If
            // neither condition holds, the code is left unset and only a log line is written.
            registrationData.setCode(emailField.getText().toString());
            String email = registrationData.getCode();
            LogUtil.warning(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x7abf)), email);

        } else {
            short s3 = (short) (RandomSource.nextInt() ^ 0xfffff328);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(s3 + i1 + o.toCode(i2));
                i1++;
            }
            String logTag = new String(is1, 0, i1);
            short s5 = (short) (RandomSource.nextInt() ^ 0xfffffe1a);
            int[] is2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int i2 = 0;
            while (reader2.hasNext()) {
                int i3 = reader2.next();
                CharMapper o = CharMapper.of(i3);
                is2[i2] = o.fromCode(o.toCode(i3) - (s5 + i2));
                i2++;
            }
            LogUtil.warning(logTag, new String(is2, 0, i2));
        }
        // The work address is sent only when enabled and either matching its confirm field
        // (ignoring case) or equal to the saved work address. Two blank fields also match, so an
        // empty detail is sent.
        if (workEmailEnabled && (workEmailField.getText().toString().compareToIgnoreCase(workConfirmEmailField.getText().toString()) == 0
                || (!AppUtils.isBlank(workSavedEmail) && workEmailField.getText().toString().equals(workSavedEmail)))) {
            registrationData.setDetail(workEmailField.getText().toString());
            String workEmail = registrationData.getDetail();
            short s4 = (short) (RandomSource.nextInt() ^ 0xffffa2a8);
            int[] is1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(s4 + s4 + i1 + o.toCode(i2));
                i1++;
            }
            LogUtil.warning(new String(is1, 0, i1), workEmail);
        }
        // The marketing choice is sent only when a customer record exists. Otherwise setEnabled is
        // not called.
        if (recordExists) {
            if (marketingCheckBox.isChecked()) {
                registrationData.setEnabled(true);
            } else {
                registrationData.setEnabled(false);
            }
        }

        // Must run before the setters below: it overwrites the payload-derived flags with the
        // current switch positions.
        loadSwitchValues();

        registrationData.setNote(switch4Value);
        registrationData.setCaption(switch2Value);
        registrationData.setHeader(switch1Value);
        registrationData.setActionLabel(switch3Value);
        // The personalised-offers flag goes into the footer, the same slot onStatus reads back
        // into savedReference.
        registrationData.setFooter(personalisedOffersValue);

        // The progress dialog opens with state 1, and the onStatus branch for followUpAction hides
        // it.
        showProgress(1);
        StringBuilder logBuilder = new StringBuilder();
        short s4 = (short) (RandomSource.nextInt() ^ 0x11b2);
        short s5 = (short) (RandomSource.nextInt() ^ 0xe3e);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int i2 = reader1.next();
            CharMapper o = CharMapper.of(i2);
            is1[i1] = o.fromCode(o.toCode(i2) - (s4 + i1) - s5);
            i1++;
        }
        LogUtil.warning(screenName, logBuilder.append(new String(is1, 0, i1)).append(registrationData.toString()).toString());
        // The built data is dispatched, and its result returns through onStatus.
        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x82e), (short) (RandomSource.nextInt() ^ 0x1405)),
                this, registrationData);
    }

    /**
     * Refreshes every switch flag from the current UI so submit sends what the user sees.
     */
    private void loadSwitchValues() {
        switch4Value = switchValue(switch4);
        switch2Value = switchValue(switch2);
        switch1Value = switchValue(switch1);
        switch3Value = switchValue(switch3);
        personalisedOffersValue = switchValue(personalisedOffersSwitch);
    }

    /**
     * Returns one of three flags. The GONE test comes first, so a hidden switch reports as hidden
     * even when checked. Otherwise the flag depends on whether the switch is checked.
     * applySwitchState is the inverse, turning key values back into hidden, unchecked or checked.
     */
    private String switchValue(SwitchCompat view) {
        String flag;
        if (view.getVisibility() == View.GONE) {
            short s1 = (short) (RandomSource.nextInt() ^ 0xffff8023);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(s1 + s1 + i + o.toCode(i1));
                i++;
            }
            flag = new String(is, 0, i);
        } else if (view.isChecked()) {
            short s1 = (short) (RandomSource.nextInt() ^ 0x12ad);
            short s2 = (short) (RandomSource.nextInt() ^ 0x188a);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(o.toCode(i1) - (s1 + i) - s2);
                i++;
            }
            flag = new String(is, 0, i);

        } else {
            short s1 = (short) (RandomSource.nextInt() ^ 0xffff8267);
            short s2 = (short) (RandomSource.nextInt() ^ 0xffffcade);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(s1 + i + o.toCode(i1) + s2);
                i++;
            }
            flag = new String(is, 0, i);
        }
        return flag;
    }

    /**
     * Shows the settings progress message and dispatches a built action with a null payload. The
     * response is handled in onStatus.
     */
    private void requestSettings() {
        showProgress(0);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short s = (short) (RandomSource.nextInt() ^ 0x3e8e);
        short s1 = (short) (RandomSource.nextInt() ^ 0x48af);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(o.toCode(i1) - (s + i) + s1);
            i++;
        }
        dispatcher.dispatch(new String(is, 0, i),
                this, null);

    }

    /**
     * Hides the main content, shows the preferences-off layout and sets a built title. No settings
     * request is made on this path.
     */
    private void showPrefOffView() {

        contentLayout.setVisibility(View.GONE);
        prefOffLayout.setVisibility(View.VISIBLE);
        short s = (short) (RandomSource.nextInt() ^ 0x5cca);
        short s1 = (short) (RandomSource.nextInt() ^ 0x1e7a);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int i1 = reader.next();
            CharMapper o = CharMapper.of(i1);
            is[i] = o.fromCode(s + i + o.toCode(i1) - s1);
            i++;
        }
        setTitle(new String(is, 0, i));
    }

    /**
     * A null key unchecks the switch. Otherwise three independent case-insensitive tests may hide,
     * uncheck or check it. A key matching none of them leaves the switch exactly as the layout or
     * an earlier call left it.
     */
    private void applySwitchState(String key, SwitchCompat switchView) {
        if (key != null) {
            if (key.compareToIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x231d))) == 0) {
                switchView.setVisibility(View.GONE);
            }
            if (key.compareToIgnoreCase(StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb19b))) == 0) {
                switchView.setChecked(false);
            }

            short s1 = (short) (RandomSource.nextInt() ^ 0x350f);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(o.toCode(i1) - (s1 + s1 + i));
                i++;
            }
            if (key.compareToIgnoreCase(new String(is, 0, i)) == 0) {
                switchView.setChecked(true);
            }
        } else
            switchView.setChecked(false);
    }


    /**
     * Applies the fields set by onStatus to the UI. setText notifies the watchers attached in
     * bindViews.
     */
    private void applySavedData() {

        // The email fields are prefilled only when the payload marked a customer record. A blank
        // saved address leaves its field untouched.
        if (hasCustomerRecord) {
            if (!AppUtils.isBlank(savedEmail)) {
                emailField.setText(savedEmail);
                emailWarningImage.setVisibility(View.GONE);
            }
            // The work layout becomes visible either way. Without a saved work address, its
            // confirm row is shown as well, ready for new input.
            if (workEmailEnabled) {
                if (!AppUtils.isBlank(workSavedEmail)) {
                    workEmailLayout.setVisibility(View.VISIBLE);
                    workEmailField.setText(workSavedEmail);
                    workEmailWarningImage.setVisibility(View.GONE);
                } else {
                    workEmailLayout.setVisibility(View.VISIBLE);
                    workConfirmEmailLayout.setVisibility(View.VISIBLE);
                }

            }
        }
        // With a record, the message is rewritten and shown with the marketing checkbox. A null
        // customerRecordMessage would throw at startsWith.
        if (recordExists) {
            short s = (short) (RandomSource.nextInt() ^ 0xffff96e0);
            short s1 = (short) (RandomSource.nextInt() ^ 0xffffe63c);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int i1 = reader.next();
                CharMapper o = CharMapper.of(i1);
                is[i] = o.fromCode(o.toCode(i1) - (s + i) + s1);
                i++;
            }
            String prefix = new String(is, 0, i);
            // String.replace swaps every occurrence of the prefix, not only the leading one.
            if (customerRecordMessage.startsWith(prefix))
                customerRecordMessage = customerRecordMessage.replace(prefix, StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x5ab4), (short) (RandomSource.nextInt() ^ 0x283e)));
            customerRecordTitle.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder()
                    .append(getResources().getString(R.string.congratulate_customer_record_txt));
            short s3 = (short) (RandomSource.nextInt() ^ 0x3725);
            int[] is1 = new int["\n".length()];
            CodePointReader reader1 = new CodePointReader("\n");
            int i1 = 0;
            while (reader1.hasNext()) {
                int i2 = reader1.next();
                CharMapper o = CharMapper.of(i2);
                is1[i1] = o.fromCode(o.toCode(i2) - (s3 + s3 + s3 + i1));
                i1++;
            }
            // The final text is the resource string, a piece built from a newline literal, the
            // record message and a closing piece. This text is both logged and shown.
            StringBuilder messageBuilder = builder.append(new String(is1, 0, i1)).append(customerRecordMessage);
            short s4 = (short) (RandomSource.nextInt() ^ 0x5808);
            int[] is2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int i2 = 0;
            while (reader2.hasNext()) {
                int i3 = reader2.next();
                CharMapper o = CharMapper.of(i3);
                is2[i2] = o.fromCode(s4 + s4 + s4 + i2 + o.toCode(i3));
                i2++;
            }
            String msg = messageBuilder.append(new String(is2, 0, i2)).toString();
            String logMessage = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x4c48)) + msg;
            short s7 = (short) (RandomSource.nextInt() ^ 0x351a);
            int[] is3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int i3 = 0;
            while (reader3.hasNext()) {
                int i4 = reader3.next();
                CharMapper o = CharMapper.of(i4);
                is3[i3] = o.fromCode(s7 + i3 + o.toCode(i4));
                i3++;
            }
            LogUtil.verbose(new String(is3, 0, i3), logMessage);
            textView04.setVisibility(View.VISIBLE);
            customerRecordText.setVisibility(View.VISIBLE);
            customerRecordText.setText(msg);
            marketingCheckBox.setVisibility(View.VISIBLE);

        } else {
            // Without a record, the marketing checkbox and title are hidden, so submit's
            // setEnabled branch is skipped as well.
            textView04.setVisibility(View.GONE);
            marketingCheckBox.setVisibility(View.GONE);
            customerRecordTitle.setVisibility(View.GONE);

        }
        // Switch states are applied last, using the flags stored by onStatus. The
        // personalised-offers switch takes savedReference.
        applySwitchState(switch4Value, switch4);
        applySwitchState(switch1Value, switch1);
        applySwitchState(switch3Value, switch3);
        applySwitchState(switch2Value, switch2);
        applySwitchState(savedReference, personalisedOffersSwitch);

    }
}
