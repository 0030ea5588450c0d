/*
 * Declares what callers can ask of an account view: loading and progress indicators, titles,
 * messages and warnings, selection and enabled state, refreshing, item display and counts, and
 * finishing. ListViewContract values also arrive through the inherited ValueSink.
 */
package app.ui;

import java.util.List;

/**
 * Interface to connect to Account View.
 *
 */
public interface AccountView4 extends ValueSink<ListViewContract> {

	public void clearErrors();

	public void showLoading();

	public void showTitle(String title);

	public void setRefreshing(boolean refreshing);

	public CharityListAdapter3 getHeader();

	public void showCount(int count);

	public void showMessage(String message);

	public void hideLoading();

	public int getVisibleCount();

	public void clearSelection();

	public int getSelectedIndex();

	public void refresh();

	public boolean isBusy();

	public void setEnabledState(boolean b);

	public void finishView();

	public void showWarning(String string);

	public void showProgress(int progressCount);

	public void showItems(List<MenuEntry> entries);

	public int getItemCount();
}
