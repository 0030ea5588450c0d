/*
 * Adapts a list of Ticket records to rows of statement_list_item, showing a formatted date and a
 * UK currency amount, and in detail mode also a name, a narrative and a second date layout.
 * getView reuses recycled rows through a ViewHolderRefs kept in the view tag. Filtering is
 * delegated to a new SearchFilter, which uses the static accessors at the bottom to read the
 * context and date formats, test items with matchesFilter, tidy names with stripPrefix, and swap
 * the statements and filteredStatements lists. The filterMode passed to the constructor decides
 * which tickets pass: all, non-credits only, or credits only.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatementListAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backs getCount and getItem; replaceStatements, accessSetStatements and setStatements swap it
     * without calling notifyDataSetChanged, so callers must refresh the list themselves.
     */
    private ArrayList<Ticket> statements;
    private UgcListener statementListener;
    private DateFormat parseDateFormat;
    private DateFormat displayDateFormat;
    private Resources resources;
    private Animation zoomAnimation;
    /**
     * When true, getView also fills the name and narrative fields and rewrites the date in a
     * second layout.
     */
    private boolean showDetails = false;
    /**
     * Only 2, 3 and 4 are recognised by matchesFilter; any other mode, including MODE_BASIC (1)
     * and MODE_EXTRA (5), falls to the final branch, which rejects every ticket.
     */
    private static final int FILTER_ALL = 2;
    private static final int FILTER_DEBITS_ONLY = 3;
    private static final int FILTER_CREDITS_ONLY = 4;
    public static final int MODE_EXTRA = 5;
    public static final int MODE_BASIC = 1;
    private int filterMode;
    /**
     * Written only through setFilteredStatements and read only through getFilteredStatements.
     */
    private List<Ticket> filteredStatements;
    private NumberFormat currencyFormat;


    /**
     * statements must be non-null, because its size is logged before any field is assigned.
     */
    public StatementListAdapter(Context context, ArrayList<Ticket> statements, DateFormat dateFormat, DateFormat parseDateFormat, Resources resources, boolean showDetails, int mode) {
        StringBuilder builder = new StringBuilder();
        short countKey = (short) (KeySeed.value() ^ 0x6637);
        int[] countChars = new int["".length()];
        CharReader countReader = new CharReader("");
        int countLength = 0;
        while (countReader.hasNext()) {
            int ch = countReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each character is raised by twice countKey plus its index; the count of statements
            // is appended to the result for the warning log.
            countChars[countLength] = codec.fromValue(countKey + countKey + countLength + codec.toValue(ch));
            countLength++;
        }
        String countMessage = builder.append(new String(countChars, 0, countLength)).append(statements.size()).toString();
        short tagKey = (short) (KeyMask.value() ^ 0xffffba84);
        short tagOffset = (short) (KeyMask.value() ^ 0xffffa085);
        int[] tagChars = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int ch = tagReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            tagChars[tagLength] = codec.fromValue(codec.toValue(ch) - (tagKey + tagLength) - tagOffset);
            tagLength++;
        }
        LogUtil.warning(new String(tagChars, 0, tagLength), countMessage);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.statements = statements;
        this.displayDateFormat = dateFormat;
        this.parseDateFormat = parseDateFormat;
        this.resources = resources;
        this.showDetails = showDetails;
        // Locale.UK gives a pound currency format, and fixing both fraction limits at two shows
        // every amount with exactly two decimals, so 12.5 is shown as £12.50.
        this.currencyFormat = NumberFormat.getCurrencyInstance(Locale.UK);
        this.currencyFormat.setMinimumFractionDigits(2);
        this.currencyFormat.setMaximumFractionDigits(2);
        filterMode = mode;
        zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_animation);
    }

    /**
     * The view must be a RelativeLayout or the cast throws; INVISIBLE hides each child but keeps
     * its space in the layout.
     */
    public void hideChildren(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            View childView = relativeLayout.getChildAt(i);
            childView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        ViewHolderRefs holder;
        // A row is inflated only when there is nothing to recycle; its TextViews are cached in the
        // tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.statement_list_item, null);
            holder = new ViewHolderRefs(this);
            // Field names do not follow the IDs: titleText holds txtAmount (amount), statusText
            // holds txtToName (name), and amountText holds txt_narrative2 (narrative).
            holder.subtitleText = (TextView) convertView.findViewById(R.id.txtDate);
            holder.statusText = (TextView) convertView.findViewById(R.id.txtToName);
            holder.titleText = (TextView) convertView.findViewById(R.id.txtAmount);
            holder.amountText = (TextView) convertView.findViewById(R.id.txt_narrative2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderRefs) convertView.getTag();
        }

        Ticket statement = getItem(position);

        // The pattern is rebuilt for every row and displayDateFormat is replaced with a new
        // SimpleDateFormat, so the accessors return whichever format the last getView call
        // created.
        String formatPattern= StringDecryptor.decryptXorMix("", (short) (KeyMask.value() ^ 0xffffbe2b));
        try {
            displayDateFormat = new SimpleDateFormat(formatPattern);
            // A failed parse is reported and the date TextView keeps whatever text it already had,
            // which on a recycled row is the previous row's date.
            holder.subtitleText.setText(displayDateFormat.format(parseDateFormat.parse(statement.getDate())));
        } catch (Exception err) {
            LogUtil.reportException(err);
        }

        // getAmount must be non-null; an amount that is empty after trimming leaves the amount
        // field untouched.
        int length = statement.getAmount().trim().length();
        short fallbackKey = (short) (KeyMask.value() ^ 0xffff911b);
        int[] fallbackChars = new int["".length()];
        CharReader fallbackReader = new CharReader("");
        int fallbackLength = 0;
        while (fallbackReader.hasNext()) {
            int ch = fallbackReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            fallbackChars[fallbackLength] = codec.fromValue(codec.toValue(ch) - (fallbackKey + fallbackKey + fallbackLength));
            fallbackLength++;
        }
        String fallbackText = new String(fallbackChars, 0, fallbackLength);
        if (length > 0 ) {
            try {
                // The amount goes through BigDecimal and then double, so "1234.5" shows as
                // £1,234.50; a non-numeric string throws NumberFormatException and the fallback
                // text is shown instead.
                holder.titleText.setText(currencyFormat.format(new BigDecimal(statement.getAmount()).doubleValue()));
            } catch (Exception err) {
                holder.titleText.setText(fallbackText);
                LogUtil.reportException(err);
            }
        }
        if(showDetails){
            String replacementText = StringDecryptor.decryptXor("", (short) (KeyTable.value() ^ 0x7491));
            // A name that is null or only whitespace shows the fallback text; otherwise
            // AppUtils.isBlank decides between the replacement text and the name itself.
            if(statement.getName()!=null&&statement.getName().trim().length()>0){
                if(AppUtils.isBlank(statement.getName())){
                    holder.statusText.setText(replacementText);
                } else {
                    holder.statusText.setText(statement.getName());
                }
            } else {
                holder.statusText.setText(fallbackText);
            }


            if(statement.getNarrative()!=null&&statement.getNarrative().trim().length()>0){
                // A narrative that matches the fixed string from decryptShift, ignoring case, is
                // shown as the replacement text.
                if(statement.getNarrative().equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (KeyTable.value() ^ 0xae5)))){
                    holder.amountText.setText(replacementText);
                } else {
                    holder.amountText.setText(statement.getNarrative());
                }
            } else {
                holder.amountText.setText(fallbackText);
            }

            // This second pattern overwrites the date set earlier in this method, so in detail
            // mode the later layout is the one that stays.
            short detailsKey = (short) (KeySeed.value() ^ 0xe19);
            int[] detailsChars = new int["".length()];
            CharReader detailsReader = new CharReader("");
            int detailsLength = 0;
            while (detailsReader.hasNext()) {
                int ch = detailsReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                detailsChars[detailsLength] = codec.fromValue(detailsKey + detailsKey + detailsLength + codec.toValue(ch));
                detailsLength++;
            }
            String detailsFormat=new String(detailsChars, 0, detailsLength);
            SimpleDateFormat detailsDateFormat = new SimpleDateFormat(detailsFormat);
            try {
                holder.subtitleText.setText(detailsDateFormat.format(parseDateFormat.parse(statement.getDate())));
            } catch ( ParseException err) {
                holder.subtitleText.setText(fallbackText);
                LogUtil.reportException(err);
            }
        }

        return convertView;
    }

    /**
     * The listener must be set before onOpenUgc is called, or that call throws
     * NullPointerException.
     */
    public void setStatementListener(UgcListener listener) {
        statementListener = listener;
    }

    @Override
    public Ticket getItem(int position) {
        return statements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list contents move.
        return position;
    }

    @Override
    public int getCount() {
        return statements.size();
    }

    public void replaceStatements(ArrayList<Ticket> statements) {
        this.statements = statements;
    }

    public ArrayList<Ticket> getStatements() {
        return statements;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new SearchFilter tied to this adapter.
        return new SearchFilter(this);
    }

    /**
     * Debit rows are those whose isCredit() is false; any unrecognised filterMode makes this
     * return false for every ticket.
     */
    private boolean matchesFilter(Ticket ticketItem) {
        if (filterMode == FILTER_ALL) {
            return true;
        } else if (filterMode == FILTER_DEBITS_ONLY) {
            return !ticketItem.isCredit() ;
        } else if(filterMode == FILTER_CREDITS_ONLY) {
            return ticketItem.isCredit();
        } else {
            return false;
        }
    }

    /**
     * String.replaceFirst reads the prefix as a regular expression and the replacement with
     * special meaning for $ and \; the first prefix is tried before the second, and at most one
     * replacement is made.
     */
    private String stripPrefix(String name) {
        String prefix = StringDecryptor.decryptOffset("", (short) (KeyTable.value() ^ 0x5a1c), (short) (KeyTable.value() ^ 0x416e));
        if (name.startsWith(prefix)) {
            short replaceKey = (short) (KeyMask.value() ^ 0xffffcb34);
            short replaceOffset = (short) (KeyMask.value() ^ 0xffffab7d);
            int[] replaceChars = new int["".length()];
            CharReader replaceReader = new CharReader("");
            int replaceLength = 0;
            while (replaceReader.hasNext()) {
                int ch = replaceReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                replaceChars[replaceLength] = codec.fromValue(codec.toValue(ch) - (replaceKey + replaceLength) + replaceOffset);
                replaceLength++;
            }
            return name.replaceFirst(prefix, new String(replaceChars, 0, replaceLength));
        } else {
            short otherKey = (short) (KeyTable.value() ^ 0x7521);
            short otherOffset = (short) (KeyTable.value() ^ 0x1be9);
            int[] otherChars = new int["".length()];
            CharReader otherReader = new CharReader("");
            int otherLength = 0;
            while (otherReader.hasNext()) {
                int ch = otherReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                otherChars[otherLength] = codec.fromValue(otherKey + otherLength + codec.toValue(ch) - otherOffset);
                otherLength++;
            }
            String otherPrefix = new String(otherChars, 0, otherLength);
            if (name.startsWith(otherPrefix)) {
                return name.replaceFirst(otherPrefix, StringDecryptor.decryptMix("", (short) (KeyMask.value() ^ 0xffffd776)));
            } else {
                return name;
            }
        }
    }

    private void onOpenUgc(String id, boolean visible) {
        statementListener.onOpenUgc(id, visible);
    }

    // Accessors used by SearchFilter
    public static List getFilteredStatements(StatementListAdapter adapter) {
        // Returns the live list reference, not a copy.
        return adapter.filteredStatements;
    }

    public static ArrayList accessSetStatements(StatementListAdapter adapter, ArrayList statements) {
        // Assigns the list and returns the same argument so the caller can chain calls.
        adapter.statements = statements;
        return statements;
    }

    public static Context accessContext(StatementListAdapter adapter) {
        return adapter.context;
    }

    public static List setFilteredStatements(StatementListAdapter adapter, List list) {
        adapter.filteredStatements = list;
        return list;
    }

    public static DateFormat accessDisplayDateFormat(StatementListAdapter adapter) {
        return adapter.displayDateFormat;
    }

    public static String stripPrefixFor(StatementListAdapter adapter, String name) {
        return adapter.stripPrefix(name);
    }

    public static boolean matchesFilterFor(StatementListAdapter adapter, Ticket ticketItem) {
        return adapter.matchesFilter(ticketItem);
    }

    public static DateFormat accessParseDateFormat(StatementListAdapter adapter) {
        return adapter.parseDateFormat;
    }

    /**
     * Returns the same field as accessContext.
     */
    public static Context getContext(StatementListAdapter owner) {
        return owner.context;
    }

    public static DateFormat getDisplayDateFormat(StatementListAdapter owner) {
        return owner.displayDateFormat;
    }

    public static DateFormat getParseDateFormat(StatementListAdapter owner) {
        return owner.parseDateFormat;
    }

    public static void setStatements(StatementListAdapter owner, ArrayList<Ticket> value) {
        // Same assignment as accessSetStatements, without a return value.
        owner.statements = value;
    }
}
