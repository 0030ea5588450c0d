/*
 * Callback that feeds responses back into a StandingOrderPresenter through its static accessors.
 * Both paths first hide the progress indicator. onResponse then hands the result to handleResult2.
 * onEvent stores the profile's contacts on the schedule, persists them, puts a true flag under a
 * fixed key in the service, and refreshes the items.
 */
package app.ui;

public class StandingOrderCtrl implements ResponseCallback8 {
    public final StandingOrderPresenter presenter;

    public StandingOrderCtrl(StandingOrderPresenter standingOrderPresenter) {
        presenter = standingOrderPresenter;
    }

    @Override
    public void onResponse(String activityName, ResultWrapper result) {
        StandingOrderPresenter.getView(presenter).hideProgress();
        presenter.handleResult2(activityName, result);
    }

    @Override
    public void onEvent(ProfileStore profileStore) {
        StandingOrderPresenter.getView(presenter).hideProgress();
        // The contacts are set on the schedule first and then read back from it, both for
        // persisting and for the refresh.
        StandingOrderPresenter.getSchedule(presenter).setContacts(profileStore.getContacts());
        StandingOrderPresenter.persistItemsOf(presenter, StandingOrderPresenter.getSchedule(presenter).getContacts());
        StandingOrderPresenter.getService(presenter).put(StringDecryptor.decryptSubtract("",  (short) (SeedGenerator.seedInt()^0xffff98a1),  (short) (SeedGenerator.seedInt()^0xfffff87e)), Boolean.valueOf(true));
        StandingOrderPresenter.refreshItems(presenter, StandingOrderPresenter.getSchedule(presenter));
    }
}
