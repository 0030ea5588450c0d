/*
 * Supplies a view pager with one EodSummaryFragment per day, looking up each day's transactions in
 * dayPages by formatted date string. Page positions count backwards from today: the last page is
 * the current date, and each earlier page is one day before the next. getItem finds the page's own
 * list and checks whether the neighbouring days have entries, which sets the fragment's navigation
 * flags and, in one case, passes the following day's list.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Pager adapter that creates one summary fragment per day.
 */
public class DayPagerAdapter extends FragmentPagerAdapter
{
	public HashMap<String, List<TransactionDetails>> dayPages = null;
	public Context context = null;

	public DayPagerAdapter(FragmentManager fragment, HashMap<String, List<TransactionDetails>> page, Context caller)
	{
		super(fragment);
		this.dayPages = page;
		this.context = caller;
	}

	@Override
	public int getCount()
	{
		// With no map or an empty map there is still one page, so today is always shown, though
		// without data.
		int count = 1;
		if (this.dayPages != null && this.dayPages.size() != 0)
		{
			count = this.dayPages.size();
		}
		return count;
	}

	@Override
	public Fragment getItem(int index)
	{

		// The last page is today; earlier pages go back one day each
		int offset = -1 * (getCount() - 1 - index);

		// Example: with three days, index 0 gives offset -2, two days ago, and index 2 gives
		// offset 0, today.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat(StringDecoder.unfold("",
				(short) (StringKey.value() ^ 0x53ab)));

		// Key for this page's day
		cal.add(Calendar.DATE, offset);
		String date = format.format(cal.getTime());

		// Key for the day after it
		cal.add(Calendar.DATE, 1);
		String previous = format.format(cal.getTime());

		// Key for the day before it
		cal.add(Calendar.DATE, -2);
		// The -2 undoes the earlier +1 and then steps one day back from the page's own day.
		String next = format.format(cal.getTime());

		boolean hasNext = false;
		boolean hasPrevious = false;
		List<TransactionDetails> olNext = null;

		if (this.dayPages != null && this.dayPages.containsKey(date))
		{
			List<TransactionDetails> transactions = this.dayPages.get(date);

			if (this.dayPages.containsKey(previous))
			{
				// On the first page hasNext is set but olNext stays null, so the following day's
				// transactions are not passed along there.
				if (index == 0)
				{
					hasNext = true;
				}
				else
				{
					olNext = this.dayPages.get(previous);
					hasNext = true;

					if (this.dayPages.containsKey(next))
					{
						hasPrevious = true;
					}
				}
			}
			else if (this.dayPages.containsKey(next))
			{
				hasPrevious = true;
			}

			return EodSummaryFragment.newInstance(transactions, olNext, date, hasNext, hasPrevious, this.context);
		}
		else
		{
			// A day with no entry, including every day when dayPages is null, gets a fragment with
			// no transactions and both flags false.
			return EodSummaryFragment.newInstance(null, null, date, false, false, this.context);
		}

	}
}
