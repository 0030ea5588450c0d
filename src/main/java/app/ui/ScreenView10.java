/*
 * Screen contract for toggling retry, empty and loading states, setting title and subtitle text,
 * and showing or detailing CampaignOption items.
 */
package app.ui;

public interface ScreenView10 {

	void hideRetry();

	void showRetry();

	void hideEmpty();

	void showEmpty();

	void showSubtitle(String text);

	void showTitleText(String text);

	void onBackPressed();

	void start();

	void setLoading(boolean recordsState);

	void showDetail(CampaignOption item);

	void refresh();

	void showItem(CampaignOption item);

}
