/*
 * RecyclerView adapter that shows one card per account in an AccountList plus a trailing footer
 * row. Positions 0 to jarCount-1 are accounts and position jarCount is the footer, a split that
 * getItemViewType, onCreateViewHolder and onBindViewHolder all rely on. Binding a card sets its
 * name, balance, icon and colour, and a click handler. The click handler either opens
 * PocketDetailActivity with the account in a Bundle or passes the name to the listener. The
 * footer's link visibility depends on the hasJars, showHint and hasLinkedJar flags given to the
 * constructor.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.Locale;

public class JarListAdapter extends RecyclerView.Adapter {
    private static final String KEY;
    private Context context;
    private AccountList source;
    private boolean showHint;
    private boolean hasLinkedJar;
    private boolean hasJars;
    /**
     * Set only in the constructor, so the rows and the footer position follow the account count at
     * that moment even if the list changes later.
     */
    private int jarCount;
    /**
     * Never reassigned in this class, so only the card at position 0 gets the fixed style from
     * bindFirstJar.
     */
    private int selectedIndex = 0;
    private boolean useBankLogo;
    private PlaybackControls2 listener;
    /**
     * View type for the footer. The value 1 differs from the default type 0 that the base adapter
     * returns for the cards.
     */
    private int footerType = 1;

    static {
        // KEY is filled once at class load by mapping each character through CharMapper with a
        // position-dependent shift derived from CodecSalt.
        short shift = (short) (CodecSalt.value() ^ 0x4d69);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.charAt(mapper.indexOf(c) - (shift + shift + length));
            length++;
        }
        KEY = new String(codes, 0, length);
    }

    public JarListAdapter(Context context, AccountList source, boolean hasJars,
            boolean showHint, boolean hasLinkedJar, boolean useBankLogo,
            PlaybackControls2 listener) {
        this.context = context;
        this.source = source;
        this.hasJars = hasJars;
        this.showHint = showHint;
        this.hasLinkedJar = hasLinkedJar;
        // The count is captured once. getItemCount reports this plus one for the footer.
        this.jarCount = source.getAccounts().size();
        this.useBankLogo = useBankLogo;
        this.listener = listener;
    }

    private void bindJarItem(WalletCardViewHolder walletCardViewHolder, AccountDetail jar, int i) {
        // The adapter position is passed through as the colour index for bindJarStyle's cycle.
        bindJarStyle(jar, walletCardViewHolder, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only position jarCount is the footer. For example, with 3 accounts, positions 0 to 2 are
        // cards and 3 is the footer.
        if (position != jarCount) {
            bindJarCard(holder, position);
        }
        else {
            bindFooter(holder);
        }


        // Runs after either branch so that the accessibility descriptions cover whatever the bind
        // just set.
        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    private void bindFirstJar(WalletCardViewHolder jarCardViewHolder, AccountDetail pot) {
        // Sets a currency code computed at run time, then gives the card a light-blue background.
        // The two branches differ only in the icon resource, which useBankLogo selects.
        short shift = (short) (CodecMask.value() ^ 0xffffa11f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.charAt(shift + length + mapper.indexOf(c));
            length++;
        }
        pot.setCurrencyCode(new String(codes, 0, length));
        int iconId;
        int colorId;
        if (useBankLogo) {
            iconId = R.drawable.barclays_logo;
            colorId = R.color.pots_light_blue;
            jarCardViewHolder.setCardColor(iconId, context.getResources().getColor(colorId));
        } else {
            iconId = R.drawable.pingit_logo_48;
            colorId = R.color.pots_light_blue;
            jarCardViewHolder.setCardColor(iconId, context.getResources().getColor(colorId));
        }
    }

    private String buildSubtitle(AccountDetail pot) {
        // Called only from bindJarCard when pot.hasOptions() is true. With several options, the
        // title is formatted together with the linked-to-multiple-devices string, using a pattern
        // that TextCodec supplies.
        String title = buildTitle(pot);
        if (pot.hasMultipleOptions()) {
            title = String.format(
                    TextCodec.reveal("", (short) (CodecSeed.value() ^ 0x41b4)),
                    title,
                    context.getString(R.string.dda_jar_linked_to_multiple_devices)
            );
        }
        return title;
    }

    private void showFooterLinks(WalletViewHolder2 footerHolder) {
        // Shows the create link and hides the max notice. The explanation link shows only while
        // fewer than two accounts exist: jarCount 1 shows it, and 2 hides it.
        footerHolder.setCreateWalletVisible(true);
        footerHolder.setWhatIsWalletVisible(jarCount < 2);
        footerHolder.setMaxWalletsVisible(false);
    }

    private String buildTitle(AccountDetail pot) {
        // Returns null when the account has no options. Otherwise it returns the first option, and
        // with several options a locale-aware format of it with getCount() - 1; for example, a
        // count of 3 passes 2.
        String title = null;
        if (pot.hasOptions()) {
            title = pot.getFirstOption();
            if (pot.hasMultipleOptions()) {
                title = String.format(
                        Locale.getDefault(),
                        TextCodec.unmask("", (short) (CodecSeed.value() ^ 0x161f)),
                        title, pot.getCount() - 1
                );
            }
        }
        return title;
    }

    private void hideFooterLinks(WalletViewHolder2 footerHolder) {
        // Hides all three footer elements. This is the branch taken when hasJars is false.
        footerHolder.setCreateWalletVisible(false);
        footerHolder.setWhatIsWalletVisible(false);
        footerHolder.setMaxWalletsVisible(false);
    }

    private void bindFooter(RecyclerView.ViewHolder holder) {
        WalletViewHolder2 footerHolder = (WalletViewHolder2) holder;
        String txt = context.getResources().getString(R.string.whats_a_wallet);
        footerHolder.bindWhatIsWallet(txt, R.color.c2);
        footerHolder.setWhatIsWalletDescription(context.getString(R.string.dda_whats_a_jar));
        // With hasJars false, all links are hidden. With hasJars true, showHint or hasLinkedJar
        // shows only the max notice; otherwise the create and explanation links show.
        if (hasJars) {
            if (showHint || hasLinkedJar) {
                showAddJar(footerHolder);
            }
            else{
                showFooterLinks(footerHolder);
            }

        } else {
            hideFooterLinks(footerHolder);
        }

        // Both listeners are set on every bind, whether or not their views are visible.
        footerHolder.setCreateWalletClickListener(v -> listener.onCompletion());

        footerHolder.setWhatIsWalletClickListener(view -> {
            // seekToStart is called on the listener before IntroducingPocketActivity is started.
            listener.seekToStart();
            Intent intent = new Intent(context, IntroducingPocketActivity.class);
            context.startActivity(intent);
        });
    }

    private void bindJarStyle(AccountDetail pot, WalletCardViewHolder jarCardViewHolder, int i) {
        // Purple and defaultCode are the fallback and stay in place for any case that does not
        // override them.
        int colorId = R.color.pots_light_purple;
        int iconId = R.drawable.jar_32_purple;
        String defaultCode;
        {
            // defaultCode is computed before the switch because both cases 3, 8, 13 and the
            // default branch use it.
            short shift = (short) (CodecSeed.value() ^ 0x4989);
            short offset = (short) (CodecSeed.value() ^ 0x3fda);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharMapper mapper = CharMapper.forChar(c);
                codes[length] = mapper.charAt(mapper.indexOf(c) - (shift + length) - offset);
                length++;
            }
            defaultCode = new String(codes, 0, length);
        }
        // Colours cycle every five positions: 1, 6, 11 orange; 2, 7, 12 green; 3, 8, 13 purple; 4,
        // 9, 14 red; 5, 10, 15 yellow. Position 0 never reaches here, because bindFirstJar handles
        // it.
        switch (i) {
            case 1:
            case 6:
            case 11:
            {
                short shift = (short) (CodecSeed.value() ^ 0x1fde);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharMapper mapper = CharMapper.forChar(c);
                    codes[length] = mapper.charAt(mapper.indexOf(c) - (shift + shift + shift + length));
                    length++;
                }
                pot.setCurrencyCode(new String(codes, 0, length));
                iconId = R.drawable.jar_32_orange;
                colorId = R.color.pots_light_orange;
                break;
            }
            case 2:
            case 7:
            case 12:
            {
                pot.setCurrencyCode(TextCodec.restore("", (short) (CodecSalt.value() ^ 0x53e3), (short) (CodecSalt.value() ^ 0x4532)));
                iconId = R.drawable.jar_32_green;
                colorId = R.color.pots_light_green;
                break;
            }
            case 3:
            case 8:
            case 13:
            {
                pot.setCurrencyCode(defaultCode);
                break;
            }
            case 4:
            case 9:
            case 14:
            {
                short shift = (short) (CodecSalt.value() ^ 0x14bf);
                short offset = (short) (CodecSalt.value() ^ 0x5ca8);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharMapper mapper = CharMapper.forChar(c);
                    codes[length] = mapper.charAt(mapper.indexOf(c) - (shift + length) + offset);
                    length++;
                }
                pot.setCurrencyCode(new String(codes, 0, length));
                iconId = R.drawable.jar_32_red;
                colorId = R.color.pots_light_red;
                break;
            }
            case 5:
            case 10:
            case 15:
            {
                pot.setCurrencyCode(TextCodec.unpack("", (short) (CodecSeed.value() ^ 0x7025), (short) (CodecSeed.value() ^ 0x4f86)));
                iconId = R.drawable.jar_32_yellow;
                colorId = R.color.pots_light_yellow;
                break;
            }
            default:
                // Positions above 15 are not cycled. For example, position 16 gets defaultCode and
                // the purple icon and colour.
                pot.setCurrencyCode(defaultCode);
        }
        // Applies whatever icon and colour the switch left, so cases that only set a code keep the
        // purple defaults.
        jarCardViewHolder.setCardColor(iconId, context.getResources()
                .getColor(colorId));
    }

    private void showAddJar(WalletViewHolder2 footerHolder) {
        // Shows only the max notice and hides the create and explanation links.
        footerHolder.setCreateWalletVisible(false);
        footerHolder.setWhatIsWalletVisible(false);
        footerHolder.setMaxWalletsVisible(true);
    }

    private void bindJarCard(RecyclerView.ViewHolder holder, int position) {
        // position is always below jarCount here, because onBindViewHolder sends the footer index
        // elsewhere.
        AccountDetail pot = source.getAccounts().get(position);

        final WalletCardViewHolder jarCardViewHolder = (WalletCardViewHolder) holder;
        final String potName = pot.getCategory();
        jarCardViewHolder.setValue(potName);

        // Primary accounts use the account-name format and others use the jar-name format, and
        // both are given potName.
        String potFullName = pot.isPrimary() ?
                context.getString(R.string.dda_account_name, potName) :
                context.getString(R.string.dda_jar_name, potName);
        jarCardViewHolder.setSubtext(potFullName);

        jarCardViewHolder.setIconRes(-1);
        // The formatted amount is reused in the accessibility description below, so both always
        // show the same text.
        String formattedAmount = FormatUtils.formatCurrency(pot.getAmountString());
        jarCardViewHolder.setAmount(formattedAmount);

        String desc = context.getString(R.string.dda_jar_available_balance, formattedAmount);
        jarCardViewHolder.setDescription(desc);

        // Index 0 gets the fixed style. Other positions go through the five-colour cycle, keyed by
        // adapter position.
        if (position == selectedIndex) {
            bindFirstJar(jarCardViewHolder, pot);
        } else {
            bindJarItem(jarCardViewHolder, pot, position);
        }

        // buildTitle gives the badge text and buildSubtitle extends it with the device note when
        // there are several options.
        if (pot.hasOptions()) {
            String options = buildTitle(pot);
            String title = buildSubtitle(pot);

            jarCardViewHolder.setBadge(options);
            jarCardViewHolder.setTitle(title);
        }

        jarCardViewHolder.setOnCardClickListener(
                view -> {
                    // With an amount set, the account, its currency code and its amount text go
                    // into a Bundle under keys built at run time, which is passed to
                    // PocketDetailActivity. Otherwise the name goes to listener.setTitle.
                    if (pot.isAmountSet()) {
                        Bundle args = new Bundle();
                        {
                            short shift = (short) (CodecSalt.value() ^ 0x4ca7);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharMapper mapper = CharMapper.forChar(c);
                                codes[length] = mapper.charAt(shift + shift + shift + length + mapper.indexOf(c));
                                length++;
                            }
                            args.putSerializable(new String(codes, 0, length), pot);
                        }
                        // Read at click time, so it holds the code that bindFirstJar or
                        // bindJarStyle set during the latest bind.
                        String currencyCode = pot.getCurrencyCode();
                        args.putString(TextCodec.decode("", (short) (CodecSalt.value() ^ 0x7b88)), currencyCode);
                        // toString is called directly, so getAmount must not return null whenever
                        // isAmountSet is true.
                        String amount = pot.getAmount().toString();
                        {
                            short shift = (short) (CodecMask.value() ^ 0xffffe41a);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharMapper mapper = CharMapper.forChar(c);
                                codes[length] = mapper.charAt(shift + length + mapper.indexOf(c));
                                length++;
                            }
                            args.putString(new String(codes, 0, length), amount);
                        }

                        Intent intent = new Intent(context, PocketDetailActivity.class);
                        intent.putExtra(TextCodec.reveal("", (short) (CodecSeed.value() ^ 0x532c)), args);
                        context.startActivity(intent);
                    } else {
                        listener.setTitle(potName);
                    }
                }
        );
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer row gets footerType. Cards use the base class default.
        if (position == jarCount) { // Footer
            return footerType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // onBindViewHolder casts holders to WalletViewHolder2 for the footer and
        // WalletCardViewHolder for cards, so the inflated types here must match those casts.
        if (viewType == footerType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.home_footer, viewGroup, false);
            holder = new WalletViewHolder2(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.pocket_card_view_item,
                    viewGroup, false
            );
            holder = new WalletCardViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // With zero accounts there is still one row: the footer at position 0.
        return jarCount + 1;
    }
}
