package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Changing profile details: the email, as the edit-email screen (EditEmailActivity2) runs it with
 * its presenter against a server on this machine, and the name, as the change-name and name
 * screens pass it on. The screens stop in BaseActivity2.onCreate (the receiver wall), so their side
 * is each screen's contract, noting what the presenter tells it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":\"ann@example.com\"}");
    // The screens' side of their presenters: notes each call that is not a getter (with its text or
    // flag, if any) and, like the screens, starts the presenter it is handed.
    private final ScreenRecorder screens = new ScreenRecorder().startingPresenter();

    private void awaitRequests(int count) throws Exception {
        for (int i = 0; i < 500 && server.requests.size() < count; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newEmailIsCheckedSavedOnTheServerAndHandedBack() throws Exception {
        InputValidationPresenter presenter = new InputValidationPresenter(ServiceClient2.getInstance(),
                screens.as(AutoTopupView.class), 100, "ann@example.com");
        awaitRequests(1);

        // Focus leaves the email field with both fields filled in, then Save is pressed.
        presenter.notifyProgress(100, false, "ann.lee@example.com", "ann.lee@example.com");
        presenter.notifyMessage("Save", "ann.lee@example.com");
        awaitRequests(2);

        assertEquals(List.of("setPresenter", "initViews", "bindListeners", "prefillEmail:ann@example.com",
                "showProgress", "onLoading",
                "showInvalidEmailError", "showValidIcon", "showInvalidEmailError", "showValidIcon",
                "setSaveEnabled:true", "toggleSaveProgress:Save", "toggleSaveProgress:Save", "finishWithEmail"),
                screens.calls);
        assertEquals(2, server.requests.size());
    }

    // The edit-email screen's layout, and the status icon its showValidIcon / clearStatusIcon set.
    @Test
    public void emailFieldsInflateAndShowTheStatusIconTheScreenSets() {
        View layout = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light))
                .inflate(R.layout.activity_change_email_address_screen_layout, null);
        LabeledInputLayout email = layout.findViewById(R.id.vg_edit_email);

        email.setEditorStyle(R.drawable.icn_tick_green);
        assertNotNull(email.getEndDrawable());
        email.setEditorStyle(-1);
        assertNull(email.getEndDrawable());
    }

    // The name screen shows the details the verification left; its edit icon leads to the change-name
    // screen, whose Save goes on to the date-of-birth screen; back on the name screen, the new name shows.
    @Test
    public void changedNameIsWhatTheNameScreenShowsAfterwards() {
        Session session = Session.getInstance();
        AccountInfo4 details = new AccountInfo4();
        details.setUserName("Ms");
        details.setBirthDate("Ann");
        details.setAvatarUrl("Smith");
        session.storeFx(details);

        EditCallbacks changeName = new EditNamePresenter(session, screens.as(ScreenView18.class));
        changeName.setFirstName("Ann");
        changeName.setSurname("Lee");
        changeName.save();
        new ReceiptPresenter(session, screens.as(ContactListView3.class));

        assertEquals(List.of("setPresenter", "hideKeyboard", "showLoading", "setEnabled:true",
                "showTitle:Ann", "showError:Smith", "setVisible:false", "clearInput",
                "setPresenter", "hideProgress", "showMessage:MsAnnLee"), screens.calls);
    }

    // Focus leaves the change-name screen's first-name and surname fields before anything is typed.
    @Test
    public void leavingEmptyNameFieldsMarksThemInsteadOfCrashing() {
        EditCallbacks changeName = new EditNamePresenter(Session.getInstance(), screens.as(ScreenView18.class));
        screens.calls.clear();

        changeName.onFocusChanged(R.id.et_first_name, false);
        changeName.onFocusChanged(R.id.et_surname, false);

        assertEquals(List.of("setCount:" + R.id.etvg_first_name, "setVisible:false", "setVisible:false",
                "setCount:" + R.id.etvg_surname, "setVisible:false", "setVisible:false"), screens.calls);
    }
}
