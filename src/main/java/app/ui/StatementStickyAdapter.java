/*
 * RecyclerView adapter that lists UserProfile rows from its own copy of the given list, all in one
 * layout. Row 0 is always restyled as a header with the statements title and icon. Later rows show
 * a phone number for Marker36 entries and an email otherwise. Tapping any row, header included,
 * passes that row's profile to clickHandler.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public final class StatementStickyAdapter extends RecyclerView.Adapter<AccountViewHolder3> implements
        ItemSource2{

    private final Context context;
    private final ResultCallback46 clickHandler;
    /**
     * Padding values are in dp and are converted to pixels with dpToPx when bound.
     */
    private final int listPaddingTop = 18;
    private final int listPaddingBottom = 18;
    private final int listPaddingStart = 16;
    private final int listPaddingEnd = 16;
    private final int itemPaddingTop = 9;
    private final int itemPaddingBottom = 9;
    private final int itemPaddingStart = 16;
    private final int titleTextSize = 14;
    private final int subtitleTextSize = 14;

    private final List<UserProfile> items = new ArrayList<>();


    public StatementStickyAdapter(List<UserProfile> items, Context context,
                                 ResultCallback46 clickHandler) {
        super();
        this.context = context;
        this.clickHandler = clickHandler;
        // Items are copied, so later additions or removals in the caller's list do not reach the
        // adapter.
        this.items.addAll(items);
    }

    @Override
    public List<?> items() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type: header and other rows share one layout and differ only in how they
        // are bound.
        return 0;
    }

    @Override
    public AccountViewHolder3 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.statement_sticky_list_item, viewGroup, false );
        return new AccountViewHolder3( layout );
    }


    private void bindHeader(AccountViewHolder3 holder) {
        holder.setTitle(context.getResources().getString(R.string.view_statements_header));
        holder.setTitleSize(titleTextSize);
        holder.setLeftIcon(R.drawable.profile_statements_icn);
        holder.setTitleColor(context.getResources().getColor(R.color.grey_666666 ));
        holder.setItemBackground(context.getResources().getColor( R.color.white));
        holder.setTitlePadding(AppUtils2.dpToPx(context,listPaddingStart),
                AppUtils2.dpToPx(context,listPaddingTop),
                AppUtils2.dpToPx(context,listPaddingEnd),
                AppUtils2.dpToPx(context,listPaddingBottom));
    }

    private void bindItem(AccountViewHolder3 holder, UserProfile item) {
        holder.setTitle(item.getEmail());
        holder.setTitleSize(16);
        holder.setTitleColor(context.getResources().getColor(R.color.g1 ) );
        holder.setTitlePadding(AppUtils2.dpToPx(context,listPaddingStart),
                AppUtils2.dpToPx(context,listPaddingTop),
                AppUtils2.dpToPx(context,listPaddingEnd),
                AppUtils2.dpToPx(context,listPaddingBottom));
    }

    private void bindSubItem(AccountViewHolder3 holder, UserProfile item) {
        holder.setTitle(item.getPhone());
        holder.setTitleSize(titleTextSize);
        holder.setTitleColor(context.getResources().getColor( R.color.grey_666666 ));
        // Sub-items use itemPaddingStart on both sides and smaller vertical padding, 9 dp against
        // 18.
        holder.setTitlePadding(AppUtils2.dpToPx(context,itemPaddingStart),
                AppUtils2.dpToPx(context,itemPaddingTop),
                AppUtils2.dpToPx(context,itemPaddingStart),
                AppUtils2.dpToPx(context,itemPaddingBottom));
    }

    @Override
    public void onBindViewHolder(AccountViewHolder3 holder, int position) {
        // For items [A, B, C] with B a Marker36: row 0 shows the header title but a click reports
        // A, row 1 shows B's phone, and row 2 shows C's email.
        UserProfile sourceObject = items.get(position);

        //Not a header row
        if(sourceObject instanceof Marker36 && (position>0)) {

            bindSubItem(holder, sourceObject);
        }else {
            bindItem(holder,sourceObject);
        }

        //Header Row, needs icon and special color
        if(position==0) {
            bindHeader(holder);
        } else {
            //Not a header row, reset icons and background
            holder.clearIcons();
            holder.setItemBackground(context.getResources().getColor( R.color.white));
        }

        // The lambda captures this row's profile, so rebinding a recycled holder replaces the
        // listener with one for its new item.
        holder.setItemClickListener(view -> {
            clickHandler.onResult(sourceObject);
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
