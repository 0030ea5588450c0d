/*
 * Turns a list of feed entries into a RecyclerView of transaction history made of a title header,
 * a toggle header, a blank spacer, transaction rows and footer text. getItemViewType picks a view
 * type from each entry's position and flags, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends each holder to a bind method chosen by its class. Rows split into payment
 * rows and request rows, and grouped payments look up their child entries in the detailsProvider
 * map by channel key. updateData replaces the list, that map and the account detail together, then
 * redraws every row.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps its own list of entries and returns it through items(). The static accessors let code that
 * holds only an adapter reference reach its context and listener.
 */
public class TransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSource2 {
    private final int statusFour;
    private final int statusOne;
    private final String labelSecondary;
    private final String labelPrimary;
    private final String labelTertiary;
    private String searchQuery;
    /**
     * Once the list has entries, and after every updateData, index 2 holds a null spacer that
     * getItemViewType always maps to the blank header type, so feed positions from 2 onward are
     * shifted by one.
     */
    private List<FeedItem> items;
    /**
     * Passed to AvatarFactory whenever a row avatar is built. Both constructors create it by
     * casting the context, so the context must be a BaseActivity or construction throws
     * ClassCastException.
     */
    private ContactLoader nameResolver;
    private Context context;
    private ListActions listener;
    /**
     * Read by isPremiumEnabled. Only the six-argument constructor and updateData set it, so it
     * stays null when an adapter is built with the four-argument constructor alone.
     */
    private AccountDetail userStatus;
    private Resources resources;
    /**
     * Supplies the map from channel key to the child entries of a grouped row. bindRow,
     * bindGroupChildren and updateData all read it, and only the six-argument constructor sets it.
     */
    public ItemIndex detailsProvider;
    private final int statusThree;
    private final int statusSix;
    private final int labelCount;
    private final int viewTypeFooter;
    /**
     * The five view-type fields get the values 100 to 104 in the constructor. onCreateViewHolder
     * matches the same numbers as literals, so changing a value here means changing it there as
     * well.
     */
    private final int viewTypeHeaderActivity;
    private final int viewTypeHeaderTwo;
    private final String emptyText;
    private final String placeholderText;
    private final int viewTypeBlankHeader;
    private final int statusZero;
    private final int viewTypeHeaderThree;
    private final String labelQuaternary;
    private final int viewTypeRow;
    /**
     * Set to 0 and 1 in the constructor. bindStatus compares an entry's priority against these two
     * fields.
     */
    private final int viewTypeZero2;
    private final int viewTypeOne;
    private final int viewTypeCounter;
    private final int statusFive;
    private final int statusTwo;
    private final int viewTypeHeaderView;
    private final int viewTypeHeaderItem;

    /**
     * Lets the four-argument constructor build the list, then stores the map provider and account
     * detail that group rows and isPremiumEnabled need. The ContactLoader created by that
     * constructor is replaced by a new one here.
     */
    public TransactionsAdapter(Context context, ItemIndex detailsProvider, List<FeedItem> items,
                               ListActions listener, AccountDetail aul, String searchQuery) {
        this(context, items, listener, searchQuery);
        this.detailsProvider = detailsProvider;
        this.userStatus = aul;

        nameResolver = new ContactLoader((BaseActivity) context);
    }

    /**
     * Static access to the adapter's context for code that holds only the adapter.
     */
    public static Context getContext(TransactionsAdapter adapter) {
        return adapter.context;
    }

    /**
     * Static access to the adapter's listener, which receives row clicks and supplies the header's
     * enabled state.
     */
    public static ListActions getListener(TransactionsAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Returns the field itself rather than a copy, spacer null included. updateData refills this
     * same list object, so a caller holding the list sees those changes.
     */
    @Override
    public List<?> items() {
        return items;
    }

    /**
     * Fills the status line of a payment row. Settled full-text entries get the settled string
     * straight away. Otherwise priority 0 picks request wording when the website field is blank
     * and group wording when it is not, priority 1 picks sent wording, and any other priority sets
     * a null status. Example: priority 0, website "w" and status 4 give the settled group text.
     */
    private void bindStatus(TransactionViewHolder4 holder, FeedItem pi) {
        // The amount is set here to a string built at runtime. bindPaymentRow never sets the
        // amount again, so this is the amount text that payment rows end up with.
        holder.setAmountText(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff703), (short) (SeedGenerator.seedInt() ^ 0xffffba8f)));

