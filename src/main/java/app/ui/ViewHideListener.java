package app.ui;

import android.view.View;

/*ViewHideListener is an EventListener2; when the event stops, it hides the ShowcaseView*/
public class ViewHideListener implements EventListener2{
	public final ShowcaseView view;
	public ViewHideListener(ShowcaseView v){
		view=v;
	}
	@Override
	public void onEventStart(ShowcaseView sv) {
	}
	@Override
	public void onEventStop(ShowcaseView sv) {
		 view.setVisibility(View.GONE);
	}
	@Override
	public void onEventFailure(ShowcaseView sv) {
	}
}
