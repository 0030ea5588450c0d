/*
 * Display contract for a carousel: a list of items with paired entries, a single item, an empty
 * state, and loading indicators.
 */
package app.ui;

import java.util.ArrayList;

public interface CarouselView extends ResultCallback25<Controller2> {

	void showCards(ArrayList<Item> items, ArrayList<ReadyCheck> cashBackValuePairs);

	void showEmpty();

	void showCard(Item item);

	void showLoading();

	void hideLoading();

	void hideProgress();
}
