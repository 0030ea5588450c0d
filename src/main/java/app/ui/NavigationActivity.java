/*
 * Terms screen variant that dispatches an action once the user accepts and then routes on the
 * returned status. The accept button and openNextScreen both show a loading state and dispatch
 * through ActionDispatcher2, and onStatus hides that state when the status arrives. Declining or
 * pressing back opens the logout dialog instead of leaving. onStatus then launches the next screen
 * and finishes, defers to TermsActivity, or stores a parsed configuration and loads a web page.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

public class NavigationActivity extends TermsActivity {

    @Override
    protected void bindClickListeners() {

        acceptButton.setOnClickListener(view -> {
            showLoading();
            ActionDispatcher2.forActivity(NavigationActivity.this).dispatch(StringDecryptor.decryptPair("", (short) (KeySeed.value() ^ 0xffff9712), (short) (KeySeed.value() ^ 0xffffab44)), 
                    NavigationActivity.this, null);
        });

        declineButton.setOnClickListener(v -> showLogoutDialog());
    }

    @Override
    protected void openNextScreen() {
        showLoading();
        ActionDispatcher2.forActivity(NavigationActivity.this).dispatch(StringDecryptor.decryptSingleMasked("", (short) (ShiftSeed.value() ^ 0xffff8ba1)), this, null);
    }

    @Override
    public void onStatus(final String responseParameters, final ResultWrapper resultWrapper) {

        hideLoading();

        final short configSeed = (short) (ShiftSeed.value() ^ 0xffffb6db);
        final short configOffset = (short) (ShiftSeed.value() ^ 0xffffe208);
        final int[] configCodes = new int["".length()];
        final CodePointIterator configReader = new CodePointIterator("");
        int configLength = 0;
        while (configReader.hasNext()) {
            final int codePoint = configReader.next();
            final CharMapper mapper = CharMapper.forCodePoint(codePoint);
            configCodes[configLength] = mapper.fromValue(configSeed + configLength + mapper.toValue(codePoint) - configOffset);
            configLength++;
        }
        final String configResponse = new String(configCodes, 0, configLength);

        // The configuration branch below runs only for the configuration status when no logout was
        // confirmed; any other status, or a confirmed logout, is checked against the launch status
        // instead.
        if (!configResponse.equals(responseParameters) || logoutConfirmed) {

            final short launchSeed = (short) (KeySeed.value() ^ 0xffffca04);
            final int[] launchCodes = new int["".length()];
            final CodePointIterator launchReader = new CodePointIterator("");
            int launchLength = 0;
            while (launchReader.hasNext()) {
                final int codePoint = launchReader.next();
                final CharMapper mapper = CharMapper.forCodePoint(codePoint);
                launchCodes[launchLength] = mapper.fromValue(mapper.toValue(codePoint) - (launchSeed + launchSeed + launchLength));
                launchLength++;
            }
            final String launchResponse = new String(launchCodes, 0, launchLength);

            if (launchResponse.equals(responseParameters)) {
                // A launch target taken from the link that opened the screen yields an intent, and
                // when createLaunchIntent returns null the home screen opens instead; finish()
                // removes this screen in both cases.
                final Intent intent = AppUtils2.createLaunchIntent(this, getLaunchTarget());

                if (null != intent) {
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                }

                finish();
            } else {
                // Any status other than the launch status goes to TermsActivity's handling.
                super.onStatus(responseParameters, resultWrapper);
            }
        } else if (AppSession2.isInitialized()) {
            // Reached only for the configuration status with an initialized session; without an
            // initialized session that status is ignored. The payload is cast to ParsedConfig and
            // stored in params together with a false flag before the page is loaded with its
            // refresh token.
            final ParsedConfig configMessage = (ParsedConfig) resultWrapper.getPayload();
            params.put(StringDecryptor.decryptSingleRotated("", (short) (SeedGenerator2.nextInt() ^ 0x6152)), configMessage);
            final Boolean flag = false;
            params.put(StringDecryptor.decryptSingle("", (short) (KeySeed.value() ^ 0xffffd446)), flag);
            loadWebPage(configMessage.getRefreshToken());
        }
    }

    // A link that opened the app may name where to go once the terms are accepted; without one it is home.
    private String getLaunchTarget() {
        final Intent launch = getIntent();
        return launch == null || launch.getData() == null ? null : launch.getData().toString();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen; it asks about logging out, as the decline button does.
        showLogoutDialog();
    }

    @Override
    public void onCreate(final Bundle b) {
        super.onCreate(b);
    }
}
