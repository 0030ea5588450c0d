/*
 * Feeds a RecyclerView with transaction rows built from Ticket objects. The constructors and
 * setItems keep the caller's list in sourceItems and build displayedItems from a shallow clone
 * through prepareItems, which reorders tickets, drops some and inserts section rows labelled by
 * formatItemDate. filterItems rebuilds displayedItems from sourceItems for a search query and runs
 * prepareItems again before notifying the view. bindDataViewHolder draws each displayed Ticket
 * either as a section title or as a transaction row, taking the avatar from the ticket's note and
 * the amount and status text from its status. getItemAt shifts positions by one while hasHeader()
 * is true, and getAccountName fills balanceText and amountText before the section branch reads
 * them.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * HeaderFooterRecyclerAdapter calls the create and bind hooks below for header, data and footer
 * rows. Every data row reports view type 0 and inflates one layout, so section rows and
 * transaction rows are told apart only inside bindDataViewHolder, by toggling view visibility.
 */
public class TransactionListAdapter extends HeaderFooterRecyclerAdapter {
    private SharedPreferences prefs;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    private static final int TYPE_SEVEN = 7;
    private static final int TYPE_NINE = 9;
    private static final int TYPE_TEN = 10;
    public static final int TYPE_ELEVEN = 11;
    public static final int TYPE_TWELVE = 12;
    public static final int TYPE_THIRTEEN = 13;
    private static final int TYPE_FIFTEEN = 15;
    public static final int STATUS_ONE = 1;
    /**
     * Read in the default branch of the avatar switch in parallel with
     * ChooseCategoryActivity.CATEGORY_KEYS: the icon at index n is shown for the category key at
     * index n. Both arrays must keep the same order, and the key list must not be longer than
     * these twelve entries, or the lookup goes past the end of this array.
     */
    private static final Integer[] CATEGORY_ICONS = new Integer[]{R.drawable.icn_category_illustration_bills, R.drawable.icn_category_illustration_goingout, R.drawable.icn_category_illustration_event, R.drawable.icn_category_illustration_travel, R.drawable.icn_category_illustration_celebration, R.drawable.icn_category_illustration_gift, R.drawable.icn_category_illustration_wedding, R.drawable.icn_category_illustration_stag, R.drawable.icn_category_illustration_sports, R.drawable.icn_category_illustration_shopping, R.drawable.icn_category_illustration_lottery, R.drawable.icn_category_illustration_other};
    private Animation zoomAnimation;
    private FragmentActivity activity;
    private NumberFormat currencyFormat;
    /**
     * What the RecyclerView actually shows: a prepared copy of sourceItems, or of a filtered
     * subset of it, with synthetic section rows inserted. Its size and indices therefore differ
     * from sourceItems, and getItemAt indexes this list, not the source.
     */
    private ArrayList<Ticket> displayedItems;
    private View.OnClickListener itemClickListener;
    private LayoutInflater layoutInflater;
    private boolean showAvatars = false;
    private ContactLoader contactLoader;
    private boolean hasContacts;
    private View contentView;
    private Resources resources;
    private ServerResponse userProfile;
    private final SimpleDateFormat dateFormatFull;
    private final SimpleDateFormat dateFormatShort;
    private final SimpleDateFormat timeFormat;
    private final SimpleDateFormat dateParser;
    private final SimpleDateFormat searchDateFormat;
    /**
     * Null until getAccountName runs; bindDataViewHolder calls getAccountName and then parses both
     * this field and amountText with Double.parseDouble, so their values always come from the most
     * recent call.
     */
    private String balanceText = null;
    private String amountText = null;
    /**
     * Set to the current time once in the constructor. formatItemDate measures every ticket
     * against this moment, so section labels computed later by filterItems or setItems are still
     * relative to when the adapter was built.
     */
    private Calendar todayCalendar = Calendar.getInstance();
    /**
     * Scratch calendar shared by every formatItemDate call; each call overwrites it with the
     * ticket's date before comparing fields, so its value only means something right after that
     * call sets it.
     */
    private Calendar itemCalendar = Calendar.getInstance();
    /**
     * The unprepared list given to the constructor or setItems. filterItems always searches this
     * list, never displayedItems, so repeated filters and inserted section rows don't pile up on
     * one another.
     */
    private ArrayList<Ticket> sourceItems;
    /**
     * Backs hasHeader(). When true, adapter position 0 belongs to the header row and getItemAt
     * subtracts one from every position before indexing displayedItems.
     */
    private boolean showHeaders;
    private boolean compactMode;
    private Fragment fragment;
    /**
     * Set only by the public constructor. When null, createHeaderViewHolder returns null and
     * bindHeaderViewHolder does nothing.
     */
    private HeaderProvider headerProvider;
    private ArrayList<Beneficiary> headerItems;
    /**
     * Application-wide map obtained from MainApplication2. The constructor and getAccountName read
     * values from it by keys built at runtime and cast them directly, so each expected key must
     * hold a value of the cast type.
     */
    private HashMap<Object, Object> preferencesMap;