        String statusText;
        if (pi.isFullText()) {
            statusText = resources.getString(R.string.fst_request_status_settled);
        } else {
            int priority = pi.getPriority();
            int status = pi.getStatus();
            // viewTypeZero2 is 0 and viewTypeOne is 1, so these branches test priority values 0
            // and 1.
            if (priority == viewTypeZero2) {
                if (StringUtils.isBlank(pi.getWebsite())) {
                    statusText = this.getRequestStatusText(status);
                } else {
                    statusText = this.getGroupStatusText(status);
                }
            } else if (priority == viewTypeOne) {
                statusText = this.getSentStatusText(status);
            } else {
                statusText = null;
            }
        }

        holder.setStatusText(statusText);
    }

    /**
     * Puts the label and the amount, formatted by formatCurrency, into a format pattern built at
     * runtime, which decides their order and what separates them. A NumberFormatException from
     * formatCurrency on a non-numeric amount passes straight through to the caller.
     */
    private String formatAmountLabel(String label, String amount) {
        Object[] args = new Object[]{label, this.formatCurrency(amount)};
        return String.format(StringDecryptor.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 0x2284), (short) (KeyProvider3.nextInt() ^ 0x3dc5)), args);
    }

    /**
     * Picks one avatar form in this order: a resource count other than -1, then a non-blank title
     * drawn with the icon, then a bare icon, and last the default avatar's resource. Every branch
     * except the title branch clears the avatar name, so no name from an earlier bind is left on
     * the holder.
     */
    private void bindCounterparty(TransactionViewHolder4 holder, ListRowItem avatar) {
        if (avatar.getCount() != -1) {
            holder.setAvatarName("");
            holder.setAvatarResource(avatar.getCount());
        } else if (!StringUtils.isBlank(avatar.getTitle())) {
            holder.showDrawableAvatar(avatar.getIcon(), avatar.getTitle());
        } else if (avatar.getIcon() != null) {
            holder.setAvatarName("");
            holder.setAvatarDrawable(avatar.getIcon());
        } else {
            holder.setAvatarName("");
            holder.setAvatarResource(AvatarFactory.defaultAvatar().getCount());
        }

    }

    /**
     * Decides the name shown on a request row and stores it back on the entry. The locale code is
     * sorted by hashCode and then checked with equals against a string built at runtime, so only
     * an exact match sets one of categories 0 to 22, and any other code leaves -1 and keeps the
     * raw owner. Categories 0 to 10 always resolve the owner through contacts; categories 11 to 22
     * resolve it only when the media type also matches.
     */
    private void bindTypeIcon(TransactionViewHolder4 holder, FeedItem item) {
        String testString2 = item.getOwner();
        String locale = item.getLocale();
        int category = -1;
        // Each case checks equals as well, because different strings can share a hash code. Hash
        // values with no case here take the default branch and leave the category at -1.
        switch (locale.hashCode()) {
            case 1536: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffaf46);
                short offset = (short) (RandomSource.nextInt() ^ 0xffff9c87);
                // These inline loops read the literal one code point at a time, shift each value
                // through GlyphMapper by a key plus the running index (and an offset in some
                // cases), and build a string from the results to compare against the locale.
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + length) + offset);
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 0;
                }
                break;
            }
            case 1537:
                if (locale.equals(StringDecryptor.decryptAndOr("  ", (short) (KeyProvider3.nextInt() ^ 0x7e92), (short) (KeyProvider3.nextInt() ^ 0x2c30)))) {
                    category = 14;
                }
                break;
            case 1539: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x38c0);
                short offset = (short) (KeyProvider3.nextInt() ^ 0x56b);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + length) - offset);
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 15;
                }
                break;
            }
            case 1540: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x5d8f);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + key + length + mapper.toValue(codePoint));
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 1;
                }
                break;
            }
            case 1542:
                if (locale.equals(StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0x1aef), (short) (KeyProvider3.nextInt() ^ 0x752b)))) {
                    category = 16;
                }
                break;
            case 1543:
                if (locale.equals(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff758), (short) (SeedGenerator.seedInt() ^ 0xffffdd41)))) {
                    category = 17;
                }
                break;
            case 1544:
                if (locale.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffdce6), (short) (RandomSource.nextInt() ^ 0xffff8c9f)))) {
                    category = 2;
                }
                break;
            case 1545: {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffff8381);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + key + length + mapper.toValue(codePoint));
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 19;
                }
                break;
            }
            case 1567:
                if (locale.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa563)))) {
                    category = 3;
                }
                break;
            case 1568: {
                short key = (short) (SaltProvider.nextInt() ^ 0x1c94);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + length + mapper.toValue(codePoint));
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 11;
                }
                break;
            }
            case 1569:
                if (locale.equals(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa7b6)))) {
                    category = 20;
                }
                break;
            case 1570: {
                short key = (short) (SaltProvider.nextInt() ^ 0x4312);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + key + key + length + mapper.toValue(codePoint));
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 12;
                }
                break;
            }
            case 1573:
                if (locale.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff90d2)))) {
                    category = 4;
                }
                break;
            case 1574:
                if (locale.equals(StringDecryptor.decryptShiftSub("", (short) (KeyProvider3.nextInt() ^ 0x4199)))) {
                    category = 21;
                }
                break;
            case 1576:
                if (locale.equals(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa6ad)))) {
                    category = 5;
                }
                break;
            case 1598: {
                short key = (short) (RandomSource.nextInt() ^ 0xffff884f);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + key + key + length + mapper.toValue(codePoint));
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 6;
                }
                break;
            }
            case 1600:
                if (locale.equals(StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x4ada)))) {
                    category = 18;
                }
                break;
            case 1601: {
                short key = (short) (SaltProvider.nextInt() ^ 0x66e6);
                short offset = (short) (SaltProvider.nextInt() ^ 0x4dcc);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + length + mapper.toValue(codePoint) - offset);
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 7;
                }
                break;
            }
            case 1660: {
                short key = (short) (KeyProvider3.nextInt() ^ 0xa6e);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + key + length));
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 13;
                }
                break;
            }
            case 1661: {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffb51e);
                short offset = (short) (SeedGenerator.seedInt() ^ 0xffffdec3);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + length + mapper.toValue(codePoint) - offset);
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 8;
                }
                break;
            }
            case 1662:
                if (locale.equals(StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0x4acc), (short) (KeyProvider3.nextInt() ^ 0x4ff7)))) {
                    category = 9;
                }
                break;
            case 1663:
                if (locale.equals(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffabd2), (short) (SeedGenerator.seedInt() ^ 0xffffd5b0)))) {
                    category = 10;
                }
                break;
            case 1664: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffb153);
                short offset = (short) (RandomSource.nextInt() ^ 0xffff9f48);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + length) - offset);
                    length++;
                }
                if (locale.equals(new String(decoded, 0, length))) {
                    category = 22;
                }
                break;
            }
            default:
                break;
        }

        // Maps the category to a naming rule. The default case, reached by -1, leaves testString2
        // as the owner read at the top.
        switch (category) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                testString2 = this.resolveDisplayName(item);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                // For these categories contact lookup happens only when the media type matches a
                // string built at runtime, ignoring case. Any other media type keeps the raw
                // owner.
                if (item.getMediaType().equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffffb58), (short) (RandomSource.nextInt() ^ 0xffffc5ca)))) {
                    testString2 = this.resolveDisplayName(item);
                }
                break;
            default:
                break;
        }

        // Writing the name back changes the entry itself, so a later bind of the same entry starts
        // from the name already resolved here instead of the original owner value.
        item.setOwner(testString2);
        holder.setNameText(testString2);

    }

    /**
     * Picks a header icon and background color from the pot type. The type goes through the same
     * hash-then-equals pattern to a kind from 0 to 5, and kinds 0 to 4 have their own colors. Kind
     * 5, unmatched strings and unknown hashes all get the purple jar.
     */
    private void bindHeaderIcon(String potType, TitleViewHolder holder3) {
        int kind;
        switch (potType.hashCode()) {
            case -1008851410: {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffffa73b);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + key + length + mapper.toValue(codePoint));
                    length++;
                }
                kind = potType.equals(new String(decoded, 0, length)) ? 1 : -1;
                break;
            }
            case -976943172:
                kind = potType.equals(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff9be0))) ? 5 : -1;
                break;
            case -734239628:
                kind = potType.equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff9889))) ? 4 : -1;
                break;
            case 112785: {
                short key = (short) (SaltProvider.nextInt() ^ 0x7bb9);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + length));
                    length++;
                }
                kind = potType.equals(new String(decoded, 0, length)) ? 3 : -1;
                break;
            }
            case 3027034: {
                short key = (short) (RandomSource.nextInt() ^ 0xffffeaf1);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(key + key + key + length + mapper.toValue(codePoint));
                    length++;
                }
                kind = potType.equals(new String(decoded, 0, length)) ? 0 : -1;
                break;
            }
            case 98619139: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x733e);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + key + length));
                    length++;
                }
                kind = potType.equals(new String(decoded, 0, length)) ? 2 : -1;
                break;
            }
            default:
                kind = -1;
                break;
        }

        switch (kind) {
            case 0:
                // isPremiumEnabled chooses between two logo drawables. Both go on the light blue
                // background.
                int logo = this.isPremiumEnabled() ? R.drawable.barclays_logo : R.drawable.pingit_logo_48;
                holder3.setAvatarBackground(this.context.getResources().getColor(R.color.pots_light_blue));
                setIconAndColor(holder3, logo, R.color.pots_light_blue);
                break;
            case 1:
                setIconAndColor(holder3, R.drawable.jar_32_orange, R.color.pots_light_orange);
                break;
            case 2:
                setIconAndColor(holder3, R.drawable.jar_32_green, R.color.pots_light_green);
                break;
            case 3:
                setIconAndColor(holder3, R.drawable.jar_32_red, R.color.pots_light_red);
                break;
            case 4:
                setIconAndColor(holder3, R.drawable.jar_32_yellow, R.color.pots_light_yellow);
                break;
            default:
                setIconAndColor(holder3, R.drawable.jar_32_purple, R.color.pots_light_purple);
        }

    }

    /**
     * Returns the minus-button description only for kind 0, which needs a hash of 45 and an exact
     * match with the string built from the literal. Kind 1 and every other sign string return an
     * empty description.
     */
    private String getMinusButtonText(String sign) {
        int kind = -1;
        switch (sign.hashCode()) {
            case 43:
                if (sign.equals(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffbb4a), (short) (SeedGenerator.seedInt() ^ 0xffffb4a1)))) {
                    kind = 1;
                }
                break;
            case 45: {
                short key = (short) (RandomSource.nextInt() ^ 0xfffff3fa);
                short offset = (short) (RandomSource.nextInt() ^ 0xffff9d6f);
                int[] decoded = new int["\r".length()];
                CodePointReader reader = new CodePointReader("\r");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + length) + offset);
                    length++;
                }
                if (sign.equals(new String(decoded, 0, length))) {
                    kind = 0;
                }
                break;
            }
        }

        switch (kind) {
            case 0:
                return this.resources.getString(R.string.dda_minus_button);
            default:
                return "";
        }
    }

    /**
     * A new forwarder holding this adapter is created on every header bind and attached as the
     * checked-change listener.
     */
    private void setHeaderListener(PingitOnlyViewHolder holder) {
        holder.setOnCheckedListener(new OnCheckedChangeForwarder(this));
    }

    /**
     * Sets the title image and turns the color resource into a color int through the context's
     * resources before applying it as the avatar background.
     */
    private void setIconAndColor(TitleViewHolder holder2, int iconRes, int colorRes) {
        holder2.setTitleImage(iconRes);
        holder2.setAvatarBackground(this.context.getResources().getColor(colorRes));
    }

    /**
     * Status 1 is pending, 2 deleted and 3 expired. Every other value, including 0 and 4 to 6,
     * reads as received.
     */
    private String getRequestStatusText(int stat) {
        Object value;
        switch (stat) {
            case 1:
                value = this.resources.getString(R.string.fst_request_status_pending);
                break;
            case 2:
                value = this.resources.getString(R.string.fst_request_status_deleted);
                break;
            case 3:
                value = this.resources.getString(R.string.act_request_status_expired); 
                break;
            default:
                value = this.resources.getString(R.string.fst_request_status_received);
        }

        return (String) value;
    }

    /**
     * The footer always shows the same fixed resource string. It takes nothing from the entry.
     */
    private void bindFooter(TextViewHolder2 holder) {
        holder.setText(this.resources.getString(R.string.transaction_footer_message));
    }

    /**
     * Statuses 0, 1 and any value not listed all read as sent. Only 2 gives deleted and only 3
     * gives expired.
     */
    private String getSentStatusText(int status) {
        Object value;
        switch (status) {
            case 0:
                value = this.resources.getString(R.string.act_request_status_sent);
                break;
            case 1:
                value = this.resources.getString(R.string.act_request_status_sent);
                break;
            case 2:
                value = this.resources.getString(R.string.fst_request_status_deleted);
                break;
            case 3:
                value = this.resources.getString(R.string.act_request_status_expired);
                break;
            default:
                value = this.resources.getString(R.string.act_request_status_sent);
        }

        return (String) value;
    }

    /**
     * The toggle header's state comes from two sources: whether the account is premium, and
     * whether the listener reports itself enabled. listener must be non-null when the header
     * binds.
     */
    private void bindHeader(PingitOnlyViewHolder holder) {
        boolean premium = this.isPremiumEnabled();
        boolean enabled = this.listener.isEnabled();
        holder.bindState(premium, enabled);
        this.setHeaderListener(holder);
    }

    /**
     * A blank owner becomes the unknown-contact string. An owner that matches
     * StringUtils.matchesPattern2 is looked up through a ContactLoader created for this call, and
     * the lookup result replaces it only when it is non-blank. Any other owner is returned as it
     * is.
     */
    private String resolveDisplayName(FeedItem item) {
        ContactLoader rcl = new ContactLoader((BaseActivity) this.context);
        String resolvedName = item.getOwner();

        if (StringUtils.isBlank(resolvedName)) {
            resolvedName = this.resources.getString(R.string.pocket_details_unknown_contact);
        } else if (StringUtils.matchesPattern2(resolvedName)) {
            String extractedName = rcl.lookupDisplayName(resolvedName);

            if (!StringUtils.isBlank(extractedName)) {
                resolvedName = extractedName;
            }
        }

        return resolvedName;
    }

    /**
     * Binds a request row. Several writes to the amount text follow one another and the last one
     * counts: first the plain currency, then the signed label, then plain currency again if the
     * audio URL matches a string built at runtime, and plain currency with a strike once more if
     * the entry is explicit. Request rows always turn on amount strikethrough.
     */
    private void bindRequestRow(TransactionViewHolder4 holder4, FeedItem item) {
        
        this.bindTypeIcon(holder4, item);
        holder4.setStatusText(item.getAudioUrl());
        holder4.setAmountText(this.formatCurrency(item.getShareUrl()));
        holder4.setAmountStrikethrough(true);

        String sign;
        // The first matching media type colors the amount as incoming and the second as outgoing,
        // and each builds its own sign string. Other media types make no color call and get an
        // empty sign.
        if (item.getMediaType().equalsIgnoreCase(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffffb095)))) {
            holder4.colorAmountIn(this.context);
            short key = (short) (RandomSource.nextInt() ^ 0xffffada0);
            int[] decoded = new int["\t".length()];
            CodePointReader reader = new CodePointReader("\t");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + length));
                length++;
            }
            sign = new String(decoded, 0, length);
        } else if (item.getMediaType().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff8ab1)))) {
            holder4.colorAmountOut(this.context);
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffb4a2);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                decoded[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + length));
                length++;
            }
            sign = new String(decoded, 0, length);
        } else {
            sign = "";
        }

        // Replaces the plain amount set above with the sign and currency combined through
        // formatAmountLabel.
        holder4.setAmountText(this.formatAmountLabel(sign, item.getShareUrl()));

        String audioUrl = item.getAudioUrl();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffe913);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            decoded[length] = mapper.fromValue(key + key + length + mapper.toValue(codePoint));
            length++;
        }
        // An audio URL that matches the string built at runtime, ignoring case, returns the amount
        // to plain currency with no sign label.
        if (audioUrl.equalsIgnoreCase(new String(decoded, 0, length))) {
            holder4.setAmountText(this.formatCurrency(item.getShareUrl()));
        }

        // Explicit entries get strikeAmount and lose the sign label. Because this check runs last,
        // it overrides both earlier amount texts.
        if (item.isExplicit()) {
            holder4.strikeAmount(this.context);
            holder4.setAmountText(this.formatCurrency(item.getShareUrl()));
        }

        // The description uses the same sign that went into the label, so only the sign matched as
        // kind 0 in getMinusButtonText produces a non-empty description.
        holder4.setAmountDescription(this.getMinusButtonText(sign));
        holder4.setTimeDescription(item.getMediaUrl());
        // A non-blank icon URL always shows the pending avatar. Otherwise an activity avatar is
        // built, and the owner is passed as the counterparty name only when PhoneNumbers does not
        // treat it as a national number; in that case an empty name is passed.
        if (!StringUtils.isBlank(item.getIconUrl())) {
            holder4.setAvatarResource(AvatarFactory.pendingAvatar().getCount());
        } else {
            String counterpartyName = "";
            if (!PhoneNumbers.isNationalNumber(item.getOwner())) {
                counterpartyName = item.getOwner();
            }

            ListRowItem avatar = AvatarFactory.createActivityAvatar(this.nameResolver, item.getLocale(), item.getIndex(), item.getMediaType(), counterpartyName, item.getSubtitle(), "", (BaseActivity) this.context);
            this.bindCounterparty(holder4, avatar);
        }

    }

    /**
     * Error entries hide both the section header and the row. Downloaded entries become section
     * headers that show their author. Entries with status 6 are hidden. All other entries show a
     * full row with a click listener. The accessibility delegate is attached to every entry that
     * is neither an error nor downloaded, hidden status-6 rows included.
     */
    private void bindRow(TransactionViewHolder4 holder, FeedItem pi, int pos) {
        if (pi instanceof ErrorMessage) {
            holder.setSectionHeaderVisible(false);
            holder.setRowVisible(false);
            return;
        } 
        
        if (pi.isDownloaded()) {
            holder.setSectionHeader(pi.getAuthor());
            holder.setSectionHeaderVisible(true);
            holder.setRowVisible(false);
        } else {
            if (pi.getStatus() != 6) {
                holder.setSectionHeaderVisible(false);
                holder.setRowVisible(true);
                bindRowBody(holder, pi);

                if (pi.getWebsite() == null) {
                    // pos is captured when the row binds, so the listener reports the bind-time
                    // adapter position, which counts the spacer at index 2.
                    holder.setItemClickListener(view -> listener.onItemsBound(view, pos, null));
                } else {
                    // Children are looked up now, at bind time, by channel key. A key missing from
                    // the map hands the listener a null list, just as an ungrouped entry does.
                    ArrayList<FeedItem> children = this.detailsProvider.getItemsByKey().get(pi.getChannel());

                    holder.setItemClickListener(view -> listener.onItemsBound(view, pos, children));
                }
            } else {
                holder.setSectionHeaderVisible(false);
                holder.setRowVisible(false);
            }
            ViewCompat.setAccessibilityDelegate(holder.itemView, new ListAccessibilityDelegate(this));
        }

    }

    /**
     * Status 3 is expired, 4 settled and 5 closed. Every other value reads as the generic
     * group-request text.
     */
    private String getGroupStatusText(int status) {
        switch (status) {
            case 3:
                return this.resources.getString(R.string.act_group_status_expired);
            case 4:
                return this.resources.getString(R.string.act_group_status_settled);
            case 5:
                return this.resources.getString(R.string.act_group_status_closed);
            default:
                return this.resources.getString(R.string.fst_group_request_status);
        }
    }

    /**
     * Casts the first entry to NamedItem2. getItemViewType gives type 104 only when position 0
     * holds a NamedItem2, so this holder is bound only in that case.
     */
    private void bindHeaderView(TitleViewHolder holder1) {
        NamedItem2 header = (NamedItem2) this.items.get(0);
        holder1.setBigTitle(header.getUrl2());
        holder1.setSmallTitle(header.getName());
        this.bindHeaderIcon(header.getLabel(), holder1);
    }

    /**
     * Needs both the session setting from isAccountReady and a primary account detail. When
     * isAccountReady is false, userStatus is never read.
     */
    private boolean isPremiumEnabled() {
        return this.isAccountReady() && this.userStatus.isPrimary();
    }

    /**
     * Binds a payment row. Status text comes from bindStatus, strikethrough is turned off, and the
     * time line comes from resolveAmountText. A null website marks a single payment whose
     * recipient avatar is built directly; otherwise the row is treated as a group and its child
     * avatars are shown instead.
     */
    private void bindPaymentRow(TransactionViewHolder4 holder, FeedItem item) {
        this.bindStatus(holder, item);
        holder.setAmountStrikethrough(false);
        holder.setTimeDescription(this.resolveAmountText(item));
        
        if (item.getWebsite() == null) {
            holder.setNameText(item.getRecipientName());
            ListRowItem nameIcon = AvatarFactory.createActivityAvatar(this.nameResolver, item.getLocale(), 

                    item.getIndex(), 

                    item.getMediaType(), 

                    item.getRecipientName(), 

                    item.getSummary(), 

                    item.getContent(), (BaseActivity) this.context);
            
            this.bindCounterparty(holder, nameIcon);
            
        } else {
            this.bindGroupChildren(item, holder);
        }

    }

    /**
     * Looks up the entry's children by channel key. A missing key sets neither the name nor the
     * avatars. Otherwise one avatar is built for each child, in list order, and the avatar group
     * is shown only when at least one avatar was built.
     */
    private void bindGroupChildren(FeedItem item, TransactionViewHolder4 holder) {
        List<ListRowItem> r = new ArrayList();
        List<FeedItem> children = (List<FeedItem>) this.detailsProvider.getItemsByKey().get(item.getChannel());

        if (children != null) {
            holder.setNameText(item.getRecipientName());
            Iterator i = children.iterator();

            while (i.hasNext()) {
                FeedItem child = (FeedItem) i.next();
                ListRowItem avatar = AvatarFactory.createActivityAvatar(this.nameResolver, 


                        child.getLocale(), 

                        child.getIndex(), 

                        child.getMediaType(), 

                        child.getRecipientName(), 

                        child.getSummary(), 

                        child.getContent(), (BaseActivity) context);
                
                r.add(avatar);
            }

            if (!r.isEmpty()) {
                holder.showAvatarGroup(this.context, r);
            }
        }

    }

    /**
     * Parses the amount as a BigDecimal and formats it in UK currency with exactly two decimals.
     * For example "12.5" gives £12.50 and "1234" gives £1,234.00. A null amount throws
     * NullPointerException and text that is not a number throws NumberFormatException.
     */
    private String formatCurrency(String amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.UK);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(new BigDecimal(amount));
    }

    /**
     * Reads the session's settings handler, and a missing handler counts as not ready.
     */
    private boolean isAccountReady() {
        AppSettings settings = SessionConfig3.getInstance().getHandler();
        return settings != null ? settings.isAutoRenew() : false;
    }

    private String resolveAmountText(FeedItem pi) {
        String text = pi.getMediaUrl();
        if (pi.getWebsite() != null) {
            switch (pi.getStatus()) {
                case 0:
                    text = pi.getExplicitText();
                    break;
                case 4:
                    if (!StringUtils.isBlank(pi.getLicense())) {
                        text = StringUtils.formatRelativeDate(pi.getLicense());
                    }
                    break;
                case 3:
                    if (!StringUtils.isBlank(pi.getKeywords())) {
                        text = StringUtils.formatRelativeDate(pi.getKeywords());
                    }
                    break;
                case 5:
                    if (!StringUtils.isBlank(pi.getCopyright())) {
                        text = StringUtils.formatRelativeDate(pi.getCopyright());
                    }
            }
        }

        return text;
    }

    /**
     * RSS entries bind as payment rows and all other entries bind as request rows.
     */
    private void bindRowBody(TransactionViewHolder4 holder, FeedItem item) {
        if (item.isRss()) {
            this.bindPaymentRow(holder, item);
        } else {
            this.bindRequestRow(holder, item);
        }

    }

    /**
     * Builds the text view for footer holders in code rather than from a layout: centered grey
     * header-style text with 32dp side padding and 16dp top and bottom padding, filling the width
     * and wrapping its height.
     */
    private AccessibleTextView createEmptyView() {
        AccessibleTextView textView = new AccessibleTextView(this.context);
        textView.setTextStyle(ThemeStyle.headerStyle);
        textView.setTextColor(this.context.getResources().getColor(R.color.grey_757575));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(AppUtils2.dpToPx(this.context, 32), AppUtils2.dpToPx(this.context, 16), AppUtils2.dpToPx(this.context, 32), AppUtils2.dpToPx(this.context, 16));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * The count includes the null spacer inserted at index 2.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The checks run in order. Position 0 with a downloaded NamedItem2 gives 104. Position 1 with
     * a blank author on a downloaded entry gives 100. Position 2 always gives 101, so the spacer
     * null there never reaches isLive. After that a null or non-live entry gives 102 and a live
     * entry gives 103. Example: [title, header, null, entry that is not live] gives 104, 100, 101,
     * 102.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && this.items.get(position).isDownloaded() && this.items.get(position) instanceof NamedItem2) {
            return this.viewTypeHeaderItem;
        }

        return position == 1 && StringUtils.isBlank(this.items.get(position).getAuthor()) && this.items.get(position).isDownloaded() ? this.viewTypeHeaderActivity : position == 2 ? this.viewTypeBlankHeader : this.items.get(position) == null || !this.items.get(position).isLive() ? this.viewTypeFooter : this.viewTypeHeaderView;
    }

    /**
     * Sets the view types, statuses and label strings, then copies the feed and inserts the
     * spacer. A non-empty feed needs at least two entries, because add(2, null) throws
     * IndexOutOfBoundsException on a one-entry list.
     */
    public TransactionsAdapter(Context context, List<FeedItem> feed, ListActions listener, String searchQuery) {
        emptyText = "";
        this.viewTypeRow = 1;
        this.viewTypeCounter = 0;
        this.viewTypeHeaderTwo = 2;
        this.viewTypeHeaderThree = 3;
        this.viewTypeZero2 = 0;
        this.viewTypeOne = 1;
        viewTypeHeaderActivity = 100;
        viewTypeBlankHeader = 101;
        viewTypeFooter = 102;
        viewTypeHeaderView = 103;
        viewTypeHeaderItem = 104;
        statusZero = 0;
        statusOne = 1;
        statusTwo = 2;
        statusThree = 3;
        statusFour = 4;
        statusFive = 5;
        statusSix = 6;

        // Each of the four label fields is built once here, either from a literal through the same
        // code-point loop or through a StringDecryptor call.
        short primaryKey = (short) (RandomSource.nextInt() ^ 0xffffa54a);
        short primaryOffset = (short) (RandomSource.nextInt() ^ 0xffff83cc);
        int[] primaryDecoded = new int["".length()];
        CodePointReader primaryReader = new CodePointReader("");
        int primaryLength = 0;
        while (primaryReader.hasNext()) {
            int codePoint = primaryReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            primaryDecoded[primaryLength] = mapper.fromValue(primaryKey + primaryLength + mapper.toValue(codePoint) + primaryOffset);
            primaryLength++;
        }
        labelPrimary = new String(primaryDecoded, 0, primaryLength);
        labelCount = 2;

        short secondaryKey = (short) (RandomSource.nextInt() ^ 0xffffc06d);
        short secondaryOffset = (short) (RandomSource.nextInt() ^ 0xffffbcc5);
        int[] secondaryDecoded = new int["".length()];
        CodePointReader secondaryReader = new CodePointReader("");
        int secondaryLength = 0;
        while (secondaryReader.hasNext()) {
            int codePoint = secondaryReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            secondaryDecoded[secondaryLength] = mapper.fromValue(mapper.toValue(codePoint) - (secondaryKey + secondaryLength) + secondaryOffset);
            secondaryLength++;
        }
        labelSecondary = new String(secondaryDecoded, 0, secondaryLength);
        placeholderText = "";

        short tertiaryKey = (short) (SeedGenerator.seedInt() ^ 0xffffedd3);
        short tertiaryOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc7d5);
        int[] tertiaryDecoded = new int["".length()];
        CodePointReader tertiaryReader = new CodePointReader("");
        int tertiaryLength = 0;
        while (tertiaryReader.hasNext()) {
            int codePoint = tertiaryReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            tertiaryDecoded[tertiaryLength] = mapper.fromValue(tertiaryKey + tertiaryLength + mapper.toValue(codePoint) - tertiaryOffset);
            tertiaryLength++;
        }
        labelTertiary = new String(tertiaryDecoded, 0, tertiaryLength);
        labelQuaternary = StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x6219));

        // Copying the feed into a new list means changes to the caller's list afterward do not
        // affect this adapter, and inserting the spacer does not change the caller's list.
        this.items = new ArrayList();
        this.context = context;
        this.items.addAll(feed);
        this.listener = listener;
        if (!this.items.isEmpty()) {
            // position 2 holds the blank header row
            this.items.add(2, null);
        }

        this.nameResolver = new ContactLoader((BaseActivity) context);
        // Resources are cached because the status and label methods call getString on every bind.
        this.resources = context.getResources();
        this.searchQuery = searchQuery;
    }

    /**
     * Stores the query and asks the RecyclerView to rebind every row.
     */
    public void setSearchQuery(String query) {
        this.searchQuery = query;
        notifyDataSetChanged();
    }

    /**
     * Sends each holder to its binder by class. Only transaction rows receive their entry and
     * position, since the other binders read fixed data or items[0]. Accessibility descriptions
     * are applied after binding, so they cover text set during this bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleViewHolder) {
            bindHeaderView((TitleViewHolder) viewHolder);
        } else if (viewHolder instanceof EmptyItemViewHolder) {
            ((EmptyItemViewHolder) viewHolder).emptyView.setVisibility(View.VISIBLE);
        } else if (viewHolder instanceof TransactionViewHolder4) {
            this.bindRow((TransactionViewHolder4) viewHolder,
                    this.items.get(position), position);
        } else if (viewHolder instanceof PingitOnlyViewHolder) {
            this.bindHeader((PingitOnlyViewHolder) viewHolder);
        } else if (viewHolder instanceof TextViewHolder2) {
            this.bindFooter((TextViewHolder2) viewHolder);
        }

        AccessibilityHelper.setDescriptionsRecursively(viewHolder.itemView);
    }

    /**
     * Maps view types to holders. Type 102 has no case of its own and falls to the default, so
     * non-live entries and any other unmatched type get the transaction row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = null;

        switch (viewType) {
            case 100:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_header_item, parent, false);
                holder = new PingitOnlyViewHolder(view, this.context);
                break;
            case 101:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_blank_header, parent, false);
                // The blank spacer holder receives the adapter along with its inflated view.
                holder = new EmptyItemViewHolder(this, view);
                break;
            case 103:
                AccessibleTextView view2 = createEmptyView();
                holder = new TextViewHolder2(view2);
                break;
            case 104:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_header_view, parent, false);
                holder = new TitleViewHolder(view, this.context);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_row_item, parent, false);
                holder = new TransactionViewHolder4(view);
        }

        return holder;
    }

    /**
     * Refills the existing list in place and always inserts the spacer, so the feed must have at
     * least two entries. The child map is replaced only when a non-null map is passed, and that
     * requires detailsProvider, set only by the six-argument constructor. The account detail is
     * updated and the whole list redraws.
     */
    public void updateData(Map<String, ArrayList<FeedItem>> itemsByKey, List<FeedItem> feed, AccountDetail accountDetail) {
        this.items.clear();
        this.items.addAll(feed);
        this.items.add(2, null);
        if (itemsByKey != null) {
            this.detailsProvider.clearItemsByKey();
            this.detailsProvider.getItemsByKey().putAll(itemsByKey);
        }

        this.userStatus = accountDetail;
        this.notifyDataSetChanged();
    }
}
