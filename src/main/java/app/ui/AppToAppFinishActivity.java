/*
 * Shows the closing screen of an app-to-app payment and decides where the user goes next. onCreate
 * inflates the layout, binds the views, then picks one of four result layouts from boolean Intent
 * extras and fills every merchant name view from one string extra. The close button does one of
 * three things: opens another screen, hands off to a target app or URI named in an extra, or
 * dispatches an action and shows a spinner. onStatus later dismisses that spinner when the
 * matching status arrives. Extra and parameter keys are built at run time by shifting code points.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.List;

/**
 * The activity is its own click listener; bindViews registers it on the close button, so taps
 * reach onClick below.
 */
public class AppToAppFinishActivity extends BaseActivity implements android.view.View.OnClickListener {

    /** The close button. */
    private Button closeButton = null;

    /** The success layout. */
    private LinearLayout successLayout = null;

    /** The payment not made layout. */
    private LinearLayout paymentNotMadeLayout = null;

    /** The failure msg02 view. */
    private TextView failureMsg02View = null;

    /** The success merchant name view. */
    private TextView successMerchantNameView = null;

    /** The failure merchant name view. */
    private TextView failureMerchantNameView = null;

    /** The failure msg01 view. */
    private TextView failureMsg01View = null;

    /** The success reverse layout. */
    private LinearLayout successReverseLayout = null;

    /** The success merchant name reverse view. */
    private TextView successMerchantNameReverseView = null;

    /** The payment not made reverse layout. */
    private LinearLayout paymentNotMadeReverseLayout = null;

