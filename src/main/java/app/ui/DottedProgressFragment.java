/*
 * Fragment that shows a StepProgressBar. setProgressState pushes the progress to the bar and
 * copies the bar's progress text into the root view's content description, so accessibility
 * services read it. Both fields are null until onCreateView runs, so setProgressState must come
 * after it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterex.apps.pingit.R;

public class DottedProgressFragment extends BaseFragment {
    private View rootView;
    private StepProgressBar progressIndicator;

    public void setProgressState(IntPair progress) {
        this.progressIndicator.setProgress(progress);
        this.rootView.setContentDescription(this.progressIndicator.getProgressText());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = layoutInflater.inflate(R.layout.fragment_custom_dotted_progressbar, viewGroup, false);
        // Making the root focusable, including in touch mode, lets it take focus as one unit that
        // carries the description.
        this.rootView.setFocusable(true);
        this.rootView.setFocusableInTouchMode(true);
        this.progressIndicator = (StepProgressBar) this.rootView.findViewById(R.id.dottedProgressIndicator);
        // The layout's other progress indicator is hidden, so only the dotted bar shows.
        this.rootView.findViewById(R.id.progressIndicator).setVisibility(View.GONE);
        return this.rootView;
    }
}
