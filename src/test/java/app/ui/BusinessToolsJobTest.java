package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The business details step of business registration, through BusinessFormPresenter as
 * BusinessDetailsActivity wires it, against a server on this machine; and the start of the business
 * day that the end-of-day report uses.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessToolsJobTest {
    // The business profile; its category list (like every field) sits under the hidden, empty name.
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":[{\"\":\"Cafe\"}]}");

    @Test
    public void pickedCategoryGoesOnToTheConfirmScreen() throws Exception {
        Navigator2 navigator = Navigator2.getInstance();
        // The screen was not opened for editing (the flag is kept under its hidden, empty name).
        navigator.putValue("", false);
        DetailsScreen screen = new DetailsScreen();
        BusinessFormPresenter presenter = new BusinessFormPresenter(navigator, screen, false);
        LocalServer.idleUntil(() -> screen.calls.contains("hideLoading"));
        assertEquals("{\"\":\"\"}", server.bodyOf("/"));

        presenter.removeAt(R.id.ddBusinessCategory);
        assertEquals(Arrays.asList("Cafe"), Arrays.asList(screen.choices));
        presenter.showMessage(screen.choices[0], 0);
        presenter.removeAt(R.id.btNext);

        assertEquals("Cafe", screen.shownCategory);
        assertEquals("Cafe", screen.picked.getName());
        assertEquals(Arrays.asList("dismissDialog", "showKeyboard", "navigateBack", "hideLoading", "choiceDialog",
                "showEmptyState", "openAddressPicker"), screen.calls);
    }

    @Test
    public void websiteTypedInTheWebsiteFieldIsAccepted() {
        // BusinessDetailsActivity answers getSearchText from its website field, getInputText from its phone field.
        ScreenRecorder screen = new ScreenRecorder()
                .answer("getSearchText", "www.example.com").answer("getInputText", "");
        BusinessFormPresenter presenter = new BusinessFormPresenter(Navigator2.getInstance(),
                screen.as(AddressScreen.class), false);

        presenter.setEnabledAt(R.id.etWebsite, false);

        assertFalse(screen.calls.contains("finishScreen"));
        assertTrue(screen.calls.contains("setCheckedState:true"));
    }

    // The end-of-day report's change-time screen (ChangeTimeActivity, which stops in
    // BaseActivity2.onCreate, so its two time fields are put on it): a new start of 00:00 makes the day
    // end at 23:59, shown without separator as those are hidden ("").
    @Test
    public void startAtMidnightEndsTheDayAtOneMinuteToMidnight() {
        ChangeTimeActivity screen = Robolectric.buildActivity(ChangeTimeActivity.class).get();
        ReflectionHelpers.setField(screen, "timeDisplay", new TextView(screen));
        ReflectionHelpers.setField(screen, "resultView", new TextView(screen));
        ChangeTimeActivity.setPendingPick(screen, true);

        screen.onTimeSet(null, 0, 0);

        assertEquals(23, ChangeTimeActivity.getEndHour(screen));
        assertEquals(59, ChangeTimeActivity.getEndMinute(screen));
        assertEquals("2359", ChangeTimeActivity.getResultView(screen).getText().toString());
    }

    /** The business details form as the presenter sees it: records its calls, both text fields empty. */
    private static class DetailsScreen implements AddressScreen {
        final List<String> calls = new ArrayList<>();
        CharSequence[] choices;
        String shownCategory;
        SessionInfo picked;

        @Override public void setPresenter(ViewActions2 presenter) { presenter.start(); }
        @Override public void openAddressPicker(SessionInfo category, ServerSettings profile, String address,
                                                Boolean editing) {
            picked = category;
            calls.add("openAddressPicker");
        }
        @Override public void showChoiceDialog(String title, CharSequence[] options, int checked) {
            choices = options;
            calls.add("choiceDialog");
        }
        @Override public void showMessage(String message) { shownCategory = message; }
        @Override public void dismissDialog() { calls.add("dismissDialog"); }
        @Override public void showKeyboard() { calls.add("showKeyboard"); }
        @Override public void navigateBack() { calls.add("navigateBack"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void showEmptyState() { calls.add("showEmptyState"); }
        @Override public void showSpinner() { calls.add("showSpinner"); }
        @Override public void hideSpinner() { calls.add("hideSpinner"); }
        @Override public void showToast(String message) { }
        @Override public void showErrorMessage(String text) { }
        @Override public void clearSearch() { calls.add("clearSearch"); }
        @Override public void showProgressCount(int count, int total) { calls.add("progress"); }
        @Override public void showNoResults() { calls.add("showNoResults"); }
        @Override public void setInteractionEnabled(boolean enabled) { calls.add("interaction"); }
        @Override public void setCheckedState(Boolean checked) { }
        @Override public String getSearchText() { return ""; }
        @Override public String getInputText() { return ""; }
        @Override public void finishScreen() { calls.add("finishScreen"); }
        @Override public void clearFields() { calls.add("clearFields"); }
        @Override public void setTitleResource(int resourceId) { calls.add("title"); }
        @Override public void onLoading() { calls.add("onLoading"); }
        @Override public void onFailure(String message) { calls.add("onFailure"); }
        @Override public void onComplete2() { calls.add("onComplete2"); }
        @Override public void onSubscribe(TypedValue2 typedValue) { calls.add("onSubscribe"); }
        @Override public void onCancel() { calls.add("onCancel"); }
        @Override public boolean onResponse(int code, String message, String body) { return true; }
    }
}
