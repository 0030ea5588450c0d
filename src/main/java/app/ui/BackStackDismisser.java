/*
 * Pops the back stack of the fragment manager taken from the held activity each time it is told
 * something finished.
 */
package app.ui;

public class BackStackDismisser implements FinishListener {

    public final GivingHubActivity fragmentManager;

    public BackStackDismisser(GivingHubActivity fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onFinished() {
        GivingHubActivity.fragmentManagerOf(fragmentManager).popBackStack();
    }
}
