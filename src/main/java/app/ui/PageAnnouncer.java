/*
 * Builds spoken descriptions of a RecyclerView that uses a LinearLayoutManager and sets them as
 * its content description. describePosition finds the first completely visible item and formats
 * R.string.ide with its one-based page number and the adapter's item count. It then joins that
 * text with the label from a LabelViewHolder. describeTitle puts the view's own announcement in
 * front, and setAnnouncement and describeWithTitle join further text through format strings. Most
 * steps return null when the view, a valid position or a label is missing.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyterex.apps.pingit.R;

public class PageAnnouncer {
    // Decoded once when the class is loaded; nothing in this class reads it.
    private static final String DECODED_TEXT;

    static {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffd2e1);
        int[] chars = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            chars[length] = transform.fromCode(transform.toCode(codePoint) - (key + key + length));
            length++;
        }
        DECODED_TEXT = new String(chars, 0, length);
    }

    /**
     * Leaves the content description unchanged when describeTitle gives null. A non-null
     * announcement is joined after the title through a format string, and a null announcement sets
     * the title alone.
     */
    public static void setAnnouncement(AnnouncingRecyclerView recyclerView, String announcement) {
        String title = describeTitle(recyclerView);
        if (title != null) {
            if (announcement != null) {
                Object[] args = {title, StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x450a),
                        (short) (RandomSource2.nextRandomInt() ^ 0x3f2e)), announcement};
                title = String.format(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x77ae)), args);
            }
            recyclerView.setContentDescription(title);
        }
    }

    /**
     * Returns -1 for a null view or for a layout manager that is not a LinearLayoutManager.
     * findFirstCompletelyVisibleItemPosition also gives -1 when no item is fully shown.
     */
    private static int firstVisiblePosition(AnnouncingRecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager;
        if (recyclerView != null && (layoutManager = recyclerView.getLayoutManager()) instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return -1;
    }

    public static String describePosition(AnnouncingRecyclerView recyclerView) {
        int position;
        int count;
        if (recyclerView != null) {
            position = firstVisiblePosition(recyclerView);
            count = recyclerView.getAdapter().getItemCount();
        } else {
            position = -1;
            count = -1;
        }
        // Positions start at zero, so a first visible position of 2 out of 10 items reads as page
        // 3 of 10.
        int page = 1 + position;
        // A position of -1, or one at or past the item count, gives null.
        if (isValidPosition(position) && position < count) {
            String prefix = recyclerView.getContext().getString(R.string.ide, page, count);
            String caption = findTextAt(recyclerView, position);
            // Without a label at that position the whole result is null, even though the page text
            // was already built.
            if (caption != null) {
                Object[] args = {prefix, StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x7c9e)), caption};
                return String.format(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffd201),
                        (short) (RandomSource.nextInt() ^ 0xffffd823)), args);
            }
        }
        return null;
    }

    /**
     * Unlike describeTitle, this returns the position text even when it is null. It formats that
     * text together with the title only when a title is given.
     */
    public static String describeWithTitle(AnnouncingRecyclerView recyclerView, String title) {
        if (recyclerView != null) {
            String position = describePosition(recyclerView);
            if (title != null) {
                Object[] args = {position, StringDecryptor.decryptAddSub("", (short) (SeedGenerator2.nextInt() ^ 0x1a83),
                        (short) (SeedGenerator2.nextInt() ^ 0x4336)), title};
                short first = (short) (RandomSource.nextInt() ^ 0xffffed55);
                short second = (short) (RandomSource.nextInt() ^ 0xfffff71a);
                int[] chars = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    chars[length] = transform.fromCode(transform.toCode(codePoint) - (first + length) + second);
                    length++;
                }
                position = String.format(new String(chars, 0, length), args);
            }
            return position;
        }
        return null;
    }

    /**
     * Needs both the view's announcement and a position description. If either is null the result
     * is null, and setAnnouncement then changes nothing.
     */
    private static String describeTitle(AnnouncingRecyclerView recyclerView) {
        if (recyclerView != null) {
            String announcement = recyclerView.getAnnouncement();
            String position = describePosition(recyclerView);
            if (announcement != null && position != null) {
                Object[] args = {announcement, StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb343)), position};
                return String.format(StringDecryptor.decryptOrOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7d28)), args);
            }
        }
        return null;
    }

    private static boolean isValidPosition(int position) {
        return position >= 0;
    }

    /**
     * The holder is looked up by layout position. A position with no holder, or a holder that is
     * not a LabelViewHolder, gives null.
     */
    private static String findTextAt(AnnouncingRecyclerView recyclerView, int position) {
        if (recyclerView != null && isValidPosition(position)) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
            if (holder != null && holder instanceof LabelViewHolder) {
                return ((LabelViewHolder) holder).getLabel();
            }
        }
        return null;
    }

}
