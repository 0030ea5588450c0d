/*
 * Binds the recent-contacts row. Adapter position 0 is a search tile, positions 1 through
 * favourites.size() show the contact at the same index of recents, and later positions show a
 * placeholder. The item count is recents.size(), so recents entry 0 is never drawn as a contact,
 * and an empty list shows nothing, not even the search tile. Each row's click is handed to a
 * ClickPositionListener built with this adapter and that row's position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class RecentContactsAdapter extends RecyclerView.Adapter<RecentItemViewHolder> {

  /**
   * This is compared against the adapter position, not a view type. getItemViewType is not
   * overridden, so every row shares one view type.
   */
  private final int TYPE_SEARCH = 0;
  private final int TYPE_CONTACT = 1;

  private final int PADDING_DP = 12;

  private StepListener selector;
  private ArrayList<Ticket> recents;
  private ArrayList<Ticket> favourites;
  private BaseActivity context;
  private FailureListener listener;

  public RecentContactsAdapter(BaseActivity context, ArrayList<Ticket> contactList,
                               ArrayList<Ticket> favourites) {
    this.context = context;
    this.recents = contactList;
    this.favourites = favourites;
  }

  // Shortens the name to the first part plus the initial of the last part.
  private String formatName(Ticket ticket) {
    // A blank display name yields an empty label instead of a split result.
    if (AppUtils2.isBlank(ticket.getDisplayName())) {
      return "";
    } else {
      String result = "";
      String fullName = ticket.getDisplayName();
      String separator = StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 0xffffb0a7),
          (short) (RandomSource.nextInt() ^ 0xffff84f2));
      // String.split treats the separator as a regular expression and drops trailing empty parts.
      // So when there are several parts, the last one is non-empty and substring(0, 1) has a
      // character to take.
      String[] names = fullName.split(separator);
      if (names.length > 1) {
        result = names[0] + separator + names[names.length - 1].substring(0, 1);
      } else {
        result = names[0];
      }

      return result;
    }
  }

  @Override
  public RecentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every position inflates the same layout; the search, contact and placeholder looks are
    // applied in onBindViewHolder.
    View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_screen_recent_item, parent, false));
    return new RecentItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final RecentItemViewHolder holder, final int position) {
    // Holders are recycled between positions, so each branch resets the empty view, name, bottom
    // line and avatar label, icon and padding instead of relying on what the holder last showed.
    if (position == TYPE_SEARCH) {
      holder.getParentLayout().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      holder.getEmptyView().setVisibility(View.VISIBLE);
      holder.getNameView().setVisibility(View.VISIBLE);
      holder.getBottomLine().setVisibility(View.GONE);
      holder.getAvatar().setLabelText("");
      holder.getAvatar().setIconDrawable(context.getResources().getDrawable(R.drawable.search_24_white));
      holder.getAvatar().setBackground(context.getResources().getDrawable(R.drawable.blue_circle));
      holder.getAvatar().setPadding(AccessibilityUtil.dpToPx(context, 12),
          AccessibilityUtil.dpToPx(context, 12),
          AccessibilityUtil.dpToPx(context, 12),
          AccessibilityUtil.dpToPx(context, 12));
      holder.getNameView().setText(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2ebe), (short) (SeedGenerator2.nextInt() ^ 0x7960)));

      AccessibilityHelper.describeButton(context, holder.getAvatar(),
          context.getString(R.string.dda_search_recents));
      AccessibilityHelper.setSpokenDescription(holder.getAvatar(), context.getString(R.string.dda_search_click_action));
    } else {
      // With three favourites, positions 1 to 3 take the contact branch and positions 4 onward get
      // the placeholder, even when recents holds more entries.
      if (position <= favourites.size()) {
        holder.getParentLayout().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.getEmptyView().setVisibility(View.GONE);
        holder.getNameView().setVisibility(View.VISIBLE);
        holder.getBottomLine().setVisibility(View.GONE);
        String name = formatName(recents.get(position));
        holder.getNameView().setText(name);
        String phoneNumber = recents.get(position).getNote();
        // Integer.parseInt throws NumberFormatException unless the type code is a decimal integer
        // string.
        int typeCode = Integer.parseInt(recents.get(position).getTypeCode());
        String title = recents.get(position).getTitle();
        // When both the type code and the note match derived strings, the failure listener
        // receives the position and title. The row is still drawn as a contact afterwards.
        if (recents.get(position).getTypeCode().equals(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x13d9), (short) (RandomSource2.nextRandomInt() ^ 0x7e89)))) {
          String note = recents.get(position).getNote();
          short key = (short) (SeedGenerator.seedInt() ^ 0xffffa6cd);
          int[] decoded = new int["".length()];
          CharReader reader = new CharReader("");
          int count = 0;
          while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            decoded[count] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + key + key + count));
            count++;
          }
          if (note.equals(new String(decoded, 0, count))) {
            listener.onFailure(position, recents.get(position).getTitle());
          }
        }

        ContactLoader contactLoader = new ContactLoader(context);
        String currency = StringDecryptor.decryptXorMix("GGCIS", (short) (RandomSource.nextInt() ^ 0xffffc200));
        // The note is passed as the avatar's phone number, along with the parsed type code, a
        // derived currency string, the shortened name and the title.
        ListRowItem item = AvatarFactory.createActivityAvatar(contactLoader, phoneNumber, typeCode, currency, name, title, "", context);
        bindItem(item, holder.getAvatar());

        holder.getAvatar().setContentDescription(context.getString(R.string.dda_recent_contact_info,
            name));
        AccessibilityHelper.setSpokenDescription(holder.getAvatar(), context.getString(R.string.dda_recent_contact_click_action));
      } else {
        holder.getParentLayout().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        holder.getEmptyView().setVisibility(View.GONE);
        holder.getNameView().setVisibility(View.GONE);
        holder.getBottomLine().setVisibility(View.VISIBLE);
        holder.getAvatar().setLabelText("");
        holder.getAvatar().setBackgroundResource(0);
        holder.getAvatar().setPadding(AccessibilityUtil.dpToPx(context, 0),
            AccessibilityUtil.dpToPx(context, 0),
            AccessibilityUtil.dpToPx(context, 0),
            AccessibilityUtil.dpToPx(context, 0));
        holder.getAvatar().setIconDrawable(context.getResources().getDrawable(R.drawable.recent_image_placeholder));
      }
    }
    // The click listener captures the position as it was at bind time.
    holder.getParentLayout().setOnClickListener(new ClickPositionListener(this, position));
  }

  @Override
  public int getItemCount() {
    return recents.size();
  }

  /**
   * Returns the adapter's own list, not a copy.
   */
  public static ArrayList getContacts(RecentContactsAdapter adapter) {
    return adapter.recents;
  }

  public static StepListener getSelector(RecentContactsAdapter adapter) {
    return adapter.selector;
  }

  public void setSelector(StepListener selector) {
    this.selector = selector;
  }

  private void bindItem(ListRowItem item, IconLabelLayout image) {
    // Checks run in order. A count other than -1 is used as an icon resource. Otherwise, a
    // non-blank title is shown as the label with the icon. Failing that, the icon is shown alone.
    // If none apply, the default avatar's count becomes the icon resource.
    if (item.getCount() != -1) {
      image.setLabelText("");
      image.setIconResource(item.getCount());
    } else if (!AppUtils2.isBlank(item.getTitle())) {
      image.setLabelText(item.getTitle());
      image.setIconDrawable(item.getIcon());
    } else if (item.getIcon() != null) {
      image.setLabelText("");
      image.setIconDrawable(item.getIcon());
    } else {
      image.setLabelText("");
      image.setIconResource(AvatarFactory.defaultAvatar().getCount());
    }
  }

  /**
   * This must be set before any contact row that passes the failure check is bound, because
   * onBindViewHolder calls it without a null check.
   */
  public void setListener(FailureListener recentClickListener) {
    this.listener = recentClickListener;
  }
}
