/*
 * Chooses the window animation each time a screen comes back to the front, then calls onViewReady.
 * onCreate reads one boolean intent extra into useAlternateTransition, and a help menu tap sets
 * helpRequested. onResume checks the help flag first, then the alternate flag, and otherwise uses
 * the slide pair.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.cyterex.apps.pingit.R;

public class BaseTransitionActivity extends BaseActivity {
    /**
     * Subclasses set this before a resume to play the enter/exit pair once. Whichever helper plays
     * it clears it, so later resumes go back to that helper's default pair.
     */
    protected boolean reverseTransition = false;
    protected boolean useAlternateTransition = false;
    protected boolean helpRequested = false;

    private void applySlideTransition() {
        if (reverseTransition) {
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            reverseTransition = false;
        } else {
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    private void applyPushUpTransition() {
        if (reverseTransition) {
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            reverseTransition = false;
        } else {
            overridePendingTransition(R.anim.push_up_in, R.anim.stay_animation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        useAlternateTransition = intent.getBooleanExtra(StringDecoder.decryptOrAnd("", (short) (KeyProvider2.nextRandomInt() ^ 1659), (short) (KeyProvider2.nextRandomInt() ^ 19325)), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuHelp) {
            helpRequested = true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Help takes precedence over both other flags. It is cleared here, so only the first
        // resume after a help tap plays the push-down exit.
        if(helpRequested){
            overridePendingTransition(R.anim.stay_animation, R.anim.push_down_out);
            helpRequested = false;
        }
        else if (useAlternateTransition){
            applyPushUpTransition();
        }
        else {
            applySlideTransition();
        }
        onViewReady();
    }

    /** Screens override this to act each time they are back in front, after their transition is set. */
    protected void onViewReady() {
    }

}