    /** The failure merchant name reverse view. */
    private TextView failureMerchantNameReverseView = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before bindViews, because findViewById only finds views in the
        // inflated layout. Otherwise every field stays null and showResultState throws a
        // NullPointerException.
        this.setContentView(R.layout.apptoapp_finish_screen);
        this.bindViews();
        // The result layout is chosen once per creation, from the Intent that started this
        // activity.
        this.showResultState();
    }

    /**
     * Binds the views.
     */
    private void bindViews() {

        // Each cast assumes the layout declares that id with that widget type; a mismatch throws
        // ClassCastException here rather than later.
        this.closeButton = (Button)this.findViewById(R.id.appToAppCloseBtn);
        this.successLayout = (LinearLayout)this.findViewById(R.id.llSuccess);
        this.paymentNotMadeLayout = (LinearLayout)this.findViewById(R.id.llPaymentNotMade);
        this.failureMsg01View = (TextView)this.findViewById(R.id.tvFailureMsg01);
        this.failureMsg02View = (TextView)this.findViewById(R.id.tvFailureMsg02);
        this.successMerchantNameView = (TextView)this.findViewById(R.id.tvSuccessMerchantName);
        this.failureMerchantNameView = (TextView)this.findViewById(R.id.tvFailureMerchantName);
        // Taps on the close button now reach onClick, whose switch matches appToAppCloseBtn.
        this.closeButton.setOnClickListener(this);
        // The reverse-on layouts and name views are the alternative panels that showResultState
        // switches alongside the normal ones.
        this.successReverseLayout = (LinearLayout)this.findViewById(R.id.llSuccessReverseHandlerOn);
        this.successMerchantNameReverseView = (TextView)this.findViewById(R.id.tvSuccessMerchantNameReverseOn);
        this.paymentNotMadeReverseLayout = (LinearLayout)this.findViewById(R.id.llPaymentNotMadeReverseOn);
        this.failureMerchantNameReverseView = (TextView)this.findViewById(R.id.tvFailureMerchantNameReverseOn);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // closeFlow runs after the default back handling, so a back press triggers both.
        closeFlow();
    }

    /**
     * Handles only a target name equal to the string derived below; every other name goes on to
     * the inherited onStatus.
     */
    @Override
    public void onStatus(final String targetActivity, final ResultWrapper action) {

        // The expected name comes from walking a source string one code point at a time and
        // lowering each value by key + key + index. With key 5, the code point at index 2 drops by
        // 12. The key is a seed value XORed with a constant and cut to a short.
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff303);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The shift is applied between the codec's toValue and fromValue, so it works on the
            // codec's values and not on raw chars.
            codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
            length++;
        }

        // targetActivity must be non-null, since equals is called on it.
        if (targetActivity.equals(new String(codePoints, 0, length))) {
            // Dismisses the spinner that handleNextAction showed when the action was dispatched.
            resetState();
            // Two entries in the inherited params map are set to false before openActivity runs,
            // so they are already in place when the next screen opens.
            this.params.put(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x6d8c)), false);
            key = (short) (SeedGenerator.seedInt() ^ 0xffff9f24);
            codePoints = new int["".length()];
            reader = new CodePointReader("");
            length = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Same walk as above, but each value drops by key + index, with the key counted
                // once.
                codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
                length++;
            }
            this.params.put(new String(codePoints, 0, length), false);
            openActivity(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffd186)));
            // finish removes this screen after the next one opens, so back does not return here.
            this.finish();
        } else {
            super.onStatus(targetActivity, action);
        }
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {

        // Only the close button is handled; any other id falls through to default and does
        // nothing.
        switch (view.getId()) {

            case R.id.appToAppCloseBtn:
                // When this boolean extra is set, the close button only opens another screen, and
                // none of the hand-off logic below runs.
                if (this.getIntent().getBooleanExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x271d), (short) (RandomSource2.nextRandomInt() ^ 0x6249)), false)) {
                    openActivity(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x99)));
                } else {
                    // primaryFlag selects the branch. When it is set, targetExtraKey names the
                    // target. When it is not, a second gate decides whether fallbackTargetExtraKey
                    // is used.
                    final String primaryFlagKey = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff343));
                    final boolean primaryFlag = this.getIntent().getBooleanExtra(primaryFlagKey, false);
                    final String secondUriPrefix = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x27a4));

                    // firstUriPrefix adds key + index to each code point. Together with
                    // secondUriPrefix, it marks targets that are opened as URIs rather than looked
                    // up as package names.
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x4859);
                    short offset;
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        final int codePoint = reader.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[length] = codec.fromValue(key + length + codec.toValue(codePoint));
                        length++;
                    }
                    final String firstUriPrefix = new String(codePoints, 0, length);

                    // targetTypeKey indexes the params map, whose value is parsed as an int below;
                    // nextActionValue becomes the spinner message after a dispatch.
                    final String targetTypeKey = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x27e4));
                    final String nextActionValue = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffc468));

                    // dispatchAction lowers each code point by key + index and then by offset.
                    // With key 3, offset 4 and index 1, the drop is 8.
                    key = (short) (RandomSource.nextInt() ^ 0xffffb615);
                    offset = (short) (RandomSource.nextInt() ^ 0xffffcc2b);
                    codePoints = new int["".length()];
                    reader = new CodePointReader("");
                    length = 0;
                    while (reader.hasNext()) {
                        final int codePoint = reader.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
                        length++;
                    }
                    final String dispatchAction = new String(codePoints, 0, length);

                    // intentAction is the action for both the URI launch and the fallback intent
                    // built when the package is not installed.
                    final String intentAction = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x4ef9), (short) (SeedGenerator2.nextInt() ^ 0x594f));

                    // targetExtraKey lowers each code point by key + index, then raises it by
                    // offset. With key 3, offset 4 and index 1, the net change is 0.
                    key = (short) (RandomSource2.nextRandomInt() ^ 0x4e5);
                    offset = (short) (RandomSource2.nextRandomInt() ^ 0x6dea);
                    codePoints = new int["".length()];
                    reader = new CodePointReader("");
                    length = 0;
                    while (reader.hasNext()) {
                        final int codePoint = reader.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
                        length++;
                    }
                    final String targetExtraKey = new String(codePoints, 0, length);

                    if (primaryFlag) {
                        // This gate's key adds key + index and subtracts offset. If the extra it
                        // names is false, the click dispatches the action instead of handing off.
                        key = (short) (RandomSource.nextInt() ^ 0xffffc874);
                        offset = (short) (RandomSource.nextInt() ^ 0xffffd65f);
                        codePoints = new int["".length()];
                        reader = new CodePointReader("");
                        length = 0;
                        while (reader.hasNext()) {
                            final int codePoint = reader.next();
                            final CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codePoints[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
                            length++;
                        }
                        if (this.getIntent().getBooleanExtra(new String(codePoints, 0, length), false)) {
                            final PackageManager packageManager = this.getPackageManager();
                            // isInstalled starts false and becomes true only when getPackageInfo
                            // returns without throwing.
                            boolean isInstalled = false;
                            // A missing or empty target ends the flow at once, and return skips
                            // all launch logic. equalsIgnoreCase against an empty string matches
                            // only an empty string.
                            if (this.getIntent().getStringExtra(targetExtraKey) == null || this.getIntent().getStringExtra(targetExtraKey).equalsIgnoreCase("")) {
                                closeFlow();
                                return;
                            }

                            // params must hold targetTypeKey. A missing entry makes toString throw
                            // NullPointerException, and a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            final int targetAppNum = Integer.parseInt(this.params.get(targetTypeKey).toString());

                            // The prefixes are checked only when the parsed value is 13. The extra
                            // is lowercased first, so a prefix can match only if the prefix itself
                            // is lowercase.
                            if (targetAppNum == 13 && (this.getIntent().getStringExtra(targetExtraKey).toLowerCase().startsWith(firstUriPrefix) || this.getIntent().getStringExtra(targetExtraKey).toLowerCase().startsWith(secondUriPrefix))) {
                                // The extra is parsed as a URI and sent with intentAction; the ""
                                // + only forces a String, since null was ruled out above.
                                final Intent launchIntent = new Intent(intentAction, Uri.parse("" + this.getIntent().getStringExtra(targetExtraKey)));
                                // setFlags replaces any earlier flags, then addFlags ORs in
                                // NEW_TASK and CLEAR_TASK. The target starts in a fresh task and
                                // stays out of history.
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                this.startActivity(launchIntent);
                            } else {
                                // Checking if the target package is installed on the device
                                try {
                                    // getPackageInfo throws NameNotFoundException when no
                                    // installed package has this name. The exception is swallowed,
                                    // so isInstalled stays false.
                                    packageManager.getPackageInfo(this.getIntent().getStringExtra(targetExtraKey), PackageManager.GET_ACTIVITIES);
                                    isInstalled = true;
                                } catch (final PackageManager.NameNotFoundException e) {
                                    // quite ignorable
                                }
                                // An installed package is started through the launch intent the
                                // package manager reports for it.
                                if (isInstalled == true) {
                                    // launch the app
                                    this.startActivity(this.getPackageManager().getLaunchIntentForPackage(this.getIntent().getStringExtra(targetExtraKey)));
                                } else {
                                    // Otherwise the extra is treated as a URI for intentAction.
                                    // queryIntentActivities checks that some activity can take it,
                                    // because startActivity with no handler throws
                                    // ActivityNotFoundException.
                                    final Intent marketIntent = new Intent(intentAction, Uri.parse("" + this.getIntent().getStringExtra(targetExtraKey)));
                                    final List<ResolveInfo> resolveInfoList = super.context.getPackageManager().queryIntentActivities(marketIntent, 0);
                                    // A null or empty match list means no handler exists, so the
                                    // flow closes instead of starting the intent.
                                    if (resolveInfoList != null && resolveInfoList.size() > 0) {
                                        this.startActivity(marketIntent);
                                    } else {
                                        // nothing can handle the intent
                                        closeFlow();
                                    }
                                }
                            }
                        } else {
                            // The action is dispatched with this activity as receiver, then the
                            // spinner shows. onStatus dismisses it when the matching status comes
                            // back.
                            ActionDispatcher2.forActivity(this).dispatch(dispatchAction, this, null);
                            // The spinner gets an empty title, nextActionValue as message, and
                            // cannot be cancelled.
                            handleNextAction("", nextActionValue, false);
                        }
                    } else if (!this.getIntent().getBooleanExtra(primaryFlagKey, false)) {
                        // With primaryFlag false, this second boolean extra decides between
                        // handing off to the target in fallbackTargetExtraKey and dispatching the
                        // action.
                        if (this.getIntent().getBooleanExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6e38)), false)) {
                            final PackageManager packageManager = this.getPackageManager();
                            final String fallbackTargetExtraKey = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5200));
                            boolean isInstalled = false;
                            if (this.getIntent().getStringExtra(fallbackTargetExtraKey) == null || this.getIntent().getStringExtra(fallbackTargetExtraKey).equalsIgnoreCase("")) {
                                closeFlow();
                                return;
                            }

                            // Same params key and same parse as the primary branch, so it fails in
                            // the same cases.
                            final int targetAppNum = Integer.parseInt(this.params.get(targetTypeKey).toString());

                            if (targetAppNum == 13 && (this.getIntent().getStringExtra(fallbackTargetExtraKey).toLowerCase().startsWith(firstUriPrefix) || this.getIntent().getStringExtra(fallbackTargetExtraKey).toLowerCase().startsWith(secondUriPrefix))) {
                                final Intent launchIntent = new Intent(intentAction, Uri.parse("" + this.getIntent().getStringExtra(fallbackTargetExtraKey)));
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                this.startActivity(launchIntent);
                            } else {
                                // Checking if the target package is installed on the device
                                try {
                                    // isInstalled is set true before the lookup and reset in the
                                    // catch, which gives the same result as the primary branch's
                                    // order.
                                    final String packageName = "" + this.getIntent().getStringExtra(fallbackTargetExtraKey);
                                    isInstalled = true;
                                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                                } catch (final PackageManager.NameNotFoundException e) {
                                    isInstalled = false;
                                }
                                if (isInstalled == true) {
                                    // launch the app
                                    this.startActivity(this.getPackageManager().getLaunchIntentForPackage("" + this.getIntent().getStringExtra(fallbackTargetExtraKey)));
                                } else {
                                    // As in the primary branch, a handler is confirmed before
                                    // starting; otherwise the flow closes.
                                    final Intent marketIntent = new Intent(intentAction, Uri.parse("" + this.getIntent().getStringExtra(fallbackTargetExtraKey)));
                                    final List<ResolveInfo> resolveInfoList = super.context.getPackageManager().queryIntentActivities(marketIntent, 0);
                                    if (resolveInfoList != null && resolveInfoList.size() > 0) {
                                        this.startActivity(marketIntent);
                                    } else {
                                        // nothing can handle the intent
                                        closeFlow();
                                    }
                                }
                            }
                        } else {
                            // Same dispatch and spinner as when the target gate is false in the
                            // primary branch.
                            ActionDispatcher2.forActivity(this).dispatch(dispatchAction, this, null);
                            handleNextAction("", nextActionValue, false);
                        }
                    } else {
                        ActionDispatcher2.forActivity(this).dispatch(dispatchAction, this, null);
                        handleNextAction("", nextActionValue, false);
                    }
                }
                break;

            default:
                break;

        }
    }

    // The dispatched action runs on the server: a spinner shows until its answer comes back.
    private void handleNextAction(String title, String message, boolean cancelable) {
        showSpinnerDialog(title, message, cancelable);
    }

    // The answer to the dispatched action came back: the spinner goes.
    private void resetState() {
        dismissDialog();
    }

    /**
     * Shows the result state.
     */
    private void showResultState() {

        // Without an Intent, the layouts keep their XML visibility and the name views are left
        // untouched.
        if (this.getIntent() != null) {
            short key;
            short offset;
            int[] codePoints;
            CodePointReader reader;
            int length;

            // Each check below derives a boolean extra key with its own shift and tests it. The
            // first true one decides the layout, in this order: payment not made, unavailable,
            // success (reverse or normal), then failure (reverse or normal).
            key = (short) (SeedGenerator.seedInt() ^ 0xffff8cdc);
            codePoints = new int["".length()];
            reader = new CodePointReader("");
            length = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
                length++;
            }
            // First case: only paymentNotMadeLayout shows, its merchant name and first message are
            // hidden, and the second message gets the payment-not-made text. No title is set.
            if (this.getIntent().getBooleanExtra(new String(codePoints, 0, length), false)) {
                this.paymentNotMadeReverseLayout.setVisibility(View.GONE);
                this.successReverseLayout.setVisibility(View.GONE);
                this.successLayout.setVisibility(View.GONE);
                this.paymentNotMadeLayout.setVisibility(View.VISIBLE);
                this.failureMerchantNameView.setVisibility(View.GONE);
                this.failureMsg01View.setVisibility(View.GONE);
                this.failureMsg02View.setText(R.string.paymentNotMadeActivityText);
            } else {
                key = (short) (RandomSource2.nextRandomInt() ^ 0x372d);
                codePoints = new int["".length()];
                reader = new CodePointReader("");
                length = 0;
                while (reader.hasNext()) {
                    final int codePoint = reader.next();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[length] = codec.fromValue(key + length + codec.toValue(codePoint));
                    length++;
                }
                // Second case: the same layout and hidden views as the first case, but the second
                // message gets the unavailable text.
                if (this.getIntent().getBooleanExtra(new String(codePoints, 0, length), false)) {
                    this.paymentNotMadeReverseLayout.setVisibility(View.GONE);
                    this.successReverseLayout.setVisibility(View.GONE);
                    this.successLayout.setVisibility(View.GONE);
                    this.paymentNotMadeLayout.setVisibility(View.VISIBLE);
                    this.failureMerchantNameView.setVisibility(View.GONE);
                    this.failureMsg01View.setVisibility(View.GONE);
                    this.failureMsg02View.setText(R.string.appToAppUnavailableText);
                } else {
                    key = (short) (RandomSource2.nextRandomInt() ^ 0x7895);
                    codePoints = new int["".length()];
                    reader = new CodePointReader("");
                    length = 0;
                    while (reader.hasNext()) {
                        final int codePoint = reader.next();
                        final CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
                        length++;
                    }
                    // Success: a further extra picks successReverseLayout over successLayout. Both
                    // set the finish title.
                    if (this.getIntent().getBooleanExtra(new String(codePoints, 0, length), false)) {
                        key = (short) (RandomSource.nextInt() ^ 0xffffe2fa);
                        codePoints = new int["".length()];
                        reader = new CodePointReader("");
                        length = 0;
                        while (reader.hasNext()) {
                            final int codePoint = reader.next();
                            final CharCodec codec = CharCodec.forCodePoint(codePoint);
                            // This key adds key + key + index to each code point; with key 2 and
                            // index 3, the rise is 7.
                            codePoints[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
                            length++;
                        }
                        if (this.getIntent().getBooleanExtra(new String(codePoints, 0, length), false)) {
                            this.paymentNotMadeReverseLayout.setVisibility(View.GONE);
                            this.successReverseLayout.setVisibility(View.VISIBLE);
                            this.successLayout.setVisibility(View.GONE);
                            this.paymentNotMadeLayout.setVisibility(View.GONE);
                            this.setTitle(R.string.apptoappFinishTitle);
                        } else {
                            this.paymentNotMadeReverseLayout.setVisibility(View.GONE);
                            this.successReverseLayout.setVisibility(View.GONE);
                            this.successLayout.setVisibility(View.VISIBLE);
                            this.paymentNotMadeLayout.setVisibility(View.GONE);
                            this.setTitle(R.string.apptoappFinishTitle);
                        }
                    } else {
                        key = (short) (SeedGenerator2.nextInt() ^ 0xcc2);
                        offset = (short) (SeedGenerator2.nextInt() ^ 0x4b68);
                        codePoints = new int["".length()];
                        reader = new CodePointReader("");
                        length = 0;
                        while (reader.hasNext()) {
                            final int codePoint = reader.next();
                            final CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
                            length++;
                        }
                        // Failure: one more extra picks the reverse failure layout. Otherwise the
                        // normal failure layout shows, and a last extra chooses its message.
                        if (this.getIntent().getBooleanExtra(new String(codePoints, 0, length), false)) {
                            this.paymentNotMadeReverseLayout.setVisibility(View.VISIBLE);
                            this.successReverseLayout.setVisibility(View.GONE);
                            this.successLayout.setVisibility(View.GONE);
                            this.paymentNotMadeLayout.setVisibility(View.GONE);
                            this.setTitle(R.string.apptoappFailureTitle);
                        } else {
                            this.paymentNotMadeReverseLayout.setVisibility(View.GONE);
                            this.successReverseLayout.setVisibility(View.GONE);
                            this.successLayout.setVisibility(View.GONE);
                            this.paymentNotMadeLayout.setVisibility(View.VISIBLE);
                            this.setTitle(R.string.apptoappFailureTitle);
                            key = (short) (SeedGenerator.seedInt() ^ 0xffff8b82);
                            offset = (short) (SeedGenerator.seedInt() ^ 0xfffff316);
                            codePoints = new int["".length()];
                            reader = new CodePointReader("");
                            length = 0;
                            while (reader.hasNext()) {
                                final int codePoint = reader.next();
                                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                                codePoints[length] = codec.fromValue(key + length + codec.toValue(codePoint) + offset);
                                length++;
                            }
                            // When this extra is true, the second message shows failure text 02;
                            // otherwise it shows text 03.
                            if (this.getIntent().getBooleanExtra(new String(codePoints, 0, length), false)) {
                                this.failureMsg02View.setText(R.string.apptoappFailureText02);
                            } else {
                                this.failureMsg02View.setText(R.string.apptoappFailureText03);
                            }
                        }
                    }
                }
            }

            // merchantNameKey lowers each code point by key + index, then raises it by offset.
            key = (short) (SeedGenerator2.nextInt() ^ 0x139e);
            offset = (short) (SeedGenerator2.nextInt() ^ 0x6d56);
            codePoints = new int["".length()];
            reader = new CodePointReader("");
            length = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
                length++;
            }
            final String merchantNameKey = new String(codePoints, 0, length);
            // The same merchant name goes to all four name views whichever layout is visible, so
            // switching layouts needs no refill. The "" + turns a missing extra into the text
            // null.
            this.successMerchantNameView.setText("" + this.getIntent().getStringExtra(merchantNameKey));
            this.failureMerchantNameView.setText("" + this.getIntent().getStringExtra(merchantNameKey));
            this.successMerchantNameReverseView.setText("" + this.getIntent().getStringExtra(merchantNameKey));
            this.failureMerchantNameReverseView.setText("" + this.getIntent().getStringExtra(merchantNameKey));
        }
    }
}
