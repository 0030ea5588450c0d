/*
 * Shows a fixed set of 22 avatar drawables in a RecyclerView and highlights at most one chosen
 * position. avatarResIds sets the item count, and onBindViewHolder uses the same position to index
 * avatarResIds and avatarNames, so those arrays must stay index-aligned. The static initializer
 * fills avatarNames and avatarTitles once, when the class is loaded, by converting per-entry
 * string data. setSelectedPosition stores the chosen index and rebinds every item, so the border,
 * tick and "selected" description move to the new item. The value -1 means nothing is selected.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AvatarAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    /**
     * Kept for the adapter's whole lifetime and used both to inflate item views and to look up the
     * border drawable and the formatted description string.
     */
    private Context context;
    /**
     * Starts at -1, which no adapter position can equal, so no item is highlighted until
     * setSelectedPosition is called with a real index.
     */
    private int selectedPosition = -1;

    /**
     * Adapter position i shows entry i, so the order here is the display order, and the length of
     * 22 is the item count that getItemCount and getAvatarCount report.
     */
    public static final Integer[] avatarResIds = new Integer[]{
            R.drawable.pingit_avatar_0,
            R.drawable.pingit_avatar_1,
            R.drawable.pingit_avatar_2,
            R.drawable.pingit_avatar_3,
            R.drawable.pingit_avatar_4,
            R.drawable.pingit_avatar_5,
            R.drawable.pingit_avatar_6,
            R.drawable.pingit_avatar_7,
            R.drawable.pingit_avatar_8,
            R.drawable.pingit_avatar_9,
            R.drawable.pingit_avatar_10,
            R.drawable.pingit_avatar_11,
            R.drawable.pingit_avatar_12,
            R.drawable.pingit_avatar_13,
            R.drawable.pingit_avatar_14,
            R.drawable.pingit_avatar_15,
            R.drawable.pingit_avatar_16,
            R.drawable.pingit_avatar_17,
            R.drawable.pingit_avatar_18,
            R.drawable.pingit_avatar_19,
            R.drawable.pingit_avatar_20,
            R.drawable.pingit_avatar_21
    };

    /**
     * Index i is the content description for avatar i; binding reads avatarNames[position] for
     * every position, so this array needs at least as many entries as avatarResIds or binding
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] avatarNames;

    /**
     * Built the same way as avatarNames, with 22 entries, where index i is set from title i at the
     * end of the static block.
     */
    public static final String[] avatarTitles;

    // Avatar names and titles are decoded when the class is loaded
    static {
        // Each loop of this shape builds one string: it walks the code points of its source
        // literal, lets CharMapper pick a codec per code point, shifts that codec's numeric code
        // by a key plus the character's index, and maps the result back. The codes array is sized
        // to the literal's char length, which is always enough because a string never has more
        // code points than chars; count then trims the result in new String. An exception thrown
        // anywhere in this block fails class initialization, so the adapter class cannot be used
        // at all.
        short key0 = (short) (RandomSource.nextInt() ^ 0x2a20);
        int[] codes0 = new int["".length()];
        CodePointReader reader0 = new CodePointReader("");
        int count0 = 0;
        while (reader0.hasNext()) {
            int codePoint = reader0.next();
            CharMapper codec = CharMapper.of(codePoint);
            // The shift grows with the index, so equal characters at different positions move by
            // different amounts; with key0 = 5, the character at index 2 moves down by 7 codes.
            codes0[count0] = codec.fromCode(codec.toCode(codePoint) - (key0 + count0));
            count0++;
        }
        String name0 = new String(codes0, 0, count0);
        // Every key is RandomSource.nextInt() XORed with a constant and then cast to short, so
        // only the low 16 bits of the XOR survive. Each step makes its own nextInt() call in the
        // order written, so moving a step changes which call result it receives.
        short key1 = (short) (RandomSource.nextInt() ^ 0x5bab);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharMapper codec = CharMapper.of(codePoint);
            // This variant adds the key twice plus the index; with key1 = 5, the character at
            // index 2 moves up by 12 codes.
            codes1[count1] = codec.fromCode(key1 + key1 + count1 + codec.toCode(codePoint));
            count1++;
        }
        String name1 = new String(codes1, 0, count1);
        // StringDecryptor.decode takes the literal and either one or two derived short keys,
        // formed the same way as the loop keys.
        String name2 = StringDecryptor.decode("",
                (short) (RandomSource.nextInt() ^ 0x833), (short) (RandomSource.nextInt() ^ 0x628d));
        String name3 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffc10e),
                (short) (RandomSource.nextInt() ^ 0xffffc9fc));
        short key2 = (short) (RandomSource.nextInt() ^ 0x485f);
        short shift2 = (short) (RandomSource.nextInt() ^ 0x34da);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharMapper codec = CharMapper.of(codePoint);
            // This variant subtracts key plus index and then adds the shift; with key2 = 5 and
            // shift2 = 3, index 2 moves down by 4 codes in total.
            codes2[count2] = codec.fromCode(codec.toCode(codePoint) - (key2 + count2) + shift2);
            count2++;
        }
        String name4 = new String(codes2, 0, count2);
        String name5 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x20a9),
                (short) (RandomSource.nextInt() ^ 0x6ea4));
        String name6 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff575));
        String name7 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x12f0));
        String name8 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x374));
        short key3 = (short) (RandomSource.nextInt() ^ 0xffff897c);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharMapper codec = CharMapper.of(codePoint);
            // This form adds key plus index with no extra shift; with key3 = 5, index 2 moves up
            // by 7 codes.
            codes3[count3] = codec.fromCode(key3 + count3 + codec.toCode(codePoint));
            count3++;
        }
        String name9 = new String(codes3, 0, count3);
        String name10 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x2b4a));
        String name11 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x23f));
        String name12 = StringDecryptor.decode("",
                (short) (RandomSource.nextInt() ^ 0x3785), (short) (RandomSource.nextInt() ^ 0x3715));
        short key4 = (short) (RandomSource.nextInt() ^ 0x36a6);
        short shift4 = (short) (RandomSource.nextInt() ^ 0x1515);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharMapper codec = CharMapper.of(codePoint);
            // This form adds key, index and shift together; with key4 = 5 and shift4 = 3, index 2
            // moves up by 10 codes.
            codes4[count4] = codec.fromCode(key4 + count4 + codec.toCode(codePoint) + shift4);
            count4++;
        }
        String name13 = new String(codes4, 0, count4);
        short key5 = (short) (RandomSource.nextInt() ^ 0x7fb3);
        short shift5 = (short) (RandomSource.nextInt() ^ 0x3bef);
        int[] codes5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int count5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes5[count5] = codec.fromCode(codec.toCode(codePoint) - (key5 + count5) + shift5);
            count5++;
        }
        String name14 = new String(codes5, 0, count5);
        short key6 = (short) (RandomSource.nextInt() ^ 0x2b79);
        short shift6 = (short) (RandomSource.nextInt() ^ 0x2769);
        int[] codes6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int count6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            CharMapper codec = CharMapper.of(codePoint);
            // This form adds key plus index and then subtracts the shift; with key6 = 5 and shift6
            // = 3, index 2 moves up by 4 codes.
            codes6[count6] = codec.fromCode(key6 + count6 + codec.toCode(codePoint) - shift6);
            count6++;
        }
        String name15 = new String(codes6, 0, count6);
        String name16 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffe479));
        String name17 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffbd17));
        String name18 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x42de));
        short key7 = (short) (RandomSource.nextInt() ^ 0xffffc75e);
        int[] codes7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int count7 = 0;
        while (reader7.hasNext()) {
            int codePoint = reader7.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes7[count7] = codec.fromCode(key7 + count7 + codec.toCode(codePoint));
            count7++;
        }
        // Slot i gets name i. The assignments are interleaved with the later conversions, but all
        // slots from 0 to 21 are set before the array is published.
        String[] names = new String[22];
        names[0] = name0;
        names[1] = name1;
        names[2] = name2;
        names[3] = name3;
        names[4] = name4;
        names[5] = name5;
        names[6] = name6;
        names[7] = name7;
        names[8] = name8;
        String name19 = new String(codes7, 0, count7);
        String name20 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x428));
        String name21 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffc1b3));
        names[9] = name9;
        names[10] = name10;
        names[11] = name11;
        names[12] = name12;
        names[13] = name13;
        names[14] = name14;
        names[15] = name15;
        names[16] = name16;
        names[17] = name17;
        names[18] = name18;
        names[19] = name19;
        names[20] = name20;
        names[21] = name21;
        // The static final field is assigned only once, after every slot has been filled.
        avatarNames = names;
        short key8 = (short) (RandomSource.nextInt() ^ 0x3825);
        short shift8 = (short) (RandomSource.nextInt() ^ 0x422d);
        int[] codes8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int count8 = 0;
        while (reader8.hasNext()) {
            int codePoint = reader8.next();
            CharMapper codec = CharMapper.of(codePoint);
            // This form subtracts key plus index and also the shift; with key8 = 5 and shift8 = 3,
            // index 2 moves down by 10 codes.
            codes8[count8] = codec.fromCode(codec.toCode(codePoint) - (key8 + count8) - shift8);
            count8++;
        }
        String title0 = new String(codes8, 0, count8);
        short key9 = (short) (RandomSource.nextInt() ^ 0x27b2);
        short shift9 = (short) (RandomSource.nextInt() ^ 0x132e);
        int[] codes9 = new int["".length()];
        CodePointReader reader9 = new CodePointReader("");
        int count9 = 0;
        while (reader9.hasNext()) {
            int codePoint = reader9.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes9[count9] = codec.fromCode(key9 + count9 + codec.toCode(codePoint) + shift9);
            count9++;
        }
        String title1 = new String(codes9, 0, count9);
        short key10 = (short) (RandomSource.nextInt() ^ 0xffffb2ea);
        short shift10 = (short) (RandomSource.nextInt() ^ 0xffffce20);
        int[] codes10 = new int["".length()];
        CodePointReader reader10 = new CodePointReader("");
        int count10 = 0;
        while (reader10.hasNext()) {
            int codePoint = reader10.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes10[count10] = codec.fromCode(codec.toCode(codePoint) - (key10 + count10) + shift10);
            count10++;
        }
        String title2 = new String(codes10, 0, count10);
        short key11 = (short) (RandomSource.nextInt() ^ 0xfffff77e);
        short shift11 = (short) (RandomSource.nextInt() ^ 0xfffff2fa);
        int[] codes11 = new int["".length()];
        CodePointReader reader11 = new CodePointReader("");
        int count11 = 0;
        while (reader11.hasNext()) {
            int codePoint = reader11.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes11[count11] = codec.fromCode(key11 + count11 + codec.toCode(codePoint) - shift11);
            count11++;
        }
        String title3 = new String(codes11, 0, count11);
        String title4 = StringDecryptor.decode("",
                (short) (RandomSource.nextInt() ^ 0xffffb155));
        String title5 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffcf2a));
        String title6 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xfffff50b));
        String title7 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xd7f));
        short key12 = (short) (RandomSource.nextInt() ^ 0xffffade2);
        int[] codes12 = new int["".length()];
        CodePointReader reader12 = new CodePointReader("");
        int count12 = 0;
        while (reader12.hasNext()) {
            int codePoint = reader12.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes12[count12] = codec.fromCode(codec.toCode(codePoint) - (key12 + count12));
            count12++;
        }
        String title8 = new String(codes12, 0, count12);
        short key13 = (short) (RandomSource.nextInt() ^ 0x2e90);
        int[] codes13 = new int["".length()];
        CodePointReader reader13 = new CodePointReader("");
        int count13 = 0;
        while (reader13.hasNext()) {
            int codePoint = reader13.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes13[count13] = codec.fromCode(key13 + key13 + count13 + codec.toCode(codePoint));
            count13++;
        }
        String title9 = new String(codes13, 0, count13);
        String title10 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffffd5), (short) (RandomSource.nextInt() ^ 0xffff8df5));
        short key14 = (short) (RandomSource.nextInt() ^ 0x5ccf);
        short shift14 = (short) (RandomSource.nextInt() ^ 0x1da7);
        int[] codes14 = new int["".length()];
        CodePointReader reader14 = new CodePointReader("");
        int count14 = 0;
        while (reader14.hasNext()) {
            int codePoint = reader14.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes14[count14] = codec.fromCode(key14 + count14 + codec.toCode(codePoint) + shift14);
            count14++;
        }
        String title11 = new String(codes14, 0, count14);
        short key15 = (short) (RandomSource.nextInt() ^ 0x4cbd);
        short shift15 = (short) (RandomSource.nextInt() ^ 0x56bf);
        int[] codes15 = new int["".length()];
        CodePointReader reader15 = new CodePointReader("");
        int count15 = 0;
        while (reader15.hasNext()) {
            int codePoint = reader15.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes15[count15] = codec.fromCode(codec.toCode(codePoint) - (key15 + count15) + shift15);
            count15++;
        }
        String title12 = new String(codes15, 0, count15);
        String title13 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffffb076), (short) (RandomSource.nextInt() ^ 0xffffb72d));
        String title14 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x752e));
        String title15 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0x6052));
        String title16 = StringDecryptor.decode("",
                (short) (RandomSource.nextInt() ^ 0xffffeb41));
        short key16 = (short) (RandomSource.nextInt() ^ 0x110a);
        int[] codes16 = new int["".length()];
        CodePointReader reader16 = new CodePointReader("");
        int count16 = 0;
        while (reader16.hasNext()) {
            int codePoint = reader16.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes16[count16] = codec.fromCode(key16 + count16 + codec.toCode(codePoint));
            count16++;
        }
        String title17 = new String(codes16, 0, count16);
        String title18 = StringDecryptor.decode("", (short) (RandomSource.nextInt() ^ 0xffff989a));
        short key17 = (short) (RandomSource.nextInt() ^ 0xffff99f8);
        int[] codes17 = new int["".length()];
        CodePointReader reader17 = new CodePointReader("");
        int count17 = 0;
        while (reader17.hasNext()) {
            int codePoint = reader17.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes17[count17] = codec.fromCode(key17 + key17 + count17 + codec.toCode(codePoint));
            count17++;
        }
        String title19 = new String(codes17, 0, count17);
        short key18 = (short) (RandomSource.nextInt() ^ 0x50e1);
        short shift18 = (short) (RandomSource.nextInt() ^ 0x7223);
        int[] codes18 = new int["".length()];
        CodePointReader reader18 = new CodePointReader("");
        int count18 = 0;
        while (reader18.hasNext()) {
            int codePoint = reader18.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes18[count18] = codec.fromCode(codec.toCode(codePoint) - (key18 + count18) - shift18);
            count18++;
        }
        String title20 = new String(codes18, 0, count18);
        short key19 = (short) (RandomSource.nextInt() ^ 0xffffaac0);
        short shift19 = (short) (RandomSource.nextInt() ^ 0xffffd048);
        int[] codes19 = new int["".length()];
        CodePointReader reader19 = new CodePointReader("");
        int count19 = 0;
        while (reader19.hasNext()) {
            int codePoint = reader19.next();
            CharMapper codec = CharMapper.of(codePoint);
            codes19[count19] = codec.fromCode(key19 + count19 + codec.toCode(codePoint) + shift19);
            count19++;
        }
        // title21 is built after the array is created but before any slot is filled, so all 22
        // titles go in together in index order.
        String[] titles = new String[22];
        String title21 = new String(codes19, 0, count19);
        titles[0] = title0;
        titles[1] = title1;
        titles[2] = title2;
        titles[3] = title3;
        titles[4] = title4;
        titles[5] = title5;
        titles[6] = title6;
        titles[7] = title7;
        titles[8] = title8;
        titles[9] = title9;
        titles[10] = title10;
        titles[11] = title11;
        titles[12] = title12;
        titles[13] = title13;
        titles[14] = title14;
        titles[15] = title15;
        titles[16] = title16;
        titles[17] = title17;
        titles[18] = title18;
        titles[19] = title19;
        titles[20] = title20;
        titles[21] = title21;
        // avatarTitles is published last, so class initialization finishes only once both arrays
        // are complete.
        avatarTitles = titles;
    }

    /**
     * Only stores the context; nothing is inflated or resolved until the layout manager asks for
     * holders.
     */
    public AvatarAdapter(Context context) {
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(context).inflate(R.layout.pingittome_avatar_item, parent, false);
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself. The holder must expose the avatar and selectedTick views that binding uses.
        return new ContactViewHolder(itemView);
    }

    /**
     * notifyDataSetChanged rebinds all items, so the previously selected row is cleared as well as
     * the new one highlighted. Any value that matches no position, such as -1 or 22, clears the
     * highlight.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Returns the same value as getItemCount, fixed at 22 by the drawable array.
     */
    public int getAvatarCount() {
        return avatarResIds.length;
    }

    @Override
    public int getItemCount() {
        // Only positions 0 to 21 are ever bound, which keeps the lookups in both arrays within
        // range.
        return avatarResIds.length;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        // A recycled holder may still show another avatar, so the image is set on every bind.
        holder.avatar.setImageResource(avatarResIds[position]);

        // Both branches set the background, tick and description, because a recycled holder may
        // carry the highlight from a row that was selected before. INVISIBLE hides the tick but
        // keeps its layout space, so rows keep the same size whether or not they are selected.
        if (position == selectedPosition) {
            holder.avatar.setBackground(context.getResources().getDrawable(R.drawable.circle_border_c1));
            holder.selectedTick.setVisibility(View.VISIBLE);
            // The avatar name is passed as a format argument to the avatar_selected string, so the
            // selected row's spoken description includes the name.
            holder.avatar.setContentDescription(context.getResources().getString(R.string.avatar_selected, avatarNames[position]));
        } else {
            holder.avatar.setBackground(null);
            holder.selectedTick.setVisibility(View.INVISIBLE);
            // Rows that are not selected use the bare name as their description.
            holder.avatar.setContentDescription(avatarNames[position]);
        }
    }
}
