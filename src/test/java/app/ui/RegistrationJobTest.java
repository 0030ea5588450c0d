package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Registration: setting the memorable word. The screen's text watcher hands each change to its
 * presenter and its next button asks the presenter to send the word; the server's answer leads
 * to the next step. The screen cannot open under Robolectric (BaseActivity2.onCreate), so its
 * part is played by a recorder of the calls its presenter makes. Which step comes next the screen
 * reads from its intent under a hidden (empty) extra name; the recorder answers as a screen
 * opened within registration (isRememberMe), and false to the other such questions.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {
    // Each answer's sections (home's settings among them), and theirs, under the hidden (empty) key.
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":{\"\":{}}}");
    private final ScreenRecorder recorder = new ScreenRecorder().answer("isRememberMe", true);
    private final List<String> viewCalls = recorder.calls;

    @Before
    public void resetSession() {
        SessionConfig3.reset();
        AppContextHolder.context = RuntimeEnvironment.getApplication(); // as the application's start does
        // The registration's profile, as the phone step leaves it among the session's attributes
        // (under its hidden name, empty at run time).
        AccountStore.getInstance().putValue("", new ProfileData());
    }

    private EntryPresenter presenter() {
        EntryPresenter presenter = new EntryPresenter(StatementManager.getInstance(), ConfigLoader3.getInstance(),
                RequestBuilder11.getInstance(), SessionManager4.getInstance(),
                recorder.as(PromotionPresenterView.class));
        presenter.start();
        return presenter;
    }

    @Test
    public void theMemorableWordIsSentAndLeadsToTheAccountNumberStep() throws Exception {
        EntryPresenter presenter = presenter();
        presenter.showMessage(" blue "); // what the text watcher hands over
        assertTrue(viewCalls.contains("setVisible:true"));

        presenter.showLoading(); // the next button
        LocalServer.idleUntil(() -> viewCalls.contains("showProgress"));

        assertEquals("{\"\":\"blue\"}", server.last().body());
        assertTrue(viewCalls.contains("showProgress"));
        assertEquals("blue", StatementManager.getInstance().getCurrentPath());
        assertTrue("button left busy: " + viewCalls,
                viewCalls.lastIndexOf("setRememberMe:false") > viewCalls.indexOf("setRememberMe:true"));
    }

    // The customer's answer that loadHome gets (ResultCallbackImpl hands it on): an account in its
    // primary section, which also holds the settings; all their keys are hidden (""). The account's
    // token stays out of the log.
    @Test
    public void theAccountsTokenStaysOutOfTheLog() {
        // The server's configuration, which the application's start gives the session; the accounts go to its headers.
        RequestConfig serverConfig = new RequestBuilder2().setScheme("http").setHost("127.0.0.1").setAuthority("127.0.0.1")
                .setPath("/").setMethod("POST").setHeaders(new HashMap<>()).setContentType("application/json").build();
        AppSession2.init(new PaymentRequest(RuntimeEnvironment.getApplication(), new RequestOptions(5000, false), serverConfig));
        ConfigSource answer = new ConfigSource("{\"\":{\"\":{},\"entries\":[{\"\":\"token-4012\"}]}}");

        SessionManager4.applyUserResponse(SessionManager4.getInstance(), new SettingsHolder3(answer));

        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("token-4012")));
    }

    @Test
    public void anAcceptedWordOnTheRegistrationsLastStepLoadsHomeAndGoesOn() throws Exception {
        recorder.answer("isChecked", true); // the step that ends registration
        // as the application's start does (its onCreate stops at the database here)
        ReflectionHelpers.setStaticField(MainApplication2.class, "appContext", RuntimeEnvironment.getApplication());
        EntryPresenter presenter = presenter();
        presenter.showMessage("blue");

        presenter.showLoading();

        assertTrue("home's answer not handled: " + viewCalls, LocalServer.idleUntil(() -> viewCalls.contains("navigateNext")));
    }

    // The code screen shown before the session holds the server's settings (reset above).
    @Test
    public void theCodeScreenWithoutServerSettingsShowsTheProgressStep() throws Exception {
        ScreenRecorder codeScreen = new ScreenRecorder();
        VerificationPresenter presenter = new VerificationPresenter(ConfigStore6.getInstance(), SessionManager4.getInstance(),
                SettingsStore7.getInstance(), ConfigCache.getInstance(), codeScreen.as(ScreenView3.class), false);
        presenter.start(); // sends the code
        assertTrue(LocalServer.idleUntil(() -> codeScreen.calls.contains("setLoading:false")));

        presenter.setRepeat(false); // what the screen's onResume hands over

        assertTrue(codeScreen.calls.contains("updateCount"));
    }

    // The account confirmation and personal details screens, back from the terms screen left
    // without an answer (both stop in BaseActivity2.onCreate, so they are only built).
    @Test
    public void leavingTheTermsScreenWithoutAnAnswerKeepsTheScreen() {
        ConfirmSingleAccountActivity accountScreen = Robolectric.buildActivity(ConfirmSingleAccountActivity.class).get();
        ScreenRecorder termsPresenter = new ScreenRecorder();
        accountScreen.setPresenter(termsPresenter.as(ReaderControls.class));
        PersonalDetailsActivity detailsScreen = Robolectric.buildActivity(PersonalDetailsActivity.class).get();
        ScreenRecorder detailsPresenter = new ScreenRecorder();
        detailsScreen.setPresenter(detailsPresenter.as(FormView.class));

        accountScreen.onActivityResult(88, Activity.RESULT_CANCELED, null);
        detailsScreen.onActivityResult(88, Activity.RESULT_CANCELED, null);

        assertEquals(List.of("start"), termsPresenter.calls);
        assertEquals(List.of("start"), detailsPresenter.calls);
    }

    // A screen's dialog of a message with links (DialogActivity.showLinkDialog) shows the title it is given.
    @Test
    public void theLinkDialogShowsItsTitle() {
        DialogActivity screen = Robolectric.buildActivity(DialogActivity.class).get();

        screen.showLinkDialog("OK", "Terms", com.cyterex.apps.pingit.R.string.ok, false, null);

        assertEquals("Terms", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
