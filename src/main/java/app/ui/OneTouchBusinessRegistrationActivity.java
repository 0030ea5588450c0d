/*
 * Activity that shows whether a one-touch business service is registered and lets the user
 * activate or deactivate it. onCreate binds the views, attaches listeners and sends a first
 * request with a null status. onStatus reacts to two named actions. One stores a ConfigLoader2
 * payload in params and starts a UrlCheckTask2. The other compares a string payload with a fixed
 * value to set registered and swap between the activated and not-activated layouts. The activate
 * button is enabled only while accountLinked and tncAccepted are both true. Those flags change
 * through taps on the tick image and through activity result 88.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class OneTouchBusinessRegistrationActivity extends BaseActivity {

    /**
     * accountLinked and tncAccepted together gate the activate button, as checked in
     * updateButtonState.
     */
    private boolean accountLinked = false;
    private boolean tncAccepted = false;
    private ImageView tickImage = null;
    private TextView tncText;
    private TextView sortCodeText;
    /**
     * Set only in onStatus from the status response; both buttons send its negation as the
     * requested state.
     */
    private boolean registered = false;

    private Button activateButton, deactivateButton;

    private TextView regStatusText;

    private ClickableSpan tncSpan;

    /**
     * These static accessors let helper classes reach private and inherited state of the activity;
     * this setter returns the value it stored.
     */
    public static boolean setAccountLinked(OneTouchBusinessRegistrationActivity activity, boolean linked) {
        activity.accountLinked = linked;
        return linked;
    }

    public static Context contextOf(OneTouchBusinessRegistrationActivity activity) {
        return activity.context;
    }

    public static void refreshButtonState(OneTouchBusinessRegistrationActivity activity) {
        activity.updateButtonState();
    }

    public static ImageView tickImageOf(OneTouchBusinessRegistrationActivity activity) {
        return activity.tickImage;
    }

    public static String screenNameOf(OneTouchBusinessRegistrationActivity activity) {
        return activity.screenName;
    }

    public static boolean isRegistered(OneTouchBusinessRegistrationActivity activity) {
        return activity.registered;
    }

    /**
     * Returns the same value as screenNameOf.
     */
    public static String currentScreenName(OneTouchBusinessRegistrationActivity activity) {
        return activity.screenName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_touch_business_registration);
        // Views must be bound before setListeners attaches to them, or the listener calls would
        // hit null buttons.
        bindViews();
        setListeners();
        // Sends the first request, with a null status, as soon as the screen is built.
        submitRegistration(null);
    }

    private void bindViews() {
        tncText = (TextView) findViewById(R.id.txtOneTouchBusinessTnC);
        // Created once here and reused by onStatus for both versions of the T&C text.
        tncSpan = new TermsLinkSpan(this);
        tncText.setLinkTextColor(getResources().getColor(R.color.link_color));
        // LinkMovementMethod is what lets the ClickableSpan in this text react to taps.
        tncText.setMovementMethod(LinkMovementMethod.getInstance());

        regStatusText = (TextView) findViewById(R.id.txtOneTouchBusRegStatus);


        activateButton = (Button) findViewById(R.id.btnActivate);


        deactivateButton = (Button) findViewById(R.id.btnDeActivate);


        tickImage = (ImageView) findViewById(R.id.chkOneTouchBusinessTnC);


        sortCodeText = (TextView) findViewById(R.id.txtBusSortCode);
    }

    private void updateButtonState() {
        // Enabled only when both flags are true; any other combination disables it.
        if (accountLinked && tncAccepted) {
            activateButton.setEnabled(true);
        } else {
            activateButton.setEnabled(false);
        }
    }

    private void setListeners() {
        // String concatenation yields "true" when not registered and "false" when registered, so
        // either button asks for the opposite state.
        activateButton.setOnClickListener(v -> submitRegistration("" + !registered));

        deactivateButton.setOnClickListener(v -> submitRegistration("" + !registered));

        tickImage.setOnClickListener(v -> {
            // The flag flips on every tap, even when the account turns out not to be linked.
            tncAccepted = !tncAccepted;

            if (tncAccepted) {
                // When the account is not linked, a progress dialog is shown first. Then a status
                // check runs with the stored loader, or an action is dispatched with no payload.
                // The tick stays unfilled until onActivityResult confirms.
                if (!accountLinked) {
                    // decode the event name
                    short eventKey = (short) (RandomSource2.nextRandomInt() ^ 0x3774);
                    int[] eventChars = new int["".length()];
                    CodePointReader eventReader = new CodePointReader("");
                    int eventLength = 0;
                    while (eventReader.hasNext()) {
                        int codePoint = eventReader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        eventChars[eventLength] = codec.fromOrdinal(eventKey + eventKey + eventLength + codec.toOrdinal(codePoint));
                        eventLength++;
                    }
                    trackEvent("", new String(eventChars, 0, eventLength), false);
                    if (params.get(StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xffffaa62), (short) (SeedGenerator.seedInt() ^ 0xffffc323))) != null) {
                        executeStatusRequest();
                    } else {
                        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptDual("", (short) (SeedGenerator.seedInt() ^ 0xffffc56b), (short) (SeedGenerator.seedInt() ^ 0xffffec0f)), this, null);
                    }
                } else {
                    tickImage.setBackgroundResource(R.drawable.tick_filled_circle_green);
                }
            } else {
                tickImage.setBackgroundResource(R.drawable.tick_empty_circle_grey_border);
            }

            // Runs on every tap, so unticking disables activate at once.
            updateButtonState();
        });
    }

    private void submitRegistration(String oneTouchServiceStatus) {
        // decode the event name
        short eventKey = (short) (KeyProvider3.nextInt() ^ 0x654);
        int[] eventChars = new int["".length()];
        CodePointReader eventReader = new CodePointReader("");
        int eventLength = 0;
        while (eventReader.hasNext()) {
            int codePoint = eventReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            eventChars[eventLength] = codec.fromOrdinal(eventKey + eventLength + codec.toOrdinal(codePoint));
            eventLength++;
        }
        // The progress dialog is up before the request is dispatched.
        trackEvent("", new String(eventChars, 0, eventLength), false);

        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        // decode the action name
        short actionKey = (short) (RandomSource.nextInt() ^ 0xffff83a6);
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            actionChars[actionLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (actionKey + actionLength));
            actionLength++;
        }
        // The status string, or null on the first call, travels with the action as its payload.
        dispatcher.dispatch(new String(actionChars, 0, actionLength), this, oneTouchServiceStatus);
    }

    @Override
    public void onMessage(String messageAction, String messageData, ResultWrapper resultResponse) {
        super.onMessage(messageAction, messageData, resultResponse);
    }

    private void executeStatusRequest() {
        ConfigLoader2 configLoader = (ConfigLoader2) params.get(StringDecryptor.decryptShiftSub("", (short) (KeyProvider3.nextInt() ^ 0x4427)));
        // If params holds no loader, no request is made.
        if (configLoader != null) {
            UrlCheckTask2 task = new UrlCheckTask2(this);
            task.execute(configLoader.getLabel());
        }
    }

    @Override
    public void onStatus(String action, ResultWrapper result) {
        // decode the name of the page-fetch action
        short pageKey = (short) (RandomSource.nextInt() ^ 0xffffe8d5);
        short pageOffset = (short) (RandomSource.nextInt() ^ 0xffffe7a9);
        int[] pageChars = new int["".length()];
        CodePointReader pageReader = new CodePointReader("");
        int pageLength = 0;
        while (pageReader.hasNext()) {
            int codePoint = pageReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            pageChars[pageLength] = codec.fromOrdinal(pageKey + pageLength + codec.toOrdinal(codePoint) - pageOffset);
            pageLength++;
        }
        // The two checks are independent, not exclusive, and super.onStatus always runs
        // afterwards.
        if (action.equalsIgnoreCase(new String(pageChars, 0, pageLength))) {
            ConfigLoader2 configLoader = (ConfigLoader2) result.getPayload();
            // The payload goes into params before executeStatusRequest reads params for a loader.
            params.put(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffd732)), configLoader);
            executeStatusRequest();
        }

        if (action.equalsIgnoreCase(StringDecryptor.decryptAdd("", (short) (RandomSource2.nextRandomInt() ^ 0x2d12)))) {
            onLoading();
            String httpResponse = (String) result.getPayload();
            // decode the status value that means "registered"
            short statusKey = (short) (RandomSource.nextInt() ^ 0xffff9f8b);
            int[] statusChars = new int["".length()];
            CodePointReader statusReader = new CodePointReader("");
            int statusLength = 0;
            while (statusReader.hasNext()) {
                int codePoint = statusReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                statusChars[statusLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (statusKey + statusKey + statusLength));
                statusLength++;
            }
            // The assignment stores the comparison in registered and picks the branch in one step;
            // only an exact, case-sensitive match shows the activated layout.
            if (registered = new String(statusChars, 0, statusLength).equals(httpResponse)) {
                activateButton.setVisibility(View.GONE);
                deactivateButton.setVisibility(View.VISIBLE);
                tickImage.setVisibility(View.GONE);
                regStatusText.setText(Html.fromHtml(getString(R.string.oneTouchBusRegStatusActivated)));
                String businessSortCode = SessionConfig3.getInstance().getHandler().getBusinessSortCode();
                // A blank sort code leaves the previous text in place.
                if (!AppUtils2.isBlank(businessSortCode)) {
                    sortCodeText.setText(businessSortCode);
                }

                SpannableString tncString = new SpannableString(getString(R.string.gift_card_tnc));
                // Here the whole text is clickable.
                tncString.setSpan(tncSpan, 0, tncString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tncText.setText(tncString);

            } else {
                activateButton.setVisibility(View.VISIBLE);
                // The button is shown but disabled; only updateButtonState enables it again.
                activateButton.setEnabled(false);
                deactivateButton.setVisibility(View.GONE);
                tickImage.setVisibility(View.VISIBLE);
                sortCodeText.setText(StringDecryptor.decryptSub("", (short) (KeyProvider3.nextInt() ^ 0x2ada)));
                regStatusText.setText(Html.fromHtml(getString(R.string.oneTouchBusRegStatusNotActivated)));
                tickImage.setBackgroundResource(R.drawable.tick_empty_circle_grey_border);

                SpannableString tncString = new SpannableString(getString(R.string.oneTouchBusRegTnC));
                // Only characters 13 to 32 are clickable, so the string must have at least 33
                // characters or setSpan throws IndexOutOfBoundsException.
                tncString.setSpan(tncSpan, 13, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tncText.setText(tncString);
            }
        }

        super.onStatus(action, result);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Switches on resultCode, not requestCode. Only 88 is handled, and it expects an intent
        // with extras or a NullPointerException follows.
        switch (resultCode) {
            case 88:
                Bundle extras = returnedIntent.getExtras();
                Boolean tncConfirmation = Boolean.valueOf(extras.getBoolean(StringDecryptor.decryptKeyed("", (short) (RandomSource2.nextRandomInt() ^ 0x620f), (short) (RandomSource2.nextRandomInt() ^ 0x1a27))));

                // A confirmation sets both flags together, so a confirmed result alone enables
                // activate.
                if (tncConfirmation) {
                    accountLinked = true;
                    tncAccepted = true;
                    tickImage.setBackgroundResource(R.drawable.tick_filled_circle_green);
                } else {
                    accountLinked = false;
                    tncAccepted = false;
                    tickImage.setBackgroundResource(R.drawable.tick_empty_circle_grey_border);
                }

                updateButtonState();

                break;
        }
    }

    @Override
    protected void onStop() {
        // onLoading runs before super.onStop on every stop.
        onLoading();
        super.onStop();
    }


    // Called with an empty title, a message and false just before a request goes out: the
    // shared progress dialog, not cancelable, stands while the request runs.
    private void trackEvent(String title, String message, boolean cancelable) {
        showProgressDialog(title, message, cancelable);
    }
}
