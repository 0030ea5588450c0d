package app.ui;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

/**
 * This is the View holder adapter for accounts carousel
 *
 */
public class AccountCarouselAdapter extends RecyclerView.Adapter {

	private AccountList accounts;
	private BaseActivity activity;
	private boolean selectable;
	private boolean hideBalances;
	private boolean showAddNew;
	private boolean hasAddNew;

	/**
	 * Instantiates a new account carousel adapter.
	 *  @param accounts     accounts passed from parent activity.
	 * @param activity     provides reference to parent activity.
	 * @param selectable   provides information about the selectable state of adapter.
	 * @param hideBalances informs if we should hide balances.
	 * @param showAddNew   tells if "Add New" should shown or not.
	 * @param hasAddNew    tells if the adapter offers an "add new jar" card.
	 */
	public AccountCarouselAdapter(AccountList accounts, BaseActivity activity, boolean selectable, boolean hideBalances, boolean showAddNew, boolean hasAddNew) {
		this.activity = activity;
		this.accounts = accounts;
		this.selectable = selectable;
		this.hideBalances = hideBalances;
		this.showAddNew = showAddNew;
		this.hasAddNew = hasAddNew;
	}

	/**
	 * Defines num of cards: one per account, plus the "add new jar" card when it is shown.
	 *
	 * @return number of cards
	 */
	@Override
	public int getItemCount() {
		if (accounts == null) {
			return 0;
		}
		if (hasAddNew && !selectable && !hideBalances && !showAddNew) {
			return accounts.getItems().size() + 1;
		}
		return accounts.getItems().size();
	}

	/**
	 * A method to create layout params for cards in carousel
	 *
	 * @param left  left margin
	 * @param top   top margin
	 * @param right right margin
	 * @param bot   bottom margin
	 * @return layout params
	 */

	private RelativeLayout.LayoutParams createMargins(int percent, int left, int top, int right, int bot) {
		RelativeLayout.LayoutParams params = buildLayoutParams(percent);
		params.setMargins(left, top, right, bot);
		return params;
	}


	/**
	 * Builds card layout params whose width is the screen width minus the given dp value.
	 */
	private RelativeLayout.LayoutParams buildLayoutParams(int percent) {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return new RelativeLayout.LayoutParams(
				displayMetrics.widthPixels - AppUtils2.dpToPx(activity, percent), RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	private final int typeFirst = 0;
	private final int typeMiddle = 1;
	private final int typeNewCard = 2;

	@Override
	public int getItemViewType(int itemViewType) {
		if (hasAddNew && accounts == null) {
			return typeNewCard;
		}
		if (hasAddNew && !selectable && !hideBalances) {
			ArrayList<AccountDetail> items1 = accounts.getItems();
			if (showAddNew && itemViewType == items1.size() - 1) {
				return typeMiddle;
			}
			if (itemViewType == items1.size() || items1.size() == 0) {
				return typeNewCard;
			}
		} else {
			if (itemViewType == accounts.getItems().size() - 1) {
				return typeMiddle;
			}
		}
		return super.getItemViewType(itemViewType);
	}

	private void bindNewCard(TopUpCardHolder2 holder, int position) {
		holder.setTopUpText(activity.getResources().getString(R.string.a_new_jar));
		holder.setTopUpState(R.drawable.add_jar_32_blue);
		RelativeLayout.LayoutParams linkCardContainer;
		final int zeroMargin = 0;
		final int firstItemTopMargin = 96;
		final int itemTopMargin = 80;
		final int itemBottomMargin = 40;
		if (position == accounts.getItems().size() && !accounts.getItems().isEmpty())
			linkCardContainer = createMargins(firstItemTopMargin, zeroMargin, zeroMargin, AppUtils2.dpToPx(activity, itemBottomMargin), zeroMargin);
		else
			linkCardContainer = createMargins(itemTopMargin, AppUtils2.dpToPx(activity, itemBottomMargin), zeroMargin, zeroMargin, zeroMargin);
		holder.setContainerLayoutParams(linkCardContainer);
		holder.setLabel(activity.getString(R.string.dda_last_mile_add_new_jar_instruction));
	}

	private void bindAccountCard(TopUpCardHolder holder, int position, boolean selectable, boolean hideBalances) {
		AccountDetail accountDetail;
		ArrayList<AccountDetail> items = accounts.getItems();
		accountDetail = items.get(position);
		holder.setCardCaption(accountDetail.getCategory());
		holder.setCardLabel(FormatUtils.formatCurrency(accountDetail.getAmount().toString()));
		RelativeLayout.LayoutParams accountCardLayout = buildLayoutParams(80);
		if (position == 0) {
			accountCardLayout = createMargins(80, AppUtils2.dpToPx(activity, 40), 0, 0, 0);
		} else if ((selectable || hideBalances || showAddNew || !hasAddNew) && position == items.size() - 1) {
			accountCardLayout = createMargins(96, 0, 0, AppUtils2.dpToPx(activity, 40), 0);
		}
		holder.updateContainerLayout(accountCardLayout);
		if (accountDetail.isFavourite()) {
			Animation animFadein = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
			holder.setCardMode(R.drawable.tick_filled_24_green);
			holder.startCardAnimation(animFadein);
		} else {
			holder.refreshCard();
			holder.setCardMode(-1);
		}
		holder.setLabel(AccessibilityHelper.normalizeForSpeech(String.format(
				StringDecryptor.decryptShift("", (short) (SaltProvider.get() ^ 0x356)),
				activity.getString(R.string.dda_carousel_accountname, accountDetail.getCategory()),
				activity.getString(
						R.string.dda_carousel_available_balance,
						FormatUtils.formatCurrency(accountDetail.getAmountString()))
		)));
	}

	/**
	 * Bind view holder data to cards in carousel accordingly
	 *
	 * @param holder   viewholdher passed from onBindViewHolder.
	 * @param position position of the item in the carousel.
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		switch (holder.getItemViewType()) {
			case 0:
			case 1:
				bindAccountCard((TopUpCardHolder) holder, position, selectable, hideBalances);
				break;
			case 2:
				bindNewCard((TopUpCardHolder2) holder, position);
				break;
			default:
				bindAccountCard((TopUpCardHolder) holder, position, selectable, hideBalances);
		}
		AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
	}

	/**
	 * Method to inflate layout required to cards.
	 *
	 * @param parent   Group of views definition for this adapter
	 * @param viewType Type of view which will be sent when all items are forced to be layout
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView;
		switch (viewType) {
			case 0:
			case 1:
				itemView = LayoutInflater
						.from(parent.getContext())
						.inflate(R.layout.top_up_card_view_item, parent, false);
				return new TopUpCardHolder(itemView);
			case 2:
				itemView = LayoutInflater
						.from(parent.getContext())
						.inflate(R.layout.top_up_new_card_view_item, parent, false);
				return new TopUpCardHolder2(itemView);
			default:
				itemView = LayoutInflater
						.from(parent.getContext())
						.inflate(R.layout.top_up_card_view_item, parent, false);
				return new TopUpCardHolder(itemView);
		}
	}
}
