/*
 * RecyclerView adapter for the profile menu list. Each TaskOptions item's getLimit value picks a
 * row type: 0 header, 1 standard row, 2 logout row, 3 last-login text. That same number selects
 * both the layout in onCreateViewHolder and the bind method in onBindViewHolder, so all three
 * switches must stay in step. Standard rows take their icon from getPriority, are dimmed when not
 * sticky, and the converter flag greys two named rows and swaps one icon. After any bind,
 * accessibility descriptions are applied to the whole row.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class ProfileMenuAdapter extends RecyclerView.Adapter {

    /**
     * The list is held as passed in, so its size and order at bind time decide what is drawn.
     */
    private ArrayList<TaskOptions> items;

    private Context context;

    private final ViewItemListener listener;

    /**
     * When true, the scanned-items and invites rows are greyed, and id 10009 gets the disabled
     * basket icon.
     */
    private boolean converter = false;

    public ProfileMenuAdapter(Activity profileFragment,
                              ArrayList<TaskOptions> items, ViewItemListener listener, boolean converter) {
        super();

        this.items = items;

        this.context = profileFragment;

        this.listener = listener;

        this.converter = converter;
    }

    @Override
    public int getItemCount() {

        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Limits outside 0–3 map to -1, which has no case in onCreateViewHolder or
        // onBindViewHolder. Only limits 0–3 therefore yield a usable row.
        int viewType = -1;

        int itemLimit = this.items.get(position).getLimit();

        switch (itemLimit) {
            case 0:
                viewType = 0;
                break;
            case 2:
                viewType = 2;
                break;
            case 1:
                viewType = 1;
                break;
            case 3:
                viewType = 3;
                break;
            default:
                viewType = -1;
        }


        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskOptions options = this.items.get(position);
        // The switch uses the holder's own view type, which came from getItemViewType for this
        // position. That keeps each cast in step with the holder class created for that type.
        int limit = holder.getItemViewType();

        switch (limit) {
            case 0:

                bindHeaderRow((HeadingViewHolder) holder, options, position);
                break;

            case 1:

                bindOneRow((ProfileRowViewHolder) holder, options);
                break;

            case 3:
                bindTwoRow((LastLoginViewHolder) holder, options);
                break;

            case 2:

                bindLogoutRow((ProfileRowHolder) holder, options);
                break;
        }

        // Runs after every bind, so descriptions follow the text just set.
        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Stays null for a view type without a case.
        RecyclerView.ViewHolder holder = null;
        View itemView = null;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.profile_item_header_row, parent, false);

                holder = new HeadingViewHolder(itemView);

                break;

            case 1:

                itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.profile_item_one_row, parent, false);

                // Only standard and logout rows get the click listener; header and last-login rows
                // are not clickable through this adapter.
                holder = new ProfileRowViewHolder(itemView, this.listener);

                break;

            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.profile_item_two_row, parent, false);


                holder = new LastLoginViewHolder(itemView);


                break;

            case 2:

                itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.profile_item_logout_row, parent, false);

                holder = new ProfileRowHolder(itemView, this.listener);

                break;

            default:
                break;
        }

        return holder;
    }

    private void bindOneRow(ProfileRowViewHolder holder, TaskOptions options) {
        int id = options.getPriority();

        String title = options.getTitle();
        String subtitle = options.getLabel();

        holder.setTitle(title);

        // These two rows are matched by case-insensitive comparison of the title with localized
        // strings. With converter set they get a 0.4-alpha grey title whatever their sticky flag
        // is.
        if (title.equalsIgnoreCase(this.context.getString(R.string.scanned_items)) || title.equalsIgnoreCase(this.context.getString(R.string.invites_rewards))) {
            if (converter) {
                holder.setTitleAlpha(0.4f);
                holder.setTitleColor(Color.GRAY);
            } else {
                // A non-sticky row is dimmed to 0.4 alpha on icon, title and subtitle. A sticky
                // row gets full alpha and the g1 title colour.
                if (!options.isSticky()) {
                    holder.setIconAlpha(0.4f);
                    holder.setTitleAlpha(0.4f);
                    holder.setSubtitleAlpha(0.4f);
                } else {
                    holder.setIconAlpha(1);
                    holder.setTitleAlpha(1);
                    holder.setSubtitleAlpha(1);

                    holder.setTitleColor(this.context.getResources().getColor(R.color.g1));
                }
            }
        } else {
            if (!options.isSticky()) {
                holder.setIconAlpha(0.4f);
                holder.setTitleAlpha(0.4f);
                holder.setSubtitleAlpha(0.4f);
            } else {
                holder.setIconAlpha(1);
                holder.setTitleAlpha(1);
                holder.setSubtitleAlpha(1);

                holder.setTitleColor(this.context.getResources().getColor(R.color.g1));
            }
        }

        // A blank subtitle hides the subtitle view entirely, so the row collapses to a single
        // line.
        if (!AppUtils2.isBlank(subtitle)) {
            holder.setSubtitleVisibility(View.VISIBLE);

            holder.setSubtitle(subtitle);
        } else {
            holder.setSubtitleVisibility(View.GONE);
        }

        // Accessibility description for the SMS invite row
        if (id == 10016) {
            holder.setTitleDescription(this.context.getString(R.string.GnSendSmsInviteCD));
        }

        // Only the cookie policy row, matched by title, shows the end divider.
        if (title.equalsIgnoreCase(this.context.getString(R.string.cookie_policy_profile_btn))) {
            holder.setEndDividerVisibility(View.VISIBLE);
        } else {
            holder.setEndDividerVisibility(View.GONE);
        }

        // The icon is chosen by the item's priority id, not by its title.
        holder.setIconResource(iconForId(id));
    }

    private int iconForId(int id) {
        // Ids without a case, for example 10022, return -1.
        int resId = -1;

        switch (id) {
            case 10001:
                resId = R.drawable.profile_mobile_icn;
                break;

            case 10002:
            case 10003:
                resId = R.drawable.profile_home_icn;
                break;

            case 10004:
            case 10017:
                resId = R.drawable.profile_email_icn;
                break;

            case 10005:
                resId = R.drawable.profile_usage_icn;
                break;

            case 10006:
                resId = R.drawable.profile_business_listing_icn;
                break;

            case 10007:
                resId = R.drawable.profile_request_icn;
                break;

            case 10008:
                resId = R.drawable.profile_account_icn;
                break;

            case 10009:
                // Id 10009 is the only icon that depends on the converter flag.
                if (converter)
                    resId = R.drawable.icn_disabled_basket;
                else
                    resId = R.drawable.profile_qr_code_icn;
                break;

            case 10010:
                resId = R.drawable.profile_invites_and_rewards_icn;
                break;

            case 10011:
                resId = R.drawable.profile_pingitdotme_icn;
                break;

            case 10012:
                resId = R.drawable.profile_paym_icn;
                break;

            case 10013:
                resId = R.drawable.profile_pbba_icn;
                break;

            case 10014:
                resId = R.drawable.profile_keyboard_icn;
                break;

            case 10015:
                resId = R.drawable.profile_alexa_icn;
                break;

            case 10016:
                resId = R.drawable.profile_sms_icn;
                break;

            case 10018:
                resId = R.drawable.profile_whats_new_icn;
                break;

            case 10019:
                resId = R.drawable.profile_help_centre_icn;
                break;

            case 10020:
                resId = R.drawable.profile_about_pingit_icn;
                break;

            case 10021:
                resId = R.drawable.profile_t_and_c_icn;
                break;

            case 10024:
                resId = R.drawable.profile_statements_icn;
                break;

            case 10026:
                resId = R.drawable.profile_privacy_icn;
                break;

            case 10027:
                resId = R.drawable.profile_cookie_icn;
                break;

            default:
                break;
        }
        return resId;
    }

    private void bindHeaderRow(HeadingViewHolder holder, TaskOptions options,
                               int position) {
        String title = options.getTitle();

        holder.setHeadingText(title);

        // The first header in the list hides its divider, so nothing is drawn above the top of the
        // list.
        if (position != 0) {
            holder.setDividerVisibility(View.VISIBLE);

        } else {
            holder.setDividerVisibility(View.GONE);
        }

        AccessibilityHelper.describeTextView(holder.getHeading());
    }

    private void bindLogoutRow(ProfileRowHolder holder, TaskOptions options) {
        holder.setTitle(options.getTitle());
        // Logout rows always show both dividers and the logout view, with a fixed icon regardless
        // of priority.
        holder.setStartDividerVisibility(View.VISIBLE);
        holder.setEndDividerVisibility(View.VISIBLE);
        holder.setLogoutVisibility(View.VISIBLE);

        holder.setIconResource(R.drawable.profile_logout_icn);
    }

    private void bindTwoRow(LastLoginViewHolder holder, TaskOptions options) {

        String text = options.getTitle();

        // Last-login rows only show the item's title text.
        holder.setLastLogin(text);
    }
}