    /**
     * Shared setup for the public constructor. Order matters here: the currency and date formats
     * and todayCalendar must be ready before prepareItems runs at the end, because prepareItems
     * calls formatItemDate, which uses dateParser, dateFormatShort, timeFormat and todayCalendar.
     */
    private TransactionListAdapter(BaseActivity baseActivity, ArrayList<Ticket> items, boolean showAvatars, boolean compactMode, Fragment fragment) {
        this.activity = baseActivity;
        this.fragment = fragment;
        this.preferencesMap = ((MainApplication2) baseActivity.getApplication()).getPreferencesMap();
        this.sourceItems = items;
        // UK currency instance held to exactly two decimals, so 12.5 formats as £12.50 and 3.456
        // rounds to £3.46. Every displayed amount and every spoken amount description goes through
        // this one formatter.
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.UK);
        this.currencyFormat.setMinimumFractionDigits(2);
        this.currencyFormat.setMaximumFractionDigits(2);
        this.showAvatars = showAvatars;
        this.resources = baseActivity.getResources();
        this.compactMode = compactMode;
        this.layoutInflater = LayoutInflater.from(this.activity);
        // The two keys come from RandomSource2 values combined with fixed masks, and feed the
        // character loop below.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x162);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x1131);
        // Each character the CharReader yields is mapped through its CodeUnitType: cipherKey turns
        // it into a number, the keys and the running index are mixed in, and decodeChar turns the
        // sum back into a code point. The array is sized by the literal's length, and new
        // String(codes, 0, length) takes only the code points actually written. The same loop
        // shape, with different key arithmetic, builds the other runtime strings in this class.
        int[] codes = new int["^_`a".length()];
        CharReader reader = new CharReader("^_`a");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[length] = unit.decodeChar(unit.cipherKey(code) - (key + length) - key2);
            length++;
        }
        this.dateFormatFull = new SimpleDateFormat(new String(codes, 0, length));
        short key3 = (short) (RandomSource.nextInt() ^ 0xffffbdb7);
        short key4 = (short) (RandomSource.nextInt() ^ 0xffff86a0);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[length2] = unit.decodeChar(key3 + length2 + unit.cipherKey(code) + key4);
            length2++;
        }
        // Used by formatItemDate for tickets from another month of the current year, and, joined
        // with timeFormat, for tickets from another year.
        this.dateFormatShort = new SimpleDateFormat(new String(codes2, 0, length2));
        // Appended after dateFormatShort, with a separator, only for tickets whose year differs
        // from todayCalendar's.
        this.timeFormat = new SimpleDateFormat(StringDecryptor.decryptMask("uvwx", (short) (RandomSource.nextInt() ^ 0xffffa6a1), (short) (RandomSource.nextInt() ^ 0xffff9d16)));
        short key5 = (short) (SeedGenerator2.nextInt() ^ 0x748c);
        short key6 = (short) (SeedGenerator2.nextInt() ^ 0x3308);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int code = reader3.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes3[length3] = unit.decodeChar(key5 + length3 + unit.cipherKey(code) - key6);
            length3++;
        }
        // Parses Ticket.getDate() in both formatItemDate and filterItems, so it must exist before
        // prepareItems is called below. Text it can't read raises ParseException.
        this.dateParser = new SimpleDateFormat(new String(codes3, 0, length3));
        // Fixed to Locale.UK, so the date text that filterItems searches has the same form
        // whatever the device locale is.
        this.searchDateFormat = new SimpleDateFormat(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7aee)), Locale.UK);
        // Captures the present moment once; every section label produced while this adapter lives
        // is relative to this instant.
        this.todayCalendar.setTime(new Date());
        // prepareItems inserts, removes and moves entries in place, so it works on a shallow
        // clone: sourceItems keeps its order and length, while the Ticket objects themselves are
        // shared between both lists.
        this.displayedItems = prepareItems((ArrayList) this.sourceItems.clone());
        boolean contactsFlag;
        // hasContacts becomes true when either of the first two flags is true; only when both are
        // false does a third flag decide. The casts unbox directly, so a missing key throws
        // NullPointerException and a non-Boolean value throws ClassCastException instead of
        // counting as false.
        if (!(Boolean) this.preferencesMap.get(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffb617)))
                && !(Boolean) this.preferencesMap.get(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff8f01)))) {
            short key7 = (short) (SeedGenerator.seedInt() ^ 0xffff86f2);
            int[] codes4 = new int["".length()];
            CharReader reader4 = new CharReader("");
            int length4 = 0;
            while (reader4.hasNext()) {
                int code = reader4.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes4[length4] = unit.decodeChar(key7 + length4 + unit.cipherKey(code));
                length4++;
            }
            contactsFlag = (Boolean) this.preferencesMap.get(new String(codes4, 0, length4));
        } else {
            contactsFlag = true;
        }
        this.hasContacts = contactsFlag;
        HashMap<Object, Object> hashMap = this.preferencesMap;
        short key8 = (short) (SeedGenerator2.nextInt() ^ 0xb3c);
        int[] codes5 = new int["".length()];
        CharReader reader5 = new CharReader("");
        int length5 = 0;
        while (reader5.hasNext()) {
            int code = reader5.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes5[length5] = unit.decodeChar(unit.cipherKey(code) - (key8 + length5));
            length5++;
        }
        // bindAvatar calls isMuted() on this object, so preferencesMap must hold a ServerResponse
        // under this key before any person row is bound.
        this.userProfile = (ServerResponse) hashMap.get(new String(codes5, 0, length5));
        this.zoomAnimation = AnimationUtils.loadAnimation(baseActivity, R.anim.zoom_animation);
        FragmentActivity fragmentActivity = this.activity;
        short key9 = (short) (SeedGenerator.seedInt() ^ 0xffff98a7);
        int[] codes6 = new int["".length()];
        CharReader reader6 = new CharReader("");
        int length6 = 0;
        while (reader6.hasNext()) {
            int code = reader6.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes6[length6] = unit.decodeChar(key9 + key9 + length6 + unit.cipherKey(code));
            length6++;
        }
        this.prefs = fragmentActivity.getSharedPreferences(new String(codes6, 0, length6), Context.MODE_PRIVATE);
    }

    /**
     * The only public entry point: runs the full setup of the private constructor, then stores
     * headerProvider, to which header view creation and binding are delegated. prepareItems has
     * already run by then and does not use headerProvider.
     */
    public TransactionListAdapter(BaseActivity baseActivity, ArrayList<Ticket> items, boolean showAvatars, boolean compactMode, Fragment fragment, HeaderProvider headerProvider) {
        this(baseActivity, items, showAvatars, compactMode, fragment);
        this.headerProvider = headerProvider;
    }

    /**
     * Fills the avatar and, on some paths, the name and initials of a person row. A contact photo
     * found for the identifier wins; failing that, a display name whose first character passes
     * AppUtils2.matchesPattern6 gets a generated avatar with that character as its initial;
     * otherwise the default icon sits on a blue circle with 8px padding. letterAvatar picks
     * between the letter and digit avatar generators and, when there is no identifier, whether a
     * generated avatar appears at all.
     */
    private void bindAvatar(TransactionViewHolder2 holder, Ticket ticket) {
        String displayName = ticket.getDisplayName();
        String identifier = ticket.getIdentifier();
        // A new ContactLoader is created on every call, so each bind repeats the name, contact id
        // and photo lookups for its identifier.
        ContactLoader loader = new ContactLoader((BaseActivity) this.activity);
        int letterAvatar;
        // letterAvatar is 1 only when the profile reports isMuted() and the ticket's note equals,
        // ignoring case, one of two runtime-built strings; every other path leaves it 0.
        if (this.userProfile.isMuted()) {
            String note = ticket.getNote();
            short key = (short) (RandomSource.nextInt() ^ 0xffff87c2);
            short key2 = (short) (RandomSource.nextInt() ^ 0xffffcb7b);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes[length] = unit.decodeChar(unit.cipherKey(code) - (key + length) - key2);
                length++;
            }
            if (note.equalsIgnoreCase(new String(codes, 0, length)) || ticket.getNote()
                    .equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffec79), (short) (SeedGenerator.seedInt() ^ 0xfffff02a)))) {
                letterAvatar = 1;
            } else {
                letterAvatar = 0;
            }
        } else {
            letterAvatar = 0;
        }
        if (!AppUtils2.isBlank(identifier)) {
            // A contact name is looked up only when the display name is present and its first
            // character fails matchesPattern6; a blank lookup result keeps the ticket's own
            // display name on the name view.
            if (!AppUtils2.isBlank(displayName) && !AppUtils2.matchesPattern6(("" + displayName.charAt(0)).trim())) {
                String lookupDisplayName = loader.lookupDisplayName(identifier);
                if (!AppUtils2.isBlank(lookupDisplayName)) {
                    displayName = lookupDisplayName;
                }
                TransactionViewHolder2.getNameView(holder).setText(AppUtils2.isBlank(displayName) ? identifier : displayName);
            }
            // The identifier is first turned into a contact id and then into a photo; a null
            // bitmap moves on to the generated or default avatar branches below.
            Bitmap loadPhoto = loader.loadPhoto(loader.lookupContactId(identifier));
            if (loadPhoto != null) {
                try {
                    // The thumbnail side comes from AppUtils2.dpToPx for 40, and extractThumbnail
                    // scales and centre-crops the photo to that square.
                    int dpToPx = AppUtils2.dpToPx(this.activity, 40);
                    Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(loadPhoto, dpToPx, dpToPx);
                    if (extractThumbnail != null) {
                        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.activity.getResources(), extractThumbnail);
                        // A corner radius of half the longer side turns the square into a circle:
                        // an 80x80 thumbnail gets radius 40.
                        create.setCornerRadius(Math.max(extractThumbnail.getWidth(), extractThumbnail.getHeight()) / 2.0f);
                        TransactionViewHolder2.getAvatarView(holder).setImageDrawable(create);
                        // Clears the blue circle background and padding that a recycled holder may
                        // still carry from the default-avatar branch, so the round photo fills the
                        // view.
                        TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                        TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    }
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            } else if (!AppUtils2.isBlank(displayName) && AppUtils2.matchesPattern6(("" + displayName.charAt(0)).trim())) {
                TransactionViewHolder2.getInitialsView(holder).setVisibility(View.VISIBLE);
                TransactionViewHolder2.getInitialsView(holder).setText(String.valueOf(displayName.charAt(0)).toUpperCase());
                if (letterAvatar != 0) {
                    TransactionViewHolder2.getAvatarView(holder).setImageDrawable(ImageUtils.createLetterAvatar(this.activity, ticket.getDisplayName()));
                } else {
                    TransactionViewHolder2.getAvatarView(holder).setImageDrawable(ImageUtils.createDigitAvatar(this.activity, identifier));
                }
                TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
            } else {
                TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.default_avatar_icon);
                TransactionViewHolder2.getAvatarView(holder).setBackgroundResource(R.drawable.circle_blue);
                TransactionViewHolder2.getAvatarView(holder).setPadding(8, 8, 8, 8);
                TransactionViewHolder2.getInitialsView(holder).setVisibility(View.GONE);
            }
        } else if (letterAvatar != 0 && !AppUtils2.isBlank(displayName) && AppUtils2.matchesPattern6(("" + displayName.charAt(0)).trim())) {
            TransactionViewHolder2.getInitialsView(holder).setVisibility(View.VISIBLE);
            TransactionViewHolder2.getInitialsView(holder).setText(String.valueOf(displayName.charAt(0)).toUpperCase());
            TransactionViewHolder2.getAvatarView(holder).setImageDrawable(ImageUtils.createLetterAvatar(this.activity, ticket.getDisplayName()));
            TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
            TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
        } else {
            TransactionViewHolder2.getAvatarView(holder).setBackgroundResource(R.drawable.circle_blue);
            TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.default_avatar_icon);
            TransactionViewHolder2.getAvatarView(holder).setPadding(8, 8, 8, 8);
        }
        // Set on every path, so photo, generated and default avatars all end with the same content
        // description.
        TransactionViewHolder2.getAvatarView(holder).setContentDescription(this.resources.getString(R.string.cdPayAPerson));
    }

    /**
     * Maps an adapter position to displayedItems: with a header row at position 0, position 3
     * reads index 2; without one, it reads index 3. Section rows inserted by prepareItems count as
     * ordinary entries here.
     */
    private Ticket getItemAt(int position) {
        return hasHeader() ? this.displayedItems.get(position - 1) : this.displayedItems.get(position);
    }

    /**
     * Static accessor for the itemClickListener field, for code that holds only a reference to the
     * adapter.
     */
    public static View.OnClickListener getClickListener(TransactionListAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Returns handler.getCategory() formatted by FormatUtils, which bindDataViewHolder shows as
     * the pending amount. As a side effect it stores balanceText and amountText: getKey() and
     * getCategory() with two runtime-built patterns removed. preferencesMap must hold a
     * ProfileData under the runtime key read first, and the caller relies on both fields being set
     * before it parses them.
     */
    private String getAccountName() {
        HashMap<Object, Object> hashMap = this.preferencesMap;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5e98);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[length] = unit.decodeChar(key + length + unit.cipherKey(code));
            length++;
        }
        AppConfig2 handler = ((ProfileData) hashMap.get(new String(codes, 0, length))).getHandler();
        String formatCurrency = FormatUtils.formatCurrency(handler.getCategory());
        String handlerKey = handler.getKey();
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x5f04);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[length2] = unit.decodeChar(unit.cipherKey(code) - (key2 + length2));
            length2++;
        }
        String pattern = new String(codes2, 0, length2);
        // Both removals use replaceAll, which treats each pattern as a regular expression rather
        // than literal text, and each removes every occurrence, not just the first.
        String replaceAll = handlerKey.replaceAll(pattern, "");
        short key3 = (short) (SeedGenerator.seedInt() ^ 0xffff8eb6);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int code = reader3.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes3[length3] = unit.decodeChar(key3 + key3 + length3 + unit.cipherKey(code));
            length3++;
        }
        String pattern2 = new String(codes3, 0, length3);
        this.balanceText = replaceAll.replaceAll(pattern2, "");
        // amountText gets the same two patterns stripped from the category; the caller compares it
        // with balanceText through Double.parseDouble, which throws NumberFormatException if
        // anything non-numeric remains in either.
        this.amountText = handler.getCategory().replaceAll(pattern, "").replaceAll(pattern2, "");
        return formatCurrency;
    }

    /**
     * Rewrites the given list in place and returns it. First, expired non-request tickets (status
     * 3) move to the front; then pinned requests move ahead of them; then one more walk removes
     * some status-4 tickets and every grouped ticket, and inserts a section row wherever
     * formatItemDate's label changes. null or an empty list is returned unchanged.
     */
    private ArrayList<Ticket> prepareItems(ArrayList<Ticket> list) {
        if (list != null && !list.isEmpty()) {
            int index = 0;
            int expiredCount = 0;
            // Stable move to the front: list.add inserts a second reference at expiredCount, which
            // pushes the original to i+1, and remove(i+1) drops that original. For [A, B(3), C(3)]
            // the list becomes [B, A, C] and then [B, C, A]; the size never changes, so i keeps
            // pointing past the ticket just handled.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus() == 3 && !list.get(i).isRequest()) {
                    list.add(expiredCount, list.get(i));
                    list.remove(i + 1);
                    expiredCount++;
                }
            }
            int pinnedCount = 0;
            // Pinned tickets are moved the same stable way but counted from 0, so they end up
            // ahead of the expired tickets from the first pass. A ticket is pinned if it is an
            // open request (status 0) with an expiry date, or an open request with rating 1, no
            // group id and a note equal, ignoring case, to a runtime string.
            for (int i = 0; i < list.size(); i++) {
                // break moveToTop jumps past the continue check straight to the move; the continue
                // skips the move for every ticket that isn't pinned.
                moveToTop:
                {
                    if (list.get(i).isRequest() && list.get(i).getStatus() == 0 && list.get(i).getRating() == 1
                            && AppUtils2.isBlank(list.get(i).getGroupId()) && list.get(i).getStatus() != 3 && list.get(i).getStatus() != 4) {
                        String note = list.get(i).getNote();
                        short key = (short) (SeedGenerator2.nextInt() ^ 0x72f5);
                        int[] codes = new int["".length()];
                        CharReader reader = new CharReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int code = reader.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes[length] = unit.decodeChar(unit.cipherKey(code) - (key + key + key + length));
                            length++;
                        }
                        // formatItemDate repeats this exact test and gives these tickets the
                        // pinned label, so the two copies must change together, or pinned tickets
                        // would be placed here but labelled differently there.
                        if (note.equalsIgnoreCase(new String(codes, 0, length))) {
                            break moveToTop;
                        }
                    }
                    if (!list.get(i).isRequest() || list.get(i).getExpiryDate() == null || list.get(i).getStatus() != 0) {
                        continue;
                    }
                }
                list.add(pinnedCount, list.get(i));
                list.remove(i + 1);
                pinnedCount++;
            }
            String lastHeader = null;
            // index is decremented after every removal so that the element sliding into the freed
            // slot is examined next; each continue skips that decrement.
            for (; index < list.size(); index++) {
                // Given status 4, the other three clauses reduce to "not a request with an expiry
                // date": such tickets are removed, while status-4 requests that carry an expiry
                // date stay in the list.
                if (list.get(index).getStatus() == 4
                        && (!list.get(index).isRequest() || list.get(index).getExpiryDate() == null || list.get(index).getStatus() != 4)
                        && (!list.get(index).isRequest() || list.get(index).getExpiryDate() == null || list.get(index).getStatus() != 3)
                        && (!list.get(index).isRequest() || list.get(index).getExpiryDate() == null || list.get(index).getStatus() != 5)) {
                    list.remove(index);
                } else {
                    // Only tickets without a group id stay and may open a new section; tickets
                    // with a group id fall through to the removal below.
                    if (AppUtils2.isBlank(list.get(index).getGroupId())) {
                        String formatItemDate = formatItemDate(list.get(index));
                        // A section row is inserted only where the label differs from the previous
                        // kept ticket's label, so tickets must already be ordered by label; an
                        // equal label reappearing after a different one starts a second section
                        // with the same title.
                        if (!formatItemDate.equals(lastHeader)) {
                            // The section row is itself a Ticket, built from a ConfigSource
                            // holding a true flag and the label under two runtime-built keys;
                            // bindDataViewHolder checks isHeader() to draw such rows as titles.
                            ConfigSource configSource = new ConfigSource();
                            configSource.putBoolean(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3159)), true);
                            short key = (short) (SeedGenerator2.nextInt() ^ 0x1ace);
                            int[] codes = new int["".length()];
                            CharReader reader = new CharReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int code = reader.nextChar();
                                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                codes[length] = unit.decodeChar(unit.cipherKey(code) - (key + key + length));
                                length++;
                            }
                            configSource.putString(new String(codes, 0, length), formatItemDate);
                            // Inserting at index pushes the current ticket to index+1; the
                            // continue then makes the loop visit it again, where its label now
                            // equals lastHeader and it is simply kept. Example: [T1 labelled X]
                            // becomes [S(X), T1].
                            list.add(index, new Ticket(configSource));
                            lastHeader = formatItemDate;
                        }
                        continue;
                    }
                    list.remove(index);
                }
                index--;
            }
        }
        return list;
    }

    /**
     * Rewrites the start of the lowered search query using one of two runtime-built prefix rules
     * before filterItems compares it with the start of the message and identifier. Only the first
     * rule whose prefix matches applies; a query starting with neither is returned as it is.
     */
    private String normalizeSearch(String str) {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6bbe);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x3c79);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[length] = unit.decodeChar(unit.cipherKey(code) - (key + length) - key2);
            length++;
        }
        String prefix = new String(codes, 0, length);
        if (str.startsWith(prefix)) {
            // replaceFirst reads the prefix as a regular expression; startsWith has just confirmed
            // a literal match, so the two agree only while the prefix holds no regex
            // metacharacters.
            return str.replaceFirst(prefix, StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x397e), (short) (RandomSource2.nextRandomInt() ^ 0x2f93)));
        }
        String prefix2 = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x533d), (short) (RandomSource2.nextRandomInt() ^ 0x2b15));
        // The second rule is tried only when the first prefix did not match, so a query never has
        // both rewrites applied.
        if (str.startsWith(prefix2)) {
            short key3 = (short) (RandomSource.nextInt() ^ 0xffffd1d2);
            short key4 = (short) (RandomSource.nextInt() ^ 0xffff8f88);
            int[] codes2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int length2 = 0;
            while (reader2.hasNext()) {
                int code = reader2.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes2[length2] = unit.decodeChar(key3 + length2 + unit.cipherKey(code) - key4);
                length2++;
            }
            str = str.replaceFirst(prefix2, new String(codes2, 0, length2));
        }
        return str;
    }

    /**
     * Chooses the section label for a ticket. Expired non-request tickets all share one label and
     * pinned requests share another, matching the order prepareItems gives them; every other
     * ticket is labelled by how its date relates to todayCalendar: same week of the same month,
     * another week, another month, or another year.
     */
    private String formatItemDate(Ticket ticket) {
        Date date = null;
        try {
            // A blank date skips parsing and leaves date null; a ParseException also leaves it
            // null and is only logged verbosely with the source name and the raw date text.
            if (!AppUtils2.isBlank(ticket.getDate())) {
                date = this.dateParser.parse(ticket.getDate());
            }
        } catch (ParseException e) {
            StringBuilder append = new StringBuilder().append(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0xe59), (short) (RandomSource2.nextRandomInt() ^ 0x4ef7))).append(ticket.getSourceName());
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x4be9);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x13d4);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes[length] = unit.decodeChar(key + length + unit.cipherKey(code) + key2);
                length++;
            }
            String message = append.append(new String(codes, 0, length)).append(ticket.getDate()).toString();
            short key3 = (short) (RandomSource.nextInt() ^ 0xffffb1b3);
            short key4 = (short) (RandomSource.nextInt() ^ 0xffff8bf3);
            int[] codes2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int length2 = 0;
            while (reader2.hasNext()) {
                int code = reader2.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes2[length2] = unit.decodeChar(unit.cipherKey(code) - (key3 + length2) + key4);
                length2++;
            }
            LogUtil.verbose(new String(codes2, 0, length2), message);
        }
        // itemCalendar is overwritten with this ticket's date on every call; the comparisons below
        // read it together with todayCalendar.
        this.itemCalendar.setTime(date);
        String label;
        // Status-3 non-request tickets, which prepareItems moved to the front, all receive this
        // single label and so share one section.
        if (ticket.getStatus() == 3 && !ticket.isRequest()) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x6bf7);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x5764);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes[length] = unit.decodeChar(key + length + unit.cipherKey(code) - key2);
                length++;
            }
            label = new String(codes, 0, length);
        } else {
            // break pinned skips the date logic and takes the shared pinned label after the block;
            // the date logic runs only for tickets that aren't open requests with an expiry date.
            pinned:
            {
                if (ticket.isRequest() && ticket.getStatus() == 0 && ticket.getRating() == 1 && AppUtils2.isBlank(ticket.getGroupId()) && ticket.getStatus() != 3 && ticket.getStatus() != 4) {
                    String note = ticket.getNote();
                    short key = (short) (RandomSource2.nextRandomInt() ^ 0x6859);
                    int[] codes = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int code = reader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes[length] = unit.decodeChar(unit.cipherKey(code) - (key + key + key + length));
                        length++;
                    }
                    if (note.equalsIgnoreCase(new String(codes, 0, length))) {
                        break pinned;
                    }
                }
                if (!ticket.isRequest() || ticket.getExpiryDate() == null || ticket.getStatus() != 0) {
                    // Calendar fields 1, 2, 4 and 7 are YEAR, MONTH, WEEK_OF_MONTH and
                    // DAY_OF_WEEK. Same year, month and week: one of two fixed labels, depending
                    // on whether the weekday matches today. Same year and month, other week: a
                    // third fixed label. Same year, other month: dateFormatShort. Other year:
                    // dateFormatShort, a separator and timeFormat.
                    if (this.todayCalendar.get(1) == this.itemCalendar.get(1)) {
                        if (this.todayCalendar.get(2) == this.itemCalendar.get(2)) {
                            if (this.todayCalendar.get(4) == this.itemCalendar.get(4)) {
                                // Within the same week of the same month, an equal DAY_OF_WEEK
                                // means the same day as todayCalendar; any other day of that week
                                // gets the second label. For an adapter built on a Wednesday, a
                                // Monday ticket from that week takes the second label.
                                return this.todayCalendar.get(7) == this.itemCalendar.get(7) ? StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffaca6)) : StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x67c8));
                            }
                            short key = (short) (RandomSource.nextInt() ^ 0xffffd6c4);
                            int[] codes = new int["".length()];
                            CharReader reader = new CharReader("");
                            int length = 0;
                            while (reader.hasNext()) {
                                int code = reader.nextChar();
                                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                codes[length] = unit.decodeChar(unit.cipherKey(code) - (key + length));
                                length++;
                            }
                            return new String(codes, 0, length);
                        }
                        // Same year, different month: just the short date, so every ticket from
                        // one day of that month shares a label.
                        return this.dateFormatShort.format(date);
                    }
                    // Another year: the short date and the time, joined by a runtime-built
                    // separator.
                    return this.dateFormatShort.format(date) + StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffaf6f)) + this.timeFormat.format(date);
                }
            }
            // Shared label for pinned requests, reached either by break pinned or by falling out
            // of the block for open requests with an expiry date.
            label = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb759));
        }
        return label;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    /**
     * Returns the live displayedItems list, section rows included; edits made through it change
     * what later binds read.
     */
    public ArrayList<Ticket> getItems() {
        return this.displayedItems;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.headerProvider != null) {
            this.headerProvider.bindHeaderData(holder, position);
        }
    }

    /**
     * Changes hasHeader() and with it the position offset applied in getItemAt; it doesn't notify
     * the RecyclerView itself.
     */
    public void setShowHeaders(boolean showHeaders) {
        this.showHeaders = showHeaders;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType) {
        String tag = StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x5e47), (short) (RandomSource2.nextRandomInt() ^ 0x3ea));
        short key = (short) (RandomSource.nextInt() ^ 0xffffd02e);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[length] = unit.decodeChar(unit.cipherKey(code) - (key + key + key + length));
            length++;
        }
        LogUtil.verbose(tag, new String(codes, 0, length));
        View view = this.layoutInflater.inflate(R.layout.transaction_item, viewGroup, false);
        return new TransactionViewHolder2(this.activity, view);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    protected boolean hasHeader() {
        return this.showHeaders;
    }

    @Override
    public int getDataItemCount() {
        return this.displayedItems.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    /**
     * Replaces the source list and rebuilds displayedItems from a shallow clone, dropping any
     * filter in effect. Unlike filterItems it doesn't call notifyDataSetChanged, so the caller has
     * to refresh the view.
     */
    public void setItems(ArrayList<Ticket> items) {
        this.sourceItems = items;
        this.displayedItems = prepareItems((ArrayList) items.clone());
    }

    /**
     * Rebuilds displayedItems from sourceItems for a search query. A null or empty query copies
     * every ticket; otherwise a ticket is kept when its joined text fields contain the lowered
     * query, when its message or identifier starts with the normalized query, or when its
     * formatted amount starts with the query. The result then goes through prepareItems, and the
     * RecyclerView is notified.
     */
    public void filterItems(String query) {
        String separator = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x51c8));
        // A new list is assigned first, so displayedItems is never the same object as sourceItems
        // and prepareItems can edit it freely.
        this.displayedItems = new ArrayList<>();
        // The try wraps the whole loop: an exception from any ticket, such as a date dateParser
        // can't read or an amount BigDecimal can't parse, is reported and ends the scan, keeping
        // the tickets matched before it.
        try {
            // Default-locale number with exactly two decimals, unlike the fixed UK currency format
            // used for display; in an English locale an amount of 12.5 becomes 12.50, so the query
            // 12 or 12.5 matches it.
            NumberFormat instance = NumberFormat.getInstance();
            instance.setMinimumFractionDigits(2);
            instance.setMaximumFractionDigits(2);
            int size = this.sourceItems.size();
            if (query == null || query.length() == 0) {
                for (int i = 0; i < size; i++) {
                    this.displayedItems.add(this.sourceItems.get(i));
                }
            } else {
                for (int i = 0; i < size; i++) {
                    Ticket ticket = this.sourceItems.get(i);
                    String lowerCase = query.toLowerCase();
                    // Null fields become empty text, so a null field can't put the word null into
                    // the searched string or break startsWith.
                    String displayName = ticket.getDisplayName() != null ? ticket.getDisplayName() : "";
                    String identifier = ticket.getIdentifier() != null ? ticket.getIdentifier() : "";
                    String description = ticket.getDescription() != null ? ticket.getDescription() : "";
                    String message = ticket.getMessage() != null ? ticket.getMessage() : "";
                    String reference = ticket.getReference() != null ? ticket.getReference() : "";
                    String date = ticket.getDate() != null ? ticket.getDate() : "";
                    String amount = ticket.getAmount() != null ? ticket.getAmount() : "";
                    // The text fields and the date, reformatted through searchDateFormat rather
                    // than kept in raw form, are joined with a runtime-built separator and
                    // lowered. The || chain stops at the first true test, so normalizeSearch and
                    // the amount parse run only when the earlier checks fail.
                    if ((displayName + separator + identifier + separator + description + separator + message + separator + reference + separator + this.searchDateFormat.format(this.dateParser.parse(date))).toLowerCase().contains(lowerCase) || message.toLowerCase().startsWith(normalizeSearch(lowerCase)) || identifier.toLowerCase().startsWith(normalizeSearch(lowerCase)) || instance.format(new BigDecimal(amount).doubleValue()).startsWith(lowerCase)) {
                        this.displayedItems.add(this.sourceItems.get(i));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        // prepareItems runs on the filtered list itself, reordering it and adding section rows
        // just as the constructor does for the full list.
        this.displayedItems = prepareItems(this.displayedItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.headerProvider == null) {
            return null;
        }
        return new ItemViewHolder3(this.headerProvider.createCustomHeaderView(viewGroup, viewType));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String logMessage = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffa358), (short) (RandomSource.nextInt() ^ 0xffffa26b)) + position;
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffb9f0);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffa67e);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[length1] = unit.decodeChar(key1 + length1 + unit.cipherKey(code) - key2);
            length1++;
        }
        LogUtil.verbose(new String(codes1, 0, length1), logMessage);
        TransactionViewHolder2 holder = (TransactionViewHolder2) viewHolder;
        Ticket itemAt = getItemAt(position);
        // 0x10 is Paint.STRIKE_THRU_TEXT_FLAG. Holders are recycled, so the strike-through that
        // statuses 4, 7 and 10 add is cleared first on every bind.
        TransactionViewHolder2.getAmountView(holder).setPaintFlags(TransactionViewHolder2.getAmountView(holder).getPaintFlags() & ~0x10);
        // A new ClickForwarder3 holding this adapter is attached to the info view on each bind.
        TransactionViewHolder2.getInfoView(holder).setOnClickListener(new ClickForwarder3(this));
        // Section rows hide the transaction container and show only the title view; the
        // transaction branch reverses both.
        if (itemAt.isHeader()) {
            TransactionViewHolder2.getItemContainer(holder).setVisibility(View.GONE);
            TransactionViewHolder2.getSectionTitleView(holder).setText(itemAt.getHeaderTitle());
            TransactionViewHolder2.getSectionTitleView(holder).setVisibility(View.VISIBLE);
            String headerTitle = itemAt.getHeaderTitle();
            short key3 = (short) (SeedGenerator2.nextInt() ^ 0xa8b);
            int[] codes2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int length2 = 0;
            while (reader2.hasNext()) {
                int code = reader2.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes2[length2] = unit.decodeChar(unit.cipherKey(code) - (key3 + key3 + key3 + length2));
                length2++;
            }
            // Only titles containing a runtime-built string show the pending button and amount;
            // getAccountName must run before the comparison because it is the call that sets
            // amountText and balanceText.
            if (headerTitle.contains(new String(codes2, 0, length2))) {
                TransactionViewHolder2.getPendingButton(holder).setVisibility(View.VISIBLE);
                TransactionViewHolder2.getPendingAmountView(holder).setVisibility(View.VISIBLE);
                TransactionViewHolder2.getClosingParenthesisView(holder).setVisibility(View.VISIBLE);
                String accountName = getAccountName();
                TransactionViewHolder2.getPendingAmountView(holder).setText(accountName);
                // The pending amount turns red when the amount exceeds the balance, e.g.
                // amountText 30.00 against balanceText 25.00. Either value failing
                // Double.parseDouble throws NumberFormatException out of this bind.
                if (Double.parseDouble(this.amountText) > Double.parseDouble(this.balanceText)) {
                    TransactionViewHolder2.getPendingAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.red));
                }
            } else {
                TransactionViewHolder2.getPendingButton(holder).setVisibility(View.GONE);
                TransactionViewHolder2.getPendingAmountView(holder).setVisibility(View.GONE);
                TransactionViewHolder2.getClosingParenthesisView(holder).setVisibility(View.GONE);
            }
        } else {
            TransactionViewHolder2.getItemContainer(holder).setVisibility(View.VISIBLE);
            TransactionViewHolder2.getSectionTitleView(holder).setVisibility(View.GONE);
            // Requests hide the amount and pick the time text by status: status 0 with an expiry
            // date shows getLabel(); statuses 4, 3 and 5 with an expiry date show the settled,
            // deadline or closed date through formatRelativeDate when that date is present;
            // anything else shows getSummary().
            if (itemAt.isRequest()) {
                TransactionViewHolder2.getAmountView(holder).setVisibility(View.GONE);
                if (itemAt.getExpiryDate() != null && itemAt.getStatus() == 0) {
                    TransactionViewHolder2.getTimeView(holder).setText(itemAt.getLabel());
                } else if (itemAt.getExpiryDate() != null && itemAt.getStatus() == 4 && !AppUtils2.isBlank(itemAt.getSettledDate())) {
                    TransactionViewHolder2.getTimeView(holder).setText(AppUtils2.formatRelativeDate(itemAt.getSettledDate()));
                } else if (itemAt.getExpiryDate() != null && itemAt.getStatus() == 3 && !AppUtils2.isBlank(itemAt.getDeadline())) {
                    TransactionViewHolder2.getTimeView(holder).setText(AppUtils2.formatRelativeDate(itemAt.getDeadline()));
                } else if (itemAt.getExpiryDate() != null && itemAt.getStatus() == 5 && !AppUtils2.isBlank(itemAt.getClosedDate())) {
                    TransactionViewHolder2.getTimeView(holder).setText(AppUtils2.formatRelativeDate(itemAt.getClosedDate()));
                } else {
                    TransactionViewHolder2.getTimeView(holder).setText(itemAt.getSummary());
                }
            } else {
                TransactionViewHolder2.getAmountView(holder).setVisibility(View.VISIBLE);
                TransactionViewHolder2.getTimeView(holder).setText(itemAt.getSummary());
            }
            // Transaction rows never show the pending views; they are reset here because a
            // recycled holder may come from a section row that showed them.
            TransactionViewHolder2.getPendingButton(holder).setVisibility(View.GONE);
            TransactionViewHolder2.getPendingAmountView(holder).setVisibility(View.GONE);
            TransactionViewHolder2.getClosingParenthesisView(holder).setVisibility(View.GONE);
            // Default amount text, which the status switch below replaces for most statuses. A
            // blank amount leaves the view's text untouched at this step.
            boolean amountBlank = AppUtils2.isBlank(itemAt.getAmount());
            // fallbackAmount is what every amount catch block shows when BigDecimal parsing or
            // formatting throws.
            String fallbackAmount = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff263));
            if (!amountBlank && itemAt.getAmount().trim().length() > 0) {
                try {
                    TransactionViewHolder2.getAmountView(holder).setText(this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                } catch (Exception e) {
                    TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                    LogUtil.reportException(e);
                }
            }
            // The subtitle is the default status text; the status switch and the request block
            // below may replace it.
            TransactionViewHolder2.getStatusView(holder).setText(itemAt.getSubtitle());
            String displayName = itemAt.getDisplayName();
            // Built once and reused both for the name rule below and for iconType 14 in the note
            // switch.
            String bbmNote = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x7860));
            // Name rules in order: a display name equal to one runtime string gets a fixed
            // replacement; under the note built just above, a name fully matching a runtime regex
            // shows the identifier instead; otherwise the display name is shown. A null or blank
            // display name shows the identifier.
            if (displayName != null && itemAt.getDisplayName().trim().length() > 0) {
                String currentName = itemAt.getDisplayName();
                short key4 = (short) (SeedGenerator2.nextInt() ^ 0x3a0e);
                int[] codes3 = new int["".length()];
                CharReader reader3 = new CharReader("");
                int length3 = 0;
                while (reader3.hasNext()) {
                    int code = reader3.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes3[length3] = unit.decodeChar(key4 + length3 + unit.cipherKey(code));
                    length3++;
                }
                if (currentName.equalsIgnoreCase(new String(codes3, 0, length3))) {
                    TextView nameView = TransactionViewHolder2.getNameView(holder);
                    short key5 = (short) (SeedGenerator.seedInt() ^ 0xffff9f27);
                    int[] codes4 = new int["".length()];
                    CharReader reader4 = new CharReader("");
                    int length4 = 0;
                    while (reader4.hasNext()) {
                        int code = reader4.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes4[length4] = unit.decodeChar(unit.cipherKey(code) - (key5 + length4));
                        length4++;
                    }
                    nameView.setText(new String(codes4, 0, length4));
                } else if (itemAt.getNote().equals(bbmNote)) {
                    String nameToMatch = itemAt.getDisplayName();
                    short key6 = (short) (SeedGenerator2.nextInt() ^ 0x572c);
                    int[] codes5 = new int["".length()];
                    CharReader reader5 = new CharReader("");
                    int length5 = 0;
                    while (reader5.hasNext()) {
                        int code = reader5.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes5[length5] = unit.decodeChar(key6 + key6 + length5 + unit.cipherKey(code));
                        length5++;
                    }
                    // matches() requires the whole display name to fit the regex, not just some
                    // part of it.
                    if (nameToMatch.matches(new String(codes5, 0, length5))) {
                        TransactionViewHolder2.getNameView(holder).setText(itemAt.getIdentifier());
                    } else {
                        TransactionViewHolder2.getNameView(holder).setText(itemAt.getDisplayName());
                    }
                } else {
                    TransactionViewHolder2.getNameView(holder).setText(itemAt.getDisplayName());
                }
            } else {
                TransactionViewHolder2.getNameView(holder).setText(itemAt.getIdentifier());
            }
            // When the shown name starts with a runtime-built prefix, the name view gets a content
            // description made of another runtime prefix followed by the name text passed through
            // a replace call.
            if (TransactionViewHolder2.getNameView(holder).getText().toString().startsWith(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffcd21), (short) (SeedGenerator.seedInt() ^ 0xffff9b88)))) {
                TextView nameView = TransactionViewHolder2.getNameView(holder);
                StringBuilder sb = new StringBuilder();
                short key7 = (short) (RandomSource2.nextRandomInt() ^ 0x74d);
                short key8 = (short) (RandomSource2.nextRandomInt() ^ 0x4718);
                int[] codes6 = new int["".length()];
                CharReader reader6 = new CharReader("");
                int length6 = 0;
                while (reader6.hasNext()) {
                    int code = reader6.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes6[length6] = unit.decodeChar(key7 + length6 + unit.cipherKey(code) + key8);
                    length6++;
                }
                nameView.setContentDescription(sb.append(new String(codes6, 0, length6)).append(TransactionViewHolder2.getNameView(holder).getText().toString().replace("", StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x63c0), (short) (RandomSource2.nextRandomInt() ^ 0x3ce6)))).toString());
            }
            // Initials start hidden on every transaction bind; only bindAvatar's generated-avatar
            // paths show them again.
            TransactionViewHolder2.getInitialsView(holder).setVisibility(View.GONE);
            String note = itemAt.getNote();
            String fee;
            // fee is added to the amount for several statuses below; a subject that BigDecimal
            // can't parse sends those rows to fallbackAmount where that amount code sits in a try
            // block.
            if (!AppUtils2.isBlank(itemAt.getSubject())) {
                fee = itemAt.getSubject();
            } else {
                short key9 = (short) (SeedGenerator2.nextInt() ^ 0x2fa9);
                short key10 = (short) (SeedGenerator2.nextInt() ^ 0x17b5);
                int[] codes7 = new int["\f\t\n\t".length()];
                CharReader reader7 = new CharReader("\f\t\n\t");
                int length7 = 0;
                while (reader7.hasNext()) {
                    int code = reader7.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes7[length7] = unit.decodeChar(key9 + length7 + unit.cipherKey(code) - key10);
                    length7++;
                }
                fee = new String(codes7, 0, length7);
            }
            // Each case first narrows by note.hashCode() and then confirms with equals, so two
            // notes sharing a hash can't take each other's icon. iconType stays -1 when no case
            // confirms, which sends the ticket to the category or person avatar in the default
            // branch.
            int hashCode = note.hashCode();
            // withdrawNote, topUpNote, charityNote, refundNote, secondRefundNote and the note
            // built right after charityNote are held in variables because the status switch
            // compares them again.
            String withdrawNote = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2ec9));
            String topUpNote = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9fce));
            String charityNote = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x650d));
            short key11 = (short) (SeedGenerator.seedInt() ^ 0xffffabaa);
            int[] codes8 = new int["".length()];
            CharReader reader8 = new CharReader("");
            int length8 = 0;
            while (reader8.hasNext()) {
                int code = reader8.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes8[length8] = unit.decodeChar(key11 + length8 + unit.cipherKey(code));
                length8++;
            }
            String zappNote = new String(codes8, 0, length8);
            String refundNote = StringDecryptor.decryptDecoy("", (short) (RandomSource.nextInt() ^ 0xffffcaaf));
            String secondRefundNote = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4ff7));
            // Map the note code to the avatar style used below
            int iconType = -1;
            switch (hashCode) {
                case 1537:
                    if (note.equals(StringDecryptor.decryptAndOr("\n\n", (short) (RandomSource2.nextRandomInt() ^ 0x4e25)))) {
                        iconType = 4;
                    }
                    break;
                case 1538:
                    if (note.equals(charityNote)) {
                        iconType = 0;
                    }
                    break;
                case 1539:
                    if (note.equals(StringDecryptor.decryptDecoy("", (short) (SeedGenerator.seedInt() ^ 0xffffe10a)))) {
                        iconType = 5;
                    }
                    break;
                case 1541:
                    if (note.equals(topUpNote)) {
                        iconType = 15;
                    }
                    break;
                case 1542: {
                    short caseKey = (short) (SeedGenerator.seedInt() ^ 0xffffc898);
                    int[] caseCodes = new int["".length()];
                    CharReader caseReader = new CharReader("");
                    int caseLength = 0;
                    while (caseReader.hasNext()) {
                        int code = caseReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        caseCodes[caseLength] = unit.decodeChar(caseKey + caseLength + unit.cipherKey(code));
                        caseLength++;
                    }
                    if (note.equals(new String(caseCodes, 0, caseLength))) {
                        iconType = 6;
                    }
                    break;
                }
                case 1543:
                    if (note.equals(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff274)))) {
                        iconType = 7;
                    }
                    break;
                case 1545:
                    if (note.equals(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x58c6)))) {
                        iconType = 9;
                    }
                    break;
                case 1568:
                    if (note.equals(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x20ff)))) {
                        iconType = 1;
                    }
                    break;
                case 1569:
                    if (note.equals(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9506)))) {
                        iconType = 10;
                    }
                    break;
                case 1570: {
                    short caseKey = (short) (SeedGenerator2.nextInt() ^ 0x44a6);
                    short caseKey2 = (short) (SeedGenerator2.nextInt() ^ 0x7998);
                    int[] caseCodes = new int["".length()];
                    CharReader caseReader = new CharReader("");
                    int caseLength = 0;
                    while (caseReader.hasNext()) {
                        int code = caseReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        caseCodes[caseLength] = unit.decodeChar(caseKey + caseLength + unit.cipherKey(code) - caseKey2);
                        caseLength++;
                    }
                    if (note.equals(new String(caseCodes, 0, caseLength))) {
                        iconType = 2;
                    }
                    break;
                }
                case 1571:
                    if (note.equals(withdrawNote)) {
                        iconType = 16;
                    }
                    break;
                case 1572:
                    if (note.equals(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x4edd), (short) (SeedGenerator2.nextInt() ^ 0x50a9)))) {
                        iconType = 21;
                    }
                    break;
                case 1574:
                    if (note.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x7fb1), (short) (RandomSource2.nextRandomInt() ^ 0x4a8f)))) {
                        iconType = 11;
                    }
                    break;
                case 1575:
                    if (note.equals(refundNote)) {
                        iconType = 17;
                    }
                    break;
                case 1600: {
                    short caseKey = (short) (SeedGenerator.seedInt() ^ 0xffffed1b);
                    int[] caseCodes = new int["".length()];
                    CharReader caseReader = new CharReader("");
                    int caseLength = 0;
                    while (caseReader.hasNext()) {
                        int code = caseReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        caseCodes[caseLength] = unit.decodeChar(unit.cipherKey(code) - (caseKey + caseKey + caseKey + caseLength));
                        caseLength++;
                    }
                    if (note.equals(new String(caseCodes, 0, caseLength))) {
                        iconType = 8;
                    }
                    break;
                }
                case 1607:
                    if (note.equals(bbmNote)) {
                        iconType = 14;
                    }
                    break;
                case 1629:
                    if (note.equals(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xfffffa77), (short) (RandomSource.nextInt() ^ 0xffffed1e)))) {
                        iconType = 13;
                    }
                    break;
                case 1631: {
                    short caseKey = (short) (RandomSource2.nextRandomInt() ^ 0x6d48);
                    short caseKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x5e72);
                    int[] caseCodes = new int["".length()];
                    CharReader caseReader = new CharReader("");
                    int caseLength = 0;
                    while (caseReader.hasNext()) {
                        int code = caseReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        caseCodes[caseLength] = unit.decodeChar(caseKey + caseLength + unit.cipherKey(code) + caseKey2);
                        caseLength++;
                    }
                    if (note.equals(new String(caseCodes, 0, caseLength))) {
                        iconType = 20;
                    }
                    break;
                }
                case 1632: {
                    short caseKey = (short) (RandomSource2.nextRandomInt() ^ 0x426e);
                    short caseKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x16d7);
                    int[] caseCodes = new int["".length()];
                    CharReader caseReader = new CharReader("");
                    int caseLength = 0;
                    while (caseReader.hasNext()) {
                        int code = caseReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        caseCodes[caseLength] = unit.decodeChar(unit.cipherKey(code) - (caseKey + caseLength) - caseKey2);
                        caseLength++;
                    }
                    if (note.equals(new String(caseCodes, 0, caseLength))) {
                        iconType = 19;
                    }
                    break;
                }
                case 1633:
                    if (note.equals(zappNote)) {
                        iconType = 22;
                    }
                    break;
                case 1634:
                    if (note.equals(secondRefundNote)) {
                        iconType = 18;
                    }
                    break;
                case 1660:
                    if (note.equals(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffffe41), (short) (RandomSource.nextInt() ^ 0xffffd27a)))) {
                        iconType = 3;
                    }
                    break;
                case 1664: {
                    short caseKey = (short) (RandomSource2.nextRandomInt() ^ 0x7598);
                    short caseKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x7eaa);
                    int[] caseCodes = new int["".length()];
                    CharReader caseReader = new CharReader("");
                    int caseLength = 0;
                    while (caseReader.hasNext()) {
                        int code = caseReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        caseCodes[caseLength] = unit.decodeChar(caseKey + caseLength + unit.cipherKey(code) + caseKey2);
                        caseLength++;
                    }
                    if (note.equals(new String(caseCodes, 0, caseLength))) {
                        iconType = 12;
                    }
                    break;
                }
                default:
                    break;
            }
            // Sets image, background and padding per iconType. Cases 0, 13 and 14 set a content
            // description directly, and cases 1 to 12 and the default branch do so through the
            // business avatar or bindAvatar; cases 15 to 22 and category icons set none.
            switch (iconType) {
                case 0:
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    TransactionViewHolder2.getAvatarView(holder).setContentDescription(this.resources.getString(R.string.cdPayACharity));
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                    // Without a code the stock charity icon is shown; with one, ObjectFactory
                    // builds a bitmap from it and that bitmap is stored on the Ticket as its
                    // thumbnail. setImageBitmap wraps the bitmap in a BitmapDrawable, which is why
                    // the cast back to BitmapDrawable holds.
                    if (itemAt.getCode() == null) {
                        TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_activity_charity);
                        break;
                    }
                    BitmapProvider bitmapProvider = ObjectFactory.create(itemAt.getCode());
                    TransactionViewHolder2.getAvatarView(holder).setImageBitmap(bitmapProvider.createBitmap());
                    itemAt.setThumbnail(((BitmapDrawable) TransactionViewHolder2.getAvatarView(holder).getDrawable()).getBitmap());
                    break;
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
                case 11:
                case 12:
                    // Business tickets in cases 1 to 12 get the business avatar; everyone else
                    // goes through bindAvatar for a contact photo, a generated avatar or the
                    // default icon.
                    if (itemAt.isBusiness()) {
                        TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                        TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.avatar_business);
                        TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                        TransactionViewHolder2.getAvatarView(holder).setContentDescription(this.resources.getString(R.string.cdPayABusiness));
                        break;
                    }
                    bindAvatar(holder, itemAt);
                    break;
                case 13:
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundResource(R.drawable.circle_twitter_blue);
                    TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.twitter_contacts);
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    TransactionViewHolder2.getAvatarView(holder).setContentDescription(this.resources.getString(R.string.cdPayThroughTwitter));
                    break;
                case 14:
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundResource(R.drawable.circle_blue);
                    TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.bbm_contacts);
                    // setBackgroundColor replaces the circle background set two lines up, so the
                    // final background of this avatar is black.
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.black));
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    TransactionViewHolder2.getAvatarView(holder).setContentDescription(this.resources.getString(R.string.cdPayAPerson));
                    break;
                case 15:
                    TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_activity_topup);
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    break;
                case 16:
                    TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_activity_withdraw);
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    break;
                case 17:
                case 18:
                    TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_activity_refund_sent);
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    break;
                case 19:
                case 20:
                    TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_barclays_user);
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.white));
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    break;
                case 21:
                    TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_mgm_reward);
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    break;
                case 22:
                    TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_activity_zapp);
                    TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                    TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                    break;
                default:
                    // The ticket's category key is looked up in
                    // ChooseCategoryActivity.CATEGORY_KEYS and the icon at the same index of
                    // CATEGORY_ICONS is shown, so the first key gets the bills illustration. A
                    // blank or unknown category falls back to bindAvatar.
                    if (!AppUtils2.isBlank(itemAt.getCategory()) && Arrays.asList(ChooseCategoryActivity.CATEGORY_KEYS).contains(itemAt.getCategory())) {
                        int indexOf = Arrays.asList(ChooseCategoryActivity.CATEGORY_KEYS).indexOf(itemAt.getCategory());
                        TransactionViewHolder2.getAvatarView(holder).setImageDrawable(this.activity.getResources().getDrawable(CATEGORY_ICONS[indexOf].intValue()));
                        TransactionViewHolder2.getInitialsView(holder).setVisibility(View.GONE);
                        break;
                    }
                    bindAvatar(holder, itemAt);
                    break;
            }
            // Non-request tickets with a blank note replace whatever avatar the switch chose with
            // the linked-activity icon.
            if (!itemAt.isRequest() && AppUtils2.isBlank(note)) {
                TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_activity_linked_activity_small);
                TransactionViewHolder2.getAvatarView(holder).setBackgroundColor(this.resources.getColor(R.color.transparent));
                TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
            }
            // Status-specific amount and status text: cases add amountPrefix or other runtime
            // prefixes, add fee where shown and set the amount color. Statuses without a case keep
            // the default amount and subtitle set above.
            int status = itemAt.getStatus();
            short key12 = (short) (SeedGenerator.seedInt() ^ 0xfffff3bd);
            int[] codes9 = new int["".length()];
            CharReader reader9 = new CharReader("");
            int length9 = 0;
            while (reader9.hasNext()) {
                int code = reader9.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes9[length9] = unit.decodeChar(unit.cipherKey(code) - (key12 + key12 + length9));
                length9++;
            }
            String otherInternationalNote = new String(codes9, 0, length9);
            short key13 = (short) (SeedGenerator2.nextInt() ^ 0x7f74);
            int[] codes10 = new int["".length()];
            CharReader reader10 = new CharReader("");
            int length10 = 0;
            while (reader10.hasNext()) {
                int code = reader10.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes10[length10] = unit.decodeChar(key13 + length10 + unit.cipherKey(code));
                length10++;
            }
            String internationalNote = new String(codes10, 0, length10);
            String amountPrefix = StringDecryptor.decryptDecoy("", (short) (SeedGenerator.seedInt() ^ 0xffff8ed6));
            switch (status) {
                // Status 1 first sets a generic status text and a blue amount, then checks notes
                // in order, ignoring case: withdraw, refund, the note tied to iconType 22 and the
                // second refund note each set their own status text and amount; all other notes go
                // through the final else.
                case 1: {
                    TextView statusView = TransactionViewHolder2.getStatusView(holder);
                    short key14 = (short) (SeedGenerator2.nextInt() ^ 0x49e5);
                    int[] codes11 = new int["".length()];
                    CharReader reader11 = new CharReader("");
                    int length11 = 0;
                    while (reader11.hasNext()) {
                        int code = reader11.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes11[length11] = unit.decodeChar(unit.cipherKey(code) - (key14 + length11));
                        length11++;
                    }
                    statusView.setText(new String(codes11, 0, length11));
                    TransactionViewHolder2.getAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.pingit_blue));
                    if (itemAt.getNote().equalsIgnoreCase(withdrawNote)) {
                        TransactionViewHolder2.getStatusView(holder).setText(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffea78)));
                        TransactionViewHolder2.getAmountView(holder).setText(amountPrefix + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                    } else if (itemAt.getNote().equalsIgnoreCase(refundNote)) {
                        TransactionViewHolder2.getStatusView(holder).setText(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe065), (short) (RandomSource.nextInt() ^ 0xffffaa1a)));
                        TransactionViewHolder2.getAmountView(holder).setText(amountPrefix + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                    } else if (itemAt.getNote().equalsIgnoreCase(zappNote)) {
                        TransactionViewHolder2.getStatusView(holder).setText(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa31f), (short) (SeedGenerator.seedInt() ^ 0xffffd71b)));
                        try {
                            TransactionViewHolder2.getAmountView(holder).setText(amountPrefix + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                        } catch (Exception e) {
                            TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                            LogUtil.reportException(e);
                        }
                    } else if (itemAt.getNote().equalsIgnoreCase(secondRefundNote)) {
                        TransactionViewHolder2.getStatusView(holder).setText(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff90a4), (short) (SeedGenerator.seedInt() ^ 0xfffff6bd)));
                        try {
                            // The second refund note shows the amount without amountPrefix, unlike
                            // the other notes of this status.
                            TransactionViewHolder2.getAmountView(holder).setText(this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                        } catch (Exception e) {
                            TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                            LogUtil.reportException(e);
                        }
                    } else {
                        String sentNote = itemAt.getNote();
                        if (StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffff8ad6), (short) (SeedGenerator.seedInt() ^ 0xffff981f))
                                .equalsIgnoreCase(sentNote)) {
                            TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.webpay_sent));
                            try {
                                TransactionViewHolder2.getAmountView(holder).setText(amountPrefix + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                            } catch (Exception e) {
                                TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                                LogUtil.reportException(e);
                            }
                        } else {
                            // These checks are separate ifs, not an else-if chain, so when a note
                            // matches more than one of them the last matching check sets the
                            // status text.
                            String noteToCheck = itemAt.getNote();
                            short key15 = (short) (RandomSource2.nextRandomInt() ^ 0x3ec3);
                            int[] codes12 = new int["".length()];
                            CharReader reader12 = new CharReader("");
                            int length12 = 0;
                            while (reader12.hasNext()) {
                                int code = reader12.nextChar();
                                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                codes12[length12] = unit.decodeChar(unit.cipherKey(code) - (key15 + key15 + key15 + length12));
                                length12++;
                            }
                            if (noteToCheck.equalsIgnoreCase(new String(codes12, 0, length12))) {
                                TextView sentStatusView = TransactionViewHolder2.getStatusView(holder);
                                short key16 = (short) (RandomSource.nextInt() ^ 0xffffaba7);
                                int[] codes13 = new int["".length()];
                                CharReader reader13 = new CharReader("");
                                int length13 = 0;
                                while (reader13.hasNext()) {
                                    int code = reader13.nextChar();
                                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                    codes13[length13] = unit.decodeChar(key16 + key16 + key16 + length13 + unit.cipherKey(code));
                                    length13++;
                                }
                                sentStatusView.setText(new String(codes13, 0, length13));
                            }
                            String paymNote = itemAt.getNote();
                            if (StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x480e)).equalsIgnoreCase(paymNote)) {
                                TransactionViewHolder2.getStatusView(holder).setText(R.string.fst_paym_sent);
                            }
                            if (internationalNote.equalsIgnoreCase(itemAt.getNote()) || otherInternationalNote.equalsIgnoreCase(itemAt.getNote())) {
                                TransactionViewHolder2.getStatusView(holder).setText(R.string.fst_international_paid);
                            }
                            if (charityNote.equalsIgnoreCase(itemAt.getNote())) {
                                TransactionViewHolder2.getStatusView(holder).setText(R.string.fst_paym_charity);
                            }
                            // Sent payments show amount plus fee after amountPrefix: amount 10.00
                            // with fee 0.50 is formatted as £10.50.
                            try {
                                TransactionViewHolder2.getAmountView(holder).setText(amountPrefix
                                        + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).add(new BigDecimal(fee)).doubleValue()));
                            } catch (Exception e) {
                                TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                                LogUtil.reportException(e);
                            }
                        }
                    }
                    break;
                }
                // Status 2 shows the amount after a runtime-built prefix in the primary color,
                // then picks name and status text by note; refund notes instead get the refund
                // title and the refund-received icon, overriding the avatar chosen above.
                case 2: {
                    try {
                        TextView amountView = TransactionViewHolder2.getAmountView(holder);
                        StringBuilder sb2 = new StringBuilder();
                        short key17 = (short) (SeedGenerator2.nextInt() ^ 0x12b);
                        int[] codes14 = new int["".length()];
                        CharReader reader14 = new CharReader("");
                        int length14 = 0;
                        while (reader14.hasNext()) {
                            int code = reader14.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes14[length14] = unit.decodeChar(key17 + length14 + unit.cipherKey(code));
                            length14++;
                        }
                        amountView.setText(sb2.append(new String(codes14, 0, length14)).append(this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue())).toString());
                        TransactionViewHolder2.getAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.pingit_primary_color));
                    } catch (Exception e) {
                        TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                        LogUtil.reportException(e);
                    }
                    if (itemAt.getNote().equalsIgnoreCase(topUpNote)) {
                        // When the display number equals the account number, the name becomes a
                        // runtime prefix plus the last four characters, so account 12345678 shows
                        // the prefix and 5678; substring needs at least four characters. A display
                        // number that differs is shown as it is.
                        if (itemAt.getDisplayNumber().equals(itemAt.getAccountNumber())) {
                            if (!AppUtils2.isBlank(itemAt.getAccountNumber())) {
                                TextView nameView = TransactionViewHolder2.getNameView(holder);
                                StringBuilder sb3 = new StringBuilder();
                                short key18 = (short) (RandomSource.nextInt() ^ 0xffffc7fb);
                                int[] codes15 = new int["".length()];
                                CharReader reader15 = new CharReader("");
                                int length15 = 0;
                                while (reader15.hasNext()) {
                                    int code = reader15.nextChar();
                                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                    codes15[length15] = unit.decodeChar(unit.cipherKey(code) - (key18 + length15));
                                    length15++;
                                }
                                nameView.setText(sb3.append(new String(codes15, 0, length15)).append(itemAt.getAccountNumber().substring(itemAt.getAccountNumber().length() - 4)).toString());
                            }
                        } else {
                            TransactionViewHolder2.getNameView(holder).setText(itemAt.getDisplayNumber());
                        }
                        TextView statusView = TransactionViewHolder2.getStatusView(holder);
                        short key19 = (short) (RandomSource.nextInt() ^ 0xffffe796);
                        int[] codes16 = new int["".length()];
                        CharReader reader16 = new CharReader("");
                        int length16 = 0;
                        while (reader16.hasNext()) {
                            int code = reader16.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes16[length16] = unit.decodeChar(key19 + key19 + length16 + unit.cipherKey(code));
                            length16++;
                        }
                        statusView.setText(new String(codes16, 0, length16));
                    } else if (!itemAt.getNote().equalsIgnoreCase(refundNote) && !itemAt.getNote().equalsIgnoreCase(secondRefundNote)) {
                        String webpayNote = itemAt.getNote();
                        short key20 = (short) (RandomSource.nextInt() ^ 0xffffd1e3);
                        short key21 = (short) (RandomSource.nextInt() ^ 0xffff90e7);
                        int[] codes17 = new int["".length()];
                        CharReader reader17 = new CharReader("");
                        int length17 = 0;
                        while (reader17.hasNext()) {
                            int code = reader17.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes17[length17] = unit.decodeChar(unit.cipherKey(code) - (key20 + length17) - key21);
                            length17++;
                        }
                        if (new String(codes17, 0, length17).equalsIgnoreCase(webpayNote)) {
                            TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.webpay_received));
                        } else {
                            String paymNote = itemAt.getNote();
                            short key22 = (short) (RandomSource2.nextRandomInt() ^ 0x2628);
                            short key23 = (short) (RandomSource2.nextRandomInt() ^ 0x3f63);
                            int[] codes18 = new int["\f\t".length()];
                            CharReader reader18 = new CharReader("\f\t");
                            int length18 = 0;
                            while (reader18.hasNext()) {
                                int code = reader18.nextChar();
                                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                codes18[length18] = unit.decodeChar(key22 + length18 + unit.cipherKey(code) + key23);
                                length18++;
                            }
                            if (new String(codes18, 0, length18).equalsIgnoreCase(paymNote)) {
                                TransactionViewHolder2.getStatusView(holder).setText(R.string.fst_paym_received);
                            } else {
                                String atmNote = itemAt.getNote();
                                short key24 = (short) (RandomSource2.nextRandomInt() ^ 0x77da);
                                short key25 = (short) (RandomSource2.nextRandomInt() ^ 0x6a3b);
                                int[] codes19 = new int["".length()];
                                CharReader reader19 = new CharReader("");
                                int length19 = 0;
                                while (reader19.hasNext()) {
                                    int code = reader19.nextChar();
                                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                    codes19[length19] = unit.decodeChar(unit.cipherKey(code) - (key24 + length19) + key25);
                                    length19++;
                                }
                                if (new String(codes19, 0, length19).equalsIgnoreCase(atmNote)) {
                                    TransactionViewHolder2.getStatusView(holder).setText(R.string.fst_top_up_atm);
                                } else {
                                    String transferNote = itemAt.getNote();
                                    short key26 = (short) (RandomSource.nextInt() ^ 0xfffffc74);
                                    short key27 = (short) (RandomSource.nextInt() ^ 0xffffbc48);
                                    int[] codes20 = new int["".length()];
                                    CharReader reader20 = new CharReader("");
                                    int length20 = 0;
                                    while (reader20.hasNext()) {
                                        int code = reader20.nextChar();
                                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                        codes20[length20] = unit.decodeChar(key26 + length20 + unit.cipherKey(code) - key27);
                                        length20++;
                                    }
                                    if (new String(codes20, 0, length20).equalsIgnoreCase(transferNote)) {
                                        TransactionViewHolder2.getStatusView(holder).setText(R.string.fst_top_up_transfer);
                                    } else {
                                        String receivedNote = itemAt.getNote();
                                        short key28 = (short) (RandomSource2.nextRandomInt() ^ 0x5fc6);
                                        int[] codes21 = new int["".length()];
                                        CharReader reader21 = new CharReader("");
                                        int length21 = 0;
                                        while (reader21.hasNext()) {
                                            int code = reader21.nextChar();
                                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                            codes21[length21] = unit.decodeChar(unit.cipherKey(code) - (key28 + key28 + key28 + length21));
                                            length21++;
                                        }
                                        if (receivedNote.equalsIgnoreCase(new String(codes21, 0, length21))) {
                                            TextView statusView = TransactionViewHolder2.getStatusView(holder);
                                            short key29 = (short) (SeedGenerator2.nextInt() ^ 0x1ae4);
                                            int[] codes22 = new int["".length()];
                                            CharReader reader22 = new CharReader("");
                                            int length22 = 0;
                                            while (reader22.hasNext()) {
                                                int code = reader22.nextChar();
                                                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                                codes22[length22] = unit.decodeChar(key29 + key29 + key29 + length22 + unit.cipherKey(code));
                                                length22++;
                                            }
                                            statusView.setText(new String(codes22, 0, length22));
                                        } else if (itemAt.getNote().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x6f04)))) {
                                            TransactionViewHolder2.getStatusView(holder).setText(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd07d)));
                                        } else if (internationalNote.equalsIgnoreCase(itemAt.getNote()) || otherInternationalNote.equalsIgnoreCase(itemAt.getNote())) {
                                            TransactionViewHolder2.getStatusView(holder).setText(R.string.fst_international_received);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        TransactionViewHolder2.getStatusView(holder).setText(this.activity.getResources().getString(R.string.refund_title_pay));
                        TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_activity_refund_received);
                        TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                        TransactionViewHolder2.getInitialsView(holder).setVisibility(View.GONE);
                    }
                    break;
                }
                // Status 3: businesses show amount plus fee after amountPrefix in blue, others the
                // bare amount after another runtime prefix in the primary color. Then the second
                // refund note replaces name, avatar, status and amount; businesses get a pending
                // status built around getPendingCode(); anything else gets the plain pending
                // string.
                case 3: {
                    try {
                        if (itemAt.isBusiness()) {
                            TransactionViewHolder2.getAmountView(holder).setText(amountPrefix + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).add(new BigDecimal(fee)).doubleValue()));
                            TransactionViewHolder2.getAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.pingit_blue));
                        } else {
                            TextView amountView = TransactionViewHolder2.getAmountView(holder);
                            StringBuilder sb4 = new StringBuilder();
                            short key30 = (short) (SeedGenerator.seedInt() ^ 0xffffa8e5);
                            short key31 = (short) (SeedGenerator.seedInt() ^ 0xffffebb9);
                            int[] codes23 = new int["".length()];
                            CharReader reader23 = new CharReader("");
                            int length23 = 0;
                            while (reader23.hasNext()) {
                                int code = reader23.nextChar();
                                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                codes23[length23] = unit.decodeChar(key30 + length23 + unit.cipherKey(code) + key31);
                                length23++;
                            }
                            amountView.setText(sb4.append(new String(codes23, 0, length23)).append(this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue())).toString());
                            TransactionViewHolder2.getAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.pingit_primary_color));
                        }
                    } catch (Exception e) {
                        TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                        LogUtil.reportException(e);
                    }
                    if (itemAt.getNote().equalsIgnoreCase(secondRefundNote)) {
                        TransactionViewHolder2.getNameView(holder).setText(itemAt.getDisplayName());
                        TransactionViewHolder2.getAvatarView(holder).setImageResource(R.drawable.icn_activity_zapp);
                        TransactionViewHolder2.getAvatarView(holder).setPadding(0, 0, 0, 0);
                        TransactionViewHolder2.getInitialsView(holder).setVisibility(View.GONE);
                        TextView statusView = TransactionViewHolder2.getStatusView(holder);
                        short key32 = (short) (RandomSource.nextInt() ^ 0xffffe99f);
                        short key33 = (short) (RandomSource.nextInt() ^ 0xffffb96a);
                        int[] codes24 = new int["".length()];
                        CharReader reader24 = new CharReader("");
                        int length24 = 0;
                        while (reader24.hasNext()) {
                            int code = reader24.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes24[length24] = unit.decodeChar(unit.cipherKey(code) - (key32 + length24) + key33);
                            length24++;
                        }
                        statusView.setText(new String(codes24, 0, length24));
                        try {
                            TransactionViewHolder2.getAmountView(holder).setText(this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                        } catch (Exception e) {
                            TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                            LogUtil.reportException(e);
                        }
                    } else if (itemAt.isBusiness()) {
                        String pendingCode = itemAt.getPendingCode();
                        short key34 = (short) (RandomSource.nextInt() ^ 0xffffc359);
                        short key35 = (short) (RandomSource.nextInt() ^ 0xffffbec6);
                        int[] codes25 = new int["".length()];
                        CharReader reader25 = new CharReader("");
                        int length25 = 0;
                        while (reader25.hasNext()) {
                            int code = reader25.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes25[length25] = unit.decodeChar(key34 + length25 + unit.cipherKey(code) - key35);
                            length25++;
                        }
                        // A pending code equal to a runtime string gets the pending text with a
                        // fixed suffix; any other code is shown between the pending text and a
                        // closing string.
                        if (new String(codes25, 0, length25).equalsIgnoreCase(pendingCode)) {
                            TransactionViewHolder2.getStatusView(holder).setText(this.activity.getString(R.string.ugcTransImagePending) + StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xfffffb78)));
                        } else {
                            TextView statusView = TransactionViewHolder2.getStatusView(holder);
                            StringBuilder append = new StringBuilder().append(this.activity.getString(R.string.ugcTransImagePending)).append(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffd3c0))).append(itemAt.getPendingCode());
                            short key36 = (short) (RandomSource2.nextRandomInt() ^ 0x7aba);
                            int[] codes26 = new int["".length()];
                            CharReader reader26 = new CharReader("");
                            int length26 = 0;
                            while (reader26.hasNext()) {
                                int code = reader26.nextChar();
                                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                                codes26[length26] = unit.decodeChar(unit.cipherKey(code) - (key36 + key36 + length26));
                                length26++;
                            }
                            statusView.setText(append.append(new String(codes26, 0, length26)).toString());
                        }
                    } else {
                        TransactionViewHolder2.getStatusView(holder).setText(this.activity.getString(R.string.ugcTransImagePending));
                    }
                    break;
                }
                // Statuses 4, 7 and 10 show amount plus fee in grey with strike-through, which the
                // next bind of this holder clears at the top.
                case 4:
                case 7:
                case 10:
                    try {
                        TransactionViewHolder2.getAmountView(holder).setText(this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).add(new BigDecimal(fee)).doubleValue()));
                        TransactionViewHolder2.getAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.gray));
                        TransactionViewHolder2.getAmountView(holder).setPaintFlags(TransactionViewHolder2.getAmountView(holder).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } catch (Exception e) {
                        TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                        LogUtil.reportException(e);
                    }
                    break;
                // Status 5 chooses the in-progress text by whether the note is one of the two
                // international notes, and shows amount plus fee only when an amount is present.
                case 5:
                    if (!internationalNote.equalsIgnoreCase(itemAt.getNote()) && !otherInternationalNote.equalsIgnoreCase(itemAt.getNote())) {
                        TransactionViewHolder2.getStatusView(holder).setText(this.activity.getString(R.string.ugcTransImageInProgress));
                    } else {
                        TransactionViewHolder2.getStatusView(holder).setText(R.string.fst_international_in_progress);
                    }
                    if (!AppUtils2.isBlank(itemAt.getAmount())) {
                        TransactionViewHolder2.getAmountView(holder).setText(amountPrefix + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).add(new BigDecimal(fee)).doubleValue()));
                        TransactionViewHolder2.getAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.pingit_blue));
                    }
                    break;
                // Status 9 is always red; only businesses add fee and amountPrefix to the amount.
                case 9:
                    try {
                        TransactionViewHolder2.getAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.red));
                        if (itemAt.isBusiness()) {
                            TransactionViewHolder2.getAmountView(holder).setText(amountPrefix + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).add(new BigDecimal(fee)).doubleValue()));
                        } else {
                            TransactionViewHolder2.getAmountView(holder).setText(this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                        }
                    } catch (Exception e) {
                        TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                        LogUtil.reportException(e);
                    }
                    break;
                // Status 13 shows amount plus fee and the pending-confirmation status text.
                case 13:
                    try {
                        TransactionViewHolder2.getAmountView(holder).setText(amountPrefix + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).add(new BigDecimal(fee)).doubleValue()));
                        TransactionViewHolder2.getAmountView(holder).setTextColor(this.activity.getResources().getColor(R.color.pingit_blue));
                    } catch (Exception e) {
                        TransactionViewHolder2.getAmountView(holder).setText(fallbackAmount);
                        LogUtil.reportException(e);
                    }
                    TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.pendingConfirmStatus));
                    break;
                // Status 15 changes the row only when the note is the one tied to iconType 22;
                // both status and amount text become runtime-built strings.
                case 15:
                    if (itemAt.getNote().equalsIgnoreCase(zappNote)) {
                        TextView statusView = TransactionViewHolder2.getStatusView(holder);
                        short key37 = (short) (SeedGenerator.seedInt() ^ 0xffffa971);
                        int[] codes27 = new int["".length()];
                        CharReader reader27 = new CharReader("");
                        int length27 = 0;
                        while (reader27.hasNext()) {
                            int code = reader27.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes27[length27] = unit.decodeChar(key37 + key37 + length27 + unit.cipherKey(code));
                            length27++;
                        }
                        statusView.setText(new String(codes27, 0, length27));
                        TextView amountView = TransactionViewHolder2.getAmountView(holder);
                        short key38 = (short) (RandomSource2.nextRandomInt() ^ 0x6803);
                        short key39 = (short) (RandomSource2.nextRandomInt() ^ 0x3788);
                        int[] codes28 = new int["".length()];
                        CharReader reader28 = new CharReader("");
                        int length28 = 0;
                        while (reader28.hasNext()) {
                            int code = reader28.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes28[length28] = unit.decodeChar(unit.cipherKey(code) - (key38 + length28) - key39);
                            length28++;
                        }
                        amountView.setText(new String(codes28, 0, length28));
                    }
                    break;
                default:
                    break;
            }
            // Requests replace the amount text with a runtime string and set the status text from
            // isSettled, getRating() and getStatus(); settled wins over every other check. Rating
            // values other than 0 and 1 keep the earlier status text.
            if (itemAt != null && itemAt.isRequest()) {
                TextView amountView = TransactionViewHolder2.getAmountView(holder);
                short key40 = (short) (SeedGenerator2.nextInt() ^ 0x53ab);
                int[] codes29 = new int["".length()];
                CharReader reader29 = new CharReader("");
                int length29 = 0;
                while (reader29.hasNext()) {
                    int code = reader29.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes29[length29] = unit.decodeChar(key40 + length29 + unit.cipherKey(code));
                    length29++;
                }
                amountView.setText(new String(codes29, 0, length29));
                if (itemAt.isSettled()) {
                    TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.fst_request_status_settled));
                } else if (itemAt.getRating() == 0) {
                    if (itemAt.getStatus() == 1) {
                        TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.fst_request_status_pending));
                    } else if (itemAt.getStatus() == 2) {
                        TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.fst_request_status_deleted));
                    } else if (itemAt.getStatus() == 3 && AppUtils2.isBlank(itemAt.getExpiryDate())) {
                        TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.act_request_status_expired));
                    } else if (!AppUtils2.isBlank(itemAt.getExpiryDate())) {
                        if (itemAt.getStatus() == 4) {
                            TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.act_group_status_settled));
                        } else if (itemAt.getStatus() == 3) {
                            TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.act_group_status_expired));
                        } else if (itemAt.getStatus() == 5) {
                            TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.act_group_status_closed));
                        } else {
                            TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.fst_group_request_status));
                        }
                    } else {
                        TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.fst_request_status_received));
                    }
                } else if (itemAt.getRating() == 1) {
                    if (itemAt.getStatus() == 1) {
                        TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.act_request_status_sent));
                    } else if (itemAt.getStatus() == 2) {
                        TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.fst_request_status_deleted));
                    } else if (itemAt.getStatus() == 3) {
                        TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.act_request_status_expired));
                    } else {
                        TransactionViewHolder2.getStatusView(holder).setText(this.resources.getString(R.string.act_request_status_sent));
                    }
                }
            }
            // Same test as the linked-activity icon above: non-requests with a blank note get a
            // status text that depends on isBusiness().
            if (!itemAt.isRequest() && AppUtils2.isBlank(note)) {
                if (itemAt.isBusiness()) {
                    TransactionViewHolder2.getStatusView(holder).setText(StringDecryptor.decryptDecoy("", (short) (SeedGenerator2.nextInt() ^ 0x25f4)));
                } else {
                    TransactionViewHolder2.getStatusView(holder).setText(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x3556)));
                }
            }
            // Content description for the amount: a leading runtime-built marker in the shown text
            // picks one spoken prefix, anything else another, each followed by getAmount()
            // formatted afresh through currencyFormat rather than the displayed text.
            if (!AppUtils2.isBlank(TransactionViewHolder2.getAmountView(holder).getText().toString())) {
                if (TransactionViewHolder2.getAmountView(holder).getText().toString().startsWith(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x456d), (short) (SeedGenerator2.nextInt() ^ 0x4e9e)))) {
                    TransactionViewHolder2.getAmountView(holder).setContentDescription(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7285), (short) (SeedGenerator2.nextInt() ^ 0x57d2)) + this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue()));
                } else {
                    TextView amountView = TransactionViewHolder2.getAmountView(holder);
                    StringBuilder sb5 = new StringBuilder();
                    short key41 = (short) (SeedGenerator.seedInt() ^ 0xfffff96a);
                    short key42 = (short) (SeedGenerator.seedInt() ^ 0xffffa657);
                    int[] codes30 = new int["".length()];
                    CharReader reader30 = new CharReader("");
                    int length30 = 0;
                    while (reader30.hasNext()) {
                        int code = reader30.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes30[length30] = unit.decodeChar(unit.cipherKey(code) - (key41 + length30) + key42);
                        length30++;
                    }
                    amountView.setContentDescription(sb5.append(new String(codes30, 0, length30)).append(this.currencyFormat.format(new BigDecimal(itemAt.getAmount()).doubleValue())).toString());
                }
            }
            // The final name text is written back to the Ticket. displayedItems is a shallow copy,
            // so this is the same Ticket object held in sourceItems, and the stored label stays
            // with it through later filtering.
            getItemAt(position).setStatusLabel(TransactionViewHolder2.getNameView(holder).getText().toString());
        }
    }
}
