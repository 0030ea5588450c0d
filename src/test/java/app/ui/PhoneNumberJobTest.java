package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyterex.apps.pingit.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering the phone number: the screen (PhoneNumberActivity) listens for focus on its number
 * field's editor, as its layout builds it, and hands the editor's id to its presenter
 * (PhoneEntryPresenter). The screen stops in BaseActivity2.onCreate (the receiver wall), so its
 * layout is shown in a plain activity and its side is the screen's contract.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberJobTest {
    private final ScreenRecorder phoneScreens = new ScreenRecorder();

    // The number field's editor taking the focus is known to the presenter as the number field.
    @Test
    public void numberFieldsEditorIsTheFieldThePresenterWatches() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View form = LayoutInflater.from(host).inflate(R.layout.activity_enter_phone_number, null);
        LabeledInputLayout numberField = form.findViewById(R.id.etvg_uk_mobile_number);
        AccountStore accounts = AccountStore.getInstance();
        accounts.setAttribute("", new ProfileData()); // the session keeps all under "" (hidden keys)
        PhoneEntryPresenter presenter = new PhoneEntryPresenter(phoneScreens.as(RegistrationView.class),
                accounts, SessionManager4.getInstance(), SettingsStore7.getInstance());

        presenter.onFocusChanged(numberField.getEditor().getId(), true);

        assertEquals(List.of("setPresenter", "clearFocus"), phoneScreens.calls);
    }
}
